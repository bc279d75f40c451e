/*
 * Binds the ConstraintLayout root of the tmon_webview_fragment layout to ten descendants. These
 * are four ImageButtons for back, close, forward and reload, an ImageView close control, a loading
 * view with its RelativeLayout, a ConstraintLayout holding buttons, a FrameLayout popup container
 * and a TmonWebViewLayout. The inflate overloads build the tree and pass it to bind, which
 * resolves each id in turn and throws on the first absent view, so bind never returns a partly
 * filled binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.webview.TmonWebViewLayout;

public final class TmonWebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Unlike the other buttons, this close control is typed as ImageView, so the layout may use a
   * plain ImageView or an ImageButton for it.
   */
  @NonNull
  public final ImageView btnCloseNormal;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnReload;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final RelativeLayout emptyLoadingLayout;

  /**
   * This ConstraintLayout is a descendant of the root, not the root itself, because
   * findChildViewById skips the view it starts from.
   */
  @NonNull
  public final ConstraintLayout historyBtnLayout;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final TmonWebViewLayout tmonWebview;

  public TmonWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnClose,
      @NonNull ImageView btnCloseNormal, @NonNull ImageButton btnForward,
      @NonNull ImageButton btnReload, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull RelativeLayout emptyLoadingLayout, @NonNull ConstraintLayout historyBtnLayout,
      @NonNull FrameLayout popupContainer, @NonNull TmonWebViewLayout tmonWebview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnCloseNormal = btnCloseNormal;
    this.btnForward = btnForward;
    this.btnReload = btnReload;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayout = emptyLoadingLayout;
    this.historyBtnLayout = historyBtnLayout;
    this.popupContainer = popupContainer;
    this.tmonWebview = tmonWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater never attaches the root. When parent is non-null, it
    // still determines the root's layout params, and attachment is left to addView below.
    View root = inflater.inflate(R.layout.tmon_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmonWebviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // Ten lookups follow in a fixed order, from btn_back to tmon_webview. id always names the
    // current lookup, so breaking out leaves it pointing at the failed one.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_normal;
      ImageView btnCloseNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNormal == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      ImageButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      // The generic lookup casts to TmonLoadingProgress at this assignment. A view of another type
      // under empty_loading throws ClassCastException before the null check runs.
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_loading_layout;
      RelativeLayout emptyLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingLayout == null) {
        break missingId;
      }

      id = R.id.history_btn_layout;
      ConstraintLayout historyBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyBtnLayout == null) {
        break missingId;
      }

      id = R.id.popup_container;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.tmon_webview;
      TmonWebViewLayout tmonWebview = ViewBindings.findChildViewById(rootView, id);
      if (tmonWebview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws. Reaching this line means
      // that all ten lookups returned non-null views.
      return new TmonWebviewFragmentBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnCloseNormal, btnForward, btnReload, emptyLoading, emptyLoadingLayout, historyBtnLayout,
          popupContainer, tmonWebview);
    }
    // For example, if btn_back through btn_reload are found but empty_loading is missing, id
    // equals R.id.empty_loading and the exception text ends with the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
