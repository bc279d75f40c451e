/*
 * Turns the preference_push_activity layout into one object whose public final fields give typed
 * access to its ScrollView root and to the switches, containers, titles and navigation bar inside
 * it. Callers either inflate the layout through inflate, which passes the new root on to bind, or
 * hand an already inflated view to bind directly. bind looks up every id in a fixed order and
 * builds the object only when all of them are found. The first id not found is turned into its
 * resource name and reported in a NullPointerException, so a layout that drifts from these fields
 * fails when it is bound rather than when a field is later used.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.SwitchiOSStyleView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every field is set
 * once by the constructor and never reassigned, so each keeps pointing at the same view for the
 * binding's lifetime.
 */
public final class PreferencePushActivityBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so a layout whose root is not a ScrollView
   * throws ClassCastException, but only after every child lookup has succeeded.
   */
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout chatLayout;

  /**
   * Each switch field is assigned the result of a lookup under its own id, so a view of another
   * type under that id throws ClassCastException at the assignment in bind instead of taking the
   * missing-view path.
   */
  @NonNull
  public final SwitchiOSStyleView checkBoxBenefit;

  @NonNull
  public final SwitchiOSStyleView checkBoxChat;

  @NonNull
  public final SwitchiOSStyleView checkBoxDailyDeal;

  @NonNull
  public final SwitchiOSStyleView checkBoxDealOpen;

  @NonNull
  public final SwitchiOSStyleView checkBoxDelivery;

  @NonNull
  public final SwitchiOSStyleView checkBoxLiveChat;

  @NonNull
  public final SwitchiOSStyleView checkBoxManner;

  @NonNull
  public final SwitchiOSStyleView checkBoxReview;

  @NonNull
  public final SwitchiOSStyleView checkBoxSound;

  @NonNull
  public final SwitchiOSStyleView checkBoxTalk;

  @NonNull
  public final SwitchiOSStyleView checkBoxTmonWorld;

  @NonNull
  public final SwitchiOSStyleView checkBoxVibrate;

  @NonNull
  public final SwitchiOSStyleView checkBoxZzimClose;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView pushEnableChatText;

  /**
   * Typed as plain View, so whatever view type the layout uses under this id is accepted without
   * any cast failure.
   */
  @NonNull
  public final View pushSeparatorView;

  @NonNull
  public final LinearLayout rowSettingManner;

  @NonNull
  public final LinearLayout servicePushContainer;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final LinearLayout systemPushContainer;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView titlePushType;

  @NonNull
  public final TextView titleSettingManner;

  @NonNull
  public final TextView titleSettingService;

  @NonNull
  public final RelativeLayout tmonWorldLayout;

  /**
   * Stores the views exactly as given, with no checks; only bind guarantees they were all found,
   * so code calling this constructor directly must supply real views itself.
   */
  public PreferencePushActivityBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout chatLayout, @NonNull SwitchiOSStyleView checkBoxBenefit,
      @NonNull SwitchiOSStyleView checkBoxChat, @NonNull SwitchiOSStyleView checkBoxDailyDeal,
      @NonNull SwitchiOSStyleView checkBoxDealOpen, @NonNull SwitchiOSStyleView checkBoxDelivery,
      @NonNull SwitchiOSStyleView checkBoxLiveChat, @NonNull SwitchiOSStyleView checkBoxManner,
      @NonNull SwitchiOSStyleView checkBoxReview, @NonNull SwitchiOSStyleView checkBoxSound,
      @NonNull SwitchiOSStyleView checkBoxTalk, @NonNull SwitchiOSStyleView checkBoxTmonWorld,
      @NonNull SwitchiOSStyleView checkBoxVibrate, @NonNull SwitchiOSStyleView checkBoxZzimClose,
      @NonNull LinearLayout main, @NonNull TextView pushEnableChatText,
      @NonNull View pushSeparatorView, @NonNull LinearLayout rowSettingManner,
      @NonNull LinearLayout servicePushContainer, @NonNull SlimNavigationBarView slimNavigationBar,
      @NonNull LinearLayout systemPushContainer, @NonNull TextView textView12,
      @NonNull TextView titlePushType, @NonNull TextView titleSettingManner,
      @NonNull TextView titleSettingService, @NonNull RelativeLayout tmonWorldLayout) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.checkBoxBenefit = checkBoxBenefit;
    this.checkBoxChat = checkBoxChat;
    this.checkBoxDailyDeal = checkBoxDailyDeal;
    this.checkBoxDealOpen = checkBoxDealOpen;
    this.checkBoxDelivery = checkBoxDelivery;
    this.checkBoxLiveChat = checkBoxLiveChat;
    this.checkBoxManner = checkBoxManner;
    this.checkBoxReview = checkBoxReview;
    this.checkBoxSound = checkBoxSound;
    this.checkBoxTalk = checkBoxTalk;
    this.checkBoxTmonWorld = checkBoxTmonWorld;
    this.checkBoxVibrate = checkBoxVibrate;
    this.checkBoxZzimClose = checkBoxZzimClose;
    this.main = main;
    this.pushEnableChatText = pushEnableChatText;
    this.pushSeparatorView = pushSeparatorView;
    this.rowSettingManner = rowSettingManner;
    this.servicePushContainer = servicePushContainer;
    this.slimNavigationBar = slimNavigationBar;
    this.systemPushContainer = systemPushContainer;
    this.textView12 = textView12;
    this.titlePushType = titlePushType;
    this.titleSettingManner = titleSettingManner;
    this.titleSettingService = titleSettingService;
    this.tmonWorldLayout = tmonWorldLayout;
  }

  /**
   * Returns the same ScrollView that bind received, typed more narrowly than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from; use the three-argument form when the result will be placed in a known parent.
   */
  @NonNull
  public static PreferencePushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencePushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, because inflating with attachToRoot set would return the parent and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.preference_push_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null return from any lookup ends the search at once; the views already found are dropped and
   * nothing is constructed.
   */
  @NonNull
  public static PreferencePushActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block is left either by the return at its end or by a break, so the code after
    // it runs only when a lookup failed and id still holds the failing resource id.
    missingId: {
      id = R.id.chatLayout;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.checkBoxBenefit;
      SwitchiOSStyleView checkBoxBenefit = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBenefit == null) {
        break missingId;
      }

      id = R.id.checkBoxChat;
      SwitchiOSStyleView checkBoxChat = ViewBindings.findChildViewById(rootView, id);
      // If both checkBoxChat and tmonWorldLayout were absent, this break fires first, so the error
      // names only checkBoxChat and the later ids are never looked up.
      if (checkBoxChat == null) {
        break missingId;
      }

      id = R.id.checkBoxDailyDeal;
      SwitchiOSStyleView checkBoxDailyDeal = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDailyDeal == null) {
        break missingId;
      }

      id = R.id.checkBoxDealOpen;
      SwitchiOSStyleView checkBoxDealOpen = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDealOpen == null) {
        break missingId;
      }

      id = R.id.checkBoxDelivery;
      SwitchiOSStyleView checkBoxDelivery = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDelivery == null) {
        break missingId;
      }

      id = R.id.checkBoxLiveChat;
      SwitchiOSStyleView checkBoxLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLiveChat == null) {
        break missingId;
      }

      id = R.id.checkBoxManner;
      SwitchiOSStyleView checkBoxManner = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxManner == null) {
        break missingId;
      }

      id = R.id.checkBoxReview;
      SwitchiOSStyleView checkBoxReview = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxReview == null) {
        break missingId;
      }

      id = R.id.checkBoxSound;
      SwitchiOSStyleView checkBoxSound = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSound == null) {
        break missingId;
      }

      id = R.id.checkBoxTalk;
      SwitchiOSStyleView checkBoxTalk = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTalk == null) {
        break missingId;
      }

      id = R.id.checkBoxTmonWorld;
      SwitchiOSStyleView checkBoxTmonWorld = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTmonWorld == null) {
        break missingId;
      }

      id = R.id.checkBoxVibrate;
      SwitchiOSStyleView checkBoxVibrate = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxVibrate == null) {
        break missingId;
      }

      id = R.id.checkBoxZzimClose;
      SwitchiOSStyleView checkBoxZzimClose = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxZzimClose == null) {
        break missingId;
      }

      // The field named main is a LinearLayout found by id beneath the ScrollView root; it is not
      // the root itself.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.pushEnableChatText;
      TextView pushEnableChatText = ViewBindings.findChildViewById(rootView, id);
      if (pushEnableChatText == null) {
        break missingId;
      }

      id = R.id.pushSeparatorView;
      View pushSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (pushSeparatorView == null) {
        break missingId;
      }

      // The resource id name here differs from the field name rowSettingManner; the error message
      // reports the resource name, so search the layout for that name, not the field's.
      id = R.id.row_setting_manner;
      LinearLayout rowSettingManner = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingManner == null) {
        break missingId;
      }

      id = R.id.servicePushContainer;
      LinearLayout servicePushContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicePushContainer == null) {
        break missingId;
      }

      // A null result breaks to the error path, but a view of another type under this id throws
      // ClassCastException at this assignment instead.
      id = R.id.slimNavigationBar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      id = R.id.systemPushContainer;
      LinearLayout systemPushContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemPushContainer == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.title_push_type;
      TextView titlePushType = ViewBindings.findChildViewById(rootView, id);
      if (titlePushType == null) {
        break missingId;
      }

      id = R.id.title_setting_manner;
      TextView titleSettingManner = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingManner == null) {
        break missingId;
      }

      id = R.id.title_setting_service;
      TextView titleSettingService = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingService == null) {
        break missingId;
      }

      id = R.id.tmonWorldLayout;
      RelativeLayout tmonWorldLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmonWorldLayout == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the ScrollView cast here is the final
      // check on the layout.
      return new PreferencePushActivityBinding((ScrollView) rootView, chatLayout, checkBoxBenefit,
          checkBoxChat, checkBoxDailyDeal, checkBoxDealOpen, checkBoxDelivery, checkBoxLiveChat,
          checkBoxManner, checkBoxReview, checkBoxSound, checkBoxTalk, checkBoxTmonWorld,
          checkBoxVibrate, checkBoxZzimClose, main, pushEnableChatText, pushSeparatorView,
          rowSettingManner, servicePushContainer, slimNavigationBar, systemPushContainer,
          textView12, titlePushType, titleSettingManner, titleSettingService, tmonWorldLayout);
    }
    // Converts the numeric id into its resource name through the root's resources so the message
    // says which view is missing; an id unknown to those resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
