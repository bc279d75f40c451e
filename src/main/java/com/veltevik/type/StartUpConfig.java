/*
 * Startup configuration parsed from JSON: data holds a TmonPaySupport with bankAccount and
 * creditCard flags, read through getData, getTmonPaySupport and isBankAccount. Each level is null
 * when its JSON key is missing, so callers must check each step.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StartUpConfig {

    @JsonProperty("data")
    public Data data;

    public static class Data {
        @JsonProperty("tmonPaySupport")
        public TmonPaySupport tmonPaySupport;

        public TmonPaySupport getTmonPaySupport() {
            return tmonPaySupport;
        }
    }

    public static class TmonPaySupport {
        @JsonProperty("bankAccount")
        public boolean bankAccount;
        @JsonProperty("creditCard")
        public boolean creditCard;

        /**
         * Returns the deserialized bankAccount flag, false when the key was absent.
         */
        public boolean isBankAccount() {
            return bankAccount;
        }

        public boolean isCreditCard() {
            return false;
        }
    }

    public Data getData() {
        return data;
    }
}
