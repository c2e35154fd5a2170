// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): result callback of the SDK's calls.
package com.bytedance.android.openlive.broadcast;

public class DouyinBroadcastCallback {

    public void onSuccess() {
    }

    public void onFailed(int code, String msg) {
    }

    public void onUpdate(int code, String msg) {
    }
}
