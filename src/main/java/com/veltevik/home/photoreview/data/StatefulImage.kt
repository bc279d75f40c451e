package com.veltevik.home.photoreview.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The "image" object of a photo review category. No screen reads its URLs, so it carries none;
 * it only travels with the category through JSON and parcels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StatefulImage() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StatefulImage> {
        override fun createFromParcel(parcel: Parcel): StatefulImage = StatefulImage(parcel)

        override fun newArray(size: Int): Array<StatefulImage?> = arrayOfNulls(size)
    }
}
