package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFRUChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Event signalling that a FRU has changed.
 */
public class NIFRUChangedEventImpl extends NIFRUEventImpl implements NIFRUChangedEvent, NIEventExtractionConstants
{
  private static final long serialVersionUID = 1L;

  private NIFRU oldResource;
  private NIFRU newResource;
  
  /**
   * array of listener types
   */
  private static Class[] listenerTypes = null;
  
  /**
   * Constructor.
   */
  public NIFRUChangedEventImpl()
  {
  }
  
  /**
   * Constructor.
   *
   */
  public NIFRUChangedEventImpl(NIFRU oldResource, NIFRU newResource)
  {
    this.oldResource = oldResource;
    this.newResource = newResource;
    // Only this constructor stamps the date. setData does not change it.
    date = Calendar.getInstance().getTime();
  }
  

  /**
   * Unmarshall an array of bytes into a NIFRUChangedEvent object
   * 
   * @param byteArray array to unmarshall
   */
  public void setData(byte[] byteArray)
  {
    NIByteArray newByteArray = new NIByteArray(byteArray);

    // the flag at offset 0 selects the byte order
    boolean bigEndian = newByteArray.extractBooleanZeroTrue(0);
    newByteArray.setBigEndian(bigEndian);
    
    // Length in bytes of the first FRU record, counted from offset 20 where that record begins. It
    // locates the second record.
    int sizeOfFirstResource = newByteArray.extractInt(4, true);
    newByteArray.extractInt(8, true);
    
    boolean reef = newByteArray.extractBooleanZeroTrue(12);
    
    int startLoc = 16;
    // One class ID at offset 16 is applied to both the old and the new record.
    int classID = newByteArray.extractInt(startLoc, true);
    startLoc += 4;
    
    oldResource = extractNIFRU(newByteArray, startLoc, reef, classID);
    // The second record follows the first directly. If the first record is 100 bytes, the second
    // starts at offset 120.
    startLoc += sizeOfFirstResource;

    newResource = extractNIFRU(newByteArray, startLoc, reef, classID);
  }
  

  /**
   * @return The FRU resource before the change
   */
  public NIFRU getOldResource()
  {
    return oldResource;
  }

  /**
   * @return The FRU resource after the change
   */
  public NIFRU getNewResource()
  {
    return newResource;
  }
  
  
  /**
   * @return An array of classes specifying the listener interfaces that are supported by this event
   */
  public Class[] getListenerTypes()
  {
    // Built once and kept in a static field shared by all instances of this class.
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
    
    // The changed-event listener comes first, then the listeners inherited from the parent.
    listenerTypes[0] = NIFRUChangedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
