/*
 * Writes event messages the same way AuditLog writes audit ones: the key is resolved in the event
 * resource bundle for the default locale, parameters are merged with MessageFormat, and the text
 * goes to the event RASMessageLogger. Callers share one eager singleton whose fields each call
 * overwrites, hence the synchronized logState.
 */
package com.ibm.storage.logging;

import com.ibm.ras.RASMessageLogger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class EventLog extends LogStateImpl
{
	private static EventLog eventLog = new EventLog();
	private long type;
	private String msgkey = null;
	private Object[] parameterArray;
	
	private RASMessageLogger eventLogger;
	private String eventMsgFile =  "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerEventMsg";
	
	private EventLog()
	{
	 // The private eventLogger field hides the inherited one of the same name, so super is needed
	 // to read the logger that LogStateImpl obtained.
	 eventLogger = super.eventLogger;	
	}
	
	public static EventLog getInstance()
	{
		return eventLog;
	}
	
	public synchronized void logState(long type, String className, String msgKey, Object[] parameters)
	{
		this.type = type;
		this.parameterArray = parameters;
		this.msgkey = msgKey;
		// A null key logs nothing; a null parameter array logs the plain bundle text.
		if ((msgkey != null) && (msgkey != ""))
		{
			if ((msgkey != null) && (parameters == null))
			{
				String swMsgKey = testMessage(msgkey);
				eventLogger.textMessage(type, "", "",swMsgKey);
			}
			else if ((msgkey != null) || (parameters.length >= 1))
			{
				String swMsgKey = testMessage(msgkey, parameters);
				eventLogger.textMessage(type, "", "", swMsgKey);
			}
		}
	}

	protected String testMessage(String resourceName)
	{
		ResourceBundle rb = null;
		try
		{
			Locale locale = Locale.getDefault();
			rb = ResourceBundle.getBundle(eventMsgFile, locale);
			// A missing bundle or key falls back to logging the key itself.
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
		ResourceBundle rb = null;
		try
		{
			Locale locale = Locale.getDefault();
			rb =  ResourceBundle.getBundle(eventMsgFile, locale);
			swMsgPlaceHolder = rb.getString(resourceName);
			swMsgPlaceHolder = MessageFormat.format (swMsgPlaceHolder, parameters );
			System.out.println( swMsgPlaceHolder);
			return swMsgPlaceHolder;
		}catch(Exception e){
			e.printStackTrace();
			return resourceName;
		}
	}
}
