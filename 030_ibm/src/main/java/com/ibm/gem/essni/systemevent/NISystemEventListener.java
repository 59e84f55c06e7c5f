/*
 * Applies NI system events to the in-memory storage cache and queues the resulting changes for
 * clients through PollingManager. Three public entry points handle created, severity-changed and
 * expired events. A created event first goes to processSystemEvent, which uses reflection to find
 * a private overload whose first parameter type equals the event's class. It then goes to
 * associateSystemEventWithResource, which dispatches the same way and also links hardware events
 * to hardware resources; only after both steps is a displayable SystemEvent stored and published.
 * Cache objects are changed while holding the lock their container exposes, and notifications are
 * queued after that lock is released.
 */
package com.ibm.gem.essni.systemevent;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.HardwareSystemEvent;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ServiceableEvent;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.SyslogServerCertificate;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.ESSNIAdapter_AuthenticationPolicy;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.events.UserDisconnectEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.service.ControlSwitchManager;
import com.ibm.gem.logic.service.beans.AosBean;
import com.ibm.gem.logic.service.beans.CallHomeBean;
import com.ibm.gem.logic.service.beans.CallHomeProxyBean;
import com.ibm.gem.logic.service.beans.CustomerInformationBean;
import com.ibm.gem.logic.service.beans.DNSBean;
import com.ibm.gem.logic.service.beans.DeviceBean;
import com.ibm.gem.logic.service.beans.GatewayIPBean;
import com.ibm.gem.logic.service.beans.HMCCertificateBean;
import com.ibm.gem.logic.service.beans.HMCInfoBean;
import com.ibm.gem.logic.service.beans.RoutesBean;
import com.ibm.gem.logic.service.beans.RscAccessCodeBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.logic.service.beans.ServiceableEventBean;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class NISystemEventListener
{
    /**
     * Shared logger for every handler; each call also passes CLASSNAME, so every entry can be
     * traced back to this listener.
     */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() puts the word "class" and a space before the fully qualified name, so log
     * entries carry that prefix rather than the bare class name.
     */
    private static final String CLASSNAME = NISystemEventListener.class.toString();

    /**
     * Reads the storage complex container from CacheManager on every call instead of keeping it in
     * a field, so each event sees the container that is current when it is processed. The result
     * may be null, which the three public entry points check or log.
     */
    private static StorageComplexContainer getPlexContainer()
    {
        return CacheManager.getStorageComplexContainer();
    }

    /**
     * Entry point for a newly created NI system event, and the only one that runs the per-class
     * handlers. receivedTimeStamp is the arrival time; handlers pass it on to CacheUpdater and to
     * the managed array query queue. The order is fixed: cache handler, then resource association,
     * then storing and publishing the event itself.
     */
    public static void processSystemEventCreatedEvent(NISystemEventCreatedEvent niEvent, long receivedTimeStamp)
    {
        final String method = "processSystemEventCreatedEvent";
        NISystemEvent niSEEvent = niEvent.getSystemEvent();
        String systemEventName = SystemEvent.getSystemEventName(niSEEvent);
        log.logCacheDebug(CLASSNAME, method, "NISystemEvent." + systemEventName + " received: " + niSEEvent);
        StorageComplexContainer plexContainer = getPlexContainer();
        // Holds at most one converted event, because the condition below adds one only for events
        // that are neither grouped nor hidden. For a grouped event or a VolumeVOLSERset event the
        // loop does nothing, and only the cache side effects of the two calls before it remain.
        List<SystemEvent> seList = new ArrayList<SystemEvent>();
        // Runs the per-class cache handler first, so pool status, user accounts and query flags
        // already reflect the event before the event itself is stored and published below.
        NISystemEventListener.processSystemEvent(niSEEvent, plexContainer, receivedTimeStamp);
        // Runs after processSystemEvent. For pool status events its EventInfo replaces the one the
        // handler stored under the same class key. It throws NullPointerException when
        // plexContainer is null, and nothing here catches it, so that exception leaves this
        // method.
        NISystemEventListener.associateSystemEventWithResource(niSEEvent, plexContainer);
        // NIGroupedSystemEvent instances, and events flagged by isHiddenSystemEvent, never reach
        // the conversion below, so they are never added to the system event collection from here.
        if (!(niSEEvent instanceof NIGroupedSystemEvent) && !isHiddenSystemEvent(niEvent.getSystemEvent()))
        {
            SystemEvent se = NISystemEventConverter.convertNISystemEvent(niSEEvent);
            seList.add(se);
        }
        // Only displayed events are stored and announced; a null conversion result is skipped in
        // the same test.
        for (int i = 0; i < seList.size(); i++)
        {
            SystemEvent se = seList.get(i);
            if (se != null && se.isDisplayed())
            {
                if (plexContainer != null)
                {
                    // Additions to the container's system event collection happen under its system
                    // event lock. The severity handler holds the same lock while reading and
                    // changing a cached event.
                    synchronized (plexContainer.getSystemEventLock())
                    {
                        plexContainer.addSystemEvent(se);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "plexContainer is null");
                }
                // Grouped system events are not published here.
                if (!se.isGrouped())
                {
                    // Queued with a null resource key and CREATED type after the system event lock
                    // has been released, so PollingManager is not called while that lock is held.
                    PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, se));
                }
            }
        }
    }

    /**
     * Looks up the cached event by event number and sets the converted new severity. For an
     * automatic deactivation it also marks the event and clears any linked software PID expiry. A
     * MODIFIED notification is queued only for displayed events, after the system event lock is
     * released; an event number missing from the cache is only logged.
     */
    public static void processSystemEventSeverityChangedEvent(NISystemEventSeverityChangedEvent niEvent)
    {
        NISystemEventID id = niEvent.getSystemEventID();
        StorageComplexContainer plexContainer = getPlexContainer();
        // Both severities are converted to the cache enum up front. Only the new one changes the
        // cached event; the old one is used solely in the debug log.
        SystemEvent.Severity oldSeverity = NISystemEventConverter.fromNISeverity(niEvent.getOldSeverity());
        SystemEvent.Severity newSeverity = NISystemEventConverter.fromNISeverity(niEvent.getNewSeverity());
        log.logCacheDebug(CLASSNAME, "processSystemEventSeverityChangedEvent", "NISystemEventSeverityChangedEvent received, ID: " + id + ", old severity: "
                + oldSeverity + ", new severity" + newSeverity + ", changedBy:" + niEvent.getChangedBy());
        if (plexContainer != null)
        {
            // Captured inside the lock and published outside it, so PollingManager is called
            // without the system event lock held.
            SystemEvent event = null;
            synchronized (plexContainer.getSystemEventLock())
            {
                SystemEvent se = plexContainer.getSystemEvent(id.getEventNumber());
                if (se != null)
                {
                    se.setSeverity(newSeverity);
                    // Automatic deactivation needs both conditions: changedBy equal to 2, and a
                    // new severity of inactive_error or inactive_warning. Example: changedBy 2
                    // with inactive_warning sets the auto-deactivated flag; any other changedBy
                    // value with the same severity only updates the severity.
                    if (niEvent.getChangedBy() == 2
                            && (newSeverity == SystemEvent.Severity.inactive_error || newSeverity == SystemEvent.Severity.inactive_warning))
                    {
                        se.setAutoDeactivated(true);
                        //software pid has expired event has parameter associated with it
                        if (se.getEventType() == SystemEventType.software_pid_has_expired)
                        {
                            // The event must carry exactly one parameter, which is cast to
                            // SoftwarePID.SoftwarePIDType. A null array or any other count skips
                            // the PID reset, leaving only the severity and flag changes.
                            Object[] params = se.getParameters();
                            if (params != null && params.length == 1)
                            {
                                SoftwarePID.SoftwarePIDType pidType = (SoftwarePID.SoftwarePIDType) params[0];
                                // The PID is looked up in the current storage image container, not
                                // in one derived from the event. With no current container nothing
                                // is reset, but the severity change still stands.
                                StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
                                if (sic != null)
                                {
                                    // The software PID lock is taken while the system event lock
                                    // is already held. Any code that takes both must take them in
                                    // this same order to avoid deadlock.
                                    synchronized (sic.getSoftwarePIDsLock())
                                    {
                                        SoftwarePID pid = sic.getSoftwarePID(pidType);
                                        if (pid != null)
                                        {
                                            // Clears the PID's expired flag once its expiry event
                                            // has been automatically deactivated; a PID type
                                            // missing from the container is left alone.
                                            pid.setExpired(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Events that are not displayed still keep the new severity in the cache, but
                    // no client notification is produced for them.
                    if (se.isDisplayed())
                    {
                        event = se;
                    }
                }
                else
                {
                    log.logCacheDebug(CLASSNAME, "processSystemEventSeverityChangedEvent", "System event " + id.getEventNumber() + " not in cache");
                }
            }
            if (event != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, event));
            }
        }
    }

    /**
     * Removes each listed event from the container by event number. For each removed event that
     * was displayed it queues a DELETED notification. IDs not in the cache return null from
     * removeSystemEvent and are skipped; an empty array or a null container removes nothing.
     */
    public static void processSystemEventExpiredEvent(NISystemEventExpiredEvent niEvent)
    {
        NISystemEventID[] ids = niEvent.getSystemEventIDs();
        StorageComplexContainer plexContainer = getPlexContainer();
        log.logCacheDebug(CLASSNAME, "processSystemEventExpiredEvent", "NISystemEventExpiredEvent received, IDs: " + ids);
        if (plexContainer != null)
        {
            for (NISystemEventID id : ids)
            {
                SystemEvent se = plexContainer.removeSystemEvent(id.getEventNumber());
                if (se != null)
                {
                    if (se.isDisplayed())
                    {
                        PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED, se));
                    }
                }
            }
        }
    }

    /**
     * Looks up a private overload whose four parameters are the event's exact class, then
     * NISystemEvent, StorageComplexContainer and long. The match must be exact, so a handler
     * declared for a supertype is not found. Example: a PoolCapacityStatusChanged event resolves
     * to the overload taking NISystemEvent.PoolCapacityStatusChanged. A class with no overload
     * throws NoSuchMethodException, which is swallowed, so such events get no cache handling.
     */
    @SuppressWarnings("unused")
    public static void processSystemEvent(NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        Class<?> eventItfc = niEvent.getEventClass();
        Method processMethod;
        try
        {
            // The lookup asks for four parameters and this public method has three, so it can
            // never resolve back to itself. getDeclaredMethod also returns private methods, which
            // a plain getMethod would not.
            processMethod = NISystemEventListener.class.getDeclaredMethod("processSystemEvent", new Class[] { eventItfc, NISystemEvent.class, StorageComplexContainer.class,
                    long.class });
            // The target argument is ignored because the overloads are static. The leading null
            // only selects the overload and is never read. The call comes from this same class, so
            // access to the private method is allowed without setAccessible.
            processMethod.invoke(NISystemEventListener.class, new Object[] { null, niEvent, plexContainer, receivedTimeStamp });
        }
        catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException e)
        {
            //No process method, ignore it.
        }
        catch (InvocationTargetException e)
        {
            // Any exception thrown inside a handler arrives wrapped in InvocationTargetException
            // and is logged here. This is the only place that catches exceptions raised outside a
            // handler's own try block, such as a NullPointerException from a null plexContainer.
            log.logUnexpectedError(CLASSNAME, "processSystemEvent", e);
        }
    }

    /**
     * With performance monitoring enabled, only the storage image named by parameter 0 is handled:
     * its sample manager is flagged, then its I/O port performance entries are refreshed. With
     * monitoring off, every storage image container gets the I/O port refresh, but none gets the
     * sample flag.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PerformanceMetricsUpdated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PerformanceMetricsUpdated");
        if (CacheManager.isPerformanceMonitoringEnabled())
        {
            // A null ESS id skips all work. A non-null id with no matching storage image container
            // also does nothing, and neither case is logged.
            NIESSID essId = (NIESSID) niEvent.getParameter(0);
            if (essId != null)
            {
                log.logDebug(CLASSNAME, "PerformanceMetricsUpdated", "PerformanceMetricsUpdated: NIESSID=" + essId.toString());
                StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(essId);
                if (imageContainer != null)
                {
                    PerformanceSampleManager sampleManager = imageContainer.getPerformanceSampleManager();
                    if (sampleManager != null)
                    {
                        // Only sets the flag; this method makes no sample query itself. A
                        // container without a sample manager still gets the I/O port refresh
                        // below.
                        sampleManager.setPerformanceSampleQueryNeeded(true);
                    }

                    // Query PM.
                    try
                    {
                        // InternalException goes to logError and any other exception to
                        // logUnexpectedError. Neither stops the method, so the exit log still
                        // runs.
                        BaseLogic.getAdapter(imageContainer).getHost().updateIOPortPerformanceEntries(imageContainer);
                    }
                    catch (InternalException ie)
                    {
                        log.logError(CLASSNAME, "PerformanceMetricsUpdated", ie);
                    }
                    catch (Exception e)
                    {
                        log.logUnexpectedError(CLASSNAME, "PerformanceMetricsUpdated", "Unexpected exception", e);
                    }
                }
            }
        }
        else
        {
            List<StorageImageContainer> containers = CacheManager.getStorageImageContainers();
            for (StorageImageContainer imageContainer : containers)
            {
                // The try sits inside the loop, so an exception for one container is logged and
                // the remaining containers are still refreshed.
                try
                {
                    // Query PM.
                    BaseLogic.getAdapter(imageContainer).getHost().updateIOPortPerformanceEntries(imageContainer);
                }
                catch (InternalException ie)
                {
                    log.logError(CLASSNAME, "PerformanceMetricsUpdated", ie);
                }
                catch (Exception e)
                {
                    log.logUnexpectedError(CLASSNAME, "PerformanceMetricsUpdated", "Unexpected exception", e);
                }
            }
        }
        log.logExit(CLASSNAME, "processSystemEvent.PerformanceMetricsUpdated");
    }

    /**
     * Passes the pool id from parameter 0, the event and its arrival time to
     * CacheUpdater.updateExtentPool_PoolCapacityChangedInDetail. The container lookup runs before
     * the try, so a null plexContainer or pool id raises an exception that only the dispatcher
     * logs. A missing storage image, by contrast, is turned into a NullPointerException inside the
     * try and logged under this handler's name.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolCapacityChangedInDetail eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolCapacityChangedInDetail");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateExtentPool_PoolCapacityChangedInDetail(imageContainer, poolId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "PoolCapacityChangedInDetail", e);
        }
    }

    /**
     * Handled by CacheUpdater.updateExtentPool_TSERepositoryChanged, the same call the removal
     * handler below makes. Parameter 0 must be an NIExtentPoolID; any other type fails the cast
     * before the try and is logged by the dispatcher.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.TSERepositoryAddedToPool eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "TSERepositoryAddedToPool");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateExtentPool_TSERepositoryChanged(imageContainer, poolId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "TSERepositoryAddedToPool", e);
        }
    }

    /**
     * Shares its cache update with TSERepositoryAddedToPool; the two handlers differ only in their
     * log text. Any difference between adding and removing a repository is therefore left to
     * CacheUpdater, which reads the event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.TSERepositoryRemovedFromPool eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "TSERepositoryRemovedFromPool");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateExtentPool_TSERepositoryChanged(imageContainer, poolId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "TSERepositoryRemovedFromPool", e);
        }
    }

    /**
     * First of three ESE repository handlers that all call updateExtentPool_ESERepositoryChanged
     * with the pool id from parameter 0 and the receive time.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ESERepositoryCreatedOnPool eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ESERepositoryCreatedOnPool");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateExtentPool_ESERepositoryChanged(imageContainer, poolId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ESERepositoryCreatedOnPool", e);
        }
    }

    /**
     * Same path as ESERepositoryCreatedOnPool: the storage image is resolved from the pool id's
     * ESS, then CacheUpdater refreshes the pool from the event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ESERepositoryRemovedFromPool eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ESERepositoryRemovedFromPool");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateExtentPool_ESERepositoryChanged(imageContainer, poolId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ESERepositoryRemovedFromPool", e);
        }
    }

    /**
     * Resize events take the same ESE repository update. An unknown storage image is logged as an
     * unexpected error rather than silently skipped.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ESERepositoryResizedOnPool eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ESERepositoryResizedOnPool");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateExtentPool_ESERepositoryChanged(imageContainer, poolId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ESERepositoryResizedOnPool", e);
        }
    }

    // Shared by the TSE and ESE repository capacity status events; newStatus is the new repository status.
    private static void updateRepositoryStatus(NIExtentPoolID poolId, int newStatus, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "updateRepositoryStatus";
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                PoolBean bean = null;
                // The pool is read and changed, and the PoolBean is built, all while holding the
                // extent pool lock. The notification is queued only after the lock is released.
                synchronized (imageContainer.getExtentPoolLock())
                {
                    ExtentPool extentPool = imageContainer.getExtentPool(poolId.getExtentPoolNumber());
                    Class<?> eventClass = niEvent.getEventClass();
                    // The TSE branch is taken for both the plain and the over-provisioned TSE
                    // event classes; every other class, including both ESE variants, takes the ESE
                    // branch. Example: PoolOverProvisionedTSERepositoryCapacityStatusChanged sets
                    // tseRepositoryStatus, while
                    // PoolOverProvisionedESERepositoryCapacityStatusChanged sets
                    // eseRepositoryStatus.
                    boolean isTSE = (NISystemEvent.PoolTSERepositoryCapacityStatusChanged.class.equals(eventClass)
                            || NISystemEvent.PoolOverProvisionedTSERepositoryCapacityStatusChanged.class.equals(eventClass));
                    if (extentPool != null)
                    {
                        DSResource.EventInfo eventInfo = DSResource.EventInfo.createEventInfo(niEvent);
                        // Repository status is converted with convertNIAuxVolumeStatusToEnum. Pool
                        // capacity status, in updatePoolCapacityStatus, uses
                        // convertNIExtentStatusToEnum instead.
                        ExtentPool.CapacityStatus repoStatus = ExtentPool.CapacityStatus.convertNIAuxVolumeStatusToEnum(newStatus);
                        if (isTSE)
                        {
                            extentPool.setTseRepositoryStatus(repoStatus);
                        }
                        else
                        {
                            extentPool.setEseRepositoryStatus(repoStatus);
                        }
                        log.logCache(CLASSNAME, method, "Updated ExtentPool: poolId=" + extentPool.getExtentPoolNumber() + ", "
                                + (isTSE ? "tseRepositoryStatus=" : "eseRepositoryStatus=") + repoStatus);
                        // Right after the bean is built, the EventInfo is stored under the plain
                        // TSE or ESE status class, even for over-provisioned events. Both variants
                        // therefore fill the same slot on the pool.
                        bean = new PoolBean(extentPool);
                        // Set DSResource.EventInfo
                        extentPool.setEventInfo(isTSE ? NISystemEvent.PoolTSERepositoryCapacityStatusChanged.class : NISystemEvent.PoolESERepositoryCapacityStatusChanged.class, eventInfo);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "extentPool " + poolId.getExtentPoolNumber() + " is null");
                    }
                }
                if (bean != null)
                {
                    // Keyed by the storage image key, unlike the system event and user
                    // notifications in this listener, which pass a null key.
                    PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, bean));
                }
            }
            else
            {
                // A missing storage image is raised inside the try, so the catch below logs it
                // under this method's name and nothing propagates to the caller.
                throw new NullPointerException("StorageImageContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Parameters are pool id, old status and new status, at indexes 0, 1 and 2. Only the new
     * status is applied; the old one is only logged. The Integer is unboxed when passed to
     * updateRepositoryStatus, so a null new status throws here, before the helper's try, and the
     * dispatcher logs it.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolTSERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolTSERepositoryCapacityStatusChanged");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        Integer oldStatus = (Integer) niEvent.getParameter(1);
        Integer newStatus = (Integer) niEvent.getParameter(2);
        log.log(CLASSNAME, "PoolTSERepositoryCapacityStatusChanged",
                "PoolTSERepositoryCapacityStatusChanged: poolId=" + poolId + ", oldStatus=" + oldStatus + ", newStatus=" + newStatus);
        updateRepositoryStatus(poolId, newStatus, niEvent, plexContainer, receivedTimeStamp);
    }

    /**
     * Same parameter layout as the TSE handler. updateRepositoryStatus writes the ESE field
     * because this class is not one of the two TSE classes it checks for.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolESERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolESERepositoryCapacityStatusChanged");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        Integer oldStatus = (Integer) niEvent.getParameter(1);
        Integer newStatus = (Integer) niEvent.getParameter(2);
        log.log(CLASSNAME, "PoolESERepositoryCapacityStatusChanged",
                "PoolESERepositoryCapacityStatusChanged: poolId=" + poolId + ", oldStatus=" + oldStatus + ", newStatus=" + newStatus);
        updateRepositoryStatus(poolId, newStatus, niEvent, plexContainer, receivedTimeStamp);
    }

    /**
     * Over-provisioned events carry no old status, so the new status sits at index 1 instead of 2.
     * The helper still treats this class as TSE.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolOverProvisionedTSERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer,
            long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolOverProvisionedTSERepositoryCapacityStatusChanged");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        Integer newStatus = (Integer) niEvent.getParameter(1);
        log.log(CLASSNAME, "PoolOverProvisionedTSERepositoryCapacityStatusChanged",
                "PoolOverProvisionedTSERepositoryCapacityStatusChanged: poolId=" + poolId + ", newStatus=" + newStatus);
        updateRepositoryStatus(poolId, newStatus, niEvent, plexContainer, receivedTimeStamp);
    }

    /**
     * Two-parameter layout, like the over-provisioned TSE event. It updates eseRepositoryStatus
     * and records EventInfo under the plain ESE status class.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolOverProvisionedESERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer,
            long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolOverProvisionedESERepositoryCapacityStatusChanged");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        Integer newStatus = (Integer) niEvent.getParameter(1);
        log.log(CLASSNAME, "PoolOverProvisionedESERepositoryCapacityStatusChanged",
                "PoolOverProvisionedESERepositoryCapacityStatusChanged: poolId=" + poolId + ", newStatus=" + newStatus);
        updateRepositoryStatus(poolId, newStatus, niEvent, plexContainer, receivedTimeStamp);
    }

    /**
     * Converts the status with convertNIExtentStatusToEnum and writes it as the pool capacity
     * status. Both pool capacity event classes record EventInfo under PoolCapacityStatusChanged. A
     * MODIFIED PoolBean keyed by the storage image is queued after the extent pool lock is
     * released. A missing pool is only logged; a missing storage image is logged as an unexpected
     * error.
     */
    @SuppressWarnings("unused")
    private static void updatePoolCapacityStatus(NIExtentPoolID poolId, int newStatus, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "updatePoolCapacityStatus";
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                PoolBean bean = null;
                synchronized (imageContainer.getExtentPoolLock())
                {
                    ExtentPool extentPool = imageContainer.getExtentPool(poolId.getExtentPoolNumber());
                    if (extentPool != null)
                    {
                        DSResource.EventInfo eventInfo = DSResource.EventInfo.createEventInfo(niEvent);
                        extentPool.setPoolCapacityStatus(ExtentPool.CapacityStatus.convertNIExtentStatusToEnum(newStatus));
                        log.logCache(CLASSNAME, method, "Updated ExtentPool: poolId=" + extentPool.getExtentPoolNumber() + ", poolCapacityStatus=" + extentPool.getPoolCapacityStatus());
                        bean = new PoolBean(extentPool);
                        // Set DSResource.EventInfo
                        extentPool.setEventInfo(NISystemEvent.PoolCapacityStatusChanged.class, eventInfo);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "extentPool " + poolId.getExtentPoolNumber() + " is null");
                    }
                }
                if (bean != null)
                {
                    PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, bean));
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Two parameters: the pool id, and the new status at index 1. It shares
     * updatePoolCapacityStatus with PoolCapacityStatusChanged, so both event kinds set the same
     * poolCapacityStatus field.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolOverProvisionedCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolOverProvisionedCapacityStatusChanged");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        Integer newStatus = (Integer) niEvent.getParameter(1);
        log.log(CLASSNAME, "PoolOverProvisionedCapacityStatusChanged", "PoolOverProvisionedCapacityStatusChanged: poolId=" + poolId + ", newStatus=" + newStatus);
        updatePoolCapacityStatus(poolId, newStatus, niEvent, plexContainer, receivedTimeStamp);
    }

    /**
     * Three parameters. The new status at index 2 drives the update; the old status at index 1 is
     * only logged.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "PoolCapacityStatusChanged");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        Integer oldStatus = (Integer) niEvent.getParameter(1);
        Integer newStatus = (Integer) niEvent.getParameter(2);
        log.log(CLASSNAME, "PoolCapacityStatusChanged", "PoolCapacityStatusChanged: poolId=" + poolId + ", oldStatus=" + oldStatus + ", newStatus=" + newStatus);
        updatePoolCapacityStatus(poolId, newStatus, niEvent, plexContainer, receivedTimeStamp);
    }

    /**
     * Parameter 1 is a Float extent threshold.
     * ExtentPool.getUsedThresholdPercentFromExtentThreshold converts it to a used-threshold
     * percent, which is stored as tseRepositoryThreshold. The cast needs a Float, so any other
     * type throws inside the try and is logged. The PoolBean is built under the extent pool lock
     * and queued as MODIFIED once the lock is released.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolTSERepositoryThresholdModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.PoolTSERepositoryThresholdModified";
        log.logEntry(CLASSNAME, "PoolTSERepositoryThresholdModified");
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, method, "PoolTSERepositoryThresholdModified: poolId=" + poolId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                PoolBean bean = null;
                synchronized (imageContainer.getExtentPoolLock())
                {
                    ExtentPool extentPool = imageContainer.getExtentPool(poolId.getExtentPoolNumber());
                    if (extentPool != null)
                    {
                        DSResource.EventInfo.createEventInfo(niEvent);
                        Integer thresh = ExtentPool.getUsedThresholdPercentFromExtentThreshold((Float) niEvent.getParameter(1));
                        extentPool.setTseRepositoryThreshold(thresh);
                        bean = new PoolBean(extentPool);
                        log.logCache(CLASSNAME, method,
                                "Updated ExtentPool: poolId=" + poolId.toString() + ", tseRepositoryThreshold=" + extentPool.getTseRepositoryThreshold());
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "extentPool " + poolId.getExtentPoolNumber() + " is null");
                    }
                }
                if (bean != null)
                {
                    PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, bean));
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Mirror of the TSE threshold handler, writing eseRepositoryThreshold from the Float in
     * parameter 1. A missing pool leaves the bean null, so only a log entry results and no
     * notification is sent.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.PoolESERepositoryThresholdModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.PoolESERepositoryThresholdModified";
        log.logEntry(CLASSNAME, method);
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, method, "PoolESERepositoryThresholdModified: poolId=" + poolId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                PoolBean bean = null;
                synchronized (imageContainer.getExtentPoolLock())
                {
                    ExtentPool extentPool = imageContainer.getExtentPool(poolId.getExtentPoolNumber());
                    if (extentPool != null)
                    {
                        DSResource.EventInfo.createEventInfo(niEvent);
                        Integer thresh = ExtentPool.getUsedThresholdPercentFromExtentThreshold((Float) niEvent.getParameter(1));
                        extentPool.setEseRepositoryThreshold(thresh);
                        bean = new PoolBean(extentPool);
                        log.logCache(CLASSNAME, method, "Updated ExtentPool: poolId=" + poolId.toString() + ", eseRepositoryThreshold=" + extentPool.getEseRepositoryThreshold());
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "extentPool " + poolId.getExtentPoolNumber() + " is null");
                    }
                }
                if (bean != null)
                {
                    PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, bean));
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Does not read the array itself. It queues the array number from parameter 0, with the
     * receive time, for a later query. With no matching storage image the event is dropped without
     * a log entry.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ArrayInstalled eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ArrayInstalled");
        NIMArrayID arrayId = (NIMArrayID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "ArrayInstalled", "ArrayInstalled: NIMArrayID=" + arrayId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(arrayId.getESS());
        if (imageContainer != null)
        {
            imageContainer.addManagedArrayToQuery(arrayId.getMArrayNumber(), receivedTimeStamp);
        }
    }

    /**
     * The removed array's id is used only to find the storage image. Every managed array that
     * container holds at this moment is then queued for another query. Example: if the container
     * holds arrays 0, 1 and 2, all three numbers are queued, whichever one the event named.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ArrayRemoved eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ArrayRemoved");
        NIMArrayID arrayId = (NIMArrayID) niEvent.getParameter(0);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(arrayId.getESS());
        if (imageContainer != null)
        {
            for (ManagedArray ma : imageContainer.getManagedArrays())
            {
                log.logDebug(CLASSNAME, "ArrayRemoved", "ArrayRemoved: MArrayId=" + ma.getNiMArrayID().getMArrayNumber());
                imageContainer.addManagedArrayToQuery(ma.getNiMArrayID().getMArrayNumber(), receivedTimeStamp);
            }
        }
        log.logExit(CLASSNAME, "processSystemEvent.ArrayRemoved");
    }

    /**
     * Delegates the capacity update to CacheUpdater.updateManagedArray_ArrayCapacityChanged with
     * the array id and receive time. An unknown storage image is logged as an unexpected error.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ArrayCapacityChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ArrayCapacityChanged");
        NIMArrayID arrayId = (NIMArrayID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "ArrayCapacityChanged", "ArrayCapacityChanged: NIMArrayID=" + arrayId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(arrayId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateManagedArray_ArrayCapacityChanged(imageContainer, arrayId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ArrayCapacityChanged", e);
        }
    }

    /**
     * Only logs the array id and leaves the cache unchanged. Having this overload gives the event
     * a debug entry instead of the dispatcher's silent no-match path.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ArrayOverdriven eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ArrayOverdriven");
        NIMArrayID arrayId = (NIMArrayID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "ArrayOverdriven", "ArrayOverdriven: NIMArrayID=" + arrayId.toString() + " - The ManagedArray is not updated based on this event type.");
    }

    /**
     * Parameter 0 is the NIVolumeID; its ESS selects the storage image, and CacheUpdater applies
     * the allocated capacity change from the event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ESEVolumeChangedAllocatedCapacity eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ESEVolumeChangedAllocatedCapacity");
        NIVolumeID volumeId = (NIVolumeID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "ESEVolumeChangedAllocatedCapacity", "ESEVolumeChangedAllocatedCapacity: NIVolumeID=" + volumeId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(volumeId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateVolume_ESEVolumeChangedAllocatedCapacity(imageContainer, volumeId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ESEVolumeChangedAllocatedCapacity", e);
        }
    }

    /**
     * Same flow as the ESE volume handler, but it calls
     * updateVolume_TSEVolumeChangedAllocatedCapacity.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.TSEVolumeChangedAllocatedCapacity eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ESEVolumeChangedAllocatedCapacity");
        NIVolumeID volumeId = (NIVolumeID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "ESEVolumeChangedAllocatedCapacity", "ESEVolumeChangedAllocatedCapacity: NIVolumeID=" + volumeId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(volumeId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateVolume_TSEVolumeChangedAllocatedCapacity(imageContainer, volumeId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ESEVolumeChangedAllocatedCapacity", e);
        }
    }

    /**
     * Passes the volume id and the whole event to CacheUpdater.updateVolume_VolumeMigrationUpdate;
     * this handler reads nothing beyond parameter 0.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.VolumeMigrationUpdate eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "VolumeMigrationUpdate");
        NIVolumeID volumeId = (NIVolumeID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "VolumeMigrationUpdate", "VolumeMigrationUpdate: NIVolumeID=" + volumeId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(volumeId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateVolume_VolumeMigrationUpdate(imageContainer, volumeId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "VolumeMigrationUpdate", e);
        }
    }

    /**
     * Completion of a capacity migration gets its own CacheUpdater method. As in the other volume
     * handlers, the id's ESS must match a cached storage image, or the event is logged as
     * unexpected.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.VolumeFinishedCapacityMigration eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "VolumeFinishedCapacityMigration");
        NIVolumeID volumeId = (NIVolumeID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "VolumeFinishedCapacityMigration", "VolumeFinishedCapacityMigration: NIVolumeID=" + volumeId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(volumeId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateVolume_VolumeFinishedCapacityMigration(imageContainer, volumeId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "VolumeFinishedCapacityMigration", e);
        }
    }

    /**
     * The volume cache is updated here even though isHiddenSystemEvent keeps this event class out
     * of the system event list. The change still takes effect, just without a stored event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.VolumeVOLSERset eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "VolumeVOLSERset");
        NIVolumeID volumeId = (NIVolumeID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "VolumeVOLSERset", "VolumeVOLSERset: NIVolumeID=" + volumeId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(volumeId.getESS());
        try
        {
            if (imageContainer != null)
                CacheUpdater.updateVolume_VolumeVOLSERset(imageContainer, volumeId, niEvent, receivedTimeStamp);
            else
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "plexContainer", e);
        }
    }

    /**
     * Unlike the id-based handlers, the host cluster is identified by the formatted text of
     * parameter 0, and the storage image comes from the event's own ESS id.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ClusterStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ClusterStateChanged");
        String hostClusterName = niEvent.getFormattedParam(0);
        log.logDebug(CLASSNAME, "ClusterStateChanged", "ClusterStateChanged: hostClusterName=" + hostClusterName);
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(niEvent.getESSID());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateHostCluster_ClusterStateChanged(imageContainer, hostClusterName, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "ClusterStateChanged", e);
        }
    }

    /**
     * Parameter 0 is the NIHostID. Its ESS selects the storage image container, and CacheUpdater
     * updates the host system state from the event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.HostStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "HostStateChanged");
        NIHostID hostId = (NIHostID) niEvent.getParameter(0);
        log.logDebug(CLASSNAME, "HostStateChanged", "HostStateChanged: NIHostID=" + hostId.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(hostId.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateHostSystem_HostStateChanged(imageContainer, hostId, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "HostStateChanged", e);
        }
    }

    /**
     * The host port id is read from parameter index 3, not 0, so any change to this event's
     * parameter layout must update that index.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.HostPortStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "HostPortStateChanged");
        NIHostPortID hostPortID = (NIHostPortID) niEvent.getParameter(3);
        log.logDebug(CLASSNAME, "HostPortStateChanged", "HostPortStateChanged: NIHostPortID=" + hostPortID.toString());
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(hostPortID.getESS());
        try
        {
            if (imageContainer != null)
            {
                CacheUpdater.updateHostPort_HostPortStateChanged(imageContainer, hostPortID, niEvent, receivedTimeStamp);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "HostPortStateChanged", e);
        }
    }

    /**
     * Parameter 0 carries the whole NILocalAuthenticationPolicy, which goes to CacheUpdater at
     * complex level, so no storage image lookup is needed. The cast sits inside the try, so a
     * wrong parameter type is logged here rather than by the dispatcher.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.LocalAuthenticationPolicyReset eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "LocalAuthenticationPolicyReset");
        try
        {
            NILocalAuthenticationPolicy niPolicy = (NILocalAuthenticationPolicy) niEvent.getParameter(0);
            CacheUpdater.updateLocalAuthenticationPolicy(plexContainer, niPolicy, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "LocalAuthenticationPolicyReset", e);
        }
    }

    /**
     * Same update as the reset handler: the full local policy in parameter 0 is passed to
     * CacheUpdater.updateLocalAuthenticationPolicy with the receive time.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.LocalAuthenticationPolicyResynchronized eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "LocalAuthenticationPolicyResynchronized");
        try
        {
            NILocalAuthenticationPolicy niPolicy = (NILocalAuthenticationPolicy) niEvent.getParameter(0);
            CacheUpdater.updateLocalAuthenticationPolicy(plexContainer, niPolicy, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "LocalAuthenticationPolicyResynchronized", e);
        }
    }

    /**
     * Hands the raw event to CacheUpdater.updateLocalAuthPasswordSettings; this handler reads no
     * parameters itself.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.LocalAuthenticationPolicyPasswordSettingsModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer,
            long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "LocalAuthenticationPolicyPasswordSettingsModified");
        try
        {
            CacheUpdater.updateLocalAuthPasswordSettings(plexContainer, niEvent, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "LocalAuthenticationPolicyPasswordSettingsModified", e);
        }
    }

    /**
     * Passes the whole event to CacheUpdater.updatePolicyName; any exception, including one for a
     * null container, is logged here.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.AuthenticationPolicyRenamed eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "AuthenticationPolicyRenamed");
        try
        {
            CacheUpdater.updatePolicyName(plexContainer, niEvent, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "AuthenticationPolicyRenamed", e);
        }
    }

    /**
     * Parameter 0 is the newly active policy and parameter 1 the previous one. Both casts run
     * inside the try, and both policies go to CacheUpdater.updateActivePolicy.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.AuthenticationPolicyActivated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "AuthenticationPolicyActivated");
        try
        {
            NIAuthenticationPolicy niNewPolicy = (NIAuthenticationPolicy) niEvent.getParameter(0);
            NIAuthenticationPolicy niOldPolicy = (NIAuthenticationPolicy) niEvent.getParameter(1);
            CacheUpdater.updateActivePolicy(plexContainer, niNewPolicy, niOldPolicy, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "AuthenticationPolicyActivated", e);
        }
    }

    /**
     * Applies no details from the event. Instead it queries every authentication policy again
     * through the storage complex's adapter. Query errors are collected in
     * MultipleInternalExceptions rather than thrown, so the size check decides whether they are
     * reported.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.RemoteAuthenticationPolicySettingsModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "RemoteAuthenticationPolicySettingsModified");
        try
        {
            // Get the AuthenticationPolicy adapter.
            ESSNIAdapter_AuthenticationPolicy authenticationAdapter = BaseLogic.getAdapter(plexContainer).getAuthenticationPolicy();

            // Query the list of policies.
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            authenticationAdapter.queryAuthenticationPolicies(plexContainer, null, mie);

            // Handle exceptions recorded in the MIE.
            if (mie.getSize() > 0)
            {
                // Receives the collected errors. Anything it throws lands in the catch below and
                // is logged, so this handler does not pass an Exception back to the dispatcher.
                log.throwError("NISystemEventListener", "RemoteAuthenticationPolicySettingsModified", "query authentication policy exceptions:", mie);
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "RemoteAuthenticationPolicySettingsModified", e);
        }
    }

    /**
     * Needs only the formatted policy name from parameter 0;
     * CacheUpdater.removeLDAPAuthenticationPolicy removes that policy from the complex.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.RemoteAuthenticationPolicyDeleted eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "RemoteAuthenticationPolicyDeleted");
        try
        {
            String polName = niEvent.getFormattedParam(0);
            CacheUpdater.removeLDAPAuthenticationPolicy(plexContainer, polName, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "RemoteAuthenticationPolicyDeleted", e);
        }
    }

    /**
     * Creation is handled like a settings change: the full policy list is queried again, instead
     * of the new policy being built from the event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.RemoteAuthenticationPolicyCreated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "RemoteAuthenticationPolicyCreated");
        try
        {
            // Get the AuthenticationPolicy adapter.
            ESSNIAdapter_AuthenticationPolicy authenticationAdapter = BaseLogic.getAdapter(plexContainer).getAuthenticationPolicy();

            // Query the list of policies.
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            authenticationAdapter.queryAuthenticationPolicies(plexContainer, null, mie);

            // Handle exceptions recorded in the MIE.
            if (mie.getSize() > 0)
            {
                log.throwError("NISystemEventListener", "RemoteAuthenticationPolicyCreated", "query authentication policy exceptions:", mie);
            }

        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "RemoteAuthenticationPolicyCreated", e);
        }
    }

    /**
     * Delegates to CacheUpdater.updateAuthenticationPolicyState with the event and receive time;
     * any exception is logged and the event is otherwise dropped.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.AuthenticationPolicyStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "AuthenticationPolicyStateChanged");
        try
        {
            CacheUpdater.updateAuthenticationPolicyState(plexContainer, niEvent, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "AuthenticationPolicyStateChanged", e);
        }
    }

    /**
     * Delegates to updateAuthenticationPolicyLocalAdmin. Like the other policy handlers, it works
     * on the storage complex container, not on a storage image.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.AuthenticationPolicyLocalAdminChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
            {
        log.logEntry(CLASSNAME, "AuthenticationPolicyLocalAdminChanged");
        try
        {
            CacheUpdater.updateAuthenticationPolicyLocalAdmin(plexContainer, niEvent, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "AuthenticationPolicyLocalAdminChanged", e);
        }
    }

    /**
     * CacheUpdater.addMappingToRemoteAuthenticationPolicy reads the mapping from the event;
     * failures are logged under this handler's name.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.MappingAddedToRemoteAuthenticationPolicy eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "MappingAddedToRemoteAuthenticationPolicy");
        try
        {
            CacheUpdater.addMappingToRemoteAuthenticationPolicy(plexContainer, niEvent, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "MappingAddedToRemoteAuthenticationPolicy", e);
        }
    }

    /**
     * Counterpart of the mapping-added handler, calling
     * removeMappingFromRemoteAuthenticationPolicy with the same arguments.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.RemovedMappingFromRemoteAuthenticationPolicy eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "RemovedMappingFromRemoteAuthenticationPolicy");
        try
        {
            CacheUpdater.removeMappingFromRemoteAuthenticationPolicy(plexContainer, niEvent, receivedTimeStamp);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "RemovedMappingFromRemoteAuthenticationPolicy", e);
        }
    }

    /**
     * Only the local authentication policy is searched, so a user known only to a remote policy is
     * not updated. updateLastPasswordChangeTime gets the event time in milliseconds and returns
     * false when the cached value is already up to date; in that case no notification is sent.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserPasswordModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserPasswordModified";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            UserAccount uaModified = null;
            // In every user handler here, account reads and writes happen under the policy and
            // user accounts lock, and PollingManager is called only after the lock is released.
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateLastPasswordChangeTime(niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "UserPasswordModified for user: username=" + username);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserPasswordModified password was already up to date for user: username=" + username);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "User not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "Nothing was modified for UserPasswordModified event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Removes the logged-off connection from the user in the active policy. The user is dropped
     * from that policy when its last connection goes, unless the active policy is local and the
     * user belongs to it. When the event names the local policy while a remote one is active, the
     * same connection is also removed from the local policy's copy. Parameters: 0 user name, 1
     * client address, 2 application, 3 version, 4 policy id, 5 user address, 7 connection token.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserLoggedOff eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserLoggedOff";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            String app = (String) niEvent.getParameter(2);
            String appVersion = (String) niEvent.getParameter(3);
            InetAddress clientInetAddr = (InetAddress) niEvent.getParameter(1);
            InetAddress userInetAddr = (InetAddress) niEvent.getParameter(5);
            String clientConnectionToken = (String) niEvent.getParameter(7);
            NIAuthenticationPolicyID niPolID = (NIAuthenticationPolicyID) niEvent.getParameter(4);
            UserAccount uaModified = null;
            UserAccount uaDeleted = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = null;
                // Remove connection for active user in active policy.
                AuthenticationPolicy pol = plexContainer.getActivePolicy();
                ua = plexContainer.getActivePolicy().getUserAccount(username);
                if (ua != null)
                {
                    // Remove the connection matching app, appVersion,
                    // clientInetAddr, userInetAddr, and
                    // clientConnectionToken.
                    UserAccount.UserConnectionInfo connectInfo = ua.new UserConnectionInfo(app, appVersion, clientInetAddr, userInetAddr, clientConnectionToken);

                    // removeConnection also gets the event time. A false result means no
                    // connection was removed, and then the user is neither modified nor deleted.
                    if (ua.removeConnection(connectInfo, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "UserLoggedOff: Connection was removed. user=" + ua);

                        // If the last connection is now removed and the
                        // user is not a local user in a local policy,
                        // remove the user in the cache.
                        if (ua.getConnectionCount() == 0 && !(pol instanceof LocalAuthenticationPolicy && ua.getIsInLocalPolicy()))
                        {
                            // Example: with a remote active policy, a user whose only connection
                            // is removed drops to zero connections and is removed from that
                            // policy. With the local policy active and a user marked as in the
                            // local policy, the same user stays cached with zero connections.
                            log.logCache(CLASSNAME, method,
                                    "UserLoggedOff: Removing non-local user from both policies or local user from remote policy after last connection was removed, user=" + ua);
                            // Removal from the policy happens inside the lock. The DELETED
                            // notification is queued later, together with the MODIFIED one for the
                            // same account.
                            pol.removeUser(ua.getName());
                            uaDeleted = ua;
                        }
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserLoggedOff: No connection was removed. user=" + username + ", app=" + app + ", appVersion=" + appVersion + ", clientInetAddr="
                                + clientInetAddr + ", userInetAddr=" + userInetAddr + ". user=" + ua);
                    }
                }
                // Also remove the connection from the user in the local
                // policy when the event is for the local policy and the
                // active policy is remote.
                if (niPolID.getPolicyName().equals(plexContainer.getLocalAuthenticationPolicy().getPolicyName()) && !(pol instanceof LocalAuthenticationPolicy))
                {
                    // The local policy's copy has its matching connection removed too, but no
                    // notification is queued for this copy.
                    ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                    if (ua != null)
                    {
                        UserAccount.UserConnectionInfo connectInfo = ua.new UserConnectionInfo(app, appVersion, clientInetAddr, userInetAddr, clientConnectionToken);
                        ua.removeConnection(connectInfo, niEvent.getTime().getTimeInMillis());
                    }
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "Nothing was modified for UserLoggedOff event.");
            }
            // One event can queue both notifications for the same account: MODIFIED first, then
            // DELETED when the user was removed.
            if (uaDeleted != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED, uaDeleted));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "Nothing was modified for UserLoggedOff event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Looks only in the local policy and sets locked to true with the event time. updateUserLocked
     * returns false when the event is older than the cached state, so a stale lock event changes
     * nothing and sends nothing.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserLocked eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserLocked";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateUserLocked(true, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User locked. username=" + username);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserLocked event is too old for username=" + username);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "User locked, but not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "Nothing was modified for UserLocked event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /**
     * Parameters: 0 user name, 1 comma-separated group names, 2 scope, 3 client address, 4
     * application, 5 version, 6 policy id, 7 user address, 9 connection token. The user is looked
     * up in the active policy. An unknown user is created only when that policy is not local. A
     * known user gets the connection, last authentication time and a zero failed-login count, each
     * applied only when its update method accepts the event time.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserLoggedOn eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserLoggedOn";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            String scope = (String) niEvent.getParameter(2);
            // Group names are split and trimmed before any lock is taken. A null group parameter
            // therefore throws NullPointerException here, and the catch logs it.
            String[] niUserGroupNames = getNiUserGroupNames((String) niEvent.getParameter(1));
            InetAddress clientInetAddress = (InetAddress) niEvent.getParameter(3);
            InetAddress userInetAddress = (InetAddress) niEvent.getParameter(7);
            String app = (String) niEvent.getParameter(4);
            String appVersion = (String) niEvent.getParameter(5);
            String clientConnectionToken = (String) niEvent.getParameter(9);
            NIAuthenticationPolicyID niPolID = (NIAuthenticationPolicyID) niEvent.getParameter(6);
            // True only when the event carries a policy id, the local policy has a name, and the
            // two names are equal; a missing id or an unnamed local policy gives false. The value
            // is used only when a new account is created.
            boolean isLocal = (niPolID != null && plexContainer.getLocalAuthenticationPolicy().getPolicyName() != null) ? plexContainer.getLocalAuthenticationPolicy().getPolicyName()
                    .equals(niPolID.getPolicyName()) : false;
            UserAccount uaCreated = null;
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getActivePolicy().getUserAccount(username);
                // Create the user, if needed, update last authentication time
                // and failed logins, and add the connection.
                AuthenticationPolicy pol = plexContainer.getActivePolicy();

                // One event time drives every update below, so the connection, the authentication
                // time and the failed-login count are all judged against the same moment.
                long timestamp = niEvent.getTime().getTimeInMillis();
                // Under a local active policy, a missing user gets no account, connection or
                // notification, and no log entry is written for that case.
                if (ua == null) // User not in cache.
                {
                    // Users are only created on logon when the active policy is not the local policy.
                    if (!(pol instanceof LocalAuthenticationPolicy))
                    {
                        // The event time is passed twice to the constructor and again to the
                        // connection and failed-login calls. A newly created user is announced
                        // only as CREATED, never also as MODIFIED.
                        ua = new UserAccount(username, niUserGroupNames, scope, timestamp, timestamp, isLocal);
                        pol.addUserAccount(ua);
                        ua.addConnection(ua.new UserConnectionInfo(app, appVersion, clientInetAddress, userInetAddress, clientConnectionToken), timestamp);
                        ua.updateUserFailedLogins(0, timestamp);
                        uaCreated = ua;
                        log.logCache(CLASSNAME, method, "UserLoggedOn: User logged on with app " + app + " version " + appVersion + " and was created in cache. user=" + ua);
                    }
                }
                else
                {
                    // User is already in cache.
                    // Add connection in active policy.
                    if (ua.addConnection(ua.new UserConnectionInfo(app, appVersion, clientInetAddress, userInetAddress, clientConnectionToken), timestamp))
                    {
                        // Set only when addConnection accepts the connection; the two updates
                        // below can still mark the user modified on their own.
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "UserLoggedOn: User logged on with app " + app + " version " + appVersion + ". user=" + ua);
                    }

                    // Set last authenticated time and
                    // userFailedLogins to zero on user in cache if
                    // event is the more recent one. There could
                    // already be a more recent one in the cache if
                    // polled user query query occurred after
                    // event received
                    if (ua.updateLastAuthenticatedTime(timestamp))
                    {
                        uaModified = ua;
                    }
                    if (ua.updateUserFailedLogins(0, timestamp))
                    {
                        uaModified = ua;
                    }
                    // Stays null only if all three updates rejected the event time, meaning cached
                    // data was already as recent.
                    if (uaModified == null)
                    {
                        log.logCache(CLASSNAME, method, "UserLoggedOn event connection, lastAuthenticationTime, and userFailedLogins info. were too old to use for username=" + username);
                    }
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaCreated != null)
            {
                // CREATED and MODIFIED never both fire here: a new account sets only uaCreated, an
                // existing one only uaModified.
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, uaCreated));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "No users created for UserLoggedOn event.");
            }
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "No users modified for UserLoggedOn event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Parameter 3 is the failed-login count and parameter 4 the policy id. The active policy is
     * matched by name first, then the local policy. A policy id matching neither leaves the user
     * null, so only a log entry results.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserLoginFailed eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserLoginFailed";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            Integer failedLogins = (Integer) niEvent.getParameter(3);
            NIAuthenticationPolicyID niPolID = (NIAuthenticationPolicyID) niEvent.getParameter(4);

            UserAccount uaModified = null;

            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = null;

                // A null policy id throws NullPointerException here, inside the try, so it is
                // logged and no account changes.
                if (niPolID.getPolicyName().equals(plexContainer.getActivePolicy().getPolicyName()))
                {
                    ua = plexContainer.getActivePolicy().getUserAccount(username);
                }
                else if (niPolID.getPolicyName().equals(plexContainer.getLocalAuthenticationPolicy().getPolicyName()))
                {
                    ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                }
                if (ua != null)
                {
                    if (ua.updateUserFailedLogins(failedLogins, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User login failed. username=" + username);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserLoginFailed event is older than user. username=" + username);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "User login failed, but UserAccount not in local or active policy, or is but not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "No users modified for UserLoginFailed event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /**
     * Handled like UserLocked: the local policy's account is marked locked with the event time.
     * The failed-login count is not changed by this handler.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserFailedLoginAndLocked eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserFailedLoginAndLocked";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateUserLocked(true, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User failed login and locked. username=" + username);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserFailedLoginAndLocked event is too old for username=" + username);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "User failed login and locked, but not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "Nothing was modified for UserFailedLoginAndLocked event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Parameter 2 holds the new scope. Only the local policy's account is updated, and updateScope
     * rejects events older than the account's data.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserResourceScopeModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserResourceScopeModified";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            String newscope = (String) niEvent.getParameter(2);
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateScope(newscope, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User scope changed. userId=" + username + ". scope=" + ua.getScope());
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserResourceScopeModified event is older than user. username=" + username);
                    }
                }
                else
                {
                    log.logDebug(CLASSNAME, method, "User scope changed, but UserAccount not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "No users modified for UserResourceScopeModified event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /**
     * Parameter 2 is an NIUserAccountAccessMode, converted by
     * UserAccount.AccessMode.fromNIAccessMode before the lock is taken. The new mode is applied to
     * the local policy's account only when updateAccessMode accepts the event time, and the log
     * then reports getLocalAccessOnly.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserAccessModeModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserAccessModeModified";
        log.logEntry(CLASSNAME, "UserAccessModeModified");
        try
        {
            String username = (String) niEvent.getParameter(0);
            UserAccount.AccessMode newAccessMode = UserAccount.AccessMode.fromNIAccessMode((NIUserAccountAccessMode) niEvent.getParameter(2));
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateAccessMode(newAccessMode, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User Access Mode changed. userId=" + username + ". accessMode=" + ua.getLocalAccessOnly());
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserAccessModeModified event is older than user. username=" + username);
                    }
                }
                else
                {
                    log.logDebug(CLASSNAME, method, "User Access Mode changed, but UserAccount not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "No users modified for UserAccessModeModified event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /**
     * Parameter 2 holds comma-separated group names, parsed by getNiUserGroupNames and passed to
     * updateRole. When the role changes, a MODIFIED notification is queued first. It is followed
     * by a UserDisconnectEvent for the same user name, whose reason text is read from the Users
     * bundle.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserRoleofUserModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserRoleofUserModified";
        log.logEntry(CLASSNAME, "UserRoleofUserModified");
        try
        {
            String username = (String) niEvent.getParameter(0);
            String concatenatedGroupNames = (String) niEvent.getParameter(2);
            String[] niUserGroupNames = getNiUserGroupNames(concatenatedGroupNames);
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateRole(niUserGroupNames, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User role changed. userId=" + username + ". niUserGroups=" + concatenatedGroupNames + ". Role=" + ua.getRole());
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserRoleofUserModified event is older than user. username=" + username);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "User role changed, but UserAccount not in cache. username=" + username + ". niUserGroups=" + concatenatedGroupNames);
                }

            } // Add polling event to the queue to notify clients (after exiting the synchronized block
              // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
                // Disconnect the user's sessions with a role change reason.
                String reason = GemBundles.getStringWithDefault(GemBundles.Users, "user.mapusertorole.disconnect.reason");
                UserDisconnectEvent ude = new UserDisconnectEvent(null, username, reason, "");
                PollingManager.addEvent(ude);
            }
            else
            {
                log.logDebug(CLASSNAME, method, "No users modified for UserRoleofUserModified event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Clears the locked flag on the local policy's account. As with locking, an event older than
     * the cached state is rejected and nothing is sent.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.UserUnlocked eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.UserUnlocked";
        log.logEntry(CLASSNAME, method);
        try
        {
            String username = (String) niEvent.getParameter(0);
            UserAccount uaModified = null;
            synchronized (plexContainer.getPolicyAndUserAccountsLock())
            {
                UserAccount ua = plexContainer.getLocalAuthenticationPolicy().getUserAccount(username);
                if (ua != null)
                {
                    if (ua.updateUserLocked(false, niEvent.getTime().getTimeInMillis()))
                    {
                        uaModified = ua;
                        log.logCache(CLASSNAME, method, "User unlocked. username=" + username);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "UserUnlocked event is older than user. username=" + username);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "User unlocked, but UserAccount not in cache. username=" + username);
                }
            }
            // Add polling event to the queue to notify clients (after exiting the synchronized block
            // above).
            if (uaModified != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, uaModified));
            }
            else
            {
                log.logDebug(CLASSNAME, method, "Nothing modified for UserUnlocked event.");
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    // NI user group names may be expressed as comma separated list.
    static String[] getNiUserGroupNames(String strNiUserGroupNames)
    {
        // String.split drops trailing empty strings but keeps inner ones, and the loop below trims
        // each entry. So " admin, monitor " gives ["admin", "monitor"], "a,,b" gives ["a", "",
        // "b"], "a," gives ["a"], and an empty string gives one empty name. A null input throws
        // NullPointerException.
        String[] arrayNiUserGroupNames = strNiUserGroupNames.split(",");
        // Trim any leading or trailing whitespace.
        for (int i = 0; i < arrayNiUserGroupNames.length; i++)
            arrayNiUserGroupNames[i] = arrayNiUserGroupNames[i].trim();
        return arrayNiUserGroupNames;
    }

    /**
     * Parameter 1 is the NISoftwarePID; parameter 0 is not read. The storage image comes from the
     * event's ESS id, and the two trailing false arguments go to CacheUpdater.updateSoftwarePID as
     * given.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SoftwarePIDInstalled eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SoftwarePIDInstalled");
        try
        {
            // Get the NISoftwarePID.
            NISoftwarePID niSoftwarePID = (NISoftwarePID) niEvent.getParameter(1);

            // Update the cache.
            StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(niEvent.getESSID());
            if (imageContainer != null)
            {
                CacheUpdater.updateSoftwarePID(imageContainer, niSoftwarePID, receivedTimeStamp, false, false);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "SoftwarePIDInstalled", e);
        }
    }

    /**
     * Mirror of the install handler: the NISoftwarePID from parameter 1 is passed to
     * CacheUpdater.removeSoftwarePID for the storage image of the event's ESS id.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SoftwarePIDRemoved eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SoftwarePIDRemoved");
        try
        {
            // Get the NISoftwarePID.
            NISoftwarePID niSoftwarePID = (NISoftwarePID) niEvent.getParameter(1);

            // Update the cache.
            StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(niEvent.getESSID());
            if (imageContainer != null)
            {
                CacheUpdater.removeSoftwarePID(imageContainer, niSoftwarePID, receivedTimeStamp, false);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "SoftwarePIDRemoved", e);
        }
    }

    /**
     * Reads six parameters in order: ESS id, feature type, status, storage type, capacity and key
     * code. CacheUpdater.updateLicenseKey takes capacity before storage type, so the call order
     * differs from the parameter order, and both must be kept in step when either side changes.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.LicensedFeatureKeyApplied eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "LicensedFeatureKeyApplied");
        try
        {
            NIESSID essID = (NIESSID) niEvent.getParameter(0);
            Integer featureType = (Integer) niEvent.getParameter(1);
            Integer featureStatus = (Integer) niEvent.getParameter(2);
            Integer featureStgType = (Integer) niEvent.getParameter(3);
            // Capacity must arrive as a Double. Any other type throws ClassCastException, which
            // the catch below logs, and the cache is then left as it was.
            Double featureCapacity = (Double) niEvent.getParameter(4);
            String featureKeyCode = (String) niEvent.getParameter(5);

            // Update cache
            StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(essID);
            if (imageContainer != null)
            {
                CacheUpdater.updateLicenseKey(imageContainer, featureType, featureStatus, featureCapacity, featureStgType, featureKeyCode, receivedTimeStamp, false);
            }
            else
            {
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "LicensedFeatureKeyApplied", e);
        }
    }

    /**
     * Only flags the complex so key managers are queried again; no key manager data is read from
     * the event. A null container is turned into a logged NullPointerException.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.KeyManagerCreated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "KeyManagerCreated");
        try
        {
            if (plexContainer == null)
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            // Only flag that the key managers need to be queried again.
            plexContainer.setEncryptionKeyManagerQueryNeeded(true);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "KeyManagerCreated", e);
        }
    }

    /**
     * A state change is handled like a creation: the query-needed flag is set and the details come
     * from the next key manager query.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.KeyManagerStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "KeyManagerStateChanged");
        try
        {
            if (plexContainer == null)
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            // Only flag that the key managers need to be queried again.
            plexContainer.setEncryptionKeyManagerQueryNeeded(true);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "KeyManagerStateChanged", e);
        }
    }

    /**
     * Deletion also just sets the key manager query flag, so a deleted manager leaves the cache
     * only when that query runs.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.KeyManagerDeleted eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "KeyManagerDeleted");
        try
        {
            if (plexContainer == null)
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            // Only flag that the key managers need to be queried again.
            plexContainer.setEncryptionKeyManagerQueryNeeded(true);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "KeyManagerDeleted", e);
        }
    }

    /**
     * Logs the SRC from formatted parameter 1. For codes with the prefix checked below, it queries
     * the encryption groups of the current storage image container again through that container's
     * encryption adapter. There is no try block, so a null SRC, a missing current container or an
     * adapter failure surfaces as an exception that the dispatcher logs.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SystemCustomerNotification eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.SystemCustomerNotification";
        log.logEntry(CLASSNAME, method);
        String srcCode = niEvent.getFormattedParam(1);
        log.logCache(CLASSNAME, method, "System customer notification SRC=" + srcCode);
        // SRCs starting with "BE14E0" are logged as unwrap fails during periodic key retrieval;
        // the encryption groups are queried again.
        if (srcCode.startsWith("BE14E0"))
        {
            log.logCache(CLASSNAME, method, "SRCs with " + srcCode + " logged as unwrap fails during periodic key retrieval");
            // The current storage image container is used, not one looked up from the event's ESS
            // id. Its NI resource id is cast to NIESSID for the query.
            StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
            ESSNIAdapter_Encryption encryptionAdapter = BaseLogic.getAdapter(sic).getEncryption();
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            encryptionAdapter.queryEncryptionGroups((NIESSID) sic.getNIResourceID(), sic, sic.getNIServices(), mie);
        }
    }
    
    /**
     * Parameter 0 is parsed by new Boolean(String), which yields true only for "true" in any
     * letter case, so "yes" or null gives false. A null message becomes an empty string; any other
     * is trimmed. The preference is published as CREATED. With no login preference nothing
     * changes, and a null container throws to the dispatcher.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.LoginMessageSetting eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "LoginMessageSetting");
        LoginPreference loginPref = plexContainer.getStorageComplex().getLoginPref();
        if (loginPref != null)
        {
            Boolean isPromptEnabled = new Boolean(niEvent.getFormattedParam(0));
            String promptMessage = niEvent.getFormattedParam(1);
            loginPref.setLoginPromptEnabled(isPromptEnabled);
            loginPref.setPromptMessage((promptMessage == null) ? "" : promptMessage.trim());
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, loginPref));
        }
    }

    /**
     * Only sets the syslog server query flag; the server details are not read from the event. A
     * null container is logged as an unexpected error.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SyslogServerCreated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SyslogServerCreated");
        try
        {
            if (plexContainer == null)
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            // Just update query needed flag for Syslog Servers.
            plexContainer.setSyslogServerQueryNeeded(true);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "SyslogServerCreated", e);
        }
    }

    /**
     * Modification is handled like creation: the syslog server query flag is set so the list is
     * queried again.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SyslogServerModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SyslogServerModified");
        try
        {
            if (plexContainer == null)
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            // Just update query needed flag for Syslog Servers.
            plexContainer.setSyslogServerQueryNeeded(true);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "SyslogServerModified", e);
        }
    }

    /**
     * Deletion also only raises the syslog server query flag, so the cache loses the server when
     * that query runs.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SyslogServerDeleted eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SyslogServerDeleted");
        try
        {
            if (plexContainer == null)
                throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent: " + niEvent.getID().toString());
            // Just update query needed flag for Syslog Servers.
            plexContainer.setSyslogServerQueryNeeded(true);
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, "SyslogServerDeleted", e);
        }
    }
    
    /**
     * Queues an INVALIDATE_ALL event carrying a newly constructed SyslogServerCertificate; the
     * cache itself is not touched. The TLS-enabled and certificate-updated handlers below queue
     * the same kind of event.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SyslogTLSDisabled eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SyslogTLSDisabled");
        
        PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, new SyslogServerCertificate()));
        
        log.logExit(CLASSNAME, "processSystemEvent.SyslogTLSDisabled");
    }

    /**
     * Same INVALIDATE_ALL notification as the TLS-disabled handler; the event's parameters are not
     * read.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SyslogTLSEnabled eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SyslogTLSEnabled");
        
        PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, new SyslogServerCertificate()));
        
        log.logExit(CLASSNAME, "processSystemEvent.SyslogTLSEnabled");
    }

    /**
     * A certificate update queues the same certificate invalidation as the TLS state changes.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.SyslogCertificateUpdated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "SyslogCertificateUpdated");
        
        PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, new SyslogServerCertificate()));
        
        log.logExit(CLASSNAME, "processSystemEvent.SyslogCertificateUpdated");
    }

    /**
     * Parameter 1 is a JSON string and parameter 2 the HMC number. The default domain of the
     * domain manager with the fixed id gives its HMC number. Only an event for that same number is
     * parsed into a CallHomeBean and published; others are dropped silently. Example: with domain
     * HMC number 1, an event carrying 2 produces nothing.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CallHomeStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CallHomeStateChanged");
        String newStatus = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        // Filter the events which the hmcNum is not the current domain's num
        try
        {
            EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
            int domainHMCNum = domain.getHMCNum();
            // hmcNum is unboxed here, so a null parameter throws NullPointerException. That is not
            // an IOException, so it passes to the dispatcher's log rather than the catch below.
            if (domainHMCNum == hmcNum.intValue())
            {
                // JSONObject.parse throws IOException on unreadable input. The catch below logs
                // it, and the exit log still runs.
                JSONObject jsonObj = JSONObject.parse(newStatus);
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new CallHomeBean(jsonObj)));
            }
        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "CallHomeStateChanged", e);
        }
        log.logExit(CLASSNAME, "processSystemEvent.CallHomeStateChanged");
    }

    /**
     * Same HMC filter as the call-home state handler; the JSON in parameter 1 becomes a
     * CustomerInformationBean published as MODIFIED.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CallHomeInformationModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CallHomeInformationModified");
        String newCusInfo = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        try
        {
            EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
            int domainHMCNum = domain.getHMCNum();
            if (domainHMCNum == hmcNum.intValue())
            {
                JSONObject jsonObj = JSONObject.parse(newCusInfo);
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new CustomerInformationBean(jsonObj)));
            }
        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "CallHomeInformationModified", e);
        }

        log.logExit(CLASSNAME, "processSystemEvent.CallHomeInformationModified");
    }

    /**
     * Proxy settings follow the same layout and filter; a matching event publishes a
     * CallHomeProxyBean built from the JSON in parameter 1.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CallHomeProxyModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CallHomeProxyModified");
        String newProxyInfo = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        // Filter the events which the hmcNum is not the current domain's num
        try
        {
            EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
            int domainHMCNum = domain.getHMCNum();
            if (domainHMCNum == hmcNum.intValue())
            {
                JSONObject jsonObj = JSONObject.parse(newProxyInfo);
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new CallHomeProxyBean(jsonObj)));
            }
        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "CallHomeProxyModified", e);
        }

        log.logExit(CLASSNAME, "processSystemEvent.CallHomeProxyModified");
    }

    /**
     * Same layout and HMC filter; a matching event publishes an AosBean built from the JSON in
     * parameter 1.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.AOSConfigurationModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "AOSConfigurationModified");
        String newAosInfo = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        // Filter the events which the hmcNum is not the current domain's num
        try
        {
            EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
            int domainHMCNum = domain.getHMCNum();
            if (domainHMCNum == hmcNum.intValue())
            {
                JSONObject jsonObj = JSONObject.parse(newAosInfo);
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new AosBean(jsonObj)));
            }

        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "AOSConfigurationModified", e);
        }
        log.logExit(CLASSNAME, "processSystemEvent.AOSConfigurationModified");
    }

    /**
     * A reset produces exactly the same AosBean MODIFIED notification as a modification, with the
     * same parameter layout and HMC filter.
     */
    @SuppressWarnings("unused")
	private static void processSystemEvent(NISystemEvent.AOSConfigurationReset eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
    	log.logEntry(CLASSNAME, "AOSConfigurationModified");
    	String newAosInfo = (String) niEvent.getParameter(1);
    	Integer hmcNum = (Integer) niEvent.getParameter(2);
    	// Filter the events which the hmcNum is not the current domain's num
    	try
    	{
    		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
    		int domainHMCNum = domain.getHMCNum();
    		if (domainHMCNum == hmcNum.intValue())
    		{
    			JSONObject jsonObj = JSONObject.parse(newAosInfo);
    			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new AosBean(jsonObj)));
    		}
    	}
    	catch (IOException e)
    	{
    		log.logUnexpectedError(CLASSNAME, "AOSConfigurationModified", e);
    	}
        log.logExit(CLASSNAME, "processSystemEvent.AOSConfigurationModified");
    }
    

    /**
     * Same layout and HMC filter; a matching event publishes an RscBean built from the JSON in
     * parameter 1.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.RSCConfigurationModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "RSCConfigurationModified");
        String newRscInfo = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        // Filter the events which the hmcNum is not the current domain's num
        try
        {
            EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
            int domainHMCNum = domain.getHMCNum();
            if (domainHMCNum == hmcNum.intValue())
            {
                JSONObject jsonObj = JSONObject.parse(newRscInfo);
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RscBean(jsonObj)));
            }

        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "RSCConfigurationModified", e);
        }
        log.logExit(CLASSNAME, "processSystemEvent.RSCConfigurationModified");
    }

    /**
     * No JSON parsing: the raw access code string goes straight into RscAccessCodeBean. With no
     * try block, a missing domain or a null HMC number leaves this method as an exception for the
     * dispatcher to log.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.RSCAccessCodeUpdate eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "RSCAccessCodeUpdate");
        String newAccessCode = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        // Filter the events which the hmcNum is not the current domain's num
        EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
        int domainHMCNum = domain.getHMCNum();
        if (domainHMCNum == hmcNum.intValue())
        {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RscAccessCodeBean(newAccessCode)));
        }

        log.logExit(CLASSNAME, "processSystemEvent.RSCAccessCodeUpdate");
    }

    /**
     * Parameter 3 names the kind of object and selects which bean is built from the JSON in
     * parameter 1: HMCInfo, Device, DNS, Route or GatewayIP. Any other name is parsed but
     * publishes nothing. Unlike the call-home handlers there is no domain HMC filter; the HMC
     * number from parameter 2 is passed into each bean instead.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.HMCNetworkSettingsModified eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "HMCNetworkSettingsModified");

        String objName = (String) niEvent.getParameter(3);
        String objInfo = (String) niEvent.getParameter(1);
        Integer hmcNum = (Integer) niEvent.getParameter(2);
        try
        {
            // The JSON is parsed before the name is checked, so malformed JSON is logged even for
            // names that would publish nothing. A null name throws at the equals call and reaches
            // the dispatcher.
            JSONObject jsonObj = JSONObject.parse(objInfo);

            if (objName.equals("HMCInfo"))
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HMCInfoBean(jsonObj, hmcNum
                        .intValue())));
            }
            else if (objName.equals("Device"))
            {

                // A Device payload holds a "Devices" array, and each entry becomes its own
                // MODIFIED DeviceBean event. Example: three entries queue three events. If the
                // array is missing, the loop throws NullPointerException, which escapes to the
                // dispatcher.
                JSONArray deviceItems = (JSONArray) jsonObj.get("Devices");
                for (Object deviceItem : deviceItems)
                {
                    JSONObject deviceObj = (JSONObject) deviceItem;
                    PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new DeviceBean(deviceObj, hmcNum
                            .intValue())));
                }
            }
            else if (objName.equals("DNS"))
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new DNSBean(jsonObj, hmcNum
                        .intValue())));
            }
            else if (objName.equals("Route"))
            {
                // RoutesBean receives the Integer object itself, while the other beans get the
                // unboxed int.
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new RoutesBean(jsonObj, hmcNum)));
            }
            else if (objName.equals("GatewayIP"))
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new GatewayIPBean(jsonObj, hmcNum
                        .intValue())));
            }

        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "HMCNetworkSettingsModified", e);
        }

        log.logExit(CLASSNAME, "processSystemEvent.HMCNetworkSettingsModified");
    }

    /**
     * Parameter 0 is a unique id: the part before the first underscore is the problem number, and
     * the part after it is the HMC number. Example: "1234_1" gives problem number "1234" and HMC
     * number 1. For the domain's HMC only, the cached serviceable event is marked closed under the
     * serviceable event lock, and a MODIFIED bean is published afterwards. An unknown problem
     * number changes nothing.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CommonServiceableEventClose eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CommonServiceableEventClose");

        String uniqueId = (String) niEvent.getParameter(0);
        String problemNum = uniqueId.split("_")[0];
        // Integer.valueOf throws NumberFormatException for a non-numeric second part, and an id
        // with no underscore throws ArrayIndexOutOfBoundsException. Neither is caught here, so the
        // dispatcher logs them.
        Integer hmcNum = Integer.valueOf(uniqueId.split("_")[1]);
        // Filter the events which the hmcNum is not the current domain's num
        EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
        int domainHMCNum = domain.getHMCNum();
        if (domainHMCNum == hmcNum.intValue())
        {
            ServiceableEvent serviceableEvent = null;
            synchronized (plexContainer.getServiceableEventLock())
            {
                serviceableEvent = plexContainer.getServiceableEvent(problemNum);
                if (serviceableEvent != null)
                {
                    serviceableEvent.setStatus(ServiceableEvent.ServiceableEventStatus.closed);
                }
            }

            if (serviceableEvent != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new ServiceableEventBean(serviceableEvent)));
            }
        }
        log.logExit(CLASSNAME, "processSystemEvent.CommonServiceableEventClose");
    }

    /**
     * Builds a new ServiceableEvent from the NIServiceableEvent in parameter 1, adds it to the
     * container under the serviceable event lock, then publishes CREATED. The HMC number comes
     * from the part after the first underscore of parameter 0, as in the close handler; the
     * problem number part is not read.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CommonServiceableEventOpen eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CommonServiceableEventOpen");

        String uniqueId = (String) niEvent.getParameter(0);
        Integer hmcNum = Integer.valueOf(uniqueId.split("_")[1]);
        NIServiceableEvent niServiceableEvent = (NIServiceableEvent) niEvent.getParameter(1);
        // Filter the events which the hmcNum is not the current domain's num
        EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
        int domainHMCNum = domain.getHMCNum();
        if (domainHMCNum == hmcNum.intValue())
        {
            ServiceableEvent serviceableEvent = null;
            synchronized (plexContainer.getServiceableEventLock())
            {
                serviceableEvent = new ServiceableEvent(niServiceableEvent);
                plexContainer.addServiceableEvent(serviceableEvent);
            }

            if (serviceableEvent != null)
            {
                PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, new ServiceableEventBean(serviceableEvent)));
            }
        }

        log.logExit(CLASSNAME, "processSystemEvent.CommonServiceableEventOpen");
    }

    /**
     * Parameter 0 is the HMC number and parameter 2 the JSON, a layout different from the
     * call-home events. No domain filter applies, so every such event with readable JSON publishes
     * an HMCCertificateBean.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CommunicationCertificateSelfSigned eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CommunicationCertificateSelfSigned");
        String objInfo = (String) niEvent.getParameter(2);
        Integer hmcNum = (Integer) niEvent.getParameter(0);
        try
        {
            JSONObject jsonObj = JSONObject.parse(objInfo);
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HMCCertificateBean(jsonObj, hmcNum)));
        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "CommunicationCertificateSelfSigned", e);
        }

        log.logExit(CLASSNAME, "processSystemEvent.CommunicationCertificateSelfSigned");
    }

    /**
     * Same layout and bean as the self-signed handler; an imported certificate is announced as
     * MODIFIED without any HMC filter.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.CommunicationCertificateImported eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "CommunicationCertificateImported");
        String objInfo = (String) niEvent.getParameter(2);
        Integer hmcNum = (Integer) niEvent.getParameter(0);
        try
        {
            JSONObject jsonObj = JSONObject.parse(objInfo);
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HMCCertificateBean(jsonObj, hmcNum)));
        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "CommunicationCertificateImported", e);
        }

        log.logExit(CLASSNAME, "processSystemEvent.CommunicationCertificateImported");
    }

    /**
     * Parameter 1 holds the JSON. ControlSwitchManager.generateSingleControlSwitchBean turns it
     * into the bean that is published as MODIFIED.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ControlSwitchesUpdated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ControlSwitchesUpdated");
        String objInfo = (String) niEvent.getParameter(1);
        try
        {
            JSONObject jsonObj = JSONObject.parse(objInfo);
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, ControlSwitchManager.generateSingleControlSwitchBean(jsonObj)));
        }
        catch (IOException e)
        {
            log.logUnexpectedError(CLASSNAME, "ControlSwitchesUpdated", e);
        }

        log.logExit(CLASSNAME, "processSystemEvent.ControlSwitchesUpdated");
    }

    /**
     * Builds a ZHyperLinkBean from the integers at parameter indexes 0 and 2; index 1 is not read.
     * A null or non-Integer parameter throws here and is logged by the dispatcher.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.ZHyperLinkStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        log.logEntry(CLASSNAME, "ZHyperLinkStatusChanged");

        ZHyperLinkBean bean = new ZHyperLinkBean(((Integer) niEvent.getParameter(0)).intValue(), ((Integer) niEvent.getParameter(2)).intValue());
        PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, bean));

        log.logExit(CLASSNAME, "processSystemEvent.ZHyperLinkStatusChanged");
    }

    /**
     * Does not patch the cache from the event. Parameters 1 and 2 are only logged, and
     * UtilityRPC.refreshCache is asked to refresh the whole cache.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.HarvestStateChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.HarvestStateChanged";
        log.logEntry(CLASSNAME, method);
        String oldStats = (String) niEvent.getParameter(1);
        String newStatus = (String) niEvent.getParameter(2);

        // Refresh cache upon Harvest event.
        log.logCache(CLASSNAME, method, "Harvest state changed from '" + oldStats + "' to '" + newStatus + "'.");
        UtilityRPC.refreshCache();

        log.logExit(CLASSNAME, "processSystemEvent.HarvestStateChanged");
    }

    /**
     * Like the harvest handler, it only logs the node and level from formatted parameters 0 and 1,
     * then requests a full cache refresh.
     */
    @SuppressWarnings("unused")
    private static void processSystemEvent(NISystemEvent.NodeCodeLevelUpdated eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer, long receivedTimeStamp)
    {
        final String method = "processSystemEvent.NodeCodeLevelUpdated";
        log.logEntry(CLASSNAME, method);
        String nodeID = niEvent.getFormattedParam(0);
        String newLevel = niEvent.getFormattedParam(1);
        log.logCache(CLASSNAME, method, "Code level Update on'" + nodeID + "' to '" + newLevel + "'.");
        // Refresh cache upon code level update event.
        UtilityRPC.refreshCache();

        log.logExit(CLASSNAME, "processSystemEvent.NodeCodeLevelUpdated");
    }

    /**
     * First dispatches reflectively to a private three-parameter overload whose first parameter
     * type equals the event class; classes without one are ignored, and only the six pool status
     * classes below have one. It then converts the event and, for a HardwareSystemEvent, links it
     * to the matching hardware resource. The null check comes after the reflective step, so an
     * overload can run with a null container before the NullPointerException is thrown.
     */
    @SuppressWarnings("unused")
    public static void associateSystemEventWithResource(NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        Class<?> eventItfc = niEvent.getEventClass();
        Method processMethod;
        try
        {
            processMethod = NISystemEventListener.class
                    .getDeclaredMethod("associateSystemEventWithResource", new Class[] { eventItfc, NISystemEvent.class, StorageComplexContainer.class });
            processMethod.invoke(NISystemEventListener.class, new Object[] { null, niEvent, plexContainer });
        }
        catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException e)
        {
            // No association method, ignore it.
        }
        catch (InvocationTargetException e)
        {
            log.logUnexpectedError(CLASSNAME, "associateSystemEventWithResource", e);
        }
        // This conversion is separate from the one in processSystemEventCreatedEvent and is not
        // subject to that method's grouped or hidden checks.
        SystemEvent se = NISystemEventConverter.convertNISystemEvent(niEvent);
        if (plexContainer != null)
        {
            if (se != null && (se instanceof HardwareSystemEvent))
            {
                associateHardwareSystemEvent(((HardwareSystemEvent) se).getNIHardwareID(), niEvent, plexContainer);
            }
        }
        else
        {
            throw new NullPointerException("StorageComplexContainer is null, unable to process NISystemEvent. " + niEvent + ": " + niEvent.getID().toString());
        }
    }

    /**
     * Finds the hardware resource by display id under the hardware resource lock and lets it
     * update itself from the event. A missing storage image makes the synchronized statement throw
     * NullPointerException inside the try, so it is logged, not propagated. A missing resource is
     * only logged.
     */
    private static void associateHardwareSystemEvent(NIHardwareResourceID hardwareId, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        final String method = "associateHardwareSystemEvent";
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(hardwareId.getESS());
        try
        {
            synchronized (imageContainer.getHardwareResourceLock())
            {
                HardwareResource hardwareResource = imageContainer.getHardwareResourceManager().getHardwareResourceByDisplayID(hardwareId.getDisplayID());
                if (hardwareResource != null)
                {
                    hardwareResource.updateByNISystemEvent(niEvent);
                }
                else
                {
                    log.logCache(CLASSNAME, method, "No hardware with id: " + hardwareId.getDisplayID());
                }
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Records the event on the extent pool named by parameter 0, under its own class key.
     */
    @SuppressWarnings("unused")
    private static void associateSystemEventWithResource(NISystemEvent.PoolCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        associateSystemEventWithExtentPool(poolId, niEvent, NISystemEvent.PoolCapacityStatusChanged.class, plexContainer);
    }

    /**
     * Over-provisioned pool capacity events are recorded under the plain PoolCapacityStatusChanged
     * key, the same slot updatePoolCapacityStatus writes.
     */
    @SuppressWarnings("unused")
    private static void associateSystemEventWithResource(NISystemEvent.PoolOverProvisionedCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        associateSystemEventWithExtentPool(poolId, niEvent, NISystemEvent.PoolCapacityStatusChanged.class, plexContainer);
    }

    /**
     * Records the event under the TSE status key, the same key updateRepositoryStatus uses for
     * this class.
     */
    @SuppressWarnings("unused")
    private static void associateSystemEventWithResource(NISystemEvent.PoolTSERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        associateSystemEventWithExtentPool(poolId, niEvent, NISystemEvent.PoolTSERepositoryCapacityStatusChanged.class, plexContainer);
    }

    /**
     * The over-provisioned TSE variant shares the plain TSE status key, so either event replaces
     * the other's EventInfo on the pool.
     */
    @SuppressWarnings("unused")
    private static void associateSystemEventWithResource(NISystemEvent.PoolOverProvisionedTSERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        associateSystemEventWithExtentPool(poolId, niEvent, NISystemEvent.PoolTSERepositoryCapacityStatusChanged.class, plexContainer);
    }

    /**
     * Records the event under the ESE status key, the same key updateRepositoryStatus uses for
     * this class.
     */
    @SuppressWarnings("unused")
    private static void associateSystemEventWithResource(NISystemEvent.PoolESERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        associateSystemEventWithExtentPool(poolId, niEvent, NISystemEvent.PoolESERepositoryCapacityStatusChanged.class, plexContainer);
    }

    /**
     * The over-provisioned ESE variant is stored under the plain ESE status key, sharing one slot
     * with it.
     */
    @SuppressWarnings("unused")
    private static void associateSystemEventWithResource(NISystemEvent.PoolOverProvisionedESERepositoryCapacityStatusChanged eventItfc, NISystemEvent niEvent, StorageComplexContainer plexContainer)
    {
        NIExtentPoolID poolId = (NIExtentPoolID) niEvent.getParameter(0);
        associateSystemEventWithExtentPool(poolId, niEvent, NISystemEvent.PoolESERepositoryCapacityStatusChanged.class, plexContainer);
    }

    /**
     * Creates a fresh EventInfo from the event and stores it on the extent pool under eventClass,
     * while holding the extent pool lock. Unlike updatePoolCapacityStatus, it queues no PoolBean
     * notification. A missing pool is only logged; a missing storage image is logged as an
     * unexpected error.
     */
    private static void associateSystemEventWithExtentPool(NIExtentPoolID poolId, NISystemEvent niEvent, Class<?> eventClass, StorageComplexContainer plexContainer)
    {
        final String method = "associateSystemEventWithExtentPool";
        StorageImageContainer imageContainer = plexContainer.getStorageImageContainer(poolId.getESS());
        try
        {
            if (imageContainer != null)
            {
                synchronized (imageContainer.getExtentPoolLock())
                {
                    ExtentPool extentPool = imageContainer.getExtentPool(poolId.getExtentPoolNumber());
                    if (extentPool != null)
                    {
                        DSResource.EventInfo eventInfo = DSResource.EventInfo.createEventInfo(niEvent);
                        extentPool.setEventInfo(eventClass, eventInfo);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "extentPool " + poolId.getExtentPoolNumber() + " is null");
                    }
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to associate NISystemEvent: " + niEvent.getID().toString());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Determines whether the specified system event should be reflected in the GEM system event cache object.
     * 
     * @param niSEvent
     *            The NI structure for the specified event.
     * 
     * @return True if the event should <i>not</i> be stored in cache and false if it should be stored in cache.
     */
    public static boolean isHiddenSystemEvent(NISystemEvent niSEvent)
    {
        boolean isHidden = false;
        // The check is exact class equality, so only the VolumeVOLSERset class itself is hidden,
        // and every other event class gives false.
        if (niSEvent.getEventClass().equals(NISystemEvent.VolumeVOLSERset.class))
            isHidden = true;
        return isHidden;
    }
}
