/*
 * Shows female and male buttons that pick the gender for the fashion list and keeps that choice in
 * a static field shared by every instance and the static helpers. reloadGender takes the gender
 * from a logged-in user's profile when it has one. Otherwise restoreLastSelectedGender reads the
 * ordinal stored under "last_fashion_gender". selectGender stores a new choice, restyles the
 * buttons and notifies the listener. setData takes the gender from the item's Parameters and
 * redraws.
 */
package com.veltevik.home.fashion.data.holderset;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.GenderSelectorHolder;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.interfaces.OnGenderSelectListener;
import com.veltevik.common.type.Gender;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class FashionGenderSelectorHolder extends GenderSelectorHolder implements HeteroItemTouchListener.OnItemTapListener {
    /**
     * Static, so every selector and the static reload and restore helpers read and write the same
     * value; female by default.
     */
    public static Gender selectedGender = Gender.FEMALE;

    public FashionGenderSelectorHolder(View itemView) {
        super(itemView);
        // Same key the static helpers use, so a choice made here is the one they reload.
        preferenceName = "last_fashion_gender";
    }

    public String getGenderDesc(Gender gender) {
        return gender == Gender.FEMALE ? (femaleButton.getResources().getString(R.string.acces_fashion_female) + femaleButton.getContext().getResources().getString(R.string.acces_button)) : (maleButton.getResources().getString(R.string.acces_fashion_male) + maleButton.getContext().getResources().getString(R.string.acces_button));
    }

    @Override
    public void selectGender(Gender gender){
        // Marked as a user choice even when the gender does not change. Picking the current gender
        // returns before anything is saved or any listener is called.
        userPressed = true;
        if(gender == selectedGender) return;
        // Updated before notifying, so getCurrentGender hands the listener the new value.
        selectedGender = gender;
        Companion.saveSelectedGender(preferenceName, gender);
        updateView(gender);
        if(selectListener != null) selectListener.onNewGenderSelected(getCurrentGender());
    }

    public static void reloadGender(){
        // With a logged-in user and a non-empty profile gender, "F" in any letter case means
        // female and any other value means male, and that choice is stored. Otherwise the stored
        // choice is restored.
        if(Tmon.USER_GENDER == null || Tmon.USER_GENDER.isEmpty() || !UserPreference.isLogined()){
            restoreLastSelectedGender("last_fashion_gender");
        }else{
            selectedGender = Tmon.USER_GENDER.equalsIgnoreCase("F") ? Gender.FEMALE : Gender.MALE;
            userPressed = true;
            Companion.saveSelectedGender("last_fashion_gender", selectedGender);
        }
    }

    public static void restoreLastSelectedGender(String preferenceName){
        // -1 marks that nothing is stored; a null key skips the lookup.
        int genderOrdi = -1;
        if(preferenceName != null){
            genderOrdi = Preferences.getSharedPreferences().getInt(preferenceName, -1);
        }
        if(genderOrdi == -1){
            // With nothing stored, a non-empty profile gender other than "F" gives male, for
            // example "M"; a null or empty one gives female.
            if(Tmon.USER_GENDER != null && !Tmon.USER_GENDER.isEmpty() && !Tmon.USER_GENDER.equalsIgnoreCase("F")){
                genderOrdi = Gender.MALE.ordinal();
            } else {
                genderOrdi = Gender.FEMALE.ordinal();
            }
        }
        // Any stored ordinal other than FEMALE's reads as male.
        selectedGender = genderOrdi == Gender.FEMALE.ordinal() ? Gender.FEMALE : Gender.MALE;
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext cont) {
        Activity act = cont.containingActivity;
        if(act == null) return false;

        return false;
    }

    @Override
    public void setData(Item data){
        // The item's data must be a Parameters or null; with null, the static selection and
        // listener are left as they are.
        Parameters params = (Parameters) data.data;
        if(params != null) {
            setOnGenderSelectListener(params.selectListener);
            int gender = params.gender;
            selectedGender = (gender == Gender.FEMALE.ordinal() ? Gender.FEMALE : Gender.MALE);
        }
        femaleButton.setContentDescription(getGenderDesc(Gender.FEMALE));
        maleButton.setContentDescription(getGenderDesc(Gender.MALE));
        updateView(selectedGender);
    }

    public void updateView(Gender gender){
        if (femaleButton == null || maleButton == null) {
            return;
        }

        // Gray text for whichever button is not selected.
        int unselectColor = ContextCompat.getColor(itemView.getContext(), R.color.ux_std_tmon_sub_gray_03);
        // Keeps the button's current font family and changes only its style.
        Typeface orgTypeFace = femaleButton.getTypeface();
        // Styles from the static selectedGender, not the argument; callers set both to the same
        // value before calling.
        if (selectedGender == Gender.FEMALE) {
            femaleButton.setTextColor(Color.WHITE);
            maleButton.setTextColor(unselectColor);
            femaleButton.setBackgroundResource(R.color.ux_std_tmon_main_orange_01);
            maleButton.setBackgroundResource(R.drawable.bg_white_solid_gray03_stroke);
            femaleButton.setTypeface(orgTypeFace, Typeface.BOLD);
            maleButton.setTypeface(orgTypeFace, Typeface.DEFAULT.getStyle());
            // The selected button's description gets the "selected" prefix, and the other one is
            // reset to the plain text.
            femaleButton.setContentDescription(femaleButton.getResources().getString(R.string.acces_selected) + " " + getGenderDesc(Gender.FEMALE));
            maleButton.setContentDescription(getGenderDesc(Gender.MALE));
        } else {
            maleButton.setTextColor(Color.WHITE);
            femaleButton.setTextColor(unselectColor);
            femaleButton.setBackgroundResource(R.drawable.bg_white_solid_gray03_stroke);
            maleButton.setBackgroundResource(R.color.ux_std_tmon_main_orange_01);
            maleButton.setTypeface(orgTypeFace, Typeface.BOLD);
            femaleButton.setTypeface(orgTypeFace, Typeface.DEFAULT.getStyle());
            femaleButton.setContentDescription(getGenderDesc(Gender.FEMALE));
            maleButton.setContentDescription(maleButton.getResources().getString(R.string.acces_selected) + " " + getGenderDesc(Gender.MALE));
        }
    }

    public static Gender getCurrentGender(){
        return selectedGender;
    }

    public static class Parameters {
        public OnGenderSelectListener selectListener;
        public int gender;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View root = inflater.inflate(R.layout.fashion_gender_selector, container, false);
            return new FashionGenderSelectorHolder(root);
        }
    }
}
