/*
 * Holds one fixed registry that pairs each event listener interface with an event object, and
 * answers lookups from a listener class to its event. The single shared instance is built when the
 * class initializes. Its constructor fills a TreeMap whose keys are listener Class objects and
 * whose values are event objects, one created per put. Keys are ordered and matched by fully
 * qualified class name through the inner comparator, because Class has no natural ordering of its
 * own. Nothing writes to the map after construction, so getEvent either returns a stored object or
 * throws when the class has no entry.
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
import com.ibm.storage.ess.ni.application.event.extensions.NIEasyTierDataUpdateEventListener;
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
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterEventListener;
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
import com.ibm.storage.ess.ni.application.event.extensions.NITCTChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NITCTEventListener;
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
import com.ibm.storage.ess.ni.event.extensions.NIEasyTierDataUpdateEventImpl;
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
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostClusterChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostClusterCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostClusterDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostClusterEventImpl;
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
import com.ibm.storage.ess.ni.event.extensions.NITCTChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NITCTEventImpl;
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
 * Only the private constructor can make an instance, and only the static field below calls it, so
 * callers share one registry through EVENT_TYPE_MAP rather than building their own.
 */
public class NIEventTypeMap {
  /**
   * Created during static initialization of this class, which runs the constructor and so
   * constructs every event object at once. If any event constructor throws, class initialization
   * fails with ExceptionInInitializerError, and later uses of this class fail with
   * NoClassDefFoundError.
   */
  public static final NIEventTypeMap EVENT_TYPE_MAP = new NIEventTypeMap();
  /**
   * Raw TreeMap from listener Class to event object, so values come back as Object and getEvent
   * casts them. The map is written only in the constructor and never handed out, so its contents
   * stay fixed for the life of the registry.
   */
  private TreeMap events;
    
  /**
   * Registers every supported listener type. The order of the puts does not affect lookups because
   * the TreeMap keeps its keys sorted by class name. A put whose key is already present replaces
   * the earlier value, so for a listener registered more than once the last put decides what
   * getEvent returns.
   */
  private NIEventTypeMap() {
    // The comparator is required because Class does not implement Comparable, so a TreeMap with
    // natural ordering would throw ClassCastException on the first put. Because ordering is by
    // name, two Class objects with the same fully qualified name, such as copies loaded by
    // different class loaders, land on one key.
    events = new TreeMap(new NIEventTypeMapComparator());
    
    // Root listener entry. Lookups are exact by name. Asking for an interface that extends this
    // one, or for a class that implements it, does not reach this entry unless that exact type has
    // its own put.
    events.put(NIEventListener.class, new NIEventImpl());
    // Sorting example: this name and the one above share "NIEventL" at the end of the same package
    // prefix, then compare 'o' (111) with 'i' (105). NIEventListener therefore sorts first, and
    // compareTo returns 105 - 111 = -6 for it.
    events.put(NIEventLostEventListener.class, new NIEventLostEventImpl());

    // Keys in the extensions package sort after the two root keys above. Comparing
    // "...application.event.NIEventListener" with
    // "...application.event.extensions.NIAddressGroupEventListener", the first difference is 'N'
    // (78) against 'e' (101). Each lookup costs a logarithmic number of these name comparisons.
    events.put(NIAddressGroupEventListener.class, new NIAddressGroupEventImpl());

    // Each family is registered as a general listener plus Deleted, Created and Changed listeners,
    // each with its own object. A caller asking for the Deleted listener gets this object, never
    // the general one registered above.
    events.put(NIAddressGroupDeletedEventListener.class, 
                  new NIAddressGroupDeletedEventImpl());
    // Stored order differs from insertion order. After "NIAddressGroupC", "Changed" has 'h' (104)
    // where "Created" has 'r' (114), so the Changed key sorts first with a comparison result of
    // -10.
    events.put(NIAddressGroupCreatedEventListener.class,
                  new NIAddressGroupCreatedEventImpl());
    // The object created here is the only one for this key, as with every put in this constructor.
    // getEvent hands out this same reference on every call, so any state set on it by one caller
    // is visible to later callers of the same listener type.
    events.put(NIAddressGroupChangedEventListener.class,
                  new NIAddressGroupChangedEventImpl());
          
    // In the map the array keys run Changed, Created, Deleted, then this general key. After
    // "NIArray" the letters are C, C, D and E, and E (69) is the largest of them.
    events.put(NIArrayEventListener.class,
                new NIArrayEventImpl());
    events.put(NIArrayDeletedEventListener.class,
                new NIArrayDeletedEventImpl());
    events.put(NIArrayCreatedEventListener.class,
                new NIArrayCreatedEventImpl());
    events.put(NIArrayChangedEventListener.class,
                new NIArrayChangedEventImpl());
                        
    // Every "NIArraySite..." key sorts after all four "NIArray" keys above. After "NIArray", 'S'
    // (83) is greater than 'C' (67), 'D' (68) and 'E' (69).
    events.put(NIArraySiteEventListener.class,
                new NIArraySiteEventImpl());
    events.put(NIArraySiteDeletedEventListener.class,
                new NIArraySiteDeletedEventImpl());
    events.put(NIArraySiteCreatedEventListener.class,
                new NIArraySiteCreatedEventImpl());
    events.put(NIArraySiteChangedEventListener.class,
                new NIArraySiteChangedEventImpl());
                        
    // Uppercase letters sort before lowercase in String.compareTo. "NIESSEventListener" therefore
    // comes before "NIEasyTierDataUpdateEventListener", registered at the end, because the fourth
    // character 'S' (83) is less than 'a' (97).
    events.put(NIESSEventListener.class,
       new NIESSEventImpl());
    events.put(NIESSDeletedEventListener.class,
                new NIESSDeletedEventImpl());
    events.put(NIESSCreatedEventListener.class,
                new NIESSCreatedEventImpl());
    events.put(NIESSChangedEventListener.class,
                new NIESSChangedEventImpl());
        
    // Removing any one of these puts makes getEvent throw NIUnsupportedException for that listener
    // type. There is no fallback to the family's general listener, because lookup matches names
    // exactly.
    events.put(NIExtentPoolEventListener.class,
                new NIExtentPoolEventImpl());
    events.put(NIExtentPoolDeletedEventListener.class,
                new NIExtentPoolDeletedEventImpl());
    events.put(NIExtentPoolCreatedEventListener.class,
                new NIExtentPoolCreatedEventImpl());
    events.put(NIExtentPoolChangedEventListener.class,
                new NIExtentPoolChangedEventImpl());
                            
    // These puts run Created, Changed, Deleted rather than the Deleted, Created, Changed order
    // used above. The resulting map is the same, because the TreeMap sorts by name.
    events.put(NILSSEventListener.class,
                new NILSSEventImpl());
    events.put(NILSSCreatedEventListener.class,
                new NILSSCreatedEventImpl());
    events.put(NILSSChangedEventListener.class,
                new NILSSChangedEventImpl());
    events.put(NILSSDeletedEventListener.class,
                new NILSSDeletedEventImpl());
        
    // Each put allocates its event object here, at class initialization, whether or not any caller
    // ever asks for this listener type.
    events.put(NIRankEventListener.class,
                new NIRankEventImpl());
    events.put(NIRankDeletedEventListener.class,
                new NIRankDeletedEventImpl());
    events.put(NIRankCreatedEventListener.class,
                new NIRankCreatedEventImpl());
    events.put(NIRankChangedEventListener.class,
                new NIRankChangedEventImpl());
            
    // Port keys sort after every plain host key and every host cluster key. After "NISCSIHost",
    // 'P' (80) is greater than 'C', 'D' and 'E'.
    events.put(NISCSIHostPortEventListener.class,
       new NISCSIHostPortEventImpl());
    events.put(NISCSIHostPortDeletedEventListener.class,
                new NISCSIHostPortDeletedEventImpl());
    events.put(NISCSIHostPortCreatedEventListener.class,
                new NISCSIHostPortCreatedEventImpl());
    events.put(NISCSIHostPortChangedEventListener.class,
                new NISCSIHostPortChangedEventImpl());
            
    events.put(NISCSIHostEventListener.class,
                new NISCSIHostEventImpl());
    events.put(NISCSIHostDeletedEventListener.class,
                new NISCSIHostDeletedEventImpl());
    events.put(NISCSIHostCreatedEventListener.class,
                new NISCSIHostCreatedEventImpl());
    events.put(NISCSIHostChangedEventListener.class,
                new NISCSIHostChangedEventImpl());
        
    // Across families, "NISCSIHostChanged..." sorts before every cluster key. After the shared
    // "NISCSIHostC", 'h' (104) precedes 'l' (108).
    events.put(NISCSIHostClusterEventListener.class,
       new NISCSIHostClusterEventImpl());
    events.put(NISCSIHostClusterDeletedEventListener.class,
                new NISCSIHostClusterDeletedEventImpl());
    events.put(NISCSIHostClusterCreatedEventListener.class,
                new NISCSIHostClusterCreatedEventImpl());
    events.put(NISCSIHostClusterChangedEventListener.class,
                new NISCSIHostClusterChangedEventImpl());
                        
    // The facility, plex, server and unit keys group by the letter after "NIStorage": F (70), P
    // (80), S (83), U (85), in that order.
    events.put(NIStorageFacilityEventListener.class,
                new NIStorageFacilityEventImpl());
    events.put(NIStorageFacilityDeletedEventListener.class,
                new NIStorageFacilityDeletedEventImpl());
    events.put(NIStorageFacilityCreatedEventListener.class,
                new NIStorageFacilityCreatedEventImpl());
    events.put(NIStorageFacilityChangedEventListener.class,
                new NIStorageFacilityChangedEventImpl());
                                
    // Only four plex keys are registered in this group. The Discontinued and Initiated plex
    // listeners are added further down, which gives the same map as adding them here.
    events.put(NIStoragePlexEventListener.class,
                new NIStoragePlexEventImpl());
    events.put(NIStoragePlexDeletedEventListener.class,
                new NIStoragePlexDeletedEventImpl());
    events.put(NIStoragePlexCreatedEventListener.class,
                new NIStoragePlexCreatedEventImpl());
    events.put(NIStoragePlexChangedEventListener.class,
                new NIStoragePlexChangedEventImpl());
        
    events.put(NIStorageServerEventListener.class,
                new NIStorageServerEventImpl());
    events.put(NIStorageServerDeletedEventListener.class,
                new NIStorageServerDeletedEventImpl());
    events.put(NIStorageServerCreatedEventListener.class,
                new NIStorageServerCreatedEventImpl());
    events.put(NIStorageServerChangedEventListener.class,
                new NIStorageServerChangedEventImpl());
    // This is a fifth server key besides the general and lifecycle ones. After "NIStorageServer",
    // 'S' (83) of "Status" exceeds 'E' (69) of "Event", so it sorts last among server keys.
    events.put(NIStorageServerStatusEventListener.class,
       new NIStorageServerStatusEventImpl());
            
    // Every volume key sorts before every volume group key. The letter after "NIVolume" is C, D or
    // E here, all below 'G' (71).
    events.put(NIVolumeEventListener.class,
                new NIVolumeEventImpl());
    events.put(NIVolumeDeletedEventListener.class,
                new NIVolumeDeletedEventImpl());
    events.put(NIVolumeCreatedEventListener.class,
                new NIVolumeCreatedEventImpl());
    events.put(NIVolumeChangedEventListener.class,
                new NIVolumeChangedEventImpl());
    // "DataStateChange" sorts before "Deleted". After "NIVolumeD", 'a' (97) is less than 'e'
    // (101).
    events.put(NIVolumeDataStateChangeEventListener.class,
       new NIVolumeDataStateChangeEventImpl());
            
    // Auxiliary volume keys match the volume family one for one, with five keys and separate
    // objects. A caller asking for an auxiliary volume listener never receives a volume event
    // object.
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
        
    events.put(NIRepositoryFullEventListener.class,
                new NIRepositoryFullEventImpl());
        
    // Only the general and Changed listeners are registered for this family. Any other listener
    // type in it would make getEvent throw NIUnsupportedException.
    events.put(NITCTEventListener.class,
                new NITCTEventImpl());
    events.put(NITCTChangedEventListener.class,
                new NITCTChangedEventImpl());
            
    // Volume group keys follow all plain volume keys in the map. After "NIVolume", 'G' (71)
    // exceeds 'E' (69), the largest letter among the volume keys.
    events.put(NIVolumeGroupEventListener.class,
                new NIVolumeGroupEventImpl());
    events.put(NIVolumeGroupDeletedEventListener.class,
                new NIVolumeGroupDeletedEventImpl());
    events.put(NIVolumeGroupCreatedEventListener.class,
                new NIVolumeGroupCreatedEventImpl());
    events.put(NIVolumeGroupChangedEventListener.class,
                new NIVolumeGroupChangedEventImpl());
        
    events.put(NICLEventListener.class,
                new NICLEventImpl());
        
    events.put(NIEnclosureEventListener.class,
                new NIEnclosureEventImpl());
    events.put(NIEnclosureDeletedEventListener.class,
                new NIEnclosureDeletedEventImpl());
    events.put(NIEnclosureCreatedEventListener.class,
                new NIEnclosureCreatedEventImpl());
    events.put(NIEnclosureChangedEventListener.class,
                new NIEnclosureChangedEventImpl());
        
    // "NIFRU..." keys sort before "NIFlashCopy..." keys. At the fifth character, 'R' (82) is less
    // than 'l' (108).
    events.put(NIFRUEventListener.class,
                new NIFRUEventImpl());
    events.put(NIFRUDeletedEventListener.class,
                new NIFRUDeletedEventImpl());
    events.put(NIFRUCreatedEventListener.class,
                new NIFRUCreatedEventImpl());
    events.put(NIFRUChangedEventListener.class,
                new NIFRUChangedEventImpl());
            
    // Of the three families starting "NIP", PPRC sorts first, then Peer, then ProblemLog. At the
    // fourth character 'P' (80) < 'e' (101) < 'r' (114).
    events.put(NIProblemLogEventListener.class,
                new NIProblemLogEventImpl());
    events.put(NIProblemLogDeletedEventListener.class,
                new NIProblemLogDeletedEventImpl());
    events.put(NIProblemLogCreatedEventListener.class,
                new NIProblemLogCreatedEventImpl());
    events.put(NIProblemLogChangedEventListener.class,
                new NIProblemLogChangedEventImpl());
        
    // This is one general key. The FlashCopy, PPRC, session and async keys below are separate
    // entries, so requesting this listener returns only this object.
    events.put(NICopyServicesEventListener.class,
                new NICopyServicesEventImpl());
        
    // FlashCopy events
    events.put(NIFlashCopyEventListener.class,
                new NIFlashCopyEventImpl());
    // "Completed" sorts between "Changed" and "Created". After "NIFlashCopyC", 'o' (111) lies
    // between 'h' (104) and 'r' (114).
    events.put(NIFlashCopyCreatedEventListener.class,
                new NIFlashCopyCreatedEventImpl());
    events.put(NIFlashCopyDeletedEventListener.class,
                new NIFlashCopyDeletedEventImpl());
    events.put(NIFlashCopyCompletedEventListener.class,
                new NIFlashCopyCompletedEventImpl());
    events.put(NIFlashCopyChangedEventListener.class,
                new NIFlashCopyChangedEventImpl());
    
    // PPRC path events                
    events.put(NIPPRCPathEventListener.class,
                new NIPPRCPathEventImpl());
    events.put(NIPPRCPathCreatedEventListener.class,
                new NIPPRCPathCreatedEventImpl());
    events.put(NIPPRCPathDeletedEventListener.class,
                new NIPPRCPathDeletedEventImpl());
    events.put(NIPPRCPathChangedEventListener.class,
                new NIPPRCPathChangedEventImpl());
    
    // PPRC pair events
    events.put(NIPPRCPairEventListener.class,
                new NIPPRCPairEventImpl());
    // Pair keys sort before path keys. After "NIPPRCPa", 'i' (105) is less than 't' (116).
    events.put(NIPPRCPairCreatedEventListener.class,
                new NIPPRCPairCreatedEventImpl());
    events.put(NIPPRCPairDeletedEventListener.class,
                new NIPPRCPairDeletedEventImpl());
    events.put(NIPPRCPairChangedEventListener.class,
                new NIPPRCPairChangedEventImpl());
    
    // Session events
    events.put(NISessionEventListener.class,
                new NISessionEventImpl());
    // Session keys are ordered Event, Member, State in the map, by 'E' (69) < 'M' (77) < 'S' (83)
    // after "NISession".
    events.put(NISessionStateEventListener.class,
                new NISessionStateEventImpl());
    events.put(NISessionMemberEventListener.class,
                new NISessionMemberEventImpl());     
    
    
   // Async PPRC events
    events.put(NIAsyncPPRCEventListener.class,
                new NIAsyncPPRCEventImpl());     
    // "NIAsync..." keys sort before "NIAuxVolume..." keys. At the fourth character, 's' (115) is
    // less than 'u' (117).
    events.put(NIAsyncPPRCFatalEventListener.class,
                new NIAsyncPPRCFatalEventImpl());     
    events.put(NIAsyncPPRCSubordinateTermFailEventListener.class,
                new NIAsyncPPRCSubordinateTermFailEventImpl());     
    events.put(NIAsyncPPRCFlashCopyFailedEventListener.class,
                new NIAsyncPPRCFlashCopyFailedEventImpl());     
    
    // HMC connection status events
    events.put(NIHMCConnectionStatusChangedEventListener.class,
                new NIHMCConnectionStatusChangedEventImpl());
    
   // Initial configuration events
    events.put(NIInitialConfigurationEventListener.class,
                new NIInitialConfigurationEventImpl());
    
    // ESS domain element events
    events.put(NIESSDomainElementAddedEventListener.class,
                new NIESSDomainElementAddedEventImpl());
    // Domain element keys sort just before the general ESS key. After "NIESS", 'D' (68) is less
    // than 'E' (69).
    events.put(NIESSDomainElementRemovedEventListener.class,
                new NIESSDomainElementRemovedEventImpl());
    events.put(NIESSDomainElementModifiedEventListener.class,
                new NIESSDomainElementModifiedEventImpl());
    
    // Peer events
    events.put(NIPeerSetEventListener.class,
                new NIPeerSetEventImpl());
    events.put(NIPeerDeletedEventListener.class,
                new NIPeerDeletedEventImpl());
    
    // Storage Plex events
    events.put(NIStoragePlexDiscontinuedEventListener.class,
                new NIStoragePlexDiscontinuedEventImpl());
    // Both keys are registered apart from the plex group above, but they sit among the plex keys
    // in the map, because placement depends only on names.
    events.put(NIStoragePlexInitiatedEventListener.class,
                new NIStoragePlexInitiatedEventImpl());
    
    // Connection, management console and storage unit events
    events.put(NIConnectionEventListener.class,
                new NIConnectionEventImpl());
    events.put(NIManagementConsoleOnlineEventListener.class,
                new NIManagementConsoleOnlineEventImpl());
    events.put(NIManagementConsoleOfflineEventListener.class,
                new NIManagementConsoleOfflineEventImpl());
    // This is the same key as the put two lines up. TreeMap.put replaces the stored value, so
    // getEvent returns the object created on this line for that listener.
    events.put(NIManagementConsoleOnlineEventListener.class,
                new NIManagementConsoleOnlineEventImpl());
    // Offline sorts before Online. After "NIStorageUnitO", 'f' (102) is less than 'n' (110).
    events.put(NIStorageUnitOfflineEventListener.class,
                new NIStorageUnitOfflineEventImpl());
    events.put(NIStorageUnitOnlineEventListener.class,
                new NIStorageUnitOnlineEventImpl());
    // Among the extension keys starting "NIE", the fourth character orders ESS 'S' (83), Easy Tier
    // 'a' (97), enclosure and encryption 'n' (110), then this key 's' (115).
    events.put(NIEssAgentStatusChangedEventListener.class,
                new NIEssAgentStatusChangedEventImpl());
    
    // MArray events
    events.put(NIMArrayEventListener.class,
                new NIMArrayEventImpl());
    // MArray keys sort before the management console keys. At the fourth character, 'A' (65) is
    // less than 'a' (97).
    events.put(NIMArrayChangedEventListener.class,
                new NIMArrayChangedEventImpl());
    
    // System Event events
    events.put(NISystemEventEventListener.class,
                new NISystemEventEventImpl());
    // System event keys are ordered Created, general, Expired, SeverityChanged. After
    // "NISystemEvent" come 'C' (67), then 'E' (69) with 'v' (118) before 'x' (120), then 'S' (83).
    events.put(NISystemEventCreatedEventListener.class,
                new NISystemEventCreatedEventImpl());
    events.put(NISystemEventSeverityChangedEventListener.class,
                new NISystemEventSeverityChangedEventImpl());
    events.put(NISystemEventExpiredEventListener.class,
                new NISystemEventExpiredEventImpl());
    
    // Encryption group events
    events.put(NIEncryptionGroupEventListener.class,
                new NIEncryptionGroupEventImpl());
    // Encryption keys follow the enclosure keys. After "NIEnc", 'r' (114) exceeds 'l' (108).
    events.put(NIEncryptionGroupCreatedEventListener.class,
                new NIEncryptionGroupCreatedEventImpl());
    events.put(NIEncryptionGroupChangedEventListener.class,
                new NIEncryptionGroupChangedEventImpl());
    events.put(NIEncryptionGroupDeletedEventListener.class,
                new NIEncryptionGroupDeletedEventImpl());
    
   // Easy Tier data update events
    events.put(NIEasyTierDataUpdateEventListener.class,
                new NIEasyTierDataUpdateEventImpl());     

  }
  
  /**
   * Returns the registered event for the exact listener class, matched by name. The stored object
   * itself is returned, the same reference on every call with that key. A class with no entry
   * raises NIUnsupportedException. A null argument fails earlier, because the lookup hands it to
   * the comparator, whose getName call throws NullPointerException before the message line below
   * is reached.
   */
  public NIEventImpl getEvent(Class listenerClass)
     throws NIUnsupportedException {
    NIEventImpl event = null;
    // TreeMap.get finds the key through the comparator, not equals, so any Class whose getName
    // matches a registered name returns that entry. The cast relies on every stored value being an
    // NIEventImpl, and the constructor is the only place values are added.
    event = (NIEventImpl) events.get(listenerClass);
    
    // A null here can only mean there is no entry, since the constructor never stores null. For
    // example, getEvent(Object.class) compares "java.lang.Object" with the registered names, finds
    // no match, and throws with a message naming java.lang.Object.
    if (event == null)
      throw new NIUnsupportedException("Event for " + listenerClass.getName() + " is not supported");
    
    return(event);
  }
  
  /**
   * Inner, non-static class, so its one instance, made in the constructor, also holds a reference
   * to the enclosing registry.
   */
  private class NIEventTypeMapComparator implements Comparator {
    
    /**
     * Orders keys by fully qualified class name with String.compareTo, which compares UTF-16 code
     * units. It returns the code-unit difference at the first mismatch, or the length difference
     * when one name is a prefix of the other.
     */
    @Override
    public int compare(Object object1, Object object2) {
      // This cast is the only type check on keys of the raw map. A key that is not a Class throws
      // ClassCastException here, and a null key throws NullPointerException at getName below.
      Class class1 = (Class) object1;
      Class class2 = (Class) object2;
      
      // A result of 0, reached only when both names are identical, is what makes TreeMap treat two
      // keys as the same entry. Both put and get depend on it.
      return(class1.getName().compareTo(class2.getName()));   
    }
  }
  
}
