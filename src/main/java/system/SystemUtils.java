package system;

import android.content.Context;
import android.content.res.Configuration;

/** System state checks. */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
