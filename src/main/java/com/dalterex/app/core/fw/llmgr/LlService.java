package com.dalterex.app.core.fw.llmgr;

/**
 * The link to the car's head unit (daping apps); not connected until a head unit is linked.
 */
public class LlService {

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
