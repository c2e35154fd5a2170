/*
 * Wraps another FragmentFactory, delegating every instantiation to it and passing any
 * NavHostFragment it returns to ReportHelper before handing it back.
 */
package androidx.fragment.app

import androidx.navigation.fragment.NavHostFragment

internal class FragmentFactoryProxy(private val factory: FragmentFactory) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragment: Fragment = factory.instantiate(classLoader, className)
        if (fragment is NavHostFragment) {
            ReportHelper.setupReportFragmentManager(fragment)
        }
        return fragment
    }
}
