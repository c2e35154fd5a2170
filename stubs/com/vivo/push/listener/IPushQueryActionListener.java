// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry here): result of getRegId.
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String regId);

    void onFail(Integer errState);
}
