// Stand-in for the SendBird SDK's channel change-log parameters (see SendBird.java): the stand-in's
// change logs cover all the current user's channels, so there is nothing to narrow.
package com.sendbird.android;

public class GroupChannelChangeLogsParams {
    public static GroupChannelChangeLogsParams createDefault() {
        return new GroupChannelChangeLogsParams();
    }

    public static GroupChannelChangeLogsParams from(GroupChannelListQuery query) {
        return createDefault();
    }
}
