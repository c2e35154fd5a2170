// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry here): a push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "}, title={" + title + "}, content={" + content + "}";
    }
}
