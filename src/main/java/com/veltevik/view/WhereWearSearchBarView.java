/*
 * Inflates the search bar layout into this LinearLayout and keeps references to its five child
 * views. Callers attach click, editor-action and focus listeners through the setters, read and
 * replace the typed keyword, and toggle the back button. showIME and hideIME move focus into or
 * out of the keyword field while showing or hiding the soft keyboard for it.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;

/**
 * The where-wear screen's search bar: a keyword field with back, clear, search and drawer buttons.
 * The back button shows while the user is typing in the open search layer.
 */
public class WhereWearSearchBarView extends LinearLayout {
    private TextView backButton;
    private EditText keywordEdit;
    private TextView deleteButton;
    private TextView searchButton;
    private TextView drawerButton;

    public WhereWearSearchBarView(Context context) {
        super(context);
        init(context);
    }

    public WhereWearSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhereWearSearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the fields are set before any setter runs. The inflated
     * layout must contain these five ids with these view types, or the casts fail.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.where_wear_search_bar, this);
        backButton = (TextView) findViewById(R.id.ww_search_back_icon);
        keywordEdit = (EditText) findViewById(R.id.ww_search_edit);
        deleteButton = (TextView) findViewById(R.id.ww_search_delete_icon);
        searchButton = (TextView) findViewById(R.id.ww_search_search_icon);
        drawerButton = (TextView) findViewById(R.id.ww_search_drawer_icon);
    }

    /** One listener for the four buttons; it tells them apart by their ids. */
    public void setViewsClickListener(View.OnClickListener listener) {
        // The keyword field is not given this listener; its taps and keyboard actions go through
        // the editor-action and focus listeners instead.
        backButton.setOnClickListener(listener);
        deleteButton.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
        drawerButton.setOnClickListener(listener);
    }

    /** Called for the keyboard's search key. */
    public void setIMESearchClickListener(TextView.OnEditorActionListener listener) {
        keywordEdit.setOnEditorActionListener(listener);
    }

    public void setEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        keywordEdit.setOnFocusChangeListener(listener);
    }

    public String getCurrentSearchKeyword() {
        // Leading and trailing whitespace is dropped, so "  shoes " is returned as "shoes".
        return keywordEdit.getText().toString().trim();
    }

    public void setCurrentSearchKeyword(String keyword) {
        keywordEdit.setText(keyword);
        // Moves the caret to the end of the new text so further typing appends to the keyword.
        keywordEdit.setSelection(keywordEdit.getText().length());
    }

    public void setBackButtonVisibility(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isBackButtonVisible() {
        // Only VISIBLE counts; INVISIBLE or GONE both give false.
        return backButton.getVisibility() == View.VISIBLE;
    }

    public void showIME() {
        // Focus comes first so the keyboard has a focused field to type into; SHOW_IMPLICIT is a
        // request the system may decline.
        keywordEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(keywordEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideIME() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        // Clearing focus after hiding the keyboard takes the cursor out of the field, which also
        // notifies any focus listener.
        keywordEdit.clearFocus();
    }
}
