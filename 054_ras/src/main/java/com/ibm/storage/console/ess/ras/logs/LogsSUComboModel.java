/*
 * Fills a list model with a localised "All" entry followed by storage unit names. The names are
 * taken from the keys of the filter bean's storage unit map. populate needs the console resource,
 * which the constructor sets, and it rebuilds the list from scratch on each call.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

import java.util.Arrays;

/**
 * Model for logs search storage units
 */
public class LogsSUComboModel extends EssListModel {
    /** 
     * Constructor - EssListModel
     */
    public LogsSUComboModel( EssDomainManager  OC, ConsoleResource console ) 
	throws ConsoleException {
	super( OC );
	setConsoleResource( console );
    }

    /**
     * Populate selected values and drop down list
     */
    public void populate( LogsPreFilterBean search ) 
	throws ConsoleException {

        ConsoleResource consoleResource = getConsoleResource();
        removeAllElements();

        // Arrays.sort uses natural ordering, so the keys must be mutually Comparable. "All" is
        // added before the loop and so stays at index 0 whatever the sort order.
        Object[] nameList = search.getStorageUnitMap().keySet().toArray();
        // sort
        Arrays.sort( nameList );
        // add the 'All' option
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_ALL" ) );
        for( int i = 0; i < nameList.length; i++  ) {
            addElement( nameList[ i ] );
        }

        // When there is no lead selection, index 0 is selected, so the list defaults to "All".
        if( getLeadSelectionIndex() < 0 ) {
            setSelectionInterval( 0, 0, null );
        }
    } // populate( LogsPreFilterBean )

} // LogsSUComboModel
