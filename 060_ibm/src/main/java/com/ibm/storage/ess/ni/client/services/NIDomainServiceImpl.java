/*
 * Adapts the domain-service interface to an ESS model reached through a NICommunicationClient.
 * getAllESS is the only method that sends anything: it sends an NIESSDomainQuery and turns the ESS
 * IDs in the reply into a config query result. Most other methods throw NIUnsupportedException at
 * once without touching the transport, so callers learn which features this model lacks from the
 * exception. Four methods return null instead. The transport is set once in the constructor and
 * shared by every call; nothing else changes between calls, so no call order is required.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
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
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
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
 * Only getAllESS uses the transport; every other method answers locally by throwing or returning
 * null, so their arguments are never read.
 */
public class NIDomainServiceImpl implements NIDomainService
{
    /**
     * The ClientCommunication instance used for issuing ESS CLI commands
     */
    private NICommunicationClient transport;

    /**
     * Creates the service on top of the given transport
     */
    public NIDomainServiceImpl(NICommunicationClient transport)
    {
        // The reference is kept exactly as passed; a null transport goes unnoticed here and shows
        // up only when getAllESS calls send on it.
        this.transport = transport;
    }

    private static final Logger logger = NILoggerFactory.getLogger(NIDomainServiceImpl.class);


    /**
     * Storage-plex, storage-facility and ESS queries and updates through forceOffline and
     * getStoragePlex(NIESSID) all throw this same message before building any command.
     */
    public NIConfigQueryResult getStoragePlex() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigResult modifyStoragePlex(NIStoragePlex storagePlex) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigQueryResult getStorageFacilities() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigQueryResult getStorageFacilities(NIStorageFacilityID[] storageFacilityIDs)
                    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigResult modifyStorageFacility(NIStorageFacility storageFacility) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The facility argument is not read, so even a null facility gets NIUnsupportedException, not
     * a NullPointerException.
     */
    public NIConfigResult manualPowerOn(NIStorageFacility storageFacility) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * Behaves like manualPowerOn: the same exception with the same message, and no power request
     * is sent.
     */
    public NIConfigResult manualPowerOff(NIStorageFacility storageFacility) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Neither the ID nor the mode is read; this message has no trailing period, unlike the
     * neighbouring stubs, which matters only to callers that compare message text.
     */
    public NIConfigResult requestPowerControlMode(NIStorageFacilityID storageFacilityId, NISFPowerControlMode mode)
                    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model");
    }


    /**
     * forceOffline is overloaded here and below for a facility and for an ESS ID; both throw the
     * same way.
     */
    public NIConfigResult forceOffline(NIStorageFacility storageFacility) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The overloads for all ESSs, a list of IDs and one facility all fail the same way, so the
     * argument makes no difference.
     */
    public NIConfigQueryResult getESSs() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigQueryResult getESSs(NIESSID[] essIDs) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigQueryResult getESSs(NIStorageFacilityID sfid) throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The ESS image is ignored; no change is attempted.
     */
    public NIConfigResult modifyESS(NIESS essImage) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    public NIConfigResult forceOffline(NIESSID essImage) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * A single-facility lookup is rejected just like the array form
     * getStorageFacilities(NIStorageFacilityID[]).
     */
    public NIConfigQueryResult getStorageFacility(NIStorageFacilityID storagefacility)
                    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                    NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }


    /**
     * The ESS ID is not used to narrow anything; the call throws regardless.
     */
    public NIConfigQueryResult getStoragePlex(NIESSID essid) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NIDomainService#getAllESS()
     */
    public NIConfigQueryResult getAllESS() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {   
        // Set only when send returns normally; every catch below either throws or returns, so by
        // the time the result array is read this holds the reply.
        NIESSDomainQuery resultCommand = null;
        // A new query is built on each call and no arguments are set on it, so concurrent calls do
        // not share command objects.
        NIESSDomainQuery action = new NIESSDomainQuery();
        try
        {
            // send returns the reply as a general command that is cast back to NIESSDomainQuery; a
            // reply of any other type would raise ClassCastException, which is not caught here,
            // and any exception other than the five caught below also goes straight to the caller.
            resultCommand = (NIESSDomainQuery) transport.send(action);
        }
        catch (NIUnauthorizedAccessException uae)
        {
            // An access failure from the transport becomes a server-level authorization exception
            // carrying code 2; the original exception is not attached as the cause.
            throw new NIUnauthorizedServerException(2);
        }
        catch (NICommunicationNotSupportedException ae)
        {
            // The transport's not-supported signal becomes a message-less NIUnsupportedException,
            // so callers cannot tell it from the stubs by type alone.
            throw new NIUnsupportedException();
        }
        catch (NIParameterInvalidServerException e)
        {
            // These three server errors are not rethrown: each becomes a failed result with null
            // content and its own negative code, so callers must check the success flag and code
            // rather than rely on catching.
            return new NIConfigQueryResultImpl(null, false, -1099694077L);
            
        }
        catch (NICopyServicesServerException e)
        {
            // Same pattern as the parameter case, with the next code in the sequence.
            return new NIConfigQueryResultImpl(null, false, -1099694076L);
        }
        catch (NIResourceNotFoundServerException e)
        {
            // Same pattern again; the three codes are distinct, so the failure type can still be
            // told apart from the result.
            return new NIConfigQueryResultImpl(null, false, -1099694075L);
        }
        // The reply's array may be null; then the vector stays empty and the result still reports
        // success with code 0.
        NIESSID[] resultArray = resultCommand.getResults();
        Vector result = new Vector();
        if (resultArray != null)
        {
            // Pre-sizing avoids regrowth while copying: a reply of 5 IDs gives a capacity of at
            // least 5, and the loop then adds the 5 IDs in reply order.
            result.ensureCapacity(resultArray.length);            
            // Entries are copied one by one in order, and null elements are kept as they are
            // rather than filtered.
            for (int i = 0; i < resultArray.length; i++)
                result.add(resultArray[i]);
        }        
        // The success path always pairs true with code 0, so a non-zero code only ever comes from
        // the catch branches above.
        return new NIConfigQueryResultImpl(result, true, 0L);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NIDomainService#getCalendar(com.ibm.storage.ess.ni.identifiers.NIESSID)
     */
    public NICalendarResult getCalendar(NIESSID ess) throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {        
        // Reading and setting the clock both throw before the ESS ID or calendar is examined.
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NIDomainService#setCalendar(com.ibm.storage.ess.ni.identifiers.NIESSID, java.util.Calendar)
     */
    public NICalendarResult setCalendar(NIESSID ess, Calendar dateAndTime) throws NIUnavailableServerException, 
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }


    /**
     * No level is queried; callers get the exception, not a null version.
     */
    public NIVersion getManagementLevel() throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {

        throw new NIUnsupportedException("Not supported by this version of ESS");
    }
    
    /**
     * The ESS ID is ignored and no progress is polled.
     */
    public NIHarvestProgressResult getHarvestProgress(NIESSID essId) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");    	
    }
    
	/**
	 * The HMC number is not range-checked or used; initiating, querying and terminating the VPN
	 * all throw the same message.
	 */
	public NIVPNResult initiateRemoteSupportVPN(int hmcnum)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	public NIVPNQueryResult queryRemoteSupportVPN(int hmcnum)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	public NIVPNResult terminateRemoteSupportVPN(int hmcnum)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Declares only NIUnsupportedException, so callers need not handle transport errors here.
	 */
	public InetAddress[] getHMCsAddress() throws NIUnsupportedException {

		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	/**
	 * No name is looked up; the call always throws.
	 */
	public NIStoragePlexUserNameResult getStoragePlexName()
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
	{
	    throw new NIUnsupportedException("Not supported by this version of ESS");
	}

    /**
     * Creating, modifying, deleting and listing key servers all throw, so no key-server state can
     * be built up through this class.
     */
    public NIConfigResult createEkmServer(NIEKMServer ekmServer)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

    public NIConfigResult modifyEkmServer(NIEKMServer ekmServer)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

    public NIConfigResult deleteEkmServer(NIEKMServerID ekmServerId)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

    public NIConfigQueryResult getEkmServers() throws NIUnavailableServerException,
                    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

    public NIConfigQueryResult getEkmServers(NIEKMServerID[] ekmServerIds)
                    throws NIUnavailableServerException, NIServerException,
                    NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

	/**
	 * Declares only NIServerException yet throws NIUnsupportedException, which compiles only
	 * because that type is a subtype of NIServerException or unchecked.
	 */
	public NIHMCAccessQueryResult[] getHMCAccesses(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The location and access arguments are ignored; no access setting changes.
	 */
	public NIHMCAccessResult modifyHMCAccess(int location, NIHMCAccess access)
			throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The certificate file, key file and phrase are neither read nor kept; the call fails before
	 * touching them.
	 */
	public NIIPSecResult[] addIPSecCertificate(int location, String certFile, String keyFile,
			String phrase, NIIPSecCreate[] options) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The certificate IDs are not examined, so an empty or null array gives the same exception.
	 */
	public NIIPSecResult[] removeIPSecCertificates(int location, String[] certIDs)
			throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * No certificates are listed for any location value.
	 */
	public NIIPSecCertQueryResult[] getIPSecCertificates(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The connection file and phrase are ignored, as in addIPSecCertificate.
	 */
	public NIIPSecResult[] createIPSecConnections(int location, String connFile, String phrase,
			NIIPSecCreate[] option) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Deleting by name throws without reading the name array.
	 */
	public NIIPSecResult[] deleteIPSecConnections(int location, String[] connNames)
			throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Listing connections throws for every location.
	 */
	public NIIPSecConnQueryResult[] getIPSecConnections(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Activation and deactivation both throw without looking at the connection objects.
	 */
	public NIIPSecResult[] activateIPSecConnections(int location, NIIPSecConnection[] conns)
			throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
		
	}

	public NIIPSecResult[] deactivateIPSecConnections(int location, NIIPSecConnection[] conns)
			throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Starting and stopping the daemon are both rejected, whatever the location.
	 */
	public NIIPSecResult[] startIPSecDaemon(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	public NIIPSecResult[] stopIPSecDaemon(int location) throws NIServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
	/**
	 * Changing the security mode throws, whereas querySecurityMode below returns null, so the two
	 * calls fail in different ways.
	 */
	public NIConfigResult modifySecurityMode(int targetComp,int mode)
            throws NIServerException
	{
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
	
    /**
     * Returns null without reading methodName or params and declares no checked exceptions, so
     * callers see a null result, not an error.
     */
    public NIConfigResult handlePeerHMCRequest(String methodName, int[] params)
    {
        return null;
    }

	/**
	 * Returns null for any HMC number; enabling and disabling the port both do this, so a caller
	 * cannot tell whether anything changed.
	 */
	public NIHMCDomainResult[] enablePort1750(int hmc) throws NIServerException {
		return null;
	}

	/**
	 * Same as enablePort1750: null for any argument.
	 */
	public NIHMCDomainResult[] disablePort1750(int hmc) throws NIServerException {
		return null;
	}

	/**
	 * Returns null rather than an empty array, so callers that iterate the result must test for
	 * null first.
	 */
	public NIQuerySecurityModeResult[] querySecurityMode(int hmc) throws NIServerException {
		return null;
	}
	
    /**
     * Turning energy-saving mode off or on both throw for any facility ID.
     */
    public NIConfigResult disableEnergyStar(NIStorageFacilityID storageFacility)
                    throws NIUnavailableServerException, NIServerException, 
                    NIUnsupportedException, NIUnauthorizedServerException 
    {
       throw new NIUnsupportedException("Not supported by this version of ESS");
    } 
    
    public NIConfigResult enableEnergyStar(NIStorageFacilityID storageFacility)
                    throws NIUnavailableServerException, NIServerException, 
                    NIUnsupportedException, NIUnauthorizedServerException 
    {
       throw new NIUnsupportedException("Not supported by this version of ESS");
    } 

    /**
     * No version is fetched; the call throws like getManagementLevel.
     */
    public NIVersion getDSCLILevel() throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }
    
    /**
     * No agent status is gathered; declares only NIServerException.
     */
    public NIQueryEssAgentStatusResult[] queryEssAgentStatus() throws NIServerException
    {
        throw new NIUnsupportedException("Not supported by this version of ESS");
    }

	/**
	 * No connection test is made to the key server named by the ID.
	 */
	public NIConfigResult[] testEkmAccessable(NIEKMServerID ekmServerId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * Setting the login message throws; getLoginMessage below fails the same way, so no message
	 * can be stored or read back.
	 */
	public NIConfigResult setLoginMessage(NILoginPreference lp)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	public NIConfigQueryResult getLoginMessage() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * No connection is attempted to the given address and port; the call throws before either is
	 * used.
	 */
	public NIResultImpl isServerAvailable(String ip, int port)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}

	/**
	 * The ESS ID is ignored and no install status is queried.
	 */
	public NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID essID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Not supported by this version of ESS");
	}
}
