/*
 * These Robolectric tests cover VerifyCodeView and WechatUtil. The first two tests host the view
 * in a fresh Activity. Its listener records each completed code and counts resend requests in the
 * test's fields, and the tests drive the six boxes, the verify result, the resend countdown and
 * detaching. The countdown waits use real time, because the view's timer runs on its own thread.
 * The third test drives WechatUtil's static callback: requestAuthCode with WeChat absent answers
 * null and shows a toast. Later handleAuthResponse calls reach the same callback and map a
 * response to OAuthInfo, or a null response to null.
 */
package com.dalterex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dalterex.app.core.modules.account.model.OAuthInfo;
import com.dalterex.app.ui.utils.WechatUtil;
import com.dalterex.base.widget.verify.VerifyCodeView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The verification-code control and the WeChat helper. */
@RunWith(RobolectricTestRunner.class)
public class AccountWidgetsTest {

    /**
     * JUnit makes a new test instance for each test, so codes and resendRequests start empty and
     * at zero every time.
     */
    private final List<String> codes = new ArrayList<>();
    private int resendRequests;

    private VerifyCodeView hostVerifyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeView view = new VerifyCodeView(activity);
        activity.setContentView(view);
        view.setAdapter(new VerifyCodeView.VerifyCodeListener() {
            @Override
            public void onCodeComplete(VerifyCodeView v, String code) {
                codes.add(code);
            }

            @Override
            public void onResendRequested(VerifyCodeView v) {
                resendRequests++;
            }
        });
        return view;
    }

    /**
     * Joins the boxes in order, and an empty box adds nothing, so once the boxes are cleared the
     * result is "".
     */
    private static String typed(VerifyCodeView view) {
        StringBuilder sb = new StringBuilder();
        for (EditText box : view.inputView.editTexts) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    @Test
    public void sixDigitsCompleteTheCodeAndAWrongCodeShakesThenClears() {
        VerifyCodeView view = hostVerifyView();
        assertEquals(6, view.inputView.editTexts.size());
        // Typing digit i+1 into box i must move the focus to the next box, and the sixth digit
        // must hand "123456" to onCodeComplete exactly once.
        for (int i = 0; i < 6; i++) {
            EditText box = view.inputView.editTexts.get(i);
            box.setText(String.valueOf(i + 1));
            if (i < 5) {
                assertTrue(view.inputView.editTexts.get(i + 1).hasFocus());
            }
        }
        assertEquals(List.of("123456"), codes);
        // typing into a filled box keeps only the new digit
        view.inputView.editTexts.get(5).append("9");
        assertEquals("123459", typed(view));

        // The digits are still there right after the result. They go only after the main looper
        // has run 1000 ms, and then the focus returns to the first box.
        view.handleVerifyResult(true);
        assertEquals("123459", typed(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("", typed(view));
        assertTrue(view.inputView.editTexts.get(0).hasFocus());
        view.reset();
    }

    @Test
    public void resendOnlyAfterTheCountdownAndTipsFollowTheAccountKind() throws Exception {
        VerifyCodeView view = hostVerifyView();
        // The second argument seeds countdownSeconds, as the waits below rely on: 1 lets the
        // countdown finish inside the 5-second limit, and 60 keeps it running for the rest of the
        // test.
        view.setUsername("someone@example.com", 1);
        String mailTips = view.tipsTitleView.getText().toString();
        assertEquals("The code was sent to someone@example.com", view.hintView.getText().toString());
        // A click during the countdown must not reach onResendRequested, so the count stays at 0.
        view.resendView.performClick();
        assertEquals(0, resendRequests);
        // the view's timer ticks once a second on its own thread
        long end = System.currentTimeMillis() + 5000;
        while (view.countdownSeconds > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // idle runs any queued main-looper work before the resend label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view.getContext().getString(com.dalterex.base.R.string.user_verify_reget_code),
                view.resendView.getText().toString());
        view.resendView.performClick();
        assertEquals(1, resendRequests);

        view.setUsername("13800138000", 60);
        // A phone number must produce different tips from an email address.
        assertNotEquals(mailTips, view.tipsTitleView.getText().toString());
        view.resendView.performClick();
        // The new 60-second countdown blocks resend again, so the count stays at 1.
        assertEquals(1, resendRequests);

        // detached, the view's timer stops; attached again, the countdown goes on
        android.view.ViewGroup parent = (android.view.ViewGroup) view.getParent();
        parent.removeView(view);
        int left = view.countdownSeconds;
        // 1300 ms is longer than one tick, so an unchanged count shows that the timer is stopped
        // while the view is detached.
        Thread.sleep(1300);
        assertEquals(left, view.countdownSeconds);
        parent.addView(view);
        end = System.currentTimeMillis() + 5000;
        while (view.countdownSeconds == left && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // left - 1 shows that the count resumes from where it stopped and does not restart from
        // 60.
        assertEquals(left - 1, view.countdownSeconds);
        view.reset();
    }

    @Test
    public void wechatLoginAnswersNullWithoutWechatAndTurnsTheResponseIntoOAuthInfo() {
        WechatUtil.callback = null; // a response after a restart: no request of this process waits for it
        // With no callback registered, this response must be dropped without throwing, and results
        // receives nothing.
        WechatUtil.handleAuthResponse(new SendAuth.Resp());
        List<OAuthInfo> results = new ArrayList<>();
        // WeChat is absent under Robolectric, so after the looper runs the callback gets a single
        // null along with the toast.
        WechatUtil.requestAuthCode(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-42";
        // The callback stays registered after the null answer, so this response arrives as the
        // second result.
        WechatUtil.handleAuthResponse(resp);
        OAuthInfo info = results.get(1);
        assertEquals("code-42", info.accessCode);
        assertEquals("wechat", info.source);
        assertEquals(WechatUtil.getAppId(), info.appid);
        assertNull(info.secret); // the app secret is the server's
        // A null response also reaches the callback, as a null third entry.
        WechatUtil.handleAuthResponse(null);
        assertNull(results.get(2));
    }
}
