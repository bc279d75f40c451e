/*
 * Jackson-bound model of one group inside a group tab, holding its shortcuts and deals, with
 * checks that tell callers whether either list has entries.
 */
package com.veltevik.data.grouptab;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.data.besttab.BestTabFilterDealData;
import com.veltevik.type.Shortcut;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTabGroupList
{
	public int groupNo;
	public String title;
	public String listViewType;
	public List<Shortcut> shortcuts;
	public List<BestTabFilterDealData> deals;

	/**
	 * True only when deals is non-null and has at least one item; an absent key and an empty array
	 * both give false.
	 */
	public boolean hasDeal()
	{
		return deals != null && deals.isEmpty() == false;
	}

	/**
	 * Same null-or-empty rule as hasDeal, applied to shortcuts.
	 */
	public boolean hasShortcut()
	{
		return shortcuts != null && shortcuts.isEmpty() == false;
	}

	@Override
	public String toString()
	{
		return "GroupTabGroupList{" +
				"groupNo='" + groupNo + '\'' +
				", title=" + title +
				", listViewType=" + listViewType +
				", shortcuts=" + shortcuts +
				", deals=" + deals +
				'}';
	}
}
