package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFRUDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Event signalling that a FRU has been deleted.
 */
public class NIFRUDeletedEventImpl extends NIFRUEventImpl implements NIFRUDeletedEvent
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
  public NIFRUDeletedEventImpl()
  {
  }
  
  /**
   * Constructor.
   *
   */
  public NIFRUDeletedEventImpl(NIFRU resource)
  {
    this.resource = resource;
    date = Calendar.getInstance().getTime();
  }

  /**
   * Unmarshall an array of bytes into a NIFRUDeletedEvent object
   * 
   * @param byteArray array to unmarshall
   */
  public void setData(byte[] byteArray)
  {
    NIByteArray newByteArray = new NIByteArray(byteArray);

    // the flag at offset 0 selects the byte order
    boolean bigEndian = newByteArray.extractBooleanZeroTrue(0);
    // Must come before the class ID and record are read, since both depend on this byte order.
    newByteArray.setBigEndian(bigEndian);
    
    boolean reef = newByteArray.extractBooleanZeroTrue(12);
    
    int startLoc = 16;
    // The class ID at offset 16 is passed to extractNIFRU together with the record that starts at
    // offset 20.
    int classID = newByteArray.extractInt(startLoc, true);
    startLoc += 4;
    
    resource = extractNIFRU(newByteArray, startLoc, reef, classID);
  }
  


  /**
   * @return The FRU resource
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
    // Cached in a static field after the first call, so every instance shares one array.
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
    
    // The deleted-event listener is placed first, followed by the parent's listener types.
    listenerTypes[0] = NIFRUDeletedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
