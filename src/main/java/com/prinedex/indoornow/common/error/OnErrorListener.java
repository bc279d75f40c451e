package com.prinedex.indoornow.common.error;

/** The failure half of every IndoorNow callback. */
public interface OnErrorListener {
    void onError(int errorCode);
}
