/*
 * Shows a modal dialog that lets the user edit archive options and then copies the chosen values
 * back into the options object the caller passed in. The caller hands over a
 * DciArOptionsDialogData through ciDoArchiveOptions. That method loads the object into the
 * checkboxes and the management-class combo, localizes the labels, packs the dialog and blocks in
 * show() until a button closes it. While the dialog is open, itemStateChanged keeps the dependent
 * controls enabled or disabled to match their parent checkboxes. On OK, ciGetOptions writes the
 * widget states back into the same object, and the method returns 0 for OK or 101 otherwise.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
*  Dialog to handle the archive options
*/

public class DArchiveOptionsDialog
	extends
		DDialog
	implements
		ItemListener,
		ActionListener,
		GlobalConst,
		RCConst,
		dstypes,
		DFcgNLSMsgs
	{
	private JPanel ivjmainPanel = null;
	private JPanel ivjcompressPanel = null;
	private JPanel ivjimagePanel = null;
	private JPanel ivjbuttonPanel = null;
	private JButton ivjOKButton = null;
	private JButton ivjCancelButton = null;
	private JButton ivjHelpButton = null;
	/**
	 * Set to OK_ID or CANCEL_ID by actionPerformed and read by ciDoArchiveOptions once show()
	 * returns; its default of 0 equals CANCEL_ID.
	 */
	public int buttonID;	//which button was pushed
	private JCheckBox ivjcompressCheckBox = null;
	private JCheckBox ivjcontcompCheckBox = null;	// compress file always or only if growth
	private JCheckBox deleteAfterCheckBox = null;	// delete file after archive
	private JCheckBox ivjv2ArchiveCheckBox = null;
	private JCheckBox ivjoverrideCheckBox = null;	// override management class
	private JCheckBox ivjarchSymLinksCheckBox = null;	// archive symbolic links
	private JLabel ivjmodifyLabel = null;
	private JLabel ivjmgmtLabel = null;
	private JComboBox ivjmgmtCombo = null;
	public ImageIcon smallImg;
	private JLabel ivjImage = null;
	/**
	 * Field initializers run after the DDialog constructor, so the content pane already exists
	 * when it is captured here.
	 */
	private Container contentPane = getContentPane();	
	/**
	 * One layout instance is installed in both the main panel and the compress panel;
	 * GridBagLayout keeps constraints per component, so sharing it works as long as each component
	 * gets its own setConstraints call.
	 */
	private GridBagLayout gridbagLayout = new GridBagLayout();
	public short Caller;
	public final static int OK_ID = 1;
	public final static int CANCEL_ID = 0;
	public short retCode=0;
	/**
	 * Set by ciSetOptions and written back by ciGetOptions, so the caller's own object receives
	 * the edited values; stays null until ciSetOptions runs.
	 */
	private DciArOptionsDialogData optDataObj;	// dialog options data ref.

/**
 * Builds the modal archive options dialog.
 * @param Owner javax.swing.JFrame
 */
public DArchiveOptionsDialog(JFrame Owner) 
{
	// Only this constructor builds the panels, sets modality and installs the component fields
	// that the other methods use.
	super(Owner, "", true);
	setName("DArchiveOptionsDialog");
	contentPane.setLayout(new BorderLayout());
	setModal(true);	
	contentPane.add("West", getimagePanel());
	contentPane.add("Center", getmainPanel());
	contentPane.add("South", getbuttonPanel());
	addWindowListener(this);		// listen for window events
	setResizable(false);
							
}
/**
 * @param Owner javax.swing.JFrame
 * @param Title java.lang.String
 */
public DArchiveOptionsDialog(JFrame Owner, String Title) {
	// Only calls the superclass; no panels are built, so the component fields stay null.
	super(Owner, Title);
}
/**
 * @param Owner javax.swing.JFrame
 * @param Title java.lang.String
 * @param isModal boolean
 */
public DArchiveOptionsDialog(JFrame Owner, String Title, boolean isModal) {
	super(Owner, Title, isModal);
}
/**
 * @param Owner javax.swing.JFrame
 * @param isModal boolean
 */
public DArchiveOptionsDialog(JFrame Owner, boolean isModal) {
	super(Owner, isModal);
}
public void actionPerformed(ActionEvent e) 
	{
	if (e.getSource() instanceof JButton)
		{JButton source = (JButton) e.getSource();
		// OK copies the widget states into optDataObj before dispose, so the caller sees them once
		// show() returns; Cancel leaves the object as ciSetOptions found it.
		if (source == ivjOKButton)
			{optDataObj = ciGetOptions();
			buttonID = OK_ID;	//OK button
			dispose();
			}
		else if (source == ivjCancelButton)
			{buttonID = CANCEL_ID;	// cancel button
			dispose();
			}
		else if (source == ivjHelpButton)
			{if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Help button pressed");
			// Help shows the help topic and leaves the dialog open and buttonID unchanged.
			DFcgHelp.displayHelp("HIDC_ARCHIVEOPTIONS_HELPPB", this);
			}// end else if (source == ivjHelpButton)
		}//end if (e.getSource() instanceof JButton)
	}
/**
 *	function: do Archive Options dialog and return action and options.
 */
public short ciDoArchiveOptions(
	DciArOptionsDialogData optDataObj,	// ref. to options data
	DcgArchiveController callerClass)		// ref. to caller class (controller)
	{
	// Options are applied before localizing and packing, so pack() sizes the dialog with the final
	// text and with the symbolic-link checkbox already hidden or shown.
	this.ciSetOptions(optDataObj, callerClass);	// set options
	
	ciMakeWindowNLS();			// localize labels in dialog
	pack();					// pack dialog
	// The dialog is modal, so this call returns only after a button or window close has disposed
	// it, and buttonID is read after that.
	show();

	// Example: pressing OK gives 0; pressing Cancel, or closing without OK, leaves buttonID at 0
	// (CANCEL_ID) and gives 101.
	if (this.buttonID == OK_ID) 	// if OK button was pushed
		retCode = 0;
	else if (this.buttonID == CANCEL_ID)
		retCode = 101;
	return retCode;
	}
private DciArOptionsDialogData ciGetOptions() 
	{
	optDataObj.compressFiles = DFciGuiUtil.ciGetCheckboxValue(ivjcompressCheckBox);
	optDataObj.compressFilesAlways = DFciGuiUtil.ciGetCheckboxValue(ivjcontcompCheckBox);
	optDataObj.v2Archive = DFciGuiUtil.ciGetCheckboxValue(ivjv2ArchiveCheckBox);
	optDataObj.overrideMgmtClass = DFciGuiUtil.ciGetCheckboxValue(ivjoverrideCheckBox);
	optDataObj.archSymLink = DFciGuiUtil.ciGetCheckboxValue(ivjarchSymLinksCheckBox);
	optDataObj.deleteAfterArchive = DFciGuiUtil.ciGetCheckboxValue(deleteAfterCheckBox);
	// getSelectedIndex returns -1 when the combo has no selection, for instance when the menu list
	// was null or empty.
	optDataObj.mcMenuItem = ivjmgmtCombo.getSelectedIndex();  // get menu item selected
	return optDataObj;
	}
public void ciMakeWindowNLS() 
	{
	// All labels are set in a single try, so a NullPointerException stops at the failing control,
	// and every control after it keeps its old text.
	try {
		DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_ARCOPT_TITEL));
		DFciGuiUtil.ciSetStaticText(ivjmodifyLabel, DFcgNLS.nlmessage(DSI_ARCOPT_HEADER));

		DFciGuiUtil.ciSetCheckboxText(ivjcompressCheckBox, DFcgNLS.nlmessage(DSI_ARCOPT_COMPRESS));
		DFciGuiUtil.ciSetCheckboxText(ivjcontcompCheckBox, DFcgNLS.nlmessage(DSI_ARCOPT_COMPRESS_GROW));
		DFciGuiUtil.ciSetCheckboxText(ivjv2ArchiveCheckBox, DFcgNLS.nlmessage(DSI_ARCOPT_V2ARCHIVE));
		DFciGuiUtil.ciSetCheckboxText(ivjoverrideCheckBox, DFcgNLS.nlmessage(DSI_ARCOPT_OVERRIDE));
		DFciGuiUtil.ciSetCheckboxText(ivjarchSymLinksCheckBox, DFcgNLS.nlmessage(DSJ_ARCOPT_SYMLINKS));
		DFciGuiUtil.ciSetCheckboxText(deleteAfterCheckBox, DFcgNLS.nlmessage(DSI_ARCOPT_DELETE_AFTER));
		DFciGuiUtil.ciSetStaticText(ivjmgmtLabel,DFcgNLS.nlmessage(DSI_ARCOPT_MANAGEMENT_CLASS));

		DFciGuiUtil.ciSetButtonText(ivjOKButton, DFcgNLS.nlmessage(DSI_ARCOPT_OK));
		DFciGuiUtil.ciSetButtonText(ivjCancelButton, DFcgNLS.nlmessage(DSI_ARCOPT_CANCEL));
		DFciGuiUtil.ciSetButtonText(ivjHelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
		}
	catch (NullPointerException e)
		{if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("DArchiveOptionsDialog::ciMakeWindowNLS(): caught NullPointerException");
		}
	}
/**
 *	function: set options in dialog
 */
public void ciSetOptions(						// set options in dialog
	DciArOptionsDialogData optDataObj,	// ref. to options data
	DcgArchiveController callerClass)			// ref. to caller class (controller)
	{
	// The reference is stored before any widget is touched, so itemStateChanged can consult the
	// forced flags while the values are being loaded.
	this.optDataObj = optDataObj;
	
	try {
	DFciGuiUtil.ciSetCheckboxValue(ivjcompressCheckBox, optDataObj.compressFiles);
	DFciGuiUtil.ciSetCheckboxValue(ivjcontcompCheckBox, optDataObj.compressFilesAlways);
	// The "compress always" choice is meaningful only when compression is on, so its enablement
	// follows compressFiles.
	if (optDataObj.compressFiles)
		{
		DFciGuiUtil.ciDisEnableCheckbox(ivjcontcompCheckBox, true);
		}
	else
		{
		DFciGuiUtil.ciDisEnableCheckbox(ivjcontcompCheckBox, false);
		}
	DFciGuiUtil.ciSetCheckboxValue(ivjoverrideCheckBox, optDataObj.overrideMgmtClass);
	llNode_t nd = null;

	// The list is cleared first, so calling this method again rebuilds the combo instead of
	// appending duplicates.
	ivjmgmtCombo.removeAllItems();
	if (optDataObj.mcMenuList != null)
		{for (short i=0; i<optDataObj.mcMenuList.GetNumItems(); i++)
			{nd = optDataObj.mcMenuList.GetItemAt(optDataObj.mcMenuList, i);
			ivjmgmtCombo.addItem(optDataObj.mcMenuList.GetData(nd));
			}
		// An out-of-range index keeps the combo's default selection. Example: with 3 entries,
		// mcMenuItem 3 is not applied, while 2 selects the last entry.
		if (optDataObj.mcMenuItem < optDataObj.mcMenuList.GetNumItems())
			ivjmgmtCombo.setSelectedIndex(optDataObj.mcMenuItem);
		}
	// The management class can be picked only when overriding is checked, so the label and combo
	// follow that flag.
	if (optDataObj.overrideMgmtClass)
		{
		DFciGuiUtil.ciDisEnablePopupMenu(ivjmgmtCombo, true);
		DFciGuiUtil.ciDisEnableStaticText(ivjmgmtLabel, true);
		}
	else
		{
		DFciGuiUtil.ciDisEnablePopupMenu(ivjmgmtCombo, false);
		DFciGuiUtil.ciDisEnableStaticText(ivjmgmtLabel, false);
		}
	if (optDataObj.v2Archive)
		{
		DFciGuiUtil.ciSetCheckboxValue(ivjv2ArchiveCheckBox, true);
		}
	else
		{
		DFciGuiUtil.ciSetCheckboxValue(ivjv2ArchiveCheckBox, false);
		}
	// The names are matched exactly and case-sensitively, except that any name starting with
	// "Linux" is accepted.
	if( (!DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX")) &&
		(!DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX")) &&
		(!DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS")) &&
		(!DcgSharedBaseController.agentInfo.agentPlatformName.equals("OEMVS")) &&
		(!DcgSharedBaseController.agentInfo.agentPlatformName.equals("DEC UNIX")) && 
		(!DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Linux")) )
		{						// symbolic link option only shown for the platforms named above
		// When hidden, the checkbox's value is not loaded from archSymLink, so ciGetOptions reads
		// back whatever state the checkbox already had.
		ivjarchSymLinksCheckBox.setVisible(false);
		}
	else
		if (optDataObj.archSymLink)
			{
			DFciGuiUtil.ciSetCheckboxValue(ivjarchSymLinksCheckBox, true);
			}
		else
			{
			DFciGuiUtil.ciSetCheckboxValue(ivjarchSymLinksCheckBox, false);
			}
	// These checks run last so that a forced setting disables the checkbox even if the code above
	// had just enabled it.
	if (this.optDataObj.compressionForced) DFciGuiUtil.ciDisEnableCheckbox(ivjcompressCheckBox, false);
	if (this.optDataObj.compressAlwaysForced) DFciGuiUtil.ciDisEnableCheckbox(ivjcontcompCheckBox, false);
	}
	catch (NullPointerException e)
		{if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("DArchiveOptionsDialog::ciSetOptions(): caught NullPointerException");
		}
	}


/**
 * Return the buttonPanel
 * @return JPanel javax.swing.JPanel
 */
private JPanel getbuttonPanel() {

// Default Font
	ivjOKButton = new JButton();
	ivjCancelButton = new JButton();
	ivjHelpButton = new JButton();

	ivjOKButton.setFont(DDialog.defaultDialogFont);
	ivjCancelButton.setFont(DDialog.defaultDialogFont);
	ivjHelpButton.setFont(DDialog.defaultDialogFont);

	ivjbuttonPanel = new JPanel();
	ivjbuttonPanel.setName("buttonPanel");
	ivjbuttonPanel.setLayout(new FlowLayout());

	ivjbuttonPanel.add(ivjOKButton);		//center panel containing 3 buttons
	ivjbuttonPanel.add(ivjCancelButton);	//across bottom of dialog
	ivjbuttonPanel.add(ivjHelpButton);

	ivjOKButton.addActionListener(this);
	ivjCancelButton.addActionListener(this);
	ivjHelpButton.addActionListener(this);
	// Makes Enter trigger OK, which goes through the same path as clicking it.
	getRootPane().setDefaultButton(ivjOKButton);	//JFC method for default button

	return ivjbuttonPanel;

	}

/**
 * Return the compressPanel
 * @return JPanel javax.swing.JPanel
 */
private JPanel getcompressPanel() {
	// A single constraints object is reused for every component, so each change to insets,
	// gridwidth or anchor carries over to all components added after it.
	GridBagConstraints GridBagConstr = new GridBagConstraints();

	ivjcompressPanel = new JPanel();
	ivjcompressPanel.setLayout(gridbagLayout);

//compress checkbox
	DGuiUtil.ciSetGridBagConstraints(GridBagConstr, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new Insets(2,5,0,5));
	if (ivjcompressCheckBox == null)
		ivjcompressCheckBox = new JCheckBox();
	ivjcompressCheckBox.setFont(DDialog.defaultDialogFont);
	gridbagLayout.setConstraints(ivjcompressCheckBox, GridBagConstr);
	ivjcompressPanel.add(ivjcompressCheckBox);
	// The item listener recalculates which dependent controls are enabled; the "compress always"
	// checkbox gets no item listener because nothing depends on it.
	ivjcompressCheckBox.addItemListener(this);	// enable/disable contcompCheckBox
	ivjcompressCheckBox.addKeyListener(this);

//compress always checkbox
	if (ivjcontcompCheckBox == null)
		ivjcontcompCheckBox = new JCheckBox();
	ivjcontcompCheckBox.addKeyListener(this);
	ivjcontcompCheckBox.setFont(DDialog.defaultDialogFont);
	// The left inset of 23 indents "compress always" under "compress" to show that it depends on
	// it; the next block returns the inset to 5.
	GridBagConstr.insets = new Insets(0,23,0,5);
	gridbagLayout.setConstraints(ivjcontcompCheckBox, GridBagConstr);
	ivjcompressPanel.add(ivjcontcompCheckBox);

// archive Symbolic Links checkbox
	if (ivjarchSymLinksCheckBox == null)
		ivjarchSymLinksCheckBox = new JCheckBox();
	ivjarchSymLinksCheckBox.setFont(DDialog.defaultDialogFont);
	GridBagConstr.insets = new Insets(0,5,0,5);
	gridbagLayout.setConstraints(ivjarchSymLinksCheckBox, GridBagConstr);
	ivjcompressPanel.add(ivjarchSymLinksCheckBox);
	ivjarchSymLinksCheckBox.addItemListener(this);
	ivjarchSymLinksCheckBox.addKeyListener(this);

// v2Archive checkbox
	if (ivjv2ArchiveCheckBox == null)
		ivjv2ArchiveCheckBox = new JCheckBox();
	ivjv2ArchiveCheckBox.setFont(DDialog.defaultDialogFont);
		gridbagLayout.setConstraints(ivjv2ArchiveCheckBox, GridBagConstr);
	ivjcompressPanel.add(ivjv2ArchiveCheckBox);
	ivjv2ArchiveCheckBox.addItemListener(this);
	ivjv2ArchiveCheckBox.addKeyListener(this);

// delete after archive checkbox
	if (deleteAfterCheckBox == null)
		deleteAfterCheckBox = new JCheckBox();
	deleteAfterCheckBox.setFont(DDialog.defaultDialogFont);
	gridbagLayout.setConstraints(deleteAfterCheckBox, GridBagConstr);
	ivjcompressPanel.add(deleteAfterCheckBox);
	deleteAfterCheckBox.addItemListener(this);
	deleteAfterCheckBox.addKeyListener(this);

// override management classes
	if (ivjoverrideCheckBox == null)
		ivjoverrideCheckBox = new JCheckBox();
	ivjoverrideCheckBox.setFont(DDialog.defaultDialogFont);
	gridbagLayout.setConstraints(ivjoverrideCheckBox, GridBagConstr);
	ivjcompressPanel.add(ivjoverrideCheckBox);
	ivjoverrideCheckBox.addItemListener(this);
	ivjoverrideCheckBox.addKeyListener(this);

// label for management class
	if (ivjmgmtLabel == null)
		ivjmgmtLabel = new JLabel();
	ivjmgmtLabel.setFont(DDialog.defaultDialogFont);
	// gridwidth 1 is set for both the label and the combo that follows it; the label reuses the
	// 23-pixel indent to mark its dependence on the override checkbox.
	GridBagConstr.gridwidth = 1;
	GridBagConstr.insets = new Insets(0,23,0,5);
	gridbagLayout.setConstraints(ivjmgmtLabel, GridBagConstr);
	ivjcompressPanel.add(ivjmgmtLabel);
	// The label takes the checkbox's foreground colour, so the two match.
	ivjmgmtLabel.setForeground(ivjoverrideCheckBox.getForeground());

	// combo box for management class
	if (ivjmgmtCombo == null)
		ivjmgmtCombo = new JComboBox<String>();
	ivjmgmtCombo.setFont(DDialog.defaultDialogFont);
	ivjmgmtCombo.addKeyListener(this);
	// Anchor and insets are changed only for the combo, which is the last component placed in this
	// panel.
	GridBagConstr.anchor = GridBagConstraints.EAST;
	GridBagConstr.insets = new Insets(0,5,0,5);
	gridbagLayout.setConstraints(ivjmgmtCombo, GridBagConstr);
	ivjcompressPanel.add(ivjmgmtCombo);


	return ivjcompressPanel;

}

/**
 * Return the Image.
 * @return javax.swing.JLabel
 */
private JLabel getImage() {
	if (ivjImage == null) 
		{
		// Loaded lazily; later calls return the same label without reloading the icon.
		smallImg = DDsmImageLoader.getImageIcon("option32.gif");
		ivjImage = new JLabel(smallImg);
		repaint(); 
		}
	return ivjImage;
}
/**
 * Return the imagePanel
 * @return JPanel javax.swing.JPanel
 */
private JPanel getimagePanel() {
	if (ivjimagePanel == null) 
		{
		ivjimagePanel = new JPanel();
		ivjimagePanel.setLayout(new BorderLayout());
		ivjimagePanel.add("North", getImage());
		}
	return ivjimagePanel;
}

/**
 * Return the mainPanel
 * @return JPanel javax.swing.JPanel
 */
private JPanel getmainPanel() {
	GridBagConstraints GridBagConstr = new GridBagConstraints();
	
	ivjmainPanel = new JPanel();
	ivjmainPanel.setName("groupBoxPanel");
	ivjmainPanel.setLayout(gridbagLayout);

	ivjmodifyLabel = new JLabel();							//title at top

	ivjmodifyLabel.setFont(DDialog.defaultHeaderFont);
	// The weight of 2.0 and the CENTER anchor place the header across the top; the compress panel
	// below is anchored WEST.
	DGuiUtil.ciSetGridBagConstraints(GridBagConstr, 0, 1, 2.0, 0.0, GridBagConstraints.CENTER, new Insets(3,0,5,0));
	((GridBagLayout) ivjmainPanel.getLayout()).setConstraints(ivjmodifyLabel, GridBagConstr);
	ivjmainPanel.add(ivjmodifyLabel);


	// Always creates new controls; calling it twice would replace the component fields with
	// controls that are not in the dialog.
	ivjcompressPanel = getcompressPanel();
	DGuiUtil.ciSetGridBagConstraints(GridBagConstr, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new Insets(0,2,0,0));
	((GridBagLayout) ivjmainPanel.getLayout()).setConstraints(ivjcompressPanel, GridBagConstr);
	ivjmainPanel.add(ivjcompressPanel);

	return ivjmainPanel;
}
/**
 * Enables or disables dependent controls when a checkbox changes.
 */
public void itemStateChanged(ItemEvent e) 
	{
	try {
		{
		// The null check lets this run before ciSetOptions has stored an options object; once one
		// exists, a forced "compress always" keeps the checkbox disabled even when compression is
		// checked.
		if (DFciGuiUtil.ciGetCheckboxValue(ivjcompressCheckBox)
			&& (optDataObj == null || !optDataObj.compressAlwaysForced))
			{
			DFciGuiUtil.ciDisEnableCheckbox(ivjcontcompCheckBox, true);
			}
		else
			{
			DFciGuiUtil.ciDisEnableCheckbox(ivjcontcompCheckBox, false);
			}
		// Every registered checkbox change recalculates both dependencies, no matter which
		// checkbox fired the event.
		if (DFciGuiUtil.ciGetCheckboxValue(ivjoverrideCheckBox))
			{
			DFciGuiUtil.ciDisEnableStaticText(ivjmgmtLabel, true);
			DFciGuiUtil.ciDisEnablePopupMenu(ivjmgmtCombo, true);
			}
		else
			{
			DFciGuiUtil.ciDisEnableStaticText(ivjmgmtLabel, false);
			DFciGuiUtil.ciDisEnablePopupMenu(ivjmgmtCombo, false);
			}

		}
		}
	catch (NullPointerException ex)
		{if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("DArchiveOptionsDialog::itemStateChanged(): caught NullPointerException");
		}
	}
}
