/*
 * Holder pairing a delivery count with the TextView that shows it and a plus-sign view. The values
 * are set once in the constructor and read only through getters.
 */
package com.veltevik.object;

import android.view.View;
import android.widget.TextView;

public class DeliveryStatus {

    private int count;

    private TextView countText;

    private View plusSign;

    public DeliveryStatus(int count, TextView countText, View plusSign) {
        this.count = count;
        this.countText = countText;
        this.plusSign = plusSign;
    }

    public int getCount() {
        return count;
    }

    public TextView getCountText() {
        return countText;
    }

    public View getPlusSign() {
        return plusSign;
    }
}
