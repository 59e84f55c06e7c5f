package com.ibm.storage.mdm.dm.coserver;

/*
 * Session bean that answers CoServer connection tests.
 */
public class CoserverConnectionResponderBean extends BaseSessionBean { 

    private static String REPLY = "CoServer replying."; 
    
    public boolean testConnection()
    { 
      // Always true: reaching this method proves the connection works.
      return true; 
    } 

    public String getReplyString()
    {
      return REPLY; 
    }
}
