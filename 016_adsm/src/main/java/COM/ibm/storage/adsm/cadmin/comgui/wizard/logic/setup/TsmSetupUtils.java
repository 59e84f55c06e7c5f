package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.io.File;
import java.util.Vector;

/**
 * TsmSetupUtils carries out the setup actions of the wizard: it queries the local file systems
 * and sends setup requests (install, update, remove, query of services) to the client agent.
 * The outcome of the last request is read with agentLastError().
 *
 * The verb protocol of the client agent that the GUI holds (IM) has no setup request, so every
 * request for the agent ends with RC_NO_SETUP_VERB and no result.
 */
public class TsmSetupUtils {

  /** Return code of a setup request the client agent connection cannot carry. */
  public static final short RC_NO_SETUP_VERB = -1;

  protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
  protected String ENTERING = "Entering " + p_sClassName + ".";

  private IM im;
  private short lastError = 0;

  public TsmSetupUtils(DcwlWizardModel wizardModel) {
    this(wizardModel.getApplicationController() != null
         ? wizardModel.getApplicationController().getIM() : null);
  }

  public TsmSetupUtils(IM im) {
    this.im = im;
  }

  /** Returns the return code of the last request: 0 when it succeeded. */
  public short agentLastError() {
    return lastError;
  }

  /** Records that a request for the agent could not be sent. */
  private XmlResponse agentRequest(String what) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
      DFcgTrace.trPrintf(ENTERING + what + " -> no setup request in the agent protocol");
    lastError = RC_NO_SETUP_VERB;
    return null;
  }

  public XmlResponse doAction(ClientType clientType, ActionType actionType) {
    return agentRequest("doAction(" + clientType + "," + actionType + ")");
  }

  public XmlResponse doInstallAction(ClientType clientType, ServiceSetupData setupData) {
    return agentRequest("doInstallAction(" + clientType + ")");
  }

  public XmlResponse doUpdateAction(ClientType clientType, ServiceSetupData setupData) {
    return agentRequest("doUpdateAction(" + clientType + ")");
  }

  public XmlResponse doRemoveAction(ClientType clientType, ServiceSetupData setupData) {
    return agentRequest("doRemoveAction(" + clientType + ")");
  }

  public XmlResponse queryServiceOptions(String serviceName, boolean withOptions) {
    return agentRequest("queryServiceOptions(" + serviceName + ")");
  }

  public OptionDataContainer queryService(String serviceName, boolean withOptions) {
    agentRequest("queryService(" + serviceName + ")");
    return null;
  }

  public Vector<String> queryFastBack(ActionType actionType, ServiceSetupData setupData) {
    agentRequest("queryFastBack(" + actionType + ")");
    return null;
  }

  public JbbSetupSettings queryJbbConfigFile() {
    agentRequest("queryJbbConfigFile()");
    return null;
  }

  public Vector<Object> filterCadServiceNames(ClientType clientType, ActionType actionType) {
    agentRequest("filterCadServiceNames(" + clientType + "," + actionType + ")");
    return null;
  }

  public Vector<String> listServices(ServiceType serviceType) {
    agentRequest("listServices(" + serviceType + ")");
    return null;
  }

  public boolean isServicesInstalled(ServiceType serviceType) {
    Vector<String> services = listServices(serviceType);
    return services != null && !services.isEmpty();
  }

  /**
   * Fills the given vector with the local file systems (their roots). Returns 0, or
   * RC_NO_SETUP_VERB when no file system can be read.
   */
  public short queryLocalFSInfo(Vector<String> fileSystems) {
    File[] roots = File.listRoots();
    if (roots == null || roots.length == 0) {
      lastError = RC_NO_SETUP_VERB;
      return lastError;
    }
    for (File root : roots) {
      fileSystems.add(root.getPath());
    }
    lastError = 0;
    return lastError;
  }

  /**
   * Returns the file systems of the given list that the journal engine can journal: the local
   * ones that exist and can be written.
   */
  public Vector<String> determineJbbSupportedFS(Vector<String> fileSystems) {
    Vector<String> supported = new Vector<String>();
    for (String fs : fileSystems) {
      File f = new File(fs);
      if (f.isDirectory() && f.canWrite()) {
        supported.add(fs);
      }
    }
    return supported;
  }
}
