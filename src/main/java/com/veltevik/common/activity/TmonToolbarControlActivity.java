/*
 * Builds a screen from one fixed layout (a header app bar, a footer tab bar, a floating move-top
 * button, a category menu layer and a main content frame) and lets subclasses fill and tune it.
 * onCreate inflates the layout, reads the request code from the intent and looks up the views. It
 * then asks the subclass for its toolbar and for a Bundle of flags from getUiController, and only
 * after that runs the setup steps, each of which branches on those flags. The main fragment comes
 * from createMainFragment in onPostCreate. Footer show and hide requests go through the
 * TmonTabBarBehavior attached to the footer's coordinator params, and fall back to the footer's
 * own setExpanded when that behavior is absent.
 */
package com.veltevik.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.chat.TmonChatManager;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.behavior.TmonTopButtonBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.CategoryListLayerView;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonBackDropView;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.CategoryNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 * header(toolbar), footer(tab bar)와 main content fragment의 구성을 정해 두고 footer의 동작을 제어하는 activity.
 */
public abstract class TmonToolbarControlActivity extends TmonActivity implements ActivityComponentSupportable, MoveTopButton.MoveTopButtonHandler {
	/**
	 * Set by setCategoryMenuLayoutAlias. A tap on the category title opens the layer only when
	 * both this and mCategorySubAlias are non-null.
	 */
	public String mCategoryAlias;
	public String mCategorySubAlias;
	/**
	 * The visible part of the toolbar, computed as toolbar height plus the app bar offset, which
	 * is zero or negative. For example, a 56 px toolbar scrolled by -20 gives 36.
	 */
	public int mAppBarCurrentHeight;
	public String mSelectedTabBarItem;
	/**
	 * Changes only when the header offset reaches fully collapsed or fully expanded, so during a
	 * partial scroll it keeps its last value.
	 */
	public boolean mToolBarShown;
	/**
	 * These defaults apply when getUiController returns null. Otherwise loadUiControlValues sets
	 * every flag, using the same defaults for absent keys.
	 */
	public boolean mCategoryMenuEnabled = false;
	public boolean mMoveTopButtonEnabled = true;
	public boolean mHeaderBehaviorEnabled = true;
	public boolean mFooterBehaviorEnabled = true;
	public boolean mHeaderVisibilityEnabled = true;
	public boolean mFooterVisibilityEnabled = true;
	public boolean mMainContentsBehaviorEnabled = true;
	public FrameLayout mMainContent;
	protected LinearLayout mCategoryMenuListLayer;
	protected View mCategoryMenulistDimView;
	protected TmonNavigationBarView mTmonToolbar;
	protected AppBarLayout mHeader;
	protected ImageButton mMoveTopButton;
	protected TabBarLayout mFooter;
	protected TmonBackDropView mBackDropView;
	protected TmonTabBarView mTabBar;
	protected CategoryListLayerView mCategoryMenulistView;
	/**
	 * Stays -1 when there is no intent or it lacks the request-code extra. onResumeFragments
	 * compares it against 4.
	 */
	public int mRequestExtraCode = -1;
	
	/**
	 * Keys of the Bundle returned by getUiController, all read with getBoolean except
	 * SELECTED_TABBARITEM, which is a String.
	 */
	public interface UiControlType {
		/**
		 * header 노출 여부
		 */
		String ENABLED_HEADERVISIBILITY = "enabled_headervisibility";
		/**
		 * footer 노출 여부
		 */
		String ENABLED_FOOTERVISIBILITY = "enabled_footervisibility";
		/**
		 * main contents view의 behavior 사용 여부
		 */
		String ENABLED_MAINCONTENTS_BEHAVIOR = "enabled_maincontents_behavior";
		/**
		 * header bar(rootview)의 behavior 사용 여부
		 */
		String ENABLED_HEADERBARBEHAVIOR = "enabled_headerbehavior";
		/**
		 * footer bar(rootview)의 behavior 사용 여부
		 */
		String ENABLED_FOOTERBEHAVIOR = "enabled_footerbehavior";
		/**
		 * category menu 사용 여부
		 */
		String ENABLED_CATEGORYMENU = "enabled_categorymenu";
		/**
		 * move top button 사용 여부
		 */
		String ENABLED_MOVETOPBUTTON = "enabled_movetopbutton";
		/**
		 * footer 이동시 appbar 높이 만큼 translate 할 지 여부
		 */
		String ENABLE_FOOTERTRANSLATE = "enable_footertranslate";
		/**
		 * footer 시작시 선택될 tab bar item 의 alias<br>
		 * {@link TmonMenuType#getAlias()}를 Key로 가진다.
		 */
		String SELECTED_TABBARITEM = "selected_tabbaritem";
	} // interface UiControlType

	/**
	 * 탭바와 header 등의 연결 여부를 정의한다.
	 *
	 * @return Bundle - UiControlType, Boolean value
	 */
	public abstract Bundle getUiController();

	/**
	 * Called in onCreate before setupHeader adds the returned view to the header. A view that
	 * already has a parent makes addView throw. A null result is tolerated only when header
	 * visibility is disabled, because setupHeader dereferences it.
	 */
	public abstract TmonNavigationBarView getToolbar();

	/**
	 * 서브 액티비티에서 메인컨텐츠를 생성해서 전달해주어야 한다
	 */
	public abstract Fragment createMainFragment();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be inflated before any of the findViewById lookups below.
		setContentView(R.layout.activity_tmontoolbarcontrol);
		readRequestExtraCode(getIntent());
		
		// The home alias stays selected if getUiController returns null.
		mSelectedTabBarItem = TmonMenuType.HOME.getAlias(); // default
		mHeader = (AppBarLayout) findViewById(R.id.header);
		mMoveTopButton = (ImageButton) findViewById(R.id.move_top_btn);
		mFooter = (TabBarLayout) findViewById(R.id.footer);
		mBackDropView = (TmonBackDropView) findViewById(R.id.back_drop_view);
		mTabBar = (TmonTabBarView) findViewById(R.id.tab_bar);
		mTmonToolbar = getToolbar();
		mMainContent = (FrameLayout) findViewById(R.id.main_content);
		
		mCategoryMenuListLayer = (LinearLayout) findViewById(R.id.category_list_layer_layout);
		mCategoryMenulistView = (CategoryListLayerView) findViewById(R.id.category_list_layer);
		mCategoryMenulistDimView = findViewById(R.id.category_list_dim);
		mSmalltalkButton = findViewById(R.id.smalltalk_btn);

		// Flags must be loaded before setupViews, since every setup step branches on them.
		loadUiControlValues();
		setupViews();
	}
	
	/**
	 * 공통 View Content 설정
	 */
	private void setupViews() {
		setupHeader();
		// setupTabBar runs before setupMoveTopButton, because a hidden footer re-anchors the
		// button's layout params, which setupMoveTopButton then gives a behavior or hides.
		setupTabBar();
		resetMainContentsBehavior();
		setupMoveTopButton();
		setupCategoryMenu();
		initSmalltalkButton();
	}
	
	/**
	 * controller variable 설정
	 */
	private void loadUiControlValues() {
		Bundle ui = getUiController();
		if (ui != null) {
			mSelectedTabBarItem = ui.getString(UiControlType.SELECTED_TABBARITEM, TmonMenuType.HOME.getAlias());

			mCategoryMenuEnabled = ui.getBoolean(UiControlType.ENABLED_CATEGORYMENU, false);
			mMoveTopButtonEnabled = ui.getBoolean(UiControlType.ENABLED_MOVETOPBUTTON, true);
			
			mHeaderBehaviorEnabled = ui.getBoolean(UiControlType.ENABLED_HEADERBARBEHAVIOR, true);
			mFooterBehaviorEnabled = ui.getBoolean(UiControlType.ENABLED_FOOTERBEHAVIOR, true);
			mHeaderVisibilityEnabled = ui.getBoolean(UiControlType.ENABLED_HEADERVISIBILITY, true);
			mFooterVisibilityEnabled = ui.getBoolean(UiControlType.ENABLED_FOOTERVISIBILITY, true);
			mMainContentsBehaviorEnabled = ui.getBoolean(UiControlType.ENABLED_MAINCONTENTS_BEHAVIOR, true);
		}
	}

	/**
	 * Does nothing when header visibility is off, so the toolbar is then never added, never made
	 * the action bar and never sets mToolBarShown.
	 */
	private void setupHeader() {
		if (mHeaderVisibilityEnabled) {
			mTmonToolbar.setContentInsetsAbsolute(0, 0);
			mHeader.addView(mTmonToolbar);
			mHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
				@Override
				public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
					// The offset runs from 0 when fully shown down to minus the scroll range when
					// collapsed.
					mAppBarCurrentHeight = mTmonToolbar.getHeight() + offset;

					// toolbar visibility flag
					final int headerHeight = mTmonToolbar.getHeight();
					// Only the exact end positions flip the flag and call
					// onUpdateHeaderVisibility, so intermediate offsets during a drag fire
					// neither.
					if (offset == -(headerHeight)) {
						setToolBarShown(TmonToolbarControlActivity.this, false);
						onUpdateHeaderVisibility(false);
					} else if (offset == 0) {
						setToolBarShown(TmonToolbarControlActivity.this, true);
						onUpdateHeaderVisibility(true);
					}
				}
			});
			
			// set scroll behavior
			AppBarLayout.LayoutParams tmonToolbarParam = (AppBarLayout.LayoutParams) mTmonToolbar.getLayoutParams();
			if (mHeaderBehaviorEnabled) {
				// SCROLL lets the toolbar scroll away with the content, ENTER_ALWAYS brings it
				// back on any downward scroll, and SNAP settles it fully open or fully closed when
				// scrolling stops.
				tmonToolbarParam.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
			} else {
				// to static
				tmonToolbarParam.setScrollFlags(0);
			}
			// The params are set back so the changed scroll flags take effect.
			mTmonToolbar.setLayoutParams(tmonToolbarParam);
			setSupportActionBar(mTmonToolbar);
		}
	}
	
	private void setupTabBar() {
		if (mFooterVisibilityEnabled) {
			// Without this behavior, isTabBarShown and isTabBarOnGoing return false and
			// getTabBarBehavior returns null, so showToolBars falls back to setExpanded.
			if (mFooterBehaviorEnabled) {
				((CoordinatorLayout.LayoutParams) mFooter.getLayoutParams()).setBehavior(new TmonTabBarBehavior());
				mFooter.requestLayout();
			}
			// A null alias falls back to the home tab.
			mTabBar.selectedTabBar(mSelectedTabBarItem != null ? mSelectedTabBarItem : TmonMenuType.HOME.getAlias());
		} else {
			mFooter.setVisibility(View.GONE);
			/* footer가 없을 경우 top button을 footer가 있을 경우의 위치값으로 배치한다. */
			if (mMoveTopButton.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
				CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mMoveTopButton.getLayoutParams();
				// Drops the anchor to the footer and pins the button to the bottom-right corner of
				// the coordinator instead.
				lp.setAnchorId(View.NO_ID);
				lp.anchorGravity = Gravity.NO_GRAVITY;
				lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				mMoveTopButton.setLayoutParams(lp);
			}
			// With no footer, the smalltalk button is also hidden and its field is cleared.
			hideSmalltalkButton();
		}
	}

	/**
	 * 카테고리 탭을 선택하고, 홈 또는 추천에서 진입한 경우에는 홈 탭을 선택한다.
	 */
	public void setBottomTabBar() {
		// The category tab is selected first. It is replaced by home only for a "today_recommend"
		// or home launch type. With no intent, category stays selected.
		mTabBar.selectedTabBar(TmonMenuType.CATEGORY.getAlias());

		Intent i = getIntent();
		if (i == null) {
			return;
		}
		
		String launchFromType = i.getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
		if ("today_recommend".equals(launchFromType) || LaunchFromType.HOME.getType().equals(launchFromType)) {
			mTabBar.selectedTabBar(TmonMenuType.HOME.getAlias());
		}
	}
	
	/**
	 * Casts the params directly, so the button must sit in a CoordinatorLayout when enabled. The
	 * behavior receives this activity.
	 */
	private void setupMoveTopButton() {
		if (mMoveTopButtonEnabled) {
			((CoordinatorLayout.LayoutParams) mMoveTopButton.getLayoutParams()).setBehavior(new TmonTopButtonBehavior(TmonToolbarControlActivity.this));
			mMoveTopButton.requestLayout();
		} else { // remove top button
			mMoveTopButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * main contents behavior를 사용하지 않을 경우 main content의 behavior를 제거한다.
	 */
	private void resetMainContentsBehavior() {
		// The behavior from the layout is kept unless the flag is off. In that case it is removed
		// so the content no longer reacts to the app bar.
		if (!mMainContentsBehaviorEnabled) {
			((CoordinatorLayout.LayoutParams) mMainContent.getLayoutParams()).setBehavior(null);
			mMainContent.requestLayout();
		}
	}

	/* category menu setting */
	private void setupCategoryMenu() {
		// Category wiring applies only to a CategoryNavigationBarView toolbar. Any other toolbar
		// leaves the layer as inflated.
		if (mTmonToolbar != null && mTmonToolbar instanceof CategoryNavigationBarView) { // toolbar가 별도로 지정될 경우 category toolbar인지 체크하기 위함
			if (mCategoryMenuEnabled) {
				((CategoryNavigationBarView)mTmonToolbar).setTitleAreaOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap is ignored until setCategoryMenuLayoutAlias has supplied both
						// aliases. Each open passes the current aliases to the list view.
						if (getCategoryAlias(TmonToolbarControlActivity.this) != null && getCategorySubAlias(TmonToolbarControlActivity.this) != null) {
							mCategoryMenulistView.setCategoryAlias(getCategoryAlias(TmonToolbarControlActivity.this), getCategorySubAlias(TmonToolbarControlActivity.this));
							
							// Toggles based on the layer's current visibility.
							if (mCategoryMenuListLayer.getVisibility() == View.VISIBLE) {
								hideCategoryMenuLayerOf(TmonToolbarControlActivity.this);
							} else {
								showCategoryMenuLayerOf(TmonToolbarControlActivity.this);
							}
						}
					}
				});
				
				mCategoryMenulistDimView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// hide category menu layer
						if (mCategoryMenulistDimView.getVisibility() == View.VISIBLE) {
							hideCategoryMenuLayerOf(TmonToolbarControlActivity.this);
						} else {
							showCategoryMenuLayerOf(TmonToolbarControlActivity.this);
						}
					}
				});
			} else {
				// Hides the layer and the toolbar's layer image when the category menu is
				// disabled.
				mCategoryMenuListLayer.setVisibility(View.GONE);
				((CategoryNavigationBarView)mTmonToolbar).setLayerImageVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Static accessors, used by the title click listener above.
	 */
	public static String getCategoryAlias(TmonToolbarControlActivity activity) {
		return activity.mCategoryAlias;
	}
	
	public static String getCategorySubAlias(TmonToolbarControlActivity activity) {
		return activity.mCategorySubAlias;
	}
	
	private void readRequestExtraCode(Intent intent) {
		// Falls back to -1 both for a null intent and for a missing extra.
		mRequestExtraCode = intent!=null ? intent.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1) : -1;
	}
	
	/**
	 * @return the mRequestExtraCode
	 */
	public int getRequestExtraCode() {
		return mRequestExtraCode;
	}

	public void setCategoryMenuLayoutAlias(String categoryAlias, String categorySubAlias) {
		mCategoryAlias = categoryAlias;
		mCategorySubAlias = categorySubAlias;
	}
	
	private void showCategoryMenuLayer() {
		// The cast throws ClassCastException when the toolbar is not a CategoryNavigationBarView.
		// The listeners that call this are installed only in that case.
		mCategoryMenuListLayer.setVisibility(View.VISIBLE);
		((CategoryNavigationBarView) mTmonToolbar).setLayerImage("top");
	}
	
	private void hideCategoryMenuLayer() {
		// Makes the same cast as showCategoryMenuLayer and sets the "bottom" image instead of
		// "top".
		mCategoryMenuListLayer.setVisibility(View.GONE);
		((CategoryNavigationBarView)mTmonToolbar).setLayerImage("bottom");
	}

	/**
	 * A null fragment is ignored. The replace is tagged with the class name and committed allowing
	 * state loss, so a call after state is saved is not preserved if the activity is restored.
	 */
	public void attachFragmentInMainContent(Fragment fragment) {
		if (fragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.main_content, fragment, fragment.getClass().getName());
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Toolbar를 보여준다.
	 */
	@Override
	public void showToolBars() {
		// Does nothing when the behavior already reports the footer shown. Without the behavior,
		// isTabBarShown is false, so this always calls setExpanded(true).
		if (!isTabBarShown()) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
			if (lp != null && lp.getBehavior() instanceof TmonTabBarBehavior) {
				TmonTabBarBehavior behavior = ((TmonTabBarBehavior)lp.getBehavior());
				behavior.forceToShow();
			} else {
				mFooter.setExpanded(true);
			}
		}
	}

	/**
	 * Toolbar를 상태값에 따라 열어주거나 닫는다.
	 * @param show toolbar 열기/닫기
	 */
	public void showToolBars(boolean show) {
		// Each branch acts only when the current shown state differs from the request. It drives
		// the footer through the behavior's forceToShow or forceToHide when one is attached.
		CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
		if (show) {
			if (!isTabBarShown()) {
				if (lp != null && lp.getBehavior() instanceof TmonTabBarBehavior) {
					TmonTabBarBehavior behavior = (TmonTabBarBehavior) lp.getBehavior();
					behavior.forceToShow();
				} else {
					mFooter.setExpanded(true);
				}
			}
		} else {
			if (isTabBarShown()) {
				if (lp != null && lp.getBehavior() instanceof TmonTabBarBehavior) {
					TmonTabBarBehavior behavior = (TmonTabBarBehavior) lp.getBehavior();
					behavior.forceToHide();
				} else {
					mFooter.setExpanded(false);
				}
			}
		}
	}

	/**
	 * @return toolbar 가 show 상태인지 hide 상태인지에 대한 정보 반환
	 */
	public boolean isToolBarShown() {
		return mToolBarShown;
	}

	/**
	 * @return Tab Bar 가 노출 중인지에 대한 정보 반환
	 */
	public boolean isTabBarShown() {
		// Returns false when the footer is null or lacks a TmonTabBarBehavior.
		if (mFooter != null) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
			if (lp.getBehavior() instanceof TmonTabBarBehavior) {
				return ((TmonTabBarBehavior)lp.getBehavior()).isFooterShown();
			}
		}
		return false;
	}

	/**
	 * footer가 동작중인지에 대해 반환한다.
	 */
	public boolean isTabBarOnGoing() {
		// Reports whether the footer behavior's show or hide is still in progress. It returns
		// false without that behavior.
		if (mFooter != null) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
			if (lp.getBehavior() instanceof TmonTabBarBehavior) {
				return ((TmonTabBarBehavior)lp.getBehavior()).isFooterOnGoing();
			}
		}
		return false;
	}

	public AppBarLayout getAppBarLayout() {
		return mHeader;
	}

	@Override
	public View getTabBarLayout() {
		return mFooter;
	}

	/**
	 * header 노출 상태가 변경될 때 호출된다.
	 *
	 * @param isShown header 노출 여부
	 */
	public void onUpdateHeaderVisibility(boolean isShown) {
	}


	/**
	 * Runs after onCreate has set up the views. Each call, including after recreation, replaces
	 * whatever is in main_content with a fresh fragment.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		Fragment mainContentFragment = createMainFragment();
		attachFragmentInMainContent(mainContentFragment);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registers this activity as the app's current one on every resume.
		TmonApp.setCurrentActivity(this);

		TmonChatManager.sendSmallTalkUpdate();
	}

	@Override
	public void setNaviBarTitle(String title) {
		if (mTmonToolbar != null) {
			mTmonToolbar.setTitle(title);
		}
	}

	@Override
	public void setNaviBarTitleImageUrl(String imgUrl) {
		if (mTmonToolbar != null) {
			mTmonToolbar.setTitleImage(imgUrl);
		}
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();

		// Skips the cart and alarm badge refresh when the request extra code is 4, and when there
		// is no toolbar.
		if (mTmonToolbar != null && getRequestExtraCode() != 4) {
			mTmonToolbar.refreshCartCount();
			mTmonToolbar.refreshAlarmNewBadge();
		}
	}

	@Override
	public void onMoveTopButtonClicked() {
		// Expands the header and footer first, then lets the main fragment scroll its own content
		// if it handles the button.
		mHeader.setExpanded(true);
		mFooter.setExpanded(true);

		Fragment f = getMainFragment();
		if (f != null && f instanceof MoveTopButton.MoveTopButtonHandler) {
			((MoveTopButton.MoveTopButtonHandler)f).onMoveTopButtonClicked();
		}
	}
	
	@Override
	public Fragment getMainFragment() {
		// Performs the same lookup as getCurrentFragment. It returns null before onPostCreate
		// attaches a fragment.
		return getSupportFragmentManager().findFragmentById(R.id.main_content);
	}
	
	public ImageButton getMoveTopButton() {
		return mMoveTopButton;
	}
	
	/**
	 * The cast assumes the behavior is a TmonTopButtonBehavior or null. It is null when the
	 * move-top button is disabled.
	 */
	public TmonTopButtonBehavior getMoveTopButtonBehavior() {
		ViewGroup.LayoutParams lp = mMoveTopButton.getLayoutParams();
		if (lp instanceof CoordinatorLayout.LayoutParams) {
			return (TmonTopButtonBehavior) ((CoordinatorLayout.LayoutParams) lp).getBehavior();
		}
		return null;
	}
	
	/**
	 * main content 영역에 있는 fragment를 반환한다.
	 */
	public Fragment getCurrentFragment() {
		FragmentManager fm = getSupportFragmentManager();
		return fm.findFragmentById(R.id.main_content);
	}

	@Override
	public TmonTabBarBehavior getTabBarBehavior() {
		// Returns null unless the footer sits in a CoordinatorLayout with a TmonTabBarBehavior,
		// which happens only when footer visibility and behavior are both enabled.
		if (mFooter.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mFooter.getLayoutParams();
			if (lp.getBehavior() instanceof TmonTabBarBehavior) {
				return (TmonTabBarBehavior) lp.getBehavior();
			}
		}
		return null;
	}

	public TmonNavigationBarView getNaviBar() {
		return mTmonToolbar;
	}

	/**
	 * Replaces all padding. The left, top and right sides are set to 0.
	 */
	public final void setBottomPadding(int bottomPadding) {
		if (mMainContent != null) {
			mMainContent.setPadding(0,0, 0,bottomPadding);
		}
	}

	public static void hideCategoryMenuLayerOf(TmonToolbarControlActivity activity) {
		activity.hideCategoryMenuLayer();
	}
	
	public static void showCategoryMenuLayerOf(TmonToolbarControlActivity activity) {
		activity.showCategoryMenuLayer();
	}

	/**
	 * Called from the header offset listener when the header reaches a fully shown or fully hidden
	 * position.
	 */
	public static void setToolBarShown(TmonToolbarControlActivity activity, boolean toolBarShown) {
		activity.mToolBarShown = toolBarShown;
	}

	public final void hideSmalltalkButton() {
		// Looks the view up again instead of trusting the field, then nulls the field after hiding
		// the button.
		mSmalltalkButton = findViewById(R.id.smalltalk_btn);
		if (mSmalltalkButton != null) {
			mSmalltalkButton.setVisibility(View.GONE);
			mSmalltalkButton = null;
		}
	}
}
