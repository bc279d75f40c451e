package com.veltevik.home.homefragment.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.homefragment.HomeSubTabCommonFragment;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 * Base of the store screens opened outside the home tabs (automated store, coupon best, free
 * delivery, special price): a slim navigation bar with back, cart and alarm buttons over the page
 * that createMainFragment gives. Subclasses set toolbarTitle and naviBarTitle after onCreate.
 */
public abstract class CommonStoreHomeActivity extends TmonToolbarControlActivity {

	private String toolbarTitle;
	private String naviBarTitle;

	public String getToolbarTitle() {
		return toolbarTitle;
	}

	public void setToolbarTitle(String title) {
		toolbarTitle = title;
	}

	public String getNaviBarTitle() {
		return naviBarTitle;
	}

	@Override
	public void setNaviBarTitle(String title) {
		naviBarTitle = title;
		super.setNaviBarTitle(title);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public TmonNavigationBarView getToolbar() {
		SlimNavigationBarView navigationBarView = new SlimNavigationBarView(this);
		navigationBarView.setTitle(naviBarTitle);
		navigationBarView.setCartButtonVisibility(View.VISIBLE);
		navigationBarView.setAlarmButtonVisibility(View.VISIBLE);
		navigationBarView.setBackButtonVisibility(View.VISIBLE);
		navigationBarView.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		return navigationBarView;
	}

	@Override
	public Bundle getUiController() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("enable_footertranslate", true);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setBottomTabBar();
	}

	@Override
	public abstract HomeSubTabCommonFragment<?> createMainFragment();

	/**
	 * Sent by the page when it is a home tab page; subclasses with their own page name override it.
	 */
	@Override
	public void sendPageTracking() {
		Fragment fragment = getMainFragment();
		if (fragment instanceof HomeSubTabCommonFragment) {
			((HomeSubTabCommonFragment<?>) fragment).sendPageTracking();
		}
	}
}
