package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * <font size="1" face="Arial, Helvetica, sans-serif">
 * This event holds an NI AuxVolume Created event instance.
 * </font>
 */
public class NIAuxVolumeCreatedEventImpl extends NIAuxVolumeEventImpl
    implements NIAuxVolumeCreatedEvent {

  private static final long serialVersionUID = 1L;
  private NIAuxVolume resource;
  private static Class[] listenerTypes = null;

  /**
   * <b>Default constructor.</b>
   */
  public NIAuxVolumeCreatedEventImpl() {
    super();
  }

  /**
   * <b>Constructs the event from the created resource.</b>
   */
  public NIAuxVolumeCreatedEventImpl(NIAuxVolume resource) {
    // This constructor stamps the current time as the event date. setData never sets it.
    this.resource = resource;
    this.date = Calendar.getInstance().getTime();
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * The implementation of this method will take the ESS NI volume event data
   * and construct this object based on that data.
   * </font>
   */
  public void setData(byte[] data) {
    NIByteArray byteArray = new NIByteArray(data);
    // Byte 0 selects the byte order for the volume record, which begins at byte 20, the same place
    // the changed event reads its old resource.
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);
    resource = extractNIAuxVolume(byteArray, 20, false);
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the resource ID for the aux volume that has been
   * created.
   * </font>
   *
   * @return The resource ID for the volume that has been created.
   */
  public NIAuxVolume getResourceID() {
    // Returns the NIAuxVolume object itself, which is null until setData or the resource
    // constructor has run.
    return resource;
  }

  // Listener Types Methods
  public Class[] getListenerTypes() {
    // Own static array, built once, with NIAuxVolumeCreatedEventListener ahead of the parent's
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
    listenerTypes[0] = NIAuxVolumeCreatedEventListener.class;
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
    buffer.append("aux volume resource: " + resource + "] ");
    return buffer.toString();
  }

}
