package com.dalterex.app.core.fw.msg;

/**
 * Event bus message about the user (account state, push token...).
 */
public class UserEBusMsg<T> extends EventBusMsg<T> {

    public UserEBusMsg(int msgId, T data) {
        super(msgId, data);
    }
}
