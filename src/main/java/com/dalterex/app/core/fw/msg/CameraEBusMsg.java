package com.dalterex.app.core.fw.msg;

/**
 * A camera's message on the app's event bus (connection lost, card state changed...).
 */
public class CameraEBusMsg<T> extends EventBusMsg<T> {

    public CameraEBusMsg(int msgId, T data) {
        super(msgId, data);
    }
}
