/*
 * Declares one operation that starts a review flow from a given Activity.
 */
package com.dalterex.base.route.modreview.services;

import android.app.Activity;

public interface ReviewServices {

    void launchReviewFlow(Activity activity);
}
