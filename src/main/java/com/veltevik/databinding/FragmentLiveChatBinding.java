/*
 * Wraps the inflated fragment_live_chat view tree in one object that holds a typed, final
 * reference to each required view, so callers read fields instead of searching the tree. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * looks up every child id in a fixed order and passes the views to the constructor only when all
 * of them were found. A missing child stops the lookup at the first absent id and surfaces as a
 * NullPointerException naming that id's resource entry. The root must itself be a
 * ConstraintLayout, and it is exposed both as rootView and as liveChatRoot.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.live.widget.AsyncLottieAnimationView;
import com.veltevik.live.widget.ReactionView;
import com.veltevik.live.widget.recyclerview.EdgeFadeRecyclerView;

/**
 * Holds no state beyond the view references, which the constructor assigns once. An instance stays
 * tied to the tree it was bound to, and because every field is final, binding a fresh tree needs a
 * new instance.
 */
public final class FragmentLiveChatBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; bind passes the cast root for both this and
   * liveChatRoot, so the two are the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView almostSoldOut;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final FrameLayout chatInputButton;

  @NonNull
  public final TextView chatInputText;

  @NonNull
  public final TextView chatNextMessage;

  @NonNull
  public final FrameLayout chatNextMessageButton;

  @NonNull
  public final EdgeFadeRecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout dealBody;

  @NonNull
  public final CardView dealCardView;

  @NonNull
  public final TextView dealDescription;

  @NonNull
  public final ConstraintLayout dealHeader;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final TextView dealInfoTitle;

  @NonNull
  public final TextView dealOriginPrice;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final AsyncLottieAnimationView dealPurchaseActionview;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShareProof;

  @NonNull
  public final FrameLayout liveChatMaskArea;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView always
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout liveChatRoot;

  @NonNull
  public final FrameLayout liveLikeButton;

  @NonNull
  public final TextView liveLikeCount;

  @NonNull
  public final LottieAnimationView liveLikeDisableView;

  @NonNull
  public final FrameLayout liveShareButton;

  @NonNull
  public final FrameLayout liveShareProofButton;

  @NonNull
  public final CardView planningView;

  @NonNull
  public final ConstraintLayout planningViewBg;

  @NonNull
  public final ImageView planningViewRightArrow;

  @NonNull
  public final RelativeLayout planningViewTag;

  @NonNull
  public final TextView planningViewTitle;

  @NonNull
  public final ReactionView reactionView;

  @NonNull
  public final Guideline recyclerviewGuideline;

  @NonNull
  public final TextView sellCount;

  @NonNull
  public final TextView shareProofText;

  public FragmentLiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView almostSoldOut, @NonNull ImageView arrowDown, @NonNull TextView buyBtn,
      @NonNull FrameLayout chatInputButton, @NonNull TextView chatInputText,
      @NonNull TextView chatNextMessage, @NonNull FrameLayout chatNextMessageButton,
      @NonNull EdgeFadeRecyclerView chatRecyclerView, @NonNull ConstraintLayout dealBody,
      @NonNull CardView dealCardView, @NonNull TextView dealDescription,
      @NonNull ConstraintLayout dealHeader, @NonNull ImageView dealImage,
      @NonNull TextView dealInfoTitle, @NonNull TextView dealOriginPrice,
      @NonNull TextView dealPrice, @NonNull AsyncLottieAnimationView dealPurchaseActionview,
      @NonNull Guideline guideline, @NonNull ImageView imgShare, @NonNull ImageView imgShareProof,
      @NonNull FrameLayout liveChatMaskArea, @NonNull ConstraintLayout liveChatRoot,
      @NonNull FrameLayout liveLikeButton, @NonNull TextView liveLikeCount,
      @NonNull LottieAnimationView liveLikeDisableView, @NonNull FrameLayout liveShareButton,
      @NonNull FrameLayout liveShareProofButton, @NonNull CardView planningView,
      @NonNull ConstraintLayout planningViewBg, @NonNull ImageView planningViewRightArrow,
      @NonNull RelativeLayout planningViewTag, @NonNull TextView planningViewTitle,
      @NonNull ReactionView reactionView, @NonNull Guideline recyclerviewGuideline,
      @NonNull TextView sellCount, @NonNull TextView shareProofText) {
    this.rootView = rootView;
    this.almostSoldOut = almostSoldOut;
    this.arrowDown = arrowDown;
    this.buyBtn = buyBtn;
    this.chatInputButton = chatInputButton;
    this.chatInputText = chatInputText;
    this.chatNextMessage = chatNextMessage;
    this.chatNextMessageButton = chatNextMessageButton;
    this.chatRecyclerView = chatRecyclerView;
    this.dealBody = dealBody;
    this.dealCardView = dealCardView;
    this.dealDescription = dealDescription;
    this.dealHeader = dealHeader;
    this.dealImage = dealImage;
    this.dealInfoTitle = dealInfoTitle;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
    this.dealPurchaseActionview = dealPurchaseActionview;
    this.guideline = guideline;
    this.imgShare = imgShare;
    this.imgShareProof = imgShareProof;
    this.liveChatMaskArea = liveChatMaskArea;
    this.liveChatRoot = liveChatRoot;
    this.liveLikeButton = liveLikeButton;
    this.liveLikeCount = liveLikeCount;
    this.liveLikeDisableView = liveLikeDisableView;
    this.liveShareButton = liveShareButton;
    this.liveShareProofButton = liveShareProofButton;
    this.planningView = planningView;
    this.planningViewBg = planningViewBg;
    this.planningViewRightArrow = planningViewRightArrow;
    this.planningViewTag = planningViewTag;
    this.planningViewTitle = planningViewTitle;
    this.reactionView = reactionView;
    this.recyclerviewGuideline = recyclerviewGuideline;
    this.sellCount = sellCount;
    this.shareProofText = shareProofText;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor; for a binding built by bind this is
   * the root of the inflated tree, so every field is a descendant of it or the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root LayoutParams attributes have no container to be
   * resolved against, and the returned tree is left detached for the caller to add.
   */
  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build LayoutParams for the root from that parent's type,
   * even though the root is not attached during inflation. Passing attachToParent true with a null
   * parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and that is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    // Attaching happens after inflation and before binding, so bind runs its lookups on the same
    // tree whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing, bind throws here, and by then the view has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and builds the binding only when every lookup
   * returns a view. rootView must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentLiveChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before each lookup rather than after, so a break leaves it holding the id
    // that failed. Reaching the return at the end of the block means all 35 looked-up children
    // were found.
    missingId: {
      id = R.id.almost_sold_out;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when the id is absent. Its generic result is cast to the declared local type,
      // so a view of another class carrying this id fails with ClassCastException rather than
      // null.
      TextView almostSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (almostSoldOut == null) {
        break missingId;
      }

      // Order decides what is reported. If both arrow_down and deal_image are absent, the break
      // happens here, and deal_image is never checked or named.
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.chat_input_button;
      FrameLayout chatInputButton = ViewBindings.findChildViewById(rootView, id);
      if (chatInputButton == null) {
        break missingId;
      }

      id = R.id.chat_input_text;
      TextView chatInputText = ViewBindings.findChildViewById(rootView, id);
      if (chatInputText == null) {
        break missingId;
      }

      id = R.id.chat_next_message;
      TextView chatNextMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatNextMessage == null) {
        break missingId;
      }

      id = R.id.chat_next_message_button;
      FrameLayout chatNextMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (chatNextMessageButton == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      EdgeFadeRecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.deal_body;
      ConstraintLayout dealBody = ViewBindings.findChildViewById(rootView, id);
      if (dealBody == null) {
        break missingId;
      }

      id = R.id.deal_card_view;
      CardView dealCardView = ViewBindings.findChildViewById(rootView, id);
      if (dealCardView == null) {
        break missingId;
      }

      id = R.id.deal_description;
      TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealDescription == null) {
        break missingId;
      }

      id = R.id.deal_header;
      ConstraintLayout dealHeader = ViewBindings.findChildViewById(rootView, id);
      if (dealHeader == null) {
        break missingId;
      }

      id = R.id.deal_image;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_info_title;
      TextView dealInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoTitle == null) {
        break missingId;
      }

      id = R.id.deal_origin_price;
      TextView dealOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealOriginPrice == null) {
        break missingId;
      }

      id = R.id.deal_price;
      TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      id = R.id.deal_purchase_actionview;
      AsyncLottieAnimationView dealPurchaseActionview = ViewBindings.findChildViewById(rootView, id);
      if (dealPurchaseActionview == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_share_proof;
      ImageView imgShareProof = ViewBindings.findChildViewById(rootView, id);
      if (imgShareProof == null) {
        break missingId;
      }

      id = R.id.live_chat_mask_area;
      FrameLayout liveChatMaskArea = ViewBindings.findChildViewById(rootView, id);
      if (liveChatMaskArea == null) {
        break missingId;
      }

      // Sits between the lookups but does no search and cannot break. If the root is another type,
      // the cast throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout liveChatRoot = (ConstraintLayout) rootView;

      id = R.id.live_like_button;
      FrameLayout liveLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (liveLikeButton == null) {
        break missingId;
      }

      id = R.id.live_like_count;
      TextView liveLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (liveLikeCount == null) {
        break missingId;
      }

      id = R.id.live_like_disable_view;
      LottieAnimationView liveLikeDisableView = ViewBindings.findChildViewById(rootView, id);
      if (liveLikeDisableView == null) {
        break missingId;
      }

      id = R.id.live_share_button;
      FrameLayout liveShareButton = ViewBindings.findChildViewById(rootView, id);
      if (liveShareButton == null) {
        break missingId;
      }

      id = R.id.live_share_proof_button;
      FrameLayout liveShareProofButton = ViewBindings.findChildViewById(rootView, id);
      if (liveShareProofButton == null) {
        break missingId;
      }

      id = R.id.planning_view;
      CardView planningView = ViewBindings.findChildViewById(rootView, id);
      if (planningView == null) {
        break missingId;
      }

      id = R.id.planning_view_bg;
      ConstraintLayout planningViewBg = ViewBindings.findChildViewById(rootView, id);
      if (planningViewBg == null) {
        break missingId;
      }

      id = R.id.planning_view_right_arrow;
      ImageView planningViewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (planningViewRightArrow == null) {
        break missingId;
      }

      id = R.id.planning_view_tag;
      RelativeLayout planningViewTag = ViewBindings.findChildViewById(rootView, id);
      if (planningViewTag == null) {
        break missingId;
      }

      id = R.id.planning_view_title;
      TextView planningViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (planningViewTitle == null) {
        break missingId;
      }

      id = R.id.reaction_view;
      ReactionView reactionView = ViewBindings.findChildViewById(rootView, id);
      if (reactionView == null) {
        break missingId;
      }

      id = R.id.recyclerview_guideline;
      Guideline recyclerviewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGuideline == null) {
        break missingId;
      }

      id = R.id.sell_count;
      TextView sellCount = ViewBindings.findChildViewById(rootView, id);
      if (sellCount == null) {
        break missingId;
      }

      id = R.id.share_proof_text;
      TextView shareProofText = ViewBindings.findChildViewById(rootView, id);
      if (shareProofText == null) {
        break missingId;
      }

      // The root is cast again here; the cast for liveChatRoot has already succeeded, so the first
      // argument and liveChatRoot are the same object.
      return new FragmentLiveChatBinding((ConstraintLayout) rootView, almostSoldOut, arrowDown,
          buyBtn, chatInputButton, chatInputText, chatNextMessage, chatNextMessageButton,
          chatRecyclerView, dealBody, dealCardView, dealDescription, dealHeader, dealImage,
          dealInfoTitle, dealOriginPrice, dealPrice, dealPurchaseActionview, guideline, imgShare,
          imgShareProof, liveChatMaskArea, liveChatRoot, liveLikeButton, liveLikeCount,
          liveLikeDisableView, liveShareButton, liveShareProofButton, planningView, planningViewBg,
          planningViewRightArrow, planningViewTag, planningViewTitle, reactionView,
          recyclerviewGuideline, sellCount, shareProofText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. The failure surfaces as a NullPointerException whose
    // message carries the resource name; for example, a missing buy_btn yields a name ending in
    // id/buy_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
