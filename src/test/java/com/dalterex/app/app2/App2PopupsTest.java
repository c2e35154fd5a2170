/*
 * Shows two popups on a plain Activity and reads back what their content views hold. The voice
 * command popup is fed a JSON file written to the path PathHelper gives for a device id. The
 * disconnect guide is advanced on the main looper's clock to follow its countdown.
 */
package com.dalterex.app.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.app.R;
import com.dalterex.app.custom.gkugo.CarDisConnectGuidePopup;
import com.dalterex.app.custom.gkugo.VoiceCommandsPopup;

import helper.PathHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class App2PopupsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void voiceCommandsPopupRendersKnownSectionsInOrder() throws Exception {
        File file = new File(PathHelper.getVoiceCommandFilePath("dev-1"));
        // The parent folder may not exist in the test's file system, and Files.write does not
        // create it.
        file.getParentFile().mkdirs();
        // The file lists audio first and carries an unknown "other" section. The asserted layout
        // therefore proves that sections follow a fixed order (Recording, View, Audio) and that
        // the unknown key is dropped.
        Files.write(file.toPath(), ("[{\"audio\":[\"mute\"],\"other\":[\"x\"]},"
                + "{\"record\":[\"start recording\",\"stop recording\"]},{\"view\":[\"front camera\"]}]")
                .getBytes(StandardCharsets.UTF_8));
        VoiceCommandsPopup popup = new VoiceCommandsPopup(activity, "dev-1");
        popup.show();
        LinearLayout content = popup.popupImplView.findViewById(R.id.ll_content);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Children that are not TextViews, the section dividers, are recorded as "--" so their
            // positions are checked too.
            shown.add(child instanceof TextView ? ((TextView) child).getText().toString() : "--");
        }
        assertEquals(List.of("Recording", "start recording", "stop recording", "--", "View", "front camera",
                "--", "Audio", "mute"), shown);
        popup.popupImplView.findViewById(R.id.iv_close).performClick();
        assertTrue(popup.isDismiss());
    }

    @Test
    public void carDisconnectGuideShowsCloseAfterCountdown() {
        CarDisConnectGuidePopup popup = new CarDisConnectGuidePopup(activity);
        popup.show();
        ShadowLooper.idleMainLooper();
        TextView time = popup.popupImplView.findViewById(R.id.tv_time_close);
        View close = popup.popupImplView.findViewById(R.id.iv_close);
        // Right after show, the countdown reads 3s and the close button is hidden.
        assertEquals("3s", time.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("2s", time.getText().toString());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("1s", time.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // Each one-second step drops the count by one. 1100 ms after "1s", 3.1 s after showing,
        // the countdown is gone and close is shown.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, time.getVisibility());
        close.performClick();
        assertTrue(popup.isDismiss());
    }
}
