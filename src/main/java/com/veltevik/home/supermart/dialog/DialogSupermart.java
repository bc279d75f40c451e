/*
 * Shows a popup image in a dialog with close controls and a toggle for hiding it for a week.
 * onCreateView reads the popup from the arguments and wires the views, and onStart sizes and
 * configures the window. Back-cancel, the close icon and the close button each call
 * rememberPopupDismissal, which stores today's date in Preferences for the popup's category. When
 * the toggle is checked, it also stores the week-long suppression. The close button also opens the
 * popup's landing URL in a modal web view before dismissing.
 */
package com.veltevik.home.supermart.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.home.supermart.data.model.MartPopupDetailData;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.JodaTimeUtil;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.view.AsyncImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Expects MartPopupDetailData in its arguments under "com.veltevik.EXTRA_POPUP_INFO". Without it,
 * onCreateView fails on the null popup.
 */
public class DialogSupermart extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	public MartPopupDetailData popup;
	public ImageButton closeImageButton;
	public AsyncImageView popupImage;
	public Button closeButton;
	public ToggleButton durationCheckBox;
	public TextView durationText;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		try
		{
			// requestFeature must run before the dialog's content is set, which is why it runs
			// here; any exception, such as a null dialog, is only logged when Log.DEBUG is set and
			// view creation continues.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} catch (Exception e)
		{
			if (Log.DEBUG)
			{
				Log.e("e : " + e.getMessage());
			}
		}

		// Kept in a field because the click handlers and rememberPopupDismissal read it after this
		// method returns.
		popup = ((MartPopupDetailData)getArguments().getParcelable("com.veltevik.EXTRA_POPUP_INFO"));

		View view = inflater.inflate(R.layout.supermart_popup_layout, container, false);
		closeImageButton = (ImageButton)view.findViewById(R.id.supermart_popup_close);
		popupImage = (AsyncImageView)view.findViewById(R.id.supermart_popup_image);
		closeButton = (Button)view.findViewById(R.id.supermart_popup_close_button);
		durationCheckBox = (ToggleButton)view.findViewById(R.id.duration_checkbox);
		durationText = (TextView)view.findViewById(R.id.duration_text);

		closeImageButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// The toggle reacts through a checked-change listener, so both a direct tap and a flip
		// made from durationText recolor the text.
		durationCheckBox.setOnCheckedChangeListener(this);
		durationText.setOnClickListener(this);

		popupImage.setUrl(popup.getPopupImageUrl());

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		try
		{
			// Sized in onStart, once the dialog window exists: a width of 290 dp converted to
			// pixels, with the height wrapping the content.
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 290.0f);
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			getDialog().getWindow().setAttributes(params);
			// The dialog is cancelable by back press but not by touches outside it, and a cancel
			// still records the dismissal through handleCancel.
			getDialog().setCancelable(true);
			getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					handleCancel(DialogSupermart.this);
				}
			});
			getDialog().setCanceledOnTouchOutside(false);
		}
		catch (Exception e)
		{
			if (Log.DEBUG)
			{
				Log.e("e : " + e.getMessage());
			}
		}
    }

	@Override
	public void show(FragmentManager manager, String tag) {
		// Showing is skipped when there is no manager, when it is destroyed or when its state is
		// already saved, because FragmentManager throws IllegalStateException for a commit after
		// state save.
		if (manager == null) {
			return;
		}
		if (manager.isDestroyed() || manager.isStateSaved()) {
			return;
		}
		super.show(manager, tag);
	}

	public static void handleCancel(DialogSupermart dialog) {
		dialog.rememberPopupDismissal();
	}

	@Override
	public void onClick(View v) {
		if (v == durationText)
		{
			// Tapping the label flips the toggle, which in turn fires onCheckedChanged.
			durationCheckBox.setChecked(!durationCheckBox.isChecked());
		}
		else if ( v == closeImageButton)
		{
			// The dismissal is stored before dismiss() so that the toggle and popup are read while
			// the dialog is still up.
			rememberPopupDismissal();
			dismiss();
		}
		else
		{
			//경로 열기
			rememberPopupDismissal();

			// The modal web view is opened without requiring login and without the history layout.
			Map<String, Object> params = new HashMap<>();
			params.put("com.veltevik.LOGIN_REQUIRED", false);
			params.put("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", false);
			params.put("com.veltevik.EXTRA_IS_HISTORY", false);
			params.put("com.veltevik.EXTRA_IS_MODAL", true);

			try
			{
				Mover mover = new Mover.Builder(getActivity())
						.setLaunchType(LaunchType.CONTROL_WEB_VIEW)
						.setLaunchId(popup.getLandingUrl())
						.setLaunchTitle(getString(R.string.supermart_delivery_modal_title))
						.setParams(params)
						.build();
				mover.move(1199);
			}
			catch (Mover.MoverException e)
			{
				// A failed launch is only printed; the dismissal is already stored and the dialog
				// still closes below.
				e.printStackTrace();
			}

			dismiss();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the label in the orange color and unchecked in the gray color.
		if (isChecked)
		{
			durationText.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_main_orange_01));
		}
		else
		{
			durationText.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_04));
		}
	}

	/**
	 * Reads durationCheckBox and popup, so it needs onCreateView to have run; both preference
	 * writes are keyed by the popup's category number.
	 */
	public final void rememberPopupDismissal() {
		String today = JodaTimeUtil.getCurrentDate();
		if (durationCheckBox.isChecked())
		{
			// The week-long suppression also stores the image URL along with today's date.
			Preferences.setMartDeliveryPopupDoNotShowForAWeek(popup.getCatNo(), popup.getPopupImageUrl(), today);
		}

		// The shown-on-day date is written on every dismissal, whether or not the toggle is
		// checked.
		Preferences.setMartDeliveryPopupShownOnDay(popup.getCatNo(), today);
	}
}
