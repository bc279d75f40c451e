/*
 * Wraps the search_webview_fragment layout, giving typed access to its root RelativeLayout, a
 * TmonWebViewLayout and a ProgressBar. Either inflate overload creates the tree and hands it to
 * bind. bind looks up the two children in order and builds the holder only when both exist;
 * otherwise it throws, naming the missing ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.webview.TmonWebViewLayout;

/**
 * {@link ViewBinding} 类型
 * {@code search_webview_fragment} 布局的 {@link RelativeLayout}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SearchWebviewFragmentBinding#inflate
 */
public final class SearchWebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonWebViewLayout tmonwebview;

  @NonNull
  public final ProgressBar tmonwebviewProgressbar;

  public SearchWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonWebViewLayout tmonwebview, @NonNull ProgressBar tmonwebviewProgressbar) {
    this.rootView = rootView;
    this.tmonwebview = tmonwebview;
    this.tmonwebviewProgressbar = tmonwebviewProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done separately below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.search_webview_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found, and
    // any later lookup is skipped.
    missingId: {
      id = R.id.tmonwebview;
      TmonWebViewLayout tmonwebview = ViewBindings.findChildViewById(rootView, id);
      if (tmonwebview == null) {
        break missingId;
      }

      id = R.id.tmonwebview_progressbar;
      ProgressBar tmonwebviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tmonwebviewProgressbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SearchWebviewFragmentBinding((RelativeLayout) rootView, tmonwebview,
          tmonwebviewProgressbar);
    }
    // For example, if the web view is found but the progress bar is not, id is
    // R.id.tmonwebview_progressbar. The message then ends with that ID's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
