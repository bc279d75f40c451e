/*
 * Gives typed access to the story image list item: a RelativeLayout root holding previous and next
 * buttons, three text views, two plain views and a LoopViewPager. Both inflate overloads end in
 * bind, which may also be given a view inflated elsewhere. bind looks up all eight children by ID
 * in declaration order and constructs the binding only when each is present. Otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class ItemStoryImageListBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the cast in bind requires it to be a RelativeLayout.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final TextView tvStoryImgIdx;

  @NonNull
  public final TextView tvStoryImgSlash;

  @NonNull
  public final TextView tvStoryImgTotal;

  /**
   * Typed as plain View, so any widget class with this ID satisfies the lookup for this field and
   * the next.
   */
  @NonNull
  public final View viewStoryImgBottomLine;

  @NonNull
  public final View viewStoryImgBottomSpace;

  @NonNull
  public final LoopViewPager vpStoryImageList;

  public ItemStoryImageListBinding(RelativeLayout rootView, ImageButton btnNext,
      ImageButton btnPrev, TextView tvStoryImgIdx,
      TextView tvStoryImgSlash, TextView tvStoryImgTotal,
      View viewStoryImgBottomLine, View viewStoryImgBottomSpace,
      LoopViewPager vpStoryImageList) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.tvStoryImgIdx = tvStoryImgIdx;
    this.tvStoryImgSlash = tvStoryImgSlash;
    this.tvStoryImgTotal = tvStoryImgTotal;
    this.viewStoryImgBottomLine = viewStoryImgBottomLine;
    this.viewStoryImgBottomSpace = viewStoryImgBottomSpace;
    this.vpStoryImageList = vpStoryImageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root receives no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the item root rather than
    // the parent while still using parent for layout params. addView then attaches it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_story_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryImageListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // Every failed lookup jumps past the return with id holding that lookup's ID. For example, a
    // missing tv_story_img_slash stops the search at the fourth lookup, and it is the ID reported.
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.tv_story_img_idx;
      TextView tvStoryImgIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryImgIdx == null) {
        break missingId;
      }

      id = R.id.tv_story_img_slash;
      TextView tvStoryImgSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryImgSlash == null) {
        break missingId;
      }

      id = R.id.tv_story_img_total;
      TextView tvStoryImgTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryImgTotal == null) {
        break missingId;
      }

      id = R.id.view_story_img_bottom_line;
      View viewStoryImgBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStoryImgBottomLine == null) {
        break missingId;
      }

      id = R.id.view_story_img_bottom_space;
      View viewStoryImgBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStoryImgBottomSpace == null) {
        break missingId;
      }

      id = R.id.vp_story_image_list;
      LoopViewPager vpStoryImageList = ViewBindings.findChildViewById(rootView, id);
      if (vpStoryImageList == null) {
        break missingId;
      }

      return new ItemStoryImageListBinding((RelativeLayout) rootView, btnNext, btnPrev,
          tvStoryImgIdx, tvStoryImgSlash, tvStoryImgTotal, viewStoryImgBottomLine,
          viewStoryImgBottomSpace, vpStoryImageList);
    }
    // Resolves the numeric ID to its full package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
