/*
 * Queue of spot copies waiting to be fetched, kept in the download_spots_queue table.
 * enqueueDownload adds a batch of rows for a guid, getNextSetToDownload reads up to ten of them,
 * and removeFromQueue deletes one by id, so a row stays queued until it is explicitly removed.
 * Each method opens a new DatabaseRunner and runs one DatabaseOperation.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;
import com.calnenia.postflopplus.sqlite.DatabaseRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SpotDownloadQueue {
    private final Context context;
    /**
     * Appears only in the log message; EnqueueSpotDownloadsTask inserts its own fixed 50 rows, so
     * changing this value alone does not change the batch size.
     */
    private static final int QUANTITY_TO_DOWNLOAD = 50;

    public SpotDownloadQueue(Context context) {
        this.context = context;
    }

    public final void enqueueDownload(String guid) {
        // Each call adds a full batch even when rows for the guid are already queued, so two calls
        // queue 100 rows.
        ValvirexPlusLogger.info("Adding [" + QUANTITY_TO_DOWNLOAD + "] rows of spot [" + guid + "] to queue for download");
        DatabaseRunner databaseRunner = new DatabaseRunner(context);
        databaseRunner.run(new EnqueueSpotDownloadsTask(this, guid));
    }

    public final void clearQueue() {
        DatabaseRunner databaseRunner = new DatabaseRunner(context);
        databaseRunner.run(new ClearSpotDownloadQueueTask(this));
    }

    public final void removeFromQueue(QueuedSpot queuedSpot) {
        ValvirexPlusLogger.info("Removing spot [" + queuedSpot.getId() + "] with guid [" + queuedSpot.getGuid() + "] from queue.");
        DatabaseRunner databaseRunner = new DatabaseRunner(context);
        databaseRunner.run(new RemoveQueuedSpotTask(this, queuedSpot));
    }

    public int getCountOfItemsInQueue() {
        final DatabaseRunner databaseRunner = new DatabaseRunner(context);

        // count(1) without GROUP BY returns exactly one row, so reading column 0 after moveToFirst
        // always works; an empty queue gives 0.
        return (int) databaseRunner.run(new DatabaseOperation() {

            @Override
            public final Object execute() {
                String countQuery
                        = "SELECT count(1) FROM download_spots_queue";
                Cursor cursor = queryRawWithArgs(countQuery, new String[]{

                });

                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    /**
     * Returns at most 10 rows in no defined order, since the query has LIMIT but no ORDER BY. Rows
     * are not removed here, so a second call before removeFromQueue can return the same rows.
     */
    public List<QueuedSpot> getNextSetToDownload() {
        final DatabaseRunner databaseRunner = new DatabaseRunner(context);
        @SuppressWarnings("unchecked")
        List<QueuedSpot> queuedSpots = (List<QueuedSpot>) databaseRunner.run(new DatabaseOperation() {
            @Override
            public final Object execute() {
                List<QueuedSpot> queuedSpots = new ArrayList<QueuedSpot>();
                String nextSpotQuery
                        = "SELECT " +
                        "id, " +
                        "created_on, " +
                        "guid FROM " +
                        "download_spots_queue LIMIT 10";
                Cursor c_nextSpot = queryRawWithArgs(nextSpotQuery, new String[]{

                });
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and an empty list is returned.
                c_nextSpot.moveToFirst();
                while (!c_nextSpot.isAfterLast()) {

                    long id = c_nextSpot.getLong(c_nextSpot.getColumnIndex("id"));
                    long createdOn = c_nextSpot.getLong(c_nextSpot.getColumnIndex("created_on"));
                    String guid = c_nextSpot.getString(c_nextSpot.getColumnIndex("guid"));
                    QueuedSpot queuedSpot = new QueuedSpot(id, guid, new Date(createdOn));
                    queuedSpots.add(queuedSpot);
                    c_nextSpot.moveToNext();
                }
                return queuedSpots;
            }
        });

        ValvirexPlusLogger.info("Found [" + queuedSpots.size() + "] next spots to download");

        return queuedSpots;
    }
}
