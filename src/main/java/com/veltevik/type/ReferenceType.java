package com.veltevik.type;

/**
 * Where a move into a deal starts from (the reference), and the collection type that the deal's ref
 * message names for it.
 */
public final class ReferenceType {
    public static final String PHOTO_REVIEW = "photoreview";

    private ReferenceType() {
    }

    /** The collection type of a reference; "" for a reference that names none. */
    public static String getCollectionTypeByRef(String ref) {
        return PHOTO_REVIEW.equals(ref) ? PHOTO_REVIEW : "";
    }
}
