// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry here): a data message delivered to the app's HonorMessageService.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private final String data;
    private final int version;
    private final String msgId;
    private final int type;

    public HonorPushDataMsg(String data, int version, String msgId, int type) {
        this.data = data;
        this.version = version;
        this.msgId = msgId;
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }
}
