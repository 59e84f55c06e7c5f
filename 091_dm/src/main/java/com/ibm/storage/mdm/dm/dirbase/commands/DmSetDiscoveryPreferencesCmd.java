/*
 * Sends new discovery preferences to the server node. The constructor packs the agent list and
 * both int settings into one DMDiscoveryPreferences and adds it as the single input parameter.
 * CommandComplete only forwards to the caller's listener.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.NotSerializableException;
import java.util.Vector;

public class DmSetDiscoveryPreferencesCmd extends Command
    implements CommandCompleteListener
{
  private CommandCompleteListener callback = null;

  public DmSetDiscoveryPreferencesCmd(Vector agents, int prsence, int disc)
  {
    // The three-argument form sends without a listener, so nobody is told when the command
    // completes.
    this(agents, prsence, disc, null);
  }

  public DmSetDiscoveryPreferencesCmd(Vector agents,
                                      int prsence,
                                      int disc,
                                      CommandCompleteListener anyOldCommandListener)
  {
    super(DMCommandConstants.SetDiscoveryPreferences);
    SetDestinationAddress(DMCommandConstants.serviceNodeName);
    setCommandCompleteListener(this);
    callback = anyOldCommandListener;
    // The three values are wrapped in one object, which DmGetDiscoveryPreferencesCmd later reads
    // back in the same shape.
    DMDiscoveryPreferences pref = new DMDiscoveryPreferences(agents, prsence, disc);
    try
    {
      AddObjectAsInputParm(pref);
    }
    catch(NotSerializableException notserx)
    {}
  }

  /**
   * No return code is checked here; any result is passed to the listener as it came back.
   */
  public void CommandComplete(Command command)
  {
    if(callback != null)
      callback.CommandComplete(this);
  }
}
