package com.veltevik.module.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user an SNS login returned: id, email, name and gender, read from the SNS's own profile
 * type T by each subclass's build(). Parcelable, so that the login and sign-up screens hand it on;
 * each subclass has its own CREATOR and tells its SNS by getType().
 */
public abstract class SnsResult<T> implements Parcelable {
    private String id;
    private String email;
    private String name;
    private String gender;

    public SnsResult() {
    }

    public SnsResult(Parcel source) {
        id = source.readString();
        email = source.readString();
        name = source.readString();
        gender = source.readString();
    }

    /** The SNS's name as the server knows it (facebook, naver, kakao, payco). */
    public abstract String getType();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(gender);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "SnsResult{type='" + getType() + "', id='" + id + "', email='" + email + "', name='" + name
                + "', gender='" + gender + "'}";
    }
}
