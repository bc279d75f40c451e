/*
 * Holds direct references to the views of the promotion pager layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated tree straight to bind. bind
 * resolves each required child by id and takes the root by cast for the two fields that refer to
 * it. It fails on the first id it cannot find, and the constructor only stores what bind found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltevik.R;

public final class ActivityPromotionPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, since bind fills both from the root rather
   * than from a child lookup.
   */
  @NonNull
  public final FrameLayout backgroundArea;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final AppCompatButton btnDontShowAgain;

  @NonNull
  public final LinearLayout pageDotContainer;

  @NonNull
  public final RelativeLayout popupArea;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityPromotionPagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundArea, @NonNull AppCompatButton btnClose,
      @NonNull LinearLayout btnContainer, @NonNull AppCompatButton btnDontShowAgain,
      @NonNull LinearLayout pageDotContainer, @NonNull RelativeLayout popupArea,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundArea = backgroundArea;
    this.btnClose = btnClose;
    this.btnContainer = btnContainer;
    this.btnDontShowAgain = btnDontShowAgain;
    this.pageDotContainer = pageDotContainer;
    this.popupArea = popupArea;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the returned view is this layout's
    // own root rather than the parent, which bind needs. A given parent still lets the root's
    // layout params be built for it, and attachToParent true requires a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_promotion_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionPagerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so only the
    // first missing view is reported and the lookups after it are skipped.
    missingId: {
      // The root itself is the backgroundArea view, so it is taken by cast, because the child
      // lookups below search only beneath the root. A root that is not a FrameLayout throws
      // ClassCastException here, before any id is recorded.
      FrameLayout backgroundArea = (FrameLayout) rootView;

      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_dont_show_again;
      AppCompatButton btnDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDontShowAgain == null) {
        break missingId;
      }

      id = R.id.page_dot_container;
      LinearLayout pageDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageDotContainer == null) {
        break missingId;
      }

      id = R.id.popup_area;
      RelativeLayout popupArea = ViewBindings.findChildViewById(rootView, id);
      if (popupArea == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPromotionPagerBinding((FrameLayout) rootView, backgroundArea, btnClose,
          btnContainer, btnDontShowAgain, pageDotContainer, popupArea, viewPager);
    }
    // Reached only through a break; it turns the recorded id into its full resource name, e.g.
    // com.veltevik:id/btn_close, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
