package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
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
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DAutoFsRenameDialog extends DDialog
							implements ItemListener, ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

    public	DcgSharedBaseController	myController;
   
    // Let's use lots of JPanels...
    private JPanel centerPanel = null;
    private JPanel groupBoxPanel = null;
    private JPanel buttonsPanel = null;
    private JPanel imagePanel = null;

    // dialog buttons
    private JButton okButton = null;
    private JButton helpButton = null;
    /**
     * Set to 1 only by the OK button; closing the window any other way leaves it 0.
     */
    public  int	buttonID;

    // define the JLabels that we will use          
    private JLabel dialogTitle = null;
    private JTextArea fsRenameExplanation = null;

    // define the radio buttons         
    private JRadioButton renameOne = null;
    private JRadioButton renameAll = null;
    private JRadioButton dontRenameOne = null;
    private JRadioButton dontRenameAll = null;
    private JRadioButton cancelOperation = null;

    // define the group box         
    private TitledBorder actionGroupTitle = null;
    private JPanel actionGroup = null;
    private ButtonGroup radioGroup = null;

     // define the image       
    private Image  smallImg;
    private JLabel cornerImage = null;

    // layout related...        
    private Container contentPane = getContentPane();

    public static final int OK_ID    = 1;
    public short retCode = 0;


  /**
   * Every constructor ends in initDialog, so each instance gets the same components, layout and
   * text.
   */
  public DAutoFsRenameDialog(DFrame parent) {
    super(parent, "", true);	
    initDialog();       
  }


  public DAutoFsRenameDialog(DFrame parent, String title) {
    super(parent, title);
    initDialog();       
  }


  public DAutoFsRenameDialog(DFrame parent, String title, boolean  modal) {
    super(parent, title, modal);
    initDialog();       
  }

  public DAutoFsRenameDialog(DFrame parent, boolean  modal) {
    super(parent, modal);
    initDialog();       
  }


 //**********************************************************************
 //* ACTION LISTENERS
 //**********************************************************************

  public void actionPerformed (ActionEvent e) {
    if (e.getSource() instanceof JButton) {
      JButton source = (JButton) e.getSource();
      // See which button was clicked
    if (source == okButton) {  // OK clicked
	    // The same value as OK_ID. buttonID keeps its default 0 unless OK is pressed.
	    buttonID=1;
	    dispose ();

	} else if (source == helpButton) {
		// Help leaves the dialog open, and ciDoAutoFsRename stays blocked.
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
		   DFcgTrace.trPrintf("Help button pressed");
		}
	  // display Help
	 	DFcgHelp. displayHelp("HIDC_MEDIAMOUNT_HELPPB", this);    	
	}

    }
  }  // end actionPerformed



  //*********************************************************************
  public static short ciDoAutoFsRename (String fsName, DFrame parentFrame) {

    // Maps the selected radio button to its return code. renameOne is preselected, so closing the
    // dialog without a change, or through the window rather than OK, still returns 952.
    short	retCode;
    // Every branch below overwrites this initial value.
    int fsRenameResponse = 101;

    // create the dialog and then fill it in with data
    DAutoFsRenameDialog dialog = new DAutoFsRenameDialog(parentFrame);
    // Set before pack() so the preferred size accounts for the explanation text.
    dialog.ciSetTextFields(fsName);
    dialog.pack();
    // Blocks until OK or a window close disposes the dialog, because initDialog always makes it
    // modal.
    dialog.show();  // blocks until the dialog is closed

    // okay, so convert their selection into the proper id NLS value
    if(	(DFciGuiUtil.ciGetRadioValue(dialog.renameOne)) == true)
	fsRenameResponse = 952;
    else if( (DFciGuiUtil.ciGetRadioValue(dialog.renameAll)) == true)
	fsRenameResponse = 953;
    else if( (DFciGuiUtil.ciGetRadioValue(dialog.dontRenameOne)) == true)
	fsRenameResponse = 954;
    else if( (DFciGuiUtil.ciGetRadioValue(dialog.dontRenameAll)) == true)
	fsRenameResponse = 955;
    else if( (DFciGuiUtil.ciGetRadioValue(dialog.cancelOperation)) == true)
	fsRenameResponse = 101;
    else
	fsRenameResponse = 952; // default to rename_one

    // Every possible code is well inside the short range, so the cast keeps the value unchanged.
    retCode = (short) fsRenameResponse;
    return ( retCode );

  }  // end ciDoAutoFSRename


  //********************************************************************
  //* NLS/LAYOUT/ETC STUFF CAUTION: REALLY CAREFUL BELOW...
  //********************************************************************

  public void ciMakeWindowNLS() {

    DFciGuiUtil.ciSetDialogTitle (this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_WINDOW_TITLE));

    DFciGuiUtil.ciSetStaticText (	dialogTitle,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_TITLE)
					);

    DFciGuiUtil.ciSetBorderTitle   (	actionGroupTitle,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_GROUPBOX)
				);

    DFciGuiUtil.ciSetRadioText     (	renameOne,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_YES)
				  );
    DFciGuiUtil.ciSetRadioText     (	renameAll,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_YESALL)
				  );
    DFciGuiUtil.ciSetRadioText     (    dontRenameOne,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_NO)
				  );
    DFciGuiUtil.ciSetRadioText     (    dontRenameAll,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_NOALL)
				  );
    DFciGuiUtil.ciSetRadioText     (    cancelOperation,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_CANCEL_OPERATION)
				  );
    DFciGuiUtil.ciSetButtonText    (	okButton,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_OK)
				  );
    DFciGuiUtil.ciSetButtonText    (	helpButton,
	DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON)
				  );


  }  // end ciMakeWindowNLS


  /**
   * The file space name fills all four placeholders of the explanation message. A
   * NullPointerException is only traced, and the text area keeps its previous text.
   */
  public void ciSetTextFields( String fsName ) {
	try {
	// get the appropriate text from the NLS

    		DFciGuiUtil.ciSetStaticText ( 	fsRenameExplanation, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSRENAME_EXPLANATION,
				   new Object[]{fsName, fsName, fsName, fsName} )
		 		  );
	 } catch( NullPointerException npe ) {
       	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
       	{
          DFcgTrace.trPrintf("DAutoFsRenameDialog::ciSetTextFields: caught NullPointerException");
        }
   }
  }  // end ciSetTextFields


  /**
   * Requires createObjects to have run first, because every panel and control used here is still
   * null until then.
   */
  private void createLayout() {

	GridBagLayout 	mygridbag        = new GridBagLayout();
	// One constraints object is reused for every component. GridBagLayout.setConstraints stores a
	// copy, so later edits do not move components already added.
	GridBagConstraints mc = new GridBagConstraints();

	contentPane.setLayout(new BorderLayout());	// main pane use border layout
	imagePanel.setLayout(new BorderLayout());		// image pane use border layout
	imagePanel.add("North", cornerImage);		// add image to icon panel
	contentPane.add("West", imagePanel);		// put icon panel on the west

	centerPanel.setLayout(mygridbag);

	dialogTitle.setFont( defaultHeaderFont );  // to make it stand out! DDialog class var

       // do constraints on title
       mc.gridx = 0;	//position 0,0
       mc.gridy = 0;
       mc.anchor = GridBagConstraints.CENTER;
       mc.gridwidth = GridBagConstraints.REMAINDER;
       mc.gridheight = 1;
       mc.insets = new Insets(3,0,5,35);
       mc.weightx = 2;
       mc.weighty = 0;
       mygridbag.setConstraints(dialogTitle, mc);
       centerPanel.add(dialogTitle);

       // do constraints on rename explanation
       fsRenameExplanation.setBounds( 0, 0, 400, 80 );
       mc.anchor = GridBagConstraints.WEST;
       mc.gridx = 0;		//position 0,1
       mc.gridy = 1;
       mc.gridwidth = GridBagConstraints.REMAINDER;
       mc.gridheight = 1;
       mc.insets = new Insets(0,10,0,35);
       mc.weightx = 2;
       mc.weighty = 0;
       mygridbag.setConstraints(fsRenameExplanation, mc);
       centerPanel.add(fsRenameExplanation);

       // do constraints on the radio buttons
       mc.anchor = GridBagConstraints.WEST;
       mc.gridx = 0;		//position 0,2
       mc.gridy = 2;
       mc.gridwidth = GridBagConstraints.REMAINDER;
       mc.gridheight = 1;
       mc.insets = new Insets(10,5,0,35);
       mc.fill = GridBagConstraints.HORIZONTAL;
       mygridbag.setConstraints(actionGroup, mc);
       centerPanel.add(actionGroup);

       actionGroup.add(groupBoxPanel);				// put action group in group box
       // The group box takes the dialog background so it blends in.
       groupBoxPanel.setBackground(this.getBackground());	// let group box blend into background
       // Zero rows and one column stack any number of radio buttons vertically.
       groupBoxPanel.setLayout( new GridLayout (0, 1) );	// radio buttons below each other

       groupBoxPanel.add(renameOne);                // add the radio buttons
       groupBoxPanel.add(renameAll);                // add the radio buttons
       groupBoxPanel.add(dontRenameOne);                // add the radio buttons
       groupBoxPanel.add(dontRenameAll);                // add the radio buttons
       groupBoxPanel.add(cancelOperation);                // add the radio buttons

       contentPane.add("Center", centerPanel);
       buttonsPanel.setLayout(new FlowLayout());
       buttonsPanel.add(okButton);
       buttonsPanel.add(helpButton);
       contentPane.add("South", buttonsPanel);

 	// if hit button listeners..
        okButton.addActionListener( this );
        helpButton.addActionListener( this );

	// if hit key listeners...
	renameOne.addKeyListener( this );
	renameAll.addKeyListener( this );
	dontRenameOne.addKeyListener( this );
	dontRenameAll.addKeyListener( this );
	cancelOperation.addKeyListener( this );

	// Pressing Enter triggers OK.
	setDefaultButton (okButton);

  }  // End createLayout


  private void createObjects() {

	smallImg	= DDsmImageLoader.getImage("renamefs.gif");

   // make sure we can get an image
   if (smallImg != null) {
	cornerImage = new JLabel ( new ImageIcon(smallImg));
   } else {
	// The "?" label stands in when the image cannot be loaded, so the west panel is never empty.
	cornerImage = new JLabel ( "?" );	// image could not be loaded
   }

    //******************
    // Define variables
    //******************
    dialogTitle = new JLabel();

    centerPanel = new JPanel();

    groupBoxPanel = new JPanel();
    buttonsPanel = new JPanel();
    imagePanel = new JPanel();
    fsRenameExplanation = new JTextArea();
    fsRenameExplanation.setLineWrap( true );
    fsRenameExplanation.setWrapStyleWord( true );
    fsRenameExplanation.setEditable( false );
    // Sharing the label background makes the read-only text area look like static text.
    fsRenameExplanation.setBackground( dialogTitle.getBackground() );
    fsRenameExplanation.setFont( defaultDialogFont );

    actionGroupTitle = new TitledBorder( new EtchedBorder(EtchedBorder.LOWERED) );
    actionGroup = new JPanel();
    actionGroup.setBorder(actionGroupTitle);            // draw group box

    // radio buttons
    renameOne = new JRadioButton();
    renameAll = new JRadioButton();
    dontRenameOne = new JRadioButton();
    dontRenameAll = new JRadioButton();
    cancelOperation = new JRadioButton();

    // make sure they are part of a button group that only allows one to be selected
    radioGroup = new ButtonGroup();
    radioGroup.add( renameOne );
    radioGroup.add( renameAll );
    radioGroup.add( dontRenameOne );
    radioGroup.add( dontRenameAll );
    radioGroup.add( cancelOperation );

    // Set the fonts
    actionGroupTitle.setTitleFont( defaultDialogFont );
    renameOne.setFont( defaultDialogFont);
    renameAll.setFont( defaultDialogFont);
    dontRenameOne.setFont( defaultDialogFont);
    dontRenameAll.setFont( defaultDialogFont);
    cancelOperation.setFont( defaultDialogFont);

    // set the default radio button
    DFciGuiUtil.ciSetRadioValue( renameOne, true );

    // set up buttons
    okButton  = new JButton();
    helpButton = new JButton();
    okButton.setFont(defaultDialogFont);
    helpButton.setFont(defaultDialogFont);

  } // createObjects


  /**
   * The order matters. createLayout places the components createObjects builds, and
   * ciMakeWindowNLS labels them, so any other order hits null fields.
   */
  public void initDialog() {		//DAutoFsRenameDialog

    setName("DAutoFsRenameDialog");
    // This overrides the modal argument of every constructor, so the dialog is always modal.
    setModal(true);	      // make it a MODAL dialog

    createObjects();
    createLayout();

    addWindowListener( this );

    this.setResizable (false);  // non resizable
    ciMakeWindowNLS();


  }  // initDialog


  public void itemStateChanged(ItemEvent e) {
  }


}  //DAutoFsRenameDialog
