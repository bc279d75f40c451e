/*
 * Draws the female and male tabs for TrendPick and keeps the chosen gender in static state shared
 * by every instance and read by the category and grid holders. The gender is settled when the
 * class loads through reloadGender, reread from preferences on each bind, changed by tab clicks,
 * and written under last_trendpick_gender only once shouldSaveGender is set. A click that changes
 * the gender saves it, repaints the tabs and notifies the single static listener that the most
 * recently bound Parameters supplied.
 */
package com.veltevik.adapter.home.trendpick.holderset;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.AccessibilityHelper;

public class TrendPickGenderSelectorHolder extends ItemViewHolder {

    private TextView femaleView;
    private TextView maleView;

    /**
     * Static, so all instances share one listener. Each bind with non-null Parameters replaces it,
     * even with a null listener.
     */
    private static OnGenderSelectListener genderSelectListener;
    private final static int textColorDark = Color.parseColor("#16181a");

    public static enum Gender {
        MALE,
        FEMALE
    }

    /**
     * Gate for writing the preference. It stays false until a tab is clicked or reloadGender uses
     * the logged-in user's gender, so a default derived only from the user gender is not stored.
     */
    private static boolean shouldSaveGender = false;
    /**
     * FEMALE is only the value before the static block's reloadGender runs.
     */
    private static Gender currentGender = Gender.FEMALE;

    public static interface OnGenderSelectListener {
        void onNewGenderSelected(Gender newGender);
    }

    public static class Parameters {
        public OnGenderSelectListener selectListener;
    }

    static {
        // Runs once when the class is first loaded, before any holder exists.
        reloadGender();
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.trendpick_gender_selector, viewGroup, false);
            return new TrendPickGenderSelectorHolder(view);
        }
    }

    public TrendPickGenderSelectorHolder(final View itemView) {
        super(itemView);

        femaleView = (TextView) itemView.findViewById(R.id.textViewFemale);
        maleView = (TextView) itemView.findViewById(R.id.textViewMale);

        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGender(Gender.FEMALE);
            }
        });

        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGender(Gender.MALE);
            }
        });
    }

    @Override
    public void setData(final Item item) {
        final Parameters data = (Parameters) item.data;
        if (data != null) {
            setOnGenderSelectListener(data.selectListener);
        }

        // Rereads the stored value on every bind, so a gender saved by another instance or by
        // reloadGender shows up when rows rebind.
        loadGenderPreference();

        updateTabAppearance();
    }

    private static void loadGenderPreference() {
        final SharedPreferences preferences = Preferences.getSharedPreferences();

        // -1 means no gender has been stored yet.
        int lastGenderOrdinal = preferences.getInt("last_trendpick_gender", -1);
        if (lastGenderOrdinal == -1) {

            // if trendpick gender is not selected select default
            if (Tmon.USER_GENDER == null || Tmon.USER_GENDER.isEmpty() || Tmon.USER_GENDER.equalsIgnoreCase("F")) {
                lastGenderOrdinal = Gender.FEMALE.ordinal();
            } else {
                lastGenderOrdinal = Gender.MALE.ordinal();
            }
        }

        // The stored value is an enum ordinal. Only FEMALE's ordinal, 1, maps to FEMALE, and
        // anything else maps to MALE. Reordering the Gender constants would change what saved
        // values mean.
        currentGender = (lastGenderOrdinal == Gender.FEMALE.ordinal()) ? Gender.FEMALE : Gender.MALE;
    }

    private static void saveGenderPreference() {
        if (shouldSaveGender) {
            final SharedPreferences preferences = Preferences.getSharedPreferences();
            final SharedPreferences.Editor editor = preferences.edit();

            // apply queues the write without blocking the click.
            editor.putInt("last_trendpick_gender", currentGender.ordinal()).apply();
        }
    }

    public void setOnGenderSelectListener(final OnGenderSelectListener listener) {
        genderSelectListener = listener;
    }

    private void selectGender(final Gender genderToSelect) {
        // The flag is set even when the current tab is clicked again, which allows later saves.
        shouldSaveGender = true;
        // Clicking the tab that is already selected changes nothing else: there is no save, no
        // repaint and no callback.
        if (genderToSelect != currentGender) {
            currentGender = genderToSelect;

            saveGenderPreference();
            updateTabAppearance();

            if (genderSelectListener != null) {
                genderSelectListener.onNewGenderSelected(getCurrentGender());
            }
        }
    }

    public static Gender getCurrentGender() {
        return currentGender;
    }

    public static String getCurrentGenderAsString() {
        return (currentGender == Gender.FEMALE) ? "female" : "male";
    }

    private void updateTabAppearance() {
        if (femaleView != null && maleView != null) {
            if (currentGender == Gender.FEMALE) {
                femaleView.setTextColor(Color.WHITE);
                maleView.setTextColor(textColorDark);

                femaleView.setBackgroundResource(R.drawable.home_trendpick_tab_left_on_v37);
                maleView.setBackgroundResource(R.drawable.home_trendpick_tab_right_default_v37);
            } else {
                maleView.setTextColor(Color.WHITE);
                femaleView.setTextColor(textColorDark);

                femaleView.setBackgroundResource(R.drawable.home_trendpick_tab_left_default_v37);
                maleView.setBackgroundResource(R.drawable.home_trendpick_tab_right_on_v37);
            }

            // Refreshes the selected-state descriptions after each repaint.
            AccessibilityHelper.update(this);
        }
    }

    public static void reloadGender() {
        // When logged out, or when the user gender is unknown, the stored or derived choice is
        // used. Otherwise the user's gender wins and is saved, replacing any earlier tab choice.
        if (Tmon.USER_GENDER == null ||
                Tmon.USER_GENDER.isEmpty() ||
                !Preferences.isLogined()) {

            loadGenderPreference();
        } else {
            currentGender = (Tmon.USER_GENDER.equalsIgnoreCase("F") ? Gender.FEMALE : Gender.MALE);
            shouldSaveGender = true;
            saveGenderPreference();
        }
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {
        // Marks each tab as selected or not from currentGender.
        helper.setSelectedState(maleView, maleView.getText().toString(), AccessibilityHelper.StateType.TRENDPICK, currentGender == Gender.MALE);
        helper.setSelectedState(femaleView, femaleView.getText().toString(), AccessibilityHelper.StateType.TRENDPICK, currentGender == Gender.FEMALE);
    }
}
