/*
 * Names the fixed directory under which downloaded spot JSON is kept; reading and writing come
 * from the parent filesystem JSON handler.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;

import com.calnenia.postflopplus.util.AbstractFilesystemJsonHandler;

public class DownloadedSpotJsonHandler extends AbstractFilesystemJsonHandler {

    public DownloadedSpotJsonHandler(Context context) {
        super(context);
    }

    @Override
    protected String getJsonDirectoryName() {
        return "downloaded_spot_jsons";
    }
}
