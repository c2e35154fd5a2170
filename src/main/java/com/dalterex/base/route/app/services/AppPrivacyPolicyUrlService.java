/*
 * Supplies four policy and agreement URLs as strings, each resolved with a Context.
 */
package com.dalterex.base.route.app.services;

import android.content.Context;

public interface AppPrivacyPolicyUrlService {
    String getUserAgreementUrl(Context context);
    String getPrivacyPolicyUrl(Context context);
    String getPartyInformationSharUrl(Context context);
    String getPersonalCollectionListUrl(Context context);
}
