package com.veltevik.tour.type;

import java.util.ArrayList;

/**
 * One room of an overseas stay search: its number, its adults and the ages of its children.
 */
public class TourOverSeaStayOption {
    public int room_no;
    public int adult_count;
    public ArrayList<TourChildAgeData> child_age_list = new ArrayList<>();
}
