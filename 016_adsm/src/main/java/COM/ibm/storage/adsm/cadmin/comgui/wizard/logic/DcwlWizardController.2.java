package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.DcwWizardMain;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalWizard;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWelcomeChooseWizard;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Vector;

/**
 * This class is a part of the wizard logic layer. It drives the following:
 * <ul>
 * <li> Loading data for each panel in the wizard pages.
 * <li> Loading option data from the option file and storing it in the model in the form
 *      <code>Map&lt;OptionData label, OptionData optionObject&gt;</code>
 * <li> Creating the summary to be displayed on the summary page.
 * </ul>
 */
public class DcwlWizardController
{
    /*=================================================================
     *|                    Private/package attributes                 |
     *=================================================================*/
  private DcwlWizardModel          p_WizardModel;
  private DcgApplicationController p_ApplicationController;
  private OptionDataController     p_OptionDataController;
  private TsmSetupUtils            p_SetupUtils           = null;
  private boolean                  p_bErrorLoadingData    = false;
  private boolean                  p_bFastBackListenersInitialized = false;
  //
  //  For the copying option file feature
  private byte[]           dsmOptFile = null;
                           private boolean          isNewOpt                 = false;
  private String                   p_sDefaultOptionFileName = null;

  // Tracing
  protected String              ENTERING     = "Entering " + p_sClassName + ".";
  protected String              INSIDE       = "" + p_sClassName + ".";

    /**
     * Signals that an option could not be loaded. loadBareOptionData catches it and stops loading.
     */
    private class OptionLoadException
        extends Exception
    {
        public OptionLoadException()
        {
            super();
        }

        public OptionLoadException(String s)
        {
            super(s);
        }
    }

    /**
     * Runs the Next button steps: loading data for the coming page, importing an option file,
     * checking services and building the summary.
     */
    class NextButtonListener implements ActionListener
    {
        private void importOptionData() {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.importOptionData()");
            }

            // OPTFILE must be in the option map; a missing entry causes a NullPointerException
            // here. Its value is the path of the file to import.
            String sNewOptionFileName = (String) ((OptionData) p_WizardModel.getOptionDataMap().get("OPTFILE")).getValue();
            p_sDefaultOptionFileName = p_ApplicationController.getLoginData().getDsmConfig();

            // A configured option file path that is missing or relative (starting with ".") is
            // replaced by DSM_DIR, or by user.dir when DSM_DIR is unset or empty, with a trailing
            // separator and "dsm.opt" appended. For example, DSM_DIR "C:\dsm" on Windows gives
            // "C:\dsm\dsm.opt", and user.dir "/home/u" elsewhere gives "/home/u/dsm.opt".
            if (p_sDefaultOptionFileName == null || p_sDefaultOptionFileName.startsWith(".")) {
            p_sDefaultOptionFileName = System.getProperty("DSM_DIR");
            if (p_sDefaultOptionFileName == null || p_sDefaultOptionFileName.length() == 0) {
                p_sDefaultOptionFileName = System.getProperty("user.dir");
            }
            // must have ending slash
            if (System.getProperty("os.name").startsWith("Win")) {
                if (!p_sDefaultOptionFileName.endsWith("\\")) {
                     p_sDefaultOptionFileName = p_sDefaultOptionFileName + "\\";
                }
            } else {
                if (!p_sDefaultOptionFileName.endsWith("/")) {
                     p_sDefaultOptionFileName = p_sDefaultOptionFileName + "/";
                }
            }
            // Append filename.
            p_sDefaultOptionFileName += "dsm.opt";
            }
            try {
                    // The current option file is read into dsmOptFile before the copy below.
                    // Opening a FileOutputStream on the same path truncates it, so this read has
                    // to come first or the previous content is lost.
                    if (p_ApplicationController.isOptionFilePresent()) {
                            File    inputFile        = new File(p_sDefaultOptionFileName);
                            // The buffer is sized from the file length at this moment. The loop
                            // keeps reading because one read may return fewer bytes than asked. It
                            // stops when the buffer is full or read returns -1 at end of stream.
                            dsmOptFile                = new byte[(int) inputFile.length()];
                            FileInputStream dsmOptFile_in  = new FileInputStream(inputFile);
                            int offset = 0;
                            int numRead = 0;
                            while (offset < dsmOptFile.length
                                && (numRead=dsmOptFile_in.read(dsmOptFile, offset, dsmOptFile.length-offset)) >= 0) {
                                  offset += numRead;
                            }
                            dsmOptFile_in.close();
                        }
                    // Overwrites the default option file with the file the user picked, copying
                    // srcChannel.size() bytes starting at position 0.
                    FileChannel srcChannel = new FileInputStream(sNewOptionFileName).getChannel();
                    FileChannel dstChannel = new FileOutputStream(p_sDefaultOptionFileName).getChannel();
                    dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
                    srcChannel.close();
                    dstChannel.close();
            }
            catch (FileNotFoundException e) {
                traceException(e);
            }
            catch (Exception e) {
                traceException(e);
            }
            // These two flags gate loadBareOptionData. Clearing "already loaded" and setting "to
            // be loaded" forces the imported file to be read again instead of keeping the cached
            // options.
            p_WizardModel.setOptionDataAlreadyLoaded(false);
            p_WizardModel.setOptionDataToBeLoaded(true);

            p_OptionDataController.resetPrefOptionsTree();
            // The XML interface and the first session check are done here only when the agent
            // library is not loaded.
            if (!p_ApplicationController.getLoginData().isAgentLibLoaded()) {
                p_OptionDataController.getXMLIM(p_ApplicationController, p_ApplicationController.getLoginData().getTcpPort());
                p_ApplicationController.setLocalBackupSet(true);
                p_OptionDataController.doFirstCheckSession();
            }
            loadOptionData();
            // isNewOpt is set only when no option file existed before this import, so the imported
            // file is a new one rather than a replacement.
            if (!p_ApplicationController.isOptionFilePresent()) {
                p_ApplicationController.setOptionFilePresent(true);
                isNewOpt = true;
            }
        }

        public void checkForServices() {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.checkForServices()");
            }
            boolean bOptionLoaded = false;
            DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();

            // Only a type 0 task's panel is cast to DcwpWelcomeChooseWizard. Several choices may
            // be selected at once, and updateOptionData still runs only once after all of them.
            if (currentTask.getTaskType() == 0) {
                DcwpWelcomeChooseWizard wizardPanel = (DcwpWelcomeChooseWizard)currentTask.getWizardTaskPanel();

                if (wizardPanel.isWebClientSelected()) {
                    loadWebServices();
                    bOptionLoaded = true;
                }
                if (wizardPanel.isClientSchedulerSelected()) {
                    loadSchedulerServices();
                    bOptionLoaded = true;
                }
                if (wizardPanel.isJournalEngineSelected()) {
                    // p_SetupUtils starts as null, so it must be set before the journal engine
                    // choice reaches this line.
                    boolean bServicePresent = p_SetupUtils.isServicesInstalled(ServiceType.JBB);
                    DcwpJournalWizard jbbPanel = (DcwpJournalWizard)p_WizardModel.getWizardTaskList().getTask(401).getWizardTaskPanel();
                    jbbPanel.setServicePresent(bServicePresent);
                    bOptionLoaded = true;
                }
            } else if (currentTask.getTaskType() == 201) {
                loadWebServices();
                bOptionLoaded = true;
            }
            if (bOptionLoaded == true) {
                updateOptionData();
            }
        }

        private short loadData()
        {
            short rc = 0;

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
              DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadData()");
            }

            switch (p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType()) {
            case 100:
                // Load data for backup client
                rc = loadOptionData();
                break;
            case 200:
                // Load data for web client
                rc = loadWebData();
                break;
            case 300:
                // Load data for client scheduler
                rc = loadSchedData();
                break;
            case 400:
                // Load data for journal engine
                rc = loadJbbData();
                break;
            case 700:
                // Load data for fastback
                rc = loadFastBackData();
                break;
            }

            // A nonzero rc shows the error icon on the current page and marks the load as failed.
            // It also re-arms the load flags so the next attempt reloads from scratch. Task types
            // not listed in the switch leave rc at 0.
            if (rc != 0) {
                p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()
                        .setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ERROR),
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_LOAD_DATA_FAILED),
                        true);
                p_bErrorLoadingData = true;

                p_WizardModel.setOptionDataAlreadyLoaded(false);
                p_WizardModel.setOptionDataToBeLoaded(true);
            }

            return rc;
        }

        private void createSummary()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.createSummary()");
            }

            // Only main task type 700 produces a summary; every other type leaves the summary page
            // unchanged.
            switch (p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType()) {
            case 700:
                createFastBackSummary();
                break;
            }
        }

        private void createFastBackSummary()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.createFastBackSummary()");
            }

            String       sSummary = null;
            // vKeyList and vValueList are parallel lists: the label at index i belongs to the
            // value at index i. Every add to one needs a matching add to the other.
            Vector<String> vKeyList = new Vector< String >();
            Vector<String> vValueList = new Vector< String >();

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SERVER_NODE_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FBNODENAME")).getValue().toString());

            // The repository options are only listed when they are present in the model
            if (p_WizardModel.getOptionDataMap().containsKey("FB_REP_LOC_SEL")) {
                vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_LOCATION) + ":");
                vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FB_REP_LOC_SEL")).getValue().toString());

                vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_NAME) + ":");
                vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FB_REP_NAME_SEL")).getValue().toString());
            }

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_POLICY_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FBPOLICYSEL")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_CLIENT_NODE_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FBSERVERSEL")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_VOLUMES_SUMMARY) + ":");
            String sTmp = ((OptionData) p_WizardModel.getOptionDataMap().get("FBVOLUMESSEL")).getValue().toString();
            // Drops the first and last character of the value's text. A value shorter than two
            // characters makes substring throw.
            vValueList.add(sTmp.substring(1, sTmp.length()-1));

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("ServerName")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_POLICY_DOMAIN_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FB_TSM_POLICY_DOMAIN")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_RET_DAYS_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("TsmRetentionDays")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_PROTECT_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FBPROTTYPE")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHEDULE_EVERY_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FBSCHEDPERIOD")).getValue().toString() + " " +
                           ((OptionData) p_WizardModel.getOptionDataMap().get("FBSCHEDUNIT")).getValue().toString());

            vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_START_DAYS_SUMMARY) + ":");
            vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FBSCHEDDAYSOFWEEK")).getValue().toString() + " days" +
                           " at " + ((OptionData) p_WizardModel.getOptionDataMap().get("FBSCHEDSTARTTIME")).getValue().toString());

            // The scheduler start row is listed only when the wizard runs as an application.
            if (DcwWizardMain.isApplication) {
                vKeyList.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_TSM_SCHED_START) + ":");
                // Only the exact string "yes" shows as Yes; any other value shows as No.
                vValueList.add(((OptionData) p_WizardModel.getOptionDataMap().get("FB_SCHED_START_OPT")).getValue().toString().equals("yes") ?
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES) : DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO));
            }

            // The summary is built as HTML, one table row per label and value pair, with the label
            // cell 150 pixels wide.
            sSummary = "<html><table>";
            for (int i = 0; i < vKeyList.size(); i++) {
                sSummary += "<tr><td VALIGN=top WIDTH=\"150\"><b><FONT COLOR=#285078>" + vKeyList.get(i) + "</FONT></b></td>" +
                            "<td VALIGN=top>" + vValueList.get(i) + "</td></tr>";
            }
            sSummary += "</table></html>";

            ((DcwpInformationTask)p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()).setSummary(sSummary);
        }

        private short loadBareOptionData() {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadOptionData()");
            }

            // Loading happens only when the data is not yet loaded and a load was requested.
            // Otherwise the cached options stay in place.
            if ((p_WizardModel.isOptionDataAlreadyLoaded() == false) && (p_WizardModel.isOptionDataToBeLoaded() == true)) {
                OptionData option = null;

                try {
                    option = loadOption("BackupPanel", "LocalFileSpaceList");
                    addOption(option, true);

                    option = loadOption("BackupPanel", "NetworkFileSpaceList");
                    addOption(option, true);

                    option = loadOption("BackupPanel", "RemovableFileSpaceList");
                    addOption(option, true);

                    option = loadOption("BackupPanel", "DomainNotFoundList");
                    addOption(option, true);

                    option = loadOption("CommPanel", "ADInstalled");
                    addOption(option, true);

                    option = loadOption("CommPanel", "ADNPList");
                    addOption(option, true);

                    option = loadOption("CommPanel", "ADTcpipList");
                    addOption(option, true);
                } catch (OptionLoadException e) {
                    traceException(e);
                    return -1;
                }

                updateOptionData();
                p_WizardModel.setOptionDataAlreadyLoaded(true);
            }

            // This flag is cleared whether or not loading ran, so a later call loads nothing until
            // the flag is set again.
            p_WizardModel.setOptionDataToBeLoaded(false);

            return 0;
        }

        private short loadFastBackData()
        {
            short rc = 0;

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackData()");
            }

            // The FastBack listeners are set up once per controller, on the first FastBack load.
            if (!p_bFastBackListenersInitialized) {
                initFastBackListners();
                p_bFastBackListenersInitialized = true;
            }

            // The switch uses the next task, not the current one, so each page's data is filled
            // before that page is shown. Errors are shown on the current page.
            DcwlWizardTask nextTask = p_WizardModel.getWizardTaskList().getNextTask();
            switch(nextTask.getTaskType()) {
            case 701:
              rc = loadFastBackRepLocations();
              if (rc == 0) {
                p_WizardModel.getWizardTaskList().getTask(701).getWizardTaskPanel().updateOptionData();
              }
              else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                  DFcgTrace.trPrintf(INSIDE + "NextButtonListener.loadFastBackData() -> "
                        + "FastBack configuration problem! Setting error icon ...");
                }
                p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()
                  .setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
                  "",
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_LIST_EMPTY),
                  true);
                p_bErrorLoadingData = true;
              }
              break;
            case 702:
              rc = loadFastBackPolicyList();
              if (rc == 0) {
                p_WizardModel.getWizardTaskList().getTask(702).getWizardTaskPanel().updateOptionData();
              }
              else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
                  DFcgTrace.trPrintf(INSIDE + "NextButtonListener.loadFastBackData() -> "
                        + "FastBack configuration problem! Setting error icon ...");
                }
                p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel()
                  .setHelpOnItem(DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
                  "",
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_POLICY_LIST_EMPTY),
                  true);
                p_bErrorLoadingData = true;
              }
              break;
            case 703:
              // The result of loadTsmClientInfo is not checked, so this case always returns rc 0.
              loadTsmClientInfo();
              p_WizardModel.getWizardTaskList().getTask(703).getWizardTaskPanel().updateOptionData();
              break;
            }

            return rc;
        }

    }
}
