/*
 * Mutable bean describing one community entry: a title and blurb, the platform and social type it
 * belongs to, two URLs that differ by whether an app is installed, and an active window given as
 * start and end times in milliseconds since the epoch.
 */
package app.community;

public class CommunityItem {

    private String appInstalledUrl;
    private String appNotInstalledUrl;
    private String blurb;
    /**
     * Milliseconds since the Unix epoch, the same scale as System.currentTimeMillis; the class
     * stores both times as given and leaves comparing them against a clock to callers.
     */
    private long endTimeInMillisFromEpoch;
    private Platform platform;
    private long startTimeInMillisFromEpoch;
    private String title;
    private SocialType type;

    /**
     * Leaves every reference field null and both times 0 until the setters fill them in.
     */
    public CommunityItem() {
    }

    /**
     * Argument order differs from field order: title and blurb come first, then platform and type,
     * then the two URLs, and the two times last, start before end.
     */
    public CommunityItem(final String title, final String blurb, final Platform platform, final SocialType type, final String appInstalledUrl, final String appNotInstalledUrl, final long startTimeInMillisFromEpoch, final long endTimeInMillisFromEpoch) {
        this.platform = platform;
        this.appInstalledUrl = appInstalledUrl;
        this.appNotInstalledUrl = appNotInstalledUrl;
        this.type = type;
        this.title = title;
        this.blurb = blurb;
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }

    public String getAppInstalledUrl() {
        return appInstalledUrl;
    }

    public String getAppNotInstalledUrl() {
        return appNotInstalledUrl;
    }

    public String getBlurb() {
        return blurb;
    }

    public long getEndTimeInMillisFromEpoch() {
        return endTimeInMillisFromEpoch;
    }

    public Platform getPlatform() {
        return platform;
    }

    public long getStartTimeInMillisFromEpoch() {
        return startTimeInMillisFromEpoch;
    }

    public String getTitle() {
        return title;
    }

    public SocialType getType() {
        return type;
    }

    public void setAppInstalledUrl(final String appInstalledUrl) {
        this.appInstalledUrl = appInstalledUrl;
    }

    public void setAppNotInstalledUrl(final String appNotInstalledUrl) {
        this.appNotInstalledUrl = appNotInstalledUrl;
    }

    public void setBlurb(final String blurb) {
        this.blurb = blurb;
    }

    public void setEndTimeInMillisFromEpoch(final long endTimeInMillisFromEpoch) {
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }

    public void setPlatform(final Platform platform) {
        this.platform = platform;
    }

    public void setStartTimeInMillisFromEpoch(final long startTimeInMillisFromEpoch) {
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final SocialType type) {
        this.type = type;
    }
}
