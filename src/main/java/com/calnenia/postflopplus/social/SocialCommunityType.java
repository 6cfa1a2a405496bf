/*
 * Names each kind of social community and pairs it with a drawable icon id and a color resource id
 * from the app's R class. Ten of the seventeen types share the web icon and the misc color: WEB,
 * WHATSAPP, WECHAT, TIKTOK, REDDIT, LINKEDIN, MAP, SNAPCHAT, PINTEREST and MEDIUM.
 */
package com.calnenia.postflopplus.social;

import com.calnenia.postflopplus.R;

public enum SocialCommunityType {

	/**
	 * Each constant passes its icon first and its color second, matching the constructor's
	 * parameter order.
	 */
	DISCORD(R.drawable.ic_social_community_discord, R.color.social_community_color_type_discord),
	TWITTER(R.drawable.ic_social_community_twitter, R.color.social_community_color_type_twitter),
	FACEBOOK(R.drawable.ic_social_community_facebook, R.color.social_community_color_type_facebook),
	YOUTUBE(R.drawable.ic_social_community_youtube, R.color.social_community_color_type_youtube),
	INSTAGRAM(R.drawable.ic_social_community_instagram, R.color.social_community_color_type_instagram),
	WEB(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	MESSENGER(R.drawable.ic_social_community_facebook_messenger, R.color.social_community_color_type_messenger),
	WHATSAPP(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	WECHAT(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	TWITCH(R.drawable.ic_social_community_twitch, R.color.social_community_color_type_twitch),
	TIKTOK(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	REDDIT(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	LINKEDIN(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	MAP(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	SNAPCHAT(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	PINTEREST(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
	MEDIUM(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc);


	private final int colorResourceId;
	private final int iconResourceId;

	/**
	 * The fields are declared color first, but the constructor takes icon first and assigns by
	 * name. Both ids are plain ints, so swapping the two arguments in a constant would still
	 * compile but would hand a color id to getIconResourceId.
	 */
	SocialCommunityType(int iconResourceId, int colorResourceId) {
		this.colorResourceId = colorResourceId;
		this.iconResourceId = iconResourceId;
	}

	public int getColorResourceId() {
		return this.colorResourceId;
	}

	public int getIconResourceId() {
		return iconResourceId;
	}
}
