/*
 * Probes one CIMOM and fills a DMExtendedCIMOM with what it finds: credentials (defaulting to the
 * factory's MDM user), the HTTP version that worked, the namespace, the class paths below
 * CIM_ManagedElement and a software level. populateDMCIMOM opens a CIMClient with HTTP 1.1 and, if
 * that throws, retries once with HTTP 1.0 on the same CIMNameSpace. checkNSandSysten then chooses
 * or accepts a namespace, reads the classes and calls retrieveCIMOMversion. The CIMNameSpace
 * passed in is changed by the probe. When started as a thread, run adds the object to
 * MDMSlpDiscover.cimoms whether or not the probe succeeded.
 */
package com.ibm.storage.mdm.dm.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.syrerio.twg.libs.TWGString;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

public class CIMOMWorkerThread extends Thread {

    /**
     * Root class whose subclasses are enumerated to fill the CIM system classes.
     */
    private  	static 	final String CIM_CLASS_ROOT = 	"CIM_ManagedElement";
    private  	static 	final String CIM_OBJECT_MANAGER=	"CIM_ObjectManager";
    private  	static 	final String CIMOM_VERSION = 	"Version";
    /**
     * Provider class and property read for the build info in lsissi namespaces; CIM_ObjectManager
     * and Version serve the other namespaces.
     */
    private		static 	final String LSISSI_PROVIDER =		"LSISSI_Provider";
    private 	static 	final String BUILDINFO = 	"BuildInfo";
    private DMExtendedCIMOM dmcimom; 
    private CIMNameSpace ns;
    /**
     * When true, checkNSandSysten enumerates the server's namespaces instead of using the one
     * already on ns.
     */
    boolean needNS;
    
	public void run() {
		System.currentTimeMillis();
		try { 
			// A failed probe still adds the object, but with user name and password cleared and
			// the protocol taken from the namespace.
			boolean isLive = populateDMCIMOM();
			// if cimom is not reachable remove user information
			if (isLive == true) {
				MDMSlpDiscover.cimoms.add(dmcimom);
			}
			else {
				dmcimom.setUsername(null);
				dmcimom.setPassword(null);
				dmcimom.setProtocol(ns.getProtocol());
				MDMSlpDiscover.cimoms.add(dmcimom);
			}
			CIMOMWorkerThread.sleep(1);
		} catch (InterruptedException ie) {
        	// Only the one-millisecond sleep can throw this; it is reported as a not-reachable
        	// event for the CIMOM.
        	TWGString[] params = {new TWGString("Interrupted CIMOM-URL: " + dmcimom.getPrimaryKey())};
        	DMRASLogger.createEvent("HWN030000E", Locale.getDefault(), params, DMEventConstants.SEVERITY_ERROR,
            	DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);			
		}
	}
	
	/** Instance initialisation
	 * 
	 * @param cimom_ the CIMOM to populate
	 * @param ns_ the namespace to connect to
	 * @param needNamespace_ whether a namespace has to be searched for
	 */
	public CIMOMWorkerThread(DMExtendedCIMOM cimom_, CIMNameSpace ns_,boolean needNamespace_) {
		super("CIMOMWorkerThread "+cimom_.getIpAddress()+":"+cimom_.getPort());
		dmcimom = cimom_;
		ns=ns_;
		needNS = needNamespace_;
	}
	
	/** populates DMCIMOM
	 * @return false if the CIMOM could not be checked
	 */	
	public boolean populateDMCIMOM() {
		DMRASLogger.entryH("populateDMCIMOM: "+ dmcimom.getIpAddress());
		
		CIMClient client = null;
		String user=null;
		String passwd=null;
		// A missing or blank user name or password (whitespace only counts as blank) switches to
		// the factory's MDM credentials, which are also stored on the object.
		if(dmcimom.getUsername()==null || dmcimom.getPassword()==null || dmcimom.getUsername().trim().length()<=0 || dmcimom.getPassword().trim().length()<=0) {
			user=DMManagedObjectFactory.GetFactory().getMdmUname().toString();
			passwd= DMManagedObjectFactory.GetFactory().getMdmPass().toString();
			dmcimom.setUsername(user);
			dmcimom.setPassword(passwd);
		}
		else {
			user=dmcimom.getUsername();
			passwd=dmcimom.getPassword();
		}
			
		// try http 1.1 first and then http 1.0
		try {
			DMRASLogger.debugH("Trying http1.1 on " + dmcimom.getIpAddress());
			client=new CIMClient(ns,user,passwd);	
			// A false result means no usable namespace or no class list; the method returns at
			// once, leaving the HTTP version and active flag unset.
			boolean isReachable=checkNSandSysten(client,needNS, ns,user,passwd);
			if(!isReachable) return false;
			dmcimom.setHttp("1.1");
			dmcimom.setIsActive(true);
		} catch (Exception e) {
			// Any exception from the HTTP 1.1 attempt, not only CIMException, leads to the retry.
			DMRASLogger.debug("Error connecting via http 1.1 on " + dmcimom.getIpAddress() + ": " + e.getMessage());
			if(client!=null) {client.close();client=null;}
			// The retry changes the caller's CIMNameSpace, so the HTTP 1.0 setting and disabled
			// authentication stay on it afterwards.
			ns.setHttp10();
			ns.setAuthentication(false);

			try {
				DMRASLogger.debugH("Trying http1.0 on " + dmcimom.getIpAddress());
				client=new CIMClient(ns,user,passwd);
				boolean isReachable=checkNSandSysten(client,needNS,ns,user,passwd);
				if(!isReachable) return false;
				dmcimom.setHttp("1.0");
				dmcimom.setIsActive(true);
			} catch (CIMException ce) {
				// Text containing "E CMMOM0002E" is reported as rejected credentials and any other
				// text as not reachable; both return false. Only CIMException is caught here, so
				// other exceptions from the retry leave the method.
				if (ce.toString() != null && ce.toString().indexOf("E CMMOM0002E") >= 0) {
					// the credentials were rejected
					TWGString[] params = {new TWGString(user), new TWGString("CIMOM-URL: " + dmcimom.getPrimaryKey())};
					DMRASLogger.createEvent("HWN030010E", Locale.getDefault(), params, DMEventConstants.SEVERITY_ERROR,
						DMRASLogger.MDM_SLP_CIMOM_INCORRECTUSERINPUT);
				}
				else {
					TWGString[] params = {new TWGString("CIMOM-URL: " + dmcimom.getPrimaryKey())};
					DMRASLogger.createEvent("HWN030000E", Locale.getDefault(), params, DMEventConstants.SEVERITY_ERROR,
						DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);
				}
				DMRASLogger.debug("Error connecting via http 1.0 on " + dmcimom.getIpAddress() + ": " + ce.getMessage());
				DMRASLogger.exitH("testCIMClient: No connection established on " + dmcimom.getIpAddress());
				return false;
			} finally {
				if(client!=null) {client.close();client=null;}
			}

			// Reached only after the HTTP 1.0 retry succeeded.
			DMRASLogger.exitH("populateDMCIMOM: "+ dmcimom.getIpAddress());
			return true;
		} 
		finally {
			if(client!=null) {client.close();client=null;}
		}

		// Reached only when the HTTP 1.1 attempt succeeded, because every path through the catch
		// returns.
		DMRASLogger.exitH("populateDMCIMOM"+ dmcimom.getIpAddress());
		return true;
	}
	/** Determines the namespace if needed and reads the CIM system classes and the CIMOM version.
	 * @param client the connected client
	 * @return true if the system classes could be read
	 */	
	private boolean checkNSandSysten(CIMClient client,boolean findNS,CIMNameSpace inNS,String user,String passwd) throws CIMException {
        DMRASLogger.entryH("checkNSandSysten: "+ dmcimom.getIpAddress());
		Enumeration enNS=null;
		boolean foundNS=false;
		String ns=null;
		Vector temp=new Vector();
		// The first name longer than 5 characters wins. For example, with "root" then
		// "/root/cimv2", "root" (4 characters) is skipped and "/root/cimv2" (11) is chosen.
		if (findNS==true) {
		    enNS=client.enumNameSpace(new CIMObjectPath(), true);
			while(enNS.hasMoreElements()) {
				ns = (String)enNS.nextElement();
				// namespace has to have more than 5 characters
				if(ns.length() > 5) {
					inNS.setNameSpace(ns);
					foundNS = true;
					dmcimom.setNameSpace(ns);
					CIMNameSpace cimns1 = new CIMNameSpace(dmcimom.getServiceName(),ns,false, true);
					cimns1.setServerAuthentication(false);
					cimns1.setAuthentication(false);
					// The local client is replaced by one bound to the chosen namespace; the
					// caller still holds and closes the original, and this new one is closed by
					// the finally below.
					client = new CIMClient(cimns1,user,passwd);
					dmcimom.setCimNameSpace(cimns1);
					break;
				}
			}
		} else {
			// With a known namespace the caller's CIMNameSpace is taken as is, and its protocol is
			// copied onto the object.
			foundNS = true;
			dmcimom.setNameSpace(inNS.getNameSpace());
			dmcimom.setCimNameSpace(inNS);
			dmcimom.setProtocol(inNS.getProtocol());
		}
		// An enumeration with no name long enough, including an empty one, makes the CIMOM count
		// as unreachable.
		if(foundNS==false && findNS==true) {
		    return false;
		}
		Enumeration temp1;
		// retrieveCIMOMversion branches on the namespace already stored on the object above; the
		// client is closed even if either call throws.
		try {
			temp1 = retrieveCIMSystems(client);
			retrieveCIMOMversion(client,user,passwd);
		} finally {
			client.close();
		}
		// The class paths are copied into a Vector before they are stored, so the object does not
		// keep the enumeration itself; only a null enumeration returns false.
		if(temp1!=null) {
			while(temp1.hasMoreElements()) {
			
				CIMObjectPath cimObjPath = (CIMObjectPath)temp1.nextElement();
				temp.add(cimObjPath);
			}
		
			dmcimom.setCimSystemClasses(temp);
            DMRASLogger.exitH("checkNSandSysten: "+ dmcimom.getIpAddress()+" returning true.");
			return true;
		}
        DMRASLogger.exitH("checkNSandSysten: "+ dmcimom.getIpAddress()+" returning false.");
		return false;
	}
	
	/** Enumerates the classes below CIM_ManagedElement.
	 * @param client the connected client
	 * @return the enumeration of class paths
	 */	
	private static Enumeration retrieveCIMSystems (CIMClient client) throws CIMException {
		Enumeration retVal=null;
		CIMObjectPath cimObjPath = new CIMObjectPath(CIM_CLASS_ROOT,
													 client.getNameSpace().getNameSpace());
		// Both branches below return the same enumeration, so an empty class list still counts as
		// a successful read in checkNSandSysten.
		retVal = client.enumClass(cimObjPath, true);
		if (retVal.hasMoreElements() == false) {
			return retVal;
		}
		return retVal;
	}
	
	/** Gets the cimom version and stores it as software level.
	 * @param client the connected client
	 */	
	private void retrieveCIMOMversion(CIMClient client,String user ,String passwd ) {
	
			String version = null;
			CIMObjectPath cimObjPath = null;
			Enumeration instances=null;
		try {
			// The namespace text chooses the source. A namespace containing "lsissi" reads
			// BuildInfo from LSISSI_Provider, one without "interop" reads Version from
			// CIM_ObjectManager, and an interop namespace tries a separate client on /root/lsissi.
			// When several instances carry the property, the last one read sets the level.
			if(dmcimom.getNameSpace().indexOf("lsissi")>=0) {
				cimObjPath=new CIMObjectPath(LSISSI_PROVIDER, client.getNameSpace().getNameSpace());
				instances = client.enumInstances(cimObjPath, true, false);
				while (instances.hasMoreElements()) {
					CIMInstance cimInstance = (CIMInstance) instances.nextElement();
					CIMProperty cimProperty = cimInstance.getProperty(BUILDINFO);
					if (cimProperty != null) {
						version = (String) cimProperty.getValue().getValue();
						dmcimom.setSoftwareLevel(version);
					}
				}
			}
			else if (dmcimom.getNameSpace().indexOf("interop")<0) {
				cimObjPath=new CIMObjectPath(CIM_OBJECT_MANAGER, client.getNameSpace().getNameSpace());
				instances = client.enumInstances(cimObjPath, true, false);
				while (instances.hasMoreElements()) {
					CIMInstance cimInstance = (CIMInstance) instances.nextElement();
					CIMProperty cimProperty = cimInstance.getProperty(CIMOMWorkerThread.CIMOM_VERSION);
					if (cimProperty != null) {

						version = (String) cimProperty.getValue().getValue();
						dmcimom.setSoftwareLevel(version);
					}
				}
			}
			else {
				// interop namespace: read the build info from the lsissi namespace
				CIMClient cc = null;
				try {
					CIMNameSpace cimns1 = new CIMNameSpace(dmcimom.getServiceName(),"/root/lsissi",false, true);
					cimns1.setServerAuthentication(false);
					cimns1.setAuthentication(false);					
					cc = new CIMClient(cimns1,user,passwd);
						cimObjPath=new CIMObjectPath(LSISSI_PROVIDER,"/root/lsissi");
							instances = cc.enumInstances(cimObjPath, true, false);
							while (instances.hasMoreElements()) {
								CIMInstance cimInstance = (CIMInstance) instances.nextElement();
								CIMProperty cimProperty = cimInstance.getProperty(BUILDINFO);
								if (cimProperty != null) {
									version = (String) cimProperty.getValue().getValue();
									dmcimom.setSoftwareLevel(version);
								}
							}
				} catch (CIMException ce) {
					// If the /root/lsissi lookup fails, Version of CIM_ObjectManager in the
					// original namespace is used; a CIMException from this fallback reaches the
					// outer catch.
					DMRASLogger.debug("retrieveCIMOMversion: Unable to retrieve software level of "+dmcimom.getIpAddress()+", trying now with CIM_ObjectManager");
				        instances = client.enumInstances(new CIMObjectPath(CIM_OBJECT_MANAGER, client.getNameSpace().getNameSpace()), true, false);
					while (instances.hasMoreElements()) {
						CIMInstance cimInstance = (CIMInstance) instances.nextElement();
						CIMProperty cimProperty = cimInstance.getProperty(CIMOMWorkerThread.CIMOM_VERSION);
						if (cimProperty != null) {

							version = (String) cimProperty.getValue().getValue();
							dmcimom.setSoftwareLevel(version);
						}
					}
				} finally {
					if (cc != null) {
						cc.close();
						cc = null;
					}
				}
			}
		} catch (CIMException e) {
			// A failed version read is only logged; the software level keeps its previous value
			// and the probe still counts as successful.
			DMRASLogger.debug("retrieveCIMOMversion: Unable to retrieve software level of "+dmcimom.getIpAddress());
		}	
	}
}
