/*
 * Holds a navigation child entry's type and title, which Jackson reads from JSON and which Android
 * can carry between components as a Parcelable.
 */
package com.veltevik.wishlist.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NavigationInfoChild(@JsonProperty("type") var type: String? = null, @JsonProperty("viewTitle") var viewTitle: String? = null) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them, so swapping either side
     * would exchange type and viewTitle.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(viewTitle)
    }

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup can find it.
     */
    companion object CREATOR : Parcelable.Creator<NavigationInfoChild> {
        override fun createFromParcel(parcel: Parcel): NavigationInfoChild {
            return NavigationInfoChild(parcel)
        }

        /**
         * Every slot starts null for the caller to fill.
         */
        override fun newArray(size: Int): Array<NavigationInfoChild?> {
            return arrayOfNulls(size)
        }
    }
}
