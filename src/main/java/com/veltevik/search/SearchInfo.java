package com.veltevik.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * What the search tab is asked to show: the search text, extra query parameters, where the request
 * came from, which field gets the focus and the tracking code. Any of them may be null.
 */
public class SearchInfo {

    private String searchText;
    private final String param;
    private final String from;
    private final String focus;
    private final String thrCode;

    public SearchInfo(@Nullable String searchText, @Nullable String param, @Nullable String from, @Nullable String focus, @Nullable String thrCode) {
        this.searchText = searchText;
        this.param = param;
        this.from = from;
        this.focus = focus;
        this.thrCode = thrCode;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(searchText) && TextUtils.isEmpty(param) && TextUtils.isEmpty(from)
                && TextUtils.isEmpty(focus) && TextUtils.isEmpty(thrCode);
    }

    public String getSearchText() { return searchText; }
    public void setSearchText(@Nullable String searchText) { this.searchText = searchText; }
    public String getParam() { return param; }
    public String getFrom() { return from; }
    public String getFocus() { return focus; }
    public String getThrCode() { return thrCode; }
}
