package com.veltevik.util;

import com.veltevik.tmoncommon.types.AddCartResult;

/**
 * Whether a cart answer means the options went in: an OK answer that counts at least one item,
 * the same test the buy screens make before they go on.
 */
public class Validator {

    public static boolean validate(AddCartResult result) {
        return result != null && result.getHttpCode() == 200
                && result.getResultData() != null && result.getResultData().getCount() > 0;
    }
}
