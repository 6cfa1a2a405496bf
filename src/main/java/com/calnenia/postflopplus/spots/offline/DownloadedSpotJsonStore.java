/*
 * Gzip JSON file cache for downloaded spots, kept in the downloaded_spot_jsons subdirectory, where
 * the callers key each file by its downloaded_spots row id.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;

import com.calnenia.postflopplus.util.GzipJsonFileCache;

public class DownloadedSpotJsonStore extends GzipJsonFileCache {
    public DownloadedSpotJsonStore(Context context) {
        super(context);
    }

    @Override
    public final String getSubdirectoryName() {
        return "downloaded_spot_jsons";
    }
}
