/*
 * Shows a modal prompt that pauses work until the user deals with a volume that needs mounting,
 * and reports the user's chosen action as a short code. The static entry point ciDoMountPrompt
 * builds the dialog, fills in the object, device and volume values and decides which skip choices
 * are enabled. It then blocks in show() until the OK handler records OK_ID in buttonID and
 * disposes the window. Finally it reads the radio group to pick the code. Construction always runs
 * the same sequence: create the components, lay them out, then load the localized texts into them.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextArea;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/********************************************************************
 *Dialog:	DMountPromptDialog - Deals with the UI
 *Description:	Acts as the user driver for pausing ongoing operation
 *		in order for the user to physically mount a lost volume
 ********************************************************************/
public class DMountPromptDialog extends DDialog implements ItemListener, DFcgNLSMsgs, ActionListener, GlobalConst, RCConst, dstypes
{
    public DcgSharedBaseController myController;

    private JPanel	centerPanel = null, groupBoxPanel = null, buttonsPanel = null, imagePanel = null;
    private JButton	OKButton = null, HelpButton = null;
    /**
     * Stays 0 unless actionPerformed sees the OK button; ciDoMountPrompt reads it after show()
     * returns to tell OK apart from any other way the dialog ended.
     */
    public int		buttonID;

    private JLabel MountTitle = null,
		   RequiresCaption = null,
		   FileCaption = null,
		   DeviceCaption = null,
		   DeviceField = null,
		   VolumeCaption = null;

    private DUnicodeTextArea FileField = null,
		   VolumeField = null;

    /**
     * Six mutually exclusive actions; ciDoMountPrompt tests them in this declared order, so the
     * first selected one decides the code.
     */
    private JRadioButton   WaitForVolume = null,
			   WaitDontPrompt = null,
			   SkipObject = null,
			   SkipVolume = null,
			   SkipAllObjects = null,
			   CancelOperation = null;
    private ButtonGroup	   ActionGroup = null;
    public TitledBorder	   RadioGroup = null;

    private JLabel		cornerImage = null;

    public static final int OK_ID	= 1;
    public static final int TOP = 3;

    public short retCode = 0;

    public DMountPromptDialog(DFrame parentFrame)
    {
	// Passes an empty title and modal true; initDialog forces modality anyway.
	super(parentFrame,"",true);
	initDialog();
    }
    public DMountPromptDialog(DFrame parentFrame, String title)
    {
	super(parentFrame,title);
	initDialog();
    }
    public DMountPromptDialog(DFrame parentFrame, String title,boolean modal)
    {
	super(parentFrame,title,modal);
	initDialog();
    }
    public DMountPromptDialog(DFrame parentFrame, boolean modal)
    {
	super(parentFrame,modal);
	initDialog();
    }
    public void actionPerformed(ActionEvent e)
    {
	Object eventSource = e.getSource();
	if (eventSource instanceof JButton)
	{
	    JButton button = (JButton)eventSource;
	    // Buttons are matched by identity against the two fields, so only the instances built in
	    // createObjects are recognised.
	    if ( button == OKButton )
	    {
		buttonID = OK_ID;
		// Disposing the modal dialog lets the blocked show() in ciDoMountPrompt return; buttonID
		// must be set before this call so the caller sees it.
		dispose();
	    }
	    else if ( button == HelpButton )
	    {
		// The trace line is written only when the GUI debug flag is on; the help topic is shown
		// either way and the dialog stays open.
		if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
		    DFcgTrace.trPrintf( "Help button pressed" );
		DFcgHelp.displayHelp("HIDC_MEDIAMOUNT_HELPPB", this);
	    }
	}
    }
    public void itemStateChanged(ItemEvent itemEvent)
    {
    }

    // Shows the dialog and maps the chosen action to a return code
    public static short ciDoMountPrompt(String filename,String device,String volume,
	boolean can_skip,boolean can_skip_file,DFrame parentFrame )
    {
	// The starting value 101 is what gets returned whenever OK did not end the dialog, which is
	// the same code the CancelOperation choice yields.
	int rc = 101;
	DMountPromptDialog dmp = new DMountPromptDialog(parentFrame);
	// Text fields and skip enablement must be set before pack() so the packed size accounts for
	// the filled-in text.
	dmp.ciSetTextFields(filename,device,volume,can_skip,can_skip_file);
	dmp.pack();
	// Blocks here because initDialog makes every instance modal; execution continues only after
	// the dialog is disposed.
	dmp.show();
	if ( dmp.buttonID == OK_ID )
	{
	    // For example, if the user left the default WaitForVolume selected and pressed OK, this
	    // first test succeeds and 908 is returned.
	    if ( DFciGuiUtil.ciGetRadioValue(dmp.WaitForVolume) )
		rc = 908;
	    else if ( DFciGuiUtil.ciGetRadioValue(dmp.WaitDontPrompt) )
		rc = 909;
	    else if ( DFciGuiUtil.ciGetRadioValue(dmp.SkipObject) )
		rc = 910;
	    else if ( DFciGuiUtil.ciGetRadioValue(dmp.SkipVolume) )
		rc = 911;
	    else if ( DFciGuiUtil.ciGetRadioValue(dmp.SkipAllObjects) )
		rc = 912;
	    else if ( DFciGuiUtil.ciGetRadioValue(dmp.CancelOperation) )
		rc = 101;
	    else //just in case
		rc = 908;
	}
	return(
	    (short)rc
	);
    }

    /**
     * Every visible string comes from the NLS message catalogue by message id, so the components
     * must already exist; initDialog calls this after createObjects and createLayout.
     */
    public void ciMakeWindowNLS()
    {
	DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_WINDOW_TITLE));

	//header
	DFciGuiUtil.ciSetStaticText(MountTitle,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_TITLE));

	//description
	DFciGuiUtil.ciSetStaticText(RequiresCaption,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_EXPLAINATION));

	//field names
	DFciGuiUtil.ciSetStaticText(FileCaption,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_OBJECT));
	DFciGuiUtil.ciSetStaticText(DeviceCaption,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_DEVICE));
	DFciGuiUtil.ciSetStaticText(VolumeCaption,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_VOLUME));

	//border title
	DFciGuiUtil.ciSetBorderTitle(RadioGroup,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_ACTION));

	//radio buttons
	DFciGuiUtil.ciSetRadioText(WaitForVolume,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_WAITONCE));
	DFciGuiUtil.ciSetRadioText(WaitDontPrompt,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_WAITALWAYS));
	DFciGuiUtil.ciSetRadioText(SkipObject,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_SKIPOBJECT));
	DFciGuiUtil.ciSetRadioText(SkipVolume,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_SKIPTAPE));
	DFciGuiUtil.ciSetRadioText(SkipAllObjects,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_SKIPALL));
	DFciGuiUtil.ciSetRadioText(CancelOperation,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_CANCELOPERATION));

	//buttons
	DFciGuiUtil.ciSetButtonText(OKButton,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MEDIA_OK));
	DFciGuiUtil.ciSetButtonText(HelpButton,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));

    }
    public void ciSetTextFields(String filename,String device,String volume,boolean skip_ok,boolean skip_file_ok)
    {
	// Null inputs become empty strings so the StringBuffer constructors below never receive null.
	if ( filename == null )
	    filename = new String();
	if ( device == null )
	    device = new String();
	if ( volume == null )
	    volume = new String();
	StringBuffer sbFile = new StringBuffer(filename);
	// The buffer is passed in and then read back, so whatever strCompressPathName leaves in it
	// (with 90 as its size argument) is what the field shows; the volume gets the same treatment
	// but the device string is shown as given.
	DStringUtils.strCompressPathName(DcgSharedBaseController.agentInfo,sbFile,(short)90);
	DFciGuiUtil.ciSetStaticText(FileField,new String(sbFile));
	DFciGuiUtil.ciSetStaticText(DeviceField,device);
	StringBuffer sbVolume = new StringBuffer(volume);
	DStringUtils.strCompressPathName(DcgSharedBaseController.agentInfo,sbVolume,(short)90);
	DFciGuiUtil.ciSetStaticText(VolumeField,new String(sbVolume));
	// WaitForVolume is preselected on each call, so OK without any change yields its code.
	DFciGuiUtil.ciSetRadioValue(WaitForVolume,true);
	// Note the pairing in the code: skip_ok controls SkipObject and skip_file_ok controls
	// SkipVolume; passing false greys out that radio while leaving it in the group.
	if ( !skip_ok )
	    DFciGuiUtil.ciDisEnableRadio(SkipObject,false);
	if ( !skip_file_ok )
	    DFciGuiUtil.ciDisEnableRadio(SkipVolume,false);
    }
    private void createLayout()
    {
	Container content = getContentPane();
	GridBagLayout g = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();

	// A bold variant of the dialog's default font, same name and size, used for the three field
	// captions.
	Font	boldFont = new Font( DFciDialog.getDefaultFont().getName(),Font.BOLD,DFciDialog.getDefaultFont().getSize() );

	// Image goes West, the form goes Center and the button row goes South of the BorderLayout.
	content.setLayout(new BorderLayout());

	imagePanel.setLayout(new BorderLayout());
	imagePanel.add("North",cornerImage);
	content.add("West",imagePanel);

	centerPanel.setLayout(g);

	MountTitle.setFont(defaultHeaderFont);

	// One GridBagConstraints object is reused for every cell, so a property not reset below keeps
	// its last value; weightx 2.0 and weighty 0.0 set here carry on to every later cell.
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.insets = new Insets(3, 2, 5, 2);
	constraints.weightx = 2.0;
	constraints.weighty = 0.0;                 // no vertical grow
	g.setConstraints(MountTitle, constraints); // fill the row from left to right
	centerPanel.add(MountTitle);
	
	RequiresCaption.setFont(defaultDialogFont);

	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 2, 0, 2);
	constraints.weightx = 2.0;
	constraints.weighty = 0.0;                 // no vertical grow
	g.setConstraints(RequiresCaption, constraints); // fill the row from left to right
	centerPanel.add(RequiresCaption);

	// Captions sit in column 0 anchored right and values in column 1 anchored left, so each label
	// lines up against its value.
	constraints.anchor = GridBagConstraints.NORTHEAST;
	constraints.gridx = 0;
	constraints.gridy = 2;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 0, 0, 2);
	g.setConstraints(FileCaption, constraints);
	FileCaption.setFont(boldFont);
	centerPanel.add(FileCaption);

	// File and volume values use read-only, transparent text areas that wrap lines, so a long path
	// breaks across lines instead of widening the fixed-size dialog; wrapping is by character, not
	// by word.
	FileField.setBounds(0, 0, 300, 60);
	FileField.setEditable(false);
	FileField.setOpaque(false);
	FileField.setWrapStyleWord(false);
	FileField.setLineWrap(true);

	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.gridx = 1;
	constraints.gridy = 2;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 2, 0, 0);
	g.setConstraints(FileField, constraints); // fill the row from left to right
	centerPanel.add(FileField);

	constraints.anchor = GridBagConstraints.EAST;
	constraints.gridx = 0;
	constraints.gridy = 3;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 0, 0, 2);
	g.setConstraints(DeviceCaption, constraints);
	DeviceCaption.setFont(boldFont);
	centerPanel.add(DeviceCaption);

	DeviceField.setFont(defaultDialogFont);

	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridx = 1;
	constraints.gridy = 3;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 2, 0, 0);
	g.setConstraints(DeviceField, constraints); // fill the row from left to right
	centerPanel.add(DeviceField);

	constraints.anchor = GridBagConstraints.NORTHEAST;
	constraints.gridx = 0;
	constraints.gridy = 4;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 0, 0, 2);
	g.setConstraints(VolumeCaption, constraints);
	VolumeCaption.setFont(boldFont);
	centerPanel.add(VolumeCaption);

	VolumeField.setBounds(0, 0, 300, 60);
	VolumeField.setEditable(false);
	VolumeField.setOpaque(false);
	VolumeField.setWrapStyleWord(false);
	VolumeField.setLineWrap(true);

	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.gridx = 1;
	constraints.gridy = 4;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 2, 0, 0);
	g.setConstraints(VolumeField, constraints); // fill the row from left to right
	centerPanel.add(VolumeField);

	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridx = 0;
	constraints.gridy = 5;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0, 0, 0, 0);
	// The action box spans the whole row beneath the three field rows.
	g.setConstraints(groupBoxPanel, constraints); // fill the row from left to right
	centerPanel.add(groupBoxPanel);
	groupBoxPanel.setBorder(RadioGroup);
	groupBoxPanel.setBackground(getBackground());

	// Zero rows and one column stack the six radios vertically in the order added below.
	groupBoxPanel.setLayout(new GridLayout(0,1));

	groupBoxPanel.add(WaitForVolume);
	groupBoxPanel.add(WaitDontPrompt);
	groupBoxPanel.add(SkipObject);
	groupBoxPanel.add(SkipVolume);
	groupBoxPanel.add(SkipAllObjects);
	groupBoxPanel.add(CancelOperation);

	// Adding the radios to the ButtonGroup is what makes them exclusive; without it several could
	// be selected and ciDoMountPrompt would just take the first.
	ActionGroup.add(WaitForVolume);
	ActionGroup.add(WaitDontPrompt);
	ActionGroup.add(SkipObject);
	ActionGroup.add(SkipVolume);
	ActionGroup.add(SkipAllObjects);
	ActionGroup.add(CancelOperation);

	content.add("Center",centerPanel);

	buttonsPanel.setLayout(new FlowLayout()); // center everything
	buttonsPanel.add(OKButton);
	buttonsPanel.add(HelpButton);

	content.add("South",buttonsPanel);

	// The dialog itself handles both buttons through actionPerformed.
	OKButton.addActionListener(this);
	HelpButton.addActionListener(this);

        // Traversal keys
        WaitForVolume.addKeyListener(this);
        WaitDontPrompt.addKeyListener(this);
        SkipObject.addKeyListener(this);
        SkipVolume.addKeyListener(this);
        SkipAllObjects.addKeyListener(this);
        CancelOperation.addKeyListener(this);

        // Makes OK the dialog's default button.
        setDefaultButton(OKButton);
    }
    private void createObjects()
    {
   	// If the image cannot be loaded, a "?" label takes its place so createLayout always has a
   	// component to add.
   	ImageIcon image = DDsmImageLoader.getImageIcon("prompt.gif");
	if (image != null)
    	{
            cornerImage = new JLabel(image);
        }
        else
        {
            cornerImage = new JLabel("?");
        }

	MountTitle = new JLabel();
	centerPanel = new JPanel();
	groupBoxPanel = new JPanel();
	buttonsPanel = new JPanel();
	imagePanel = new JPanel();

	MountTitle = new JLabel();
	RequiresCaption = new JLabel();
	FileCaption = new JLabel();
	FileField = new DUnicodeTextArea();
	DeviceCaption = new JLabel();
	DeviceField = new JLabel();
	VolumeCaption = new JLabel();
	VolumeField = new DUnicodeTextArea();

	ActionGroup = new ButtonGroup();
	RadioGroup  = new TitledBorder("");
	WaitForVolume = new JRadioButton();
	WaitDontPrompt = new JRadioButton();
	SkipObject = new JRadioButton();
	SkipVolume = new JRadioButton();
	SkipAllObjects = new JRadioButton();
	CancelOperation = new JRadioButton();

	RadioGroup.setTitleFont(DDialog.defaultDialogFont);
	WaitForVolume.setFont(DDialog.defaultDialogFont);
	WaitDontPrompt.setFont(DDialog.defaultDialogFont);
	SkipObject.setFont(DDialog.defaultDialogFont);
	SkipVolume.setFont(DDialog.defaultDialogFont);
	SkipAllObjects.setFont(DDialog.defaultDialogFont);
	CancelOperation.setFont(DDialog.defaultDialogFont);

	OKButton = new JButton();
	HelpButton = new JButton();

	OKButton.setFont(DDialog.defaultDialogFont);
	HelpButton.setFont(DDialog.defaultDialogFont);
    }
    /**
     * Must run before any other method uses the components: createObjects allocates every field
     * that createLayout and ciMakeWindowNLS dereference, so reversing the order would fail on null
     * fields.
     */
    public void initDialog()
    {
	this.setName("DMountPromptDialog");
	// Set to true regardless of the modal flag a constructor passed to the superclass, which
	// ciDoMountPrompt relies on to block in show().
	setModal(true);

	createObjects();
	createLayout();

	addWindowListener(this);
	// Size is fixed after pack(), matching the fixed-width text areas.
	setResizable(false);

	ciMakeWindowNLS();
    }
}
