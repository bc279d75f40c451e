/*
 * Binds the detail panel for one room option: name, stay dates, price, capacity, size, room
 * layout, facilities, bed type and description. setData reads a Parameters payload and takes one
 * of two price paths. When the option's needShow flag is set, it shows the stay dates and a stay
 * total, discounted the same way as the option list, with a per-night note. Otherwise it shows a
 * single unit price and a notice chosen by product type. Each remaining section is shown or
 * collapsed from its own fields, and the capacity block appears when any of its three rows is
 * visible.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.Tour;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.type.TourCustomOptionInfo;
import com.veltevik.tour.type.TourCustomOptionInfoDetails;
import com.veltevik.tour.type.TourCviewType;
import com.veltevik.tour.utils.TourDealUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TourDealDetailDescHolder extends ItemViewHolder {
    public Context context;
    public View layoutTitle;
    public TextView nameText;
    public TextView dateText;
    public TextView priceText;
    public TextView priceLabelText;
    public TextView notiText;
    public View capacityLayout;
    public View roomPeopleLayout;
    public TextView peopleText;
    public View roomTypeLayout;
    public TextView roomTypeText;
    public View roomSizeLayout;
    public TextView roomSizeText;
    public View bedTypeLayout;
    public TextView bedTypeText;
    public View facilityLayout;
    public TextView facilityText;
    public View descLayout;
    public TextView descTitleText;
    public TextView descText;

    public TourDealDetailDescHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        layoutTitle = itemView.findViewById(R.id.layout_title);
        nameText = (TextView)itemView.findViewById(R.id.textview_name);
        dateText = (TextView)itemView.findViewById(R.id.textview_date);
        priceText = (TextView)itemView.findViewById(R.id.textview_price);
        priceLabelText = (TextView)itemView.findViewById(R.id.textview_price_label);
        notiText = (TextView)itemView.findViewById(R.id.textview_noti);
        capacityLayout = itemView.findViewById(R.id.layout_capacity);
        roomPeopleLayout = itemView.findViewById(R.id.layout_room_people);
        peopleText = (TextView)itemView.findViewById(R.id.textview_poeple);
        roomTypeLayout = itemView.findViewById(R.id.layout_room_type);
        roomTypeText = (TextView)itemView.findViewById(R.id.textview_room_type);
        roomSizeLayout = itemView.findViewById(R.id.layout_room_size);
        roomSizeText = (TextView)itemView.findViewById(R.id.textview_room_size);
        bedTypeLayout = itemView.findViewById(R.id.layout_bed_type);
        bedTypeText = (TextView)itemView.findViewById(R.id.textview_bed_type);
        facilityLayout = itemView.findViewById(R.id.layout_room_facility);
        facilityText = (TextView)itemView.findViewById(R.id.textview_facility);
        descLayout = itemView.findViewById(R.id.layout_room_desc);
        descTitleText = (TextView)itemView.findViewById(R.id.textview_desc_title);
        descText = (TextView)itemView.findViewById(R.id.textview_desc);
    }

    @Override
    public void setData(Item data) {
        // Either a null item or a null payload ends the bind, and the cast expects the payload to
        // be this holder's Parameters.
        if (data == null || data.data == null) return;
        Parameters param = (Parameters) data.data;
        TourCustomOption mCustomOption = param.mCustomOption;
        int discountMax = param.discountMax;

        if (mCustomOption == null) return;

        // The product type is converted once here; it only picks the notice text in the branch
        // where needShow is false.
        TourCviewType prodTp = TourCviewType.create(mCustomOption.prodTp);

        nameText.setText(mCustomOption.title);
        // The price colour is reset to orange on each bind that reaches this point, because the
        // sold-out path turns it gray and a holder bound again must not keep that gray.
        priceText.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01));

        TourCViewDiscountPrice mDiscountPrice = param.mDiscountPrice;

        if (mCustomOption.needShow) {
            long hoteldatecount = 1;

            // Both dates must be non-empty. Otherwise the date line is hidden and the night count
            // stays 1, so the per-night price equals the total.
            if (!TextUtils.isEmpty(param.mStartDate) && !TextUtils.isEmpty(param.mEndDate)) {
                Date startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", param.mStartDate);
                Date endDate = Tour.getSimpleDateFormat("yyyy-MM-dd", param.mEndDate);
                // The parsed dates are reformatted to month, day and weekday name and joined as
                // "start - end"; the date line shows this range together with the night count.
                String date = Tour.getSimpleDateFormat("MM.dd(E)", startDate);
                String enddate = Tour.getSimpleDateFormat("MM.dd(E)", endDate);
                String datestr = date +" - "+enddate;
                // The night count is computed from the full "yyyy-MM-dd" strings. The
                // same count appears in the date line.
                hoteldatecount = Tour.Daybetween(param.mStartDate, param.mEndDate, "yyyy-MM-dd");

                dateText.setVisibility(View.VISIBLE);
                dateText.setText(context.getString(R.string.tour_cview_room_detail_date_format, datestr, hoteldatecount));
            } else {
                dateText.setVisibility(View.GONE);
            }

            if (mCustomOption.available) {
                int final_price = 0;
                int f_day_price = 0;

                if (mDiscountPrice != null && mDiscountPrice.isDiscountPrice()) {
                    priceLabelText.setVisibility(View.VISIBLE);
                    priceLabelText.setText(R.string.tour_discount_price_now_bracket);
                    // The higher of the policy-discounted total and price_sum minus discountMax
                    // wins, so the discount never goes beyond discountMax. With price_sum 200000,
                    // discountMax 10000 and a policy price of 180000, the shown total is 190000.
                    int discount_price = TourDealUtil.getDiscountedPrice(mCustomOption.price_sum, mDiscountPrice.policyDiscountRate);
                    final_price = mCustomOption.price_sum - discountMax;
                    if (discount_price > final_price) {
                        // Float division with ceil rounds the daily price up, so 190000 over 3
                        // nights shows 63334.
                        f_day_price = (int)Math.ceil(  discount_price / (float)hoteldatecount   );
                        final_price = discount_price;
                    } else {
                        f_day_price = (int)Math.ceil(  final_price / (float)hoteldatecount   );
                    }

                } else {
                    priceLabelText.setVisibility(View.GONE);
                    // Without a discount, the option's own stay total and unit price are used
                    // unchanged.
                    final_price = mCustomOption.price_sum;
                    f_day_price = mCustomOption.price;

                }

                // A total of zero or less hides both the price and the per-night note instead of
                // showing a zero price.
                if (final_price <= 0) {
                    priceText.setVisibility(View.GONE);
                    notiText.setVisibility(View.GONE);
                } else {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(String.format(context.getString(R.string.tour_cview_price_format), StringFormatters.numberComma(final_price)));
                    notiText.setText(String.format(context.getString(R.string.tour_cview_day_price_format_1), StringFormatters.numberComma(f_day_price)));
                    notiText.setVisibility(View.VISIBLE);
                }
            } else {
                // A sold-out option shows the sold-out text in gray in place of the price, and
                // hides the discount label and the per-night note.
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(R.string.tour_cview_room_soldtout);
                priceText.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_02));
                priceLabelText.setVisibility(View.GONE);
                notiText.setVisibility(View.GONE);
            }
        } else {
            // Outside needShow there are no dates, and the notice line is always shown. The price
            // is based on the option's unit price rather than the stay total, and its discount
            // uses only the policy rate, with no cap from discountMax.
            dateText.setVisibility(View.GONE);
            notiText.setVisibility(View.VISIBLE);

            int price = 0;
            if (mDiscountPrice != null && mDiscountPrice.isDiscountPrice()) {
                priceLabelText.setVisibility(View.VISIBLE);
                priceLabelText.setText(R.string.tour_discount_price_now_bracket);
                price = TourDealUtil.getDiscountedPrice(mCustomOption.price, mDiscountPrice.policyDiscountRate);
            } else {
                priceLabelText.setVisibility(View.GONE);
                price = mCustomOption.price;
            }

            // A unit price of zero or less hides the price line but keeps the notice.
            if (price <= 0) {
                priceText.setVisibility(View.GONE);
            } else {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(String.format(context.getString(R.string.tour_cview_room_price_format), StringFormatters.numberComma(price)));
            }

            // MBIZ_CV_RYOKAN products get their own notice text, and every other type shares the
            // default one.
            if (prodTp == TourCviewType.MBIZ_CV_RYOKAN) {
                notiText.setText(R.string.tour_cview_room_info_noti2);
            } else {
                notiText.setText(R.string.tour_cview_room_info_noti);
            }
        }

        // 인원이 있는 경우 표시
        if (mCustomOption.capacity != null) {
            String text = String.format(context.getString(R.string.tour_cview_room_detail_people_format), mCustomOption.capacity.standard, mCustomOption.capacity.max);
            peopleText.setText(text);
            roomPeopleLayout.setVisibility(View.VISIBLE);
        } else {
            roomPeopleLayout.setVisibility(View.GONE);
        }

        // 룸 사이즈가 있는 경우 표시
        if ((mCustomOption.size_m != 0 && mCustomOption.size_p != 0)) {
            // The size row needs both size_m and size_p to be non-zero, but only size_m is
            // printed, with one decimal in the Korean locale: 33.06 shows as "33.1".
            String value = String.format(context.getString(R.string.tour_cview_room_size_format), "" + String.format(Locale.KOREA, "%.1f", mCustomOption.size_m));
            roomSizeText.setText(value);
            roomSizeLayout.setVisibility(View.VISIBLE);
        } else {
            roomSizeLayout.setVisibility(View.GONE);
        }

        if (mCustomOption.info != null) {
            // 시설
            if (mCustomOption.info.tags != null && !mCustomOption.info.tags.isEmpty()) {
                // Tags are joined with ", " and no trailing separator, so ["Wi-Fi", "Pool"]
                // becomes "Wi-Fi, Pool"; idx tracks the loop position to spot the last tag.
                String tagsStr = "";
                int idx = 0;
                for (String tags:mCustomOption.info.tags) {
                    if (idx < mCustomOption.info.tags.size() - 1) {
                        tagsStr += tags + ", ";
                    } else {
                        tagsStr += tags;
                    }
                    idx++;
                }
                facilityText.setText(tagsStr);
                facilityLayout.setVisibility(View.VISIBLE);
            } else {
                facilityLayout.setVisibility(View.GONE);
            }

            // 침실 정보
            if (mCustomOption.info.details != null && mCustomOption.info.details.isVisible()) {
                // Each visible part adds its label string followed by its value. A comma is placed
                // only when something came before, so the text never starts with ", ".
                String typeInfo = "";

                if (mCustomOption.info.details.isRoomVisible()) {
                    typeInfo += context.getString(R.string.tour_cview_type_room) + mCustomOption.info.details.room;
                }
                if (mCustomOption.info.details.isOndolVisible()) {
                    if (!typeInfo.isEmpty()) typeInfo += ", ";
                    typeInfo += context.getString(R.string.tour_cview_type_ondol) + mCustomOption.info.details.ondolroom;
                }
                if (mCustomOption.info.details.isBedVisible()) {
                    if (!typeInfo.isEmpty()) typeInfo += ", ";
                    typeInfo += context.getString(R.string.tour_cview_type_bed) + mCustomOption.info.details.bedroom;
                }
                if (mCustomOption.info.details.isLivingVisible()) {
                    if (!typeInfo.isEmpty()) typeInfo += ", ";
                    typeInfo += context.getString(R.string.tour_cview_type_living) + mCustomOption.info.details.livingroom;
                }
                if (mCustomOption.info.details.isBathVisible()) {
                    if (!typeInfo.isEmpty()) typeInfo += ", ";
                    typeInfo += context.getString(R.string.tour_cview_type_bath) + mCustomOption.info.details.bathroom;
                }
                if (mCustomOption.info.details.isKitchenVisible()) {
                    if (!typeInfo.isEmpty()) typeInfo += ", ";
                    typeInfo += context.getString(R.string.tour_cview_type_kitchen) + mCustomOption.info.details.kitchen;
                }

                roomTypeText.setText(typeInfo);
                roomTypeLayout.setVisibility(View.VISIBLE);
            } else {
                roomTypeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mCustomOption.info.bedtype_str)) {
                bedTypeLayout.setVisibility(View.VISIBLE);
                bedTypeText.setText(mCustomOption.info.bedtype_str);
            } else {
                bedTypeLayout.setVisibility(View.GONE);
            }
        } else {
            // With no info object, all three info rows collapse.
            roomTypeLayout.setVisibility(View.GONE);
            facilityLayout.setVisibility(View.GONE);
            bedTypeLayout.setVisibility(View.GONE);

        }

        // 상품 설명
        if (!TextUtils.isEmpty(mCustomOption.description)) {
            descText.setText(Tour.fromHtml(mCustomOption.description));
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }

        // This check reads the people, room type and size rows set above, so it must stay after
        // them. The facility, bed type and description rows do not affect the capacity block.
        if (roomPeopleLayout.getVisibility() != View.GONE || roomTypeLayout.getVisibility() != View.GONE ||
                roomSizeLayout.getVisibility() != View.GONE) {
            capacityLayout.setVisibility(View.VISIBLE);
        } else {
            capacityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Payload with public, non-final fields: the option, its discount policy, the "yyyy-MM-dd"
     * stay dates and the discount cap used in the needShow path.
     */
    public static class Parameters {
        public TourCustomOption mCustomOption; // 옵션
        public TourCViewDiscountPrice mDiscountPrice; // 할인가
        public String mStartDate;
        public String mEndDate;
        public int discountMax;

        public Parameters(TourCustomOption pOption, TourCViewDiscountPrice pDiscountPrice, String pStartDate, String pEndDate, int pdiscountMax) {
            mCustomOption = pOption;
            mDiscountPrice = pDiscountPrice;
            mStartDate = pStartDate;
            mEndDate = pEndDate;
            discountMax = pdiscountMax;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.tour_deal_detail_desc_layout, parent, false);
            return new TourDealDetailDescHolder(view);
        }
    }
}
