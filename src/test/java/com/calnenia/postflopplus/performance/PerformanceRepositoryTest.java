/*
 * Saves four played games through PerformanceRepository, then checks the aggregated result counts
 * and Elo sums. The check is made once over all games and once for a single spot, where the
 * numbers are split into an in-position side and an out-of-position side by the hero's seat.
 */
package com.calnenia.postflopplus.performance;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calnenia.postflopplus.player.SeatPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.game.DecisionQuality;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

/**
 * Runs under Robolectric because the repository is built from an Android Context.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceRepositoryTest {

    /**
     * Builds a fully populated game. Between calls only the spot guid, result, Elo change and hero
     * seat vary; the cards and the table setup are the same for every game.
     */
    private static PlayedGame game(String spotGuid, DecisionQuality result, long eloChange, SeatPosition hero) {
        PlayedGame game = new PlayedGame();
        game.setCreatedOn(new Date());
        game.setSpotGuid(spotGuid);
        game.setResultType(result);
        game.setEloChange(eloChange);
        game.setHeroCard1(Card.parse("Ah"));
        game.setHeroCard2(Card.parse("Kh"));
        game.setVillainCard1(Card.parse("7c"));
        game.setVillainCard2(Card.parse("7d"));
        game.setBoardCard1(Card.parse("2s"));
        game.setBoardCard2(Card.parse("9h"));
        game.setBoardCard3(Card.parse("Td"));
        game.setHeroPosition(hero);
        // The villain takes the other seat: a BTN hero gets a BB villain, and any other hero gets
        // a BTN villain.
        game.setVillainPosition(hero == SeatPosition.BTN ? SeatPosition.BB : SeatPosition.BTN);
        // IP is always BTN and OOP is always BB. So a BTN hero counts as in position and a BB hero
        // as out of position in the per-spot split below.
        game.setIpPosition(SeatPosition.BTN);
        game.setOopPosition(SeatPosition.BB);
        game.setFormat(GameType.CASH);
        game.setType(SpotType.SRP);
        game.setStacksize(100);
        game.setTablesize(6);
        game.setBigBlind(2);
        return game;
    }

    @Test
    public void statsCountSavedGamesByResultAndPosition() {
        Context context = RuntimeEnvironment.getApplication();
        PerformanceRepository repository = new PerformanceRepository(context);

        repository.recordPlayedGame(game("spot-a", DecisionQuality.PERFECT, 12, SeatPosition.BTN));
        repository.recordPlayedGame(game("spot-a", DecisionQuality.PERFECT, 8, SeatPosition.BB));
        repository.recordPlayedGame(game("spot-a", DecisionQuality.MISTAKE, -15, SeatPosition.BB));
        repository.recordPlayedGame(game("spot-b", DecisionQuality.BLUNDER, -30, SeatPosition.BTN));

        MoveStats overall = repository.getOverallStat();
        assertEquals(2, overall.getPerfectCount());
        assertEquals(0, overall.getOkCount());
        assertEquals(1, overall.getMistakeCount());
        assertEquals(1, overall.getBlunderCount());
        // Sum over all four games: 12 + 8 - 15 - 30 = -25.
        assertEquals(12 + 8 - 15 - 30, overall.getEloChange());

        // Only the three spot-a games count. The BTN perfect game (+12) goes to the IP side, and
        // the BB perfect (+8) and BB mistake (-15) go to the OOP side, which gives -7. The spot-b
        // blunder stays out, so the IP blunder count is 0.
        SideCounts spotA = repository.getSpotStat("spot-a");
        assertEquals(1, spotA.getIpPerfectCount());
        assertEquals(12, spotA.getIpEloChange());
        assertEquals(1, spotA.getOopPerfectCount());
        assertEquals(1, spotA.getOopMistakeCount());
        assertEquals(8 - 15, spotA.getOopEloChange());
        assertEquals(0, spotA.getIpBlunderCount());
    }
}
