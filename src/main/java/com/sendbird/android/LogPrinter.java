/*
 * Contract for an output that prints a message at a log level under a tag.
 */
package com.sendbird.android;

public interface LogPrinter {
    public int print(LogLevel level, String tag, String message);
}
