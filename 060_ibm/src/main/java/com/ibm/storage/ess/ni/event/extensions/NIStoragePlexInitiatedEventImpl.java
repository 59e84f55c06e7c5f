/*
 * Carries the management-console addresses and plex nickname of a plex-initiated event, both given
 * to the constructor, and renders them in toString. getListenerTypes lazily builds a static array
 * with this event's listener first, followed by the parent's types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexInitiatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexInitiatedEventListener;

import java.net.InetAddress;

public class NIStoragePlexInitiatedEventImpl extends NIInitialConfigurationEventImpl implements NIStoragePlexInitiatedEvent
{
  private   static final long serialVersionUID = 1;

  /**
   * Static, so once it is built one array serves every instance.
   */
  private   static Class[] listenerTypes = null;
  
  private   InetAddress[] ips;
  private   String plex;

  public NIStoragePlexInitiatedEventImpl()
  {
  }
  
  public NIStoragePlexInitiatedEventImpl(InetAddress[] ips, String plexName)
  {
    this.ips = ips;
    this.plex = plexName;
  }
  
  /**
   * Returns the same array passed to the constructor, not a copy. After the no-argument
   * constructor it is null.
   */
  public InetAddress[] getManagementConsoles()
  {
    return ips;
  }

  public String getNickName()
  {
    return plex;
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
    listenerTypes[0] = NIStoragePlexInitiatedEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * Shows at most two addresses. Null or empty prints both as null, a single address prints IP2 as
   * null, and with three addresses the third is left out.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    if (ips == null || ips.length == 0)
    {
        buffer.append("IP1: null, ");
        buffer.append("IP2: null, ");
        buffer.append("Plex Name: " + plex + " ]");
    }
    else if (ips.length == 1)
    {
    	buffer.append("IP1: " + ips[0] +", ");
    	buffer.append("IP2: null, ");
    	buffer.append("Plex Name: " + plex + " ]");
    }
    else
    {
    	buffer.append("IP1: " + ips[0] +", ");
    	buffer.append("IP2: " + ips[1] +", ");
    	buffer.append("Plex Name: " + plex + " ]");
    }

    return buffer.toString();
  }
}
