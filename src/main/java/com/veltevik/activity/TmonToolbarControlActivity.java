/*
 * A base activity that builds a shared frame for its subclasses: an app bar header, a tab-bar
 * footer, a move-to-top button, a main content frame and a category list layer. Subclasses supply
 * the toolbar, an optional Bundle of UiControlType flags and the main fragment. onCreate finds the
 * views, reads the flags in checkToken and then wires each part in performAutoLogin. onPostCreate
 * afterwards places the subclass fragment in main_content. Header state comes from the
 * AppBarLayout offset and footer state from the footer's TmonTabBarBehavior, which showToolBars
 * uses to bring the tab bar back.
 */
package com.veltevik.activity;

import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.behavior.TmonTopButtonBehavior;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.CategoryListLayerView;
import com.veltevik.view.CategoryNavigationBarView;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonNavigationBarView;
import com.veltevik.view.TmonTabBarView;

public abstract class TmonToolbarControlActivity extends TmonActivity {

	private FrameLayout mainContentLayer;
    protected ImageButton mMoveTopButton;

    protected TmonTabBarView mTabBar;
    protected TmonNavigationBarView mTmonToolbar;

    protected View mCategoryNenulistDimView;
    protected LinearLayout mCategoryMenuListLayer;
    protected CategoryListLayerView mCategoryMenulistView;

    protected AppBarLayout mHeader;
    protected TabBarLayout mFooter;

    /**
     * Alias of the tab to select; HOME unless the UI bundle names another.
     */
    private String selectedTabBarItem;
    /**
     * Set only through setCategoryMenuLayoutAlias; the title click does nothing until both aliases
     * are set.
     */
    private String categoryMenuParentAlias, categoryMenuChildAlias;

    private boolean categoryMenuEnabled = false;
    private boolean moveTopButtonEnabled = true;
    private boolean headerBehaviorEnabled = true, footerBehaviorEnabled = true;
    private boolean headerVisibilityEnabled = true, footerVisibilityEnabled = true;
    private boolean mainContentsBehaviorEnabled = true;
    /**
     * The field default of 0 applies when getUiController returns null. A Bundle without the key
     * gives 1.0 instead, and only 0 makes setupHeader call setElevation.
     */
    private float headerElevation = 0;

    /**
     * Changes only at full collapse or full expansion of the header.
     */
    private boolean headerShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmontoolbarcontrol);
        selectedTabBarItem = TmonMenuType.HOME.getAlias();

		mHeader = (AppBarLayout) findViewById(R.id.header);
        mMoveTopButton = (ImageButton)findViewById(R.id.move_top_btn);
        mFooter  = (TabBarLayout) findViewById(R.id.footer);
        mTabBar = (TmonTabBarView) findViewById(R.id.tab_bar);
        // getToolbar and getUiController are abstract and called from here, so subclass
        // implementations run inside super.onCreate, before the rest of a subclass's own onCreate.
        mTmonToolbar = getToolbar();
        mainContentLayer = (FrameLayout)findViewById(R.id.main_content);

        mCategoryMenuListLayer = (LinearLayout) findViewById(R.id.category_list_layer_layout);
        mCategoryMenulistView = (CategoryListLayerView) findViewById(R.id.category_list_layer);
        mCategoryNenulistDimView = findViewById(R.id.category_list_dim);

        // The flags must be read before the setup methods check them; reversing these two calls
        // would wire every part with its field default.
        checkToken();
		performAutoLogin();
	}

	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so the subclass is fully set up. The new fragment,
        // tagged with its class name, replaces whatever already sits in main_content.
        Fragment fragment = createMainFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_content, fragment, fragment.getClass().getName());
        ft.commit();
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
		super.onDestroy();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
        // Refreshes the toolbar's cart count each time fragments resume, when a toolbar exists.
        if(mTmonToolbar != null)
		    mTmonToolbar.refreshCartCount();
	}

	protected void onMoveTopButtonClicked(){
        // Delegates to the main fragment only when it implements MoveTopButtonHandler; otherwise a
        // click only expands the bars.
        Fragment mainFragment = getMainFragment();
        if(mainFragment != null && mainFragment instanceof MoveTopButton.MoveTopButtonHandler)
            ((MoveTopButton.MoveTopButtonHandler)mainFragment).onMoveTopButtonClicked();
    }

	@Override
    public Fragment getMainFragment() {
	    return getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	protected abstract Bundle getUiController();
    protected abstract Fragment createMainFragment();
    protected abstract TmonNavigationBarView getToolbar();

    private void checkToken(){
        Bundle bundle = getUiController();
        // A null bundle keeps the field defaults; a missing key falls back to the default given in
        // its call.
        if(bundle != null){
            selectedTabBarItem = bundle.getString(UiControlType.SELECTED_TABBARITEM, TmonMenuType.HOME.getAlias());
            categoryMenuEnabled = bundle.getBoolean(UiControlType.ENABLED_CATEGORYMENU, false);
            moveTopButtonEnabled = bundle.getBoolean(UiControlType.ENABLED_MOVETOPBUTTON, true);
            headerBehaviorEnabled = bundle.getBoolean(UiControlType.ENABLED_HEADERBARBEHAVIOR, true);
            footerBehaviorEnabled = bundle.getBoolean(UiControlType.ENABLED_FOOTERBEHAVIOR, true);
            headerVisibilityEnabled = bundle.getBoolean(UiControlType.ENABLED_HEADERVISIBILITY, true);
            footerVisibilityEnabled = bundle.getBoolean(UiControlType.ENABLED_FOOTERVISIBILITY, true);
            mainContentsBehaviorEnabled = bundle.getBoolean(UiControlType.ENABLED_MAINCONTENTS_BEHAVIOR, true);
            headerElevation = bundle.getFloat(UiControlType.HEADER_VIEW_EVEVATION, 1.0f);
        }
    }

    private void performAutoLogin(){

        setupHeader();
        setupFooter();
        setupMainContentBehavior();
        setupMoveTopButton();
        setupCategoryMenuLayer();
    }

    private void setupHeader(){
        if(headerVisibilityEnabled){
            // With the header disabled, the toolbar is never added to the header and
            // setSupportActionBar is never called.
            mTmonToolbar.setContentInsetsAbsolute(0, 0);
            mHeader.addView(mTmonToolbar);
            mHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    // The float dimension is truncated to int. If the bar height is 168 px, an
                    // offset of -168 marks the header hidden and 0 marks it shown, while -80
                    // leaves the previous value.
                    if(verticalOffset == -(int) getResources().getDimension(R.dimen.tmon_navigationbar_height)){
                        headerShown = false;
                    }else if(verticalOffset == 0){
                        headerShown = true;
                    }
                }
            });

            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mTmonToolbar.getLayoutParams();
            if(headerBehaviorEnabled){
                // The toolbar scrolls off with the content, comes back on any upward scroll and
                // snaps to fully shown or fully hidden; flags of 0 keep it fixed.
                lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            }else{
                lp.setScrollFlags(0);
            }
            mTmonToolbar.setLayoutParams(lp);
            setSupportActionBar(mTmonToolbar);

            // Elevation is set only on API 21 and up, and only when the configured value is 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && headerElevation == 0){
                try {
                    mHeader.setElevation(headerElevation);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupFooter(){
        if(footerVisibilityEnabled){
            if(footerBehaviorEnabled){
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mFooter
                        .getLayoutParams();
                // Attaching TmonTabBarBehavior lets the footer react to scrolling; requestLayout
                // applies the changed params.
                layoutParams.setBehavior(new TmonTabBarBehavior());
                mFooter.requestLayout();
            }
            mTabBar.selectedTabBar(selectedTabBarItem != null ? selectedTabBarItem : TmonMenuType.HOME.getAlias());
        }else {
            // A hidden footer gets neither a behavior nor a tab selection.
            mFooter.setVisibility(View.GONE);
        }
    }

    private void setupMainContentBehavior(){
        if(!mainContentsBehaviorEnabled){
            // With the flag false, whatever behavior the main content's layout params carry is
            // dropped.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mainContentLayer.getLayoutParams();
            layoutParams.setBehavior(null);
            mainContentLayer.requestLayout();
        }
    }

    private void setupMoveTopButton(){
        if(moveTopButtonEnabled){
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mMoveTopButton
                    .getLayoutParams();
            layoutParams.setBehavior(new TmonTopButtonBehavior());
            mMoveTopButton.requestLayout();
            mMoveTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoveTopButtonClicked();
                    // After the content scrolls to the top, both header and footer are expanded so
                    // that both bars are visible again.
                    mHeader.setExpanded(true);
                    mFooter.setExpanded(true);
                }
            });
        }
        else
            mMoveTopButton.setVisibility(View.GONE);
    }

    private void setupCategoryMenuLayer(){
        if(mTmonToolbar != null) {
            if(mTmonToolbar instanceof CategoryNavigationBarView){

                if(categoryMenuEnabled){
                    ((CategoryNavigationBarView)mTmonToolbar).setTitleAreaOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The aliases are pushed to the list view on every click before the
                            // toggle, so a change made through setCategoryMenuLayoutAlias shows up
                            // the next time the layer opens.
                            if(categoryMenuParentAlias == null || categoryMenuChildAlias == null) return;
                            mCategoryMenulistView.setCategoryAlias(categoryMenuParentAlias, categoryMenuChildAlias);
                            // Toggles the layer: visible goes to gone with the bottom image;
                            // anything else becomes visible with the top image.
                            if (mCategoryMenuListLayer.getVisibility() == View.VISIBLE) {
                                mCategoryMenuListLayer.setVisibility(View.GONE);
                                ((CategoryNavigationBarView)mTmonToolbar).setLayerImage("bottom");
                                return;
                            }

                            mCategoryMenuListLayer.setVisibility(View.VISIBLE);
                            ((CategoryNavigationBarView)mTmonToolbar).setLayerImage("top");
                        }
                    });

                    mCategoryNenulistDimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dim view's visibility decides the result: when it is visible the
                            // layer closes, otherwise the layer opens.
                            if(mCategoryNenulistDimView.getVisibility() == View.VISIBLE) {
                                mCategoryMenuListLayer.setVisibility(View.GONE);
                                ((CategoryNavigationBarView)mTmonToolbar).setLayerImage("bottom");
                            }else{
                                mCategoryMenuListLayer.setVisibility(View.VISIBLE);
                                ((CategoryNavigationBarView)mTmonToolbar).setLayerImage("top");
                            }
                        }
                    });
                }else{
                    // With the menu disabled, the layer and the toolbar's layer image are hidden;
                    // toolbars that are not CategoryNavigationBarView skip this whole block.
                    mCategoryMenuListLayer.setVisibility(View.GONE);
                    ((CategoryNavigationBarView)mTmonToolbar).setLayerImageVisibility(View.GONE);
                }
            }
        }
    }

    public void setCategoryMenuLayoutAlias(String parentAlias, String childAlias){
        categoryMenuParentAlias = parentAlias;
        categoryMenuChildAlias = childAlias;
    }

    public boolean isToolBarShown() {
        return headerShown;
    }

    public boolean isTabBarShown(){
        if(mFooter != null) {
            // Returns false when the footer is null or lacks TmonTabBarBehavior, as happens when
            // the footer behavior flag is false.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)mFooter.getLayoutParams();
            if(lp != null && lp.getBehavior() instanceof TmonTabBarBehavior)
                return ((TmonTabBarBehavior)lp.getBehavior()).isFooterShown();
        }
        return false;
    }

    public AppBarLayout getAppBarLayout(){
        return mHeader;
    }

    @Override
    public void showToolBars() {
        // With the behavior present, forceToShow is used. Without it, isTabBarShown is always
        // false, so every call expands the footer directly.
        if(!isTabBarShown()){
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
            if(layoutParams != null && layoutParams.getBehavior() instanceof TmonTabBarBehavior)
                ((TmonTabBarBehavior)layoutParams.getBehavior()).forceToShow();
            else
                mFooter.setExpanded(true);
        }
    }

    /**
     * Bundle keys that checkToken reads from getUiController; the default for each missing key is
     * given in checkToken.
     */
    public interface UiControlType{
        String SELECTED_TABBARITEM = "selected_tabbaritem";
        String ENABLED_CATEGORYMENU = "enabled_categorymenu";
        String ENABLED_MOVETOPBUTTON = "enabled_movetopbutton";
        String ENABLED_HEADERBARBEHAVIOR = "enabled_headerbehavior";
        String ENABLED_FOOTERBEHAVIOR = "enabled_footerbehavior";
        String ENABLED_HEADERVISIBILITY = "enabled_headervisibility";
        String ENABLED_FOOTERVISIBILITY = "enabled_footervisibility";
        String ENABLED_MAINCONTENTS_BEHAVIOR = "enabled_maincontents_behavior";
        String HEADER_VIEW_EVEVATION = "headerview_elevation";
    }

}
