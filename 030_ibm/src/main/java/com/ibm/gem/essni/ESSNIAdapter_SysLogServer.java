/*
 * Keeps the cached syslog servers of a storage complex in step with the NI syslog configuration
 * service, and turns syslog TLS on and off on that service. Query results go to CacheUpdater with
 * a timestamp taken before the call. Create, modify and remove all go through
 * genericSyslogServerConfig, which converts the cache resource into NI servers, makes the matching
 * service calls and, when every result succeeds, queries again to refresh the cache. The TLS
 * methods build a certificate package from files in a per-session directory, disable TLS, or read
 * TLS status per HMC. The public configuration and TLS methods collect failures in their own
 * MultipleInternalExceptions and raise them once at the end, while querySysLogServers adds to the
 * caller's container instead.
 */
package com.ibm.gem.essni;

import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.EvoLogger;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NICertificatePackage;
import com.ibm.storage.ess.ni.application.resource.NISyslogProtocolStatus;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.resource.NICertificatePackageImpl;
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESSNIAdapter_SysLogServer extends ESSNIAdapter_Component {
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/** represents this class */
	private static final String CLASSNAME = ESSNIAdapter_SysLogServer.class.toString();

	/**
	 * genericSyslogServerConfig's switch only has cases for create, modify and remove; activate
	 * and deactivate reach its default branch, which logs an error and returns false without
	 * calling the service.
	 */
	public enum SyslogServerAction{create,modify,remove,activate,deactivate};
	
	public ESSNIAdapter_SysLogServer(ESSNIAdapter adapter) {
		super(adapter);
	}

	/**
	 * query all sysLogServer defined in the application
	 * SysLogServer IPs are simply stored in the cache object
	 * 
	 * @param suc - storage container
	 * @param mce - report any exception occured back to the caller
	 * @param initialPopulate - initial population of the resource
	 */
	public void querySysLogServers(StorageComplexContainer suc, MultipleInternalExceptions mce, boolean initialPopulate) {
		String methodName = "querySysLogServers(StorageComplexContainer, MultipleInternalExceptions, boolean)";
		log.logEntry(CLASSNAME, methodName, null);
		
		// The service is looked up before the try, so only exceptions raised by the query itself
		// are caught below.
		NISyslogConfigurationService sysLogService = suc.getDomainForSession().getNIServices().getSyslogConfigurationService();
		
		try {
			//record stamp in case we need to purge
			long timestamp = System.currentTimeMillis();

			NIConfigQueryResult sysLogServerRslt = sysLogService.getSyslogServer();
			log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried sysLogServers:", sysLogServerRslt);
			ESSNIUtils.checkForNull(sysLogServerRslt);
			
			if (sysLogServerRslt.isSuccessful()) {
				// The cache update receives the full resource list together with the pre-query
				// timestamp and the initialPopulate flag.
				CacheUpdater.updateSyslogServers(suc, sysLogServerRslt.getResourceList(), timestamp, initialPopulate);

			} else {
				log.log(CLASSNAME, methodName, "Failed to query SysLogServers");
				// A failed result is turned into entries in the caller's mce; nothing is thrown
				// here, so the caller decides whether to raise them.
				handleNIResult(sysLogServerRslt, mce, "");
			}

		} catch (NIUnsupportedException niue) {
			// report error
			log.logUnexpectedError(CLASSNAME, methodName, niue);
		} catch (NIServerException exc) {
			// Server exceptions are converted and appended to the caller's mce rather than thrown.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, methodName, cex);
			mce.addException(cex);
		}
		log.logExit(CLASSNAME, methodName, null);
	}

	/**
	 * create a syslogserver
	 * 
	 * @param suc
	 *            - containing storage complex
	 * @param syslogServer
	 *            - SyslogServer object
	 * @throws MultipleInternalExceptions
	 *             - container for any caught exceptions
	 * @return - true if the syslog server was created but is inaccessible
	 */
	public boolean createSyslogServer(StorageComplexContainer suc, SyslogServer syslogServer) throws MultipleInternalExceptions
	{
		return genericSyslogServerConfig(suc, syslogServer, SyslogServerAction.create);
	}

	/**
	 * modify the target syslogserver
	 * @param suc
	 * 			  - containing storage complex
	 * @param syslogServer
	 *			  - SyslogServer object
	 * @throws MultipleInternalExceptions
	 * 			  - container for any caught exceptions
	 * @return - true if the syslog server was modified but is inaccessible
	 */
	public boolean modifySyslogServer(StorageComplexContainer suc, SyslogServer syslogServer) throws MultipleInternalExceptions
	{
		return genericSyslogServerConfig(suc, syslogServer, SyslogServerAction.modify);
	}

	/**
	 * remove the target syslogserver
	 * 
	 * @param suc
	 *            -containing storage complex
	 * @param syslogServer
	 *            -SyslogServer object
	 * @throws MultipleInternalExceptions
	 *             - container for any caught exceptions
	 */
	public void removeSyslogServer(StorageComplexContainer suc, SyslogServer syslogServer) throws MultipleInternalExceptions
	{
		// The unreachable flag returned by the helper is dropped, so callers of remove cannot tell
		// whether the syslog server was reachable.
		genericSyslogServerConfig(suc, syslogServer, SyslogServerAction.remove);
	}

	/**
	 * helper method for SyslogServer configuration
	 * 
	 * @param suc
	 * 			  - containing storage complex
	 * @param syslogServer
	 * 			  - SyslogServer object
	 * @param action
	 * 			  - target target operation to be taken
	 * @throws MultipleInternalExceptions
	 * 			  - container for any caught exceptions
	 * @return - true if the operation was done but the syslog server is inaccessible
	 */
	private boolean genericSyslogServerConfig(StorageComplexContainer suc, SyslogServer syslogServer, SyslogServerAction action) throws MultipleInternalExceptions {
		String methodName = "genericSyslogServerConfig(StorageComplexContainer, SyslogServer, SyslogServerAction)";
		log.logEntry(CLASSNAME, methodName, null);
		
		// This is a local collector, separate from any caller's, and it is raised at the end if it
		// is not empty.
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
		boolean isUnreachable = false;

		try
		{
			NISyslogConfigurationService sysLogService = suc.getDomainForSession().getNIServices().getSyslogConfigurationService();
			// The conversion may yield more than one NI server; create uses entry 0, modify uses
			// entries 0 and 1 when there are two, and remove uses entry 0.
			List<NISyslogServer> niSyslogServers = ESSNIResourceConverter.NISyslogServer(syslogServer);
			NIResult[] results = null;		
			
			switch(action)
			{
				case create:
			 		results = new NIResult[]{sysLogService.createSyslogServer(niSyslogServers.get(0))};
			 		break;
					
				case modify:
					// With one converted server there is one modify call; otherwise two calls are
					// made, so two results are checked in the loop below.
					if (niSyslogServers.size() == 1) {
						results = new NIResult[]{sysLogService.modifySyslogServer(niSyslogServers.get(0))};
					} else {
						results = new NIResult[]{sysLogService.modifySyslogServer(niSyslogServers.get(0)), 
								sysLogService.modifySyslogServer(niSyslogServers.get(1))};
					}
					break;
					
				case remove:
					// A single entry is deleted on its own HMC; when there are several entries, 0
					// is passed as the HMC argument with the first entry's ID.
					if (niSyslogServers.size() == 1) {
						results = new NIResult[] {sysLogService.deleteSyslogServer((NISyslogServerID) niSyslogServers.get(0).getID(), niSyslogServers.get(0).getHMC())};
					} else {
						results = new NIResult[] {sysLogService.deleteSyslogServer((NISyslogServerID) niSyslogServers.get(0).getID(), 0)};
					}
					break;
					
				default:
					InternalException ex = new InternalException("Unsupported call for genericSyslogServerConfig()");
					log.logError(CLASSNAME, methodName,"", ex);
					return isUnreachable;
			}
		
			// This stays true as long as every result is either successful or carries the
			// unreachable code, which is what allows the cache refresh.
			boolean isSuccessful = true;
			
			for (NIResult result : results) {
				ESSNIUtils.checkForNull(result);
			
				if (result.isSuccessful()) 
				{
					log.log(CLASSNAME, methodName, action + " syslog server success " + syslogServer);
				} else if (result.getCode() == -1099688119) {
					// operation applied, but the syslog server could not be reached
					log.log(CLASSNAME, methodName, action + " syslog server success " + syslogServer + " However the syslog server is inaccessible.");
					// An unreachable server still counts as applied: isSuccessful is not cleared,
					// so the cache is refreshed and true is returned to the caller.
					isUnreachable = true;
	
				} else 
				{
					log.log(CLASSNAME, methodName, action + " syslog server failure " + syslogServer);
					// The loop keeps going after a failure, so every result is logged and recorded
					// in mce before the refresh is skipped.
					handleNIResult(result, mce, "");
					//TODO - need to update cache?
					isSuccessful = false;
				}
			}
			// The refresh passes the local mce, so a failure of the follow-up query also ends in
			// the throw below.
			if (isSuccessful)
			{
				//refresh cache
				querySysLogServers(suc, mce, false);
			}
		}
		catch (NIServerException e)
		{
			// Server exceptions from the lookup, the conversion or the service calls are handed to
			// handleNIException with the local mce, so the check below reports them.
			handleNIException(e, mce);
		}
		// Collected failures are raised through log.throwError; without any, the unreachable flag
		// is the result.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, methodName, action + " syslog server exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
		
		return isUnreachable;
	}
	
	/**
	 * The three names are file names inside the session's key directory, not full paths; hmcAll is
	 * passed unchanged to the certificate package constructor.
	 */
	public void enableTLS(StorageComplexContainer scc, int hmcAll, String certName, String hmcCertName, String hmcPrivateKey) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "enableTLS");
		String _method = "enableTLS";
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NISyslogConfigurationService sysLogService = scc.getDomainForSession().getNIServices().getSyslogConfigurationService();
		
		String separator = File.separator;
		// The directory is ENCRYPTION_KEY_DIR followed by the current session ID, so the names "a"
		// and "b" resolve to ENCRYPTION_KEY_DIR/<session>/a and ENCRYPTION_KEY_DIR/<session>/b.
		String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();

		// An IOException is logged and added to mce, so it is raised with any other failure.
		try {
			String certLocation = dirLocation + separator + certName;
			String hmcCertLocation = dirLocation + separator + hmcCertName;
			String hmcPrivatekeyLocation = dirLocation + separator + hmcPrivateKey;

			// The package is given file locations for the CA certificate, the machine certificate
			// and the private key; it is sent to the service as one request.
			NICertificatePackage niCertPkg = new NICertificatePackageImpl(hmcAll);
			niCertPkg.setCACert(certLocation);
			niCertPkg.setMachineCert(hmcCertLocation);
			niCertPkg.setPrivateKey(hmcPrivatekeyLocation);
			NIConfigResult result = sysLogService.enableTLS(niCertPkg);
			if (!result.isSuccessful()) {
				log.logExit(CLASSNAME, _method, "Fail to enable TLS");
				// A failed result is recorded in mce instead of being thrown, and execution
				// continues to the check after the try.
				handleNIResult(result, mce, "");
			}
			log.logExit(CLASSNAME, _method, "Enabled TLS successfully");
		} catch (IOException io) {
			EvoLogger.getLogger().logException(io);
			mce.addException(new InternalException(GemMessageConstants.INTERNAL_ERROR, io));
		} catch (NIUnavailableServerException e) {
			handleNIException(e, mce);
		} catch (NIUnsupportedException e) {
			handleNIException(e, mce);
		} catch (NIUnauthorizedServerException e) {
			handleNIException(e, mce);
		} catch (NIServerException e) {
			// NIServerException comes after the more specific NI exceptions; all four branches go
			// to handleNIException with the same mce.
			handleNIException(e, mce);
		}

		// Failures from the result, from file IO and from NI exceptions are all raised together
		// here.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _method, "Failed to enable TLS", mce);
		}

		log.logExit(CLASSNAME, _method);
	}

	/**
	 * hmcAll is passed unchanged to the service; a failed result or a server exception is raised
	 * through the collector at the end.
	 */
	public void disableTLS(StorageComplexContainer scc, int hmcAll) throws MultipleInternalExceptions {
		String _method = "disableTLS";
		log.logEntry(CLASSNAME, _method);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NISyslogConfigurationService sysLogService = scc.getDomainForSession().getNIServices().getSyslogConfigurationService();
		try {
			NIConfigResult result = sysLogService.disableTLS(hmcAll);
			if (!result.isSuccessful()) {
				log.log(CLASSNAME, _method, "Fail to disable TLS");
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _method, "Failed to disable TLS", mce);
		}
		log.logExit(CLASSNAME, _method);
	}
	
	/**
	 * The result maps each HMC number reported by the service to its TLS status value; for
	 * example, statuses for HMC 1 and HMC 2 become two map entries.
	 */
	public Map<Integer, Integer> getSyslogTLSStatus(StorageComplexContainer scc, int hmcAll) throws MultipleInternalExceptions {
		log.logEntry(CLASSNAME, "getSyslogTLSStatus");
		String _method = "getSyslogTLSStatus";
		Map<Integer,Integer> tlsStatus = new HashMap<Integer, Integer>();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NISyslogConfigurationService sysLogService = scc.getDomainForSession().getNIServices().getSyslogConfigurationService();
		try {
			NIConfigQueryResult result = sysLogService.isTLSEnabled(hmcAll);
			if (result.isSuccessful()) {
				List<NISyslogProtocolStatus> niProtocolStatus = result.getResourceList();
				for (NISyslogProtocolStatus status : niProtocolStatus) {
					log.log(CLASSNAME, _method, "The " + status.getHMC() + " hmc's status=" + status.getTLSStatus());
					// If the service reports the same HMC twice, the later status overwrites the
					// earlier one.
					tlsStatus.put(status.getHMC(),status.getTLSStatus());
				}
			} else {
				log.log(CLASSNAME, _method, "getSyslogTLSStatus result is failed");
				handleNIResult(result, mce, "");
			}
		} catch (NIServerException e) {
			log.log(CLASSNAME, _method, "Fail to get isTLSEnabled result");
			handleNIException(e, mce);
		}
		// When something failed, the exception is raised here, so the map is only returned after a
		// successful query.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _method, "Failed to getSyslogTLSStatus TLS", mce);
		}
		log.logExit(CLASSNAME, _method);		
		
		// A successful query with no status entries returns an empty map.
		return tlsStatus;
	}
}
