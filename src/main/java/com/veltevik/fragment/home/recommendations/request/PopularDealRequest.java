/*
 * Requests popular deals, reports any non-null list as success to mListener, and, when
 * handleResult runs, expands it into a titled section of the home data set. The section is built
 * item by item: a POPULAR_DEAL_TITLE marker, one row per MartDealData in list order, then a
 * POPULAR_DEAL_FOOTER marker.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomePopularDealsApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.PopularDealList;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.util.Log;

public class PopularDealRequest extends AbsRecommendationRequest {

   @Override
   void handleResult(Object resultData) {
      PopularDealList dataList = (PopularDealList) resultData;
      addPopularDealItems(dataList);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public PopularDealRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      super(context, listener, RecommendationType.POPULAR_DEAL, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      Api<PopularDealList> request = new GetHomePopularDealsApi();
      request.setOnResponseListener(new OnResponseListener<PopularDealList>() {
         @Override public void onResponse(PopularDealList data) {
            onPopularDealListLoaded(data);
         }

         public void onPopularDealListLoaded(PopularDealList data) {
            // Only a null response counts as failure here. An empty deal list is still reported as
            // success and is skipped later, when rows are added.
            if (data != null) {
               mListener.onFinishRequest(getType(), true, data);
            } else {
               mListener.onFinishRequest(getType(), false, null);
            }
         }

         @Override public void onErrorResponse(VolleyError error) {
            if (Log.DEBUG) {
               Log.e("[onErrorResponse 4 ] " + error);
            }
            // Errors report failure with null data, so the listener gets a callback on every path.
            mListener.onFinishRequest(getType(), false, null);
         }
      });
      request.send(this);
   }

   void addPopularDealItems(PopularDealList data) {
      // An empty list adds nothing, not even the title and footer, so no bare header appears.
      // Example: 4 deals give 6 rows, namely the title, four deals and the footer.
      if (data == null || data.getDeals().size() == 0) {
         return;
      }

      getHomeDataSet().addItem(SubItemKinds.ID.POPULAR_DEAL_TITLE);
      for (int i = 0; i < data.getDeals().size(); i++) {
         MartDealData deal = data.getDeals().get(i);
         getHomeDataSet().addItem(deal);
      }
      getHomeDataSet().addItem(SubItemKinds.ID.POPULAR_DEAL_FOOTER);
   }

}
