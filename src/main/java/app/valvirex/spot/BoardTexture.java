/*
 * Holds a fixed description of a three-card board: its text form, the three cards, and enum
 * classifications for high card, hand group, card repetition and suits, plus a straight flag.
 * Values come in only through the full constructor and are read back through getters, because the
 * class has no setters.
 */
package app.valvirex.spot;

import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.model2.Card;

public class BoardTexture {

    private String cardString;
    private Card card1;
    private Card card2;
    private Card card3;
    private HighCardGroup highCardGroup;
    private HandGroup boardCardTypeGroup;
    private PairType cardRepeatGroup;
    private FlopType suitGroup;
    private boolean straight;

    /**
     * Leaves every reference field null and straight false, and nothing in this class can fill
     * them afterwards.
     */
    public BoardTexture() {
    }

    /**
     * Stores each argument as given with no checks, so null cards or groups reach the getters
     * unchanged.
     */
    public BoardTexture(String cardString, Card card1, Card card2, Card card3, HighCardGroup highCardGroup, HandGroup boardCardTypeGroup, PairType cardRepeatGroup, FlopType suitGroup, boolean straight) {
        this.cardString = cardString;
        this.card1 = card1;
        this.card2= card2;
        this.card3 = card3;
        this.highCardGroup = highCardGroup;
        this.boardCardTypeGroup = boardCardTypeGroup;
        this.cardRepeatGroup = cardRepeatGroup;
        this.suitGroup = suitGroup;
        this.straight = straight;
    }

    public HandGroup getBoardCardTypeGroup() {
        return boardCardTypeGroup;
    }

    public Card getCard1() {
        return card1;
    }

    public Card getCard2() {
        return card2;
    }

    public Card getCard3() {
        return card3;
    }

    public PairType getCardRepeatGroup() {
        return cardRepeatGroup;
    }

    public String getCardString() {
        return cardString;
    }

    public HighCardGroup getHighCardGroup() {
        return highCardGroup;
    }

    public FlopType getSuitGroup() {
        return suitGroup;
    }

    public boolean isStraight() {
        return straight;
    }
}
