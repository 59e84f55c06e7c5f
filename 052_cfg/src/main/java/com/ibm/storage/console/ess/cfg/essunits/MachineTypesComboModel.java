/*
 * Holds the list model for choosing a machine type and model. populate() asks EssUnitsUtils for
 * the available MachineTypesBean entries and uses getMachineTypeAndModel() as each label. It can
 * put a "select one" placeholder in row 0. After the rows are rebuilt, any earlier selection is
 * restored; otherwise a default row is picked. Placeholder detection relies on its row position,
 * so setEmptyOptionUsed must be called before populate.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.Vector;

/**
 * The model for the machine type combo.
 * 
 */
public class MachineTypesComboModel extends EssListModel
{
  public MachineTypesComboModel( EssDomainManager domainManager, ConsoleResource cRes)
  throws ConsoleException
  {
    super(domainManager);
    this.setConsoleResource(cRes);
    
    
  }

  public boolean isEmptyOptionSelected()
  {

    Comparable selectedID = null;
    boolean emptySelected = false;
    if(!isEmptyOptionUsed()) {
      return false;
    }
    
    // The placeholder counts as selected only when row 0 alone is selected, because populate
    // always puts it first.
    int min = getMinSelectionIndex();
    int max = getMaxSelectionIndex();
    emptySelected = (min==0) && (max==0);
    
    return emptySelected;
  }

  
  /* (non-Javadoc)
   * @see com.ibm.storage.console.ess.gui.EssListModel#isEmptyOptionUsed()
   */
  public boolean isEmptyOptionUsed()
  {
    
    return emptyOptionUsed;
  }

  public void setEmptyOptionUsed(boolean use)
  {
    emptyOptionUsed = use;
  }
  
  /**
   * This method is used to populate the contents of the model.
   */
  public void populate(String[] machineTypes) throws ConsoleException
  {
    LogUtilities.logEntry(this, "populate()", null);
    Comparable[] selectedIDs = getSelectedIds();
    removeAllElements();

    // Labels are built in the same order as the beans, so label i goes with bean i in addElements.
    Vector machineTypeBeans = EssUnitsUtils.getAvailMachineTypesAndModels(getEssDomainManager(),machineTypes);
    Vector localizedMachineTypes = new Vector();
    Iterator machineTypesIter = machineTypeBeans.iterator();
    while(machineTypesIter.hasNext()){
      MachineTypesBean crtMachineType = (MachineTypesBean)(machineTypesIter.next());
      localizedMachineTypes.add(crtMachineType.getMachineTypeAndModel());
    }


    // load the empty option
    if(isEmptyOptionUsed()){
      String keyForLocalization = "LAB_SELECT_ONE";
      String localizedLabel = getConsoleResource().getString(keyForLocalization);
      addElement(localizedLabel, new MachineTypesBean("",""));
    }
    addElements(localizedMachineTypes,machineTypeBeans);
    
    // with no previous selection, preselect the only machine type if there is just one
    if(selectedIDs.length==0){
      // Example: with the empty option on and one machine type, row 1 (that type) is selected.
      // With two types, row 0 is selected, which is the placeholder when it is used.
      if (localizedMachineTypes.size()==1){
        int line = (isEmptyOptionUsed() ? 1 : 0); 
        setSelectionInterval(line,line,null);
      }else{
        setSelectionInterval(0,0,null);
      }
    }else{
      // An existing selection takes precedence over the default choice above.
      setSelectedIds(selectedIDs);
    }
    
        
    LogUtilities.logExit(this,"populate elements = "+getSize(),null);
  }


  public void selectEmptyOption()
  {
    if(!isEmptyOptionUsed()) return;
    setSelectionInterval(0,0, null);
  }

  /**
   * The placeholder row is on by default.
   */
  protected boolean emptyOptionUsed = true;

}
