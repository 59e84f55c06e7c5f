/*
 * Class registered beside a task through the taskSumHelper argument of addScheduledTask and
 * returned by getTaskSumHelper for that task name.
 */
package com.ibm.storage.storwatch.core;

import java.util.Properties;

/**********************************************************************/
/*                                                                    */
/*      TaskSummaryHelper.java                                        */
/*                                                                    */
/**********************************************************************/
public interface TaskSummaryHelper {

  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  /**
   * Takes the task's data as Properties together with the request Context, and returns Properties
   * for display.
   */
  public Properties displayTask(Properties dat, Context req); 

} // TaskSummaryHelper
