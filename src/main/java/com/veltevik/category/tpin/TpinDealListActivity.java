/*
 * Hosts a category deal list screen whose content fragment depends on shared category data.
 * onCreate restores a saved intent, registers with StateStore and starts a one-shot category
 * subscription used only for logging. The toolbar is built by initNavigationBar, which also fills
 * the arguments bundle from the intent's args extra. createMainFragment either subscribes for the
 * category data and returns null, or adds the serial and filter flag to arguments and returns a
 * LotteDepDealListFragment or a TpinDealListFragment; once the data arrives, onCategoryDataLoaded
 * builds and attaches the fragment. onSaveActivityState and onRecoverActivityState carry the
 * alias, args and serial across StateStore saves.
 */
package com.veltevik.category.tpin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.lotte.fragment.LotteDepDealListFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

public class TpinDealListActivity extends TmonToolbarControlActivity implements StateStore.ActivityStore {

    /**
     * Bundle key under which onSaveInstanceState keeps the whole launch intent.
     */
    public final String savedInstanceIntentKey = "key_saved_instance_intent";
    public Bundle arguments;
    public SlimNavigationBarView navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Restoring the saved intent first means every later read of getIntent, including the
        // toolbar title and the fragment arguments, sees the original extras after the activity is
        // recreated.
        if (savedInstanceState != null) {
            Intent savedInstanceIntent = savedInstanceState.getParcelable(savedInstanceIntentKey);
            if (savedInstanceIntent != null) {
                setIntent(savedInstanceIntent);
            }
        }

        // Category Data 가 없을 경우에만 레퍼런스 확보
        if (DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) == null) {
            // Category 데이터를 한번만 구독하는 옵저버블 생성
            addDisposable(DataCenter.subscribeOnce(
                    this::logCategoryDataSuccess,
                    this::logCategoryDataFailure,
                    DataCenter.REQUISITE_DATA.CATEGORY
            ));
        }
        // Paired with removeEntryPoint in onDestroy.
        StateStore.INSTANCE.get().addEntryPoint(this);

        this.setBottomTabBar();
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        initNavigationBar();
        return navigationBar;
    }

    public final void initNavigationBar() {
        // Sets the arguments field that createMainFragment and isLotteDealList read, so this must
        // run before either of them; a missing args extra yields an empty bundle.
        arguments = getIntent().getBundleExtra("args");
        if (arguments == null) {
            arguments = new Bundle();
        }
        String appLogoString = getString(R.string.app_logo_string);
        String mobileText = arguments.getString("com.veltevik.CATEGORY_MOBILE_TEXT");
        // Falls back to the app logo string when the mobile text is null or empty.
        String title = TextUtils.isEmpty(mobileText) ? appLogoString : mobileText;
        navigationBar = new SlimNavigationBarView(this);
        navigationBar.setTitle(title);
        navigationBar.setCartCountVisibility(View.VISIBLE);
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        navigationBar.setAlarmButtonVisibility(View.VISIBLE);
        navigationBar.refreshCartCount();
        navigationBar.refreshAlarmNewBadge();
        // The back button shows only when the launcher passed the show-back-button extra as true;
        // otherwise it stays hidden.
        if (getIntent().getBooleanExtra("com.veltevik.EXTRA_IS_SHOW_BACK_BUTTON", false)) {
            navigationBar.setBackButtonVisibility(View.VISIBLE);
            navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            navigationBar.setBackButtonVisibility(View.GONE);
        }
    }

    // Category 데이터 로드 성공 시 호출되는 콜백 (옵저버블)
    private void onCategoryDataLoaded(Object data) {
        // Called once the category data is available, so createMainFragment now takes its data
        // branch and returns a fragment instead of subscribing again.
        Fragment mainFragment = createMainFragment();
        attachFragmentInMainContent(mainFragment);
    }

    // Category 데이터 로드 실패 시 호출되는 콜백 (옵저버블)
    private void onCategoryDataError(Throwable throwable) {
        Log.e(TAG, "Category Data Failed: " + throwable.getMessage());
    }

    // Category 데이터 로드 성공 로깅(옵저버블)
    private void logCategoryDataSuccess(Object data) {
        Log.i(TAG, "Category Data Success !!");
    }

    // Category 데이터 로드 실패 로깅(옵저버블)
    private void logCategoryDataFailure(Throwable throwable) {
        Log.e(TAG, "Category Data Failed: " + throwable.getMessage());
    }

    @Override
    public Bundle getUiController() {
        Bundle uiController = new Bundle();
        // Marks the category tab as the selected item in the bottom tab bar.
        uiController.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        return uiController;
    }

    @Override
    public void finish() {
        super.finish();
        // Reverse slide animation, mirroring the one set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public Fragment createMainFragment() {
        // Category 데이터가 없을 경우 구독하고 null 반환
        if (DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) == null) {
            // When the category data is not loaded yet, no fragment is built; onCategoryDataLoaded
            // calls back into this method after the data arrives.
            addDisposable(DataCenter.subscribeOnce(
                    this::onCategoryDataLoaded,
                    this::onCategoryDataError,
                    DataCenter.REQUISITE_DATA.CATEGORY
            ));
            return null;
        }

        Intent intent = getIntent();
        if (intent != null) {
            // The serial defaults to 0 and the filter flag to false when the intent lacks them;
            // both are copied into arguments for the fragment.
            long serial = intent.getLongExtra("serial", 0L);
            arguments.putLong("serial", serial);

            boolean useTpinFilter = intent.getBooleanExtra("com.veltevik.EXTRA_USE_TPIN_FILTER", false);
            arguments.putBoolean("com.veltevik.EXTRA_USE_TPIN_FILTER", useTpinFilter);
        }

        Fragment fragment;
        if (isLotteDealList()) {
            fragment = new LotteDepDealListFragment();
        } else {
            fragment = new TpinDealListFragment();
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    public boolean isLotteDealList() {
        // Operator precedence groups this as (category contains lotte) or (sub-category starts
        // with lotte_). For example, category lotte_dep gives true, category fashion with
        // sub-category lotte_food also gives true, and fashion with no sub-category gives false.
        // Both extras must be Strings when present, or the casts throw.
        return arguments.get("com.veltevik.CATEGORY") != null &&
                ((String) arguments.get("com.veltevik.CATEGORY")).contains("lotte") ||
                (arguments.get("com.veltevik.SUB_CATEGORY") != null &&
                        ((String) arguments.get("com.veltevik.SUB_CATEGORY")).startsWith("lotte_"));
    }

    @Override
    public StateStore.SaveStore onSaveActivityState(StateStore.StateContext context) {
        // Nothing is saved when the main fragment cannot save its own state.
        if (!(getMainFragment() instanceof StateStore.SaveStore)) {
            return null;
        }
        Intent intent = getIntent();
        if (intent != null) {
            String categoryAlias = intent.getStringExtra("alias");
            Bundle arguments = intent.getBundleExtra("args");
            long categorySerial = intent.getLongExtra("serial", 0L);

            Bundle store = context.getStore();
            store.putString("alias", categoryAlias);
            store.putBundle("args", arguments);
            store.putLong("serial", categorySerial);
        }
        return (StateStore.SaveStore) getMainFragment();
    }

    @Override
    public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext context) {
        Bundle store = context.getStore();
        String categoryAlias = store.getString("alias");
        Bundle arguments = store.getBundle("args");
        long categorySerial = store.getLong("serial", 0L);

        // A fresh intent replaces the current one, so only alias, args and serial survive
        // recovery; other extras, such as the back-button and filter flags, then read as false.
        Intent intent = new Intent();
        intent.putExtra("alias", categoryAlias);
        intent.putExtra("args", arguments);
        intent.putExtra("serial", categorySerial);
        setIntent(intent);
        return getMainFragment() instanceof StateStore.SaveStore ? (StateStore.SaveStore) getMainFragment() : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(savedInstanceIntentKey, getIntent());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Log.DEBUG) Log.d(TAG, "onDestroy()");
        StateStore.INSTANCE.get().removeEntryPoint(this);
    }
}
