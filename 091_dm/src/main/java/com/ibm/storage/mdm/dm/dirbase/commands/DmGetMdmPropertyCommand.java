/*
 * Fetches a table of named properties from the server node as one Hashtable. The command is its
 * own completion listener: CommandComplete logs the return code and the number of outputs, reads
 * the first output parameter only on RETURN_OKAY, sets return code 10 or 11 if it cannot be read,
 * and then notifies the caller's listener. getMdmProperties returns the stored table.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.ObjectStreamException;
import java.util.Hashtable;

public class DmGetMdmPropertyCommand extends Command
    implements CommandCompleteListener
{

  /**
   * The caller's optional listener, called after this object's own CommandComplete has stored the
   * result.
   */
  private CommandCompleteListener commandCompleteListener = null;

  /**
   * Null until a successful completion with a readable, non-null reply.
   */
  private Hashtable               mdmProperties;
  
  /**
   * Public property-name strings for callers to use; nothing in this class reads them.
   */
  public static final String SUPER_USER_PASSWORD = "MDM.SuperUserPassword";
  public static final String SUPER_USER_ID = "MDM.SuperUserID";
  public static final String DB_HOST_NAME = "MDM.DBHostName";  
  public static final String DB_PORT = "MDM.DBPort";
  public static final String HTTP_PORT = "MDM.HTTPPort";
  public static final String HTTPS_PORT = "MDM.HTTPSPort";
  public static final String RMI_PORT = "MDM.RMIPort";
  public static final String JMS_QPORT = "MDM.JMSServerQueued";
  public static final String JMS_DPORT = "MDM.JMSServerDirect";
  public static final String DM_DB_NAME = "MDM.DBName";
  public static final String RM_ESSHWL_DB_NAME = "MDM.RM.ESSHWL.DBName";
  public static final String RM_ELEMCAT_DB_NAME = "MDM.RM.ELEMCAT.DBName";
  public static final String RM_REPMGR_DB_NAME = "MDM.RM.REPMGR.DBName";
  public static final String PM_DB_NAME = "MDM.PM.DBName";
  public static final String DM_DB_USER_NAME = "MDM.DBUserName";
  public static final String DM_DB_USER_PASSWORD = "MDM.DBUserPassword";
  public static final String DM_SOAP_ACCESS_POINT = "MDM.DM.SOAPAccessPoint";
  public static final String MDM_WASInstallDir = "MDM.WASInstallDir";
  public static final String MDM_DB2InstallDir = "MDM.DB2InstallDir";
  public static final String MDM_DirectorInstallDir = "MDM.DirectorInstallDir";
  public static final String MDM_TSANMInstallDir = "MDM.TSANMInstallDir";
  public static final String MDM_TSANMHost = "MDM.TSANMHost";
  public static final String MDM_TSANMPort = "MDM.TSANMPort";
  public static final String MDM_TSANMPassword = "MDM.TSANMPassword";
  public static final String MDM_RM_Host = "MDM.RM.HostName";
  public static final String MDM_PM_SOAP_ACCESS_POINT = "MDM.PM.SOAPAccessPoint";
  public static final String MDM_ILVE_SOAP_ACCESS_POINT = "MDM.ILVE.SOAPAccessPoint";
  public DmGetMdmPropertyCommand()
  {
    this(null);
  }

  public DmGetMdmPropertyCommand(CommandCompleteListener callback)
  {
    // Unlike the other Get commands this one adds no input parameter, so the request carries only
    // the command code.
    super(DMCommandConstants.GetMdmPropertyCommand);
    SetDestinationAddress(DMCommandConstants.serviceNodeName);
    setCommandCompleteListener(this);
    commandCompleteListener = callback;
  }

  public void CommandComplete(Command command)
  {
    // The return code and the output count are logged before any check, so a failed call still
    // leaves a trace at this debug level.
    DMRASLogger
        .debugH("*** MDMConsoleCommand addDirectoryAgent complete, rc="
            + ReturnCode() + ", NumOutputParms=" + NumOutputParms());
    // Any code other than RETURN_OKAY skips the read, leaving mdmProperties as it was, null on
    // first use.
    if(ReturnCode() == DMCommandConstants.RETURN_OKAY)
    {
      try
      {
        // The reply is cast straight to Hashtable; the keys and values it holds are whatever the
        // server put there.
        mdmProperties = (Hashtable)GetObjectFromOutputParm(0);
        if(mdmProperties == null)
          DMRASLogger.error("DmGetMdmPropertyCmd.CommandComplete server returned null.");
      }
      catch(ClassNotFoundException exception)
      {
        DMRASLogger.error("DmGetMdmPropertyCmd.CommandComplete Error: "
            + "ClassNotFoundException, " + exception.getMessage());
        // As in the other Get commands, 10 and 11 replace RETURN_OKAY so the listener sees the
        // read as failed.
        SetReturnCode(10L);
      }
      catch(ObjectStreamException exception)
      {
        DMRASLogger.error("DmGetMdmPropertyCmd.CommandComplete Error: "
            + "ObjectStreamException, " + exception.getMessage());
        SetReturnCode(11L);
      }
    }

    // Notification happens on every path, after the state above is settled.
    if(commandCompleteListener != null)
      commandCompleteListener.CommandComplete(this);
  }

  /**
   * Returns null when the call failed, when the reply could not be read, or when the server sent
   * null.
   */
  public Hashtable getMdmProperties()
  {
    return mdmProperties;
  }

  private void setMdmProperties(Hashtable mdmProperties)
  {
    this.mdmProperties = mdmProperties;
  }

}
