package com.veltevik.util;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.type.ReferrerInfo;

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

    /** Puts options of a deal into the user's cart: option deal numbers and counts, comma separated. */
    public static class AddCart extends PostApi<AddCartResult> {

        public AddCart(long mainDealNo, long dealNo, int count) {
            this(mainDealNo, String.valueOf(dealNo), String.valueOf(count));
        }

        public AddCart(long mainDealNo, String optionDealSrls, String optionDealCounts) {
            super(ApiType.PHP);
            addParams("deal_id", mainDealNo);
            addParams("option_ids", optionDealSrls);
            addParams("counts", optionDealCounts);
            String cartKey = Preferences.getCartKey();
            if (!TextUtils.isEmpty(cartKey)) {
                addParams("cart_key", cartKey);
            }
        }

        public void setResponseListener(OnResponseListener<AddCartResult> listener) {
            setOnResponseListener(listener);
        }

        /** Sends where the user came from along with the request. */
        public void setReferrerInfo(ReferrerInfo referrerInfo) {
            Map<String, Object> params = new HashMap<>();
            referrerInfo.setReferrerInfoObj(params);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                addParams(param.getKey(), param.getValue());
            }
        }

        @Override
        public String getApiScope() {
            return "mcart/add";
        }

        @Override
        public AddCartResult getResponse(String response, ObjectMapper mapper) throws IOException {
            return mapper.readValue(response, AddCartResult.class);
        }
    }
}
