/*
 * Carries the full eq/ev answer for one node. It holds eq and ev pies and point lists for each
 * side, aggregated hand summaries for each side, one ActionEqEvResult per available action, and
 * the street, player, node, spot, preflop action and board identifiers. Jackson fills it through
 * the no-argument constructor and the setters, and EqEvRepository then sorts its point lists
 * through the getters. Each list getter creates and stores an empty list on first call when its
 * field is null. The pie, string and enum getters return null when unset.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.ui.trainme.gto.PlayerType;

import com.calnenia.postflopplus.hand.StreetType;

import java.util.ArrayList;
import java.util.List;

public class EqEvResult {

  /**
   * The ip and oop sides each hold an eq pie with its eq points and an ev pie with its ev points.
   * The eight fields are independent, and nothing here checks that a pie matches its points.
   */
  private EqEvPie ipEqPie;

  private List<EqEvPoint> ipEqs;

  private EqEvPie ipEvPie;

  private List<EqEvPoint> ipEvs;

  private EqEvPie oopEqPie;

  private List<EqEvPoint> oopEqs;

  private EqEvPie oopEvPie;

  private List<EqEvPoint> oopEvs;

  /**
   * Each aggregated list holds HandEvSummary entries, each a hand paired with one averaged value.
   * The eq lists reuse that same type.
   */
  private List<HandEvSummary> ipAggregatedEvCombos;

  private List<HandEvSummary> ipAggregatedEqCombos;

  private List<HandEvSummary> oopAggregatedEvCombos;

  private List<HandEvSummary> oopAggregatedEqCombos;

  /**
   * eq ev points for each action possibility
   */
  private List<ActionEqEvResult> eqEvForActionResults;

  private StreetType streetType;

  private PlayerType playerType;

  /**
   * Kept as whatever text the server or the constructor supplied; nothing here parses it.
   */
  private String boardCardsStringRepresentation;

  private String nodeId;

  private String spotId;

  private String preflopActionId;

  public EqEvResult() {
    // for jackson deserializer
  }

  /**
   * Sets only the identifying fields. All lists and pies stay null until set, and the list getters
   * then supply empty lists.
   */
  public EqEvResult(StreetType streetType, PlayerType playerType, String nodeId, String spotId, String preflopActionId, String boardCardsStringRepresentation) {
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
   * Returns the stored list itself, so an ActionEqEvResult added here stays in the result.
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

  public EqEvPie getIpEqPie() {
    return ipEqPie;
  }

  /**
   * Returns the stored list itself, so EqEvRepository's in-place sort changes what later callers
   * see.
   */
  public List<EqEvPoint> getIpEqs() {
    if (ipEqs == null) {
      ipEqs = new ArrayList<>();
    }
    return ipEqs;
  }

  public EqEvPie getIpEvPie() {
    return ipEvPie;
  }

  public List<EqEvPoint> getIpEvs() {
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

  public EqEvPie getOopEqPie() {
    return oopEqPie;
  }

  public List<EqEvPoint> getOopEqs() {
    if (oopEqs == null) {
      oopEqs = new ArrayList<>();
    }
    return oopEqs;
  }

  public EqEvPie getOopEvPie() {
    return oopEvPie;
  }

  public List<EqEvPoint> getOopEvs() {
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

  public StreetType getStreetType() {
    return streetType;
  }

  public void setBoardCardsStringRepresentation(String boardCardsStringRepresentation) {
    this.boardCardsStringRepresentation = boardCardsStringRepresentation;
  }

  /**
   * Setters keep the caller's list by reference. Passing null makes the next getter call create a
   * fresh empty list instead of returning null.
   */
  public void setEqEvForActionResults(List<ActionEqEvResult> eqEvForActionResults) {
    this.eqEvForActionResults = eqEvForActionResults;
  }

  public void setIpAggregatedEqCombos(List<HandEvSummary> ipAggregatedEqCombos) {
    this.ipAggregatedEqCombos = ipAggregatedEqCombos;
  }

  public void setIpAggregatedEvCombos(List<HandEvSummary> ipAggregatedEvCombos) {
    this.ipAggregatedEvCombos = ipAggregatedEvCombos;
  }

  public void setIpEqPie(EqEvPie ipEqPie) {
    this.ipEqPie = ipEqPie;
  }

  public void setIpEqs(List<EqEvPoint> ipEqs) {
    this.ipEqs = ipEqs;
  }

  public void setIpEvPie(EqEvPie ipEvPie) {
    this.ipEvPie = ipEvPie;
  }

  public void setIpEvs(List<EqEvPoint> ipEvs) {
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

  public void setOopEqPie(EqEvPie oopEqPie) {
    this.oopEqPie = oopEqPie;
  }

  public void setOopEqs(List<EqEvPoint> oopEqs) {
    this.oopEqs = oopEqs;
  }

  public void setOopEvPie(EqEvPie oopEvPie) {
    this.oopEvPie = oopEvPie;
  }

  public void setOopEvs(List<EqEvPoint> oopEvs) {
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

  public void setStreetType(StreetType streetType) {
    this.streetType = streetType;
  }

}
