package com.veltevik.tour.type;

/**
 * A child of a room search: its label ("child 1") and the position of its age in the age list.
 */
public class TourChildAgeData {
    public String title;
    public int age;
}
