/*
 * Holds the views of the live_detail_deals_container layout as final fields: an expand row with
 * its text, a RecyclerView, a title inside its own title view, and a dummy view. The inflate
 * overloads create the layout and pass its root to bind. bind resolves the six children one at a
 * time and builds the binding only when all are present; otherwise it throws and names the first
 * missing id. The constructor accepts views as given, without checks.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveDetailDealsContainerBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts the passed view to ConstraintLayout, so a root
   * of another class fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout liveDetailDealsExtendLayout;

  @NonNull
  public final TextView liveDetailDealsExtendTextview;

  /**
   * Only the view reference is held here. This class sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView liveDetailDealsRecyclerview;

  @NonNull
  public final TextView liveDetailDealsTitle;

  @NonNull
  public final ConstraintLayout liveDetailDealsTitleView;

  @NonNull
  public final View liveDetailDummyView;

  public LiveDetailDealsContainerBinding(ConstraintLayout rootView,
      RelativeLayout liveDetailDealsExtendLayout, TextView liveDetailDealsExtendTextview,
      RecyclerView liveDetailDealsRecyclerview, TextView liveDetailDealsTitle,
      ConstraintLayout liveDetailDealsTitleView, View liveDetailDummyView) {
    this.rootView = rootView;
    this.liveDetailDealsExtendLayout = liveDetailDealsExtendLayout;
    this.liveDetailDealsExtendTextview = liveDetailDealsExtendTextview;
    this.liveDetailDealsRecyclerview = liveDetailDealsRecyclerview;
    this.liveDetailDealsTitle = liveDetailDealsTitle;
    this.liveDetailDealsTitleView = liveDetailDealsTitleView;
    this.liveDetailDummyView = liveDetailDummyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailDealsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is left to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailDealsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root that bind needs.
    // Attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.live_detail_deals_container, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any child
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailDealsContainerBinding bind(@NonNull View rootView) {
    // The id of the child currently looked up, reported if it is missing
    int id = R.id.live_detail_deals_extend_layout;
    // Lookup order decides which id is reported: extend layout, extend text, RecyclerView, title,
    // title view, then dummy view. The first null ends the chain with id still holding that
    // child's id.
    RelativeLayout liveDetailDealsExtendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
        R.id.live_detail_deals_extend_layout);
    if (liveDetailDealsExtendLayout != null) {
      id = R.id.live_detail_deals_extend_textview;
      TextView liveDetailDealsExtendTextview = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.live_detail_deals_extend_textview);
      if (liveDetailDealsExtendTextview != null) {
        id = R.id.live_detail_deals_recyclerview;
        RecyclerView liveDetailDealsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView,
            R.id.live_detail_deals_recyclerview);
        if (liveDetailDealsRecyclerview != null) {
          id = R.id.live_detail_deals_title;
          TextView liveDetailDealsTitle = (TextView) ViewBindings.findChildViewById(rootView,
              R.id.live_detail_deals_title);
          if (liveDetailDealsTitle != null) {
            id = R.id.live_detail_deals_title_view;
            ConstraintLayout liveDetailDealsTitleView = (ConstraintLayout) ViewBindings.findChildViewById(
                rootView, R.id.live_detail_deals_title_view);
            if (liveDetailDealsTitleView != null) {
              id = R.id.live_detail_dummy_view;
              // Found views are cast to the field types without a check, so a class mismatch in
              // the layout throws ClassCastException rather than the missing-view error.
              View liveDetailDummyView = ViewBindings.findChildViewById(rootView, R.id.live_detail_dummy_view);
              if (liveDetailDummyView != null) {
                return new LiveDetailDealsContainerBinding((ConstraintLayout) rootView,
                    liveDetailDealsExtendLayout, liveDetailDealsExtendTextview, liveDetailDealsRecyclerview,
                    liveDetailDealsTitle, liveDetailDealsTitleView, liveDetailDummyView);
              }
            }
          }
        }
      }
    }
    // For example, suppose the layout has no live_detail_deals_recyclerview but both extend
    // lookups succeed. Control arrives here with id set to that RecyclerView id, and the message
    // ends with id/live_detail_deals_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
