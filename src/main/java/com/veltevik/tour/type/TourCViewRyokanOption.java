package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The body of a ryokan's option id request: the option and what was chosen for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewRyokanOption {
    public String p_option_srl;
    public TourCViewRyokanOptionBody ryokanBody;
}
