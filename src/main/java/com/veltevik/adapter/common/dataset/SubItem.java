package com.veltevik.adapter.common.dataset;

/**
 * A row whose kind is one of SubItemKinds.ID.
 */
public class SubItem extends Item<SubItemKinds.ID> {

    public SubItem(SubItemKinds.ID kind) {
        super(kind);
    }

    public SubItem(SubItemKinds.ID kind, Object data) {
        super(kind, data);
    }
}
