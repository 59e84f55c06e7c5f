/*
 * Rebuilds the severity list from a fixed set of six entries. Each entry pairs a localised label
 * with a LogsGeneralIDBean holding the resource key. The ID of the "All" entry has a null
 * resource. The selected IDs are read before the list is cleared and then passed back to
 * setSelectedIds, so a prior choice can be reapplied to the rebuilt entries.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

/**
 * Model for logs search severities
 */
public class LogsSeverityComboModel extends EssListModel {

    /** 
     * Constructor - EssListModel
     */
    public LogsSeverityComboModel( EssDomainManager  OC, ConsoleResource console ) 
	throws ConsoleException {
	super( OC );
	setConsoleResource( console );
    }

    /**
     * Populate selected values and drop down list
     */
    public void populate() 
	throws ConsoleException {

        ConsoleResource consoleResource = getConsoleResource();
        // This must come before removeAllElements so the previous choice is captured while its
        // entries still exist.
        Comparable[] selectedIDs = getSelectedIds();

        removeAllElements();

        // add the 'All' option
        LogsGeneralIDBean gen = new LogsGeneralIDBean( null );
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_ALL" ), gen );

        // The ID stores the resource key, not the translated label, so the IDs stay the same under
        // any locale and still match when the selection is restored.
        gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_ATTENTION" );
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_ATTENTION" ), gen );

        gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_EVENT" );
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_EVENT" ), gen );

        gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_HEARTBEAT" );
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_HEARTBEAT" ), gen );

        gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_PROBLEM" );
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_PROBLEM" ), gen );

        gen = new LogsGeneralIDBean( "RAS_CMN_STATIC_TEXT_TEST" );
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_TEST" ), gen );

        setSelectedIds( selectedIDs );

    } // populate()

} // LogsSeverityComboModel
