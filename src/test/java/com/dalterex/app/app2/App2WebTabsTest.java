/*
 * Starts MainActivity and switches its pager to the tabs that host web pages. It then inspects the
 * WebFragment inside each tab through the WebView shadow's last loaded URL and the WebViewClient
 * the fragment installed. The tests cover reloading on return to a tab, the locale parameter, how
 * the client routes links and reports page events, and that the web module's generated module
 * table lists WebApplication.
 */
package com.dalterex.app.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.custom.focuscam.FocusCamWebTabFragment;
import com.dalterex.app.custom.seemopen.SupportWebTabFragment;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.base.fw.web.controller.WebStatusCallback;
import com.dalterex.base.route.constant.ModuleHost;
import com.dalterex.web.WebApplication;
import com.dalterex.web.ui.WebFragment;
import com.xiaojinzi.component.impl.application.ModuleApplicationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class App2WebTabsTest {

    private MainActivity main;

    /**
     * Finds a tab by the class of its fragment rather than by position, so the tab order does not
     * matter. It throws AssertionError when no tab holds that type.
     */
    private int tabOf(Class<?> type) {
        for (int i = 0; i < main.adapter.tabs.size(); i++) {
            if (type.isInstance(main.adapter.tabs.get(i).getFragment())) return i;
        }
        throw new AssertionError(type + " is no tab");
    }

    /**
     * Switching without smooth scroll and then idling lets the pager commit the tab's fragment
     * before its child WebFragment is looked up in the given container. The container id differs
     * by tab, R.id.container for the store and R.id.dalterex_content_fl for support.
     */
    private WebFragment showTab(Class<?> type, int container) {
        main.pager.setCurrentItem(tabOf(type), false);
        ShadowLooper.idleMainLooper();
        Fragment tab = main.adapter.tabs.get(tabOf(type)).getFragment();
        return (WebFragment) tab.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void storeTabShowsItsPageOnceAndReloadsItOnReturn() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebFragment web = showTab(FocusCamWebTabFragment.class, R.id.container);
        assertEquals(FocusCamWebTabFragment.GOODS_WEB_URL, shadowOf(web.getWebView()).getLastLoadedUrl());
        // Loading about:blank by hand marks the view, so seeing the store URL as the last load
        // afterwards can only come from a new load on return.
        web.getWebView().loadUrl("about:blank");
        WebFragment support = showTab(SupportWebTabFragment.class, R.id.dalterex_content_fl);
        // back on the store tab: the same page is kept and told to load the store URL again
        assertSame(web, showTab(FocusCamWebTabFragment.class, R.id.container));
        assertEquals(FocusCamWebTabFragment.GOODS_WEB_URL, shadowOf(web.getWebView()).getLastLoadedUrl());
        // the support page under its hidden tab stays on its own page
        assertTrue(shadowOf(support.getWebView()).getLastLoadedUrl().startsWith(SupportWebTabFragment.SUPPORT_WEB_URL));
    }

    @Test
    public void supportTabAsksForThePageInTheAppLocale() {
        // Set before the activity is built so the support tab reads it on its first load.
        // Locale.CHINA prints as zh_CN, which becomes the lang parameter.
        ConfigMgr.appInfo.curLocale = Locale.CHINA;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebFragment web = showTab(SupportWebTabFragment.class, R.id.dalterex_content_fl);
        assertEquals(SupportWebTabFragment.SUPPORT_WEB_URL + "?lang=zh_CN", shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    /**
     * The proxy answers every method call with the given flag, so isForMainFrame reports whether
     * the failed request was the page itself or one of its resources.
     */
    private static android.webkit.WebResourceRequest request(boolean forMainFrame) {
        return (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebView.class.getClassLoader(),
                new Class<?>[]{android.webkit.WebResourceRequest.class}, (proxy, method, args) -> forMainFrame);
    }

    @Test
    public void webClientRoutesLinksAndReportsPageEvents() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebFragment web = showTab(FocusCamWebTabFragment.class, R.id.container);
        WebView view = web.getWebView();
        List<String> events = new ArrayList<>();
        web.setWebStatusCallback(new WebStatusCallback() {
            // Each callback records a tagged string so the order and arguments can be compared as
            // one list.
            public void onPageStarted(String url) { events.add("start " + url); }
            public void onPageFinished(String url) { events.add("finish " + url); }
            public void onReceivedTitle(String title) { events.add("title " + title); }
            public void onError() { events.add("error"); }
        });
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "https://a.example/", null);
        client.onPageFinished(view, "https://a.example/");
        assertEquals(List.of("start https://a.example/", "finish https://a.example/"), events);
        // an image of the page that fails leaves the page; the page itself failing is reported
        android.webkit.WebResourceError failed = new android.webkit.WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // A failure of a resource rather than the main frame must leave the list at its two page
        // events.
        client.onReceivedError(view, request(false), failed);
        assertEquals(2, events.size());
        client.onReceivedError(view, request(true), failed);
        assertEquals("error", events.get(2));

        // An ordinary page link is loaded in the same WebView and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://a.example/page.html"));
        assertEquals("https://a.example/page.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());

        // This PDF link is handed to the system as ACTION_VIEW on that URL instead of being loaded
        // in place.
        client.shouldOverrideUrlLoading(view, "https://a.example/files/manual.pdf");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://a.example/files/manual.pdf", open.getDataString());

        // A mailto link becomes an ACTION_SENDTO intent carrying the same URI.
        client.shouldOverrideUrlLoading(view, "mailto:help@a.example");
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@a.example", mail.getDataString());
    }

    @Test
    public void webModuleTableListsWebApplication() throws Exception {
        // The generated class name is the module host with its first letter upper-cased plus
        // ModuleAppGenerated, so a host "abc" would look for AbcModuleAppGenerated.
        String name = Character.toUpperCase(ModuleHost.HOST_MOD_WEB.charAt(0)) + ModuleHost.HOST_MOD_WEB.substring(1);
        ModuleApplicationImpl table = (ModuleApplicationImpl) Class.forName(
                "com.xiaojinzi.component.impl.application." + name + "ModuleAppGenerated").getDeclaredConstructor().newInstance();
        // onCreate fills the private moduleAppList, which is read back by reflection, and its
        // first entry must be a WebApplication.
        table.onCreate(org.robolectric.RuntimeEnvironment.getApplication());
        Field list = ModuleApplicationImpl.class.getDeclaredField("moduleAppList");
        list.setAccessible(true);
        assertTrue(((List<?>) list.get(table)).get(0) instanceof WebApplication);
    }
}
