package com.veltevik.component;

import android.content.Context;

import com.veltevik.R;

import java.util.Arrays;
import java.util.List;

/**
 * Loading messages bundled with the app, used until the server has sent its own.
 */
public class ResourceMessageLoader extends AbsMessageLoader {

	public ResourceMessageLoader(Context context) {
		super(context);
	}

	@Override
	public boolean isEmptyMessages() {
		return loadMessages().isEmpty();
	}

	@Override
	public List<String> loadMessages() {
		return Arrays.asList(getContext().getResources().getStringArray(R.array.loading_messages));
	}
}
