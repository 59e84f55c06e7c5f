package com.ibm.gem.essni.systemevent;

import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

// Converts NI system events into SystemEvent objects, one converter per event type.
public class NISystemEventConverter {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() includes the "class " prefix before the fully qualified name.
     */
    private static final String CLASSNAME = NISystemEventConverter.class.toString();

    /**
     * This is the location id for events that name no specific resource.
     */
    private static final String DEFAULT_LOCATION_ID = "-";

    /**
     * Converts a given NISystemEvent into GEM SystemEvent. The converter is looked up by
     * reflection from the event class of the NISystemEvent; returns null if none is found
     * or the conversion fails.
     */
    public static SystemEvent convertNISystemEvent(NISystemEvent niEvent) {
        SystemEvent se = null;
        // niEvent must not be null; this call is outside the try and would throw to the caller.
        Class<?> eventItfc = niEvent.getEventClass();
        try {
            // A null event class and the unknown event class are only logged, so no converter is
            // looked up for either and the result stays null.
            if (eventItfc != null && !NISystemEvent.UnknownSystemEvent.class.equals(eventItfc)) {
                // getDeclaredMethod matches parameter types exactly and also finds private
                // methods. A converter is only found if its first parameter is exactly the event
                // class and its second is NISystemEvent. Renaming a converter or changing its
                // signature does not fail to compile; that event type then just converts to null.
                Method convertMethod = NISystemEventConverter.class.getDeclaredMethod(
                        "convertNISystemEvent", new Class[] { eventItfc, NISystemEvent.class });
                // The receiver argument is ignored because every converter is static. The first
                // converter argument is always null, so no converter may read its eventItfc
                // parameter. It serves only to select the overload. Any exception a converter
                // throws arrives here wrapped in InvocationTargetException.
                se = (SystemEvent) convertMethod.invoke(NISystemEventConverter.class, null, niEvent);
            } else {
                log.log(CLASSNAME, "convertNISystemEvent",
                        "Got an unknown event while converting system event from NI event type: "
                                + niEvent.getEventType());
            }
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
            log.log(CLASSNAME, "convertNISystemEvent", "Can not find a convert method for system event from NI event type: "
                    + niEvent.getEventType());
            se = null;
        } catch (IllegalArgumentException | IllegalAccessException e) {
        } catch (InvocationTargetException e) {
            // Really bad, but shouldn't happen
            log.logUnexpectedError(CLASSNAME, "convertNISystemEvent", "Failed to convert NISystemEvent: [" + niEvent.toString() + "]", e);
            se = null;
        }
        // Null is returned on every failure path, and some converters also return null for
        // unexpected types. Callers must accept a null result.
        return se;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // Individual event converters. The type of the "eventItfc" method parameter selects the
    // converter for the corresponding event class.
    /////////////////////////////////////////////////////////////////////////////////////////////

    private static SystemEvent convertNISystemEvent(NISystemEvent.UnknownSystemEvent eventItfc,
            NISystemEvent niEvent) {
        // This converter alone uses an empty location and null parameters, not DEFAULT_LOCATION_ID
        // and an array.
        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.unknown_event,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                "", null, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemEventLost eventItfc,
            NISystemEvent niEvent) {

        Object[] parameters = new Object[] { niEvent.getFormattedParam(0) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.event_lost,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                DEFAULT_LOCATION_ID,
                parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemEventTrimmed eventItfc,
            NISystemEvent niEvent) {

        // All five formatted parameters, 0 to 4, are passed on in order.
        Object[] parameters = new Object[] { niEvent.getFormattedParam(0), niEvent.getFormattedParam(1),
                niEvent.getFormattedParam(2), niEvent.getFormattedParam(3),
                niEvent.getFormattedParam(4) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.event_trimmed,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                DEFAULT_LOCATION_ID,
                parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemEventTrimmingPending eventItfc,
            NISystemEvent niEvent) {

        // An empty array rather than null keeps parameters non-null like the other resource-less
        // events.
        Object[] parameters = new Object[] {};

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.event_trimming_pending,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                DEFAULT_LOCATION_ID,
                parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.LoginMessageSetting eventItfc,
            NISystemEvent niEvent) {
        // new Boolean(String) yields true only for "true" in any letter case. Null or any other
        // text gives false.
        Boolean isPromptEnabled = new Boolean(niEvent.getFormattedParam(0));
        String promptMessage = niEvent.getFormattedParam(1);

        Object[] parameters = new Object[] { isPromptEnabled, promptMessage };

        int eventNumber = niEvent.getID().getEventNumber();
        // The event number itself, as a decimal string, becomes the location id; for example, 42
        // becomes "42".
        return new SystemEvent(eventNumber,
                SystemEventType.login_message_setting,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                new Integer(eventNumber).toString(),
                parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayInstalled eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.array_installed,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayRemoved eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.array_removed,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayConfigured eventItfc,
            NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);
        // Parameter 1 must be an NIExtentType, or the cast fails and the event is dropped.
        final Constants.StorageType storageType = Constants.StorageType.getStorageTypeEnum((NIExtentType) niEvent
                .getParameter(1));
        final Integer segSizeFlag = (Integer) niEvent.getParameter(4);
        final int extentSize;

        // Parameter 4 is optional. When it is absent, the extent size falls back to a fixed
        // default chosen by storage type.
        if (segSizeFlag != null) {
            extentSize = CapacityUtils.convertToExtentSize(storageType, segSizeFlag);
        } else {
            if (storageType == Constants.StorageType.fb) {
                // 2 * 1024 * 1024 = 2097152, used only for fb. Every other storage type, including
                // an unmatched one, gets the value below.
                extentSize = 2 * 1024 * 1024;
            } else {
                extentSize = 1113;
            }
        }

        // Parameter 3 must be a non-null Integer; otherwise unboxing throws and the event is
        // dropped.
        int spareNum = ((Integer) niEvent.getParameter(3)).intValue();

        // Parameter order is array id, storage type, RAID type, spare count, extent size. The
        // extent size is formatted lazily so it follows the display locale. This is why extentSize
        // and storageType are final: the anonymous class captures them.
        Object[] parameters = new Object[] { arrayId, storageType,
                ManagedArray.RaidType.getRaidTypeEnum(((NIRaidType) niEvent.getParameter(2))),
                spareNum,
                new SystemEvent.TextualizableSEParameter() {
                    @Override
                    public String textualize(Locale locale) {
                        return CapacityUtils.getExtentSizeString(extentSize, storageType, locale);
                    }
                } };

        final SystemEventType seType;
        // Only more than one spare counts as array_configured; a spare count of 0 or 1 both select
        // the single-spare variant.
        if (spareNum > 1)
            seType = SystemEventType.array_configured;
        else
            seType = SystemEventType.array_configured_singleSpare;

        return new SystemEvent(niEvent.getID().getEventNumber(), seType,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayAssigned eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        // The pool is taken from parameter 1; parameter 0 is the array.
        Object[] parameters = new Object[] { arrayId, getPoolGUIDisplayName(1, niEvent) };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.array_assigned,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayStateChanged eventItfc,
            NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        // The state parameters are interleaved. The old state takes parameters 1, 5 and 3, and the
        // new state takes 2, 6 and 4, in that argument order. Keep each triple matched to the same
        // state. A null in any of them aborts the conversion.
        Object[] parameters = new Object[] {
                arrayId,
                // old state
                ManagedArray.getArrayStateEnum(((Integer) niEvent.getParameter(1)).intValue(),
                        ((Integer) niEvent.getParameter(5)).intValue(),
                        ((Integer) niEvent.getParameter(3)).intValue()),
                // new state
                ManagedArray.getArrayStateEnum(((Integer) niEvent.getParameter(2)).intValue(),
                        ((Integer) niEvent.getParameter(6)).intValue(),
                        ((Integer) niEvent.getParameter(4)).intValue()) };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.array_state_changed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayOverdriven eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.array_overdriven,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolCreated eventItfc, NISystemEvent niEvent) {
        // Parameter 0 holds the pool, and its display name doubles as the location id.
        String poolName = getPoolGUIDisplayName(0, niEvent);

        Object[] parameters = new Object[] {
                poolName,
                Constants.StorageType.getStorageTypeEnum((NIExtentType) niEvent.getParameter(1)) };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_created,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolRemoved eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] { poolName };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_deleted,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolMergeCompleted eventItfc,
            NISystemEvent niEvent) {
        String sourcePoolName = getPoolGUIDisplayName(0, niEvent);
        String targetPoolName = getPoolGUIDisplayName(1, niEvent);
        Object[] parameters = new Object[] { sourcePoolName, targetPoolName };

        // The source pool is used as the location; the target appears only in the parameters.
        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_merged,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                sourcePoolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolRenamed eventItfc,
            NISystemEvent niEvent) {
        // Both display names are built from the same pool number with the raw old and new names,
        // so parameter 0 must be a non-null NIExtentPoolID.
        NIExtentPoolID poolID = (NIExtentPoolID) niEvent.getParameter(0);

        String oldPoolName = (String) niEvent.getParameter(1);
        String newPoolName = (String) niEvent.getParameter(2);

        Object[] parameters = new Object[] {
                ExtentPool.createGUIDisplayName(poolID.getExtentPoolNumber(), oldPoolName),
                ExtentPool.createGUIDisplayName(poolID.getExtentPoolNumber(), newPoolName) };

        // The location is the raw old pool name, not the display name used in the parameters.
        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_renamed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                oldPoolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.TSERepositoryAddedToPool eventItfc, NISystemEvent niEvent) {
        String method = "convertNISystemEvent.TSERepositoryAddedToPool";
        String poolName = getPoolGUIDisplayName(0, niEvent);
        // Capacity must arrive as a non-null Long. Its unit depends on the aux volume type checked
        // below.
        long capacity = ((Long) niEvent.getParameter(1)).longValue();
        NIAuxVolumeType auxVolType = (NIAuxVolumeType) niEvent.getParameter(2);
        String convertedCapacity;
        Constants.CapacityUnit capUnit;

        // Calling equals on the option constant means a null aux volume type reaches the else
        // branch instead of throwing.
        if (NIAuxVolumeTypeFBRepos.Option.equals(auxVolType)) {
            convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
            capUnit = Constants.CapacityUnit.GiB;
        } else if (NIAuxVolumeTypeCKDRepos.Option.equals(auxVolType)) {
            convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
            capUnit = Constants.CapacityUnit.Mod1;
        } else {
            log.logDebug(CLASSNAME, method, "Unexpected NIAuxVolumeType:" + auxVolType);
            // An unrecognised type yields null, which convertNISystemEvent returns unchanged; it
            // is logged only at debug level.
            return null;
        }

        Object[] parameters = new Object[] { poolName, convertedCapacity, capUnit };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_tse_repository_added,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.TSERepositoryRemovedFromPool eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] { poolName };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_tse_repository_removed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ESERepositoryCreatedOnPool eventItfc, NISystemEvent niEvent) {
        String method = "convertNISystemEvent.ESERepositoryCreatedOnPool";
        String poolName = getPoolGUIDisplayName(0, niEvent);
        long capacity = ((Long) niEvent.getParameter(1)).longValue();
        NIExtentType niExtentType = (NIExtentType) niEvent.getParameter(2);
        String convertedCapacity;
        Constants.CapacityUnit capUnit;

        // A null extent type falls through to the else branch here as well, and the event becomes
        // null.
        if (NIExtentTypeFB.Option.equals(niExtentType)) {
            convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
            capUnit = Constants.CapacityUnit.GiB;
        } else if (NIExtentTypeCKD.Option.equals(niExtentType)) {
            convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
            capUnit = Constants.CapacityUnit.Mod1;
        } else {
            log.logDebug(CLASSNAME, method, "Unexpected NIAuxVolumeType:" + niExtentType);
            return null;
        }

        Object[] parameters = new Object[] { poolName, convertedCapacity, capUnit };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_ese_repository_added,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ESERepositoryResizedOnPool eventItfc, NISystemEvent niEvent) {
        String method = "convertNISystemEvent.ESERepositoryResizedOnPool";
        String poolName = getPoolGUIDisplayName(0, niEvent);
        long oldCapacity = ((Long) niEvent.getParameter(1)).longValue();
        long newCapacity = ((Long) niEvent.getParameter(2)).longValue();
        NIExtentType niExtentType = (NIExtentType) niEvent.getParameter(3);
        String convertedOldCapacity;
        String convertedNewCapacity;
        Constants.CapacityUnit capUnit;

        // Old and new capacities are converted with the same unit, so both values in the message
        // share capUnit.
        if (NIExtentTypeFB.Option.equals(niExtentType)) {
            convertedOldCapacity = String.valueOf(convertBlocksToDoubleGB(oldCapacity, true));
            convertedNewCapacity = String.valueOf(convertBlocksToDoubleGB(newCapacity, true));
            capUnit = Constants.CapacityUnit.GiB;
        } else if (NIExtentTypeCKD.Option.equals(niExtentType)) {
            convertedOldCapacity = String.valueOf(convertCylindersToMod1(oldCapacity));
            convertedNewCapacity = String.valueOf(convertCylindersToMod1(newCapacity));
            capUnit = Constants.CapacityUnit.Mod1;
        } else {
            log.logDebug(CLASSNAME, method, "Unexpected NIExtentType:" + niExtentType);
            return null;
        }

        Object[] parameters = new Object[] { poolName, convertedOldCapacity, convertedNewCapacity, capUnit };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_ese_repository_resized,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.ESERepositoryRemovedFromPool eventItfc,
            NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] { poolName };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_ese_repository_removed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(
            NISystemEvent.PoolOverProvisionedCapacityStatusChanged eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        // The trailing comma is legal Java; the array still has two elements.
        Object[] parameters = new Object[] {
                poolName,
                ExtentPool.CapacityStatus.convertNIExtentStatusToEnum((Integer) niEvent.getParameter(1)), };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_overprovisioned_capacity_status_changed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(
            NISystemEvent.PoolOverProvisionedTSERepositoryCapacityStatusChanged eventItfc,
            NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                ExtentPool.CapacityStatus.convertNIExtentStatusToEnum((Integer) niEvent.getParameter(1)), };

        return new SystemEvent(
                niEvent.getID().getEventNumber(),
                SystemEventType.pool_overprovisioned_tse_repository_capacity_status_changed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(
            NISystemEvent.PoolOverProvisionedESERepositoryCapacityStatusChanged eventItfc,
            NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                ExtentPool.CapacityStatus.convertNIExtentStatusToEnum((Integer) niEvent.getParameter(1)), };

        return new SystemEvent(
                niEvent.getID().getEventNumber(),
                SystemEventType.pool_overprovisioned_ese_repository_capacity_status_changed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolCapacityLimitModified eventItfc,
            NISystemEvent niEvent) {

        // Parameter 1 is passed through as its formatted text, without unit conversion.
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                niEvent.getFormattedParam(1) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_capacity_limit_modified,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolThresholdModified eventItfc,
            NISystemEvent niEvent) {

        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                niEvent.getFormattedParam(1) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_threshold_modified,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolTSERepositoryThresholdModified eventItfc,
            NISystemEvent niEvent) {

        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                niEvent.getFormattedParam(1) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_tse_repository_threshold_modified,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

}
