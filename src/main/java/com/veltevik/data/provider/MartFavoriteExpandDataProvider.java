/*
 * Keeps the same group-and-options store as the deal provider, but for favorite entries, and
 * implements each abstract method directly instead of through named helpers. Each favorite becomes
 * a group with its own empty option list, and options are attached later by group position.
 */
package com.veltevik.data.provider;

import android.util.Pair;

import com.veltevik.data.mart.MartFavoriteData;
import com.veltevik.data.mart.MartOption;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MartFavoriteExpandDataProvider extends AbstractExpandableDataProvider<MartFavoriteData, MartOption> {

    /**
     * A linked list of favorite-and-options pairs; lookup by position walks the list, so its cost
     * grows with the group count.
     */
    private List<Pair<MartFavoriteData, List<MartOption>>> groups = new LinkedList<>();

    public MartFavoriteExpandDataProvider() {

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).second.size();
    }

    @Override
    public MartFavoriteData getGroupItem(int groupPosition) {
        return groups.get(groupPosition).first;
    }

    @Override
    public MartOption getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).second.get(childPosition);
    }

    @Override
    public boolean hasChildItem(int groupPosition) {
        return !groups.get(groupPosition).second.isEmpty();
    }

    @Override
    public int getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Appends after the existing groups without clearing, so calling it twice with the same list
     * duplicates every favorite.
     */
    @Override
    public void addAllGroup(List<MartFavoriteData> list) {
        for (MartFavoriteData data : list) {
            List optionList = new ArrayList<MartOption>();
            Pair pair = new Pair(data, optionList);
            this.groups.add(pair);
        }
    }

    /**
     * Adds to the options already present; a groupPosition outside the current groups throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void addAllChild(int groupPosition, List<MartOption> list) {
        for (MartOption option : list) {
            this.groups.get(groupPosition).second.add(option);
        }
    }

    @Override
    public void setAllGroup(List<MartFavoriteData> list) {
        this.groups.clear();

        for (MartFavoriteData data : list) {
            List optionList = new ArrayList<MartOption>();
            Pair pair = new Pair(data, optionList);
            this.groups.add(pair);
        }
    }

    /**
     * Clears before adding, so an empty list leaves the group with no options, and hasChildItem
     * then returns false.
     */
    @Override
    public void setAllChild(int groupPosition, List<MartOption> list) {
        this.groups.get(groupPosition).second.clear();

        for (MartOption option : list) {
            this.groups.get(groupPosition).second.add(option);
        }
    }
}
