package com.veltevik.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.ItemDataSet;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.common.data.DealItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** Opens the home area's screens as the app does, against the stand-in API server. */
public final class HomeScreens {
    public final ApiServer server;
    public final Activity host;

    public HomeScreens() throws Exception {
        this(ApiServer.defaultDataDir());
    }

    /** The same, against a data folder of the test's own (a changed copy of the stand-in's). */
    public HomeScreens(java.io.File data) throws Exception {
        com.veltevik.Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen that the host was last asked to open; a test then waits for what its calls' answers show. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T openStarted() throws Exception {
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    public static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public boolean requested(String call) {
        return server.requests().stream().anyMatch(r -> r.startsWith(call));
    }

    /** The texts the screen shows, in order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The titles of the deals in the screen's list (its recycler_view), as the deal rows show them (dealTitle), shown or not. */
    public static List<String> dealTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = activity.findViewById(com.veltevik.R.id.recycler_view);
        if (list == null || list.getAdapter() == null) return titles;
        ItemDataSet rows = ((HeteroItemListAdapter) list.getAdapter()).dataSet;
        for (int i = 0; i < rows.size(); i++) {
            Object data = rows.get(i).data;
            if (data instanceof DealItem) titles.add(((DealItem) data).getDealTitle());
            else titles.add(String.valueOf(data == null ? null : data.getClass().getSimpleName()));
        }
        return titles;
    }

    /** The row count of the screen's list (its recycler_view). */
    public static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(com.veltevik.R.id.recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
