/*
 * Builds the requirements step of a wizard that creates a segment pool, and keeps its choices in
 * the model of the CreateSegPoolWizard page. The step collects a nickname, a storage type, a RAID
 * type, a required storage amount with a GB or TB unit, and a checkbox for unassigned storage.
 * Each widget is built lazily by its getter. Each combo writes its default selection into the
 * model at once, copies later submitted choices into the model through a validation target, and
 * refreshes the available-storage note when a command fires. create() assembles the layouts,
 * refresh() pushes model values back into the widgets, validate() checks the storage request
 * against the model, and finalize() copies the final selections into the model. Every getter casts
 * getPage() to CreateSegPoolWizard, so the step only works on that page.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeListModel;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeListModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.text.MessageFormat;

/**
 * This class represents the Requirement Step of the Create Segment Pool Wizard.
 * This class should not have any "policy" information about finding the
 * array sites as this will be needed by the create segment pool wizard.
 */ 
public class CreateSegPoolRequirementStep extends EssWizardStep
                                                    implements ICommandListener {

    /**
     * Component IDs handed to the PsUtilities factories when the widgets are built.
     */
    private static final String NICKNAME_ID       = "nickname";
    private static final String STORAGE_TYPE_ID   = "storage type";
    private static final String REQUIRED_STORAGE_ID = "required storage";
    private static final String UNIT_ID           = "unit";
    private static final String RAID_ID           = "raid type";
    private static final String USE_UNASSIGNED_ID   = "use unassigned storage";

	/**
	 * Length arguments passed to the text entry factories for the nickname and required-storage
	 * fields.
	 */
	public static final int NICKNAME_LENGTH       = 16;
	public static final int REQUIRED_STORAGE_LENGTH = 9;

    /**
     * Gap set on the horizontal row that holds the storage amount entry and the unit combo.
     */
    private static final int STORAGE_ENTRY_GAP    = 5;
    
    // Message IDs
    private String storageTypeRequiredMessageID;
    /**
     * Each ID is returned by addMessage and kept here. The next validation can then replace or
     * remove that same message instead of adding a duplicate, and a null ID means no such message
     * is shown.
     */
    private String requiredStorageMess;
    private String storageNotAvailable;
    private String notEnoughtStorageMessageID;
 
    //Layouts
    private WBoxLayout mainLayout;
    private WBoxLayout messagesLayout;
    private WBoxLayout storageLayout;

    // Console Widgets
    private WCheckBox   useUnassignedArraysRanks;
    private WComboBox   raidComboBox;
    private WComboBox   storageTypeComboBox;
    private WComboBox   unitComboBox;
    private WForm       pageForm;

    private WNumberTextEntry   requiredStorageEntry;
    private WTextComponent  requiredStorageNote;
    private WTextComponent  requiredWarningStorageGreaterOrEqual;
    private WTextEntry      nicknameEntry;
    
    public CreateSegPoolRequirementStep() {
	    super();
    }
    
    /**
     * Lazily creates the step's form on first call; later calls return the same instance.
     */
    public WForm getForm(){
        if(null == pageForm){
	        pageForm = new WForm("Form");
	    }
	    return pageForm;
    }
    
    /**
     * Root vertical container with a gap of 20; create() fills it and returns it.
     */
    public WBoxLayout getMainLayout(){
        if(null == mainLayout){
	        mainLayout = new WBoxLayout("vertical");
	        mainLayout.setGap(20);
	    }
	    return mainLayout;
    }
    
    /**
     * Lets a caller supply its own layout. Only a layout set before the first getMessagesLayout
     * call avoids the default one being built.
     */
    public void setMessagesLayout(WBoxLayout layout){
	    messagesLayout = layout;
    }

    /**
     * Vertical group, gap 5, that create() fills with the storage note, the amount-and-unit row
     * and the warning text, in that order.
     */
    public WBoxLayout getMessagesLayout(){
        if(null == messagesLayout){
	        messagesLayout = new WBoxLayout("vertical");
	        messagesLayout.setGap(5);
	    }
	    return messagesLayout;
    }

    /**
     * The entry is built only once. Its text is seeded from the model's nickname here, and
     * refresh() sets it again later.
     */
    public WTextEntry getNicknameEntry(){
        if(null == nicknameEntry){
	        nicknameEntry = PsUtilities.createTextEntry(NICKNAME_ID,
	                                                    getPage().getString ("LAB_NICKNAME_LABEL"),
			                                            NICKNAME_LENGTH, true);
	        // The required validator flags an empty nickname, which is why validate() itself never
	        // checks the nickname.
	        nicknameEntry.addValidator(PsUtilities.getMessageRequiredValidator(this));
	        nicknameEntry.setText(((CreateSegPoolWizard) getPage()).getModel ().getNickname()); 	    	
	    }
	    return nicknameEntry;
    } 

    /**
     * ID of the "not enough storage" message, set and cleared by validate().
     */
    public void setNotEnoughtStorageMessageID(String messageID){
        notEnoughtStorageMessageID = messageID;
    }
    
    public String getNotEnoughtStorageMessageID(){
        return notEnoughtStorageMessageID;
    }

    /**
     * Builds the RAID combo from the model's RAID selection model and selects index 0. It writes
     * that RAID type into the model straight away, so the model holds a value even if the user
     * never changes the combo. create() catches the declared ConsoleException.
     */
    public WComboBox getRaidCombo() throws ConsoleException {
        if(null == raidComboBox){
            
        	raidComboBox = PsUtilities.createComboBox(RAID_ID,
                                                      getPage().getString ("LAB_RAID_GROUP_LABEL"), 
                                                      ((CreateSegPoolWizard) this.getPage ()).getModel ().getRaidSelModel());
            // Same status value the other combos start with; validate() sets status 2 only on the
            // storage type combo.
            raidComboBox.setStatus(1);
            raidComboBox.setSelectedIndex(0);
            
            // The recursive getter call returns the field assigned just above, so no second combo
            // is created.
            int selIndex = getRaidCombo().getSelectedIndex();
	        RaidTypeBean raidBean = (RaidTypeBean)(((RaidTypeListModel)getRaidCombo().getModel()).getIdObjectAt(selIndex));
	        NIRaidType selectedRaidType = raidBean.getRaidType();
            ((CreateSegPoolWizard) this.getPage ()).getModel ().setRaidType(selectedRaidType);
            
            // we need to add a validation handler to the status field- this should
            // ensure that the status and/or field is populated in time to be read.
            raidComboBox.setValidationTarget(new IValidationTarget(){
         	    // Always accepts, so the RAID combo never blocks submission on its own.
         	    public boolean handleValidate(TriggerContext tc){
         		    return true;
         	    }

         	    public void handleUpdate(TriggerContext tc){
         		    // The submitted value is the selected index as a string, for example "1"
         		    // selects the second bean of the RAID list model, whose RAID type then
         		    // replaces the model's value.
         		    int selIndex = Integer.parseInt((String)raidComboBox.getCurrentValue());
         		    RaidTypeBean raidBean = (RaidTypeBean)(((RaidTypeListModel)raidComboBox.getModel()).getIdObjectAt(selIndex));
         		    NIRaidType selectedRaidType = raidBean.getRaidType();
         		    ((CreateSegPoolWizard) CreateSegPoolRequirementStep.this.getPage ()).getModel ().setRaidType(selectedRaidType);
         	    }
             });
            
          
            // Add a command listener to the raid combobox
		    raidComboBox.addCommandListener(
                new ICommandListener() {
                // A RAID change can alter how much storage fits, so the available-storage note is
                // recomputed.
                public void commandPerformed(CommandEvent cEvent){
				    LogUtilities.logEntry("getRaidCombo", "commandPerformed( CommandEvent cEvent )", "");

				    updateMaxAvailableStorageNote();
                    
                    LogUtilities.logExit("getRaidCombo", "commandPerformed( CommandEvent cEvent )", "");
                }
            });
            
            
	    }
	    return raidComboBox;
    }

    /**
     * The amount entry takes at most REQUIRED_STORAGE_LENGTH characters and has a minimum of 1. It
     * is the only widget that registers this step through addConsumer, and validate() reads its
     * current value.
     */
    public WNumberTextEntry getRequiredStorageEntry(){
	    if(null == requiredStorageEntry){
	        requiredStorageEntry = PsUtilities.createNumberTextEntry(REQUIRED_STORAGE_ID,
	                                                                 getPage().getString ("LAB_REQUIRED_STORAGE_LABEL"),
	                                                                 REQUIRED_STORAGE_LENGTH, true);
	        requiredStorageEntry.setMinVal(1);
	        requiredStorageEntry.addConsumer(this);
	    }
	    return requiredStorageEntry;    
    }
    
    /**
     * Replaces the note component. It must be called before the first getRequiredStorageNote call
     * to take effect over the default.
     */
    public void setRequiredStorageNote(WTextComponent component){
	    requiredStorageNote = component;
    }

    /**
     * The default holds the raw LAB_REQUIRED_STORAGE_SUB_LABEL text. updateMaxAvailableStorageNote
     * later overwrites it with the same resource formatted with the real numbers.
     */
    public WTextComponent getRequiredStorageNote(){
	    if(null == requiredStorageNote){
	         requiredStorageNote = PsUtilities.createTextComponent(getPage().getString ("LAB_REQUIRED_STORAGE_SUB_LABEL"));
	    }
	    return requiredStorageNote;
    }
    
    /**
     * Replaces the warning component; only effective before the getter builds its default.
     */
    public void setRequiredWarningStorageGreaterOrEqual(WTextComponent component){
	    requiredWarningStorageGreaterOrEqual = component;
    }

    /**
     * Static warning text shown under the amount row; nothing in this step changes it after
     * creation.
     */
    public WTextComponent getRequiredWarningStorageGreaterOrEqual(){
	    if(null == requiredWarningStorageGreaterOrEqual){
	            requiredWarningStorageGreaterOrEqual = PsUtilities.createTextComponent(getPage().getString ("LAB_REQUIRED_WARNING_STORAGE_GREATER_OR_EQUAL"));
	    }
	    return requiredWarningStorageGreaterOrEqual;
    }

    /**
     * Horizontal row holding the amount entry and the unit combo. A null width leaves the size to
     * the layout.
     */
    public WBoxLayout getStorageEntryLayout(){
        if(null == storageLayout){
            storageLayout = new WBoxLayout("horizontal");
            storageLayout.setGap(STORAGE_ENTRY_GAP);
            storageLayout.setWidth(null);
        }
        return storageLayout;
    }
    
    /**
     * Each widget registers its own anonymous listener, so events never reach this method.
     */
    public void commandPerformed(CommandEvent ce){
	    // currently no elements need to listen to events on this page
    }


    /**
     * Builds the storage type combo from the model's storage combo model and selects index 0. Here
     * the label string is the first factory argument and STORAGE_TYPE_ID the second, and setLabel
     * then sets the label explicitly.
     */
    public WComboBox getStorageTypeCombo() throws ConsoleException {
        if(null == storageTypeComboBox){
            storageTypeComboBox = PsUtilities.createComboBox( getPage().getString ("LAB_STORAGE_TYPE_STRING"),
                                                              STORAGE_TYPE_ID,
                                                              ((CreateSegPoolWizard) this.getPage ()).getModel().getStorageComboModel());
            storageTypeComboBox.setStatus(1);
            storageTypeComboBox.setLabel(getPage().getString ("LAB_STORAGE_TYPE_STRING") );
            // Default to the first item
            storageTypeComboBox.setSelectedIndex(0);

            // set the initial storage type, it'll be set again in finalize anyway
            // Use the Storage type Combo Box Model to get the storageType
            SegmentTypeListModel segTypeListModel = (SegmentTypeListModel)getStorageTypeCombo().getModel();
	        // Reads the bean at the selected index, index 0 at this point, and stores its segment
	        // type in the model as the starting value.
	        SegmentTypeBean beanSegType = (SegmentTypeBean)(segTypeListModel.getIdObjectAt(getStorageTypeCombo().getSelectedIndex()));
            // get the segmentType
            NIExtentType storageType = beanSegType.getSegmentType();

            ((CreateSegPoolWizard) this.getPage ()).getModel ().setStorageType(storageType);
            
            // we need to add a validation handler to the status field- this should
            // ensure that the status and/or field is populated in time to be read.
            storageTypeComboBox.setValidationTarget(new IValidationTarget(){
        	    public boolean handleValidate(TriggerContext tc){
        		    return true;
        	    }

        	    public void handleUpdate(TriggerContext tc){
        		    // Use the GUI to get the storage type
        		    SegmentTypeListModel typeListModel = (SegmentTypeListModel)storageTypeComboBox.getModel();
                    // The submitted value is the selected index as a string; it is parsed to look
                    // up the bean in the list model.
                    SegmentTypeBean beanSegType = (SegmentTypeBean)typeListModel.getIdObjectAt(Integer.parseInt((String)storageTypeComboBox.getCurrentValue()));
            		
        		    // A null or dummy bean sets the model's storage type to null, which validate()
        		    // then reports as a required field.
        		    if( (null != beanSegType) && (! beanSegType.isDummyObject()) ) {
            		    // A real selection undoes what validate() did for a missing type: it
            		    // removes the required-field message, clears its ID and restores status 1.
            		    removeMessage(getStorageTypeRequiredMessageID());
                        setStorageTypeRequiredMessageID(null);
                        storageTypeComboBox.setStatus(1);
            		    NIExtentType storageType = beanSegType.getSegmentType(); 
                        
            		    ((CreateSegPoolWizard) getPage ()).getModel ().setStorageType(storageType);
                    }
        		    else {
            		    ((CreateSegPoolWizard) getPage ()).getModel ().setStorageType(null);
                    }
        	    }
            });
            
            // Add a command listener to the storage type combobox
		    storageTypeComboBox.addCommandListener(
                new ICommandListener() {
                // A storage type change alters which storage counts as available, so the note is
                // recomputed.
                public void commandPerformed(CommandEvent cEvent){
				    LogUtilities.logEntry("storageTypeComboBox", "commandPerformed( CommandEvent cEvent )", "");

				    updateMaxAvailableStorageNote();
                    
                    LogUtilities.logExit("storageTypeComboBox", "commandPerformed( CommandEvent cEvent )", "");
                }
            });
            
        }
        return storageTypeComboBox;
    }

    /**
     * Adds the GB then the TB label to the model's unit list, so GB sits at index 0 and TB at
     * index 1. It then selects index 0 and records GB as the model's unit string.
     */
    public WComboBox getUnitComboBox(){
        if(null == unitComboBox){
            DefaultExtendedListModel unitComboModel = ((CreateSegPoolWizard) this.getPage ()).getModel ().getUnitComboModel();
            unitComboModel.addElement(getPage ().getString ("LAB_GB_UNIT"));
            unitComboModel.addElement(getPage ().getString ("LAB_TB_UNIT"));
            
            unitComboBox = PsUtilities.createComboBox(UNIT_ID,
                                                      getPage().getString ("LAB_UNIT_STRING"), 
                                                      ((CreateSegPoolWizard) this.getPage ()).getModel ().getUnitComboModel());
            unitComboBox.setStatus(1);
            unitComboBox.setSelectedIndex(0);
            
            String gbString = getPage ().getString ("LAB_GB_UNIT");
            ((CreateSegPoolWizard) this.getPage ()).getModel ().setUnitString(gbString);
            
            
            
            // we need to add a validation handler to the status field- this should
            // ensure that the status and/or field is populated in time to be read.
            unitComboBox.setValidationTarget(new IValidationTarget(){
         	    public boolean handleValidate(TriggerContext tc){
         		    return true;
         	    }

         	    public void handleUpdate(TriggerContext tc){
         		    // Maps the submitted index back to its label. Only an exact match with the TB
         		    // label stores TB; any other label stores GB.
         		    int unitIndex = new Integer((String)getUnitComboBox().getCurrentValue()).intValue();
         		    String gbString = getPage ().getString ("LAB_GB_UNIT");
         		    String tbString = getPage ().getString ("LAB_TB_UNIT");
         		    String chosenUnit = (String)getUnitComboBox().getModel().getElementAt(unitIndex);
         		    
         		    if( chosenUnit.compareTo(tbString) == 0 ) {
         		        ((CreateSegPoolWizard) CreateSegPoolRequirementStep.this.getPage ()).getModel ().setUnitString(tbString);
                    }
         		    else {
         		        ((CreateSegPoolWizard) CreateSegPoolRequirementStep.this.getPage ()).getModel ().setUnitString(gbString);
                    }
         	    }
             });
            
            
	        // Add a command listener to the unit combobox
		    unitComboBox.addCommandListener(
                new ICommandListener() {
                // Switching GB and TB changes the unit in which the note shows available storage.
                public void commandPerformed(CommandEvent cEvent){
				    LogUtilities.logEntry("unitComboBox", "commandPerformed( CommandEvent cEvent )", "");

				    updateMaxAvailableStorageNote();
                    
                    LogUtilities.logExit("unitComboBox", "commandPerformed( CommandEvent cEvent )", "");
                }
            });
            
        }
        return unitComboBox;
    }
    
    
    /**
     * Sets the step's titles and description, then nests the widgets: the amount row goes inside
     * the messages group, and the messages group goes inside the main layout after the combos. A
     * ConsoleException from a combo becomes a page message. If the storage type combo throws, the
     * RAID combo is not added, but the rest of the page is still built.
     */
    public WContainer create(){

	    LogUtilities.logEntry(this, "create()", null);

	    setTitle( getPage ().getString ("LAB_REQUIREMENTS_STEP_TITLE"));
	    setTabText( getPage ().getString ("LAB_REQUIREMENTS_STEP_TAB_TITLE"));
	    setDescription( getPage ().getString ("UAS_REQUIREMENTS_DESCRIPTION"));

        // The amount row must be filled before it is added to the messages group below.
        getStorageEntryLayout().add(getRequiredStorageEntry());
        getStorageEntryLayout().add(getUnitComboBox());
        getStorageEntryLayout().setAlignment(getUnitComboBox(),"left");
        
        getMainLayout().add(getNicknameEntry());
        try{
        getMainLayout().add(getStorageTypeCombo());
        getMainLayout().setAlignment(getStorageTypeCombo(),"left");
        getMainLayout().add(getRaidCombo());
        } catch(ConsoleException ce){
            addMessage(ce);
        }
        getMessagesLayout().add(getRequiredStorageNote());
        getMessagesLayout().add(getStorageEntryLayout());
        getMessagesLayout().add(getRequiredWarningStorageGreaterOrEqual());
 
        getMainLayout().add(getMessagesLayout());
       
        // The checkbox is the last item of the page.
        getMainLayout().add(getUseUnassignedCheck());

	    return getMainLayout();
	
    }
    
    /**
     * Copies the final choices into the model: the nickname text, the storage type, and the RAID
     * type at the selected index. A ConsoleException is shown as a page message instead of being
     * thrown.
     */
    public void finalize(){
	    LogUtilities.logEntry(this, "finalize()", null);

        ((CreateSegPoolWizard) getPage()).getModel().setNickname(getNicknameEntry().getText());
	                                               
	    try{
            SegmentTypeListModel segTypeListModel = (SegmentTypeListModel)getStorageTypeCombo().getModel();
	        SegmentTypeBean beanSegType = (SegmentTypeBean)(segTypeListModel.getIdObjectAt(getStorageTypeCombo().getSelectedIndex()));

            // A null or dummy selection leaves the model's earlier storage type untouched, while
            // the combo's handleUpdate would set it to null.
            if( (null != beanSegType) && (! beanSegType.isDummyObject()) ) {
	            // get the segmentType
	            NIExtentType storageType = beanSegType.getSegmentType();
                 
                LogUtilities.log(this, "finalize()", "storage type from combo box is" + storageType);
                ((CreateSegPoolWizard) this.getPage ()).getModel ().setStorageType(storageType);
            }

	        // The RAID bean is looked up by the selected index, as in getRaidCombo.
	        int selIndex = getRaidCombo().getSelectedIndex();
            LogUtilities.log(this, "finalize", "Selected index =>>" +  selIndex);
	        RaidTypeBean raidBean = (RaidTypeBean)(((RaidTypeListModel)getRaidCombo().getModel()).getIdObjectAt(selIndex));
	        NIRaidType selectedRaidType = raidBean.getRaidType();
	        LogUtilities.log(this, "finalize()", "selectedRaidType from combo box is" + selectedRaidType);
	        ((CreateSegPoolWizard) this.getPage ()).getModel ().setRaidType(selectedRaidType);

	        
        } catch(ConsoleException ce){
            addMessage(ce);
        }
	
	    LogUtilities.logExit(this, "finalize()", null);
    }

    /**
     * Refreshes the context. Should set the values on the widgets
     */
    public void refresh() throws ConsoleException{
        // Pushes model values back into the widgets: the nickname first, then the storage type
        // selection, then the available-storage note.
        LogUtilities.logEntry(this, "refresh()", null);
        
        // set the Nickname
        getNicknameEntry().setText(((CreateSegPoolWizard) getPage()).getModel ().getNickname());

        // set the storage type.
        if((((CreateSegPoolWizard)getPage()).getModel().getStorageType() != null)){
            // A CKD or FB type is matched to its combo entry by its label string through
            // getItemIndex; any other non-null type falls back to index 0.
            if(((CreateSegPoolWizard)getPage()).getModel().getStorageType() instanceof NIExtentTypeCKD){
                getStorageTypeCombo().setSelectedIndex(((CreateSegPoolWizard) getPage ()).getModel ().getStorageComboModel().getItemIndex(getPage().getString ("LAB_LABEL_CKD_STRING")));
            }
            else if(((CreateSegPoolWizard)getPage()).getModel().getStorageType() instanceof NIExtentTypeFB){
                getStorageTypeCombo().setSelectedIndex(((CreateSegPoolWizard) getPage ()).getModel ().getStorageComboModel().getItemIndex(getPage().getString ("LAB_LABEL_FB_STRING")));
            }
            else{
                getStorageTypeCombo().setSelectedIndex(0);
            }
        }
        // If there is no preselected extent type, just set the combobox to the default.
        else if(((CreateSegPoolWizard)getPage()).getModel().getPreSelectedExtentType() == null){
            getStorageTypeCombo().setSelectedIndex(0);
        }
        // If there is a preselected extent type, use the combobox model to get the correct type
        else if(((CreateSegPoolWizard)getPage()).getModel().getPreSelectedExtentType() instanceof NIExtentTypeCKD){
            LogUtilities.log(this, "getStorageTypeCombo()", "extent type is: CKD");
            getStorageTypeCombo().setSelectedIndex(((CreateSegPoolWizard) getPage ()).getModel ().getStorageComboModel().getItemIndex(getPage().getString ("LAB_LABEL_CKD_STRING")));
        }
        else if(((CreateSegPoolWizard)getPage()).getModel().getPreSelectedExtentType() instanceof NIExtentTypeFB){
            LogUtilities.log(this, "getStorageTypeCombo()", "extent type is: FB");
            getStorageTypeCombo().setSelectedIndex(((CreateSegPoolWizard) getPage ()).getModel ().getStorageComboModel().getItemIndex(getPage().getString ("LAB_LABEL_FB_STRING")));
        }
        else{
            getStorageTypeCombo().setSelectedIndex(0);
        }
        
        // Set the notes for the available storage.
        updateMaxAvailableStorageNote();
        
        LogUtilities.logExit(this, "refresh()", null);
    }

    /**
     * Returns true only when the model has a storage type and the amount entry holds a number that
     * the model's validateRequiredStorage accepts. Along the way it stores the amount in GB in the
     * model and shows or clears the required-field, not-enough and no-storage messages.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue){
        LogUtilities.log(this, "validate()", new StringBuffer().append("component is: ").append(comp.getID()).append("\n Object is: ").append(newValue.toString()).toString());
        tc.getRequest().getParameterNames();
	    boolean validateNickname = true;
        boolean validateRequiredStorage = false;
        boolean validateStorageType = false;
        boolean validateStorage = false;
        
        // Get the Storage Type
        try{
            // The storage type comes from the model, where the combo's handleUpdate already placed
            // it, not from the combo itself.
            NIExtentType storageType = ((CreateSegPoolWizard) getPage ()).getModel ().getStorageType();
            if(null != storageType){
                LogUtilities.log(this, "validate()", "storage type from combo box is" + storageType);
                validateStorageType = true;
            }
            else {
                String[] inserts = new String[1];
                inserts[0] = getPage().getString ("LAB_STORAGE_TYPE_STRING");
                ConsoleMessage requiredMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
                // Passing the old ID lets addMessage reuse the existing required-field message, so
                // repeated failed submits show it once.
                setStorageTypeRequiredMessageID(addMessage(requiredMessage, getStorageTypeRequiredMessageID()));
                
	            // Status 2 marks the combo as failing; a later real selection resets it to 1 in
	            // handleUpdate.
	            getStorageTypeCombo().setStatus(2);
                validateStorageType = false;
            }
            
            NIRaidType selectedRaidType = ((CreateSegPoolWizard) this.getPage ()).getModel ().getRaidType();
            LogUtilities.log(this, "validate()", "selectedRaidType from combo box is" + selectedRaidType);
        }
        catch(ConsoleException ce){
            addMessage(ce);
        }
    
        // check for required
        try{ 
            // A null or blank entry skips every storage check and leaves validateStorage false, so
            // the step fails.
            if(null != (String)getRequiredStorageEntry().getCurrentValue() &&
              ! ((String)getRequiredStorageEntry().getCurrentValue()).trim().equals("") ){

                // Non-numeric text throws NumberFormatException, which is caught below. It is only
                // logged, validateStorage stays false and the method returns false.
                Integer requiredStorage = new Integer( (String)getRequiredStorageEntry().getCurrentValue());

                getPage().getString ("LAB_GB_UNIT");
                String tbString = getPage ().getString ("LAB_TB_UNIT");
                String chosenUnit = ((CreateSegPoolWizard) this.getPage ()).getModel ().getUnitString();
                // the total storage is kept in GB, so convert a TB entry
                if( chosenUnit.equals(tbString) ) {
                    // The multiply is done in long and clamped. For example 3 TB gives 3072 GB,
                    // while 999999999 TB gives 1023999998976, which is capped to 2147483647.
                    int totalStorage = (int) Math.min((long) requiredStorage.intValue() * 1024, Integer.MAX_VALUE);
                    ((CreateSegPoolWizard) this.getPage ()).getModel ().setTotalStorage(totalStorage);
                }
                else {
                    ((CreateSegPoolWizard) this.getPage ()).getModel ().setTotalStorage(requiredStorage);
                }
                
        
                // Without a storage type the amount cannot be checked, so validateStorage stays
                // false.
                if(validateStorageType){
                    // Old storage messages are removed before the check, so a corrected entry
                    // leaves no stale error behind.
                    if(null != getRequiredStorageMessID()) {
                        removeMessage(getRequiredStorageMessID());
                        setRequiredStorageMessID(null);
                    }

                    try{
        	            // If the model throws, its message is shown and validateRequiredStorage
        	            // stays false, so the not-enough branch below also runs.
        	            validateRequiredStorage = ((CreateSegPoolWizard) getPage()).getModel().validateRequiredStorage();
        	        }
                    catch(ConsoleException e){
                        setRequiredStorageMessID(addMessage(e, getRequiredStorageMessID()));
        	        }
       
                    if(null != getStorageNotAvailableMessID()){
                        removeMessage(getStorageNotAvailableMessID());
                        setStorageNotAvailableMessID(null);
                    }
                    if (null != getNotEnoughtStorageMessageID()){
                        removeMessage(getNotEnoughtStorageMessageID());
                        setNotEnoughtStorageMessageID(null);
                    }
         
         	        if (! validateRequiredStorage){
                        // Report that there's not enough storage here
                        Double availableStorage = new Double(((CreateSegPoolWizard) getPage()).getModel().getMaxAvailableStorage());
            	        // The available amount is truncated for the message, for example 1500.7
            	        // becomes "1500". A positive amount gives the not-enough message with that
            	        // number; zero or less gives the no-storage message.
            	        String[] inserts = { String.valueOf(availableStorage.intValue()) };
            	        if(availableStorage.intValue() > 0){
                            setNotEnoughtStorageMessageID(addMessage(new ConsoleMessage(CfgMessageConstants.SEG_POOL_NOT_ENOUGH_STORAGE, inserts), getNotEnoughtStorageMessageID()));
                        }
                        else{
                            setStorageNotAvailableMessID(addMessage(new ConsoleMessage(CfgMessageConstants.SEG_POOL_NO_STORAGE_AVAILABLE), getStorageNotAvailableMessID()));
                        }
         	            validateStorage = false;
         	        }
         	        else{
                        validateStorage = true;
         	        }
                }
               
            }
            else{
                // no - not valid
                validateStorage = false;
            }
        } 
        catch(NumberFormatException numberExcept){
               LogUtilities.logUnexpectedError(this, "validate", "number not entered", numberExcept);
        }
       
       // the nickname is checked by its own required validator
       if(validateStorageType && validateStorage && validateNickname){
            return true;
       }
       else{
           return false;
       }
    }

    /**
     * @param messageID The message ID to set.
     */
    protected void setStorageTypeRequiredMessageID(String messageID) {
        // Stores the required-field message ID so the combo's handleUpdate can remove it once a
        // real type is chosen.
        this.storageTypeRequiredMessageID = messageID;
    }
    
    /**
     * @return Returns the storageTypeRequiredMessageID.
     */
    protected String getStorageTypeRequiredMessageID() {
        return storageTypeRequiredMessageID;
    }

    /**
     * set the Required Storage Message ID
     */
    private void setRequiredStorageMessID(String newID) {
        // The next two accessor pairs hold IDs that validate() removes before every new storage
        // check.
        requiredStorageMess = newID;
    }

    /**
     * get the Required Storage Message ID
     */
    private String getRequiredStorageMessID() {
        return requiredStorageMess;
    }


    /**
     * set the Storage Not Available Message ID
     */
    private void setStorageNotAvailableMessID(String newID) {
        storageNotAvailable = newID;
    }

    /**
     * get the Storage Not Available Message ID
     */
    private String getStorageNotAvailableMessID() {
        return storageNotAvailable;
    }
   
    /**
     * Checkbox choosing whether unassigned storage may be used.
     */
    private WCheckBox getUseUnassignedCheck() {
        // Builds the checkbox once and copies its initial checked state into the model through
        // setUseExistingRanks. The recursive getter call inside returns the field already
        // assigned.
        if (this.useUnassignedArraysRanks == null) {
            this.useUnassignedArraysRanks = PsUtilities.createCheckBox(USE_UNASSIGNED_ID,
                    null, 
                    getPage().getString("LAB_USE_UNASSIGNED_LABEL"),
                    true);
            // initialise the value
            ((CreateSegPoolWizard) this.getPage ()).getModel ().setUseExistingRanks(getUseUnassignedCheck().isChecked());
            useUnassignedArraysRanks.setValidationTarget(
                new IValidationTarget() {
                    public boolean handleValidate(TriggerContext tc) {
                        return true;
                    }
                    public void handleUpdate(TriggerContext tc) {
                        ((CreateSegPoolWizard) CreateSegPoolRequirementStep.this.getPage())
                            .getModel().setUseExistingRanks((Boolean) getUseUnassignedCheck()
                                .getCurrentValue());
                }
            });
            
            // Add a command listener to the use unassigned checkbox
		    useUnassignedArraysRanks.addCommandListener(
                new ICommandListener() {
                public void commandPerformed(CommandEvent cEvent){
				    LogUtilities.logEntry("unitComboBox", "commandPerformed( CommandEvent cEvent )", "");

				    // A change to the checkbox alters which storage counts, so the note is
				    // recomputed.
				    updateMaxAvailableStorageNote();
                    
                    LogUtilities.logExit("unitComboBox", "commandPerformed( CommandEvent cEvent )", "");
                }
            });
            
        }
        return this.useUnassignedArraysRanks;
    }
    
    
    /**
     * Calls the model's validateRequiredStorage and discards its result, then reads the maximum
     * available storage in GB. It divides by 1024 with integer division when TB is chosen, so 2500
     * GB shows as 2 TB. It fills the note pattern with the model's max storage configuration, that
     * amount and the unit string. A ConsoleException is only logged, and the note keeps its
     * previous text.
     */
    private void updateMaxAvailableStorageNote(){
        LogUtilities.logEntry(this, "updateMaxAvailableStorageNote()", null);

        try {
                ((CreateSegPoolWizard) getPage()).getModel().validateRequiredStorage();
                int availableStorage = (new Double(((CreateSegPoolWizard) getPage()).getModel().getMaxAvailableStorage())).intValue();

                if( ((CreateSegPoolWizard) getPage()).getModel().getUnitString().equals(getPage ().getString ("LAB_TB_UNIT") )){
                    availableStorage /= 1024;
        		}
                
                        
                Object[] args = { (((CreateSegPoolWizard)getPage()).getModel().getMaxAvailableStorageConfiguration()),
                						(new Integer(availableStorage) ).toString(), 
                						(((CreateSegPoolWizard)getPage()).getModel().getUnitString()) };
        
                // The pattern is read through the model's console resource under the same key that
                // supplied the note's initial unformatted text.
                MessageFormat form = new MessageFormat(((CreateSegPoolWizard)getPage()).getModel ().getConsoleResource().getString("LAB_REQUIRED_STORAGE_SUB_LABEL"));
        
                getRequiredStorageNote().setText(form.format(args));
        } catch(ConsoleException e){
            LogUtilities.logError(this, "updateMaxAvailableStorageNote()", e);
        }
        LogUtilities.logExit(this, "updateMaxAvailableStorageNote()", null);
        
    }


}
