/*
 * Drives a four-step wizard over a volume group, with all data held in the VolumeGroupsWizardModel
 * cast from the inherited m_model. create registers the steps, returns to the first one and
 * preloads the model's host attachment and volume selections. refresh repopulates host attachments
 * and then the volumes table while volume sorting is switched off, and preRefresh and postRefresh
 * switch sorting off and on the same way. finish applies the model's changes, then releases each
 * step's resources and removes the steps.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;

public class VolumeGroupsWizardPage extends EssWizardPage implements IRefreshComponentListener
{
	public Hashtable getContextForFavorites()
	{
		return null;
	}
	  
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create", "()");
	    
		initWizard();
	    
		// Steps are looked up later by these same fully qualified class name strings in getStep,
		// so renaming a step class means changing every copy of its string in this class.
		addStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsGeneralInfoStep");
		addStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsHostAttachmentsStep");
		addStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVolumesStep");
		addStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVerificationStep");
		
		// Start at the first step before the selections are made.
		getWizard().setCurrentStepIndex(0);
		
		getModel().selectVolumeGroupHostAttachments();
		getModel().selectVolumeGroupVolumes();
		    
		LogUtilities.logExit(this, "create", "()");
		    
		return getWizard();
	}
	
	/**
	 * Strips the comparators and sorted columns from the volumes step's table;
	 * enableVolumesTableSorting undoes both, and refresh and preRefresh call this before the table
	 * is refilled.
	 */
	public void disableVolumesTableSorting() throws ConsoleException{
		LogUtilities.logEntry(this, "disableVolumesTableSorting", "");
		
		final CrModVolumeGroupsVolumesStep volStep = (CrModVolumeGroupsVolumesStep)getStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVolumesStep");
		
		// Remove the comparators
		EssTableUtilities.setComparatorsToNull(volStep.getVolumesTable());
		volStep.getVolumesTable().clearSortedColumns();
		
		LogUtilities.logExit(this, "disableVolumesTableSorting", "");
	}
	
	public void enableVolumesTableSorting() throws ConsoleException{
		LogUtilities.logEntry(this, "enableVolumesTableSorting", "");
		
		final CrModVolumeGroupsVolumesStep volStep = (CrModVolumeGroupsVolumesStep)getStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVolumesStep");

		
		EssTable volumesTable = volStep.getVolumesTable();
	    VolumeTableModel volumesTableModel = (VolumeTableModel)volumesTable.getModel();
		
		// Reset Comparators
		EssTableUtilities.setDefaultComparators(volumesTable);
		
		// set the default sort column
		final int columnIndexNumber = volumesTableModel.getColumnIndex(getString("LAB_OSV_MAIN_COLUMN_VOL_NO"));
		// getColumnIndex gives the model index of the column whose header matches the localized
		// volume number label, and that index is converted to its view position before the sort
		// column is set.
		volumesTable.setSortedColumn(volumesTable.convertColumnIndexToView(columnIndexNumber), true);
		
		LogUtilities.logExit(this, "enableVolumesTableSorting", "");
		
	}
	
	
	/**
	 * Returns the result of applyChanges, but the step resources are released and the steps
	 * removed whatever that result is; if applyChanges throws, none of the later steps run.
	 */
	public boolean finish(CommandEvent commandEvent) throws ConsoleException
    {
      LogUtilities.logEntry(this, "finish", "()");
    		    
      // Remove the listeners from the volumes table model before applying the changes
      getModel().getVolumesTableModel().removeEventListeners();
      boolean retVal = getModel().applyChanges();

      // Set the component dirty.
      setDirty(commandEvent.getTriggerContext());
		
      final CrModVolumeGroupsGeneralInfoStep giStep = (CrModVolumeGroupsGeneralInfoStep)getStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsGeneralInfoStep");
      giStep.releaseAllocatedResources();
		
      final CrModVolumeGroupsHostAttachmentsStep haStep = (CrModVolumeGroupsHostAttachmentsStep)getStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsHostAttachmentsStep");
      haStep.releaseAllocatedResources();
		
      final CrModVolumeGroupsVolumesStep volStep = (CrModVolumeGroupsVolumesStep)getStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVolumesStep");
      volStep.releaseAllocatedResources();
		
      final CrModVolumeGroupsVerificationStep verStep = (CrModVolumeGroupsVerificationStep)getStep("com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVerificationStep");
      verStep.releaseAllocatedResources();
		
      // Steps are removed in the reverse of the order in which create added them.
      removeStep(verStep);
      removeStep(volStep);
      removeStep(haStep);
      removeStep(giStep);
	
      LogUtilities.logExit(this, "finish", retVal + "");
    	    	    
	  return retVal;
    }
    
    /**
     * Pairs with preRefresh: restores the default comparators and the volume number sort that
     * preRefresh removed.
     */
    public void postRefresh() throws ConsoleException{
    	
    	this.enableVolumesTableSorting();
		
    }
    
    public void preRefresh() throws ConsoleException{
    	this.disableVolumesTableSorting();
    }
    
    public void refresh() throws ConsoleException
    {
		LogUtilities.logEntry(this, "refresh", "()");
    	
		// Need to set this back to the default step
		if(!getModel().getWizardAlreadyOpened()){
			// Only a wizard not yet opened is sent back to the first step, so refreshing an open
			// wizard keeps the user's current step.
			getWizard().setCurrentStepIndex(0);
		}
	    
		// populate the host attachments table before the volumes table.
	    getModel().populateHostAttachmentsTable(true);

	    // Sorting is enabled again even if populate throws. Only the NIDeviceTypeFB option is loaded.
	    this.disableVolumesTableSorting();
	    
		try {
		// populate the table model with new data.
		getModel().getVolumesTableModel().populate(
												getModel().getEssId(), 
												NIDeviceTypeFB.Option,
												getModel().getVolumeGroupType()
												);
		} finally {
		this.enableVolumesTableSorting();
		}
		
		LogUtilities.logExit(this, "refresh", "()");
    }
    
    /**
     * Narrows the inherited m_model; a model of any other type throws ClassCastException on every
     * getModel call.
     */
    protected VolumeGroupsWizardModel getModel()
    {
      return (VolumeGroupsWizardModel)m_model;
    }
}
