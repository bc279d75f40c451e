/*
 * Declares one check for whether the keyboard may be shown.
 */
package com.veltevik.webview;

public interface KeyboardVisibilityCheckInterface {
	boolean canShowKeyboard();
}
