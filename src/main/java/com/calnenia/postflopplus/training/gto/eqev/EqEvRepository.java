/*
 * Fetches the eq/ev lookup result for one spot, preflop action and node through the web service's
 * cached content and deserializes it into EqEvResult. Before returning, it sorts every point list
 * by ascending order, both the top-level lists and those of each action.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import android.content.Context;

import app.webservice.NetworkException;
import app.webservice.WebService;

import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Collections;
import java.util.List;

public class EqEvRepository {

  private static final String LOOKUP_RESULT_PATH = "training/gto/eqev/lookup";

  private Context context;

  private WebService broker;

  public EqEvRepository(Context context) {
    this.context = context;
    this.broker = new WebService(context);
  }

  /**
   * Returns null after logging when the network call fails. The query puts spotId under s,
   * preflopActionId under f and nodeId under n.
   */
  public final EqEvResult loadEqEvResult(String nodeId, String spotId, String preflopActionId) {
    EqEvResult wrappedEqEvResult;
    try {
      wrappedEqEvResult = JsonHandler.fromJson(EqEvResult.class, broker.getCachedContent(LOOKUP_RESULT_PATH + "?s=" + spotId + "&f=" + preflopActionId + "&n=" + nodeId));
    } catch (NetworkException e) {
      ValvirexPlusLogger.error("Failed to get a eqev result", e);
      e.printStackTrace();
      return null;
    }

    // Collections.sort is stable, so points with equal order keep the order they arrived in. For
    // example, orders 3, 1, 2 become 1, 2, 3.
    sortByOrder(wrappedEqEvResult.getIpEvs());
    sortByOrder(wrappedEqEvResult.getIpEqs());
    sortByOrder(wrappedEqEvResult.getOopEvs());
    sortByOrder(wrappedEqEvResult.getOopEqs());

    for (ActionEqEvResult eqEvForActionResult : wrappedEqEvResult.getEqEvForActionResults()) {
      sortByOrder(eqEvForActionResult.getIpEvs());
      sortByOrder(eqEvForActionResult.getIpEqs());
      sortByOrder(eqEvForActionResult.getOopEvs());
      sortByOrder(eqEvForActionResult.getOopEqs());
    }

    return wrappedEqEvResult;
  }

  public final void sortByOrder(List<EqEvPoint> handComboEvs) {
    Collections.sort(handComboEvs, new PointOrderComparator(this));
  }

}
