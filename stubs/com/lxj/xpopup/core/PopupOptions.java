// Part of the XPopup stand-in (com.lxj.xpopup, not served here): hands the builder's options to a popup.
package com.lxj.xpopup.core;

public final class PopupOptions {

    private PopupOptions() {
    }

    public static void apply(BasePopupView popup, boolean touchOutside, boolean backPressed) {
        popup.dismissOnTouchOutside = touchOutside;
        popup.dismissOnBackPressed = backPressed;
    }
}
