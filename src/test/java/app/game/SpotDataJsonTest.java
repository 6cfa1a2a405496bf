/*
 * Parses one literal server-shaped spot with JsonHandler and walks the result: the available spot,
 * the hero's cards and seat, then the three path nodes by cast, so a node read into the wrong
 * subtype fails with ClassCastException. The last node's decision holds a path of its own, which
 * is checked the same way one level down.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.util.json.JsonHandler;

import org.junit.Test;

import app.model2.ActionType;
import app.model2.Card;
import app.model2.CardRank;
import app.model2.Suit;

/**
 * A spot as the server sends it (training/create) reads into SpotData with its node tree: the
 * "type" of each node picks SpotState, ValvirexNode or ActionNode, down into a decision's path.
 */
public class SpotDataJsonTest {

    /**
     * The path holds a flop street, a villain check with a bet as the alternative, and a hero
     * choice whose single decision nests a turn street.
     */
    private static final String SPOT_JSON = "{"
            + "\"availableSpot\":{\"guid\":\"cash-srp-btn-vs-bb\",\"format\":\"CASH\",\"hero\":\"BTN\",\"villain\":\"BB\","
            + "\"playerInPosition\":\"BTN\",\"playerOutOfPosition\":\"BB\",\"tablesize\":6},"
            + "\"metadata\":{\"spotGuid\":\"cash-srp-btn-vs-bb\",\"bigBlind\":1,\"tablesize\":6,"
            + "\"hero\":{\"card1\":{\"d\":\"ACE\",\"s\":\"HEART\"},\"card2\":{\"digit\":\"KING\",\"suit\":\"DIAMOND\"},\"position\":\"BTN\"},"
            + "\"villain\":{\"card1\":{\"d\":\"TEN\",\"s\":\"SPADE\"},\"card2\":{\"d\":\"TEN\",\"s\":\"HEART\"},\"position\":\"BB\"}},"
            + "\"path\":["
            + "{\"type\":\"NEW_STREET\",\"street\":\"FLOP\",\"boardCards\":[{\"d\":\"KING\",\"s\":\"SPADE\"},{\"d\":\"SEVEN\",\"s\":\"DIAMOND\"},{\"d\":\"DEUCE\",\"s\":\"CLUB\"}],"
            + "\"pot\":{\"v\":5.5},\"hero\":{\"s\":{\"v\":97.5},\"pip\":{\"v\":0}},\"villain\":{\"s\":{\"v\":97.5},\"pip\":{\"v\":0}}},"
            + "{\"type\":\"VILLAIN_ACTION\",\"hero\":{\"s\":{\"v\":97.5}},\"action\":{\"action\":\"CHECK\",\"a\":{\"v\":0},\"f\":1.0},"
            + "\"otherActions\":[{\"action\":\"BET\",\"a\":{\"v\":2.75},\"b\":0.5}],\"pot\":{\"v\":5.5},\"wF\":\"\",\"iWFS\":true},"
            + "{\"type\":\"HERO_CHOICE\",\"villain\":{\"action\":\"CHECK\",\"s\":{\"v\":97.5}},\"pot\":{\"v\":5.5},\"stacksize\":{\"v\":97.5},"
            + "\"availableDecisions\":[{\"h\":{\"action\":\"CHECK\",\"a\":{\"v\":0}},\"pot\":{\"v\":5.5},\"decisionType\":\"OK\","
            + "\"path\":[{\"type\":\"NEW_STREET\",\"street\":\"TURN\",\"boardCards\":[{\"d\":\"FIVE\",\"s\":\"HEART\"}],\"pot\":{\"v\":5.5}}]}]}"
            + "]}";

    @Test
    public void serverSpotReadsIntoNodeTree() {
        SpotData spotData = JsonHandler.fromJson(SPOT_JSON, SpotData.class);

        assertEquals("cash-srp-btn-vs-bb", spotData.getAvailableSpot().getGuid());
        // The hero's first card is written with the short keys d and s, the second with digit and
        // suit; both are expected to read into equal cards.
        assertEquals(new Card(CardRank.ACE, Suit.HEART), spotData.getMetadata().getHero().getCard1());
        assertEquals(new Card(CardRank.KING, Suit.DIAMOND), spotData.getMetadata().getHero().getCard2());
        assertEquals(SeatPosition.BTN, spotData.getMetadata().getHero().getPosition());

        assertEquals(3, spotData.getPath().size());
        SpotState flop = (SpotState) spotData.getPath().get(0);
        assertEquals("FLOP", flop.getStreet().name());
        // Only the first card calls toShortString; the other two are joined by their string form,
        // so the expected text also needs Card's toString to print the short code.
        assertEquals("Ks7d2c", flop.getBoardCards().get(0).toShortString() + flop.getBoardCards().get(1) + flop.getBoardCards().get(2));
        // compareTo ignores scale, unlike BigDecimal.equals, so 5.5 matches however the parser
        // scales it.
        assertEquals(0, flop.getPot().getValue().compareTo(new java.math.BigDecimal("5.5")));

        ValvirexNode villainAction = (ValvirexNode) spotData.getPath().get(1);
        assertEquals(ActionType.CHECK, villainAction.getAction().getAction());
        assertEquals(ActionType.BET, villainAction.getOtherActions().get(0).getAction());
        // Read from the short key iWFS, which is set to true.
        assertTrue(villainAction.isWeightedFrequenciesSupported());

        ActionNode heroChoice = (ActionNode) spotData.getPath().get(2);
        Decision decision = heroChoice.getAvailableDecisions().get(0);
        assertEquals(DecisionQuality.OK, decision.getDecisionType());
        assertEquals(ActionType.CHECK, decision.getHeroAction().getAction());
        // The decision's own path is read with the same node typing, so its first entry is a
        // SpotState.
        SpotNode turn = decision.getPath().get(0);
        assertEquals("TURN", ((SpotState) turn).getStreet().name());
    }
}
