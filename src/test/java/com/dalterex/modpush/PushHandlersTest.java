package com.dalterex.modpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.modpush.google.GFirebaseMessagingService;
import com.dalterex.modpush.honor.HonorPushServices;
import com.dalterex.modpush.vivo.ViVoPushReceive;
import com.dalterex.modpush.xiaomi.MiPushReceiver;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pushmodel.PushToken;

@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

    public static class Tokens {
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(UserEBusMsg<?> msg) {
            PushToken t = (PushToken) msg.data;
            got.add(msg.msgId + ":" + t.platform + ":" + t.token);
        }
    }

    private final Tokens tokens = new Tokens();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void register() {
        EventBus.getDefault().register(tokens);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(tokens);
    }

    /** Each vendor's handler posts a new token with its vendor's tag; empty tokens and other commands post nothing. */
    @Test
    public void newTokensArePostedPerVendor() {
        Robolectric.buildService(GFirebaseMessagingService.class).create().get().onNewToken("g1");
        HonorPushServices honor = Robolectric.buildService(HonorPushServices.class).create().get();
        honor.onNewToken("");
        honor.onNewToken("h1");
        ViVoPushReceive vivo = new ViVoPushReceive();
        vivo.onReceiveRegId(app, null);
        vivo.onReceiveRegId(app, "v1");
        MiPushReceiver mi = new MiPushReceiver();
        mi.onReceiveRegisterResult(app, new MiPushCommandMessage("register", 70000001L, "fail", Arrays.asList("x0")));
        mi.onReceiveRegisterResult(app, new MiPushCommandMessage("set-alias", 0L, null, Arrays.asList("x0")));
        mi.onReceiveRegisterResult(app, new MiPushCommandMessage("register", 0L, null, Arrays.asList("x1")));
        assertEquals(Arrays.asList("327939:google:g1", "327939:honor:h1", "327939:vivo:v1", "327939:xiaomi:x1"),
                tokens.got);
    }

    /** An Honor data message and a Xiaomi notification click open their link; bad JSON or no link opens nothing. */
    @Test
    public void messagesAreParsedAndDispatched() {
        HonorPushServices honor = Robolectric.buildService(HonorPushServices.class).create().get();
        honor.onMessageReceived(new HonorPushDataMsg("{\"title\":\"t\",\"link\":\"https://example.com/a\"}", 1, "m1", 0));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/a", web.getDataString());

        MiPushMessage click = new MiPushMessage();
        click.setContent("{\"link\":\"http://example.com/b\"}");
        new MiPushReceiver().onNotificationMessageClicked(app, click);
        assertEquals("http://example.com/b", shadowOf(app).getNextStartedActivity().getDataString());

        honor.onMessageReceived(new HonorPushDataMsg("not json", 1, "m2", 0));
        click.setContent("{\"title\":\"no link\"}");
        new MiPushReceiver().onNotificationMessageClicked(app, click);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
