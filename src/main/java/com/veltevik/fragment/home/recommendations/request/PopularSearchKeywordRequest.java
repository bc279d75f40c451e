/*
 * Loads popular search keywords, trims each group to a fixed size, and keeps the home keyword row
 * current when the login state changes. The first result, whether success or failure, is reported
 * to mListener through onFinishRequest. Later loads, triggered by onLoginPreferenceChanged,
 * instead replace the POPULAR_KEYWORD row in place and call onUpdateDataSet. isResultSet separates
 * that first report from refreshes. keywordApi is reused so that a new load first cancels one
 * still tagged with this object.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetHomePopularSearchKeywordsApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.fragment.home.recommendations.ILoginPreferenceListener;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.HomePopularSearchKeyword;
import com.veltevik.type.PopularSearchKeyword;
import com.veltevik.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PopularSearchKeywordRequest extends AbsRecommendationRequest implements ILoginPreferenceListener {

   /**
    * Created on the first load and kept afterwards, so later loads can cancel pending work before
    * sending again.
    */
   private GetHomePopularSearchKeywordsApi keywordApi;

   /**
    * Type labels are matched case-insensitively. Each type needs at least its count of keywords
    * and is cut down to exactly that count: 5 for NORMAL, 10 for GRID.
    */
   private final String normalType = "NORMAL";
   private final String gridType = "GRID";
   private final int normalCount = 5;
   private final int gridCount = 10;

   /**
    * Becomes true on the first result, success or failure, and also in addKeyword. From then on,
    * results are treated as refreshes and failures no longer notify the listener.
    */
   private boolean isResultSet = false;

   @Override
   void handleResult(Object resultData) {
      HomePopularSearchKeyword dataList = (HomePopularSearchKeyword) resultData;
      addKeyword(dataList);
   }

   /**
    * 생성자
    *
    * @param context
    * @param listener
    * @param subItemDataSet
    */
   public PopularSearchKeywordRequest(Context context, IRequestListener listener, HomeSubItemDataSet subItemDataSet) {
      super(context, listener, RecommendationType.POPULAR_SEARCH_KEYWORD, subItemDataSet);
   }

   @Override
   public void executeRequest() {
      requestKeywords();
   }

   void addKeyword(HomePopularSearchKeyword data) {
      getHomeDataSet().addItem(data);
      // Setting the flag here as well means a later reload updates the existing row rather than
      // reporting a second first result.
      isResultSet = true;
   }

   @Override
   public void onLoginPreferenceChanged() {
      requestKeywords();
   }

   private void requestKeywords() {
      if (keywordApi != null) {
         if (Log.DEBUG) {
            Log.w("[PopularSearchKeywordRequest]:It has already request...Cancel the previous request.");
         }
         // cancelAll with this as the tag drops the earlier pending request, so only the listener
         // set below delivers a result.
         keywordApi.cancelAll(this);
      } else {
         keywordApi = new GetHomePopularSearchKeywordsApi();
      }

      // The token is read again on each call, so a reload after a login change sends the current
      // credentials.
      keywordApi.setAccessToken(Preferences.getAccessToken());
      keywordApi.setOnResponseListener(new OnResponseListener<HomePopularSearchKeyword>() {
         @Override public void onResponse(HomePopularSearchKeyword data) {
            onKeywordsLoaded(data);
         }

         public void onKeywordsLoaded(HomePopularSearchKeyword data) {
            if (data == null || data.data == null || data.data.size() <= 0) {
               onRequestError();
               return;
            }

            List<PopularSearchKeyword> validData = filterKeywordLists(data.data);
            // The filtered list replaces the contents of data.data in place, so the object passed
            // on holds only trimmed, valid groups.
            data.data.clear();
            data.data.addAll(validData);
            if (Log.DEBUG) {
               Log.v("onResponse: " + data.data.size());
            }

            // If the filter dropped every group, the response is handled the same way as an error.
            if (data.data.size() > 0) {
               setResultData(data);
            } else {
               onRequestError();
            }
         }

         @Override public void onErrorResponse(VolleyError error) {
            if (Log.DEBUG) {
               Log.e("[onErrorResponse 2 ] " + error);
            }
            onRequestError();
         }
      });
      keywordApi.send(this);
   }

   private void setResultData(HomePopularSearchKeyword resultData) {
      if (Log.DEBUG) {
         Log.i("setResultData: isSet: " + isResultSet + " data:" + resultData);
      }
      if (!isResultSet) {
         isResultSet = true;
         mListener.onFinishRequest(getType(), true, resultData);
      } else { //아래는 재요청으로 인하여 데이터가 갱신될때를 대비한 루틴.
         if (getHomeDataSet() != null) {
            // The old row is found by kind. If it is absent (-1), the new data is logged and
            // dropped. Removing and then inserting at the same index keeps the row's place, so a
            // keyword row at position 4 stays at 4.
            int positionKeyword = getHomeDataSet().getPositionByType(SubItemKinds.ID.POPULAR_KEYWORD);
            if (positionKeyword != -1) {
               getHomeDataSet().removeItem(positionKeyword);
               getHomeDataSet().addItemByPosition(positionKeyword, resultData);
               mListener.onUpdateDataSet();
            } else {
               if (Log.DEBUG) {
                  Log.e("[PopularSearchKeywordRequest]:Can't update data cuz we don't know position about it.");
               }
            }
         }
      }
   }

   private void onRequestError() {
      if (Log.DEBUG) {
         Log.e("[PopularSearchKeywordRequest]: Request error");
      }
      // After a first failure the flag is set, so a later successful reload takes the refresh
      // path. That path only updates if a POPULAR_KEYWORD row already exists.
      if (!isResultSet) {
         mListener.onFinishRequest(getType(), false, null);
      }
      isResultSet = true;
   }

   /**
    * Keeps only NORMAL or GRID groups with enough keywords. Groups with a null list, another type
    * or too few entries are dropped. Kept groups are truncated in place through subList().clear().
    * Example: a NORMAL group with 7 keywords is kept and cut to 5, while a GRID group with 9 is
    * dropped.
    */
   private List<PopularSearchKeyword> filterKeywordLists(List<PopularSearchKeyword> data) {
      List<PopularSearchKeyword> validKeywordData = new ArrayList<PopularSearchKeyword>();
      for (PopularSearchKeyword item : data) {
         List<?> keywords = item.getKeywordList();
         if (keywords == null) {
            continue;
         }

         String type = item.getType();
         int keywordSize = keywords.size();

         if (Log.DEBUG) {
            Log.v("type: " + type + "/" + keywordSize);
         }

         if (normalType.equalsIgnoreCase(type) && keywordSize >= normalCount) {
            if (keywordSize > normalCount) {
               final int size = keywords.size();
               keywords.subList(normalCount, size).clear();
            }
            validKeywordData.add(item);
         } else if (gridType.equalsIgnoreCase(type) && keywordSize >= gridCount) {
            if (keywordSize > gridCount) {
               if (keywords.size() > gridCount) {
                  keywords.subList(gridCount, keywordSize).clear();
               }
            }
            validKeywordData.add(item);
         }
      }

      if (Log.DEBUG) {
         Log.i("checkAndConvertDataList: " + validKeywordData.size());
      }
      return validKeywordData;

      }
   }
