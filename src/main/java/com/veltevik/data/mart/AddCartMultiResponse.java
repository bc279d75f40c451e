/*
 * Holds the reply to adding several deals to a cart in one request, mapped by Jackson from the
 * snake_case keys on each field. The outer object carries the cart key, a count and the user-cart
 * flag, and lists one CartResponse per deal with its own success, modified and error code values.
 * Both classes expose read-only getters, and toString joins them into a log string.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.type.TmonType;
import com.veltevik.util.ListUtils;

import java.util.List;

public class AddCartMultiResponse extends TmonType {

    @JsonProperty("cart_key")
    private String cartKey;
    @JsonProperty("count")
    private int count;
    @JsonProperty("is_user_cart")
    private boolean isUserCart;
    @JsonProperty("cart_deal")
    private List<CartResponse> deals;

    public int getCount() {
        return count;
    }

    public boolean isUserCart() {
        return isUserCart;
    }

    public String getCartKey() {
        return cartKey;
    }

    public List<CartResponse> getDeals() {
        return deals;
    }


    /**
     * Per-deal result, so one reply can hold entries that succeeded next to entries that failed
     * with an error code.
     */
    public static class CartResponse {
        @JsonProperty("deal_srl")
        private int dealNo;
        @JsonProperty("success")
        private boolean isSuccess;
        @JsonProperty("modified")
        private boolean isModified;
        @JsonProperty("error_code")
        private int errorCode;

        public int getDealNo() {
            return dealNo;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public boolean isModified() {
            return isModified;
        }

        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("DealNo: ")
                    .append(getDealNo())
                    .append(", ")
                    .append("Sussess: ")
                    .append(isSuccess())
                    .append(", ")
                    .append("Modified: ")
                    .append(isModified())
                    .append(", ")
                    .append("Error Code: ")
                    .append(getErrorCode())
                    ;
            return builder.toString();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Cart Key: ")
                .append(getCartKey())
                .append(", ")
                .append("Count: ")
                .append(getCount())
                .append(", ")
                .append("Is User Cart: ")
                .append(isUserCart())
                ;

        // A list that is present but empty prints "Deals is empty" with no brackets. Any other
        // list, null included, goes to the inner branch chosen by ListUtils.isEmpty, and either
        // inner branch is followed by the closing bracket.
        if (getDeals() != null && getDeals().isEmpty()) {
            builder.append("Deals is empty");
        } else {
            if (!ListUtils.isEmpty(getDeals())) {

                String comma = "\n[";
                for (CartResponse response : getDeals()) {
                    builder.append(comma)
                            .append("{")
                            .append(response.toString())
                            .append("}");
                    // The first deal gets "\n[" in front, which opens the bracket, and each later
                    // one gets ", ", so two deals print "\n[{a}, {b}]".
                    comma = ", ";
                }

            } else {
                builder.append("Deal is empty!");
            }
            builder.append("]");
        }

        return builder.toString();
    }
}
