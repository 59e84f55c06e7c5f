package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * The NIGUISuggestionsModifiedEvent interface is a task extension used to receive
 * notifications for when the GUI suggestions setting was changed.
 */
public interface NIGUISuggestionsModifiedEvent extends NITaskEvent
{
  /**
   * return true if suggestions are now selected, false otherwise.  
   * @return whether suggestions are active
   */
  public boolean areSuggestionsActive();

  /**
   * returns the device this status applies to.  
   * @return the device ID
   */
  public NIESSID getESSID();
}
