/*
 * Requests WhereWearGroup data for the home screen and reports it to mListener. When handleResult
 * runs, a WHERE_WEAR_HEADER marker and then the group's list are added to the home data set. Every
 * outcome reports the success flag as true. A non-empty group is passed as data, while an empty
 * response or an error passes null.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomeWhearWearApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.home.WhereWearGroup;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

public class WhereWearRecommendationRequest extends AbsRecommendationRequest {

   @Override
   void handleResult(Object resultData) {
      addWhereWearItems((WhereWearGroup) resultData);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public WhereWearRecommendationRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      super(context, listener, RecommendationType.WHERE_WEAR, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      Api<WhereWearGroup> request = new GetHomeWhearWearApi();
      request.setOnResponseListener(new OnResponseListener<WhereWearGroup>() {
         @Override public void onResponse(WhereWearGroup data) {
            onWhereWearLoaded(data);
         }

         public void onWhereWearLoaded(WhereWearGroup data) {

            // A null response or an empty list yields success with null data, not failure. Only a
            // non-empty group is ever passed as data.
            if (data == null || ListUtils.isEmpty(data.getList())) {
               mListener.onFinishRequest(getType(), true, null);
               return;
            }

            mListener.onFinishRequest(getType(), true, data);
         }

         @Override
         public void onErrorResponse(VolleyError error) {
            if (Log.DEBUG) {
               Log.e("[onErrorResponse WhereWear] " + error);
            }
            // Errors are reported the same way as an empty response: success flag true, null data.
            mListener.onFinishRequest(getType(), true, null);
         }
      });
      request.send();
   }

   void addWhereWearItems(WhereWearGroup data) {
      // The header is added first so it sits directly above the list rows that follow.
      getHomeDataSet().addItem(SubItemKinds.ID.WHERE_WEAR_HEADER);
      getHomeDataSet().addItem(data.getList());
   }

}
