/*
 * Builds the wizard step that holds two lazily created combo boxes, both backed by list models
 * from the wizard's ExpressConfigModel. Changing the storage unit resets model values that depend
 * on the unit. Changing the volume type resets values and switches the wizard to the matching set
 * of later steps. When the step is finalized while stepping forward, the host model is
 * reinitialized if the selected storage facility differs from the one the host model currently
 * holds. validate() passes whenever the model can report its storage unit ID without throwing.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.cfg.storageplexes.EssUnitsListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * Volume creation step of the express configuration wizard.
 * Lets the user choose the storage unit and the volume type.
 */
public class ExpressConfigWizardVolumeCreationStep extends EssWizardStep {
	// Ids
	private static final String IDC_CB_SELECT_STORAGE_UNIT                       = "ECWI_SELECT_STORAGE_UNIT";
	private static final String IDC_CB_SELECT_VOLUME_TYPE                        = "ECWI_SELECT_VOLUME_TYPE";


   public void setNoStorageUnitMessageId(String noStorageUnitMessageId) {
      this.noStorageUnitMessageId = noStorageUnitMessageId;
   }


   public String getNoStorageUnitMessageId() {
      return noStorageUnitMessageId;
   }


   // *******************************************
	// Attributes
	// *******************************************
	// 0 = open system volumes
	int volumeType                                                       = 0;
    /**
     * Holds the ID that addMessage returned when create() found no storage unit ID in the model;
     * otherwise it is never set.
     */
    private String noStorageUnitMessageId;

	// *******************************************
	// simple getters
	// *******************************************
	    
    /**
     * Return a container with all controls and contents of this step 
     * @throws ConsoleException
     */
	@Override
   public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", "()");
		setTitle(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_VOLUME_CREATION"));
		setDescription(getPage().getString("RFU_EXP_CFG_WZD_STEP_DESCRIPTION_VOLUME_CREATION"));
		setTabText(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_VOLUME_CREATION"));
	
		WBoxLayout vl = new WBoxLayout("vertical"); 
		
		vl.setGap(25);
		vl.setWidth("100%");
		
		// With no storage unit ID, both combo boxes are still built, but a message is shown first
		// and its ID is kept. If getEssID throws, create() fails with that ConsoleException.
		if ((this.getModel().getEssID()==null)) {
			setNoStorageUnitMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_MUSNT_LAUNCH)));
		}
		
		// The storage unit box is added first and the volume type box second, stacked vertically
		// with a gap of 25.
		vl.add(getStorageUnitComboBox());
		
		vl.add(getVolumeTypeComboBox());
	
		this.add(vl);
		LogUtilities.logExit(this, "create", "()");
		return vl;
	}
	
    
    /**
     * When stepping forward, reinitializes the host model if the selected storage facility has changed.
     */
    public synchronized void finalize() {
        LogUtilities.logEntry(this, "finalize()", "");
        // Only forward moves trigger the facility check; stepping back leaves the host model
        // untouched.
        if (isSteppingForward()) {
            try {
                NIStorageFacilityID previousSFID = ((ExpressConfigWizard) this.getPage()).getModel().getCreateHostModel().getCurrentSFID();
                Comparable[] ids = 
                    ((EssUnitsListModel)this.getStorageUnitComboBox().getModel()).getSelectedIds();
                // Only the first selected ID is used, and a null or empty selection skips
                // reinitialization.
                if (ids!=null && ids.length>0) {
                    NIStorageFacilityID crtStorageFacility = 
                        (NIStorageFacilityID) ids[0];
                    
                    // Reinitializes when there is no previous facility or when compareTo reports a
                    // difference. For example, a null previous ID with one selected unit always
                    // calls initializeHostModel with that unit.
                    if ((previousSFID==null) || previousSFID.compareTo(crtStorageFacility)!=0) {
                        LogUtilities.log(this, "finalize()", "Storage Facility has changed! Initializint NIEA...");
                        ((ExpressConfigWizard) this.getPage()).getModel().initializeHostModel(crtStorageFacility);
                    }
                }
            }
            catch (ConsoleException ce) {
                LogUtilities.log(this, "finalize()","EXCEPTION:"+ce);
                // A ConsoleException is logged and shown on the page instead of being rethrown.
                this.getPage().addMessage(ce);
            }
        }

        LogUtilities.logExit(this, "finalize()", "");
    }

    /**
     * Method to validate. 
     */
    @Override
    public boolean validate(TriggerContext tc, WComponent c, Object newValue) {
      LogUtilities.logEntry(this, "validate()", null);
      // Messages from earlier checks are cleared so that only the outcome of this check remains.
      removeAllMessages();
      
      try {
         // The returned ID is not examined, so a null ID still passes; only a ConsoleException
         // makes the step invalid, and that exception is then shown as a message.
         getModel().getEssID();
         return true;
      }
      catch(ConsoleException ce) {
         addMessage(ce);
         return false;
      }
   }
     
    // ------------------------
	// Helper methods
	// ------------------------
	protected ExpressConfigModel getModel() {
		LogUtilities.logEntry(this, "getModel", "()");
		// The model is reached through getParentPage(), which casts the page to
		// ExpressConfigWizard.
		ExpressConfigModel model = this.getParentPage().getModel();
		LogUtilities.logExit(this, "getModel", "()");
		return model;
	}
    // ------------------------
	// Components
	// ------------------------
	private WComboBox storageUnitComboBox;
	WComboBox getStorageUnitComboBox() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getStorageUnitComboBox()", "");
		// Created once; its entries come from the model's storage units list model.
		if(null == storageUnitComboBox)
		{
			storageUnitComboBox = PsUtilities.createComboBox(
				IDC_CB_SELECT_STORAGE_UNIT, 
				getPage().getString("RLB_EXP_CFG_WZD_SELECT_STORAGE_UNIT"), 
				getModel().getStorageUnitsListModel());
			this.storageUnitComboBox.addCommandListener(new ICommandListener()
            {
                public void commandPerformed(CommandEvent commandevent)
                {
                	try
                	{	
                		// Any storage unit change clears values that depend on the unit; a failure
                		// becomes a step message.
                		getModel().resetValuesOnChangeStorageUnit();
                	}
                	catch (ConsoleException cex)
                	{
                		addMessage(cex);
                	}
                }
            });			
		}
		LogUtilities.logExit(this, "getStorageUnitComboBox()", "");
		return storageUnitComboBox;
	}
	private WComboBox volumeTypeComboBox;
	WComboBox getVolumeTypeComboBox() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVolumeTypeComboBox()", "");
		if(null == volumeTypeComboBox)
		{
			volumeTypeComboBox = PsUtilities.createComboBox(
				IDC_CB_SELECT_VOLUME_TYPE, 
				getPage().getString("RLB_EXP_CFG_WZD_SELECT_VOLUME_TYPE"), 
				getModel().getVolumeTypeListModel());
			// The first entry is preselected before the change listener is attached.
			volumeTypeComboBox.setSelectedIndex(0);
			volumeTypeComboBox.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ev)
				{
					LogUtilities.logEntry(this, "commandPerformed", "()");
					try
					{
						// Without a storage unit ID, the change is ignored: no values are reset
						// and no step set is activated.
						if (getModel().getEssID()!=null) {
							getModel().resetValuesOnChangeVolumeType();
							// A volume type code other than 0, 1 or 2 matches no case and leaves
							// the active steps as they are.
							switch (((ExpressConfigVolumeTypeListModel)volumeTypeComboBox.getModel()).getSelectedVolumeType()) {
                           
							case 1: // iSeries FB volumes
								getParentPage().activateISeriesFBVolumesSteps();
								break;
                           
							case 0: // open system volumes
								getParentPage().activateOpenSystemVolumesSteps();
								break;
                           
							case 2: // zSeries CKD volumes
								getParentPage().activateZSeriesCKDVolumesSteps();
								break;
							}
						}
					}
					catch (ConsoleException e)
					{
						addMessage(e);
					}
					LogUtilities.logExit(this, "commandPerformed", "()");
				}
			});
		}
		LogUtilities.logExit(this, "getVolumeTypeComboBox()", "");
		return volumeTypeComboBox;
	}
	// ------------------------
	// Various helper methods
	// ------------------------
	private ExpressConfigWizard getParentPage () {
		// The cast assumes the step lives inside an ExpressConfigWizard; any other page type
		// raises ClassCastException.
		LogUtilities.logEntry(this, "getParentPage()", null);
		return (ExpressConfigWizard) this.getPage();
	}
}
