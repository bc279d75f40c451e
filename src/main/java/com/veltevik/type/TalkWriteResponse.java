/*
 * Adds the id returned after writing a talk post to the fields of TmonType.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TalkWriteResponse extends TmonType {
	public int id;
}
