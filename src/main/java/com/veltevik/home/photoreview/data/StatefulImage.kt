package com.veltevik.home.photoreview.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The "image" object of a category: the image shown while it is not checked and the one shown
 * while it is checked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StatefulImage() : Parcelable {
    var nonClickImage: String? = null
    var clickImage: String? = null

    constructor(parcel: Parcel) : this() {
        nonClickImage = parcel.readString()
        clickImage = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nonClickImage)
        parcel.writeString(clickImage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StatefulImage> {
        override fun createFromParcel(parcel: Parcel): StatefulImage = StatefulImage(parcel)

        override fun newArray(size: Int): Array<StatefulImage?> = arrayOfNulls(size)
    }
}
