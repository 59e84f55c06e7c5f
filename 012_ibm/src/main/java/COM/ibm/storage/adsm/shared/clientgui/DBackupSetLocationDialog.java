/*
 * Builds and runs a modal dialog that asks for a backup set location: a text field for a file or
 * device name, a file-or-device combo box on the listed agent platforms (a plain label elsewhere),
 * an optional browse button, and OK, Cancel and Help buttons. The constructor creates and lays out
 * the widgets and calls ciMakeWindowNLS to fill in their texts. ciDoBslocDialog preloads the field
 * from the caller's BackupSetLocation_t and shows the dialog. actionPerformed records the pressed
 * button in buttonID and disposes the dialog. ciDoBslocDialog then copies the name and device type
 * back into the structure and sets the return code in the shared retObj.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.BackupSetFileFilter;
import COM.ibm.storage.adsm.shared.comgui.BackupSetLocation_t;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 The DBackupSetLocationDialog class is a modal dialog that asks the user for the
 location of a backup set: a file name or, on some platforms, a tape device name.
 An optional browse button lets the user pick the file with a file chooser.

 The DBackupSetLocationDialog class is derived from the DDialog class.
 */

public class DBackupSetLocationDialog extends DDialog
    implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

    /**
     * These values are stored in buttonID by actionPerformed and tested by ciDoBslocDialog once
     * the dialog has closed.
     */
    public static final int OK_ID = 1;
    public static final int CANCEL_ID = 0;
    protected DcgBaseController myController;
    protected String sfileName;
    private JLabel fileNameLabel;
    private JLabel backupSetLocationLabel;
    public DUnicodeTextField fileOrDeviceNameField;
    /**
     * This stays null when the agent platform is not one of the four listed in the constructor, or
     * when agentInfo or its platform name is null; every use first checks for null or catches the
     * NullPointerException.
     */
    public JComboBox fileTypeChoice;
     
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton browseButton;
    /**
     * As an int field this starts at 0, which equals CANCEL_ID, so ciDoBslocDialog takes the
     * cancel path unless OK was pressed.
     */
    public int buttonID;
    private JPanel fileNamePanel;
    private JPanel buttonsPanel;
    public Image cornerImage;
    /**
     * The constructor creates this once; every ciDoBslocDialog call sets only its retCode and
     * returns this same instance.
     */
    private DBackupSetLocDialogRet retObj; // global for button Flag
    // Icons
    private JLabel imageLabel = null;
    private JPanel imagePanel = null;
    public Image bksetImg;
    
    /**
     * addBrowse decides whether the browse button is laid out, and with it the right margin of the
     * name field.
     */
    public DBackupSetLocationDialog(JFrame parent, boolean addBrowse) {
        super(parent, "", true /*modal*/);
        
		Container c = getContentPane();

        //Name this dialog
        setName("DBackupSetLocationDialog");
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true) {
            DFcgTrace.trPrintf("In DBackupSetLocationDialog:constructor()");
        }

        // Create the Swing Components
        fileNamePanel = new JPanel();
        backupSetLocationLabel = new JLabel();
        backupSetLocationLabel.setFont(defaultDialogFont);
        // A null agentInfo or platform name throws NullPointerException, which is swallowed here,
        // leaving fileTypeChoice null.
        try {
            if (DcgBaseController.agentInfo.agentPlatformName.equals("AIX") ||
                 DcgBaseController.agentInfo.agentPlatformName.equals("WinNT") ||
                 DcgBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS") ||
                 DcgBaseController.agentInfo.agentPlatformName.equals("HPUX")) {
                 fileTypeChoice = new JComboBox();
                 fileTypeChoice.setFont(defaultDialogFont);
            }
        } catch (NullPointerException e) {}
        fileNameLabel = new JLabel();
        fileNameLabel.setFont(defaultDialogFont);
        fileOrDeviceNameField = new DUnicodeTextField("");
        fileOrDeviceNameField.addKeyListener(this);
        buttonsPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        browseButton = new JButton();
        okButton.setFont(defaultDialogFont);
        cancelButton.setFont(defaultDialogFont);
        helpButton.setFont(defaultDialogFont);
        browseButton.setFont(defaultDialogFont);
        
        // Build the Swing Components
        try {
            // This must run after all the widgets above exist, because it sets their texts and
            // fills the combo box; a NullPointerException stops the remaining texts but not the
            // construction.
            ciMakeWindowNLS();
        }
        catch (NullPointerException npe) {
        }
        setDefaultButton(okButton);
        fileOrDeviceNameField.addKeyListener(this);
         
        backupSetLocationLabel.setFont(DFciDialog.getDefaultHeaderFont());
        bksetImg = DDsmImageLoader.getImage("bkset32.gif");

        // If the loader gives no image, ImageIcon throws NullPointerException, and a text label
        // takes the image's place.
        try {
            imageLabel = new JLabel( new ImageIcon(bksetImg) );
        }
        catch(NullPointerException NPE) {
            imageLabel = new JLabel("Should not be seen");
        }
        
        imagePanel = new JPanel();

        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // The image goes on the left (West), the form panel in the centre and the button row at
        // the bottom (South).
        c.setLayout(new BorderLayout());
        
        // Lay out the panels
        fileNamePanel.setLayout(gridBagLayout);
        imagePanel.setLayout(new BorderLayout());
        
        // add all
        imagePanel.add("North",imageLabel);
        c.add("West",imagePanel);

        // With gridwidth REMAINDER the header label fills its own row above the combo box, or
        // label, and the field.
        constraints.anchor = GridBagConstraints.SOUTH;      // bottom centered
        constraints.gridwidth = GridBagConstraints.REMAINDER; // end the row
        constraints.gridheight = 1;                         //
        constraints.insets = new Insets(7, 7, 10, 5);      // margins
        constraints.weightx = 2.0;                          // cells need room
        constraints.weighty = 0.0;                          // no vertical growth
        addFormComponent(gridBagLayout, backupSetLocationLabel, constraints, fileNamePanel);
        
        constraints.anchor = GridBagConstraints.EAST;       // right justified
        constraints.gridwidth = 1;                          // not last in the row
        constraints.weightx = 0.0;                          // no room needed
        constraints.weighty = 0.0;                          // no vertical growth
        // Without a browse button the field ends the row, so it gets a right margin of 14 instead
        // of 5, matching the browse button's right margin.
        if (addBrowse == true) {
            constraints.insets = new Insets(7, 0, 10, 5);        
        } else {
            constraints.insets = new Insets(7, 0, 10, 14);        
        }
        
      
        // File/tape type choice on platforms that support it, plain label elsewhere
        try {
                // This list must match the one in the constructor; otherwise fileTypeChoice is
                // null here, and the caught exception leaves neither the combo box nor the label
                // in the form.
                if ((DcgBaseController.agentInfo.agentPlatformName.equals("AIX") ||										
					 DcgBaseController.agentInfo.agentPlatformName.equals("WinNT") ||
                     DcgBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS") ||
                     DcgBaseController.agentInfo.agentPlatformName.equals("HPUX") ) ) {
                    fileTypeChoice.addKeyListener(this);
                    addFormComponent(gridBagLayout, fileTypeChoice, constraints, fileNamePanel);
                }
                else
                    addFormComponent(gridBagLayout, fileNameLabel, constraints, fileNamePanel);
        } catch (NullPointerException NPE) {}
        // The field reuses the same constraints (gridwidth 1), so it stays on the same row after
        // the combo box or label.
        addFormComponent(gridBagLayout, fileOrDeviceNameField, constraints, fileNamePanel);

        
        // The browse button ends the row and, with weightx 1.0 and horizontal fill, takes any
        // extra width.
        if (addBrowse == true) {
            constraints.anchor = GridBagConstraints.WEST;       // left justified
            constraints.gridwidth = GridBagConstraints.REMAINDER; // end the row
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(7, 0, 10, 14);        
            constraints.weightx = 1.0;                          // take the extra room
            addFormComponent(gridBagLayout, browseButton, constraints, fileNamePanel);
        }

        c.add("Center",fileNamePanel);

        buttonsPanel.setLayout( new FlowLayout() );
        buttonsPanel.add(okButton);
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(helpButton);
        c.add("South",buttonsPanel);

        addWindowListener(this);        

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        browseButton.addActionListener(this);
        setResizable(false);
        retObj = new DBackupSetLocDialogRet();
    }
    
    /**
     * Processes the button click events for this dialog.
     */
    public void actionPerformed(ActionEvent ae) {
        // Only button events are handled; events from other sources are ignored.
        if (ae.getSource() instanceof JButton) {
            JButton button = (JButton) ae.getSource();
            if (button == okButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true) {
                    DFcgTrace.trPrintf("Get File button pressed");
                }
                // Disposing the dialog ends the modal show() in ciDoBslocDialog, which then reads
                // buttonID.
                buttonID = OK_ID;
                dispose();
            } else if (button == cancelButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true) {
                    DFcgTrace.trPrintf("Cancel button pressed");
                }
                buttonID = CANCEL_ID;
                dispose();
            } else if (button == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                // Help leaves the dialog open and buttonID unchanged.
                DFcgHelp.displayHelp("HIDC_BSLOC_HELP_PB", this);
             } else if (button == browseButton) {
                //
                // Browse for a file
                //
                JFileChooser fileChooser = null;
                // The chooser starts at the path typed in the field, if there is one; if that path
                // is a file rather than a folder, JFileChooser opens in the file's parent folder.
                StringBuffer filePath = new StringBuffer();
                DFciGuiUtil.ciGetEditFieldText(fileOrDeviceNameField, filePath);                                                                       
                if(filePath.length() > 0) 
                {
                    File startDir = new File(filePath.toString());
                    fileChooser = new JFileChooser(startDir);
                }
                else
                {
                    fileChooser = new JFileChooser();
                }
                fileChooser.setDialogTitle(DFcgNLS.nlmessage(DSI_BSLOC_FILE_SELECT_TITLE));
                BackupSetFileFilter bslFilter = new BackupSetFileFilter();
                fileChooser.setFileFilter(bslFilter);
                // Only an approved choice changes the field; cancelling the chooser leaves the
                // typed text as it was.
                int returnVal = fileChooser.showOpenDialog(this);
                if(returnVal == JFileChooser.APPROVE_OPTION)
                {
                    File file = fileChooser.getSelectedFile();
                    // The absolute path replaces the whole field text, not just the file name.
                    if (file.getAbsolutePath().length() > 0)
                    {
                        DFciGuiUtil.ciSetEditFieldText(fileOrDeviceNameField, file.getAbsolutePath());
                    }
                    file = null;
                }
                fileChooser = null;
                filePath = null;
            }
        }
    }

    /**
     * Shows the dialog and returns the chosen backup set location
     * in the passed structure.
     */   
    public DBackupSetLocDialogRet ciDoBslocDialog(BackupSetLocation_t backupSetLocation) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true) {
            DFcgTrace.trPrintf("In DBackupSetLocationDialog:ciDoBslocDialog()");
        }
        // The column count is set before pack(), so the field's preferred width is based on 20
        // columns.
        fileOrDeviceNameField.setColumns(20);
        fileOrDeviceNameField.requestFocus();                
        // A null name and an empty name both give an empty field.
        if ((backupSetLocation.name == null) || (backupSetLocation.name.equals(""))) {
            DFciGuiUtil.ciSetEditFieldText(fileOrDeviceNameField, "");
        } else {
            DFciGuiUtil.ciSetEditFieldText(fileOrDeviceNameField, backupSetLocation.name);
        }       
        pack();
        // Because the dialog is modal, show() returns only after a button handler has disposed it.
        show();
        // if OK was pressed, pass the entered location and its device type back
        if (buttonID == OK_ID) {
            StringBuffer filePath = new StringBuffer();
            DFciGuiUtil.ciGetEditFieldText(fileOrDeviceNameField, filePath);                        
            backupSetLocation.name = filePath.toString();
            // The default of 0 makes the location a file whenever there is no combo box. With the
            // combo box, index 0 gives deviceType 0 (file) and 1 gives 1 (tape); any other index,
            // such as -1 when nothing is selected, falls back to 0.
            int fileTypeIndex = 0;
            // fileTypeChoice exists only for the constructor's platform list.
            if (fileTypeChoice != null) {
				fileTypeIndex = fileTypeChoice.getSelectedIndex();
			}
            switch (fileTypeIndex) {
            case 0: backupSetLocation.deviceType = 0;   // file
                    break;                                  
            case 1: backupSetLocation.deviceType = 1;   // tape
                    break;                                  
            default: backupSetLocation.deviceType  = 0; // file
                    break;                                  
            }                       
            // On cancel, retCode is set to 101 instead, and the name and deviceType keep the
            // values the caller passed in.
            retObj.retCode = RC_SUCCESSFUL;
        } else if (buttonID == CANCEL_ID) {
            // Cancel clicked
            retObj.retCode = 101;
        }
        
        // The trace prints the structure's contents even after a cancel, so in that case it shows
        // the caller's own values.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true){
            DFcgTrace.trPrintf("file name :" + backupSetLocation.name);
                switch( backupSetLocation.deviceType ) {
                                case 0:
                                    DFcgTrace.trPrintf("deviceType : FILE");
                                    break;
                                case 1:
                                    DFcgTrace.trPrintf("deviceType : TAPE");
                                    break;
                                default:
                                    DFcgTrace.trPrintf("deviceType : FILE");
                                    break;
                                }
        }
        // The same retObj is returned on every call, so a later call overwrites the retCode seen
        // by earlier callers.
        return retObj;
    }
    
    /**
     * Internationalizes all the text on the dialog
     */
    public void ciMakeWindowNLS() throws NullPointerException {
            // set the texts of the widgets
            DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_BSLOC_TITLE_STATIC));
            // The combo box's first item reuses the file name prompt and its second item is the
            // other-device text. That order must match the index switch in ciDoBslocDialog, where
            // 0 means file and 1 means tape.
            DFciGuiUtil.ciSetStaticText(backupSetLocationLabel, DFcgNLS.nlmessage(DSI_BSLOC_TITLE_STATIC));
            DFciGuiUtil.ciSetStaticText(fileNameLabel, DFcgNLS.nlmessage(DSI_GENERIC_FILENAME_PROMPT));
            if (fileTypeChoice != null) {
                fileTypeChoice.addItem(fileNameLabel.getText());
                fileTypeChoice.addItem(DFcgNLS.nlmessage(DSI_DEVICENAME_OTHER));
            }

            // The browse button text is set even when the button is not laid out.
            DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSI_GENERIC_OK));
            DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_GENERIC_CANCEL));
            DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
            DFciGuiUtil.ciSetButtonText(browseButton, DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
            // Buttons remain at default 'enabled' state
    }

    /**
     * Adds a Swing GUI widget to the dialog
     */
    public void addFormComponent(GridBagLayout layout, Component c, GridBagConstraints constraints, JPanel panelToAddTo) {
        // GridBagLayout.setConstraints stores a copy of the constraints, so the constructor can
        // keep changing one shared constraints object without affecting widgets already added.
        layout.setConstraints(c, constraints);
        panelToAddTo.add(c);
    }
}
