/*
 * Bean describing one recorded process: its name, spent time, description and a time stamp. The
 * time stamp defaults to the moment of creation in milliseconds since the epoch, and the
 * description defaults to an empty string.
 */
package com.dralaza.common.monitor;

public class ExProcess {
  private long spentTime;
  private long time;
  private String name;
  private String description;

  public ExProcess() {
    time = System.currentTimeMillis();
    description = "";
  }

  public String getDescription() {
    return description;
  }

  public String getName() {
    return name;
  }

  public long getSpentTime() {
    return spentTime;
  }

  public long getTime() {
    return time;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSpentTime(long spentTime) {
    this.spentTime = spentTime;
  }

  public void setTime(long time) {
    this.time = time;
  }

}
