/*
 * Lays out two deal cells side by side in one row and binds a pair of deals to them. Each cell is
 * a DealCellTag built from the general deal tag; it stores itself in its view's tag, and bindDeals
 * reads it back from there. Cells narrow their padding and hide borders when a background colour
 * is given, and format discount labels and image height for the two-column width.
 */
package com.veltevik.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.type.Deal;

@Deprecated
public class Deal2ColTag {
    private View leftView;
    private View rightView;
    private int tagWidth;

    Deal2ColTag(View root, int tagWidth, int color, View.OnClickListener listener) {
        this.tagWidth = tagWidth;
        this.leftView = root.findViewById(R.id.left);
        this.rightView = root.findViewById(R.id.right);

        // A colour of 0 leaves the row background untouched. Below API 11 the row is painted with
        // the colour; from 11 on the row is made transparent.
        if (color != 0) {
            if (Build.VERSION.SDK_INT < 11) {
                root.setBackgroundColor(color);
            } else {
                root.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // The created tags are not kept in fields; each one attaches itself to its view in the
        // DealCellTag constructor, and bindDeals depends on that.
        new DealCellTag(leftView, tagWidth, color, listener);
        new DealCellTag(rightView, tagWidth, color, listener);
    }

    /**
     * Needs an array of at least two deals; a null entry leaves that cell hidden.
     */
    void bindDeals(Deal[] deals, int cateIdx) {
        ((DealCellTag) leftView.getTag()).bindDeal(deals[0], cateIdx);
        ((DealCellTag) rightView.getTag()).bindDeal(deals[1], cateIdx);
    }

    class DealCellTag extends DealGeneralTag {

        View leftBorder;
        View rightBorder;
        View bottomBorder;

        public DealCellTag(View root, int imageWidth, int itemBackgroundColor, View.OnClickListener listener) {
            super(root, imageWidth, false);

            leftBorder = root.findViewById(R.id.content_border_left);
            rightBorder = root.findViewById(R.id.content_border_right);
            bottomBorder = root.findViewById(R.id.content_border_bottom);

            // With a non-zero background the content padding is removed and any borders in the
            // layout are hidden but keep their space.
            if (itemBackgroundColor != 0) {
                contentLayout.setPadding(0, 0, 0, 0);

                if (leftBorder != null) {
                    leftBorder.setVisibility(View.INVISIBLE);
                }

                if (rightBorder != null) {
                    rightBorder.setVisibility(View.INVISIBLE);
                }

                if (bottomBorder != null) {
                    bottomBorder.setVisibility(View.INVISIBLE);
                }
            }

            root.setOnClickListener(listener);
            root.setTag(this);
        }

        @Override
        protected int getMarkType() {
            return 1;
        }

        /**
         * The cell is hidden first and shown again only for a non-null deal. The category index is
         * written into the deal, and the deal is stored on the view under the layoutId key.
         */
        public void bindDeal(Deal deal, int idx) {
            view.setVisibility(View.INVISIBLE);
            if (deal != null) {
                super.set(deal);
                if (titleText != null) {
                    titleText.setText(deal.name);
                }
                deal.link_order = idx;
                view.setTag(layoutId, deal);
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setDiscountInfo(Deal deal) {
            if (!TextUtils.isEmpty(deal.dc_type)) {
                if ("할인율".equals(deal.dc_type)) {
                    if (dcRate != null) {
                        dcRate.setText(deal.dc_desc);
                        dcRateSpannable = (Spannable) dcRate.getText();
                        dcRateSpannable.setSpan(new RelativeSizeSpan(0.6f), deal.dc_desc.length() - 1, deal.dc_desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        dcRate.setVisibility(View.VISIBLE);

                        if (dcPrice != null) {
                            dcPriceLayoutParams = (RelativeLayout.LayoutParams) dcPrice.getLayoutParams();
                            dcPriceLayoutParams.addRule(RelativeLayout.RIGHT_OF, dcRate.getId());
                        }
                    }
                } else {
                    if (customDcRate != null) {
                        String specialPrice = deal.getSpecialPrice();
                        customDcRate.setText(specialPrice);
                        customDcRate.setVisibility(View.VISIBLE);

                        if (specialPrice.length() > 3) {
                            customDcRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        } else {
                            customDcRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        }
                    }

                    if (dcPrice != null) {
                        dcPriceLayoutParams = (RelativeLayout.LayoutParams) dcPrice.getLayoutParams();
                        dcPriceLayoutParams.addRule(RelativeLayout.RIGHT_OF, customDcRate.getId());
                    }
                }
            }
        }

        @Override
        public int getImageHeight() {
            return screenWidth * 338 / 720;
        }
    }

}
