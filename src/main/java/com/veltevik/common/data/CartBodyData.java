package com.veltevik.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a multi-item cart request sends: the cart's key and the items (main deal, option deal,
 * quantity), built with Builder.
 */
public class CartBodyData {

    /** One item of the request: an option deal of a main deal, and how many. */
    public static class BasketItem {
        public final long mainDealNo;
        public final long dealNo;
        public final int quantity;

        public BasketItem(long mainDealNo, long dealNo, int quantity) {
            this.mainDealNo = mainDealNo;
            this.dealNo = dealNo;
            this.quantity = quantity;
        }
    }

    private final String cartKey;
    private final List<BasketItem> basketItems;

    private CartBodyData(Builder builder) {
        cartKey = builder.cartKey;
        basketItems = Collections.unmodifiableList(new ArrayList<>(builder.basketItems));
    }

    public String getCartKey() {
        return cartKey;
    }

    public List<BasketItem> getBasketItems() {
        return basketItems;
    }

    /** The items as the mobile cart API takes them, "main|option|count," each: "100|2|1,200|5|3,". */
    public String getDealInfos() {
        StringBuilder infos = new StringBuilder();
        for (BasketItem item : basketItems) {
            infos.append(item.mainDealNo).append('|').append(item.dealNo).append('|').append(item.quantity).append(',');
        }
        return infos.toString();
    }

    public static class Builder {
        private String cartKey;
        private final List<BasketItem> basketItems = new ArrayList<>();

        public Builder setCartKey(String cartKey) {
            this.cartKey = cartKey;
            return this;
        }

        public Builder addBasketItem(BasketItem item) {
            basketItems.add(item);
            return this;
        }

        public CartBodyData build() {
            return new CartBodyData(this);
        }
    }
}
