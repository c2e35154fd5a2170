/*
 * Shows the online support web page inside this tab, adding the current locale to the URL as the
 * lang query parameter. The first time the tab appears, it creates a web fragment and puts it in
 * the content container. Each later appearance reuses that fragment and posts the new URL on the
 * event bus instead of adding another fragment.
 */
package com.dalterex.app.custom.seemopen

import androidx.fragment.app.Fragment
import com.dalterex.app.R
import com.dalterex.app.core.fw.msg.ConfigEBusMsg
import com.dalterex.app.core.modules.base.service.ConfigMgr
import com.dalterex.app.databinding.FragmentSupportWebBinding
import com.dalterex.base.ui.fragment.AbsViewBindingFragment
import com.dalterex.web.ui.WebFragment
import org.greenrobot.eventbus.EventBus
import web.WebFragmentFactory

/**
 * 在线支持-web
 */
class SupportWebTabFragment : AbsViewBindingFragment<FragmentSupportWebBinding>() {

    companion object {
        const val SUPPORT_WEB_URL = "https://support.vendor.example"
    }

    var webFragment: WebFragment? = null

    override fun onTabFragmentAppear() {
        super.onTabFragmentAppear()

        // The locale is formatted as language_country, so language "zh" and country "CN" give
        // "zh_CN"; when no locale is set, it falls back to "en_US".
        val language = ConfigMgr.appInfo.curLocale?.let { "${it.language}_${it.country}" } ?: "en_US"
        if (webFragment == null) {
            val fragment: Fragment = WebFragmentFactory.create("$SUPPORT_WEB_URL?lang=${language}")
            // Keeping this reference is what sends later appearances to the event-bus branch
            // instead of stacking a second fragment.
            webFragment = fragment as WebFragment
            childFragmentManager.beginTransaction()
                .replace(R.id.dalterex_content_fl, fragment)
                .commit()
        } else {
            // 已有页面时通过消息总线通知加载新地址
            EventBus.getDefault().post(ConfigEBusMsg(1, "$SUPPORT_WEB_URL?lang=${language}"))
        }

    }

}
