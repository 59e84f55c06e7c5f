package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.domain.EssDomainManager;

public class MainLcuModelReef extends MainLcuModel {

  public MainLcuModelReef(EssDomainManager domainManager) {
    super(domainManager);
  }
  
  /**
   * Lazily creates the ESS units list model, in single selection mode, and
   * returns a reference to it.
   * 
   * @return The EssImagesListModel
   * @throws ConsoleException
   */
  public EssImagesListModel getEssImageListModel() throws ConsoleException {
    // Overrides the parent so the drop-down uses the Reef units list model, created once and set
    // to single selection.
    if (null == essImageListModel) {
      essImageListModel = new EssUnitsListModelReef(getEssDomainManager(), getConsoleResource() );
      // single selection
      essImageListModel.setSelectionMode( 0 );
    }
    return essImageListModel;
  }
}
