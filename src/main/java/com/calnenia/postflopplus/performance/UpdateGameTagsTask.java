/*
 * Writes a game's tag type and tag color back to its played_games row, matched by getId(); each
 * column gets its own UPDATE, set to the enum name or to NULL when the value is null, so clearing
 * a tag on the PlayedGame clears it in the table. Returns null.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class UpdateGameTagsTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final PlayedGame playedGame;

    public UpdateGameTagsTask(PerformanceRepository repository, PlayedGame playedGame) {
        this.repository = repository;
        this.playedGame = playedGame;
    }

    @Override
    public final Object execute() {
            // An id with no matching row makes both updates change nothing, without an error.
            if (playedGame.getTagType() == null) {
                getDatabase().execSQL("update played_games set tag_type = NULL where id = ?",
                        new Object[]{playedGame.getId()});
            } else {
                getDatabase().execSQL("update played_games set tag_type = ? where id = ?",
                        new Object[]{playedGame.getTagType().name(), playedGame.getId()});
            }
            if (playedGame.getColorType() == null) {
                getDatabase().execSQL("update played_games set tag_color = NULL where id = ?",
                        new Object[]{playedGame.getId()});
            } else {
                getDatabase().execSQL("update played_games set tag_color = ? where id = ?",
                        new Object[]{playedGame.getColorType().name(), playedGame.getId()});
            }

            return null;
        }
}
