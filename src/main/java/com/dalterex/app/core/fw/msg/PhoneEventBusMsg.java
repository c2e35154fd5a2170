package com.dalterex.app.core.fw.msg;

/**
 * Event bus message about the phone itself (network, locale...); param is the data that goes with it.
 */
public class PhoneEventBusMsg<T> {

    public int msgId;

    public T param;

    public PhoneEventBusMsg(int msgId, T param) {
        this.msgId = msgId;
        this.param = param;
    }
}
