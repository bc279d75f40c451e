/*
 * Shows one row of up to three mart deals, each with an image, a price and an optional compare
 * price, or two deals plus a more button when the row is cut short. The constructor looks up the
 * views for each slot once and tags each clickable view with its slot index. setData stores the
 * page and the deal list, and both bindDeal and onClick read that state through getPageDeals, so
 * setData must run before any click is handled. A click is routed by view id: the more button
 * opens the super pick screen, a price container shows a toast with the first compare description,
 * and an image opens the deal's category with its main deal number.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.component.MartToast;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartPriceCompare;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MartSuperPriceDealHolder extends ItemViewHolder implements View.OnClickListener {

    /**
     * Row settings passed in Item.data. martDealData is the whole deal list, and pageIndex picks
     * which block of three deals this row shows.
     */
    public static class Parameters {
        public final List<MartDealData> martDealData;
        final boolean showMoreButton;
        final int pageIndex;
        final boolean fromCategory;

        public Parameters(List<MartDealData> martDealData, boolean showMoreButton, int pageIndex, boolean fromCategory) {
            this.martDealData = martDealData;
            this.showMoreButton = showMoreButton;
            this.pageIndex = pageIndex;
            this.fromCategory = fromCategory;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mart_super_price_row_layout, parent, false);
            return new MartSuperPriceDealHolder(view);
        }
    }

    /**
     * Slot count per row. It sizes the per-slot arrays below and sets the page stride in
     * getPageDeals.
     */
    private final int visibleCount = 3;
    private int[] dealIds = {
            R.id.super_price_deal_1,
            R.id.super_price_deal_2,
            R.id.super_price_deal_3
    };

    private AsyncImageView[] images = new AsyncImageView[3];
    private TextView[] prices = new TextView[3];
    private View[] containers = new View[3];
    private View[] priceCompareContainers = new View[3];
    private TextView[] comparePrefixes = new TextView[3];
    private TextView[] comparePrices = new TextView[3];

    private View thirdDealView;
    private View moreButton;
    private View topSeparator;
    private View bottomSeparator;
    private View verticalSeparator;

    private List<MartDealData> deals;

    private boolean showMoreButton = false;
    private boolean firstPage = false;
    private boolean fromCategory = false;
    private int pageIndex = 0;

    /**
     * The layout must hold all three deal views, even though setData may later hide the third one.
     */
    public MartSuperPriceDealHolder(View itemView) {
        super(itemView);
        for (int i = 0; i < visibleCount; ++i) {
            View dealView = itemView.findViewById(dealIds[i]);

            images[i] = (AsyncImageView) dealView.findViewById(R.id.mart_super_price_img);

            containers[i] = dealView.findViewById(R.id.super_price_container);
            prices[i] = (TextView) dealView.findViewById(R.id.mart_super_price_price);
            priceCompareContainers[i] = dealView.findViewById(R.id.price_compare_container);

            containers[i].setOnClickListener(this);
            // The slot index is stored as the tag so that onClick can find the deal for the
            // clicked view within the current page.
            containers[i].setTag(i);

            comparePrefixes[i] = (TextView) dealView.findViewById(R.id.price_compare_prefix);
            comparePrices[i] = (TextView) dealView.findViewById(R.id.price_compare_price);

            FrameLayout imgContainer = (FrameLayout) dealView.findViewById(R.id.img_container);
            imgContainer.setTag(i);
            imgContainer.setOnClickListener(this);
            int sidePadding = (int) itemView.getResources().getDimension(R.dimen.supermart_3_column_side_margin);
            int divisionPadding = (int) itemView.getResources().getDimension(R.dimen.supermart_3_column_division_margin);
            // The image box height is derived from the screen width split over three columns,
            // minus the side and division margins, so the images scale with the device width.
            int height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(dealView.getContext(), 322, 330, 3, sidePadding, divisionPadding);
            imgContainer.getLayoutParams().height = height;
        }
        // The third deal view is kept separately so setData can swap it for the more button.
        thirdDealView = itemView.findViewById(R.id.super_price_deal_3);
        moreButton = itemView.findViewById(R.id.super_price_more_btn);
        moreButton.setOnClickListener(this);
        topSeparator = itemView.findViewById(R.id.horizontal_separator_1);
        bottomSeparator = itemView.findViewById(R.id.horizontal_separator_2);
        verticalSeparator = itemView.findViewById(R.id.vertical_separator);
    }

    @Override
    public void setData(Item item) {
        Parameters param = (Parameters) item.data;
        pageIndex = param.pageIndex;
        showMoreButton = param.showMoreButton;
        deals = param.martDealData;
        fromCategory = param.fromCategory;

        // Only the first page gets the extra top margin applied below.
        firstPage = pageIndex == 0;

        // The first two slots are always bound. The third is bound only when it is shown, so with
        // the more button the page needs just its first two deals filled.
        for (int i = 0; i < 2; ++i) {
            bindDeal(i);
        }

        if (showMoreButton == false) {
            bindDeal(2);

            thirdDealView.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.VISIBLE);
        }
        else {
            thirdDealView.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the separator's space, so the layout does not shift
            // when the more button replaces the third deal.
            verticalSeparator.setVisibility(View.INVISIBLE);
        }

        // margin 조정
        ViewGroup.MarginLayoutParams param1 = (ViewGroup.MarginLayoutParams) topSeparator.getLayoutParams();
        // Sets a 12dp gap above the first page and no gap for later pages.
        param1.topMargin = DIPManager.dp2px(firstPage ? 12f : 0f);
        topSeparator.setLayoutParams(param1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.super_price_more_btn) {
            new Mover.InnerBuilder(itemView.getContext())
                    .setInnerType(InnerType.SUPER_MART_SUPERPICK)
                    .setParam(fromCategory ? TmonMenuType.CATEGORY.getAlias() : TmonMenuType.HOME.getAlias())
                    .build()
                    .move();

            // A null deal is passed because this event is about the more button, not a single
            // deal.
            GAManager.getInstance().setEventTrackingMartSuperPriceDealHolder(fromCategory, null);
        }
        else if (v.getId() == R.id.super_price_container) {
            // price compare
            int pos = (Integer) v.getTag();
            MartDealData data = getPageDeals().get(pos);

            List<MartPriceCompare> compares = data.getPriceCompare();
            // Only the first compare entry is used, and nothing is shown when the list is empty.
            if (!ListUtils.isEmpty(compares)) {
                MartToast.showPriceCompareDesc(itemView.getContext(), compares.get(0).getPriceDesc());
            }
        }
        else {
            // 상품 클릭
            int pos = 0;
            if (v.getId() == R.id.img_container) {
                pos = (Integer) v.getTag();
            }
            MartDealData data = getPageDeals().get(pos);
            int categorySerial = data.getCategorySerial();
            int mainDealNo = data.getMainDealNo();

            // Any of the caught exceptions is printed and swallowed, so a failed move also skips
            // the analytics event that follows it.
            try {
                JSONObject param = new JSONObject();
                param.put("mainDealNo", mainDealNo);

                new Mover.Builder(itemView.getContext())
                        .setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(String.valueOf(categorySerial))
                        .setParams(param.toString())
                        .build().move();
                GAManager.getInstance().setEventTrackingMartSuperPriceDealHolder(fromCategory, data);
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the price, as formatted by StringFormatters.intcomma, into the price string resource
     * and parses the result as HTML, so markup in the resource becomes styled spans.
     */
    public SpannableStringBuilder decorateString(int price) {
        String origin = itemView.getContext().getString(R.string.mart_super_price_text, StringFormatters.intcomma(price));
        Spanned parsed = Html.fromHtml(origin);
        return new SpannableStringBuilder(parsed);
    }

    /**
     * The first compare entry supplies both the compare price and the prefix colour taken from its
     * price type. Without compares, both compare views are hidden, so a recycled row shows nothing
     * stale.
     */
    private void bindDeal(int index) {
        MartDealData data = getPageDeals().get(index);
        images[index].setUrl(data.getImageUrl());
        prices[index].setText(decorateString(data.getPrice().getPrice()));

        List<MartPriceCompare> compares = data.getPriceCompare();
        if (!ListUtils.isEmpty(compares)) {
            int price = compares.get(0).getPrice();
            int priceType = compares.get(0).getPriceType().getColor();
            comparePrefixes[index].setVisibility(View.VISIBLE);
            comparePrices[index].setVisibility(View.VISIBLE);

            comparePrefixes[index].setTextColor(priceType);

            comparePrices[index].setText(itemView.getResources().getString(R.string.monetary_unit_ko, StringFormatters.intcomma(price)));
        }
        else {
            comparePrefixes[index].setVisibility(View.GONE);
            comparePrices[index].setVisibility(View.GONE);
        }
    }

    /**
     * Returns the three deals for the current page. For example, pageIndex 2 gives subList(6, 9),
     * which is deals 6 to 8, so the list must hold at least (pageIndex + 1) * 3 items.
     */
    private List<MartDealData> getPageDeals() {
        return deals.subList(pageIndex * visibleCount, pageIndex * visibleCount + visibleCount);
    }

}
