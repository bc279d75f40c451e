/*
 * Search input that can show a recommended display text while holding a separate keyword behind
 * it. setRecommendKeyword(keyword, text) shows the text. checkKeyword clears the field if it still
 * shows that text, and setRecommendKeyword() swaps the text for the keyword. Typing toggles the
 * clear button and the left icon. A back key press before the IME handles it is forwarded to a
 * Handler. Accessibility info is replaced with a fixed search label.
 */
package com.veltevik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.veltevik.R;
import com.veltevik.util.AccessibilityHelper;

public class KeywordEditText extends EditText implements AccessibilityHelper.AccessibilitySupport {

    private View clearButton;
    /**
     * Gets an empty message with what = 3 on each back key press.
     */
    Handler backPressedHandler;
    private String recommendKeyword;
    private String recommendText;
    private Drawable leftDrawable;
    public KeywordEditText(Context context) {
        super(context);
        setAccessibilityDelegate(new SearchAccessibilityDelegate());
    }

    public KeywordEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Keeps the drawableLeft from XML so it can be restored when the text becomes empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.drawableLeft});
        leftDrawable = array.getDrawable(0);
        array.recycle();
        AccessibilityHelper.update(this);
    }

    /**
     * Both arguments must be non-null, because trim() is called on each.
     */
    public void setRecommendKeyword(String keyword, String text) {
        this.recommendKeyword = keyword.trim();
        this.recommendText = text.trim();
        this.setText(recommendText);
    }

    public String getRecommendKeyword() {
        return this.recommendKeyword;
    }

    public void checkKeyword() {
        if(isRecommendKeyword()) {
            this.setText(""); 
        }
    }

    public boolean isRecommendKeyword() {
        // Compares against the trimmed field text, so a recommendText of "shoes" matches "  shoes
        // ". A null or empty recommendText never matches.
        return !TextUtils.isEmpty(recommendText) && recommendText.equals(getText().toString().trim());
    }

    /**
     * Replaces the shown recommendation with its hidden keyword. Does nothing once the user has
     * edited the text.
     */
    public void setRecommendKeyword() {
        if(isRecommendKeyword()) {
            this.setText(recommendKeyword);
        }
    }

    public void setBackPressedHandler(Handler handler) {
        this.backPressedHandler = handler;
    }
    

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if(clearButton != null) {
            if(text.length() > 0 ) {
                // Keeps the clear button hidden while only the recommendation is shown.
                if(!isRecommendKeyword()) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if(leftDrawable != null) {
                    // Removes every compound drawable while text is present; the left icon returns
                    // with intrinsic bounds when the field empties.
                    setCompoundDrawables(null,null,null,null);
                }
            } else {
                clearButton.setVisibility(View.GONE);
                if(leftDrawable != null) {
                    setCompoundDrawablesWithIntrinsicBounds(leftDrawable,null,null,null);
                }
            }
        }   
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only ACTION_DOWN is forwarded, so each press yields one message. Returning false lets
        // normal back handling, such as closing the keyboard, go on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backPressedHandler != null) {
                backPressedHandler.sendEmptyMessage(3);
            }
        }
        return false;
    }
    
    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	// Keeps the clear button's enabled state in step with the field.
    	if(clearButton != null) {
            clearButton.setEnabled(enabled);
    	}
    }

    class SearchAccessibilityDelegate extends View.AccessibilityDelegate {

        private SearchAccessibilityDelegate() {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // Clears class and package names and sets a fixed search-input string, so
            // accessibility services announce that instead of the field's own type and content.
            info.setClassName(null);
            info.setPackageName(null);
            info.setText(getContext().getString(R.string.acces_search_input));
        }
    }

	/**
	 * Reinstalls the delegate whenever the helper calls back.
	 */
	@Override
	public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... args) {
		setAccessibilityDelegate(new SearchAccessibilityDelegate());
	}
}
