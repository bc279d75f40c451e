/*
 * Hosts the best-category screen as a single-fragment activity. The base class asks it for a slim
 * toolbar, a UI-controller bundle and a main fragment, which is always a shortcut instance of
 * HomeSubTabBestFragment. Opening and closing play mirrored horizontal slide animations, and page
 * tracking is handed to that fragment.
 */
package com.veltevik.home.best.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.best.fragment.HomeSubTabBestFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

public class BestHomeActivity extends TmonToolbarControlActivity {
	public String contentId = "0"; // EXTRA_CONTENT_ID

	@Override
	public void finish() {
		super.finish();
		// This runs after super.finish() so that the slide-out-to-the-right animation replaces the
		// default transition. It mirrors the slide-in set in onCreate.
		this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public TmonNavigationBarView getToolbar() {
		SlimNavigationBarView navigationBarView = new SlimNavigationBarView(this);
		navigationBarView.setTitle(getString(R.string.best_dep_title));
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
		Bundle result = new Bundle();
		// Puts the CATEGORY menu alias under "selected_tabbaritem", so the category item is the
		// one reported as selected.
		result.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
		result.putBoolean("enable_footertranslate", true);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setBottomTabBar();

		Intent callIntent = getIntent();
		// getStringExtra returns null when the extra is absent, so in that case the "0" default is
		// replaced with null.
		contentId = callIntent.getStringExtra("com.veltevik.EXTRA_CONTENT_ID");
	}

	/**
	 * mainFragment가 HomeSubTabBestFragment면 해당 fragment에서 페이지 트래킹을 전송함.
	 */
	@Override
	public void sendPageTracking() {
		if(getMainFragment() instanceof HomeSubTabBestFragment) {
			HomeSubTabBestFragment fragment = (HomeSubTabBestFragment) getMainFragment();
			fragment.sendPageTracking();
		}
	}

	@Override
	public Fragment createMainFragment() {
		return HomeSubTabBestFragment.newInstanceForShortCut();
	}

	@Override
	public ImageButton getMoveTopButton() {
		return super.getMoveTopButton();
	}
}
