/*
 * Hosts LocalFragment under a slim toolbar. The static starters pack launch settings into an
 * "args" bundle, and getLaunchArgs reads that bundle once, filling in a default title and local
 * type. The toolbar title, the fragment's arguments and the choice of finish animation all come
 * from that one bundle.
 */
package com.veltevik.category.local.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.category.local.fragment.LocalFragment;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * Hosts the local deals page (LocalFragment) under a slim toolbar. Launch settings travel in the
 * "args" bundle extra; a local collection opens with its id.
 */
public class LocalActivity extends TmonToolbarControlActivity {

    /**
     * Args key: true, or absent, makes finish play the slide animation; the collection launch sets
     * it to false.
     */
    public static final String ACTIVITY_FINISH_TYPE = "local_finish_type";

    /**
     * Set in getToolbar; until then setNaviBarTitle does nothing.
     */
    private SlimNavigationBarView navigationBar;
    private Bundle launchArgs;
    private boolean finishWithAnim = true;

    /** The caller's intent must carry an "args" bundle. Closing plays the slide-out animation. */
    public static void startLocalMainActivityWithFinishAnim(Context context, Intent intent) {
        intent.setComponent(new ComponentName(context, LocalActivity.class));
        Bundle args = intent.getBundleExtra("args");
        // The bundle is changed in place, so the settings travel in the same intent. An intent
        // without "args" makes this line throw a NullPointerException.
        args.putBoolean(ACTIVITY_FINISH_TYPE, true);
        args.putSerializable(LocalFragment.EXTRA_LOCAL_TYPE, LocalFragment.LocalType.TYPE_MAIN);
        context.startActivity(intent);
    }

    /** A local collection is named by its page on the local web site, /local/collection/{number} (a deal, order or category number is not one). */
    public static boolean validateWebLocalCollection(String launchId) {
        // Only the prefix is checked: "/local/collection/12" passes, while "12", an empty string
        // and null fail.
        return !TextUtils.isEmpty(launchId) && launchId.startsWith("/local/collection/");
    }

    public static void startLocalMainCollectionActivity(Context context, String title, String launchId) {
        Bundle args = new Bundle();
        args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", title);
        // The launch id is the path's last segment: "/local/collection/12" gives "12".
        args.putString("com.veltevik.LAUNCH_ID", android.net.Uri.parse(launchId).getLastPathSegment());
        args.putBoolean(ACTIVITY_FINISH_TYPE, false);
        args.putSerializable(LocalFragment.EXTRA_LOCAL_TYPE, LocalFragment.LocalType.TYPE_MAIN_COLLECTION);
        Intent intent = new Intent(context, LocalActivity.class);
        // Lets a context that isn't an activity start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    /**
     * Cached after the first call. A missing bundle becomes an empty one, and defaults are written
     * into the intent's own bundle when it exists.
     */
    private Bundle getLaunchArgs() {
        if (launchArgs == null) {
            Bundle args = getIntent().getBundleExtra("args");
            launchArgs = args == null ? new Bundle() : args;
            if (launchArgs.getString("com.veltevik.CATEGORY_MOBILE_TEXT") == null) {
                launchArgs.putString("com.veltevik.CATEGORY_MOBILE_TEXT", getString(R.string.title_local_discount_coupon));
            }
            if (launchArgs.getSerializable(LocalFragment.EXTRA_LOCAL_TYPE) == null) {
                launchArgs.putSerializable(LocalFragment.EXTRA_LOCAL_TYPE, LocalFragment.LocalType.TYPE_MAIN);
            }
            // finishWithAnim keeps its initial true until this runs, which getToolbar or
            // createMainFragment causes.
            finishWithAnim = launchArgs.getBoolean(ACTIVITY_FINISH_TYPE, true);
        }
        return launchArgs;
    }

    @Override
    public Bundle getUiController() {
        Bundle uiController = new Bundle();
        // Marks the category tab as selected and turns off the category menu.
        uiController.putString(UiControlType.SELECTED_TABBARITEM, TmonMenuType.CATEGORY.getAlias());
        uiController.putBoolean(UiControlType.ENABLED_CATEGORYMENU, false);
        return uiController;
    }

    @Override
    public SlimNavigationBarView getToolbar() {
        // Builds a new bar on each call and keeps it for setNaviBarTitle.
        navigationBar = new SlimNavigationBarView(this);
        navigationBar.setTitle(getLaunchArgs().getString("com.veltevik.CATEGORY_MOBILE_TEXT"));
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonOnClickListener(v -> onBackPressed());
        return navigationBar;
    }

    public void setNaviBarTitle(String title) {
        if (navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }

    @Override
    public Fragment createMainFragment() {
        LocalFragment fragment = new LocalFragment();
        // The fragment receives the same bundle, with the local type and the finish type.
        fragment.setArguments(getLaunchArgs());
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, the slide-in-left and slide-out-right animations replace the
        // default close transition.
        if (finishWithAnim) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /** Closes without the slide-out animation. */
    public void finishWithNoAnim() {
        // Calls the base finish directly, skipping this class's override and its animation.
        super.finish();
    }
}
