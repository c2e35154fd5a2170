/*
 * Keeps one process-wide instance that stores account, token, user info and a token-invalid
 * callback, and forwards init and uninit to registered lifecycle observers. Each getter returns
 * the value last given to its setter, or null if none was set. init must run before the rest of
 * the module is used. It stores the application context, runs the initializers in a fixed order,
 * notifies observers, then starts the activation, config and user-info jobs.
 */
package com.baidu.netdisk

import android.content.Context

import androidx.annotation.Keep

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.ActiveJob
import com.baidu.netdisk.base.AppInitializer
import com.baidu.netdisk.base.provider.NetdiskProviderProxy
import com.baidu.netdisk.config.ConfigJob
import com.baidu.netdisk.external.operation.ApaasLifecycleObserver
import com.baidu.netdisk.external.operation.IApaasBase
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog
import com.baidu.netdisk.kernel.initApplication
import com.baidu.netdisk.model.Account
import com.baidu.netdisk.model.AccountTokenInfo
import com.baidu.netdisk.model.UserInfo
import com.baidu.netdisk.network.okhttp.IProxyNetdiskHttpClient
import com.baidu.netdisk.network.okhttp.NetworkExecutorHelper
import com.baidu.netdisk.network.util.NetworkInitConfig
import com.baidu.netdisk.userinfo.UserInfoConfig
import com.baidu.netdisk.userinfo.UserInfoJob
import com.baidu.netdisk.utils.UtilsInitializer

import java.util.ArrayList

@Keep
class ApaasBase private constructor() : ApaasLifecycleObserver, IApaasBase {

    /**
     * Read and written only while holding the Account class lock.
     */
    @Volatile
    private var accountInfo: Account? = null

    @Volatile
    private var accountTokenInfo: AccountTokenInfo? = null

    /**
     * Guarded by this instance's monitor, not by a class lock like the other fields.
     */
    @Volatile
    private var invalidCallback: ITransmitterCallBack<AccountTokenInfo>? = null

    @Volatile
    private var userInfo: UserInfo? = null

    /**
     * Lets init and uninit run their bodies only when the state actually changes.
     */
    @Volatile
    private var isInitial: Boolean = false
    /**
     * Observers are notified in registration order. An observer added after init is not told about
     * that earlier init.
     */
    val apaasLifecycleObservers = ArrayList<ApaasLifecycleObserver>()

    @Keep
    companion object {
        // The SYNCHRONIZED lazy mode makes the first access from any thread create the only
        // instance.
        val instance: ApaasBase by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ApaasBase() }
    }

    override fun getAccountInfo(): Account? {
        synchronized(Account::class.java) {
            return accountInfo
        }
    }

    override fun getToken(): AccountTokenInfo? {
        synchronized(AccountTokenInfo::class.java) {
            return accountTokenInfo
        }
    }

    override fun getTokenInvalidCallback(): ITransmitterCallBack<AccountTokenInfo>? {
        synchronized(this) {
            return invalidCallback
        }
    }

    override fun getUserInfo(): UserInfo? {
        synchronized(UserInfo::class.java) {
            return userInfo
        }
    }

    override fun init(context: Context) {
        NetDiskLog.d("ApaasBase", "【Upload-Interface】 init")
        if (isInitial) return
        // Set before the initializers run, so a repeated call returns early.
        isInitial = true
        BaseApplication.mContext = context.applicationContext
        initApplication(BaseApplication.mContext)
        AppInitializer.init(BaseApplication.mContext, true)
        UtilsInitializer.init(BaseApplication.mContext)
        NetworkInitConfig.init(BaseApplication.mContext)
        NetdiskProviderProxy.getInstance().initNetdisklProvider()
        // Observers receive the context as passed in, while the initializers use the application
        // context.
        apaasLifecycleObservers.map {
            it.init(context)
        }
        // Each job is built by the lambda from the bundle and receiver that ServiceHelper
        // supplies. Only the user-info job is given a config object.
        ServiceHelper().execute(BaseApplication.mContext, null, null) { bundle, receiver ->
            ActiveJob(bundle, receiver)
        }
        //配置
        ServiceHelper().execute(BaseApplication.mContext, null, null) { bundle, receiver ->
            ConfigJob(bundle, receiver)
        }
        ServiceHelper().execute(BaseApplication.mContext, null, UserInfoConfig()) { bundle, receiver ->
            UserInfoJob(bundle, receiver)
        }
    }


    override fun registerLifecycleObserver(observer: ApaasLifecycleObserver) {
        NetDiskLog.d("ApaasBase", "【Upload-Interface】 registerLifecycleObserver")
        apaasLifecycleObservers.add(observer)
    }

    override fun setAccountInfo(account: Account) {
        // The account utility is updated before the new account is stored under the lock.
        AccountUtils.getInstance().updateUserInfo(account.thirdID, "budss")
        synchronized(Account::class.java) {
            accountInfo = account
        }
    }

    override fun setNetworkClient(client: IProxyNetdiskHttpClient) {
        NetDiskLog.d("ApaasBase", "【Upload-Interface】 init initNetwork")
        NetworkExecutorHelper.getInstance().setHttpClient(client)
    }

    /**
     * Passing null clears the stored token.
     */
    override fun setToken(tokenInfo: AccountTokenInfo?) {
        synchronized(AccountTokenInfo::class.java) {
            accountTokenInfo = tokenInfo
        }
    }

    override fun setTokenInvalidCallback(callback: ITransmitterCallBack<AccountTokenInfo>) {
        synchronized(this) {
            invalidCallback = callback
        }
    }

    override fun setUserInfo(userInfo: UserInfo) {
        synchronized(UserInfo::class.java) {
            this.userInfo = userInfo
        }
    }

    override fun uninit() {
        NetDiskLog.d("ApaasBase", "【Upload-Interface】 uninit")
        if (!isInitial) return
        isInitial = false
        // The observer list is not cleared, so a later init notifies the same observers again.
        apaasLifecycleObservers.map {
            it.uninit()
        }
    }
}
