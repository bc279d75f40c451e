package com.veltevik.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltevik.R;

import java.util.List;

/**
 * The loading indicator of the older list screens: a spinner with one of the loading messages
 * (stored from the server, else the bundled ones).
 */
public class MessageProgress extends LinearLayout {

	private final TextView messageView;

	public MessageProgress(Context context) {
		this(context, null);
	}

	public MessageProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView);
	}

	public void show() {
		List<String> messages = new MessageLoader(getContext()).loadMessages();
		messageView.setText(messages.isEmpty() ? "" : messages.get((int) (Math.random() * messages.size())));
		setVisibility(View.VISIBLE);
	}

	public void close() {
		setVisibility(View.GONE);
	}

	/** The screen's loading view (id empty_loading) under view, if it has one. */
	public static MessageProgress findMessageProgressView(View view) {
		return view == null ? null : (MessageProgress) view.findViewById(R.id.empty_loading);
	}
}
