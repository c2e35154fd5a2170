package com.dalterex.app.core.fw.msg;

/**
 * A message posted on the app's event bus: an id telling what happened and the data that goes with it.
 */
public class EventBusMsg<T> {

    public int msgId;

    public T data;

    public EventBusMsg(int msgId, T data) {
        this.msgId = msgId;
        this.data = data;
    }
}
