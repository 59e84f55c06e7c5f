/*
 * Sends copy-services session commands to the storage server through a communication client and
 * turns the replies into NISessionResult objects. Each supported call builds an action object from
 * its arguments, hands it to transport.send, casts the returned action back to the same type and
 * reads its results. Authorization and unsupported-communication failures are rethrown as service
 * exceptions, while three server error kinds become failed results with fixed codes. The client
 * passed to the constructor is shared by all calls; overloads taking secondary volumes, a target
 * volume or resource pairs are refused with NIUnsupportedException.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.command.action.NISessionManageAction;
import com.ibm.storage.ess.ni.command.action.NISessionMemberManageAction;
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
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.results.NISessionResultImpl;
import com.ibm.storage.ess.ni.services.NISessionService;

/**
 * NISessionServiceImpl implements the Session operations specified in the NISessionService interface.
 */
public class NISessionServiceImpl implements NISessionService
{
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyServiceImpl.class);
    /**
     * Set once in the constructor and used by each supported call; a null client surfaces as a
     * NullPointerException when send is invoked.
     */
    private NICommunicationClient transport;

    public NISessionServiceImpl(final NICommunicationClient transport)
    {
        this.transport=transport;
    }

    /*
     * Server failures are mapped to result codes: -1099694077 invalid parameter,
     * -1099694076 copy services failure, -1099694075 resource not found.
     */
    @Override
    public NISessionResult manageSession(NILSSID LSS,
            NISessionID sessionID, NISession[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,NIUnauthorizedServerException {
        
		// Stays null only if send throws; every catch below either throws or returns, so the last
		// line always sees the action send returned.
		NISessionManageAction resultCommand = null;
		NISessionManageAction action = new NISessionManageAction(LSS,sessionID,options);
		try{
			// The cast assumes send returns an action of the class it was given; any other type
			// raises ClassCastException, which no catch here handles.
			resultCommand = (NISessionManageAction) transport.send(action);
		}
		catch (NIUnauthorizedAccessException ne){
			// Access failures become a service exception carrying the value 2; the original
			// exception is not attached.
			throw new NIUnauthorizedServerException(2);
		}
		catch(NICommunicationNotSupportedException ne){
			throw new NIUnsupportedException();
		}
		catch(NIParameterInvalidServerException pe){
			// Request-level server errors are returned as unsuccessful results, so callers see
			// them only through the result code and never as exceptions.
			return new NISessionResultImpl(false, -1099694077);
		
		}
		catch (NICopyServicesServerException ce){
			return new NISessionResultImpl(false, -1099694076);
		}
		catch (NIResourceNotFoundServerException e){
			return new NISessionResultImpl(false, -1099694075);
		
		}
		// No null check here, unlike the volume-range overload; a null results value is handed
		// back to the caller unchanged.
		return resultCommand.getResults();
    }

    /**
     * Same send-and-map flow as manageSession, with the explicit list of volume numbers passed
     * into the member action.
     */
    @Override
    public NISessionResult manageMemberSession(NILSSID LSS,
			NISessionID sessionID, int[] volume, NISession[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,NIUnauthorizedServerException {
        
		NISessionMemberManageAction resultCommand = null;
		NISessionMemberManageAction action = new NISessionMemberManageAction(LSS,sessionID,volume,options);
		try{
			resultCommand = (NISessionMemberManageAction) transport.send(action);
		}
		catch (NIUnauthorizedAccessException ne){
			throw new NIUnauthorizedServerException(2);
		}
		catch(NICommunicationNotSupportedException ne){
			throw new NIUnsupportedException();
		}
		catch(NIParameterInvalidServerException pe){
			return new NISessionResultImpl(false, -1099694077);
		
		}
		catch (NICopyServicesServerException ce){
			return new NISessionResultImpl(false, -1099694076);
		}
		catch (NIResourceNotFoundServerException e){
			return new NISessionResultImpl(false, -1099694075);
		
		}
		return resultCommand.getResults();
    }

    @Override
    public NISessionResult manageMemberSession(NILSSID LSS,
			NISessionID sessionID,int firstVolume, int lastVolume, NISession[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,NIUnauthorizedServerException {
        
		NISessionMemberManageAction resultCommand = null;
		// The range bounds are passed unchecked, so a reversed or equal pair goes to the server as
		// given; for example 5 and 2 reach the action as 5 and 2.
		NISessionMemberManageAction action = new NISessionMemberManageAction(LSS,sessionID,firstVolume,lastVolume,options);
		try{
			resultCommand = (NISessionMemberManageAction) transport.send(action);
		}
		catch (NIUnauthorizedAccessException ne){
			throw new NIUnauthorizedServerException(2);
		}
		catch(NICommunicationNotSupportedException ne){
			throw new NIUnsupportedException();
		}
		catch(NIParameterInvalidServerException pe){
			return new NISessionResultImpl(false, -1099694077);
		
		}
		catch (NICopyServicesServerException ce){
			return new NISessionResultImpl(false, -1099694076);
		}
		catch (NIResourceNotFoundServerException e){
			return new NISessionResultImpl(false, -1099694075);
		
		}
		NISessionResult result = resultCommand.getResults();
		// Only this overload guards against a missing result, reporting it with the copy-services
		// failure code instead of returning null.
		if (result == null) {
			result = new NISessionResultImpl(false, -1099694076);
		}
		return result;
    }
    /**
     * The secondary-volume, target-volume and resource-pair overloads never reach the transport
     * and throw immediately.
     */
    @Override
	public NISessionResult manageMemberSession(NILSSID LSS,
			NISessionID sessionID, int[] volume, NIVolumeID[] secVolume,
			NISession[] options) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	@Override
	public NISessionResult manageMemberSession(NILSSID LSS,
			NISessionID sessionID, int firstVolume, int lastVolume,
			NIVolumeID firstTargetVolume, NISession[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	@Override
	public NISessionResult manageMemberSession(NILSSID LSS,
			NISessionID sessionID, NIResourceIDPair[] resourceIDPair,
			NISession[] options) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	
}
