/*
 * Builds the General tab of the FlashCopy properties notebook: a vertical box layout holding one
 * table whose model comes from the enclosing notebook's FlashCopyPropsModel. A hyperlink listener
 * on the table handles clicks. It finds the row's FlashCopy bean by a request key, picks the
 * source or target volume, and launches the volume-properties task that matches the device-type
 * request parameter. The layout and table are built once per create cycle and dropped by
 * releaseResources.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class FlashCopyPropsGeneralTab extends EssNotebookTab {

    private EssTable m_flcPropsTable;
    private WBoxLayout m_boxLayout;

    public FlashCopyPropsGeneralTab(  ){
        super();
    }

    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry( this, "create()", null );
             
        // The tab text is the localized string, while the notebook tab title is given as the
        // resource key itself.
        setTabText( getPage().getString( "CSL_PROPS_GENERAL_TAB_TITLE" ) );
        setNotebookTabTitle("CSL_PROPS_GENERAL_TAB_TITLE");
        setUserAssistanceText( "UAC_FLASHCOPY_PROPS_GENERAL_UA" );
        // getBoxLayout returns the cached layout, so create and its return statement refer to the
        // same container.
        getBoxLayout().add( getFlashCopyPropsGeneralTable() );            
        
        LogUtilities.logExit( this, "create()", null );
        return getBoxLayout();
    }
    
    private WBoxLayout getBoxLayout(){
        LogUtilities.logEntry( this, "getBoxLayout()", null );
        if ( m_boxLayout == null){
            m_boxLayout = new WBoxLayout();
            m_boxLayout.setGap( FlashCopyPropsNotebook.PROPS_GAPS );
            m_boxLayout.setWidth(null);
            m_boxLayout.setOrientation( "vertical" );
        }
        LogUtilities.logExit( this, "getBoxLayout()", null );
        return m_boxLayout;    	
    }
    
    private EssTable getFlashCopyPropsGeneralTable() throws ConsoleException {
	    LogUtilities.logEntry( this, "getFlashCopyPropsGeneralTable()", null );
	     if ( null == m_flcPropsTable ) {
	        m_flcPropsTable =
	            new EssTable(
	            	getFlashCopyPropsModel().getFlashCopyPropsGeneralTableModel(),
					8,
                    new PropsTableHyperLinkListener(),
					getPage().getLocale(),
					getPage().getConsole());
	        	// The table shows 15 rows per page and starts with no sorted columns.
	        	m_flcPropsTable.setRowsPerPage(15);
	        	m_flcPropsTable.clearSortedColumns();
	        	m_flcPropsTable.setSelectionMode(-1);
	        	
	          EssUtilities.setColumnHeaders( getPage().getConsoleResource(),
	            m_flcPropsTable);
	    }

	    LogUtilities.logExit( this, "getFlashCopyPropsGeneralTable()", null );
	    return m_flcPropsTable;
	}	
    
    private FlashCopyPropsModel getFlashCopyPropsModel(){
        // This cast requires the tab's page to be a FlashCopyPropsNotebook; on any other page it
        // throws ClassCastException.
        return ((FlashCopyPropsNotebook)getPage()).getFlashCopyPropsModel();
    }
    
    public void releaseResources(){
        LogUtilities.logEntry( this, "releaseResources", "-" );
        // After release, the next create call builds a new layout and table and re-reads the table
        // model from the notebook.
        m_flcPropsTable = null;
        m_boxLayout = null;
        LogUtilities.logExit( this, "releaseResources", "-" );
    }    

    private class PropsTableHyperLinkListener implements ICommandListener {

        public PropsTableHyperLinkListener( ) {
            super();
            LogUtilities.log( this, "Constructor", "Ran super for Sam!" );
        }

	public void commandPerformed( CommandEvent cEvent ) {
		LogUtilities.logEntry(this, "commandPerformed()", "CommandEvent");
		// FLC_PROPS_KEY names the clicked row, and FLC_PROPS_LABEL names the clicked column's
		// label key.
		String key = cEvent.getTriggerContext().getRequest().getParameter("FLC_PROPS_KEY");
		String sourceOrTarget = cEvent.getTriggerContext().getRequest().getParameter("FLC_PROPS_LABEL");
		LogUtilities.logEntry( this, "commandPerformed", sourceOrTarget );
		
		FlashCopyTableBean fcbean = null;
		NIVolumeID volumeID = null;
		try {
			fcbean = (FlashCopyTableBean)getFlashCopyPropsModel().getFlashCopyPropsGeneralTableModel().getIdByKey(key);
		}
		catch (ConsoleException ce) {
		    LogUtilities.logError( this, "commandPerformed", ce );
			getPage().showMessagePage( cEvent, ce );
			// The method returns after showing the message page, so no volume is looked up when
			// the bean cannot be found.
			return;
		}
		
		// Any label other than the target nickname key, including a missing one, falls through to
		// the source volume.
		if ("CSL_PROPS_TARGET_VOL_NICKNAME".equals(sourceOrTarget)) {
		    LogUtilities.log( this, "commandPerformed", "CSL_PROPS_TARGET_VOL_NICKNAME" );
			volumeID = fcbean.getTargetVolId();
		} else {
		    LogUtilities.log( this, "commandPerformed", "CSL_PROPS_SOURCE_VOL_NICKNAME" );
			volumeID = fcbean.getSrcVolId();
		}
		
		String deviceType = cEvent.getTriggerContext().getRequest().getParameter( "PARAMETER_DEVICE_TYPE" );
		
		// DEVICE_TYPE_FB launches the openvolumes properties task and DEVICE_TYPE_CKD the
		// zseriesvolumes one, each with init params built for the chosen volume. Any other value
		// launches nothing.
		if (deviceType.equals("DEVICE_TYPE_FB")) {
			try {
		 		getPage().launchTaskInContext(cEvent, "openvolumes.VolumePropsAdapter", 
		 		            getFlashCopyPropsModel().getOpenVolumePropsInitParams(volumeID));
		 	}
	        catch( ConsoleException cEx ) {
	            getPage().showMessagePage( cEvent, cEx );
	        }
		} else if (deviceType.equals("DEVICE_TYPE_CKD")) {
			try {
			 	getPage().launchTaskInContext(cEvent, "zseriesvolumes.VolumePropsAdapter", 
			 	        getFlashCopyPropsModel().getZserVolumePropsInitParams(volumeID));
		 	}
	        catch( ConsoleException cEx ) {
	            getPage().showMessagePage( cEvent, cEx );
	        }
		}
		LogUtilities.logExit( this, "commandPerformed", "CommandEvent");
    }
        
    }

}
