package com.veltevik.adapter.home.mart;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.ItemDataSet;

/**
 * The adapter of a mart deal list, whose deals open and close their option rows in place (the data
 * set inserts them; the screen notifies the inserted and removed range).
 */
public class MartExpandableListAdapter extends HeteroItemListAdapter {
    public MartExpandableListAdapter(ItemDataSet dataSet) {
        super(dataSet);
    }
}
