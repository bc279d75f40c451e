/*
 * Operations a share box controller offers: open, close and enable buttons.
 */
package com.veltevik.home.collection.share;

public interface ShareController {

	void openShareBox();

	void closeShareBox();

	void activeShareBtn();

}
