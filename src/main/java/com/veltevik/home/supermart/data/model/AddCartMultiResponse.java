/*
 * Maps a JSON cart reply into a cart key, a user-cart flag, a count and a list of per-deal
 * results. Each result is a nested CartResponse with its deal number, success and modified flags
 * and an error code. The only logic is in the two toString methods, which build a readable summary
 * line followed by the per-deal entries.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.tmoncommon.types.TmonType;
import com.veltevik.tmoncommon.util.ListUtils;

import java.util.List;

public class AddCartMultiResponse extends TmonType {

    @JsonProperty("cart_key")
    private String cartKey;

    @JsonProperty("is_user_cart")
    private boolean isUserCart;

    @JsonProperty("count")
    private int count;

    /**
     * Null when the reply has no cart_deal key, and toString handles a null list differently from
     * an empty one.
     */
    @JsonProperty("cart_deal")
    private List<CartResponse> deals;

    public String getCartKey() {
        return cartKey;
    }

    public int getCount() {
        return count;
    }

    public boolean isUserCart() {
        return isUserCart;
    }

    public List<CartResponse> getDeals() {
        return deals;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Cart Key: ").append(getCartKey()).append(", ");
        builder.append("Count: ").append(getCount()).append(", ");
        builder.append("Is User Cart: ").append(isUserCart());

        String prefix = "\n[";
        // An empty but non-null list appends a fixed note and no brackets at all, while a null
        // list falls through to the else branch.
        if (getDeals() != null && getDeals().isEmpty()) {
            builder.append("Deals is empty");
        } else {
            // Reached with a null list or a non-empty one; null appends the "Deal is empty!" note
            // followed by only a closing bracket, while two deals give "\n[{...}, {...}]".
            if (!ListUtils.isEmpty(getDeals())) {
                for (CartResponse response : getDeals()) {
                    builder.append(prefix).append("{").append(response.toString()).append("}");
                    // Only the first entry is preceded by the newline and opening bracket; every
                    // later one is preceded by a comma and space.
                    prefix = ", ";
                }
            } else {
                builder.append("Deal is empty!");
            }
            builder.append("]");
        }

        return builder.toString();
    }

    public static class CartResponse {

        @JsonProperty("deal_srl")
        private long dealNo;

        @JsonProperty("success")
        private boolean isSuccess;

        @JsonProperty("modified")
        private boolean isModified;

        @JsonProperty("error_code")
        private int errorCode;

        public long getDealNo() {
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
            return "DealNo: " + getDealNo() + ", Sussess: " + isSuccess() + ", Modified: " + isModified() + ", Error Code: " + getErrorCode();
        }
    }
}
