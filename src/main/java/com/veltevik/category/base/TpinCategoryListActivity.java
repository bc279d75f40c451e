/*
 * Hosts a category deal list or, when the launching intent carries a search keyword, a category
 * search result list, and picks between them only once the category tree from DataCenter is
 * available. The intent carries alias, args and serial. setupNavigationBar is reached through
 * getToolbar; it reads those extras, rewrites args with getChangedCategoryData when
 * isNeedChangeCategoryData says so, builds the slim toolbar and leaves the result in args for
 * createMainFragment. The intent survives recreation through onSaveInstanceState, and StateStore
 * recovery through onSaveActivityState and onRecoverActivityState, which write and read the same
 * three keys.
 */
package com.veltevik.category.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.category.search.CategorySearchResultFragment;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

import java.util.List;

public class TpinCategoryListActivity extends TmonToolbarControlActivity implements StateStore.ActivityStore {

    public static final String KEY_VIEW_TYPE = "key_view_type";
    public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
    /**
     * Key under which onSaveInstanceState stores the whole current intent so onCreate can put it
     * back.
     */
    public final String savedInstanceIntentKey = "key_saved_instance_intent";
    public SlimNavigationBarView navigationBar;
    /**
     * Full category path of the intent serial joined with "|"; stays empty if category data was
     * not loaded when the toolbar was set up.
     */
    public String gaNavigationStr = "";
    /**
     * Arguments built by setupNavigationBar and handed to the list fragment; createMainFragment
     * writes serial into it, so it must be assigned before that branch runs.
     */
    public Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        if (savedInstanceState != null) {
            // Restores the intent saved by onSaveInstanceState, which may be one rebuilt by
            // onRecoverActivityState rather than the launch intent, so later reads of alias, args
            // and serial see the same values.
            Intent intent = savedInstanceState.getParcelable(savedInstanceIntentKey);
            if (intent != null) {
                setIntent(intent);
            }
        }

        // Registers with StateStore so its save and recover callbacks are invoked; onDestroy
        // removes the registration.
        StateStore.INSTANCE.get().addEntryPoint(this);

        setBottomTabBar();
    }

    @Override
    public Fragment createMainFragment() {

        Object categorySet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        // Without category data no fragment can be chosen yet. A one-shot subscription calls
        // attachMainFragment when the data arrives, which runs this method again, and null is
        // returned for now; errors go to onDataError, which ignores them.
        if (categorySet == null) {
            addDisposable(
                    DataCenter.subscribeOnce(
                            categorySet1 -> attachMainFragment(categorySet1),
                            TpinCategoryListActivity::onDataError,
                            DataCenter.REQUISITE_DATA.CATEGORY)
            );
            return null;
        }

        Intent intent = getIntent();
        // A search keyword switches to search results; a missing serial becomes categoryId 0,
        // passed along with the view type.
        if (intent.getStringExtra(KEY_SEARCH_KEYWORD) != null) {
            String keyword = intent.getStringExtra(KEY_SEARCH_KEYWORD);
            String deliType = intent.getStringExtra(KEY_VIEW_TYPE);
            long categoryId = getIntent().getLongExtra("serial", 0);

            Bundle extras = new Bundle();
            extras.putString("keyword", keyword);
            extras.putLong("categoryId", categoryId);
            extras.putString("listViewType", deliType);

            Fragment fragment = new CategorySearchResultFragment();
            fragment.setArguments(extras);
            return fragment;
        }

        long serial = getIntent().getLongExtra("serial", 0);
        // args must already exist here; it is assigned in setupNavigationBar.
        args.putLong("serial", serial);

        Fragment fragment = new TpinCategoryListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void attachMainFragment(Object object) {
        // Rebuilds the fragment once the subscription has delivered category data; the delivered
        // object itself is not used.
        Fragment fragment = createMainFragment();
        attachFragmentInMainContent(fragment);
    }

    public static void onDataError(Throwable throwable) {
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

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        // Each call rebuilds the navigation bar and reassigns args from the current intent.
        setupNavigationBar();
        return navigationBar;
    }

    @Override
    public Bundle getUiController() {
        Bundle controllerOption = new Bundle();
        controllerOption.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        controllerOption.putBoolean("enabled_categorymenu", false);
        controllerOption.putBoolean("enabled_movetopbutton", true);
        return controllerOption;
    }

    @Override
    public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext context) {
        // Reads the keys written by onSaveActivityState and installs them as a fresh intent, so
        // setupNavigationBar and createMainFragment later rebuild the same screen; a missing
        // serial becomes 0.
        Bundle store = context.getStore();
        String alias = store.getString("alias");
        Bundle bundle = store.getBundle("args");
        long serial = store.getLong("serial", 0L);

        Intent intent = new Intent();
        intent.putExtra("alias", alias);
        intent.putExtra("args", bundle);
        intent.putExtra("serial", serial);

        setIntent(intent);

        // The main fragment takes part in recovery only if it implements SaveStore; otherwise null
        // is returned.
        return getMainFragment() instanceof StateStore.SaveStore ? (StateStore.SaveStore) getMainFragment() : null;
    }

    @Override
    public StateStore.SaveStore onSaveActivityState(StateStore.StateContext context) {
        StateStore.SaveStore saveStore = getMainFragment() instanceof StateStore.SaveStore ? (StateStore.SaveStore) getMainFragment() : null;
        // Nothing is written to the store when the main fragment cannot save its own state.
        if (saveStore == null) return null;

        if (getIntent() != null) {
            String alias = getIntent().getStringExtra("alias");
            Bundle args = getIntent().getBundleExtra("args");
            long serial = getIntent().getLongExtra("serial", 0);
            Bundle storeBundle = context.getStore();
            storeBundle.putString("alias", alias);
            storeBundle.putBundle("args", args);
            storeBundle.putLong("serial", serial);
        }

        return saveStore;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the current intent, including one installed by onRecoverActivityState, across
        // recreation; onCreate reads it back under the same key.
        outState.putParcelable(savedInstanceIntentKey, getIntent());
        super.onSaveInstanceState(outState);
    }

    /**
     * Rewrites the category keys of bundle in place and returns the same bundle. A local alias or
     * a local sub category returns early. Otherwise the category is found by serial when serial is
     * positive, else by alias. Its chain from getCategoryFullCategoryBySerial then fills CATEGORY,
     * SUB_CATEGORY and the second and third serials according to depth.
     */
    public final Bundle getChangedCategoryData(Bundle bundle, long serial, String alias, CategorySet categorySet) {
        if (Log.DEBUG)
            Log.i(TAG, "[getChangedCategoryData]: alias: " + alias + ", srl: " + serial);

        String localAlias = TmonMenuType.LOCAL.getAlias();
        String curSubCategoryAlias = bundle.getString("com.veltevik.SUB_CATEGORY");

        if (localAlias.equals(alias)) {
            bundle.putString("com.veltevik.CATEGORY", "local");
            bundle.putLong("com.veltevik.SECOND_CATEGORY_SRL", serial);
            return bundle;
        }

        if (TmonMenuType.LOCAL.getAlias().equals(curSubCategoryAlias)) {
            if (Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: change local alias data");
            bundle.putString("com.veltevik.CATEGORY", "local");
            bundle.putString("com.veltevik.SUB_CATEGORY", "near");
            return bundle;
        }

        List<Category> fullCategoryList = null;
        Category category = null;

        // Neither a serial nor an alias identifies a category, so the bundle is returned
        // unchanged.
        if (serial <= 0 && TextUtils.isEmpty(alias)) {
            if (Log.DEBUG)
                Log.e(TAG, "[getChangedCategoryData]:There is need to change data. But category serial is under 0 and Alias is empty. srl: " + serial);
            return bundle;
        }

        if (serial > 0) {
            category = categorySet.getCategoryBySerial(serial);
        } else {
            category = categorySet.getCategoryByAlias(alias);
        }

        if (category != null) {
            if (Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: get category: " + category);
            fullCategoryList = categorySet.getCategoryFullCategoryBySerial(category.srl);
        }

        // Also covers a category that was not found, since the chain is only fetched for a found
        // category.
        if (null == fullCategoryList) return bundle;

        int depth = category.getDepth();
        // When the category reports no depth, its index in its own chain is used instead: sitting
        // at index 2 gives depth 2.
        if (depth <= 0) {
            int len = fullCategoryList.size();
            for (int i = 0; i < len; i++) {
                if (fullCategoryList.get(i).srl == category.srl) {
                    depth = i;
                    break;
                }
            }
        }

        // Depth 0 means a top-level category or one absent from its own chain; the bundle is left
        // unchanged.
        if (depth <= 0) return bundle;

        // Example: chain [A, B, C, D] with category D at depth 3 gives CATEGORY A.alias,
        // SUB_CATEGORY B.alias, SECOND_CATEGORY_SRL C.srl and THIRD_CATEGORY_SRL D.srl. At depth 1
        // only the two aliases are written; index 1 is read at every depth above 0, so the chain
        // must hold at least two entries.
        bundle.putString("com.veltevik.CATEGORY", fullCategoryList.get(0).alias);
        bundle.putString("com.veltevik.SUB_CATEGORY", fullCategoryList.get(1).alias);

        if (depth == 2 || depth == 3) {
            bundle.putLong("com.veltevik.SECOND_CATEGORY_SRL", fullCategoryList.get(2).srl);
        }

        if (depth == 3) {
            bundle.putLong("com.veltevik.THIRD_CATEGORY_SRL", category.srl);
        }

        if (Log.DEBUG)
            Log.w(TAG, "[getChangedCategoryData]: change data srl: " + serial + ", depth: " + depth
                    + ", parent: " + fullCategoryList.get(0).alias
                    + ", sub: " + fullCategoryList.get(1).alias);

        return bundle;
    }

    /**
     * Title defaults to the app logo string. The local menu id takes the local coupon title even
     * when mobile text is set; otherwise a non-empty mobile text from args wins.
     */
    public final String getCategoryTitle(int id, Bundle args) {
        String title = getString(R.string.app_logo_string);

        if (id == TmonMenuType.LOCAL.getId()) {
            title = getString(R.string.title_local_discount_coupon);
        } else if (!TextUtils.isEmpty(args.getString("com.veltevik.CATEGORY_MOBILE_TEXT"))) {
            title = args.getString("com.veltevik.CATEGORY_MOBILE_TEXT");
        }

        return title;
    }

    public final void setupNavigationBar() {
        // Intent extras are the inputs; a missing args bundle is replaced by an empty one so later
        // puts succeed.
        String categoryAlias = getIntent().getStringExtra("alias");
        args = getIntent().getBundleExtra("args");
        long serial = getIntent().getLongExtra("serial", 0);

        if (null == args) {
            args = new Bundle();
        }


        CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        if (null != categorySet) {
            // args can be normalized only when category data is loaded; the alias then comes from
            // the rewritten CATEGORY key, which may differ from the intent alias.
            if (isNeedChangeCategoryData(categoryAlias, args, categorySet)) {
                args = getChangedCategoryData(args, serial, categoryAlias, categorySet);
                categoryAlias = args.getString("com.veltevik.CATEGORY");
            }
        }

        int id = 0;
        // An empty alias keeps id 0; otherwise the alias is upper-cased before lookup by menu
        // alias.
        if (!TextUtils.isEmpty(categoryAlias)) {
            id = TmonMenuType.valueOfByAlias(categoryAlias.toUpperCase()).getId();
        }
        String title = getCategoryTitle(id, args);

        args.putBoolean("isCategoryDealList", true);
        // Stores the computed title back so the fragment gets the same text. An existing mobile
        // text that is not empty always wins over the computed title.
        if (TextUtils.isEmpty(args.getString("com.veltevik.CATEGORY_MOBILE_TEXT"))) {
            args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", title);
        } else {
            title = args.getString("com.veltevik.CATEGORY_MOBILE_TEXT");
        }

        navigationBar = new SlimNavigationBarView(this);

        // 타이틀 바 설정
        navigationBar.setTitle(title);
        // The accessibility description embeds the same title that is shown.
        navigationBar.setTitleContentDescription(getString(R.string.acces_current_s_category, title));
        // 장바구니 설정
        navigationBar.setCartCountVisibility(View.VISIBLE);
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        // 알람 설정
        navigationBar.setAlarmButtonVisibility(View.VISIBLE);
        // 장바구니 알람 뱃지 설정
        navigationBar.refreshCartCount();
        navigationBar.refreshAlarmNewBadge();

        // 백버튼 설정
        navigationBar.setBackButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonOnClickListener(this::onBackClicked);

        if (categorySet != null) {
            // Uses the intent serial, not any serial rewritten into args.
            gaNavigationStr = categorySet.getCategoryFullPathNameBySerial(serial, "|");
        }
    }

    /**
     * True when the top alias or the SUB_CATEGORY alias equals the local alias, or when
     * SUB_CATEGORY names a category whose depth is not 0; otherwise args are used as given.
     */
    public final boolean isNeedChangeCategoryData(String categoryAlias, Bundle bundle, CategorySet categorySet) {

        String subAlias = bundle.getString("com.veltevik.SUB_CATEGORY");
        if (TmonMenuType.LOCAL.getAlias().equals(categoryAlias)) {
            if (Log.DEBUG) Log.i(TAG, "[isNeedChangeCategoryData]: Local alias need to change data");
            return true;
        }

        if (TmonMenuType.LOCAL.getAlias().equals(subAlias)) {
            if (Log.DEBUG)
                Log.w(TAG, "[isNeedChangeCategoryData]: Local sub alias need to change data");
            return true;
        }


        Category category = categorySet.getCategoryByAlias(subAlias);
        if (category != null && category.getDepth() != 0) {
            if (Log.DEBUG)
                Log.w(TAG, "[isNeedChangeCategoryData]: There is need to check data");
            return true;
        }

        return false;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
}
