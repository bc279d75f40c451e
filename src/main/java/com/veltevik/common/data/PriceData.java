package com.veltevik.common.data;

/**
 * The price of a deal or option as the newer screens receive it: the same fields and types as
 * data.PriceData, whose reader it is.
 */
public class PriceData extends com.veltevik.data.PriceData {
}
