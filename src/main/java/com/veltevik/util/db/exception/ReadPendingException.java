/*
 * Checked exception whose fixed message says a readList call is still pending.
 */
package com.veltevik.util.db.exception;

public class ReadPendingException extends Exception {
    public ReadPendingException() {
        super("readList is pending.");
    }
}
