// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the reply to a created live room.
package com.bytedance.android.openlive.broadcast.api.model;

public class StartLiveResp extends BaseResponse {
    public String roomId;
    public String pushUrl;
}
