/*
 * Preference that stores no value of its own: clicks and restored state only call notifyChanged so
 * the bound view is refreshed.
 */
package com.veltevik.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

public class ClickPreference extends Preference {

    public ClickPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty, so no initial or persisted value is applied, even though onGetDefaultValue reads
     * an integer attribute defaulting to 0.
     */
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
    }

    @Override
    protected void onClick() {
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInteger(index, 0);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        notifyChanged();
    }

}
