/*
 * Shows a deal list for one category, starting only once the data control center delivers the data
 * set with flag 1. At that point the intent's alias, serial and args bundle are checked against
 * CategorySet and, where needed, rewritten into a CATEGORY/SUB_CATEGORY pair plus second and third
 * category serials. A DealListFragment is then placed under tag "1depth"; for the LOCAL menu,
 * control passes to LocalActivity and this screen closes instead. Tapping the title area toggles a
 * pull-down category layer, which hides the tab layout and menu view while it is open. Scroll
 * events go to the toolbar exposer, which reads the fragment's scroll offset back through this
 * activity. StateStore saves and restores alias, args and serial, using the deal list's current
 * fragment as the save store.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;

import com.veltevik.R;
import com.veltevik.app.StateStore;
import com.veltevik.app.TmonActivity;
import com.veltevik.data.DataControlCenter;
import com.veltevik.fragment.DealListFragment;
import com.veltevik.fragment.SohoReplaceableFragment;
import com.veltevik.fragment.TmonRecyclerViewFragment;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryGroup;
import com.veltevik.type.CategorySet;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.CategoryListLayerView;
import com.veltevik.view.CategoryNavigationBarView;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.observalbescrollview.ObservableGridView;
import com.veltevik.view.observalbescrollview.ObservableListView;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;

import java.util.List;

public class CategoryDealListActivity extends TmonActivity implements
		StateStore.ActivityStore, TmonActivity.onPostTransactListener, DataControlCenter.MandatoryDataDemanderListener, ToolbarExposerWithAnim.TopBarInfoProvider, ObservableScrollViewCallbacks {

    /**
     * Bundle key under which the whole launching intent is saved, so onCreate can put the same
     * intent back before any category data is read from it.
     */
    private final String savedIntentKey = "key_saved_instance_intent";
	/**
	 * Tag of the fragment in R.id.main_content; performAutoLogin finds the deal list fragment
	 * again by this tag.
	 */
	public static final String FRAGMENT_TAG = "1depth";

    private DataControlCenter.MandatoryDataDemander dataDemander;
	private FragmentManager fragmentManager;

	private CategoryListLayerView categoryListLayer;
    private CategoryNavigationBarView navigationBar;
	private TabLayout tabLayout;
	private TmonTabBarView tabBar;
	private View categoryListDim;
	private View categoryListLayerLayout;
    private View headerView;
    private View menuViewLayout;

	/**
	 * Full category path for the intent's serial, joined with "|"; it stays empty until the
	 * fragment is set up.
	 */
	public String gaNavigationStr = "";

    public CategoryDealListActivity() {
        gaNavigationStr = "";
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The demander is only created here; it is engaged in onResume, and its data callback is
        // what first builds the fragment.
        dataDemander = DataControlCenter.Instance.get().createDataDemander(this);

        if(savedInstanceState != null) {
            // Restoring the saved intent before layout means later getIntent calls see the same
            // alias, serial and args after the activity is recreated.
            Intent intent = savedInstanceState.getParcelable(savedIntentKey);
            if(intent != null) setIntent(intent);
        }

		setContentView(R.layout.category_deallist_activity);
        fragmentManager = getSupportFragmentManager();

        headerView = findViewById(R.id.header);
        ViewCompat.setElevation(headerView, getResources().getDimension(R.dimen.naviebar_elevation));

        tabBar = (TmonTabBarView) findViewById(R.id.tab_bar);
        tabBar.selectedTabBar(TmonMenuType.CATEGORY.getAlias());

        navigationBar = (CategoryNavigationBarView)findViewById(R.id.category_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setBackButtonVisibility(View.GONE);
        // The exposer shows or hides the header and the bottom tab bar area on scroll; it asks
        // this activity, as TopBarInfoProvider, for the scroll offset and toolbar height.
        mToolBarExposer = new ToolbarExposerWithAnim.Builder()
                .setTopBar(headerView, this)
                .setBottomBar(findViewById(R.id.tabbar_area))
                .setStateListener(this).build(this);

        categoryListLayer = (CategoryListLayerView)findViewById(R.id.category_list_layer);
		categoryListDim = findViewById(R.id.category_list_dim);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		categoryListLayerLayout = findViewById(R.id.category_list_layer_layout);
        menuViewLayout = findViewById(R.id.menu_view_layout);

        // Registering makes this activity take part in StateStore saving and recovery; onDestroy
        // removes it again.
        StateStore.INSTANCE.get().addEntryPoint(this);
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(savedIntentKey, getIntent());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Engaged on every resume but disengaged only in onDestroy.
        dataDemander.engageDataControlCenter(this);
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		if (Log.DEBUG ) Log.d(TAG, "onDestroy()");
		tabBar.setEventBusUnregister();
        StateStore.INSTANCE.get().removeEntryPoint(this);
        dataDemander.disengageDataControlCenter();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// While the category layer is open, back closes it instead of leaving: passing VISIBLE
		// takes the closing branch of updateCategoryLayer.
		if (categoryListLayer != null && categoryListLayerLayout.getVisibility() == View.VISIBLE) {
			updateCategoryLayer(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

    @Override
    public void finish () {
    	super.finish();
    	// Leaving plays the reverse of the slide-in used in onCreate.
    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Finishes without the slide-out; used after the LOCAL menu hands control to LocalActivity.
     */
    public void finishWithNoAnim () {
    	super.finish();
    }
    
    /**
     * Builds the screen from the intent: the args are rewritten when needChangeCategoryData asks
     * for it, the alias is mapped to a menu id, the title is set and the fragment is shown.
     * Example: alias "local" with serial 12 puts SECOND_CATEGORY_SRL 12 into args, keeps the alias
     * "local", and showCategoryFragment then starts LocalActivity.
     */
    public void setCategoryDealListActivityCurrentFragment() {
    	Bundle args = null;
		Intent intent = getIntent();
		String mAlias = intent.getStringExtra("alias");
		args = intent.getBundleExtra("args");
        int mSrl = intent.getIntExtra("serial", 0);
        if (Log.DEBUG) {
            Log.print(TAG, intent);
            Log.print(TAG, args);
            Log.d(TAG, "" + mSrl);
        }

        // A missing args bundle becomes an empty one, so every later get and put on it works.
        if (args == null) {
            args = new Bundle();
        }

        CategorySet categorySet = CategorySet.get();
        boolean isNeedChangeData = needChangeCategoryData(mAlias, args, categorySet);

        if (isNeedChangeData) {
            args = changeCategoryData(args, mSrl, mAlias, categorySet);
            // From here the alias is whatever CATEGORY the rewritten arguments hold; the intent's
            // own alias stays when they hold none.
            mAlias = args.getString("com.veltevik.CATEGORY", mAlias);
        }

        // This menu id decides in showCategoryFragment whether a DealListFragment is shown,
        // LocalActivity is started, or nothing happens.
        final int selectedMenuId = TmonMenuType.valueOfByAlias(mAlias.toUpperCase()).getId();

        if (Log.DEBUG ) Log.d(TAG, "set fragment alias: " + mAlias + " menuId: " + selectedMenuId);

        String title = getCategoryTitle(selectedMenuId, args);

        // Line breaks are flattened only for the one-line navigation title; the multi-line title
        // is what goes into CATEGORY_MOBILE_TEXT below.
        String firstLineTitle = title.replace("\n", " ");
        setNaviTitle(firstLineTitle);

        // Args without mobile text get the computed title. If they already carry one and the alias
        // is "local", it is overwritten with the local coupon title.
        String fromUrl = args.getString("com.veltevik.CATEGORY_MOBILE_TEXT");
        if (fromUrl == null) {
            args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", title);
        } else if ("local".equals(mAlias)){
        	args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", getString(R.string.title_local_discount_coupon));
        }
        args.putBoolean("isCategoryDealList", true);
        // The layer receives the intent's serial, not any serial written into args by the rewrite
        // above.
        gaNavigationStr = categorySet.getCategoryFullPathNameBySerial(mSrl, "|");
        categoryListLayer.setSubCategorySrl(mSrl);

        // show fragment
        showCategoryFragment(selectedMenuId, args);
    }



    /**
     * SHOPPING, TICKET and FASHION get a DealListFragment, LOCAL leaves for LocalActivity, and
     * every other menu type shows nothing.
     */
    private void showCategoryFragment(int menuId, Bundle args) {
        TmonMenuType menuType = TmonMenuType.valueOf(menuId);

        DealListFragment df = null;

        switch (menuType) {
            case SHOPPING:
            case TICKET:
            case FASHION:
                // Only args with neither CATEGORY nor SUB_CATEGORY are filled in: with the menu
                // alias and the first child category of the group with that alias, which may be
                // null.
                if (hasNoCategory(args)) {
                    // fragment argument 는 alias이므로 매핑 처리
                    args.putString("com.veltevik.CATEGORY", menuType.getAlias());
                    args.putString("com.veltevik.SUB_CATEGORY", getSubCategoryAlias(menuType.getAlias()));
                }
                df = new DealListFragment();
                break;
            case LOCAL:
                // The args go on to LocalActivity unchanged, and df stays null, so no fragment is
                // committed here.
                Intent localIntent = new Intent(this, LocalActivity.class);
                localIntent.putExtra("args", args);
                LocalActivity.startLocalMainActivityWithFinishAnim(this, localIntent);
                finishWithNoAnim();
                break;
            default:
                break;
        }

        if (df != null) replaceFragment(FRAGMENT_TAG, df, args, menuId);
    }

    /**
     * Checks whether the category data in the arguments has to be rewritten.
     */
    private boolean needChangeCategoryData(String alias, Bundle args, CategorySet categorySet) {

        // The answer is true when the alias is the local alias, when SUB_CATEGORY is the local
        // alias, or when no category group has this alias (a null alias matches none). Only a
        // known non-local group alias with a non-local SUB_CATEGORY leaves the args as given.
        boolean isNeedChange = false;
        String localAlias = TmonMenuType.LOCAL.getAlias();
        String fragmentAlias = args.getString("com.veltevik.SUB_CATEGORY");

        if (localAlias.equals(alias)) {
            if (Log.DEBUG) Log.i(TAG, "[isNeedChangeCategoryData]: Local alias need to change data");
            isNeedChange = true;
        } else if (localAlias.equals(fragmentAlias)) {
            if (Log.DEBUG) Log.w(TAG, "[isNeedChangeCategoryData]: Local sub alias need to change data");
            isNeedChange = true;
        } else {
            List<CategoryGroup> categoryGroups = categorySet.getCategoryGroups();
            boolean isHasAlias = false;
            for (CategoryGroup group : categoryGroups) {
                if (group.getAlias().equals(alias)) {
                    isHasAlias = true;
                    break;
                }
            }
            // no alias
            if (!isHasAlias) {
                isNeedChange = true;
                if (Log.DEBUG) Log.w(TAG, "[isNeedChangeCategoryData]: There is need to check data");
            }

        }

        return isNeedChange;
    }

    /**
     * Rewrites the category arguments from the category serial or alias.
     */
    private Bundle changeCategoryData(Bundle args, int srl, String alias, CategorySet categorySet) {
        // The three branches follow the same order of checks as needChangeCategoryData, so the
        // local cases are handled before any serial lookup.
        if (Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: alias: " + alias + ", srl: " + srl);
        String localAlias = TmonMenuType.LOCAL.getAlias();
        String layerAlias = args.getString("com.veltevik.SUB_CATEGORY");

        // For a local alias, only the serial is recorded; CATEGORY and SUB_CATEGORY are left as
        // they came in.
        if (localAlias.equals(alias)) {
            // local
            args.putInt("com.veltevik.SECOND_CATEGORY_SRL", srl);


        } else if (TmonMenuType.LOCAL.getAlias().equals(layerAlias)) {
            // A local SUB_CATEGORY under another alias is forced to the fixed pair "local"/"near".
            if (Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: change local alias data");
            String categoryAlias = "local";
            String subCategoryAlias = "near";
            args.putString("com.veltevik.CATEGORY", categoryAlias);
            args.putString("com.veltevik.SUB_CATEGORY", subCategoryAlias);

        } else {

            // With no positive serial and no alias there is nothing to look up, so the args are
            // returned unchanged.
            if (srl <= 0 && TextUtils.isEmpty(alias)) {
                if (Log.DEBUG) Log.e(TAG, "[getChangedCategoryData]:There is need to change data. But category serial is under 0 and Alias is empty. srl: " + srl);
                return args;
            }

            Category category = null;
            // A positive serial wins over the alias when both are present.
            if (srl > 0) {
                category = categorySet.getCategoryBySerial(srl);
            } else {
                category = categorySet.getCategoryByAlias(alias);
            }

            List<Category> categoryList = null;

            if (category != null) {
                if (Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: get category: " + category);
                categoryList = categorySet.getCategoryFullCategoryBySerial(category.srl);
            }

            if (categoryList != null) {

                // The path list is read by position: entry 0 gives CATEGORY, entry 1 SUB_CATEGORY,
                // entry 2 SECOND_CATEGORY_SRL.
                int depth = category.getDepth();

                // When the category reports no depth, its index in its own path list is used.
                // Example: the serial found at index 2 gives depth 2.
                if (depth <= 0) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (categoryList.get(i).srl == category.srl) {
                            depth = i;
                            break;
                        }
                    }
                }

                // Depth 0 means a top-level entry, and then the args are left unchanged. From
                // depth 1 up, the path list must hold at least two entries.
                if (depth > 0) {
                    String categoryAlias = categoryList.get(0).alias;
                    String subCategoryAlias = categoryList.get(1).alias;
                    args.putString("com.veltevik.CATEGORY", categoryAlias);
                    args.putString("com.veltevik.SUB_CATEGORY", subCategoryAlias);


                    // Example: for depth 3 with path [g, s, c2, c3], CATEGORY is g's alias,
                    // SUB_CATEGORY is s's alias, SECOND_CATEGORY_SRL is c2's serial, and
                    // THIRD_CATEGORY_SRL is the srl argument itself.
                    if (depth == 2 || depth == 3) {
                        args.putInt("com.veltevik.SECOND_CATEGORY_SRL", categoryList.get(2).srl);
                    }

                    if (depth == 3) {
                        args.putInt("com.veltevik.THIRD_CATEGORY_SRL", srl);
                    }

                    if (Log.DEBUG) Log.w(TAG, "[getChangedCategoryData]: change data srl: " + srl + ", depth: " + depth + ", parent: " + categoryList.get(0).alias + ", sub: " + categoryList.get(1).alias);
                }
            }

        }

        return args;
    }


    /**
     * The result is null when there is no CategorySet or no group has this menu alias.
     */
    private String getSubCategoryAlias(String menuAlias) {
		CategorySet categorySet = CategorySet.get();
		if (categorySet == null) {
			return null;
		}
		CategoryGroup categoryGroup = categorySet.getCategoryGroupByAlias(menuAlias);
		if(categoryGroup != null) {
			return categoryGroup.getFirstChildCategoryAlias();
		} else {
			return null;
		}
	}

    /**
     * Title precedence: for the LOCAL menu, the local coupon title; otherwise any non-empty
     * CATEGORY_MOBILE_TEXT; otherwise the app logo string.
     */
    private String getCategoryTitle(int menuId, Bundle args) {
        String title = getString(R.string.app_logo_string);
        if (menuId == TmonMenuType.LOCAL.getId()) {
            title = getString(R.string.title_local_discount_coupon);
        } else if (!TextUtils.isEmpty(args.getString("com.veltevik.CATEGORY_MOBILE_TEXT"))) {
            title = args.getString("com.veltevik.CATEGORY_MOBILE_TEXT");
        }
        return title;
    }

    /**
     * commitAllowingStateLoss lets this run from the data callback or from onPostTransact even
     * after state has been saved. The title area is then wired to the category and sub category in
     * the args.
     */
    public void replaceFragment (String tag, Fragment destFragment, Bundle args, int menuId) {
        String category = args.getString("com.veltevik.CATEGORY");
        String subCategory = args.getString("com.veltevik.SUB_CATEGORY");

        destFragment.setArguments(args);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.replace(R.id.main_content, destFragment, tag);
        ft.commitAllowingStateLoss();

        setupTitleArea(menuId, category, subCategory);
        refreshNaviBarCartCount();
    }

	public void refreshNaviBarCartCount() {
		if (navigationBar != null) {
			navigationBar.refreshCartCount();
		}
	}

	public void setNaviTitle (String title) {
        if (navigationBar != null) navigationBar.setTitle(title);
    }

    public String getNaviTitle () {
        if (navigationBar != null && !TextUtils.isEmpty(navigationBar.getTitle())) return navigationBar.getTitle().toString();
        else return null;
    }

    /**
     * The caller passes the CATEGORY value as title and the SUB_CATEGORY value as alias. A click
     * gives these to the layer only when its adapter is not yet set for that alias, then toggles
     * the layer.
     */
    private void setupTitleArea(int menuId, final String title, final String alias) {
        if (navigationBar != null) {
            navigationBar.setLayerImageVisibility(View.VISIBLE);
            navigationBar.setCategoryListLayerView(categoryListLayer);
            navigationBar.setTitleAreaOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!categoryListLayer.isAdapterSet(alias)) {
                        categoryListLayer.setCategoryAlias(title, alias);
                    }
                    updateCategoryLayer(categoryListLayerLayout.getVisibility());
                }
            });

            if (categoryListDim != null) {
                categoryListDim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dim view is shown with the layer, so a tap on it passes VISIBLE and
                        // closes the layer.
                        updateCategoryLayer(categoryListDim.getVisibility());
                    }
                });
            }
        }
    }

    /**
     * Intent 의 Bundle 에서 카테고리 정보 있는 지 확인
     */
    private boolean hasNoCategory(Bundle args) {
        // Null args count as having a category, so nothing is filled in for them.
        if (args != null && args.getString("com.veltevik.CATEGORY") == null && args.getString("com.veltevik.SUB_CATEGORY") == null) {
            return true;
        }
        return false;
    }

    /**
     * Takes the layer's current visibility: VISIBLE closes the layer, anything else opens it. On
     * close, the tab layout is hidden only when the intent's SUB_CATEGORY names a known category
     * without children.
     */
    private void updateCategoryLayer(int visibility) {
        if (visibility == View.VISIBLE) {
            navigationBar.setLayerImage("bottom");
            categoryListLayerLayout.setVisibility(View.GONE);
            Bundle intentArgs = getIntent().getBundleExtra("args");
            String subAlias = intentArgs == null ? null : intentArgs.getString("com.veltevik.SUB_CATEGORY");
            CategorySet categorySet = CategorySet.get();
            Category subCategory = categorySet.getCategoryByAlias(subAlias);
            if (subCategory == null || subCategory.hasChildren()) tabLayout.setVisibility(View.VISIBLE);
            else tabLayout.setVisibility(View.GONE);
            menuViewLayout.setVisibility(View.VISIBLE);
        } else {
            navigationBar.setLayerImage("top");
            tabLayout.setVisibility(View.GONE);
            menuViewLayout.setVisibility(View.GONE);
            // Each opening is reported to GAManager with the current intent.
            categoryListLayerLayout.setVisibility(View.VISIBLE);
            // Category Layer Open
            GAManager.setEventTrackingCategoryPulldownOpen(getIntent());
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Both scroll callbacks are forwarded so the exposer can hide or show the bars on scroll.
        mToolBarExposer.onScrollChanged(scrollY, firstScroll, dragging);
    }

    private int getToolbarHeight() {
        return navigationBar.getHeight();
    }

    /**
     * Down events need no handling; only scroll changes and up/cancel reach the exposer.
     */
    @Override
    public void onDownMotionEvent() {}

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        mToolBarExposer.onUpOrCancelMotionEvent(scrollState);
    }

	/**
	 * Returns the current inner fragment of the DealListFragment under FRAGMENT_TAG, or null when
	 * no fragment is attached or it is of another type.
	 */
	private Fragment performAutoLogin() {
		Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
		if (fragment == null)
			return null;
		if (fragment instanceof DealListFragment)
			return ((DealListFragment) fragment).getCurrentFragment();
		return null;
	}

    /**
     * Gives -1 when no offset can be read. It checks a recycler fragment's scrollable first, then
     * a list with id android.R.id.list, then a grid with id R.id.grid.
     */
    @Override
    public int getCurScrollYOfTopBarInfoProvider() {
        Fragment fragment = performAutoLogin();
        if (fragment == null) return -1;

        if (fragment instanceof TmonRecyclerViewFragment) {
            return ((TmonRecyclerViewFragment) fragment).getScrollable().getCurrentScrollY();
        }

        View view = fragment.getView();
        if (view == null) return -1;

        ObservableListView listView = (ObservableListView) view.findViewById(android.R.id.list);
        if (listView != null) return listView.getCurrentScrollY();

        ObservableGridView gridView = (ObservableGridView) view.findViewById(R.id.grid);
        return gridView == null ? -1 : gridView.getCurrentScrollY();
    }

    @Override
    public int getToolbarHeightOfTopBarInfoProvider() {
        return getToolbarHeight();
    }

    /**
     * The exposer's shown or hidden state is not used by this screen.
     */
    @Override
    public void propagateToolbarStateOfTopBarInfoProvider(boolean isShown) {}

    /**
     * Unwraps one level further when the current fragment is itself a SohoReplaceableFragment.
     */
    @Override
    public Fragment getMainFragment() {
        Fragment frg = performAutoLogin();

        if(frg instanceof SohoReplaceableFragment) {
            frg = ((SohoReplaceableFragment)frg).getCurrentFragment();
        }

        return frg;
    }

    /**
     * Flag 1 is the only data set demanded, and the bit onDemandedDataReceived tests.
     */
    @Override
    public int getDataTypeFlagsOnDemand() {
        return 1;
    }

    @Override
    public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander dataDemander, int flags) {

        if((flags & 1) != 0) {
            final Intent intent = getIntent();

            if(intent != null) {
                // A "passive-restore" launch asks StateStore to check for recovery before the
                // fragment is set up.
                if(intent.getBooleanExtra("passive-restore", false)) {
                    StateStore.INSTANCE.get().checkForRecovery(this);
                }
            }

            // When a transaction cannot run now, the setup is queued; onPostTransact runs the same
            // setup later.
            if (isPossibleTransact()) {
                setCategoryDealListActivityCurrentFragment();
            } else {
                addPostTransactParameter(new TmonActivity.PostTransactParameter(null, this));
            }

            // Marks flag 1 as handled once setup has run or been queued.
            dataDemander.addHandledFlags(1);
        }
    }

    @Override
    public void onPostTransact(Object requestObj) {
        if (Log.DEBUG) Log.d(TAG, "onPostTransact()");
        setCategoryDealListActivityCurrentFragment();
    }

    @Override
    public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext activityStateContext) {
        // A fresh intent holding only alias, args and serial replaces the current one, so any
        // other extras of the old intent are gone after recovery.
        Bundle savedState = activityStateContext.getStore();

        final String mAlias = savedState.getString("alias");
        final Bundle args = savedState.getBundle("args");
        final int mSrl = savedState.getInt("serial", 0);
        Intent intent = new Intent();
        intent.putExtra("alias",mAlias);
        intent.putExtra("args",args);
        intent.putExtra("serial",mSrl);
        setIntent(intent);

        return (performAutoLogin() instanceof StateStore.SaveStore)? (StateStore.SaveStore)performAutoLogin(): null;
    }

    @Override
    public StateStore.SaveStore onSaveActivityState(StateStore.StateContext activityStateContext) {

        // Nothing is saved unless the current fragment is a SaveStore itself. The keys written
        // below are the same ones onRecoverActivityState reads back.
        if(!(performAutoLogin() instanceof StateStore.SaveStore)) {
            return null;
        }

        if(getIntent() != null) {
            final String mAlias = getIntent().getStringExtra("alias");
            final Bundle args = getIntent().getBundleExtra("args");
            final int mSrl = getIntent().getIntExtra("serial", 0);

            Bundle stateStore = activityStateContext.getStore();

            stateStore.putString("alias", mAlias);
            stateStore.putBundle("args", args);
            stateStore.putInt("serial", mSrl);
        }

        return (StateStore.SaveStore)performAutoLogin();
    }
}
