// Stand-in for the HeyTap (OPPO) push SDK (com.heytap.msp.push, not served by any registry here): a pass-through (data) message.
package com.heytap.msp.push.mode;

public class DataMessage {

    private String messageID;
    private String title;
    private String content;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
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
        return "messageID={" + messageID + "}, title={" + title + "}, content={" + content + "}";
    }
}
