/*
 * Turns one incoming resource-group event into a list of system events. generateFromEvent runs
 * four private builders in a fixed order (deleted, created, scope change, global-mirror session
 * change) and keeps each non-null result. Each builder returns null unless the event has its type
 * and, for changes, the compared values differ. A changed event can therefore yield two system
 * events. Created and changed events get their label through NISystemEventUtil using the agent
 * from the superclass, while deleted events take the label from the group itself.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIResourceGroupSystemEventGenerator extends NIAbstractSystemEventGenerator {

	/**
	 * Used only for the debug trace of the session-array sizes in the global-mirror builder.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIResourceGroupSystemEventGenerator.class);

	public NIResourceGroupSystemEventGenerator(NISystemEventAgent systemEventAgent) {
		super(systemEventAgent);
	}

	/**
	 * Results keep the builder order, with deletion first, and the list is empty when no builder
	 * applies.
	 */
	@Override
	public List generateFromEvent(NIEventImpl event) {
		List systemEvents = new ArrayList();
		NISystemEvent systemEvent;

		systemEvent = this.generateResourceScopDeletedEvent(event);
		if (systemEvent != null) {
			systemEvents.add(systemEvent);
		}

		systemEvent = this.generateResourceScopCreatedEvent(event);
		if (systemEvent != null) {
			systemEvents.add(systemEvent);
		}

		systemEvent = this.generateResourceScopCopyServicesEnablementModifiedEvent(event);
		if (systemEvent != null) {
			systemEvents.add(systemEvent);
		}

		systemEvent = this.generateResourceScopGlobalMirrorSettingModifiedEvent(event);
		if (systemEvent != null) {
			systemEvents.add(systemEvent);
		}

		return systemEvents;
	}

	/**
	 * Carries the group ID as its single argument and the label looked up by that ID as its single
	 * string.
	 */
	private NISystemEvent generateResourceScopCreatedEvent(NIEventImpl event) {
		if (event instanceof NIResourceGroupCreatedEvent) {
			NIResourceGroupCreatedEvent rsrcGrpEvt = (NIResourceGroupCreatedEvent) event;
			NIResourceGroup rsrcGrp = rsrcGrpEvt.getResourceID();
			return new NISystemEventImpl(104, 1,
					new Object[] { (NIResourceGroupID) rsrcGrp.getID() }, new String[] { NISystemEventUtil
							.getResourceGroupLabelFromID(agent, (NIResourceGroupID) rsrcGrp.getID()) });
		}

		return null;
	}

	private NISystemEvent generateResourceScopCopyServicesEnablementModifiedEvent(NIEventImpl event) {
		if (event instanceof NIResourceGroupChangedEvent) {
			NIResourceGroupChangedEvent rsrcGrpEvt = (NIResourceGroupChangedEvent) event;
			NIResourceGroup newRsrcGrp = rsrcGrpEvt.getNewResource();
			NIResourceGroup oldRsrcGrp = rsrcGrpEvt.getOldResource();

			// A change in either the copy-services or the passthrough scope raises one system
			// event, which carries the new values both as arguments and as strings.
			if (!newRsrcGrp.getCopyServicesGlobalResourceScope().equals(
					oldRsrcGrp.getCopyServicesGlobalResourceScope())
					|| !newRsrcGrp.getPassthroughGlobalResourceScope().equals(
							oldRsrcGrp.getPassthroughGlobalResourceScope())) {
				return new NISystemEventImpl(103,
						1, new Object[] { (NIResourceGroupID) newRsrcGrp.getID(),
								newRsrcGrp.getCopyServicesGlobalResourceScope(),
								newRsrcGrp.getPassthroughGlobalResourceScope() }, new String[] {
								NISystemEventUtil.getResourceGroupLabelFromID(agent,
										(NIResourceGroupID) newRsrcGrp.getID()),
								newRsrcGrp.getCopyServicesGlobalResourceScope(),
								newRsrcGrp.getPassthroughGlobalResourceScope() });
			}
		}

		return null;
	}

	/**
	 * Returns true for the same reference, including both null, and false if only one is null or
	 * the lengths differ. Otherwise each element of src1 must match some element of src2 by
	 * reference or by compareTo returning 0. Order is ignored and duplicates are not counted, so
	 * {1,1,2} against {1,2,2} returns true.
	 */
	private boolean equalSessions(NISessionID[] src1, NISessionID[] src2) {
		boolean result = false;

		if (src1 == src2) {
			result = true;
		} else if (src1 != null && src2 != null && src1.length == src2.length) {
			result = true;
			for (int i = 0; i < src1.length; i++) {
				boolean found = false;
				for (int j = 0; j < src2.length; j++) {
					if (src1[i] == src2[j]
							|| (src1[i] != null && src2[j] != null && (src1[i].compareTo(src2[j]) == 0))) {
						found = true;
						break;
					}
				}

				if (!found) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	private NISystemEvent generateResourceScopGlobalMirrorSettingModifiedEvent(NIEventImpl event) {
		if (event instanceof NIResourceGroupChangedEvent) {
			NIResourceGroupChangedEvent rsrcGrpEvt = (NIResourceGroupChangedEvent) event;
			NIResourceGroup oldRrcGrp = rsrcGrpEvt.getOldResource();
			NIResourceGroup newRrcGrp = rsrcGrpEvt.getNewResource();
			boolean modified = false;
			NISessionID[] oldAllowedGMSess = null;
			NISessionID[] oldAllowedGMMasterSess = null;
			NISessionID[] newAllowedGMSess = null;
			NISessionID[] newAllowedGMMasterSess = null;
			// Builds this array on every call and shares it among all four unlimited cases, so two
			// unlimited sides are compared by reference.
			NISessionID[] unlimitedSess = new NISessionID[255];

			// Without a limit every session ID from 1 to 255 is allowed
			for (int i = 0; i < 255; i++) {
				unlimitedSess[i] = new NISessionID(i + 1);
			}

			// Because an unlimited side is the full list of IDs, a switch from no limit to an
			// explicit list of all 255 IDs compares as equal and raises no event.
			oldAllowedGMSess = oldRrcGrp.isLimitGMSessions() ? oldRrcGrp.getGMSessionsAllowed()
					: unlimitedSess;
			newAllowedGMSess = newRrcGrp.isLimitGMSessions() ? newRrcGrp.getGMSessionsAllowed()
					: unlimitedSess;

			oldAllowedGMMasterSess = oldRrcGrp.isLimitGMMasterSessions() ? oldRrcGrp
					.getGMMasterSessionsAllowed() : unlimitedSess;
			newAllowedGMMasterSess = newRrcGrp.isLimitGMMasterSessions() ? newRrcGrp
					.getGMMasterSessionsAllowed() : unlimitedSess;

			if (!equalSessions(oldAllowedGMSess, newAllowedGMSess)
					|| !equalSessions(oldAllowedGMMasterSess, newAllowedGMMasterSess)) {
				modified = true;
			}

			logger.debug_general("newAllowedGMSessions/oldAllowedGMSessions size: " + newAllowedGMSess.length + "/"
					+ oldAllowedGMSess.length + "\n" + "newAllowedGMMasterSessions/oldAllowedGMMasterSessions size: "
					+ newAllowedGMMasterSess.length + "/" + oldAllowedGMMasterSess.length);

			if (modified) {
				// The allowed session arrays are passed only as arguments, and their string slots
				// hold no session text.
				return new NISystemEventImpl(106,
						1, new Object[] { (NIResourceGroupID) newRrcGrp.getID(), newAllowedGMSess,
								newAllowedGMMasterSess }, new String[] {
								NISystemEventUtil.getResourceGroupLabelFromID(agent, (NIResourceGroupID) newRrcGrp
										.getID()), "", "" });
			}
		}

		return null;
	}

	/**
	 * Uses the label stored on the deleted group itself rather than looking it up through the
	 * agent.
	 */
	private NISystemEvent generateResourceScopDeletedEvent(NIEventImpl event) {
		if (event instanceof NIResourceGroupDeletedEvent) {
			NIResourceGroupDeletedEvent rsrcGrpEvt = (NIResourceGroupDeletedEvent) event;
			NIResourceGroup rsrcGrp = rsrcGrpEvt.getResourceID();
			return new NISystemEventImpl(105, 1,
					new Object[] { (NIResourceGroupID) rsrcGrp.getID() },
					new String[] { rsrcGrp.getLabel() });
		}

		return null;
	}
}
