/*
 * Describes a tab: an optional icon id, a title and an attached data object.
 */
package com.veltevik.data;

/**
 * fragment tab item
 * 
 *
 */
public interface TabItem {

	public boolean hasIcon();
	public int getIconId();
	public String getTitle();
	public Object getTabData();
}
