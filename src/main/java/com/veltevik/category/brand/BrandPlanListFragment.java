/*
 * Shows a brand page built from category banners and a list of plans in a multi-type recycler
 * list. onCreateView reads serial, scope, version and plan type from the host activity's intent
 * and installs a response listener. getApis then issues a banner request for the serial and a
 * plan-list request for scope and version. The listener marks each part loaded only on HTTP 200
 * with non-empty data. createDataSet adds banners, then plans, then a separator and footer,
 * according to those flags.
 */
package com.veltevik.category.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.CommonPlanChildData;
import com.veltevik.adapter.common.dataset.CommonPlanListData;
import com.veltevik.adapter.common.dataset.CommonPlanListType;
import com.veltevik.api.GetCommonPlanListApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.brand.data.dataset.BrandPlanListDataSet;
import com.veltevik.category.tpin.api.GetCategoryBannersApi;
import com.veltevik.category.tpin.data.model.data.TpinBannerList;
import com.veltevik.category.tpin.data.presenter.DealListPresenter;
import com.veltevik.category.tpin.data.presenter.data.BannerList;
import com.veltevik.common.api.base.AbsApi;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.rxjava.RxJavaBuilder;
import com.veltevik.common.fragment.TmonRecyclerViewFragmentMulti;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrandPlanListFragment extends TmonRecyclerViewFragmentMulti<BrandPlanListDataSet> {

    /**
     * Flags set by the response listener and read by createDataSet and isDataEmpty; resetLoadState
     * replaces them with new false instances before each load.
     */
    public AtomicBoolean bannerLoaded;
    public AtomicBoolean planLoaded;

    public TpinBannerList bannerList;
    public CommonPlanListData planListData;

    public String scope;
    public String version;
    public CommonPlanListType planType;
    public long categorySerial;

    @Override
    public BrandPlanListDataSet initDataSet() {
        return new BrandPlanListDataSet();
    }

    @Override
    public void createDataSet() {

        // With both parts empty the data error view is shown, yet the separator and footer are
        // still added below.
        if(isDataEmpty()){
            showErrorView("data");
        }else{
            errorView.setVisibility(View.GONE);
        }

        /**
         * 카테고리베너 만들기
         */
        if (bannerLoaded.get()) {
            BannerList dataSetBanner = DealListPresenter.transformBannerList(bannerList);
            dataSetBanner.mCatNo = categorySerial;
            dataSet.addBanners(dataSetBanner);
        }

        /**
         *  기획전 만들기
         */
        if (planLoaded.get()) {
            // Each plan gets its position in response order, starting at 0.
            int index = 0;
            for (CommonPlanChildData child : planListData.getData()) {
                child.setIndex(index);
                dataSet.addPlanItem(planType, child);

                index++;
            }
        }

        dataSet.addSeparatorItem(ContextCompat.getColor(getContext(), R.color.mart_background_color), 10);
        dataSet.addFooterMsg(null);
    }

    @Override
    public void createView() {
        super.createView();

        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
    }

    @Override
    public List<AbsApi> getApis() {
        // Clears flags and previous responses so a reload cannot build from stale data.
        resetLoadState();

        bannerList = null;
        planListData = null;

        List<AbsApi> apis = new ArrayList<>();

        // Order matters: the listener treats the first response as banners and the second as
        // plans.
        apis.add(new GetCategoryBannersApi(categorySerial));
        apis.add(new GetCommonPlanListApi(ApiType.GATEWAY, scope, version));

        return apis;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Flags exist before the listener can read them, and the intent arguments are loaded
        // before getApis needs them.
        resetLoadState();
        loadIntentArguments();
        iApiListListener = new RxJavaBuilder.IapiListListener() {
            @Override
            public void apiListOnError(Throwable e) {
                stopLoadingProgress();
                showErrorView(e);
            }

            @Override
            public void apiListOnResponse(List<Object> datas) {
                // tryIndex follows the response list, so it relies on responses arriving in the
                // order getApis added the requests.
                int tryIndex = 0;
                int errorCount = 0;
                for (Object obj : datas) {
                    if (obj instanceof CommonApiHeaderData) {
                        CommonApiHeaderData data = (CommonApiHeaderData) obj;
                        // A 200 with empty data counts neither as an error nor as loaded.
                        if (data.getHttpCode() == 200) {
                            switch (tryIndex) {
                                case 0: // 카테고리 베너 리스트
                                    bannerList = (TpinBannerList) data;
                                    if (!ListUtils.isEmpty(bannerList.data)) bannerLoaded.set(true);
                                    break;
                                case 1: // 기획전 리스트
                                    planListData = (CommonPlanListData) data;
                                    if ((planListData.getData() != null) && (planListData.getData().size() > 0))
                                        planLoaded.set(true);
                                    break;
                            }
                        } else {
                            errorCount++;
                        }
                    } else {
                        // Responses that are not header data count as errors too.
                        errorCount++;
                    }
                    tryIndex++;
                }
                // The error view appears only when every response failed; if one of two fails, the
                // data set is still built from the other.
                if (errorCount == datas.size()) {
                    showErrorView("data");
                } else {
                    onPreResponse();
                    createDataSet();
                    onPostResponse();
                }
            }

            @Override
            public void apiListOnResponseForRecommendTab(List<CommonApiHeaderData> dataList) {

            }
        };
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static BrandPlanListFragment newInstance(){
        return new BrandPlanListFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending for this fragment.
        ApiManager.getInstance().cancelPendingRequests(this);
    }

    @Override
    public boolean enableMoveTopBtn() {
        return false;
    }

    @Override
    public int getListTop() {
        return 0;
    }

    @Override
    public void startLoadingProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.close();
        }
    }

    public final void loadIntentArguments(){
        Intent intent = requireActivity().getIntent();
        if(intent != null) {
            // A missing serial becomes -1; requireActivity throws if the fragment is not attached.
            categorySerial = intent.getLongExtra("serial", -1);
            scope = intent.getStringExtra("scope");
            version = intent.getStringExtra("version");

            // The plan type is passed with every plan item added to the data set; it is null when
            // the extra is absent.
            planType = (CommonPlanListType)intent.getSerializableExtra("plantype");
        }
    }

    public final void resetLoadState(){
        bannerLoaded = new AtomicBoolean(false);

        planLoaded = new AtomicBoolean(false);
    }

    public final boolean isDataEmpty(){
        return !bannerLoaded.get() && !planLoaded.get();
    }
}
