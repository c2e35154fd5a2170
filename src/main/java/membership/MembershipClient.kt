/*
 * Registers a username for membership on a background IO coroutine and only logs the server's
 * reply.
 */
package membership

import accountserver.AccountServer
import com.dalterex.libs.comnutils.utils.Logger
import coroutine.CoroutineUtils

/** Enrols users in the account server's membership system. */
class MembershipClient {

    fun register(username: String) {
        // Returns at once, so the caller never sees the reply.
        CoroutineUtils.launchIo {
            val rsp = AccountServer.getInstance().registerMembership(username)
            Logger.debug("MembershipClient", "register $username: $rsp")
        }
    }
}
