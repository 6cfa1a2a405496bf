package com.calnenia.postflopplus.broker;

/**
 * Checked, so callers must handle a server-rejected app version explicitly.
 */
public class IncompatibleVersionException extends Exception {

    // Thrown when the server reports that this app's version is no longer compatible with it.

}
