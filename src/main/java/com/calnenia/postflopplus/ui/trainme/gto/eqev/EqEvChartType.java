/*
 * Chart kinds that the checkbox listeners select between: range, line or pie.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

public enum EqEvChartType {
  RANGE, LINE, PIE
}
