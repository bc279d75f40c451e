/*
 * Shows a list of plan entries in a recycler view. newInstance packs scope, version, plan type and
 * a from-home flag into the arguments, and onCreate reads them back into the public fields that
 * the other overrides use. getApi picks the API type from the plan type. createDataSet turns the
 * response into data-set items, framed by two separators and a footer, and it also hides or shows
 * the error view.
 */
package com.veltevik.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.CommonPlanChildData;
import com.veltevik.adapter.common.dataset.CommonPlanListData;
import com.veltevik.adapter.common.dataset.CommonPlanListDataSet;
import com.veltevik.adapter.common.dataset.CommonPlanListType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.GetCommonPlanListApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

/**
 * 기획전 목록
 */
public class CommonPlanListFragment extends TmonRecyclerViewFragment<CommonPlanListData, CommonPlanListDataSet> {

   public String scope;
   public String version;
   public CommonPlanListType planType;
   public boolean fromHome;

   /**
    * The argument keys here must match the ones read in onCreate; the plan type is stored as a
    * Serializable and cast back there.
    */
   public static CommonPlanListFragment newInstance(String scope, String version, CommonPlanListType planType, boolean fromHome) {
      CommonPlanListFragment fragment = new CommonPlanListFragment();

      Bundle bundle = new Bundle();
      bundle.putString("scope", scope);
      bundle.putString("version", version);
      bundle.putSerializable("plantype", planType);
      bundle.putBoolean("is_from_home", fromHome);

      fragment.setArguments(bundle);

      return fragment;
   }

   @Override
   public Api getApi() {
      // Compares by list-type string and calls equals on the constant's value, so a null list type
      // on planType does not throw, though planType itself must already be set by onCreate.
      // LOTTE_DEPARTMENT uses the GATEWAY API type and every other type uses JAVA.
      if(CommonPlanListType.LOTTE_DEPARTMENT.getListType().equals(planType.getListType())) {
         return new GetCommonPlanListApi(ApiType.GATEWAY, scope, version);
      }else {
         return new GetCommonPlanListApi(ApiType.JAVA, scope, version);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // getArguments is used without a null check, so the fragment must be built through
      // newInstance.
      Bundle b = getArguments();
      scope = b.getString("scope");
      version = b.getString("version");
      planType  = (CommonPlanListType) b.getSerializable("plantype");
      fromHome = b.getBoolean("is_from_home");

      // Requires the hosting activity to hold a TmonTabBarView with id tab_bar. Opening from home
      // highlights the home tab; otherwise the category tab is highlighted.
      TmonTabBarView tabBarView = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
      tabBarView.selectedTabBar(fromHome ? TmonMenuType.HOME.getAlias() : TmonMenuType.CATEGORY.getAlias());
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View v = super.onCreateView(inflater, container, savedInstanceState);
      addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));

      return v;
   }

   @Override
   public int getLayoutId() {
      return R.layout.common_recyclerview_without_movetop_fragment;
   }

   @Override
   public int getListTop() {
      return 0;
   }

   @Override
   public String getDealArea() {
      return "eventhall";
   }

   @Override
   public String getRefKey() {
      return "lotte";
   }

   @Override
   public void sendPageTracking() {
      // Sends a page event only for the LOTTE_DEPARTMENT and MART list types. Any other type, and
      // a null type or null list type, sends nothing.
      if (planType != null) {
         if(planType.getListType() != null) {
            if(CommonPlanListType.LOTTE_DEPARTMENT.getListType().equals(planType.getListType())) {
               TmonAnalystHelper.tracking(new TmonAnalystPageObject().setPage("롯데백화점탭/event"));
            }else if(CommonPlanListType.MART.getListType().equals(planType.getListType())) {
               TmonAnalystHelper.tracking(new TmonAnalystPageObject().setPage("슈퍼마트/기획전목록"));
            }
         }
      }
   }

   @Override
   public void startLoadingProgress() {
      // Reads the inherited field once into a local, so the null check and the call use the same
      // reference.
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
   public void createDataSet(CommonPlanListData data) {
      // A null response or an empty row list shows the error view and adds nothing to the data
      // set.
      if(data == null || ListUtils.isEmpty(data.getData())) {
         showErrorView("data");
         return;
      }

      // On a successful load, the error view is hidden before any items are added.
      errorView.setVisibility(View.GONE);
      dataSet.addSeparatorItem(ContextCompat.getColor(getContext(), R.color.mart_background_color), 10);
      // Each row gets its 0-based position before it is added, so three rows get indices 0, 1 and
      // 2. The same separator, in the mart background color with size 10, is added both before and
      // after the rows.
      int index = 0;
      for(CommonPlanChildData row : data.getData()) {
         row.setIndex(index);
         dataSet.addCommonPlanList(planType, row, fromHome);   // plan list
         index++;
      }
      dataSet.addSeparatorItem(ContextCompat.getColor(getContext(), R.color.mart_background_color), 10);
      dataSet.addFooterMsg(null);
   }

   @Override
   public CommonPlanListDataSet initDataSet() {

      return new CommonPlanListDataSet();
   }
}
