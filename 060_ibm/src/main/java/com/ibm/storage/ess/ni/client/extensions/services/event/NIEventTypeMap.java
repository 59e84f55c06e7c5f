/*
 * Maps each supported listener class to one prebuilt event object, so code that holds a listener
 * type can fetch the matching event implementation through getEvent. The only instance is
 * EVENT_TYPE_MAP, created eagerly during class initialization. Its private constructor fills a
 * TreeMap whose comparator orders keys by Class.getName(), so a lookup matches on the exact fully
 * qualified name rather than on Class identity or on any subtype relation. getEvent hands back the
 * stored object itself, so every caller asking for the same listener class shares one instance. An
 * unregistered class makes getEvent throw NIUnsupportedException. Nothing in this class changes
 * the map after the constructor finishes.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAddressGroupEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCFatalEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCFlashCopyFailedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCSubordinateTermFailEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDataStateChangeEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NICLEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIConnectionEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NICopyServicesEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementAddedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementModifiedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementRemovedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEssAgentStatusChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFRUEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCompletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIInitialConfigurationEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOfflineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOnlineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRepositoryFullEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionStateEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexDiscontinuedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexInitiatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOfflineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOnlineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDataStateChangeEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAddressGroupChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAddressGroupCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAddressGroupDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAddressGroupEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAsyncPPRCEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAsyncPPRCFatalEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAsyncPPRCFlashCopyFailedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAsyncPPRCSubordinateTermFailEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeDataStateChangeEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NICLEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIConnectionEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NICopyServicesEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDomainElementAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDomainElementModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDomainElementRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEnclosureChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEnclosureCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEnclosureDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEnclosureEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEssAgentStatusChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFRUChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFRUCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFRUDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFRUEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyCompletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIHMCConnectionStatusChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIInitialConfigurationEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILSSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILSSCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILSSDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILSSEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIMArrayChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIMArrayEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIManagementConsoleOfflineEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIManagementConsoleOnlineEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPairEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPathChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPathCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPathDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPPRCPathEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPeerDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPeerSetEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIProblemLogChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIProblemLogCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIProblemLogDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIProblemLogEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRepositoryFullEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISessionEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISessionMemberEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISessionStateEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexDiscontinuedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexInitiatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerStatusEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageUnitOfflineEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageUnitOnlineEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeDataStateChangeEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupEventImpl;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * Hardcoded single type NIEvent handling.
 */
public class NIEventTypeMap {

    /**
     * Created during class initialization, so every event implementation below is built the first
     * time this class is used; if any of those constructors throws, class initialization fails and
     * no map exists.
     */
    public static final NIEventTypeMap EVENT_TYPE_MAP = new NIEventTypeMap();

    /**
     * Raw TreeMap from listener Class to NIEventImpl value; only the constructor writes it, and
     * getEvent only reads it.
     */
    private TreeMap events;

    /**
     * Private, so EVENT_TYPE_MAP is the single instance; the insertion order below decides nothing
     * about lookup, since the TreeMap sorts keys by name, except where the same key is put twice.
     */
    private NIEventTypeMap() {

        // The comparator replaces natural ordering (Class is not Comparable), so without it the
        // first put on the map would throw ClassCastException; equality for get and put is decided
        // by compare returning 0.
        events = new TreeMap(new NIEventTypeMapComparator());
        // The keys here come from the application.event package and the later ones from
        // application.event.extensions; comparing "...event.NIEventListener" with
        // "...event.extensions..." stops at 'N' (78) versus 'e' (101), so these two base entries
        // sort ahead of all the extension entries.
        events.put(NIEventListener.class, new NIEventImpl());

        // "NIEventListener" and "NIEventLostEventListener" share "NIEventL", then 'i' (105) meets
        // 'o' (111), so the lost-event key sorts just after the base key; they are distinct keys
        // and each lookup returns only its own object.
        events.put(NIEventLostEventListener.class,
                new NIEventLostEventImpl());

        // Each resource family is registered as a base listener plus specific ones; they are
        // separate keys, so asking for the base listener returns the base implementation and never
        // one of the specific ones.
        events.put(NIAddressGroupEventListener.class,
                new NIAddressGroupEventImpl());

        // Each value is constructed once here and stored; the same object is what getEvent returns
        // on every later lookup for this key.
        events.put(NIAddressGroupDeletedEventListener.class,
                new NIAddressGroupDeletedEventImpl());

        // Insertion order does not fix position: "Created" and "Changed" differ at 'r' (114)
        // versus 'h' (104), so the Changed key sorts before this one even though it is inserted
        // after it.
        events.put(NIAddressGroupCreatedEventListener.class,
                new NIAddressGroupCreatedEventImpl());

        // Completes the AddressGroup family; a listener class that extends one of these but is not
        // itself put here still gets NIUnsupportedException, because matching is by name only.
        events.put(NIAddressGroupChangedEventListener.class,
                new NIAddressGroupChangedEventImpl());

        // Values are stored through the raw map without a type check; the cast to NIEventImpl
        // happens only in getEvent, so a value of another type would fail there, not here.
        events.put(NIArrayEventListener.class,
                new NIArrayEventImpl());

        events.put(NIArrayDeletedEventListener.class,
                new NIArrayDeletedEventImpl());

        events.put(NIArrayCreatedEventListener.class,
                new NIArrayCreatedEventImpl());

        events.put(NIArrayChangedEventListener.class,
                new NIArrayChangedEventImpl());

        // "NIArrayEventListener" and "NIArraySiteEventListener" split at 'E' (69) versus 'S' (83),
        // so all Array keys sort before ArraySite keys; the shared "NIArray" prefix does not merge
        // the families.
        events.put(NIArraySiteEventListener.class,
                new NIArraySiteEventImpl());

        events.put(NIArraySiteDeletedEventListener.class,
                new NIArraySiteDeletedEventImpl());

        events.put(NIArraySiteCreatedEventListener.class,
                new NIArraySiteCreatedEventImpl());

        events.put(NIArraySiteChangedEventListener.class,
                new NIArraySiteChangedEventImpl());

        // Same pattern of base plus Deleted, Created and Changed keys; a new event type for any
        // family is reachable through getEvent only after a matching put is added to this
        // constructor.
        events.put(NIESSEventListener.class,
                new NIESSEventImpl());

        events.put(NIESSDeletedEventListener.class,
                new NIESSDeletedEventImpl());

        events.put(NIESSCreatedEventListener.class,
                new NIESSCreatedEventImpl());

        events.put(NIESSChangedEventListener.class,
                new NIESSChangedEventImpl());

        // Keys are compared by the full qualified name, so the package prefix matters as much as
        // the simple name; a same-named listener in another package would be a different key.
        events.put(NIExtentPoolEventListener.class,
                new NIExtentPoolEventImpl());

        events.put(NIExtentPoolDeletedEventListener.class,
                new NIExtentPoolDeletedEventImpl());

        events.put(NIExtentPoolCreatedEventListener.class,
                new NIExtentPoolCreatedEventImpl());

        events.put(NIExtentPoolChangedEventListener.class,
                new NIExtentPoolChangedEventImpl());

        // Created, Changed and Deleted are inserted here in a different order from the families
        // around it, which has no effect because the TreeMap reorders the keys by name.
        events.put(NILSSEventListener.class,
                new NILSSEventImpl());

        events.put(NILSSCreatedEventListener.class,
                new NILSSCreatedEventImpl());

        events.put(NILSSChangedEventListener.class,
                new NILSSChangedEventImpl());

        events.put(NILSSDeletedEventListener.class,
                new NILSSDeletedEventImpl());

        // Each listener class maps to exactly one value; putting a key already present would
        // replace the earlier value rather than keep both.
        events.put(NIRankEventListener.class,
                new NIRankEventImpl());

        events.put(NIRankDeletedEventListener.class,
                new NIRankDeletedEventImpl());

        events.put(NIRankCreatedEventListener.class,
                new NIRankCreatedEventImpl());

        events.put(NIRankChangedEventListener.class,
                new NIRankChangedEventImpl());

        // "NISCSIHostPortEventListener" and "NISCSIHostEventListener" share "NISCSIHost", then 'P'
        // (80) meets 'E' (69), so the Host keys sort before these HostPort keys despite being
        // inserted later.
        events.put(NISCSIHostPortEventListener.class,
                new NISCSIHostPortEventImpl());

        events.put(NISCSIHostPortDeletedEventListener.class,
                new NISCSIHostPortDeletedEventImpl());

        events.put(NISCSIHostPortCreatedEventListener.class,
                new NISCSIHostPortCreatedEventImpl());

        events.put(NISCSIHostPortChangedEventListener.class,
                new NISCSIHostPortChangedEventImpl());

        // The SCSIHost family gets its own keys; a lookup for a HostPort listener never falls back
        // to these entries, or the reverse.
        events.put(NISCSIHostEventListener.class,
                new NISCSIHostEventImpl());

        events.put(NISCSIHostDeletedEventListener.class,
                new NISCSIHostDeletedEventImpl());

        events.put(NISCSIHostCreatedEventListener.class,
                new NISCSIHostCreatedEventImpl());

        events.put(NISCSIHostChangedEventListener.class,
                new NISCSIHostChangedEventImpl());

        // Registered objects are shared: anything a caller stores on the returned object is
        // visible to every other caller that fetches the same key.
        events.put(NIStorageFacilityEventListener.class,
                new NIStorageFacilityEventImpl());

        events.put(NIStorageFacilityDeletedEventListener.class,
                new NIStorageFacilityDeletedEventImpl());

        events.put(NIStorageFacilityCreatedEventListener.class,
                new NIStorageFacilityCreatedEventImpl());

        events.put(NIStorageFacilityChangedEventListener.class,
                new NIStorageFacilityChangedEventImpl());

        // Base StoragePlex keys; the Discontinued and Initiated keys for this family are put much
        // later in the constructor, which makes no difference to lookup.
        events.put(NIStoragePlexEventListener.class,
                new NIStoragePlexEventImpl());

        events.put(NIStoragePlexDeletedEventListener.class,
                new NIStoragePlexDeletedEventImpl());

        events.put(NIStoragePlexCreatedEventListener.class,
                new NIStoragePlexCreatedEventImpl());

        events.put(NIStoragePlexChangedEventListener.class,
                new NIStoragePlexChangedEventImpl());

        // "NIStorageServer..." and "NIStorageUnit..." diverge at 'S' (83) versus 'U' (85), so
        // server keys sort before the unit keys added near the end.
        events.put(NIStorageServerEventListener.class,
                new NIStorageServerEventImpl());

        events.put(NIStorageServerDeletedEventListener.class,
                new NIStorageServerDeletedEventImpl());

        events.put(NIStorageServerCreatedEventListener.class,
                new NIStorageServerCreatedEventImpl());

        events.put(NIStorageServerChangedEventListener.class,
                new NIStorageServerChangedEventImpl());

        // A key beyond the usual Created/Deleted/Changed trio; the family pattern is a convention
        // here and is not enforced by the map.
        events.put(NIStorageServerStatusEventListener.class,
                new NIStorageServerStatusEventImpl());

        // "NIVolumeDataStateChangeEventListener" sorts before this base key, since 'D' (68)
        // precedes 'E' (69) after "NIVolume".
        events.put(NIVolumeEventListener.class,
                new NIVolumeEventImpl());

        events.put(NIVolumeDeletedEventListener.class,
                new NIVolumeDeletedEventImpl());

        events.put(NIVolumeCreatedEventListener.class,
                new NIVolumeCreatedEventImpl());

        events.put(NIVolumeChangedEventListener.class,
                new NIVolumeChangedEventImpl());

        // Looked up by its own name only; a caller wanting both data-state and general volume
        // events has to fetch each key separately.
        events.put(NIVolumeDataStateChangeEventListener.class,
                new NIVolumeDataStateChangeEventImpl());

        // AuxVolume keys begin with "NIAux" and so sort between the Async and other "NIA..."
        // entries, apart from the Volume keys above; the two families share no entries.
        events.put(NIAuxVolumeEventListener.class,
                new NIAuxVolumeEventImpl());

        events.put(NIAuxVolumeCreatedEventListener.class,
                new NIAuxVolumeCreatedEventImpl());

        events.put(NIAuxVolumeChangedEventListener.class,
                new NIAuxVolumeChangedEventImpl());

        events.put(NIAuxVolumeDeletedEventListener.class,
                new NIAuxVolumeDeletedEventImpl());

        events.put(NIAuxVolumeDataStateChangeEventListener.class,
                new NIAuxVolumeDataStateChangeEventImpl());

        // A single key that stands alone, with no base or Created/Deleted/Changed companions.
        events.put(NIRepositoryFullEventListener.class,
                new NIRepositoryFullEventImpl());

        // "NIVolumeEventListener" and "NIVolumeGroupEventListener" split at 'E' (69) versus 'G'
        // (71), so VolumeGroup keys follow the base Volume key in sorted order.
        events.put(NIVolumeGroupEventListener.class,
                new NIVolumeGroupEventImpl());

        events.put(NIVolumeGroupDeletedEventListener.class,
                new NIVolumeGroupDeletedEventImpl());

        events.put(NIVolumeGroupCreatedEventListener.class,
                new NIVolumeGroupCreatedEventImpl());

        events.put(NIVolumeGroupChangedEventListener.class,
                new NIVolumeGroupChangedEventImpl());

        // Another single key; getEvent returns this object only for a listener class whose name is
        // exactly this one.
        events.put(NICLEventListener.class,
                new NICLEventImpl());

        // The Enclosure, FRU and ProblemLog families that follow repeat the base-plus-three
        // pattern, each value built once when the class initializes.
        events.put(NIEnclosureEventListener.class,
                new NIEnclosureEventImpl());

        events.put(NIEnclosureDeletedEventListener.class,
                new NIEnclosureDeletedEventImpl());

        events.put(NIEnclosureCreatedEventListener.class,
                new NIEnclosureCreatedEventImpl());

        events.put(NIEnclosureChangedEventListener.class,
                new NIEnclosureChangedEventImpl());

        // Keys are compared with String.compareTo, which is case-sensitive, so "NIFRU..." and a
        // hypothetical "NIFru..." would be separate keys.
        events.put(NIFRUEventListener.class,
                new NIFRUEventImpl());

        events.put(NIFRUDeletedEventListener.class,
                new NIFRUDeletedEventImpl());

        events.put(NIFRUCreatedEventListener.class,
                new NIFRUCreatedEventImpl());

        events.put(NIFRUChangedEventListener.class,
                new NIFRUChangedEventImpl());

        // Each get walks the sorted tree comparing full name strings, so a lookup costs a
        // logarithmic number of string comparisons rather than a hash probe.
        events.put(NIProblemLogEventListener.class,
                new NIProblemLogEventImpl());

        events.put(NIProblemLogDeletedEventListener.class,
                new NIProblemLogDeletedEventImpl());

        events.put(NIProblemLogCreatedEventListener.class,
                new NIProblemLogCreatedEventImpl());

        events.put(NIProblemLogChangedEventListener.class,
                new NIProblemLogChangedEventImpl());

        // A single key that stands alone; the FlashCopy and PPRC keys below are separate entries
        // and a lookup for this one never returns them.
        events.put(NICopyServicesEventListener.class,
                new NICopyServicesEventImpl());

        // FlashCopy adds a Completed key to the usual trio, giving five entries in this family.
        events.put(NIFlashCopyEventListener.class,
                new NIFlashCopyEventImpl());

        events.put(NIFlashCopyCreatedEventListener.class,
                new NIFlashCopyCreatedEventImpl());

        events.put(NIFlashCopyDeletedEventListener.class,
                new NIFlashCopyDeletedEventImpl());

        // After "NIFlashCopyC" the next characters are 'h' (104), 'o' (111) and 'r' (114), so the
        // sorted order is Changed, Completed, Created, regardless of insertion order.
        events.put(NIFlashCopyCompletedEventListener.class,
                new NIFlashCopyCompletedEventImpl());

        events.put(NIFlashCopyChangedEventListener.class,
                new NIFlashCopyChangedEventImpl());

        // "NIPPRCPath" and "NIPPRCPair" differ at 'i' (105) versus 't' (116), so the Pair keys
        // inserted below sort before these Path keys.
        events.put(NIPPRCPathEventListener.class,
                new NIPPRCPathEventImpl());

        events.put(NIPPRCPathCreatedEventListener.class,
                new NIPPRCPathCreatedEventImpl());

        events.put(NIPPRCPathDeletedEventListener.class,
                new NIPPRCPathDeletedEventImpl());

        events.put(NIPPRCPathChangedEventListener.class,
                new NIPPRCPathChangedEventImpl());

        // Pair keys are separate from Path keys; a lookup for one never returns an object
        // registered for the other.
        events.put(NIPPRCPairEventListener.class,
                new NIPPRCPairEventImpl());

        events.put(NIPPRCPairCreatedEventListener.class,
                new NIPPRCPairCreatedEventImpl());

        events.put(NIPPRCPairDeletedEventListener.class,
                new NIPPRCPairDeletedEventImpl());

        events.put(NIPPRCPairChangedEventListener.class,
                new NIPPRCPairChangedEventImpl());
        
        // Session keys: a base key plus State and Member, with no Created/Deleted/Changed entries.
        events.put(NISessionEventListener.class,
                new NISessionEventImpl());
        
        events.put(NISessionStateEventListener.class,
                new NISessionStateEventImpl());
        
        events.put(NISessionMemberEventListener.class,
                new NISessionMemberEventImpl());
        
        // Ordering within this family: 'E' (69) precedes 'F' (70), then "Fatal" versus "FlashCopy"
        // splits at 'a' (97) versus 'l' (108), so base, Fatal, FlashCopyFailed,
        // SubordinateTermFail.
        events.put(NIAsyncPPRCEventListener.class,
                new NIAsyncPPRCEventImpl());
        
        events.put(NIAsyncPPRCFatalEventListener.class,
                new NIAsyncPPRCFatalEventImpl());
        
        events.put(NIAsyncPPRCSubordinateTermFailEventListener.class,
                new NIAsyncPPRCSubordinateTermFailEventImpl());
        
        // The deeper indentation on the next line has no effect; this is an ordinary entry like
        // the others.
        events.put(NIAsyncPPRCFlashCopyFailedEventListener.class,
                 new NIAsyncPPRCFlashCopyFailedEventImpl());

        // A single key; the value is fixed at class initialization and callers cannot register a
        // different one through this class.
        events.put(NIHMCConnectionStatusChangedEventListener.class,
                new NIHMCConnectionStatusChangedEventImpl());

        // A single key that stands alone; like every other entry it is looked up only by this
        // exact class name.
        events.put(NIInitialConfigurationEventListener.class,
                new NIInitialConfigurationEventImpl());

        // "NIESSDomainElementAddedEventListener" and "NIEssAgentStatusChangedEventListener" differ
        // at the fourth character, 'S' (83) versus 's' (115); because compareTo is case-sensitive
        // they stay distinct keys and the upper-case name sorts first.
        events.put(NIESSDomainElementAddedEventListener.class,
                new NIESSDomainElementAddedEventImpl());

        events.put(NIESSDomainElementRemovedEventListener.class,
                new NIESSDomainElementRemovedEventImpl());

        events.put(NIESSDomainElementModifiedEventListener.class,
                new NIESSDomainElementModifiedEventImpl());

        // Peer keys: Set and Deleted only, without a base entry for the family.
        events.put(NIPeerSetEventListener.class,
                new NIPeerSetEventImpl());

        events.put(NIPeerDeletedEventListener.class,
                new NIPeerDeletedEventImpl());

        // These two StoragePlex keys join the StoragePlex entries above in sorted position, even
        // though they are inserted far from them.
        events.put(NIStoragePlexDiscontinuedEventListener.class,
                new NIStoragePlexDiscontinuedEventImpl());

        events.put(NIStoragePlexInitiatedEventListener.class,
                new NIStoragePlexInitiatedEventImpl());
        // Connection event
        events.put(NIConnectionEventListener.class,
        		new NIConnectionEventImpl());
        
        // This key is put again a few lines below; the map keeps a single entry for it.
        events.put(NIManagementConsoleOnlineEventListener.class,
        		new NIManagementConsoleOnlineEventImpl());
        
        // Online and Offline are separate keys; fetching one does not give a caller the other.
        events.put(NIManagementConsoleOfflineEventListener.class,
        		new NIManagementConsoleOfflineEventImpl());
        
        // TreeMap.put on a key that is already present replaces its value, so the object created
        // on this line is the one getEvent returns for this listener class.
        events.put(NIManagementConsoleOnlineEventListener.class,
        		new NIManagementConsoleOnlineEventImpl());
        
        // Unit Offline and Online keys sort after the StorageServer keys by name, 'U' (85)
        // following 'S' (83).
        events.put(NIStorageUnitOfflineEventListener.class,
        		new NIStorageUnitOfflineEventImpl());
        
        events.put(NIStorageUnitOnlineEventListener.class,
        		new NIStorageUnitOnlineEventImpl());
        
        // ESS Agent Status Changed Event
        events.put(NIEssAgentStatusChangedEventListener.class,
                new NIEssAgentStatusChangedEventImpl());

        // NIMArray event support
        events.put(NIMArrayEventListener.class,
                new NIMArrayEventImpl());

        // "NIMArray..." and "NIManagementConsole..." differ at 'A' (65) versus 'a' (97), so the
        // case-sensitive comparison keeps them apart and puts the MArray keys first.
        events.put(NIMArrayChangedEventListener.class,
                new NIMArrayChangedEventImpl());
        // SystemEvent keys use a base entry plus Created, SeverityChanged and Expired in place of
        // the usual trio.
        events.put(NISystemEventEventListener.class,
                new NISystemEventEventImpl());
        events.put(NISystemEventCreatedEventListener.class,
                new NISystemEventCreatedEventImpl());
        events.put(NISystemEventSeverityChangedEventListener.class,
                new NISystemEventSeverityChangedEventImpl());
        events.put(NISystemEventExpiredEventListener.class,
                new NISystemEventExpiredEventImpl());

        // EncryptionGroup keys follow the base-plus-Created/Changed/Deleted pattern; the differing
        // indentation of the next lines changes nothing.
        events.put(NIEncryptionGroupEventListener.class,
                new NIEncryptionGroupEventImpl());
        events.put(NIEncryptionGroupCreatedEventListener.class,
                   new NIEncryptionGroupCreatedEventImpl());
        events.put(NIEncryptionGroupChangedEventListener.class,
                   new NIEncryptionGroupChangedEventImpl());
        // Last entry; once the constructor returns, EVENT_TYPE_MAP holds the complete, fixed set
        // of supported listener classes.
        events.put(NIEncryptionGroupDeletedEventListener.class,
                new NIEncryptionGroupDeletedEventImpl());

    };

    /**
     * Resolves a listener class to its registered event object. A null argument makes the
     * comparator call getName on null, so the failure is a NullPointerException, not
     * NIUnsupportedException.
     */
    public NIEventImpl getEvent(Class listenerClass)
            throws NIUnsupportedException {
        // Starts as null so the null check below also covers a missing key.
        NIEventImpl event = null;

        // TreeMap.get finds the key through the name comparator, so a Class object with the same
        // fully qualified name matches even if it is not the registered Class instance; the cast
        // assumes every stored value is an NIEventImpl.
        event = (NIEventImpl) events.get(listenerClass);
        // A null result can only mean the name is not registered, because the constructor never
        // stores a null value.
        if (event == null) {
            // The message carries the requested class name, for example "Event for com.example.Foo
            // is not supported", so the unmatched listener class can be identified from it.
            throw new NIUnsupportedException("Event for "
                    + listenerClass.getName() + " is not supported");
        }

        // Returns the shared stored instance, not a fresh event, so the same object comes back on
        // every call for a given key.
        return event;
    }

    // Orders listener classes by their fully qualified name.
    private class NIEventTypeMapComparator implements Comparator {
        /**
         * Consulted by TreeMap for both put and get; a return of 0 means two keys are treated as
         * the same entry.
         */
        @Override
        public int compare(Object a, Object b) {
            // Raw Comparator, so the arguments arrive as Object; a non-Class key would throw
            // ClassCastException here.
            Class o1 = (Class) a;
            // The second argument is cast the same way; both are always Class objects, because the
            // constructor only inserts Class keys.
            Class o2 = (Class) b;
            // Delegates to String.compareTo on the fully qualified names, comparing UTF-16 code
            // units one at a time, which makes the ordering case-sensitive and package-first, e.g.
            // any "...event.N..." name sorts before "...event.e...".
            return o1.getName().compareTo(o2.getName());
        }
    }
}
