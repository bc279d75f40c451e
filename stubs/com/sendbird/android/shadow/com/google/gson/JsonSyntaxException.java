// Stand-in for the SendBird SDK's shaded gson JsonSyntaxException (see JsonElement.java).
package com.sendbird.android.shadow.com.google.gson;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
