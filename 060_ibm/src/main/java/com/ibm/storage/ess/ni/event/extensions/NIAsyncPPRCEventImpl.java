package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEventListener;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap210;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap211;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap212;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap213;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap214;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap217;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap218;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap219;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap220;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap225;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap226;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCCGFailureInfoImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * <b>This object is implemented to provide a default representation
 * of an ASYNC_PPRC_EVENT message from the ESS.  The setData() method
 *  will extract and re-construct all pertinent data from the ESS message.</b>
 * </font>
 */

public class NIAsyncPPRCEventImpl extends NICopyServicesEventImpl implements NIAsyncPPRCEvent {
  /**
   * Messages are read big-endian at fixed positions. The event type is at 32, the session bytes at
   * 30 and 31, and the state at 38. The subordinate sequence number is at 40 to 49, the LSS at 50,
   * the reason at 52 and 53, and the master reason at 54. The master MTMS at 8 to 27 lies before
   * the OFFSET base.
   */
  private final static Logger logger = NILoggerFactory.getLogger(NISessionEventImpl.class);

  private static final long serialVersionUID = 1L;
  private static Class[] listenerTypes = null;

  private NIESSID essID = null;
  private NISessionID sessionID = null;
  private int asyncEvent = -1;
  private int asyncPPRCState = -1;
  private NIAsyncPPRCCGFailureInfo mostRecentCGFailureInfo = null;
  /**
   * setData appends to this list and never clears it, so each call adds one more trap.
   * getSnmpTraps hands out this same Vector, not a copy.
   */
  protected Vector snmpTrapList = new Vector();
  protected String subordinateSequenceNum = null;

  /**
   * Every message offset in this class and its subclasses is measured from this base of 28. It is
   * static and not final, so changing it moves every field in every subclass at once.
   */
  protected static int OFFSET = 28;

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif" >
   * <b>Default constructor.</b>
   * </font>
   */
  public NIAsyncPPRCEventImpl() {
    super();
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>Constructs the event from already known values.</b>
   * </font>
   */
  public NIAsyncPPRCEventImpl(
      Date eventDate,
      NISessionID sessionID,
      NIESSID masterESS,
      int asyncEvent,
      int asyncPPRCState) {
    // Events built this way hold no SNMP traps and no CG failure info unless setData is called
    // afterwards.
    super(eventDate);
    this.essID = masterESS;
    this.sessionID = sessionID;
    this.asyncEvent = asyncEvent;
    this.asyncPPRCState = asyncPPRCState;
  }

  // Listener Types Methods
  public Class[] getListenerTypes() {
    // Each class in this hierarchy keeps its own static array, built on first request. Its own
    // listener type comes first, followed by all of the parent's types.
    if (listenerTypes == null) buildListenerTypes();
    return listenerTypes;
  }

  // Optimize retrieval of listener types
  // by only constructing/copying them when
  // first requested.
  private void buildListenerTypes() {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIAsyncPPRCEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>This method will populate this NIAsyncPPRCEvent with the
   * data contained within the ASYNC_PPRC_EVENT message.</b>
   * </font>
   *
   * @param data <font size="1" face="Arial, Helvetica, sans-serif"><b>The ASYNC_PPRC_EVENT message
   * received
   * from the ESS session.</b></font>
   */
  public void setData(byte[] data) {
    NISnmpTrap snmpTrap = null;
    int sessionNumber = -1;

    NIByteArray byteElement = new NIByteArray();
    byteElement.setByteArray(data);
    byteElement.setBigEndian(true);

    // Extract the ASYNC_EVENT type from the data stream
    asyncEvent = byteElement.extractInt(OFFSET + 4);

    // Extract the ASYNC_EVENT PPRC STATE from the data stream
    // (State all copy services connections are in after event)
    asyncPPRCState = data[OFFSET + 10] & 0xFF;

    // Extract the Master ESS ID from the data stream
    String SFIMTMS = byteElement.extractString(8, 20);
    essID = new NIESSID("" + SFIMTMS);

    // Extract the Session ID
    try {
      // A failure here is logged and not rethrown; sessionID is left null and sessionNumber -1.
      sessionID = new NISessionID(data[OFFSET + 2], data[OFFSET + 3]);
    } catch (Exception e) {
      sessionID = null;
      logger.error("Failed to construct session ID");
      logger.throwable(e);
    }

    if (sessionID != null) {
      sessionNumber =
          NISessionID.getESSSessionID(sessionID.getSessionType(), sessionID.getSessionNumber());
    }

    // Extract the most recent CG Failure Info from the data stream
    subordinateSequenceNum = byteElement.extractString(OFFSET + 12, 10);
    // Single bytes are read as unsigned values, so the LSS number, master reason and state byte
    // are never negative.
    int lssNum = data[OFFSET + 22] & 0xFF;
    int reason = byteElement.extractShort(OFFSET + 24);
    int masterReason = data[OFFSET + 26] & 0xFF;
    mostRecentCGFailureInfo =
        new NIAsyncPPRCCGFailureInfoImpl(subordinateSequenceNum, lssNum, reason, masterReason);

    // Build the list of SNMP traps for this message
    snmpTrap = newSnmpTrap(asyncEvent, SFIMTMS, sessionNumber);
    // Event codes that newSnmpTrap does not map return null and add nothing to the list.
    if (snmpTrap != null) {
      snmpTrapList.add(snmpTrap);
    }
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * Gets the master ESS ID associated with this event.
   * </b>
   * </font>
   */
  public NIESSID getMasterESSID() {
    return essID;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * Gets the session ID associated with this event.
   * </b>
   * </font>
   */
  public NISessionID getSessionID() {
    return sessionID;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * Gets the ASYNC_EVENT.
   * </b>
   * </font>
   */
  public int getEventType() {
    return asyncEvent;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * Gets the ASYNC PPRC State.
   * </b>
   * </font>
   */
  public int getAsyncPPRCState() {
    return asyncPPRCState;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * Get information about the most recent consistency group failure.
   * </b>
   * </font>
   */
  public NIAsyncPPRCCGFailureInfo getMostRecentCGFailureInfo() {
    return mostRecentCGFailureInfo;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * Returns this class' string representation.
   * </b>
   * </font>
   *
   * @return a String <font size="1" face="Arial, Helvetica, sans-serif"><b>representation of this
   * object.</b></font>
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append("sessionID: " + sessionID + ", ");
    buffer.append("MasterEssID: " + essID + ", ");
    buffer.append("eventType: " + asyncEvent + ", ");
    buffer.append("asyncPPRCState: " + asyncPPRCState + ", ");
    buffer.append("CGFailureInfo: " + mostRecentCGFailureInfo + " ]");
    return buffer.toString();
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * <b>
   * This method will return a list of SNMP Traps associated with this
   * event.
   * </b>
   * </font>
   *
   * @return List of NISnmpTraps.
   */
  public Vector getSnmpTraps() {
    return snmpTrapList;
  }

  // Maps the async event code to its SNMP trap; unknown codes yield null.
  protected NISnmpTrap newSnmpTrap(int asyncEvent, String mtms, int sessionNumber) {
    // Codes 215 and 216 are not mapped here. The flash-copy-failed and subordinate-term-fail
    // subclasses override this method to build those traps. Codes 221 and 222 produce traps 225
    // and 226.
    NISnmpTrap snmpTrap = null;
    switch (asyncEvent) {
      case 210:
        snmpTrap = new NISnmpTrap210(mtms, sessionNumber);
        break;
      case 211:
        snmpTrap = new NISnmpTrap211(mtms, sessionNumber);
        break;
      case 212:
        snmpTrap = new NISnmpTrap212(mtms, sessionNumber);
        break;
      case 213:
        snmpTrap = new NISnmpTrap213(mtms, sessionNumber);
        break;
      case 214:
        snmpTrap = new NISnmpTrap214(mtms, sessionNumber);
        break;
      case 217:
        snmpTrap = new NISnmpTrap217(mtms, sessionNumber);
        break;
      case 218:
        snmpTrap = new NISnmpTrap218(mtms, sessionNumber);
        break;
      case 219:
        snmpTrap = new NISnmpTrap219(mtms, sessionNumber);
        break;
      case 220:
        snmpTrap = new NISnmpTrap220(mtms, sessionNumber);
        break;
      case 221:
        snmpTrap = new NISnmpTrap225(mtms, sessionNumber);
        break;
      case 222:
        snmpTrap = new NISnmpTrap226(mtms, sessionNumber);
        break;
      default:
        break;
    }
    return snmpTrap;
  }
}
