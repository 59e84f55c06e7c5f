/*
 * Shows a modal dialog about a file that already exists and turns the user's choice into a short
 * return code. The dialog shows two groups of path, modified-date and size fields, titled from the
 * original-file and backup-file resource keys, plus an apply-to-all checkbox. The constructor
 * builds the image, field and button panels and then loads the default text. ciDoFileExists fills
 * the fields, may switch to access-denied or file-in-use wording, and then blocks in show().
 * actionPerformed stores the pressed button in buttonID and disposes the dialog, so show()
 * returns. ciDoFileExists then maps buttonID and the checkbox state to the returned code.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.event.ItemEvent;

/**
 * Acts as the action listener for all four buttons, so one handler tells them apart by comparing
 * the event source against each button field.
 */
public class DFileExistsDialog extends DDsmDialog implements java.awt.event.ItemListener, java.awt.event.ActionListener, RCConst, dstypes
{
	private java.awt.Panel ivjgroupBoxPanel = null;
	private java.awt.Panel ivjcheckboxPanel = null;
	private java.awt.Panel ivjnamePanel = null;
	private java.awt.Panel ivjImagePanel = null;
	private java.awt.Panel ivjbuttonPanel = null;
	private java.awt.Button ivjreplaceButton = null;
	private java.awt.Button ivjdontreplaceButton = null;
	private java.awt.Button ivjcancelButton = null;
	private java.awt.Button ivjhelpButton = null;
	/**
	 * Set by actionPerformed to REPLACE_ID, DONTREPLACE_ID or CANCEL_ID and read after show()
	 * returns. It starts at 0, the same value as CANCEL_ID, so if show() returns before any button
	 * has set it, ciDoFileExists yields 101.
	 */
	public int buttonID;
	private java.awt.Label ivjfileexistsLabel = null;
	private java.awt.Label ivjnameLabel = null;
	private java.awt.Label ivjfileLabel = null;
	private java.awt.Label ivjorigpathLabel = null;
	private java.awt.Label ivjorigpathField = null;
	private java.awt.Label ivjorigmodLabel = null;
	private java.awt.Label ivjorigmodField = null;
	private java.awt.Label ivjorigsizeLabel = null;
	private java.awt.Label ivjorigsizeField = null;
	private java.awt.Label ivjadsmpathLabel = null;
	private java.awt.Label ivjadsmpathField = null;
	private java.awt.Label ivjadsmmodLabel = null;
	private java.awt.Label ivjadsmmodField = null;
	private java.awt.Label ivjadsmsizeLabel = null;
	private java.awt.Label ivjadsmsizeField = null;
	private java.awt.Label ivjspaceLabel = null;
	private COM.ibm.extend.awt.GroupBox ivjLocalFileGroup = null;
	private COM.ibm.extend.awt.GroupBox ivjADSMFileGroup = null;
	private java.awt.Checkbox ivjapplyCheckBox = null;
	/**
	 * Filled by getImage the first time the image label is requested.
	 */
	public java.awt.Image smallImg;
	private DDsmImageLabel ivjImage = null;
	Object myOwner;
	/**
	 * Result of ciDoFileExists; it keeps its previous value when buttonID holds none of the three
	 * IDs.
	 */
	private short rc;
	public static final int REPLACE_ID = 1;
	public static final int DONTREPLACE_ID = 2;
	public static final int CANCEL_ID = 0;
	public short retCode = 0;
	/**
	 * Selects the help topic when Help is pressed. Only ciDoFileExists assigns it, and only when
	 * this flag or bFileInUse is passed as true; otherwise it keeps its earlier value, false on a
	 * fresh dialog.
	 */
	public boolean accessDenied;
	/**
	 * When true, ciAdjustNLS uses the in-use wording in preference to the access-denied wording.
	 */
	public boolean bFileInUse;
	/**
	 * Builds the modal "file exists" dialog.
	 * @param parent DDsmFrame
	 */
	public DFileExistsDialog(DDsmFrame parent)
	{
		// The empty title is replaced by ciMakeWindowNLS at the end of this constructor.
		super(parent, "", true);

		setName("DFileExistsDialog");
		setLayout(new java.awt.BorderLayout());
		
		setModal(true);
		// Puts the image panel in the West region, so the icon sits to the left of the file
		// details.
		add("West", getimagePanel());
		// These labels must exist before getgroupBoxPanel runs, because the name and file-group
		// builders only place existing label objects and never create them. The header label, the
		// checkbox and the buttons are instead created inside their own builders.
		ivjnameLabel = new java.awt.Label();
		ivjfileLabel = new java.awt.Label();
		ivjorigpathLabel = new java.awt.Label();
		ivjorigpathField = new java.awt.Label();
		ivjorigmodLabel = new java.awt.Label();
		ivjorigmodField = new java.awt.Label();
		ivjorigsizeLabel = new java.awt.Label();
		ivjorigsizeField = new java.awt.Label();          
		ivjadsmpathLabel = new java.awt.Label();
		ivjadsmpathField = new java.awt.Label();
		ivjadsmmodLabel = new java.awt.Label();
		ivjadsmmodField = new java.awt.Label();
		ivjadsmsizeLabel = new java.awt.Label();
		ivjadsmsizeField = new java.awt.Label();          
		// getgroupBoxPanel creates ivjfileexistsLabel and ivjapplyCheckBox, and getbuttonPanel
		// creates the buttons, so the text can only be set after both calls.
		this.add("Center", getgroupBoxPanel());
		this.add("South", getbuttonPanel());
		addWindowListener(this);
		setResizable(false);
		// Runs last because it writes text into every component built above.
		ciMakeWindowNLS();
	}
	/**
	 * These delegating constructors build no child components; only the DDsmFrame constructor
	 * creates the fields, panels and buttons used by the other methods.
	 */
	public DFileExistsDialog(DDsmFrame owner, String s) 
	{
		super(owner, s);
	}
	public DFileExistsDialog(DDsmFrame owner, String s, boolean b) 
	{
		super(owner, s, b);
	}
	public DFileExistsDialog(DDsmFrame owner, boolean b) 
	{
		super(owner, b);
	}
	/**
	 * Handles only Button sources. Replace, Don't Replace and Cancel each record their ID and
	 * dispose the dialog, which ends the blocking show() in ciDoFileExists. Help leaves the dialog
	 * open.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		if(e.getSource() instanceof java.awt.Button)
		{
			java.awt.Button b = (java.awt.Button)e.getSource();
			if(b == ivjreplaceButton)
			{
				buttonID = REPLACE_ID;
				// Disposing returns control to ciDoFileExists right after its show() call, where
				// buttonID is read.
				dispose();
			}
			else
			if(b == ivjdontreplaceButton)
			{
				buttonID = DONTREPLACE_ID;
				dispose();
			}
			else
			if(b == ivjcancelButton)
			{
				buttonID = CANCEL_ID;
				dispose();
			}
			else
			if(b == ivjhelpButton)
			{
				
				// The trace line is written only when the GUI debug trace flag is enabled.
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Help button pressed!");
				}
				// Shows the access-denied help topic only when accessDenied was passed as true in
				// the latest ciDoFileExists call that set the flags; otherwise the general topic
				// is shown.
				if(accessDenied)
				{	
					DFcgHelp.displayHelp("HIDC_FILEEX_ACCDENIED_HELPPB");					
				}
				else
				{	
					DFcgHelp.displayHelp("HIDC_FILEEX_HELPPB");
				}
			}
		}
	}
	/**
	 * Swaps the title, header text and Replace button label for the in-use or access-denied
	 * variant, and relabels the Don't Replace button. Called only from ciDoFileExists after at
	 * least one of the two flags was set true.
	 */
	private void ciAdjustNLS()
	{
		// bFileInUse is tested first, so when both flags are true the in-use wording wins.
		if(bFileInUse==true)
		{
			DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.rb.getString("DSI_EXISTS_INUSE_WINDOW_TITLE"));			
			DFciGuiUtil.ciSetStaticText(ivjfileexistsLabel,DFcgNLS.rb.getString("DSI_EXISTS_INUSE_TITLE"));
			DFciGuiUtil.ciSetButtonText(ivjreplaceButton,DFcgNLS.rb.getString("DSI_EXISTS_INUSE_FORCEOVERWRITE"));
		}
		else
		{
			DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.rb.getString("DSI_EXISTS_ACCESS_WINDOW_TITLE"));						
			DFciGuiUtil.ciSetStaticText(ivjfileexistsLabel,DFcgNLS.rb.getString("DSI_EXISTS_ACCESS_TITLE"));
			DFciGuiUtil.ciSetButtonText(ivjreplaceButton,DFcgNLS.rb.getString("DSI_EXISTS_ACCESS_FORCEOVERWRITE"));
		}
		
		// The same skip label is applied in both branches, so the second button reads the same
		// whether the file is in use or access was denied.
		DFciGuiUtil.ciSetButtonText(ivjdontreplaceButton,DFcgNLS.rb.getString("DSI_EXISTS_ACCESS_SKIP"));
		
	}
	/**
	 * Fills the fields, adjusts the wording if needed, shows the dialog and blocks until a button
	 * disposes it, then returns a code from buttonID and the apply-to-all checkbox. The handle
	 * argument is not used here; myOwner is only stored.
	 */
	public short ciDoFileExists(String filename, String origpath, String origdate, String origsize, String ADSMpath, String ADSMdate, String ADSMsize,boolean accessDenied,Object handle,Object myOwner,boolean bFileInUse)
	{
		this.myOwner = myOwner;
		ciSetTextFields(filename, origpath, origdate, origsize, ADSMpath, ADSMdate, ADSMsize);
		// The flag fields are copied only inside this branch, so a call with both flags false
		// leaves the values from any earlier call in place.
		if(accessDenied||bFileInUse)
		{
			this.accessDenied=accessDenied;
			this.bFileInUse=bFileInUse;
			ciAdjustNLS();
		}
		// Packing after the text is set sizes the dialog to the current strings, including any
		// variant wording from ciAdjustNLS.
		pack();
		// The dialog is modal, so show() does not return until actionPerformed disposes it.
		show();
		// Maps the pressed button and the checkbox state to a code. Replace returns 904 when
		// apply-to-all is checked and 141 otherwise. Don't Replace returns 905 or 142 the same
		// way. Cancel returns 101, whatever the checkbox shows.
		if (buttonID == REPLACE_ID)
		{
			if (DFciGuiUtil.ciGetCheckboxValue(ivjapplyCheckBox))
             	rc = 904;
			else rc = 141;
		}
		else if (buttonID == DONTREPLACE_ID)
		{
			if (DFciGuiUtil.ciGetCheckboxValue(ivjapplyCheckBox))
             	rc = 905;
			else rc = 142;
		}
		else if (buttonID == CANCEL_ID)
		{
			rc = 101;
		}
		return rc;
	}
	/**
	 * Loads the default title, group titles, button labels, header, field labels and checkbox text
	 * from the resource bundle. Expects every component to exist already, which the full
	 * constructor guarantees by calling it last.
	 */
	public void ciMakeWindowNLS()
	{
	  	DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.rb.getString("DSI_EXISTS_WINDOW_TITLE"));
		
		DGuiUtil.ciSetGroupBoxTitle(ivjLocalFileGroup, DFcgNLS.rb.getString("DSI_EXISTS_ORIGINAL_FILE"));
		DGuiUtil.ciSetGroupBoxTitle(ivjADSMFileGroup, DFcgNLS.rb.getString("DSI_EXISTS_BACKUP_FILE"));

		DFciGuiUtil.ciSetButtonText(ivjreplaceButton,DFcgNLS.rb.getString("DSI_EXISTS_RESTORE"));
		DFciGuiUtil.ciSetButtonText(ivjdontreplaceButton,DFcgNLS.rb.getString("DSI_EXISTS_DONT_RESTORE"));
		DFciGuiUtil.ciSetButtonText(ivjcancelButton,DFcgNLS.rb.getString("DSI_EXISTS_CANCEL"));
		DFciGuiUtil.ciSetButtonText(ivjhelpButton,DFcgNLS.rb.getString("DSI_HELP_BUTTON"));
		
		DFciGuiUtil.ciSetStaticText(ivjfileexistsLabel,DFcgNLS.rb.getString("DSI_EXISTS_TITLE"));
		// Gives the header line the default header font, so it stands apart from the field labels.
		ivjfileexistsLabel.setFont( DFciDialog.getDefaultHeaderFont() );
		
		DFciGuiUtil.ciSetStaticText(ivjnameLabel,DFcgNLS.rb.getString("DSI_EXISTS_NAME"));
		DFciGuiUtil.ciSetStaticText(ivjorigpathLabel,DFcgNLS.rb.getString("DSI_EXISTS_PATH"));
		DFciGuiUtil.ciSetStaticText(ivjorigmodLabel,DFcgNLS.rb.getString("DSI_EXISTS_MODIFIED_DATE"));
		DFciGuiUtil.ciSetStaticText(ivjorigsizeLabel,DFcgNLS.rb.getString("DSI_EXISTS_SIZE"));
		// The backup group reuses the same path, date and size keys as the original group, so both
		// columns carry identical captions.
		DFciGuiUtil.ciSetStaticText(ivjadsmpathLabel,DFcgNLS.rb.getString("DSI_EXISTS_PATH"));
		DFciGuiUtil.ciSetStaticText(ivjadsmmodLabel,DFcgNLS.rb.getString("DSI_EXISTS_MODIFIED_DATE"));
		DFciGuiUtil.ciSetStaticText(ivjadsmsizeLabel,DFcgNLS.rb.getString("DSI_EXISTS_SIZE"));
		
		DFciGuiUtil.ciSetCheckboxText(ivjapplyCheckBox,DFcgNLS.rb.getString("DSI_EXISTS_APPLY_ALL"));
		
		
	}
	/**
	 * Writes the caller's strings into the value labels of the name row and of both groups. The
	 * caption labels are left unchanged.
	 */
	public void ciSetTextFields(String filename, String origpath, String origdate, String origsize, String ADSMpath, String ADSMdate, String ADSMsize)
	{
		DFciGuiUtil.ciSetStaticText(ivjfileLabel,filename);
		DFciGuiUtil.ciSetStaticText(ivjorigpathField,origpath);
		DFciGuiUtil.ciSetStaticText(ivjorigmodField,origdate);
		DFciGuiUtil.ciSetStaticText(ivjorigsizeField,origsize);
		DFciGuiUtil.ciSetStaticText(ivjadsmpathField,ADSMpath);
		DFciGuiUtil.ciSetStaticText(ivjadsmmodField,ADSMdate);
		DFciGuiUtil.ciSetStaticText(ivjadsmsizeField,ADSMsize);
	}
	/**
	 * Return the ADSMFileGroup property value.
	 * @return COM.ibm.extend.awt.GroupBox
	 */
	private COM.ibm.extend.awt.GroupBox getADSMFileGroup()
	{
		java.awt.GridBagConstraints constraintsivjadsmpathLabel; 
		java.awt.GridBagConstraints constraintsivjadsmpathField;
		java.awt.GridBagConstraints constraintsivjadsmmodLabel; 
		java.awt.GridBagConstraints constraintsivjadsmmodField;
		java.awt.GridBagConstraints constraintsivjadsmsizeLabel;
		java.awt.GridBagConstraints constraintsivjadsmsizeField;
		// Builds a new group box on each call and places the existing backup path, date and size
		// labels in three rows; only getgroupBoxPanel calls it, once.
		ivjADSMFileGroup = new COM.ibm.extend.awt.GroupBox();
		ivjADSMFileGroup.setName("actionGroup");
		ivjADSMFileGroup.setLayout(new java.awt.GridBagLayout());
		
		constraintsivjadsmpathLabel = new java.awt.GridBagConstraints();
		// Captions are right-aligned and take one cell, while each value uses REMAINDER to end its
		// row, so every caption and value pair forms one row.
		constraintsivjadsmpathLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsivjadsmpathLabel.gridwidth = 1;
		constraintsivjadsmpathLabel.gridheight = 1;
		constraintsivjadsmpathLabel.insets = new java.awt.Insets(0, 2, 0, 2);
		constraintsivjadsmpathLabel.weightx = 0;
		constraintsivjadsmpathLabel.weighty = 0;
		((java.awt.GridBagLayout)ivjADSMFileGroup.getLayout()).setConstraints(ivjadsmpathLabel, constraintsivjadsmpathLabel);
		ivjADSMFileGroup.add(ivjadsmpathLabel);
		
		constraintsivjadsmpathField = new java.awt.GridBagConstraints();
		constraintsivjadsmpathField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjadsmpathField.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjadsmpathField.gridheight = 1;
		// Horizontal fill with weightx 1.0 gives the value column all extra width, so long paths
		// grow to the right while the captions stay narrow.
		constraintsivjadsmpathField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjadsmpathField.insets = new java.awt.Insets(0, 0, 0, 2);
		constraintsivjadsmpathField.weightx = 1.0;
		((java.awt.GridBagLayout)ivjADSMFileGroup.getLayout()).setConstraints(ivjadsmpathField, constraintsivjadsmpathField);
		ivjADSMFileGroup.add(ivjadsmpathField);

		constraintsivjadsmmodLabel = new java.awt.GridBagConstraints();
		constraintsivjadsmmodLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsivjadsmmodLabel.gridwidth = 1;
		constraintsivjadsmmodLabel.gridheight = 1;
		constraintsivjadsmmodLabel.insets = new java.awt.Insets(0, 2, 0, 2);
		constraintsivjadsmmodLabel.weightx = 0;
		constraintsivjadsmmodLabel.weighty = 0;
		((java.awt.GridBagLayout)ivjADSMFileGroup.getLayout()).setConstraints(ivjadsmmodLabel, constraintsivjadsmmodLabel);
		ivjADSMFileGroup.add(ivjadsmmodLabel);
		
		constraintsivjadsmmodField = new java.awt.GridBagConstraints();
		constraintsivjadsmmodField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjadsmmodField.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjadsmmodField.gridheight = 1;
		constraintsivjadsmmodField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjadsmmodField.insets = new java.awt.Insets(0, 0, 0, 2);
		constraintsivjadsmmodField.weightx = 1.0;
		((java.awt.GridBagLayout)ivjADSMFileGroup.getLayout()).setConstraints(ivjadsmmodField, constraintsivjadsmmodField);
		ivjADSMFileGroup.add(ivjadsmmodField);			

		constraintsivjadsmsizeLabel = new java.awt.GridBagConstraints();
		constraintsivjadsmsizeLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsivjadsmsizeLabel.gridwidth = 1;
		constraintsivjadsmsizeLabel.gridheight = 1;
		constraintsivjadsmsizeLabel.insets = new java.awt.Insets(0, 2, 0, 2);
		constraintsivjadsmsizeLabel.weightx = 0;
		constraintsivjadsmsizeLabel.weighty = 0;
		((java.awt.GridBagLayout)ivjADSMFileGroup.getLayout()).setConstraints(ivjadsmsizeLabel, constraintsivjadsmsizeLabel);
		ivjADSMFileGroup.add(ivjadsmsizeLabel);
		
		constraintsivjadsmsizeField = new java.awt.GridBagConstraints();
		constraintsivjadsmsizeField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjadsmsizeField.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjadsmsizeField.gridheight = 1;
		constraintsivjadsmsizeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjadsmsizeField.insets = new java.awt.Insets(0, 0, 0, 2);
		constraintsivjadsmsizeField.weightx = 1.0;
		((java.awt.GridBagLayout)ivjADSMFileGroup.getLayout()).setConstraints(ivjadsmsizeField, constraintsivjadsmsizeField);
		ivjADSMFileGroup.add(ivjadsmsizeField);
		return ivjADSMFileGroup;
	}
	/**
	 * Return the buttonPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getbuttonPanel()
	{
		// The buttons are created here, so ciMakeWindowNLS and actionPerformed depend on this
		// builder having run.
		ivjreplaceButton = new java.awt.Button();
		ivjdontreplaceButton = new java.awt.Button();
		ivjcancelButton = new java.awt.Button();
		ivjhelpButton = new java.awt.Button();
		ivjbuttonPanel = new java.awt.Panel();
		ivjbuttonPanel.setName("buttonPanel");
		 
		ivjbuttonPanel.setLayout(new java.awt.FlowLayout());
		// FlowLayout keeps the order in which components are added, so the buttons read left to
		// right as Replace, Don't Replace, Cancel and Help.
		ivjbuttonPanel.add(ivjreplaceButton);
		ivjbuttonPanel.add(ivjdontreplaceButton);
		ivjbuttonPanel.add(ivjcancelButton);
		ivjbuttonPanel.add(ivjhelpButton); 
		ivjreplaceButton.addActionListener(this);
		ivjdontreplaceButton.addActionListener(this);
		ivjcancelButton.addActionListener(this);
		ivjhelpButton.addActionListener(this);
		// Replace is made the default button, so the default action chooses REPLACE_ID rather than
		// cancelling.
		setDefaultButton( ivjreplaceButton ) ;

		return ivjbuttonPanel;
	}
	/**
	 * Return the checkboxPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getCheckboxPanel()
	{
		java.awt.GridBagConstraints constraintsivjapplyCheckBox;
		ivjcheckboxPanel = new java.awt.Panel();
		ivjcheckboxPanel.setName("checkboxPanel");
		ivjcheckboxPanel.setLayout(new java.awt.GridBagLayout());
		
		ivjapplyCheckBox = new java.awt.Checkbox();
		// Key events on the checkbox are routed to the dialog itself, which must therefore also
		// act as a key listener through its superclass.
		ivjapplyCheckBox.addKeyListener(this);
		constraintsivjapplyCheckBox= new java.awt.GridBagConstraints(); 
		constraintsivjapplyCheckBox.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjapplyCheckBox.gridheight = 1;
		constraintsivjapplyCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		// One checkbox with REMAINDER width and WEST anchor, so it sits alone on its row, aligned
		// left.
		constraintsivjapplyCheckBox.weightx = 2.0;
		constraintsivjapplyCheckBox.weighty = 0;
		constraintsivjapplyCheckBox.insets = new java.awt.Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)ivjcheckboxPanel.getLayout()).setConstraints(ivjapplyCheckBox, constraintsivjapplyCheckBox);
		ivjcheckboxPanel.add(ivjapplyCheckBox);
		return ivjcheckboxPanel;
	}
	/**
	 * Return the groupBoxPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getgroupBoxPanel()
	{
		java.awt.GridBagConstraints constraintsivjfileexistsLabel;
		java.awt.GridBagConstraints constraintsivjnamePanel;
		java.awt.GridBagConstraints constraintsivjLocalFileGroup;
		java.awt.GridBagConstraints constraintsivjADSMFileGroup;
		java.awt.GridBagConstraints constraintsivjcheckboxPanel;
		// Stacks the header, name row, original group, backup group and checkbox panel top to
		// bottom. Each uses REMAINDER width, so each takes a full row of its own.
		ivjgroupBoxPanel = new java.awt.Panel();
		ivjgroupBoxPanel.setName("groupBoxPanel");
		ivjgroupBoxPanel.setLayout(new java.awt.GridBagLayout());
		
		ivjfileexistsLabel = new java.awt.Label();
		constraintsivjfileexistsLabel= new java.awt.GridBagConstraints(); 
		// The header is centered across the full width, unlike the rows below, which are anchored
		// WEST.
		constraintsivjfileexistsLabel.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjfileexistsLabel.gridheight = 1;
		constraintsivjfileexistsLabel.anchor = java.awt.GridBagConstraints.CENTER;
		constraintsivjfileexistsLabel.weightx = 2.0;
		constraintsivjfileexistsLabel.weighty = 0;
		constraintsivjfileexistsLabel.insets = new java.awt.Insets(3, 3, 3, 0);
		((java.awt.GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(ivjfileexistsLabel, constraintsivjfileexistsLabel);
		ivjgroupBoxPanel.add(ivjfileexistsLabel);
		
		// getNamePanel is called inside the setConstraints argument, which assigns ivjnamePanel
		// before the add call below it reads that field. Reversing the two statements would add a
		// null panel. The same pattern is used for the two groups and the checkbox panel.
		constraintsivjnamePanel = new java.awt.GridBagConstraints();
		constraintsivjnamePanel.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjnamePanel.gridheight = 1;
		constraintsivjnamePanel.anchor = java.awt.GridBagConstraints.WEST;
		// The name row and both groups fill horizontally, so their edges line up at the panel
		// width.
		constraintsivjnamePanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjnamePanel.weightx = 2.0;
		constraintsivjnamePanel.weighty = 0;
		constraintsivjnamePanel.insets = new java.awt.Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(getNamePanel(), constraintsivjnamePanel);
		ivjgroupBoxPanel.add(ivjnamePanel);
		
		constraintsivjLocalFileGroup = new java.awt.GridBagConstraints();
		constraintsivjLocalFileGroup.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjLocalFileGroup.gridheight = 1;
		constraintsivjLocalFileGroup.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjLocalFileGroup.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjLocalFileGroup.weightx = 1.0;
		constraintsivjLocalFileGroup.weighty = 0;
		constraintsivjLocalFileGroup.insets = new java.awt.Insets(2, 0, 2, 2);
		((java.awt.GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(getLocalFileGroup(), constraintsivjLocalFileGroup);
		ivjgroupBoxPanel.add(ivjLocalFileGroup);
		
		constraintsivjADSMFileGroup = new java.awt.GridBagConstraints();
		constraintsivjADSMFileGroup.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjADSMFileGroup.gridheight = 1;
		constraintsivjADSMFileGroup.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjADSMFileGroup.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjADSMFileGroup.weightx = 2.0;
		constraintsivjADSMFileGroup.weighty = 0;
		constraintsivjADSMFileGroup.insets = new java.awt.Insets(2, 0, 2, 2);
		((java.awt.GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(getADSMFileGroup(), constraintsivjADSMFileGroup);
		ivjgroupBoxPanel.add(ivjADSMFileGroup);
		
		constraintsivjcheckboxPanel = new java.awt.GridBagConstraints();
		constraintsivjcheckboxPanel.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjcheckboxPanel.gridheight = 1;
		constraintsivjcheckboxPanel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjcheckboxPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjcheckboxPanel.weightx = 2.0;
		constraintsivjcheckboxPanel.weighty = 0;
		constraintsivjcheckboxPanel.insets = new java.awt.Insets(0, 0, 0, 2);
		((java.awt.GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(getCheckboxPanel(), constraintsivjcheckboxPanel);
		ivjgroupBoxPanel.add(ivjcheckboxPanel);
		return ivjgroupBoxPanel;
	}
	/**
	 * Return the image label, loading the image on first use.
	 * @return COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel
	 */
	private DDsmImageLabel getImage() 
	{
		// Loads the icon only on the first call and reuses the same label afterwards.
		if( ivjImage == null )
		{
			smallImg = DDsmImageLoader.getImage( "fexist.gif" );
			ivjImage = new DDsmImageLabel(smallImg);
			// Requests a repaint so the freshly loaded image can be drawn.
			repaint();
		}
		return ivjImage;
	}
	/**
	 * Return the ImagePanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getimagePanel()
	{
		// Built lazily like getImage, so repeated calls return the same panel.
		if (ivjImagePanel == null)
		{
			ivjImagePanel = new java.awt.Panel();
			ivjImagePanel.setLayout(new java.awt.BorderLayout());
			// North keeps the icon at the top of the West strip instead of stretching it to the
			// dialog's height.
			ivjImagePanel.add("North", getImage());
		}
		return ivjImagePanel;
	}
	/**
	 * Return the LocalFileGroup property value.
	 * @return COM.ibm.extend.awt.GroupBox
	 */
	private COM.ibm.extend.awt.GroupBox getLocalFileGroup()
	{
		java.awt.GridBagConstraints constraintsivjorigpathLabel; 
		java.awt.GridBagConstraints constraintsivjorigpathField;
		java.awt.GridBagConstraints constraintsivjorigmodLabel; 
		java.awt.GridBagConstraints constraintsivjorigmodField;
		java.awt.GridBagConstraints constraintsivjorigsizeLabel;
		java.awt.GridBagConstraints constraintsivjorigsizeField;
		// Mirrors getADSMFileGroup for the original file's path, date and size labels, with the
		// same caption-and-value row layout; gridheight keeps the default of one.
		ivjLocalFileGroup = new COM.ibm.extend.awt.GroupBox();
		
		ivjLocalFileGroup.setLayout(new java.awt.GridBagLayout());
		constraintsivjorigpathLabel = new java.awt.GridBagConstraints();
		constraintsivjorigpathLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsivjorigpathLabel.gridwidth = 1;
		constraintsivjorigpathLabel.insets = new java.awt.Insets(0, 2, 0, 2);
		constraintsivjorigpathLabel.weightx = 0;
		constraintsivjorigpathLabel.weighty = 0;
		((java.awt.GridBagLayout)ivjLocalFileGroup.getLayout()).setConstraints(ivjorigpathLabel, constraintsivjorigpathLabel);
		ivjLocalFileGroup.add(ivjorigpathLabel);
		
		constraintsivjorigpathField = new java.awt.GridBagConstraints();
		constraintsivjorigpathField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjorigpathField.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjorigpathField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjorigpathField.insets = new java.awt.Insets(0, 0, 0, 2);
		constraintsivjorigpathField.weightx = 1.0;
		((java.awt.GridBagLayout)ivjLocalFileGroup.getLayout()).setConstraints(ivjorigpathField, constraintsivjorigpathField);
		ivjLocalFileGroup.add(ivjorigpathField);
		
		constraintsivjorigmodLabel = new java.awt.GridBagConstraints();
		constraintsivjorigmodLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsivjorigmodLabel.gridwidth = 1;
		constraintsivjorigmodLabel.insets = new java.awt.Insets(0, 2, 0, 2);
		constraintsivjorigmodLabel.weightx = 0;
		constraintsivjorigmodLabel.weighty = 0;
		((java.awt.GridBagLayout)ivjLocalFileGroup.getLayout()).setConstraints(ivjorigmodLabel, constraintsivjorigmodLabel);
		ivjLocalFileGroup.add(ivjorigmodLabel);
		
		constraintsivjorigmodField = new java.awt.GridBagConstraints();
		constraintsivjorigmodField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjorigmodField.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjorigmodField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjorigmodField.insets = new java.awt.Insets(0, 0, 0, 2);
		constraintsivjorigmodField.weightx = 1.0;
		((java.awt.GridBagLayout)ivjLocalFileGroup.getLayout()).setConstraints(ivjorigmodField, constraintsivjorigmodField);
		ivjLocalFileGroup.add(ivjorigmodField);			

		constraintsivjorigsizeLabel = new java.awt.GridBagConstraints();
		constraintsivjorigsizeLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsivjorigsizeLabel.gridwidth = 1;
		constraintsivjorigsizeLabel.insets = new java.awt.Insets(0, 2, 0, 2);
		constraintsivjorigsizeLabel.weightx = 0;
		constraintsivjorigsizeLabel.weighty = 0;
		((java.awt.GridBagLayout)ivjLocalFileGroup.getLayout()).setConstraints(ivjorigsizeLabel, constraintsivjorigsizeLabel);
		ivjLocalFileGroup.add(ivjorigsizeLabel);
		
		constraintsivjorigsizeField = new java.awt.GridBagConstraints();
		constraintsivjorigsizeField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjorigsizeField.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjorigsizeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjorigsizeField.insets = new java.awt.Insets(0, 0, 0, 2);
		constraintsivjorigsizeField.weightx = 1.0;
		((java.awt.GridBagLayout)ivjLocalFileGroup.getLayout()).setConstraints(ivjorigsizeField, constraintsivjorigsizeField);
		ivjLocalFileGroup.add(ivjorigsizeField);
		
		return ivjLocalFileGroup;
	}
	/**
	 * Return the namePanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getNamePanel()
	{
		java.awt.GridBagConstraints constraintsivjnameLabel;
		java.awt.GridBagConstraints constraintsivjfileLabel;
		// Places the name caption and the file-name label on one row. The caption gets no extra
		// width, and the file name fills the rest.
		ivjnamePanel = new java.awt.Panel();
		ivjnamePanel.setName("namePanel");
		ivjnamePanel.setLayout(new java.awt.GridBagLayout());
		
		constraintsivjnameLabel = new java.awt.GridBagConstraints();
		constraintsivjnameLabel.gridwidth = 1;
		constraintsivjnameLabel.gridheight = 1;
		constraintsivjnameLabel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjnameLabel.weightx = 0;
		constraintsivjnameLabel.weighty = 0;
		constraintsivjnameLabel.insets = new java.awt.Insets(0, 0, 0, 1);
		((java.awt.GridBagLayout)ivjnamePanel.getLayout()).setConstraints(ivjnameLabel, constraintsivjnameLabel);
		ivjnamePanel.add(ivjnameLabel);
		
		constraintsivjfileLabel = new java.awt.GridBagConstraints();
		constraintsivjfileLabel.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		constraintsivjfileLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsivjfileLabel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsivjfileLabel.weightx = 2.0;
		// weighty 1 lets the file-name cell take any extra height in this panel, and weightx 2.0
		// lets it take the extra width.
		constraintsivjfileLabel.weighty = 1;
		constraintsivjfileLabel.insets = new java.awt.Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)ivjnamePanel.getLayout()).setConstraints(ivjfileLabel, constraintsivjfileLabel);
		ivjnamePanel.add(ivjfileLabel);
		return ivjnamePanel;
	}
	/**
	 * Does nothing. The checkbox is read only after the dialog closes, in ciDoFileExists, so no
	 * state is tracked while it changes.
	 */
	public void itemStateChanged(ItemEvent e)
	{		

	}
}
