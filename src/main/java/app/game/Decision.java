/*
 * One JSON-mapped option for the hero: the action taken, its quality rating, the pot after it and
 * the path of spot nodes that follows. Whether it counts as best depends only on the quality
 * rating.
 */
package app.game;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.training.SpotNode;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * One choice available to the hero, with its quality, the resulting path and the pot.
 */
public class Decision {

    /**
     * Read from either the long or the short JSON key.
     */
    @JsonAlias( {"heroAction","h"} )
    private PlayerAction heroAction;
    private List<SpotNode> path;
    private Amount pot;
    private DecisionQuality decisionType;

    public DecisionQuality getDecisionType() {
        return decisionType;
    }

    public PlayerAction getHeroAction() {
        return heroAction;
    }

    public List<SpotNode> getPath() {
        return path;
    }

    public Amount getPot() {
        return pot;
    }

    @JsonIgnore
    public boolean isBestDecision() {
        return decisionType == DecisionQuality.PERFECT;
    }

    public void setDecisionType(DecisionQuality decisionType) {
        this.decisionType = decisionType;
    }

    public void setHeroAction(PlayerAction heroAction) {
        this.heroAction = heroAction;
    }

    public void setPath(List<SpotNode> path) {
        this.path = path;
    }

    public void setPot(Amount pot) {
        this.pot = pot;
    }
}
