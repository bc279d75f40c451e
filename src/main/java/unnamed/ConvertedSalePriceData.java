package unnamed;

import com.veltevik.data.PriceData;

/**
 * A SALE price as the mart lists show it: every value of the wrapped price, but the final price is
 * its discount price (as home.supermart's PriceDataDelegate does for the newer price).
 */
public class ConvertedSalePriceData extends PriceData {
    private final PriceData delegate;

    public ConvertedSalePriceData(PriceData priceData) {
        this.delegate = priceData;
    }

    @Override
    public Type getType() {
        return delegate.getType();
    }

    @Override
    public String getSalePriceName() {
        return delegate.getSalePriceName();
    }

    @Override
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public String getOptionTitle() {
        return delegate.getOptionTitle();
    }

    @Override
    public String getPromotionMessage() {
        return delegate.getPromotionMessage();
    }

    @Override
    public int getDealNo() {
        return delegate.getDealNo();
    }

    @Override
    public int getPrice() {
        return delegate.getDiscountPrice();
    }

    @Override
    public int getOriginalPrice() {
        return delegate.getOriginalPrice();
    }

    @Override
    public int getDiscountPrice() {
        return delegate.getDiscountPrice();
    }

    @Override
    public String getOriginalPriceView() {
        return delegate.getOriginalPriceView();
    }
}
