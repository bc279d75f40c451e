package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user's adult certification: when it was made and whether it has expired (a certification
 * holds for a year).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdultCertDate {
    @JsonProperty("cert_date") private String certDate;
    @JsonProperty("is_expired") private boolean expired;

    public String getCertDate() {
        return certDate;
    }

    public boolean isExpired() {
        return expired;
    }
}
