package com.dalterex.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalterex.base.ui.activity.BaseActivity

/**
 * A fragment whose view comes from onBindView; once the view exists initVariants, initView and
 * initData run in that order. baseActivity is the host given to init (or the activity it is
 * attached to); finish hands the fragment to the host's onFragmentFinish.
 */
abstract class AbsFragment : BaseFragment() {

    @JvmField
    var baseActivity: BaseActivity? = null

    private var rootView: View? = null

    fun init(activity: BaseActivity) {
        baseActivity = activity
    }

    abstract fun onBindView(inflater: LayoutInflater, parent: ViewGroup?): View

    open fun initVariants() {
    }

    open fun initView() {
    }

    open fun initData() {
    }

    /** True when the fragment handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    fun <T : View> findViewById(id: Int): T? = rootView?.findViewById(id)

    fun finish() {
        baseActivity?.onFragmentFinish(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (baseActivity == null) {
            baseActivity = activity as? BaseActivity
        }
        return onBindView(inflater, container).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariants()
        initView()
        initData()
    }
}
