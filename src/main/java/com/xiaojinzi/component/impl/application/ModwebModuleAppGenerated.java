/*
 * Ties the modweb host to WebApplication: initList runs the parent's setup, then appends one, and
 * getPriority reports 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModwebModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modweb";
    }

    @Override
    public void initList() {
        super.initList();
        // Each initList call creates a fresh WebApplication and adds it after whatever the parent
        // added.
        moduleAppList.add(new com.dalterex.web.WebApplication());
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
