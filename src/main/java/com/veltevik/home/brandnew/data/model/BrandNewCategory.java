/*
 * A Jackson-mapped, Parcelable node of a category tree. The JSON fields build the tree through
 * categories, while subCategories, checked, index and width are view state kept out of JSON. The
 * lookups scan subCategories once initSubCategories has shared that list with categories, and they
 * fall back to categories before that. findSubCategory scans one level and can recurse,
 * findCategory also reaches grandchildren, and getParentCategory returns the first-depth holder of
 * a number. The constructor that reads a Parcel and writeToParcel use the same field order, so
 * view state also survives a round trip.
 */
package com.veltevik.home.brandnew.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.interfaces.ICategoryFilterable;
import com.veltevik.home.photoreview.data.StatefulImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the new-arrival, outlet new-deal, automated store and photo review filters. The API
 * answers with a root whose categories are the first depth; the screens rework that tree and then
 * call initSubCategories, which hands the categories to the filter views as subCategories.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandNewCategory implements ICategoryFilterable, Parcelable {
    @JsonProperty("filterType")
    private String filterType;
    @JsonProperty("no")
    private long no;
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("depth")
    private int depth;
    @JsonProperty("badge")
    private String badge;
    @JsonProperty("imageUrls")
    private StatefulImage imageUrls;
    @JsonProperty("oneDepthCategoryCount")
    private int oneDepthCategoryCount;
    /**
     * The children as mapped from JSON. They are searched whenever subCategories is null.
     */
    @JsonProperty("categories")
    private List<BrandNewCategory> categories;

    /**
     * Null until initSubCategories runs or the object is read from a Parcel. After
     * initSubCategories it is the same list object as categories, so a change made through one
     * shows in the other.
     */
    @JsonIgnore
    private List<BrandNewCategory> subCategories;
    /**
     * The selection flag the filter views toggle. getCheckedCategory reads it on the children.
     */
    @JsonIgnore
    private boolean checked;
    /**
     * index and width are set through ICategoryFilterable. They are carried through Parcels but
     * never through JSON.
     */
    @JsonIgnore
    private int index;
    @JsonIgnore
    private int width;

    public BrandNewCategory() {
    }

    /** Makes the categories the sub categories the filter views show. */
    public void initSubCategories() {
        // The list is shared, not copied. If categories is null, subCategories becomes null too.
        subCategories = categories;
    }

    /** The sub category numbered no, searched down the whole tree when deep, else one level. */
    public BrandNewCategory findSubCategory(long no, boolean deep) {
        // Prefers subCategories, so a freshly mapped tree that has not had initSubCategories
        // called can still be searched through categories.
        List<BrandNewCategory> list = subCategories != null ? subCategories : categories;
        if (list == null) {
            return null;
        }
        // Direct children are checked before any recursion. If two children have the same number,
        // the first in list order is returned.
        for (BrandNewCategory category : list) {
            if (category.no == no) {
                return category;
            }
        }
        if (deep) {
            // The search is depth-first: each child's whole subtree is scanned before the next
            // child. Example: root children A and C, where A's child B holds 7 and C also holds 7
            // directly. The first loop matches neither A nor C, A's subtree finds the 7 under B,
            // and so C's 7 is never reached. Each child searches its own subCategories if set,
            // else its categories.
            for (BrandNewCategory category : list) {
                BrandNewCategory found = category.findSubCategory(no, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The category numbered no among the sub categories and, one level down, theirs (or the whole tree when deep). */
    public BrandNewCategory findCategory(long no, boolean deep) {
        BrandNewCategory found = findSubCategory(no, deep);
        // With deep, findSubCategory has already searched every level, so its answer is final,
        // null included. Without deep it saw only the children, so the loop below tries the
        // grandchildren, two levels in all.
        if (found != null || deep) {
            return found;
        }
        List<BrandNewCategory> list = subCategories != null ? subCategories : categories;
        if (list != null) {
            for (BrandNewCategory category : list) {
                // Each child scans only its own list, one level down.
                found = category.findSubCategory(no, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first-depth category that holds the sub category numbered no. */
    public BrandNewCategory getParentCategory(long no) {
        List<BrandNewCategory> list = subCategories != null ? subCategories : categories;
        if (list == null) {
            return null;
        }
        // A node counts only when one of its own children has the number. A number that is itself
        // first-depth, or that sits below the grandchildren, gives null.
        for (BrandNewCategory category : list) {
            if (category.findSubCategory(no, false) != null) {
                return category;
            }
        }
        return null;
    }

    /** The checked one of the sub categories, or null. */
    @JsonIgnore
    public BrandNewCategory getCheckedCategory() {
        // Reads subCategories only, so it always returns null before initSubCategories. If several
        // children are checked, the first in list order wins.
        if (subCategories == null) {
            return null;
        }
        for (BrandNewCategory category : subCategories) {
            if (category.checked) {
                return category;
            }
        }
        return null;
    }

    public String getFilterType() {
        return filterType;
    }

    @Override
    public long getNo() {
        return no;
    }

    public void setNo(long no) {
        this.no = no;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public StatefulImage getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(StatefulImage imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getOneDepthCategoryCount() {
        return oneDepthCategoryCount;
    }

    public List<BrandNewCategory> getCategories() {
        return categories;
    }

    @Override
    public List<BrandNewCategory> getSubCategories() {
        return subCategories;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** The same flag as isChecked, under the name the Kotlin screens set it by. */
    @JsonIgnore
    public boolean getChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same position in both places.
     */
    protected BrandNewCategory(Parcel in) {
        filterType = in.readString();
        no = in.readLong();
        id = in.readString();
        name = in.readString();
        depth = in.readInt();
        badge = in.readString();
        // StatefulImage's class loader lets the nested Parcelable's creator be found.
        imageUrls = in.readParcelable(StatefulImage.class.getClassLoader());
        oneDepthCategoryCount = in.readInt();
        categories = in.createTypedArrayList(CREATOR);
        // categories and subCategories are written and read as separate lists. After a round trip
        // they are two independent copies even if they were one shared list before, so checking a
        // node in one no longer shows in the other. A null list stays null.
        subCategories = in.createTypedArrayList(CREATOR);
        // The boolean travels as one byte: 1 for true, 0 for false.
        checked = in.readByte() != 0;
        index = in.readInt();
        width = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterType);
        dest.writeLong(no);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(depth);
        dest.writeString(badge);
        dest.writeParcelable(imageUrls, flags);
        dest.writeInt(oneDepthCategoryCount);
        dest.writeTypedList(categories);
        dest.writeTypedList(subCategories);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(index);
        dest.writeInt(width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild this object, and by createTypedArrayList in the Parcel
     * constructor to rebuild each child.
     */
    public static final Creator<BrandNewCategory> CREATOR = new Creator<BrandNewCategory>() {
        @Override
        public BrandNewCategory createFromParcel(Parcel in) {
            return new BrandNewCategory(in);
        }

        @Override
        public BrandNewCategory[] newArray(int size) {
            return new BrandNewCategory[size];
        }
    };
}
