package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

public class ExpressConfigWizardAmountConfigComboModel extends EssListModel {
  public ExpressConfigWizardAmountConfigComboModel(EssDomainManager inEssDomainManager, ConsoleResource consRes) throws ConsoleException {
    super(inEssDomainManager);
    setConsoleResource(consRes);
    return;
  } 

  public void populate() {
    LogUtilities.logEntry(this, "populate", null);
    
    // We send an empty string as the first item in the combo that denotes
    // the user should select one of the options.
    addElement(new String( "" ) );
        
    // Add all of the options to the combo.
        
    // User def GB
    addElement(getConsoleResource().getString("RLB_EXP_CFG_WZD_USER_DEF_GB" ) );
        
    // User def percentage
    addElement(getConsoleResource().getString("RLB_EXP_CFG_WZD_USER_DEF_PERCENT" ) );
        
    // 100%
    addElement(getConsoleResource().getString("RLB_EXP_CFG_WZD_PERCENT_100"));
        
    // 75%
    addElement(getConsoleResource().getString("RLB_EXP_CFG_WZD_PERCENT_75"));
        
    // 50%
    addElement(getConsoleResource().getString("RLB_EXP_CFG_WZD_PERCENT_50"));
        
    // 25%
    addElement(getConsoleResource().getString("RLB_EXP_CFG_WZD_PERCENT_25"));
        
    // The placeholder is selected only when nothing is selected, so an earlier selection survives
    // repopulating.
    if (getLeadSelectionIndex() < 0){ 
      setSelectionInterval( 0, 0, null );
    } 

    LogUtilities.logExit(this, "populate", null);
    return;
  } 

}
