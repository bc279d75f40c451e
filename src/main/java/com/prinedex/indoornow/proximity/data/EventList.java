/*
 * Holds a fixed array of Event objects, either parsed in order from a JSON array or taken from the
 * caller; one failing element aborts the whole parse with its exception.
 */
package com.prinedex.indoornow.proximity.data;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event 데이터 리스트의 래퍼 클래스.
 */
public class EventList {
	
	private Event[] events;
	
	public EventList(JSONArray ja) throws ParseException, JSONException {
		int len = ja.length();
		this.events = new Event[len];
		for(int i = 0; i < len; i++) {
			JSONObject curEventJo = ja.getJSONObject(i);
			events[i] = new Event(curEventJo);
		}	
	}
	
	/**
	 * Keeps the given array itself, and list returns that same array, so later changes by either
	 * side are shared.
	 */
	public EventList(Event[] events) {
		this.events = events;
	}
	
	public Event at(int index) {
		return events[index];
	}
	
	public int length() {
		return events.length;
	}
	
	public Event[] list() {
		return events;
	}
	
	/**
	 * Prints the length and one line per event; a null entry prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Event List length:").append(Integer.toString(length())).append("\n");
		for(Event event : events) {
			sb.append("   ").append(String.valueOf(event)).append("\n");
		}
		sb.append(">");
		return sb.toString();
	}
}
