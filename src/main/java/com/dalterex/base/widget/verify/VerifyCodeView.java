/*
 * Shows a six-digit code input, a resend label with a seconds countdown, and tips text chosen by
 * whether the username is an email address. setUsername loads the count and the texts and clears
 * the input. A background Timer then lowers countdownSeconds once a second and posts
 * refreshResendText to the UI thread. A finished code, or a resend tap made once the count is
 * zero, goes to the VerifyCodeListener set through setAdapter. The timer thread and setUsername
 * write countdownSeconds only while holding the view's own lock.
 */
package com.dalterex.base.widget.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalterex.base.R;
import com.dalterex.libs.comnutils.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Six-digit code entry with a resend button. Its countdown is driven by a one-second Timer that
 * starts when the view is built, stops when it is detached and starts again when it is attached.
 */
public class VerifyCodeView extends LinearLayout {
    public VerifyInputView inputView;
    public TextView resendView;
    public TextView hintView;
    public TextView tipsTitleView;
    public TextView tipsContentView;
    /**
     * Seconds left before a resend is allowed. Only setUsername sets it, and countdownTask lowers
     * it only while it is above zero, so a non-negative start never goes below zero.
     */
    public int countdownSeconds;
    /**
     * Non-null from construction until a detach, which sets it to null so the next attach knows to
     * build a new timer.
     */
    public Timer timer;
    /**
     * Runs on the timer thread. A TimerTask can be scheduled only once, so only the first timer
     * runs this instance directly; later timers call it through a wrapper task.
     */
    public TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            synchronized (VerifyCodeView.this) {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    // Views may only be changed on the UI thread, so the redraw is posted. The
                    // tick that goes from 1 to 0 posts the last redraw, which restores the plain
                    // theme-coloured label.
                    post(() -> {
                        refreshResendText();
                    });
                }
            }
        }
    };

    public VerifyCodeView(Context context) {
        super(context);
        initViews(context);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Must run on the UI thread. Example: with 30 seconds left the label reads the resend string
     * plus "(30s)" in grey; at 0 it shows the bare string in the theme colour.
     */
    public final void refreshResendText() {
        String text = getContext().getString(R.string.user_verify_reget_code);
        if (countdownSeconds <= 0) {
            resendView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
            resendView.setText(text);
        } else {
            resendView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_D4D7DB));
            resendView.setText(text + "(" + countdownSeconds + "s)");
        }
    }

    /**
     * 处理验证码校验结果
     * @param errorInput true: 表示输入错误，执行抖动动画，1 秒后清空已输入内容；false: 直接清空已输入内容
     */
    public void handleVerifyResult(boolean errorInput) {
        if (!errorInput) {
            inputView.clearAll();
        } else {
            // Slides the input from 10 pixels left to 10 pixels right. With 5 repeats it plays 6
            // times at 100 ms each, about 600 ms, so it ends before the clear posted for 1000 ms
            // runs.
            TranslateAnimation shakeAnimation = new TranslateAnimation(-10f, 10f, 0f, 0f);
            shakeAnimation.setRepeatCount(5);
            shakeAnimation.setDuration(100);
            inputView.startAnimation(shakeAnimation);
            postDelayed(() -> {
                clearInput();
            }, 1000);
        }
    }

    public void reset() {
        inputView.removeWatchers();
        // A cancelled Timer cannot schedule again, so the countdown stays stopped while the view
        // stays attached; a detach has cancelled it already.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach: a new timer goes on with the countdown.
        if (timer == null) {
            timer = new Timer();
            // countdownTask was already scheduled on the first timer, so a fresh wrapper is
            // scheduled that delegates to it; the count and its lock stay shared.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countdownTask.run();
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer's thread would otherwise hold this view and its context for good.
        timer.cancel();
        timer = null;
    }

    /**
     * Called from every constructor, so the children, the input and the first timer exist before
     * any other method runs. The first tick comes one second later, attached or not.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.widget_verify_code_layout, this);
        inputView = findViewById(R.id.vc_view);
        resendView = findViewById(R.id.tv_reverify);
        hintView = findViewById(R.id.tv_code_hint);
        tipsTitleView = findViewById(R.id.tv_receive_tips_title);
        tipsContentView = findViewById(R.id.tv_receive_tips_content);
        tipsTitleView.setVisibility(VISIBLE);
        tipsContentView.setVisibility(VISIBLE);
        timer = new Timer();
        timer.schedule(countdownTask, 1000, 1000);
        // This length of 6 matches the length check in onCodeComplete.
        inputView.setVerifyCode(6, this::onCodeComplete);
        resendView.setOnClickListener(this::onResendClick);
    }

    public final void clearInput() {
        inputView.clearAll();
    }

    public final void onCodeComplete(VerifyInputView view, String code) {
        if (code.length() == 6 && listener != null) {
            listener.onCodeComplete(this, code);
        }
    }

    /**
     * A tap does not restart the countdown; only setUsername sets a new count.
     */
    public final void onResendClick(View view) {
        if (countdownSeconds <= 0 && listener != null) {
            listener.onResendRequested(this);
        }
    }

    public VerifyCodeListener listener;

    /**
     * Passing null turns off both callbacks, since each one checks for null first.
     */
    public void setAdapter(VerifyCodeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setUsername(String username, int countdownSecond) {
        synchronized (this) {
            this.countdownSeconds = countdownSecond;
        }
        hintView.setText(getContext().getString(R.string.user_verify_hint) + username);
        if (StringUtils.isEmail(username)) {
            tipsTitleView.setText(R.string.tips_receiving_code_title);
            tipsContentView.setText(R.string.tips_receiving_code_content);
        } else {
            tipsTitleView.setText(R.string.tips_receiving_text_code_title);
            tipsContentView.setText(R.string.tips_receiving_text_code_content);
        }
        // Clears the input at once, without the shake.
        handleVerifyResult(false);
    }

    public interface VerifyCodeListener {
        void onCodeComplete(VerifyCodeView view, String code);
        void onResendRequested(VerifyCodeView view);
    }
}
