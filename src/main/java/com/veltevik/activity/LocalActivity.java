/*
 * Hosts a LocalFragment below a category navigation bar and drives it from an "args" bundle in the
 * launching intent. The static starters write a finish-animation flag and a LocalType into that
 * bundle before starting. checkToken, called from getToolbar, reads the bundle, fills in a default
 * title and category, and builds the bar. getUiController and createMainFragment read launchArgs,
 * which only checkToken fills, so they depend on getToolbar having run first. The activity stays
 * on the event bus from onCreate to onDestroy and passes favorite-list events to the fragment.
 */
package com.veltevik.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.event.OnClickEvent;
import com.veltevik.fragment.LocalFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.view.CategoryNavigationBarView;

public class LocalActivity extends TmonToolbarControlActivity {

    public static final String TAG = "TMON: LocalActivity";
    /**
     * Key in the args bundle that finish() reads to choose whether to play the slide-out
     * transition.
     */
    public static final String ACTIVITY_FINISH_TYPE = "local_finish_type";


    private CategoryNavigationBarView navigationBar;

    /**
     * Starts without an args bundle, so checkToken uses an empty one: default title and category,
     * a null localType and finishWithAnim true.
     */
    public static final void startLocalMainActivity(Context context){
        Intent intent = new Intent(context, LocalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The intent must already carry an "args" bundle, or putBoolean fails on null; it sets no
     * animation and TYPE_MAIN there.
     */
    public static final void startLocalMainActivity(Context context, Intent intent){
        intent.setComponent(new ComponentName(context,LocalActivity.class));
        Bundle args = intent.getBundleExtra("args");
        args.putBoolean(ACTIVITY_FINISH_TYPE, false);
        args.putSerializable("LocalType", LocalFragment.LocalType.TYPE_MAIN);
        context.startActivity(intent);
    }


    /**
     * Same as startLocalMainActivity(Context, Intent), except the flag is true, so finish() plays
     * the slide transition.
     */
    public static final void startLocalMainActivityWithFinishAnim(Context context, Intent intent){
        intent.setComponent(new ComponentName(context,LocalActivity.class));
        Bundle args = intent.getBundleExtra("args");
        args.putBoolean(ACTIVITY_FINISH_TYPE, true);
        args.putSerializable("LocalType", LocalFragment.LocalType.TYPE_MAIN);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces any flags the caller set with NEW_TASK alone; the type is
     * TYPE_MAIN_COLLECTION and finishing has no animation.
     */
    public static final void startLocalMainCollectionActivity(Context context, Intent intent){
        intent.setComponent(new ComponentName(context,LocalActivity.class));
        Bundle args = intent.getBundleExtra("args");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        args.putBoolean(ACTIVITY_FINISH_TYPE, false);
        args.putSerializable("LocalType", LocalFragment.LocalType.TYPE_MAIN_COLLECTION);
        context.startActivity(intent);
    }

    /**
     * Stays null when the args carry no "LocalType", which skips the category menu setup in
     * getUiController.
     */
    private LocalFragment.LocalType localType;

    private boolean finishWithAnim;

    /**
     * Holds the args bundle read by checkToken; createMainFragment hands the same bundle to the
     * fragment.
     */
    private Bundle launchArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe method below receive OnClickEvent posts until onDestroy
        // unregisters.
        EventBusProvider.getInstance().getBus().register(this);
    }


    private void checkToken() {
        launchArgs = getIntent().getBundleExtra("args");
        // A missing bundle becomes an empty one, so the reads below fall back to their defaults
        // instead of failing.
        if (launchArgs == null) {
            launchArgs = new Bundle();
        }
        localType = (LocalFragment.LocalType) launchArgs.getSerializable("LocalType");

        if (launchArgs.getString("com.veltevik.CATEGORY_MOBILE_TEXT") == null){
            launchArgs.putString("com.veltevik.CATEGORY_MOBILE_TEXT", getString(R.string.title_local_discount_coupon));
        }

        // Defaults are written only when both keys are absent; with a category but no
        // sub-category, neither is filled in.
        if (needsDefaultCategory(launchArgs)) {
            launchArgs.putString("com.veltevik.CATEGORY", TmonMenuType.LOCAL.getAlias());
            launchArgs.putString("com.veltevik.SUB_CATEGORY", "near");
        }

        // Defaults to true, so only the starters that store false turn the finish animation off.
        finishWithAnim = launchArgs.getBoolean(ACTIVITY_FINISH_TYPE, true);

        navigationBar = new CategoryNavigationBarView(this);
        navigationBar.setTitle(launchArgs.getString("com.veltevik.CATEGORY_MOBILE_TEXT"));
        navigationBar.setCartCountVisibility(View.VISIBLE);
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        navigationBar.setLayerImageVisibility(View.GONE);
        navigationBar.refreshCartCount();
        // The back button is hidden, but its listener is still set and routes a tap through
        // onBackPressed.
        navigationBar.setBackButtonVisibility(View.GONE);
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalActivity.this.onBackPressed();
            }
        });
    }

    private boolean needsDefaultCategory(Bundle args) {
        return args != null &&
                args.getString("com.veltevik.CATEGORY") == null &&
                args.getString("com.veltevik.SUB_CATEGORY") == null;
    }

    @Subscribe
    public void handleFavoriteSelect(OnClickEvent event) {
        switch (event.getId()) {
            case EVENT_CALLWEB_TO_PARENT: {
                String javascript = event.getArgs()[0] == null ? null : String.valueOf(event.getArgs()[0]);
                if (Log.DEBUG) {
                    Log.d(TAG, "handleFavoriteSelect() : event : " + event + " javascript : " + javascript);
                }
                // The event is dropped unless the main fragment is a LocalFragment.
                if (getMainFragment() != null && getMainFragment() instanceof LocalFragment) {
                    ((LocalFragment) getMainFragment()).requestUpdateFavoriteList(javascript);
                }
                break;
            }
        }
    }

    @Override
    protected CategoryNavigationBarView getToolbar() {
        // Each call re-reads the args and builds a new navigation bar, replacing the one set
        // before.
        checkToken();
        return navigationBar;
    }

    @Override
    protected Bundle getUiController() {
        Bundle uiController = new Bundle();
        // Marks the CATEGORY tab as selected and turns the category menu off for this screen.
        uiController.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        uiController.putBoolean("enabled_categorymenu", false);
        // Only TYPE_MAIN passes the category and sub-category on, e.g. LOCAL's alias and "near"
        // once checkToken has filled the defaults.
        if(localType== LocalFragment.LocalType.TYPE_MAIN) {
            setCategoryMenuLayoutAlias(launchArgs.getString("com.veltevik.CATEGORY"),launchArgs.getString("com.veltevik.SUB_CATEGORY"));
        }
        return uiController;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBusProvider.getInstance().getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after super.onBackPressed so the override below can apply the finish
        // animation.
        finish();
    }

    @Override
    public void finish() {
        super.finish();

        // The transition is set right after super.finish() so it applies to this activity's exit.
        if(finishWithAnim) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Calls the superclass finish directly, skipping the override, so no transition is set
     * whatever finishWithAnim holds.
     */
    public void finishWithNoAnim(){
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For these result and request codes, the result is also passed to the fragment whose tag
        // is the main fragment's class name.
        if (resultCode == 9 || requestCode == 1000) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getMainFragment().getClass().getName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected Fragment createMainFragment() {
        LocalFragment fragment = new LocalFragment();
        // The fragment gets the bundle after checkToken's defaults, so it sees the filled-in title
        // and category.
        fragment.setArguments(launchArgs);
        return fragment;
    }

    public void setNaviBarTitle(String title) {
        // Does nothing until checkToken has built the navigation bar.
        if (navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }
}
