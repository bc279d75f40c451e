/*
 * Defines the contract for a two-level list of groups, each holding its own children, addressed by
 * group position and by child position within that group.
 */
package com.veltevik.data.provider;

import java.util.List;

public abstract class AbstractExpandableDataProvider<G, C> {
    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract G getGroupItem(int groupPosition);

    public abstract C getChildItem(int groupPosition, int childPosition);

    public abstract boolean hasChildItem(int groupPosition);

    /**
     * Ids are plain ints; nothing here requires them to stay stable when the data changes.
     */
    public abstract int getGroupId(int groupPosition);

    public abstract int getChildId(int groupPosition, int childPosition);

    public abstract void addAllGroup(List<G> arrMartData);

    public abstract void addAllChild(int groupPosition, List<C> list);

    public abstract void setAllGroup(List<G> list);

    public abstract void setAllChild(int groupPosition, List<C> list);
}
