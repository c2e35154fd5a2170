package com.dalterex.app.core.modules.account.model;

/**
 * A third-party sign-in grant: the platform's app id and secret, the source name and the one-time
 * code the platform handed back.
 */
public class OAuthInfo {
    public String appid;
    public String secret;
    public String source;
    public String accessCode;
}
