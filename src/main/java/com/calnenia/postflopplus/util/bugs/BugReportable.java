/*
 * Supplies a feature's label, metadata lines and named text attachments for bug reports.
 */
package com.calnenia.postflopplus.util.bugs;

import java.util.List;
import java.util.Map;

public interface BugReportable {

  String getLabel();
  List<String> getMetadataLines();
  Map<String, String> getNameAndAdditionalAttachmentContent();

}
