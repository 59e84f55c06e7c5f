/*
 * Decodes a storage-server record from an event buffer and supplies the listener types for
 * storage-server events. The created, deleted and changed server events in this package extend it
 * and call extractNIStorageServer at the offsets they work out. The record is read at fixed
 * widths, and the server is keyed by the image MTMS together with the server number.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.resource.NIStorageServerImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIStorageServerEventImpl extends NIEventImpl implements NIStorageServerEvent, NIEventExtractionConstants 
{
  private   static final long serialVersionUID = 1;

  /**
   * Static, so the storage-server listener plus the parent's types are worked out once and shared.
   */
  private   static Class[] listenerTypes = null;
  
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
    listenerTypes[0] = NIStorageServerEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
  
  /**
   * The fields are laid out as facility MTMS 0–18, image MTMS 18–36, server number 36–40, LPAR ID
   * 40–58, LPAR name 58–76, state 76–80, power control 80–84 and HSL pool 84–88, followed by 96
   * skipped bytes: 184 bytes in all. The reef flag does not change what is read.
   */
  protected NIStorageServer extractNIStorageServer(NIByteArray byteArray, int base, boolean reef)
  {
    NIStorageServer resource = null;
    
	int offset = 0;

    String storageFacilityMTMS = byteArray.extractString(base + offset, 18);
    offset += 18;

    String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
	offset += 18;
    NIESSID storageFacilityImageID = new NIESSID(storageFacilityImageMTMS);

    int server = byteArray.extractInt(base + offset);
	offset += 4;

    String lparID = byteArray.extractString(base + offset, 18);
	offset += 18;

    String lparName = byteArray.extractString(base + offset, 18);
	offset += 18;

	int state = byteArray.extractInt(base + offset);
	offset += 4;

    int powerControlSFI = byteArray.extractInt(base + offset);
    offset += 4;
	
	int hslPool = byteArray.extractInt(base + offset); 
	offset += 4;

    // skip fields not used here
	offset += 4;
	offset += 16;
	offset += 16;
	offset += 16;
	offset += 16;
	offset += 28;

    // The facility ID comes from the first MTMS field; the server is keyed on the image ID.
    NIESSID storageFacilityID = new NIESSID(storageFacilityMTMS);
        
    NIStorageServerID serverID = new NIStorageServerID(storageFacilityImageID, server);

    // The constructor takes hslPool before state, the reverse of their order in the buffer, so
    // keep the argument order when editing.
    resource = new NIStorageServerImpl(serverID, server, lparID, lparName, hslPool, state, powerControlSFI, null);

    return resource;
  }
}
