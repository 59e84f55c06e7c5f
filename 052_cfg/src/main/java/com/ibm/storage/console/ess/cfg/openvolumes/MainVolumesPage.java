package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesUtilities;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * MainVolumesPage builds the open volumes main page: the ESS combo box, the
 * filter combo boxes, the refresh component and the volume table.
 */
public class MainVolumesPage extends EssPage
implements IRefreshComponentListener {

	/**
	 * Protected so that MainVolumesPage1750 can fill it from its own getEssCombo override; null
	 * until getEssCombo is first called.
	 */
	protected WComboBox essCombo;
	private CloseMessageCmdListener messageManagerCmdListener;
	private EssTable volumeTable;
	private MainVolumeTableActionsCmdListener tableActionsCommandListener;
	private UpdateVolumeTableActionsSelListener selectionListener;
	private VolumeFilterCmdListener additionalFiltersCmdListener;
	private VolumeFilterMaskCmdListener additionalFilterSelectionCmdListener;
	private VolumeTableHyperlinkCmdlistener hyperlinkCommandListener;

	private WComboBox additionalFilterCombo;
	private WComboBox additionalFilterSelectionCombo;
	private WGridLayout globalLayout;

	/**
	 * Gets the value of additionalFilterCombo
	 * Creates the combo box (if null) that holds all of the filter details for the 
	 * filter selection combo box.
	 * Assigns to the combo box a property CMD listener.
	 *
	 * @return		the value of additionalFilterCombo
	 */
	public WComboBox getAdditionalFilterCombo()
		throws ConsoleException {
		// Created once, so the command listener is attached only once however often the getter is
		// called.
		if (null == additionalFilterCombo) {
			additionalFilterCombo =
				PsUtilities.createComboBox("OSV_FILTER_STR_KEY", "");
			additionalFilterCombo.addCommandListener(
				getAdditionalFiltersCmdListener());
		}
		return additionalFilterCombo;
	}
	/**
	 * Gets the value of additionalFilterSelectionCmdListener
	 * Lazy instantiation method for additionalFilterSelectionCmdListener; can be 
	 * overwritten by default methods in subclasses.
	 * @return		the value of additionalFilterSelectionCmdListener.
	 */
	public VolumeFilterMaskCmdListener getAdditionalFilterSelectionCmdListener()
		throws ConsoleException {
		if (null == additionalFilterSelectionCmdListener) {
			additionalFilterSelectionCmdListener =
				new VolumeFilterMaskCmdListener(this, getMainPanelModel());
		}
		return additionalFilterSelectionCmdListener;
	}
	/**
	 * Gets the value of additionalFilterSelectionCombo
	 * Creates the combo box (if null) that holds the filter mask selection.
	 * Assigns to the combo box a property CMD listener.
	 */
	public WComboBox getAdditionalFilterSelectionCombo()
		throws ConsoleException {
		if (null == additionalFilterSelectionCombo) {
			additionalFilterSelectionCombo =
				PsUtilities.createComboBox(
					"OSV_FILTER_SELECT_STR_KEY",
					getString("LAB_OSV_FILTER_SELECT_STR"),
					getMainPanelModel().getAdditionalFilterComboModel());
			additionalFilterSelectionCombo.addCommandListener(
				getAdditionalFilterSelectionCmdListener());
		}
		return additionalFilterSelectionCombo;
	}
	/**
	 * Gets the value of additionalFiltersCmdListener
	 * Lazy instantiation method for additionalFiltersCmdListener; can be 
	 * overwritten by default methods in subclasses.
	 * @return		the value of additionalFiltersCmdListener.
	 */
	public VolumeFilterCmdListener getAdditionalFiltersCmdListener()
		throws ConsoleException {
		if (null == additionalFiltersCmdListener) {
			additionalFiltersCmdListener =
				new VolumeFilterCmdListener(this, getMainPanelModel());
		}
		return additionalFiltersCmdListener;
	}
	/**
	 * Gets the context from the model of this panel.
	 *
	 * @return the init parameters of the page model, or null if they cannot be read
	 */
	public Hashtable getContextForFavorites() {
		// Stays null when getInitParams throws, because the exception is swallowed; callers must
		// handle a null context.
		Hashtable hTable = null;
		try {
			hTable = getMainPanelModel().getInitParams();
		}
		catch (ConsoleException ex) {
		}
		return hTable;
	}
	/**
	 * Returns the main entry ESS combo box.
	 * @return		the regular combo box.
	 */
	public WComboBox getEssCombo() throws ConsoleException {
		if (null == essCombo) {
			essCombo =
				EssImagesUtilities.createEssImagesList(
					"OSV_ESS_STR_KEY",
					this,
					getMainPanelModel().getEssComboModel());
		}
		return essCombo;
	}
	/**
	 * Gets the value of globalLayout.
	 *
	 * @return		the global layout of the panel
	 */
	public WGridLayout getGlobalLayout() {
		if (null == globalLayout) {
			globalLayout = new WGridLayout();
		}
		return globalLayout;
	}
	/**
	 * Gets the value of hyperlinkCommandListener. VolumeTableHyperlinkCmdlistener
	 * controls hyperlink properties of the VolumeTable
	 * @return		the value of hyperlinkCommandListener.
	 */
	public VolumeTableHyperlinkCmdlistener getHyperlinkCommandListener()
		throws ConsoleException {
		if (null == hyperlinkCommandListener) {
			hyperlinkCommandListener =
				new VolumeTableHyperlinkCmdlistener(this, getMainPanelModel());
		}
		return hyperlinkCommandListener;
	}
	/**
	 * Gets the page model.
	 * @return		the typed model
	 */
	public MainVolumesModel getMainPanelModel() {
		// m_model must be a MainVolumesModel, or this cast throws ClassCastException on every
		// getter that reaches the model.
		return (MainVolumesModel) m_model;
	}
	/**
	 * Lazy instantiation method for messageManagerCmdListener; can be 
	 * overwritten by default methods in subclasses.
	 */
	public CloseMessageCmdListener getMessageManagerCmdListener() throws ConsoleException {
		if (null == messageManagerCmdListener) {
			messageManagerCmdListener = new CloseMessageCmdListener(this);
		}
		return messageManagerCmdListener;
	}
	/**
	 * Creates the RefreshComponent and registers this page as its listener.
	 */
	public WRefreshComponent getRefresh() {
		// Builds a new component and registers this page on every call, so only
		// configRefreshComponent should call it; positionRefreshComponent reads the stored one.
		WRefreshComponent aWRC =
			PsUtilities.getRefreshComponent(
				this,
				"CML_TXT_REFRESH_BUTTON",
				"CML_LABEL_REFRESH_DATETIME");
		aWRC.addListener(this);
		return aWRC;
	}
	/**
	 * Gets the value of selectionListener
	 * Lazy instantiation method; can be overwritten by default methods in 
	 * subclasses.
	 * @return		the value of selectionListener.
	 */
	public UpdateVolumeTableActionsSelListener getSelectionListener() throws ConsoleException {
		if (null == selectionListener) {
			selectionListener =
				new UpdateVolumeTableActionsSelListener(this, getMainPanelModel());
		}
		return selectionListener;
	}
	/**
	 * Gets the value of tableActionsCommandListener
	 * Lazy instantiation method; can be overwritten by default methods in 
	 * subclasses.
	 * @return		the value of tableActionsCommandListener.
	 */
	public MainVolumeTableActionsCmdListener getTableActionsCommandListener()
		throws ConsoleException {
		if (null == tableActionsCommandListener) {
			tableActionsCommandListener =
				new MainVolumeTableActionsCmdListener(this, getMainPanelModel());
		}
		return tableActionsCommandListener;
	}
	/**
	 * Gets the value of volumeTable
	 * Table must be constructed against the model, such that the updated model
	 * will be used with the table layout.
	 * Assigns to the table hyperlinkCommandListener and passes along user and 
	 * system locale settings.
	 * @return		the value of volumeTable
	 */
	public EssTable getVolumeTable() throws ConsoleException {
		if (null == volumeTable) {
			// table feature flags
			int features = 1967;
			volumeTable =
				new EssTable(
					getMainPanelModel().getVolumeTableModel(),
					features,
					getHyperlinkCommandListener(),
					getLocale(),
					getConsole());
			// The table starts unsorted; positionVolumeTable sorts it later. This call goes back
			// through getVolumeTable, which is safe only because volumeTable is already assigned
			// above; moving the assignment after it would recurse.
			unsortTableByNumber();
			// Registered only when the table is created, so the selection listener is never added
			// twice.
			getMainPanelModel().getVolumeTableModel().addListSelectionListener(
				getSelectionListener());
		}
		return volumeTable;
	}

	/**
	 * Adds label and model to additionalFilterCombo based on previous
	 * selection mask.
	 */
	public void configAdditionalFilterCombo() throws ConsoleException {
		LogUtilities.logEntry(this, "configAdditionalFilterCombo(  )", "");
		/* Set the combo box to be displayed by default */
		getAdditionalFilterCombo().setVisible(true);
		Comparable[] ids = null;
		ids =
			getMainPanelModel().getAdditionalFilterComboModel().getSelectedIds();
		String value = null;
		// No selected mask defaults to the LSS filter.
		if ((null != ids) && (ids.length > 0)) {
			value = (String) ids[0];
		}
		else {
			value = "LSS";
		}
		LogUtilities.log(
			this,
			"configAdditionalFilterCombo(  )",
			"value = " + value);
		// Matched case-insensitively. A value matching none of the four branches leaves the label,
		// model and visibility from the line above unchanged.
		if (value.equalsIgnoreCase("HOST")) {
			getAdditionalFilterCombo().setLabel(
				this.getString("LAB_OSV_HOST_ATTACH_STR"));
			getAdditionalFilterCombo().setModel(
				getMainPanelModel().getHostAttachComboModel());
			LogUtilities.log(
				this,
				"configAdditionalFilterCombo(  )",
				"OSV_HOST_ATTACH_STR");
		}
		if (value.equalsIgnoreCase("LSS")) {
			getAdditionalFilterCombo().setLabel(
				getString("LAB_OSV_LSS_STR"));
			getAdditionalFilterCombo().setModel(
				getMainPanelModel().getLssComboModel());
			LogUtilities.log(
				this,
				"configAdditionalFilterCombo(  )",
				"OSV_LSS_STR");
		}
		if (value.equalsIgnoreCase("VOL_GRP")) {
			getAdditionalFilterCombo().setLabel(
				getString("LAB_OSV_VOL_GRP_STR"));
			getAdditionalFilterCombo().setModel(
				getMainPanelModel().getVolGrpComboModel());
			LogUtilities.log(
				this,
				"configAdditionalFilterCombo(  )",
				"OSV_VOL_GRP_STR");
		}
		// VOL_ALL swaps the model and hides the combo but keeps the previous label.
		if (value.equalsIgnoreCase("VOL_ALL")) {
			getAdditionalFilterCombo().setModel(
				getMainPanelModel().getAllVolumesComboModel());
			getAdditionalFilterCombo().setVisible(false);
			LogUtilities.log(
				this,
				"configAdditionalFilterCombo(  )",
				"OSV_VOL_ALL");
		}

		LogUtilities.logExit(this, "configAdditionalFilterCombo(  )", "-");
	}
	/**
	* Adds label to additionalFilterSelectionCombo.
	*/
	public void configAdditionalFilterSelectionCombo()
		throws ConsoleException {
		getAdditionalFilterSelectionCombo().setLabel(
			getString("LAB_OSV_FILTER_SELECT_STR"));
	}
	/**
	 * Layout: 8 columns, 4 rows.
	 */
	public void configGlobalLayout() {
		// Cleared first so that a repeated create() does not place components twice.
		getGlobalLayout().removeAll();
		getGlobalLayout().setGap(20);
		// The refresh component and the table are positioned with a span of 8, matching this
		// column count.
		getGlobalLayout().setColumnCount(8);
		getGlobalLayout().setRowCount(4);
	}
	/**
	 * Configures Refresh Component
	 */
	public void configRefreshComponent() {
		setRefreshComponent(getRefresh());
	}
	/**
	 * Adds label and model to volumeTable
	 */
	public void configVolumeTable() throws ConsoleException {
		getVolumeTable().setRowsPerPage(10);
		getVolumeTable().setSelectionMode(2);
		// Set the user actions for different table operations
		setUpUserActionsOnTable(
			getVolumeTable(),
			getTableActionsCommandListener());
		// Hide columns that are not always displayed
		getVolumeTable().getColumn(
			getConsoleResource().getString(
				"LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS")).setVisible(
			false);
		getVolumeTable().getColumn(
			getConsoleResource().getString("LAB_ZVOL_MAIN_COLUMN_VOL_TYPE")).setVisible(
			false);
			getVolumeTable().getColumn(
			getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_BASE_VOL_NO")).setVisible(
			false);
		getVolumeTable().getColumn(getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS")).setVisible(
			false);
		// Mode 2 also hides the state column.
		if (2 == getMode()) {
			getVolumeTable().getColumn(getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_STATE")).setVisible(
			false);
		}
		// Must update volumeTable to force visibility to update
		updateUserActionsOnTable(getVolumeTable());
	}
	/**
	 * Constructs component objects and fills in the pattern.
	 *
	 * @return		the component to be used as main panel content
	 * @exception	ConsoleException	construction problems
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this,"create(  )","");
		// Each component is configured before it is positioned. configRefreshComponent must run
		// before positionRefreshComponent, which reads the stored component. configVolumeTable
		// adds the actions before positionVolumeTable sorts.
		configGlobalLayout();
		positionEssCombo(getGlobalLayout());
		configAdditionalFilterSelectionCombo();
		positionAdditionalFilterSelectionCombo(getGlobalLayout());
		configAdditionalFilterCombo();
		positionAdditionalFilterCombo(getGlobalLayout());
		configRefreshComponent();
		positionRefreshComponent(getGlobalLayout());
		configVolumeTable();
		positionVolumeTable(getGlobalLayout());
		// Restores previously saved selected IDs to the table
		if (null
			!= getMainPanelModel().getVolumeTableModel().getSelectedIds())
			{
			// Saved IDs are restored once and then cleared, so a later create() does not reapply a
			// stale selection.
			getMainPanelModel().getVolumeTableModel().restoreSelectedIDs(
				getMainPanelModel().getVolumeTableModel().getSelectedIds());
			getMainPanelModel().getVolumeTableModel().setSelectedIds(null);
		}
		LogUtilities.logExit(this,"create(  )","");
		return getGlobalLayout();
	}
	/**
	 * Positions the additional Filter combo box on the GridLayout.
	 */
	public void positionAdditionalFilterCombo(WGridLayout layout)
		throws ConsoleException {
		VolumeUtilities.positionComponentOnGridLayout(
			getAdditionalFilterCombo(),
			layout,
			0,
			2,
			1,
			1,
			"left");
	}
	/**
	 * Positions the additional Filter mask selection combo box on the GridLayout.
	 */
	public void positionAdditionalFilterSelectionCombo(WGridLayout layout)
		throws ConsoleException {
		VolumeUtilities.positionComponentOnGridLayout(
			getAdditionalFilterSelectionCombo(),
			layout,
			0,
			1,
			1,
			1,
			"left");
	}
	/**
	 * Positions EssCombo for entry of the volume listing EssId in the layout.
	 *
	 * @param		  layout
	 * @exception	  ConsoleException
	 */
	public void positionEssCombo(WGridLayout layout)
		throws ConsoleException {
		VolumeUtilities.positionComponentOnGridLayout(
			getEssCombo(),
			layout,
			0,
			0,
			1,
			1,
			"left");
	}
	/**
	 * Positions RefreshComponent in layout.
	 *
	 * @param		layout
	 */
	public void positionRefreshComponent(WGridLayout layout) {
		VolumeUtilities.positionComponentOnGridLayout(
			getRefreshComponent(),
			layout,
			1,
			0,
			8,
			1,
			"left");
	}
	/**
	 * Sorts the volume table and positions it in layout.
	 *
	 * @param		layout
	 * @exception	ConsoleException
	 */
	public void positionVolumeTable(WGridLayout layout)
		throws ConsoleException {
		// Sorting is turned on here, after creation left the table unsorted.
		sortTableByNumber();
		VolumeUtilities.positionComponentOnGridLayout(
			getVolumeTable(),
			layout,
			2,
			0,
			8,
			1,
			"left");
	}
	/**
	 * Sorts the volume table again after a refresh.
	 */
	public void postRefresh() throws ConsoleException {
		LogUtilities.logEntry(
			this,
			"postRefresh()",
			null);
		// Sorting is switched off in preRefresh and restored here once the data has been reloaded.
		sortTableByNumber();
		LogUtilities.logExit(
			this,
			"postRefresh()",
			null);
	}
	/**
	 * Turns off sorting of the volume table before a refresh.
	 */
	public void preRefresh() throws ConsoleException {
		LogUtilities.logEntry(
			this,
			"preRefresh()",
			null);
		// Comparators and sorted columns are cleared while the refresh reloads data; postRefresh
		// sorts again.
		unsortTableByNumber();
		LogUtilities.logExit(
			this,
			"preRefresh()",
			null);
	}
	/**
	 * Updates the table actions and the filter combo boxes.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this,"refresh(  )","");
		updateUserActionsOnTable(getVolumeTable());
		configAdditionalFilterSelectionCombo();
		configAdditionalFilterCombo();
		LogUtilities.logExit(this,"refresh(  )","");
	}
	/**
	 * Sorts the volume table by volume number
	 */
	public void sortTableByNumber() throws ConsoleException {
		LogUtilities.logEntry(this, "sortTableByNumber()", "");
		// set the default comparators
		EssTableUtilities.setDefaultComparators(getVolumeTable());
		// calculate the default sorted column by the column name
		int columnIndexNumber =
			((VolumeTableModel) getVolumeTable().getModel()).getColumnIndex(
				getString("LAB_OSV_MAIN_COLUMN_VOL_NO"));
		// set the sorted column
		getVolumeTable().setSortedColumn(
			getVolumeTable().convertColumnIndexToView(columnIndexNumber),
			true);
		LogUtilities.logExit(this, "sortTableByNumber()", "");
	}
	/**
	 * Turns off sorting on the volume table by volume number
	 */
	public void unsortTableByNumber() throws ConsoleException {
		LogUtilities.logEntry(this, "unsortTableByNumber()", "");
		// clear the comparators
		EssTableUtilities.setComparatorsToNull(getVolumeTable());
						// clear the sortedColumns Vector no sorting at all
		getVolumeTable().clearSortedColumns();
		LogUtilities.logExit(this, "unsortTableByNumber()", "");
	}
	/**
	 * Updates the visible/hidden status of User Actions (buttons) based on number of volumes
	 * selected, display mode, and any rules 
	 * @see MainVolumeTableActionsCmdListener
	 * Thresholds: 0,1,>1
	 */
	public void updateUserActionsOnTable(EssTable table)
		throws ConsoleException {
		LogUtilities.logEntry(
			this,
			"updateUserActionsOnTable( EssTable table )",
			"");
		// No selection hides delete and add-to-group. One selection shows every action. More than
		// one shows delete, add-to-group and advanced operations, but hides state/status and
		// properties. The three last actions are toggled only in mode 1, the only mode that adds
		// them.
		int numberOfSelections = table.getSelectedRowCount();
		if (0 == numberOfSelections) {
			table.setUserActionVisible(
				"OSV_ACTION_DELETE_VOL_KEY",
				false);
			table.setUserActionVisible(
				"OSV_ACTION_ADD_TO_VOL_GRP_KEY",
				false);
			if (1 == getMode()) {
				table.setUserActionVisible(
					"OSV_ACTION_STATE_STATUS_KEY",
					false);
				table.setUserActionVisible(
					"OSV_ACTION_ADV_OPS_KEY",
					false);
				table.setUserActionVisible(
					"OSV_ACTION_PROPERTIES_KEY",
					false);
			}

		}
		if (1 == numberOfSelections) {
			table.setUserActionVisible(
				"OSV_ACTION_DELETE_VOL_KEY",
				true);
			table.setUserActionVisible(
				"OSV_ACTION_ADD_TO_VOL_GRP_KEY",
				true);
			if (1 == getMode()) {
				table.setUserActionVisible(
					"OSV_ACTION_STATE_STATUS_KEY",
					true);
				table.setUserActionVisible(
					"OSV_ACTION_ADV_OPS_KEY",
					true);
				table.setUserActionVisible(
					"OSV_ACTION_PROPERTIES_KEY",
					true);
			}
		}
		if (numberOfSelections > 1) {
			table.setUserActionVisible(
				"OSV_ACTION_DELETE_VOL_KEY",
				true);
			table.setUserActionVisible(
				"OSV_ACTION_ADD_TO_VOL_GRP_KEY",
				true);
			if (1 == getMode()) {
				table.setUserActionVisible(
					"OSV_ACTION_STATE_STATUS_KEY",
					false);
				table.setUserActionVisible(
					"OSV_ACTION_ADV_OPS_KEY",
					true);
				table.setUserActionVisible(
					"OSV_ACTION_PROPERTIES_KEY",
					false);
			}
		}
		// Create depends only on whether an ESS is selected, not on the row selection.
		table.setUserActionVisible(
			"OSV_ACTION_CREATE_VOL_KEY",
			isEssIdSelected());
		LogUtilities.logExit(
			this,
			"updateUserActionsOnTable( EssTable table )",
			"");
	}
	/**
	 * Returns whether a specific ESS ID has been selected
	 * @return		boolean; true if ESS ID selected for the volume list update
	 */
	protected boolean isEssIdSelected() throws ConsoleException {
		boolean essIdSelected = false;
		// An empty ESS model, no selection, or a selected bean with a null ESS ID all give false.
		if (0 != getMainPanelModel().getEssComboModel().getSize()) {
			Comparable[] selBeans =
				getMainPanelModel().getEssComboModel().getSelectedIds();
			if ((null != selBeans) && (selBeans.length > 0)) {
				EssImagesListBean selEssIdBean =
					(EssImagesListBean) selBeans[0];
				essIdSelected = (selEssIdBean.getEssId() != null);
			}
		}
		LogUtilities.log(
			this,
			"isEssIdSelected",
			(new Boolean(essIdSelected)).toString());
		return essIdSelected;
	}
	/**
	 * Defines a set of user actions which are displayed on on-icon buttons on
	 * the volume table.
	 * 
	 * @param myTable		the volume table
	 * @param cListener		The listener for that table
	 * @return				returns true if action set; false if cListener or myTable is null
	 */
	protected boolean setUpUserActionsOnTable(
		EssTable myTable,
		ICommandListener cListener) {
		LogUtilities.logEntry(
			this,
			"setUpUserActionsOnTable( EssTable myTable, ICommandListener cListener )",
			"");
			
			// If either argument is null, no action is added and false is returned. The
			// state/status, advanced and properties actions exist only in mode 1.
			if ((null != cListener) && (null != myTable)) {
			myTable.addUserAction(
				getString("LAB_OSV_ACTION_CREATE_VOL"),
				"OSV_ACTION_CREATE_VOL_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);			
			myTable.addUserAction(
				getString("LAB_OSV_ACTION_DELETE_VOL"),
				"OSV_ACTION_DELETE_VOL_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);
						myTable.addUserAction(
				getString("LAB_OSV_ACTION_ADD_TO_VOL_GRP"),
				"OSV_ACTION_ADD_TO_VOL_GRP_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);
				
						// REAL TIME MODE ONLY USER ACTIONS        
						if (1 == getMode()) {
				myTable.addUserAction(
					getString("LAB_OSV_ACTION_STATE_STATUS"),
					"OSV_ACTION_STATE_STATUS_KEY",
					"WTABLE_ACTION_ITEM",
					cListener);
							
			
				myTable.addUserAction(
					getString("LAB_OSV_ACTION_ADV_OPS"),
					"OSV_ACTION_ADV_OPS_KEY",
					"WTABLE_ACTION_ITEM",
					cListener);
				
							myTable.addUserAction(
								getString("LAB_OSV_ACTION_PROPERTIES"),
								"OSV_ACTION_PROPERTIES_KEY",
								"WTABLE_ACTION_ITEM",
								cListener);
						}
					 LogUtilities.logExit(
				         this,
				         "setUpUserActionsOnTable( EssTable myTable, ICommandListener cListener )",
				         "");        
					 return true;
		} else
		 LogUtilities.log(
	         this,
	         "setUpUserActionsOnTable( EssTable myTable, ICommandListener cListener )",
	         "cListener or myTable is null");
					 return false;
	} //setUpUserActionsOnTable
	/**
	 * Method to delete a selection of volumes which have been selected from the
	 * Open Volumes table. Counts the selected volumes that are in volume groups
	 * and flags whether any are assigned to a map volume group, then switches
	 * to the delete confirmation page.
	 * 
	 * @param ce		CommandEvent associated with the action	
	 * @param ids		array object containing the selected volume IDs
	 * @throws 			ConsoleException
	 */
	protected void deleteSelectedVolumes(
		CommandEvent ce,
		Comparable[] ids)
		throws ConsoleException {
		LogUtilities.logEntry(
			this,
			"deleteSelectedVolumes( CommandEvent ce, VolumeDeleteCmdListener cmdListsner, Comparable[] ids )",
			"");
		// Get the current selections from the model - these are constant for all subsequent panels
		NIESSID essId =
					getMainPanelModel().getVolumeTableModel().getEssID();
				// Counts the selected volumes whose group number is not "0". Every matching table
				// row is counted, so three selected volumes with group numbers "2", "0" and "7"
				// give 2.
				int volumesInGroups = 0;
				NIVolumeID volID = null;
				VolumeTableBean bean = null;
				boolean removeFromMapVgWarning = false;
				// Check for volumes that are in groups
				Vector volumeBeanVector = getMainPanelModel().getVolumeTableModel().getVolumesData();
				VolumeTableBean[] volumeBeanArray =(VolumeTableBean[]) volumeBeanVector.toArray(new VolumeTableBean[0]);
		
				// For each selected ID, every table row is scanned; the work grows with selections
				// times rows.
				for (int i = 0; i < ids.length; i++) {
					volID = (NIVolumeID) ids[i];
					// Look up the index of that volume in the table
					for (int j = 0; j < volumeBeanArray.length; j++) {
						bean = volumeBeanArray[j];
						// Calculate whether any of the volumes are in volumes group
						if ((bean.getVolId().equals(volID))
							&& (!(bean.getVolGrpNo().equals("0"))))			{
							volumesInGroups++;
							// Calculate whether any of the volumes are assigned to  map host volume group
							if ((!removeFromMapVgWarning) && (bean.isAssignedToMapVg())) {
								removeFromMapVgWarning = true;		
								}
								}
					}
				}
				// Pass the volumes through to the DeleteVolumesConfirmation panel
		Hashtable params = new Hashtable();
		// These keys are read by the DeleteVolumesConfirmation page.
		params.put("VOLUME_IDS_ARRAY", ids);
		// The ESS key is left out when the table model has no ESS ID.
		if (null != essId)
			{
			params.put(
				"CURRENT_SELECTIONS_USR.ESSID",
				essId);
		}
		// Display a warning if any of the Open Volumes are in Volume groups
		params.put(
			"VOLUMES_IN_GROUPS",
			new Integer(volumesInGroups));
		// Keep track of which filter mask is being used
		// Set the correct parameter for the method being used		
		// No selected mask defaults to the LSS filter.
		Comparable[] filterIds =
			getMainPanelModel().getAdditionalFilterComboModel().getSelectedIds();
		Comparable filterId =
			((null != filterIds) && (filterIds.length > 0)) ? filterIds[0] : "LSS";
		params.put(
				"OSV_SELECTION_ID",
				filterId);
		// Only the ID of the active filter is passed along; VOL_ALL adds none.
		if (filterId.toString().equalsIgnoreCase("VOL_GRP"))
			{
			params.put(
				"OSV_VOL_GRP_ID",
				getMainPanelModel().getVolGrpComboModel().getSelectedIds()[0]);
			}
		else if (filterId.toString().equalsIgnoreCase("HOST"))
			{
			params.put(
				"OSV_HOST_ATTACH",
				getMainPanelModel().getHostAttachComboModel().getSelectedIds()[0]);
			}
		else if (filterId.toString().equalsIgnoreCase("LSS"))
			{
			params.put(
				"OSV_LSS_ID",
				getMainPanelModel().getLssComboModel().getSelectedIds()[0]);
			}
		params.put(
			"IS_OPEN_VOLUMES",
			new Boolean(true));
		LogUtilities.log(
			this,
			"deleteSelectedVolumes( CommandEvent ce, VolumeDeleteCmdListener cmdListsner , Comparable[] ids)",
			"params = " + params);					
			    
				// Carries the map-volume-group flag computed in the loop above.
				params.put(
					"ISERIES_WARNING",
					new Boolean(removeFromMapVgWarning));
			// Mode 1 opens the realtime confirmation page; any other mode opens the simulated one.
			if (getMode() == 1) 
			{
				this.switchPage(
					"com.ibm.storage.ess.console.realtime.openvolumes.DeleteVolumesConfirmation",
					ce.getTriggerContext(),
					params);
				} else {
				this.switchPage(
					"com.ibm.storage.ess.console.simulated.openvolumes.DeleteVolumesConfirmation",
					ce.getTriggerContext(),
					params);
		}
		LogUtilities.logExit(
			this,
			"deleteSelectedVolumes( CommandEvent ce, VolumeDeleteCmdListener cmdListsner , Comparable[] ids)",
			"");
	}
	/**
	 * Displays the delete volumes warning message
	 *
	 * @param ce		CommandEvent	
	 * @param cmdListsner CloseMessageCmdListener
	 */
	protected void warnOfFailureDeletingVolumes(
		CommandEvent ce,
		CloseMessageCmdListener cmdListsner) {
		LogUtilities.logEntry(
			this,
			"warnOfFailureDeletingVolumes( CommandEvent ce, MessageManagerCmdListener cmdListsner )",
			"");
		String msg_key = null;
		ConsoleMessage mess =
			new ConsoleMessage(CfgMessageConstants.OSV_DELETE_VOLUMES_WARN);
		// OK is routed to the supplied listener, which is expected to close the message.
		mess.addButton(
			"OSV_OK_BUTTON",
			"OK_BUTTON",
			cmdListsner);
		showMessagePage(ce, mess);
		LogUtilities.logExit(
			this,
			"warnOfFailureDeletingVolumes( CommandEvent ce, MessageManagerCmdListener cmdListsner )",
			"");
	} // end warnOfFailureDeletingVolumes
} //MainVolumesPage
