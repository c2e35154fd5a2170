/*
 * Supplies the module application list for the "modquicklogin" host. After the parent's setup,
 * initList adds one new QuickLoginApplication to the inherited moduleAppList, and getPriority
 * reports 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModquickloginModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modquicklogin";
    }

    @Override
    public void initList() {
        super.initList();
        moduleAppList.add(new com.dalterex.modquicklogin.QuickLoginApplication());
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
