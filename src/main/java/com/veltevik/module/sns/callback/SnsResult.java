package com.veltevik.module.sns.callback;

import android.os.Parcel;

import com.veltevik.module.sns.AbsSnsData;

/**
 * The user an SNS login returned, as the login.sns result the login and link APIs take; each
 * subclass reads its SNS's own profile type T in build(), has its own CREATOR and tells its SNS
 * by getType().
 */
public abstract class SnsResult<T> extends com.veltevik.login.sns.callback.SnsResult<T> implements AbsSnsData {

    public SnsResult() {
    }

    public SnsResult(Parcel source) {
        super(source);
    }
}
