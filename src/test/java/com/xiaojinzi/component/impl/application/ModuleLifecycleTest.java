/*
 * Loads the generated module tables of the vip and quick-login modules by reflection and checks
 * each table's host name. After onCreate, it checks that the table's list holds exactly one
 * lifecycle, of the expected application class.
 */
package com.xiaojinzi.component.impl.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalterex.modquicklogin.QuickLoginApplication;
import com.dalterex.modvip.VIPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account modules' lifecycles are what their module tables register. */
@RunWith(RobolectricTestRunner.class)
public class ModuleLifecycleTest {

    @Test
    public void vipAndQuickLoginTablesHoldTheirLifecycles() throws Exception {
        for (String[] module : new String[][]{{"Modvip", "modvip", VIPApplication.class.getName()},
                {"Modquicklogin", "modquicklogin", QuickLoginApplication.class.getName()}}) {
            // The class name is the package plus the first entry plus ModuleAppGenerated; for
            // example, Modvip gives ModvipModuleAppGenerated. A missing table fails the test with
            // ClassNotFoundException.
            ModuleApplicationImpl table = (ModuleApplicationImpl) Class.forName(
                    "com.xiaojinzi.component.impl.application." + module[0] + "ModuleAppGenerated")
                    .getDeclaredConstructor().newInstance();
            assertEquals(module[1], table.getHost());
            table.onCreate(org.robolectric.RuntimeEnvironment.getApplication());
            assertEquals(1, table.moduleAppList.size());
            assertTrue(module[2].equals(table.moduleAppList.get(0).getClass().getName()));
        }
    }
}
