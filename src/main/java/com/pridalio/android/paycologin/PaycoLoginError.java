/*
 * Holds a failure's numeric code and two optional texts, a message and one meant for display;
 * every field can be set after construction.
 */
package com.pridalio.android.paycologin;

/** A failed login, join, logout or profile call. */
public class PaycoLoginError {
    private int errorCode;
    private String errorMessage;
    private String displayMessage;

    public PaycoLoginError() {
    }

    /**
     * Fills only the code, so both messages stay null until their setters are called.
     */
    public PaycoLoginError(Errors error) {
        this.errorCode = error.getErrorCode();
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getDisplayMessage() { return displayMessage; }
    public void setDisplayMessage(String displayMessage) { this.displayMessage = displayMessage; }
}
