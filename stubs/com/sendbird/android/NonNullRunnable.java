// Stand-in for the SendBird SDK's callback runner: runs with a handler that is not null (see SendBird.runIfNotNull).
package com.sendbird.android;

public interface NonNullRunnable<T> {
    void run(T t);
}
