package com.veltevik.live.dialog

/** What a screen hears from LiveSubscribeDialogManager's login step. */
interface DialogActionListener {
    /** Just before the ask-login dialog shows. */
    fun beforeShow()

    /** The user declined to log in, or the login did not succeed. */
    fun onCancel()

    /** The user logged in; the screen reloads what depends on the login. */
    fun onConfirm()
}
