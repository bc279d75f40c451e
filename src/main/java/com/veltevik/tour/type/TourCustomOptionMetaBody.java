package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The body of a meta-hotel room's option id request: the property, the supplier, the stay, the
 * rooms (as TourDealUtil.convertOccupancy writes them), the supplier's room option, its title and
 * price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionMetaBody {
    public String propertyId;
    public String vendorId;
    public String checkin;
    public String checkout;
    public String occupancy;
    public String option;
    public String title;
    public long price;
}
