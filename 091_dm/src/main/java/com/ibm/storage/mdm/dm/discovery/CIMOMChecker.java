/*
 * Runs as a thread that re-checks one registered CIMOM. It first tests the connection through a
 * CIMOM service bound to the proxy URL. On a result type other than 2 it rebuilds a
 * DMExtendedCIMOM from the stored record, probes it on this thread with
 * CIMOMWorkerThread.populateDMCIMOM, writes changed fields back and appends the probed object to
 * the shared list. On a result type of 2 it raises an error event instead. Any exception is kept
 * for getException, and MDMSlpDiscover.cimomCheckerFinished is called on every exit from run.
 */
package com.ibm.storage.mdm.dm.discovery;

import com.ibm.cim.CIMNameSpace;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.syrerio.twg.libs.TWGString;

import java.net.URL;
import java.util.Locale;
import java.util.Vector;

public class CIMOMChecker extends Thread {

	/** List of recognized CIMOM. */
	private Vector cCIMOMList = null;
	/** The registered CIMOM to check. */
	private DMCIMOM cRegisteredCIMOM;
	/** The user name for network access. */
	private String cSuperuserName = null;
	/** The password for network access. */
	private String cSuperuserPassword = null;
    /** Handles the CIMOM HTTP connection. */
    private CIMOM cCimomService = null;
    
    /**
     * Holds the exception that ended run, or null; read it through getException once the thread
     * has finished.
     */
    private Exception cException = null;

	public CIMOMChecker (DMCIMOM registeredCIMOM_, String superuserName_,
			 String superuserPassword_,
			Vector CIMOMList_, int threadIndex_,
			URL mdmProxyUrl_, String mdmSecureServiceName_) {
		// The thread name carries the index, so index 3 gives "CIMOMChecker_3".
		super("CIMOMChecker_" + threadIndex_);
		cSuperuserName = superuserName_;
		cSuperuserPassword = superuserPassword_;
		cRegisteredCIMOM = registeredCIMOM_;
		cCIMOMList = CIMOMList_;
		// The service works with the superuser credentials, not those of the registered CIMOM.
		cCimomService = new CIMOM(cSuperuserName, cSuperuserPassword, mdmSecureServiceName_);
		cCimomService.setEndPoint(mdmProxyUrl_);
	}

	/**
	 * The method that runs the tests.
	 */
	public void run() {
		CmdResult res1;
		CIMNameSpace ns = null;
		
		try {
			// first check if the cimom is still there
			res1 = cCimomService.testConnection(cRegisteredCIMOM);
			// Only a result type other than 2 leads to the rebuild below; a result type of 2 goes
			// to the event branch.
			if (res1.getResultType() != 2) {
				String strURL = cRegisteredCIMOM.getProtocol()+"://"+cRegisteredCIMOM.getIpAddress()+":"+cRegisteredCIMOM.getPort();
				DMExtendedCIMOM cimom = new DMExtendedCIMOM(strURL);
				cimom.setProtocol(cRegisteredCIMOM.getProtocol());
				cimom.setIpAddress(cRegisteredCIMOM.getIpAddress());
				cimom.setPort(cRegisteredCIMOM.getPort());
				
				cimom.setUsername(cRegisteredCIMOM.getUsername());
				cimom.setPassword(cRegisteredCIMOM.getPassword());
				// A namespace of "", "/" or "\" is not copied, so in those cases the copy keeps
				// the namespace it was built with.
				if(!(cRegisteredCIMOM.getNameSpace().equalsIgnoreCase("") || 
				   cRegisteredCIMOM.getNameSpace().equalsIgnoreCase("/") ||
				   cRegisteredCIMOM.getNameSpace().equalsIgnoreCase("\\"))) {
					cimom.setNameSpace(cRegisteredCIMOM.getNameSpace());
				}
				cimom.setSlpAttributes(cRegisteredCIMOM.getSlpAttributes());
				cimom.setIsActive(true);
	
				// With no stored user name, the superuser credentials go onto both objects and the
				// registered record is saved at once, before the probe.
				if (cimom.getUsername() == null || cimom.getUsername().equalsIgnoreCase("")) {
					cimom.setUsername(cSuperuserName);
					cimom.setPassword(cSuperuserPassword);
					cRegisteredCIMOM.setUsername(cSuperuserName);
					cRegisteredCIMOM.setPassword(cSuperuserPassword);
					cCimomService.modifyCIMOMs(new DMCIMOM[] {cRegisteredCIMOM});
				}
			
				// findNS stays true for a null or empty namespace, which makes the worker
				// enumerate namespaces and choose one itself.
				boolean findNS = true;
				if (cimom.getNameSpace() != null && cimom.getNameSpace().equals("") == false)
					findNS = false;
	
				ns = new CIMNameSpace(cimom.getServiceName(),cimom.getNameSpace(),false, true);
				ns.setServerAuthentication(false);
				ns.setAuthentication(false);
				if(cimom.getTruststoreLocation()==null) {
					DMRASLogger.debugH("Truststore location is null");
				}
				else {
					DMRASLogger.debugH("Setting truststore location and password");
					ns.setTrustStore(cimom.getTruststoreLocation(), cimom.getTruststorePasswd());
				}
				CIMOMWorkerThread t = new CIMOMWorkerThread(cimom, ns, findNS);
				// The boolean result is not checked, so the copy is compared and added to the list
				// whether or not the probe succeeded.
				t.populateDMCIMOM();
				
				if (cRegisteredCIMOM.equals(cimom) == false) {
					// update the registered CIMOM with new values
					updateRegisteredCIMOM(cimom, cRegisteredCIMOM, cCimomService);
				}
				
				cCIMOMList.add(cimom);
			}
			else {
				// test further why we got an error
				try {
					// The HWN021538E key is reported as incorrect user input, naming the stored
					// user or, if that is null, the superuser; any other key is reported as not
					// reachable.
					if (res1.getMsgKey().equalsIgnoreCase("HWN021538E")) {
						String user = cRegisteredCIMOM.getUsername();
						if (user == null)
							user = cSuperuserName;
						TWGString[] params = {new TWGString(user), new TWGString("CIMOM-URL: " + cRegisteredCIMOM.getPrimaryKey())};
						DMRASLogger.createEvent("HWN030010E", Locale.getDefault(), params, DMEventConstants.SEVERITY_ERROR,
							DMRASLogger.MDM_SLP_CIMOM_INCORRECTUSERINPUT);
					}
					else {
						TWGString[] params = {new TWGString("CIMOM-URL: " + cRegisteredCIMOM.getPrimaryKey())};
						DMRASLogger.createEvent("HWN030000E", Locale.getDefault(), params, DMEventConstants.SEVERITY_ERROR,
							DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);
					}
				} catch (Exception e) {
					// don't stop, if our messages do not work
				}
			}
		} catch (Exception e) {
			cException = e;
		} finally {
			MDMSlpDiscover.cimomCheckerFinished();
		}
	}
	
	/** Updates the stored CIMOM with current values. */
	private static void updateRegisteredCIMOM(DMExtendedCIMOM newCIMOM_, DMCIMOM oldCIMOM_, CIMOM cimomService_) throws Exception {
		// A field is copied only when the new value is non-null and differs, so a null never
		// clears a stored value. For example, an old level "1.0" and a new level "1.1" change the
		// level and cause one modifyCIMOMs call, while equal or null values cause no save.
		boolean isUpdate = false;
		
		if ((newCIMOM_.getNameSpace() != null) &&
			newCIMOM_.getNameSpace().equals(oldCIMOM_.getNameSpace()) == false) {
				isUpdate = true;
				oldCIMOM_.setNameSpace(newCIMOM_.getNameSpace());
			}
		if ((newCIMOM_.getSoftwareLevel() != null) &&
			newCIMOM_.getSoftwareLevel().equals(oldCIMOM_.getSoftwareLevel()) == false) {
				isUpdate = true;
				oldCIMOM_.setSoftwareLevel(newCIMOM_.getSoftwareLevel());
			}
		if ((newCIMOM_.getSlpAttributes() != null) &&
			newCIMOM_.getSlpAttributes().equals(oldCIMOM_.getSlpAttributes()) == false) {
				isUpdate = true;
				oldCIMOM_.setSlpAttributes(newCIMOM_.getSlpAttributes());
			}
		if ((newCIMOM_.getProtocol() != null) &&
			newCIMOM_.getProtocol().equals(oldCIMOM_.getProtocol()) == false) {
				isUpdate = true;
				oldCIMOM_.setProtocol(newCIMOM_.getProtocol());
			}
		
		if (isUpdate) {
			cimomService_.modifyCIMOMs(new DMCIMOM[] {oldCIMOM_});
		}
	}
	
	public Exception getException() {
		return cException;
	}
}
