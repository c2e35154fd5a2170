/*
 * Opens the watermark editor through its route with a freshly written 64 by 48 PNG. It checks the
 * editor's pickers, templates, save result and failure path. open forwards a Navigator, builds the
 * activity from the started intent and lays the window out at 480 by 1600. clickRow lays out again
 * before each click so RecyclerView holders exist. Popups are reached through the content view of
 * the latest dialog Robolectric recorded. The tests cover four flows: weather and signature
 * editing saved with template 5, showing a restored location three ways, saving with the none
 * template, and an unreadable photo.
 */
package com.dalterex.modeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.core.libs.maps.localtion.Locinfo;
import com.dalterex.app.core.libs.maps.modle.VLatlng;
import com.dalterex.app.core.modules.album.model.WaterMarkData;
import com.dalterex.base.widget.dialogs.BottomSelectDialog;
import com.dalterex.modeditor.master.WatermarkMasterActivity;
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl1View;
import com.lxj.xpopup.core.BasePopupView;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import watermark.StyleTpl1;
import watermark.StyleTpl5;

@RunWith(RobolectricTestRunner.class)
public class WatermarkMasterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String photo() throws Exception {
        File f = tmp.newFile("photo.png");
        // ImageIO writes a real PNG on the JVM, so the activity gets a decodable image; its pixels
        // are black because a new TYPE_INT_RGB buffer is zeroed.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FragmentActivity open(Navigator navigator) {
        Application app = RuntimeEnvironment.getApplication();
        navigator.forward();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(WatermarkMasterActivity.class, intent).setup().get();
        idle();
        // Lays the window out so lists create their rows and views have sizes.
        layout(a.getWindow().getDecorView());
        return a;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private static void clickRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for positions with no bound holder, and no
        // holders are bound before a layout pass.
        layout(rv.getRootView());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static BasePopupView latestPopup() {
        // Each popup sits inside a dialog, as the first child of the dialog's content view.
        return (BasePopupView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void editsStickersAndSavesTheWatermark() throws Exception {
        FragmentActivity a = open(Router.with(RuntimeEnvironment.getApplication())
                .hostAndPath("modeditor/watermark_master").putString("extra_data", photo())
                .putLong("KEY_BASE_FILE_CREATE_TIME", 1_700_000_000_000L));
        ViewGroup container = a.findViewById(R.id.tpl_container_view);
        assertTrue(container.getChildAt(0) instanceof WatermarkMasterTpl1View);

        a.findViewById(R.id.ll_weather_setting).performClick();
        idle();
        // Row 1 of the weather list must set the sunny label and show the weather icon.
        clickRow(latestPopup().findViewById(R.id.rv), 1);
        assertEquals(a.getString(R.string.weather_sunny), ((TextView) a.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_weather).getVisibility());

        // Row 5 of the template list selects StyleTpl5, which the saved data is later checked
        // against.
        clickRow(a.findViewById(R.id.tpl_list_view), 5);
        ((android.widget.CheckBox) a.findViewById(R.id.cb_signature)).setChecked(true);
        a.findViewById(R.id.et_signature).performClick();
        idle();
        BasePopupView input = latestPopup();
        ((EditText) input.findViewById(R.id.bnet_input)).setText("  ");
        // Blank input is rejected with the empty-content message. "Hi" is then accepted and copied
        // into the signature field.
        input.findViewById(R.id.tv_confirm).performClick();
        assertEquals(a.getString(R.string.tips_input_content_empty),
                ((TextView) input.findViewById(R.id.tv_error_msg)).getText().toString());
        ((EditText) input.findViewById(R.id.bnet_input)).setText("Hi");
        input.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("Hi", ((EditText) a.findViewById(R.id.et_signature)).getText().toString());

        // Lays out again before saving, since the template and signature changed the views.
        layout(a.getWindow().getDecorView());
        a.findViewById(R.id.save_view).performClick();
        assertTrue(a.isFinishing());
        // A successful save returns two image paths, both existing files, plus the serialized
        // watermark data.
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(new File(result.getStringExtra("KEY_SAVE_WATERMARK_IMAGE_PATH")).isFile());
        assertTrue(new File(result.getStringExtra("KEY_SAVE_TOP_WATERMARK_IMAGE_PATH")).isFile());
        WaterMarkData data = (WaterMarkData) result.getSerializableExtra("KEY_SAVE_WATERMARK_DATA");
        assertSame(StyleTpl5.INSTANCE, data.getSelectTpl());
        assertEquals("Hi", data.getSignature());
        assertEquals(1_700_000_000_000L, data.getTime());
    }

    @Test
    public void locationChoiceShowsAddressOrCoordinates() throws Exception {
        // The saved data passed in is restored on open; its location carries a point and two
        // names.
        WaterMarkData saved = new WaterMarkData(StyleTpl1.INSTANCE, 1L);
        VLatlng point = new VLatlng(22.5431, 114.0579);
        saved.setLocinfo(new Locinfo(point, "Shenzhen", "Nanshan", "", null));
        FragmentActivity a = open(Router.with(RuntimeEnvironment.getApplication())
                .hostAndPath("modeditor/watermark_master").putString("extra_data", photo())
                .putSerializable("KEY_SAVE_WATERMARK_DATA", saved));
        TextView location = a.findViewById(R.id.tv_location);
        // Rows run 2, 1, 0. Row 2 shows the point as degrees and minutes, row 1 shows the two
        // names joined by a middle dot, and row 0 shows the no-display label.
        for (int row : new int[]{2, 1, 0}) {
            a.findViewById(R.id.ll_location_setting).performClick();
            idle();
            // The choice dialog is a fragment found under the tag "WatermarkMasterActivity".
            BottomSelectDialog dlg = (BottomSelectDialog) a.getSupportFragmentManager()
                    .findFragmentByTag("WatermarkMasterActivity");
            ((LinearLayout) dlg.contentView).getChildAt(row).performClick();
            idle();
            String expected = row == 2 ? point.toDegreeMinuteFormat()
                    : row == 1 ? "Shenzhen\u00b7Nanshan" : a.getString(R.string.label_no_display);
            assertEquals(expected, location.getText().toString());
        }
    }

    @Test
    public void noneTemplateReturnsEmptyResultAndUnreadablePhotoCloses() throws Exception {
        FragmentActivity a = open(Router.with(RuntimeEnvironment.getApplication())
                .hostAndPath("modeditor/watermark_master").putString("extra_data", photo()));
        // Row 0 is the none template; saving with it gives RESULT_OK and a result intent without
        // extras.
        clickRow(a.findViewById(R.id.tpl_list_view), 0);
        a.findViewById(R.id.save_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent().getExtras());

        FragmentActivity broken = open(Router.with(RuntimeEnvironment.getApplication())
                .hostAndPath("modeditor/watermark_master").putString("extra_data", tmp.getRoot() + "/missing.jpg"));
        assertEquals(broken.getString(R.string.comm_unsupport), ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
        assertFalse(a.isDestroyed());
    }
}
