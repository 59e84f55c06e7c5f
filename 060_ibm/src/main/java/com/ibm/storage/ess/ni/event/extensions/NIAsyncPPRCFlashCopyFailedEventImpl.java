package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCFlashCopyFailedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCFlashCopyFailedEventListener;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap215;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

/**
 * <b>This object is implemented to provide a default representation
 * of an ASYNC_PPRC_FLASH_COPY_FAILED event from the ESS. The
 * setData() method will extract and re-construct all pertinent data
 * from the ESS message.</b>
 */

public class NIAsyncPPRCFlashCopyFailedEventImpl extends NIAsyncPPRCEventImpl
    implements NIAsyncPPRCFlashCopyFailedEvent {

  private static final long serialVersionUID = 1L;
  private static Class[] listenerTypes = null;

  private String subordSeqNum = null;
  private NIESSID subordinateESSID = null;

  // Default/Only constructor.
  public NIAsyncPPRCFlashCopyFailedEventImpl() {
    super();
  }

  // Listener Types Methods
  public Class[] getListenerTypes() {
    // Own static array, built once, with NIAsyncPPRCFlashCopyFailedEventListener ahead of the
    // parent's types.
    if (listenerTypes == null) buildListenerTypes();
    return listenerTypes;
  }

  // Optimize retrieval of listener types
  // by only constructing/copying them when
  // first requested.
  private void buildListenerTypes() {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIAsyncPPRCFlashCopyFailedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif"><b>
   * This method will construct an instance of this event based on the given event data.
   * </b></font>
   *
   * @param data the ASYNC_PPRC_FLASH_COPY_FAILED message received from the ESS.
   */
  public void setData(byte[] data) {
    // The subordinate sequence number sits at bytes 56 to 65, beyond the fields the parent reads.
    // It must be read before super.setData, because the parent calls newSnmpTrap, which this class
    // overrides to use subordSeqNum. Reversing the order would build the trap from null.
    NIByteArray byteElement = new NIByteArray();
    byteElement.setByteArray(data);
    byteElement.setBigEndian(true);

    // Extract the subordinate sequence number.
    subordSeqNum = byteElement.extractString(OFFSET + 28, 10);

    // Extract the subordinate ESS MTMS.
    subordinateESSID = new NIESSID(NISequenceNumberParser.extractMtmsFromSequence(subordSeqNum));

    super.setData(data);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif"><b>
   * This method will obtain the subordinate sequence number associated with the Flash Copy
   * failure.
   * </b></font>
   *
   * @return The subordinate sequence number associated with the Flash Copy failure.
   */
  public String getSubordinateSequenceNumber() {
    return subordSeqNum;
  }

  /**
   * This method will obtain the subordinate ESS' NIESSID.
   *
   * @return the subordinate ESS' NIESSID.
   */
  public NIESSID getSubordinateESSID() {
    return subordinateESSID;
  }

  /**
   * This always builds a 215 trap whatever the event code, so each setData call adds exactly one
   * trap. The subordinate MTMS is derived again from subordSeqNum rather than taken from
   * subordinateESSID.
   */
  protected NISnmpTrap newSnmpTrap(int asyncEvent, String mtms, int sessionNumber) {
    return new NISnmpTrap215(mtms, sessionNumber,
        NISequenceNumberParser.extractMtmsFromSequence(subordSeqNum));
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will return a string representation of this event.
   * </font>
   *
   * @return A string containing a string representation of this object.
   */

  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append("subordinateESSID: " + subordinateESSID + " ]");
    return buffer.toString();
  }
}
