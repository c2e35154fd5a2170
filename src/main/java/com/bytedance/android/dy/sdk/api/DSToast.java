/*
 * Shows a toast from any thread. Each call builds a fresh runnable holding the text and duration,
 * then runs it at once on the main thread or posts it to DSTools' main handler otherwise. The
 * application context from DSTools is used, so no activity is needed.
 */
package com.bytedance.android.dy.sdk.api;

import android.os.Looper;
import android.widget.Toast;

public class DSToast {

    public static class RunnableImpl implements Runnable {

        public String text = null;
        public int duration = Toast.LENGTH_SHORT;

        /**
         * Private, so instances only come from the static show methods, which fill in text and
         * duration before showing.
         */
        private RunnableImpl() {
        }

        @Override
        public void run() {
            Toast.makeText(DSTools.getApplication(), text, duration).show();
        }

        public void show() {
            // A null text is dropped silently and nothing is posted.
            if (this.text == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                run();
            } else {
                DSTools.getMainHandler().post(this);
            }
        }
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        RunnableImpl runnable = new RunnableImpl();
        runnable.text = text;
        runnable.duration = duration;
        runnable.show();
    }
}
