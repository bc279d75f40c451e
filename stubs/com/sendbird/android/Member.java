// Stand-in for the SendBird SDK's channel member states (see GroupChannel.java).
package com.sendbird.android;

public final class Member {
    public enum MemberState { NONE, INVITED, JOINED }

    private Member() {}
}
