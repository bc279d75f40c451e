/*
 * Builds each page of a banner slider. instantiateView inflates the row layout, takes the item for
 * the position and binds it through a new view holder. The holder looks up the image and text
 * views once. bind then loads the image and picks one of two text layers by banner type: deal
 * banners get sized, bold sale and price text from setSaleText and setPriceText, while event and
 * planning banners get a title and an optional tag. The list and layout id go to the base class,
 * which supplies getItem and layoutId.
 */
package com.veltevik.category.categorylist.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.category.categorylist.data.BannerWholeTabData;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class BannerWholeTabSlidePagerAdapter extends AbsSlidePagerAdapter<BannerWholeTabData> {
    /**
     * Suffix that setPriceText looks for so it can style the amount and the unit apart; it must
     * match the end of the trimmed price text exactly.
     */
    private final String currencyUnit = "원";
    public BannerWholeTabSlidePagerAdapter(List<BannerWholeTabData> bannerWholeTabDataList, int rowViewResourceId) {
        super(bannerWholeTabDataList, rowViewResourceId);
    }

    @Override
    public View instantiateView(LayoutInflater layoutInflater, ViewGroup parent, int position) {
        // attachToRoot is false, so this call only builds the page and returns it for the caller
        // to add; each call builds a fresh view and holder, with no reuse.
        View v = layoutInflater.inflate(layoutId, parent, false);
        BannerWholeTabData object = getItem(position);

        // The holder is not stored as a tag; it serves only this one bind.
        BannerWholeTabPagerViewHolder holder = new BannerWholeTabPagerViewHolder(v);
        holder.bind(object);

        return v;
    }

    /**
     * Holds the child views of one banner page so bind can fill them without further lookups.
     */
    class BannerWholeTabPagerViewHolder {
        AsyncImageView imageView;
        ViewGroup layer1;
        ViewGroup layer2;
        TextView title1;
        TextView saleText;
        TextView priceText;
        TextView typeText;
        TextView title2;
        TextView subTitle;

        public BannerWholeTabPagerViewHolder(View v) {
            imageView = (AsyncImageView) v.findViewById(R.id.banner_whole_tab_iv);
            layer1 = (ViewGroup) v.findViewById(R.id.banner_whole_tab_tv_layer_1);
            layer2 = (ViewGroup) v.findViewById(R.id.banner_whole_tab_tv_layer_2);
            title1 = (TextView) v.findViewById(R.id.banner_whole_tab_tv_main_title_1);
            saleText = (TextView) v.findViewById(R.id.banner_whole_tab_tv_main_sub_bottom_sale);
            priceText = (TextView) v.findViewById(R.id.banner_whole_tab_tv_main_sub_bottom_price);
            typeText = (TextView) v.findViewById(R.id.banner_whole_tab_tv_type);
            title2 = (TextView) v.findViewById(R.id.banner_whole_tab_tv_main_title_2);
            subTitle = (TextView) v.findViewById(R.id.banner_whole_tab_tv_main_sub_top);
        }

        public void bind(BannerWholeTabData object) {
            imageView.setUrl(object.getImage());

            // A null banner type throws NullPointerException in this switch.
            switch (object.getBannerType()) {
                case DEAL:
                    // 딜 배너
                    layer1.setVisibility(View.VISIBLE);
                    layer2.setVisibility(View.GONE);

                    title1.setText(object.getTitle());
                    setSaleText(saleText, object.getPriceName());
                    setPriceText(priceText, object.getPrice());
                    break;
                case EVENT:
                    // 이벤트 배너
                    layer1.setVisibility(View.GONE);
                    layer2.setVisibility(View.VISIBLE);
                    subTitle.setVisibility(View.GONE);
                    title2.setText(object.getTitle());

                    // Event banners show the tag only when tagUse is on and both the tag name and
                    // the tag color are non-empty; otherwise the tag view is hidden.
                    if (object.getTagUse()) {
                        if (TextUtils.isEmpty(object.getTagColor()) || TextUtils.isEmpty(object.getTagName())) {
                            typeText.setVisibility(View.GONE);
                        } else {
                            typeText.setText(object.getTagName());
                            // Strips every '#' and prefixes '#99', so a tag color such as
                            // '#FF0000' becomes '#99FF0000'; Color.parseColor reads the first two
                            // of eight hex digits as alpha, giving the same color at the fixed
                            // alpha 0x99.
                            String tagColor = "#99" + object.getTagColor().replaceAll("#", "");
                            // A malformed color makes Color.parseColor throw; the exception is
                            // printed and the tag keeps its new name but its earlier background.
                            try {
                                typeText.setBackgroundColor(Color.parseColor(tagColor));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        typeText.setVisibility(View.GONE);
                    }
                    break;
                case PLANNING:
                    // 기획전 배너
                    layer1.setVisibility(View.GONE);
                    layer2.setVisibility(View.VISIBLE);

                    // Planning banners take a fixed tag label from resources and a fixed
                    // background color instead of tag data from the item.
                    typeText.setText(typeText.getContext().getText(R.string.banner_tag_planning));
                    typeText.setBackgroundColor(Color.parseColor("#b2fa5a44"));

                    title2.setText(object.getTitle());
                    subTitle.setText(object.getSubTitle());
                    break;
            }
        }

        /**
         * When the label ends in '%', the number before it is bold at 20dp and the '%' is 16dp;
         * any other text is bold at 17dp throughout. For '30 %', end is 3 and the trimmed prefix
         * '30' gives numEnd 2, so '30' is bold 20dp, the space is unstyled and '%' is 16dp. Null
         * or empty input leaves the view's earlier text in place.
         */
        private void setSaleText(TextView tv, String str) {
            if (!TextUtils.isEmpty(str)) {
                str = str.trim();

                SpannableString spanStr = new SpannableString(str);

                if (str.endsWith("%")) {
                    int end = str.lastIndexOf("%");
                    // Trimming the prefix keeps a space before the sign out of the bold number
                    // span.
                    int numEnd = str.substring(0, end).trim().length();
                    spanStr.setSpan(new AbsoluteSizeSpan(20, true), 0, numEnd, 0);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new AbsoluteSizeSpan(16, true), end, str.length(), 0);
                } else {
                    spanStr.setSpan(new AbsoluteSizeSpan(17, true), 0, spanStr.length(), 0);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tv.setText(spanStr, TextView.BufferType.SPANNABLE);
            }
        }

        /**
         * A trailing 원 splits the text into a bold 20dp amount and an 18dp unit; otherwise the
         * whole text is bold 20dp. For '12,900원', end and numEnd are both 6. Null or empty input
         * leaves the earlier text.
         */
        private void setPriceText(TextView tv, String str) {
            if (!TextUtils.isEmpty(str)) {
                str = str.trim();

                SpannableString spanStr = new SpannableString(str);
                if (str.endsWith(currencyUnit)) {
                    int end = str.lastIndexOf(currencyUnit);
                    int numEnd = str.substring(0, end).trim().length();
                    spanStr.setSpan(new AbsoluteSizeSpan(20, true), 0, numEnd, 0);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new AbsoluteSizeSpan(18, true), end, str.length(), 0);
                } else {
                    spanStr.setSpan(new AbsoluteSizeSpan(20, true), 0, spanStr.length(), 0);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tv.setText(spanStr, TextView.BufferType.SPANNABLE);
            }
        }
    }
}
