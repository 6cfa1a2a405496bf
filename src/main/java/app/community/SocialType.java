/*
 * Social network kinds for community items, each pairing a drawable icon with a color resource.
 * The constructor takes the icon first and the color second. Only some kinds have their own icon
 * and color; the rest share the generic web icon and misc color.
 */
package app.community;

import com.calnenia.postflopplus.R;

public enum SocialType {

    DISCORD(R.drawable.ic_social_community_discord, R.color.social_community_color_type_discord),
    TWITTER(R.drawable.ic_social_community_twitter, R.color.social_community_color_type_twitter),
    FACEBOOK(R.drawable.ic_social_community_facebook, R.color.social_community_color_type_facebook),
    YOUTUBE(R.drawable.ic_social_community_youtube, R.color.social_community_color_type_youtube),
    INSTAGRAM(R.drawable.ic_social_community_instagram, R.color.social_community_color_type_instagram),
    WEB(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    MESSENGER(R.drawable.ic_social_community_facebook_messenger, R.color.social_community_color_type_messenger),
    /**
     * From here on most kinds reuse the web icon and misc color; TWITCH is the only later kind
     * with its own pair.
     */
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

    SocialType(final int iconResourceId, final int colorResourceId) {
        this.colorResourceId = colorResourceId;
        this.iconResourceId = iconResourceId;
    }

    /**
     * Returns a color resource ID, not a color value; it must be resolved through a Context before
     * use.
     */
    public int getColorResourceId() {
        return colorResourceId;
    }

    /**
     * Likewise returns an R.drawable ID rather than a drawable.
     */
    public int getIconResourceId() {
        return iconResourceId;
    }
}
