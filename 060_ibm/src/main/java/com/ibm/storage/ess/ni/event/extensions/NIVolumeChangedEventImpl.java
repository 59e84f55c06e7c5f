/*
 * Volume-changed event holding a volume's state before and after a change. It is built either from
 * two volume objects, which stamps the current time, or empty and then filled by setData. setData
 * decodes both volumes from one byte buffer through the parser in the parent class. The listener
 * list puts the changed-volume listener ahead of every listener type of the parent.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIVolumeChangedEventImpl
  extends NIVolumeEventImpl
  implements NIVolumeChangedEvent, NIEventExtractionConstants
{
  private static final long serialVersionUID = 1L;
  private NIVolume oldResource;
  private NIVolume newResource;
  private static Class[] listenerTypes = null;
  
  public NIVolumeChangedEventImpl()
  {
  }
  
  public NIVolumeChangedEventImpl(NIVolume oldResource, NIVolume newResource)
  {
    this.oldResource = oldResource;
    this.newResource = newResource;
    date = Calendar.getInstance().getTime();
  }
  
  public void setData(byte[] data)
  {
    NIByteArray byteArray = new NIByteArray(data);
    
    // A zero byte at offset 0 means big-endian, and the order must be set before any later
    // multi-byte read.
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);
    
    // The first volume's encoded size locates the second: with a size of 300 the old volume is
    // read at 20 and the new one at 320.
    int sizeOfFirstResource = byteArray.extractInt(4, true);
    
    // The word at offset 8 is read and its value discarded.
    byteArray.extractInt(8, true);
    
    boolean reef = byteArray.extractBooleanZeroTrue(12);
    
    oldResource = extractNIVolume(byteArray, 20, reef);
    newResource = extractNIVolume(byteArray, 20 + sizeOfFirstResource, reef);
  }
  
  public NIVolume getOldResource()
  {
    return oldResource;
  }
  
  public NIVolume getNewResource()
  {
    return newResource;
  }
  
  public Class[] getListenerTypes()
  {
    // The static array is built on the first call and then shared by every instance of this class.
    if (listenerTypes == null) {
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIVolumeChangedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
