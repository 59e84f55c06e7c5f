/*
 * Session bean behind the MDMStartup interface; its activate, passivate and remove callbacks do
 * nothing, and setAccessInfo keeps none of its arguments, only tracing them.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;

/**
 * <p>Bean implementation class for Enterprise Java Bean: MDMStartup</p>
 *
 *
 */
public class MDMStartupBean extends
    com.ibm.storage.mdm.dm.coserver.BaseSessionBean    
{

  /* framework method */
  public void ejbActivate()
  {
  }

  /* framework method */
  public void ejbPassivate()
  {
    // NOP
  }

  /* framework method */
  public void ejbRemove()
  {
    // NOP
  }

  public CmdResult setAccessInfo(String directorHostName,
                                 String userName,
                                 String password,
                                 String dmCoServerSOAPURL)
  {

    // Traces at level 16, type 8, listing the host name, user name and SOAP URL as given; the
    // password argument is never written, and a fixed row of asterisks takes its place.
    if (getLogMachine().getDMTraceLogger().isLoggable(16L)) {
      getLogHelper().logTrace(16L,
                           8,
                           new Object[]{this,
                                        "setAccessInfo",
                                        "DirectorHostName: " + directorHostName,
                                        "UserName: " + userName,
                                        "Password: ******",
                                        "dmCoServerSOAPURL: " + dmCoServerSOAPURL});
    }

    return null;
  }

}
