package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A notice of a tour deal: a title and its text, the text on its own line when isNewline is set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomDutyNoti {
    public String title;
    public String desc;
    public boolean isNewline;

    public TourCustomDutyNoti() {
    }

    public TourCustomDutyNoti(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }
}
