package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.util.DIPManager;

import java.util.List;

/**
 * The "AD" tag of an advertised deal in a list. A tap that lands on the tag is remembered
 * (isClick), and the row's holder then shows what the tag means instead of opening the deal.
 */
public class TmonAdmonView extends AppCompatTextView {

    /** Deal features that mark an advertised deal. */
    public enum Features {
        LIST_ADMON,
        LIST_AI_ADMON
    }

    private boolean click;
    private boolean popupAbove;
    private boolean twoColumnHolder;
    private boolean aiAdmon;
    private PopupWindow popupWindow;

    public TmonAdmonView(@NonNull Context context) {
        this(context, null);
    }

    public TmonAdmonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmonAdmonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.admon_tag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            click = true;
        }
        return super.onTouchEvent(event);
    }

    /** True when the last tap on the row landed on this tag. */
    public boolean isClick() {
        return click;
    }

    public void initClick() {
        click = false;
    }

    /** Shows "AI AD" for a deal the AI picked, "AD" otherwise. */
    public void setFeatureType(List<String> features) {
        aiAdmon = features != null && features.contains(Features.LIST_AI_ADMON.name());
        setText(aiAdmon ? R.string.admon_tag_ai : R.string.admon_tag);
    }

    /** True puts the explanation above the tag, false below it. */
    public void setPopupLocation(boolean above) {
        popupAbove = above;
    }

    /** In a two-column row the explanation is as wide as half the screen. */
    public void setTwoColumnHolder(boolean twoColumn) {
        twoColumnHolder = twoColumn;
    }

    /** Shows what the tag means beside it; a tap outside closes it. */
    public void showPopupWindow() {
        TextView message = new TextView(getContext());
        message.setText(aiAdmon ? R.string.admon_popup_message_ai : R.string.admon_popup_message);
        message.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.admon_popup_bg));
        message.setTextColor(ContextCompat.getColor(getContext(), R.color.admon_popup_text));
        int padding = DIPManager.dp2px(getContext(), 8);
        message.setPadding(padding, padding, padding, padding);
        int width = twoColumnHolder ? getResources().getDisplayMetrics().widthPixels / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popup = new PopupWindow(message, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow = popup;
        popup.setOutsideTouchable(true);
        message.measure(twoColumnHolder ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : 0, 0);
        int yOffset = popupAbove ? -(getHeight() + message.getMeasuredHeight()) : 0;
        popup.showAsDropDown(this, 0, yOffset);
    }

    /** Closes the explanation if it is showing. */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
