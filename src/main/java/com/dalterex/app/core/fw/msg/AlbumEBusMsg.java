package com.dalterex.app.core.fw.msg;

/**
 * Event bus message about the album (a file downloaded, uploaded or changed).
 */
public class AlbumEBusMsg<T> extends EventBusMsg<T> {

    public AlbumEBusMsg(int msgId, T data) {
        super(msgId, data);
    }
}
