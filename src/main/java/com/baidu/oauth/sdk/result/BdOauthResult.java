/*
 * Carries the outcome of a Baidu authorization as a code and state pair on top of OauthResult,
 * exposed both as public fields and through plain getters and setters.
 */
package com.baidu.oauth.sdk.result;

import sdk.core.base.api.keep.NoProguard;

/**
 * 描述：百度授权结果
 */
public class BdOauthResult extends OauthResult implements NoProguard {

    /**
     * Public and writable directly, so the getters return null until something assigns these
     * fields.
     */
    public String code;

    public String state;

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }
}
