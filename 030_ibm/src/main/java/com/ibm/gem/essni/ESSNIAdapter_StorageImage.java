/*
 * Applies configuration changes to a single storage image through the NI domain service: naming or
 * renaming it, updating Easy Tier modes, and setting one advanced control switch per call. Each
 * public method follows the same path. It fetches the current NIESS for the container's resource
 * ID, changes fields on that object, sends it back with modifyESS, and checks the returned
 * NIConfigResult. Failures from the result or from an NIServerException are collected in a
 * MultipleInternalExceptions, which is handed to log.throwError once at the end if it holds any
 * entries. The rename and advanced-settings methods also report progress on the supplied BaseTask
 * through message keys in the Tasks bundle.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ControlSwitchManager;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.List;

/**
 * Adapter for storage-image-level settings; the result and exception conversion helpers
 * (handleNIResult, handleNIException, extractQueryResult) are inherited from
 * ESSNIAdapter_Component.
 */
public class ESSNIAdapter_StorageImage extends ESSNIAdapter_Component {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() yields the "class " prefix followed by the qualified name; this string tags
     * every log call made here.
     */
    private static final String CLASSNAME = ESSNIAdapter_StorageImage.class.toString();

    /**
     * The shared ESSNIAdapter is passed straight to the superclass, which holds it for the
     * inherited helpers.
     */
    public ESSNIAdapter_StorageImage(ESSNIAdapter adapter) {
        super(adapter);
    }


    /**
     * It could be done through modifyESS method in NIDomainService.
     *
     * @param suc
     */
    public void renameStorageSystem(BaseTask task, StorageImageContainer suc, String oldName, String newName)
            throws InternalException, MultipleInternalExceptions {
        String methodName = "renameStorageSystem(StorageImageContainer suc, String name)";
        // Errors are accumulated here instead of thrown immediately, so the result check and the
        // catch block both feed one aggregated exception raised at the end.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        // A null oldName means the system is being given a name for the first time, so the
        // "naming" keys are used and only slot 0 is filled. Slot 1 stays null in that case.
        String renamingInsert[] = new String[2];
        if (oldName != null) {
            renamingInsert[0] = oldName;
            renamingInsert[1] = newName;
            task.setLongRunningTaskStatus(GemBundles.Tasks, "rename_storage_system_task_status.renaming", renamingInsert);
        } else {
            renamingInsert[0] = newName;
            task.setLongRunningTaskStatus(GemBundles.Tasks, "name_storage_system_task_status.naming", renamingInsert);
        }

        NIESSID essId = (NIESSID) suc.getNIResourceID();
        NIDomainService domainService = suc.getNIServices().getDomainService();
        NIESS ns = null;
        try {
            // The current object is fetched first so that modifyESS sends back the full existing
            // state with only the user name replaced. The first element of the returned resource
            // list is used directly.
            ns = (NIESS) domainService.getESSs(new NIESSID[]{essId}).getResourceList().get(0);
            ns.setUserName(newName);
            NIConfigResult modifyResult = domainService.modifyESS(ns);
            // Guards against a null result before isSuccessful() and getCode() are read below.
            ESSNIUtils.checkForNull(modifyResult);
            // On failure, the detail or status message still follows the same oldName split as the
            // starting status. The return code is logged in hex (for example, 255 logs as "ff")
            // before handleNIResult turns it into entries in mce.
            if (!modifyResult.isSuccessful()) {
                if (oldName != null) {
                    task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_storage_system_task_detail.rename_failed", renamingInsert);
                } else {
                    task.setLongRunningTaskStatus(GemBundles.Tasks, "name_storage_system_task_detail.name_failed", renamingInsert);
                }
                log.log(CLASSNAME, methodName, "Failed to rename storage system [" + essId + "], return code = " + Integer.toHexString(modifyResult.getCode()));
                handleNIResult(modifyResult, mce, essId.toString());
            } else {
                if (oldName != null) {
                    task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_storage_system_task_detail.renamed", renamingInsert);
                } else {
                    task.setLongRunningTaskStatus(GemBundles.Tasks, "name_storage_system_task_detail.named", renamingInsert);
                }
                log.log(CLASSNAME, methodName, Utils.fp("Successfully renamed storage system to " + newName, essId));
            }
        } catch (NIServerException e) {
            // oldName may be null here, in which case the message reads "null" for it.
            log.log(CLASSNAME, methodName, "NIServerException when renamed " + oldName + " to " + newName + "." + e.toString());
            handleNIException(e, mce);
        }
        // Raised only after both the result path and the exception path have had a chance to add
        // entries.
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, methodName, "rename storage system exception: ", mce);
        }
    }

    /**
     * Each of the six settings is written only when both the device's current value and the
     * requested value are non-zero, so passing 0 leaves a setting unchanged. For example, current
     * 2 with a request of 0 stays 2, and current 0 with a request of 3 also stays 0.
     */
    public void modifyEasyTier(StorageImageContainer suc, int etAutoMode, int etMonitorMode, int etMirrorCoordinationMode, int etSpaceReservationMode, int etAllocationOrderMode, int etAutomaticMigrateMode)
            throws MultipleInternalExceptions {
        String methodName = "modifyEasyTier(StorageImageContainer suc, int[] etSettings)";
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        NIESSID essId = (NIESSID) suc.getNIResourceID();
        NIDomainService domainService = suc.getNIServices().getDomainService();
        try {
            NIESS niStorageImage;
            // extractQueryResult may record errors in mce. Changes are made only when exactly one
            // resource comes back. Otherwise nothing is sent, and the method throws only if
            // something was recorded.
            List list = this.extractQueryResult(domainService.getESSs(new NIESSID[]{essId}), mce, "ESSID = " + essId);

            if (list != null && list.size() == 1) {
                niStorageImage = (NIESS) list.get(0);
                log.log(CLASSNAME, methodName, "Retrieved NIESS to be modified: " + niStorageImage);
                if (niStorageImage.getSmartTierMode() != 0 && etAutoMode != 0) {
                    niStorageImage.setSmartTierMode(etAutoMode);  // Automatic Data Placement
                }
                if (niStorageImage.getSmartTierMonitoringMode() != 0 && etMonitorMode != 0) {
                    niStorageImage.setSmartTierMonitoringMode(etMonitorMode);  // Monitoring
                }
                if (niStorageImage.getMirrorCoordinationMode() != 0 && etMirrorCoordinationMode != 0) {
                    niStorageImage.setMirrorCoordinationMode(etMirrorCoordinationMode);  // Mirror Coordination
                }
                if (niStorageImage.getSpaceReservationMode() != 0 && etSpaceReservationMode != 0) {
                    niStorageImage.setSpaceReservationMode(etSpaceReservationMode);  // Space Reservation
                }
                if (niStorageImage.getAllocationOrderMode() != 0 && etAllocationOrderMode != 0) {
                    niStorageImage.setAllocationOrderMode(etAllocationOrderMode);  // Rank Order
                }
                if (niStorageImage.getAutoMigrationAcceleration() != 0 && etAutomaticMigrateMode != 0) {
                    niStorageImage.setAutoMigrationAcceleration(etAutomaticMigrateMode);  // Automatic Migration
                }
                // modifyESS is called even when every guard above skipped its setter, in which
                // case the unchanged object is sent.
                NIConfigResult modifyResult = domainService.modifyESS(niStorageImage);
                ESSNIUtils.checkForNull(modifyResult);
                if (!modifyResult.isSuccessful()) {
                    // The logged values are read back from the object, so they show what was sent
                    // rather than the raw arguments.
                    log.log(CLASSNAME, methodName, "Failed to modify EasyTier settings to: "
                            + "[etAutoMode:" + niStorageImage.getSmartTierMode()
                            + ", etMonitorMode:" + niStorageImage.getSmartTierMonitoringMode()
                            + ", etMirrorCoordinationMode:" + niStorageImage.getMirrorCoordinationMode()
                            + ", etSpaceReservationMode:" + niStorageImage.getSpaceReservationMode()
                            + ", etAllocationOrderMode:" + niStorageImage.getAllocationOrderMode()
                            + ", etAutoMigrationAcceleration:" + niStorageImage.getAutoMigrationAcceleration()
                            + "], return code = " + Integer.toHexString(modifyResult.getCode()));
                    handleNIResult(modifyResult, mce, essId.toString());
                } else {
                    log.log(CLASSNAME, methodName, Utils.fp("Successfully modified EasyTier settings: "
                            + "[etAutoMode:" + niStorageImage.getSmartTierMode()
                            + ", etMonitorMode:" + niStorageImage.getSmartTierMonitoringMode()
                            + ", etMirrorCoordinationMode:" + niStorageImage.getMirrorCoordinationMode()
                            + ", etSpaceReservationMode:" + niStorageImage.getSpaceReservationMode()
                            + ", etAllocationOrderMode:" + niStorageImage.getAllocationOrderMode()
                            + ", etAutoMigrationAcceleration:" + niStorageImage.getAutoMigrationAcceleration() + "]", essId));
                }
            }
        } catch (NIServerException e) {
            handleNIException(e, mce);
        }
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, methodName, "Modify EasyTier exception: ", mce);
        }
    }

    /**
     * Applies one control switch chosen by the bean's switchType, parsing the string switchValue
     * according to that type. Task status keys are built by concatenating switchType into
     * "modify_..._settings.*", with an empty insert array.
     */
    public void modifyAdvancedSettings(BaseTask task, StorageImageContainer suc, ControlSwitchBean controlSwitchBean) throws MultipleInternalExceptions {
        String methodName = "modifyAdvancedSettings(StorageImageContainer suc, int[] etSettings)";
        ControlSwitchManager.SwitchType switchType = controlSwitchBean.getSwitchType();
        String switchValue = controlSwitchBean.getSwitchValue();

        String status[] = new String[0];
        task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + switchType + "_settings.modifying", status);

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        NIESSID essId = (NIESSID) suc.getNIResourceID();
        NIDomainService domainService = suc.getNIServices().getDomainService();
        try {
            NIESS niStorageImage;
            List list = this.extractQueryResult(domainService.getESSs(new NIESSID[]{essId}), mce, "ESSID = " + essId);
            if (list != null && list.size() == 1) {
                niStorageImage = (NIESS) list.get(0);
                log.log(CLASSNAME, methodName, "Retrieved NIESS to be modified: " + niStorageImage);

                switch (switchType) {
                    case ioPriorityManagementMode:// setIoPriorityManagementMode
                        // Integer.valueOf throws NumberFormatException on non-numeric input. Only
                        // NIServerException is caught, so that exception propagates to the caller.
                        // The same non-zero rule as the Easy Tier settings applies.
                        int ioPriorityManagementMode = Integer.valueOf(switchValue);
                        if (niStorageImage.getIoPriorityManagementMode() != 0 && ioPriorityManagementMode != 0) {
                            niStorageImage.setIoPriorityManagementMode(ioPriorityManagementMode);
                        }
                        break;
                    case essNetCSEnabled:
                        // Only the exact string "true" enables this switch; "TRUE" or "yes" yields
                        // false.
                        boolean essNetCSEnabled = switchValue.equals("true");
                        niStorageImage.setEssNetCSEnabled(essNetCSEnabled);
                        break;
                    case essNetCSVG:// NIESS.setAllowedEssNetCS
                        // An empty value produces volume group number -1; any other value is
                        // parsed as a decimal number for the NIVolumeGroupID built on this storage
                        // image's ID.
                        int essNetCSVG = -1;
                        if (!switchValue.equals("")) {
                            essNetCSVG = Integer.valueOf(switchValue);
                        }
                        NIVolumeGroupID niVG = new NIVolumeGroupID(essId, essNetCSVG);
                        niStorageImage.setAllowedEssNetCS(niVG);
                        break;
                    case iSeriesSerialNumber:// NIESS.setiSeriesSerialNumber
                        // The decimal input is rendered as uppercase hex; an empty value stays
                        // empty and clears the serial number. For example, "255" becomes "FF" and
                        // "4096" becomes "1000".
                        String iSeriesSerialNumber = switchValue.equals("") ? "" : Integer.toHexString(Integer.valueOf(switchValue)).toUpperCase();
                        // pad to at least three hex digits
                        if (!iSeriesSerialNumber.equals("") && iSeriesSerialNumber.length() < 3) {
                            // Prepending "000" and dropping as many leading characters as the hex
                            // string has yields exactly three characters. For example, "A" gives
                            // "000A".substring(1) = "00A", and "FF" gives "000FF".substring(2) =
                            // "0FF".
                            iSeriesSerialNumber = ("000" + iSeriesSerialNumber).substring(iSeriesSerialNumber.length());
                        }
                        niStorageImage.setiSeriesSerialNumber(iSeriesSerialNumber);
                        break;
                    default:
                        // Any other switch type only logs at debug level. The unchanged object is
                        // still sent by modifyESS below.
                        log.logDebug(CLASSNAME, methodName, "It's not supposed to come here." + switchType);
                        break;
                }
                NIConfigResult modifyResult = domainService.modifyESS(niStorageImage);
                ESSNIUtils.checkForNull(modifyResult);
                if (!modifyResult.isSuccessful()) {
                    // Errors are recorded in mce before the failed status is set, and the
                    // exception itself is raised only at the end of the method.
                    handleNIResult(modifyResult, mce, essId.toString());
                    task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + switchType + "_settings.modify_failed", status);
                } else {
                    task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + switchType + "_settings.modified", status);
                }
            }
        } catch (NIServerException e) {
            handleNIException(e, mce);
        }
        // Collects failures from the query, the modify result or a server exception into one
        // throw. A failed query leaves the task showing only the "modifying" status.
        if (mce.getSize() > 0) {
            log.throwError(CLASSNAME, methodName, "Modify Advanced exception: ", mce);
        }
    }
}
