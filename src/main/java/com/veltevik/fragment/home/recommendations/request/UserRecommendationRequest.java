/*
 * Requests personalized deals with a list size of 20 and reports the PrivateRecommend result to
 * mListener. It succeeds only when the response has deals. handleResult then adds the first
 * DealGroup's deals to the home data set between PERSONALIZED_RECOMMEND_DEAL_TITLE and
 * PERSONALIZED_RECOMMEND_DEAL_FOOTER markers. Each deal is stamped with the "privaterecommend"
 * area and a 1-based index. In debug builds the request's round-trip time is shown as a toast.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.PostPrivateRecommendDealApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.PrivateRecommend;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.List;

public class UserRecommendationRequest extends AbsRecommendationRequest {

   @Override
   void handleResult(Object resultData) {
      addPersonalizedDeals((PrivateRecommend) resultData);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public UserRecommendationRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      super(context, listener, RecommendationType.USER_RECOMMEND, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      // Captured before sending so the callback can show elapsed seconds. For example, 1530 ms
      // appears as 1.53.
      final long startTime = System.currentTimeMillis();
      PostPrivateRecommendDealApi request = new PostPrivateRecommendDealApi();
      int userNo = Preferences.getUserNo();

      // The user number is set only when it is positive; otherwise the request goes out without
      // one.
      if (userNo > 0) {
         request.setUserNo(userNo);
      }
      request.setListSize(20);
      request.setOnResponseListener(new OnResponseListener<PrivateRecommend>() {
         @Override public void onResponse(PrivateRecommend data) {
            onPersonalizedLoaded(data);
         }

         public void onPersonalizedLoaded(PrivateRecommend data) {
            if (Tmon.DEBUG) {
               TmonApp.toastDebug("실행 시간(privateRecommendDeal) : " + (System.currentTimeMillis() - startTime) / 1000.0, Toast.LENGTH_SHORT);
            }

            if (data == null || !data.hasDeal()) {
               mListener.onFinishRequest(getType(), false, null);
            } else {
               mListener.onFinishRequest(getType(), true, data);
            }
         }

         @Override public void onErrorResponse(VolleyError error) {
            // Any error reports failure with null data, the same as an empty response.
            mListener.onFinishRequest(getType(), false, null);
         }
      });
      request.send();
   }

   void addPersonalizedDeals(PrivateRecommend data) {
      DealGroup group = data.getLists().get(0);
      if (group != null) {
         getHomeDataSet().addItem(SubItemKinds.ID.PERSONALIZED_RECOMMEND_DEAL_TITLE);
         List<Deal> items = group.getDeals();
         // The index also advances for null entries, so each deal's list_index matches its 1-based
         // position in the group. With [A, null, B], B gets 3.
         int index = 1;
         for (Deal item : items) {
            //리스트 인덱스 설정
            if (item != null) {
               // If setting the tracking fields throws, the exception is logged to Crashlytics and
               // the item is still added.
               try {
                  item.list_area = "privaterecommend";
                  item.list_index = index++;
                  item.list_index_position = 0;
               }catch (Exception e) {
                  TmonCrashlytics.logException(e);
               }
            } else {
               index++;
            }
            // Every entry, null ones included, is added, so the section has one row per element of
            // the group.
            getHomeDataSet().addPersonalizedItem(item);

         }
         getHomeDataSet().addItem(SubItemKinds.ID.PERSONALIZED_RECOMMEND_DEAL_FOOTER);
      }
   }
}
