/*
 * Supplies the GTO training screen's data to a bug report: a fixed label, no metadata lines, and
 * one attachment that holds the raw JSON of the spot being trained.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.SpotData;
import app.game.SpotState;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.util.bugs.BugReportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BugReportContext implements BugReportable {

  private final SpotData spot;
  private final SpotState latestStreetNode;
  private final List<SpotNode> currentPath;

  public BugReportContext(SpotData spot, SpotState latestStreetNode, List<SpotNode> currentPath) {
    this.spot = spot;
    this.latestStreetNode = latestStreetNode;
    this.currentPath = currentPath;
  }

  @Override
  public String getLabel() {
    return "GTO Training";
  }

  @Override
  public List<String> getMetadataLines() {
    // A new empty list is returned on each call, so reports from this screen carry no metadata
    // lines.
    return new ArrayList<>();
  }

  @Override
  public Map<String, String> getNameAndAdditionalAttachmentContent() {
    HashMap<String, String> attachments = new HashMap<>();
    // The attachment is named spot_json and holds the spot's raw JSON, so the report carries the
    // exact spot text.
    attachments.put("spot_json", spot.getRawJson());
    return attachments;
  }
}
