/*
 * Wraps the channel_super_draw_fragment layout in a view binding that exposes its loading
 * indicator, loading container, swipe-refresh layout and web view layout as typed fields. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * then call bind. bind looks up each child by id and stops with the resource name of the first id
 * it cannot find. rootView and root end up as the same ConstraintLayout object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.webview.TmonWebViewLayout;

/**
 *  채널
 */
public final class ChannelSuperDrawFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 로딩바
   */
  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final RelativeLayout emptyLoadingLayout;

  /**
   * Same object as rootView: bind casts the one root view for both fields.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * 웹뷰 영역
   */
  @NonNull
  public final TmonWebViewLayout tmonWebview;

  public ChannelSuperDrawFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull RelativeLayout emptyLoadingLayout,
      @NonNull ConstraintLayout root, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TmonWebViewLayout tmonWebview) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayout = emptyLoadingLayout;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
    this.tmonWebview = tmonWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSuperDrawFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSuperDrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachment is done below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.channel_super_draw_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSuperDrawFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the error names the first missing view in the order empty_loading,
    // empty_loading_layout, swipe_refresh, tmon_webview.
    missingId: {
      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_loading_layout;
      RelativeLayout emptyLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingLayout == null) {
        break missingId;
      }

      // The root gets no id lookup, and the cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tmon_webview;
      TmonWebViewLayout tmonWebview = ViewBindings.findChildViewById(rootView, id);
      if (tmonWebview == null) {
        break missingId;
      }

      return new ChannelSuperDrawFragmentBinding((ConstraintLayout) rootView, emptyLoading,
          emptyLoadingLayout, root, swipeRefresh, tmonWebview);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
