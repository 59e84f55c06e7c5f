/*
 * Builds a properties dialog for a file system with four notebook pages: general, thresholds,
 * management and candidates. The pages read and write options through a controller built from the
 * node and the system name. The constructor hands that controller to the base dialog and then
 * calls addNotebookElements, which creates the pages, adds them to the notebook and the page list,
 * and hooks each page's componentShown event. When a page is shown, its handler sets the help ID.
 * It then either starts a LoadData for the page or, when the options are already loaded, reports
 * that in the status label. writeAllPagePreferences saves each page under its own section name.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.DhglOptionDataController;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;

import java.awt.event.ComponentEvent;

public class DhgvFileSystemProps extends DBasePrefEditorDialog
{
  /**
   * The full class name and the simple name after the last dot; the pages use the simple name in
   * trace messages through getClassName.
   */
  protected String p_sClassNameFull = this.getClass().getName();
  protected String p_sClassName =
    this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);

  /**
   * These fields stay null until addNotebookElements runs. The shown handlers and
   * writeAllPagePreferences use them without checking.
   */
  private DhgvFileSystemPropsGeneral generalFSProps;
  private DhgvFileSystemPropsThresholds thresholdsFSProps;
  private DhgvFileSystemPropsManagement mgmtFSProps;
  private DhgvFileSystemPropsCandidates candidatesFSProps;
/*******************************************************************************
 * DhgvFileSystemProps
 *
 *
 ******************************************************************************/
public DhgvFileSystemProps (
      Object aObject,
      DhgvClientNode aNode,
      String aSystemName ) throws HsmException {
  // An HsmException thrown while building the controller or the base dialog leaves this
  // constructor, and no dialog results.
  super(aObject, new DhglOptionDataController(aNode, aSystemName), null);

  // This starts with the same help ID that generalFSProps_componentShown sets, because the general
  // page comes first.
  p_sHelpID = "HIDC_SM_FS_PROPS_GENERAL_HELPPB";
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".DhgvFileSystemProps()");
  // A failure while building the pages is only traced: the message goes out under DEBUG_GUI_PREF
  // and the full stack under DEBUG_GUI_PREF_DETAIL. The dialog still exists with whatever pages
  // were added before the failure.
  try {
    this.addNotebookElements();
  } catch (Exception e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      DFcgTrace.trPrintf(p_sClassName+".DhgvFileSystemProps() -> "+e.toString());
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
      // The stack trace is captured into a buffer so that it goes through the trace facility in
      // one message.
      java.io.ByteArrayOutputStream ba = new java.io.ByteArrayOutputStream();
      e.printStackTrace(new java.io.PrintStream(ba));
      DFcgTrace.trPrintf(p_sClassName+".DhgvFileSystemProps() -> "
                +"Exception: "+e.toString()+"\n"+ba.toString().trim());
    }
  }
}
/*******************************************************************************
 * addNotebookElements
 *
 *
 ******************************************************************************/
public void addNotebookElements() throws Exception {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".addNotebookElements()");
  this.setPrefEditorTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES_TITLE));
  generalFSProps = new DhgvFileSystemPropsGeneral(this);
  thresholdsFSProps = new DhgvFileSystemPropsThresholds(this);
  mgmtFSProps = new DhgvFileSystemPropsManagement(this);
  candidatesFSProps = new DhgvFileSystemPropsCandidates(this);
  // The order of addPage sets the tab order, and the same order is repeated in p_vNotebookPages
  // below.
  notebook.addPage(generalFSProps);
  notebook.addPage(thresholdsFSProps);
  notebook.addPage(mgmtFSProps);
  notebook.addPage(candidatesFSProps);
  // The component-level help opens on the general-properties item, which matches the page shown
  // first.
  notebook.getComponentLevelHelpView().setInitialHelpItem(new UilComponentLevelHelpItemBean(
      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_GENERAL_PROPERTIES),
      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_GENERAL_PROPERTIES_FDA_DESC)));
  p_vNotebookPages.add(generalFSProps);
  p_vNotebookPages.add(thresholdsFSProps);
  p_vNotebookPages.add(mgmtFSProps);
  p_vNotebookPages.add(candidatesFSProps);

  // Each listener runs its page's handler every time that page becomes visible, so loading waits
  // until a page is first viewed.
  generalFSProps.addComponentListener (new java.awt.event.ComponentAdapter() {
    public void componentShown(java.awt.event.ComponentEvent e) {
      generalFSProps_componentShown(e);
    }
  });

  thresholdsFSProps.addComponentListener (new java.awt.event.ComponentAdapter() {
     public void componentShown(java.awt.event.ComponentEvent e) {
       thresholdsFSProps_componentShown(e);
     }
  });

  mgmtFSProps.addComponentListener (new java.awt.event.ComponentAdapter() {
     public void componentShown(java.awt.event.ComponentEvent e) {
       mgmtFSProps_componentShown(e);
     }
  });

  candidatesFSProps.addComponentListener (new java.awt.event.ComponentAdapter() {
     public void componentShown(java.awt.event.ComponentEvent e) {
       candidatesFSProps_componentShown(e);
     }
  });
}
/*******************************************************************************
 * getClassName
 *
 *
 ******************************************************************************/
public String getClassName()
{
  // The pages call this for their constructor trace messages.
  return p_sClassName;
}
/*******************************************************************************
 * writeAllPagePreferences
 *
 *
 ******************************************************************************/
public boolean writeAllPagePreferences (boolean aMustCheck)
{
  // Every page is written even when an earlier write returns false, so the result is the OR of all
  // four. For example, if only the thresholds page is written, the method returns true. Each
  // section name must match the one its page loads from, for example "CandidatesFsInfo".
  boolean wwroteAny = false;
  if ( writePreferences(
      generalFSProps, "GeneralFsInfo", DFcgNLSMsgs.DSI_PREFERG_GENERAL, aMustCheck))
    wwroteAny = true;
  if ( writePreferences(
      thresholdsFSProps, "ThresholdFsInfo", DFcgNLSMsgs.DSI_PREFERG_GENERAL, aMustCheck))
    wwroteAny = true;
  if ( writePreferences(
      mgmtFSProps, "MgmtFsInfo", DFcgNLSMsgs.DSI_PREFERG_GENERAL, aMustCheck))
    wwroteAny = true;
  if ( writePreferences(
      candidatesFSProps, "CandidatesFsInfo", DFcgNLSMsgs.DSI_PREFERG_GENERAL, aMustCheck))
    wwroteAny = true;
  return wwroteAny;
}
/*******************************************************************************
 * loadDefaultPage
 *
 *
 ******************************************************************************/
public void loadDefaultPage ()
{
  // The handlers never read their event, so passing null is enough to trigger the general page's
  // load or status update.
  generalFSProps_componentShown(null);
}
/*******************************************************************************
 * generalFSProps_componentShown
 *
 *
 ******************************************************************************/
void generalFSProps_componentShown(java.awt.event.ComponentEvent e) {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".generalFSProps_componentShown()");
  p_sHelpID = "HIDC_SM_FS_PROPS_GENERAL_HELPPB";
  // Unlike the other three pages, the general page loads again even when already loaded if
  // p_bOptionsAppliedMustBeSaved is set.
  if (generalFSProps.isOptionsLoaded() && !p_bOptionsAppliedMustBeSaved) {
    // The status label changes only while the pulsating indicator is idle, so a status from a load
    // in progress is not overwritten.
    if (!uilPulsatingWicky.isPulsating())
      jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
          new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL) }));
  } else
    new DBasePrefEditorDialog.LoadData(generalFSProps,
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL)).start();
}
/*******************************************************************************
 * thresholdsFSProps_componentShown
 *
 *
 ******************************************************************************/
void thresholdsFSProps_componentShown(ComponentEvent e) {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".thresholdsFSProps_componentShown()");
  // Each page sets its own help ID when shown, so help follows the visible tab.
  p_sHelpID = "HIDC_SM_FS_PROPS_THRESHOLDS_HELPPB";
  // These three pages load once; after that, showing the page only updates the status text.
  if (!thresholdsFSProps.isOptionsLoaded())
    new DBasePrefEditorDialog.LoadData(thresholdsFSProps,
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_THRESHOLD)).start();
  else if (!uilPulsatingWicky.isPulsating())
    jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
        new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_THRESHOLD) }));
}
/*******************************************************************************
 * mgmtFSProps_componentShown
 *
 *
 ******************************************************************************/
void mgmtFSProps_componentShown(ComponentEvent e) {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".mgmtFSProps_componentShown()");
  p_sHelpID = "HIDC_SM_FS_PROPS_MANAGEMENT_HELPPB";
  if (!mgmtFSProps.isOptionsLoaded())
    new DBasePrefEditorDialog.LoadData(mgmtFSProps,
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MGMT)).start();
  else if (!uilPulsatingWicky.isPulsating())
    jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
        new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MGMT) }));
}
/*******************************************************************************
 * candidatesFSProps_componentShown
 *
 *
 ******************************************************************************/
void candidatesFSProps_componentShown(ComponentEvent e) {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".candidatesFSProps_componentShown()");
  p_sHelpID = "HIDC_SM_FS_PROPS_CANDIDATES_HELPPB";
  if (!candidatesFSProps.isOptionsLoaded())
    new DBasePrefEditorDialog.LoadData(candidatesFSProps,
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES)).start();
  else if (!uilPulsatingWicky.isPulsating())
    jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED,
        new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES) }));
}
/*******************************************************************************
 * isSpaceManConsole
 *
 *
 ******************************************************************************/
public boolean isSpaceManConsole ()
{
  return true;
}
}
