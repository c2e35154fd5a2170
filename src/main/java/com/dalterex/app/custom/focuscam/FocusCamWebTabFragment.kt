/*
 * Tab that shows a web page at GOODS_WEB_URL. On each appearance with no controller held, it
 * places a freshly created web fragment into R.id.container. Otherwise it posts a ConfigEBusMsg
 * carrying 1 and that URL on the default EventBus.
 */
package com.dalterex.app.custom.focuscam

import androidx.fragment.app.Fragment
import com.dalterex.app.R
import com.dalterex.app.core.fw.msg.ConfigEBusMsg
import com.dalterex.app.databinding.FragmentStoreWebBinding
import com.dalterex.base.fw.web.controller.CommonWebViewController
import com.dalterex.base.ui.fragment.AbsViewBindingFragment
import org.greenrobot.eventbus.EventBus
import web.WebFragmentFactory

class FocusCamWebTabFragment : AbsViewBindingFragment<FragmentStoreWebBinding>() {

	companion object {
		const val GOODS_WEB_URL = "https://shop.example/"
	}

	private var webViewController: CommonWebViewController? = null

	override fun onTabFragmentAppear() {
		super.onTabFragmentAppear()

		if (webViewController == null) {
			val fragment: Fragment = WebFragmentFactory.create(GOODS_WEB_URL)
			webViewController = fragment as CommonWebViewController
			childFragmentManager.beginTransaction()
				.replace(R.id.container, fragment)
				.commit()

		} else {
			EventBus.getDefault().post(ConfigEBusMsg(1, GOODS_WEB_URL))
		}
	}
}
