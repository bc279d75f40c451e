/*
 * Deal item type for filter lists; it adds nothing to DealItem.
 */
package com.veltevik.home.best.data.model;

import com.veltevik.common.data.DealItem;

public class BestTabFilterDealData extends DealItem {

}
