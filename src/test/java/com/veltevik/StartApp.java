/*
 * Runs the app under Robolectric from its launcher activity, with the API hostname and gateway
 * extras pointed at a local ApiServer. It builds that activity, then for a set time drives the
 * main looper and builds each activity the current one starts, when its class loads. The last
 * activity built is the one reported: its visible texts are printed and its decor view is drawn
 * into a PNG. The server is stopped on both exit paths, before any screen is drawn.
 */
package com.veltevik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app from the manifest's launcher, follows the screens it
 * opens for a while, prints what the last screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The cast holds only when the manifest names TmonApp as the application class; otherwise
        // the run ends here before any server is started.
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        // The stand-in API server (stubs/standin) answers the app's calls; the launch's developer
        // settings point the mobile API and the gateway at it.
        standin.ApiServer server = standin.ApiServer.start(standin.ApiServer.defaultDataDir());
        System.out.println("API stand-in: " + server.baseUrl());
        // The manifest must declare a launcher activity: with none, getLaunchIntentForPackage
        // gives null and the chained putExtra calls throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("com.veltevik.API_HOSTNAME", server.baseUrl())
                .putExtra("com.veltevik.GATEWAY_TYPE", server.baseUrl());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // Class.forName decides whether the activity exists in the build; returning early keeps
        // the test passing instead of failing when it does not.
        if (!isBuilt(launch)) {
            System.out.println("the launcher is not in the build yet (README: Files left out)");
            server.stop();
            return;
        }
        Activity activity = start(launch);
        // The run length comes from the start.seconds system property, 20 when unset; for example
        // -Dstart.seconds=5 gives a 5000 ms window.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs main-looper tasks due within the next 100 ms of looper time, then
            // sleeps 20 ms of wall time so other threads get time to post their work.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so each start is seen once;
            // only one is taken per pass, so several starts are handled over several passes.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("opens: " + next.getComponent().getClassName());
                if (isBuilt(next)) {
                    // Replacing the reference makes the screen reported at the end the last one
                    // built; earlier activities are left as they are, not destroyed.
                    activity = start(next);
                } else {
                    System.out.println("  (not in the build yet)");
                }
            }
        }
        // A final idle runs whatever is still queued, so the printed tree and the picture show the
        // last posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("API calls: " + server.requests());
        server.stop();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        print(root, "  ");
        // createBitmap throws when the width or height is zero, so the decor view must have been
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect; the target directory must
            // already exist or the FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Callers reach this only with an intent whose component is set, since the class name is read
     * from it without a null check.
     */
    private static boolean isBuilt(Intent intent) {
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The unchecked cast assumes the component names an Activity subclass; setup takes it through
     * create, start, resume and visible, so the returned activity has its views attached.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Depth-first walk printing each visible TextView with non-empty text; a view that is not
     * VISIBLE skips its whole subtree. The indent is passed on unchanged, so every text prints at
     * the same level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
