/*
 * Maps the more-reviews response as nested Jackson classes. The outer class holds data, data holds
 * totalCount and the item list, and each item holds its review number and a list of image holders.
 * Every level ignores unknown keys, and any level absent from the JSON stays null or zero, so a
 * reader must check each level for null.
 */
package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The photo reviews of a deal that the "more reviews" sheet shows ("data"): how many there are and
 * the first of them, each with its review number and images.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewThumbnailMoreInfo {

    @JsonProperty("data")
    private ReviewThumbnailMoreInfoData data;

    public ReviewThumbnailMoreInfoData getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ReviewThumbnailMoreInfoData {

        @JsonProperty("totalCount")
        private int totalCount;

        @JsonProperty("items")
        private List<ReviewThumbnailInfo> items;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ReviewThumbnailInfo> getItems() {
            return items;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ReviewThumbnailInfo {

            @JsonProperty("reviewNo")
            private long reviewNo;

            @JsonProperty("imageInfo")
            private List<ReviewImage> imageInfo;

            public long getReviewNo() {
                return reviewNo;
            }

            public List<ReviewImage> getImageInfo() {
                return imageInfo;
            }
        }

        /**
         * Wraps each image URL in an object because the JSON nests it under an image key rather
         * than listing plain strings.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ReviewImage {

            @JsonProperty("image")
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
