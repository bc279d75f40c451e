package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A hotel's review summary: the score, the review count, scores by question, and the languages
 * and traveller types the reviews can be filtered by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomReviewScoreResult {
    public String title;
    public String average_score;
    public String count;
    public String logo_url;
    public String url;
    public ArrayList<TourCustomReviewQuestion> questions;
    public ArrayList<TourCustomLanguage> languages;
    public ArrayList<TourCustomReviewScoreByType> score_by_type;
    /** One question's score, as a review-score row shows it. */
    public String question;
    public String score;
}
