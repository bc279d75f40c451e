/*
 * Fetches deals opened for the user's alarm keywords, only when the user is logged in, and reports
 * the PrivateRecommend result to mListener. When handleResult receives it, the deals of the first
 * DealGroup are written into the home data set between ALARM_KEYWORD_DEAL_TITLE and
 * ALARM_KEYWORD_DEAL_FOOTER markers. Each deal is tagged with an area label and a 1-based
 * position.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomeAlarmKeywordsOpenDealsApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.PrivateRecommend;
import com.veltevik.util.Log;

import java.util.List;

public class UserAlarmOpenDealRequest extends AbsRecommendationRequest {

   @Override void handleResult(Object resultData) {
      addAlarmOpenDeals((PrivateRecommend) resultData);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public UserAlarmOpenDealRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      super(context, listener, RecommendationType.USER_ALARM_OPEN_DEAL, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      // A logged-out user gets an immediate failure callback with no network call, so the listener
      // still hears back once.
      if (!Preferences.isLogined()) {
         mListener.onFinishRequest(getType(), false, null);
         return;
      }

      Api<PrivateRecommend> request = new GetHomeAlarmKeywordsOpenDealsApi();
      request.setOnResponseListener(new OnResponseListener<PrivateRecommend>() {
         @Override public void onResponse(PrivateRecommend data) {
            onAlarmDealsLoaded(data);
         }

         public void onAlarmDealsLoaded(PrivateRecommend data) {
            // hasDeal decides visibility: a response without deals is reported as failure with
            // null data.
            if (data != null && data.hasDeal()) {
               mListener.onFinishRequest(getType(), true, data);
            } else {
               mListener.onFinishRequest(getType(), false, null);
            }
         }

         @Override public void onErrorResponse(VolleyError error) {
            if (Log.DEBUG) {
               Log.e("[onErrorResponse 3 ] " + error);
            }
            mListener.onFinishRequest(getType(), false, null);
         }
      });
      request.send(this);
   }

   void addAlarmOpenDeals(PrivateRecommend data) {
      // A null response or null lists adds no rows at all, not even the title.
      if (data == null || data.lists == null) {
         return;
      }

      // Only the first group is shown. Any further groups in the list are not read.
      DealGroup group = data.getLists().get(0);
      if (group != null) {
         getHomeDataSet().addItem(SubItemKinds.ID.ALARM_KEYWORD_DEAL_TITLE);
         List<Deal> items = group.getDeals();
         int listIndex = 1;
         for (int i = 0; i < items.size(); i++) {
            Deal deal = items.get(i);
            // Every deal gets the same area label and a running index starting at 1, so the third
            // deal gets list_index 3.
            deal.list_area = "AlarmOpen";
            deal.list_index = listIndex++;
            getHomeDataSet().addAlarmOpenItem(deal);
         }
         getHomeDataSet().addItem(SubItemKinds.ID.ALARM_KEYWORD_DEAL_FOOTER);
      }
   }
}
