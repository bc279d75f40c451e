/*
 * Builds a toast whose view comes from the custom_toast layout, with the text set in its message
 * view and the toast anchored to the bottom; the static makeText returns a plain Toast set up this
 * way, not a ChatToast.
 */
package com.veltevik.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevik.chat.R;

public class ChatToast extends Toast {
	public static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = new Toast(context);
		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflate.inflate(R.layout.custom_toast, null);
		TextView message = (TextView) layout.findViewById(R.id.message);
		message.setText(text);
		toast.setView(layout);
		toast.setDuration(duration);
		// 75 dp is turned into pixels with the system display metrics, so on a density-2.0 screen
		// the toast sits 150 px above the bottom edge.
		toast.setGravity(Gravity.BOTTOM, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, Resources.getSystem().getDisplayMetrics()));
		return toast;
	}	
	
	public ChatToast(Context context) 
	{
		super(context);
	}
}
