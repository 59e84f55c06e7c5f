/*
 * Keeps a one-column table of LSS numbers for a single storage image and device type, and
 * remembers which pair it was last filled for. populate is the entry point: it saves the selection
 * and clears the rows. It then decides from the previously saved ESS ID and device type whether to
 * drop or keep event listening, stores the new pair, queries the logical configuration service and
 * adds one row per LSS keyed by its NILSSID. The three inner listeners read that saved device type
 * to filter LSS changed, created and deleted events, and edit rows through the same addRow and
 * removeRow calls.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;
import java.util.Vector;

public class LSSTableModel extends EssTableModel {

	/**
	 * Name of the thread that last ran populate; null until populate is first called, and replaced
	 * on every call.
	 */
	String threadListenerName;
	
	/**
	 * Each listener is created on the first call to its getter and then reused, so a getter
	 * returns the same object every time.
	 */
	private LssChangedEventListener lssChangedEventListener;
	private LssCreatedEventListener lssCreatedEventListener;
	private LssDeletedEventListener lssDeletedEventListener;
	
	
	/**
	 * The device type and ESS ID saved by the last populate; both are null before the first call,
	 * and a null device type makes the event listeners accept every LSS.
	 */
	private NIDeviceType deviceType;
	private NIESSID essId;

	public LSSTableModel(EssDomainManager domainManager)
        throws ConsoleException {
		super(domainManager);
		LogUtilities.logEntry(this, "LSSTableModel ( EssDomainManager )" , "");
		// Columns are set up in the constructor so the table has its LSS number column before
		// populate adds any row.
		createColumns();
		LogUtilities.logExit(this, "LSSTableModel ( EssDomainManager )" , "");
	}

	
    /**
     * Constructor for LSSTableModel.
     * @param domainManager
     * @param hasMap
     * @param selListener
     * @throws ConsoleException
     */
	public LSSTableModel(EssDomainManager domainManager,
                         boolean hasMap,
                         IExtendedListSelectionListener selListener)
		throws ConsoleException {
		super(domainManager, hasMap, selListener);
		LogUtilities.logEntry(this, "LSSTableModel ( EssDomainManager )" , "");
		createColumns();
		LogUtilities.logExit(this, "LSSTableModel ( EssDomainManager )" , "");
	}
	
    /**
     * Method getThreadName.
     * @return String
     */
    public String getThreadName() {
    	return threadListenerName;
    }

    /*
     * Fills the table with the LSSs of the given storage image, keeping the
     * current selection where possible.
     */
	public void populate(NIESSID newEssID, NIDeviceType newDeviceType)
		throws ConsoleException {
		LogUtilities.logEntry(this, "populate ( NIESSID, NIDeviceType )" ,
                  null==newEssID?"null":newEssID.toString() + ", " + (null==newDeviceType?"null":newDeviceType.toString()));
		// Records the calling thread's name on every populate, so getThreadName reports the thread
		// of the latest fill.
		setThreadName();	
		boolean addEventListener = true;

		try {
    		// Selected IDs are read before removeAllRows clears them and handed to
    		// restoreSelectedIDs once the new rows exist, so LSSs that are still present stay
    		// selected.
    		Comparable[] selections = returnSelectedIDs();
    		removeAllRows();

			// With no saved ESS ID this is the first fill and addEventListener stays true. If the
			// ESS ID or the device type class differs, the old listeners are removed and new ones
			// added. If both match, listening is left as it is. For example, calling populate
			// twice with the same ESS ID and a null device type takes the else branch on the
			// second call, because two null types compare as equal.
			if(null != getEssId()){
				if(0 != newEssID.compareTo(getEssId()) || !compareDeviceTypes(newDeviceType, getDeviceType())) {
					removeEventListener();
				}
				else {
					addEventListener = false;
				}
			}
			
			// Save the ESSID/NIDeviceType
			setEssId(newEssID);
			setDeviceType(newDeviceType);

			// The ESS ID and device type are already saved before this query, so if it fails the
			// model holds the new pair while its rows stay cleared.
			NILogicalConfigurationService logicalConfigService = 
                getEssDomainManager().getNIServices(newEssID).getLogicalConfigurationService();
            NIConfigQueryResult queryResult = logicalConfigService.getLogicalSubsystems(newEssID);
			// A null or unsuccessful result and an empty LSS list are each passed to
			// LogUtilities.throwError, and no rows are added in either case.
			if (null != queryResult && queryResult.isSuccessful()) {
    			List lssElements = queryResult.getResourceList();
    			if (null != lssElements && lssElements.size() > 0) {
    				NILSS lss = null;
    				NILSSID lssId = null;
    				String lssNumber = null;
    				for (int countLss = 0; countLss < lssElements.size(); countLss++) {
    					lss = (NILSS)(lssElements.get(countLss));
    					lssId = (NILSSID)(lss.getID());
    					
                        // The LSS number is formatted by PsUtilities.intToHexString with a width
                        // argument of 2, and the NILSSID is the row key, so events can later find
                        // the row by ID.
                        lssNumber = PsUtilities.intToHexString(lssId.getLSSNumber(), 2);
    					Vector row = new Vector();
                        row.add(new EssTableStringCellInfo(lssNumber));
    					super.addRow(row, lssId);
    				}
    			}
    			else {
    				LogUtilities.throwError("LSSTableModel", "populate",
    					"Null Lss list obtained from ESSNI",
    					new ConsoleException(ConsoleConstants.FATAL_ERROR, "no LSSs obtained"));
    			}
			}
        	else {
        		LogUtilities.throwError("LSSTableModel", "populate",
					"Null queryResult for LSS obtained from ESSNI",
					new ConsoleException(""));
			}
			
			if (addEventListener) {
				addEventListener();
			}
		
	    	restoreSelectedIDs(selections);
			LogUtilities.logExit(this, "populate(NIESSID, NIDeviceType)" ,
                      null==newEssID?"null":newEssID.toString() + ", " + (null==newDeviceType?"null":newDeviceType.toString()));
		}
		catch(NIServerException se){
			// ESSNI server errors are converted into a ConsoleException before being passed to
			// throwError.
			LogUtilities.throwError(this, "populate", 
	        	EssUtilities.createConsoleExceptionfromNIServerException(se));
		}
	}

	/**
	 * Creates the single LSS number column of the table.
	 */
	protected void createColumns() throws ConsoleException {
			
		LogUtilities.logEntry(this, "createColumns ()" , "");
		Vector columns = new Vector();
		
		EssTableColumn col = null;		
		
		// column 0 LSS number
		col = new EssTableColumn("LSS number", 0, false);
		columns.addElement(col);
		
		super.setColumns(columns);
				
		LogUtilities.logExit(this, "createColumns ()" , "");
	}
		
	/**
	 * Besides storing the type, looks up its localized label only to include it in the exit log; a
	 * null type skips the lookup.
	 */
	private void setDeviceType(NIDeviceType deviceType) {
		LogUtilities.logEntry(this, "setDeviceType ( NIDeviceType )" , "()");
		this.deviceType = deviceType;

		String deviceTypeString = "";
		if(null != deviceType){
			deviceTypeString = 
                getConsoleResource().getString(
                    EssUtilities.getNIOptionLabelKey(deviceType));
		}
		LogUtilities.logExit(this, "setDeviceType ( NIDeviceType )" , null==deviceType?"null":deviceTypeString);
	}
	
	private NIDeviceType getDeviceType() {
		return deviceType;
	}
	
	private void setEssId(NIESSID essId){
		this.essId = essId;
		
		LogUtilities.log(this, "setEssID ( NIESSID )" , null==essId?"null":essId.toString());
	}
	
	private NIESSID getEssId(){
		return essId;
	}
	
	/**
	 * Returns null until populate has saved an ESS ID; otherwise asks the domain manager for the
	 * services of that ID's storage facility.
	 */
	private NIEventService getEventService(){
		LogUtilities.logEntry(this, "getEventService ()" , "");
		NIEventService eventService = null;
		if (null != getEssId()) {
	    	eventService = 
                getEssDomainManager().getNIServices(
                    getEssId().getStorageFacility()).getEventService();
		}

		LogUtilities.logExit(this, "getEventService ()" , "");
		return eventService;
	}

	private LssChangedEventListener getLssChangedEventListener() {
		if(null == lssChangedEventListener) {
			lssChangedEventListener = new LssChangedEventListener();
		}
		return lssChangedEventListener;
	}
	
	private LssCreatedEventListener getLssCreatedEventListener() {
		if(null == lssCreatedEventListener) {
			lssCreatedEventListener = new LssCreatedEventListener();
		}
		return lssCreatedEventListener;
	}

	private LssDeletedEventListener getLssDeletedEventListener() {
		if(null == lssDeletedEventListener) {
			lssDeletedEventListener = new LssDeletedEventListener();
		}
		return lssDeletedEventListener;
	}

	private void setThreadName() {
		threadListenerName = Thread.currentThread().getName();
	}
	
	private void addEventListener() throws ConsoleException {
		LogUtilities.logEntry(this, "addEventListener ()" , "");
		LogUtilities.logExit(this, "addEventListener ()" , "");
	}
	
	/**
	 * Two types match when both are null, or when both are non-null and have exactly the same
	 * runtime class; the objects' own equals is not used. A null type against a non-null one gives
	 * false.
	 */
	private boolean compareDeviceTypes(NIDeviceType deviceType1, NIDeviceType deviceType2) {
		boolean result = false;
		
		if(null == deviceType1){
			if(null == deviceType2){
				result = true;
			} else {
				result = false;
			}
		} else {
			if(null == deviceType2){
				result = false;
			} else {
				result = deviceType1.getClass().equals(deviceType2.getClass());
			}
		}
			
		return result;
	}

	
	private void removeEventListener() throws ConsoleException {
		LogUtilities.logEntry(this, "removeEventListener ()" , "");
		LogUtilities.logExit(this, "removeEventListener ()" , "");
	}

	/**
	 * EventListener to process NILSSChangedEvent.
	 */
	private class LssChangedEventListener implements NILSSChangedEventListener {

		/**
		 * Method process.
         * @param event 
		 */
		public void process(NIEvent event) {
			LogUtilities.logEntry(this, " process( NIEvent )",  "");
			try {
                
                // The event must be an NILSSChangedEvent, since it is cast without a check; the
                // old resource is the one tested against the saved device type.
                NILSSChangedEvent lssChangedEvent = (NILSSChangedEvent) event;
				NILSS oldLss = lssChangedEvent.getOldResource();
				
				// First check, that the NIDeviceType matches or this type of 
                // changed event applies to all types of LSS
				if(null == getDeviceType() || 
                   compareDeviceTypes(oldLss.getDeviceType(), getDeviceType())){
					
					NILSS newLss = lssChangedEvent.getNewResource();
					
					NILSSID oldLssID = (NILSSID) oldLss.getID();
					NILSSID newLssID = (NILSSID) newLss.getID();
					
					// The row is rebuilt only when the IDs compare unequal or their LSS numbers
					// differ; a change that leaves both alike leaves the table untouched.
					if (0 != oldLssID.compareTo(newLssID) ||
						oldLssID.getLSSNumber() != newLssID.getLSSNumber()) {
						
                        // Remove the old row and build and add a new one
						removeRow(oldLssID);
						
						// The replacement row is keyed by the new ID, so later events and
						// selection restores look it up under that ID.
						Vector newRow = new Vector();
                        newRow.add(PsUtilities.intToHexString(newLssID.getLSSNumber(), 2));
                        
                        addRow(newRow, newLssID);
					}
				}
			} catch (ConsoleException ex) {			
				// A ConsoleException from removing or adding the row is logged and not rethrown.
				LogUtilities.logError(this, "process ( NIEvent )", ex);
			}
			
			LogUtilities.logExit(this, "process(NIEvent)" , "");
		}
	}

	/**
	 * Class provides EventListener to process NILSSCreatedEvent's
	 */
	private class LssCreatedEventListener implements NILSSCreatedEventListener {

        /**
         * Method process.
         * 
         * @param event 
         *      encapsulates all the relevant state information about an event.
         */
        public void process(NIEvent event) {
            LogUtilities.logEntry(this, "process ( NIEvent )" , "");
			
            // The event must be an NILSSCreatedEvent; getResourceID returns the LSS resource
            // itself, and its ID becomes the key of the new row.
            NILSSCreatedEvent lssCreatedEvent = (NILSSCreatedEvent) event;
            NILSS lss = lssCreatedEvent.getResourceID();
			
			// With no saved device type every created LSS is added; otherwise only LSSs whose
			// device type has the same class as the saved one are added.
			if(null == getDeviceType() || 
               compareDeviceTypes(lss.getDeviceType(), getDeviceType())){
			
                NILSSID lssID = (NILSSID) lss.getID();
                String lssNumber = 
                    PsUtilities.intToHexString(lssID.getLSSNumber(), 2);
				
				Vector newRow = new Vector();
				newRow.add(lssNumber);
                
				try {
					addRow(newRow, lssID);
				} catch (ConsoleException ex) {			
					LogUtilities.logError(this, "process ( NIEvent )", ex);
				}
			}
            
			LogUtilities.logExit(this, "process ( NIEvent )" , "");
		}
	}

	/**
     * Class provides EventListener to process NILSSDeletedEvent's
	 */
	private class LssDeletedEventListener implements NILSSDeletedEventListener {

        /**
         * Method process.
         * @param event
         */
        public void process(NIEvent event) {
            LogUtilities.logEntry(this, "process ( NIEvent )" , "");
			
            NILSSDeletedEvent lssDeletedEvent= (NILSSDeletedEvent) event;
            NILSS lss =  lssDeletedEvent.getResourceID();
			
			// Uses the same device type test as the created listener, so deletions follow the same
			// rule as additions.
			if(null == getDeviceType() || 
               compareDeviceTypes(lss.getDeviceType(), getDeviceType())){
			
                NILSSID lssID = (NILSSID) lss.getID();				
				try {
					removeRow(lssID);
				} catch (ConsoleException ex) {			
					// A failure to remove the row is logged and not rethrown.
					LogUtilities.logError(this, "process ( NIEvent )", ex);
				}
			}
            
			LogUtilities.logExit(this, "process ( NIEvent )" , "");
		}
	}

}
