package com.dalterex.base.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens built on a view binding: inflates the binding named by the generic type
 * (its static inflate(LayoutInflater); first, so that later callbacks such as onDestroy have it)
 * and runs the screen's hooks in order. The argument hooks (readArguments, loadIntentData, initData(Bundle?)) close the screen when one returns false; then
 * the binding's root is shown, initParams (false closes the screen), initView, initObserver,
 * setupObservers, initListener, setupVideoPlayer, initData, initAfterLaunch and loadData run.
 */
abstract class AbsViewBindingActivity<VB : ViewBinding> : AbsActionbarActivity() {

    lateinit var binding: VB

    /** The binding, under the other name the screens use. */
    val mView: VB get() = binding

    val context: Context get() = this

    val tag: String
        get() = TAG

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        val extras = intent?.extras
        if (!readArguments(extras) || !loadIntentData(extras) || !initData(savedInstanceState)) {
            finish()
            return
        }
        setContentView(binding.root)
        if (!initParams(savedInstanceState)) {
            finish()
            return
        }
        initView()
        initObserver()
        setupObservers()
        initListener()
        setupVideoPlayer()
        initData()
        initAfterLaunch()
        loadData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val arg = generic.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                if (arg != null) {
                    return (arg as Class<*>).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("$TAG names no ViewBinding type")
    }

    open fun readArguments(bundle: Bundle?): Boolean = true

    open fun loadIntentData(bundle: Bundle?): Boolean = true

    open fun initData(savedInstanceState: Bundle?): Boolean = true

    open fun initParams(savedInstanceState: Bundle?): Boolean = true

    open fun initView() {
    }

    open fun initObserver() {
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

    fun getActivityContext(): Context = this

    fun getHostActivity(): Activity = this

    fun hostContext(): Context = this

    fun showToast(resId: Int) = showToastMsg(getString(resId))

    fun showToastRes(resId: Int) = showToastMsg(getString(resId))

    fun showToastMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
    }

    /** Status-bar colour and whether its icons are dark. */
    fun setStatusBar(color: Int, darkIcons: Boolean) = setStatusBarStyle(color, darkIcons)

    fun closePage() {
        finish()
    }
}
