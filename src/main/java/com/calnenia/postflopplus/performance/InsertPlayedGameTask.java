/*
 * Flattens a PlayedGame into one played_games row, inserts it, then hands the game's JSON to the
 * repository's JSON handler under the new row id and returns that id. Enum values are stored by
 * name(), the creation date as epoch milliseconds from getTime(), and the cards as their short
 * strings plus a concatenated cards_hash. The stats readers filter and group on these columns, so
 * they rely on the text written here: result_type is parsed back with DecisionQuality.valueOf and
 * position_type with Position.valueOf.
 */
package com.calnenia.postflopplus.performance;

import android.content.ContentValues;

import app.model2.Card;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class InsertPlayedGameTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final PlayedGame playedGame;

    public InsertPlayedGameTask(PerformanceRepository repository, PlayedGame playedGame) {
        this.repository = repository;
        this.playedGame = playedGame;
    }

    @Override
    public final Object execute() {
            ContentValues values = new ContentValues();

            // The creation date, result type, the four hole cards and the four position values are
            // dereferenced without checks, so each must be non-null or the insert never happens.
            values.put("created_on", playedGame.getCreatedOn().getTime());
            values.put("spot_guid", playedGame.getSpotGuid());
            values.put("result_type", playedGame.getResultType().name());
            values.put("elo_change", playedGame.getEloChange());
            values.put("decision_perfect_count", playedGame.getDecisionPerfectCount());
            values.put("decision_ok_count", playedGame.getDecisionOkCount());
            values.put("decision_mistake_count", playedGame.getDecisionMistakeCount());
            values.put("decision_blunder_count", playedGame.getDecisionBlunderCount());
            values.put("hero_card_1", playedGame.getHeroCard1().toShortString());
            values.put("hero_card_2", playedGame.getHeroCard2().toShortString());
            values.put("villain_card_1", playedGame.getVillainCard1().toShortString());
            values.put("villain_card_2", playedGame.getVillainCard2().toShortString());
            // Board cards go through putCardIfPresent because they may be null, as the null checks
            // used for cards_hash below show.
            PerformanceRepository.putCardIfPresent(repository, values, playedGame.getBoardCard1(), "board_card_1");
            PerformanceRepository.putCardIfPresent(repository, values, playedGame.getBoardCard2(), "board_card_2");
            PerformanceRepository.putCardIfPresent(repository, values, playedGame.getBoardCard3(), "board_card_3");
            PerformanceRepository.putCardIfPresent(repository, values, playedGame.getBoardCard4(), "board_card_4");
            PerformanceRepository.putCardIfPresent(repository, values, playedGame.getBoardCard5(), "board_card_5");
            values.put("hero_position", playedGame.getHeroPosition().name());
            values.put("villain_position", playedGame.getVillainPosition().name());
            values.put("ip_position", playedGame.getIpPosition().name());
            values.put("oop_position", playedGame.getOopPosition().name());
            // SpotPositionStatsTask groups by this column and parses it with Position.valueOf, so
            // the stored name must match a Position constant; GetPlayedGameTask does not read it
            // back.
            values.put("position_type", playedGame.getHeroPositionType().name());

            // cards_hash is the short strings joined in a fixed order: hero card 1, hero card 2,
            // villain card 1, villain card 2, then each non-null board card from 1 to 5. A game
            // with three board cards contributes seven strings; reordering these adds changes the
            // hash for the same cards, so hashes already stored would no longer compare equal.
            List<Card> cards = new ArrayList<>();
            cards.add(playedGame.getHeroCard1());
            cards.add(playedGame.getHeroCard2());
            cards.add(playedGame.getVillainCard1());
            cards.add(playedGame.getVillainCard2());
            if (playedGame.getBoardCard1() != null)
                cards.add(playedGame.getBoardCard1());
            if (playedGame.getBoardCard2() != null)
                cards.add(playedGame.getBoardCard2());
            if (playedGame.getBoardCard3() != null)
                cards.add(playedGame.getBoardCard3());
            if (playedGame.getBoardCard4() != null)
                cards.add(playedGame.getBoardCard4());
            if (playedGame.getBoardCard5() != null)
                cards.add(playedGame.getBoardCard5());
            String cardsHash = "";
            for (Card c : cards) {
                cardsHash += c.toShortString();
            }
            values.put("cards_hash", cardsHash);

            // An empty string rather than NULL, so at insert time the column holds "".
            values.put("json", "");
            values.put("game_format", playedGame.getFormat().name());
            values.put("game_type", playedGame.getType().name());
            values.put("stacksize", playedGame.getStacksize());
            values.put("tablesize", playedGame.getTablesize());
            values.put("big_blind", playedGame.getBigBlind());
            values.put("preflop_starting_stacksize", playedGame.getPreflopStartingStacksize());
            values.put("pot", playedGame.getPot());
            values.put("ante", playedGame.getAnte());
            // Tag and classification columns are only put when the value is non-null, leaving them
            // NULL in the row; the distinct queries in PerformanceStatsReader then see NULL as one
            // of the values.
            if (playedGame.getColorType() != null) {
                values.put("tag_color", playedGame.getColorType().name());
            }
            if (playedGame.getTagType() != null) {
                values.put("tag_type", playedGame.getTagType().name());
            }
            if (playedGame.getHighCardGroup() != null) {
                values.put("fc_high_card", playedGame.getHighCardGroup().name());
            }
            if (playedGame.getBoardCardTypeGroup() != null) {
                values.put("fc_board_card", playedGame.getBoardCardTypeGroup().name());
            }
            if (playedGame.getCardRepeatGroup() != null) {
                values.put("fc_card_repeat", playedGame.getCardRepeatGroup().name());
            }
            if (playedGame.getSuitGroup() != null) {
                values.put("fc_suit", playedGame.getSuitGroup().name());
            }
            // The Boolean is stored as 1 or 0, matching PerformanceStatsReader, which maps 1 back
            // to TRUE and every other value to FALSE.
            if (playedGame.getStraight() != null) {
                if (playedGame.getStraight()) {
                    values.put("fc_is_straight", 1);
                } else {
                    values.put("fc_is_straight", 0);
                }
            }
            // SQLiteDatabase.insert returns -1 when no row is written. Whatever it returns is
            // passed to write and returned.
            long id = getDatabase().insert("played_games", null, values);
            // the full JSON is stored separately, keyed by the new row id
            PerformanceRepository.getPerformanceSystemJsonHandler(repository).write(playedGame.getJson(), id);

            return id;
        }
}
