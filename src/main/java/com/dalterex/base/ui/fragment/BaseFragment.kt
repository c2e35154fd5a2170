package com.dalterex.base.ui.fragment

import androidx.fragment.app.Fragment

/** Base of the app's fragments that a host activity closes through onFragmentFinish. */
open class BaseFragment : Fragment()
