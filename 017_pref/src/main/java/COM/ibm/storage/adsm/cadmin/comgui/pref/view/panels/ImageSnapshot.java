/*
 * Builds a preferences notebook page whose only editable control is a cache size combo box, shown
 * as percentages inside a titled cache settings panel. The constructor sets the tab name and help,
 * registers the combo box as a status controller, lays out the components in jbInit, then hides
 * the location field and browse button. loadOptionData registers the combo box under option name
 * "CacheSize", loads values for the "ImageSnapshotPanel" group and clears the changed flag. reset
 * clears the combo box's required and error markers and runs that load again.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;

public class ImageSnapshot extends NotebookPage implements DFcgNLSMsgs
{
  /**
   * Constructs a ImageSnapshot page
   * @param parent The container containing this panel
   */
  public ImageSnapshot( PreferencesEditor parent)
  {
	super(parent);
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
	  DFcgTrace.trPrintf("Entering " + p_sClassName + ".ImageSnapshot(" + parent.getClassName() + ")");

	setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERI_IMAGE_TYPE_SNAPSHOT));
	setHelpFor(this, DFcgNLSMsgs.DSI_PREFERIS_IMAGE_SNAPSHOT, DFcgNLSMsgs.DSI_PREFERIS_IMAGE_SNAPSHOT_FDA_DESC);
	// The combo box already exists here, because field initializers run as soon as super returns.
	setStatusControllers();

	try 
	{
	  // A layout failure does not stop construction; it is traced only when DEBUG_GUI_PREF is
	  // enabled, so the page may end up partly built.
	  jbInit();
	} 
	catch (Exception e) 
	{
	  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
	  {
	  	ByteArrayOutputStream sStrStream = new ByteArrayOutputStream();
	  	
	  	// The stack trace is written into a byte buffer so it can go through the trace output as
	  	// one string; trim drops the trailing line break.
	  	e.printStackTrace(new PrintStream(sStrStream));
	  	
	  	DFcgTrace.trPrintf(p_sClassName + ".ImageSnapshot(" + parent.getClassName() + ")" + 
			"Exception: " + e.toString() + "\n" + sStrStream.toString().trim());
	  }
	}
	// The location field and browse button keep their grid cells but are made invisible; jbInit
	// has already disabled both.
	setDefaultComponents(false);
  }

  /**
   * Initializes the panel*/
  void jbInit() throws Exception
  {
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
	  DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");

	this.setLayout(lybrdImageSnapshot);

	jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERIS_SNAPSHOT_PREFERENCES));
	jpnlContents.setLayout(lygrbContents);

	jpnlCache.setTitleStyle(1);
	jpnlCache.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERIS_CHACE_SETTINGS));
	jpnlCache.setBorder(null);
	jpnlCache.setLayout(lygrbCache);

	//Cache size
	jscbCacheSize.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERIS_CACHE_SIZE) );
	jscbCacheSize.setFormatType(2);
	// Choices come from the percentual data model, and a "%" suffix is shown after the value.
	jscbCacheSize.setDataModel(DscrIOptionsFormat.percentual);
	jscbCacheSize.setFormatText("%");
	jscbCacheSize.setPanel(this);
	// This name must match the "CacheSize" key used when the option is registered in
	// createOptionGui.
	jscbCacheSize.setOptionName("CacheSize");

	//Location (hidden and disabled)
	jstfLocation.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERA_PASSWORD_DIR));
	jstfLocation.setPanel(this);		
	jstfLocation.setEnabled(false);
	jbtnLocation.setEnabled(false);
	
	jbtnLocation.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_BROWSEDOTDOTDOT));
	
	// Both weights of 1.0 let the cache panel take all spare space, with a 20-pixel right margin.
	jpnlContents.add(jpnlCache, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
	jpnlCache.add(jscbCacheSize, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
	// The field sits in column 1 and the button in column 3, leaving column 2 empty.
	jpnlCache.add(jstfLocation, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
	jpnlCache.add(jbtnLocation, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));

	// Add to the content pane..
	this.add(jpnlContents, BorderLayout.NORTH);

	// Mnemonics are assigned only where the base page reports support for them.
	if (isMnemonicSupportAvailable())
	  setMnemonic();
  }

  /** Loads the option data */
  public void loadOptionData()
  {
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
	  DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
	createOptionGui();
	// Registration must come first so the combo box is mapped to its option before values are
	// loaded into it.
	loadOptionData("ImageSnapshotPanel");
	// Loading fills in values programmatically, so the flag is cleared to keep them from counting
	// as user edits.
	setOptionsChanged(false);
  }
  
  /** Registers the option gui elements */
  private void createOptionGui()
  {
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
	  DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

	addOptionGui(jscbCacheSize.getDataComponent(), "CacheSize",
				 DFcgNLSMsgs.DSI_PREFERIS_CACHE_SIZE, DFcgNLSMsgs.DSI_PREFERIS_CACHE_SIZE_FDA_DESC);
  }

  /**
   * Sets the visibility of some components
   * @param bVisible Set visible?
   */
  public void setDefaultComponents(boolean bVisible)
  {
	jstfLocation.setVisible(bVisible);
	jbtnLocation.setVisible(bVisible);
  }

  /** Resets the page */
  /*INHERITED*/public void reset()
  {
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
	  DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");

	super.reset();
	// Any leftover validation markers are dropped before the values are loaded again.
	jscbCacheSize.setRequired(false);
	jscbCacheSize.setError(false);
	loadOptionData();
  }

  /** Sets the stored controllers for the status */
  public void setStatusControllers()
  {
	// p_vControllers is the inherited list of components that report status; the cache size combo
	// box is the only one added.
	p_vControllers.add(jscbCacheSize);
  }

  /** Sets the mnemonics */
  public void setMnemonic()
  {
	// The mnemonic is chosen from the characters of the combo box's own label text.
	jscbCacheSize.setMnemonic(getAvailableMnemonic(jscbCacheSize.getText()));
  }

  /**
   * Every component and layout is created along with the page, before the constructor body runs.
   */
  BorderLayout lybrdImageSnapshot = new BorderLayout();
  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
  GridBagLayout lygrbContents = new GridBagLayout();
  UilTitledPanelBean jpnlCache = new UilTitledPanelBean();
  GridBagLayout lygrbCache = new GridBagLayout();
  JStatusComboBox jscbCacheSize = new JStatusComboBox();
  JStatusTextField jstfLocation = new JStatusTextField();
  JButton jbtnLocation = new JButton();
}
