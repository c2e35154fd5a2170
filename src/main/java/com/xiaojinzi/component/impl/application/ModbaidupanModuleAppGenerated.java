/*
 * Ties the modbaidupan host to its module application. initList appends BaiduPanApplication to
 * moduleAppList, and getPriority reports 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ModuleApplicationGeneratedAnno;

@Keep
@ModuleApplicationGeneratedAnno
@ComponentGeneratedAnno
public final class ModbaidupanModuleAppGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "modbaidupan";
    }

    @Override
    public void initList() {
        super.initList();
        // Each call to initList adds a new BaiduPanApplication after the parent's setup.
        moduleAppList.add(new com.dalterex.modbaidupan.BaiduPanApplication());
    }

    @Override
    public int getPriority() {
        // 0 is the same priority that the editor, platform-live, VIP and web hosts here return.
        return 0;
    }

}
