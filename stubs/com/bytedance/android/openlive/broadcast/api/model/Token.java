// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the account's access token.
package com.bytedance.android.openlive.broadcast.api.model;

public class Token {
    public String accessToken;
    public long expiresIn;
}
