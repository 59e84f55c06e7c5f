/*
 * Rebuilds the status list with three fixed entries, All, Open and Closed, in that order. Each
 * pairs a localised label with a LogsGeneralIDBean holding the resource key, and "All" uses a null
 * resource. The current selection IDs are saved before clearing and reapplied afterwards.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

/**
 * Model for logs search statuses
 */
public class LogsStatusComboModel extends EssListModel {

    /** 
     * Constructor - EssListModel
     */
    public LogsStatusComboModel( EssDomainManager  OC, ConsoleResource console ) 
	throws ConsoleException {
	super( OC );
	setConsoleResource( console );
    }


    /**
     * Populate selected values and drop down list
     */
    public void populate( ) 
	throws ConsoleException {

        ConsoleResource consoleResource = getConsoleResource();
	// This is read before removeAllElements, so the IDs of the old selection are still available
	// for setSelectedIds at the end.
	Comparable[]    selectedIDs = getSelectedIds();

	removeAllElements();

	// add the 'All' option
	LogsGeneralIDBean gen = new LogsGeneralIDBean( null );
	addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_ALL" ), gen );

	// Keys rather than labels serve as IDs, so a restored selection matches regardless of the
	// translation in use.
	gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_OPEN" );
	addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_OPEN" ), gen );

	gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_CLOSED" );
	addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_CLOSED" ), gen );

	setSelectedIds( selectedIDs );

    } // populate()

} // LogsStatusComboModel
