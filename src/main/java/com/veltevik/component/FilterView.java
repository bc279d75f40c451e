/*
 * Button showing one best-tab filter's name that acts as a checkable toggle. Checking it tints a
 * white background drawable with the filter's color at reduced opacity, and unchecking restores
 * the default background. Each change refreshes the accessibility state. A delegate reports the
 * checked flag and clears the class and package names from the node.
 */
package com.veltevik.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.Checkable;

import com.veltevik.R;
import com.veltevik.data.besttab.BestTabFilter;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.Log;

public class FilterView extends Button implements Checkable, AccessibilityHelper.AccessibilitySupport {
    private final
    @NonNull
    BestTabFilter filter;
    private boolean checked;
    private final int paddingHorizontal = DIPManager.dp2px(10);
    private final int paddingTop = DIPManager.dp2px(17);

    public FilterView(Context context, @NonNull BestTabFilter filter) {
        super(context);
        this.filter = filter;
        // No style is applied here, so the button keeps the plain Button background until
        // setChecked runs.
        this.checked = false;

        if (Log.DEBUG) {
            Log.v("[constructor] Name: " + filter.getName() +
                    ", Number: " + filter.getNumber() +
                    ", Color: " + filter.getColor() +
                    ", Url: " + filter.getImageUrl());
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        setTextColor(0xffffffff);
        setSingleLine();
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setName(filter.getName());
        setAccessibilityDelegate(new FilterAccessibilityDelegate());
    }

    public BestTabFilter getFilter() {
        return this.filter;
    }

    private void setName(String name) {
        setText(name);
    }

    @SuppressWarnings("deprecation")
    private void setFilterColor(String color) {
        // A six-digit "#RRGGBB" colour gets "cc" inserted after the '#': "#3366ff" becomes
        // "#cc3366ff", about 80% opacity. Other forms reach parseColor unchanged, which throws
        // IllegalArgumentException if it cannot read them. A null colour fails at indexOf.
        if (color.indexOf('#') == 0 && color.length() == 7) {
            StringBuilder sb = new StringBuilder(color);
            //alpha값 삽입
            sb.insert(1, "cc");

            if (Log.DEBUG) {
                Log.d("Color: " + color + ", convert: " + sb.toString());
            }
            color = sb.toString();
        }

        Drawable darkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.home_best_keyoword_on_white_v37);
        // MULTIPLY over the white drawable turns it into the filter's colour.
        darkDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        // setBackground exists only from API 16, so older versions use the deprecated call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(darkDrawable);
        } else {
            setBackground(darkDrawable);
        }
        // Setting a background can replace the padding with the drawable's own, so both styles
        // apply the padding afterwards.
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);
    }

    private void applyUncheckedStyle() {
        setBackgroundResource(R.drawable.home_best_keyoword_default_v37);
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (this.checked) {
            setFilterColor(filter.getColor());
        } else {
            applyUncheckedStyle();
        }
        // Runs after every change so the spoken selected state follows the checked flag.
        AccessibilityHelper.update(this);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... args) {
        accessibilityHelper.setSelectedState(this, getText().toString(), AccessibilityHelper.StateType.BEST, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    class FilterAccessibilityDelegate extends View.AccessibilityDelegate {
        private AccessibilityNodeInfo nodeInfo;

        private FilterAccessibilityDelegate() {}

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);


            // Clearing these keeps the class and package names out of the node.
            info.setClassName(null);
            info.setPackageName(null);

            nodeInfo = info;
            // Only a checked view sets the node's checked flag; an unchecked one leaves the
            // default.
            if (isChecked()) {
                nodeInfo.setChecked(true);
            }
        }
    }
}
