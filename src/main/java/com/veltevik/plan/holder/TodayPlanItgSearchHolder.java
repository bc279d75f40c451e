/*
 * Binds a search bar row to its Param. The view listeners are installed once in the constructor
 * and forward each event to whatever listener the currently bound Param holds, so binding another
 * Param needs no new listeners. Typing writes the text back into Param.editTextStr, and setData
 * puts that text into the field, which keeps the keyword when the row is scrolled away and bound
 * again.
 */
package com.veltevik.plan.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.PlanItgSearchBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The search bar of a promotion or category list. The typed keyword goes to the param's
 * searchOrClearClickedListener from the search button or the keyboard's search key; focus and
 * taps on the bar go to its other listeners.
 */
public class TodayPlanItgSearchHolder extends ItemViewHolder {

    /**
     * Holds the bar's state and callbacks; the holder reads and writes it in place, so the typed
     * text stays with the item that carries it.
     */
    public static class Param {
        public View.OnFocusChangeListener editTextFocusChangedListener;
        public View.OnClickListener searchBarClickListener;
        public Function1<String, Unit> searchOrClearClickedListener;
        public String editTextStr;
        public boolean searchMode;
        /**
         * A string resource id; 0 means setData sets no hint.
         */
        public int editTextHintResId;

        public void setEditTextFocusChangedListener(View.OnFocusChangeListener listener) {
            editTextFocusChangedListener = listener;
        }

        public void setSearchBarClickListener(View.OnClickListener listener) {
            searchBarClickListener = listener;
        }

        public void setSearchOrClearClickedListener(Function1<String, Unit> listener) {
            searchOrClearClickedListener = listener;
        }

        public void setEditTextStr(String editTextStr) {
            this.editTextStr = editTextStr;
        }

        public void setSearchMode(boolean searchMode) {
            this.searchMode = searchMode;
        }

        public void setEditTextHintResId(int editTextHintResId) {
            this.editTextHintResId = editTextHintResId;
        }
    }

    private final PlanItgSearchBinding binding;
    /**
     * Null until the first setData, which is why every listener checks it first.
     */
    private Param param;

    public TodayPlanItgSearchHolder(PlanItgSearchBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.editTextSearchKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.editTextSearchKeyword.setSingleLine(true);
        binding.editTextSearchKeyword.setOnFocusChangeListener((v, hasFocus) -> {
            if (param != null && param.editTextFocusChangedListener != null) {
                param.editTextFocusChangedListener.onFocusChange(v, hasFocus);
            }
        });
        binding.editTextSearchKeyword.setOnClickListener(v -> {
            if (param != null && param.searchBarClickListener != null) {
                param.searchBarClickListener.onClick(v);
            }
        });
        binding.editTextSearchKeyword.setOnEditorActionListener(this::onEditorAction);
        binding.editTextSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (param != null) {
                    // Stores what was typed so a later bind restores it.
                    param.editTextStr = s.toString();
                }
            }
        });
        // The search-or-clear button submits the same way as the keyboard's search key.
        binding.searchOrClear.setOnClickListener(v -> submit());
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search action is consumed; other actions return false and get the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submit();
            return true;
        }
        return false;
    }

    private void submit() {
        if (param != null && param.searchOrClearClickedListener != null) {
            // The text is trimmed, so "  shoes " is passed as "shoes" and whitespace alone as an
            // empty string.
            param.searchOrClearClickedListener.invoke(binding.editTextSearchKeyword.getText().toString().trim());
        }
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Param)) {
            return;
        }
        param = (Param) item.data;
        // With 0 the field keeps whatever hint it already has.
        if (param.editTextHintResId != 0) {
            binding.editTextSearchKeyword.setHint(param.editTextHintResId);
        }
        String text = param.editTextStr == null ? "" : param.editTextStr;
        // Writing only on a difference keeps the cursor and selection while the user types, and
        // avoids a setText that would fire the text watcher again.
        if (!text.contentEquals(binding.editTextSearchKeyword.getText())) {
            binding.editTextSearchKeyword.setText(text);
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TodayPlanItgSearchHolder(PlanItgSearchBinding.inflate(inflater, parent, false));
        }
    }
}
