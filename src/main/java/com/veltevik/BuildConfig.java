package com.veltevik;

/**
 * The build's constants, as the Android build generates them: the login screens prefill a
 * developer's account from USER_ID and USER_PWD when a build sets them; this build sets none.
 */
public final class BuildConfig {
    public static final String USER_ID = "";
    public static final String USER_PWD = "";

    private BuildConfig() {
    }
}
