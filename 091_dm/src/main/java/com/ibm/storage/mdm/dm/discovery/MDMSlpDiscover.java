package com.ibm.storage.mdm.dm.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cimom.client.SrvAndAttrs;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.DMInternal;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.log.TWGRas;

import java.net.URL;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * SLP-specific discovery of CIMOMs and of the SLP attributes for each CIMOM
 * service
 *  
 */
public class MDMSlpDiscover  {
	private static final int NUM_OF_SLP_FAILURES = 5;

	private static final String CIM_CLASS_ROOT = "CIM_ManagedElement";
	public static Vector cimoms = new Vector();
	private static CIMOM cimomService = null;
	private static DMCIMOM[] registeredCIMOMs = null;
	private static volatile int cRunningCheckerThreads = 0;
	private static final Object checkerCountLock = new Object();

	/**
	 * Search the network and return discovery information for all Common
	 * Information Models Object Managers.
	 * 
	 * @param scope
	 *            the search scope
	 * @param domain
	 *            the domain passed on to the CoServer and the CIMOM checkers
	 * @return a Vector whose single element is the Vector of CIMOMs that
	 *         were located
	 * @throws NoCIMOMsFoundException
	 *             if no CIMOMs were found
	 * @throws Exception
	 */
	public static synchronized Vector discover(String scope, String domain)
			throws Exception {

		final String METHOD_NAME = "MDMSlpDiscover discover()";
		TWGRas.entry(DMConstants.getRasComponent(), METHOD_NAME);

		cimoms.removeAllElements();
		
		Vector cimoms = new Vector();
		cimoms.add(getCIMOMs(scope, domain));

		// Check Vector
		if (((Vector) cimoms.elementAt(0)).size() == 0) {
			TWGRas.error(DMConstants.getRasComponent(),
					"No CIMOMs returned from SLP");
			throw new NoCIMOMsFoundException();
		}

		// Trace result
		if (TWGRas.isDebugEnabled(DMConstants.getRasComponent())) {
			String codeString = "MDMSlpDiscovery discovery() returned: "
					+ cimoms.toString();
			TWGRas.debug(DMConstants.getRasComponent(), codeString);
		}

		TWGRas.exit(DMConstants.getRasComponent(), "MDMSlpDiscovery discover()");
		return cimoms;
	}

	/**
	 * Get the CIMOMS registered with the slpd process.
	 * 
	 * @param scope
	 *            the scope to used to find the CIMOMs
	 * @param domain
	 *            the domain passed on to the CoServer and the CIMOM checkers
	 * @throws Exception
	 */
	private static Vector getCIMOMs(String scope, String domain) throws Exception {
		final String METHOD_NAME = "MDMSlpDiscover getCIMOMs("+scope+")";
		TWGRas.entry(DMConstants.getRasComponent(), METHOD_NAME);

		String mdmUname = null;
		String mdmPass = null;
		
		mdmUname = DMManagedObjectFactory.GetFactory().getMdmUname();
		mdmPass = DMManagedObjectFactory.GetFactory().getMdmPass();
		
		Vector cimoms = null;
		Vector managementElementAttributes = null;

		// retry loading the CIMSlp library up to NUM_OF_SLP_FAILURES times
		for (int retries = 0; retries < NUM_OF_SLP_FAILURES; retries++) {
			try {
				System.loadLibrary("CIMSlp");	
				break;
			}
			catch (UnsatisfiedLinkError ule) {
				TWGRas.error(DMConstants.getRasComponent(), "Loading CIMSlp library failed.");
				// Keep Retrying					
			}
			catch (Exception e) {
				TWGRas.error(DMConstants.getRasComponent(), "Loading CIMSlp library failed.");
				// Keep Retrying					
			}
		}
		
		
		CIMClient cc = null;
		
		try {		
			cc = new CIMClient();
		}
		catch (Exception e) {
			TWGRas.error(DMConstants.getRasComponent(), "Could not create CIMClient.");
			return new Vector();
		}
		
		if (cc == null) {
			TWGRas.error(DMConstants.getRasComponent(), "Could not create CIMClient.");
			return new Vector();
		}
				
		cimoms = new Vector();
		managementElementAttributes = new Vector();

		// make the SLP Discovery call
		try {
			managementElementAttributes = cc.getCIMOMServices(scope);
		} finally {
			cc.close();
		}

		// trace the debugging for attributes
		TWGRas.debug(
				DMConstants.getRasComponent(),
				"getCIMOMServices("
						+ scope
						+ ") returned "
						+ ((managementElementAttributes != null) ? "" + managementElementAttributes.size() : "no")
						+ " CIMOMs"
						);
		for (int ii = 0; ii < managementElementAttributes.size(); ii++) {
			TWGRas.debug(
					DMConstants.getRasComponent(),
					"getCIMOMServices("
							+ scope
							+ ") returned CIMOM "
							+ ((SrvAndAttrs) managementElementAttributes
									.elementAt(ii)).getService()
					);
		}

		// add the CIMOMs configured in the MDM.CIMOMS property
		String tpmSlpCimomsProperty = (String) DMManagedObjectFactory.GetFactory().getMdmProperties()
				.get("MDM.CIMOMS");

		if (tpmSlpCimomsProperty != null) {
			StringTokenizer st1 = new StringTokenizer(tpmSlpCimomsProperty,
					"|");
			while (st1.hasMoreTokens()) {
				StringTokenizer st2 = new StringTokenizer(
						st1.nextToken(), " ");
				String url = st2.nextToken();
				if (st2.hasMoreTokens()) {
					String attrs = st2.nextToken();
					// check for leading and trailing double quote characters
					if (attrs.startsWith("\""))
						attrs = attrs.substring(1);
					if (attrs.endsWith("\""))
						attrs = attrs.substring(0, attrs.length() - 1);
					// add the configured cimom
					managementElementAttributes.add(new SrvAndAttrs(url,
							attrs));
				} else {
					// add the configured cimom
					managementElementAttributes.add(new SrvAndAttrs(url,
							""));
				}
			}
		}

		// Get all the CIMOMS registered in the database.
		// "unregistered" is then all CIMOMs in managementElementAttributes
		// that do not have a registered ipaddress with a CIMOM.
		//

		String cimomPermissio = DMManagedObjectFactory.GetFactory().getMdmUname();
		String cimomName = DMManagedObjectFactory.GetFactory().getMdmPass();

		cimomService = new CIMOM(cimomPermissio, cimomName, domain);
		CIMOMArrayResult cimomsResult = null;
		registeredCIMOMs = null;
		URL endPoint = null;
		try {

			String soapAccessPoint = (String) DMManagedObjectFactory.GetFactory().getMdmProperties().get(
					"MDM.DM.SOAPAccessPoint");
			endPoint = new URL(soapAccessPoint);
			cimomService.setEndPoint(endPoint);

			cimomsResult = cimomService.getAllCIMOMs();
		} catch (Exception rE) {
			DMRASLogger.error("CIMOM.getAllCIMOMS returned an error: " + rE.getMessage());
			DMRASLogger.errorTrace(rE);
		}
		// Make sure no return code failure was returned:
		if (cimomsResult != null && cimomsResult.getResultType() != 2) {
			// Get the actual CIMOM registration information.
			registeredCIMOMs = cimomsResult.getValue();
		} else if (cimomsResult != null) {
			DMRASLogger.error("CIMOM.getAllCIMOMS returned failure return code: " + cimomsResult.getMsgKey());
		}

		// Remove the registered cimoms.
		if (registeredCIMOMs != null && registeredCIMOMs.length > 0) {
			Iterator it = managementElementAttributes.iterator();
			while (it.hasNext()) {
				SrvAndAttrs cimmom = (SrvAndAttrs) it.next();
				String newURL = cimmom.getService().substring(cimmom.getService().indexOf("//") + 2);

				for (int j = 0; j < registeredCIMOMs.length; j++) {
					if (newURL.equalsIgnoreCase(registeredCIMOMs[j].getIpAddress() + ":"
							+ registeredCIMOMs[j].getPort())) {
						it.remove();
						break;
					}
				}
			}
		}

		// start a CIMOMWorkerThread for each remaining SLP entry and collect
		// the CIMOMs discovered by them
		Vector cimomWorkerThreads = generateDMCIMOMs(managementElementAttributes);

		cimoms.addAll(cimomWorkerThreads);

		// This method registers any new CIMOMS found in cimoms with the
		// CoServer.
		registerCIMOMsWithCoServer(cimoms);

		if (scope.equalsIgnoreCase("") && registeredCIMOMs != null) {
			// Just got from the DB.
			cRunningCheckerThreads = 0;
			// Now that all the others started concurrently, we can start the
			// checkers.
			CIMOMChecker[] threads = new CIMOMChecker[registeredCIMOMs.length];
			for (int j = 0; j < registeredCIMOMs.length; j++) {
				int checkerIndex;
				synchronized (checkerCountLock) {
					checkerIndex = cRunningCheckerThreads++;
				}
				threads[j] = new CIMOMChecker(registeredCIMOMs[j], mdmUname, mdmPass, cimoms, checkerIndex, endPoint, domain);
				threads[j].start();
			}
			while (cRunningCheckerThreads != 0) {
				synchronized (cimomWorkerThreads) {
					try {
						cimomWorkerThreads.wait(1000);
					} catch (InterruptedException ex) {
						Thread.currentThread().interrupt();
						throw ex;
					}
				}
			}
			for (int j = 0; j < threads.length; j++) {
				if (threads[j].getException() != null) {
					throw threads[j].getException();
				}
			}
		}

		// trace the cimom IP addresses that are being returned as discovered
		// in debug mode
		if (TWGRas.isDebugEnabled(DMConstants.getRasComponent())) {
			for (int j = 0; j < cimoms.size(); j++) {
				TWGRas.debug(
						DMConstants.getRasComponent(),
						"MDMSlpDiscover " + "getCIMOMs returning: "
								+ ((DMExtendedCIMOM) cimoms.elementAt(j)).getServiceName()
						);
			}
		}

		TWGRas.exit(DMConstants.getRasComponent(), "MDMSlpDiscover getCIMOMs()");
		return cimoms;
	}

	/**
	 * Register the CIMOMs returned by SLP with the CoServer.
	 * 
	 * @param cimoms
	 *            The cimoms that have been returned by SLP
	 */
	private static void registerCIMOMsWithCoServer(Vector cimoms) {

		// New CIMOMs are registered with the CoServer via SOAP.
		String soapAccessPoint = (String) DMManagedObjectFactory.GetFactory().getMdmProperties().get(
				"MDM.DM.SOAPAccessPoint");

		try {
			URL myLocation = new URL(soapAccessPoint);
			cimomService.setEndPoint(myLocation);
		} catch (Exception mule) {

			TWGString[] errMsgParms = {};
			DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), errMsgParms,
					DMEventConstants.SEVERITY_WARNING, new String[] {
							"MDM", "DMCOSERVER", "NOTREACHABLE" });
			DMRASLogger.errorTrace(mule);
		}

		// Check whether this is the initial discovery. I.e., whether the list
		// of cimoms returned from the CoServer is empty.
		try {
			if (registeredCIMOMs == null || registeredCIMOMs.length == 0) {
				// First discovery, all cimoms returned from slp must be new
				// therefore, register all
				DMCIMOM cimomVector[] = new DMCIMOM[cimoms.size()];
				for (int i = 0; i < cimoms.size(); i++) {
					DMExtendedCIMOM nextCIMOM = (DMExtendedCIMOM) cimoms.elementAt(i);
					cimomVector[i] = new DMCIMOM(nextCIMOM.getIpAddress(), nextCIMOM.getNameSpace(), nextCIMOM
							.getPort(), nextCIMOM.getSlpAttributes(), nextCIMOM.getUsername(), nextCIMOM
							.getPassword(), nextCIMOM.getProtocol(), nextCIMOM.getSoftwareLevel());
					TWGString[] errMsgParms = { new TWGString(nextCIMOM.getIpAddress()) };
					DMRASLogger.createEvent("HWN021006I", Locale.getDefault(), errMsgParms,
							DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_SLP_CIMOM_DISCOVERED);
				}
				cimomService.addCIMOMs(cimomVector);
			} else { // Not first discovery, make sure only non-registered
				// cimoms are added.
				// Iterate over all cimoms returned from slp
				// For each cimom we determine if it was previously registered
				// with the Db.
				Vector dmcimomsToRegister = new Vector();
				for (int i = 0; i < cimoms.size(); i++) {
					DMExtendedCIMOM nextCIMOM = (DMExtendedCIMOM) cimoms.elementAt(i);
					boolean found = false;
					for (int ii = 0; ii < registeredCIMOMs.length; ii++) {
						// for this cimom check if it is the same as the
						// registeredCIMOMs[ii];
						if (nextCIMOM.equalsPortIP(registeredCIMOMs[ii])) {
							found = true;
							// test whether it was active
							DMRASLogger
									.error("Trying to create a CIMOM that already exists in DB");
							if (!nextCIMOM.isActive()) {
								if (cimomService.testConnection(registeredCIMOMs[ii]).getResultType() != 2) {
									// CIMOM now active again!
									// Update the CIMOM information.
									nextCIMOM.setUsername(registeredCIMOMs[ii].getUsername());
									nextCIMOM.setPassword(registeredCIMOMs[ii].getPassword());
									if (nextCIMOM.getUsername() == null
											|| nextCIMOM.getUsername().equalsIgnoreCase("")) {
										String mdmUname = DMManagedObjectFactory.GetFactory().getMdmUname();
										String mdmPass = DMManagedObjectFactory.GetFactory().getMdmPass();
										nextCIMOM.setUsername(mdmUname);
										nextCIMOM.setPassword(mdmPass);
										registeredCIMOMs[ii].setUsername(mdmUname);
										registeredCIMOMs[ii].setPassword(mdmPass);
									}
									nextCIMOM.setNameSpace(registeredCIMOMs[ii].getNameSpace());
									nextCIMOM.setIsActive(true);
									boolean nameSpaceUnavailable = true;
									if (nextCIMOM.getNameSpace() != null
											&& !nextCIMOM.getNameSpace().equals("")) {
										nameSpaceUnavailable = false;
									}
									CIMNameSpace nextNameSpace = new CIMNameSpace(nextCIMOM
											.getServiceName(), nextCIMOM.getNameSpace(), true, true);
									nextNameSpace.setServerAuthentication(false);
									nextNameSpace.setAuthentication(false);

									if (nextCIMOM.getTruststoreLocation() == null) {
										DMRASLogger.debugH("Truststore location is null");
									} else {

										DMRASLogger.debugH("Setting truststore location and password");
										nextNameSpace.setTrustStore(nextCIMOM.getTruststoreLocation(),
												nextCIMOM.getTruststorePasswd());
									}

									CIMOMWorkerThread worker = new CIMOMWorkerThread(nextCIMOM,
											nextNameSpace, nameSpaceUnavailable);
									worker.populateDMCIMOM();
									if (registeredCIMOMs[ii].getSoftwareLevel() == null
											|| registeredCIMOMs[ii].getSoftwareLevel().trim()
													.length() == 0) {
										if (nextCIMOM.getSoftwareLevel() != null) {
											registeredCIMOMs[ii].setSoftwareLevel(nextCIMOM
													.getSoftwareLevel());
											cimomService.modifyCIMOMs(new DMCIMOM[] { registeredCIMOMs[ii] });
										}
									}
								}
							}
							// If found we can get out of inner loop it can only
							// match one reg cimom.
							break;
						}// equalsPortIP

					}// for reglen

					// Register new CIMOM that is not found as registered
					if (!found) {
						dmcimomsToRegister.add(new DMCIMOM(nextCIMOM.getIpAddress(), nextCIMOM
								.getNameSpace(), nextCIMOM.getPort(), nextCIMOM.getSlpAttributes(),
								nextCIMOM.getUsername(), nextCIMOM.getPassword(), nextCIMOM
										.getProtocol(), nextCIMOM.getSoftwareLevel()));
						// Issue event for newly discovered CIMOM
						TWGString[] errMsgParms = { new TWGString(nextCIMOM.getIpAddress()) };
						DMRASLogger.createEvent("HWN021006I", Locale.getDefault(), errMsgParms,
								DMEventConstants.SEVERITY_INFO,
								DMRASLogger.MDM_SLP_CIMOM_DISCOVERED);
					}
				}

				if (dmcimomsToRegister.size() != 0) {
					DMCIMOM[] dmcimomArray = (DMCIMOM[]) dmcimomsToRegister
							.toArray(new DMCIMOM[dmcimomsToRegister.size()]);
					cimomService.addCIMOMs(dmcimomArray);
				}
			}// End else for Not First Discovery
		} catch (Exception e) {
			DMRASLogger.error("Registration of new CIMOMS with CoServer failed: " + e.getMessage());
			DMRASLogger.errorTrace(e);
		}
	}

	/**
	 * Process the attributes that are returned by SLP for CIMOMs by starting a
	 * CIMOMWorkerThread for each CIMOM and waiting for them to finish
	 * 
	 * @param managementElementAttributes
	 *            The SrvAndAttrs entries returned when the CIMOMs are
	 *            discovered by SLP
	 * @return the Vector of discovered CIMOMs
	 */
	private static Vector generateDMCIMOMs(Vector managementElementAttributes) {
		// Define list of CIMOMWorkerThreads
		Vector cimomWorkerList = new Vector();
		// Iterate through the available CIMOMS
		for (int i = 0; i < managementElementAttributes.size(); i++) {
			try {
				// now take the string of attributes for i-th cimom that was
				// returned and
				// take out what you need
				String attrs = ((SrvAndAttrs) managementElementAttributes.elementAt(i))
						.getAttributes();
				String s = ((SrvAndAttrs) managementElementAttributes.elementAt(i)).getService();
				// extract the namespace from the SLP attributes
				String namespace = extractSLPAttribute(attrs, INTEROP_SCHEMA_NAMESPACE);

				// DMCIMOM Object

				s = s.substring(s.indexOf("http"));
				DMExtendedCIMOM cimom = new DMExtendedCIMOM(s);
				
				cimom.setSlpAttributes(attrs);
				
				// Use the namespace from the SLP attributes if one was
				// provided, otherwise use "\\" and mark the namespace as blank
				// for the worker thread.
				boolean namespaceIsBlank = true;
				if (namespace != null & !namespace.equals("")) { // Namespace
					// has been
					// provided,
					// so use it.
					cimom.setNameSpace(namespace);
					namespaceIsBlank = false;
				} else {
					cimom.setNameSpace("\\");
					namespaceIsBlank = true;
				}
				CIMNameSpace nextNameSpace = new CIMNameSpace(cimom.getServiceName(), cimom.getNameSpace(), true,true);
				// We are currently not using security
				nextNameSpace.setServerAuthentication(false);
				nextNameSpace.setAuthentication(false);
				//If necessary set the truststore location and password
				if (cimom.getTruststoreLocation() == null){
					DMRASLogger.debugH("Truststore location is null");
				}else{
					DMRASLogger.debugH("Setting truststore location and password");						    			   
					nextNameSpace.setTrustStore(cimom.getTruststoreLocation(), cimom.getTruststorePasswd());	    			 				    
				}

				// start a worker thread that populates the CIMOM
				CIMOMWorkerThread worker = new CIMOMWorkerThread(cimom, nextNameSpace,
						namespaceIsBlank);

				cimomWorkerList.add(worker);
				worker.start();
			} catch (Exception fe) {
				String svcString = "Unknown";
				try {
					// Only if getService in SrvAndAttrs returns element
					svcString = ((SrvAndAttrs) managementElementAttributes.elementAt(i)).getService();
				} catch (Exception blub) {
					DMRASLogger.errorTrace(blub);
				}

				if (svcString != null) {
					DMRASLogger.error("SLP String: " + svcString + " could not be processed.");
				}
				DMRASLogger.errorTrace(fe);
			}//try getattrs
		}// for cimoms
		// Call the timer thread which will run for up to 1 minute and monitor the
		// progress for the threads that are running in the vector 
		DiscoveryTimerThread timerThread = new DiscoveryTimerThread(cimomWorkerList);
        // run synchronously, waiting for the worker threads
		timerThread.run();		
		return cimoms;
	}

	/**
	 * Extracts the value of the given attribute from an SLP attribute string
	 * in which attributes have the form (name=value). An empty string is
	 * returned if the value cannot be extracted.
	 */
	private static String extractSLPAttribute(String attrs, String attribute) {

		String newStr = "";
		try {
			int pos = attrs.indexOf(attribute);
			if (pos >= 0) {
				int posEndChar = pos + attribute.length() + 1;
				String endStr = (attrs.substring(posEndChar));
				newStr = attrs.substring(posEndChar, (posEndChar + endStr.indexOf(")")));
			}
		} catch (Exception e) {
			// Do nothing newStr is already "";
		}
		return newStr;
	}
	/**
	 * Returns the message/result keys that identify the known MOs of the first
	 * CIMOM registered with the CoServer.
	 * 
	 * @return the MO keys, or null if they could not be retrieved
	 */
	private static StringArrayResult getAllRegisteredDevices() 
	{
		StringArrayResult devices = null;
		String soapAccessPoint = (String) DMManagedObjectFactory.GetFactory().getMdmProperties().get(
		"MDM.DM.SOAPAccessPoint");
		String userName = DMManagedObjectFactory.GetFactory().getMdmUname();
		String permission = DMManagedObjectFactory.GetFactory().getMdmPass();
		DMInternal dmInt = new DMInternal(userName, permission);
		CIMOM cimomService = new CIMOM(userName, permission);
		try 
		{
			URL myLocation = new URL(soapAccessPoint);
			dmInt.setEndPoint(myLocation);
			cimomService.setEndPoint(myLocation);
		} catch (Exception mule) {
			TWGString[] errMsgParms = {};
			DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), errMsgParms,
					DMEventConstants.SEVERITY_WARNING, new String[] {
							"MDM", "DMCOSERVER", "NOTREACHABLE" });
			DMRASLogger.errorTrace(mule);
		}

		DMCIMOM[] cimoms = getAllRegisteredCIMOMs();

		if (cimoms != null && cimoms.length > 0) 
		{

			for (int i = 0; i < cimoms.length; i++) 
			{
				try {
					devices = dmInt.getMOs(cimoms[i].getPrimaryKey());
					break;
				} catch (Exception rE) 
				{
					DMRASLogger.error("CIMOM.getAllCIMOMS returned an error: " + rE.getMessage());
					DMRASLogger.errorTrace(rE);
					break;
				}
			}
		}
		return devices;
	}
	/**
	 * Gets a list of all cimoms registered with this CoServer.
	 * 
	 * @return DMCIMOM objects that represent all cimoms registered with this CoServer.
	 */
	private static DMCIMOM[] getAllRegisteredCIMOMs() {
		DMCIMOM[] coserverCIMOMs = null;

		// Obtain the CIMOM information for all cimoms managed by this server
		// instance via SOAP.
		String soapAccessPoint = (String) DMManagedObjectFactory.GetFactory().getMdmProperties().get(
				"MDM.DM.SOAPAccessPoint");
		
		String userName = DMManagedObjectFactory.GetFactory().getMdmUname();
		String permission = DMManagedObjectFactory.GetFactory().getMdmPass();
		
		DMInternal dmInt = new DMInternal(userName, permission);
		CIMOM cimomService = new CIMOM(userName, permission);
		try {
			URL myLocation = new URL(soapAccessPoint);
			dmInt.setEndPoint(myLocation);
			cimomService.setEndPoint(myLocation);

		} catch (Exception mule) {
			TWGString[] errMsgParms = {};
			DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), errMsgParms,
					DMEventConstants.SEVERITY_WARNING, new String[] {
							"MDM", "DMCOSERVER", "NOTREACHABLE" });
			DMRASLogger.errorTrace(mule);
		}

		// Get all the CIMOMS registered in the database with this CoServer
		try {
			CIMOMArrayResult cimomsResult = cimomService.getAllCIMOMs();
			coserverCIMOMs = cimomsResult.getValue();
		} catch (Exception rE) {
			DMRASLogger.error("CIMOM.getAllCIMOMS returned an error: " + rE.getMessage());
			DMRASLogger.errorTrace(rE);
		}

		return coserverCIMOMs;
	}

	public static Vector getCimoms() {
		return cimoms;
	}
	public static void setCimoms(Vector cimoms) {
		MDMSlpDiscover.cimoms = cimoms;
	}
	/**
	 * Static methods to decrement counter for running CIMOMChecker threads wheen each
	 * CIMOMChecker finishes
	 */
	public static void cimomCheckerFinished() {
		synchronized (checkerCountLock) {
			--cRunningCheckerThreads;
		}
	}

	private static final String INTEROP_SCHEMA_NAMESPACE = "InteropSchemaNamespace";

}
