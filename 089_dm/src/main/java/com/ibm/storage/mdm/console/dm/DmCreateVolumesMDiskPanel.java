package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * This class represents the 'Create Volumes panel'.
 */
public class DmCreateVolumesMDiskPanel extends DmMultiPanel implements
        IDmTaskActionHandler, CreateZoneListener {

    /**
     * Not read anywhere in this class.
     */
    private static final long MAX_VOLUME_SIZE_NUMBER = 1000L;

    public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.AddMDiskToMDiskGroupPanel";

    public static final String PANEL_DATA_GROUP_CREATE_VOLUMES = "MDiskCreateVolumePanel";

    /**
     * Same string as PANEL_DATA_GROUP_CREATE_VOLUMES.
     */
    public static final String CREATE_VOLUMES_PANEL = "MDiskCreateVolumePanel";

    public static final String DEVICE_NAME = "Device";

    public static final String STORAGE_TYPE_NAME = "StorageType";

    public static final String AVAILABLE_ARRAYS_NAME = "AvailableArrays";

    public static final String VOLUME_QUANTITY_NAME = "VolumeQuantity";

    public static final String VOLUME_SIZE_NAME = "RequestedVolumeSize";

    public static final String VOLUME_SIZE_TYPE_NAME = "VolumeSizeType";

    public static final String DEFINED_SVC_PORTS_NAME = "DefinedSVCPorts";

    public static final String ACTION_OK = "OK";

    public static final String ACTION_CANCEL = "CANCEL";

    public static final String COMMIT_BUTTON = "COMMIT_BUTTON";

    public static final String PANEL_TITLE = "CREATE_VOLUMES_TITLE";

    /*
     * Keys for MDisk creation
     */
    public static final String MSG_WARNING_CREATE_MDISK_TSANM_NOT_CONFIGURED = "CREATE_MDISK_TSANM_NOT_CONFIGURED";

    public static final String MSG_WARNING_CREATE_MDISK_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY = "CREATE_MDISK_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY";
    public static final String MSG_WARNING_CREATE_MDISK_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN = "CREATE_MDISK_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";
    public static final String MSG_CREATE_MDISK__CANNOT_LOAD_SPECIFY_ZONE_INFO = "CREATE_MDISK__CANNOT_LOAD_SPECIFY_ZONE_INFO";

    /*
     * Label keys (only for labels not defined in panel definition)
     */
    public static final String LABEL_KEY_MDISK_LOADING_DEVICE_PROGRESS_LOADING = "MDISK_LOADING_DEVICE_PROGRESS_LOADING";

    /**
     * Set by createVolume from the command, and used by processCreateVolume to bring the updates
     * panel to the front after a commit.
     */
    private UserTaskManager m_updatesPanelUtm = null;

    /**
     * Assigned in updatePanelBeforeInvoke; every handler below expects it to be set by then.
     */
    private DmCreateVolumesMDiskPanelBean m_bean;

    public DmCreateVolumesMDiskPanel() {
        DMDefaultLogger.logEntryExit(this, "DmCreateVolumesMDiskPanel()");
    }

    /**
     * The commitExceptionHandlerCancel command. Closes the panel using the
     * 'Cancel' function.
     * 
     */
    public void commitExceptionHandlerCancel(ConsolePanelActionEvent event) {
        final String methodName = "commitExceptionHandlerCancel(event)";
        DMDefaultLogger.logEntry(this, methodName);
        closePanelByCancel();
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * The commitExceptionHandlerContinue command. Called when processing
     * continues after a commit exception; it only logs.
     * 
     */
    public void commitExceptionHandlerContinue(ConsolePanelActionEvent event) {
        // Deliberately leaves the panel open and unchanged.
        DMDefaultLogger.logEntryExit(this,
                "commitExceptionHandlerContinue(event)");
    }

    /**
     * Run the command and return its status.
     * 
     * @return The command's status - a '<i>true</i>' value means that at
     *         least one volume assignment succeeded; '<i>false</i>' otherwise.
     * @throws ConsoleException
     *             If a problem occurs when running the command
     */
    public boolean createVolume() throws ConsoleException {
        // The result counts as success only if an assignment succeeded. Volumes that were created
        // but not assigned still refresh the combo boxes here, yet make the method return false.
        final String methodName = "createVolume()";
        DMDefaultLogger.logEntry(this, methodName);

        // create the command object
        DmCreateVolumeCmd createVolCmd = new DmCreateVolumeCmd(this, m_bean
                .getUIDevice(), m_bean.getSelectedArray(), m_bean
                .getVolumeQuantity(), m_bean.getVolumeSizeBytes(), m_bean
                .getDefinedSVCPortsSelection());

        DMDefaultLogger
                .logDebug(
                        this,
                        methodName,
                        "Create volumes with quantity = "
                                + m_bean.getVolumeQuantity()
                                + " , size = "
                                + m_bean.getSizeAsLong(m_bean
                                        .getVolumeSizeType())
                                + " bytes and SVC ports = "
                                + DMUtilities
                                        .valueDescriptorArrayToString(m_bean
                                                .getDefinedSVCPortsSelection()));

        // run the command
        DmCreateVolumeCmd.CreateVolumeCmdResult result = createVolCmd
                .execute();

        // retrieve the result
        if (result.getCreatedVolumes() != null
                && result.getCreatedVolumes().size() > 0) {
            // Refresh the device data and the combo boxes after volumes were
            // created
            UserTaskManager utm = getUtm();
            // The panel is refreshed only when at least one volume was created, and only while it
            // is invoked.
            if (utm != null && utm.isInvoked()) {
                m_bean.updateBeanDataOnDeviceSelection();
                // Checked again after the bean reload, so the combo boxes are only refreshed while
                // the panel is still invoked.
                if (utm.isInvoked()) {
                    utm.refreshElement(STORAGE_TYPE_NAME);
                    utm.refreshElement(AVAILABLE_ARRAYS_NAME);
                }
            }
        }

        // Captured even when nothing was created; processCreateVolume uses it only when this
        // method returns true.
        m_updatesPanelUtm = createVolCmd.getUpdatesPanelUtm();

        DMDefaultLogger.logExit(this, methodName);

        // The caller closes the panel only on true.
        return result.anyAssignmentSucceded();
    }

    /**
     * Callback invoked with the result of a zone creation.
     * 
     * @param result
     *            Handled by a <i>switch</i> statement on the value of the
     *            'status' field, as follows: <li>If <i>0</i> then a message
     *            box indicates the zone creation failed, with its details.</li>
     *            <li>If <i>1</i> then a message box reports the created
     *            zone.</li> <li>If <i>2</i> then a message box reports that
     *            the zone creation was canceled.</li> <li>If <i>3</i> then a
     *            message box reports that the zone already exists.</li> <li>If
     *            anything else write a debug entry with the status.</li>
     */
    public void processZoneCreateResult(DmCreateZoneResult result) {
        final String methodName = "processZoneCreateResult(DmCreateZoneResult)";
        DMDefaultLogger.logEntry(this, methodName);

        if (result == null) {
            DMDefaultLogger
                    .logDebug(this, methodName,
                            "ERROR invalid DmCreateZoneResult parameter (null)");
            DMDefaultLogger.logExit(this, methodName);
            return;
        }

        // get the status
        int status = result.getStatus();

        // Every case except default leads to showConfirmationMsgBox. Its OK button starts the
        // volume creation, even after a failed or canceled zone creation. For an unknown status no
        // box is shown and no volumes are created.
        switch (status) {
        case 1:
            // create the message information
            showConfirmationMsgBox(new DMConsoleException(
                    "CREATE_MDISK_ZONE_CREATED",
                    new String[] { result.getZoneName() }));
            break;
        case 2:
            showConfirmationMsgBox(new DMConsoleException(
                    "CREATE_MDISK_ZONE_CREATE_CANCELED"));
            break;
        case 0:
            // Get the exception to be displayed, with options to
            // view details.
            MdmResourceBundle dmMsgResource = getPackage()
                    .getMdmResourceMsgBundle();
            DMConsoleException detailedException = DMUtilities
                    .getExceptionWithDetails("CREATE_MDISK_ZONE_CREATE_FAILED",
                            result.getCreateZoneException(), dmMsgResource);
            showConfirmationMsgBox(detailedException);
            break;
        case 3:
            showConfirmationMsgBox(new DMConsoleException(
                    "CREATE_MDISK_ZONE_EXISTS"));
            break;
        default:
            DMDefaultLogger.logDebug(this, methodName,
                    "ERROR invalid status = " + status);
            break;
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Shows the progress panel used while loading.
     * 
     * @return The panel showing the progress information
     */
    public ConsoleProgressPanel showProgressPanel() {
        return ConsoleUtilities.showProgressPanel(this,
                "MDISK_PROGRESS_LOADING");
    }

    public void taskCompleted(TaskNotifyCompleteEvent event) {
        final String methodName = "taskCompleted(event)";
        DMDefaultLogger.logEntry(this, methodName);

        MdmUserTaskManager utm = null;
        // Stays null unless a non-empty device is selected, so the close calls below may receive
        // null.
        ConsoleProgressPanel progressPanel = null;

        try {
            utm = getUtm();

            // Device and storage type changes arrive here because of the listeners added in
            // updatePanelBeforeInvoke.
            if (event.getElementName().equals(DEVICE_NAME)) {
                /*
                 * A new device has been selected. Update the data that is
                 * directly related to the new selected device, including all
                 * the Combobox data (other than the Device Combo Box).
                 */
                AbstractDescriptor[] adDevice = utm
                        .getSelectedElements(DEVICE_NAME);
                // An empty selection array only logs; the dependent combo boxes keep their current
                // contents.
                if (adDevice != null && adDevice.length > 0) {
                    UIDiskArray currentDevice = (UIDiskArray) adDevice[0]
                            .getUserObject();

                    DMDefaultLogger.logDebug(this, methodName,
                            "Device selected: " + currentDevice);
                    if (currentDevice != null) {
                        progressPanel = ConsoleUtilities
                                .showProgressPanel(
                                        this,
                                        LABEL_KEY_MDISK_LOADING_DEVICE_PROGRESS_LOADING);

                        DMDefaultLogger.logDebug(this, methodName,
                                "Device selected has key=["
                                        + currentDevice.getKey() + "]");

                        // Empty the related Comboboxes
                        m_bean.setEmptyValueForRelatedCombobox(true);
                        utm.refreshElement(STORAGE_TYPE_NAME);
                        utm.refreshElement(AVAILABLE_ARRAYS_NAME);
                        // Disable stuff if we're about to load arrays
                        setElementsEnable(false);

                        // First thing, set device on bean.
                        m_bean.setUIDevice(currentDevice);

                        // Update the bean's Combobox data when the device
                        // is selected
                        m_bean.updateBeanDataOnDeviceSelection();
                        // Refresh the Comboboxes.
                        utm.refreshElement(STORAGE_TYPE_NAME);
                        utm.refreshElement(AVAILABLE_ARRAYS_NAME);
                        // Re-enable stuff if we're done loading the
                        // available arrays
                        setElementsEnable(true);
                    } else {
                        // current device is null (Empty value selected).
                        DMDefaultLogger.logDebug(this, methodName,
                                "Device selected is the EMPTY VALUE");
                        // Empty the related Comboboxes and disable them
                        m_bean.setEmptyValueForRelatedCombobox(true);
                        utm.refreshElement(STORAGE_TYPE_NAME);
                        utm.refreshElement(AVAILABLE_ARRAYS_NAME);
                        utm.setEnabled(STORAGE_TYPE_NAME, false);
                        utm.setEnabled(AVAILABLE_ARRAYS_NAME, false);
                    }
                } else {
                    DMDefaultLogger.logDebug(this, methodName,
                            "Device selected:[]");
                }
            }

            if (event.getElementName().equals(STORAGE_TYPE_NAME)) {
                // False here, unlike the device branch, because the device stays selected and only
                // its arrays are reloaded.
                m_bean.setEmptyValueForRelatedCombobox(false);
                utm.refreshElement(AVAILABLE_ARRAYS_NAME);

                // Disable stuff if we're about to load arrays
                setElementsEnable(false);
                // Load the arrays based on the device and storage type
                // selected
                m_bean.loadArrays();
                // Refresh the combobox
                utm.refreshElement(AVAILABLE_ARRAYS_NAME);
                // Re-enable stuff if we're done loading the available arrays
                setElementsEnable(true);
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            // Make sure the stuff is enabled in case of exception
            setElementsEnable(true);
            // Empty the related Comboboxes if there is an exception and disable
            // them
            m_bean.setEmptyValueForRelatedCombobox(true);
            utm.refreshElement(STORAGE_TYPE_NAME);
            utm.refreshElement(AVAILABLE_ARRAYS_NAME);
            utm.setEnabled(STORAGE_TYPE_NAME, false);
            utm.setEnabled(AVAILABLE_ARRAYS_NAME, false);
            // Close the progress panel in case it is open
            ConsoleProgressPanel.closeProgressPanel(progressPanel);
            e.getMsgBox(this).invoke();
        } finally {
            // Close the progress panel in case it is open
            ConsoleProgressPanel.closeProgressPanel(progressPanel);
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    public void utmActionHandler(TaskActionEvent event) {
        final String methodName = "utmActionHandler(event)";
        DMDefaultLogger.logEntry(this, methodName);

        if (event == null) {
            return;
        }
        String action = event.getActionCommand();
        String debugText = "event " + action;
        DMDefaultLogger.logDebug(this, methodName, debugText);

        try {
            MdmUserTaskManager utm = getUtm();

            // OK is the only action handled; it starts the chain checkUserSelections, then the
            // optional rounding prompt, then the TSANM check, then the confirmation box, then
            // processCreateVolume.
            if (action.equals(ACTION_OK)) {
                checkUserSelections(utm);
            } else {
                DMDefaultLogger.logDebug(this, methodName,
                        "Action not found: " + action);
                new DMConsoleException("ACTION_NOT_AVAILABLE")
                        .getMsgBox(this).invoke("ACTION_NOT_AVAILABLE",
                                new String[] { action });
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            e.getMsgBox(this).invoke();
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    protected String[] listNotifyCompleteNames() {
        final String methodName = "listNotifyCompleteNames()";
        DMDefaultLogger.logEntry(this, methodName);

        // STORAGE_TYPE_NAME is not in this list; its completion listener is registered explicitly
        // in updatePanelBeforeInvoke.
        String[] list = { DEVICE_NAME, AVAILABLE_ARRAYS_NAME,
                VOLUME_SIZE_NAME, VOLUME_SIZE_TYPE_NAME, DEFINED_SVC_PORTS_NAME };

        DMDefaultLogger.logExit(this, methodName);

        return list;
    }

    protected void updatePanelBeforeInvoke() throws ConsoleException {
        final String methodName = "updatePanelBeforeInvoke( )";
        DMDefaultLogger.logEntry(this, methodName);
        try {

            MdmUserTaskManager utm = getUtm();
            String panelTitle = null;
            // Must come before any handler runs, because all of them read m_bean.
            m_bean = (DmCreateVolumesMDiskPanelBean) getBean();

            String titleCompletion = m_bean.getTitleCompletion();
            panelTitle = getPackage().getString(
                    getUserContext().getLocale(), PANEL_TITLE,
                    new String[] { titleCompletion });
            utm.setCaptionText(PANEL_DATA_GROUP_CREATE_VOLUMES, panelTitle);

            // Add listeners
            utm.addTaskNotifyCompleteListener(this, DEVICE_NAME);
            utm.addTaskNotifyCompleteListener(this, STORAGE_TYPE_NAME);

            // Disable the storage type and available arrays combo boxes by
            // default
            utm.setEnabled(STORAGE_TYPE_NAME, false);
            utm.setEnabled(AVAILABLE_ARRAYS_NAME, false);
        } catch (ConsoleException ex) {
            // ConsoleExceptions pass through unchanged; any other exception is wrapped as
            // RUNTIME_EXCEPTION with its message.
            throw ex;
        } catch (Exception ex) {
            DMDefaultLogger.logDebug(this, methodName, ex);
            throw new DMConsoleException("RUNTIME_EXCEPTION",
                    new String[] { ex.getMessage() });
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    protected void utmSelectionHandler(TaskSelectionEvent event) {
        DMDefaultLogger.logEntryExit(this, "utmSelectionHandler(event)");
    }

    /**
     * This method will enable/disable the elements of the panel. The available
     * arrays combo box and the OK button are only enabled if arrays are
     * available.
     */
    private void setElementsEnable(boolean enable) {
        final String methodName = "setAllElementsEnable()";
        DMDefaultLogger.logEntry(this, methodName);

        try {
            MdmUserTaskManager utm = getUtm();
            // Does nothing when the panel is not invoked, so it is harmless after
            // closePanelByCommit.
            if (utm.isInvoked()) {
                utm.setEnabled(DEVICE_NAME, enable);
                utm.setEnabled(STORAGE_TYPE_NAME, enable);
                // With enable true, the arrays combo and OK still stay disabled when the device
                // has no available arrays.
                utm.setEnabled(AVAILABLE_ARRAYS_NAME, enable
                        && m_bean.areAvailableArrays());
                utm.setEnabled(ACTION_OK, enable && m_bean.areAvailableArrays());
                utm.setEnabled(ACTION_CANCEL, enable);
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            createMsgBox(e).invoke();
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    /*
     * This method returns a DMConsoleException based on the status of the
     * result. It is used to verify if TSANM is installed and properly working.
     */
    private DMConsoleException getExceptionForResult(
            DmIsTSANMInstalledResult result) {
        final String methodName = "getExceptionForResult(result)";
        DMDefaultLogger.logEntry(this, methodName);

        DmUICmdResult mainMessage = null;
        DMConsoleException exceptionForUser = null;

        int status = result.getStatus();
        DmCreateVolumesMDiskPanelBean bean = (DmCreateVolumesMDiskPanelBean) getBean();
        DMDefaultLogger.logDebug(this, methodName,
                "Get exception for the DmIsTSANMInstalledResult status=["
                        + status + "]");

        // Statuses 2 and 3 attach the TSANM call result as details; status 1 and unknown statuses
        // use the not-configured message without details.
        switch (status) {
        case 1:
            mainMessage = new DmUICmdResult(
                    MSG_WARNING_CREATE_MDISK_TSANM_NOT_CONFIGURED, null,
                    new DmPkg().getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage);
            exceptionForUser
                    .setRuntimeMessage("TSANM is not properly configured.");
            break;
        case 2:
            mainMessage = new DmUICmdResult(
                    MSG_WARNING_CREATE_MDISK_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY,
                    null, new DmPkg().getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage, result
                    .getTSANMCallUIResult());
            exceptionForUser
                    .setRuntimeMessage("TSANM is configured but is not running properly.");
            break;
        case 3:
            // The device key goes into the message text and the log.
            final String deviceKey = bean.getMOKey();
            mainMessage = new DmUICmdResult(
                    MSG_WARNING_CREATE_MDISK_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN,
                    new String[] { deviceKey }, null, new DmPkg()
                            .getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage, result
                    .getTSANMCallUIResult());
            exceptionForUser
                    .setRuntimeMessage("TSANM is configured but the device=["
                            + deviceKey + "] is not in the SAN managed by TSANM.");
            break;
        default:
            mainMessage = new DmUICmdResult(
                    MSG_WARNING_CREATE_MDISK_TSANM_NOT_CONFIGURED, null,
                    new DmPkg().getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage);
            exceptionForUser
                    .setRuntimeMessage("MDM could not match the status=["
                            + status + "]. This should not happen.");
            break;
        }

        DMDefaultLogger.logDebug(this, methodName, exceptionForUser);
        DMDefaultLogger.logExit(this, methodName);
        return exceptionForUser;
    }

    /**
     * This method checks that all the data required to perform the creation of
     * the volumes are valid.
     * 
     * @param utm
     *            The task manager of this panel
     * @throws DMConsoleException
     *             If a selection or the requested size is not valid
     */
    private void checkUserSelections(UserTaskManager utm)
            throws DMConsoleException {
        final String methodName = "checkUserSelections()";
        DMDefaultLogger.logEntry(this, methodName);

        try {
            // Store the user's input
            if (utm.isInvoked()) {
                utm.storeElement(DEVICE_NAME);
                utm.storeElement(STORAGE_TYPE_NAME);
                utm.storeElement(AVAILABLE_ARRAYS_NAME);
                utm.storeElement(VOLUME_SIZE_TYPE_NAME);
                utm.storeElement(VOLUME_QUANTITY_NAME);
                utm.storeElement(VOLUME_SIZE_NAME);
            }
        } catch (IllegalUserDataException exception) {
            // This is not expected to happen.
            String debugText = "unexpected error: " + exception.getMessage();
            DMDefaultLogger.logDebug(this, methodName, debugText);
            // Reported to the user through the caller's message box.
            throw new DMConsoleException("RUNTIME_EXCEPTION",
                    new String[] { exception.getMessage() });
        }

        AbstractDescriptor[] adDevice = utm.getSelectedElements(DEVICE_NAME);
        AbstractDescriptor[] adStorageType = utm
                .getSelectedElements(STORAGE_TYPE_NAME);
        AbstractDescriptor[] adAvailableArrays = utm
                .getSelectedElements(AVAILABLE_ARRAYS_NAME);

        // A null user object means the empty entry of the device combo is selected.
        if (adDevice == null || adDevice.length <= 0
                || (adDevice[0].getUserObject() == null)) {
            throw new DMConsoleException("MDISK_CREATE_VOLUME_DEVICE_ERR");
        }

        if (adStorageType == null || adStorageType.length <= 0) {
            throw new DMConsoleException(
                    "MDISK_CREATE_VOLUME_STORAGE_TYPE_ERR");
        }

        if (adAvailableArrays == null || adAvailableArrays.length <= 0) {
            throw new DMConsoleException(
                    "MDISK_CREATE_VOLUME_AVAILABLE_ARRAYS_ERR");
        }

        /*
         * Check validity of volume size.
         */
        String volSizeType = utm.getValue(VOLUME_SIZE_TYPE_NAME);
        long size = m_bean.getSizeAsLong(volSizeType);
        // Zero and negative sizes are rejected before the free-space and rounding checks.
        if (size <= 0.0) {
            DMDefaultLogger.logDebug(this, methodName,
                    "Size is invalid. Size requested is=" + size);
            throw new DMConsoleException("VOLUMES_SIZE_ERR");
        }

        /*
         * Check that the free space of the selected array can hold the
         * requested volumes
         */
        long volCount = m_bean.getVolumeQuantity();
        UIArray array = m_bean.getSelectedArray();
        if (array == null) {
            throw new DMConsoleException(
                    "MDISK_CREATE_VOLUME_AVAILABLE_ARRAYS_ERR");
        }
        // A null array was rejected above.
        if (array != null) {
            long arrayFreeSpaceBytes = 
            	(long)(array.getAvailableSpace() * 1E09);
            // The whole request must fit. Example: 3 volumes of 1,000,000,000 bytes need
            // 3,000,000,000, which exceeds 2,500,000,000 and fails.
            if ((size * volCount) > arrayFreeSpaceBytes) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                String formatted = nf.format(arrayFreeSpaceBytes);
                throw new DMConsoleException(
                        "VOLUMES_CREATE_NOT_ENOUGH_FREE_SPACE",
                        new String[] { String.valueOf(formatted) });
                        }
        }

        // Verify svc ports
        if (m_bean.getDefinedSVCPortsSelection() == null
                || m_bean.getDefinedSVCPortsSelection().length == 0) {
            // At least one SVC port must be selected.
            throw new DMConsoleException("MDISK_HOST_ERR");
        }

        // Make sure the volume size fits the sizes supported by the array;
        // otherwise ask the user to accept the rounded size.
        array.updateSupportedVolumeSizeRange();

        long min = array.getMinSizeSupported();
        long divisor = array.getDivisorSizeSupported();
        long roundedSize = array.getRoundedVolumeSize(size);
        // If the rounded size changes, the user needs to validate that rounded
        // value is accepted
        if (roundedSize != size) {
            DMDefaultLogger.logDebug(this, methodName,
                    "Requested size [" + size
                            + "] for volume creation needs rounding to ["
                            + roundedSize + "]");
            ButtonCmdInfo ok = new ButtonCmdInfo(COMMIT_BUTTON,
                    new ConsolePanelActionListener() {
                        public void actionPerformed(ConsolePanelActionEvent event) {
                            // Disabled before the TSANM check so no second request can start. The
                            // elements are re-enabled by the confirmation box's cancel or by
                            // processCreateVolume.
                            setElementsEnable(false);
                            ((ConsoleMsgBoxPanel) event.getPanel()).close();
                            doActionsBasedOnTSANMStatus();
                        }
                    });
            ButtonCmdInfo cancel = new ButtonCmdInfo(
                    "CANCEL_BUTTON", null);
            createMsgBox(ok, cancel).invoke("VOLUMES_MB_SIZE_WARN",
                    new Object[] { String.valueOf(size), String.valueOf(min),
                            String.valueOf(divisor), String.valueOf(roundedSize) });
        } else {
            setElementsEnable(false);
            doActionsBasedOnTSANMStatus();
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    /*
     * This method is used to display a warning message box regarding the status of TSANM.
     */
    private void displayTSANMWarningMessage(DmIsTSANMInstalledResult result) {
        final String methodName = "displayTSANMWarningMessage(result)";
        DMDefaultLogger.logEntry(this, methodName);
        DMConsoleException exceptionForUser = getExceptionForResult(result);
        showConfirmationMsgBox(exceptionForUser);
        DMDefaultLogger.logExit(this, methodName);
    }

    /*
     * This method will verify if TSANM is installed and properly configured.
     * Depending on the return status of the verification, this method will
     * either ask the user to specify a zone or display a warning.
     */
    private void doActionsBasedOnTSANMStatus() {
        final String methodName = "doActionBasedOnTSANMStatus()";
        DMDefaultLogger.logEntry(this, methodName);
        try {
            DmIsTSANMInstalledResult result = DMUtilities
                    .isTSANMInstalled(m_bean.getUISVC().getKey());
            if (result.isTSANMInstalledAndWorking()) {
                // The sub-panel's zone result comes back through processZoneCreateResult.
                showSpecifyZoneSubPanel();
            } else {
                DMDefaultLogger.logDebug(this, methodName,
                        "TSANM is not properly installed/configured or is not working properly.");
                // Even with TSANM unusable, the warning box's OK still goes on to create the
                // volumes.
                displayTSANMWarningMessage(result);
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            setElementsEnable(true);
            e.getMsgBox(this).invoke();
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    private void processCreateVolume() {
        final String methodName = "processCreateVolume()";
        DMDefaultLogger.logEntry(this, methodName);
        try {
            boolean createAndAssignVol = createVolume();
            DMDefaultLogger.logDebug(this, methodName,
                    "createVolume returned=[" + createAndAssignVol + "]");
            // If at least one volume was created and assigned, update the
            // candidate MDisks list
            if (createAndAssignVol) {
                // Since we created new volume, we need to update the candidate
                // MDisks list.
                DmAddMDiskToMDiskGroupPanel addMDiskGroupPanel = (DmAddMDiskToMDiskGroupPanel) getParentPanel();
                // The parent is always a DmAddMDiskToMDiskGroupPanel; the cast fails otherwise.
                addMDiskGroupPanel.updateCandidateMDisks();
                // The panel is closed only after the parent's candidate list is updated.
                closePanelByCommit();
                try {
                    // Bring the updates panel into focus if it is open
                    if (m_updatesPanelUtm != null
                            && m_updatesPanelUtm.isInvoked()) {
                        DMDefaultLogger
                                .logDebug(this, methodName,
                                        "Updates panel will set be in focus");
                        m_updatesPanelUtm.invoke();
                    } else {
                        DMDefaultLogger
                                .logDebug(this, methodName,
                                        "Updates panel is not invoked so no focus will be set");
                    }
                } catch (TaskManagerException e) {
                    DMDefaultLogger.logDebug(this, methodName, e);
                    DMConsoleException ex = new DMConsoleException(
                            "CANT_LOAD_PANEL_ERROR");
                    ex.getMsgBox(this).invoke();
                }
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            createMsgBox(e).invoke();
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            createMsgBox(new DMConsoleException("RUNTIME_EXCEPTION", e))
                    .invoke();
        } finally {
            // Runs on every path, including after a commit; setElementsEnable ignores a panel that
            // is no longer invoked.
            setElementsEnable(true);
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    private void showConfirmationMsgBox(DMConsoleException cex) {
        final String methodName = "showConfirmationMsgBox(ConsoleException)";
        DMDefaultLogger.logEntry(this, methodName);

        DmConsoleMsgBoxPanel msgPanel = (DmConsoleMsgBoxPanel) cex.getMsgBoxWithCancelButton(this);
        msgPanel.setCommitListener(new ConsolePanelActionListener() {
            public void actionPerformed(ConsolePanelActionEvent event) {
                String methodName = "actionPerformed(ConsolePanelActionEvent event)";
                DMDefaultLogger.logDebug(this, methodName, "OK action.");
                ((ConsoleMsgBoxPanel) event.getPanel()).close();
                // The only call site of processCreateVolume; every path to volume creation passes
                // through this commit listener.
                processCreateVolume();
            }
        });
        msgPanel.setCancelListener(new ConsolePanelActionListener() {
            public void actionPerformed(ConsolePanelActionEvent event) {
                String methodName = "actionPerformed(ConsolePanelActionEvent event)";
                DMDefaultLogger
                        .logDebug(this, methodName, "Cancel action");
                // Cancel ends the chain without creating anything and undoes the disabling done
                // before the TSANM check.
                setElementsEnable(true);
            }
        });
        msgPanel.invoke();
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Display the zone information sub-panel for the user to specify the zone
     * to be created.
     * 
     * @return true if the sub-panel was processed without error, false if an
     *         error occurs and the panel is not displayed.
     */
    private boolean showSpecifyZoneSubPanel() {
        final String methodName = "showSpecifySubInfoPanel()";
        DMDefaultLogger.logEntry(this, methodName);

        // Whether the sub-panel was shown successfully or not.
        boolean isDisplayedPanel = false;
        MdmMultiPanel subPanel = null;
        try {
            MdmUserTaskManager utm = getUtm();

            // Get the selected device
            AbstractDescriptor[] adDevice = utm.getSelectedElements(DEVICE_NAME);

            // Create the required panel bean for the sub-panel.
            DmSpecifyZoneInformationMDiskPanelBean cdBean = new DmSpecifyZoneInformationMDiskPanelBean();
            cdBean.load(getPackage(), getUserContext().getLocale());

            // adDevice[0] is non-empty with a non-null user object, as checkUserSelections
            // verified earlier in this chain.
            cdBean.setMOKey(((UIDiskArray) adDevice[0].getUserObject()).getKey());
            cdBean.setStorageDeviceType(m_bean.getUIDevice().getDeviceType());

            // Set the device key (SVC)
            cdBean.setDeviceKey(m_bean.getUISVC().getKey());
            DMDefaultLogger.logDebug(this, methodName,
                    "DeviceKey=" + m_bean.getUISVC().getKey());

            // Set the selected ports list
            ArrayList selectedPorts = DMUtilities
                    .convertToArrayList(m_bean.getDefinedSVCPortsSelection());
            cdBean.setUISelectedPortsA(selectedPorts);

            // Get the sub-panel that will be used to specify zone info
    		subPanel = getSubPanel(
    				PANEL_AUIML, "DmMDiskSpecifyZoneInformationPanel", "OK", (specifyZoneMDiskPanelClass == null? (specifyZoneMDiskPanelClass = loadClass("com.ibm.storage.mdm.console.dm.DmSpecifyZoneInformationMDiskPanel")) : specifyZoneMDiskPanelClass ), null, cdBean, true);

            // Display and use the sub-panel if the subpanel has been retrieved
            // successfully.
            if (subPanel != null) {
                // Register a create zone listener so we receive the callback
                // when we create a zone in the sub-panel.
                ((DmSpecifyZoneInformationPanel) subPanel)
                        .setCreateZoneListener(this);
                showSubPanel(subPanel, getUtm());
            }
            // True even when getSubPanel returned null and nothing was shown.
            isDisplayedPanel = true;
        } 
        catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            DMConsoleException detailedException = DMUtilities
                    .getExceptionWithDetails(
                            MSG_CREATE_MDISK__CANNOT_LOAD_SPECIFY_ZONE_INFO,
                            e, getPackage().getMdmResourceMsgBundle());
            // The load failure is shown with the same OK-to-create box, so the user can still
            // create volumes without a zone.
            showConfirmationMsgBox(detailedException);
        }

        DMDefaultLogger.logExit(this, methodName);
        return isDisplayedPanel;
    }

    /**
	 * Loads a class by its name.
	 */
    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    static Class specifyZoneMDiskPanelClass;
    
}
