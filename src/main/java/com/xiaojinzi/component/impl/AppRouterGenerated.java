package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dalterex.app.album.camera.CameraMediaPreviewActivity;
import com.dalterex.app.album.local.LocalMediaPreviewActivity;
import com.dalterex.app.custom.damalu.DMLPositiveReviewActivity;
import com.dalterex.app.custom.papago.PPGAddTireCarActivity;
import com.dalterex.app.custom.seemopen.guide.SeemopenOpenWifiGuideActivity;
import com.dalterex.app.custom.spedal.SpedalSelectTireCarTypeActivity;
import com.dalterex.app.device.bt.search.BtSearchActivity;
import com.dalterex.app.pdf.LocalPDFPreviewActivity;
import com.dalterex.app.phone.track.GPSSportRecordActivity;
import com.dalterex.app.recognize.bird.RecognizingBirdsActivity;
import com.dalterex.app.recognize.obj.ObjRecognizingActivity;
import com.dalterex.app.ui.activity.AlbumSimpleActivity;
import com.dalterex.app.ui.activity.AppAboutActivity;
import com.dalterex.app.ui.activity.AppFeedbackOptionActivity;
import com.dalterex.app.ui.activity.AppMessageActivity;
import com.dalterex.app.ui.activity.AppPolicyActivity;
import com.dalterex.app.ui.activity.AppSettingActivity;
import com.dalterex.app.ui.activity.CameraGuideActivity;
import com.dalterex.app.ui.activity.CameraListActivity;
import com.dalterex.app.ui.activity.CameraPreviewActivity;
import com.dalterex.app.ui.activity.FileDownloadActivity;
import com.dalterex.app.ui.activity.LocalAlbumActivity;
import com.dalterex.app.ui.activity.LocalVideoPlayerActivity;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.app.ui.activity.NewUserIntroActivity;
import com.dalterex.app.ui.activity.OfflineGoogleMapActivity;
import com.dalterex.app.ui.activity.UserInfoActivity;
import com.dalterex.app.ui.activity.UserLoginActivity;
import com.dalterex.app.ui.activity.UserVerifyActivity;
import com.dalterex.app.ui.activity.VideoShareActivity;
import com.dalterex.app.ui.activity.edit.image.ImageEditActivity;
import com.dalterex.app.ui.activity.edit.video.VideoEditActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 仅仅用于生成路由的类
 */
@Keep
@ComponentGeneratedAnno
@RouterGeneratedAnno
final public class AppRouterGenerated extends ModuleRouterImpl {
    /**
     * Host for this module. Every key put below is built as scheme + "://app/" + path, so the keys
     * must stay in step with this string.
     */
    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public void initMap() {
        // The parent's setup runs first, before any entry is added to routerBeanMap.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        {
            // Each entry sits in its own block so the name routerBean can be reused; entries share
            // no objects.
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(SeemopenOpenWifiGuideActivity.class);
            // An empty list means the page opens with no page interceptors. A fresh list per entry
            // keeps one route's additions out of the others.
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // Keys must be unique across this map. A put with a repeated key would replace the
            // earlier entry and silently change which activity the path opens.
            routerBeanMap.put(scheme + "://app/device_guide_seem", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(CameraGuideActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // Sits beside device_guide_seem, which targets a different guide activity. The two
            // paths differ only in the suffix.
            routerBeanMap.put(scheme + "://app/device_guide", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(ObjRecognizingActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/ai_recognizing_obj", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(VideoShareActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/local_video_share", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(LocalAlbumActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/local_album", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AlbumSimpleActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/select_album", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AppFeedbackOptionActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/app_feedback", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(OfflineGoogleMapActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/offline_google", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(GPSSportRecordActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/gps_sport_record", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(BtSearchActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/bt_search", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(CameraMediaPreviewActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/camera_media_preview", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(DMLPositiveReviewActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/dml_positive_review", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(PPGAddTireCarActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // This path keeps the "activity." prefix, so callers must pass "activity.add_tire_car"
            // exactly. Plain "add_tire_car" is not registered here.
            routerBeanMap.put(scheme + "://app/activity.add_tire_car", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(SpedalSelectTireCarTypeActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // Uses the same prefixed form. Only the _spedal suffix separates it from the entry
            // above, which opens a different activity.
            routerBeanMap.put(scheme + "://app/activity.add_tire_car_spedal", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(ImageEditActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/local_image_edit", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(CameraListActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/device_list", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(RecognizingBirdsActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/ai_recognizing_birds", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AppSettingActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/app_setting", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(UserLoginActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/user_login", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(VideoEditActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/local_video_edit", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(FileDownloadActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/remote_file_download", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(LocalVideoPlayerActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/local_video_player", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(UserInfoActivity.class);
            // This is the only route here with an interceptor. The capacity of 1 matches the
            // single bean added next.
            routerBean.setPageInterceptors(new ArrayList<>(1));
            // Routing to user_info goes through the interceptor named "user_login" with the value
            // 0. The user_login path itself, registered above, has no interceptor.
            routerBean.getPageInterceptors().add(new PageInterceptorBean(0, "user_login"));
            
            routerBeanMap.put(scheme + "://app/user_info", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(UserVerifyActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/user_verify", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AppMessageActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/app_message", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(CameraPreviewActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/device_preview", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AppAboutActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/app_about", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(NewUserIntroActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/new_user", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(MainActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/main", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AppPolicyActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/app_policy", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(LocalPDFPreviewActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/local_pdf_preview", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(LocalMediaPreviewActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // Last entry. Put order does not matter, since every key is distinct.
            routerBeanMap.put(scheme + "://app/local_media_preview", routerBean);
        }
    }
}
