package com.veltevik.common.interfaces;

import com.veltevik.common.type.Gender;

/**
 * Told when the user picks the other gender in a fashion list's gender selector.
 */
public interface OnGenderSelectListener {
    void onNewGenderSelected(Gender newGender);
}
