/*
 * Wizard step that asks for the storage complex connection details and records which domain the
 * apply-storage-image operation targets. create builds a vertical panel around a connection form,
 * validate passes only when that form's connection check succeeds, and finalize copies the form's
 * connected domain into the wizard model as the target. All three share one form instance, which
 * is made on first use. The model is reached through the wizard page.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.storageplexes.ConnectToStorageComplexForm;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

public class ApplyStorageImageAuthenticationStep extends EssWizardStep 
{

	private static final String HMC1_IP = "HMC1_IP";
	private static final String HMC2_IP = "HMC2_IP";
	private static final String USERNAME = "USERNAME";
	private static final String PASSWORD = "PASSWORD";
	private static final String CHECKBOX = "CHECKBOX";
		ConnectToStorageComplexForm connect2SCForm;

  public WContainer create()
  {
	LogUtilities.logEntry(this, "create()", null);

	//	 Set title and description
	setTitle( getPage().getString("LAB_STORAGE_IMAGE_APPLY_AUTHENTICATE_TITLE") );
	setTabText( getPage().getString("LAB_STORAGE_IMAGE_APPLY_AUTHENTICATE_TAB_TITLE") );
	setDescription( getPage().getString("UAS_STORAGE_IMAGE_APPLY_AUTHENTICATE_DESCRIPTION") );


	WBoxLayout panel = new WBoxLayout("vertical");
	panel.add(getConnectToSCForm());
	LogUtilities.logExit(this, "create()", null);


	return panel;
  }
  
	public boolean validate(TriggerContext context, WComponent comp, Object info) {
		return getConnectToSCForm().validateConnection();
	}

/**
 * This method wraps up the previous steps and stores what ever values this step 
 * has acquired.
 */
public void finalize()
{
   LogUtilities.logEntry(this, "finalize()", null);
   // Stores whatever domain the form reports as connected, so this is meaningful only after
   // validate has accepted the step.
   getModel().setTargetDomain(getConnectToSCForm().getConnectedEssDomain());
   LogUtilities.logExit(this, "finalize()", null);
} 


  public void refresh() throws ConsoleException {
      LogUtilities.log(this, "refresh()", "");
      //  Remove all messages from the wizard page
	  removeAllMessages();
  }
  
	private ConnectToStorageComplexForm getConnectToSCForm() {
		// The form is built once and cached, so create, validate and finalize all see the same
		// entered values and connection state.
		if(null == connect2SCForm) {
			// Connection type depends on whether the application is DS8000
			int connType;
			// The connection type passed to the form depends only on whether the domain manager's
			// application type equals the DS8000 constant; any other type gets the other value.
			if (getModel().getEssDomainManager().getAppType().equals(  
					EssDomainManager.DS8000_APP) )
				connType = 3;
			else
				connType = 1;
		   connect2SCForm = new ConnectToStorageComplexForm(this, getPage().getConsoleResource(), getModel().getEssDomainManager().getLocalDomain().getAuthenticationInfo(), connType );
	   	}
		
		return connect2SCForm;
	}

  /**
   * Get the apply storage image model
   * @return the model of the apply storage image wizard
   */
  private ApplyStorageImageModel getModel() 
  {
  	LogUtilities.log(this, "getModel", "");
    // Throws ClassCastException if this step is placed on a page that is not an
    // ApplyStorageImageWizard.
    return ((ApplyStorageImageWizard)getPage()).getModel();
  }


}
