/*
 * Hosts a single tour sub-home fragment picked from the launch intent's extras, with a bottom tab
 * bar and a shared loading overlay. onCreate turns either a JSON launch parameter or a plain type
 * and title into a TourSubHomeBody, and passes it to addSubHomeFragment. That method maps the
 * body's subType to one fragment class. Fragments reach the overlay through startLoading and
 * stopLoading.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeType;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TourSearchHomeActivity extends TmonActivity
{
	public TmonLoadingProgress loadingProgress;
	protected TmonTabBarView mTabBar;
	public String launchParam;

	@Override
	public void finish(){
		// Plays the reverse of the slide used on entry, so the screen leaves to the right.
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setContentView(R.layout.activity_tour_search_home);

		// Without extras there is nothing to choose a fragment from, so the activity closes at
		// once.
		if (getIntent().getExtras() == null) {
			finish();
			return;
		}
		String sParams = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_PARAM");
		String sLaunchType	= getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE");
		String sLaunchTitle	= getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_TITLE");

		if (sParams != null) {
			try {
				// the launch parameter may wrap the body in a "jsonBody" field
				JSONObject jsonObject = new JSONObject(sParams);
				// The unwrapped body string is kept in launchParam, so onSaveInstanceState stores
				// the body itself rather than the wrapper.
				if(jsonObject.has("jsonBody")){
					launchParam = jsonObject.getString("jsonBody");
				}else{
					launchParam = sParams;
				}

				TourSubHomeBody body = Tmon.getJsonMapper().readValue(launchParam, TourSubHomeBody.class);
				// On recreation the fragment manager restores the earlier fragment itself, so
				// adding it again would stack a duplicate.
				if (savedInstanceState == null) addSubHomeFragment(body);

			} catch (JSONException | IOException | NullPointerException e) {
				// A parse failure is only logged: no fragment is added and the activity stays open
				// with the tab bar.
				e.printStackTrace();
			}
		} else if (sLaunchType != null) {
			TourSubHomeBody body = new TourSubHomeBody();
			body.subType = sLaunchType;
			body.title = sLaunchTitle;

			if (savedInstanceState == null) addSubHomeFragment(body);
		}

		loadingProgress = findViewById(R.id.empty_loading);
		View layer = findViewById(R.id.empty_loading_layer);
		if(layer != null){
			layer.setPadding(0,0,0,0);
		}
		setBottomTabBar();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the unwrapped body string, or null when the activity was launched by type and
		// title.
		outState.putString("com.veltevik.EXTRA_LAUNCH_PARAM", launchParam);
		super.onSaveInstanceState(outState);
	}

	public void setBottomTabBar(){
		mTabBar = findViewById(R.id.tab_bar);
		// Category is the default tab, and it is replaced below only for the two home launch
		// sources.
		mTabBar.selectedTabBar(TmonMenuType.CATEGORY.getAlias());

		Intent intent = getIntent();
		if( intent == null ) return;

		String strLaunchFromType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
		if ("today_recommend".equals(strLaunchFromType) || LaunchFromType.HOME.getType().equals(strLaunchFromType)) {
			mTabBar.selectedTabBar(TmonMenuType.HOME.getAlias());
		}

	}

	public final void addSubHomeFragment(TourSubHomeBody body) {
		// An empty subType cannot be mapped, so nothing is added.
		if (TextUtils.isEmpty(body.subType)) {
			return;
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment setFg = null;
		TourSubHomeType subType = TourSubHomeType.create(body.subType);
		switch (subType) {
			case PACKAGE_FREETRIP:
			case OVERSEA_ACTIVITY:
				setFg = TourTripHomeFragment.newInstance(body);
				break;

			case LOCAL_VIEW:
			case FLIGHT_SPECIAL:
			case LEISURE_CULTURE:
				setFg = TourLocalHomeFragment.newInstance(body);
				break;

			case DOMESTIC_HOTEL:
			case PENSION_CAMP:
				setFg = TourDomesticStayHomeFragment.newInstance(body);
				break;

			case OVERSEA_STAY:
				setFg = TourOverseaStayHomeFragment.newInstance(body);
				break;

			case HOME_RENTCAR:
				setFg = TourRentalCarHomeFragment.newInstance(body);
				break;
			// Any other sub type leaves setFg null, so the container stays empty.
			default:
				break;
		}

		if (setFg != null) {
			transaction.add(R.id.layout_fragment, setFg, "subFragment");
			// Allowing state loss keeps the commit from throwing if it runs after the state has
			// been saved.
			transaction.commitAllowingStateLoss();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void startLoading() {
		// Relies on loadingProgress, which onCreate assigns after the fragment is added.
		loadingProgress.show();
	}

	public void stopLoading() {
		loadingProgress.close();
	}

}
