package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * NICDEvent objects are used to notify listeners about changes or incidents to
 * resources.
 * CDEvent combines the coordinates of the change with the data of the change.
 */
public interface NICDEvent extends NIEvent
{
  /** ****************************************************************************
   * Delivers the data of the event together with its coordinate.
   * 
   * @param coordinate information on the resource 
   * @param data the data of the change
   */
  public void setData(int coordinate, byte[] data);
}
