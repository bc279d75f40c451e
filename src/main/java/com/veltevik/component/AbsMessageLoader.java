package com.veltevik.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loading 화면에서 보여줄 메시지를 가져오기 위한 클래스.
 * 본 클래스는 기본적인 기능만 구현해 놓은 abstract class 로, 실제 사용을 위해서는 상속이 필요하다.
 * 상속할 때는 {@link AbsMessageLoader#loadMessages()} 와 {@link AbsMessageLoader#isEmptyMessages()} 메소드를 반드시 구현해야한다.
 */
public abstract class AbsMessageLoader {
	/**
	 * Every subclass uses the same "loadingMessages" file, so clearMessages() affects all of them.
	 */
	private SharedPreferences prefs;
	private Context context;
	private final String prefsName = "loadingMessages";
	private final String messagesKey = "messages";

	public AbsMessageLoader(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences(prefsName, 0);
	}
	
	/**
	 * 리스트에서 임의의 값을 검색해서 리턴.<br/>
	 * 로딩 화면에서 보여줄 메시지를 가져올 때 사용한다.
	 * 
	 * @return {@link String}
	 */
	public String getRandomMessage() {
		// Needs at least one stored message. With none, the list is empty and get(0) throws
		// IndexOutOfBoundsException.
		List<String> msgs = getLocalMessages();
		Collections.shuffle(msgs);
		return msgs.get(0);
	}

	/**
	 * {@link SharedPreferences} 로 부터 메시지를 추출
	 * 
	 * @return {@link List<String>}
	 */
	protected List<String> getLocalMessages() {
		// The set returned by getStringSet must not be modified, so it is copied into a new list
		// before being shuffled.
		Set<String> msgs = prefs.getStringSet(messagesKey, null);
		List<String> msgList = Collections.emptyList();
		if(!ListUtils.isEmpty(msgs)) {
			msgList = new ArrayList<String>(msgs);
		} else {
			if(Log.DEBUG)
				Log.e("[getLocalMessages] message is null");
		}
		return msgList;
	}

	/**
	 * 메시지를 {@link SharedPreferences} 에 저장
	 * 
	 * @param nullableMsgs 저장할 메시지 목록
	 */
	public void saveMessages(@Nullable List<String> nullableMsgs) {
		if(!ListUtils.isEmpty(nullableMsgs)) {
			// Storing as a Set drops duplicates and order. Null or empty input leaves the stored
			// messages untouched.
			Set<String> msgs = new HashSet<String>(nullableMsgs);
			prefs.edit().putStringSet(messagesKey, msgs).apply();
		}
	}

	/**
	 * 메시지 삭제
	 */
	public void clearMessages() {
		// Removes every key in the file, not only the messages key.
		prefs.edit().clear().apply();
	}
	
	public Context getContext() {
		return context;
	}

	/**
	 * 로딩 화면에서 보여줄 메시지가 없는지 여부
	 */
	public abstract boolean isEmptyMessages();
	
	/**
	 * 로딩 화면에서 보여줄 메시지를 가져오는 구현체를 작성하여야함
	 */
	public abstract List<String> loadMessages();

}
