package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.text.DateFormat;
import java.util.Vector;

/**
 * The model that backs the dynamic table for displaying PPRC Pair Properties
 * @see EssTableModel
 */
public class PPRCPropsGeneralTableModel extends EssTableModel {

    private NIESSID                                                       m_currentEssID;
    private NIRelationship                                                   m_resourceIDPair;
    private PPRCBean                                                      m_bean;
    
    
    /**
     * Default constructor for the model
     * @param   domainMgr      A reference to the ESS Domain Manager
     * @param   hasIDMapping   Flag indicating if this table has a column 
     *                         for table row identifiers.
     * @param   listener       Listener to be used for the table.
     * @param   essConsoleResource   Resource used to look up the displayed strings.
     * @throws  ConsoleException   A general error occurred
     * @see     com.ibm.storage.console.ess.gui.EssTableModel
     */
    public PPRCPropsGeneralTableModel( EssDomainManager domainMgr, boolean hasIDMapping, IExtendedListSelectionListener listener, ConsoleResource essConsoleResource )
    throws ConsoleException {
        // The superclass is built with the domain manager, the id-mapping flag and the listener.
        // The backend lookups in this class reach the domain manager through getEssDomainManager.
        super( domainMgr, hasIDMapping, listener );
        
        LogUtilities.logEntry( this, "PPRCPropsGeneralTableModel constructor","" );
        
        // The resource must be in place before any row is built, because row labels and yes/no
        // values are looked up through it.
        this.setConsoleResource( essConsoleResource );
        
        //create the columns in the table
        this.createColumns();

        LogUtilities.logExit( this, "PPRCPropsGeneralTableModel constructor","" );
    }

    /**
     * Routine that allows the user to set a reference to the bean which backs this model
     * @param   bean      A reference to the PPRCBean object that backs the model.
     */    
    public void setBean( PPRCBean bean ) {
        LogUtilities.logEntry( this, "setBean ( PPRCBean )","" );
        LogUtilities.logExit( this, "setBean ( PPRCBean )","" );
        // This bean is only a starting value. The next populate with a non-null backend bean
        // replaces it.
        m_bean = bean;
    }

    /**
     * Routine that allows the user to get a reference to the bean which backs this model
     * @return  A reference to the PPRCBean object that backs the model.
     */        
    public PPRCBean getBean() {
        LogUtilities.logEntry( this, "getBean ()","" );
        LogUtilities.logExit( this, "getBean ()","" );
        return m_bean;
    }

    /**
     * Routine that allows the user to set the identifier for the ESS
     * @param   essID NIESSID that identifies the ESS that contains the PPRC volume pair.
     */        
    public void setEssID( NIESSID essID ) {
        LogUtilities.logEntry( this, "setEssID ( NIESSID )","" );
        LogUtilities.logExit( this, "setEssID ( NIESSID )","" );
        // populate refuses to run until this has been set to a non-null id.
        m_currentEssID = essID;
    }

    /**
     * Routine that allows the user to set the relationship of the PPRC volume pair
     * @param   pair NIRelationship that describes the PPRC volume pair
     */        
    public void setResourceIDPair( NIRelationship pair ) {
        LogUtilities.logEntry( this, "setResourceIDPair ( NIRelationship )","" );
        LogUtilities.logExit( this, "setResourceIDPair ( NIRelationship )","" );
        // getBeanFromBackend reads this relationship directly, so it must be set before populate.
        m_resourceIDPair = pair;
    }

    
    /**
     * Routine that fills the model with data.
     * @throws ConsoleException     A ConsoleException is thrown if one occurs.
     */        
    public void populate() throws ConsoleException {
        LogUtilities.logEntry( this, "populate ()", "()" );
        // Only the ESS id is checked here. The relationship set through setResourceIDPair is read
        // in getBeanFromBackend without a null check.
        if(( null != getEssID()) ) {
            LogUtilities.log( this, "populate ()", "Params OK" );
            // Existing rows are cleared first so that calling populate again replaces the table
            // contents instead of appending to them.
            removeAllRows();
            this.createCells();
        }
        else {
            LogUtilities.throwError( this, "populate ()", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ));
        }
        LogUtilities.logExit( this, "populate ()", "" );
    }  

    ////////////////////////////////////////////////////////////
    //Private Routines
    ////////////////////////////////////////////////////////////


    private PPRCBean getBeanFromBackend() throws ConsoleException {
        LogUtilities.logEntry( this, "getBeanFromBackend ()",null );
        PPRCBean pprcBean = null;
        try {
            if ( null == getEssID())  {
                LogUtilities.throwError( this, "getBeanFromBackend ()", new ConsoleException( ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful" ));
            }
            NIRelationship rel = getResourceIDPair();
            pprcBean = new PPRCBean();

            //look up the source volume
            NIResourceIDPair sourceTargetPair = rel.getResourcePair();
            // The source and target of the pair are cast to NIVolumeID, and the attributes are
            // cast to NIPPRCAttribute. A relationship of any other kind ends in
            // ClassCastException, which none of the catches below handle.
            NIVolumeID srcvolid = (NIVolumeID)sourceTargetPair.getSource();
            VolumeUsernameWrapper srcvol = PPRCUtilities.getVolume( getEssDomainManager(), srcvolid, getConsoleResource() );
            
            //look up the target volume
            NIVolumeID targetvolid = (NIVolumeID) sourceTargetPair.getTarget();
            VolumeUsernameWrapper targetvol = PPRCUtilities.getVolume( getEssDomainManager(), targetvolid, getConsoleResource() );

            //store the info in the bean
            pprcBean.setSrcVolId( srcvolid );
            pprcBean.setSrcVolNickname( srcvol.getUserName() );
            pprcBean.setSrcVolNo( srcvol.getVolumeID().getVolNumber() );
            
            pprcBean.setTargetVolId( targetvolid );
            pprcBean.setTargetVolNickname( targetvol.getUserName() );
            pprcBean.setTargetVolNo( targetvol.getVolumeID().getVolNumber() );
            
            pprcBean.setDeviceTypeofSrc( getDeviceTypeConstant( srcvolid ));
            
            pprcBean.setDeviceTypeofTarget( getDeviceTypeConstant( targetvolid ));
            
            //find data from relationship attributes
            NIPPRCAttribute pprcAttributes = (NIPPRCAttribute) rel.getAttributes();
            // The creation and suspension times are copied into the bean, but no row in this table
            // displays them.
            pprcBean.setCreationDate( pprcAttributes.WhenCreated() );
            pprcBean.setLastSuspended( pprcAttributes.whenSuspended() );
            pprcBean.setStatus( pprcAttributes.getRelationshipState() );
            
            boolean isSuspended = pprcAttributes.getState().isSuspended();
            pprcBean.setSuspended( isSuspended );
            // The suspend reason is stored only for a suspended pair. createCells reads it under
            // the same condition, so the two checks must stay consistent.
            if( isSuspended )
                pprcBean.setSuspendReason( pprcAttributes.getSuspendReason() );

            pprcBean.setReadAccessToTarget( pprcAttributes.isSecondaryReadEnabled() );
            pprcBean.setM_criticaltModelEnabled( pprcAttributes.isCriticalWriteState() );
        } catch ( NIUnsupportedException nie ) {
            // Each NI exception is wrapped in a ConsoleException with its own message constant.
            // The broader NIServerException stays last so the more specific cases are matched
            // first.
            LogUtilities.throwError( this, "getBeanFromBackend ()", new ConsoleException( CfgMessageConstants.UNSUPPORTED_EXCEPTION, nie ));
        } catch ( NIUnauthorizedServerException nie ) {
            LogUtilities.throwError( this, "getBeanFromBackend ()", new ConsoleException( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, nie ));
        } catch ( NIUnavailableServerException nie ) {
            LogUtilities.throwError( this, "getBeanFromBackend ()", new ConsoleException( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, nie ));
        } catch ( NIServerException nie ) {
            LogUtilities.throwError( this, "getBeanFromBackend ()", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, nie ));
        }
        
        LogUtilities.logExit( this, "getBeanFromBackend ()", "" );
        
        return pprcBean;
    }


    /**
     * Backend exceptions from the device type lookup pass through to getBeanFromBackend, which
     * maps them to ConsoleExceptions. Only a ConsoleException is absorbed here.
     */
    private String getDeviceTypeConstant( NIVolumeID  volid ) 
                throws NIUnauthorizedServerException,NIUnavailableServerException,
                NIUnsupportedException,NIServerException,ConsoleException {
        LogUtilities.logEntry( this, "getDeviceTypeConstant ( NIVolumeID )", "" );
        String deviceType = null;
        NIDeviceType type = null;
        try {
            // A ConsoleException from the lookup turns into an empty device type rather than
            // failing the whole properties view. If the lookup succeeds but returns null or a type
            // that is neither FB nor CKD, the method returns null instead.
            type = VolumeUtilities.getDeviceTypeOfVolume( getEssDomainManager(), volid.getESS(), volid );
        } catch( ConsoleException ex ) {
            deviceType = "";
        }
        
        // The two instanceof checks run in turn, so if a type matched both, the CKD constant would
        // win.
        if( type != null && (type instanceof NIDeviceTypeFB))
            deviceType = "DEVICE_TYPE_FB";
        if( type != null && (type instanceof NIDeviceTypeCKD))
            deviceType = "DEVICE_TYPE_CKD";
                  
        LogUtilities.logExit( this, "getDeviceTypeConstant ( NIVolumeID )", "" );
        return deviceType;
    }


    /**
     * Returns the identifier for the ESS.
     * @return The NIESSID identifying the ESS that contains the PPRC volume pair
     */        
    private NIESSID getEssID() {
        LogUtilities.logEntry( this, "getEssID ()","" );
        LogUtilities.logExit( this, "getEssID ()","" );
        return m_currentEssID;
    }


    /**
     * Returns the relationship of the PPRC volume pair.
     * @return The NIRelationship describing the PPRC volume pair in the ESS
     */        
    private NIRelationship getResourceIDPair() {
        LogUtilities.logEntry( this, "getResourceIDPair ()","" );
        LogUtilities.logExit( this, "getResourceIDPair ()","" );
        return m_resourceIDPair;
    }

    
    /**
     * Returns "Yes" or "No" depending on the truth of the given flag.
     * @param   truth A boolean value.
     * @return  "Yes" if truth is true, otherwise, "No" is returned.
     */        
    private String getStateString( boolean truth ) {
        LogUtilities.logEntry( this, "getStateString ( boolean )","" );

        LogUtilities.logExit( this, "getStateString ( boolean )","" );

        // The lowercase yes/no resource strings are used for both flag rows.
        if( truth )
            return getConsoleResource().getString ("CSL_LOWERCASE_YES");
        else
            return getConsoleResource().getString ("CSL_LOWERCASE_NO");
    }
    
    
    /**
     * Returns a String representing the state of the ESS PPRC Volume pair.
     * @param   status An integer value representing the state of the ESS PPRC volume pair.
     * @return  A String that represents the state of the PPRC volme pair.
     */        
    private String getStatusString( int status ) {
        LogUtilities.logEntry( this, "getStatusString ( int )","" );
        String stateAsString = "";

        LogUtilities.log( this, "getStatusString ( int )",status+"" );
        // Codes not listed here leave the result as an empty string, so the status cell shows
        // blank.
        switch ( status ) {
            case 1      : stateAsString = getConsoleResource().getString ("CSL_PPRC_STATE_FULL_DUPLEX");
            break;
            case 2     : stateAsString = getConsoleResource().getString ("CSL_PPRC_STATE_COPY_PENDING");
            break;
            case 8     : stateAsString = getConsoleResource().getString ("CSL_PPRC_STATE_SECONDARY_FULL_DUPLEX");
            break;
            case 4           : stateAsString = getConsoleResource().getString ("CSL_PPRC_STATE_SUSPEND");
            break;
            case 0      : stateAsString = getConsoleResource().getString ("CSL_PPRC_STATE_NOT_PART_OF_REMOTE_COPY_PAIR");
            break;
            case 16     : stateAsString = getConsoleResource().getString ("CSL_PPRC_SECONDARY_COPY_PENDING");
            break;
            case 32: stateAsString = getConsoleResource().getString ("CSL_PPRC_STATE_SECONDARY_SUSPENDED");
            break;
            // The code -1 has its own resource key, separate from unlisted codes.
            case -1     : stateAsString = getConsoleResource().getString ("CSL_PPRC_INVALID_STATE");
            break;
        }
        LogUtilities.logExit( this, "getStatusString ( int )", "" );
        return stateAsString;
    }
    
    
    /**
     * Returns a String representing the reason for suspension of an ESS PPRC Volume pair.
     * @param   reason An integer value representing the reason for suspension of the ESS PPRC Volume pair.
     * @return  A String that represents suspension of the PPRC volme pair.
     */        
    private String getSuspendReasonString( int reason ) {
        LogUtilities.logEntry( this, "getSuspendReasonString ( int )", "" );

        String reasonConstant = "";
        LogUtilities.log( this, "getSuspendReasonString ( int )",reason+"" );
        // Each reason code selects a resource key, and the text is looked up once after the
        // switch. Any unlisted code falls to the unknown-reason key.
        switch ( reason ) {
            case 3          : reasonConstant = "CSL_PPRC_PROPS_REASON_HOST_SOURCE";
            break;
            case 4          : reasonConstant = "CSL_PPRC_PROPS_REASON_HOST_TARGET";
            break;
            case 5          : reasonConstant = "CSL_PPRC_PROPS_REASON_UPDATE_TARGET";
            break;
            case 6         : reasonConstant = "CSL_PPRC_PROPS_REASON_INTERNAL_CONDITIONS_BOTH";
            break;
            case 7            : reasonConstant = "CSL_PPRC_PROPS_REASON_SIMPLEX_TARGET";
            break;
            case 8          : reasonConstant = "CSL_PPRC_PROPS_REASON_INTERNAL_CONDITIONS_TARGET";
            break;
            case 9            : reasonConstant = "CSL_PPRC_PROPS_REASON_POWER";
            break;
            case 10      : reasonConstant = "CSL_PPRC_PROPS_REASON_FREEZE";
            break;
            case 11       : reasonConstant = "CSL_PPRC_PROPS_REASON_VOL_NOT_CONFIGURED";
            break;
            case 12: reasonConstant = "CSL_PPRC_PROPS_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP";
            break;
            // Code 1 maps to the not-suspended text. createCells only asks for a reason when the
            // pair is suspended.
            case 1                : reasonConstant = "CSL_PPRC_PROPS_REASON_NOT_SUSPENDED";
            break;
            default : reasonConstant = "CSL_PPRC_PROPS_REASON_UNKNOWN";
        }
        LogUtilities.logExit( this, "getSuspendReasonString ()", "" );
        return getConsoleResource().getString( reasonConstant );
    }

    
    /**
     * Method that fills the table with the helper cells.
     */     
    private void createCells() throws ConsoleException {
        
        LogUtilities.logEntry( this, "createCells ()", "" );
        Vector row;

        //get the bean from the backend
        PPRCBean bean = this.getBeanFromBackend();

        if( null != bean ) { 
            // Every populate that gets a bean back from the backend replaces any bean given
            // earlier through setBean.
            m_bean = bean;
            
            DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM, getConsoleResource().getLocale());
            
            //add the status
            row = createTableDataRow("CSL_PPRC_PROPS_STATUS", getStatusString (bean.getStatus() ));
            // Rows are added in display order: status, the optional suspend reason, critical mode,
            // read access, then source id and nickname, then target id and nickname.
            addRow( row, bean );
            
            //add suspend reason if there is one
            if( bean.isSuspended() ) {
                row = createTableDataRow("CSL_PPRC_PROPS_SUSPEND_REASON", getSuspendReasonString( bean.getSuspendReason() ));
                addRow( row, bean );
            }
                
            //add mode information
            row = createTableDataRow("CSL_PPRC_PROPS_CRITICAL_MODE_ENABLED", getStateString (bean.isM_criticaltModelEnabled()));
            addRow( row, bean );

            //add read access to the target
            row = createTableDataRow( "CSL_PPRC_PROPS_READ_ACCESS_TO_THE_TARGET", getStateString( bean.isSecondaryReadEnabled() ));
            addRow( row, bean );

            //add the source volume number of this pair
            row = createTableDataRow("CSL_PROPS_SOURCE_ID", PsUtilities.intToHexString( bean.getSrcVolId().getVolNumber(), 4 ));
            // Only the volume id and nickname rows get a generated key. The earlier rows are added
            // without one.
            addRow( row, bean, generateKey() );

            //add the source volume nickname as a link; the key identifies the row
            //and the device type of the source is passed along with the link
            String uuid = generateKey();
            // The same generated key is used both as the link's FLC_PROPS_KEY parameter and as the
            // row key in addRow, which ties the link to this row. Keep the two in step.
            row = createTableDataRowWithHyperlink("CSL_PROPS_SOURCE_VOL_NICKNAME", bean.getSrcVolNickname(), 
                new String[] { "FLC_PROPS_KEY", "FLC_PROPS_LABEL", "PARAMETER_DEVICE_TYPE" }, 
                    new String[] { uuid, "CSL_PROPS_SOURCE_VOL_NICKNAME", bean.getDeviceTypeofSrc() } );
            addRow( row, bean, uuid );
            
            //add the target volume number of this pair
            row = createTableDataRow("CSL_PROPS_TARGET_ID", PsUtilities.intToHexString( bean.getTargetVolId().getVolNumber(), 4));
            addRow( row, bean, generateKey() );

            //add the target volume nickname as a link; the key identifies the row
            //and the device type of the target is passed along with the link
            uuid = generateKey();
            // The target link follows the same pattern as the source link, with a fresh key so the
            // two nickname rows never share one.
            row = createTableDataRowWithHyperlink("CSL_PROPS_TARGET_VOL_NICKNAME", bean.getTargetVolNickname(), 
                new String[] { "FLC_PROPS_KEY", "FLC_PROPS_LABEL", "PARAMETER_DEVICE_TYPE" }, 
                    new String[] { uuid, "CSL_PROPS_TARGET_VOL_NICKNAME", bean.getDeviceTypeofTarget() } );
            addRow( row, bean, uuid );
        }
        LogUtilities.logExit( this, "createCells ()", "" );
    }

    
    /**
     * Method that creates the columns for the model
     */     
    private void createColumns() throws ConsoleException {
        
        LogUtilities.logEntry( this, "createColumns ()", "" );
        
        //create a Vector to place the columns into
        Vector columns = new Vector();
        EssTableColumn column = null;
 
        //add the attribute column
        column = new EssTableColumn("CSL_PROPS_ATTRIBUTE", 0, true );
        columns.addElement(column);

        //add the value column
        column = new EssTableColumn("CSL_PROPS_VALUE", 0, true );
        columns.addElement(column);
        
        //give the columns to the model
        this.setColumns(columns);
        
        LogUtilities.logExit( this, "createColumns ()", "" );
    }

    
    /**
     * Method that creates the vector of cells to place into the table
     * @return  A reference to the vector of cells created
     * @see     com.ibm.storage.console.ess.gui.EssTableModel
     */        
    private Vector createTableDataRow( String attributeKey, String value ) throws ConsoleException {
        
        LogUtilities.logEntry( this, "createTableDataRow ( String, String )", "" );
        //create a Vector to place the cells into
        Vector modelDataRow = new Vector();
        EssTableStringCellInfo cell = null;

        //add in the name column
        cell = new EssTableStringCellInfo(getConsoleResource().getString( attributeKey ), 0);
        modelDataRow.addElement(cell);

        //add in the value column
        cell = new EssTableStringCellInfo(value, 0);
        modelDataRow.addElement(cell);

        LogUtilities.logExit( this, "createTableDataRow ( String, String )", "" );
        
        return modelDataRow;
    }
    
    
    /**
     * Method that creates the vector of cells to place into the table,
     * with link parameters on the value cell
     * @return  A reference to the vector of cells created
     * @see     com.ibm.storage.console.ess.gui.EssTableModel
     */        
    private Vector createTableDataRowWithHyperlink( String attributeKey, String value, String linkName[], String linkValue[] ) throws ConsoleException {
        
        LogUtilities.logEntry( this, "createTableDataRowWithHyperlink ( String, String, String[], String[] )", "" );
        //create a Vector to place the cells into
        Vector modelDataRow = new Vector();
        EssTableStringCellInfo cell = null;

        //add in the name column
        cell = new EssTableStringCellInfo(getConsoleResource().getString( attributeKey ), 0);
        modelDataRow.addElement(cell);

        //add in the value column
        cell = new EssTableStringCellInfo(value, 0);

        // Parameters are paired by index, so linkValue must have at least as many entries as
        // linkName or this throws ArrayIndexOutOfBoundsException. Any extra values are ignored.
        for( int count=0; count < linkName.length; count++ ) {
            cell.addLinkParameter( linkName[count], linkValue[ count ]);
        }
        
        modelDataRow.addElement(cell);

        LogUtilities.logExit( this, "createTableDataRowWithHyperlink ( String, String, String[], String[] )", "" );
        return modelDataRow;
    }

} // end PPRCPropsGeneralTableModel class
