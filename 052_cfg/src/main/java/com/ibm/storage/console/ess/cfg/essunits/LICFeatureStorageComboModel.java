/*
 * Holds the list model for choosing the LIC feature storage. Each row is a LICFeatureStorageBean
 * that wraps one of four fixed options. An optional "select one" placeholder backed by
 * NILICFeatureStorageUnknown can be placed in row 0. populate() rebuilds the rows and keeps the
 * previous selection. The setter and getter convert between an NILICFeatureStorage and the
 * selection, and both treat null as meaning the placeholder. Call setEmptyOptionUsed before
 * populate, because populate reads the flag to decide whether row 0 exists.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorageCKDOnly;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorageFBCKD;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorageFBOnly;

import javax.swing.ListSelectionModel;

/**
 * The model for the LIC feature storage combo.
 * 
 */
public class LICFeatureStorageComboModel extends EssListModel
{
	/**
	 *constructor
	 */
	public LICFeatureStorageComboModel( EssDomainManager domainManager, ConsoleResource consRes)
	throws ConsoleException
	{
		super(domainManager);
		this.setConsoleResource(consRes);
		// Only single selection is allowed, so the getters below only need to read the first
		// selected id.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		LogUtilities.log(this, "LICFeatureStorageComboModel(EssDomainManager, ConsoleResource)",
		"");
	}

	public boolean isEmptyOptionSelected()
	{

		Comparable selectedID = null;
		boolean emptySelected = false;
		// When the empty option is off, nothing counts as empty. When it is on, a missing
		// selection counts as empty, and so does a bean that wraps the NILICFeatureStorageUnknown
		// placeholder.
		if(!isEmptyOptionUsed()) {
			return false;
		}
		Comparable[] selectedIDs = getSelectedIds();
		LogUtilities.log(this, "isEmptyOptionSelected()", "");
		if(null!=selectedIDs && selectedIDs.length > 0){
			selectedID = selectedIDs [0];
		}
		LogUtilities.log(this, "isEmptyOptionSelected()", "selectedID = " + selectedID);
		if(null==selectedID){
			emptySelected = true;
		}
		else{
			NILICFeatureStorage licFeature = ((LICFeatureStorageBean)selectedID).getLICStorageFeature();
			emptySelected = (licFeature instanceof NILICFeatureStorageUnknown);
		}
		return emptySelected;
	}
	
	  /**
	   * Setter method for emptyOptionUsed.
	   * @param use true is the empty option is used, else false.
	   */
	  public void setEmptyOptionUsed(boolean use)
	  {
	    emptyOptionUsed = use;
	  }
	  
	  /**
	   * Getter method for emptyOptionUsed.
	   * @return true if the empty option is used, else false.
	   */
	  public boolean isEmptyOptionUsed()
	  {
	    return emptyOptionUsed;
	  }
	  
	/**
	   * Select the given LIC Feature Storage.
	   * @param licFeature the LIC Feature Storage to be selected.
	   * @return a boolean saying whether the LIC Feature Storage was found in the combo and selected or not.
	   */
	  public boolean setLICFeatureStorage(NILICFeatureStorage licFeature)
	  {
		  LogUtilities.logEntry(this, "Robin-setLICFeatureStorage()", "licFeature = " +  licFeature);
	    
	    // A null feature maps to the placeholder and is always reported as found. When the empty
	    // option is off, selectEmptyOption does nothing and the selection stays as it was.
	    if(null==licFeature)
	    {
	      selectEmptyOption();
	      return true;
	    }
	    Comparable[] selectedIDs =  new LICFeatureStorageBean[1];
	    int index = -1;
	    boolean found = false;
	    // The lookup uses a new bean. LICFeatureStorageBean.compareTo compares only the class
	    // names of the wrapped features, so two beans that wrap features of the same class compare
	    // as 0.
	    LICFeatureStorageBean licFeatureBean = new LICFeatureStorageBean(licFeature);
	    selectedIDs[0] = licFeatureBean;
	    index = getIdIndex(licFeatureBean); 
	    found = (index >= 0);
	    if(found)
	    {
	      setSelectedIds(selectedIDs);
	    }
	    
	    LogUtilities.logExit(this, "Robin-setLICFeatureStorage()", "found = " + found);
	    return found;
	  }


	  public NILICFeatureStorage getLICFeatureStorage(){
		  NILICFeatureStorage type = null;
		  
		  LogUtilities.logEntry(this, "Robin-getLICFeatureStorage()", null);
		  // A placeholder selection, or no selection at all, yields null. This mirrors
		  // setLICFeatureStorage(null).
		  if(isEmptyOptionSelected()) return type;
		  Comparable[] selectedIDs = getSelectedIds();
		  LogUtilities.log(this, "getLICFeatureStorage()", "selectedID size = " + selectedIDs.length);
		  if(null!=selectedIDs && selectedIDs.length > 0){
			  if(null!= selectedIDs [0]){
				  type = ((LICFeatureStorageBean)selectedIDs [0]).getLICStorageFeature();
			  }
			  LogUtilities.log(this, "getLICFeatureStorage()", "type = " + type);
		  }
		  
		    LogUtilities.logExit(this, "Robin-getLICFeatureStorage()", "type = " + type);
		  return type;
	  }

	/**
	 * Populates the model.
	 * @throws ConsoleException in case the data cannot be loaded.
	 */
	public void populate() throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate(Hashtable)", "");
		
		// The selection is saved before the rows are cleared, so it can be restored after they are
		// rebuilt.
		Comparable[] selected = getSelectedIds();
		removeAllElements();
		
		int listSize = 4;
		String [] keyList = new String[listSize];
		  Comparable []    idList = new LICFeatureStorageBean[listSize];
		  
		 
		  // Row 0 is the placeholder. It is added only when the empty option is used.
		  NILICFeatureStorage licFeature = NILICFeatureStorageUnknown.Option;
		  idList[0] = new LICFeatureStorageBean(licFeature);
		  keyList[0] = "LAB_SELECT_ONE";

		  licFeature = NILICFeatureStorageFBOnly.Option;
		  idList[1] = new LICFeatureStorageBean(licFeature);
		  keyList[1] = "LAB_FB_ONLY";

		  licFeature = NILICFeatureStorageCKDOnly.Option;
		  idList[2] = new LICFeatureStorageBean(licFeature);
		  keyList[2] = "LAB_CKD_ONLY";

		  licFeature = NILICFeatureStorageFBCKD.Option;
		  idList[3] = new LICFeatureStorageBean(licFeature);
		  keyList[3] = "LAB_ALL_STORAGE";

		  String localizedLabel = "";
		  // Starting at 1 skips the placeholder. Example: with the empty option off, the rows are
		  // FB only, CKD only and all storage. With it on there are four rows, and "select one"
		  // comes first.
		  int i = (isEmptyOptionUsed() ? 0 : 1);
		  for(; i < listSize; i++)
		  {
			  String keyForLocalization = keyList[i];
			  Comparable id = idList[i];
			  localizedLabel = getConsoleResource().getString(keyForLocalization);
			  addElement(localizedLabel, id);
			  LogUtilities.logEntry(this, "populate()", "add : " + localizedLabel +" - "
					  + id);
		  }
		  
		  // The previous selection is restored only if there was one. A new model is left with no
		  // selection.
		  if(null!=selected && selected.length > 0){
			  setSelectedIds(selected);
		  }
		LogUtilities.logExit(this, "populate(Hashtable)", "");
	}


	  public void selectEmptyOption()
	  {
	    if(!isEmptyOptionUsed()) return;
	    // Row 0 is the placeholder only when the empty option is used, which is why this guard is
	    // here.
	    setSelectionInterval(0,0, null);
	  }
	  /**
	   * The placeholder row is on by default.
	   */
	  protected boolean emptyOptionUsed = true;
}
