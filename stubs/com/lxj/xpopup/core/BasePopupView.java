// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a popup view that inflates
// getImplLayoutId() into popupImplView and shows itself in a dialog over its activity. Its hooks, as the
// popups override them: onCreate() once the content is inflated, beforeShow() and onShow() around each
// show, beforeDismiss(), doAfterDismiss() and onDismiss() around each dismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    /** The inflated content of getImplLayoutId(); set on the first show(). */
    public View popupImplView;
    private Dialog dialog;
    private boolean created;
    boolean dismissOnTouchOutside = true;
    boolean dismissOnBackPressed = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 = no cap. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 = no cap. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0 = wrap the content. */
    protected int getPopupWidth() {
        return 0;
    }

    /** 0 = wrap the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Where the dialog window sits. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void doAfterDismiss() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                int w = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
                int h = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
                addView(popupImplView, new LayoutParams(w, h));
            }
            onCreate();
        }
        beforeShow();
        if (dialog == null) {
            dialog = new Dialog(findActivity(getContext()));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setOnCancelListener(d -> dismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getPopupGravity());
                int w = getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
        // onShow runs at once here with no show animation, whereas XPopup calls it once its
        // animation has ended.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        // These hooks run straight after each other in this stub with no dismiss animation,
        // whereas XPopup plays its animation before doAfterDismiss and onDismiss.
        beforeDismiss();
        dialog.dismiss();
        doAfterDismiss();
        onDismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> {
            dismiss();
            if (runnable != null) {
                runnable.run();
            }
        }, delay);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = getMaxWidth();
        int maxH = getMaxHeight();
        if (maxW > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxW) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthMeasureSpec));
        }
        if (maxH > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxH)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an activity context");
    }
}
