/*
 * Keeps a queue of spot guids awaiting download in the SQLite table download_spots_queue. Every
 * operation runs as a DatabaseCommand through a new DatabaseCommandExecutor, using the command's
 * rawQuery or getDatabase helpers. addToQueue inserts a batch of rows for one guid, and
 * getNextSetToDownload reads up to ten rows. Each handled row must be removed with
 * removeFromQueue, because the read has no offset and would otherwise return the same rows again.
 * getCountOfItemsInQueue reports the size of the whole table, and clearQueue empties it.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseCommand;
import com.calnenia.postflopplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QueuedDownloadService {

    private final Context context;
    /**
     * Rows inserted per addToQueue call, so one call adds 50 rows that share the same guid.
     */
    private static final int QUANTITY_TO_DOWNLOAD = 50;

    public QueuedDownloadService(Context context) {
        this.context = context;
    }

    public List<QueuedDownloadSpot> getNextSetToDownload() {
        final List<QueuedDownloadSpot> readPaths = new DatabaseCommandExecutor(context).execute(new DatabaseCommand<List<QueuedDownloadSpot>>() {
            @Override
            public List<QueuedDownloadSpot> execute() {

                List<QueuedDownloadSpot> result = new ArrayList<>();

                // There is no ORDER BY, so SQLite decides the row order. LIMIT caps each batch at
                // 10, independent of QUANTITY_TO_DOWNLOAD; one queued guid therefore takes five
                // remove-and-read rounds to drain.
                Cursor cursor = rawQuery("SELECT id, created_on, guid FROM download_spots_queue LIMIT 10", new String[0]);
                // On an empty result isAfterLast is already true, so the loop is skipped and an
                // empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    long createdOnMillis = cursor.getLong(cursor.getColumnIndex("created_on"));
                    String guid = cursor.getString(cursor.getColumnIndex("guid"));

                    QueuedDownloadSpot loggedPath = new QueuedDownloadSpot(id, guid, new Date(createdOnMillis));
                    result.add(loggedPath);

                    cursor.moveToNext();
                }
                return result;
            }
        });
        ValvirexPlusLogger.i("Found [" + readPaths.size() + "] next spots to download");
        return readPaths;
    }

    public void addToQueue(final String spotGuid) {
        ValvirexPlusLogger.i("Adding [" + QUANTITY_TO_DOWNLOAD + "] rows of spot [" + spotGuid + "] to queue for download");
        new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
            @Override
            public Void execute() {

                for (int i = 0; i < QUANTITY_TO_DOWNLOAD; i++) {
                    ContentValues contentValues = new ContentValues();
                    // The insert time is stored as epoch milliseconds and turned back into a Date
                    // when rows are read.
                    contentValues.put("created_on", System.currentTimeMillis());
                    contentValues.put("guid", spotGuid);

                    // insert returns -1 when it fails. The id is only logged, so a failed row is
                    // simply missing from the queue.
                    final long insertId = getDatabase().insert("download_spots_queue", null, contentValues);
                    ValvirexPlusLogger.i("queued [" + i + "] item with id [" + insertId + "]");
                }

                return null;
            }
        });
    }

    public void removeFromQueue(final QueuedDownloadSpot queuedDownloadSpot) {
        ValvirexPlusLogger.i("Removing spot [" + queuedDownloadSpot.getId() + "] with guid [" + queuedDownloadSpot.getGuid() + "] from queue.");
        new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
            @Override
            public Void execute() {

                // Deletes by row id only, so the other rows for the same guid stay queued.
                String deletionSql = "delete from download_spots_queue where id = ? ";
                getDatabase().execSQL(deletionSql, new Object[]{queuedDownloadSpot.getId()});
                return null;
            }
        });
    }

    public int getCountOfItemsInQueue() {
        return new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Integer>() {
            @Override
            public Integer execute() {
                Cursor cursor = rawQuery("SELECT count(1) FROM download_spots_queue", new String[0]);
                cursor.moveToFirst();
                // count(1) always yields exactly one row, so moveToFirst succeeds and column 0
                // holds the total.
                return cursor.getInt(0);
            }
        });
    }

    public void clearQueue() {
        new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                // Removes every row, whatever its guid.
                getDatabase().execSQL("delete from download_spots_queue", new Object[0]);
                return null;
            }
        });
    }

}
