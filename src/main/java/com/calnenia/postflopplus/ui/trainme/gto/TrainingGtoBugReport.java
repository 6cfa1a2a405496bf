/*
 * Supplies bug-report content for GTO training. It reports no metadata lines, a single attachment
 * entry keyed spot_json that holds the spot's raw JSON, and the fixed label "GTO Training". The
 * spot, latest street node and current path are all fixed at construction.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.training.NewStreetNode;
import com.calnenia.postflopplus.training.Spot;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.util.bugs.BugReportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TrainingGtoBugReport implements BugReportable {

  private final Spot spot;
  private final NewStreetNode latestStreetNode;
  private final List<SpotNode> currentPath;

  public TrainingGtoBugReport(Spot spot, NewStreetNode latestStreetNode, List<SpotNode> currentPath) {
    this.spot = spot;
    this.latestStreetNode = latestStreetNode;
    this.currentPath = currentPath;
  }

  @Override
  public List<String> getMetadataLines() {
    return new ArrayList<>();
  }

  @Override
  public Map<String, String> getNameAndAdditionalAttachmentContent() {
    Map<String,String> content = new HashMap<>();
    // getRawJson is called on every request, so spot must be non-null by the time a report is
    // built.
    content.put("spot_json", spot.getRawJson());
    return content;
  }

  @Override
  public String getLabel() {
    return "GTO Training";
  }

}
