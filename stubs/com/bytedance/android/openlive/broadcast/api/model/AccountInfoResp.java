// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the authorised account.
package com.bytedance.android.openlive.broadcast.api.model;

public class AccountInfoResp extends BaseResponse {
    public String nickname;
    public String openId;
}
