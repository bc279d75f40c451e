// Stand-in for the SendBird SDK's sort order of a list.
package com.sendbird.android;

public enum SortOrder {
    ASC, DESC
}
