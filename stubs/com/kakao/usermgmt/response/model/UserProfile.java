// Stand-in for the older Kakao SDK's (v1, com.kakao.usermgmt) user profile, which no registry here
// serves; Kakao's sign-in can't be had on this machine (see stubs/com/kakao/sdk). Only the members the
// app reads: the user's id and nickname.
package com.kakao.usermgmt.response.model;

public class UserProfile {
    private final long id;
    private final String nickname;

    public UserProfile(long id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
