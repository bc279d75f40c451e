package com.veltevik.common.interfaces.dialog;

/**
 * Told when a popup of a sequence is done, with the popup's tag.
 */
public interface IPopupEventListener {
    void onDialogFinished(String tag);
}
