/*
 * Pairs two card values with a frequency for one hand combination, read from JSON under either
 * long or one-letter keys, and turns the card values into Card and HoleCards objects on request.
 */
package app.valvirex.spot;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.model2.Card;
import app.model2.CardValue;
import app.model2.HoleCards;

public class ComboFrequency {

    @JsonAlias({"card1", "c1"})
    private CardValue card1;

    @JsonAlias({"card2", "c2"})
    private CardValue card2;

    @JsonAlias({"frequency", "f"})
    private float frequency;

    public CardValue getCard1() {
        return card1;
    }

    public CardValue getCard2() {
        return card2;
    }

    /**
     * Kept out of JSON and builds a new Card on every call, so two calls return separate
     * instances.
     */
    @JsonIgnore
    public Card getConstructedCard1() {
        return new Card(this.card1);
    }

    @JsonIgnore
    public Card getConstructedCard2() {
        return new Card(this.card2);
    }

    public float getFrequency() {
        return frequency;
    }

    public void setCard1(CardValue card1) {
        this.card1 = card1;
    }

    public void setCard2(CardValue card2) {
        this.card2 = card2;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    /**
     * Builds both cards afresh on each call; a null card value is handed to the Card constructor
     * as it is.
     */
    public HoleCards getHoleCard() {
        return new HoleCards(this.getConstructedCard1(), this.getConstructedCard2());
    }
}
