/*
 * Receives the steps of a payment flow: the UserOrder on order creation and on success, plus
 * error, cancel and paid notices.
 */
package com.dalterex.app.core.libs.pay.listener;

import com.dalterex.app.core.modules.netdev.model.UserOrder;

public interface PayCallback {
    void onSuccess(UserOrder payAction);

    void onCreateOrderSuccess(UserOrder payAction);

    /**
     * The inline numbering matches PayConstant's CODE_PAY_* values.
     */
    void onError(int code);//0:ok,1:lowlever,2:param error,3:pay fail,4:unknown

    void onCancel();

    void onPaySuccess();
}
