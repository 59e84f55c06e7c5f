package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;

public class ImportEssUnitBean {

  /** Step for selecting the ESS unit. */
  private ImportEssUnitSelectEssUnitStep essStep;
  /** Step for identifying the plex. */
  private ImportEssUnitIdentifyPlexStep plexStep;
  
  public ImportEssUnitBean() {
  }  
  
  public ImportEssUnitSelectEssUnitStep getEssStep() throws ConsoleException {
    // Each step is created and initialised on the first request only. Later calls return the same
    // instance, so its state persists across calls.
    if (this.essStep == null) {    // LAZY ASSIGNEMENT
      ImportEssUnitSelectEssUnitStep step = new ImportEssUnitSelectEssUnitStep();
      step.init();  // complete model initialization
      this.essStep = step;
    }
    return this.essStep;
  }

  public ImportEssUnitIdentifyPlexStep getPlexStep() throws ConsoleException {
    if (this.plexStep == null) {    // LAZY ASSIGNEMENT
      ImportEssUnitIdentifyPlexStep step = new ImportEssUnitIdentifyPlexStep();
      step.init();  // complete model initialization
      this.plexStep = step;
    }
    return this.plexStep;
  }

}
