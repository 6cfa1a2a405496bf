/*
 * Serializable set of board criteria, each list holding the accepted groups for one board property
 * plus an optional straight flag. The lists start empty and are exposed directly, so callers add
 * to them in place.
 */
package app.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoardFilter implements Serializable {
    private static final long serialVersionUID = -5842581074869536926L;

    private List<HighCardGroup> highCardGroups = new ArrayList<>();
    private List<HandGroup> boardCardTypeGroups = new ArrayList<>();
    private List<PairType> cardRepeatGroups = new ArrayList<>();
    private List<FlopType> suitGroups = new ArrayList<>();
    /**
     * Null means no straight criterion; true or false sets one.
     */
    private Boolean straight;

    public List<HandGroup> getBoardCardTypeGroups() {
        return boardCardTypeGroups;
    }

    public List<PairType> getCardRepeatGroups() {
        return cardRepeatGroups;
    }

    public List<HighCardGroup> getHighCardGroups() {
        return highCardGroups;
    }

    public Boolean getStraight() {
        return straight;
    }

    public List<FlopType> getSuitGroups() {
        return suitGroups;
    }

    public boolean isEmpty() {
        // True only when every list is empty and straight is null; a straight value of false alone
        // already makes the filter non-empty.
        return highCardGroups.isEmpty() && cardRepeatGroups.isEmpty() && suitGroups.isEmpty() && straight == null && boardCardTypeGroups.isEmpty();
    }

    public void setStraight(Boolean straight) {
        this.straight = straight;
    }
}
