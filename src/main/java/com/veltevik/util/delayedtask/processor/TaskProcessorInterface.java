/*
 * Contract for an id-keyed processor that can hold, drop or release tasks.
 */
package com.veltevik.util.delayedtask.processor;

public interface TaskProcessorInterface {
    int getId();

    void submit(Runnable task);

    void clearNow();

    void executeAndClose();
}
