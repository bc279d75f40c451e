/*
 * Binds one Deal to a wide deal card and, on tap, moves to the deal through Mover. The constructor
 * looks up the views, strikes through the original price and resizes the image area. setData then
 * fills the image, title, sold-out mark, prices, promotion message, custom tag, purchase count and
 * discount label, switching visibility for most of them so a reused card reflects the new deal.
 * The deal is kept in a WeakReference that onItemClick reads back. Tab alias, serial and area are
 * added when the hosting fragment is a HomeSubTabCommonFragment.
 */
package com.veltevik.adapter.home.today.holderset;

import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class TodayDealSimpleWideHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    /**
     * Held weakly; onItemClick returns false when it is unset or the deal has been collected.
     */
    private WeakReference<Deal> dealRef;
    private AsyncImageView bestImage;
    private TextView title;
    private TextView originalPrice;
    private TextView discountPrice;
    private TextView promotionMessage;
    private TextView customTag;
    private TextView purchaseCount;
    private TextView purchaseCountUnit;
    private TextView discountInfo;
    private View soldOutView;
    private ImageView adultIcon;
    private RelativeLayout imageLayer;
    /**
     * The image layer's height from the layout, read before the next line overwrites it.
     */
    private int imageLayerHeight;

    public TodayDealSimpleWideHolder(View v) {
        super(v);
        bestImage = (AsyncImageView) v.findViewById(R.id.best_img);
        title = (TextView) v.findViewById(R.id.title);
        originalPrice = (TextView) v.findViewById(R.id.org_price);
        discountPrice = (TextView) v.findViewById(R.id.dc_price);
        promotionMessage = (TextView) v.findViewById(R.id.dc_promotion_msg);
        customTag = (TextView) v.findViewById(R.id.today_deal_custom_tag_text);
        purchaseCount = (TextView) v.findViewById(R.id.purchase_count);
        purchaseCountUnit = (TextView) v.findViewById(R.id.purchase_count_unit);
        discountInfo = (TextView) v.findViewById(R.id.discount_info);
        // The strike-through is set here and set again each time setData shows the original price.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        soldOutView = v.findViewById(R.id.soldout);
        adultIcon = (ImageView) v.findViewById(R.id.adult);
        imageLayer = (RelativeLayout)v.findViewById(R.id.img_layer);
        imageLayerHeight = imageLayer.getLayoutParams().height;
        // The image layer height is replaced with the value computed from the context and the 756
        // by 383 pair.
        imageLayer.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(v.getContext(), 756, 383);

    }

    @Override
    public void setData(Item item) {

        dealRef = new WeakReference<Deal>((Deal) item.data);
        final Deal dealData = dealRef.get();

        if(dealData == null) {
            return;
        }

        // Adult deals get a null image URL and a visible adult icon unless Preferences reports the
        // user as both adult and certified; otherwise the deal's image is shown and the icon
        // hidden.
        if(dealData.is_adult && (Preferences.isAdult() == false || Preferences.isAdultCertificated() == false)){
            this.bestImage.setUrl(null);

            // The icon, sold-out view, promotion message and custom tag are null-checked, so a
            // layout without them still binds.
            if(this.adultIcon != null) {
                this.adultIcon.setVisibility(View.VISIBLE);
            }
        }

        else {
            this.bestImage.setUrl(dealData.getImage());

            if(this.adultIcon != null) {
                this.adultIcon.setVisibility(View.INVISIBLE);
            }
        }

        // An empty or null name leaves the title as it was.
        if(TextUtils.isEmpty(dealData.name) == false) {
            title.setText(dealData.name);
        }

        if(soldOutView != null) {
            if(dealData.isSoldOut()) {
                soldOutView.setVisibility(View.VISIBLE);
            }

            else {
                soldOutView.setVisibility(View.GONE);
            }
        }

        // The discounted price text is set on every bind, whatever the flags say.
        discountPrice.setText(dealData.getPriceDisplay());

        // The original price shows only when original_price_view is exactly "Y"; any other value,
        // null included, hides it.
        if("Y".equals(dealData.original_price_view)) {
            if(originalPrice != null) {
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText(dealData.getOriginalPrice());
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        else {
            originalPrice.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats whitespace-only text as non-empty, so such a message is still
        // shown. The custom tag below uses isNotBlank and hides it.
        if(!TextUtils.isEmpty(dealData.dc_promotion_msg) && promotionMessage != null) {
            promotionMessage.setText(dealData.dc_promotion_msg);
            promotionMessage.setVisibility(View.VISIBLE);
        }

        else if(promotionMessage != null) {
            promotionMessage.setVisibility(View.GONE);
        }

        if(customTag != null) {
            if(TmonStringUtils.isNotBlank(dealData.custom_tag_text)) {
                customTag.setVisibility(View.VISIBLE);
                customTag.setText(dealData.custom_tag_text);
            }

            else {
                customTag.setVisibility(View.GONE);
            }
        }

        // INVISIBLE rather than GONE keeps the space of the count and its unit, so the rest of the
        // row does not shift between deals.
        if(dealData.isViewFlagUnitSales()) {
            purchaseCount.setVisibility(View.VISIBLE);
            purchaseCountUnit.setVisibility(View.VISIBLE);
            purchaseCount.setText(dealData.getBuyCountString());
        }

        else {
            purchaseCount.setVisibility(View.INVISIBLE);
            purchaseCountUnit.setVisibility(View.INVISIBLE);
        }

        // When dc_type equals this constant, dc_desc is shown at 23dp in bold, with its last
        // character at 80% size. For a 3-character dc_desc the span runs from index 2 to 3,
        // covering only the final character.
        if("\ud560\uc778\ub960".equals(dealData.dc_type)) {
            String specialPrice = dealData.dc_desc;
            discountInfo.setText(specialPrice);
            discountInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            discountInfo.setTypeface(Typeface.DEFAULT_BOLD);
            Spannable spannable = (Spannable) discountInfo.getText();
            spannable.setSpan(new RelativeSizeSpan(0.8f), dealData.dc_desc.length() - 1, dealData.dc_desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        else {
            // 스페셜가 문구 노출
            discountInfo.setTypeface(Typeface.DEFAULT);
            // Otherwise the typeface goes back to normal and getSpecialPrice supplies the label.
            // An empty value leaves the previous text and size in place.
            String specialPrice = dealData.getSpecialPrice();
            if(!TextUtils.isEmpty(specialPrice)) {

                // Labels longer than 3 characters get two leading spaces at 13dp; shorter ones
                // stay as they are at 15dp. A 5-character label becomes 7 characters at 13dp, and
                // a 3-character one is shown unchanged at 15dp.
                if( specialPrice.length() > 3 ) {
                    String display = String.format("%s%s", "  ", specialPrice);
                    discountInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    discountInfo.setText( display );
                } else {
                    discountInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    discountInfo.setText(specialPrice);
                }
            }
        }
    }

    @Override
    public boolean onItemClick(final HeteroItemTouchListener.TouchContext context) {
        final Fragment containingFragment = context.containingFragment;

        if(this.dealRef == null) {
            return false;
        }

        final Deal deal = this.dealRef.get();

        // Returns false, with no navigation or tracking, when the deal is gone or the context
        // lacks an activity or fragment.
        if(deal == null || context.containingActivity == null || containingFragment == null) {

            return false;
        }

        try {
            // The tab fields below are added only for home sub-tab fragments, while the link order
            // from list_index is set for every deal.
            Mover.Builder builder = new Mover.Builder(context.containingActivity).setDailyDeal(deal);
            if(containingFragment instanceof HomeSubTabCommonFragment){
                String tabAlias = ((HomeSubTabCommonFragment) containingFragment).getAlias();
                int tabSerial = ((HomeSubTabCommonFragment) containingFragment).getTabSerial();
                builder.setRefMessage(new Pair<String, String>("tmon_home", ""));
                builder.setDealPan(tabAlias);
                // SalesLog derives the area from the tab alias, the deal's list_area and the tab
                // serial.
                builder.setDealArea(SalesLog.getDealArea(tabAlias, deal.list_area,
                        tabSerial));
            }
            builder.setLinkOrder(deal.list_index);
            builder.build().move(1);
        }

        catch(final Exception e) {
            // Any exception from building or moving is printed and swallowed, so tracking still
            // runs and the tap is still reported as handled.
            e.printStackTrace();
        }

        if(GAManager.getInstance() != null) {
            GAManager.getInstance().setEventTrackingForHolder(this, deal);
        }
        return true;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
            final View view = inflater.inflate(R.layout.today_deal_item_simple_wide2, parent, false);
            return new TodayDealSimpleWideHolder(view);
        }
    }
}
