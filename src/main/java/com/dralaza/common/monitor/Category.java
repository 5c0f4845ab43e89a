/*
 * Keeps, under one category name, the slowest recorded processes, up to a cap read from Setting
 * when each Category is created. The set is sorted by spent time with the slowest first. So the
 * last element is the fastest one, and it is the one evicted when a new process arrives at a full
 * category.
 */
package com.dralaza.common.monitor;

import com.dralaza.common.Setting;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class Category {
  /**
   * Because ordering uses spent time alone, two processes with equal spent time compare as equal,
   * and the TreeSet keeps only the first of them.
   */
  private SortedSet sortedSet = new TreeSet(new ExProcessComparator());
  private String name;
  private String description;
  private int maxProcessInCategory = Setting.getInt("common.performance.maxProcessInCategory");

  public Category() {
    description = "";
  }

  /**
   * Example with a cap of 3 holding 500, 300 and 200: a new name with 250 evicts 200, leaving 500,
   * 300 and 250. A name that is already present is replaced only when the new time is larger.
   */
  public synchronized void addProcess(ExProcess prcs) {
    ExProcess exprcs = getProcess(prcs.getName());
    if(exprcs != null) {
      if(prcs.getSpentTime() > exprcs.getSpentTime()) {
        removeProcess(exprcs);
        sortedSet.add(prcs);
      }
    }
    else {
      ExProcess exprcsKeeper = getFastestProcess();
      if(sortedSet.size() >= maxProcessInCategory && exprcsKeeper != null) {
        removeProcess(exprcsKeeper);
      }
      sortedSet.add(prcs);
    }
  }

  public String getDescription() {
    return description;
  }

  public synchronized ExProcess getFastestProcess() {
    if(sortedSet.size() > 0) {
      return (ExProcess)sortedSet.last();
    }
    return null;
  }

  public String getName() {
    return name;
  }

  public ExProcess getProcess(String name) {
    Object[] prcsArray = toArray();
    for (int i=0; i<prcsArray.length; i++) {
      ExProcess prcs = (ExProcess)prcsArray[i];
      if(name.equals(prcs.getName())) {
        return prcs;
      }
    }
    return null;
  }

  public Set processes() {
    return sortedSet;
  }

  public synchronized void removeProcess(ExProcess prcs) {
    sortedSet.remove(prcs);
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public synchronized boolean shouldLog(long checkSpentTime) {
    ExProcess exprcs = getFastestProcess();//最快的
    if(exprcs != null) {
      if(checkSpentTime > exprcs.getSpentTime()
      || (!(sortedSet.size() >= maxProcessInCategory))) {//比最快的慢，或者尚未记满，则记录
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  protected synchronized Object[] toArray() {
    return sortedSet.toArray();
  }

}
