/*
 * Shortcut entry read from JSON with a title, type, image URL and int target.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Shortcut {
    public String title;
    public String type;
    public String imageUrl;
    public int target;

    /**
     * Overwrites the fields of an existing object, so references to the destination stay valid;
     * both arguments must be non-null.
     */
    public static void copyTo(Shortcut to, Shortcut from) {
        to.title = from.title;
        to.type = from.type;
        to.imageUrl = from.imageUrl;
        to.target = from.target;
    }

    @Override
    public String toString() {
        return "Shortcut{" +
                "title=" + title +
                ", type=" + type +
                ", imageUrl=" + imageUrl +
                ", target=" + target +
                '}';
    }
}
