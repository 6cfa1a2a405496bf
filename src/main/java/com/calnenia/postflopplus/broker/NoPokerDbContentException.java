package com.calnenia.postflopplus.broker;

/**
 * Also thrown when a successful response has a blank body.
 */
public class NoPokerDbContentException extends Exception {

    // Thrown when no usable content could be retrieved from the server.

}
