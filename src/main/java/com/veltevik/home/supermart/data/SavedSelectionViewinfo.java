/*
 * Mutable record for one selection row, filled by one of two constructors that each set a
 * different group of fields.
 */
package com.veltevik.home.supermart.data;

import com.veltevik.type.DealLaunchType;

// ListView에서 사용되는 class
public class SavedSelectionViewinfo {

    /**
     * Cart-style form: sets the count and both prices, leaving dealLaunchType null and the three
     * flags false.
     */
    public SavedSelectionViewinfo(long mainDealNo, long dealNo, OptionViewType viewType, int dealCountInCart, long price, long singlePrice) {
        this.mainDealNo = mainDealNo;
        this.dealNo = dealNo;
        this.viewType = viewType;
        this.dealCountInCart = dealCountInCart;
        this.price = price;
        this.singlePrice = singlePrice;
    }

    /**
     * Scheme-style form: sets the launch type and the three flags, leaving dealCountInCart, price
     * and singlePrice at 0.
     */
    public SavedSelectionViewinfo(long mainDealNo, long dealNo, OptionViewType viewType, DealLaunchType dealLaunchType, boolean paymentLimited, boolean isSelected, boolean isOptionProgressLoading){
        this.mainDealNo = mainDealNo;
        this.dealNo = dealNo;
        this.viewType = viewType;
        this.dealLaunchType = dealLaunchType;

        this.paymentLimited = paymentLimited;
        this.isSelected = isSelected;
        this.isOptionProgressLoading = isOptionProgressLoading;
    }

    public long mainDealNo;
    public long dealNo;
    public OptionViewType viewType;
    public int dealCountInCart;
    public long price;
    public long singlePrice;

    // scheme에서 필요한 param
    public DealLaunchType dealLaunchType;
    public boolean paymentLimited;
    public boolean isSelected;
    public boolean isOptionProgressLoading;

}
