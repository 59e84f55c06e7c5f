/*
 * Backs the host-systems page by building a storage-plex combo model and a host table model on
 * first use and handing most page actions (parameter building, delete, cancel) to the table model.
 * populate fills the combo first, then refreshes the table for the selected plexes or for all of
 * them, and stores the list of query errors the table returns. throwErrorMessages later turns that
 * stored list into a single MultipleConsoleExceptions. Inner listeners react to domain add/remove
 * and ESS events by calling populateTable again, guarded by a shared processing flag and a static
 * lock.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEventListener;
import com.ibm.storage.ess.ni.ca.NIQueryHostsError;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;
import java.util.List;

/**
 * MVC Model for the host systems main panel
 *  
 */
public class MainHostsModel extends EssPageModel {

  /**
   * Stays null until getStoragePlexesComboModel first runs; code that reads the combo should go
   * through that getter.
   */
  private StoragePlexesComboModel storagePlexesComboModel;
  private HostSystemsTableModel tableModel;
  private NIESSEventListener imageEventListener;
  private HostPortEventListener hostEventListener;
  private EssDomainEventListener domainEventListener;

  /**
   * Set only by populateTable from the table model's result; it holds NIQueryHostsError entries
   * (or nulls) and is null until the first non-empty populate. The empty-combo branch does not
   * reset it, so the previous list stays.
   */
  private List errorList;

  public MainHostsModel(EssDomainManager mgr) {
    super(mgr);
  }

  /**
   * Sets the error list after query hosts NIOperations
   * @param errorList The error list.
   */
  public void setErrorList(List errorList) {
    this.errorList = errorList;
  }

  /**
   * Get the error list received after populating the table
   * @return List
   */
  public List getErrorList() {
    return errorList;
  }
  
  
  /**
   * Flag read and written by both event listener classes to skip a table refresh while another one
   * is running.
   */
  public void setProcessing(boolean value) {
    this.processing = value;
  }

  public boolean isProcessing() {
    return this.processing;
  }


  /**
   * @return the domain IDs of the selected storage plexes
   * @throws ConsoleException
   */
  public com.ibm.storage.console.ess.domain.EssDomainID[] getSelectedDomainIDs()
      throws ConsoleException {
    LogUtilities.logEntry(this, "getSelectedDomainIDs()", null);
    EssDomainID domId[] = null;
    // Each selected id is cast to StoragePlexBean, so any other Comparable here throws
    // ClassCastException; with no selection the result is an empty array. Two selected plexes give
    // a two-element array of domain IDs in selection order.
    Comparable[] plexes = getStoragePlexesComboModel().getSelectedIds();

    LogUtilities.logEntry(this, "getSelectedDomainIDs()",
        "Nbr.of selected St Plexes= " + plexes.length);
    domId = new EssDomainID[plexes.length];
    for (int i = 0; i < plexes.length; i++) {
      domId[i] = ((StoragePlexBean) plexes[i]).getDomainId();
    }

    LogUtilities.logExit(this, "getSelectedDomainIDs()", null);
    return domId;
  }

  /**
   * Retrieves the nicknames of the selected hosts
   * @return The nicknames of the selected hosts
   * @throws ConsoleException
   */
  public String getSelectedHostsNicknames() throws ConsoleException {
    LogUtilities.logEntry(this, "getSelectedHostsNicknames()", null);
    // The exit is logged before the delegated call runs, so a failure in the table model is not
    // reflected in the exit log.
    LogUtilities.logExit(this, "getSelectedHostsNicknames()", null);
    return getTableModel().getSelectedHostsNicknames();
  }

  public StoragePlexesComboModel getStoragePlexesComboModel()
      throws ConsoleException {
    LogUtilities.logEntry(this, "getStoragePlexesComboModel()", null);
    // Mode, domain manager and console resource are read only on this first call; later changes to
    // them do not reach an existing combo model.
    if (null == storagePlexesComboModel) {
      storagePlexesComboModel = new StoragePlexesComboModel(getMode(),
          getEssDomainManager());
      storagePlexesComboModel.setConsoleResource(getConsoleResource());
    }

    LogUtilities.logExit(this, "getStoragePlexesComboModel()", null);
    return storagePlexesComboModel;
  }

  public HostSystemsTableModel getTableModel() throws ConsoleException {
    LogUtilities.logEntry(this, "getTableModel()", null);
    if (null == tableModel) {
      // The console resource is likewise captured once, when the table model is first created.
      tableModel = new HostSystemsTableModel(true, null, getEssDomainManager(),
          getConsoleResource());
    }

    LogUtilities.logExit(this, "getTableModel()", null);
    return tableModel;
  }

  /**
   * Add listeners related to changes in ESS images
   */
  public void addEventListeners() {
    LogUtilities.logEntry(this, "addEventListeners()", null);
    // The domain listener is registered before the ESS listener. A ConsoleException from either
    // call is only logged, so if the first call fails the second listener is never registered and
    // no error reaches the caller.
    try {
      // add listener for domain manager events (add domainEvents)
      HostUtilities.addDomainEventListener(getEssDomainManager(),
          getDomainEventListener());
      HostUtilities.addEventListener(getEssDomainManager(),
          getEssEventListener());

    } catch (ConsoleException ex) {

      LogUtilities.log(this, "addEventListeners()",
          "Errors when adding event listeners" + ex.getMessage());

    }

    LogUtilities.logExit(this, "addEventListeners()", null);
  }

  public void cancelDelete() throws ConsoleException {
    LogUtilities.log(this, "cancelDelete()", null);
    getTableModel().cancelDelete();
  }

  public Hashtable createParamsForCreate() throws ConsoleException {
    LogUtilities.logEntry(this, "createParamsForCreate()", null);
    Hashtable param = getTableModel().createParamsForCreate();
    LogUtilities.logExit(this, "createParamsForCreate()", null);
    return param;
  }

  public Hashtable createParamsForEssImages(String key)
      throws ConsoleException {
    LogUtilities.logEntry(this, "createParamsForEssImages()", null);
    Hashtable param = getTableModel().createParamsForEssImages(key);
    LogUtilities.logExit(this, "createParamsForEssImages()", null);
    return param;
  }

  public Hashtable createParamsForModify() throws ConsoleException {
    LogUtilities.logEntry(this, "createParamsForModify()", null);
    Hashtable param = getTableModel().createParamsForModify();
    LogUtilities.logExit(this, "createParamsForModify()", null);
    return param;
  }

  public Hashtable createParamsForProperties(String key)
      throws ConsoleException {
    LogUtilities.logEntry(this, "createParamsForProperties()", null);
    Hashtable param = getTableModel().createParamsForProperties(key);
    LogUtilities.logExit(this, "createParamsForProperties()", null);
    return param;
  }

  public Hashtable createParamsForStorageUnits(String key)
      throws ConsoleException {
    LogUtilities.logEntry(this, "createParamsForStorageUnits()", null);
    // Delegates to createParamsForEssImages, so storage-unit pages receive exactly the same
    // parameters as the ESS-images page.
    Hashtable param = getTableModel().createParamsForEssImages(key);
    LogUtilities.logExit(this, "createParamsForStorageUnits()", null);
    return param;
  }

  /**
   * Builds the parameters holding the host ID, taken from the given key or
   * else from the single selected row.
   * @return the parameters
   * @throws ConsoleException
   */
  public Hashtable createParamsForVolumeGroups(String key)
      throws ConsoleException {
    LogUtilities.logEntry(this, "createParamsForVolumeGroups()", null);
    Hashtable param = new Hashtable();
    // With no key the host ID comes from the selection only when exactly one row is selected; with
    // 0 or 3 selected rows the returned table is empty and the exit log shows null.
    if (key==null) {
      if (getTableModel().getSelectedModelRowCount() == 1) {
        int modelRows[] = getTableModel().getSelectedModelRows();
        LogUtilities.log(this, "createParamsForVolumeGroups() put " +
            getTableModel().getIdObject(modelRows[0]), null);
        param.put("PARAMETER_HOST_ID",
            getTableModel().getIdObject(modelRows[0]));
      }
    } else {
      LogUtilities.log(this, "createParamsForVolumeGroups() put " +
          getTableModel().getIdByKey(key), null);
      // Hashtable rejects null values, so a null ID from getIdByKey or getIdObject makes put throw
      // NullPointerException.
      param.put("PARAMETER_HOST_ID",
          getTableModel().getIdByKey(key));
    }
    LogUtilities.logExit(this, "createParamsForVolumeGroups()",
        "IDObject..." + param.get("PARAMETER_HOST_ID"));
    return param;
  }

  /**
   * Delete hosts currently selected
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions 
   */
  public synchronized void deleteSelectedHosts() throws ConsoleException, 
                                                        MultipleConsoleExceptions {
    LogUtilities.logEntry(this, "deleteSelectedHosts()", null);
    // Both catches rethrow the same exception unchanged, so the exit log is skipped on failure.
    // The method is synchronized on the model, the same monitor populateTable uses, so a delete
    // and a table refresh never overlap.
    try {
      getTableModel().deleteSelectedHosts();
    } catch (ConsoleException ex) { //bubble it up
      throw ex;
    } catch (MultipleConsoleExceptions mex) { //bubble it up
      throw mex;
    }
    LogUtilities.logExit(this, "deleteSelectedHosts()", null);
  }

  /**
   * Paste; does nothing.
   */
  public void pasteHosts() {
  }

  /**
   * Populates the storage plex combo and the hosts table
   * @param initParams
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions 
   */
  public void populate(Hashtable initParams) throws ConsoleException, 
                                                    MultipleConsoleExceptions {
    LogUtilities.logEntry(this, "populate()", null);
    //the combo plex model is made aware of the domain list
    getStoragePlexesComboModel().populate();
    populateTable();
    LogUtilities.logExit(this, "populate()", "NO ERRORS");
  }

  /**
   * Nothing to release
   * 
   */
  public void releaseResources() {
    LogUtilities.log(this, "releaseResources()", null);
  }

  /**
   * @throws ConsoleException
   */
  protected Hashtable getInitParams() throws ConsoleException {
    LogUtilities.log(this, "getInitParams()", null);
    //nothing to do here
    return null;
  }

  /**
   * Domain Id is in fact StPlex ID
   * 
   * @throws ConsoleException
   */
  protected synchronized void populateTable() throws ConsoleException {
    LogUtilities.logEntry(this, "populateTable()", null);
    List errs = null;
    // There are three cases. An empty combo clears the table. A specific selection that is not
    // "all" queries only the selected domain IDs. No selection, or "all" selected, passes null to
    // query every plex.
    if (!(getStoragePlexesComboModel().isEmpty())) {
      if (!getStoragePlexesComboModel().isSelectionEmpty()
          && !(getStoragePlexesComboModel().isAllPlexSelected())) {
        LogUtilities.logEntry(this, "populateTable()", "Selected storage plex");
        //Selected a NON empty storage plex - one that has domains
        setErrorList(getTableModel().populate(getSelectedDomainIDs()));
      } else {
        LogUtilities.logEntry(this, "populateTable()", "All storage plexes");
        setErrorList(getTableModel().populate(null));
      }
    } else { //empty combo
      LogUtilities.log(this, "populateTable()",
          "Empty storage plex list...removing all rows");
      // The error list is left as it was in this branch.
      getTableModel().removeAllRows();

    }

    LogUtilities.logExit(this, "populateTable()", null);
  }

  /**
   * Throws all the NIQueryHosts exceptions and error results of the error list.
   * @throws MultipleConsoleExceptions
   */
  protected void throwErrorMessages() throws MultipleConsoleExceptions {
    LogUtilities.log(this, "showErrorMessages()", "errorList=" + errorList);

    // Collects one ConsoleException per usable error entry; it is thrown only if at least one was
    // added.
    MultipleConsoleExceptions mex = new MultipleConsoleExceptions();

    List errs = getErrorList();
    if (errs != null) {
      if (!errs.isEmpty()) {
        //Step 1: check each of the errors
        for (int i = 0; i < errs.size(); i++) {
          // Entries are cast to NIQueryHostsError. A null entry is logged and skipped further
          // down.
          NIQueryHostsError error = (NIQueryHostsError) errs.get(i);

          if (error != null) { //check to exception or simple error result
            if (error.isException()) {

              Exception ex = error.getException();

              if (ex != null) {
                //Recoverable exception (EssNotAvailable) vs. fatal errors
                if (ex instanceof NIUnavailableServerException) {
                  LogUtilities.log(this, "populate()",
                      "caught a NIUnavailableServerException");
                  //Find the domain to which the server is corresponding                                    
                  String plexName = "";
                  EssDomain crtDomain = null;
                  try {
                    if (error.getServices() != null) {
                      NIServices nis = error.getServices();

                      //find domain...
                      
                      crtDomain = HostUtilities.findDomainForNIServices(getEssDomainManager(), nis);                            
                      NIServicesInfo nisInfo = nis.getServerInfo();
                      if (nisInfo != null) {
                        // Index 0 takes only the first address of the server; other addresses are
                        // ignored.
                        plexName = nisInfo.getAddress(0).getHostName();
                      } //otheriwse, leave the name blank

                    //errror contains an ESS identifier
                    } else if (error.getEss() != null) {
                      NIESSID niEssId = error.getEss();
                      crtDomain = getEssDomainManager().getDomain(niEssId);
                    }

                    //find plex name
                    if (crtDomain != null) {
                      plexName = HostUtilities.findStoragePlexNickaname(
                          getEssDomainManager(), crtDomain);
                    }

                           
                  } catch (Exception z) {
                    LogUtilities.log(this, "populate()",
                        "Caught exception=" + z);
                  }

                  String insertStrings[] = new String[] {
                                                         plexName
                  };
                  mex.addConsoleException(new ConsoleException(
                      CfgMessageConstants.HOSTS_MAIN_DATA_FROM_SP_INCOMPLETE,
                      ex, insertStrings));
                } else if (ex instanceof NIServerException) { //fatal exception
                  // Server exceptions are converted by the shared utility rather than wrapped with
                  // FATAL_ERROR.
                  mex.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException((NIServerException) ex));

                } else { //any other fatal exception...

                  // Any other exception type is wrapped as FATAL_ERROR with the original as cause.
                  ConsoleException cex = new ConsoleException(
                      ConsoleConstants.FATAL_ERROR, ex);
                  mex.addConsoleException(cex);
                }
              } else {
                // The entry says it is an exception but carries none, so nothing is added for it.
                LogUtilities.log(this, "populate()", "NULL exception");
              }
            } else {//just an error result

          // A plain error result is mapped from its return code; the insert string is the ESS ID
          // text, or empty when the entry has no ESS.
          String insertString = "";
              if (error.getEss() != null) {
                insertString = error.getEss().toString();
              }
              ConsoleException cex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                            error.getResult().getCode(), insertString);
              mex.addConsoleException(cex);
            }
          } else {
            LogUtilities.log(this, "populate()", "NULL error result");
          }
        }
      } else {
        LogUtilities.log(this, "populate()",
            "All hosts were retrieved successfuly! - no exceptions/errors");
      }
    } else {
      LogUtilities.log(this, "populate()",
          "NULL list of errors retrieved from the NIEnterpriseAdvisor.");
    }
    //throw the collected exceptions
    if(mex.getSize()>0) {
      LogUtilities.logExit(this, "populate()",
          "Number of exception caught while quering for hosts="+mex.getSize());
      throw mex;      
    }

    
  }

  private IEssDomainManagerListener getDomainEventListener() {
    LogUtilities.logEntry(this, "getDomainEventListener()", null);
    // One instance is created and reused, so every registration uses the same listener object.
    if (domainEventListener == null) {
      domainEventListener = new EssDomainEventListener();
    }
    LogUtilities.logExit(this, "getDomainEventListener()", null);
    return domainEventListener;
  }

  private NIESSEventListener getEssEventListener() {
    LogUtilities.logEntry(this, "getEssDomainEventListener()", null);
    // Reused by addEventListeners and by onDomainAdded, which attaches this same instance to each
    // new domain.
    if (imageEventListener == null) {
      imageEventListener = new NIESSEventListener();
    }
    LogUtilities.logExit(this, "getEssDomainEventListener()", null);
    return imageEventListener;
  }
  
  /**
   * @return HostPortEventListener
   */
  private HostPortEventListener getHostPortEventListener() {
    LogUtilities.logEntry(this, "getHostPortEventListener()", null);

    if (hostEventListener == null) {
      hostEventListener = new HostPortEventListener();
    }
    LogUtilities.logExit(this, "getHostPortEventListener()", null);
    return hostEventListener;
  }

  /**
   * Starts false. The listeners set it before populateTable and clear it afterwards, or clear it
   * when a ConsoleException is caught.
   */
  private boolean processing = false;
  
  //inner classes
  private class EssDomainEventListener implements IEssDomainManagerListener {
    public void onDomainAdded(EssDomain domain) throws ConsoleException {
      LogUtilities.logEntry(this, "onDomainAdded()", "domain=" + domain);
      // The table is refreshed and the ESS listener attached only when the combo model reports
      // that it accepted the domain.
      if (getStoragePlexesComboModel().addDomain(domain)) {
        populateTable();
        //add listeners
        HostUtilities.addEventListenerToDomain(getEssDomainManager(), domain,
            getEssEventListener());
      }
      LogUtilities.logExit(this, "onDomainAdded()", null);
    }

    public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {

    }

    public void onDomainRemoved(EssDomain domain) throws ConsoleException {
      LogUtilities.logEntry(this, "onDomainRemoved()", "domain=" + domain);
      //check if domain is in image list model
      if (getStoragePlexesComboModel().removeDomain(domain)) {
        populateTable();
      }
      LogUtilities.logExit(this, "onDomainRemoved()", null);
    }

    public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {

    }

  }  


  private class HostPortEventListener implements
      NISCSIHostPortCreatedEventListener, NISCSIHostPortChangedEventListener,
      NISCSIHostPortDeletedEventListener {

    /**
     * Synchronized on this listener instance only. An event that arrives while the flag is already
     * set is dropped, not queued. populateTable runs outside the lock but is synchronized on the
     * enclosing model.
     */
    public synchronized void process(NIEvent event) {
      LogUtilities.logEntry(this, "process()", "HOST event = "
          + event);
      try {
        if (!isProcessing()) {
          // Both listener classes set the flag while holding the same static lock object.
          synchronized (lock) {
            if(!isProcessing()) {
              setProcessing(true);
            }
          }
          populateTable();
          setProcessing(false);
        }
      } catch (ConsoleException cex) {
        setProcessing(false);
        LogUtilities.log(this, "process()", "Caught console exception: " 
            + cex.toString());
      } 
      LogUtilities.logExit(this, "process()", null);      
    }
  }

  /**
   * Static, so a single monitor is shared by all MainHostsModel instances and both listener
   * classes.
   */
  private static final String lock = "Lock";
  /**
   * Handles Fibre Channel port change events by logging entry and exit only.
   */
  private class IOPortChangedEventListener implements
      NIFibreChannelPortChangedEventListener {
    public void process(NIEvent e) {
      LogUtilities.logEntry(this, "process FIBREChannelPortChanged()", null);
      LogUtilities.logExit(this, "FIBREChannelPortChanged()", null);
    }
  }  
  

  private class NIESSEventListener implements NIESSCreatedEventListener,
      NIESSDeletedEventListener {

    /**
     * Uses the same flag-and-lock scheme as the host-port listener. It is registered through
     * addEventListeners and again per domain in onDomainAdded.
     */
    public synchronized void process(NIEvent ev) {
      LogUtilities.logEntry(this, "process()", "NIEssEvent=" + ev);
      try {
        if (!isProcessing()) {
          synchronized (lock) {
            if(!isProcessing()) {
              setProcessing(true);
            }
          }
          populateTable();
          setProcessing(false);
        }
      } catch (ConsoleException cex) {
        setProcessing(false);
        LogUtilities.log(this, "process()", "Caught console exception: " 
            + cex.toString());
      } 
      LogUtilities.logExit(this, "process()", null);
    }
  }  


  
}
