/*
 * Holds nine fee, number and flag fields that Jackson fills from JSON and that Android passes
 * between components as a Parcelable. The secondary constructor and writeToParcel must handle the
 * fields in the same order and with the same types, and CREATOR rebuilds each instance through
 * that constructor.
 */
package com.veltevik.subscription.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class SubsPayUnit(
    @JsonProperty("discFee") var discFee: Long = 0L,
    @JsonProperty("mainFlag") var mainFlag: String? = null,
    @JsonProperty("pridFee") var pridFee: Long = 0L,
    @JsonProperty("subsBnftFee") var subsBnftFee: Long = 0L,
    @JsonProperty("subsNo") var subsNo: Long = 0L,
    @JsonProperty("subsPayUnitNo") var subsPayUnitNo: Long = 0L,
    @JsonProperty("subsPrid") var subsPrid: Int = 0,
    @JsonProperty("vwYn") var vwYn: String? = null,
    @JsonProperty("wlcmBnftFee") var wlcmBnftFee: Long = 0L
) : Parcelable {
    /**
     * Starts from all defaults through this(), then overwrites each field in the order
     * writeToParcel wrote it; reordering either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        discFee = parcel.readLong()
        mainFlag = parcel.readString()
        pridFee = parcel.readLong()
        subsBnftFee = parcel.readLong()
        subsNo = parcel.readLong()
        subsPayUnitNo = parcel.readLong()
        subsPrid = parcel.readInt()
        vwYn = parcel.readString()
        wlcmBnftFee = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(discFee)
        parcel.writeString(mainFlag)
        parcel.writeLong(pridFee)
        parcel.writeLong(subsBnftFee)
        parcel.writeLong(subsNo)
        parcel.writeLong(subsPayUnitNo)
        parcel.writeInt(subsPrid)
        parcel.writeString(vwYn)
        parcel.writeLong(wlcmBnftFee)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubsPayUnit> {
        override fun createFromParcel(parcel: Parcel): SubsPayUnit {
            return SubsPayUnit(parcel)
        }

        override fun newArray(size: Int): Array<SubsPayUnit?> {
            return arrayOfNulls(size)
        }
    }
}
