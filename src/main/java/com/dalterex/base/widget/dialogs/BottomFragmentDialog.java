/*
 * Builds a dialog that slides up from the bottom. Its root is a LinearLayout holding a clickable
 * mask view with weight 1, followed by the caller's content view. The content view is either
 * passed in or inflated from a layout using the host activity. onStart makes the window
 * transparent, pins it to the bottom at full display width and applies the bottom animation style.
 * The two flags decide whether a mask tap dismisses the dialog and whether the back key is
 * swallowed. Subclasses fill in initView and initData, which run after the base class's own view
 * hooks.
 */
package com.dalterex.base.widget.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalterex.base.R;
import com.dalterex.base.ui.activity.BaseActivity;

public abstract class BottomFragmentDialog extends AbsDialogFragment {
    public boolean cancelOnTouchOutside = true;
    public boolean cancelOnBackPress = true;
    /**
     * This host is separate from the superclass's hostActivity. It comes from the constructor, or
     * from onCreate when the no-argument constructor was used.
     */
    public FragmentActivity ownerActivity;
    /**
     * Must be non-null by the time onCreateView runs, because it is added directly to the
     * container.
     */
    public View contentView;
    public LinearLayout container;
    public View maskView;
    /**
     * Read only in onCreate, where it picks a full-screen no-title theme.
     */
    public boolean fullScreen;
    public Window window;

    public BottomFragmentDialog() {
    }

    public BottomFragmentDialog(FragmentActivity hostActivity, int contentLayout) {
        this(hostActivity, contentLayout, false);
    }

    public BottomFragmentDialog(FragmentActivity hostActivity, int contentLayout, boolean fullScreen) {
        // Inflates the layout with no parent, so the root's own layout params are discarded and
        // replaced in onCreateView.
        this(hostActivity, View.inflate(hostActivity, contentLayout, null), fullScreen);
    }

    public BottomFragmentDialog(FragmentActivity hostActivity, View contentView, boolean fullScreen) {
        this.ownerActivity = hostActivity;
        this.contentView = contentView;
        this.fullScreen = fullScreen;
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 绑定数据
     */
    public abstract void initData();

    @Override
    public void dismiss() {
        // Exceptions raised while dismissing are ignored, so calling dismiss at any point never
        // propagates an error.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Looks views up inside the container, which exists only after onCreateView. Before that,
     * container is null.
     */
    public final View findViewById(int id) {
        return container.findViewById(id);
    }

    public final void onMaskClick(View v) {
        if (cancelOnTouchOutside) {
            dismiss();
        }
    }

    public final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the event, so the back key is swallowed, for both key down and
        // key up, only when cancelOnBackPress is false. Every other key, and back when cancelling
        // is allowed, falls through to normal handling.
        return !cancelOnBackPress && keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void setCancelOnBackPress(boolean cancelOnBackPress) {
        this.cancelOnBackPress = cancelOnBackPress;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void showInHost() {
        showInActivity(ownerActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (fullScreen) {
            // setStyle has to be called here in onCreate, before the dialog is created, for the
            // theme to take effect.
            setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        }

        // With the no-argument constructor, the host is taken from the attached context, but only
        // if it is a BaseActivity. Otherwise it stays null.
        if (ownerActivity == null && getContext() instanceof BaseActivity) {
            ownerActivity = (BaseActivity) getContext();
        }
        // Rebuilt by the system (e.g. on rotation) through the no-argument constructor, the dialog
        // has no content to show, so it closes.
        if (contentView == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        {
            // The mask is a plain ImageView that gets weight 1 so it takes the space the content
            // does not use. Clicks on it go to onMaskClick.
            maskView = new ImageView(ownerActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            //设置权重
            params.weight = 1;
            this.container = new LinearLayout(ownerActivity);
            //添加遮罩
            this.container.addView(maskView, params);
        }
        //添加内容
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (contentView != null) {
                this.container.addView(contentView, params);
            }
        }
        maskView.setOnClickListener(v -> onMaskClick(v));
        // Touch-outside cancelling uses the same flag as mask taps. The key listener routes every
        // key to onDialogKey.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(dialogInterface, keyCode, event));
        }
        return this.container;
    }

    @Override
    public void onStart() {
        super.onStart();
        //从底部弹出
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.widget_dialog_bottom_style);
        //设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Sets the width to the full display width in pixels, so the sheet spans the screen edge
        // to edge.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs parseArguments, initViews, initDialogData and onViewReady first. The subclass's
        // initView and initData come after them.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
