/*
 * Finds the binding class by walking up the subclass's generic superclasses and calls its static
 * three-argument inflate by reflection, unattached to the container. The binding exists only from
 * onCreateView to onDestroyView. onTabFragmentAppear runs from onViewCreated when the fragment is
 * already the visible tab, and from setUserVisibleHint only while the binding exists. A hint given
 * before the view is built is therefore caught up in onViewCreated.
 */
package com.dalterex.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dalterex.base.ui.activity.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's fragments: inflates the binding named by the generic type, then calls
 * initVariants and initView. onTabFragmentAppear runs each time the fragment becomes the visible
 * tab (the tab pager's setUserVisibleHint(true)) once its view exists.
 */
abstract class AbsViewBindingFragment<VB : ViewBinding> : Fragment() {

    @JvmField
    val TAG: String = javaClass.simpleName

    /** Null before onCreateView and after onDestroyView. */
    var binding: VB? = null

    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding?.root
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // Starts at the runtime class, so a deeper subclass still finds VB. For example, with
        // class A : AbsViewBindingFragment<FooBinding>() and class B : A(), B's generic superclass
        // is plain A, so the walk moves to A, whose superclass names FooBinding.
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                // Only a type argument that is a concrete class implementing ViewBinding counts; a
                // type variable such as VB itself is skipped.
                val arg = generic.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                if (arg != null) {
                    val inflate = (arg as Class<*>).getMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                    )
                    // The receiver is null because inflate is static. Passing false leaves
                    // attaching the view to the fragment manager.
                    return inflate.invoke(null, inflater, container, false) as VB
                }
            }
            type = type.superclass
        }
        // Reached when no superclass names a concrete binding class, e.g. a subclass that is
        // itself still generic in VB.
        throw IllegalStateException("$TAG names no ViewBinding type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariants()
        initView()
        @Suppress("DEPRECATION")
        if (userVisibleHint) {
            onTabFragmentAppear()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        // binding is non-null only between onCreateView and onDestroyView, so an earlier hint is
        // left to the check in onViewCreated.
        if (isVisibleToUser && binding != null) {
            onTabFragmentAppear()
        }
    }

    open fun initVariants() {
    }

    open fun initView() {
    }

    /** The fragment became the visible tab; its view exists. */
    open fun onTabFragmentAppear() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view hierarchy while it has no view, e.g.
        // on the back stack.
        binding = null
    }
}
