package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCSystemEventEnablement;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.util.Calendar;
import java.util.List;

/**
 * Remote service for system events. Methods that change event state (markSystemEventInactive,
 * markSystemEventActive and validateSystemEvents) require the MANAGE_SYSTEM_EVENTS custom-role
 * permission. Every read method instead carries isMandatory = true and names no permission. Keep
 * that split when adding a method, because the annotation is the only access rule declared in this
 * interface. getSystemEvents has four overloads: no arguments, a start ID with a maximum count, a
 * start and end time with severities, and severities alone. Each overload returns an
 * NIConfigQueryResult, while the state-changing methods return an NIConfigResult. Every method
 * declares the same four checked exceptions, so callers can handle NIUnsupportedException apart
 * from the server, authorization and availability failures. getInvalidSystemEvents takes a raw
 * List, so the type of its elements is not checked at compile time. getServiceableEvents takes a
 * single severity value, unlike the overloads that take an array.
 */
public interface NISystemEventService
{
	/**
	 * <p>
	 * This method marks a particular system event as inactive.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigResult</code> object<br> indicating
	 * whether the system event was successfully marked as inactive.
	 * </p>
	 *
	 * @param   systemEventID The system event ID.
	 * <br>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 *
	 */
    @NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.MANAGE_SYSTEM_EVENTS } )
    public NIConfigResult markSystemEventInactive(NISystemEventID systemEventID ) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
	 * <p>
	 * This method marks a particular system event as active.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigResult</code> object<br> indicating
	 * whether the system event was successfully marked as active.
	 * </p>
	 *
	 * @param   systemEventID The system event ID.
	 * <br>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 *
	 */
    @NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.MANAGE_SYSTEM_EVENTS } )
    public NIConfigResult markSystemEventActive(NISystemEventID systemEventID ) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;

	/**
	 * <p>
	 * This method retrieves all active system events.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the <code>DSS</code> system events.

	 * </p>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 *
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getSystemEvents() throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
	 * <p>
	 * This method retrieves a range of active system events.<br>
	 * </p>
	 * 
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the <code>DSS</code> system events.
	 *
	 * </p>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 * 
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getSystemEvents(NISystemEventID startEventID, int maxEventNumber) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
	 * <p>
	 * This method retrieves a particular active system event.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the <code>DSS</code> system event with the given ID.
	 *
	 * </p>
	 * @param   systemEventID The ID of the system event to retrieve.<br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 *
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getSystemEvent(NISystemEventID systemEventID) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
     * Returns the system event enablement as an NIHMCSystemEventEnablement. It takes no arguments.
     * Like the query methods, it is guarded only by isMandatory = true rather than by
     * MANAGE_SYSTEM_EVENTS, and it declares the same four exceptions as the rest of the interface.
     */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIHMCSystemEventEnablement isSystemEventEnabled() throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
	 * <p>
	 * This method retrieves all active system events within a certain time frame.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the <code>DSS</code> system events.

	 * </p>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 *
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getSystemEvents(Calendar startTime, Calendar endTime, int[] severities) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
	 * <p>
	 * This method validates the active system events.
	 * Invalid system events will be marked as inactive.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigResult</code> object<br> indicating the result of the validation.

	 * </p>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 *
	 */
    @NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.MANAGE_SYSTEM_EVENTS } )
    public NIConfigResult validateSystemEvents() throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException;
    
    /**
	 * <p>
	 * This method retrieves invalid system events.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the corresponding <code>DSS</code> system events.

	 * </p>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 *
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getInvalidSystemEvents( List invalidEventIDs ) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException;
    
    /**
	 * <p>
	 * This method retrieves all active system events within some severities.<br>
	 * </p>
	 *
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the <code>DSS</code> system events.

	 * </p>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents the case if this method is not supported
	 * by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 *
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getSystemEvents(int[] severities) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
    
    /**
	 * <p>
	 * This method retrieves the serviceable system events for the given severity.<br>
	 * 
	 * </p>
	 * 
	 * 
	 * @param severity - the severity
	 * <p>
	 * <b>Returns</b><br>
	 * The method returns a <code>NIConfigQueryResult</code> object<br> containing
	 * the system events.
	 *
	 * </p>
	 * 
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * <li><code>NIUnsupportedException </code> this exception represents
	 * the case if this method is not supported by the NI on the HMC.</li>
	 * </ul>
	 * </p>
	 * 
	 */
    @NICustomRolesRequiredPermissions( isMandatory = true )
    public NIConfigQueryResult getServiceableEvents(int severity) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
}
