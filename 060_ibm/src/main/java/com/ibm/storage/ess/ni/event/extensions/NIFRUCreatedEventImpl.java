package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFRUCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Event signalling that a FRU has been created.
 */
public class NIFRUCreatedEventImpl extends NIFRUEventImpl implements NIFRUCreatedEvent
{
  private static final long serialVersionUID = 1L;

  private NIFRU resource;
  
  /**
   * array of listener types
   */
  private static Class[] listenerTypes = null;
  
  /**
   * Constructor.
   */
  public NIFRUCreatedEventImpl()
  {
  }
  
  /**
   * Constructor.
   *
   */
  public NIFRUCreatedEventImpl(NIFRU resource)
  {
    this.resource = resource;
    date = Calendar.getInstance().getTime();
  }

  /**
   * Unmarshall an array of bytes into a NIFRUCreatedEvent object
   * 
   * @param byteArray array to unmarshall
   */
  public void setData(byte[] byteArray)
  {
    NIByteArray newByteArray = new NIByteArray(byteArray);

    // the flag at offset 0 selects the byte order
    boolean bigEndian = newByteArray.extractBooleanZeroTrue(0);
    // Must come before the class ID and record are read, since both are decoded in this byte
    // order.
    newByteArray.setBigEndian(bigEndian);
    
    boolean reef = newByteArray.extractBooleanZeroTrue(12);
    
    int startLoc = 16;
    // The class ID at offset 16 goes to extractNIFRU together with the record that follows at
    // offset 20.
    int classID = newByteArray.extractInt(startLoc, true);
    startLoc += 4;
    
    resource = extractNIFRU(newByteArray, startLoc, reef, classID);
  }
  

  /**
   * @return The FRU resource that has been created
   */
  public NIFRU getResourceID()
  {
    return resource;
  }
  
  
  /**
   * @return An array of classes specifying the listener interfaces that are supported by this event
   */
  public Class[] getListenerTypes()
  {
    // The array is built on first call and cached in a static field, so all instances of this
    // class return the same array.
    if(listenerTypes == null)
    {
      buildListenerTypes();
    }

    return listenerTypes;
  }
  
  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length+1];
    
    // This class's listener is placed first, ahead of the parent's listener types.
    listenerTypes[0] = NIFRUCreatedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
