/*
 * A spot node marking the start of a new street. It holds the hero and villain states, the pot,
 * the street type and the board cards.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.StreetType;
import com.calnenia.postflopplus.player.Stacksize;

import java.util.ArrayList;
import java.util.List;

public class NewStreetNode extends SpotNode {

    private PlayerState hero;
    private PlayerState villain;
    private Stacksize pot;
    private StreetType street;
    /**
     * Starts as an empty mutable list, so the getter gives null only after setBoardCards(null).
     * The setter stores the given list reference as it is, without copying it.
     */
    private List<Card> boardCards = new ArrayList<>();

    public PlayerState getHero() {
        return hero;
    }

    public void setHero(PlayerState hero) {
        this.hero = hero;
    }

    public PlayerState getVillain() {
        return villain;
    }

    public void setVillain(PlayerState villain) {
        this.villain = villain;
    }

    public Stacksize getPot() {
        return pot;
    }

    public void setPot(Stacksize pot) {
        this.pot = pot;
    }

    public StreetType getStreet() {
        return street;
    }

    public void setStreet(StreetType newStreet) {
        this.street = newStreet;
    }

    public List<Card> getBoardCards() {
        return boardCards;
    }

    public void setBoardCards(List<Card> boardCards) {
        this.boardCards = boardCards;
    }
}
