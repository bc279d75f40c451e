/*
 * Binds a RelativeLayout-rooted row from tour_rentcar_row_view to typed fields: plain views such
 * as the title, price and sticker images, plus two nested bindings for included sub-layouts.
 * inflate creates the tree and passes it to bind. bind looks up sixteen children in a fixed order
 * and turns the two included roots into DeallistImageFilterLayoutBinding and
 * DealItemRankStyleBestBinding as it goes. It stops with an exception at the first missing id, so
 * an instance built by bind never holds a null field. The nested bindings point into this same
 * view tree, so changes made through them show up in this row.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CustomEllipsizeTextView;

public final class TourRentcarRowViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TextView dcPrice;

    @NonNull
    public final RelativeLayout dealContainer;

    /**
     * Wraps the included layout whose root has id deallist_img_filter. Its own fields come from
     * DeallistImageFilterLayoutBinding.bind, not from lookups in this class.
     */
    @NonNull
    public final DeallistImageFilterLayoutBinding deallistImgFilter;

    @NonNull
    public final AsyncImageView image;

    @NonNull
    public final RelativeLayout imgContainer;

    /**
     * Typed as plain View, so bind only checks that some child with id mask exists, not what class
     * it is.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final ImageView pcOnly;

    @NonNull
    public final RelativeLayout priceContainer;

    /**
     * Wraps the included layout whose root has id rank_style_best, bound through
     * DealItemRankStyleBestBinding.bind in the same way as deallistImgFilter.
     */
    @NonNull
    public final DealItemRankStyleBestBinding rankStyleBest;

    @NonNull
    public final AsyncImageView stickerImage;

    @NonNull
    public final ImageView supportVideo;

    /**
     * bind casts the title child to this type, so a layout whose title is a plain TextView fails
     * with ClassCastException.
     */
    @NonNull
    public final CustomEllipsizeTextView title;

    @NonNull
    public final AsyncImageView upperStickerImage;

    @NonNull
    public final AsyncImageView upperStickerImage2;

    @NonNull
    public final AsyncImageView upperStickerImage3;
    public final RelativeLayout rootView;

    /**
     * Arguments are positional and must follow bind's order. Five are AsyncImageView and four are
     * RelativeLayout, counting the root, so a misordered call compiles but puts, for example, one
     * sticker image into another's field.
     */
    public TourRentcarRowViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull DeallistImageFilterLayoutBinding deallistImageFilterLayoutBinding, @NonNull AsyncImageView asyncImageView, @NonNull RelativeLayout relativeLayout3, @NonNull View view, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout4, @NonNull DealItemRankStyleBestBinding dealItemRankStyleBestBinding, @NonNull AsyncImageView asyncImageView2, @NonNull ImageView imageView2, @NonNull CustomEllipsizeTextView customEllipsizeTextView, @NonNull AsyncImageView asyncImageView3, @NonNull AsyncImageView asyncImageView4, @NonNull AsyncImageView asyncImageView5) {
        this.rootView = relativeLayout;
        this.contentContainer = constraintLayout;
        this.dcPrice = textView;
        this.dealContainer = relativeLayout2;
        this.deallistImgFilter = deallistImageFilterLayoutBinding;
        this.image = asyncImageView;
        this.imgContainer = relativeLayout3;
        this.mask = view;
        this.pcOnly = imageView;
        this.priceContainer = relativeLayout4;
        this.rankStyleBest = dealItemRankStyleBestBinding;
        this.stickerImage = asyncImageView2;
        this.supportVideo = imageView2;
        this.title = customEllipsizeTextView;
        this.upperStickerImage = asyncImageView3;
        this.upperStickerImage2 = asyncImageView4;
        this.upperStickerImage3 = asyncImageView5;
    }

    @NonNull
    public static TourRentcarRowViewBinding bind(@NonNull View view) {
        // These two locals hold raw child views. findChildViewById is reused for both included
        // roots before each is wrapped, while findChildViewById2 keeps mask, which is stored
        // unwrapped.
        View findChildViewById;
        View findChildViewById2;
        int id = R.id.content_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.dc_price;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.deal_container;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                // The lookup sits inside the condition and assigns id first, so id is current
                // before the null check. If deal_container is missing, short-circuit evaluation
                // skips this lookup and id still names deal_container for the error.
                if (relativeLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.deallist_img_filter))) != null) {
                    // The nested bind runs right away and can throw its own NullPointerException,
                    // naming an id inside the included layout, before the rest of this row is
                    // checked.
                    DeallistImageFilterLayoutBinding bind = DeallistImageFilterLayoutBinding.bind(findChildViewById);
                    id = R.id.image;
                    AsyncImageView asyncImageView = (AsyncImageView) ViewBindings.findChildViewById(view, id);
                    if (asyncImageView != null) {
                        id = R.id.img_container;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        // mask goes into findChildViewById2 so that it is not overwritten when
                        // findChildViewById is reused for rank_style_best below.
                        if (relativeLayout2 != null && (findChildViewById2 = ViewBindings.findChildViewById(view, (id = R.id.mask))) != null) {
                            id = R.id.pc_only;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.price_container;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                // This reassigns findChildViewById. The filter root it held
                                // earlier is no longer needed, because the nested binding was
                                // already built from it.
                                if (relativeLayout3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.rank_style_best))) != null) {
                                    DealItemRankStyleBestBinding bind2 = DealItemRankStyleBestBinding.bind(findChildViewById);
                                    id = R.id.sticker_image;
                                    AsyncImageView asyncImageView2 = (AsyncImageView) ViewBindings.findChildViewById(view, id);
                                    if (asyncImageView2 != null) {
                                        id = R.id.support_video;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView2 != null) {
                                            id = R.id.title;
                                            CustomEllipsizeTextView customEllipsizeTextView = (CustomEllipsizeTextView) ViewBindings.findChildViewById(view, id);
                                            if (customEllipsizeTextView != null) {
                                                id = R.id.upper_sticker_image;
                                                AsyncImageView asyncImageView3 = (AsyncImageView) ViewBindings.findChildViewById(view, id);
                                                if (asyncImageView3 != null) {
                                                    id = R.id.upper_sticker_image2;
                                                    AsyncImageView asyncImageView4 = (AsyncImageView) ViewBindings.findChildViewById(view, id);
                                                    if (asyncImageView4 != null) {
                                                        id = R.id.upper_sticker_image3;
                                                        AsyncImageView asyncImageView5 = (AsyncImageView) ViewBindings.findChildViewById(view, id);
                                                        if (asyncImageView5 != null) {
                                                            // Reached only when all sixteen children resolve.
                                                            // The root is cast to RelativeLayout, and the two
                                                            // included roots are passed only as their wrapped
                                                            // bindings.
                                                            return new TourRentcarRowViewBinding((RelativeLayout) view, constraintLayout, textView, relativeLayout, bind, asyncImageView, relativeLayout2, findChildViewById2, imageView, relativeLayout3, bind2, asyncImageView2, imageView2, customEllipsizeTextView, asyncImageView3, asyncImageView4, asyncImageView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if deal_container is present but deallist_img_filter is not, the assignment
        // inside the condition left id at R.id.deallist_img_filter, so the message names the
        // include rather than deal_container.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourRentcarRowViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, no layout params are generated for the root, so its layout_ attributes
        // from XML are dropped.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourRentcarRowViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached, so the returned view is the row root itself.
        // Attaching, if asked, happens next and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tour_rentcar_row_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
