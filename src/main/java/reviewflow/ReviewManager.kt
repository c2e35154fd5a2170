package reviewflow

import android.app.Activity
import com.dalterex.libs.comnutils.utils.Logger
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Starts Google Play's in-app review: asks the store for a review flow, then launches it over the
 * caller's activity. When the store cannot give one (no Play Store, quota used), the failure is
 * logged and the app goes on.
 */
object ReviewManager {

    private const val TAG = "ReviewManager"

    @JvmStatic
    fun launchReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (!request.isSuccessful) {
                Logger.error(TAG, "requestReviewFlow failed: ${request.exception}")
                return@addOnCompleteListener
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return@addOnCompleteListener
            }
            manager.launchReviewFlow(activity, request.result).addOnCompleteListener {
                Logger.info(TAG, "review flow finished")
            }
        }
    }
}
