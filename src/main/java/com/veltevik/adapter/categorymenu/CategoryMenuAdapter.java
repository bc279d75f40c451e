/*
 * Passes a SubItemDataSet straight to HeteroItemListAdapter and adds no behaviour of its own.
 */
package com.veltevik.adapter.categorymenu;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.SubItemDataSet;

public class CategoryMenuAdapter extends HeteroItemListAdapter
{
    public CategoryMenuAdapter(SubItemDataSet dataSet)
    {
        super(dataSet);
    }
}
