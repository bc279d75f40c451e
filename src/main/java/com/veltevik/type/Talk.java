/*
 * Holds one talk post read from JSON: author, content, creation time as a string, flags and its
 * list of replies.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Talk {
	
	public int id;
	public int m_no;
	public String created_at; 
	public String user_id;
	public String content;
	public boolean is_deleted;
	public boolean is_notice;
	public boolean buy_user;
	public List<Reply> replies;
	
}
