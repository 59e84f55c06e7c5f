/*
 * Provides the candidates page of the file-system properties notebook, with one numeric field tied
 * to the option "MaxCandidates". The constructor sets the tab name and help text and registers the
 * field as a status controller, then lays the field out in jbInit. loadOptionData binds the
 * field's data component to the option name, loads the section "CandidatesFsInfo" and clears the
 * changed flag. reset clears the field's required and error marks and loads the data again.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class DhgvFileSystemPropsCandidates extends NotebookPage
{
  BorderLayout bdlyContents = new BorderLayout();
  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
  UilTitledPanelBean jpnlCandAttrs = new UilTitledPanelBean();
  GridBagLayout lygrbCandAttrs = new GridBagLayout();
  /**
   * The same option name, "MaxCandidates", is set on this field in jbInit and passed to
   * addOptionGui, so the two places must stay in step.
   */
  JStatusTextField jstfMaxCand = new JStatusTextField();
/*******************************************************************************
 * DhgvFileSystemPropsCandidates
 *
 *
 ******************************************************************************/
public DhgvFileSystemPropsCandidates (DhgvFileSystemProps aPrefEditor) {
  super(aPrefEditor);
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".DhgvFileSystemPropsCandidates("+aPrefEditor.getClassName()+")");
  setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES));
  setHelpFor(this, DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES_PREF, DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES_FDA_DESC);
  // Field initializers have already created jstfMaxCand, so it can be added to p_vControllers
  // before jbInit lays it out.
  setStatusControllers();
  // A layout exception is printed and swallowed, so the page is still created.
  try {
    jbInit();
  } catch (Exception e) {
    e.printStackTrace();
  }
}
/*******************************************************************************
 * jbInit
 *
 *
 ******************************************************************************/
void jbInit() throws Exception {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".init()");
  this.setLayout(bdlyContents);
  jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES_PREF));
  jpnlContents.setBorder(null);
  jpnlCandAttrs.setLayout(lygrbCandAttrs);
  jpnlCandAttrs.setTitleStyle(1);
  jpnlCandAttrs.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CANDIDATES_ATTRS));

  jstfMaxCand.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MAX_CANDIDATES_NUM));
  jstfMaxCand.setNumeric(true);
  jstfMaxCand.setPanel(this);
  jstfMaxCand.setOptionName("MaxCandidates");
  // Cell (0,0), weightx 1.0 with horizontal fill, and 10-pixel left and right insets make the
  // field stretch across the panel's width.
  jpnlCandAttrs.add(jstfMaxCand, new GridBagConstraints(
    0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
    new Insets(0, 10, 0, 10), 0, 0));

  jpnlContents.add(jpnlCandAttrs, new GridBagConstraints(
    0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
    new Insets(5, 0, 0, 20), 0, 0));
  // Placed at NORTH, the contents keep their preferred height at the top of the page instead of
  // filling it.
  add(jpnlContents,BorderLayout.NORTH);

  // Mnemonics are assigned only when the base page reports support for them.
  if (isMnemonicSupportAvailable())
    setMnemonic();
}
/*******************************************************************************
 * setMnemonic
 *
 *
 ******************************************************************************/
public void setMnemonic () {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".setMnemonic()");
  // The mnemonic is picked from the field's label text by getAvailableMnemonic.
  jstfMaxCand.setMnemonic(getAvailableMnemonic(jstfMaxCand.getText()));
}
/*******************************************************************************
 * loadOptionData
 *
 *
 ******************************************************************************/
public void loadOptionData() {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".loadOptionData()");
  // The data component is registered under "MaxCandidates" before the "CandidatesFsInfo" section
  // is loaded.
  createOptionGui();
  loadOptionData("CandidatesFsInfo");
  // The changed flag is cleared after loading, so filling the field from stored options does not
  // count as an edit.
  setOptionsChanged(false);
}
private void createOptionGui () {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".createOptionGui()");

  // This runs on every loadOptionData, including each one called from reset.
  addOptionGui (jstfMaxCand.getDataComponent(), "MaxCandidates", DFcgNLSMsgs.DSI_SM_MFS_MAX_CANDIDATES, DFcgNLSMsgs.DSI_SM_MFS_MAX_CANDIDATES_FDA_DESC);
}
/*******************************************************************************
 * reset
 *
 *
 ******************************************************************************/
public void reset () {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".reset()");
  // The base reset runs first, then the field's marks are cleared, and only then is the data
  // reloaded.
  super.reset();
  jstfMaxCand.setRequired(false);
  jstfMaxCand.setError(false);
  loadOptionData();
}
/*******************************************************************************
 * setStatusControllers
 *
 *
 ******************************************************************************/
public void setStatusControllers () {
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".setStatusControllers()");
  p_vControllers.add(jstfMaxCand);
}
/*******************************************************************************
 * disableIfDisplayOnly
 *
 *
 ******************************************************************************/
void disableIfDisplayOnly () {
  // Only traces; it has no other effect on this page.
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering "+p_sClassName+".disableIfDisplayOnly()");
}
}
