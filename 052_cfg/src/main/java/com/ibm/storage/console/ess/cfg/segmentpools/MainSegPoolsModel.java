/*
 * Backs the segment (extent) pool page. It keeps the selected ESS ID and lazily builds an ESS
 * selector model and a pool table model. It fills Hashtables of dialog parameters from the
 * selected table row, plus one server query for the pool threshold. It repopulates the table when
 * an ESS domain is added or removed or an ESS event arrives, moving its ESS event listener to the
 * newly selected ESS each time. Deletion takes two calls in order:
 * getVolumesForSelectedExtentPools or getVolumesInfoForSegPool first collects the rank and volume
 * IDs of the selected pools into shared vectors, then deleteExtentPoolLongRunningTask deletes the
 * volumes on those ranks and then the pools.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 * This is the model for the SegPoolsPage class.
 */
public class MainSegPoolsModel extends EssPageModel implements 
	IEssDomainManagerListener, NIESSEventListener   {
	
	/**
	 * ESS selector model, created lazily in single selection mode by getEssComboModel; its first
	 * selected entry decides essID in populate and updateSegmentPoolTableModel.
	 */
	protected
	EssImagesListModel	essComboModel = null;

	/**
	 * The ESS whose NI services, configuration advisor and event service every lookup in this
	 * class goes through; null when nothing is selected.
	 */
	private
	NIESSID				essID = null;
	
    /**
     * Created on first use by getSegmentPoolTableModel and reset to null by releaseResources, so
     * the next getter call builds a fresh table model.
     */
    private
    SegPoolTableModel   segmentPoolTableModel = null;
    
    /**
     * Name of the thread that last called setThreadName; null until that call is made.
     */
    private String threadListenerName;
    
    /**
     * Rank IDs collected by the volume lookups for the selected pools.
     * deleteVolumesOfSelectedSegPools and reserveAllRanksOfSelectedSegPools read them, so a lookup
     * must run first for the current selection.
     */
    private Vector allRanksIdsToDelete=null;
    /**
     * Volume IDs collected alongside the rank IDs; each lookup clears and refills it, and its
     * getter creates it on first use.
     */
    private Vector allVolumesIdsToDelete=null;
	
	// keys for the parameter hashtables passed to the dialogs
    public static final String NICKNAME_KEY="Nickname";
    /**
     * The dialog-parameter methods below write the same text as string literals, not through these
     * constants, so changing a value here does not change the keys those methods put.
     */
    public static final String STORAGE_TYPE_KEY="Storage type";
    public static final String RAID_TYPE_KEY="Raid type";
    public static final String SERVER_KEY="Server";
    public static final String TOTAL_STORAGE_KEY="Total storage";
    public static final String RESERVED_STORAGE_KEY="Reserved storage";
    public static final String THRESHOLD_KEY="Threshold";
    
	
	/**
	 * MainSegPoolsModel constructor.
	 */
	public MainSegPoolsModel( EssDomainManager domainManager ) {
		super( domainManager );
		LogUtilities.logEntry( this, "MainSegPoolsModel()", null );
		// the model event listeners will be added by the controller
	}
	
	/**
	 *Gets some of the base parameters needed for the OpsModify dialogs.
	 */
	public Hashtable getBaseParamsForOpsModify( int selectedRow ) throws ConsoleException{
		LogUtilities.log( this, "getBaseParamsForOpsModify", "selected row: " + selectedRow );
		Hashtable params = new Hashtable();
		// The row's ID object is stored under "segment pool id" and later cast to NIExtentPoolID
		// for the threshold query, so the table's IDs must be extent pool IDs or a
		// ClassCastException follows.
		Comparable segPoolID =
			getSegmentPoolTableModel().getIdObject( selectedRow );
			LogUtilities.log( this, "getBaseParamsForOpsModify", "seg pool id is: " + segPoolID );
		params.put( "segment pool id", segPoolID  );
		params.put("CURRENT_SELECTIONS_USR.ESSID", getEssID() );
             
		try {
             
            // get values for available columns using names and values 
            // obtained from the selected row
                    
            String totalStorageColumnName = 
                        getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_TOTAL_STORAGE" );
            // Columns are found by their localized header text, so the resource strings must match
            // the headers the table model uses. Each cell is cast to the number or string cell
            // type expected for its column; a ClassCastException from a mismatch is not caught
            // here.
            int columnNumber = getSegmentPoolTableModel().findColumn( totalStorageColumnName );
            EssTableNumberCellInfo numberCell = ( EssTableNumberCellInfo ) 
                    getSegmentPoolTableModel().getValueAt(selectedRow, columnNumber);
            Number totalStorage = numberCell.getValue();
            // Storage values are stored as strings, e.g. a total of 120 is put as "120".
            params.put( "Total storage", totalStorage.toString() );
 
            // reserved storage
            String reserveColumnName = 
                    getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_RESERVE_STORAGE" );
            columnNumber = getSegmentPoolTableModel().findColumn( reserveColumnName );
            numberCell = ( EssTableNumberCellInfo ) 
                    getSegmentPoolTableModel().getValueAt(selectedRow, columnNumber );
            Number reservedStorage = numberCell.getValue();
            params.put( "Reserved storage", reservedStorage.toString() );
		// nickname
                String nicknameColumnName = 
                        getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" );
                columnNumber = getSegmentPoolTableModel().findColumn( nicknameColumnName );
                EssTableStringCellInfo cell = ( EssTableStringCellInfo )
                		getSegmentPoolTableModel().getValueAt(selectedRow, columnNumber );
                String nickname = cell.getValue();
                params.put("Nickname", nickname );
               
                // primary server
                String serverColumnName = 
                        getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_PRIMARY_SERVER" );
                columnNumber = getSegmentPoolTableModel().findColumn( serverColumnName );
                EssTableStringCellInfo serverCell = ( EssTableStringCellInfo ) 
                        getSegmentPoolTableModel().getValueAt( selectedRow, columnNumber );
                String server = serverCell.getValue();
                params.put( "Server",  server );
              
     		} 
		catch (ArrayIndexOutOfBoundsException e ) {
			// An out-of-range row or column index becomes a ConsoleException keyed "errorKey";
			// entries already put are lost with the local table.
			throw new ConsoleException("errorKey");
		} 
					
		// threshold
		NIExtentPoolID[] segPoolIDArray = { (NIExtentPoolID)segPoolID };
		NIExtentPool ourSegPool = null;	

		try {
			// The threshold is not a table column, so it comes from a server query naming only
			// this pool.
			NIConfigQueryResult ourSegPools = getLogicalConfigService().getExtentPools( segPoolIDArray );
			if( ourSegPools.isSuccessful() ) {
				// Only element 0 is read because the query asked for a single ID.
				ourSegPool = ( NIExtentPool ) ourSegPools.getResourceList().get( 0 );
				// The threshold is boxed as a Float, unlike the storage values stored as strings,
				// so dialog code must read this entry as a Float.
				params.put( "Threshold", new Float( ourSegPool.getExtentThreshold() ));
			}
		} 
		catch (NIServerException e ) {
			// A server error here is reported to the caller; when the query is unsuccessful the
			// returned table simply lacks "Threshold".
			LogUtilities.throwError( this, "getBaseParamsForOpsModify",
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		} // catch

		return params;
	}
	
	/* Sorts the given list of volumes and returns the number of distinct entries in it.
	 */
	public long getCountVolumesForSelectedExtentPools( List extentPoolsVolumes ){
		LogUtilities.logEntry( this, "getCountVolumesForSelectedExtentPools(List extentPoolsVolumes )", null );
		long countOfVolumes = 0;
		// Sorts the caller's list in place, so its order changes; the elements must be mutually
		// comparable or the sort throws ClassCastException.
		Collections.sort( extentPoolsVolumes );
		List NIFinalVolumesList = new ArrayList();
				
		// After sorting, equal entries sit next to each other, so an entry is kept when it differs
		// from the next one, and the last entry is always kept. For [7, 3, 7], sorted to [3, 7,
		// 7]: index 0 keeps 3, index 1 skips 7 because it equals the next entry, index 2 keeps 7
		// as the last, giving 2. An empty list skips the loop and gives 0.
		for ( int count = 0; count < extentPoolsVolumes.size(); count++ ){
			if( count + 1 == extentPoolsVolumes.size() ){ 
				NIFinalVolumesList.add( extentPoolsVolumes.get( count ) );
				break;
			} 
			else if( ( ( count - 1 ) >= extentPoolsVolumes.size()) || 
					! ( extentPoolsVolumes.get( count ).
							equals( extentPoolsVolumes.get( count + 1 ) ) )
	    	) NIFinalVolumesList.add( extentPoolsVolumes.get( count ) );
		}

		LogUtilities.logExit( this, "getCountVolumesForSelectedExtentPools(List extentPoolsVolumes)",  
				String.valueOf( NIFinalVolumesList.size() ) );
		return NIFinalVolumesList.size();
	} // method
	
	/**
	 * This method is the setter of the essComboModel property of the class.
	 * @param	essComboModel	the combobox model
	 */
	public void setEssComboModel( EssImagesListModel essComboModel ) {
		this.essComboModel = essComboModel;
	} // method
	
	/**
	 * This method returns the combobox model, creating it in single selection mode if needed.
	 * @return	EssImageListModel
	 * @exception	ConsoleException
	 */
	public EssImagesListModel getEssComboModel() 
	throws ConsoleException {
		// Lazy creation means that after releaseResources sets the field to null, the next access
		// builds a new model with no previous selection.
		if( null == essComboModel ) {
			essComboModel = new EssImagesListModel( getEssDomainManager(), getConsoleResource() );
			// Single selection suits the callers, which read only index 0 of getSelectedIds or the
			// lowest selected index.
			essComboModel.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		} // if
		return essComboModel;
	} // getEssComboModel
	
	/**
	 * Sets the id of the selected ESS.
	 * @param	essid	The id of the ess
	 */
	public void setEssID( NIESSID essid ) {
		LogUtilities.logEntry( this,  "setEssID()", null );
		// Setting the ID does not move the ESS event listener; populate and
		// updateSegmentPoolTableModel remove the listener before calling this and add it again
		// afterwards.
		essID = essid;
	} // method
	
	/**
	 * This getter gets the ESS ID of the selected ESS.
	 */
	public NIESSID getEssID() { return essID; }
		
	/**
	 * Gets the parameters for the create dialog.
	 */
	public Hashtable getParamsForCreate() {
		LogUtilities.logEntry( this, "getParamsForCreate()",null );
		Hashtable hashTable = new Hashtable();
		hashTable.put( "CURRENT_SELECTIONS_USR.ESSID", getEssID() );
		// The field is read directly, not through getSegmentPoolTableModel, so the table model
		// must already exist, as it does after populate.
		hashTable.put( "nickname number", segmentPoolTableModel.getNicknameNumber() );
		LogUtilities.logExit( this, "getParamsForCreate ()", null );
		return hashTable;
	} // getParamsForCreate
	
	public Hashtable getParamsForModify( int selectedRow ) 
			throws ConsoleException, ArrayIndexOutOfBoundsException {
		LogUtilities.logEntry( this, "getParamsForModify",null );
			// Starts from the base table (pool ID, ESS ID, storage values, nickname, server, and
			// the threshold when its query succeeds) and adds storage type and RAID type.
			Hashtable hashTable 	= 
			getBaseParamsForOpsModify( selectedRow );
		
		try {
			
            // get the remaining column values from the selected row
			String storageTypeColumnName = 
			                getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_STORAGE_TYPE" );
		    int columnNumber = getSegmentPoolTableModel().findColumn( storageTypeColumnName );
		    EssTableStringCellInfo cell = ( EssTableStringCellInfo ) 
		                getSegmentPoolTableModel().getValueAt( selectedRow, columnNumber );
		    String storageType = cell.getValue();
		    hashTable.put( "Storage type", storageType );
		            
		    // total storage, reserved storage, threshold and nickname were already obtained
		    // by getBaseParamsForOpsModify
		            
		    // raid type
		    String raidTypeColumnName = 
		                        getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_RAID_TYPE" );
		    columnNumber = getSegmentPoolTableModel().findColumn( raidTypeColumnName );
		    cell = ( EssTableStringCellInfo ) 
		                    getSegmentPoolTableModel().getValueAt( selectedRow, columnNumber );
		    String raidType = cell.getValue();
		    hashTable.put( "Raid type", raidType );
	           
		    // primary server
		    String serverColumnName = 
		                        getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_PRIMARY_SERVER" );
		    // The server is read again and written under the same key, replacing the value the
		    // base method put.
		    columnNumber = getSegmentPoolTableModel().findColumn( serverColumnName );
		    cell = ( EssTableStringCellInfo ) 
		                getSegmentPoolTableModel().getValueAt( selectedRow, columnNumber );
		    String server = cell.getValue();
		    hashTable.put( "Server", server );            
        
        } catch ( ArrayIndexOutOfBoundsException e ) {
        	 // The same conversion as in the base method: a bad row or column index becomes a
        	 // ConsoleException keyed "errorKey".
        	 throw new ConsoleException("errorKey");
        }
        LogUtilities.logExit( this, "getParamsForModify", null );
		return hashTable;
	} // getParamsForModify
    
	public Hashtable getParamsForOps( int selectedRow ) 
			throws ConsoleException {
		LogUtilities.log( this, "getParamsForOps", null );
        // Operations dialogs get exactly the base parameters, without storage type or RAID type.
        Hashtable hashTable 	= 
	            getBaseParamsForOpsModify( selectedRow );
		return hashTable;
	}
	
	/**
	 * This method returns the TableModel for the models of the 
	 * SegPoolsPage.
	 * @return	SegPoolTableModel the model to be returned
	 * @exception ConsoleException
	 */
	public SegPoolTableModel getSegmentPoolTableModel()
	throws ConsoleException {

        if( null == segmentPoolTableModel ) {
            LogUtilities.log( this, "getSegmentPoolTableModel(  )", null );
            // The table model gets the domain manager and console resources only; it receives the
            // ESS ID later, through populate.
            segmentPoolTableModel = 
            	new SegPoolTableModel( getEssDomainManager(), true, null, getConsoleResource() );
        } // if

		return segmentPoolTableModel;
	} // method
    
    /**
     * This will get the ESS string of the selected ESS box
     */
    public String getSelectedEssString()
    throws ConsoleException {
        String result = null;
        
        // The ID object at the lowest selected index is cast to String, so an ID of any other type
        // raises ClassCastException here.
        int selection = getEssComboModel().getMinSelectionIndex();
        result = ( String ) getEssComboModel().getIdObjectAt( selection );
        LogUtilities.log( this, "getSelectedEssString", 
            "string returned from combo box: " + result );
        return result;
    }
    
    public String getThreadListenerName(){ return threadListenerName;  }
    
    /**
     * Records the calling thread's name so getThreadListenerName can report it.
     */
    public void setThreadName(){ threadListenerName = Thread.currentThread().getName(); }
 
    public boolean checkUpdatesByEvents() throws ConsoleException{
    	// Delegates entirely to the table model.
    	return getSegmentPoolTableModel().checkUpdatesByEvents(); 
    } // method
      
    // Convert comparables to NIExtentPoolIDs.
    public static NIExtentPoolID[] convertComparablesToNIExtentPoolIDs( Comparable[] IDs ) {
        LogUtilities.logEntry( "MainSegPoolsModel", "convertComparablesToNIExtentPoolIDs", "(Comparable[] IDs)" );
        NIExtentPoolID[] niextentPoolIDs = null;
    	// An empty input gives null rather than an empty array, so callers must check for null.
    	// Each element is cast, so anything other than an NIExtentPoolID raises
    	// ClassCastException. For example, three selected IDs give a three-element array in the
    	// same order.
    	int size = IDs.length;
        if( size > 0 ) {
	        niextentPoolIDs = new NIExtentPoolID[ size ];
	        for( int i = 0; i < size; i++ ) {
	            niextentPoolIDs[ i ] = ( NIExtentPoolID ) IDs[ i ];
	        } // for
        } // if
        LogUtilities.logExit( "MainSegPoolsModel", "convertComparablesToNIExtentPoolIDs", "(Comparable[] IDs)" );
        return niextentPoolIDs;
    } // method
    
    public List getVolumesForSelectedExtentPools() throws ConsoleException, MultipleConsoleExceptions { 
          	
       	LogUtilities.logEntry( this, "getVolumesForSelectedExtentPools()", null );
       	boolean volumesWithStorage = false;
        List  allVolumesFoSelectedEP = new ArrayList();
        
        // step 1 : get the selected extent pool(s) IDs
        NIExtentPoolID[] niSegmentPoolIDsArray= 
                convertComparablesToNIExtentPoolIDs( getSegmentPoolTableModel().returnSelectedIDs() );
        // Null from the conversion means no pool is selected; the empty array makes the loop run
        // zero times, and the method returns an empty list.
        if( null == niSegmentPoolIDsArray ) niSegmentPoolIDsArray = new NIExtentPoolID[ 0 ];
          
        LogUtilities.log( this, "getVolumesForSelectedExtentPools()", 
        		"# Number of selected extent pools: " + niSegmentPoolIDsArray.length );
        
        // Clean out all globals
        if( null!=allVolumesIdsToDelete) allVolumesIdsToDelete.clear();
        if( null!=allRanksIdsToDelete) allRanksIdsToDelete.clear();
       
        try {
            for (int counter=0; counter<niSegmentPoolIDsArray.length; counter++){
                Vector allVolumeIds= new Vector();
                Vector allRankIds = new Vector();
                
                // get ranks for each seg pool ID (before step 2)
                List ranks = getConfigAdvisor().getRanksInExtentPool(niSegmentPoolIDsArray[counter]);
                
               // step 2 :  for each rank of all the selected segment pools, get all the volumes
                for (int rankCounter=0; rankCounter< ranks.size(); rankCounter++){
                    // Each rank's ID is recorded, and its volumes are fetched from the logical
                    // configuration service; the volumes of all ranks of one pool go into a single
                    // vector.
                    NIRankID tempIdVariable=(NIRankID)((NIRank)ranks.get(rankCounter)).getID();               
                    allRankIds.add(tempIdVariable);       
                    List tempVolIDList =RanksUtilities.getVolumesOfRank(tempIdVariable, getLogicalConfigService());
                    
                    // traverse the temporary list and add each vol ID on the allVolumeIds collection received per rank
                    for (int index=0; index< tempVolIDList.size(); index++)
                        allVolumeIds.add(tempVolIDList.get(index));
                }
                
                // get all the volumes of each rank for the selected extent pool to delete
                if (allVolumeIds.size()>0){
                    volumesWithStorage = true;
                    
                   getAllVolumesIdsToDelete().addAll(allVolumeIds);
                   getAllRanksIdsToDelete().addAll(allRankIds);
                    
                    NIVolumeID[] volArray= new NIVolumeID[allVolumeIds.size()];
                    	for (int list=0; list< allVolumeIds.size(); list++){
                    		LogUtilities.logEntry(this, "getVolumesForSelectedExtentPools()", "position, " + list + "volume id: " + ((NIVolumeID)allVolumeIds.get(list)).toString());
                    		volArray[list]=(NIVolumeID) allVolumeIds.get(list);
                    	}
                    // The returned list holds volume IDs, not volume objects, ordered by pool and
                    // then rank; getCountVolumesForSelectedExtentPools can count its distinct
                    // entries.
                    allVolumesFoSelectedEP.addAll(allVolumeIds);
                } // if
            } // main for counter to serve each selected seg pool
       }  catch (NIServerException serverException){
            // Server and configuration advisor errors are converted to ConsoleExceptions and
            // passed to LogUtilities.throwError.
            LogUtilities.throwError(this, "getVolumesForSelectedExtentPools()", 
                    EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        catch (NICAException caException) {				
            LogUtilities.throwError(this, "getVolumesForSelectedExtentPools()", 
                    EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        
        LogUtilities.logExit( this, "getVolumesForSelectedExtentPools()", null );
        return allVolumesFoSelectedEP;
        
   } // getVolumeForSelectedExtentPools
    
    public String getVolumesInfoForSegPool() throws ConsoleException, MultipleConsoleExceptions{ 
    	
    	
    	LogUtilities.logEntry( this, "getVolumesInfoForSegPool()", null );
    	String volumesString="";
    	// volumesString builds up across pools. volumesWithStorage records whether any pool had
    	// volumes and also tells the loop to add ";" before the next pool's text.
    	boolean volumesWithStorage = false;
         // step 1  extent pools IDs
        NIExtentPoolID[] niSegmentPoolIDsArray= 
                convertComparablesToNIExtentPoolIDs(getSegmentPoolTableModel().returnSelectedIDs());
          
        LogUtilities.log( this, "getVolumesInfoForSegPool()", "# Number of selected extent pools: " + niSegmentPoolIDsArray.length );
        

        // Clean out all globals
        if( null!=allVolumesIdsToDelete) allVolumesIdsToDelete.clear();
        if( null!=allRanksIdsToDelete) allRanksIdsToDelete.clear();
       
       try {
       for (int counter=0; counter<niSegmentPoolIDsArray.length; counter++){
        Vector allVolumeIds= new Vector();
        Vector allRankIds = new Vector();
        
        // get ranks for each seg pool ID
        List ranks = getConfigAdvisor().getRanksInExtentPool(niSegmentPoolIDsArray[counter]);
        
        // for each rank of all the selected segment pools
        for (int rankCounter=0; rankCounter< ranks.size(); rankCounter++){
            NIRankID tempIdVariable=(NIRankID)((NIRank)ranks.get(rankCounter)).getID();
            
            
            allRankIds.add(tempIdVariable);
            
            List tempVolIDList =RanksUtilities.getVolumesOfRank(tempIdVariable, getLogicalConfigService());
            
            // traverse the temporary list and add each vol ID on the allVolumeIds collection received per rank
            for (int index=0; index< tempVolIDList.size(); index++)
                allVolumeIds.add(tempVolIDList.get(index));
        }
        
        // get all the volumes of each rank for the selected extent pool to delete
        if (allVolumeIds.size()>0){
            // The separator goes only between pools that have volumes. Pool A with volume 1 named
            // a, pool B with none and pool C with volume 2 named c give "V1 ,a;V2 ,c".
            if( volumesWithStorage ) {
            	volumesString = volumesString.concat( ";" );
            } // if
        	volumesWithStorage = true;
            
           // Fills the shared vectors just as getVolumesForSelectedExtentPools does, so this call
           // also prepares the IDs used for deletion.
           getAllVolumesIdsToDelete().addAll(allVolumeIds);
           getAllRanksIdsToDelete().addAll(allRankIds);
            
            NIVolumeID[] volArray= new NIVolumeID[allVolumeIds.size()];
            	for (int list=0; list< allVolumeIds.size(); list++){
            		LogUtilities.logEntry(this, "getVolumesInfoForSegPool()", "position, " + list + "volume id: " + ((NIVolumeID)allVolumeIds.get(list)).toString());
            		volArray[list]=(NIVolumeID) allVolumeIds.get(list);
            	}
          
               // Full volume objects are fetched for this pool's IDs, because formatting needs
               // each volume's number and user name.
               NIConfigQueryResult volResult = getLogicalConfigService().getVolumes(volArray);
            
            // log transaction                    
            LogUtilities.logEntry( this, "getVolumesInfoForSegPool()", "TEST: requesting volumes from ESSNI" );                
            			
            // An unsuccessful query is passed to LogUtilities.throwError as a ConsoleException
            // with CONFIG_UNSUCCESSFUL_EXCEPTION.
            if (!volResult.isSuccessful())
        		LogUtilities.throwError( this, "getVolumesInfoOfSelectedSegPoolsToString", 
        				  new ConsoleException( CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION ) );

            List ourVolumes = volResult.getResourceList();
    		volumesString = volumesString.concat( getVolumesInfoToString( ourVolumes ) );

    		 LogUtilities.log( this, "getVolumesInfoOfSelectedSegPoolsToString", "volumesSTring so far is: " + volumesString );            
        } // if

        }// main for counter to serve each selected seg pool
       
       }  catch (NIServerException serverException){
            LogUtilities.throwError(this, "getVolumesInfoOfSelectedSegPoolsToString", 
                    EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        catch (NICAException caException) {				
            LogUtilities.throwError(this, "getVolumesInfoOfSelectedSegPoolsToString", 
                    EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
           
             // Null, not an empty string, tells the caller that none of the selected pools has
             // volumes.
             if (volumesWithStorage)
            return volumesString;
           else
               return null;
   } // method
    
    public String getVolumesInfoToString( List volumes) throws ConsoleException{
    
    	LogUtilities.logEntry( this, "getVolumesInfoToString", "( " + volumes + " )" );
       String volumesString = "";

    	// A null list gives an empty string. Each element is cast to NIVolume and its ID to
    	// NIVolumeID.
    	if( null != volumes )
			for (int counter=0; counter<volumes.size();counter++){    			
    			NIVolume tempVolVariable=(NIVolume) volumes.get(counter);
	            
                // Display info
                if( volumes.size() - 1 == counter ){
                	// Last element in array
                	LogUtilities.log( this, "getVolumesInfoForSegPool()", "# Last item, size is " + volumes.size() +  
                			"counter is " + counter );
                	volumesString=volumesString.concat("V".concat(String.valueOf(((NIVolumeID)tempVolVariable.getID()).getVolNumber())).concat(" ,").concat(tempVolVariable.getUserName()));
                } // if
                else {
                	LogUtilities.log( this, "getVolumesInfoForSegPool()", "# Not the last item: " + volumes.size() +  
                			"counter is " + counter );
                	// not the last element in array
                    volumesString=volumesString.concat("V".concat(String.valueOf(((NIVolumeID)tempVolVariable.getID()).getVolNumber())).concat(", ").concat(tempVolVariable.getUserName().concat("; ")));
                	
                }
                LogUtilities.log( this, "getVolumesInfoForSegPool()", "# VolumesString is: " + volumesString ); 
			}
        LogUtilities.log( this, "getVolumesInfoToString()", "# volumesString is: " + volumesString);
    	return volumesString;
    } // method
    
   public void deleteExtentPoolLongRunningTask( Hashtable params )
   	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
		
	   // all information is currently contained within the model

		/* STEPS INVOLVED:
		 * delete the volumes on all ranks of the selected segment pools
		 * delete the selected segment pools
       */
		
		LogUtilities.logEntry( this, "deleteExtentPoolLongRunningTask()", null );
		
		// Sets up the long-running task's title with this model, the domain manager and the ESS ID
		// before any status text is shown.
		RanksUtilities.setLongRunningTaskValues( 
		  "LAB_DELETE_SEGMENT_POOL_LONG_RUNNING_TASK_TITLE", 
		  this, getEssDomainManager(), getEssID() );
    
		LogUtilities.log( this, "deleteExtentPoolLongRunningTask", "# CALL reserveAllRanksOfSelectedSegPools(  );" );
		setLongRunningTaskStatus(
		getConsoleResource().getString( "LAB_DELETE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_1" ));

	 LogUtilities.log( this, "deleteExtentPoolLongRunningTask", "# RETURN ok" );
			
   // step 2: Delete all volumes on the all ranks of the selected segment pools
    
      LogUtilities.log( this, "deleteExtentPoolLongRunningTask", "# CALL deleteVolumesOfSelectedSegPools(  );" );
    	setLongRunningTaskStatus(
		getConsoleResource().getString( "LAB_DELETE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_2" ));
    	
     // Deletes the volumes on the ranks collected by the last volume lookup, so one of the lookup
     // methods must have run for the current selection first; otherwise the rank vector is empty
     // or holds an earlier selection.
     deleteVolumesOfSelectedSegPools();
    	
     LogUtilities.log( this, "deleteExtentPoolLongRunningTask", "# RETURN ok" );
		
    // step 3: delete the pool
      LogUtilities.log( this, "deleteExtentPoolLongRunningTask", "# CALL getSegmentPoolTableModel(  ).deleteSelectedSegmentPools(  );" );
    	setLongRunningTaskStatus(
		getConsoleResource().getString( "LAB_DELETE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_3" ));
      	// Pools are deleted only after volume deletion returns; the table model acts on the pools
      	// selected in it.
      	getSegmentPoolTableModel().deleteSelectedSegmentPools();
      LogUtilities.log( this, "deleteExtentPoolLongRunningTask", "# RETURN ok" );
    	// The final status text is set only after every step has returned.
    	setLongRunningTaskStatus(
		getConsoleResource().getString( "LAB_DELETE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_4" ));
    	LogUtilities.logExit( this, "deleteExtentPoolLongRunningTask()", null );
   } // method
   
   public void deleteVolumesOfSelectedSegPools() throws ConsoleException,
		MultipleConsoleExceptions {
	   
	   LogUtilities.logEntry( this, "deleteVolumesOfSelectedSegPools()", null );
	   boolean deletedVolumesSuccessfully=true;
	   // The getter creates the vector if needed, so the array conversion below sees an empty
	   // vector, never null.
	   Vector tempVector=getAllRanksIdsToDelete();

       LogUtilities.log( this, "deleteVolumesOfSelectedSegPools(  )", "# Ranks to delete: " + tempVector);
           	   
	   // Rank IDs are passed as an NIRankID array; a false result is turned into a
	   // ConsoleException with CONFIG_UNSUCCESSFUL_EXCEPTION.
	   deletedVolumesSuccessfully=VolumeUtilities.deleteVolumes(getEssDomainManager(), getLogicalConfigService(),
			   (NIRankID[]) tempVector.toArray(new NIRankID[0]));
	   if( !deletedVolumesSuccessfully )
		   LogUtilities.throwError( this, "deleteVolumesOfSelectedSegPools()",
				   new ConsoleException( CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION ) );
	   
       LogUtilities.logExit( this, "deleteVolumesOfSelectedSegPools()", null );
	   return;
   
} // method
   
   // -----------------------------------------------------------
  // OVERRIDES AND IMPLEMENTATIONS
  // -----------------------------------------------------------
    /**
     * Notification that an ESS domain was added.
     * @param domain
     */
    public void onDomainAdded( EssDomain domain ) throws ConsoleException{
        LogUtilities.logEntry( this, "onDomainAdded( EssDomain domain )", String.valueOf( domain ) );
        // Re-reads the combo selection, moves the ESS listener and repopulates the table for the
        // resulting ESS.
        updateSegmentPoolTableModel();
        LogUtilities.logExit( this, "onDomainAdded( EssDomain domain )", String.valueOf( domain ) );
    }
    
    /**
     * Notification before an ESS domain is added.
     * @param domain
     */
    public void onDomainAddedBefore( EssDomain domain )
        throws ConsoleException{
    }
    
    /**
     * Notification that an ESS domain was removed.
     * @param domain
     */
    public void onDomainRemoved( EssDomain domain )
    throws ConsoleException {
        LogUtilities.logEntry( this, "onDomainRemoved( EssDomain domain )", String.valueOf( domain ) );
        // updateSegmentPoolTableModel moves the ESS listener itself, so the model keeps listening
        // to ESS events after a domain removal.
        updateSegmentPoolTableModel();
        LogUtilities.logEntry( this, "onDomainRemoved( EssDomain domain )", String.valueOf( domain ) );
    } // method
    
    /**
     * Notification after an ESS domain was removed.
     * @param domain
     */
    public void onDomainRemovedAfter( EssDomain domain )
    throws ConsoleException{
    }

	/**
	 * This method will populate the data in this page.
	 */
	public void populate( Hashtable params ) throws ConsoleException {	
	    LogUtilities.logEntry( this, "populate()", null );
        // Listeners are removed while essID still names the previous ESS, because
        // removeEssEventListener finds the event service by the current ID; removing after the
        // change would target the new ESS.
        removeDomainEventListener();
        removeEssEventListener();
        Comparable[] ids = getEssComboModel().getSelectedIds();
        // The first selected combo entry decides the ESS; with no selection the ID becomes null.
        if( null != ids && ids.length > 0 ){
            setEssID( ( ( EssImagesListBean ) ids[ 0 ] ).getEssId() );
        }else{
            setEssID( null );
        }
        try{
            // The combo's MultipleConsoleExceptions are swallowed so the table below is still
            // populated.
            getEssComboModel().populate( getEssID() );
        }catch( MultipleConsoleExceptions e ){
            // errors while populating the combo box are ignored
        }
            
        getSegmentPoolTableModel().populate( getEssID() );
        // Listeners are added again after the table is filled, now for the newly selected ESS.
        addDomainEventListeners();
        addEssEventListener();
        LogUtilities.logExit( this, "populate()", null );
	} // method
	
	/**
	 * This method will populate the data in this page from events.
	 */
	public void populateByEvents() throws ConsoleException,MultipleConsoleExceptions {
		getSegmentPoolTableModel().populateByEvents();
	} // method
    
    /**
     * Handles an ESS event by refreshing the segment pool table.
     */
    public void process( NIEvent event ) {
        // update from the selected essbox
        LogUtilities.logEntry( this, "process(NIEvent arg0)", String.valueOf( event ) );
        try{
            // Every event causes a full table refresh; the event itself is only logged. A
            // ConsoleException is logged, not rethrown, since this method declares no exceptions.
            updateSegmentPoolTableModel();
        }catch( ConsoleException e ){
            LogUtilities.logError( this, "process(NIEvent arg0)", e );
        }
        LogUtilities.logExit( this, "process(NIEvent arg0)", String.valueOf( event ) );
    }
	
	/**
	 * Releases this entire model to allow the gc to recycle it.
	 */
	public void releaseResources() {
        LogUtilities.logEntry( this, "releaseResources()", null );
        try{
            // getEssComboModel creates a model if the field is null, so calling this again after a
            // release builds a new model and releases it.
            getEssComboModel().releaseEventListeners();
            setEssComboModel( null );
            getSegmentPoolTableModel().removeEventListeners();
            getSegmentPoolTableModel().releaseResources();
            // Clearing the field makes the next getSegmentPoolTableModel call build a new table
            // model.
            segmentPoolTableModel = null;
            // essID is still set, so the listener is removed from the same ESS it was added to.
            removeEssEventListener();
        } catch( ConsoleException ce ) {
            LogUtilities.logError( this, "releaseResources(  )", ce );
        } 
        // Placed outside the try so the domain listener is removed even when an earlier step
        // throws.
        removeDomainEventListener();  
	} // releaseAllResources
	
	/** 
	 * Always returns false.
	 * @return false
	 */
	public boolean segmentsAllocated() 
	throws ConsoleException {
		boolean segmentsAllocated = false;
		return segmentsAllocated;
	}
    	
	// -----------------------------------------------------------
   // PRIVATE/PROTECTED METHODS
   // -----------------------------------------------------------
	protected
	Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logEntry( this, "getInitParams", "()"  );
        Hashtable hashTable = new Hashtable();
        
        LogUtilities.log( this, "getInitParams - getEssImageListModel().getMinSelectionIndex()", 
        	new Integer( getEssComboModel().getMinSelectionIndex() ).toString() );
		
        // The ESS ID entry is added only when something is selected, using the ID object at the
        // lowest selected index; otherwise the table is empty.
        if( 0 != getEssComboModel().getSelectedIds().length ){            
			  hashTable.put( "CURRENT_SELECTIONS_USR.ESSID",
				getEssComboModel().getIdObjectAt( getEssComboModel().getMinSelectionIndex() ) );
        } // if
        
		LogUtilities.logExit( this, "getInitParams", "()" );
		return hashTable;
	} // getInitParams	
	
    protected void addDomainEventListeners() throws ConsoleException {
       LogUtilities.logEntry( this, "addEventListeners", "" );
       // Registers this model for domain add and remove notifications; removeDomainEventListener
       // undoes it.
       getEssDomainManager().addDomainManagerListener( this );
    } // method
   
   /**
    * Method that reserves all the ranks of the selected segment pool(s)
    * @throws ConsoleException
    * @throws MultipleConsoleExceptions
    * @throws LongRunningTaskException 
    */
   protected void reserveAllRanksOfSelectedSegPools() 
   throws ConsoleException, MultipleConsoleExceptions, 
   LongRunningTaskException{
   
       LogUtilities.logEntry( this, "reserveAllRanksOfSelectedSegPools()", "" );
     
            // Reserves each collected rank in order, passing null as the second argument and
            // re-reading the shared vector on each pass.
            for( int counter = 0; 
			counter < getAllRanksIdsToDelete().size(); counter ++  ) {
		RanksUtilities.reserveRank(
		( NIRankID ) getAllRanksIdsToDelete().get( counter), null, getLogicalConfigService() );	
            } // for
        
        LogUtilities.logExit( this, "reserveAllRanksOfSelectedSegPools()", "" );
    } // method
   
  
   
   	private Vector getAllRanksIdsToDelete(){
   		// Created on first use, so this getter never returns null.
   		if (null==allRanksIdsToDelete)
   			allRanksIdsToDelete=new Vector();
   		return allRanksIdsToDelete;
   	}
   	
   	private Vector getAllVolumesIdsToDelete(){
   		if (null==allVolumesIdsToDelete)
   			allVolumesIdsToDelete=new Vector();
   		return allVolumesIdsToDelete;
   	}
    	
    	private NIConfigurationAdvisor getConfigAdvisor(){
            NIConfigurationAdvisor tempPlaceforAdvisor=null;
            try {
                // The advisor follows the current essID. Any exception is logged and swallowed,
                // and null is returned when the lookup fails.
                tempPlaceforAdvisor=getEssDomainManager().getConfigurationAdvisor(getEssID());
            } catch (Exception e) {
		LogUtilities.logUnexpectedError( this, "", "error retrieving config advisor : " + tempPlaceforAdvisor, e);
            }
		return tempPlaceforAdvisor;		 
    }
   
   private NIESSID getCurrentEss( Hashtable hashTable ) throws ConsoleException {
        LogUtilities.logEntry( this, "getCurrentESS", null );
        NIESSID currentEss = null;
        // Returns null when the table is null or lacks the key; a value of another type raises
        // ClassCastException.
        if ( null != hashTable && null != hashTable.get( "CURRENT_SELECTIONS_USR.ESSID" ) ) {
             currentEss = ( NIESSID ) hashTable.get( "CURRENT_SELECTIONS_USR.ESSID" );
        } // if
        LogUtilities.logExit( this, "getCurrentESS", "(Hashtable)" );
        return currentEss;
	} // getCurrentEss
	
	/**
	 * This goes up the NI domain model object hierarchy to
	 * get the NI Logical Configuration Service.
	 * @return	NILogicalConfigurationService the configuration service object
	 */	
	private NILogicalConfigurationService getLogicalConfigService() {
		// Looked up on every call rather than cached, so it always follows the current essID.
		return getNIServices().getLogicalConfigurationService();
	} // getLogicalConfigService
	
	/**
	 * This goes up the NI domain model object hierarchy to
	 * get the NI Services collection objects.
	 * @return	NIServices	the NI Services
	 */
	private NIServices getNIServices() {
		return getEssDomainManager().getNIServices( getEssID());
	} // getNIServices
	
	
    private void addEssEventListener() throws ConsoleException {
    	LogUtilities.logEntry( this, "addEssEventListener(  ) ", "" );
    	NIEventService eventService = ArraysUtilities.getEventService( getEssDomainManager(), getEssID() );
    	// When no event service is found for the current ESS, nothing is registered and no error
    	// is raised.
    	if ( null != eventService ) {
    		try {
    			eventService.addListener( this );
    		} catch ( NIServerException ex ) {
    			LogUtilities.throwError( this, 
    				"addEssEventListener(  ) ", EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
    		}
    	}
    	
    	LogUtilities.logExit( this, "addEssEventListener(  )", "" );
    }
    
    private void removeDomainEventListener() {
        LogUtilities.logEntry( this, "addDomainListener()", "" );
        // Counterpart of addDomainEventListeners; runs before the ESS ID changes in populate.
        getEssDomainManager().removeDomainManagerListener( this );
    }
    
    private void removeEssEventListener() throws ConsoleException {
        LogUtilities.logEntry( this, "removeEssEventListener(  ) ", "" );
        NIEventService eventService = ArraysUtilities.getEventService( getEssDomainManager(), getEssID() );
        // When no event service exists, the method returns without error.
        if ( null != eventService ) {
            try {
                eventService.removeListener( this );
            } catch ( NIServerException ex ) {
                LogUtilities.throwError( this, 
                    "removeEssEventListener(  ) ", EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
            }
        }
        
        LogUtilities.logExit( this, "removeEssEventListener(  )", "" );
    }
    
   /**
     * Sets the table model ESS ID and populates the table after 
     * the ESS ID has been updated in the model 
     */
    private void updateSegmentPoolTableModel() throws ConsoleException {
        LogUtilities.logEntry( this, "updateSegmentPoolTableModel(  )", "");
        // The selection is read first; the listener is then removed while the old ID is set, the
        // new ID is stored, the listener is added for it, and only then is the table repopulated.
        Comparable [] ids = getEssComboModel().getSelectedIds();
        removeEssEventListener();
        if(  null != ids && ids.length > 0 ){
            NIESSID essId = ( ( EssImagesListBean ) ids[ 0 ] ).getEssId();
            LogUtilities.log( this, "updateSegmentPoolTableModel(  )", "NIESSID:" + essId );
            setEssID( essId ); 
        }else{
            setEssID( null );
        }
        addEssEventListener();
        getSegmentPoolTableModel().populate( getEssID() );
        LogUtilities.logExit(this, "updateSegmentPoolTableModel(  )", "");
    }
}
