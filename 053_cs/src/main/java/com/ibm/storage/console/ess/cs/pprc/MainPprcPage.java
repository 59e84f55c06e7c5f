/*
 * Builds and runs the console page that lists PPRC relationships for the storage complex, unit,
 * image and resource chosen in a set of filter lists, and launches tasks on the selected rows.
 * create lays out the filter lists from a lazily built CsGeneralComponent, a refresh control and
 * an EssTable backed by the model's MainPprcTableModel, and then registers the page as a domain
 * manager listener. Domain events go through refreshData, which copies the current filter
 * selection into the table model, repopulates it and recomputes which table actions are visible.
 * Row selection events, table commands and hyperlink clicks are handled by inner listeners that
 * read the same model. releaseResources undoes the listener registration and drops the cached
 * widgets.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;
import java.util.Vector;

/**********************************************************************************************************************
 * Filename : MainPprcPage.java
 * 
 * Description: PPRC Main Page
 **********************************************************************************************************************/
public class MainPprcPage extends EssPage implements IFilter , IEssDomainManagerListener{

    /**
     * Filter widgets shared by create, refreshData and refresh; built on first use by
     * getGeneralComp and set back to null by releaseResources.
     */
    private CsGeneralComponent generalComp;
    
    /**
     * Cached PPRC table; getPprcTable builds it once, so every caller in this page works on the
     * same instance until releaseResources clears it.
     */
    private EssTable m_pprcTable;

    /**
     * Message text kept only for setExMessage and getExMessage; no other method of this page reads
     * it.
     */
    private String exMessage;
    private WBoxLayout m_globalLayout;
    private WComboBox m_commandCombo;

    /**
     * Gives no favorites context: hTable is never assigned, so the method always returns null.
     */
    public Hashtable getContextForFavorites()
    {
        LogUtilities.logEntry(this, "getContextForFavorites ()", "");
        Hashtable hTable = null;
        LogUtilities.logExit(this, "getContextForFavorites ()", "");
        return hTable;
    }
    
    public void setExMessage(String message) {
        exMessage = message;
    }

    public String getExMessage() {
        return exMessage;
    }
    
    /**
     * @return A reference to the global layout.
     */
    public WBoxLayout getGlobalLayout()
    {
        LogUtilities.logEntry(this, "getGlobalLayout ()", "");
        // Built with the no-argument constructor only when asked for before create; create later
        // replaces it with its own vertical layout.
        if( null == m_globalLayout  )
        {
            m_globalLayout = new WBoxLayout();
        }
        LogUtilities.logExit(this, "getGlobalLayout ()", "");
        return m_globalLayout;
    }

    /**
     * @return A cast reference to the model associated with this page.
     */
    public MainPprcModel getModel()
    {
        LogUtilities.logEntry(this, "getModel ()", "");
        // The cast relies on the page's model being a MainPprcModel; any other model type throws
        // ClassCastException here.
        return (MainPprcModel)m_model; 
    }
    
   
    /**
     * @return A reference to the PPRC table.
     */
    public EssTable getPprcTable() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getPprcTable ()", "");
        // Feature flags handed unchanged to the EssTable constructor.
        int tbFeatures = 1967;
        // Built only on the first call, so the table model, hyperlink listener, locale and console
        // given here stay fixed for this instance.
        if( null == m_pprcTable ) 
        {
        	m_pprcTable = new EssTable( getModel().getMainPprcTableModel(), tbFeatures, 
        			new TableHyperlinkCommandListener(), getLocale(), getConsole() );
        }
        LogUtilities.logExit(this, "getPprcTable ()", "");
        return m_pprcTable;
    }

    /**
     * Create PPRC table actions.
     * @param table
     * @param listener
     */
    public boolean setUpUserActionsOnTable(EssTable table, ICommandListener listener) 
    {
        LogUtilities.logEntry(this, "setUpUserActionsOnTable ( EssTable, ICommandListener )", "");
        
        // Both arguments are needed; with either one null no action is registered and false is
        // returned. The second argument of each addUserAction is the command name that
        // TableActionsListener matches and that setTableActions uses to show or hide the action.
        if( null != listener && null != table )
        {
           //add action items

            table.addUserAction(getString("CSL_PPRC_ACTION_CREATE"), "PPRC_ACTION_CREATE",
                    "WTABLE_ACTION_ITEM", listener);

            table.addUserAction(getString("CSL_PPRC_ACTION_DELETE"), "PPRC_ACTION_DELETE",
                    "WTABLE_ACTION_ITEM", listener);

            table.addUserAction(getString("CSL_PPRC_ACTION_SUSPEND"), "PPRC_ACTION_SUSPEND",
                    "WTABLE_ACTION_ITEM", listener);
            
            table.addUserAction(getString("CSL_PPRC_ACTION_CONVERT"), "PPRC_ACTION_CONVERT",
                    "WTABLE_ACTION_ITEM", listener);            

            table.addUserAction(getString("CSL_PPRC_ACTION_COPY"), "PPRC_ACTION_COPY",
                    "WTABLE_ACTION_ITEM", listener);            
            
            table.addUserAction(getString("CSL_PPRC_ACTION_FAILOVER"), "PPRC_ACTION_FAILOVER",
                    "WTABLE_ACTION_ITEM", listener);
          
            table.addUserAction(getString("CSL_PPRC_ACTION_FAILBACK"), "PPRC_ACTION_FAILBACK",
                    "WTABLE_ACTION_ITEM", listener);

            table.addUserAction(getString("CSL_PPRC_ACTION_PROPERTIES"), "PPRC_ACTION_PROPERTIES",
            "WTABLE_ACTION_ITEM", listener);
           
            // Sets the starting visibility of the eight actions just added, so Create depends on a
            // selected storage image and the rest on the selected rows from the start.
            setTableActions();
            
            LogUtilities.logExit(this, "setUpUserActionsOnTable ( EssTable, ICommandListener )", "");
            
            return true;
             
        }
        else
        {
         // Only logged; the caller learns of the failure solely from the false return.
         LogUtilities.log(this, "setUpUserActionsOnTable", "cListener or myTable is null");
        }
                
        
        return false;
    }
    
    /**
     * Configure the PPRC table on the page.
     * @throws ConsoleException
     */
    public void configPprcTable() throws ConsoleException
    {
        // Each getPprcTable call below returns the same cached table, building it on the first
        // call, so the row count, actions and sort all apply to one instance.
        LogUtilities.logEntry(this, "configPprcTable ()", "");
        
        // Set the table to display 10 rows/page
        getPprcTable().setRowsPerPage( 10 );
        
        // Register user actions
        setUpUserActionsOnTable( getPprcTable(), new TableActionsListener() );
        
        // Sort the table by column 2, ascending
        getPprcTable().setSortedColumn( 2, true );
        LogUtilities.logExit(this, "configPprcTable ()", "");
    }

    /**
     * Create the PPRC task contents.
     * @return A reference to the global PPRC layout.
     */
    public WContainer create() throws ConsoleException
    {
        // Removing the page as a listener first and adding it back at the end of create keeps it
        // registered once even when create runs more than once.
        LogUtilities.logEntry(this, "create ()", "");
        // Domain Mgr listener
        getModel().getEssDomainManager().removeDomainManagerListener(this);
        
        // Replaces any layout cached by getGlobalLayout, so each create call starts from an empty
        // container with a gap of 10 between rows.
        m_globalLayout = new WBoxLayout("vertical");

        // We will use a VerticalLayout *with gap*
        m_globalLayout.setGap(10);
        
        // Set up the layout for the first of the three filtering widgets:
        WBoxLayout filterLayout = new WBoxLayout("horizontal");
        filterLayout.setWidth(null);
        filterLayout.setGap(30);
        // The storage complex, unit and image lists are all given filterLayout, the first row of
        // the page.
        getGeneralComp().setStorageComplexListLayout(filterLayout);
        getGeneralComp().setStorageUnitListLayout(filterLayout);
        getGeneralComp().setEssImagesListLayout(filterLayout);
        
        // Look up the selected storage complex
        EssDomainID idPlex = getModel().getGeneralComponentModel().getSelectedStorageComplex();
        EssDomain domain = null;
        // With no complex selected, domain stays null and both checks below take their else
        // branches: all three lists are shown and the image list is labelled with
        // CSL_PATH_ESS_LABEL.
        if (idPlex != null) {
        	domain = getModel().getEssDomainManager().getDomain(idPlex);
        }
        // Initializing list selection
    	if (domain != null && domain.getConnectionType() == 1) {
    		// Select domain -- Hide Image list
    		getGeneralComp().getEssImagesList().setVisible(false);	       		
    	}
    	else {
    		// Any connection type other than 1, or no domain, shows the image list; for example
    		// type 5 keeps it visible while the next check hides the unit list and relabels the
    		// image list.
    		getGeneralComp().getEssImagesList().setVisible(true);	       		       		
    	}      
        // Initializing list selection
    	if (domain != null && domain.getConnectionType() == 5 ) {
    		// Select domain -- Hide Storage unit list
    		getGeneralComp().getStorageUnitList().setVisible(false);
    		
    		// Change the image list label according to the connection type
    		getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
    	}
    	else {
    		getGeneralComp().getStorageUnitList().setVisible(true);
    		
    		// Change the image list label according to the connection type
    		getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
    	}      
    	
        m_globalLayout.add(filterLayout);
        
        // Set up the layout for the second pair of the filtering widgets:
        
        WBoxLayout secondLayout = new WBoxLayout("horizontal");
        secondLayout.setWidth(null);
        secondLayout.setGap(30);
        // The type list and the multi-model list share secondLayout, the second row under the
        // first filter row.
        getGeneralComp().setTypeListLayout(secondLayout);
        getGeneralComp().setMultiModelListLayout(secondLayout);
        m_globalLayout.add(secondLayout);
        
        // Add refresh component 
        
        
        WRefreshComponent rc = PsUtilities.getRefreshComponent( this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME" );
        // The refresh control is registered with the page and also placed in the layout below both
        // filter rows.
        setRefreshComponent( rc );
        m_globalLayout.add( rc );
        
        // Listen to row selection events on the table
        getModel().getMainPprcTableModel().addListSelectionListener(new ListSelectionListener());
        
        // Configure then add the PPRC table
        configPprcTable();
        // Added last, so the table sits below the filters and the refresh control; configPprcTable
        // has already set its rows, actions and sort.
        m_globalLayout.add( getPprcTable() );
        
        LogUtilities.logExit(this, "create ()", "");
        
        // Get reported resources and add them to the required message box
		MultipleConsoleExceptions ex = getModel().getMainPprcTableModel().getEx();
		// Messages from an earlier build are cleared, then only the table model's collected
		// exceptions are shown here; refresh also merges in the filter component's exceptions.
		removeAllMessages();
		if( ex != null )
		{
			addMessage(ex);
		}
		
		// Add Domain Mgr listener
		getModel().getEssDomainManager().addDomainManagerListener(this);
		
        return m_globalLayout;
    }
    
	// Handle the EssDomainListener events
	public void onDomainAdded(EssDomain domain) throws ConsoleException {
		// A new domain can change what the filter lists hold, so filters and table are rebuilt
		// through refreshData before the Create action is shown or hidden from whether a storage
		// image is still selected.
		LogUtilities.logEntry(this, "onDomainAdded ( EssDomain )", "");
		
		// Refresh filters data
		refreshData();
		
	       // Select actions visibility and enablement -- Create
	    boolean hasCurrentEssID = null != getModel().getGeneralComponentModel().getSelectedStorageImage();
       	getPprcTable().setUserActionVisible( "PPRC_ACTION_CREATE", hasCurrentEssID );
		
	    LogUtilities.logExit(this, "onDomainAdded ( EssDomain )", "");
	}

	/**
	 * Nothing is done before a domain is added; the page reacts only once the domain exists, in
	 * onDomainAdded.
	 */
	public void onDomainAddedBefore(EssDomain domain)
			throws ConsoleException {
		
	}

	public void onDomainRemoved(EssDomain domain) throws ConsoleException {
		// Same steps as onDomainAdded: after a removal the selected image may be gone, in which
		// case Create is hidden.
		LogUtilities.logEntry(this, "onDomainRemoved ( EssDomain )", "");
		
		// Refresh filters data
		refreshData();
		
	       // Select actions visibility and enablement -- Create
	    boolean hasCurrentEssID = null != getModel().getGeneralComponentModel().getSelectedStorageImage();
       	getPprcTable().setUserActionVisible( "PPRC_ACTION_CREATE", hasCurrentEssID );
		
	    LogUtilities.logExit(this, "onDomainRemoved ( EssDomain )", "");
	}

	public void onDomainRemovedAfter(EssDomain domain)
			throws ConsoleException {
		
	}
	/**
	 * Rebuilds the message area from two sources: the table model's exceptions and the filter
	 * component's MultipleConsoleExceptions. If the component has none but the table has some, a
	 * new collection is made so the table errors still appear; if neither has any, the messages
	 * simply stay cleared. Example: component holds 2 errors and table 1, so one collection of 3
	 * is added to the page.
	 */
	public void refresh() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "refresh ()", "");

		MultipleConsoleExceptions ex = getModel().getMainPprcTableModel().getEx();
		removeAllMessages();

		// Get reported resources and add them to the required message box
		// if it exists
		MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
		if (mEx == null && ex != null) {
			mEx = new MultipleConsoleExceptions();
		}

		// Add the resource messages to this multi exceptions
		if (ex != null) {
			mEx.addConsoleException(ex.getConsoleExceptions());
		}

		// Add all the messages to the page
		if (mEx != null && mEx.getSize() > 0) {
			addMessage(mEx);
		}
		LogUtilities.logExit(this, "refresh ()", "");
	}
	
	/**
	 * Resets all five table filters to null, then sets only those the current filter type calls
	 * for, so a value picked under an earlier type is not carried into the new query. A
	 * ConsoleException from any step is logged and swallowed, so the domain listener methods that
	 * call this do not fail.
	 */
	public void refreshData() throws ConsoleException {
		
		LogUtilities.logEntry(this, "refreshData ()", "");
		try {
			// Reset model data
			getModel().getMainPprcTableModel().setEssID(null);
			getModel().getMainPprcTableModel().setLssID(null);
			getModel().getMainPprcTableModel().setVolumGroupID(null);
			getModel().getMainPprcTableModel().setHostPortGroupID(null);
			getModel().getMainPprcTableModel().setDeviceType(null);
			
			// Look up the selected storage complex
			EssDomainID idPlex = getModel().getGeneralComponentModel().getSelectedStorageComplex();
			EssDomain domain = null;
			// Mirrors the list visibility and label rules in create; the two blocks must change
			// together for the page to look the same after a refresh as after a build.
			if (idPlex != null) {
				domain = getModel().getEssDomainManager().getDomain(idPlex);
			}
			// Initializing list selection
			if (domain != null && domain.getConnectionType() == 1) {
				// Select domain -- Hide Image list
				getGeneralComp().getEssImagesList().setVisible(false);
			} else {
				getGeneralComp().getEssImagesList().setVisible(true);
			}
			// Initializing list selection
			if (domain != null && domain.getConnectionType() == 5 ) {
				// Select domain -- Hide Storage unit list
				getGeneralComp().getStorageUnitList().setVisible(false);
				
				// Change the image list label according to the connection type
				getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
			}
			else {
				getGeneralComp().getStorageUnitList().setVisible(true);
				
				// Change the image list label according to the connection type
				getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
			}
			// The image selection is copied whatever the filter type; when it is null the EssID
			// stays null as reset above.
			getModel().getMainPprcTableModel().setEssID(
					getModel().getGeneralComponentModel().getSelectedStorageImage());			
			// Example: with type LSS only setLssID runs here, so volume group, host port group and
			// device type stay null when populate runs.
			if (getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.LSS)) {
				getModel().getMainPprcTableModel().setLssID(
					getModel().getGeneralComponentModel().getSelectedLss());	
			}
	        if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.VOL_GROUP) ) {
	        	getModel().getMainPprcTableModel().setVolumGroupID(
	        		getModel().getGeneralComponentModel().getSelectedVolumeGroup());	        
	        }
	        if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.HOST_ATTACH) ) {
	        	// The cast requires the selected host attachment to be a HostAttachmentBean; any
	        	// other object throws ClassCastException, which the ConsoleException handler below
	        	// does not catch.
	        	getModel().getMainPprcTableModel().setHostPortGroupID(
		        	(HostAttachmentBean)getModel().getGeneralComponentModel().getSelectedHostAttachment());        	
	        }
	        if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.STORAGE_TYPE) ) {
		        // A storage type other than these two keys leaves the device type unset.
		        if(getModel().getGeneralComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_FB") ) {
		        	getModel().getMainPprcTableModel().setDeviceType(NIDeviceTypeFB.Option);
		        } else if(getModel().getGeneralComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_CKD") ) {
		        	getModel().getMainPprcTableModel().setDeviceType(NIDeviceTypeCKD.Option);
		        }
	        }
			// populate uses the IDs set above, so it must come after them; action visibility and
			// messages are then recomputed from the new data.
			getModel().getMainPprcTableModel().populate();
			
			// Refresh table actions
			setTableActions();
			
			// Refresh data
			refresh();
			
		} catch (ConsoleException ex) {
			// Errors are only logged; if one occurs before refresh runs, the message area is not
			// rebuilt.
			LogUtilities.logError(this, "refreshData ()", ex);			
		}
		LogUtilities.logExit(this, "refreshData ()", "");
	}
   
    
    /**
     * Release resources allocated to this page.
     */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources ()", null);
		
		// Matches the add at the end of create, so domain events no longer reach this page once it
		// is released.
		getModel().getEssDomainManager().removeDomainManagerListener(this);	
		
		// With these cleared, the next getGeneralComp or getPprcTable call builds new instances.
		generalComp = null;
		
		m_pprcTable = null;

		LogUtilities.logExit(this, "releaseResources ()", null);
		
	}

    /**
     * @return A reference to the complex filtering widget.
     */
    private CsGeneralComponent getGeneralComp() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getGeneralComp ()", "");
        if( null == generalComp )
        {
            // Passes this page for both of the first two constructor parameters, together with the
            // shared general component model.
            generalComp = new CsGeneralComponent( this, this, getModel().getGeneralComponentModel() );
            // Each list gets a fixed id, a localized label and its list model from the general
            // component model; the multi-model list gets an empty label and no model here.
            generalComp.createStorageComplexList("id1", getString("CSL_PATH_STORAGE_PLEX_LABEL"), getModel().getGeneralComponentModel().getSPlexListModel());
            generalComp.createStorageUnitList("id2", getString("CSL_PATH_STORAGE_UNIT_LABEL"), getModel().getGeneralComponentModel().getEssUnitsListModel());
            generalComp.createEssImagesList("id3", getString("CSL_PATH_ESS_LABEL"), getModel().getGeneralComponentModel().getEssImagesListModel());
            generalComp.createTypeList("id4", getString("CSL_FC_FILTER_SELECT_STR"), getModel().getGeneralComponentModel().getTypeListModel() );
            generalComp.createMultiModelList("id5",  "");
        }
        LogUtilities.logExit(this, "getGeneralComp ()", "");
        return generalComp;
    }
    
    private void setTableActions()
    {
    	LogUtilities.logEntry(this, "setTableActions ()","");
    	try
    	{
		    int numSelected = getPprcTable().getSelectedRowCount();
		    boolean areAnySelected = 0 != numSelected;

		    // Select actions visibility and enablement -- Create
		    boolean hasCurrentEssID = null != getModel().getGeneralComponentModel().getSelectedStorageImage();
	       	getPprcTable().setUserActionVisible( "PPRC_ACTION_CREATE", hasCurrentEssID );
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_DELETE", areAnySelected );
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_SUSPEND", areAnySelected );
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_CONVERT", areAnySelected );
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_COPY", areAnySelected );
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_FAILOVER", areAnySelected );
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_FAILBACK", areAnySelected );
	    	// Example: with 3 rows selected Delete through Failback are shown and Properties is
	    	// hidden; with 1 row all seven are shown; with none only Create can be, and only when
	    	// a storage image is selected.
	    	getPprcTable().setUserActionVisible( "PPRC_ACTION_PROPERTIES", areAnySelected && 1 == numSelected );
	}
	catch ( ConsoleException e ) {
	    // On failure the actions keep whatever visibility they had before this call.
	    LogUtilities.logError( this, "setTableActions ()", e );
	}
	LogUtilities.logExit(this, "setTableActions ()","");
    }
    
    private class ListSelectionListener implements IExtendedListSelectionListener {
	public void valueChanged ( ExtendedListSelectionEvent selEvent ) {
	    LogUtilities.logEntry( "ListSelectionListener", "valueChanged ( ExtendedListSelectionEvent )", "" );

	    Object source = selEvent.getSource();

	    try {
		 // Only events whose source is the PPRC table model trigger a recompute; events from any
		 // other source are ignored.
		 if( source.equals( getModel().getMainPprcTableModel() ) ) {
		    setTableActions();
		}
	    }
	    catch ( ConsoleException e ) {
		// The error is logged and shown only when the event context is a TriggerContext; otherwise
		// it is neither logged nor shown.
		if( selEvent.getContext () instanceof TriggerContext ) {
		    LogUtilities.logError( "ListSelectionListener", "valueChanged ( ExtendedListSelectionEvent )", e );
		    showMessagePage( (TriggerContext)selEvent.getContext (), e );
		}
	    }

	    LogUtilities.logExit( "ListSelectionListener", "valueChanged ( ExtendedListSelectionEvent )", "");
	}

    }  // class ListSelectionListener
    
    /**
     * Listener for Pprc table user actions.
     */
    private class TableActionsListener implements ICommandListener {
	
	public void commandPerformed(CommandEvent cEvent) 
	{
	    LogUtilities.logEntry( "TableActionsCommandListener", "commandPerformed ( CommandEvent )", "" );

	    Object source = cEvent.getSource();
	    
	    try
	    {
		// Commands from any other source fall through, and only the entry and exit are logged.
		if( source.equals( getPprcTable() ) )
		{
		    String commandName = cEvent.getCommandName().trim();
		    
		    Hashtable hTable = new Hashtable();
		    // Each selected ID must be a RelationshipBean; its NIRelationship goes into idvec,
		    // which the delete, suspend, properties, copy, convert, failover and failback branches
		    // all use. An empty selection gives an empty vector.
		    Comparable[] ids = getModel().getMainPprcTableModel().returnSelectedIDs();
		    Vector idvec = new Vector();
		    for (int i = 0; i < ids.length; i++) {
			idvec.addElement (((RelationshipBean)ids[i]).getRelationship());
		    }
		    
		    // Command names are trimmed and compared case-insensitively; each branch is a separate
		    // if, and since the names differ at most one runs.
		    if (commandName.equalsIgnoreCase( "PPRC_ACTION_CREATE" )){
			if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
			    hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
			}
			if ( null != getModel().getGeneralComponentModel().getSelectedType() ) {
			    hTable.put("ADDITIONAL_PPRC_SELECTION", getModel().getGeneralComponentModel().getSelectedType() );
			}
			// With filter type LSS, host attachment, volume group or storage type the matching
			// selection is used; any other type leaves it null, and it is then replaced by an
			// empty string because Hashtable rejects null values.
			Comparable selectedResources = null;
			if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.LSS) ) {
				selectedResources = getModel().getGeneralComponentModel().getSelectedLss();
	        }
	        if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.HOST_ATTACH) ) {
	        	selectedResources = getModel().getGeneralComponentModel().getSelectedHostAttachment();
	        }
	        if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.VOL_GROUP) ) {
	        	selectedResources = getModel().getGeneralComponentModel().getSelectedVolumeGroup();
	        }
	        if( getModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.STORAGE_TYPE) ) {
	        	selectedResources = getModel().getGeneralComponentModel().getSelectedStorageType();
	        }
	        // Default to an empty selection
	        if(selectedResources == null) {
	        	selectedResources = "";
	        }
	        hTable.put("SELECTED_RESOURCE_PPRC", selectedResources );
			// The complex is added only when one is selected, since Hashtable cannot hold a null
			// value.
			EssDomainID domainId = getModel().getGeneralComponentModel().getSelectedStorageComplex();
			if (domainId != null ) {
				hTable.put( "SELECTED_STORAGE_PLEX", domainId);			
			}
			// The storage unit is added only when the selected image's type string differs from
			// "2105".
			if ( !getModel().getGeneralComponentModel().getSelectedStorageImage().getType().equals("2105") ) {
			    NIStorageFacilityID facilityId = getModel().getGeneralComponentModel().getSelectedStorageUnit();
			    hTable.put( "SELECTED_STORAGE_UNIT", facilityId); 
			}
                        // Create does not use idvec; its task gets only the filter context
                        // gathered above.
                        launchTaskInContext(cEvent, "pprc.CreatePprcAdapter", hTable);
                    }
                    
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_DELETE" )){
                	// No task is launched here; deletion waits for the user to confirm on the
                	// message page.
                	deleteWithConfirmation( cEvent, idvec );
                    }
                    
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_SUSPEND" )){
                	if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
	                    hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
	                }
                	// Unlike the branches below, the relationships are added here even when no
                	// storage image is selected.
                	hTable.put( "PPRC_RELATIONSHIPS", idvec );
                        launchTaskInContext( cEvent, "pprc.SuspendPprcAdapter", hTable);
                    }
                    
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_PROPERTIES" ) ) {
                    	// Launch the Action
                    	if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
                    		hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
                    		hTable.put( "PPRC_RELATIONSHIPS", idvec );
                    	}
                    	// In this and the copy, convert, failover and failback branches the
                    	// relationships go in only together with a selected image; without one the
                    	// task is launched with an empty table.
                    	launchTaskInContext( cEvent, "pprc.PropertiesPprcAdapter", hTable );
                    }
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_COPY" )){
                	if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
	                    hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
	                    hTable.put( "PPRC_RELATIONSHIPS", idvec );
	                }
                        launchTaskInContext( cEvent, "pprc.CopyPprcAdapter", hTable);
                    }
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_CONVERT" )){
                	if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
	                    hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
	                    hTable.put( "PPRC_RELATIONSHIPS", idvec );
	                }
                        launchTaskInContext( cEvent, "pprc.ConvertPprcAdapter", hTable);
                    }
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_FAILOVER" )){
                	if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
	                    hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
	                    hTable.put( "PPRC_RELATIONSHIPS", idvec );
	                }
                        launchTaskInContext( cEvent, "pprc.FailoverPprcAdapter", hTable);
                    }
                    if (commandName.equalsIgnoreCase( "PPRC_ACTION_FAILBACK" )){
                    	if ( null != getModel().getGeneralComponentModel().getSelectedStorageImage() ) {
	                        hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
	                        hTable.put( "PPRC_RELATIONSHIPS", idvec );
	                    }
                        launchTaskInContext( cEvent, "pprc.FailbackPprcAdapter", hTable);
                    }
		}
	    } catch ( ConsoleException e ) {
			// Any ConsoleException, including one raised while reading the selection, shows a
			// message page and skips the remaining branches.
			showMessagePage( cEvent, e );
			LogUtilities.logError( "TableActionsCommandListener", "commandPerformed ( CommandEvent )", e );
	    }
	    
	    LogUtilities.logExit( "TableActionsCommandListener", "commandPerformed ( CommandEvent )", "");
	}
	}  // class TableActionsListener
    
    /**
     * Performs actions when a relationship link is clicked on the table.
     */
    private class TableHyperlinkCommandListener implements ICommandListener {
    /**
     * Handles hyperlink clicks by launching the properties task for the clicked relationship.
     */
    	public void commandPerformed( CommandEvent cEvent ) {
    		LogUtilities.logEntry (this, "commandPerformed ( CommandEvent )","");
    		// The clicked row is identified by the PPRC_SOURCE_NAME request parameter, which is
    		// then looked up as a key in the table model.
    		String key = cEvent.getTriggerContext().getRequest().getParameter( "PPRC_SOURCE_NAME" );
            Hashtable hTable = new Hashtable ();
            RelationshipBean bean = null;
            NIRelationship relationship = null;
    	    
    	    try {
    		bean = (RelationshipBean)getModel().getMainPprcTableModel().getIdByKey( key );
    	    }catch( ConsoleException e ) {
    		LogUtilities.logError( this, "commandPerformed ( CommandEvent )", e );
    		// If the lookup fails, the error is shown on a message page and nothing is launched.
    		showMessagePage( cEvent, e );
    		return;
    	    }
    	    relationship = bean.getRelationship();
    	    Vector idvec = new Vector();
    	    
    	    // A single-element vector, in the same form the table actions pass under
    	    // PPRC_RELATIONSHIPS, so the properties task receives just the clicked relationship.
    	    idvec.add( relationship );
    	    hTable.put( "PPRC_RELATIONSHIPS", idvec );
    	    try {
    		hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getGeneralComponentModel().getSelectedStorageImage() );
    	    } catch (ConsoleException e) {
    		// A failure reading the selected image is only logged; the properties task still
    		// launches without the ESSID key.
    		LogUtilities.logError( this, "commandPerformed ( CommandEvent )", e );
    	    }
    	    try {
    		launchTaskInContext( cEvent, "pprc.PropertiesPprcAdapter", hTable );
    	    } catch (ConsoleException e) {
    		LogUtilities.logError( this, "commandPerformed ( CommandEvent )", e );
            }
            LogUtilities.logExit (this, "commandPerformed ( CommandEvent )","");
    	    
    	}
    }
    
    private void deleteWithConfirmation ( CommandEvent cEvent, Vector resourcePairs )
    {
        LogUtilities.logEntry( this, "deleteWithConfirmation ( CommandEvent, Vector )", "" );
        ConsoleMessage consoleMessage = null;
        consoleMessage = new ConsoleMessage( CsMessageConstants.DELETE_PPRC_CONFIRM );
        // Held in a final local so the anonymous OK listener can still reach the vector after this
        // method has returned.
        final Vector resourcesToDelete =  resourcePairs;
        consoleMessage.addButton( "OK", "OK_BUTTON",new ICommandListener() {
            public void commandPerformed( CommandEvent cEvent ){
                LogUtilities.logEntry(this, "deleteWithConfirmation ( CommandEvent, Vector )", "");
                // The confirmation page is closed first, before any delete result or error is
                // shown.
                closeMessagePage( cEvent );
                try {
                    //get the model to delete the selected relationships
                    removeAllMessages();

                    // Old messages were cleared just above, so the page shows only messages from
                    // this delete.
                    getModel().getMainPprcTableModel().deleteSelectedResources( resourcesToDelete );
                }catch ( ConsoleException cEx ) {
                    LogUtilities.logError(this, "deleteWithConfirmation ( CommandEvent, Vector )", cEx );
                    showMessagePage( cEvent, cEx );
                }catch ( MultipleConsoleExceptions mEx ) {
                    // This catch compiles after the ConsoleException one only because
                    // MultipleConsoleExceptions is not a subclass of it; these errors go to the
                    // page's message area rather than a message page.
                    addMessage( mEx );
                }
            }
        } );
        consoleMessage.addButton( "Cancel", "CANCEL_BUTTON",new ICommandListener() {
            public void commandPerformed( CommandEvent cEvent ){
                LogUtilities.logEntry(this, "deleteWithConfirmation ( CommandEvent, Vector )", "()");
                // Cancel only closes the confirmation; nothing is deleted.
                closeMessagePage( cEvent );
            }
        } );
        // The method returns right after showing the confirmation; the delete itself runs later,
        // from the OK listener.
        showMessagePage( cEvent, consoleMessage );
        LogUtilities.logExit( this, "deleteWithConfirmation ( CommandEvent, Vector )", "" );
    }
}
