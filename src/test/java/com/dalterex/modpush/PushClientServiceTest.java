/*
 * Checks the push client that the component ServiceManager hands out. On a vivo-branded device the
 * client supports push and posts its registration id exactly once over EventBus. On a generic
 * device, where a client is built directly, it reports no push and no id. A Tokens subscriber is
 * registered on the default EventBus before each test and removed after it, and it collects the
 * PushToken of each message with msgId 327939; the tests read that list to see what the client
 * posted.
 */
package com.dalterex.modpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.app.core.libs.push.IPushClient;
import com.dalterex.base.route.modpush.services.PushClientServices;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import pushmodel.PushToken;

@RunWith(RobolectricTestRunner.class)
public class PushClientServiceTest {

    public static class Tokens {
        public final List<PushToken> got = new ArrayList<>();

        @Subscribe
        public void on(UserEBusMsg<?> msg) {
            // Only messages with this id are kept, so other EventBus posts during a test neither
            // enter the list nor change the expected count of one.
            if (msg.msgId == 327939) {
                got.add((PushToken) msg.data);
            }
        }
    }

    private final Tokens tokens = new Tokens();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void register() {
        EventBus.getDefault().register(tokens);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(tokens);
    }

    private IPushClient client() {
        PushClientServices service = ServiceManager.get(PushClientServices.class);
        assertNotNull(service);
        IPushClient client = service.getPushClient(app);
        // A second call for the same app must return the same instance; the test fails otherwise.
        assertSame(client, service.getPushClient(app));
        return client;
    }

    /** On a vivo phone the service's client (the one client the app's service hands out) starts vivo push and answers (and posts) its registration id. */
    @Test
    public void vivoDeviceGetsVivoRegId() {
        ShadowBuild.setBrand("vivo");
        IPushClient client = client();
        assertTrue(client.isSupportPush());
        client.initPush();
        String id = client.getPushId();
        assertNotNull(id);
        assertEquals(1, tokens.got.size());
        assertEquals(id, tokens.got.get(0).token);
        assertEquals("vivo", tokens.got.get(0).platform);
    }

    /** Elsewhere the client falls back to Firebase, which has no settings here: no push, no token. */
    @Test
    public void otherDeviceWithoutFirebaseSettingsHasNoToken() {
        ShadowBuild.setBrand("generic");
        ShadowBuild.setManufacturer("generic");
        // Built directly rather than through the service, so this client is constructed after the
        // generic brand and manufacturer are set just above.
        IPushClient client = new pushimpl.PushClientImpl(app);
        // Unlike the vivo test, initPush runs before isSupportPush, so support is checked after
        // the init attempt.
        client.initPush();
        assertFalse(client.isSupportPush());
        assertNull(client.getPushId());
        assertTrue(tokens.got.isEmpty());
    }
}
