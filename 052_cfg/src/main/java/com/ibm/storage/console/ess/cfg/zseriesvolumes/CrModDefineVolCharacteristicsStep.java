/*
 * Builds and runs a zSeries volume wizard step with a read-only RAID type field, a volume type
 * combo box, an available-LCU selection box and a "Create New LCU" button, all placed on one grid
 * layout. Their data and the save and compute work come from a step bean, which hands the work to
 * a mediator. The widgets are created once and then cached, so their models, listeners and enabled
 * state are fixed on first use; each initialize only clears the grid and places them again.
 * refresh has the mediator recompute the available LCUs and then re-initializes; validate requires
 * an LCU selection only when creating; finalize saves the user's choices in a fixed sequence.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.zserieslcus.LcuUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod9;

import java.util.Hashtable;

/*
 * zSeries volume wizard step defining the volume characteristics
 */
public class CrModDefineVolCharacteristicsStep extends EssWizardStep {

        /**
         * Supplies the list and combo models, the create and LCU-enabled flags, the RAID type, the
         * ESS id and the mediator; it must be set before create or initialize, since nearly every
         * method here reads it.
         */
        private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean;

        private static final String AVAILABLE_LCU_SELECTION_NAME = "availableLcuSelection";


        protected WButton createNewLcuBtn;
        protected static final String RAID_TYPE_ENTRY_NAME = "raidTypeEntry";
        private static final String VOLUME_TYPE_COMBO_NAME = "volTypeCombo";

        protected WComboBox volumeTypeCombo;
        protected WSelectionBox availableLcuSelection;
        protected WTextEntry raidTypeEntry;

      
        private CreateLcuCommandListener createLcuCommandListener;

        /**
         * Id of the validation message now shown, kept so validate and the LCU listener can remove
         * it; null means no such message is shown.
         */
        private String messageId;

        /**
         * Wrappers that hold the button and the LCU selection box inside the grid;
         * configGlobalLayout empties both on each rebuild.
         */
        private WEmbeddedForm buttonForm, selectionForm;

        private WGridLayout globalLayout;

        /**
         * Default Constructor
         */
        public CrModDefineVolCharacteristicsStep() {
                super();
        }

        /**
         * @param crModDefineVolCharacteristicsStepBean The crModDefineVolCharacteristicsStepBean to set.
         */
        public void setCrModDefineVolCharacteristicsStepBean(CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean) {
                this.crModDefineVolCharacteristicsStepBean = crModDefineVolCharacteristicsStepBean;
        }

        /**
         * @return Returns the crModDefineVolCharacteristicsStepBean.
         */
        public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean() {
                return crModDefineVolCharacteristicsStepBean;
        }

        /**
         * Sets the title, description and tab text of the step, lays out
         * the container and returns it.
         */
        public WContainer create() {
            setTitle(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_CHAR_STEP_TITLE"));
            setDescription(getPage().getString("UAS_ZVOL_CR_MOD_DEF_VOL_CHAR_STEP_DESCRIPTION_UA"));
            setTabText(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_CHAR_TAB_TEXT"));
            // configGlobalLayout only empties and sizes the grid, so the container returned here
            // stays empty until initialize places the widgets.
            configGlobalLayout();
            return getGlobalLayout();
        }

        /**
         * The finalize method is invoked to persist user data specified within the step into
         * the model object that this step is modifying. 
         */
        @Override
        public void finalize() throws ConsoleException {
            LogUtilities.logEntry(this, "finalize", "-");
            // Reads the combo's current selection through the bean's getVolType to set the custom
            // CKD flag, then hands the save to the mediator; the remaining calls run in this
            // sequence after it.
            getCrModDefineVolCharacteristicsStepBean().saveIsCustomCkdVolume();
            getCrModDefineVolCharacteristicsStepBean().saveVolType();
            // Sets multipleLcus from how many LCUs are selected in the list model: 1 gives false,
            // while 0 or 2 and more give true; then the mediator stores it.
            getCrModDefineVolCharacteristicsStepBean().saveIsMultipleLcus();
            getCrModDefineVolCharacteristicsStepBean().computeAndSaveLcuNumber();
            getCrModDefineVolCharacteristicsStepBean().computeAndSaveLcusQuantity();
            getCrModDefineVolCharacteristicsStepBean().computeAndSaveMaxVolumeQtyAndResetVolQty();
            getCrModDefineVolCharacteristicsStepBean().computeAndSaveMaxVolumeSize();
            LogUtilities.logExit(this, "finalize", "-");
        }

        /**
         * The initialize method is executed when beginning a step.
         * It is responsible for initializing the properties contained within this step
         * to the appropriate values.
         */
        public void initialize() throws ConsoleException {
        	
        	 // Clears the grid and both forms first, so that repeated calls from refresh rebuild
        	 // the step instead of adding the cached widgets a second time.
        	 configGlobalLayout();
             configRaidTypeEntry();
             // Runs on every initialize, so the button text, ID and disabled state in modify mode
             // are applied again after each refresh.
             configCreateNewLcuBtn();
        	
             // Each position method sets its own cell bounds, so the sequence of these calls does
             // not decide where a widget appears.
             positionCreateNewLcuBtn(getGlobalLayout());
             positionRaidTypeEntry(getGlobalLayout());
             positionVolumeTypeCombo(getGlobalLayout());
			 positionAvailableLcuSelection(getGlobalLayout());
        }

        /**
         * The refresh method is executed when either the forward or back buttons in the wizard
         * have been pressed.  This allows reinitialization on dynamic data based upon
         * user selections.
         */
        @Override
        public void refresh() throws ConsoleException {
        	// The available LCUs are recomputed before initialize re-places the widgets; the
        	// selection box itself is cached and keeps the list model it was given when it was
        	// created.
        	getCrModDefineVolCharacteristicsStepBean().getMediator().computeAvailableLCUs();
            initialize();
        }

        /**
         * If data within a step needs to be validated, this method
         * can be implemented and delegated to from a component
         * with a listener attatched.
         */
        @Override
        public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
                boolean valid = true;

                // Any earlier message is removed first, so repeated validation shows at most one
                // message from this step.
                if (null != getMessageId()) {
                    removeMessage(getMessageId());
                    setMessageId(null);
                }

                // When modifying rather than creating, the step always passes and no LCU check is
                // made.
                if (!getCrModDefineVolCharacteristicsStepBean().isCreate()) {
                	return true;
                }
                
                // In create mode an empty LCU selection blocks the step; the id returned by
                // addMessage is stored so the message can be removed later.
                if (getAvailableLcuSelection().isSelectionEmpty()) {
                        ConsoleMessage consoleMessage = new ConsoleMessage(CfgMessageConstants.ZVOL_DEFINE_VOL_PROPS_LCU_SEL_NEEDED);
                        setMessageId(addMessage(consoleMessage, getMessageId()));
                        valid = false;
                }
                return valid;
        }

        /**
         * Listener invoked when one of the available LCUs is selected
         */
        private class AvailableLcuCommandListener implements ICommandListener {
            public void commandPerformed(CommandEvent ce) {
            	
            	// Copies the new selection into the list model through the bean, then clears any
            	// "LCU selection needed" message, because the user has just made a selection.
            	getCrModDefineVolCharacteristicsStepBean().updateAvailableLcuSelection();
            	
                if (null != getMessageId()) {
                    removeMessage(getMessageId());
                    setMessageId(null);
                }
            }
        }

        protected WSelectionBox getAvailableLcuSelection() {
            // Created only on first call; setSize(5) shows five rows at once. The command listener
            // is attached only when the bean's LCU-enabled flag is true, and otherwise the box is
            // disabled. This choice is made once and is not revisited on refresh.
            if (null == availableLcuSelection) {
                availableLcuSelection = PsUtilities.createSelectionBox(AVAILABLE_LCU_SELECTION_NAME, "");
                availableLcuSelection.setModel(getCrModDefineVolCharacteristicsStepBean().getAvailableLcuListModel());
                availableLcuSelection.setLabel(getPage().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_LCU_TEXT"));
                availableLcuSelection.setSize(5);
                availableLcuSelection.setStatus(1, true);

                if (getCrModDefineVolCharacteristicsStepBean().isAvailableLcuEnabled()) {
                    availableLcuSelection.addCommandListener(new AvailableLcuCommandListener());
                } else {
                    availableLcuSelection.setEnabled(false);
                }
            }
            return availableLcuSelection;
        }
        
        /**
         * Listener invoked when user presses the "Create New LCU" button
         */
        private class CreateLcuCommandListener implements ICommandListener {
            public void commandPerformed(CommandEvent cEvent) {
                LogUtilities.logEntry("CreateSegPoolCommandListener", "commandPerformed", "-");
                try {
                    // Checks through the mediator's domain manager whether this ESS still has free
                    // LCU addresses before the Create LCU task is launched.
                    boolean areAddrAvailable = LcuUtilities.areAddressesAvailable(getCrModDefineVolCharacteristicsStepBean().getMediator().getEssDomainManager(),
                    		getCrModDefineVolCharacteristicsStepBean().getEssId());
                    if (areAddrAvailable) {
                    	// Save current selections in hashtable           
            			Hashtable hTable = new Hashtable();
            			//  current selections for an ESS are saved under this key, it is used in CreateLcuAdapter
            			hTable.put("CURRENT_SELECTIONS_USR.ESSID", getCrModDefineVolCharacteristicsStepBean().getEssId());
            			
            			// launch the Create LCU adapter with the current selections
            			getPage().launchTaskInContext(cEvent, "zserieslcu.CreateLcuAdapter", hTable);
                    } else {
                        // When no addresses are free, every message on the step is cleared and
                        // only the "no available LCU addresses" message is shown.
                        removeAllMessages();
                        addMessage(new ConsoleMessage(CfgMessageConstants.NO_AVAILABLE_LCU_ADDRESSES));
                    }
                } catch (ConsoleException e) {
                    // A ConsoleException from the address check or the launch is shown on a
                    // message page rather than passed on.
                    getPage().showMessagePage(cEvent, e);              
                }
                LogUtilities.logExit("CreateSegPoolCommandListener", "commandPerformed", "-");
            }
        }

        protected WTextEntry getRaidTypeEntry() {
        	LogUtilities.logEntry(this, "getRaidTypeEntry", "-");
        	// Created once and made read-only; its text is set from the bean in
        	// configRaidTypeEntry each time the step initializes.
        	if (null == raidTypeEntry) {
        		raidTypeEntry = PsUtilities.createTextEntry(RAID_TYPE_ENTRY_NAME, getPage().getString("LAB_ZVOL_RAID_TYPE_STR"), 0, false);
        		raidTypeEntry.setReadOnly(true);
			}
        	LogUtilities.logExit(this, "getRaidTypeEntry", "-");
        	return raidTypeEntry;
		}

        protected WComboBox getVolumeTypeCombo() {
			LogUtilities.logEntry(this, "getVolumeTypeCombo", "-");
			
			if (null == volumeTypeCombo) {
								
				// Preselects the 3390 Mod9 type in the shared combo model before the combo is
				// built, so getVolType on the bean returns that type unless the user picks
				// another. This happens only on first creation, so a refresh keeps the user's
				// choice.
				VolumeTypeBean typeBean = new VolumeTypeBean(NICKDVolumeType3390Mod9.Option);
				Comparable[] selectedId = {typeBean};
				
				getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel().setSelectedIds(selectedId);
				
				volumeTypeCombo = PsUtilities.createComboBox(VOLUME_TYPE_COMBO_NAME, getPage().getString("LAB_ZVOL_VOL_TYPE_STR"), 
						getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel());
				volumeTypeCombo.setStatus(1, true);
				// Enabled by the same bean flag that decides whether the LCU selection box is
				// enabled.
				volumeTypeCombo.setEnabled(getCrModDefineVolCharacteristicsStepBean().isAvailableLcuEnabled());		
			}
			
			LogUtilities.logExit(this, "getVolumeTypeCombo", "-");
			return volumeTypeCombo;
		}

        protected WButton getCreateNewLcuBtn() {
            if (null == createNewLcuBtn) {
                // Created with the ID string as its initial text; the visible label and the ID are
                // set again in configCreateNewLcuBtn.
                createNewLcuBtn = PsUtilities.createButton("ZVOL_CREATE_NEW_LCU_KEY", "", true);
                createNewLcuBtn.addCommandListener(getCreateLcuCommandListener());
            }
            return createNewLcuBtn;
        }

        protected void configCreateNewLcuBtn() {
            LogUtilities.logEntry(this, "configCreateNewSegPoolBtn", "-");
            getCreateNewLcuBtn().setText(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_CHAR_STEP_CREATE_NEW_LCU"));
            getCreateNewLcuBtn().setID("ZVOL_CREATE_NEW_LCU_KEY");
            
            // disable the command button when not creating volumes
            if (!getCrModDefineVolCharacteristicsStepBean().isCreate()) {
            	getCreateNewLcuBtn().setEnabled(false);
            }
            LogUtilities.logExit(this, "configCreateNewSegPoolBtn", "-");
        }
        
        protected void configRaidTypeEntry() {
        	LogUtilities.logEntry(this, "configRaidTypeEntry", "-");
        	// Copies the bean's RAID type into the read-only field on every initialize, so a
        	// changed value appears after refresh.
        	getRaidTypeEntry().setText(getCrModDefineVolCharacteristicsStepBean().getRaidType());
        	LogUtilities.logExit(this, "configRaidTypeEntry", "-");
		}


        private WEmbeddedForm getButtonForm() {
            if (null == buttonForm) {
                buttonForm = new WEmbeddedForm();
            }
            return buttonForm;
        }
        
        private CreateLcuCommandListener getCreateLcuCommandListener() {
            LogUtilities.logEntry(this, "getCreateLcuCommandListener", "");
            // One listener instance is created and reused, so the button is given this same
            // object.
            if (null == createLcuCommandListener) {
                createLcuCommandListener = new CreateLcuCommandListener();
            }
            LogUtilities.logExit(this, "getCreateLcuCommandListener", "");
            return createLcuCommandListener;
        }

        private WGridLayout getGlobalLayout() {
            LogUtilities.logEntry(this, "getGlobalLayout", "-");
            if (null == globalLayout) {
                globalLayout = new WGridLayout();
            }
            LogUtilities.logExit(this, "getGlobalLayout", "-");
            return globalLayout;
        }

        private void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        private String getMessageId() {
            return messageId;
        }

        private WEmbeddedForm getSelectionForm() {
            if (null == selectionForm) {
                selectionForm = new WEmbeddedForm();
            }
            return selectionForm;
        }
        
        private void configGlobalLayout() {
            LogUtilities.logEntry(this, "configGlobalLayout", "-");
            // Empties the grid and gives it a gap of 20 with 3 columns and 8 rows; the two forms
            // are emptied as well, since the widgets they hold are added again on each initialize.
            getGlobalLayout().removeAll();
            getGlobalLayout().setGap(20);
            getGlobalLayout().setColumnCount(3);
            getGlobalLayout().setRowCount(8);
            getSelectionForm().removeAll();
            getButtonForm().removeAll();

            LogUtilities.logExit(this, "configGlobalLayout", "-");
        }

        private void positionAvailableLcuSelection(WGridLayout layout) {
            LogUtilities.logEntry(this, "positionAvailableLcuSelection", "-");

            GridLayoutCell constr = new GridLayoutCell();
            // The LCU selection box gets the only cell wider than 1 by 1 in this layout, with
            // bounds 3, 0, 2, 2.
            constr.setBounds(3, 0, 2, 2);
            constr.setAlignment("left");

            // The selection box is wrapped in its own embedded form before the form is placed on
            // the grid, just as the button is placed through the button form.
            getSelectionForm().add(getAvailableLcuSelection());
            layout.add(getSelectionForm(), constr);

            LogUtilities.logExit(this, "positionAvailableLcuSelection", "-");
        }

        private void positionCreateNewLcuBtn(WGridLayout layout) {
            LogUtilities.logEntry(this, "positionCreateNewLcuBtn", "-");

            GridLayoutCell constr = new GridLayoutCell();
            constr.setBounds(5, 0, 1, 1);
            constr.setAlignment("left");
            LogUtilities.log(this, "positionCreateNewLcuBtn", "constraints x/y h/w = " + constr.getBounds().toString());

            getButtonForm().add(getCreateNewLcuBtn());
            layout.add(getButtonForm(), constr);

            LogUtilities.logExit(this, "positionCreateNewLcuBtn", "-");
        }

        private void positionRaidTypeEntry(WGridLayout layout) {
            LogUtilities.logEntry(this, "positionRaidTypeEntry", "-");

            GridLayoutCell constr = new GridLayoutCell();
            constr.setBounds(0, 0, 1, 1);
            constr.setAlignment("left");
            LogUtilities.log(this, "positionRaidType", "constraints x/y h/w = " + constr.getBounds().toString());

            // The RAID type entry and the volume type combo are added to the grid directly,
            // without an embedded form.
            layout.add(getRaidTypeEntry(), constr);

            LogUtilities.logExit(this, "positionRaidTypeEntry", "-");		
        }

        private void positionVolumeTypeCombo(WGridLayout layout) {
            LogUtilities.logEntry(this, "positionVolumeTypeCombo", "-");

            GridLayoutCell constr = new GridLayoutCell();
            constr.setBounds(1, 0, 1, 1);
            constr.setAlignment("left");
            LogUtilities.log(this, "positionVolumeType", "constraints x/y h/w = " + constr.getBounds().toString());

            layout.add(getVolumeTypeCombo(), constr);

            LogUtilities.logExit(this, "positionVolumeTypeCombo", "-");		
        }

}
