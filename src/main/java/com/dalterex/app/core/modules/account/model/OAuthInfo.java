package com.dalterex.app.core.modules.account.model;

/**
 * A third-party sign-in grant: the platform's app id, the source name and the one-time code the
 * platform handed back (the secret is the server's, so the app leaves it empty).
 */
public class OAuthInfo {
    public String appid;
    public String secret;
    public String source;
    public String accessCode;
}
