package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.CreateHostGeneralInfoStep;
import com.ibm.storage.console.ess.cfg.hosts.HostTypeBean;
import com.ibm.storage.console.ess.cfg.hosts.HostTypeComboModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Host type step of the express config wizard. It reuses the create host general info step but
 * reads and writes the express config model.
 */
public class ExpressConfigWizardDefineHostTypeStep extends CreateHostGeneralInfoStep{
	/**
	 * Return the model bean for the express config wizard
	 * @return
	 */
	public ExpressConfigModel getExpressConfigModel() {
		// The page must be an ExpressConfigWizard; any other page type fails this cast.
		return((ExpressConfigWizard)getPage()).getModel();
	
	}

	/**
	 * Overridden getter so that the combo box is marked as required.
	 */
	public WComboBox getHostTypeComboBox(){

		LogUtilities.logEntry(this, "getHostTypeComboBox()", null);
		// The combo is built only once. Later changes to the host type list go through setModel in
		// updateHostTypeComboBox, not through a new combo.
		if( null == hostTypeComboBox ){
			hostTypeComboBox = 
				PsUtilities.createComboBox("hostTypeComboBox",
						 getPage().getString("LAB_CREATE_HS_GENINFO_HOST_TYPE"),
						 getStepBean().getHostTypesCombo());
			hostTypeComboBox.setStatus(1);
			//select first element in combo list by default
			hostTypeComboBox.setSelectedIndex(0);
			LogUtilities.log(this, "getHostTypeComboBox()."
					+ " Added message required validator to the combo ",
							 null);
		}

		LogUtilities.logExit(this, "getHostTypeComboBox()",null);
		return hostTypeComboBox;
	}


	  /**
	   * Create content for the step
	   */
	  public WContainer create()
	  {
		LogUtilities.logEntry(this, "create", "()");

	    setTitle(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_DEFINE_HOST_TYPE"));
	    setTabText(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_DEFINE_HOST_TYPE"));
	    
	    //place instrution for this step as a description
	    setDescription(getPage().getString("RFU_EXP_CFG_WZD_STEP_DESCRIPTION_DEFINE_HOST_TYPE"));
	    
	    LogUtilities.logExit(this, "create()",null);
	    
	    return getLayout();
	  }

	  /** 
	   * Method to cleanup when page is unloaded
	   */
	  public synchronized void finalize()
	  {
		  LogUtilities.logEntry(this, "finalize()",null);
		  LogUtilities.logExit(this, "finalize()",null);
	  }
	  
	  /**
	   * Update the list of available host types in the combo
	   * box, either standard or enterprise (based on volume
	   * type selection)
	 * @throws ConsoleException 
	 */
	public void updateHostTypeComboBox() throws ConsoleException {

		LogUtilities.logEntry(this, "updateHostTypeComboBox()", null);
		int volType= ((ExpressConfigWizard)getPage()).getModel().volumeTypeListModel.getSelectedVolumeType();
		
		// Only volume types 0 and 1 are accepted. They differ only in the flag passed to populate,
		// and any other value throws a fatal ConsoleException.
		if (volType==0){
			getStepBean().getHostTypesCombo().populate(((ExpressConfigWizard)getPage()).getModel().getCreateHostModel().getEnterpriseAdvisor(), true);
		}else if (volType ==1){
			getStepBean().getHostTypesCombo().populate(((ExpressConfigWizard)getPage()).getModel().getCreateHostModel().getEnterpriseAdvisor(), false);
		}else {
			LogUtilities.log(this, "updateHostTypeComboBox()","not a valid volume type...");
			LogUtilities.throwError(this, "updateHostTypeComboBox()",new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		// The combo model is set again after populate so the combo shows the new list. If the
		// combo does not exist yet, it is created here.
		getHostTypeComboBox().setModel(getStepBean().getHostTypesCombo());
		LogUtilities.logExit(this, "updateHostTypeComboBox()", null);
	}
	 /**
	   * Validates the host type selection and the host nickname,
	   * handling message removal.
	   */
	  public boolean validate(TriggerContext context, WComponent arg1, Object arg2)
	  {
	    LogUtilities.logEntry(this, "validate()", null);

	    boolean result = true;
	    
	    //need to check if a null host type is selected..
	    Comparable[] selectedIds = ((HostTypeComboModel)getHostTypeComboBox().getModel()).getSelectedIds();
	    // A null or empty selection counts as a missing host type.
	    if(selectedIds!= null && selectedIds.length  > 0){
	        HostTypeBean selectedType= (HostTypeBean) selectedIds[0];
	        if (selectedType.getHostType()== null){//then user is forcing a selection on the first entry...
	        	result = false;
	        	LogUtilities.log(this, "validate()", "null host type seelcted! -> user has selected first entry..");
	        }
	    }else{
	    	result=false;
	    }
	    // The nickname is checked for uniqueness only after a usable host type is selected, so at
	    // most one of the two messages is added per call.
	    if(result){
	    	//remove prev messages if any:
	    	removeMessage(getMessID());
	    	setMessID(null);
	    	
	    	//check if the host nickname is unique
	    	String nameToCheck = (String)getHostNicknameTextEntry().getCurrentValue();
	    	if (!((ExpressConfigWizard)getPage()).getModel().getCreateHostModel().isHostNameUnique(nameToCheck))
	    	{
	    		LogUtilities.log(this, "validate()", "Host name is NOT unique...");
	    		result = false;
	    		String[] inserts = new String[1]; inserts[0]=nameToCheck;
	    		setHostNotUniqueMsgID(this.addMessage(new ConsoleMessage(
	    				CfgMessageConstants.HOST_CREATE_NICKNAME_NOT_UNIQUE,
	    				inserts),
	    				getHostNotUniqueMsgID()));
	    	}else{
	    		LogUtilities.log(this, "validate()", "Host name is unique OK");
	    		//remove prev messages if any:
	    		removeMessage(getHostNotUniqueMsgID());
	    		setHostNotUniqueMsgID(null);
	    	}
	    }else{
	    	String[] inserts = { getHostTypeComboBox().getLabel() };
    		setMessID(this.addMessage(new ConsoleMessage(
		    		ConsoleConstants.REQUIRED_FIELD,
		    		inserts),
		    		getMessID()));
	    }
	    
		// The nickname and description are copied into the bean even when validation failed,
		// before the host is created from the model.
		getStepBean().setHostNickname(getHostNicknameTextEntry().getText());
		getStepBean().setHostDescription(getHostDescrTextArea().getText());
		//set the future vol group parms on create host obj:
		try {
			// Resetting the host steps would lose the host type selection, so the selected ids are
			// saved before the reset and restored after it.
			if(((ExpressConfigWizard)getPage()).getModel().getCreateHostModel().createCurrentHost()){
				//keep the current host type selection across the reset of the host steps
				Comparable[] selected=getStepBean().getHostTypesCombo().getSelectedIds();
				((ExpressConfigWizard)getPage()).resetHostSteps();
				if (selected!=null && selected.length>0)
					getStepBean().getHostTypesCombo().setSelectedIds(selected);
			}
			// This runs whenever createCurrentHost does not throw. Any ConsoleException here
			// becomes a message and fails the step.
			getExpressConfigModel().prepareFutureVolumeGroup();
		} catch (ConsoleException ce) {
			addMessage(ce);
			result = false;
		}
		
	    LogUtilities.logExit(this, "validate()", "result="+result);
	    return result;
	  }
}
