/*
 * Copies launch extras from a Bundle into a WatermarkMasterActivity through its setters. The
 * one-argument injectAttrValue reads the activity's own intent extras and passes them to the
 * two-argument form. That form uses each field's current value as the fallback when its key is
 * absent, and injectService does nothing.
 */
package com.dalterex.modeditor.master;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.dalterex.app.core.modules.album.model.WaterMarkData;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

/**
 * 代码自动生成,禁止修改
 */
@Keep
@ComponentGeneratedAnno
public final class WatermarkMasterActivity_inject implements Inject<WatermarkMasterActivity> {

    @Override
    public void injectService(WatermarkMasterActivity t) {
        // donothing
    }

    @Override
    public void injectAttrValue(WatermarkMasterActivity t) {
        injectAttrValue(t, t.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(WatermarkMasterActivity t, Bundle bundle) {
        // Without extras, no field is touched.
        if (bundle == null) return;
        t.setCreateTime(ParameterSupport.getLong(bundle,"KEY_BASE_FILE_CREATE_TIME",t.getCreateTime()));
        // The watermark data is replaced only when the bundle holds a non-null object under this
        // key, so a missing entry keeps the existing value.
        WaterMarkData getObj = (WaterMarkData) ParameterSupport.getSerializable(bundle,"KEY_SAVE_WATERMARK_DATA");
        if(getObj != null){
            t.setWaterMarkData(getObj);
        }
        t.setImagePath(ParameterSupport.getString(bundle,"extra_data",t.getImagePath()));
    }

}
