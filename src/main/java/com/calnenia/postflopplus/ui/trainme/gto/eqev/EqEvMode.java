/*
 * Page types passed to the chart selector: EV, EQ and EQ_VS_EV.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

public enum EqEvMode {
  EV, EQ,
  EQ_VS_EV
}
