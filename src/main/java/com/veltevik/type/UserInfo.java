/*
 * Adds a user's id, area, name, mail and hp fields, filled from JSON, to those of TmonType.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UserInfo extends TmonType {
	public String id;
	
	public Area area;
	
	public String name;
	
	public String mail;
	
	public String hp;
}
