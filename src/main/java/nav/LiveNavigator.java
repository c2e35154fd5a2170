package nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalterex.modplatformlive.ui.PairWifiActivity;

public final class LiveNavigator {

    private LiveNavigator() {
    }

    /** From the platform list to the Wi-Fi screen, with the list's extras. */
    public static void toNextStep(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, PairWifiActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
