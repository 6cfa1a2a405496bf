package com.calnenia.postflopplus.training.gto.eqev;

import java.util.ArrayList;
import java.util.List;

/**
 * getSlices never returns null. A missing list is replaced by a stored empty one.
 */
public class EqEvPie {

  public List<EqEvPieSlice> getSlices() {
    if (slices == null) {
      this.slices = new ArrayList<>();
    }
    return slices;
  }

  public void setSlices(List<EqEvPieSlice> slices) {
    this.slices = slices;
  }

  private List<EqEvPieSlice> slices;
}
