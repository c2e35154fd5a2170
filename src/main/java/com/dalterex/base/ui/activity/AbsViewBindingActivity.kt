package com.dalterex.base.ui.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens built on a view binding: inflates the binding named by the generic type (first,
 * so that it is there in every later callback) and runs the screen's hooks in order. The argument hooks (readArguments, loadIntentData, initData)
 * close the screen when one returns false; then initView, setupObservers, initListener,
 * setupVideoPlayer, initAfterLaunch and loadData run.
 */
abstract class AbsViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var binding: VB
        private set

    /** The binding, under the other name the screens use. */
    val mView: VB get() = binding

    val context: Context get() = this

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        val extras = intent?.extras
        if (!readArguments(extras) || !loadIntentData(extras) || !initData(savedInstanceState)) {
            finish()
            return
        }
        setContentView(binding.root)
        getTitleText().takeIf { it.isNotEmpty() }?.let { title = it }
        initView()
        setupObservers()
        initListener()
        setupVideoPlayer()
        initAfterLaunch()
        loadData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val arg = generic.actualTypeArguments.firstOrNull {
                    it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                }
                if (arg != null) {
                    return (arg as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, inflater) as VB
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("$TAG names no ViewBinding type")
    }

    open fun getTitleText(): String = ""

    open fun readArguments(bundle: Bundle?): Boolean = true

    open fun loadIntentData(bundle: Bundle?): Boolean = true

    open fun initData(savedInstanceState: Bundle?): Boolean = true

    open fun initView() {
    }

    open fun setupObservers() {
    }

    open fun initListener() {
    }

    open fun setupVideoPlayer() {
    }

    open fun initAfterLaunch() {
    }

    open fun loadData() {
    }

    fun hostContext(): Context = this

    fun showToast(resId: Int) = showToastMsg(getString(resId))

    fun showToastRes(resId: Int) = showToastMsg(getString(resId))

    fun showToastMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
    }

    /** Shows a spinner over the screen; awaitTaskId names the task the screen waits for. */
    fun showLoading(awaitTaskId: Int) {
        if (loadingDialog?.isShowing == true || isFinishing) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@AbsViewBindingActivity))
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Status-bar colour and whether its icons are dark. */
    fun setStatusBar(color: Int, darkIcons: Boolean) {
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    fun setStatusBarStyle(color: Int, darkIcons: Boolean) = setStatusBar(color, darkIcons)

    fun closePage() {
        finish()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
