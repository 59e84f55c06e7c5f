package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;

/**
 * This class is the Storage Images main page. This page displays
 * a table with the existing Storage Images (ESSs) and their status,
 * and, depending on the current mode, also displays the menu-actions
 * that can be performed against those Storage Images or in relation
 * to Storage Images.
 */
public class MainStorageImagesPage extends EssPage implements
		IRefreshComponentListener {

	
	/**
	 * The table with the existing Storage Images
	 */
	private EssTable siTable;

	/**
	 * This page offers no favorites context and always returns null.
	 */
	public Hashtable getContextForFavorites() {
		return (null);
	}

	/**
	 * @return The specific model returned in the controller.
	 */
	public MainStorageImagesModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		return ((MainStorageImagesModel) m_model);
	}

	/**
	 * @return The EssTable with the existing Storage Images.
	 */
	public EssTable getStorageImageTable() throws ConsoleException {

		LogUtilities.logEntry(this, "getStorageImageTable()", null);

		// The table is built once and then reused. siTable must be assigned before the three calls
		// below, because each of them calls getStorageImageTable() again and would otherwise build
		// a second table or recurse without end.
		if (siTable == null) {
			// Table feature flags
			int features = 1967;

			siTable = new EssTable(getModel().getStorageImageTableModel(),
					features, new HyperlinkCommandListener(), getLocale(),
					getConsole());

			// Unsort the table
			unsortTableRows();

			// Order matters: the columns are configured and the actions are added before
			// activateMenuActions sets the visibility of those same action names.
			configStorageImageTable();
			addUserActions();
			activateMenuActions();
		}

		LogUtilities.logExit(this, "getStorageImageTable()", null);
		return siTable;
	}

	/**
	 * Creates/Returns the page.
	 * 
	 * @return The created/initialized page
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		// Create the layout
		WBoxLayout layout = new WBoxLayout("vertical");
		// The 20 gap separates the refresh component from the table below it.
		layout.setGap(20);

		// Set-up the refresh component
		WRefreshComponent rc = PsUtilities.getRefreshComponent(this,
				"CML_TXT_REFRESH_BUTTON",
				"CML_LABEL_REFRESH_DATETIME");

		layout.add(rc);
		// The component is both added to the layout and registered with the page, with this page
		// as its listener.
		setRefreshComponent(rc);

		// Sort the storage image table before we show the table
		sortTableRows();

		// Add the table to the layout.
		layout.add(getStorageImageTable());

		LogUtilities.logExit(this, "create()", null);
		return layout;
	}

	/**
	 * Unsorts the rows of the table.
	 */
	public void postRefresh() throws ConsoleException {
		// This pairs with preRefresh(). The comparators and sorted columns set there are cleared
		// again once the refresh is over.
		unsortTableRows();
	}

	/**
	 * Sorts the rows of the table.
	 */
	public void preRefresh() throws ConsoleException {
		// This sets the default comparators and sorts by nickname for the duration of a refresh.
		sortTableRows();
	}

	/**
	 * This displays a Confirmation Message to the user that there is no logical
	 * config in the selected Storage Image to apply, only hosts.
	 * 
	 * @param cEvent
	 *            CommandEvent to the Listener function
	 */
	protected void confirmApplyConfiguration(CommandEvent cEvent) {
		LogUtilities.logEntry(this, "confirmApplyConfiguration",
				"Confirm ApplyConfig when SU has no config");

		// The same listener serves both buttons and tells them apart by command name. Any other
		// command name does nothing.
		ICommandListener commandListener = new ICommandListener() {

			public void commandPerformed(CommandEvent ce) {
				String command = ce.getCommandName();

				if (command.equals("CONTINUE_BUTTON")) {
					LogUtilities.log(this, "confirmApplyConfiguration",
							"Continue with Applying the configuration");

					// Continue button selected - apply config to the storage
					// image of the currently selected table row.

					Hashtable params = new Hashtable();

					try {
						// The selected row is read when Continue is pressed, not when the
						// confirmation was opened.
						NIESSID essID = (NIESSID) getModel()
								.getStorageImageTableModel()
								.returnSelectedIDs()[0]; // selected row

						params.put("PARAMETER_ESS_ID", essID);

						// Now close the confirmation and activate apply config
						// page....
						closeMessagePage(ce);
						launchTaskInContext(ce,
								"storageimages.ApplyStorageImageAdapter",
								params);
					} catch (ConsoleException cex) {
						// On failure the error is shown as a message page and no task is launched.
						showMessagePage(ce, cex);
					}

				} // END Continue button...
				else if (command.equals("CANCEL_BUTTON")) {
					LogUtilities.log(this, "confirmApplyConfiguration",
							"Cancel Applying the configuration");
					closeMessagePage(ce);
				} // END CANCEL button...
			} // END commandPerformed
		}; // END ICommandListener

		ConsoleMessage message = new ConsoleMessage(
				CfgMessageConstants.APPLY_STORAGE_IMAGE_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE);
		message.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON",
				commandListener);
		message.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
		showMessagePage(cEvent, message);

		LogUtilities.logExit(this, "confirmApplyConfiguration", "");

	}

	/**
	 * Determines whether the action can be performed.
	 */
	private boolean isActionActive(String action) throws ConsoleException {
		LogUtilities.logEntry(this, "isActionActive", "Action name= " + action);

		// Mode 1 is treated as RealTime. Every other mode value is treated as PD mode.
		boolean isRealtime = (getMode() == 1);
		Comparable[] selectedRows = getModel().getStorageImageTableModel()
				.returnSelectedIDs(); // Total selected rows
		int selectedRowsNo = selectedRows.length; // Number of selected rows
		int selectedRow = -1;
		boolean isTask2107 = false;
		// isTask2107 is evaluated only when exactly one row is selected. With zero or several rows
		// it stays false, so every action that needs a 2107 image is then inactive.
		if (selectedRowsNo == 1) {
			NIESSID selEssIDs = (NIESSID) selectedRows[0];
			isTask2107 = getModel().isTask2107(getModel().getDomain(selEssIDs));
		}
		if (action.equals("LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS")) {
			// 1. The "Import ESS unit" Menu Action will be visible/enabled only
			// in PD Mode.
			// If in RealTime Mode then this will be not visible and disabled.
			if (!isRealtime) {
				return true;
			}
			return false;
		}
		if (action.equals("LAB_STORAGE_IMAGES_ACTION_CREATE_ESS")) {
			// 2. The "Create ESS unit" Menu Action will be visible/enabled only
			// in PD Mode.
			if (!isRealtime) {
				return true;
			}
			return false;
		}

		if (action.equals("LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS")) {
			// 3. The "Apply activation keys" Menu Action will be visible/enabled
			// only in RealTime Mode and when there is a single storage image
			// selected and only for 2107 storage images.
			if (isRealtime && (selectedRowsNo == 1) && isTask2107) {
				return true;
			}
			return false;
		}
		if (action.equals("LAB_STORAGE_IMAGES_ACTION_APPLY")) {
			// 4. For the Storage Images the "Apply Configuration" Menu Action
			// will be visible/enabled only in PD Mode when there is a single
			// Storage Image
			if (!isRealtime && (selectedRowsNo == 1)) {
				return true;
			}
			return false;
		}
		// 8. For the storage images the "Show Status / Details" Menu Action
		// will be visible/enabled only in RealTime Mode and there is a single
		// 2107 Storage Image selected.
		if (action.equals("LAB_STORAGE_IMAGES_ACTION_STATUS")) {
			if ((isRealtime && (selectedRowsNo == 1)) & isTask2107) {
				return true;
			}
			return false;
		}
		// 9. For the storage images the "Properties" Menu Action will be
		// enabled/visible when there is a single Storage Image selected; in
		// RealTime Mode only for 2107 storage images.
		if (action.equals("LAB_STORAGE_IMAGES_ACTION_PROPERTIES")) {
			// In PD mode a single selection is enough. In RealTime mode the selected image must
			// also be a 2107.
			if (isRealtime && !isTask2107) {
				return false;
			}
			if (selectedRowsNo == 1) {
				return true;
			}
			return false;
		}
		if (action.equals("LAB_CONFIGURE_IO_PORTS")) {
			// 10. For the storage images the "Configure IO ports" Menu Action
			// will be enabled/visible when there is a single Storage Image
			// selected; in RealTime Mode only for 2107 storage images.
			if (isRealtime && !isTask2107) {
				return false;
			}
			if (selectedRowsNo == 1) {
				return true;
			}
			return false;
		}
		// This rule ignores the mode. It needs exactly one selected 2107 image in either mode.
		if (action.equals("LAB_ESS_ACTION_CHANGE_ISERIES_SN")) {
			if ((selectedRowsNo == 1) && isTask2107) {
				return true;
			}
			return false;
		}
		// Any action name not listed above is reported as inactive.
		return false;
	}

	/**
	 * This method makes the appropriate actions visible/enabled depending on
	 * the current mode and the selected rows.
	 */
	private void activateMenuActions() throws ConsoleException {
		LogUtilities.logEntry(this, "activateMenuActions", "");

		// This runs when the table is built and again on every selection change, so the visibility
		// always reflects the current mode and selection.
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS",
				isActionActive("LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS"));
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_CREATE_ESS",
				isActionActive("LAB_STORAGE_IMAGES_ACTION_CREATE_ESS"));
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS",
				isActionActive("LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS"));
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_APPLY",
				isActionActive("LAB_STORAGE_IMAGES_ACTION_APPLY"));
		// Copy and Paste are added to the menu but are always kept hidden.
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_COPY", false);
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_PASTE", false);
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_STATUS",
				isActionActive("LAB_STORAGE_IMAGES_ACTION_STATUS"));
		getStorageImageTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_PROPERTIES",
				isActionActive("LAB_STORAGE_IMAGES_ACTION_PROPERTIES"));
		getStorageImageTable().setUserActionVisible("LAB_CONFIGURE_IO_PORTS",
				isActionActive("LAB_CONFIGURE_IO_PORTS"));
		getStorageImageTable().setUserActionVisible("LAB_ESS_ACTION_CHANGE_ISERIES_SN",
				isActionActive("LAB_ESS_ACTION_CHANGE_ISERIES_SN"));

		LogUtilities.logExit(this, "activateMenuActions", "");
	}

	/**
	 * This method adds the actions to the Storage Image table dropdown list.
	 */
	private void addUserActions() throws ConsoleException {
		LogUtilities.logEntry(this, "addUserActions", "");

		TableCommandListener commandListener = new TableCommandListener();

		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS"),
				"LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_CREATE_ESS"),
				"LAB_STORAGE_IMAGES_ACTION_CREATE_ESS", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS"),
				"LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS",
				"WTABLE_ACTION_ITEM", commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_CONFIGURE_IO_PORTS"),
				"LAB_CONFIGURE_IO_PORTS", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_APPLY"),
				"LAB_STORAGE_IMAGES_ACTION_APPLY", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_COPY"),
				"LAB_STORAGE_IMAGES_ACTION_COPY", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_PASTE"),
				"LAB_STORAGE_IMAGES_ACTION_PASTE", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_STATUS"),
				"LAB_STORAGE_IMAGES_ACTION_STATUS", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_STORAGE_IMAGES_ACTION_PROPERTIES"),
				"LAB_STORAGE_IMAGES_ACTION_PROPERTIES", "WTABLE_ACTION_ITEM",
				commandListener);
		getStorageImageTable().addUserAction(
				getString("LAB_ESS_ACTION_CHANGE_ISERIES_SN"),
				"LAB_ESS_ACTION_CHANGE_ISERIES_SN", "WTABLE_ACTION_ITEM",
				commandListener);

		LogUtilities.logExit(this, "addUserActions", "");
	}

	/**
	 * Sets the properties of the table and hides the columns that are not
	 * shown in the current mode.
	 */
	private void configStorageImageTable() throws ConsoleException {
		LogUtilities.logEntry(this, "configStorageImageTable()", "");

		boolean isRealtime = (getMode() == 1);

		// Listen to changes in the selected rows of the table and activate the
		// corresponding menus.
		getModel().getStorageImageTableModel().addListSelectionListener(
				new TableSelectionListener());

		// The table shows 10 rows per page.
		getStorageImageTable().setRowsPerPage(10);
		getStorageImageTable().setSelectionMode(2);

		// Make the Status column not visible in case if in PD mode
		if (!isRealtime) {
			// Columns are found by their localized header text, so this resource string must match
			// the header used by the table model.
			getStorageImageTable().getColumn(
					getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_STATUS"))
					.setVisible(false);

		}

		// Make the "Exist" column not visible...
		getStorageImageTable().getColumn(
				getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_EXIST"))
				.setVisible(false);

		LogUtilities.logExit(this, "configStorageImageTable()", "");
	}

	/**
	 * Sets the current default row sort.
	 */
	private void sortTableRows() throws ConsoleException {
		LogUtilities.log(this, "sortTableRows", "");

		EssTableUtilities.setDefaultComparators(getStorageImageTable());

		// Sort the table rows according to the "default" column.
		int columnToSort = ((StorageImageTableModel) getStorageImageTable()
				.getModel()).getColumnIndex(getString("LAB_STORAGE_IMAGE_COL_NICKNAME"));

		getStorageImageTable().setSortedColumn(getStorageImageTable().convertColumnIndexToView(columnToSort), true);

		LogUtilities.logExit(this, "sortTableRows", "");
	}

	/**
	 * Unsort all of the sorted columns in the table and set the
	 * EssTableComparator to null ( to unsort ).
	 */
	private void unsortTableRows() throws ConsoleException {
		EssTableUtilities.setComparatorsToNull(getStorageImageTable());
		getStorageImageTable().clearSortedColumns();
	}

	// ----------------------------------------------------------------------
	// Own listener classes that are used by this page/controller.
	// ----------------------------------------------------------------------

	/**
	 * This class implements the ICommandListener to listen to clicks on the
	 * hyperlink of a row on the table. There are two possibilities:
	 * 
	 * 1. Hyperlink is clicked for the Storage Image column - Storage Image
	 * Properties 2. Hyperlink is clicked for the Status column - Storage Image
	 * Status
	 */
	private class HyperlinkCommandListener implements ICommandListener {

		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed", "event=" + cEvent);

			// The link carries the image key and the clicked column as request parameters. The key
			// is turned back into an NIESSID through the table model.
			String linkId = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_ESS_ID");
			String columnName = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_COLUMN_NAME");
			LogUtilities.log(this, "commandPerformed()", "linkId = " + linkId);

			try {

				Hashtable params = new Hashtable();
				NIESSID essID = (NIESSID) getModel()
						.getStorageImageTableModel().getIdByKey(linkId);
				params.put("PARAMETER_ESS_ID", essID);
				String action = null;
				// A click in the nickname column opens the properties. A click in the status
				// column opens the status.
				if (columnName.equals("LAB_STORAGE_IMAGE_COL_NICKNAME")) {
					// Clicked on the Storage Image hyperlink in the table...
					// Show Storage Image properties
					action = "storageimages.StorageImagePropsAdapter";
				} else if (columnName.equals("LAB_STORAGE_IMAGE_COL_STATUS")) {
					// Clicked on the Status hyperlink in the table...
					// Show Storage Image status
					action = "storageimages.StorageImageStatusAdapter";
				}
				launchTaskInContext(cEvent, action, params);
			} catch (ConsoleException e) {
				showMessagePage(cEvent, e);
			}

			LogUtilities.logExit(this, "commandPerformed", "");
		}
	}

	/**
	 * This class implements the ICommandListener for the commandPerformed
	 * method which is used to listen to the actions of the Storage Images
	 * table.
	 */
	private class TableCommandListener implements ICommandListener {
		/**
		 * This method performs Command dispatching when a user selects the
		 * menu-items associated with the Storage Image list.
		 */

		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", null);

			try {
				// The command name is trimmed before it is compared with the action names.
				String command = cEvent.getCommandName().trim();

				// These checks are not chained with else. Each command name matches at most one of
				// them, so at most one task is launched.
				if (command.equals("LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS")) {
					LogUtilities.log(this, "commandPerformed()",
							"Apply activation keys");
					Hashtable params = new Hashtable();
					// This takes the first selected row. The action is only made visible when
					// exactly one row is selected.
					NIESSID essID = (NIESSID) getModel()
							.getStorageImageTableModel().returnSelectedIDs()[0];
					params.put("PARAMETER_ESS_ID", essID);
					launchTaskInContext(cEvent,
							"storageimages.ApplyActivationKeysAdapter", params);

				}

				if (command.equals("LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS")) {
					LogUtilities.log(this, "commandPerformed()",
							"Import ESS unit...");
					Hashtable params = null;
					launchTaskInContext(cEvent,
							"essunits.ImportEssUnitAdapter", params);
				}
				if (command.equals("LAB_STORAGE_IMAGES_ACTION_CREATE_ESS")) {
					LogUtilities.log(this, "commandPerformed()",
							"Create new ESS unit...");
					Hashtable params = null;
					launchTaskInContext(cEvent, "essunits.CreateEssUnitAdapter",
							params);
				}
				
				if (command.equals("LAB_STORAGE_IMAGES_ACTION_APPLY")) {
					LogUtilities.log(this, "commandPerformed()",
							"Apply configuration");

					// Since this action applies the configuration of logical config and/or hosts
					// to a single storage image, need to figure out which storage image is selected.
					
					removeAllMessages();

					Hashtable params = new Hashtable();
					
					NIESSID essID = (NIESSID) getModel().getStorageImageTableModel().returnSelectedIDs()[0]; // selected row

					// The apply is refused while a long-running task is active for this image. The
					// message names the image.
					if(LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(essID, 2) ){
						// the storage image is busy with an active LRT
						addMessage(new ConsoleException(CfgMessageConstants.STORAGE_IMAGE_ACTIVE_IN_LRT, essID));
						LogUtilities.logExit(this, "commandPerformed()", "Ess active in other LRTs");
						return;

					}
					
					// does storage image have logical config and/or associated hosts?
					boolean isConfigured = getModel().isStorageImageConfigured(essID);
					boolean hasHosts = getModel().areHostsOnStorageImage(essID);

					LogUtilities.log(this, "commandPerformed()",
							"apply configuration - isConfigured = "
									+ isConfigured + ", hasHosts = " + hasHosts);
					
					// The outcome depends on two checks. With no config and no hosts, only a
					// message is shown. With hosts only, the user is asked to confirm. With
					// logical config, with or without hosts, the apply task is launched directly.
					if (!isConfigured && !hasHosts) {
						// does NOT have logical config && no associated hosts...
						
						// do nothing but display message...
						addMessage(new ConsoleException(CfgMessageConstants.APPLY_STORAGE_IMAGE_NOTHING_TO_APPLY_MESSAGE, essID));
	
						LogUtilities.logExit(this, "commandPerformed()", "Nothing to apply");
						return;
					}
					
					
					if (!isConfigured && hasHosts) {
						// does NOT have logical config but has hosts...
						confirmApplyConfiguration(cEvent);
						LogUtilities.logExit(this, "commandPerformed()", "No logical config, only hosts");
						return;
					}

					params.put("PARAMETER_ESS_ID", essID);

					launchTaskInContext(cEvent, "storageimages.ApplyStorageImageAdapter", params);
				}
				if (command.equals("LAB_STORAGE_IMAGES_ACTION_OPERATIONS")) {
					LogUtilities.log(this, "commandPerfomed()", "Operations");
					Hashtable params = new Hashtable();
					NIESSID essID = (NIESSID) getModel()
							.getStorageImageTableModel().returnSelectedIDs()[0]; // selected row
					params.put("PARAMETER_ESS_ID", essID);
					launchTaskInContext(cEvent,"storageimages.OperationsStorageImageAdapter", params);
				}
				if (command.equals("LAB_STORAGE_IMAGES_ACTION_STATUS")) {
					LogUtilities.log(this, "commandPerformed()","State/Status");
					Hashtable params = new Hashtable();
					NIESSID essID = (NIESSID) getModel()
							.getStorageImageTableModel().returnSelectedIDs()[0]; // selected row
					params.put("PARAMETER_ESS_ID", essID);
					launchTaskInContext(cEvent,
							"storageimages.StorageImageStatusAdapter", params);
				}
				if (command.equals("LAB_STORAGE_IMAGES_ACTION_PROPERTIES")) {
					LogUtilities.log(this, "commandPerformed()", "Properties");
					Hashtable params = new Hashtable();
					NIESSID essID = (NIESSID) getModel()
							.getStorageImageTableModel().returnSelectedIDs()[0]; // selected row
					params.put("PARAMETER_ESS_ID", essID);
					launchTaskInContext(cEvent,
							"storageimages.StorageImagePropsAdapter", params);
				}
				if (command.equals("LAB_CONFIGURE_IO_PORTS")) {
					LogUtilities.log(this, "commandPerformed()",
							"Configure IO Port");
					Hashtable params = new Hashtable();
					NIESSID essID = (NIESSID) getModel()
							.getStorageImageTableModel().returnSelectedIDs()[0]; // selected row
					params.put("PARAMETER_ESS_ID", essID);
					launchTaskInContext(cEvent,"storageimages.ConfigureIOPortsAdaptor", params);
				}
				if (command.equals("LAB_ESS_ACTION_CHANGE_ISERIES_SN")) {
					LogUtilities.log(this, "commandPerformed()", "Change I-Series Serial Number");
					Hashtable params = new Hashtable();
					
					NIESSID essID = (NIESSID) getModel().getStorageImageTableModel().returnSelectedIDs()[0];
					params.put("PARAMETER_ESS_ID", essID);
					launchTaskInContext(cEvent,"essunits.ChangeISeriesSerialNumberAdapter", params);
				}
			}
			catch (ConsoleException ce) {
				// A ConsoleException from any branch ends up as a message page for this event.
				showMessagePage(cEvent, ce);
			}

			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	} // End class TableCommandListener

	/**
	 * This class implements a IExtendedListSelectionListener for the table's
	 * menu to be enabled depending on the selected/changed selected rows.
	 * 
	 */
	private class TableSelectionListener implements IExtendedListSelectionListener {
		/**
		 * Every selection change recomputes the visible menu actions. Errors are shown on the
		 * trigger context of the event.
		 */
		public void valueChanged(ExtendedListSelectionEvent selEvent) {
			LogUtilities.logEntry(this, "valueChanged", "(ExtendedListSelectionEvent) - in TableSelectionListener class");
			TriggerContext tc = selEvent.getContext();
			boolean isRealtime = (getMode() == 1);

			try {
				// Make the allowed actions visible/enabled depending on the
				// mode and the selected rows.
				activateMenuActions();
			} catch (ConsoleException ce) {
				showMessagePage(tc, ce);
			}

			LogUtilities.logExit(this, "valueChanged", "(ExtendedListSelectionEvent) - in TableSelectionListener class");
		}
	}

} // EndClass
