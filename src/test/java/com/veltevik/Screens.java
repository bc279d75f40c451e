package com.veltevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.datacenter.DataCenter;

import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** For the screen tests: the app pointed at the stand-in API server, waiting on the main looper, finding shown text. */
public final class Screens {
    private Screens() {
    }

    public static ApiServer startServer() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        return server;
    }

    /** Loads the category set from the server, as the start-up does, unless the process has it. */
    public static void loadCategories() throws InterruptedException {
        DataCenter.subscribeOnce(loaded -> { }, error -> { }, DataCenter.REQUISITE_DATA.CATEGORY);
        await("categories", () -> DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null);
    }

    /** Runs the main looper until the condition holds (10 s at most), then asserts it. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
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
}
