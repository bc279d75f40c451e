package com.veltevik.common.interfaces.dialog;

/**
 * Told how a popup was closed: confirmed or cancelled.
 */
public interface PopupDismissListener {
    enum Status {
        Confirm,
        Cancel
    }

    void onDismiss(Status status);
}
