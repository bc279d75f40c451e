package com.veltevik.util;

import com.veltevik.data.mart.AddCartMultiResponse;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.type.AddCartResponse;

/**
 * Whether a cart answer means the options went in: an OK answer that counts at least one item,
 * the same test the buy screens make before they go on.
 */
public class Validator {

    /** What a cart answer for several deals says: all went in, some did, or none did. */
    public enum Result {
        SUCCESS, FAIL, ALL_FAIL
    }

    public static boolean validate(AddCartResult result) {
        return result != null && result.getHttpCode() == 200
                && result.getResultData() != null && result.getResultData().getCount() > 0;
    }

    /** The older cart answer: it counts at least one item. */
    public static boolean validate(AddCartResponse response) {
        return response != null && response.getCount() > 0;
    }

    /** Every deal of a several-deal cart answer went in. */
    public static boolean validate(AddCartMultiResponse response) {
        return validateAll(response) == Result.SUCCESS;
    }

    public static Result validateAll(AddCartMultiResponse response) {
        int succeeded = 0;
        int deals = response == null || response.getDeals() == null ? 0 : response.getDeals().size();
        for (int i = 0; i < deals; i++) {
            if (response.getDeals().get(i).isSuccess()) {
                succeeded++;
            }
        }
        return succeeded == 0 ? Result.ALL_FAIL : succeeded == deals ? Result.SUCCESS : Result.FAIL;
    }
}
