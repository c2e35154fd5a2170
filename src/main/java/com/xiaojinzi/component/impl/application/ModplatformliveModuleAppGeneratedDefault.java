/*
 * Names the modplatformlive host for the module-application list with priority 0. Unlike the
 * baidupan, editor, VIP and web hosts here, it contributes no application object.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModplatformliveModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modplatformlive";
    }

    @Override
    public void initList() {
        // Only the parent's list setup runs; this host adds no application object.
        super.initList();
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
