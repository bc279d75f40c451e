/*
 * Base activity for screens that share one coordinator layout: a collapsing header that holds the
 * subclass's navigation bar, a tab-bar footer, a move-to-top button, a category drop-down layer
 * and a main fragment container. onCreate finds the views and reads an optional request code from
 * the intent. loadUiControls then copies flags from the subclass's getUiController Bundle, and
 * applyUiControls runs each setup step against those flags, so the flags must be loaded before the
 * setup runs. onPostCreate puts the fragment from createMainFragment into the container unless one
 * was restored. Footer show, hide and state queries go through the TmonTabBarBehavior attached to
 * the footer when one is present.
 */
package com.veltevik.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.behavior.TmonTopButtonBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.home.supermart.etc.SuperMartSearch;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.CategoryListLayerView;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.CategoryNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

public abstract class CartToolbarControlActivity extends TmonActivity implements ActivityComponentSupportable, MoveTopButton.MoveTopButtonHandler {

    //Views
    protected AppBarLayout mHeader;
    protected TabBarLayout mFooter;
    protected TmonTabBarView mTabBar;
    protected ImageButton mMoveTopButton;
    protected TmonNavigationBarView mTmonToolbar;
    public FrameLayout mainContentFrame;
    public LinearLayout contentParent;
    public View martSearchBar;
    protected LinearLayout mCategoryMenuListLayer;
    protected CategoryListLayerView mCategoryMenulistView; 
    protected View mCategoryMenulistDimView;
    
    /**
     * Set only by the header offset listener: true once the header reaches offset 0, false once it
     * is fully collapsed. It starts false and keeps its last value through partial scrolls.
     */
    public boolean toolBarShown;
    /**
     * Holds -1 when the intent is null or carries no request-code extra. When the value is 4,
     * onResumeFragments skips the toolbar refreshes.
     */
    public int requestExtraCode = -1;

    /**
     * Both aliases must be non-null, set through setCategoryMenuLayoutAlias, before a title tap
     * can open the category layer.
     */
    public String categoryAlias;
    public String categorySubAlias;
    
    //Ui Controls
    public String selectedTabBarItem;
    /**
     * Field initializers are the defaults used when getUiController returns null. loadUiControls
     * uses the same defaults for keys missing from the Bundle.
     */
    public boolean categoryMenuEnabled = false;
    public boolean moveTopButtonEnabled = true;
    public boolean headerBehaviorEnabled = true;
    public boolean footerBehaviorEnabled = true;
    public boolean headerVisibilityEnabled = true;
    public boolean footerVisibilityEnabled = true;
    public boolean footerTranslateEnabled;
    public boolean mainContentsBehaviorEnabled = true;


    /**
     * Bundle keys that subclasses put in the Bundle returned by getUiController; each key maps to
     * the flag field of the same meaning.
     */
    public interface UiControlType {
        String SELECTED_TABBARITEM = "selected_tabbaritem";
        String ENABLED_CATEGORYMENU = "enabled_categorymenu";
        String ENABLED_MOVETOPBUTTON = "enabled_movetopbutton";
        String ENABLED_HEADERBARBEHAVIOR = "enabled_headerbehavior";
        String ENABLED_FOOTERBEHAVIOR = "enabled_footerbehavior";
        String ENABLED_HEADERVISIBILITY = "enabled_headervisibility";
        String ENABLED_FOOTERVISIBILITY = "enabled_footervisibility";
        String ENABLE_FOOTERTRANSLATE = "enable_footertranslate";
        String ENABLED_MAINCONTENTS_BEHAVIOR = "enabled_maincontents_behavior";
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After a restore, the fragment manager has already put the previous fragment back in
        // main_content, so a new one is created only on a fresh start or when nothing was
        // restored.
        if (savedInstanceState == null || getMainFragment() == null) {
            Fragment mainFragment =  createMainFragment();
            showMainFragment(mainFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, and getToolbar is called only
        // after the header exists.
        setContentView(R.layout.activity_carttoolbarcontrol);

        readRequestCode(getIntent());
        selectedTabBarItem = TmonMenuType.HOME.getAlias();

        mHeader = (AppBarLayout) findViewById(R.id.header);
        mMoveTopButton = (ImageButton) findViewById(R.id.move_top_btn);
        mFooter = (TabBarLayout) findViewById(R.id.footer);
        mTabBar = (TmonTabBarView) findViewById(R.id.tab_bar);
        mTmonToolbar = getToolbar();
        mainContentFrame = (FrameLayout) findViewById(R.id.main_content);
        contentParent = (LinearLayout) findViewById(R.id.content_parent);
        martSearchBar = findViewById(R.id.mart_search_bar);
        mCategoryMenuListLayer = (LinearLayout) findViewById(R.id.category_list_layer_layout);
        mCategoryMenulistView = (CategoryListLayerView)  findViewById(R.id.category_list_layer);
        mCategoryMenulistDimView = findViewById(R.id.category_list_dim);

        // Loading must come before applying, because every setup step reads the flags that
        // loadUiControls fills in.
        loadUiControls();
        applyUiControls();
    }

    private void setupToolbar() {
        if(headerVisibilityEnabled) {
            mTmonToolbar.setContentInsetsAbsolute(0, 0);
            // Adding the toolbar to the AppBarLayout gives it AppBarLayout.LayoutParams, and the
            // cast further down depends on that.
            mHeader.addView(mTmonToolbar);
            mHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                    // 종료되는 시점에 한번만 들어 오도록
                    if (offset == -(int) getResources().getDimension(R.dimen.tmon_navigationbar_height))
                    {
                        toolBarShown = false;
                    }
                    else if (offset == 0)
                    {
                        toolBarShown = true;
                    }
                }
            });

            // 헤더 레이아웃
            AppBarLayout.LayoutParams headerLayoutParams = (AppBarLayout.LayoutParams) mTmonToolbar.getLayoutParams();
            // With these flags the toolbar scrolls away with the content, comes back on any upward
            // scroll, and snaps to fully shown or hidden. Zero flags pin it in place.
            if(headerBehaviorEnabled)
                headerLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL  | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);//set scroll config (for toolbar)
            else
                headerLayoutParams.setScrollFlags(0);

            mTmonToolbar.setLayoutParams(headerLayoutParams);
            // 툴바
            setSupportActionBar(mTmonToolbar);
        }
    }


    private void replaceMainFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replaces the fragment in the main content container, tagged with its class name
        ft.replace(R.id.main_content, fragment, fragment.getClass().getName());
        // Commits even after the activity state has been saved, so the replace can still run late
        // in the lifecycle at the cost of not being kept across a restore.
        ft.commitAllowingStateLoss();
    }

    private void readRequestCode(Intent intent)
    {
        requestExtraCode = (intent != null) ?  intent.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1) : -1;
    }


    /**
     * The cast assumes the button's parent is a CoordinatorLayout; requestLayout makes the
     * coordinator pick up the new behavior.
     */
    public final void setupMoveTopButton() {
        if(moveTopButtonEnabled) {
            // 맨위로 버튼
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams) mMoveTopButton.getLayoutParams();
            footerLayoutParams.setBehavior(new TmonTopButtonBehavior(this));
            mMoveTopButton.requestLayout();
        }
        else {
            mMoveTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Without the footer behavior the tab bar stays fixed, but an item is still selected; a null
     * selection falls back to the HOME alias.
     */
    public final void setupTabBar() {
        if(footerVisibilityEnabled) {
            if(footerBehaviorEnabled) {
                CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
                footerLayoutParams.setBehavior(new TmonTabBarBehavior());
                mFooter.requestLayout();
            }
            // 탭바
            mTabBar.selectedTabBar(selectedTabBarItem != null ? selectedTabBarItem : TmonMenuType.HOME.getAlias());
        }
        else {
            // INVISIBLE rather than GONE, so the footer keeps its space in the layout.
            mFooter.setVisibility(View.INVISIBLE);
        }
    }

    public final void setupCategoryMenu() {
    	// The category layer is wired only for a CategoryNavigationBarView toolbar; any other
    	// toolbar leaves the layer as the layout defines it.
    	if ( mTmonToolbar == null || mTmonToolbar instanceof CategoryNavigationBarView == false){
    		return ;
    	}    
    	
    	if (categoryMenuEnabled) {
			( (CategoryNavigationBarView) mTmonToolbar).setTitleAreaOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored until both aliases are set; the list view is then given the
					// aliases before each toggle, so it reflects the latest values.
					if (categoryAlias == null || categorySubAlias == null){
						return ;
					}
					mCategoryMenulistView.setCategoryAlias(categoryAlias, categorySubAlias);

					if (mCategoryMenuListLayer.getVisibility() == View.VISIBLE) {
						hideCategoryMenu();
					} else {
						showCategoryMenu();
					}
				}
			});

			mCategoryMenulistDimView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This toggle checks the dim view's own visibility, not the layer's.
					if (mCategoryMenulistDimView.getVisibility() == View.VISIBLE) {
						hideCategoryMenu();
					} else {
						showCategoryMenu();
					}
				}
			});
		} 
		else {
			mCategoryMenuListLayer.setVisibility(View.GONE);
			( (CategoryNavigationBarView) mTmonToolbar).setLayerImageVisibility(View.GONE);
		}
    }
    
    public void setCategoryMenuLayoutAlias( String alias, String subAlias ){
    	categoryAlias = alias;
    	categorySubAlias = subAlias;
    }
    
    /**
     * Both show and hide cast the toolbar without checking, so they may only be called when the
     * toolbar is a CategoryNavigationBarView.
     */
    public final void showCategoryMenu() {
    	mCategoryMenuListLayer.setVisibility(View.VISIBLE);
    	( (CategoryNavigationBarView) mTmonToolbar).setLayerImage("top");
    }
    
    public final void hideCategoryMenu(){
    	mCategoryMenuListLayer.setVisibility(View.GONE);
    	( (CategoryNavigationBarView) mTmonToolbar).setLayerImage("bottom");
    }

    /**
     * Only removes the behavior; when the flag is true, whatever behavior the layout gave
     * contentParent is left in place.
     */
    public final void resetMainContentsBehavior() {
        if(!mainContentsBehaviorEnabled) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) contentParent.getLayoutParams();
            params.setBehavior(null);
            contentParent.requestLayout();
        }
    }

	//getUiController은 각 액티비티에서 UiControl Arg를 추가
    public final void loadUiControls() {
        Bundle ui = getUiController();
        // A null Bundle keeps the field values. For example, a Bundle holding only
        // ENABLED_MOVETOPBUTTON=false hides the button and leaves every other flag at its default.
        if(ui != null) {
            selectedTabBarItem = ui.getString(UiControlType.SELECTED_TABBARITEM, TmonMenuType.HOME.getAlias());
            categoryMenuEnabled = ui.getBoolean(UiControlType.ENABLED_CATEGORYMENU, false);
            moveTopButtonEnabled = ui.getBoolean(UiControlType.ENABLED_MOVETOPBUTTON, true);
            headerBehaviorEnabled = ui.getBoolean(UiControlType.ENABLED_HEADERBARBEHAVIOR, true);
            footerBehaviorEnabled = ui.getBoolean(UiControlType.ENABLED_FOOTERBEHAVIOR, true);
            headerVisibilityEnabled = ui.getBoolean(UiControlType.ENABLED_HEADERVISIBILITY, true);
            footerVisibilityEnabled = ui.getBoolean(UiControlType.ENABLED_FOOTERVISIBILITY, true);
			footerTranslateEnabled = ui.getBoolean(UiControlType.ENABLE_FOOTERTRANSLATE, false);
			mainContentsBehaviorEnabled = ui.getBoolean(UiControlType.ENABLED_MAINCONTENTS_BEHAVIOR, true);
        }
    }

    /**
     * Called once from onCreate; a second call would add the toolbar to the header again, which
     * Android rejects for a view that already has a parent.
     */
    public final void applyUiControls() {
        setupMartSearchBar();
        setupToolbar();
        setupTabBar();
        resetMainContentsBehavior();
        setupMoveTopButton();
        setupCategoryMenu();
    }

    public final void setupMartSearchBar() {
        martSearchBar.setOnClickListener(new SuperMartSearch(this));
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The null check guards against getToolbar returning null.
        if(mTmonToolbar != null && getRequestExtraCode() != 4) {
            mTmonToolbar.refreshCartCount();
            mTmonToolbar.refreshAlarmNewBadge();
        }
    }

    /**
     * Called in onCreate after setContentView; the returned bar is placed into the header by
     * setupToolbar.
     */
    public abstract TmonNavigationBarView getToolbar();
    public abstract Fragment createMainFragment();
    /**
     * Read once, in onCreate; returning null keeps every UI flag at its default.
     */
    public abstract Bundle getUiController();

    @Override
    public void onMoveTopButtonClicked() {
        // The header and footer are expanded before the fragment handles the click, so both bars
        // are visible when the fragment scrolls back up.
        mHeader.setExpanded(true);
        mFooter.setExpanded(true);
        Fragment mainFragment =  getMainFragment();
        if(mainFragment != null && mainFragment instanceof MoveTopButton.MoveTopButtonHandler)
        {
            ((MoveTopButton.MoveTopButtonHandler) mainFragment).onMoveTopButtonClicked();
        }
    }

    @Override
    public void showToolBars() {
        // isTabBarShown returns false when the footer has no TmonTabBarBehavior, so in that case
        // this always falls through to setExpanded(true).
        if(!isTabBarShown()) {
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
            if(footerLayoutParams != null && footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                ((TmonTabBarBehavior)footerLayoutParams.getBehavior()).forceToShow();
            }
            else {
                mFooter.setExpanded(true);
            }
        }
    }

    /**
     * Same routing as showToolBars(), in both directions: it shows only when isTabBarShown reports
     * hidden and hides only when it reports shown.
     */
    public void showToolBars(boolean show) {
        CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();

        if(show){
            if(!isTabBarShown()) {
                if(footerLayoutParams != null && footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                    ((TmonTabBarBehavior)footerLayoutParams.getBehavior()).forceToShow();
                }
                else {
                    mFooter.setExpanded(true);
                }
            }
        } else {
            if(isTabBarShown()) {
                if(footerLayoutParams != null && footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                    ((TmonTabBarBehavior)footerLayoutParams.getBehavior()).forceToHide();
                }
                else {
                    mFooter.setExpanded(false);
                }
            }
        }
    }

    public void showMainFragment(final Fragment fragment) {
        if(fragment != null) {
            if (isPossibleFragmentTransact()) {
                replaceMainFragment(fragment);
            } else {
                // When a transaction is not possible now, a listener is handed to
                // addPostTransactParameter, and its onPostTransact performs the same replace
                // later. The fragment is final so the listener can capture it.
                addPostTransactParameter(new PostTransactParameter(null, new onPostTransactListener() {
                    @Override
                    public void onPostTransact(Object object) {
                        replaceMainFragment(fragment);
                    }
                }));
            }
        }
    }

    public AppBarLayout getAppBarLayout() {
        return mHeader;
    }

    @Override
    public Fragment getMainFragment() {
        // Returns whatever fragment currently occupies main_content, or null before the first
        // replace has been committed.
        return getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Override
    public TmonTabBarBehavior getTabBarBehavior() {
        TmonTabBarBehavior behavior = null;
        // Checked with instanceof, so this returns null instead of throwing when the footer's
        // parent is not a CoordinatorLayout or it has another behavior.
        if(mFooter.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams)mFooter.getLayoutParams();
            if(footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                behavior = (TmonTabBarBehavior)footerLayoutParams.getBehavior();
            }
        }
        return behavior;
    }

    @Override
    public void setNaviBarTitle(String title){
        if(mTmonToolbar != null) {
            mTmonToolbar.setTitle(title);
        }
    }

    @Override
    public void setNaviBarTitleImageUrl(String imageUrl) {
        if(mTmonToolbar != null){
            mTmonToolbar.setTitleImage(imageUrl);
        }
    }

    public boolean isToolBarShown() {
        return toolBarShown;
    }

    @Override
    public View getTabBarLayout() {
        return mFooter;
    }

    /**
     * Unlike getTabBarBehavior, this casts the layout params directly, so the footer's parent must
     * be a CoordinatorLayout. It reports false when no TmonTabBarBehavior is attached.
     */
    public boolean isTabBarShown() {
        if(mFooter != null) {
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
            if(footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                return ((TmonTabBarBehavior)footerLayoutParams.getBehavior()).isFooterShown();
            }
        }
        return false;
    }

    public boolean isTabBarOnGoing() {
        if(mFooter != null) {
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
            if(footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                return ((TmonTabBarBehavior)footerLayoutParams.getBehavior()).isFooterOnGoing();
            }
        }
        return false;
    }

    public int getRequestExtraCode() {
        return requestExtraCode;
    }
}
