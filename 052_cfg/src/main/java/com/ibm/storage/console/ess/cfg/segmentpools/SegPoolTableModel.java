/*
 * Supplies the columns and rows of a table of extent pools, called segment pools here, for one
 * storage image, and keeps that table in step with pool events. populate moves the event listeners
 * to the image. getBackendData then queries the logical configuration service for the pools,
 * optionally keeps one extent type, asks the configuration advisor for each pool's client data and
 * turns each pair into a row through createSegmentPoolRow. The three pool event consumers only
 * record created, changed and deleted IDs in the shared EssniEventsRepository; callers then use
 * checkUpdatesByEvents and populateByEvents to apply them to the rows. deleteSelectedSegmentPools
 * first removes every rank from each selected pool, then deletes the pools in one call and drops
 * the rows that succeeded.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssniEventsBean;
import com.ibm.storage.console.ess.adaptor.EssniEventsRepository;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolClientData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Two ESS IDs are kept apart. essID picks the image whose data fills the rows and whose logical
 * configuration service is used, while eventsEssID picks the image whose event service holds the
 * listeners. populate relies on this split to detach listeners from the old image before attaching
 * them to the new one.
 */
public class SegPoolTableModel extends EssTableModel
{

    /**
     * Image on whose event service the three pool consumers are registered; null until the first
     * populate with a non-null ID, and null again after releaseResources.
     */
    private NIESSID eventsEssID = null;
    /**
     * When non-null, getBackendData keeps only pools whose extent type equals this value; null
     * keeps every pool. Only the five-argument constructor sets it to anything but null.
     */
    private NIExtentType extentTypeFilter = null;
    /**
     * The listener and consumer fields are built lazily by their getters and then cached, so the
     * add and remove calls on the event service receive the same instances.
     */
    private RankChangedEventListener rankChangedEventListener;
    private SegmentPoolChangedEventConsumer segmentPoolChangedEventConsumer =
        null;
    private SegmentPoolCreatedEventConsumer segmentPoolCreatedEventConsumer =
        null;
    private SegmentPoolDeletedEventConsumer segmentPoolDeletedEventConsumer =
        null;
    /**
     * Name of the thread that last called setThreadName; nothing else in this class writes it.
     */
    private String threadListenerName;
    public static final String SERVER_1 = "1";
    public static final String SERVER_0 = "0";
    public static final String NICKNAME_NUMBER_KEY = "nickname number";
    /**
     * Image whose pools fill the table; the inner event consumers read it to drop events that come
     * from other images.
     */
    NIESSID essID;
    /**
     * Shared by the event consumers, which write IDs into it, and by checkUpdatesByEvents and
     * populateByEvents, which read those IDs back for the current rows.
     */
    private EssniEventsRepository eventsRepository;

    /**
     * Builds no columns, unlike the other two constructors; the filter is cleared before the
     * console resource is set.
     */
    public SegPoolTableModel( EssDomainManager domainManager,
        ConsoleResource consoleResources )
        throws ConsoleException
    {
        super( domainManager );
        setExtentTypeFilter( null );

        LogUtilities.logEntry( this, "SegPoolTableModel(2)", null );
        setConsoleResource( consoleResources );
    }

    public SegPoolTableModel( EssDomainManager domainManager,
        boolean fIdMapping,
        IExtendedListSelectionListener selectionListener,
        ConsoleResource consoleResources )
        throws ConsoleException
    {
        super( domainManager, fIdMapping, selectionListener );
        // Must come before createColumns below, which reports an error when no console resource is
        // set.
        setConsoleResource( consoleResources );
        setExtentTypeFilter( null );

        LogUtilities.logEntry( this, "SegPoolTableModel(4)", null );
        createColumns();
    }

    public SegPoolTableModel( EssDomainManager domainManager,
        boolean fIdMapping,
        IExtendedListSelectionListener selectionListener,
        ConsoleResource consoleResources,
        NIExtentType filter )
        throws ConsoleException
    {
        this( domainManager, fIdMapping, selectionListener, consoleResources );

        setExtentTypeFilter( filter );

        LogUtilities.logEntry( this, "SegPoolTableModel(5)", null );
        // The delegated constructor has already built the columns once; the filter does not change
        // the column list, so this call builds the same ten columns again.
        createColumns();
    }

    /**
     * Only changes the data image; listener registration follows eventsEssID, which populate
     * updates separately.
     */
    public void setEssID( NIESSID essID )
    {
        LogUtilities.logEntry( this, "setEssID()", String.valueOf( essID ) );
        this.essID = essID;
    }

    public NIESSID getEssID()
    {
        return essID;
    }

    /**
     * Set the ESS id corresponding to the events for this Table Model.
     */
    public void setEventsEssID( NIESSID essID )
    {
        LogUtilities.logEntry( this, "setEssID()", String.valueOf( essID ) );

        eventsEssID = essID;
    }

    /**
     * Return the ESS id corresponding to the events for this Table Model.
     */

    public NIESSID getEventsEssID()

    {
        return eventsEssID;
    }

    /**
     * Assign the proper events repository to this table model.
     */

    public void setEventsRepository( EssniEventsRepository eventsRepository )
    {
        this.eventsRepository = eventsRepository;
    }

    /**
     * Retrieve the proper events repository for this table model
     */

    public EssniEventsRepository getEventsRepository()
    {
        // Created on first use, so this getter never returns null even when no repository was
        // assigned.
        if ( null == eventsRepository )
        {
            setEventsRepository( new EssniEventsRepository() );
        }

        return eventsRepository;
    }

    /**
     * This method returns a Number = x + 1, where x is the number in the
     * default nickname that's currently in the table with the highest number.
     * Eg. LUN Pool 9 is the current highest default nickname number. This
     * method returns "10".
     */
    public String getNicknameNumber()
    {
        LogUtilities.logEntry( this, "getNicknameNumber()", null );

        // Scans the nickname column for names made of the base text, one separator character and
        // then only digits, and returns one more than the largest number found, or "1" when no
        // name matches. Example with base "Pool": the names "Pool 3", "Pool 12", "Pool x" and
        // "Other" give 12, so "13" is returned.
        String result = "";
        int defaultNumber = 0;

        String lNickname =
            getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" );

        // The column is found by its localized label, so this must be the same resource string
        // that createColumns uses for the first column.
        int nickIdx = this.findColumn( lNickname );

        // get the number of rows in the table
        int rows = this.getRowCount();

        // get the base name for the default nickname
        String baseName =
            getConsoleResource().getString( "LAB_SEG_POOL_DEFAULT_NICKNAME_BASE" );

        // get the index for the beginning of the number
        int baseLen = baseName.length();

        LogUtilities.log( this, "getNicknameNumber", "base Name is: "
            + baseName );
        for ( int i = 0; i < rows; i++ )
        {
            // Cells in this column must be string cells; a null cell is skipped.
            EssTableStringCellInfo cell =
                (EssTableStringCellInfo) getValueAt( i, nickIdx );

            if ( null != cell )
            {
                String name = cell.getValue();

                LogUtilities.log( this, "getNicknameNumber", "nickname is: "
                    + name );

                // A name equal to the base or shorter than it is skipped, and the prefix
                // comparison is case-sensitive.
                if ( name.length() > baseLen
                    && name.substring( 0, baseLen ).equals( baseName ) )
                {
                    // Skips the one character after the base, the separator, and takes the rest.
                    // With base "Pool", "Pool 7" yields "7", while "Pool " yields an empty string
                    // that the digit check below rejects.
                    String intString = name.substring( baseLen + 1, name.length() );

                    // assume a non-empty intString is a number unless there
                    // is a character that is not a digit
                    boolean areDigits = intString.length() > 0;

                    LogUtilities.log( this, "getNicknameNumber",
                        "end of name is:" + intString );
                    for ( int j = 0; j < intString.length(); j++ )
                    {
                        if ( !Character.isDigit( intString.charAt( j ) ) )
                        {
                            LogUtilities.log( this, "", "a non-digit is found" );
                            areDigits = false;
                            break;
                        }
                    }

                    if ( areDigits )
                    {
                        // Only reached for an all-digit string; a digit run beyond the int range
                        // makes this constructor throw NumberFormatException, which this method
                        // does not catch.
                        Integer ourInt = new Integer( intString );
                        if ( ourInt.intValue() > defaultNumber )
                        {
                            defaultNumber = (int) ourInt;
                        }
                    }
                }
            }
        }
        // Adding the int to the empty string turns it into its decimal text.
        result += ( defaultNumber + 1 );

        return result;
    }

    /**
     * Creates the rank listener on the first call; no method in this class registers it with the
     * event service.
     */
    public RankChangedEventListener getRankChangedEventListener()
    {
        if ( null == rankChangedEventListener )
        {
            rankChangedEventListener = new RankChangedEventListener();
        }
        return rankChangedEventListener;
    }

    public SegmentPoolChangedEventConsumer getSegmentPoolChangedEventConsumer()
    {
        if ( null == segmentPoolChangedEventConsumer )
        {
            segmentPoolChangedEventConsumer =
                new SegmentPoolChangedEventConsumer();
        }
        return segmentPoolChangedEventConsumer;
    }

    public SegmentPoolCreatedEventConsumer getSegmentPoolCreatedEventConsumer()
    {
        if ( null == segmentPoolCreatedEventConsumer )
        {
            segmentPoolCreatedEventConsumer =
                new SegmentPoolCreatedEventConsumer();
        }
        return segmentPoolCreatedEventConsumer;
    }

    public SegmentPoolDeletedEventConsumer getSegmentPoolDeletedEventConsumer()
    {
        if ( null == segmentPoolDeletedEventConsumer )
        {
            segmentPoolDeletedEventConsumer =
                new SegmentPoolDeletedEventConsumer();
        }
        return segmentPoolDeletedEventConsumer;
    }

    /**
     * Builds the list of selected pools for a delete prompt. IDs are sorted by their natural order
     * and each becomes " P" plus its pool number, so selected pools 3 and 1 give " P1 P3", with a
     * leading space. An empty selection gives an empty string.
     */
    public String getSelectedExtentPoolsNumbersForDelete()
        throws ConsoleException
    {
        LogUtilities.logEntry( this,
            "getSelectedExtentPoolsNumbersForDelete(  )", "" );

        Comparable[] selectedExtentPools = returnSelectedIDs();
        String extentPoolsForDelete = "";
        Vector vSelExtentPools = new Vector( Arrays.asList( selectedExtentPools ) );

        // Sort the list
        Collections.sort( vSelExtentPools );

        for ( int count = 0; count < vSelExtentPools.size(); count++ )
        {
            // Each selected ID must be an NIExtentPoolID, or this cast fails.
            extentPoolsForDelete +=
                " P"
                    + ( (NIExtentPoolID) vSelExtentPools.get( count ) ).getExtentPoolNumber();
        }

        LogUtilities.logExit( this,
            "getSelectedExtentPoolsNumbersForDelete(  )",
            extentPoolsForDelete );
        return extentPoolsForDelete;
    }

    public String getThreadListenerName()
    {
        return threadListenerName;
    }

    /**
     * Records the calling thread's name for getThreadListenerName, so it must be called from the
     * thread that is to be remembered.
     */
    public void setThreadName()
    {
        threadListenerName = Thread.currentThread().getName();
    }

    /**
     * Add the event listeners
     */
    public void addEventListeners()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "addEventListeners()", null );

        try
        {
            // Registers on the event service of eventsEssID, so populate sets that ID before
            // calling here. The rank listener is not among the three.
            getEventService().addListener(
                getSegmentPoolChangedEventConsumer() );
            getEventService().addListener(
                getSegmentPoolCreatedEventConsumer() );
            getEventService().addListener(
                getSegmentPoolDeletedEventConsumer() );
        }
        catch ( NIServerException e )
        {
            // A server failure is wrapped as a high-severity ConsoleException and passed to
            // LogUtilities.throwError.
            ConsoleException ce =
                EssUtilities.createConsoleExceptionfromNIServerException( e );
            ce.setHighSeverity( true );
            LogUtilities.throwError( this, "addEventListeners", ce );
        }

        LogUtilities.logExit( this, "addEventListeners", "" );
    }

    /**
     * Check whether there are updates on the table based on the ESSNI events.
     */

    public boolean checkUpdatesByEvents()
    {
        // Asks the repository whether any recorded event touches the IDs of the current rows.
        return getEventsRepository().checkUpdatesByEvents( getIdObjects() );
    }

    /**
     * Runs in two phases with separate error handling: the ranks of every selected pool are
     * removed first, then all the pools are deleted in one service call. Rows are removed only for
     * pools whose deletion result is successful.
     */
    public void deleteSelectedSegmentPools()
        throws ConsoleException, MultipleConsoleExceptions,
        LongRunningTaskException
    {
        LogUtilities.logEntry( this, "setEssID()", null );

        NIExtentPoolID[] segPoolIds =
            MainSegPoolsModel.convertComparablesToNIExtentPoolIDs( returnSelectedIDs() );

        for ( int counter = 0; counter < segPoolIds.length; counter++ )
        {
            LogUtilities.log( this, "deleteSelectedSegmentPools",
                "# seg pool id is: " + segPoolIds[ counter ] );
        }

        NIConfigResult results[] = null;

        // ******************************
        // First delete all the ranks in the extent pool
        // ******************************
        try
        {

            // Ranks are removed pool by pool; failures collected for one pool are reported before
            // the next pool is visited.
            for ( int extentPoolCounter = 0; extentPoolCounter < segPoolIds.length; extentPoolCounter++ )
            {

                NIConfigResult rankResults[] = null;

                LogUtilities.log( this, "deleteSelectedSegmentPools",
                    "# CALL getConfigAdvisor(  ).getRanksInExtentPool( "
                        + segPoolIds[ extentPoolCounter ] + " );" );
                // The advisor is fetched for essID; getConfigAdvisor returns null if that lookup
                // throws.
                List ranks =
                    getConfigAdvisor().getRanksInExtentPool(
                        segPoolIds[ extentPoolCounter ] );

                // Collects the ID of each rank so the removal loop below works on IDs rather than
                // on the rank objects.
                NIRankID[] rankIDList = new NIRankID[ ranks.size() ];

                LogUtilities.log( this, "deleteSelectedSegmentPools",
                    "# RETURN ranks in extent pool = " + ranks.size() );
                for ( int rankCounter = 0; rankCounter < ranks.size(); rankCounter++ )
                {
                    LogUtilities.log( this, "deleteSelectedSegmentPools",
                        "# result[" + rankCounter + "] = "
                            + ( (NIRank) ranks.get( rankCounter ) ) );
                    rankIDList[ rankCounter ] =
                        (NIRankID) ( (NIRank) ranks.get( rankCounter ) ).getID();
                }

                // A pool that has no ranks goes straight on to the next pool.
                if ( rankIDList.length > 0 )
                {
                    // Sized to one entry per rank, so every failing rank can be recorded while the
                    // remaining ranks are still tried.
                    MultipleConsoleExceptions multipleConsoleException =
                        new MultipleConsoleExceptions();
                    multipleConsoleException.setMaxSize( rankIDList.length );
                    for ( int rankCounter = 0; rankCounter < rankIDList.length; rankCounter++ )
                    {
                        try
                        {
                            LogUtilities.log( this,
                                "deleteSelectedSegmentPools",
                                "# CALL RanksUtilities.removeRanksFromSegmentPool( "
                                    + rankIDList[ rankCounter ] + ", "
                                    + getLogicalConfigService() + " );" );
                            // Each rank is removed on its own, so one failure does not stop the
                            // others; the 1 and null arguments are passed through to
                            // RanksUtilities as they stand.
                            RanksUtilities.removeRankFromSegmentPool(
                                rankIDList[ rankCounter ], 1, null,
                                getLogicalConfigService() );
                            LogUtilities.log( this, "deleteSelectedSegmentPools",
                                "# RETURN OK" );

                        }
                        catch ( MultipleConsoleExceptions e )
                        {
                            LogUtilities.log( this, "deleteSelectedSegmentPools",
                                "# THROWS EXCEPTION = "
                                    + e.getConsoleExceptions() );
                            // A nested multiple-exception is flattened by adding the exceptions it
                            // contains.
                            multipleConsoleException.addConsoleException( e.getConsoleExceptions() );
                        }
                        catch ( ConsoleException e )
                        {
                            LogUtilities.log( this, "deleteSelectedSegmentPools",
                                "# THROWS EXCEPTION = " + e );
                            multipleConsoleException.addConsoleException( e );
                        }

                    }
                    // Errors are reported only after every rank of this pool has been tried.
                    if ( multipleConsoleException.getSize() > 0 )
                    {
                        LogUtilities.throwError( this,
                            "deleteSelectedSegmentPools(  )", "",
                            multipleConsoleException );
                    }
                }
            }
        }
        catch ( NIServerException serverException )
        {
            LogUtilities.throwError(
                this,
                "deleteSelectedSegmentPools",
                EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
        }
        catch ( NICAException caException )
        {
            LogUtilities.throwError(
                this,
                "deleteSelectedSegmentPools",
                EssUtilities.createConsoleExceptionfromNICAException( caException ) );
        }

        // ******************************
        // Delete the extent pool after all the ranks are removed
        // ******************************
        try
        {
            LogUtilities.log( this, "deleteSelectedSegmentPools",
                "# CALL getLogicalConfigService(  ).deleteExtentPool( "
                    + segPoolIds + " );" );
            // All selected pool IDs go into one request; each element of the returned array holds
            // the outcome for one pool.
            results = getLogicalConfigService().deleteExtentPool( segPoolIds );

            MultipleConsoleExceptions multipleConsoleException =
                new MultipleConsoleExceptions();
            multipleConsoleException.setMaxSize( results.length );
            for ( int counter = 0; counter < results.length; counter++ )
            {
                LogUtilities.log( this, "deleteSelectedSegmentPools",
                    "# " + segPoolIds[ counter ] + " Successful: "
                        + results[ counter ].isSuccessful() + ", code: "
                        + results[ counter ].getCode() );
                // A successful result removes its row by the resource ID that the result carries,
                // not by index, so the order of results does not matter for row removal.
                if ( results[ counter ].isSuccessful() )
                {
                    removeRow( results[ counter ].getResourceID() );
                }
                else
                {
                    // The return code serves both as the reason code and as the text inserted into
                    // the message.
                    String insert = String.valueOf( results[ counter ].getCode() );
                    int reasonCode = results[ counter ].getCode();
                    ConsoleException consoleException =
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                            reasonCode, insert );
                    multipleConsoleException.addConsoleException( consoleException );
                }
            }
            // Failures are reported together after all results are processed, so the rows of
            // successful deletions are already gone by then.
            if ( multipleConsoleException.getSize() > 0 )
            {
                LogUtilities.throwError( this,
                    "deleteSelectedSegmentPools(  )", "",
                    multipleConsoleException );
            }
        }
        catch ( NIServerException serverException )
        {
            LogUtilities.throwError(
                this,
                "deleteSelectedSegmentPools",
                EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
        }

    }

    /**
     * Populate Model based on the Storage Image object.
     * 
     * @throws ConsoleException
     *             in the event of some error mapping data to objects.
     */
    public void populate( NIESSID essID )
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate()", String.valueOf( essID ) );

        // Selections are saved by ID before the rows are cleared, so they can be reapplied once
        // the rows are reloaded.
        Comparable[] selections = returnSelectedIDs();

        removeAllRows();

        // A null ID leaves the table empty and keeps the current IDs and listeners unchanged.
        if ( null != essID )
        {
            setEssID( essID );

            // Listeners are removed while eventsEssID still names the old image; setting it first
            // would send the removal to the new image's event service.
            if ( null != getEventsEssID() )
            {
                removeEventListeners();
            }

            setEventsEssID( getEssID() );

            // Listeners are attached before the query, so events raised while the rows load can
            // already reach the repository.
            addEventListeners();

            getBackendData();

            restoreSelectedIDs( selections );
        }

        LogUtilities.logExit( this, "populate()", null );
    }

    /**
     * If the events bean asks for a full refresh, the whole table is
     * repopulated by calling the 'populate' method. Otherwise only the rows
     * specified in deleted IDs are deleted and newly created rows calculated
     * from the created ids are appended to the table.
     */
    public void populateByEvents()
        throws ConsoleException, MultipleConsoleExceptions
    {
        // The repository builds the bean from the IDs of the current rows.
        EssniEventsBean essniEventsBean =
            getEventsRepository().getEssniEventsBean( getIdObjects() );

        // The incremental path removes rows for deleted IDs and then appends rows for created IDs.
        // The full-refresh path calls populate instead, which also re-registers the listeners.
        if ( !essniEventsBean.isFullRefresh() )
        {
            // first delete all the rows which have a resource id that was
            // deleted

            Set deletedIDs = essniEventsBean.getDeletedIds();

            LogUtilities.log( this, "populateByEvents",
                "Deleted IDs => " + String.valueOf( deletedIDs ) );

            if ( deletedIDs.size() > 0 )
            {
                // All deleted IDs are removed in one call.
                Comparable[] ids = (Comparable[]) deletedIDs.toArray( new Comparable[ 0 ] );
                removeRows( ids );
            }

            // now create the new rows

            Set createdIDs = essniEventsBean.getCreatedIDs();

            LogUtilities.log( this, "populateByEvents",
                "Created IDs => " + String.valueOf( createdIDs ) );

            if ( createdIDs.size() > 0 )
            {
                // The created set must hold only NIExtentPoolID objects, or toArray throws
                // ArrayStoreException.
                NIExtentPoolID[] extentPoolIDs =
                    (NIExtentPoolID[]) createdIDs.toArray( new NIExtentPoolID[ 0 ] );

                // get the new extentPool
                NIExtentPool[] extentPools =
                    SegPoolUtilities.getExtentPoolsByID( extentPoolIDs,
                        getEssDomainManager(), getEssID() );

                // get the new extent pool client data
                NIExtentPoolClientData[] extentPoolClientData =
                    SegPoolUtilities.getExtentPoolData(
                        getEssDomainManager().getConfigurationAdvisor(
                            getEssID() ), getEssID(), extentPools );

                String extentPoolIDKey;
                // The client data at each index is paired with the created ID at the same index,
                // so SegPoolUtilities must return pools and data in the order of extentPoolIDs.
                for ( int count = 0; count < extentPoolClientData.length; count++ )
                {
                    // now just append the results
                    extentPoolIDKey = generateKey();
                    // Each new row gets a fresh key, which serves both as the row key and as the
                    // link parameter inside the row.
                    addRow(
                        createSegmentPoolRow( extentPoolClientData[ count ],
                            extentPoolIDKey ), extentPoolIDs[ count ],
                        extentPoolIDKey );
                }
            }
        }
        else
        {
            // if there is a full refresh no need to iterate through
            // all the deleted and created ids
            populate( getEssID() );
        }
    }

    /**
     * Only drops references and clears the IDs and the filter. Call removeEventListeners before
     * this one: afterwards the getters would build new consumer instances and eventsEssID would be
     * null, so the registered consumers could no longer be matched.
     */
    public void releaseResources()
    {
        LogUtilities.logEntry( this, "releaseResources()", null );

        segmentPoolChangedEventConsumer = null;
        segmentPoolCreatedEventConsumer = null;
        segmentPoolDeletedEventConsumer = null;
        rankChangedEventListener = null;
        setEssID( null );
        setEventsEssID( null );
        setExtentTypeFilter( null );

        LogUtilities.logEntry( this, "releaseResources()", null );
    }

    /**
     * Remove the event listeners
     */
    public void removeEventListeners()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "removeEventListeners()", null );

        try
        {

            // Uses the cached consumers, which are the same instances passed to addListener, and
            // the event service of the current eventsEssID.
            getEventService().removeListener(
                getSegmentPoolChangedEventConsumer() );
            getEventService().removeListener(
                getSegmentPoolCreatedEventConsumer() );
            getEventService().removeListener(
                getSegmentPoolDeletedEventConsumer() );
        }
        catch ( NIServerException e )
        {
            ConsoleException ce =
                EssUtilities.createConsoleExceptionfromNIServerException( e );
            ce.setHighSeverity( true );
            LogUtilities.throwError( this, "removeEventListeners", ce );
        }

        LogUtilities.logExit( this, "removeEventListeners", "" );
    }

    /**
     * Resolved through eventsEssID, unlike getLogicalConfigService, which uses essID.
     */
    protected NIEventService getEventService()
    {
        return getEventsNIServices().getEventService();
    }

    /**
     * Define the table columns
     */
    protected void createColumns()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "createColumns()", null );

        // Column labels are localized, so a missing console resource is reported as an error
        // before any column is built.
        if ( ( null == getConsoleResource() ) )
        {
            LogUtilities.throwError( this, "createColumns",
                new ConsoleException( "KEY" ) );
        }

        // The column order here fixes the cell order that createSegmentPoolRow must produce:
        // nickname, number, storage type, RAID type, primary server, ranks, total, reserve,
        // available and threshold exceeded.
        Vector columns = new Vector();
        EssTableColumn column = null;

        Vector selection = new Vector();

        column =
            new EssTableColumn(
                getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" ),
                0, true );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_NUMBER" ),
                0 );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString(
                    "LAB_COLUMN_SEG_POOL_STORAGE_TYPE" ),
                0 );
        // The storage type column offers the CKD and FB labels as its selection list.
        selection.addElement( getConsoleResource().getString(
            "LAB_LABEL_CKD_STRING" ) );
        selection.addElement( getConsoleResource().getString(
            "LAB_LABEL_FB_STRING" ) );
        column.setSelections( selection );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_RAID_TYPE" ),
                0 );
        selection = new Vector();
        // The RAID column offers the RAID 5 and RAID 10 labels as its selection list.
        selection.addElement( getConsoleResource().getString( "CML_RAID_5" ) );
        selection.addElement( getConsoleResource().getString( "CML_RAID_10" ) );
        column.setSelections( selection );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString(
                    "LAB_COLUMN_SEG_POOL_PRIMARY_SERVER" ),
                0 );
        columns.addElement( column );

        column =
            new EssTableColumn( getConsoleResource().getString(
                "LAB_COLUMN_SEG_POOL_RANKS" ), 1 );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString(
                    "LAB_COLUMN_SEG_POOL_TOTAL_STORAGE" ),
                1 );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString(
                    "LAB_COLUMN_SEG_POOL_RESERVE_STORAGE" ),
                1 );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString(
                    "LAB_COLUMN_SEG_POOL_AVAIL_STORAGE" ),
                1 );
        columns.addElement( column );

        column =
            new EssTableColumn(
                getConsoleResource().getString(
                    "LAB_COLUMN_SEG_POOL_THRESHOLD_EXCEED" ),
                0, true );
        columns.addElement( column );

        // Replaces the model's columns with this list of ten.
        setColumns( columns );

        LogUtilities.logExit( this, "createColumns()", null );
    }

    /**
     * Loads every pool of essID into rows. A failed query or an unsuccessful result is reported as
     * a ConsoleException, and advisor or server failures while reading client data are converted
     * the same way.
     */
    private void getBackendData()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "getBackendData()", null );

        NIConfigQueryResult segPoolQuery = null;
        try
        {
            segPoolQuery = getLogicalConfigService().getExtentPools( getEssID() );
        }
        catch ( NIServerException serverException )
        {
            LogUtilities.throwError(
                this,
                "getBackendData(  )",
                EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
        }

        if ( !segPoolQuery.isSuccessful() )
        {
            LogUtilities.throwError( this, "getBackendData()",
                new ConsoleException(
                    CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION ) );
        }
        else
        {
            LogUtilities.logEntry( this, "getBackendData()",
                "Query was successful for seg pool" );
            List ourSegPoolResources = segPoolQuery.getResourceList();
            // Filtering happens in place on the list from the query result, before the array and
            // the client data request are built, so both see only the kept pools.
            if ( getExtentTypeFilter() != null )
            {
                int numPools = ourSegPoolResources.size();
                // Walks backwards so that removing index i does not shift entries not yet visited.
                // Example with filter FB and pools [A FB, B CKD, C FB]: i=2 keeps C, i=1 removes B
                // and i=0 keeps A, leaving [A, C].
                for ( int i = numPools - 1; i >= 0; i-- )
                {
                    NIExtentPool curPool =
                        (NIExtentPool) ourSegPoolResources.get( i );
                    if ( !curPool.getExtentType().equals(
                        getExtentTypeFilter() ) )
                    {
                        ourSegPoolResources.remove( i );
                    }
                }
            }

            NIExtentPool[] segPoolArray =
                (NIExtentPool[]) ourSegPoolResources.toArray( new NIExtentPool[ 0 ] );
            String segPoolKey;
            NIConfigurationAdvisor adv = getConfigAdvisor();
            try
            {
                // Client data is requested for all kept pools at once, with the third argument
                // passed as false.
                List segPoolClientData =
                    adv.getExtentPoolClientData( getEssID(), segPoolArray,
                        false );

                // The pool list and the client data list are read at the same index, so the
                // advisor's list must follow the order of segPoolArray.
                for ( int counter = 0; counter < ourSegPoolResources.size(); counter++ )
                {
                    NIExtentPool aSegPool =
                        (NIExtentPool) ourSegPoolResources.get( counter );
                    NIExtentPoolClientData aSegPoolData =
                        (NIExtentPoolClientData) segPoolClientData.get( counter );
                    LogUtilities.log( this, "getBackendData()",
                        "++ aSegPool= " + aSegPool );
                    LogUtilities.log( this, "getBackendData()",
                        "++ aSegPoolData= " + aSegPoolData );

                    // A fresh key per row becomes both the row key and the link parameter in its
                    // cells.
                    segPoolKey = generateKey();
                    addRow(
                        createSegmentPoolRow( aSegPoolData, segPoolKey ),
                        aSegPool.getID(), segPoolKey );
                }
            }
            catch ( NICAException caException )
            {
                LogUtilities.throwError(
                    this,
                    "getBackendData(  )",
                    EssUtilities.createConsoleExceptionfromNICAException( caException ) );
            }
            catch ( NIServerException serverException )
            {
                LogUtilities.throwError(
                    this,
                    "getBackendData(  )",
                    EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
            }

        }
        LogUtilities.logExit( this, "getBackendData()", null );
    }

    /**
     * Returns null instead of throwing when the domain manager fails; the exception is only
     * logged.
     */
    private NIConfigurationAdvisor getConfigAdvisor()
    {
        NIConfigurationAdvisor tempPlaceforAdvisor = null;

        try
        {
            tempPlaceforAdvisor =
                getEssDomainManager().getConfigurationAdvisor( getEssID() );
        }
        catch ( Exception e )
        {
            LogUtilities.logUnexpectedError( this, "",
                "error retrieving config advisor : "
                    + tempPlaceforAdvisor, e );
        }
        return tempPlaceforAdvisor;
    }

    /**
     * Services for the event image; getNIServices below serves the data image.
     */
    private NIServices getEventsNIServices()
    {
        return getEssDomainManager().getNIServices(getEventsEssID());
    }

    /**
     * Private, so the filter changes only through the constructors and releaseResources.
     */
    private void setExtentTypeFilter( NIExtentType filter )
    {
        LogUtilities.logEntry( this, "setExtentTypeFilter()",
            String.valueOf( filter ) );

        extentTypeFilter = filter;
    }

    private NIExtentType getExtentTypeFilter()
    {
        return extentTypeFilter;
    }

    private NILogicalConfigurationService getLogicalConfigService()
    {
        return getNIServices().getLogicalConfigurationService();
    }

    private NIServices getNIServices()
    {
        return( getEssDomainManager().getNIServices(getEssID()) );
    }

    /**
     * Build a row of objects from a segment pool
     */
    private Vector createSegmentPoolRow( NIExtentPoolClientData aSegmentPoolData,
        String extentIdKey )
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "createSegmentPoolRow()",
            "aSegmentPoolData =" + aSegmentPoolData + "extentIdKey"
                + extentIdKey );

        // Builds one row of ten cells, in the column order set by createColumns, from the pool
        // inside the client data and the figures computed for it. extentIdKey is attached as a
        // link parameter to the nickname and threshold cells when their text is not blank.
        Vector aRow = new Vector();
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;

        NIExtentPool aSegmentPool = aSegmentPoolData.getExtentPool();

        // Get Nickname
        String nickname = aSegmentPool.getUserName();

        stringCell = new EssTableStringCellInfo( nickname );
        // A blank nickname, such as one made only of spaces, gets no link parameter.
        if ( !( nickname.trim().equals( "" ) ) )
        {
            LogUtilities.log( this, "createSegmentPoolRow()",
                "user name is not empty" );
            stringCell.addLinkParameter(
                "PARAMETER_SEG_POOL_ID", extentIdKey );
        }
        aRow.addElement( stringCell );

        // Get Seg Pool Number
        String segmentPoolNumber =
            SegPoolUtilities.createSegPoolNumberString( (NIExtentPoolID) aSegmentPool.getID() );

        // The pool number text comes from SegPoolUtilities.createSegPoolNumberString applied to
        // the pool ID.
        stringCell = new EssTableStringCellInfo( segmentPoolNumber );
        aRow.addElement( stringCell );

        // Get Type of Ranks in segment pool
        String segmentPoolType =
            SegPoolUtilities.createStorageTypeString(
                aSegmentPool.getExtentType(), getConsoleResource() );
        LogUtilities.log( this, "createSegmentPoolRow()", "segmentPoolType = "
            + segmentPoolType );
        stringCell = new EssTableStringCellInfo( segmentPoolType );
        aRow.addElement( stringCell );

        // Get Raid Configuration
        List raidArray = Arrays.asList( aSegmentPoolData.getRaidTypes() );

        // The RAID text is built from all RAID types reported for the pool.
        String raidType =
            EssUtilities.getRaidTypeString( raidArray,
                getConsoleResource() );
        stringCell = new EssTableStringCellInfo( raidType );
        aRow.addElement( stringCell );

        // Get Primary Server
        int primaryServer = aSegmentPool.getRankGroup();
        String primaryServerString = Integer.toString( primaryServer );
        // The primary server column shows the rank group number as text.
        stringCell = new EssTableStringCellInfo( Integer.toString( primaryServer ) );
        LogUtilities.logEntry( this, "createSegmentPoolRow()",
            "primaryServer = " + Integer.toString( primaryServer ) );
        aRow.addElement( stringCell );

        // Get Number of Ranks
        int numRanks = aSegmentPool.getNumRanks();
        LogUtilities.logEntry( this, "createSegmentPoolRow()", "numRanks = "
            + numRanks );
        // Numeric cells hold boxed values: Integer for the rank count and Double for the storage
        // sizes.
        numberCell = new EssTableNumberCellInfo( new Integer( numRanks ) );
        aRow.addElement( numberCell );

        // Get Total Storage
        double totalStorage = aSegmentPoolData.getTotalStorageGB();
        LogUtilities.logEntry( this, "createSegmentPoolRow()",
            "totalStorage = " + totalStorage );
        numberCell = new EssTableNumberCellInfo( new Double( totalStorage ) );
        aRow.addElement( numberCell );

        // Get Storage Reserve
        if ( aSegmentPool.isExtentLimitEnabled() )
        {
            float extentLimit;

            // When the extent limit is enabled, the reserve cell holds createReservePercent of
            // that limit; otherwise it holds Integer 0.
            extentLimit = aSegmentPool.getExtentLimit();
            LogUtilities.logEntry( this, "createSegmentPoolRow()",
                "isExtentLimitEnabled = "
                    + aSegmentPool.isExtentLimitEnabled() );
            LogUtilities.logEntry( this, "createSegmentPoolRow()",
                "extent limit = " + extentLimit );
            LogUtilities.logEntry( this, "createSegmentPoolRow()",
                "reserve percent = "
                    + SegPoolUtilities.createReservePercent( extentLimit ) );
            numberCell =
                new EssTableNumberCellInfo(
                    SegPoolUtilities.createReservePercent( extentLimit ) );

            aRow.addElement( numberCell );
        }
        else
        {
            LogUtilities.logEntry( this, "createSegmentPoolRow()",
                "isExtentLimitEnabled = "
                    + aSegmentPool.isExtentLimitEnabled() );
            LogUtilities.logEntry( this, "createSegmentPoolRow()",
                "reserve percent = 0" );
            numberCell = new EssTableNumberCellInfo( new Integer( 0 ) );
            aRow.addElement( numberCell );
        }

        // Get Available Storage
        double availableStorage = aSegmentPoolData.getAvailableStorageGB();
        LogUtilities.logEntry( this, "createSegmentPoolRow()",
            "availableStorage = " + availableStorage );
        numberCell = new EssTableNumberCellInfo( new Double( availableStorage ) );
        aRow.addElement( numberCell );

        // Get Threshold Exceeded
        String thresholdExceedString =
            SegPoolUtilities.createThresholdString(
                aSegmentPoolData.getThresholdExceeded(),
                getConsoleResource() );
        LogUtilities.logEntry( this, "createSegmentPoolRow()",
            "thresholdExceedString = " + thresholdExceedString );
        stringCell = new EssTableStringCellInfo( thresholdExceedString );

        // Blank threshold text gets no link parameter.
        if ( !( thresholdExceedString.trim().equals( "" ) ) )
        {
            stringCell.addLinkParameter(
                "PARAMETER_SEG_POOL_ID", extentIdKey );
        }
        aRow.addElement( stringCell );

        return aRow;
    }

    /**
     * Logs the old and new rank of each change event, and logs a null event as a fatal
     * ConsoleException instead of throwing it. As an inner class it reads essID from the enclosing
     * model.
     */
    protected class RankChangedEventListener
        implements NIRankChangedEventListener
    {
        public void process( NIEvent event )
        {
            LogUtilities.logEntry( this, "process(NIEvent event)",
                String.valueOf( event ) );
            String extentIDKey = generateKey();

            NIRankChangedEvent niRankChangedEvent = (NIRankChangedEvent) event;

            if ( null != niRankChangedEvent )
            {
                NIRank niOldRank = niRankChangedEvent.getOldResource();
                LogUtilities.log( "# RankChangedEventListener"
                    + String.valueOf( this ), "process", "[niOldRank]"
                    + String.valueOf( niOldRank ) );
                NIRankID niOldRankID = (NIRankID) niOldRank.getID();

                NIRank niNewRank = niRankChangedEvent.getNewResource();
                LogUtilities.log( "# RankChangedEventListener"
                    + String.valueOf( this ), "process", "[niNewRank]"
                    + String.valueOf( niNewRank ) );
                NIRankID niNewRankID = (NIRankID) niNewRank.getID();

                extentIDKey = generateKey();

                if ( niNewRankID.getESS().equals(
                    getEssID() ) )
                {
                }
            }
            else
            {
                LogUtilities.logError(
                    this,
                    "process()",
                    new ConsoleException(
                        ConsoleConstants.FATAL_ERROR,
                        "RankChangedEventListener received an null change event" ) );
            }
            LogUtilities.logExit( this, "process()", "(NIEvent event)" );
        }
    }

    /**
     * An inner class, so getEssID and getEventsRepository refer to the enclosing model; it only
     * records changes and does not touch the rows.
     */
    protected class SegmentPoolChangedEventConsumer
        implements NIExtentPoolChangedEventListener
    {

        public void process( NIEvent event )
        {
            LogUtilities.logEntry( "SegmentPoolChangedEventConsumer",
                "process", "" );

            NIExtentPoolChangedEvent changedEvent =
                (NIExtentPoolChangedEvent) event;
            // Both the old and the new resource are read, and their IDs are cast to
            // NIExtentPoolID.
            NIExtentPoolID newSegmentPool =
                (NIExtentPoolID) changedEvent.getNewResource().getID();
            NIExtentPoolID oldSegmentPool =
                (NIExtentPoolID) changedEvent.getOldResource().getID();
            String extentPoolIDKey = generateKey();

            // An event whose new ID belongs to another image returns early, without the exit log.
            if ( 0 != newSegmentPool.getESS().compareTo(
                getEssID() ) )
            {
                LogUtilities.log( "SegmentPoolChangedEventConsumer",
                    "process( NIEvent event )",
                    "Event ExtentPool id = " + newSegmentPool
                        + " with the essid=" + newSegmentPool.getESS()
                        + " not from the same ess as table data: essid="
                        + getEssID() );
                return;
            }

            // The mapping from old to new ID is recorded only when both IDs are on the same image,
            // so that populateByEvents can apply it later.
            if ( newSegmentPool.getESS().equals( oldSegmentPool.getESS() ) )
            {
                getEventsRepository().modifyId( oldSegmentPool,
                    newSegmentPool );
            }

            LogUtilities.logExit( "SegmentPoolChangedEventConsumer", "process",
                "" );
        }
    }

    /**
     * Records created pool IDs in the repository; because the constructor is protected, instances
     * come from getSegmentPoolCreatedEventConsumer.
     */
    public class SegmentPoolCreatedEventConsumer
        implements NIExtentPoolCreatedEventListener
    {

        protected SegmentPoolCreatedEventConsumer()
        {
        }

        public void process( NIEvent event )
        {
            LogUtilities.logEntry( "SegmentPoolCreatedEventConsumer",
                "process", "" );

            NIExtentPoolCreatedEvent createdEvent =
                (NIExtentPoolCreatedEvent) event;

            NIExtentPoolID newSegmentPool =
                (NIExtentPoolID) createdEvent.getResourceID().getID();
            String extentPoolIDKey = generateKey();

            // A non-zero compareTo result means the pool is on another image, and the event is
            // dropped.
            if ( 0 != newSegmentPool.getESS().compareTo(
                getEssID() ) )
            {
                LogUtilities.log( "SegmentPoolCreatedEventConsumer",
                    "process( NIEvent event )",
                    "Event ExtentPool id = " + newSegmentPool
                        + " with the essid=" + newSegmentPool.getESS()
                        + " not from the same ess as table data: essid="
                        + getEssID() );
                return;
            }

            // Only do something if the ess id is equal - ie. this is your ess
            if ( newSegmentPool.getESS().equals(
                getEssID() ) )
            {
                // The ID later appears in the bean's created set, from which populateByEvents
                // fetches the pool and appends a row.
                getEventsRepository().addId( newSegmentPool );
            }

            LogUtilities.logExit( "SegmentPoolCreatedEventConsumer",
                "process", "" );
        }
    }

    /**
     * Records deleted pool IDs, reading the image and repository of the enclosing model.
     */
    public class SegmentPoolDeletedEventConsumer
        implements NIExtentPoolDeletedEventListener
    {
        protected SegmentPoolDeletedEventConsumer()
        {
        }

        public void process( NIEvent event )
        {
            LogUtilities.logEntry( "SegmentPoolDeletedEventConsumer",
                "process", "" );

            NIExtentPoolDeletedEvent deletedEvent =
                (NIExtentPoolDeletedEvent) event;
            NIExtentPoolID segPool =
                (NIExtentPoolID) deletedEvent.getResourceID().getID();
            // Events for pools on another image are dropped before the repository is touched.
            if ( 0 != segPool.getESS().compareTo(
                getEssID() ) )
            {
                LogUtilities.log( "SegmentPoolCreatedEventConsumer",
                    "process( NIEvent event )", "Event ExtentPool id = "
                        + segPool + " with the essid=" + segPool.getESS()
                        + " not from the same ess as table data: essid="
                        + getEssID() );
                return;
            }

            // Only do something if the ess id is equal - ie. this is your ess
            if ( segPool.getESS().equals(
                getEssID() ) )
            {
                // The ID later appears in the bean's deleted set, and populateByEvents removes its
                // row.
                getEventsRepository().deleteId( segPool );

            }

            LogUtilities.logExit( "SegmentPoolDeletedEventConsumer", "process",
                "" );

        }
    }

}
