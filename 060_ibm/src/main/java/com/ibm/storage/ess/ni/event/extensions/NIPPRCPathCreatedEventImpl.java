package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEventListener;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathImpl;

/**
 * Event for a created PPRC path. It reads the same layout at the same offset as the changed and
 * deleted path events, with changedEvent set to false.
 */
public class NIPPRCPathCreatedEventImpl extends NIPPRCPathEventImpl implements NIPPRCPathCreatedEvent {

  private static final long     serialVersionUID  = 1L;

  /**
   * Position in the event brick where the resource pair and path data start. Both extract calls in
   * setData read from it.
   */
  public static int             OFFSET            = 48;

  /**
   * The reference to the PPRC path event data
   */
  private NILogicalPPRCPath resource  = null;

  /**
   * the listener types for this class.
   */
  private static Class[]        listenerTypes     = null;

  /**
   * This method returns an array of the listener classes for this event
   * 
   * @return Class[] - The listener classes for this event
   */
  public Class[] getListenerTypes() {
    // Cached per class in this class's own static field, built on first use.
    if (listenerTypes == null) {
      buildListenerTypes();
    }
    return listenerTypes;
  }

  private void buildListenerTypes() {
    // The created-path listener comes first, followed by every parent listener type.
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIPPRCPathCreatedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * This routine performs the data parsing for the unsolicited event.
   * 
   * @param byte[] data - The Copy Services common event brick data.
   */
  public void setData(byte[] data) {

    // initialize the variables used during data extraction
    boolean changedEvent = false;
    NIResourceIDPair resourceIDPair = null;
    NILogicalPPRCPathData[] PPRCPathData = null;
    
    // the resource pair defined for this event is at OFFSET
    resourceIDPair = extractPPRCResourcePair(data, OFFSET);
    
    // Both sides of the resource pair are dereferenced here, so the pair must have a source and a
    // target. Otherwise this throws NullPointerException.
    PPRCPathData = extractPPRCPathData(resourceIDPair.getSource()
        .getESS(), resourceIDPair.getTarget().getESS(), data, OFFSET, changedEvent);
    resource = new NILogicalPPRCPathImpl(resourceIDPair, PPRCPathData);
  }

  /**
   * This method returns the logical Path Event resource associated with this event object.
   * 
   * @return NILogicalPPRCPath - The PPRC path event data.
   */
  public NILogicalPPRCPath getPPRCPathEventData() {
    // Null until setData has run.
    return resource;
  }


  /**
   * This method returns a readable representation of this class.
   * 
   * @return String
   */
  public String toString() {
    // Before setData runs, the brackets contain "null".
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append(resource + " ]");
    return buffer.toString();
  }

}
