/*
 * Exposes ReviewServices through ServiceAnno and passes launchReviewFlow straight to
 * ReviewManager.launchReview with the caller's activity.
 */
package com.dalterex.modreview.route.services

import reviewflow.ReviewManager
import android.app.Activity
import com.xiaojinzi.component.anno.ServiceAnno
import com.dalterex.base.route.modreview.services.ReviewServices

@ServiceAnno(ReviewServices::class)
class ReviewServicesImpl : ReviewServices {

    override fun launchReviewFlow(activity: Activity) {
        ReviewManager.launchReview(activity)
    }

}
