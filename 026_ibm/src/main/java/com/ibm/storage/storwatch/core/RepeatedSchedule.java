/*
 * A Schedule that adds a cycle length and a window length. SchedulingAPI.getNewRepeatedSchedule
 * returns a blank one.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      RepeatedSchedule.java                                         */
/*                                                                    */
/**********************************************************************/
public interface RepeatedSchedule extends Schedule {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  //*** new subclass functions ***
  /*
   * getCycleLength
   * getWindowLength
   * setCycleLength
   * setWindowLength
   */
  public Integer getCycleLength();
  public Integer getWindowLength();
  /**
   * Both lengths are Integer objects rather than int, so they can be null when unset.
   */
  public void setCycleLength(Integer cycleLength);
  public void setWindowLength(Integer windowLength);

}
