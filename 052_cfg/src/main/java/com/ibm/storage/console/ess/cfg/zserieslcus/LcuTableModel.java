/*
 * Backs a console table that lists the CKD logical subsystems (shown as LCUs) of one selected
 * storage unit, one row per LCU with its ID, SSID, type, count of non-alias volumes and addresses
 * used. populate records the unit ID, clears and rebuilds the rows through getAllLcus and
 * createModelRow, and keeps the user's selection across the rebuild. Every query goes through the
 * logical configuration service that getLogicalConfiguration resolves from essId, so populate must
 * set essId before the query methods can reach a server. Inner listener classes change, add or
 * remove single rows on LSS events, and deleteSelectedLcus deletes dependent volumes and aliases
 * before the LCUs themselves.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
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
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LcuTableModel extends EssTableModel
{

    /**
     * Unit whose LCUs fill the table; null until populate is called with a non-null ID, and every
     * service lookup in this class is skipped while it is null.
     */
    private NIESSID essId;
    
    /**
     * Listener objects are created lazily by their getters, so every getter call returns the same
     * instance.
     */
    private LcuChangedEventListener lcuChangedEventListener;

    private LcuCreatedEventListener lcuCreatedEventListener;

    private LcuDeletedEventListener lcuDeletedEventListener;

    /**
     * Name of the thread that last called populate; the event listeners put it in front of their
     * own thread names so their log lines can be matched to this panel.
     */
    private String threadListenerName;
    
    /**
     * Cell mode read by createColumns and createModelRow; the value 1 turns on hyperlinks for the
     * LCU ID column and its cells.
     */
    private int mode;

    //=====================================================================
    //  M E T H O D S   ( public )
    //=====================================================================

    // constructor
    public LcuTableModel( EssDomainManager essDomainManager, ConsoleResource consoleResource, int mode ) throws ConsoleException
    {
        super( essDomainManager, true, null );
        
        // The mode must be stored before configureTableModel runs, because createColumns reads
        // getMode to decide whether the LCU ID column is a hyperlink column.
        this.setMode(mode);
        LogUtilities.logEntry( this, "LcuTableModel(EssDomainManager, ConsoleResource)", "" );

        // The console resource has to be set here as well, since createColumns resolves every
        // column header through getConsoleResource.
        this.setConsoleResource( consoleResource );

        // Builds only the columns; rows are added later by populate once a unit is known.
        this.configureTableModel();
        LogUtilities.logExit( this, "LcuTableModel(EssDomainManager, ConsoleResource)", "" );
    }
    
    public NIESSID getEssId()
    {
        return essId;
    }


    /**
     * Retrieves the requested LCU
     * 
     * @param NILSSID of the desired LCU
     * @return NILSS
     */
    public NILSS getLcuByLcuID(NILSSID lcuID) throws ConsoleException
    {
        // The LCU number is logged only when an ID is given, so a null ID still produces an entry
        // line of "null".
        LogUtilities.logEntry(this, "getLcuByLcuID(NILSSID)", null == lcuID? "null": Integer.toString(lcuID.getLSSNumber()));
        
    	NILSS lcu = null;
        NIConfigQueryResult queryResult;
        // The service query takes an array of IDs, so the single requested ID is wrapped in a
        // one-element array.
        NILSSID lcuIDs[] =
        {
            lcuID
        };
        try
        {
        	LogUtilities.log( this, "getLcuByLcuID", "calling NILogicalConfigurationService.getLogicalSubsystems ..." );
            queryResult = getLogicalConfiguration().getLogicalSubsystems(lcuIDs); 
            LogUtilities.log( this, "getLcuByLcuID", "executed NILogicalConfigurationService.getLogicalSubsystems" );
            
            // A null or unsuccessful result is passed to LogUtilities.throwError as a fatal
            // ConsoleException; a successful result with an empty list falls through and leaves
            // lcu null.
            if (queryResult != null && queryResult.isSuccessful() )
            {
                List resourceList = queryResult.getResourceList();

                if ( null != resourceList && 0 < resourceList.size() ) 
                {
                	// Only the first resource is used, since exactly one ID was requested.
                	lcu = (NILSS) resourceList.get( 0 );
                }
            
            } 
            else 
            {
                LogUtilities.throwError( this, "getLcuByLcuID", new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "NIConfigQueryResult is either NULL or not successful" ) );
            }
            
        } catch (NIServerException serverException)
        {
            // Server failures are converted into a ConsoleException and marked high severity
            // before being passed to LogUtilities.throwError.
            ConsoleException niServExc = EssUtilities.createConsoleExceptionfromNIServerException(serverException);
            
            niServExc.setHighSeverity(true);
            LogUtilities.throwError(this, "getLcuByLcuID", niServExc);
        }
        
        LogUtilities.logExit(this, "getLcuByLcuID(NILSSID)", null == lcuID? "null": Integer.toString(lcuID.getLSSNumber()));
        
        // Null when the server reported success but returned no matching LCU; getConfiguredVolumes
        // turns such a null into an empty volume array.
        return lcu;
    }


    /**
     * Returns the current NILogicalConfigurationService for the selected ESS
     *  
     * @return NILogicalConfigurationService
     */
    public NILogicalConfigurationService getLogicalConfiguration()
    {
        // Stays null when no unit is selected; otherwise the service is looked up afresh from the
        // domain manager on each call, so it always follows the current essId.
        NILogicalConfigurationService logicalConfiguration = null;

        if ( null != this.getEssId() )
            logicalConfiguration = this.getEssDomainManager().getNIServices( this.getEssId() ).getLogicalConfigurationService();

        return logicalConfiguration;
    }


    /**
     * Sets the table cell mode (1 enables hyperlinks on the LCU ID column).
     * 
     * @param newMode
     */
    public void setMode(int newMode)
    {
        this.mode = newMode;
    }


    /**
     * Returns NIVolume objects in the selected LCUs
     * 
     * @return Array of NIVolume objects
     * @throws ConsoleException
     */
    public NIVolume[] getVolumesConfiguredOnSelectedLcus()throws ConsoleException
    {
        LogUtilities.logEntry(this, "getVolumesConfiguredOnSelectedLcus()", "");
        
    	// IDs come from the rows the user selected; createCells registered each row with its
    	// NILSSID as ID, which makes the cast below valid.
    	Comparable[] selectedLcus = this.returnSelectedIDs();
        
        NILSSID lcuID = null;
        
        NIVolume[] oneLcuVolumes = null; 
        NIVolume[] selectedLcusVolumes =  null;

        
    	Vector volumes = new Vector();
    	
    	
        // For each selected LCU this makes two server calls, one to fetch the NILSS by ID and one
        // to fetch its volumes, so cost grows with the size of the selection.
        for (int lcuIndex = 0; lcuIndex < selectedLcus.length; lcuIndex++)
            {
        	 lcuID = (NILSSID) selectedLcus[lcuIndex];
 
             // If the LCU lookup returns null, getConfiguredVolumes returns an empty array and
             // this LCU adds nothing; volumes here include aliases.
             oneLcuVolumes = getConfiguredVolumes(getLcuByLcuID(lcuID));
                      
             for(int volIndex=0; volIndex < oneLcuVolumes.length;volIndex++)
            	 volumes.add(oneLcuVolumes[volIndex]);
            }
        
        // Copies the collected volumes into a typed array in selection order; for example two
        // selected LCUs with 3 and 0 volumes yield an array of length 3.
        selectedLcusVolumes =  new NIVolume[volumes.size()];
        
        for(int volIndex=0; volIndex < volumes.size(); volIndex++)
       	  selectedLcusVolumes[volIndex] = (NIVolume) volumes.elementAt(volIndex);
       
        LogUtilities.logExit(this, "getVolumesConfiguredOnSelectedLcus()", "");
        
        return selectedLcusVolumes;
    }

    
    /**
     * Creates the parameter hashtable for the "Launch LCU" task.
     * 
     * @param row Indicates which table row contains the data for this LCU
     * @return java.util.Hashtable
     */
    public Hashtable createParamsForLaunchLcuTask(int row) throws ConsoleException
    {
        // The entry and exit log labels name createParamsForLaunchTask, not the actual method
        // name, so search the log for that text.
        LogUtilities.logEntry(this, "createParamsForLaunchTask(int)", Integer.toString(row));

        Hashtable params = new Hashtable();
        // The row index is mapped back to the NILSSID that createCells stored for that row.
        Comparable idObject = this.getIdObject(row);

        // Each entry is put only when its value is non-null because Hashtable rejects null values;
        // a missing key therefore means the value was unavailable.
        if (null != idObject)
            params.put("LCU_PARAMETER_LCU_ID", idObject);

        if (null != this.getEssId())
            params.put("CURRENT_SELECTIONS_USR.ESSID", this.getEssId());

        LogUtilities.logExit(this, "createParamsForLaunchTask(int)", Integer.toString(row));

        return params;
    }


    /**
     * Creates the parameter hashtable for the "Launch LCU" task based on a table row key.
     * 
     * @param lcuIDKey The key of the table row for this LCU
     * @return java.util.Hashtable
     */
    public Hashtable createParamsForLaunchLcuTask(String lcuIDKey) throws ConsoleException
    {
        LogUtilities.logEntry( this, "createParamsForLaunchTask(String)", lcuIDKey );

        Hashtable params = new Hashtable();
        // Looks up the row by the key from generateKey, which is the value the LCU ID and Volumes
        // link cells carry as LCU_PARAMETER_LCU_ID.
        Comparable idObject = this.getIdByKey( lcuIDKey );

        if ( null != idObject )
            params.put( "LCU_PARAMETER_LCU_ID", idObject );

        if ( null != this.getEssId() )
            params.put( "CURRENT_SELECTIONS_USR.ESSID", this.getEssId() );
       
        LogUtilities.logExit( this, "createParamsForLaunchTask(String)", lcuIDKey );

        return params;
    }

    /**
     * Same lookup as the key-based LCU launch parameters, but the LCU ID is stored under
     * ZVOL_LSS_ID so the volumes task can filter by this LCU.
     */
    public Hashtable createParamsForLaunchVolumesTask(String lcuIDKey) throws ConsoleException
    {
        LogUtilities.logEntry( this, "createParamsForLaunchVolumesTask(String)", lcuIDKey );

        Hashtable params = new Hashtable();
        Comparable idObject = this.getIdByKey( lcuIDKey );
     
        if ( null != idObject )
            params.put( "ZVOL_LSS_ID", idObject );

        if ( null != this.getEssId() )
            params.put( "CURRENT_SELECTIONS_USR.ESSID", this.getEssId() );

        LogUtilities.logExit( this, "createParamsForLaunchVolumesTask(String)", lcuIDKey );

        return params;
    }
    

    /**
     * Deletes the LCUs selected in the table.
     * @param volumesAndAliasesByLcu maps an LCU ID to the lists of volumes and aliases to delete first
     * 
     * @return 'true' upon success
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     * @throws NIUnavailableServerException 
     * @throws NIServerException 
     * @throws NIUnsupportedException 
     * @throws NIUnauthorizedServerException 
     */
    public boolean deleteSelectedLcus(HashMap volumesAndAliasesByLcu )
            throws ConsoleException, 
            			MultipleConsoleExceptions, 
            			NIUnauthorizedServerException, 
						NIUnsupportedException, 
						NIServerException, NIUnavailableServerException{
        LogUtilities.logEntry("LcuTableModel", "deleteSelectedLcus()", "" );

        NIConfigResult[] result;
        NILSSID[] lcuIDs;
        ConsoleException ce = null;
        
        Vector errorLcuIDs = new Vector();
        boolean allIndicatedDeleted = true;
        
 
        // A null map returns true at once, without deleting any volume or LCU.
        if (volumesAndAliasesByLcu == null )
        	return true;
       
         // All selected IDs are collected into lcuIDs first, because the LCUs are later deleted in
         // one service call with this whole array.
         Comparable[] selectedIDs = this.returnSelectedIDs();
         lcuIDs = new NILSSID[ selectedIDs.length ];

         for( int lcuIndex = 0; lcuIndex < selectedIDs.length; lcuIndex++ )
                {
                	// The map is keyed by NILSSID, so the lookup works only if the caller used the
                	// same ID objects or IDs that are equal to these.
                	lcuIDs[lcuIndex] = (NILSSID) selectedIDs[lcuIndex];
                		// Contains a pair(v,a) of Ids : list of volumes and aliases to delete
                		// for an LCUID (List[2] as value object)
                		 List[] aPairList = 
                			 		(List[]) volumesAndAliasesByLcu.get(lcuIDs[lcuIndex]);                
                		 // LCUs with no entry in the map skip volume deletion and go straight to
                		 // the LCU delete; with an entry, index 0 holds the volume IDs and index 1
                		 // the alias IDs.
                		 if (aPairList != null ) {
                			 // Converting to arrays
                			 NIVolumeID[] volumeIDs =
                			 				 (NIVolumeID[]) aPairList[0].toArray( new NIVolumeID[0] ); 
                			 NIVolumeID[] aliasedIDs =
               			 					 (NIVolumeID[]) aPairList[1].toArray( new NIVolumeID[0] ); 

                			 // allIndicatedDeleted takes the result of each call to
                			 // deleteVolumesAndAliases in turn, so after the loop it holds the
                			 // result for the last LCU that had a map entry.
                			 allIndicatedDeleted = VolumeUtilities.
                			 		deleteVolumesAndAliases(
                			 				this.getEssDomainManager(), 
                			 				this.getLogicalConfiguration(), 
                			 				volumeIDs, aliasedIDs);                
                			 }
                }

               // This log line is written before the check below, so it also appears in runs that
               // return early without calling the service.
               LogUtilities.log( this, "deleteSelectedLcus", "calling NILogicalConfigurationService.deleteLogicalSubsystems ..." );

               // When the volume and alias deletion reports failure, the method returns false here
               // and the LCUs are not deleted.
               if (allIndicatedDeleted == false) {
            	   // somehow managing errors. We throw only one
            	   // exception then deleteVolumes(..) did
            	   return allIndicatedDeleted;
               }

               // Exceptions Manager
               MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
               
               // Trying to delete the LCUs
               result = this.getLogicalConfiguration().deleteLogicalSubsystems( lcuIDs );
               
               // Results are read by index, so result[i] is taken to describe lcuIDs[i]; the
               // length check below is what makes that pairing valid.
               LogUtilities.log( this, "deleteSelectedLcus", "executed NILogicalConfigurationService.deleteLogicalSubsystems" );
 
               
               // One result is expected per requested LCU
               if( ( null != result )
                       && ( 0 < result.length )
                       && ( result.length == lcuIDs.length ) )
               {
               	// Processing all resulting array
                   for( int resultIndex = 0; resultIndex < result.length; resultIndex++ )
                   {
                       // For a failed entry, the return code and the LCU ID as text become a
                       // ConsoleException through EssUtilities, which is collected in mce and
                       // passed to LogUtilities.throwError with the collection.
                       if ( result[resultIndex].isSuccessful() == false ) {
                           // Consider the whole Operation to be failed 
                       	allIndicatedDeleted = false;
                       	// Getting the codes of the failed deletions
                           int retCode = result[resultIndex].getCode();
                           String insert = String.valueOf ((NILSSID)
                           result[resultIndex].getResourceID());
                           
                           ce = EssUtilities.
                           createConsoleExceptionFromESSNIReturnCode
                           			 	(retCode, insert);
                           
                           // Adding to the exceptions manager 
                           mce.addConsoleException( ce );
                          
                           // Failed IDs are also gathered so that any failure leads to the summary
                           // "delete LCUs unsuccessful" error below.
                           errorLcuIDs.addElement( lcuIDs[resultIndex] );
                       	   LogUtilities.log(this, "deleteSelectedLcus", Long.toString(result[resultIndex].getCode()));
                       	   
                       	   // for the way mce works, finishing
                           LogUtilities.throwError( "LcuTableModel", "deleteSelectedLcus( Hashmap, hash_)", "", mce);
                       }
                   }
                   // Reached with an empty list when every result succeeded, in which case
                   // allIndicatedDeleted is still true from the volume step.
                   if (0 < errorLcuIDs.size()) {
                	   // Consider the whole Operation to be failed 
                       LogUtilities.throwError( this, "deleteSelectedLcus",
                               new ConsoleException(
                                       ConsoleConstants.FATAL_ERROR,
                                       "delete LCUs unsuccessful" ) );
                   }
                   LogUtilities.logExit( this, "deleteSelectedLcus()", "" );
                   // Returns the flag set by the volume and alias deletion and by the result loop
                   // above.
                   return allIndicatedDeleted;
               }
              
               else { // there was a problem with this server, getting out
                   // A null or empty result, or one whose length differs from the number of
                   // requested LCUs, is reported as inconsistent and sent to
                   // LogUtilities.throwError.
                   LogUtilities.throwError( this, "deleteSelectedLcus", new ConsoleException(
                           ConsoleConstants.FATAL_ERROR, 
                           "result from deleteLogicalSubsystems inconsistent" ) );
               }
              	
        // Reached only if the call above returns instead of throwing.
        return false;
    }


    /**
     * Rebuilds the table for the given unit; a null essId clears the rows and leaves the table
     * empty, and calling it again with the same unit refreshes the rows without reconfiguring the
     * columns.
     */
    public void populate( NIESSID essId ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate(NIESSID)", ( ( null == essId ) ? "null" : essId.toString() ) );

        boolean addEventListener = true;
        // The selection is saved before removeAllRows so that restoreSelectedIDs can select the
        // same LCU IDs again in the rebuilt rows.
        Comparable selections[] = this.returnSelectedIDs();
        
        //set the thread name used for all listeners of this panel
        this.setThreadListenerName();

        // Existing rows are only cleared when a unit was already set; on the first call there is
        // nothing to remove.
        if ( null != this.getEssId() )
        {
            // Remove all current rows
            this.removeAllRows();
            
            // check to see if new domain is selected
            if(true == this.hasDomainChanged(this.getEssId(), essId))
            {
            	// domain changed -- remove current listener and create new listeners
            	this.removeEventListener();
            }
            else
            {
                // domain is the same -- do not add new listener
                addEventListener = false;            	
            }
        }

        // Set the new ESS
        this.setEssId( essId );        

        if ( null != this.getEssId() )
        {
            // createCells queries the server through essId, so the new ID must be stored first.
            this.createCells();
            
            if(addEventListener)
            {
                this.addEventListener();

                // reconfigure table model
                this.reconfigureTableModel();
            }
            // IDs that no longer exist after the rebuild cannot be matched to a row.
            this.restoreSelectedIDs( selections );
        }

        LogUtilities.logExit( this, "populate(NIESSID)", ( ( null == essId ) ? "null" : essId.toString() ) );
    }


    //=====================================================================
    //  M E T H O D S   ( protected and private )
    //=====================================================================

    /**
     * Returns the table cell mode.
     * 
     * @return
     */
    protected int getMode()
    {
        // Compared with 1 by createColumns and createModelRow; any other value means no LCU ID
        // hyperlinks.
        return this.mode;
    }
    
    protected void removeEventListener() throws ConsoleException
    {
        LogUtilities.logEntry( this, "removeEventListener()", "" );

        LogUtilities.logExit( this, "removeEventListener()", "" );
    }


    /**
     * Returns all LCUs configured on a given ESS.
     *  
     * @return Vector containing all NILSS objects
     */
    private Vector getAllLcus() throws ConsoleException
    {
        // Returns an empty Vector when no unit is selected, without calling the server.
        Vector lcus = new Vector();
        NIConfigQueryResult queryResult = null;

        if ( null != this.getEssId() )
        {
            try
            {
                LogUtilities.log( this, "getAllLcus", "calling NILogicalConfigurationService.getLogicalSubsystems ..." );
                // Asks only for LSSs of the CKD device type option, so fixed-block subsystems
                // never appear in the table.
                queryResult = this.getLogicalConfiguration().getLogicalSubsystems(this.getEssId(), NIDeviceTypeCKD.Option ); 
                LogUtilities.log( this, "getAllLcus", "executed NILogicalConfigurationService.getLogicalSubsystems" );

                // A null or unsuccessful result is passed to LogUtilities.throwError as a fatal
                // ConsoleException before the result is read.
                if ( null == queryResult || !queryResult.isSuccessful() )
                {
                    LogUtilities.throwError( this, "getAllLcus", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR,
                        "NIConfigQueryResult is either NULL or not successful" ) );
                }

                if ( queryResult.isSuccessful() )
                {
                    List resourceList = queryResult.getResourceList();
                    // A null resource list yields an empty Vector rather than an error.
                    if ( null != resourceList )
                    {
                        Iterator iterator = resourceList.iterator();
                        while ( iterator.hasNext() )
                        {
                            lcus.addElement( iterator.next() );
                        }
                    }
                } else
                {
                    LogUtilities.throwError( this, "getAllLcus", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR,
                        "NIConfigQueryResult is either NULL or not successful" ) );
                }
            } catch (NIServerException serverException)
            {
                // Server failures are converted to a ConsoleException but, unlike getLcuByLcuID,
                // not marked high severity.
                LogUtilities.throwError( this, "getAllLcus", EssUtilities
                    .createConsoleExceptionfromNIServerException( serverException ) );
            }
        }

        return lcus;
    }


    /**
     * Returns the volumes configured in a given LCU.
     * 
     * @param lcu The LCU to get the volumes for
     * @return Array of NIVolume objects
     * @throws ConsoleException
     */
    private NIVolume[] getConfiguredVolumes(NILSS lcu) throws ConsoleException
    {
        // Entry and exit logging print the LSS number, or "null" when the LCU or its ID is
        // missing.
        LogUtilities.logEntry( this, "getConfiguredVolumes(NILSS)", null != lcu && null != lcu.getID() ? Integer
            .toString( ((NILSSID)lcu.getID()).getLSSNumber() )
            : "null" ); 

        NILSSID lcuID = null;
        NIConfigQueryResult queryResult;
        NIVolume[] volumes = null;
        List volumesList = null;

        // A null LCU, which getLcuByLcuID returns when nothing was found, yields an empty array
        // and no server call.
        if ( null == lcu )
        {
            volumes = new NIVolume[0];
        }  
        else 
        {
            lcuID = (NILSSID)lcu.getID();
            try
            {
                LogUtilities.log( this, "getConfiguredVolumes", "calling NILogicalConfigurationService.getVolumes ..." );
                // The volume query uses the LCU's own device type together with its ID.
                queryResult = this.getLogicalConfiguration().getVolumes( lcuID, lcu.getDeviceType() );
                LogUtilities.log( this, "getConfiguredVolumes", "executed NILogicalConfigurationService.getVolumes"  );

                if ( null == queryResult || !queryResult.isSuccessful() )
                {
                    LogUtilities.throwError( this, "getConfiguredVolumes", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR,
                        "NIConfigQueryResult is either NULL or not successful" ) );
                }

                volumesList = queryResult.getResourceList();
                if ( null != volumesList )
                {
                    Vector _volumesAllList = new Vector();
                    
                    for(int volIndex=0; volIndex < volumesList.size(); volIndex++)
                   	 _volumesAllList.add((NIVolume) volumesList.get(volIndex));
                  
                    // The list is copied element by element with a cast to NIVolume before
                    // conversion, so a non-volume entry fails the cast instead of entering the
                    // array.
                    volumes = (NIVolume[]) _volumesAllList.toArray(new NIVolume[0]);
                } 
                else 
                {
                    // A null volume list gives an empty array, so callers can loop without a null
                    // check.
                    volumes = new NIVolume[0];
                }
            } 
            catch (NIServerException serverException)
            {
                LogUtilities.throwError( this, "getConfiguredVolumes", EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
            }
            }

        LogUtilities.logExit( this, "getConfiguredVolumes(NILSS)", null != lcu && null != lcu.getID() ? Integer
            .toString( ((NILSSID)lcu.getID()).getLSSNumber() )
            : "null" );

        return volumes;
    }


    //=====================================================================
    //  S E T T E R S 
    //=====================================================================

    private void setEssId( NIESSID essId )
    {
        // Only populate changes the unit; the getter is public but the setter is private.
        this.essId = essId;
    }


    //=====================================================================
    //  G E T T E R S 
    //=====================================================================

    private NIEventService getEventService()
    {
        NIEventService eventService = null;

        if ( null != this.getEssId() )
            eventService = this.getEssDomainManager().getNIServices( this.getEssId() ).getEventService();

        return eventService;
    }


    private LcuChangedEventListener getLcuChangedEventListener()
    {
        // Created on first use and then kept, so the same listener object is returned on every
        // call.
        if ( null == this.lcuChangedEventListener )
            this.lcuChangedEventListener = new LcuChangedEventListener();

        return this.lcuChangedEventListener;
    }


    private LcuCreatedEventListener getLcuCreatedEventListener()
    {
        if ( null == this.lcuCreatedEventListener )
            this.lcuCreatedEventListener = new LcuCreatedEventListener();

        return this.lcuCreatedEventListener;
    }


    private LcuDeletedEventListener getLcuDeletedEventListener()
    {
        if ( null == this.lcuDeletedEventListener )
            this.lcuDeletedEventListener = new LcuDeletedEventListener();

        return this.lcuDeletedEventListener;
    }

    /**
     * Counts the LCU's volumes that are not aliases; for example 5 returned volumes of which 2 are
     * aliases give 3, and a null LCU or null list gives 0.
     */
    private int _getConfiguredVolumesnoAliases(NILSS lcu) throws ConsoleException
    {
        LogUtilities.logEntry( this, "__getConfiguredVolumesnoAlias(NILSS)", null != lcu && null != lcu.getID() ? Integer
            .toString( ((NILSSID)lcu.getID()).getLSSNumber() )
            : "null" );

        NILSSID lcuID = null;
        NIConfigQueryResult queryResult;
        NIVolume[] volumes = null;
        List volumesList = null;
        int counter = 0;

        if ( null == lcu )
        {
            volumes = new NIVolume[0];
        }  
        else 
        {
            lcuID = (NILSSID)lcu.getID();
            try
            {
                LogUtilities.log( this, "___getConfiguredVolumes", "calling NILogicalConfigurationService.getVolumes ..." );
                queryResult = this.getLogicalConfiguration().getVolumes( lcuID, lcu.getDeviceType() );
                // A null or unsuccessful result goes to LogUtilities.throwError before the count
                // starts; the log labels in this method use underscored names that differ from the
                // method name.
                if ( null == queryResult || !queryResult.isSuccessful() )
                {
                    LogUtilities.throwError( this, "getConfiguredVolumes", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR,
                        "NIConfigQueryResult is either NULL or not successful" ) );
                }
                LogUtilities.log( this, "__getConfiguredVolumes", "executed NILogicalConfigurationService.getVolumes" );

                volumesList = queryResult.getResourceList(); 
                if ( null != volumesList )
                {
                    // Filtering not aliases 
                    for(int volIndex=0; volIndex < volumesList.size(); volIndex++)
                    {
                    	NIVolume obj = (NIVolume) volumesList.get(volIndex);
                        // Only the count is kept; the volumes themselves are discarded.
                        if(!obj.isAlias())	counter++;
                    }
                } 
                else 
                {
                    counter = 0;
                }
            } 
            catch (NIServerException serverException)
            {
                LogUtilities.throwError( this, "___getConfiguredVolumes", 
                	EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
            }
        }

        LogUtilities.logExit( this, "__getConfiguredVolumes(NILSS)", null != lcu
            && null != lcu.getID() ? Integer.toString( ((NILSSID)lcu.getID()).getLSSNumber() )
            : "null" );

        // This count, not the full volume count, is what the Volumes column shows in
        // createModelRow and updateVolumesNumber.
        return counter;
    }

    private void addEventListener() throws ConsoleException
    {
        LogUtilities.logEntry( this, "addEventListener()", "" );

        boolean result = true;
       
        LogUtilities.logExit( this, "addEventListener()", "" );
    }

    
    /**
     * Creates an empty table with the proper number of columns.
     * 
     * @throws ConsoleException
     */
    private void configureTableModel() throws ConsoleException
    {
        // Row data is not touched here; only the column layout is built.
        this.createColumns();
    }


    /**
     * Fills the table with data
     * 
     * @throws ConsoleException
     */
    private void createCells() throws ConsoleException
    {
        LogUtilities.logEntry( this, "createCells()", "" );

        Vector lcus = null;
        
        NILSS lcu = null;
        NILSSID lcuID = null;
        String lcuIDKey = null;
        // Each LCU gets a fresh key from generateKey, and the row is registered with both its
        // NILSSID and that key, so getRowIndexById, getIdObject and getIdByKey can all map back to
        // the LCU.
        lcus = this.getAllLcus();
        for ( int lcuIndex = 0; lcuIndex < lcus.size(); lcuIndex++ )
        {
        	// Rows are added in the order the server returned the LCUs.
        	lcu = (NILSS) lcus.elementAt( lcuIndex );
        	lcuID = (NILSSID) lcu.getID();
            lcuIDKey = super.generateKey();
            // createModelRow makes one more getVolumes call per LCU to count non-alias volumes, so
            // filling the table costs one server query per LCU plus the initial list query.
            super.addRow( this.createModelRow( lcu, lcuIDKey ), lcuID, lcuIDKey );
        } 

        LogUtilities.logExit( this, "createCells()", "" );
    }


    /**
     * Sets up the column headers for the LCUs table.
     * Column types: 0 string, 1 number, 4 combo box.
     * 
     * @throws ConsoleException
     */
    private void createColumns() throws ConsoleException
    {
        LogUtilities.logEntry( this, "createColumns()", "" );

        Vector columns = new Vector();
        EssTableColumn col = null;
        
        boolean hyperlinkEnabled = false;
        
        // Mode 1 enables the LCU ID hyperlink; createModelRow adds link parameters to those cells
        // under the same condition so columns and cells agree.
        if(1 == getMode())
        {
            hyperlinkEnabled = true;        	
        }
        else
        {
        	hyperlinkEnabled = false;
        }
     
        // The third constructor argument carries the hyperlink flag; column order here sets the
        // indices 0 LCU ID, 1 SSID, 2 LCU Type, 3 Volumes, 4 Addresses Used that
        // updateVolumesNumber depends on.
        col = new EssTableColumn( this.getConsoleResource().getString( "LAB_LCU_MAIN_COLUMN_NAME_LCU_ID" ), 
        							0, hyperlinkEnabled  );
        columns.addElement( col );

        col = new EssTableColumn( this.getConsoleResource().getString( "LAB_LCU_MAIN_COLUMN_NAME_SSID" ), 
        							0, false );
        columns.addElement( col );

        col = new EssTableColumn( this.getConsoleResource().getString( "LAB_LCU_MAIN_COLUMN_NAME_LCU_TYPE" ), 
                				  4, false );
        // Starts with no choices; reconfigureTableModel fills them from the configuration advisor
        // once a unit is known.
        col.setSelections( new Vector() );
        columns.addElement( col );

        // The Volumes column always has hyperlinks enabled, matching the link parameters
        // createModelRow adds to every Volumes cell.
        col = new EssTableColumn( this.getConsoleResource().getString( "LAB_LCU_MAIN_COLUMN_NAME_VOLUMES" ), 
        							1 , true );
        columns.addElement( col );
        
        col = new EssTableColumn( this.getConsoleResource().getString( "LAB_LCU_MAIN_COLUMN_NAME_ADDRESSES_USED" ), 
        							1, false );
        columns.addElement( col );
        
        // The header strings set here are also used for lookup: reconfigureTableModel finds the
        // LCU Type column by the same resource string.
        super.setColumns( columns );

        LogUtilities.logExit( this, "createColumns()", "" );
    }
    

    /**
     * Builds a Vector representing one row of data in the LCUs table.
     * 
     * @param lcu Object representing the LCU
     * @param lcuIDKey The lcu ID key identifying this table row
     * @return Vector containing the row data
     * @throws ConsoleException
     */
    private Vector createModelRow( NILSS lcu, String lcuIDKey ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "createModelRow(NILSS, String)", new StringBuffer().append(
            null != lcu && null != lcu.getID() ? Integer.toString( ((NILSSID)lcu.getID()).getLSSNumber() )
                : "null" ).append( ", " ).append( lcuIDKey ).toString() );

        // Cells must be added in the column order set by createColumns, since the row is a plain
        // Vector matched to columns by position.
        Vector dataRow = new Vector();
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;

        int numberOfVolumes = 0;
        int numberOfAddresses = 0;
        
        String lcuTypeString = null;

        // The lcu is used without a null check, so callers must pass a non-null LCU with a
        // non-null ID.
        NILSSID lcuID = (NILSSID)lcu.getID();
        numberOfVolumes = this._getConfiguredVolumesnoAliases( lcu );
        // Addresses Used comes straight from the LCU's configured device count, while Volumes
        // excludes aliases, so for the same LCU this value can be larger than the Volumes value.
        numberOfAddresses = lcu.getConfiguredDevices();

        // Create the cells and add them to the row
        // -- column #1 -- LCU ID
        stringCell = new EssTableStringCellInfo( PsUtilities.intToHexString( lcuID.getLSSNumber(), 2 ) );
        // Link parameters carry the row key, not the NILSSID, so the launch methods resolve it
        // with getIdByKey; the column name parameter identifies which column was clicked.
        if(1 == this.getMode())
        {
        	stringCell.addLinkParameter( "LCU_PARAMETER_LCU_ID", lcuIDKey );
            stringCell.addLinkParameter( "LCU_PARAMETER_COLUMN_NAME", "LAB_LCU_MAIN_COLUMN_NAME_LCU_ID" );
        }
        dataRow.addElement( stringCell );
        
        // -- column #2 -- SSID
        stringCell = new EssTableStringCellInfo( PsUtilities.intToHexString( lcuID.getSSID(), 4 ) );
        dataRow.addElement( stringCell );
        
        // -- column #3 -- LCU Type
        lcuTypeString = this.getConsoleResource().getString( EssUtilities.getNIOptionLabelKey( lcu.getCUBaseType() ) );
        stringCell = new EssTableStringCellInfo( lcuTypeString );
        dataRow.addElement( stringCell );

        // -- column #4 -- Volumes
        numberCell = new EssTableNumberCellInfo( new Integer( numberOfVolumes ) );
        // Every Volumes cell carries the row key, so a click can be routed to
        // createParamsForLaunchVolumesTask.
        numberCell.addLinkParameter( "LCU_PARAMETER_LCU_ID", lcuIDKey );
        numberCell.addLinkParameter( "LCU_PARAMETER_COLUMN_NAME", "LAB_LCU_MAIN_COLUMN_NAME_VOLUMES" );
        dataRow.addElement( numberCell );
        
        // -- column #5 -- Addresses Used
        numberCell = new EssTableNumberCellInfo( new Integer( numberOfAddresses ) );
        dataRow.addElement( numberCell );

        LogUtilities.logExit( this, "createModelRow(NILSS, String)", new StringBuffer().append(
            null != lcu && null != lcu.getID() ? Integer.toString( ((NILSSID)lcu.getID()).getLSSNumber() )
                : "null" ).append( ", " ).append( lcuIDKey ).toString() );

        return dataRow;
    }
    

    /**
     * result first means "same domain" and is negated on return; for two non-null unequal IDs
     * result is false and the method returns true, for two nulls it returns false.
     */
    private boolean hasDomainChanged(NIESSID oldEssId, NIESSID newEssId)
    {
        boolean result = true;
        
        if((null != oldEssId ) && (null != newEssId ))
        {
            result =  oldEssId.equals(newEssId);             	
        }
        else if((null == oldEssId ) && (null == newEssId ))
        {
            // no ess domain selected yet -- treated as the same domain
            result = true;        	
        }
        else
        {
            result = false;      	
        }
        
        return (!result);
    }
    

    /**
     * Updates various table elements that can change 
     * depending on the selected ESS.  Called by populate.
     */
    private void reconfigureTableModel()
    {
        Vector selections = new Vector();
        
        List lcuTypes = null;
        Vector columns = null;
        
        int colIndex = -1;
        
        EssTableColumn col = null;

        // The column is found by its localized header, so this must be the same resource key that
        // createColumns used for the LCU Type column.
        String lcuTypeColName = this.getConsoleResource().getString( "LAB_LCU_MAIN_COLUMN_NAME_LCU_TYPE" );
        String lcuTypeString = null;
        
        // LCU Type Column
        if ( null != this.getEssId() )
        {
            LogUtilities.log( this, "reconfigureTableModel", "calling NIConfigurationAdvisor.getLcuTypeList ..." );
            // The list of LCU types the advisor offers for the current unit; each entry is cast to
            // NICKDBaseCUType.
            lcuTypes = this.getEssDomainManager().getConfigurationAdvisor( this.getEssId() ).getLcuTypeList();
            LogUtilities.log( this, "reconfigureTableModel", "executed NIConfigurationAdvisor.getLcuTypeList" );
           
            for (int typeIndex = 0; typeIndex < lcuTypes.size(); typeIndex++) 
            {
                lcuTypeString =
                    this.getConsoleResource()
                        .getString(EssUtilities.getNIOptionLabelKey( (NICKDBaseCUType) lcuTypes.get(typeIndex)));
                selections.addElement(lcuTypeString);
            }

            // The choices are applied only when the columns exist and the LCU Type column is
            // found; otherwise the built list is dropped.
            columns = this.getColumns();
            
            if( null != columns )
            {
                colIndex = this.getColumnIndex( lcuTypeColName );
                if( -1 < colIndex )
                {
                    col = (EssTableColumn) columns.elementAt( colIndex );
                    if ( null != col )    col.setSelections( selections );
                }
            }
        }
    }


    /**
     * Given an LCU that is known to exist, 
     * updates the volume number in the table.
     * 
     */
    private void updateVolumesNumber( NILSS lcu ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "updateVolumesNumber(NILSS)", null != lcu && null != lcu.getID() ? Integer
            .toString( ((NILSSID)lcu.getID()).getLSSNumber() )
            : "null" );

        NILSSID lcuID = null;
        int rowNumber = 0;
        EssTableNumberCellInfo cell = null;
        int numberOfVolumes = 0;

        // The lcu must be non-null; the row is found by its NILSSID, and an LCU with no row is
        // left alone.
        lcuID = (NILSSID)lcu.getID();
        rowNumber = this.getRowIndexById( lcuID );
        if ( -1 != rowNumber )
        {
            // Index 3 is the Volumes column in the order built by createColumns; the cell is
            // updated in place with a fresh non-alias count.
            cell = (EssTableNumberCellInfo) this.getValueAt( rowNumber, 3 );
            numberOfVolumes = this._getConfiguredVolumesnoAliases( lcu ); 
            cell.setValue( new Integer( numberOfVolumes ) );
        }

        LogUtilities.logExit( this, "updateVolumesNumber(NILSS)", null != lcu && null != lcu.getID() ? Integer
            .toString( ((NILSSID)lcu.getID()).getLSSNumber() )
            : "null" );
    }
    
    
    //=====================================================================
    //  E V E N T   L I S T E N E R S 
    //=====================================================================

    private class LcuChangedEventListener implements NILSSChangedEventListener
    {
        public void process( NIEvent event )
        {
            // The thread is renamed only if it does not already start with the panel's name, so a
            // reused event thread is not prefixed again on each event.
            String originalThreadName = Thread.currentThread().getName();
            if ( !originalThreadName.startsWith( LcuTableModel.this.getThreadListenerName() ) )
            {
                Thread.currentThread().setName( LcuTableModel.this.getThreadListenerName() + " " + originalThreadName );
            }

            LogUtilities.logEntry( this, "process(NIEvent)", "" );

            String newLcuIDKey = null;

            NILSSChangedEvent lssChangedEvent = (NILSSChangedEvent)event;

            NILSS oldLcu = lssChangedEvent.getOldResource();
            // Only changes to CKD subsystems are handled, matching the CKD-only query in
            // getAllLcus.
            if (oldLcu.getDeviceType() instanceof com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD){

            LogUtilities.log( this, "ssid   of the changed  LCU =>> ", " " + oldLcu.getSSID() + "/ " + ((NILSSID)oldLcu.getID()).getLSSNumber() );
            NILSS newLcu = lssChangedEvent.getNewResource();
            NILSSID oldLcuID = (NILSSID)oldLcu.getID();
            NILSSID newLcuID = (NILSSID)newLcu.getID();
            // A new key is generated for the row, so any link parameter carrying the old key no
            // longer matches after the update.
            newLcuIDKey = LcuTableModel.this.generateKey(); 

            try
            {
                // The row is rebuilt only when the configured device count changed; other changes
                // to the LCU leave the row as it was.
                if (oldLcu.getConfiguredDevices() != newLcu.getConfiguredDevices() )
                    LcuTableModel.this.modifyRow( LcuTableModel.this.createModelRow( newLcu, newLcuIDKey ), oldLcuID, 
                            newLcuID, newLcuIDKey);
            } catch (ConsoleException cEx)
            {}
            }

            LogUtilities.logExit( this, "process(NIEvent)", "" );
        }
    }// end LcuChangedEventListener

    private class LcuCreatedEventListener implements NILSSCreatedEventListener
    {
        public void process( NIEvent event )
        {
            String originalThreadName = Thread.currentThread().getName();
            if ( !originalThreadName.startsWith( LcuTableModel.this.getThreadListenerName() ) )
            {
                Thread.currentThread().setName( LcuTableModel.this.getThreadListenerName() + " " + originalThreadName );
            }

            LogUtilities.logEntry( this, "process(NIEvent)", "" );


            NILSSCreatedEvent lssCreatedEvent = (NILSSCreatedEvent)event;
            // Despite the getter's name, the value is used as the created NILSS itself.
            NILSS lcu = lssCreatedEvent.getResourceID();
            if ( lcu.getDeviceType() instanceof com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD ) {
	            NILSSID lcuID = (NILSSID)lcu.getID();
	            String lcuIDKey = LcuTableModel.this.generateKey();
	
	            LogUtilities.log( this, "ssid   of the created LCU ===>> ", " " + lcuID.getSSID() + "/  " + lcuID.getLSSNumber() + "  " + lcuIDKey);
	            
	            try
	            {
		            // A row is added only if none exists for this ID, which avoids a duplicate
		            // when populate already listed the new LCU.
		            if ( -1 == LcuTableModel.this.getRowIndexById( lcuID ) )
		                LcuTableModel.this.addRow( LcuTableModel.this.createModelRow( lcu, lcuIDKey ), lcuID, lcuIDKey );
	            }
	            catch(ConsoleException cEx)
	            { }
            }
			LogUtilities.logExit( this, "process(NIEvent)", "" );
        }
    }// end LcuCreatedEventListener


    private class LcuDeletedEventListener implements NILSSDeletedEventListener
    {
        public void process( NIEvent event )
        {
            String originalThreadName = Thread.currentThread().getName();
            if ( !originalThreadName.startsWith( LcuTableModel.this.getThreadListenerName() ) )
            {
                Thread.currentThread().setName( LcuTableModel.this.getThreadListenerName() + " " + originalThreadName );
            }

            LogUtilities.logEntry( this, "process(NIEvent)", "" );


            NILSSDeletedEvent lssDeletedEvent = (NILSSDeletedEvent)event;
            // The getter returns the deleted NILSS, whose ID identifies the row to drop.
            NILSS lcu = lssDeletedEvent.getResourceID();
            
            if (lcu.getDeviceType() instanceof com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD) {
            NILSSID lcuID = (NILSSID)lcu.getID();

            LogUtilities.log( this, "ssid   of the deleted  LCU ===>> ", " " + lcuID.getSSID() + "/  " + lcuID.getLSSNumber() );
            
            try
            {
                // Rows are removed by NILSSID; a ConsoleException here is discarded and the table
                // is left unchanged.
                LcuTableModel.this.removeRow( lcuID );
            }
            catch(ConsoleException cEx)
            { }
            
            }
			LogUtilities.logExit( this, "process(NIEvent)", "" );
        }
    }// end LcuDeletedEventListener

    
    public String getThreadListenerName()
    {
        // Null until populate has run, since setThreadListenerName is called from populate.
        return threadListenerName;
    }

    public void setThreadListenerName()
    {
        // Records the calling thread's name, which is the prefix the event listeners add to their
        // own thread names.
        this.threadListenerName = Thread.currentThread().getName();
    }
}
