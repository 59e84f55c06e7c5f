/*
 * Writes audit messages: logState resolves a message key in the audit resource bundle for the
 * default locale, merges any parameters with MessageFormat, and passes the text to the audit
 * RASMessageLogger taken from LogStateImpl. One eagerly built instance is shared, and logState is
 * synchronized because each call overwrites its fields.
 */
package com.ibm.storage.logging;

import com.ibm.ras.RASMessageLogger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditLog extends LogStateImpl
{
	private static AuditLog messageLog = new AuditLog();
	private long type;
	private String msgkey = null;
	private Object[] parameterArray;
	private String auditMsgFile =  "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerAuditMsg";
	private RASMessageLogger auditLog;
	
	private AuditLog()
	{
	 // Copies the inherited auditLogger, which LogStateImpl fills from the RasLogMachine while
	 // this instance is built.
	 auditLog = auditLogger;		
	}
	
	public static AuditLog getInstance()
	{
		return messageLog;
	}
	
	public synchronized void logState(long type, String className, String msgKey, Object[] parameters)
	{
		this.type = type;
		this.parameterArray = parameters;
		this.msgkey = msgKey;
		if ((msgkey != null) && (msgkey != ""))
		{
			// With no parameters the plain bundle text is logged; the else branch is reached
			// whenever parameters is non-null, even an empty array.
			if ((msgkey != null) && (parameters == null))
			{
				String swMsgKey = testMessage(msgkey);
				auditLog.textMessage(type, "", "", swMsgKey);
			}
			else if ((msgkey != null) || (parameters.length >= 1))
			{
				String swMsgKey = testMessage(msgkey, parameters);
				auditLog.textMessage(type, "", "", swMsgKey);
			}
		}
	}
	
	protected String testMessage(String resourceName)
	{
		ResourceBundle rb =null;
		try
		{
			Locale locale = Locale.getDefault();
			rb = ResourceBundle.getBundle(auditMsgFile, locale);
			return rb.getString(resourceName);
		}catch(Exception e){
			System.err.println("Unable to process Message key ");
			e.printStackTrace();
			return resourceName;
		}
	}	
	protected String testMessage(String resourceName, Object[] parameters)
	{
		String swMsgPlaceHolder = null;
		ResourceBundle rb =null;
		try
		{
			Locale locale = Locale.getDefault();
			rb = ResourceBundle.getBundle(auditMsgFile, locale);
			swMsgPlaceHolder = rb.getString(resourceName);
			// For example a bundle text "Disk {0} full" with {"d1"} becomes "Disk d1 full", which
			// is also echoed to standard output; on any failure the bare key is returned and
			// logged.
			swMsgPlaceHolder = MessageFormat.format ( swMsgPlaceHolder, parameters );
			System.out.println( swMsgPlaceHolder);
			return swMsgPlaceHolder;
		}catch(Exception e){
			e.printStackTrace();
			return resourceName;
		}
	}
}
