/*
 * Holds direct references to the views of one inflated chat_night_layout tree: the root plus
 * thirty-nine named views. Among them are text and image views, nested linear and relative
 * layouts, three Spinners, one EditText and one RecyclerView. inflate creates the tree, optionally
 * attaches it to a parent and passes the root to bind. bind resolves thirty-eight children by id
 * and reuses the root itself as llNightLayout. Within this class only bind calls the constructor,
 * and only after every lookup has succeeded; any absent id makes bind throw instead of returning a
 * partial binding.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatNightLayoutBinding implements ViewBinding {
    /**
     * The same object as llNightLayout, since both come from the single rootView given to bind, so
     * changes through either field affect one view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dealInfo;

    @NonNull
    public final LinearLayout detailCategory;

    /**
     * One of three Spinner fields; bind takes it from R.id.fist_type_spinner and the other two
     * from second_type_spinner and third_type_spinner, so renaming those ids means changing those
     * lookups.
     */
    @NonNull
    public final Spinner fistTypeSpinner;

    @NonNull
    public final TextView imageInfo;

    /**
     * Not found by id: bind assigns the root view here, so for instances built by bind this field
     * and rootView always match.
     */
    @NonNull
    public final LinearLayout llNightLayout;

    @NonNull
    public final LinearLayout nightCamera;

    @NonNull
    public final ImageView nightCancelDeal;

    @NonNull
    public final ImageView nightCancelImage;

    @NonNull
    public final LinearLayout nightCart;

    @NonNull
    public final LinearLayout nightDeal;

    @NonNull
    public final ImageView nightDealPreview;

    @NonNull
    public final LinearLayout nightDealSelect;

    /**
     * The only EditText here; a plain TextView under R.id.nightEdit would fail the typed
     * assignment in bind.
     */
    @NonNull
    public final EditText nightEdit;

    @NonNull
    public final ImageView nightEditImage;

    @NonNull
    public final TextView nightEditInfo;

    @NonNull
    public final LinearLayout nightEditIntro;

    @NonNull
    public final LinearLayout nightEditLayout;

    @NonNull
    public final LinearLayout nightGallery;

    @NonNull
    public final LinearLayout nightImage;

    @NonNull
    public final ImageView nightImagePreview;

    @NonNull
    public final LinearLayout nightImageSelect;

    @NonNull
    public final LinearLayout nightLastSeen;

    @NonNull
    public final LinearLayout nightOrder;

    @NonNull
    public final RelativeLayout nightSelectedDeal;

    @NonNull
    public final RelativeLayout nightSelectedImage;

    @NonNull
    public final RecyclerView roughCategory;

    @NonNull
    public final Spinner secondTypeSpinner;

    @NonNull
    public final Spinner thirdTypeSpinner;

    @NonNull
    public final TextView tvDealPrice;

    @NonNull
    public final TextView tvDealTitle;

    @NonNull
    public final TextView tvDoneStep;

    @NonNull
    public final TextView tvNextStep;

    /**
     * Declared as a RelativeLayout, not a TextView, matching the type bind expects under
     * R.id.tvNightStep.
     */
    @NonNull
    public final RelativeLayout tvNightStep;

    @NonNull
    public final TextView tvNightTitle;

    @NonNull
    public final TextView tvPreviousStep;

    /**
     * tvStep1 to tvStep4 are four separate fields, not an array, so code that walks the steps has
     * to name each one.
     */
    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep4;

    public ChatNightLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dealInfo,
                                   @NonNull LinearLayout detailCategory, @NonNull Spinner fistTypeSpinner,
                                   @NonNull TextView imageInfo, @NonNull LinearLayout llNightLayout,
                                   @NonNull LinearLayout nightCamera, @NonNull ImageView nightCancelDeal,
                                   @NonNull ImageView nightCancelImage, @NonNull LinearLayout nightCart,
                                   @NonNull LinearLayout nightDeal, @NonNull ImageView nightDealPreview,
                                   @NonNull LinearLayout nightDealSelect, @NonNull EditText nightEdit,
                                   @NonNull ImageView nightEditImage, @NonNull TextView nightEditInfo,
                                   @NonNull LinearLayout nightEditIntro, @NonNull LinearLayout nightEditLayout,
                                   @NonNull LinearLayout nightGallery, @NonNull LinearLayout nightImage,
                                   @NonNull ImageView nightImagePreview, @NonNull LinearLayout nightImageSelect,
                                   @NonNull LinearLayout nightLastSeen, @NonNull LinearLayout nightOrder,
                                   @NonNull RelativeLayout nightSelectedDeal,
                                   @NonNull RelativeLayout nightSelectedImage,
                                   @NonNull RecyclerView roughCategory, @NonNull Spinner secondTypeSpinner,
                                   @NonNull Spinner thirdTypeSpinner, @NonNull TextView tvDealPrice,
                                   @NonNull TextView tvDealTitle, @NonNull TextView tvDoneStep,
                                   @NonNull TextView tvNextStep, @NonNull RelativeLayout tvNightStep,
                                   @NonNull TextView tvNightTitle, @NonNull TextView tvPreviousStep,
                                   @NonNull TextView tvStep1, @NonNull TextView tvStep2,
                                   @NonNull TextView tvStep3, @NonNull TextView tvStep4) {
        this.rootView = rootView;
        this.dealInfo = dealInfo;
        this.detailCategory = detailCategory;
        this.fistTypeSpinner = fistTypeSpinner;
        this.imageInfo = imageInfo;
        this.llNightLayout = llNightLayout;
        this.nightCamera = nightCamera;
        this.nightCancelDeal = nightCancelDeal;
        this.nightCancelImage = nightCancelImage;
        this.nightCart = nightCart;
        this.nightDeal = nightDeal;
        this.nightDealPreview = nightDealPreview;
        this.nightDealSelect = nightDealSelect;
        this.nightEdit = nightEdit;
        this.nightEditImage = nightEditImage;
        this.nightEditInfo = nightEditInfo;
        this.nightEditIntro = nightEditIntro;
        this.nightEditLayout = nightEditLayout;
        this.nightGallery = nightGallery;
        this.nightImage = nightImage;
        this.nightImagePreview = nightImagePreview;
        this.nightImageSelect = nightImageSelect;
        this.nightLastSeen = nightLastSeen;
        this.nightOrder = nightOrder;
        this.nightSelectedDeal = nightSelectedDeal;
        this.nightSelectedImage = nightSelectedImage;
        this.roughCategory = roughCategory;
        this.secondTypeSpinner = secondTypeSpinner;
        this.thirdTypeSpinner = thirdTypeSpinner;
        this.tvDealPrice = tvDealPrice;
        this.tvDealTitle = tvDealTitle;
        this.tvDoneStep = tvDoneStep;
        this.tvNextStep = tvNextStep;
        this.tvNightStep = tvNightStep;
        this.tvNightTitle = tvNightTitle;
        this.tvPreviousStep = tvPreviousStep;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
    }

    /**
     * Returns the stored root, typed as LinearLayout rather than ViewBinding's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from any
     * container until a caller adds it somewhere.
     */
    @NonNull
    public static ChatNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly
     * and a null parent then throws NullPointerException.
     */
    @NonNull
    public static ChatNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // which bind needs; parent is still passed so the root gets layout params matching that
        // container.
        View root = inflater.inflate(R.layout.chat_night_layout, parent, false);
        if (attachToParent) {
            // The view is added before bind checks its children, so if bind then throws, the root
            // stays inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that holds these ids. The root must be a LinearLayout: it is cast once for
     * llNightLayout and again for the constructor. The first cast comes after four lookups, so a
     * missing dealInfo is reported before a wrong root type.
     */
    @NonNull
    public static ChatNightLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is then reported.
        int id;
        // Each step stores its id before searching, so a break leaves id naming exactly the
        // missing view; with dealInfo and detailCategory present but no fist_type_spinner, id is
        // R.id.fist_type_spinner when control reaches the throw.
        missingId: {
            id = R.id.dealInfo;
            // findChildViewById is generic, so the declared local type fixes the cast; a view of
            // another type under this id throws ClassCastException here rather than a missing-view
            // error.
            TextView dealInfo = ViewBindings.findChildViewById(rootView, id);
            if (dealInfo == null) {
                break missingId;
            }

            id = R.id.detailCategory;
            LinearLayout detailCategory = ViewBindings.findChildViewById(rootView, id);
            if (detailCategory == null) {
                break missingId;
            }

            id = R.id.fist_type_spinner;
            Spinner fistTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (fistTypeSpinner == null) {
                break missingId;
            }

            id = R.id.imageInfo;
            TextView imageInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            // Needs no lookup and cannot break, so id still holds R.id.imageInfo here; a root that
            // is not a LinearLayout throws ClassCastException at this line, before the later
            // children are checked.
            LinearLayout llNightLayout = (LinearLayout) rootView;

            id = R.id.nightCamera;
            LinearLayout nightCamera = ViewBindings.findChildViewById(rootView, id);
            if (nightCamera == null) {
                break missingId;
            }

            id = R.id.nightCancelDeal;
            ImageView nightCancelDeal = ViewBindings.findChildViewById(rootView, id);
            if (nightCancelDeal == null) {
                break missingId;
            }

            id = R.id.nightCancelImage;
            ImageView nightCancelImage = ViewBindings.findChildViewById(rootView, id);
            if (nightCancelImage == null) {
                break missingId;
            }

            id = R.id.nightCart;
            LinearLayout nightCart = ViewBindings.findChildViewById(rootView, id);
            if (nightCart == null) {
                break missingId;
            }

            id = R.id.nightDeal;
            LinearLayout nightDeal = ViewBindings.findChildViewById(rootView, id);
            if (nightDeal == null) {
                break missingId;
            }

            id = R.id.nightDealPreview;
            ImageView nightDealPreview = ViewBindings.findChildViewById(rootView, id);
            if (nightDealPreview == null) {
                break missingId;
            }

            id = R.id.nightDealSelect;
            LinearLayout nightDealSelect = ViewBindings.findChildViewById(rootView, id);
            if (nightDealSelect == null) {
                break missingId;
            }

            id = R.id.nightEdit;
            // Order decides which absence is reported: if nightEdit and nightGallery were both
            // missing, only nightEdit's name appears in the exception.
            EditText nightEdit = ViewBindings.findChildViewById(rootView, id);
            if (nightEdit == null) {
                break missingId;
            }

            id = R.id.nightEditImage;
            ImageView nightEditImage = ViewBindings.findChildViewById(rootView, id);
            if (nightEditImage == null) {
                break missingId;
            }

            id = R.id.nightEditInfo;
            TextView nightEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (nightEditInfo == null) {
                break missingId;
            }

            id = R.id.nightEditIntro;
            LinearLayout nightEditIntro = ViewBindings.findChildViewById(rootView, id);
            if (nightEditIntro == null) {
                break missingId;
            }

            id = R.id.nightEditLayout;
            LinearLayout nightEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (nightEditLayout == null) {
                break missingId;
            }

            id = R.id.nightGallery;
            LinearLayout nightGallery = ViewBindings.findChildViewById(rootView, id);
            if (nightGallery == null) {
                break missingId;
            }

            id = R.id.nightImage;
            LinearLayout nightImage = ViewBindings.findChildViewById(rootView, id);
            if (nightImage == null) {
                break missingId;
            }

            id = R.id.nightImagePreview;
            ImageView nightImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (nightImagePreview == null) {
                break missingId;
            }

            id = R.id.nightImageSelect;
            LinearLayout nightImageSelect = ViewBindings.findChildViewById(rootView, id);
            if (nightImageSelect == null) {
                break missingId;
            }

            id = R.id.nightLastSeen;
            LinearLayout nightLastSeen = ViewBindings.findChildViewById(rootView, id);
            if (nightLastSeen == null) {
                break missingId;
            }

            id = R.id.nightOrder;
            LinearLayout nightOrder = ViewBindings.findChildViewById(rootView, id);
            if (nightOrder == null) {
                break missingId;
            }

            id = R.id.nightSelectedDeal;
            RelativeLayout nightSelectedDeal = ViewBindings.findChildViewById(rootView, id);
            if (nightSelectedDeal == null) {
                break missingId;
            }

            id = R.id.nightSelectedImage;
            RelativeLayout nightSelectedImage = ViewBindings.findChildViewById(rootView, id);
            if (nightSelectedImage == null) {
                break missingId;
            }

            id = R.id.roughCategory;
            // This typed lookup succeeds only if the view under R.id.roughCategory is a
            // RecyclerView or a subclass of it.
            RecyclerView roughCategory = ViewBindings.findChildViewById(rootView, id);
            if (roughCategory == null) {
                break missingId;
            }

            id = R.id.second_type_spinner;
            Spinner secondTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (secondTypeSpinner == null) {
                break missingId;
            }

            id = R.id.third_type_spinner;
            Spinner thirdTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (thirdTypeSpinner == null) {
                break missingId;
            }

            id = R.id.tvDealPrice;
            TextView tvDealPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDealPrice == null) {
                break missingId;
            }

            id = R.id.tvDealTitle;
            TextView tvDealTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDealTitle == null) {
                break missingId;
            }

            id = R.id.tvDoneStep;
            TextView tvDoneStep = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneStep == null) {
                break missingId;
            }

            id = R.id.tvNextStep;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tvNightStep;
            RelativeLayout tvNightStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNightStep == null) {
                break missingId;
            }

            id = R.id.tvNightTitle;
            TextView tvNightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNightTitle == null) {
                break missingId;
            }

            id = R.id.tvPreviousStep;
            TextView tvPreviousStep = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousStep == null) {
                break missingId;
            }

            id = R.id.tvStep1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tvStep3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tvStep4;
            // The last lookup; reaching the return below means all thirty-eight ids resolved to
            // views of the declared types.
            TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep4 == null) {
                break missingId;
            }

            // Arguments must keep the constructor's parameter order; many share the TextView or
            // LinearLayout type, so swapping two still compiles but binds the wrong views.
            // rootView and llNightLayout receive the same object here.
            return new ChatNightLayoutBinding((LinearLayout) rootView, dealInfo, detailCategory,
                    fistTypeSpinner, imageInfo, llNightLayout, nightCamera, nightCancelDeal,
                    nightCancelImage, nightCart, nightDeal, nightDealPreview, nightDealSelect,
                    nightEdit, nightEditImage, nightEditInfo, nightEditIntro, nightEditLayout,
                    nightGallery, nightImage, nightImagePreview, nightImageSelect, nightLastSeen,
                    nightOrder, nightSelectedDeal, nightSelectedImage, roughCategory,
                    secondTypeSpinner, thirdTypeSpinner, tvDealPrice, tvDealTitle, tvDoneStep,
                    tvNextStep, tvNightStep, tvNightTitle, tvPreviousStep, tvStep1, tvStep2,
                    tvStep3, tvStep4);
        }
        // Runs only after a break; getResourceName turns the int id into its full resource name
        // for the message, and itself throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails the whole bind, so callers get either a complete binding or this exception naming
        // the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
