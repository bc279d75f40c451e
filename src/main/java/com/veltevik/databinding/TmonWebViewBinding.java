/*
 * Binds the RelativeLayout root of the tmon_web_view layout to its five descendants: a debug
 * button, a multi-window container, a custom scroll bar, a progress bar and a TmonWebView. The
 * inflate overloads create the view tree and then hand it to bind, while bind alone checks that
 * every child exists and has the declared class. The constructor stores references without
 * validating them.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.webview.TmonWebView;
import com.veltevik.webview.view.TmonWebViewScrollBar;

public final class TmonWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton debugBtn;

  @NonNull
  public final FrameLayout multiWindowContainer;

  @NonNull
  public final TmonWebViewScrollBar tmonWebViewScrollBar;

  @NonNull
  public final ProgressBar tmonwebviewProgressbar;

  /**
   * Typed as the app's TmonWebView class, so the view found under R.id.webview must be that class
   * or a subclass.
   */
  @NonNull
  public final TmonWebView webview;

  public TmonWebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton debugBtn,
      @NonNull FrameLayout multiWindowContainer,
      @NonNull TmonWebViewScrollBar tmonWebViewScrollBar,
      @NonNull ProgressBar tmonwebviewProgressbar, @NonNull TmonWebView webview) {
    this.rootView = rootView;
    this.debugBtn = debugBtn;
    this.multiWindowContainer = multiWindowContainer;
    this.tmonWebViewScrollBar = tmonWebViewScrollBar;
    this.tmonwebviewProgressbar = tmonwebviewProgressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent as false in every case. The root is attached only by the
    // explicit addView call when the flag is true.
    View root = inflater.inflate(R.layout.tmon_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmonWebViewBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // The lookups run in the order debugBtn, multi_window_container, tmonWebViewScrollBar,
    // tmonwebview_progressbar, webview. The first missing view stops the search.
    missingId: {
      id = R.id.debugBtn;
      AppCompatButton debugBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugBtn == null) {
        break missingId;
      }

      id = R.id.multi_window_container;
      FrameLayout multiWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiWindowContainer == null) {
        break missingId;
      }

      id = R.id.tmonWebViewScrollBar;
      // The result of the generic lookup is cast to TmonWebViewScrollBar at this assignment. A
      // view of another class with this id fails with ClassCastException, not with the
      // missing-view error.
      TmonWebViewScrollBar tmonWebViewScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (tmonWebViewScrollBar == null) {
        break missingId;
      }

      id = R.id.tmonwebview_progressbar;
      ProgressBar tmonwebviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tmonwebviewProgressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      TmonWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root. The children are known to be non-null at this
      // point, because each one passed its check above.
      return new TmonWebViewBinding((RelativeLayout) rootView, debugBtn, multiWindowContainer,
          tmonWebViewScrollBar, tmonwebviewProgressbar, webview);
    }
    // For example, if the first four views exist but webview does not, id is R.id.webview and the
    // message names that entry in package:id/webview form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
