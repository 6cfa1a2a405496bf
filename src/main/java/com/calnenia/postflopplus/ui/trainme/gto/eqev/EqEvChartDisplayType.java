/*
 * Names the three chart modes: EV alone, EQ alone, or both.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

public enum EqEvChartDisplayType {
    EV,
    EQ,
    EQ_VS_EV;
}
