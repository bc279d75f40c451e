/*
 * Loads plan recommendations for the home screen and reports the outcome to mListener under the
 * PLANS_RECOMMEND type. On success the whole PlanRecommendList is passed along, and handleResult
 * later adds it to the home data set as one item. A null body, a null or empty list, and a network
 * error each report failure with null data. Each response path makes exactly one onFinishRequest
 * call.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomePlanRecommendApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.home.PlanRecommendData;
import com.veltevik.data.home.PlanRecommendList;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.util.Log;

import java.util.List;

public class PlanRecommendationRequest extends AbsRecommendationRequest {

   @Override
   void handleResult(Object resultData) {
      PlanRecommendList dataList = (PlanRecommendList) resultData;
      addPlanRecommendItems(dataList);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public PlanRecommendationRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      super(context, listener, RecommendationType.PLANS_RECOMMEND, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      Api<PlanRecommendList> request = new GetHomePlanRecommendApi();
      request.setOnResponseListener(new OnResponseListener<PlanRecommendList>() {
         @Override public void onResponse(PlanRecommendList data) {
            onPlanListLoaded(data);
         }

         @Override public void onErrorResponse(VolleyError error) {
            if (Log.DEBUG) {
               Log.e("onErrorResponse: " + error);
            }
            mListener.onFinishRequest(getType(), false, null);
         }

         public void onPlanListLoaded(PlanRecommendList data) {
            // The null response is handled first and returns early, because the list is read from
            // data on the next step.
            if (data == null) {
               if (Log.DEBUG) {
                  Log.w("onResponse: plan item result is null");
               }
               mListener.onFinishRequest(getType(), false, null);
               return;
            }

            List<PlanRecommendData> items = data.getPlanRecommendList();
            // One item is enough here: a list of size 1 succeeds, while size 0 or a null list
            // fails and the row stays hidden.
            if (items != null && items.size() > 0) {
               mListener.onFinishRequest(getType(), true, data);
            } else {
               if (Log.DEBUG) {
                  Log.w("onResponse: plan item size is zero. invisible data");
               }
               mListener.onFinishRequest(getType(), false, null);
            }
         }
      });
      request.send(this);
   }

   /**
    * The list object is added as a single entry; the data set is left to expand it.
    */
   void addPlanRecommendItems(PlanRecommendList data) {
      getHomeDataSet().addItems(data);
   }
}
