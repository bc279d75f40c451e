package com.veltevik.adapter.common.dataset

/**
 * A row whose kind is one of SubItemKinds.ID; obj is the row's data.
 */
open class SubItem @JvmOverloads constructor(kind: SubItemKinds.ID, obj: Any? = null) : Item<SubItemKinds.ID>(kind, obj)
