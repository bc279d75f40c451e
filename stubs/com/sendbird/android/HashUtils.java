// Stand-in for the SendBird SDK's hash helper: one hash code over all the given values.
package com.sendbird.android;

import java.util.Arrays;

public final class HashUtils {
    public static int generateHashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
