/*
 * Models a JSON reply made of a status text, a numeric HTTP code and a Data payload of agreement
 * details, bound by Jackson with unknown top-level keys ignored. Each level's toString includes
 * the next, so printing the reply also prints its payload.
 */
package com.veltevik.type.geofence;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {

    /**
     * Success value for httpCode. This class only declares it, so any comparison happens in the
     * caller: httpCode 200 matches it and 404 does not.
     */
    public static final int HTTPCODE_SUCCESS = 200;

    @JsonProperty("httpStatus")
    public String httpStatus;

    @JsonProperty("httpCode")
    public int httpCode;

    /**
     * Null when the reply has no data key or holds null there, and toString then prints data=null.
     */
    @JsonProperty("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "httpStatus='" + httpStatus + '\'' +
                ", httpCode=" + httpCode +
                ", data=" + data +
                '}';
    }

    /**
     * Payload under the data key. Being static lets Jackson build it without an outer
     * BaseResponse. It carries no ignoreUnknown setting of its own, so unknown keys here follow
     * the mapper's own configuration.
     */
    public static class Data{

        @JsonProperty("actionDate")
        public String actionDate;

        /**
         * If the JSON omits expireDisagreeAfter it stays 0, and an omitted agree stays false, the
         * Java defaults for these primitive fields.
         */
        @JsonProperty("expireDisagreeAfter")
        public int expireDisagreeAfter;

        @JsonProperty("agree")
        public boolean agree;

        @JsonProperty("contract")
        public String contract;

        public String getActionDate() {
            return actionDate;
        }

        public String getContract() {
            return contract;
        }

        public int getExpireDisagreeAfter() {
            return expireDisagreeAfter;
        }

        public boolean isAgree() {
            return agree;
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
        }

        public void setAgree(boolean agree) {
            this.agree = agree;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public void setExpireDisagreeAfter(int expireDisagreeAfter) {
            this.expireDisagreeAfter = expireDisagreeAfter;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "actionDate='" + actionDate + '\'' +
                    ", expireDisagreeAfter=" + expireDisagreeAfter +
                    ", agree=" + agree +
                    ", contract='" + contract + '\'' +
                    '}';
        }
    }
}
