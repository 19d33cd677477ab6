/*
 * Prepares the host like a fresh app process, starts the local places server, builds MainActivity
 * through its full start-up, and then runs the main looper until it is empty. After that it prints
 * the visible view tree as indented lines of class, resource name, text and size. It then saves a
 * screenshot of the decor view through ScreenshotSupport.
 */
package com.pelvevio.ralrevio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvevio.ralrevio.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: "mvn -B test -Dtest=StartApp" starts the places server stand-in, launches the app as
 * the launcher does, prints what is on screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The statics must be cleared before the activity is built, or the cached view-model
        // factory and database would still belong to the previous Application.
        TestSupport.freshProcess();
        TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the activity posted to the main looper during setup, so the dump and
        // screenshot show their effect.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder("=== StartApp: screen of " + activity.getClass().getSimpleName() + "\n");
        dump(activity.getWindow().getDecorView(), 0, sb);
        System.out.println(sb);
        ScreenshotSupport.capture(activity.getWindow().getDecorView(), new File("target/screenshots/start.png"));
    }

    /**
     * Walks the tree depth first, adding two spaces of indent per level. A view that is not
     * VISIBLE is skipped together with all of its children.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A name is looked up only for ids that isResource accepts, because getResourceEntryName
        // throws for ids that are not in the resource table, such as 1 or 5 set in code.
        String id = v.getId() > 0 && v.getResources() != null && isResource(v) ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id).append(text)
                .append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    private static boolean isResource(View v) {
        // The unsigned shift keeps the top eight bits (the resource package byte). For 0x7f0a0012
        // it gives 0x7f, so the id is named; for 5 it gives 0, so the id is skipped.
        return (v.getId() >>> 24) != 0;
    }
}
