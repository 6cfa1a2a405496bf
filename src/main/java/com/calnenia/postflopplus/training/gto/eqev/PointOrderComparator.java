/*
 * Orders EqEvPoint objects by ascending getOrder for EqEvRepository.sortByOrder.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import java.util.Comparator;

public class PointOrderComparator implements Comparator<EqEvPoint> {

  public PointOrderComparator(EqEvRepository repository) {
    this.repository = repository;
  }

  @Override
  public final int compare(EqEvPoint o1, EqEvPoint o2) {
    // Integer.compare avoids the overflow that subtracting two large orders could cause.
    return Integer.compare(o1.getOrder(), o2.getOrder());
  }

  final EqEvRepository repository;

}
