/*
 * Lets callers get the CViewDeal a host holds without knowing the host's type.
 */
package com.veltevik.tour.listener;

import com.veltevik.tour.type.CViewDeal;

public interface TourDealListener {
    CViewDeal getDeal();
}
