/*
 * Receives messages delivered from local-network broadcasts as plain strings.
 */
package com.dalterex.app.third.tutk;

/**
 * 局域网广播接口
 */

public interface IBroadcastListener {
    void onMsg(String msg);
}
