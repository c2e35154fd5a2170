/*
 * Checks that the Robolectric-built application is MyApplication with the router's default scheme
 * set to "router", and that starting MainActivity registers it as the current context and wires
 * its pager to its adapter.
 */
package com.dalterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.base.ui.MyApplication;
import com.xiaojinzi.component.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithRouterAndMainTabPager() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("router", Component.getConfig().getDefaultScheme());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After setup the activity must be the application's current context, not an earlier one.
        assertSame(main, MyApplication.getInstance().currentContext);
        assertNotNull(main.adapter);
        assertSame(main.adapter, main.pager.getAdapter());
    }
}
