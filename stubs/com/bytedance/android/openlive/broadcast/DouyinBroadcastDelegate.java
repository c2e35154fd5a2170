// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the delegate's result callback.
package com.bytedance.android.openlive.broadcast;

public class DouyinBroadcastDelegate {

    public interface Callback {
        void onFailed(int errorCode, String errorMessage);

        void onFailed(String errorMessage);

        void onSuccess();

        void onSuccess(int successCode, Object data);

        void onSuccess(int successCode, String successMessage);

        void onSuccess(Object data);

        void onSuccess(String successMessage);
    }
}
