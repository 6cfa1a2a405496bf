package app.game;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.training.SpotNode;

import app.model2.Card;
import com.calnenia.postflopplus.hand.StreetType;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO equivalent of spot format
 */
public class SpotState extends SpotNode {
    /**
     * The hero, villain, pot and street stay null until set.
     */
    private HeroAction hero;
    private HeroAction villain;
    private Amount pot;
    /**
     * Starts as an empty list, but the setter can replace it with null.
     */
    private List<Card> boardCards = new ArrayList<>();
    private StreetType street;

    public List<Card> getBoardCards() {
        return boardCards;
    }

    public HeroAction getHero() {
        return hero;
    }

    public Amount getPot() {
        return pot;
    }

    public StreetType getStreet() {
        return street;
    }

    public HeroAction getVillain() {
        return villain;
    }

    public void setBoardCards(List<Card> boardCards) {
        this.boardCards = boardCards;
    }

    public void setHero(HeroAction hero) {
        this.hero = hero;
    }

    public void setPot(Amount pot) {
        this.pot = pot;
    }

    public void setStreet(StreetType street) {
        this.street = street;
    }

    public void setVillain(HeroAction villain) {
        this.villain = villain;
    }
}
