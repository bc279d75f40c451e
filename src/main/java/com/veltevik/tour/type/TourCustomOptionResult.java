package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The answer of the C-View option calls (option numbers, option prices, rent-car option): the main
 * deal the chosen options belong to, the option deal numbers picked, and, for the price calls, the
 * options with their prices. A refused pick comes back with success false and a message to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionResult {
    public boolean success = true;
    public String message;
    /** The main deal serial; empty when nothing could be picked. */
    public String mainDealSrl;
    /** The option deal serials picked, one per chosen option. */
    public ArrayList<String> optionIds;
    /** The single option deal serial of a rent-car pick. */
    public String optionId;
    /** The stay options with their prices (pension). */
    public ArrayList<TourCustomOption> options;
    /** The activity or ryokan options with their prices. */
    public ArrayList<TourCViewOption> activityOptions;
}
