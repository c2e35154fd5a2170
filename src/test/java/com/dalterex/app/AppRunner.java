/*
 * Chooses a screen to start, builds it through Robolectric's activity lifecycle, and gives its
 * window a fixed 480 by 800 size so the view tree can be walked and drawn. With no route, the
 * start intent targets MainActivity. With a route, the router is asked to navigate and whatever
 * intent it fires is used instead. Output goes to standard out as "[run]" lines, plus one PNG
 * file.
 */
package com.dalterex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalterex.app.ui.activity.MainActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (its host here), run by the README's start command:
 * MyApplication, then MainActivity or the route given by -Droute=host/path; prints the texts the
 * screen shows and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty default means no -Droute property was given, which keeps the plain MainActivity
        // intent.
        String route = System.getProperty("route", "");
        Intent intent = new Intent(app, MainActivity.class);
        if (!route.isEmpty()) {
            Router.with(app).hostAndPath(route).forward();
            // Idling the main looper runs any posted work, so a start request queued by the
            // navigation is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            // When the route records no activity start, the run stops here without a screenshot.
            if (intent == null) {
                System.out.println("[run] route " + route + " started no screen");
                return;
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly the bitmap's size makes the drawn tree match the 480
        // by 800 canvas.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("[run] " + app.getClass().getName() + " started " + screen.getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist there.
        File png = new File("target/screen-" + screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[run] screenshot " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order, so texts print in the order the layout nests
     * them. A view that is INVISIBLE or GONE is skipped along with its whole subtree, and a
     * TextView with empty text prints nothing. TextView subclasses such as Button are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[run] text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
