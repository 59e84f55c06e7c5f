/*
 * Runnable unit of work that RegistrationAPI registers by Class under a task name and the database
 * consolidation also takes as a helper. init hands it its Schedule, run comes from Runnable, and
 * cancel asks it to stop.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      ScheduledTask.java                                            */
/*                                                                    */
/**********************************************************************/
public interface ScheduledTask extends Runnable {
  static final String copyright = "(c) Copyright Example Vendor 1999";

  /**
   * Receives the Schedule describing this run.
   */
  public void init(Schedule schedule);

  public void cancel();

} // ScheduledTask
