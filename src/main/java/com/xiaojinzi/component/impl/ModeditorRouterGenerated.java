/*
 * Registers four editor page routes for host "modeditor" in the inherited routerBeanMap. initMap
 * runs the parent's initMap first, then reads the default scheme once. Each RouterBean targets one
 * activity and is keyed by the scheme, then "://modeditor/", then a path.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dalterex.modeditor.crop.remote.RemoteCropVideoActivity;
import com.dalterex.modeditor.master.WatermarkMasterActivity;
import com.dalterex.modeditor.select.system.MediaSelectActivity;
import com.dalterex.modeditor.video.VideoEditPlayActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 仅仅用于生成路由的类
 */
@Keep
@ComponentGeneratedAnno
@RouterGeneratedAnno
final public class ModeditorRouterGenerated extends ModuleRouterImpl {
    @Override
    public String getHost() {
        // The host text is also written literally into every key below, so the two must be changed
        // together.
        return "modeditor";
    }

    @Override
    public void initMap() {
        // The parent setup runs before these entries are added to the map it manages.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        {
            RouterBean routerBean = new RouterBean();
            // Every entry in this method has an empty description.
            routerBean.setDesc("");
            routerBean.setTargetClass(RemoteCropVideoActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // None of these four entries has a page interceptor; each gets its own empty list.
            routerBeanMap.put(scheme + "://modeditor/remote_video_crop", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(MediaSelectActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://modeditor/local_media_select", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(VideoEditPlayActivity.class);
            // Only the target class and the path differ between entries; the other setters receive
            // the same values.
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://modeditor/video_editor_play", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(WatermarkMasterActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // Last of four keys. All are distinct, so none replaces another in routerBeanMap.
            routerBeanMap.put(scheme + "://modeditor/watermark_master", routerBean);
        }
    }
}
