/*
 * Describes a file resource that Jackson reads from JSON, ignoring unknown keys, and that can also
 * travel through Android Parcels. The parcel constructor and writeToParcel must handle the fields
 * in one fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.veltevik.live.data.model.api

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResourceInfo(
    @JsonProperty("orgFileName") var orgFileName: String? = null,
    @JsonProperty("fileName") var fileName: String? = null,
    @JsonProperty("fileSize") var fileSize: Int? = 0,
    @JsonProperty("width") var width: Int? = 0,
    @JsonProperty("height") var height: Int? = 0,
    @JsonProperty("filePath") var filePath: String? = null,
    @JsonProperty("resourceType") var resourceType: String? = null,
    @JsonProperty("fileUrl") var fileUrl: String? = null
) : Serializable, Parcelable {
    private val version = 1L

    /**
     * Reads strings and ints in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        orgFileName = parcel.readString()
        fileName = parcel.readString()
        fileSize = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        filePath = parcel.readString()
        resourceType = parcel.readString()
        fileUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgFileName)
        parcel.writeString(fileName)
        // Null ints are written as 0, so a null fileSize, width or height comes back as 0 after a
        // round trip.
        parcel.writeInt(fileSize ?: 0)
        parcel.writeInt(width ?: 0)
        parcel.writeInt(height ?: 0)
        parcel.writeString(filePath)
        parcel.writeString(resourceType)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to unparcel instances.
     */
    companion object CREATOR : Parcelable.Creator<ResourceInfo> {
        override fun createFromParcel(parcel: Parcel): ResourceInfo {
            return ResourceInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResourceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
