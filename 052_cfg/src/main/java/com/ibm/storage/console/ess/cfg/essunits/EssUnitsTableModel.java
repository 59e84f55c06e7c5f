/*
 * Builds and maintains the rows of a storage-unit table, one row per storage facility (or, for one
 * connection type, one per ESS image) across a list of domains, and keeps those rows current from
 * server events. populate clears the rows and calls createCells, which starts one
 * CellCreatorThread per connected domain. Each thread chooses a row builder from the domain's
 * connection type and appends rows while holding the model's lock. The calling thread polls a
 * shared countdown, then joins the threads and gathers their exceptions. Per-domain event
 * listeners are then registered and recorded in evtMap so removeEventListeners can take them off
 * before the next populate. The isRealtime flag, fixed at construction, decides whether a State
 * column exists, so column layout, row vectors and the column indexes used by the listeners all
 * depend on it.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class extends ess table model. It merges domain's list
 * of NIStorageFacilities with their ESSNIServer.
 * 
 */
public class EssUnitsTableModel extends EssTableModel {
	/**
	 * Name of the thread that last called populate. setThreadName sets it and getThreadName reads
	 * it; it stays null until populate has run once.
	 */
	String threadListenerName;
	/**
	 * Domain-manager listener. addEventListeners creates it only in taskbar mode, and
	 * removeEventListeners unregisters it and sets it back to null, so a non-null value means it
	 * is currently registered.
	 */
	private EssDomainEventListener domListener;
	//list of listeners for each domain
	private Map evtMap = null;
	//list of keys for each essunit (SF)
	private Hashtable sfKeys = null;
	//is eable to perform actions from taskbar
	private boolean fromTaskbar;
	//false for simulated data
	private boolean isRealtime;	

	/**
	 * Constructor
	 * @param domMgr
	 * @param consoleResource 
	 * @param isRealtime flag for simulation data - true for real data 
	 * @throws ConsoleException
	 */
	public EssUnitsTableModel(
		EssDomainManager domMgr,
		ConsoleResource consoleResource,
		boolean isRealtime)
		throws ConsoleException {

		// The column list is not given to the superclass here; createColumns sets it after the
		// realtime flag is known.
		super(domMgr, true, null);

		String methodName = "EssUnitsTableModel() constructor";
		LogUtilities.logEntry(this, methodName, null);

		// Must be assigned before createColumns runs, because the State column is added only when
		// this flag is true.
		this.isRealtime = isRealtime;
		setConsoleResource(consoleResource);
		// The columns are built once per model. Every row vector added later must match the layout
		// chosen here, cell for cell.
		createColumns();
		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Set isFromTaskbar flag
	 * @param fromTaskbar
	 */
	public void setFromTaskbar(boolean fromTaskbar) {
		// Read by addEventListeners to decide whether a domain-manager listener is registered.
		// populate overwrites it on every call, so it reflects the latest populate request.
		this.fromTaskbar = fromTaskbar;
	}

	/**
	 * Is from task bar
	 * @return
	 */
	public boolean isFromTaskbar() {
		return fromTaskbar;
	}
	
	/**
	 * @return a map between StorageFacilityID and the table key
	 */
	public Hashtable getSfKeys(){
	    // Created lazily on first use. Only create1750Cells fills it, mapping a storage facility
	    // id to its row key; the 2105 and 2107 row builders and the event listeners leave it
	    // unchanged.
	    if(sfKeys == null){
	        sfKeys = new Hashtable();
	    }
	    return sfKeys;
	}
	
	/**
	 * @return the listener set on this thread
	 */
	public String getThreadName() {
		return threadListenerName;
	}
	
	/**
	 * Test to see if one or both KONAs is in an off/blank state.
	 * @param sf
	 * @return
	 * @throws ConsoleException
	 */
	public boolean isUnitOnline(NIStorageFacility sf)
		throws ConsoleException {
		String methodName = "isUnitOnline( NIStorageFacility storageFacility )";
		LogUtilities.logEntry(this, methodName, ""+sf);
		// Combines two checks: CEC availability and power state. An UnavailableSf with code 3
		// fails the first check. Codes 1 and 2, any other code, and a fully available facility all
		// pass it, and the result is then ANDed with isUnitPoweredOn.
		boolean result = true;
		if (sf instanceof UnavailableSf) {
			UnavailableSf unavailSf = (UnavailableSf)sf;
			switch (unavailSf.getUnavailableCec()) {
				case 3 :
					LogUtilities.log(this, methodName, "Both CECs are down");
					result = false;
					break;
				case 1 :
				case 2 :
				default :
					LogUtilities.log(this, methodName, "One CEC down, one up.");
					result = true;
					break;
			}
		}
		else {
			result = true;
			LogUtilities.log(this, methodName, "Both CECs up.");
		}
		// Example: an UnavailableSf with code 1 and power state 2 gives true && false, so the unit
		// counts as offline. The same unit with power state 0 gives true. Code 3 short-circuits,
		// so the power state is not read.
		result = result && isUnitPoweredOn(sf);
		LogUtilities.logExit(this, methodName, ""+result);
		return result;
	}

	/**
	 * Test to see if one or both KONAs is in an off/blank state.
	 * @param sfBean
	 * @return
	 * @throws ConsoleException
	 */
	public boolean isUnitOnline(SfComparableBean sfBean)
		throws ConsoleException {
		String methodName = "isUnitOnline(SfComparableBean )";
		LogUtilities.logEntry(this, methodName, ""+sfBean);
		boolean result = true;
		// Same rules as the overload above, but the facility is first found from the bean's id
		// through the domain manager.
		EssDomainManager domainManager = this.getEssDomainManager();
		NIStorageFacilityID sfId = sfBean.getSfid();
		NIStorageFacility sf = EssUnitsUtils.getStorageFacility(domainManager, sfId);
		if (sf instanceof UnavailableSf) {
			UnavailableSf unavailSf = (UnavailableSf)sf;
			switch (unavailSf.getUnavailableCec()) {
				case 3 : 
					LogUtilities.log(this, methodName, "Both CECs are down");
					result = false;
					break;
				case 1 :
				case 2 :
				default :
					LogUtilities.log(this, methodName, "One CEC down, one up.");
					result = true;
					break;
			}
		}
		else {
			result = true;
			LogUtilities.log(this, methodName, "Both CECs up.");
		}
		// Uses the id overload, which looks the facility up again through findSFForSFID instead of
		// reusing sf.
		result = result && isUnitPoweredOn(sfId);
		LogUtilities.logExit(this, methodName, ""+result);
		return result;
	}

	/**
	 * Set all columns in ess table.
	 * @throws ConsoleException
	 */
	public void createColumns() throws ConsoleException {
		String methodName = "createColumns()";
		LogUtilities.logEntry(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
		// The column order must match the order in which every createModelRow method adds cells.
		// With isRealtime true there are nine columns and the storage plex name sits at index 4.
		// Without the State column there are eight, and the plex name sits at index 3, which
		// SCModifiedEventListener relies on.
		Vector columns = new Vector();

		EssTableColumn column = null;

		// [Nickname] or [<serial number> if no nickname]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_NICKNAME_COL"), true);
		columns.addElement(column);

		// [Serial number]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_SER_NO_COL"));
		columns.addElement(column);

		// [Machine Type Model]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_MACHINE_TYPE_COL"));
		columns.addElement(column);

		// [State]
		if (isRealtime()) {
			column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_STATE_COL"),
										 5, true);
			columns.addElement(column);
		}

		// [Storage plex name]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_SPLEX_COL"));
		columns.addElement(column);

		// [Number of SI's]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_SF_IMG_COL"),
									1);
		columns.addElement(column);

		// [Total SF capacity (Capacity column) in GB]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_TOTAL_RAW_CAP_COL"),
									1);
		columns.addElement(column);

		// [Total Available Capacity in GB]
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_TOTAL_AVAILABLE_CAP_COL"),
									1);
		columns.addElement(column);

        //[iSeries Serial Number]
        column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_ISERIES_SN_COL"));
        columns.addElement(column);
		
		//set all columns in ess table
		super.setColumns(columns);

		LogUtilities.logExit(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
	}

	/**
	 * Set the keys and values for parameters used to launch a task
	 * @param essUnitIDKey
	 * @return
	 * @throws ConsoleException
	 */
	public Hashtable createParamsForLaunchTask(String essUnitIDKey)
		throws ConsoleException {
		String methodName = "createParamsForLaunchTask(String)";
		LogUtilities.logEntry(this, methodName, null);
		// Returns an empty table when the key has no row or the row's bean has no storage facility
		// id, so callers must check for SF_ID before using it.
		Hashtable params = new Hashtable();

		//Navigate to the row
		SfComparableBean bean = (SfComparableBean) getIdByKey(essUnitIDKey);
		// The key names the identity bean stored with the row by addRow. The nickname and status
		// cells carry this same key as their SF_ID link parameter.
		if (bean != null && bean.getSfid() != null) {
			params.put("SF_ID", bean.getSfid());
		}

		LogUtilities.logExit(this, methodName, null);
		return params;
	}

	/**
	 * Set the keys and values for parameters used to launch a task
	 * @param row
	 * @return
	 * @throws ConsoleException
	 */
	public Hashtable createParamsForLaunchTask(int row)
		throws ConsoleException {
		String methodName = "createParamsForLaunchTask(int)";
		LogUtilities.logEntry(this, methodName, null);
		Hashtable params = new Hashtable();
		// The row is a model row index, passed straight to getIdObject. The same empty-table rule
		// applies as in the key-based overload.
		SfComparableBean bean = (SfComparableBean) getIdObject(row);
		if (bean != null && bean.getSfid() != null) {
			params.put("SF_ID", bean.getSfid());
		}
		LogUtilities.logExit(this, methodName, null);
		return params;
	}

	/**
	 * Delete all selected ESS units.
	 * @throws ConsoleException.
	 */
	public void deleteSelectedEssUnits()
		throws ConsoleException {

		String methodName = "deleteSelectedEssUnits()";
		LogUtilities.logEntry(this, methodName, null);
		// These are model rows, so they line up with removeRow.
		int[] selRows = getSelectedModelRows();
		// The indexes are sorted ascending and the loop walks backwards, so the highest index is
		// removed first. Example: selection {5, 2, 7} sorts to {2, 5, 7}, and rows 7, 5 and 2 are
		// removed in that order, so no removal hits a row that has already shifted up.
		Arrays.sort(selRows);
		// iterate through selected rows, last first, so earlier indexes do not shift
		for (int i = selRows.length - 1; i >= 0; i--) {
			LogUtilities.log(this, methodName, "removing row index " + i);
			// remove row at selRows[i] index
			removeRow(selRows[i]);
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Populate table with all data.
	 * @param domainList is the list with selected domains 
	 * @throws ConsoleException.
	 */
	public void populate(List domainList, boolean fromTaskbar)
		throws ConsoleException, MultipleConsoleExceptions{
		
		String methodName ="populate( List, boolean )";
		// Selections are saved as row ids before removeAllRows and restored by id after
		// createCells. A unit present in both builds therefore stays selected even if its row
		// index changes. If createCells throws, the restore step is not reached.
		LogUtilities.logEntry(this, methodName, domainList+", "+fromTaskbar);
		// Records the calling thread's name; createCells also prefixes its worker thread names
		// with this same thread's name.
		setThreadName();
		//Set fromTaskbar flag
		setFromTaskbar(fromTaskbar);
		//Keep the selections they already made
		Comparable selIds[] = returnSelectedIDs();
		//remove all rows before adding
		removeAllRows();
		//create table cells
		createCells(domainList);
		//Put back the selected rows.
		restoreSelectedIDs(selIds);
		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Remove all registered event listeners
	 * @throws ConsoleException
	 */
	public synchronized void removeEventListeners() throws ConsoleException {
		String methodName = "removeEventListeners()";
		LogUtilities.logEntry(this, methodName, null);

		// Listeners are removed from the event service only for domains whose connection still
		// checks out. For the other domains the stored arrays are simply dropped when the map is
		// cleared below.
		try {
			Iterator allDomains = getEvtMap().keySet().iterator();
			while (allDomains.hasNext()) {
				Object domainObj = allDomains.next();
				EssDomain domain = (EssDomain) domainObj;
			
				//check if domain is still available
				if ( domain.checkConnection() ){
					//get the list with all event listeners fort the current domain
					NIEventListener[] eventListeners = (NIEventListener[]) getEvtMap().get(domain);
					//remove event listeners for this domain
					NIEventService evtService = domain.getNIServices().getEventService();
					for (int i = 0; i < eventListeners.length; i++) {
						evtService.removeListener(eventListeners[i]);
					}
				}
			}
			// Cleared for every domain, connected or not, so the next addEventListeners starts
			// from an empty map.
			getEvtMap().clear();
			if (domListener != null) {
				// Removed no matter what fromTaskbar says now; the field is non-null only while a
				// listener is registered.
				this.getEssDomainManager().removeDomainManagerListener(domListener);
				domListener = null;
			}
		}
		catch (NIServerException ex) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Update one row of table.
	 * @param domain current domain. 
	 * @param sf NIStorageFacility
	 * @param selectedRow index of the row to update.
	 * @throws ConsoleException.
	 */
	public void updateRowData(EssDomain domain, NIStorageFacility sf, int selectedRow, String selSfKey)
		throws ConsoleException {

		// Always builds a realtime 1750-style row, including the State cell, whatever isRealtime
		// or the domain's connection type is. selSfKey becomes the link parameter of the nickname
		// cell and, when linked, of the status cell.
		Vector rowData = createModelRowRealtime1750(domain, sf, selSfKey);
		
		// Replaces the cells of the row at the given model index with the new vector.
		this.modifyRow(rowData, selectedRow);			
	}

	/**
	 * create ess unit node
	 * @param domain is the EssDomain object associated with this node.
	 * @throws ConsoleException.
	 */
	protected void create1750Cells(EssDomain domain)
		throws ConsoleException, MultipleConsoleExceptions{
		
		String methodName ="create1750Cells( EssDomain ) - [ThreadName=" + Thread.currentThread().getName() + "]";
		LogUtilities.logEntry(
			this,
			methodName,
			""+domain.getId().getId());

		// A disconnected domain is connected again before facilities are read. A server error here
		// is converted to a ConsoleException and passed to LogUtilities.throwError.
		if(!domain.checkConnection()){
			try {
				domain.connect();
			}
			catch (NIServerException se){
				LogUtilities.throwError(this,"create1750Cells(EssDomain)", EssUtilities.createConsoleExceptionfromNIServerException(se));
			}
		}
		
		List sfList;
		domain.invalidateCache();
		// Failures of single facilities are gathered here, so one failing facility does not stop
		// the rows of the rest of the domain.
		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		
		//get SF's for this domain
		sfList = EssDomainUtilities.getStorageFacilities(domain, true);
		
		NIStorageFacility currentSF;
		LogUtilities.log(this, methodName, "The SF list for domain " + domain.getId().getId() + " : " + sfList);

		//create a table row for each SF
		for (int rowIndex=0; rowIndex<sfList.size(); rowIndex++){
			currentSF = (NIStorageFacility) sfList.get(rowIndex);
			LogUtilities.log(this, methodName, "The curent Sf is " + currentSF + " - " + ((NIStorageFacilityID)currentSF.getID()).getStoragePlex());
			// The lock on the model keeps key generation, the sfKeys entry and addRow together
			// while other CellCreatorThreads add rows for other domains at the same time.
			synchronized(this) {
				String currentSFKey = super.generateKey();
				// The key is recorded before the row is built, so a facility whose row fails still
				// has an entry in sfKeys.
				getSfKeys().put( (NIStorageFacilityID)currentSF.getID(), currentSFKey );
				//create a row in table model
				Vector modelRow = null;
				try {
					if(isRealtime()){
						modelRow = createModelRowRealtime1750(domain, currentSF, currentSFKey);
					}else{
						modelRow = createModelRowSimulated1750(domain, currentSF, currentSFKey);
					}
				} catch (ConsoleException ce) {
					// continue skips addRow for this facility only. The error is reported once the
					// loop is done.
					mce.addConsoleException(ce);
					continue;
				}
				super.addRow(modelRow, new SfComparableBean((NIStorageFacilityID)currentSF.getID()), currentSFKey);
			}
		}
		// Runs after every facility has been tried. Any collected errors are passed on together,
		// and rows already added stay in the table.
		if(mce.getSize()>0){
			LogUtilities.throwError( this, "create1750Cells(EssDomain)", "errors from stroage units which weren't added", mce);
		}
		
		LogUtilities.logExit(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
	}
	
	/**
	 * Builds one row per ESS image id that getAllESS returns, rather than one row per storage
	 * facility. A server error is only logged. A disconnected domain or an unsuccessful query adds
	 * no rows and raises nothing, so the domain just appears empty.
	 */
	protected void create2105Cells(EssDomain domain)
		throws ConsoleException {
	
		String methodName = "create2105Cells( EssDomain ) - [ThreadName=" + Thread.currentThread().getName() + "]";
		LogUtilities.logEntry(
			this,
			methodName,
			""+domain.getId().getId());
		NIConfigQueryResult query = null;
		try {
			if ( domain.checkConnection() ){
				NIDomainService domServ = domain.getNIServices().getDomainService();
				query = domServ.getAllESS();
			}
		}
		catch ( NIServerException e ) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		
		List sfiList = null;
		if ( null != query && query.isSuccessful() ) {
			sfiList = query.getResourceList();
			NIESSID essid;
			
			for(int i=0;i<sfiList.size();++i){
				essid = (NIESSID)sfiList.get(i);
				synchronized(this) {				
					// Key generation and addRow share the model lock with the other worker
					// threads, as in the 1750 and 2107 builders.
					String currentSFIKey = super.generateKey();				
					//create a row in table model
					Vector modelRow = null;
					modelRow = createModelRowRealtime2105(domain, essid, currentSFIKey);
					// The identity bean is built from the ESS id, so these rows are matched by ESS
					// id. onDomainRemoved falls back to the ESS id when a bean has no facility id.
					super.addRow(modelRow, new SfComparableBean(essid), currentSFIKey);
				}
			}
		}
		
		LogUtilities.logExit(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
	}

	/**
	 * create ess unit node
	 * @param domain is the EssDomain object associated with this node.
	 * @throws ConsoleException.
	 */
	protected void create2107Cells(EssDomain domain)
		throws ConsoleException {
	
		String methodName = "create2107Cells( EssDomain ) - [ThreadName=" + Thread.currentThread().getName() + "]";
		LogUtilities.logEntry(
			this,
			methodName,
			""+domain.getId().getId());

		List sfList = null;
		//get SF's for this domain
		sfList = EssDomainUtilities.getStorageFacilities(domain);
		
		NIStorageFacility currentSF;
		LogUtilities.log(this, methodName, "The SF list for domain " + domain.getId().getId() + " : " + sfList);

		//create a table row for each SF
		for (int rowIndex=0; rowIndex<sfList.size();++rowIndex){
			currentSF = (NIStorageFacility) sfList.get(rowIndex);
			LogUtilities.log(this, methodName, "The curent Sf is " + currentSF);
			synchronized(this) {
				// Same locking as create1750Cells, but no sfKeys entry is recorded for 2107 rows.
				String currentSFKey = super.generateKey();
	
				//create a row in table model
				Vector modelRow = null;
				// A ConsoleException from either row builder leaves this method at once, so
				// facilities after the failing one get no row. The exception reaches
				// CellCreatorThread.run.
				if(isRealtime()){
					modelRow = createModelRowRealtime2107(domain, currentSF, currentSFKey);
				}else{
					modelRow = createModelRowSimulated2107(domain, currentSF, currentSFKey);
				}
				super.addRow(modelRow, new SfComparableBean((NIStorageFacilityID)currentSF.getID()), currentSFKey);
			}
		}
		
		LogUtilities.logExit(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
	}

	/**
	 * Lazily created map from EssDomain to the NIEventListener array registered for it. It is
	 * shared by addEventListenersForDomain, onDomainAdded, onDomainRemoved and
	 * removeEventListeners.
	 */
	private Map getEvtMap() {
		if (null == evtMap) {
			evtMap = new HashMap();
		}
		return evtMap;
	}

	/**
	 * Reads the value from the first ESS image of the facility only. Returns the empty string when
	 * the facility has no images.
	 */
	private String getISeriesSerialNumber( EssDomain domain, NIStorageFacility sf )
		throws ConsoleException {
			
		String methodName = "getISeriesSerialNumber(EssDomain domain, NIStorageFacility sf)";
		LogUtilities.logEntry( this, methodName, "[ThreadName="+Thread.currentThread().getName()+"]" );
		String iSeriesSN = "";
		List essList = EssUnitsUtils.getESSs( domain, (NIStorageFacilityID)sf.getID() );
		if ( essList.size() != 0 ) {
			NIESS sfi = (NIESS) essList.get(0);
			LogUtilities.log( this, methodName, "ESS:"+sfi );
			iSeriesSN = sfi.getiSeriesSerialNumber();
		}
		LogUtilities.logExit( this, methodName, "[ThreadName="+Thread.currentThread().getName()+"] "+iSeriesSN );
		return iSeriesSN;
	}
	
	/**
	 * True only when the domain manager is the offline kind and the domain equals its internal
	 * domain. With any other manager it is always false.
	 */
	private boolean isInternalDomain(EssDomain domain) throws ConsoleException{
		
		String methodName = "isInternalDomain(EssDomain)";
		LogUtilities.logEntry(this, methodName, "Domain="+domain);
		boolean result = false;
		
		if (getEssDomainManager() instanceof EssDomainManagerOffline){
			EssDomainManagerOffline domainManagerOffline =(EssDomainManagerOffline)getEssDomainManager();
			EssDomain internalDomain = domainManagerOffline.getInternalDomain();
			if(internalDomain.equals(domain)){
				result = true;
			}			
		}
		LogUtilities.logExit( this, methodName, "Is internal domain="+result);
		return result;
	}
	
	
	/**
	 * Delegates to getNickname2107, so 1750 and 2107 rows follow the same nickname rules.
	 */
	private String getNickname1750( NIStorageFacility sf ){
		String methodName = "getNickname1750( NIStorageFacility )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		String nickname = getNickname2107( sf );
		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return nickname;	
	}
	
	/**
	 * Both CECs down (code 3) returns an empty string before the user name is read. Otherwise the
	 * user name is used, falling back to the serial number in angle brackets when it is null or
	 * empty. Example: an empty user name and serial number 12345 give "<12345>".
	 */
	private String getNickname2107( NIStorageFacility sf ){
		
		String methodName = "getNickname2107( NIStorageFacility )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
				
		String nickname=null;
		
		if ( sf instanceof UnavailableSf ) {
			UnavailableSf unavailSf = (UnavailableSf)sf;
			if ( unavailSf.getUnavailableCec() == 3 ) {
				LogUtilities.log(this, methodName, "Both CECs down. Cannot retrieve the nickname.");
				return "";
			}
		}
		
		nickname = sf.getUserName();
		if ( ( null == nickname ) || ( nickname.length() == 0 ) ) {
			NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
			nickname = "<" + EssUnitsUtils.getSerialNumber(sfid) + ">";
		}  
		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return nickname;
	}	
	
	/**
	 * Fixed by the constructor; every row builder and column index choice branches on it.
	 */
	private boolean isRealtime() {
		return isRealtime;
	}
	
	/**
	 * Counts the ESS images that the domain service reports for the facility. Returns 0 when the
	 * domain is not connected or has no domain service. An unsuccessful query becomes a
	 * ConsoleException built from its return code, and a server error is converted the same way.
	 */
	private int getSFImagesNumber2107( EssDomain domain, NIStorageFacilityID sfid )
		throws ConsoleException{
			
		String methodName = "getSFImagesNumber2107( EssDomain , NIStorageFacilityID )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );

		NIConfigQueryResult query = null;
		List queryList;
		int sfImagesNo = 0;

		try {
			if ( domain.checkConnection() ) {
				NIDomainService domainService = domain.getNIServices().getDomainService();
				if ( domainService != null ) {
					query = domainService.getESSs( sfid );
					if ( query.isSuccessful() == false ) {
						LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(query.getCode(),
						                                                                                                 EssUnitsUtils.getMts(sfid)));
					}
					queryList = query.getResourceList();
					// The count is the size of the resource list, so an empty successful result
					// gives 0 images.
					sfImagesNo = queryList.size();
				}
			}
		}
		catch ( NIServerException ex ) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return sfImagesNo;
	}
	
	/**
	 * Get the state of a storage unit.
	 * @param domain current domain.
	 * @param sf NIStorageFacility.
	 */
	private EssUnitsStatusBean getState1750(EssDomain domain, NIStorageFacility sf)
		throws ConsoleException {

		String methodName = "getState1750( NIStorageFacilityID )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		// Example mapping: an UnavailableSf with code 1 or 2 gives Warning, code 3 gives
		// Unavailable, and any other code leaves status null. An available facility shows
		// Discovery until harvest progress reaches 100. After that, power state 0 asks
		// isUnitNormal, states 1 to 3 give Warning, and any other state gives Undefined.
		String status = null;
		boolean isNormal = false;

		if (sf instanceof UnavailableSf) {
			UnavailableSf unavailSf = (UnavailableSf) sf;
			switch (unavailSf.getUnavailableCec()) {
				case 1 :
					LogUtilities.log(this, methodName, "WARNING: Kona 0 is down.");
					status = "CML_ESS_TABLE_STATUS_WARNING";
					// alert - kona 0 caused alert status
					break;
				case 2 :
					LogUtilities.log(this, methodName, "WARNING: Kona 1 is down. Setting status \"Attention\".");
					status = "CML_ESS_TABLE_STATUS_WARNING";
					// alert - kona 1 caused alert status
					break;
				case 3 :
					status = "CML_ESS_TABLE_STATUS_UNAVAILABLE";
					LogUtilities.log(this, methodName, "ALERT: Both KONAs are down. Setting status \"Unavailable\".");
					break;
			}

		}
		else {
			// Harvest progress and the normal check are both looked up by the facility's ESS id
			// through EssUnitsUtils. Only exactly 100 counts as finished.
			int harvestProgress = EssUnitsUtils.getHarvestProgress(domain, sf.getID().getESS());
			int powerState = sf.getPowerState();			
				if(harvestProgress == 100){
					switch (powerState) {
						case 0 :
							LogUtilities.logEntry(this,methodName,"[ThreadName=" + Thread.currentThread().getName() + "]  SU is POWER ON .... start verifying the CRU status");
							isNormal = EssUnitsUtils.isUnitNormal(domain, sf.getID().getESS());							
							// isNormal is set only on this path. Every other branch leaves it
							// false.
							status = (isNormal==true? "CML_ESS_TABLE_STATUS_NORMAL" : "CML_ESS_TABLE_STATUS_WARNING");
							break;
						case 1 :
						case 2 :
						case 3 :
							status = "CML_ESS_TABLE_STATUS_WARNING";
							break;
						default :
							status = "CML_ESS_TABLE_STATUS_UNDEFINED";
							break;
					}
				}
				else{				
					status = "CML_ESS_TABLE_STATUS_DISCOVERY";		
				}
				LogUtilities.log(this, methodName, "Power State:" + powerState + "   harvestProgress = " + harvestProgress);
		}

		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]       status is : " + status + "   isNormal = " + isNormal);
		// The link flag is the inverse of isNormal, so every state except a Normal result gets a
		// link in createStatusCell1750. Example: Warning from power state 2 gives isLink true, and
		// Normal gives false.
		return new EssUnitsStatusBean(status, !isNormal);
	}
	
	/**
	 * The state of a 2105 row comes from the domain's connection status, not from a facility.
	 * Status 1 is Normal, 2 to 4 are Warning, and any other value returns null.
	 */
	private String getState2105(EssDomain domain){

		String methodName = "getState2105( EssDomain )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		String status = null;
		int connectionStatus = domain.getConnectionStatus();
		switch (connectionStatus) {
			case 1 :
				status = "CML_ESS_TABLE_STATUS_NORMAL";
				break;
			case 2 :
			case 3 :
			case 4 :
				status = "CML_ESS_TABLE_STATUS_WARNING";
				break;
		}
		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return status;
	}

	/**
	 * Get the state of a storage unit.
	 * @param sf NIStorageFacility.
	 */
	private String getState2107(NIStorageFacility sf)
		throws ConsoleException {

		String methodName = "getState2107( NIStorageFacility )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		// CEC codes map as in getState1750. For an available facility only the power state counts,
		// with no harvest or normal check: 0 is Normal, 1 to 3 are Warning, and any other value is
		// Undefined.
		String status = null;

		if (sf instanceof UnavailableSf) {
			UnavailableSf unavailSf = (UnavailableSf) sf;
			switch (unavailSf.getUnavailableCec()) {
				case 1 :
					LogUtilities.log(this, methodName, "WARNING: CEC1 is down.");
					status = "CML_ESS_TABLE_STATUS_WARNING";
					// alert - kona 0 caused alert status
					break;
				case 2 :
					LogUtilities.log(this, methodName, "WARNING: CEC2 is down. Setting status \"Attention\".");
					status = "CML_ESS_TABLE_STATUS_WARNING";
					// alert - kona 1 caused alert status
					break;
				case 3 :
					status = "CML_ESS_TABLE_STATUS_UNAVAILABLE";
					LogUtilities.log(this, methodName, "Both CECs are down. Setting status \"Unavailable\".");
					break;
			}

		}
		else {
			int powerState = sf.getPowerState();
			switch (powerState) {
				case 0 :
					status = "CML_ESS_TABLE_STATUS_NORMAL";
					break;
				case 1 :
				case 2 :
				case 3 :
					status = "CML_ESS_TABLE_STATUS_WARNING";
					break;
				default :
					status = "CML_ESS_TABLE_STATUS_UNDEFINED";
					break;
			}
			LogUtilities.log(this, methodName, "Power State:" + powerState);
		}

		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return status;
	}

	/**
	 * Called at the start of populate, so the stored name is always that of the latest populating
	 * thread.
	 */
	private void setThreadName() {
		threadListenerName = Thread.currentThread().getName();
	}

	/**
	 * Asks the configuration advisor for the unconfigured storage of the facility's ESS id. The
	 * value -1 marks an unknown result. It stays -1 when the domain has no advisor, and advisor or
	 * server errors are only logged, so the caller gets -1 rather than an exception.
	 */
	private double getTotalAvailableCapacity(EssDomain domain, NIStorageFacility sf)
		throws ConsoleException {

		String methodName = "getTotalAvailableCapacity( EssDomain, NIStorageFacility)";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		double totalAvailableGB = -1d;

		try {
			NIStorageFacilityID sfid = (NIStorageFacilityID) sf.getID();
			NIConfigurationAdvisor ca = domain.getConfigurationAdvisor();
			if (ca != null) {
				totalAvailableGB = ca.getUnconfiguredStorageGB(sfid.getESS());
			}
		}
		catch (NICAException ex) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNICAException(ex));
		}
		catch (NIServerException ex) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return totalAvailableGB;
	}
	
	/**
	 * Sums unconfigured storage over every ESS image of the facility, skipping images that report
	 * -1. The result stays -1 when there is no advisor, the image list is null or empty, or every
	 * image is unknown. Errors are logged as in getTotalAvailableCapacity.
	 */
	private double getTotalAvailableCapacity2107( EssDomain domain, NIStorageFacility sf )
		throws ConsoleException {
			
		String methodName = "getTotalAvailableCapacity2107( EssDomain, NIStorageFacility)";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		double totalAvailableGB = -1d;

		try {
			NIStorageFacilityID sfid = (NIStorageFacilityID) sf.getID();
			NIConfigurationAdvisor ca = domain.getConfigurationAdvisor();
			if (ca != null) {
				List essList = EssUnitsUtils.getESSs(domain, sfid );
				if ( null == essList) {
					LogUtilities.log( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "] ess list null" );
					return totalAvailableGB;
				} else {
					LogUtilities.log( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "] ess list size:"  + essList.size() );
				}
				for ( int i=0; i<essList.size(); i++ ) {
					NIESS ess = (NIESS) essList.get(i);
					double totalAvGB = ca.getUnconfiguredStorageGB((NIESSID)ess.getID());
					if ( -1 != totalAvGB ) {
						// the first known value replaces the -1 marker
						if ( -1 == totalAvailableGB ) {
							// Adding value + 1 to -1 yields exactly the value. Example: images
							// reporting 200, -1 and 50 give -1 + 201 = 200, then a skip, then 200
							// + 50 = 250.
							totalAvailableGB += totalAvGB + 1;
						} else {
							totalAvailableGB += totalAvGB;
						}
					}
				}
			}
		}
		catch (NICAException ex) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNICAException(ex));
		}
		catch (NIServerException ex) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return totalAvailableGB;			
	}
	
	/**
	 * Follows the same -1 convention as getTotalAvailableCapacity, but asks the advisor for total
	 * storage by facility id rather than by ESS id.
	 */
	private double getTotalRawCapacity(EssDomain domain, NIStorageFacility sf)
		throws ConsoleException {

		String methodName = "getTotalRawCapacity( EssDomain, NIStorageFacility)";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		double totalStorageGB = -1d;

		try {
			NIStorageFacilityID sfid = (NIStorageFacilityID) sf.getID();
			NIConfigurationAdvisor ca = domain.getConfigurationAdvisor();
			if (ca != null) {
				totalStorageGB = ca.getTotalStorageGB(sfid);
			}
		}
		catch (NICAException ex) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNICAException(ex));
		}
		catch (NIServerException ex) {
			LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		return totalStorageGB;
	}
	
	/**
	 * Power states 1, 2 and 3 count as off. 0 and any other value count as on; for example, a
	 * state of 7 still returns true.
	 */
	private boolean isUnitPoweredOn( NIStorageFacility sf)
		throws ConsoleException {
		
		String methodName = "isUnitPoweredOn( NIStorageFacility sf )";
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		int powerState = sf.getPowerState();
		boolean poweredOn = true;
		switch(powerState){
			case 0:
				poweredOn = true;
				break;
			case 1:
			case 2:
			case 3:
				poweredOn = false;
				break;
			default:
				poweredOn = true;
				break;
		}
		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "] Powered On=" + poweredOn );
		return poweredOn;
	}

	/**
	 * Same mapping as the overload above, applied to the facility that the domain manager finds
	 * for the id.
	 */
	private boolean isUnitPoweredOn( NIStorageFacilityID sfid )
		throws ConsoleException {
			
		String methodName = "isUnitPoweredOn(NIStorageFacilityID)";		
		LogUtilities.logEntry( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]" );
		NIStorageFacility sf = EssUnitsUtils.findSFForSFID(getEssDomainManager(),sfid );
		int powerState = sf.getPowerState();
		boolean poweredOn = true;
		switch(powerState){
			case 0:
				poweredOn = true;
				break;
			case 1:
			case 2:
			case 3:
				poweredOn = false;
				break;
			default:
				poweredOn = true;
		}
		LogUtilities.logExit( this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "] Powered On=" + poweredOn );
		return poweredOn;
	}
	
	/**
	 * Registers per-domain listeners for every listed domain except null entries and domains the
	 * manager no longer knows. The offline manager's internal domain is exempt from that check.
	 * Called by createCells only after all rows are built.
	 */
	private void addEventListeners(List domainList)
		throws ConsoleException {
		
		Iterator domainsIterator = domainList.iterator();
		while (domainsIterator.hasNext()) {
			EssDomain domain = (EssDomain) domainsIterator.next();
			if (domain == null) {
				continue;
			}
			
			//skip domains unknown to the domain manager, unless it is the internal domain
			if(getEssDomainManager().getDomain( domain.getId() ) == null && !isInternalDomain(domain)){
				continue;
			}
			
			addEventListenersForDomain(domain);
		}		
		//We will ask the domain manager to signal when domains are added or removed 
		if (isFromTaskbar()) {
			// This is registered only in taskbar mode, and removeEventListeners removes the stored
			// listener whatever the flag is then.
			domListener = new EssDomainEventListener();
			// From here on, domains added later reach the table through onDomainAdded and removed
			// ones through onDomainRemoved.
			getEssDomainManager().addDomainManagerListener(domListener);
		}
	}
	
	/**
	 * Registers six listeners for one domain and stores the array in evtMap under that domain,
	 * which is where removeEventListeners and onDomainRemoved look them up. Connection type 5
	 * domains, whose rows come from create2105Cells, get no listeners. A disconnected domain is
	 * skipped without error.
	 */
	private synchronized void addEventListenersForDomain(EssDomain domain)
		throws ConsoleException {
		String methodName = "addEventListeners( EssDomain)";
		LogUtilities.logEntry(this, methodName, null);
		if (domain.getConnectionType()==5){
			return;
		}		
		try {
			if ( domain.checkConnection() ) {
				NIEventService evtService = domain.getNIServices().getEventService();								
				// The deleted-facility and image listeners take no domain; they work only from the
				// event and the domain manager. The other three keep their domain for
				// connection-type and storage plex checks.
				NIEventListener[] listeners = {new SFCreatedEventListener(domain),
											   new SFChangedEventListener(domain),
											   new SFDeletedEventListener(),
											   new SICreatedEventListener(),
											   new SIDeletedEventListener(),
											   new SCModifiedEventListener(domain)};
				for (int i = 0; i < listeners.length; i++) {
					evtService.addListener(listeners[i]);
				}
				// A domain registered a second time replaces its earlier array in the map.
				getEvtMap().put(domain, listeners);
			}			 
		}
		catch (NIServerException ex) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		LogUtilities.logExit(this, methodName, null);
	}

	private void createCells(List domainList)
	throws ConsoleException, MultipleConsoleExceptions{

		String methodName ="createCells( List )";
		LogUtilities.logEntry(this, methodName, "The domain list: "+domainList);

		// Returns before touching listeners. With a null list the existing listeners stay
		// registered, and when called from populate the table is left empty.
		if(null == domainList){
			return;
		}
	
		//remove event listeners for all domains (new ones will be created)
		removeEventListeners();
		
		/* Going to start a thread for each domain so we can create cells concurrently
		 * We have a special object to synchronize the threads and the main thread
    	 */
		CellThreadsFinished cellThreadsFinished = new CellThreadsFinished(domainList.size()); 
    	
		// Only started threads are kept here, for the join loop below. Skipped domains are counted
		// down at once.
		Vector threads = new Vector();
        for ( int i = 0; i < domainList.size(); i++){
        	String threadName = Thread.currentThread().getName() + " SUCellCreatorThread#" + i;
    		EssDomain domain = (EssDomain) domainList.get(i);
    		if (domain==null){
    			// Counted as finished without a thread, because the countdown was sized to the
    			// whole list, null entries included.
    			cellThreadsFinished.threadFinished();
    			LogUtilities.log(this, methodName, "Thread [" + threadName + "] will not be started as domain is null");
    		} else if(!domain.checkConnection()){
    			// A disconnected domain gets no thread and no rows, although create1750Cells
    			// itself would try to connect.
    			cellThreadsFinished.threadFinished();
       			LogUtilities.log(this, methodName, "Thread [" + threadName + "] will not be started as we don't have a connection.");
    		} else {
    			CellCreatorThread cellThread = new CellCreatorThread(this, threadName, domain, cellThreadsFinished); 
    			LogUtilities.log(this, methodName, "Starting thread [" + threadName + "]");
    			threads.add(cellThread);
    			// Each thread builds its domain's rows at the same time as the others. Their
    			// addRow calls take turns through the model lock inside the create methods.
    			cellThread.start();
    		}
        }
        
        // Wait until all threads have finished
        while ( ! cellThreadsFinished.done() ) {
                // Polls the shared countdown. Each pass waits on the model's monitor for at most
                // 10 seconds and then checks done() again. The wait releases the model's lock,
                // which the worker threads need for their synchronized blocks while adding rows.
                try {
                	synchronized(this) {
	                	LogUtilities.log(this, methodName, "The main thread will go to sleep waiting for the CellCreatorThreads to finish. " +
	                			                           "CellCreatorThreads to complete:" + cellThreadsFinished.getThreadsToGo() );
	                		this.wait(10000); // wait up to 10 seconds then wake ourselves up.
	                	LogUtilities.log(this, methodName, "The main thread was notified and is now working." );
                	}
                }
                catch (InterruptedException e) {
                    // An interrupt only causes another check of the countdown; the loop ends only
                    // when it reaches zero.
                    LogUtilities.log(this, methodName, "The main thread has been interrupted" );
                    // continue - next iteration will hit the count
                }
        }
        
    	// Get the results back from the threads that wern't successful
		MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
		//iterate through all threads and get their results.
        ConsoleException ex = null;
        MultipleConsoleExceptions mce = null;
        // join makes sure each thread has fully returned before its stored exceptions are read.
        // Failures from all domains are merged into one MultipleConsoleExceptions.
        for (int i=0; i<threads.size(); i++) {
        	try {
                // The logged name is the loop index, not the thread's own name.
                String threadName = "Thread no "+i;
        		((CellCreatorThread)threads.get(i)).join();
        		ex = ((CellCreatorThread)threads.get(i)).getConsoleException();
        		if (ex != null){
        			multipleConsoleException.addConsoleException(ex);
        		}
	    		LogUtilities.log(this, methodName, "Ended thread [" + threadName + "]");
	    		mce = ((CellCreatorThread)threads.get(i)).getMultipleConsoleExceptions(); 
					if (mce != null){
					multipleConsoleException.addConsoleException(mce.getConsoleExceptions());
				}
        	} catch (InterruptedException e) {
        		LogUtilities.log(this, methodName, "Finished Main Thread with exception");
        	}
        }
        //add listeners for all domains
        addEventListeners(domainList);
		
		// Listeners are added before the merged errors are thrown, so a partial failure still
		// leaves every eligible domain listened to.
		if(multipleConsoleException.getSize()>0){
			LogUtilities.throwError(this, "createCells( List domainList )", "", multipleConsoleException);
		}
		
		LogUtilities.logExit(this, methodName, null);
	}
	
	/**
	 * Gives an empty cell when both CECs are down (code 3). Otherwise it shows the iSeries serial
	 * number of the facility's first image, which may itself be empty.
	 */
	private EssTableStringCellInfo createISeriesSerialNumberCell1750(EssDomain domain, NIStorageFacility sf)
			throws ConsoleException {
				
		EssTableStringCellInfo cell = new EssTableStringCellInfo("");
		String iSeriesSN = "";
		if (sf instanceof UnavailableSf) {
			UnavailableSf unavailSf = (UnavailableSf) sf;
			if (unavailSf.getUnavailableCec() == 3) {
				iSeriesSN="";
			}
			else {
				iSeriesSN = getISeriesSerialNumber( domain, sf );
			}
		}
		else {
			iSeriesSN = getISeriesSerialNumber( domain, sf );
		}
		cell = new EssTableStringCellInfo(iSeriesSN, 2);
		return cell;
	}

	/**
	 * 2105 rows always show an empty iSeries serial number cell, with no server query.
	 */
	private EssTableStringCellInfo createISeriesSerialNumberCell2105( NIESSID essID )
		throws ConsoleException {

		EssTableStringCellInfo cell = new EssTableStringCellInfo("");
		return cell;
	}


	/**
	 * 2107 rows also always show an empty iSeries serial number cell; only 1750 rows query it.
	 */
	private EssTableStringCellInfo createISeriesSerialNumberCell2107(EssDomain domain, NIStorageFacility sf)
			throws ConsoleException {

		EssTableStringCellInfo cell = new EssTableStringCellInfo("");
		return cell;
	}

	/**
	 * Both CECs down gives an empty cell without calling getMachineTypeModel. Otherwise it holds
	 * the machine type and model string. The 2107 variant below has no such check.
	 */
	private EssTableStringCellInfo createMachineTypeModelCell1750(NIStorageFacility sf) 
			throws ConsoleException {
				
		EssTableStringCellInfo stringCell = null;
		if(sf instanceof UnavailableSf){
			UnavailableSf unavailSf = (UnavailableSf) sf;		
			if(unavailSf.getUnavailableCec() == 3){
				stringCell = new EssTableStringCellInfo("", 2);
				return stringCell;
			}
		}
		stringCell = new EssTableStringCellInfo(EssUnitsUtils.getMachineTypeModel(sf), 2);	
		return stringCell;
	}
	
	/**
	 * The machine type and model are read from the ESS id, since 2105 rows have no facility
	 * object.
	 */
	private EssTableStringCellInfo createMachineTypeModelCell2105(NIESSID essId)
		throws ConsoleException {
		EssTableStringCellInfo stringCell = null;
		stringCell = new EssTableStringCellInfo(EssUnitsUtils.getMachineTypeModel( essId ), 2);	
		return stringCell;
	}
	
	private EssTableStringCellInfo createMachineTypeModelCell2107(NIStorageFacility sf)
		throws ConsoleException {
		EssTableStringCellInfo stringCell = null;
		stringCell = new EssTableStringCellInfo(EssUnitsUtils.getMachineTypeModel(sf), 2);	
		return stringCell;
	}


	/**
	 * Create one row in table
	 * @param domain
	 * @param sf
	 * @param essUnitsIDKey
	 * @throws ConsoleException
	 */
	private Vector createModelRowRealtime1750(EssDomain domain, NIStorageFacility sf, String essUnitsIDKey)
		throws ConsoleException {

		String methodName = "createModelRowRealtime1750( EssDomain, NIStorageFacility, String )";
		LogUtilities.logEntry(
			this,
			methodName,
			"[ThreadName=" + Thread.currentThread().getName() + "]");
		Vector modelDataRow = new Vector();
		
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;
		EssTableStatusCellInfo statusCell = null;

		// [Nickname] or [<serial number> if no nickname]
		stringCell = createNicknameCell1750(sf, essUnitsIDKey );
		modelDataRow.addElement(stringCell);

		// [Serial number]
		stringCell = createSerialNumberCell1750(sf, essUnitsIDKey);
		modelDataRow.addElement(stringCell);

		// [Machine Type Model]
		stringCell = createMachineTypeModelCell1750(sf);
		modelDataRow.addElement(stringCell);

		// [State]
		statusCell = createStatusCell1750(domain, sf, essUnitsIDKey);
		modelDataRow.addElement(statusCell);

		// [Storage plex name]
		stringCell = createStorageComplexNicknameCell( domain );
		modelDataRow.addElement(stringCell);

		// [Number of SI's]
		numberCell = createSFImagesNumberCell1750();
		modelDataRow.addElement(numberCell);

		// [Total SF capacity (Capacity column) in GB]
		numberCell = createTotalRawCapacityCell1750(domain, sf);
		modelDataRow.addElement(numberCell);

		// [Total Available Capacity in GB]
		numberCell = createTotalAvailableGBCapacityCell1750(domain, sf);
		modelDataRow.addElement(numberCell);

		//[iSeries Serial Number]
		stringCell = createISeriesSerialNumberCell1750( domain, sf );
		modelDataRow.addElement(stringCell);
		
		LogUtilities.logExit(
			this,
			methodName,
			"[ThreadName=" + Thread.currentThread().getName() + "]");
		return modelDataRow;
	}
	
	/**
	 * Create one row in table
	 * @param domain
	 * @param essId
	 * @param essKey
	 * @throws ConsoleException
	 */
	private Vector createModelRowRealtime2105(EssDomain domain, NIESSID essId, String essKey)
		throws ConsoleException {

		String methodName = "createModelRowRealtime2105( EssDomain, NIESSID, String )";
		LogUtilities.logEntry(
			this,
			methodName,
			"[ThreadName=" + Thread.currentThread().getName() + "]");
		Vector modelDataRow = new Vector();
		
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;
		EssTableStatusCellInfo statusCell = null;

		// [Nickname]
		stringCell = createNicknameCell2105();
		modelDataRow.addElement(stringCell);
		
		// [Serial number]
		stringCell = createSerialNumberCell2105( essId, essKey );
		modelDataRow.addElement(stringCell);

		// [Machine Type Model]
		stringCell = createMachineTypeModelCell2105( essId );		
		modelDataRow.addElement(stringCell);

		// [State]
		statusCell = createStatusCell2105( domain );
		modelDataRow.addElement(statusCell);

		// [Storage plex name] 
		stringCell = createStorageComplexNicknameCell( domain );
		modelDataRow.addElement(stringCell);

		// [Number of SI's]
		numberCell = createSFImagesNumberCell2105();
		modelDataRow.addElement(numberCell);

		// [Total SF capacity (Capacity column) in GB]
		numberCell = createTotalRawCapacityCell2105( essId );
		modelDataRow.addElement(numberCell);
		
		// [Total Available Capacity in GB]
		numberCell = createTotalAvailableGBCell2105( essId );
		modelDataRow.addElement(numberCell);
		
		//[iSeries Serial Number]
		stringCell = createISeriesSerialNumberCell2105( essId );
		modelDataRow.addElement(stringCell);
		
		LogUtilities.logExit(
			this,
			methodName,
			"[ThreadName=" + Thread.currentThread().getName() + "]");
		return modelDataRow;
	}
	
	/**
	 * Create one row of table
	 * @param domain
	 * @param sf
	 * @param essUnitsIDKey
	 * @throws ConsoleException
	 */
	private Vector createModelRowRealtime2107(EssDomain domain, NIStorageFacility sf, String essUnitsIDKey)
		throws ConsoleException {

		String methodName = "createModelRowRealtime2107( EssDomain, NIStorageFacility, String )";
		LogUtilities.logEntry(
			this,
			methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
		Vector modelDataRow = new Vector();
		
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;
		EssTableStatusCellInfo statusCell = null;

		// [Nickname] or [<serial number> if no nickname]
		stringCell = createNicknameCell2107(sf, essUnitsIDKey );
		modelDataRow.addElement(stringCell);
		
		// [Serial number]
		stringCell = createSerialNumberCell2107(sf, essUnitsIDKey);
		modelDataRow.addElement(stringCell);

		// [Machine Type Model]
		stringCell = createMachineTypeModelCell2107(sf);
		modelDataRow.addElement(stringCell);

		// [State]
		statusCell = createStatusCell2107(sf, essUnitsIDKey);
		modelDataRow.addElement(statusCell);

		// [Storage plex name]
		stringCell = createStorageComplexNicknameCell( domain );
		modelDataRow.addElement(stringCell);

		// [Number of SI's]
		numberCell = createSFImagesNumberCell2107(domain, sf);
		modelDataRow.addElement(numberCell);

		// [Total SF capacity (Capacity column) in GB]
		numberCell = createTotalRawCapacityCell2107(domain, sf);
		modelDataRow.addElement(numberCell);

		// [Total Available Capacity in GB]
		numberCell = createTotalAvailableGBCapacityCell2107(domain, sf);
		modelDataRow.addElement(numberCell);
		
		//[iSeries Serial Number]
		stringCell = createISeriesSerialNumberCell2107( domain, sf );
		modelDataRow.addElement(stringCell);

		LogUtilities.logExit(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
		return modelDataRow;
	}
	
	/**
	 * Create one row in table
	 * @param domain
	 * @param sf
	 * @param essUnitsIDKey
	 * @throws ConsoleException
	 */
	private Vector createModelRowSimulated1750(EssDomain domain, NIStorageFacility sf, String essUnitsIDKey)
		throws ConsoleException {

		String methodName = "createModelRowSimulated1750( EssDomain, NIStorageFacility, String )";
		LogUtilities.logEntry(
			this,
			methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
		Vector modelDataRow = new Vector();
		
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;

		// [Nickname] or [<serial number> if no nickname]
		stringCell = createNicknameCell1750(sf, essUnitsIDKey );
		modelDataRow.addElement(stringCell);
		
		// [Serial number]
		stringCell = createSerialNumberCell1750(sf, essUnitsIDKey);
		modelDataRow.addElement(stringCell);

		// Machine Type Model
		stringCell = createMachineTypeModelCell1750(sf);
		modelDataRow.addElement(stringCell);

		// [Storage plex name]
		stringCell = createStorageComplexNicknameCell( domain );
		modelDataRow.addElement(stringCell);

		// [Number of SI's]
		numberCell = createSFImagesNumberCell1750();
		modelDataRow.addElement(numberCell);

		// [Total SF capacity (Capacity column) in GB]
		numberCell = createTotalRawCapacityCell1750(domain, sf);
		modelDataRow.addElement(numberCell);

		// [Total Available Capacity in GB]
		numberCell = createTotalAvailableGBCapacityCell1750(domain, sf);
		modelDataRow.addElement(numberCell);

		//[iSeries Serial Number]
		stringCell = createISeriesSerialNumberCell1750( domain, sf );
		modelDataRow.addElement(stringCell);
		
		LogUtilities.logExit(
			this,
			methodName,
			"[ThreadName=" + Thread.currentThread().getName() + "]");
		return modelDataRow;
	}
	
	
	/**
	 * Create one row of table
	 * @param domain
	 * @param sf
	 * @param essUnitsIDKey
	 * @throws ConsoleException
	 */
	private Vector createModelRowSimulated2107(EssDomain domain, NIStorageFacility sf, String essUnitsIDKey)
			throws ConsoleException {
	
		String methodName = "createModelRowSimulated2107( EssDomain, NIStorageFacility, String )";
		LogUtilities.logEntry(
			this,
			methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
		Vector modelDataRow = new Vector();
		
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;
		
		// [Nickname] or [<serial number> if no nickname]
		stringCell = createNicknameCell2107(sf, essUnitsIDKey );
		modelDataRow.addElement(stringCell);
		
		// [Serial number]
		stringCell = createSerialNumberCell2107(sf, essUnitsIDKey);
		modelDataRow.addElement(stringCell);
		
		// Machine Type Model
		stringCell = createMachineTypeModelCell2107(sf);
		modelDataRow.addElement(stringCell);
	
		// [Storage plex name]
		stringCell = createStorageComplexNicknameCell( domain );
		modelDataRow.addElement(stringCell);
	
		// [Number of SI's]
		numberCell = createSFImagesNumberCell2107(domain, sf);
		modelDataRow.addElement(numberCell);
	
		// [Total SF capacity (Capacity column) in GB]
		numberCell = createTotalRawCapacityCell2107(domain, sf);
		modelDataRow.addElement(numberCell);
	
		// [Total Available Capacity in GB]
		numberCell = createTotalAvailableGBCapacityCell2107(domain, sf);
		modelDataRow.addElement(numberCell);
	
		//[iSeries Serial Number]
		stringCell = createISeriesSerialNumberCell2107( domain, sf );
		modelDataRow.addElement(stringCell);
		
		LogUtilities.logExit(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");
		return modelDataRow;
	}

	/**
	 * The nickname cell carries SF_ID set to the row key, not to the facility id, plus the
	 * column's label key. createParamsForLaunchTask later turns such a key back into the facility
	 * id.
	 */
	private EssTableStringCellInfo createNicknameCell1750(	NIStorageFacility sf,
																 String essUnitsIDKey)
		throws ConsoleException {
		EssTableStringCellInfo stringCell = null;
																 
		stringCell = new EssTableStringCellInfo( getNickname1750(sf), 0);
		stringCell.addLinkParameter("SF_ID", essUnitsIDKey);
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_ESS_UNITS_NICKNAME_COL");
		return stringCell;
	}

	/**
	 * 2105 rows have an empty nickname cell with no link parameters.
	 */
	private EssTableStringCellInfo createNicknameCell2105()
		throws ConsoleException {
		return new EssTableStringCellInfo("");
	}
	
	private EssTableStringCellInfo createNicknameCell2107(	NIStorageFacility sf,
																 String essUnitsIDKey)
		throws ConsoleException {
		EssTableStringCellInfo stringCell = null;
																 
		stringCell = new EssTableStringCellInfo( getNickname2107(sf), 0);
		stringCell.addLinkParameter("SF_ID", essUnitsIDKey);
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_ESS_UNITS_NICKNAME_COL");
		return stringCell;
	}

	/**
	 * The value 1 is stored but hidden, so every 1750 row reports one image without a server
	 * query.
	 */
	private EssTableNumberCellInfo createSFImagesNumberCell1750() {
		EssTableNumberCellInfo numberCell = new EssTableNumberCellInfo(new Integer(1));
		numberCell.setDisplayValue(false);
		return numberCell;
	}

	/**
	 * 2105 rows store a hidden 0 for the image count.
	 */
	private EssTableNumberCellInfo createSFImagesNumberCell2105() {
		EssTableNumberCellInfo numberCell = new EssTableNumberCellInfo(new Integer(0));
		numberCell.setDisplayValue(false);
		return numberCell;
	}
	
	/**
	 * Shows the real image count from getSFImagesNumber2107, so building each 2107 row makes one
	 * domain-service query per facility.
	 */
	private EssTableNumberCellInfo createSFImagesNumberCell2107(	EssDomain domain,
																	NIStorageFacility sf)
		throws ConsoleException {
		return new EssTableNumberCellInfo(new Integer(getSFImagesNumber2107(domain, (NIStorageFacilityID)sf.getID())));
	}
	/**
	 * Serial number cells carry no link parameters; the value comes from the facility through
	 * EssUnitsUtils.
	 */
	private EssTableStringCellInfo createSerialNumberCell1750(NIStorageFacility sf, String essUnitsIDKey)
		throws ConsoleException {
		EssTableStringCellInfo stringCell = null;
		stringCell = new EssTableStringCellInfo(	EssUnitsUtils.getSerialNumber( sf ),
													2);
		return stringCell;
	}
	
	/**
	 * For 2105 rows the serial number is read from the ESS id instead of a facility.
	 */
	private EssTableStringCellInfo createSerialNumberCell2105(NIESSID essId, String key)
		throws ConsoleException {
		EssTableStringCellInfo stringCell = null;
		stringCell = new EssTableStringCellInfo(	EssUnitsUtils.getSerialNumber( essId ),
													2);
		return stringCell;
	}

	/**
	 * Same content as the 1750 serial number cell, also without link parameters.
	 */
	private EssTableStringCellInfo createSerialNumberCell2107(	NIStorageFacility sf,
																	 String essUnitsIDKey)
		throws ConsoleException {
		return new EssTableStringCellInfo( EssUnitsUtils.getSerialNumber(sf), 2);
	}

	/**
	 * The status cell links to SF_ID and the State column only when the state bean asks for it,
	 * which is every state except a Normal result.
	 */
	private EssTableStatusCellInfo createStatusCell1750(	EssDomain domain,
																NIStorageFacility sf,
																String essUnitsIDKey)
		throws ConsoleException {
		EssTableStatusCellInfo statusCell = null;
	
		EssUnitsStatusBean bean = getState1750(domain, sf);

		statusCell = new EssTableStatusCellInfo(bean.getStatus(), true, getConsoleResource());
		
		if ( bean.getIsLink() ) {
			statusCell.addLinkParameter("SF_ID", essUnitsIDKey );
			statusCell.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_ESS_UNITS_STATE_COL");
		}
		return statusCell;
	}
	
	/**
	 * 2105 status cells carry no link parameters.
	 */
	private EssTableStatusCellInfo createStatusCell2105(	EssDomain domain)
		throws ConsoleException {
		return new EssTableStatusCellInfo( getState2105(domain), true, getConsoleResource());
	}
	
	/**
	 * 2107 status cells carry no link parameters and use the constructor without the boolean flag
	 * that the 1750 and 2105 status cells pass.
	 */
	private EssTableStatusCellInfo createStatusCell2107(	NIStorageFacility sf,
																 String essUnitsIDKey)
		throws ConsoleException {

		EssTableStatusCellInfo statusCell;

		statusCell = new EssTableStatusCellInfo( getState2107(sf), getConsoleResource() );
		
		return statusCell;
	}

	/**
	 * The offline manager's internal domain shows the localized unassigned label. Every other
	 * domain, and every domain under an online manager, shows its storage plex name.
	 */
	private EssTableStringCellInfo createStorageComplexNicknameCell(EssDomain domain)
			throws ConsoleException {
				
		String methodName = "createStorageComplexNicknameCell( EssDomain )";
		LogUtilities.logEntry(this, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]");		
		EssTableStringCellInfo stringCell = null;
		
		if (getEssDomainManager() instanceof EssDomainManagerOffline){
			EssDomainManagerOffline domainManagerOffline = (EssDomainManagerOffline)getEssDomainManager();
			EssDomain internalDomain = domainManagerOffline.getInternalDomain();
			if(domain.equals(internalDomain)){
				stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_UNASSIGNED"), 0);
			}else{
				stringCell = new EssTableStringCellInfo( EssDomainUtilities.getStoragePlexName(domain), 0);
			}
		}else{
			stringCell = new EssTableStringCellInfo( EssDomainUtilities.getStoragePlexName(domain), 0);
		}
		
		LogUtilities.logExit(this, methodName,  "[ThreadName=" + Thread.currentThread().getName() + "]");
		return stringCell;
	}
	
	/**
	 * Both CECs down forces -1 without asking the advisor. A -1 becomes a hidden 0 cell; any other
	 * value is shown with no fraction digits.
	 */
	private EssTableNumberCellInfo createTotalAvailableGBCapacityCell1750(EssDomain domain, NIStorageFacility sf)
			throws ConsoleException {
				
		double totalAvailableCapacity = -1d; 
		if (sf instanceof UnavailableSf){
			UnavailableSf unavailSf = (UnavailableSf)sf;
			if(unavailSf.getUnavailableCec() == 3){
				totalAvailableCapacity = -1d;
			}else{
				totalAvailableCapacity = getTotalAvailableCapacity(domain, sf);
			}
		}else{
			totalAvailableCapacity = getTotalAvailableCapacity(domain, sf);
		}
		EssTableNumberCellInfo numberCell =null;
		if(totalAvailableCapacity == -1d){
			numberCell = new EssTableNumberCellInfo(new Double(0));
			numberCell.setDisplayValue(false);			
		}else{
			numberCell = new EssTableNumberCellInfo(new Double( totalAvailableCapacity ));
			numberCell.setMaximumFractionDigits(0);
		}
	
		return numberCell;
	}
	
	/**
	 * Applies the same hidden-zero rule to the summed value from getTotalAvailableCapacity2107.
	 * There is no CEC check in the 2107 path.
	 */
	private EssTableNumberCellInfo createTotalAvailableGBCapacityCell2107(	EssDomain domain,
																				NIStorageFacility sf)
		throws ConsoleException {
		double totalAvailableGBCapacity = getTotalAvailableCapacity2107(domain, sf);
		
		EssTableNumberCellInfo numberCell =null;
		if (totalAvailableGBCapacity == -1d) {
			numberCell = new EssTableNumberCellInfo(new Double(0));
			numberCell.setDisplayValue(false);
		} else {
			numberCell = new EssTableNumberCellInfo(new Double(totalAvailableGBCapacity));
			numberCell.setMaximumFractionDigits(0);
		}
		return numberCell;
	}

	/**
	 * 2105 rows never query available capacity; a hidden 0 is stored.
	 */
	private EssTableNumberCellInfo createTotalAvailableGBCell2105(	NIESSID essId)
		throws ConsoleException {
		EssTableNumberCellInfo numberCell = null;
		numberCell = new EssTableNumberCellInfo(new Double(0));
		numberCell.setDisplayValue(false);
		return numberCell;
	}
	
	/**
	 * Raw capacity follows the available-capacity cell's pattern: the advisor is skipped when both
	 * CECs are down, and -1 becomes a hidden 0.
	 */
	private EssTableNumberCellInfo createTotalRawCapacityCell1750( EssDomain domain, NIStorageFacility sf)
			throws ConsoleException {
			
		double totalRawCapacity = -1d; 
		
		if (sf instanceof UnavailableSf){
			UnavailableSf unavailSf = (UnavailableSf)sf;		
			if(unavailSf.getUnavailableCec() == 3){		
				totalRawCapacity = -1d; 	
			}else{
				totalRawCapacity = getTotalRawCapacity( domain, sf );
			}
		}else{
			totalRawCapacity = getTotalRawCapacity( domain, sf );
		}
		EssTableNumberCellInfo numberCell =null;

		if(totalRawCapacity == -1d){
			numberCell = new EssTableNumberCellInfo(new Double(0));
			numberCell.setDisplayValue(false);
		}else{
			numberCell = new EssTableNumberCellInfo( new Double( totalRawCapacity ));
			numberCell.setMaximumFractionDigits(0);
		}
	
		return numberCell;
	}

	/**
	 * 2105 rows never query raw capacity; a hidden 0 is stored.
	 */
	private EssTableNumberCellInfo createTotalRawCapacityCell2105(	NIESSID essId)
		throws ConsoleException {

		EssTableNumberCellInfo numberCell =null;
		numberCell = new EssTableNumberCellInfo(new Double(0));
		numberCell.setDisplayValue(false);
		return numberCell;
	}
	
	/**
	 * There is no CEC check here, so the advisor is asked for every 2107 facility.
	 */
	private EssTableNumberCellInfo createTotalRawCapacityCell2107(	EssDomain domain,
																	NIStorageFacility sf)
		throws ConsoleException {
		double totalRawCapacity = getTotalRawCapacity(domain, sf);
		
		EssTableNumberCellInfo numberCell =null;
		if (totalRawCapacity == -1d) {
			numberCell = new EssTableNumberCellInfo(new Double(0));
			numberCell.setDisplayValue(false);
		} else {
			numberCell = new EssTableNumberCellInfo(new Double(totalRawCapacity));
			numberCell.setMaximumFractionDigits(0);
		}
		return numberCell;
	}

	/** Handles processing for SI created or deleted
	 * @param ess NIESS
	 */
	private synchronized void processSIEvent( NIESS ess )
	{
		String methodName = "processSIEvent( NIESS )";
		LogUtilities.logEntry( this, methodName, null );
		// Rebuilds the whole row of the facility that owns the image, which refreshes its image
		// count along with every other cell.
		NIESSID essid = (NIESSID)ess.getID();
		NIStorageFacilityID sfid = essid.getStorageFacility();
		// The connection type is read before the try, through the manager's domain for the
		// facility id. Only connection type 3 leads to a rebuild; other types leave the table
		// alone.
		int connectionType = this.getEssDomainManager().getDomain(sfid).getConnectionType();
		try {
			NIStorageFacility sf = EssUnitsUtils.getStorageUnit( getEssDomainManager(), sfid );
			// The fresh key becomes the link parameter inside the rebuilt cells.
			String newEssUnitsIDKey = generateKey();
			Vector modelRow = null;
			switch ( connectionType ) {
				case 3 :
					EssDomain domain = getEssDomainManager().getDomain(essid);
					if(isRealtime()){
						modelRow = createModelRowRealtime2107( domain, sf, newEssUnitsIDKey );					
					}else{
						modelRow = createModelRowSimulated2107( domain, sf, newEssUnitsIDKey );
					}
					SfComparableBean compBean = new SfComparableBean(sfid);
					// The old and new identity beans hold the same facility id, so the existing
					// row is replaced in place.
					modifyRow(modelRow, compBean, compBean );
					break;
				default :
					break;
			}
		}
		catch (ConsoleException cEx) {
			LogUtilities.logError(this, methodName, cEx );
		}
		LogUtilities.logExit( this, methodName, null );
	}

	/***********************
	 * Event Listeners
	 ***********************/

	/**
	 * Inner class that handles ESSNI domain events
	 */
	private class EssDomainEventListener implements IEssDomainManagerListener {

		public EssDomainEventListener() {

		}

		/**
		 * Handle Domain added - register domain
		 */
		public void onDomainAdded( EssDomain domain )
			throws ConsoleException
		{
			String methodName = "onDomainAdded( EssDomain )";
			LogUtilities.logEntry( this, methodName, null );
			// Rows are added only for connection types 3 and 10, always in the 2107 layout, and
			// only for facilities not already in the table, so a domain added twice does not
			// duplicate rows.
			try {
				if ( domain.checkConnection() ) {
					NIDomainService domainService = getEssDomainManager().getNIServices(domain.getId()).getDomainService();
					if ( domainService != null ) {
						//get all SF on the new added domain
						NIConfigQueryResult result = domainService.getStorageFacilities();
						// A null or unsuccessful query returns at once, which also skips the
						// listener registration further down.
						if ( null == result) {
							return;
						}
						if ( false == result.isSuccessful() ) {
							return;
						}
						List sfList = result.getResourceList();
						int connectionType = domain.getConnectionType();
						//add each SF to the table
						Iterator sfListIter = sfList.iterator();
						while ( sfListIter.hasNext() ) {							
							NIStorageFacility sf = (NIStorageFacility) sfListIter.next();
							// A key is generated for every facility, including ones that turn out
							// to be in the table already.
							String currentSFKey = generateKey();
							SfComparableBean compBean = new SfComparableBean((NIStorageFacilityID) sf.getID());
							//if unit is not already in table create the row
							if ( -1 == getRowIndexById( compBean ) ) {
								//keep selected rows
								Comparable selections[] = returnSelectedIDs();
								Vector modelRow = null;
								switch ( connectionType ) {
									case 3 :
									case 10 :
										if(isRealtime()){
											//create a row in table model
											modelRow = createModelRowRealtime2107( domain, sf, currentSFKey );											
										}else{
											modelRow = createModelRowSimulated2107( domain, sf, currentSFKey );										
										}										
										//add the new row
										addRow( modelRow, new SfComparableBean((NIStorageFacilityID) sf.getID()), currentSFKey );
										//keep selections they already made
										restoreSelectedIDs(selections);																	
										break;
									default :
										break;
								}
							}
						}						
					}
				}
				//add a listener for the new domain
				NIEventListener[] listeners = {new SFCreatedEventListener(domain),
											   new SFChangedEventListener(domain),
											   new SFDeletedEventListener(),
											   new SICreatedEventListener(),
											   new SIDeletedEventListener(),
											   new SCModifiedEventListener(domain)};
				// Listeners are registered after the row pass even when checkConnection was false,
				// using the services the manager returns for the domain id.
				NIEventService evtService = getEssDomainManager().getNIServices(domain.getId()).getEventService();
				
				for (int i = 0; i < listeners.length; i++) {
					//Add listener
					evtService.addListener(listeners[i]);
				}
				// Stored so that onDomainRemoved and removeEventListeners can find these listeners
				// later.
				getEvtMap().put(domain, listeners);
				
			}
			catch (NIServerException cEx) {
				LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(cEx));
			}
			LogUtilities.logExit(this, methodName, null);
		}

		/**
		 * Nothing to do before a domain is added; rows and listeners are handled in onDomainAdded.
		 */
		public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
		
		}

		/**
		 * Handle Domain removed - unregister domain
		 */
		public void onDomainRemoved( EssDomain domain )
			throws ConsoleException
		{
			String methodName = "onDomainRemoved( EssDomain )";
			LogUtilities.logEntry( this, methodName, null );

			// remove all rows from this domain
			Iterator idObjIter = getIdObjects().iterator();
			// Beans are collected first and removed in a single removeRows call, rather than
			// removing rows while the id iterator is still in use.
			Vector beansToRemove = new Vector();
			while ( idObjIter.hasNext() ) {
				SfComparableBean sfBean = (SfComparableBean) idObjIter.next();
				// Beans built from a facility id are matched through it. Beans built from an ESS
				// id, as for 2105 rows, are matched through the ESS id.
				if(sfBean.getSfid() != null){
					if (getEssDomainManager().getDomain( sfBean.getSfid() ).getId().equals(domain.getId())) {
						beansToRemove.add(sfBean);
					}
				}else{
					if (getEssDomainManager().getDomain( sfBean.getEssid() ).getId().equals(domain.getId())) {
						beansToRemove.add(sfBean);
					}				
				}
			}
			removeRows((SfComparableBean[])beansToRemove.toArray(new SfComparableBean[beansToRemove.size()]));

			//remove all event listeners for this domain			
			NIEventListener[] eventListeners = (NIEventListener[]) getEvtMap().get(domain);
			// The event service is fetched even when the domain has no stored listener array; the
			// null check in the loop then skips removal.
			NIEventService evtService = getEssDomainManager().getNIServices(domain.getId()).getEventService();
			for (int i = 0; eventListeners != null && i < eventListeners.length; i++) {
				try{
				evtService.removeListener(eventListeners[i]);
				}catch(NIServerException e){
					LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
			}
			// Dropping the entry keeps removeEventListeners from trying these listeners again.
			if(getEvtMap().containsKey(domain)){
				getEvtMap().remove(domain);
			}

			LogUtilities.logExit(this, methodName, null);
		}

		/**
		 * Nothing to do after removal.
		 */
		public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
			
		}
	}

	/**
	 * Inner class that handles Storage Plex nickname change events.
	 */
	private class SCModifiedEventListener implements NIStoragePlexChangedEventListener {
		
		/**
		 * The domain this listener was registered for. process shadows it with each row's own
		 * domain.
		 */
		private EssDomain domain;
		
		public SCModifiedEventListener( EssDomain domain) {
			this.domain=domain;
		}
		
		public EssDomain getDomain(){
			return domain;
		}

		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			NIStoragePlexChangedEvent scChangedEvent = (NIStoragePlexChangedEvent)event;
			NIStoragePlex newSc = scChangedEvent.getNewResource();
			// Every row is checked, not only rows of this listener's domain. Each row's facility
			// domain is looked up and its storage plex id compared with the changed plex.
			NIStoragePlexID newSpId = (NIStoragePlexID)newSc.getID();
			
			//Going to iterate through all the rows in the table model
			for(int rowIndex=0; rowIndex<getRowCount();++rowIndex){
				
				//get the storage facility id for the current row
				try{
				NIStorageFacilityID sfid = ((SfComparableBean)getIdObject(rowIndex)).getSfid();
				EssDomain domain = getEssDomainManager().getDomain(sfid);	
				NIStoragePlexID spId = domain.getStoragePlexId();

				//check if the current stroage facility is part of the changed storage plex name
				if(newSpId.equals(spId)){
					// Column 4 in realtime mode and 3 otherwise, because the State column shifts
					// the storage plex column by one. Only that one cell is replaced.
					if(isRealtime()){	
						setValueAt(createStorageComplexNicknameCell( domain ), rowIndex, 4 );						
					}else{	
						setValueAt(createStorageComplexNicknameCell( domain ), rowIndex, 3 );						
					}					
				}
				}catch(ConsoleException ce){
					// A failure on one row is logged and the loop continues with the next row.
					LogUtilities.logError(this, methodName, ce);
				}
			}			
			
			LogUtilities.logExit( this, methodName, null );
		}

	}

	/**
	 * Inner class that handles ESSNI SF nickname or state change.
	 */
	private class SFChangedEventListener implements NIStorageFacilityChangedEventListener {
		/**
		 * The domain whose connection type decides whether changes are applied and which is passed
		 * to the row builder.
		 */
		private EssDomain domain;

		public SFChangedEventListener( EssDomain domain) {
			this.domain=domain;
		}
		
		public EssDomain getDomain(){
			return domain;
		}
		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			NIStorageFacilityChangedEvent sfChangedEvent = (NIStorageFacilityChangedEvent)event;
			NIStorageFacility oldSf = sfChangedEvent.getOldResource();
			NIStorageFacility newSf = sfChangedEvent.getNewResource();
			NIStorageFacilityID oldSfId = (NIStorageFacilityID)oldSf.getID();
			NIStorageFacilityID newSfId = (NIStorageFacilityID)newSf.getID();
			// The new key is used as the link parameter in the rebuilt cells.
			String newEssUnitsIDKey = generateKey();
			// Only connection type 3 domains rebuild the row; changes for other types are ignored.
			int connectionType = getDomain().getConnectionType();
			try {			
				Vector modelRow = null;
				switch ( connectionType ) {
					case 3 :

						if(isRealtime()){
							modelRow = createModelRowRealtime2107( getDomain(), newSf, newEssUnitsIDKey );
							
						}else{
							modelRow = createModelRowSimulated2107( getDomain(), newSf, newEssUnitsIDKey );
							
						}

						SfComparableBean oldCompBean = new SfComparableBean(oldSfId);
						SfComparableBean newCompBean = new SfComparableBean(newSfId); 
						// The row found by the old facility id is replaced and given the new
						// facility id, so a changed id still updates the same row.
						modifyRow(modelRow,oldCompBean,newCompBean );						
						
						break;
					default:
						break;
				}
			}
			catch (ConsoleException cEx) {
				LogUtilities.logError(this, methodName, cEx);
			}
			LogUtilities.logExit( this, methodName, null );
		}

	}

	/**
	 * Inner class that handles ESSNI SF create events.
	 */
	private class SFCreatedEventListener implements NIStorageFacilityCreatedEventListener {
		private EssDomain domain;

		public SFCreatedEventListener( EssDomain domain) {
			this.domain=domain;
		}
		
		public EssDomain getDomain(){
			return domain;
		}
		
		/**
		 * synchronized locks this listener object, not the model.
		 */
		public synchronized void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			NIStorageFacilityCreatedEvent sfCreatedEvent = (NIStorageFacilityCreatedEvent)event;
			NIStorageFacility sf = sfCreatedEvent.getResourceID();
			
			// The filter below compares the storage plex primary key of the facility with that of
			// the listener's domain.
			NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
			//process event only if it arrived from current domain
			if(sfid.getStoragePlex().getPrimaryKey() != getDomain().getStoragePlexId().getPrimaryKey()){
				return;
			}		
			
			String newEssUnitsIDKey = generateKey();
			int connectionType = getDomain().getConnectionType();
			try {
				SfComparableBean compBean = new SfComparableBean((NIStorageFacilityID)sf.getID());
				// A facility already in the table keeps its row. New ones are added only for
				// connection types 3 and 10, in the 2107 layout, with selections restored
				// afterwards.
				if ( -1 == getRowIndexById(compBean) ) {
				    Comparable selections[] = returnSelectedIDs(); 
					Vector modelRow = null;
					switch ( connectionType ) {
						case 3 :
						case 10 :
							if(isRealtime()){
								modelRow = createModelRowRealtime2107( getDomain(), sf, newEssUnitsIDKey );
								
							}else{
								modelRow = createModelRowSimulated2107( getDomain(), sf, newEssUnitsIDKey );
								
							}
							addRow(modelRow, new SfComparableBean((NIStorageFacilityID)sf.getID()), newEssUnitsIDKey);							
							restoreSelectedIDs(selections);
							
							
							break;
						default :
							break;
					} 
				}
			}
			catch (ConsoleException cEx) {
				LogUtilities.logError(this, methodName, cEx);
			}
			LogUtilities.logExit( this, methodName, null );
		}

	}

	/**
	 * Inner class that handles ESSNI SF deleted events.
	 */
	private class SFDeletedEventListener implements NIStorageFacilityDeletedEventListener {
		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			NIStorageFacilityDeletedEvent sfDeletedEvent = (NIStorageFacilityDeletedEvent)event;
			// This listener has no domain, so it removes the row matching the facility id no
			// matter which domain sent the event.
			NIStorageFacilityID sfid = (NIStorageFacilityID)sfDeletedEvent.getResourceID().getID();
			SfComparableBean compBean = new SfComparableBean(sfid);

			try {
			    // The selection is saved by id around removeRow, so other selected rows stay
			    // selected after the indexes shift.
			    Comparable selections[] = returnSelectedIDs();
				removeRow(compBean);
				restoreSelectedIDs(selections);
			}
			catch (ConsoleException cEx) {
				LogUtilities.logError(this, methodName, cEx);
			}

			LogUtilities.logExit( this, methodName, null );
		}
	}

	/**
	 * Inner class that handles ESSNI SI created events.
	 */
	private class SICreatedEventListener implements NIESSCreatedEventListener {
		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			NIESSCreatedEvent sfiCreatedEvent = (NIESSCreatedEvent)event;
			NIESS ess = sfiCreatedEvent.getResourceID();
			// Creation and deletion of images are handled the same way, by rebuilding the owning
			// facility's row.
			processSIEvent( ess );
			LogUtilities.logExit( this, methodName, null );
		}
	}

	/**
	 * Inner class that handles ESSNI SI deleted events.
	 */
	private class SIDeletedEventListener implements NIESSDeletedEventListener {
		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			NIESSDeletedEvent sfiDeletedEvent = (NIESSDeletedEvent)event;
			NIESS ess = sfiDeletedEvent.getResourceID();
			// Same handling as image creation.
			processSIEvent( ess );
			LogUtilities.logExit( this, methodName, null );
		}
	}

	/**
	 * Inner class that handles NI Peer set events.
	 */
	private class SetPeerEventListener implements NIPeerSetEventListener {
		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			// Reads the plex id and both node addresses into locals and only logs entry and exit;
			// the table is not changed.
			NIPeerSetEvent peerSetEvent = (NIPeerSetEvent)event;
			NIPeerConfigurationElement peerConfigurationElement = peerSetEvent.getPeerConfiguration();
			NIStoragePlexID storagePlexId = (NIStoragePlexID)peerConfigurationElement.getID();
			String primaryIpAddress = String.valueOf(peerConfigurationElement.getPrimaryNodeIP());
			String secondaryIpAddress = String.valueOf(peerConfigurationElement.getSecondaryNodeIP());
			LogUtilities.logExit( this, methodName, null );
		}
	}

	/**
	 * Inner class that handles NI Peer deleted events.
	 */
	private class DeletedPeerEventListener implements NIPeerDeletedEventListener {
		public void process( NIEvent event ) {
			String methodName = "process(NIEvent)";
			LogUtilities.logEntry( this, methodName, EssUnitsUtils.eventToString(event) );
			// As with peer set events: the values are read and the table is left unchanged.
			NIPeerDeletedEvent peerDeletedEvent = (NIPeerDeletedEvent)event;
			NIPeerConfigurationElement peerConfigurationElement = peerDeletedEvent.getPeerConfiguration();
			NIStoragePlexID storagePlexId = (NIStoragePlexID)peerConfigurationElement.getID();
			String primaryIpAddress = String.valueOf(peerConfigurationElement.getPrimaryNodeIP());
			String secondaryIpAddress = String.valueOf(peerConfigurationElement.getSecondaryNodeIP());
			LogUtilities.logExit( this, methodName, null );
		}
	}

	/**
	 * Creates threads that will put the data in the cells of the Table.
	 */
	private static class CellCreatorThread extends Thread {

		private EssDomain domain;
		/**
		 * The model whose create methods run on this thread. Those methods lock the model while
		 * adding rows.
		 */
		private final EssUnitsTableModel tableModel;
        private CellThreadsFinished cellThreadsFinished;
        /**
         * Set by run when the create method fails, and read by createCells after join. For each
         * run at most one of the two exception fields is set.
         */
        private ConsoleException consoleException;
		private MultipleConsoleExceptions multipleConsoleExceptions;
		
		public CellCreatorThread(	EssUnitsTableModel tableModel,
							String threadName,
							EssDomain domain,
							CellThreadsFinished cellThreadsFinished ) {
			super(threadName);
			this.tableModel = tableModel;
			this.domain = domain;
            this.cellThreadsFinished = cellThreadsFinished;
		}
		
		public ConsoleException getConsoleException(){
			return consoleException;
		}
		
		public MultipleConsoleExceptions getMultipleConsoleExceptions(){
			return multipleConsoleExceptions;
		}

		public void run() {
			String methodName = "run()";
			LogUtilities.logEntry(this, methodName, "Starting CellCreatorThread(" + domain + ")");
			
			// The connection type chooses the row builder: 0, 3 and 11 use 2107 rows, 1 uses 1750
			// rows, and 5 uses 2105 rows. Type 10 depends on the manager's application type. Any
			// other type adds no rows.
			int connectionType = domain.getConnectionType();
			try{
				switch ( connectionType ) {
					case 0 :
					case 3 :
					case 11 :
						tableModel.create2107Cells( domain );
						break;
					case 1 :
						tableModel.create1750Cells( domain );
						break;
					case 5 :
						tableModel.create2105Cells( domain );
						break;
					case 10 :
						// Example: with type 10 and a manager whose app type equals DS8000_APP,
						// the 2107 builder runs; any other app type gives 1750 rows.
						if ( tableModel.getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP) ) {
							tableModel.create2107Cells(domain);
						} else {
							tableModel.create1750Cells( domain );
						}
						break;
					default :
						break;
				}
			}catch(ConsoleException ex){
				consoleException=ex;
			}catch(MultipleConsoleExceptions mce){
				multipleConsoleExceptions = mce;
			}finally{
            
            // We are done, so count this thread as finished and notify waiting threads 
            synchronized (this) {
                // Counted down in finally, so the count reaches zero even when the create method
                // fails. notifyAll wakes threads waiting on this thread object.
                this.cellThreadsFinished.threadFinished(); 
                LogUtilities.log(this, methodName, "Thread [" + Thread.currentThread().getName() + 
                                                   "] finished. Notifying the other threads..");
				this.notifyAll(); 
            }
			}
			LogUtilities.logExit(this, methodName, consoleException == null ? "No exception found" : consoleException.toString());
		}
	}
	
	/**
	 * Counts the cell creator threads that have not finished yet.
	 */
    private class CellThreadsFinished {
        /**
         * Starts at the number of domains and drops by one per domain, either when its thread ends
         * or when createCells skips it for a null domain or lack of a connection. done() is true at zero.
         */
        public CellThreadsFinished( int threadsToGo ) {
            this.threadsToGo = threadsToGo;
        }
        /**
         * Used only for the log message in createCells.
         */
        public synchronized int getThreadsToGo() {
        	return threadsToGo;
        }
        public boolean done() {
            return threadsToGo == 0;
        }
        /**
         * Synchronized so the decrements from several worker threads and the main thread are not
         * lost.
         */
        public synchronized void threadFinished() {
            threadsToGo--;
        }
        /**
         * Field initializers run before the constructor body, so the count passed to the
         * constructor replaces this 0.
         */
        private int threadsToGo = 0;
    }
}
