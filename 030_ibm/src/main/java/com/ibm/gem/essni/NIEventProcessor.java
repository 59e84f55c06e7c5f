/*
 * Routes events from the storage system's NI API into the in-memory cache and the GUI event
 * stream. The two public process overloads look up the event's type in one of two whitelists. On a
 * match they reflectively call the private processNIEvent or processNISystemEvent overload whose
 * first parameter is exactly that type; unlisted types are dropped silently. Copy-services
 * handlers ask CacheUpdater to resync or remove relationships once CopyServicesResourceManager
 * reports a prior sync, or otherwise mark that resource state invalid so the polling thread
 * reloads it. System-event handlers turn the NI event into a SystemEvent, store it in the storage
 * complex container under its system event lock and post a resource event to PollingManager.
 */
package com.ibm.gem.essni;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.CopyServicesResourceManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.essni.systemevent.NISystemEventConverter;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionStateEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes the incoming NIEvents from the ESS NI API
 */
public final class NIEventProcessor {
    /**
     * Shared by every handler: logCache traces each incoming event, and logUnexpectedError records
     * reflection failures and sub-event read failures.
     */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString yields the word "class" followed by the qualified name, so log entries carry
     * that prefix rather than the bare class name.
     */
    private static final String CLASSNAME = NIEventProcessor.class.toString();
    /**
     * forward(NIEvent, Class) looks up methods by this exact name through getDeclaredMethod. Each
     * NIEvent handler must keep this name and take one parameter whose type equals a whitelist
     * entry. Otherwise the lookup throws NoSuchMethodException, which forward only logs, so the
     * event is lost without the caller noticing.
     */
    private static final String NIEVENT_PROCESSOR = "processNIEvent";
    /**
     * Looked up by forward(NISystemEvent, Class). Every system-event handler must keep this name
     * and the two-parameter shape (listed class, NISystemEvent), or dispatch fails and is merely
     * logged.
     */
    private static final String NISYSTEMEVENT_PROCESSOR = "processNISystemEvent";

    /**
     * Whitelist of NIEvent types that have a handler. It is scanned in array order with
     * isInstance, so the first assignable entry wins; if an event is an instance of more than one
     * listed type, its position here decides which handler runs. A new entry needs a
     * processNIEvent overload whose parameter type is exactly that class.
     */
    private static final Class<?>[] SUPPORTED_NIEVENT_TYPES = {
            NIFlashCopyCreatedEvent.class,
            NIFlashCopyEstablishEvent.class,
            NIFlashCopyChangedEvent.class,
            NIFlashCopyCompletedEvent.class,
            NIFlashCopyDeletedEvent.class,
            NIPPRCPathCreatedEvent.class,
            NIPPRCPathChangedEvent.class,
            NIPPRCPathDeletedEvent.class,
            NIPPRCPairCreatedEvent.class,
            NIPPRCPairChangedEvent.class,
            NIPPRCPairDeletedEvent.class,
            NIPPRCEstablishEvent.class,
            NISessionStateEvent.class,
            NIAsyncPPRCEvent.class,
            NISessionMemberEvent.class,
            NISystemEventCreatedEvent.class,
            NISystemEventSeverityChangedEvent.class,
            NISystemEventExpiredEvent.class,
    };

    /**
     * Whitelist of system-event kinds, matched by equals against NISystemEvent.getEventClass(), so
     * a subclass of a listed class does not match. Each entry needs a processNISystemEvent
     * overload taking that class as its first parameter and NISystemEvent as its second.
     */
    private static final Class<?>[] SUPPORTED_NISYSTEMEVENT_TYPES = {
            NISystemEvent.SoftwarePIDInstalled.class,
            NISystemEvent.SoftwarePIDRemoved.class,
            NISystemEvent.LicensedFeatureKeyApplied.class,
            NISystemEvent.GroupedVolumeMappedToCluster.class,
            NISystemEvent.GroupedVolumeMappedToHost.class,
            NISystemEvent.GroupedVolumeMappedToUnassignedHostPort.class,
            NISystemEvent.GroupedVolumeUnmappedFromCluster.class,
            NISystemEvent.GroupedVolumeUnmappedFromHost.class,
            NISystemEvent.GroupedVolumeUnmappedFromUnassignedHostPort.class,
            NISystemEvent.FlashCopyRelationshipEstablished.class,
            NISystemEvent.FlashCopyRelationshipWithdrawn.class,
            NISystemEvent.FlashCopyRelationshipStateChanged.class,
            NISystemEvent.GroupedFlashCopyRelationshipEstablished.class,
            NISystemEvent.GroupedFlashCopyRelationshipWithdrawn.class,
            NISystemEvent.RemotePathCreated.class,
            NISystemEvent.RemotePathDeleted.class,
            NISystemEvent.RemotePathStateChanged.class,
            NISystemEvent.GroupedRemotePathCreated.class,
            NISystemEvent.GroupedRemotePathDeleted.class,
            NISystemEvent.RemoteRelationshipEstablished.class,
            NISystemEvent.RemoteRelationshipWithdrawn.class,
            NISystemEvent.RemoteRelationshipStateChanged.class,
            NISystemEvent.GroupedRemoteRelationshipEstablished.class,
            NISystemEvent.GroupedRemoteRelationshipWithDrawn.class,
            NISystemEvent.SessionCreated.class,
            NISystemEvent.SessionDeleted.class,
            NISystemEvent.SessionMemberAdded.class,
            NISystemEvent.SessionMemberRemoved.class,
            NISystemEvent.SessionStarted.class,
            NISystemEvent.SessionPaused.class,
            NISystemEvent.SessionResumed.class,
            NISystemEvent.SessionStopped.class,
            NISystemEvent.SessionStateChanged.class,
            NISystemEvent.GroupedSessionMemberAdded.class,
            NISystemEvent.GroupedSessionMemberRemoved.class
    };

    /**
     * Get the StorageImageContainer for a given essid
     *
     * @param niESSID ESSID
     * @return StorageImageContainer with the given essid
     */
    private static StorageImageContainer getStorageImageContainer(NIESSID niESSID) {
        // Resolves the image through CacheManager's storage complex container. A null result means
        // the image is not cached, and every caller in this class then ignores the event.
        StorageImageContainer sic = CacheManager.getStorageComplexContainer().getStorageImageContainer(niESSID);
        if (sic == null) {
            // Logged at cache level only; the null is returned to the caller rather than raised.
            log.logCache(CLASSNAME, "null", "NIEventProcessor --> No StorageImageContainer " +
                    "instance was found for the NIESSID: " + niESSID);
        }
        return sic;
    }

    /**
     * Returns the whitelist entry rather than niEvent.getClass(), because the reflective lookup
     * needs the exact declared parameter type. An object whose runtime class extends a listed type
     * still resolves to the listed type and so to its handler. Returns null when nothing matches.
     */
    private static Class<?> getSupportedNIEventType(NIEvent niEvent) {
        for (Class<?> niEventType : SUPPORTED_NIEVENT_TYPES) {
            if (niEventType.isInstance(niEvent)) {
                return niEventType;
            }
        }
        return null;
    }

    /**
     * Returns the whitelist's own class object on an exact match, or null. The result serves only
     * to select the handler overload.
     */
    private static Class<?> getSupportedNISystemEventType(Class<?> niSystemEventClass) {
        for (Class<?> niSystemEventType : SUPPORTED_NISYSTEMEVENT_TYPES) {
            if (niSystemEventType.equals(niSystemEventClass)) {
                return niSystemEventType;
            }
        }
        return null;
    }

    /**
     * The handlers are static, so the receiver given to invoke is ignored. Any exception thrown
     * inside a handler arrives wrapped in InvocationTargetException and is caught here along with
     * lookup errors, so one failing event never propagates to the caller of process.
     */
    private static void forward(NIEvent niEvent, Class<?> niEventType) {
        String method = "forward";
        try {
            // getDeclaredMethod searches only methods declared in this class, including private
            // ones, and needs the parameter type to match exactly.
            Method m = NIEventProcessor.class.getDeclaredMethod(NIEVENT_PROCESSOR, niEventType);
            m.invoke(NIEventProcessor.class, niEvent);
        } catch (Exception e) {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Same dispatch as the NIEvent variant, except that handlers take a type-only first parameter
     * so that overload resolution can separate system-event kinds sharing the NISystemEvent type.
     */
    private static void forward(NISystemEvent niSystemEvent, Class<?> niSystemEventType) {
        String method = "forward";
        try {
            // the first parameter only selects the overload, the event itself is passed as NISystemEvent
            Method m = NIEventProcessor.class.getDeclaredMethod(NISYSTEMEVENT_PROCESSOR,
                    niSystemEventType, NISystemEvent.class);
            // None of the system-event handlers reads its first parameter, so passing null there
            // is harmless; the real data travels in the second argument.
            m.invoke(NIEventProcessor.class, null, niSystemEvent);
        } catch (Exception e) {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Builds the display name of the volume stored at parameter index paraVolId of the event.
     * Returns the empty string when that parameter is null. Every caller in this class passes
     * index 0 of a sub event.
     */
    private static String getGUIVolumeName(int paraVolId, NISystemEvent niSystemEvent) {
        String guiVolumeName = "";
        // The cast assumes the parameter at that index holds an NIVolumeID.
        NIVolumeID niVolumeID = (NIVolumeID) niSystemEvent.getParameter(paraVolId);
        if (niVolumeID != null) {
            // A null formatted name is replaced by the empty string before reaching
            // Volume.createGUIDisplayName, so the helper never receives null.
            String niVolName = niSystemEvent.getFormattedParam(paraVolId);
            // The display name combines the LSS number, the volume number and the formatted name
            // of the same parameter.
            guiVolumeName = Volume.createGUIDisplayName(niVolumeID.getLSS().getLSSNumber(),
                    niVolumeID.getVolNumber(), niVolName == null ? "" : niVolName);
        }
        return guiVolumeName;
    }

    /**
     * Shared final step of every system-event handler that builds a SystemEvent. It stores the
     * event in the storage complex owning sic, then announces its creation.
     */
    private static void syncSystemEvent(StorageImageContainer sic, SystemEvent se) {
        StorageComplexContainer scc = sic.getStorageComplexContainer();
        // The severity-change handler reads and modifies cached events under this same lock, so
        // additions and severity updates never interleave.
        synchronized (scc.getSystemEventLock()) {
            // Adding to the container makes the event visible to later severity-change and expiry
            // events, which find it by event number.
            scc.addSystemEvent(se);
        }
        // Posted after the lock is released, so the lock covers only the add. The EventType is
        // written with its full package name because the imported ResourceEvent is a different
        // class of the same simple name.
        PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, se));
    }

    /**
     * Processes the NIFlashCopyCreatedEvent message. Safeguarded copy and recovery relationships update the
     * flags of the source volume; otherwise the CacheUpdater is scheduled to sync the flashCopyRelationships
     * resource objects included in the VolumeRelationships
     */
    private static void processNIEvent(NIFlashCopyCreatedEvent niFlashCopyCreatedEvent) {
        // Every handler begins with a cache-level trace of the raw event.
        log.logCache(CLASSNAME, "null", "processNIEvent() --> NIFlashCopyCreatedEvent: " + niFlashCopyCreatedEvent);

        // A null relationship array ends processing with no cache change.
        NIRelationship[] niRelationshipArr = niFlashCopyCreatedEvent.getRelationships();
        if (niRelationshipArr != null) {
            // Becomes true when any relationship in the batch is a safeguarded copy or recovery.
            // Once true, the batch takes the logging branch below and skips the relationship sync,
            // even if other relationships in it are ordinary.
            boolean modified = false;
            // get the sic using the first fc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(niRelationshipArr[0].getResourcePair().getSource().getESS());
            if (sic != null) {
                // Used only by the branch taken when no safeguarded relationship was found.
                CopyServicesResourceManager csrm = sic.getCSResourceManager();

                // Each relationship is resolved to its source volume within the image picked from
                // the first relationship.
                for (NIRelationship niRelationship : niRelationshipArr) {
                    NIResourceIDPair resource = niRelationship.getResourcePair();
                    // The cast assumes FlashCopy attributes, since these relationships come from a
                    // FlashCopy event.
                    NIFlashCopyAttribute atr = (NIFlashCopyAttribute)niRelationship.getAttributes();

                    // The intermediate cast to Object lets the compiler accept a cast from the
                    // declared type of getSource to NIVolumeID; the check happens only at run
                    // time.
                    NIVolumeID source = (NIVolumeID) (Object) resource.getSource();

                    int lssId = source.getLSS().getLSSNumber();
                    int volumeId = source.getVolNumber();

                    // The volume is found by LSS number and volume number within sic.
                    Volume volume = sic.getVolume(lssId, volumeId);

                    // flashcopy is part of safeguarded process
                    if ( atr.isRelationSafeGuardedCopy() ) {
                        // A safeguarded-copy relationship takes precedence: if both attribute
                        // checks were true, only the safeguarded flag is set.
                        volume.setSafeguarded(true);
                        log.log(CLASSNAME, "NIFlashCopyCreatedEvent", "Setting safeguard property for volume: " + volume.getVolId() + " to: " + true);
                        // Records that this batch touched volume flags, which suppresses the
                        // relationship sync at the end.
                        modified = true;
                        // volume needs to be refreshed in the GUI
                        CacheUpdater.generateResourceEvent_Modified(volume);
                    }
                    // recovery
                    else if ( atr.isRelationSafeGuardedCopyRecovery() ) {
                        // Reached only when the relationship is not a safeguarded copy but is a
                        // safeguarded-copy recovery.
                        modified = true;
                        log.log(CLASSNAME, "NIFlashCopyCreatedEvent", "Setting recovered property for volume: " + volume.getVolId() + " to: " + true);
                        // The flag is set after the log line, whereas the safeguarded branch sets
                        // it before; either way, both happen before the GUI event.
                        volume.setRecovered(true);

                        // volume needs to be refreshed in the GUI
                        CacheUpdater.generateResourceEvent_Modified(volume);
                    }
                }

                // Example: in a batch of three relationships where only the second is a
                // safeguarded copy, the second volume gets its flag and a modified event, and no
                // FlashCopy resync is scheduled. In a batch of ordinary relationships, modified
                // stays false and the else branch runs.
                if ( modified ) {
                    log.log(CLASSNAME, "NIFlashCopyCreatedEvent", "NIFlashCopyCreatedEvent received and processed for SafeguardedCopyRecovery and SafeguardedCopy");
                } else {
                    // needs to determine whether the resource has been synced before, if so, schedule cache update
                    if (csrm.wasFlashCopyResourceSynced()) {
                        // The sync takes the whole storage image, so it refreshes all of its
                        // FlashCopy relationships, not just the ones in this event.
                        CacheUpdater.syncFCRelationshipsWithSchedule(sic);
                    } else {
                        // if not synced, sets the resource state to INVALID to be updated by the PollingManager thread
                        csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                    }
                }
            }
        }
    }

    /**
     * Processes the NIFlashCopyEstablishEvent message. It schedules the CacheUpdater to sync the
     * flashCopyRelationships resource objects of the StorageImage from which the event comes
     */
    private static void processNIEvent(NIFlashCopyEstablishEvent niFlashCopyEstablishEvent) {
        // Unlike the created handler, this one ignores relationship attributes and touches no
        // volume flags.
        log.logCache(CLASSNAME, "null", "processNIEvent() --> NIFlashCopyEstablishEvent: " + niFlashCopyEstablishEvent);

        // Carries a single relationship; a null relationship ends processing.
        NIRelationship niRelationship = niFlashCopyEstablishEvent.getRelationship();
        if (niRelationship != null) {
            // The storage image comes from the source ESS of that relationship.
            StorageImageContainer sic = getStorageImageContainer(niRelationship.getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                // needs to determine whether the resource has been synced before, if so, schedule cache update
                if (csrm.wasFlashCopyResourceSynced()) {
                    // Schedules the same full FlashCopy resync as the other FlashCopy handlers.
                    CacheUpdater.syncFCRelationshipsWithSchedule(sic);
                } else {
                    // if not synced, sets the resource state to INVALID to be updated by the PollingManager thread
                    csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIFlashCopyChangedEvent message
     */
    private static void processNIEvent(NIFlashCopyChangedEvent niFlashCopyChangedEvent) {
        // Reacts only when at least one changed relationship is already cached.
        log.logCache(CLASSNAME, "null", "NIFlashCopyChangedEvent: " + niFlashCopyChangedEvent);
        NIFlashCopyChangedEventData[] niFlashCopyChangedEventDataArr =
                niFlashCopyChangedEvent.getFlashCopyChangedEventData();
        // Only a null array is guarded here; the storage image comes from the relationship of the
        // first entry.
        if (niFlashCopyChangedEventDataArr != null) {
            // get the sic using the first fc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(
                    niFlashCopyChangedEventDataArr[0].getRelationship().getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                // The cached relationships can only be compared after a first sync; before that,
                // the resource is invalidated instead.
                if (csrm.wasFlashCopyResourceSynced()) {
                    // collect the changed relationships that are already in the cache
                    List<NIRelationship> niRelationships = new ArrayList<>();
                    // Reused for each entry; entries whose relationship is null are skipped.
                    NIRelationship niRelationship = null;
                    for (int i = 0; i < niFlashCopyChangedEventDataArr.length; i++) {
                        niRelationship = niFlashCopyChangedEventDataArr[i].getRelationship();
                        if (niRelationship != null) {
                            // A temporary FlashCopyRelationship is built only to derive the cache
                            // key through getId. The 0L timestamp therefore does not affect the
                            // lookup.
                            if (csrm.getFlashCopyRelationship(new FlashCopyRelationship( niRelationship.getResourcePair(), (NIFlashCopyAttribute) niRelationship.getAttributes(), 0L, sic).getId()) != null) {
                                niRelationships.add(niRelationship);
                            }
                        }
                    }

                    // The list serves as a count: one resync is scheduled however many entries
                    // matched. Example: five changed entries of which two are cached give a single
                    // call. If none is cached, nothing is scheduled.
                    if (niRelationships.size() > 0) {
                        CacheUpdater.syncFCRelationshipsWithSchedule(sic);
                    }
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIFlashCopyCompletedEvent message. It schedules the CacheUpdater to sync the
     * flashCopyRelationships resource objects included in the VolumeRelationships
     */
    private static void processNIEvent(NIFlashCopyCompletedEvent niFlashCopyCompletedEvent) {
        log.logCache(CLASSNAME, "null", "NIFlashCopyCompletedEvent: " + niFlashCopyCompletedEvent);

        // Same cache-membership test as the changed handler, but the relationships come directly
        // as an array rather than inside event data.
        NIRelationship[] niRelationshipArr = niFlashCopyCompletedEvent.getRelationships();
        if (niRelationshipArr != null) {
            // get the sic using the first fc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(niRelationshipArr[0].getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasFlashCopyResourceSynced()) {
                    // collect the completed relationships that are already in the cache
                    List<NIRelationship> niRelationships = new ArrayList<>();
                    for (NIRelationship niRelationship : niRelationshipArr) {
                        // Null entries are skipped individually; a null array is handled by the
                        // outer guard.
                        if (niRelationship != null) {
                            // Only the id of the temporary relationship is used, as in the changed
                            // handler.
                            if (csrm.getFlashCopyRelationship(new FlashCopyRelationship( niRelationship.getResourcePair(), (NIFlashCopyAttribute) niRelationship.getAttributes(), 0L, sic).getId()) != null) {
                                niRelationships.add(niRelationship);
                            }
                        }
                    }

                    if (niRelationships.size() > 0) {
                        // At most one scheduled resync per event.
                        CacheUpdater.syncFCRelationshipsWithSchedule(sic);
                    }
                } else {
                    // if not synced, sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIFlashCopyDeletedEvent message. Safeguarded copy and recovery relationships reset the
     * flags of the source volume; other relationships are removed from the cache
     */
    private static void processNIEvent(NIFlashCopyDeletedEvent niFlashCopyDeletedEvent) {
        // The relationship sync state decides everything: when unsynced, even safeguarded volume
        // flags are left untouched and only the resource state is invalidated.
        log.logCache(CLASSNAME, "null", "NIFlashCopyDeletedEvent: " + niFlashCopyDeletedEvent);
        NIRelationship[] niRelationships = niFlashCopyDeletedEvent.getRelationships();
        if (niRelationships != null) {
            // get the sic using the first fc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(niRelationships[0].getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasFlashCopyResourceSynced()) {
                    // One timestamp is taken for the whole batch, so every removal from this event
                    // carries the same value.
                    long timestamp = System.currentTimeMillis();
                    for (NIRelationship niRelationship : niRelationships) {

                        NIResourceIDPair resource = niRelationship.getResourcePair();
                        NIFlashCopyAttribute atr = (NIFlashCopyAttribute)niRelationship.getAttributes();

                        // Same run-time checked cast through Object as in the created handler.
                        NIVolumeID source = (NIVolumeID) (Object) resource.getSource();
                        int lssId = source.getLSS().getLSSNumber();
                        int volId = source.getVolNumber();

                        // The source volume whose safeguard or recovery flag may be cleared.
                        Volume sourceVol = sic.getVolume(lssId, volId);

                        // a safeguarded process caused the flash copy delete
                        // reset the flag to false in volume
                        if ( atr.isRelationSafeGuardedCopy() ) {
                            log.log(CLASSNAME, "NIFlashCopyDeletedEvent", "Setting safeguard property for volume: " + sourceVol.getVolId() + " to: " + false);
                            sourceVol.setSafeguarded(false);

                            // Notifies listeners that the volume changed, as the created handler
                            // does when it sets the flag.
                            CacheUpdater.generateResourceEvent_Modified(sourceVol);
                        }
                        // recovery flashcopy delete
                        else if ( atr.isRelationSafeGuardedCopyRecovery() ) {
                            log.log(CLASSNAME, "NIFlashCopyDeletedEvent", "Setting recovered property for volume: " + sourceVol.getVolId() + " to: " + false);
                            // Recovery takes effect only when the relationship is not also a
                            // safeguarded copy, because of the else-if.
                            sourceVol.setRecovered(false);

                            CacheUpdater.generateResourceEvent_Modified(sourceVol);
                        }
                        // regular deletion of the flashcopy pair
                        else {
                            // Removes this single relationship from the storage image's cache,
                            // stamped with the batch timestamp.
                            CacheUpdater.removeFCRelationship(sic, niRelationship, timestamp);
                        }
                    }
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCPathCreatedEvent message. It updates the cached PPRC paths with the created path.
     */
    private static void processNIEvent(NIPPRCPathCreatedEvent niPPRCPathCreatedEvent) {
        // PPRC path handlers check the path sync state, which is separate from the FlashCopy and
        // PPRC relationship states.
        log.logCache(CLASSNAME, "null", "NIPPRCPathCreatedEvent: " + niPPRCPathCreatedEvent);
        // A single path per event; null means nothing to do.
        NILogicalPPRCPath niLogicalPPRCPath = niPPRCPathCreatedEvent.getPPRCPathEventData();
        if (niLogicalPPRCPath != null) {
            // get the sic using the source of the path
            StorageImageContainer sic = getStorageImageContainer(niLogicalPPRCPath.getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasPPRCPathResourceSynced()) {
                    // The timestamp is taken only when the cache is updated.
                    long timestamp = System.currentTimeMillis();
                    // The created path is merged into the cache directly rather than through a
                    // scheduled resync; the changed handler makes the same call, also with false
                    // as the last argument.
                    CacheUpdater.updatePPRCPaths(sic, niLogicalPPRCPath, timestamp, false);
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCPathChangedEvent message. It updates the cached PPRC paths with the changed path.
     */
    private static void processNIEvent(NIPPRCPathChangedEvent niPPRCPathChangedEvent) {
        // The changed-event data is passed to the same updatePPRCPaths entry point used for
        // created paths.
        log.logCache(CLASSNAME, "null", "NIPPRCPathChangedEvent: " + niPPRCPathChangedEvent);
        NIPPRCPathChangedEventData niPPRCPathChangedEventData = niPPRCPathChangedEvent.getPPRCPathEventData();
        if (niPPRCPathChangedEventData != null) {
            // get the sic using the source of the path
            StorageImageContainer sic = getStorageImageContainer(niPPRCPathChangedEventData.getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasPPRCPathResourceSynced()) {
                    long timestamp = System.currentTimeMillis();
                    // The path is updated in place, with the current time as its timestamp.
                    CacheUpdater.updatePPRCPaths(sic, niPPRCPathChangedEventData, timestamp, false);
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCPathDeletedEvent message. It removes the path from the cached PPRC paths.
     */
    private static void processNIEvent(NIPPRCPathDeletedEvent niPPRCPathDeletedEvent) {
        // Deleted paths are removed from the cache only if paths were synced before; otherwise the
        // path state is invalidated.
        log.logCache(CLASSNAME, "null", "NIPPRCPathDeletedEvent: " + niPPRCPathDeletedEvent);
        NILogicalPPRCPath niLogicalPPRCPath = niPPRCPathDeletedEvent.getPPRCPathEventData();
        if (niLogicalPPRCPath != null) {
            // get the sic using the source of the path
            StorageImageContainer sic = getStorageImageContainer(niLogicalPPRCPath.getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasPPRCPathResourceSynced()) {
                    long timestamp = System.currentTimeMillis();
                    // Removes the single path, stamped with the current time.
                    CacheUpdater.removePPRCPath(sic, niLogicalPPRCPath, timestamp);
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCPairCreatedEvent message. It updates the cached PPRC relationships with the created pairs.
     */
    private static void processNIEvent(NIPPRCPairCreatedEvent niPPRCPairCreatedEvent) {
        // Created pairs are merged into the cache directly, unlike changed pairs, which trigger a
        // scheduled update.
        log.logCache(CLASSNAME, "null", "NIPPRCPairCreatedEvent: " + niPPRCPairCreatedEvent);
        NIRelationship[] niRelationshipArr = niPPRCPairCreatedEvent.getRelationships();
        if (niRelationshipArr != null) {
            // get the sic using the first pprc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(niRelationshipArr[0].getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasPPRCResourceSynced()) {
                    long timestamp = System.currentTimeMillis();
                    // The whole array is passed in one call with one timestamp, so all pairs of
                    // the event share it.
                    CacheUpdater.updatePPRCRelationships(sic, niRelationshipArr, timestamp, false);
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCPairChangedEvent message. If any of the changed pairs is cached, the PPRC
     * relationships are scheduled for an update.
     */
    private static void processNIEvent(NIPPRCPairChangedEvent niPPRCPairChangedEvent) {
        // Reacts only if at least one changed pair is already cached.
        log.logCache(CLASSNAME, "null", "NIPPRCPairChangedEvent: " + niPPRCPairChangedEvent);
        NIPPRCPairChangedEventData[] niPPRCPairChangedEventDataArr = niPPRCPairChangedEvent.getPPRCPairChangedEventData();
        // Unlike the FlashCopy handlers, this one also guards against an empty array before
        // indexing its first entry.
        if (niPPRCPairChangedEventDataArr != null && niPPRCPairChangedEventDataArr.length > 0) {
            // get the sic using the first pprc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(niPPRCPairChangedEventDataArr[0].getRelationship().getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                if (csrm.wasPPRCResourceSynced()) {
                    // Used here only to build the temporary PPRCRelationship whose id serves as
                    // the cache key.
                    long timestamp = System.currentTimeMillis();
                    // collect the changed relationships that are already in the cache
                    List<NIRelationship> niRelationships = new ArrayList<>();
                    NIRelationship niRelationship = null;

                    // The length is read once into a final local before the loop.
                    final int l = niPPRCPairChangedEventDataArr.length;
                    for (int i = 0; i < l; i++) {
                        niRelationship = niPPRCPairChangedEventDataArr[i].getRelationship();
                        if (niRelationship != null) {
                            // A temporary PPRCRelationship is built solely for its id; pairs not
                            // yet in the cache do not count.
                            if (csrm.getPPRCRelationship(new PPRCRelationship(niRelationship.getResourcePair(), (NIPPRCAttribute) niRelationship.getAttributes(), timestamp, sic).getId()) != null) {
                                niRelationships.add(niRelationship);
                            }
                        }
                    }

                    if (niRelationships.size() > 0) {
                        // A single scheduled update of all PPRC relationships of the image,
                        // however many pairs matched.
                        CacheUpdater.startPPRCRelationshipScheduledFuture(sic);
                    }
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCEstablishEvent message. It schedules an update of the PPRC relationships of the
     * StorageImage from which the event comes
     */
    private static void processNIEvent(NIPPRCEstablishEvent niPPRCEstablishEvent) {
        // Same pattern as the FlashCopy establish handler, but driven by the PPRC relationship
        // sync state.
        log.logCache(CLASSNAME, "null", "NIPPRCEstablishEvent: " + niPPRCEstablishEvent);
        NIRelationship niRelationship = niPPRCEstablishEvent.getRelationship();
        if (niRelationship != null) {
            // The storage image comes from the source ESS of the established relationship.
            StorageImageContainer sic = getStorageImageContainer(niRelationship.getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                // needs to determine whether the resource has been synced before, if so, schedule cache update
                if (csrm.wasPPRCResourceSynced()) {
                    // Schedules a refresh of the image's PPRC relationships rather than updating
                    // the single relationship.
                    CacheUpdater.startPPRCRelationshipScheduledFuture(sic);
                } else {
                    // if not synced, sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NISessionStateEvent message
     */
    private static void processNIEvent(NISessionStateEvent niSessionStateEvent) {
        // Session events affect the global mirror resource state, not the plain PPRC state.
        log.logCache(CLASSNAME, "null", "NISessionStateEvent: " + niSessionStateEvent);
        NISessionID niSessionID = niSessionStateEvent.getSessionID();
        if (niSessionID != null) {
            // The storage image comes from the ESS of the session ID.
            StorageImageContainer sic = getStorageImageContainer(niSessionID.getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                // needs to determine whether the resource has been synced before, if so, schedule cache update
                if (csrm.wasGlobalMirrorResourceSynced()) {
                    // Schedules a global-mirror refresh of the image's PPRC relationships.
                    CacheUpdater.startGMPPRCRelationshipScheduledFuture(sic);
                } else {
                    // if not synced, sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIAsyncPPRCEvent message
     */
    private static void processNIEvent(NIAsyncPPRCEvent niAsyncPPRCEvent) {
        // Same global-mirror handling as the session handlers, but the image is taken from the
        // master ESSID carried by the event.
        log.logCache(CLASSNAME, "null", "NIAsyncPPRCEvent: " + niAsyncPPRCEvent);
        NIESSID niESSID = niAsyncPPRCEvent.getMasterESSID();
        if (niESSID != null) {
            StorageImageContainer sic = getStorageImageContainer(niESSID);
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                // needs to determine whether the resource has been synced before, if so, schedule cache update
                if (csrm.wasGlobalMirrorResourceSynced()) {
                    // A scheduled refresh, the same one used for session state and member events.
                    CacheUpdater.startGMPPRCRelationshipScheduledFuture(sic);
                } else {
                    // An unsynced global-mirror state is invalidated, as in the session handlers.
                    csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NISessionMemberEvent message
     */
    private static void processNIEvent(NISessionMemberEvent niSessionMemberEvent) {
        // Membership changes in a session also refresh global-mirror data.
        log.logCache(CLASSNAME, "null", "NISessionMemberEvent: " + niSessionMemberEvent);
        NISessionID niSessionID = niSessionMemberEvent.getSessionID();
        if (niSessionID != null) {
            // The storage image comes from the ESS of the session ID.
            StorageImageContainer sic = getStorageImageContainer(niSessionID.getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();
                // needs to determine whether the resource has been synced before, if so, schedule cache update
                if (csrm.wasGlobalMirrorResourceSynced()) {
                    // Same global-mirror refresh as the other session handlers.
                    CacheUpdater.startGMPPRCRelationshipScheduledFuture(sic);
                } else {
                    csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NIPPRCPairDeletedEvent message. It removes the deleted pairs from the cached PPRC relationships.
     */
    private static void processNIEvent(NIPPRCPairDeletedEvent niPPRCPairDeletedEvent) {
        // Deleted pairs are removed one by one; both a null and an empty array end processing.
        log.logCache(CLASSNAME, "null", "NIPPRCPairDeletedEvent: " + niPPRCPairDeletedEvent);
        NIRelationship[] niRelationshipArr = niPPRCPairDeletedEvent.getRelationships();
        if (niRelationshipArr != null  && niRelationshipArr.length > 0) {
            // get the sic using the first pprc relationship, assuming that the Source ESSIDs are the same
            StorageImageContainer sic = getStorageImageContainer(niRelationshipArr[0].getResourcePair().getSource().getESS());
            if (sic != null) {
                CopyServicesResourceManager csrm = sic.getCSResourceManager();

                if (csrm.wasPPRCResourceSynced()) {
                    // One timestamp shared by every removal in this event.
                    long timestamp = System.currentTimeMillis();
                    for (NIRelationship niRelationship : niRelationshipArr) {
                        // Each pair is removed individually from the cached PPRC relationships.
                        CacheUpdater.removePPRCRelationship(sic, niRelationship, timestamp);
                    }
                } else {
                    // sets the resourceState to INVALID to be updated by the PollingManager thread
                    csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                }
            }
        }
    }

    /**
     * Processes the NISystemEventCreatedEvent event type by forwarding the contained NISystemEvent
     * to its system event processor.
     */
    private static void processNIEvent(NISystemEventCreatedEvent niSystemEventCreatedEvent) {
        // The wrapped system event passes through the public process(NISystemEvent), so it is
        // subject to the same whitelist and silent drop as events arriving directly.
        log.logCache(CLASSNAME, "null", "NISystemEventCreatedEvent: " + niSystemEventCreatedEvent);
        NISystemEvent niSystemEvent = niSystemEventCreatedEvent.getSystemEvent();
        if (niSystemEvent != null) {
            // A null system event is skipped by the guard above.
            process(niSystemEvent);
        }
    }

    /**
     * Processes the NISystemEventSeverityChangedEvent event type.
     */
    private static void processNIEvent(NISystemEventSeverityChangedEvent niSystemEventSeverityChangedEvent) {
        // Works on the current storage complex rather than on the ESS of the event.
        log.logCache(CLASSNAME, "null", "NISystemEventSeverityChangedEvent: " + niSystemEventSeverityChangedEvent);
        NISystemEventID niSystemEventID = niSystemEventSeverityChangedEvent.getSystemEventID();

        // Everything below is skipped when no storage complex is current.
        StorageComplexContainer scc = CacheManager.getCurrentStorageComplexContainer();

        // The NI severity is converted before the lock is taken, keeping the locked section short.
        SystemEvent.Severity newSeverity = NISystemEventConverter.fromNISeverity(
                niSystemEventSeverityChangedEvent.getNewSeverity());

        if (scc != null) {
            // Holds the event to announce, so that posting happens after the lock is released.
            SystemEvent updatedSystemEvent = null;
            // The same lock that syncSystemEvent takes when adding events.
            synchronized(scc.getSystemEventLock()) {
                // Looked up by event number; an event not in the cache is ignored.
                SystemEvent cachedSystemEvent = scc.getSystemEvent(niSystemEventID.getEventNumber());
                if (cachedSystemEvent != null) {
                    // The new severity is applied whether or not auto-deactivation follows.
                    cachedSystemEvent.setSeverity(newSeverity);
                    // Auto-deactivation needs both a changed-by value of 2 and one of the two
                    // inactive severities. Example: 2 with inactive_warning sets the flag; 2 with
                    // info, or any other changed-by value with inactive_error, only updates the
                    // severity.
                    if ((niSystemEventSeverityChangedEvent.getChangedBy() == 2)
                            && (newSeverity == SystemEvent.Severity.inactive_error
                            || newSeverity == SystemEvent.Severity.inactive_warning)) {
                        cachedSystemEvent.setAutoDeactivated(true);
                        // if a SoftwarePIDHasExpired event is auto-deactivated, reset the 'expired' property of that software pid
                        if (cachedSystemEvent.getEventType() == SystemEventType.software_pid_has_expired) {
                            Object[] params = cachedSystemEvent.getParameters();
                            // The cached event must hold exactly one parameter, which is cast to
                            // the PID type; otherwise the PID is left alone.
                            if (params != null && params.length == 1) {
                                SoftwarePID.SoftwarePIDType pidType = (SoftwarePID.SoftwarePIDType) params[0];

                                // The PID is looked up in the current storage image, not one
                                // chosen by ESS.
                                StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
                                if (sic != null) {
                                    // The software PID lock is taken while the system event lock
                                    // is still held, so code holding the PID lock must not wait
                                    // for the system event lock.
                                    synchronized (sic.getSoftwarePIDsLock()) {
                                        SoftwarePID pid = sic.getSoftwarePID(pidType);
                                        if (pid != null) {
                                            pid.setExpired(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only events shown in the GUI produce a MODIFIED notification; hidden ones
                    // are updated silently.
                    if (cachedSystemEvent.isDisplayed()) {
                        updatedSystemEvent = cachedSystemEvent;
                    }
                }
            }

            if (updatedSystemEvent != null) {
                // Posted outside the system event lock, after all cache changes are complete.
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, updatedSystemEvent));
            }
        }
    }

    /**
     * Processes the NISystemEventExpiredEvent event type.
     */
    private static void processNIEvent(NISystemEventExpiredEvent niSystemEventExpiredEvent) {
        // Removes the listed events from the cache and announces those that were displayed.
        log.logCache(CLASSNAME, "null", "NISystemEventExpiredEvent: " + niSystemEventExpiredEvent);
        NISystemEventID[] niSystemEventIDs = niSystemEventExpiredEvent.getSystemEventIDs();

        // Uses the current storage complex, as the severity handler does; with none current,
        // nothing happens.
        StorageComplexContainer scc = CacheManager.getCurrentStorageComplexContainer();
        if (scc != null) {
            SystemEvent removedSystemEvent = null;
            // Each ID is processed independently, so unknown IDs do not stop the loop.
            for (NISystemEventID niSystemEventID : niSystemEventIDs) {
                // Returns the removed event, or null when no cached event had that number.
                removedSystemEvent = scc.removeSystemEvent(niSystemEventID.getEventNumber());
                // Only events that existed and were displayed produce a DELETED notification.
                if (removedSystemEvent != null && removedSystemEvent.isDisplayed()) {
                    PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED, removedSystemEvent));
                }
            }
        }
    }

    /**
     * Processor for NISystemEvent.SoftwarePIDInstalled event type.
     */
    private static void processNISystemEvent(NISystemEvent.SoftwarePIDInstalled softwarePIDInstalled,
                                             NISystemEvent niSystemEvent) {
        // A PID change can alter which copy services are available, so all copy-services data is
        // refreshed; no SystemEvent is stored.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SoftwarePIDInstalled: " + niSystemEvent);

        // The storage image comes from the ESSID of the system event.
        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            CopyServicesResourceManager csrm = sic.getCSResourceManager();
            // A single combined sync flag decides between one full refresh and invalidating all
            // four resource states.
            if (csrm.wasCSResourceSynced()) {
                CacheUpdater.startCopyServicesScheduledFuture(sic);
            } else {
                // Marks FlashCopy, path, PPRC and global-mirror data invalid, so the polling
                // thread reloads each one separately.
                csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.invalid);
            }
        }
    }

    /**
     * Processor for NISystemEvent.SoftwarePIDRemoved event type.
     */
    private static void processNISystemEvent(NISystemEvent.SoftwarePIDRemoved softwarePIDRemoved,
                                             NISystemEvent niSystemEvent) {
        // Handled exactly like an installed PID: a full copy-services refresh when synced,
        // otherwise all four states are invalidated.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SoftwarePIDRemoved: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            CopyServicesResourceManager csrm = sic.getCSResourceManager();
            // One scheduled refresh covering all copy-services data of the image.
            if (csrm.wasCSResourceSynced()) {
                CacheUpdater.startCopyServicesScheduledFuture(sic);
            } else {
                csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.invalid);
            }
        }
    }

    /**
     * Processor for NISystemEvent.LicensedFeatureKeyApplied event type.
     */
    private static void processNISystemEvent(NISystemEvent.LicensedFeatureKeyApplied licensedFeatureKeyApplied,
                                             NISystemEvent niSystemEvent) {
        // A feature key can change licensed copy-services functions, so the same full refresh or
        // invalidation applies.
        log.logCache(CLASSNAME, "null", "NISystemEvent.LicensedFeatureKeyApplied: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            CopyServicesResourceManager csrm = sic.getCSResourceManager();
            // Same combined sync check as the PID handlers.
            if (csrm.wasCSResourceSynced()) {
                CacheUpdater.startCopyServicesScheduledFuture(sic);
            } else {
                csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setPPRCResourceState(CopyServicesResourceManager.State.invalid);
                csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.invalid);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedVolumeMappedToCluster event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedVolumeMappedToCluster groupedVolumeMappedToCluster,
                                             NISystemEvent niSystemEvent) {
        // Method name used in both the trace and the error log.
        final String method = "processNISystemEvent.GroupedVolumeMappedToCluster";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedVolumeMappedToCluster: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event always gets info severity, an empty string and null in the
            // constructor, taking its number, time and auto-deactivated flag from the NI event.
            // Its parameters are filled in only after the sub events are read.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_volume_mapped_to_cluster, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                String lunId = "";
                String clusterId = "";
                List<String> volumeNames = new ArrayList<>();
                // The cast assumes that an event reported as this grouped kind is an
                // NIGroupedSystemEvent. getSubSystemEvents can throw NIUnsupportedException, which
                // is caught below, and then no event is stored.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                // Each sub event contributes one volume name; the cluster and LUN are overwritten
                // on every pass, so the values of the last sub event are kept.
                for (NISystemEvent subNISE : subNISEs) {
                    volumeNames.add(getGUIVolumeName(0, subNISE));
                    clusterId = subNISE.getFormattedParam(1);
                    lunId = subNISE.getFormattedParam(2);
                }
                // Example: two sub events give the parameters "2", "[nameA, nameB]", the cluster
                // of the second and its LUN in lower case. With no sub events, the count is "0",
                // the list is "[]" and both IDs stay empty.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumeNames.size()),
                        volumeNames.toString(),
                        clusterId == null ? "" : clusterId,
                        lunId == null ? "" : lunId.toLowerCase()});

                // Stored and announced only if the sub events were read successfully.
                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                // The whole grouped event is dropped; only the log records it.
                log.logUnexpectedError(CLASSNAME, method,
                        "Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedVolumeMappedToHost event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedVolumeMappedToHost groupedVolumeMappedToHost,
                                             NISystemEvent niSystemEvent) {
        // Same shape as the cluster variant, with a host ID in place of the cluster ID.
        final String method = "processNISystemEvent.GroupedVolumeMappedToHost";
        log.logCache(CLASSNAME, "null", "NISystemEvent.GroupedVolumeMappedToHost: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_volume_mapped_to_host, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                String lunId = "";
                String hostId = "";
                List<String> volumeNames = new ArrayList<>();
                // Sub events supply the volume, host and LUN parameters; a failure to read them is
                // caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    volumeNames.add(getGUIVolumeName(0, subNISE));
                    // The host and LUN of the last sub event win, as in the cluster handler.
                    hostId = subNISE.getFormattedParam(1);
                    lunId = subNISE.getFormattedParam(2);
                }

                // Four parameters: count, bracketed volume list, host ID and lower-cased LUN, with
                // nulls replaced by empty strings.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumeNames.size()),
                        volumeNames.toString(),
                        hostId == null ? "" : hostId,
                        lunId == null ? "" : lunId.toLowerCase()});

                // Reached only after every sub event has been read.
                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        "Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedVolumeMappedToUnassignedHostPort event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedVolumeMappedToUnassignedHostPort groupedVolumeMappedToUnassignedHostPort,
                                             NISystemEvent niSystemEvent) {
        // Mapping to an unassigned host port records a port name instead of a host or cluster, and
        // has no LUN.
        final String method = "processNISystemEvent.GroupedVolumeMappedToUnassignedHostPort";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedVolumeMappedToUnassignedHostPort: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_volume_mapped_to_unmapped_host_port, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                String wwpn = "";
                List<String> volumeNames = new ArrayList<>();
                // Sub events supply the volume and port-name parameters; a failure to read them is
                // caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    volumeNames.add(getGUIVolumeName(0, subNISE));
                    // The port name of the last sub event is kept.
                    wwpn = subNISE.getFormattedParam(1);
                }

                // Three parameters: count, volume list and port name, with null replaced by the
                // empty string.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumeNames.size()),
                        volumeNames.toString(),
                        wwpn == null ? "" : wwpn});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedVolumeUnmappedFromCluster event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedVolumeUnmappedFromCluster groupedVolumeUnmappedFromCluster,
                                             NISystemEvent niSystemEvent) {
        // The unmapping counterpart of the cluster handler, without a LUN parameter.
        final String method = "processNISystemEvent.GroupedVolumeUnmappedFromCluster";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedVolumeUnmappedFromCluster: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_volume_unmapped_from_cluster, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                String clusterId = "";
                List<String> volumeNames = new ArrayList<>();
                // Sub events supply the volume and cluster parameters; a failure to read them is
                // caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    volumeNames.add(getGUIVolumeName(0, subNISE));
                    // The cluster ID of the last sub event is kept.
                    clusterId = subNISE.getFormattedParam(1);
                }

                // Three parameters: count, volume list and cluster ID.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumeNames.size()),
                        volumeNames.toString(),
                        clusterId == null ? "" : clusterId});
                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedVolumeUnmappedFromHost event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedVolumeUnmappedFromHost groupedVolumeUnmappedFromHost,
                                             NISystemEvent niSystemEvent) {
        // The unmapping counterpart of the host handler, without a LUN parameter.
        final String method = "processNISystemEvent.GroupedVolumeUnmappedFromHost";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedVolumeUnmappedFromHost: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_volume_unmapped_from_host, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                String hostId = "";
                List<String> volumeNames = new ArrayList<>();
                // Sub events supply the volume and host parameters; a failure to read them is
                // caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    volumeNames.add(getGUIVolumeName(0, subNISE));
                    // The host ID of the last sub event is kept.
                    hostId = subNISE.getFormattedParam(1);
                }

                // Three parameters: count, volume list and host ID.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumeNames.size()),
                        volumeNames.toString(),
                        hostId == null ? "" : hostId});
                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedVolumeUnmappedFromUnassignedHostPort event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedVolumeUnmappedFromUnassignedHostPort groupedVolumeUnmappedFromUnassignedHostPort,
                                             NISystemEvent niSystemEvent) {
        // The unmapping counterpart of the unassigned-host-port handler.
        final String method = "processNISystemEvent.GroupedVolumeUnmappedFromUnassignedHostPort";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedVolumeUnmappedFromUnassignedHostPort: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_volume_unmapped_from_unmapped_host_port, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                String wwpn = "";
                List<String> volumeNames = new ArrayList<>();
                // Sub events supply the volume and port-name parameters; a failure to read them is
                // caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    volumeNames.add(getGUIVolumeName(0, subNISE));
                    // The port name of the last sub event is kept.
                    wwpn = subNISE.getFormattedParam(1);
                }

                // Three parameters: count, volume list and port name.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumeNames.size()),
                        volumeNames.toString(),
                        wwpn == null ? "" : wwpn});
                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.FlashCopyRelationshipEstablished event type.
     */
    private static void processNISystemEvent(NISystemEvent.FlashCopyRelationshipEstablished flashCopyRelationshipEstablished,
                                             NISystemEvent niSystemEvent) {
        // Single, ungrouped event: its formatted parameters are copied straight across, with no
        // sub events and no try block.
        log.logCache(CLASSNAME, "null", "NISystemEvent.FlashCopyRelationshipEstablished: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The constructor arguments follow the same pattern as the grouped events, with the
            // fixed info severity.
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.flashcopy_relationship_established, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Copies NI parameters 0 to 5 in their original order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(2),
                    niSystemEvent.getFormattedParam(3),
                    niSystemEvent.getFormattedParam(4),
                    niSystemEvent.getFormattedParam(5)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.FlashCopyRelationshipWithdrawn event type.
     */
    private static void processNISystemEvent(NISystemEvent.FlashCopyRelationshipWithdrawn flashCopyRelationshipWithdrawn,
                                             NISystemEvent niSystemEvent) {
        // Only the first two NI parameters are kept.
        log.logCache(CLASSNAME, "null", "NISystemEvent.FlashCopyRelationshipWithdrawn: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.flashcopy_relationship_withdrawn, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0 and 1, in their original order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.FlashCopyRelationshipStateChanged event type.
     */
    private static void processNISystemEvent(NISystemEvent.FlashCopyRelationshipStateChanged flashCopyRelationshipStateChanged,
                                             NISystemEvent niSystemEvent) {
        // Keeps the first four NI parameters.
        log.logCache(CLASSNAME, "null", "NISystemEvent.FlashCopyRelationshipStateChanged: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.flashcopy_relationship_state_changed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0 to 3, unchanged in order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(2),
                    niSystemEvent.getFormattedParam(3)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.GroupedFlashCopyRelationshipEstablished event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedFlashCopyRelationshipEstablished groupedFlashCopyRelationshipEstablished,
                                             NISystemEvent niSystemEvent) {
        // Flattens the per-pair attributes of the sub events into parallel bracketed lists, one
        // element per sub event.
        final String method = "processNISystemEvent.GroupedFlashCopyRelationshipEstablished";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedFlashCopyRelationshipEstablished: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_flashcopy_relationship_established, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> nocopys = new ArrayList<>();
                List<String> persists = new ArrayList<>();
                List<String> records = new ArrayList<>();
                List<String> inhibits = new ArrayList<>();
                List<String> volumePairs = new ArrayList<>();
                // Sub events supply every pair and attribute; a failure to read them is caught
                // below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Each pair is written as parameter 0, a colon, then parameter 1. Example: "A"
                    // and "B" give "A:B", and two sub events give the list "[A:B, C:D]".
                    volumePairs.add(subNISE.getFormattedParam(0) + ":" + subNISE.getFormattedParam(1));
                    // Parameters 2 to 5 of each sub event go into their own lists, in the same
                    // sub-event order as the pairs, so equal list positions describe the same
                    // pair.
                    inhibits.add(subNISE.getFormattedParam(2));
                    records.add(subNISE.getFormattedParam(3));
                    persists.add(subNISE.getFormattedParam(4));
                    nocopys.add(subNISE.getFormattedParam(5));
                }
                // Six parameters: the pair count followed by the five list strings.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumePairs.size()),
                        volumePairs.toString(),
                        inhibits.toString(),
                        records.toString(),
                        persists.toString(),
                        nocopys.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedFlashCopyRelationshipWithdrawn event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedFlashCopyRelationshipWithdrawn groupedFlashCopyRelationshipWithdrawn,
                                             NISystemEvent niSystemEvent) {
        // Only the volume pairs are recorded for withdrawals.
        final String method = "processNISystemEvent.GroupedFlashCopyRelationshipWithdrawn";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedFlashCopyRelationshipWithdrawn: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_flashcopy_relationship_withdrawn, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> volumePairs = new ArrayList<>();
                // Sub events supply the pairs; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Same "p0:p1" pair format as the grouped establish handler.
                    volumePairs.add(subNISE.getFormattedParam(0) + ":" + subNISE.getFormattedParam(1));
                }
                // Two parameters: pair count and bracketed pair list.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumePairs.size()),
                        volumePairs.toString()});
                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.RemotePathCreated event type.
     */
    private static void processNISystemEvent(NISystemEvent.RemotePathCreated remotePathCreated,
                                             NISystemEvent niSystemEvent) {
        // The stored order differs from the NI order: NI parameters 1 and 2 are swapped.
        log.logCache(CLASSNAME, "null", "NISystemEvent.RemotePathCreated: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.remote_path_created, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Stored as NI parameters 0, 2, 1, 3, 4, so the second stored value is NI parameter 2.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(2),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(3),
                    niSystemEvent.getFormattedParam(4)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.RemotePathDeleted event type.
     */
    private static void processNISystemEvent(NISystemEvent.RemotePathDeleted remotePathDeleted,
                                             NISystemEvent niSystemEvent) {
        // Same swap of NI parameters 1 and 2 as for a created path, with fewer parameters.
        log.logCache(CLASSNAME, "null", "NISystemEvent.RemotePathDeleted: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());

        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.remote_path_deleted, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Stored as NI parameters 0, 2, 1.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(2),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }

    }

    /**
     * Processor for NISystemEvent.RemotePathStateChanged event type.
     */
    private static void processNISystemEvent(NISystemEvent.RemotePathStateChanged remotePathStateChanged,
                                             NISystemEvent niSystemEvent) {
        // NI parameters 0 and 6 are not copied, and parameters 2 and 3 are swapped.
        log.logCache(CLASSNAME, "null", "NISystemEvent.RemotePathStateChanged: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.remote_path_state_changed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Stored as NI parameters 1, 3, 2, 4, 5, 7, 8.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(3),
                    niSystemEvent.getFormattedParam(2),
                    niSystemEvent.getFormattedParam(4),
                    niSystemEvent.getFormattedParam(5),
                    niSystemEvent.getFormattedParam(7),
                    niSystemEvent.getFormattedParam(8)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.GroupedRemotePathCreated event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedRemotePathCreated groupedRemotePathCreated,
                                             NISystemEvent niSystemEvent) {
        // Collects one LSS pair, target ESSID and port pair per sub event into parallel lists.
        final String method = "processNISystemEvent.GroupedRemotePathCreated";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedRemotePathCreated: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_remote_path_created, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> targetPortIds = new ArrayList<>();
                List<String> sourcePortIds = new ArrayList<>();
                List<String> targetESSIDs = new ArrayList<>();
                List<String> lssPairs = new ArrayList<>();

                // Sub events supply every list entry; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Pairs are built from sub-event parameters 0 and 2, with parameter 1 listed
                    // separately, matching the swap used for single remote paths.
                    lssPairs.add(subNISE.getFormattedParam(0) + ":" + subNISE.getFormattedParam(2));
                    targetESSIDs.add(subNISE.getFormattedParam(1));
                    sourcePortIds.add(subNISE.getFormattedParam(3));
                    targetPortIds.add(subNISE.getFormattedParam(4));
                }
                // Five parameters: count, LSS pairs, target ESSIDs, source ports and target ports.
                parentSE.setParameters(new Object[]{
                        String.valueOf(lssPairs.size()),
                        lssPairs.toString(),
                        targetESSIDs.toString(),
                        sourcePortIds.toString(),
                        targetPortIds.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedRemotePathDeleted event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedRemotePathDeleted groupedRemotePathDeleted,
                                             NISystemEvent niSystemEvent) {
        // Keeps only the LSS pairs and target ESSIDs of the deleted paths.
        final String method = "processNISystemEvent.GroupedRemotePathDeleted";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedRemotePathDeleted: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_remote_path_deleted, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> targetESSIDs = new ArrayList<>();
                List<String> lssPairs = new ArrayList<>();

                // Sub events supply the pairs and ESSIDs; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Same "p0:p2" pair format as the grouped created-path handler.
                    lssPairs.add(subNISE.getFormattedParam(0) + ":" + subNISE.getFormattedParam(2));
                    targetESSIDs.add(subNISE.getFormattedParam(1));
                }

                // Three parameters: count, LSS pairs and target ESSIDs.
                parentSE.setParameters(new Object[]{
                        String.valueOf(lssPairs.size()),
                        lssPairs.toString(),
                        targetESSIDs.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.RemoteRelationshipEstablished event type.
     */
    private static void processNISystemEvent(NISystemEvent.RemoteRelationshipEstablished remoteRelationshipEstablished,
                                             NISystemEvent niSystemEvent) {
        // Copies three NI parameters unchanged.
        log.logCache(CLASSNAME, "null", "NISystemEvent.RemoteRelationshipEstablished: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.remote_relationship_established, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0, 1 and 2, in their original order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(2)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.RemoteRelationshipWithdrawn event type.
     */
    private static void processNISystemEvent(NISystemEvent.RemoteRelationshipWithdrawn remoteRelationshipWithdrawn,
                                             NISystemEvent niSystemEvent) {
        // Handled identically to the established variant apart from the event type.
        log.logCache(CLASSNAME, "null", "NISystemEvent.RemoteRelationshipWithdrawn: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.remote_relationship_withdrawn, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0, 1 and 2, in their original order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(2)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.RemoteRelationshipStateChanged event type.
     */
    private static void processNISystemEvent(NISystemEvent.RemoteRelationshipStateChanged remoteRelationshipStateChanged,
                                             NISystemEvent niSystemEvent) {
        // NI parameter 3 is not copied, and parameters 1 and 2 are swapped.
        log.logCache(CLASSNAME, "null", "NISystemEvent.RemoteRelationshipStateChanged: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.remote_relationship_state_changed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Stored as NI parameters 0, 2, 1, 4, 5.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(2),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(4),
                    niSystemEvent.getFormattedParam(5)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.GroupedRemoteRelationshipEstablished event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedRemoteRelationshipEstablished groupedRemoteRelationshipEstablished,
                                             NISystemEvent niSystemEvent) {
        // Each sub event adds one volume pair and its target ESSID.
        final String method = "processNISystemEvent.GroupedRemoteRelationshipEstablished";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedRemoteRelationshipEstablished: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_remote_relationship_established, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> targetESSIDs = new ArrayList<>();
                List<String> volumePairs = new ArrayList<>();
                // Sub events supply the pairs and ESSIDs; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Pairs use parameters 0 and 1, while parameter 2 goes to the ESSID list at
                    // the same position.
                    volumePairs.add(subNISE.getFormattedParam(0) + ":" + subNISE.getFormattedParam(1));
                    targetESSIDs.add(subNISE.getFormattedParam(2));
                }
                // Three parameters: count, pair list and ESSID list.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumePairs.size()),
                        volumePairs.toString(),
                        targetESSIDs.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedRemoteRelationshipWithDrawn event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedRemoteRelationshipWithDrawn groupedRemoteRelationshipWithDrawn,
                                             NISystemEvent niSystemEvent) {
        // Same collection as the grouped established handler, stored under the withdrawn event
        // type.
        final String method = "processNISystemEvent.GroupedRemoteRelationshipWithDrawn";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedRemoteRelationshipWithDrawn: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_remote_relationship_withdrawn, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> targetESSIDs = new ArrayList<>();
                List<String> volumePairs = new ArrayList<>();

                // Sub events supply the pairs and ESSIDs; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Pairs use parameters 0 and 1, while parameter 2 goes to the ESSID list at
                    // the same position.
                    volumePairs.add(subNISE.getFormattedParam(0) + ":" + subNISE.getFormattedParam(1));
                    targetESSIDs.add(subNISE.getFormattedParam(2));
                }
                // Three parameters: count, pair list and ESSID list.
                parentSE.setParameters(new Object[]{
                        String.valueOf(volumePairs.size()),
                        volumePairs.toString(),
                        targetESSIDs.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.SessionCreated event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionCreated sessionCreated,
                                             NISystemEvent niSystemEvent) {
        // Session creation keeps the first two NI parameters as they are.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionCreated: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_created, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0 and 1, unconverted, unlike the started, paused, resumed, stopped and
            // state-changed handlers.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionDeleted event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionDeleted sessionDeleted,
                                             NISystemEvent niSystemEvent) {
        // Same handling as session creation, under the deleted event type.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionDeleted: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_deleted, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0 and 1, unconverted.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionMemberAdded event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionMemberAdded sessionMemberAdded,
                                             NISystemEvent niSystemEvent) {
        // Keeps three NI parameters unchanged.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionMemberAdded: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_member_added, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0, 1 and 2, in their original order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(2)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionMemberRemoved event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionMemberRemoved sessionMemberRemoved,
                                             NISystemEvent niSystemEvent) {
        // Handled like member addition, under the removed event type.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionMemberRemoved: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_member_removed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameters 0, 1 and 2, in their original order.
            se.setParameters(new Object[]{
                    niSystemEvent.getFormattedParam(0),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(2)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionStarted event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionStarted sessionStarted,
                                             NISystemEvent niSystemEvent) {
        // The first parameter is reformatted before it is stored.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionStarted: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_started, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameter 0 is parsed as a decimal integer and passed to Utils.intToHexString with
            // width 2. A non-numeric value makes Integer.parseInt throw NumberFormatException;
            // forward catches and logs it, and the event is not stored.
            se.setParameters(new Object[]{
                    Utils.intToHexString(Integer.parseInt(niSystemEvent.getFormattedParam(0)), 2),
                    niSystemEvent.getFormattedParam(1),
            });
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionPaused event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionPaused sessionPaused,
                                             NISystemEvent niSystemEvent) {
        // Same conversion of parameter 0 as for a started session.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionPaused: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_paused, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameter 0 is parsed as decimal and reformatted with width 2; parameter 1 is copied
            // as is.
            se.setParameters(new Object[]{
                    Utils.intToHexString(Integer.parseInt(niSystemEvent.getFormattedParam(0)), 2),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionResumed event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionResumed sessionResumed,
                                             NISystemEvent niSystemEvent) {
        // Same conversion of parameter 0 as for a started session.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionResumed: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_resumed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameter 0 is parsed as decimal and reformatted with width 2; parameter 1 is copied
            // as is.
            se.setParameters(new Object[]{
                    Utils.intToHexString(Integer.parseInt(niSystemEvent.getFormattedParam(0)), 2),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionStopped event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionStopped sessionStopped,
                                             NISystemEvent niSystemEvent) {
        // Same conversion of parameter 0 as for a started session.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionStopped: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_stopped, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Parameter 0 is parsed as decimal and reformatted with width 2; parameter 1 is copied
            // as is.
            se.setParameters(new Object[]{
                    Utils.intToHexString(Integer.parseInt(niSystemEvent.getFormattedParam(0)), 2),
                    niSystemEvent.getFormattedParam(1)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.SessionStateChanged event type.
     */
    private static void processNISystemEvent(NISystemEvent.SessionStateChanged sessionStateChanged,
                                             NISystemEvent niSystemEvent) {
        // Converts parameter 0 like the other session-state handlers and reorders the remaining
        // ones.
        log.logCache(CLASSNAME, "null", "NISystemEvent.SessionStateChanged: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            SystemEvent se = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.gm_session_state_changed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            // Stored as converted parameter 0, then NI parameters 4, 1, 3, 2.
            se.setParameters(new Object[]{
                    Utils.intToHexString(Integer.parseInt(niSystemEvent.getFormattedParam(0)), 2),
                    niSystemEvent.getFormattedParam(4),
                    niSystemEvent.getFormattedParam(1),
                    niSystemEvent.getFormattedParam(3),
                    niSystemEvent.getFormattedParam(2)});
            syncSystemEvent(sic, se);
        }
    }

    /**
     * Processor for NISystemEvent.GroupedSessionMemberAdded event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedSessionMemberAdded groupedSessionMemberAdded,
                                             NISystemEvent niSystemEvent) {
        // Each sub event adds a session ID, an LSS ID and a volume ID at the same position of
        // three parallel lists.
        final String method = "processNISystemEvent.GroupedSessionMemberAdded";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedSessionMemberAdded: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_session_member_added, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> volumeIds = new ArrayList<>();
                List<String> lssIds = new ArrayList<>();
                List<String> sessionIds = new ArrayList<>();
                // Sub events supply all three lists; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    // Parameters 0, 1 and 2 are collected unconverted, unlike the single
                    // session-state events.
                    sessionIds.add(subNISE.getFormattedParam(0));
                    lssIds.add(subNISE.getFormattedParam(1));
                    volumeIds.add(subNISE.getFormattedParam(2));
                }
                // The count is taken from the session list; the three lists always have equal
                // length.
                parentSE.setParameters(new Object[]{
                        String.valueOf(sessionIds.size()),
                        sessionIds.toString(),
                        lssIds.toString(),
                        volumeIds.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processor for NISystemEvent.GroupedSessionMemberRemoved event type.
     */
    private static void processNISystemEvent(NISystemEvent.GroupedSessionMemberRemoved groupedSessionMemberRemoved,
                                             NISystemEvent niSystemEvent) {
        // Same collection as the grouped member-added handler, under the removed event type.
        final String method = "processNISystemEvent.GroupedSessionMemberRemoved";
        log.logCache(CLASSNAME, method, "NISystemEvent.GroupedSessionMemberRemoved: " + niSystemEvent);

        StorageImageContainer sic = getStorageImageContainer(niSystemEvent.getESSID());
        if (sic != null) {
            // The parent event is built before the sub events are read, with the fixed info
            // severity.
            SystemEvent parentSE = new SystemEvent(niSystemEvent.getID().getEventNumber(),
                    SystemEventType.grouped_session_member_removed, SystemEvent.Severity.info,
                    niSystemEvent.getTime(), "", null, niSystemEvent.isAutoDeactivated());
            try {
                List<String> volumeIds = new ArrayList<>();
                List<String> lssIds = new ArrayList<>();
                List<String> sessionIds = new ArrayList<>();
                // Sub events supply all three lists; a failure to read them is caught below.
                List<NISystemEvent> subNISEs = ((NIGroupedSystemEvent) niSystemEvent).getSubSystemEvents();
                for (NISystemEvent subNISE : subNISEs) {
                    sessionIds.add(subNISE.getFormattedParam(0));
                    lssIds.add(subNISE.getFormattedParam(1));
                    volumeIds.add(subNISE.getFormattedParam(2));
                }
                // Four parameters: count followed by the session, LSS and volume lists.
                parentSE.setParameters(new Object[]{
                        String.valueOf(sessionIds.size()),
                        sessionIds.toString(),
                        lssIds.toString(),
                        volumeIds.toString()});

                syncSystemEvent(sic, parentSE);
            } catch (NIUnsupportedException e) {
                log.logUnexpectedError(CLASSNAME, method,
                        " Failed to getSubSystemEvents(): {" + niSystemEvent.toString() + "}", e);
            }
        }
    }

    /**
     * Processes the incoming events via this method.<br><br>
     *
     * @param niEvent The NIEvent
     */
    public static void process(NIEvent niEvent) {
        // Entry point for NIEvents. Unsupported types are ignored, and handler failures are only
        // logged by forward, so the caller gets no signal either way.
        Class<?> niEventType = getSupportedNIEventType(niEvent);
        if (niEventType != null) {
            forward(niEvent, niEventType);
        }
    }

    /**
     * Processes the incoming system events via this method.<br><br>
     *
     * @param niSystemEvent The NISystemEvent
     */
    public static void process(NISystemEvent niSystemEvent) {
        // The kind is taken from getEventClass() rather than from the object's own class, and must
        // exactly equal a whitelist entry to be dispatched.
        Class<?> niSystemEventType = getSupportedNISystemEventType(niSystemEvent.getEventClass());
        if (niSystemEventType != null) {
            forward(niSystemEvent, niSystemEventType);
        }
    }

    public static void main(String[] args) {
        List<String> strLst = new ArrayList<>();
        strLst.add("aa");
        strLst.add("bb");
        strLst.add("cc");
        System.out.println(strLst.toString());
    }
}
