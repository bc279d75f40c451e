/*
 * Hosts a MartFragment in R.id.content and a drop-down grid menu of category groups that opens
 * from the toolbar title. Setup needs the shared CategorySet. If that set is missing in onCreate,
 * a data demander is created and engaged on each resume, and onDemandedDataReceived then runs the
 * same handleIntent path once flag 1 arrives. Until handleIntent has run, martFragment,
 * categoryMenu and categoryPopup are null. A choice in the menu goes to the fragment's
 * TabBarController. A title click expands either the displayed group or, for the best and frequent
 * tabs, the group with the highest stored count.
 */
package com.veltevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.component.MartGridCategoryMenu;
import com.veltevik.component.TabBarController;
import com.veltevik.data.DataControlCenter;
import com.veltevik.fragment.MartFragment;
import com.veltevik.fragment.MartListFragment;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.observalbescrollview.Scrollable;

import java.util.ArrayList;

public class TmonMartActivity extends MenuControlActivity implements DataControlCenter.MandatoryDataDemanderListener, AccessibilityHelper.AccessibilitySupport {

	/**
	 * Opens this screen through Mover with the SUPER_MART inner type and the given serial; the
	 * overload below also passes a param string.
	 */
	public static void action(Context context, int serial){
	    new Mover.InnerBuilder(context).setInnerType(InnerType.SUPER_MART).setSerial(serial).build().move();
	}
    
    public static void action(Context context, int serial, String param){
        new Mover.InnerBuilder(context).setInnerType(InnerType.SUPER_MART).setSerial(serial).setParam(param).build().move();
    }

    MartFragment martFragment;
    PopupWindow categoryPopup;
    /**
     * Null until the shared set exists; onCreate checks it to decide between handling the intent
     * at once and waiting for demanded data.
     */
    CategorySet categorySet;
    /**
     * Only created when CategorySet.get() returned null in onCreate. It is never cleared, so
     * onResume engages it again on every later resume.
     */
    private DataControlCenter.MandatoryDataDemander dataDemander;
    private MartGridCategoryMenu categoryMenu;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.super_main);
		categorySet = CategorySet.get();

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		ButterKnife.bind(this);

		// handleIntent reads from categorySet, so the first layout is deferred to
		// onDemandedDataReceived when the set is not yet loaded.
		if (categorySet != null) {
			handleIntent(getIntent());
		} else {
			dataDemander = DataControlCenter.Instance.get().createDataDemander(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(dataDemander != null)
		    dataDemander.engageDataControlCenter(this);
	}

	private void handleIntent(Intent intent) {
		Log.print(TAG, intent);

		// The child with alias mart under SM supplies the toolbar title and the groups of the
		// category menu.
		Category catCategory = categorySet.getChildCategoryByAlias("SM", "mart");
		if (Log.DEBUG) Log.v(TAG, "---------->>>  " + catCategory.toString());

		// On each call, including from onNewIntent, a new MartFragment built from the intent
		// extras replaces the current one, and the menu and popup are built again.
		showMartFragment(intent.getExtras());
		setupToolbar(catCategory.name);

        setupCategoryMenu(catCategory);

		// Analytics are sent only when a GAManager instance exists and the intent's from-category
		// extra is true.
		if(GAManager.getInstance() != null && intent.getBooleanExtra("com.veltevik.EXTRA_FROM_CATEGORY", false))
		    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", "CM.mart_best_tab");
	}
	
    private void showMartFragment(Bundle bundle)
    {
        martFragment = new MartFragment();
        martFragment.setArguments(bundle);
        

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, martFragment).commit();
    }

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.print(TAG, intent);
		handleIntent(intent);
	}
	
	private void setupToolbar(String titleName){
	    // false picks the bottom arrow drawable. The title click switches to the top one, and the
	    // popup's dismiss listener switches back after each opening.
	    updateTitleArrow(false);
	    getToolBar().getTitleView().setCompoundDrawablePadding(DIPManager.dp2px(5.0F));
	    getToolBar().setTitle(titleName);
	    AccessibilityHelper.update(this,  titleName);
	    getToolBar().setCartButtonVisibility(View.VISIBLE);
	    getToolBar().setBackButtonVisibility(View.GONE);
	    getToolBar().setTitleOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // Shows the top arrow and drops the popup below the toolbar before deciding which
                // group to expand.
                updateTitleArrow(true);
                categoryPopup.showAsDropDown(getToolBar());

                String headerItem = "";
                if(Log.DEBUG) Log.d(TAG, "[생식육 호출!!!!] " + martFragment.getDisplayCategory().alias);
                if (martFragment.getDisplayCategory() != null) {
                    headerItem = martFragment.getDisplayCategory().alias;
                }

                // An empty alias expands nothing. For mart_best and mart_freq, checkToken picks
                // the group from stored counts. For any other alias, that group is expanded and
                // the displayed sub-category is checked.
                if (!TextUtils.isEmpty(headerItem)) {
                    if (!"mart_best".equals(headerItem) && !"mart_freq".equals(headerItem)) {
                        categoryMenu.setExpand(headerItem, true);
                        categoryMenu.setCheckedCategory(martFragment.getDisplaySubCategory().alias);
                    } else {
                        // 자주본 카테고리
                        checkToken();
                    }
                }

                if(GAManager.getInstance() != null) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", "CM.mart_navi");
                    GAManager.setEventTrackingCategoryPulldownOpenForMart();
                }
            }
        });
		
		// The category tab is selected on every setup, whatever tab the intent came from.
		getTabBar().selectedTabBar(TmonMenuType.CATEGORY.getAlias());
	}
	
	@Override
	public void updateAccessibility(AccessibilityHelper accessibilityHelper,
			Object... objs) {
		// Expects the header title as the first argument, as setupToolbar passes to
		// AccessibilityHelper.update; a non-String value would throw ClassCastException.
		String headerTitle = (String) objs[0];
		accessibilityHelper.setCurrentSubCategoryContentDesc(getToolBar().getTitleView(), headerTitle);
	}

    @Override
    public void onBackPressed() {
        // The current MartListFragment gets its onBackPressed first, but super.onBackPressed still
        // runs afterwards, so the normal back handling always follows.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if (fragment instanceof MartFragment) {
            Fragment currentFragment = ((MartFragment) fragment).getTabBarController().getCurrentFragment();
            if (currentFragment instanceof MartListFragment) {
                ((MartListFragment) currentFragment).onBackPressed();
            }
        }

        super.onBackPressed();
    }

	private void setupCategoryMenu(Category cat)
	{
        // Builds a parent that exists only to hold the life, food and baby groups, in that order;
        // the menu shows just these three, whatever else the mart category holds.
        Category parentHierarchyCategory = new Category();
        parentHierarchyCategory.children = new ArrayList<Category>();
        Category c = cat.getChildCategoryByAlias("mart_life");
        parentHierarchyCategory.children.add(c);
        
        c = cat.getChildCategoryByAlias("mart_food");
        parentHierarchyCategory.children.add(c);
        
        c = cat.getChildCategoryByAlias("mart_baby");
        parentHierarchyCategory.children.add(c);

	    categoryMenu = new MartGridCategoryMenu(this);
	    categoryMenu.setCategories(parentHierarchyCategory);
	    categoryMenu.setOnCategoryMenuListener(new MartGridCategoryMenu.OnCategoryMenuListener() {
            
            @Override
            public void onHeaderClick(Category category) {
                // Tapping a header toggles that group between expanded and collapsed.
                categoryMenu.setExpand(category.alias, !categoryMenu.isExpanded(category.alias));
            }
            
            @Override
            public void onChildClick(String headerItem, Category childCategory) {
                
                if(Log.DEBUG)
                {
                    Log.line(5, TAG);
                    Log.w(TAG, "[onChildClick] Parent: " + headerItem + ", Category: " + childCategory.alias + ", " + childCategory.name);
                    Log.line(5, TAG);
                }
                
                // Dismissing first resets the title arrow through the popup's dismiss listener.
                // The tab controller then shows the child's srl under its group, found again in
                // categorySet by the header alias, with -1 as the third argument.
                categoryPopup.dismiss();
                TabBarController tabBarController = getTabBarController();
                if(tabBarController != null)
                    tabBarController.showFragment(childCategory.srl, categorySet.getChildCategoryByAlias("SM", "mart").getChildCategoryByAlias(headerItem), -1);

                if(GAManager.getInstance() != null) {
                    String label = "CM.category_" + childCategory.alias;
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", label);
                }

                // This static tracking call runs whether or not a GAManager instance exists.
                GAManager.setEventTrackingCategoryPulldownClickForMart(childCategory);
            }
        });
	    
	    categoryPopup = createCategoryPopup(categoryMenu);
	    
	}

    @Override
    public int getDataTypeFlagsOnDemand() {
        // Requests only data type flag 1, the same bit that onDemandedDataReceived tests.
        return 1;
    }

    @Override
    public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander dataDemander, int mask) {
        // Other bits are ignored. Once bit 1 is set, the deferred setup runs, the bit is marked
        // handled, and this activity's demander is disengaged.
        if((mask & 1) != 0)
        {
            categorySet = CategorySet.get();
            handleIntent(getIntent());
            
            dataDemander.addHandledFlags(1);
            if(this.dataDemander != null)
                this.dataDemander.disengageDataControlCenter();
        }
    }

    /**
     * Pairs a group alias with its stored count so that checkToken can compare the three groups.
     */
    class Counter {
        String alias;
        int count;
    }

    private void checkToken() {
        // Counts come from the private "mart" preferences; an alias never stored counts as 0.
        SharedPreferences preferences = getSharedPreferences("mart", Context.MODE_PRIVATE);

        Counter lifeCounter = new Counter();
        lifeCounter.alias = "mart_life";
        lifeCounter.count = preferences.getInt(lifeCounter.alias, 0);

        Counter foodCounter = new Counter();
        foodCounter.alias = "mart_food";
        foodCounter.count = preferences.getInt(foodCounter.alias, 0);

        Counter babyCounter = new Counter();
        babyCounter.alias = "mart_baby";
        babyCounter.count = preferences.getInt(babyCounter.alias, 0);

        // Starting from baby and replacing on <=, a tie goes to the later candidate. With life 2,
        // food 5 and baby 5, food takes the tie with baby and life's 2 is lower, so mart_food
        // expands. When all three are 0, mart_life expands.
        Counter favCategory = babyCounter;

        if(favCategory.count <= foodCounter.count) favCategory = foodCounter;
        if(favCategory.count <= lifeCounter.count) favCategory = lifeCounter;

        categoryMenu.setExpand(favCategory.alias, true);

        if(Log.DEBUG) Log.d(TAG, "[자주본카테고리] setFavoriteCategory: " + favCategory.alias);
    }

	private void updateTitleArrow(boolean isShow)
	{
        // true picks the top drawable and false the bottom one; either is placed to the right of
        // the title text.
        Drawable d = getResources().getDrawable(isShow ? R.drawable.topnavi_actionbar_2depthbullet_top_v336 : R.drawable.topnavi_actionbar_2depthbullet_bottom_v336);
        getToolBar().getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
	}
	
	private PopupWindow createCategoryPopup(View contentView)
    {
        // A full-size black view at 30% alpha sits under the menu content, so the rest of the
        // screen is dimmed and a tap on it closes the popup.
        RelativeLayout underlyingLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams dimViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dimViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View dimView = new View(this);
        dimView.setBackgroundColor(Color.BLACK);
        dimView.setAlpha(0.3f);
        
        underlyingLayout.addView(dimView, dimViewLp);
        underlyingLayout.addView(contentView);
        
        // A focusable popup at full size with no animation. The empty BitmapDrawable background
        // together with setOutsideTouchable lets taps outside the popup dismiss it.
        final PopupWindow popup = new PopupWindow(underlyingLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popup.setAnimationStyle(0);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The arrow is reset however the popup closes: by a menu choice, by the dim view or by an
        // outside tap.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            
            @Override
            public void onDismiss() {
                updateTitleArrow(false);
            }
        });
        
        dimView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        
        return popup;
    }

	@Override
	public void finish() {
		super.finish();
        // Plays the reverse slide after finishing, mirroring the slide used in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
    protected Scrollable getScrollable() {
        // Needs martFragment, which exists only after handleIntent has run.
        return martFragment.getScrollable();
    }



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

        // Results reach the fragment only while it is attached to this activity.
        if(martFragment != null && martFragment.isAdded())
            martFragment.onActivityResult(requestCode, resultCode, data);
	}

	public TabBarController getTabBarController()
	{
	    return martFragment.getTabBarController();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);

		// 슈퍼마트 정렬값 초기화.
		MartListFragment.clearSortingStatus();
	}

    @Override
    public Fragment getMainFragment() {
        // Returns the fragment's current child rather than the MartFragment itself, or null before
        // setup.
        return martFragment == null ? null : martFragment.getCurrentChildFragment();
    }
}
