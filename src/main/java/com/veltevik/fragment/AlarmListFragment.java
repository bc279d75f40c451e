/*
 * Shows the deals that matched the user's alarm keywords as a grouped list. It fills in the hooks
 * of TmonRecyclerViewFragment: createApi supplies a PostAlarmDealListApi, createDataSet turns the
 * AlarmDeals result into rows of an AlarmListDataSet, and the two progress hooks drive a
 * MessageProgressDialog. The function menu and the empty view are hidden whenever a reload starts
 * and reappear only through createDataSet. A keyword-management screen opened from the menu
 * reports back through onActivityResult, which can trigger a refresh.
 */
package com.veltevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.mytmon.alarmkeyword.AlarmKeywordManagerActivity;
import com.veltevik.main.MainActivity;
import com.veltevik.adapter.alarm.dataset.AlarmListDataSet;
import com.veltevik.api.PostAlarmDealListApi;
import com.veltevik.api.common.Api;
import com.veltevik.type.AlarmDeals;
import com.veltevik.type.AlarmGroup;
import com.veltevik.type.Deal;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.GAManager;
import com.veltevik.view.FunctionMenuView;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.widget.MessageProgressDialog;

public class AlarmListFragment extends TmonRecyclerViewFragment<AlarmDeals, AlarmListDataSet> {

	private MessageProgressDialog progressDialog;
	private View emptyView;
	private FunctionMenuView functionMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		emptyView = view.findViewById(R.id.empty_alarm_deallist);
		functionMenu = (FunctionMenuView) view.findViewById(R.id.function_menu);
		// Labels the menu's first custom button, which opens the keyword screen with request code
		// 216, the same code onActivityResult checks.
		functionMenu.setCustom1ButtonText("키워드 관리");
		functionMenu.setCustom1ButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().startActivityForResult(new Intent(getActivity(), AlarmKeywordManagerActivity.class), 216);
				}
			}
		});

		ImageButton mHomeGo = (ImageButton) view.findViewById(R.id.btn_home_go);
		mHomeGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen and relaunches MainActivity with CLEAR_TOP and the home menu
				// alias, so the user lands on the home tab; the none_fast animations suppress the
				// visible transition.
				getActivity().finish();
				Intent intent = new Intent(getActivity().getApplicationContext(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.none_fast, R.anim.none_fast);
			}
		});

		// Created here, so the progress hooks depend on onCreateView having run.
		progressDialog = new MessageProgressDialog(getActivity());
		getRecyclerView().addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
		return view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.alarmkeyword_deal_list_fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getRecyclerView().addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
	}

	@Override
	public void onResume() {
		super.onResume();
		if(GAManager.getInstance() != null) GAManager.getInstance().setScreenTracking("mytmon.alimi");
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These result codes are checked before the request code, so a tab or drawer change is
		// passed on to the host activity's result and ends it, even for request 216.
		if(resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED || resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED) {
			getActivity().setResult(resultCode);
			getActivity().finish();
		} else if(requestCode == 216) {
			if(resultCode == 7) {
				// 키워드 관리 화면의 결과에 따라 새로고침한다.
				refresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		// Both hidden before reloading so a previous empty state is not shown over new data.
		functionMenu.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		super.onRefresh();
	}

	@Override
	Api<AlarmDeals> createApi() {
		functionMenu.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		return new PostAlarmDealListApi();
	}

	@Override
	protected void createDataSet(AlarmDeals data) {
		// With a null or empty list, pull-to-refresh is turned off, the empty view is shown, and
		// no rows are added.
		if(data.alimilist != null && !data.alimilist.isEmpty()) {
			getRefreshLayout().setEnabled(true);
		} else {
			getRefreshLayout().setEnabled(false);
			functionMenu.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		// Only groups with a positive count add a header and their deals; counts 3, 0 and 2 give
		// two headers and a total of 5. The total sums item.count, not the number of deals added.
		int totalCount = 0;
		for (AlarmGroup item : data.alimilist) {
			if(item.count > 0) {
				dataSet.addItemHeader(item.keyword_name, String.valueOf(item.count));
				for (Deal dealItem : item.deals) {
					dataSet.addDealItem(dealItem);
				}
				totalCount += item.count;
			}
		}
		// Added after the loop because the total is only known once every group has been visited.
		dataSet.addHeaderView(totalCount);
		dataSet.addTermsOfUserFooter(null);
	}

	@Override
	protected void startLoadingProgress() {
		progressDialog.show();
	}

	@Override
	protected void stopLoadingProgress() {
		progressDialog.dismiss();
	}

	@Override
	protected AlarmListDataSet initDataSet() {
		return new AlarmListDataSet();
	}

	@Override
	protected int getListTop() {
		// 새로고침 프로그레스 크기만큼 위치 보정
		return getRefreshLayout() != null ? -getRefreshLayout().getProgressCircleDiameter() : 0;
	}

}
