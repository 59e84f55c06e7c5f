/*
 * Builds a page that lists the volumes of an asynchronous PPRC session. createContainer sets the
 * user assistance text from the model's current ESS, adds the volumes table to a vertical box
 * layout and returns that layout. The table and the layout are created lazily and cached in
 * fields. The table reads its rows from the model's volumes table model, so the model must hold an
 * ESS before the container is built. Apply and Cancel return false and OK returns true.
 * releaseResources drops the cached components so that a later createContainer rebuilds them.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class AsyncPprcSessionVolumesPage extends EssFormPage implements ICommandListener
{
	/**
	 * Always returns null; nothing is stored as a favorites context for this page.
	 */
	public Hashtable getContextForFavorites() 
	{
    	LogUtilities.logEntry( this, "getContextForFavorites", null );
		Hashtable hTable = null;
		LogUtilities.logExit( this, "getContextForFavorites", null );
		return hTable;
	}
    
    public AsyncPprcSessionVolumesModel getModel()
    {
        // The inherited model is cast here, so the page must be paired with an
        // AsyncPprcSessionVolumesModel or every caller of getModel fails.
        return (AsyncPprcSessionVolumesModel)m_model;
    }
    
    /**
     * Creates the page container
     *
     * @return a WContainer
     * 
     * @exception ConsoleException
     */
    public WContainer createContainer() throws ConsoleException
    {
        LogUtilities.logEntry( this, "createContainer()", null);
        setButtonsType( 1 );
   
        // The inserts are derived from the model's current ESS id, so the model must already hold
        // that id when the container is created.
        Object[] inserts = CreateFlashCopyUtils.essInsertForUA( 
            getModel().getCurrentEssId(),
            getModel().getEssDomainManager() );
        setUserAssistanceText( "UAC_ASYNCPPRC_SESSION_VOLUMES_UA", inserts );
                                                    
        // getBoxLayout creates the layout on first use, and that same instance is both added to
        // the page and returned.
        getBoxLayout().add( getSessionVolumesTable() );
        
        add( getBoxLayout() );
        
        LogUtilities.logExit( this, "createContainer()", null);
        return getBoxLayout();
    }

    public boolean onApply(CommandEvent cEvent)
    throws ConsoleException, MultipleConsoleExceptions
    {
        return false;
    }

    
    public boolean onCancel(CommandEvent cEvent)
    throws ConsoleException
    {
        return false;
    }
    
    public boolean onOk(CommandEvent cEvent)
    throws ConsoleException, MultipleConsoleExceptions
    {
        return true;
    }

    public void releaseResources()
    {
        LogUtilities.logEntry( this, "getInitParams()", null );
        // Clearing the cached components makes the next getBoxLayout and getSessionVolumesTable
        // calls build new ones instead of reusing stale ones.
        m_boxLayout = null;
        m_buttonLayout = null;

        m_volumesTable = null;
        m_panelDescription = null;
        LogUtilities.logExit( this, "getInitParams()", null );
    }
    
    //-----------------------------------------------------------------------
    // P R I V A T E   M E T H O D S =======================
    //-----------------------------------------------------------------------
    /**
     * Provides a box layout for the top-level layout
     *
     * @return a top-level box layout
     */
    private WBoxLayout getBoxLayout()
    {
        LogUtilities.logEntry( this, "getBoxLayout()", null );
        
        if( null == m_boxLayout ){
            // The layout is vertical, with a gap of 20 between its children.
            m_boxLayout = new WBoxLayout( "vertical" );
            m_boxLayout.setGap( 20 );
        }
        
        LogUtilities.logExit( this, "getBoxLayout()", null );
        return m_boxLayout;
    }
    
    private WTable getSessionVolumesTable() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getSessionVolumesTable()", null );
        int features = 1551;
        
        // The table is built once and kept across calls until releaseResources clears the field.
        if( null == m_volumesTable )
        {
             m_volumesTable = new EssTable( 
                getModel().getVolumesTableModel(),
                features,
                null,
                getLocale(),
                getConsole());           
             
             // no row selection
             m_volumesTable.setSelectionMode( -1 );
             // The table shows 10 rows per page with the footer on and the action bar hidden, and
             // it starts sorted on column index 1 with the flag true.
             m_volumesTable.setRowsPerPage( 10 );
             m_volumesTable.setFooterVisible( true );
             m_volumesTable.setActionbarVisible( false );
             m_volumesTable.setSortedColumn( 1, true );
        }       
        LogUtilities.logExit( this, "getSessionVolumesTable()", ""+m_volumesTable );
        return m_volumesTable;
    }
        
    //===================================
    // MEMBER DATA- PRIVATE =============
    //===============================

    private WBoxLayout m_boxLayout = null;
    private WBoxLayout m_buttonLayout = null;
    private WTable m_volumesTable = null;
    private WTextComponent m_panelDescription = null;
    
}
