/*
 * Groups one training spot read from JSON: the available spot, its metadata, an ordered path of
 * SpotNode entries and a flop classification. getOopPlayer combines availableSpot and metadata to
 * say which side acts out of position, so both must be set, and metadata must carry a hero, before
 * it is called.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.FlopClassification;
import com.calnenia.postflopplus.ui.trainme.gto.GtoActionPlayerType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class Spot {

    /**
     * JsonIgnore keeps it out of Jackson reading and writing, so only setRawJson fills it.
     */
    @JsonIgnore
    private String rawJson;
    private AvailableSpot availableSpot;
    private SpotMetadata metadata;
    private List<SpotNode> path;

    private FlopClassification flopClassification;

    public FlopClassification getFlopClassification() {
        return flopClassification;
    }

    public void setFlopClassification(FlopClassification flopClassification) {
        this.flopClassification = flopClassification;
    }

    /**
     * Compares by identity with ==, so only the same position object yields HERO and anything else
     * yields VILLAIN; JsonIgnore keeps this derived value out of the JSON.
     */
    @JsonIgnore
    public GtoActionPlayerType getOopPlayer() {
        if (getAvailableSpot().getPlayerOutOfPosition() == getMetadata().getHero().getPosition()) {
            return GtoActionPlayerType.HERO;
        } else {
            return GtoActionPlayerType.VILLAIN;
        }
    }

    public AvailableSpot getAvailableSpot() {
        return availableSpot;
    }

    public void setAvailableSpot(AvailableSpot availableSpot) {
        this.availableSpot = availableSpot;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public SpotMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(SpotMetadata metadata) {
        this.metadata = metadata;
    }

    public List<SpotNode> getPath() {
        return path;
    }

    public void setPath(List<SpotNode> path) {
        this.path = path;
    }

}
