/*
 * Ties the modvip host to VIPApplication: initList runs the parent's setup, then appends one, and
 * getPriority reports 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModvipModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modvip";
    }

    @Override
    public void initList() {
        super.initList();
        // Each initList call creates a fresh VIPApplication and adds it after whatever the parent
        // added.
        moduleAppList.add(new com.dalterex.modvip.VIPApplication());
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
