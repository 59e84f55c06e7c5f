/*
 * Modal dialog that asks which disaster-recovery backup scope to use and then, through a second
 * dialog, where to write it, storing both in a DcgBaOptions. ciSetDRSpecs builds the layout,
 * applies the NLS texts, packs and shows the dialog, then reads buttonID, drType and drPath, which
 * actionPerformed fills in while the dialog is up. OK maps the selected radio button to drType
 * through setRadioOption, closes this dialog and opens DBackupDRPathDialog for the path;
 * cancelling there turns the whole result into a cancel. The caller gets 101 for a cancel and 0
 * otherwise, and drSpecs is written only on OK.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.GroupBox;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaOptions;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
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
import java.awt.event.KeyListener;

public class DBackupDRDialog extends DDsmDialog implements ItemListener, ActionListener, KeyListener,
        GlobalConst, RCConst, dstypes {

    private ContainerItem item;

    private GroupBox actionGroup;

    private Panel imagePanel; // for bitmap border

    private Panel groupBoxPanel; // add the groupbox to this panel...

    private Panel buttonPanel; // add all buttons to this panel...

    private Label modifyLabel;

    private Button okButton;

    private Button cancelButton;

    private static final int OK_ID = 1;

    private static final int CANCEL_ID = 0;

    /**
     * An int field starts at 0, which equals CANCEL_ID, so if neither button sets it the dialog
     * reports a cancel.
     */
    private int buttonID; // set by actionPerformed, decides the return code

    private Image smallImg = DDsmImageLoader.getImage("rawimage32.gif");

    private DDsmImageLabel cornerImage = new DDsmImageLabel(smallImg);

    private CheckboxGroup backupDRCheckBoxGroup;

    private Checkbox backupMiniOSDRRadioButton;

    private Checkbox backupMiniOSSysDrvDRRadioButton;

    private Checkbox backupMiniOSAllDrvDRRadioButton;

    private Choice backupDRChoice;

    private byte retCode;

    /**
     * Snapshots of the three radio buttons, taken by setRadioOption when OK is pressed.
     */
    boolean isMiniOsOnly;

    boolean isMiniOsSysDrv;

    boolean isMiniOsAllDrv;

    /**
     * Stays 0 until setRadioOption runs on OK.
     */
    byte drType; // 3 = mini OS only, 2 = system drive, 1 = all drives

    String drPath; // target path

    public DBackupDRDialog(java.awt.Frame parentFrame)
    {
        super(parentFrame, "", true);

        modifyLabel = new Label();
        groupBoxPanel = new Panel();
        buttonPanel = new Panel();
        imagePanel = new Panel();

        backupDRCheckBoxGroup = new CheckboxGroup();
        backupMiniOSDRRadioButton = new Checkbox();
        backupMiniOSSysDrvDRRadioButton = new Checkbox();
        backupMiniOSAllDrvDRRadioButton = new Checkbox();
        okButton = new Button();
        cancelButton = new Button();
        // No radio button is selected at start, so the user may press OK with none chosen.
        drType = (byte) 0;
        drPath = new String();
        isMiniOsOnly = false;
        isMiniOsSysDrv = false;
        isMiniOsAllDrv = false;
    }

    /**
     * This method handles all button events.
     */

    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() instanceof Button)
        {
            Button b = (Button) evt.getSource();
            if (b == okButton)
            {

                // drType must be fixed before the path dialog opens, because ciSetDRSpecs reads it
                // once this handler has finished.
                setRadioOption(); // set the drType generated.
                buttonID = OK_ID;
                // This dialog is closed before the path dialog is shown, so only the path dialog
                // is on screen.
                dispose(); // dispose of parent dialog box
                DBackupDRPathDialog gp = new DBackupDRPathDialog(new Frame());

                // The argument true selects the backup wording in the path dialog, and 101 is its
                // cancel code. Turning buttonID back to CANCEL_ID makes ciSetDRSpecs report 101
                // and leave drSpecs untouched, just as if Cancel had been pressed here.
                if ((gp.ciGetDRPath(true)) == (short) 101)
                {
                    retCode = (byte) 0;
                    buttonID = CANCEL_ID;
                }
                else
                    drPath = new String(gp.getPathString());

            }
            else if (b == cancelButton)
            {
                retCode = (byte) 0;
                buttonID = CANCEL_ID;
                dispose();
            }

        }

    }

    /**
     * Method: ciMakeWindowNLS.
     */
    public void ciMakeWindowNLS()
    {

        // Every visible string comes from an NLS key. ciSetDRSpecs calls this before pack(), so
        // the computed sizes fit the translated texts.
        DFciGuiUtil.ciSetDialogTitle(this, DGuiUtil.ciGetNLSMessage("DSI_DRWIZ_DRBACKUP_STATIC_TITLE"));

        DFciGuiUtil.ciSetStaticText(modifyLabel, DGuiUtil.ciGetNLSMessage("DSI_DRWIZ_DRBACKUP_STATIC_INSTRUCTION"));

        DFciGuiUtil.ciSetCheckboxText(backupMiniOSDRRadioButton, DGuiUtil.ciGetNLSMessage("DSI_DRWIZ_DRBACKUP_DRCD"));
        DFciGuiUtil.ciSetCheckboxText(backupMiniOSSysDrvDRRadioButton, DGuiUtil.ciGetNLSMessage("DSI_DRWIZ_DRBACKUP_SYSDRV"));
        DFciGuiUtil.ciSetCheckboxText(backupMiniOSAllDrvDRRadioButton, DGuiUtil.ciGetNLSMessage("DSI_DRWIZ_DRBACKUP_ALLDRV"));

        DFciGuiUtil.ciSetButtonText(okButton, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_OK"));

        DFciGuiUtil.ciSetButtonText(cancelButton, DGuiUtil.ciGetNLSMessage("DSI_BACKOPT_CANCEL"));

    }

    /**
     * Shows the dialog and stores the DR type and destination path chosen by
     * the user in the given options.
     * 
     * @param drSpecs
     *            The options to update.
     * @return 101 if the user cancelled, otherwise 0.
     */

    public short ciSetDRSpecs(DcgBaOptions drSpecs)
    {

        // Stays 0 unless the dialog ends in a cancel.
        short rc = (short) 0;

        this.setName("BackupDRDialog");
        this.setLayout(new BorderLayout());
        this.setModal(true);
        // Components are created in the constructor but added to the dialog only here, so this
        // runs once for each show.
        createLayout();

        this.addWindowListener(this);
        this.setResizable(false);
        ciMakeWindowNLS();
        this.pack();
        this.show();
        // This branch is taken both for the Cancel button and for a cancel in the path dialog,
        // since each leaves buttonID at CANCEL_ID.
        if (buttonID == CANCEL_ID)
        {
            new DFcgInforms(3610);
            rc = (short) 101;
        }
        else if (buttonID == OK_ID)
        {
            // On OK the scope code (3, 2 or 1) and the path typed in DBackupDRPathDialog are
            // copied into the caller's options.
            drSpecs.setDRType(drType);
            drSpecs.setDRDestinationPath(drPath);
        }

        return rc;
    }

    /**
     * Creates all the panels , buttongroups , radiobuttons .
     */

    private void createLayout()
    {
        GridBagLayout panelLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints(); // constraints for grid

        this.setLayout(new BorderLayout());

        groupBoxPanel.setLayout(panelLayout);
        imagePanel.setLayout(new BorderLayout());
        imagePanel.add("North", cornerImage);
        // BorderLayout regions: the image sits West, the label and radio buttons Center, and the
        // buttons South.
        add("West", imagePanel);

        // modifyLabel...

        modifyLabel.setFont(DFciDialog.getDefaultHeaderFont());
        c.anchor = GridBagConstraints.CENTER;
        // REMAINDER ends the grid row, so the header label takes its own row. Each radio button
        // below uses REMAINDER too and lands on a row of its own.
        c.gridwidth = GridBagConstraints.REMAINDER; // use rest of width
        c.gridheight = 1;
        c.insets = new Insets(3, 0, 5, 0);
        c.weightx = 2.0;
        c.weighty = 0.0;
        panelLayout.setConstraints(modifyLabel, c);
        groupBoxPanel.add(modifyLabel);

        // checkbox 1...

        backupMiniOSDRRadioButton.setCheckboxGroup(backupDRCheckBoxGroup);
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 0.0;
        c.weighty = 0.0;
        panelLayout.setConstraints(backupMiniOSDRRadioButton, c);
        groupBoxPanel.add(backupMiniOSDRRadioButton);
        // Selecting a radio button does not set drType here; the state is read only when OK is
        // pressed.
        backupMiniOSDRRadioButton.addItemListener(this);
        backupMiniOSDRRadioButton.addKeyListener(this);

        // checkbox 2...

        backupMiniOSSysDrvDRRadioButton.setCheckboxGroup(backupDRCheckBoxGroup);
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 0.0;
        c.weighty = 0.0;
        panelLayout.setConstraints(backupMiniOSSysDrvDRRadioButton, c);
        groupBoxPanel.add(backupMiniOSSysDrvDRRadioButton);
        backupMiniOSSysDrvDRRadioButton.addItemListener(this);
        backupMiniOSSysDrvDRRadioButton.addKeyListener(this);

        // checkbox 3...

        backupMiniOSAllDrvDRRadioButton.setCheckboxGroup(backupDRCheckBoxGroup);
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 0.0;
        c.weighty = 0.0;
        panelLayout.setConstraints(backupMiniOSAllDrvDRRadioButton, c);
        groupBoxPanel.add(backupMiniOSAllDrvDRRadioButton);
        backupMiniOSAllDrvDRRadioButton.addItemListener(this);
        backupMiniOSAllDrvDRRadioButton.addKeyListener(this);

        this.add("Center", groupBoxPanel);

        // buttons...

        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        add("South", buttonPanel);
        // Both buttons report to actionPerformed, which tells them apart by comparing object
        // references.
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        okButton.addKeyListener(this);
        cancelButton.addKeyListener(this);

    }

    /**
     * This Method handles item events for the DR choice list.
     */

    public void itemStateChanged(ItemEvent evt)
    {
        Object ob = evt.getSource();
        // The radio buttons also send their events here, but only the backupDRChoice source is
        // checked, so their events have no effect.
        if (ob == backupDRChoice)
        {
            short drNum;
            drNum = (short) backupDRChoice.getSelectedIndex();
            drNum = (byte) drNum;
        }
    }

    /**
     * Turns the radio state into drType, and each earlier test takes priority over the later ones.
     */
    private void setRadioOption()
    {

        // Getting state of MiniOS Only Radio Button

        isMiniOsOnly = DFciGuiUtil.ciGetRadioValue(backupMiniOSDRRadioButton);

        // Getting state of SysDrive Radio Button

        isMiniOsSysDrv = DFciGuiUtil.ciGetRadioValue(backupMiniOSSysDrvDRRadioButton);

        // Getting state of MiniOS AllDrive Radio Button
        isMiniOsAllDrv = DFciGuiUtil.ciGetRadioValue(backupMiniOSAllDrvDRRadioButton);

        // With nothing selected all three flags are false, and the else branch gives 1. For
        // example, pressing OK at once yields drType 1, the all-drives scope.
        if (isMiniOsOnly)
        {
            drType = (byte) 3;
        }
        else if (isMiniOsSysDrv)
        {
            drType = (byte) 2;
        }
        else
            drType = (byte) 1;

    }
}
