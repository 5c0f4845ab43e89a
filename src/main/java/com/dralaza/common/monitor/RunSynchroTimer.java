/*
 * Timer task whose execute writes the PerformanceLogger data to its file only when needSave says
 * it is needed.
 */
package com.dralaza.common.monitor;

import com.dralaza.utils.SynchroTimer;

final class RunSynchroTimer extends SynchroTimer{

  public RunSynchroTimer(long delay) {
    super(delay);
  }


  protected final void execute(){
    if (PerformanceLogger.needSave()) {
      PerformanceLogger.save();
    }
  }
}
