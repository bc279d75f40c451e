/*
 * Binds the tvon_feed_profile_live_item layout, whose ConstraintLayout root holds 22 required
 * child views: containers, a list, a button, an image and many text views, several in both a plain
 * and a Logout-suffixed form. inflate builds the tree and passes it to bind. bind looks up each
 * child by id beneath the root in a fixed order and throws a NullPointerException naming the first
 * absent id. Only when all 22 are found does it call the constructor, which stores them in final
 * fields that callers read directly.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TvonFeedProfileLiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final CharacterWrapTextView title;

  /**
   * Four child fields share the ConstraintLayout type with rootView, so the compiler cannot catch
   * two of them passed to the constructor in swapped order.
   */
  @NonNull
  public final ConstraintLayout tvonFeedLiveArea;

  @NonNull
  public final Button tvonFeedLoginBtn;

  @NonNull
  public final TextView tvonFeedLogoutTitle;

  @NonNull
  public final ConstraintLayout tvonFeedProfileArea;

  @NonNull
  public final CardView tvonFeedProfileImageArea;

  /**
   * tvonFeedProfileImg is an AsyncImageView with its own id, separate from the CardView in
   * tvonFeedProfileImageArea. Each is looked up and required on its own.
   */
  @NonNull
  public final AsyncImageView tvonFeedProfileImg;

  @NonNull
  public final LinearLayout tvonFeedProfileInfoArea;

  /**
   * Fields ending in Logout sit beside counterparts without the suffix. bind requires both of each
   * pair, so a returned binding holds both views at once, and nothing here chooses which one is
   * visible.
   */
  @NonNull
  public final LinearLayout tvonFeedProfileInfoAreaLogout;

  @NonNull
  public final ConstraintLayout tvonFeedProfileLogin;

  @NonNull
  public final ConstraintLayout tvonFeedProfileLogout;

  @NonNull
  public final TextView tvonFeedProfileName;

  @NonNull
  public final TextView tvonFeedProfileSubscribeNum;

  @NonNull
  public final TextView tvonFeedProfileSubscribeNumLogout;

  @NonNull
  public final TextView tvonFeedProfileSubscribeTitle;

  /**
   * Names ending in TitleNumLogout are kept as they stand. Each is its own required TextView with
   * its own id, separate from the plain Title and Num fields.
   */
  @NonNull
  public final TextView tvonFeedProfileSubscribeTitleNumLogout;

  @NonNull
  public final TextView tvonFeedProfileTotalChannelNum;

  @NonNull
  public final TextView tvonFeedProfileTotalChannelNumLogout;

  @NonNull
  public final TextView tvonFeedProfileTotalChannelTitle;

  @NonNull
  public final TextView tvonFeedProfileTotalChannelTitleNumLogout;

  /**
   * Parameters follow field order, and ten are declared as TextView. Swapping two of them compiles
   * yet wires text to the wrong view, so bind's call must keep this exact order.
   */
  public TvonFeedProfileLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout more, @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull CharacterWrapTextView title, @NonNull ConstraintLayout tvonFeedLiveArea,
      @NonNull Button tvonFeedLoginBtn, @NonNull TextView tvonFeedLogoutTitle,
      @NonNull ConstraintLayout tvonFeedProfileArea, @NonNull CardView tvonFeedProfileImageArea,
      @NonNull AsyncImageView tvonFeedProfileImg, @NonNull LinearLayout tvonFeedProfileInfoArea,
      @NonNull LinearLayout tvonFeedProfileInfoAreaLogout,
      @NonNull ConstraintLayout tvonFeedProfileLogin,
      @NonNull ConstraintLayout tvonFeedProfileLogout, @NonNull TextView tvonFeedProfileName,
      @NonNull TextView tvonFeedProfileSubscribeNum,
      @NonNull TextView tvonFeedProfileSubscribeNumLogout,
      @NonNull TextView tvonFeedProfileSubscribeTitle,
      @NonNull TextView tvonFeedProfileSubscribeTitleNumLogout,
      @NonNull TextView tvonFeedProfileTotalChannelNum,
      @NonNull TextView tvonFeedProfileTotalChannelNumLogout,
      @NonNull TextView tvonFeedProfileTotalChannelTitle,
      @NonNull TextView tvonFeedProfileTotalChannelTitleNumLogout) {
    this.rootView = rootView;
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvonFeedLiveArea = tvonFeedLiveArea;
    this.tvonFeedLoginBtn = tvonFeedLoginBtn;
    this.tvonFeedLogoutTitle = tvonFeedLogoutTitle;
    this.tvonFeedProfileArea = tvonFeedProfileArea;
    this.tvonFeedProfileImageArea = tvonFeedProfileImageArea;
    this.tvonFeedProfileImg = tvonFeedProfileImg;
    this.tvonFeedProfileInfoArea = tvonFeedProfileInfoArea;
    this.tvonFeedProfileInfoAreaLogout = tvonFeedProfileInfoAreaLogout;
    this.tvonFeedProfileLogin = tvonFeedProfileLogin;
    this.tvonFeedProfileLogout = tvonFeedProfileLogout;
    this.tvonFeedProfileName = tvonFeedProfileName;
    this.tvonFeedProfileSubscribeNum = tvonFeedProfileSubscribeNum;
    this.tvonFeedProfileSubscribeNumLogout = tvonFeedProfileSubscribeNumLogout;
    this.tvonFeedProfileSubscribeTitle = tvonFeedProfileSubscribeTitle;
    this.tvonFeedProfileSubscribeTitleNumLogout = tvonFeedProfileSubscribeTitleNumLogout;
    this.tvonFeedProfileTotalChannelNum = tvonFeedProfileTotalChannelNum;
    this.tvonFeedProfileTotalChannelNumLogout = tvonFeedProfileTotalChannelNumLogout;
    this.tvonFeedProfileTotalChannelTitle = tvonFeedProfileTotalChannelTitle;
    this.tvonFeedProfileTotalChannelTitleNumLogout = tvonFeedProfileTotalChannelTitleNumLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedProfileLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedProfileLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, which is
    // what bind must receive. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.tvon_feed_profile_live_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedProfileLiveItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the one that was not found.
    int id;
    // All 22 lookups sit in this block and the only return is at its end, so any break skips to
    // the throw with id still set. Example: if more and title are both absent, the first check
    // breaks, id holds R.id.more, and title is never looked up.
    missingId: {
      id = R.id.more;
      // The lookup is generic and its type is inferred from the variable, so a view of another
      // class under this id throws ClassCastException at the assignment rather than giving null.
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // TvonFeedNewChannelItemBinding uses the same R.id.recycler_view, but the search is confined
      // to this rootView, so the two layouts do not clash.
      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // title must be a CharacterWrapTextView or a subclass. A plain TextView under R.id.title
      // would throw ClassCastException on this line.
      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvon_feed_live_area;
      ConstraintLayout tvonFeedLiveArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedLiveArea == null) {
        break missingId;
      }

      // As with the other lookups, a view under this id that is not a Button fails at the
      // assignment.
      id = R.id.tvon_feed_login_btn;
      Button tvonFeedLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvon_feed_logout_title;
      TextView tvonFeedLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedLogoutTitle == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_area;
      ConstraintLayout tvonFeedProfileArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_image_area;
      CardView tvonFeedProfileImageArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileImageArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_img;
      AsyncImageView tvonFeedProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileImg == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_info_area;
      LinearLayout tvonFeedProfileInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileInfoArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_info_area_logout;
      LinearLayout tvonFeedProfileInfoAreaLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileInfoAreaLogout == null) {
        break missingId;
      }

      // The login and logout containers are both required, so a layout that drops either one fails
      // at whichever of these two checks comes first.
      id = R.id.tvon_feed_profile_login;
      ConstraintLayout tvonFeedProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileLogin == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_logout;
      ConstraintLayout tvonFeedProfileLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileLogout == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_name;
      TextView tvonFeedProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileName == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_subscribe_num;
      TextView tvonFeedProfileSubscribeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileSubscribeNum == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_subscribe_num_logout;
      TextView tvonFeedProfileSubscribeNumLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileSubscribeNumLogout == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_subscribe_title;
      TextView tvonFeedProfileSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_subscribe_title_num_logout;
      TextView tvonFeedProfileSubscribeTitleNumLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileSubscribeTitleNumLogout == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_total_channel_num;
      TextView tvonFeedProfileTotalChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileTotalChannelNum == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_total_channel_num_logout;
      TextView tvonFeedProfileTotalChannelNumLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileTotalChannelNumLogout == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_total_channel_title;
      TextView tvonFeedProfileTotalChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileTotalChannelTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor means every earlier check passed, so no
      // child field is null.
      id = R.id.tvon_feed_profile_total_channel_title_num_logout;
      TextView tvonFeedProfileTotalChannelTitleNumLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileTotalChannelTitleNumLogout == null) {
        break missingId;
      }

      // Arguments match the constructor's field order. The root cast throws ClassCastException
      // when the layout root is not a ConstraintLayout.
      return new TvonFeedProfileLiveItemBinding((ConstraintLayout) rootView, more, recyclerView,
          title, tvonFeedLiveArea, tvonFeedLoginBtn, tvonFeedLogoutTitle, tvonFeedProfileArea,
          tvonFeedProfileImageArea, tvonFeedProfileImg, tvonFeedProfileInfoArea,
          tvonFeedProfileInfoAreaLogout, tvonFeedProfileLogin, tvonFeedProfileLogout,
          tvonFeedProfileName, tvonFeedProfileSubscribeNum, tvonFeedProfileSubscribeNumLogout,
          tvonFeedProfileSubscribeTitle, tvonFeedProfileSubscribeTitleNumLogout,
          tvonFeedProfileTotalChannelNum, tvonFeedProfileTotalChannelNumLogout,
          tvonFeedProfileTotalChannelTitle, tvonFeedProfileTotalChannelTitleNumLogout);
    }
    // getResourceName returns the package:type/entry form, so a missing more view yields a message
    // ending in :id/more rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
