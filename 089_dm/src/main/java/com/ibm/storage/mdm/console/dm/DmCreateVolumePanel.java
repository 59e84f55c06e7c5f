/*
 * Runs the create-volume panel. The user's Apply or OK sets m_isActionCommit and starts
 * validation. The flow then checks free space, asks the user to confirm any size rounding, checks
 * TSANM and either opens a zone-information sub-panel or asks for confirmation, and finally runs
 * DmCreateVolumeCmd. Every confirmation path ends in showConfirmationMsgBox, whose OK listener
 * calls doCreateVolume; Cancel or a plain error box stops the flow. Zone outcomes collect in
 * m_zoneCreateResults and are shown as a results sub-panel on commit or cancel. disablePanel and
 * enablePanel bracket the long operations so the user can't start a second request meanwhile.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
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
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.NumberFormat;
import java.util.Vector;

/**
 * The DmCreateVolumePanel class is created to control the DmCreateVolumePanel.
 */

public class DmCreateVolumePanel extends DmMultiPanel implements
		IDmTaskActionHandler, CreateZoneListener {

	// contants for the PANEL AUIML and the various components of the panel
	public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.DmVolumesPanel";

	public static final String PANEL_DATA_GROUP_CREATE_VOLUMES = "CreateVolumesPanel";

	public static final String ACTION_OK = "OK";

	public static final String PANEL_CREATE_ZONE_RESULT_AUIML = "com.ibm.storage.mdm.console.dm.auiml.DmCreateZonesResultPanel";

	/**
	 * Element name for the unit of the requested size; it is stored with the size so getSizeAsLong
	 * reads the unit the user picked.
	 */
	private static String VOLUME_SIZE_TYPE = "VolumeSizeType";

	// message keys
	public static final String MSG_WARNING__CREATE_VOLUME__NO_HOST_SELECTED = "CREATE_VOLUME__NO_HOST_SELECTED";
	public static final String MSG_ERROR__CREATE_VOLUME__CANNOT_LOAD_SPECIFY_ZONE_INFO = "CREATE_VOLUME__CANNOT_LOAD_SPECIFY_ZONE_INFO";

	/**
	 * processZoneCreateResult picks one of these keys by status: 1 created, 2 canceled, 3 already
	 * exists, 0 failed (the failed key is defined above).
	 */
	public static final String MSG_INFO__CREATE_VOLUME__ZONE_CREATED = "CREATE_VOLUME__ZONE_CREATED";
	public static final String MSG_INFO__CREATE_VOLUME__ZONE_CREATE_CANCELED = "CREATE_VOLUME__ZONE_CREATE_CANCELED";
	public static final String MSG_INFO__CREATE_VOLUME__ZONE_EXISTS = "CREATE_VOLUME__ZONE_EXISTS";
	public static final String MSG_INFO__CREATE_VOLUME__ZONE_CREATE_FAILED = "CREATE_VOLUME__ZONE_CREATE_FAILED";

	private static final String VOLUME_SIZE = "RequestedVolumeSize";

	// warning keys
	public static final String MSG_WARNING_VOLUMES_TSANM_NOT_CONFIGURED = "VOLUMES_TSANM_NOT_CONFIGURED";
	/**
	 * getExceptionForResult uses these by TSANM status: 1 and any unmatched status get the
	 * not-configured key, 2 the not-working key, 3 the device-not-in-SAN key.
	 */
	public static final String MSG_WARNING_VOLUMES_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY = "VOLUMES_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY";
	public static final String MSG_WARNING_VOLUMES_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN = "VOLUMES_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";

	// error key
	public static final String MSG_KEY_VOLUMES_SIZE_ERR = "VOLUMES_SIZE_ERR";

	// Elements in the maps
	private final String AVAILABLE_ARRAYS = "AvailableArrays";
	private final String HOST_ATTACHMENT = "HostAttachment";
	private final String STORAGE_TYPE = "StorageType";
	private final String VOLUME_QUANTITY = "VolumeQuantity";

	/**
	 * Each non-null zone result given to processZoneCreateResult is appended, whatever its status;
	 * showCreateZoneResultsPanel shows them only when at least one exists.
	 */
	private Vector m_zoneCreateResults = new Vector();

	/**
	 * False after Apply (utmActionHandler), true after OK (utmCommitHandler). It is read later by
	 * createVolume and doCreateVolume, which run only after one or more user confirmations, so it
	 * records which button started the flow.
	 */
	private boolean m_isActionCommit = false;

	/**
	 * Empty constructor, for bean support
	 */
	public DmCreateVolumePanel() {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this,
				"DmCreateVolumePanel, no params");
	}

	/**
	 * Constructor
	 * 
	 * @param multiPanelName
	 *            is the name of the multi-panel container
	 * @param containedPanelName
	 *            is the data-group name of this panel
	 * @param inputBean
	 *            is the bean which contains some panel info and context info
	 * @param controllingPanel
	 *            is the controlling panel
	 */
	public DmCreateVolumePanel(String multiPanelName,
			String containedPanelName, DmPanelBean inputBean,
			Object controllingPanel) {
		super(multiPanelName, containedPanelName, inputBean, controllingPanel);
		DMDefaultLogger.logEntryExit(this,
				"DmCreateVolumePanel( String,String,DmPanelBean,Object)");
	}

	/**
	 * This method is called to check the parameters before creating the volume
	 */
	public void checkCreateVolumeParameter() {

		// Validates array, size and free space in that order; the first failure shows a message
		// box and ends the request, and only a full pass continues to the rounding check.
		final String METHODNAME = "checkCreateVolumeParameter";

		DMDefaultLogger.logEntry(this, METHODNAME);

		DmCreateVolumePanelBean bean = (DmCreateVolumePanelBean) getBean();

		try {
			// store the utilities
			MdmUserTaskManager utm = getUtm();
			// The inputs are stored before the bean getters below are read, so the checks see what
			// the panel currently shows; VOLUME_QUANTITY is stored only here, because it is not
			// among the notify-complete names.
			utm.storeElement(VOLUME_SIZE);
			utm.storeElement(VOLUME_QUANTITY);
			utm.storeElement(AVAILABLE_ARRAYS);
			utm.storeElement(VOLUME_SIZE_TYPE);

			String selArray = ((DmCreateVolumePanelBean) getBean())
					.getAvailableArrays();

			// No selected array (null or empty) raises VOLUMES_ARRAY_ERR, which the
			// ConsoleException handler below shows to the user.
			if (selArray == null || selArray.equals("")) {
				throw new ConsoleException("VOLUMES_ARRAY_ERR");
			}

			String volSizeType = bean.getVolumeSizeType();
			// The size is converted with the chosen unit; zero or a negative result (for example
			// an entry of 0) is rejected with MSG_KEY_VOLUMES_SIZE_ERR.
			long size = bean.getSizeAsLong(volSizeType);

			if (size <= 0) {
				DMDefaultLogger.logDebug(this, METHODNAME,
						"Size is invalid (<=0.0). Size requested is="
								+ bean.getRequestedVolumeSize());
				throw new ConsoleException(MSG_KEY_VOLUMES_SIZE_ERR);
			}
			DMDefaultLogger.logDebug(this, METHODNAME,
					"volume size for creation is=" + size);

			// A negative value means the array has room; a value of zero or more is the available
			// size and ends the request. For example 1234.6 is formatted with no fraction digits
			// as "1,235" in a US locale.
			double arraySizeIfInadequate = bean
					.getVolumespaceSizeIfInadequate();

			if (arraySizeIfInadequate >= 0) {
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(0);

				String formatted = nf.format(arraySizeIfInadequate);
				ConsoleException e = new ConsoleException(
						"VOLUMES_CREATE_NOT_ENOUGH_FREE_SPACE",
						new String[] { String.valueOf(formatted) });

				// This box only informs the user; no listener continues creation, so the request
				// stops here.
				ConsoleMsgBoxPanel box = new ConsoleMsgBoxPanel(new DmPkg(), e,
						getUserContext(), utm);
				box.invoke();
			} else {
				continueWithCreationAfterCheckingFreeSpace(size);
			}

		} catch (IllegalUserDataException exception) {
			String debugText = "unexpected error: " + exception.getMessage();
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, METHODNAME,
					debugText);
			return;
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug(this, METHODNAME, cex);
			createMsgBox(cex).invoke();
			DMDefaultLogger.logExit(this, METHODNAME);
			return;
		}
		DMDefaultLogger.logExit(this, METHODNAME);

	}

	/**
	 * Asks the selected array to round the size. If the rounded size differs, the user must press
	 * the commit button before zone configuration starts, and Cancel ends the request. For
	 * example, if 1000 rounds to 1024, the box shows 1000, the array's minimum, its divisor and
	 * 1024.
	 */
	public void continueWithCreationAfterCheckingFreeSpace(long size)
			throws DMConsoleException {

		final String METHODNAME = "continueWithCreationAfterCheckingFreeSpace";

		DMDefaultLogger.logEntry(this, METHODNAME);

		final DmCreateVolumePanelBean bean = (DmCreateVolumePanelBean) getBean();

		DMDefaultLogger.logDebug(this, METHODNAME,
				"volume size for creation is [" + size + "]");

		UIArray array = bean.getSelectedArray();
		// The supported range is refreshed first, so the minimum and divisor shown in the warning
		// belong to the selected array.
		array.updateSupportedVolumeSizeRange();
		long min = array.getMinSizeSupported();
		long divisor = array.getDivisorSizeSupported();

		long roundedSize = array.getRoundedVolumeSize(size);

		if (roundedSize != size) {
			// Warning Message Box.
			DMDefaultLogger.logDebug(this, METHODNAME,
					"Requested size [" + size
							+ "] for volume creation needs rounding to ["
							+ roundedSize + "]");

			ButtonCmdInfo ok = new ButtonCmdInfo("COMMIT_BUTTON",
					new ConsolePanelActionListener() {
						public void actionPerformed(ConsolePanelActionEvent e) {
							showZoneConfigurationPanels();
						}
					});
			// Cancel has no listener, so choosing it simply drops the request.
			ButtonCmdInfo cancel = new ButtonCmdInfo("CANCEL_BUTTON", null);

			createMsgBox(ok, cancel)
					.invoke(
							"VOLUMES_MB_SIZE_WARN",
							new Object[] { String.valueOf(size),
									String.valueOf(min),
									String.valueOf(divisor),
									String.valueOf(roundedSize) });
		}

		else {
			// A size that needs no rounding goes straight to zone configuration without a prompt.
			showZoneConfigurationPanels();
		}

		DMDefaultLogger.logExit(this, METHODNAME);

	}

	/**
	 * @param ce
	 *            is the <code>ConsoleException</code> used to build the
	 *            <code>ConsoleMsgBoxPanel</code>
	 */
	public ConsoleMsgBoxPanel createMsgBox(ConsoleException ce) {
		return super.createMsgBox(ce);
	}

	/**
	 * Creates the volume(s) described by the panel bean and refreshes the
	 * volume list if it is shown.
	 */
	public void createVolume() throws ConsoleException {
		// Builds the command from the bean's device, array, quantity, size in bytes and host
		// ports, and runs it synchronously with execute. Any ConsoleException passes to
		// doCreateVolume, which shows it.
		String methodName = "createVolume()";
		DMDefaultLogger.logEntry(this, methodName);

		final DmCreateVolumePanelBean bean = (DmCreateVolumePanelBean) getBean();

		// create a cmd
		DmCreateVolumeCmd createVolCmd = new DmCreateVolumeCmd(this, bean
				.getUIDevice(), bean.getSelectedArray(), bean
				.getVolumeQuantity(), bean.getVolumeSizeBytes(), bean
				.getHostAttachmentSelection());

		DmCreateVolumeCmd.CreateVolumeCmdResult result = createVolCmd.execute();

		// If we created the volumes successfully, we should now check the UTM
		// for the presence of the Volume List bean, and if it exists, refresh
		// its contents.
		if (result.getCreatedVolumes() == null // null means no volumes are
				// created
				|| result.getCreatedVolumes().size() == 0) {
			// don't need to do anything
		} else {
			// The parent task manager is preferred; the parent panel's manager is the fallback. A
			// refresh happens only when that manager is invoked and its first data object is a
			// DmVolumesPanelBean.
			UserTaskManager utm = getParentUtm();
			if (utm == null) {
				utm = getParentPanel().getUtm();
			}

			if (utm != null && utm.isInvoked()) {
				Object[] objects = utm.getDataObjects();
				if (objects != null && objects.length > 0) {
					if (objects[0] instanceof DmVolumesPanelBean) {
						DmVolumesPanelBean listBean = (DmVolumesPanelBean) objects[0];
						listBean.refreshOnCreate(utm);
					}
				}
			}
		}

		// Only the OK path closes this panel and then brings the updates panel forward if it is
		// open; Apply leaves the panel open for another request.
		if (m_isActionCommit) {
			closePanelByCommit();
			try {
				UserTaskManager updatesUtm = createVolCmd
						.getUpdatesPanelUtm();
				if (updatesUtm != null && updatesUtm.isInvoked()) {
					DMDefaultLogger.logDebug(this, methodName,
							"Updates panel will be set in focus.");
					updatesUtm.invoke();
				} else {
					DMDefaultLogger
							.logDebug(this, methodName,
									"Updates panel is not invoked so no focus will be set.");
				}
			} catch (TaskManagerException e) {
				DMDefaultLogger.logDebug(this, methodName, e);
				DMConsoleException ex = new DMConsoleException(
						"CANT_LOAD_PANEL_ERROR");
				// Failing to focus the updates panel is reported as CANT_LOAD_PANEL_ERROR; the
				// volumes are already created by then.
				ex.getMsgBox(this).invoke();
			}
		}
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Called with the outcome of a zone creation request; records the result
	 * and lets the user confirm before the volume creation proceeds.
	 * 
	 * @param result
	 */
	public void processZoneCreateResult(DmCreateZoneResult result) {
		// Each known status shows a confirmation box whose OK runs doCreateVolume, so the volume
		// is created after a failed, canceled or existing zone as well, once the user agrees.
		final String methodName = "processZoneCreateResult(DmCreateZoneResult)";
		DMDefaultLogger.logEntry(this, methodName);

		if (result == null) {
			DMDefaultLogger.logDebug(this, methodName,
					"ERROR invalid DmCreateZoneResult parameter (null)");
			DMDefaultLogger.logExit(this, methodName);
			return;
		}

		// The result is recorded before the switch, so even an unknown status appears in the
		// results panel.
		m_zoneCreateResults.addElement(result);
		switch (result.getStatus()) {
		// zone creation failed
		case 0: {
			// prepare the exception with details
			MdmResourceBundle dmMsgResource = getPackage()
					.getMdmResourceMsgBundle();
			// For a failed zone, details from the zone exception are added to the message.
			DMConsoleException detailedException = DMUtilities
					.getExceptionWithDetails(MSG_INFO__CREATE_VOLUME__ZONE_CREATE_FAILED,
							result.getCreateZoneException(), dmMsgResource);
			showConfirmationMsgBox(detailedException);
			break;
		}

		// zone created
		case 1: {
			showConfirmationMsgBox(new DMConsoleException(
					MSG_INFO__CREATE_VOLUME__ZONE_CREATED,
					new String[] { result.getZoneName() }));
			break;
		}

		// zone creation canceled
		case 2: {
			showConfirmationMsgBox(new DMConsoleException(
					MSG_INFO__CREATE_VOLUME__ZONE_CREATE_CANCELED));
			break;
		}

		// zone already exists
		case 3: {
			showConfirmationMsgBox(new DMConsoleException(
					MSG_INFO__CREATE_VOLUME__ZONE_EXISTS));
			break;
		}

		// An unknown status shows no box, so the volume creation does not go on.
		default: {
			DMDefaultLogger.logDebug(this, methodName,
					"ERROR invalid status = " + result.getStatus());
		}

		}

		DMDefaultLogger.logExit(this, methodName);
	}

	// Methods from DmMultiPanel

	/*
	 * Called when the user selects the minus/X multi panel button; invokes the
	 * utmCancelHandler.
	 */
	public void requestClose() {
		ConsoleLog.logEntry(DmPkg.LOG_ID, this,
				"requestClose( )");
		// Closing through the multi-panel button uses the cancel path, so recorded zone results
		// are still shown. The event is null because there is no task action.
		utmCancelHandler(null);
		ConsoleLog.logExit(DmPkg.LOG_ID, this,
				"requestClose( )");
	}

	public com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel showProgressPanel() {
		return ConsoleUtilities.showProgressPanel(this,
				"VOLUMES_PROGRESS_CREATE_LOADING");
	}

	public void utmActionHandler(TaskActionEvent event) {
		final String METHODNAME = "utmActionHandler";
		DMDefaultLogger.logEntry(this, METHODNAME);

		// add some debug
		DMDefaultLogger.logDebug(this, METHODNAME, "event = "
				+ event.getActionCommand());

		// Apply: after creation the panel stays open and its array list is reloaded.
		m_isActionCommit = false;
		checkCreateVolumeParameter();

		DMDefaultLogger.logExit(this, METHODNAME);
	}

	public void utmCancelHandler(TaskActionEvent event) {
		final String METHODNAME = "utmCancelHandler(TaskActionEvent)";
		DMDefaultLogger.logEntry(this, METHODNAME);

		// Recorded zone results are shown before the superclass handles the cancel; with none
		// recorded this call returns at once.
		showCreateZoneResultsPanel();
		super.utmCancelHandler(event);
		DMDefaultLogger.logExit(this, METHODNAME);
	}

	public void utmCommitHandler(TaskActionEvent event) {
		final String METHODNAME = "utmCommitHandler(TaskActionEvent)";
		DMDefaultLogger.logEntry(this, METHODNAME);

		DMDefaultLogger.logDebug(this, METHODNAME, "event = "
				+ event.getActionCommand());
		// OK: after creation the panel is closed and the zone results are shown.
		m_isActionCommit = true;
		checkCreateVolumeParameter();

		DMDefaultLogger.logExit(this, METHODNAME);
	}

	protected String[] listNotifyCompleteNames() {
		// The framework sends notify-complete events for these elements to
		// utmNotifyCompleteHandler.
		String[] type = { STORAGE_TYPE, AVAILABLE_ARRAYS, VOLUME_SIZE,
				HOST_ATTACHMENT };
		return type;
	}

	protected void updatePanelBeforeInvoke() {
		// Passing null lets enablePanel fetch the task manager; the buttons then match whether the
		// bean has any arrays.
		enablePanel(null);
	}

	protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent event) {
		String methodName = "utmNotifyCompleteHandler(event )";
		DMDefaultLogger.logEntry(this, methodName);

		// triggered by event when the user presses the Storage Type Type radio
		// button
		try {
			// A storage-type change reloads the arrays behind a progress panel. If that fails, the
			// error is shown and the method returns early, without the exit log. Other elements
			// are only stored into the bean.
			if (event.getElementName().equals(STORAGE_TYPE)) {
				try {
					utmStorageTypeHelper(true);
				} catch (ConsoleException ce) {
					createMsgBox(ce).invoke();
					return;

				}

				// ...user presses the List of Arrays Available combo box
			} else if (event.getElementName().equals(AVAILABLE_ARRAYS)) {
				getUtm().storeElement(AVAILABLE_ARRAYS);

				// user commits the Host Attachement button
			} else if (event.getElementName().equals(HOST_ATTACHMENT)) {
				getUtm().storeElement(HOST_ATTACHMENT);

				// user presses the requested volume field
			} else if (event.getElementName().equals(VOLUME_SIZE)) {
				getUtm().storeElement(VOLUME_SIZE);
			}

		} catch (ConsoleException ce) {
			// Store errors from the branches above are only logged.
			DMDefaultLogger.logDebug(this, "utmNotifyCompleteHandler", ce);
		}
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Builds the exception to show to the user for the given TSANM check
	 * result.
	 * 
	 * @param result
	 * @return
	 */
	private DMConsoleException getExceptionForResult(
			DmIsTSANMInstalledResult result) {

		// Maps the TSANM status to a user message plus a runtime message used for logging.
		// Statuses 2 and 3 also carry the TSANM call result; an unmatched status reuses the
		// not-configured message.
		String methodName = "getExceptionForResult(result)";
		DMDefaultLogger.logEntry(this, methodName);

		DmUICmdResult mainMessage = null;
		DMConsoleException exceptionForUser = null;
		int status = result.getStatus();

		DmCreateVolumePanelBean bean = (DmCreateVolumePanelBean) this.getBean();

		DMDefaultLogger.logDebug(this, methodName,
				"Get exception for the DmIsTSANMInstalledResult status=["
						+ status + "]");
		switch (status) {
		// TSANM not configured
		case 1:
			mainMessage = new DmUICmdResult(
					MSG_WARNING_VOLUMES_TSANM_NOT_CONFIGURED, null, new DmPkg()
							.getMdmResourceMsgBundle());
			exceptionForUser = new DMConsoleException(mainMessage);
			exceptionForUser
					.setRuntimeMessage("TSANM is not properly configured.");
			break;
		// TSANM configured but not working
		case 2: {
			mainMessage = new DmUICmdResult(
					MSG_WARNING_VOLUMES_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY,
					null, new DmPkg().getMdmResourceMsgBundle());
			exceptionForUser = new DMConsoleException(mainMessage, result
					.getTSANMCallUIResult());
			exceptionForUser
					.setRuntimeMessage("TSANM is configured but is not running properly.");
			break;
		}
		// TSANM configured but the device is not in the SAN
		case 3: {
			// The bean's MO key names the device in both the user message and the runtime message.
			String deviceKey = bean.getMOKey();
			mainMessage = new DmUICmdResult(
					MSG_WARNING_VOLUMES_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN,
					new String[] { deviceKey }, null, new DmPkg()
							.getMdmResourceMsgBundle());
			exceptionForUser = new DMConsoleException(mainMessage, result
					.getTSANMCallUIResult());
			exceptionForUser
					.setRuntimeMessage("TSANM is configured but the device=[" + deviceKey
							+ "] is not in the SAN managed by TSANM.");
			break;
		}
		default:
			mainMessage = new DmUICmdResult(
					MSG_WARNING_VOLUMES_TSANM_NOT_CONFIGURED, null, new DmPkg()
							.getMdmResourceMsgBundle());
			exceptionForUser = new DMConsoleException(mainMessage);
			exceptionForUser
					.setRuntimeMessage("MDM could not match the status=[" + status
							+ "]. This should not happen.");
		}
		DMDefaultLogger.logDebug(this, methodName, exceptionForUser);
		DMDefaultLogger.logExit(this, methodName);
		return exceptionForUser;
	}

	/**
	 * Disables the panel components and buttons.
	 */
	private void disablePanel(MdmUserTaskManager utm) {
		// A null manager is replaced by getUtm(); if that is also null, nothing is disabled. The
		// storage type, array list and the COMPLETE, APPLY and CANCEL buttons are turned off;
		// failures are only logged.
		final String methodName = "disablePanel(MdmUserTaskManager)";
		DMDefaultLogger.logEntry(this, methodName);
		try {

			if (utm == null) {
				utm = getUtm();
			}
			if (utm != null) {
				// disable the ui components

				utm.setEnabled(STORAGE_TYPE, false);
				utm.setEnabled(AVAILABLE_ARRAYS, false);
				utm.setEnabled("COMPLETE", false);
				utm.setEnabled("APPLY", false);
				utm.setEnabled("CANCEL", false);
			}
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug(this, methodName, cex);
		}
		DMDefaultLogger.logExit(this, methodName);

	}

	/*
	 * This method displays the TSANM warning message for the given result.
	 * 
	 * @param DmIsTSANMInstalledResult result is the result for which the TSANM
	 * warning message has to be displayed.
	 */
	private void displayTSANMWarningMessage(DmIsTSANMInstalledResult result) {
		// The box has OK and Cancel: OK creates the volume without zoning, and Cancel creates
		// nothing.
		String methodName = "displayTSANMWarningMessage(result)";
		DMDefaultLogger.logEntry(this, methodName);
		DMConsoleException exceptionForUser = getExceptionForResult(result);
		showConfirmationMsgBox(exceptionForUser);
		DMDefaultLogger.logExit(this, methodName);
	}

	/*
	 * this method creates the volume(s); the panel is disabled while the
	 * volumes are created and enabled again afterwards.
	 */
	private void doCreateVolume() {

		// Locks the panel while the command runs, then unlocks it whether the command succeeded or
		// failed.
		final String METHODNAME = "doCreateVolume()";
		DMDefaultLogger.logEntry(this, METHODNAME);

		try {
			disablePanel(getUtm());

			// Create the volume(s):
			createVolume();

			// After OK the zone results sub-panel is shown. After Apply the arrays are reloaded
			// without a progress panel, so the list reflects the state after creation.
			if (m_isActionCommit) {
				// Now that we've created a volume, see if we should change
				// panels
				showCreateZoneResultsPanel();
			} else {
				// -- no need to destroy this page
				utmStorageTypeHelper(false);
			}

			// Reapplies the enable rules, which depend on whether arrays are still available.
			enablePanel(getUtm());
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug(this, METHODNAME, cex);
			createMsgBox(cex).invoke();
			try {
				enablePanel(getUtm());
			} catch (ConsoleException ex) {
				DMDefaultLogger.logDebug(this, METHODNAME, ex);
			}
		}
		DMDefaultLogger.logExit(this, METHODNAME);
	}

	/**
	 * Storage type and CANCEL are always enabled. The array list, COMPLETE and APPLY are enabled
	 * only when the bean reports available arrays; with none, the user can only change the storage
	 * type or cancel.
	 */
	private void enablePanel(MdmUserTaskManager utm) {
		final String methodName = "enablePanel(MdmUserTaskManager)";
		DMDefaultLogger.logEntry(this, methodName);

		try {
			if (utm == null) {
				utm = getUtm();
			}
			if (utm != null) {

				// Enabled attributes..
				DmCreateVolumePanelBean createBean = (DmCreateVolumePanelBean) getBean();
				boolean areAvailableArrays = createBean.areAvailableArrays();

				utm.setEnabled(STORAGE_TYPE, true);
				utm.setEnabled(AVAILABLE_ARRAYS, areAvailableArrays);
				utm.setEnabled("COMPLETE", areAvailableArrays);
				utm.setEnabled("APPLY", areAvailableArrays);
				utm.setEnabled("CANCEL", true);
			}
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug(this, methodName, cex);
		}
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Caches the sub-panel class; loadClass resolves it on first use.
	 */
	static Class specifyZoneInfoVolumesPanelClass = null;

	/**
	 * @param storageDeviceID
	 */
	private void launchSpecifyZoneInformationPanel(String storageDeviceID,
			String deviceType, ValueDescriptor[] selectedHostPorts) {
		// Builds and loads a bean from the device key, device type and chosen host ports, opens
		// the sub-panel and registers this panel as its create-zone listener. A load failure shows
		// a confirmation box whose OK still creates the volume.
		final String methodName = "launchSpecifyZoneInformationPanel(String,String,ValueDescriptor[])";
		DMDefaultLogger.logEntry(this, methodName);

		// create the bean and load the panel from the bean data
		try {
			DmSpecifyZoneInformationVolumesPanelBean cdBean = new DmSpecifyZoneInformationVolumesPanelBean();
			cdBean.setMOKey(storageDeviceID);
			cdBean.setStorageDeviceType(deviceType);
			cdBean.setUISelectedPortsA(DMUtilities
					.convertToArrayList((AbstractDescriptor[]) (Object) selectedHostPorts));
			cdBean.load(getPackage(), getUserContext().getLocale());

			MdmMultiPanel subPanel = this.getSubPanel(PANEL_AUIML,
					"DmVolumesSpecifyZoneInformationPanel", ACTION_OK,
					specifyZoneInfoVolumesPanelClass == null ? (specifyZoneInfoVolumesPanelClass = DmCreateVolumePanel
							.loadClass("com.ibm.storage.mdm.console.dm.DmSpecifyZoneInformationVolumesPanel"))
					 : specifyZoneInfoVolumesPanelClass, null, cdBean, true);
			// If no sub-panel is returned, nothing is shown and the request ends silently.
			if (subPanel != null) {
				((DmSpecifyZoneInformationPanel) subPanel)
						.setCreateZoneListener(this);
				this.showSubPanel(subPanel, getUtm());
			}
		} catch (ConsoleException e) {
			DMDefaultLogger.logDebug(this, methodName, e);
			DMDefaultLogger
					.logDebug(this, methodName,
							"ERROR loading Create Volume Specify Zone Information panel => request user confiration to continue");
			// prepare the exception with details
			MdmResourceBundle dmMsgResource = getPackage()
					.getMdmResourceMsgBundle();
			DMConsoleException detailedException = DMUtilities
					.getExceptionWithDetails(
							MSG_ERROR__CREATE_VOLUME__CANNOT_LOAD_SPECIFY_ZONE_INFO,
							e, dmMsgResource);
			showConfirmationMsgBox(detailedException);
		}

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * The <code>showConfirmationMsgBox</code> method displays the specified
	 * <code>ConsoleException</code>. When the user clicks on the [OK] or [Ok]
	 * button, the volume create operation will proceed.
	 * <p>
	 * 
	 * @param cex
	 *            is the <code>ConsoleException</code> to show.
	 */
	private void showConfirmationMsgBox(DMConsoleException cex) {

		// Central gate of the flow. OK closes the box before calling doCreateVolume, so the box
		// does not stay open during creation. Cancel only logs, so no volume is created.
		final String methodName = "showConfirmationMsgBox(ConsoleException)";
		DMDefaultLogger.logEntry(this, methodName);

		DmConsoleMsgBoxPanel msgPanel = (DmConsoleMsgBoxPanel) cex
				.getMsgBoxWithCancelButton(this);
		msgPanel.setCommitListener(new ConsolePanelActionListener() {

			public void actionPerformed(ConsolePanelActionEvent event) {
				DMDefaultLogger.logDebug(this,
						"actionPerformed(ConsolePanelActionEvent event)",
						"OK action.");
				((ConsoleMsgBoxPanel) event.getPanel()).close();
				doCreateVolume();
			}
		});

		msgPanel.setCancelListener(new ConsolePanelActionListener() {

			public void actionPerformed(ConsolePanelActionEvent event) {
				DMDefaultLogger.logDebug(this,
						"actionPerformed(ConsolePanelActionEvent event)",
						"Cancel action.");
			}
		});
		msgPanel.invoke();
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Show the results of the zone creation to the user. This is displayed as a
	 * sub-panel
	 */
	private void showCreateZoneResultsPanel() {
		// Builds a bean holding every recorded zone result and shows it as a sub-panel; load
		// errors are shown in a message box.
		final String methodName = "showCreateZoneResultsPanel()";
		DMDefaultLogger.logEntry(this, methodName);
		if (m_zoneCreateResults.size() == 0) {
			DMDefaultLogger
					.logDebug(this, methodName,
							"no zone create operation have been taken place => don't show the panel");
			DMDefaultLogger.logExit(this, methodName);
			return;
		}

		try {
			// create the bean based on the m_zoneCreateResult array and then
			// load the bean with the panel
			DmCreateZoneResultBean czrBean = new DmCreateZoneResultBean();
			czrBean.setZoneCreateOps(m_zoneCreateResults);
			czrBean.load(this.getPackage(), this.getUserContext().getLocale());
			// The result panel class is cached in the same lazy way as the zone-information panel
			// class.
			MdmMultiPanel subPanel = getSubPanel(
					PANEL_CREATE_ZONE_RESULT_AUIML, "DmResultsPanel",
					ACTION_OK, createZoneResultPanelClass == null ? (createZoneResultPanelClass = DmCreateVolumePanel
							.loadClass("com.ibm.storage.mdm.console.dm.DmCreateZoneResultPanel"))
							: createZoneResultPanelClass, null, czrBean);
			if (subPanel != null) {
				this.showSubPanel(subPanel, getUtm());
			}
		} catch (ConsoleException cex) {
			DMDefaultLogger.logDebug(this, methodName, cex);
			createMsgBox(cex).invoke();
		}
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Launches the zone configuration when TSANM is working, otherwise asks
	 * the user to confirm the volume creation.
	 */
	private void showZoneConfigurationPanels() {
		// Without host ports, a warning box still lets the user create the volume. With ports, the
		// TSANM check picks the zone sub-panel when TSANM works, or a warning confirmation
		// otherwise. A TSANM check error shows a plain message box, which has no create listener.
		final String methodName = "showZoneConfigurationPanels()";
		DMDefaultLogger.logEntry(this, methodName);

		DmCreateVolumePanelBean createVolBean = (DmCreateVolumePanelBean) getBean();

		final String essName = createVolBean.getMOKey();

		ValueDescriptor[] selectedHostPorts = createVolBean
				.getHostAttachmentSelection();

		if (selectedHostPorts == null || selectedHostPorts.length == 0) {
			// there is no HostPorts selected => ignore the user request
			DMDefaultLogger.logDebug(this, methodName, "no Host Ports selected");
			DMDefaultLogger.logExit(this, methodName);
			showConfirmationMsgBox(new DMConsoleException(
					MSG_WARNING__CREATE_VOLUME__NO_HOST_SELECTED));
			DMDefaultLogger.logExit(this, methodName);
			return;
		}

		try {
			// The device's MO key is used to query TSANM.
			DmIsTSANMInstalledResult result = DMUtilities
					.isTSANMInstalled(essName);
			if (result.isTSANMInstalledAndWorking()) {
				DMDefaultLogger
						.logDebug(this, methodName,
								"TSANM is installed => start launching specify zone information panel");
				launchSpecifyZoneInformationPanel(essName, createVolBean
						.getUIDevice().getDeviceType(), selectedHostPorts);
			} else {
				DMDefaultLogger.logDebug(this, methodName,
						"TSANM is not installed => start creating the volume");
				displayTSANMWarningMessage(result);
			}
		} catch (ConsoleException e) {
			DMDefaultLogger.logDebug(this, methodName, e);
			DMDefaultLogger
					.logDebug(this, methodName,
							"TSANM error => TSANM is not installed/properly configured => start creating the volume");
			e.getMsgBox(this).invoke();
		}

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Optionally shows a progress panel, then locks the panel, reloads the arrays and unlocks it.
	 * The array element is refreshed only when the manager is invoked. On error the panel is
	 * unlocked and the exception is rethrown; the finally block closes the progress panel in both
	 * cases.
	 */
	private void utmStorageTypeHelper(boolean showProgressPanel)
			throws ConsoleException {
		final String methodName = "utmStorageTypeHelper(boolean)";
		DMDefaultLogger.logEntry(this, methodName);

		com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel progressPanel = null;
		if (showProgressPanel) {
			progressPanel = ConsoleUtilities.showProgressPanel(this,
					"VOLUMES_PROGRESS_ARRAYS_LOADING");
		}
		MdmUserTaskManager utm = null;
		try {

			utm = getUtm();

			disablePanel(utm);

			// reload the arrays of the selected storage type
			DmCreateVolumePanelBean createBean = (DmCreateVolumePanelBean) getBean();
			createBean.loadArrays();

			if (utm != null && utm.isInvoked()) {
				utm.refreshElement(AVAILABLE_ARRAYS);
			}
			enablePanel(utm);
		} catch (ConsoleException ce) {
			enablePanel(utm);
			throw ce;
		} finally {
			if (showProgressPanel) {
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
			}
		}
		DMDefaultLogger.logExit(this, methodName);
	}

	static Class createZoneResultPanelClass = null;

	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so the ConsoleException handlers in
	 * the callers do not catch it.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
