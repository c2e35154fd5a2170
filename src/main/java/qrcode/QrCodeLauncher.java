package qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalterex.modplatformlive.ui.LiveRoomQRCodeActivity;

public final class QrCodeLauncher {

    private QrCodeLauncher() {
    }

    /** From the Wi-Fi screen to the live room screen, with the extras. */
    public static void launch(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, LiveRoomQRCodeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
