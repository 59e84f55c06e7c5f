/*
 * Holds four public string constants whose values equal their names; the class adds no behavior
 * beyond its base action.
 */
package com.ibm.storage.ia.helper;

import com.ibm.storage.ia.actions.LogCustomCodeAction;

public class VmcliProfile extends LogCustomCodeAction 
{
	public final static String DERBY_HOME				= "DERBY_HOME";
	public final static String	VMCLI_DB_PORT			= "VMCLI_DB_PORT";
	public final static String VCENTER_SERVER			= "VCENTER_SERVER";
	public final static String VCENTER_SERVER_USER		= "VCENTER_SERVER_USER";
}
