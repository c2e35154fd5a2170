// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): a plugin reply.
package com.bytedance.android.openlive.broadcast.api.model;

public class BaseResponse {
    public int statusCode;
    public String prompts;
}
