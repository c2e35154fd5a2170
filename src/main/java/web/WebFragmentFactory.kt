package web

import androidx.fragment.app.Fragment
import com.dalterex.web.ui.WebFragment

/**
 * Makes the app's web page fragments.
 */
object WebFragmentFactory {

    /** A web fragment that shows url. */
    @JvmStatic
    fun create(url: String): Fragment = WebFragment.newInstance(url)
}
