/*
 * Checks two bottom popups under Robolectric, each against a plain activity built for the test.
 * The speed test drives the PlaySpeedView inside the speed popup in two ways, by preset taps and
 * by direct seek bar moves. After each step it reads back the bar's progress, the speed label and
 * the last speed the listener reported, then confirms to dismiss the popup. The judge-edit test
 * gives the text popup an ordered rule map and checks three things: confirm shows the first
 * failing rule's message, editing clears it, and only text that passes every rule reaches the
 * confirm listener.
 */
package com.dalterex.modeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalterex.base.widget.player.PlaySpeedView;
import com.dalterex.modeditor.widget.popup.JudgeEditBottomPopup;
import com.dalterex.modeditor.widget.speed.VideoEditSpeedSelectPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import viewmodel.SpeedViewModel;

@RunWith(RobolectricTestRunner.class)
public class EditorPopupsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void speedPickerMapsPresetsAndDragToSpeeds() {
        VideoEditSpeedSelectPopup popup = new VideoEditSpeedSelectPopup(activity, new SpeedViewModel());
        popup.show();
        assertTrue(popup.isShow());
        PlaySpeedView speedView = popup.findViewById(R.id.speed_view);
        List<Float> heard = new ArrayList<>();
        // Every reported speed is appended, so the last element is always the most recent value.
        speedView.setOnSpeedChangedListener(heard::add);
        TextView label = speedView.findViewById(R.id.tv_speed);
        SeekBar bar = speedView.findViewById(R.id.seekbar);

        speedView.findViewById(R.id.tv_speed_200).performClick();
        // The asserted pairs pin the view's progress-to-speed mapping: 0 gives 0.25, 150 gives
        // 0.62, 400 gives 2.0 and 600 gives 4.0. These points do not lie on one straight line, so
        // a change to the mapping shows up here.
        assertEquals(400, bar.getProgress());
        assertEquals("2.0", label.getText().toString());
        assertEquals(2.0f, heard.get(heard.size() - 1), 0f);
        speedView.findViewById(R.id.tv_speed_25).performClick();
        assertEquals(0, bar.getProgress());
        assertEquals("0.25", label.getText().toString());

        // Progress set from code, not by a drag, still has to update the label and notify the
        // listener.
        bar.setProgress(150);
        assertEquals("0.62", label.getText().toString());
        bar.setProgress(600);
        assertEquals(4.0f, heard.get(heard.size() - 1), 0f);

        popup.findViewById(R.id.btn_confirm).performClick();
        assertFalse(popup.isShow());
    }

    @Test
    public void judgeEditShowsFirstFailingRuleAndPassesValidText() {
        List<String> confirmed = new ArrayList<>();
        Map<Function1<String, Boolean>, String> rules = new LinkedHashMap<>();
        // A rule returns true when the text breaks it. "  " breaks only the first rule, and
        // "abcdef" breaks only the second, because it is longer than 3 characters.
        rules.put(s -> s.trim().isEmpty(), "empty");
        rules.put(s -> s.length() > 3, "too long");
        JudgeEditBottomPopup popup = new JudgeEditBottomPopup(activity)
                .setTitleText("Sign").setInputContent("  ").setJudgeRules(rules)
                .setOnConfirmListener(t -> { confirmed.add(t); return kotlin.Unit.INSTANCE; });
        popup.show();
        EditText input = popup.findViewById(R.id.bnet_input);
        TextView error = popup.findViewById(R.id.tv_error_msg);

        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("empty", error.getText().toString());
        assertTrue(popup.isShow());

        input.setText("abcdef");
        // Editing the input clears the shown error before any new confirm.
        assertEquals("", error.getText().toString());
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("too long", error.getText().toString());

        input.setText("abc");
        popup.findViewById(R.id.tv_confirm).performClick();
        // Runs pending main-looper tasks first, so the check sees the listener's single call with
        // "abc" and the closed popup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("abc"), confirmed);
        assertFalse(popup.isShow());
    }
}
