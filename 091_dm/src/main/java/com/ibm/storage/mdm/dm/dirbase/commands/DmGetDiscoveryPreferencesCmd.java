/*
 * Asks the server node for the discovery preferences and keeps the DMDiscoveryPreferences object
 * from the reply. The command registers itself as its own completion listener, so CommandComplete
 * runs first, reads the first output parameter on success, and then forwards the event to the
 * caller's listener. The three getters read from that stored object.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.ObjectStreamException;
import java.util.Vector;

public class DmGetDiscoveryPreferencesCmd extends Command
        implements CommandCompleteListener
{
    private CommandCompleteListener commandCompleteListener;
    private DMDiscoveryPreferences preferences;

    public DmGetDiscoveryPreferencesCmd()
    {
        this(null);
    }

    /**
     * The caller's listener is stored separately because this object takes the Command's listener
     * slot itself; a null listener means nobody is notified.
     */
    public DmGetDiscoveryPreferencesCmd(CommandCompleteListener anyOldCommandListener)
    {
        super(DMCommandConstants.GetDiscoveryPreferences);
        SetDestinationAddress(DMCommandConstants.serviceNodeName);
        setCommandCompleteListener(this);
        commandCompleteListener = anyOldCommandListener;
        preferences = null;
    }

    /**
     * Valid only after a successful completion: before then, or after a failed read, preferences
     * is null and this call throws NullPointerException.
     */
    public Vector GetDirectoryAgentList()
    {
        return preferences.getDirectoryAgentList();
    }

    public int GetPresenceCheck()
    {
        return preferences.getPresenceCheck();
    }

    public int GetAutoDiscovery()
    {
        return preferences.getAutoDiscovery();
    }

    public void CommandComplete(Command command)
    {
        DMRASLogger.entry("DmGetDiscoveryPreferencesCmd.CommandComplete");
        // 2112552961L is the value of DMCommandConstants.RETURN_OKAY.
        if(ReturnCode() == 2112552961L)
        {
            try
            {
                preferences = (DMDiscoveryPreferences)GetObjectFromOutputParm(0);
                if(preferences == null)
                    DMRASLogger.error("DmGetDiscoveryPreferencesCmd.CommandComplete server returned null.");
            }
            catch(ClassNotFoundException cnfe)
            {
                DMRASLogger.error((new StringBuffer()).append("DmGetDiscoveryPreferencesCmd.CommandComplete Error: ClassNotFoundException, ").append(cnfe.getMessage()).toString());
                // Return code 10 marks a class that could not be loaded and 11 a stream error, so
                // the caller's listener can tell the two failures apart.
                SetReturnCode(10L);
            }
            catch(ObjectStreamException ose)
            {
                DMRASLogger.error((new StringBuffer()).append("DmGetDiscoveryPreferencesCmd.CommandComplete Error: ObjectStreamException, ").append(ose.getMessage()).toString());
                SetReturnCode(11L);
            }
        }
        // The caller's listener is notified on every path, including failed or unread replies, so
        // it must check ReturnCode before using the getters.
        if(commandCompleteListener != null)
            commandCompleteListener.CommandComplete(this);
    }
}
