/*
 * Jackson-bound question record holding a number, type, title and question text, its answer
 * options, and a dependency that pairs a question number with an answer number. Fields are only
 * read through getters, so their values come solely from deserialization.
 */
package com.veltevik.home.recommend.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class QnaData {

	@JsonProperty("answers")
	private List<QnaDataAnswers> answers;
	@JsonProperty("dependency")
	private QnaDependency dependency;
	@JsonProperty("type")
	private String type;
	@JsonProperty("title")
	private String title;
	@JsonProperty("question")
	private String question;
	@JsonProperty("qnaNo")
	private int qnaNo;

	public List<QnaDataAnswers> getAnswers() {
		return answers;
	}

	public QnaDependency getDependency() {
		return dependency;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getQuestion() {
		return question;
	}

	public int getQnaNo() {
		return qnaNo;
	}

}
