/*
 * Builds a table model listing FlashCopy relationships for a chosen set of volume pairs on one
 * storage unit, one row per relationship showing source and target nickname, hex volume number,
 * capacity in GB, and three yes/no flags. Callers set the storage unit ID and the pair list, then
 * call populate, which clears the rows and rebuilds them through createCells. createCells queries
 * the relationships either for the listed pairs or for every relationship of their source volumes,
 * loads the matching NIVolume objects into two maps, and turns each relationship into a row. Query
 * errors are gathered and exposed through getPanelException rather than thrown. Two inner
 * listeners, registered by addEventListeners, rebuild or remove rows when the event service
 * reports that a listed pair changed or was deleted.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.HashMap;
import java.util.Vector;

/**
 * Each row is keyed by a ResourceIDPairBean wrapping the relationship's resource pair. createCells
 * and both event consumers build the key the same way, so they can add, modify or remove the row
 * for a given pair.
 */
public class FlcVolumePairTableModel extends EssTableModel 
{
    /**
     * Name of the thread that last ran populate, set by setThreadName. Within this class it is
     * only read by getThreadName.
     */
    String                          threadListenerName;
    /**
     * Both consumers are created lazily by their getters, so addEventListeners and
     * removeEventListeners always pass the service the same two instances.
     */
    private FlashCopyChangedEventConsumer   flcChangedEventConsumer;

    private FlashCopyDeletedEventConsumer   flcDeletedEventConsumer;
    /**
     * Both maps go from NIVolumeID to NIVolume and are filled by createCells only when a query
     * returned relationships. createTableDataRow reads them and skips any relationship whose
     * source or target is missing from them.
     */
    private HashMap                         sourceVolumes;
    private HashMap                         targetVolumes;

    /**
     * Holds the errors from the latest query, or null when that query had none. createCells resets
     * it to null before querying.
     */
    private MultipleConsoleExceptions       flcConsoleEx;
    private NIESSID                         m_essId;
    /**
     * Vector of NIResourceIDPair for the rows to show; when it is null, createCells adds no rows.
     * The event consumers test membership with contains, so matching depends on how
     * NIResourceIDPair defines equality.
     */
    private Vector                          m_pairIds;
    private Vector                          m_sourceVolumesIds;

    /**
     * Columns are created here, before any populate, because createTableDataRow adds its nine
     * cells in the same order that createColumns declares the columns.
     */
    public FlcVolumePairTableModel( EssDomainManager essDomainMgr, ConsoleResource consoleResource)
        throws ConsoleException
    {
        super( essDomainMgr, true, null );

        LogUtilities.logEntry( this, "FlcVolumePairTableModel constructor", "" );

        // set the resource bundle object to this table.
        setConsoleResource( consoleResource );

        // create columns should be create first
        createColumns();

        LogUtilities.logExit( this, "FlcVolumePairTableModel constructor", "" );
    }


    public void setEssId( NIESSID essId )
    {
        LogUtilities.logEntry( this, "setEssId ( NIESSID )", "" );
        
        m_essId = essId;

        LogUtilities.logExit( this, "setEssId ( NIESSID )", "" );
    }

    public NIESSID getEssId()
    {
        return m_essId;
    }

    /**
     * Lazily creates the consumer, so every later call returns the same instance for registering
     * and unregistering.
     */
    public FlashCopyChangedEventConsumer getFlashCopyChangedEventConsumer()
    {
        if ( null == flcChangedEventConsumer ){
            flcChangedEventConsumer = new FlashCopyChangedEventConsumer();
        }
        return flcChangedEventConsumer;
    }

    public FlashCopyDeletedEventConsumer getFlashCopyDeletedEventConsumer(){
        if ( null == flcDeletedEventConsumer ){
            flcDeletedEventConsumer = new FlashCopyDeletedEventConsumer();
        }
        return flcDeletedEventConsumer;
    }

    public void setPairIds( java.util.Vector pairs )
    {
        LogUtilities.logEntry( this, "setPairIds ( Vector )", "" );

        m_pairIds = pairs;

        LogUtilities.logExit( this, "setPairIds ( Vector )", "" );
    }

    public Vector getPairIds()
    {
        return m_pairIds;
    }

    public com.ibm.storage.console.MultipleConsoleExceptions getPanelException()
    {
        return flcConsoleEx;
    }

    /**
     * Reads m_showAllRels, which is declared at the end of the class and defaults to false.
     */
    public boolean isShowAllFlcRelationshipsEnabled()
    {
        return m_showAllRels ;
    }

    public String getThreadName()
    {
        return threadListenerName;
    }

    /**
     * The current selection is captured before removeAllRows and reapplied only after createCells
     * has added the new rows, so a repopulate keeps what the user had selected. Restoring is
     * skipped when nothing was selected.
     */
    public void populate()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate ()", "" );
        setThreadName();

        Comparable[] selectedIds = returnSelectedIDs();
        
        LogUtilities.log( this, "populate", "selectedIds.length" + selectedIds.length );

        removeAllRows();
        createCells();
        
        if ( null != selectedIds && selectedIds.length > 0 ){
            restoreSelectedIDs( selectedIds );
        }
        
        LogUtilities.logExit( this, "populate ()", "" );
    }

    /**
     * Takes effect on the next populate. When true, createCells asks for every relationship whose
     * source is one of the pairs' sources; when false, it asks only for the listed pairs.
     */
    public void showAllFlcRelationships( boolean flag )
    {
        m_showAllRels = flag;
    }

    /**
     * Issues one query per source volume and keeps only relationships whose source equals the
     * queried volume. Example: pairs (A,B) and (A,C) give a single source list [A]; the query for
     * A can return A to D as well, and it is kept because its source is A. An NIServerException
     * ends the loop, and relationships gathered from earlier volumes are still returned.
     */
    protected Vector getAllFlcRelationships( java.util.Vector sourceVolumes )
    	throws ConsoleException
    {
        LogUtilities.logEntry( this, "getAllFlcRelationships ( Vector )", sourceVolumes +"" );

        NIServices serv = getEssDomainManager().getNIServices( getEssId() );
		NIFlashCopyService flcService = serv.getFlashCopyService();
        Vector rels = new Vector();
        Vector volumesRels = new Vector();
        NIVolumeID sourceId = null;
        NIRelationship flcRel = null;

        MultipleConsoleExceptions mex = new MultipleConsoleExceptions();
        // Each volume's query adds at most one error, so the collection is sized to the number of
        // source volumes.
        mex.setMaxSize( sourceVolumes.size() );
        ConsoleException ex = null;
        NICopyServicesQueryResult queryResult = null;
        try
        {
            for ( int sourceVolumesCount = 0; sourceVolumesCount < sourceVolumes.size(); sourceVolumesCount++)
            {
                sourceId = (NIVolumeID)sourceVolumes.get( sourceVolumesCount );

                LogUtilities.log( this, "queriedVolume:", sourceId.toString() );
                queryResult = flcService.queryRelationship( sourceId );

                
                if ( queryResult != null )
                {
                    volumesRels = queryResult.getRelationshipList();

                    LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "returned FLCs size" + rels.size() );
                    // An unsuccessful result records an error whose message insert is the source's
                    // hex volume number. The relationship list from that result is still scanned
                    // below.
                    if ( !queryResult.isSuccessful() )
                    {
                    	String insert = VolumeUtilities.makeHexVolumeNumber( sourceId.getLSS().getLSSNumber(), sourceId.getVolNumber() );
                        ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode( queryResult.getCode(), insert );
                        mex.addConsoleException( ex );
                        LogUtilities.logError( this, "queryFLCRelationships", ex );
                    }
                }

                for ( int volumesRelsCount = 0; volumesRelsCount < volumesRels.size(); volumesRelsCount++ )
                {
                    flcRel = (NIRelationship)volumesRels.get( volumesRelsCount );

                    // A compareTo result of 0 means the relationship's source is the queried
                    // volume ID.
                    if ( ( (NIVolumeID)flcRel.getResourcePair().getSource() ).compareTo( sourceId ) == 0 )
                    {
                        rels.add( volumesRels.get( volumesRelsCount ) );
                    }
                }
            }
        }
        catch ( NIServerException e )
        {
            ex = EssUtilities.createConsoleExceptionfromNIServerException( e );                        
            LogUtilities.logError( this, "getFlcRelationships", ex );
            mex.addConsoleException( ex );
        }

        LogUtilities.logExit( this, "getAllFlcRelationships ( Vector )", "" + rels );
        // Errors are collected, not thrown, so rows that did load can still be shown. Callers read
        // them through getPanelException. The field is only assigned when errors exist; createCells
        // clears it before each query.
        if ( mex.getSize() > 0 ){
            flcConsoleEx = mex;
        }
        
        return rels;
    }
 
    /**
     * Queries all pairs in one call. pairs must be non-null, since its length sizes the error
     * collection; createCells always passes an array. When the result is unsuccessful, each
     * invalid relationship is removed and becomes an error.
     */
    protected Vector getFlcRelationships( NIResourceIDPair[] pairs )
		throws ConsoleException
    {
		LogUtilities.logEntry( this, "getFlcRelationships ( NIResourceIDPair[] )", pairs == null ? "" : pairs.length + "" );

		NICopyServicesQueryResult queryResult = null;       
		NIServices serv = getEssDomainManager().getNIServices( getEssId() );
		NIFlashCopyService flcService = serv.getFlashCopyService();

		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		mce.setMaxSize( pairs.length );
		ConsoleException ex = null;

		int flcSize;
		int code;
		String insert;
		NIRelationship flc = null;
		Vector rels = new Vector();
		try
		{
			queryResult = flcService.queryRelationship( pairs );
			if( queryResult != null )
			{
				rels = queryResult.getRelationshipList();

				LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "returned FLCs size" + rels.size() );

				// Copy Service Query Result does not return a ReturnCode.  Need to 
				// loop through rels to find NIFlashCopyAttributes.isValid();
				if ( !queryResult.isSuccessful() )
				{
					// Trace with [r0 valid, r1 invalid, r2 invalid]. At index 1, r1 is removed and
					// the index drops to 0; the loop raises it to 1, where r2 now sits, and r2 is
					// removed too. That leaves [r0] and two errors.
					for ( flcSize = 0; flcSize < rels.size(); flcSize++ )
					{
						flc = (NIRelationship)rels.get( flcSize );
						if ( !flc.getAttributes().isValid() )
						{
							// The attribute's error code is a long, narrowed to int for the
							// return-code lookup. The insert reads "source - target" in hex volume
							// numbers.
							code = new Long( ( (NIFlashCopyAttribute)flc.getAttributes() ).getErrorCode() ).intValue();
							insert = VolumeUtilities.makeHexVolumeNumber( ( (NIVolumeID)flc.getResourcePair().getSource() ).getLSS().getLSSNumber(), ( (NIVolumeID)flc.getResourcePair().getSource() ).getVolNumber() ) + 
								" - " + VolumeUtilities.makeHexVolumeNumber( ( (NIVolumeID)flc.getResourcePair().getTarget() ).getLSS().getLSSNumber(), ( (NIVolumeID)flc.getResourcePair().getTarget() ).getVolNumber() );
							ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode( code, insert );
							mce.addConsoleException( ex );
							rels.remove( flcSize );
							// the next element moved into this index
							flcSize--;
							LogUtilities.logError( this, "getFlcRelationships", ex );
						}
					}
				}
			}
			else
			{
				// A null result is only logged. No error reaches getPanelException, and an empty
				// vector is returned.
				LogUtilities.logError( this, "getFlashCopiesFromBackendSystem()", new ConsoleException( ConsoleConstants.FATAL_ERROR, "The queryRelationship result is null" ) );
			}
		}
		catch( NIServerException e )
		{
			ex = EssUtilities.createConsoleExceptionfromNIServerException( e );
			mce.addConsoleException( ex );
			LogUtilities.logError( this, "getFlcRelationships", ex );
		}

		// As in getAllFlcRelationships, the field is only assigned when this query produced
		// errors; createCells clears it before each query.
		if ( mce.getSize() > 0 )
			flcConsoleEx = mce;
			
		LogUtilities.logExit( this, "getFlcRelationships ( NIResourceIDPair[] )", "" + rels );

		return rels;
    }

    /**
     * Registers the changed and deleted consumers with the event service of this storage unit. An
     * NIServerException is converted to a ConsoleException and handed to LogUtilities.throwError.
     */
    protected void addEventListeners()
        throws ConsoleException
    {
        LogUtilities.logEntry( this , "addEventListeners ()" , "" ); 

        try {
            // register listeners
            NIEventService eventService = getEssDomainManager().getNIServices( getEssId() ).getEventService();
            eventService.addListener( getFlashCopyChangedEventConsumer() );
            eventService.addListener( getFlashCopyDeletedEventConsumer() );
        }
        catch ( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            LogUtilities.throwError( this, "addEventListeners ()", ce );
        }

        LogUtilities.logExit( this , "addEventListeners ()" , "" ); 
    }

    /**
     * Runs in this order: clear the errors, query the relationships, load the volumes they
     * reference, then build and add one row per relationship.
     */
    protected void createCells()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "createCells ()", "" );  
		flcConsoleEx = null;
		Vector row = null;
		Vector rels = new Vector();
		Vector sourceVolumes = new Vector();
		// With no pair list set, the table stays empty.
		if ( null != getPairIds() )
		{
			NIResourceIDPair[] pairs = new NIResourceIDPair [ getPairIds().size() ];
			NIResourceIDPair pair = null;
			int idPairsCount;
			for ( idPairsCount = 0; idPairsCount < getPairIds().size(); idPairsCount++ )
			{
				pair = (NIResourceIDPair)getPairIds().get( idPairsCount );
				pairs[idPairsCount] = pair;
				
				//collect the source volumes for all the pairs passed
				if ( ! sourceVolumes.contains( pair.getSource() ) )
				{
					sourceVolumes.add( pair.getSource() );
				}
			}
			// The query mode is chosen by m_showAllRels.
			if ( isShowAllFlcRelationshipsEnabled() )
			{
				rels = getAllFlcRelationships( sourceVolumes );
			}
			else
			{
				rels = getFlcRelationships( pairs );
			}
			
			//cache the NIVolumes to be used for populating the table.
			Vector sourceVolumeIds = new Vector();
			Vector targetVolumeIds = new Vector();
			NIVolumeID source = null;
			NIVolumeID target = null;
			
			//collect the source and target volume IDs for retrieving the NIVolumes
			//later in createTableDataRow
			for ( int rowIndex = 0; rowIndex < rels.size(); rowIndex++ )
			{
				source = (NIVolumeID)( ( NIRelationship )rels.get( rowIndex ) ).getResourcePair().getSource();
				target = (NIVolumeID)( ( NIRelationship )rels.get( rowIndex ) ).getResourcePair().getTarget();
				
				if ( ! sourceVolumeIds.contains( source ) )
				{
					sourceVolumeIds.add( source );
				}
				if ( ! targetVolumeIds.contains (  target ) )
				{
					targetVolumeIds.add( target );
				}
			}
			
			// Volumes are fetched only when there are relationships. Otherwise the maps keep their
			// earlier contents, and no rows are built from them because the loop below runs zero
			// times.
			if ( rels.size() > 0 )
			{
				//store the source and target volumes pertaining to the FC relns
				//for populating the table.
				setSourceVolumes( CreateFlashCopyUtils.getVolumesByIDs( getEssDomainManager(), getEssId(), sourceVolumeIds ) );
				setTargetVolumes( CreateFlashCopyUtils.getVolumesByIDs( getEssDomainManager(), getEssId(), targetVolumeIds ) );
			}
			
			
			for ( int countRels = 0; countRels < rels.size(); countRels++)
			{
				row = createTableDataRow( (NIRelationship)rels.get( countRels ) );
				// A null row means a volume was not found in the maps, so that relationship gets
				// no row.
				if ( null != row ) 
				{
					addRow( row, new ResourceIDPairBean( ((NIRelationship)rels.get(countRels)).getResourcePair() ) );
				}
			}
		}
        LogUtilities.logExit( this, "createCells ()", "" );
    }

    /**
     * Defines nine columns whose names are resource keys. Their order must match the order in
     * which createTableDataRow adds cells: three source cells, three target cells, then the
     * persistent, change recording and restorable flags.
     */
    protected void createColumns()
            throws ConsoleException
    {
        LogUtilities.logEntry( this, "createColumns ()", "" );

        Vector columns = new Vector();
        EssTableColumn col = null;

        col = new EssTableColumn( "CSL_FLC_SOURCE_NICKNAME", 0, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_SOURCE_NUMBER", 0, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_SOURCE_CAPACITY", 1, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_TARGET_NICKNAME", 0, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_TARGET_NUMBER", 0, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_TARGET_CAPACITY", 1, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_VP_PERSISTENT", 0, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_VP_CHANGE_RECORDING", 0, false );
        columns.add( col );

        col = new EssTableColumn( "CSL_FLC_VP_RESTORABLE", 0, false );
        columns.add( col );

        setColumns( columns );

        LogUtilities.logExit( this , "createColumns ()" , "" );
    }

    /**
     * Returns null when either volume map is unset or lacks this relationship's source or target
     * volume; otherwise it returns a row of nine cells. NIServerException and
     * NIParameterInvalidCAException are converted to ConsoleException and handed to
     * LogUtilities.throwError.
     */
    protected Vector createTableDataRow( NIRelationship flcRel ) 
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "createTableDataRow ( NIRelationship )", "" + flcRel );

        EssTableStringCellInfo srcVolName = null;
        EssTableStringCellInfo srcVolNo = null;
        EssTableNumberCellInfo srcVolCapacity = null;
        EssTableStringCellInfo tgtVolName = null;
        EssTableStringCellInfo tgtVolNo = null;
        EssTableNumberCellInfo tgtVolCapacity = null;
        EssTableStringCellInfo persistant = null;
        EssTableStringCellInfo changeRecording = null;
        EssTableStringCellInfo restorable = null;
        Vector row = new Vector();
		NIVolume sourceVolume = null;
		NIVolume targetVolume = null;

        try
        {
            NIConfigurationAdvisor adv = VolumeUtilities.returnNIConfigurationAdvisor( getEssDomainManager(),
                    getEssId() );
            boolean is2105 = false;
            // For a storage unit of type "2105", both nickname cells show the
            // CSL_NOT_APPLICABLE_2105 resource string instead of the volumes' user names.
            if ( getEssId().getType().equals( "2105" ) )
            {
                is2105 = true;
            }
			
			
            NIVolumeID sourceVolumeId = (NIVolumeID)flcRel.getResourcePair().getSource();
            NIVolumeID targetVolumeId = (NIVolumeID)flcRel.getResourcePair().getTarget();
			
			if ( getSourceVolumes() == null || getTargetVolumes() == null || getSourceVolumes().get( sourceVolumeId ) == null || getTargetVolumes().get( targetVolumeId ) == null )
				return null;
			
			sourceVolume = (NIVolume)getSourceVolumes().get( sourceVolumeId );
			targetVolume = (NIVolume)getTargetVolumes().get( targetVolumeId );
            if ( is2105 )
            {
                srcVolName = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_NOT_APPLICABLE_2105" ) );
                tgtVolName = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_NOT_APPLICABLE_2105" ) );
            }
            else
            {
                srcVolName = new EssTableStringCellInfo( sourceVolume.getUserName() );
                tgtVolName = new EssTableStringCellInfo( targetVolume.getUserName() );
            }
			
			row.add( srcVolName );
			srcVolNo = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( sourceVolumeId.getLSS().getLSSNumber(), sourceVolumeId.getVolNumber() ) );
			row.add( srcVolNo );

			// Capacity in GB is derived by the configuration advisor from the volume's capacity
			// and data type. It is shown with up to 5 fraction digits and 1 to 5 integer digits,
			// so a value of 0.5 displays as 0.5 with its leading zero.
			srcVolCapacity = new EssTableNumberCellInfo( new Double( adv.getStorageInGB( sourceVolume.getCapacity(), sourceVolume.getDataType() ) ) );
			srcVolCapacity.setMaximumFractionDigits( 5 );
			srcVolCapacity.setMinimumFractionDigits( 0 );
			srcVolCapacity.setMaximumIntegerDigits( 5 );
			srcVolCapacity.setMinimumIntegerDigits( 1 );
			row.add( srcVolCapacity );

			row.add( tgtVolName );
			tgtVolNo = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( targetVolumeId.getLSS().getLSSNumber(), targetVolumeId.getVolNumber() ) );
			row.add( tgtVolNo );

			tgtVolCapacity = new EssTableNumberCellInfo( new Double( adv.getStorageInGB( targetVolume.getCapacity(), targetVolume.getDataType() ) ) );
			tgtVolCapacity.setMaximumFractionDigits( 5 );
			tgtVolCapacity.setMinimumFractionDigits( 0 );
			tgtVolCapacity.setMaximumIntegerDigits( 5 );
			tgtVolCapacity.setMinimumIntegerDigits( 1 );
			row.add( tgtVolCapacity );

			// The three flag columns map isPersistent, isChangeRecordingEnabled and isRevertible
			// to the CSL_YES or CSL_NO strings. The restorable column is driven by isRevertible.
			NIFlashCopyAttribute attr = ( NIFlashCopyAttribute )flcRel.getAttributes();
			if ( attr.isPersistent() )
			{
				persistant = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_YES" ) );

			}
			else
			{
				persistant = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_NO" ) );
			}

			row.add( persistant );

			if ( attr.isChangeRecordingEnabled() )
			{
				changeRecording = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_YES" ) );
			}
			else
			{
				changeRecording = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_NO" ) );
			}

			row.add( changeRecording );
			if ( attr.isRevertible() )
			{
				restorable = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_YES" ) );
			}
			else
			{
				restorable = new EssTableStringCellInfo( getConsoleResource().getString( "CSL_NO" ) );
			}
			row.add( restorable );
		}
		catch ( NIServerException e )
		{
			LogUtilities.throwError( this, "createTableDataRow", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		catch ( NIParameterInvalidCAException e )
		{
			LogUtilities.throwError( this, "createTableDataRow", EssUtilities.createConsoleExceptionfromNICAException( e ) );
		}

		LogUtilities.logExit( this, "createTableDataRow ( NIRelationship )", "" );
		return row;
	}

    /**
     * Unregisters the same consumer instances that addEventListeners registered. An
     * NIServerException is handled the same way as there.
     */
    protected void removeEventListeners()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "removeEventListeners ()", "" );
        
        try
        {
    	  // unregister listeners   
            NIEventService eventService = getEssDomainManager().getNIServices( getEssId() ).getEventService();
            eventService.removeListener( getFlashCopyChangedEventConsumer() );
            eventService.removeListener( getFlashCopyDeletedEventConsumer() );
        }
        catch ( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            LogUtilities.throwError( this, "removeEventListeners ()", ce );
        }

        LogUtilities.logExit( this, "removeEventListeners ()", "" );
    }		
	
	/**
	 * These methods are added to cache the NIVolumes which would be useful
	 * for filling in the table in createTableDataRow.
	 */
	private void setSourceVolumes( HashMap sourceVols )
	{
		LogUtilities.logEntry( this, "setSourceVolumes ( HashMap )", "" );
		sourceVolumes = sourceVols;
		LogUtilities.logExit( this, "setSourceVolumes ( HashMap )", "" );	
	}
	private HashMap getSourceVolumes()
	{
		LogUtilities.logEntry( this, "getSourceVolumes ()", "" );
		LogUtilities.logExit( this, "getSourceVolumes ()", "" );
		return sourceVolumes;
	}
	private void setTargetVolumes( HashMap targetVols )
	{
		LogUtilities.logEntry( this, "setTargetVolumes ( HashMap )", "" );
		targetVolumes = targetVols;
		LogUtilities.logExit( this, "setTargetVolumes ( HashMap )", "" );
	}
	
	private HashMap getTargetVolumes()
	{
		LogUtilities.logEntry( this, "getTargetVolumes ()", "" );
		LogUtilities.logExit( this, "getTargetVolumes ()", "" );
		return targetVolumes;
	}

    /**
     * Records the calling thread's name for getThreadName.
     */
    private void setThreadName()
    {
        threadListenerName = Thread.currentThread().getName();
    }

    /**
     * For each changed relationship whose pair is in the pair list, rebuilds the row from the
     * volume maps of the last createCells and replaces the row under that pair's key. Old and new
     * keys are the same pair. A changed relationship whose volumes were not loaded yields a null
     * row and is skipped. A ConsoleException is logged and ends processing of the remaining
     * entries in that event.
     */
    private class FlashCopyChangedEventConsumer implements NIFlashCopyChangedEventListener 
    {
        public void process( NIEvent event ) {

            LogUtilities.logEntry( "FlashCopyChangedEventConsumer", "process ( NIEvent )", "" );

            try {
                // deal the event... 
                NIFlashCopyChangedEvent flcEvent = (NIFlashCopyChangedEvent)event;
                NIFlashCopyChangedEventData[] chEvent = flcEvent.getFlashCopyChangedEventData();

                NIFlashCopyChangedEventData data;
                NIRelationship changedFlcRel;
                for ( int countRels = 0; countRels < chEvent.length; countRels++){
                    data = chEvent[countRels];
                    changedFlcRel = data.getRelationship();

                    LogUtilities.log( "changed FLC event", "changed FLC!", changedFlcRel.toString() );

                    generateKey();
                    if ( getPairIds().contains( changedFlcRel.getResourcePair() ) )
                    {
                        Vector row = createTableDataRow( changedFlcRel );
                        if ( null != row )
                            modifyRow( row, new ResourceIDPairBean( changedFlcRel.getResourcePair() ), new ResourceIDPairBean ( changedFlcRel.getResourcePair() ) );
                    }
                }
            }
            catch( com.ibm.storage.console.ConsoleException e )
            {
                LogUtilities.logError( this, "changedEvent", e );
            }
            
            LogUtilities.logExit( "FlashCopyChangedEventConsumer", "process ( NIEvent )", "" );
        }
    }

    /**
     * For each deleted relationship whose pair is in the pair list, removes the row keyed by that
     * pair. A ConsoleException ends processing of the remaining relationships in that event.
     */
    private class FlashCopyDeletedEventConsumer implements NIFlashCopyDeletedEventListener {
        public void process( NIEvent event ) {

            LogUtilities.logEntry( "FlashCopyDeletedEventConsumer", "process ( NIEvent )", "" );

            try {
                // deal the event
                NIFlashCopyDeletedEvent flcEvent = (NIFlashCopyDeletedEvent)event;

                NIRelationship[] flcRels = flcEvent.getRelationships();
                NIRelationship flcRel;
                for ( int deletedFlcRelsCount = 0; deletedFlcRelsCount < flcRels.length; deletedFlcRelsCount++ )
                {
                    flcRel = flcRels[deletedFlcRelsCount];
                    if ( getPairIds().contains( flcRel.getResourcePair() ) ){
                        removeRow( new ResourceIDPairBean( flcRels[deletedFlcRelsCount].getResourcePair() ) );
                    }
                }
            }
            catch( ConsoleException ex )
            {
            }
            
            LogUtilities.logExit( "FlashCopyDeletedEventConsumer", "process ( NIEvent )", "" );
            
        }
    }
    /**
     * Defaults to false, so createCells queries only the listed pairs until
     * showAllFlcRelationships(true) is called.
     */
    private boolean m_showAllRels = false;

}
