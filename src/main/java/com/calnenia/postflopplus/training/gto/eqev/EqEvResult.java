package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.ui.trainme.gto.PlayerType;

import app.model2.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Equity and EV data for one node. It holds per-combo points and pies for ip and oop, per-hand
 * averages, and the same points and pies again for each action option.
 */
public class EqEvResult {

  private Pie ipEqPie;

  private List<HandComboEv> ipEqs;

  private Pie ipEvPie;

  private List<HandComboEv> ipEvs;

  private Pie oopEqPie;

  private List<HandComboEv> oopEqs;

  private Pie oopEvPie;

  private List<HandComboEv> oopEvs;

  /**
   * Aggregated lists hold one HandEvSummary per hand, each averaging that hand's combos.
   */
  private List<HandEvSummary> ipAggregatedEvCombos;

  private List<HandEvSummary> ipAggregatedEqCombos;

  private List<HandEvSummary> oopAggregatedEvCombos;

  private List<HandEvSummary> oopAggregatedEqCombos;

  /**
   * eq ev points for each action possibility
   */
  private List<ActionEqEvResult> eqEvForActionResults;

  /**
   * Lookup context that the repository takes from the JSON as is. It never sets or checks these
   * values.
   */
  private Street streetType;

  private PlayerType playerType;

  private String boardCardsStringRepresentation;

  private String nodeId;

  private String spotId;

  private String preflopActionId;

  public EqEvResult() {
    // for jackson deserializer
  }

  /**
   * Sets only the identifiers, street, player and board. Lists stay null until set or first read,
   * and pies stay null until set.
   */
  public EqEvResult(Street streetType, PlayerType playerType, String nodeId, String spotId, String preflopActionId, String boardCardsStringRepresentation) {
    this.boardCardsStringRepresentation = boardCardsStringRepresentation;
    this.streetType = streetType;
    this.playerType = playerType;
    this.nodeId = nodeId;
    this.spotId = spotId;
    this.preflopActionId = preflopActionId;
  }

  public String getBoardCardsStringRepresentation() {
    return boardCardsStringRepresentation;
  }

  /**
   * Like every list getter here, this creates and stores an empty list on null, so callers can
   * iterate without a check. The pie getters have no such fallback.
   */
  public List<ActionEqEvResult> getEqEvForActionResults() {
    if (eqEvForActionResults == null) {
      eqEvForActionResults = new ArrayList<>();
    }
    return eqEvForActionResults;
  }

  public List<HandEvSummary> getIpAggregatedEqCombos() {
    if (ipAggregatedEqCombos == null) {
      ipAggregatedEqCombos = new ArrayList<>();
    }
    return ipAggregatedEqCombos;
  }

  public List<HandEvSummary> getIpAggregatedEvCombos() {
    if (ipAggregatedEvCombos == null) {
      ipAggregatedEvCombos = new ArrayList<>();
    }
    return ipAggregatedEvCombos;
  }

  public Pie getIpEqPie() {
    return ipEqPie;
  }

  public List<HandComboEv> getIpEqs() {
    if (ipEqs == null) {
      ipEqs = new ArrayList<>();
    }
    return ipEqs;
  }

  public Pie getIpEvPie() {
    return ipEvPie;
  }

  public List<HandComboEv> getIpEvs() {
    if (ipEvs == null) {
      ipEvs = new ArrayList<>();
    }
    return ipEvs;
  }

  public String getNodeId() {
    return nodeId;
  }

  public List<HandEvSummary> getOopAggregatedEqCombos() {
    if (oopAggregatedEqCombos == null) {
      oopAggregatedEqCombos = new ArrayList<>();
    }
    return oopAggregatedEqCombos;
  }

  public List<HandEvSummary> getOopAggregatedEvCombos() {
    if (oopAggregatedEvCombos == null) {
      oopAggregatedEvCombos = new ArrayList<>();
    }
    return oopAggregatedEvCombos;
  }

  public Pie getOopEqPie() {
    return oopEqPie;
  }

  public List<HandComboEv> getOopEqs() {
    if (oopEqs == null) {
      oopEqs = new ArrayList<>();
    }
    return oopEqs;
  }

  public Pie getOopEvPie() {
    return oopEvPie;
  }

  public List<HandComboEv> getOopEvs() {
    if (oopEvs == null) {
      oopEvs = new ArrayList<>();
    }
    return oopEvs;
  }

  public PlayerType getPlayerType() {
    return playerType;
  }

  public String getPreflopActionId() {
    return preflopActionId;
  }

  public String getSpotId() {
    return spotId;
  }

  public Street getStreetType() {
    return streetType;
  }

  public void setBoardCardsStringRepresentation(String boardCardsStringRepresentation) {
    this.boardCardsStringRepresentation = boardCardsStringRepresentation;
  }

  public void setEqEvForActionResults(List<ActionEqEvResult> eqEvForActionResults) {
    this.eqEvForActionResults = eqEvForActionResults;
  }

  public void setIpAggregatedEqCombos(List<HandEvSummary> ipAggregatedEqCombos) {
    this.ipAggregatedEqCombos = ipAggregatedEqCombos;
  }

  public void setIpAggregatedEvCombos(List<HandEvSummary> ipAggregatedEvCombos) {
    this.ipAggregatedEvCombos = ipAggregatedEvCombos;
  }

  public void setIpEqPie(Pie ipEqPie) {
    this.ipEqPie = ipEqPie;
  }

  public void setIpEqs(List<HandComboEv> ipEqs) {
    this.ipEqs = ipEqs;
  }

  public void setIpEvPie(Pie ipEvPie) {
    this.ipEvPie = ipEvPie;
  }

  public void setIpEvs(List<HandComboEv> ipEvs) {
    this.ipEvs = ipEvs;
  }

  public void setNodeId(String nodeId) {
    this.nodeId = nodeId;
  }

  public void setOopAggregatedEqCombos(List<HandEvSummary> oopAggregatedEqCombos) {
    this.oopAggregatedEqCombos = oopAggregatedEqCombos;
  }

  public void setOopAggregatedEvCombos(List<HandEvSummary> oopAggregatedEvCombos) {
    this.oopAggregatedEvCombos = oopAggregatedEvCombos;
  }

  public void setOopEqPie(Pie oopEqPie) {
    this.oopEqPie = oopEqPie;
  }

  public void setOopEqs(List<HandComboEv> oopEqs) {
    this.oopEqs = oopEqs;
  }

  public void setOopEvPie(Pie oopEvPie) {
    this.oopEvPie = oopEvPie;
  }

  public void setOopEvs(List<HandComboEv> oopEvs) {
    this.oopEvs = oopEvs;
  }

  public void setPlayerType(PlayerType playerType) {
    this.playerType = playerType;
  }

  public void setPreflopActionId(String preflopActionId) {
    this.preflopActionId = preflopActionId;
  }

  public void setSpotId(String spotId) {
    this.spotId = spotId;
  }

  public void setStreetType(Street streetType) {
    this.streetType = streetType;
  }

}
