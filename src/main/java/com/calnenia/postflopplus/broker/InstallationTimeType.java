/*
 * Server-side install status; valueOfSafely matches a constant name exactly and returns null, not
 * an exception, for anything else.
 */
package com.calnenia.postflopplus.broker;

public enum InstallationTimeType {

    NEW,
    EXISTING;

    public static InstallationTimeType valueOfSafely( String str ) {
        for (InstallationTimeType type : values()) {
            if ( type.name().equals( str ) ) {
                return type;
            }

        }
        return null;
    }

}
