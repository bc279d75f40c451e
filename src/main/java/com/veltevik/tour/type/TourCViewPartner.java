package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The seller of a tour deal, as the deal screen lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewPartner {
    public String ecAccountNm;
    public String repNm;
    public String bizNo;
    public String commSalesBizReportNo;
    public String address;
    public String tell;
    public String email;
}
