package utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * The data object a screen is opened with, carried in its intent under KEY_DATA.
 */
public final class IntentUtils {

    public static final String KEY_DATA = "extra_data";

    private IntentUtils() {
    }

    public static Serializable getIntentData(Activity activity) {
        Intent intent = activity.getIntent();
        return intent == null ? null : intent.getSerializableExtra(KEY_DATA);
    }
}
