/*
 * Jackson-bound answer option holding its number, a description and a key, exposed read-only.
 */
package com.veltevik.home.recommend.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QnaDataAnswers {
	@JsonProperty("answerNo")
	private int answerNo;
	@JsonProperty("description")
	private String description;
	@JsonProperty("key")
	private String key;

	public int getAnswerNo() {
		return answerNo;
	}

	public String getDescription() {
		return description;
	}

	public String getKey() {
		return key;
	}
}
