/*
 * Receives CIM indications, sorts each one into a handling category, writes trace entries about it
 * and passes it to a remote DMIndication session bean. indicationOccured asks
 * determineHandlingType for the category. For instance indications, determineHandlingType uses
 * getClassFromCOP on the SourceInstance path. The same category picks both the trace detail and
 * the bean method that is called. The service string, namespace and port are set at construction
 * and serve only as trace labels and bean arguments.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMEvent;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMListener;
import com.ibm.storage.logging.RasLogHelper;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class DMIndicationListener implements CIMListener
{
	private String                  serviceString;
	private String                  nameSpace;
	private int                     indicationPort;

	/**
	 * These are the handling categories that determineHandlingType returns. The value is also
	 * passed to the bean handlers as their last argument.
	 */
	final int PROCESS_INDICATION_HANDLING = 1;
	final int NORMAL_INSTANCE_INDICATION_HANDLING = 2;
	final int PCFU_INSTANCE_INDICATION_HANDLING = 3;

	public DMIndicationListener(String serviceString, String nameSpace,
		int port)
	{
		super();

		this.serviceString  = serviceString;
		this.nameSpace      = nameSpace;
		this.indicationPort = port;
	}

	/**
	 * Handle CIM Indications
	 */
	public void indicationOccured(CIMEvent event)
	{
		boolean hasErrors = false;
		final int type;
		final String canonicalEventName;
		final String portString;
		CIMInstance indication;

		indication = event.getIndication();
		type = determineHandlingType(indication);
		canonicalEventName = indication.getClassName().trim();
		portString = String.valueOf(this.indicationPort);

		RasLogHelper loghelper = new RasLogHelper();

		loghelper.logTrace(4L,
			1, new Object[] {
				this,
				"indicationOccured",
				canonicalEventName + " received on port +" + portString + " from " + this.serviceString + " in name space " + this.nameSpace } );

		//log relevant information about the event
		switch (type)
		{
		// This switch sits outside the try below. An exception while reading IndicationIdentifier,
		// IndicationTime or SourceInstance therefore leaves the method before the bean is reached.
		// Process indications are traced without SourceInstance.
		case PROCESS_INDICATION_HANDLING:
		loghelper.logTrace(8L,
				8, new Object[] {
					this,
					"DMIndicationListener",
					canonicalEventName + " occured for " +  this.serviceString +  " in namespace " + this.nameSpace + " for indication port " +  portString,
					"IndicationIdentifier=" + indication.getProperty("IndicationIdentifier").getValue().getValue().toString(),
					"IndicationTime=" + ((CIMDateTime)indication.getProperty("IndicationTime").getValue().getValue()).toString() } );
		
			break;

		case NORMAL_INSTANCE_INDICATION_HANDLING:
		case PCFU_INSTANCE_INDICATION_HANDLING:
			String targetPath = indication.getProperty("SourceInstance").getValue().getValue().toString();
			loghelper.logTrace(8L,
				8, new Object[] {
					this,
					"DMIndicationListener",
					canonicalEventName + " occured for " +  this.serviceString +  " in namespace " + this.nameSpace + " for indication port " +  portString,
					"IndicationIdentifier=" + indication.getProperty("IndicationIdentifier").getValue().getValue().toString(),
					"IndicationTime=" + ((CIMDateTime)indication.getProperty("IndicationTime").getValue().getValue()).toString(),
					"SourceInstance=" + targetPath } );

			break;
		}


		// Declared outside the try so the finally block can close it after a failed lookup or a
		// failed handler.
		Context context = null;
		try
		{

			// The DMIndication home is looked up by a corbaname URL on local bootstrap port 2809
			// through the WebSphere naming factory. The CORBA reference is narrowed to the home
			// type, and a new session is created for this single indication.
			String jndiName = "corbaname:iiop:localhost:2809#ejb/DMIndication";
			String PROVIDER_URL = "iiop://localhost:2809";
			java.util.Properties properties = new java.util.Properties();
			properties.put(Context.PROVIDER_URL, PROVIDER_URL);
			properties.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
			context = new InitialContext(properties);

			DMIndicationHome home = 
				(DMIndicationHome) PortableRemoteObject.narrow((org.omg.CORBA.Object) context.lookup(jndiName), DMIndicationHome.class);
			DMIndication dmIndication = home.create();
			
			switch (type)
			{
			case PROCESS_INDICATION_HANDLING:
				hasErrors = 
					dmIndication.handleProcessIndication(
					this.serviceString,
					this.nameSpace,
					portString, indication, type);
		
				break;
		
			case PCFU_INSTANCE_INDICATION_HANDLING:
				hasErrors =
					dmIndication.handlePCFUProcessIndication(
					this.serviceString,
					this.nameSpace,
					portString, indication, type);
		
				break;
		
			case NORMAL_INSTANCE_INDICATION_HANDLING:
				hasErrors = 
					dmIndication.handleInstanceIndication(
					this.serviceString,
					this.nameSpace,
					portString, indication, type);
		
				break;
		
			// Never reached, because determineHandlingType returns only the three values above.
			default:
				hasErrors = false;
				break;
			}
		}
		catch (Exception ex)
		{
			// Lookup, creation and handler exceptions are traced and not rethrown, so the caller
			// always sees a normal return from this part.
			loghelper.logTrace(8L, 3, new Object[] { ex } );
		}
		finally
		{
			if (context != null)
			{
				try
				{
					context.close();
				}
				catch (Exception ex)
				{
					loghelper.logTrace(8L, 3, new Object[] { ex } );
				}
			}
		}


		// The handler's boolean picks which closing trace is written. It stays false when an
		// exception was caught or no handler ran.
		if ( hasErrors )
			loghelper.logTrace(4L,
				2, new Object[] {
					this, "indicationOccured finished successfully " } );
		else
			loghelper.logTrace(4L,
				2, new Object[] {
					this, "indicationOccured finished without handling this indication successfully" } );
	}


	//returns the class name part of a CIM object path (everything before the first ".")
	protected String getClassFromCOP (String cop)
	{
		int full_stop;
		String iclass;
		
		if (cop == null)
			return cop;
					
		// A dot at index 0, or no dot at all, returns the whole string. For example
		// "CIM_Foo.Key=1" gives "CIM_Foo", while ".Key=1" comes back unchanged.
		full_stop = cop.indexOf(".");
		if ( full_stop > 0 )
			iclass = cop.substring(0,full_stop);
		else
			iclass = cop;

		return iclass;
	}

	//determine the type of handling for this event
	protected int determineHandlingType (CIMInstance indication)
	{
		//a CIM_ProcessIndication is recognised by the indication's own class name
		if (indication.getClassName().trim().equalsIgnoreCase("CIM_ProcessIndication"))
		{
			return PROCESS_INDICATION_HANDLING;
		}

		//check if this is a PCFU instance indication, if yes - handle it as such

		String iclass = getClassFromCOP(indication.getProperty("SourceInstance").getValue().getValue().toString());

		// The comparison ignores case. Any other class in the source path goes to normal instance
		// handling.
		if (iclass.equalsIgnoreCase("IBMTSSVC_ProtocolControllerForUnit"))
			return PCFU_INSTANCE_INDICATION_HANDLING;

		return NORMAL_INSTANCE_INDICATION_HANDLING;
	}
}
