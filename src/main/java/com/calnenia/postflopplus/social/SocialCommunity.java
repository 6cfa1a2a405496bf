/*
 * Holds one social community entry: a display title and blurb, the platform and community type,
 * two link URLs, and a start and end time in epoch milliseconds. The no-argument constructor
 * leaves every field null or zero. SocialCommunityService builds lists of this class by passing it
 * to JsonHandler.
 */
package com.calnenia.postflopplus.social;

public class SocialCommunity {

	private SocialCommunityPlatform platform;
	private String appInstalledUrl;
	private String appNotInstalledUrl;
	private SocialCommunityType type;
	private String title;
	private String blurb;
	/**
	 * Start and end of the entry's time window, both in epoch milliseconds; nothing here checks
	 * that start comes before end.
	 */
	private long startTimeInMillisFromEpoch;
	private long endTimeInMillisFromEpoch;

	public SocialCommunity() {
	}

	/**
	 * The parameter order differs from the field order: title and blurb come first, then platform
	 * and type, then the two URLs, then the two times. Because the two URLs share a type, as do
	 * the two times, swapping either pair still compiles.
	 */
	public SocialCommunity(String title, String blurb, SocialCommunityPlatform platform, SocialCommunityType type, String appInstalledUrl, String appNotInstalledUrl,
						   long startTimeInMillisFromEpoch, long endTimeInMillisFromEpoch) {
		this.platform = platform;
		this.appInstalledUrl = appInstalledUrl;
		this.appNotInstalledUrl = appNotInstalledUrl;
		this.type = type;
		this.title = title;
		this.blurb = blurb;
		this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
		this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
	}

	public long getStartTimeInMillisFromEpoch() {
		return startTimeInMillisFromEpoch;
	}

	public void setStartTimeInMillisFromEpoch(long startTimeInMillisFromEpoch) {
		this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
	}

	public long getEndTimeInMillisFromEpoch() {
		return endTimeInMillisFromEpoch;
	}

	public void setEndTimeInMillisFromEpoch(long endTimeInMillisFromEpoch) {
		this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBlurb() {
		return blurb;
	}

	public void setBlurb(String blurb) {
		this.blurb = blurb;
	}

	public SocialCommunityPlatform getPlatform() {
		return platform;
	}

	public void setPlatform(SocialCommunityPlatform platform) {
		this.platform = platform;
	}

	public String getAppInstalledUrl() {
		return appInstalledUrl;
	}

	public void setAppInstalledUrl(String appInstalledUrl) {
		this.appInstalledUrl = appInstalledUrl;
	}

	public String getAppNotInstalledUrl() {
		return appNotInstalledUrl;
	}

	public void setAppNotInstalledUrl(String appNotInstalledUrl) {
		this.appNotInstalledUrl = appNotInstalledUrl;
	}

	public SocialCommunityType getType() {
		return type;
	}

	public void setType(SocialCommunityType type) {
		this.type = type;
	}
}
