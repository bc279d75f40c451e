/*
 * Holds one node of a category tree bound from JSON by Jackson. Each node carries its number, its
 * parent's number, its depth and a list of child nodes of the same type, so a whole tree binds in
 * one pass. Unknown keys are skipped. Serializable lets a whole tree, children list included, be
 * serialized as a unit.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WWCategory implements Serializable {
    public static final int CATEGORY_NO = 1002;

    @JsonProperty("no")
    public int no;

    @JsonProperty("parentNo")
    public int parentNo;

    @JsonProperty("name")
    public String name;

    @JsonProperty("alias")
    public String alias;

    @JsonProperty("depth")
    public int depth;

    @JsonProperty("children")
    public ArrayList<WWCategory> children;

    @JsonProperty("contentType")
    public String contentType;

    @JsonProperty("viewType")
    public String viewType;

    /**
     * The JSON key is "new", a Java keyword, so the field must carry a different name.
     */
    @JsonProperty("new")
    public boolean isNew;

    @JsonProperty("featured")
    public boolean isFeatured;

    public boolean isSelected;

    /**
     * These constructors leave children null, so hasChild reports false until a list is assigned.
     */
    public WWCategory(String name) {
        this.name = name;
    }

    public WWCategory(int no, String name) {
        this.no = no;
        this.name = name;
    }

    public WWCategory() {}

    /**
     * False both when children is null, as after these constructors or when the key is absent, and
     * when the list is empty.
     */
    public boolean hasChild() {
        if (children == null || children.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "WWCategory{" + "no=" + no + ", parentNo=" + parentNo + ", name='" + name + '\'' + ", alias='" + alias + '\'' + ", depth=" + depth + ", children=" + children + ", isNew=" + isNew + '}';
    }
}
