package com.ibm.storage.ess.et.sldt.utils;

/** 
 * TimeIterator generates the unfixed delay between two
 * consecutive tasks. This enables it to generate delays
 * at different time of day.
 *
 */
public abstract class TimeIterator
{
  	/** 
	   * This method generates the delay for next non fixed delay
	   * task to begin
	   * @return the next task delay
	   */
  public abstract long delay();
}
