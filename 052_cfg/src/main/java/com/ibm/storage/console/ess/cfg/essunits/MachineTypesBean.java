package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

/**
 * Bean class used to hold the information for machine types.
 * 
 */
public class MachineTypesBean implements Comparable
{

  /**
   * Inherited method - compareTo.  Compares the machine type and model of both beans.
   * @param arg the bean to be compared to *this*.
   * @return 0 if the Machine Type and Model are equal, else -1.
   */
  public int compareTo(Object arg)
  {
    // Tests equality only: returns 0 for the same type-and-model string and -1 otherwise, never a
    // positive value. A non-bean argument throws ClassCastException and null throws
    // NullPointerException.
    LogUtilities.logEntry(this, "compareTo", "(Object)");
    
    int result = -1; //different
    if (getMachineTypeAndModel().equals(((MachineTypesBean)arg).getMachineTypeAndModel())) 
      result = 0; //same
    
    LogUtilities.logExit(this, "compareTo", "(Object)");
    return result;   
  }

  /**
   * Checks whether two bean objects are the same or not.
   * @param arg the object to be compared
   * @return true if the machine type and model are the same, else false.
   */
  public boolean equals(Object arg)
  {
    LogUtilities.logEntry(this, "equals(Object)", null);

    // Two beans are equal when their combined "type Model model" strings match.
    boolean result = (compareTo(arg) == 0);
    
    LogUtilities.logExit(this, "equals(Object)", ("Machine type equality?: " + result));
    
    return result;
   
  }
  /**
   * Creates a bean holding the information for a machine type.
   * @param newMachineType the machine type
   * @param newModel the model
   */
  public MachineTypesBean(String newMachineType, String newModel)
  {
    machineType = newMachineType;
    modelNumber = newModel;
  }
  /**
   * Accessor for machine type.
   * @return the machine type.
   */
  public String getMachineType() {
    return machineType;}

  
  /**
   * Accessor for machine type and model
   * @return the machine type and model.
   */
  public String getMachineTypeAndModel() {
    // For example, type "X" and model "Y" give "X Model Y"; the empty placeholder bean gives "
    // Model ".
    return machineType+" Model "+modelNumber;
    
  }
  
  /**
   *  Accessor for model number.
   * @return  the model.
   */
  public String getModel() {
    return modelNumber;
  }
  
  /**
   *  Instance variables
   */
  private String machineType;
  private String modelNumber;
}
