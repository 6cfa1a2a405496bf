/*
 * Groups what is loaded for one training spot: the solver spot, its flop texture, the hand
 * metadata, the node path and the raw JSON text. getOopPlayer combines the spot with the metadata
 * to tell whether the hero acts out of position.
 */
package app.game;

import app.valvirex.spot.BoardTexture;
import app.valvirex.spot.Spot;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.ui.trainme.gto.PlayerType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class SpotData {

    private Spot availableSpot;
    private BoardTexture flopClassification;
    private SpotMetadata metadata;
    /**
     * Excluded from Jackson binding, so only setRawJson fills it.
     */
    @JsonIgnore
    private String rawJson;
    private List<SpotNode> path;

    public Spot getAvailableSpot() {
        return availableSpot;
    }

    public BoardTexture getFlopClassification() {
        return flopClassification;
    }

    public SpotMetadata getMetadata() {
        return metadata;
    }

    /**
     * Needs availableSpot, metadata and the metadata's hero to be set, or a NullPointerException
     * follows. The seats are compared with ==, so HERO results only when the hero's seat is the
     * very value the spot reports as out of position; anything else, including a null hero seat,
     * gives VILLAIN.
     */
    @JsonIgnore
    public PlayerType getOopPlayer() {
        PlayerType playerType;
        SeatPosition outOfPositionPlayer = getAvailableSpot().getPlayerOutOfPosition();
        if (outOfPositionPlayer == getMetadata().getHero().getPosition()) {
            playerType = PlayerType.HERO;
        } else {
            playerType = PlayerType.VILLAIN;
        }
        return playerType;
    }

    public List<SpotNode> getPath() {
        return path;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setAvailableSpot(Spot availableSpot) {
        this.availableSpot = availableSpot;
    }

    public void setFlopClassification(BoardTexture flopClassification) {
        this.flopClassification = flopClassification;
    }

    public void setMetadata(SpotMetadata metadata) {
        this.metadata = metadata;
    }

    public void setPath(List<SpotNode> path) {
        this.path = path;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }
}
