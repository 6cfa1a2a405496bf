/*
 * Records finished GTO training items in the training_gto_history table and reads them back as a
 * list of recent items, as sub-totals per result type, or as a plain row count. Each database
 * access is wrapped in a DatabaseCommand and run through a new DatabaseCommandExecutor, whose
 * command supplies rawQuery and getDatabase. Recording a result also adds its elo change to the
 * rating kept in TrainMeTrackingRegistry before the row is inserted, so the rating and the history
 * rows are updated in two separate steps.
 */
package com.calnenia.postflopplus.training.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseCommand;
import com.calnenia.postflopplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import com.calnenia.postflopplus.training.TrainMeTrackingRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Appends 1 record to the database at a time for each training item completed
 */
public class GtoTrainingHistoryService {

    private final Context context;

    /**
     * Holds the current elo rating; updateElo reads it and writes the new value back.
     */
    private final TrainMeTrackingRegistry trainMeTrackingRegistry;

    public GtoTrainingHistoryService(Context context) {
        this.context = context;
        this.trainMeTrackingRegistry = new TrainMeTrackingRegistry(context);
    }

    /**
     * Sub-totals of all recorded results, grouped by result type
     */
    public TrainingHistorySummary fetchSummary() {
        return new DatabaseCommandExecutor(context).execute(new DatabaseCommand<TrainingHistorySummary>() {
            @Override
            public TrainingHistorySummary execute() {
                // Yields one row per distinct result string, with the count in column 0 and the
                // result name in column 1, which is what getInt(0) and getString(1) below rely on.
                Cursor cursor = rawQuery("select count(1) as sub_total, result FROM training_gto_history GROUP BY result", new String[]{});

                cursor.moveToFirst();

                int perfectSubTotal = 0;
                int mistakeOrBlunderSubTotal = 0;
                int okSubTotal = 0;

                // On an empty table the cursor has no rows, so isAfterLast is true at once and all
                // three sub-totals stay 0.
                while (!cursor.isAfterLast()) {
                    int subTotal = cursor.getInt(0);
                    String gtoAssessmentResultTypeString = cursor.getString(1);

                    // valueOf throws IllegalArgumentException when a stored string matches no
                    // constant name, which aborts the whole summary.
                    GtoAssessmentResultType current = GtoAssessmentResultType.valueOf(gtoAssessmentResultTypeString);
                    // MISTAKE and BLUNDER share one bucket, and a result type outside these four
                    // cases is added to none; for example, rows (5, MISTAKE) and (2, BLUNDER) give
                    // a mistakeOrBlunderSubTotal of 7.
                    switch (current) {
                        case MISTAKE:
                        case BLUNDER:
                            mistakeOrBlunderSubTotal += subTotal;
                            break;
                        case OK:
                            okSubTotal += subTotal;
                            break;
                        case PERFECT:
                            perfectSubTotal += subTotal;
                            break;
                    }
                    cursor.moveToNext();
                }

                // Argument order is perfect, mistake-or-blunder, ok, matching the
                // TrainingHistorySummary constructor.
                return new TrainingHistorySummary(perfectSubTotal, mistakeOrBlunderSubTotal, okSubTotal);
            }
        });
    }

    /**
     * The default window is the 100 rows with the highest ids.
     */
    public List<TrainingHistory> fetchDefaultPastX() {
        return fetchPastX(100);
    }

    public List<TrainingHistory> fetchPastX(int itemsToRetrieve) {
        long startMs = System.currentTimeMillis();
        List<TrainingHistory> trainingHistories = new DatabaseCommandExecutor(context).execute(new DatabaseCommand<List<TrainingHistory>>() {
            @Override
            public List<TrainingHistory> execute() {
                // ORDER BY id DESC with LIMIT picks the newest rows by id; for example, ids 1 to
                // 150 with a limit of 100 return 150 down to 51, which the reversal below turns
                // into 51 up to 150.
                String sql = "SELECT id,  gto_spot_guid, result, elo_change,decision_blunders, decision_mistakes, decision_oks, decision_perfects FROM training_gto_history ORDER BY id DESC LIMIT ?";
                // The limit is bound as a string because rawQuery takes its arguments as strings.
                String[] args = new String[]{String.valueOf(itemsToRetrieve)};

                Cursor cursor = rawQuery(sql, args);

                cursor.moveToFirst();

                List<TrainingHistory> toReturn = new ArrayList<>();
                while (!cursor.isAfterLast()) {
                    // Columns are found by name, so these reads do not depend on the column order
                    // in the SELECT list.
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    long eloChange = cursor.getLong(cursor.getColumnIndex("elo_change"));
                    long decisionBlunders = cursor.getLong(cursor.getColumnIndex("decision_blunders"));
                    long decisionMistakes = cursor.getLong(cursor.getColumnIndex("decision_mistakes"));
                    long decisionOks = cursor.getLong(cursor.getColumnIndex("decision_oks"));
                    long decisionPerfects = cursor.getLong(cursor.getColumnIndex("decision_perfects"));
                    String gtoGuid = cursor.getString(cursor.getColumnIndex("gto_spot_guid"));
                    String resultTypeName = cursor.getString(cursor.getColumnIndex("result"));

                    GtoAssessmentResultType gtoAssessmentResultType = GtoAssessmentResultType.valueOf(resultTypeName);
                    toReturn.add(new TrainingHistory(id, gtoAssessmentResultType, eloChange, decisionBlunders, decisionMistakes, decisionOks, decisionPerfects, gtoGuid));
                    cursor.moveToNext();
                }

                // Reverse means we can add instead of prepend each item to list and list.get(size-1) represents the latest item
                Collections.reverse(toReturn);

                return toReturn;
            }
        });
        // The timing covers the whole executor call, query and list building included, and is only
        // logged.
        long durationMs = System.currentTimeMillis() - startMs;
        ValvirexPlusLogger.d("Duration to fetch past [" + itemsToRetrieve + "] training history items : [" + durationMs + "]ms");
        return trainingHistories;
    }

    /**
     * Applies the elo change to the registry first, then inserts a row holding the result name,
     * the four decision counts, the elo change, the spot guid and the current time in
     * milliseconds, and returns a TrainingHistory built around the row id that insert gives back.
     */
    public TrainingHistory recordCompleted(final GtoAssessmentResultType resultType, String gtoSpotGuid, int eloChange, final long blunders, final long mistakes, final long oks, final long perfects) {
        ValvirexPlusLogger.i("Recording eloChange [" + eloChange + "] for result type[" + resultType + "] and guid [" + gtoSpotGuid + "]");
        updateElo(eloChange);

        TrainingHistory trainingHistory = new DatabaseCommandExecutor(context).execute(new DatabaseCommand<TrainingHistory>() {
            @Override
            public TrainingHistory execute() {
                ContentValues contentValues = new ContentValues();

                // created_on is written here but is not read by any query in this class.
                contentValues.put("created_on", System.currentTimeMillis());
                contentValues.put("result", resultType.name());
                contentValues.put("decision_blunders", blunders);
                contentValues.put("decision_mistakes", mistakes);
                contentValues.put("decision_oks", oks);
                contentValues.put("decision_perfects", perfects);
                contentValues.put("elo_change", eloChange);
                contentValues.put("gto_spot_guid", gtoSpotGuid);

                long generatedId = getDatabase().insert("training_gto_history", null, contentValues);
                // Built from the passed values rather than read back from the table, so it matches
                // exactly what was handed to insert.
                return new TrainingHistory(generatedId, resultType, eloChange, blunders, mistakes, oks, perfects, gtoSpotGuid);
            }
        });

        ValvirexPlusLogger.d("Saved training history with id [" + trainingHistory.getId() + "]");

        return trainingHistory;
    }

    /**
     * Adds the change to the stored rating, e.g. 1500 and -12 give 1488; no bounds are applied, so
     * the rating can drop below zero.
     */
    private void updateElo(int eloChange) {
        int currentElo = trainMeTrackingRegistry.getElo();
        int updatedElo = currentElo + eloChange;
        ValvirexPlusLogger.i("Applying eloChange [" + eloChange + "] to existing elo [" + currentElo + "] to result in new elo [" + updatedElo + "]");
        trainMeTrackingRegistry.setElo(updatedElo);
    }

    public int getCount() {
        return new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Integer>() {
            @Override
            public Integer execute() {
                String countQuery = "SELECT count(1) FROM training_gto_history";
                Cursor cursor = rawQuery(countQuery, new String[]{});
                // A count query always yields exactly one row, so moveToFirst lands on it and
                // column 0 holds the total, which is 0 on an empty table.
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

}
