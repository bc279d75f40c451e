package com.veltevik.tour.type;

/**
 * A deal's marker on the stay map: its place, the price it shows, its index in the list and
 * whether it is the chosen one.
 */
public class TourMapMarkerItem {
    public final double lat;
    public final double lng;
    public final String price;
    public final boolean isSelected;
    public int index;

    public TourMapMarkerItem(double lat, double lng, String price, boolean isSelected) {
        this.lat = lat;
        this.lng = lng;
        this.price = price;
        this.isSelected = isSelected;
    }
}
