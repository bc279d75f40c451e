/*
 * Shows one recommended deal group as a list row: a personalised title, up to two deal cards and
 * an optional "more" button. When the adapter passes an Item, setData resets all visibility, picks
 * the RT_DEAL children of the group, binds the first two into stub-inflated cards through
 * DealItemHolder, and then sets the more button and background. The dealGroup field is shared with
 * the click listeners, so clicks always refer to the group bound last. Deal clicks and more clicks
 * both open a landing page through HomeLandingUtil and then send a CLICK analytics event.
 */
package com.veltevik.home.recommend.holderset;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.type.ViewType;
import com.veltevik.common.data.PriceInfo;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.preferences.UserPreference;
import com.veltevik.util.DIPManager;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendDealGroupHolder extends ItemViewHolder{

    public TextView titleView;
    public View deal1View;
    public View deal2View;
    public View moreLayout;
    public TextView moreTextView;
    public View layoutContainer;
    public View bottomView;
    public View alphaView;
    /**
     * Reused list of the group's RT_DEAL children; it is cleared and refilled on every setData
     * call.
     */
    public List<RecommendTabBaseData> deals;
    public RecommendTabBaseData dealGroup;

    /**
     * Instance field initializers run before this body, so moreClickListener is already non-null
     * when it is attached to the container. The two ViewStubs are inflated only once, here, and
     * the resulting cards are reused on every bind.
     */
    public RecommendDealGroupHolder(View itemView) {
        super(itemView);
        layoutContainer = itemView.findViewById(R.id.layout_container);
        // Default background and transparent overlay; setData replaces them for each group.
        layoutContainer.setBackgroundColor(Color.parseColor("#f7a3a3"));
        layoutContainer.setOnClickListener(moreClickListener);
        alphaView = itemView.findViewById(R.id.alpha_view);
        alphaView.setBackgroundResource(R.color.transparent);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        deal1View = ((ViewStub) itemView.findViewById(R.id.view_deal1)).inflate();
        deal2View = ((ViewStub) itemView.findViewById(R.id.view_deal2)).inflate();
        moreLayout = itemView.findViewById(R.id.layout_more);
        moreTextView = (TextView)  itemView.findViewById(R.id.tv_more);
        bottomView = itemView.findViewById(R.id.bottom_view);
        resizeImageViews();
    }

    /**
     * Shared by both deal cards; each card's tag holds the deal it shows, set in bindDeal.
     */
    public View.OnClickListener dealClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            Object tag = v.getTag();

            if (!(tag instanceof RecommendTabBaseData)) {
                return;
            }
            // The clicked view tells which card was pressed: deal1View gives 1, deal2View gives 2,
            // and any other view leaves -1 and returns in the switch below.
            int index = -1;
            if (v == deal1View) {
                index = 1;
            }

            if (v == deal2View) {
                index = 2;
            }

            // 그룹내 딜이 2개 이상이므로 그룹내에서 클릭된 딜의 인덱스는 클릭리스너가 달린 뷰에서 결정하게 만들면 된다.

            switch (index) {
                case 1:
                case 2:
                    break;

                default:
                    return;

            }

            RecommendTabBaseData deal = (RecommendTabBaseData) tag;

            try {
                HomeLandingUtil.moveByLandingType(v.getContext(), deal);
                // The event records the group's deal number and position (list index plus one),
                // not those of the clicked child. Any exception, including one from navigation, is
                // only printed.
                String mainDealId = dealGroup.getDealNoStr();
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.DEAL)
                        .addEventDimension("main_deal_srl", mainDealId)
                        .setArea("딜그룹")
                        .setOrd(dealGroup.getListIndex() + 1));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    /**
     * The group's first non-null child whose view type matches RT_TEXT_BUTTON, case-insensitively;
     * null when the group or its children are missing or empty.
     */
    public final RecommendTabBaseData findTextButtonData() {
        if (dealGroup == null || dealGroup.getChildren() == null || dealGroup.getChildren().size() == 0) {
            return null;
        }

        for (RecommendTabBaseData data : dealGroup.getChildren()) {
            if (data == null) {
                continue;
            }
            if (ViewType.RT_TEXT_BUTTON.getType().equalsIgnoreCase(data.getViewType())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Set on the whole container, so tapping anywhere outside the deal cards acts as the more
     * button.
     */
    public View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (dealGroup == null || v == null || v.getContext() == null) {
                return;
            }

            RecommendTabBaseData moreDeal = findTextButtonData();

            if (moreDeal == null) {
                return;
            }

            try {
                HomeLandingUtil.moveByLandingType(v.getContext(), moreDeal, null);
                if (dealGroup.getTarget() != null) {

                    // The analytics dimension key depends on the landing type: category pages use
                    // "cat_srl", plan pages use "plan_id", and any other type sends the target
                    // under an empty key.
                    String eventType = TmonAnalystEventType.getEventTypeFrom(LandingType.create(moreDeal.getLandingType()));

                    String target = moreDeal.getTarget();
                    String eventDimension = "";

                    if (eventType.equals(TmonAnalystEventType.CATEGORY))
                    {
                        eventDimension = "cat_srl";
                    }
                    else if (eventType.equals(TmonAnalystEventType.PLAN))
                        eventDimension = "plan_id";

                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent(TmonAnalystEventName.CLICK)
                            .setEventType(eventType)
                            .addEventDimension(eventDimension, target)
                            .setArea("딜그룹더보기")
                            .setOrd(moreDeal.getListIndex() + 1));


                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Only positions 0 and 1 have a card; for any other position target stays null and the deal is
     * skipped. With three deals, the third is never shown.
     */
    public final void bindDeal(int position, RecommendTabBaseData deal) {
        if (deal == null){
            return;
        }

        View target = null;

        switch (position) {
            case 0:
                target = this.deal1View;
                break;

            case 1:
                target = this.deal2View;
                break;
        }
        if (target == null) {
            return;
        }



        if (dealGroup != null && deal.getViewInfoItem() != null) {
            // Tags the deal's view info so it is recorded as part of this group, using the group's
            // target in the category name.
            deal.getViewInfoItem().list_area = "dealgroup";
            deal.getViewInfoItem().list_cat_name = "dealgroup_" + dealGroup.getTarget();
        }


        target.setTag(deal);
        target.setOnClickListener(dealClickListener);

        // A new DealItemHolder wraps the card on each bind; it holds no state beyond its view
        // references.
        DealItemHolder dealItemHolder = new DealItemHolder(target);
        dealItemHolder.setPosition(getAdapterPosition());
        dealItemHolder.bindDealData(deal);
    }

    /**
     * The more row and bottomView are kept mutually exclusive: exactly one of them is visible
     * after this runs.
     */
    public final void updateMoreButton() {

        if (dealGroup == null) {
            return;
        }

        RecommendTabBaseData data = findTextButtonData();
        moreLayout.setVisibility(data != null ? View.VISIBLE : View.GONE);

        if (moreLayout.getVisibility() == View.VISIBLE) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }

        if (data == null) {
            return;
        }

        String title = "";
        if (data.getViewInfoItem() != null) {
            title = data.getViewInfoItem().getTitle();
        }

        if (!TextUtils.isEmpty(title)) {
            // Removes any literal "null" text the title may contain.
            title = title.replace("null", "");
        }

        moreTextView.setText(title);
    }

    /**
     * Makes both card images square, with half of the display width minus 38dp each. For example,
     * on a 1080px display where 38dp is 114px, each side is (1080 - 114) / 2 = 483px. If the
     * result is below 1, it falls back to 161dp.
     */
    public final void resizeImageViews() {
        View imgView1 = deal1View.findViewById(R.id.image_view_container);
        View imgView2 = deal2View.findViewById(R.id.image_view_container);
        if (imgView1 == null || imgView2 == null) {
            return;
        }

        int width = DisplayUtil.getDisPlayWidthPixel(itemView);
        int w = (width - DIPManager.dp2px(38.0f)) / 2;
        if (w < 1) {
            int size = DIPManager.dp2px(161.0f);
            w = size;
        }

        imgView1.getLayoutParams().width = w;
        imgView1.getLayoutParams().height = w;

        imgView2.getLayoutParams().width = w;
        imgView2.getLayoutParams().height = w;
    }

    public final void bindTitle() {

        // The title comes from the group's view info and may contain {name} and {grade}
        // placeholders.
        String title = dealGroup != null && dealGroup.getViewInfoItem() != null ? dealGroup.getViewInfoItem().getTitle() : "";

        if (title.contains("{name}")) {
            String replaceText = "";
            // A logged-out user gets a fixed generic word. A logged-in name longer than three
            // characters is cut to its first three plus "...", so "Alexander" becomes "Ale...".
            if (!UserPreference.isLogined()) {
                replaceText = "고객";
            } else {
                String splitName = UserPreference.getUserName();
                replaceText = splitName;
                if (splitName.length() > 3) {
                    replaceText = splitName.substring(0, 3) + "...";
                }
            }
            title = title.replace("{name}", replaceText);
        }

        if (title.contains("{grade}")) {
            title = title.replace("{grade}", Tmon.VIP_GRADE_NAME);
        }

        // Newlines are turned into <br> because Html.fromHtml would otherwise collapse them into
        // spaces.
        title = title.replaceAll("\n", "<br>");

        if (!TextUtils.isEmpty(title)) {
            title = title.replace("null", "");
        }

        // The two-argument fromHtml only exists from API 24. FROM_HTML_MODE_LEGACY keeps the
        // legacy parsing of the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            titleView.setText(Html.fromHtml(title));
        }
    }

    @Override
    public void setData(Item item) {
        // Everything is hidden first so a recycled row never shows the previous group's cards when
        // the new item is null, is of the wrong type or has no deals.
        deal1View.setVisibility(View.GONE);
        deal2View.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);

        if (item == null || item.data == null) {
            return;
        }

        Object data = item.data;
        if (!(data instanceof RecommendTabBaseData)) {
            return;
        }

        dealGroup = (RecommendTabBaseData) data;

        bindTitle();

        if (deals == null) {
            deals = new ArrayList<>();
        }
        deals.clear();

        if (dealGroup.getChildren() == null) {
            return;
        }

        for (RecommendTabBaseData child : dealGroup.getChildren()) {

            if (child == null) {
                continue;
            }

            if (ViewType.RT_DEAL.getType().equalsIgnoreCase(child.getViewType())) {
                // Each deal child takes the group's list index, so analytics for child deals
                // report the group's position.
                child.setListIndex(dealGroup.getListIndex());
                deals.add(child);
            }
        }

        if (deals == null || deals.isEmpty()) {
            return;
        }

        for (int i = 0; i < deals.size(); i++) {
            bindDeal(i, deals.get(i));
        }

        deal1View.setVisibility(View.VISIBLE);
        // With a single deal, the second card is INVISIBLE rather than GONE, so it keeps its space
        // and the first card stays at half width.
        deal2View.setVisibility(deals.size() > 1 ? View.VISIBLE : View.INVISIBLE);

        // The more button is considered only when there are at least two deals. Otherwise
        // bottomView is shown in its place.
        if (deals.size() < 2) {
            moreLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            updateMoreButton();
        }
        try {
            // TOUR groups use a travel background image, picking the smaller variant when the more
            // row is hidden, with a dark translucent overlay. Other groups use the server's
            // background color string.
            if ("TOUR".equalsIgnoreCase(dealGroup.getViewInfoItem().getDealGroupType())){
                int resId =
                        moreLayout.getVisibility() != View.VISIBLE ?
                                R.drawable.home_dealgroup_travel_s_img_v46 :
                                R.drawable.home_dealgroup_travel_img_v46;
                layoutContainer.setBackgroundResource(resId);
                alphaView.setBackgroundResource(R.color.black_alpha_35_percent);
            }else {
                layoutContainer.setBackgroundColor(Color.parseColor(dealGroup.getViewInfoItem().getBackgroundColor()));
                alphaView.setBackgroundResource(R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Used when the view info is missing or the color string cannot be parsed by
            // Color.parseColor.
            layoutContainer.setBackgroundColor(Color.parseColor("#f7a3a3"));
            alphaView.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Binds one deal's title, price, main image and sticker into a card view. Its view ids are
     * looked up inside that card.
     */
    public class DealItemHolder {
        public TextView titleView;
        public TextView priceView;
        public AsyncImageView imageView;
        public AsyncImageView stickerView;

        public DealItemHolder(View itemView) {
            this.titleView = (TextView) itemView.findViewById(R.id.textview_title);
            this.priceView = (TextView) itemView.findViewById(R.id.textview_price);
            this.imageView = (AsyncImageView) itemView.findViewById(R.id.imageview);
            this.stickerView = (AsyncImageView) itemView.findViewById(R.id.imageview_bi);
        }

        public final void setPosition(int position) {

        }

        public final void bindDealData(RecommendTabBaseData dealData) {
            if (dealData == null || dealData.getViewInfoItem() == null) {
                return;
            }

            this.titleView.setText(dealData.getViewInfoItem().getDealTitle());

            PriceInfo priceInfo = dealData.getViewInfoItem().getPriceInfo();
            long price = priceInfo.getPrice();
            boolean highest = priceInfo.isHighestPrice();

            String priceText = "";
            try {
                // The price is followed by 원, plus a trailing ~ unless isHighestPrice is true. A
                // formatting failure leaves the text empty.
                priceText = StringFormatters.numberComma(price) + "원" + (highest ? "" : "~");
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.priceView.setText(priceText);

            // Prefers the three-column image and falls back to the plain image URL when it is
            // empty or its lookup throws. If both are empty, the image view is not updated.
            String imageUrl = null;
            try {
                imageUrl = dealData.getViewInfoItem().getImageInfo().getThreeColumn();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(imageUrl) && dealData.getViewInfoItem() != null) {
                imageUrl = dealData.getViewInfoItem().getImageUrl();
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                this.imageView.setUrl(imageUrl);
            }

            try {
                // The sticker is hidden when its URL is empty or when reading it throws.
                if (TmonStringUtils.isEmpty(dealData.getViewInfoItem().getStickerImageUrl()))
                {
                    this.stickerView.setVisibility(View.GONE);
                }
                else
                {
                    this.stickerView.setUrl(dealData.getViewInfoItem().getStickerImageUrl(), false);
                    this.stickerView.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                this.stickerView.setVisibility(View.GONE);
            }
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false, so the adapter itself adds the view to the parent.
            View view = layoutInflater.inflate(R.layout.recommend_deal_group_holder, parent,false);
            return new RecommendDealGroupHolder(view);
        }
    }
}
