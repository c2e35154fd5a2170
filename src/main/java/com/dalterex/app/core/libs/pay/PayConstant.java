/*
 * Shared int constants for payments: the TYPE_* values identify the payment channel and the CODE_*
 * values classify a payment result. The two groups overlap (0 is both TYPE_WECHAT and
 * CODE_PAY_OK), so a value only means something together with the group it came from.
 */
package com.dalterex.app.core.libs.pay;

public interface PayConstant {

    /**
     * 支付方式-类型, 指的是实际参与第三方支付的支付方式，当需要零元支付的时候，此值为-1
     */
    int TYPE_ZERO_PAY = -1;
    /**
     * 支付方式-类型, 微信支付
     */
    int TYPE_WECHAT = 0;
    /**
     * 支付方式-类型, 支付宝支付
     */
    int TYPE_ALI = 1;
    /**
     * 支付方式-类型, Google Billing in-App 支付
     */
    int TYPE_GOOGLE_BILLING = 2;

    /**
     * 支付结果通知 -- 支付成功
     */
    int CODE_PAY_OK = 0;
    /**
     * 支付结果通知 -- 无网络，或网络延迟
     */
    int CODE_PAY_NO_OR_LOW = 1;
    /**
     * 支付结果通知 -- 支付参数缺失
     */
    int CODE_PAY_PARAMS_ERROR = 2;
    /**
     * 支付结果通知 -- -支付失败
     */
    int CODE_PAY_FAIL = 3;

    /**
     * 支付结果通知 -- 网络异常，支付状态未知
     */
    int CODE_PAY_STATUS_UNKNOWN = 4;


    /**
     * 支付结果通知 -- 未连接服务器，支付状态未知
     */
    int CODE_PAY_NO_CONNECT_SERVICE = 5;

}
