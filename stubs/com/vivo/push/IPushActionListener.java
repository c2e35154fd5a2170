// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry here): result of turnOnPush (0 = on).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
