/*
 * Registers one NIEventListener on an NI connection's event service and forwards selected event
 * types to CacheUpdater.processNIEvent. The listener is created on the first addListener call that
 * finds a live connection and is kept in a field. Later addListener calls and removeListener work
 * on that same object. Inside process, an event that is an instance of one of the listed types
 * goes to the cache updater, and any other event is only logged. Exceptions in process,
 * addListener and removeListener are logged and not rethrown, so callers never see registration or
 * event-handling failures.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.NIEventLostEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyActivatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEasyTierDataUpdateEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEssAgentStatusChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIHardwareChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadProgressMessageEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadStartedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLCodeActivationCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLCodeActivationProgressMessageEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLCodeActivationStartedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountModifiedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIUserDiconnectedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Calendar;

/**
 * Each instance holds at most one listener object, kept in the listener field across repeated add
 * and remove calls.
 */
public class ESSNIEventListener {

	/*
	 * Initiate logging for this class.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString gives "class " plus the fully qualified name, and this is the logging source
	 * for every entry in this class.
	 */
	private static final String CLASSNAME = ESSNIEventListener.class.toString();

	/**
	 * Storage complex container which holds all data about a given DA storage.
	 */
	protected StorageComplexContainer plexContainer = null;

	/**
	 * NI services which represent the connection with an NI agent.
	 */
	NIServices niServices = null;

	/**
	 * Listener that will be added to niServices.
	 */
	NIEventListener listener = null;;

	/**
	 * Constructor.
	 * 
	 * @param plexContainer
	 * @param services
	 */
	public ESSNIEventListener(StorageComplexContainer plexContainer, NIServices services) {
		// The constructor only stores references; nothing is registered until addListener is
		// called.
		this.plexContainer = plexContainer;
		this.niServices = services;
	}

	/**
	 * Utility method, returns String upresentation of the NIEvent.
	 * 
	 * @param niEvent
	 *            NSC event
	 * @return info string
	 */
	public static String getInfo(NIEvent niEvent) {
		// The cast to NIEventImpl is needed to read getID, so an event of any other implementation
		// class throws ClassCastException here.
		NIEventImpl evt = (NIEventImpl) niEvent;
		String className = niEvent.getClass().getName();
		StringBuffer sb = new StringBuffer();
		// Keeps the simple class name: for "x.y.NIVolumeCreatedEvent", lastIndexOf('.') plus one
		// points just past the last dot, giving "NIVolumeCreatedEvent". With no dot, lastIndexOf
		// returns -1, so the index becomes 0 and the whole name is kept.
		sb.append(className.substring(className.lastIndexOf('.') + 1));
		sb.append(" " + evt.getID());
		Calendar date = niEvent.getTime();
		// The timestamp part is left out when the event carries no time, giving for example
		// "NIVolumeCreatedEvent 42" with no trailing space.
		if (date != null) {
			sb.append(" ").append(Utils.getFormattedTime(date.getTimeInMillis()));
		}
		return sb.toString();
	}

	/**
	 * Add the listener into NI api.
	 */
	public void addListener() {
		String method = "addListener";
		log.logEntry(CLASSNAME, method);
		try {
			// When checkConnection reports false, no listener is created or registered, and only a
			// log line records it.
			if (niServices.checkConnection()) {
				NIEventService es = niServices.getEventService();
				// Create Listener once only
				if (listener == null) {
					log.log(CLASSNAME, method, "Create new Listener");
					listener = new NIEventListener() {
						public void process(NIEvent niEvent) {
							try {
								// Inside the anonymous class, this is the listener itself, not the
								// enclosing ESSNIEventListener. The lock therefore makes calls to
								// this listener's process run one at a time.
								synchronized (this) {
									// The captured local method holds "addListener", so log lines
									// from event handling carry that method name.
									log.log(CLASSNAME, method, "NIEvent received: " + getInfo(niEvent));
									// The instanceof tests also match subclasses of each listed
									// type. A newly supported event type must be added to this
									// chain, or it falls through to the not-processed log below.
									// NIEventLostEvent is included so lost-event notices also
									// reach the cache updater.
									if ((niEvent instanceof NISystemEventCreatedEvent) || (niEvent instanceof NISystemEventSeverityChangedEvent) || (niEvent instanceof NISystemEventExpiredEvent) || (niEvent instanceof NIHardwareChangedEvent) || (niEvent instanceof NIArraySiteCreatedEvent) || (niEvent instanceof NIArraySiteDeletedEvent) || (niEvent instanceof NIArrayCreatedEvent) || (niEvent instanceof NIArrayDeletedEvent) || (niEvent instanceof NIRankChangedEvent) || (niEvent instanceof NIExtentPoolCreatedEvent) || (niEvent instanceof NIExtentPoolChangedEvent) || (niEvent instanceof NIExtentPoolDeletedEvent) || (niEvent instanceof NILSSCreatedEvent) || (niEvent instanceof NILSSChangedEvent) || (niEvent instanceof NILSSDeletedEvent) || (niEvent instanceof NIMArrayChangedEvent) || (niEvent instanceof NIVolumeCreatedEvent) || (niEvent instanceof NIVolumeChangedEvent) || (niEvent instanceof NIVolumeDeletedEvent) || (niEvent instanceof NIVolumeGroupCreatedEvent) || (niEvent instanceof NIVolumeGroupChangedEvent) || (niEvent instanceof NIVolumeGroupDeletedEvent) || (niEvent instanceof NIResourceGroupCreatedEvent) || (niEvent instanceof NIResourceGroupChangedEvent) || (niEvent instanceof NIResourceGroupDeletedEvent) || (niEvent instanceof NISCSIHostCreatedEvent) || (niEvent instanceof NISCSIHostChangedEvent) || (niEvent instanceof NISCSIHostDeletedEvent) || (niEvent instanceof NISCSIHostPortCreatedEvent) || (niEvent instanceof NISCSIHostPortChangedEvent) || (niEvent instanceof NISCSIHostPortDeletedEvent) || (niEvent instanceof NIUserAccountCreatedEvent) || (niEvent instanceof NIUserAccountModifiedEvent) || (niEvent instanceof NIUserAccountDeletedEvent) || (niEvent instanceof NIUserDiconnectedEvent) || (niEvent instanceof NIStorageFacilityChangedEvent) || (niEvent instanceof NIESSChangedEvent) || (niEvent instanceof NIEssAgentStatusChangedEvent) || (niEvent instanceof NIHMCConnectionStatusChangedEvent) || (niEvent instanceof NIAuthenticationPolicyActivatedEvent) || (niEvent instanceof NIAuxVolumeCreatedEvent) || (niEvent instanceof NIAuxVolumeDeletedEvent) || (niEvent instanceof NIAuxVolumeChangedEvent) || (niEvent instanceof NIEncryptionGroupCreatedEvent) || (niEvent instanceof NIEncryptionGroupChangedEvent) || (niEvent instanceof NIEncryptionGroupDeletedEvent) || (niEvent instanceof NISCSIHostClusterCreatedEvent) || (niEvent instanceof NISCSIHostClusterChangedEvent) || (niEvent instanceof NISCSIHostClusterDeletedEvent) || (niEvent instanceof NIEventLostEvent)|| (niEvent instanceof NIEasyTierDataUpdateEvent) || (niEvent instanceof NIStorageServerStatusEvent) || (niEvent instanceof NICustomRoleCreatedEvent) || (niEvent instanceof NICustomRoleDeletedEvent) || (niEvent instanceof NIRemoteAuthenticationPolicyMappingAddedEvent) || (niEvent instanceof NIRemoteAuthenticationPolicyMappingRemovedEvent) || (niEvent instanceof NIRCLAcquirePreloadProgressMessageEvent) || (niEvent instanceof NIRCLCodeActivationProgressMessageEvent) || (niEvent instanceof NIRCLAcquirePreloadCompletedEvent) || (niEvent instanceof NIRCLCodeActivationCompletedEvent) || (niEvent instanceof NIRCLAcquirePreloadStartedEvent) || (niEvent instanceof NIRCLCodeActivationStartedEvent) ) {
										CacheUpdater.processNIEvent(niEvent);
									} else {
										// Events outside the list are dropped apart from this log
										// line.
										log.log(CLASSNAME, method, "Event received but not processed: " + niEvent.getClass().getName());
									}
								}
							} catch (Exception e) {
								// Any exception from logging or the cache update is logged and
								// swallowed, so it never propagates back into the NI event
								// service.
								log.logException(CLASSNAME, method, e);
								return;
							}
						}
					};
				}
				// Add the listener to services
				try {
					log.log(CLASSNAME, method, "Add listener to NIServices");
					// This runs on every addListener call with a live connection, even when the
					// listener already existed, so the same object can be passed to the event
					// service more than once.
					es.addListener(listener);
				} catch (NIUnsupportedException e) {
					// Every exception type is handled the same way. A failed registration leaves
					// the listener object in place, so a later addListener retries with that same
					// object.
					log.logException(CLASSNAME, method, e);
				} catch (NIUnauthorizedServerException e) {
					log.logException(CLASSNAME, method, e);
				} catch (NIUnavailableServerException e) {
					log.logException(CLASSNAME, method, e);
				} catch (NIServerException e) {
					log.logException(CLASSNAME, method, e);
				} catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			} else {
				log.log(CLASSNAME, method, "Connection lost with NI");
			}
		} catch (Exception e) {
			// This outer catch covers failures in checkConnection or getEventService. They are
			// logged as unexpected errors and wrapped as a fatal InternalException for the log,
			// and nothing is rethrown.
			log.logUnexpectedError(CLASSNAME, method, "Exception", e);
			log.logError(CLASSNAME, method, new InternalException(GemMessageConstants.FATAL_ERROR, e));
		}
		// Exit is logged on every path, including the connection-lost and exception paths.
		log.logExit(CLASSNAME, method);
	}

	/**
	 * Remove the listener from NI api.
	 */
	public void removeListener() {
		// Detaching happens only while checkConnection returns true; otherwise the call does
		// nothing and logs nothing.
		try {
			if (niServices.checkConnection()) {
				NIEventService es = niServices.getEventService();
				// The listener field is not cleared after removal, so a later addListener
				// re-registers the same object.
				es.removeListener(listener);
			}
		} catch (Exception e) {
			// Any failure is logged as a fatal InternalException and swallowed, so callers cannot
			// tell whether the listener was detached.
			log.logError(CLASSNAME, "removeListener", new InternalException(GemMessageConstants.FATAL_ERROR, e));
		}
	}
}
