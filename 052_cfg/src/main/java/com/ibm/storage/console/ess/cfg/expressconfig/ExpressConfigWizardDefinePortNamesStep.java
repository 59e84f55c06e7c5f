package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.EditEvent;
import com.ibm.psw.wcl.core.form.IEditListener;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.CreateHostPortNameStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;

import java.math.BigInteger;
import java.util.List;
import java.util.Vector;

/**
 * create host port names  content for an express 
 * configuration wizard. Complements the create host
 * wizard version of the same step. 
 * 
 */
public class ExpressConfigWizardDefinePortNamesStep extends CreateHostPortNameStep {
	
	/**
	 * A WWPN must be exactly this many characters, not at most. For example, "50050763ffc1a2b3"
	 * has 16.
	 */
	private final  static int WWPN_MAX_LENTH=16;
	
	/*
	 * WWPN validity flag
	 */
	private  boolean wwpnValid=true;
	
	/*
	 * id of the error msg regarding non-unique wwpns
	 */
	private String wwpnsNotUniqueMsgId;
	
	/**
	 * arrays of text labels for the combos, one per host port group
	 */
	private WTextComponent[] comboTitleTextComps;
	
	
	public ExpressConfigWizardDefinePortNamesStep(){
		super();
		LogUtilities.log(this, "constructor", null);
		
	}
	
	/**
	 * The express listener replaces the superclass one, so added WWPNs are checked for length and
	 * hex format.
	 */
	public IEditListener getComboEditListener() {
		LogUtilities.logEntry(this, "getcomboEditListener()", null);
		if (editListener == null)
			editListener = new ExpressComboEditListener();
		LogUtilities.logExit(this, "getcomboEditListener()", null);
		return editListener;
	}

	
	public void setComboTitleTextComps(WTextComponent[] titleTextComps) {
		this.comboTitleTextComps = titleTextComps;
	}

	public WTextComponent[] getComboTitleTextComps() {
		LogUtilities.logEntry(this, "getComboTitleTextComps()", null);
		// The titles are rebuilt when none exist or when there are fewer than the labels. With 3
		// labels and 2 titles, all 3 are created again. An array longer than the labels is kept as
		// is.
		if (comboTitleTextComps == null || (comboTitleTextComps != null &&
						comboTitleTextComps.length < 
						((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getComboLabels().size())) {
			//if labels have been set in bean instantiate one combo title for each label
			if (((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getComboLabels().size() > 0) {
				comboTitleTextComps = new WTextComponent[((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getComboLabels().size()];
				for (int idx=0; idx < ((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getComboLabels().size(); idx++) {
					comboTitleTextComps[idx] = createComboTitleTextComp(idx);
				}
			} else {
				LogUtilities.log(this, "getComboTitleTextComps()", "Labels not set yet...");
				// An empty array rather than null, so callers can loop over it before the labels
				// are set.
				comboTitleTextComps = new WTextComponent[0];
			}
		}
		LogUtilities.logExit(this, "getComboTitleTextComps()", null);
		return comboTitleTextComps;
	}
	
	public ExpressConfigModel getExpressConfigModel() {
		return ((ExpressConfigWizard)getPage()).getModel();
	}

	/* 
	 * Methods to configure this step for the express config wizard
	 * in a specific fashion
	 */
	 /* Override this method to add desired user instructions */
	  public void setUserInstructions()
	  {
	    LogUtilities.logEntry(this, "setUserInstructions()", null);

	    setDescription( getPage().getString("RFU_EXP_CFG_WZD_STEP_DESCRIPTION_DEFINE_PORT_NAMES") ); //place instrution for this step as a description
	    
	    LogUtilities.logExit(this, "setUserInstructions()", null );
	  }
	  
	  public void setWwpnValid(boolean b) {
		wwpnValid =b;
	  }
	  
	  public boolean isWwpnValid() {
		return wwpnValid;
	  }
	
	 

	public void setWwpnsNotUniqueMsgId(String wwpnsNotUniqueMsgId) {
		this.wwpnsNotUniqueMsgId = wwpnsNotUniqueMsgId;
	}

	public String getWwpnsNotUniqueMsgId() {
		return wwpnsNotUniqueMsgId;
	}
	  
	/**
	   * Override the super class version of this method since we are using 
	   * an empty layout initially in the step and add all widgets on refresh.
	   */
	public void addWidgets() {
		LogUtilities.logEntry(this, "addWidgets()", "nb of WWPNS=" + getStepBean().getNumberOfWWPNS());
		// Combos are numbered across port groups in order. With groups of 2 and 3 ports, group 0
		// uses combos 0-1 and group 1 uses combos 2-4. The combo and button arrays must hold at
		// least the sum of the port counts, and there must be one title per group.
		if (getStepBean().getNumberOfWWPNS() > 0) {
			int indexWWPN = 0;
			for (int idx=0; idx < ((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getHostPortGroups().size(); idx++) {
				int nbOfPorts = ((NIEnterpriseHostPortGroup)((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getHostPortGroups().get(idx)).getPortCount();
				getLayout().add(getComboTitleTextComps()[idx]);
				for (int i=indexWWPN; i < indexWWPN + nbOfPorts; i++) {
					WBoxLayout boxLayout = new WBoxLayout();
					boxLayout.setVertical();
					boxLayout.setGap(0);
					boxLayout.add(portNamesComboBoxes[i]);
					boxLayout.setAlignment(portNamesComboBoxes[i], "left");
					boxLayout.add(addWWPNButtons[i]);
					boxLayout.setAlignment(addWWPNButtons[i], "topleft");
					// Each combo and its Add button get their own embedded form, stacked
					// vertically with no gap.
					WEmbeddedForm form = new WEmbeddedForm();
					form.add(boxLayout);
					getLayout().add(form);
				}
				indexWWPN += nbOfPorts;
			}
		}
		LogUtilities.logExit(this,  "addWidgets()", null);
	}
	
	
	  /**
	   * Creates a layout representing skeleton for the content
	   * part of the wizard. The widgets are added separately when
	   * refresh method is called.
	   */
	  public WContainer create()
	  {
	    LogUtilities.logEntry(this, "create", null);
	    setTitle(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_DEFINE_PORT_NAMES"));
	    setTabText(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_DEFINE_PORT_NAMES"));
	    
	    //place instrution for this step as a description
	    setDescription(getPage().getString("RFU_EXP_CFG_WZD_STEP_DESCRIPTION_DEFINE_PORT_NAMES"));
	    
	    LogUtilities.logExit(this, "create()", null );
	    return getLayout();
	  }
	  
	  /**
	   * Create the title text for the port names combo at the given index,
	   * using the combo label from the step bean.
	   * @param index
	   * @return
	   */
	  public WTextComponent createComboTitleTextComp(int index)
	  {
	    LogUtilities.logEntry(this, "createComboTitleTextComp()", index + "");

	    WTextComponent comboTitleTextComp = PsUtilities.createTextComponent((String)((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getComboLabels().get(index));

	    LogUtilities.logExit(this, "createComboTitleTextComp()", null);
	    return comboTitleTextComp;
	  }
	  
	  /**
	   * Cleanup when the step is garbage collected.
	   */
	 public void finalize()
	  {
	    LogUtilities.logEntry(this, "finalize()", null);
	    
	    LogUtilities.logExit(this, "finalize()", null);
	  }

	  /**
	   * Refresh the combos and their titles, rebuilding the
	   * widgets on the page when requested by the step bean.
	 * @throws ConsoleException 
	 */
	 public void refresh() throws ConsoleException
	  {
	    LogUtilities.logEntry(this, "refresh()", null);
	    
	    //clear prev messages, if necessary
	    clearErrorMessages();  
	    // clear the combos
	    if(((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).isResetWidgets()) {
	    	// When a reset is requested, the combos and titles are dropped before the updates
	    	// below, so the title getter builds them again from the current bean labels.
	    	setPortNamesComboBoxes(null);
	    	setComboTitleTextComps(null);
	    }

	    updateComboBoxes();
	    updateComboTitles();
	    
	    // The layout is rebuilt only after the combos and titles are updated. The flag is then
	    // cleared so later refreshes keep the existing widgets.
	    if (((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).isResetWidgets()) {
	    	LogUtilities.log(this, "resetting widgets on page...", null);
	    	getLayout().removeAll();
	    	addWidgets();
	    	((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).setResetWidgets(false);
	    }
	    LogUtilities.logExit(this, "refresh()", null);
	  }
	 
	 /**
	   * Updates this combo with data from currently selected host
	   * 
	   */
	  public void updateComboBoxes()
	  {
	    LogUtilities.logEntry(this, "updateComboBoxes()", null);
	    WComboBox comboBoxes[]=getPortNamesComboBoxes();
	    for(int idx=0; idx<comboBoxes.length; idx++) {
	    	comboBoxes[idx].setModel(getStepBean().getPortNameComboModel(idx));
	    }
	    LogUtilities.logExit(this, "updateComboBoxes()", null);
	  }

	  /**
	   * Update list of combo titles based on current host type selection
	 * @throws ConsoleException 
	   */
	  public void updateComboTitles() throws ConsoleException{
	    LogUtilities.logEntry(this, "updateComboTitles()", null);
	     // The combo at each title index is labelled, so the combo array must be at least as long
	     // as the title array. Without port grouping, every such combo gets the port label
	     // followed by " 1".
	     for(int idx=0; idx < getComboTitleTextComps().length; idx++) {
	    	if (!(getExpressConfigModel().getCreateHostModel().getHostPortsStepBean().isGroupPorts())) 
	    		portNamesComboBoxes[idx].setLabel(getPage().getString("LAB_MODIFY_HS_WWPN_PORT_LABEL") + " 1");
	    	else
	    		getComboTitleTextComps()[idx].setText((String)((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getComboLabels().get(idx));
	    }
	    LogUtilities.logExit(this, "updateComboTitles()", null);
	  }
	  

	   /**
	   * Validate all the entries (i.e. length, syntax etc)
	   */
	  public boolean validate(TriggerContext context, WComponent arg1, Object arg2)
	  {
	    LogUtilities.logEntry(this, "validate()", null);
            // Messages from earlier attempts are removed first, so only this attempt's errors are
            // shown.
            removeAllMessages();  // remove messages from previous attempt to cross page boundary.
	   
	    boolean result = true;
	    ConsoleMessage consoleMessage =null;
	    
	    //first do required validation on port names combo:
	    for(int entryIdx=0; entryIdx < ((ExpressConfigWizardDefinePortNamesStepBean)getStepBean()).getNumberOfWWPNS(); entryIdx++){
	    	int selectIdx = getPortNamesComboBoxes()[entryIdx].getSelectedIndex();
	    	String wwpn = getPortNamesComboBoxes()[entryIdx].getCurrentTextEntryValue();  //Get the contents of the text entries

	    	//check the entry only when the combo is empty or its entry field is selected
	    	if (getPortNamesComboBoxes()[entryIdx].getModel().getSize()==0||selectIdx==getPortNamesComboBoxes()[entryIdx].getModel().getSize())  {
	    		//check for required field or bad length field
	    		if (wwpn.compareTo(getPage().getString("LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT"))==0 ) {
	    		//combo doesn't contain any WWPN AND
	    		//combo box has nothing in entry field
	    		consoleMessage = new ConsoleMessage(CfgMessageConstants.HOST_CREATE_PORT_NAMES_REQUIRED, null);
	    		setRequiredMessID(addMessage(consoleMessage, getRequiredMessID()));		
	    		return false;
	    		} else if (wwpn.length() != WWPN_MAX_LENTH)  {
	    			String[] inserts = {"'"+ wwpn +"'", WWPN_MAX_LENTH+""};
	    			consoleMessage = new ConsoleMessage(ConsoleConstants.BAD_HEX_LENGTH, inserts );
	    			addWwpnInvalidLengthMsgID(addMessage(consoleMessage, null));
	    			return false;
	    		} else
	    		//if wwpn contains only hexadecimal chars -> this will not return an exception:
	    			try{
	    		       // The parsed value is not used. A NumberFormatException from the base 16
	    		       // parse is what reports the bad hex format.
	    		       if (wwpn.charAt(0) == '-' || wwpn.charAt(0) == '+')
	    		    	   throw new NumberFormatException(wwpn);
	    		       new BigInteger(wwpn, 16);
	    			}catch(NumberFormatException nfe){
	    		        String[] inserts = {"'"+ wwpn +"'",
	    		        		getPortNamesComboBoxes()[entryIdx].getLabel(),
	    		        		"0000000000000000", "ffffffffffffffff"};
	    		        consoleMessage = new ConsoleMessage(CfgMessageConstants.WWPN_BAD_HEX_FORMAT, inserts );
	    		        addWwpnParseMessID(addMessage(consoleMessage, null));
	    		        return false;
	    			}
	    	}
	    }//end for loop
	    
	    try {
	    	Vector duplicateWwpns=null ;
	    	duplicateWwpns=((ExpressConfigWizard)getPage()).getModel().validateWWPNValues((ExpressConfigWizardDefinePortNamesStepBean)getStepBean());
	    	// validateWWPNValues returns the duplicate WWPNs, so an empty vector means all values
	    	// are unique.
	    	if ( !(duplicateWwpns.isEmpty()) ) {
    			result=false;
    			// list the duplicate wwpns in the message
    			String insert = "";
    			for(int i=0; i< duplicateWwpns.size() ; i++) {
    				String crtWwpn=(String)duplicateWwpns.get(i);
    				insert+=crtWwpn+", ";
    			}
    			// Removes the trailing ", " ("a, b, " becomes "a, b"). The vector is not empty
    			// here, so the string is at least 2 characters long.
    			insert=insert.substring(0,insert.length()-2);
    			String message;
    			message=CfgMessageConstants.HOST_CREATE_SELECT_UNIQUE_WWPNS;
    			String [] inserts=new String[1];
    			inserts[0]=insert;
    			setDuplicateWWPNMessID(addMessage(new ConsoleMessage(message,inserts),getDuplicateWWPNMessID()));
    		} else {
    			result=true;
    			removeMessage(getDuplicateWWPNMessID());
    			setDuplicateWWPNMessID(null);
    		}
	    	//only need this if already chose unique wwpns
	    	if(result) {
				//first add the host port objects:
	    		try {
					((ExpressConfigWizard)getPage()).getModel().addHostPortWWPNs();
				} catch (ConsoleException e1) {
					getPage().addMessage(e1);
					result = false;
				}
				//double check the uniqueness of the wwpns to be used:
				List duplicateWWPNs = ((ExpressConfigWizard)getPage()).getModel().checkWWPNUniqueness();

		    	if(!(duplicateWWPNs.isEmpty())){
		    		result= false;
		    		LogUtilities.log(this, "handleValidate()","The WWPNs for the HPG are NOT unique in this image... Cannot attach host port!");
		    		String[] inserts = new String[3];
	    			//the list
	    			String wwpns = "";
		    		for (int idx=0; idx<duplicateWWPNs.size(); idx++) {
		    			wwpns += (String)duplicateWWPNs.get(idx)+", ";
		    		}
		    		wwpns = wwpns.substring(0, wwpns.length()-2);
		    		// The message inserts are an empty first value, the current SFID and the
		    		// comma-separated duplicate list.
		    		inserts[0] = "";  
		    		inserts[1] = ((ExpressConfigWizard)getPage()).getModel().getCreateHostModel().getCurrentSFID().toString();
		    		inserts[2] = wwpns;
		    		//add the error message that the WWPNs for this HPG is not unique
		    		setWwpnsNotUniqueMsgId(addMessage(new ConsoleMessage(
		    				CfgMessageConstants.HOST_CREATE_WWPNS_NOT_UNIQUE,
		    				inserts),
		    				getWwpnsNotUniqueMsgId()));
		    	}else{
					LogUtilities.logEntry(this, "handleValidate(): WWPN Unique for the selected port. No problemo!",null);
			    	if (getWwpnsNotUniqueMsgId() != null) {
			    		removeMessage(getWwpnsNotUniqueMsgId());
			    		setWwpnsNotUniqueMsgId(null);
			    	}
		    	}
	    	}// End-if
	    } catch (ConsoleException ce) {
			getPage().showMessagePage(context, ce);
			result = false;
		}
	    
		
	    LogUtilities.logExit(this, "validate()", result + "");
	    return result;
	  }
	  
	  /**
	   * Extends and overrides the listener in the superclass to validate the
	   * length and hexadecimal format of the wwpn added to a port names combo.
	   * The Add button of that combo is hidden once a wwpn is added.
	   */
	  protected class ExpressComboEditListener 
	                                extends CreateHostPortNameStep.ComboEditListener
	                                                               implements IEditListener{
		  protected ExpressComboEditListener() {
			  super();
		  }
		  
		  public void itemAdded(EditEvent editevent) {
			  LogUtilities.logEntry(this,"itemAdded()", "event=" + editevent);
			  //clear prev messages
			  ExpressConfigWizardDefinePortNamesStep.this.removeAllMessages();
			  WComboBox nameCombo = (WComboBox) editevent.getSource();
			  nameCombo.setOnFocus("parent");
			  // The combo is found by identity and its Add button is hidden, so each combo takes
			  // only one WWPN through Add.
			  for(int idx = 0; idx< ExpressConfigWizardDefinePortNamesStep.this.getStepBean().getNumberOfWWPNS(); idx++) {
				  if (ExpressConfigWizardDefinePortNamesStep.this.getPortNamesComboBoxes()[idx] == nameCombo) {
					  ExpressConfigWizardDefinePortNamesStep.this.addWWPNButtons[idx].setVisible(false);
					  break;
				  }
			  }
			  
			  LogUtilities.log(this, "itemAdded()", "item=" + editevent.getItem().toString());
			  //by default the wwpn added is valid cause we only added values that were valid
			  boolean valid=true;
			  boolean isLengthValid = true;
			  //we try to change it if text entered is not hexadecimal or invalid length
			  String addedWWPN=(String)editevent.getItem();
			  if (addedWWPN != null) {
				  // The WWPN is lowercased before checking, so messages show the lowercase form.
				  addedWWPN=addedWWPN.toLowerCase();
				  ExpressConfigWizardDefinePortNamesStep.this.setWwpnValid(true);
				  if (addedWWPN.length() != WWPN_MAX_LENTH)  {
		    			String[] errprms = {"'"+ addedWWPN +"'", WWPN_MAX_LENTH+""};
		    			ExpressConfigWizardDefinePortNamesStep.this.addWwpnInvalidLengthMsgID(ExpressConfigWizardDefinePortNamesStep.this.addMessage(new ConsoleMessage(ConsoleConstants.BAD_HEX_LENGTH, errprms), null));
		    			isLengthValid = false;
		    	   }
				  // The hex check runs only when the length is right, so a single item never gets
				  // both a length message and a hex message.
				  if (isLengthValid) {
			    	   //if wwpn contains only hexadecimal chars -> this will not return an exception:
				  	   try{
						   if (addedWWPN.charAt(0) == '-' || addedWWPN.charAt(0) == '+')
							   throw new NumberFormatException(addedWWPN);
						   new BigInteger(addedWWPN, 16);
					   }catch(NumberFormatException nfe){
						   valid=false;
					   }
				  }
			   } else {
				   // A null item counts as invalid hex.
				   valid = false;
			   }
			   LogUtilities.log(this, "ADD button: handleValidate(): wwpn hexa validator="+valid,null);
			   
			   //handle invalid scenario:
			   if(!(valid)){
				      String wrongPortNames =  nameCombo.getLabel();
				      String[] inserts = {"'"+ addedWWPN +"'",
				    		  wrongPortNames, "0000000000000000", "ffffffffffffffff"};
				      ExpressConfigWizardDefinePortNamesStep.this.addWwpnParseMessID(ExpressConfigWizardDefinePortNamesStep.this.addMessage(new ConsoleMessage(CfgMessageConstants.WWPN_BAD_HEX_FORMAT, inserts ), null));
				      LogUtilities.log(this,
				    		  "selected index in combo=" + nameCombo.getSelectedIndex(),
				    		  "selected elem=" + nameCombo.getSelectedObject().toString());
			   } 
			   // A bad length also makes the item invalid here, so it is removed even though only
			   // the length message was shown.
			   valid &= isLengthValid;
		       //since wwpn was found invalid we want to re-init the
		       //entry field and wipe out the added wwpn from the combo
		       if(!(valid)) {
		    	   //leave alone default value:
		    	   String selectedWwpn = nameCombo.getSelectedObject().toString();
		    	   LogUtilities.log(this,
		    			   "selected index in combo=" + nameCombo.getSelectedIndex(),
		    			   "selected elem=" + selectedWwpn);
		    	   
		    	   // The selected item is removed only when it is non-empty, is not the entry
		    	   // field label, and lies inside the list. The entry field, at index equal to the
		    	   // list size, is then selected.
		    	   if (selectedWwpn.length()>0&&
		    			   !selectedWwpn.equals(ExpressConfigWizardDefinePortNamesStep.this.getPage().getString("LAB_CREATE_HS_WWPN_COMBO_ENTRY"))
		    			   && nameCombo.getSelectedIndex()< nameCombo.getModel().getSize())  {
					   //remove erranous wwpn from combo
					   nameCombo.removeElementAt(nameCombo.getSelectedIndex());
					   //select default entry
					   nameCombo.setSelectedIndex(nameCombo.getModel().getSize());
				   }
			   } // End-if -> !(valid)
			   // After a good item, the entry field goes back to the default prompt, which
			   // validate treats as no entry.
			   if (valid) {
			       //re-init the entry field if ok!
				   nameCombo.setInitialEntryFieldText(ExpressConfigWizardDefinePortNamesStep.this.getPage().getString("LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT"));
			   }

			   LogUtilities.logExit(this, "itemAdded()", null);
		  }
	  }
}
