/*
 * Keeps recent search keywords in memory, newest first, stores them as one preference string, and
 * fills a KeywordAdapter with either the recent list or query matches mixed with server
 * autocomplete results. The constructor loads the saved string, the add and remove methods change
 * the list, and saveKeywords must be called to write it back. setAdapter remembers the last query
 * and autocomplete result for redraws.
 */
package com.veltevik.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.KeywordAdapter;
import com.veltevik.api.GetSearchAutoCompleteApi;
import com.veltevik.api.GetSearchRecommendKeywordApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AutoCompleteKeyword;
import com.veltevik.type.Keyword;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Deprecated
public class KeywordManager {

	public static interface SearchBarViewCallback {
		public void setLatestKeyword(String keyword, AutoCompleteKeyword keywordObj);
		public void setRecommendKeyword(Keyword keyword);
	}
	
	/**
	 * setAdapter returns AUTO_KEYWORD only when a non-empty autocomplete result was applied,
	 * otherwise MY_KEYWORD.
	 */
	public static int			MY_KEYWORD				= 0;
	public static int			AUTO_KEYWORD			= 1;

	private Context 			context;
	private ArrayList<Keyword> 	keywords;
	
	// 저장할 최근 검색어의 최대 개수
	private int					maxKeywords = 200;
	// 최근 검색어 화면의 최대 개수
	private int					maxDisplayItems = 20;
	// 자동완성 화면의 최대 개수
	private int					maxAutoCompleteItems = 15;

	private String				currentQuery;
	private AutoCompleteKeyword	autoCompleteKeyword;

	/**
	 * Saved form joins entries with ',' and keyword with epoch millis with '&&', e.g.
	 * "shoes&&1000,bag&&" where bag has no date.
	 */
	private String				keywordSeparator = ",";
	private String				fieldSeparator = "&&";

	public KeywordManager() {
		keywords = new ArrayList<Keyword>();

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -30);
		Date dateBefore30Days = calendar.getTime();

		// 저장된 최근 검색어 로드 (preference)
		System.currentTimeMillis();

		String latestKeywords = Preferences.getLatestKeywords();
		if ( !TextUtils.isEmpty(latestKeywords) ) {
			String [] keywordList = latestKeywords.split(keywordSeparator);
			for (String token : keywordList) {
				// For "bag&&", split drops the trailing empty field, so tokens has one element and
				// the date stays null.
				String[] tokens = token.split(fieldSeparator);
				try {
					if (!TextUtils.isEmpty(tokens[0])) {
						Keyword keyword = new Keyword(tokens[0], tokens.length > 1 ? new Date(Long.parseLong(tokens[1])) : null, false);

						// Loading stops at the first entry older than 30 days or once 200 are
						// kept, relying on the saved order being newest first as addKeyword builds
						// it.
						if (keyword.date == null || keyword.date.after(dateBefore30Days)) {
							if (keywords.size() < maxKeywords) {
								keywords.add(keyword);
							} else {
								break;
							}
						} else {
							break;
						}
					}
				} catch(Exception e) {
					// An unparsable date skips only that entry.
					continue;
				}
			}
		}

		System.currentTimeMillis();
	}

	public KeywordManager(Context context, String userId) {
		this();
		this.context = context;
	}
	
	public KeywordManager(String userId) {
		this();
	}
		
	public boolean isEmpty() {
		return (keywords == null || keywords.size() == 0);
	}
	
	/**
	 * Empty input is ignored; a repeated keyword moves to the front with a fresh date instead of
	 * being duplicated.
	 */
	public void addKeyword(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {

			// 기존에 있었다면 삭제
			removeKeyword(keyword);
			
			// 신규로 추가
			keywords.add(0, new Keyword(keyword, Calendar.getInstance().getTime(), false));
			// 저장개수 일정범위 내로 유지
			while (keywords.size() > maxKeywords) {
				keywords.remove(keywords.size() - 1);
			}
 		}
	}
	
	/**
	 * Removes only the first exact, case-sensitive match and reports whether one was found.
	 */
	public boolean removeKeyword(String keyword) {
		boolean ret = false;
		for (Keyword token : keywords) {
			if (!TextUtils.isEmpty(token.keyword) && token.keyword.equals(keyword)) {
				keywords.remove(token);
				ret = true;
				// Leaving the loop right after remove keeps the for-each iterator from failing on
				// the changed list.
				break;
			}
		}
		return ret;
	}

	public void removeAll() {
		keywords.clear();
	}

	/**
	 * Case-insensitive substring search over the recent list, newest first; returns at most 2
	 * matches, or null when none match.
	 */
	public ArrayList<Keyword> getMatchKeyword(String keyword) {
		ArrayList<Keyword> ret = null;
		if (keywords != null) {
			for (Keyword token : keywords) {
				if (!TextUtils.isEmpty(token.keyword) && token.keyword.toLowerCase().indexOf(keyword.toLowerCase()) >= 0) {
					if (ret == null) {
						ret = new ArrayList<Keyword>();
					}
					ret.add(token);
					if (ret.size() == 2) {
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Writes the whole list in the format above, newest first; an empty list stores an empty
	 * string.
	 */
	public void saveKeywords() {
		System.currentTimeMillis();

		if (keywords != null) {
			StringBuilder saveBuf = new StringBuilder();
			for (Keyword token : keywords) {
				if (saveBuf.length() > 0) {
					saveBuf.append(keywordSeparator);
				}
				if (!TextUtils.isEmpty(token.keyword)) {
					saveBuf.append(token.keyword).append(fieldSeparator);
					if (token.date != null) {
						saveBuf.append(token.date.getTime());
					}
				}
			}
			Preferences.setLatestKeywords(saveBuf.toString());
		} else {
			Preferences.setLatestKeywords(null);
		}

		System.currentTimeMillis();
	}
	
	/**
	 * Redraws with the query and autocomplete result saved by the last three-argument call.
	 */
	public int setAdapter(KeywordAdapter adapter) {
		return setAdapter(adapter, currentQuery, autoCompleteKeyword);
	}

	/**
	 * A null query shows the recent list and clears the saved state; otherwise the query is saved
	 * and highlighted.
	 */
	public int setAdapter(KeywordAdapter adapter, String query, AutoCompleteKeyword autoKeywordList) {
		adapter.clear();
		if (query == null) {
			currentQuery = null;
			autoCompleteKeyword = null;
			adapter.isHighlight = false;

			// 최근 검색어
			adapter.addHeader("최근 검색어");
			// At most 20 recent keywords are shown, e.g. 35 saved gives subList(0, 20).
			if (keywords.size() <= maxDisplayItems) {
				adapter.addItems(keywords);
			} else {
				adapter.addItems(keywords.subList(0, maxDisplayItems));
			}
			// footer
			adapter.addHeader("", null, R.layout.search_keyword_footer, true);

			adapter.notifyDataSetChanged();
			return MY_KEYWORD;
		} else {
			currentQuery = query;
			autoCompleteKeyword = autoKeywordList;

			adapter.isHighlight = true;
			adapter.highlightText = query;

			if ( autoCompleteKeyword != null && !autoCompleteKeyword.isEmpty()) {
				ArrayList<Keyword> matchKeywordList = getMatchKeyword(query);
				if (matchKeywordList != null && matchKeywordList.size() > 0) {
					adapter.addItems(matchKeywordList);
				}
				// Server keywords equal to a listed local match are skipped; the limit of 15
				// counts the matches too, so 2 matches leave room for 13 server items.
				for (String autoKeyword : autoCompleteKeyword.keyword_list) {
					boolean found = false;
					if (matchKeywordList != null) {
						for (Keyword token : matchKeywordList) {
							if (token.keyword.equals(autoKeyword)) {
								found = true;
							}
						}
					}
					if (!found) {
						adapter.addItem(new Keyword(autoKeyword, null, true));
					}
					if (adapter.getCount() >= maxAutoCompleteItems) {
						break;
					}
				}
				adapter.notifyDataSetChanged();
				return AUTO_KEYWORD;
			} else {
				// When the adapter is empty, falls back to the recent list; that call also resets
				// the saved query and autocomplete result to null.
				if (adapter.isEmpty()) {
					this.setAdapter(adapter, null, null);
				}
				return MY_KEYWORD;
			}
		}
	}

	/**
	 * Lists only server keywords, up to 15, with no local matches and no fallback when the result
	 * is empty.
	 */
	public int setAdapter(KeywordAdapter adapter, String query, AutoCompleteKeyword autoKeywordList, String callbydebugger) {
		adapter.clear();
		currentQuery = query;
		autoCompleteKeyword = autoKeywordList;

		adapter.isHighlight = true;
		adapter.highlightText = query;

		if ( autoCompleteKeyword != null && !autoCompleteKeyword.isEmpty()) {
			getMatchKeyword(query);
			for (String autoKeyword : autoCompleteKeyword.keyword_list) {
				adapter.addItem(new Keyword(autoKeyword, null, true));
				if (adapter.getCount() >= maxAutoCompleteItems) {
					break;
				}
			}
			adapter.notifyDataSetChanged();
			return AUTO_KEYWORD;
		} else {
			return MY_KEYWORD;
		}
	}

	/**
	 * 검색어 자동완성 결과를 가져오는 api
	 */
	public void getLatestKeyword(final String query, final SearchBarViewCallback callback) {
		// The query is handed back with the result so the caller can tell which input it answers.
		GetSearchAutoCompleteApi api = new GetSearchAutoCompleteApi();
		api.setKeyword(query);
		api.setOnResponseListener(new OnResponseListener() {
			@Override
			public void onResponse(Object object) {
				handleLatestKeyword((AutoCompleteKeyword) object);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}

			public void handleLatestKeyword(AutoCompleteKeyword keywordObj) {
				callback.setLatestKeyword(query, keywordObj);
			}
		});
		api.send();
	}

	/**
	 * 추천 키워드를 가져오는 api
	 */
	public void getRecommendKeyword(final SearchBarViewCallback callback) {
		GetSearchRecommendKeywordApi api = new GetSearchRecommendKeywordApi();
		api.setOnResponseListener(new OnResponseListener() {
			@Override
			public void onResponse(Object object) {
				handleRecommendKeyword((Keyword) object);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}

			public void handleRecommendKeyword(Keyword obj) {
				// The callback runs only when both keyword and keyword_view are non-empty.
				if (!TextUtils.isEmpty(obj.keyword)) {
					if (!TextUtils.isEmpty(obj.keyword_view)) {
						callback.setRecommendKeyword(obj);
					}
				}
			}
		});
		api.send();
	}

}
