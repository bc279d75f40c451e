package com.veltevik.util;

import com.veltevik.data.mart.AddCartMultiResponse;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.type.AddCartResponse;

/**
 * Whether a cart answer means the options went in: an OK answer that counts at least one item,
 * the same test the buy screens make before they go on.
 */
public class Validator {

    /** How many of the deals of a multi-deal cart answer went in: all, some, or none. */
    public enum Result {
        SUCCESS, FAIL, ALL_FAIL
    }

    /** ALL_FAIL for no answer or no deal that went in, FAIL when some did not, else SUCCESS. */
    public static Result validateAll(AddCartMultiResponse response) {
        if (response == null || response.getDeals() == null || response.getDeals().isEmpty()) {
            return Result.ALL_FAIL;
        }
        int failed = 0;
        for (AddCartMultiResponse.CartResponse deal : response.getDeals()) {
            if (!deal.isSuccess()) {
                failed++;
            }
        }
        return failed == 0 ? Result.SUCCESS : failed < response.getDeals().size() ? Result.FAIL : Result.ALL_FAIL;
    }

    public static boolean validate(AddCartResult result) {
        return result != null && result.getHttpCode() == 200
                && result.getResultData() != null && result.getResultData().getCount() > 0;
    }

    /** The older cart answer: it counts at least one item. */
    public static boolean validate(AddCartResponse response) {
        return response != null && response.getCount() > 0;
    }

    /** Every deal of a multi-deal cart answer went in. */
    public static boolean validate(AddCartMultiResponse response) {
        return validateAll(response) == Result.SUCCESS;
    }
}
