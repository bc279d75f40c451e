/*
 * Loads the section of deals often bought by category, but only when a non-empty access token is
 * stored. It adds that section as a header, one item per category list, then a footer. Every
 * outcome reports isSuccess true to the listener, so this type always counts toward the tracker's
 * completion. A missing token, an error or an empty group reports null data, which both the
 * controller and executeResult skip.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomeboughtByCategoryApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.home.BoughtByCategoryGroup;
import com.veltevik.data.home.BoughtByCategoryList;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

public class BuyingDealOftenRequest extends AbsRecommendationRequest<BoughtByCategoryGroup> {

    public BuyingDealOftenRequest(final Context context, final IRequestListener listener, final HomeSubItemDataSet dataSet)
    {
        super(context, listener, RecommendationType.BUYING_DEALS_OFTEN, dataSet);
    }

    @Override
    public void executeRequest()
    {
        if(!TextUtils.isEmpty(Preferences.getAccessToken())) {
            final Api<BoughtByCategoryGroup> getPopularSearchKeywordsApi = new GetHomeboughtByCategoryApi();
            getPopularSearchKeywordsApi.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    handleGroup((BoughtByCategoryGroup) obj);
                }

                public void handleGroup(BoughtByCategoryGroup group) {
                    // An empty list is reported like no data, so no header or footer is added for
                    // it.
                    if (group != null && !ListUtils.isEmpty(group.getList())) {
                        mListener.onFinishRequest(getType(), true, group);
                    } else {
                        mListener.onFinishRequest(getType(), true ,null);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Log.DEBUG) Log.e("[onErrorResponse BoughtByCategory] " + error);
                    mListener.onFinishRequest(getType(), true ,null);
                }
            });
            getPopularSearchKeywordsApi.send(this);
        }else{
            mListener.onFinishRequest(getType(), true ,null);
        }
    }

    @Override
    public void handleResult(BoughtByCategoryGroup group) {
        // Runs in the controller's apply step, after the types earlier in requestTypes have
        // appended their items.
        getHomeDataSet().addItem(SubItemKinds.ID.BOUGHT_BY_CATEGORY_HEADER);
        for (BoughtByCategoryList data : group.getList()) {
            // indexOf returns the first element equal to data, which for distinct lists is the
            // loop position: three lists are numbered 0, 1 and 2.
            data.setCategoryIndex(group.getList().indexOf(data));
            getHomeDataSet().addItem(data);
        }
        getHomeDataSet().addItem(SubItemKinds.ID.BOUGHT_BY_CATEGORY_FOOTER);
    }
}
