/*
 * An online notice for a storage unit that carries its address, ESS ID and cluster number from the
 * constructor. toString appends them to the parent's text. getListenerTypes builds, once, a static
 * array with the online listener first and the parent's types after it.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOnlineEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOnlineEventListener;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.net.InetAddress;

public class NIStorageUnitOnlineEventImpl extends NIConnectionEventImpl 
  implements NIStorageUnitOnlineEvent 
{
  private   static final long serialVersionUID = 1;
  
  private   static Class[] listenerTypes = null;

  private   NIESSID essID;
  private   int cluster;
  
  public NIStorageUnitOnlineEventImpl()
  {
  }
  
  public NIStorageUnitOnlineEventImpl(InetAddress ip, NIESSID essID, int cluster)
  {
    // Assigns the address field inherited from the connection-event parent.
    this.ip = ip;
    this.essID = essID;
    this.cluster = cluster;
  }

  public NIESSID getESS()
  {
    return essID;
  }

  public int getCluster()
  {
    return cluster;
  }

  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
  
    listenerTypes = new Class[parentListeners.length+1];
    listenerTypes[0] = NIStorageUnitOnlineEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * The first call fills the static array and every later call returns that same array.
   */
  public Class[] getListenerTypes()
  {
    if (listenerTypes == null)
    {
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  /**
   * Example: with ESS ID X and cluster 0, the output ends in " [ <ip>, ESSID: X, cluster: 0 ]";
   * null values print as null.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append(ip + ", ");
    buffer.append("ESSID: " + essID + ", ");
    buffer.append("cluster: " + cluster + " ]");

    return buffer.toString();
  }
}
