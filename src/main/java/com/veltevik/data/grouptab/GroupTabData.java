/*
 * Jackson-bound model of one group tab: tab metadata, an optional list of best deals, a list of
 * groups that each hold shortcuts and deals, and an optional banner. The classes in this file have
 * no setters or logic beyond toString, so every value comes straight from the parsed JSON.
 */
package com.veltevik.data.grouptab;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.data.besttab.BestTabFilterDealData;

import java.util.List;

/**
 * Unknown keys in the response are skipped instead of making deserialization fail, so extra server
 * fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTabData
{
	public int tabNo;
	public String title;
	public String imageUrl;
	public String colorCode;
	/**
	 * Stays null when the key is absent, because Jackson leaves reference fields at their Java
	 * default.
	 */
	public List<BestTabFilterDealData> best;
	public boolean isNew;
	public String alias;
	public List<GroupTabGroupList> groups;
	public GroupBanner banner;
	public boolean useBest;
	public boolean useFooter;
	public String bestViewType;


	@Override
	public String toString()
	{
		// Debug string only; banner is not included in it.
		return "GroupTabData{" +
				"tabNo='" + tabNo + '\'' +
				", alias=" + alias +
				", title=" + title +
				", imageUrl=" + imageUrl +
				", colorCode=" + colorCode +
				", useBest='" + useBest + '\'' +
				", bestViewType=" + bestViewType +
				", groups=" + groups +
				", best=" + best +
				", useFooter'=" + useFooter + '\'' +
				", isNew='" + isNew + '\'' +
				'}';
	}

	/**
	 * Banner attached to the tab: a title, an image and a target url, each null when its key is
	 * missing.
	 */
	public static final class GroupBanner
	{
		public String title;
		public String imageUrl;
		public String url;

		@Override
		public String toString()
		{
			return "Banner{" +
					"title=" + title +
					", imageUrl=" + imageUrl +
					", url=" + url +
					'}';
		}
	}
}
