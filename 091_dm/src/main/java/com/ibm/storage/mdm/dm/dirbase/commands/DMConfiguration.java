/*
 * Carries two co-server strings, a SOAP URL and an IP address, as a serializable value object that
 * the get and set configuration commands receive or send as a parameter.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import java.io.Serializable;

public class DMConfiguration
implements Serializable
{
      private String coserverSOAPURL;
      private String coserverIPAddress;

      public String getCoserverIPAddress()
      {
        return coserverIPAddress;
      }
      public String getCoserverSOAPURL()
      {
        return coserverSOAPURL;
      }
      public void setCoserverIPAddress(String s)
      {
        coserverIPAddress=s;
      }
      public void setCoserverSOAPURL(String s)
      {
        coserverSOAPURL=s;
      }
}
