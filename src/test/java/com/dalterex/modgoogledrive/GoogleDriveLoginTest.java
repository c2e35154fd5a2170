package com.dalterex.modgoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.modgoogledrive.google.oauth.GoogleDriveLoginProxyActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the Google sign-in route answers RESULT_OK for a signed-in account, RESULT_CANCELED for any failure. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveLoginTest {

    private final List<String> outcomes = new ArrayList<>();

    /** Routes to the sign-in screen for a result, lets the sign-in host answer with data, returns the router's outcome. */
    private String signIn(int signInResultCode, Intent signInData) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Router.with(main).host("modgoogledrive").path("activity.brand_login_google_drive").requestCodeRandom()
                .forwardForResultCodeMatch(new CallbackAdapter() {
                    @Override
                    public void onSuccess(RouterResult result) {
                        outcomes.add("ok");
                    }

                    @Override
                    public void onError(RouterErrorResult errorResult) {
                        outcomes.add("error");
                    }
                }, Activity.RESULT_OK);
        Intent proxyIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleDriveLoginProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        GoogleDriveLoginProxyActivity proxy =
                Robolectric.buildActivity(GoogleDriveLoginProxyActivity.class, proxyIntent).setup().get();
        Intent signInIntent = shadowOf(proxy).getNextStartedActivity();
        shadowOf(proxy).receiveResult(signInIntent, signInResultCode, signInData);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.isFinishing());
        shadowOf(main).receiveResult(proxyIntent, shadowOf(proxy).getResultCode(), shadowOf(proxy).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcomes.size());
        return outcomes.get(0);
    }

    @Test
    public void signedInAccountAnswersOk() {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google"));
        Intent data = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        assertEquals("ok", signIn(Activity.RESULT_OK, data));
    }

    @Test
    public void cancelledSignInAnswersCanceled() {
        Intent data = new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED);
        assertEquals("error", signIn(Activity.RESULT_CANCELED, data));
    }
}
