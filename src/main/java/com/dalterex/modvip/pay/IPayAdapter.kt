/*
 * Contract for a payment backend: start a purchase, decorate sale packets, and sync a user's
 * purchases.
 */
package com.dalterex.modvip.pay

import android.content.Context

import com.dalterex.app.core.libs.pay.listener.PayCallback
import com.dalterex.app.core.modules.netdev.model.SalePacket

interface IPayAdapter {
    fun pay(context: Context, payType: Int, salePacket: SalePacket, callback: PayCallback)

    /**
     * Suspending, so callers must use a coroutine or another suspend function.
     */
    suspend fun decorSalePacket(list: List<SalePacket>): List<SalePacket>

    fun syncPurchasesToServer(username: String)
}
