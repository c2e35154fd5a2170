// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the reply to a resumed live room.
package com.bytedance.android.openlive.broadcast.api.model;

public class ResumeLiveResp extends StartLiveResp {
}
