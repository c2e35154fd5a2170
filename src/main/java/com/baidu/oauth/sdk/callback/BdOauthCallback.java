/*
 * Base Baidu authorization callback typed to BdOauthResult; onStart and onFinish have empty
 * bodies, so subclasses override only the methods they need.
 */
package com.baidu.oauth.sdk.callback;

import sdk.core.base.api.keep.NoProguard;

import com.baidu.oauth.sdk.result.BdOauthResult;

/**
 * 描述：百度授权回调
 */
public abstract class BdOauthCallback implements OauthCallback<BdOauthResult>, NoProguard {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
