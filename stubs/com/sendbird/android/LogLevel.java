// Stand-in for the SendBird SDK's log levels, which LogPrinter receives (see log/Logger.java).
package com.sendbird.android;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR
}
