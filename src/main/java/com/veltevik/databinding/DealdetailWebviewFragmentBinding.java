/*
 * Holds the single web view layout found inside the dealdetail_webview_fragment layout, together
 * with that layout's FrameLayout root. inflate builds the tree and passes its root to bind, which
 * looks up the one required id and either returns a binding or throws a NullPointerException
 * naming that id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.webview.TmonWebViewLayout;

public final class DealdetailWebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TmonWebViewLayout tmonWebview;

  public DealdetailWebviewFragmentBinding(@NonNull FrameLayout root,
      @NonNull TmonWebViewLayout tmonWebview) {
    this.root = root;
    this.tmonWebview = tmonWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DealdetailWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealdetailWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the FrameLayout itself; attachment,
    // when requested, is done afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dealdetail_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealdetailWebviewFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tmon_webview;
      TmonWebViewLayout tmonWebview = ViewBindings.findChildViewById(rootView, id);
      if (tmonWebview == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast even when the web view was
      // found.
      return new DealdetailWebviewFragmentBinding((FrameLayout) rootView, tmonWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
