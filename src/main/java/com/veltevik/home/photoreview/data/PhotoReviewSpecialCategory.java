package com.veltevik.home.photoreview.data;

/**
 * Photo review lists that are no category of the tree but a filter of their own, named by the
 * filterType the review screens land on.
 */
public enum PhotoReviewSpecialCategory {
    BEST_REVIEW("BEST");

    private final String name;

    PhotoReviewSpecialCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
