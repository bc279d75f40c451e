/*
 * Hosts the PlanFragment found at R.id.content under a slim navigation bar, and hides or shows the
 * header and footer as the fragment's list scrolls. onCreate binds the views, makes the bar the
 * action bar with a title, a cart button and a back button, and then builds mToolBarExposer. This
 * activity is both the exposer's state listener and its top-bar info provider. Scroll callbacks go
 * to the exposer, which reads back the list's scroll position and the bar's height. finish plays a
 * slide-right transition.
 */
package com.veltevik.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.fragment.PlanFragment;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;
import com.veltevik.view.quickreturnlist.QuickReturnListView;

public class PlanActivity extends TmonActivity implements
    ToolbarExposerWithAnim.TopBarInfoProvider, ObservableScrollViewCallbacks {

	@Bind(R.id.slim_navigation_bar)
	SlimNavigationBarView naviBar;
	@Bind(R.id.header)
	View headerView;

	PlanFragment planFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_activity);
        // Binding must follow setContentView, otherwise naviBar and headerView cannot be found.
        ButterKnife.bind(this);

		// The fragment is looked up, not created. getMainFragment and the scroll-position query
		// both read this field.
		planFragment = (PlanFragment) getSupportFragmentManager().findFragmentById(R.id.content);
		ViewCompat.setElevation(headerView, getResources().getDimension(R.dimen.naviebar_elevation));
		setSupportActionBar(naviBar);

		//네이비바
		naviBar.setTitle(getResources().getString(R.string.title_plan_deal_list));
		naviBar.setCartButtonVisibility(View.VISIBLE);
		naviBar.setBackButtonVisibility(View.VISIBLE);
		naviBar.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The exposer is built only after the header has been bound, because it keeps the header
		// as its top bar.
		mToolBarExposer = new ToolbarExposerWithAnim.Builder()
				.setTopBar(headerView, this)
				.setBottomBar(findViewById(R.id.footer))
				.setStateListener(this)
				.build(this);
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public void finish() {
		super.finish();
		// Calling overridePendingTransition right after finish replaces the default exit
		// animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public Fragment getMainFragment() {
		return planFragment;
	}


	public void refreshNaviBarCartCount() {
		if (naviBar != null) {
			naviBar.refreshCartCount();
		}
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// This relies on onCreate having built the exposer before any scroll arrives.
		mToolBarExposer.onScrollChanged(scrollY, firstScroll, dragging);
	}

	@Override
	public void onDownMotionEvent() {}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		mToolBarExposer.onUpOrCancelMotionEvent(scrollState);
	}

	@Override
	public int getCurScrollYOfTopBarInfoProvider() {
		// Returns -1 when the fragment has no view yet or when its layout has no list at
		// android.R.id.list.
		View contentView = planFragment.getView();

		if (contentView == null) {
			return -1;
		}

		QuickReturnListView listView = (QuickReturnListView) contentView.findViewById(android.R.id.list);

		if (listView == null) {
			return -1;
		} else {
			return listView.getCurrentScrollY();
		}
	}

	@Override
	public int getToolbarHeightOfTopBarInfoProvider() {
		return naviBar.getHeight();
	}

	@Override
	public void propagateToolbarStateOfTopBarInfoProvider(boolean isExposed) {}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind runs after super.onDestroy here.
        ButterKnife.unbind(this);
    }
}
