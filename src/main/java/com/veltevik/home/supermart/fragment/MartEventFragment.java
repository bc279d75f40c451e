/*
 * Shows a list of mart event plans loaded from an API that is built from the launching intent's
 * event number. onAttach reads the intent to set the action bar title, the event number and
 * whether the menu alias is home. onActivityCreated then uses that flag or the launch-from type to
 * select the home or category tab and adds a touch listener. Responses are appended to the data
 * set with running positions and a footer, or an error view is shown when the plan list is empty
 * or missing. Pending requests for this fragment are cancelled on destroy.
 */
package com.veltevik.home.supermart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.R;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.home.supermart.api.MartTodayEventApi;
import com.veltevik.home.supermart.data.dataset.MartEventDataSet;
import com.veltevik.home.supermart.data.model.MartEventData;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.List;

/**************************************************************
 * 슈퍼마트 이벤트 화면
 **************************************************************/
public class MartEventFragment extends TmonRecyclerViewFragment<MartEventData, MartEventDataSet> {

	// 홈 메뉴에서 열린 경우 탭을 '홈'으로 선택하기 위해 사용
	private boolean launchedFromHome;

	private MartTodayEventApi martTodayEventApi;
	private String eventNo;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 탭 동작 맞추기 위해 필요
		super.onActivityCreated(savedInstanceState);
		// Requires the activity layout to contain the tab bar; either signal of a home launch
		// selects the home tab, otherwise the category tab is selected.
		TmonTabBarView tabBarView = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
		String launchFromType = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");

		if (LaunchFromType.HOME.getType().equals(launchFromType) || launchedFromHome) {
			tabBarView.selectedTabBar(TmonMenuType.HOME.getAlias());
		} else {
			tabBarView.selectedTabBar(TmonMenuType.CATEGORY.getAlias());
		}

		addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Intent intent = activity.getIntent();
		if (intent != null) {
			String alias = intent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");

			launchedFromHome = TmonMenuType.HOME.getAlias().equalsIgnoreCase(alias);

			// 인텐트로 받은 타이틀로 액션바 타이틀 변경
			if (activity instanceof AppCompatActivity) {
				String title = intent.getStringExtra("com.veltevik.TITLE");
				if (title != null) {
					((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
				}
			}

			// A missing event number becomes an empty string, so the API is created whenever the
			// activity has an intent.
			eventNo = intent.getStringExtra("com.veltevik.NO");
			if (eventNo == null) {
				eventNo = "";
			}

			martTodayEventApi = new MartTodayEventApi(eventNo);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		ApiManager.getInstance().cancelPendingRequests(this);
	}

	@Override
	public void startLoadingProgress() {
		// Copied to a local so that the null check and the call use the same reference.
		TmonLoadingProgress loadingView = this.loadingView;
		if (loadingView != null) {
			loadingView.show();
		}
	}

	@Override
	public void stopLoadingProgress() {
		TmonLoadingProgress loadingView = this.loadingView;
		if (loadingView != null) {
			loadingView.close();
		}
	}

	@Override
	public Api getApi() {
		return martTodayEventApi;
	}

	@Override
	public MartEventDataSet initDataSet() {
		return new MartEventDataSet();
	}

	@Override
	public void createDataSet(MartEventData response) {
		List<MartEventData.Plan> planningList = response != null ? response.planningList : null;
		if (planningList != null && planningList.size() != 0) {

			// Positions continue from the current size, so if the data set already holds 3
			// entries, two new plans get positions 3 and 4.
			int position = dataSet.size();
			for (MartEventData.Plan item : response.planningList) {
				item.position = position;
				dataSet.addItem(item);
				position++;
			}

			dataSet.addFooter();

		} else {
			showErrorView("data");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_recyclerview_without_movetop_fragment;
	}

	@Override
	public int getListTop() {
		return 0;
	}

}
