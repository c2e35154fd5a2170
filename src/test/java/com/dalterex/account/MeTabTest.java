/*
 * These Robolectric tests open MainActivity, select the tab whose fragment is a VMeTabFragment and
 * check its FragmentMineBinding. The first test stores two resource links, one with a cover that
 * points at a local PNG. It then checks the logged-out header and VIP card, signs in through
 * registerThird, and checks the header and the membership enrolment that onTabFragmentAppear
 * starts. The second test checks buildVipStatusText case by case, then initUserInfo against a
 * permission info stored in ConfigMgr. tearDown clears that static permission info and restores
 * the US default locale, because both are process-wide.
 */
package com.dalterex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalterex.app.core.modules.account.model.VIPPermissionInfo;
import com.dalterex.app.core.modules.account.service.AccountService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.modvip.account.home.VMeTabFragment;
import com.dalterex.modvip.databinding.FragmentMineBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import accountserver.AccountServer;

/** The "Me" tab in the main tab pager, its header and its VIP card. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    @After
    public void tearDown() {
        ConfigMgr.appInfo.vipPermissionInfo = null;
        Locale.setDefault(Locale.US);
    }

    private VMeTabFragment openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by fragment type, so the test does not depend on its position. It is
        // selected without smooth scrolling, and idling the looper creates and binds the fragment
        // before it is returned.
        for (int i = 0; i < main.adapter.tabs.size(); i++) {
            FragmentCommonTab tab = main.adapter.tabs.get(i);
            if (tab.getFragment() instanceof VMeTabFragment) {
                main.pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("Me", main.adapter.getPageTitle(i).toString());
                return (VMeTabFragment) tab.getFragment();
            }
        }
        // The test fails when no tab holds a VMeTabFragment.
        throw new AssertionError("no Me tab");
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void meTabShowsTheLoginHintThenTheSignedInUser() throws Exception {
        // A 40×8 PNG in the cache directory gives the banner a real image file to load.
        java.io.File cover = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(40, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cover field holds the file's path, which comes from File.toString in the
        // concatenation.
        com.dalterex.app.core.fw.db.PreferenceStore.put("app_res_links_tagstring", "{\"links\":[{\"type\":8,\"url\":\"https://example.com/cs\"},"
                + "{\"type\":103,\"url\":\"https://example.com/activate\",\"cover\":\"" + cover + "\"}]}");
        VMeTabFragment me = openMeTab();
        FragmentMineBinding b = me.getBinding();
        assertNotNull(b);
        assertEquals("Log in / Register", text(b.tvUserName));
        assertEquals(View.GONE, b.tvUserSign.getVisibility());
        assertEquals(View.GONE, b.ivVipCrow.getVisibility());
        assertEquals("Activate now", text(b.tvVipAction));
        assertEquals("Experience the charm of AI", text(b.tvVipStatus));
        assertEquals(View.VISIBLE, b.llCustomerServiceContain.getVisibility());
        long shown = System.currentTimeMillis() + 5000;
        // The banner turns visible only after later work. The loop alternates between idling the
        // main looper and sleeping 20 ms, for up to 5 s, and the asserts below then check the
        // outcome.
        while (b.ivActivateBanner.getVisibility() != View.VISIBLE && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, b.ivActivateBanner.getVisibility());
        assertNotNull(b.ivActivateBanner.getDrawable());
        assertEquals(View.GONE, b.rlMsg.getVisibility());
        // the login route's screen is not in this build: the router's error path, nothing opens
        b.clUserInfo.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AccountService account = DalterexSDK.getModule(AccountService.class);
        // registerThird returns 0 on success. Idling the looper then lets the header switch to the
        // signed-in user.
        assertEquals(0, account.getUserNao().registerThird("wechat", "wx-code-7", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WeChat user", text(b.tvUserName));
        assertEquals(View.VISIBLE, b.tvUserSign.getVisibility());
        assertEquals("Add a few words about yourself", text(b.tvUserSign));

        // on appearing, a signed-in user who is not VIP is enrolled in the membership system
        me.onTabFragmentAppear();
        // Enrolment finishes off the test thread, so the server's membership is polled for up to 5
        // s. Being a member does not make the user VIP.
        String username = account.getUser().username;
        long end = System.currentTimeMillis() + 5000;
        while (!AccountServer.getInstance().isMember(username) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(AccountServer.getInstance().isMember(username));
        assertFalse(account.getUser().isVIPMemberShip);
    }

    @Test
    public void vipStatusCrownAndExpiryFollowThePermissionInfo() {
        VMeTabFragment me = openMeTab();
        FragmentMineBinding b = me.getBinding();
        assertEquals(0, DalterexSDK.getModule(AccountService.class).getUserNao().registerThird("wechat", "wx-code-8", null));
        shadowOf(Looper.getMainLooper()).idle();

        VIPPermissionInfo info = new VIPPermissionInfo();
        info.isPermanent = true;
        assertEquals("Permanent membership", me.buildVipStatusText(info).toString());

        // With isShowRenewPromo, status picks the wording: 1 gives the before-expiry offer and 2
        // gives the expired offer. In the US locale a discount of 80 shows as 100 − 80 = 20% off.
        info.isPermanent = false;
        info.isShowRenewPromo = true;
        info.promo.days = 5;
        info.promo.discount = 80;
        info.status = 1;
        assertEquals("Expires in 5 days: renew now and save 20%", me.buildVipStatusText(info).toString());
        info.status = 2;
        assertEquals("Expired: renew with 20% off, the offer ends in 5 days", me.buildVipStatusText(info).toString());
        // In the China locale, 85 is printed as 85 / 10 = 8.5, not as 100 − 85 = 15, while the
        // text stays English.
        Locale.setDefault(Locale.CHINA);
        info.promo.discount = 85;
        assertEquals("Expired: renew with 8.5% off, the offer ends in 5 days", me.buildVipStatusText(info).toString());
        Locale.setDefault(Locale.US);

        info.isShowRenewPromo = false;
        info.isEffective = true;
        info.way = "device";
        // With period "1/2" and 40 days left, the text names the period. The next case leaves 3 ×
        // 86,400,000 − 60,000 = 259,140,000 ms, about 2.9993 days, which is shown as 3 days.
        info.period = "1/2";
        info.endTime = System.currentTimeMillis() + 40 * DAY;
        assertEquals("2-year membership", me.buildVipStatusText(info).toString());
        info.endTime = System.currentTimeMillis() + 3 * DAY - 60_000;
        assertEquals("Expires in 3 days", me.buildVipStatusText(info).toString());
        // An info that is not effective, not permanent and has no promo falls back to the same
        // tagline as the logged-out card.
        info.isEffective = false;
        assertEquals("Experience the charm of AI", me.buildVipStatusText(info).toString());

        // an expired membership: crown and "expired" show, the user is not VIP
        info.status = 2;
        // initUserInfo reads the permission info from ConfigMgr.appInfo and not from a parameter,
        // so the info must be stored there first; tearDown clears it again.
        ConfigMgr.appInfo.vipPermissionInfo = info;
        me.initUserInfo();
        assertEquals(View.VISIBLE, b.ivVipCrow.getVisibility());
        assertEquals(View.VISIBLE, b.tvExpired.getVisibility());
        assertEquals("Annual VIP member", text(b.tvVipTitle));
        assertEquals("Activate now", text(b.tvVipAction));
    }
}
