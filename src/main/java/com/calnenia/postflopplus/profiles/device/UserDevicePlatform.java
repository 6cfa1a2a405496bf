/*
 * Names device platforms; ANDROID_GOOGLE is the only one defined.
 */
package com.calnenia.postflopplus.profiles.device;

public enum UserDevicePlatform {

    ANDROID_GOOGLE;
}
