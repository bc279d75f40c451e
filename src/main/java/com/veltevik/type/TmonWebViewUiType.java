package com.veltevik.type;

import android.net.Uri;

/**
 * How an event page wants the web screen framed, as its URL's ui_type parameter says: without
 * the history (back/forward) bar (none), with it (navigation), or as the screen was opened.
 */
public enum TmonWebViewUiType {
    UI_TYPE_DEFAULT(""),
    UI_TYPE_NONE("none"),
    UI_TYPE_NAVIGATION("navigation");

    private final String value;

    TmonWebViewUiType(String value) {
        this.value = value;
    }

    /** The type the URL names; UI_TYPE_DEFAULT for none or an unknown one. */
    public static TmonWebViewUiType getUiType(String url) {
        String param = null;
        try {
            param = url == null ? null : Uri.parse(url).getQueryParameter("ui_type");
        } catch (UnsupportedOperationException ignore) {
            // an opaque URI (mailto:, tel:) has no query
        }
        for (TmonWebViewUiType type : values()) {
            if (type != UI_TYPE_DEFAULT && type.value.equalsIgnoreCase(param)) return type;
        }
        return UI_TYPE_DEFAULT;
    }
}
