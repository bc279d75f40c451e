/*
 * Stores deals as groups, each paired with its own option list, and serves them by position
 * through the abstract provider methods. Groups start with an empty option list, and options are
 * then attached by group position, so a group must exist before its options are added. The
 * overriding methods at the end only delegate to the named add and set methods, which all share
 * the single groups list.
 */
package com.veltevik.data.provider;

import android.util.Pair;

import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartOption;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MartExpandDataProvider extends AbstractExpandableDataProvider<MartDealData, MartOption> {

    /**
     * A LinkedList, so each get by position walks the list; each pair's second element is a
     * mutable ArrayList created by this provider.
     */
    private List<Pair<MartDealData, List<MartOption>>> groups = new LinkedList<>();

    public MartExpandDataProvider() {

    }

    public void addMartDealData(MartDealData dealData) {
        List list = new ArrayList<MartOption>();
        Pair pair = new Pair(dealData, list);
        this.groups.add(pair);
    }

    /**
     * Throws IndexOutOfBoundsException when groupPosition is outside 0 to getGroupCount() minus
     * one.
     */
    public void addMartOption(int groupPosition, MartOption option) {
        this.groups.get(groupPosition).second.add(option);
    }

    public void addAllMartDealData(List<MartDealData> arrDealData) {
        for (MartDealData dealData : arrDealData) {
            addMartDealData(dealData);
        }
    }

    public void addAllMartOption(int groupPosition, List<MartOption> arrOption) {
        for (MartOption option : arrOption) {
            addMartOption(groupPosition, option);
        }
    }

    /**
     * Clearing first drops every existing group together with its options, so options must be set
     * again after this call.
     */
    public void setAllMartDeal(List<MartDealData> list) {
        this.groups.clear();

        for (MartDealData data : list) {
            List optionList = new ArrayList<MartOption>();
            Pair pair = new Pair(data, optionList);
            this.groups.add(pair);
        }
    }

    public void setAllOptions(int groupPosition, List<MartOption> list) {
        this.groups.get(groupPosition).second.clear();

        for (MartOption option : list) {
            this.groups.get(groupPosition).second.add(option);
        }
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
    public MartDealData getGroupItem(int groupPosition) {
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

    /**
     * The id is simply the position, so after setAllMartDeal the same id can name a different
     * deal.
     */
    @Override
    public int getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public void addAllGroup(List<MartDealData> arrMartData) {
        addAllMartDealData(arrMartData);
    }

    @Override
    public void addAllChild(int groupPosition, List<MartOption> list) {
        addAllMartOption(groupPosition, list);
    }

    @Override
    public void setAllGroup(List<MartDealData> list) {
        setAllMartDeal(list);
    }

    @Override
    public void setAllChild(int groupPosition, List<MartOption> list) {
        setAllOptions(groupPosition, list);
    }
}
