package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.veltevik.databinding.ViewPriceTrackingBinding;
import com.veltevik.tmoncommon.util.StringFormatters;

/**
 * The cart bar's price line: the cart's total (main price) and the part still to add (sub price),
 * each with grouping separators.
 */
public class PriceTrackingView extends RelativeLayout {

    private final ViewPriceTrackingBinding binding;

    public PriceTrackingView(Context context) {
        this(context, null);
    }

    public PriceTrackingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPriceTrackingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMainPrice(long price) {
        binding.priceMain.setText(StringFormatters.numberComma(price));
    }

    public void setSubPrice(long price) {
        binding.priceSub.setText(StringFormatters.numberComma(price));
    }

    /** A new total after the cart changed. */
    public void changeMainPrice(long price) {
        setMainPrice(price);
    }

    public void changeSubPrice(long price) {
        setSubPrice(price);
    }
}
