/*
 * Builds a command addressed to "MDMServer" that carries a table of named settings as its single
 * input parameter, and passes its completion on to an optional listener. The constants are the key
 * strings a caller can place in that table. The command registers itself as its own completion
 * listener, so the base class calls back into this object, which then hands itself to the listener
 * given at construction.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.util.Hashtable;

public class DmSetMdmPropertyCommand extends com.syrerio.twg.libs.Command
		implements com.syrerio.twg.libs.CommandCompleteListener {

	/**
	 * Listener supplied by the caller; null means completion is not reported any further.
	 */
	private com.syrerio.twg.libs.CommandCompleteListener cclistener = null;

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

	/**
	 * Same as the two-argument form with no listener, so completion is received here but not
	 * passed on.
	 */
	public DmSetMdmPropertyCommand(Hashtable args) {
		this(args, null);
	}

	public DmSetMdmPropertyCommand(Hashtable args,
			com.syrerio.twg.libs.CommandCompleteListener cclistener) {
		super(2112487432L);
		SetDestinationAddress("MDMServer");
		// Registering this object instead of the caller's listener means the caller's listener is
		// always handed this command, whatever object the base class passes to CommandComplete.
		setCommandCompleteListener(this);
		this.cclistener = cclistener;
		try {
			AddObjectAsInputParm(args);
		} catch (Exception e) {
		}
	}

	@Override
	public void CommandComplete(Command command) {
		// With no listener set, completion handling ends here.
		if (cclistener != null)
			cclistener.CommandComplete(this);
	}

}
