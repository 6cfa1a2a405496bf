package com.calnenia.postflopplus.sharedhands;

/**
 * A checked exception, so callers must catch or declare it. It carries a message only.
 */
public class ShareHandFailedException extends Exception {

    public ShareHandFailedException(String detailMessage) {
        super(detailMessage);
    }
}
