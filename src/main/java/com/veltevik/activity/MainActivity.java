/*
 * Hosts the main screen: a tab bar over one content area that holds a home list fragment, a search
 * web-view fragment and a personal-page fragment, shown one at a time by hiding all of them and
 * then showing the chosen one. onCreate adds the home fragment and engages a DataControlCenter
 * demander. If an install-referrer URI exists, it is routed through Mover right away; otherwise
 * launch or search extras wait until onDemandedDataReceived reports flag 1. Later intents arrive
 * in onNewIntent, and bus events drive search, the exit popup and finishing. Menu changes go
 * through applyMenuArgs, switchMenu or refreshMenu, navigateToAlias and showFragment; onDestroy
 * resets the shared static flags.
 */
package com.veltevik.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.crashlytics.android.answers.ContentViewEvent;
import com.milevo.perftest.perftestAPI;
import com.squareup.otto.Subscribe;
import com.veltevik.IndoorNow;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.GetBundleDeliveryTextApi;
import com.veltevik.common.api.base.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.app.MyHandlerThread;
import com.veltevik.app.StateStore;
import com.veltevik.app.TmonActivity;
import com.veltevik.app.TmonFragment;
import com.veltevik.data.DataControlCenter;
import com.veltevik.event.AfterPermissionRequestedEvent;
import com.veltevik.event.AppFinishEvent;
import com.veltevik.event.OnClickEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.fragment.MartFragment;
import com.veltevik.fragment.MyTmonHomeFragment;
import com.veltevik.fragment.SearchWebViewFragment;
import com.veltevik.fragment.TodayHomeListFragment;
import com.veltevik.main.lasthookingpopup.DialogLastHookingPopup;
import com.veltevik.interfaces.InnerViewPageChangeNotifier;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.NewsEvent;
import com.veltevik.type.TmonMenuType;
import com.veltevik.main.lasthookingpopup.data.LastHookingPopup;
import com.veltevik.main.lasthookingpopup.LastHookingPopupController;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.AnswersUtils;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.InstallReferrer;
import com.veltevik.util.LaunchFragmentUtil;
import com.veltevik.util.Log;
import com.veltevik.util.SHA256;
import com.veltevik.util.TimeChecker;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.util.pushstore.PushAlarmyModel;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;
import com.veltevik.network.cookie.CookieSyncUtils;
import com.veltevik.widget.AllowCheckPermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TmonActivity implements StateStore.ActivityStore,
        DataControlCenter.MandatoryDataDemanderListener, InnerViewPageChangeNotifier, Refreshable,
        ObservableScrollViewCallbacks {

    /**
     * May be null, which is why selectTab checks it before use.
     */
    private TmonTabBarView tabBar;
    /**
     * Assigned in onCreate only when the activity is not finishing straight away. Every fragment
     * transaction in this class is begun from it.
     */
    private FragmentManager fragmentManager;
    /**
     * Alias of the home menu. It is the fallback wherever a requested alias is null.
     */
    private String homeMenuAlias;
    /**
     * Set to true just before a Mover navigation from the referrer or a direct launch, and set
     * back to false when Mover throws.
     */
    public boolean hasTarget;
    /**
     * Pending search parameters. showFragment hands them to the search fragment each time it is
     * shown. onNewIntent, applyMenuArgs and handleSearch rebuild them.
     */
    SearchWebViewFragment.SearchInfo searchInfo;
    /**
     * Created lazily by addMenuFragment the first time the search alias is navigated to.
     */
    private SearchWebViewFragment searchFragment; // SearchLayer fragment
    /**
     * Created once in performAutoLogin and tagged with the home alias. getCurrentFragment falls
     * back to it when nothing else is visible.
     */
    private TodayHomeListFragment todayHomeFragment;
    /**
     * Created lazily by addMenuFragment the first time the personal-page alias is navigated to.
     */
    private MyTmonHomeFragment myTmonFragment;
    /**
     * Alias last passed to showFragment, except the category alias. applyMenuArgs compares against
     * it to choose between refreshing and switching, and onSaveActivityState stores it.
     */
    private String currentMenuAlias;
    /**
     * Created on the background handler thread only when the app has no cached bundle delivery
     * text.
     */
    private Api bundleDeliveryApi;

    // 3초안에 2번 누르면 앱 종료 위함
    private long lastBackPressTime = 0;
    /**
     * Built on the thread that constructs the activity, so every runnable posted to it runs on the
     * main thread after the work already queued there.
     */
    Handler handler = new Handler();

    /**
     * The single live registration with DataControlCenter. checkToken replaces it and onDestroy
     * disengages it.
     */
    private DataControlCenter.MandatoryDataDemander dataDemander;
    /**
     * News events taken from the launching intent and passed on to the home fragment's arguments.
     */
    public List<NewsEvent> newsEvents;

    /**
     * True when onCreate received saved state. In that case onDestroy keeps the shared StateStore
     * contents instead of clearing them.
     */
    private boolean wasRestored = false;

    /**
     * When true, onNewIntent drops every incoming intent before looking at it.
     */
    boolean ignoreIntents = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Log.DEBUG)
            Log.v("beginning...");

        // Recorded before any other setup so the restore decision in onDestroy does not depend on
        // later steps.
        wasRestored = savedInstanceState != null;

        setContentView(R.layout.main_activity);
        initAppGuard();
        // Registers for bus events before anything that could post one. onDestroy unregisters.
        EventBusProvider.getInstance().getBus().register(this);
        LastHookingPopupController.getInstance().init();
        AccessibilityHelper.checkAccessibilitySettings(this, true);

        // Engages the data demander. Launch handling is deferred until its flag-1 callback arrives
        // in onDemandedDataReceived.
        checkToken();

        Log.print(TAG, getIntent());

        tabBar = (TmonTabBarView) findViewById(R.id.tab_bar);
        homeMenuAlias = TmonMenuType.HOME.getAlias();
        // Marks the home tab before any fragment exists, so the tab bar starts on home.
        selectTab(homeMenuAlias);

        // An intent carrying FinishSelf closes the activity at once. All remaining setup is
        // skipped, including fragmentManager, the home fragment and StateStore registration.
        if (getIntent().getBooleanExtra("FinishSelf", false)) {
            finish();
        } else {
            // CookieSyncManager is only created below API 21.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getBaseContext());
            }

            newsEvents = getIntent().getParcelableArrayListExtra("com.veltevik.EXTRA_NEWS_EVENTS");

            fragmentManager = getSupportFragmentManager();
            Tmon.IS_FIRST_SEARCH_TRACKING.set(true);


            // Adds and shows the home fragment. It must run after fragmentManager and newsEvents
            // are assigned, because it uses both.
            performAutoLogin();

            // A non-null referrer is navigated to immediately. onDemandedDataReceived repeats the
            // same referrer check and skips intent handling when it is non-null, so the two paths
            // do not both navigate.
            Uri referrer = InstallReferrer.getReferrerWithInstallCount(this);
            if (Log.DEBUG) {
                Log.w(TAG, "Install Referrer URI: " + referrer);
            }
            if (referrer != null) {
                try {
                    hasTarget = true;
                    Mover mover = new Mover.Builder(this).setUri(referrer).build();
                    mover.move();
                    if (Log.DEBUG) {
                        Log.w(TAG, "Mover Launch Type:  " + mover.getLaunchType());
                    }
                } catch (Mover.MoverException e) {
                    try {
                        TmonCrashlytics.log("URI: " + referrer.toString() + ", " + e.toString());
                    } catch (Exception ex) {
                        if (Log.DEBUG) Log.e(ex.getMessage());
                    }
                    hasTarget = false;
                }
            }

            // Fetches the text only when none is cached. The request is built and sent on the
            // shared handler thread, and the reply is stored on the app object. Errors are
            // ignored, so the text stays empty and a later launch fetches again.
            if (TextUtils.isEmpty(TmonApp.getApp().getBundleDeliveryText())) {
                MyHandlerThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        bundleDeliveryApi = new GetBundleDeliveryTextApi();
                        bundleDeliveryApi.setOnResponseListener(new OnResponseListener() {
                            @Override
                            public void onResponse(Object response) {
                                saveBundleDeliveryText((String) response);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }

                            public void saveBundleDeliveryText(String content) {
                                final TmonApp app = TmonApp.getApp();
                                app.setBundleDeliveryText(content);
                            }
                        });

                        bundleDeliveryApi.send(this);
                    }
                });
            }
            // The exposer animates the footer bar. onScrollChanged and onUpOrCancelMotionEvent
            // forward scroll input to it.
            mToolBarExposer = new ToolbarExposerWithAnim.Builder().setBottomBar(findViewById(R.id.footer)).setStateListener(this).build(this);
            // Registers this activity with the shared StateStore, which uses the ActivityStore
            // callbacks onSaveActivityState and onRecoverActivityState.
            StateStore.INSTANCE.get().addEntryPoint(this);
            // Web contents debugging needs API 19 or later and is only switched on in debug mode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (Log.isDebugMode()) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            if (Log.DEBUG)
                Log.v("ends...");

            TimeChecker.getInstance().check("스플래쉬화면 구동 시간");
            PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this);

        }
    }

    /**
     * Makes the intent current first, because startDirectLaunch reads the home-category extras
     * through getIntent(). After the launch, the intent is replaced with an empty one so later
     * reads through getIntent(), such as in onDemandedDataReceived, find no launch extras to
     * handle again.
     */
    private void handleLaunchIntent(final Intent intent) {
        Log.d(null);
        setIntent(intent);
        String directLaunchType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE");

        String directLaunchId = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID");
        Boolean isLocalPush = intent.getBooleanExtra("com.veltevik.LOCAL_PUSH_CATEGORY", false);
        String launchTitle = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TITLE");
        String launchParams = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_PARAM");
        startDirectLaunch(directLaunchType, directLaunchId, isLocalPush, launchTitle, intent.getStringExtra("com.veltevik.EXTRA_PUSH_ID"), launchParams);
        setIntent(new Intent());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        reportAppGuardFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (Log.DEBUG) {
            Log.d("intent : " + intent);
        }
        if (ignoreIntents == true) {
            return;
        }
        if (intent.getBooleanExtra("FinishSelf", false)) {
            finish();
        } else {
            String categoryAlias = intent.getStringExtra("com.veltevik.CATEGORY");
            String subCatetory = intent.getStringExtra("com.veltevik.SUB_CATEGORY");
            if (categoryAlias != null) {
                // The category texts travel in a nested bundle under "args", and the alias is also
                // sent on its own.
                final Intent categoryIntent = new Intent(getApplicationContext(), CategoryDealListActivity.class);
                Bundle args = new Bundle();
                args.putString("com.veltevik.CATEGORY", categoryAlias);
                args.putString("com.veltevik.SUB_CATEGORY", subCatetory);
                args.putString("com.veltevik.SUB_CATEGORY_TEXT",
                        intent.getStringExtra("com.veltevik.SUB_CATEGORY_TEXT"));
                args.putString("com.veltevik.CATEGORY_MOBILE_TEXT",
                        intent.getStringExtra("com.veltevik.CATEGORY_MOBILE_TEXT"));
                categoryIntent.putExtra("alias", categoryAlias);
                categoryIntent.putExtra("args", args);
                // CLEAR_TOP brings an existing CategoryDealListActivity in the task forward
                // instead of stacking a second one.
                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(categoryIntent);
            }

            final String searchText = intent.getStringExtra("searchText");
            final String param = intent.getStringExtra("param");
            final String from = intent.getStringExtra("from");
            final String focus = intent.getStringExtra("focus");

            // Built even when all four extras are null. showFragment queues it on the search
            // fragment when search is next shown.
            searchInfo = new SearchWebViewFragment.SearchInfo(searchText, param, from, focus);

            if (Log.DEBUG) {
                Log.d("searchText : " + searchText + ", param : " + param + ", from : " + from + ", focus : " + focus);
            }
            // Disengages the previous demander and creates a new one. dataDemander now refers to
            // it, and onDestroy disengages this one.
            checkToken();
            String menuAlias = intent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
            if (menuAlias != null) {
                if (Log.DEBUG) {
                    Log.d("menuAlias : " + menuAlias);
                }
                // The category alias opens the category menu, and launch extras are not handled in
                // that branch.
                if (TmonMenuType.CATEGORY.getAlias().equals(menuAlias)) {
                    startCategoryMenu();
                } else {
                    // Order matters: hide everything, show the target, restore the footer, then
                    // apply the launch extras on top of the shown screen.
                    hideAllFragments();
                    navigateToAlias(menuAlias);
                    showToolBars();
                    handleLaunchIntent(intent);
                }
            } else {
                Tmon.reRunApplication(getBaseContext());
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
            finish();
        }

        Tmon.IS_APP_RUNNING.set(true);
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(true);
    }

    /**
     * Disengages the old demander before creating and engaging the new one, so at most one
     * registration is live and this activity is its listener.
     */
    private void checkToken() {
        if (dataDemander != null) {
            dataDemander.disengageDataControlCenter();
        }
        dataDemander = DataControlCenter.Instance.get().createDataDemander(this);
        dataDemander.engageDataControlCenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports on every resume, and the accessibility check runs without the flag that onCreate
        // passes.
        reportAppGuardResume();
        AccessibilityHelper.checkAccessibilitySettings(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shortcut-link flag is cleared whenever the activity leaves the foreground.
        Tmon.IS_SHORTCUT_LINK.set(false);
    }

    @Override
    public void onDestroy() {
        // A failing super.onDestroy is only logged, so the remaining teardown still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {
            Log.e(e);
        }

        dataDemander.disengageDataControlCenter();
        LocationInfoLoader snippetLoader = LocationInfoLoader.getLocationLoader();
        if (snippetLoader != null) {
            snippetLoader.finish();
        }

        CookieSyncUtils.INSTANCE.clearSessionCookieExplicitly();

        try {
            EventBusProvider.getInstance().getBus().unregister(this);
        } catch (Exception e) {
            Log.e(e);
        }

        Tmon.IS_OPENED_NETWORK_ERROR_PAGE.set(false);
        Tmon.IS_NETWORK_ERROR_FINISH.set(false);
        ApiConfiguration.getInstance().setLaunchPath(null);

        Debug.stopMethodTracing();
        Tmon.IS_APP_RUNNING.set(false);
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(false);
        Tmon.IS_LOCATION_GET.set(false);

        Tmon.IS_HOMELIST_BY_TABMENU = false;

        Tmon.GA_PREV_TABMENU = null;
        Tmon.MART_TAB_CURRENT = null;

        Tmon.IS_FIRST_SEARCH_TRACKING.set(true);

        Tmon.BEST_FILTER_CURRENT = null;

        // Cancels requests still pending under this activity, so no response is delivered after
        // destruction.
        ApiManager.getInstance().cancelPendingRequests(this);

        // Only a fresh instance clears StateStore. A restored one leaves the saved state for
        // recovery.
        if (!wasRestored) {
            StateStore.INSTANCE.get().clear();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // Leaving through Home or the recents screen marks the app as not running before the
        // framework continues.
        Tmon.IS_APP_RUNNING.set(false);
        super.onUserLeaveHint();
    }

    @Override
    public void onBackPressed() {
        Log.d(null);

        if (todayHomeFragment.isVisible()) {
            // 라스트 후킹 팝업이 진행 중이거나 보여줄 팝업이 있으면 종료 처리를 하지 않는다
            if (!LastHookingPopupController.getInstance().isRunning() &&
                    LastHookingPopupController.getInstance().findPopups() == false) {
                long now = System.currentTimeMillis();
                if (now - lastBackPressTime <= 3000L) {
                    Tmon.IS_APP_RUNNING.set(false);
                    finish();
                } else {
                    TmonApp.toastText(getString(R.string.toastMsg_backpress_finish), Toast.LENGTH_SHORT);
                    lastBackPressTime = now;
                }
            }
        } else if (searchFragment != null && searchFragment.isVisible()) {
            // The search page gets the first chance to handle back, for example for web history.
            // Only when it declines does the screen return home.
            if (!searchFragment.onBackPressed()) {
                hideAllFragments();
                showFragment(todayHomeFragment, homeMenuAlias);
            }
        } else {
            // Any other visible screen, such as the personal page, goes back to home.
            hideAllFragments();
            showFragment(todayHomeFragment, homeMenuAlias);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log.DEBUG)
            Log.d(TAG, "[onActivityResult] req: " + requestCode + ", res: " + resultCode);

        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (Log.DEBUG) {
            Log.d("outState : " + outState);
        }
    }

    /**
     * Home-type launches only move the home fragment's inner tab and return early. Every other
     * type, including a null type, goes through Mover with hasTarget set to true.
     */
    private void startDirectLaunch(String directLaunchType, String directLaunchId, Boolean isLocalPush, String launchTitle, String pushId, String launchParams) {
        if (Log.DEBUG) {
            Log.d("DirectLaunchType: " + directLaunchType + ", DirectLaunchId: " + directLaunchId + ", isLocalPush: " + isLocalPush + ", LaunchTitle: " + launchTitle + ", PushID: " + pushId);
            Log.d("LaunchParams: " + launchParams);
        }
        boolean isHomeLaunch = false;

        if (directLaunchType != null) {
            if (directLaunchType.equals("home")) {
                // These two extras are read from getIntent(), which handleLaunchIntent sets to the
                // directLaunchType source intent. It resets the activity intent only after this
                // call returns.
                final String targetCategoryAlias = getIntent().getStringExtra("com.veltevik.home_category_alias");
                final String targetCategorySerial = getIntent().getStringExtra("com.veltevik.home_category_serial");
                // The launch id is parsed as an integer category serial. A category aliased
                // mart_best opens the mart tab; any other serial, including one with no category,
                // opens the today tab.
                if (directLaunchId != null) {
                    isHomeLaunch = true;
                    Category category = CategorySet.get().getCategoryBySerial(Integer.parseInt(directLaunchId));
                    if (category != null && category.alias.equals("mart_best")) {
                        if (todayHomeFragment != null) {
                            todayHomeFragment.moveTabByAlias("mart");
                        }
                    } else {
                        if (todayHomeFragment != null) {
                            todayHomeFragment.moveTabByAlias("today");
                        }
                    }
                } else if (targetCategoryAlias != null) {
                    isHomeLaunch = true;
                    if (todayHomeFragment != null) {
                        todayHomeFragment.moveTabByAlias(targetCategoryAlias, targetCategorySerial);
                    }
                    // Removed after use so a repeated read of the same intent does not move the
                    // tab again.
                    getIntent().removeExtra("com.veltevik.home_category_alias");
                    getIntent().removeExtra("com.veltevik.home_category_serial");
                }
            } else if (directLaunchType.equals("home_best")) {
                isHomeLaunch = true;
                if (todayHomeFragment != null) {
                    todayHomeFragment.moveTabByAlias("best");
                }
            }
        }
        // Home launches end here and leave hasTarget unchanged.
        if (isHomeLaunch == true) {
            return;
        }
        hasTarget = true;
        try {
            final LaunchSubType launchSubType;
            // 웹 딜 상세로 보내야 하는 값이면 MW 타입으로 처리한다
            if (!TextUtils.isEmpty(directLaunchId) && !EtcUtils.isNumeric(directLaunchId) && WebDealDetailValidator.validateWebDealDetail(directLaunchId)) {
                launchSubType = LaunchSubType.DAILY_DEAL_MW;
            } else {
                launchSubType = LaunchSubType.DAILY_DEAL_N;
            }

            final Mover.Builder builder = new Mover.Builder(this)
                    .setLaunchType(directLaunchType)
                    .setLaunchId(directLaunchId)
                    .setLaunchSubType(launchSubType)
                    .setLocalPush(isLocalPush)
                    .setLaunchTitle(launchTitle)
                    .setParams(launchParams);
            // With a push id, the reference is ("push", id). Otherwise it is ("url_launch",
            // pushId), where pushId is null or empty.
            if (TextUtils.isEmpty(pushId) == false) {
                builder.setRefMessage(new Pair<String, Object>("push", pushId));
            } else {
                builder.setRefMessage(new Pair<String, Object>("url_launch", pushId));
            }
            builder.build().move();
        } catch (Mover.MoverException e) {
            try {
                TmonCrashlytics.log("MainActivity " + directLaunchType + ", " + directLaunchId + ", " + isLocalPush + ", " + launchTitle + ", push: " + pushId);
            } catch (Exception ex) {
                if (Log.DEBUG) Log.e(ex.getMessage());
            }
            hasTarget = false;
        }
    }

    /**
     * from and focus are added only when non-empty. The args always carry the search alias, so
     * applyMenuArgs takes its search branch.
     */
    void openSearch(String searchText, String param, String from, String focus) {
        if (Log.DEBUG) {
            Log.d("keyword : " + searchText + ", params : " + param);
        }
        String alias = TmonMenuType.SEARCH.getAlias();
        Bundle args = new Bundle();
        args.putString("alias", alias);
        args.putString("searchText", searchText);
        args.putString("param", param);
        if (!TextUtils.isEmpty(from)) {
            args.putString("from", from);
        }
        if (!TextUtils.isEmpty(focus)) {
            args.putString("focus", focus);
        }

        // 검색 화면이 아직 없으면 트랜잭션 이후에 args 를 적용하고, 있으면 바로 적용한다.
        if (fragmentManager.findFragmentByTag(alias) == null) {
            // addPostTransactParameter is inherited. The stored args reach applyMenuArgs only when
            // the listener runs after a later transaction.
            addPostTransactParameter(new PostTransactParameter(args, new onPostTransactListener() {
                @Override
                public void onPostTransact(Object params) {
                    handlePostTransact((Bundle) params);
                }

                public void handlePostTransact(Bundle args) {
                    applyMenuArgs(args);
                }
            }));
        } else {
            setMainActivityCurrentFragment(args);
        }
    }

    /**
     * Adds the home fragment with "home" category and subcategory and any news events, then hides
     * all fragments and shows home. It uses commit(), which is valid here because it runs inside
     * onCreate, before any state is saved.
     */
    private void performAutoLogin() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);

        Bundle args = new Bundle();
        args.putString("alias", homeMenuAlias);
        args.putString("com.veltevik.CATEGORY", "home");
        args.putString("com.veltevik.SUB_CATEGORY", "home");
        if (newsEvents != null) {
            args.putParcelableArrayList("com.veltevik.EXTRA_NEWS_EVENTS", (ArrayList<NewsEvent>) newsEvents);
        }
        todayHomeFragment = new TodayHomeListFragment();
        todayHomeFragment.setArguments(args);
        ft.add(R.id.main_content, todayHomeFragment, TmonMenuType.HOME.getAlias());

        ft.commit();
        hideAllFragments();
        showFragment(todayHomeFragment, homeMenuAlias);
    }

    /**
     * Hides every fragment created so far in a single transaction. If the transaction disallows
     * the back stack, nothing is hidden. commitAllowingStateLoss lets it run after state has been
     * saved without throwing.
     */
    private void hideAllFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft != null && ft.isAddToBackStackAllowed()) {
            if (todayHomeFragment != null) {
                ft.hide(todayHomeFragment);
            }
            if (searchFragment != null) {
                ft.hide(searchFragment);
            }
            if (myTmonFragment != null) {
                ft.hide(myTmonFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A null alias means home. Leaving search for another menu first returns the search page to
     * its own home.
     */
    private void navigateToAlias(String alias) {
        if (Log.DEBUG) {
            Log.d("alias : " + alias);
        }
        if (alias == null) {
            alias = homeMenuAlias;
        }

        // 현재 Fragment 가 검색화면인 경우라면,
        if (getCurrentFragment() != null && getCurrentFragment() == searchFragment) {
            // 검색이 아닐 때만 검색 홈으로 되돌린다
            if (!TmonMenuType.SEARCH.getAlias().equals(alias))
                searchFragment.goSearchHome();
        }

        addMenuFragment(alias);

        // A fragment added just now is not found until its transaction executes, hence the posted
        // lookup. An alias that addMenuFragment does not create stays null, so showFragment only
        // records the alias and nothing is shown.
        final Fragment fragment = fragmentManager.findFragmentByTag(alias);
        if (fragment == null) {
            // 방금 추가한 프래그먼트는 커밋 이후에 찾아서 보여준다
            final String targetAlias = alias;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Fragment fragment = fragmentManager.findFragmentByTag(targetAlias);
                        showFragment(fragment, targetAlias);
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e.getMessage());
                        }
                    }
                }
            });
        } else {
            showFragment(fragment, alias);
        }
    }

    /**
     * The category alias diverts to the category menu and leaves currentMenuAlias unchanged.
     * Otherwise the alias is recorded even when the fragment is null. Each fragment type then gets
     * its own follow-up: search receives the queued info and a refresh, home closes its search
     * layer, and others restore the footer.
     */
    private void showFragment(Fragment fragment, String alias) {
        if (Log.DEBUG) {
            Log.d("fragment : " + fragment + ", menuAlias : " + alias);
        }
        if(TmonMenuType.CATEGORY.getAlias().equals(alias)) {
            startCategoryMenu();
        } else {
            currentMenuAlias = alias;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null && fragment != null) {
                selectTab(alias);
                ft.show(fragment);
                ft.commitAllowingStateLoss();

                if (fragment instanceof SearchWebViewFragment) {
                    if (Log.DEBUG) {
                        Log.d("searchInfo : " + searchInfo);
                    }
                    ((SearchWebViewFragment) fragment).enqueueSearchInfoEntry(searchInfo);
                    ((SearchWebViewFragment) fragment).refresh();
                } else if (fragment instanceof TodayHomeListFragment) {
                    // compareAndSet only flips the flag from true to false and leaves false
                    // unchanged.
                    Tmon.IS_SEARCHBAR_TOUCHED_EVER.compareAndSet(true, false);
                    ((TodayHomeListFragment) fragment).closeSearchLayer();
                } else {
                    // 다른 화면으로 전환될 때 툴바(푸터)를 다시 보여준다.
                    try {
                        showToolBars();
                    } catch (Exception e) {
                        if (Log.DEBUG) {
                            Log.e(e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks search first, then the personal page. Otherwise it returns the home fragment whether
     * or not that is visible, and even when it is null.
     */
    public Fragment getCurrentFragment() {
        Fragment retVal = null;

        if (searchFragment != null && searchFragment.isVisible()) {
            retVal = searchFragment;
        } else if (myTmonFragment != null && myTmonFragment.isVisible()) {
            retVal = myTmonFragment;
        } else {
            retVal = todayHomeFragment;
        }
        return retVal;
    }

    private void selectTab(String menuAlias) {
        if (Log.DEBUG) {
            Log.d("menuAlias : " + menuAlias + ", tabBar : " + tabBar);
        }
        if (tabBar != null) {
            tabBar.selectedTabBar(menuAlias);
        }
    }

    /**
     * Opening search also logs an analytics view. After navigating, it asks StateStore to save
     * this activity's state.
     */
    private void switchMenu(String alias) {
        if (Log.DEBUG) {
            Log.d("menuAlias : " + alias);
        }
        if (alias == null) {
            alias = homeMenuAlias;
        }

        if (TmonMenuType.SEARCH.getAlias().equals(alias)) {
            this.trackSearchAnswers();
        }

        selectTab(alias);

        hideAllFragments();

        navigateToAlias(alias);

        StateStore.INSTANCE.get().postStateSaveJob(this);
    }

    /**
     * Unlike switchMenu, it refreshes an existing non-search fragment before showing it, and it
     * neither logs analytics nor saves state. It relies on every such fragment implementing
     * Refreshable; otherwise the cast throws.
     */
    private void refreshMenu(String alias) {
        if (Log.DEBUG) {
            Log.d("menuAlias : " + alias);
        }
        if (alias == null) {
            alias = homeMenuAlias;
        }

        hideAllFragments();
        selectTab(alias);

        Fragment fragment = fragmentManager.findFragmentByTag(alias);

        if (fragment != null && !(fragment instanceof SearchWebViewFragment)) {
            ((Refreshable) fragment).refresh();
        }

        navigateToAlias(alias);
    }

    void addMenuFragment(String alias) { // 마이티몬과 검색 탭 프래그먼트만 생성함
        if (Log.DEBUG) {
            Log.d("menuAlias : " + alias);
        }

        // Runs only when no fragment has this tag yet. The new instance is also stored in its
        // field, so hideAllFragments and getCurrentFragment see it before the commit executes.
        if (fragmentManager.findFragmentByTag(alias) == null && alias != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            final TmonFragment fragment;
            if (alias.equalsIgnoreCase(TmonMenuType.MYTMON.getAlias())) {
                MyTmonHomeFragment myTmonHomeFragment = new MyTmonHomeFragment();
                fragment = myTmonFragment = myTmonHomeFragment;
            } else if (alias.equalsIgnoreCase(TmonMenuType.SEARCH.getAlias())) {
                SearchWebViewFragment searchWebViewFragment = new SearchWebViewFragment();
                fragment = searchFragment = searchWebViewFragment;
            } else {
                return;
            }
            ft.add(R.id.main_content, fragment, alias);
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Public entry point for callers outside this class. It only logs and delegates to
     * applyMenuArgs.
     */
    public void setMainActivityCurrentFragment(Bundle args) {
        if (Log.DEBUG) {
            Log.d("args : " + args + ", isPossibleTransact(): " + isPossibleTransact() + ", isRunning: " + isRunning());
        }

        applyMenuArgs(args);
    }

    /**
     * Chooses between refreshing and switching. Example: with the current alias "home", args for
     * search call switchMenu; the same search args again call refreshMenu. The personal-page alias
     * always refreshes. Search args also rebuild searchInfo and show the toolbars first.
     */
    private void applyMenuArgs(Bundle args) {
        if (Log.DEBUG) {
            Log.d(TAG, "setCurrentFragment() : args : " + args);
        }
        String alias = args.getString("alias");
        if (alias == null) {
            alias = homeMenuAlias;
        }

        if (alias.equals(TmonMenuType.SEARCH.getAlias())) {
            showToolBars();

            final String searchText = args.getString("searchText");
            final String param = args.getString("param");
            final String from = args.getString("from");
            final String focus = args.getString("focus");
            searchInfo = new SearchWebViewFragment.SearchInfo(searchText, param, from, focus);
            if (alias.equals(currentMenuAlias)) {
                refreshMenu(alias);
            } else {
                switchMenu(alias);
            }
        } else if (alias.equals(currentMenuAlias) || alias.equals(TmonMenuType.MYTMON.getAlias())) {
            refreshMenu(alias);
        } else {
            switchMenu(alias);
        }
    }

    @Override
    public void refresh() {
        if (todayHomeFragment != null && todayHomeFragment.isVisible()) {
            todayHomeFragment.refreshNaviBarCartCount();
            if (Log.DEBUG) {
                Log.line(5, TAG);
                Log.w(TAG, "[REFRESH] refreshable is not null!!!");
                Log.line(5, TAG);
            }
        } else {
            if (Log.DEBUG) {
                Log.line(6, TAG);
                Log.w(TAG, "[REFRESH] refreshable is null!!!");
                Log.line(6, TAG);
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll input is forwarded so the footer can hide or show as content scrolls.
        mToolBarExposer.onScrollChanged(scrollY, firstScroll, dragging);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        mToolBarExposer.onUpOrCancelMotionEvent(scrollState);
    }

    @Override
    public void onInnerViewPageChanged(int position) {
        // Any inner page change brings the toolbars back.
        showToolBars();
    }

    @Subscribe
    @UiThread
    public void handleOnClickEvent(OnClickEvent event) {
        if (Log.DEBUG) {
            Log.d("event : " + event + ", isRunning(): " + isRunning());
        }

        switch (event.getId()) {
            case EVENT_BANNER_CLICKED_TO_SEARCH:
            case EVENT_HOME_SEARCH_EDIT:
            case EVENT_CALLAPP_TO_SEARCH:

                String searchText = null;
                try {
                    searchText = event.getArgs()[0] == null ? null : String.valueOf(event.getArgs()[0]);
                } catch (Exception e) {
                }
                String param = null;
                try {
                    param = event.getArgs()[1] == null ? null : String.valueOf(event.getArgs()[1]);
                } catch (Exception e) {
                }
                String from = null;
                try {
                    from = event.getArgs()[2] == null ? null : String.valueOf(event.getArgs()[2]);
                } catch (Exception e) {
                }
                String focus = null;
                try {
                    focus = event.getArgs()[3] == null ? null : String.valueOf(event.getArgs()[3]);
                } catch (Exception e) {
                }

                handleSearch(searchText, param, from, focus);
                break;
            default:
                break;
        }
    }

    /**
     * Without a search fragment, the info is stored and refreshMenu creates and shows one.
     * Otherwise openSearch routes the args through applyMenuArgs.
     */
    void handleSearch(String searchText, String param, String from, String focus) {
        if (Log.DEBUG) {
            Log.d("keyWord : " + searchText + ", params : " + param + ", from : " + from + ", focus : " + focus);
        }
        final SearchWebViewFragment fragment = searchFragment;
        if (fragment == null) {
            searchInfo = new SearchWebViewFragment.SearchInfo(searchText, param, from, focus);
            // 검색 프래그먼트를 새로 생성해서 보여준다.
            refreshMenu(TmonMenuType.SEARCH.getAlias());
        } else {
            openSearch(searchText, param, from, focus);
        }
    }


    @Subscribe
    public void handleMainActivityFinishEvent(AppFinishEvent event) {
        if (Log.DEBUG) {
            Log.d("event : " + event);
        }

        if (event.getShowState() == AppFinishEvent.SHOW_PERIODIC_INSPECTION) {
            if (event.getParams()[0] instanceof NewsEvent) {
                final NewsEvent newsEvent = (NewsEvent) event.getParams()[0];
                if (newsEvent == null) {
                    startActivity(new Intent(this, AppoffActivity.class));
                } else {
                    startActivity(new Intent(this, AppoffActivity.class).putExtra("com.veltevik.EVENT_ID", newsEvent.id).putExtra("com.veltevik.EVENT_URI", newsEvent.url));
                }
            }
        }

        finish();
    }

    /**
     * Static helper. An existing instance receives this in onNewIntent and takes the menu-alias
     * branch for home; CLEAR_TOP drops activities above it.
     */
    public static void goHome(final Context context) {
        final Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
        context.startActivity(intent);
    }

    @Subscribe
    @UiThread
    public void handleResponseEvent(ResponseEvent event) {
        if (Log.DEBUG) {
            Log.d("event : " + event);
        }
        try {
            if (event.getCode() == ResponseEventId.EVENT_LAST_HOOKING.getCode()) {
                if (event.getParams() != null && event.getParams().length != 0) {
                    final LastHookingPopup popup = (LastHookingPopup) event.getParams()[0];

                    if (popup != null && popup.getCurrentPopUpType() != LastHookingPopup.PopUpType.NONE) {
                        if (Log.DEBUG) {
                            Log.d("LastHookingDialog is about to be shown...");
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DialogLastHookingPopup.newInstance(popup).show(getSupportFragmentManager(), DialogLastHookingPopup.TAG);
                                } catch (Exception e) {
                                    if (Log.DEBUG) {
                                        Log.e(e.getMessage());
                                    }
                                } finally {
                                    // Runs in finally, so the controller's running flag is cleared
                                    // 500 ms after the attempt even when showing the dialog fails.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LastHookingPopupController.getInstance().setIsRunning(false);
                                        }
                                    }, 500l);
                                }
                            }
                        });
                        return;
                    }
                }
                // 보여줄 팝업이 없으면 일반 뒤로가기 종료 처리를 한다
                long now = System.currentTimeMillis();
                if (now - lastBackPressTime <= 3000L) {
                    Tmon.IS_APP_RUNNING.set(false);
                    // The running flag is cleared in both outcomes, so later back presses reach
                    // the exit logic again.
                    LastHookingPopupController.getInstance().setIsRunning(false);
                    finish();
                } else {
                    TmonApp.toastText(getString(R.string.toastMsg_backpress_finish), Toast.LENGTH_SHORT);
                    lastBackPressTime = now;
                    LastHookingPopupController.getInstance().setIsRunning(false);
                }
            } else if (event.getCode() == ResponseEventId.EVENT_SEARCH_FRAGMENT_WEBPAGE_LOADED.getCode()) {
                showToolBars();
            }
        } catch (Exception e) {
            if (Log.DEBUG) {
                Log.e(e.getMessage());
            }
        }
    }

    @Override
    public Fragment getMainFragment() {
        Fragment retFragment = todayHomeFragment.getCurrentFragment();
        if(retFragment instanceof MartFragment) {
            retFragment = ((MartFragment)retFragment).getCurrentChildFragment();
        }
        return retFragment;
    }

    @Override
    public int getDataTypeFlagsOnDemand() {
        return 1;
    }

    @Override
    public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander dataDemander, int handledFlags) {
        if ((handledFlags & 1) != 0) {
            Uri referrer = InstallReferrer.getReferrerWithInstallCount(this);

            if (referrer == null) {
                if (Log.DEBUG) {
                    Log.d("get All Categories");
                }

                if (hasSearchExtras(getIntent())) {
                    final Bundle bundleForSearch = getIntent().getExtras();
                    handleSearch(bundleForSearch.getString("searchText"), bundleForSearch.getString("param"), bundleForSearch.getString("from"), bundleForSearch.getString("focus"));
                    setIntent(new Intent());
                } else {
                    handleLaunchIntent(getIntent());
                }
            }

            dataDemander.addHandledFlags(1);
        }
    }

    /**
     * True only when the extras exist and include a non-empty searchText.
     */
    private boolean hasSearchExtras(final Intent intent) {
        final Bundle bundle = intent.getExtras();
        return bundle != null && !bundle.isEmpty() && !TextUtils.isEmpty(bundle.getString("searchText"));
    }

    @Override
    public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext context) {
        Bundle bundle = context.getStore();
        String recoveredAlias = bundle.getString("alias");
        if (recoveredAlias != null && !recoveredAlias.isEmpty()) {
            switchMenu(recoveredAlias);
        }

        Fragment fragment = getCurrentFragment();

        if (fragment instanceof StateStore.SaveStore) {
            return (StateStore.SaveStore) fragment;
        }

        return null;
    }

    @Override
    public StateStore.SaveStore onSaveActivityState(StateStore.StateContext context) {
        Bundle extra = context.getStore();
        extra.putString("alias", currentMenuAlias);

        Fragment fragment = getCurrentFragment();

        if (fragment instanceof StateStore.SaveStore) {
            return (StateStore.SaveStore) fragment;
        }

        return null;
    }

    @Subscribe
    public void handleAfterPermissionRequestedEvent(final AfterPermissionRequestedEvent event) {
        if (event.getSource() instanceof MainActivity) {
            if (Log.DEBUG) {
                Log.i("AfterPermissionRequestedEvent : " + event.toString());
            }
            switch (event.getRequestCode()) {
                case 1:
                    // Example: the first denial ever shows the dialog and stores the time. A
                    // denial two days later is 172,800,000 ms, below 259,200,000 ms, so no dialog
                    // appears. A denial on day three shows it again.
                    if (!event.isAllowed()) {
                        long todayMillis = System.currentTimeMillis();
                        // 거부 후 3일이 지나기 전에는 다시 안내하지 않는다
                        if (!Preferences.hasNotAllowLocationPermission() || (todayMillis - Preferences.getNotAllowLocationPermissionTime() >= 1000L * 60L * 60L * 24L * 3L)) {
                            new AllowCheckPermissionDialog(this, 1).show();
                            Preferences.setNotAllowLocationPermissionTime(todayMillis);
                        }
                    } else {
                        // Starts the service only when location is enabled, the terms are agreed
                        // and geofencing availability equals 1.
                        if (Preferences.getLocationEnable() && Preferences.isLbsTermsAgreeed() && Preferences.getGeoFencingAvailability() == 1) {
                            IndoorNow.getInstance().startService(getApplicationContext());// 지오펜싱을 시작함
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Subscribe
    public void handlePushMessageArrival(ResponseEvent event) {
        if (Log.DEBUG) {
            Log.d("event : " + event);
        }
        if (event.getCode() == ResponseEventId.EVENT_PUSH.getCode()) {
            PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this);
        }
    }

    private void startCategoryMenu() {
        // Passes currentMenuAlias along when opening the category menu.
        LaunchFragmentUtil.startCategoryMenuFragment(this, null, currentMenuAlias);
    }

    private void initAppGuard() {
        // Errors are written to the crash log instead of propagating, so onCreate continues.
        try {
            perftestAPI.p();
        } catch (Exception e) {
            TmonCrashlytics.log("AppGuard[init]: " + e.toString());
        }
    }

    private void reportAppGuardFocus() {
        try {
            perftestAPI.c();
        } catch (Exception e) {
            TmonCrashlytics.log("AppGuard[window changed]: " + e.toString());
        }
    }

    private void reportAppGuardResume() {
        try {
            // The user number is hashed with SHA256 when it is 0 or greater; otherwise a fixed
            // non-login label is sent. Errors are only logged.
            perftestAPI.j("YOUR_APPGUARD_APP_KEY", (Preferences.getUserNo() > -1) ? String.valueOf(SHA256.make(Preferences.getUserNo())) : "비로그인", "Tmon-Android", "4.0.8", this);
        } catch (Exception e) {
            TmonCrashlytics.log("AppGuard[resume]: " + e.toString());
        }
    }

    /**
     * Logs a content view for the search screen, with app version, model and OS version added only
     * when the API config is available. Any failure is written to the crash log.
     */
    private void trackSearchAnswers() {
        try{
            ContentViewEvent contentViewEvent = new ContentViewEvent()
                    .putContentName("검색 화면")
                    .putContentType("MainActivity");
            final Config config = ApiConfiguration.getInstance().getApiConfig();
            if (config != null) {
                contentViewEvent.putCustomAttribute("앱 버전", config.getAppVersion());
                contentViewEvent.putCustomAttribute("단말기 모델", config.getModel());
                contentViewEvent.putCustomAttribute("OS 버전", config.getOSVersion());
            }
            AnswersUtils.logContentView(contentViewEvent);
        }catch(Exception ex){
            TmonCrashlytics.log("MainActivity[_trackgin_answer] " + ex);
        }
    }
}
