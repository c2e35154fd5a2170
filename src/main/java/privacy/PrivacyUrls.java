package privacy;

import android.content.Context;

import com.dalterex.base.R;

/** The addresses of the app's user agreement and privacy policy. */
public final class PrivacyUrls {

    private PrivacyUrls() {
    }

    public static String userAgreementUrl(Context context) {
        return context.getString(R.string.link_user_agreement);
    }

    public static String privacyPolicyUrl(Context context) {
        return context.getString(R.string.link_privacy_policy);
    }
}
