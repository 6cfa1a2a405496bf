package app.game;

import com.calnenia.postflopplus.player.SeatPosition;

import app.model2.Card;

/**
 * Two hole cards and the seat they belong to; every field stays null until its setter runs.
 */
public class HeroHand {
    private Card card1;
    private Card card2;
    private SeatPosition position;

    public Card getCard1() {
        return card1;
    }

    public Card getCard2() {
        return card2;
    }

    public SeatPosition getPosition() {
        return position;
    }

    public void setCard1(Card card1) {
        this.card1 = card1;
    }

    public void setCard2(Card card2) {
        this.card2 = card2;
    }

    public void setPosition(SeatPosition position) {
        this.position = position;
    }
}
