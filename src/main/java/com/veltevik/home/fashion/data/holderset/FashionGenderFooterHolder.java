/*
 * Shows a footer image that switches the fashion list between female and male when tapped, and
 * logs an analytics click for the footer. The chosen gender and the listener are static, so every
 * footer holder and the static saveGender share them. setData refreshes them from the item's
 * Parameters. A tap flips the gender, stores its ordinal in preferences and tells the listener.
 */
package com.veltevik.home.fashion.data.holderset;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.interfaces.OnGenderSelectListener;
import com.veltevik.common.type.Gender;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class FashionGenderFooterHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    public ImageView footerImage;
    /**
     * Shared by all instances, and female until a bind or a tap changes it.
     */
    public static Gender selectedGender = Gender.FEMALE;
    /**
     * Each bind that has Parameters replaces this listener, so the most recently bound footer's
     * listener gets every change.
     */
    public static OnGenderSelectListener selectListener;
    public int tabIndex;

    public FashionGenderFooterHolder(View itemView) {
        super(itemView);

        footerImage = itemView.findViewById(R.id.image_footer);
        // Height is derived from the screen width with a 360 by 65 ratio, so the image keeps its
        // proportions on every screen.
        footerImage.getLayoutParams()
                   .height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 360f, 65f);

        footerImage.setOnClickListener((view) -> {
            // FEMALE flips to MALE, and any other value flips to FEMALE.
            Gender toggleGender = (selectedGender.equals(Gender.FEMALE) ? Gender.MALE : Gender.FEMALE);
            selectedGender = toggleGender;
            saveGender(toggleGender);
        });
    }

    public static void saveGender(Gender gender){
        Preferences.setFashionLastGender(gender.ordinal());
        // The listener receives the static selectedGender, not the argument, so callers set
        // selectedGender first, as the click handler does.
        if(selectListener != null) selectListener.onNewGenderSelected(selectedGender);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext cont) {
        Activity act = cont.containingActivity;
        Fragment frag = cont.containingFragment;

        // Returns false in every case; the analytics event is sent only when both hosts are
        // present.
        if (act == null || frag == null) return false;
        TmonAnalystHelper.tracking(
            new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("home")
                .addEventDimension("tab_ord", String.valueOf(tabIndex))
                .setArea("\uc131\ubcc4\ud0ed"));

        return false;
    }

    @Override
    public void setData(Item data) {
        // The item's data must be a Parameters or null; any other type throws ClassCastException.
        Parameters params = (Parameters) data.data;
        if(params != null) {
            selectListener = params.selectListener;
            tabIndex = params.tabIndex;
        }
        // Without Parameters the current selection is kept. Any value other than FEMALE's ordinal,
        // such as -1, maps to MALE.
        int gender = params != null ? params.gender : selectedGender.ordinal();
        selectedGender = (gender == Gender.FEMALE.ordinal() ? Gender.FEMALE : Gender.MALE);
        // Selected state true means male is showing.
        footerImage.setSelected(selectedGender != Gender.FEMALE);
        // The description names the other gender, the one a tap will switch to.
        footerImage.setContentDescription(selectedGender  == Gender.FEMALE ? footerImage.getResources().getString(R.string.acces_move_male_fashion) : footerImage.getResources().getString(R.string.acces_move_female_fashion));
    }

    public static class Parameters {
        public OnGenderSelectListener selectListener;
        public int gender, tabIndex;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View root = inflater.inflate(R.layout.fashion_gender_footer, container, false);
            return new FashionGenderFooterHolder(root);
        }
    }
}
