/*
 * Parses a list of planning entries from the "data" key, skipping unknown keys. Each Plan is a
 * plain public-field holder for its dates, deals, identifiers, name, image, background color,
 * priority and category. Jackson fills these fields by their own names.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartEventData {

    @JsonProperty("data")
    public List<Plan> planningList;

    public static class Plan {

        public Date endDate;

        public List<DealItem> dealList;

        public String planningSeqNo;

        public String planningId;

        public String planningName;

        public String imageUrl;

        public int priority;

        public Date startDate;

        /**
         * Excluded from JSON, so it stays 0 after parsing.
         */
        @JsonIgnore
        public int position;

        public long categoryNo;

        public String separatorNo;

        public String imageBackgroundColor;
    }
}
