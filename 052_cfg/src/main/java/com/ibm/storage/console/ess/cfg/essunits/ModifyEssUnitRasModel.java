package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIOfflineLicensedFunction;
import com.ibm.storage.ess.ni.ca.NIIOAdapter;

import java.util.Hashtable;
import java.util.List;

/**
 * The modify ESS unit RAS model.
 */
public class ModifyEssUnitRasModel extends ModifyEssUnitModel
{
  /**
   * Default constructor.
   */
  public ModifyEssUnitRasModel(EssDomainManager domainManager)
  {
    super(domainManager);
  }

  /**
   * Populates the model with needed data, from the given Hashtable.
   *
   * @param params Hashtable
   * @throws ConsoleException
   */
  public void populate(Hashtable params) throws ConsoleException
  {
    super.populate(params);
  }

  /**
   * Populates the model storage plexes used for the step 1
   *
   * @throws ConsoleException
   */
  public void populateStoragePlexesModel() throws ConsoleException
  {
    LogUtilities.logEntry(this,"populateStoragePlexesModel()","Enter");
    getGenInfoStepBean().getStoragePlexesCombo().populate( true);
    LogUtilities.logExit(this,"populateStoragePlexesModel()","Exit");
  }

  /**
   * Populates the model table data for step 4
   * @throws ConsoleException
   */
  public void populateVerificationTable() throws ConsoleException
  {
    LogUtilities.logEntry(this,"populateVerificationTable()","Enter");
    NIOfflineLicensedFunction[] functionsESS1 = null;

    functionsESS1 = getFinalEss1LICFunction();

    // Reported as licensed only when the final function array is non-null and has at least one
    // entry.
    boolean configLicensed=(functionsESS1!=null && functionsESS1.length>0);
    // The arguments differ from those the licensed-function step passes for its OEL default. The
    // value is shown untruncated, e.g. "2.5", not whole TB.
    double totalCapacity=getTotalRowCapacityTBStorageFacility(true, 3, 0);
    CrModEssUnitRasVerificationTableModel bean=
        getVerificationRasStepBean().getVerificationTableModel();
    bean.setTableData(getValidatedStorageFacility().getUserName(),
                      getSelectedMachineType().getMachineTypeAndModel(),
                      configLicensed,
                      String.valueOf(totalCapacity));
    LogUtilities.logExit(this,"populateVerificationTable()","Exit");
  }

  /**
   * This method generates and return the ess ports for a specific ess.
   * For RAS return the initial ports configuration for required ess.
   *
   * @param image the ess number (0: ess one, otherwise ess two)
   * @param fclAdapters the long wave fibre channel adapters
   * @param fcsAdapters the short wave fibre channel adapters
   * @param esconAdapters the escon adapters
   * @return The ess io ports
   * @throws ConsoleException
   */
  protected NIIOPort[] getIoPortsImage(int image,NIIOAdapter[] fclAdapters,
      NIIOAdapter[] fcsAdapters,NIIOAdapter[] esconAdapters)
      throws ConsoleException
  {
    String method = "getIoPortsImage(int, NIIOAdapter[], NIIOAdapter[], NIIOAdapter[] )";
    LogUtilities.logEntry(this, method, null);
    // All three adapter arrays must be non-null, since their lengths are read here.
    LogUtilities.log(this,
                     method,
                     "ESS number : " + image +
                     ", Escon Adapters : " + esconAdapters.length +
                     ", FC longwave Adapters : " + fclAdapters.length +
                     ", FC shortwave Adapters : " + fcsAdapters.length);

    // The adapter arrays are used only in the log line above. Image 0 selects the first ESS list,
    // and any other value selects the second.
    List ioPortsList = (image == 0)?getInitialIoPortsEss1():getInitialIoPortsEss2();

    // The result has one entry per list element, and an empty list gives an empty array. Every
    // element must be an NIIOPort, otherwise toArray throws ArrayStoreException.
    NIIOPort[] ioPorts = (NIIOPort[])ioPortsList.toArray(new NIIOPort[0]);
    LogUtilities.logExit(this, method, "ESS IO ports : " + ioPorts + ", number : " +
                                ioPorts.length);
    return ioPorts;
  }

  /**
   * Gets the modify ess unit verification step bean.
   *
   * @return CrModEssUnitRasVerificationStepBean , the verification step bean.
   * @throws ConsoleException
   */
  protected CrModEssUnitRasVerificationStepBean getVerificationRasStepBean()
      throws ConsoleException
  {
    LogUtilities.logEntry(this, "getVerificationStepBean()", "Enter");
    // Created once on first use and reused afterwards, together with its table model.
    if (verificationStepBean == null)
    {
      verificationStepBean = new CrModEssUnitRasVerificationStepBean();
      verificationStepBean.setVerificationTableModel(
          new CrModEssUnitRasVerificationTableModel(getEssDomainManager(),getConsoleResource()));
    }
    LogUtilities.logExit(this, "getVerificationStepBean()", "Exit");
    return verificationStepBean;
  }

  /**
   * Checks if the adapters changed. Always false for RAS.
   * @param saveChanges whether the changes should be saved.
   * @return If changed.
   * @throws ConsoleException
   */
  protected boolean checkAdaptorsChanged(boolean saveChanges)
      throws ConsoleException
  {
    // Reports no change whatever saveChanges is, so nothing is saved here.
    return false;
  }

  /**
   * Check if the number of ESS changed.
   * @return always false
   * @throws ConsoleException
   */
  protected boolean checkESSsNumberChanged()
      throws ConsoleException {
      return false;
    }

  /**
   * Populates the general step bean, specific to RAS step 1
   *
   * @throws ConsoleException
   */
  protected void populateGeneralStepBean() throws ConsoleException
  {
    LogUtilities.logEntry(this,"populateGeneralStepBean(Hashtable)","Enter");

    // Set machine types combo.
    String[] machineTypes = new String[1];
    machineTypes[0] = "1750";
    // With the empty option off, the combo offers exactly this one machine type and no blank
    // entry.
    getGenInfoStepBean().getMachineTypesCombo().setEmptyOptionUsed(false);
    getGenInfoStepBean().getMachineTypesCombo().populate(machineTypes);

    // Populate Storage Plex model for RAS step 1
    populateStoragePlexesModel();
    LogUtilities.logExit(this,"populateGeneralStepBean(Hashtable)","Exit");
  }

  /*
   * Model data:
   */
  private CrModEssUnitRasVerificationStepBean verificationStepBean;
}
