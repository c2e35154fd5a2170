package config

import android.net.Uri
import com.dalterex.base.ui.MyApplication
import com.dalterex.modbaidupan.R

/**
 * The app's Baidu OAuth registration (string resources baidu_oauth_*), and where its token and upload calls go:
 * the code's own scheme and host unless the system property "baidu.api.base" (e.g. http://127.0.0.1:8080)
 * names another, such as a stand-in server on this machine.
 */
object OauthConfig {

    @JvmStatic
    fun clientId(): String = MyApplication.getAppContext().getString(R.string.baidu_oauth_client_id)

    @JvmStatic
    fun clientSecret(): String = MyApplication.getAppContext().getString(R.string.baidu_oauth_client_secret)

    @JvmStatic
    fun redirectUri(): String = MyApplication.getAppContext().getString(R.string.baidu_oauth_redirect_uri)

    @JvmStatic
    fun scheme(default: String): String = base()?.scheme ?: default

    @JvmStatic
    fun authority(default: String): String = base()?.encodedAuthority ?: default

    private fun base(): Uri? = System.getProperty("baidu.api.base")?.let { Uri.parse(it) }
}
