package com.dalterex.base.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens built on a view binding: inflates the binding named by the generic type
 * (its static inflate(LayoutInflater)), shows its root, then calls initParams, initView,
 * initObserver, initListener and initData in that order. initParams returning false closes the
 * screen before the other hooks run.
 */
abstract class AbsViewBindingActivity<VB : ViewBinding> : AbsActionbarActivity() {

    lateinit var binding: VB

    val tag: String
        get() = TAG

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        if (!initParams(savedInstanceState)) {
            finish()
            return
        }
        initView()
        initObserver()
        initListener()
        initData()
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

    open fun initParams(savedInstanceState: Bundle?): Boolean = true

    open fun initView() {
    }

    open fun initObserver() {
    }

    open fun initListener() {
    }

    open fun initData() {
    }

    fun getContext(): Context = this

    fun getActivityContext(): Context = this

    fun getHostActivity(): Activity = this
}
