package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.util.Vector;

/**
 * Model for table that displays all enterprises that can be accessed by the consumer.
 */
public class ConfigurationFilesTableModel extends EssTableModel
{
    // Constructors

    private static final long serialVersionUID = -1276145369701427877L;
    /**
     * Initializes the model and configures its columns.
     * @param domainManager The model's reference to the domain manager.
     * @param consoleResource Handles the console messages.
     * @throws ConsoleException  Thrown if the column configuration fails.
     */
    public ConfigurationFilesTableModel ( EssDomainManager domainManager, ConsoleResource consoleResource )
        throws ConsoleException
    {
        super ( domainManager, true, null );
        String method = "ConfigurationFilesTableModel()";
        LogUtilities.logEntry ( this, method, null );
        // Configure columns
        setConsoleResource ( consoleResource );
        // Must run after setConsoleResource: createColumns reads the column labels from
        // getConsoleResource().
        configureTableModel ();
        LogUtilities.logExit ( this, method, null );
    }

    public EssDomainManagerOffline getOfflineDomainManager ()
    {
        String method = "getOfflineDomainManager()";
        LogUtilities.log ( this, method, null );
        // Assumes the domain manager given to the constructor is an EssDomainManagerOffline. Any
        // other kind throws ClassCastException here, and createCells and createRowCells both go
        // through this cast.
        return (EssDomainManagerOffline) getEssDomainManager ();
    }

    /**
     *
     * @return selected enterprise id
     */
    public NIEnterpriseID getSelectedEnterpriseID ()
    {
        String method = "getSelectedEnterpriseID()";
        LogUtilities.logEntry ( this, method, null );

        NIEnterpriseID enterpriseID = null;

        try
        {
            // Only the first selected ID is used, so with several rows selected the rest are
            // ignored. Returns null when nothing is selected or when reading the selection fails;
            // the failure is only logged.
            Comparable[] selectedEntIds = returnSelectedIDs ();
            if ( ( null != selectedEntIds ) && ( selectedEntIds.length > 0 ) )
                enterpriseID = (NIEnterpriseID) selectedEntIds[0];
        }
        catch ( ConsoleException e )
        {
            LogUtilities.logError ( this, method, e );
        }

        LogUtilities.logExit ( this, method, "" + enterpriseID );
        return enterpriseID;
    }

    public void populate () throws ConsoleException
    {
        String method = "populate()";
        LogUtilities.logEntry ( this, method, null );
        // Save selected IDs
        Comparable[] selectedIds = returnSelectedIDs ();
        // Clear previous data
        removeAllRows ();
        // Populate table
        createCells ();

        // Restore selection
        if ( ( null != selectedIds ) && ( selectedIds.length > 0 ) )
            restoreSelectedIDs ( selectedIds );

        LogUtilities.logExit ( this, method, null );
    }

    /* ========================================================================
     * Private Methods
     * ======================================================================== */

    private void configureTableModel () throws ConsoleException
    {
        String method = "configureTableModel()";
        LogUtilities.logEntry ( this, method, null );
        createColumns ();
        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Add all the rows, as necessary. Cells will be added for the actual column names.
     * 
     * @throws ConsoleException  Thrown if the populate method fails.
     */
    private void createCells () throws ConsoleException
    {
        String method = "createCells()";
        LogUtilities.logEntry ( this, method, null );

        String userId = ConfigurationFilesUtils.getCurrentUserId ( getOfflineDomainManager () );
        NIEnterprise[] enterprises = getOfflineDomainManager ().getEnterprises ( userId );

        // A null array leaves the table empty.
        if ( null != enterprises )
        {
            NIEnterprise enterprise = null;
            for ( int count = 0; count < enterprises.length; count++ )
            {
                enterprise = enterprises[count];
                // Online enterprises are left out, so the table lists only offline enterprises for
                // the current user.
                if ( !ConfigurationFilesUtils.isOnlineEnterprise ( enterprise ) )
                {
                    // The row key is the enterprise ID. returnSelectedIDs hands these keys back,
                    // and getSelectedEnterpriseID casts them to NIEnterpriseID.
                    addRow ( createRowCells ( enterprise ), (NIEnterpriseID) enterprise.getID () );
                }
            }
        }

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Add the columns in the table model.
     */
    private void createColumns () throws ConsoleException
    {
        String method = "createColumns()";
        LogUtilities.logEntry ( this, method, null );

        // Column order here must match the cell order in createRowCells: name, date created, date
        // last modified, state.
        Vector columns = new Vector ();
        EssTableColumn col = null;

        // Get ConsoleResource file for this class's language
        ConsoleResource consoleResource = getConsoleResource ();

        // Enterprise name column
        col = new EssTableColumn ( consoleResource.getString ( "LAB_MANAGE_CONFIGURATION_FILES_COLUMN_ENTERPRISE_NAME" ), 0, false );
        columns.addElement ( col );

        // Date created column
        col = new EssTableColumn ( consoleResource.getString ( "LAB_MANAGE_CONFIGURATION_FILES_COLUMN_DATE_CREATED" ), 0, false );
        columns.addElement ( col );

        // Date last modified column
        col = new EssTableColumn ( consoleResource.getString ( "LAB_MANAGE_CONFIGURATION_FILES_COLUMN_DATE_LAST_MODIFIED" ), 0, false );
        columns.addElement ( col );

        // Enterprise state column
        col = new EssTableColumn ( consoleResource.getString ( "LAB_MANAGE_CONFIGURATION_FILES_COLUMN_ENTERPISE_STATE" ), 0, false );
        columns.addElement ( col );

        setColumns ( columns );
        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Row cells creation for one enterprise.
     * 
     * @param enterprise enterprise for which cells has to be created
     * @return cells vector
     */
    private Vector createRowCells ( NIEnterprise enterprise ) throws ConsoleException
    {
        String method = "createRowCells(NIEnterprise)";
        LogUtilities.logEntry ( this, method, "" + enterprise );

        // cell objects
        Vector dataRow = new Vector ();
        EssTableStringCellInfo stringCell = null;

        String realName = enterprise.getUserName ();
        // Strips the user ID and everything after its last occurrence from the user name. For
        // example, name "ent1user1" with ID "user1" has index 4, so "ent1" is shown. If the ID
        // does not occur, the whole name is kept.
        int index = realName.lastIndexOf ( enterprise.getUserID () );
        String displayName = realName.substring ( 0, ( index != -1 ) ? index : realName.length () );
        // Enterprise name
        stringCell = new EssTableStringCellInfo ( displayName );
        dataRow.addElement ( stringCell );

        // Date created
        dataRow.addElement ( new EssTableStringCellInfo ( enterprise.getDateCreated () ) );

        // Date last modified
        dataRow.addElement ( new EssTableStringCellInfo ( enterprise.getDateLastModified () ) );

        // Enterprise state( open\closed ).
        stringCell = new EssTableStringCellInfo (
            getOfflineDomainManager ().isEnterpriseOpen ( (NIEnterpriseID) enterprise.getID () )
                ? getConsoleResource ().getString ( "LAB_MANAGE_CONFIGURATION_FILES_ENTERPISE_STATE_OPEN" )
                : getConsoleResource ().getString ( "LAB_MANAGE_CONFIGURATION_FILES_ENTERPISE_STATE_CLOSED" ) );
        dataRow.addElement ( stringCell );

        LogUtilities.logExit ( this, method, "" + dataRow );

        return dataRow;
    }
}
