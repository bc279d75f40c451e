/*
 * Creates a Payco-tagged SnsResult from a member number and an email address. The superclass
 * handles all parceling. Unlike the other results, it extends the raw SnsResult type and exposes a
 * raw CREATOR.
 */
package com.veltevik.module.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltevik.util.StringValidator;

public class PaycoSnsResult extends SnsResult {

    public static final Parcelable.Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return readResult(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createResultArray(size);
        }

        public SnsResult readResult(Parcel source) {
            return new PaycoSnsResult(source);
        }

        public SnsResult[] createResultArray(int size) {
            return new PaycoSnsResult[size];
        }
    };

    public PaycoSnsResult(){ }
    public PaycoSnsResult(Parcel source) { super(source); }

    /**
     * uno becomes the id exactly as given. The email is stored only when
     * StringValidator.isValidEmail accepts it; otherwise the email field stays unset.
     */
    public static SnsResult build(String uno, String email) {
        PaycoSnsResult snsResult = new PaycoSnsResult();
        snsResult.setId(uno);

        if (StringValidator.isValidEmail(email)) {
            snsResult.setEmail(email);
        }
        return snsResult;
    }

    @Override
    public String getType() {
        return "payco";
    }
}
