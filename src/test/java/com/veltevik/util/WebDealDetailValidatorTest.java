/*
 * Only an all-digit last path segment counts as a deal number: "12345" is returned, while "12a45"
 * gives an empty string.
 */
package com.veltevik.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebDealDetailValidatorTest {
    @Test
    public void aMobileDealPageGivesItsNumericDealNumberOnly() {
        assertEquals("12345", WebDealDetailValidator.getDealNoFromUrlPath("https://mobile.tmon.co.kr/deals/12345"));
        assertEquals("", WebDealDetailValidator.getDealNoFromUrlPath("https://mobile.tmon.co.kr/deals/12a45"));
    }
}
