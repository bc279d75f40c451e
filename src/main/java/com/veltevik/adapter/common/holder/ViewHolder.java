/*
 * Generic RecyclerView holder whose type parameter ties setData to Items keyed by an enum that
 * implements ItemKinds.KindCode.
 */
package com.veltevik.adapter.common.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.ItemKinds;

public abstract class ViewHolder<ID_T extends Enum<ID_T> & ItemKinds.KindCode> extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(Item<ID_T> data);
}
