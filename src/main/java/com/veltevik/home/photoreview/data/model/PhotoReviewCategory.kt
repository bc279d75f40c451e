/*
 * Describes a photo review filter category as read from JSON by Jackson and passed between Android
 * components as a Parcelable, with nested subcategories of the same type. Identity for equals and
 * hashCode comes from filterType and catNo only; isCheck, isDummy and itemWidth have no JSON
 * mapping and travel only through the parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, since values are read back by position.
 */
package com.veltevik.home.photoreview.data.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.photoreview.data.StatefulImage

@JsonIgnoreProperties(ignoreUnknown = true)
class PhotoReviewCategory : Parcelable {
    @JsonProperty("filterType")
    lateinit var filterType: String

    @JsonProperty("no")
    var catNo: Long = 0

    @JsonProperty("name")
    lateinit var name: String

    @JsonProperty("image")
    var mImageUrls = StatefulImage()

    var isCheck = false

    @JsonProperty("categories")
    var subCategories: List<PhotoReviewCategory> = listOf()

    var isDummy = false

    var itemWidth = 0

    override fun equals(other: Any?): Boolean {
        val cat = other as? PhotoReviewCategory ?: return false

        // Both filterType values must be set; an instance without one is never equal to anything,
        // not even itself.
        return ::filterType.isInitialized && cat::filterType.isInitialized && filterType == cat.filterType && catNo == cat.catNo
    }

    override fun hashCode(): Int {
        // Example: filterType unset and catNo 5 gives 5, the Long hash; otherwise 31 × filterType
        // hash + catNo hash, consistent with equals.
        return if (::filterType.isInitialized) 31 * filterType.hashCode() + catNo.hashCode() else catNo.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // filterType is written without a check, so it must be set before parcelling; name is
            // written as null when unset.
            writeString(filterType)
            writeLong(catNo)
            writeString(if (this@PhotoReviewCategory::name.isInitialized) name else null)
            writeParcelable(mImageUrls, flags)
            writeByte(if (isCheck) 1 else 0)
            writeByte(if (isDummy) 1 else 0)
            writeInt(itemWidth)
            // Subcategories are written recursively through this class's own writeToParcel.
            writeTypedList(subCategories)
        }
    }

    constructor(parcel: Parcel) {
        parcel.run {
            // Null strings come back as empty, so filterType and name are always initialized after
            // unparcelling.
            this@PhotoReviewCategory.filterType = readString().orEmpty()
            this@PhotoReviewCategory.catNo = readLong()
            this@PhotoReviewCategory.name  = readString().orEmpty()
            // A null image or list keeps the field's default instead of storing null.
            this@PhotoReviewCategory.mImageUrls  = readParcelable(StatefulImage::class.java.classLoader) ?: mImageUrls
            this@PhotoReviewCategory.isCheck = readByte().toInt() != 0
            this@PhotoReviewCategory.isDummy = readByte().toInt() != 0
            this@PhotoReviewCategory.itemWidth = readInt()
            this@PhotoReviewCategory.subCategories = createTypedArrayList(CREATOR) ?: subCategories
        }
    }

    companion object CREATOR : Parcelable.Creator<PhotoReviewCategory> {
        override fun createFromParcel(parcel: Parcel): PhotoReviewCategory {
            return PhotoReviewCategory(parcel)
        }

        override fun newArray(size: Int): Array<PhotoReviewCategory?> {
            return arrayOfNulls(size)
        }
    }
}
