/*
 * Copies the "extra_data" string from a Bundle into a RecognizingBirdsActivity through its getter
 * and setter, reading the activity's launch intent extras when no Bundle is passed; service
 * injection is empty.
 */
package com.dalterex.app.recognize.bird;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

/**
 * 自动生成的类,请不要手动修改此内容
 */
@Keep
@ComponentGeneratedAnno
public final class RecognizingBirdsActivity_inject implements Inject<RecognizingBirdsActivity> {

    @Override
    public void injectService(RecognizingBirdsActivity target) {
    }

    @Override
    public void injectAttrValue(RecognizingBirdsActivity target) {
        // Intent extras can be null when the activity was started without any, which the overload
        // below handles.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(RecognizingBirdsActivity target, Bundle bundle) {
        // Without a Bundle nothing changes, so the current value stays.
        if (bundle == null) {
            return;
        }
        // 缺少参数时保留当前值
        target.setExtraData(
                ParameterSupport.getString(
                        bundle, "extra_data",
                        target.getExtraData()
                )
        );
    }

}
