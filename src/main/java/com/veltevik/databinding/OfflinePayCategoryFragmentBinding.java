/*
 * Binds the offline_pay_category_fragment layout. Under a RelativeLayout root it keeps a
 * TmonLoadingProgress, a FrameLayout pagerContainer, a View titleLine, a BrandPagerTitle and the
 * RelativeLayout viewPagerTitleLayout. The inflate overloads create the root and hand it to bind,
 * which finds the five children in declaration order and throws on the first absent one. The
 * binding only stores references; it does not fill pagerContainer or configure viewPagerTitle.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.offlinepay.view.BrandPagerTitle;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class OfflinePayCategoryFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final View titleLine;

  @NonNull
  public final BrandPagerTitle viewPagerTitle;

  @NonNull
  public final RelativeLayout viewPagerTitleLayout;

  public OfflinePayCategoryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress loadingView, @NonNull FrameLayout pagerContainer,
      @NonNull View titleLine, @NonNull BrandPagerTitle viewPagerTitle,
      @NonNull RelativeLayout viewPagerTitleLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.pagerContainer = pagerContainer;
    this.titleLine = titleLine;
    this.viewPagerTitle = viewPagerTitle;
    this.viewPagerTitleLayout = viewPagerTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the root
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_category_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added with
    // parent.addView after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayCategoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.loadingView;
      TmonLoadingProgress loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.viewPagerTitle;
      // The lookup is generic, so the view found under this id is cast to BrandPagerTitle at this
      // assignment. A view of a different type under R.id.viewPagerTitle raises ClassCastException
      // here.
      BrandPagerTitle viewPagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerTitleLayout;
      RelativeLayout viewPagerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTitleLayout == null) {
        break missingId;
      }

      return new OfflinePayCategoryFragmentBinding((RelativeLayout) rootView, loadingView,
          pagerContainer, titleLine, viewPagerTitle, viewPagerTitleLayout);
    }
    // If only viewPagerTitleLayout is absent, the four earlier lookups succeed and the message
    // names R.id.viewPagerTitleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
