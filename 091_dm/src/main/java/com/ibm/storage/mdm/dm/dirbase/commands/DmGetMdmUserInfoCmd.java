/*
 * Fetches the MDM user name and password from the server node. The command is its own completion
 * listener: CommandComplete reads a DMUserInfo from the first output parameter on RETURN_OKAY and
 * then notifies the caller's listener.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.ObjectStreamException;

public class DmGetMdmUserInfoCmd extends Command
    implements CommandCompleteListener
{
  private CommandCompleteListener commandCompleteListener = null;
  private DMUserInfo                  userInfo;

  public DmGetMdmUserInfoCmd()
  {
    this(null);
  }

  public DmGetMdmUserInfoCmd(CommandCompleteListener callback)
  {
    super(DMCommandConstants.GetMdmUserInfoCmd);
    SetDestinationAddress(DMCommandConstants.serviceNodeName);
    setCommandCompleteListener(this);
    commandCompleteListener = callback;
  }

  /**
   * Unlike the other Get commands, these getters check for null and return null when no user info
   * has been read.
   */
  public String GetMdmUserName()
  {
    return ((userInfo == null) ? null : userInfo.getMdmUserName());
  }
  public String GetMdmPassword()
  {
    return ((userInfo == null) ? null : userInfo.getMdmPassword());
  }

  public void CommandComplete(Command command)
  {
    if(ReturnCode() == DMCommandConstants.RETURN_OKAY)
    {
      try
      {
        // A null reply is only logged; it leaves userInfo null, so both getters return null.
        userInfo = (DMUserInfo)GetObjectFromOutputParm(0);
        if(userInfo == null)
          DMRASLogger.error("DmGetMdmUserInfoCmd.CommandComplete server returned null.");
      }
      catch(ClassNotFoundException exception)
      {
        DMRASLogger.error("DmGetMdmUserInfoCmd.CommandComplete Error: "
                                      + "ClassNotFoundException, " + exception.getMessage());
        // Codes 10 and 11 overwrite the okay code, so the listener sees the read as failed.
        SetReturnCode(10L);
      }
      catch(ObjectStreamException exception)
      {
        DMRASLogger.error("DmGetMdmUserInfoCmd.CommandComplete Error: "
                                      + "ObjectStreamException, " + exception.getMessage());
        SetReturnCode(11L);
      }
    }
    // The listener is called on every path and must check ReturnCode itself.
    if(commandCompleteListener != null)
      commandCompleteListener.CommandComplete(this);
  }
}
