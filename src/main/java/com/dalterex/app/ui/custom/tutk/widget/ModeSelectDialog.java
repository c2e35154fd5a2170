/*
 * Dialog with eight mode buttons in two groups of four: indices 0–3 and 4–7. The caller calls
 * updateLayout to pick which group is visible and to highlight the button for the current mode. A
 * tap is mapped from the button's id to its index and passed to ModeSelectCallback. Views are
 * looked up once in initViews from the constructor, so they exist before updateLayout or any
 * click.
 */
package com.dalterex.app.ui.custom.tutk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterex.app.R;

/**
 * 拍照模式选择
 */

public class ModeSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept to read colors and drawables in updateLayout.
     */
    public Context context;

    public LinearLayout layout0;
    public LinearLayout layout1;
    public LinearLayout layout2;
    public LinearLayout layout3;

    public LinearLayout layout4;
    public LinearLayout layout5;
    public LinearLayout layout6;
    public LinearLayout layout7;

    public Button button0;
    public Button button1;
    public Button button2;
    public Button button3;

    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;

    public TextView label0;
    public TextView label1;
    public TextView label2;
    public TextView label3;

    public TextView label4;
    public TextView label5;
    public TextView label6;
    public TextView label7;

    public ModeSelectCallback callback;

    /**
     * initViews runs here, so every view field is set before any caller can use the dialog.
     */
    public ModeSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Must come before the findViewById calls, which search this content view.
        setContentView(R.layout.dialog_mode_select);
        layout0 = findViewById(R.id.layout_mode_select_0);
        layout1 = findViewById(R.id.layout_mode_select_1);
        layout2 = findViewById(R.id.layout_mode_select_2);
        layout3 = findViewById(R.id.layout_mode_select_3);

        button0 = findViewById(R.id.button_mode_select_0);
        button1 = findViewById(R.id.button_mode_select_1);
        button2 = findViewById(R.id.button_mode_select_2);
        button3 = findViewById(R.id.button_mode_select_3);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        label0 = findViewById(R.id.text_mode_select_0);
        label1 = findViewById(R.id.text_mode_select_1);
        label2 = findViewById(R.id.text_mode_select_2);
        label3 = findViewById(R.id.text_mode_select_3);

        // Any visibility set here is overwritten the next time updateLayout runs, because that
        // method sets all eight layouts.
        layout4 = findViewById(R.id.layout_mode_select_4);
        layout4.setVisibility(View.GONE);
        layout5 = findViewById(R.id.layout_mode_select_5);
        layout5.setVisibility(View.GONE);
        layout6 = findViewById(R.id.layout_mode_select_6);
        layout6.setVisibility(View.GONE);
        layout7 = findViewById(R.id.layout_mode_select_7);
        layout7.setVisibility(View.GONE);

        // All eight buttons share this dialog as their click listener, and onClick tells them
        // apart by id.
        button4 = findViewById(R.id.button_mode_select_4);
        button5 = findViewById(R.id.button_mode_select_5);
        button6 = findViewById(R.id.button_mode_select_6);
        button7 = findViewById(R.id.button_mode_select_7);

        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);

        label4 = findViewById(R.id.text_mode_select_4);
        label5 = findViewById(R.id.text_mode_select_5);
        label6 = findViewById(R.id.text_mode_select_6);
        label7 = findViewById(R.id.text_mode_select_7);

        // Centers the dialog. Passing the current attributes to onWindowAttributesChanged applies
        // them to the window.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        this.onWindowAttributesChanged(lp);
    }

    /**
     * With no callback set, a tap does nothing. The dialog is not dismissed here, so the caller
     * decides when to close it.
     */
    public final void dispatchMode(int mode) {
        if (callback != null) {
            callback.respSelectMode(mode);
        }
    }

    /**
     * Example: isPictureBegin false and mode 5 show layouts 4–7, with button 5 highlighted and the
     * others in normal style. With isPictureBegin true and mode 5, the highlighted button sits in
     * the hidden group, so no visible button is highlighted. A mode outside 0–7 highlights
     * nothing.
     */
    public void updateLayout(boolean isPictureBegin, int mode) {
        layout0.setVisibility(isPictureBegin ? View.VISIBLE:View.GONE);
        layout1.setVisibility(isPictureBegin ? View.VISIBLE:View.GONE);
        layout2.setVisibility(isPictureBegin ? View.VISIBLE:View.GONE);
        layout3.setVisibility(isPictureBegin ? View.VISIBLE:View.GONE);

        layout4.setVisibility(!isPictureBegin ? View.VISIBLE:View.GONE);
        layout5.setVisibility(!isPictureBegin ? View.VISIBLE:View.GONE);
        layout6.setVisibility(!isPictureBegin ? View.VISIBLE:View.GONE);
        layout7.setVisibility(!isPictureBegin ? View.VISIBLE:View.GONE);

        // Each button is first reset to its normal text color and background, then highlighted if
        // it matches. This clears any highlight left from an earlier call.
        label0.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        // Each button has its own pair of normal and highlighted drawables. Only the text colors
        // are shared by all eight.
        button0.setBackground(context.getResources().getDrawable(R.drawable.mode_select_0_normal));
        if (mode == 0) {
            label0.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button0.setBackground(context.getResources().getDrawable(R.drawable.mode_select_0_selected));
        }

        label1.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button1.setBackground(context.getResources().getDrawable(R.drawable.mode_select_1_normal));
        if (mode == 1) {
            label1.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button1.setBackground(context.getResources().getDrawable(R.drawable.mode_select_1_selected));
        }

        label2.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button2.setBackground(context.getResources().getDrawable(R.drawable.mode_select_2_normal));
        if (mode == 2) {
            label2.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button2.setBackground(context.getResources().getDrawable(R.drawable.mode_select_2_selected));
        }

        label3.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button3.setBackground(context.getResources().getDrawable(R.drawable.mode_select_3_normal));
        if (mode == 3) {
            label3.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button3.setBackground(context.getResources().getDrawable(R.drawable.mode_select_3_selected));
        }

        label4.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button4.setBackground(context.getResources().getDrawable(R.drawable.mode_select_4_normal));
        if (mode == 4) {
            label4.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button4.setBackground(context.getResources().getDrawable(R.drawable.mode_select_4_selected));
        }

        label5.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button5.setBackground(context.getResources().getDrawable(R.drawable.mode_select_5_normal));
        if (mode == 5) {
            label5.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button5.setBackground(context.getResources().getDrawable(R.drawable.mode_select_5_selected));
        }

        label6.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button6.setBackground(context.getResources().getDrawable(R.drawable.mode_select_6_normal));
        if (mode == 6) {
            label6.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button6.setBackground(context.getResources().getDrawable(R.drawable.mode_select_6_selected));
        }

        label7.setTextColor(context.getResources().getColor(R.color.mode_select_text_normal));
        button7.setBackground(context.getResources().getDrawable(R.drawable.mode_select_7_normal));
        if (mode == 7) {
            label7.setTextColor(context.getResources().getColor(R.color.mode_select_text_selected));
            button7.setBackground(context.getResources().getDrawable(R.drawable.mode_select_7_selected));
        }

    }

    public void setCallback(ModeSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the eight mode buttons fall through and dispatch nothing.
        switch (view.getId()) {
            case R.id.button_mode_select_0:
                dispatchMode(0);
                break;
            case R.id.button_mode_select_1:
                dispatchMode(1);
                break;
            case R.id.button_mode_select_2:
                dispatchMode(2);
                break;
            case R.id.button_mode_select_3:
                dispatchMode(3);
                break;
            case R.id.button_mode_select_4:
                dispatchMode(4);
                break;
            case R.id.button_mode_select_5:
                dispatchMode(5);
                break;
            case R.id.button_mode_select_6:
                dispatchMode(6);
                break;
            case R.id.button_mode_select_7:
                dispatchMode(7);
                break;
        }
    }

    /**
     * 响应选择的模式
     */
    public interface ModeSelectCallback {
        /**
         * Receives the index of the tapped button, in the same 0–7 numbering that updateLayout
         * uses for mode.
         */
        public void respSelectMode(int mode);
    };
}
