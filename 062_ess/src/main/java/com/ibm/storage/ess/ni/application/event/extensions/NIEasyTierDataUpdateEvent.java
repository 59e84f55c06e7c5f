package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * The NIEasyTierDataUpdateEvent interface is an event extension used with the
 * NISystem in receiving events when new Easy Tier data has been collected.
 */
public interface NIEasyTierDataUpdateEvent extends NIEvent
{
  /**
   * Returns the type of Resources that EasyTier data has been collected for.
   * @return String value of Resource type
   */
  public String getUpdatedDataType();
  
  /**
   * Returns the resources that have new Easy Tier data
   * @return resourceID as an array.
   */
  public NIResourceID[] getResourceIDs();
}
