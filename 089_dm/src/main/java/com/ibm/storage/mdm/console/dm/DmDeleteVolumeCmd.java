package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Deletes a list of volumes from one device and shows progress in an updates sub-panel. It also
 * receives refresh callbacks from that panel's bean.
 */
public class DmDeleteVolumeCmd implements UpdateOpsListener {

	private DmMultiPanel m_parentPanel;

	private DmVolumesCreationUpdatePanel m_updatePanel;

	private DmVolumesUpdateBean m_updateBean;

	private List m_deleteVolOps;

	private Locale m_locale;

	private MdmPkg m_pkg;

	// keys for the updates panel labels
	private String m_updatesPanelDescKey;

	private String m_updatesPanelTitleKey;

	private UIDevice m_device;

	// the Utm associated with the updates panel
	private UserTaskManager m_updateUtm;

	/**
	 * Validates eagerly: a null or empty volume list throws DMConsoleException here, before any
	 * panel is shown or any volume is touched.
	 */
	public DmDeleteVolumeCmd(DmMultiPanel parentPanel, UIDevice device,
			List uiVolumes, String updatesPanelTitleKey,
			String updatesPanelDescKey) throws DMConsoleException {

		String methodName = "DmDeleteVolumeCmd(parentPanel, device, uiVolumes, updatesPanelTitleKey, updatesPanelDescKey )";
		DMDefaultLogger.logEntry(this, methodName);

		m_parentPanel = parentPanel;
		m_pkg = parentPanel.getPackage();
		m_locale = parentPanel.getUserContext().getLocale();
		m_device = device;

		// create the delete volume operations based on the given ui object
		// - validates the volumes list
		m_deleteVolOps = convertToDeleteVolOps(uiVolumes);

		// save updates panel labels
		m_updatesPanelTitleKey = updatesPanelTitleKey;
		m_updatesPanelDescKey = updatesPanelDescKey;

		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Returns the Utm associated with the updates panel, or null if the
	 * command has not been executed yet.
	 * 
	 */
	public UserTaskManager getUpdatesPanelUtm() {

		return m_updateUtm;

	}

	// ---------------------------------------------
	// Command infrastructure

	public void execute() throws ConsoleException {

		String methodName = "execute()";

		DMDefaultLogger.logEntry(this, methodName);

		// create the updates panel bean
		m_updateBean = new DmVolumesUpdateBean(true, false, false, false);

		// initialise the bean
		m_updateBean.load(m_pkg, m_locale);
		m_updateBean.setDevice(m_device);
		m_updateBean.updateLabelText(m_updatesPanelDescKey);

		// initialise the updates panel from bean
		MdmMultiPanel updatesMultiPanel = m_parentPanel
				.getSubPanel(
						PANEL_AUIML_VOLUME_UPDATES,
						PANEL_DATA_GROUP_VOLUME_UPDATES,
						"update action",
						DmVolumesCreationUpdatePanel.class, null,
						m_updateBean, false);

		// set the updates panel title based on context
		((DmVolumesCreationUpdatePanel) updatesMultiPanel).setTitle(m_updatesPanelTitleKey);

		// set the multipanel as updateOps listener
		m_updateBean.setUpdateOpsListener(this);

		// show the update panel
		m_parentPanel.showSubPanel(updatesMultiPanel, m_parentPanel.getUtm());

		// Stored only after the panel is shown. The bean already has this command as its listener,
		// so refresh callbacks that arrive before this point are dropped by attemptTableRefresh.
		m_updatePanel = (DmVolumesCreationUpdatePanel) updatesMultiPanel;

		// retrieve the Utm associated with the creationUpdateOps panel
		try {

			// If the Utm cannot be obtained, the exception is rethrown before any volume is
			// deleted.
			m_updateUtm = m_updatePanel.getUtm();

		} catch (ConsoleException cex) {

			DMDefaultLogger.logDebug(this, methodName, cex);
			DMDefaultLogger.logDebug(this, methodName,
					"ERROR create volume update panel utm is null");

			throw cex;
		}

		// initialise the update operations
		m_updateBean.updateOps(m_deleteVolOps);

		// for each Delete volume operation, invoke deleteVolume
		for (int i = 0; i < m_deleteVolOps.size(); i++) {

			// Each op deletes on its own device, which is always m_device as built by
			// convertToDeleteVolOps, and the bean is updated after each op. If deleteVolume
			// throws, the loop stops and later volumes are left alone.
			DeleteVolumeOp crntDeleteOp = (DeleteVolumeOp) m_deleteVolOps
					.get(i);

			// invoke deleteVolume on the corresponding device
			crntDeleteOp.getDevice().deleteVolume(crntDeleteOp);

			m_updateBean.updateOp(crntDeleteOp);
		}

		DMDefaultLogger.logExit(this, methodName);
	}

	// ------------------------------------------
	// UpdateOpsListener

	public void refreshUpdateOps() {

		attemptTableRefresh();
	}

	// -------------------------------------------
	// Helpers

	private void attemptTableRefresh() {

		String methodName = "attemptTableRefresh( )";

		DMDefaultLogger.logEntry(this, methodName);

		// if the updates panel has been initialised
		if (m_updatePanel != null)
			m_updatePanel.refreshTable();

		DMDefaultLogger.logExit(this, methodName);
	}

	/*
	 * Creates delete volume operations for each of the volumes in the given
	 * list. The operations are not explicitly stored. 
	 * 
	 * Throws: DMConsoleException in case of an error
	 */
	private List convertToDeleteVolOps(List uiVolumes)
			throws DMConsoleException {

		String methodName = "convertToVolDeleteOps(uiVolumes )";

		DMDefaultLogger.logEntry(this, methodName);

		// verify the given parameter
		if (uiVolumes == null || uiVolumes.isEmpty()) {

			String objectName = "A required object [uiVolumes] is null/empty";

			throw new DMConsoleException(RUNTIME_EXCEPTION,
					new String[] { objectName });
		}

		// initialise a list to subsequently be returned by this method
		int volumesToDelete = uiVolumes.size();
		// The returned ops follow the order of uiVolumes. Every element must be a UIVolume, or a
		// ClassCastException ends construction.
		List deleteOps = new ArrayList(volumesToDelete);

		// create delete volume operation for each volume in the given list 
		for (int i = 0; i < volumesToDelete; i++) {

			// get the current volume for deletion
			UIVolume currentVol = (UIVolume) uiVolumes.get(i);

			// save the newly created delete volume operation
			deleteOps.add(
			// create the delete volume operation
			new DeleteVolumeOp(m_device, // the device from which the volume
			currentVol));
			// will be deleted
		}

		DMDefaultLogger.logExit(this, methodName);

		return deleteOps;
	}

	// ---------------------------------------
	// Members

	// messages
	private static final String RUNTIME_EXCEPTION = "RUNTIME_EXCEPTION";

	// panel object names
	private static final String PANEL_AUIML_VOLUME_UPDATES = "com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel";
	private static final String PANEL_DATA_GROUP_VOLUME_UPDATES = "DmUpdatesPanel";

}
