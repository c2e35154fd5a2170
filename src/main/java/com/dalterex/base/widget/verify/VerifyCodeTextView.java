/*
 * Verification-code input with a resend label that counts down. A Timer started in initView fires
 * every second on its own thread, decrements countdown while it is positive and posts the label
 * refresh to the UI thread. While the count is above zero the label is grayed with the remaining
 * seconds and clicks are ignored; at zero it returns to the theme colour and a click asks the
 * adapter to resend. The timer is cancelled when the view is detached, and a new one goes on with
 * the countdown when it is attached again.
 */
package com.dalterex.base.widget.verify;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeTextView extends LinearLayout {
    public TextView resendView;
    public EditText codeEdit;
    public Timer timer;

    /**
     * Seconds left before resend is allowed; set on the caller's thread by setCountdown and
     * decremented on the timer thread.
     */
    public int countdown;
    public VcodeAdapter adapter;

    public VerifyCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerifyCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VerifyCodeTextView(Context context) {
        super(context);
        initView(context);
    }

    public TimerTask timerTask = new TimerTask() {

        public final void tick(){
            updateResendText();
        }

        @Override
        public void run() {
            // Example: after setCountdown(3) the next ticks show "(2s)" and "(1s)", and at the
            // move from 1 to 0 the plain theme-coloured text; once zero, nothing more is posted.
            // setCountdown itself does not refresh the label, so the first visible change waits
            // for a tick.
            if(countdown > 0) {
                countdown--;
                post(()->tick());
            }
        }
    };

    public final void updateResendText(){
        String text = getContext().getString(R.string.user_verify_reget_code);
        if(countdown <= 0){
            resendView.setTextColor(getResources().getColor(R.color.color_theme));
            resendView.setText(text);
        }else {
            resendView.setTextColor(getResources().getColor(R.color.color_D4D7DB));
            resendView.setText(text+"("+countdown+"s)");
        }
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.widget_verify_code_text_layout,this);
        resendView = findViewById(R.id.tv_reverify);
        resendView.setTextColor(getResources().getColor(R.color.color_theme));
        codeEdit = findViewById(R.id.et_verify_code);

        //每秒钟定时任务
        timer = new Timer();
        // First run after one second, then every second; after onDetachedFromWindow cancels the
        // timer the countdown waits for the view to be attached again.
        timer.schedule(timerTask, 1000,1000);

        resendView.setOnClickListener(v->onResendClick(v));
    }

    public final void onResendClick(View view){
        // Clicks during a countdown are dropped, and with no adapter set a click does nothing.
        if(countdown <= 0) {
            if (adapter != null) {
                adapter.onResend(this);
            }
        }
    }

    public String getInputVCode(){
        return codeEdit.getText().toString();
    }

    public void setCountdown(int second){
        this.countdown = second;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach: a new timer goes on with the countdown.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            }, 1000, 1000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        timer = null;
    }

    public void setAdapter(VcodeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTextChangedListener(TextWatcher textWatcher){
        codeEdit.addTextChangedListener(textWatcher);
    }


    public interface VcodeAdapter{
        void onResend(VerifyCodeTextView verifyView);
    }


}
