/*
 * Two platforms a community item can be tagged with.
 */
package app.community;

public enum Platform {

    iOS,
    ANDROID
}
