/*
 * Base for expandable group rows: a click on the registered container view calls the subclass's
 * toggleExpansion, and setExpanded stores the state and then calls executeAfterExpansion so the
 * subclass can redraw.
 */
package com.veltevik.adapter.common.holder;

import android.view.View;

import com.veltevik.adapter.common.ParentStatusChangedListener;

public abstract class ParentViewHolder extends ItemViewHolder implements View.OnClickListener {
    private View parentView;
    private ParentStatusChangedListener parentStatusListener;
    /**
     * -1 means unset, and getParentKey then falls back to the adapter position; for example,
     * position 4 gives 4 until setParentKey(7) makes it 7.
     */
    private int parentKey = -1;
    private boolean expanded = false;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setParentViewContainer(View parent){
        parentView = parent;
        if(parentView != null){
            parentView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        toggleExpansion();
    }

    public boolean isExpanded(){
        return expanded;
    }

    public void setExpanded(boolean expand){
        expanded = expand;
        executeAfterExpansion();
    }

    public void setParentStatusChangedListener(ParentStatusChangedListener listener){
        parentStatusListener = listener;
    }

    /**
     * Notifies the listener before updating local state, so a listener must be set first.
     */
    public void parentStatusChanged(int groupPosition, boolean expand){
        parentStatusListener.onParentItemStatusChanged(groupPosition, expand);
        setExpanded(expand);
    }

    public void setParentKey(int key){
        parentKey = key;
    }

    public int getParentKey(){
        return parentKey < 0 ? getAdapterPosition() : parentKey;
    }

    public abstract void executeAfterExpansion();
    public abstract void toggleExpansion();
}
