package com.veltevik.dealdetail.util;

import android.util.SparseArray;

/**
 * The arguments of a purchase or cart call that waits for the login, kept by its request type and
 * replayed once the login has come back; null when none was kept.
 */
public class CallbackParams {

    private final SparseArray<String[]> params = new SparseArray<>();

    public void setParams(int type, String... values) {
        params.put(type, values);
    }

    public String[] getParams(int type) {
        return params.get(type);
    }
}
