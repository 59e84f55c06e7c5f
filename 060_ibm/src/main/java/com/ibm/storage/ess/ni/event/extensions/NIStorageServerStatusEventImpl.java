package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * Status event naming a storage server and an event type, decoded from fixed offsets.
 */
public class NIStorageServerStatusEventImpl extends NIEventImpl 
  implements NIStorageServerStatusEvent
{
  private static final long serialVersionUID = 1;
  
  private static final Logger logger = NILoggerFactory.getLogger(NISessionEventImpl.class);
  
  private NIStorageServerID serverID;
  private int eventType;
  
  //byte array offset of the server status data
  protected static int OFFSET = 56;
  
  // Derived classes will implement this method to get a delimited 
  // list of Listeners that will receive events of this type.
  private static Class[] listenerTypes = null;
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
    listenerTypes[0] = NIStorageServerStatusEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
  
  /**
   * Always big-endian, unlike the server events, which take the byte order from byte 0. The MTMS
   * is bytes 8 to 23, the server number is the byte at OFFSET+2 (58), and the event type is the 4
   * bytes from OFFSET+4 (60).
   */
  public void setData(byte[] data)
  {
    NIByteArray byteElement = new NIByteArray();
    byteElement.setByteArray(data);
    byteElement.setBigEndian(true);
    
    String SFIMTMS = byteElement.extractString(8, 16);
	NIESSID essID = new NIESSID(""+ SFIMTMS);

    // The mask keeps the byte unsigned, so 0xFF gives 255 rather than -1.
    int serverNum = ((int)data[OFFSET+2])& 0x000000FF;
    serverID = new NIStorageServerID(essID, serverNum);
	  
    // Read with the big-endian order set above.
    eventType = byteElement.extractInt(OFFSET + 4);
  }
  
  public NIStorageServerID getStorageServerID()
  {
    return serverID;
  }
  
  public int getEventType()
  {
    return eventType;
  }
  
  /**
   * Format: parent text, then serverID and eventType in brackets.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append("serverID: " + serverID + ", ");
    buffer.append("eventType: " + eventType +  " ]");

    return buffer.toString();
  }
}
