/*
 * Shows a content view as a popup anchored to the bottom of an activity's window, optionally
 * dimming the activity behind it. show() posts a message to the handler instead of displaying
 * directly. The handler dims the window, notifies the listener and shows the popup only if it is
 * not already visible. Closing by back key through onKey or by dismiss() runs onDismiss, which
 * restores full window alpha and notifies the listener. Dimming changes the activity window's own
 * alpha, so the activity and the popup share that state.
 */
package com.dalterex.app.ui.widget.dialogs;

import android.app.Activity;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalterex.app.R;
import com.dalterex.libs.comnutils.utils.Logger;

import handlers.DialogHandler;

@SuppressWarnings("ALL")
public class BottomPopupDialog extends PopupWindow implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public Activity           activity;
    public boolean            animated     = false;
    public OnDisplayListener  listener;
    public View               contentView;
    public boolean            dimEnabled   = true;
    /**
     * Alpha applied to the activity window while showing; onDismiss sets it back to 1.
     */
    public float              bgAlpha      = 0.6f;
    /**
     * When true, onKey lets the back key pass instead of closing the popup.
     */
    public boolean            backDisabled = false;

    public DialogHandler handler = new DialogHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Handles only the message sent by show(), and only while hidden, so a second queued
            // show does nothing.
            if (msg.what == 6688 && !BottomPopupDialog.this.isShowing()) {
                View rootView = activity.getWindow().getDecorView();
                if (dimEnabled) {
                    setBackgroundAlpha(bgAlpha);
                }
                if (listener != null) {
                    listener.onShow();
                }
                BottomPopupDialog.this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Calls the superclass method directly to place the popup at the bottom of the
                // decor view with no offset.
                BottomPopupDialog.super.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
    };

    public BottomPopupDialog(Activity activity, View contentView) {
        this(activity, contentView, false);
    }

    /**
     * isHeight selects full height instead of wrap content; width always matches the parent.
     */
    public BottomPopupDialog(Activity activity, View contentView, boolean isHeight) {
        this.activity = activity;
        this.contentView = contentView;
        setAnimationStyle(R.style.popwin_anim_style);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, isHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(this.contentView);
        // The content view must be focusable in touch mode to receive key events, which is how the
        // back key reaches onKey.
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.contentView.setOnKeyListener(this);
        // Registering itself makes every dismissal run onDismiss and restore the window alpha.
        super.setOnDismissListener(this);
    }

    /**
     * 关闭popupWindow
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public final void setBackgroundAlpha(float bgAlpha) {
        Logger.debug("BottomPopupDialog", "setBackgroundAlpha bgAlpha = " + bgAlpha);
        // The restore to 1 in onDismiss also goes through this check, so it applies only while
        // dimming is enabled.
        if (!dimEnabled) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置是否使用半透明效果
     *
     * @param dimEnabled
     */
    public void setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
    }

    /**
     * 显示
     */
    public void show() {
        // Showing is deferred to the handler, which acts on this message code.
        handler.sendEmptyMessage(6688);
    }


    public interface OnDisplayListener {
        void onDismiss();

        void onShow();
    }

    /**
     * Listener when popup window dismiss
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
        if (listener != null)
            listener.onDismiss();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false while hidden or with back disabled lets the key pass to other handlers.
        if (!isShowing() || backDisabled) {
            return false;
        } else {
            // Only the back key's down event is consumed; its up event falls through to false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        }
    }
}
