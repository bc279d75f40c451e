package com.veltevik.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.veltevik.preferences.Preferences;

/**
 * The deal detail's guide to choosing options from the option preview, shown once: making it marks
 * it seen.
 */
public class DealDetailGuideView extends GuideView {

    public DealDetailGuideView(Context context) {
        super(context);
        TextView guide = new TextView(context);
        guide.setText("옵션을 미리 보고 바로 선택할 수 있어요");
        guide.setTextColor(Color.WHITE);
        guide.setGravity(Gravity.CENTER);
        addView(guide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Preferences.setIsAvailShowDealDetailLayer(true);
    }
}
