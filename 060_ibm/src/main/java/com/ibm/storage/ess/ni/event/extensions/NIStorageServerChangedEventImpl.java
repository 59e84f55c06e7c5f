/*
 * Parses a payload holding two storage-server records, the state before and after a change, and
 * exposes both. setData reads a 20-byte header, then hands each record's start offset to the
 * inherited extractNIStorageServer. An object built with the two-argument constructor instead
 * holds the given resources and a timestamp taken at construction.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIStorageServerChangedEventImpl extends NIStorageServerEventImpl implements NIStorageServerChangedEvent, NIEventExtractionConstants 
{
  private   static final long serialVersionUID = 1;

  private   NIStorageServer oldResource;
  private   NIStorageServer newResource;
  
  private   static Class[] listenerTypes = null;
  
  public NIStorageServerChangedEventImpl()
  {
  }
  
  public NIStorageServerChangedEventImpl(NIStorageServer oldResource, NIStorageServer newResource)
  {
    this.oldResource = oldResource;
    this.newResource = newResource;
    this.date = Calendar.getInstance().getTime();
  }
  
  /**
   * Byte order must be set from the flag at offset 0 before any multi-byte read. The second record
   * starts sizeOfFirstResource bytes after the first: if the header holds 184, the width
   * extractNIStorageServer walks, the new record begins at 204. The reef flag at offset 12 applies
   * to both records.
   */
  public void setData(byte[] data)
  {
    NIByteArray byteArray = new NIByteArray(data);
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);
    int base = 0;

    int sizeOfFirstResource = byteArray.extractInt(base + 4, true);
    byteArray.extractInt(base + 8, true);
    boolean reef = byteArray.extractBooleanZeroTrue(base + 12);
    base += 20;
    oldResource = extractNIStorageServer(byteArray, base, reef);
    base += sizeOfFirstResource;
    newResource = extractNIStorageServer(byteArray, base, reef);
  }
  
  public NIStorageServer getOldResource()
  {
    return oldResource;
  }
  
  public NIStorageServer getNewResource()
  {
    return newResource;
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
    listenerTypes[0] = NIStorageServerChangedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
}
