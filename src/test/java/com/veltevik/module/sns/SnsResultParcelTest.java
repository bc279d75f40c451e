/*
 * Turns a Facebook SNS result, built from a JSON user object, into a Parcel the way an intent
 * extra carries it, reads it back, and checks every field; the gender "male" comes back as "M".
 */
package com.veltevik.module.sns;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.veltevik.module.sns.callback.FacebookSnsResult;
import com.veltevik.module.sns.callback.SnsResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SNS user that the login screen hands to sign-up in an intent comes out as it went in. */
@RunWith(RobolectricTestRunner.class)
public class SnsResultParcelTest {
    @Test
    public void facebookUserSurvivesTheIntent() throws Exception {
        SnsResult sent = FacebookSnsResult.build(new JSONObject()
                .put("id", "1234").put("email", "kim@mail.example").put("name", "Kim").put("gender", "male"));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sent, 0);
        // Writing leaves the position at the end; rewinding to zero is needed or the read would
        // start past the data.
        parcel.setDataPosition(0);
        // The class loader lets readParcelable load the concrete class whose name was written into
        // the parcel.
        SnsResult received = parcel.readParcelable(SnsResult.class.getClassLoader());
        parcel.recycle();

        assertEquals("facebook", received.getType());
        assertEquals("1234", received.getId());
        assertEquals("kim@mail.example", received.getEmail());
        assertEquals("Kim", received.getName());
        assertEquals("M", received.getGender());
    }
}
