package com.veltevik.tour.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.activity.PaymentActivity;
import com.veltevik.activity.TodayDealUtil;
import com.veltevik.api.PostBuyNowApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tour.api.GetTourCViewDealPriceApi;
import com.veltevik.tour.api.GetTourCViewFcscApi;
import com.veltevik.tour.api.GetTourCViewPartnerApi;
import com.veltevik.tour.api.PostTourCViewDealOptionIdApi;
import com.veltevik.tour.api.PostTourCViewDealOptionIdMetaApi;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.type.TourOccupanciesData;
import com.veltevik.type.AddCartResponse;
import com.veltevik.type.ReferrerInfo;

import java.util.List;

/**
 * Price and room-guest helpers shared by the tour deal screens and lists.
 */
public final class TourDealUtil {

    private TourDealUtil() {
    }

    /** The price less the policy discount rate (percent), cut to whole won. */
    public static int getDiscountedPrice(int price, int policyDiscountRate) {
        return (int) ((long) price * (100 - policyDiscountRate) / 100);
    }

    /**
     * The rooms of a stay search as the APIs take them: rooms joined by "|", each the adult count
     * followed by its children's ages, all joined by ",". Two adults with a child of 5 and one
     * adult alone give "2,5|1".
     */
    public static String convertOccupancy(List<TourOccupanciesData> occupancies) {
        StringBuilder result = new StringBuilder();
        if (occupancies == null) {
            return result.toString();
        }
        for (TourOccupanciesData room : occupancies) {
            if (result.length() > 0) {
                result.append('|');
            }
            result.append(room.adult);
            if (room.children != null) {
                for (String age : room.children) {
                    result.append(',').append(age);
                }
            }
        }
        return result.toString();
    }

    /** The rooms as the analytics logs take them: the same form as convertOccupancy. */
    public static String convertOccupancyForGA(List<TourOccupanciesData> occupancies) {
        return convertOccupancy(occupancies);
    }

    /** The rooms and guests as the search form shows them, such as "Rooms 2, adults 3, children 1". */
    public static String convertOption(Context context, List<TourOccupanciesData> occupancies) {
        int[] counts = countGuests(occupancies);
        return context.getString(R.string.tour_option_room_guest_format, counts[0], counts[1], counts[2]);
    }

    /** The rooms and guests for the TA logs: room, adult and child counts joined by "_". */
    public static String convertOptionTA(Context context, List<TourOccupanciesData> occupancies) {
        int[] counts = countGuests(occupancies);
        return counts[0] + "_" + counts[1] + "_" + counts[2];
    }

    private static int[] countGuests(List<TourOccupanciesData> occupancies) {
        int[] counts = new int[3];
        if (occupancies == null) {
            return counts;
        }
        for (TourOccupanciesData room : occupancies) {
            counts[0]++;
            try {
                counts[1] += Integer.parseInt(room.adult);
            } catch (NumberFormatException e) {
                // A room without a readable adult count adds no adults.
            }
            counts[2] += room.children == null ? 0 : room.children.size();
        }
        return counts;
    }

    /**
     * The option deal serials of a C-View pick joined with commas, the form the buy call and the
     * option-deal log dimension take; an empty string for no pick.
     */
    public static String getOptionIds(List<String> optionIds) {
        if (optionIds == null || optionIds.isEmpty()) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        for (String id : optionIds) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }

    /** Rooms at most that the meta-hotel screen polls for prices; its progress bar fills over them. */
    private static final int META_POLL_COUNT = 15;

    /** The adults and the children of the rooms searched for. */
    public static int[] calcOptionData(List<TourOccupanciesData> occupancies) {
        int[] counts = countGuests(occupancies);
        return new int[] { counts[1], counts[2] };
    }

    /** True when both stay dates are chosen; otherwise asks for them and gives false. */
    public static boolean checkDate(Context context, String prodTp, String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            TmonApp.toastText(context.getString(R.string.tour_cview_btn_date_title), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /** True when the deal can't be shown here (no deal, or sold on PC only); the screen then closes. */
    public static boolean checkPcOnly(CViewDeal deal, Activity activity) {
        return TodayDealUtil.checkPcOnly(deal, activity);
    }

    public static boolean isPurchasable(CViewDeal deal, Activity activity) {
        return TodayDealUtil.isPurchasable(deal, activity);
    }

    /** Opens the partner's own purchase page of an outlink deal. */
    public static void goOutLink(CViewDeal deal, Activity activity, ReferrerInfo info) {
        TodayDealUtil.goOutLink(deal, activity, info);
    }

    public static void buy(CViewDeal deal, long dealId, Activity activity, String optionIds, List<Integer> counts, ReferrerInfo info) {
        buyNow(deal, dealId, activity, optionIds, counts, info);
    }

    /**
     * Orders the chosen option deals (ids joined by commas, one count each) of a deal and opens the
     * payment screen with the cart that the order made. An adult deal is certified first (its
     * result comes back as 1181); an outlink deal opens the partner's page instead.
     */
    public static void buyNow(final CViewDeal deal, final long dealId, final Activity activity, String optionIds, List<Integer> counts, final ReferrerInfo info) {
        if (deal == null || activity == null) {
            return;
        }
        if (TodayDealUtil.checkAdultForBuy(deal, activity) != TodayDealUtil.ADULT_DEAL_BUYABLE) {
            return;
        }
        if (deal.buy_outlink) {
            goOutLink(deal, activity, info);
            return;
        }
        PostBuyNowApi api = new PostBuyNowApi();
        api.setDealId((int) dealId);
        api.setOptionIds(optionIds);
        api.setCounts(counts == null ? "" : TextUtils.join(",", counts));
        if (info != null) {
            api.setReferrerInfo(info);
        }
        api.setOnResponseListener(new com.veltevik.api.common.OnResponseListener<AddCartResponse>() {
            @Override
            public void onResponse(AddCartResponse response) {
                Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class);
                intent.putExtra("com.veltevik.CART_KEY", response.cart_key);
                intent.putExtra("com.veltevik.DEAL_ID", dealId);
                intent.putExtra("com.veltevik.DEAL_REFERENCE", info);
                activity.startActivityForResult(intent, Tmon.REQUEST_PAYMENT);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                TmonApp.toastText(activity.getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
            }
        });
        api.send(activity);
    }

    /** The prices of a deal's options for a stay. */
    public static void getTourOptionPriceApi(String dealId, String startDate, String endDate, Object tag, OnResponseListener<TourCustomOptionResult> listener) {
        GetTourCViewDealPriceApi api = new GetTourCViewDealPriceApi();
        api.setDealSrl(dealId);
        api.setDate(startDate, endDate);
        api.setOnResponseListener(listener);
        api.send(tag);
    }

    /** The option deal ids of a chosen option (its body as the server takes it). */
    public static void getTourOptionIdApi(String dealId, Object option, Object tag, OnResponseListener<TourCustomOptionResult> listener) {
        PostTourCViewDealOptionIdApi api = new PostTourCViewDealOptionIdApi(option);
        api.setDealSrl(dealId);
        api.setOnResponseListener(listener);
        api.send(tag);
    }

    /** The option deal ids of a meta-hotel room. */
    public static void getTourOptionIdMetaApi(String dealId, Object option, Object tag, OnResponseListener<TourCustomOptionResult> listener) {
        PostTourCViewDealOptionIdMetaApi api = new PostTourCViewDealOptionIdMetaApi(option);
        api.setDealSrl(dealId);
        api.setOnResponseListener(listener);
        api.send(tag);
    }

    /** The partner (seller) information of a deal's vendor. */
    public static void getTourPartnerApi(String vendorId, String dealId, Object tag, OnResponseListener<TourCViewPartner> listener) {
        GetTourCViewPartnerApi api = new GetTourCViewPartnerApi(vendorId, dealId);
        api.setOnResponseListener(listener);
        api.send(tag);
    }

    /** The purchase-safety and customer-centre information of the tour deals. */
    public static void getTourPartnerApi(Object tag, OnResponseListener<TourCViewFcsc> listener) {
        GetTourCViewFcscApi api = new GetTourCViewFcscApi();
        api.setOnResponseListener(listener);
        api.send(tag);
    }

    /** Shows the bar and moves it to progress (percent). */
    public static void setHrztProgressAnimation(ProgressBar progressBar, double progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), (int) progress)
                .setDuration(300)
                .start();
    }

    /** The meta-hotel poll's bar: from start, a step further for each poll made. */
    public static void setHrztProgressBar(int retryCount, double start, ProgressBar progressBar) {
        double progress = start + (100 - start) * Math.min(retryCount, META_POLL_COUNT) / META_POLL_COUNT;
        setHrztProgressAnimation(progressBar, progress);
    }
}
