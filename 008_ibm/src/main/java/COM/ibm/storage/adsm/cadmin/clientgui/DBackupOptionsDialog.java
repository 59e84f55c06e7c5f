package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// ******************** component **********************************************
// * File Name:      DBackupOptionsDialog.java
// * Component:      Java Client Modules
// *
// * Function:       this modal dialog is used to present the options for backing
// *                 up files to the user.
// * Dependencies:   dstypes.java -- holds global data definitions for ADSM.
// *****************************************************************************

// Derived from: ItemListener -- this interface allows a class to respond to selection
// of a choice list entry or to changes in a text field.
// Derived from: ActionListener -- this interface allows a class to respond to button presses.
public class DBackupOptionsDialog extends DDsmDialog implements
        ItemListener, ActionListener, GlobalConst, RCConst, dstypes {

    protected DcgBaseController myController;
    // **************************************************************************
    // * The following are the data members of the class.
    // **************************************************************************
    private Panel groupBoxPanel = null;
    private Panel ivjImagePanel = null;
    private Panel buttonsPanel = null;
    private Button OKButton = null;
    private Button CancelButton = null;
    private Button HelpButton = null;
    /**
     * Read by ciDoBackupOptions after show() returns. It keeps its default 0 unless OK or Cancel
     * sets it.
     */
    public int buttonID;
    private Label modifyLabel = null;
    private Checkbox CompressFilesCheckBox = null;
    private Checkbox CompressFilesAlwaysCheckBox = null;
    private Checkbox MemoryEfficientIncrCheckBox = null;
    private Checkbox securityCheckBox = null; // returned/modify attrSecurity
    private Checkbox backupImageTOCCheckBox = null;

    private Image smallImg;

    private DDsmImageLabel ivjImage1 = null;

    private Object superVisor;
    // **************************************************************************
    // * The following constants are used to identify the button selections.
    // **************************************************************************
    public static final int OK_ID = 1;
    /**
     * Equal to the default value of buttonID, so a dialog closed without OK or Cancel reports
     * Cancel.
     */
    public static final int CANCEL_ID = 0;

    /**
     * This is the caller's object itself, not a copy. ciSetOptions stores the reference, and OK
     * writes the checkbox states back into it. Cancel leaves it as received.
     */
    private DcgBaOptions optDataObj;

    // **************************************************************************
    // * Class constructor: builds, lays out and translates the dialog
    // **************************************************************************
    public DBackupOptionsDialog(Frame parent) {
        // The title starts empty and is filled in by ciMakeWindowNLS.
        super(parent, "", true);
        setName("DBckOptWindow");
        setModal(true);
        // Must run before createLayout and ciMakeWindowNLS, since both use the component fields,
        // which are null until created here.
        createObjects();
        createLayout();
        addWindowListener(this);

        setResizable(false); // turn off resize button for this window

        // Runs last because it sets text on components that already exist and are laid out.
        ciMakeWindowNLS(); // translate it
    }

    // **************************************************************************
    // * Class constructor: just call the superclass interface, but we need three
    // * different constructors
    // **************************************************************************
    public DBackupOptionsDialog(Frame parent, String title) {
        // Only the superclass is set up here. The checkbox and button fields stay null and no
        // listeners are added.
        super(parent, title);
    }

    public DBackupOptionsDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    public DBackupOptionsDialog(Frame parent, boolean modal) {
        super(parent, modal);
    }

    // **************************************************************************
    // * This method is called in response to a button press.  Since the user
    // * can select only one of these, this method just needs to interrogate
    // * the button to find out which one was pressed, and then close the
    // * dialog (or show the help).
    // **************************************************************************
    public void actionPerformed(ActionEvent actionEvent) {
        // must use generic component to interrogate, then recast as button
        if (actionEvent.getSource() instanceof Button) {
            // The instanceof check above makes this cast hold. Only OK, Cancel and Help register
            // this listener.
            Button pressed = (Button) actionEvent.getSource();
            // OK copies the checkbox states into the options object before buttonID is set and the
            // dialog is disposed.
            if (pressed == OKButton) {
                // record selection and exit dialog
                optDataObj = ciGetOptions(); // for possible modification
                buttonID = OK_ID;
                // Disposing ends the modal show() in ciDoBackupOptions, which then reads buttonID.
                dispose();
            } else if (pressed == CancelButton) {
                // record selection and exit dialog
                buttonID = CANCEL_ID;
                dispose();
            } else if (pressed == HelpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                // Help leaves the dialog open and buttonID unchanged.
                DFcgHelp.displayHelp("HIDC_BACKUPOPTIONS_HELPPB");
            }
        }
    } // end of actionPerformed

    // **************************************************************************
    // * This method is called by the user when they want to display the backup
    // * options dialog.  It creates a DBackupOptionsDialog, initializes its contents,
    // * displays the dialog, waits for the user to press a button.  It then returns
    // * to the calling method.  It requires the parent as a parameter so that it
    // * can create the dialog with the proper parent.  It also requires an options
    // * data object so that it can determine what the previous options were.
    // **************************************************************************
    public static short ciDoBackupOptions(DcgBaOptions optionsData, Frame displayParent, DcgBackupController cont) {
        int rC;
        // Starting at 101 means every outcome other than OK_ID returns 101. Only OK yields 0.
        rC = 101; // set return code to FORGET

        // create the dialog
        DBackupOptionsDialog dialog = new DBackupOptionsDialog(displayParent);
        // Must come before pack() so hidden rows are already invisible when the dialog is sized.
        dialog.ciSetOptions(optionsData, displayParent, cont);
        // create and display the dialog -- and wait for user to press something
        dialog.pack();
        // A modal show() returns only after dispose() in actionPerformed.
        dialog.show(); // will block until dialog is dismissed
        if (dialog.buttonID == OK_ID)
            rC = 0; // notify calling method that user pressed OK button
        else if (dialog.buttonID == CANCEL_ID)
            rC = 101; // notify calling method that user pressed FORGET button
        // return the return code back to the calling method
        return ((short) rC);
    } // end of ciDoBackupOptions

    // **************************************************************************
    // * This method is used by the OK button to interrogate the individual
    // * checkboxes on the dialog and set the elements of the option data object.
    // **************************************************************************
    public DcgBaOptions ciGetOptions() {
        // Requires ciSetOptions to have run first, because optDataObj is null until then.
        optDataObj.enableCompression = DFciGuiUtil.ciGetCheckboxValue(CompressFilesCheckBox);
        optDataObj.memEfficientIncremental = DFciGuiUtil.ciGetCheckboxValue(MemoryEfficientIncrCheckBox);
        optDataObj.alwaysCompress = DFciGuiUtil.ciGetCheckboxValue(CompressFilesAlwaysCheckBox);
        // ciSetOptions always hides this box and loads it from the options, so the value read
        // here is the one passed in.
        optDataObj.backupImageTOC = DFciGuiUtil.ciGetCheckboxValue(backupImageTOCCheckBox);
        // for proper initialization, we need to invert this value
        if (DFciGuiUtil.ciGetCheckboxValue(securityCheckBox) == true) {
            // Checked means security data is included, so both skip flags become false together.
            optDataObj.skipNTPermissions = false;
            optDataObj.skipNTSecurityCRC = false;
        } else {
            // Also reached when the box is hidden on non-WinNT platforms. There it keeps its
            // initial unchecked state, so both skip flags end up true.
            optDataObj.skipNTPermissions = true;
            optDataObj.skipNTSecurityCRC = true; // these two options are kept equal
        }
        return (optDataObj);
    } // end of ciGetOptions

    // **************************************************************************
    // * This method is used by the constructor to set the NLS captions on the
    // * dialog window.
    // **************************************************************************
    public void ciMakeWindowNLS() {
        // Every key here must exist in the message bundle loaded at applet start. The title is
        // read straight from DFcgNLS.rb, and the other captions through ciGetNLSMessage.
        DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.rb.getString("DSI_BACKOPT_TITEL"));
        DFciGuiUtil.ciSetCheckboxText(CompressFilesCheckBox, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_COMPRESS"));
        DFciGuiUtil.ciSetCheckboxText(CompressFilesAlwaysCheckBox, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_COMPRESS_GROW"));
        DFciGuiUtil.ciSetCheckboxText(MemoryEfficientIncrCheckBox, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_EFFICIENT"));
        DFciGuiUtil.ciSetCheckboxText(securityCheckBox, DGuiUtil.ciGetNLSMessage("DSJ_BACKOPTIONS_NTSECURITY_CHECK"));
        DFciGuiUtil.ciSetCheckboxText(backupImageTOCCheckBox, DGuiUtil.ciGetNLSMessage("DSI_BACKUP_IMAGE_TOC"));
        DFciGuiUtil.ciSetStaticText(modifyLabel, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_HEADER"));
        DFciGuiUtil.ciSetButtonText(OKButton, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_OK"));
        DFciGuiUtil.ciSetButtonText(CancelButton, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_CANCEL"));
        DFciGuiUtil.ciSetButtonText(HelpButton, DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON"));
    } // end of ciMakeWindowNLS

    // **************************************************************************
    // * This method is used by ciDoBackupOptions to set the checkboxes on the
    // * dialog when it is first opened so the user can see the current set of
    // * options.
    // **************************************************************************
    public void ciSetOptions(DcgBaOptions optionsData, Frame dialogParent, DcgBackupController cont) {
        // Keeps the caller's object by reference so ciGetOptions can write into it later.
        optDataObj = optionsData;
        // initialize the checkboxes properly, based on the incoming data
        DFciGuiUtil.ciSetCheckboxValue(CompressFilesCheckBox, optDataObj.enableCompression);
        // disable subcheckbox (grow compression only)
        if (optDataObj.enableCompression == true)
            DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, true);
        else
            DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);

        // This is an exact, case-sensitive match. On any other platform name the security box is
        // hidden and its state is not loaded.
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT")) {
            if (optDataObj.skipNTPermissions) {
                DFciGuiUtil.ciSetCheckboxValue(securityCheckBox, false);
            } else {
                DFciGuiUtil.ciSetCheckboxValue(securityCheckBox, true);
            }
        } else {
            // A hidden component is skipped by GridBagLayout, so pack() leaves no empty row for
            // it.
            securityCheckBox.setVisible(false);
        }

        // Always hidden, even though createLayout adds it and ciGetOptions reads it.
        backupImageTOCCheckBox.setVisible(false);
        DFciGuiUtil.ciSetCheckboxValue(backupImageTOCCheckBox, optDataObj.backupImageTOC);
        DFciGuiUtil.ciSetCheckboxValue(MemoryEfficientIncrCheckBox, optDataObj.memEfficientIncremental);
        // The stored value is loaded even if the box was just disabled above, so a disabled box
        // still shows the current setting.
        DFciGuiUtil.ciSetCheckboxValue(CompressFilesAlwaysCheckBox, optDataObj.alwaysCompress);


        // disable options according to policy flags
        if (optDataObj.compressionForced)
            DFciGuiUtil.ciDisEnableCheckbox(CompressFilesCheckBox, false);
        // The policy checks run last so a forced policy overrides the enabling done above.
        // compressionForced also locks the sub-option, since that option depends on the main box.
        if (optDataObj.compressAlwaysForced || optDataObj.compressionForced)
            DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);
        if (optDataObj.incrSpeedForced)
            DFciGuiUtil.ciDisEnableCheckbox(MemoryEfficientIncrCheckBox, false);
        // Either forced flag locks the single box, because the box drives both skip flags
        // together.
        if (optDataObj.skipNTPermsForced || optDataObj.skipNTSecForced)
            DFciGuiUtil.ciDisEnableCheckbox(securityCheckBox, false);
    } // end of ciSetOptions

    // **************************************************************************
    // * This method is used by the constructor to create and initialize
    // * the layoutmanagers for the various panels.  Once the subpanels have been
    // * created and formatted properly, they are added to the main dialog window.
    // **************************************************************************
    private void createLayout() {
        ivjImagePanel = new Panel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        // set layout for dialog panel
        setLayout(new BorderLayout());
        // manage layout for groupboxpanel
        groupBoxPanel.setLayout(gridbag);
        // manage layout for imagePanel
        ivjImagePanel.setLayout(new BorderLayout());
        // Placing the image at North inside the West panel keeps it at the top instead of
        // stretching to the dialog's height.
        ivjImagePanel.add("North", ivjImage1);
        add("West", ivjImagePanel);

        // Set up the modifyLabel
        modifyLabel.setFont(DFciDialog.getDefaultHeaderFont());
        constraints.anchor = GridBagConstraints.CENTER;
        // REMAINDER gives each component its own row. The same constraints object is reused for
        // every row, so each block resets the fields it relies on. fill is not set before the
        // always-compress row, so the rows above it use the default NONE.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.insets = new Insets(3, 0, 5, 0);
        // This is the only nonzero weightx, so extra width goes to the single column. With one
        // column, the exact value 2.0 makes no difference.
        constraints.weightx = 2.0;
        constraints.weighty = 0;
        gridbag.setConstraints(modifyLabel, constraints);
        groupBoxPanel.add(modifyLabel);

        // Set up the CompressFilesCheckBox
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weightx = 0;
        constraints.weighty = 0;
        gridbag.setConstraints(CompressFilesCheckBox, constraints);
        groupBoxPanel.add(CompressFilesCheckBox);

        // Set up the CompressFilesAlwaysCheckBox
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // The left inset of 19 indents the always-compress box under the compression box to show
        // that it is a sub-option.
        constraints.insets = new Insets(0, 19, 0, 0);
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(CompressFilesAlwaysCheckBox, constraints);
        groupBoxPanel.add(CompressFilesAlwaysCheckBox);

        // Set up the MemoryEfficientIncrCheckBox
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(MemoryEfficientIncrCheckBox, constraints);
        groupBoxPanel.add(MemoryEfficientIncrCheckBox);

        // Set up the securityCheckBox
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(securityCheckBox, constraints);
        groupBoxPanel.add(securityCheckBox);

        // Condition is always "true"
        if (1 != 0) {
            // Set up the backupImageTOCCheckBox
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.fill = GridBagConstraints.NONE;
            gridbag.setConstraints(backupImageTOCCheckBox, constraints);
            groupBoxPanel.add(backupImageTOCCheckBox);
        }
        add("Center", groupBoxPanel);

        // Set up the buttons Panel
        buttonsPanel.setLayout(new FlowLayout());
        // FlowLayout keeps insertion order, so the buttons read OK, Cancel, Help from left to
        // right.
        buttonsPanel.add(OKButton);
        buttonsPanel.add(CancelButton);
        // add the help button
        buttonsPanel.add(HelpButton);
        add("South", buttonsPanel);

        // Add listeners to look for button presses
        OKButton.addActionListener(this);
        CancelButton.addActionListener(this);
        HelpButton.addActionListener(this);
        // Add listener for items in list
        CompressFilesCheckBox.addItemListener(this);
        // Only changes on CompressFilesCheckBox are acted on in itemStateChanged. ciSetOptions
        // applies the same enable rule itself, so the sub-box is correct before any user click.
        // The TOC box gets no listeners.
        CompressFilesAlwaysCheckBox.addItemListener(this);
        MemoryEfficientIncrCheckBox.addItemListener(this);
        securityCheckBox.addItemListener(this);

        // Add key listeners
        CompressFilesCheckBox.addKeyListener(this);
        CompressFilesAlwaysCheckBox.addKeyListener(this);
        MemoryEfficientIncrCheckBox.addKeyListener(this);
        securityCheckBox.addKeyListener(this);
    } // end of createLayout

    private void createObjects() {
        // load all the objects needed by this display
        smallImg = DDsmImageLoader.getImage("option32.gif");

        ivjImage1 = new DDsmImageLabel(smallImg);
        modifyLabel = new Label();
        groupBoxPanel = new Panel();
        buttonsPanel = new Panel();
        CompressFilesCheckBox = new Checkbox();
        CompressFilesAlwaysCheckBox = new Checkbox();
        MemoryEfficientIncrCheckBox = new Checkbox();
        securityCheckBox = new Checkbox();
        backupImageTOCCheckBox = new Checkbox();
        OKButton = new Button();
        CancelButton = new Button();
        HelpButton = new Button();
    }

    // **************************************************************************
    // * This method is required to satisfy the ItemListener interface.  It is
    // * used to enable or disable subcheckbox buttons, depending on the current
    // * state of the enablebutton.  That way, the program does not have to test
    // * main "box" in order to process the subbuttons.
    // **************************************************************************
    public void itemStateChanged(ItemEvent item) {
        // The cast holds because only checkboxes register this listener.
        Checkbox button = (Checkbox) (item.getSource());
        if (button == CompressFilesCheckBox) {
            // Mirrors the rule in ciSetOptions. When compressionForced is set the main box is
            // disabled, so this path cannot re-enable the sub-box.
            if (DFciGuiUtil.ciGetCheckboxValue(button) == true)
                DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, true);
            else
                DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);
        }
    } // end of itemStateChanged
} // end of DBackupOptionsDialog Class
