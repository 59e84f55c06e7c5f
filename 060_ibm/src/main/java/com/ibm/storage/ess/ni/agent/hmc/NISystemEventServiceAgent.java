/*
 * Serves system events from a database manager and checks whether stored severity 2 and 3 events
 * still match the current state of the system. Queries and the marking methods first require
 * system events to be enabled, then wrap database results in config result objects.
 * validateSystemEvents reads those events in pages and checks thirteen event types locally against
 * hardware, user account, key server and serviceable event lookups. It sends the remaining events
 * as commands to two destinations per ESS and collects replies through the static commandIndexMap
 * and groupCTB that processCommand fills. Events found invalid are moved to an inactive severity
 * by markSystemEventInactive.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCSystemEventEnablement;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.resource.hardware.NIDACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDCUPSImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHMCImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOPortImpl;
import com.ibm.storage.ess.ni.resource.hardware.NINodeImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageDriveImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageSystemImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCSystemEventEnablementImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.systemevent.NISystemEventDatabaseManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One shared instance comes from getInstance. The ESS id list, the storage facility id and the
 * per-page command bookkeeping are static, so all callers share them.
 */
public class NISystemEventServiceAgent implements NISystemEventService {
	
	private static final Logger logger = NILoggerFactory.getLogger(NISystemEventServiceAgent.class);

	/**
	 * Every event read and write goes through this manager, taken from its own getInstance at
	 * construction.
	 */
	private NISystemEventDatabaseManager eventDataBaseMgr;
	
	/**
	 * Cache of ESS ids, filled lazily by getESSID while it is empty; getCommands builds two
	 * commands for each entry.
	 */
	private static List<NIESSID> essIDs = new ArrayList<NIESSID>();
	
	/**
	 * Storage facility id cached by getStorageFacilityID. It stays null if the lookup fails, and
	 * it is the id reported in every validateSystemEvents result.
	 */
	private static NIStorageFacilityID sfID = null;
	
	/**
	 * Created on the first getInstance call and returned unchanged afterward.
	 */
	private static NISystemEventServiceAgent agent = null;
	
	/**
	 * Page size for validateSystemEvents: each loop pass reads, checks and sends at most 2500
	 * events.
	 */
	private static int MAX_QUERY_COUNT = 2500;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private NISystemEventServiceAgent() {
		eventDataBaseMgr = NISystemEventDatabaseManager.getInstance();
	}

	public static NISystemEventServiceAgent getInstance() {
		if (agent == null) {
			agent = new NISystemEventServiceAgent();
		}
		return agent;
	}
	
	
	/**
	 * Returns every stored event in one successful result, or throws NIUnsupportedException when
	 * system events are disabled.
	 */
	@SuppressWarnings("unchecked")
	public NIConfigQueryResult getSystemEvents() throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
		checkSystemEventEnabled();
		return new NIConfigQueryResultImpl(eventDataBaseMgr.getSystemEvents(), true, 0);
	}

	/**
	 * Passes the hint id and count straight to the database manager, which decides how they bound
	 * the list.
	 */
	@SuppressWarnings("unchecked")
	public NIConfigQueryResult getSystemEvents(NISystemEventID hintEventID, int count) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
		checkSystemEventEnabled();
		return new NIConfigQueryResultImpl(eventDataBaseMgr.getSystemEvents(hintEventID,count), true, 0);
	}

	/**
	 * Wraps a single lookup in a one-element list. If the id is unknown, the list holds one null
	 * entry rather than being empty.
	 */
	@SuppressWarnings("unchecked")
	public NIConfigQueryResult getSystemEvent(NISystemEventID eventID) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
		checkSystemEventEnabled();
		List event = new ArrayList();
		event.add(eventDataBaseMgr.getSystemEvent(eventID));
		return new NIConfigQueryResultImpl(event, true, 0);
	}

	/**
	 * Reports enablement without requiring it, so unlike the queries this never throws
	 * NIUnsupportedException when events are disabled. It also passes on whether dual HMCs are
	 * configured and the value of NISecurityUtil.getHMC().
	 */
	public NIHMCSystemEventEnablement isSystemEventEnabled() throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
		return new NIHMCSystemEventEnablementImpl(true, 0, NISecurityUtil.dualHMCsConfigured(), NISecurityUtil.getHMC(), NISystemEventAgent.isSystemEventEnabled());
	}

	/**
	 * Reverses markSystemEventInactive: severity 5 returns to 3 and 4 returns to 2, but only when
	 * the event is not flagged auto-deactivated. A missing event, an auto-deactivated event and
	 * any other severity each give a failed result with its own code.
	 */
	public NIConfigResult markSystemEventActive(NISystemEventID eventID) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
		checkSystemEventEnabled();
		NISystemEventImpl event = eventDataBaseMgr.getSystemEvent(eventID);
		if (event == null) {
			return new NIConfigResultImpl(eventID, false, -1099681790L);
		}
		// Example: validation marks a severity 3 event inactive, which turns it into 5 with the
		// auto-deactivated flag set. A later call here then takes the first failure branch and
		// leaves the event at 5.
		if (event.getSeverity() == 5) {
			if (event.isAutoDeactivated()) {
				return new NIConfigResultImpl(eventID, false, -1099681789L);
			} else {
				event.setSeverity(3);
				eventDataBaseMgr.updateSystemEvent(event);
			}
		} else if (event.getSeverity() == 4) {
			if (event.isAutoDeactivated()) {
				return new NIConfigResultImpl(eventID, false, -1099681789L);
			} else {
				event.setSeverity(2);
				eventDataBaseMgr.updateSystemEvent(event);
			}
		} else {
			return new NIConfigResultImpl(eventID, false, -1099681788L);
		}
		return new NIConfigResultImpl(eventID, true, 0);
	}

	/**
	 * Moves severity 3 to 5 and severity 2 to 4, and flags the event auto-deactivated, which later
	 * blocks markSystemEventActive. Events at any other severity are left untouched but still
	 * reported as successful, so marking an event inactive twice changes nothing.
	 */
	public NIConfigResult markSystemEventInactive(NISystemEventID eventID) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
		checkSystemEventEnabled();
		NISystemEventImpl event = eventDataBaseMgr.getSystemEvent(eventID);
		if(event == null) {
			return new NIConfigResultImpl(eventID, false, -1099681790L);
		}
		if (event.getSeverity() == 3) {
			event.setSeverity(5);
			event.setAutoDeactivated(true);
			eventDataBaseMgr.updateSystemEvent(event);
		} else if (event.getSeverity() == 2) {
			event.setSeverity(4);
			event.setAutoDeactivated(true);
			eventDataBaseMgr.updateSystemEvent(event);
		} 
		return new NIConfigResultImpl(eventID, true, 0);
	}

	
	/**
	 * Guard used by the queries and the two marking methods. addSystemEvent, deleteSystemEvent,
	 * validateSystemEvents and the severity-only query do not call it.
	 */
	private void checkSystemEventEnabled() throws NIUnsupportedException {
		if (!NISystemEventAgent.isSystemEventEnabled()) {
			throw new NIUnsupportedException("System Event is not supported.");
		}
	}

	/**
	 * The time window and severity filtering are done entirely by the database manager.
	 */
	@SuppressWarnings("unchecked")
	public NIConfigQueryResult getSystemEvents(Calendar from, Calendar to, int[] severities) throws NIUnsupportedException, NIServerException, 
		NIUnauthorizedServerException, NIUnavailableServerException {
		checkSystemEventEnabled();
		return new NIConfigQueryResultImpl(eventDataBaseMgr.getSystemEvents(from, to, severities), true, 0);
	}
	
	/**
	 * Synchronized so only one validation uses the static commandIndexMap and groupCTB at a time.
	 * Returns code 0 when finished or when there are no events at all. Returns 2 when the
	 * communicator cannot connect or the message router fails, and 1 for any other exception;
	 * either failure stops the remaining pages. Events already marked inactive on earlier pages
	 * stay inactive.
	 */
	public synchronized NIConfigResult validateSystemEvents() 
		throws NIUnsupportedException, NIUnauthorizedServerException, 
		NIUnavailableServerException, NIServerException {
		
		long start = System.currentTimeMillis();
		int count = 0;
		NISystemEventValidateResultReceiver receiver = null;
		// Return address for replies; getCommands sets the same address type and server name as
		// each command's return address.
		NIMessageRouterAddress dest = new NIMessageRouterAddress(24, NIMessageRouterMetaData.getEssServerName());
		// One communicator serves the whole call. It is connected for each page that has events to
		// send and disconnected in that page's finally block.
		NIMRCommandCommunicator communicator = new NIMRCommandCommunicator(dest);
		ArrayList<NISystemEventID> invalidIDs = new ArrayList<NISystemEventID>();
		if (sfID == null)
			sfID = getStorageFacilityID();
		try {
			NISystemEventImpl eventWithMaxId = eventDataBaseMgr.getSystemEventWithMaxEventId();
			if (eventWithMaxId == null)
				return new NIConfigResultImpl(sfID, true, 0);
			// First page: up to MAX_QUERY_COUNT events of severity 2 or 3, anchored at the event
			// with the largest id.
			List events = eventDataBaseMgr.getSystemEventsRange(null, null, new int[] {2, 3}, eventWithMaxId.getID(), MAX_QUERY_COUNT, true);
			while (events != null && events.size() > 0) {
				invalidIDs.clear();
				// Read before removeHMCSystemEvents edits this same list in place, so the next
				// page is anchored at the real last event of this page.
				NISystemEventID lastId = ((NISystemEventImpl) events.get(events.size() - 1)).getID();
				count = count + events.size();
				logger.debug_general("The number of Warning and Error events from database: " + events.size());
				// Local check of the thirteen event types this class validates itself; events of
				// other types produce no ids here.
				NIConfigQueryResult result = getInvalidSystemEvents(events);
				if (result != null && result.isSuccessful()) {
					logger.debug_general("invalid events count on HMC: " + result.getResourceList().size());
					invalidIDs.addAll(result.getResourceList());
				}
				List eventsToLpar = removeHMCSystemEvents(events); // events already validated on the HMC are not passed to the lpars
				// After the removal, events and eventsToLpar are the same list object.
				logger.debug_general("The number of Warning and Error events that will pass to lpar: " + eventsToLpar.size());
				if (eventsToLpar.size() > 0) {  //only send event to lpar while remained size is bigger than 0;
					try {
						// A failed connection ends the whole validation with code 2, and ids
						// already found invalid on this page are not marked.
						if (!communicator.connect()) {
							logger.error("Failed to start validate result receiver, quit!");
							return new NIConfigResultImpl(sfID, false, 2L);
						}
						// Created and started for each page on the connected communicator before
						// any command is sent, and shut down in the finally block.
						receiver = new NISystemEventValidateResultReceiver(communicator);
						receiver.start();
						Object[] args = new Object[] {eventsToLpar};
						// Must exist before getCommands runs, because getCommands records each
						// command id with its array index here.
						commandIndexMap = new HashMap();
						NICommand commands[] = getCommands(args);
						// The group is built from the full command array, so each index stored in
						// commandIndexMap names one of its slots.
						groupCTB = new NIGroupCTB(commands);
						for (NICommand command : commands) {
							boolean succ = communicator.send(command);
							if (!succ) {
								NICommandID commandId = command.getID();
								logger.error("Failed to send command " + command + " to " + command.getAddress() + ", use a null response instead.");
								// A send failure fills that command's slot with a null response,
								// so the group is not left waiting for it. The reply loop below
								// skips null entries.
								int index = ((Integer) commandIndexMap.get(commandId)).intValue();
								groupCTB.processResponse(null, index);
							} else {
								logger.debug_general("Successfully send command " + command + " to " + command.getAddress());
							}
						}
						// Blocks in waitForResponse until the group reports success or the wait
						// times out, then returns whatever responses the group holds.
						NICommand[] responses = waitForResponse(groupCTB);
						for (NICommand response : responses) {
							if (response != null) {
								// Each reply carries the remote getInvalidSystemEvents result,
								// whose resource list holds the invalid event ids.
								NIConfigQueryResultImpl eventIDs = (NIConfigQueryResultImpl) response.retrieveResponseData();
								if (eventIDs != null && eventIDs.getResourceList() != null) {
									logger.debug_general("invalid events count on LPAR: " + eventIDs.getResourceList().size());
									invalidIDs.addAll(eventIDs.getResourceList());
								}
							}
						}
					} catch (NIMessageRouterException e1) {
						logger.throwable(e1);
						return new NIConfigResultImpl(sfID, false, 2L);
					} finally {
						// Runs for every page, including the early returns. It resets the per-page
						// state so the next page starts with a new map, group and receiver.
						if (receiver != null)
							receiver.shutdown();
						if (communicator != null)
							communicator.disconnect();
						groupCTB = null;
						if (commandIndexMap != null)
							commandIndexMap.clear();
						commandIndexMap = null;
					}
				}
				logger.debug_general("In total mark " + invalidIDs.size() + " event(s) to invalid.");
				// Marking goes through markSystemEventInactive, so an event already at severity 4
				// or 5 is left as it is. A failure on one id is logged, and the remaining ids are
				// still marked.
				for (int j = 0; (invalidIDs != null) && (j < invalidIDs.size()); j++) {
					try {
						markSystemEventInactive(invalidIDs.get(j));
					} catch (NIUnsupportedException e) {
						logger.throwable(e);
						logger.error("Hit error when try to mark event into inactive: " + invalidIDs.get(j));
					} catch (NIUnauthorizedServerException e) {
						logger.throwable(e);
						logger.error("Hit error when try to mark event into inactive: " + invalidIDs.get(j));
					} catch (NIUnavailableServerException e) {
						logger.throwable(e);
						logger.error("Hit error when try to mark event into inactive: " + invalidIDs.get(j));
					} catch (NIServerException e) {
						logger.throwable(e);
						logger.error("Hit error when try to mark event into inactive: " + invalidIDs.get(j));
					}
				}
				// The next page starts from the last event of this page. The loop ends when a page
				// comes back empty or null.
				events = eventDataBaseMgr.getSystemEventsRange(null, null, new int[] {2, 3}, lastId, MAX_QUERY_COUNT, true);
			} // the end of while
		} catch (Exception e) {
			logger.throwable(e);
			return new NIConfigResultImpl(sfID, false, 1L);
		}
		long end = System.currentTimeMillis();
		logger.debug_general("Validate events completed." + count + " events took " + (end - start) / 1000 + " seconds");
		return new NIConfigResultImpl(sfID, true, 0);
	}
	
	/**
	 * Builds two commands per ESS, addressed to the ESS id followed by 0 or 1. Example: with ESS
	 * ids A and B the array holds four commands, and B's second command sits at index 2*1+1 = 3
	 * with destination B1. Returns an empty array when no ESS id is known or the method lookup
	 * fails.
	 */
	private NICommand[] getCommands(Object[] args){
		essIDs = getESSID();
		if ((essIDs != null) && (essIDs.size() != 0)) {
			int size = 2 * essIDs.size();
			NICommand commands[] = new NICommand[size];
			Method method = null;
			try {
				// Each command names getInvalidSystemEvents of the NISystemEventService interface,
				// with the filtered event list as its only argument.
				method = NISystemEventService.class.getMethod("getInvalidSystemEvents",new Class[] {List.class});
			} catch (Exception e) {
				logger.throwable(e);
				return new NICommand[0];
			}
			NIMessageRouterAddress dest = new NIMessageRouterAddress(24, 
					NIMessageRouterMetaData.getEssServerName());
			// two commands per ESS, one for each lpar
			for(int i=0; i< essIDs.size(); i++) {
				for(int j=0; j< 2; j++) {
					// All commands share one args array, so every destination receives the same
					// filtered list.
					commands[2*i+j] = new NICommand(method, args);
					commands[2*i+j].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, 
							essIDs.get(i).toString()+j));
					commands[2*i+j].getAddress().setReturnAddress(dest);
					NICommandID commandID = new NICommandID();
					commands[2*i+j].setID(commandID);
					commands[2*i+j].setSCSIFlag(true);
					// The id-to-index entry lets processCommand and the send-failure path put a
					// response into the matching group slot.
					commandIndexMap.put(commandID, new Integer(2*i+j));
				}
			}
			return commands;
		} else {
			return (new NICommand[0]);
		}
	}
		
	/**
	 * Removes, in place, exactly the thirteen types that getInvalidSystemEvents checks locally,
	 * and returns the same list. Commands to the lpars therefore carry only events this class does
	 * not check itself.
	 */
	private List removeHMCSystemEvents(List systemEvents){
		Iterator it = systemEvents.iterator();
		while (it.hasNext()) {
			NISystemEventImpl event = (NISystemEventImpl) it.next();
			switch (event.getEventType()) {
			case 16:
			case 17:
			case 36:
			case 52:
			case 59:
			case 76:
			case 90:
			case 112:
			case 188:
			case 189:
			case 190:
			case 198:
			case 230:
				it.remove();
				break;
			default:
				break;
			}
		}
		return systemEvents;
	}
	
	/**
	 * Part of NISystemEventService, which is how getCommands can name it for the remote side.
	 * Collects the ids of events whose check returns false; types without a case are passed over,
	 * and the result is always marked successful.
	 */
	public NIConfigQueryResult getInvalidSystemEvents(List systemEvents) {
		ArrayList<NISystemEventID> eventIDs = new ArrayList<NISystemEventID>();
		for (int i = 0; i < systemEvents.size(); i++) {
			NISystemEventImpl event = (NISystemEventImpl) systemEvents.get(i);
			switch (event.getEventType()) {
			case 16:
				if (!validateDACardEvent(event))
					eventIDs.add(event.getID());
				break;
			case 17:
				if (!validateDriveEvent(event))
					eventIDs.add(event.getID());
				break;
			case 36:
				if (!validateHMCEvent(event))
					eventIDs.add(event.getID());
				break;
			case 189:
				if (!validateHACardEvent(event)) 
					eventIDs.add(event.getID());
				break;
			case 190:
				if (!validateIOEnclosureEvent(event))
					eventIDs.add(event.getID());
				break;
			case 52:
				if (!validateIOPortEvent(event))
					eventIDs.add(event.getID());
				break;
			case 59:
				if (!validateKeyManagerEvent(event))
					eventIDs.add(event.getID());
				break;
			case 76:
				if (!validateNodeEvent(event))
					eventIDs.add(event.getID());
				break;
			case 198:
				if (!validateUserEvent(event))
					eventIDs.add(event.getID());
				break;
			case 230:
				if (!validateCustomerNotificationEvent(event))
					eventIDs.add(event.getID());
				break;
			case 188:
				if (!validateStorageEnclosureEvent(event))
					eventIDs.add(event.getID());
				break;
			case 90:
				if (!validateUPSEvent(event))
					eventIDs.add(event.getID());
				break;
			case 112:
				if (!validateStorageSystemEvent(event))
					eventIDs.add(event.getID());
				break;
			}
		}
		return new NIConfigQueryResultImpl(eventIDs, true, 0);
	}
	
	/**
	 * Fills the static essIDs cache from the domain service's ESS list, but only while the cache
	 * is empty. A failed lookup leaves the cache empty, so the next call tries again. Returns the
	 * cache itself.
	 */
	private List getESSID() {
		if ((essIDs == null) || (essIDs.size() == 0)) {
			try{
				if (NIDomainServiceAgent.getInstance() != null) {
					NIConfigQueryResult result = NIDomainServiceAgent.getInstance().getESSs();
					if ((result.isSuccessful()) && (result.getResourceList().size() > 0)) {
						for (int i = 0; i < result.getResourceList().size(); i++) {
							essIDs.add((NIESSID)((NIESS) (result.getResourceList().get(i))).getID());
						}
					}
				} else {
					logger.debug_general("Unable to set ess id because domain service agent is null.");
				}
			} catch (NIServerException e) {
				logger.debug_general("Unable to set ess id");
				logger.throwable(e);
			}
		}
		return essIDs;
	}
	
	/**
	 * Takes the id of the first storage facility reported by the domain service and caches it. On
	 * any failure sfID stays null, and later calls retry.
	 */
	private NIStorageFacilityID getStorageFacilityID() {
		if (sfID == null) {
			try {
				if (NIDomainServiceAgent.getInstance() != null){
					NIConfigQueryResult result = NIDomainServiceAgent.getInstance().getStorageFacilities(false);
					if ((result.isSuccessful()) && (result.getResourceList().size() > 0)) {
						sfID = (NIStorageFacilityID) ((NIStorageFacility) (result.getResourceList().get(0))).getID();
					}
				} else {
					logger.debug_general("Unable to set sf id because domain service agent is null.");
				}
			} catch (NIServerException e) {
				logger.debug_general("Unable to set sf id");
				logger.throwable(e);
			}
		}
		return sfID;
	}
	
	/**
	 * Maps each command id to its index in the current command array. validateSystemEvents sets it
	 * for each page and nulls it between pages.
	 */
	static Map commandIndexMap;
	
	/**
	 * Holds the responses of the current page's commands; waitForResponse waits on this object.
	 */
	static NIGroupCTB groupCTB;
	
	/**
	 * Routes a reply to its slot by command id. A reply whose id is not in the current map, such
	 * as one from an earlier page, is only logged. Expects commandIndexMap and groupCTB to be set,
	 * which is the case only during a validation page.
	 */
	public static void processCommand(NICommand command) {
		Object obj = commandIndexMap.get(command.getID());
		if (obj != null) {
			int index = ((Integer) obj).intValue();
			groupCTB.processResponse(command, index);
		} else {
			logger.debug_general("Receiving response for command id " + command.getID()
					+ ", but is not the one expected!");
		}
	}
	
	/**
	 * Checks getSuccess under the group's lock before waiting, so it returns at once if every
	 * reply has already arrived. Otherwise it waits until notified on the group or for at most
	 * 840000 ms, which is 14 minutes. An interrupt is logged, and whatever responses exist are
	 * returned.
	 */
	private NICommand[] waitForResponse(NIGroupCTB groupCTB) {
		synchronized (groupCTB) {
			try {
				if (!groupCTB.getSuccess()){
					logger.debug_general("waiting For Responses from Lpars");
					groupCTB.wait(840000L);
				}
			} catch (InterruptedException e) {
				logger.warning("events validating thread waiting for response interrupted.");
			}
		}
		return groupCTB.getResponses();
	}
	
	/**
	 * Every validator starts from true (still valid) and keeps it on any exception, so a failing
	 * lookup never deactivates an event. Here parameter 0 is a user account name. The event is
	 * invalid when the account exists and is not locked, or when the query fails with code
	 * -1099689600.
	 */
	private boolean validateUserEvent(NISystemEventImpl event) {
		boolean valid = true;
		try {
			NIUserAccountQueryResult result = NISecurityServiceAgent.getInstance().queryUserAccount((String)event.getParameter(0));
			if ((result != null) && result.isSuccessful() && result.getUserAccountDetail() != null && !result.getUserAccountDetail().isAccountLocked()) {
				valid = false;
			} else if ((result != null) && (!result.isSuccessful()) && (result.getCode() == -1099689600)){
				valid = false;
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Looks for the key server whose IP equals parameter 0. The event is invalid if that server's
	 * condition differs from parameter 3 or its path summary status from parameter 5. It is also
	 * invalid if no server matches or the server query is unsuccessful.
	 */
	private boolean validateKeyManagerEvent(NISystemEventImpl event) {
		boolean valid = true;
		boolean finding = false;
		try {
			NIConfigQueryResult result = NIDomainServiceAgent.getInstance().getEkmServers();
			// The label sits on the if block, so break search leaves both the loop and the if once
			// a match is found.
			search:
			if ((result != null) && result.isSuccessful()) {
				List<NIEKMServer> keyServers = result.getResourceList();
				for (NIEKMServer server : keyServers) {
					if (server.getIP().equals(event.getParameter(0))){
						Integer condition = new Integer(server.getCondition());
						Integer pathSummaryStatus = new Integer(server.getPathSummaryStatus());
						// The values are boxed so equals can compare them with the stored
						// parameter objects. A parameter held as another type never compares
						// equal, which makes the event invalid.
						if (!condition.equals(event.getParameter(3)) || !pathSummaryStatus.equals(event.getParameter(5))){
							valid = false;
						}
						finding = true;
						break search;
					}
				}
			}
			if (!finding){
				valid = false;
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Ignores the event's resource id and queries the storage facility cached in sfID, comparing
	 * its state with parameter 2. An empty result or code -1099687936 makes the event invalid.
	 */
	private boolean validateStorageSystemEvent(NISystemEventImpl event){
		boolean valid = true;
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			if (sfID == null)
				sfID = getStorageFacilityID();
			NIAbstractHardwareResource sfObj = (NIAbstractHardwareResource) NIHardwareResourceQueryAdapter.init(sfID);
			if (sfObj != null) {
				NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID) sfObj.getID());
				if (result != null) {
					if (result.isSuccessful()) {
						if (result.getResourceList().size() == 0) {
							valid = false;
						} else {
							NIStorageSystemImpl ss = (NIStorageSystemImpl) result.getResourceList().get(0);
							int newState = ss.getState();
							if (newState != ((Integer)event.getParameter(2)).intValue()) {
								valid = false;
							}
						}
					} else if (result.getCode() == -1099687936){
						logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
						valid = false;
					}
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		} 
		return valid;
	}
	
	/**
	 * Shape shared by the hardware validators: parameter 0 is the resource id and parameter 2 the
	 * state recorded in the event. The event is invalid when the resource is gone (an empty result
	 * or code -1099687936) or its current state differs. A failed query with any other code keeps
	 * the event valid.
	 */
	private boolean validateNodeEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						NINodeImpl node = (NINodeImpl) result.getResourceList().get(0);
						NIHardwareResource[] resources = node.getCombinedHardwareResource();
						// For a node, the state compared is that of the first entry of its
						// combined hardware resources.
						int newState = resources[0].getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for an HMC resource, using the state of its first combined hardware resource.
	 */
	private boolean validateHMCEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						NIHMCImpl hmc = (NIHMCImpl) result.getResourceList().get(0);
						NIHardwareResource[] resources = hmc.getCombinedHardwareResource();
						int newState = resources[0].getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e){
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for a storage enclosure, using the state of its first combined hardware resource.
	 */
	private boolean validateStorageEnclosureEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try{
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						NIStorageEnclosureImpl se = (NIStorageEnclosureImpl) result.getResourceList().get(0);
						NIHardwareResource[] resources = se.getCombinedHardwareResource();
						int newState = resources[0].getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936) {
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for a drive, comparing the drive's own state.
	 */
	private boolean validateDriveEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						int newState = ((NIStorageDriveImpl) result.getResourceList().get(0)).getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e){
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for an HA card, comparing the card's own state.
	 */
	private boolean validateHACardEvent(NISystemEventImpl event) {
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						int newState = ((NIHACardImpl) result.getResourceList().get(0)).getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936) {
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for an I/O port; unlike the other hardware lookups, the query passes an extra
	 * true argument.
	 */
	private boolean validateIOPortEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0), true);
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						int newState = ((NIIOPortImpl) result.getResourceList().get(0)).getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for the UPS, using the state of its first combined hardware resource.
	 */
	private boolean validateUPSEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						NIDCUPSImpl ups = (NIDCUPSImpl) result.getResourceList().get(0);
						NIHardwareResource[] resources = ups.getCombinedHardwareResource();
						int newState = resources[0].getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for a DA card, comparing the card's own state.
	 */
	private boolean validateDACardEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						int newState = ((NIDACardImpl) result.getResourceList().get(0)).getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e){
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Same check for an I/O enclosure, using the state of its first combined hardware resource.
	 */
	private boolean validateIOEnclosureEvent(NISystemEventImpl event){
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getHardwareResourceByID((NIHardwareResourceID)event.getParameter(0));
			if (result != null) {
				if (result.isSuccessful()) {
					if (result.getResourceList().size() == 0) {
						valid = false;
					} else {
						NIIOEnclosureImpl ioEnclosure = (NIIOEnclosureImpl) result.getResourceList().get(0);
						NIHardwareResource[] resources = ioEnclosure.getCombinedHardwareResource();
						int newState = resources[0].getState();
						if (newState != ((Integer)event.getParameter(2)).intValue()) {
							valid = false;
						}
					}
				} else if (result.getCode() == -1099687936){
					logger.warning("hardware resource doesn't exist, may be removed before. Mark event into inactive " );
					valid = false;
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}
	
	/**
	 * Parameter 0 is a serviceable event number held as text. The event is invalid when that
	 * lookup fails with code -1099687935. It is also invalid when the text is not a number, in
	 * which case false is returned at once without logging.
	 */
	private boolean validateCustomerNotificationEvent(NISystemEventImpl event) {
		boolean valid = true;
		if (sfID == null)
			sfID = getStorageFacilityID();
		NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
		try {
			NIConfigQueryResult result = agent.getServiceableEventByNumber(Integer.parseInt((String)event.getParameter(0)));
			if ((result != null) && (!result.isSuccessful()) && (result.getCode() == -1099687935)) {
				valid = false;
			}
		}catch (NumberFormatException ex) {
			return false;
		} catch (Exception e) {
			logger.throwable(e);
		}
		return valid;
	}

	/**
	 * Stores the event without an enablement check. Success means the database manager returned 0;
	 * the result carries no id and code 0 either way.
	 */
	@SuppressWarnings("unchecked")
	public NIConfigResult addSystemEvent(NISystemEvent event) 
		throws NIUnsupportedException, NIServerException,
			NIUnauthorizedServerException, NIUnavailableServerException {
		int success = eventDataBaseMgr.addSystemEvent((NISystemEventImpl)event);
		return new NIConfigResultImpl(null, success == 0, 0);
	}
	
	/**
	 * Passes null bounds with the given severities and skips the enablement check. The list
	 * created on the first line is replaced at once.
	 */
	@SuppressWarnings("unchecked")
	public NIConfigQueryResult getSystemEvents(int[] severity)
	throws NIUnsupportedException, NIServerException,
		NIUnauthorizedServerException, NIUnavailableServerException {
		List<NISystemEventImpl> events = new ArrayList<NISystemEventImpl>();
		events = eventDataBaseMgr.getSystemEvents(null, null, severity);
		return new NIConfigQueryResultImpl(events, true, 0);
	}
	
	/**
	 * Same result shape as addSystemEvent: the result is successful only when the manager returns
	 * 0.
	 */
	public NIConfigResult deleteSystemEvent(NISystemEventID systemEventID)
	throws NIUnsupportedException, NIServerException,
		NIUnauthorizedServerException, NIUnavailableServerException {
		int success = eventDataBaseMgr.removeSystemEvent(systemEventID);
		return new NIConfigResultImpl(null, success == 0, 0);
	}

    // Requests of the newer service interface that this class does not handle.

    public NIConfigQueryResult getServiceableEvents(int severity) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException {
        // Always throws NIUnsupportedException, whatever the severity, so callers must handle the
        // exception rather than expect an empty result.
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
