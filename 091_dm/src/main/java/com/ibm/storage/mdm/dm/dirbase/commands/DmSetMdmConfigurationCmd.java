/*
 * Sends a configuration object to the server node as the single input parameter and forwards
 * completion to an optional listener.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.NotSerializableException;

public class DmSetMdmConfigurationCmd extends Command
    implements CommandCompleteListener
{
  private CommandCompleteListener callback = null;

  public DmSetMdmConfigurationCmd()
  {
    this(null);
  }

  public DmSetMdmConfigurationCmd(CommandCompleteListener cb)
  {
    super(DMCommandConstants.SetMdmConfigurationCmd);
    SetDestinationAddress(DMCommandConstants.serviceNodeName);
    setCommandCompleteListener(this);
    callback = cb;
    // No setter is called before sending, so both co-server fields of this object are null.
    DMConfiguration dc = new DMConfiguration();
    try
    {
      AddObjectAsInputParm(dc);
    }
    catch(NotSerializableException notserx)
    {}
  }

  /**
   * The return code is not inspected here; the caller's listener gets the command whatever the
   * result.
   */
  public void CommandComplete(Command command)
  {
    if(callback != null)
      callback.CommandComplete(this);
  }
}
