package com.dalterex.app.core;

/**
 * The account system the app signs in to; isWechat tells whether WeChat sign-in is offered.
 */
public enum AccountType {
    domestic(true),
    overseas(false);

    public final boolean isWechat;

    AccountType(boolean isWechat) {
        this.isWechat = isWechat;
    }
}
