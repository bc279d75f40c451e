package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How many rooms of each kind a room option has; a kind shows only when it has one or more.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionInfoDetails {
    public int room;
    public int ondolroom;
    public int bedroom;
    public String meal;
    public String checkin;
    public int livingroom;
    public int bathroom;
    public int kitchen;

    public boolean isVisible() {
        return isRoomVisible() || isOndolVisible() || isBedVisible() || isLivingVisible() || isBathVisible() || isKitchenVisible();
    }

    public boolean isRoomVisible() {
        return room > 0;
    }

    public boolean isOndolVisible() {
        return ondolroom > 0;
    }

    public boolean isBedVisible() {
        return bedroom > 0;
    }

    public boolean isLivingVisible() {
        return livingroom > 0;
    }

    public boolean isBathVisible() {
        return bathroom > 0;
    }

    public boolean isKitchenVisible() {
        return kitchen > 0;
    }
}
