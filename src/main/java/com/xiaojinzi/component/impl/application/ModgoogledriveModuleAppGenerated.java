/*
 * Supplies the module application list for the "modgoogledrive" host. After the parent's setup,
 * initList adds one new GoogleDriveApplication to the inherited moduleAppList, and getPriority
 * reports 0 for this module.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModgoogledriveModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modgoogledrive";
    }

    @Override
    public void initList() {
        super.initList();
        moduleAppList.add(new com.dalterex.modgoogledrive.GoogleDriveApplication());
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
