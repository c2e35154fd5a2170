// Stand-in for XPopup's entry point (com.lxj.xpopup, not served here): the builder that sets a
// popup's options and hands it back to be shown.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupOptions;

public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            PopupOptions.apply(popup, dismissOnTouchOutside, dismissOnBackPressed);
            return popup;
        }
    }
}
