/*
 * Passes each ShareController call on to a ShareModel that it builds from the given ShareView.
 */
package com.veltevik.home.collection.share;

public class ShareControllerImpl implements ShareController {
	public ShareModel shareModel;

	public ShareControllerImpl(ShareView view) {
		shareModel = new ShareModel(view);
	}

	@Override
	public void openShareBox() {
		// Sets the bottom margin before the slide-in so the box appears above whichever bars are
		// showing.
		shareModel.setShareBoxLayoutParam();
		shareModel.setShareBoxAnimation(true);

	}

	@Override
	public void closeShareBox() {
		shareModel.setShareBoxAnimation(false);
	}

	@Override
	public void activeShareBtn() {
		shareModel.activeShareBtn();
	}
}
