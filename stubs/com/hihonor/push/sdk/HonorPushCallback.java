// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry here): result callback of the push client's requests.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
