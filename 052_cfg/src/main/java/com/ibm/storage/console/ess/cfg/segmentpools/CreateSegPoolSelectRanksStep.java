package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Create a new extent pool  - select ranks to go into the pool
 * wizard step.
 */

public class CreateSegPoolSelectRanksStep extends EssWizardStep 
implements ICommandListener {

    /** id of the create new rank button */
    public static final String CREATE_RANKS_ID = "Create new rank:";
    /**
     * Built once by getRankTable and kept; refresh reads this field directly, so getRankTable must
     * have run before refresh.
     */
    private EssTable rankTable;
    private String createRankMessID;
    private String selectRankMessID;
    private WBoxLayout mainLayout;
    private WBoxLayout tableLayout;
    private WButton createRankButton;

    /**
     * Builds the table on the first call only and returns the same instance afterwards, so filters
     * set later by refresh stay on it.
     */
    public EssTable getRankTable () throws ConsoleException {
    	LogUtilities.logEntry(this, "getRankTable()", null);
    	if ( null == rankTable ) {
    		int features = 47;
    		rankTable = new EssTable(
    				((CreateSegPoolWizard) this.getPage()).getModel().getRankTableModel(),
    				features,
    				null,
    				getPage().getLocale(),
    				getPage().getConsole());

    		// filter on the hidden configuration state column
    		int configStateColumnNumber = rankTable.getColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE")).getModelIndex();
    		// Filter calls take the column's model index plus one; refresh uses the same offset
    		// for its filters.
    		rankTable.setFilteredNumberColumn(configStateColumnNumber+1, 8, 2);
    		// filter on the hidden data state column
    		int dataStatusColumnNumber = rankTable.getColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE")).getModelIndex();
    		rankTable.setFilteredNumberColumn(dataStatusColumnNumber+1, 8, 0);
    		// hide the filter row
    		rankTable.setFilterRowVisible(false);
    		// hide the helper columns
    		rankTable.getColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE")).setVisible(false);
    		// The helper columns are looked up by their localized header text, so these resource
    		// strings must match the headers of the rank table model.
    		rankTable.getColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE")).setVisible(false);
    		rankTable.getColumn(getConsoleResource().getString("LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER")).setVisible(false);
    		rankTable.setSelectionMode(2);
    	}
    	LogUtilities.logExit(this, "getRankTable()", null);
    	return rankTable;
    }

    /**
     * Not used; the create rank button has its own listener.
     * 
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
     */
    public void commandPerformed(CommandEvent ce) {
    } // end commandPerformed


    /**
     * Creates this page. Implemented by a subclass or called by the application.
     * @return WContainer - the page container.
     * @throws ConsoleException If an error occurs constructing this page.
     */
    public WContainer create() throws ConsoleException {
        // Adds a blank line, the description text, the rank table and then the create rank button,
        // in that order.
        LogUtilities.logEntry(this, "create()", null);
        setTitle(getPage().getString("LAB_SELECT_RANKS_STEP_TITLE"));
        setTabText(getPage().getString("LAB_SELECT_RANKS_STEP_TAB_TITLE"));
        setDescription(getPage().getString("UAS_SELECT_RANKS_DESCRIPTION"));

        // the main layout
        getMainLayout().add(PsUtilities.createEmptyLine());
        getMainLayout().setGap(5);
        getMainLayout().add(PsUtilities.createTextComponent(getPage().getString("LAB_RANKS_TABLE_DESCRIPTION")));
        // the table layout
        // add the table
        getTableLayout().add(getRankTable());

        getMainLayout().add(getTableLayout());
        getMainLayout().add(getRankButton()); 
        getMainLayout().setAlignment(getRankButton(), "left");
        return getMainLayout();
    }

    public void finalize() {
    }

    /**
     * Gets called by wizard when the tab is selected. Implemented by a subclass or called by the application.
     * @throws ConsoleException If an error occurs refreshing this page.
     */

    public void refresh() throws ConsoleException {
        // Runs each time the tab is selected, so a RAID or storage type changed on an earlier step
        // re-filters the ranks. When no RAID type is set, no filter is changed and the earlier
        // filters stay in place.
        LogUtilities.logEntry(this, "refresh( CommandEvent ce )", null );
        // get the NIRaidType selected
        NIRaidType selectedRaidType = ((CreateSegPoolWizard) this.getPage()).getModel().getRaidType();
        // convert the type into a string for the table filter
        if ( null != selectedRaidType ) {
        	// This gives a resource key; it is resolved through the page below, so the filter
        	// matches the shown text rather than the key.
        	String raidType = EssUtilities.getNIOptionLabelKey(selectedRaidType);
 
        	// in the RankTable, set the filter on the raid type column using the NIRaidType selected.
        	int columnIndexRaid = this.getRankTable().getColumn(
        			this.getConsoleResource().getString("LAB_COLUMN_SEG_POOL_RAID_TYPE")).getModelIndex();
        	String toContain = getPage().getString(raidType);
        	this.getRankTable().setFilteredStringColumn(columnIndexRaid+1, 0, toContain);
        	// get the NIExtentType from NIExtentTypeCKD or NIExtentTypeFB  selected
        	NIExtentType extentType = ((CreateSegPoolWizard) this.getPage()).getModel().getStorageType();
        	// If the storage type is neither CKD nor FB, or is null, this value is left unchanged.
        	String extentTypeValue = "";
        	// convert the type into a string for the table filter
        	if ( extentType instanceof NIExtentTypeCKD ) {
        		//CKD
        		extentTypeValue = this.getConsoleResource().getString("LAB_LABEL_CKD_STRING");
        	}
        	if ( extentType instanceof NIExtentTypeFB ) {
        		// FB
        		extentTypeValue = this.getConsoleResource().getString("LAB_LABEL_FB_STRING");
        	}


        	// in the RankTable, set the filter on the extent type column using the NIExtentType selected.
        	int columnIndexExtent = this.getRankTable().getColumn(
        			this.getConsoleResource().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE")).getModelIndex();
        	// Same plus-one offset as the other filter columns.
        	this.getRankTable().setFilteredStringColumn(columnIndexExtent+1, 0, extentTypeValue);
        } // end if
        // make them hidden filters once again
        rankTable.setFilterRowVisible(false);
        LogUtilities.logExit( this, "refresh( CommandEvent ce )", null);
    }
    
    /**
     * The create rank button is checked first. Pressing it passes this step without looking at the
     * table, so the create rank wizard can open even when no rank exists. Otherwise an empty table
     * or no selected row fails the step. Only a selected row copies the ranks into the model.
     */
    public boolean validate(TriggerContext tc, com.ibm.psw.wcl.core.WComponent comp, Object newValue){
    	LogUtilities.logEntry(this, "validate()", null);
    	// Stays false if a ConsoleException is thrown, so the step fails and the error is shown.
    	boolean validate = false;

    	try {
    		String element = null;
    		Enumeration namesEnum  = tc.getRequest().getParameterNames();
    		while ( namesEnum.hasMoreElements() ) {
    			// Request parameter names are Strings. The button's id appears here when that
    			// button was pressed.
    			element = (String) namesEnum.nextElement();
    			// handle the create new rank button - if selected, then remove the create rank message and return true
    			// the select message is left in place
    			if ( element.equals(CREATE_RANKS_ID))  {
    				if ( null != this.getCreateRankMessID()) {
    					removeMessage(this.getCreateRankMessID());
    					this.setCreateRankMessID(null);
    				}
    				// Leaves the select rank message in place, as the comment above says.
    				return true;
    			}
    		}


    		// The message is stored under the create rank ID so the button branch above can remove
    		// it once the user chooses to create a rank.
    		if ( getRankTable().getRowCount() == 0 ) {
    			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.SEG_POOL_SELECT_RANK);
    			this.setCreateRankMessID(addMessage(mess, this.getCreateRankMessID()));
    			return false;
    		} // end if .... no ranks available
    		else if ( this.getRankTable().getSelectedRow() < 0 ) {
    			// remove the create rank message
    			if ( null != this.getCreateRankMessID()) this.removeMessage(this.getCreateRankMessID());
    			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.SEG_POOL_SELECT_RANK);
    			// The select rank ID is kept apart from the create rank ID, so pressing the create
    			// rank button does not clear this message.
    			this.setSelectRankMessID(addMessage(mess, this.getSelectRankMessID()));            	
    			validate = false;
    		} // end elseif ........ no ranks selected to be assigned to this segmentpool 
    		else {

    			// With a row selected, the select rank message is removed and its ID reset so a
    			// later failure adds a new one.
    			if ( null != this.getSelectRankMessID()){
    				this.removeMessage(this.getSelectRankMessID());
    				this.setSelectRankMessID(null);
    			} // end if
    			// remove the create rank warning message if it is visible
    			if ( null != this.getCreateRankMessID()) this.removeMessage(this.getCreateRankMessID());
    			((CreateSegPoolWizard) this.getPage()).getModel().populateRanks();
    			((CreateSegPoolWizard) this.getPage()).getModel().populateRankTotalStorage();
    			// Reached only if both populate calls returned normally; an exception from either
    			// leaves the result false.
    			validate = true;
    		}// end else ..... a rank is selected
    	}
    	catch(ConsoleException consoleE) {
    		// The step fails and the exception is shown as a page message.
    		this.addMessage(consoleE);
    	}
    	return validate;

    }

    private com.ibm.storage.console.ConsoleResource getConsoleResource() {
        return getPage().getConsoleResource();
    }

    /**
     * Sets the create rank message ID.
     * @param aMessage The message ID to set
     */
    private void setCreateRankMessID(String aMessage) {
        createRankMessID = aMessage;
    }

    /**
     * Returns the create rank message ID.
     * @return The message ID
     */
    private String getCreateRankMessID() {
        return createRankMessID;
    }
    
    private WBoxLayout getMainLayout() {
    	if ( null == mainLayout ) mainLayout = new WBoxLayout("vertical");
        return mainLayout;
    }
    
    /**
     * Created once. Its id is CREATE_RANKS_ID, which validate looks for among the request
     * parameters.
     */
    private WButton getRankButton(){
    	if ( null == createRankButton ) {
    		createRankButton = PsUtilities.createButton(
    				CREATE_RANKS_ID,
    				getPage().getString("LAB_CREATE_RANKS_LABEL"),
    				false);
    		// The step's own commandPerformed is empty; only this listener acts on the button.
    		createRankButton.addCommandListener(new ICommandListener() {
    	        /**
    	         * Launches the create rank wizard.
    	         *
    	         */
    	        public void commandPerformed(com.ibm.psw.wcl.core.CommandEvent ev) {
    	            try {
    	            	Hashtable params = new Hashtable();
    	            	// hide the extent pool list in the create rank wizard
    	            	params.put("CreateRankHideExtentPoolsStep",  new Boolean(true));
    	            	// indicate the type of rank you want
    	            	params.put("CreateRankStorageType",  ((CreateSegPoolWizard) CreateSegPoolSelectRanksStep.this.getPage()).getModel().getStorageType());

    	            	// The ESS id is passed under this key so the create rank task works on the
    	            	// same unit as this wizard.
    	            	params.put("CURRENT_SELECTIONS_USR.ESSID",  ((CreateSegPoolWizard) CreateSegPoolSelectRanksStep.this.getPage()).getModel().getEssID());
    	            	// If the launch throws, setIgnorePopulate below is skipped and the error
    	            	// is shown on this step.
    	            	CreateSegPoolSelectRanksStep.this.getPage().launchTaskInContext(ev, "ranks.CreateRankAdapter", params);
    	            	// tell the model that populate cannot be used to overwrite any selection 
    	            	((CreateSegPoolWizard) CreateSegPoolSelectRanksStep.this.getPage()).getModel().setIgnorePopulate(true);
    	            }
    	            catch (ConsoleException e) {
    	                CreateSegPoolSelectRanksStep.this.addMessage(e);
    	            }
    	        }
    	    });
    		
    	}
    	return createRankButton;
    }
    
    private void setSelectRankMessID(String aMessage) {
    	selectRankMessID = aMessage;
    }
    
    private String getSelectRankMessID() {
        return selectRankMessID;
    }
    
    private WBoxLayout getTableLayout() {
    	if ( null == tableLayout ) tableLayout = new WBoxLayout("vertical");
        return tableLayout;
    }
}
