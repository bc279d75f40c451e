package com.prinedex.msi2.location.geocoder;

/**
 * An address found by MsiLocationGeocoder: country, postal code, the address lines from the
 * locality down, phone, URL and position.
 */
public class MsiLocationAddress {
    public String etc;
    public String country;
    public String postalcode;
    public String addr1;
    public String addr2;
    public String addr3;
    public String addr4;
    public String phone;
    public String url;
    public double latitude;
    public double longitude;

    /** The address lines that are set, separated by spaces. */
    public String toAddrString() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[] { addr1, addr2, addr3, addr4 }) {
            if (part != null && !part.isEmpty()) {
                if (builder.length() > 0) builder.append(' ');
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
