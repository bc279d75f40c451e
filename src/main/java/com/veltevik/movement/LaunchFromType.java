package com.veltevik.movement;

import android.text.TextUtils;

/**
 * Where a launch came from (launch_from), when the target screen shows it differently.
 */
public enum LaunchFromType {
    NONE("none"),
    HOME("home");

    private final String type;

    LaunchFromType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The from type whose value matches, ignoring case; NONE when none does. */
    public static LaunchFromType create(String type) {
        if (!TextUtils.isEmpty(type)) {
            for (LaunchFromType fromType : values()) {
                if (fromType.type.equalsIgnoreCase(type)) {
                    return fromType;
                }
            }
        }
        return NONE;
    }
}
