/*
 * Backs a confirmation page for deleting volumes on one storage system. populate reads the system
 * id, the selected volume ids and several page flags from a Hashtable, and sorts the ids by volume
 * number. deleteSelectedVolumesLRT fills in the long-running task's name, resource, domain, system
 * id and status, then calls removeVolumeRows. removeVolumeRows deletes the volumes through
 * VolumeUtilities and gathers every failed result into one MultipleConsoleExceptions. The
 * configuration service and the volume table model are built on first get and cached; the service
 * uses essId, so essId must be set before its first fetch.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

public class DeleteVolumesConfirmationModel extends EssPageModel {
	
	public DeleteVolumesConfirmationModel ( EssDomainManager a_essDomainManager ) {
		super ( a_essDomainManager );
	}
	
    public void setEssId ( NIESSID a_EssId ) {
        essId = a_EssId;
    }
    
    public NIESSID getEssId () {
        return essId;
    }
    
    public void setFilterSelection ( Comparable a_FilterSelection ) {
        filterSelection = a_FilterSelection;
    }
    
    public Comparable getFilterSelection () {
        return filterSelection;
    }
    
    /**
     * A new, empty table is returned on each call, so a caller may add entries without affecting
     * later calls.
     */
    public Hashtable getInitParams () {
        Hashtable hTable = new Hashtable ();
        return hTable;  // no params needed for make call
    }
	
    // VARIABLES (Page Level)
    private boolean removeFromMapVgWarning = false;
    /**
     * A null argument leaves the flag unchanged, so a missing ISERIES_WARNING entry in populate
     * keeps the current value, false on a new model.
     */
    public void setRemoveFromMapVgWarning(Boolean a_removeFromMapVgWarning) {
        if (null != a_removeFromMapVgWarning) {
            removeFromMapVgWarning = a_removeFromMapVgWarning.booleanValue();
        }
    }
    public boolean isRemoveFromMapVgWarning () {
        return removeFromMapVgWarning;
    }
    
    /**
     * Built once from the domain manager and the current essId, then cached. Because only a null
     * field triggers creation, a later setEssId does not rebuild it.
     */
    public NILogicalConfigurationService getNiLogicalConfigurationService () throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException {
        if (null == niLogicalConfigurationService ) {
            niLogicalConfigurationService = VolumeUtilities.returnNILogicalConfigurationService(getEssDomainManager(), getEssId() );
        }
        return niLogicalConfigurationService;
    }
    
    // VARIABLES (Page Level)
    private boolean openvolumes = false;
    /**
     * Null is ignored here as well. The flag chooses between the open-volume and the other
     * resource strings for the task name and status in deleteSelectedVolumesLRT.
     */
    public void setOpenVolumes ( Boolean a_openVolumes ) {
        if ( null != a_openVolumes ) {
            openvolumes = a_openVolumes.booleanValue();
        }
    }
    public boolean isOpenVolumes () {
        return openvolumes;
    }
    
    // VARIABLES (Page Level)
    private Comparable selectedHost;
    public void setSelectedHost ( Comparable a_Value ) {
        selectedHost = a_Value;
    }
    public Comparable getSelectedHost () {
        return selectedHost;
    }
    
    // VARIABLES (Page Level)
    private Comparable [] selectedIds;
    public void setSelectedIds ( Comparable [] selIds ) {
        selectedIds = selIds;
    }
    public Comparable [] getSelectedIds () {
        return selectedIds;
    }
    
    private Comparable selectedLCU;
    public void setSelectedLCU ( Comparable a_Value ) {
        selectedLCU = a_Value;
    }
    public Comparable getSelectedLCU () {
        return selectedLCU;
    }
    
    private Comparable selectedLSS;
    public void setSelectedLSS ( Comparable a_Value ) {
        selectedLSS = a_Value;
    }
    public Comparable getSelectedLSS () {
        return selectedLSS;
    }
    
    private Comparable selectedVolumeGroup;
    public void setSelectedVolumeGroup ( Comparable a_Value ) {
        selectedVolumeGroup = a_Value;
    }
    public Comparable getSelectedVolumeGroup () {
        return selectedVolumeGroup;
    }
    
    // VARIABLES (Page Level)
    protected VolumeTableModel volumeTableModel;
    /**
     * Created on first use and reused until releaseResources clears the field, after which the
     * next call builds a fresh model.
     */
    public VolumeTableModel getVolumeTableModel () throws ConsoleException {
        if ( null == volumeTableModel) {
            volumeTableModel = new VolumeTableModel(
            	getEssDomainManager(),
            	true,
            	null,
            	getConsoleResource() );
        }
        
        return volumeTableModel;
    }
    
    // VARIABLES (Page Level)
    Integer volumesInGroups;
    public void setVolumesInGroups ( Integer a_Value ) {
        volumesInGroups = a_Value;
    }
    public Integer getVolumesInGroups () {
        return volumesInGroups;
    }
    
    
	/**
	 * The result is whatever removeVolumeRows returns. An NIServerException is converted to a
	 * ConsoleException and handed to LogUtilities.throwError. False is returned only if that call
	 * comes back normally. All task fields are set before the deletion starts, so the progress
	 * display has a name, resource and status while it runs.
	 */
	public boolean deleteSelectedVolumesLRT( Hashtable hTable )
	throws LongRunningTaskException, ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry ( this, "deleteSelectedVolumesLRT( Hashtable hTable )", "" );
		
		try {
		    // SETUP FOR PROGRESS DIALOG FOR LRT
		    
	        // Name of Long Running Task
	        if ( isOpenVolumes() ) {
	            setLongRunningTaskName ( getConsoleResource().getString ( "LAB_OSV_DELETE_VOL_TASK_NAME_LRT" ) );
	        } else {
	            setLongRunningTaskName ( getConsoleResource().getString ( "LAB_ZVOL_DELETE_VOL_TASK_NAME_LRT" ) );
	        }
	        
	        // Name of ESS
	        String essUserName = "";
	        // The nickname lookup takes a Vector of ids, so the single essId is wrapped in one. If
	        // no nickname comes back, the task resource stays the empty string.
	        Vector essIds = new Vector ();
	        essIds.addElement ( getEssId() );
	        Vector essNicks = new Vector ( EssUtilities.getEssNicknames( getEssDomainManager(), essIds ) );
	        if (essNicks.size() > 0){
	        	essUserName = (String)essNicks.elementAt(0);
	        }
	        
			setLongRunningTaskResource ( essUserName );
			
			// Domain Id
			EssDomainID domainID = getEssDomainManager().getDomain( getEssId() ).getId();
			setLongRunningTaskEssDomainID ( domainID );
			
			// ESS Id
			setLongRunningTaskEssID ( getEssId() );
			
	        // Status
	        if ( isOpenVolumes() ) {
	            setLongRunningTaskStatus ( getConsoleResource().getString ( "LAB_OSV_DELETE_VOL_DELETING_LRT" ) );
	        } else {
	            setLongRunningTaskStatus ( getConsoleResource().getString ( "LAB_ZVOL_DELETE_VOL_TASK_NAME_LRT" ) );
	        }
	        
			// DELETE THE VOLUME
	        boolean finished = removeVolumeRows ( this, getSelectedIds() );
            
	        isTerminated();
	        
	        // SUCCESSFUL COMPLETION
	        setLongRunningTaskStatus ( getConsoleResource().getString ( "LAB_OSV_CREATE_VOL_SUCCESS_LRT" ) );
	        return finished;
		} catch ( NIServerException ni ) {
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException (ni);
			LogUtilities.throwError ( this, "deleteSelectedVolumesLRT( Hashtable hTable )", ce );
            LogUtilities.logExit ( this, "deleteSelectedVolumesLRT( Hashtable hTable )", "" );
			return false;
		}
	}
    
	/**
	 * Call this before deleteSelectedVolumesLRT: it supplies the essId and the ids that the
	 * deletion uses.
	 */
	public void populate ( Hashtable hTable ) throws ConsoleException {
        LogUtilities.logEntry ( this, "populate( Hashtable hTable )", "" );
		
        NIESSID essid = VolumeUtilities.getEssIdParam( hTable );
        setEssId ( essid );
        
        // The ids are sorted in place before being stored, so removeVolumeRows later receives them
        // in volume-number order.
        Comparable [] selectedIds = VolumeUtilities.getVolumeIdArrayParam( hTable );
        VolumeUtilities.sortVolumesByNumber ( selectedIds );
        setSelectedIds ( selectedIds );
        
        LogUtilities.log ( this, "populate( Hashtable hTable )", "ESSID = " + essid + " Selected volumes: " + selectedIds );
		
		// Each entry is cast to its expected type, and a value of another type makes the cast
		// throw ClassCastException. A missing key gives null, which the two Boolean setters ignore
		// and the other setters store as is.
		setVolumesInGroups		( (Integer) 					hTable.get ( "VOLUMES_IN_GROUPS" ) );
        setSelectedVolumeGroup	( (Comparable)  				hTable.get ( "OSV_VOL_GRP_ID" ) );
        setSelectedHost			( (Comparable)  				hTable.get ( "OSV_HOST_ATTACH" ) );
        setSelectedLSS			( (Comparable)  				hTable.get ( "OSV_LSS_ID" ) );
        setFilterSelection 		( (Comparable)  				hTable.get ( "OSV_SELECTION_ID" ) );
		setOpenVolumes			( (Boolean)  					hTable.get ( "IS_OPEN_VOLUMES" ) );
        setSelectedLCU 			( (Comparable)  				hTable.get ( "ZVOL_LSS_ID" ) );
        setRemoveFromMapVgWarning((Boolean) 					hTable.get ( "ISERIES_WARNING" ) );


        LogUtilities.logExit ( this, "populate( Hashtable hTable )", "" );
	}
	
	/**
	 * Clearing the table model makes getVolumeTableModel build a new one on its next call.
	 */
	public void releaseResources () {
		essId 					= null;
        volumeTableModel 		= null;
    }
	

	
    /**
     * Filled lazily by getNiLogicalConfigurationService and reused for all later deletions.
     */
    private NILogicalConfigurationService 	niLogicalConfigurationService;
    private NIESSID 								essId;
    private Comparable 								filterSelection;
	
	
	
	/**
	 * Returns true only when VolumeUtilities.deleteVolumes gives back a non-null array and no
	 * entry in it is null or unsuccessful. Failures are reported through LogUtilities.throwError
	 * rather than through the return value alone.
	 */
	public boolean removeVolumeRows ( EssPageModel pageModel, Comparable [] ids ) throws 
        NIUnauthorizedServerException,
        NIUnsupportedException,
        NIServerException,
        NIUnavailableServerException,
        ConsoleException,
        MultipleConsoleExceptions {

        LogUtilities.logEntry ( this, "removeVolumeRows( EssPageModel pageModel, Comparable[] ids )", "ids = " + ids );
		
        // A null array is reported as a fatal ConsoleException, because the loop below reads
        // ids.length.
        if ( null == ids) {
            LogUtilities.throwError ( this, "removeVolumeRows( Comparable[] ids )", new ConsoleException ( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );
        }
        
        boolean allIndicatedVolumesDeleted = true;
        // Each id must be an NIVolumeID, or the cast throws ClassCastException. An empty ids array
        // gives an empty volIds array.
        NIVolumeID[] volIds = new NIVolumeID[ ids.length ];
        for ( int index = 0; index < ids.length; ++index ) {
            volIds[index] = (NIVolumeID) ids[index]; 
		}

        NIConfigResult[] results = null;
        results = VolumeUtilities.deleteVolumes( 
            getEssDomainManager(), getNiLogicalConfigurationService(), pageModel, volIds );
       
		// TEST FOR ERRORS
        if ( null == results) {
            allIndicatedVolumesDeleted = false;
            LogUtilities.throwError( 
            	this, "removeVolumeRows( Comparable[] ids )",
            	new ConsoleException( ConsoleConstants.FATAL_ERROR, "Array is either NULL or has size 0"));
        }
        
        if ( null != results ) {
            
            MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions ();
            // The capacity equals the number of results, so one exception per failed volume always
            // fits.
            multipleConsoleException.setMaxSize ( results.length );
            for ( int index = 0; index < results.length; index++ ) {
                if ( ( null == results[ index ] ) || ( !results[ index ].isSuccessful() ) ) {
                    // For a null result, the id is taken from volIds at the same index, so results
                    // are matched to the requested ids by position. For a failed result, the id is
                    // read from the result itself.
                    NIVolumeID failedVolId = ( null == results[ index ] ) ? volIds[ index ] : (NIVolumeID) results[ index ].getResourceID();
                    LogUtilities.log ( this, "removeVolumeRows( Comparable[] ids )", "problem with volume number=" + ( String.valueOf ( failedVolId.getVolNumber () ) ) );
                    // The volume number in hexadecimal is used as the insert text in the error
                    // message.
                    String insert = PsUtilities.intToHexString(		
                            failedVolId.getVolNumber(), 2 );
                    // A missing result gets a generic fatal message. A failed result is mapped
                    // from its return code, so each error names the affected volume.
                    ConsoleException consoleException = ( null == results[ index ] )
                        ? new ConsoleException ( ConsoleConstants.FATAL_ERROR, "No result returned for volume " + insert )
                        : EssUtilities.createConsoleExceptionFromESSNIReturnCode( results[ index ].getCode(), insert );
                    multipleConsoleException.addConsoleException(consoleException);
                    allIndicatedVolumesDeleted = false;
                }
            }
            
            // All failures are raised together after the loop, so a single failure does not hide
            // the others.
            if ( multipleConsoleException.getSize() > 0 ) {
            	LogUtilities.throwError ( this, "removeVolumeRows( Comparable[] ids )", "", multipleConsoleException );
            }
        }
        
		LogUtilities.logExit ( this, "removeVolumeRows( EssPageModel pageModel, Comparable[] ids )", "all deleted = " + allIndicatedVolumesDeleted );
		
		// For example, if three volumes are requested and the second result is unsuccessful, one
		// exception is collected and thrown above. This line is reached with true only when every
		// result succeeded.
		return allIndicatedVolumesDeleted;
	}



	
	
}
