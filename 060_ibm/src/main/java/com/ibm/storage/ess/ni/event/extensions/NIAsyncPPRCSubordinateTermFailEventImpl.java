package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCSubordinateTermFailEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCSubordinateTermFailEventListener;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap216;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NISequenceNumberParser;

/**
 * <b>This object is implemented to provide a default representation
 * of an ASYNC_PPRC_SUBORDINATED_TERM_FAIL event from the ESS. The
 *  setData() method will extract and re-construct all pertinent data
 * from the ESS message.</b>
 */

public class NIAsyncPPRCSubordinateTermFailEventImpl extends NIAsyncPPRCEventImpl
    implements NIAsyncPPRCSubordinateTermFailEvent {

  private static final long serialVersionUID = 1L;
  private static Class[] listenerTypes = null;

  /**
   * Both fields are filled only by setData and stay null for an event that was never given data.
   */
  private String subordSeqNum = null;
  private NIESSID subordinateESSID = null;

  // Default/Only constructor.
  public NIAsyncPPRCSubordinateTermFailEventImpl() {
    super();
  }

  // Listener Types Methods
  public Class[] getListenerTypes() {
    // Own static array, built once, with NIAsyncPPRCSubordinateTermFailEventListener ahead of the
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
    listenerTypes[0] = NIAsyncPPRCSubordinateTermFailEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif"><b>
   * This method will construct an instance of this event based on the given event data.
   * </b></font>
   *
   * @param data the ASYNC_PPRC_SUBORDINATED_TERM_FAIL message received from the ESS.
   */
  public void setData(byte[] data) {
    // The subordinate sequence number sits at bytes 56 to 65. It must be read before
    // super.setData, because the parent calls the overridden newSnmpTrap, which reads
    // subordSeqNum. Reversing the order would hand null to the trap.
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
   * This method will obtain the sequence number associated with the subordinate session
   * on the subordinate ESS.
   * </b></font>
   *
   * @return The sequence number associated with the failed subordinate session.
   */
  public String getSubordinateSequenceNumber() {
    return subordSeqNum;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif"><b>
   * This method will obtain the subordinate ESS' NIESSID.
   * </b></font>
   *
   * @return the subordinate ESS' NIESSID.
   */
  public NIESSID getSubordinateESSID() {
    return subordinateESSID;
  }

  /**
   * This always builds a 216 trap regardless of the event code, so each setData call adds exactly
   * one trap. The subordinate MTMS is extracted again from subordSeqNum.
   */
  protected NISnmpTrap newSnmpTrap(int asyncEvent, String mtms, int sessionNumber) {
    return new NISnmpTrap216(mtms, sessionNumber,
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
    buffer.append("subordSeqNum: " + subordSeqNum + ", ");
    buffer.append("subordinateESSID: " + subordinateESSID + " ]");
    return buffer.toString();
  }

}
