package com.dalterex.web.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.dalterex.app.core.fw.msg.ConfigEBusMsg
import com.dalterex.base.fw.web.controller.CommonWebViewController
import com.dalterex.base.fw.web.controller.WebStatusCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows a web page (argument "url") in a WebView run by MyWebViewClient. While its view exists it
 * loads the URL of each ConfigEBusMsg 1 posted on the default EventBus.
 */
class WebFragment : Fragment(), CommonWebViewController, MyWebViewClient.WebViewPageListener {

    companion object {
        const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(url: String): WebFragment = WebFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }

    var webView: WebView? = null
        private set
    private var webStatusCallback: WebStatusCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = MyWebViewClient(requireContext(), this)
        view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                webStatusCallback?.onReceivedTitle(title ?: "")
            }
        }
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.getString(ARG_URL)?.let { webView?.loadUrl(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigMsg(msg: ConfigEBusMsg<*>) {
        val url = msg.data
        if (msg.msgId == 1 && url is String) {
            webView?.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun goBack(): Boolean {
        val view = webView ?: return false
        if (view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }

    override fun reload() {
        webView?.reload()
    }

    override fun setWebStatusCallback(webStatusCallback: WebStatusCallback?) {
        this.webStatusCallback = webStatusCallback
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        webStatusCallback?.onError()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        webStatusCallback?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        webStatusCallback?.onPageFinished(url)
    }
}
