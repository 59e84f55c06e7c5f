/*
 * Builds a two-column attribute/value table that describes one FlashCopy relationship between a
 * source and a target volume. A caller sets the storage unit ID and the resource pair, then calls
 * populate, which clears the rows and has createCells fetch the relationship through
 * getBeanFromBackend. getBeanFromBackend queries the FlashCopy service for that one pair, looks up
 * both volumes and their device types, and fills a FlashCopyTableBean. createCells keeps that bean
 * in m_bean and turns it into twelve localized rows. The stored bean stays readable through
 * getBean after populate, so other models can reuse the fetched data without a second query.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.text.DateFormat;
import java.util.Vector;

/**
 * This class plays the role of a model to store and display the flash copy (source/target volume) 
 * general properties in a table manner
 */
public class FlashCopyPropsGeneralTableModel extends EssTableModel
{
    /**
     * Bean from the most recent successful fetch; createCells replaces it on each populate that
     * finds a relationship, and setBean can also replace it directly.
     */
    private FlashCopyTableBean m_bean;
    /**
     * Storage unit whose services and volumes are queried; populate refuses to run while it is
     * null.
     */
    private NIESSID m_currentEssID;
    /**
     * The single source/target pair whose relationship is queried; it becomes the only element of
     * the query array.
     */
    private NIResourceIDPair m_resourceIDPair;

    public FlashCopyPropsGeneralTableModel( EssDomainManager domainManager, boolean hasIDMapping, IExtendedListSelectionListener selListener, ConsoleResource resource ) throws ConsoleException
    {
        super( domainManager, hasIDMapping, selListener );
        LogUtilities.logEntry( this, "FlashCopyPropsGeneralTableModel", "" );
        setConsoleResource(resource);
        // Columns are set once here; populate only replaces rows, so the two-column layout stays
        // for the life of the model.
        createColumns();
        LogUtilities.logExit( this, "FlashCopyPropsGeneralTableModel", "" );
    }

    public void setBean( FlashCopyTableBean bean ) { m_bean = bean; }
    public FlashCopyTableBean getBean() { return m_bean; }
    /**
     * The ID and the pair must be set before populate, because they are read only during the
     * backend query inside createCells.
     */
    public void setEssID( NIESSID id ) { m_currentEssID = id; }
    public void setResourceIDPair( NIResourceIDPair pair ) { m_resourceIDPair = pair; }

    
    /**
     * Rebuilds the rows from a fresh backend query; existing rows are removed first so repeated
     * calls do not append duplicate rows.
     */
    public void populate() throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate", "()" );
        // A small parameter check
        if ( null != getEssID() )
        {
            LogUtilities.log( this, "populate", "Params OK" );
            
            // Remove all rows
            removeAllRows();
            
            // Get the data from the backend system
            createCells();

        }
        else
        {
            // A null storage unit ID is reported as a fatal console error, and the existing rows
            // are left untouched.
            LogUtilities.throwError( this, "populate", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter") );
        }

        LogUtilities.logExit( this, "populate", "()" );		
    }

    /**
     * Get flash copy information from backend system and store it in flash copy table bean
     * @throws ConsoleException
     */
    private FlashCopyTableBean getBeanFromBackend() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getBeanFromBackend", null );
        
        FlashCopyTableBean flcbean = null;
        
        try
        {
            // Repeats populate's guard, since this method reads the ID directly for every service
            // and volume lookup below.
            if ( null == getEssID() )
            {
                // ERROR case
                LogUtilities.throwError( this, "getFlashCopiesFromBackendSystem", new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful") );
            }		

            // Get the services access object
            NIServices serv = null;
            serv = getEssDomainManager().getNIServices( getEssID() );
            
            // Query for the Flash Copy result
            NIFlashCopyService flcService = serv.getFlashCopyService();
            // The service query takes an array; wrapping the one pair means the result list
            // relates to this pair only.
            NIResourceIDPair[] pairs = new NIResourceIDPair[1];
            pairs[0] = getResourceIDPair();
            NICopyServicesQueryResult flcResults = flcService.queryRelationship( pairs );
            // Logs the relationship count, or NULL when the service returned no result object.
            LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "=================Result: " + (flcResults==null?"NULL":""+flcResults.getRelationshipList().size()) );
            
            // Only the first relationship of the result is used
            if ((flcResults != null) && (flcResults.isSuccessful()) && ( flcResults.getRelationshipList().size() > 0 ) )
            {
                // A bean is built only when the result exists, reports success and holds at least
                // one relationship; otherwise the relationship is reported as no longer existing
                // and flcbean stays null.
                flcbean = new FlashCopyTableBean();
                
                boolean is2105 = false;
                // For a unit whose type string equals "2105", both nicknames are replaced by a
                // localized not-applicable label, but the volume objects are still fetched for
                // their volume numbers.
                if(getEssID().getType().equals("2105"))
                {
                    is2105 = true;
                }
                
                // Fetch the first copy
                Vector relationships = flcResults.getRelationshipList();
                // Only index 0 is read; any further relationships in the list are ignored.
                NIRelationship relationship = (NIRelationship)relationships.get( 0 );
                NIResourceIDPair idPair = relationship.getResourcePair();
                
                // Get the source volume
                NIVolumeID srcvolid = (NIVolumeID)idPair.getSource();
                // Each volume is looked up by its ID so that its user name and volume number can
                // be read; the relationship pair itself carries only IDs.
                NIVolume srcvol  = VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssID(), srcvolid);

                // Get the target volume
                NIVolumeID targetvolid = (NIVolumeID)idPair.getTarget();
                NIVolume targetvol = VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssID(), targetvolid);
                
                // Populate the FlashCopy table bean with the fetched details
                flcbean.setSrcVolId( srcvolid );

                if(is2105)
                {
                    flcbean.setSrcVolNickname( getConsoleResource().getString( "CSL_NOT_APPLICABLE_2105" ) );
                    flcbean.setTargetVolNickname( getConsoleResource().getString( "CSL_NOT_APPLICABLE_2105" ) );
                }
                else
                {
                    flcbean.setSrcVolNickname( srcvol.getUserName() );
                    flcbean.setTargetVolNickname( targetvol.getUserName() );
                }
                // The volume number comes from the fetched volume's own ID, while the source ID
                // stored just above is the one taken from the relationship pair.
                flcbean.setSrcVolNo( ((NIVolumeID)srcvol.getID()).getVolNumber() );

                flcbean.setTargetVolId( targetvolid );
                flcbean.setTargetVolNo( ((NIVolumeID)targetvol.getID()).getVolNumber() );
                    
                // Set source and target device types
                flcbean.setDeviceTypeofSrc( getDeviceTypeConstant( srcvolid ) );
                // Device types are stored as the strings DEVICE_TYPE_FB or DEVICE_TYPE_CKD, which
                // createCells later passes as the PARAMETER_DEVICE_TYPE link value.
                flcbean.setDeviceTypeofTarget( getDeviceTypeConstant( targetvolid ) );
                
                // Get the flash copy relationship attribute information
                NIFlashCopyAttribute fcattribute = (NIFlashCopyAttribute)relationship.getAttributes();
                // The attributes are cast to the FlashCopy attribute type; the sync and creation
                // timestamps feed the two date rows, and the flags feed the yes/no rows.
                flcbean.setRefreshDate( fcattribute.whenSynced() );
                flcbean.setCreateDate( fcattribute.whenCreated() );
                flcbean.setPersistant( fcattribute.isPersistent() );
                flcbean.setChangeRecordingEnabled( fcattribute.isChangeRecordingEnabled() );
                flcbean.setBackgroundCopyInitiated( fcattribute.isBackGroundCopyActive() );
                // The revertible flag is the one shown under the Restorable label in createCells.
                flcbean.setRevertible( fcattribute.isRevertible() );
                flcbean.setSrcWriteInhibited( fcattribute.isSrcWriteInhibited() );
                flcbean.setTargetWriteInhibited( fcattribute.isTargetWriteInhibited() );

            }
            else
            {
                // Set error message.
                LogUtilities.throwError( this, "getFlashCopiesFromBackendSystem", new ConsoleException(CsMessageConstants.FLC_REL_NO_LONGER_EXISTS, "") );
            }
        }
        catch( NIServerException e )
        {
            // Set error message.
            LogUtilities.throwError( this, "getFlashCopiesFromBackendSystem", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, e ) );			
        }
        LogUtilities.logExit( this, "getBeanFromBackend", "" );
        return flcbean;
    }
    
    /**
     * Get the device type constant of the specified volume.
     *
     * @throws com.ibm.storage.ess.ni.exception.NIServerException
     * @throws com.ibm.storage.console.ConsoleException
     */
    private String getDeviceTypeConstant( NIVolumeID volid ) throws NIServerException, ConsoleException
    {
        // Both checks run in turn, so the later CKD check would win over the FB check; a type that
        // is neither NIDeviceTypeFB nor NIDeviceTypeCKD leaves the result null.
        NIDeviceType type = VolumeUtilities.getDeviceTypeOfVolume( getEssDomainManager(), getEssID(), volid );
        String deviceType = null;
    
        if( type instanceof NIDeviceTypeFB )
        {
            deviceType = "DEVICE_TYPE_FB";
        }
    
        if( type instanceof NIDeviceTypeCKD )
        {
            deviceType = "DEVICE_TYPE_CKD";
        }
    
        return deviceType;
    }
    
    private NIESSID getEssID()
    {
        return m_currentEssID;
    }
    
    private NIResourceIDPair getResourceIDPair() { return m_resourceIDPair; }
    
    /**
     * Get a "Yes" or "No" string, based on the 'isOn' parameter
     */
    private String getStateString(boolean isOn)
    {
        // Returns localized lowercase yes/no text from the console resource instead of literal
        // strings, so the table follows the user's language.
        if (isOn) return getConsoleResource().getString( "CSL_LOWERCASE_YES" );
        return getConsoleResource().getString( "CSL_LOWERCASE_NO" );
    }
    
    /**
     * Updates the table model with values and attributes names.
     * @throws ConsoleException
     */
    private void createCells() throws ConsoleException
    {
        LogUtilities.logEntry( this, "createCells", "" );
        
        // A null bean means no relationship was built; the table then stays empty after the
        // earlier row removal, and m_bean keeps its previous value.
        FlashCopyTableBean flcbean = getBeanFromBackend();
        if(flcbean != null)
        {
            m_bean = flcbean;

            // Let's get  a date formatting service
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM, getConsoleResource().getLocale() );
    
            // "Time Created"
            Vector row = createTableDataRow( "CSL_PROPS_CREATE", df.format( flcbean.getCreateDate() ) );
            // Every row gets a fresh key from generateKey and carries the same bean as its row
            // object; the dates use medium date and time styles in the console's locale.
            addRow( row, flcbean, generateKey() );
            
            // "Time Last Refreshed"
            row = createTableDataRow( "CSL_PROPS_REFRESH", df.format( flcbean.getRefreshDate() ) );
            addRow( row, flcbean, generateKey() );
            
            // "Persistent" - yes or no
            row = createTableDataRow( "CSL_FLC_VP_PERSISTENT", getStateString(flcbean.getPersistant()) );
            addRow( row, flcbean, generateKey() );
            
            // "Change recording enabled" - yes or no
            row = createTableDataRow( "CSL_FLC_VP_CHANGE_RECORDING", getStateString(flcbean.getChangeRecordingEnabled()) );
            addRow( row, flcbean, generateKey() );
    
            // "Restorable" - yes or no
            row = createTableDataRow( "CSL_FLC_VP_RESTORABLE", getStateString(flcbean.getRevertible()) );
            addRow( row, flcbean, generateKey() );
            
            // "Background copy" - yes or no
            row = createTableDataRow( "CSL_FLC_VP_BACKGROUND_COPY", getStateString(flcbean.getBackgroundCopyInitiated()) );
            addRow( row, flcbean, generateKey() );
            
            // "Source write inhibited" - yes or no
            row = createTableDataRow( "CSL_FLC_VP_SOURCE_WRITE_INHIBITED", getStateString(flcbean.getSrcWriteInhibited()) );
            addRow( row, flcbean, generateKey() );
    
            // "Target write inhibited" - yes or no
            row = createTableDataRow( "CSL_FLC_VP_TARGET_WRITE_INHIBITED", getStateString(flcbean.getTargetWriteInhibited()) );
            addRow( row, flcbean, generateKey() );
            
            // "Source ID"
            row = createTableDataRow( "CSL_PROPS_SOURCE_ID", VolumeUtilities.makeHexVolumeNumber( flcbean.getSrcVolId().getLSS().getLSSNumber(), flcbean.getSrcVolNo() ) );
            // The displayed ID is built by makeHexVolumeNumber from the source LSS number in the
            // relationship's ID and the volume number read from the fetched volume.
            addRow( row, flcbean, generateKey() );
            
            // "Source Volume Nickname"
            String srcKey = generateKey();
            // The key is generated before the row because the same value goes into the link as
            // FLC_PROPS_KEY and is then used as the row key in addRow, so a click on the nickname
            // can be matched back to this row.
            row = createTableDataRowWithHyperlink( "CSL_PROPS_SOURCE_VOL_NICKNAME", flcbean.getSrcVolNickname(),
                                                   new String[]{	"FLC_PROPS_KEY", 
                                                                    "FLC_PROPS_LABEL", 
                                                                    "PARAMETER_DEVICE_TYPE" }, 
                                                   new String[]{	srcKey, 
                                                                    "CSL_PROPS_SOURCE_VOL_NICKNAME", 
                                                                    flcbean.getDeviceTypeofSrc() } );
            addRow( row, flcbean, srcKey );
    
            // "Target ID"
            row = createTableDataRow( "CSL_PROPS_TARGET_ID", VolumeUtilities.makeHexVolumeNumber( flcbean.getTargetVolId().getLSS().getLSSNumber(), flcbean.getTargetVolNo() ) );
            addRow( row, flcbean, generateKey() );
        
            // "Target Volume Nickname"
            String targetKey = generateKey();
            // Mirrors the source nickname row, with the target key, the target label key and the
            // target device type string as link parameters.
            row = createTableDataRowWithHyperlink( "CSL_PROPS_TARGET_VOL_NICKNAME", flcbean.getTargetVolNickname(), 
                                                   new String[]{	"FLC_PROPS_KEY", 
                                                                    "FLC_PROPS_LABEL", 
                                                                    "PARAMETER_DEVICE_TYPE" },
                                                   new String[]{	targetKey, 
                                                                    "CSL_PROPS_TARGET_VOL_NICKNAME", 
                                                                    flcbean.getDeviceTypeofTarget() } );
            addRow( row, flcbean, targetKey );
        }
        LogUtilities.logExit( this, "createCells", "" );
    }

    /**
     * Creates table columns.
     */
    private void createColumns() throws ConsoleException
    {
        // Create column entries vector to be sent to table model
        Vector columns = new Vector();
        EssTableColumn column = null;

        // Attribute column
        column = new EssTableColumn( "CSL_PROPS_ATTRIBUTE", 0, true );
        columns.addElement( column );
        
        // Value column
        column = new EssTableColumn( "CSL_PROPS_VALUE", 0, true );
        columns.addElement( column );
        
        // The column order fixes the cell order each row must follow: the attribute cell first,
        // then the value cell, as both row builders add them.
        setColumns( columns );
    }
    
    /**
     * Creates a row of data cells for table.
     */
    private Vector createTableDataRow( String attributeKey, String value ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "createTableDataRow", "" );
        
        Vector modelDataRow = new Vector();
        
        // Attribute name (first cell in row)
        EssTableStringCellInfo attributeCell = new EssTableStringCellInfo( getConsoleResource().getString( attributeKey ), 0 );
        modelDataRow.addElement( attributeCell );
        
        // Value (second cell in row)
        EssTableStringCellInfo valueCell = new EssTableStringCellInfo( value, 0 );
        // The value text is used as given, unlike the attribute cell, whose text is resolved
        // through the console resource.
        modelDataRow.addElement( valueCell );
        
        LogUtilities.logExit( this, "createTableDataRow", "" );
            
        return modelDataRow;
    }
    
    /**
     * Creates a row of data cells for table. Puts a Hyperlink in the 2nd cell
     */
    private Vector createTableDataRowWithHyperlink( String attributeKey, String value, String[] linkName, String[] linkValue ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "createTableDataRowWithHyperlink", "" );
        
        Vector modelDataRow = new Vector();
        
        // Attribute name (first cell in row)
        EssTableStringCellInfo attributeCell = new EssTableStringCellInfo( getConsoleResource().getString( attributeKey ), 0 );
        modelDataRow.addElement( attributeCell );
        
        // Value with link (second cell in row)
        EssTableStringCellInfo valueCell = new EssTableStringCellInfo( value, 0 );
        // linkName and linkValue are paired by index, so linkValue must be at least as long as
        // linkName and any extra values are ignored; the nickname rows pass three pairs: the row
        // key, the label key and the device type string.
        for(int count=0; count < linkName.length; count++)
        {
            valueCell.addLinkParameter( linkName[count], linkValue[count] );		
        }		
        modelDataRow.addElement( valueCell );
        
        LogUtilities.logExit( this, "createTableDataRowWithHyperlink", "" );
            
        return modelDataRow;
    }
    
}
