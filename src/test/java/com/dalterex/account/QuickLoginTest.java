/*
 * These Robolectric tests cover the one-key clients that QuickLoginServices hands out from the
 * component ServiceManager. setUp grants READ_PHONE_STATE and creates a host BaseActivity, and
 * insertSim fakes a ready SIM with a line number through the TelephonyManager shadow. Each flow
 * calls loginAuth with a fallback that counts its calls. authPage then catches the
 * GenLoginAuthActivity intent the client started and builds that activity from it, and closed
 * checks that the page finished and tears it down. Binding must close the host on success. Login
 * must handle the missing SIM, the privacy tick before WeChat, the other-login exit and a refused
 * forged token.
 */
package com.dalterex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.dalterex.app.core.modules.account.model.IQuickBindPhoneClient;
import com.dalterex.app.core.modules.account.model.IQuickLoginClient;
import com.dalterex.app.core.modules.account.model.OAuthInfo;
import com.dalterex.app.core.modules.account.service.AccountService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.base.route.modquicklogin.services.QuickLoginServices;
import com.dalterex.base.ui.activity.BaseActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** One-key phone binding and one-key login, from the module's route service. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    private Application app;
    private BaseActivity host;
    private QuickLoginServices services;
    /**
     * fallbacks::incrementAndGet serves as the fallback callback, so the count records how many
     * times the caller was sent to the other login ways.
     */
    private final AtomicInteger fallbacks = new AtomicInteger();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        services = ServiceManager.get(QuickLoginServices.class);
        assertNotNull(services);
    }

    private void insertSim(String number) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM is marked ready and given a line number, which the auth page later shows masked.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number(number);
    }

    /** Runs the main looper until the auth page is asked for, then shows it. */
    private ActivityController<GenLoginAuthActivity> authPage() {
        // Idling first runs the client's queued main-looper work. getNextStartedActivity then
        // takes that start request off the shadow application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("auth page not started", intent);
        assertEquals(GenLoginAuthActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the page the extras the client put in, and setup
        // takes it through create, start and resume.
        return Robolectric.buildActivity(GenLoginAuthActivity.class, intent).setup();
    }

    private static void closed(ActivityController<GenLoginAuthActivity> page) {
        assertTrue(page.get().isFinishing());
        // isFinishing only shows that finish was asked for. pause, stop and destroy complete the
        // lifecycle, and idle runs whatever the teardown queued before the counts are checked.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * waitUntil returns quietly when the 5 s run out, so each caller asserts the condition
     * afterwards.
     */
    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void bindPhoneRegistersTheTokenAndClosesOnSuccess() throws Exception {
        insertSim("13800138000");
        IQuickBindPhoneClient client = services.getQuickBindPhoneClient(host);
        OAuthInfo wechat = new OAuthInfo();
        wechat.source = "wechat";
        wechat.accessCode = "wx-code";
        client.initOAuthInfo(wechat);
        client.loginAuth(fallbacks::incrementAndGet);
        ActivityController<GenLoginAuthActivity> page = authPage();
        // The mask keeps the first three and the last four digits: 13800138000 becomes
        // 138****8000.
        assertEquals("138****8000", page.get().numberView.getText().toString());

        page.get().loginButton.performClick();
        // The host closing is the success signal, so the test waits up to 5 s for it.
        waitUntil(host::isFinishing);
        assertTrue(host.isFinishing());
        closed(page);
        AccountService account = DalterexSDK.getModule(AccountService.class);
        assertTrue(account.isLogon());
        // The signed-in username is the SIM's line number.
        assertEquals("13800138000", account.getUser().username);
        assertEquals(0, fallbacks.get());
        client.destroy();
    }

    @Test
    public void loginPageFallsBackWithoutSimAndHandlesOtherLoginAndWechat() throws Exception {
        IQuickLoginClient client = services.getQuickLoginClient(host);
        // no SIM: the operator pre-check fails and the caller offers the other ways
        client.loginAuth(fallbacks::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a SIM the fallback runs once, right after the looper is idled, and no page is
        // started.
        assertEquals(1, fallbacks.get());

        insertSim("13900139000");
        client.loginAuth(fallbacks::incrementAndGet);
        ActivityController<GenLoginAuthActivity> page = authPage();
        // WeChat with the privacy box unticked: only the tip
        page.get().privacyBox.setChecked(false);
        page.get().findViewById(com.dalterex.modquicklogin.R.id.ll_wechat).performClick();
        assertEquals("请阅读并同意认证服务条款、用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(page.get().isFinishing());
        // ticked: WeChat sign-in runs (WeChat is absent), the page closes without the fallback
        page.get().privacyBox.setChecked(true);
        page.get().findViewById(com.dalterex.modquicklogin.R.id.ll_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        closed(page);
        assertEquals(1, fallbacks.get());

        // "other login" leaves the page and offers the other ways
        client.loginAuth(fallbacks::incrementAndGet);
        page = authPage();
        page.get().findViewById(com.dalterex.modquicklogin.R.id.tv_other_login).performClick();
        closed(page);
        assertEquals(2, fallbacks.get());
        // Only the auth page closes, and the host stays open for the other login ways.
        assertFalse(host.isFinishing());

        // a token the operator never issued is refused by the account server
        AccountService account = DalterexSDK.getModule(AccountService.class);
        // Any non-zero result counts as a refusal, and no session is created.
        assertNotEquals(0, account.getUserNao().registerThird("onekey10086", "android@forged", null));
        assertFalse(account.isLogon());
        client.destroy();
    }
}
