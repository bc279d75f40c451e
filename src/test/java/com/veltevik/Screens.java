package com.veltevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.veltevik.analytics.analyst.ta.TmonAnalystDataHandler;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.main.MainActivity;
import com.veltevik.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import standin.ApiServer;

/** For the screen tests: the app pointed at the stand-in API server, waiting on the main looper, finding shown text. */
public class Screens {
    protected Screens() {
    }

    /** A copy of the stand-in server's data folder, for a test that changes an answer or a route. */
    public static File copyOfData() throws Exception {
        File dir = Files.createTempDirectory("api-data").toFile();
        for (File f : ApiServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        return dir;
    }

    public static ApiServer startServer() throws Exception {
        refuseUndeclaredScreens();
        ApiServer server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        return server;
    }

    /**
     * As on a device, starting a screen that the manifest doesn't declare (or a link that no filter takes) throws
     * ActivityNotFoundException; the device's own apps (the system's chooser, browser, messages, phone, mail, store) take theirs.
     */
    public static void refuseUndeclaredScreens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName deviceApps = new ComponentName("android.deviceapps", "android.deviceapps.Apps");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[] {"http", "https", "sms", "tel", "mailto", "market"}) links.addDataScheme(scheme);
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(deviceApps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(deviceApps, links);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(deviceApps, chooser);
    }

    /** A link as the system sends it: the VIEW intent, its screen the one whose manifest filter the package manager finds. */
    public static Intent viewLink(Uri link) {
        refuseUndeclaredScreens();
        Intent intent = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertTrue("no screen takes " + link, screen != null);
        return intent.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
    }

    /** Stops the server (if any) and lets main ask for the live-start banner again; the screens' page logs are written, then dropped, and their analytics session ends, so the next test starts its own. */
    public static void stop(ApiServer server) throws Exception {
        if (server != null) server.stop();
        LiveAlertManager.getInstance().setOnlyShowFlag(false);
        LiveAlertManager.getInstance().dispose();
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        TmonAnalystHelper.INSTANCE.resetSession();
        Realm.deleteRealm(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        com.veltevik.tmoncommon.Tmon.API_DEBUG = false; // set by the start-up's host setting
        // A feed load cut off by the test's end would keep the next feed from asking again.
        com.veltevik.api.recommend.RecommendApiManager.SingletonHolder.INSTANCE.state = com.veltevik.api.recommend.RecommendApiManager.TaskState.NULL;
    }

    /** Loads the category set from the server, as the start-up does, unless the process has it. */
    public static void loadCategories() throws InterruptedException {
        DataCenter.subscribeOnce(loaded -> { }, error -> { }, DataCenter.REQUISITE_DATA.CATEGORY);
        await("categories", () -> DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null);
    }

    /**
     * Runs the launcher's start-up (the splash) against the server and returns the intent it opens main with, once the
     * categories are loaded. The live-start banner that main's home asks for is kept out (LiveAlertManagerTest shows it):
     * its pulse plays again and again while it shows, as on a device, so a looper run until idle would never end.
     */
    public static Intent startUp(ApiServer server) throws InterruptedException {
        return startUp(server, null);
    }

    /** The same, for a launch by a link, sent as the system sends it (resolved to the screen whose filter takes it). */
    public static Intent startUp(ApiServer server, Uri link) throws InterruptedException {
        refuseUndeclaredScreens();
        LiveAlertManager.getInstance().setOnlyShowFlag(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = (link == null ? new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class) : viewLink(link)).setPackage(app.getPackageName())
                .putExtra("com.veltevik.API_HOSTNAME", server.baseUrl())
                .putExtra("com.veltevik.GATEWAY_TYPE", server.baseUrl());
        assertTrue(launch.getComponent().getClassName(), SplashActivity.class.getName().equals(launch.getComponent().getClassName()));
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent[] main = new Intent[1];
        await("the splash opens main", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) main[0] = next;
            return main[0] != null && DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null;
        });
        return main[0];
    }

    /**
     * Ends a screen opened in a test as the system ends it, so that what a running main sets process-wide (its saved tab,
     * the app-running flag) is reset. Main's end stops method tracing, which Robolectric refuses unless it was started.
     */
    public static void end(ActivityController<? extends Activity> screen) {
        Debug.startMethodTracing();
        screen.pause().stop().destroy();
    }

    /** Signs in on the login screen that the caller started, with the member's id and password as a user types them, and hands the caller the screen's result once it closes. */
    public static void signIn(Activity caller, ShadowActivity.IntentForResult login, String userId, String password) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(login.intent.getComponent().getClassName()).asSubclass(Activity.class), login.intent).setup().get();
        ((TextView) screen.findViewById(R.id.username)).setText(userId);
        ((TextView) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        await("signed in", screen::isFinishing);
        shadowOf(caller).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Runs the main looper until the condition holds (20 s at most), then asserts it. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            // The looper's clock moves on too, so what the screens post for later runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown text as a user does: on the nearest clickable view that holds it. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The first shown text view that contains text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The first shown text that tells a user nothing, or null: a button without a word, or a text or content description
     * that is a string resource's own name in words ("live reward alert success").
     */
    public static String unreadable(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof Button && !(view instanceof CompoundButton) && ((Button) view).getText().length() == 0) {
            return "a button without a word: " + (view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId()));
        }
        for (CharSequence text : new CharSequence[] {view instanceof TextView ? ((TextView) view).getText() : null, view.getContentDescription()}) {
            // A name in words is lower-case words; a formatted one has its values after them.
            String words = text == null ? "" : text.toString().split("[^a-z0-9 ]", 2)[0].trim();
            for (String name = words.replace(' ', '_'); !name.isEmpty(); name = name.substring(0, Math.max(name.lastIndexOf('_'), 0))) {
                if ((name.contains("_") || name.equals(text.toString())) && Character.isLetter(name.charAt(0))
                        && view.getResources().getIdentifier(name, "string", view.getContext().getPackageName()) != 0) return text.toString();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = unreadable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Where the view is drawn in its window. */
    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The first web view in the view tree, or null. */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Ends the view animations in the tree. Robolectric runs a view's animation whether or not the view is drawn, so
     * one that restarts itself at its end (a loading logo's fade) would outlive its test, as a device's would not once
     * the view is hidden.
     */
    public static void clearAnimations(View view) {
        if (view.getAnimation() != null) {
            // Cleared with its listener on, the animation's end would start the next one.
            view.getAnimation().setAnimationListener(null);
            view.clearAnimation();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clearAnimations(((ViewGroup) view).getChildAt(i));
        }
    }
}
