package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.NISIMLevel;
import com.ibm.storage.ess.ni.option.NISIMLevelAcute;
import com.ibm.storage.ess.ni.option.NISIMLevelModerate;
import com.ibm.storage.ess.ni.option.NISIMLevelNone;
import com.ibm.storage.ess.ni.option.NISIMLevelSerious;
import com.ibm.storage.ess.ni.option.NISIMLevelService;

/**
 * Serves as the model for the combo boxes used to select a SIM severity level
 * on the Configure Notifications page. 
 */
public class ConfigureNotificationsSIMComboModel extends EssListModel{

  public static String SERVICE  = "Service" ;
  public static String SERIOUS  = "Serious" ;
  public static String MODERATE = "Moderate" ;
  public static String ACUTE    = "Acute" ;
  public static String NONE     = "None" ;
  
  
  /**
   * <p>Constructor: Initializes a new instance of ConfigureNotificationsSIMComboModel.</p>
   * 
   */
  public ConfigureNotificationsSIMComboModel(EssDomainManager domainManager, ConsoleResource consRes) throws ConsoleException {
    super(domainManager);
    this.setConsoleResource(consRes);
    // single selection
    this.setSelectionMode(0);
    LogUtilities.log(this, "VolumeSizeISeriesComboModel.java(EssDomainManager)", "");
  }

  /**
   * Refreshes the model. Calling this method removes all of the elements from
   * the model, rebuilds the list of SIM severity levels, and restores the previous selection.
   *
   * @exception com.ibm.storage.console.ConsoleException
   */
  public void populate() throws ConsoleException {
    // Rebuilds the fixed list of five levels each time it is called. Any selection made before the
    // call is carried over by id.
    LogUtilities.logEntry(this, "populate(Hashtable)", "");
    // save previous selection
    Comparable[] selected = getSelectedIds();

    // remove elements from model
    removeAllElements();
    
    // add the fixed list of SIM severity levels to the model
    int listSize = 5;
    // keyList[i] is the label key for idList[i]. Both arrays must stay the same length as listSize
    // and stay paired by index, or labels and levels will not match.
    String[] keyList = new String[listSize];
    // The array is typed SIMLevelBean[] but read through Comparable ids, so SIMLevelBean must
    // implement Comparable or this assignment will not compile.
    Comparable[] idList = new SIMLevelBean[listSize];
    String keyForLocalization = null;
    Comparable id = null;
    
    NISIMLevel simLevel = null;
    
    // Index order is display order: Service, Serious, Moderate, Acute, None.
    simLevel = NISIMLevelService.Option ;
    idList[0] = new SIMLevelBean( simLevel );
    keyList[0] = "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITY_SERVICE" ;
    
    simLevel = NISIMLevelSerious.Option ;
    idList[1] = new SIMLevelBean( simLevel );
    keyList[1] = "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITY_SERIOUS" ;
    
    simLevel = NISIMLevelModerate.Option ;
    idList[2] = new SIMLevelBean( simLevel );
    keyList[2] = "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITY_MODERATE" ;
    
    simLevel = NISIMLevelAcute.Option ;
    idList[3] = new SIMLevelBean( simLevel );
    keyList[3] = "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITY_ACUTE" ;
    
    simLevel = NISIMLevelNone.Option ;
    idList[4] = new SIMLevelBean( simLevel );
    keyList[4] = "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SEVERITY_NONE" ;
    
    String NAME = "";

    for (int i = 0; i < listSize; i++) {
      keyForLocalization = keyList[i];
      id = idList[i];
      NAME = this.getConsoleResource().getString(keyForLocalization);
      this.addElement(NAME, id);
      LogUtilities.logEntry(this, "populate()", "add : " + NAME + " - " + id);
    }

    // set selection as previous selection if not null
    if ((selected != null) && (selected.length > 0)) {
       // The old selection is restored only when one existed, so an empty selection is not
       // reapplied.
       this.setSelectedIds(selected);
    }
    LogUtilities.logExit(this, "populate(Hashtable)", "");
  }
}
