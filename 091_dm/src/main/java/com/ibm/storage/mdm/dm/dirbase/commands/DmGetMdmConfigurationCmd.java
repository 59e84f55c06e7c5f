/*
 * Asks the server node for the co-server configuration and keeps the DMConfiguration from the
 * reply. CommandComplete is registered as the command's own listener: on RETURN_OKAY it reads the
 * first output parameter, turns a read failure into return code 10 or 11, and then passes the
 * command on to the caller's listener.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.ObjectStreamException;

public class DmGetMdmConfigurationCmd extends Command
    implements CommandCompleteListener
{
  private CommandCompleteListener commandCompleteListener = null;
  private DMConfiguration         dmConfiguration;

  public DmGetMdmConfigurationCmd()
  {
    this(null);
  }

  public DmGetMdmConfigurationCmd(CommandCompleteListener callback)
  {
    super(DMCommandConstants.GetMdmConfigurationCmd);
    SetDestinationAddress(DMCommandConstants.serviceNodeName);
    setCommandCompleteListener(this);
    commandCompleteListener = callback;
  }

  /**
   * Both getters need a successful completion; until then dmConfiguration is null and they throw
   * NullPointerException.
   */
  public String GetCoserverSOAPURL()
  {
    return dmConfiguration.getCoserverSOAPURL();
  }
  public String GetCoserverIPAddress()
  {
    return dmConfiguration.getCoserverIPAddress();
  }

  public void CommandComplete(Command command)
  {
    if(ReturnCode() == DMCommandConstants.RETURN_OKAY)
    {
      try
      {
        // The stored object stays null if the server returned null, and the read errors below also
        // leave it null.
        dmConfiguration = (DMConfiguration)GetObjectFromOutputParm(0);
        if(dmConfiguration == null)
          DMRASLogger.error("DmGetMdmConfigurationCmd.CommandComplete server returned null.");
      }
      catch(ClassNotFoundException exception)
      {
        DMRASLogger.error("DmGetMdmConfigurationCmd.CommandComplete Error: "
                                      + "ClassNotFoundException, " + exception.getMessage());
        SetReturnCode(10L);
      }
      catch(ObjectStreamException exception)
      {
        DMRASLogger.error("DmGetMdmConfigurationCmd.CommandComplete Error: "
                                      + "ObjectStreamException, " + exception.getMessage());
        SetReturnCode(11L);
      }
    }
    // The listener is called whatever the return code, so the caller must check it first.
    if(commandCompleteListener != null)
      commandCompleteListener.CommandComplete(this);
  }
}
