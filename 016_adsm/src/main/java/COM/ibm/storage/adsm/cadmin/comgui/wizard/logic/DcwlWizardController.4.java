package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.DcwWizardMain;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ActionType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ClientType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.JbbSetupSettings;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.OptionDataContainer;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.XmlResponse;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackRepositorySelection;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpFastBackVolumeSelection;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

public class DcwlWizardController {

  private OptionDataController p_OptionDataController;

  private DcwlWizardModel p_WizardModel;

  /**
   * Must be set before any load method runs, because each of them dereferences it.
   */
  private TsmSetupUtils p_SetupUtils = null;

  /**
   * Set when the journal data cannot be loaded.
   */
  private boolean p_bErrorLoadingData = false;

  protected String ENTERING = "Entering " + p_sClassName + ".";

  /**
   * Thrown by loadOption. Each load method catches it and returns -1.
   */
  private class OptionLoadException extends Exception {

    public OptionLoadException() {
    }

    public OptionLoadException(String message) {
      super(message);
    }
  }

  /**
   * The NextButton listener for the wizard.
   */
  class NextButtonListener implements ActionListener {

    /**
     * Pushes the model's option data into every visible task panel. Hidden panels are skipped.
     */
    private void updateOptionData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.updateOptionData()");
      }

      for (DcwlWizardTask wizardTask : p_WizardModel.getWizardTaskList().getTaskList()) {
        DcwpAbstractTaskPanel taskPanel = wizardTask.getWizardTaskPanel();
        if (taskPanel.isVisible()) {
          taskPanel.updateOptionData();
        }
      }
    }

    /**
     * Return codes follow the same rule in all load methods: 0 means success, -1 means a local
     * failure, and any other value is the agent's last error.
     */
    private short loadOptionData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "loadOptionData()");
      }

      // Loads only when a load is requested and nothing has been loaded yet. Returns 0 on success
      // or when skipped, and -1 if any option fails to load.
      if ((!p_WizardModel.isOptionDataAlreadyLoaded())
          && (p_WizardModel.isOptionDataToBeLoaded())) {

        try {
          OptionData nodeName = loadOption("GeneralPanel", "NodeName");
          addOption(nodeName, true);

          OptionData commMethodListItemSelected = loadOption("CommPanel",
              "CommMethodListItemSelected");
          // The selected index is read only when the option was added. Its value is a decimal
          // string, so "2" gives index 2 for the optional tasks of task 104.
          if (addOption(commMethodListItemSelected, true)) {
            int selectedIndex = (Integer.parseInt((String) commMethodListItemSelected.getValue()));
            DcwlWizardTask task = p_WizardModel.getWizardTaskList().getTask(104);
            setOptionalTasks(task, selectedIndex);
          }

          OptionData serverAddress = loadOption("CommPanel", "TcpipPanel/ServerAddress");
          addOption(serverAddress, true);

          OptionData useDirectory = loadOption("CommPanel", "UseDirectory");
          addOption(useDirectory, true);

          OptionData serverName = loadOption("GeneralPanel", "ServerName");
          addOption(serverName, true);

          OptionData port = loadOption("CommPanel", "TcpipPanel/Port");
          addOption(port, true);

          OptionData pipeName = loadOption("CommPanel", "NamedPipeName");
          addOption(pipeName, true);

          OptionData shmPort = loadOption("CommPanel", "ShmPort");
          addOption(shmPort, true);

          OptionData inclExcList = loadOption("InclExclPanel", "InclExclInList");
          addOption(inclExcList, true);

          OptionData localFSList = loadOption("BackupPanel", "LocalFileSpaceList");
          addOption(localFSList, true);

          OptionData networkFSList = loadOption("BackupPanel", "NetworkFileSpaceList");
          addOption(networkFSList, true);

          OptionData removableFSList = loadOption("BackupPanel", "RemovableFileSpaceList");
          addOption(removableFSList, true);

          OptionData domainNotFoundList = loadOption("BackupPanel", "DomainNotFoundList");
          addOption(domainNotFoundList, true);

          OptionData domainList = loadOption("BackupPanel", "DomainList");
          addOption(domainList, true);

          OptionData imageDomainList = loadOption("BackupPanel", "ImgDomainList");
          addOption(imageDomainList, true);

          OptionData domainAllLocal = loadOption("BackupPanel", "DomainAllLocal");
          addOption(domainAllLocal, true);

          OptionData aDInstalled = loadOption("CommPanel", "ADInstalled");
          addOption(aDInstalled, true);

          OptionData aDNPList = loadOption("CommPanel", "ADNPList");
          addOption(aDNPList, true);

          OptionData aDTCPList = loadOption("CommPanel", "ADTcpipList");
          addOption(aDTCPList, true);

        } catch (OptionLoadException e) {
          traceException(e);
          // Returns before either flag is changed, so the request stays pending and the next pass
          // tries the whole load again.
          return -1;
        }
        // Panels are refreshed only after every option is in the model, so each visible panel sees
        // the complete set.
        updateOptionData();
        p_WizardModel.setOptionDataAlreadyLoaded(true);
      }
      // The request is cleared even when the data was already loaded, so later passes skip the
      // load.
      p_WizardModel.setOptionDataToBeLoaded(false);
      return 0;
    }

    private short loadJbbData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "loadJbbData()");
      }

      // A new load request clears the loaded flag, so the local file systems are queried again on
      // every request. loadOptionData, by contrast, loads at most once.
      if (p_WizardModel.isOptionDataToBeLoaded() && (p_WizardModel.isOptionDataAlreadyLoaded())) {
        p_WizardModel.setOptionDataAlreadyLoaded(false);
      }
      if ((!p_WizardModel.isOptionDataAlreadyLoaded())
          && (p_WizardModel.isOptionDataToBeLoaded())) {
        Vector<String> exclusionsTemp = new Vector<String>();
        // Fills exclusionsTemp. A nonzero return is shown on the current panel as an error and
        // handed back to the caller with both load flags left as they were.
        short rc = p_SetupUtils.queryLocalFSInfo(exclusionsTemp);
        if (rc != 0) {
          p_bErrorLoadingData = true;

          p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().setHelpOnItem(
              DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON, "",
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_QUERY_LOCAL_FS_FAILED), true);
          return rc;
        }

        Vector<String> supportedFilesystemsTemp =
            p_SetupUtils.determineJbbSupportedFS(exclusionsTemp);
        // A null or empty list of supported file systems counts as a failure, just as a query
        // error does.
        if (supportedFilesystemsTemp == null || supportedFilesystemsTemp.isEmpty()) {
          p_bErrorLoadingData = true;

          p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().setHelpOnItem(
              DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON, "",
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NO_JBB_SUPPORTED_FS_FOUND), true);
          return -1;
        }

        OptionData ofd = new OptionData("BackupPanel", "LocalFileSpaceList");
        ofd.setValue(supportedFilesystemsTemp);
        ofd.setType("list");
        addOption(ofd, false);
        p_WizardModel.setOptionDataAlreadyLoaded(true);
      }
      p_WizardModel.setOptionDataToBeLoaded(false);

      int selection = p_WizardModel.getSelection();
      short currentTaskType = p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType();
      // selection 1 is "modify", task type 401 is the journal modify task
      if (!p_WizardModel.isUpdateDataAlreadyLoaded() && selection == 1
          && currentTaskType == 401) {
        // Runs once per wizard run, guarded by the update flag. The agent error is checked before
        // the null result, so an agent code takes precedence over -1.
        JbbSetupSettings jbbSetupSettings = p_SetupUtils.queryJbbConfigFile();
        short rc = p_SetupUtils.agentLastError();
        if (rc != 0)
          return rc;

        if (jbbSetupSettings == null)
          return -1;

        OptionData optionJbbSetupSettings = new OptionData("JournalWizard", "JournalFSSettings");
        optionJbbSetupSettings.setValue(jbbSetupSettings);
        addOption(optionJbbSetupSettings, false);

        final String ADSM_SERVICE_NAME = "TSM Journal Service";
        OptionDataContainer jourService =
            p_SetupUtils.queryService(ADSM_SERVICE_NAME, true);
        rc = p_SetupUtils.agentLastError();
        // The service must report at least one option. A null or empty result returns -1 and
        // leaves the update flag unset, so the query runs again on the next pass.
        if (rc != 0) {
          return rc;
        } else if (jourService != null && jourService.size() > 0) {
          Iterator<OptionData> listIter = jourService.iterator();
          while (listIter.hasNext()) {
            addOption(listIter.next(), false);
          }
          updateOptionData();
        } else {
          return -1;
        }
        p_WizardModel.setUpdateDataAlreadyLoaded(true);
      }
      return 0;
    }

    private short loadSchedData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "loadSchedData()");
      }

      if ((!p_WizardModel.isOptionDataAlreadyLoaded())
          && (p_WizardModel.isOptionDataToBeLoaded())) {
        try {
          OptionData nodeName = loadOption("GeneralPanel", "NodeName");
          addOption(nodeName, true);
          p_OptionDataController.resetPrefOptionsTree();

          OptionData port = loadOption("WebClientPanel", "HttpPort");
          addOption(port, true);
        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        if (p_WizardModel.getSelection() == 100) {
          Vector<Object> serviceNames = p_SetupUtils.filterCadServiceNames(ClientType.CLIENT_SCHEDULER, ActionType.INSTALL);
          short rc = p_SetupUtils.agentLastError();
          if (rc != 0)
            return p_SetupUtils.agentLastError();

          if (serviceNames != null && !serviceNames.isEmpty()) {
            OptionData adsmServNames = new OptionData("WebClientPanel", "NAME");
            adsmServNames.setValue(serviceNames);
            adsmServNames.setType("list");
            adsmServNames.setAvailable(true);
            adsmServNames.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask()
                .getTaskType());
            addOptionAs("ListWebServices", adsmServNames, false);
          }
        }
        if (p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 1) {
          String selectedWebService = (String) getOptionValue("NAME");
          if (selectedWebService != null) {
            removeOption("PASSWORD");
            OptionDataContainer optionList =
                p_SetupUtils.queryService(selectedWebService, true);
            // Unlike the journal path, a null option list here is accepted and the load is still
            // marked as done.
            if (p_SetupUtils.agentLastError() != 0) {
              return p_SetupUtils.agentLastError();
            }
            if (optionList != null) {
              Iterator<OptionData> listIter = optionList.iterator();
              while (listIter.hasNext()) {
                addOption(listIter.next(), true);
              }
            }
          }
        }
        // Every early return above leaves this flag unset, so a failed pass is repeated on the
        // next one.
        p_WizardModel.setOptionDataAlreadyLoaded(true);
      }
      p_WizardModel.setOptionDataToBeLoaded(false);
      // Runs on every call, including when nothing was loaded, so the visible panels are always
      // refreshed.
      updateOptionData();
      return 0;
    }

    private short loadWebData() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadWebData()");
      }

      // Holds 0 or the agent error code. When neither branch applies, 0 is returned and no flag
      // changes.
      short returnCode = 0;
      // This branch checks no loaded flag, so the service options are queried again on every pass
      // through task type 6.
      if (p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType() == 6
          && p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 1) {
        removeOption("PASSWORD");
        String selectedWebService = (String) getOptionValue("NAME");

        XmlResponse response =
            p_SetupUtils.queryServiceOptions(selectedWebService, true);
        returnCode = p_SetupUtils.agentLastError();
        if (returnCode != 0) {
          return returnCode;
        }

        try {
          OptionData webPort = loadOption("WebClientPanel", "HttpPort");
          OptionData httpOption = loadOption("WebClientPanel", "HTTPPORT");
          // When the service reports a port, HTTPPORT takes the HttpPort value and both options
          // are added again.
          Integer xmlPort = response.getHttpPort();

          if (xmlPort != null && xmlPort != webPort.getValue()) {
            httpOption.setValue(webPort.getValue());
            addOption(webPort, true);
            addOption(httpOption, true);
          }

        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        // Runs after the port options are added, so the response is merged into the model after
        // them.
        response.addToModel("wizardParam", p_WizardModel);
        updateOptionData();
      } else if (p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 0) {
        try {
          OptionData nodeName = loadOption("GeneralPanel", "NodeName");
          addOption(nodeName, true);

          OptionData webPort = loadOption("WebClientPanel", "HttpPort");
          addOption(webPort, true);

        } catch (OptionLoadException e) {
          traceException(e);
          return -1;
        }
        updateOptionData();
        p_WizardModel.setOptionDataAlreadyLoaded(true);
        p_WizardModel.setOptionDataToBeLoaded(false);
      }
      return returnCode;
    }

    private void initFastBackListners() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.initFastBackListners()");
      }

      // Tasks 702 and 701 must hold panels of these exact types, or the casts throw
      // ClassCastException.
      DcwpFastBackVolumeSelection tmpPane1 =
          (DcwpFastBackVolumeSelection) p_WizardModel.getWizardTaskList().getTask(702).getWizardTaskPanel();
      tmpPane1.addPolicyItemListener(new PolicyItemListener());
      tmpPane1.addClientItemListener(new ClientItemListener());

      // The repository listener is attached only when the hub is installed or the debug flag is
      // set.
      if (DcwWizardMain.isFastBackHubInstalled || DcwlWizardModel.DEBUG_FB_NO_REP) {
        DcwpFastBackRepositorySelection tmpPane2 =
            (DcwpFastBackRepositorySelection) p_WizardModel.getWizardTaskList().getTask(701).getWizardTaskPanel();
        tmpPane2.addRepositoryItemListener(new RepositoryLocationItemListener());
      }
    }

    /**
     * The action listener for when a policy is selected from the option pane.
     */
    public class PolicyItemListener implements ItemListener {

      @Override
      public void itemStateChanged(ItemEvent event) {
        // Deselect events and the placeholder prompt item are ignored, so choosing the prompt
        // stores nothing and triggers no reload.
        if (event.getStateChange() == ItemEvent.SELECTED
            && !(event.getItem().toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_POLICY)))) {

          OptionData policySelected = new OptionData("FastBackWizardPanel", "FBPOLICYSEL");
          policySelected.setValue(event.getItem().toString());
          policySelected.setType("string");
          policySelected.setAvailable(true);
          // Put straight into the map under its option name, replacing any earlier policy choice.
          // Choosing a policy then reloads the client list.
          p_WizardModel.getOptionDataMap().put(policySelected.getOptionName(), policySelected);
          loadClientList();
        }
      }
    }

    /**
     * The action listener for when a client is selected from the option pane.
     */
    public class ClientItemListener implements ItemListener {

      @Override
      public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED
            && !(event.getItem().toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_CLIENT)))) {

          OptionData clientSelected = new OptionData("FastBackWizardPanel", "FBSERVERSEL");
          clientSelected.setValue(event.getItem().toString());
          clientSelected.setType("string");
          clientSelected.setAvailable(true);
          // Replaces any earlier client choice. Choosing a client then reloads the volume list.
          p_WizardModel.getOptionDataMap().put(clientSelected.getOptionName(), clientSelected);
          loadFastBackVolumes();
        }
      }
    }

    /**
     * The action listener for when a repository is selected from the option pane.
     */
    public class RepositoryLocationItemListener implements ItemListener {

      @Override
      public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED
            && !(event.getItem().toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_REP_LOC)))) {

          final String FB_REP_LOC_SEL = "FB_REP_LOC_SEL";
          OptionData repLocationSelected =
              new OptionData("FastBackWizardPanel", FB_REP_LOC_SEL);
          repLocationSelected.setValue(event.getItem().toString());
          repLocationSelected.setType("string");
          repLocationSelected.setAvailable(true);
          // Replaces any earlier repository choice. Choosing a repository then reloads the
          // repository names.
          p_WizardModel.getOptionDataMap().put(repLocationSelected.getOptionName(),
              repLocationSelected);
          loadFastBackRepNames();
        }
      }
    }
  }
}
