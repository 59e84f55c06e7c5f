/*
 * Builds the wizard page where the user picks one segment pool (extent pool) for new volumes, with
 * a button that opens pool creation. Each component getter creates its widget on first call and
 * then reuses it. initialize() then configures each widget and places it on a shared grid, while
 * create() sets the step texts and returns that grid. The table, the listeners and the restored
 * selection all come from the CrModSelectSegPoolStepBean set on this step, so the bean has to be
 * in place before those getters first run. validate() clears earlier messages, then checks in
 * order that the table shows rows, that exactly one pool is selected, that the pool is valid and
 * that it has LSSs. It posts one message for the first failure.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.Vector;

/**********************************************************************************
 * This class presents a step in the volume creation wizard. It supplies a page 
 * in the wizard that allows the user to select a segment pool in which to place 
 * volumes. This step displays information about each segment pool: segment pool 
 * nickname, number, RAID type, Primary Server and the available storage. The step 
 * also has a button that allows the user to create a new segment pool.  
 *
 *********************************************************************************/
public class CrModSelectSegPoolStep extends EssWizardStep {

    /**
     * The listeners built later receive the bean that is current when they are created. Replacing
     * the bean after that does not update those listeners.
     */
    public void setCrModSelectSegPoolBean( CrModSelectSegPoolStepBean crModSelectSegPoolBean ) {
        this.crModSelectSegPoolBean = crModSelectSegPoolBean;  
    }

    public CrModSelectSegPoolStepBean getCrModSelectSegPoolBean() {
        return this.crModSelectSegPoolBean;
    }

    /**
     * The listener is attached only on the call that creates the button, so repeated calls neither
     * make a second button nor register the listener twice.
     */
    public WButton getCreateNewSegPoolBtn() {
        if( null == createNewSegPoolBtn ){
            createNewSegPoolBtn = PsUtilities.createButton( "OSV_CREATE_NEW_KEY", "", true );
            createNewSegPoolBtn.addCommandListener(getCreateSegPoolCommandListener() );
        }
        return createNewSegPoolBtn;
    }

    /**
     * Built once from the page and the bean current at that moment. Later calls return the same
     * listener.
     */
    public CreateSegPoolCmdListener getCreateSegPoolCommandListener() {
        if(null ==  createSegPoolCommandListener ) {
            createSegPoolCommandListener = new CreateSegPoolCmdListener( getPage(), getCrModSelectSegPoolBean() );
        }
        return createSegPoolCommandListener;
    }

    /**
     * One grid instance backs the whole page; create() returns it and initialize() fills it.
     */
    public WGridLayout getGlobalLayout() {
        if( null == globalLayout ) {
            globalLayout = new WGridLayout();           
        }
        return globalLayout;
    }

    /**
     * Each message-id field holds the id returned by addMessage for the message now shown, or null
     * when none is shown. validate() uses it to remove that message before checking again.
     */
    public String getNoAvailableLSSsMessId() {
        return noAvailableLSSsMessId;
    }

    public void setNoAvailableLSSsMessId(String noAvailableLSSsMessId) {
        this.noAvailableLSSsMessId = noAvailableLSSsMessId;
    }
    
    public String getNoValidExtPoolsMessId() {
        return noValidExtPoolsMessId;
    }

    public void setNoValidExtPoolsMessId(String noValidExtPoolsMessId) {
        this.noValidExtPoolsMessId = noValidExtPoolsMessId;
    }

    public String getNotEnaughSpaceInExtPoolsMessId() {
        return notEnaughSpaceInExtPoolsMessId;
    }

    public void setNotEnaughSpaceInExtPoolsMessId(String notEnaughSpaceInExtPoolsMessId) {
        this.notEnaughSpaceInExtPoolsMessId = notEnaughSpaceInExtPoolsMessId;
    }

    public void setOnlyOneExtentPoolSelectionRequiredMessID( String messID ) {
        onlyOneExtentPoolSelectionRequiredMessID = messID;
    }

    public String getOnlyOneExtentPoolSelectionRequiredMessID() {
        return onlyOneExtentPoolSelectionRequiredMessID;
    }

    /**
     * Created once, with this step and the current bean. getSegPoolTable registers it on the
     * bean's table model.
     */
    public RemoveExtPoolRequiredListSelListener getRemoveExtPoolRequiredListSelListener() {
        if( null == removeExtPoolRequiredListSelListener ) {
            removeExtPoolRequiredListSelListener = new RemoveExtPoolRequiredListSelListener(this, getCrModSelectSegPoolBean() );
        }
        return removeExtPoolRequiredListSelListener;
    }

    /**
     * The table is built from the bean's SegPoolTableModel, so the bean and its table model must
     * both be set before the first call.
     */
    public EssTable getSegPoolTable() {
        if( null == segPoolTable ) {
            /* Table feature flags */
            int features = 431;
            
            segPoolTable = new EssTable( getCrModSelectSegPoolBean().getSegPoolsTableModel(), 
                                      features, null, 
                                      getPage().getLocale(), 
                                      getPage().getConsole() );
            
            segPoolTable.setRowsPerPage(10);
            segPoolTable.setFilterRowVisible( false );
            // This registration sits inside the null check, so the listener is added to the model
            // only once per step instance.
            getCrModSelectSegPoolBean().getSegPoolsTableModel().addListSelectionListener( getRemoveExtPoolRequiredListSelListener() );
        }
        return segPoolTable;
    }

    public WTextComponent getSegPoolTableLabel() {
        if( null == segPoolTableLabel ) {
            // Starts with empty text; configSegPoolTableLabel supplies the localized caption.
            segPoolTableLabel = PsUtilities.createTextComponent("");
        }
        return segPoolTableLabel;
    }

    public void configCreateNewSegPoolBtn() {
        // The button text is looked up from the page's localized strings each time this runs,
        // while the ID stays the fixed key used when the button was created.
        getCreateNewSegPoolBtn().setText( getPage().getString("LAB_OSV_CR_MOD_SEL_SEG_POOL_CREATE_NEW"));
        getCreateNewSegPoolBtn().setID("OSV_CREATE_NEW_KEY");
        getCreateNewSegPoolBtn().setValidationTarget( getCreateNewSegPoolBtn() );
    }

    public void configGlobalLayout() {
        // removeAll drops any components placed by an earlier pass, so initialize() can run again
        // without putting a second copy of each widget on the grid.
        getGlobalLayout().removeAll();
        getGlobalLayout().setColumnCount( 3 );
        getGlobalLayout().setRowCount( 7 );
        getGlobalLayout().setGap( 20 );
    }

    /*********************************************************************************
     *
     * @throws ConsoleException
     *********************************************************************************/
    public void configSegPoolTable() throws ConsoleException {
        
        // The nickname column is found by its localized header text, and its cells are set not to
        // render as links. That change is made on the model's column before configureTable runs.
        int colPosition = getCrModSelectSegPoolBean().getSegPoolsTableModel().getColumnIndex( getPage().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" ) );
        Vector columns =  getCrModSelectSegPoolBean().getSegPoolsTableModel().getColumns();
        EssTableColumn col = (EssTableColumn)( columns.elementAt( colPosition ) );
        col.setLinkEnabled( false );
        
        getSegPoolTable().configureTable();
        /* Single selection */
        getSegPoolTable().setSelectionMode( 0 );
        
        // Once EssTableUtilities.hideColumns has run, the five setVisible calls below show the
        // nickname, number, RAID type, primary server and available-storage columns.
        EssTableUtilities.hideColumns( getSegPoolTable(), false );
        getSegPoolTable().getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" )).setVisible( true );
        getSegPoolTable().getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_NUMBER" )).setVisible( true );
        getSegPoolTable().getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_RAID_TYPE" )).setVisible( true );
        getSegPoolTable().getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_PRIMARY_SERVER" )).setVisible( true );
        getSegPoolTable().getColumn(getPage().getString("LAB_COLUMN_SEG_POOL_AVAIL_STORAGE")).setVisible(true);

        getSegPoolTable().setRowsPerPage( 10 );
        // Applies a filter on column index 3 using the console's localized LAB_LABEL_FB_STRING
        // text. The filter row itself is hidden at the end of this method.
        getSegPoolTable().setFilteredStringColumn(3, 0, getPage().getConsoleResource().getString( "LAB_LABEL_FB_STRING" ) );
        // Reselects the pool ids saved in the bean, so a choice made earlier shows again when the
        // table is reconfigured. The saved array may still be null if nothing was stored.
        getCrModSelectSegPoolBean().getSegPoolsTableModel().restoreSelectedIDs( getCrModSelectSegPoolBean().getExtentIds() );
        // The field is used directly here because getSegPoolTable has already run above, so it is
        // not null.
        segPoolTable.setFilterRowVisible( false );
    }

    public void configSegPoolTableLabel() {
        getSegPoolTableLabel().setText( getPage().getString( "LAB_OSV_CR_MOD_SEL_SEG_POOL_SEG_POOL_TABLE_LABEL") );
    }

    /*********************************************************************************
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
     *********************************************************************************/
    public WContainer create() {
        
        // create() only sets the title, description and tab text and clears the grid. The returned
        // grid is empty until initialize() places the components.
        LogUtilities.logEntry(this, "create(  )", "");
        setTitle(getPage().getString("LAB_OSV_CR_MOD_SEL_SEG_POOL_STEP_TITLE"));
        setDescription(getPage().getString("UAS_OSV_CR_MOD_SEL_SEG_POOL_STEP_DESCRIPTION_UA") );
        setTabText(getPage().getString("LAB_OSV_CR_MOD_SEL_SEG_POOL_TAB_TEXT"));

        configGlobalLayout();
        LogUtilities.logExit(this, "create(  )", "");
        return getGlobalLayout();
    }

    /*********************************************************************************
     * Saves the selected RAID type when the step is finalized.
     *********************************************************************************/
    public void finalize() {

        // Saving the RAID type goes through the bean to the mediator. A ConsoleException is logged
        // and not rethrown, so the step still logs its exit.
        LogUtilities.logEntry(this, "finalize(  )", "");
        try {
            getCrModSelectSegPoolBean().saveRaidType();
        }catch ( ConsoleException ce ){
            LogUtilities.logError(this, "finalize(  )", ce);
        }
        LogUtilities.logExit(this, "finalize(  )", "");
    }

    /****************************************************************************
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#initialize()
     ****************************************************************************/
    public void initialize() throws ConsoleException {
        
        // Each widget is configured before it is placed. configSegPoolTable also creates the table
        // through its getter, so the positioning call that follows finds the same instance.
        LogUtilities.logEntry(this, "initialize(  )", "");
        configGlobalLayout();
        configCreateNewSegPoolBtn();
        positionCreateNewSegPoolBtn( getGlobalLayout() );
        configSegPoolTable();
        positionSegPoolTable(getGlobalLayout());
        configSegPoolTableLabel();
        positionSegPoolTableLabel( getGlobalLayout() );
        LogUtilities.logExit(this, "initialize(  )", "");
    }

    /**
     * The three position methods use the same column and a span of 1 by 1. In order, the label,
     * the table and the button take the first three values of the other index.
     */
    public void positionCreateNewSegPoolBtn( WGridLayout layout ) {
        VolumeUtilities.positionComponentOnGridLayout(getCreateNewSegPoolBtn(),
                                                       layout,
                                                       2, 0, 
                                                       1, 1,
                                                       "left");
    }

    public void positionSegPoolTable(WGridLayout layout) {
        VolumeUtilities.positionComponentOnGridLayout(getSegPoolTable(),
                                                       layout,
                                                       1, 0, 
                                                       1, 1,
                                                       "topleft");
    }

    public void positionSegPoolTableLabel( WGridLayout layout ) {
        VolumeUtilities.positionComponentOnGridLayout( getSegPoolTableLabel(),
                                                       layout,
                                                       0, 0, 
                                                       1, 1,
                                                       "bottomleft");
    }

    /**
     * Only writes entry and exit log lines. It changes nothing on the page.
     */
    public void refresh() throws ConsoleException {
        
    LogUtilities.logEntry(this, "refresh( CommandEvent ce )", "");
    LogUtilities.logExit(this, "refresh( CommandEvent ce )", "");
    }

    /***********************************************************************************
     * Checks that exactly one segment pool is selected and that it has enough 
     * space and available LSSs.
     * 
     * @param ctx
     * @param comp
     * @param o
     * @return true if the selection is valid
     ***********************************************************************************/
    public boolean validate( TriggerContext ctx, WComponent comp, Object o ){
        
        LogUtilities.logEntry(this, 
            "validate( TriggerContext ctx, WComponent comp, Object o )", "");
        
        ConsoleMessage consoleMessage = null;
        Comparable[] ids = null;

        // All four possible messages from an earlier run are removed and their ids reset first, so
        // at most one message from this run stays on the page.
        removeMessage( getNoValidExtPoolsMessId() );
        setNoValidExtPoolsMessId( null );
        
        removeMessage( getNotEnaughSpaceInExtPoolsMessId() );
        setNotEnaughSpaceInExtPoolsMessId( null );
        
        removeMessage( getNoAvailableLSSsMessId() );
        setNoAvailableLSSsMessId( null );

        removeMessage( getOnlyOneExtentPoolSelectionRequiredMessID() );
        setOnlyOneExtentPoolSelectionRequiredMessID( null );
        
        try {
        	// The selected ids are read before any check. A ConsoleException from this read or
        	// from a bean call below ends in the catch block.
        	ids = getCrModSelectSegPoolBean().getSegPoolsTableModel().returnSelectedIDs();
        	
            // The code treats -1 from getFirstVisibleRow as a table with no rows to show. That
            // case reports no valid pools before the selection is looked at.
            if( -1 == getSegPoolTable().getFirstVisibleRow() ) {
            	consoleMessage = new ConsoleMessage( CfgMessageConstants.OSV_CREATE_SELECT_SEG_POOL_NO_VALID_EXT_POOLS );
                setNoValidExtPoolsMessId( addMessage( consoleMessage, getNoValidExtPoolsMessId() ));
                LogUtilities.logExit(this, 
                    "validate( TriggerContext ctx, WComponent comp, Object o )", "return false");
                return false;
            } else if( null == ids || 1 != ids.length ) {
            	consoleMessage = new ConsoleMessage( CfgMessageConstants.OSV_CREATE_SELECT_SEG_POOL_ONE_SELECTION_REQUIRED );
            	setOnlyOneExtentPoolSelectionRequiredMessID( addMessage( consoleMessage,
                		                                                 getOnlyOneExtentPoolSelectionRequiredMessID() ));
                LogUtilities.logExit(this, 
                    "validate( TriggerContext ctx, WComponent comp, Object o )", "return false");
                return false;
            } else {
            	// With exactly one id, the pool is first checked for validity and then for
            	// available LSSs. True is returned only when both mediator checks pass.
            	if( getCrModSelectSegPoolBean().validExtPoolExist( (NIExtentPoolID) ids[ 0 ] ) ){
            		if( getCrModSelectSegPoolBean().availableLSSsExist( (NIExtentPoolID) ids[ 0 ] ) ) {
                        LogUtilities.logExit(this, 
                            "validate( TriggerContext ctx, WComponent comp, Object o )", "return true");            
            			return true;
            		}else{
            	       	consoleMessage = new ConsoleMessage( CfgMessageConstants.OSV_SELECT_SEG_POOL_NO_LSS_AVAILABLE );
                        setNoAvailableLSSsMessId( addMessage( consoleMessage, getNoAvailableLSSsMessId() ));
                        LogUtilities.logExit(this, 
                            "validate( TriggerContext ctx, WComponent comp, Object o )", "return false");
                        return false;
            			
            		}
            	} else {
            		// An invalid pool posts the extent-too-small message, and its id is kept in
            		// the not-enough-space field so the next validate call removes it.
            		consoleMessage = new ConsoleMessage( CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXTENT_TOO_SMALL );
            		setNotEnaughSpaceInExtPoolsMessId( addMessage( consoleMessage, 
            		                                               getNotEnaughSpaceInExtPoolsMessId() ) );
                    LogUtilities.logExit(this, 
                        "validate( TriggerContext ctx, WComponent comp, Object o )", "return false");
            		return false;
            	}
            }
        } catch( ConsoleException ce ) {
            // Any ConsoleException from reading the selection or from the bean checks replaces the
            // page with a message page, and the step reports itself as not valid.
            getPage().showMessagePage( ctx, ce );
                   
            LogUtilities.logExit(this, 
                "validate( TriggerContext ctx, WComponent comp, Object o )", "return false");
             return false;        	
        }
    }

    /**
     * Set through setCrModSelectSegPoolBean. Most component getters read it, so it must be set
     * before they first run.
     */
    private CrModSelectSegPoolStepBean crModSelectSegPoolBean = null;
    
    /* Event listeners */
    private CreateSegPoolCmdListener createSegPoolCommandListener = null;
    
    /* On the page components */
    private EssTable segPoolTable = null;
    
    /* Event listeners */        
    private RemoveExtPoolRequiredListSelListener removeExtPoolRequiredListSelListener = null;              

    /* Messages */
    private String noAvailableLSSsMessId = null;
    private String noValidExtPoolsMessId = null;
    private String notEnaughSpaceInExtPoolsMessId = null;
    private String onlyOneExtentPoolSelectionRequiredMessID  = null;
    
    /*  Buttons */
    private WButton createNewSegPoolBtn = null;
    
    /* Layout */        
    private WGridLayout globalLayout = null;
    
    /* Labels */
    private WTextComponent segPoolTableLabel = null;
}
