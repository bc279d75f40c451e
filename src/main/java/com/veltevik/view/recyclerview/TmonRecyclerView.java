/*
 * Base RecyclerView whose every constructor calls the initAttrs hook after the superclass is set
 * up, so same-package subclasses can read their attributes in one place.
 */
package com.veltevik.view.recyclerview;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Base RecyclerView.
 */
public class TmonRecyclerView extends RecyclerView {

    public TmonRecyclerView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public TmonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public TmonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * No-op here; attrs is null when the one-argument constructor is used.
     */
    void initAttrs(Context context, AttributeSet attrs) {
    }
}
