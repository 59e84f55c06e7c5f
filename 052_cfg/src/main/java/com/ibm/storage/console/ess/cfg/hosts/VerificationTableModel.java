/*
 * Table model for a verification summary with four string columns: nickname, host type,
 * identifiers, and a storage count whose header depends on the application type.
 * getColumnAttributes is static because the constructor must pass the headers to the superclass
 * before the instance exists. setTableData builds one row of values in the same column order and
 * passes it to setColumnValues.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class VerificationTableModel extends EssPropertiesTableModel {


    public VerificationTableModel( EssDomainManager domainManager, ConsoleResource theResource)
        throws ConsoleException {

        // Column headers are built from the manager's application type before super runs, which is
        // why the helper cannot use instance state.
        super( domainManager, getColumnAttributes( theResource, domainManager.getAppType() ), theResource );
        LogUtilities.log( this, "StorageImagePortsTableModel()", null );
        setConsoleResource( theResource );
    }


    /**
     * Describes each column in the table.
     */
    public static Vector getColumnAttributes( ConsoleResource theResource, String applicationType ) {

        Vector attributes = new Vector();

        EssTableStringCellInfo stringCell = null;
        LogUtilities.logEntry( "VerificationTableModel", "getColumnAttributes()", "" );

        stringCell = new EssTableStringCellInfo( theResource.getString( "LAB_CREATE_HS_VERIF_NICKNAME" ) );
        attributes.addElement( stringCell );

        stringCell = new EssTableStringCellInfo( theResource.getString( "LAB_CREATE_HS_VERIF_TYPE" ) );
        attributes.addElement( stringCell );


        stringCell = new EssTableStringCellInfo( theResource.getString( "LAB_CREATE_HS_VERIF_IDENTIFIERS" ) );
        attributes.addElement( stringCell );

        // Exact, case-sensitive match: only "DS6000" gets the storage-units header, while any
        // other type, e.g. "ds6000", gets storage-images; a null application type throws
        // NullPointerException here.
        if ( applicationType.compareTo( "DS6000" ) == 0 ) {
            stringCell = new EssTableStringCellInfo( theResource.getString( "LAB_CREATE_HS_VERIF_ST_UNITS" ) );
        } else {
            stringCell = new EssTableStringCellInfo( theResource.getString( "LAB_CREATE_HS_VERIF_ST_IMAGES" ) );
        }

        attributes.addElement( stringCell );

        LogUtilities.logExit( "VerificationTableModel", "getColumnAttributes()", "" );
        // return the attributes
        return attributes;
    }


    /**
     * Sets the cell values of the verification table row.
     *
     * @param nickname
     * @param hostType
     * @param identifiers
     * @param storageImageQty
     * @throws ConsoleException
     */
    public void setTableData( String nickname,
                  String hostType,
                  String identifiers,
                  String storageImageQty )
        throws ConsoleException {

        LogUtilities.logEntry( this, "setTableData()", null );

        // Values are added in the same order as the headers in getColumnAttributes, because
        // position in the vector decides the column each value lands in.
        Vector values = new Vector();

        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo( nickname );
        values.addElement( stringCell );

        stringCell = new EssTableStringCellInfo( hostType );
        values.addElement( stringCell );

        stringCell = new EssTableStringCellInfo( identifiers );
        values.addElement( stringCell );

        stringCell = new EssTableStringCellInfo( storageImageQty );
        values.addElement( stringCell );

        setColumnValues( values );
        LogUtilities.logExit( this, "setTableData()", null );
    }


}
