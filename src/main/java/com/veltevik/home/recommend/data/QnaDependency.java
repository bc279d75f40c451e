/*
 * Jackson-bound pair of a question number and an answer number, read-only.
 */
package com.veltevik.home.recommend.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QnaDependency {

	@JsonProperty("answerNo")
	private int answerNo;
	@JsonProperty("qnaNo")
	private int qnaNo;

	public int getAnswerNo() {
		return answerNo;
	}

	public int getQnaNo() {
		return qnaNo;
	}
}
