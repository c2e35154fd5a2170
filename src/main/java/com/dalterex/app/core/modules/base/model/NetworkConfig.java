package com.dalterex.app.core.modules.base.model;

import android.net.Network;

/**
 * The phone's networks after a change: the one that reaches the internet, null when there is none.
 */
public class NetworkConfig {

    private final Network internetNetwork;

    public NetworkConfig(Network internetNetwork) {
        this.internetNetwork = internetNetwork;
    }

    public Network getInternetNetwork() {
        return internetNetwork;
    }
}
