/*
 * Implements the domain-service interface on top of a communication client, but only getAllESS,
 * which lists every ESS, actually talks to that client. It sends an NIESSDomainQuery through the
 * transport, turns three server-side failures into unsuccessful results with distinct codes, and
 * wraps the returned IDs in a query result. Five methods do nothing and return null: the two
 * handlePeerHMCRequest overloads, enablePort1750, disablePort1750 and querySecurityMode. Every
 * other operation throws NIUnsupportedException, so callers must treat that exception as the
 * normal answer for most calls. The transport given to the constructor is the only state kept
 * between calls, and no method changes it, so calls need no particular order.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertificate;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVendor;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISoftwareInstallResult;
import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.command.query.NIESSDomainQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIEKMOption;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Vector;

/**
 * Methods keep their working data in local variables, so the only object shared between calls is
 * the transport passed in; whether getAllESS can run safely from several threads therefore depends
 * on that client.
 */
public class NIDomainServiceImpl implements NIDomainService {

	/* Instance variables */
	private NICommunicationClient transport;

	/**
	 * The transport is stored as given, with no null check. Only getAllESS dereferences it, so a
	 * null client is accepted here and surfaces later as a NullPointerException on the first
	 * getAllESS call, while every other method behaves the same either way.
	 */
	public NIDomainServiceImpl(NICommunicationClient transport) {
		this.transport = transport;			
	}
	
	/* Logger object */
	static private final Logger logger = NILoggerFactory
		.getLogger(NIDomainServiceImpl.class);
	
	/* ------------------------- StoragePlex Management ------------------------- */
	
	@Override
	public NIConfigQueryResult getStoragePlex() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// The storage-plex read is rejected before anything is looked up, so it never reaches the
		// transport.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The argument is never read, so a null storagePlex still yields NIUnsupportedException rather
	 * than a NullPointerException.
	 */
	@Override
	public NIConfigResult modifyStoragePlex(NIStoragePlex storagePlex) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	/* ------------------------ StorageFacility Management ------------------------ */

	@Override
	public NIConfigQueryResult getStorageFacilities() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This storage-facility group and the product-switch group use the message text about the
		// ESS model, not the version text used further down, so code that inspects messages has to
		// allow for both wordings.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigQueryResult getStorageFacilities(
			NIStorageFacilityID[] storageFacilityIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// A null or empty ID array gets no special treatment; the exception is thrown before the
		// array is touched.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIConfigResult modifyStorageFacility(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigResult manualPowerOn(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Neither manual power method sends a request, so calling them has no effect on the
		// storage facility beyond the thrown exception.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigResult manualPowerOff(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigResult requestPowerControlMode(NIStorageFacilityID storageFacilityId, NISFPowerControlMode mode) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model");
	}

	/**
	 * Both forceOffline overloads reject the request, this one taking a facility and the later one
	 * taking an NIESSID, so the choice of overload never changes the outcome.
	 */
	@Override
	public NIConfigResult forceOffline(NIStorageFacility storageFacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* -------------------------- ProductSwitch Management ------------------------ */

	@Override
	public NIConfigQueryResult getESSs() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		
		// All three getESSs overloads are rejected; getAllESS below is the one ESS listing that
		// actually reaches the server.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigQueryResult getESSs(NIESSID[] essIDs) throws
			NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigQueryResult getESSs(NIStorageFacilityID sfid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigResult modifyESS(NIESS essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	@Override
	public NIConfigResult forceOffline(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Single-item lookups, for one facility here and one storage plex below, are rejected in the
	 * same way as the bulk queries.
	 */
	@Override
	public NIConfigQueryResult getStorageFacility(NIStorageFacilityID storagefacility) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIConfigQueryResult getStoragePlex(NIESSID essid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Lists every ESS the server reports by sending one NIESSDomainQuery and reading its results
	 * back from the returned command object. On success it returns an NIConfigQueryResultImpl
	 * holding a Vector of NIESSID, flagged true with code 0. Three server errors produce a result
	 * with null data, false and a nonzero code, while authorization and protocol failures are
	 * rethrown as service exceptions.
	 */
	@Override
	public NIConfigQueryResult getAllESS() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		
		// Initialised to null so it is definitely assigned past the try block; every catch either
		// throws or returns, so it is read only after send has returned normally.
		NIESSDomainQuery  resultCommand = null;
		// A new query object is built for each call and sent without parameters; the same type is
		// expected back, filled with results.
		NIESSDomainQuery action = new NIESSDomainQuery ();
		
		try{
			// The reply is cast to NIESSDomainQuery, so a reply of any other type ends the call
			// with a ClassCastException that none of the catches handle. Checked exceptions from
			// send that are not caught here pass straight to the caller, which means they must be
			// among those getAllESS declares.
			resultCommand = (NIESSDomainQuery)this.transport.send (action);
		}
		catch (NIUnauthorizedAccessException e){
			// An access refusal from the transport becomes an NIUnauthorizedServerException
			// constructed with 2. The original exception is not attached, so its details never
			// reach the caller.
			throw new NIUnauthorizedServerException (2);
		}
		catch (NICommunicationNotSupportedException e) {
			// A transport that cannot carry this command is reported with the same exception type
			// the stub methods throw, but here without any message.
			throw new NIUnsupportedException();
		}
		catch( NIParameterInvalidServerException ex ) {
			// From here on, server-side failures return instead of throwing: each returns an
			// unsuccessful result with null data and its own code. The three codes are consecutive
			// (-1099694077, -1099694076, -1099694075), one per exception type, so callers can tell
			// the cases apart only by that number.
			return ( new NIConfigQueryResultImpl(null, false, -1099694077L) );
		}
		catch( NICopyServicesServerException ex ) {
			return ( new NIConfigQueryResultImpl(null, false, -1099694076L) );
		}
		catch( NIResourceNotFoundServerException ex ) {
			return ( new NIConfigQueryResultImpl(null, false, -1099694075L) );
		}

		// getResults may return null, and that case is treated as an empty list rather than as an
		// error.
		NIESSID[] resultArray = resultCommand.getResults ();
		Vector result = new Vector ();
		
		// Example: a reply holding three IDs yields a Vector of those three in the same order. A
		// null array skips the loop and leaves the Vector empty, which is still reported as
		// success.
		if (resultArray != null) {
			// Sizes the Vector once for the known count, so the adds that follow do not grow it
			// step by step.
			result.ensureCapacity(resultArray.length);
			for (int i = 0; i < resultArray.length; i++)
				result.add(resultArray[i]);
		}
		
		// Success is flagged true with code 0 even when the list is empty, so callers must check
		// the Vector's size, not the flag, to learn whether any ESS exists.
		return new NIConfigQueryResultImpl(result, true, 0L);
	}

	/* --------------------------- ESS Management --------------------------- */

	@Override
	public NICalendarResult getCalendar(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// From here to the end of the class, every operation that is not one of the null-returning
		// methods throws NIUnsupportedException with the same version message; none reads its
		// arguments or sends anything over the transport.
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NICalendarResult setCalendar(NIESSID ess, Calendar dateAndTime) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIVersion getManagementLevel() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIHarvestProgressResult getHarvestProgress(NIESSID essId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The hmcnum argument of the three remote-support VPN methods is never read, so any value,
	 * even an out-of-range one, gives the same exception and no VPN session is started, queried or
	 * ended.
	 */
	@Override
	public NIVPNResult initiateRemoteSupportVPN(int hmcnum)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIVPNQueryResult queryRemoteSupportVPN(int hmcnum) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIVPNResult terminateRemoteSupportVPN(int hmcnum) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Declares only NIUnsupportedException, so callers of this method need not handle the server
	 * or availability exceptions the other methods list.
	 */
	@Override
	public InetAddress[] getHMCsAddress() throws NIUnsupportedException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	@Override
	public NIStoragePlexUserNameResult getStoragePlexName() throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	/**
	 * Neither createEkmServer overload inspects its server object or option array, so no
	 * key-server configuration is validated or stored.
	 */
	@Override
	public NIConfigResult createEkmServer(NIEKMServer ekmServer)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult createEkmServer(NIEKMServer ekmServer,
			NIEKMOption[] options) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult modifyEkmServer(NIEKMServer ekmServer)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult deleteEkmServer(NIEKMServerID ekmServerId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigQueryResult getEkmServers()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	/**
	 * The withCertDetail flag has no effect, since the call is rejected before it could matter.
	 */
	@Override
	public NIConfigQueryResult getEkmServers(NIEKMServerID[] ekmServerIds, boolean withCertDetail)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	@Override
	public NIConfigQueryResult getEkmServers(
			NIEKMServerID[] ekmServerIds) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The HMC access and IPSec methods below declare only NIServerException yet throw
	 * NIUnsupportedException. Under Java's rules this compiles only if NIUnsupportedException is a
	 * subtype of NIServerException or is unchecked, and that determines whether a catch of
	 * NIServerException will see it.
	 */
	@Override
	public NIHMCAccessQueryResult[] getHMCAccesses(int location)
			throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIHMCAccessResult modifyHMCAccess(int location,
			NIHMCAccess access) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The certificate file, key file and passphrase are never read, so nothing is loaded, parsed
	 * or checked before the throw.
	 */
	@Override
	public NIIPSecResult[] addIPSecCertificate(int location, String certFile,
			String keyFile, String phrase, NIIPSecCreate[] options) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecResult[] removeIPSecCertificates(int location, String[] certIDs) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecCertQueryResult[] getIPSecCertificates(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The connection file and passphrase are ignored, so no IPSec connection definitions are read
	 * from disk.
	 */
	@Override
	public NIIPSecResult[] createIPSecConnections(int location, String connFile, String phrase, NIIPSecCreate[] option) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecResult[] deleteIPSecConnections(int location, String[] connNames) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecConnQueryResult[] getIPSecConnections(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecResult[] activateIPSecConnections(int location, NIIPSecConnection[] conns) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecResult[] deactivateIPSecConnections(int location, NIIPSecConnection[] conns) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Starting and stopping the IPSec daemon are both rejected, so the daemon's state at the given
	 * location is left unchanged.
	 */
	@Override
	public NIIPSecResult[] startIPSecDaemon(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIIPSecResult[] stopIPSecDaemon(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Neither the target component nor the mode value is checked, so invalid numbers produce the
	 * same exception as valid ones.
	 */
	@Override
	public NIConfigResult modifySecurityMode(int targetComp, int mode) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Returns null instead of throwing, so callers must check for null before reading the result.
	 * The same holds for the port and security-mode methods just below and for the Object[]
	 * overload further down.
	 */
	@Override
	public NIConfigResult handlePeerHMCRequest(String methodName, int[] params){
		return null;
	}

	/**
	 * No request is sent and the hmc argument is ignored, so the port's state on the HMC stays as
	 * it was for both enable and disable.
	 */
	@Override
	public NIHMCDomainResult[] enablePort1750(int hmc) throws NIServerException {
		return null;
	}

	@Override
	public NIHMCDomainResult[] disablePort1750(int hmc) throws NIServerException {
		return null;
	}

	/**
	 * Returns a null array, not an empty one, so iterating over the result without a null check
	 * throws a NullPointerException.
	 */
	@Override
	public NIQuerySecurityModeResult[] querySecurityMode(int hmc) throws NIServerException {
		return null;
	}

	/**
	 * The energy-saving switches take a facility ID but never read it; both directions are
	 * rejected in the same way.
	 */
	@Override
	public NIConfigResult disableEnergyStar(NIStorageFacilityID storageFacility)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult enableEnergyStar(NIStorageFacilityID storageFacility)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The command-line level query is rejected just like getManagementLevel above, so no version
	 * object is ever built here.
	 */
	@Override
	public NIVersion getDSCLILevel() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIQueryEssAgentStatusResult[] queryEssAgentStatus() throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Although it returns an array of per-server results, the call never produces one; the
	 * key-server reachability test is not attempted.
	 */
	@Override
	public NIConfigResult[] testEkmAccessable(NIEKMServerID ekmServerId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult setLoginMessage(NILoginPreference lp)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigQueryResult getLoginMessage()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Despite taking an address and a port, it makes no connection attempt; callers get the
	 * exception instead of an availability answer, so it cannot serve as a liveness probe here.
	 */
	@Override
	public NIResultImpl isServerAvailable(String ip, int port)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	@Override
	public NIConfigQueryResult getProductSwitchStatus(NIESSID essId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	@Override
	public NIConfigResult importEncyptionCertificate(NIEncryptionGroupID encryptionGroupID,
			NIEncyptionGroupCertificate certificate)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Mirrors the int[] overload above: both return null for any method name and parameters, so
	 * peer-HMC requests routed here get no result object.
	 */
	@Override
	public NIResult handlePeerHMCRequest(String methodName, Object[] params) {
		return null;
	}

	/**
	 * Installing and removing software PIDs are both rejected without reading the ESS ID or the
	 * type string.
	 */
	@Override
	public NIConfigResult installSoftwarePID(NIESSID essid, String type)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult uninstallSoftwarePID(NIESSID essid, String type)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigQueryResult getSoftwarePIDs(NIESSID essids)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * No software package is read or installed, and no per-HMC install results are produced.
	 */
	@Override
	public NISoftwareInstallResult[] installCSM(NISoftware software)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigQueryResult getCSMInfo(NIESSID essid, int targetHMC)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Neither file-transfer method reads the source file or contacts the peer HMC, so the target
	 * file is never created or overwritten, whatever forceOverwrite says.
	 */
	@Override
	public NIImportFileResult deliveryFileToPeerHMC(NIESSID essid, String fileDescriptor)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NISoftwareInstallResult[] modifyCSMLICKey(NIESSID essid, String actionType, Boolean executeOnDualHMC)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * A yes-or-no query that throws instead of returning false, so callers checking for support
	 * must catch NIUnsupportedException to get their answer.
	 */
	@Override
	public boolean isPIDFunctionSupportedOnMachine(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIResult copySmallFileToPeerHMC(String srcFile, String targetFile, boolean forceOverwrite,
			int srcHMC) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The zHyperLink status query and both modify calls below ignore their IDs and option values.
	 */
	@Override
	public NIConfigQueryResult getZHyperLinkStatus(NIESSID[] essIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult modifyZHyperLinkRead(NIESSID essID, int option)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	@Override
	public NIConfigResult modifyZHyperLinkWrite(NIESSID essID, int option)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The RPQ installation query is rejected without looking at the ESS ID.
	 */
	@Override
	public NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID essID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * No vendor details are available from this implementation; the method never returns an
	 * NIVendor.
	 */
	@Override
	public NIVendor getVendorInfo() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The four-argument modifyEkmServer ignores its options, encryption group type and ID, just
	 * like the one-argument form.
	 */
	@Override
	public NIConfigResult modifyEkmServer(NIEKMServer ekmServer,
			NIEKMOption[] ekmoptions, NIEncryptionGroupType encrType,
			int encrID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The HMC web-interface user query is rejected like the other management calls, so no user
	 * list is returned.
	 */
	@Override
	public NIHMCWUIUserResult queryHMCWUIUsers() throws NIUnavailableServerException, NIServerException, 
				NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
}
