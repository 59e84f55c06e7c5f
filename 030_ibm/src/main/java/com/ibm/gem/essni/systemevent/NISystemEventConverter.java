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
import com.ibm.gem.cache.resource.Volume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.user.GemUserRole;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import java.net.URL;
import java.util.List;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HardwareSystemEvent;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.hardware.CallHomeEvent;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHMCID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import java.util.Calendar;
import com.ibm.evo.util.StringUtils;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.Suggestions;
import com.ibm.gem.logic.service.beans.AosBean;
import com.ibm.gem.logic.service.beans.CallHomeBean;
import com.ibm.gem.logic.service.beans.CustomerInformationBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.util.Range;
import com.ibm.gem.util.Utils;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.BitSet;

// Converts NI system events into SystemEvent objects, one converter per event type.
public class NISystemEventConverter {

    /**
     * Logger shared by every converter in this class; each call passes CLASSNAME plus a method
     * label so that a log entry can be traced back to the converter that wrote it.
     */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() yields the word "class" followed by the fully qualified name, so every log
     * entry from this class carries that text as its class label.
     */
    private static final String CLASSNAME = NISystemEventConverter.class.toString();

    /**
     * Location text for the event-lost, event-trimmed and trimming-pending events, which are not
     * tied to any single array, pool, volume or user.
     */
    private static final String DEFAULT_LOCATION_ID = "-";

    /**
     * Converts a given NISystemEvent into GEM SystemEvent. The converter is looked up by
     * reflection from the event class of the NISystemEvent; returns null if none is found
     * or the conversion fails.
     */
    public static SystemEvent convertNISystemEvent(NISystemEvent niEvent) {
        // Starts as null so that every handler below that does not assign a result still falls
        // through to return null.
        SystemEvent se = null;
        // The event class reported by the NI event is the lookup key: its Class object must equal
        // the first parameter type of one of the private overloads below.
        Class<?> eventItfc = niEvent.getEventClass();
        try {
            // A null event class or the UnknownSystemEvent class takes the log-only branch, so
            // such events produce null from this method.
            if (eventItfc != null && !NISystemEvent.UnknownSystemEvent.class.equals(eventItfc)) {
                // getDeclaredMethod matches the exact parameter list (event class, NISystemEvent)
                // among methods declared in this class, private ones included. A new NI event
                // class therefore needs a new overload with exactly that first parameter type; a
                // supertype or subtype of the event class will not be found.
                Method convertMethod = NISystemEventConverter.class.getDeclaredMethod(
                        "convertNISystemEvent", new Class[] { eventItfc, NISystemEvent.class });
                // For a static method invoke ignores the receiver, and the null here becomes the
                // first argument, so every converter receives a null eventItfc and must never read
                // it; only its declared type takes part in the lookup. Calling a private method
                // this way is allowed because the caller is the declaring class.
                se = (SystemEvent) convertMethod.invoke(NISystemEventConverter.class, null, niEvent);
            } else {
                // Logged at normal level with the NI event type so that unknown events can be
                // spotted; the method still returns null.
                log.log(CLASSNAME, "convertNISystemEvent",
                        "Got an unknown event while converting system event from NI event type: "
                                + niEvent.getEventType());
            }
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
            // Reached when no overload exists for this event class; the event type is logged so
            // the missing mapping can be identified, and null is returned.
            log.log(CLASSNAME, "convertNISystemEvent", "Can not find a convert method for system event from NI event type: "
                    + niEvent.getEventType());
            se = null;
        } catch (IllegalArgumentException | IllegalAccessException e) {
        } catch (InvocationTargetException e) {
            // Really bad, but shouldn't happen
            log.logUnexpectedError(CLASSNAME, "convertNISystemEvent", "Failed to convert NISystemEvent: [" + niEvent.toString() + "]", e);
            // InvocationTargetException wraps whatever a converter throws, such as a
            // ClassCastException from a parameter of another type or a NullPointerException from
            // unboxing an absent parameter, so a failing converter ends here as a logged error and
            // a null result instead of an exception for the caller.
            se = null;
        }
        // Also reached with null from the SecurityException and
        // IllegalArgumentException/IllegalAccessException handlers, whose bodies are empty and log
        // nothing.
        return se;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // Individual event converters. The type of the "eventItfc" method parameter selects the
    // converter for the corresponding event class.
    /////////////////////////////////////////////////////////////////////////////////////////////

    private static SystemEvent convertNISystemEvent(NISystemEvent.UnknownSystemEvent eventItfc,
            NISystemEvent niEvent) {
        // Builds a result with an empty location text and a null parameter array; only the event
        // number, severity, time and auto-deactivated flag come from the NI event.
        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.unknown_event,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                "", null, niEvent.isAutoDeactivated());
    }

    /**
     * Passes formatted parameter 0 as the single message argument and uses the "-" location,
     * because a lost-event notice concerns no particular resource.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemEventLost eventItfc,
            NISystemEvent niEvent) {

        // A one-element array: the message for event_lost is formatted from this single argument.
        Object[] parameters = new Object[] { niEvent.getFormattedParam(0) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.event_lost,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                DEFAULT_LOCATION_ID,
                parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Copies formatted parameters 0 to 4 unchanged and in order into the message arguments, so the
     * event_trimmed message text must refer to its arguments by the same five positions.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemEventTrimmed eventItfc,
            NISystemEvent niEvent) {

        // The NI event is expected to supply at least five parameters here; the array is built
        // eagerly, before the SystemEvent is created.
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

    /**
     * Uses an empty argument array rather than null, so the message for event_trimming_pending is
     * formatted with zero arguments.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemEventTrimmingPending eventItfc,
            NISystemEvent niEvent) {

        Object[] parameters = new Object[] {};

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.event_trimming_pending,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                DEFAULT_LOCATION_ID,
                parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Reports the login prompt setting: parameter 0 is the on/off flag as text and parameter 1 the
     * prompt message.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.LoginMessageSetting eventItfc,
            NISystemEvent niEvent) {
        // new Boolean(String) gives true only for the text "true" in any letter case; any other
        // text, including null, gives false.
        Boolean isPromptEnabled = new Boolean(niEvent.getFormattedParam(0));
        String promptMessage = niEvent.getFormattedParam(1);

        Object[] parameters = new Object[] { isPromptEnabled, promptMessage };

        // The event number is both the event's ID and, as decimal text, its location; for example
        // event number 42 gets the location "42".
        int eventNumber = niEvent.getID().getEventNumber();
        return new SystemEvent(eventNumber,
                SystemEventType.login_message_setting,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                new Integer(eventNumber).toString(),
                parameters, niEvent.isAutoDeactivated());
    }

    /**
     * The formatted array ID from parameter 0 is both the location text and the only message
     * argument.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayInstalled eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.array_installed,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Same shape as the array-installed event: the formatted array ID is the location and the
     * single argument.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayRemoved eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.array_removed,
                fromNISeverity(niEvent.getSeverity()),
                niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Builds the array-configured message from the array ID, storage type, RAID type, spare count
     * and an extent size that is rendered per locale, and picks one of two event types by the
     * spare count.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayConfigured eventItfc,
            NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);
        // Parameter 1 must be an NIExtentType; the result is final because the anonymous
        // textualizer below captures it.
        final Constants.StorageType storageType = Constants.StorageType.getStorageTypeEnum((NIExtentType) niEvent
                .getParameter(1));
        // Parameter 4 is an optional flag; null selects the fixed fallback sizes below instead of
        // the CapacityUtils conversion.
        final Integer segSizeFlag = (Integer) niEvent.getParameter(4);
        final int extentSize;

        if (segSizeFlag != null) {
            // CapacityUtils turns the flag into an extent size that depends on the storage type.
            extentSize = CapacityUtils.convertToExtentSize(storageType, segSizeFlag);
        } else {
            if (storageType == Constants.StorageType.fb) {
                // Fallback for fixed-block storage: 2 * 1024 * 1024 = 2097152.
                extentSize = 2 * 1024 * 1024;
            } else {
                // Fallback for every non-fb storage type, ckd and unknown alike; the value is
                // handed to getExtentSizeString together with the storage type.
                extentSize = 1113;
            }
        }

        // Parameter 3 must be a non-null Integer; a null makes the unboxing throw, which the entry
        // point logs and turns into a null result.
        int spareNum = ((Integer) niEvent.getParameter(3)).intValue();

        // Argument order for the message: array ID, storage type, RAID type enum from parameter 2,
        // spare count, then the textualizable extent size.
        Object[] parameters = new Object[] { arrayId, storageType,
                ManagedArray.RaidType.getRaidTypeEnum(((NIRaidType) niEvent.getParameter(2))),
                spareNum,
                new SystemEvent.TextualizableSEParameter() {
                    // The extent size text is produced only when the message is rendered, so the
                    // same event can be shown in any locale; it uses the captured extentSize and
                    // storageType.
                    @Override
                    public String textualize(Locale locale) {
                        return CapacityUtils.getExtentSizeString(extentSize, storageType, locale);
                    }
                } };

        final SystemEventType seType;
        // More than one spare selects array_configured; 1, 0 or any lower count selects
        // array_configured_singleSpare. For example 2 spares gives array_configured, 1 spare the
        // single-spare variant.
        if (spareNum > 1)
            seType = SystemEventType.array_configured;
        else
            seType = SystemEventType.array_configured_singleSpare;

        return new SystemEvent(niEvent.getID().getEventNumber(), seType,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Parameter 1 holds the pool as an NIExtentPoolID; the helper combines its pool number with
     * the formatted pool name into the display name.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayAssigned eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId, getPoolGUIDisplayName(1, niEvent) };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.array_assigned,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Reports an array state transition, with the old and new state each built from three integer
     * parameters.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayStateChanged eventItfc,
            NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        // getArrayStateEnum takes three ints per state: the old state from parameters 1, 5 and 3
        // and the new state from parameters 2, 6 and 4, in that order. All six must be non-null
        // Integers or unboxing throws.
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

    /**
     * The formatted array ID is both the location and the single argument.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ArrayOverdriven eventItfc, NISystemEvent niEvent) {
        String arrayId = niEvent.getFormattedParam(0);

        Object[] parameters = new Object[] { arrayId };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.array_overdriven,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                arrayId, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * The pool display name from parameter 0 is the location; parameter 1 must be an NIExtentType,
     * mapped to the GUI storage type.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolCreated eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);

        Object[] parameters = new Object[] {
                poolName,
                Constants.StorageType.getStorageTypeEnum((NIExtentType) niEvent.getParameter(1)) };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_created,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * NI's PoolRemoved maps to the pool_deleted type; the pool display name is both location and
     * argument.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolRemoved eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] { poolName };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_deleted,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * The source pool (parameter 0) is the location; the target pool (parameter 1) is the second
     * argument.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolMergeCompleted eventItfc,
            NISystemEvent niEvent) {
        String sourcePoolName = getPoolGUIDisplayName(0, niEvent);
        String targetPoolName = getPoolGUIDisplayName(1, niEvent);
        Object[] parameters = new Object[] { sourcePoolName, targetPoolName };

        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_merged,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                sourcePoolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Builds old and new pool display names around the same pool number.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolRenamed eventItfc,
            NISystemEvent niEvent) {
        // Only the pool number is taken from the ID object; the names come from raw string
        // parameters 1 and 2, so the two display names differ only in their name part.
        NIExtentPoolID poolID = (NIExtentPoolID) niEvent.getParameter(0);

        String oldPoolName = (String) niEvent.getParameter(1);
        String newPoolName = (String) niEvent.getParameter(2);

        Object[] parameters = new Object[] {
                ExtentPool.createGUIDisplayName(poolID.getExtentPoolNumber(), oldPoolName),
                ExtentPool.createGUIDisplayName(poolID.getExtentPoolNumber(), newPoolName) };

        // The location is the raw old pool name, not its display name.
        return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.pool_renamed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                oldPoolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Reports a TSE repository added to a pool, converting the capacity into GiB or Mod1 depending
     * on the auxiliary volume type.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.TSERepositoryAddedToPool eventItfc, NISystemEvent niEvent) {
        String method = "convertNISystemEvent.TSERepositoryAddedToPool";
        String poolName = getPoolGUIDisplayName(0, niEvent);
        // Parameter 1 must be a non-null Long; its unit is blocks for the FB repository type and
        // cylinders for the CKD type.
        long capacity = ((Long) niEvent.getParameter(1)).longValue();
        NIAuxVolumeType auxVolType = (NIAuxVolumeType) niEvent.getParameter(2);
        String convertedCapacity;
        Constants.CapacityUnit capUnit;

        // FB repositories: blocks converted to binary GB with one decimal place; CKD repositories:
        // cylinders converted to Mod1 with one decimal place.
        if (NIAuxVolumeTypeFBRepos.Option.equals(auxVolType)) {
            convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
            capUnit = Constants.CapacityUnit.GiB;
        } else if (NIAuxVolumeTypeCKDRepos.Option.equals(auxVolType)) {
            convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
            capUnit = Constants.CapacityUnit.Mod1;
        } else {
            // Any other auxiliary volume type is logged at debug level and the event is dropped by
            // returning null.
            log.logDebug(CLASSNAME, method, "Unexpected NIAuxVolumeType:" + auxVolType);
            return null;
        }

        // The capacity is passed as a string, so the message shows the rounded value, such as
        // "1.5", next to its unit enum.
        Object[] parameters = new Object[] { poolName, convertedCapacity, capUnit };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_tse_repository_added,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Only the pool display name from parameter 0 is needed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.TSERepositoryRemovedFromPool eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] { poolName };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_tse_repository_removed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Same conversion as the TSE case, but the unit is chosen by the NIExtentType in parameter 2
     * instead of an auxiliary volume type.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ESERepositoryCreatedOnPool eventItfc, NISystemEvent niEvent) {
        String method = "convertNISystemEvent.ESERepositoryCreatedOnPool";
        String poolName = getPoolGUIDisplayName(0, niEvent);
        // Parameter 1 must be a non-null Long: blocks for FB, cylinders for CKD.
        long capacity = ((Long) niEvent.getParameter(1)).longValue();
        NIExtentType niExtentType = (NIExtentType) niEvent.getParameter(2);
        String convertedCapacity;
        Constants.CapacityUnit capUnit;

        if (NIExtentTypeFB.Option.equals(niExtentType)) {
            convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
            capUnit = Constants.CapacityUnit.GiB;
        } else if (NIExtentTypeCKD.Option.equals(niExtentType)) {
            convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
            capUnit = Constants.CapacityUnit.Mod1;
        } else {
            log.logDebug(CLASSNAME, method, "Unexpected NIAuxVolumeType:" + niExtentType);
            // An extent type that is neither FB nor CKD drops the event.
            return null;
        }

        Object[] parameters = new Object[] { poolName, convertedCapacity, capUnit };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_ese_repository_added,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Both capacities are converted with the same unit, so the message compares like values; the
     * extent type is parameter 3.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ESERepositoryResizedOnPool eventItfc, NISystemEvent niEvent) {
        String method = "convertNISystemEvent.ESERepositoryResizedOnPool";
        String poolName = getPoolGUIDisplayName(0, niEvent);
        long oldCapacity = ((Long) niEvent.getParameter(1)).longValue();
        long newCapacity = ((Long) niEvent.getParameter(2)).longValue();
        NIExtentType niExtentType = (NIExtentType) niEvent.getParameter(3);
        String convertedOldCapacity;
        String convertedNewCapacity;
        Constants.CapacityUnit capUnit;

        // For FB each capacity is rounded to one decimal GiB on its own, so a small resize can
        // show the same old and new value.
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
            // Any other extent type is logged at debug level and the event dropped.
            return null;
        }

        Object[] parameters = new Object[] { poolName, convertedOldCapacity, convertedNewCapacity, capUnit };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_ese_repository_resized,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Only the pool display name is passed; no capacity is reported on removal.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ESERepositoryRemovedFromPool eventItfc,
            NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] { poolName };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_ese_repository_removed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Parameter 1 must be an Integer status, converted by ExtentPool.CapacityStatus into the GUI
     * enum.
     */
    private static SystemEvent convertNISystemEvent(
            NISystemEvent.PoolOverProvisionedCapacityStatusChanged eventItfc, NISystemEvent niEvent) {
        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                ExtentPool.CapacityStatus.convertNIExtentStatusToEnum((Integer) niEvent.getParameter(1)), };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_overprovisioned_capacity_status_changed,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Same conversion as the pool over-provisioning event, applied to the TSE repository of the
     * pool.
     */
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

    /**
     * Same conversion again, for the ESE repository of the pool.
     */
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

    /**
     * The new limit is passed as the preformatted text of parameter 1, with no unit conversion.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.PoolCapacityLimitModified eventItfc,
            NISystemEvent niEvent) {

        String poolName = getPoolGUIDisplayName(0, niEvent);
        Object[] parameters = new Object[] {
                poolName,
                niEvent.getFormattedParam(1) };

        return new SystemEvent(niEvent.getID().getEventNumber(),
                SystemEventType.pool_capacity_limit_modified,
                fromNISeverity(niEvent.getSeverity()), niEvent.getTime(),
                poolName, parameters, niEvent.isAutoDeactivated());
    }

    /**
     * Threshold passed as the preformatted text of parameter 1.
     */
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

    /**
     * Same shape as the pool threshold event, for the TSE repository threshold.
     */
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


	
	
	
	
	/**
	 * Same shape as the pool threshold event, for the ESE repository threshold.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.PoolESERepositoryThresholdModified eventItfc, NISystemEvent niEvent ) {
		String poolName = getPoolGUIDisplayName(0, niEvent);
		
		// GUI event message parameters need to go from index {0 ... } so rebasing the parameters
		Object[] parameters = {
				poolName,
				niEvent.getFormattedParam (1)
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			   SystemEventType.pool_ese_repository_threshold_modified, 
	  			   fromNISeverity(niEvent.getSeverity()),
	  			   niEvent.getTime(), 
	  			   poolName, 
	  			   parameters,
	  			   niEvent.isAutoDeactivated()
		);
	}
	
	/*
	 * Volume operations events
	 */
	
	private static SystemEvent convertNISystemEvent(NISystemEvent.VolumeCreated eventItfc, NISystemEvent niEvent) {
		// Label for the debug log when the data type is not recognised.
		final String CURRENT_METHOD = "convertNISystemEvent.VolumeCreated";
		
		// compute volume name 
		String volName = getVolumeGUIDisplayName(0, niEvent);
		
		// Both stay null only until one of the two data-type branches assigns them; the third
		// branch returns before they are used.
		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// parameters for GUI events needs to start from index {0,..}, so rebasing the parameters of niEvent	
		long capacity = (long) niEvent.getParameter( 1 );
		
		// The (long) cast on the line above unboxes a Long and throws ClassCastException for any
		// other type. The data type in parameter 6 decides whether that capacity counts blocks or
		// cylinders.
		NIDataType dataType  = (NIDataType) niEvent.getParameter( 6 );
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			// Every block data type, whether 512 or 520 bytes, protected or not, uses the same
			// conversion, which counts 512 bytes per block.
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			// 3380, 3390 and 3390 extended volumes report cylinders, shown in Mod1 units.
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			log.logDebug(CLASSNAME, CURRENT_METHOD, "Unexpected NIDataType:"+dataType);
			// Any other data type drops the event.
			return null;
		}
		
		// Argument order: name, capacity, formatted parameter 2, pool display name from parameter
		// 3, SAM enum from parameter 4, EAM enum from parameter 5, data type enum from parameter 6
		// and, last, the unit that goes with the capacity in position 1.
		Object[] parameters = {
				volName,
				convertedCapacity,
				niEvent.getFormattedParam (2),
				getPoolGUIDisplayName(3, niEvent),
				Volume.SAM.getSAMEnum((Integer)niEvent.getParameter(4)),
				Volume.EAM.getEAMEnum((Integer)niEvent.getParameter(5)),
				Volume.DataType.getDataTypeEnum((NIDataType)niEvent.getParameter(6)),
				capUnit
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
			  			   SystemEventType.volume_created, 
			  			   fromNISeverity(niEvent.getSeverity()),
			  			   niEvent.getTime(), 
			  			   volName, 
			  			   parameters,
			  			   niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * Decodes the same parameter positions as the volume-created event (capacity 1, pool 3, data
	 * type 6) but builds a shorter argument list.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.BackupVolumeCreated eventItfc, NISystemEvent niEvent) {
		final String CURRENT_METHOD = "convertNISystemEvent.BackupVolumeCreated";
		
		// compute volume name 
		String volName = getVolumeGUIDisplayName(0, niEvent);
		
		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// parameters for GUI events needs to start from index {0,..}, so rebasing the parameters of niEvent	
		long capacity = (long) niEvent.getParameter( 1 );
		
		// Parameter 6 is the data type, and it selects the unit exactly as for ordinary volumes.
		NIDataType dataType  = (NIDataType) niEvent.getParameter( 6 );
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			log.logDebug(CLASSNAME, CURRENT_METHOD, "Unexpected NIDataType:"+dataType);
			// An unrecognised data type drops the event.
			return null;
		}
		
		// Unlike volume_created, the pool comes before the capacity here, so the message text must
		// use this order.
		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(3, niEvent),
				convertedCapacity,
				capUnit
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
			  	SystemEventType.backup_volume_created, 
			  	fromNISeverity(niEvent.getSeverity()),
			  	niEvent.getTime(), 
			  	volName, 
			  	parameters,
			  	niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * The volume display name from parameter 0 is both location and sole argument.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeDeleted eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_deleted, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * Same shape as the volume-deleted event, with the backup type.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.BackupVolumeDeleted eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			       SystemEventType.backup_volume_deleted, 
	  			       fromNISeverity(niEvent.getSeverity()),
	  			       niEvent.getTime(), 
	  			       volName,
	  			       parameters,
	  			       niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * The alias information is passed as the preformatted text of parameter 1.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.AliasCreatedForBaseVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.alias_created_for_base_volume, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * Same shape as the alias-created event.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.AliasRemovedForBaseVolume eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			       SystemEventType.alias_removed_for_base_volume, 
	  			       fromNISeverity(niEvent.getSeverity()),
	  			       niEvent.getTime(), 
	  			       volName,
	  			       parameters,
	  			       niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * Builds three display names for one volume, from the current, old and new names, all around
	 * the same LSS and volume numbers.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeRenamed eventItfc, NISystemEvent niEvent ) {
		// Regain the NIVolume object:
		NIVolumeID volID = (NIVolumeID)niEvent.getParameter( 0 );
		String niVolName = niEvent.getFormattedParam(0);
		String oldVolName = (String)niEvent.getParameter(1);
		String newVolName = (String)niEvent.getParameter(2);
		
		// The same parameter 0 serves as the NIVolumeID for the numbers and, formatted, as the
		// current name.
		String volName = Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), niVolName);
		String oldGUIName = Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), oldVolName);
		String newGUIName = Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), newVolName);
		
		Object[] parameters = {
				volName,
				oldGUIName,
				newGUIName
		};
		
		// For this system message, display the old GUI name.
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_renamed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			oldGUIName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}

	/**
	 * Same capacity conversion as volume creation, but here the data type is parameter 2, not 6.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeExpanded eventItfc, NISystemEvent niEvent ) {
		final String CURRENT_METHOD = "convertNISystemEvent.VolumeExpanded";
		
		String volName = getVolumeGUIDisplayName(0, niEvent);

		
		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// parameters for GUI events needs to start from index {0,..}, so rebasing the parameters of niEvent	
		long capacity = (long) niEvent.getParameter( 1 );
		
		// Parameter 2 is the data type for this event; the capacity on the line above is parameter
		// 1 and must be a Long.
		NIDataType dataType  = (NIDataType) niEvent.getParameter( 2 );
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders 
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			log.logDebug(CLASSNAME, CURRENT_METHOD, "Unexpected NIDataType:"+dataType);
			// An unrecognised data type drops the event after a debug log.
			return null;
		}
		
		// Only name, new capacity and unit are reported; the old capacity is not passed.
		Object[] parameters = {
				volName,
				convertedCapacity,
				capUnit
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_expanded, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}



	/**
	 * Chooses started or finished from the new state, then converts the capacity like the other
	 * volume events.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.BackupVolumeExpansionStateChanged eventItfc, NISystemEvent niEvent ) {
		final String CURRENT_METHOD = "convertNISystemEvent.BackupVolumeExpansionStateChanged";
		
		// Start decoding
		
		NIDataType dataType = (NIDataType) niEvent.getParameter(4);

		// Needed for event construction
		SystemEventType eventType = null;
		
		// Compared below by unboxing; a null state throws NullPointerException, which the entry
		// point logs as a failed conversion.
		Integer newState = (Integer) niEvent.getParameter(2);
		
		// 3 = expansion started, 0 = expansion finished
		if (newState == 3) {
			eventType = SystemEventType.backup_volume_expansion_started;
		}
		else if (newState == 0) {
			eventType = SystemEventType.backup_volume_expansion_finished;
		}
		
		// Any state other than 3 or 0 leaves eventType null; the event is logged and dropped.
		if (eventType == null) {
			// Should not happen, but just in case
			log.log(CLASSNAME, CURRENT_METHOD, 
					"Error. Unexpected new backup expansion volume state:" + newState
			);
			return null;
		}
		
		// Start computing parameters
		
		String volName = getVolumeGUIDisplayName(0, niEvent);

		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// For this event the capacity is parameter 3 and must be a Long.
		long capacity = (long) niEvent.getParameter(3);
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			// Unlike the other volume converters, an unknown data type is logged at normal level
			// here, not debug.
			log.log(CLASSNAME, CURRENT_METHOD, "Error. Unexpected NIDataType:"+dataType);
			return null;
		}
		
		Object[] parameters = {
				volName,
				convertedCapacity,
				capUnit
		};
		
		return new SystemEvent(
				niEvent.getID().getEventNumber(), 
	  			eventType, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);

	}


	/**
	 * The (int) casts unbox Integer parameters 1 (old state) and 2 (new state), which Volume.State
	 * maps to enums.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeStateChanged eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		
		Object[] parameters = {
				volName,
				Volume.State.getStateEnum( (int)niEvent.getParameter(1) ),
				Volume.State.getStateEnum( (int)niEvent.getParameter(2) )
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_state_changed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(),
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}


	/**
	 * Picks one of four backup-volume event types from the capacity status in parameter 2 and from
	 * the severity.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.BackupVolumeCapacityStatusChanged eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		SystemEventType systemEvent;
		Object [] parameters;
		
		// Capacity status 10: roll-off; only the volume name is needed
		if (((Integer)(niEvent.getParameter(2))) == 10) {
			systemEvent = SystemEventType.backup_volume_state_rolloff;
			
			parameters = new Object[] {
					volName
			};
		}
		// Capacity status 8: exhausted; only the volume name is needed
	    else if (((Integer)(niEvent.getParameter(2))) == 8) {
	    	systemEvent = SystemEventType.backup_volume_state_exhausted;
	    	
	    	parameters = new Object[] {
					volName
	    		};
	    }
	    // This one does not require any NIEvent parameters
	    else if (fromNISeverity(niEvent.getSeverity()) == SystemEvent.Severity.error) {
	    	systemEvent = SystemEventType.backup_volume_state_full;
	    	
	    	parameters = new Object[] {
	    			volName
	    	};
	    }
	    // Any other capacity status change
	    else {
	    	systemEvent = SystemEventType.backup_volume_state_changed;

			// Only this branch reads the pool from parameter 1, so the other branches work even
			// when it is absent.
			String poolName = getPoolGUIDisplayName(1, niEvent);
			
			// 0 = Backup volume GUI name
			// 1 = Pool name
			// 2 = Pool utilization
			parameters = new Object[] {
					volName,
					poolName,
					niEvent.getFormattedParam(3)
			};
	    }
		
		return new SystemEvent (	niEvent.getID().getEventNumber(), 
				  					systemEvent, 
				  					fromNISeverity(niEvent.getSeverity()),
				  					niEvent.getTime(),
				  					volName,
				  					parameters,
				  					niEvent.isAutoDeactivated()
				);
	}
	
	/**
	 * Only the pool display name is used, taken from parameter 1 and not parameter 0; it is both
	 * location and argument.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.SGCPoolCapacityStatusChanged eventItfc, NISystemEvent niEvent ) {
		String poolName = getPoolGUIDisplayName(1, niEvent);
		
		Object[] parameters = {
				poolName
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.sgc_pool_capacity_status_changed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			poolName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	
	/**
	 * Only the volume display name is needed.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeRedistributeStarted eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName
		};

		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_redistribute_started, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	

	/**
	 * Parameters 1 and 2 are the source and target pools, both turned into display names.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.VolumeMovementToAnotherPoolStarted eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(1, niEvent),
				getPoolGUIDisplayName(2, niEvent)
		};

		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_migration_started,
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(),
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	/**
	 * Only the target pool (parameter 2) is passed for backup volumes, not the source.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.BackupVolumeMovementToAnotherPoolStarted eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(2, niEvent)
		};
		
		return new SystemEvent (	niEvent.getID().getEventNumber(),
				  					SystemEventType.backup_volume_migration_started,
				  					fromNISeverity(niEvent.getSeverity()),
				  					niEvent.getTime(),
				  					volName,
				  					parameters,
				  					niEvent.isAutoDeactivated()
				);
	}

	
	/**
	 * The pool from parameter 1 is passed with the volume name; the same type covers migration and
	 * redistribution.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeFinishedCapacityMigration eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
			volName,
			getPoolGUIDisplayName(1, niEvent)
		};

		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_capacity_migration_or_redistribution_finished, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	
	/**
	 * Same shape as the volume migration-finished event, for backup volumes.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.BackupVolumeFinishedCapacityMigration eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(1, niEvent)
		};
		
		return new SystemEvent (niEvent.getID().getEventNumber(),
				  	SystemEventType.backup_volume_capacity_migration_or_redistribution_finished, 
				  	fromNISeverity(niEvent.getSeverity()),
				  	niEvent.getTime(), 
				  	volName,
				  	parameters,
				  	niEvent.isAutoDeactivated()
		);
	}
	
	
	/**
	 * The new VOLSER is passed as the preformatted text of parameter 1.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeVOLSERset eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
    	};
    	
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_volser_changed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	
	/**
	 * Parameter 1 must be an Integer mapped by Volume.MTM, and parameter 2 an NIDataType mapped to
	 * the GUI data type.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.ModifiedTypeOfVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				Volume.MTM.getMTMEnum((Integer)niEvent.getParameter(1)),
				Volume.DataType.getDataTypeEnum((NIDataType)niEvent.getParameter(2))
				
		};
		
		return new SystemEvent ( 
				niEvent.getID().getEventNumber(),
		  		SystemEventType.volume_type_modified, 
		  		fromNISeverity(niEvent.getSeverity()),
		  		niEvent.getTime(), 
		  		volName, 
		  		parameters,
		  		niEvent.isAutoDeactivated()
		);
	}
	
	
	/**
	 * The new scope is passed as the preformatted text of parameter 1.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.ModifiedResourceScopeOfVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
    	};
    	
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_resource_scope_modified, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);	 
	}
	

	/**
	 * The policy is passed as the preformatted text of parameter 1.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.ModifiedPerformancePolicyOfVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
    	};
    	
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
		  		SystemEventType.volume_performance_policy_modified, 
		  		fromNISeverity(niEvent.getSeverity()),
		  		niEvent.getTime(), 
		  		volName, 
		  		parameters,
		  		niEvent.isAutoDeactivated()
		);
	}
	
	
	/**
	 * Parameter 2 is lowercased with toLowerCase(), which uses the JVM default locale, so the
	 * output can vary with that locale.
	 */
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeMappedToCluster eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1),
				niEvent.getFormattedParam (2).toLowerCase()
    	};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_mapped_to_cluster, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}

    /**
     * Reports a new user with name, role and formatted parameter 2; the user name is the location.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserCreated eventItfc, NISystemEvent niEvent)
    {
        String userName = niEvent.getFormattedParam(0);
        String role = niEvent.getFormattedParam(1);
        // A role text known to GemUserRole is replaced by its localized name; an unknown role text
        // is shown as received.
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(role);
        if (gemRole != null) role = gemRole.getRoleNls();
        Object[] parameters = new Object[]{userName, role, niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_created,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               userName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the user name is needed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserDeleted eventItfc, NISystemEvent niEvent)
    {
        String userName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{userName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_deleted,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               userName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Reports a login only for the three named client applications; any other application returns
     * null and the login is not shown.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserLoggedOn eventItfc, NISystemEvent niEvent)
    {
        // filter uninteresting apps
        String app = niEvent.getFormattedParam(4);
        // The comparison is case-sensitive, and a null application text would throw, which the
        // entry point catches.
        if (!app.equals("DSGUI") &&
            !app.equals("DSCLI") &&
            !app.equals("CSM")) return null;
        // any interesting apps
        String username = niEvent.getFormattedParam(0);
        String role = niEvent.getFormattedParam(1);
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(role);
        if (gemRole != null) role = gemRole.getRoleNls();
        String userAddressString = niEvent.getFormattedParam(7);
        String clientAddressString = niEvent.getFormattedParam(3);
        // The address shown is parameter 7 unless it is empty, in which case it falls back to
        // parameter 3. Argument order: user, role, parameter 2, address, application, parameter 5.
        Object[] parameters = new Object[]{username, role, niEvent.getFormattedParam(2), "".equals(userAddressString)?clientAddressString:userAddressString, app, niEvent.getFormattedParam(5)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_logged_in,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Same application filter as the login event, but for logoff the application is parameter 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserLoggedOff eventItfc, NISystemEvent niEvent)
    {
        // filter uninteresting apps
        String app = niEvent.getFormattedParam(2);
        if (!app.equals("DSGUI") &&
            !app.equals("DSCLI") &&
            !app.equals("CSM")) return null;
        // any interesting apps
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_logged_out,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the user name is passed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserPasswordExpired eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_password_expired,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * The message takes the user name and parameter 2; parameter 1 is skipped.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserFailedLoginAndLocked eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username, niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_login_failed_and_locked,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Returns an event only when the role actually changed, with both roles compared after
     * localization.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserRoleofUserModified eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        String oldRole = niEvent.getFormattedParam(1);
        String newRole = niEvent.getFormattedParam(2);
        GemUserRole gemRoleOld = GemUserRole.getGemUserRoleByRole(oldRole);
        if (gemRoleOld != null) oldRole = gemRoleOld.getRoleNls();
        GemUserRole gemRoleNew = GemUserRole.getGemUserRoleByRole(newRole);
        if (gemRoleNew != null) newRole = gemRoleNew.getRoleNls();
        // Null-safe comparison: both null counts as equal, so the event is dropped. For example,
        // old and new role texts that map to the same role produce null.
        if (oldRole == null ? newRole != null : !oldRole.equals(newRole))
        {
            Object[] parameters = new Object[]{username, oldRole, newRole};
            return new SystemEvent(niEvent.getID().getEventNumber(),
                                   SystemEventType.user_role_modified,
                                   fromNISeverity(niEvent.getSeverity()),
                                   niEvent.getTime(),
                                   username,
                                   parameters,
                                   niEvent.isAutoDeactivated());
        }
        else
        {
            return null;
        }
    }
    /**
     * Old and new scope are passed as the preformatted texts of parameters 1 and 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserResourceScopeModified eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username, niEvent.getFormattedParam(1), niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_resource_scope_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the user name is passed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserPasswordModified eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_password_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the user name is passed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserLocked eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_locked,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the user name is passed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserUnlocked eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_unlocked,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * The user name and parameter 5 are passed; parameters 1 to 4 are skipped.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserDisconnected eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username, niEvent.getFormattedParam(5)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_disconnected,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Chooses one of three event types by the number of server URLs in parameter 1, so the message
     * fits zero, one or several servers.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemoteAuthenticationPolicyCreated eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        
        // Get the list of LDAP Server URLs
        List<URL> urls = (List<URL>)niEvent.getParameter(1);

        SystemEventType systemEventType;
        Object[] parameters;
        // A null list is treated like an empty one.
        if(urls == null || urls.size() == 0)
        {
            // Used when new Authentication Policy created without any URL
            systemEventType = SystemEventType.remote_authentication_policy_created_no_url;      
            parameters = new Object[] {authPolicyName};
        }
        else if(urls.size() == 1)
        {
            // Used when new Authentication Policy created with exactly one LDAP Server URL
            systemEventType = SystemEventType.remote_authentication_policy_created_one_url;
            // A single URL is passed as its string form, with no separator.
            parameters = new Object[] {authPolicyName, urls.get(0).toString()};
        }
        else
        {
            // Used when new Authentication Policy created with more than one LDAP Server URL
            systemEventType = SystemEventType.remote_authentication_policy_created;
            // Each URL is followed by ", ", and the last separator is cut off below.
            StringBuilder urlsText = new StringBuilder();
            for(int i = 0; i < urls.size(); ++i)
            {
                urlsText.append(urls.get(i).toString());
                urlsText.append(", ");
            }
            // Removes the trailing two characters; with entries A and B the builder holds "A, B, "
            // and the result is "A, B". This branch runs only for two or more URLs, so the builder
            // is never shorter than two characters.
            parameters = new Object[] {authPolicyName, urlsText.substring(0, urlsText.length() - 2)};
        }
        
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               systemEventType,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Passes the policy name and the formatted parameters 1 and 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyTested eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(1), niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_tested,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Policy name plus the formatted parameter 1.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyActivated eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(1)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_activated,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the policy name is needed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemoteAuthenticationPolicySettingsModified eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.remote_authentication_policy_settings_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Formatted parameter 0 appears twice, as the location and as the first two arguments,
     * followed by parameter 1 as the third.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyRenamed eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(0), niEvent.getFormattedParam(1)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_renamed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the policy name is needed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemoteAuthenticationPolicyDeleted eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.remote_authentication_policy_deleted,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Passes the policy name and formatted parameters 1 to 5 in order.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.LocalAuthenticationPolicyPasswordSettingsModified eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(1), niEvent.getFormattedParam(2), niEvent.getFormattedParam(3), niEvent.getFormattedParam(4), niEvent.getFormattedParam(5)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.local_authentication_policy_password_settings_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Picks one of four mapping-added event types by whether a role or a scope was mapped, and
     * whether to an external group or an external user.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.MappingAddedToRemoteAuthenticationPolicy eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // Raw string parameters: group 3, user 4, role 1 and scope 2.
        String niRemoteGroup = (String)niEvent.getParameter(3);
        String niRemoteUser = (String)niEvent.getParameter(4);
        String niRole = (String)niEvent.getParameter(1);
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(niRole);
        if (gemRole != null) niRole = gemRole.getRoleNls();
        String niScope = (String)niEvent.getParameter(2);
        SystemEventType seType;
        Object[] parameters;
        // Only an empty role string selects the scope variants; a null role counts as non-empty,
        // because "".equals(null) is false. The group check works the same way.
        if (!"".equals(niRole))
        {
            // A non-empty group takes precedence; the user variant is used only when the group is
            // empty.
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_added_extgroup_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_added_extgroup_to_role;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niRole};
            }
            else
            {
                // remote_authentication_policy_mapping_added_extuser_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_added_extuser_to_role;
                parameters = new Object[]{authPolicyName, niRemoteUser, niRole};
            }
        }
        else
        {
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_added_extgroup_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_added_extgroup_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niScope};
            }
            else
            {
                // remote_authentication_policy_mapping_added_extuser_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_added_extuser_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteUser, niScope};
            }
        }
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               seType,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Same selection and parameter positions as the mapping-added event, with the removed event
     * types.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemovedMappingFromRemoteAuthenticationPolicy eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        String niRemoteGroup = (String)niEvent.getParameter(3);
        String niRemoteUser = (String)niEvent.getParameter(4);
        String niRole = (String)niEvent.getParameter(1);
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(niRole);
        if (gemRole != null) niRole = gemRole.getRoleNls();
        String niScope = (String)niEvent.getParameter(2);
        SystemEventType seType;
        Object[] parameters;
        // Checked after localizing the role; an empty role selects the scope variants.
        if (!"".equals(niRole))
        {
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_removed_extgroup_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extgroup_to_role;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niRole};
            }
            else
            {
                // remote_authentication_policy_mapping_removed_extuser_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extuser_to_role;
                parameters = new Object[]{authPolicyName, niRemoteUser, niRole};
            }
        }
        else
        {
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_removed_extgroup_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extgroup_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niScope};
            }
            else
            {
                // remote_authentication_policy_mapping_removed_extuser_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extuser_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteUser, niScope};
            }
        }
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               seType,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the policy name is needed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.LocalAuthenticationPolicyReset eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.local_authentication_policy_reset,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Only the policy name is needed.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.LocalAuthenticationPolicyResynchronized eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.local_authentication_policy_resynchronized,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Old and new states are Integer parameters 1 and 2, mapped to the LDAP authentication policy
     * state enum.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyStateChanged eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{
            authPolicyName,
            AuthenticationPolicy.LDAPAuthPolicyState.getLDAPAuthPolicyState((Integer)niEvent.getParameter(1)),
            AuthenticationPolicy.LDAPAuthPolicyState.getLDAPAuthPolicyState((Integer)niEvent.getParameter(2))
            };
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_state_changed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Passes the enabled flag and the local administrator name as formatted text, without
     * conversion.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyLocalAdminChanged eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        String isLocalAdminEnabled = niEvent.getFormattedParam(1);
        String localAdminUserName = niEvent.getFormattedParam(2);
        Object[] parameters = new Object[]{authPolicyName, isLocalAdminEnabled, localAdminUserName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.remote_authentication_localAdmin_changed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }

    /**
     * The location is the old name from parameter 1; the current name comes first in the
     * arguments.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.StorageSystemRenamed eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);

        String oldStgsysName = niEvent.getFormattedParam(1);
        String newStgsysName = niEvent.getFormattedParam(2);
        Object[] parameters = new Object[]{stgsysName, oldStgsysName, newStgsysName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.storage_system_renamed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               oldStgsysName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Integer parameters 1 and 2 are the old and new states, mapped by StorageSystem.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.StorageSystemStateChanged eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{
            stgsysName,
            StorageSystem.fromNIStorageSystemState((Integer)niEvent.getParameter(1)),
            StorageSystem.fromNIStorageSystemState((Integer)niEvent.getParameter(2))
            };
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.storage_system_state_changed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               stgsysName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Parameter 1 must be an NISFPowerControlMode, mapped to the GUI power control mode.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.PowerModeChanged eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{
                stgsysName,
                StorageSystem.PowerControlMode.fromNIPowerControlMode((NISFPowerControlMode)niEvent.getParameter(1))
                };


        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.power_control_mode_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               stgsysName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }

    /**
     * Builds the volume group text from its number and optional name.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ESSNetCopyServicesSettingsChanged eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        NIVolumeGroupID volgrp = (NIVolumeGroupID) niEvent.getParameter(2);
        String niVolGrpName = niEvent.getFormattedParam(2);
        // For example group number 5 named "grp" gives "V5(grp)", and number 5 with an empty name
        // gives "V5".
        String volGrpName = "V" + volgrp.getVolumeGroupNumber()
                                + ((niVolGrpName != null && !"".equals(niVolGrpName)) ? "(" + niVolGrpName + ")" :"");
        // Parameter 1 must be a non-null Boolean; it becomes the enabled or disabled enum.
        Object[] parameters =
            new Object[]
                {
                    stgsysName,
                    ((Boolean)niEvent.getParameter(1)).booleanValue() ? Constants.Enablement.enabled : Constants.Enablement.disabled,
                    volGrpName
                };
        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.essnet_copy_services_settings_modified,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Integer parameters 1 and 2 are mapped to the automatic mode and the monitor setting enums.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.EasyTierModeSet eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters =
            new Object[]
                {
                    stgsysName,
                    StorageSystem.ETAutoModeSetting.getETAutoModeSettingEnum((Integer)niEvent.getParameter(1)),
                    StorageSystem.ETMonitorSetting.getETMonitorSettingEnum((Integer)niEvent.getParameter(2))
                };
        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.easy_tier_mode_modified,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * Integer parameter 1 is mapped to the IOPM setting enum.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPriorityManagerModeSet eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters =
            new Object[]
                {
                    stgsysName,
                    StorageSystem.IOPMSetting.getIOPMSettingEnum((Integer)niEvent.getParameter(1))
                };
        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.io_priority_manager_mode_modified,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * Picks a capacity-based or a level-based event type by the authorization level in parameter
     * 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.LicensedFeatureKeyApplied eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        LicenseKey.LicensedFeature feature = LicenseKey.LicensedFeature.getEnum((Integer)niEvent.getParameter(1));
        LicenseKey.LicensedFeatureStatus authLevel = LicenseKey.LicensedFeatureStatus.getEnum((Integer)niEvent.getParameter(2));
        LicenseKey.LicensedFeatureStgType stgType = LicenseKey.LicensedFeatureStgType.getEnum((Integer)niEvent.getParameter(3));
        SystemEvent sysEvent;
        // A capacity-based license shows two numbers instead of the level enum.
        if (authLevel == LicenseKey.LicensedFeatureStatus.CAPACITY)
        {
          // Converts the decimal capacity into binary units as well
          Double capacity = (Double)niEvent.getParameter(4);
          // Rescales the decimal value from parameter 4 by 1000^4 / 2^40; for example 10.0 becomes
          // 10 * 10^12 / 1099511627776 = 9.09, rounded to 9.
          int iecCapacity = (int) Math.round(capacity * Math.pow(1000, 4) / Math.pow(2, 40));
          // The decimal value is simply rounded, so 10.0 stays 10; both numbers go into the
          // message.
          int siCapacity = (int) Math.round(capacity);
          Object[] parameters =
              new Object[]
                  {
                      stgsysName,
                      feature,
                      iecCapacity,
                      siCapacity,
                      stgType
                  };
          sysEvent =
              new SystemEvent(niEvent.getID().getEventNumber(),
                              SystemEventType.licensed_feature_key_applied_by_capacity,
                              fromNISeverity(niEvent.getSeverity()),
                              niEvent.getTime(),
                              stgsysName,
                              parameters,
                              niEvent.isAutoDeactivated());
        }
        else
        {
          // Other levels pass the level enum itself between the feature and the storage type.
          Object[] parameters =
              new Object[]
                  {
                      stgsysName,
                      feature,
                      authLevel,
                      stgType
                  };
          sysEvent =
              new SystemEvent(niEvent.getID().getEventNumber(),
                              SystemEventType.licensed_feature_key_applied,
                              fromNISeverity(niEvent.getSeverity()),
                              niEvent.getTime(),
                              stgsysName,
                              parameters,
                              niEvent.isAutoDeactivated());
        }

        return sysEvent;
    }

    /**
     * Formatted parameter 0 is the location; parameter 1 must be an NISoftwarePID, whose type is
     * mapped to the GUI enum.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SoftwarePIDInstalled eventItfc, NISystemEvent niEvent)
    {
        String sfi = niEvent.getFormattedParam(0);
        NISoftwarePID niSoftwarePID = (NISoftwarePID) niEvent.getParameter(1);
        Object[] parameters =
          new Object[]
            {
                sfi, SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType())
            };
        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_installed,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            sfi,
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Same decoding as the software PID installed event.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SoftwarePIDRemoved eventItfc, NISystemEvent niEvent)
    {
        String sfi = niEvent.getFormattedParam(0);
        NISoftwarePID niSoftwarePID = (NISoftwarePID) niEvent.getParameter(1);
        Object[] parameters =
          new Object[]
            {
                sfi, SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType())
            };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_removed,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            sfi,
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The PID type is resolved from formatted text, and the day count from Integer parameter 1 is
     * passed as a string; the location is empty.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SWPIDToExpire eventItfc, NISystemEvent niEvent)
    {
        String pidTypeStr = niEvent.getFormattedParam(0);
        int days = ((Integer) niEvent.getParameter(1)).intValue();
        Object[] parameters =
          new Object[]
            {
              SoftwarePID.SoftwarePIDType.getSoftwarePIDType(pidTypeStr),
              String.valueOf(days)
            };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_to_expire,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            "",
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Besides building the event, marks the cached software PID of this type as expired or not.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SWPIDHasExpired eventItfc, NISystemEvent niEvent)
    {
        String pidTypeStr = niEvent.getFormattedParam(0);
        SoftwarePID.SoftwarePIDType pidTypeInEnum = SoftwarePID.SoftwarePIDType.getSoftwarePIDType(pidTypeStr);
        // The container is looked up by the event's ESSID; if none is cached, only the event is
        // built.
        StorageImageContainer sic = CacheUpdater.getStorageImageContainer(niEvent.getESSID());
        if(sic != null)
        {
          // Locks on the container's PID lock so that the update does not interleave with other
          // code holding the same lock.
          synchronized(sic.getSoftwarePIDsLock())
          {
            SoftwarePID pid = sic.getSoftwarePID(pidTypeInEnum);
            if(pid != null)
            {
              // Sets expired to the negation of the auto-deactivated flag: an active expiry event
              // sets it to true, an auto-deactivated one resets it to false.
              pid.setExpired(!niEvent.isAutoDeactivated());
            }
          }
        }
        Object[] parameters =
          new Object[]
            {
              pidTypeInEnum
            };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_has_expired,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            "",
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Only the storage system name is needed, as both location and argument.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.Warmstart eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters =
            new Object[]
                {
                    stgsysName
                };

        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.warmstart,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The node number slot is left null; the state comes from Integer parameter 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.NodeStateChanged eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    null,                           // Placeholder for the node number, left empty
                    Node.fromNINodeState((Integer)niEvent.getParameter(2))      // The node state
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        // The hardware variant also stores the resource ID from parameter 0, the same parameter
        // whose formatted text is the location.
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.node_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The new level comes from formatted parameter 1; the resource ID comes from parameter 0 as in
     * the other node events.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.NodeCodeLevelUpdated eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    niEvent.getFormattedParam(1)    // The new level
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.node_code_level_updated,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Old and new values are formatted parameters 1 and 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.NodeReplaced eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    niEvent.getFormattedParam(1),   // The old WWNN
                    niEvent.getFormattedParam(2)    // The new WWNN
               };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.node_replaced,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Parameter 0 is cast both to NIHMCID for its display ID and to NIHardwareResourceID below, so
     * it must implement both types.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCStateChanged eventItfc, NISystemEvent niEvent)
    {
        // HMC.extractHMCIdFromDisplayId turns the display ID into the HMC identifier used as the
        // second argument; the state comes from Integer parameter 2.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    null,                                                                               // Placeholder for the code level, left empty
                    HMC.fromNIHMCState((Integer)niEvent.getParameter(2))                                // The HMC state
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Same HMC ID extraction as the HMC state event; the level is formatted parameter 1.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCCodeLevelUpdated eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    niEvent.getFormattedParam(1)    // The new level
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_code_level_updated,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Two Boolean parameters, 1 and 2, each become an enabled or disabled enum; both must be
     * non-null.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCVPNStateChanged eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    ((Boolean)niEvent.getParameter(1)).booleanValue() ? Constants.Enablement.enabled : Constants.Enablement.disabled,
                    ((Boolean)niEvent.getParameter(2)).booleanValue() ? Constants.Enablement.enabled : Constants.Enablement.disabled
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_vpn_state_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Integer parameter 1 is mapped to HMC.AccessState.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCServiceWUIAccessModified eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    HMC.AccessState.getAccessStateEnum((Integer)niEvent.getParameter(1))
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_service_management_console_access_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Same decoding as the web UI access event.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCSSHCommandLineAccessModified eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    HMC.AccessState.getAccessStateEnum((Integer)niEvent.getParameter(1))
                };
        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_ssh_command_line_access_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Same decoding as the other HMC access events.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCModemAccessChanged eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    HMC.AccessState.getAccessStateEnum((Integer)niEvent.getParameter(1))
               };
        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_modem_access_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The location is null; formatted parameters 0, 1 and 3 are passed and parameter 2 is skipped.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemCustomerNotification eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   //HMC WWNN
                    niEvent.getFormattedParam(1),   //Notification type
                    niEvent.getFormattedParam(3)    //Description string
                };
        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_customer_notification,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    null,
                                    parameters,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The HMC ID comes first after the system name, followed by old and new values from parameters
     * 1 and 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCReplaced eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    niEvent.getFormattedParam(1),   // The old WWNN
                    niEvent.getFormattedParam(2)    // The new WWNN
               };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_replaced,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The location is null; Integer parameter 0 is the call home state, mapped by CallHomeEvent.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemCallHomeCompleted eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                        CallHomeEvent.fromNICallHomeState((Integer)niEvent.getParameter(0)), // The call home state
                        niEvent.getFormattedParam(1),   // The problem number
                        niEvent.getFormattedParam(2),   // The problem description
                        niEvent.getFormattedParam(3)    // The component
                };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_call_home_complete,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    null,
                                    parameters,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * Parameter 1 must be an NIFabricTopology, mapped to the GUI topology enum.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortTopologyModified eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                               // The storage system name
                    IOPort.IOPortTopology.fromNITopology((NIFabricTopology)niEvent.getParameter(1))                // The topology
               };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.io_port_topology_modified,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            niEvent.getFormattedParam(0),
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Integer parameter 1 is mapped to the port security enum.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortSecurityModified eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                               // The storage system name
                    IOPort.IOPortSecurity.fromNISecurity((Integer)niEvent.getParameter(1))// The security setting
               };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.io_port_security_modified,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            niEvent.getFormattedParam(0),
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The port number slot is left null; the state comes from Integer parameter 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortStateChanged eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),               // The storage system name
                    null,                                       // Placeholder for the port number, left empty
                    IOPort.fromNIIOPortState((Integer)niEvent.getParameter(2))  // The port state
                };

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.io_port_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * Only the name is passed; the resource ID from parameter 0 goes into the hardware event.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortOverdriven eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0)               // The storage system name
                };

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.io_port_overdriven,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * The drive number slot is left null; the state comes from Integer parameter 2.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.DriveStateChanged eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),               // The storage system name
                    null,                                       // Placeholder, left empty
                    Drive.fromNIDriveState((Integer)niEvent.getParameter(2))  // The drive state
                };

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.drive_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

	/**
	 * Used to indicate when a storage enclosure state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.StorageEnclosureStateChanged eventItfc, NISystemEvent niEvent)
	{
		// Parameter 0's display ID supplies both the enclosure number text and the rack ID below.
		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
		String enclosureNum = StorageEnclosure.extractNumberText(niHardwareID.getDisplayID());
		// The rack ID is an int and is boxed into the argument array.
		int frameId = HardwareResource.extractRackIdFromDisplayId(niHardwareID.getDisplayID());

        // Slot 2 is left null; slot 3 holds the state mapped from Integer parameter 2.
        Object parameters[] =  new Object[4];
        parameters[0] = enclosureNum;
        parameters[1] = frameId;
        parameters[2] = null;
        parameters[3] =  StorageEnclosure.fromNIStorageEnclosureState((Integer)niEvent.getParameter(2));
        // String.valueOf turns a null enclosure number into the text "null" rather than throwing.
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.storage_enclosure_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       String.valueOf(enclosureNum),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an HMC CIM agent is enabled or disabled.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.CIMAgentStatusChanged eventItfc, NISystemEvent niEvent)
	{
		// Parameter 0 is used both as an Integer and, formatted, as the agent name, which is the
		// location.
		Integer cimAgent = (Integer) niEvent.getParameter(0);
		String cimAgentName = niEvent.getFormattedParam(0);
		Integer status = (Integer) niEvent.getParameter(1);

		Object parameters[] = {cimAgentName,cimAgent};

		// Status 1 selects cim_agent_enabled and any other value disabled; a null status throws on
		// unboxing.
		return new SystemEvent(niEvent.getID().getEventNumber(),
				(status.intValue() == 1 ? SystemEventType.cim_agent_enabled : SystemEventType.cim_agent_disabled),
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), cimAgentName,parameters,
				niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when a drive is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.DriveReplaced eventItfc, NISystemEvent niEvent)
	{
        // Formatted parameters 0 to 2, in order.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

		// The resource ID comes from parameter 0.
		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.drive_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when a DA Card state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.DACardStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slot 2 is left null; for this card the state is Integer parameter 3, not 2.
        Object parameters[] =  new Object[4];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = null;
        parameters[3] =  DACard.fromNIDACardState((Integer)niEvent.getParameter(3));

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.da_card_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when a DA Card is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.DACardReplaced eventItfc, NISystemEvent niEvent)
	{
        // Formatted parameters 0 to 2, in order.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.da_card_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when an IO enclosure state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOEnclosureStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slot 1 is left null; the state comes from Integer parameter 2.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = null;
        parameters[2] =  IOEnclosure.fromNIIOEnclosureState((Integer)niEvent.getParameter(2));

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an IO Group Enclosure state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOGroupEnclosureStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slot 1 is left null; the state is mapped by IOGroupEnclosure from Integer parameter 2.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = null;
        parameters[2] =  IOGroupEnclosure.fromNIIOGroupEnclosureState((Integer)niEvent.getParameter(2));

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when an IO enclosure is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOEnclosureReplaced eventItfc, NISystemEvent niEvent)
	{
        // Formatted parameters 0 to 2, in order.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	

	/**
	 * Used to indicate when an IO Group enclosure is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOGroupEnclosureReplaced eventItfc, NISystemEvent niEvent)
	{
        // Formatted parameters 0 to 2, in order.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an HA cards state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.HACardStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slot 1 is left null; the state comes from Integer parameter 2.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = null;
        parameters[2] =  HACard.fromNIHACardState((Integer)niEvent.getParameter(2));

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.ha_card_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}


	/**
	 * Used to indicate when an HA card is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.HACardReplaced eventItfc, NISystemEvent niEvent)
	{
		// Formatted parameters 0 to 2, in order.
		Object parameters[] =  new Object[3];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(1);
		parameters[2] = niEvent.getFormattedParam(2);
		
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
		return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
									   SystemEventType.ha_card_replaced,
									   fromNISeverity(niEvent.getSeverity()),
									   niEvent.getTime(),
									   niEvent.getFormattedParam(0),
									   parameters,
                                       niHardwareID,
									   niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when a storage enclosure is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.StorageEnclosureReplaced eventItfc, NISystemEvent niEvent)
	{
		// Decodes the enclosure number and rack ID from the display ID, as in the storage
		// enclosure state event.
		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
		String enclosureNum = StorageEnclosure.extractNumberText(niHardwareID.getDisplayID());
		int frameId = HardwareResource.extractRackIdFromDisplayId(niHardwareID.getDisplayID());
				
        // Old and new values from parameters 1 and 2 follow the enclosure number and rack ID.
        Object parameters[] =  new Object[4];
        parameters[0] = enclosureNum;
        parameters[1] = frameId;
        parameters[2] = niEvent.getFormattedParam(1);
        parameters[3] = niEvent.getFormattedParam(2);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
									   SystemEventType.storage_enclosure_replaced,
									   fromNISeverity(niEvent.getSeverity()),
									   niEvent.getTime(),
									   String.valueOf(enclosureNum),
				                       parameters,
				                       niHardwareID,
				                       niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when Key Labels are modified on an Encryption Group.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionPolicyKeyLabelsChanged eventItfc, NISystemEvent niEvent)
	{
		
        // The four labels from parameters 1 to 4 go through convertEGLabelForNull, and parameter 0
        // is the location.
        Object parameters[] =  new Object[4];
        parameters[0] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(1));
        parameters[1] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(2));
        parameters[2] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(3));
        parameters[3] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(4));
        return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.encryption_policy_key_labels_modified,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an IPP Encryption Group is created.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IPPEncryptionGroupCreated eventItfc, NISystemEvent niEvent)
	{
		
        // Parameter 1 is passed as given, while the labels from parameters 2 and 3 go through
        // convertEGLabelForNull.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(1);
        parameters[1] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(2));
        parameters[2] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(3));
        return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_group_enabled_ipp,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when a Key Management Interoperability Protocol (KMIP) Encryption Group is created.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KMIPEncryptionGroupCreated eventItfc, NISystemEvent niEvent)
	{
		
        // An empty argument array; only the location from parameter 0 identifies the group.
        Object parameters[] =  new Object[0];
        return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_group_enabled_kmip,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an Encryption Group is disabled.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupDisabled eventItfc, NISystemEvent niEvent)
	{
		
        // The single argument is formatted parameter 1.
        Object parameters[] =  new Object[1];
        parameters[0] = niEvent.getFormattedParam(1);
        return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_group_diabled,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an Encryption Group certificate is updated.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupCertificateUpdated eventItfc, NISystemEvent niEvent)
	{
		// No event when the certificate is unchanged and its install state is not 2
		Integer newCertInstallState = (Integer)niEvent.getParameter(9);
		// Old and new certificate texts are compared to decide whether to report at all.
		String newCert = niEvent.getFormattedParam(3);
		String oldCert = niEvent.getFormattedParam(2);
        // A null new-certificate text or install state throws here, which the entry point turns
        // into a null result.
        if (newCert.equals(oldCert) && newCertInstallState.intValue() != 2)
            return null;
		Object parameters[] =  new Object[2];
		// Parameter 5 must be a Calendar or null.
		Calendar expireDate = (Calendar)niEvent.getParameter(5);
		parameters[0] = niEvent.getFormattedParam(3);
		// A missing expiry date becomes an empty string so that the message still has two
		// arguments.
		parameters[1] = expireDate == null ? "" : expireDate;
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.encryption_certificate_updated,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an Encryption Group certificate is about to expire.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupCertAboutToExpire eventItfc, NISystemEvent niEvent)
	{
		// The single argument is formatted parameter 2.
		Object parameters[] =  new Object[1];
		parameters[0] = niEvent.getFormattedParam(2);
		return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.encryption_certificate_about_to_expire,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an Encryption Group certificate has expired.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupCertExpired eventItfc, NISystemEvent niEvent)
	{
		// An empty argument array; the location from parameter 0 is the only detail.
		Object parameters[] =  new Object[0];
		return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.encryption_certificate_expired,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when deleting a Key Manager.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KeyManagerDeleted eventItfc, NISystemEvent niEvent)
	{
		// The arguments are reordered: parameter 2 first, then parameters 0 and 1.
		Object parameters[] =  new Object[3];
		parameters[0] = niEvent.getFormattedParam(2);
		parameters[1] = niEvent.getFormattedParam(0);
		parameters[2] = niEvent.getFormattedParam(1);
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.key_manager_deleted,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an existing key manager primary/secondary access status changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KeyManagerStateChanged eventItfc, NISystemEvent niEvent)
	{
		// Parameter 6 first, then parameters 0 and 1; the old status comes from Integers 2 and 4
		// and the new status from Integers 3 and 5.
		Object parameters[] =  new Object[5];
		parameters[0] = niEvent.getFormattedParam(6);
		parameters[1] = niEvent.getFormattedParam(0);
		parameters[2] = niEvent.getFormattedParam(1);
		parameters[3] = EncryptionKeyManager.KeyManagerStatus.getKeyManagerStatusEnum((Integer)niEvent.getParameter(2), (Integer)niEvent.getParameter(4));
		parameters[4] = EncryptionKeyManager.KeyManagerStatus.getKeyManagerStatusEnum((Integer)niEvent.getParameter(3), (Integer)niEvent.getParameter(5));
		return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_manager_state_changed,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when Key Manager is created successfully.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KeyManagerCreated eventItfc, NISystemEvent niEvent)
	{
		// Parameter 3 first, followed by parameters 0, 1 and 2.
		Object parameters[] =  new Object[4];
		parameters[0] = niEvent.getFormattedParam(3);
		parameters[1] = niEvent.getFormattedParam(0);
		parameters[2] = niEvent.getFormattedParam(1);
		parameters[3] = niEvent.getFormattedParam(2);
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.key_manager_created,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an existing Recovery Key (DRK) state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.RecoveryKeyStateChanged eventItfc, NISystemEvent niEvent)
	{
		// The state enum is resolved from the formatted text of parameter 1.
		Object parameters[] =  new Object[2];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = EncryptionGroup.DRKStateForNISystemEvent.getRecoveryKeyStateEnum(niEvent.getFormattedParam(1));
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.recovery_key_state_changed,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when performance metrics have been refreshed.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.PerformanceMetricsUpdated eventItfc, NISystemEvent niEvent)
	{
		// The storage image serial is only resolved while performance monitoring is enabled
		String essSerial = "-";
		// Reads the performance monitoring setting from CacheManager; when it is off, the location
		// stays "-".
		if (CacheManager.isPerformanceMonitoringEnabled())
		{
			// Parameter 0 must be an NIESSID or null; null also keeps the "-" location.
			NIESSID essId = (NIESSID)niEvent.getParameter(0);
			if (essId != null)
				essSerial = StorageImage.getSerial(essId);
		}
		
		// An empty argument array; the serial is carried only as the location.
		Object parameters[] =  new Object[0];
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.performance_metrics_updated,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   essSerial,
							   parameters,
							   niEvent.isAutoDeactivated());
	}


	/*******************************************************************************************************
	 * Syslog Server Events
	 ******************************************************************************************************/
	
	/**
	 * Used to indicate when a new Syslog server is added.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogServerCreated eventItfc, NISystemEvent niEvent)
	{
		// Formatted parameters 0, 2 and 3, then type and state from Integer parameters 4 and 5;
		// parameter 1 is skipped.
		Object parameters[] =  new Object[5];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(2);
		parameters[2] = niEvent.getFormattedParam(3);
		parameters[3] = SyslogServer.SyslogServerType.getSyslogServerTypeEnum((Integer)niEvent.getParameter(4)); //Server Type
		parameters[4] = SyslogServer.SyslogServerState.getSysLogServerStateEnum((Integer)niEvent.getParameter(5));	//Server State
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.syslog_server_added,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an existing Syslog entry is modified.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogServerModified eventItfc, NISystemEvent niEvent)
	{
		// Same decoding as the syslog server created event.
		Object parameters[] =  new Object[5];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(2);
		parameters[2] = niEvent.getFormattedParam(3);
		parameters[3] = SyslogServer.SyslogServerType.getSyslogServerTypeEnum((Integer)niEvent.getParameter(4)); //Server Type
		parameters[4] = SyslogServer.SyslogServerState.getSysLogServerStateEnum((Integer)niEvent.getParameter(5));	//Server State
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.syslog_server_modified,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an existing Syslog entry is removed.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogServerDeleted eventItfc, NISystemEvent niEvent)
	{
		// The single argument is formatted parameter 0.
		Object parameters[] =  new Object[1];
		parameters[0] = niEvent.getFormattedParam(0);
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.syslog_server_removed,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an existing Syslog entry certificate is updated.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogCertificateUpdated eventItfc, NISystemEvent niEvent)
	{
		// Formatted parameters 0 and 1.
		Object parameters[] =  new Object[2];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(1);
		return new SystemEvent(niEvent.getID().getEventNumber(),
				SystemEventType.syslog_server_certificate_updated,
				fromNISeverity(niEvent.getSeverity()),
				niEvent.getTime(),
				niEvent.getFormattedParam(0),
				parameters,
				niEvent.isAutoDeactivated());
	}




	// -----------------------------------------------------------------------------------------------------------------------------
	// system system events
	// -----------------------------------------------------------------------------------------------------------------------------

	/**
	* Converts NISystemEvent.CallHomeStateChanged to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CallHomeStateChanged eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(2);
		// Parameter 1 holds the new call home status as JSON text.
		@SuppressWarnings("unchecked")
		String newStatus = (String)niEvent.getParameter(1);
		// For this group of events the location is the ESSID's string form.
		String stgsysName = niEvent.getESSID().toString();


		try {
			// A parse IOException is handled below; other runtime exceptions from parsing or the
			// bean reach the entry point.
			JSONObject jsonObj = JSONObject.parse(newStatus);
			CallHomeBean callHomeBean = new CallHomeBean(jsonObj);// Convert to bean
			Object[] parameters = { hmcNum };

			// Only the enabled flag is used; the argument is just the HMC number.
			boolean isEnabled = callHomeBean.isCallHomeEnabled();

			// isEnabled = true ==> SystemEventType.callHome_enabled
			// isEnabled = false ==> SystemEventType.callHome_disabled
			if (isEnabled) {
				// If Call Home is enabled
				return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.callHome_enabled,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			} else {
				// Disabled and enabled share the same arguments and location.
				return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.callHome_disabled,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			}
		} catch (IOException e) {
			// The parse failure is logged and the event dropped.
			log.logUnexpectedError(CLASSNAME, "CallHomeStateChanged", e);
			return null;
		}
	}

	/**
	* Converts NISystemEvent.CallHomeInformationModified to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CallHomeInformationModified eventItfc, NISystemEvent niEvent) {

		// 19 slots: 18 customer fields followed by the HMC number in slot 18.
		Object[] parameters = new Object[19];

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(2);
		@SuppressWarnings("unchecked")
		String newCusInfo = (String)niEvent.getParameter(1);
		String stgsysName = niEvent.getESSID().toString();

		try {
			JSONObject jsonObj = JSONObject.parse(newCusInfo);
			CustomerInformationBean customerInfoBean = new CustomerInformationBean(jsonObj); // Convert to bean

			// Each empty field becomes "-"; a null getter result would throw NullPointerException,
			// which the entry point handles.
			parameters[0] = customerInfoBean.getCompanyName().equals("") ? "-" : customerInfoBean.getCompanyName();
			parameters[1] = customerInfoBean.getCustomerNumber().equals("") ? "-" : customerInfoBean.getCustomerNumber();
			parameters[2] = customerInfoBean.getAdminName().equals("") ? "-" : customerInfoBean.getAdminName();
			parameters[3] = customerInfoBean.getAdminEmail().equals("") ? "-" : customerInfoBean.getAdminEmail();
			parameters[4] = customerInfoBean.getAdminPhone().equals("") ? "-" : customerInfoBean.getAdminPhone();
			parameters[5] = customerInfoBean.getAltPhone().equals("") ? "-" : customerInfoBean.getAltPhone();
			parameters[6] = customerInfoBean.getAdminStreetAddr().equals("") ? "-" : customerInfoBean.getAdminStreetAddr();
			parameters[7] = customerInfoBean.getAdminStreetAddr2().equals("") ? "-" : customerInfoBean.getAdminStreetAddr2();
			parameters[8] = customerInfoBean.getAdminCityLocal().equals("") ? "-" : customerInfoBean.getAdminCityLocal();
			parameters[9] = customerInfoBean.getAdminStateProvince().equals("") ? "-" : customerInfoBean.getAdminStateProvince();
			parameters[10] = customerInfoBean.getAdminCountryRegion().equals("") ? "-" : customerInfoBean.getAdminCountryRegion();
			parameters[11] = customerInfoBean.getAdminPostalCode().equals("") ? "-" : customerInfoBean.getAdminPostalCode();
			parameters[12] = customerInfoBean.getSystemStreetAddr().equals("") ? "-" : customerInfoBean.getSystemStreetAddr();
			parameters[13] = customerInfoBean.getSystemStreetAddr2().equals("") ? "-" : customerInfoBean.getSystemStreetAddr2();
			parameters[14] = customerInfoBean.getSystemCityLocal().equals("") ? "-" : customerInfoBean.getSystemCityLocal();
			parameters[15] = customerInfoBean.getSystemStateProvince().equals("") ? "-" : customerInfoBean.getSystemStateProvince();
			parameters[16] = customerInfoBean.getSystemCountryRegion().equals("") ? "-" : customerInfoBean.getSystemCountryRegion();
			parameters[17] = customerInfoBean.getSystemPostalCode().equals("") ? "-" : customerInfoBean.getSystemPostalCode();
			// The HMC number is the last argument, after all the customer fields.
			parameters[18] = hmcNum;

			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.callHome_modified,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		} catch (IOException e) {
			log.logUnexpectedError(CLASSNAME, "CallHomeInformationModified", e);
			return null;
		}
	}

	/**
	* Converts NISystemEvent.HMCServiceAOSAccessModified to SystemEventType informational/delayed
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.HMCServiceAOSAccessModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		Integer aosState = ((Integer)niEvent.getParameter(1));
		// The state from Integer parameter 1 picks the event type; the argument is the HMC number.
		String hmcNum = niEvent.getFormattedParam(2);
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		// aosState = 1 ==> SystemEventType.aos_started
		// otherwise ==> SystemEventType.aos_stopped
		if(aosState.intValue() == 1){
			// If AOS is started
			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_started,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		} else {
			// Any state other than 1 counts as stopped.
			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_stopped,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		}
	}

	/**
	* Converts NISystemEvent.AOSConfigurationModified to SystemEventType aos_configured informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.AOSConfigurationModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		@SuppressWarnings("unchecked")
		String newAosInfo = (String)niEvent.getParameter(1);
		// Parameter 1 holds the AOS configuration as JSON text, parsed into AosBean.
		String hmcNum = niEvent.getFormattedParam(2);
		String stgsysName = niEvent.getESSID().toString();

		try {
			JSONObject jsonObj = JSONObject.parse(newAosInfo);
			AosBean aosBean = new AosBean(jsonObj);
			// Slot 4 is "url:port" when the proxy is enabled, or else the disabled enum, so its
			// type differs between the two cases.
			Object[] parameters = { hmcNum, aosBean.getCustomerName(), aosBean.getCustomerNumber(), aosBean.getAosGroupsStr(),
				aosBean.isProxyEnabled() ? aosBean.getProxyUrl() + ":" + aosBean.getPort() : Constants.Enablement.disabled, aosBean.getBrokerListStr() };

			return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_configured,
					fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
		} catch (IOException e) {
			// A parse failure is logged and the event dropped.
			log.logUnexpectedError(CLASSNAME, "AOSConfigurationModified", e);
			return null;
		}
	}

	/**
	* Converts AOSConfigurationReset to SystemEventType aos_reset informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.AOSConfigurationReset eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(2);
		// Only the HMC number is passed; the location is the ESSID text.
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.aos_reset,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.HMCServiceRSCAccessModified to SystemEventType informational/delayed
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent is returned if no exception occurred. Otherwise logs exception and returns null.
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.HMCServiceRSCAccessModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		Integer rscState = ((Integer)niEvent.getParameter(1));
		// Parameter 3 holds the JSON settings; Integer parameter 1 (1 = opened) picks opened or
		// closed.
		String hmcNum = niEvent.getFormattedParam(2);
		@SuppressWarnings("unchecked")
		String newRscInfo = (String)niEvent.getParameter(3);
		// Only the empty string counts as disabled; a null access code counts as enabled, because
		// "".equals(null) is false.
		boolean isAccessCodeEnabled = !"".equals((String)niEvent.getParameter(4)); // A non blank access code means enabled, otherwise disabled
		String stgsysName = niEvent.getESSID().toString();

		try {
			JSONObject jsonObj = JSONObject.parse(newRscInfo);
			RscBean rscBean = new RscBean(jsonObj);
			// Arguments: HMC number, timeout, access-code enablement, debug enablement and service
			// systems text.
			Object[] parameters = { hmcNum, rscBean.getConnectionTimeout(),
				isAccessCodeEnabled ? Constants.Enablement.enabled : Constants.Enablement.disabled,
				rscBean.isDebug() ? Constants.Enablement.enabled : Constants.Enablement.disabled, rscBean.getServiceSystemsStr() };

			// connectionTimeout = -1 ==> SystemEventType.rsc_opened / SystemEventType.rsc_closed
			// connectionTimeout != -1 ==> SystemEventType.rsc_opened_timeout / SystemEventType.rsc_closed_timeout
			if (rscBean.getConnectionTimeout() == -1) {
				// No connection timeout specified
				return new SystemEvent(niEvent.getID().getEventNumber(),
						rscState.intValue() == 1 ? SystemEventType.rsc_opened : SystemEventType.rsc_closed,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			} else {
				// Four combinations: a timeout of -1 gives the plain opened/closed types and any
				// other value the timeout variants; for example state 1 with timeout 30 gives
				// rsc_opened_timeout.
				return new SystemEvent(niEvent.getID().getEventNumber(),
						rscState.intValue() == 1 ? SystemEventType.rsc_opened_timeout : SystemEventType.rsc_closed_timeout,
						fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
			}
		} catch (IOException e) {
			// A parse failure is logged and the event dropped.
			log.logUnexpectedError(CLASSNAME, "HMCServiceRSCAccessModified", e);
			return null;
		}
	}

	/**
	* Converts NISystemEvent.RSCRemoteLogin to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.RSCRemoteLogin eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String stgsysName = niEvent.getESSID().toString();
		// An empty argument array; the ESSID text is the location.
		Object[] parameters = { };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.rsc_remote_login,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.HMCNetworkSettingsModified to SystemEventType hmc_network_modified informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event (param 4 is the HMC; the display ID of its NIHMCID gives the hmc number)
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.HMCNetworkSettingsModified eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcName = niEvent.getFormattedParam(4);

		// The name and the HMC ID both come from parameter 4: its formatted text and its NIHMCID
		// display ID.
		Object[] parameters = { hmcName,
				HMC.extractHMCIdFromDisplayId((((NIHMCID)niEvent.getParameter(4)).getDisplayID())) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.hmc_network_modified,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), hmcName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CommunicationCertificateImported to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CommunicationCertificateImported eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(0);
		// Formatted parameter 0 is the HMC number; the location is the ESSID text.
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.communication_certificate_imported,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CommunicationCertificateSelfSigned to SystemEventType informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CommunicationCertificateSelfSigned eventItfc, NISystemEvent niEvent) {

		// get the parameters
		String hmcNum = niEvent.getFormattedParam(0);
		// Same decoding as the certificate-imported event.
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { hmcNum };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.communication_certificate_selfSigned,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.ZHyperLinkStatusChanged to SystemEventType zhyperlink_modified informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.ZHyperLinkStatusChanged eventItfc, NISystemEvent niEvent) {

		// Get the parameters
		ZHyperLinkBean.ZHyperLinkStatus oldStatus = ZHyperLinkBean.ZHyperLinkStatus.getZHyperLinkStatusEnum((Integer)niEvent.getParameter(1), (Integer)niEvent.getParameter(3));
		// The new status uses Integers 0 and 2 and the old status Integers 1 and 3, so the
		// positions are interleaved.
		ZHyperLinkBean.ZHyperLinkStatus newStatus = ZHyperLinkBean.ZHyperLinkStatus.getZHyperLinkStatusEnum((Integer)niEvent.getParameter(0), (Integer)niEvent.getParameter(2));
		String stgsysName = niEvent.getESSID().toString();
		Object[] parameters = { oldStatus, newStatus };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.zhyperlink_modified,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), stgsysName, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CustomRoleCreated to SystemEventType custom_role_created informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CustomRoleCreated eventItfc, NISystemEvent niEvent) {

        // Get the parameters
        String role = niEvent.getFormattedParam(0);
        // Parameter 2 is formatted by RoleResource for display; parameter 1 is skipped.
        String permissions = niEvent.getFormattedParam(2);
        String permissionsFormatted = RoleResource.formatPermissions(permissions);

        Object[] parameters = { role, permissionsFormatted };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.custom_role_created,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), role, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.CustomRoleDeleted to SystemEventType custom_role_deleted informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.CustomRoleDeleted eventItfc, NISystemEvent niEvent) {

        // Get the parameters
        String role = niEvent.getFormattedParam(0);

        // The role name is both location and argument.
        Object[] parameters = { role };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.custom_role_deleted,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), role, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.GUISuggestionsModified informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.GUISuggestionsModified eventItfc, NISystemEvent niEvent) {

		// Boolean.parseBoolean gives true only for "true" in any letter case; anything else,
		// including null, gives false.
		boolean enabled = Boolean.parseBoolean(niEvent.getFormattedParam(0));
		// The second argument is the suggestion state from the flag and the third from its
		// negation.
		Object[] parameters = { niEvent.getESSID().toString(), Suggestions.fromNISuggestion(enabled), Suggestions.fromNISuggestion(!enabled) };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.gui_suggestions_modified,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getESSID().toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.FeedbackSubmmited to SystemEventType feedback_submmited informational
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.FeedbackSubmmited eventItfc, NISystemEvent niEvent) {

		// The user is both location and argument.
		String user = niEvent.getFormattedParam(0);
		Object[] parameters = { user };
		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.feedback_submmited,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), user, parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.TCTCloudIPLinkDegraded to SystemEventType tctcloud_iplink_degraded
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.TCTCloudIPLinkDegraded eventItfc, NISystemEvent niEvent) {

		// The raw parameter objects are passed without formatting; a null parameter 0 throws in
		// toString below, which the entry point catches.
		Object[] parameters = { niEvent.getParameter(0), niEvent.getParameter(1), niEvent.getParameter(2) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.tctcloud_iplink_degraded,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getParameter(0).toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.TCTCloudIPLinkDisconnected to SystemEventType tctcloud_iplink_disconnected
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.TCTCloudIPLinkDisconnected eventItfc, NISystemEvent niEvent) {

		// Same raw-parameter shape as the degraded event.
		Object[] parameters = { niEvent.getParameter(0), niEvent.getParameter(1), niEvent.getParameter(2) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.tctcloud_iplink_disconnected,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getParameter(0).toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Converts NISystemEvent.TCTCloudIPLinkRestored to SystemEventType tctcloud_iplink_restored
	* @param eventItfc - The event interface class
	* @param niEvent - NI system event
	* @return SystemEvent
	*/
	private static SystemEvent convertNISystemEvent(NISystemEvent.TCTCloudIPLinkRestored eventItfc, NISystemEvent niEvent) {

		// Same raw-parameter shape as the other IP link events.
		Object[] parameters = { niEvent.getParameter(0), niEvent.getParameter(1), niEvent.getParameter(2) };

		return new SystemEvent(niEvent.getID().getEventNumber(), SystemEventType.tctcloud_iplink_restored,
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), niEvent.getParameter(0).toString(), parameters, niEvent.isAutoDeactivated());
	}

	/**
	* Maps NI Event severity levels to Gem severity levels
	* @param niSeverity - NI system event severity
	* @return SystemEvent.Severity returns enum for severity
	*/
	public static SystemEvent.Severity fromNISeverity(int niSeverity) {
    	// Public so that code outside the converters can map severities the same way.
    	SystemEvent.Severity severity;
    	// Maps NI values 0 to 5 one-to-one onto the listed severities.
    	switch(niSeverity) {
    	case 0: severity = SystemEvent.Severity.unknown; break;
    	case 1: severity = SystemEvent.Severity.info; break;
    	case 2: severity = SystemEvent.Severity.warning; break;
    	case 3: severity = SystemEvent.Severity.error; break;
    	case 4: severity = SystemEvent.Severity.inactive_warning; break;
    	case 5: severity = SystemEvent.Severity.inactive_error; break;
    	// Any value outside 0 to 5, for example 7 or -1, also becomes unknown.
    	default: severity = SystemEvent.Severity.unknown; break;
    	}
    	return severity;
    }

	// convert from NIDeviceType to Constants.StorageType
	private static Constants.StorageType fromNIDeviceType(NIDeviceType deviceType) {
		// Returns unknown for any other device type, null included, since instanceof is false for
		// null.
		if (deviceType instanceof NIDeviceTypeFB) {
			return Constants.StorageType.fb;
		} else if (deviceType instanceof NIDeviceTypeCKD) {
			return Constants.StorageType.ckd;
		} else {
			return Constants.StorageType.unknown;
		}
	}

	// get the session ranges text
	private static String getSessionRangesTxt(NISessionID[] sessions) {
		// The constructor size is only an initial capacity; BitSet grows to fit any session number
		// set below.
		BitSet bs = new BitSet(sessions.length);
		bs.clear();

		for (NISessionID session : sessions) {
			// Each session number becomes a bit index, so duplicate numbers collapse into one bit,
			// and a negative number makes BitSet.set throw IndexOutOfBoundsException.
			bs.set(session.getSessionNumber());
       	}

		List<String> rangesTxt = new ArrayList<String>();
		// Range.convertBitSetToRange groups the set bits into ranges; each one is written as start
		// and end through Utils.hexStringFromLong with 2 as the second argument, joined by a
		// hyphen.
		for (Range range : Range.convertBitSetToRange(bs)) {
			rangesTxt.add(Utils.hexStringFromLong(range.getStart(), 2) + "-" +
							Utils.hexStringFromLong(range.getEnd(), 2));
       	}

		// An empty session array gives no ranges and an empty string.
		if (rangesTxt.size() > 0) {
			return StringUtils.Join(rangesTxt, ", ");
		} else {
			return "";
		}
	}

	// capacity in blocks (512 bytes each) to GB
	private static double convertBlocksToDoubleGB(long capacityInBlocks, boolean binaryGB) {
	    // Multiplies by 512 bytes per block in long arithmetic before widening to double, which
	    // holds for block counts up to Long.MAX_VALUE / 512.
	    double sizeGB = (capacityInBlocks * 512L);
	    // The flag chooses the binary or the decimal bytes-per-GB constant from
	    // NIConfigurationConstants; every converter here passes true.
	    sizeGB = sizeGB / (binaryGB  ? NIConfigurationConstants.BYTES_IN_ONE_GB_BIN : NIConfigurationConstants.BYTES_IN_ONE_GB_DEC);

	    // new BigDecimal(double) keeps the exact binary value, so a quotient such as 1.15, stored
	    // just below 1.15, rounds to 1.1 rather than 1.2.
	    BigDecimal decimalValue = new BigDecimal(sizeGB);
	    // Rounds half up to one decimal place; for example 1.25 becomes 1.3 and 0.04 becomes 0.0.
	    decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_HALF_UP);
	    sizeGB = decimalValue.doubleValue();

	    return sizeGB;
	}

	// capacity in cylinders to Mod1 (1113 cylinders each)
	private static double convertCylindersToMod1(long capacityInCylinders) {
	    // Divides by 1113; for example 2000 cylinders give 1.7969, rounded to 1.8, and 3339
	    // cylinders give exactly 3.0.
	    double sizeGB = (double)capacityInCylinders / 1113.0;

	    // Same exact-binary BigDecimal rounding to one decimal place as in the block conversion.
	    BigDecimal decimalValue = new BigDecimal(sizeGB);
	    decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_HALF_UP);
	    sizeGB = decimalValue.doubleValue();

	    return sizeGB;
	}

	// NIExtentPool name to GUIDisplayName
	private static String getPoolGUIDisplayName(int paraPoolId, NISystemEvent niEvent) {
		// NIExtentPool name to GUIDisplayName
		NIExtentPoolID poolID = (NIExtentPoolID)niEvent.getParameter(paraPoolId);
		// The same parameter index is read twice: as an NIExtentPoolID for the pool number and as
		// formatted text for the name; the cast throws if the parameter is another type.
		String niPoolName = niEvent.getFormattedParam(paraPoolId);
		return ExtentPool.createGUIDisplayName(poolID.getExtentPoolNumber(), niPoolName);
	}

	// NIVolume name to GUIDisplayName
	private static String getVolumeGUIDisplayName(int paraVolid, NISystemEvent niEvent) {
		// NIVolume name to GUIDisplayName
		NIVolumeID volID = (NIVolumeID)niEvent.getParameter(paraVolid);
		// Also reads one index twice: the NIVolumeID supplies the LSS and volume numbers, and the
		// formatted text supplies the name.
		String niVolName = niEvent.getFormattedParam(paraVolid);
		return Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), niVolName);
	}
}
