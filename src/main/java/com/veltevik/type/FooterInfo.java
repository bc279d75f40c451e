/*
 * Deserialized footer details: plain text fields and nested Url links, each read through a getter
 * that returns the field as stored. A missing JSON key leaves its field null and unknown keys are
 * ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FooterInfo {

    /**
     * Text fields are copied from JSON as they come; each getter below may return null.
     */
    public String company_name;
    public String ceo_name;
    public String address;
    public String customer_center;
    public String partner_center;
    public String permit_number;
    public String communication_number;
    public String hosting_service_provider;
    public String email;
    public String indemnity_notice;
    public String statutory_warning;
    public String statutory_link;
    /**
     * Link fields are nested objects mapped to Url rather than plain strings.
     */
    public Url license_info;
    public Url user_agreements;
    public Url youth_policy;
    public Url privacy_policy;
    public Url gnb_ad_info;
    public Url withus_daily;

    /**
     * Explicit no-argument constructor, which Jackson uses to create the object before filling
     * fields.
     */
    public FooterInfo() {

    }

    public String getCompanyText(){
        return company_name;
    }

    public String getCEOText(){
        return ceo_name;
    }

    public String getAddressText(){
        // Passing address through "%s" returns the same text, except that a null address becomes
        // the four-letter string "null" instead of null.
        return String.format("%s", address);
    }

    public String getCustomerCenterText(){
        return customer_center;
    }

    public String getPermitNumberText(){
        return permit_number;
    }

    public String getCommunicationNumberText(){
        return communication_number;
    }

    public String getPartnerCenterText(){
        return partner_center;
    }

    public String getHostingServiceProvider(){
        return hosting_service_provider;
    }

    public String getEmail(){
        return email;
    }

    public String getIndemnityNotice(){
        return indemnity_notice;
    }

    public String getStatutoryWarning(){
        return statutory_warning;
    }

    public String getStatutoryLink(){
        return statutory_link;
    }

    /**
     * The Url getters return the nested objects themselves, which are null when the JSON omits
     * them.
     */
    public Url getLicenseInfo(){
        return license_info;
    }

    public Url getUserAgreements(){
        return user_agreements;
    }

    public Url getYouthPolicy(){
        return youth_policy;
    }

    public Url getPrivacyPolicy(){
        return privacy_policy;
    }

    public Url getGnbAdInfo(){
        return gnb_ad_info;
    }

    public Url getWithUsDaily(){
        return withus_daily;
    }

    @Override
    public String toString() {
        // Quotes each text field in single quotes and appends the first four Url fields through
        // their own toString.
        return "FooterInfo{" +
                "company_name='" + company_name + '\'' +
                ", ceo_name='" + ceo_name + '\'' +
                ", address='" + address + '\'' +
                ", customer_center='" + customer_center + '\'' +
                ", partner_center='" + partner_center + '\'' +
                ", permit_number='" + permit_number + '\'' +
                ", communication_number='" + communication_number + '\'' +
                ", hosting_service_provider='" + hosting_service_provider + '\'' +
                ", email='" + email + '\'' +
                ", indemnity_notice='" + indemnity_notice + '\'' +
                ", statutory_warning='" + statutory_warning + '\'' +
                ", statutory_link='" + statutory_link + '\'' +
                ", license_info=" + license_info +
                ", user_agreements=" + user_agreements +
                ", youth_policy=" + youth_policy +
                ", privacy_policy=" + privacy_policy +
                '}';
    }
}
