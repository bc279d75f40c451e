package com.veltevik.common.type;

/**
 * The gender tab of the fashion lists. Its ordinal is what preferences and banners store.
 */
public enum Gender {
    MALE("male"),
    FEMALE("female");

    private final String gender;

    Gender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }
}
