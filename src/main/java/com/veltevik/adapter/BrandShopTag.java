/*
 * Binds one brand deal to a row of views: a brand logo or brand name, a showcase image, a brand
 * phrase and a price line. Views are found once in the constructor; bind() fills them from a Deal.
 */
package com.veltevik.adapter;

import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Deal;
import com.veltevik.view.AsyncImageView;

@Deprecated
public class BrandShopTag {
    private AsyncImageView logoImage;
    private AsyncImageView viewImage;
    private TextView brandNameView;
    private TextView titleView;
    private TextView priceView;

    BrandShopTag(View root) {
        logoImage = (AsyncImageView) root.findViewById(R.id.brand_logoimg);
        viewImage = (AsyncImageView) root.findViewById(R.id.brand_viewimg);
        brandNameView = (TextView) root.findViewById(R.id.brand_name);
        titleView = (TextView) root.findViewById(R.id.title);
        priceView = (TextView) root.findViewById(R.id.price);
    }

    /**
     * The logo wins over the brand name when both are set. When both are null the visibilities
     * from the previous bind stay. Any null image or phrase likewise leaves the earlier content in
     * place, while the price is always rewritten.
     */
    void bind(Deal deal) {
        if (deal.brand_logoimg != null) {
            logoImage.setUrl(deal.brand_logoimg);
            logoImage.setVisibility(View.VISIBLE);
            brandNameView.setVisibility(View.GONE);
        } else if (deal.brand_name != null) {
            brandNameView.setText(deal.brand_name);
            brandNameView.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
        }

        if (deal.brand_viewimg != null) {
            viewImage.setUrl(deal.brand_viewimg);
        }

        if (deal.brand_phrase != null) {
            titleView.setText(deal.brand_phrase);
        }

        priceView.setText(deal.getPriceDisplay());
    }


    AsyncImageView getViewImage() {
        return viewImage != null ? viewImage : null;
    }

    AsyncImageView getLogoImage() {
        return logoImage != null ? logoImage : null;
    }
}
