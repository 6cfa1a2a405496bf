/*
 * Carries the result of one equity/EV lookup as a mutable bean, filled either through the
 * six-argument constructor plus setters or, in EqEvLookupService, by JSON parsing into a new
 * instance. Raw per-player point lists, their aggregated views and their pies sit next to the
 * node, spot and preflop action identifiers and the street, player type and board text. Each list
 * getter creates an empty list on first access and stores it in its field, so items a caller adds
 * to the returned list are seen on the next call. Pies and metadata are returned exactly as set,
 * null included.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.hand.StreetType;
import com.calnenia.postflopplus.ui.trainme.gto.GtoActionPlayerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores mostly four types of data;
 * <p>
 * 1) EVs for the IP and OOP player;
 * 2) EQs for the IP and OOP player;
 * 3) Aggregated combos and pies for the given EVs and EQs
 * 4) Basic meta data
 * <p>
 * The list getters never return null, an empty list is created when nothing was set.
 */
public class EqEvLookupResult {

    /**
     * Aggregated view of the {@link #ipEvs}
     */
    private List<EqEvAggregatedCombo> ipAggregatedEvCombos;

    /**
     * Aggregated view of the {@link #oopEvs}
     */
    private List<EqEvAggregatedCombo> oopAggregatedEvCombos;

    /**
     * Aggregated view of the {@link #ipEqs}
     */
    private List<EqEvAggregatedCombo> ipAggregatedEqCombos;

    /**
     * Aggregated view of the {@link #oopEqs}
     */
    private List<EqEvAggregatedCombo> oopAggregatedEqCombos;

    /**
     * The current EV pie for this street
     */
    private EqEvPie ipEvPie;

    /**
     * The current EV pie for this street
     */
    private EqEvPie oopEvPie;

    /**
     * The current EQ pie for this street
     */
    private EqEvPie ipEqPie;

    /**
     * The current EQ pie for this street
     */
    private EqEvPie oopEqPie;

    /**
     * Contains the child EVs & EQs for each possible next action
     */
    private List<EqEvForActionResult> eqEvForActionResults;

    /**
     * Raw EV points for the IP player; EqEvLookupService sorts this list in place by each point's
     * order value right after fetching, so ascending order holds only for results that came
     * through that service.
     */
    private List<EqEvPoint> ipEvs;

    /**
     * Raw EV points for the OOP player, sorted in place by order after a fetch, like ipEvs.
     */
    private List<EqEvPoint> oopEvs;

    /**
     * Raw EQ points for the IP player; also sorted in place by order after a fetch.
     */
    private List<EqEvPoint> ipEqs;

    /**
     * Raw EQ points for the OOP player; sorted the same way as the other three lists.
     */
    private List<EqEvPoint> oopEqs;

    private StreetType streetType;

    private GtoActionPlayerType playerType;

    /**
     * EqEvLookupService sends the node, spot and preflop action identifiers as the n, s and f
     * query parameters but does not copy them into the result, so after a fetch these fields hold
     * only what the parsed JSON supplied.
     */
    private String nodeId;

    private String spotId;

    private String preflopActionId;

    /**
     * Cards can be null
     */
    private String boardCardsStringRepresentation;

    /**
     * Leaves every field null; the list getters later supply empty lists on demand, while the pie
     * and metadata getters return null.
     */
    public EqEvLookupResult() {

    }

    /**
     * Sets only the metadata fields; every list and pie stays null until it is set, and the list
     * getters then create fresh empty lists.
     */
    public EqEvLookupResult(StreetType streetType, GtoActionPlayerType playerType, String nodeId, String spotId, String preflopActionId, String boardCardsStringRepresentation) {
        this.boardCardsStringRepresentation = boardCardsStringRepresentation;
        this.streetType = streetType;
        this.playerType = playerType;
        this.nodeId = nodeId;
        this.spotId = spotId;
        this.preflopActionId = preflopActionId;
    }

    /**
     * Pie getters have no default and return null when nothing was set.
     */
    public EqEvPie getIpEvPie() {
        return ipEvPie;
    }

    public void setIpEvPie(EqEvPie ipEvPie) {
        this.ipEvPie = ipEvPie;
    }

    public EqEvPie getOopEvPie() {
        return oopEvPie;
    }

    public void setOopEvPie(EqEvPie oopEvPie) {
        this.oopEvPie = oopEvPie;
    }

    public EqEvPie getIpEqPie() {
        return ipEqPie;
    }

    public void setIpEqPie(EqEvPie ipEqPie) {
        this.ipEqPie = ipEqPie;
    }

    public EqEvPie getOopEqPie() {
        return oopEqPie;
    }

    public void setOopEqPie(EqEvPie oopEqPie) {
        this.oopEqPie = oopEqPie;
    }

    /**
     * Creates and keeps an empty ArrayList on first use, so EqEvLookupService can loop over the
     * action results without a null check even when none were parsed; later calls return that same
     * stored list.
     */
    public List<EqEvForActionResult> getEqEvForActionResults() {
        if (eqEvForActionResults == null) {
            eqEvForActionResults = new ArrayList<>();
        }
        return eqEvForActionResults;
    }

    /**
     * Passing null resets the field, and the next get call creates a new empty list instead of
     * returning null; a non-null list is stored as given, so changes the caller makes to it
     * afterwards show through this object.
     */
    public void setEqEvForActionResults(List<EqEvForActionResult> eqEvForActionResults) {
        this.eqEvForActionResults = eqEvForActionResults;
    }

    /**
     * Same lazy pattern as getEqEvForActionResults: the first call on a null field creates and
     * stores an empty list, so sorting or adding through the returned reference changes this
     * object.
     */
    public List<EqEvPoint> getIpEvs() {
        if (ipEvs == null) {
            ipEvs = new ArrayList<>();
        }
        return ipEvs;
    }

    public void setIpEvs(List<EqEvPoint> ipEvs) {
        this.ipEvs = ipEvs;
    }

    public List<EqEvPoint> getOopEvs() {
        if (oopEvs == null) {
            oopEvs = new ArrayList<>();
        }
        return oopEvs;
    }

    public void setOopEvs(List<EqEvPoint> oopEvs) {
        this.oopEvs = oopEvs;
    }

    public List<EqEvPoint> getIpEqs() {
        if (ipEqs == null) {
            ipEqs = new ArrayList<>();
        }
        return ipEqs;
    }

    public void setIpEqs(List<EqEvPoint> ipEqs) {
        this.ipEqs = ipEqs;
    }

    public List<EqEvPoint> getOopEqs() {
        if (oopEqs == null) {
            oopEqs = new ArrayList<>();
        }
        return oopEqs;
    }

    public void setOopEqs(List<EqEvPoint> oopEqs) {
        this.oopEqs = oopEqs;
    }

    public StreetType getStreetType() {
        return streetType;
    }

    public void setStreetType(StreetType streetType) {
        this.streetType = streetType;
    }

    public GtoActionPlayerType getPlayerType() {
        return playerType;
    }

    public void setPlayerType(GtoActionPlayerType playerType) {
        this.playerType = playerType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getPreflopActionId() {
        return preflopActionId;
    }

    public void setPreflopActionId(String preflopActionId) {
        this.preflopActionId = preflopActionId;
    }

    public String getBoardCardsStringRepresentation() {
        return boardCardsStringRepresentation;
    }

    public void setBoardCardsStringRepresentation(String boardCardsStringRepresentation) {
        this.boardCardsStringRepresentation = boardCardsStringRepresentation;
    }

    /**
     * No code here derives this list from ipEvs; it is empty unless it was set or parsed.
     */
    public List<EqEvAggregatedCombo> getIpAggregatedEvCombos() {
        if (ipAggregatedEvCombos == null) {
            ipAggregatedEvCombos = new ArrayList<>();
        }
        return ipAggregatedEvCombos;
    }

    public void setIpAggregatedEvCombos(List<EqEvAggregatedCombo> ipAggregatedEvCombos) {
        this.ipAggregatedEvCombos = ipAggregatedEvCombos;
    }

    public List<EqEvAggregatedCombo> getOopAggregatedEvCombos() {
        if (oopAggregatedEvCombos == null) {
            oopAggregatedEvCombos = new ArrayList<>();
        }
        return oopAggregatedEvCombos;
    }

    public void setOopAggregatedEvCombos(List<EqEvAggregatedCombo> oopAggregatedEvCombos) {
        this.oopAggregatedEvCombos = oopAggregatedEvCombos;
    }

    public List<EqEvAggregatedCombo> getIpAggregatedEqCombos() {
        if (ipAggregatedEqCombos == null) {
            ipAggregatedEqCombos = new ArrayList<>();
        }
        return ipAggregatedEqCombos;
    }

    public void setIpAggregatedEqCombos(List<EqEvAggregatedCombo> ipAggregatedEqCombos) {
        this.ipAggregatedEqCombos = ipAggregatedEqCombos;
    }

    public List<EqEvAggregatedCombo> getOopAggregatedEqCombos() {
        if (oopAggregatedEqCombos == null) {
            oopAggregatedEqCombos = new ArrayList<>();
        }
        return oopAggregatedEqCombos;
    }

    public void setOopAggregatedEqCombos(List<EqEvAggregatedCombo> oopAggregatedEqCombos) {
        this.oopAggregatedEqCombos = oopAggregatedEqCombos;
    }
}
