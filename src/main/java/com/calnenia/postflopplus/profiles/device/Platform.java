/*
 * Platforms a device registration can report; only one value is defined.
 */
package com.calnenia.postflopplus.profiles.device;

public enum Platform {
    ANDROID_GOOGLE;
}
