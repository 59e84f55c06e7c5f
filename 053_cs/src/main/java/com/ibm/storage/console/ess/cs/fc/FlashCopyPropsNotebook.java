package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * This class is the main Notebook GUI for the Flash Copy Properties dialog
 */
public class FlashCopyPropsNotebook extends EssNotebookPage
{
    public static int PROPS_GAPS = 10;
    
	private FlashCopyPropsGeneralTab m_generalTab;
	private FlashCopyPropsTracksTab m_tracksTab;

	/**
	 * No context is saved for favorites on this dialog, so null is returned.
	 */
	public Hashtable getContextForFavorites() 
	{ 
        LogUtilities.logEntry( this, "getContextForFavorites()", null );
        LogUtilities.logExit( this, "getContextForFavorites()", null );
		return null;
	}
    
	public FlashCopyPropsModel getFlashCopyPropsModel()
	{
		// m_model must be a FlashCopyPropsModel, or this cast throws ClassCastException.
		return (FlashCopyPropsModel)m_model;
	}
	
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", null );

		// Init the notebook and add it to this page
        initNotebook();
        // The notebook must be initialized before it is added or given tabs. Each tab gets this
        // page before its init runs.
        setCloseOnly();
        add( getNotebook() );

		// Create and add the FlashCopy general tab
		getGeneralTab().setPage( this );
		getGeneralTab().init();
        addTab( getGeneralTab() );						
        
        // Create and add the FlashCopy tracks tab
        getTracksTab().setPage( this );
        getTracksTab().init();
        addTab( getTracksTab() );
        
		// Set page #1 current
		getNotebook().setCurrentPageIndex( 0 );
		
		LogUtilities.logExit( this, "create()", null );
		
		return getNotebook();
	}
    
    /**
     * Lazy creation of the general tab
     */
    private FlashCopyPropsGeneralTab getGeneralTab()
    {
        LogUtilities.logEntry( this, "getGeneralTab()", null );
        if ( null == m_generalTab )
        {
        	m_generalTab = new FlashCopyPropsGeneralTab();
        }
        LogUtilities.logExit( this, "getGeneralTab()", null );
        return m_generalTab;
    }
	
    /**
     * Lazy creation of the tracks tab
     */
    private FlashCopyPropsTracksTab getTracksTab()
    {
        LogUtilities.logEntry( this, "getTracksTab()", null );
        if ( null == m_tracksTab )
        {
            m_tracksTab = new FlashCopyPropsTracksTab();
        }
        LogUtilities.logExit( this, "getTracksTab()", null );
        return m_tracksTab;
    }
	
	public void releaseResources() 
	{ 
        LogUtilities.logEntry( this, "releaseResources", "-" );
        // The tabs are dropped here. The lazy getters build new ones if create() runs again.
        m_generalTab = null;
        m_tracksTab = null;
        LogUtilities.logExit( this, "releaseResources", "-" );
	}	
}
