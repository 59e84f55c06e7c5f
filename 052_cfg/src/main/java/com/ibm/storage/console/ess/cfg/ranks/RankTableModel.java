/*
 * Backs a table of storage ranks for one selected storage system: it defines the columns, builds
 * one row per rank from the logical configuration service and configuration advisor, and runs
 * delete and extent-pool removal actions on the selected rows. populate switches to a system,
 * reloads its services and, for a non-null system ID, rebuilds every row and registers four event
 * listeners on that system's event service. The listeners never edit rows; they only record
 * created, changed and deleted rank IDs in a shared events repository. checkUpdatesByEvents and
 * populateByEvents later read that repository to apply incremental changes or fall back to a full
 * reload. The current system ID, its services and the listener instances are shared state that
 * populate, reloadESNNIServices and releaseResources replace together.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.adaptor.EssniEventsBean;
import com.ibm.storage.console.ess.adaptor.EssniEventsRepository;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIRankClientData;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class created for data of Ranks
 */
public class RankTableModel extends EssTableModel
{

    /**
     * Collects rank IDs reported by the event listeners between refreshes. It is created lazily by
     * getEventsRepository, so code should read it through that getter rather than through the
     * field.
     */
    private EssniEventsRepository eventsRepository;

    /**
     * Kept in a field so that the same instance given to addListener can later be given to
     * removeListener; the other three listener fields near the end of the class follow the same
     * rule.
     */
    private ExtentPoolRankChangedEventListener i_extentPoolRankChangedEventListener;

    //*********************************************************************************************************************************************************
    // Constructor 
    //*********************************************************************************************************************************************************    
    public RankTableModel(EssDomainManager essDomainManager, ConsoleResource resourceFile, int i_mode) throws ConsoleException
    {
        // Delegates with a resource-ID-bearing table and no selection listener, so all setup
        // happens in the other constructor.
        this(true, null, essDomainManager, resourceFile, i_mode);
        LogUtilities.logEntry(this, "RankTableModel(EssDomainManager essDomainManager,ConsoleResource  resourceFile,int i_mode", null);
    }

    //*********************************************************************************************************************************************************
    // Constructor 
    //*********************************************************************************************************************************************************    
    public RankTableModel(boolean hasResourceID, IExtendedListSelectionListener selectionListener, EssDomainManager essDomainManager, ConsoleResource resourceFile, int i_mode) throws ConsoleException
    {
        super(essDomainManager, hasResourceID, selectionListener);
        // Must be set before createModelColumns runs, because mode 1 adds the visible data state
        // column and so shifts the position of every later column.
        this.i_mode = i_mode;
        
        LogUtilities.logEntry(this, "RankTableModel(boolean hasResourceID,IExtendedListSelectionListener selectionListener,EssDomainManager essDomainManager,ConsoleResource resourceFile,int mode)", null);

        // The resource must be in place before the columns are built, because every column header
        // is looked up from it. getColumnIndex later finds columns by those same localized labels.
        setConsoleResource(resourceFile);
        createModelColumns();
        
        LogUtilities.logExit(this, "RankTableModel(boolean hasResourceID,IExtendedListSelectionListener selectionListener,EssDomainManager essDomainManager,ConsoleResource resourceFile,int mode)", null);
    }

    public void setCurrentEssID(NIESSID essID)
    {
        LogUtilities.logEntry(this, "setCurrentEssID( NIESSID essID )", fp("essID", essID));
        
        // Changes which system getEventService talks to. Listeners registered under the previous
        // ID must be removed before this is called, as populate does.
        i_currentEssID = essID; 
    }        

    public NIESSID getCurrentEssID()
    {
        LogUtilities.logExit(this, "getI_currentEssID()", "i_currentEssID=" + i_currentEssID);
        
        return i_currentEssID;
    }     

    public void setEventsRepository( EssniEventsRepository repository )
    {
        this.eventsRepository = repository;
    }
    
    public EssniEventsRepository getEventsRepository()
    {
        // Created on first use. A repository injected through setEventsRepository is kept;
        // otherwise each model gets its own.
        if ( null == eventsRepository )
            setEventsRepository( new EssniEventsRepository() );
        
        return eventsRepository;
    }

    public NIConfigurationAdvisor getI_CA()
    {
        LogUtilities.logExit(this, "getI_CA()", "i_CA=" + i_CA );
        
        return i_CA;
    }

    public ExtentPoolRankChangedEventListener getI_extentPoolRankChangedEventListener()
    {
        // Built lazily and then reused, so addModelEventListeners and removeModelEventListeners
        // hand the service the same object. releaseResources drops the reference, and the next
        // call builds a new listener.
        if ( null == i_extentPoolRankChangedEventListener )
            i_extentPoolRankChangedEventListener = new ExtentPoolRankChangedEventListener();
        
        LogUtilities.logExit(this, "getI_extentPoolRankChangedEventListener()", unExpectNULLReturn( "i_extentPoolRankChangedEventListener", i_extentPoolRankChangedEventListener));
        
        return i_extentPoolRankChangedEventListener;
    }

    public RankChangedEventListener getI_rankChangedEventListener()
    {
        // Same lazy pattern as the extent pool listener getter, so registration and removal see
        // one instance.
        if ( null == i_rankChangedEventListener )
            i_rankChangedEventListener = new RankChangedEventListener();
        
        LogUtilities.logExit(this, "getI_rankChangedEventListener()", unExpectNULLReturn( "i_rankChangedEventListener", i_rankChangedEventListener));
        
        return i_rankChangedEventListener;
    }

    public RankCreatedEventListener getI_rankCreatedEventListener()
    {
        // Same lazy pattern; the created-rank listener stays the same object until
        // releaseResources clears it.
        if ( null == i_rankCreatedEventListener )
            i_rankCreatedEventListener = new RankCreatedEventListener();
        
        LogUtilities.logExit(this, "getI_rankCreatedEventListener()", unExpectNULLReturn( "i_rankCreatedEventListener", i_rankCreatedEventListener));
        
        return i_rankCreatedEventListener;
    }

    public RankDeletedEventListener getI_rankDeletedEventListener()
    {
        // Same lazy pattern; the deleted-rank listener stays the same object until
        // releaseResources clears it.
        if ( null == i_rankDeletedEventListener )
            i_rankDeletedEventListener = new RankDeletedEventListener();
        
        LogUtilities.logExit(this, "getI_rankDeletedEventListener()", unExpectNULLReturn( "i_rankDeletedEventListener", i_rankDeletedEventListener));
        
        return i_rankDeletedEventListener;
    }

    public NILogicalConfigurationService getLogicalConfigurationService()
    {
        LogUtilities.logExit(this, "getLogicalConfigurationService()", unExpectNULLReturn( "i_logicalConfigurationService", i_logicalConfigurationService));
        
        return i_logicalConfigurationService;
    }

    public int getMode()
    {
        LogUtilities.logExit(this, "getMode(  )", "i_mode=" + i_mode);

        return i_mode;
    }

    public Hashtable getParamsForLaunckTaskInContext( boolean hasSorageType ) throws ConsoleException
    {
        String    method_name   = "getParamsForLaunckTaskInContext( boolean hasSorageType )";
        LogUtilities.logEntry(this, method_name, fp("hasSorageType", new Boolean(hasSorageType)));
        
        // Holds the selected rank IDs under CURRENT_SELECTIONS_USR.RANKID and the current system
        // under CURRENT_SELECTIONS_USR.ESSID. Hashtable rejects null values, so i_currentEssID
        // must be set before this is called.
        Hashtable params = new Hashtable();

        Vector vectorRanksID = new Vector();
        Comparable[] selection = returnSelectedIDs();
        NIRankID[] niRankIDs = RanksUtilities.convertComparablesToNIRankIDs(  selection );
        for ( int i = 0; i < niRankIDs.length; i++ )
            vectorRanksID.add( niRankIDs[i] );

        params.put( "CURRENT_SELECTIONS_USR.RANKID", vectorRanksID );
        params.put( "CURRENT_SELECTIONS_USR.ESSID",  i_currentEssID );

        if ( hasSorageType )
        {
            EssTableStringCellInfo stringCellInfo = null;

            // Reads the storage type cell of the first selected row only, locating the column by
            // its localized header. At least one row must be selected, because with an empty
            // selection selection[0] throws.
            stringCellInfo = (EssTableStringCellInfo) (getValueAt(getRowIndexById(selection[0]), getColumnIndex(getConsoleResource().getString(
                            "LAB_COLUMN_SEG_POOL_STORAGE_TYPE"))));
            String storageType = stringCellInfo.getValue();

            // The key is left out when the cell holds null, because a Hashtable cannot store null.
            if ( null != storageType )
                params.put( "CURRENT_SELECTIONS_USR.STORAGETYPE", storageType );
        }

        LogUtilities.logExit(this, method_name, "params=" + params);
        
        return params;
    }

    public String getSelectedRankNumbersForDelete() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getSelectedRankNumbersForDelete(  )", "");
        
        Comparable[] selectedRanks = returnSelectedIDs();
        String ranksForDelete = "";
        // Sorting uses the IDs' compareTo, and each entry is preceded by a space. Two selected
        // ranks numbered 3 and 7 that sort in that order give " R3 R7", and an empty selection
        // gives an empty string.
        Vector vSelRanks = new Vector( Arrays.asList( selectedRanks ) );
        Collections.sort( vSelRanks );
        for ( int count = 0; count < vSelRanks.size(); count++ )
        {
            ranksForDelete =
                "" + ranksForDelete + 
                " R" + ((NIRankID) vSelRanks.get( count )).getRankNumber();
        }
        
        LogUtilities.logExit(this, "getSelectedRankNumbersForDelete(  )", ranksForDelete);
        
        return ranksForDelete;
    }
    
    public String getThreadListenerName()
    {
        return threadListenerName;
    }

    public void setThreadName()
    {
        // Records the name of the thread that populates the table. The listeners prefix their own
        // thread names with it, so their log lines can be matched to this model.
        threadListenerName = Thread.currentThread().getName();
    }
    
    //*********************************************************************************************************************************************************
    //   RANK Table - resource is a Rank 
    //*********************************************************************************************************************************************************
    public void addModelEventListeners() throws ConsoleException
    {
        final String    method_name   = "addModelEventListeners()";
        LogUtilities.logEntry ( this, method_name, null );
        
        // The service is null when no system ID is set or when the domain manager has no services
        // for that ID. In that case nothing is registered and no error is raised.
        NIEventService service = getEventService();
        LogUtilities.log ( this, method_name, unExpectNULLValue( "service", service ) );
        if ( null == service )
            return;

        try 
        {
            // These four listeners are the exact set that removeModelEventListeners removes, so
            // any new listener must be added in both places.
            service.addListener(getI_rankCreatedEventListener());
            service.addListener(getI_rankChangedEventListener());
            service.addListener(getI_rankDeletedEventListener());
            service.addListener(getI_extentPoolRankChangedEventListener());
        } 
        catch (NIServerException serverException) 
        {
           // A server failure is turned into a ConsoleException. Listeners already added by
           // earlier calls in this block are not removed here.
           LogUtilities.throwError ( this, method_name, EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        LogUtilities.logExit ( this, method_name, null );
    }
    
    public boolean checkUpdatesByEvents()
    {
        LogUtilities.logEntry(this, "checkUpdatesByEvents(  )", "");

        // Passes the IDs now in the table, so the repository can compare them with the IDs
        // collected by the listeners since the last refresh.
        return getEventsRepository().checkUpdatesByEvents(getIdObjects());
    }

    public void deleteSelectedRanks(Hashtable deleteParams, EssPageModel pageModel) throws MultipleConsoleExceptions, ConsoleException, LongRunningTaskException
    {
        final String method_name = "deleteSelectedRanks( Hashtable deleteParams,EssPageModel model )";
        LogUtilities.logEntry(this, method_name, "" + deleteParams);

        // The selection is read at call time, and the converted ID array stays parallel to it,
        // index for index.
        Comparable[] selection = returnSelectedIDs();
        NIRankID[] niRankIDs = RanksUtilities.convertComparablesToNIRankIDs(selection);
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        // A missing DELETE_LAST_RANK entry counts as false. Any value stored under that key must
        // be a Boolean, or the cast fails.
        Boolean isLastRankSelected = (Boolean) deleteParams.get("DELETE_LAST_RANK");
        if ( null == isLastRankSelected )
            isLastRankSelected = new Boolean( false );
        
        // When the last rank is being removed, volumes on the selected ranks are deleted and the
        // configuration is cleared before any rank delete is attempted. Exceptions from these two
        // steps are not collected and end the whole method.
        if ( isLastRankSelected )
        {
            // delete volumes of the selected ranks
            RanksUtilities.deleteVolumes(niRankIDs, pageModel, getEssDomainManager(), (getEssDomainManager().getNIServices(getCurrentEssID())).getLogicalConfigurationService() );
            
            // clear configuration before deleting the last rank
            RanksUtilities.clearConfigurationBeforeDeleteLastRank(getEssDomainManager(), getCurrentEssID(), pageModel);
        }
        
        // Ranks are deleted from the last selected to the first. A MultipleConsoleExceptions from
        // one rank is merged into mce, so the remaining ranks are still tried; any other exception
        // type stops the loop at once.
        for (int i = selection.length - 1; i >= 0; i--)
        {
            try
            {
                RanksUtilities.deleteRank(niRankIDs[i], i_mode, pageModel, getEssDomainManager(), i_logicalConfigurationService, isLastRankSelected );
            }
            catch (MultipleConsoleExceptions e)
            {
                mce.addConsoleException(e.getConsoleExceptions());
            }
        }
        
        // Every collected per-rank failure is reported together, only after all deletes have been
        // attempted.
        if (mce.getSize() > 0)
            LogUtilities.throwError(this, method_name, "", mce);
        
        LogUtilities.logExit(this, method_name, null);
    }
    
    public void populate(NIESSID essID) throws ConsoleException, MultipleConsoleExceptions
    {
        final String    method_name   = "populate( NIESSID essID )";
        LogUtilities.logEntry ( this, method_name, fp( "essID", essID ));
        
        // Captured first, so logs from this refresh and from later listener callbacks share the
        // same thread name prefix.
        setThreadName();
        
        // The selection is saved before the rows are cleared, so it can be reapplied to rows with
        // the same IDs once the table is rebuilt.
        Comparable[] currentRanksSelection = returnSelectedIDs();

        // Listeners must be removed while i_currentEssID still names the previous system, because
        // getEventService looks the service up by that field. After setCurrentEssID, the old
        // service can no longer be reached this way.
        removeModelEventListeners();

        setCurrentEssID( essID );
        
        removeAllRows();
        
        // Replaces the service and advisor for the new system. With a null ID both become null,
        // the table stays empty and no listeners are added.
        reloadESNNIServices( getEssDomainManager(), essID);

        if ( null != essID)
        {
            createModelCells();   
            addModelEventListeners();
        }
        
        if ( null != currentRanksSelection )
            restoreSelectedIDs(  currentRanksSelection );
        
        // remember the IDs currently shown in the table
        getEventsRepository().setTableIDs( getIdObjects() );
        
        // By this point the repository holds the new set of table IDs, so events from before this
        // refresh are compared against the rebuilt rows.
        LogUtilities.logExit ( this, method_name, null );
    }

    public void populateByEvents() throws ConsoleException, MultipleConsoleExceptions
    {
                   
        // The repository turns the IDs collected by the listeners into a bean. The bean either
        // asks for a full refresh or lists which IDs were deleted and which were created.
        EssniEventsBean essniEventsBean = getEventsRepository().getEssniEventsBean(getIdObjects());
        if ( !essniEventsBean.isFullRefresh() )
        {
            // remove the deleted Ranks
            Set deletedIDs = essniEventsBean.getDeletedIds();
            // Deleted ranks are removed by ID before any new rows are added.
            if ( deletedIDs.size() > 0 )
            {
                Comparable[] ids = (Comparable[]) deletedIDs.toArray(new Comparable[0]);
                removeRows( ids );
            }     

            // add the created Ranks
            Set createdIDs = essniEventsBean.getCreatedIDs();
            if ( createdIDs.size() > 0 )
            {
                // Putting the set into an NIRankID array requires every created ID to be an
                // NIRankID; the created-rank listener adds only rank IDs.
                NIRankID[] rankIDs = (NIRankID[]) createdIDs.toArray(new NIRankID[0]);
                // The loop below pairs rankClientData[count] with rankIDs[count], so it relies on
                // this call returning one entry per requested ID, in the same order.
                NIRankClientData[] rankClientData = RanksUtilities.getRanksClientData(getEssDomainManager(), getCurrentEssID(), rankIDs);
                // ADD
                for (int count = 0; count < rankClientData.length; count++)
                {
                    // Each new row gets a fresh key, which createModelRow also stores as the
                    // status cell's link parameter.
                    String rankIDKey = generateKey();
                    addRow(createModelRow(rankClientData[count], rankIDKey), rankIDs[count], rankIDKey);
                }
            }
        }
        else
        {
            // A full refresh rebuilds everything through populate, which also resets the
            // repository's table IDs.
            populate( getCurrentEssID() );
        }
    }
    
    public void releaseResources() throws ConsoleException
    {
        LogUtilities.logEntry(this, "releaseResources(  )", null);
        
        // Listeners are removed before the system ID is cleared. In the reverse order
        // getEventService would return null, and the listeners would stay registered with the
        // service.
        removeModelEventListeners();
        
        // Dropping these references means a later populate registers newly created listener
        // objects.
        i_rankChangedEventListener = null;
        i_rankCreatedEventListener = null;
        i_rankDeletedEventListener = null;
        i_extentPoolRankChangedEventListener = null;
        
        i_CA = null;
        i_logicalConfigurationService = null;
        i_currentEssID = null;
        
        LogUtilities.logExit(this, "releaseResources(  )", null);
    }

    public void reloadESNNIServices(EssDomainManager essDomainManager, NIESSID essID)
    {
        final String    method_name   = "reloadESNNIServices( EssDomainManager essDomainManager,NIESSID essID )";
        LogUtilities.logEntry(this, method_name, unExpectNULLValue( "essDomainManager", essDomainManager ) + fp( "essID", essID )); 
                              
        // Both are cleared first, so a null essID, or a lookup that returns null, leaves nothing
        // from the previous system behind.
        i_logicalConfigurationService = null;
        i_CA = null;
       
        if ( null != essID )
        {
            i_logicalConfigurationService = RanksUtilities.getLogicalConfigurationService(essDomainManager, essID);
            i_CA = RanksUtilities.getConfigurationAdvisor(essDomainManager, essID); 
            LogUtilities.log(this, method_name, unExpectNULLValue( "i_logicalConfigurationService", i_logicalConfigurationService ) + unExpectNULLValue( "i_CA",  i_CA));
        }
        
        LogUtilities.logExit(this, method_name, null);
    }   

    public void removeModelEventListeners() throws ConsoleException
    {
        LogUtilities.logEntry ( this, "removeModelEventListeners(  )", null );
    
        NIEventService service = getEventService();
        // With no service there is nothing to remove; this is the case before the first populate
        // and after the system ID is cleared.
        if ( null != service )
        {
            try
            {
                // The getters create listeners when none exist yet, so a service that never had
                // them is still handed listener objects to remove.
                service.removeListener(this.getI_rankCreatedEventListener());
                service.removeListener(this.getI_rankChangedEventListener());
                service.removeListener(this.getI_rankDeletedEventListener());
                service.removeListener(this.getI_extentPoolRankChangedEventListener());
            }
            catch (NIServerException serverException)
            {
                LogUtilities.throwError ( this, "removeModelEventListeners", EssUtilities.createConsoleExceptionfromNIServerException(serverException));
            }
        }

        LogUtilities.logExit ( this, "removeModelEventListeners(  )", null );
    }

    /**
     * Only logs before the object is collected. Listeners are not unregistered here;
     * releaseResources is what removes them from the event service.
     */
    protected void finalize() throws Throwable
    {   
        super.finalize();
        LogUtilities.logExit(this, "finalize", "RankTableModel instance goes to garbage collector");       
    }    
    
    protected void removeSelectedRanksFromSegmentPool( EssPageModel model ) throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
    {
        String method_name = "removeSelectedRanksFromSegmentPool( EssPageModel model )";
        LogUtilities.logEntry(this, method_name, fp( "model", model));
        
        // Selected ranks are processed in selection order, each one independently.
        Comparable[] selection = returnSelectedIDs();
        NIRankID[]   niRankIDs = RanksUtilities.convertComparablesToNIRankIDs(  selection );
        NIRankID niNewRankID = null;
        int row = 0;
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();        
        
        for (int i = 0; i < niRankIDs.length; i++)
        {         
            try
            {
                // The returned ID is written back over the old one in niRankIDs. A rank whose call
                // throws keeps its old ID in the array.
                niNewRankID = RanksUtilities.removeRankFromSegmentPool(niRankIDs[i], i_mode, model, i_logicalConfigurationService);
                niRankIDs[i] = niNewRankID;               
            }
            catch (MultipleConsoleExceptions e)
            {
                // Per-rank failures are merged so the remaining ranks are still processed, and
                // they are reported together after the loop.
                mce.addConsoleException(e.getConsoleExceptions());
            }
        }
                   
        if (mce.getSize() > 0)
            LogUtilities.throwError(this, method_name, "", mce);
        
        LogUtilities.logExit(this, method_name, "(EssPageModel model)");
    }  
    
    
    private NIEventService getEventService()
    {
        final String    method_name   = "getEventService(  )";
        LogUtilities.logEntry ( this, method_name, "" );
           
        NIEventService eventService = null;
        // Returns null when no system is selected or the domain manager has no services for it;
        // both callers check for null before using the result.
        if ( null != i_currentEssID )
        {
            NIServices service = getEssDomainManager().getNIServices( i_currentEssID );
            if ( null != service )
                eventService = service.getEventService();
        }
        
        LogUtilities.logExit ( this, method_name, unExpectNULLReturn( "eventService", eventService ) );
        
        return eventService;
    }    
    
    //*********************************************************************************************************************************************************
    //   Create Model for table "Rank"
    //*********************************************************************************************************************************************************
    private void createModelCells() throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "createModelCells( )";
        LogUtilities.logEntry(this, method_name, null);

        // Rows are built only when reloadESNNIServices obtained both the configuration service and
        // the advisor; otherwise the table stays empty without an error.
        if ( null != i_logicalConfigurationService && null != i_CA )
        {
            NIRankClientData[] niRanks = RanksUtilities.getAllRanks( i_logicalConfigurationService,  i_CA, i_currentEssID );

            String rankIDKey = null;
            if ( null != niRanks )
            {
                for (int i = 0; i < niRanks.length; i++)
                {
                    // The key is created before the row so that the row's status cell can carry it
                    // as its link parameter.
                    rankIDKey = super.generateKey();
                    super.addRow(createModelRow(niRanks[i], rankIDKey), niRanks[i].getRankID(), rankIDKey);
                }
            }
        }
                
        LogUtilities.logExit(this, method_name, null);
    }
    
    
    //*********************************************************************************************************************************************************
    //   Create columns for table "Rank"
    //********************************************************************************************************************************************************* 
    private void createModelColumns() throws ConsoleException
    {   
        String method_name = "createModelColumns()";
        LogUtilities.logEntry(this, method_name, null);

        EssTableColumn column = null;
        Vector selections = new Vector();
        Vector tableRankColumns = new Vector();

        // Column order here must match the order in which createModelRow appends cells, because
        // rows are positional vectors. The order is rank number, the mode 1 status column, the
        // hidden data and configuration states, storage type, RAID type, array, extent pool name,
        // extent pool number, and total and used storage, which gives 11 columns in mode 1 and 10
        // otherwise.
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_RANK_NUMBER"), 0);
        tableRankColumns.addElement(column);
        
        // The visible status column exists only in mode 1, matching the status cell that
        // createModelRow adds only in that mode.
        if ( i_mode == 1 )
        {
            column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_DATA_STATE"), 5, true);
            tableRankColumns.addElement(column);
        }

        // hidden columns holding the data state and the configuration state of the rank

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE"), 1, true);
        tableRankColumns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE"), 1, true);
        tableRankColumns.addElement(column);

        // getParamsForLaunckTaskInContext finds this column by the same label. Its choices are the
        // CKD and FB labels from the resource file.
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE"), 0);
        selections.addElement(getConsoleResource().getString("LAB_LABEL_CKD_STRING"));
        selections.addElement(getConsoleResource().getString("LAB_LABEL_FB_STRING"));
        column.setSelections(selections);
        tableRankColumns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_RAID_TYPE"), 0);
        selections = new Vector();
        selections.addElement(getConsoleResource().getString("CML_RAID_5"));
        selections.addElement(getConsoleResource().getString("CML_RAID_10"));
        column.setSelections(selections);
        tableRankColumns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_ARRAY_NUMBER"), 0);
        tableRankColumns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL"), 0);
        tableRankColumns.addElement(column);

        // The extent pool listener finds this column by the same label and parses its cells as
        // integers, so the cells must always hold numeric strings.
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER"), 
            0);
        tableRankColumns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_TOTAL_STORAGE"), 1);
        tableRankColumns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_USED_STORAGE"), 1);
        tableRankColumns.addElement(column);

        super.setColumns(tableRankColumns);

        LogUtilities.logExit(this, method_name, null);
    }

    //*********************************************************************************************************************************************************
    //   Create Model for table "Rank" according to NIRankData
    //*********************************************************************************************************************************************************
    private Vector createModelRow( NIRankClientData rankdata, String rankIDKey ) throws ConsoleException, MultipleConsoleExceptions
    {
        final String      method_name          = "createModelRow(NIRankClientData rankdata,String  rankIDKey )";
        LogUtilities.logEntry ( this, method_name, fp( "rankdata", rankdata ) + fp("rankIDKey", rankIDKey ) );
        
        Vector            rankRowESSNIData     = new Vector();
        EssTableStringCellInfo         stringRankCell       = null;
        EssTableNumberCellInfo         numberRankCell       = null;
        EssTableStatusCellInfo         statusRankCell       = null;
        // The rank supplies state, extent type, RAID type and arrays; the client data wrapper
        // supplies the ID, the extent pool and the storage figures.
        NIRank            rank               = rankdata.getRank();
                       
        // A rank numbered 12 is shown as "R12".
        stringRankCell = new EssTableStringCellInfo( "R".concat( String.valueOf(rankdata.getRankID().getRankNumber()) ), 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("rank number", String.valueOf(stringRankCell.getValue())));
        
        //Status
        int dataState = rank.getDataState();
        // The status cell is built only in mode 1. Its value is a resource key chosen from the
        // data state and, when the data state is 0, also from the configuration state.
        if ( i_mode == 1 )
        {
            String dataStateValue = "";
            
            switch( dataState )
             {
                // For example, data state 0 with configuration state 6 yields the warning key.
                // Data state 0 with configuration state 4 leaves the value empty, so it ends up as
                // the error status below.
                case 0:
                    // configuration states 0, 1, 2, 3, 5 and 9 count as normal, 6 as a warning
                    if ( rank.getConfigurationState() == 0 
                      || rank.getConfigurationState() == 1 
                      || rank.getConfigurationState() == 2 
                      || rank.getConfigurationState() == 3
                      || rank.getConfigurationState() == 5
                      || rank.getConfigurationState() == 9 )
                        dataStateValue = "CML_ESS_TABLE_STATUS_NORMAL";
                    else
                        if ( rank.getConfigurationState() == 6 )
                            dataStateValue = "CML_ESS_TABLE_STATUS_WARNING";
                    break;
                case 1:                
                case 2:
                case 4:
                    dataStateValue = "CML_ESS_TABLE_STATUS_WARNING";
                    break;
                case 3:
                    dataStateValue = "CML_ESS_TABLE_STATUS_FAILED";
                    break;
                case 5:
                    dataStateValue = "CML_ESS_TABLE_STATUS_INACCESSIBLE";
                    break;    
                // Any other data state, for example 7, leaves the value empty.
                default:
                    break;
            }  
           
            // An empty value from any unmatched combination is shown as the error status rather
            // than left blank.
            if ( dataStateValue.trim().equals( "" ) )
                statusRankCell = new EssTableStatusCellInfo("CML_ESS_TABLE_STATUS_ERROR", getConsoleResource());
            else
                statusRankCell = new EssTableStatusCellInfo(dataStateValue, getConsoleResource());

            // Ties the status cell to this row's generated key rather than to the rank ID.
            statusRankCell.addLinkParameter("PARAMETER_RANK_ID", rankIDKey);

            rankRowESSNIData.addElement(statusRankCell);
            LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("dataStateValue", statusRankCell.getValue()));            
        }    
        
        // Store the value of the data state.
        numberRankCell = new EssTableNumberCellInfo(new Integer(dataState));
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("dataState", numberRankCell.getValue()));
        
        // Store the value of the configuration state.
        numberRankCell = new EssTableNumberCellInfo(new Integer(rank.getConfigurationState()));
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("configuration state", numberRankCell.getValue()));

        // Segment type
        NIExtentType segmentType = rank.getExtentType();
        // The extent type is mapped to a resource key, trimmed and then looked up, so the cell
        // holds localized text.
        String valSegmentKey = EssUtilities.getNIOptionLabelKey(segmentType).trim();
        String valSegmentType = getConsoleResource().getString(valSegmentKey);
        stringRankCell = new EssTableStringCellInfo(valSegmentType, 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("segment type", stringRankCell.getValue()));

        // RAID type 
        NIRaidType raidType = rank.getRAIDType();
        // Uses the same key lookup as the segment type to get the localized RAID label.
        String valRAIDKey = EssUtilities.getNIOptionLabelKey(raidType);
        String valRaidType = getConsoleResource().getString(valRAIDKey);
        stringRankCell = new EssTableStringCellInfo(valRaidType, 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("RAID type", stringRankCell.getValue()));

        NIArrayID[] niArrayIDs = rank.getArrayIDs();
        String niArrayNumber = "";
        // Only the first array of the rank is shown, as "A" plus its number, so array 4 becomes
        // "A4". A rank with no arrays gets an empty cell.
        if ( null != niArrayIDs && niArrayIDs.length > 0 )
            niArrayNumber = "A".concat( String.valueOf(niArrayIDs[0].getArrayNumber()) );
        stringRankCell = new EssTableStringCellInfo(String.valueOf(niArrayNumber), 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("array number", stringRankCell.getValue()));

        // extent pool (nick name)
        String nickName = null;
        // The pool number arrives as a string and must parse as an integer, or parseInt throws
        // NumberFormatException. The value -1 is shown as a name of three spaces.
        String rankNumberString = RanksUtilities.getExtentPoolNumberOfRank( rank  );
        
        if (Integer.parseInt( rankNumberString ) == -1)
            nickName = "   ";
        else
        {
            // A pool number other than -1 with no pool object in the client data is shown as
            // <ERROR>. A pool with a null or blank user name falls back to its ID string.
            NIExtentPool pool = rankdata.getExtentPool();
            if ( null == pool )
            nickName = "<ERROR>";
            else
          {
                nickName = rankdata.getExtentPool().getUserName();

                if ( null == nickName || nickName.trim().compareTo( "" ) == 0 )
                    nickName = rankdata.getExtentPool().getID().toString();
            }
        }
        
        stringRankCell = new EssTableStringCellInfo(String.valueOf(nickName), 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("extent pool", stringRankCell.getValue()));

        // extent pool number
        stringRankCell = new EssTableStringCellInfo(rankNumberString, 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("extent pool number", stringRankCell.getValue()));

        // Total and used storage are the client data's GB figures, stored as Double values.
        numberRankCell = new EssTableNumberCellInfo(new Double(rankdata.getTotalStorageGB()), 2);
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", "createModelRow", fp("total storage", numberRankCell.getValue()));

        numberRankCell = new EssTableNumberCellInfo(new Double(rankdata.getUsedStorageGB()), 2);
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]RanksTableModel", method_name, fp("used storage", numberRankCell.getValue()));

        LogUtilities.logExit(this, method_name, "rankRowESSNIData=" + rankRowESSNIData);
        return rankRowESSNIData;
    }    
    
    /**
     * These helpers only forward to RanksUtilities to build log text.
     */
    private String fp( String name, Object param )
    {
        return RanksUtilities.fp( name, param );
    }
    
    private String unExpectNULLReturn( String name, Object param )
    {
        return RanksUtilities.unExpectNULLReturn( name, param );
    }
    
    private String unExpectNULLValue( String name, Object param )
    {
        return RanksUtilities.unExpectNULLValue( name, param );
    }
    
    /**
     * These fields change together: reloadESNNIServices sets i_CA and
     * i_logicalConfigurationService, setCurrentEssID sets i_currentEssID, and releaseResources
     * nulls all of them.
     */
    private NIConfigurationAdvisor i_CA = null;
    private NIESSID i_currentEssID = null;
    private NILogicalConfigurationService i_logicalConfigurationService = null;  
    private RankChangedEventListener i_rankChangedEventListener;
    private RankCreatedEventListener i_rankCreatedEventListener;
    private RankDeletedEventListener i_rankDeletedEventListener;
    /**
     * Set by populate and read from listener threads to prefix their thread names; it stays null
     * until populate has run.
     */
    private String threadListenerName;  
    
    /**
     * The initial 1 is overwritten by the constructor; mode 1 is the one that adds the status
     * column and status cells.
     */
    private int i_mode                  = 1;  
    
    /**
     * Acts only when a pool on the current system changed its user name and still has ranks. Each
     * table row whose extent pool number cell equals the old pool's number is then passed to
     * modifyId, with the same rank ID as both old and new value.
     */
    private class ExtentPoolRankChangedEventListener implements NIExtentPoolChangedEventListener
    {
        public void process( NIEvent event )
        {
            final String    method_name   = "process( NIEvent event)";
            // set thread name for events
            String originalThreadName = Thread.currentThread().getName();
            // Listener threads are prefixed once with the populating thread's name. The startsWith
            // check stops the prefix from piling up when one thread delivers several events.
            if (!originalThreadName.startsWith( getThreadListenerName() ))
               Thread.currentThread().setName(getThreadListenerName() + " " + originalThreadName);
            
            LogUtilities.logEntry(this, method_name, unExpectNULLValue( "event", event) );
            LogUtilities.log(this, method_name, fp( "this", this ));
            NIExtentPoolChangedEvent niEPChangedEvent = (NIExtentPoolChangedEvent) event;
            
            // extent pool was changed
            if ( null != niEPChangedEvent )
            {
                NIExtentPool  niOldEP  = niEPChangedEvent.getOldResource();
                LogUtilities.log(this, method_name, fp( "niOldEP", niOldEP  ));
                String oldNickName  = niOldEP.getUserName();
                NIExtentPool  niNewEP  = niEPChangedEvent.getNewResource();
                LogUtilities.log(this, method_name, fp( "niNewEP", niNewEP  ));
                String newNickName  = niNewEP.getUserName();
                NIExtentPoolID niExtentPoolID = (NIExtentPoolID) niNewEP.getID();
                
                // The compareTo check limits handling to the system shown. String.valueOf turns a
                // null name into "null", so a change from null to a name counts as a change and
                // null to null does not.
                if ( 0 == niExtentPoolID.getESS().compareTo( getCurrentEssID() ) && !String.valueOf(oldNickName).equals( String.valueOf(newNickName) ) )
                {                    
                    if ( niNewEP.getNumRanks() > 0 )
                    {
                        // Rows are matched against the old pool's number.
                        NIExtentPoolID oldExtentPoolID = (NIExtentPoolID) niOldEP.getID();
                        int extentPoolNumber = oldExtentPoolID.getExtentPoolNumber();
                        
                        LogUtilities.log(this, "process()", "FIND OUT RANKS HAVING TEH SAME EP");
                        
                        int columnIndexNumber = getColumnIndex(getConsoleResource().getString("LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER"));
                        EssTableStringCellInfo cellInfo;
                        int    segNumber = 0;
                        
                        // Find out ranks having the same EP and need to be updated
                        for( Iterator tableIterator = getIdObjects().iterator(); tableIterator.hasNext(); )
                        {
                            NIRankID rankID = (NIRankID)tableIterator.next(); 
                            int rowIndex = 0;
                            try
                            {
                                rowIndex = getRowIndexById(rankID );
                                LogUtilities.log(this, "process ()", "ROW INDEX" + String.valueOf( rowIndex ));
                            }    
                            catch( ConsoleException ce )
                            {
                                LogUtilities.logError( this, "process()", ce);
                            }
                            
                            // Rows that are not found (index -1) are skipped.
                            if ( -1 != rowIndex )
                            {                        
                                cellInfo = (EssTableStringCellInfo) getValueAt(rowIndex, columnIndexNumber);                                
                                // Parses the extent pool number cell written by createModelRow. A
                                // rank in pool 2 has the cell "2" and matches when
                                // extentPoolNumber is 2.
                                segNumber = Integer.parseInt( cellInfo.getValue() );
                                if ( extentPoolNumber == segNumber )
                                {
                                    LogUtilities.log(this, "process()", "MODIFY ID");
                                    getEventsRepository().modifyId(rankID, rankID);
                                }
                            }
                        }                                        
                    }
                }
            }
            else
                LogUtilities.logError( this, method_name, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Rank model received an null change event" ));
            
            LogUtilities.logExit(this, method_name, null);
        }
    }
    
    /**
     * Forwards a rank change to the repository as an old-to-new ID pair, but only when both IDs
     * belong to the same system. Unlike the create and delete listeners, it does not compare
     * against the current system ID.
     */
    private class RankChangedEventListener implements NIRankChangedEventListener 
    {
        public void process(NIEvent event) 
        {
            final String method_name = "process( NIEvent event)";
            // set thread name for events
            String originalThreadName = Thread.currentThread().getName();
            if (!originalThreadName.startsWith(getThreadListenerName()))
               Thread.currentThread().setName(getThreadListenerName() + " " + originalThreadName);
            
            LogUtilities.logEntry(this, method_name, unExpectNULLValue("event", event));
            LogUtilities.log(this, method_name, fp("this", this));

            NIRankChangedEvent niRankChangedEvent = (NIRankChangedEvent) event;

            if (null != niRankChangedEvent)
            {
                // Both the old and the new resource are read, so the event must carry both for the
                // IDs to be obtained.
                NIRank  niOldRank   = niRankChangedEvent.getOldResource();
                LogUtilities.log(this, method_name, fp("niOldRank", niOldRank));
                NIRankID niOldRankID = (NIRankID) niOldRank.getID();
                NIRank  niNewRank   = niRankChangedEvent.getNewResource();
                LogUtilities.log(this, method_name, fp("niNewRank", niNewRank));
                NIRankID niNewRankID = (NIRankID) niNewRank.getID();
                
                if ( niNewRankID.getESS().equals( niOldRankID.getESS() ))
                    getEventsRepository().modifyId( niOldRankID, niNewRankID );
            }           
            else
                LogUtilities.logError( this, method_name, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Rank model received an null change event" ));
            
            LogUtilities.logExit(this, method_name, null);
        }
    }
    
    /**
     * Records a newly created rank's ID when it belongs to the system now shown. The row itself is
     * added later by populateByEvents.
     */
    private class RankCreatedEventListener implements NIRankCreatedEventListener 
    {
        public void process( NIEvent event )
        {
            final String method_name = "process( NIEvent event)";
            // set thread name for events
            String originalThreadName = Thread.currentThread().getName();
            if (!originalThreadName.startsWith(getThreadListenerName() ))
               Thread.currentThread().setName(getThreadListenerName() + " " + originalThreadName);
            
            LogUtilities.logEntry(this, method_name, unExpectNULLValue("event", event) );
            LogUtilities.log(this, method_name, fp("this", this));

            NIRankCreatedEvent rankCreatedEvent = (NIRankCreatedEvent) event;
            
            if (null != rankCreatedEvent) 
            {
                // For this event getResourceID returns the rank resource itself, and its getID
                // gives the rank ID.
                NIRank niRank = rankCreatedEvent.getResourceID();
                NIRankID niRankID = (NIRankID) niRank.getID();
                LogUtilities.log(this, method_name, fp("niRankID", niRankID));
                
                if (niRankID.getESS().equals( getCurrentEssID() ))                 
                    getEventsRepository().addId( niRankID );
            }            
            else
                LogUtilities.logError( this, method_name, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Rank model received an null create event" ));
                
            LogUtilities.logExit(this, method_name, null);
        }
    }
 
    /**
     * Records a deleted rank ID for the current system only. populateByEvents later removes the
     * matching row.
     */
    private class RankDeletedEventListener implements NIRankDeletedEventListener
    {
        public void process(NIEvent event)
        {
            final String method_name = "process( NIEvent event)";
            // set thread name for events
            String originalThreadName = Thread.currentThread().getName();
            if (!originalThreadName.startsWith( getThreadListenerName() ))
               Thread.currentThread().setName(getThreadListenerName() + " " + originalThreadName);
            
            LogUtilities.logEntry(this, method_name, unExpectNULLValue( "event", event) );
            LogUtilities.log(this, method_name, fp( "this", this ));

            NIRankDeletedEvent niRankDeletedEvent = (NIRankDeletedEvent) event;
            if ( null != niRankDeletedEvent)
            {
                // The event's resource is the deleted rank, and its ID is cast to NIRankID so it
                // can be compared with the current system.
                NIRankID niRankID = (NIRankID) niRankDeletedEvent.getResourceID().getID();
                LogUtilities.log(this, method_name, fp( "niRankID", niRankID ));
                
                if ( niRankID.getESS().equals( getCurrentEssID() ) )
                    getEventsRepository().deleteId(niRankID);
            }
            else
                LogUtilities.logError( this, method_name, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Rank model received an null delete event" ));
            
            LogUtilities.logExit(this, method_name, null);
        }
    }
}
