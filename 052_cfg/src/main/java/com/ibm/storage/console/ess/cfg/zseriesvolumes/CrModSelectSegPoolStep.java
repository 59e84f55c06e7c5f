package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Create z/OS Volume Wizard - Step to select either an existing extent pool or
 * to create a new extent pool.  
 */
public class CrModSelectSegPoolStep extends EssWizardStep {

	/**
	 * Must be set through setCrModSelectSegPoolBean before initialize or validate. The table,
	 * validation, the selection listener and the launch listener all read it.
	 */
	private CrModSelectSegPoolStepBean crModSelectSegPoolBean;
	
	private WTextComponent 
		segPoolTableLabel;
	
	private WGridLayout
		globalLayout;
	
	private EssTable
		segPoolTable;
	
	private DummyListSelectionListener
		dummyListSelectionListener;
	
	/**
	 * Id of the one-selection-required message while it is shown, and null otherwise. validate and
	 * the selection listener use it to remove the message.
	 */
	private String messID;
	
	private WButton
		createNewSegPoolBtn;

	private CreateSegPoolCommandListener
		createSegPoolCommandListener;
	
	private WEmbeddedForm buttonForm;

	/**
	 * Constructor - constructs the Create ZSeries Volume Wizard step
	 * to select either an existing extent pool or to create a new extent
	 * pool. 
	 */
	public CrModSelectSegPoolStep() {
		super();
	}

	/**
	 * Set the ZSeries create model bean.
	 * 
	 * @param crModSelectSegPoolBean ZSeries create model.
	 */
	public void setCrModSelectSegPoolBean(CrModSelectSegPoolStepBean crModSelectSegPoolBean) {
		this.crModSelectSegPoolBean = crModSelectSegPoolBean;
	}
	/**
	 * Get the ZSeries create model bean.
	 *  
	 * @return The ZSeries create model bean.
	 */
	protected CrModSelectSegPoolStepBean getCrModSelectSegPoolBean() {
		return crModSelectSegPoolBean;
	}

 	/**
 	 * Get the extent pool table label text component.
 	 * 
 	 * @return The extent pool table label text component.
 	 */
 	public WTextComponent getSegPoolTableLabel()
 	{
 		if (null == segPoolTableLabel)
 		{
 			// Created once with empty text; configSegPoolTableLabel sets the localized text.
 			segPoolTableLabel = PsUtilities.createTextComponent("");
 		}
 		return segPoolTableLabel;
 	}
 	/**
 	 * Set the extent pool table label text component.
 	 * 
 	 */
 	public void configSegPoolTableLabel()
 	{
 		getSegPoolTableLabel().setText(getPage().getString(
 		"LAB_OSV_CR_MOD_SEL_SEG_POOL_SEG_POOL_TABLE_LABEL"));
 	}

	/**
	 * Create the content for the create z series volume wizard select 
	 * extent pool page step.
	 * 
	 * @return WContainer (WGridLayout) The container for the content.
	 */
	public WContainer create() {
		
		LogUtilities.logEntry(this, "create", "-");
		
		setTitle(getPage().getString("LAB_ZVOL_CR_MOD_SEL_SEG_POOL_STEP_TITLE"));
		setDescription(getPage().getString("UAS_ZVOL_CR_MOD_SEL_SEG_POOL_STEP_DESCRIPTION_UA"));
		setTabText(getPage().getString("LAB_ZVOL_CR_MOD_SEL_SEG_POOL_TAB_TEXT"));
		
		// Clears the layout and the button form, so create returns an empty container. The button,
		// table and label are added only by initialize.
		configGlobalLayout();

		LogUtilities.logExit(this, "create", "-");
		return getGlobalLayout();
	}

    /**
     * Saves the RAID type and computes the available extents when
     * this step is completed.
     * 
     */
    public void finalize()
    {
    	LogUtilities.logEntry(this, "finalize()", "");
    	
    	try
		{
			// Both calls share one try, so if saveRaidType fails the available extents are not
			// recomputed. Errors are logged and not rethrown, so this method never ends with an
			// exception.
			getCrModSelectSegPoolBean().saveRaidType();
			
			getCrModSelectSegPoolBean().computeAndSaveAvailableExtents();
			
		} catch (ConsoleException e) {

			LogUtilities.logError(this, "finalize", e);
		}
    	
    	LogUtilities.logExit(this, "finalize()", "");
    }

	/**
	 * Initialize the content for the create ZSeries volume wizard select 
	 * extent pool page step.
	 * @throws ConsoleException 
	 * 
	 */
	public void initialize() throws ConsoleException {
		
		LogUtilities.logEntry(this, "initialize()", "");
		
		// The layout is cleared first so that a repeated initialize does not add the button, table
		// and label twice. Each component is configured before it is positioned.
		configGlobalLayout();
			
		configCreateNewSegPoolBtn();
		positionCreateNewSegPoolBtn(getGlobalLayout());
		
		configSegPoolTable();
		positionSegPoolTable(getGlobalLayout());
		
		configSegPoolTableLabel();
		positionSegPoolTableLabel(getGlobalLayout());

		LogUtilities.logExit(this, "initialize()", "");
	}

	/**
	 * Position the extent pool table label to the grid layout.
	 * 
	 * @param layout The grid layout holding the label.
	 */
	public void positionSegPoolTableLabel(WGridLayout layout)
	{
		VolumeUtilities.positionComponentOnGridLayout(getSegPoolTableLabel(),
			layout, 0, 0, 1, 1, "bottomleft");
	}

	/**
	 * Refresh the data of this step. Nothing is refreshed here.
	 * 
	 * @throws ConsoleException thrown by any failure to refresh data.
	 */
	public void refresh() throws ConsoleException {
	}

	/**
	 * Validation method to ensure that an extent pool has been
	 * selected.
	 * 
	 * @param ctx TriggerContext for the operation that is 
	 * currently triggering the validation.
	 * 
	 * @param triggeredCom WComponent that triggered this validation.
	 * 
	 * @param input Miscellaneous object, not used here.
	 * 
	 * @return boolean true if there was no validation
	 *  error - false if there was a problem.
	 */
	public boolean validate(TriggerContext ctx, WComponent triggeredCom,
			Object input) {
		
		LogUtilities.logEntry(this, "validate", "-");
		
		boolean isOk = false;
		
		Comparable[] ids = null;
		
		try {
			// If reading the selection throws, the message page is shown and ids stays null.
			// Validation then also fails and adds the selection message.
			ids = getCrModSelectSegPoolBean().getSegPoolsTableModel().returnSelectedIDs();
		} catch (ConsoleException e) {
			getPage().showMessagePage(ctx, e);
		}

		// Exactly one extent pool must be selected; zero or several both fail.
		if ((null != ids) &&
				(1 == ids.length))
		{
			isOk = true;
			// remove the message if it exists
			removeMessage(getMessID());
			setMessID(null);
		}
		else
		{
			ConsoleMessage consoleMessage = new ConsoleMessage(
				CfgMessageConstants.ZVOL_CREATE_SELECT_SEG_POOL_ONE_SELECTION_REQUIRED);
			// The previous id is passed to addMessage and the returned id is kept, so the shown
			// message can later be removed by that id.
			setMessID(addMessage(consoleMessage, getMessID()));
		}
		
		LogUtilities.logExit(this, "validate", "-");
		return isOk;
	}

	/**
	 * Create the create new extent pool button.
	 * 
	 * @return WButton The create new extent pool button.
	 */
	protected WButton getCreateNewSegPoolBtn ()
	{
		if (null == createNewSegPoolBtn)
		{
			createNewSegPoolBtn = PsUtilities.createButton("ZVOL_CREATE_NEW_KEY", "", true);
			// The listener is attached only when the button is first built, so repeated
			// configuration never registers it twice.
			createNewSegPoolBtn.addCommandListener(getCreateSegPoolCommandListener());
		}
		return createNewSegPoolBtn;
	}	

	/**
	 * Configure the create new extent pool button.
	 * 
	 */
	protected void configCreateNewSegPoolBtn ()
	{
		getCreateNewSegPoolBtn().setText(getPage().getString("LAB_ZVOL_CR_MOD_SEL_SEG_POOL_CREATE_NEW"));
		getCreateNewSegPoolBtn().setID("ZVOL_CREATE_NEW_KEY");
	}	

	/**
	 * Create the form for the create new extent pool button.
	 * 
	 * @return WEmbeddedForm The button form for the create new extent pool button.
	 */
	private WEmbeddedForm getButtonForm()
	{
		if (null == buttonForm)
		{
			buttonForm = new WEmbeddedForm();
		}
		return buttonForm;
	}

	/**
	 * Get the create new extent pool command listener.
	 * 
	 * @return The create new extent pool command listener.
	 */
	private CreateSegPoolCommandListener getCreateSegPoolCommandListener()
	{
		if (null == createSegPoolCommandListener)
		{
			createSegPoolCommandListener = new CreateSegPoolCommandListener();
		}
		return createSegPoolCommandListener;
	}

	/**
	 * Get the dummy list selection listener.
	 * 
	 * @return The dummy list selection listener.
	 */
	private DummyListSelectionListener getDummyListSelectionListener()
	{
		if (null == dummyListSelectionListener)
		{
			dummyListSelectionListener = new DummyListSelectionListener();
		}
		return dummyListSelectionListener;
	}

	/**
	 * Get the global layout grid layout.
	 * 
	 * @return The global layout grid layout.
	 */
	private WGridLayout getGlobalLayout()
	{
		if (null == globalLayout)
		{
			globalLayout = new WGridLayout();
		}
		return globalLayout;
	}

	/**
	 * Set the message identifier, which can be used for removal of the message.
	 * This should be set to null or re-set when the message should be removed.
 	 * 
 	 * @param messID The message identifier.
	 */
	private void setMessID(String messID)
	{
		this.messID = messID;
	}
	/**
	 * Get the message identifier, which can be used for removal of the message.
	 * This should be set to null or re-set when the message should be removed.
 	 * 
 	 * @return messID The message identifier.
	 */
	private String getMessID()
	{
		return messID;
	}

	/**
	 * Create the extent pool table.
	 * 
	 * @return EssTable The extent pool table.
	 */
	private EssTable getSegPoolTable()
	{
		LogUtilities.logEntry(this, "getSegPoolTable", "-");

		if (null == segPoolTable)
		{
			int features = 46;
			
			// The table is built once on the bean's table model, and the selection listener is
			// added at the same time. This means both happen only on the first call.
			segPoolTable = new EssTable(
				getCrModSelectSegPoolBean().getSegPoolsTableModel(),
				features, null, getPage().getLocale(), getPage().getConsole());

			// used solely to remove messages when a selection is made
			getCrModSelectSegPoolBean().getSegPoolsTableModel().addListSelectionListener(
				getDummyListSelectionListener());
		}

		LogUtilities.logExit(this, "getSegPoolTable", "-");
		return segPoolTable;
	}

	/**
	 * Basic configuration of the global layout of the page.
	 * 
	 */
	private void configGlobalLayout()
	{
		LogUtilities.logEntry(this, "configGlobalLayout", "-");

		// Both containers are emptied so that initialize can add every component again without
		// duplicates.
		getGlobalLayout().removeAll();
		
		getButtonForm().removeAll();

		// create enough areas within the grid layout to
		// anticipate all the components that will be added.
		getGlobalLayout().setColumnCount(3);
		// 3 columns by 6 rows. The table and the button both sit in row 0.
		getGlobalLayout().setRowCount(6);
		getGlobalLayout().setGap(20);

		LogUtilities.logExit(this, "configGlobalLayout", "-");
	}
	
	/**
	 * Configures the extent pool table.
	 * @throws ConsoleException 
	 */
	private void configSegPoolTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "configSegPoolTable", "-");

		// The nickname column is looked up by its localized header text, so the label key has to
		// match the model's column name. Its link is turned off before configureTable runs.
		int colPosition = getCrModSelectSegPoolBean().getSegPoolsTableModel().getColumnIndex(
			getPage().getString("LAB_COLUMN_SEG_POOL_NICKNAME"));
		
		Vector columns = getCrModSelectSegPoolBean().getSegPoolsTableModel().getColumns();
		
		((EssTableColumn)columns.elementAt(colPosition)).setLinkEnabled(false);

		getSegPoolTable().configureTable();
		
		// set to single select only
		getSegPoolTable().setSelectionMode(0);
		
		// hide all the columns
		EssTableUtilities.hideColumns(getSegPoolTable(), false);
		
		// make visible the columns we need for this step
		getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_NICKNAME")).setVisible(true);
		getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_NUMBER")).setVisible(true);
		getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE")).setVisible(true);
		getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_RAID_TYPE")).setVisible(true);
		getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_PRIMARY_SERVER")).setVisible(true);
		getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_AVAIL_STORAGE")).setVisible(true);
		
		getSegPoolTable().setRowsPerPage(5);
		
		int columnIndexNumber = 0;
		columnIndexNumber = 
			((SegPoolTableModel) getSegPoolTable().getModel()).getColumnIndex(
				getPage().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE"));
			// Only pools whose storage type matches the localized CKD label are listed. Filters
			// take view indexes, so the model index is converted first.
			getSegPoolTable().setFilteredStringColumn(
				getSegPoolTable().convertColumnIndexToView(columnIndexNumber), 
				0, getPage().getString("LAB_LABEL_CKD_STRING"));
		
		columnIndexNumber = 
			((SegPoolTableModel) getSegPoolTable().getModel()).getColumnIndex(
					getPage().getString("LAB_COLUMN_SEG_POOL_PRIMARY_SERVER"));

		// filter the extent pools by the primary server matching the LCU parity
		if (getCrModSelectSegPoolBean().isMustExtPoolTableBeFiltered())
		{
			// An even LCU keeps only pools whose primary server is "0", and an odd LCU only those
			// with "1". When no filtering is required, pools for both servers are listed.
			if (getCrModSelectSegPoolBean().isLCUEven())
			{
				
				getSegPoolTable().setFilteredStringColumn(
						getSegPoolTable().convertColumnIndexToView(columnIndexNumber), 
						0, "0");
			}
			else
			{
				getSegPoolTable().setFilteredStringColumn(
						getSegPoolTable().convertColumnIndexToView(columnIndexNumber), 
						0, "1");
			}
		}
		
		// The filters set above stay applied while the filter row is hidden.
		getSegPoolTable().setFilterRowVisible(false);

		// Restores the extent ids held by the bean, so that an earlier selection is shown again
		// when the table is rebuilt.
		getCrModSelectSegPoolBean().getSegPoolsTableModel().restoreSelectedIDs(
			getCrModSelectSegPoolBean().getExtentIds());

		LogUtilities.logExit(this, "configSegPoolTable", "-");
	}	

	/**
	 * Position the create new extent pool button onto the
	 * grid layout passed as a parameter.
	 * 
	 * @param layout The grid layout for the create new extent pool button.
	 */
	private void positionCreateNewSegPoolBtn(WGridLayout layout)
	{
		GridLayoutCell constr = new GridLayoutCell();
		// x = column, y = row, w = width in number of columns,
		// h = height in number of rows
		constr.setBounds(2,0,1,1);
		// set alignment with respect to layout cell
		constr.setAlignment("left");
		
		LogUtilities.log(this, "positionCreateNewSegPoolBtn", "constraints x/y h/w = " + constr.getBounds().toString());
	
		// The button goes into the embedded form, and the form takes the cell in column 2, row 0,
		// to the right of the table in column 1.
		getButtonForm().add(getCreateNewSegPoolBtn());

		layout.add(getButtonForm(), constr);
	}

	/**
	 * Position the extent pool table onto the
	 * grid layout passed as a parameter.
	 * 
	 * @param layout The grid layout for the extent pool table.
	 */
	private void positionSegPoolTable(WGridLayout layout)
	{
		GridLayoutCell constr = new GridLayoutCell();
		// x = column, y = row, w = width in number of columns,
		// h = height in number of rows
		constr.setBounds(1,0,1,1);
		// set alignment with respect to layout cell
		constr.setAlignment("left");
		
		LogUtilities.log(this, "positionSegPoolTable", "constraints x/y h/w = " + constr.getBounds().toString());
	
		layout.add(getSegPoolTable(), constr);
	}

	/**
	 * Private inner class that acts as a dummy list selection
	 * listener.  It removes the selection message once a single
	 * extent pool is selected.
	 * 
	 */
	private class DummyListSelectionListener implements IExtendedListSelectionListener
	{
		/**
		 * Constructor - constructs the dummy list selection listener.
		 */
		DummyListSelectionListener()
		{
			super();
		}

		/* (non-Javadoc)
		 * @see com.ibm.psw.wcl.core.IExtendedListSelectionListener#valueChanged(com.ibm.psw.wcl.core.ExtendedListSelectionEvent)
		 */
		public void valueChanged(ExtendedListSelectionEvent e) {
			LogUtilities.logEntry("DummyListSelectionListener", "valueChanged", null);
			try {
				// This listener only removes the message and never adds one. It acts when exactly
				// one pool is selected and a message is showing.
				if ((1 == getCrModSelectSegPoolBean().getSegPoolsTableModel().returnSelectedIDs().length) &&
						(null != getMessID()))
				{
					removeMessage(getMessID());
					setMessID(null);
				}
			} catch (ConsoleException conex) {
				// Errors while reading the selection are only logged, and the message stays.
				LogUtilities.logError("DummyListSelectionListener", "valueChanged", conex);
			}

			LogUtilities.logExit("DummyListSelectionListener", "valueChanged", null);
		}
		
	}
	
	/**
	 * Private inner class that allows a task to launch the create 
	 * extent pool task.
	 * 
	 */
	private class CreateSegPoolCommandListener implements ICommandListener
	{
		/**
		 * The constructor which constructs the create extent pool command
		 * listener.
		 */
		CreateSegPoolCommandListener()
		{
			super();
		}
		/* (non-Javadoc)
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
		 */
		public void commandPerformed(CommandEvent cEvent) {

			LogUtilities.logEntry("CreateSegPoolCommandListener", "commandPerformed", cEvent.getCommandName());
			
			try
			{
				// store off the current selections
				Hashtable hTable = new Hashtable();
				// The context table carries the ESS id and a device type to the launched
				// create-extent-pool task.
				hTable.put("CURRENT_SELECTIONS_USR.ESSID", getCrModSelectSegPoolBean().getEssId());
				
				hTable.put("ZVOL_DEVICE_TYPE", NIDeviceTypeFB.Option);
				getPage().launchTaskInContext(
					cEvent, "segmentpools.CreateSegPoolAdapter", hTable);
			}
			catch (ConsoleException ce)
			{
				// A failed launch is reported on the message page instead of being thrown.
				getPage().showMessagePage(cEvent, ce);
			}

			LogUtilities.logExit("CreateSegPoolCommandListener", "commandPerformed", cEvent.getCommandName());
		}

	}

}
