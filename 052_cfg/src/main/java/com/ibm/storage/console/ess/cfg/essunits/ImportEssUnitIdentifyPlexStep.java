package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines the step of the import ESS unit Wizard that identifies
 * the storage complex. The user can either:
 *  - select the storage complex from a dropdown box, or
 *  - enter the ip address of the HMC, which is then connected to
 * 
 * A listener takes different actions when one of the two radio buttons is clicked:
 *  - one will enable the dropdown box for the storage complex 
 *  - the other one will enable the field to enter the HMC's ip address 
 */

public class ImportEssUnitIdentifyPlexStep extends EssWizardStep {
	
	//RadioButtonGroup id
	private static final String IDENTIFY_PLEX_RADIO_GRP="IdentifyPlexRadioButtonGrp";
	//Select Storage Complex Combo Box id
	private static final String SELECT_PLEX_COMBO_BOX="SelectPlexComboBox";

	
	/**
	 * Positions of the two radio entries built in getStorageComplexMethodRadioButtonGroup: entry 0
	 * is the complex list and entry 1 is the HMC address. finalize, validate and the listener all
	 * compare against these values, so reordering the entries means changing them too.
	 */
	private static final int SELECT_COMPLEX_INDEX=0;
	private static final int ENTER_IP_INDEX=1;

	private static final String ENTER_HMC_IP_LABEL = "HMC_Ip_address";
	String idMessageComboBox;
	String idMessageError;

	

	/**
	 * Created on first call and reused afterwards, so the layout, the listener and validate all
	 * work on the same field. This step is registered as its consumer.
	 */
	public WIPSingleTextEntry getIpStoragePlexMC() {
		LogUtilities.logEntry(this, "getIpStoragePlexMC()", "");
		if (null==m_MC_IP) {
			m_MC_IP= PsUtilities.createIpTextEntry(	
					ENTER_HMC_IP_LABEL,
                    "",
                    false,true);
			m_MC_IP.setLabel(getPage().getString("LAB_ESS_UNITS_IMPORT_IDENTIFY_PLEX_RADIO_1"));
			//The radio button next to the text field contains this label too, there is no need to set it visible
			m_MC_IP.setLabelVisible(false);
			m_MC_IP.addConsumer(this);
		}
		LogUtilities.logExit(this, "getIpStoragePlexMC()", "");
		return m_MC_IP;
	}


	
	/**
	 * One listener instance is shared and created on first use.
	 */
	public ICommandListener getSCSelectionModeListener() {
		LogUtilities.logEntry(this, "getSCModeListener()", "");
		// if the listener that is charged with the modal of selecting 
		// a storage complex from the list was not yet created, instantiate it
		if (null == selectOptionListener) {
			selectOptionListener = new SelectOptionForSCListener();
		}

		LogUtilities.logExit(this, "getSCModeListener()", "");
		return selectOptionListener;
	}
	
    
    /**
     * Built once. The first label is the same one the combo box uses and the second is the same
     * one the address field uses, so the radio entries act as the visible labels for both.
     */
    public  WRadioButtonGroup getStorageComplexMethodRadioButtonGroup() {
    	LogUtilities.logEntry(this, "getStorageComplexRadioButtonGroup()", "");
    	//Two radiobuttons are displayed here:
    	//-one will allow to choose the storage complex from a select box
    	//-the other one is used to enter the IPaddress where the HMC is located at 
    	if (methodToGetSC == null) {
      		String[] radioEntries = new String[]{getPage().getString("LAB_ESS_UNITS_IMPORT_IDENTIFY_PLEX_RADIO_0"),getPage().getString("LAB_ESS_UNITS_IMPORT_IDENTIFY_PLEX_RADIO_1")}; 
      		methodToGetSC=PsUtilities.createRadioButtonGroup(IDENTIFY_PLEX_RADIO_GRP, radioEntries); 
      	  	methodToGetSC.setLayout("vertical");
      	  	// Preselecting the address entry matches the combo box starting disabled. If one
      	  	// changes without the other, the wrong control is enabled until the user clicks a
      	  	// radio button.
      	  	methodToGetSC.setSelectedIndex(1);
      	  	methodToGetSC.addCommandListener(getSCSelectionModeListener());
    	}
      	LogUtilities.logExit(this, "getStorageComplexRadioButtonGroup()", "");  
      	return methodToGetSC;
      }

    /**
     * Built once over the storage complex model held by the wizard model. It starts disabled
     * because the address entry is preselected.
     */
    public WComboBox getStoragePlexComboBox() throws ConsoleException {
    	LogUtilities.logEntry(this, "getStoragePlexComboBox()", "");
    	if(comboBox_SC == null) {
      		comboBox_SC = PsUtilities.createComboBox(SELECT_PLEX_COMBO_BOX, "", getModel().getStorageComplexComboModel()); 
      		comboBox_SC.setLabel(getPage().getString("LAB_ESS_UNITS_IMPORT_IDENTIFY_PLEX_RADIO_0"));
      		//The radio button next to the combo box contains this label too, there is no need to set it visible
      		comboBox_SC.setLabelVisible(false);
      		comboBox_SC.setEnabled(false);
    	}
      	LogUtilities.logExit(this, "getStoragePlexComboBox()", "");
      	return comboBox_SC;	
    }    
    
    
    /**
     * The radio group sits in its own form spanning two cells, and the combo box and the address
     * field each take one cell beside it. Form validation is off on both embedded forms, so the
     * fields are checked in validate() and not by the forms.
     */
    public WContainer create() throws ConsoleException {
    	WGridLayout layout = null;
        LogUtilities.logEntry(this, "create()", "");        
        setTitle(getPage().getString("LAB_ESS_UNITS_IMPORT_IDENTIFY_PLEX_TITLE"));
        setTabText(getPage().getString("LAB_ESS_UNITS_IMPORT_IDENTIFY_PLEX_TAB_TITLE"));        	
        setDescription(getPage().getString("UAS_ESS_UNITS_IMPORT_IDENTIFY_PLEX_DESCRIPTION"));
        WBoxLayout mainLayout = new WBoxLayout("vertical");
        layout = new WGridLayout();
        layout.setColumnCount(2);
        layout.setRowCount(2);
        layout.setGap(5);
        
                                       
        WEmbeddedForm form = new WEmbeddedForm();
        form.setFormValidation(false);
        form.add( getStorageComplexMethodRadioButtonGroup() );
        layout.add(form, new GridLayoutCell( 0, 0, 1, 2, "leading") );
                

        WEmbeddedForm form1 = new WEmbeddedForm();
        form1.setFormValidation(false);
        
        form1.add( getStoragePlexComboBox() );
        layout.add(form1, new GridLayoutCell( 0, 1, 1, 1, "topleading") );

        layout.add(getIpStoragePlexMC(), new GridLayoutCell( 1, 1, 1, 1, "topleading") );
        
        mainLayout.add(layout);

        LogUtilities.logExit(this, "create()", "");
        return mainLayout;
    }
    
	/**
	 * Records the chosen method in the identify-plex bean only when stepping forward, so going
	 * back leaves the bean unchanged. Afterwards exactly one of the two flags is true; any other
	 * index leaves both as they were. A ConsoleException is logged and not rethrown.
	 */
	public void finalize() {
		LogUtilities.logEntry(this, "finalize()", "");
		 int index = getStorageComplexMethodRadioButtonGroup().getSelectedIndex();
		 if(isSteppingForward()){
			try {
				if(index == SELECT_COMPLEX_INDEX){
					getModel().getIdentifyPlexBean().setSelectFromDefinedSP(true);
					getModel().getIdentifyPlexBean().setEnterHMC_IP(false);
				}else if(index == ENTER_IP_INDEX){
					getModel().getIdentifyPlexBean().setSelectFromDefinedSP(false);
					getModel().getIdentifyPlexBean().setEnterHMC_IP(true);
				}
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "finalize()", e);
			}
		}
		LogUtilities.logExit(this, "finalize()", "");
	}
	
   
    /**
     * Rebuilds the combo list from the domain manager stored by the listener. When none is stored,
     * an empty list is populated, which leaves only the placeholder entry.
     */
    public void refresh() throws ConsoleException{
    	LogUtilities.logEntry(this, "refresh()", "");
    	ImportEssUnitIdentifySPModel storagePlexComboModel = (ImportEssUnitIdentifySPModel)getStoragePlexComboBox().getModel();
    	EssDomainManager domainMan = getModel().getDomainManagerOnline();
        List onlineDomains = new ArrayList();
        // domains might not be available if going back to this page 
        // and user left his domain manager logged off
        if (null != domainMan) {
            onlineDomains.addAll(domainMan.getDomains());
        }
        storagePlexComboModel.populate(onlineDomains);
    	LogUtilities.logExit(this, "refresh()", "");  
    }

    /**
     * Returning false keeps the user on this step. Earlier messages are removed first so that
     * repeated checks don't stack them. The security repository is stored before either branch
     * runs because connectToStoragePlex reads it from the model.
     */
    public boolean validate(TriggerContext tc, WComponent component, Object value){
		LogUtilities.logEntry(this, "validate()", "");	
		//remove any previous messages, if there are any
		if(idMessageComboBox!= null) {
		   	 removeMessage(idMessageComboBox);
		}
		
		if(getMessageId()!=null) {
			removeMessage(getMessageId());
		}
		
		ISecurityRepository repository = ((IEssConsole)getPage().getConsole()).getSecurityRepository(tc);
		getModel().setSecurityRepository(repository);
		
		
		//if the first radio button is selected, validation is required only for the select complex combobox
		if(getStorageComplexMethodRadioButtonGroup().getCurrentValue().toString().equals(String.valueOf(SELECT_COMPLEX_INDEX))){
			//remove all the previews set mesages, so that the user won't be confused by additional messages
			removeAllMessages();
			try{
				// Index 0 is the placeholder that populate always inserts first, so selecting it
				// counts as no selection.
				if (getStoragePlexComboBox().getSelectedIndex() != 0) {
					//inform the environment that this component was successfully validated
					getStoragePlexComboBox().setStatus(0);
					return true;
				}else{
					//a storageplex must be selected
					idMessageComboBox = addMessage(new ConsoleMessage(	CfgMessageConstants.COMPLEX_SELECTION_REQUIRED));
					// Status 2 is set on failure and 0 on success.
					getStoragePlexComboBox().setStatus(2);
					return false;
				}
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "validate()", e);
			}		
			// If the combo box can't be read, the step passes validation and the error is only
			// logged.
			return true;
		}
		
		
		//the user chose to enter the HMC's ip address
		try{		
			
			//set the IP address
			getModel().getIdentifyPlexBean().setIPConsole(getIpStoragePlexMC().getText());
			
			//connect to the HMC
			essList =getModel().connectToStoragePlex(getModel().getSecurityRepository());
			
			//set the ssm list from the MC
			getModel().setSUListFromMC(essList);
			
		}catch(ConsoleException ce){
			// The id is kept so that the next validate or radio change can remove this message.
			setMessageId(addMessage(ce));
			return false;
		}

		LogUtilities.logExit(this, "validate()", "");	
		return true;	
	}   
	
	/**
	 * The page must be an ImportEssUnitWizard; any other page makes this cast fail.
	 */
	ImportEssUnitModel getModel() {
		return (( ImportEssUnitWizard ) getPage()).getModel();
	}	
	

    private void setMessageId(String idMessageError) {
		this.idMessageError = idMessageError;
	}  
   
    private String getMessageId() {
		return idMessageError;
	}    


    //the list of found essserials
    private List essList=null;
    
	// Store the listener for the select complex method
	private SelectOptionForSCListener selectOptionListener;
	
	// 	Store the combo box that is used in the select complex method for searching
	// 	Storage complex by name.... 
	private WComboBox comboBox_SC;	
	
	private WIPSingleTextEntry m_MC_IP;
	
	//	Stores the radio button group that is used to permit the user to choose between:
	//  using the storage complex combo box or searching for them using the HMC ip address
	private WRadioButtonGroup methodToGetSC;	

	
	/**
	 * Enables the input that matches the selected radio button and makes the address field
	 * required only in address mode. Choosing the complex list connects the online domain manager,
	 * stores it in the model so refresh can reuse it, and fills the combo box. Failures are logged
	 * and shown as a message, and the controls stay in whatever state they had reached.
	 */
	protected class SelectOptionForSCListener implements ICommandListener {
				
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this,
							"commandPerformed() for select storage unit Combo Box",
									cEvent.getCommandName());
			try {
				//remove the messages that previously appeared
				if(getMessageId()!=null) {
					removeMessage(getMessageId());
				}
				getStoragePlexComboBox().setEnabled(getStorageComplexMethodRadioButtonGroup().getSelectedIndex() == SELECT_COMPLEX_INDEX);
				getIpStoragePlexMC().setEnabled(getStorageComplexMethodRadioButtonGroup().getSelectedIndex() == ENTER_IP_INDEX);	
				
				//the ip text field is required if the second radio button is selected
				if(getStorageComplexMethodRadioButtonGroup().getSelectedIndex() == ENTER_IP_INDEX){
					// Clears any error status a previous validate left on the combo box.
					getStoragePlexComboBox().setStatus(0);
					getIpStoragePlexMC().setRequired(true);
				}else{
					// remove the required status
					getIpStoragePlexMC().setRequired(false);
					getIpStoragePlexMC().setStatus(0);					
					
					// connect to the online domain manager
					// get this reference here since the method is only defined on the online dm
					EssDomainManagerOnline domainMan = null;
					domainMan = ((IEssConsole)getPage().getConsole()).getEssDomainManagerOnline(cEvent.getTriggerContext());
					domainMan.connect();

					getModel().setDomainManagerOnline(domainMan);
					
					// populate combo box with list of domains
					ImportEssUnitIdentifySPModel storagePlexComboModel = (ImportEssUnitIdentifySPModel)getStoragePlexComboBox().getModel();
				    List onlineDomains = domainMan.getDomains();
				    storagePlexComboModel.populate(onlineDomains);
				}
			} catch (ConsoleException ce) {
				LogUtilities.logError(this, "commandPerformed()", ce);
				setMessageId(addMessage(ce));
			}
			LogUtilities.logExit(this, "commandPerformed() ", "");
		}
	}
 	
          
}
