/*
 * Holds the parameters for a Baidu authorization request: which authorization path to use, chosen
 * from three char constants, and a state string passed through the SDK.
 */
package com.baidu.oauth.sdk.dto;

import sdk.core.base.api.keep.NoProguard;

/**
 * 描述：百度授权参数实体
 */
public class BdOauthDTO implements NoProguard {

    public static  final char OAUTH_TYPE_BOTH = '\0';
    public static final char OAUTH_TYPE_SSO = '\001';
    public static final char OAUTH_TYPE_WEB = '\002';

    /**
     * Defaults to '\0', the same value as OAUTH_TYPE_BOTH, so an untouched DTO asks for both
     * paths.
     */
    public char oauthType = OAUTH_TYPE_BOTH;

    // sdk 授权参数
    public String state;

}
