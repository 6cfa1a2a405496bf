/*
 * Lists the two platforms a social community entry can target.
 */
package com.calnenia.postflopplus.social;

public enum SocialCommunityPlatform {
	iOS,
	ANDROID
}
