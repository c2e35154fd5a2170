/*
 * Reports the start, success or failure of a peer-to-peer connection between a local id and a
 * remote id, plus a network-connected notice for a did.
 */
package com.dalterex.app.core.libs.net.p2p;

public interface P2PConnStateListener {
    public void onSuccessed(String localId, String remoteId);

    public void onFailed(String localId, String remoteId, int errorCode, String errorDesc);

    public void onStartConn();

    void networkConnected(String did);
}
