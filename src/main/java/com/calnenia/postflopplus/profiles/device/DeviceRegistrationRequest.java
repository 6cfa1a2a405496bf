/*
 * Mutable bean holding the user id, push token and platform. PushTokenSubmitter fills it in and
 * serializes it with JsonHandler as the device submission body; each field stays null until its
 * setter is called.
 */
package com.calnenia.postflopplus.profiles.device;

public class DeviceRegistrationRequest {
    private Platform platform;
    private String pushNotificationToken;
    private String userId;

    public Platform getPlatform() {
        return platform;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setPushNotificationToken(String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
