/*
 * Maps one review's headline, score, pros, cons and date as plain strings.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One guest review of a hotel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomReviewResult {
    public String headline;
    public String average_score;
    public String pros;
    public String cons;
    public String date;
    /**
     * Null when the answer has no author.
     */
    public Author author;

    /**
     * The nested class needs its own annotation, because Jackson reads it per class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Author {
        public String name;
        public String type;
    }
}
