/*
 * Drives three dialogs on a plain Activity: it shows each one, changes its state through its own
 * methods, taps its views and records what its callback or listener receives in a list. The
 * asserted list therefore fixes both the values and their order.
 */
package com.dalterex.app.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalterex.app.R;
import com.dalterex.app.ui.custom.tutk.widget.ModeSelectDialog;
import com.dalterex.app.ui.custom.tutk.widget.SetPageParamSelectDialog;
import com.dalterex.app.ui.widget.dialogs.BottomPopupDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class App2DialogsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up host
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void modeDialogShowsTheGroupAndAnswersTheTappedMode() {
        ModeSelectDialog dialog = new ModeSelectDialog(activity, 0);
        List<Integer> answers = new ArrayList<>();
        dialog.setCallback(answers::add);
        dialog.show();
        // Per the assertions, updateLayout(false, 5) hides layout0, shows layout5 and colours
        // label5 as selected, while label4 keeps the normal colour.
        dialog.updateLayout(false, 5);
        assertEquals(View.GONE, dialog.layout0.getVisibility());
        assertEquals(View.VISIBLE, dialog.layout5.getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.mode_select_text_selected), dialog.label5.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.mode_select_text_normal), dialog.label4.getCurrentTextColor());
        dialog.button5.performClick();
        // Calling updateLayout(true, 2) swaps which layout is shown: layout2 appears and layout5
        // goes away.
        dialog.updateLayout(true, 2);
        assertEquals(View.VISIBLE, dialog.layout2.getVisibility());
        assertEquals(View.GONE, dialog.layout5.getVisibility());
        dialog.button2.performClick();
        // Each tapped button reports its own number, giving 5 and then 2.
        assertEquals(List.of(5, 2), answers);
    }

    @Test
    public void paramDialogListsOptionsAndAnswersKeyAndIndex() throws Exception {
        SetPageParamSelectDialog dialog = new SetPageParamSelectDialog(activity, 0);
        List<String> answers = new ArrayList<>();
        dialog.setCallback((key, index) -> answers.add(key + "=" + index));
        // The key is set straight on the field, and the callback pairs it with the tapped index.
        dialog.paramKey = "resolution";
        dialog.setData(new JSONArray("[\"1080P\",\"720P\",\"480P\"]"));
        // selectIndex runs before show, so the mark must survive the list being built when the
        // dialog appears.
        dialog.selectIndex(1);
        dialog.show();
        // Idling lets the list adapter bind its rows before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(3, dialog.listView.getCount());
        // Asking the adapter for row 1 directly gives the "720P" row without needing a laid-out
        // list.
        TextView row = (TextView) dialog.listView.getAdapter().getView(1, null, dialog.listView);
        assertEquals("720P", row.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.param_select_text_selected), row.getCurrentTextColor());
        // Clicking position 2 reports "resolution=2", which is the index and not the option text
        // "480P".
        dialog.listView.performItemClick(null, 2, 2);
        assertEquals(List.of("resolution=2"), answers);
    }

    @Test
    public void bottomPopupDimsOnShowAndRestoresOnBack() {
        List<String> events = new ArrayList<>();
        BottomPopupDialog popup = new BottomPopupDialog(activity, new TextView(activity));
        popup.listener = new BottomPopupDialog.OnDisplayListener() {
            @Override
            public void onDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onShow() {
                events.add("show");
            }
        };
        popup.show();
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        // Showing the popup dims the host activity's window to alpha 0.6, and dismissing it puts
        // the alpha back to 1.
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0.001f);
        // onKey returns true for the back key press, which means the popup consumed it and
        // dismissed itself.
        assertTrue(popup.onKey(popup.contentView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(List.of("show", "dismiss"), events);
    }
}
