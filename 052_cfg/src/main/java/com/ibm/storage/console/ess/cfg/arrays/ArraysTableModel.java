package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * JTable model for a table which displays information about arrays.
 */
public class ArraysTableModel extends EssTableModel {
	 
	// 	======================================		METHODS		======================================
		
	/**
	 * Class Constructor. 
	 */
	public ArraysTableModel(boolean hasIDmapping, IExtendedListSelectionListener selListener, EssDomainManager domainManager, ConsoleResource resource, int mode) throws ConsoleException {
		
		super(domainManager,hasIDmapping,selListener);
		// Mode and console resource must be set before configureTableModel, which reads both to
		// choose and label the columns.
		setMode(mode);
		setConsoleResource(resource);
		configureTableModel();
		
	}
	

	// arrayStatus the selected status for the arrays added on the table 
	public void setArrayStatus(long theArrayStatus) {
		 
		this.arrayStatus = theArrayStatus;
	}
	 
	public long getArrayStatus() {
			 
		return this.arrayStatus;
	}
	
	
	// Listener used when an array changes
	public void setChangeListener (ChangeArrayEventListener listener) {
		
		this.changeListener= listener;
	}
		
	public ChangeArrayEventListener getChangeListener() {
			
		LogUtilities.logEntry(this,"getChangeListener", null);
		
		// Created lazily so that add and remove both use the same instance, as long as
		// releaseResources has not cleared it in between.
		if (null == this.changeListener) 
			setChangeListener(new ChangeArrayEventListener())	;
		return changeListener;
	}
	
	// Listener used when an array is created/added
	public void setCreateListener (CreateArrayEventListener listener) {
		this.createListener= listener;
		
	}
	
	public CreateArrayEventListener getCreateListener() {
			
		LogUtilities.logEntry(this,"getCreateListener", null);
		
		if (null == this.createListener) 
			setCreateListener(new CreateArrayEventListener())	;
		
		return createListener;
	}
	
	/**
	 * Getter for property currentEss.
	 */
	public NIESS getCurrentEss() throws ConsoleException {
	
		LogUtilities.logEntry(this,"getCurrentEss () ", String.valueOf(this.currentEss));	
		return  this.currentEss;
	}

	
	// Listener used when an array is deleted
	public void  setDeleteListener (DeleteArrayEventListener listener){
		
		this.deleteListener= listener;
	}
	
	public DeleteArrayEventListener getDeleteListener()  {
		LogUtilities.logEntry(this,"getDeleteListener", null);
		
		if (null == this.deleteListener) 
			setDeleteListener(new DeleteArrayEventListener())	;
		
		return deleteListener;
	}		
 
	public void setEssID(NIESSID essid) { 
		LogUtilities.logEntry(this,"setEssID(NIESSID essid)",String.valueOf(essid));
		this.essID = essid;
	}
	
	public NIESSID getEssID() {
		return essID;
	}
	
	// Use for the panel identification
	public void setMode(int crtmode){
		mode=crtmode;
	}
	
	public int getMode(){
		return mode;
	}

	 
	/**
	 * @return the arrays that are selected for deletion
	 * @throws ConsoleException
	 */
	public String getSelectedArraysNumbersForDelete() throws ConsoleException{
		
		LogUtilities.logEntry(this,"getSelectedArraysNumbersForDelete(  )", "");
		

		String selectedArraysforDelete="";				
		 
		
		Comparable[] allSelectedArrays =returnSelectedIDs(); 
		
		Vector<Comparable> vSelArrays = new Vector<Comparable>(Arrays.asList(allSelectedArrays));
		
		// Sorting uses the natural order of the array IDs, so the text does not depend on the
		// order of selection.
		Collections.sort(vSelArrays);
		
		for (int count=0; count< vSelArrays.size(); count++){
		 
			// Each entry adds a leading space. For arrays 0 and 3 the result is " A0 A3". An empty
			// selection gives "".
			selectedArraysforDelete = selectedArraysforDelete+ " A"+((NIArrayID)vSelArrays.get(count)).getArrayNumber();
		}
		
		LogUtilities.logExit(this,"getSelectedArraysNumbersForDelete(  )", selectedArraysforDelete);
		
		return selectedArraysforDelete;
	}
	
	
	//	Getter for property threadListenerName.
	
	public String getThreadListenerName() {
			return threadListenerName;		
	}
	
	public void setThreadName() {
		threadListenerName= Thread.currentThread().getName();
	}
	
	 
	 
	/**
	 * Add listeners for Array creation, deletion and modification
	 */
	public void addEventListener() throws ConsoleException {
		
		LogUtilities.logEntry(this,"addEventListener () ", null);
	 	
		LogUtilities.log(this,"Add listener for ESSID ", String.valueOf(getEssID())); 

		// Get the event service
		NIEventService eventService = ArraysUtilities.getEventService(getEssDomainManager(), getEssID());
		// With no event service, no listener is registered and no error is raised.
		if (null == eventService){
			
			return;
			
		}			
		
		try {
			eventService.addListener(getDeleteListener());
		} catch (NIServerException ex) {
			LogUtilities.throwError(this,"addEventListener ()" , EssUtilities.createConsoleExceptionfromNIServerException(ex)); 
		} 
		
		
		// register for creating arrays			
		try {		 
			
			// Only the create registration's result is checked and logged. The delete and change
			// results are ignored.
			boolean addCreate= eventService.addListener(getCreateListener());			 
			
			if (addCreate)
				LogUtilities.log(this,"addEventListener", "Created event successfully added"); 
			else
				LogUtilities.log(this,"addEventListener", "Created event  could not be added"); 
			
			 
								
		}
		 catch (NIServerException ex) {
			LogUtilities.throwError(this,"CreateArrayEventListener ()" , EssUtilities.createConsoleExceptionfromNIServerException(ex)); 
		} 
		
		 
		// register for changing array	 	
		try {
			eventService.addListener(getChangeListener());
		}  catch (NIServerException ex) {
			LogUtilities.throwError(this,"ChangeArrayEventListener ()" , EssUtilities.createConsoleExceptionfromNIServerException(ex)); 
		} 
		LogUtilities.logExit(this,"addEventListener () ", null);
		
	}
	 
	
/**
 * Add rows for all arrays on the ESS whose status matches, then rows for the given arrayIds
 * @param arrayIds
 * @param status
 * @throws ConsoleException
 */
		public void createCells(NIArrayID[] arrayIds,Integer  status   ) throws ConsoleException {
		
							
				

			LogUtilities.logEntry(this,"createCells(NIArrayID[] arrayIds,Integer  status )" , null);
			   		 
			// A key is generated for every array, including the ones the status filter skips.
			Iterator iter = ArraysUtilities.getAllArrays(getEssDomainManager(), getEssID()).iterator();
				
			while (iter.hasNext()) { 
				
				NIArray nextArray = (NIArray)iter.next();
				NIArrayID nextArrayID = (NIArrayID)nextArray.getID();
				
				String arrayIdKey = super.generateKey();
						
				// status is unboxed here, so it must not be null. populate only calls this method
				// with a non-null status.
				if (status.intValue() == nextArray.getArrayStatus())
		
					super.addRow(createModelRow(nextArray, arrayIdKey), nextArrayID, arrayIdKey);
						
			} 

			// These rows are added after the filtered ones, and there is no check against arrays
			// already added by the filter.
			if (null != arrayIds)
				createCells(arrayIds);
			
			LogUtilities.logExit(this,"createCells(NIArrayID[] arrayIds,Integer  status )" , null);
		}
	 
		
		
		
		/**
		 * This method will take the list of ArrayIds to be refreshed
		 * If null is passed for ArrayID array it will re-display all arrays
		 * 
		 * @param   crtEssID
		 * @param   arrayIDs
		 * @param   arrayStatus
		 * @throws  ConsoleException
		 */
		public void populate(	 NIESSID 	 crtEssID,
								 NIArrayID[] arrayIDs,
								 Integer     arrayStatus

								) throws ConsoleException {
			
			LogUtilities.logEntry(this,"populate( NIESSID     crtEssID,NIArrayID[] arrayIDs,Integer     arrayStatus )", String.valueOf(crtEssID));
		
			// Records the populating thread's name. Event threads later prefix their names with
			// it, so their log lines can be traced back to this table.
			setThreadName();
			 
			// Selections are read before removeAllRows clears the table, so they can be restored
			// once the rows for the new ESS are rebuilt.
			Comparable[] selections = returnSelectedIDs();
			
			boolean addEventListeners = false;
			
			// Decide whether listeners must be (re)registered for the new ESS.
	
	    	if (getEssID() == null)  {
	    		
				addEventListeners= true;
	    	}	
			else {
		 
				if (!getEssID().equals(crtEssID)) {
					
					//	Remove the event listener.
					removeEventListener(); 
					addEventListeners= true;
				} 
			}	 
			
			// Clear the table model.
			removeAllRows();
			  
			// Set the ESSID variable in the TableModel instance prior to populating the table.
			setEssID(crtEssID);
		
			if (null != crtEssID) {

				// Query the ESS and set the current ESS prior to populating the table.
				 	
				setCurrentEss(ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()));

				
				// With no status and no IDs, every array is shown. With no status and some IDs,
				// only those arrays are shown. With a status, the matching arrays are shown first
				// and the given IDs are added after them.
				if (null == arrayStatus) {
					
					if (null == arrayIDs) {
						createCells();
					}
					else
						createCells(arrayIDs);
				}
				else
					createCells(arrayIDs,arrayStatus);
			
				if (null != selections)
					restoreSelectedIDs(selections);
				
				// This is true only when no ESS was set before or the ESS changed, so refreshing
				// the same ESS does not register the listeners a second time.
				if (addEventListeners) {
					
					addEventListener();   //Set up Event Listeners for array updates
				}
			}

			LogUtilities.logExit(this,"populate( NIESSID     crtEssID,NIArrayID[] arrayIDs,Integer     arrayStatus )",String.valueOf(crtEssID) );
		}
	 
			
	/**
	 * Method called by the application page to release resources.
	 */
	public void releaseResources( 
						  
						   ) {
		LogUtilities.logEntry(this,"releaseResources(  )", "");
	 
		// Listeners are only dropped here, not unregistered. A later getter call creates new
		// instances, so removeEventListener must run before this if the registered ones have to
		// stop receiving events.
		setCreateListener(null);
		setChangeListener(null);
		setDeleteListener(null);
		setEssID(null);
		setCurrentEss(null);
		LogUtilities.logExit(this,"releaseResources(  )", "");
	}

 
	/**
	 * Remove the array event listeners.
	 */
	public void removeEventListener() throws ConsoleException {
		
		LogUtilities.logEntry(this,"removeEventListener ()", String.valueOf(getEssID()));
		
		// Nothing is removed when there is no domain manager or event service, so the call may be
		// made before any listener was added.
		if (null == getEssDomainManager()) 
			return;
		
		
		// Get the event service
		NIEventService eventService = ArraysUtilities.getEventService(getEssDomainManager(), getEssID());
		
		
		if (null == eventService) 
			return;
	 
		
		try 
		{
			eventService.removeListener(getCreateListener());
		} 
		catch (NIServerException ex) 
		{
			LogUtilities.throwError(this,"removeEventListener ()" , EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
				
		try 
		{
			eventService.removeListener(getDeleteListener());
		} 
		catch (NIServerException ex) 
		{
			LogUtilities.throwError(this,"removeEventListener ()" , EssUtilities.createConsoleExceptionfromNIServerException(ex)); 
		}
					
		try 
		{
			eventService.removeListener(getChangeListener());
		} 
		catch (NIServerException ex) 
		{
			LogUtilities.throwError(this,"removeEventListener ()" , EssUtilities.createConsoleExceptionfromNIServerException(ex)); 
		} 
		
		LogUtilities.logExit(this,"removeEventListener ()", String.valueOf(getEssID()));
	}
	
	
	
	/**
	 * Add rows corresponding to arrayIds
	 * @param arrayIds
	 * @throws ConsoleException
	 */
	protected void createCells(NIArrayID[] arrayIds  ) throws ConsoleException {
		LogUtilities.logEntry(this,"createCells( NIArrayID[] arrayIds )", null);

		NIArray[] arrays = ArraysUtilities.getArrayByID(getEssDomainManager(), getEssID(), arrayIds);
		
		String arrayIdKey =  null;
		
		if (null != arrays) {
						
			
			for (int count=0; count < arrays.length; count++) {
			
				arrayIdKey = super.generateKey();
				addRow(createModelRow(arrays[count], arrayIdKey), (NIArrayID)arrays[count].getID(),arrayIdKey);
			
			}
		}
		 
		LogUtilities.logExit(this,"createCells( NIArrayID[] arrayIds )", null);
	}
	
		
	/**
	 * Add rows corresponding to all arrays on the ESS 
	 * 
	 * @throws ConsoleException
	 */
	protected void createCells(  ) throws ConsoleException {
		LogUtilities.logEntry(this,"createCells()", null);

				
		Iterator iter = ArraysUtilities.getAllArrays(getEssDomainManager(), getEssID()).iterator();
		NIArray nextArray = null;
		NIArrayID nextArrayID = null; 
		
		while (iter.hasNext()) { 
			
			nextArray = (NIArray)iter.next();
			nextArrayID = (NIArrayID)nextArray.getID(); 
			
			String arrayIdKey = super.generateKey();
			
			
			super.addRow(createModelRow(nextArray, arrayIdKey), nextArrayID,arrayIdKey);
				
		}
		
		LogUtilities.logExit(this,"createCells()", null);
	}

	
	/**
	 * Build a row corresponding to array
	 * @param array
	 * @param arrayIdKey
	 * @return the cells of the row
	 * @throws ConsoleException
	 */
	protected Vector createModelRow(NIArray array  ,
									String  arrayIdKey 
								   ) throws  ConsoleException {
	
		LogUtilities.logEntry(this,"createModelRow ( NIArray array,String  arrayIdKey )",String.valueOf(array));
			
		Vector dataRow = new Vector();

		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;

		NIArrayID arrayID = null;
		
		// Table Data 
		
		arrayID =(NIArrayID)array.getID(); 
			
		
		// A1
		stringCell = new EssTableStringCellInfo("A"+arrayID.getArrayNumber() );
		dataRow.addElement(stringCell);					
				
		
		// Data state			
		if  (getMode()==1)  {
		
			EssTableStatusCellInfo statusCell = new EssTableStatusCellInfo(getDataStateCell(array.getDataState()),getConsoleResource());
			statusCell.addLinkParameter("ARRAY_ID", arrayIdKey);
			statusCell.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_COLUMN_ARRAY_DATASTATE");
			dataRow.addElement(statusCell);	 
		}
		
		 // Format=RaidType-SiteConfig		
			
		 String arraySiteConfig = ArraysUtilities.getArraySiteConfigurationString(array.getArraySiteConfiguration()[0]); 
		
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(array.getRaidType())).concat(" ").concat(arraySiteConfig));
		 
		dataRow.addElement(stringCell);					
		
		
		// Array status					
		stringCell = new EssTableStringCellInfo(ArraysUtilities.getArrayStatusString(array.getArrayStatus(),getConsoleResource()));  		 

		dataRow.addElement(stringCell);					
				
		
		// Array Rank															
		stringCell =  new EssTableStringCellInfo(""); 
		  						
		// The Array is assigned to a Rank
		if (array.getArrayStatus() == 0 ) {
			
			if (null != array.getRankID())
				stringCell =  new EssTableStringCellInfo("R"+array.getRankID().getRankNumber()); 		
			else
				stringCell = new EssTableStringCellInfo("Unavailable rank") ;
		}	
		 
		dataRow.addElement(stringCell);					

		
 		
		
		// DA Pair ID					
		numberCell = new EssTableNumberCellInfo(new Integer (array.getDeviceAdapterPairID()));
		dataRow.addElement(numberCell);					
		
		
		//DDM CAPACITY (Adapt with the units)							
		//The capacity is a Number
		  						
		Integer ddmCapacity = ArraysUtilities.convertDDMCapacityMBtoGB(getEssDomainManager(), getEssID(), array.getDiskCapacity());
		 
		numberCell = new EssTableNumberCellInfo(ddmCapacity);	
		numberCell.addLinkParameter("ARRAY_ID", arrayIdKey);
		numberCell.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_COLUMN_ARRAY_DDM_CAPACITY");
		
		dataRow.addElement(numberCell);					
		
		// DDM	RPM						
		int diskRPM = array.getDiskRPM() / 1000; // Convert from rpm to krpm
	 	
		numberCell = new EssTableNumberCellInfo(new Long(diskRPM));
		
		dataRow.addElement(numberCell);			
		
		
		// DDM CLASS				
		int diskClass = array.getDiskClass();
		
		
		stringCell = new EssTableStringCellInfo(EssUnitsUtils.getDiskClassString(diskClass,getConsoleResource()));   
		dataRow.addElement(stringCell);				
				
		
		//TOTAL STORAGE							
		numberCell = new EssTableNumberCellInfo(new Double(ArraysUtilities.getArrayTotalStorage(getEssDomainManager(),getEssID(),array)));
		
		dataRow.addElement(numberCell);					
		
	
		LogUtilities.logExit(this,"createModelRow ( NIArray array,String  arrayIdKey )", String.valueOf(array));
		  		 	
		return dataRow;
		
	}
 
	 		
	/**
	 * Setter for property currentEss.
	 */
	private void setCurrentEss(NIESS  ess )  {
		
		LogUtilities.logEntry(this,"setCurrentEss ( NIESS)", String.valueOf(ess));
			 
		currentEss  = ess  ;
		 
	}

/**
 * Map an array data state to the status cell key.
 * @param state
 * @return the status key, or null for an unknown state
 */
private String getDataStateCell(int state) {
	
	LogUtilities.logEntry(this,"getDataStateCell()", Integer.toString(state));
	
	String dataState = null;
			
	// Maps states 0 to 5 to status keys. Any other state gives null.
	if (state == 0)
		dataState   =  "CML_ESS_TABLE_STATUS_NORMAL";
	if (state == 1 ||state == 2 ||state == 4)
		dataState   = "CML_ESS_TABLE_STATUS_WARNING"; 					
	if (state == 3)
		dataState   = "CML_ESS_TABLE_STATUS_FAILED"; 						
	if (state == 5)
		dataState   = "CML_ESS_TABLE_STATUS_INACCESSIBLE"; 						 
	
	LogUtilities.logExit(this,"getDataStateCell()", Integer.toString(state));
	
	return dataState;
} 
	
/**
 * Private method used to configure the model.
 * This method configures the <code>Vector</code> of <code>EssTableColumns</code> that defines the columns in the table.
 */
private void configureTableModel(
									) throws ConsoleException {
	
	LogUtilities.logEntry(this,"configureTableModel ()", "MODE =>>"+getMode());
	
	Vector columns = new Vector();

	EssTableColumn column = null;	
	
	
	// "Array"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_NO"), 0) ;
	columns.addElement(column);					
	
	// Data State 
    if  (getMode()==1)  {		
	 
		column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_DATASTATE"),5, true);	 
		columns.addElement(column); 				
   
    }
    
    
	// "Format=RaidType/SitesConfig"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_RAID_TYPE"), 0); 
	columns.addElement(column);					
	
	// "Status"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_STATUS"), 0); 
	columns.addElement(column);					
	
	// "Assigned to Rank"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_ASSIGNED_TO_RANK"), 0); 
	columns.addElement(column);					
	
	// "DA Pair"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_DAPAIR"), 1); 
	columns.addElement(column);					
	
	// "DDM Capacity" 	
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_DDM_CAPACITY"),1,true);	 
	columns.addElement(column); 				
	
	// "DDM RPM"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_DDM_RPM"), 1); 
	columns.addElement(column);					
	
	// "DDM Class"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_DDM_CLASS"), 0); 
	columns.addElement(column);					
	
	//"Total Storage"
	column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_ARRAY_TOTAL_STORAGE"), 1); 	 
	columns.addElement(column);					
	
	

	super.setColumns(columns);
	
	LogUtilities.logExit(this,"configureTableModel()", null);
}
	 	private class ChangeArrayEventListener implements NIArrayChangedEventListener {
		// Replaces the row of a changed array on the current ESS.
		public void process(NIEvent event) {		String originalThreadName= Thread.currentThread().getName();
			
			// Prefix the event thread name with the name of the thread that populated the table
			if ( ! originalThreadName.startsWith(getThreadListenerName())) {
				Thread.currentThread().setName(getThreadListenerName()+ " "+originalThreadName);
			 
			}

			LogUtilities.logEntry(this,"process()", String.valueOf(event));
			
			NIArrayChangedEvent niArrayChangedEvent = (NIArrayChangedEvent)event;
	 
			NIArray niOldArray = niArrayChangedEvent.getOldResource();
			NIArrayID niOldArrayID = (NIArrayID)niOldArray.getID();
			
			LogUtilities.log(this, "The modified ARRAY =>> ", String.valueOf(niOldArray));
			
			NIArray niNewArray = niArrayChangedEvent.getNewResource();
			NIArrayID niNewArrayID = (NIArrayID) niNewArray.getID();
			String newArrayIDKey = generateKey();			
			
			try {
			
				 
				// The row is found by the old ID and rebuilt from the new array under a new key.
				// Changes on other ESS units are ignored.
				if (niOldArrayID.getESS().equals(getEssID())) {	
					
					modifyRow(createModelRow(niNewArray, newArrayIDKey),niOldArrayID, niNewArrayID, newArrayIDKey);
					 
				} 
				 
				
			} catch (ConsoleException ce) {
					LogUtilities.logError(this,"process( NIEvent event )",ce);
			}
			
		 	
			LogUtilities.logExit(this,"process()", String.valueOf(event));			
		}
	}
	
	
	private class CreateArrayEventListener implements NIArrayCreatedEventListener {
	// Adds a row for an array created on the current ESS.
		public void process(NIEvent evt)	{		String originalThreadName= Thread.currentThread().getName();
		
			// Prefix the event thread name with the name of the thread that populated the table
			if ( ! originalThreadName.startsWith(getThreadListenerName())) {
				Thread.currentThread().setName(getThreadListenerName()+ " "+originalThreadName);
			}
			
			LogUtilities.logEntry(this,"process (NIEvent evt)", String.valueOf(evt));
			
			NIArrayCreatedEvent arrayCreatedEvent = (NIArrayCreatedEvent)evt;
			
			NIArray niArray = arrayCreatedEvent.getResourceID();
			NIArrayID niArrayID = (NIArrayID) niArray.getID();
			String arrayIDKey = generateKey();
			
			LogUtilities.log(this, "The created ARRAY =>> ", String.valueOf(niArray));
			
			try {
		
				// An array already in the table is not added twice, and events for other ESS units
				// are ignored.
				if (niArrayID.getESS().equals(getEssID()) &&( getRowIndexById (niArrayID) ==-1)) { 
					
					returnSelectedIDs();
					
					Vector newRow = createModelRow(niArray,arrayIDKey);
				 
					// -1 adds every created array. 1 adds only arrays whose own status is 1. Any
					// other filter value adds nothing here.
					if ( -1 == getArrayStatus())
							addRow(newRow, niArrayID, arrayIDKey); 
					else
							// When filtering on status 1, only arrays with status 1 are added
							if (getArrayStatus()== 1 && niArray.getArrayStatus() == 1)
								addRow(newRow, niArrayID,arrayIDKey); 
				}
			} catch (ConsoleException ce) {
					LogUtilities.logError(this,"process( NIEvent event )",ce);
			}
			
	 
			
			LogUtilities.logExit(this,"process (NIEvent evt)", String.valueOf(evt));			
		}
	}
	
	private class DeleteArrayEventListener implements NIArrayDeletedEventListener {
	// Removes the row of an array deleted on the current ESS.
		public void process(NIEvent event)	{
		
			String originalThreadName= Thread.currentThread().getName();
			
			// Prefix the event thread name with the name of the thread that populated the table
			if ( ! originalThreadName.startsWith(getThreadListenerName())) {
				Thread.currentThread().setName(getThreadListenerName()+ " "+originalThreadName);
			}
			LogUtilities.logEntry(this,"process()", String.valueOf(event));
			
			NIArrayDeletedEvent niArrayDeletedEvent = (NIArrayDeletedEvent)event;
			
			NIArrayID niArrayID = (NIArrayID) niArrayDeletedEvent.getResourceID().getID();
			
			LogUtilities.log(this, "Deleted ARRAY =>> ", String.valueOf(niArrayID)); 
			try { 
				// Deletions on other ESS units do not touch this table.
				if (niArrayID.getESS().equals(getEssID())) { 			
				 
					 removeRow(niArrayID);
				}
			 
			} 
			catch (ConsoleException e) {	
			 
				LogUtilities.logError(this,"process( NIEvent event )",e);
				
			}
			
			LogUtilities.logExit(this,"process()", String.valueOf(event));			
		}
	} 
	
	
	// 	======================================		INSTANCE VARIABLES		======================================

	/*	arrayStatus filters the arrays added on the table by the create listener.
		-1 adds every created array; 1 adds only created arrays whose status is 1.	*/
		
	private long arrayStatus =-1;
	// changeListener used when an array changes
	private ChangeArrayEventListener changeListener;
	// listener used when an array is created
	private CreateArrayEventListener createListener ;
	// currentEss instance variable
	private NIESS currentEss;
	// essID instance variable.
	private  NIESSID essID;
 	// deleteListener used when an array is deleted
	private DeleteArrayEventListener deleteListener;
	 
	// mode for identifying the panel usage
	private int mode;
 	// threadListenerName instance variables
	private String  threadListenerName;
}
