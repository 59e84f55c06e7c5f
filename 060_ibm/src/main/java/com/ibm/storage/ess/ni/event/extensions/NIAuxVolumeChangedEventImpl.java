package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * This event holds an NI AuxVolume Changed event instance.
 * </font>
 */
public class NIAuxVolumeChangedEventImpl extends NIAuxVolumeEventImpl
    implements NIAuxVolumeChangedEvent, NIEventExtractionConstants {

  private static final long serialVersionUID = 1L;
  private NIAuxVolume oldResource;
  private NIAuxVolume newResource;
  private static Class[] listenerTypes = null;

  /**
   * <b>Default constructor.</b>
   */
  public NIAuxVolumeChangedEventImpl() {
    super();
  }

  /**
   * <b>Constructs the event from the old and new resources.</b>
   */
  public NIAuxVolumeChangedEventImpl(NIAuxVolume oldResource, NIAuxVolume newResource) {
    // This constructor stamps the current time as the event date, while setData leaves the date
    // unchanged.
    this.oldResource = oldResource;
    this.newResource = newResource;
    this.date = Calendar.getInstance().getTime();
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * The implementation of this method will take the ESS NI resource change event data
   * and construct this object based on that data.
   * </font>
   */
  public void setData(byte[] data) {
    NIByteArray byteArray = new NIByteArray(data);
    // Byte 0 selects the byte order for the later reads of this message.
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);

    // The first resource starts at byte 20 and the second follows directly after it. For example,
    // a first size of 64 places the new resource at byte 84, so a wrong size misplaces the whole
    // new resource.
    int sizeOfFirstResource = byteArray.extractInt(4, true);
    // The second resource's size is read but not used.
    byteArray.extractInt(8, true);

    oldResource = extractNIAuxVolume(byteArray, 20, false);
    newResource = extractNIAuxVolume(byteArray, 20 + sizeOfFirstResource, false);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the resource ID for the volume that has changed prior to the
   * change (previous set values).
   * </font>
   *
   * @return The resource ID for the volume that has changed prior to the
   *         change (previous set values).
   */
  public NIAuxVolume getOldResource() {
    return oldResource;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the resource ID for the volume that has changed after the
   * change (current set values).
   * </font>
   *
   * @return The resource ID for the volume that has changed after the
   *         change (current set values).
   */
  public NIAuxVolume getNewResource() {
    return newResource;
  }

  // Listener Types Methods
  public Class[] getListenerTypes() {
    // Own static array, built once, with NIAuxVolumeChangedEventListener ahead of the parent's
    // types.
    if (listenerTypes == null) buildListenerTypes();
    return listenerTypes;
  }

  // Optimize retrieval of listener types
  // by only constructing/copying them when
  // first requested.
  private void buildListenerTypes() {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIAuxVolumeChangedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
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
    buffer.append("old aux volume resource: " + oldResource + ", ");
    buffer.append("new aux volume resource: " + newResource + "] ");
    return buffer.toString();
  }

}
