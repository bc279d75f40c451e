package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The body of an activity's option id request: the option and what was chosen for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomActivityOption {
    public String activityP_OptionSrl;
    public TourCustomOptionBody activityBody;
}
