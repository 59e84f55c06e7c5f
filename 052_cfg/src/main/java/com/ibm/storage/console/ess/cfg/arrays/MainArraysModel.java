package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Model for the panel displaying the arrays page <br>
 * The class has 2 children<br> 
 * <uL>
 * 	<LI> model for the select ESS widget (aggregates) 
 *  <LI> model for the table containing the arrays
 * </uL> 
 * 
 */
public class MainArraysModel extends EssPageModel implements IEssDomainManagerListener, NIESSEventListener {

	private ArraysTableModel arrayTableModel;
	private EssImagesListModel essListModel;
	private NIESSID crtEssID;
    private String threadListenerName;
	
	/**
	 * Constructs the page model only; the table and ESS list models are created lazily by their
	 * getters.
	 */
	public MainArraysModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	/**
	 * Set the model for the table containing the arrays 
	 * 
	 * @param arrayTableModel
	 */
	public void setArrayTableModel(ArraysTableModel arrayTableModel) {
		LogUtilities.logEntry(this, "setArrayTableModel()", null );
		this.arrayTableModel = arrayTableModel;
	}
	
	/**
	 * Return the model for the table containing the arrays 
	 * 
	 * @return ArraysTableModel
	 */
	public ArraysTableModel getArrayTableModel() throws ConsoleException{
		// Created on first use, so callers never get a null table model; releaseResources clears
		// it to null again.
		if ( null == arrayTableModel ){
			setArrayTableModel( new ArraysTableModel( true,  null, getEssDomainManager() ,
							  getConsoleResource(), getMode() ) );  
		}
		return this.arrayTableModel;
	}

	
	/**
	 * Return the number of dinstinct Volumes for the specified arrays
	 * 
	 * @param arraysVolumes -  the hastable describing the arrays with volumes 
	 * @return long - 0 if arraysVolumes is empty 
	 */
	public long getCountVolumesForSelectedArrays( Hashtable arraysVolumes ) {
	  
		// Keys must be NIRankID and values non-null Lists of mutually comparable volumes,
		// otherwise the casts, addAll or sort fail.
		LogUtilities.logEntry( this, " getCountVolumesForSelectedArrays( Hashtable arraysVolumes )" , String.valueOf(arraysVolumes) );
		
		// Gathers the volumes of every selected rank, duplicates included, before counting the
		// distinct ones.
		List niVolumesList = new ArrayList();
		long countOfVolumes = 0;
		
		Enumeration selectedRanks = arraysVolumes.keys();
		while ( selectedRanks.hasMoreElements() ) {
			NIRankID rankdID = (NIRankID)selectedRanks.nextElement();
			List volumes = (List )arraysVolumes.get( rankdID );
			niVolumesList.addAll( volumes );				
		} 
		
		/* The niVolumesList  may contain duplicated elements. ONly the ditinct ones will be used 
		in the logic of the ranks delete operation */
		Collections.sort( niVolumesList );
		
		// The list is sorted, so an element is kept only when it differs from its successor, and
		// the last element is always kept. Example: [A, A, B] keeps A at index 1 and B at index 2,
		// giving 2. An empty table returns 0.
		List niFinalVolumesList = new ArrayList();
		for(int count = 0; count < niVolumesList.size(); count++) {
			
			// Only leave the unique elements in the list
			if ( ( count + 1) == niVolumesList.size() ) {
				niFinalVolumesList.add( niVolumesList.get( count ) );
				break;
			}
			else if( (count - 1 >= niVolumesList.size() ) || !niVolumesList.get( count ).equals( niVolumesList.get( count + 1) )) {
				niFinalVolumesList.add( niVolumesList.get( count ) );
			}
		}		
		
		LogUtilities.logExit( this, "getCountVolumesForSelectedArrays( Hashtable arraysVolumes )" , String.valueOf(niFinalVolumesList.size()) );									 
		return niFinalVolumesList.size();  // final list			
	}
	
	
	/**
	 * Set the current Ess ID for which the arrays are displayed
	 * 
	 * @param niessid
	 */		
	public void setCrtEssID(NIESSID niessid) {
		this.crtEssID = niessid;
	}
	
	
	/**
	 * Return current  Ess ID for which the arrays are displayed 
	 * 
	 * @return NIESSID
	 */	
	public NIESSID  getCrtEssID() {
		return this.crtEssID;
	}
		
	/**
	 * Set the model for the select ESSIS widget ( aggregates )
	 * 
	 * @param essListModel
	 */		
	public void setEssListModel(EssImagesListModel essListModel) {
		LogUtilities.logEntry(this, "setEssListModel()", null );
		this.essListModel = essListModel;
	}
	
	/**
	 * Return the EssImagesListModel for the select ESSIS widget ( aggregates )
	 * 
	 * @return EssImagesListModel
	 */
	public EssImagesListModel getEssListModel() throws ConsoleException {
		LogUtilities.logEntry( this, "getEssListModel()", null );
		// Built on first call for DS8000 or DS6000 applications only. For any other app type this
		// stays null and null is returned.
		if (essListModel == null) {
			if ( getEssDomainManager().getAppType().equals( EssDomainManager.DS8000_APP ) ) {				
			    setEssListModel( new EssImagesListModel(getEssDomainManager(), getConsoleResource()) );
			}
			else if ( getEssDomainManager().getAppType().equals( EssDomainManager.DS6000_APP) ) {
				setEssListModel( new EssUnitsListModelReef( getEssDomainManager(), getConsoleResource() ) );								
			}
		}	
		LogUtilities.logExit( this, "getEssListModel()", null );				
		return essListModel;
	}
	

	/**
	 * method to add any parameters from this model that need to be passed to the next step
	 * @return Hashtable
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams()", null );
		
		Hashtable initParams = new Hashtable();
		// The ESS ID is passed on only when exactly one ESS is selected; otherwise the table stays
		// empty.
		Comparable[] selectedEss =  getEssListModel().getSelectedIds();		
		NIESSID essID = null;
		if ( 1 == selectedEss.length ) {
		    essID =  ((EssImagesListBean)selectedEss[0]).getEssId();
		}
		if ( null != essID )  //Pass the ESS ID onward in order to use it in other classes
		    initParams.put( "CURRENT_SELECTIONS_USR.ESSID", essID );

		LogUtilities.logExit(this, "getInitParams()", String.valueOf(initParams));

		return initParams;
	}
	
    /**
     * Returns the name of the listener thread as a String
     * 
     * @return the thread listener name
     */
    public String getThreadListenerName() {
        return threadListenerName;
    }
	
    /**
     * Set thread listener name .. used to differentiate among threads
     */
    public void setThreadName() {
        // Records the thread that last populated this model.
        threadListenerName = Thread.currentThread().getName();
    }	
    
	/**
	 * Delete specified arrays 
	 * 
	 * @param deleteParams - the hashtable describing the params
	 */
	public void deleteArrays(Hashtable deleteParams) throws ConsoleException,
			  MultipleConsoleExceptions,LongRunningTaskException {
	   
		LogUtilities.logEntry( this, "deleteArrays( Hashtable deleteParams )" , String.valueOf( deleteParams ) );

		// The long running task values are set before any status text is reported.
		RanksUtilities.setLongRunningTaskValues( "LAB_DELETE_ARRAY_LRT", this, getEssDomainManager(),getCrtEssID());	
		setLongRunningTaskStatus(getConsoleResource().getString("LAB_DELETING_ARRAY_LRT")) ;
		// The table must hold NIExtentPool[] under "EXTENTPOOLS_FOR_DELETE" and a Boolean under
		// "DELETE_LAST_RANK", or the casts fail.
		NIExtentPool[] extentPools = ( NIExtentPool[] )deleteParams.get( "EXTENTPOOLS_FOR_DELETE" );		
		Boolean isLastRankDeleted =  ( Boolean )deleteParams.get( "DELETE_LAST_RANK" );
		ArraysUtilities.deleteArrays( getEssDomainManager(),getArrayTableModel().getEssID(),
		    extentPools , this, getArrayTableModel().returnSelectedIDs(), getMode() , isLastRankDeleted );

		// Reached only if the delete did not throw, so the success status is never shown after a
		// failure.
		setLongRunningTaskStatus(getConsoleResource().getString("LAB_ARRAY_LRT_SUCCESS")) ;

		LogUtilities.logExit( this, "deleteArrays", "" );		

	 }	
	
	/**
	 * process an increase in the number of registered domains
	 * @param domain - the domain that was added
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry( this, "onDomainAdded( EssDomain domain )", String.valueOf( domain ) );

		// The table is refreshed first because that may change the current ESS ID, and the
		// listener is then registered for that ID.
		updateArrayTableModel();
		addEssEventListener();

		LogUtilities.logExit( this, "onDomainAdded( EssDomain domain )", "");
	}
		
	/**
	 * this is the "before" method, called before the domain is finally
	 * added to the list of domains.
	 * @param domain - the domain that was added
	 */
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry( this, "onDomainAddedBefore( EssDomain domain )", String.valueOf( domain ) );
		LogUtilities.logExit( this, "onDomainAddedBefore( EssDomain domain )", "");
	}
	
	/**
	 * process an decrease in the number of registered domains
	 * @param domain - the domain that was removed
	 */
	public void onDomainRemoved(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry( this, "onDomainRemoved( EssDomain domain )", String.valueOf( domain ) );
	
		updateArrayTableModel();
		// Unregisters the table model's own listener after the refresh, using the selection as it
		// stands once the domain is gone.
		getArrayTableModel().removeEventListener();

		LogUtilities.logExit( this, "onDomainRemoved( EssDomain domain )", "");
	  }

	/**
	 * this is the "after" method, called after the domain is finally
	 * removed from the list of domains.
	 * @param domain - the domain that was removed
	 **/
	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry( this, "onDomainRemovedAfter( EssDomain domain )", String.valueOf( domain ) );
		LogUtilities.logExit( this, "onDomainRemovedAfter( EssDomain domain )", "");		
	}
	
	/**
	 * Populate the model
	 * 
	 * @param params - NIESSID crtEssID
	 */	 
	public void populate( Hashtable params ) throws ConsoleException{
		LogUtilities.logEntry( this, "populate()", String.valueOf(params) );
	
		// Recorded on every populate, so it always names the most recent calling thread.
		setThreadName();
		// Only the first selected ESS is shown, even when several are selected.
		Comparable[]  selectedObjects = getEssListModel().getSelectedIds();
		NIESSID essId = null;		
		if ( ( null != selectedObjects ) && ( 0 < selectedObjects.length ) ) {
		    EssImagesListBean sfiBean = (EssImagesListBean)selectedObjects[0];
		    essId = sfiBean.getEssId();
			
		}
		
		try{
            getEssListModel().populate( essId );
        }
        catch( MultipleConsoleExceptions e )
        {
            LogUtilities.log( this, "populate() " + String.valueOf( e ), null );
        }
		
		if ( 0 < selectedObjects.length ) {

		    // The same ESS is only repopulated. A different one is populated first and recorded
		    // afterwards, so the current ID changes only if populate succeeds.
		    if ( ( null != getCrtEssID() ) && getCrtEssID().equals( essId ) ) {		  
	           getArrayTableModel().populate( getCrtEssID(), null, null );
		    }
		    else {
			   if ( null != getCrtEssID() ) {
			       removeEssEventListener();
			   }
			   getArrayTableModel().populate( essId, null, null );
			   setCrtEssID( essId );					    	
		    }  
		    // Must follow setCrtEssID because the event service is looked up by the current ESS
		    // ID.
		    addEssEventListener();
		    addDomainEventListener();		    		    
		}
		else {        
	       // NO ESS present in the table -> remove the table data
		   getArrayTableModel().removeAllRows();
		   // The current ESS ID is not cleared here, so the listener is removed from the ESS shown
		   // previously.
		   removeEssEventListener();
		   removeDomainListener();		   
		   LogUtilities.log( this, "NO ESSs",null );		  		
    	}	
			
		LogUtilities.logExit( this, "populate()", null );
	}
	
	/**
	 * process the ESS event
	 * 
	 * @param evt	
	 */
	public void process(NIEvent evt) {
		
		LogUtilities.logEntry(this, "process( NIEvent arg0 )", String.valueOf(evt));    
		// Errors are logged rather than thrown, because process declares no checked exceptions.
		try {
			updateArrayTableModel();
		}
		catch( ConsoleException ce ) {
			LogUtilities.logError(this, "process( NIEvent evt )", ce); 
		}			
            
		LogUtilities.logExit( this, "process( NIEvent arg0 ))", "");    
	}
	
	
	
	/**
	 * Release all resources that are used by this model
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources(  )", "" );


        // Each release has its own try block, so a failure in one still lets the later ones run.
        try{
            getEssListModel().releaseEventListeners();
            setEssListModel( null );
        }
        catch( ConsoleException ce ) {
        	LogUtilities.logError(this, "releaseResources(  )", ce); 
        }        

		try{
			getArrayTableModel().removeEventListener();
			getArrayTableModel().releaseResources();
			setArrayTableModel( null );	
		}
		catch( ConsoleException ce ) {		
		   LogUtilities.logError(this, "releaseResources(  )", ce); 
		}

		try{	
			removeEssEventListener();	
		}
		catch( ConsoleException ce ) {		
			LogUtilities.logError(this, "releaseResources(  )", ce); 	
		}
		
		// Not inside a try block because it throws no checked exception.
		removeDomainListener();	
 
		LogUtilities.logExit(this, "releaseResources(  )", "" );
	}	

	/**
	 * Add this model as Domain listener
	 */
	private void  addDomainEventListener(){
		LogUtilities.logEntry(this, "addDomainListener()", "");
		getEssDomainManager().addDomainManagerListener(this);   
	}

	/**
	 * Add this model as ESS event listener	 
	 */
    private void addEssEventListener() throws ConsoleException {
		LogUtilities.logEntry(this, "addEssEventListener(  ) ", "");

	    NIEventService eventService = ArraysUtilities.getEventService( getEssDomainManager(), getCrtEssID() );

		// When no event service exists for the current ESS, nothing is registered and no error is
		// raised.
		if ( null != eventService ) {
			try{
	            eventService.addListener( this ); 
	        }
			catch(NIServerException ex) {
				// NIServerException is converted into a ConsoleException for the caller.
				LogUtilities.throwError(this, "addEssEventListener(  ) ", 
				    EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	        }				
		}

		LogUtilities.logExit(this, "addEssEventListener(  )", "");
    }	
    
	/**
	 * Removes this model from the domain listeners list
	 */
	private void removeDomainListener(){
		LogUtilities.logEntry(this, "removeDomainListener()", "");
		getEssDomainManager().removeDomainManagerListener(this);   
	}

	/**
	 * Removes this model from the ESS event listeners list	 
	 */
    private void removeEssEventListener() throws ConsoleException {
		LogUtilities.logEntry(this, "removeEssEventListener(  ) ", "");

	    NIEventService eventService = ArraysUtilities.getEventService( getEssDomainManager(), getCrtEssID() );

		if ( null != eventService ) {
			try{
	            eventService.removeListener( this ); 
	        }
			catch(NIServerException ex) {
				LogUtilities.throwError(this, "removeEssEventListener(  ) ", 
				    EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	        }				
		}

		LogUtilities.logExit(this, "removeEssEventListener(  )", "");
    }	
    
    /**
     * Repopulate the arrays table for the selected ESS, or clear it when no ESS is selected
     * 
     * @throws ConsoleException
     */
    private void updateArrayTableModel() throws ConsoleException{
		LogUtilities.logEntry(this, "updateArrayTableModel(  )", String.valueOf( getCrtEssID() ) );    
    	    
		Comparable[]  selEssId = getEssListModel().getSelectedIds();
		// Shares the same selection rules as populate, but leaves the domain listener untouched.
		if ( 0 < selEssId.length) {
		    NIESSID essId = ( (EssImagesListBean)selEssId[0]).getEssId();		   		    
		   		    
		    if ( ( null != getCrtEssID() ) && getCrtEssID().equals( essId ) ) {
		    	getArrayTableModel().populate( getCrtEssID(), null, null );
		    }
		    else {
		        if ( null != getCrtEssID() ) {
		            removeEssEventListener();
		        }
		        getArrayTableModel().populate( essId, null, null );
		    	setCrtEssID( essId );		    	
		    } 
		    addEssEventListener();		    
		}   
		else {
		   // With no selection the table is emptied and the ESS listener is removed before the
		   // current ESS ID is reset.
		   getArrayTableModel().removeAllRows();
		   removeEssEventListener();
		   setCrtEssID( null );
		}
		
		LogUtilities.logEntry(this, "updateArrayTableModel(  )", String.valueOf( getCrtEssID() ) );
    }
	
}
