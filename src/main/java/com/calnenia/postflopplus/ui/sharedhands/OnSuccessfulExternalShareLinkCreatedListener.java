/*
 * Callback that receives the external share URL and the table image file.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import java.io.File;

public interface OnSuccessfulExternalShareLinkCreatedListener {

    void onEvent(String externalUrl, File externalShareTableImageFile);

}
