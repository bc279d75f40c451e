/*
 * Fetches mart recommendations for the home screen and, once the owner hands the result back,
 * appends it to the shared home data set. executeRequest sends the request and reports to
 * mListener through onFinishRequest. It passes the list as data only when it holds at least three
 * items. handleResult later casts that object back and adds the whole list as a single item.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomeMartRecommendApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.home.MartRecommendData;
import com.veltevik.data.home.MartRecommendList;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.util.Log;

import java.util.List;

public class MartRecommendationRequest extends AbsRecommendationRequest {

   @Override
   void handleResult(Object resultData) {
      // The cast assumes resultData is the MartRecommendList this request reported as success
      // data.
      MartRecommendList dataList = (MartRecommendList) resultData;
      addMartRecommendItems(dataList);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public MartRecommendationRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      // The MART_RECOMMEND type given here is what getType() returns in every callback, so the
      // listener can tell this request's result apart.
      super(context, listener, RecommendationType.MART_RECOMMEND, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      Api<MartRecommendList> request = new GetHomeMartRecommendApi();
      request.setOnResponseListener(new OnResponseListener<MartRecommendList>() {
         @Override public void onResponse(MartRecommendList data) {
            onMartListLoaded(data);
         }

         @Override
         public void onErrorResponse(VolleyError error) {
            if (Log.DEBUG) {
               Log.e("onErrorResponse: " + error);
            }
            mListener.onFinishRequest(getType(), false, null);
         }

         public void onMartListLoaded(MartRecommendList data) {
            List<MartRecommendData> items = data != null ? data.getMartRecommendList() : null;
            // The threshold is inclusive: a list of 3 items is reported as success, while a list
            // of 2, a null list or a null response reports failure with null data.
            if (items != null && items.size() >= 3) {
               mListener.onFinishRequest(getType(), true, data);
            } else {
               if (Log.DEBUG) {
                  Log.w("onResponse: mart item size is under 3. invisible data");
               }
               mListener.onFinishRequest(getType(), false, null);
            }
         }
      });
      request.send(this);
   }

   void addMartRecommendItems(MartRecommendList data) {
      getHomeDataSet().addItems(data);
   }
}
