package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.TabItem;

/**
 * One tab of the home screen: its serial number, alias (which screen it shows), title, the list
 * layout of its deals, the planning it shows (special tabs) and whether it has an icon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TabInfo implements TabItem {
    /** How a tab changed in the latest update of the tabs. */
    public enum State {
        NONE, ADDED, MOVED, DELETED
    }

    /** For a MOVED tab, its index before the update. */
    @JsonIgnore public int from;
    @JsonIgnore private State updatedState = State.NONE;
    @JsonProperty("serial") private long tabSerial;
    @JsonProperty("alias") private String alias;
    @JsonProperty("title") private String title;
    @JsonProperty("listType") private String listViewType;
    @JsonProperty("planningId") private String planningId;
    @JsonProperty("icon") private String icon;
    /** The child category a category deal list's tab shows (see HomeTabs(Category)). */
    @JsonIgnore private Category category;

    public TabInfo() {
    }

    /** The tab of a child category: its serial, alias, name and list type. */
    public TabInfo(Category category) {
        this.tabSerial = category.srl;
        this.alias = category.alias;
        this.title = category.name;
        this.listViewType = category.getListType();
        this.category = category;
    }

    @JsonIgnore
    public Category getCategory() { return category; }

    public State getUpdatedState() { return updatedState; }

    public long getTabSerial() { return tabSerial; }
    public void setTabSerial(long tabSerial) { this.tabSerial = tabSerial; }

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getListViewType() { return listViewType; }
    @JsonIgnore public String getListType() { return listViewType; }
    public void setListViewType(String listViewType) { this.listViewType = listViewType; }

    public String getPlanningId() { return planningId; }
    public void setPlanningId(String planningId) { this.planningId = planningId; }

    public boolean hasPlanningId() { return !TextUtils.isEmpty(planningId); }

    public boolean hasIcon() { return !TextUtils.isEmpty(icon); }

    /** The icon comes as a url (see hasIcon), never as a drawable resource. */
    @JsonIgnore
    @Override
    public int getIconId() { return 0; }

    /** A tab's data is the tab itself. */
    @JsonIgnore
    @Override
    public Object getTabData() { return this; }

    /** A tab that names an icon wears the "new" badge, in the tab row as in the tab menu. */
    public boolean shouldBeBadgedAsNew() { return hasIcon(); }

    /** The same tab: same serial and alias. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabInfo)) return false;
        TabInfo other = (TabInfo) o;
        return tabSerial == other.tabSerial && TextUtils.equals(alias, other.alias);
    }

    @Override
    public int hashCode() {
        return (int) (tabSerial ^ (tabSerial >>> 32)) * 31 + (alias == null ? 0 : alias.hashCode());
    }

    @Override
    public String toString() {
        return "TabInfo{serial=" + tabSerial + ", alias=" + alias + ", title=" + title + "}";
    }
}
