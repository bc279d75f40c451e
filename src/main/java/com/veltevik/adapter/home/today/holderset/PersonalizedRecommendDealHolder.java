/*
 * Binds one deal card in a two-column personalized recommendation grid and opens the deal when the
 * card is tapped. setData fills the image, stickers, prices, tags and description from a Deal. It
 * keeps only a WeakReference to that deal and records from list_index which column the card sits
 * in. onItemClick, called through HeteroItemTouchListener, reads the deal back from that
 * reference. Inside a HomeSubTabCommonFragment it launches the deal through Mover with referral
 * and position info, then queues a LeanplumVars click report and logs analytics for the
 * privaterecommend area. Most views are set in both branches of their check, so a recycled holder
 * does not keep earlier state for them.
 */
package com.veltevik.adapter.home.today.holderset;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.LeanplumVars;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.util.delayedtask.DelayedTaskClient;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class PersonalizedRecommendDealHolder extends ItemViewHolder implements ItemViewHolder.TwoColumnViewHolder, HeteroItemTouchListener.OnItemTapListener {

    private AsyncImageView image;
    private ImageView pcOnlyIcon, adultIcon;
    private View soldOutLayout, soldOutSticker, restockSticker;
    private TextView titleText;
    private TextView dcRateText;
    private TextView dcPriceText;
    private TextView orgPriceText;
    private TextView buyCountText;
    private TextView stickerText;
    private TextView firstTagText;
    private View freeDescLayout;
    private View defaultDescLayout;
    /**
     * Set once in the constructor from the adult and adult-certification preferences, so every
     * later bind uses the values read when the holder was created.
     */
    private final boolean adultHidden;

    private boolean leftSide;
    private WeakReference<Deal> dealRef;

    public PersonalizedRecommendDealHolder(View dealItem) {
        super(dealItem);

        image = (AsyncImageView) dealItem.findViewById(R.id.image);
        pcOnlyIcon = (ImageView) dealItem.findViewById(R.id.pc_only);
        soldOutLayout = dealItem.findViewById(R.id.soldout);
        soldOutSticker = soldOutLayout.findViewById(R.id.soldout_sticker);
        restockSticker = soldOutLayout.findViewById(R.id.restock_sticker);
        adultIcon = (ImageView)dealItem.findViewById(R.id.adult);
        titleText = (TextView) dealItem.findViewById(R.id.title);
        dcRateText= (TextView) dealItem.findViewById(R.id.dc_rate);
        dcPriceText = (TextView) dealItem.findViewById(R.id.dc_price);
        orgPriceText = (TextView) dealItem.findViewById(R.id.org_price);
        orgPriceText.setPaintFlags(orgPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        buyCountText = (TextView) dealItem.findViewById(R.id.buy_count);
        stickerText = (TextView) dealItem.findViewById(R.id.sticker);
        firstTagText = (TextView) dealItem.findViewById(R.id.first_tag);
        freeDescLayout = dealItem.findViewById(R.id.deal_desc_layout_free);
        defaultDescLayout = dealItem.findViewById(R.id.deal_desc_layout_default);

        adultHidden = !Preferences.isAdult() || !Preferences.isAdultCertificated();

        // The image height comes from UIUtils.AspectRatioTool with the two-column setting and the
        // shared TwoColumnViewHolder margins, so every card gets the same height.
        image.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(dealItem.getContext(), 322, 330,2, TwoColumnViewHolder.SIDE_MARGIN, TwoColumnViewHolder.CENTER_MARGIN);
    }

    @Override
    public void setData(Item item) {
        Deal deal = (Deal) item.data;
        dealRef = new WeakReference<>(deal);

        // An adult deal hidden by preference loads no image (setUrl(null)) and shows the adult
        // icon instead.
        if (deal.is_adult && adultHidden) {
            image.setUrl(null);
            adultIcon.setVisibility(View.VISIBLE);
        } else {
            image.setUrl(deal.getImage());
            adultIcon.setVisibility(View.GONE);
        }
        if (Log.DEBUG) Log.d(" // Deal title : " + deal.title + "// martDeal : " + deal.isMart() + "// alwaysSale : " + deal.isAlwaysSale() + "// sold out : " + deal.isSoldOut());

        // An expired deal hides the sold-out overlay even if it is also sold out; only live
        // sold-out deals show it.
        if (deal.isExpired()) {
            soldOutLayout.setVisibility(View.INVISIBLE);
        } else {
            if (deal.isSoldOut()) {
                soldOutLayout.setVisibility(View.VISIBLE);

                // Inside the overlay exactly one sticker is visible: the restock sticker for a
                // mart deal that is always on sale, and the sold-out sticker otherwise.
                if (deal.isMart() && deal.isAlwaysSale()) {
                    restockSticker.setVisibility(View.VISIBLE);
                    soldOutSticker.setVisibility(View.INVISIBLE);
                } else {
                    restockSticker.setVisibility(View.INVISIBLE);
                    soldOutSticker.setVisibility(View.VISIBLE);
                }
            } else {
                soldOutLayout.setVisibility(View.INVISIBLE);
            }
        }

        pcOnlyIcon.setVisibility(deal.isPcOnly() ? View.VISIBLE : View.GONE);

        titleText.setText(deal.getNameWithArea());

        bindDcRate(deal);

        // The original price is shown only when original_price_view is exactly Y. Otherwise it is
        // INVISIBLE, not GONE, so the row keeps its space.
        if("Y".equals(deal.original_price_view)){
            String orgPrice = deal.getOriginalPrice();
            orgPriceText.setText(orgPrice);
            orgPriceText.setVisibility(View.VISIBLE);
        } else {
            orgPriceText.setVisibility(View.INVISIBLE);
        }

        dcPriceText.setText(deal.getPriceDisplay());

        if (deal.isViewFlagUnitSales()) {
            buyCountText.setText(deal.getBuyCountString() + "개 구매");
            buyCountText.setVisibility(View.VISIBLE);
        } else {
            buyCountText.setVisibility(View.INVISIBLE);
        }

        if (deal.hasSticker()) {
            stickerText.setVisibility(View.VISIBLE);
            stickerText.setText(deal.sticker_info.title);
        } else {
            stickerText.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so the tag shows when it is non-empty and differs from the
        // first literal, or when it equals that literal and deal.isViewTodayOut() is true. For
        // example, that literal with isViewTodayOut() false hides the tag.
        if (!TextUtils.isEmpty(deal.first_tag) && !"오늘마감".equals(deal.first_tag)
                || "오늘마감".equals(deal.first_tag) && deal.isViewTodayOut()
                ) {
            firstTagText.setText(deal.first_tag);
            // The two bundle-shipping literals get a fixed hex color instead of the today_deal_tag
            // resource color. Both branches set a color, so a recycled view does not keep the
            // wrong one.
            if("슈퍼마트 묶음배송".equals(deal.first_tag) || "티몬마트 묶음배송".equals(deal.first_tag))
                firstTagText.setTextColor(Color.parseColor("#ff5d35"));
            else
                firstTagText.setTextColor(firstTagText.getContext().getResources().getColor(R.color.today_deal_tag));
            firstTagText.setVisibility(View.VISIBLE);
        } else {
            firstTagText.setVisibility(View.INVISIBLE);
        }

        bindFreeDesc(deal);

        // Even list_index values put the card in the left column: index 0 or 2 gives true, 1 or 3
        // gives false. isOnLeftSide returns this value.
        leftSide = deal.list_index % 2 == 0;
    }

    @Override
    public boolean isOnLeftSide() {
        return leftSide;
    }

    private void bindFreeDesc(Deal deal) {
        // A free-mark deal swaps the default description for the free layout, showing its image
        // and deal.desc while hiding its text view; other deals show the default layout.
        if (deal.isFreeMark()) {
            defaultDescLayout.setVisibility(View.GONE);
            freeDescLayout.setVisibility(View.VISIBLE);

            View freeTxtView = freeDescLayout.findViewById(R.id.freedeal_txt);
            View freeImgView = freeDescLayout.findViewById(R.id.freedeal_img);
            View freeContentView = freeDescLayout.findViewById(R.id.freedeal_content);

            freeTxtView.setVisibility(View.GONE);
            freeImgView.setVisibility(View.VISIBLE);
            freeContentView.setVisibility(View.VISIBLE);
            ((TextView)freeContentView).setText(deal.desc);
        } else {
            freeDescLayout.setVisibility(View.GONE);
            defaultDescLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * There are two display modes. For the dc_type literal, the rate is bold at 24dip and its last
     * character is shrunk to 0.6 of that size; for example, a three-character desc renders only
     * its final character smaller. Otherwise the special price text is shown at normal weight:
     * 12dip when longer than three characters, and 16dip otherwise, so a four-character remark
     * gets 12dip.
     */
    private void bindDcRate(Deal deal) {
        // A null or empty dc_type clears dcRateText and returns.
        if (deal.dc_type==null || deal.dc_type.isEmpty()) {
            dcRateText.setText(null);
            return;
        }

        if ("할인률".equals(deal.dc_type)) {
            dcRateText.setTypeface(null, Typeface.BOLD);
            dcRateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            dcRateText.setText(deal.dc_desc);
            Spannable span = (Spannable) dcRateText.getText();
            span.setSpan(new RelativeSizeSpan(0.6f), deal.dc_desc.length() - 1, deal.dc_desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String remark = deal.getSpecialPrice();
            dcRateText.setTypeface(null, Typeface.NORMAL);
            dcRateText.setText(remark);
            if (remark.length() > 3) {
                dcRateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                dcRateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
        Activity containingActivity = context.containingActivity;
        Fragment fragment = context.containingFragment;
        Deal deal = null;

        if (dealRef!=null) {
            deal = dealRef.get();
        }
        //need to check deal is alive
        if (deal != null && containingActivity != null && fragment != null) {
            try {
                Mover.Builder builder = new Mover.Builder(containingActivity).setDailyDeal(deal);
                // Navigation happens only inside a HomeSubTabCommonFragment, whose alias and tab
                // serial feed the deal pan, the SalesLog deal area and the link order. In any
                // other fragment no move occurs, but the method still reports and returns true.
                if (fragment instanceof HomeSubTabCommonFragment) {
                    String fragName = ((HomeSubTabCommonFragment) fragment).getAlias();
                    int tabSerial = ((HomeSubTabCommonFragment) fragment).getTabSerial();
                    builder.setRefMessage(new Pair<String, String>("tmon_home", ""));
                    builder.setDealPan(fragName);
                    builder.setDealArea(SalesLog.getDealArea(fragName, deal.list_area, tabSerial));
                    builder.setLinkOrder(deal.list_index);
                    builder.build().move(1);
                }

                // The click report is queued on DelayedTaskClient instead of running inline, and
                // it is submitted even when no move happened.
                DelayedTaskClient.getInstance().submitLeanPlumTask(new Runnable() {
                    @Override
                    public void run() {
                        //Send the recommendation list click info to Leanplum
                        LeanplumVars.UserRecommendationTitle.sendUserRecommendationListItemClickInfo();
                    }
                });

            } catch (Exception e) {
                // Any exception from building or moving is only printed; the tracking below still
                // runs.
                e.printStackTrace();
            }
            if (GAManager.getInstance() != null) {
                // Analytics fire only for the privaterecommend area. The label joins area,
                // list_index and list_index_position; for example, index 3 at position 1 gives
                // privaterecommend.3-1. The area and deal id are also stored for conversion
                // tracking.
                if("privaterecommend".equals(deal.list_area))
                {
                    String event_label = deal.list_area+"."+deal.list_index+"-"+deal.list_index_position;
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", event_label,
                            0l, new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0"), TmonStringUtils.defaultIfBlank(deal.name, "")});
                    GAManager.getInstance().addHistoryAreaForConversion(deal.list_area,deal.id);

                }

            }

            return true;
        }

        // false means the tap was not handled: the deal was collected, or the activity or fragment
        // is missing.
        return false;
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.list_deal_item_recommend, parent, false);
            return new PersonalizedRecommendDealHolder(view);
        }
    }

}
