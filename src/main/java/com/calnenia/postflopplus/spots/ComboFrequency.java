/*
 * One two-card combo and its frequency, read from JSON under either long or short keys. Helpers
 * turn the stored DeckCard values into Card and HoleCard objects.
 */
package com.calnenia.postflopplus.spots;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.DeckCard;
import com.calnenia.postflopplus.hand.HoleCard;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ComboFrequency {
    @JsonAlias( {"card1", "c1"} )
    private DeckCard card1;
    @JsonAlias( {"card2", "c2"} )
    private DeckCard card2;
    /**
     * Being a primitive, the frequency reads as 0 rather than null when it is never set.
     */
    @JsonAlias( {"frequency", "f"} )
    private float frequency;

    /**
     * Excluded from JSON by JsonIgnore, and each call builds a new Card from card1.
     */
    @JsonIgnore
    public Card getConstructedCard1() {
        return new Card(card1);
    }

    @JsonIgnore
    public Card getConstructedCard2() {
        return new Card(card2);
    }

    public DeckCard getCard1() {
        return card1;
    }

    public void setCard1(DeckCard card1) {
        this.card1 = card1;
    }

    public DeckCard getCard2() {
        return card2;
    }

    public void setCard2(DeckCard card2) {
        this.card2 = card2;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    /**
     * Builds a new HoleCard on every call, passing card1 then card2 in stored order.
     */
    public HoleCard getHoleCard() {
        return new HoleCard(getConstructedCard1(), getConstructedCard2());
    }
}
