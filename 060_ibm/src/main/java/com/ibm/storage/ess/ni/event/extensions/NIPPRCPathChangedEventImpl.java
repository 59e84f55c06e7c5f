package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEventListener;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.event.data.cs.NIPPRCPathChangedEventDataImpl;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.util.Vector;

/**
 * Event for a changed PPRC path. It adds its own listener type to those of NIPPRCPathEventImpl and
 * parses with changedEvent set to true.
 */
public class NIPPRCPathChangedEventImpl extends NIPPRCPathEventImpl implements NIPPRCPathChangedEvent {

  private static final long     serialVersionUID  = 1L;

  /**
   * Position in the event brick where the resource pair and path data start. Both extract calls in
   * setData use it, so changing it moves both.
   */
  public static int             OFFSET            = 48;

  /**
   * The reference to the PPRC path event data
   */
  private NIPPRCPathChangedEventData resource  = null;
  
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
    // This class's own static cache, separate from the parent's, built once per class.
    if (listenerTypes == null) {
      buildListenerTypes();
    }
    return listenerTypes;
  }

  private void buildListenerTypes() {
    // The changed-path listener comes first, followed by every parent listener type.
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIPPRCPathChangedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * This routine performs the data parsing for the event.
   * 
   * @param data byte[] - The Copy Services common event brick data.
   */
  public void setData(byte[] data) {

    // initialize the variables used during data extraction
    boolean changedEvent = true;
    NIResourceIDPair resourceIDPair = null;
    NILogicalPPRCPathData[] PPRCPathData = null;
    NILogicalPPRCPathChangedData[] PPRCPathChangedData = null;
    
    // the resource pair defined for this event is at OFFSET
    resourceIDPair = extractPPRCResourcePair(data, OFFSET);
    
    // The cast succeeds only if the returned array was created as NILogicalPPRCPathChangedData[].
    // Otherwise it throws ClassCastException.
    PPRCPathChangedData = (NILogicalPPRCPathChangedData[]) extractPPRCPathData(resourceIDPair.getSource()
        .getESS(), resourceIDPair.getTarget().getESS(), data, OFFSET, changedEvent);
    resource = new NIPPRCPathChangedEventDataImpl(resourceIDPair, PPRCPathChangedData);
  }

  /**
   * This method returns the logical Path Event resource associated with this event object.
   * 
   * @return NIPPRCPathChangedEventData - The PPRC path event data.
   */
  public NIPPRCPathChangedEventData getPPRCPathEventData() {
    // Null until setData has run.
    return resource;
  }

  /**
   * This method returns a Vector containing NISnmpTrap objects.
   * 
   * @return Vector - A list of SNMP Trap objects.
   */
  public Vector getSnmpTraps() {
    // Returns the list itself, not a copy.
    return snmpTrapList;
  }

  /**
   * This method returns a readable representation of this class.
   * 
   * @return String
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append(resource + " ]");
    return buffer.toString();
  }
}
