package com.veltevik.adapter.common.dataset;

/**
 * One row of a list: its kind (which picks the holder) and the data the holder shows.
 */
public class Item<K> {
    public K kind;
    public Object data;
    public long id;
    public boolean isChecked;

    public Item(K kind) {
        this(kind, null);
    }

    public Item(K kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Item{kind=" + kind + ", data=" + data + "}";
    }
}
