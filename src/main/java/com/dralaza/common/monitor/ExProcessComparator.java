/*
 * Orders processes by spent time with the largest first, by subtracting the first one's time from
 * the second one's.
 */
package com.dralaza.common.monitor;

import java.util.Comparator;

public class ExProcessComparator implements Comparator{

  public int compare(Object obj1, Object obj2) {
    ExProcess prcs1 = (ExProcess)obj1;
    ExProcess prcs2 = (ExProcess)obj2;
    return (int)(prcs2.getSpentTime() - prcs1.getSpentTime());
  }

  public boolean equals(Object obj) {
    return this == obj;
  }
}
