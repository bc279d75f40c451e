/*
 * Concrete binding for channel_super_draw_activity. The constructor collects the layout's views
 * through mapBindings, passes them to the abstract base and marks the binding dirty. The layout
 * has no binding expressions, so executeBindings only clears mDirtyFlags, and setting the view
 * model stores it without asking for a rebind. Every read and write of mDirtyFlags in these
 * methods is synchronized on the instance.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;

public class ChannelSuperDrawActivityBindingImpl extends ChannelSuperDrawActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: dummy goes to slot 1 and home_navigation_bar
    // to slot 2; slot 0 holds the root, which gives the count of 3 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dummy, 1);
    sViewsWithIds.put(R.id.home_navigation_bar, 2);
  }

  public ChannelSuperDrawActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ChannelSuperDrawActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.veltevik.channel.view.ChannelNavigationBarView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the layout tag on the ConstraintLayout, and setRootTag then marks the root view as
    // belonging to this binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it
        // to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id of activityViewModel
    if (1 == variableId) {
      setActivityViewModel((com.veltevik.channel.viewmodel.ChannelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivityViewModel(@Nullable com.veltevik.channel.viewmodel.ChannelViewModel ActivityViewModel) {
    // No dirty flag is set and no rebind is requested, since no view in this layout reads the
    // value.
    this.mActivityViewModel = ActivityViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flags is all that marks the bindings as done.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
