/*
 * Shows a modal dialog that asks which event logs to back up and hands the choice back to a
 * controller. ciDoBackupEventLog builds the dialog, adds the option and button panels, sets the
 * localized text and checks every box, then blocks in show until the dialog is closed. The Backup
 * button gathers the checked boxes into eventLogFlags as separate bits, while Cancel or closing
 * the window leaves buttonID at CANCEL_ID. Once show returns, the static method copies the flags
 * into the caller's DcgEventLogRet and returns 0 on Backup, or sends inform 3610 once and returns
 * 101 on Cancel.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgEventLogController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgEventLogRet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class DBackupEventLog extends DDsmDialog 
    implements ActionListener {
    
    public DcgEventLogController myController;

    private Panel groupBoxPanel = null;
    private Panel imagePanel = null;
    private Panel buttonPanel = null;
    private Button backupButton = null;
    private Button cancelButton = null;
    private Button helpButton = null;
    /**
     * Starts at 0, which equals CANCEL_ID, so a dialog closed without a Backup press counts as a
     * cancel; Help never changes it.
     */
    public int buttonID;
	private Label dialogTitleText = null;
	private Label groupboxText = null;
	private Label machineText = null;
	private Label machineLabel = null;
    private GroupBox eventLogGroup = null;
	private Checkbox applicationCB = null;
	private Checkbox securityCB = null;
	private Checkbox systemCB = null;
	public Image smallImg;
    private DDsmImageLabel ivjImage = null;
    /**
     * Bit set built by handleEventLogBackupButton; initDialog resets it to 0, and it reaches the
     * caller only when buttonID is BACKUP_ID.
     */
    private int eventLogFlags;
    private boolean cancelInformed = false;
    public final static int BACKUP_ID=1;
    public final static int CANCEL_ID=0;

		/**
		 * Closing from the window frame sends the controller the same inform as Cancel. buttonID
		 * is set to CANCEL_ID, so ciDoBackupEventLog takes its cancel path afterwards without
		 * sending the inform again.
		 */
		public void windowClosing(WindowEvent event)
		{
				if(DDsmApplet.DEBUG_GUI)
						DcgGlobalSoup.trObject.trPrint("at start of DBackupEventLog.windowClosing()");
	            myController.cgListenToInforms(
		            (short) 3610,
			        null,
		            myController);
				buttonID = CANCEL_ID;
				cancelInformed = true;
				super.windowClosing(event);
				if(DDsmApplet.DEBUG_GUI)
						DcgGlobalSoup.trObject.trPrint("at end of DBackupEventLog.windowClosing()");
		}


    public DBackupEventLog(
                    java.awt.Frame parent,
                    String title) {
        super(parent, title);
    }

    public DBackupEventLog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Must run after getgroupBoxPanel, because that method replaces the placeholder labels and
     * creates the checkboxes used here; the machine name is filled in only when a controller has
     * been attached.
     */
    public void initDialog(){
		eventLogFlags = 0;
		if(myController!=null)
		   
			machineText.setText(DcgBaseController.agentInfo.win32ComputerName);
    
		// All three logs start selected, so pressing Backup right away yields all three bits.
		applicationCB.setState(true);
		securityCB.setState(true);
		systemCB.setState(true);


  }

/**
 * Builds a new panel on each call with three GridBag rows: the title across the full width, the
 * machine caption right-aligned in one cell with the machine name filling the rest of that row,
 * and the event log group box across the full width. One constraints object is reused, and
 * GridBagLayout.setConstraints copies it, so any field not reset carries over to the next
 * component.
 */
private java.awt.Panel getgroupBoxPanel() {
   
   java.awt.GridBagConstraints constraints   = new java.awt.GridBagConstraints(); 

    groupBoxPanel = new java.awt.Panel();
    groupBoxPanel.setName("groupBoxPanel");
    groupBoxPanel.setLayout(new GridBagLayout());

	dialogTitleText = new Label();
	dialogTitleText.setFont(headerFont);

	constraints.gridwidth = GridBagConstraints.REMAINDER ;
    constraints.gridheight = 1;


	constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx=2.0; 
    constraints.weighty=0.0;
	constraints.insets=new Insets(3,3,3,0);
	((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(dialogTitleText ,constraints);
    groupBoxPanel.add(dialogTitleText);


	machineLabel = new Label();
	machineLabel.setAlignment(Label.RIGHT);
	constraints.gridwidth = 1;
	constraints.gridheight=1;
	constraints.anchor=GridBagConstraints.EAST;
	constraints.weightx=0.0; 
	constraints.weighty=0.0;
	constraints.insets=new Insets(0,0,0,2);
	((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(machineLabel,constraints);
    groupBoxPanel.add(machineLabel);


	// Replaces the placeholder label made in the constructor, so text set on machineText before
	// this call is lost.
	machineText = new Label();
	machineText.setAlignment(Label.LEFT);
	constraints.gridwidth = GridBagConstraints.REMAINDER ;
	constraints.fill=GridBagConstraints.HORIZONTAL;
	constraints.anchor=GridBagConstraints.WEST;
	constraints.weightx=2.0; 
	constraints.weighty=1.0;
	constraints.insets=new Insets(0,0,0,0);
	((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(machineText,constraints);
    groupBoxPanel.add(machineText);
    
    constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight=1;
   	constraints.anchor=GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
  	constraints.weightx=1.0; 
	constraints.weighty=0.0;
	constraints.insets=new Insets(2,0,2,2);
	((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(geteventLogGroup() ,constraints);
    groupBoxPanel.add(eventLogGroup);
    
    constraints = null;
    return groupBoxPanel;
}

/**
 * Works on the buttons, labels and group box directly, so getgroupBoxPanel and getbuttonPanel must
 * run first or this throws NullPointerException. The same title string serves as both the window
 * title and the heading.
 */
private void ciMakeWindowNLS()  {

	setTitle(DDsmNLS.rb.getString("DSW_EVENTBACK_TITLE") );
	dialogTitleText.setText(DDsmNLS.rb.getString("DSW_EVENTBACK_TITLE") );
	machineLabel.setText(DDsmNLS.rb.getString("DSW_EVENTBACK_MACHINE") );
	eventLogGroup.setTitle(DDsmNLS.rb.getString("DSW_EVENTBACK_GROUPBOX") );
	applicationCB.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_APPLICATIONCHECK"));
    securityCB.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_SECURITYCHECK"));
	systemCB.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_SYSTEMCHECK"));
	backupButton.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_BACKUP") );
	cancelButton.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_CANCEL") );
	helpButton.setLabel	(DDsmNLS.rb.getString("DSW_EVENTBACK_HELP") );
}

	/**
	 * imagePanel initially contains an empty border layout container.
	 * This method returns the imagePanel container with an image placed in it.
	 */
/////////////////////////////////////////////////////////
	private java.awt.Panel getimagePanel() {
	/////////////////////////////////////////////////////////

	if (imagePanel == null) {
  	// Made only once. BorderLayout North keeps the image at the top of the dialog's West side
  	// rather than stretching it over the full height.
  	imagePanel = new java.awt.Panel();
  	imagePanel.setLayout(new BorderLayout() );
    imagePanel.add("North", getImage() );
  	}
    	return imagePanel;
    }

	/**
	 * getImage returns the image label to be placed on the imagePanel,
	 * loading the image on first use.
	 */
/////////////////////////////////////////////////////////
	private DDsmImageLabel getImage() 	{
	/////////////////////////////////////////////////////////

	if (ivjImage == null) {
		// Loaded only on the first call; later calls return the same label.
		smallImg = DDsmImageLoader.getImage("eventlg.gif");
		ivjImage = new DDsmImageLabel(smallImg);
		this.repaint();
		}
		
		return ivjImage;
}

    public DBackupEventLog(java.awt.Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }
////////////////////////////////////////////////////////////////////////////
    public DBackupEventLog(java.awt.Frame parent) {
        // Constructor used by ciDoBackupEventLog. The labels made here are placeholders that
        // getgroupBoxPanel replaces, and registering the dialog as its own window listener sends
        // the frame's close button to windowClosing.
        super(parent, "", true);
/////////////////////////////////////////////////////////////////////////////
        setName("EventLog");
        setLayout(new BorderLayout());
		setModal(true);
		add("West", getimagePanel());
		machineText = new Label();
		machineLabel = new Label();
		addWindowListener(this);
		setResizable(false);
		}

/////////////////////////////////////////////////////////////////////////////
    public static short ciDoBackupEventLog(java.awt.Frame par , DcgEventLogController myController ,DcgEventLogRet dcgEventLogRet)  {
/////////////////////////////////////////////////////////////////////////////

        DBackupEventLog dialog;
    		// Remains 0 unless the cancel path sets it to 101.
    		short cgRetCode=0;

   		dialog = new DBackupEventLog(par);
    	dialog.myController = myController;
    	
    	// Panels must be added before ciMakeWindowNLS and initDialog, since both touch the
    	// components these calls create.
    	dialog.add("Center", dialog.getgroupBoxPanel());
    	dialog.add("South", dialog.getbuttonPanel());
       	dialog.ciMakeWindowNLS();
    
        dialog.initDialog();

		dialog.pack();

		// The dialog is modal, so show returns only after it has been closed, and buttonID then
		// tells how it ended.
		dialog.show();
		if (dialog.buttonID == BACKUP_ID) {
		   dcgEventLogRet.dwEventLogFlags = dialog.eventLogFlags;
		   cgRetCode = 0;
		  
		}
    	else 
		if (dialog.buttonID == CANCEL_ID) {
		    // Skips the inform when windowClosing has already sent it; a Cancel button press
		    // arrives here with cancelInformed still false.
		    if (!dialog.cancelInformed)
		    myController.cgListenToInforms(
		            (short) 3610,
			        null,
		            myController);
		    cgRetCode = 101;
		  
		}
		

		dialog = null;

    	return cgRetCode;
  
    }

/**
 * Creates new buttons on each call. Backup becomes the default button, and all three buttons
 * report to actionPerformed.
 */
private Panel getbuttonPanel() {
	
    backupButton = new Button();
    cancelButton = new Button();
    helpButton = new Button();
    buttonPanel = new java.awt.Panel();
	buttonPanel.setName("buttonPanel");
	buttonPanel.setLayout(new java.awt.FlowLayout());

	buttonPanel.add(backupButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(helpButton);
		
	backupButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);

	setDefaultButton(backupButton);

    return buttonPanel;
}

/**
 * Return the GroupBox of Checkbox Group for EventLog backup.
 * @return COM.ibm.extend.awt.GroupBox
 */

private GroupBox geteventLogGroup() {

	// Places each checkbox on its own full-width row in a new group box, and the dialog also
	// receives their key events. weighty is set only for the first box and passes to the other two
	// through the reused constraints.
	java.awt.GridBagConstraints constraints   = new java.awt.GridBagConstraints(); 

		
	eventLogGroup = new COM.ibm.extend.awt.GroupBox();
	eventLogGroup.setName("eventLogGroup");
	eventLogGroup.setLayout(new GridBagLayout());
	
	applicationCB = new Checkbox();
	applicationCB.addKeyListener(this);

    constraints.anchor=GridBagConstraints.EAST;
	constraints.gridwidth =  GridBagConstraints.REMAINDER;
	constraints.gridheight=1;
	constraints.insets  = new java.awt.Insets(0,2,0,2);
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.weightx     = 1.0;
	constraints.weighty = 0.0;
	((GridBagLayout)eventLogGroup.getLayout()).setConstraints(applicationCB,constraints);
	eventLogGroup.add(applicationCB);

	securityCB = new Checkbox();
	securityCB.addKeyListener(this);
    constraints.anchor=GridBagConstraints.EAST;
	constraints.gridwidth =  GridBagConstraints.REMAINDER;
	constraints.gridheight=1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets  = new java.awt.Insets(0,2,0,2);
	constraints.weightx     = 1.0;
	((GridBagLayout)eventLogGroup.getLayout()).setConstraints(securityCB,constraints);
	eventLogGroup.add(securityCB);
	
	systemCB = new Checkbox();
	systemCB.addKeyListener(this);	
    constraints.anchor=GridBagConstraints.EAST;
	constraints.gridwidth =  GridBagConstraints.REMAINDER;
	constraints.gridheight=1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets  = new java.awt.Insets(0,2,0,2);
	constraints.weightx     = 1.0;
	((GridBagLayout)eventLogGroup.getLayout()).setConstraints(systemCB,constraints);
	eventLogGroup.add(systemCB);

	return eventLogGroup;
}

/**
     * Handles the Backup, Cancel and Help buttons.
     */
/////////////////////////////////////////////////////////////////////////////
	public void actionPerformed( ActionEvent e ) {
/////////////////////////////////////////////////////////////////////////////
    Button source;
    if(e.getSource() instanceof Button) {
		source = (Button)e.getSource();
		
        if (source == backupButton) {
    		// Set before the selection is checked. A Backup press with nothing checked therefore
    		// leaves BACKUP_ID while the dialog stays open, and a later window close resets it to
    		// CANCEL_ID.
    		buttonID = BACKUP_ID;
    		handleEventLogBackupButton();
		}
    	else if (source == cancelButton) {
    		buttonID = CANCEL_ID;
    		dispose();
    	}
    	else if (source == helpButton) {
			// Help leaves both buttonID and the dialog unchanged.
			DHelp.displayHelp("HIDC_EVENTBACK_HELP_BUTTON");
    	}
	}
}

/**
     * Collects the selected event logs into the flags and closes the dialog;
     * shows an alert if no log is selected.
     */
/////////////////////////////////////////////////////////////////////////////
	public void handleEventLogBackupButton() {
/////////////////////////////////////////////////////////////////////////////

          if(applicationCB.getState())
            eventLogFlags=134217728;

          // The application bit, tested first, is assigned rather than ORed and so replaces any
          // earlier value; the other two bits are ORed in. With all three checked the result is
          // 0x8000000 | 0x4000000 | 0x2000000 = 0xE000000.
          if(securityCB.getState())
            eventLogFlags |= 0x4000000;

          if(systemCB.getState())
            eventLogFlags |= 0x2000000;

		// With nothing checked the dialog stays open and an alert is shown, owned by a temporary
		// frame that is disposed afterwards.
		if(eventLogFlags==0) {
			Frame alertOwner = new Frame();
			DMessageAlertBox tmpMsgAlertBox = new DMessageAlertBox(alertOwner);
			tmpMsgAlertBox.msgAlertBoxString(
				DDsmNLS.rb.getString("DSW_SelectKeyRequired"),
				1,
				DDsmNLS.rb.getString("DSI_GENERIC_TITLE") );
			alertOwner.dispose();
		}
		else{
			// Closing here lets the show call in ciDoBackupEventLog return with buttonID already
			// set to BACKUP_ID.
			dispose();	//ok
		}
		      
		
	}
	
}
