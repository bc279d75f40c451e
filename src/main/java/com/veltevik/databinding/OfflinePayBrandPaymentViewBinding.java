/*
 * Wraps the offline_pay_brand_payment_view layout, holding its RelativeLayout root and twenty-four
 * child views found under it, among them image views, text views, scroll views, linear layouts, a
 * nested RelativeLayout, plain Views and a loading progress view. Callers inflate the layout or
 * pass an existing root to bind; bind looks up every child by id in field order and either passes
 * them all to the constructor or throws with the resource name of the first one missing. Each
 * field is final and set once in the constructor, so a binding cannot be repointed at other views
 * after it is built.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class OfflinePayBrandPaymentViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FrameLayout barcodeImageContainer;

  @NonNull
  public final ScrollView barcodeLayout;

  @NonNull
  public final LinearLayout barcodeNumberLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnNotice;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView btnRefreshSmall;

  @NonNull
  public final AsyncImageView cardIcon;

  @NonNull
  public final View disableView;

  @NonNull
  public final TextView disabledStores;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView noticeDescription;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final ScrollView noticeScroll;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  /**
   * A second RelativeLayout found under the root by id; it is a different view from rootView even
   * though both share a type.
   */
  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ImageView tmonCashIcon;

  /**
   * All twenty-five arguments are positional and many neighbours share a type: num1 to num4 are
   * all TextView, barcodeLayout and noticeScroll are both ScrollView, btnRefresh and
   * btnRefreshSmall are both ImageView. Swapping two of them still compiles but binds the wrong
   * view, so the order here, in the field list and in the call inside bind must stay matched.
   */
  public OfflinePayBrandPaymentViewBinding(RelativeLayout rootView, ImageView barcode,
      FrameLayout barcodeImageContainer, ScrollView barcodeLayout,
      LinearLayout barcodeNumberLayout, ImageView btnClose, LinearLayout btnNotice,
      ImageView btnRefresh, ImageView btnRefreshSmall, AsyncImageView cardIcon, View disableView,
      TextView disabledStores, TmonLoadingProgress loadingView, TextView notice,
      TextView noticeDescription, LinearLayout noticeLayout, ScrollView noticeScroll,
      TextView num1, TextView num2, TextView num3, TextView num4, RelativeLayout paymentLayout,
      View separator, TextView timer, ImageView tmonCashIcon) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeImageContainer = barcodeImageContainer;
    this.barcodeLayout = barcodeLayout;
    this.barcodeNumberLayout = barcodeNumberLayout;
    this.btnClose = btnClose;
    this.btnNotice = btnNotice;
    this.btnRefresh = btnRefresh;
    this.btnRefreshSmall = btnRefreshSmall;
    this.cardIcon = cardIcon;
    this.disableView = disableView;
    this.disabledStores = disabledStores;
    this.loadingView = loadingView;
    this.notice = notice;
    this.noticeDescription = noticeDescription;
    this.noticeLayout = noticeLayout;
    this.noticeScroll = noticeScroll;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.paymentLayout = paymentLayout;
    this.separator = separator;
    this.timer = timer;
    this.tmonCashIcon = tmonCashIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandPaymentViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below leaves id at the view that failed, so the code after the block
    // reports exactly that one and skips the later lookups.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcodeImageContainer;
      FrameLayout barcodeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageContainer == null) {
        break missingId;
      }

      id = R.id.barcodeLayout;
      ScrollView barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcodeNumberLayout;
      LinearLayout barcodeNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumberLayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNotice;
      LinearLayout btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnRefreshSmall;
      ImageView btnRefreshSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshSmall == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      AsyncImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // disableView is found as a plain View, so only View methods can be used on it without a
      // cast.
      id = R.id.disableView;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.disabledStores;
      TextView disabledStores = ViewBindings.findChildViewById(rootView, id);
      if (disabledStores == null) {
        break missingId;
      }

      // The lookup's generic return is cast to the declared local type, so a view with this id of
      // another class throws ClassCastException and not the missing-id error.
      id = R.id.loadingView;
      TmonLoadingProgress loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeDescription;
      TextView noticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescription == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeScroll;
      ScrollView noticeScroll = ViewBindings.findChildViewById(rootView, id);
      if (noticeScroll == null) {
        break missingId;
      }

      // The four numbered text views are looked up in order, so if num2 and num4 were both missing
      // the message would name num2.
      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Last lookup: the error can name this id only when all twenty-three views before it were
      // found.
      id = R.id.tmonCashIcon;
      ImageView tmonCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (tmonCashIcon == null) {
        break missingId;
      }

      // Argument order matches the constructor, not the lookup alone; keep both in step when
      // adding or removing a view.
      return new OfflinePayBrandPaymentViewBinding((RelativeLayout) rootView, barcode,
          barcodeImageContainer, barcodeLayout, barcodeNumberLayout, btnClose, btnNotice, btnRefresh,
          btnRefreshSmall, cardIcon, disableView, disabledStores, loadingView, notice,
          noticeDescription, noticeLayout, noticeScroll, num1, num2, num3, num4, paymentLayout,
          separator, timer, tmonCashIcon);
    }
    // getResourceName turns the stored int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OfflinePayBrandPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root for bind, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.offline_pay_brand_payment_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }
}
