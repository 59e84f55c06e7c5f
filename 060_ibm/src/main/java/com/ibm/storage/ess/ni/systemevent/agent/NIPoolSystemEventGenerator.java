/*
 * Turns internal events about extent pools and auxiliary volumes into NISystemEvent records. Each
 * record is built from a numeric code, a severity, an array of raw values and an array of display
 * strings. generateFromEvent runs every applicable private generator on one incoming event and
 * keeps each non-null result, so a single event can yield several system events.
 * ownResourceLocally decides, for change events only, whether the affected pool is one the logical
 * configuration service would query. The capacity status generators also query extent descriptors
 * to choose between a normal and an over-provisioned variant of their event.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIPoolSystemEventGenerator extends NIAbstractSystemEventGenerator {

    /**
     * Shared logger, used by the capacity status generators to report an empty or failed extent
     * descriptor query.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIPoolSystemEventGenerator.class);

    /**
     * The agent goes to the superclass, and the `agent` field read throughout this class is
     * inherited from there.
     */
    public NIPoolSystemEventGenerator(NISystemEventAgent systemEventAgent) {
        super(systemEventAgent);
    }

    /**
     * The default is true, so created, deleted and other events count as owned locally. For a
     * changed pool or changed auxiliary volume, the pool ID is passed as a one-element array to
     * getExtentPoolsToQuery, and an empty result turns the answer to false. The service must be a
     * NILogicalConfigurationServiceAgent for the casts to succeed.
     */
    @Override
    public boolean ownResourceLocally(NIEventImpl event) {
        boolean ownLocally = true;
        if (event instanceof NIExtentPoolChangedEvent) {
            NIExtentPoolChangedEvent epce = (NIExtentPoolChangedEvent) event;
            // For a pool change, the pool checked is the pool itself, read from the new resource
            // state.
            NIExtentPoolID poolID = (NIExtentPoolID) epce.getNewResource().getID();

            NIExtentPoolID[] ownedExtentPoolIDs = ((NILogicalConfigurationServiceAgent) agent
                    .getLogicalConfigurationService()).getExtentPoolsToQuery(new NIExtentPoolID[] { poolID });

            if (ownedExtentPoolIDs.length == 0) {
                ownLocally = false;
            }
        } else if (event instanceof NIAuxVolumeChangedEvent) {
            NIAuxVolumeChangedEvent auce = (NIAuxVolumeChangedEvent) event;
            // For an auxiliary volume change, the pool checked is the one the volume belongs to
            // after the change.
            NIExtentPoolID poolID = auce.getNewResource().getExtentPool();

            NIExtentPoolID[] ownedExtentPoolIDs = ((NILogicalConfigurationServiceAgent) agent
                    .getLogicalConfigurationService()).getExtentPoolsToQuery(new NIExtentPoolID[] { poolID });

            if (ownedExtentPoolIDs.length == 0) {
                ownLocally = false;
            }

        }
        return ownLocally;
    }

    /**
     * Creation and deletion generators run first on every event, since each one checks the event
     * type itself. The change-specific generators are then gated by type. The result list is
     * empty, never null, when nothing applies.
     */
    @Override
    public List generateFromEvent(NIEventImpl event) {
        List systemEvents = new ArrayList();

        NISystemEvent systemEvent = generatePoolCreatedEvent(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }

        systemEvent = generatePoolDeletedEvent(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }

        // Each pool change generator compares old and new state independently. A change that
        // renames a pool and also alters its threshold therefore yields both a rename event and a
        // threshold event.
        if (event instanceof NIExtentPoolChangedEvent) {
            NIExtentPoolChangedEvent epce = (NIExtentPoolChangedEvent) event;

            systemEvent = generatePoolRenamedEvent(epce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }

            systemEvent = generatePoolCapacityStatusChangedEvent(epce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }

            systemEvent = generatePoolCapacityLimitModifiedEvent(epce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }

            systemEvent = generatePoolThresholdModifiedEvent(epce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
        }

        // Each auxiliary volume generator checks for its own concrete subclass: created, deleted
        // or changed. Usually only the matching one returns a value.
        if (event instanceof NIAuxVolumeEvent) {
            systemEvent = generateTSEAddedToPoolEvent(event);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }

            systemEvent = generateTSERemovedFromPoolEvent(event);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }

            systemEvent = generateTSECapacityStatusChangedEvent(event);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }

            systemEvent = generateTSERepositoryThresholdModifiedEvent(event);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
        }

        return systemEvents;
    }

    /**
     * The logical track threshold is a whole-number percent. The raw value is stored as a fraction
     * and the display value as text. For example, 80 becomes Float 0.8 and "80%". The pool name is
     * resolved through NISystemEventUtil, not read from the event.
     */
    private NISystemEvent generateTSERepositoryThresholdModifiedEvent(NIEventImpl event) {
        if (event instanceof NIAuxVolumeChangedEvent) {
            NIAuxVolumeChangedEvent avce = (NIAuxVolumeChangedEvent) event;

            int oldThreshold = avce.getOldResource().getLogicalTrackThreshold();
            int newThreshold = avce.getNewResource().getLogicalTrackThreshold();

            // Only a real change of threshold produces an event. Equal values return null.
            if (oldThreshold != newThreshold) {
                NIExtentPoolID poolID = avce.getNewResource().getExtentPool();
                String poolName = NISystemEventUtil.getPoolNameFromID(agent, poolID);

                return new NISystemEventImpl(
                        87,
                        1,
                        new Object[] { poolID, new Float((float) newThreshold / 100) },
                        new String[] { poolName, newThreshold + "%" });
            }
        }
        return null;
    }

    /**
     * The extent threshold is held as a fraction and kept unchanged in the raw values. The display
     * string multiplies by 100 and rounds, so 0.85 becomes "85%". The comparison is exact, so any
     * float difference triggers the event.
     */
    private NISystemEvent generatePoolThresholdModifiedEvent(NIExtentPoolChangedEvent epce) {
        float oldThreshold = epce.getOldResource().getExtentThreshold();
        float newThreshold = epce.getNewResource().getExtentThreshold();

        if (oldThreshold != newThreshold) {
            NIExtentPoolID poolID = (NIExtentPoolID) epce.getNewResource().getID();
            String poolName = epce.getNewResource().getUserName();

            return new NISystemEventImpl(
                    88,
                    1,
                    new Object[] { poolID, new Float(newThreshold) },
                    new String[] { NIConfigurationAdvisor.decoratePoolName(poolName, poolID.getExtentPoolNumber()), Math
                            .round(newThreshold * 100) + "%" });
        }

        return null;
    }

    /**
     * This follows the same pattern as the threshold event, applied to the extent limit. For
     * example, a limit of 0.9 is shown as "90%" while the raw array keeps 0.9.
     */
    private NISystemEvent generatePoolCapacityLimitModifiedEvent(NIExtentPoolChangedEvent epce) {
        float oldLimit = epce.getOldResource().getExtentLimit();
        float newLimit = epce.getNewResource().getExtentLimit();

        if (oldLimit != newLimit) {
            NIExtentPoolID poolID = (NIExtentPoolID) epce.getNewResource().getID();
            String poolName = epce.getNewResource().getUserName();

            return new NISystemEventImpl(
                    80,
                    1,
                    new Object[] { poolID, new Float(newLimit) },
                    new String[] { NIConfigurationAdvisor.decoratePoolName(poolName, poolID.getExtentPoolNumber()), Math
                            .round(newLimit * 100) + "%" });

        }

        return null;
    }

    /**
     * Handles a change of logical track status on an auxiliary volume. The pool's repository
     * over-provision ratio is fetched to choose the severity and which of two event variants to
     * build.
     */
    private NISystemEvent generateTSECapacityStatusChangedEvent(NIEventImpl event) {
        if (event instanceof NIAuxVolumeChangedEvent) {
            NIAuxVolumeChangedEvent auce = (NIAuxVolumeChangedEvent) event;
            NIExtentPoolID poolID = auce.getNewResource().getExtentPool();

            int oldStatus = auce.getOldResource().getLogicalTrackStatus();
            int newStatus = auce.getNewResource().getLogicalTrackStatus();

            if (oldStatus != newStatus) {

                // Severity stays 0 when the new status is none of 0, 1 or 10, because only those
                // branches assign it.
                int severity = 0;
                double overRatio = 0.0;

                // If the query throws, the exception is logged and overRatio stays 0.0, so the
                // normal variant is still produced. Only an empty result array suppresses the
                // event entirely.
                try {
                    NIExtentDescriptorsResult[] descs = agent.getLogicalConfigurationService()
                        .queryExtentDescriptors(new NIExtentPoolID[] { poolID });
                    if (descs.length < 1) {
                        logger
                            .warning("Could not query pool extent descriptors. The "
                                + "PoolTSERepositoryCapacityStatusChanged/PoolOverProvisionedTSERepositoryCapacityStatusChanged system event will not be generated.");
                        return null;
                    }
                    // An unsuccessful descriptor also leaves overRatio at 0.0, which selects the
                    // normal variant with severity 1.
                    if (descs[0].isSuccessful()) {
                        overRatio = NIConfigurationAdvisor.getRepOverProvisionRatio(descs[0]);
                    }
                } catch (NIServerException e) {
                    logger.throwable(e);
                }

                // Worked trace: new status 10 with a ratio of 1.5 gives severity 3, and the same
                // status with a ratio of exactly 1.0 gives 1, because the test is strictly greater
                // than 1.0. Status 1 with a ratio of 1.5 gives 2.
                if (newStatus == 0) {
                    severity = 1;
                } else if (newStatus == 1) {
                    if (overRatio > 1.0)
                        severity = 2;
                    else
                        severity = 1;
                } else if (newStatus == 10) {
                    if (overRatio > 1.0)
                        severity = 3;
                    else
                        severity = 1;
                }

                NISystemEvent evt;
                // The over-provisioned variant carries only the new status. The normal variant
                // carries both old and new status, as raw integers and as converted display text.
                if (overRatio > 1.0) {
                    evt = new NISystemEventImpl(
                            154,
                            severity, new Object[] { poolID, new Integer(newStatus) }, new String[] {
                                    NISystemEventUtil.getPoolNameFromID(agent, poolID),
                                    NISystemEventConverter.fromNIPoolCapStatus(newStatus) });
                } else {
                    evt = new NISystemEventImpl(
                            86,
                            severity,
                            new Object[] { poolID, new Integer(oldStatus), new Integer(newStatus) },
                            new String[] {
                                    NISystemEventUtil.getPoolNameFromID(agent, poolID),
                                    NISystemEventConverter.fromNIPoolCapStatus(oldStatus),
                                    NISystemEventConverter.fromNIPoolCapStatus(newStatus) });
                }

                return evt;
            }
        }

        return null;
    }

    /**
     * This mirrors the auxiliary volume status logic, with two differences. Severity starts at 1,
     * so an unmatched new status keeps severity 1 instead of 0. The ratio is computed from the
     * descriptor together with the new pool resource instead of the repository ratio.
     */
    private NISystemEvent generatePoolCapacityStatusChangedEvent(NIExtentPoolChangedEvent epce) {
        NIExtentPoolID poolID = (NIExtentPoolID) epce.getNewResource().getID();

        int oldStatus = epce.getOldResource().getExtentStatus();
        int newStatus = epce.getNewResource().getExtentStatus();

        if (oldStatus != newStatus) {
            int severity = 1;

            double overRatio = 0.0;

            try {
                NIExtentDescriptorsResult[] descs = agent.getLogicalConfigurationService()
                    .queryExtentDescriptors(new NIExtentPoolID[] { poolID });
                // An empty descriptor array is the only path that returns null after a status
                // change has been detected. It is logged as a warning first.
                if (descs.length < 1) {
                    logger
                        .warning("Could not query pool extent descriptors. The "
                            + "PoolCapacityStatusChanged/PoolOverProvisionedCapacityStatusChanged system event will not be generated.");
                    return null;
                }
                if (descs[0].isSuccessful()) {
                    overRatio = NIConfigurationAdvisor.getOverProvisionRatio(descs[0], epce.getNewResource());
                }
            } catch (NIServerException e) {
                logger.throwable(e);
            }

            // Status 0 always gives severity 1. Statuses 1 and 10 rise to 2 and 3 only when the
            // pool is over-provisioned, for example a ratio of 1.2 with status 10 gives 3.
            if (newStatus == 0) {
                severity = 1;
            } else if (newStatus == 1) {
                if (overRatio > 1.0)
                    severity = 2;
                else
                    severity = 1;
            } else if (newStatus == 10) {
                if (overRatio > 1.0)
                    severity = 3;
                else
                    severity = 1;
            }

            NISystemEvent evt;
            // The over-provisioned variant decorates the user name from the new resource with the
            // pool number. The normal variant looks the name up by pool ID through
            // NISystemEventUtil.
            if (overRatio > 1.0) {
                evt = new NISystemEventImpl(
                        153, severity,
                        new Object[] { poolID, new Integer(newStatus) }, new String[] {
                                NIConfigurationAdvisor.decoratePoolName(epce.getNewResource().getUserName(),
                                        poolID.getExtentPoolNumber()),
                                NISystemEventConverter.fromNIPoolCapStatus(newStatus) });
            } else {
                evt = new NISystemEventImpl(
                        81,
                        severity,
                        new Object[] { poolID, new Integer(oldStatus), new Integer(newStatus) },
                        new String[] {
                                NISystemEventUtil.getPoolNameFromID(agent, poolID),
                                NISystemEventConverter.fromNIPoolCapStatus(oldStatus),
                                NISystemEventConverter.fromNIPoolCapStatus(newStatus) });
            }

            return evt;
        }

        return null;
    }

    /**
     * Only a deleted auxiliary volume of CKD or FB repository type yields an event, carrying the
     * pool ID and the pool name. Any other volume type, or any other event, returns null.
     */
    private NISystemEvent generateTSERemovedFromPoolEvent(NIEventImpl srcEvent) {
        if (srcEvent instanceof NIAuxVolumeDeletedEvent) {
            NIAuxVolumeDeletedEvent avde = (NIAuxVolumeDeletedEvent) srcEvent;
            NIAuxVolume auxVol = avde.getResourceID();

            if (auxVol.getAuxVolumeType() instanceof NIAuxVolumeTypeCKDRepos
                    || auxVol.getAuxVolumeType() instanceof NIAuxVolumeTypeFBRepos) {
                return new NISystemEventImpl(
                        115,
                        1,
                        new Object[] { ((NIAuxVolumeDeletedEvent) srcEvent).getResourceID().getExtentPool() },
                        new String[] { NISystemEventUtil.getPoolNameFromID(agent, ((NIAuxVolumeDeletedEvent) srcEvent)
                                .getResourceID().getExtentPool()) });
            }
        }

        return null;
    }

    /**
     * Only a created repository volume of CKD or FB type yields an event. Its raw values are the
     * pool ID, the requested capacity as a Long and the volume type object. Its display strings
     * are the pool name, the capacity in decimal and the converted type name.
     */
    private NISystemEvent generateTSEAddedToPoolEvent(NIEventImpl srcEvent) {
        if (srcEvent instanceof NIAuxVolumeCreatedEvent) {
            NIAuxVolumeCreatedEvent avce = (NIAuxVolumeCreatedEvent) srcEvent;
            NIAuxVolume newAuxVol = avce.getResourceID();

            if (newAuxVol.getAuxVolumeType() instanceof NIAuxVolumeTypeCKDRepos
                    || newAuxVol.getAuxVolumeType() instanceof NIAuxVolumeTypeFBRepos) {
                return new NISystemEventImpl(
                        114,
                        1,
                        new Object[] { avce.getResourceID().getExtentPool(),
                                              new Long(avce.getResourceID().getCapacityRequested()),
                                              newAuxVol.getAuxVolumeType() },
                        new String[] { NISystemEventUtil.getPoolNameFromID(agent, avce.getResourceID().getExtentPool()),
                                String.valueOf(avce.getResourceID().getCapacityRequested()),
                                NISystemEventConverter.fromNIAuxVolumeType(newAuxVol.getAuxVolumeType()) });
            }
        }

        return null;
    }

    /**
     * The old user name must be non-null, since equals is called on it. Any difference, including
     * a change of case only, counts as a rename.
     */
    private NISystemEvent generatePoolRenamedEvent(NIExtentPoolChangedEvent event) {
        String oldName = event.getOldResource().getUserName();
        String newName = event.getNewResource().getUserName();

        if (!oldName.equals(newName)) {
            NIExtentPoolID poolID = (NIExtentPoolID) event.getNewResource().getID();

            // The raw values hold the pool ID with both names. The first display string is the new
            // name decorated with the pool number, followed by the plain old and new names.
            return new NISystemEventImpl(
                    84,
                    1,
                    new Object[] { poolID, oldName, newName },
                    new String[] { NIConfigurationAdvisor.decoratePoolName(newName, poolID.getExtentPoolNumber()),
                            oldName, newName });

        }

        return null;
    }

    /**
     * A created pool always yields an event with severity 1. The extent type is kept as the raw
     * object and also converted to display text through NISystemEventConverter.
     */
    private NISystemEvent generatePoolCreatedEvent(NIEventImpl event) {
        if (event instanceof NIExtentPoolCreatedEvent) {
            NIExtentPoolCreatedEvent epce = (NIExtentPoolCreatedEvent) event;
            NIExtentPool pool = epce.getResourceID();
            NIExtentPoolID poolID = (NIExtentPoolID) pool.getID();

            return new NISystemEventImpl(82, 1,
                    new Object[] { poolID, (pool.getExtentType()) }, new String[] {
                            NIConfigurationAdvisor.decoratePoolName(pool.getUserName(), poolID.getExtentPoolNumber()),
                            NISystemEventConverter.fromNIExtentType(pool.getExtentType()) });

        }

        return null;
    }

    /**
     * A deleted pool always yields an event with severity 1. It carries only the pool ID and its
     * decorated name, both read from the deleted resource, so no lookup by ID is needed.
     */
    private NISystemEvent generatePoolDeletedEvent(NIEventImpl event) {
        if (event instanceof NIExtentPoolDeletedEvent) {
            NIExtentPoolDeletedEvent epde = (NIExtentPoolDeletedEvent) event;
            NIExtentPool pool = epde.getResourceID();
            NIExtentPoolID poolID = (NIExtentPoolID) pool.getID();

            return new NISystemEventImpl(83, 1,
                    new Object[] { poolID }, new String[] { NIConfigurationAdvisor.decoratePoolName(
                            pool.getUserName(), poolID.getExtentPoolNumber()) });

        }

        return null;
    }

}
