/*
 * Builds and drives a web console page that lists zSeries volumes for the storage image and LSS
 * picked in two combo boxes, and launches volume tasks from table actions and links. create()
 * stacks the ESS combo, LSS combo, refresh component and volume table in a one-column grid,
 * creating each widget lazily through its getter so later calls reuse the same instance. Table row
 * selection, LSS changes and refresh cycles all funnel into updateUserActionsOnTable, which shows
 * or hides actions by selection count and mode. Sorting is cleared before each reload and
 * re-applied by volume number afterwards. The inner listener classes turn user commands into task
 * launches with a Hashtable of parameters.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesUtilities;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Page controller that owns the widgets and listeners for the volume list; the model is supplied
 * through m_model and read back via getMainPanelModel.
 */
public class MainVolumesPage extends EssPage implements IRefreshComponentListener{
	/**
	 * Lazily built by getEssCombo; protected so subclasses can read or replace it before the first
	 * getter call.
	 */
	protected WComboBox essCombo;
	/**
	 * Created once by getVolumeTable; every later call returns this same instance, which the table
	 * listeners compare against event sources.
	 */
	private EssTable volumeTable;
	private ListSelectionListener selectionListener;
	private LssComboCmdListener lssComboCmdListener;
	private MessageManagerCmdListener messageManagerCmdListener;
	private TableActionsCommandListener tableActionsCommandListener;
	private TableHyperlinkCommandListener hyperlinkCommandListener;
	private WComboBox lssCombo;
	/**
	 * Doubles as the container returned from create(); configGlobalLayout empties it, so calling
	 * create() again rebuilds its content rather than appending.
	 */
	private WGridLayout globalLayout;

	/**
	 * Returns the model's init params for saving as a favourite; any ConsoleException is
	 * swallowed, so callers get null in that case.
	 */
	public Hashtable getContextForFavorites() {
		Hashtable hTable = null;
		try {
			hTable = this.getMainPanelModel().getInitParams();
		} catch (ConsoleException ce) {
		}
		return hTable;
	}

	/**
	 * Builds the ESS image list once from the model's ESS combo model and passes this page in so
	 * the list is bound to it; later calls return the cached combo.
	 */
	public WComboBox getEssCombo() throws ConsoleException {
		if (null == this.essCombo) {
			this.essCombo  = EssImagesUtilities.createEssImagesList("ZVOL_ESS_STR_KEY", this,
					   this.getMainPanelModel().getEssComboModel());
		}
		return this.essCombo;
	}

	public WGridLayout getGlobalLayout() {
		if (null == this.globalLayout) {
			this.globalLayout = new WGridLayout();
		}
		return this.globalLayout;
	}

	public TableHyperlinkCommandListener getHyperlinkCommandListener() {
		if (null == this.hyperlinkCommandListener) {
			this.hyperlinkCommandListener = new TableHyperlinkCommandListener();
		}
		return this.hyperlinkCommandListener;
	}

	/**
	 * Creates the LSS combo once and attaches the LSS listener at that moment only, so repeated
	 * calls never register the listener twice.
	 */
	public WComboBox getLssCombo() throws ConsoleException {
		if (null == this.lssCombo) {
			this.lssCombo =	PsUtilities.createComboBox("ZVOL_LSS_STR_KEY", "", this.getMainPanelModel().getLssComboModel());
			this.lssCombo.addCommandListener(this.getLssComboCmdListener());
		}
		return this.lssCombo;
	}

	public LssComboCmdListener getLssComboCmdListener() {
		if (null == this.lssComboCmdListener) {
			this.lssComboCmdListener = new LssComboCmdListener();
		}
		return this.lssComboCmdListener;
	}

	/**
	 * Casts the inherited model; a page constructed with any other model type fails here with
	 * ClassCastException.
	 */
	public MainVolumesModel getMainPanelModel() {
		return (MainVolumesModel) m_model;
	}

	public MessageManagerCmdListener getMessageManagerCmdListener() {
		if (null == this.messageManagerCmdListener) {
			this.messageManagerCmdListener =
				new MessageManagerCmdListener();
		}
		return this.messageManagerCmdListener;
	}
	/**
	 * Unlike the other getters this builds a new refresh component on each call and registers this
	 * page as its listener; configRefreshComponent stores the one used by the layout.
	 */
	public WRefreshComponent getRefresh(){
		WRefreshComponent refresh = PsUtilities.getRefreshComponent(this,
				"CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
		refresh.addListener(this);
		return refresh;
	}
	public ListSelectionListener getSelectionListener() {
		if (null == this.selectionListener) {
			this.selectionListener = new ListSelectionListener();
		}
		return this.selectionListener;
	}

	public TableActionsCommandListener getTableActionsCommandListener() {
		if (null == this.tableActionsCommandListener) {
			this.tableActionsCommandListener =
				new TableActionsCommandListener();
		}
		return this.tableActionsCommandListener;
	}

	/**
	 * Builds the table on first call from the model's volume table model, hyperlink listener,
	 * locale and console; the flag value is passed through unchanged.
	 */
	public EssTable getVolumeTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getVolumeTable(  )", "");
		if (null == this.volumeTable) {
			// table feature flags
			int features = 1967;

			this.volumeTable =
				new EssTable(
					this.getMainPanelModel().getVolumeTableModel(),
					features,
					this.getHyperlinkCommandListener(),
					this.getLocale(), this.getConsole());

			// Starts with comparators removed and no sorted column, so the table is unsorted until
			// positionVolumeTable calls sortTableByNumber.
			EssTableUtilities.setComparatorsToNull(this.volumeTable);

			this.unsortTableByNumber();

			// Hooks row selection on the model so selection changes drive updateUserActionsOnTable
			// through ListSelectionListener.
			this.getMainPanelModel().getVolumeTableModel().addListSelectionListener(this.getSelectionListener());
		}
		LogUtilities.logExit(this, "getVolumeTable(  )", "");
		return this.volumeTable;
	}

	/**
	 * Resets the grid to one column and four rows with a gap of 20; the four rows match the four
	 * position methods that fill rows 0 to 3.
	 */
	public void configGlobalLayout() {
		LogUtilities.logEntry(this, "configGlobalLayout(  )", "");
		this.getGlobalLayout().removeAll();
		this.getGlobalLayout().setGap(20);
		this.getGlobalLayout().setColumnCount(1);
		this.getGlobalLayout().setRowCount(4);
		LogUtilities.logExit(this, "configGlobalLayout(  )", "");
	}

	public void configLssCombo() throws ConsoleException{
		this.getLssCombo().setLabel(this.getString("LAB_ZVOL_LSS_STR"));
	}
	

	/**
	 * Stores the refresh component on the page; positionRefreshComponent later reads it back
	 * through getRefreshComponent, so this must run first.
	 */
	public void configRefreshComponent(){
		setRefreshComponent(getRefresh());
	}

	/**
	 * @throws ConsoleException
	 */
	public void configVolumeTable() throws ConsoleException {
		LogUtilities.logEntry(this, "configVolumeTable(  )", "");
		this.getVolumeTable().setRowsPerPage(10);
		this.setUpUserActionsOnTable(
			this.getVolumeTable(),
			this.getTableActionsCommandListener());
		
		// Hide the volume group number column
		this.getVolumeTable().getColumn(getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_GRP_NO")).setVisible(false);
		
		// Hide the host attachment column
		this.getVolumeTable().getColumn(getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO")).setVisible(false);
		
		// Hide the volume capacity blocks column
		this.getVolumeTable().getColumn(getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BLOCKS")).setVisible(false);
		// Hide the volume state column in simulated mode
		if (2 == this.getMode()) {
			this	.getVolumeTable()
				.getColumn(getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_STATE"))
				.setVisible(false);
		}
		// Needed after setUpUserActionsOnTable because that method hides most actions
		// unconditionally; this pass reapplies visibility for the current selection count and
		// mode.
		this.updateUserActionsOnTable(this.getVolumeTable());
		LogUtilities.logExit(this, "configVolumeTable(  )", "");
	}

	/**
	 * Order matters: the layout is cleared first, the refresh component is stored before it is
	 * positioned, and the table is configured before it is positioned and sorted.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create(  )", "");
		// Config the global layout
		this.configGlobalLayout();
		// Position the ESS image combo
		this.positionEssCombo(this.getGlobalLayout());
		this.configLssCombo();
		this.positionLssCombo(this.getGlobalLayout());
		this.configRefreshComponent();
		this.positionRefreshComponent(this.getGlobalLayout());
		//	Config and position the volume table
		this.configVolumeTable();
		this.positionVolumeTable(this.getGlobalLayout());

		LogUtilities.logExit(this, "create(  )", "");
		return this.getGlobalLayout();
	}

	public void positionEssCombo(WGridLayout layout) throws ConsoleException {
		// Each position method fills one cell whose first coordinate steps from 0 to 3 down the
		// single column, left aligned, in the order ESS combo, LSS combo, refresh, table.
		GridLayoutCell constr = new GridLayoutCell();
		constr.setBounds(0, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, "positionEssCombo", "constraints x/y h/w = "
			+ constr.getBounds().toString());
		layout.add(this.getEssCombo(), constr);
	}

	public void positionLssCombo(WGridLayout layout) throws ConsoleException{
		GridLayoutCell constr = new GridLayoutCell();
		constr.setBounds(1,0,1,1);
		constr.setAlignment("left");
		LogUtilities.log(this, "positionLssCombo", "constraints x/y h/w = "
				+ constr.getBounds().toString());
		layout.add(this.getLssCombo(), constr);
	}
	public void positionRefreshComponent(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		constr.setBounds(2, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, "positionEssCombo", "constraints x/y h/w = "
			+ constr.getBounds().toString());
		layout.add(this.getRefreshComponent(), constr);
	}
	/**
	 * @param layout
	 * @throws ConsoleException
	 */
	public void positionVolumeTable(WGridLayout layout)
		throws ConsoleException {
		GridLayoutCell constr = new GridLayoutCell();
		constr.setBounds(3, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, "positionVolumeTable", "constraints x/y h/w = "
			+ constr.getBounds().toString());
		// sort the table by volume number
		this.sortTableByNumber();
		layout.add(this.getVolumeTable(), constr);
	}
	/**
	 * Paired with preRefresh: sorting is removed before a refresh and restored by volume number
	 * afterwards, the same bracket LssComboCmdListener uses around a model refresh.
	 */
	public void postRefresh() throws ConsoleException{
		LogUtilities.logEntry(this, "postRefresh()", null);
		sortTableByNumber();
		LogUtilities.logExit(this, "postRefresh()", null);
	}
	public void preRefresh()throws ConsoleException{
		LogUtilities.logEntry(this, "preRefresh()", null);
		unsortTableByNumber();
		LogUtilities.logExit(this, "preRefresh()", null);
	}
	/**
	 * Only recomputes action visibility; data reload is left to the model, as LssComboCmdListener
	 * shows by calling the model's refresh before this.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh(  )", "");
		this.updateUserActionsOnTable(this.getVolumeTable());
		LogUtilities.logExit(this, "refresh(  )", "");
	}

	/**
	 * Restores default comparators, finds the volume number column in the model by its localized
	 * label, converts that model index to the view index and marks it sorted.
	 */
	public void sortTableByNumber() throws ConsoleException {
		LogUtilities.logEntry(this, "sortTableByNumber()", "");
		EssTableUtilities.setDefaultComparators(this.getVolumeTable());
		int columnIndexNumber = -1;
		columnIndexNumber =
			((VolumeTableModel) this	.getVolumeTable()
					.getModel())
				.getColumnIndex(this.getString("LAB_OSV_MAIN_COLUMN_VOL_NO"));
		this.getVolumeTable().setSortedColumn(
			this.getVolumeTable().convertColumnIndexToView(columnIndexNumber),
			true);
		LogUtilities.logExit(this, "sortTableByNumber()", "");
	}

	/**
	 * Drops comparators and clears sorted columns; sortTableByNumber must be called afterwards to
	 * get the number ordering back.
	 */
	public void unsortTableByNumber() throws ConsoleException {
		LogUtilities.logEntry(this, "unsortTableByNumber()", "");
		EssTableUtilities.setComparatorsToNull(this.getVolumeTable());
		this.getVolumeTable().clearSortedColumns();
		LogUtilities.logExit(this, "unsortTableByNumber()", "");
	}
	/**
	 * Sets visibility by selection count. Example: 0 rows hides modify, delete and add aliases
	 * (plus status, advanced ops and properties in mode 1); 1 row shows modify and delete; 2 or
	 * more show delete and add aliases only. Create follows isEssIdSelected in every case.
	 */
	public void updateUserActionsOnTable(EssTable table)throws ConsoleException {
		LogUtilities.logEntry(
			this,
			"updateUserActionsOnTable( EssTable table )",
			"");
		// Counts come from the table argument, while visibility is set on the cached volume table;
		// callers in this file always pass that same table.
		int numberOfSelections = table.getSelectedRowCount();
		// MODIFY VOLUME AND DELETE VOLUMES ACTIONS ARE HIDDEN IF THERE
		// ARE ZERO SELECTIONS
		if (0 == numberOfSelections) {
			this.getVolumeTable().setUserActionVisible(
				"ZVOL_ACTION_MODIFY_VOL_KEY",
				false);
			this.getVolumeTable().setUserActionVisible(
				"ZVOL_ACTION_DELETE_VOL_KEY",
				false);
			this.getVolumeTable().setUserActionVisible(
				"ZVOL_ACTION_ADD_ALIASES",
				false);
			// THESE ACTIONS ARE ONLY AVAILABLE TO REALTIME ESS CONFIGURATION
			if (1 == this.getMode()) {
				this.getVolumeTable().setUserActionVisible(
					"ZVOL_ACTION_STATE_STATUS_KEY",
					false);
				this
					.getVolumeTable()
					.setUserActionVisible("ZVOL_ACTION_ADV_OPS_KEY", false);
				this.getVolumeTable().setUserActionVisible(
					"ZVOL_ACTION_PROPERTIES_KEY",
					false);
			}
		}
		// MODIFY VOLUME ACTION IS VISIBLE IF EXACTLY 1 VOLUME IS
		// SELECTED
		if (1 == numberOfSelections) {
			this.getVolumeTable().setUserActionVisible(
				"ZVOL_ACTION_MODIFY_VOL_KEY",
				true);
			this.getVolumeTable().setUserActionVisible(
				"ZVOL_ACTION_DELETE_VOL_KEY",
				true);
			// ADD ALIASES IS HIDDEN IF ONLY 1 VOLUME IS SELECTED
			this.getVolumeTable().setUserActionVisible(
				"ZVOL_ACTION_ADD_ALIASES",
				false);
			// THESE ACTIONS ARE ONLY AVAILABLE TO REALTIME ESS CONFIGURATION
			if (1 == this.getMode()) {
				// Volume status and advanced operations stay hidden for an alias volume
				boolean isAlias = false; 
				// Get selected volume ID
				VolumeTableModel tableModel =
					(VolumeTableModel) table.getModel();
				// With exactly one selected row the first returned ID is the selected volume; it
				// is resolved against the selected ESS to read its alias flag.
				NIVolumeID volId =
					(NIVolumeID) tableModel.returnSelectedIDs()[0];
				try {
					NIVolume vol =
						com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities.getVolumeByID(
							this.getMainPanelModel().getEssDomainManager(),
							tableModel.getEssID(),
							volId);
					if (vol.isAlias()) {
						isAlias = true;
					}
				} catch (NIServerException e1) {
					// Server errors are converted to a ConsoleException and passed to
					// LogUtilities.throwError.
					ConsoleException ce =
						EssUtilities
							.createConsoleExceptionfromNIServerException(
							e1);
					LogUtilities.throwError(this, "updateUserActionsOnTable( EssTable table )", ce);
				}
				// Status and advanced operations are made visible only for a non-alias volume;
				// they are hidden for an alias volume.
				if (!isAlias) {
					this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_STATE_STATUS_KEY", true);
					this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_ADV_OPS_KEY", true);
				} else {
					this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_STATE_STATUS_KEY", false);
					this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_ADV_OPS_KEY", false);
				}
				// Show the properties option
				this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_PROPERTIES_KEY", true);
			}

		}/*(1 == numberOfSelections)*/
		
		// With several rows, single-volume actions are hidden while bulk actions (delete, add
		// aliases) are shown; in mode 1 status, advanced ops and properties are hidden too.
		if (numberOfSelections > 1) {
			this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_MODIFY_VOL_KEY",	false);
			
			// ENABLE DELETE VOLUMES OPTION
			this.getVolumeTable().setUserActionVisible(	"ZVOL_ACTION_DELETE_VOL_KEY",	true);
			
			// ENABLE ADD ALIASES OPTION
			 this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_ADD_ALIASES",	true);
			 
			if (1 == this.getMode()) { // RT MODE
				this.getVolumeTable().setUserActionVisible( "ZVOL_ACTION_STATE_STATUS_KEY", false);
				this.getVolumeTable().setUserActionVisible("ZVOL_ACTION_ADV_OPS_KEY",			false);				
				this.getVolumeTable().setUserActionVisible(	"ZVOL_ACTION_PROPERTIES_KEY", false);
			}/*(1 == this.getMode())*/
			
		}/*(numberOfSelections > 1)*/
		
		// CREATE VOLUME OPTION IS VISIBLE ONLY IF AN ESS IMAGE IS SELECTED IN THE ESS COMBOBOX
		table.setUserActionVisible("ZVOL_ACTION_CREATE_VOL_KEY", this.isEssIdSelected());
		
		LogUtilities.logExit(this,
			"updateUserActionsOnTable( EssTable table )",
			"");
	}

	/**
	 * True only if the ESS combo has entries, has a selection, and the first selected bean carries
	 * a non-null ESS id; any other selections are ignored.
	 */
	protected boolean isEssIdSelected()throws ConsoleException {
		boolean essIdSelected = false;
		if (0 != this.getMainPanelModel().getEssComboModel().getSize()) {
			Comparable[] selBeans =
				this.getMainPanelModel().getEssComboModel().getSelectedIds();
			if (null != selBeans && selBeans.length > 0) {
				EssImagesListBean selEssIdBean = (EssImagesListBean) selBeans[0];
				essIdSelected = (selEssIdBean.getEssId() != null) ? true : false;
			}
		}
		LogUtilities.log(this, "isEssIdSelected", "" + essIdSelected);
		return essIdSelected;
	}

	/**
	 * @param myTable
	 * @param cListener
	 * @return boolean result
	 */
	protected boolean setUpUserActionsOnTable(
		EssTable myTable,
		ICommandListener cListener) {
		LogUtilities.logEntry(this, "setUpUserActionsOnTable", "-");
		boolean result = false;
		if (null != cListener && null != myTable) {
			// CREATE VOLUME ACTION
			myTable.addUserAction(
				this.getString("LAB_ZVOL_ACTION_CREATE_VOL"),
				"ZVOL_ACTION_CREATE_VOL_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);
			try {			
				// Create visibility is set from the ESS selection at setup; if reading it throws,
				// the action starts hidden instead of failing setup.
				myTable.setUserActionVisible("ZVOL_ACTION_CREATE_VOL_KEY", this.isEssIdSelected());
			} catch (ConsoleException ce) {
				myTable.setUserActionVisible("ZVOL_ACTION_CREATE_VOL_KEY", false);
			}
			
			// DELETE VOLUMES ACTION
			myTable.addUserAction(
				this.getString("LAB_ZVOL_ACTION_DELETE_VOL"),
				"ZVOL_ACTION_DELETE_VOL_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);
			// Delete, modify and add aliases start hidden; updateUserActionsOnTable reveals them
			// once rows are selected.
			myTable.setUserActionVisible(
				"ZVOL_ACTION_DELETE_VOL_KEY",
				false);
			// MODIFY VOLUME ACTION
			myTable.addUserAction(
				this.getString("LAB_ZVOL_ACTION_MODIFY_VOL"),
				"ZVOL_ACTION_MODIFY_VOL_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);
			myTable.setUserActionVisible(
				"ZVOL_ACTION_MODIFY_VOL_KEY",
				false);
			// ADD ALIASES ACTION
			myTable.addUserAction(
				this.getString("LAB_ZVOL_ACTION_ADD_ALIASES"),
				"ZVOL_ACTION_ADD_ALIASES",
				"WTABLE_ACTION_ITEM",
				cListener);
			myTable.setUserActionVisible("ZVOL_ACTION_ADD_ALIASES", false);
			// VOLUME STATE/STATUS COMMAND; ONLY AVAILABLE FOR THE REALTIME ESS
			// CONFIGURATION
			if (1 == this.getMode()) {
				myTable.addUserAction(
					this.getString("LAB_ZVOL_ACTION_STATE_STATUS"),
					"ZVOL_ACTION_STATE_STATUS_KEY",
					"WTABLE_ACTION_ITEM",
					cListener);
				myTable.setUserActionVisible(
					"ZVOL_ACTION_STATE_STATUS_KEY",
					false);
				// ADVANCED OPERATIONS COMMAND
				myTable.addUserAction(
					this.getString("LAB_ZVOL_ACTION_ADV_OPS"),
					"ZVOL_ACTION_ADV_OPS_KEY",
					"WTABLE_ACTION_ITEM",
					cListener);
				myTable.setUserActionVisible(
					"ZVOL_ACTION_ADV_OPS_KEY",
					false);
			}
			
			// DEFINE ADDRESS ALLOCATION COMMAND
			myTable.addUserAction(
				this.getString("LAB_ZVOL_ACTION_DEF_ADDR_ALL"),
				"ZVOL_ACTION_DEF_ADDR_ALL_KEY",
				"WTABLE_ACTION_ITEM",
				cListener);
			// VOLUME PROPERTIES COMMAND
			if (1 == this.getMode()) {
				myTable.addUserAction(
					this.getString("LAB_ZVOL_ACTION_PROPERTIES"),
					"ZVOL_ACTION_PROPERTIES_KEY",
					"WTABLE_ACTION_ITEM",
					cListener);
				myTable.setUserActionVisible(
					"ZVOL_ACTION_PROPERTIES_KEY",
					false);
			}
			result = true;
		} else {
			LogUtilities.log(
				this,
				"setUpUserActionsOnTable",
				"cListener or myTable is null");
		}
		return result;
	}

	/**
	 * @param ce
	 * @param ids
	 * @throws ConsoleException
	 */
	protected void deleteSelectedVolumes(
		CommandEvent ce,
		Comparable[] ids)
		throws ConsoleException {
		LogUtilities.logEntry(this, "deleteSelectedVolumes", "");
		Vector volumeBeanVector = this.getMainPanelModel().getVolumeTableModel().getVolumesData();
		VolumeTableBean[] volumeBeanArray =
			(VolumeTableBean[]) volumeBeanVector.toArray(new VolumeTableBean[0]);

		Hashtable params = new Hashtable();
		
		// PASS ARRAY OF NIVOLUMEIDS
		params.put(
			"VOLUME_IDS_ARRAY",
			ids);

		/* PASS ESSID TO DELETE TASK */
		NIESSID essId = null;
		Comparable[] ids2 = this.getMainPanelModel().getEssComboModel().getSelectedIds();
		if (null != ids2 && ids2.length > 0) {
			essId = ((EssImagesListBean) ids2[0]).getEssId();		
			params.put("CURRENT_SELECTIONS_USR.ESSID", essId);
		}
		
		// Expects the LSS combo to have at least one selection; only its first selected id is
		// passed on.
		params.put("ZVOL_LSS_ID", this.getMainPanelModel().getLssComboModel().getSelectedIds()[0]);	// PASS LSS ID TO DELETE TASK

		// Mode 1 goes to the realtime confirmation page; any other mode value goes to the
		// simulated one.
		if (this.getMode() == 1) {
			this.switchPage(
				"com.ibm.storage.ess.console.realtime.openvolumes.DeleteVolumesConfirmation",
				ce.getTriggerContext(),
				params);
		} else {
			this.switchPage("com.ibm.storage.ess.console.simulated.openvolumes.DeleteVolumesConfirmation", ce.getTriggerContext(), params);
		}
		LogUtilities.logExit(this, "deleteSelectedVolumes", "");
	}

	/**
	 * Shows a delete warning page with a single OK button whose command goes to the given
	 * listener, such as MessageManagerCmdListener which closes the page.
	 */
	protected void warnOfFailureDeletingVolumes(
		CommandEvent ce,
		MessageManagerCmdListener cmdListsner) {
		LogUtilities.logEntry(this, "warnOfFailureDeletingVolumes", "");
		String msg_key = null;
		ConsoleMessage mess =
			new ConsoleMessage(CfgMessageConstants.ZVOL_DELETE_VOLUMES_WARN);
		mess.addButton(
			"ZVOL_OK_BUTTON",
			"OK_BUTTON",
			cmdListsner);
		this.showMessagePage(ce, mess);
		LogUtilities.logExit(this, "warnOfFailureDeletingVolumes", "");
	}

	/**
	 * Reacts only to selection events from the volume table model; other sources are ignored.
	 */
	private class ListSelectionListener implements IExtendedListSelectionListener {
		public void valueChanged(ExtendedListSelectionEvent selEvent) {
			LogUtilities.logEntry(
				"ListSelectionListener",
				"valueChanged",
				"-");
			Object source = selEvent.getSource();
			try {
				if (source.equals(
						getMainPanelModel().getVolumeTableModel())) {
						updateUserActionsOnTable(getVolumeTable());
				}
			} catch (ConsoleException ce) {
				// show the exception on a message page
				if (selEvent.getContext() instanceof TriggerContext) {
					MainVolumesPage.this.showMessagePage(
				selEvent.getContext(),
				ce);
				}
			}
			LogUtilities.logExit(
				"ListSelectionListener",
				"valueChanged",
				"-");
		}
	}

	/**
	 * On an LSS change: unsort, reload the model, sort by volume number, then refresh action
	 * visibility, in that order so the reloaded rows end up number sorted.
	 */
	private class LssComboCmdListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(
				"LssComboCmdListener",
				"commandPerformed",
				"");
			Hashtable hTable = new Hashtable();
			try {
				//				reset sort column
				MainVolumesPage.this.unsortTableByNumber();
				//					 refresh the volumes table
				MainVolumesPage.this.getMainPanelModel().refresh();
				//	sorts the volume table by volume number;
				MainVolumesPage.this.sortTableByNumber();
				//refresh volume table user actions
				MainVolumesPage.this.refresh();
			} catch (ConsoleException ce) {
				// show the exception on a message page
				MainVolumesPage.this.showMessagePage(
							cEvent,
							ce);
			} catch (MultipleConsoleExceptions mce) {
				// MultipleConsoleExceptions from the model refresh are only printed to the stack
				// trace, not shown on a message page like ConsoleException.
				mce.printStackTrace();
			}
			LogUtilities.logExit(
				"LssComboCmdListener",
				"commandPerformed",
				"");
		}
	}

	/* Closes the message page */
	private class MessageManagerCmdListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(
				"MessageManagerCmdListener",
				"commandPerformed",
				cEvent.getCommandName());
			MainVolumesPage.this.closeMessagePage(cEvent);
			LogUtilities.logExit(
				"MessageManagerCmdListener",
				"commandPerformed",
				cEvent.getCommandName());
		}
	}

	// THIS CLASS HANDLES THE COMMAND TRIGGERED BY THE USERACTION LINKS WITHIN THE TABLE
	private class TableActionsCommandListener implements ICommandListener {

		/**
		 * Holds the most recently built warning; only the ID in messID is used to remove a shown
		 * message later.
		 */
		private ConsoleMessage consoleMessage;
		/**
		 * ID of the warning currently shown on the page, or null; it keeps repeated invalid clicks
		 * from adding the same kind of warning more than once.
		 */
		private String messID;

		public void setMessID(String mID){
			messID = mID;
		}
		
		public String getMessID(){
			return messID;
		}
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(
				"TableActionsCommandListener",
				"commandPerformed",
				cEvent.getCommandName());
			Object source = cEvent.getSource();
			LogUtilities.log(this, "commandPerformed", "after getSource()");
			try {
				// Commands from any source other than the cached volume table are ignored.
				if (source.equals(MainVolumesPage.this.getVolumeTable())) {
					LogUtilities.log(this, "commandPerformed", "source = volume table");
					String commandName = cEvent.getCommandName();
					// Trimmed and compared case-insensitively, so padded or differently cased
					// command names still match the action keys.
					commandName = commandName.trim();
					LogUtilities.log(this, "commandPerformed", "commandName = " + commandName);
					Hashtable hTable = new Hashtable();
					Comparable[] ids =
						MainVolumesPage.this.getMainPanelModel().getVolumeTableModel().returnSelectedIDs();
					
					/* PASS THE SELECTED ESSID TO THE TASK */
					int numRows = MainVolumesPage.this.getMainPanelModel().getEssComboModel().getSelectedIds().length;
				if (0 != numRows) {	
						NIESSID essId = ((EssImagesListBean)MainVolumesPage.this.getMainPanelModel().
								getEssComboModel().getSelectedIds()[0]).getEssId(); 						
								if (essId != null)
									hTable.put("CURRENT_SELECTIONS_USR.ESSID", essId);
					}
					
					// Create needs no row selection; it launches with just the optional ESS id.
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_CREATE_VOL_KEY")) {
						MainVolumesPage.this.launchTaskInContext(
													cEvent,															
													"zseriesvolumes.CreateVolumeAdapter",			
													hTable);
						LogUtilities.log(this,"commandPerformed","ZVOL_CREATE_TASK_REALTIME");
					}
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_MODIFY_VOL_KEY")) {
						// Exactly one selection is required; on success the pending warning, if
						// any, is removed and cleared so a later mistake can show a new one.
						if ((null != ids) && (1 == ids.length)) {
							LogUtilities.log(
								"TableActionsCommandListener",
								"commandPerformed",
								"ZVOL_MODIFY_TASK_REALTIME");
							hTable.put("ZVOL_VOLUME_ID", ids[0]);
							MainVolumesPage.this.launchTaskInContext(
								cEvent,
								"zseriesvolumes.ModifyVolumeAdapter",
								hTable);
						       MainVolumesPage.this.removeMessage(getMessID());
						       setMessID(null);						
						}/*(null != ids) && (1 == ids.length)*/					
						else {
							// A warning is added only when none is pending; a second bad click
							// keeps the first message and its ID.
							consoleMessage = new ConsoleMessage(
											CfgMessageConstants.ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED);									  
						    if(null == getMessID()){							
							   setMessID(MainVolumesPage.this.addMessage(consoleMessage));
    						}
						}
					}/*ZVOL_ACTION_MODIFY_VOL_KEY*/	
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_DELETE_VOL_KEY")) {
						// Delete accepts one or more selected rows and hands them all to
						// deleteSelectedVolumes, which switches page rather than launching a task.
						if ((null != ids) && (0 != ids.length)) {
							LogUtilities.log("TableActionsCommandListener","commandPerformed","ACTION_DELETE_VOL");
							MainVolumesPage.this.deleteSelectedVolumes(
								cEvent,
								ids);
						    MainVolumesPage.this.removeMessage(getMessID());
						    setMessID(null);								
						}
						else {
							consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_MAIN_PAGE_SELECTIONS_REQUIRED);
							if(null == getMessID()){		
								setMessID(MainVolumesPage.this.addMessage(consoleMessage));
							}
						}
					}/*ZVOL_ACTION_DELETE_VOL_KEY*/											
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_COPY_VOL_KEY")) {
						if ((null != ids) && (0 != ids.length)) {
							LogUtilities.log("TableActionsCommandListener", "commandPerformed", "ACTION_COPY_VOL");
							MainVolumesPage.this.removeMessage(getMessID());
							setMessID(null);
						} else {
							consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_MAIN_PAGE_SELECTIONS_REQUIRED);
							if(null == getMessID()){		
								setMessID(MainVolumesPage.this.addMessage(consoleMessage));
							}
						}
					}/*ZVOL_ACTION_COPY_VOL_KEY*/						

					if (commandName.equalsIgnoreCase("ZVOL_ACTION_STATE_STATUS_KEY")){
						if ((null != ids) && (1 == ids.length)) {
							LogUtilities.log("TableActionsCommandListener", "commandPerformed", "ACTION_STATE_STATUS");
							hTable.put("ZVOL_VOLUME_ID", ids[0]);
							MainVolumesPage.this.launchTaskInContext(
								cEvent,															
								"zseriesvolumes.VolumeStatusAdapter",	// ZSERIES VOLUME STATUS TASK				
								hTable);
								MainVolumesPage.this.removeMessage(getMessID());
							    setMessID(null);							
						} else {
							consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED);
							if(null == getMessID()){							
								setMessID(MainVolumesPage.this.addMessage(consoleMessage));
							}
						}
					}/*ZVOL_ACTION_STATE_STATUS_KEY*/					
					
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_ADV_OPS_KEY")) {
						if ((null != ids) && (1 == ids.length)) {
							LogUtilities.log(
								"TableActionsCommandListener",
								"commandPerformed",
								"ZVOL_ADV_OPS_TASK_REALTIME");
							hTable.put("ZVOL_VOLUME_ID", ids[0]);
							MainVolumesPage.this.launchTaskInContext(
								cEvent,
								"zseriesvolumes.AdvOpsAdapter",
								hTable);
							MainVolumesPage.this.removeMessage(getMessID());
							setMessID(null);
						} else {
							consoleMessage =
								new ConsoleMessage(
								CfgMessageConstants
									.ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED);
							if(null == getMessID()){							
								setMessID(MainVolumesPage.this.addMessage(consoleMessage));
							}
						}
					}/*ZVOL_ACTION_ADV_OPS_KEY*/					
					
					
					// Runs with no selection check; it receives only the optional ESS id.
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_DEF_ADDR_ALL_KEY")) {
						LogUtilities.log(
							"TableActionsCommandListener",
							"commandPerformed",
							"ZVOL_DEF_ADDR_ALL_TASK_REALTIME");
						MainVolumesPage.this.launchTaskInContext(
							cEvent,
							"zseriesvolumes.DefineAddrAllocationAdapter",
							hTable);
						MainVolumesPage.this.removeMessage(getMessID());
						setMessID(null);
					}/*ZVOL_ACTION_DEF_ADDR_ALL_KEY*/					
					
					
					if (commandName.equalsIgnoreCase("ZVOL_ACTION_PROPERTIES_KEY")) {
						if ((null != ids) && (1 == ids.length)) {
							LogUtilities.log(
								"TableActionsCommandListener",
								"commandPerformed",
								"ZVOL_PROPS_TASK_REALTIME");
							hTable.put("ZVOL_VOLUME_ID", ids[0]);
							MainVolumesPage.this.launchTaskInContext(
								cEvent,
								"zseriesvolumes.VolumePropsAdapter",
								hTable);		
							MainVolumesPage.this.removeMessage(getMessID());
							setMessID(null);
						} else {
							consoleMessage =
								new ConsoleMessage(
									CfgMessageConstants
										.ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED);
	    					if(null == getMessID()){							
								setMessID(MainVolumesPage.this.addMessage(consoleMessage));
							}
						}
					}/*ZVOL_ACTION_PROPERTIES_KEY*/					


					if (commandName.equalsIgnoreCase("ZVOL_ACTION_ADD_ALIASES")) {
						
						//	Requires multiple volumes selected in the table
						if ((null != ids) && (1 < ids.length)) {
							LogUtilities.log(
								"TableActionsCommandListener",
								"commandPerformed",
								"ZVOL_ACTION_ADD_ALIASES");
							
							// pass the selected volume ids and the selected LSS ids to the task
							hTable.put("ZVOL_VOLUME_ID_VECTOR", ids);
										
							Comparable[] lssIds = new Comparable[1];
							 lssIds =
								MainVolumesPage.this
									.getMainPanelModel()
									.getLssComboModel()
									.getSelectedIds();
							hTable.put("ZVOL_LSS_ID", lssIds);
							MainVolumesPage.this.launchTaskInContext(
								cEvent,
								"zseriesvolumes.AddAliasesAdapter",
								hTable);
								MainVolumesPage.this.removeMessage(getMessID());
								setMessID(null);
								} else {
							consoleMessage =
								new ConsoleMessage(
									CfgMessageConstants.ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED);
						    if(null == getMessID()){								
								setMessID(MainVolumesPage.this.addMessage(consoleMessage));
						   }
						}
					}/*ZVOL_ACTION_ADD_ALIASES*/					
					
				}
			} catch (ConsoleException e) {
				// show the exception on a message page
				MainVolumesPage.this.showMessagePage(
					cEvent,
					e);
				LogUtilities.logError("TableActionsCommandListener", "actionPerformed", e);
			}

			LogUtilities.logExit("TableActionsCommandListener", "commandPerformed", cEvent.getCommandName());
		}
	}

	/**
	 * Handles links inside table cells: the nickname link opens volume properties and the state
	 * link opens volume status, each with the volume id looked up from the link key.
	 */
	private class TableHyperlinkCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(
				"TableHyperlinkCommandListener",
				"commandPerformed",
				cEvent.getCommandName());
			String nickParam =
				cEvent	.getTriggerContext()
					.getRequest()
					.getParameter(
					"OSV_NICK_LINK_PARAM");
			String stateParam =
				cEvent	.getTriggerContext()
					.getRequest()
					.getParameter(
					"OSV_STATE_LINK_PARAM");
			LogUtilities.log(
				"TableHyperlinkCommandListener",
				"commandPerformed",
				"nickParam = "
					+ nickParam
					+ " stateParam = "
					+ stateParam);
			// One table is shared by both branches; if both parameters arrive, both tasks launch
			// in turn and the second put replaces ZVOL_VOLUME_ID.
			Hashtable hTable = new Hashtable();
			Comparable id = null;
			try {
				if (null != nickParam) {
					id =
						MainVolumesPage.this	.getMainPanelModel()
							.getVolumeTableModel()
							.getIdByKey(
							nickParam);
					hTable.put("ZVOL_VOLUME_ID", id);
							MainVolumesPage.this	.launchTaskInContext(
									cEvent,
									"zseriesvolumes.VolumePropsAdapter",
									hTable);
			}		
				if (null != stateParam) {
					id =
						MainVolumesPage.this	.getMainPanelModel()
							.getVolumeTableModel()
							.getIdByKey(
							stateParam);
					hTable.put("ZVOL_VOLUME_ID", id);
							MainVolumesPage.this	.launchTaskInContext(
								cEvent,
								"zseriesvolumes.VolumeStatusAdapter",
								hTable);
				}
			} catch (ConsoleException cEx) {
				MainVolumesPage.this.showMessagePage(
					cEvent,
					cEx);
			}
			LogUtilities.logExit(
				"TableHyperlinkCommandListener",
				"commandPerformed",
				cEvent.getCommandName());
		}
	}/*TableHyperlinkCommandListener*/
}/*MainVolumesPage*/
