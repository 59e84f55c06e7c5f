/*
 * Fills and updates the system events and serviceable events held by a storage complex container,
 * using the NI system event service. querySystemEvents clears the container, then pages through
 * the service starting at MIN_ID, using each page's last event ID as the next hint until a page is
 * empty or a call fails. Each event is linked to its resource and passed to NIEventProcessor, and
 * a converted SystemEvent is stored only if the event is not grouped, not hidden and is displayed.
 * markSystemEvent switches an event to active or inactive on the server, then mirrors the change
 * in its severity and posts a MODIFIED event. Every change to the container's lists is made while
 * holding that list's lock object.
 */
package com.ibm.gem.essni;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.events.ResourceEvent;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.ServiceableEvent;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.essni.systemevent.NISystemEventConverter;
import com.ibm.gem.essni.systemevent.NISystemEventListener;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.services.NISystemEventService;

import java.util.ArrayList;
import java.util.List;

public class ESSNIAdapter_SystemEvent extends ESSNIAdapter_Component {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ESSNIAdapter_SystemEvent.class.toString();

	public ESSNIAdapter_SystemEvent(ESSNIAdapter adapter) {
		super(adapter);
	}

	/**
	 * Retrieves all system events from the server.
	 * Appropriate events are stored within the container.
	 * 
	 * @param plexContainer
	 *            - represents the storage complex
	 * @param mce
	 *            - represents exceptions generated in this method
	 */
	protected void querySystemEvents(StorageComplexContainer plexContainer, MultipleInternalExceptions mce) {
		/**
		 * Actual Complex is used to query events
		 */
		final String _METHOD = "querySystemEvents(" + "...)";

		NIServices niServices = plexContainer.getNIServicesForSession();
		log.logEntry(CLASSNAME, _METHOD, plexContainer.getStorageComplex().getPlexName());

		// The old events are removed under the lock before any query, so readers can see an empty
		// or partly filled list while the pages load.
		synchronized (plexContainer.getSystemEventLock()) {
			plexContainer.removeAllSystemEvents();
		}

		try {
			NISystemEventService eventService = niServices.getSystemEventService();

			// Paging starts at the lowest ID and moves forward through the hint set at the end of
			// each page.
			NISystemEventID hintID = NISystemEventID.MIN_ID;

			while (true) {
				// Each request passes the current hint, so the first call starts at MIN_ID and
				// later calls continue from the last event of the page before.
				final NIConfigQueryResult queryResult = eventService.getSystemEvents(hintID, 2048);

				ESSNIUtils.checkForNull(queryResult);

				// A failed page is recorded in mce and stops the paging; events added from earlier
				// pages stay in the container.
				if (!queryResult.isSuccessful()) {
					log.log(CLASSNAME, _METHOD, "Failed to query system events, return code = " + Integer.toHexString(queryResult.getCode()));

					InternalException cex = ESSNIUtils.createInternalException(queryResult);
					log.logError(CLASSNAME, _METHOD, "System event exception", cex);
					mce.addException(cex);
					break;
				}
				List<NISystemEvent> niSystemEvents = queryResult.getResourceList();

				/**
				 * If no system events are retrieved that means the end of
				 * system events is reached
				 */
				if (niSystemEvents == null) {
					// A null list is treated like an empty page, so it ends the loop below instead
					// of causing a null dereference.
					niSystemEvents = new ArrayList<NISystemEvent>();
				}

				// Only an empty page ends the paging; otherwise the last event's ID becomes the
				// next hint, e.g. a page ending with ID 500 makes the next request pass 500.
				if (niSystemEvents.size() == 0) {
					break;
				}

				/**
				 * Compute the next id in the list where the query left off
				 */
				hintID = niSystemEvents.get(niSystemEvents.size() - 1).getID();

				for (NISystemEvent niEvent : niSystemEvents) {
					String systemEventName = SystemEvent.getSystemEventName(niEvent);
					log.log(CLASSNAME, _METHOD, "Queried NISystemEvent." + systemEventName + " " + niEvent);

					// Every queried event is linked to its resource, including grouped and hidden
					// ones that are never stored.
					NISystemEventListener.associateSystemEventWithResource(niEvent, plexContainer);

					List<SystemEvent> seList = new ArrayList<SystemEvent>();
					// Grouped and hidden events are not converted, so seList holds at most one
					// event.
					if (!(niEvent instanceof NIGroupedSystemEvent) && !NISystemEventListener.isHiddenSystemEvent(niEvent)) {
						SystemEvent se = NISystemEventConverter.convertNISystemEvent(niEvent);
						seList.add(se);
					}

					/**
					 * Process
					 */
					NIEventProcessor.process(niEvent);

					// NIEventProcessor.process runs on every event before the add below, whether
					// or not anything is stored.
					for (SystemEvent se : seList) {
						// The conversion may produce null; only non-null events marked as
						// displayed are added, and the lock is taken for each add.
						if (se != null && se.isDisplayed()) {
							synchronized (plexContainer.getSystemEventLock()) {
								plexContainer.addSystemEvent(se);
							}
						}
					}
				}
			}
		} catch (NIUnsupportedException niue) {
			// report error
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);
		} catch (NIServerException exc) {
			// Server exceptions, including those from later pages, are added to the caller's mce;
			// events already stored are kept.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, cex);
			mce.addException(cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}

	/**
	 * The container comes from CacheManager's current storage complex, not from the event, and any
	 * failure is raised as MultipleInternalExceptions.
	 */
	public void markSystemEvent(SystemEvent systemEvent, boolean active) throws MultipleInternalExceptions {
		// TODO : Check if we should retrieve the correct component!
		final String _METHOD = "markSystemEvent(unitContainer, systemEvent, active)";
		log.logEntry(CLASSNAME, _METHOD, "system event id = " + systemEvent.getId());

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		StorageComplexContainer plexContainer = CacheManager.getCurrentStorageComplexContainer();

		NISystemEventID systemEventID = systemEvent.getNISystemEventID();

		try {
			log.log(CLASSNAME, _METHOD, "marking event " + systemEvent + " as " + (active ? "active" : "inactive") + ".");

			NISystemEventService systemEventService = plexContainer.getNIServicesForSession().getSystemEventService();

			NIConfigResult modifyResult;
			if (active) {
				modifyResult = systemEventService.markSystemEventActive(systemEventID);

			} else {
				modifyResult = systemEventService.markSystemEventInactive(systemEventID);
			}

			ESSNIUtils.checkForNull(modifyResult);

			if (!modifyResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to mark system event [" + systemEventID + "], return code = " + Integer.toHexString(modifyResult.getCode()));

				// The event ID is passed as context for the error, and the cached severity is left
				// as it was.
				handleNIResult(modifyResult, mce, systemEventID.toString());

			} else {
				log.log(CLASSNAME, _METHOD, Utils.fp("Successfully marked system event as " + (active ? "active" : "inactive") + " ", systemEventID));

				// Marking active gives error to error or inactive_error events and warning to all
				// others; marking inactive gives inactive_error or inactive_warning in the same
				// way, e.g. warning marked inactive becomes inactive_warning.
				SystemEvent.Severity modifiedSeverity;
				if (active) {
					if (systemEvent.getSeverity() == SystemEvent.Severity.inactive_error || systemEvent.getSeverity() == SystemEvent.Severity.error) {
						modifiedSeverity = SystemEvent.Severity.error;
					} else {
						modifiedSeverity = SystemEvent.Severity.warning;
					}

				} else {
					if (systemEvent.getSeverity() == SystemEvent.Severity.error || systemEvent.getSeverity() == SystemEvent.Severity.inactive_error) {
						modifiedSeverity = SystemEvent.Severity.inactive_error;
					} else {
						modifiedSeverity = SystemEvent.Severity.inactive_warning;
					}
				}

				systemEvent.setSeverity(modifiedSeverity);
				// The severity is changed on the same SystemEvent object, and the MODIFIED event
				// queued with the polling manager carries that object.
				PollingManager.addEvent(new ResourceEvent(ResourceEvent.EventType.MODIFIED, systemEvent));
			}

		} catch (NIServerException exc) {
			log.log(CLASSNAME, _METHOD, "NIServerException when marking " + systemEventID + " as " + (active ? "active" : "inactive") + "." + exc.toString());
			handleNIException(exc, mce);
		}

		// A failed result or a server exception is raised here.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, _METHOD, "mark system event exception: ", mce);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}

	/**
	 * A failed validation result is only logged as an error; it is not thrown to the caller.
	 */
	public void validateSystemEvent() {
		// TODO : Check if we should retrieve the correct component!
		final String _METHOD = "validateSystemEvent()";
		log.logEntry(CLASSNAME, _METHOD);

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		StorageComplexContainer plexContainer = CacheManager.getCurrentStorageComplexContainer();

		try {
			NISystemEventService systemEventService = plexContainer.getNIServicesForSession().getSystemEventService();

			NIConfigResult result = systemEventService.validateSystemEvents();

			if (!result.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to validate system events, return code = " + Integer.toHexString(result.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(result);
				log.logError(CLASSNAME, _METHOD, "System event exception", cex);
			} else {
				log.log(CLASSNAME, _METHOD, "Succeed to validate system events");
			}

		} catch (NIServerException exc) {
			handleNIException(exc, mce);
		}

		log.logExit(CLASSNAME, _METHOD, null);

	}

	/**
	 * Retrieves serviceable events from the server. Appropriate events are
	 * stored within the container.
	 * 
	 * @param plexContainer
	 *            - represents the storage complex
	 * @param mce
	 *            - represents exceptions generated in this method
	 */
	protected void queryServiceableEvents(StorageComplexContainer plexContainer, MultipleInternalExceptions mce) {
		// Serviceable events are replaced by the result of one query, with no paging; the old list
		// is cleared under its lock first.
		final String _METHOD = "queryServiceableEvents";

		synchronized (plexContainer.getServiceableEventLock()) {
			plexContainer.removeAllServiceableEvents();
		}

		try {
			/**
			 * Retrieve serviceable events from the server
			 */
			NIServices niServices = plexContainer.getNIServicesForSession();
			NISystemEventService systemEventService = niServices.getSystemEventService();
			NIConfigQueryResult queryResult = systemEventService.getServiceableEvents(2);
			ESSNIUtils.checkForNull(queryResult);
			// A failed query leaves the list empty and records the failure in the caller's mce.
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query serviceable events, return code = " + Integer.toHexString(queryResult.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, _METHOD, "Serviceable event exception", cex);
				mce.addException(cex);
			} else {
				List<NIServiceableEvent> niServiceableEvents = queryResult.getResourceList();
				// A null list is treated as no events and leaves the cleared list empty.
				if (niServiceableEvents != null) {
					for (NIServiceableEvent niServiceableEvent : niServiceableEvents) {
						log.logDebug(CLASSNAME, _METHOD, "Queried NISystemEventService." + niServiceableEvent);

						// Each NI event is wrapped in a new ServiceableEvent and added while
						// holding the serviceable-event lock.
						synchronized (plexContainer.getServiceableEventLock()) {
							ServiceableEvent serviceableEvent = new ServiceableEvent(niServiceableEvent);
							plexContainer.addServiceableEvent(serviceableEvent);
						}
					}
				}
			}

		} catch (NIUnsupportedException niue) {
			// report error
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);
		} catch (NIServerException exc) {
			// Server exceptions are converted and added to the caller's mce instead of being
			// thrown.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, "", cex);
			mce.addException(cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}
}
