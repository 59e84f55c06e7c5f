package com.ibm.storage.console.ess.cfg.essunits;

/**
 * Value bean for "Select plex" step in ImportEssUnitWizard.
 */
public class ImportEssUnitIdentifyPlexBean {  
  
  /** Constructor. */
  public ImportEssUnitIdentifyPlexBean() {
  }
  
  /**
   * Method setEnterHMC_IP
   *
   * @param  MC_IP_IsCheked
   */
  public void setEnterHMC_IP(boolean MC_IP_IsCheked) {
    // Holds two checkbox states and an address string. Nothing here stops both flags being true at
    // once.
    this.MC_IP_IsCheked = MC_IP_IsCheked;
  }


  /**
   * Method getEnterHMC_IP
   *
   * @return boolean
   */
  public boolean getEnterHMC_IP() {
    return this.MC_IP_IsCheked;        
  }  
  
  /**
   * Method setIPConsole
   *
   * @param  ipAddress
   */
  public void setIPConsole(String ipAddress) {
    this.ipAddress = ipAddress;
  }


  /**
   * Method getIPConsole
   *
   * @return String
   */
  
  public String getIPConsole() {
    return this.ipAddress;
  } 
  
  
  /**
   * Method setSelectFromDefinedSP
   *
   * @param  selectSC_IsCheked
   */
  public void setSelectFromDefinedSP(boolean selectSC_IsCheked) {
    this.selectSC_IsCheked = selectSC_IsCheked;
  }


  /**
   * Method getSelectFromDefinedSP
   *
   * @return boolean
   */
  public boolean getSelectFromDefinedSP() {
    return this.selectSC_IsCheked;
  }  
  
  // Beginning of private part //////////////////////////////////////////////////

  private String ipAddress;
  /**
   * Both flags start false and ipAddress starts null.
   */
  private boolean MC_IP_IsCheked = false;
  private boolean selectSC_IsCheked = false;
}
