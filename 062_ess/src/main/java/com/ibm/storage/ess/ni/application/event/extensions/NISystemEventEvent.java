package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

/**
 * Each NISystemEventEvent object describes a state of System Event.
 */
public interface NISystemEventEvent extends NIEvent
{
  /**
   * Gets the NISystemEventID modified by this event.
   *
   * @return the ID of Resource whose state has changed.
   */
  public NISystemEventID getSystemEventID();

  /**
   * Get Multiple SystemEventIDs.
   *
   * @return an array of systemeventids that this event pertains to.
   */
  public NISystemEventID[] getSystemEventIDs();
}
