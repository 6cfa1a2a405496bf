/*
 * Sums, for each selected range display item, how much weighted frequency of the range's concrete
 * two-card combos falls into each made-hand category and each draw type on the given board.
 * calculateCombinatorics does all the work. For each item it expands the range's hands into
 * suit-specific combos that avoid known cards, scores each combo with the native evaluator, and
 * then runs flush-draw, open-ended and gutshot passes. The straight-or-better set that HandStats
 * reports, and the combos found as open-ended draws, decide which combos the later draw passes
 * skip. Per-item results are folded into a HandStatsByAction keyed by PlayerAction. Made-hand
 * totals are then either kept raw or replaced by the values a HandCategoryAdjuster returns after
 * its adjustments.
 */
package app.combinatorics;

import com.calnenia.postflopplus.combinatorics.NativePokerHandComboEvaluator;
import com.calnenia.postflopplus.ui.trainme.gto.RangeDisplayItem;
import com.calnenia.postflopplus.ui.trainme.gto.HandCategoryAdjuster;

import app.valvirex.spot.ComboFrequency;
import app.valvirex.spot.HandRange;

import app.game.WeightedFrequencies;

import org.apache.commons.lang3.StringUtils;

import hands.Hand;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import app.model2.Card;
import app.model2.CardRank;
import app.model2.HoleCards;
import app.model2.PlayerAction;
import app.model2.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CombinatoricsCalculator {

    /**
     * Thirty-two four-rank patterns, each a five-rank straight window with exactly one rank
     * missing, including the ace-low windows starting at ACE and the ace-high windows ending at
     * ACE. For example, FIVE SEVEN EIGHT NINE needs only a SIX. The gutshot pass counts a combo on
     * the first pattern whose ranks all appear among the board and hole ranks.
     */
    private static final List<List<CardRank>> GUTSHOTS = Collections.unmodifiableList(Arrays.asList(
            Arrays.asList(CardRank.ACE, CardRank.THREE, CardRank.FOUR, CardRank.FIVE),
            Arrays.asList(CardRank.ACE, CardRank.DEUCE, CardRank.FOUR, CardRank.FIVE),
            Arrays.asList(CardRank.ACE, CardRank.DEUCE, CardRank.THREE, CardRank.FIVE),
            Arrays.asList(CardRank.ACE, CardRank.DEUCE, CardRank.THREE, CardRank.FOUR),
            Arrays.asList(CardRank.DEUCE, CardRank.FOUR, CardRank.FIVE, CardRank.SIX),
            Arrays.asList(CardRank.DEUCE, CardRank.THREE, CardRank.FIVE, CardRank.SIX),
            Arrays.asList(CardRank.DEUCE, CardRank.THREE, CardRank.FOUR, CardRank.SIX),
            Arrays.asList(CardRank.THREE, CardRank.FIVE, CardRank.SIX, CardRank.SEVEN),
            Arrays.asList(CardRank.THREE, CardRank.FOUR, CardRank.SIX, CardRank.SEVEN),
            Arrays.asList(CardRank.THREE, CardRank.FOUR, CardRank.FIVE, CardRank.SEVEN),
            Arrays.asList(CardRank.FOUR, CardRank.SIX, CardRank.SEVEN, CardRank.EIGHT),
            Arrays.asList(CardRank.FOUR, CardRank.FIVE, CardRank.SEVEN, CardRank.EIGHT),
            Arrays.asList(CardRank.FOUR, CardRank.FIVE, CardRank.SIX, CardRank.EIGHT),
            Arrays.asList(CardRank.FIVE, CardRank.SEVEN, CardRank.EIGHT, CardRank.NINE),
            Arrays.asList(CardRank.FIVE, CardRank.SIX, CardRank.EIGHT, CardRank.NINE),
            Arrays.asList(CardRank.FIVE, CardRank.SIX, CardRank.SEVEN, CardRank.NINE),
            Arrays.asList(CardRank.SIX, CardRank.EIGHT, CardRank.NINE, CardRank.TEN),
            Arrays.asList(CardRank.SIX, CardRank.SEVEN, CardRank.NINE, CardRank.TEN),
            Arrays.asList(CardRank.SIX, CardRank.SEVEN, CardRank.EIGHT, CardRank.TEN),
            Arrays.asList(CardRank.SEVEN, CardRank.NINE, CardRank.TEN, CardRank.JACK),
            Arrays.asList(CardRank.SEVEN, CardRank.EIGHT, CardRank.TEN, CardRank.JACK),
            Arrays.asList(CardRank.SEVEN, CardRank.EIGHT, CardRank.NINE, CardRank.JACK),
            Arrays.asList(CardRank.EIGHT, CardRank.TEN, CardRank.JACK, CardRank.QUEEN),
            Arrays.asList(CardRank.EIGHT, CardRank.NINE, CardRank.JACK, CardRank.QUEEN),
            Arrays.asList(CardRank.EIGHT, CardRank.NINE, CardRank.TEN, CardRank.QUEEN),
            Arrays.asList(CardRank.NINE, CardRank.JACK, CardRank.QUEEN, CardRank.KING),
            Arrays.asList(CardRank.NINE, CardRank.TEN, CardRank.QUEEN, CardRank.KING),
            Arrays.asList(CardRank.NINE, CardRank.TEN, CardRank.JACK, CardRank.KING),
            Arrays.asList(CardRank.TEN, CardRank.QUEEN, CardRank.KING, CardRank.ACE),
            Arrays.asList(CardRank.TEN, CardRank.JACK, CardRank.KING, CardRank.ACE),
            Arrays.asList(CardRank.TEN, CardRank.JACK, CardRank.QUEEN, CardRank.ACE),
            Arrays.asList(CardRank.JACK, CardRank.QUEEN, CardRank.KING, CardRank.ACE)
    ));

    /**
     * Nine runs of four consecutive ranks, from DEUCE-FIVE up to TEN-KING, each of which can be
     * completed at either end. JACK-QUEEN-KING-ACE is not here; it appears only in GUTSHOTS.
     */
    private static final List<List<CardRank>> OESD = Collections.unmodifiableList(Arrays.asList(
            Arrays.asList(CardRank.DEUCE, CardRank.THREE, CardRank.FOUR, CardRank.FIVE),
            Arrays.asList(CardRank.THREE, CardRank.FOUR, CardRank.FIVE, CardRank.SIX),
            Arrays.asList(CardRank.FOUR, CardRank.FIVE, CardRank.SIX, CardRank.SEVEN),
            Arrays.asList(CardRank.FIVE, CardRank.SIX, CardRank.SEVEN, CardRank.EIGHT),
            Arrays.asList(CardRank.SIX, CardRank.SEVEN, CardRank.EIGHT, CardRank.NINE),
            Arrays.asList(CardRank.SEVEN, CardRank.EIGHT, CardRank.NINE, CardRank.TEN),
            Arrays.asList(CardRank.EIGHT, CardRank.NINE, CardRank.TEN, CardRank.JACK),
            Arrays.asList(CardRank.NINE, CardRank.TEN, CardRank.JACK, CardRank.QUEEN),
            Arrays.asList(CardRank.TEN, CardRank.JACK, CardRank.QUEEN, CardRank.KING)
    ));

    /**
     * Fifty-two entries whose positions are the card indices handed to the native evaluator; a
     * card's index is found with indexOf. Reordering this list changes the values the evaluator
     * receives for every card.
     */
    private static final List<Card> ORDERED_DECKS_FOR_HAND_EVAL = Collections.unmodifiableList(Arrays.asList(Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse(""),
            Card.parse(""), Card.parse(""), Card.parse(""), Card.parse("")));

    /**
     * One evaluator per calculator instance, used for every combo scored by
     * calculateCombinatorics.
     */
    private final NativePokerHandComboEvaluator comboEvaluator = new NativePokerHandComboEvaluator();

    public CombinatoricsCalculator() {
    }

    /**
     * Adds to initialCount the number of cards whose suit is the given suit, so a board count can
     * be passed in and extended with hole cards. For example, initialCount 2 and hole cards of
     * SPADE and HEART, counted for SPADE, returns 3. An empty list returns initialCount unchanged.
     */
    public static int countSuit(List<Card> cards, Suit suit, int initialCount) {
        // Starts from the caller's count rather than zero, so that counts can be chained.
        int count = initialCount;

        for (Card card : cards) {
            if (card.getSuit() == suit) {
                count++;
            }
        }

        return count;
    }

    /**
     * The evaluated hand value divided by 4096 gives the type of hand:
     * 1 is high card
     * 2 is pair
     * 3 is two pair
     * 4 is trip
     * 5 is straight
     * 6 is flush
     * 7 is fullhouse
     * 8 is quads
     * 9 is straight flush
     */
    final public HandStatsByAction calculateCombinatorics(Card hole1, Card hole2, List<Card> boardCardList, List<RangeDisplayItem> selectedDisplayItems,
            boolean isCalCulatedHand, HandCategoryAdjuster handCategoryAdjuster, WeightedFrequencies weightedFrequencies, boolean shouldUseForcedOutcomes) {
        // Accumulates per-action maps and combo sets across every item in selectedDisplayItems;
        // its overall category totals are set only after the loop.
        HandStatsByAction handStatsByAction = new HandStatsByAction();

        // Running totals across all display items. Each is fed from that item's HandStats once the
        // item's passes have finished.
        float totalHands = 0.0f;
        float highCards = 0.0f;
        float onePairs = 0.0f;
        float twoPairs = 0.0f;
        float sets = 0.0f;
        float straights = 0.0f;
        float flushes = 0.0f;
        float fullHouses = 0.0f;
        float quads = 0.0f;
        float straightFlushes = 0.0f;
        float flushDraws = 0.0f;
        float oesds = 0.0f;
        float gutshots = 0.0f;

        // Each selected item is handled on its own, with a fresh used-card set, combo set and
        // HandStats, and its results are merged at the end of the iteration.
        for (RangeDisplayItem rangeDisplayItem : selectedDisplayItems) {
            ValvirexPlusLogger.info("Combinatorics found for actionType: " + rangeDisplayItem.getActionType());
            // This map is read here only for its size in the log line; the combo enumeration below
            // reads the same map again through its key set.
            Map<Hand, HandRange> combinedRange = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand();

            ValvirexPlusLogger.info("Calculating combinatorics for hero " + hole1 + "/" + hole2 + ", board " + String.valueOf(boardCardList) + ", rangeHands of [" + combinedRange.size() + "] size");

            // Mark all board cards as used. We will only evaluate combinations of combinedRange with no such cards.
            Set<Card> usedCards = new HashSet<>();
            // Hero's hole cards are removed from range combos only for a calculated hand;
            // otherwise combos may overlap the given hole cards.
            if (isCalCulatedHand) {
                if (hole1 != null) {
                    usedCards.add(hole1);
                }
                if (hole2 != null) {
                    usedCards.add(hole2);
                }
            }

            for (Card boardCard : boardCardList) {
                if (boardCard != null) {
                    usedCards.add(boardCard);
                }
            }

            // A set, so a combo produced more than once by the enumeration is kept once, under
            // HoleCards equality.
            Set<HoleCards> validHoleCards = new HashSet<>();

            // Expands every hand key of the weighted split map into concrete combos. A suited key
            // gives up to four combos, one per suit. Any other key gives up to twelve ordered suit
            // pairs with differing suits. Any combo that touches a card in usedCards is dropped.
            for (Hand handHoleCards : rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().keySet()) {
                CardRank card1Rank = handHoleCards.getDigit1();
                CardRank card2Rank = handHoleCards.getDigit2();

                // Suited keys use the same suit for both cards; for example, with one board card
                // of that rank in one suit, only three suited combos survive.
                if (handHoleCards.isSuited()) {
                    for (Suit suit : Suit.values()) {
                        Card card1 = new Card(card1Rank, suit);
                        Card card2 = new Card(card2Rank, suit);

                        if (!usedCards.contains(card1) && !usedCards.contains(card2)) {
                            validHoleCards.add(new HoleCards(card1, card2));
                        }
                    }
                } else {
                    for (Suit suit1 : Suit.values()) {
                        for (Suit suit2 : Suit.values()) {
                            // Same-suit pairs are left out here because offsuit and paired keys
                            // need two different suits.
                            if (suit1 == suit2) {
                                continue;
                            }

                            Card card1 = new Card(card1Rank, suit1);
                            Card card2 = new Card(card2Rank, suit2);

                            if (!usedCards.contains(card1) && !usedCards.contains(card2)) {
                                HoleCards holeCards = new HoleCards(card1, card2);

                                // The contains check leaves the set as it is, since Set.add
                                // already ignores an equal combo.
                                if (!validHoleCards.contains(holeCards)) {
                                    validHoleCards.add(holeCards);
                                }
                            }

                        }
                    }
                }
            }

            // Holds this item's per-category weights and combo sets; the draw passes below also
            // read its straight-or-better set.
            HandStats handStats = new HandStats();

            // Used by HandEval
            ArrayList<Integer> boardCardIntValues = new ArrayList<>();

            for (Card boardCard : boardCardList) {
                boardCardIntValues.add(ORDERED_DECKS_FOR_HAND_EVAL.indexOf(boardCard));
            }

            ValvirexPlusLogger.debug("boardCardIntValues : " + String.valueOf(boardCardIntValues));

            // Scores every surviving combo of this item and credits its weight to the category
            // that its evaluated value falls in.
            for (HoleCards holeCards : validHoleCards) {
                Card card1 = holeCards.getCard1();
                Card card2 = holeCards.getCard2();

                Map<Hand, HandRange> rangeToUse;

                // The frequency that decides whether the combo is scored at all comes from the
                // weighted split map when forced outcomes are used, and from the plain per-hand
                // ranges otherwise.
                if (shouldUseForcedOutcomes) {
                    rangeToUse = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand();
                } else {
                    rangeToUse = rangeDisplayItem.getRangesByHand();
                }

                Hand handHoleCards = Hand.fromHoleCards(holeCards);

                // The combo's own frequency is found by comparing it with each ComboFrequency's
                // constructed cards; if none match, it stays 0.
                HandRange handRange = rangeToUse.get(handHoleCards);
                float freqLeftToCover = 0;

                for (ComboFrequency comboFrequency : handRange.getComboFrequencies()) {
                    HoleCards rangeHoleCards = new HoleCards(comboFrequency.getConstructedCard1(), comboFrequency.getConstructedCard2());

                    if (holeCards.equals(rangeHoleCards)) {
                        freqLeftToCover = comboFrequency.getFrequency();
                        break;
                    }
                }

                // A combo with zero or negative frequency in the chosen range is left out of every
                // made-hand category. The later draw passes still iterate over validHoleCards, so
                // it can still be counted there.
                if (freqLeftToCover <= 0) {
                    continue;
                }

                List<Card> orderedDecks = ORDERED_DECKS_FOR_HAND_EVAL;

                // Both hole cards and the board are expressed as positions in the same ordered
                // list, so the evaluator sees one consistent numbering.
                int card1Index = orderedDecks.indexOf(card1);
                int card2Index = orderedDecks.indexOf(card2);

                int handValue;
                // The evaluator method is picked by board size, from 0 to 5 board cards, giving 2
                // to 7 cards in all. Any other board size yields 0, which lands in the default
                // branch of the switch below.
                if (boardCardIntValues.isEmpty()) {
                    handValue = comboEvaluator.nativeEvaluateHand2(card1Index, card2Index);
                } else if (boardCardIntValues.size() == 1) {
                    handValue = comboEvaluator.nativeEvaluateHand3(card1Index, card2Index, boardCardIntValues.get(0));
                } else if (boardCardIntValues.size() == 2) {
                    handValue = comboEvaluator.nativeEvaluateHand4(card1Index, card2Index, boardCardIntValues.get(0), boardCardIntValues.get(1));
                } else if (boardCardIntValues.size() == 3) {
                    handValue = comboEvaluator.nativeEvaluateHand5(card1Index, card2Index, boardCardIntValues.get(0), boardCardIntValues.get(1), boardCardIntValues.get(2));
                } else if (boardCardIntValues.size() == 4) {
                    handValue = comboEvaluator.nativeEvaluateHand6(card1Index, card2Index, boardCardIntValues.get(0), boardCardIntValues.get(1), boardCardIntValues.get(2), boardCardIntValues.get(3));
                } else if (boardCardIntValues.size() == 5) {
                    handValue = comboEvaluator.nativeEvaluateHand7(card1Index, card2Index, boardCardIntValues.get(0), boardCardIntValues.get(1), boardCardIntValues.get(2), boardCardIntValues.get(3), boardCardIntValues.get(4));
                } else {
                    handValue = 0;
                }

                // Integer division by 4096 extracts the category described in the Javadoc. For
                // example, a hand value of 8200 gives 8200 / 4096 = 2, a pair, and any value from
                // 0 to 4095 gives 0, which only logs a warning.
                int comboType = handValue / 4096;

                float holeCardsPercentage;

                // The weight always comes from the weighted split map, even when the plain ranges
                // were used above to decide inclusion.
                HandRange specificHandRange = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(handHoleCards);

                if (specificHandRange == null) {
                    holeCardsPercentage = 0.0f;
                } else {
                    // The combo's weighted frequency across all hands considered. A missing entry
                    // is treated as 0, which makes the final weight 0.
                    Float totalFreqAllHandsConsidered = weightedFrequencies.getHoleCardWeightedFrequencies().get(holeCards);

                    if (totalFreqAllHandsConsidered == null) {
                        totalFreqAllHandsConsidered = 0f;
                    }

                    float holeCardComboPercentage = 0.0f;

                    // Here the match is made on getHoleCard rather than on the constructed cards
                    // used above; the first match wins.
                    for (ComboFrequency comboFrequency : specificHandRange.getComboFrequencies()) {

                        if (!holeCards.equals(comboFrequency.getHoleCard())) {
                            continue;
                        }

                        holeCardComboPercentage = comboFrequency.getFrequency();

                        break;
                    }


                    // The weight is the product of the two frequencies. For example, a weighted
                    // frequency of 0.5 and a combo frequency of 0.4 credit 0.2 to the category.
                    holeCardsPercentage = totalFreqAllHandsConsidered * holeCardComboPercentage;

                }

                // Each of the nine categories adds the weight to its own total and to totalHands
                // and records the combo in that category's set. totalHands therefore equals the
                // sum of the nine category weights for this item.
                switch (comboType) {
                    case 1:
                        handStats.setHighCards(handStats.getHighCards() + holeCardsPercentage);
                        handStats.getHighCardsHoleCards().add(holeCards);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 2:
                        handStats.setOnePairs(handStats.getOnePairs() + holeCardsPercentage);
                        handStats.getOnePairsHoleCards().add(holeCards);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 3:
                        handStats.setTwoPairs(handStats.getTwoPairs() + holeCardsPercentage);
                        handStats.getTwoPairsHoleCards().add(holeCards);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 4:
                        handStats.setSets(handStats.getSets() + holeCardsPercentage);
                        handStats.getSetsHoleCards().add(holeCards);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 5:
                        handStats.getStraightHoleCards().add(holeCards);
                        handStats.setStraights(handStats.getStraights() + holeCardsPercentage);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 6:
                        handStats.getFlushHoleCards().add(holeCards);
                        handStats.setFlushes(handStats.getFlushes() + holeCardsPercentage);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 7:
                        handStats.getFullHouseHoleCards().add(holeCards);
                        handStats.setFullHouses(handStats.getFullHouses() + holeCardsPercentage);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 8:
                        handStats.getQuadHoleCards().add(holeCards);
                        handStats.setQuads(handStats.getQuads() + holeCardsPercentage);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    case 9:
                        handStats.getStraightFlushHoleCards().add(holeCards);
                        handStats.setStraightFlushes(handStats.getStraightFlushes() + holeCardsPercentage);
                        handStats.setTotalHands(handStats.getTotalHands() + holeCardsPercentage);
                        break;
                    default:
                        ValvirexPlusLogger.warn("Unknown comboType: [" + comboType + "]. Ignoring.");
                        break;
                }

            }

            //////////// Flush Draws //////////// 
            if (boardCardList.size() == 3 || boardCardList.size() == 4) {
                int spadesOnBoard = 0;
                int clubsOnBoard = 0;
                int diamondsOnBoard = 0;
                int heartsOnBoard = 0;

                // Board suit counts are computed once per item; countSuit then extends them with
                // each combo's two cards.
                spadesOnBoard = countSuit(boardCardList, Suit.SPADE, spadesOnBoard);
                clubsOnBoard = countSuit(boardCardList, Suit.CLUB, clubsOnBoard);
                diamondsOnBoard = countSuit(boardCardList, Suit.DIAMOND, diamondsOnBoard);
                heartsOnBoard = countSuit(boardCardList, Suit.HEART, heartsOnBoard);

                // Unlike the made-hand pass, every valid combo is visited here with no frequency
                // filter, so a combo with zero frequency adds 0 weight but is still recorded.
                for (HoleCards holeCards : validHoleCards) {
                    Card card1 = holeCards.getCard1();
                    Card card2 = holeCards.getCard2();

                    Hand handHoleCards = Hand.fromHoleCards(holeCards);

                    // This lookup in the split map runs for every valid combo, and
                    // getComboFrequencies is called on its result with no null check.
                    HandRange handRange = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(handHoleCards);
                    float holeCardsPercentage;

                    Float totalFreqAllHandsConsidered = weightedFrequencies.getHoleCardWeightedFrequencies().get(holeCards);

                    if (totalFreqAllHandsConsidered == null) {
                        totalFreqAllHandsConsidered = 0f;
                    }

                    float holeCardComboPercentage = 0.0f;

                    for (ComboFrequency comboFrequency : handRange.getComboFrequencies()) {

                        if (!holeCards.equals(comboFrequency.getHoleCard())) {
                            continue;
                        }

                        holeCardComboPercentage = comboFrequency.getFrequency();

                        break;
                    }

                    holeCardsPercentage = totalFreqAllHandsConsidered * holeCardComboPercentage;

                    List<Card> potentialFlushCards = new ArrayList<>(Arrays.asList(card1, card2));

                    int spadesOnBoardAndHand = countSuit(potentialFlushCards, Suit.SPADE, spadesOnBoard);
                    int clubsOnBoardAndHand = countSuit(potentialFlushCards, Suit.CLUB, clubsOnBoard);
                    int diamondsOnBoardAndHand = countSuit(potentialFlushCards, Suit.DIAMOND, diamondsOnBoard);
                    int heartsOnBoardAndHand = countSuit(potentialFlushCards, Suit.HEART, heartsOnBoard);

                    // The highest suit count over board plus hole cards; exactly four means one
                    // card short of a flush. For example, a flop with two hearts plus two heart
                    // hole cards gives 4 and counts, while three board hearts plus two heart hole
                    // cards gives 5 and does not. A turn board with four cards of one suit gives 4
                    // for any combo holding none of that suit.
                    int maxSuit = Math.max(spadesOnBoardAndHand, Math.max(clubsOnBoardAndHand, Math.max(diamondsOnBoardAndHand, heartsOnBoardAndHand)));

                    if (maxSuit == 4) {
                        handStats.setFlushDraws(handStats.getFlushDraws() + holeCardsPercentage);
                        handStats.getFlushDrawHoleCards().add(holeCards);
                    }

                }
            }

            //////////// OESDS //////////// 

            // Skip hole cards that already make a straight or better.
            Set<HoleCards> holeCardsToPlusHoleCards = handStats.getStraightPlusHoleCards();

            // hole cards already counted as an OESD
            List<HoleCards> oesdHoleCards = new ArrayList<>();

            List<CardRank> boardRanks = new ArrayList<>();

            // As with flush draws, open-ended draws are looked for only on a three- or four-card
            // board.
            if (boardCardList.size() == 3 || boardCardList.size() == 4) {
                for (Card boardCard : boardCardList) {
                    boardRanks.add(boardCard.getDigit());
                }

                for (HoleCards holeCards : validHoleCards) {
                    if (holeCardsToPlusHoleCards.contains(holeCards)) {
                        continue;
                    }

                    CardRank holeCard1Rank = holeCards.getCard1().getDigit();
                    CardRank holeCard2Rank = holeCards.getCard2().getDigit();

                    // Combined ranks of board and hole cards; a pattern counts whether its ranks
                    // come from the hand, the board, or both.
                    List<CardRank> handRanks = new ArrayList<>(boardRanks);

                    handRanks.add(holeCard1Rank);
                    handRanks.add(holeCard2Rank);

                    // Patterns are tried in table order, and the first pattern fully present
                    // credits the combo; the break after it stops it being counted for a second
                    // pattern.
                    for (List<CardRank> oesdRanks : OESD) {

                        boolean allInHand = true;

                        for (CardRank oesdRank : oesdRanks) {
                            if (!handRanks.contains(oesdRank)) {
                                allInHand = false;
                                break;
                            }
                        }

                        if (allInHand) {
                            // Makes sure a combo is credited at most once as an open-ended draw
                            // for this item.
                            if (!oesdHoleCards.contains(holeCards)) {
                                Hand handHoleCards = Hand.fromHoleCards(holeCards);
                                HandRange handRange = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(handHoleCards);
                                float holeCardsPercentage;

                                Float totalFreqAllHandsConsidered = weightedFrequencies.getHoleCardWeightedFrequencies().get(holeCards);

                                if (totalFreqAllHandsConsidered == null) {
                                    totalFreqAllHandsConsidered = 0f;
                                }

                                float holeCardComboPercentage = 0.0f;

                                for (ComboFrequency comboFrequency : handRange.getComboFrequencies()) {

                                    if (!holeCards.equals(comboFrequency.getHoleCard())) {
                                        continue;
                                    }

                                    holeCardComboPercentage = comboFrequency.getFrequency();

                                    break;
                                }

                                // Same weight formula as the made-hand pass: the weighted
                                // frequency (0 when missing) times the combo frequency from the
                                // split map.
                                holeCardsPercentage = totalFreqAllHandsConsidered * holeCardComboPercentage;

                                handStats.setOesds(handStats.getOesds() + holeCardsPercentage);
                                oesdHoleCards.add(holeCards);
                                handStats.getOesdHoleCards().add(holeCards);
                            }
                            break;
                        }
                    }

                }
            }

            //////////// Gutshots //////////// 

            // Skip hole cards that already make a straight or better, or were counted as an OESD.
            holeCardsToPlusHoleCards = handStats.getStraightPlusHoleCards();

            // Guards against crediting the same combo twice in the gutshot pass, as oesdHoleCards
            // does for open-ended draws.
            Set<HoleCards> checkedHoleCards = new HashSet<>();

            boardRanks = new ArrayList<>();

            if (boardCardList.size() == 3 || boardCardList.size() == 4) {
                for (Card boardCard : boardCardList) {
                    boardRanks.add(boardCard.getDigit());
                }

                for (HoleCards holeCards : validHoleCards) {
                    if (holeCardsToPlusHoleCards.contains(holeCards)) {
                        continue;
                    }

                    // A combo already counted as open-ended is never also counted as a gutshot, so
                    // the two draw totals do not overlap.
                    if (oesdHoleCards.contains(holeCards)) {
                        continue;
                    }

                    CardRank holeCard1Rank = holeCards.getCard1().getDigit();
                    CardRank holeCard2Rank = holeCards.getCard2().getDigit();

                    List<CardRank> handRanks = new ArrayList<>(boardRanks);

                    handRanks.add(holeCard1Rank);
                    handRanks.add(holeCard2Rank);

                    // The first matching gutshot pattern credits the combo; for example, a
                    // combined rank set holding FIVE, SEVEN, EIGHT and NINE matches the
                    // FIVE-SEVEN-EIGHT-NINE entry.
                    for (List<CardRank> gutshotRanks : GUTSHOTS) {

                        boolean allInHand = true;

                        for (CardRank gutshotRank : gutshotRanks) {
                            if (!handRanks.contains(gutshotRank)) {
                                allInHand = false;
                                break;
                            }
                        }

                        if (allInHand) {

                            if (!checkedHoleCards.contains(holeCards)) {
                                Hand handHoleCards = Hand.fromHoleCards(holeCards);
                                HandRange handRange = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(handHoleCards);
                                float holeCardsPercentage;

                                Float totalFreqAllHandsConsidered = weightedFrequencies.getHoleCardWeightedFrequencies().get(holeCards);

                                if (totalFreqAllHandsConsidered == null) {
                                    totalFreqAllHandsConsidered = 0f;
                                }

                                float holeCardComboPercentage = 0.0f;

                                for (ComboFrequency comboFrequency : handRange.getComboFrequencies()) {

                                    if (!holeCards.equals(comboFrequency.getHoleCard())) {
                                        continue;
                                    }

                                    holeCardComboPercentage = comboFrequency.getFrequency();

                                    break;
                                }

                                // Same weight formula as the other passes, so a combo's gutshot
                                // weight equals what it would add to its made-hand category.
                                holeCardsPercentage = totalFreqAllHandsConsidered * holeCardComboPercentage;

                                handStats.setGutShots(handStats.getGutShots() + holeCardsPercentage);
                                handStats.getGutshotHoleCards().add(holeCards);
                                checkedHoleCards.add(holeCards);
                            }

                            break;
                        }
                    }

                }
            }

            // Adds this item's category and draw totals to the running totals across all items.
            highCards += handStats.getHighCards();
            onePairs += handStats.getOnePairs();
            twoPairs += handStats.getTwoPairs();
            sets += handStats.getSets();
            straights += handStats.getStraights();
            flushes += handStats.getFlushes();
            fullHouses += handStats.getFullHouses();
            quads += handStats.getQuads();
            straightFlushes += handStats.getStraightFlushes();
            flushDraws += handStats.getFlushDraws();
            oesds += handStats.getOesds();
            gutshots += handStats.getGutShots();

            // This item's results are keyed by a PlayerAction built from its action type, amount
            // and colour resource.
            PlayerAction playerAction = new PlayerAction(rangeDisplayItem.getActionType(),
                    rangeDisplayItem.getAmount(), rangeDisplayItem.getColorResourceId());

            Map<PlayerAction, Float> byAction;

            byAction = handStatsByAction.getHighCardsByActionType();
            // Each per-action entry adds this item's value to whatever the corresponding accessor
            // reports for the same key, so two items producing an equal PlayerAction are summed,
            // not overwritten.
            byAction.put(playerAction, handStatsByAction.highCardsFor(playerAction) + handStats.getHighCards());

            byAction = handStatsByAction.getOnePairsByActionType();
            byAction.put(playerAction, handStatsByAction.onePairsFor(playerAction) + handStats.getOnePairs());

            byAction = handStatsByAction.getTwoPairsByActionType();
            byAction.put(playerAction, handStatsByAction.twoPairsFor(playerAction) + handStats.getTwoPairs());

            byAction = handStatsByAction.getSetsByActionType();
            byAction.put(playerAction, handStatsByAction.setsFor(playerAction) + handStats.getSets());

            byAction = handStatsByAction.getStraightsByActionType();
            byAction.put(playerAction, handStatsByAction.straightsFor(playerAction) + handStats.getStraights());

            byAction = handStatsByAction.getFlushesByActionType();
            byAction.put(playerAction, handStatsByAction.flushesFor(playerAction) + handStats.getFlushes());

            byAction = handStatsByAction.getFullHousesByActionType();
            byAction.put(playerAction, handStatsByAction.fullHousesFor(playerAction) + handStats.getFullHouses());

            byAction = handStatsByAction.getQuadsByActionType();
            byAction.put(playerAction, handStatsByAction.quadsFor(playerAction) + handStats.getQuads());

            byAction = handStatsByAction.getStraightFlushesByActionType();
            byAction.put(playerAction, handStatsByAction.straightFlushesFor(playerAction) + handStats.getStraightFlushes());

            byAction = handStatsByAction.getOesdsByActionType();
            byAction.put(playerAction, handStatsByAction.oesdsFor(playerAction) + handStats.getOesds());

            byAction = handStatsByAction.getGutshotsByActionType();
            byAction.put(playerAction, handStatsByAction.gutshotsFor(playerAction) + handStats.getGutShots());

            byAction = handStatsByAction.getFlushDrawsByActionType();
            byAction.put(playerAction, handStatsByAction.flushDrawsFor(playerAction) + handStats.getFlushDraws());

            // The combo sets of every item are merged into one set per category, so a combo
            // appearing under several actions is held once per category.
            totalHands += handStats.getTotalHands();
            handStatsByAction.getStraightHoleCards().addAll(new HashSet<>(handStats.getStraightHoleCards()));
            handStatsByAction.getFlushHoleCards().addAll(new HashSet<>(handStats.getFlushHoleCards()));
            handStatsByAction.getFullHouseHoleCards().addAll(new HashSet<>(handStats.getFullHouseHoleCards()));
            handStatsByAction.getQuadHoleCards().addAll(new HashSet<>(handStats.getQuadHoleCards()));
            handStatsByAction.getStraightFlushHoleCards().addAll(new HashSet<>(handStats.getStraightFlushHoleCards()));
            handStatsByAction.getHighCardsHoleCards().addAll(new HashSet<>(handStats.getHighCardsHoleCards()));
            handStatsByAction.getOnePairsHoleCards().addAll(new HashSet<>(handStats.getOnePairsHoleCards()));
            handStatsByAction.getTwoPairsHoleCards().addAll(new HashSet<>(handStats.getTwoPairsHoleCards()));
            handStatsByAction.getSetsHoleCards().addAll(new HashSet<>(handStats.getSetsHoleCards()));
            handStatsByAction.getOesdHoleCards().addAll(new HashSet<>(handStats.getOesdHoleCards()));
            handStatsByAction.getFlushDrawHoleCards().addAll(new HashSet<>(handStats.getFlushDrawHoleCards()));
            handStatsByAction.getGutshotHoleCards().addAll(new HashSet<>(handStats.getGutshotHoleCards()));

        }

        // The adjuster receives the raw made-hand totals of all items; draw totals are not passed
        // to it.
        handCategoryAdjuster.setHighCards(highCards);
        handCategoryAdjuster.setOnePairs(onePairs);
        handCategoryAdjuster.setTwoPairs(twoPairs);
        handCategoryAdjuster.setSets(sets);
        handCategoryAdjuster.setStraights(straights);
        handCategoryAdjuster.setFlushes(flushes);
        handCategoryAdjuster.setFullHouses(fullHouses);
        handCategoryAdjuster.setQuads(quads);
        handCategoryAdjuster.setStraightFlushes(straightFlushes);

        // For a calculated hand the raw totals are stored as they are. Otherwise applyAdjustments
        // runs after the nine setters above, and its adjusted values and baseline total replace
        // the raw ones.
        if (isCalCulatedHand) {
            handStatsByAction.setStraightFlushes(straightFlushes);
            handStatsByAction.setQuads(quads);
            handStatsByAction.setFullHouses(fullHouses);
            handStatsByAction.setFlushes(flushes);
            handStatsByAction.setStraights(straights);
            handStatsByAction.setSets(sets);
            handStatsByAction.setTwoPairs(twoPairs);
            handStatsByAction.setOnePairs(onePairs);
            handStatsByAction.setHighCards(highCards);
            handStatsByAction.setTotalHands(totalHands);
        } else {
            // This call must follow the setters above, since the adjusted getters are read only
            // after it.
            handCategoryAdjuster.applyAdjustments();

            handStatsByAction.setStraightFlushes(handCategoryAdjuster.getAdjustedStraightFlushes());
            handStatsByAction.setQuads(handCategoryAdjuster.getAdjustedQuads());
            handStatsByAction.setFullHouses(handCategoryAdjuster.getAdjustedFullHouses());
            handStatsByAction.setFlushes(handCategoryAdjuster.getAdjustedFlushes());
            handStatsByAction.setStraights(handCategoryAdjuster.getAdjustedStraights());
            handStatsByAction.setSets(handCategoryAdjuster.getAdjustedSets());
            handStatsByAction.setTwoPairs(handCategoryAdjuster.getAdjustedTwoPairs());
            handStatsByAction.setOnePairs(handCategoryAdjuster.getAdjustedOnePairs());
            handStatsByAction.setHighCards(handCategoryAdjuster.getAdjustedHighCards());
            handStatsByAction.setTotalHands(handCategoryAdjuster.getBaselineTotal());
        }

        // The draw totals skip the adjuster in both branches and are always the raw sums across
        // items.
        handStatsByAction.setOesds(oesds);

        handStatsByAction.setGutShots(gutshots);

        handStatsByAction.setFlushDraws(flushDraws);

        return handStatsByAction;
    }

}
