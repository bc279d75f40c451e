/*
 * Models the splash-screen payload: the outer object holds a list wrapper, which holds image
 * entries with file name, URLs, order, description and start and end date strings. fromJson and
 * toJson turn the whole tree to and from a JSON string through the shared mapper returned by
 * getJsonMapper. Both catch any failure, report it through logException and return null instead.
 * getInfoList hides the wrapper level so callers reach the entries directly.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.Tmon;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Splash {
    @JsonProperty("splashList")
    private InfoList splashInfoList;

    public List<Info> getInfoList() {
        // Null when the splashList key is absent; otherwise the wrapper's list, which starts as an
        // empty list if the wrapper has no list key.
        return splashInfoList != null ? splashInfoList.getInfoList() : null;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InfoList {
        @JsonProperty("list")
        private List<Info> infoList = new ArrayList<>();

        public List<Info> getInfoList() {
            return infoList;
        }
    }

    public static class Info {
        @JsonProperty("img_file_name")
        private String imgFileName;
        @JsonProperty("md5_url")
        private String md5Url;
        /**
         * Dates stay raw strings; nothing in this class parses or compares them.
         */
        @JsonProperty("end_dt")
        private String endDate;
        @JsonProperty("img_url")
        private String imgUrl;
        @JsonProperty("splash_no")
        private int splashNo;
        @JsonProperty("splash_desc")
        private String splashDesc;
        @JsonProperty("splash_order")
        private int splashOrder;
        @JsonProperty("start_dt")
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public String getImgFileName() {
            return imgFileName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMd5Url() {
            return md5Url;
        }

        public String getSplashDesc() {
            return splashDesc;
        }

        public int getSplashNo() {
            return splashNo;
        }

        public int getSplashOrder() {
            return splashOrder;
        }

        public String getStartDate() {
            return startDate;
        }
    }

    public static Splash fromJson(String json) {
        Splash splash = null;
        try {
            // Any exception is caught and reported here, so callers must handle a null result.
            splash = Tmon.getJsonMapper().readValue(json, Splash.class);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
        return splash;
    }

    public String toJson() {
        String json = null;
        try {
            // Serializes through the same mapper; on failure the exception is reported and null is
            // returned.
            json = Tmon.getJsonMapper().writeValueAsString(this);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
        return json;
    }
}
