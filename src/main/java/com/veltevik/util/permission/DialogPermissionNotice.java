/*
 * Shows a permission notice that the user can leave only through its confirm button. The view is
 * inflated over a white window background. onStart makes the window full screen on phones, and on
 * tablets removes the root padding and fixes the size at 330 by 578 dp. Outside taps and the back
 * key are blocked. onDismiss tells the popup listener, passing the fragment's tag.
 */
package com.veltevik.util.permission;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.veltevik.R;
import com.veltevik.common.interfaces.dialog.IPopupEventListener;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;

public class DialogPermissionNotice extends DialogFragment implements View.OnClickListener {
	public static final String TAG = "DialogPermissionNotice";

	public FrameLayout rootLayout;
	public IPopupEventListener popupEventListener;

	public static DialogPermissionNotice newInstance() {
		return new DialogPermissionNotice();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		try {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		} catch (Exception e) {
			if(Log.DEBUG) Log.e("e : " + e.getMessage());
		}

		final View view = inflater.inflate(R.layout.dialog_permission_notice, container, false);
		view.findViewById(R.id.btn_confirm).setOnClickListener(this);
		rootLayout = view.findViewById(R.id.layout_root);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			if (TabletUtils.isTablet(getActivity())) {
				// rootLayout was found in onCreateView, which runs before onStart.
				rootLayout.setPadding(0, 0 , 0, 0);
				WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
				params.width = DIPManager.INSTANCE.dp2px(getActivity(), 330);
				params.height = DIPManager.INSTANCE.dp2px(getActivity(), 578);
				getDialog().getWindow().setAttributes(params);
			} else {
				getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT	, WindowManager.LayoutParams.MATCH_PARENT);
			}

			getDialog().setCanceledOnTouchOutside(false);
			getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Returning true consumes both down and up events of the back key, so back
					// never closes the notice.
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							return true;
						default:
							return false;
					}
				}
			});
		} catch (Exception e) {
			if(Log.DEBUG) Log.e("e : " + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		if (id == R.id.btn_confirm) {
			closeNotice();
		}
	}

	public final void closeNotice() {
		// Allows dismissal even after state is saved; onDismiss then notifies the listener.
		dismissAllowingStateLoss();
	}


	public void setPopupEventListener(IPopupEventListener listener) {
		popupEventListener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		if (popupEventListener != null) {
			// getTag is the tag given when the fragment was shown, and it is null if none was
			// given.
			popupEventListener.onDialogFinished(getTag());
		}
	}

}
