package com.veltevik.util;

import android.content.Context;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.common.data.CartBodyData;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.tmoncommon.types.HttpCommonHeader;
import com.veltevik.type.GiftResult;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.type.WishListResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The cart as the screens see it: the item count read from the server (CartCount), the callback
 * that redraws a cart button once it is known, and putting deal options into the cart (AddCart).
 */
public class CartManager {

    /** The cart's item count from the last CartCount answer; -1 until one answers. */
    public static int cartCount = -1;

    /** A manager for a navigation bar's cart button; the bar's context is not kept. */
    public CartManager(Context context) {
    }

    /** Asks the server for the signed-in user's cart count; the callback redraws the button once it answers. */
    public void setCartCount(CartViewCallback callback) {
        new CartCount(null, callback).send();
    }

    /** The count from the last CartCount answer; -1 until one answers. */
    public int getCartCount() {
        return cartCount;
    }

    /** A cart button that redraws its count once CartCount answers. */
    public interface CartViewCallback {
        default void resetCountView() {
            setCartCountView();
        }

        default void setCartCountView() {
        }
    }

    /** Reads the count of the cart of this key; a missing key asks for the signed-in user's cart. */
    public static class CartCount extends PostApi<AddCartResult> {

        public CartCount(String cartKey, final CartViewCallback callback) {
            super(ApiType.PHP);
            if (!TextUtils.isEmpty(cartKey)) {
                addParams("cart_key", cartKey);
            }
            setOnResponseListener(new OnResponseListener<AddCartResult>() {
                @Override
                public void onResponse(AddCartResult response) {
                    cartCount = response != null && response.getResultData() != null ? response.getResultData().getCount() : 0;
                    Tmon.CART_COUNT.set(cartCount);
                    if (callback != null) {
                        callback.resetCountView();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The count is unknown, so the button shows as it did before the request.
                    if (callback != null) {
                        callback.resetCountView();
                    }
                }
            });
        }

        @Override
        public String getApiScope() {
            return "mcart/count";
        }

        @Override
        public AddCartResult getResponse(String response, ObjectMapper mapper) throws IOException {
            return mapper.readValue(response, AddCartResult.class);
        }
    }

    /** What the cart calls share: the cart key, where the user came from, and the listener. */
    public abstract static class CartApi<T> extends PostApi<T> {
        CartApi() {
            super(ApiType.PHP);
        }

        /** Sends the cart key along, when there is one. */
        void addCartKey(String cartKey) {
            if (!TextUtils.isEmpty(cartKey)) {
                addParams("cart_key", cartKey);
            }
        }

        /** Sends where the user came from along with the request. */
        public void setReferrerInfo(ReferrerInfo referrerInfo) {
            Map<String, Object> params = new HashMap<>();
            referrerInfo.setReferrerInfoObj(params);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                addParams(param.getKey(), param.getValue());
            }
        }

        public void setResponseListener(OnResponseListener<T> listener) {
            setOnResponseListener(listener);
        }
    }

    /** Puts options of a deal into the user's cart: option deal numbers and counts, comma separated. */
    public static class AddCart extends CartApi<AddCartResult> {
        /** Several items at once (a CartBodyData) go to the multi-add. */
        private boolean multi;

        public AddCart(long mainDealNo, long dealNo, int count) {
            this(mainDealNo, String.valueOf(dealNo), String.valueOf(count));
        }

        public AddCart(long mainDealNo, String optionDealSrls, String optionDealCounts) {
            addParams("deal_id", mainDealNo);
            addParams("option_ids", optionDealSrls);
            addParams("counts", optionDealCounts);
            addCartKey(Preferences.getCartKey());
        }

        /** Puts the body's items, each "main|option|count,", into the cart of the body's key. */
        public AddCart(CartBodyData body) {
            multi = true;
            addParams("deal_infos", body.getDealInfos());
            addCartKey(body.getCartKey());
        }

        @Override
        public String getApiScope() {
            return multi ? "mcart/addMulti" : "mcart/add";
        }

        @Override
        public AddCartResult getResponse(String response, ObjectMapper mapper) throws IOException {
            return mapper.readValue(response, AddCartResult.class);
        }
    }

    /** Asks whether the signed-in user has the deal in the wish list (the answer's wishFlag). */
    public static class DealWishCheck extends PostApi<WishListResult> {

        public DealWishCheck(long dealNo) {
            super(ApiType.PHP);
            addParams("deal_id", dealNo);
        }

        public void setResponseListener(OnResponseListener<WishListResult> listener) {
            setOnResponseListener(listener);
        }

        @Override
        public String getApiScope() {
            return "mwish/check";
        }

        @Override
        public WishListResult getResponse(String response, ObjectMapper mapper) throws IOException {
            return mapper.readValue(response, WishListResult.class);
        }
    }

    /** Makes the items of a multi-item cart request. */
    public static class Creator {
        public static CartBodyData.BasketItem makeBasketItem(long mainDealNo, long dealNo, int quantity) {
            return new CartBodyData.BasketItem(mainDealNo, dealNo, quantity);
        }
    }

    /** True when every item went through, so the purchase goes on without asking. */
    public static boolean validate(AddCartResult result) {
        return result != null && result.getResultData() != null && result.getResultData().isBuySuccess();
    }

    /** Puts the body's items into a cart to buy them at once; the answer's key opens the payment. */
    public static class BuyNow extends CartApi<AddCartResult> {

        /** The failure of a buy-now answer that came back with an error code. */
        public static class Error extends VolleyError {
            public Error(String message) {
                super(message);
            }

            public static Error throwError(HttpCommonHeader result) {
                return new Error(result == null ? null : result.getExceptionMessage());
            }
        }

        public BuyNow(CartBodyData body) {
            addParams("deal_infos", body.getDealInfos());
            addCartKey(TextUtils.isEmpty(body.getCartKey()) ? Preferences.getCartKey() : body.getCartKey());
        }

        /** Options of one deal to buy at once: option deal numbers and counts, comma separated, in the same order. */
        public BuyNow(long mainDealNo, String optionDealSrls, String optionDealCounts) {
            addParams("deal_infos", dealInfos(mainDealNo, optionDealSrls, optionDealCounts));
            addCartKey(Preferences.getCartKey());
        }

        @Override
        public String getApiScope() {
            return "mcart/addMultiToBuy";
        }

        @Override
        public AddCartResult getResponse(String response, ObjectMapper mapper) throws IOException {
            return mapper.readValue(response, AddCartResult.class);
        }
    }

    /** "main|option|count," for each option deal of the comma separated lists, in their order. */
    static String dealInfos(long mainDealNo, String optionDealSrls, String optionDealCounts) {
        String[] options = optionDealSrls.split(",");
        String[] counts = optionDealCounts.split(",");
        StringBuilder infos = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            infos.append(mainDealNo).append('|').append(options[i].trim()).append('|').append(counts[i].trim()).append(',');
        }
        return infos.toString();
    }

    /** Puts options of one deal into a cart to buy them as a gift; the answer's key and url open the payment. */
    public static class BuyGift extends CartApi<GiftResult> {

        public BuyGift(long mainDealNo, String optionDealSrls, String optionDealCounts) {
            addParams("deal_infos", dealInfos(mainDealNo, optionDealSrls, optionDealCounts));
            addCartKey(Preferences.getCartKey());
        }

        @Override
        public String getApiScope() {
            return "mcart/addMultiToGift";
        }

        @Override
        public GiftResult getResponse(String response, ObjectMapper mapper) throws IOException {
            return mapper.readValue(response, GiftResult.class);
        }
    }
}
