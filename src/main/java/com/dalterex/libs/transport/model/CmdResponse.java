package com.dalterex.libs.transport.model;

/**
 * A device's reply to a command: whether it succeeded and the data it gave.
 */
public class CmdResponse {

    public final boolean success;

    public final String data;

    public CmdResponse(boolean success, String data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }
}
