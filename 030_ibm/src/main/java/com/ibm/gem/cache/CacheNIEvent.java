/*
 * Turns one incoming NIEvent into updates of the in-memory storage cache and into notifications
 * for the user interface. The constructor captures the event's class, the affected resource ID, a
 * display name and the storage image ID, and stamps the wall-clock time, which later serves as the
 * event time for cache updates. processEvent then tests the event's runtime type and hands it to
 * one handler. Most handlers find the StorageImageContainer for the event's storage image, change
 * it through CacheUpdater or the adapter, and queue ResourceEvent objects on PollingManager.
 * Shared cache state is changed while holding the container's lock objects, and the queued events
 * are usually sent after the lock is released. Call processEvent only after construction has
 * finished, since toString and the handlers read the captured fields.
 */
package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_Performance;
import com.ibm.gem.essni.systemevent.NISystemEventListener;
import com.ibm.gem.events.EasyTierDataUpdateEvent;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.events.UserDisconnectEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;
import com.ibm.gem.logic.host.beans.HostPortGridBean;
import com.ibm.gem.logic.role.beans.RoleBean;
import com.ibm.gem.logic.service.beans.ActivateBean;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventLostEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeEvent;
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
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEvent;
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
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance wraps a single NIEvent together with the data derived from it at construction. It
 * is Serializable, so the fields below travel with it. Whether the wrapped event object can itself
 * be serialized depends on its own class.
 */
public class CacheNIEvent implements Serializable {
    // Serial version
    private static final long serialVersionUID = 1L;

    // Logging
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString returns the word "class", a space and the fully qualified name, so every log
     * line from this class carries that longer form and not just the simple name.
     */
    private static final String CLASSNAME = CacheNIEvent.class.toString();

    /**
     * The raw event as it was received. processEvent and several handlers test its runtime type
     * again instead of using niEventClass.
     */
    NIEvent niEvent;
    /**
     * After construction this always holds a class. Matched events get the class literal of the
     * branch that matched, so a subclass of a listed event type is still reported under the listed
     * type's name. If a null event is passed in, no instanceof test matches, and the fallback call
     * to getClass throws NullPointerException, so the constructor never finishes.
     */
    Class<?> niEventClass = null;
    /**
     * Used only to make toString readable. Many event types leave it null, for example host ports,
     * ESS and storage facility changes, HMC status, and every type that reaches the fallback
     * branch.
     */
    String resourceName = null;
    /**
     * Milliseconds from System.currentTimeMillis, taken when the wrapper is built and not when
     * processEvent runs. Handlers pass it to CacheUpdater and the array-site query as the event's
     * time.
     */
    long timeStampMillis;
    /**
     * Derived only from niResourceID. It stays null whenever no resource ID was found, such as for
     * user account, role, HMC status and fallback events.
     */
    NIESSID niESSID;
    /**
     * The ID of the resource the event concerns. For "changed" events it comes from the new
     * resource, for created and deleted events from the resource the event carries.
     */
    NIResourceID niResourceID;

    /**
     * The wrapper is cheap to build: it makes no calls on the cache, apart from the static helpers
     * that format names.
     */
    public CacheNIEvent(NIEvent niEvent) {
        this.niEvent = niEvent;

        // This must run first, because the storage image ID below is read from niResourceID, which
        // this call fills in.
        setEventClassAndResourceData();

        // Any resource ID supplies its owning storage image through getESS. Events without an ID
        // leave niESSID null.
        if (niResourceID != null)
            niESSID = niResourceID.getESS();

        // The timestamp is taken last, after the name lookups, so it marks the moment the wrapper
        // was complete.
        timeStampMillis = System.currentTimeMillis();
    }

    /**
     * Works through a fixed chain of instanceof tests, and the first match sets the class, the ID
     * and, where possible, a display name. A type missing from this chain still gets processed if
     * processEvent knows it, but it shows no ID or name in toString. When adding a new event type,
     * extend both this chain and processEvent.
     */
    private void setEventClassAndResourceData() {
        // The name is computed only when the event actually carries the system event object.
        // Otherwise only the ID is known.
        if (niEvent instanceof NISystemEventCreatedEvent) {
            niEventClass = NISystemEventCreatedEvent.class;
            niResourceID = ((NISystemEventCreatedEvent) niEvent).getSystemEventID();
            NISystemEvent niSEEvent = ((NISystemEventCreatedEvent) niEvent).getSystemEvent();
            if (niSEEvent != null)
                resourceName = SystemEvent.getSystemEventName(niSEEvent);
        }
        else if (niEvent instanceof NISystemEventSeverityChangedEvent) {
            // Severity changes and expiry carry only the system event ID, so no display name is
            // produced.
            niEventClass = NISystemEventSeverityChangedEvent.class;
            niResourceID = ((NISystemEventSeverityChangedEvent) niEvent).getSystemEventID();
        }
        else if (niEvent instanceof NISystemEventExpiredEvent) {
            niEventClass = NISystemEventExpiredEvent.class;
            niResourceID = ((NISystemEventExpiredEvent) niEvent).getSystemEventID();
        }
        else if (niEvent instanceof NIArraySiteCreatedEvent) {
            // Created and deleted events expose the affected resource through getResourceID(), and
            // its own getID() gives the typed identifier. For array site number 3 the name becomes
            // "P3".
            niEventClass = NIArraySiteCreatedEvent.class;
            niResourceID = ((NIArraySiteCreatedEvent) niEvent).getResourceID().getID();
            resourceName = "P" + ((NIArraySiteID) niResourceID).getArraySiteNumber();
        }
        else if (niEvent instanceof NIArraySiteDeletedEvent) {
            niEventClass = NIArraySiteDeletedEvent.class;
            niResourceID = ((NIArraySiteDeletedEvent) niEvent).getResourceID().getID();
            resourceName = "P" + ((NIArraySiteID) niResourceID).getArraySiteNumber();
        }
        else if (niEvent instanceof NIExtentPoolCreatedEvent) {
            niEventClass = NIExtentPoolCreatedEvent.class;
            niResourceID = ((NIExtentPoolCreatedEvent) niEvent).getResourceID().getID();
            // Extent pool names use the same "P" prefix followed by the pool number, so pool 3
            // also displays as "P3".
            resourceName = "P" + ((NIExtentPoolID) niResourceID).getExtentPoolNumber();
        }
        else if (niEvent instanceof NIExtentPoolChangedEvent) {
            niEventClass = NIExtentPoolChangedEvent.class;
            // Changed events take the ID from getNewResource(), the state after the change.
            niResourceID = ((NIExtentPoolChangedEvent) niEvent).getNewResource().getID();
            resourceName = "P" + ((NIExtentPoolID) niResourceID).getExtentPoolNumber();
        }
        else if (niEvent instanceof NIExtentPoolDeletedEvent) {
            niEventClass = NIExtentPoolDeletedEvent.class;
            niResourceID = ((NIExtentPoolDeletedEvent) niEvent).getResourceID().getID();
            resourceName = "P" + ((NIExtentPoolID) niResourceID).getExtentPoolNumber();
        }
        else if (niEvent instanceof NILSSCreatedEvent) {
            niEventClass = NILSSCreatedEvent.class;
            niResourceID = ((NILSSCreatedEvent) niEvent).getResourceID().getID();
            // LSS names are produced by LSS.getLSSAddressText from the LSS number, not by a prefix
            // as for the other resources.
            resourceName = LSS.getLSSAddressText(((NILSSID) niResourceID).getLSSNumber());
        }
        else if (niEvent instanceof NILSSChangedEvent) {
            niEventClass = NILSSChangedEvent.class;
            niResourceID = ((NILSSChangedEvent) niEvent).getNewResource().getID();
            resourceName = LSS.getLSSAddressText(((NILSSID) niResourceID).getLSSNumber());
        }
        else if (niEvent instanceof NILSSDeletedEvent) {
            niEventClass = NILSSDeletedEvent.class;
            niResourceID = ((NILSSDeletedEvent) niEvent).getResourceID().getID();
            resourceName = LSS.getLSSAddressText(((NILSSID) niResourceID).getLSSNumber());
        }
        else if (niEvent instanceof NIMArrayChangedEvent) {
            niEventClass = NIMArrayChangedEvent.class;
            niResourceID = ((NIMArrayChangedEvent) niEvent).getNewResource().getID();
            // For managed array number 5 the name is "MA5". Only the changed event of this
            // resource is recognised here.
            resourceName = "MA" + ((NIMArrayID) niResourceID).getMArrayNumber();
        }
        else if (niEvent instanceof NIVolumeCreatedEvent) {
            niEventClass = NIVolumeCreatedEvent.class;
            niResourceID = ((NIVolumeCreatedEvent) niEvent).getResourceID().getID();
            // Volume names come from Volume.getVolumeAddressText applied to the whole volume ID.
            resourceName = Volume.getVolumeAddressText((NIVolumeID) niResourceID);
        }
        else if (niEvent instanceof NIVolumeChangedEvent) {
            niEventClass = NIVolumeChangedEvent.class;
            niResourceID = ((NIVolumeChangedEvent) niEvent).getNewResource().getID();
            resourceName = Volume.getVolumeAddressText((NIVolumeID) niResourceID);
        }
        else if (niEvent instanceof NIVolumeDeletedEvent) {
            niEventClass = NIVolumeDeletedEvent.class;
            niResourceID = ((NIVolumeDeletedEvent) niEvent).getResourceID().getID();
            resourceName = Volume.getVolumeAddressText((NIVolumeID) niResourceID);
        }
        else if (niEvent instanceof NIVolumeGroupCreatedEvent) {
            niEventClass = NIVolumeGroupCreatedEvent.class;
            niResourceID = ((NIVolumeGroupCreatedEvent) niEvent).getResourceID().getID();
            // A volume group with number 12 displays as "VG12".
            resourceName = "VG" + ((NIVolumeGroupID) niResourceID).getVolumeGroupNumber();
        }
        else if (niEvent instanceof NIVolumeGroupChangedEvent) {
            niEventClass = NIVolumeGroupChangedEvent.class;
            niResourceID = ((NIVolumeGroupChangedEvent) niEvent).getNewResource().getID();
            resourceName = "VG" + ((NIVolumeGroupID) niResourceID).getVolumeGroupNumber();
        }
        else if (niEvent instanceof NIVolumeGroupDeletedEvent) {
            niEventClass = NIVolumeGroupDeletedEvent.class;
            niResourceID = ((NIVolumeGroupDeletedEvent) niEvent).getResourceID().getID();
            resourceName = "VG" + ((NIVolumeGroupID) niResourceID).getVolumeGroupNumber();
        }
        else if (niEvent instanceof NIResourceGroupCreatedEvent) {
            niEventClass = NIResourceGroupCreatedEvent.class;
            niResourceID = ((NIResourceGroupCreatedEvent) niEvent).getResourceID().getID();
            // A resource group with number 4 displays as "RG4".
            resourceName = "RG" + ((NIResourceGroupID) niResourceID).getResourceGroupNumber();
        }
        else if (niEvent instanceof NIResourceGroupChangedEvent) {
            niEventClass = NIResourceGroupChangedEvent.class;
            niResourceID = ((NIResourceGroupChangedEvent) niEvent).getNewResource().getID();
            resourceName = "RG" + ((NIResourceGroupID) niResourceID).getResourceGroupNumber();
        }
        else if (niEvent instanceof NIResourceGroupDeletedEvent) {
            niEventClass = NIResourceGroupDeletedEvent.class;
            niResourceID = ((NIResourceGroupDeletedEvent) niEvent).getResourceID().getID();
            resourceName = "RG" + ((NIResourceGroupID) niResourceID).getResourceGroupNumber();
        }
        else if (niEvent instanceof NISCSIHostClusterCreatedEvent) {
            niEventClass = NISCSIHostClusterCreatedEvent.class;
            niResourceID = ((NISCSIHostClusterCreatedEvent) niEvent).getResourceID().getID();
            // Host clusters and SCSI hosts have names of their own, which are read directly from
            // the resource object instead of being built from a number.
            resourceName = ((NISCSIHostClusterCreatedEvent) niEvent).getResourceID().getName();
        }
        else if (niEvent instanceof NISCSIHostClusterChangedEvent) {
            niEventClass = NISCSIHostClusterChangedEvent.class;
            niResourceID = ((NISCSIHostClusterChangedEvent) niEvent).getNewResource().getID();
            resourceName = ((NISCSIHostClusterChangedEvent) niEvent).getNewResource().getName();
        }
        else if (niEvent instanceof NISCSIHostClusterDeletedEvent) {
            niEventClass = NISCSIHostClusterDeletedEvent.class;
            niResourceID = ((NISCSIHostClusterDeletedEvent) niEvent).getResourceID().getID();
            resourceName = ((NISCSIHostClusterDeletedEvent) niEvent).getResourceID().getName();
        }
        else if (niEvent instanceof NISCSIHostCreatedEvent) {
            niEventClass = NISCSIHostCreatedEvent.class;
            niResourceID = ((NISCSIHostCreatedEvent) niEvent).getResourceID().getID();
            resourceName = ((NISCSIHostCreatedEvent) niEvent).getResourceID().getName();
        }
        else if (niEvent instanceof NISCSIHostChangedEvent) {
            niEventClass = NISCSIHostChangedEvent.class;
            niResourceID = ((NISCSIHostChangedEvent) niEvent).getNewResource().getID();
            resourceName = ((NISCSIHostChangedEvent) niEvent).getNewResource().getName();
        }
        else if (niEvent instanceof NISCSIHostDeletedEvent) {
            niEventClass = NISCSIHostDeletedEvent.class;
            niResourceID = ((NISCSIHostDeletedEvent) niEvent).getResourceID().getID();
            resourceName = ((NISCSIHostDeletedEvent) niEvent).getResourceID().getName();
        }
        else if (niEvent instanceof NISCSIHostPortCreatedEvent) {
            // Host port events record the ID only, so their toString shows the class, the ID and
            // the time.
            niEventClass = NISCSIHostPortCreatedEvent.class;
            niResourceID = ((NISCSIHostPortCreatedEvent) niEvent).getResourceID().getID();
        }
        else if (niEvent instanceof NISCSIHostPortChangedEvent) {
            niEventClass = NISCSIHostPortChangedEvent.class;
            niResourceID = ((NISCSIHostPortChangedEvent) niEvent).getNewResource().getID();
        }
        else if (niEvent instanceof NISCSIHostPortDeletedEvent) {
            niEventClass = NISCSIHostPortDeletedEvent.class;
            niResourceID = ((NISCSIHostPortDeletedEvent) niEvent).getResourceID().getID();
        }
        else if (niEvent instanceof NIHardwareChangedEvent) {
            niEventClass = NIHardwareChangedEvent.class;
            niResourceID = ((NIHardwareChangedEvent) niEvent).getNewResource().getID();
            // Hardware events use the display ID of the hardware resource ID as their name.
            resourceName = ((NIHardwareResourceID) niResourceID).getDisplayID();
        }
        else if (niEvent instanceof NIESSChangedEvent) {
            niEventClass = NIESSChangedEvent.class;
            // ESS and storage facility changes store only the ID. The ESS ID's own getESS supplies
            // the value for niESSID in the constructor.
            niResourceID = ((NIESSChangedEvent) niEvent).getNewResource().getID();
        }
        else if (niEvent instanceof NIStorageFacilityChangedEvent) {
            niEventClass = NIStorageFacilityChangedEvent.class;
            niResourceID = ((NIStorageFacilityChangedEvent) niEvent).getNewResource().getID();
        }
        else if (niEvent instanceof NIUserAccountCreatedEvent) {
            niEventClass = NIUserAccountCreatedEvent.class;
            // User account events have no resource ID, so niESSID stays null and the user name is
            // the only identifying text.
            niResourceID = null;
            resourceName = ((NIUserAccountCreatedEvent) niEvent).getUsername();
        }
        else if (niEvent instanceof NIUserAccountDeletedEvent) {
            niEventClass = NIUserAccountDeletedEvent.class;
            niResourceID = null;
            resourceName = ((NIUserAccountDeletedEvent) niEvent).getUsername();
        }
        else if (niEvent instanceof NIHMCConnectionStatusChangedEvent) {
            niEventClass = NIHMCConnectionStatusChangedEvent.class;
            // The HMC connection status event identifies nothing, so toString shows just the class
            // and the time.
            niResourceID = null;
        }
        else if (niEvent instanceof NIAuxVolumeCreatedEvent) {
            niEventClass = NIAuxVolumeCreatedEvent.class;
            NIAuxVolume auxVol = ((NIAuxVolumeCreatedEvent) niEvent).getResourceID();
            niResourceID = auxVol.getID();
            // The name joins "P", the number of the extent pool holding the auxiliary volume, and
            // the simple class name of its type object. For pool 2 and a type class named Foo,
            // this gives "P2Foo".
            resourceName = "P" + auxVol.getExtentPool().getExtentPoolNumber() + auxVol.getAuxVolumeType().getClass().getSimpleName();
        }
        else if (niEvent instanceof NIAuxVolumeDeletedEvent) {
            niEventClass = NIAuxVolumeDeletedEvent.class;
            NIAuxVolume auxVol = ((NIAuxVolumeDeletedEvent) niEvent).getResourceID();
            niResourceID = auxVol.getID();
            resourceName = "P" + auxVol.getExtentPool().getExtentPoolNumber() + auxVol.getAuxVolumeType().getClass().getSimpleName();
        }
        else if (niEvent instanceof NIAuxVolumeChangedEvent) {
            niEventClass = NIAuxVolumeChangedEvent.class;
            NIAuxVolume auxVol = ((NIAuxVolumeChangedEvent) niEvent).getNewResource();
            niResourceID = auxVol.getID();
            resourceName = "P" + auxVol.getExtentPool().getExtentPoolNumber() + auxVol.getAuxVolumeType().getClass().getSimpleName();
        }
        else if (niEvent instanceof NIEasyTierDataUpdateEvent) {
            niEventClass = NIEasyTierDataUpdateEvent.class;
            // Easy tier data updates cover a set of resources and not a single one, so no ID is
            // stored.
            niResourceID = null;
        }
        else if (niEvent instanceof NICustomRoleCreatedEvent) {
            niEventClass = NICustomRoleCreatedEvent.class;
            niResourceID = null;
            // Custom role events record only the role name, and remote authentication mapping
            // events only the user name.
            resourceName = ((NICustomRoleCreatedEvent) niEvent).getRoleName();
        }
        else if (niEvent instanceof NICustomRoleDeletedEvent) {
            niEventClass = NICustomRoleDeletedEvent.class;
            niResourceID = null;
            resourceName = ((NICustomRoleDeletedEvent) niEvent).getRoleName();
        }
        else if (niEvent instanceof NIRemoteAuthenticationPolicyMappingAddedEvent) {
            niEventClass = NIRemoteAuthenticationPolicyMappingAddedEvent.class;
            niResourceID = null;
            resourceName = ((NIRemoteAuthenticationPolicyMappingAddedEvent) niEvent).getUserName();
        }
        else if (niEvent instanceof NIRemoteAuthenticationPolicyMappingRemovedEvent) {
            niEventClass = NIRemoteAuthenticationPolicyMappingRemovedEvent.class;
            niResourceID = null;
            resourceName = ((NIRemoteAuthenticationPolicyMappingRemovedEvent) niEvent).getUserName();
        }
        else {
            // This branch also catches types that processEvent does handle, such as account
            // modification, user disconnect, rank, encryption group, lost-event, server status and
            // code activation events. For these, the runtime class is recorded and the ID stays
            // null.
            niEventClass = niEvent.getClass();
            niResourceID = null;
        }
    }

    /**
     * Never null once the constructor has returned.
     */
    public Class<?> getNIEventClass() {
        return niEventClass;
    }

    public long getTimeStampMillis() {
        return timeStampMillis;
    }

    /**
     * Null for every event type that records no ID. Callers must check for null before calling
     * getESS or toString on the result.
     */
    public NIResourceID getResourceID() {
        return niResourceID;
    }

    /**
     * Builds "<simple class name>[ <resource name>][ <resource ID>] <formatted time>". For
     * example, a created volume group numbered 12 shows the class name, then VG12, the ID text and
     * the time.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("");
        buffer.append(getNIEventClass().getSimpleName());
        if (resourceName != null)
            buffer.append(" " + resourceName);
        if (niResourceID != null)
            buffer.append(" " + niResourceID.toString());
        buffer.append(" " + Utils.getFormattedTime(timeStampMillis));
        return buffer.toString();
    }

    //
    // The following methods are aliases for container and adapter access.
    //
    protected static StorageComplexContainer getStorageComplexContainer() {
        // Delegates to CacheManager on every call, so it always returns the container that is
        // current at that moment.
        return CacheManager.getStorageComplexContainer();
    }

    /**
     * Finds the container for one storage image. When none exists for the given ID, it logs the ID
     * and returns null. Each caller decides what to do with null, and most handlers then skip the
     * cache update.
     */
    protected static StorageImageContainer getStorageImageContainer(NIESSID essId) {
        StorageImageContainer container = CacheManager.getStorageComplexContainer().getStorageImageContainer(essId);
        if (container == null) {
            log.log(CLASSNAME, "getStorageImageContainer", "No StorageImageContainer found for " + essId);
        }
        return container;
    }

    /**
     * A static shortcut, so handlers can reach the adapter that belongs to a container without
     * naming BaseLogic.
     */
    protected static ESSNIAdapter getAdapter(StorageImageContainer sic) {
        return BaseLogic.getAdapter(sic);
    }

    //
    // Process the event based on event type.
    //
    public void processEvent() {
        log.log(CLASSNAME, "processEvent", "Processing " + toString());

        if (niEvent instanceof NISystemEventCreatedEvent) {
            // Only the created system event passes the captured timestamp along. The
            // severity-changed and expired handlers receive the event alone.
            NISystemEventListener.processSystemEventCreatedEvent((NISystemEventCreatedEvent) niEvent,
                                                                    getTimeStampMillis());
        }
        else if (niEvent instanceof NISystemEventSeverityChangedEvent) {
            NISystemEventListener.processSystemEventSeverityChangedEvent((NISystemEventSeverityChangedEvent) niEvent);
        }
        else if (niEvent instanceof NISystemEventExpiredEvent) {
            NISystemEventListener.processSystemEventExpiredEvent((NISystemEventExpiredEvent) niEvent);
        }
        else if (niEvent instanceof NIHardwareChangedEvent) {
            processHardwareChangedEvent((NIHardwareChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIStorageFacilityChangedEvent) {
            processStorageFacilityChangedEvent((NIStorageFacilityChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIESSChangedEvent) {
            processESSChangedEvent((NIESSChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIUserAccountCreatedEvent) {
            // Account creation, modification and deletion each have their own handler, and each
            // keeps the local policy and the per-role user counts in step.
            processUserAccountCreatedEvent((NIUserAccountCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NIUserAccountModifiedEvent) {
            processUserAccountModifiedEvent((NIUserAccountModifiedEvent) niEvent);
        }
        else if (niEvent instanceof NIUserAccountDeletedEvent) {
            processUserAccountDeletedEvent((NIUserAccountDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIUserDiconnectedEvent) {
            processUserDiconnectedEvent((NIUserDiconnectedEvent) niEvent);
        }
        else if (niEvent instanceof NIArraySiteCreatedEvent) {
            processArraySiteCreatedEvent((NIArraySiteCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NIArraySiteDeletedEvent) {
            processArraySiteDeletedEvent((NIArraySiteDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIRankChangedEvent) {
            processRankChangedEvent((NIRankChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIExtentPoolCreatedEvent) {
            processExtentPoolCreatedEvent((NIExtentPoolCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NIExtentPoolChangedEvent) {
            processExtentPoolChangedEvent((NIExtentPoolChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIExtentPoolDeletedEvent) {
            processExtentPoolDeletedEvent((NIExtentPoolDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NILSSCreatedEvent) {
            processLSSCreatedEvent((NILSSCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NILSSChangedEvent) {
            processLSSChangedEvent((NILSSChangedEvent) niEvent);
        }
        else if (niEvent instanceof NILSSDeletedEvent) {
            processLSSDeletedEvent((NILSSDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIMArrayChangedEvent) {
            processMArrayChangedEvent((NIMArrayChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIVolumeCreatedEvent) {
            processVolumeCreatedEvent((NIVolumeCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NIVolumeChangedEvent) {
            processVolumeChangedEvent((NIVolumeChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIVolumeDeletedEvent) {
            processVolumeDeletedEvent((NIVolumeDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIVolumeGroupCreatedEvent) {
            processVolumeGroupCreatedEvent((NIVolumeGroupCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NIVolumeGroupChangedEvent) {
            processVolumeGroupChangedEvent((NIVolumeGroupChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIVolumeGroupDeletedEvent) {
            processVolumeGroupDeletedEvent((NIVolumeGroupDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIResourceGroupCreatedEvent) {
            processResourceGroupCreatedEvent((NIResourceGroupCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NIResourceGroupChangedEvent) {
            processResourceGroupChangedEvent((NIResourceGroupChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIResourceGroupDeletedEvent) {
            processResourceGroupDeletedEvent((NIResourceGroupDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostClusterCreatedEvent) {
            processHostClusterCreatedEvent((NISCSIHostClusterCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostClusterChangedEvent) {
            processHostClusterChangedEvent((NISCSIHostClusterChangedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostClusterDeletedEvent) {
            processHostClusterDeletedEvent((NISCSIHostClusterDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostCreatedEvent) {
            processSCSIHostCreatedEvent((NISCSIHostCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostChangedEvent) {
            processSCSIHostChangedEvent((NISCSIHostChangedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostDeletedEvent) {
            processSCSIHostDeletedEvent((NISCSIHostDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostPortCreatedEvent) {
            processSCSIHostPortCreatedEvent((NISCSIHostPortCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostPortChangedEvent) {
            processSCSIHostPortChangedEvent((NISCSIHostPortChangedEvent) niEvent);
        }
        else if (niEvent instanceof NISCSIHostPortDeletedEvent) {
            processSCSIHostPortDeletedEvent((NISCSIHostPortDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIHMCConnectionStatusChangedEvent) {
            processHMCConnectionStatusChangedEvent((NIHMCConnectionStatusChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIEssAgentStatusChangedEvent) {
            processEssAgentStatusChangedEvent((NIEssAgentStatusChangedEvent) niEvent);
        }
        else if (niEvent instanceof NIAuxVolumeCreatedEvent || niEvent instanceof NIAuxVolumeDeletedEvent ||
                                                                            niEvent instanceof NIAuxVolumeChangedEvent) {
            // All three auxiliary volume event types share one handler through their common
            // NIAuxVolumeEvent type. The handler then picks out the volume according to which of
            // the three it is.
            processAuxVolumeEvent((NIAuxVolumeEvent) niEvent);
        }
        else if (niEvent instanceof NIEncryptionGroupCreatedEvent ||
                    niEvent instanceof NIEncryptionGroupChangedEvent || niEvent instanceof NIEncryptionGroupDeletedEvent) {
            // Encryption group events and rank create/delete events are passed uncast. Both
            // handlers end in the same re-query of the storage image's encryption groups.
            processEncryptionGroupEvent(niEvent);
        }
        else if (niEvent instanceof NIRankCreatedEvent || niEvent instanceof NIRankDeletedEvent) {
            processRankCreatedAndDeletedEvent(niEvent);
        }
        else if (niEvent instanceof NIEventLostEvent) {
            // A lost-event notice means the cache can no longer be trusted to match the device, so
            // its handler invalidates the cache instead of patching it.
            processEventLostEvent(niEvent);
        }
        else if (niEvent instanceof NIEasyTierDataUpdateEvent) {
            processEasyTierDataUpdateEvent(niEvent);
        }
        else if (niEvent instanceof NIStorageServerStatusEvent) {
            processStorageServerStatusEvent(niEvent);
        }
        else if (niEvent instanceof NICustomRoleCreatedEvent) {
            processCustomRoleCreatedEvent((NICustomRoleCreatedEvent) niEvent);
        }
        else if (niEvent instanceof NICustomRoleDeletedEvent) {
            processCustomRoleDeletedEvent((NICustomRoleDeletedEvent) niEvent);
        }
        else if (niEvent instanceof NIRemoteAuthenticationPolicyMappingAddedEvent) {
            processRemoteAuthenticationPolicyMappingAddedEvent((NIRemoteAuthenticationPolicyMappingAddedEvent) niEvent);
        }
        else if (niEvent instanceof NIRemoteAuthenticationPolicyMappingRemovedEvent) {
            processRemoteAuthenticationPolicyMappingRemovedEvent((NIRemoteAuthenticationPolicyMappingRemovedEvent) niEvent);
        }
        else if (niEvent instanceof NIRCLAcquirePreloadProgressMessageEvent) {
            // The six code-activation branches below each turn the event's list of step entries
            // into an ActivateBean and notify the user interface. They differ only in process type
            // and in the final argument.
            processAquirePreloadProgressMessageEvent((NIRCLAcquirePreloadProgressMessageEvent) niEvent);
        }
        else if (niEvent instanceof NIRCLCodeActivationProgressMessageEvent) {
            procesCodeActivationProgressMessageEvent((NIRCLCodeActivationProgressMessageEvent) niEvent);
        }
        else if (niEvent instanceof NIRCLAcquirePreloadCompletedEvent) {
            procesAquirePreloadCompletedEvent((NIRCLAcquirePreloadCompletedEvent) niEvent);
        }
        else if (niEvent instanceof NIRCLCodeActivationCompletedEvent) {
            procesCodeActivationCompletedEvent((NIRCLCodeActivationCompletedEvent) niEvent);
        }
        else if (niEvent instanceof NIRCLAcquirePreloadStartedEvent) {
            procesAquirePreloadStartedEvent((NIRCLAcquirePreloadStartedEvent) niEvent);
        }
        else if (niEvent instanceof NIRCLCodeActivationStartedEvent) {
            procesCodeActivationStartedEvent((NIRCLCodeActivationStartedEvent) niEvent);
        }
        else {
            // The extra arrow prefix makes unhandled types easy to find in the log. Nothing else
            // happens for them.
            log.log(CLASSNAME, "processEvent", ">>>>>>>>>> No process method found for " + toString());
        }
    }

    /**
     * The site is not added to the cache directly. Instead, its number is queued through
     * addManagedArrayToQuery together with the event time, so the container refreshes it by
     * querying.
     */
    protected void processArraySiteCreatedEvent(NIArraySiteCreatedEvent event) {
        NIArraySite site = event.getResourceID();
        NIArraySiteID siteId = (NIArraySiteID) site.getID();
        log.logCache(CLASSNAME, "processArraySiteCreatedEvent", "Array site " + siteId + " created");
        StorageImageContainer container = getStorageImageContainer(siteId.getESS());
        if (container != null)
            container.addManagedArrayToQuery(siteId.getArraySiteNumber(), getTimeStampMillis());
    }

    /**
     * Deletion queues the same query as creation, so the cache learns the site's current state by
     * asking the device again and not by removing an entry here.
     */
    protected void processArraySiteDeletedEvent(NIArraySiteDeletedEvent event) {
        NIArraySite site = event.getResourceID();
        NIArraySiteID siteId = (NIArraySiteID) site.getID();
        log.logCache(CLASSNAME, "processArraySiteDeletedEvent", "Array site " + siteId + " deleted");
        StorageImageContainer container = getStorageImageContainer(siteId.getESS());
        if (container != null)
            container.addManagedArrayToQuery(siteId.getArraySiteNumber(), getTimeStampMillis());
    }

    /**
     * Only a move between extent pools matters here. A missing pool is encoded as -1. If a rank
     * moves from pool 1 to no pool, only pool 1's setting is refreshed. If it moves from pool 1 to
     * pool 2, both are refreshed. If the pool stays the same, nothing happens.
     */
    protected void processRankChangedEvent(NIRankChangedEvent niEvent) {
        NIRank oldRank = niEvent.getOldResource();
        NIRank newRank = niEvent.getNewResource();
        int oldPoolId = oldRank.getExtentPoolID() != null ? oldRank.getExtentPoolID().getExtentPoolNumber() : -1;
        int newPoolId = newRank.getExtentPoolID() != null ? newRank.getExtentPoolID().getExtentPoolNumber() : -1;
        if (oldPoolId != newPoolId) {
            // The container is looked up through the new rank's ID, because both pools belong to
            // the same storage image.
            StorageImageContainer container = getStorageImageContainer(newRank.getID().getESS());
            if (-1 != oldPoolId)
                CacheUpdater.updateETSettingInPool(container, oldPoolId);
            if (-1 != newPoolId)
                CacheUpdater.updateETSettingInPool(container, newPoolId);
        }
    }

    /**
     * The pool is added to the cache from the data carried in the event. Afterwards the encryption
     * groups of the same storage image are queried again, so their cached view matches the new set
     * of pools.
     */
    protected void processExtentPoolCreatedEvent(NIExtentPoolCreatedEvent event) {
        NIExtentPool pool = event.getResourceID();
        NIExtentPoolID poolId = (NIExtentPoolID) pool.getID();
        log.logCache(CLASSNAME, "processExtentPoolCreatedEvent", "pool created:" + pool);
        StorageImageContainer container = getStorageImageContainer(poolId.getESS());
        if (container != null) {
            CacheUpdater.updateExtentPool(container, pool, getTimeStampMillis(), false);
            // After pool creation queries, immediately query encryption group on this ESS
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            // The ESS ID is taken from the container, not from the pool ID. Any errors are
            // gathered in the new MultipleInternalExceptions instance passed in.
            getAdapter(container).getEncryption().queryEncryptionGroups(
                (NIESSID) container.getNIResourceID(), container, container.getNIServices(),mie);
        }
    }

    /**
     * Unlike creation and deletion, a pool change only refreshes the pool entry and does not
     * re-query encryption groups.
     */
    protected void processExtentPoolChangedEvent(NIExtentPoolChangedEvent event) {
        NIExtentPool pool = event.getNewResource();
        NIExtentPoolID poolId = (NIExtentPoolID) pool.getID();
        log.logCache(CLASSNAME, "processExtentPoolChangedEvent", "pool changed:" + pool);
        StorageImageContainer container = getStorageImageContainer(poolId.getESS());
        if (container != null)
            CacheUpdater.updateExtentPool(container, pool, getTimeStampMillis(), false);
    }

    protected void processExtentPoolDeletedEvent(NIExtentPoolDeletedEvent event) {
        NIExtentPool pool = event.getResourceID();
        NIExtentPoolID poolId = (NIExtentPoolID) pool.getID();
        log.logCache(CLASSNAME, "processExtentPoolDeletedEvent", "pool deleted:" + pool);
        StorageImageContainer container = getStorageImageContainer(poolId.getESS());
        if (container != null) {
            // Removal is keyed by the pool ID alone. After it, encryption groups are queried
            // again, just as after creation.
            CacheUpdater.removeExtentPool(container, poolId, getTimeStampMillis(), false);
            // After pool deletion queries, immediately query encryption group on this ESS
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            getAdapter(container).getEncryption().queryEncryptionGroups(
                (NIESSID) container.getNIResourceID(), container, container.getNIServices(),mie);
        }
    }

    /**
     * The LSS handlers follow the same pattern as the pool handlers: find the container from the
     * ID's storage image, update with the event's resource, or remove by ID when deleted.
     */
    protected void processLSSCreatedEvent(NILSSCreatedEvent event) {
        NILSS lss = event.getResourceID();
        NILSSID lssId = (NILSSID) lss.getID();
        log.logCache(CLASSNAME, "processLSSCreatedEvent", "lss created:" + lss);
        StorageImageContainer container = getStorageImageContainer(lssId.getESS());
        if (container != null)
            CacheUpdater.updateLSS(container, lss, getTimeStampMillis(), false);
    }

    protected void processLSSChangedEvent(NILSSChangedEvent event) {
        NILSS lss = event.getNewResource();
        NILSSID lssId = (NILSSID) lss.getID();
        log.logCache(CLASSNAME, "processLSSChangedEvent", "lss changed:" + lss);
        StorageImageContainer container = getStorageImageContainer(lssId.getESS());
        if (container != null)
            CacheUpdater.updateLSS(container, lss, getTimeStampMillis(), false);
    }

    protected void processLSSDeletedEvent(NILSSDeletedEvent event) {
        NILSS lss = event.getResourceID();
        NILSSID lssId = (NILSSID) lss.getID();
        log.logCache(CLASSNAME, "processLSSDeletedEvent", "lss deleted:" + lss);
        StorageImageContainer container = getStorageImageContainer(lssId.getESS());
        if (container != null)
            CacheUpdater.removeLSS(container, lssId, getTimeStampMillis(), false);
    }

    /**
     * Only changes to a managed array are handled. Its creation and deletion arrive as array-site
     * events, which queue a query instead.
     */
    protected void processMArrayChangedEvent(NIMArrayChangedEvent event) {
        NIMArray array = event.getNewResource();
        NIMArrayID arrayId = (NIMArrayID) array.getID();
        log.logCache(CLASSNAME, "processMArrayChangedEvent", "marray changed:" + array);
        StorageImageContainer container = getStorageImageContainer(arrayId.getESS());
        if (container != null)
            CacheUpdater.updateManagedArray(container, array, getTimeStampMillis(), false);
    }

    /**
     * The volume in the event is written into the cache as it stands, so no extra query to the
     * device is needed.
     */
    protected void processVolumeCreatedEvent(NIVolumeCreatedEvent event) {
        NIVolume vol = event.getResourceID();
        NIVolumeID volId = (NIVolumeID) vol.getID();
        log.logCache(CLASSNAME, "processVolumeCreatedEvent", "volume created:" + vol);
        StorageImageContainer container = getStorageImageContainer(volId.getESS());
        if (container != null)
            CacheUpdater.updateVolume(container, vol, getTimeStampMillis(), false);
    }

    protected void processVolumeChangedEvent(NIVolumeChangedEvent event) {
        NIVolume vol = event.getNewResource();
        NIVolumeID volId = (NIVolumeID) vol.getID();
        log.logCache(CLASSNAME, "processVolumeChangedEvent", "volume changed:" + vol);
        StorageImageContainer container = getStorageImageContainer(volId.getESS());
        if (container != null)
            CacheUpdater.updateVolume(container, vol, getTimeStampMillis(), false);
    }

    /**
     * Removal is keyed by the volume ID. The volume's host mappings are not recalculated here.
     */
    protected void processVolumeDeletedEvent(NIVolumeDeletedEvent event) {
        NIVolume vol = event.getResourceID();
        NIVolumeID volId = (NIVolumeID) vol.getID();
        log.logCache(CLASSNAME, "processVolumeDeletedEvent", "volume deleted:" + vol);
        StorageImageContainer container = getStorageImageContainer(volId.getESS());
        if (container != null)
            CacheUpdater.removeVolume(container, volId, getTimeStampMillis(), false);
    }

    /**
     * For SCSI map or mask groups, the LUN mappings of each member volume are recalculated. That
     * step does not depend on finding the container here, because updateVolumeLUNMappings works on
     * the current storage image container.
     */
    protected void processVolumeGroupCreatedEvent(NIVolumeGroupCreatedEvent event) {
        NIVolumeGroup vg = event.getResourceID();
        NIVolumeGroupID vgId = (NIVolumeGroupID) vg.getID();
        log.logCache(CLASSNAME, "processVolumeGroupCreatedEvent", "volgrp created:" + vg);
        StorageImageContainer container = getStorageImageContainer(vgId.getESS());
        if (container != null) {
            // Rather than call yet another query we just parse the update event we already have.
            CacheUpdater.updateVolumeGroup(container, vg, getTimeStampMillis(), false);
        }
        // Other volume group types carry no host mapping, so their member volumes need no mapping
        // refresh.
        if (isSCSIMapOrMask(vg))
            updateVolumeLUNMappings(extractVolumeAddressesFromNIVolumeGroup(vg));
    }

    /**
     * The cache is updated to the new group first. The volumes whose LUN mappings may have changed
     * are then chosen according to which of the old and new group types are SCSI map or mask. Host
     * cluster and unassigned host port beans are refreshed for both the old and the new group
     * numbers.
     */
    protected void processVolumeGroupChangedEvent(NIVolumeGroupChangedEvent event) {
        NIVolumeGroup oldVG = event.getOldResource();
        NIVolumeGroup newVG = event.getNewResource();
        NIVolumeGroupID oldVGId = (NIVolumeGroupID) oldVG.getID();
        NIVolumeGroupID newVGId = (NIVolumeGroupID) newVG.getID();
        log.logCache(CLASSNAME, "processVolumeGroupChangedEvent", "newVG changed:" + newVG);
        StorageImageContainer container = getStorageImageContainer(newVGId.getESS());
        if (container != null) {
            // Rather than call yet another query we just parse the update event we already have.
            CacheUpdater.updateVolumeGroup(container, newVG, getTimeStampMillis(), false);

        }
        // If neither the old nor the new group is a SCSI map or mask, the list stays empty, and
        // the mapping update below loops over nothing.
        List<Integer> volumeAddresses = new ArrayList<Integer>();
        if (isSCSIMapOrMask(oldVG) && isSCSIMapOrMask(newVG)) {
            // The union covers volumes that were removed as well as added. An old group holding
            // {1,2} and a new one holding {2,3} give {1,2,3}, in no fixed order.
            volumeAddresses = mergeVolumeAddresses(
                extractVolumeAddressesFromNIVolumeGroup(oldVG), extractVolumeAddressesFromNIVolumeGroup(newVG));
        }
        else if (isSCSIMapOrMask(oldVG))
            volumeAddresses = extractVolumeAddressesFromNIVolumeGroup(oldVG);
        else if (isSCSIMapOrMask(newVG))
            volumeAddresses = extractVolumeAddressesFromNIVolumeGroup(newVG);
        updateVolumeLUNMappings(volumeAddresses);

        if (container != null) {
            // The attached clusters are read from the cache, which already holds the new group at
            // this point.
            generateAttachedHostClusterResourceEvents(oldVGId, container);
            generateAttachedHostClusterResourceEvents(newVGId, container);
        } else {
            log.logError(CLASSNAME, "processVolumeGroupChangedEvent", new InternalException("container is null"));
        }

        // The unassigned host port beans are generated from the current storage image container,
        // not from the one looked up by the event's ESS ID.
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        HostPortGridBean.generateModifiedUnassignedHostPortGridBeanResourceEventsByVolumeGroupNumber(sic, oldVGId.getVolumeGroupNumber());
        HostPortGridBean.generateModifiedUnassignedHostPortGridBeanResourceEventsByVolumeGroupNumber(sic, newVGId.getVolumeGroupNumber());
    }

    /**
     * The events for attached clusters are raised while the group is still cached, because that
     * lookup reads the cache. The cache entry is then removed, and only afterwards are the member
     * volumes' mappings recalculated, using the volume list carried in the event.
     */
    protected void processVolumeGroupDeletedEvent(NIVolumeGroupDeletedEvent event) {
        NIVolumeGroup vg = event.getResourceID();
        NIVolumeGroupID vgId = (NIVolumeGroupID) vg.getID();
        log.logCache(CLASSNAME, "processVolumeGroupDeletedEvent", "volgrp deleted:" + vg);
        StorageImageContainer container = getStorageImageContainer(vgId.getESS());
        // Attached cluster events are raised while the group is still in the cache.
        if (isSCSIMapOrMask(vg) && container != null)
            generateAttachedHostClusterResourceEvents(vgId, container);
        if (container != null)
            CacheUpdater.removeVolumeGroup(container, vgId, getTimeStampMillis(), false);
        // The member addresses come from the event, since the cached group no longer exists at
        // this point.
        if (isSCSIMapOrMask(vg) && container != null) {
            updateVolumeLUNMappings(extractVolumeAddressesFromNIVolumeGroup(vg));
        }
    }

    //
    // If a volume group is deleted or modified so the volume is added to a different set of cluster,
    // the host cluster should be refreshed in gui. This method is to generate such events.
    // It should only be called in deleted or modified volume group event process.
    //
    private void generateAttachedHostClusterResourceEvents(NIVolumeGroupID niVolumeGroupID, StorageImageContainer container) {
        VolumeGroup volumeGroup = container.getVolumeGroup(niVolumeGroupID.getVolumeGroupNumber());
        if (volumeGroup != null) {
            List<HostCluster> hostClusters = volumeGroup.getAttachedHostClusters();
            for (int i = 0; i < hostClusters.size(); i++) {
                CacheUpdater.generateResourceEvent_Modified(hostClusters.get(i));
            }
        }
    }

    /**
     * Returns true for exactly four group types: the SCSI mask, the SCSI 256 map, and their 520
     * variants. A null group, or any other type, gives false.
     */
    private static boolean isSCSIMapOrMask(NIVolumeGroup niVG) {
        if (niVG == null)
            return false;

        NIVolumeGroupType niVolumeGroupType = niVG.getType();
        if (!(niVolumeGroupType instanceof NIVolumeGroupTypeSCSIMask)
                && !(niVolumeGroupType instanceof NIVolumeGroupTypeSCSIMap256)
                && !(niVolumeGroupType instanceof NIVolumeGroupTypeSCSI520Mask)
                && !(niVolumeGroupType instanceof NIVolumeGroupTypeSCSI520Map256))
            return false;

        return true;
    }

    /**
     * Turns each volume ID in the group's volume list into an integer address through
     * Volume.getVolumeAddress. A null group, or a group without a volume list, gives an empty list
     * and never null.
     */
    private static List<Integer> extractVolumeAddressesFromNIVolumeGroup(NIVolumeGroup niVG) {
        List<Integer> volumeAddresses = new ArrayList<Integer>();

        if (niVG == null)
            return volumeAddresses;

        NIVolumeGroupVolumeList niVGVL = niVG.getVolumeGroupList();
        if (niVGVL != null) {
            List<?> niVolumeIDs = niVGVL.getVolumesInVolumeGroup();
            // Each element is cast to NIVolumeID, so the list must hold only volume IDs. Any other
            // element would raise ClassCastException.
            for (int i = 0; i < niVolumeIDs.size(); i++)
                volumeAddresses.add(Volume.getVolumeAddress((NIVolumeID) niVolumeIDs.get(i)));
        }

        return volumeAddresses;
    }

    /**
     * Merges through a HashSet, which drops duplicates and does not keep any order. Either input
     * may be empty, but neither may be null.
     */
    private static List<Integer> mergeVolumeAddresses(List<Integer> volumeAddresses1, List<Integer> volumeAddresses2) {
        Set<Integer> volumeAddressSet = new HashSet<Integer>();
        List<Integer> volumeAddresses = new ArrayList<Integer>();

        volumeAddressSet.addAll(volumeAddresses1);
        volumeAddressSet.addAll(volumeAddresses2);
        volumeAddresses.addAll(volumeAddressSet);

        return volumeAddresses;
    }

    //
    // Updates the LUN mappings of the given volumes. When the change is large, a single
    // invalidate-all notification is sent instead of one event per volume.
    //
    public static void updateVolumeLUNMappings(List<Integer> volumeAddresses) {
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        // If the number of volumes times the number of hosts is more than 50 we'll notify
        // the ui that some host-volume relationship have changed, likely in a large way.
        boolean toInvalidateAll = (volumeAddresses.size() * sic.getHostId2VolumeAddressSetMap().size() * 2) > 50;

        for (int i = 0; i < volumeAddresses.size(); i++) {
            // An address with no cached volume, for instance a volume that has already been
            // deleted, is skipped without any event.
            Volume volume = sic.getVolume(volumeAddresses.get(i).intValue());
            if (volume == null)
                continue;

            // The container's host-to-volume map is updated first. The LUN map and host mappings
            // of the volume are then rebuilt under the volume lock, so that readers never see half
            // of that update.
            sic.updateHostId2VolumeAddressSetMap(volume);
            boolean existingVolumeUpdated = false;
            synchronized (sic.getVolumeLock()) {
                volume.setLunIdMap();
                existingVolumeUpdated = volume.updateVolume_HostMappings();
            }
            // In invalidate mode, two INVALIDATE_ALL events are queued for every volume in the
            // loop, one carrying the volume and one carrying an empty HostClusterGridBean. Three
            // volumes therefore queue six such events.
            if (toInvalidateAll) {
                PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
                    com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, volume));
                PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
                    com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, new HostClusterGridBean()));
            } else {
                // An explicit MODIFIED event is sent only when updateVolume_HostMappings reports
                // that an existing volume changed. The CacheUpdater modified event after it is
                // generated in every case.
                if (existingVolumeUpdated == true) {
                    PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
                        com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, volume));
                }
                CacheUpdater.generateResourceEvent_Modified(volume);
            }
        }
        return;
    }

    /**
     * Resource groups are updated from the resource in the event. Deletion removes the group by
     * its group number and not by its full ID.
     */
    protected void processResourceGroupCreatedEvent(NIResourceGroupCreatedEvent event) {
        NIResourceGroup rg = event.getResourceID();
        NIResourceGroupID rgId = (NIResourceGroupID) rg.getID();
        log.logCache(CLASSNAME, "processResourceGroupCreatedEvent", "resgrp created:" + rg);
        StorageImageContainer container = getStorageImageContainer(rgId.getESS());
        if (container != null)
            CacheUpdater.updateResourceGroup(container, rg, getTimeStampMillis(), false);
    }

    protected void processResourceGroupChangedEvent(NIResourceGroupChangedEvent event) {
        NIResourceGroup rg = event.getNewResource();
        NIResourceGroupID rgId = (NIResourceGroupID) rg.getID();
        log.logCache(CLASSNAME, "processResourceGroupChangedEvent", "resgrp changed:" + rg);
        StorageImageContainer container = getStorageImageContainer(rgId.getESS());
        if (container != null)
            CacheUpdater.updateResourceGroup(container, rg, getTimeStampMillis(), false);
    }

    protected void processResourceGroupDeletedEvent(NIResourceGroupDeletedEvent event) {
        NIResourceGroup rg = event.getResourceID();
        NIResourceGroupID rgId = (NIResourceGroupID) rg.getID();
        log.logCache(CLASSNAME, "processResourceGroupDeletedEvent", "resgrp deleted:" + rg);
        StorageImageContainer container = getStorageImageContainer(rgId.getESS());
        if (container != null) {
            CacheUpdater.removeResourceGroup(container, rgId.getResourceGroupNumber(), getTimeStampMillis(), false);
        }
    }

    /**
     * The host cluster is written to the cache from the event's resource. The two false flags are
     * passed the same way for creation and change.
     */
    protected void processHostClusterCreatedEvent(NISCSIHostClusterCreatedEvent event) {
        NISCSIHostCluster niHostCluster = event.getResourceID();
        log.logCache(CLASSNAME, "processHostClusterCreatedEvent",
                "NISCSIHostClusterCreatedEvent: " + niHostCluster);
        StorageImageContainer sic = getStorageImageContainer(niHostCluster.getID().getESS());
        if (sic != null) {
            CacheUpdater.updateHostCluster(sic, niHostCluster, getTimeStampMillis(), false, false);
        }
    }

    protected void processHostClusterChangedEvent(NISCSIHostClusterChangedEvent event) {
        NISCSIHostCluster niNewHostCluster = event.getNewResource();
        log.logCache(CLASSNAME, "processHostClusterChangedEvent",
                "NISCSIHostClusterChangedEvent: " + niNewHostCluster);
        StorageImageContainer sic = getStorageImageContainer(niNewHostCluster.getID().getESS());
        if (sic != null) {
            CacheUpdater.updateHostCluster(sic, niNewHostCluster, getTimeStampMillis(), false, false);
        }
    }

    protected void processHostClusterDeletedEvent(NISCSIHostClusterDeletedEvent event) {
        NISCSIHostCluster niHostCluster = event.getResourceID();
        log.logCache(CLASSNAME, "processHostClusterDeletedEvent",
                "NISCSIHostClusterDeletedEvent: " + niHostCluster);
        StorageImageContainer sic = getStorageImageContainer(niHostCluster.getID().getESS());
        if (sic != null) {
            // The cluster is removed under the string form of its phantom ID, which is the same
            // key that updateHostsInHostCluster uses for lookups. The cast needs the
            // NISCSIHostClusterImpl class, and any other implementation would raise
            // ClassCastException.
            CacheUpdater.removeHostCluster(sic, String.valueOf(((NISCSIHostClusterImpl) niHostCluster).getClusterPhantomID()
                    .getClusterPhantomID()), getTimeStampMillis(), false);
        }
    }

    /**
     * The host is written to the cache first, because updateHostsInHostCluster looks it up in the
     * container and returns without doing anything if it is missing.
     */
    protected void processSCSIHostCreatedEvent(NISCSIHostCreatedEvent event) {
        NISCSIHost host = event.getResourceID();
        NISCSIHostID hostId = (NISCSIHostID) host.getID();
        log.logCache(CLASSNAME, "processSCSIHostCreatedEvent", "NISCSIHost created:" + host);
        StorageImageContainer container = getStorageImageContainer(hostId.getESS());
        if (container != null) {
            CacheUpdater.updateHostSystem(container, host, null, getTimeStampMillis(), false, false);
            if (host.getCluster() != null)
                updateHostsInHostCluster(host, container, false);
        }
    }

    /**
     * The host is updated first. Cluster membership is then adjusted by case. If the host is in a
     * cluster both before and after, with different phantom IDs, it is removed from the old
     * cluster and added to the new one. If it was only in a cluster before, it is removed; if only
     * after, it is added. If the phantom ID stays the same, nothing changes.
     */
    protected void processSCSIHostChangedEvent(NISCSIHostChangedEvent event) {
        NISCSIHost oldHost = event.getOldResource();
        NISCSIHost newHost = event.getNewResource();
        NISCSIHostID newHostId = (NISCSIHostID) newHost.getID();
        log.logCache(CLASSNAME, "processSCSIHostChangedEvent", "NISCSIHost changed:" + newHost);
        StorageImageContainer container = getStorageImageContainer(newHostId.getESS());

        if (container != null) {
            CacheUpdater.updateHostSystem(container, newHost, null, getTimeStampMillis(), false, false);

            if (oldHost.getCluster() != null && newHost.getCluster() != null) {
                // Clusters are compared by the string form of their phantom IDs. This needs both
                // hosts to be NISCSIHostImpl instances.
                String oldHostClusterIdentifier = String.valueOf(((NISCSIHostImpl) oldHost)
                        .getClusterPhantomID().getClusterPhantomID());
                String newHostClusterIdentifier = String.valueOf(((NISCSIHostImpl) newHost)
                        .getClusterPhantomID().getClusterPhantomID());
                if (!oldHostClusterIdentifier.equals(newHostClusterIdentifier)) {
                    updateHostsInHostCluster(oldHost, container, true);
                    updateHostsInHostCluster(newHost, container, false);
                }
            } else if (oldHost.getCluster() != null)
                updateHostsInHostCluster(oldHost, container, true);
            else if (newHost.getCluster() != null)
                updateHostsInHostCluster(newHost, container, false);
        }
    }

    /**
     * The host is taken out of its cluster's list before it leaves the cache. Reversing the order
     * would make updateHostsInHostCluster miss the host and leave it in the cluster list.
     */
    protected void processSCSIHostDeletedEvent(NISCSIHostDeletedEvent event) {
        NISCSIHost host = event.getResourceID();
        NISCSIHostID hostId = (NISCSIHostID) host.getID();
        log.logCache(CLASSNAME, "processSCSIHostDeletedEvent", "NISCSIHost deleted:" + host);
        StorageImageContainer container = getStorageImageContainer(hostId.getESS());
        if (container != null) {
            if (host.getCluster() != null)
                updateHostsInHostCluster(host, container, true);
            CacheUpdater.removeHostSystem(container, hostId, getTimeStampMillis(), false);
        }
    }

    /**
     * Adds the cached HostSystem to, or removes it from, the host list of its cached HostCluster,
     * changing that list in place under the container's host cluster lock. Both operations are
     * idempotent: adding a member that is already present, or removing one that is absent, changes
     * nothing. A modified cluster event is queued only after the lock is released, and only if the
     * list changed.
     */
    private void updateHostsInHostCluster(NISCSIHost niSCSIHost, StorageImageContainer sic, boolean toRemove) {
        HostCluster hostCluster = sic.getHostCluster(String.valueOf(((NISCSIHostImpl) niSCSIHost)
                .getClusterPhantomID().getClusterPhantomID()));
        HostSystem hostSystem = sic.getHost(((NISCSIHostID) niSCSIHost.getID()).getHostIdentifier());
        // If the cluster or the host is not cached, or the cluster has no host list, the method
        // returns without changes or events.
        if (hostCluster == null || hostSystem == null) {
            return;
        } else {
            boolean isUpdated = false;
            int index = -1;
            synchronized (sic.getHostClusterLock()) {
                List<HostSystem> hosts = hostCluster.getHosts();
                if (hosts == null)
                    return;
                index = containHostSystem(hostSystem, hosts);
                if (toRemove) {
                    if (index != -1) {
                        hosts.remove(index);
                        isUpdated = true;
                    }
                } else {
                    if (index == -1) {
                        hosts.add(hostSystem);
                        isUpdated = true;
                    }
                }
            }
            if (isUpdated)
                CacheUpdater.generateResourceEvent_Modified(hostCluster);
            return;
        }
    }

    /**
     * A linear search that matches on getHostId using ==. It returns the first matching index, or
     * -1 when no host in the list matches.
     */
    private int containHostSystem(HostSystem hostSystem, List<HostSystem> hosts) {
        for (int i = 0; i < hosts.size(); i++) {
            if (hosts.get(i).getHostId() == hostSystem.getHostId())
                return i;
        }
        return -1;
    }

    /**
     * Host port handlers update the cache from the event's port, or remove the port by ID. Unlike
     * host handlers, they change no cluster membership.
     */
    protected void processSCSIHostPortCreatedEvent(NISCSIHostPortCreatedEvent event) {
        NISCSIHostPort hostPort = event.getResourceID();
        NISCSIHostPortID hostPortId = (NISCSIHostPortID) hostPort.getID();
        log.logCache(CLASSNAME, "processSCSIHostPortCreatedEvent", "host port created:" + hostPort);
        StorageImageContainer container = getStorageImageContainer(hostPortId.getESS());
        if (container != null)
            CacheUpdater.updateHostPort(container, hostPort, getTimeStampMillis(), false, false);
    }

    protected void processSCSIHostPortChangedEvent(NISCSIHostPortChangedEvent event) {
        NISCSIHostPort hostPort = event.getNewResource();
        NISCSIHostPortID hostPortId = (NISCSIHostPortID) hostPort.getID();
        log.logCache(CLASSNAME, "processSCSIHostPortChangedEvent", "host port changed:" + hostPort);
        StorageImageContainer container = getStorageImageContainer(hostPortId.getESS());
        if (container != null)
            CacheUpdater.updateHostPort(container, hostPort, getTimeStampMillis(), false, false);
    }

    protected void processSCSIHostPortDeletedEvent(NISCSIHostPortDeletedEvent event) {
        NISCSIHostPort hostPort = event.getResourceID();
        NISCSIHostPortID hostPortId = (NISCSIHostPortID) hostPort.getID();
        log.logCache(CLASSNAME, "processSCSIHostPortDeletedEvent", "host port deleted:" + hostPort);
        StorageImageContainer container = getStorageImageContainer(hostPortId.getESS());
        if (container != null)
            CacheUpdater.removeHostPort(container, hostPortId, getTimeStampMillis(), false);
    }

    /**
     * Hardware changes are written through updateHardware with the event's new resource. When no
     * container matches, the skip is logged together with the event and the ID.
     */
    private void processHardwareChangedEvent(NIHardwareChangedEvent event) {
        NIHardwareResource newResource = event.getNewResource();
        NIHardwareResourceID resId = (NIHardwareResourceID) newResource.getID();
        log.logCache(CLASSNAME, "processHardwareChangedEvent",
                "Changes on hardware received:" + HardwareResourceManager.stringfyNIHardwareResource(newResource));
        StorageImageContainer container = getStorageImageContainer(resId.getESS());
        if (container != null) {
            CacheUpdater.updateHardware(container, newResource, getTimeStampMillis(), false, true);
        } else {
            log.logCache(CLASSNAME, "processHardwareChangedEvent","container is null, no update for " + event +
                                                                                                     ", id:" + resId);
        }
    }

    /**
     * Adds the new local user to the local authentication policy, and raises the user count of the
     * role it belongs to on the current storage image. The two locks are taken one after the
     * other, never nested. Each notification is queued only after its lock is released.
     */
    protected void processUserAccountCreatedEvent(NIUserAccountCreatedEvent event) {
        StorageComplexContainer plexContainer = getStorageComplexContainer();
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        UserAccount ua = new UserAccount(event, plexContainer);
        UserAccount.Role uaRole = ua.getRole();

        ResourceEvent createdResourceEvent = null;
        synchronized (plexContainer.getPolicyAndUserAccountsLock()) {
            plexContainer.getLocalAuthenticationPolicy().addUserAccount(ua);
            log.logCache(CLASSNAME, "processUserAccountCreatedEvent", "User Created: " + ua);
            // The created user event is sent only while the local policy is active. The account is
            // stored in the policy either way.
            if (plexContainer.getLocalAuthenticationPolicy().isActive()) {
                createdResourceEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, ua);
            }
        }
        if (createdResourceEvent != null) {
            PollingManager.addEvent(createdResourceEvent);
        }

        // update the storage image role resource the new local user belongs to;
        // logical and copy operators are counted under the copy services operator role
        ResourceEvent modifiedResourceEvent = null;
        synchronized (sic.getRolesLock()) {
            RoleResource role;
            // Users with the logical_and_copy_operator role are counted under the logical copy
            // services operator role. Every other user is counted under the role name carried in
            // the event.
            if (uaRole == UserAccount.Role.logical_and_copy_operator) {
                role = sic.getRoles(GemUserRole.logical_copy_services_operator.getRole());
            }
            else {
                role = sic.getRoles(event.getUserRole());
            }
            sic.modifyLocalRoles(role.getId(), true);
            modifiedResourceEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoleBean(role));
        }
        if (modifiedResourceEvent != null) {
            PollingManager.addEvent(modifiedResourceEvent);
        }

    }

    /**
     * Handles two independent kinds of change: a change of role name, and a change of
     * local-access-only mode. Each is checked and applied separately, so one event can queue a
     * user modified notification twice, once for each kind.
     */
    protected void processUserAccountModifiedEvent(NIUserAccountModifiedEvent event) {
        StorageComplexContainer plexContainer = getStorageComplexContainer();
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        UserAccount ua = new UserAccount(event, plexContainer);

        UserAccount.Role uaOldRole = ua.getOldRole();
        UserAccount.AccessMode uaOldAccess = ua.getOldLocalAccessOnly();
        UserAccount.AccessMode uaNewAccess = ua.getLocalAccessOnly();
        UserAccount.Role uaNewRole = ua.getRole();

        String oldRole = event.getOldRole();
        String newRole = event.getNewRole();

        // If either role string is missing, the role handling is skipped, but the access mode
        // check below still runs.
        if (oldRole == null || newRole == null) {
            log.logCache(CLASSNAME, "processUserAccountModifiedEvent", "No roles data in event for modify");
        }
        else if (!oldRole.equals(newRole)) {
            ResourceEvent userModifiedEvent = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock()) {
                // The rebuilt account is stored in the policy again, so the cached entry reflects
                // the modified user.
                plexContainer.getLocalAuthenticationPolicy().addUserAccount(ua);
                log.logCache(CLASSNAME, "processHardwareChangedEvent", "User Modified: " + ua +
                                        ". New role '" + newRole + "', previous role '" + oldRole + "'.");
                if (plexContainer.getLocalAuthenticationPolicy().isActive()) {
                    userModifiedEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, ua);
                }
            }
            if (userModifiedEvent != null) {
                PollingManager.addEvent(userModifiedEvent);
            }


            ResourceEvent oldRoleModifiedEvent = null;
            ResourceEvent newRoleModifiedEvent = null;
            // Within one hold of the roles lock, the old role's local count is lowered and the new
            // role's count raised, using the same logical_and_copy_operator mapping as account
            // creation. Both role notifications are queued after the lock is released.
            synchronized (sic.getRolesLock()) {
                RoleResource oldRoleResource;
                if (uaOldRole == UserAccount.Role.logical_and_copy_operator) {
                    oldRoleResource = sic.getRoles(GemUserRole.logical_copy_services_operator.getRole());
                }
                else {
                    oldRoleResource = sic.getRoles(event.getOldRole());
                }
                log.logCache(CLASSNAME, "processHardwareChangedEvent", "Role Modified Remove 1: " + oldRoleResource.getId());
                sic.modifyLocalRoles(oldRoleResource.getId(), false);
                oldRoleModifiedEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoleBean(oldRoleResource));

                RoleResource newRoleReource = sic.getRoles(event.getNewRole());
                if (uaNewRole == UserAccount.Role.logical_and_copy_operator) {
                    newRoleReource = sic.getRoles(GemUserRole.logical_copy_services_operator.getRole());
                }
                else {
                    newRoleReource = sic.getRoles(event.getNewRole());
                }
                log.logCache(CLASSNAME, "processHardwareChangedEvent", "Role Modified Added 1: " + newRoleReource.getId());
                sic.modifyLocalRoles(newRoleReource.getId(), true);
                newRoleModifiedEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoleBean(newRoleReource));
            }
            if (oldRoleModifiedEvent != null) {
                PollingManager.addEvent(oldRoleModifiedEvent);
            }
            if (newRoleModifiedEvent != null) {
                PollingManager.addEvent(newRoleModifiedEvent);
            }
        }

        // Access modes are compared by identity. If either mode is missing, the change is only
        // logged.
        if (uaOldAccess == null || uaNewAccess == null) {
            log.logCache(CLASSNAME, "processUserAccountModifiedEvent", "No access data in event for modify");
        }
        else if (uaOldAccess != uaNewAccess) {
            ResourceEvent userModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock()) {
                plexContainer.getLocalAuthenticationPolicy().addUserAccount(ua);
                log.logCache(CLASSNAME, "processHardwareChangedEvent",
                  "User Modified: " + ua + ". New Access Mode '" + uaNewAccess + "', previous access mode '" + uaOldAccess + "'.");
                if (plexContainer.getLocalAuthenticationPolicy().isActive()) {
                    userModified = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, ua);
                }
            }
            if (userModified != null) {
                PollingManager.addEvent(userModified);
            }
        }
    }

    /**
     * The user is looked up and removed only while the local policy is active. When the user is
     * found, the local count of its role is lowered afterwards under the roles lock, and the
     * account's role then decides which RoleResource is changed.
     */
    protected void processUserAccountDeletedEvent(NIUserAccountDeletedEvent event) {
        String userName = event.getUsername();
        StorageComplexContainer plexContainer = getStorageComplexContainer();
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        UserAccount userToDelete = null;
        UserAccount.Role uaRole = null;

        ResourceEvent deletedUserEvent = null;
        synchronized (plexContainer.getPolicyAndUserAccountsLock()) {
            if (plexContainer.getLocalAuthenticationPolicy().isActive()) {
                userToDelete = plexContainer.getLocalAuthenticationPolicy().getUserAccount(userName);
                if (userToDelete != null) {
                    uaRole = userToDelete.getRole();
                    plexContainer.getLocalAuthenticationPolicy().removeUser(userName);
                    if (plexContainer.getLocalAuthenticationPolicy().isActive()) {
                        deletedUserEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED, userToDelete);
                    }
                    log.logCache(CLASSNAME, "processHardwareChangedEvent", "User Deleted: " + userToDelete);
                }
                else {
                    log.logCache(CLASSNAME, "processHardwareChangedEvent", "User " + userName + " not exist in cache.");
                }
            }
        }
        if (deletedUserEvent != null) {
            PollingManager.addEvent(deletedUserEvent);
        }

        if (userToDelete != null) {
            uaRole = userToDelete.getRole();

            ResourceEvent modifiedRoleEvent = null;
            synchronized (sic.getRolesLock()) {
                RoleResource role;
                if (uaRole == UserAccount.Role.logical_and_copy_operator) {
                    role = sic.getRoles(GemUserRole.logical_copy_services_operator.getRole());
                }
                else {
                    // A custom role name on the account takes priority. Otherwise the built-in
                    // role name is derived from the account's role. A role that is not cached is
                    // only logged.
                    role = sic.getRoles(userToDelete.getCustomRole() != null ? userToDelete.getCustomRole()
                            : GemUserRole.userAccountRoleToGemUserRole(uaRole).getRole());
                }
                if (role != null) {
                    sic.modifyLocalRoles(role.getId(), false);
                    modifiedRoleEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoleBean(role));
                }
                else {
                    log.logCache(CLASSNAME, "processHardwareChangedEvent", "Role " + uaRole + " does not exist in cache.");
                }
            }
            if (modifiedRoleEvent != null) {
                PollingManager.addEvent(modifiedRoleEvent);
            }
        }
    }

    /**
     * Queues a disconnect notification for a user known to the active policy, or, failing that, to
     * the former policy. The active policy is checked first. A disconnect is ignored unless it is
     * newer than the user's last authentication. If the last authentication was at 1000 ms and the
     * disconnect event time is 900 ms, nothing is sent, so a fresh login is not undone.
     */
    protected void processUserDiconnectedEvent(NIUserDiconnectedEvent event) {
        String username = event.getUsername();
        String reason = event.getDisconnectedReason();
        String originator = event.getOriginator();

        StorageComplexContainer plexContainer = getStorageComplexContainer();
        UserDisconnectEvent ude = null;
        synchronized (plexContainer.getPolicyAndUserAccountsLock()) {
            UserAccount ua = plexContainer.getActivePolicy().getUserAccount(username);
            UserAccount uaFormer = plexContainer.getFormerAuthPol() == null
                                                                        ? null : plexContainer.getFormerAuthPol().getUserAccount(username);
            if (ua != null) {
                if (event.getTime().getTimeInMillis() > ua.getLastAuthenticatedTime()) {
                    ude = new UserDisconnectEvent(null, username, reason, originator);
                }
            }
            else if (uaFormer != null) {
                if (event.getTime().getTimeInMillis() > uaFormer.getLastAuthenticatedTime()) {
                    ude = new UserDisconnectEvent(null, username, reason, originator);
                }
            }
            else {
                log.logCache(CLASSNAME, "processUserDiconnectedEvent", "User " + username + " not exist in cache.");
            }
        }
        if (ude != null) {
            PollingManager.addEvent(ude);
        }

    }

    /**
     * A status of 0 maps to the online state. Any other value triggers the cache invalidation
     * check and maps to service_required_offline. The state is recorded under the HMC number of
     * the local domain.
     */
    protected void processHMCConnectionStatusChangedEvent(NIHMCConnectionStatusChangedEvent event) {
        int status = event.getConnectionStatus();
        log.logCache(CLASSNAME, "processHardwareChangedEvent", "NIHMCConnectionStatusChangedEvent received: " + status);
        if (status != 0) {
            log.logCache("processHardwareChangedEvent", "NIHMCConnectionStatusChangedEvent", "Invalidating cache.");
            CacheManager.checkToInvalidateCache();
        }
        // Check if connection is good. If it is good, just pass online.
        HMC.HMCState state = status != 0
                                                            ? HMC.HMCState.service_required_offline : HMC.HMCState.online;
        EssDomain domain = CacheManager.getDomainManager().getLocalDomain();
        int hmcNum = domain.getHMCNum();
        CacheUpdater.updateHMCNIConnectionState(getStorageComplexContainer(), state, hmcNum);
    }

    /**
     * The storage image is updated from the ESS carried in the event. The container is looked up
     * by the new resource's own ID, since that ID is already an ESS ID.
     */
    private void processESSChangedEvent(NIESSChangedEvent event) {
        NIESS newESS = event.getNewResource();
        log.logCache(CLASSNAME, "processHardwareChangedEvent", "NIESSChangedEvent RECEIVED: " + newESS);
        long eventTimestamp = getTimeStampMillis();
        StorageImageContainer sic = getStorageImageContainer((NIESSID)newESS.getID());
        if (sic != null)
            CacheUpdater.updateStorageImage(sic, newESS, eventTimestamp, false);
    }

    /**
     * Updates the cached storage facility under its lock and sends the facility to the user
     * interface. It then copies the facility's power control mode onto the first cached
     * StorageSystem. The facility lock and the hardware resource lock are taken one at a time,
     * never nested, and the hardware status event is queued after both are released.
     */
    private void processStorageFacilityChangedEvent(NIStorageFacilityChangedEvent event) {
        NIStorageFacility newStorageFacility = event.getNewResource();
        log.logCache(CLASSNAME, "processHardwareChangedEvent", "NIStorageFacilityChangedEvent RECEIVED: " + newStorageFacility);
        StorageImageContainer sic = getStorageImageContainer(newStorageFacility.getID().getESS());
        if (sic != null) {
            synchronized (sic.getStorageFacilityLock()) {
                // update storage facility in cache
                getAdapter(sic).getStorageFacility().updateStorageFacilityInContainer(sic, newStorageFacility);
            }

            // send the modified storage facility to the UI
            StorageFacility sf = sic.getStorageFacility();
            PollingManager.addEvent(new ResourceEvent(sic.getStorageImage().getStorageImageKey(),
                    com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, sf));

            // refresh the power mode on the system resource from the facility source.
            HardwareResourceBean bean = null;
            StorageSystem.PowerControlMode sfiPCMode;
            synchronized (sic.getStorageFacilityLock()) {
                sfiPCMode = sic.getStorageFacility().getPowerControlMode();
            }
            synchronized (sic.getHardwareResourceLock()) {
                List<StorageSystem> hrs = sic.getHardwareResourceManager()
                        .getHardwareResourceByType(StorageSystem.class);
                // Only the first StorageSystem returned is updated. If there is none, no hardware
                // status event is sent.
                if (hrs.size() > 0) {
                    StorageSystem ss = hrs.get(0);
                    if (ss != null) {
                        ss.setPowerControlMode(sfiPCMode);
                        log.logCache(CLASSNAME, "processHardwareChangedEvent", "power control mode is set to " +
                            sfiPCMode);
                        // send event to UI in case hw overview card needs to update
                        bean = ss.getBean();
                    }
                }
            }
            if (bean != null) {
                PollingManager.addEvent(new HardwareStatusEvent(sic.getStorageImage().getStorageImageKey(), bean,
                    HardwareStatusEvent.EventType.MODIFIED));
            }
        }
    }

    /**
     * Only sets a flag on the complex container so that node access states are queried later. No
     * query is made here.
     */
    private void processEssAgentStatusChangedEvent(NIEssAgentStatusChangedEvent event) {
        log.logCache(CLASSNAME, "processHardwareChangedEvent", "NIEssAgentStatusChangedEvent received:[" +
            event.getLpar0Status() + "," + event.getLpar1Status() + "]");
        getStorageComplexContainer().setNodeAccessStateQueryNeeded(true);
    }

    /**
     * Chooses the volume by testing this instance's niEvent field. processEvent passes that same
     * object as the parameter, which is used only in the log of an unrecognised type. The pool
     * cache is then updated with both the pool and the auxiliary volume.
     */
    private void processAuxVolumeEvent(NIAuxVolumeEvent event) {
        NIAuxVolume auxVol;
        if (niEvent instanceof NIAuxVolumeCreatedEvent)
            auxVol = ((NIAuxVolumeCreatedEvent) niEvent).getResourceID();
        else if (niEvent instanceof NIAuxVolumeDeletedEvent)
            auxVol = ((NIAuxVolumeDeletedEvent) niEvent).getResourceID();
        else if (niEvent instanceof NIAuxVolumeChangedEvent)
            auxVol = ((NIAuxVolumeChangedEvent) niEvent).getNewResource();
        else {
            log.logCache(CLASSNAME, "processHardwareChangedEvent",
                "unrecognized NIAuxVolumeEvent:" + event.getClass().getCanonicalName());
            return;
        }

        log.logCache(CLASSNAME, "processHardwareChangedEvent", "Aux vol changed in pool:" + auxVol.getExtentPool());
        StorageImageContainer container = getStorageImageContainer(auxVol.getID().getESS());
        if (container != null)
            CacheUpdater.updateExtentPool_AuxVolumeChanged(container, auxVol.getExtentPool(), auxVol, getTimeStampMillis());
    }

    /**
     * Here, niEvent, niResourceID and niESSID are locals and a parameter that hide the fields of
     * the same names, so the captured fields are not changed. The storage image is taken from the
     * first group in the array, and the groups of that whole storage image are then queried again,
     * not patched one by one.
     */
    private void processEncryptionGroupEvent(NIEvent niEvent) {
        NIResourceID niResourceID = null;
        NIESSID niESSID = null;
        NIEncryptionGroup[] niEncryptionGroup = null;
        if (niEvent instanceof NIEncryptionGroupCreatedEvent) {
            niEncryptionGroup = ((NIEncryptionGroupCreatedEvent) niEvent).getResources();
        }
        else if (niEvent instanceof NIEncryptionGroupDeletedEvent) {
            niEncryptionGroup = ((NIEncryptionGroupDeletedEvent) niEvent).getResources();
        }
        else if (niEvent instanceof NIEncryptionGroupChangedEvent) {
            niEncryptionGroup = ((NIEncryptionGroupChangedEvent) niEvent).getNewResources();
        }
        // A null or empty array leaves the ID null, so the method logs the class name and returns
        // without querying.
        if (niEncryptionGroup != null && niEncryptionGroup.length > 0) {
            niResourceID = niEncryptionGroup[0].getID();
            niESSID = niResourceID.getESS();
        }
        if (niESSID == null) {
            log.logCache(CLASSNAME, "processHardwareChangedEvent", "NIESSID = null, CanonicalName = " + niEvent
                .getClass().getCanonicalName());
            return;
        }
        StorageImageContainer container = getStorageImageContainer(niESSID);
        if (container != null) {
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            getAdapter(container).getEncryption().queryEncryptionGroups(
                (NIESSID) container.getNIResourceID(), container, container.getNIServices(),mie);
        }
    }

    /**
     * A rank being created or deleted leads to the same encryption group re-query as a pool being
     * created or deleted. As in the encryption group handler, the locals hide the fields of the
     * same names.
     */
    private void processRankCreatedAndDeletedEvent(NIEvent niEvent) {
        NIResourceID niResourceID = null;
        NIESSID niESSID = null;
        NIRank niRank = null;

        if (niEvent instanceof NIRankCreatedEvent) {
            niRank = ((NIRankCreatedEvent) niEvent).getResourceID();
        }
        else if (niEvent instanceof NIRankDeletedEvent) {
            niRank = ((NIRankDeletedEvent) niEvent).getResourceID();
        }
        else {
            log.logError(CLASSNAME, "processRankCreatedAndDeletedEvent", new InternalException("no niEvent instance found"));
            return;
        }

        niResourceID = niRank.getID();
        niESSID = niResourceID.getESS();
        if (niESSID == null) {
            log.logCache(CLASSNAME, "processRankCreatedAndDeletedEvent", "NIESSID = null, CanonicalName = " + niEvent
                .getClass().getCanonicalName());
            return;
        }
        StorageImageContainer container = getStorageImageContainer(niESSID);
        if (container != null) {
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            getAdapter(container).getEncryption().queryEncryptionGroups(
                (NIESSID) container.getNIResourceID(), container, container.getNIServices(),mie);
        }
    }

    /**
     * The null argument is passed straight to CacheManager. The event itself carries nothing this
     * handler uses.
     */
    private void processEventLostEvent(NIEvent niEvent) {
        // Events were lost, so invalidate the cache for a refresh.
        CacheManager.invalidateCacheForRefresh(null);
    }

    /**
     * Maps the event's data type string onto an EasyTierDataUpdateEvent type and notifies the
     * current storage image. Only "pool_migration" reads the affected pool IDs and first queries
     * migration samples and times for those pools. An unknown string is logged as an error, and
     * nothing is sent.
     */
    private void processEasyTierDataUpdateEvent(NIEvent niEvent) {
        NIEasyTierDataUpdateEvent event = (NIEasyTierDataUpdateEvent) niEvent;
        String dataType = event.getUpdatedDataType();
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        EasyTierDataUpdateEvent.DataType type = null;

        NIExtentPoolID[] niExtentPoolIDs = null;
        int[] poolNumbers = null;
        if (dataType.equals("pool_migration")) {
            type = EasyTierDataUpdateEvent.DataType.POOL_DATA_MIGRATION;
            niExtentPoolIDs = (NIExtentPoolID[]) event.getResourceIDs();
        }
        else if (dataType.equals("pool_io_distribution")) {
            type = EasyTierDataUpdateEvent.DataType.POOL_IO_DISTRIBUTION;
        }
        else if (dataType.equals("pool_workload_category")) {
            type = EasyTierDataUpdateEvent.DataType.POOL_WORKLOAD;
        }
        else if (dataType.equals("volume_tier_capacity")) {
            type = EasyTierDataUpdateEvent.DataType.VOLUME_TIER_CAP;
        }
        else {
            log.logError(CLASSNAME, "processEasyTierDataUpdateEvent", new InternalException("no dataType found"));
            return;
        }

        // The pool IDs are reduced to their numbers. IDs for pools 0 and 2 give {0, 2}. Without
        // any IDs, the array stays null and the migration queries are skipped, but the
        // notification is still sent.
        if (niExtentPoolIDs != null && niExtentPoolIDs.length > 0) {
            poolNumbers = new int[niExtentPoolIDs.length];
            int index = 0;
            for (NIExtentPoolID niExtentPoolID : niExtentPoolIDs) {
                poolNumbers[index] = niExtentPoolID.getExtentPoolNumber();
                index++;
            }
        }

        if (type.equals(EasyTierDataUpdateEvent.DataType.POOL_DATA_MIGRATION)) {
            ESSNIAdapter_Performance adapter = BaseLogic.getAdapter(sic).getPerformance();
            if (poolNumbers != null && poolNumbers.length > 0) {
                adapter.queryPoolMigrationSamples(sic, poolNumbers);
                adapter.queryPoolMigrationTimes(sic, poolNumbers);
            }
        }

        if (type != null) {
            PollingManager.addEvent(new EasyTierDataUpdateEvent(sic.getStorageImage().getStorageImageKey(), type));
        }

    }

    /**
     * Only the event type code and the server number are passed on. The complex container decides
     * what to do with them.
     */
    private void processStorageServerStatusEvent(NIEvent niEvent) {
        NIStorageServerStatusEvent event = (NIStorageServerStatusEvent) niEvent;

        // Get data from event
        int niEventType = event.getEventType();
        int serverNum = event.getStorageServerID().getServerNumber();

        StorageComplexContainer scc = getStorageComplexContainer();
        scc.addStorageServerStatusEvent(niEventType, serverNum);

    }

    /**
     * A new RoleResource is built from the event, added to the current container under the roles
     * lock, and announced as CREATED after the lock is released.
     */
    private void processCustomRoleCreatedEvent(NICustomRoleCreatedEvent event) {
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        RoleResource role = new RoleResource(event, sic);
        ResourceEvent createdRoleEvent = null;
        synchronized (sic.getRolesLock()) {
            sic.addRole(role);
            log.logCache(CLASSNAME, "processCustomRoleCreatedEvent", "Role Created: " + role.toString());
            createdRoleEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, new RoleBean(role));
        }
        if (createdRoleEvent != null) {
            PollingManager.addEvent(createdRoleEvent);
        }
    }

    private void processCustomRoleDeletedEvent(NICustomRoleDeletedEvent event) {
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        // The role is looked up before it is removed, so the DELETED notification can still carry
        // its data after it has left the container.
        RoleResource role = sic.getRoles(event.getRoleName());
        ResourceEvent deletedRoleEvent = null;
        synchronized (sic.getRolesLock()) {
            sic.removeRoles(event.getRoleName());
            log.logCache(CLASSNAME, "processCustomRoleDeletedEvent", "Role Deleted: " + role.toString());
            deletedRoleEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED, new RoleBean(role));
        }
        if (deletedRoleEvent != null) {
            PollingManager.addEvent(deletedRoleEvent);
        }
    }

    /**
     * Raises the remote-mapping count of the role named by the policy role in the event, on the
     * current storage image. The count and the notification bean are both built under the roles
     * lock.
     */
    private void processRemoteAuthenticationPolicyMappingAddedEvent(NIRemoteAuthenticationPolicyMappingAddedEvent event) {

        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();

        ResourceEvent modifiedRoleEvent = null;
        synchronized (sic.getRolesLock()) {
            RoleResource role = sic.getRoles(event.getPolicyRole());
            sic.modifyRemoteRoles(role.getId(), true);
            log.logCache(CLASSNAME, "processRemoteAuthenticationPolicyMappingAddedEvent",
                "Role Modified Added Remote: " + role.getId());
            modifiedRoleEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoleBean(role));
        }
        if (modifiedRoleEvent != null) {
            PollingManager.addEvent(modifiedRoleEvent);
        }

    }

    /**
     * The reverse of the mapping-added handler: it lowers the remote count of the same role and
     * sends a MODIFIED role bean.
     */
    private void processRemoteAuthenticationPolicyMappingRemovedEvent(NIRemoteAuthenticationPolicyMappingRemovedEvent event) {
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();

        ResourceEvent modifiedRoleEvent = null;
        synchronized (sic.getRolesLock()) {
            RoleResource role = sic.getRoles(event.getPolicyRole());
            sic.modifyRemoteRoles(role.getId(), false);
            log.logCache(CLASSNAME, "processRemoteAuthenticationPolicyMappingRemovedEvent",
                "Role Modified Removed Remote: " + role.getId());
            modifiedRoleEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoleBean(role));
        }
        if (modifiedRoleEvent != null) {
            PollingManager.addEvent(modifiedRoleEvent);
        }
    }

    /**
     * Wraps the event's step entries in an ActivateBean for the downloading process. Progress
     * events pass null as the last argument, while the started and completed events pass true.
     */
    private void processAquirePreloadProgressMessageEvent(NIRCLAcquirePreloadProgressMessageEvent event) {
        ResourceEvent AquirePreloadEvent = null;
        log.logCache(CLASSNAME, "processAquirePreloadProgressMessageEvent", "Aquire Preload Event: " +
                                     event.toString() + " with a steps size: " + event.getEntries().size());
        AquirePreloadEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ActivateBean(
                                            event.getEntries(), ActivateBean.ProcessType.downloading, null));
        PollingManager.addEvent(AquirePreloadEvent);
    }

    /**
     * The same as the preload progress handler, but it marks the bean as the activating process.
     */
    private void procesCodeActivationProgressMessageEvent(NIRCLCodeActivationProgressMessageEvent event) {
        ResourceEvent codeActivationEvent = null;
        log.logCache(CLASSNAME, "procesCodeActivationProgressMessageEvent", "Code Activation Event: " +
                                           event.toString() +" with a steps size: " + event.getEntries().size());
        codeActivationEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ActivateBean(
                                            event.getEntries(), ActivateBean.ProcessType.activating, null));
        PollingManager.addEvent(codeActivationEvent);
    }

    /**
     * Completed and started events build identical beans for their process type. They differ only
     * in their log text.
     */
    private void procesAquirePreloadCompletedEvent(NIRCLAcquirePreloadCompletedEvent event) {
        ResourceEvent AquirePreloadEvent = null;
        log.logCache(CLASSNAME, "procesAquirePreloadCompletedEvent", "Aquire Preload Complete Event: " +
                                     event.toString() + " with a steps size: " + event.getEntries().size());
        AquirePreloadEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ActivateBean(
                                            event.getEntries(), ActivateBean.ProcessType.downloading, true));
        PollingManager.addEvent(AquirePreloadEvent);
    }

    private void procesCodeActivationCompletedEvent(NIRCLCodeActivationCompletedEvent event) {
        ResourceEvent AquirePreloadEvent = null;
        log.logCache(CLASSNAME, "procesCodeActivationCompletedEvent", "Code Activation Complete Event: " +
                                         event.toString() + " with a steps size: " + event.getEntries().size());
        AquirePreloadEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ActivateBean(
                                            event.getEntries(), ActivateBean.ProcessType.activating, true));
        PollingManager.addEvent(AquirePreloadEvent);
    }

    private void procesAquirePreloadStartedEvent(NIRCLAcquirePreloadStartedEvent event) {
        ResourceEvent AquirePreloadEvent = null;
        log.logCache(CLASSNAME, "procesAquirePreloadStartedEvent", "Aquire Preload Started Event: " +
                                            event.toString() + " with a steps size: " + event.getEntries().size());
        AquirePreloadEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ActivateBean(
                                            event.getEntries(), ActivateBean.ProcessType.downloading, true));
        PollingManager.addEvent(AquirePreloadEvent);
    }

    /**
     * The code activation started event produces a true-flagged activating bean, just as the code
     * activation completed event does.
     */
    private void procesCodeActivationStartedEvent(NIRCLCodeActivationStartedEvent event) {
        ResourceEvent AquirePreloadEvent = null;
        log.logCache(CLASSNAME, "procesCodeActivationStartedEvent", "Code Activation Started Event: " +
                                event.toString() + " with a steps size: " + event.getEntries().size());
        AquirePreloadEvent = new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ActivateBean(
                                            event.getEntries(), ActivateBean.ProcessType.activating, true));
        PollingManager.addEvent(AquirePreloadEvent);
    }
}
