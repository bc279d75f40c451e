/*
 * Binds the chat screen layout (chat_content_chat) to final fields: a RelativeLayout root and 24
 * child views, among them an AppCompatButton, an EditText, a SizeDetectRecyclerView, nested
 * RelativeLayout and ConstraintLayout containers, and many LinearLayout rows. Callers get an
 * instance in one of two ways: inflate the layout with either inflate method, or pass an existing
 * view to bind. Both ways end in bind, which looks up every child by id in a fixed order and
 * builds the object only if all are found. The fields are never reassigned after construction, so
 * the views found at bind time are the ones callers keep using.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;
import com.veltevik.chat.utils.SizeDetectRecyclerView;

/**
 * Holds one reference per required view, so callers do no findViewById calls and no casts of their
 * own.
 */
public final class ChatContentChatBinding implements ViewBinding {
  /**
   * The view that was inflated or passed to bind, cast to RelativeLayout; every other field is a
   * descendant of it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout delayLayout;

  @NonNull
  public final TextView delayView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout flEmoticons;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivInquiryIcon;

  @NonNull
  public final LinearLayout llAttach;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llCart;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llLastSeen;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llNightInquiryIntro;

  @NonNull
  public final LinearLayout llNoticeIcon;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llTextMessage;

  @NonNull
  public final RelativeLayout recyclerViewContainer;

  /**
   * Declared as SizeDetectRecyclerView, so the view with id rvChat in the layout has to be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final SizeDetectRecyclerView rvChat;

  @NonNull
  public final LinearLayout tvInquiryStartBtn;

  @NonNull
  public final TextView tvInquiryStartMain;

  @NonNull
  public final TextView tvInquiryStartSub;

  /**
   * Only stores its arguments and checks none of them; the non-null promise on the fields comes
   * from bind's lookups, not from here.
   */
  public ChatContentChatBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull Button closeButton, @NonNull ConstraintLayout delayLayout,
      @NonNull TextView delayView, @NonNull EditText etMessage, @NonNull FrameLayout flEmoticons,
      @NonNull ImageView ivAttach, @NonNull ImageView ivInquiryIcon, @NonNull LinearLayout llAttach,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llCart, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llGallery, @NonNull LinearLayout llLastSeen,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llNightInquiryIntro,
      @NonNull LinearLayout llNoticeIcon, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llTextMessage, @NonNull RelativeLayout recyclerViewContainer,
      @NonNull SizeDetectRecyclerView rvChat, @NonNull LinearLayout tvInquiryStartBtn,
      @NonNull TextView tvInquiryStartMain, @NonNull TextView tvInquiryStartSub) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.closeButton = closeButton;
    this.delayLayout = delayLayout;
    this.delayView = delayView;
    this.etMessage = etMessage;
    this.flEmoticons = flEmoticons;
    this.ivAttach = ivAttach;
    this.ivInquiryIcon = ivInquiryIcon;
    this.llAttach = llAttach;
    this.llCamera = llCamera;
    this.llCart = llCart;
    this.llFaq = llFaq;
    this.llGallery = llGallery;
    this.llLastSeen = llLastSeen;
    this.llMessage = llMessage;
    this.llNightInquiryIntro = llNightInquiryIntro;
    this.llNoticeIcon = llNoticeIcon;
    this.llOrder = llOrder;
    this.llTextMessage = llTextMessage;
    this.recyclerViewContainer = recyclerViewContainer;
    this.rvChat = rvChat;
    this.tvInquiryStartBtn = tvInquiryStartBtn;
    this.tvInquiryStartMain = tvInquiryStartMain;
    this.tvInquiryStartSub = tvInquiryStartSub;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ChatContentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. attachToRoot
    // is false because inflating with true would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.chat_content_chat, parent, false);
    // When attachToParent is true, the root is appended as the parent's last child, so parent must
    // be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was not
    // found, which the code below the block reports.
    int id;
    // A null from any lookup breaks out of this labelled block and skips the return. The first
    // missing view in this order stops binding and is the only one named; the views after it are
    // never looked up.
    missingId: {
      id = R.id.btnSend;
      // Searches below rootView for the id and returns null when nothing matches. Assigning the
      // result to a typed local casts it, so a view of the wrong class under this id throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delayLayout;
      ConstraintLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.delayView;
      TextView delayView = ViewBindings.findChildViewById(rootView, id);
      if (delayView == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.flEmoticons;
      FrameLayout flEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (flEmoticons == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.ivInquiryIcon;
      ImageView ivInquiryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInquiryIcon == null) {
        break missingId;
      }

      id = R.id.llAttach;
      LinearLayout llAttach = ViewBindings.findChildViewById(rootView, id);
      if (llAttach == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llCart;
      LinearLayout llCart = ViewBindings.findChildViewById(rootView, id);
      if (llCart == null) {
        break missingId;
      }

      id = R.id.llFaq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llLastSeen;
      LinearLayout llLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (llLastSeen == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llNightInquiryIntro;
      LinearLayout llNightInquiryIntro = ViewBindings.findChildViewById(rootView, id);
      if (llNightInquiryIntro == null) {
        break missingId;
      }

      id = R.id.llNoticeIcon;
      LinearLayout llNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeIcon == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llTextMessage;
      LinearLayout llTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (llTextMessage == null) {
        break missingId;
      }

      // The resource id here is snake_case (recycler_view_container) while the field is camelCase;
      // a change on either side has to keep this line in step.
      id = R.id.recycler_view_container;
      RelativeLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.rvChat;
      SizeDetectRecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvInquiryStartBtn;
      LinearLayout tvInquiryStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryStartBtn == null) {
        break missingId;
      }

      id = R.id.tvInquiryStartMain;
      TextView tvInquiryStartMain = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryStartMain == null) {
        break missingId;
      }

      id = R.id.tvInquiryStartSub;
      TextView tvInquiryStartSub = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryStartSub == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root view that is not a RelativeLayout throws
      // ClassCastException here, after all 24 lookups have passed.
      return new ChatContentChatBinding((RelativeLayout) rootView, btnSend, closeButton,
          delayLayout, delayView, etMessage, flEmoticons, ivAttach, ivInquiryIcon, llAttach,
          llCamera, llCart, llFaq, llGallery, llLastSeen, llMessage, llNightInquiryIntro,
          llNoticeIcon, llOrder, llTextMessage, recyclerViewContainer, rvChat, tvInquiryStartBtn,
          tvInquiryStartMain, tvInquiryStartSub);
    }
    // Reached only by a break. getResourceName returns a package:type/entry string, so if
    // delayLayout, the third lookup, is absent, the message reads "Missing required view with ID:
    // <package>:id/delayLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
