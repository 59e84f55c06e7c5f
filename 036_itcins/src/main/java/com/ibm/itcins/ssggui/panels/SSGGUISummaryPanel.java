/*
 * Builds the summary shown at the end of an install and writes the same findings to the install
 * log. queryEnter first calls getProductInstallationState, which sets the status and
 * inst_return_visual_code fields that the later checks read. It then appends paragraphs for a
 * pending reboot, server start results, the certificate warning, the log location, the firewall
 * note, post-install instructions and the finish hint. Last, it puts the overall result line at
 * the top. execute repeats the same checks but only writes to the log, and it ends the wizard with
 * exit code 2 when the status is FAILED. exited opens the post-install instruction file in an
 * external viewer, using the path that readMeFileExists stored.
 */
package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.ConditionalParser;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.ESSNIActions;
import com.ibm.itcins.ssggui.SSGCSActions;
import com.ibm.itcins.ssggui.SSGGUIStartDSNIServer;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.awt.Button;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.swing.JButton;

public class SSGGUISummaryPanel extends TextDisplayPanel {
  
  /**
   * Message and settings bundle created in queryEnter and execute; readMeFileExists and
   * isDs6000InstallationAtReqVersion read it, so one of those methods must run before them.
   */
  ICAInstConst bundle = null;
  
  private static int INSTALLED = 0;
  private static int FAILED = 1;
  /**
   * Starts as FAILED, and only the default branch of getProductInstallationState sets it to
   * INSTALLED, so a run that was never classified counts as failed everywhere.
   */
  private int status = FAILED;
  
  /**
   * Absolute path of the post-install instructions file; readMeFileExists stores it and
   * viewPostInstInstructions reads it, and it stays null until a file has been found.
   */
  private String readMePath;
  
  private static final String INSTSUCC = "INSTSUCC";
  private static final String INSTWRN = "INSTWRN";
  private static final String INSTFAILED = "INSTFAILED";
  /**
   * Code that prefixes the result line in the log; getProductInstallationState sets INSTSUCC or
   * INSTFAILED, and the later checks can switch it to INSTWRN.
   */
  private String inst_return_visual_code = INSTFAILED;
  
  /**
   * Summary text collected by the add and insert helpers; it reaches the screen only when
   * showPanelText copies it into the description.
   */
  private String panelText = "";
  
  /**
   * Clears both the collected text and the panel contents so that text from an earlier entry does
   * not carry over; the numeric source and content type values go to the base panel unchanged.
   */
  private void initializePanelText() {
    panelText = "";
    setDescription("");
    
    setTextSource(1);
    setContentType(1);
    setText("");
  }
  /**
   * Appends one paragraph followed by a blank line, so consecutive calls give paragraphs separated
   * by one empty line.
   */
  private void addPanelText(String text) {
    panelText += text + "\n\n";
  }
  /**
   * Appends a single line break; after a paragraph's two breaks this widens the gap to two empty
   * lines.
   */
  private void addPanelText() {
    panelText += "\n";
  }
  /**
   * Prepends a paragraph, so text inserted last ends up first.
   */
  private void insertPanelText(String text) {
    panelText = text + "\n\n" + panelText;
  }
  private void insertPanelText() {
    panelText = "\n" + panelText;
  }
  /**
   * Puts the collected text in the panel description; the main text was set to empty in
   * initializePanelText.
   */
  private void showPanelText() {
    setDescription(panelText);
  }  
  
  public boolean queryEnter(WizardBeanEvent event) {
    // The panel counts as not entered until entered() runs; a false result from the base class
    // stops the panel from being shown.
    setEntered(false);
    
    if(!super.queryEnter(event))
      return false;
    
    // Loaded before any helper that reads the bundle, such as readMeFileExists.
    bundle = (ICAInstConst)Utilities.instantiate(ICAInstConst.class.getName());

    WizardUI ui = getWizard().getUI();
    // In the Swing interface, Back is disabled before the summary appears.
    if(ui != null && ui instanceof SwingWizardUI)
      ((SwingWizardUI)ui).getNavigationController().back().setEnabled(false);
    
    initializePanelText();

    // Must run before the status test below, because this call is what sets status and
    // inst_return_visual_code.
    String productInstallationState = getProductInstallationState();

    if(status != FAILED){
      
      //------ CHECKING IF REBOOT HAS BEEN REQUESTED ---------------//
      try {
        SystemUtilService systemUtilService = (SystemUtilService) ICAInstGlobals.getService("systemUtilService");
        // A pending reboot sets both server states to -1, and neither running-state helper reports
        // anything for -1, so the reboot message takes the place of the server start messages.
        if(systemUtilService.isRebootRequired()) {
          ICAInstGlobals.setInt("WASServerState", -1);
          ICAInstGlobals.setInt("DSNIServerState", -1);
          addPanelText(ShowMessage.gi("Ins").resolve("Install.RebootRequired.StartServers", new String[] {bundle.getString("dsnis.Name") + "\n" + bundle.getString("ssgcs.Name") }, null));
        }
      } 
      catch (ServiceException e) {
        // A failed service lookup is logged and downgrades the result to a warning instead of
        // stopping the summary.
        ShowMessage.writeLogOutput("wrn", e.toString());
        inst_return_visual_code = INSTWRN;
      }

      String wasRunningState = getWASRunningState();
      // Null or empty results are skipped so that no blank paragraphs appear.
      if(wasRunningState != null && wasRunningState.length() > 0)
        addPanelText(wasRunningState);
      
      String dsniRunningState = getDSNIRunningState();
      if(dsniRunningState != null && dsniRunningState.length() > 0)
        addPanelText(dsniRunningState);
      
//      ----------- Check if the install generated a certificate warning --------------
      boolean certificateWarning = ICAInstGlobals.getInt("CreateCertificateStatus", 3) == 2;
      // Only a CreateCertificateStatus of 2 triggers the warning; the default of 3, used when the
      // value is unset, does not.
      if(certificateWarning) {
        String certificateMessage = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.ViewInstallGuideWithWRN", null, null);
        addPanelText(certificateMessage);
        ShowMessage.writeLogOutput(certificateMessage);
        inst_return_visual_code = INSTWRN;
      }
      
      // A warning flagged by an earlier host check changes only the result code and adds no text
      // here.
      if (ICAInstGlobals.getBoolean("wasHostVerifyPanelWarning", false)){
        inst_return_visual_code = INSTWRN;
      }
      
//--------- Add location of log to the Messagepanel (show Patchname in the labels!!! ) ----------------//
      String logLocation = getLogLocation();
      addPanelText(logLocation);     
      
      // The full firewall note goes only to the log; the panel shows a separate short message from
      // the bundle instead.
      String firewallNote = generateFirewallNoteToLog();
      if(firewallNote.length() > 0){
        ShowMessage.writeLogOutput(firewallNote + "\n");

        addPanelText(ShowMessage.gi("Ins").resolve("SSGGUISummaryPanel.FirewallNoteToDisplay", null, ""));
      }

      // add post installation instructions
      // Show message that there are post-install instructions to view
      if (readMeFileExists() && !isDs6000InstallationAtReqVersion("5.0.6")){
        // Shown only when the instructions file exists and the version check returns false;
        // readMeFileExists also stores the path that exited later opens.
        String readMeMsg = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.ViewPostInstallTask", null, null);
        addPanelText(readMeMsg);
      }
      
      // The extra break sets the closing hint apart; getFinishMsg chooses between the finish text
      // and the next text depending on whether another bean follows.
      addPanelText();
      addPanelText(getFinishMsg());
    }

    // On a warning, the generic warning text replaces the result line both in the log and at the
    // top of the panel.
    if(inst_return_visual_code.equals(INSTWRN)) {
      String productInstallationStateINSTWRN = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.InstallationWithWRN", null, null);
      writeLogOutput(INSTWRN + ": " + productInstallationStateINSTWRN);
      productInstallationState = productInstallationStateINSTWRN;
    }
    else {
      // The local writeLogOutput removes a trailing look-at-the-log paragraph, so a failed result
      // is logged without it.
      writeLogOutput(inst_return_visual_code + ": " + productInstallationState);
    }
    
    // The break is inserted before the state, so the final order is state line, blank gap, then
    // the collected paragraphs.
    insertPanelText();
    insertPanelText(productInstallationState);

    showPanelText();
    
    return true;
  }

  public boolean entered(WizardBeanEvent event) {
    // The base result decides both the return value and the entered flag set at the end.
    boolean ans = super.entered(event);

    // We are taking the Ins namespace here.
    ShowMessage.gi("Ins").setWizardTitle(this);
    // The InitialNextLabel service value replaces the caption of the Next button, and Back is
    // disabled again in both interfaces.
    String label = (String)getWizard().getServices().getValue("InitialNextLabel");
    WizardUI ui = event.getUserInterface();
    if(ui != null){
      //
      // Basic UI
      //
      if (ui instanceof SwingWizardUI) {
        final SwingWizardUI swingWizardUI = (SwingWizardUI)ui;
        // The casts below only happen after the instanceof test on the Next control, so a
        // different component type leaves the buttons unchanged.
        if(swingWizardUI != null && swingWizardUI.getNavigationController().next() instanceof JButton){
          ((JButton)swingWizardUI.getNavigationController().next()).setText(label);
          ((JButton)swingWizardUI.getNavigationController().back()).setEnabled(false);
        }
      }
      //
      // Console UI
      //
      else if (ui instanceof AWTWizardUI){
        AWTWizardUI awtWizardUI = (AWTWizardUI)ui;
        // Same relabelling for the AWT interface, which uses java.awt.Button controls.
        if(awtWizardUI != null && awtWizardUI.getNavigationController().next() instanceof Button){
          ((Button)awtWizardUI.getNavigationController().next()).setLabel(label);
          ((Button)awtWizardUI.getNavigationController().back()).setEnabled(false);
        }
      }
    }
    setEntered(ans);
    return ans;
  }
  public void exited(WizardBeanEvent event) {
    // Show message that there are post-install instructions to view
    if (status != FAILED && readMeFileExists() && !isDs6000InstallationAtReqVersion("5.0.6")){
      // The conditions are checked again here; they are the same ones that decide the hint in
      // queryEnter, and the viewer starts before the base exit handling runs.
      viewPostInstInstructions();
    }
    super.exited(event);
    // We are taking the Ins namespace here.
    ShowMessage.gi("Ins").setWizardTitle(null);
  }
  
  public void execute(WizardBeanEvent event) {
    // Loads the bundle again, so this method does not depend on queryEnter having set it.
    bundle = (ICAInstConst)Utilities.instantiate(ICAInstConst.class.getName());
    
    // Classifies the result again; unlike in queryEnter, the follow-up checks run only when status
    // is INSTALLED, and each message goes to the log instead of the panel.
    String productInstallationState = getProductInstallationState();
    if(status == INSTALLED) {    
      
      //------ CHECKING IF REBOOT HAS BEEN REQUESTED ---------------//
      try {
        SystemUtilService systemUtilService = (SystemUtilService) ICAInstGlobals.getService("systemUtilService");
        // A pending reboot resets both server states to -1 here too, so the running-state helpers
        // report nothing afterwards.
        if(systemUtilService.isRebootRequired()) {
          ICAInstGlobals.setInt("WASServerState", -1);
          ICAInstGlobals.setInt("DSNIServerState", -1);
          String rebootRequiredMessage = ShowMessage.gi("Ins").resolve("Install.RebootRequired.StartServers", new String[] {bundle.getString("dsnis.Name") + "\n" + bundle.getString("ssgcs.Name") }, null);
          // add to summary.txt
          ShowMessage.writeLogOutput(rebootRequiredMessage);
        }
      } catch (ServiceException e) {
        ShowMessage.writeLogOutput("wrn", e.toString());
        inst_return_visual_code = INSTWRN;
      }

      String wasRunningState = getWASRunningState();
      if(wasRunningState != null && wasRunningState.length() > 0){
        // add to summary.txt
        ShowMessage.writeLogOutput(wasRunningState);
      }
      
      String dsniRunningState = getDSNIRunningState();
      if(dsniRunningState != null && dsniRunningState.length() > 0){
        // add to summary.txt
        ShowMessage.writeLogOutput(dsniRunningState);
      }
      
//      ----------- Check if the install generated a certificate warning --------------
      boolean certificateWarning = ICAInstGlobals.getInt("CreateCertificateStatus", 3) == 2;
      if(certificateWarning) {
        String certificateMessage = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.ViewInstallGuideWithWRN", null, null);
        //add to summary.txt
        ShowMessage.writeLogOutput(certificateMessage);
        inst_return_visual_code = INSTWRN;
      }

      String firewallNote = generateFirewallNoteToLog();
      // Only the firewall note itself is logged; there is no panel to show the short message.
      if(firewallNote.length() > 0)
        ShowMessage.writeLogOutput(firewallNote + "\n");
      
      if (ICAInstGlobals.getBoolean("wasHostVerifyPanelWarning", false)){
        inst_return_visual_code = INSTWRN;
      }
    }
    
    // The warning line is written through ShowMessage directly, so the look-at-the-log stripping
    // of the local writeLogOutput does not apply to it.
    if(inst_return_visual_code.equals(INSTWRN)) {
      String productInstallationStateINSTWRN = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.InstallationWithWRN", null, null);
      // add to summary.txt
      ShowMessage.writeLogOutput(INSTWRN + ": " + productInstallationStateINSTWRN);
    }
    else {
      //summary.txt
     writeLogOutput(inst_return_visual_code + ": " + productInstallationState);
    }
    
    if(status == FAILED) { 
      // A failed run ends the wizard with exit code 2 and an error message that carries the wizard
      // log path after it passes through goodSlashes.
      String failed = ShowMessage.gi("Ins").resolve("ICAInstall.Errors", new String[] { ICAStringUtils.goodSlashes(getWizard().getWizardLog().getLogOutput())}, null);
      getWizard().exit(2, failed);      
    }
  }
  
  
//-------- Beginn of Methodes called by queryEnter()
  private String getProductInstallationState() {
    String s = "";
    // WizardActionInstallationStatus 1 selects the canceled text and 2 the failed text plus a
    // pointer to the log; any other value, including the default 0, asks successInstall. The patch
    // property chooses the patch wording in each case.
    int installationStatus = ICAInstGlobals.getInt("WizardActionInstallationStatus", 0);
    // Boolean parsing gives true only when the resolved text equals "true" ignoring case; anything
    // else, including an unresolved placeholder, counts as not a patch.
    boolean patchPosible = new Boolean(resolveString("$P(patch)")).booleanValue();
    switch(installationStatus){
    case 1:
      // Cases 1 and 2 leave status unchanged and mark the code as failed.
      if(patchPosible)
        s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.PatchCanceledInstallation", null, null);
      else
        s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.CanceledInstallation", null, null);
      inst_return_visual_code = INSTFAILED;
      break;
    case 2:     
      if(patchPosible){
        s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.PatchFailedInstallation", null, null) + "\n\n" + ShowMessage.gi("Ins").resolve("InstallSummaryPanel.LookAtTheLog", new String[] {getWizard().getWizardLog().getLogOutput()}, null);
      }
      else {
        s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.FailedInstallation", null, null) + "\n\n" + ShowMessage.gi("Ins").resolve("InstallSummaryPanel.LookAtTheLog", new String[] {getWizard().getWizardLog().getLogOutput()}, null);
      }
      inst_return_visual_code = INSTFAILED;
      break;
    default:
      if(ICASoftwareObjectUtils.successInstall()) {
        status = INSTALLED;
        if(patchPosible)
          s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.PatchSuccessfulInstallation", null, null);
        else
          s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.SuccessfulInstallation", null, null);
        inst_return_visual_code = INSTSUCC;
      }
      else {
        status = FAILED;
        // When successInstall is false, the summary from the product service becomes the displayed
        // text in place of a fixed message.
        s = getSummary();
        inst_return_visual_code = INSTFAILED;
      }
      break;
    }
    return s;
  }
  
  private String getWASRunningState() {
    String s = "";
    // Reports nothing for status 1 or 2, or when successInstall is false.
    int installationStatus = ICAInstGlobals.getInt("WizardActionInstallationStatus", 0);
    switch(installationStatus){
    case 1:
    case 2:
      break;
    default:
      if(ICASoftwareObjectUtils.successInstall()) {
        // WASServerState -1, the default, reports nothing; 5 gives a warning and sets INSTWRN; 1
        // and 6 give their own messages; any other value gives the post-install start message and
        // logs it immediately.
        switch(ICAInstGlobals.getInt("WASServerState", -1)) {
        case 1:
          s = ShowMessage.gi("Ins").resolve("InstallStartWAS.WASStarted", null, null);
          break;
        case 5:       
          String infoText = ShowMessage.gi("Ins").resolve("InstallStartWAS.FailedStartingWAS", null, null); 
          String warningText = ShowMessage.gi("Ins").resolve("WARNING !", null, null);
          s = warningText + " " + infoText;
          inst_return_visual_code = INSTWRN;
          break;
        case 6:
          s = ShowMessage.gi("Ins").resolve("Install.WASServerRunning", null, null);
          break;
        case -1:
          break;
        default: 
          s = ShowMessage.gi("Ins").resolve("InstallStartWAS.PostInstallWASStart", null, null);
          ShowMessage.writeLogOutput(s);
        }
      }
      break;
    }
    return s;
  }  
  
  private String getDSNIRunningState() {
    String s = "";
    int installationStatus = ICAInstGlobals.getInt("WizardActionInstallationStatus", 0);
    switch(installationStatus){
    case 1:
    case 2:
      break;
    default:
      if(ICASoftwareObjectUtils.successInstall()) {

        // The display name is the service description of the startDSNIServer bean's service, with
        // DSNIS_DisplayName as the fallback when that description is empty. A ServiceException
        // keeps the raw service name, and the bundle's dsnis.Name is used when the name is still
        // null.
        String name = null;

        //get the service description from the service name in the startDSNIServer wizard bean
        WizardBean startDSNIServer = getWizard().getWizardTree().findWizardBean("startDSNIServer");
        if(startDSNIServer != null && startDSNIServer instanceof SSGGUIStartDSNIServer){
          name = ((SSGGUIStartDSNIServer)startDSNIServer).getServiceName();
          ProcessesUtl procUtl = ProcessesUtl.instantiate(this);
          try {
            name = procUtl.getServiceDescription(name);
            if(name == null || name.length() == 0)
              name = resolveString("$GLOBAL(DSNIS_DisplayName)");
          } catch (ServiceException e) {}
        }

        if(name == null){
          // bundle may not be set yet when this runs, so it is created here if needed.
          if(bundle == null)
            bundle = (ICAInstConst)Utilities.instantiate(ICAInstConst.class.getName());
          name = bundle.getString("dsnis.Name"); //If startDSNIServer node not found, use name from icaInstConst
        }

        // DSNIServerState 0, 2 and 3 each produce a message, with 2 worded as a warning that sets
        // INSTWRN; -1 and any other value produce nothing.
        switch(ICAInstGlobals.getInt("DSNIServerState", -1)) {
        case 0:
          s = ShowMessage.gi("Ins").resolve("Install.ServerStarted", new String[] {name}, null);
          break;
        case 2:
          String infoText = ShowMessage.gi("Ins").resolve("Install.StartingServerFailed", new String[] {name}, null); 
          String warningText = ShowMessage.gi("Ins").resolve("WARNING !", null, null);
          s = warningText + " " + infoText;
          inst_return_visual_code = INSTWRN;
          break;
        case 3:
          s = ShowMessage.gi("Ins").resolve("Install.ServerAlreadyRunning", new String[] {name}, null);
          break;
        default:
          //Do not print anything
          break;
        }
      }
      break;
    }
    return s;
  }  

  private String getLogLocation() {
    // getLogNameForDisplay turns the wizard log output into the name shown, and the patch property
    // chooses between patch and normal wording.
    String log = ShowMessage.getLogNameForDisplay(getWizard().getWizardLog().getLogOutput());
    return new Boolean(resolveString("$P(patch)")).booleanValue() ? ShowMessage.gi("Ins").resolve("InstallSummaryPanel.PatchInstallLogCanBeFound", new String[] {log}, null) : ShowMessage.gi("Ins").resolve("InstallSummaryPanel.InstallLogCanBeFound", new String[] {log}, null);
  }
  private String getFinishMsg() {
    Object[] args = null;
    String s;
    // The finish text appears only when no bean follows this panel; otherwise the click-next text
    // appears.
    if(isLast())
      s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.ChooseFinishMessage", null, null);
    else
      s = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.ClickNext", null, null);
    return s;
  }
//------ End of Methodes called by queryEnter(event)

  private String getSummary() {
    try {
      // Asks the product service for a text summary of /product.xml and returns its summary.msg
      // property; on a ServiceException it logs the error and returns errorOccured followed by the
      // exception message.
      ProductService prodService = (ProductService)getService("productService");
      return prodService.getProductSummary("/product.xml", 2, "text").getProperty("summary.msg");
    }
    catch (ServiceException e) {
      logEvent(this, "err", e);
      return "errorOccured"+e.getMessage();
    }
  }

  private boolean isLast() {
    // Stays true when the wizard, its iterator or the current bean is missing; otherwise it is
    // true only when the bean after the current one is the iterator's end marker.
    boolean ans = true;
    if(getWizard() != null && getWizard().getIterator() != null && getWizard().getCurrentBean() != null)
      ans = getWizard().getIterator().getNext(getWizard().getCurrentBean()) == getWizard().getIterator().end();
    return ans;
  }
  
  private String getViewer() {
    String viewer;
    // Each prefix ends with a space so the quoted file path can be appended directly; any OS name
    // that does not start with AIX or LINUX gets the Windows start command.
    String OS = System.getProperty("os.name", "").toUpperCase();
    //Valid viewer command and arguments must end with a white space
    //(which allows to add another command parameter separated by a white space)
    viewer = "cmd.exe /c start \"\" "; //default for systems not listed below
    if (OS.startsWith("WINDOWS")) {
      viewer = "cmd.exe /c start \"\" ";
    }
    else if (OS.startsWith("AIX")) {
      viewer = "/usr/dt/bin/dtterm -e more ";
    }
    else if (OS.startsWith("LINUX")) {
      // kterm is preferred when its file exists; otherwise xterm runs less on the file.
      if (new File("/usr/bin/X11/kterm").exists()) {
        viewer = "/usr/bin/X11/kterm -e /usr/bin/less ";
      }
      else {
         //if kterm doesn't exist we use xterm as alternative
        viewer = "/usr/bin/X11/xterm -e /usr/bin/less ";
      }
    }
    return viewer;
  }
  
  void setReadMeFilePath(String path){
    readMePath = path;
  }
  String getReadMeFilePath(){
    return readMePath;
  }
  
  /**
   * Check if the localized post-installation instructions file exists
   * and remember its path.
   * @return true if the file exists
   */
  boolean readMeFileExists(){
    boolean exists = false;
    Object[] args = null;
    // The file name comes from the bundle key, with doc/postinstallation.txt as the default, and
    // getLocalizedFileName maps it to a name for the default locale; a relative name resolves
    // against the working directory.
    String tempFolder = bundle.getString("postInstallInstrunctionFile", "doc/postinstallation.txt");
    tempFolder = ICAStringUtils.getLocalizedFileName(tempFolder, Locale.getDefault());
    
    if (tempFolder != null){
      File tempFile = new File(tempFolder);
      if ( tempFile != null && tempFile.exists()){
        // Storing the absolute path here is what lets viewPostInstInstructions open the file
        // later.
        setReadMeFilePath(tempFile.getAbsolutePath());
        exists = true;
      }
    }
        
    return exists;
  }
  /**
   * Check if this is a DS6000 installation whose installed version
   * is not lower than the given version.
   * @param version
   * @return true if it is a DS6000 installation at the required version
   */
  boolean isDs6000InstallationAtReqVersion(String version){
    // Starts from the isDs6000Installation flag; when the flag is true and a version is given, a
    // negative compareVersions result for the installed version against that version turns the
    // answer false.
    boolean isReqVersion =
      ICAInstGlobals.getBoolean("isDs6000Installation", false);

    if (isReqVersion && version != null && version.length() > 0){
      // Only the first entry of componentsUIDs is checked, and its version is read from that
      // component's last install path.
      String id = bundle.getStringArray("componentsUIDs")[0];
      if ( id != null){
        String ds6000version =  ICASoftwareObjectUtils.getProductVersion(id,
            ICASoftwareObjectUtils.getLastInstallPath(id));
        int compare = ConditionalParser.compareVersions(ds6000version, version, 3);
        if ( compare < 0) isReqVersion = false;
      }
    }
    return isReqVersion;
  }
    
  public void viewPostInstInstructions(){
    // Relies on the path stored by readMeFileExists, so that method must have found the file
    // first.
    File tempFile = new File(getReadMeFilePath());
    if ( tempFile != null && tempFile.exists()){
      ProcUtl procUtl = new ProcUtl();
      StringBuffer out = new StringBuffer();
      StringBuffer err = new StringBuffer();
      StringBuffer cmd = new StringBuffer();
      // The command line is the viewer prefix followed by the file's absolute path passed through
      // Utilities.quote.
      cmd.append(getViewer());
      cmd.append(Utilities.quote(tempFile.getAbsolutePath()));
      try {
        // ProcUtl runs the command and collects its output and error text in the buffers.
        procUtl.system(cmd.toString(), false, null, out, err);
        // Give the executed process some time before checking
        // if it is still running
        try{
          // After two seconds, if the process has already ended with a nonzero code, that counts
          // as a failure to open the file and is logged with the error output; a process still
          // running is left alone.
          Thread.sleep(2000);
        }catch(InterruptedException e){}

        if ( ! procUtl.isProcessRunning()){
          if ( procUtl.waitForProcess() != 0 ){
            // log a message that the file can not be opened.
            String logMsg = ShowMessage.gi("Ins").resolve("InstallSummaryPanel.ErrorOpenFile",
                new String[] {tempFile.getAbsolutePath(), err.toString()}, null);
            ShowMessage.writeLogOutput(logMsg);
          }
        }
      }catch(IOException e){
        // log a message that the file can not be opened.
        String logMsg = ShowMessage.gi("Ins").resolve("Install.IOExceptionOccured",
          new String[] {e.toString()}, null);
        // An IOException from starting the viewer is only logged, so the wizard exit continues.
        ShowMessage.writeLogOutput(logMsg );
      }
    }
  }
  
  private void writeLogOutput(String text){
    // When the text ends with the look-at-the-log paragraph, that paragraph is cut from its last
    // occurrence, so failure texts from getProductInstallationState are logged without pointing to
    // the log itself.
    String lookAtTheLogText = "\n\n" + ShowMessage.gi("Ins").resolve("InstallSummaryPanel.LookAtTheLog", new String[] {getWizard().getWizardLog().getLogOutput()}, null);
    if (text.endsWith(lookAtTheLogText)) {
      text = text.substring(0, text.lastIndexOf(lookAtTheLogText));
    }
    ShowMessage.writeLogOutput(text);
  }
  
  protected String generateFirewallNoteToLog() {
    // Collects the Java executables that need firewall access and the ports in use into one note;
    // nothing is collected when RunningOnHMC is set, and the result stays empty unless both lists
    // have entries.
    String firewallInfo = "";
    
    if(!ICAInstGlobals.getBoolean("RunningOnHMC", false)){
      
      String ssgcsPorts = "";
      String ssgcsInfo = "";
      SSGCSActions ssgcsActions = SSGCSActions.instantiate();
      if(ssgcsActions.ssgcsProductInstalled()) {

        // Up to four java or javaw paths under the server install path are listed, using Windows
        // or Unix names; each is added only if its file exists.
        String installPath = ssgcsActions.getSSGCSInstallPath();
        
        if(ICAStringUtils.isWindows()){
          String sPort = FileUtils.createFileName(installPath, "AppServer\\java\\bin\\java.exe");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;

          sPort = FileUtils.createFileName(installPath, "AppServer\\java\\bin\\javaw.exe");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
          
          sPort = FileUtils.createFileName(installPath, "wshelp\\eclipse\\jre\\bin\\java.exe");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
          
          sPort = FileUtils.createFileName(installPath, "wshelp\\eclipse\\jre\\bin\\javaw.exe");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
        }else{
          String sPort = FileUtils.createFileName(installPath, "AppServer/java/bin/java");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;

          sPort = FileUtils.createFileName(installPath, "AppServer/java/bin/javaw");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;

          sPort = FileUtils.createFileName(installPath, "wshelp/eclipse/jre/bin/java");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
          
          sPort = FileUtils.createFileName(installPath, "wshelp/eclipse/jre/bin/javaw");
          
          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
        }
        
        // The five port values are read from the globals as stored; each caption falls back to its
        // default text when the bundle has no entry.
        String sPort = ICAInstGlobals.getString("HTTPPort");
        ssgcsInfo += (ssgcsInfo.length() > 0 ? "\n" : "") + ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.httpPort.caption", null, "HTTP:") + " " + sPort;
        
        sPort = ICAInstGlobals.getString("HTTPSPort");
        ssgcsInfo += (ssgcsInfo.length() > 0 ? "\n" : "") + ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.httpsPort.caption", null, "HTTPS:") + " " + sPort;
        
        sPort = ICAInstGlobals.getString("BootstrapPort");
        ssgcsInfo += (ssgcsInfo.length() > 0 ? "\n" : "") + ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.bootstrapPort.caption", null, "Bootstrap/RMI:") + " " + sPort;
        
        sPort = ICAInstGlobals.getString("SOAP_ADDRESS_PORT");
        ssgcsInfo += (ssgcsInfo.length() > 0 ? "\n" : "") + ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.soapPort.caption", null, "SOAP:") + " " + sPort;
        
        sPort = ICAInstGlobals.getString("EclipsePort");
        ssgcsInfo += (ssgcsInfo.length() > 0 ? "\n" : "") + ShowMessage.gi("Ins").resolve("SSGCONFIG.wasExpressConfig.helpPort.caption", null, "Server help:") + " "+ sPort;
      }

      String essniInstallPath = ESSNIActions.instantiate().getESSNIInstallPath();
      // Skipped when the install path is null or blank; otherwise up to two more Java executables
      // are added to the same list.
      if(essniInstallPath != null && essniInstallPath.trim().length() > 0){
        if(ICAStringUtils.isWindows()){
          String sPort = FileUtils.createFileName(essniInstallPath, "java\\jre\\bin\\java.exe");

          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;

          sPort = FileUtils.createFileName(essniInstallPath, "java\\jre\\bin\\javaw.exe");

          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
        }else{
          String sPort = FileUtils.createFileName(essniInstallPath, "java/jre/bin/java");

          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;

          sPort = FileUtils.createFileName(essniInstallPath, "java/jre/bin/javaw");

          if(new File(sPort).exists())
            ssgcsPorts += (ssgcsPorts.length() > 0 ? "\n" : "") + sPort;
        }

        // The port range is a fixed literal, not read from any setting.
        String rangePort = "1700 - 1799";
        ssgcsInfo += (ssgcsInfo.length() > 0 ? "\n" : "") + ShowMessage.gi("Ins").resolve("SSGGUISummaryPanel.DSNIPorts", null, "DSNI:") + " " + rangePort;
      }

      // Both lists are required, so the note is empty when, for example, ports were found but no
      // executable exists on disk.
      if(ssgcsPorts.length() > 0 && ssgcsInfo.length() > 0) {
        firewallInfo = ShowMessage.gi("Ins").resolve("SSGGUISummaryPanel.FirewallNoteToLog", new String[]{ssgcsPorts, ssgcsInfo}, "");
      }
    }
    
    return firewallInfo;
  }
  
  
}
