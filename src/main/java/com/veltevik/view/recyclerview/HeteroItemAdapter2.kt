package com.veltevik.view.recyclerview

import com.veltevik.adapter.common.dataset.ItemDataSet
import com.veltevik.adapter.common.dataset.ItemKinds

/**
 * A HeteroItemAdapter for a data set of the kind enum K; subclasses give the creators of K and of
 * the common kinds in defaultChains.
 */
abstract class HeteroItemAdapter2<K>(dataSet: ItemDataSet) : HeteroItemAdapter(dataSet)
        where K : Enum<K>, K : ItemKinds.KindCode {

    abstract override fun defaultChains(): Array<ViewHolderCreator>
}
