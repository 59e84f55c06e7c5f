package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 *  manages the SIM zSeries tab in the Configure Notifications notebook
 */
public class ConfigureNotificationsSIMzSeriesTab extends EssNotebookTab
{

	/**
	 * <p>Constructor: Initializes a new instance of ConfigureNotificationsSIMzSeriesTab.</p>
	 *
	 */
	public ConfigureNotificationsSIMzSeriesTab()
	{
	    super();
		LogUtilities.log( this, "ConfigureSIMzSeriesTab", "()" );
	}

	/**
	 * Returns the WContainer object that is the main layout control of this tab
     * 
     * @return WContainer
	 */
	public WContainer getMainLayout()
	{
	    LogUtilities.logEntry(this, "getMainLayout()", null );
	    
		if( null == mainLayout )
		{
			WBoxLayout gridLayout = new WBoxLayout();
			gridLayout.setGap( 20 );
			
			mainLayout = gridLayout;
		}
        
        LogUtilities.logExit( this, "getMainLayout()", null );
		return mainLayout;
	}

	/**
	 * Returns the WComboBox object that is the drop down menu for selecting the max times sent for DASD messages
     * 
     * @return WComboBox
	 */
	public WComboBox getMaxTimesSentDASDComboBox()
	{
	    LogUtilities.logEntry( this, "getMaxTimesSentDASDComboBox()", "");
	    
		if( null == maxTimesSentDASDComboBox )
		{
		    // Each combo box is created once and then reused. Its name comes from the field name
		    // constants, and its label is a localized title looked up from the page.
		    maxTimesSentDASDComboBox = PsUtilities.createComboBox( 
		            MAX_TIMES_SENT_DASD_COMBOBOX_NAME, 
		            getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_MAXTIMESSENTDASD_TITLE"));
		}

		LogUtilities.logExit( this, "getMaxTimesSentDASDComboBox()", "");
		return maxTimesSentDASDComboBox;
	}

	/**
	 * Returns the WComboBox object that is the drop down menu for selecting the max times sent for media messages
     * 
     * @return WComboBox
	 */
	public WComboBox getMaxTimesSentMediaComboBox()
	{
	    LogUtilities.logEntry( this, "getMaxTimesSentMediaComboBox()", "");
	    
		if( null == maxTimesSentMediaComboBox )
		{
		    maxTimesSentMediaComboBox = PsUtilities.createComboBox( 
		            MAX_TIMES_SENT_MEDIA_COMBOBOX_NAME, 
		            getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_MAXTIMESSENTMEDIA_TITLE"));
		}

		LogUtilities.logExit( this, "getMaxTimesSentMediaComboBox()", "");
		return maxTimesSentMediaComboBox;
	}

	/**
	 * Returns the WComboBox object that is the drop down menu for selecting the maximum times sent for storage messages
     * 
     * @return WComboBox
	 */
	public WComboBox getMaxTimesSentSUComboBox()
	{
	    LogUtilities.logEntry( this, "getMaxTimesSentSUComboBox()", "");
	    
		if( null == maxTimesSentSUComboBox )
		{
		    maxTimesSentSUComboBox = PsUtilities.createComboBox( 
		            MAX_TIMES_SENT_SU_COMBOBOX_NAME, 
		            getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_MAXTIMESSENTDASD_TITLE"));
		}

		LogUtilities.logExit( this, "getMaxTimesSentSUComboBox()", "");
		return maxTimesSentSUComboBox;
	}

	/**
	 *  returns the ConfigureNotificationsModel
     *  
     *  @return ConfigureNotificationsModel
	 */
	public ConfigureNotificationsModel getNotebookModel()
	{
	    LogUtilities.logEntry( this, "getNotebookModel()", null);
	    
		ConfigureNotificationsModel model = null;
		// The owning page must be a ConfigureNotificationsNotebook, or this cast throws
		// ClassCastException.
		model = (( ConfigureNotificationsNotebook ) getPage()).getModel();
		
		LogUtilities.logExit( this, "getNotebookModel()", null);
		return model;
	}

	/**
	 * Returns the WComboBox object that is the drop down menu for selecting the SIM severity level for DASD messages
     * 
     * @return WComboBox
	 */
	public WComboBox getSeverityLevelDASDComboBox()
	{
	    LogUtilities.logEntry( this, "getSeverityLevelDASDComboBox()", "");
	    
		if( null == severityLevelDASDComboBox )
		{
		    severityLevelDASDComboBox = PsUtilities.createComboBox( 
		            SEVERITY_LEVEL_DASD_COMBOBOX_NAME, 
		            getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITYRPTLEVELDASD_TITLE"));
		}

		LogUtilities.logExit( this, "getSeverityLevelDASDComboBox()", "");
		return severityLevelDASDComboBox;
	}

	/**
	 * Returns the WComboBox object that is the drop down menu for selecting the SIM severity level for media messages
     * 
     * @return WComboBox
	 */
	public WComboBox getSeverityLevelMediaComboBox()
	{
	    LogUtilities.logEntry( this, "getSeverityLevelMediaComboBox()", "");
	    
		if( null == severityLevelMediaComboBox )
		{
		    severityLevelMediaComboBox = PsUtilities.createComboBox( 
		            SEVERITY_LEVEL_MEDIA_COMBOBOX_NAME, 
		            getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITYRPTLEVEMEDIA_TITLE"));
		}

		LogUtilities.logExit( this, "getSeverityLevelMediaComboBox()", "");
		return severityLevelMediaComboBox;
	}

	/**
	 * Returns the WComboBox object that is the drop down menu for selecting the SIM severity level for storage messages
     * 
     * @return WComboBox
	 */
	public WComboBox getSeverityLevelSUComboBox()
	{
	    LogUtilities.logEntry( this, "getSeverityLevelSUComboBox()", "");
	    
		if( null == severityLevelSUComboBox )
		{
		    severityLevelSUComboBox = PsUtilities.createComboBox( 
		            SEVERITY_LEVEL_SU_COMBOBOX_NAME, 
		            getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITYRPTLEVELSU_TITLE"));
		}

		LogUtilities.logExit( this, "getSeverityLevelSUComboBox()", "");
		return severityLevelSUComboBox;
	}

	/**
	 *  gets the SIMzSeriesTabBean
     *  
     *  @return ConfigureNotificationsSIMzSeriesTabBean
	 */
	public ConfigureNotificationsSIMzSeriesTabBean getTabBean()
	{
	    // The bean is cached after the first successful lookup. If the model throws, the error is
	    // shown as a page message and null is returned; the field stays null, so the next call
	    // tries again.
	    if( tabBean == null )
	    {
	        LogUtilities.logEntry( this, "getTabBean()", null);
            try
            {
                tabBean = getNotebookModel().getSimTabBean();
            } 
            catch( ConsoleException e )
            {
                addMessage( e );
                LogUtilities.log( this, "getTabBean()", "Caught a console exception " + e.getLocalizedMessage() );
            }
            LogUtilities.logExit( this, "getTabBean()", null);
	    }
	    
	    return tabBean;
	}

	/**
	 *  sets the flag indicating if the tab is populated
     *  
     *  @param populated
	 */
	public void setTabPopulated( boolean populated )
	{
		LogUtilities.logEntry( this, "setTabPopulated( boolean populated )", "" + populated );
		tabPopulated = populated;
		LogUtilities.logExit( this, "setTabPopulated( boolean populated )", null);
	}

	/**
	 *  Finds out if the tab is populated
     *  
     *  @return boolean
	 */
	public boolean isTabPopulated()
	{
		LogUtilities.logEntry( this, "isTabPopulated()", "" + tabPopulated );
		return tabPopulated;
	}

	/**
	 *  apply method.  overridden because we need to clean up
	 *  
	 *  @param arg0 -  CommandEvent
	 *  
	 *  @return boolean
	 *  
	 *  @throws ConsoleException el
	 *  @throws MultipleConsoleExceptions el
	 */
	public boolean apply( CommandEvent arg0 ) throws ConsoleException, MultipleConsoleExceptions 
	{
	    LogUtilities.logEntry( this, "apply()", "" );
	    
		// Clears the populated flag only when the superclass apply succeeds, so the next refresh
		// treats the tab as new. The method returns true whatever super.apply returned.
		if( super.apply( arg0 ) )
		    finalize();
	    
		LogUtilities.logExit( this, "apply()", "" );
		return true;
	}

	/**
	 * This is called when we need to refresh the tab.
	 *  
	 *  @param tc -  TriggerContext
	 */
	public void browserRefresh( TriggerContext tc )
	{
	    LogUtilities.logEntry( this, "browserRefresh()", "" );
		// Refreshes the tab. Once the tab is populated, this only runs the superclass refresh and
		// clears messages.
		refresh();
		LogUtilities.logExit( this, "browserRefresh()", "" );
	}

	/**
	 * creation method
     * 
     * @return Wcontainer for creation
	 */
	public WContainer create() throws ConsoleException
	{
	    LogUtilities.logEntry( this, "create()", null);
	    
		// Only the tab text is passed as a resolved string. The notebook title and user assistance
		// text are passed as resource keys.
		setTabText( getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SIMZSERIES_TAB_TITLE" ) );
		setNotebookTabTitle( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SIMZSERIES_TITLE" );
		setUserAssistanceText( "RFU_ESS_UNITS_CONFIG_NOTIFICATIONS_SIMZSERIES_DESCRIPTION_UA" );
	
		// create the necessary controls
		createControls();
		
		LogUtilities.logExit( this, "create()", null);
		// The same lazily created container is returned on every call.
		return getMainLayout();
	}

	/**
	 * we should remove objects that we no longer want populated.
	 */
	public synchronized void finalize()
	{
	    // This overrides Object.finalize. Besides being called from apply, it may also be called
	    // by the garbage collector; all it does is reset the populated flag.
	    LogUtilities.logEntry( this, "finalize()", "" );
	    
	    // setting to false always.  this is a finalize only method.
	    setTabPopulated( false );
	    
	    LogUtilities.logExit( this, "finalize()", "" );
	}

	/**
	 * Initialize this control. This method initializes the control list, 
	 * events, and validations.
	 *
	 */ 
	public void initialize()
	{
	    LogUtilities.logEntry( this,  "initialize()", "" );
	
		// initControls calls refresh. That first refresh marks the tab as populated.
		initControls();
		initEvents();
		initValidators();
	
		LogUtilities.logExit( this,  "initialize()", "" );
	}

	/**
	 * This is called when we need to set the current tabbean
	 *
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#refresh()
	 */
	public void refresh()
	{
	    LogUtilities.logEntry( this, "refresh()", "" );
		
		// The superclass refresh and the clearing of messages run on every call. Only the steps
		// after the populated check are skipped once the flag is set.
		super.refresh();
		
		removeAllMessages();
		
		// if we are populated lets not do any more
		if( isTabPopulated() )
		    return;  
		
		// finally set tab as populated so we dont do it again.
		setTabPopulated( true );
		LogUtilities.logExit( this, "refresh()", "" );
	}

	/**
	 * Validation method that should be overridden by the subclass.
	 *  
	 *  @param tc  -TriggerContext
	 *  @param comp - WComponent
	 *  @param newValue - Object
     *  
     *  @return boolean
	 */
	public boolean validate( TriggerContext tc, WComponent comp, Object newValue )
	{
	    // Every value is accepted, since initValidators registers nothing.
	    LogUtilities.logEntry( this, "validate()", "" );
		LogUtilities.logExit( this, "validate()", "true" );
		return true;
	}

	/** creates control method */
	protected void createControls()
	{
	    LogUtilities.logEntry( this, "createControls()", "" );
	    
		// Empties the container first, so calling this again replaces the grid instead of adding a
		// second one.
		getMainLayout().removeAll();
        
        WGridLayout layout = new WGridLayout();
        // There is one row per message type (DASD, media, SU). Column 0 holds the severity level
        // and column 1 holds the max times sent. The first two cell arguments below run 0..2 and
        // 0..1 to match.
        layout.setRowCount( 3 );
        layout.setColumnCount( 2 );
        layout.setGap( 10 );
        
        // put controls in the grid
        layout.add( getSeverityLevelDASDComboBox(), 		new GridLayoutCell( 0, 0, 1, 1, "left" ) );
        layout.add( getMaxTimesSentDASDComboBox(),			new GridLayoutCell( 0, 1, 1, 1, "left" ) );
        layout.add( getSeverityLevelMediaComboBox(), 		new GridLayoutCell( 1, 0, 1, 1, "left" ) );
        layout.add( getMaxTimesSentMediaComboBox(),			new GridLayoutCell( 1, 1, 1, 1, "left" ) );
        layout.add( getSeverityLevelSUComboBox(), 			new GridLayoutCell( 2, 0, 1, 1, "left" ) );
        layout.add( getMaxTimesSentSUComboBox(),			new GridLayoutCell( 2, 1, 1, 1, "left" ) );
        
		getMainLayout().add( layout );
		LogUtilities.logExit( this, "createControls()", "" );
	}

	/** initializes control method */
	protected void initControls()
	{
	    LogUtilities.logEntry( this, "initControls()", "" );
        
        // The models come from the tab bean, so these setters depend on getTabBean having loaded
        // it. The getters create any combo box that does not exist yet.
        if( getTabBean() != null )
        {
            getSeverityLevelDASDComboBox().setModel(getTabBean().getSeverityLevelDASHModel());
            getSeverityLevelMediaComboBox().setModel(getTabBean().getSeverityLevelMediaModel());
            getSeverityLevelSUComboBox().setModel(getTabBean().getSeverityLevelStorageFacilityModel());
            
            getMaxTimesSentDASDComboBox().setModel(getTabBean().getMaxTimesSentDASDModel());
            getMaxTimesSentMediaComboBox().setModel(getTabBean().getMaxTimesSentMediaModel());
            getMaxTimesSentSUComboBox().setModel(getTabBean().getMaxTimesSentStorageFacilityModel());
        }
		
		// Runs after the models are set, so that the first refresh, which also marks the tab as
		// populated, sees the final models.
		refresh();
		
		LogUtilities.logExit( this, "initControls()", "" );
	}
	
	/** initializes event method */
	protected void initEvents()
	{
	    LogUtilities.logEntry( this,  "initEvents()", "" );
	    LogUtilities.logExit( this,  "initEvents()", "" );
	}

	/** initializes validator method */
	protected void initValidators()
	{
	    LogUtilities.logEntry( this,  "initValidators()", "" );
	    LogUtilities.logExit( this,  "initValidators()", "" );
	}
	
	/**
	 * Filled lazily by getTabBean. It stays null while the model lookup keeps failing.
	 */
	protected ConfigureNotificationsSIMzSeriesTabBean tabBean = null;
	
	protected WComboBox maxTimesSentDASDComboBox = null;
	protected WComboBox maxTimesSentMediaComboBox = null;
	protected WComboBox maxTimesSentSUComboBox = null;
	
	protected WComboBox severityLevelDASDComboBox = null;
	protected WComboBox severityLevelMediaComboBox = null;
	protected WComboBox severityLevelSUComboBox = null;
    
    /**
     * Built lazily by getMainLayout as a box layout with a gap of 20. The grid from createControls
     * is its only child.
     */
    protected WContainer mainLayout = null;
	
	// control the creation of the page
	protected boolean tabPopulated = false;
	
	// FIELD NAME CONSTANTS
	protected static final String SEVERITY_LEVEL_DASD_COMBOBOX_NAME 	= "severityLevelDASDComboBox";
	/**
	 * These names are passed to PsUtilities.createComboBox when each combo box is created.
	 */
	protected static final String MAX_TIMES_SENT_DASD_COMBOBOX_NAME 	= "maxTimesSentDASDComboBox";
	protected static final String SEVERITY_LEVEL_MEDIA_COMBOBOX_NAME	= "severityLevelMediaComboBox";
	protected static final String MAX_TIMES_SENT_MEDIA_COMBOBOX_NAME	= "maxTimesSentMediaComboBox";
	protected static final String SEVERITY_LEVEL_SU_COMBOBOX_NAME	= "severityLevelSUComboBox";
	protected static final String MAX_TIMES_SENT_SU_COMBOBOX_NAME	= "maxTimesSentSUComboBox";
}
