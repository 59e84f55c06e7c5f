/*
 * Parses a single storage-server record from an event payload and exposes it as the created
 * resource. setData sets byte order from the flag at offset 0, reads the reef flag at offset 12,
 * and passes offset 20, just past the header, to the inherited extractNIStorageServer.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIStorageServerCreatedEventImpl extends NIStorageServerEventImpl implements NIStorageServerCreatedEvent 
{
  private   static final long serialVersionUID = 1;

  private   NIStorageServer resource;
  
  /**
   * Static and built on the first getListenerTypes call, with the created-event listener ahead of
   * the parent's types.
   */
  private   static Class[] listenerTypes = null;
  
  public NIStorageServerCreatedEventImpl()
  {
  }
  
  /**
   * Stamps the inherited date field with the time of construction; setData leaves date as it is.
   */
  public NIStorageServerCreatedEventImpl(NIStorageServer resource)
  {
    this.resource = resource;
    this.date = Calendar.getInstance().getTime();
  }
  
  public void setData(byte[] data)
  {
    NIByteArray byteArray = new NIByteArray(data);
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);
    int base = 0;

    boolean reef = byteArray.extractBooleanZeroTrue(base + 12);
    base += 20;
    resource = extractNIStorageServer(byteArray, base, reef);
  }
  
  /**
   * Null until setData runs or a resource is passed to the constructor.
   */
  public NIStorageServer getResourceID()
  {
    return resource;
  }
  
  public Class[] getListenerTypes()
  {
    if(listenerTypes == null)
    {
      // If listenerTypes is null, need to generate new array that
      // incorporates this event's listener types and the superclass's
      // listener types
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
  
    listenerTypes = new Class[parentListeners.length+1];
    listenerTypes[0] = NIStorageServerCreatedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
