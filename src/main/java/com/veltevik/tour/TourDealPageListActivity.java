package com.veltevik.tour;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.databinding.ActivityTourDealPageListBinding;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.type.TmonMenuType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tour deal list opened by a link (a meta-hotel deal whose target is "SUB_LIST"): the launch
 * parameter is the list's search body as JSON. A stay search (searchMeta) shows the meta-hotel
 * list, any other the search-result list.
 */
public class TourDealPageListActivity extends TmonActivity {
	public String launchParam;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		ActivityTourDealPageListBinding binding = ActivityTourDealPageListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.tabBar.selectedTabBar(TmonMenuType.CATEGORY.getAlias());

		launchParam = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_PARAM");
		if (launchParam == null) {
			finish();
			return;
		}
		if (savedInstanceState != null) {
			// The list fragment is restored by the fragment manager.
			return;
		}
		try {
			// A landing's parameter may wrap the body in "jsonBody".
			JSONObject json = new JSONObject(launchParam);
			if (json.has("jsonBody")) {
				launchParam = json.getString("jsonBody");
			}
			TourSubHomeBody body = Tmon.getJsonMapper().readValue(launchParam, TourSubHomeBody.class);
			Fragment list = body.searchMeta != null
					? TourDealHrznSearchMetaFragment.newInstance(body)
					: TourDealHrznSearchFragment.newInstance(body);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.layout_fragment, list, "subFragment")
					.commitAllowingStateLoss();
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			finish();
		}
	}
}
