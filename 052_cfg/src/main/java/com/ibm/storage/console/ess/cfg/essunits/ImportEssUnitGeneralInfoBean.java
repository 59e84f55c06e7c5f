package com.ibm.storage.console.ess.cfg.essunits;

/**
 * Value bean for "General info" step in ImportEssUnitWizard.
 */
public class ImportEssUnitGeneralInfoBean {  
  
  /** Constructor. */
  public ImportEssUnitGeneralInfoBean() {
  }
  
  /**
   * Method setEssUnitNickname
   *
   * @param  nickname
   */
  public void setEssUnitNickname(String nickname) {
    // Plain holder with no checks; values are stored as given. Every getter returns null until its
    // setter has run.
    this.essNickname = nickname;
  }


  /**
   * Method getEssUnitNickname
   *
   * @return String
   */
  public String getEssUnitNickname() {
    return this.essNickname;
  }  
  
  /**
   * Method setMachineType.
   *
   * @param  machineType
   */
  public void setMachineType(String machineType) {
    this.machineType = machineType;
  }


  /**
   * Method getMachineType
   *
   * @return String
   */
  
  public String getMachineType() {
    return this.machineType;
  } 
  
  /**
   * Method setUserDescription
   *
   * @param  description
   */
  public void setUserDescription(String description) {
    this.description = description;
  }

  /**
   * Method getUserDescription
   *
   * @return String
   */
  public String getUserDescription() {
    return this.description;
  }
  
  // Beginning of private part //////////////////////////////////////////////////

  String essNickname;
  String machineType;
  String description;
  
}
