package com.veltevik.api.config;

import com.veltevik.TmonApp;
import com.veltevik.chat.refac.Pref;

/**
 * <pre>
 * 상담톡 서버의 host type: the chat API reads it from the chat store's "host_type", REAL when unset.
 * </pre>
 */
public class ChatConfiguration {
	private static final ChatConfiguration instance = new ChatConfiguration();

	public static ChatConfiguration getInstance() {
		return instance;
	}

	private ChatConfiguration() {}

	public String getHostType() {
		return new Pref(TmonApp.getApp(), "tmon_chat_pref").load("host_type", WWConfiguration.HOST_REAL);
	}
}
