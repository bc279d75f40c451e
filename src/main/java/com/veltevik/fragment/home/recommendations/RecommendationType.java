/*
 * Lists the home recommendation sections and builds the request object for each one. Each constant
 * also carries one mutable result slot, data and isSuccess, that is shared across the process. The
 * controller's tracker resets and fills these slots, and its observer reads them back when it
 * applies results.
 */
package com.veltevik.fragment.home.recommendations;

import android.content.Context;

import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.fragment.home.recommendations.request.AbsRecommendationRequest;
import com.veltevik.fragment.home.recommendations.request.BestShortcutRequest;
import com.veltevik.fragment.home.recommendations.request.BuyingDealOftenRequest;
import com.veltevik.fragment.home.recommendations.request.MartRecommendationRequest;
import com.veltevik.fragment.home.recommendations.request.PlanRecommendationRequest;
import com.veltevik.fragment.home.recommendations.request.PopularDealRequest;
import com.veltevik.fragment.home.recommendations.request.PopularSearchKeywordRequest;
import com.veltevik.fragment.home.recommendations.request.UserAlarmOpenDealRequest;
import com.veltevik.fragment.home.recommendations.request.UserRecommendationRequest;
import com.veltevik.fragment.home.recommendations.request.WhereWearRecommendationRequest;

public enum RecommendationType {

    PLANS_RECOMMEND,
    MART_RECOMMEND,
    WHERE_WEAR,					                // 어디에 입을 옷이 좋을까?
    POPULAR_SEARCH_KEYWORD,			            // 인기 검색어
    BUYING_DEALS_OFTEN,				            // 카테고리별 자주 구입하는 딜
    POPULAR_DEAL,					            // 여기가인기딜
    USER_RECOMMEND,			                    // 이런딜 어때요?
    USER_ALARM_OPEN_DEAL,	                    // 티몬이 가져왔어요
    BEST_SHORTCUT;

    /**
     * Last payload reported for this type in the current round, or null; recordResult sets it, and
     * creating a new tracker clears it.
     */
    public Object data;
    /**
     * Whether the last report for this type succeeded; the controller applies a result only when
     * this is true and data is non-null.
     */
    public boolean isSuccess;

    /**
     * Maps a type to its concrete request; every request gets the same listener and data set, and
     * each subclass fixes its own type through the super constructor. It returns null for any
     * constant that has no case here.
     */
    public static IRequest makeRequest(final RecommendationType recommendationType, final Context context
            , final IRequestListener listener, HomeSubItemDataSet dataSet)
    {
        AbsRecommendationRequest request = null;
        switch (recommendationType){
            case PLANS_RECOMMEND:               // 1
                request = new PlanRecommendationRequest(context, listener, dataSet);
                break;
            case MART_RECOMMEND:                // 2
                request = new MartRecommendationRequest(context, listener, dataSet);
                break;
            case WHERE_WEAR:                    // 3
                request = new WhereWearRecommendationRequest(context, listener, dataSet);
                break;
            case POPULAR_SEARCH_KEYWORD:        // 4
                request = new PopularSearchKeywordRequest(context, listener, dataSet);
                break;
            case BUYING_DEALS_OFTEN:            // 5
                request = new BuyingDealOftenRequest(context, listener, dataSet);
                break;
            case POPULAR_DEAL:                  // 6
                request = new PopularDealRequest(context, listener, dataSet);
                break;
            case USER_RECOMMEND:                // 7
                request = new UserRecommendationRequest(context, listener, dataSet);
                break;
            case USER_ALARM_OPEN_DEAL:          // 8
                request = new UserAlarmOpenDealRequest(context, listener, dataSet);
                break;
            case BEST_SHORTCUT:                 // 9
                request = new BestShortcutRequest(context, listener, dataSet);
                break;
        }
        return request;
    }
}
