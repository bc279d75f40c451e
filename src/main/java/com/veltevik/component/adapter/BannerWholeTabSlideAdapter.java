/*
 * Supplies views for a slide gallery of banners in the manner of a list adapter. getView reuses a
 * recycled view when it gets one, keeps the view holder in the view's tag, and binds the item for
 * the position. bind fills one of two text layers by banner type and styles deal prices with
 * setSaleText and setPriceText. getItemId maps positions onto ids that repeat with the real item
 * count, and the kept context serves only to load the planning tag label.
 */
package com.veltevik.component.adapter;

import android.content.Context;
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
import com.veltevik.adapter.SlideGalleryAdapter;
import com.veltevik.data.banner.BannerWholeTabData;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * @deprecated AbsSlidePagerAdapter를 사용하시오.
 */
@Deprecated
public class BannerWholeTabSlideAdapter extends SlideGalleryAdapter<BannerWholeTabData> {
    /**
     * Unit that setPriceText looks for at the end of the trimmed price.
     */
    private final String currencyUnit = "원";
    private Context context;

    public BannerWholeTabSlideAdapter(Context context, List<BannerWholeTabData> objectList, LayoutInflater layoutInflater, int layoutId, int duration, boolean isPlay) {
        super(objectList, layoutInflater, layoutId, duration, isPlay);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerWholeTabData object = getItem(position);

        BannerWholeTabViewHolder bannerWholeTabViewHolder;

        // A new view gets its holder stored as its tag; a recycled view reuses that holder, so
        // bind must set every view state it relies on.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layoutId, null);
            bannerWholeTabViewHolder = new BannerWholeTabViewHolder(convertView);
            convertView.setTag(bannerWholeTabViewHolder);
        } else {
            bannerWholeTabViewHolder = (BannerWholeTabViewHolder)convertView.getTag();
        }

        bannerWholeTabViewHolder.bind(object);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids run from 1 to getRealCount() and wrap: with 3 real items, positions 0, 1, 2, 3 give
        // ids 1, 2, 3, 1. getRealCount() must be above zero, since zero makes the modulo throw
        // ArithmeticException.
        int id = (position + 1) % getRealCount();
        return (id == 0) ? getRealCount() : id;
    }

    class BannerWholeTabViewHolder {
        AsyncImageView imageView;
        ViewGroup layer1;
        ViewGroup layer2;
        TextView title1;
        TextView saleText;
        TextView priceText;
        TextView typeText;
        TextView title2;
        TextView subTitle;

        public BannerWholeTabViewHolder(View v) {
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

            // Because views are recycled, each case sets the visibility of both layers and, for
            // the second layer, of the tag and subtitle, undoing what an earlier banner type left.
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

                    // Event banners never show a tag in this adapter.
                    typeText.setVisibility(View.GONE);
                    title2.setText(object.getTitle());
                    break;
                case PLANNING:
                    // 기획전 배너
                    layer1.setVisibility(View.GONE);
                    layer2.setVisibility(View.VISIBLE);
                    subTitle.setVisibility(View.VISIBLE);
                    typeText.setVisibility(View.VISIBLE);

                    // Fixed tag label and color, not taken from the item.
                    typeText.setText(context.getText(R.string.banner_tag_planning));
                    typeText.setBackgroundColor(Color.parseColor("#b2fa5a44"));
                    title2.setText(object.getTitle());
                    subTitle.setText(object.getSubTitle());
                    break;
            }
        }

        /**
         * '50%' gives end 2 and numEnd 2, so '50' is bold at 20dp and '%' is 16dp. Text without a
         * trailing '%' is bold at 17dp throughout. Null or empty input leaves the recycled view's
         * earlier text.
         */
        private void setSaleText(TextView tv, String str) {
            if (!TextUtils.isEmpty(str)) {
                str = str.trim();

                SpannableString spanStr = new SpannableString(str);

                if (str.endsWith("%")) {
                    int end = str.lastIndexOf("%");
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
         * A trailing 원 splits amount and unit: '9,900 원' gives end 6 and numEnd 5, so '9,900' is
         * bold 20dp, the space is unstyled and '원' is 18dp. Other text is bold 20dp throughout,
         * and null or empty input keeps the earlier text.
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
