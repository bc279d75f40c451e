/*
 * Holds typed references to the views of the push_alarmy_keyword_container layout: a
 * RelativeLayout root with a keyword edit field, a register button, a FlowLayout, a "more" control
 * with icon and label, and several text views. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or they call bind directly on an already
 * inflated view. bind looks up twelve children by id and builds the object only when every one is
 * found. The fields are final and set once in the constructor, so a binding always points into one
 * view tree.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.FlowLayout;
import com.veltevik.view.TmonEditText;

public final class PushAlarmyKeywordContainerBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns; it is the same view that was passed to bind, which
   * casts it to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final RelativeLayout containerInput;

  @NonNull
  public final TmonEditText etKeyword;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvBrandKeywordRegisterDesc;

  @NonNull
  public final TextView tvGradient;

  @NonNull
  public final TextView tvKeywordOpenDesc;

  @NonNull
  public final TextView tvKeywordRegisterDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor stores the views without checking them. bind is the path that ensures each
   * argument was actually found in the layout, so calling the constructor directly skips that
   * check.
   */
  public PushAlarmyKeywordContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull AppCompatButton btnRegister,
      @NonNull RelativeLayout containerInput, @NonNull TmonEditText etKeyword,
      @NonNull FlowLayout flowLayout, @NonNull ImageView ivMore,
      @NonNull TextView tvBrandKeywordRegisterDesc, @NonNull TextView tvGradient,
      @NonNull TextView tvKeywordOpenDesc, @NonNull TextView tvKeywordRegisterDesc,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnRegister = btnRegister;
    this.containerInput = containerInput;
    this.etKeyword = etKeyword;
    this.flowLayout = flowLayout;
    this.ivMore = ivMore;
    this.tvBrandKeywordRegisterDesc = tvBrandKeywordRegisterDesc;
    this.tvGradient = tvGradient;
    this.tvKeywordOpenDesc = tvKeywordOpenDesc;
    this.tvKeywordRegisterDesc = tvKeywordRegisterDesc;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlarmyKeywordContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the root's layout_* attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAlarmyKeywordContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root rather than the
    // parent. Attaching is done by hand with addView. If attachToParent is true while parent is
    // null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.push_alarmy_keyword_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the children from the new root whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static PushAlarmyKeywordContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the missing view's id. For example, if tv_gradient is absent, id holds
    // R.id.tv_gradient and the message names that resource.
    missingId: {
      id = R.id.btn_more;
      // The lookups run in a fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.container_input;
      RelativeLayout containerInput = ViewBindings.findChildViewById(rootView, id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      TmonEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_brand_keyword_register_desc;
      TextView tvBrandKeywordRegisterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandKeywordRegisterDesc == null) {
        break missingId;
      }

      id = R.id.tv_gradient;
      TextView tvGradient = ViewBindings.findChildViewById(rootView, id);
      if (tvGradient == null) {
        break missingId;
      }

      id = R.id.tv_keyword_open_desc;
      TextView tvKeywordOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_keyword_register_desc;
      TextView tvKeywordRegisterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordRegisterDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. It runs only after all twelve
      // lookups succeed, so a root of another type fails here with ClassCastException.
      return new PushAlarmyKeywordContainerBinding((RelativeLayout) rootView, btnMore, btnRegister,
          containerInput, etKeyword, flowLayout, ivMore, tvBrandKeywordRegisterDesc, tvGradient,
          tvKeywordOpenDesc, tvKeywordRegisterDesc, tvMore, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
