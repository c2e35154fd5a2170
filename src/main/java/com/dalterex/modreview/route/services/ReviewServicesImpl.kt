package com.dalterex.modreview.route.services

import reviewflow.ReviewManager
import android.app.Activity
import com.xiaojinzi.component.anno.ServiceAnno
import reviewapi.IReviewService

@ServiceAnno(IReviewService::class)
class ReviewServicesImpl : IReviewService {

    /**
     * Delegates directly with the caller's activity. No state is kept here.
     */
    override fun launchReviewFlow(activity: Activity) {
        ReviewManager.launchReview(activity)
    }

}
