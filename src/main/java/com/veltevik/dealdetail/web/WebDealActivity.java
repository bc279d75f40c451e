/*
 * Shows a web deal detail screen. Static helpers start it with a flag for the closing slide
 * animation, getToolbar reads the intent extras and builds the navigation bar, and
 * createMainFragment hands both to the detail fragment. getToolbar must run before
 * createMainFragment, since only checkArgs fills args and naviBarView. Back presses first step
 * back through deals viewed inside the fragment, and finish plays the slide transition when the
 * flag allows.
 */
package com.veltevik.dealdetail.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.DealDetailNaviBarView;

/**
 * 웹딜 상세 화면
 */
public class WebDealActivity extends TmonToolbarControlActivity {

    /**
     * Extra key that checkArgs reads to decide whether finish animates.
     */
    public static final String HAS_ANI_DURING_FINISH = "has_animation_during_finish";

    /**
     * finish() 호출 시 activity 전환 애니메이션 여부
     */
    private boolean animateOnFinish = false;
    private Bundle args;
    private DealDetailNaviBarView naviBarView;

    /**
     * Targets this class and requires the intent to carry an "args" bundle extra, into which the
     * flag is written.
     */
    public static final void startActivityWithFinishAnim(Context cx, Intent intent) {
        ComponentName com = new ComponentName(cx, WebDealActivity.class);
        intent.setComponent(com);
        Bundle args = intent.getBundleExtra("args");
        args.putBoolean(HAS_ANI_DURING_FINISH, true);
        cx.startActivity(intent);
    }

    /**
     * The shorter overloads default to no deal URL and to animating on finish.
     */
    public static final void startActivity(Context cx, Intent intent) {
        startActivity(cx, intent, null);
    }
    
    public static final void startActivity(Context cx, Intent intent, String dealUrl) {
    	startActivity(cx, intent, dealUrl, true);
    }
    
    public static final void startActivity(Context cx, Intent intent, String dealUrl, boolean hasAnimDuringFinish) {
    	ComponentName com = new ComponentName(cx, WebDealActivity.class);
    	intent.setComponent(com);
    	intent.putExtra(HAS_ANI_DURING_FINISH, hasAnimDuringFinish);
    	intent.putExtra("com.veltevik.DEAL_URL", dealUrl);
    	cx.startActivity(intent);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Fills args from the extras, falling back to the deal detail title string when no category
	 * title is given. It then builds the navigation bar with a transparent background, the cart
	 * button and count shown, and a back button routed to onBackPressed.
	 */
	private void checkArgs() {
        try {
            args = getIntent().getExtras();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

		if (args.getString("com.veltevik.CATEGORY_MOBILE_TEXT") == null) {
			args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", getString(R.string.title_deal_detail));
		}

		// The animation defaults to on when the extra is absent.
		animateOnFinish = args.getBoolean(HAS_ANI_DURING_FINISH, true);
		
		naviBarView = new DealDetailNaviBarView(this);
		naviBarView.setTitle(args.getString("com.veltevik.CATEGORY_MOBILE_TEXT"));
		naviBarView.setCartCountVisibility(View.VISIBLE);
		naviBarView.setCartButtonVisibility(View.VISIBLE);
		naviBarView.setLayerImageVisibility(View.GONE);
		naviBarView.setBackgroundAlpha(0);
		naviBarView.refreshCartCount();
		naviBarView.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	@Override
	public DealDetailNaviBarView getToolbar() {
		checkArgs();
		return naviBarView;
	}

	@Override
	public Fragment createMainFragment() {
		WebDealDetailFragment fragment = new WebDealDetailFragment();
		// Relies on getToolbar having run checkArgs first; otherwise naviBarView and args are
		// still null here.
		fragment.setToolbarView(naviBarView);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Bundle getUiController() {
		Bundle bundle = new Bundle();
		bundle.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
		bundle.putBoolean("enabled_headerbehavior", false);
		bundle.putBoolean("enabled_movetopbutton", false);
		bundle.putBoolean("enabled_footerbehavior", false);
		bundle.putBoolean("enabled_footervisibility", false);
		bundle.putBoolean("enabled_maincontents_behavior", false);
		bundle.putBoolean("enabled_maincontents_behavior", false);
		bundle.putFloat("headerview_elevation", 0);
		setCategoryMenuLayoutAlias(TmonMenuType.TICKET.getAlias(), TmonMenuType.LOCAL.getAlias()); // 티켓과 로컬 카테고리만 표시
		bundle.putBoolean("enabled_categorymenu", true);
		return bundle;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
	}
	
	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
	}
	
	@Override
	public void onBackPressed() {
		// When the fragment reports a previously viewed deal, back returns to that deal and the
		// activity stays open.
		if (getMainFragment() != null && getMainFragment() instanceof WebDealDetailFragment) {
			WebDealDetailFragment dealDetailFragment = (WebDealDetailFragment) getMainFragment();
			if (dealDetailFragment.isPreviouslyViewedDeal()) {
				dealDetailFragment.goBackViewDeal();
			} else {
				super.onBackPressed();
				finish();
			}
		} else {
			super.onBackPressed();
			finish();
		}		
	}
	
	@Override
	public void finish() {
		super.finish();
		// The transition is overridden right after super.finish so the slide animation replaces
		// the default exit.
		if (true == animateOnFinish) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}		
	}
	
	/**
	 * Skips the slide transition by calling the parent finish directly.
	 */
	public void finishWithNoAnim() {
		super.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result codes 9 and 10 and the listed request codes are forwarded to the fragment in
		// main_content; all other results stop here.
		if (resultCode == 9 || resultCode == 10 || requestCode == 114 || requestCode == 127
				|| requestCode == 2 || requestCode == 1000 || requestCode == 215) {
			Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.main_content);
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	

}
