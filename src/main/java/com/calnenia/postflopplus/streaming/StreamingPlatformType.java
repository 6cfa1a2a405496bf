/*
 * Platforms a live schedule can name.
 */
package com.calnenia.postflopplus.streaming;

public enum StreamingPlatformType {

    YOUTUBE,
    TWITCH,
    FACEBOOK;

    /**
     * Returns null instead of throwing on no match: "twitch" gives TWITCH, while null or an
     * unknown name gives null.
     */
    public static StreamingPlatformType valueOfSafely(String streamingPlatformTypeString) {
        for (StreamingPlatformType value : StreamingPlatformType.values()) {
            if(value.name().equalsIgnoreCase(streamingPlatformTypeString)) {
                return value;
            }
        }
        return null;
    }
}
