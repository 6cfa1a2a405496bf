/*
 * Database operation that stores one spot copy: it inserts a downloaded_spots row with the guid
 * and current time, then writes the JSON to the file store under the new row id.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.ContentValues;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SaveDownloadedSpotTask extends DatabaseOperation {
    final DownloadedSpotService service;
    final String guid;
    final String spotJson;

    public SaveDownloadedSpotTask(DownloadedSpotService service, String guid, String spotJson) {
        this.service = service;
        this.guid = guid;
        this.spotJson = spotJson;
    }

    @Override
    public final Object execute() {
        ContentValues values = new ContentValues();
        values.put("created_on", System.currentTimeMillis());
        values.put("guid", guid);
        // The row must be inserted first because its generated id keys the JSON file, and
        // LoadDownloadedSpotTask reads the file back by that id.
        long id = getDatabase().insert("downloaded_spots", null, values);
        ValvirexPlusLogger.info("saved guid [" + guid + "] with id [" + id + "]");
        service.getDownloadedSpotJsonStore().write(spotJson, id);
        return null;
    }
}
