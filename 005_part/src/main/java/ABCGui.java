import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Builds the recovery window and runs each menu action. All widgets are static so that main can
 * reach mainPanel after the constructor has filled it.
 */
public class ABCGui implements ActionListener {
	// **Static-Settings**
	// initial value of the input field
	public static final String      SERVER_INITVALUE = "";
	// file with configuration values
	public static final String      DSMOPT ="data\\dsm.opt";
	/**
	 * The two halves of the sysprep template; the ComputerName line is inserted between them and
	 * the result goes to SYSPREPPATH.
	 */
	public static final String      SYSPREP1="data\\sysprep.001";
	public static final String      SYSPREP2="data\\sysprep.002";
	public static final String      SYSPREPPATH="C:\\SYSPREP\\Sysprep.inf";
	public static final String      CLIENTLOG="B:\\Client.log";
	// always run VIEW_LOG after a successful execution of RUN[1];
	public static final String      VIEW_LOG="B:\\tsm\\tsm\\abcgui\\scripts\\lister.exe B:\\client.log";
	// target config-file!
	// target in windows format (don't forget double back-slashes !)
	// destination is B:\
	public static final String      DSMOPTout="\\tsm\\tsm\\baclient\\dsm.opt";
	public static final String      MENU_TITLE              = "** ABC Recovery Menu v1.04 **";
	/**
	 * Index into InputTxt, actionToDo, addHelp and RUN alike. These arrays are parallel, so entry
	 * i of each belongs to combo item i, and the value must stay within 0..4.
	 */
	public static int               PRESELECTED_MENU_ITEM   = 1;	// default "*" menu-item
	/**
	 * The resize listener in main snaps the frame back to WIN_X_SIZE x WIN_Y_SIZE.
	 */
	public static int               WIN_X_SIZE              = 315;
	public static int               WIN_Y_SIZE              = 360;
	// 
	// label text of the input field for every COMBO-BOX item:
	public static final String[] InputTxt = {
		  "New TSM Server: "
		, "Enter 'yes' here to confirm"
		, "unused"
		, "New Workstation Name:"
		, "Enter 'yes' here to confirm"
	};
	// Combo-Box elements ("Main Menu")
	public static final String[] actionToDo = {
		  "Update TSM config-file"
		, "1. Run Client Diskpart"
		, "2. Start TSM GUI"
		, "3. Create Sysprep Answer-File"
		, "4. Shutdown Workstation"
	};
	// short help for every item in the Combo-Elements
	public static final String[] addHelp = {
		  "Update the dsm.opt file with the new TSM Server IP Address (ENTER the IP / Name in the ' New TSM Server' field)"
		, "Create the Disk partitions for Workstations (create 1 primary partition c:, use whole disk). !!WARNING!! This Command will erease the WHOLE DISK!"
		, "Start the TSM Backup Restore GUI"
		, "Create Sysprep-Answer File (PLEASE enter the 'new workstation name')"
		, "Shutdown the Workstartion..."
	};
	// commands run by the Combo-Menu items
	public static final String[] RUN = {
		  "NOT USED!"
		, "B:\\TSM\\TSM\\abcgui\\scripts\\create-c.cmd sure"
		, "X:\\Programs\\tsm\\ramdisk_dsm.cmd"
		, "test.cmd"
		, "X:\\i386\\SYSTEM32\\nu2shell.exe -r"
	};
	
    // JPanels
    private static JPanel   mainPanel;		// everything lies on this panel
    private static JPanel   imagePanel;
    private static JPanel   selectPanel;
    private static JPanel   helpPanel;
    // JButtons
    private static JButton  goButton        = null;
    // JLabels
    // JLabel that contains the ABC logo (top)
    private static JLabel   abcLogoLabel    = null;
    // Help-Text Box
    private static JTextArea helpJTextArea  = null;
    // JComboBox
    private static JComboBox actionChoices  = null;	// combo-box
    // JImageIcon
    private static ImageIcon abcLogo        = new ImageIcon();
    // serverName class-var
    private static JLabel   serverName;
    // Status bar (at the bottom of the window)
    private static JLabel   statusBar       = new JLabel();
    // label of the input field
    private static JLabel   serverNameField = new JLabel();
    // other
    private static JFormattedTextField serverInput;
    
    
    //
    // Creates new form ABCGui
    //
    public ABCGui() {
    // "main" Panels
    	selectPanel = new JPanel();
    	helpPanel   = new JPanel();
    	imagePanel  = new JPanel();
		// addWidgets adds to selectPanel, helpPanel and imagePanel, so they must exist before this
		// call.
		addWidgets();
		mainPanel = new JPanel();
		// main panel containers!
		mainPanel.setLayout(new BorderLayout());	
		mainPanel.add(imagePanel,  BorderLayout.NORTH);
		mainPanel.add(selectPanel, BorderLayout.CENTER);
		mainPanel.add(helpPanel,   BorderLayout.SOUTH);
    }
	
	/* adds the GUI-Components to the panels */
	private void addWidgets() {

		/**
		 * Logo Picture (Logo)
		 */
		String resourceName = "images/abc.jpg";
		System.out.println("Load Logo: " + resourceName);
		// Looks the image up on the classpath. If it is missing, the label keeps the empty default
		// ImageIcon and the window still builds.
		URL iconURL = ClassLoader.getSystemResource(resourceName);
		if (iconURL == null) {
			System.out.println("\nERROR, cannot open "+resourceName+"!\n");
		} else {
			abcLogo = new ImageIcon(iconURL);
		}
		//
		// Logo on top (images/abc.jpg)
		//
	    abcLogoLabel = new JLabel();
	    abcLogoLabel.setIcon(abcLogo);
	    abcLogoLabel.setText("");
	    // add image and text to panel
	    imagePanel.add(abcLogoLabel);
	    /**
	     * Combo-Box
	     */
	    actionChoices = new JComboBox(actionToDo);
	    // The preselection happens before the listener is added (below), so it fires no event.
	    // That is why the label and help text are set by hand further down.
	    actionChoices.setSelectedIndex(PRESELECTED_MENU_ITEM);
	    // selectPanel keeps JPanel's default FlowLayout, so placement follows the order of the add
	    // calls.
	    selectPanel.add(actionChoices, BorderLayout.WEST);
	    /**
	     * goButton
	     */
		// Go Button
		goButton    = new JButton("Execute");
		goButton.setMnemonic('E');
		selectPanel.add(goButton, BorderLayout.EAST);
		// listen for combo-box changes and "go" button press
		actionChoices.addActionListener(this);
		// The button text "Execute" is also its action command, which actionPerformed matches.
		// Renaming the button changes the dispatch.
		goButton.addActionListener(this);
		
		/**
		 * ServerName label
		 */
		serverNameField.setDebugGraphicsOptions(0);
		serverNameField.setDoubleBuffered(true);
		serverNameField.setOpaque(false);
		serverNameField.setVerifyInputWhenFocusTarget(true);
		// Must use the same index as the combo preselection, or the label and the selected item
		// disagree.
		serverNameField.setText(InputTxt[PRESELECTED_MENU_ITEM]);
		// add serverNameField Label to selectPanel
        selectPanel.add(serverNameField,BorderLayout.CENTER);
		
		// serverName Input Box initialisation
		serverInput = new JFormattedTextField( SERVER_INITVALUE);
		serverInput.setColumns(10);
		serverInput.setEditable(true);
        selectPanel.add(serverInput,BorderLayout.SOUTH);		
		
		/**
		 * Additional Help-Box
		 */
		helpJTextArea  = new JTextArea();
		helpJTextArea.setText(addHelp[PRESELECTED_MENU_ITEM]);
		helpJTextArea.setLineWrap(true);
		helpJTextArea.setRows(4);
		helpJTextArea.setWrapStyleWord(true);
		helpJTextArea.setColumns(24);
		helpJTextArea.setEditable(false);
		helpJTextArea.setDebugGraphicsOptions(0);
		helpJTextArea.setDoubleBuffered(true);
		helpJTextArea.setOpaque(false);
		
		/** 
		 * statusBar 
		 * 
		 * Status Bar (at the bottom)
		 */
		statusBar.setBorder(BorderFactory.createEtchedBorder());
		statusBar.setDebugGraphicsOptions(0);
		statusBar.setDoubleBuffered(true);
		statusBar.setOpaque(false);
		statusBar.setVerifyInputWhenFocusTarget(true);
		statusBar.setText(" Ready...      ");
		
		/** 
		 * add Helpbox and Statusbar Labels
		 */
        helpPanel.setLayout(new BorderLayout());
        helpPanel.add(helpJTextArea,BorderLayout.NORTH);
        helpPanel.add(statusBar,BorderLayout.CENTER);

        /** 
         * draw edges
         */
        selectPanel.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder("[Select Action]")
		, BorderFactory.createEmptyBorder(0, 0, 0, 0)));
        helpPanel.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder("[Additional Help]")
		, BorderFactory.createEmptyBorder(0, 0, 0, 0)));            
				
	} // end addWidgets()

    /* "listen" and act on user input */
    public void actionPerformed(ActionEvent e) {

		/*
		 * on Combo-Box select
		 */
		if ("comboBoxChanged".equals(e.getActionCommand())) {
			// "comboBoxChanged" is JComboBox's default action command. The selected index picks
			// the matching entry of each parallel array.
			helpJTextArea.setText(addHelp[actionChoices.getSelectedIndex()]);
			serverNameField.setText(InputTxt[actionChoices.getSelectedIndex()]);
		} 
		
		/*
		 * on Execute Button press
		 */
		if ("Execute".equals(e.getActionCommand())) {
			//
			// Select which function the Execute button should call
			//
			switch (actionChoices.getSelectedIndex()) {
				//
				// Update dsm.opt file with correct TSM-Server Address
				//
				case 0:	
					// TSM Address
					String tsm_server = serverInput.getText();
					// *PLAUSIBILISATION*
					if (tsm_server.compareToIgnoreCase("") != 0) {
						/* load dsm.opt config */
						String strFileContents = (new MichuFile(DSMOPT)).readFile();
						// readFile reports failure with the text "ERROR". A real read never
						// returns exactly that, because every line gets a separator appended.
						if (strFileContents == "ERROR") {
							statusBar.setText("ERROR reading "+DSMOPT);
						} else {
						
							/* 
							 * append the new TSM Server name
							 */
							strFileContents = 
								  strFileContents 
								+ "TCPServeraddress "
								+ tsm_server 
								+ "\n";

							System.out.println(strFileContents);
							
							/* *HACK* */
							String outfile = "b:"; // for live system
							
							// save file contents
							System.out.println("save to:"+outfile+DSMOPTout);
							// "b:" + DSMOPTout gives b:\tsm\tsm\baclient\dsm.opt, the same file
							// MenuBar.DSM_OPT_PATH opens.
							if ((new MichuFile(outfile+DSMOPTout)).writeFile(strFileContents) == 0) {
								statusBar.setText("Updated dsm.opt file ("+tsm_server+")");
							} else {
								statusBar.setText("ERROR! cannot save dsm.opt!");
							}


						} // read dsm.opt

					} // *PLAUSIBILISATION*
					else {
						statusBar.setText("ERROR, please provide a TSM IP or Name!");
					}
					break;
				//
				// Run client-diskpart and show output
				//
				case 1:	
					// *PLAUSIBILISATION*
					if (serverInput.getText().compareToIgnoreCase("yes") != 0) {
						// compareToIgnoreCase accepts "YES" or "Yes", but not "yes " with a
						// trailing space. The field is cleared after a match, so each run needs a
						// fresh "yes".
						statusBar.setText("ERROR, please enter yes to confirm!");
					} else {
						// erase the field
						serverInput.setText("");
						
						// do diskpart
						statusBar.setText("Running Client Partitioning... please wait");
						// waitForExit 1 blocks the event thread until the script ends, so the
						// window does not repaint meanwhile. Success here means only that the
						// script started and finished; its exit code is not examined.
						if ((new MichuRunner(RUN[1], 1)).executeProgram() != 1) {
							// SUCCESS => open log-file
							MichuRunner tmp = new MichuRunner(VIEW_LOG ,0);
							tmp.executeProgram();
							statusBar.setText("Client Partitioning was successfully finished");
						} else {
							statusBar.setText("ERROR, cannot run Client Partitioning!");
						}
						
					} // else // *PLAUSIBILISATION*
					break;
					
				//
				// start TSM Gui
				//
				case 2:	
					statusBar.setText("Running TSM-Client...");
					// No wait, so "Start OK" only means the process was launched.
					if ((new MichuRunner(RUN[2], 0)).executeProgram() != 1) {
						statusBar.setText("Running TSM-Client: Start OK.");
					} else {
						statusBar.setText("ERROR, cannot run TSM-Client!");
					}
					break;
				//
				// Update Sysprep.inf file with Computername
				//
				case 3:	
					// Workstation name
					String computer_name = serverInput.getText();
					// *PLAUSIBILISATION*
					if (computer_name.compareToIgnoreCase("") != 0) {
						
						/* read sysprep and patch it */
						statusBar.setText("Read "+SYSPREP1+"...");
						String strFileContents = (new MichuFile(SYSPREP1)).readFile();
						statusBar.setText("Read "+SYSPREP2+"...");
						String strFileContents2 = (new MichuFile(SYSPREP2)).readFile();
						// Example: computer_name "WS01" yields SYSPREP1 + "    ComputerName=WS01"
						// + SYSPREP2. No line break is added, so the first line of sysprep.002 is
						// joined onto the ComputerName line unless that file starts with an empty
						// line.
						if (strFileContents != "ERROR" && strFileContents2 != "ERROR") {
							
						
							/* 
							 * insert the ComputerName between both parts
							 */						
							strFileContents =
								  strFileContents
								+ "    ComputerName=" + computer_name
								+ strFileContents2;

							// save
							if ((new MichuFile(SYSPREPPATH)).writeFile(strFileContents) == 0) {
								statusBar.setText("Updated "+SYSPREPPATH+" file successfully!");
							} else {
								statusBar.setText("ERROR! cannot save Sysprep.inf!");
							}
						} else {
							statusBar.setText("ERROR reading Sysprep source file(s)!");
						}
					} // succ. 
					else {
						statusBar.setText("ERROR, please provide a Workstation Name!");
					}
					break;
				//
				// Run Client-Shutdown
				//
				case 4:	
					// *PLAUSIBILISATION*
					if (serverInput.getText().compareToIgnoreCase("yes") != 0) {
						statusBar.setText("ERROR, please enter yes to confirm!");
					} else {
						// erase the field
						serverInput.setText("");
						
						// do shutdown
						(new MichuRunner(RUN[4], 0)).executeProgram();
					}
					break;
				default:	
					System.out.println("ERROR!");
					break;
			}
		}
    } // end actionPerformed()
    
    /**
     * launch the application
     */
    public static void main(String args[]) {
    	// Run init.cmd in background
    	(new MichuRunner("init.cmd",0)).executeProgram();

    	// The instance is not kept; its only effect is filling the static widgets and registering
    	// itself as their listener.
    	new ABCGui(); // fill variables ...

        //Create and set up the window.
        JFrame.setDefaultLookAndFeelDecorated(true);
        // Decoration defaults apply only to frames and dialogs created afterwards, so this must
        // come before new JFrame.
        JDialog.setDefaultLookAndFeelDecorated(true);
 		JFrame Default;
        Default = new JFrame(MENU_TITLE);
        
        // Menu Stuff
        new MenuBar(Default);
        
        // lock size of window to WIN_X_SIZE x WIN_Y_SIZE (prevent resize)
        Default.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				JFrame tmpFrame = (JFrame)e.getSource();
				// setSize fires componentResized again. The size check stops that second call, so
				// there is no endless loop.
				if (tmpFrame.getWidth() != WIN_X_SIZE || tmpFrame.getHeight() != WIN_Y_SIZE) {
					tmpFrame.setSize(WIN_X_SIZE, WIN_Y_SIZE);
				}
			}
        });
        // mainPanel is null unless the constructor has already run.
        Default.setContentPane(mainPanel);        
        Default.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);        
        Default.pack();
        Default.setVisible(true);
    }
} // end class
