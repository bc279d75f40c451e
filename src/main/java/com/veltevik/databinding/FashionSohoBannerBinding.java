/*
 * Binds a banner section whose FrameLayout root contains a header with a title and shortcut image,
 * a looping pager for banner content, a pager indicator and an aspect-ratio frame for the items.
 * bind checks eight required descendants one by one, in the same order as the constructor
 * parameters, and throws naming the first that is absent. Both inflate overloads create the view
 * tree from fashion_soho_banner and then go through that single bind path, so inflated and
 * pre-existing views are held to the same requirements.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator;

public final class FashionSohoBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoopViewPager loopBannerContent;

  @NonNull
  public final RelativeLayout sohoBannerContainer;

  @NonNull
  public final RelativeLayout sohoBannerHeader;

  @NonNull
  public final LinearLayout sohoBannerHeaderContainer;

  @NonNull
  public final TextView sohoBannerHeaderTitle;

  @NonNull
  public final ViewPagerIndicator sohoBannerIndicator;

  @NonNull
  public final AspectRatioFrameLayout sohoBannerItems;

  @NonNull
  public final ImageView sohoBannerShortcut;

  public FashionSohoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LoopViewPager loopBannerContent, @NonNull RelativeLayout sohoBannerContainer,
      @NonNull RelativeLayout sohoBannerHeader, @NonNull LinearLayout sohoBannerHeaderContainer,
      @NonNull TextView sohoBannerHeaderTitle, @NonNull ViewPagerIndicator sohoBannerIndicator,
      @NonNull AspectRatioFrameLayout sohoBannerItems, @NonNull ImageView sohoBannerShortcut) {
    this.rootView = rootView;
    this.loopBannerContent = loopBannerContent;
    this.sohoBannerContainer = sohoBannerContainer;
    this.sohoBannerHeader = sohoBannerHeader;
    this.sohoBannerHeaderContainer = sohoBannerHeaderContainer;
    this.sohoBannerHeaderTitle = sohoBannerHeaderTitle;
    this.sohoBannerIndicator = sohoBannerIndicator;
    this.sohoBannerItems = sohoBannerItems;
    this.sohoBannerShortcut = sohoBannerShortcut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionSohoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionSohoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach false keeps the return value as the
    // FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.fashion_soho_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionSohoBannerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id before searching, so after any break id names exactly the
    // view that was missing.
    missingId: {
      // Example: if only soho_banner_header is absent, the first two lookups succeed, the third
      // breaks with id set to soho_banner_header, and the message names that resource.
      id = R.id.loop_banner_content;
      LoopViewPager loopBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (loopBannerContent == null) {
        break missingId;
      }

      id = R.id.soho_banner_container;
      RelativeLayout sohoBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerContainer == null) {
        break missingId;
      }

      id = R.id.soho_banner_header;
      RelativeLayout sohoBannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerHeader == null) {
        break missingId;
      }

      id = R.id.soho_banner_header_container;
      LinearLayout sohoBannerHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerHeaderContainer == null) {
        break missingId;
      }

      id = R.id.soho_banner_header_title;
      TextView sohoBannerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerHeaderTitle == null) {
        break missingId;
      }

      id = R.id.soho_banner_indicator;
      // Each result is assigned straight to its declared type, so a view with a matching id but a
      // different class fails with ClassCastException instead of the missing-id error.
      ViewPagerIndicator sohoBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerIndicator == null) {
        break missingId;
      }

      id = R.id.soho_banner_items;
      AspectRatioFrameLayout sohoBannerItems = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerItems == null) {
        break missingId;
      }

      id = R.id.soho_banner_shortcut;
      ImageView sohoBannerShortcut = ViewBindings.findChildViewById(rootView, id);
      if (sohoBannerShortcut == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children were found.
      return new FashionSohoBannerBinding((FrameLayout) rootView, loopBannerContent,
          sohoBannerContainer, sohoBannerHeader, sohoBannerHeaderContainer, sohoBannerHeaderTitle,
          sohoBannerIndicator, sohoBannerItems, sohoBannerShortcut);
    }
    // Only reachable after a break; the resource name is looked up only on this failure path, not
    // on successful binds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
