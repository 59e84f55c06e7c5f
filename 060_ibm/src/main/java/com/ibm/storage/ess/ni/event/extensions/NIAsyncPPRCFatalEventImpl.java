package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCFatalEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCFatalEventListener;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * This object holds an ASYNC_PPRC_FATAL ESS message. This event is
 * implemented to provide a default representation of an ASYNC_PPRC_FATAL
 * message from the ESS.  The setData() method
 * will extract and re-construct all pertinent data from the ESS message
 * in order to provide the attached listener(s) with a populated object.
 * </font>
 */

public class NIAsyncPPRCFatalEventImpl extends NIAsyncPPRCEventImpl implements NIAsyncPPRCFatalEvent {

  private static final long serialVersionUID = 1L;
  /**
   * This static array hides the parent's, so this class lists NIAsyncPPRCFatalEventListener ahead
   * of every listener type of NIAsyncPPRCEventImpl.
   */
  private static Class[] listenerTypes = null;

  /**
   * Stays -1 until setData runs, because the only constructor sets nothing.
   */
  private int fatalReason = -1;

  // Default/Only constructor.
  public NIAsyncPPRCFatalEventImpl() {
    super();
  }

  // Listener Types Methods
  public Class[] getListenerTypes() {
    if (listenerTypes == null) buildListenerTypes();
    return listenerTypes;
  }

  // Optimize retrieval of listener types
  // by only constructing/copying them when
  // first requested.
  private void buildListenerTypes() {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIAsyncPPRCFatalEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will construct an instance of this event based on the given event data.
   *
   * @param data the ASYNC_PPRC_FATAL message received from the ESS.
   */
  public void setData(byte[] data) {
    // Populate all parent fields
    super.setData(data);

    // This is read after the parent has parsed the message, which also builds the SNMP trap. The
    // fatal reason is the single byte at 39, between the state at 38 and the subordinate sequence
    // number at 40. It is sign-extended like the other single-byte fields.
    fatalReason = data[OFFSET + 11];
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif"><b>
   * This method will obtain the reason for the fatal error.
   * </b></font>
   *
   * @return The reason code for the fatal error.
   */
  public int getFatalReason() {
    return fatalReason;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will return a string representation of this event.
   *
   * @return A string containing a string representation of this object.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append("fatalReason: " + fatalReason + " ]");
    return buffer.toString();
  }
}
