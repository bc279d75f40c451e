/*
 * Base fragment that keeps its host activity once attached. It sends list-position logs to a
 * server URL through GetListCurrentLogApi, moves an optional move-to-top button when asked through
 * AdjustablePosition, and asks ApiManager to cancel pending requests for itself on destroy.
 */
package com.veltevik.app;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.veltevik.api.GetListCurrentLogApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.interfaces.CategoryDataInterface;
import com.veltevik.util.Log;
import com.veltevik.view.MoveTopButton;

public class TmonFragment extends Fragment implements Usable, CategoryDataInterface,MoveTopButton.AdjustablePosition {
	
	public final String TAG = Log.makeTag(this);
	public Activity mActivity;

	/// the button for moving to top
	private MoveTopButton moveTopButton;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so that runUi can post to the UI thread without calling getActivity.
		mActivity = activity;
	}
	
	public void logCurrentCard(String serverLogUrl,String channeling,int dealSerial, String sectionAlias, String position) {
		// Example: dealSerial 1234 is passed on as the string "1234" in the dealSeq position.
		logCurrentCard(serverLogUrl,channeling,String.valueOf(dealSerial), sectionAlias, position);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void setMoveTopButton(MoveTopButton moveTopButton) {
		this.moveTopButton = moveTopButton;
	}
	public MoveTopButton getMoveTopButton() {
		return moveTopButton;
	}

	// sends the current card data to the server.
	public void logCurrentCard(String serverLogUrl, String channeling,String dealSeq, String categorySubject, String position) {
		// channeling, dealSeq and categorySubject go to the first, second and third aliases, and
		// position becomes the order; the request is sent with this fragment as its argument.
		GetListCurrentLogApi getListCurrentLogApi = new GetListCurrentLogApi();
		getListCurrentLogApi.setUrl(serverLogUrl);
		getListCurrentLogApi.setFirstAlias(channeling);
		getListCurrentLogApi.setSecondAlias(dealSeq);
		getListCurrentLogApi.setThirdAlias(categorySubject);
		getListCurrentLogApi.setOrder(position);
		getListCurrentLogApi.send(this);
	}

	//================================================================//

	@Override
	public boolean isUsable() {
		return isAdded();
	}



	@Override
	public void runUi(Runnable r) {
		// Before onAttach, the runnable is dropped.
		if (mActivity != null) {
			mActivity.runOnUiThread(r);
		}
	}

	//{ Move Top Button
	@Override
	public void adjustVertPosition(int offset) {
		// The offset is passed unchanged; nothing happens until a button is set through
		// setMoveTopButton.
		if (getMoveTopButton() != null){
			getMoveTopButton().moveByRelativeY(offset);
		}
	}
	//}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ApiManager.getInstance().cancelPendingRequests(this);
	}

	@Override
	public String getCategoryAlias() {
		// These defaults, an empty alias and serial 0, are what CategoryDataInterface callers get
		// from this class.
		return "";
	}

	@Override
	public int getCategorySerial() {
		return 0;
	}

}
