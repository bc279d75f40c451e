/*
 * Holds the four values of a cart addition, in the same order and with the same types as
 * PostSuperMartAddCartApi's constructor takes them.
 */
package com.veltevik.home.supermart.data;

public class AddCartApiInfo {
    public AddCartApiInfo(long mainDealNo, long dealNo, int dealCountInCart, long singlePrice) {
        this.mainDealNo = mainDealNo;
        this.dealNo = dealNo;
        this.dealCountInCart = dealCountInCart;
        this.singlePrice = singlePrice;
    }

    public long mainDealNo;
    public long dealNo;
    public int dealCountInCart;
    public long singlePrice;

}
