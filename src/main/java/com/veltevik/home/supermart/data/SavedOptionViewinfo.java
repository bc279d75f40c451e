/*
 * Mutable record of one option row's deal numbers, sub-view type, cart count, prices and title.
 */
package com.veltevik.home.supermart.data;

// SubView 에서 사용되는 class
public class SavedOptionViewinfo {

    public SavedOptionViewinfo(long mainDealNo, long dealNo, OptionSubViewType viewType, int dealCountInCart, long price, long singlePrice, String dealTitle) {
        this.mainDealNo = mainDealNo;
        this.dealNo = dealNo;
        this.viewType = viewType;
        this.dealCountInCart = dealCountInCart;
        this.price = price;
        this.singlePrice = singlePrice;
        this.dealTitle = dealTitle;

    }

    public long mainDealNo;
    public long dealNo;
    public OptionSubViewType viewType;
    public int dealCountInCart;
    public long price;
    public long singlePrice;
    /**
     * Not set by the constructor, so it starts false until a caller assigns it.
     */
    public boolean isSelected;

    public String dealTitle;
}
