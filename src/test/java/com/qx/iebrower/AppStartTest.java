/*
 * Starts MainActivity under Robolectric the way the launcher does and checks the first state:
 * exactly one tab, whose WebView loaded a file URL ending in /homepage.html. Before checking, it
 * waits through idleUntil until both Constants.hotBeans and Constants.searchAdmin are set. It then
 * collects the visible text by walking the view tree and draws the decor view with native graphics
 * into a PNG, so the start screen can be inspected.
 */
package com.qx.iebrower;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qx.iebrower.activity.MainActivity;
import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MainActivity from the launcher intent, with the API stand-in running. It prints what
 * the screen shows and writes target/start.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends Host {

    @Test
    public void launcherShowsTheHomePageInOneTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the launcher intent from the manifest, so the test follows the same entry path as a
        // real start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Constants.hotBeans != null && Constants.searchAdmin != null;
            }
        });

        TabsManager tabs = activity.getTabModel();
        assertEquals(1, tabs.size());
        String url = shadowOf(tabs.getCurrentTab().getWebView()).getLastLoadedUrl();
        // The URL is also the failure message, so a wrong start page appears in the report.
        assertTrue(url, url.startsWith("file://") && url.endsWith("/homepage.html"));

        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(root, screen);
        System.out.println("The screen shows:" + screen);
        // createBitmap throws on a zero width or height, so this relies on the activity having
        // been laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream(new File("target/start.png"));
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void describe(View view, StringBuilder screen) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, and each non-empty one becomes a bracketed entry in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
