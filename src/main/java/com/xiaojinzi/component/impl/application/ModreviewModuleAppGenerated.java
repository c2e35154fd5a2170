/*
 * Supplies the module application list for the "modreview" host. After the parent's setup,
 * initList adds one new ReviewApplication to the inherited moduleAppList, and getPriority reports
 * 0 for this module.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModreviewModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modreview";
    }

    @Override
    public void initList() {
        super.initList();
        moduleAppList.add(new com.dalterex.modreview.ReviewApplication());
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
