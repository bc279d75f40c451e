/*
 * Single-method callback interface; implementers receive a SubItemKinds.ID through
 * notifyDeleteData.
 */
package com.veltevik.home.recommend.recommendations;

import com.veltevik.adapter.common.dataset.SubItemKinds;

public interface INotifyDataSetChanged {
    void notifyDeleteData(SubItemKinds.ID id);
}
