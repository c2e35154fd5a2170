package com.dalterex.app.core.fw.msg;

/**
 * Event bus message about the app's configuration (1: a web page to show, its URL as data).
 */
public class ConfigEBusMsg<T> extends EventBusMsg<T> {

    public ConfigEBusMsg(int msgId, T data) {
        super(msgId, data);
    }
}
