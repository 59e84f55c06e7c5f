/*
 * Volume-created event holding a single volume. The volume is either given to the constructor,
 * which stamps the current time, or decoded by setData from offset 20 of an event buffer. The
 * listener list puts the created-volume listener ahead of the parent's listener types and is
 * cached in a static field after its first build.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIVolumeCreatedEventImpl
  extends NIVolumeEventImpl
  implements NIVolumeCreatedEvent
{
  private static final long serialVersionUID = 1L;
  private NIVolume resource;
  private static Class[] listenerTypes = null;
  
  public NIVolumeCreatedEventImpl()
  {
  }
  
  public NIVolumeCreatedEventImpl(NIVolume resource)
  {
    this.resource = resource;
    date = Calendar.getInstance().getTime();
  }
  
  public void setData(byte[] data)
  {
    NIByteArray byteArray = new NIByteArray(data);
    
    // A zero byte at offset 0 means big-endian, and the order must be set before the volume record
    // is parsed.
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);
    
    boolean reef = byteArray.extractBooleanZeroTrue(12);
    
    // The result is null if the parser cannot read the volume numbers as hex.
    resource = extractNIVolume(byteArray, 20, reef);
  }
  
  public NIVolume getResourceID()
  {
    return resource;
  }
  
  public Class[] getListenerTypes()
  {
    if (listenerTypes == null) {
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIVolumeCreatedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
