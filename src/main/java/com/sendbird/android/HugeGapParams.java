/*
 * Immutable value that describes a gap in a channel's messages as two timestamp ranges with
 * counts, one earlier and one later. equals and hashCode use the channel URL and the six range
 * values but not channelType, so instances with the same URL and ranges match even when their
 * types differ. toString also leaves the type out.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HugeGapParams {
    @NonNull
    public final String channelUrl;
    @NonNull
    public final BaseChannel.ChannelType channelType;
    /**
     * Start and end timestamps and count for the earlier range. The constructor stores them as
     * given, with no ordering or sign checks.
     */
    public final long prevStartTs;
    public final long prevEndTs;
    public final int prevCount;
    /**
     * Same three values for the later range, also stored without checks.
     */
    public final long nextStartTs;
    public final long nextEndTs;
    public final int nextCount;

    public HugeGapParams(
        @NonNull String channelUrl,
        @NonNull BaseChannel.ChannelType channelType,
        long prevStartTs,
        long prevEndTs,
        int prevCount,
        long nextStartTs,
        long nextEndTs,
        int nextCount
    ) {
        this.channelUrl = channelUrl;
        this.channelType = channelType;
        this.prevStartTs = prevStartTs;
        this.prevEndTs = prevEndTs;
        this.prevCount = prevCount;
        this.nextStartTs = nextStartTs;
        this.nextEndTs = nextEndTs;
        this.nextCount = nextCount;
    }

    /**
     * Compares the numeric fields first and the URL last. Because it uses getClass rather than
     * instanceof, a subclass instance never equals a plain HugeGapParams.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HugeGapParams that = (HugeGapParams) obj;
        if (!(prevStartTs == that.prevStartTs)) return false;
        if (!(prevEndTs == that.prevEndTs)) return false;
        if (prevCount != that.prevCount) return false;
        if (!(nextStartTs == that.nextStartTs)) return false;
        if (!(nextEndTs == that.nextEndTs)) return false;
        if (nextCount != that.nextCount) return false;
        return channelUrl.equals(that.channelUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects produce the same hash.
        return HashUtils.generateHashCode(channelUrl, prevStartTs, prevEndTs, prevCount, nextStartTs, nextEndTs, nextCount);
    }

    @NonNull
    public BaseChannel.ChannelType getChannelType() {
        return channelType;
    }

    @NonNull
    public String getChannelUrl() {
        return channelUrl;
    }

    public int getNextCount() {
        return nextCount;
    }

    public long getNextEndTs() {
        return nextEndTs;
    }

    public long getNextStartTs() {
        return nextStartTs;
    }

    public int getPrevCount() {
        return prevCount;
    }

    public long getPrevEndTs() {
        return prevEndTs;
    }

    public long getPrevStartTs() {
        return prevStartTs;
    }

    @Override
    public String toString() {
        return "HugeGapParams{" +
            "channelUrl='" + channelUrl + '\'' +
            ", prevStartTs=" + prevStartTs +
            ", prevEndTs=" + prevEndTs +
            ", prevCount=" + prevCount +
            ", nextStartTs=" + nextStartTs +
            ", nextEndTs=" + nextEndTs +
            ", nextCount=" + nextCount +
            '}';
    }
}
