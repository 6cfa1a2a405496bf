/*
 * Describes one flop by its card string, its three cards, four grouping attributes (high-card
 * group, board card type, card repeat and suit) and a straight flag. The class exposes getters
 * only, so values come from the full constructor. The no-argument constructor leaves every
 * reference null and straight false.
 */
package com.calnenia.postflopplus.spots;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.SuitGroup;

public class FlopClassification {

    /**
     * Kept alongside card1 to card3; the class does not check that the string and the cards agree.
     */
    private String cardString;
    private Card card1;
    private Card card2;
    private Card card3;

    private HighCardGroup highCardGroup;

    private BoardCardTypeGroup boardCardTypeGroup;

    private CardRepeatGroup cardRepeatGroup;

    private SuitGroup suitGroup;

    /**
     * Stored exactly as passed in, not computed here from the three cards.
     */
    private boolean straight;

    public FlopClassification() {
    }

    /**
     * Assigns every argument as given, with no validation or null checks.
     */
    public FlopClassification(String cardString, Card card1, Card card2, Card card3, HighCardGroup highCardGroup, BoardCardTypeGroup boardCardTypeGroup, CardRepeatGroup cardRepeatGroup, SuitGroup suitGroup, boolean straight) {
        this.cardString = cardString;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.highCardGroup = highCardGroup;
        this.boardCardTypeGroup = boardCardTypeGroup;
        this.cardRepeatGroup = cardRepeatGroup;
        this.suitGroup = suitGroup;
        this.straight = straight;
    }

    public String getCardString() {
        return cardString;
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

    public HighCardGroup getHighCardGroup() {
        return highCardGroup;
    }

    public BoardCardTypeGroup getBoardCardTypeGroup() {
        return boardCardTypeGroup;
    }

    public CardRepeatGroup getCardRepeatGroup() {
        return cardRepeatGroup;
    }

    public SuitGroup getSuitGroup() {
        return suitGroup;
    }

    public boolean isStraight() {
        return straight;
    }
}
