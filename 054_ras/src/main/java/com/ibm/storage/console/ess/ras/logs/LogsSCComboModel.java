package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

import java.util.Arrays;

/**
 * Model for logs search storage complexes
 */
public class LogsSCComboModel extends EssListModel {

    /** 
     * Constructor - EssListModel
     */
    public LogsSCComboModel( EssDomainManager  OC, ConsoleResource console ) 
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
	// The list is rebuilt on every call, from the map keys of the bean.
	removeAllElements();

	// Arrays.sort needs keys that are comparable with one another, otherwise it throws
	// ClassCastException.
	Object[] nameList = search.getStorageComplexMap().keySet().toArray();
	// sort
	Arrays.sort( nameList );
	// add the 'All' option
	addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_ALL" ) );
	for( int i = 0; i < nameList.length; i++  ) {
	    addElement( nameList[ i ] );
	}

	// An existing selection is kept. Only when none is left does row 0, the 'All' entry, become
	// selected.
	if( getLeadSelectionIndex() < 0 ) {
	    setSelectionInterval( 0, 0, null );
	}

    } // populate( LogsPreFilterBean )

} // LogsSCComboModel
