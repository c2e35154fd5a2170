/*
 * Tests that the Google Drive sign-in route reports RESULT_OK through the router only for a
 * signed-in account, and that the login delegate runs its action and builds the Drive service
 * after sign-in. The signIn helper walks the whole round trip by hand: the router starts a proxy
 * activity, the proxy starts the sign-in Intent, the test feeds that Intent a result, and the
 * proxy's own result is fed back to the main activity. Robolectric's main looper is idled after
 * each result so posted callbacks run before the checks.
 */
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
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.google.api.services.drive.Drive;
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

import cloud.alvania.GoogleDriveUploadClient;
import drive.login.GoogleDriveLoginDelegate;

/**
 * Job 2: the Google sign-in route answers RESULT_OK for a signed-in account, RESULT_CANCELED for any failure;
 * GoogleDriveLoginDelegate starts it and then builds the Drive service.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveLoginTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; the router
     * callbacks and the delegate's action append to it, and the order of entries is checked.
     */
    private final List<String> outcomes = new ArrayList<>();

    /** Routes to the sign-in screen for a result, lets the sign-in host answer with data, returns the router's outcome. */
    private String signIn(int signInResultCode, Intent signInData) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // forwardForResultCodeMatch with RESULT_OK sends only that result code to onSuccess, so
        // RESULT_CANCELED from the proxy lands in onError and signIn returns "error".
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
        // The route does not open the sign-in screen directly; it starts
        // GoogleDriveLoginProxyActivity, and the assertion below fails if the route resolves
        // elsewhere.
        Intent proxyIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleDriveLoginProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        GoogleDriveLoginProxyActivity proxy =
                Robolectric.buildActivity(GoogleDriveLoginProxyActivity.class, proxyIntent).setup().get();
        // The proxy's own started Intent is the sign-in request, and answering it with
        // receiveResult stands in for the user finishing the sign-in screen.
        Intent signInIntent = shadowOf(proxy).getNextStartedActivity();
        shadowOf(proxy).receiveResult(signInIntent, signInResultCode, signInData);
        shadowOf(Looper.getMainLooper()).idle();
        // The proxy must have finished with a result before that result can be handed back to
        // main.
        assertTrue(proxy.isFinishing());
        // Passes the proxy's recorded result code and Intent back to main, closing the round trip
        // the router is waiting on.
        shadowOf(main).receiveResult(proxyIntent, shadowOf(proxy).getResultCode(), shadowOf(proxy).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcomes.size());
        return outcomes.get(0);
    }

    @Test
    public void signedInAccountAnswersOk() {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google"));
        // The account and a success status travel as extras of the sign-in result, which is what
        // lets the proxy answer RESULT_OK.
        Intent data = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        assertEquals("ok", signIn(Activity.RESULT_OK, data));
    }

    @Test
    public void delegateSignsInThenBuildsTheDriveService() {
        // The delegate builds its Drive service with this root URL, as the check on getRootUrl at
        // the end shows; the finally block removes it again.
        System.setProperty("drive.root.url", "http://127.0.0.1:9/");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Clears the shared client's service so the service read at the end can only be the
            // one the delegate builds.
            GoogleDriveUploadClient.Companion.getInstance().setDriveService(null);
            zbn.zbc(main).zbd(); // nobody signed in
            new GoogleDriveLoginDelegate().startLogin(main, () -> outcomes.add("action"));
            Intent proxyIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(GoogleDriveLoginProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
            // The action has not run yet: startLogin only starts the proxy and waits for its
            // result.
            assertTrue(outcomes.isEmpty());
            // the sign-in screen stored the account and answered RESULT_OK
            GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google"));
            // (what the sign-in host activity does: the library's own store of the signed-in account)
            zbn.zbc(main).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
            // The result carries no data Intent, so the delegate gets no account from the result
            // itself.
            shadowOf(main).receiveResult(proxyIntent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("action"), outcomes);
            Drive drive = GoogleDriveUploadClient.Companion.getInstance().getDriveService();
            assertEquals("http://127.0.0.1:9/", drive.getRootUrl());
        } finally {
            // Cleared in finally so a failed assertion does not leave the root URL set for later
            // tests.
            System.clearProperty("drive.root.url");
        }
    }

    @Test
    public void cancelledSignInAnswersCanceled() {
        Intent data = new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED);
        // No account extra and a canceled status, so the proxy answers RESULT_CANCELED and the
        // router reports onError.
        assertEquals("error", signIn(Activity.RESULT_CANCELED, data));
    }
}
