/*
 * Connects to a CIM object manager on behalf of one storage-controller entity and resolves the CIM
 * service objects associated with that controller. createCIMClient must succeed before the service
 * lookups run, because getAssociatedService uses cimClient and mNamespace without checking them
 * for null. Each lookup finds the controller entity by mEJBPK through getHome, probes the
 * controller's object path on the CIMOM and then walks its associations. The remaining methods
 * format CIM parameters, vectors and arrays into strings for traces, and fill CmdResult message
 * keys and inserts from the caller principal.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.storage.logging.MessageKeys;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.logging.RasLogMachine;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class BaseCimService implements MessageKeys {

	/** Reference to RAS helper class */
	RasLogHelper logHelper = BeanBase.getLogHelper();
	/** Reference to RAS logging machine */
	RasLogMachine logMachine = BeanBase.getLogMachine();

	/** Primary key of the related EJB */
	protected String mEJBPK = null;

	/**
	 * Set by createCIMClient from the new client's namespace; getAssociatedService stamps it onto
	 * every returned path, so it stays null until a client exists.
	 */
	protected CIMNameSpace mNamespace = null;

	/**
	 * Fallback credentials, used by createCIMClient whenever the CIMOM record has a null or blank
	 * username; user ID and password are then replaced together.
	 */
	protected Credentials mCR = null;

	/**
	 * Null until createCIMClient succeeds; once set it is reused, because createCIMClient returns
	 * true without reconnecting while this is non-null.
	 */
	protected CIMClient cimClient = null;

	/**
	 * Only the controller path of createCIMClient sets this; the fallback path through DMReference
	 * leaves it unchanged.
	 */
	protected String cCIMOMURL = null;
	
	/**
	 * Read by getCaller to obtain the caller principal for entry messages.
	 */
	protected SessionContext cSessionContext = null;

	/** CIMObjectPath of the related associated StorageConfigurationService object */
	protected CIMObjectPath cAssociatedStorageConfigService;

	/** CIMObjectPath of the related associated HardwareIdManagementService object */
	protected CIMObjectPath cAssociatedHardwareIdManagementService;

	/** CIMObjectPath of the related associated ControllerConfigurationService object */
	protected CIMObjectPath cAssociatedControllerConfigurationService;
	
	/**
	 * Constructor
	 * 
	 * @param mEJBPK Primary Key whithin the Bean container
	 * @param mCR Credentials to be used for the creation of a CIMClient
	 * @param cSessionContext The SessionContext of the owning EJB
	 */
	BaseCimService (String mEJBPK, Credentials mCR, SessionContext cSessionContext) {
		
		// Only stores the arguments; no CIMOM connection or bean lookup happens until
		// createCIMClient is called.
		this.mEJBPK = mEJBPK;
		this.mCR = mCR;
		this.cSessionContext = cSessionContext;
		
		cimClient = null;
		
		// Null marks "not yet resolved", so the first call to each cached getter queries the
		// CIMOM.
		cAssociatedStorageConfigService = null;
		cAssociatedHardwareIdManagementService = null;
		cAssociatedControllerConfigurationService = null;
	}

	protected CIMObjectPath getAssociatedStorageConfigService() throws CIMException, NamingException,
	ClassNotFoundException, FinderException, StorageSystemNotAvailableException {
		// Lazy cache: a found path is kept for the life of this object, while a lookup that throws
		// leaves the field null so the next call tries again.
		if (cAssociatedStorageConfigService == null) { 
			cAssociatedStorageConfigService = getAssociatedService("CIM_StorageConfigurationService");
		}
		return cAssociatedStorageConfigService;
	}

	protected CIMObjectPath getAssociatedHardwareIdManagementService() throws CIMException, NamingException,
	ClassNotFoundException, FinderException, StorageSystemNotAvailableException {
		if (cAssociatedHardwareIdManagementService == null) { 
			cAssociatedHardwareIdManagementService = getAssociatedService("CIM_StorageHardwareIdManagementService");
		}
		return cAssociatedHardwareIdManagementService;
	}

	
	protected CIMObjectPath getAssociatedControllerConfigurationService() throws CIMException, NamingException,
	ClassNotFoundException, FinderException, StorageSystemNotAvailableException {
		if (cAssociatedControllerConfigurationService == null) { 
			cAssociatedControllerConfigurationService = getAssociatedService("CIM_ControllerConfigurationService");
		}
		return cAssociatedControllerConfigurationService;
	}

	
	/**
	 * Unlike the three getters above, this result is not cached, so every call queries the CIMOM
	 * again.
	 */
	protected CIMObjectPath getAssociatedPrivilegeManagementService() throws CIMException, NamingException,
	ClassNotFoundException, FinderException, StorageSystemNotAvailableException {		
		return getAssociatedService("CIM_PrivilegeManagementService");
	}
	
	
	/**
	 * Returns an associated CIM Classthrough the <code>associators()</code> method
	 * 
	 * @param className The name of the classe to be returned
	 * @return A CIMObjectPath to the Object representing the CIM Class
	 * @throws CIMException
	 * @throws NamingException
	 * @throws ClassNotFoundException
	 * @throws FinderException
	 * @throws StorageSystemNotAvailableException
	 */
	protected CIMObjectPath getAssociatedService(String className) throws CIMException, NamingException,
	ClassNotFoundException, FinderException, StorageSystemNotAvailableException {
		
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] { this, "getAssociatedService", className });
		}

		// The cast on the next line requires mEJBPK to name a storage-controller entity in the
		// generic BaseEntity home; any other entity type fails with ClassCastException.
		BaseEntityLocalHome baseHome = (BaseEntityLocalHome) getHome("BaseEntity");
		CIMInstance obj = null;
		
		//1. get the CIMObjectPath of the StorageController from the PrimaryKey
		DMStorageControllerLocal controllerBean = (DMStorageControllerLocal) baseHome.findByPrimaryKey(mEJBPK);
		CIMObjectPath cop = controllerBean.getCIMObjectPath();

		logHelper.logTrace(4L, 8, new Object[] { 
				this, "getAssociatedService", "Calling associators(" + cop.toString() + ", null, " + className + ", null, null, true, true, null)" });

		Enumeration results;
		
		//verify that the CIMObjectPath can be retrieved before calling associators
		try {
			// Probes the controller instance before associators; a CIMException here becomes
			// StorageSystemNotAvailableException with the same message as an empty result, so
			// callers see both failures the same way. Needs cimClient from createCIMClient.
			cimClient.getInstance(cop, false, false);
		}
		catch (CIMException ex) {
			logHelper.logTrace(4L, 8, new Object[] { 
					this,
					"getAssociatedService",
					"GetInstance of " + cop + " threw CIMException on " + cimClient.getNameSpace().getHost() + ":" + cimClient.getNameSpace().getPort() + ". Exception text: " + ex.getMessage() });
			// Logs the underlying CIMException at the error trace level before it is replaced by
			// the thrown exception.
			logHelper.logTrace(8L, 3, new Object[] { ex });
			String message = "Enumeration of " + className + " returned no elements. Check if CIMOM " + cimClient.getNameSpace().getHost() + ":" + cimClient.getNameSpace().getPort() + " can reach Device " + mEJBPK;
			logHelper.logTrace(4L, 2, new Object[] { this, "getAssociatedService", "Result: Exception" });
			throw new StorageSystemNotAvailableException(message);
		}

		//2. call the associaters method with the cop
		results = cimClient.associators(cop, null, className, null, null, true, true, null);
		
		// Logs the call and the Enumeration object returned by associators, which was filtered to
		// instances of className.
		logHelper.logTrace(4L, 8, new Object[] { 
				this,
				"getAssociatedService",
				"Call associators(" + cop.toString() + ", null, " + className + ", null, null, true, true, null)",
				"Returned: " + results.toString() });

		//2.1 only 1 object should be returned - the last one returned is kept otherwise
		while (results.hasMoreElements()) {
			// Drains the enumeration and keeps only the last instance; when the CIMOM returns
			// several, the earlier ones are dropped and the pick depends on the CIMOM's order.
			obj = (CIMInstance) results.nextElement();
		}

		// No associated instance of className was found, so the device is reported as unavailable,
		// naming the CIMOM host and port.
		if (obj == null) {

			String message = "Enumeration of " + className + " returned no elements. Check if CIMOM " + cimClient.getNameSpace().getHost() + ":" + cimClient.getNameSpace().getPort() + " can reach Device " + mEJBPK;
			logHelper.logTrace(4L, 8, new Object[] { this, "getAssociatedService", message });
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] { this, "getAssociatedService", "Result: Exception" });
			}
			throw new StorageSystemNotAvailableException(message);
		}

		//3. get the CIMObjectPath from the instance
		CIMObjectPath cop2 = new CIMObjectPath(obj);
		// Puts the client's namespace on the new path so it can be used with the same connection;
		// relies on mNamespace having been set by createCIMClient.
		cop2.setNameSpace(mNamespace.getNameSpace());

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 2, new Object[] { this, "getAssociatedService", "Created COP: " + cop2 });
		}
		return cop2;
	}

	/**
	 * Creates a CIMClient encapsulating a connection to a CIMOM
	 * 
	 * @return true, if the creation of the CIMClient was successful
	 */
	protected boolean createCIMClient() {
		// Idempotent: with an existing client the whole block is skipped and the method reports
		// success.
		if (cimClient == null) {
			
			DMCIMOMLocalHome cimomHome;
			DMStorageControllerLocal controllerBean;
			DMCIMOMLocal cimomBean;
			DMReferenceLocalHome refHome;
			DMReferenceLocal refBean;
			CIMObjectPath cop = null;

			String parms = "No input parms";
			
			String cimomIP = "Unknown IP";

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 1, new Object[] { this, "createCIMClient", parms });
			}

			String username = null;
			String password = null;

			try {
				
				
				// First strategy: take the CIMOM URL and object path from the storage-controller
				// entity.
				BaseEntityLocalHome baseHome = (BaseEntityLocalHome) getHome("BaseEntity");
				controllerBean = (DMStorageControllerLocal) baseHome.findByPrimaryKey(mEJBPK);

				// A null finder result is routed into the fallback branch by throwing.
				if (controllerBean == null) {
					throw new Exception();
				}

				this.cCIMOMURL = controllerBean.getCimom();
				cop = controllerBean.getCIMObjectPath();

				cimomHome = (DMCIMOMLocalHome) getHome("DMCIMOM");
				cimomBean = cimomHome.findByPrimaryKey(this.cCIMOMURL.substring(this.cCIMOMURL.indexOf('/') + 2));
				username = cimomBean.getUsername();
				password = cimomBean.getPasswordClearCase();
				
				// A null or blank stored username means the record has no credentials of its own,
				// so both values come from the constructor's Credentials.
				if (username == null || username.trim().length() == 0) {
					username = mCR.getUserId();
					password = mCR.getPassword();
				}
				
				// The namespace comes from the controller's object path, so the client starts in
				// the namespace the controller path carries.
				this.cimClient = BeanBase.createCimClient(this.cCIMOMURL,cop.getNameSpace(),username, password,false, -1);
				
				this.mNamespace = cimClient.getNameSpace();

			} catch (Exception e) {

				// Any failure in the first strategy, whether a finder, JNDI, parsing or connection
				// error, falls through to the second strategy using the DMReference entity with
				// the same key.
				if (logMachine.getDMTraceLogger().isLoggable(8L)) {
					logHelper.logTrace(8L, 3, new Object[] { e });
				}

				try {
					refHome = (DMReferenceLocalHome) getHome("DMReference");
					refBean = refHome.findByPrimaryKey(mEJBPK);
					if (refBean == null) {
						throw new Exception();
					}

					// The second strategy takes the URL and namespace from the reference record
					// and the credentials from its linked CIMOM bean.
					cimomBean = refBean.getDmcimom();
					username = cimomBean.getUsername();
					password = cimomBean.getPasswordClearCase();

					if (username == null || username.trim().length() == 0) {
						username = mCR.getUserId();
						password = mCR.getPassword();
					}
									
					this.cimClient = BeanBase.createCimClient(refBean.getUrl(),refBean.getNamespace(),username, password,false, -1);
					
					this.mNamespace = cimClient.getNameSpace();
					
				} catch (Exception ex) {

					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						logHelper.logTrace(8L, 3, new Object[] { ex });
					}
					if (logMachine.getDMTraceLogger().isLoggable(4L)) {
						logHelper.logTrace(4L, 2, new Object[] { this, "createCIMClient", "Result: false" });
					}

					// Both strategies failed; the caller learns this only from the false result,
					// since no exception escapes.
					return false;
				}
			}

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] { this, "createCIMClient", "Result: true" });
			}
			
		}

		// Also reached when the client already existed.
		return true;
	}
	
	/**
	 * Looks up a Bean within the Bean container
	 * 
	 * @param home The name of the Bean
	 * @return A reference to the Bean
	 * @throws ClassNotFoundException
	 * @throws NamingException
	 */
	protected Object getHome(String home) throws ClassNotFoundException, NamingException {
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] { this, "getHome", "Input param: " + home });
		}

		Context context = null;
		Object objhome = null;
		Class klass = null;

		// The naming context is closed in the finally block even if the lookup throws, so a failed
		// lookup does not leave it open.
		context = new InitialContext();
		try {
			objhome = context.lookup("java:comp/env/ejb/" + home);
		} finally {
			context.close();
		}
		// The interface is derived from the bean name, e.g. "BaseEntity" gives
		// com.ibm.storage.mdm.dm.coserver.BaseEntityLocalHome; a name without a matching class
		// throws ClassNotFoundException.
		klass = Class.forName("com.ibm.storage.mdm.dm.coserver." + home + "LocalHome"); 

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 2, new Object[] { this, "getHome" });
		}

		// Narrows the JNDI object to that home interface so callers can cast the result directly.
		return PortableRemoteObject.narrow(objhome, klass);
	}

	/**
	 * Returns a formated view of a String array - mainly used for debugging purposes
	 * @param array
	 */
	public void logArray(String[] array) {
		// Null or empty input produces no output at all.
		if (array == null || array.length == 0) {
			return;
		}

		for (int i = 0; i < array.length; i++) {
			logHelper.logTrace(4L, 8, new Object[] { this, array[i] });
			// Each element goes both to the trace log and to standard output.
			System.out.println(array[i]);
		}
	}

	/**
	 * Returns a formated view of the CIMParams - used for debugging purposes
	 * @param v
	 * @return
	 */
	public String cimParamsToString(Vector v) {
		// Produces entries of the form "name: value, "; the trailing separator after the last
		// entry is kept.
		String s = "";

		try {
			for (int i = 0; i < v.size(); i++) {
				CIMProperty p = (CIMProperty) v.elementAt(i);
				String paramName = p.getName();
				// The CIMValue is unwrapped to its Java value, and a null value prints as "null".
				Object obj = p.getValue().getValue();
				String paramValue = "null";
				if (obj != null) {
					if (obj.getClass().isArray()) {
						if (obj instanceof Object[]) {
							Object[] objs = (Object[]) obj;
							StringBuffer aux = new StringBuffer();
							// The loop body is empty: the update clause appends each element and
							// ", ", and the next line strips the final separator.
							for (int j = 0; j < objs.length; aux.append(objs[j++].toString()), aux.append(", "))
								;
							paramValue = "[" + aux.toString().substring(0, aux.toString().length() - 2) + "]";
						} else {
							// Primitive arrays are not Object[], so they are formatted separately.
							paramValue = transformPrimitiveArray(obj);
						}

					} else {
						paramValue = obj.toString();
					}
				}

				s += paramName + ": " + paramValue + ", ";
			}
		} catch (Exception e) {
			// Any exception while formatting any property discards everything built so far and
			// returns an empty string.
			s = "";
		}

		return s;
	}

	/**
	 * Transforms primittive types arrays into Strings. Used internally by cimParamsToString() method.
	 * @param obj
	 * @return
	 */
	private String transformPrimitiveArray(Object obj) {
		// For example, an int[] of {1, 2} builds "1, 2, ", which is trimmed to "[1, 2]".
		if (obj instanceof int[]) {
			int[] objs = (int[]) obj;
			StringBuffer aux = new StringBuffer();
			for (int j = 0; j < objs.length; aux.append(objs[j++] + ""), aux.append(", "));
			return "[" + aux.toString().substring(0, aux.toString().length() - 2) + "]";
		} else if (obj instanceof long[]) {
			long[] objs = (long[]) obj;
			StringBuffer aux = new StringBuffer();
			for (int j = 0; j < objs.length; aux.append(objs[j++] + ""), aux.append(", "));
			String s = "[" + aux.toString().substring(0, aux.toString().length() - 2) + "]";
			return s;
		} else if (obj instanceof short[]) {
			short[] objs = (short[]) obj;
			StringBuffer aux = new StringBuffer();
			for (int j = 0; j < objs.length; aux.append(objs[j++] + ""), aux.append(", "));
			return "[" + aux.toString().substring(0, aux.toString().length() - 2) + "]";
		} else if (obj instanceof float[]) {
			float[] objs = (float[]) obj;
			StringBuffer aux = new StringBuffer();
			for (int j = 0; j < objs.length; aux.append(objs[j++] + ""), aux.append(", "));
			return "[" + aux.toString().substring(0, aux.toString().length() - 2) + "]";
		} else if (obj instanceof double[]) {
			double[] objs = (double[]) obj;
			StringBuffer aux = new StringBuffer();
			for (int j = 0; j < objs.length; aux.append(objs[j++] + ""), aux.append(", "));
			return "[" + aux.toString().substring(0, aux.toString().length() - 2) + "]";
		} else {
			// Other array types, such as byte[], char[] and boolean[], fall back to the array's
			// own toString.
			return obj.toString();
		}
	}

	/**
	 * Returns a formated view of the Vector - used for debugging purposes
	 * @param v
	 * @return
	 */
	public String vectorToString(Vector v) {
		// Null elements print as "null"; any exception, such as a null vector, yields an empty
		// string.
		String s = "";
		try {
			for (int i = 0; i < v.size(); i++) {
				Object obj = v.elementAt(i);
				if (obj != null) {
					s += obj.toString() + ", ";
				} else {
					s += "null, ";
				}
			}
		} catch (Exception ex) {
			s = "";
		}
		return s;
	}

	/**
	 * Conveniency method
	 * 
	 * @param cimMethodName
	 * @param params
	 * @param rc
	 * @return
	 */
	public static String[] getAdditionalInfo(String cimMethodName, Vector params, String rc) {

		// Layout: slot 0 holds the method name, slots 1 to n hold the parameters and the last slot
		// holds rc when rc is non-null. E.g. 2 params with an rc give length 4, with rc at index
		// 3.
		String[] additionalInfo = null;

		if (params == null || params.size() == 0) {
			if (rc != null) {
				additionalInfo = new String[2];
				additionalInfo[1] = "Return code / Exception text: " + rc;
			} else {
				additionalInfo = new String[1];
			}
		} else {
			additionalInfo = new String[params.size() + ((rc != null) ? 2 : 1)];

			for (int i = 0; i < params.size(); i++) {
				Object obj = params.elementAt(i);
				if (obj != null) {
					if (obj instanceof CIMProperty) {
						CIMProperty param = (CIMProperty) obj;
						// Object arrays are joined with ";" and no spaces; a primitive array
						// leaves array null and prints the CIMValue as a whole.
						if (param.getValue() != null && param.getValue().isArrayValue()) {
							Object objAux = param.getValue().getValue();
							Object[] array = (objAux instanceof Object[]) ? (Object[]) objAux : null;
							if (array != null) {
								additionalInfo[i + 1] = "Param " + i + ": " + param.getName() + ": ";
								for (int j = 0; j < array.length; j++) {
									if (j != 0) {
										additionalInfo[i + 1] += ";";
									}
									additionalInfo[i + 1] += array[j];
								}
							} else {
								additionalInfo[i + 1] = "Param " + i + ": " + param.getName() + ": " + param.getValue();
							}
						} else {
							additionalInfo[i + 1] = "Param " + i + ": " + param.getName() + ": " + param.getValue();
						}
					} else {
						additionalInfo[i + 1] = "Param " + i + ": " + obj.toString();
					}
				} else {
					additionalInfo[i + 1] = "Param " + i + ": null";
				}
			}

			if (rc != null) {
				additionalInfo[params.size() + 1] = "Return code / Exception text: " + rc;
			}
		}

		// Filled last so slot 0 is set in every branch, including the one-slot case with no params
		// and no rc.
		additionalInfo[0] = "CIMMethod: " + cimMethodName;
		return additionalInfo;
	}
	


	   /**
	    * Gets the inbound SessionContext container's context.
	    * 
	    * @return sessionContext
	    */
	   public SessionContext getSessionContext()   
	   {
		   return cSessionContext;
	   }

	   /**
	    * Gets the caller principal of the inbound SessionContext container's 
	    * context.
	    * 
	    * @return callerPrincipal
	    */
	   public String getCaller()
	   {
		   // Name of the container's caller principal; used as the first insert of the entry
		   // message.
		   return getSessionContext().getCallerPrincipal().getName();
	   }
	
	   /**
	     * Conveniency method that basically puts the passed String info in name parameter of the messages test
		 * @param result
	     * @param cmd 
		 */
		public void prepareExitWithSuccessMessage(CmdResult result, String cmd) {

			// -------------------------------------------
			// -- Populate the inserts for the message  --
			// -------------------------------------------
	     	result.setInserts
	    	        		(
	    	        			new String[]
		    	        	         {
	    	        				 cmd
		    	        	        } 
	        				);
	     			
	     	// -----------------------------------
	     	// -- State the message to be issued --
	     	// -----------------------------------
	     	
	     	result.setMsgKey("HWN020001I");
	        
		}
		
	   
		/**
		 * Prepares the entry message of a CmdResult with a params report
		 *  
		 */
		public void prepareEntryMessage( CmdResult result , String cmd, String[] params)
		{
			
			// -------------------------------------------
	     	// -- Populate the inserts for the message  --
	     	// -------------------------------------------
	
			String paramMessage = Utilities.stringArrayToString(params);
	
	     	// Inserts in order: caller name, command, and the parameters joined into one string by
	     	// Utilities.
	     	result.setInserts
	        	                	(
	        	                         new String[]
	   	                              {
	        	                               getCaller(),
	   	                                   cmd,
	   	                                   paramMessage
	                                      }
	                          );
	
	        // -----------------------------------
	        // -- State the message to be issued --
	        // -----------------------------------
	        
	     	result.setMsgKey("HWN020000I");
		}
		
}
