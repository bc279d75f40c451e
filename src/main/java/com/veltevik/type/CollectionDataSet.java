package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The data of a collection (today's picks story): its story pictures.
 */
public class CollectionDataSet {
    /** One picture of a collection's story. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StoryImage {
        @JsonProperty("imageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
