/*
 * Gives typed access to the views of the tab bar layout, so callers reach them without repeated
 * lookups. Both inflate overloads inflate R.layout.tabbar and pass its root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding through the constructor only
 * when every lookup succeeds. The first missing id ends the lookup with a NullPointerException
 * naming that id. All fields are final and set once in the constructor, so a binding points at the
 * same views for its whole life.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class TabbarBinding implements ViewBinding {
  /**
   * The layout's top view: bind casts the view it is given to LinearLayout and stores that same
   * object here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tabbarCategoryBtn;

  @NonNull
  public final LinearLayout tabbarCategoryLayout;

  @NonNull
  public final View tabbarGradient;

  @NonNull
  public final ImageView tabbarHomeBtn;

  @NonNull
  public final LinearLayout tabbarHomeLayout;

  @NonNull
  public final ImageView tabbarMytmonBtn;

  @NonNull
  public final ImageView tabbarMytmonGift;

  @NonNull
  public final LinearLayout tabbarMytmonLayout;

  @NonNull
  public final ImageView tabbarMytmonNew;

  @NonNull
  public final ImageView tabbarSearchBtn;

  @NonNull
  public final LinearLayout tabbarSearchLayout;

  @NonNull
  public final ImageView tabbarWishBtn;

  @NonNull
  public final LinearLayout tabbarWishLayout;

  @NonNull
  public final ImageView tabbarWishNew;

  public TabbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabbarCategoryBtn,
      @NonNull LinearLayout tabbarCategoryLayout, @NonNull View tabbarGradient,
      @NonNull ImageView tabbarHomeBtn, @NonNull LinearLayout tabbarHomeLayout,
      @NonNull ImageView tabbarMytmonBtn, @NonNull ImageView tabbarMytmonGift,
      @NonNull LinearLayout tabbarMytmonLayout, @NonNull ImageView tabbarMytmonNew,
      @NonNull ImageView tabbarSearchBtn, @NonNull LinearLayout tabbarSearchLayout,
      @NonNull ImageView tabbarWishBtn, @NonNull LinearLayout tabbarWishLayout,
      @NonNull ImageView tabbarWishNew) {
    this.rootView = rootView;
    this.tabbarCategoryBtn = tabbarCategoryBtn;
    this.tabbarCategoryLayout = tabbarCategoryLayout;
    this.tabbarGradient = tabbarGradient;
    this.tabbarHomeBtn = tabbarHomeBtn;
    this.tabbarHomeLayout = tabbarHomeLayout;
    this.tabbarMytmonBtn = tabbarMytmonBtn;
    this.tabbarMytmonGift = tabbarMytmonGift;
    this.tabbarMytmonLayout = tabbarMytmonLayout;
    this.tabbarMytmonNew = tabbarMytmonNew;
    this.tabbarSearchBtn = tabbarSearchBtn;
    this.tabbarSearchLayout = tabbarSearchLayout;
    this.tabbarWishBtn = tabbarWishBtn;
    this.tabbarWishLayout = tabbarWishLayout;
    this.tabbarWishNew = tabbarWishNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached, so the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static TabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This always inflates with attachToRoot false, even when attaching is requested. A non-null
    // parent still supplies the root's layout params, and the call returns the root itself rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.tabbar, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. The
    // only normal exit is the return at its end, so reaching the code after the block always means
    // a view was missing.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one id is ever reported. For
      // example, if tabbar_category_btn is found but tabbar_category_layout is not, id is left at
      // R.id.tabbar_category_layout and the twelve later ids are never looked up.
      id = R.id.tabbar_category_btn;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException here rather than being reported as missing.
      ImageView tabbarCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabbarCategoryBtn == null) {
        break missingId;
      }

      id = R.id.tabbar_category_layout;
      LinearLayout tabbarCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarCategoryLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_gradient;
      View tabbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (tabbarGradient == null) {
        break missingId;
      }

      id = R.id.tabbar_home_btn;
      ImageView tabbarHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabbarHomeBtn == null) {
        break missingId;
      }

      id = R.id.tabbar_home_layout;
      LinearLayout tabbarHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarHomeLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_mytmon_btn;
      ImageView tabbarMytmonBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabbarMytmonBtn == null) {
        break missingId;
      }

      id = R.id.tabbar_mytmon_gift;
      ImageView tabbarMytmonGift = ViewBindings.findChildViewById(rootView, id);
      if (tabbarMytmonGift == null) {
        break missingId;
      }

      id = R.id.tabbar_mytmon_layout;
      LinearLayout tabbarMytmonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarMytmonLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_mytmon_new;
      ImageView tabbarMytmonNew = ViewBindings.findChildViewById(rootView, id);
      if (tabbarMytmonNew == null) {
        break missingId;
      }

      id = R.id.tabbar_search_btn;
      ImageView tabbarSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabbarSearchBtn == null) {
        break missingId;
      }

      id = R.id.tabbar_search_layout;
      LinearLayout tabbarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarSearchLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_wish_btn;
      ImageView tabbarWishBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabbarWishBtn == null) {
        break missingId;
      }

      id = R.id.tabbar_wish_layout;
      LinearLayout tabbarWishLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarWishLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_wish_new;
      ImageView tabbarWishNew = ViewBindings.findChildViewById(rootView, id);
      if (tabbarWishNew == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root; any other root type throws
      // ClassCastException here even when every child was found.
      return new TabbarBinding((LinearLayout) rootView, tabbarCategoryBtn, tabbarCategoryLayout,
          tabbarGradient, tabbarHomeBtn, tabbarHomeLayout, tabbarMytmonBtn, tabbarMytmonGift,
          tabbarMytmonLayout, tabbarMytmonNew, tabbarSearchBtn, tabbarSearchLayout, tabbarWishBtn,
          tabbarWishLayout, tabbarWishNew);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
