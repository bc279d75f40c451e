/*
 * Horizontal gallery of hotel deal cards: init tunes the base gallery's scrolling, and
 * onItemViewInflated fills each inflated card from its HotelItem. Card text comes from the three
 * string constants plus two helpers, formatPrice for amounts and wrapLocation for a bracketed
 * location prefix on the hotel name.
 */
package com.veltevik.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.TodaySpecialHotel;
import com.veltevik.util.StringFormatters;

public class TodayHotelGallery extends AbsHorizontalScrollGallery<TodaySpecialHotel.HotelItem> {

    private final String nearLocationText = "부근에 위치";
    private final String locationSuffix = "에 위치";
    private final String ratingFormat = "평점 %1s/5";

    public TodayHotelGallery(Context context) {
        super(context);
    }

    public TodayHotelGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodayHotelGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        setBlockRefreshLayoutInScrollFling(true);

        setFlingSensitivity(0.3);
        setScrollFlingControl(true);
        setParentScrollEnable(false);
        setItemFlingControl(false);
    }

    @Override
    protected void onItemViewInflated(View itemView, int index, TodaySpecialHotel.HotelItem item) {
        // Writes the position back into the item, so the item records the index it was last shown
        // at.
        item.index = index;
        View leftSeparator = itemView.findViewById(R.id.left_separator);
        // Only the first card shows a left separator, and only the card at index 7 shows a right
        // one.
        if (index == 0) {
            leftSeparator.setVisibility(View.VISIBLE);
        } else {
            leftSeparator.setVisibility(View.GONE);
        }

        View rightSeparator = itemView.findViewById(R.id.right_separator);
        if (index == 7) {
            rightSeparator.setVisibility(View.VISIBLE);
        } else {
            rightSeparator.setVisibility(View.GONE);
        }

        View discountContainer = itemView.findViewById(R.id.discount_container);
        TextView discount = (TextView) itemView.findViewById(R.id.discount);
        // A discount of zero or less hides the whole discount badge.
        if (item.discount > 0) {
            discountContainer.setVisibility(View.VISIBLE);
            discount.setText(String.valueOf(item.discount));
        } else {
            discountContainer.setVisibility(View.GONE);
        }

        ((TextView) itemView.findViewById(R.id.hotel_rating)).setText(String.format(ratingFormat, item.starRating));

        TextView originPrice = (TextView) itemView.findViewById(R.id.hotel_price);
        if (item.normalPrice > 0) {
            originPrice.setVisibility(View.VISIBLE);
            // ORs in the strike-through flag so the original price is drawn crossed out while the
            // other paint flags stay as they were.
            originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originPrice.setText(String.valueOf(formatPrice("원", item.normalPrice)));
        } else {
            // INVISIBLE rather than GONE keeps the price's space, so cards with and without an
            // original price keep the same layout.
            originPrice.setVisibility(View.INVISIBLE);
        }

        ((AsyncImageView) itemView.findViewById(R.id.image_view)).setUrl(item.dealImageUrl);
        ((TextView) itemView.findViewById(R.id.hotel_name)).setText(wrapLocation(item.address) + item.title);
        ((TextView) itemView.findViewById(R.id.hotel_promotion_price)).setText(String.valueOf(formatPrice("원", item.price)));
        // The card's view id becomes its position, e.g. the third card gets id 2.
        itemView.setId(index);
    }

    private String formatPrice(String suffix, int price) {
        return StringFormatters.intcomma(price) + suffix;
    }

    private String wrapLocation(String address) {
        String wrappedLocation = "";
        // The near-location phrase is tested first because it ends with the plain suffix; testing
        // the suffix first would leave the near part inside the brackets. If neither phrase occurs
        // the result is empty and the name shows with no prefix.
        if (address.contains(nearLocationText)) {
            wrappedLocation = "[" + address.replaceAll(nearLocationText, "") + "]";
        } else if(address.contains(locationSuffix)) {
            wrappedLocation = "[" + address.replaceAll(locationSuffix, "") + "]";
        }

        return wrappedLocation;
    }
}
