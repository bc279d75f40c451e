/*
 * Base for the provider results: subclasses fill the fields through the setters, and parcelling
 * writes and reads seven values in one fixed order. getType comes from each subclass and is not
 * written to the parcel; the concrete class picked through its CREATOR gives the type back.
 */
package com.veltevik.login.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltevik.login.sns.AbsSnsData;

/**
 * What an SNS login hands to the server: the provider's user id and profile, and the provider's
 * tokens with the time (epoch ms) the access token expires. Each provider's subclass names its
 * type and has its own CREATOR.
 */
public abstract class SnsResult<T> implements AbsSnsData, Parcelable {

    private String id;
    private String name;
    private String email;
    private String gender;
    private String accessToken;
    private String refreshToken;
    /**
     * Stays 0 when no expiry is set, as when Facebook's build gets a null date.
     */
    private long expiresAt;

    public SnsResult() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: six strings, then the long. Adding a
     * field means changing both methods the same way.
     */
    public SnsResult(Parcel source) {
        id = source.readString();
        name = source.readString();
        email = source.readString();
        gender = source.readString();
        accessToken = source.readString();
        refreshToken = source.readString();
        expiresAt = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings can be written here and are read back as null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(expiresAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getId fulfils AbsSnsData; getType is left to each subclass.
     */
    @Override
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
    public long getExpiresAt() { return expiresAt; }
    public void setExpiresAt(long expiresAt) { this.expiresAt = expiresAt; }
}
