/*
 * Success marker holding the button listener, so that ShareSuccessRunnable can reach the share
 * activity through it.
 */
package com.calnenia.postflopplus.ui.sharedhands;

public class ShareHandSuccessListenerImpl implements SharedHandsMarkerInterface {

    final ShareHandButtonClickListener buttonClickListener;

    public ShareHandSuccessListenerImpl(ShareHandButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
