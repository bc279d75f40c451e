/*
 * Binds the time_store_coupon_view layout, a RelativeLayout with a banner image, title and
 * description texts, a more link and a list. inflate builds the tree, optionally attaches it to a
 * parent and passes the root to bind. bind looks up eight descendants in a fixed order and throws,
 * naming the first one that is absent. Otherwise it wraps them together with the root cast to
 * RelativeLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TimeStoreCouponViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout containerLayout;

  @NonNull
  public final AsyncImageView imageviewBanner;

  @NonNull
  public final RelativeLayout layoutMore;

  @NonNull
  public final TextView mainDesc;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout mainTitleContainer;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TextView textviewMore;

  public TimeStoreCouponViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioFrameLayout containerLayout, @NonNull AsyncImageView imageviewBanner,
      @NonNull RelativeLayout layoutMore, @NonNull TextView mainDesc, @NonNull TextView mainTitle,
      @NonNull LinearLayout mainTitleContainer, @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull TextView textviewMore) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageviewBanner = imageviewBanner;
    this.layoutMore = layoutMore;
    this.mainDesc = mainDesc;
    this.mainTitle = mainTitle;
    this.mainTitleContainer = mainTitleContainer;
    this.recyclerView = recyclerView;
    this.textviewMore = textviewMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the root is added at most once, by the explicit addView below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.time_store_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreCouponViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.container_layout;
      // findChildViewById looks only below rootView and returns null when nothing has the id. A
      // match of another class fails the inferred cast with ClassCastException.
      AspectRatioFrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.imageview_banner;
      AsyncImageView imageviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBanner == null) {
        break missingId;
      }

      id = R.id.layout_more;
      RelativeLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.main_desc;
      TextView mainDesc = ViewBindings.findChildViewById(rootView, id);
      if (mainDesc == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.main_title_container;
      LinearLayout mainTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The list is bound as the TouchHandleRecyclerView subclass, so the view with this id must
      // be of that class or a subclass of it.
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview_more;
      TextView textviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewMore == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a RelativeLayout
      // then throws ClassCastException rather than the missing-view exception.
      return new TimeStoreCouponViewBinding((RelativeLayout) rootView, containerLayout,
          imageviewBanner, layoutMore, mainDesc, mainTitle, mainTitleContainer, recyclerView,
          textviewMore);
    }
    // If main_title and textview_more are both absent, main_title is checked first, so only it is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
