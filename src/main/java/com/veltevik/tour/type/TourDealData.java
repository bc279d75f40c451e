package com.veltevik.tour.type;

/**
 * Marks a deal that a tour list can show.
 */
public interface TourDealData {
}
