/*
 * Shows the arrays of the storage unit picked in a combo box as a paged, sortable table, and
 * drives the create, delete, DDM, rank-assignment and status actions on that table. create builds
 * the layout and registers a selection listener, so every selection change reruns
 * updateActionsList, which shows or hides each action. That choice depends on the number of
 * selected rows, their status cells and whether a storage unit is selected. Action and hyperlink
 * commands launch tasks in context with a table of the current selections. Delete passes through a
 * chain of confirmation pages, each answered by an inner listener that carries the volumes, extent
 * pools and last-rank flag forward until launchDeleteLRTTask starts the long-running task.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesUtilities;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Page class whose table, combo box and model are reached through getters, so inner listeners and
 * subclasses share one lazily built table instance.
 */
public class MainArraysPage extends EssPage
{	
    /**
     * Command names for the table actions; the same strings are passed to addUserAction,
     * setUserActionVisible and compared in TableCommandListener, so they must stay identical
     * across all three.
     */
    private static final String ARRAY_STATUS = "State/Status";
    private static final String ARRAY_DDMS = "ArrayDDMs";
    private static final String ARRAY_TO_RANK = "ArrayToRank";
    private static final String ARRAY_CREATE = "ArrayCreate";
    private static final String ARRAY_DELETE = "ArrayDelete";
    private static final String ARRAY_MODIFY = "ArrayModify";    
	
	/**
	 * Built on first call to getArrayTable unless injected earlier through setArrayTable.
	 */
	private EssTable arrayTable;
	/**
	 * Set in create from the storage-unit list built for the running application.
	 */
	private WComboBox	essComboBox;
	
	public MainArraysPage(){
		
	}

//Access to private attributes
	public void setArrayTable(EssTable arrayTable)
	{
		// Replacing the table after create has run leaves the old instance in the layout while
		// getArrayTable returns the new one.
		LogUtilities.logEntry(this,"setArrayTable()",null);
		this.arrayTable = arrayTable;
	}

	/**
	 * @return Returns the ArrayTable.
	 * @throws ConsoleException 
	 */
	public EssTable getArrayTable() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getArrayTable()",null);
		// Feature flags handed unchanged to the EssTable constructor.
		int features = 1967;
		
		// Lazy creation: only the first call builds and configures the table, so the sort, hidden
		// column and page size below are applied once and later calls return the same object.
		if (arrayTable == null)
		{
			// The table reads rows from the model's array table model and routes hyperlink clicks
			// to HyperlinkCommandListener.
			arrayTable = new 	EssTable(getModel().getArrayTableModel(), 
										 features,
										 new HyperlinkCommandListener(),
										 getLocale(), 
										 getConsole());
		
			// Columns are found by their localized header text, so the resource strings used here
			// must match the headers the table model produces.
			int columnIndexRankNumber = ((ArraysTableModel)arrayTable.getModel()).getColumnIndex(getString("LAB_COLUMN_ARRAY_ASSIGNED_TO_RANK"));
			arrayTable.setNumberFromStringComparator(getString("LAB_COLUMN_ARRAY_ASSIGNED_TO_RANK"),"R",null);
			// The model index is converted to a view index before marking the sort column, since
			// setSortedColumn works on view positions.
			arrayTable.setSortedColumn(arrayTable.convertColumnIndexToView(columnIndexRankNumber),true);
			
			int columnIndexArrayNumber = ((ArraysTableModel)arrayTable.getModel()).getColumnIndex(getString("LAB_COLUMN_ARRAY_NO"));
			arrayTable.setNumberFromStringComparator(getString("LAB_COLUMN_ARRAY_NO"),"A",null);
			// The array-number column is marked sorted after the rank column, so it is the last
			// sort setting applied.
			arrayTable.setSortedColumn(arrayTable.convertColumnIndexToView(columnIndexArrayNumber),true);			
			
			// Total storage stays in the model but is hidden from view.
			arrayTable.getColumn(getString("LAB_COLUMN_ARRAY_TOTAL_STORAGE")).setVisible(false);
			arrayTable.setRowsPerPage(10);
		}
		
		LogUtilities.logExit(this,"getArrayTable()",null);
		return arrayTable;
	}

	/**
	 * Overrides the container method; no favorites context is provided.
	 */
	public Hashtable getContextForFavorites() {
		// Returning null gives the favorites mechanism no context for this page.
		return null;
	}
	
	
	public void setEssComboBox(WComboBox ssComboBox) {
		LogUtilities.logEntry(this,"setEssComboBox()",null);
		this.essComboBox = ssComboBox;
	}
	

	public WComboBox getEssComboBox() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getEssComboBox()",null);
		return essComboBox;
	}
	
    /**
     * @return Returns the model.
     */
    public MainArraysModel getModel()
    {
    	LogUtilities.logEntry(this,"getModel()",null);
        // m_model is inherited; the cast holds only while this page is given a MainArraysModel.
        return (MainArraysModel) m_model;
    }
	
	
    /**
     * Add the user actions.
     * @throws ConsoleException 
     */
    public void addUserActions() throws ConsoleException
    {
		LogUtilities.logEntry(this,"addUserActions()",null);
        // One listener instance handles every action below; it tells them apart by command name.
        TableCommandListener tableCL = new TableCommandListener();
        // Table context menus
        getArrayTable().addUserAction(getString("LAB_ACTION_CREATE"),ARRAY_CREATE,"WTABLE_ACTION_ITEM",tableCL);
        getArrayTable().addUserAction(getString("LAB_ACTION_DELETE"),ARRAY_DELETE,"WTABLE_ACTION_ITEM",tableCL);

        // The state/status action exists only in mode 1, which is why updateActionsList and
        // removeUserActions also guard it with getMode() == 1.
        if (getMode() == 1)
            getArrayTable().addUserAction(getString("LAB_ACTION_STATESTATUS"),ARRAY_STATUS,"WTABLE_ACTION_ITEM",tableCL);        
        	
        getArrayTable().addUserAction(getString("LAB_ACTION_ARRAY_TO_RANK"),ARRAY_TO_RANK,"WTABLE_ACTION_ITEM",tableCL);
        getArrayTable().addUserAction(getString("LAB_ACTION_ARRAY_DDMS"),ARRAY_DDMS,"WTABLE_ACTION_ITEM",tableCL);
        LogUtilities.logExit(this,"addUserActions()",null);
    }	
	
    public void browserRefresh(TriggerContext arg0) {
		LogUtilities.logEntry(this,"browserRefresh(TriggerContext arg0)",null);
    	// The superclass refresh runs first; afterwards old messages are cleared and action
    	// visibility is recomputed for the current selection.
    	super.browserRefresh(arg0);
    	try {
			removeAllMessages();
			updateActionsList(getArrayTable());
		} catch (ConsoleException e) {
			// A ConsoleException here is only logged, since browserRefresh declares no checked
			// exception.
			LogUtilities.logError(this,"browserRefresh(TriggerContext arg0)",e);
		}
		LogUtilities.logExit(this,"browserRefresh(TriggerContext arg0)",null);
	}

	/**
	 * Builds the page layout: storage unit selector, refresh component and array table.
	 */
	public WContainer create() throws ConsoleException
	{
    	LogUtilities.logEntry(this,"create()",null);

		// Vertical stack, 20 apart: storage-unit selector, refresh component, then the array
		// table.
		WBoxLayout boxLayout = new WBoxLayout("vertical");
		boxLayout.setGap(20);

		//		 add a listener to update actions based on user selection
		getArrayTable().getModel().addListSelectionListener(new TableSelectionListener());
		
		WComboBox essCB = null;
	    // The selector is built by a different utility per application; DS6000 needs the list
	    // model cast to EssUnitsListModelReef, DS8000 uses it as is.
	    if (getApplicationName().equals("DS6000")) {
	    	essCB = EssUnitsUtils.createStorageUnitsListReef("SFI_ID",this,(EssUnitsListModelReef)getModel().getEssListModel());
	    } else if (getApplicationName().equals("DS8000")) {
	    	essCB = EssImagesUtilities.createEssImagesList("SFI_ID",this,getModel().getEssListModel());
	    }
		setEssComboBox(essCB);
		boxLayout.add(getEssComboBox());
			
		// The refresh component is both added to the layout and stored with setRefreshComponent,
		// which keeps a reference to it for the page.
		WRefreshComponent rc= PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
		boxLayout.add(rc);
		setRefreshComponent(rc);

		
		boxLayout.add(getArrayTable());
		
		// Actions must be added before updateActionsList, because that method only toggles
		// visibility of actions that already exist.
		addUserActions();
		
		// With nothing selected yet, this leaves Create as the only action that may be visible,
		// and only when a storage unit is selected.
		updateActionsList(getArrayTable());
		
    	LogUtilities.logExit(this,"create()",null);
		return boxLayout;
	}	

    /**
     * Refresh the page.
     * @throws ConsoleException 
     */
    public void refresh() throws ConsoleException
    {
    	LogUtilities.logEntry(this,"refresh ()",null);

    	// Messages left by an earlier action are cleared before the action list is recomputed.
    	removeAllMessages(); 
    	
        updateActionsList(getArrayTable());
        
    	LogUtilities.logExit(this,"refresh ()",null);
    }    	
    /**
     * Update the context menu on a table based on how many rows are selected.
     * @param arrayTable a reference to the arrayTable.
     * @throws ConsoleException 
     */
    public void updateActionsList(EssTable arrayTable) throws ConsoleException
    {
    	LogUtilities.logEntry(this,"updateActionsList()","");
    	
        // The count drives the single-row and multi-row rules below; selRows gives the rows whose
        // status cells are inspected.
        int selectedRows = arrayTable.getSelectedRowCount();
        int[] selRows = arrayTable.getSelectedRows();
        // All actions but Create also need a storage unit selected; Create needs only that.
        boolean hasCrtEssID = this.isEssIdSelected();
        String valueStatus = new String("");        
        // isAvailable starts true and only a DS8000 unavailable row clears it; isNotAssigned
        // starts false and any unassigned row sets it.
        boolean isAvailable = true;
        boolean isNotAssigned = false;
		EssTableStringCellInfo cellInfo = new EssTableStringCellInfo();        
        for(int count = 0; count < selRows.length; count++){
     	   // The status value is read from the cell one past the status column's model index, the
     	   // same offset isLastRankSelected uses for the rank column.
     	   cellInfo = (EssTableStringCellInfo) getArrayTable().getValueAt(selRows[count],getArrayTable().getColumn(getString("LAB_COLUMN_ARRAY_STATUS")).getModelIndex()+1);
           // The unavailable check applies only when the domain manager reports the DS8000
           // application type; on other types Delete ignores availability.
           if (	getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP) &&
        		cellInfo.getValue().equals(getString("LAB_ARRAY_UNAVAILABLE"))){
           		isAvailable = false;	
           }
           if ( cellInfo.getValue().equals(getString("LAB_ARRAY_UNASSIGNED")) ){
        	   isNotAssigned = true;	
           }
        }
        
        // Example: two rows selected, a storage unit selected, no DS8000 unavailable row: Delete
        // shows, while DDMs and Array-to-Rank hide because they need exactly one row.
        getArrayTable().setUserActionVisible(ARRAY_DELETE, (selectedRows > 0) && hasCrtEssID && isAvailable);
        getArrayTable().setUserActionVisible(ARRAY_DDMS  , (selectedRows == 1) && hasCrtEssID);
        // Array-to-Rank also needs the selected row's status to be the unassigned label.
        getArrayTable().setUserActionVisible(ARRAY_TO_RANK, (selectedRows == 1) && hasCrtEssID && isNotAssigned);
        
        // Guarded like addUserActions, because the status action was only added in mode 1.
        if (getMode() == 1)
            getArrayTable().setUserActionVisible(ARRAY_STATUS, (selectedRows == 1) && hasCrtEssID && getMode() == 1);        
        getArrayTable().setUserActionVisible(ARRAY_CREATE, hasCrtEssID );
        LogUtilities.logExit(this,"updateActionsList()",null);
    }
	
	
	 /**
     * Returns false if none of available ESS ids is selected 
	 * @throws ConsoleException 
     */
    protected boolean isEssIdSelected() throws ConsoleException {
    
		
    	boolean essIdSelected = false;

    	// An empty storage-unit list means no selection, so the method returns false without
    	// reading selected ids.
    	if (0 != getModel().getEssListModel().getSize()) {
			Comparable[] selBeans = getModel().getEssListModel().getSelectedIds();
			
			// Only the first selected entry is checked; a null or empty selection array leaves the
			// result false.
			if (null != selBeans && selBeans.length>0) {
		
				// The cast assumes every list model used here holds EssImagesListBean entries,
				// including the DS6000 list.
				EssImagesListBean selEssIdBean = (EssImagesListBean)selBeans[0];
				
				essIdSelected = (selEssIdBean.getEssId() != null);
			}	
    	}
		
		LogUtilities.logExit(this, "isEssIdSelected", String.valueOf(essIdSelected));
        return essIdSelected;
        
	}	
	

	/**
	 * Returns true when selectedRanks equals the number of table rows whose assigned-to-rank cell
	 * is non-empty. Example: 3 rows assigned to ranks and 3 assigned arrays selected gives true; 2
	 * selected gives false. It counts over getRowCount, and the result depends on how that count
	 * relates to the rows across pages.
	 */
	private boolean isLastRankSelected(int selectedRanks) throws ConsoleException {

		int columnIndexNumber = ((ArraysTableModel)getArrayTable().getModel()).getColumnIndex(getConsoleResource().getString("LAB_COLUMN_ARRAY_ASSIGNED_TO_RANK"));
		// Same one-past-the-model-index offset as the status cell in updateActionsList.
		columnIndexNumber++;
		
		int totalRanks = 0;
		for(int rowIndex = 0; rowIndex <getArrayTable().getRowCount(); rowIndex++){
			EssTableStringCellInfo cellInfo = (EssTableStringCellInfo) getArrayTable().getValueAt(rowIndex,columnIndexNumber);
			// Null and empty cells both count as not assigned to a rank.
			if (null != cellInfo.getValue() && !"".equals(cellInfo.getValue())){
				totalRanks++;
			}
		}
		return (selectedRanks == totalRanks);	
		
	}
	
	/**
	 * Create the message page which informs the user how many 
	 * volumes are associated with the selected arrays
	 *   
	 * @param cEvent
	 * @param countVolumes number of volumes associated with the selected arrays
	 * @param allVolumeIdsForSelectedArrays
	 * @param extentPools extentPool which will be deallocate
	 * @throws ConsoleException
	 */
    private void deleteArrayWithVolumes(CommandEvent cEvent, 
    											String countVolumes, 
    											Hashtable allVolumeIdsForSelectedArrays, 
    											NIExtentPool[] extentPools,
    											boolean lastRankSelected) throws ConsoleException
    {
		LogUtilities.logEntry(this,"deleteArrayWithVolumes( ..)",null);

        // The listener keeps the volumes, pools and last-rank flag so the CONTINUE answer can pass
        // them to deleteArrays, the next confirmation step.
        ICommandListener commandListener = new DeleteArrayWithVolumesCommandListener(allVolumeIdsForSelectedArrays,
        																extentPools, 
        																lastRankSelected);
        
        // Array numbers come from the table model's current selection, so the selection must not
        // change between the click and this page.
        String arraysNumbers = getModel().getArrayTableModel().getSelectedArraysNumbersForDelete();
        // The warning text gets two arguments: the volume count and the array numbers.
        ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.ARRAY_DELETE_WARNING, new String[]{countVolumes, arraysNumbers});
        // The command names CONTINUE and CANCEL are what DeleteArrayWithVolumesCommandListener
        // compares against.
        mess.addButton("CONTINUE", "CONTINUE_BUTTON",commandListener);
        mess.addButton("CANCEL", "CANCEL_BUTTON",commandListener);
        showMessagePage(cEvent, mess);
		LogUtilities.logExit(this,"deleteArrayWithVolumes( ..)",null);
    }
    
	/**
	 * 
	 * @param ce
	 * @param volumesOfArray
	 * @param extentPools extentPool which will be deallocate
	 * @throws ConsoleException
	 */
	private void deleteArrays(CommandEvent ce,
							  Hashtable volumesOfArray,
							  NIExtentPool[] extentPools,
							  boolean lastRankSelected) throws ConsoleException {

		LogUtilities.logEntry(this, "deleteArrays()", "");
		// The OK answer goes to DeleteArrayCommandListener, which chooses among the last-rank
		// warning, the extent pool question or launching the delete.
		ICommandListener commandListener =new DeleteArrayCommandListener
										(volumesOfArray,extentPools,lastRankSelected);

        String arraysNumbers = getModel().getArrayTableModel().getSelectedArraysNumbersForDelete();
        ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.DELETE_ARRAY_CONFIRM, new String[]{arraysNumbers});
        // Only OK proceeds; the listener treats every other command as cancel.
        mess.addButton("OK", "OK_BUTTON",commandListener);
        mess.addButton("CANCEL", "CANCEL_BUTTON",commandListener);
        showMessagePage(ce, mess);
        LogUtilities.logExit(this, "deleteArrays()", null);
	}
	
	/**
	 * @param cEvent
	 * @param extentPool extentPool which will be deallocate
	 */
	private void deleteArraysWithExtentPools(CommandEvent cEvent, 
											NIExtentPool[] extentPool,
											Hashtable volumesOfArray,
											boolean lastRankSelected){

		LogUtilities.logEntry(this,"deleteArraysWithExtentPool ( )",String.valueOf(extentPool));
		// Three answers: YES keeps the extent pools in the delete, NO drops them, CANCEL stops the
		// delete.
		ICommandListener commandListener = new DeleteArrayWithExtentPoolCommandListener(volumesOfArray, extentPool,lastRankSelected);

		// The pool description inserted into the warning is built from the same array the listener
		// carries.
		String extentPoolsInfo = ArraysUtilities.getExtentPoolInfo(extentPool);
		ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.DELETE_ARRAY_WARNING_FOR_EXTENTPOOL,
												 new String[]{extentPoolsInfo});
		mess.addButton("YES", "YES_BUTTON",commandListener);
		mess.addButton("NO", "NO_BUTTON",commandListener);		
		mess.addButton("CANCEL", "CANCEL_BUTTON",commandListener);
		showMessagePage(cEvent, mess);
		LogUtilities.logExit(this,"deleteArraysWithExtentPool()",null);

	}



	/**
	 * 
	 * @param cEvent
	 * @param extentPools extentPool which will be deallocate
	 * @param volumesOfArray
	 * @throws ConsoleException
	 */
	private void deleteLastRank(CommandEvent cEvent, NIExtentPool[] extentPools, Hashtable volumesOfArray, boolean lastRankSelected) throws ConsoleException {
	
		LogUtilities.logEntry(this, "deleteArrays()", "");
		// CONTINUE leads to the extent pool question when pools are present, otherwise straight to
		// the delete task.
		ICommandListener commandListener =new DeleteArrayAndLastRankCommandListener(volumesOfArray,extentPools,lastRankSelected);
        // Unlike the other confirmations, this message takes no arguments.
        ConsoleMessage mess = new ConsoleMessage (CfgMessageConstants.DELETE_LAST_RANK_WARNING_MESSAGE);
	    mess.addButton("CONTINUE", "CONTINUE_BUTTON",commandListener);
	    mess.addButton("CANCEL", "CANCEL_BUTTON",commandListener);
	    showMessagePage(cEvent, mess);
		LogUtilities.logExit(this,"deleteArrays()", null);
  		
  	}
  	
  	 /**
  	  * Launches the long running task
  	  * @param cEvent
     * @param volumes, the list of volumes
     * @param extentPools, the extent pools from this array
	 * @throws ConsoleException
  	  */
    	private void launchDeleteLRTTask(CommandEvent cEvent, Hashtable volumes, NIExtentPool[] extentPools,boolean isLastRankSelected) throws ConsoleException {	
    	    	String longRunningTaskMethod = "deleteArrays";
  		// A null volume table becomes an empty one, so the task always finds ARRAYS_VOLUMES in its
  		// parameters.
  		if (null == volumes) {	
     		volumes = new Hashtable();
    }
    		Hashtable deleteParams = new Hashtable();
    		deleteParams.put("ARRAYS_VOLUMES", volumes);
    	    	// The pool key is left out entirely when no pools are to be deallocated, which is
    	    	// how a NO answer reaches the task.
    	    	if (null != extentPools) {
    			deleteParams.put("EXTENTPOOLS_FOR_DELETE", extentPools);
    		}
       	// The last-rank flag is always sent, wrapped as a Boolean object for the Hashtable.
       	deleteParams.put("DELETE_LAST_RANK", new Boolean(isLastRankSelected));
       	// Starts the long-running task method named deleteArrays with the collected parameters,
       	// then recomputes actions and clears messages on this page.
       	launchLongRunningTask(cEvent.getTriggerContext(), longRunningTaskMethod, deleteParams);
       	updateActionsList(getArrayTable());
        removeAllMessages();
    	}	

	 /**
     * Remove the user actions.
	 * @throws ConsoleException 
     */
    private void removeUserActions() throws ConsoleException
    {
        // Hides every action this page adds; the status action is hidden only in mode 1, where it
        // exists.
        LogUtilities.log(this, "removeUserActions", null);
        getArrayTable().setUserActionVisible(ARRAY_CREATE, false);
        getArrayTable().setUserActionVisible(ARRAY_DELETE, false);
        getArrayTable().setUserActionVisible(ARRAY_DDMS, false);
        getArrayTable().setUserActionVisible(ARRAY_TO_RANK, false);
        if(getMode() == 1)
        	getArrayTable().setUserActionVisible(ARRAY_STATUS, false);
        LogUtilities.log(this, "removeUserActions", null);
    }
    /**
     * Answers the last-rank warning; its fields carry the delete state from
     * DeleteArrayCommandListener to the next step.
     */
    class DeleteArrayAndLastRankCommandListener implements ICommandListener	{

		Hashtable volumesOfArrays;
		NIExtentPool[] extentPools;
		private boolean lastRankSelected;
		
		public DeleteArrayAndLastRankCommandListener(	Hashtable volOfArrays, 
														NIExtentPool[] extentPools,
														boolean lastRankSelected){
		
			this.setVolumesOfArrays(volOfArrays);
			this.setExtentPools(extentPools);
			this.setLastRankSelected(lastRankSelected);
		}

		
		public void setExtentPools(NIExtentPool[] pools){
			this.extentPools = pools;
		}
		
		public NIExtentPool[] getExtentPools(){
			return this.extentPools;
		}

		
		public boolean isLastRankSelected(){
			return lastRankSelected;
			}
				
		
		public void setVolumesOfArrays(Hashtable volumesOfArrays){
			this.volumesOfArrays = volumesOfArrays;
		}

		
		public Hashtable getVolumesOfArrays(){
			return this.volumesOfArrays;
		}

			/*
			 * (non-Javadoc)
			 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
			 */
			public void commandPerformed(CommandEvent cEvent){
	    
	        String command = cEvent.getCommandName();
	        if(command.equals("CONTINUE")){
				closeMessagePage(cEvent);
				// With pools present the user is asked about extent pool deallocation next;
				// without them the delete starts at once.
				if (null !=getExtentPools()){

//					An extent pool, from this array will be deallocated
					deleteArraysWithExtentPools(cEvent, 
												 this.getExtentPools(),
												 this.getVolumesOfArrays(),
												 this.isLastRankSelected());
				} else {
					try{
						launchDeleteLRTTask(cEvent, this.getVolumesOfArrays(),this.getExtentPools(),this.isLastRankSelected());
					} catch (ConsoleException ex) {
						LogUtilities.logError(this, "commandperformed() ", ex);
						// A failed launch is logged and shown as a message page, since
						// commandPerformed declares no checked exception.
						showMessagePage(cEvent, ex);
					}
				}	

	        } else{
				// Every command other than CONTINUE only closes the warning.
				closeMessagePage(cEvent);
			}
		}

		private void setLastRankSelected(boolean lastRankSelected){
			this.lastRankSelected = lastRankSelected;
		}
	}

	/**
	 * Answers the first delete confirmation; the flags it was built with choose which page, if
	 * any, comes next.
	 */
	class DeleteArrayCommandListener implements ICommandListener	{

		Hashtable volumesOfArrays;
		NIExtentPool[] extentPools;
		private boolean lastRankSelected;
		
		public DeleteArrayCommandListener(	Hashtable volOfArrays, 
											NIExtentPool[] extentPools, 
											boolean lastRankSelected){

			this.setVolumesOfArrays(volOfArrays);
			this.setExtentPools(extentPools);
			this.setLastRankSelected(lastRankSelected);
		}
		
		public void setExtentPools(NIExtentPool[] pools){
			this.extentPools = pools;
		}
		
		public NIExtentPool[] getExtentPools(){
			return this.extentPools;
		}

		
		public boolean isLastRankSelected(){
			return lastRankSelected;
		}
		
		public void setVolumesOfArrays(Hashtable volumesOfArrays){
			this.volumesOfArrays = volumesOfArrays;
		}

		
		public Hashtable getVolumesOfArrays(){
			return this.volumesOfArrays;
		}



		/*
		 * (non-Javadoc)
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
		 */
		public void commandPerformed(CommandEvent cEvent){
        
			String command = cEvent.getCommandName();
			if(command.equals("OK")){
				closeMessagePage(cEvent);
                  try{  
//                      Last rank selected
                      if (isLastRankSelected()) {
                          deleteLastRank(cEvent, getExtentPools(), getVolumesOfArrays(), isLastRankSelected());
                      } else if (null !=getExtentPools()){ 
//						  An extent pool from this array will be deallocated
						  deleteArraysWithExtentPools(cEvent,
													 this.getExtentPools(),
													 this.getVolumesOfArrays(),
													 this.isLastRankSelected());	
// 					  Array for delete doesn't have an extent pools,
// 					  this array can be directly deleted -> without warning message	
					  } else
						launchDeleteLRTTask(cEvent,this.getVolumesOfArrays(),this.getExtentPools(),this.isLastRankSelected());                                 
                  } catch (ConsoleException ex) {
                         LogUtilities.logError(this,"commandperformed() ",ex);
                         showMessagePage(cEvent, ex);
                  }  
			} else{
				closeMessagePage(cEvent);
			}
		}	

		private void setLastRankSelected(boolean lastRankSelected){
			this.lastRankSelected = lastRankSelected;
		}

	}
	
	/**
	 * Answers the extent pool question and is the last confirmation before the delete task starts.
	 */
	class DeleteArrayWithExtentPoolCommandListener implements ICommandListener{
	
		Hashtable volumesOfArrays;
		NIExtentPool[] extentPools;
		boolean lastRankSelected;
		
		public DeleteArrayWithExtentPoolCommandListener(	Hashtable volOfArrays,
															NIExtentPool[] extentPools,
															boolean lastRankSelected
														 ){
			this.setVolumesOfArrays(volOfArrays);
			this.setExtentPools(extentPools);
			this.setLastRankSelected(lastRankSelected);
		}
		
		public void setExtentPools(NIExtentPool[] pools){
			this.extentPools = pools;
		}
		
		public NIExtentPool[] getExtentPools(){
			return this.extentPools;
		}

		
		public boolean isLastRankSelected(){
			return lastRankSelected;
		}
		public void setVolumesOfArrays(Hashtable volumesOfArrays){
			this.volumesOfArrays = volumesOfArrays;
		}

		
		public Hashtable getVolumesOfArrays(){
			return this.volumesOfArrays;
		}

				
		/*
		 * (non-Javadoc)
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
		 */
		public void commandPerformed(CommandEvent cEvent){
        
			String command = cEvent.getCommandName();
			// CANCEL is the only answer that stops here; YES and NO both go on to launch the
			// delete.
			if(command.equals("CANCEL")){
				closeMessagePage(cEvent);
			} else {

//				No or Yes for "Deallocate from extent pool"
				if (command.equals("NO")) 
					setExtentPools(null);
									 
			    closeMessagePage(cEvent);
				try{
					launchDeleteLRTTask(cEvent,this.getVolumesOfArrays(),this.getExtentPools(),this.isLastRankSelected());
				} catch (ConsoleException ex) {
					 LogUtilities.logError(this,"commandperformed() ",ex);
					 showMessagePage(cEvent, ex);
				}  
			}
		}	

		private void setLastRankSelected(boolean lastRankSelected){
			this.lastRankSelected = lastRankSelected;
		}

	}	
	
		/**
		 * Answers the warning that the selected arrays still have volumes; CONTINUE moves on to
		 * the ordinary delete confirmation with the same state.
		 */
		class DeleteArrayWithVolumesCommandListener implements ICommandListener{

		Hashtable volumeIds;
		NIExtentPool[] extentPools;
		private boolean lastRankSelected;
		
		public DeleteArrayWithVolumesCommandListener(Hashtable volIds, NIExtentPool[] extentPools, boolean lastRankSelected){

			this.setVolumeIds(volIds);
			this.setExtentPools(extentPools);
			this.setLastRankSelected(lastRankSelected);
		}
		
		public void setExtentPools(NIExtentPool[] pools){
			this.extentPools = pools;
		}
		
		public NIExtentPool[] getExtentPools(){
			return this.extentPools;
		}


		public boolean isLastRankSelected(){
			return lastRankSelected;
		}
		public void setVolumeIds(Hashtable volumeIds){
			this.volumeIds = volumeIds;
		}

		
		public Hashtable getVolumeIds(){
			return this.volumeIds;
		}

		
		/*
		 * (non-Javadoc)
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
		 */
		public void commandPerformed(CommandEvent cEvent){
        
			String command = cEvent.getCommandName();
	     
	     	try{
				if(command.equals("CONTINUE")){
	
					closeMessagePage(cEvent);
					// The volume table collected earlier is passed on so the final task receives
					// it as ARRAYS_VOLUMES.
					deleteArrays(cEvent, this.getVolumeIds(), this.extentPools, this.isLastRankSelected());
									
				} else {
					closeMessagePage(cEvent);
				}
	     		
			} catch (ConsoleException ce){
			
	    		// A failure while building the next confirmation page is shown as a message page.
	    		showMessagePage(cEvent, ce);
	    		 
			}
		}

		private void setLastRankSelected(boolean lastRankSelected){
			this.lastRankSelected = lastRankSelected;
		}
	}

	 
	/*
	 *Clicking the hyperlink's in the table 
	 */
	 private class HyperlinkCommandListener implements ICommandListener{
    
	 	/**
	 	 * Handles clicks on table hyperlinks: the request says which array and which column was
	 	 * clicked, and the column picks the task.
	 	 */
	 	public void commandPerformed(CommandEvent cEvent)
	    {
	    	LogUtilities.logEntry(this,"commandPerformed()",null);
	       	String arrayIdKey = cEvent.getTriggerContext().getRequest().getParameter("ARRAY_ID");
	       	String columnName = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_COLUMN_NAME");
	       	Hashtable params = null;
	        try
	        {
	            // If the lookup fails, the error page is shown and no task is launched below.
	            params = ArraysUtilities.getParameter(arrayIdKey, getModel().getArrayTableModel());
	        }
	        catch (ConsoleException ce)
	        {
	        	LogUtilities.logError(this, "commandPerformed (...) ", ce);
	            showMessagePage(cEvent, ce);
	            return;
	        }
	       	// Only the data state and DDM capacity columns launch a task; clicks reported for any
	       	// other column do nothing.
	       	if(columnName.equals("LAB_COLUMN_ARRAY_DATASTATE"))
	       	{
                try
                {
                    launchTaskInContext(cEvent, "arrays.ArrayStatusAdapter", params);
                }
                catch (ConsoleException cEx)
                {
                	LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    showMessagePage(cEvent, cEx);
                }	        		
	       	}
	       	else if(columnName.equals("LAB_COLUMN_ARRAY_DDM_CAPACITY"))
	       	{
                try
                {
                    launchTaskInContext(cEvent, "arrays.DDMsPropsAdapter", params);
                }
                catch (ConsoleException cEx)
                {
                	LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    showMessagePage(cEvent, cEx);
                }	        		
	       	}
	       	LogUtilities.logExit(this,"commandPerformed()",null);
	    }
	 } 

	/**
	 * Dispatches the table actions by command name, each with the current storage unit and
	 * selected arrays in params.
	 */
	private class TableCommandListener implements ICommandListener
	{
	    /**
	     * Handle events associated with the actions for each row in the table.
	     */
	    public void commandPerformed(CommandEvent cEvent)
	    {
	    	LogUtilities.logEntry(this,"commandPerformed()",null);
	        Hashtable params = new Hashtable();
	        Comparable[] objectIDs = null;

	        // A failure while collecting selections is shown, but the command is still dispatched
	        // with whatever params were filled in.
	        try
	        {
	        	// The storage-unit id is stored only when present, so tasks may receive params
	        	// without it.
	        	NIESSID essId = getModel().getArrayTableModel().getEssID();
	            if (null != essId){
		            params.put("CURRENT_SELECTIONS_USR.ESSID", essId);
	            }
	            objectIDs = getModel().getArrayTableModel().returnSelectedIDs();
	            if (null != objectIDs){
		            for(int index = 0; index < objectIDs.length; index++){	
		            	params.put("CURRENT_SELECTIONS_USR.ARRAYID", objectIDs[index]);
		            }
		        }
	        }
	        catch (ConsoleException ce)
	        {
	        	LogUtilities.logError(this, "commandPerformed (...) ", ce);
	            showMessagePage(cEvent, ce);
	        }
	        
	        if(cEvent.getCommandName().equals(ARRAY_STATUS))
	        {
                try
                {
                	LogUtilities.log(this, "commandPerformed()", "Launch ARRAY_STATUS_TASK task");
                    launchTaskInContext(cEvent, "arrays.ArrayStatusAdapter", params);
                }
                catch (ConsoleException ex)
                {
                	LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                }
	        }
	        else if(cEvent.getCommandName().equals(ARRAY_DDMS))
	        {
                try
                {
                	LogUtilities.log(this, "commandPerformed()", "Launch ARRAY_DDMS_TASK task");
                    launchTaskInContext(cEvent, "arrays.DDMsPropsAdapter", params);
                }
                catch (ConsoleException ex)
                {
                	LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                }	        	
	        }
	        else if(cEvent.getCommandName().equals(ARRAY_TO_RANK))
	        {
                try
                {
                	LogUtilities.log(this, "commandPerformed()", "Launch ARRAY_TO_RANK_TASK task");
                    launchTaskInContext(cEvent, "arrays.AddArrayToRankAdapter", params);
                }
                catch (ConsoleException ex)
                {
                	LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                }	
	        } else if ( (cEvent.getCommandName().equals(ARRAY_CREATE))){
                
                try	{
                	LogUtilities.log(this, "commandPerformed()", "Launch ARRAY_CREATE_TASK task");
					// Array sites are queried for the RAID 5 option on the current storage unit
					// before Create opens.
					List avArraySites = ArraysUtilities.getAvailableArraySites( 
																getModel().getEssDomainManager(),
																((ArraysTableModel)getArrayTable().getModel()).getEssID(),
																((ArraysTableModel)getArrayTable().getModel()).getCurrentEss(),
																NIRaidType5.Option
																);
					// With no free sites Create is not launched; the page shows a message instead.
					if (0 == avArraySites.size()){
						addMessage(new ConsoleMessage(CfgMessageConstants.NO_AVAILABLE_ARRAY_SITES));	
					} else{
						params.put("AVAILABLE_ARRAY_SITES_CS", avArraySites);
	                	launchTaskInContext(cEvent, "arrays.CreateArrayAdapter", params);
					}
	            }
				catch (ConsoleException ex)
                {
		        	LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                }
                
			} else if ( (cEvent.getCommandName().equals(ARRAY_MODIFY))){
                
                try
                {
                	LogUtilities.log(this, "commandPerformed()", "Launch ARRAY_MODIFY_TASK task");
                	// Modify is launched with no parameter table, unlike the other actions.
                	launchTaskInContext(cEvent, "arrays.ModifyArrayAdapter", null);
                }
                catch (ConsoleException ex)
                {
		        	LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                }	        		        	
	        	
			}  else if ( (cEvent.getCommandName().equals(ARRAY_DELETE))){
                
                LogUtilities.log(this, "commandPerformed()", "Launch ARRAY_DELETE task");
                try	{
                    // Selected ids are converted to array ids and looked up, giving niArrays in
                    // the same order as selArrayIds, which the loop below depends on.
                    NIArrayID[] selArrayIds = ArraysUtilities.convertComparablesToNIArrayIDs(getModel().getArrayTableModel().returnSelectedIDs());
					NIArray [] niArrays = ArraysUtilities.getArrayByID(
																getModel().getEssDomainManager(),
																getModel().getArrayTableModel().getEssID(),
																selArrayIds
																);

                    Vector assignedArrays = new Vector();
                    Vector unassignedArrays = new Vector();
																	
					// Arrays with status 0 are grouped as assigned, all others as unassigned; only
					// the assigned group is checked for volumes and extent pools.
					for(int count = 0; count < niArrays.length; count++){
						if (niArrays[count].getArrayStatus()==0)
							assignedArrays.addElement(selArrayIds[count]);
						else
							unassignedArrays.addElement(selArrayIds[count]);
					}
					// When no assigned array is selected, the plain confirmation is shown with no
					// volumes, no pools and no last-rank flag.
					if (assignedArrays.size() == 0){
												            LogUtilities.log(this, "commandPerformed", "NO ASSIGNED ARRAYS ");
						deleteArrays( cEvent, null, null, false);
					} else{
					
						LogUtilities.log(this, "commandPerformed", "ASSIGNED ARRAYS =>>" + assignedArrays.size());
		                boolean lastRankSelected = false;
						
						if (getMode() != 1) {}
							// True when the selected assigned arrays match the number of rows with
							// a non-empty rank cell.
							lastRankSelected =isLastRankSelected(assignedArrays.size());
						try
						{
							// Volumes and extent pools are looked up for the assigned arrays only.
							Hashtable volumeIds = ArraysUtilities.getVolumesOfArrays(getModel().
																													 getArrayTableModel().getEssDomainManager(),
																													 getModel().getArrayTableModel().getEssID(),
																													 (NIArrayID[]) assignedArrays.toArray(new NIArrayID [0])
							);
	
				            NIExtentPool[] extentPool = ArraysUtilities.getExtentPoolForDelete(getModel().
								getArrayTableModel().getEssDomainManager(),getModel().getArrayTableModel().getEssID(),(NIArrayID[]) assignedArrays.
								toArray(new NIArrayID [0]));

														
				
							// With no volumes the volume warning is skipped and the plain
							// confirmation follows, still carrying the pools and last-rank flag.
							if (0 == volumeIds.size()){
								deleteArrays(cEvent, null, extentPool, lastRankSelected);
							} else {
								// The count is turned into a string for the warning message
								// arguments.
								String infoVolumes = getModel().getCountVolumesForSelectedArrays(volumeIds) + "";
								deleteArrayWithVolumes(cEvent, infoVolumes,  volumeIds, extentPool, lastRankSelected);
							}
	                
						} catch (MultipleConsoleExceptions mce){
	
							// Errors of type MultipleConsoleExceptions from these lookups become
							// page messages; a ConsoleException reaches the outer catch and shows
							// a message page.
							addMessage(mce);
							
	
						}
					}
                }
				catch (ConsoleException ex){

			        	LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                }

                                
	        }
	        LogUtilities.logExit(this,"commandPerformed()",null);
	    }

	}

    /**
     * Keeps the action list in step with the table selection; it is registered in create.
     */
    private class TableSelectionListener implements IExtendedListSelectionListener         {
        public void valueChanged(ExtendedListSelectionEvent evt) {
    		LogUtilities.logEntry(this,"valueChanged()",null);
            try{
				updateActionsList(getArrayTable());
            }
			catch(ConsoleException ce){
            	// A failure to recompute actions is shown on a message page built from the event's
            	// context.
            	showMessagePage(evt.getContext(), ce);
            }
    		LogUtilities.logExit(this,"valueChanged()",null);
        }
    }

}
