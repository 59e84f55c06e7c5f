/*
 * A modal dialog that lets the user choose which registry keys to back up and returns the choice
 * as a bit mask. ciDoBackupRegistry drives it in a fixed order: construct, build the centre and
 * button panels, apply localized strings, set the default check states, then pack and show. show
 * blocks until the dialog is disposed. Each step after construction reads fields that the panel
 * builders assign, so the order cannot change. The agent platform name picks between two checkbox
 * sets, and every method that touches those boxes repeats the same "WinNT" test. After show
 * returns, buttonID and dwRegFlags decide the return code and whether the request's registry flags
 * are written.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRegistryController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRegistryRequest;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;

public class DBackupRegistry extends
         DDsmDialog
         implements java.awt.event.ActionListener {

    // References to panels
    private java.awt.Panel groupBoxPanel = null;
    private java.awt.Panel namePanel = null;
    private java.awt.Panel imagePanel = null;

    // Button Panel
    private java.awt.Panel buttonPanel = null;

    // Button Controls
    private java.awt.Button backupButton = null;
    private java.awt.Button cancelButton = null;
    private java.awt.Button helpButton = null;
    /**
     * Holds BACKUP_ID or CANCEL_ID and is read by ciDoBackupRegistry once show returns. Its
     * default of 0 equals CANCEL_ID, so if no handler changes it the result is a cancel.
     */
    public int buttonID;

    private java.awt.Label dialogTitleText = null;

    // Group Box
    private java.awt.Label groupboxText = null;

    // Name Panel
    private java.awt.Label userText = null;
    private java.awt.Label machineText = null;
    private java.awt.Label userLabel = null;
    private java.awt.Label machineLabel = null;

    // RegistryKeys Groupbox
    private GroupBox regKeysGroup = null;

    // Win NT and shared Checkbox controls
    private java.awt.Checkbox samCBCtrl = null;
    private java.awt.Checkbox sysConfCBCtrl = null;
    private java.awt.Checkbox softConfCBCtrl = null;
    private java.awt.Checkbox secPolicyCBCtrl = null;
    private java.awt.Checkbox defprofileCBCtrl = null;
    private java.awt.Checkbox curprofileCBCtrl = null;

    // Win 95 Checkbox controls
    private java.awt.Checkbox configCBCtrl = null;
    private java.awt.Checkbox enumCBCtrl = null;
    private java.awt.Checkbox hardwareCBCtrl = null;
    private java.awt.Checkbox networkCBCtrl = null;
    private java.awt.Checkbox securityCBCtrl = null;

    // Image Panel
    public java.awt.Image smallImg;
    private DDsmImageLabel ivjImage = null;

    /**
     * Bit mask built by handleRegbackBackupButton from the checked boxes. Zero means nothing was
     * selected, and the dialog then refuses to close on Backup.
     */
    private int dwRegFlags;

    // Button IDs
    public static final int BACKUP_ID = 1;
    public static final int CANCEL_ID = 0;

    /**
     * Assigned by ciDoBackupRegistry straight after construction.
     */
    public DcgRegistryController myController;

    /**
     * Builds a new group box on each call and assigns the checkbox fields for one platform only,
     * so the other platform's fields stay null. Callers must make the same platform test before
     * touching a platform-specific box. It is called once, from getgroupBoxPanel.
     */
    private GroupBox getRegKeysGroup() {
        // One constraints object is reused for every checkbox. GridBagLayout.setConstraints stores
        // a clone, so later edits do not change components already placed. Fields that are not
        // reassigned carry over to the next component, though.
        GridBagConstraints ivjLocalConstraints = new java.awt.GridBagConstraints();
        regKeysGroup = new GroupBox();
        regKeysGroup.setName("regKeysGroup");
        regKeysGroup.setLayout(new java.awt.GridBagLayout());

        // Exact, case-sensitive comparison: any other platform string, including an empty one,
        // gets the second checkbox set.
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT")) {
            samCBCtrl = new java.awt.Checkbox();
            // This class declares only ActionListener, so registering it as a key listener relies
            // on the KeyListener type coming through DDsmDialog.
            samCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            // REMAINDER ends the row after each checkbox, so the boxes stack one per row.
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.weightx = 1.0;
            ivjLocalConstraints.weighty = 0.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(samCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(samCBCtrl);

            secPolicyCBCtrl = new java.awt.Checkbox();
            secPolicyCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.weightx = 1.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(secPolicyCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(secPolicyCBCtrl);
        }

        // Add other Win95 check box buttons
        else {
            // Second checkbox set: five boxes in place of the two in the "WinNT" branch. The
            // shared boxes below are added after either set.
            configCBCtrl = new java.awt.Checkbox();
            configCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.weightx = 1.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(configCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(configCBCtrl);

            enumCBCtrl = new java.awt.Checkbox();
            enumCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.weightx = 1.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(enumCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(enumCBCtrl);

            hardwareCBCtrl = new java.awt.Checkbox();
            hardwareCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.weightx = 1.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(hardwareCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(hardwareCBCtrl);

            networkCBCtrl = new java.awt.Checkbox();
            networkCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.weightx = 1.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(networkCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(networkCBCtrl);

            securityCBCtrl = new java.awt.Checkbox();
            securityCBCtrl.addKeyListener(this);
            ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
            ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ivjLocalConstraints.gridheight = 1;
            ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
            ivjLocalConstraints.weightx = 1.0;
            ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                     .setConstraints(securityCBCtrl, ivjLocalConstraints);
            regKeysGroup.add(securityCBCtrl);
        }

        // weightx is 0 here, unlike its neighbours. fill is not set, so it keeps HORIZONTAL from
        // the previous checkbox.
        softConfCBCtrl = new java.awt.Checkbox();
        softConfCBCtrl.addKeyListener(this);
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        ivjLocalConstraints.weightx = 0.0;
        ivjLocalConstraints.weighty = 0.0;
        ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                 .setConstraints(softConfCBCtrl, ivjLocalConstraints);
        regKeysGroup.add(softConfCBCtrl);

        sysConfCBCtrl = new java.awt.Checkbox();
        sysConfCBCtrl.addKeyListener(this);
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        ivjLocalConstraints.weightx = 1.0;
        ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                 .setConstraints(sysConfCBCtrl, ivjLocalConstraints);
        regKeysGroup.add(sysConfCBCtrl);

        // Like softConfCBCtrl, this box has weightx 0 and inherits fill from the checkbox placed
        // before it.
        defprofileCBCtrl = new java.awt.Checkbox();
        defprofileCBCtrl.addKeyListener(this);
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        ivjLocalConstraints.weightx = 0.0;
        ivjLocalConstraints.weighty = 0.0;
        ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                 .setConstraints(defprofileCBCtrl, ivjLocalConstraints);
        regKeysGroup.add(defprofileCBCtrl);

        // the current profile checkbox gets constraints but is not added to the group
        curprofileCBCtrl = new java.awt.Checkbox();
        curprofileCBCtrl.addKeyListener(this);
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.WEST;
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        ivjLocalConstraints.weightx = 1.0;
        ((java.awt.GridBagLayout) regKeysGroup.getLayout())
                 .setConstraints(curprofileCBCtrl, ivjLocalConstraints);

        ivjLocalConstraints = null;
        return regKeysGroup;
    }

    /**
     * Builds two label/value rows: machine, then user. The label column has weightx 0 and the
     * value column weightx 2, so the values take the extra width. The labels it creates replace
     * the placeholders made by the single-Frame constructor.
     */
    private java.awt.Panel getNamePanel() {
        java.awt.GridBagConstraints ivjLocalConstraints = new java.awt.GridBagConstraints();
        namePanel = new java.awt.Panel();
        namePanel.setName("namePanel");
        namePanel.setLayout(new java.awt.GridBagLayout());

        machineLabel = new java.awt.Label();
        machineLabel.setAlignment(Label.RIGHT);

        ivjLocalConstraints.gridwidth = 1;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
        ivjLocalConstraints.weightx = 0.0;
        ivjLocalConstraints.weighty = 0.0;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        ((java.awt.GridBagLayout) namePanel.getLayout()).setConstraints(machineLabel,
                                                                        ivjLocalConstraints);
        namePanel.add(machineLabel);

        machineText = new java.awt.Label();
        machineText.setAlignment(Label.LEFT);
        // REMAINDER closes the row after the value label.
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.WEST;
        ivjLocalConstraints.weightx = 2.0;
        ivjLocalConstraints.weighty = 1.0;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        ((java.awt.GridBagLayout) namePanel.getLayout()).setConstraints(machineText,
                                                                        ivjLocalConstraints);
        namePanel.add(machineText);

        userLabel = new java.awt.Label();
        userLabel.setAlignment(Label.RIGHT);

        // gridwidth goes back to 1 because REMAINDER from machineText would otherwise carry over
        // and put userLabel on a row by itself. fill is not reset, so userLabel keeps HORIZONTAL.
        ivjLocalConstraints.gridwidth = 1;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.EAST;
        ivjLocalConstraints.weightx = 0.0;
        ivjLocalConstraints.weighty = 0.0;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        ((java.awt.GridBagLayout) namePanel.getLayout()).setConstraints(userLabel,
                                                                        ivjLocalConstraints);
        namePanel.add(userLabel);

        userText = new java.awt.Label();
        userText.setAlignment(Label.LEFT);
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.WEST;
        ivjLocalConstraints.weightx = 2.0;
        ivjLocalConstraints.weighty = 1.0;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        ((java.awt.GridBagLayout) namePanel.getLayout()).setConstraints(userText,
                                                                        ivjLocalConstraints);
        namePanel.add(userText);

        ivjLocalConstraints = null;
        return namePanel;
    }

    /**
     * Unlike the single-Frame constructor, this one adds no image panel and sets no layout.
     * ciDoBackupRegistry uses the single-Frame form.
     */
    public DBackupRegistry(java.awt.Frame sourceFrame,
                           String sourceFrameName) {
        super(sourceFrame, sourceFrameName);
    }

    public DBackupRegistry(java.awt.Frame sourceFrame, boolean modal) {
        super(sourceFrame, modal);
    }

    /**
     * Needs getgroupBoxPanel to have run, or the label and checkbox fields are null. It zeroes the
     * mask so handleRegbackBackupButton starts from nothing, and it checks every box by default.
     * That includes curprofileCBCtrl, which is never shown.
     */
    public void initDialog() {
        this.dwRegFlags = 0;

        // The computer and user names come from the shared agentInfo on DcgBaseController rather
        // than from the dialog's arguments.
        this.machineText.setText(DcgBaseController.agentInfo.win32ComputerName);
        this.userText.setText(DcgBaseController.agentInfo.win32UserName);

        // Only the boxes created for this platform by getRegKeysGroup are non-null, so the same
        // test guards them here.
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT")) {
            this.samCBCtrl.setState(true);
            this.secPolicyCBCtrl.setState(true);
        } else {
            this.configCBCtrl.setState(true);
            this.enumCBCtrl.setState(true);
            this.hardwareCBCtrl.setState(true);
            this.networkCBCtrl.setState(true);
            this.securityCBCtrl.setState(true);

        }

        this.softConfCBCtrl.setState(true);
        this.sysConfCBCtrl.setState(true);
        this.curprofileCBCtrl.setState(true);
        this.defprofileCBCtrl.setState(true);

        return;
    }

    /**
     * Stacks three rows: the header label, the name panel, and the registry-key group. Every call
     * builds new child panels and replaces the fields that point to them.
     */
    private java.awt.Panel getgroupBoxPanel() {
        java.awt.GridBagConstraints ivjLocalConstraints = new java.awt.GridBagConstraints();

        groupBoxPanel = new java.awt.Panel();
        groupBoxPanel.setName("groupBoxPanel");
        // set the layout on the groupboxpanel
        groupBoxPanel.setLayout(new java.awt.GridBagLayout());

        dialogTitleText = new java.awt.Label();
        dialogTitleText.setFont(headerFont);
        // fill is still the default NONE here, so the header keeps its natural width and is
        // centred.
        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        ivjLocalConstraints.weightx = 2.0;
        ivjLocalConstraints.weighty = 0.0;
        ivjLocalConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        ((java.awt.GridBagLayout) groupBoxPanel.getLayout()).setConstraints(dialogTitleText,
                                                                            ivjLocalConstraints);
        groupBoxPanel.add(dialogTitleText);

        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        // From here fill is HORIZONTAL, so the name panel and the key group stretch across the
        // dialog's width.
        ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ivjLocalConstraints.weightx = 2.0;
        ivjLocalConstraints.weighty = 0.0;
        ivjLocalConstraints.insets = new java.awt.Insets(0, 0, 2, 0);
        ((java.awt.GridBagLayout) groupBoxPanel.getLayout()).setConstraints(getNamePanel(),
                                                                            ivjLocalConstraints);
        groupBoxPanel.add(namePanel);

        ivjLocalConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ivjLocalConstraints.gridheight = 1;
        ivjLocalConstraints.anchor = java.awt.GridBagConstraints.WEST;
        ivjLocalConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        ivjLocalConstraints.weightx = 1.0;
        ivjLocalConstraints.weighty = 0.0;
        ivjLocalConstraints.insets = new java.awt.Insets(2, 0, 2, 2);
        ((java.awt.GridBagLayout) groupBoxPanel.getLayout()).setConstraints(getRegKeysGroup(),
                                                                            ivjLocalConstraints);
        groupBoxPanel.add(regKeysGroup);

        ivjLocalConstraints = null;
        return groupBoxPanel;
    }

    /**
     * Must run after both getgroupBoxPanel and getbuttonPanel, since it labels the header, the
     * name labels, the checkboxes and the buttons those methods create. The window title and the
     * header label share one resource key.
     */
    private void ciMakeWindowNLS() {
        // Set NLS for the title
        this.setTitle(DDsmNLS.rb.getString("DSW_REGBACK_TITLE"));

        // Set NLS for the title text
        dialogTitleText.setText(DDsmNLS.rb.getString("DSW_REGBACK_TITLE"));

        // Set NLS for the user and machine
        machineLabel.setText(DDsmNLS.rb.getString("DSW_REGBACK_MACHINE"));
        userLabel.setText(DDsmNLS.rb.getString("DSW_REGBACK_USER"));

        // Set NLS for the regkeys groupbox
        this.regKeysGroup.setTitle(DDsmNLS.rb.getString("DSW_REGBACK_GROUPBOX"));

        // set the checkboxes for each platform
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT")) {
            this.samCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SAMCHECK"));
            this.secPolicyCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SECPOLICY"));
        } else {
            this.configCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_CONFIG"));
            this.enumCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_ENUM"));
            this.hardwareCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_HARDWARE"));
            this.networkCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_NETWORK"));
            this.securityCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_SECURITY"));
        }

        this.softConfCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SOFTCONF"));
        this.sysConfCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SYSCONF"));
        this.defprofileCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_DEFPROFILE"));
        this.curprofileCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_CURPROFILE"));

        // Set NLS for the buttons
        backupButton.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_BACKUP"));
        cancelButton.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_CANCEL"));
        helpButton.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_HELP"));

        return;
    }

    /**
     * Built only once and cached. The single-Frame constructor calls it to fill the West area.
     */
    private java.awt.Panel getimagePanel() {
        if (imagePanel == null) {
            imagePanel = new java.awt.Panel();
            imagePanel.setLayout(new java.awt.BorderLayout());
            // Shows the registry image at the top of the panel
            imagePanel.add("North", getImage());
        }
        return imagePanel;
    }

    /**
     * Loads the image through DDsmImageLoader only on the first call. DDsmApplet.start sets up
     * that loader with the image directory.
     */
    private DDsmImageLabel getImage() {
        if (ivjImage == null) {
            smallImg = DDsmImageLoader.getImage("registry.gif");
            ivjImage = new DDsmImageLabel(smallImg);

            repaint();
        }
        return ivjImage;
    }

    /**
     * Turns the checked boxes into dwRegFlags. The same bit means different keys on the two
     * platforms, for example 0x8000000 is softConf on "WinNT" but config otherwise. With the
     * defaults from initDialog, "WinNT" gives 0x1000000|0x2000000|0x8000000|0x4000000|0x800000 =
     * 0xF800000. The other platform gives 0xFE80000. curprofileCBCtrl adds no bit.
     */
    public void handleRegbackBackupButton() {
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT")) {
            // calculate the flags for nt machine.
            if (this.samCBCtrl.getState()) {
                // Plain assignment starts the mask. When this box is off, the mask keeps its
                // earlier value, which is 0 after initDialog or after an earlier press that found
                // nothing checked.
                this.dwRegFlags = 0x1000000;
            }
            if (this.secPolicyCBCtrl.getState()) {
                this.dwRegFlags |= 0x2000000;
            }
            if (this.softConfCBCtrl.getState()) {
                this.dwRegFlags |= 0x8000000;
            }
            if (this.sysConfCBCtrl.getState()) {
                this.dwRegFlags |= 0x4000000;
            }
            if (this.defprofileCBCtrl.getState()) {
                this.dwRegFlags |= 0x800000;
            }
        } else {
            // calculate flags for 95 machine
            if (this.configCBCtrl.getState()) {
                // Plain assignment starts the mask here too; the same reasoning as the "WinNT"
                // branch applies.
                this.dwRegFlags = 0x8000000;
            }
            if (this.enumCBCtrl.getState()) {
                this.dwRegFlags |= 0x4000000;
            }
            if (this.hardwareCBCtrl.getState()) {
                this.dwRegFlags |= 0x2000000;
            }
            if (this.networkCBCtrl.getState()) {
                this.dwRegFlags |= 0x1000000;
            }
            if (this.securityCBCtrl.getState()) {
                this.dwRegFlags |= 0x800000;
            }
            if (this.softConfCBCtrl.getState()) {
                this.dwRegFlags |= 0x400000;
            }
            if (this.sysConfCBCtrl.getState()) {
                this.dwRegFlags |= 0x200000;
            }
            if (this.defprofileCBCtrl.getState()) {
                this.dwRegFlags |= 0x80000;
            }
        }

        // if nothing is selected then show an error dialog saying that
        // something should be selected
        if (this.dwRegFlags == 0) {
            // The alert gets a new, separate Frame as its parent instead of this dialog.
            DMessageAlertBox alert = new DMessageAlertBox(new java.awt.Frame());
            alert.msgAlertBoxString(DDsmNLS.rb.getString("DSW_SelectKeyRequired"),
                                    1,
                                    DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));

            return;
        }

        // Disposing ends the modal show in ciDoBackupRegistry, which then reads dwRegFlags.
        dispose();
        return;
    }

    public DBackupRegistry(java.awt.Frame sourceFrame,
                           String sourceFrameName, boolean modal) {
        super(sourceFrame, sourceFrameName, modal);
    }

    /**
     * The only constructor that lays the dialog out: BorderLayout with the image in the West, and
     * modal, so show blocks. The centre and South panels are added later by ciDoBackupRegistry.
     */
    public DBackupRegistry(java.awt.Frame sourceFrame) {
        super(sourceFrame, "", true);
        setName("BackupRegistry");
        setLayout(new java.awt.BorderLayout());
        setModal(true);
        add("West", getimagePanel());
        // These placeholder labels are replaced when getNamePanel runs.
        machineText = new java.awt.Label();
        machineLabel = new java.awt.Label();
        userText = new java.awt.Label();
        userLabel = new java.awt.Label();
        // This class does not declare WindowListener itself, so the listener type comes through
        // DDsmDialog.
        addWindowListener(this);

        // disable the resize button
        this.setResizable(false);
    }

    /**
     * Creates the three buttons and routes all of them to actionPerformed. Backup becomes the
     * default button. ciMakeWindowNLS needs these buttons to exist before it sets their labels.
     */
    private java.awt.Panel getbuttonPanel() {
        backupButton = new java.awt.Button();
        cancelButton = new java.awt.Button();
        helpButton = new java.awt.Button();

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
     * buttonID is set before the handler runs. After Backup with nothing selected, the dialog
     * stays open and buttonID is put back to CANCEL_ID. Help never changes buttonID and never closes the
     * dialog.
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        // Events from sources other than a Button are ignored.
        if (event.getSource() instanceof java.awt.Button) {
            java.awt.Button inputButton = (java.awt.Button) event.getSource();
            if (inputButton == backupButton) {
                this.buttonID = BACKUP_ID;
                this.handleRegbackBackupButton();
                // A zero mask after the handler means the alert was shown and the dialog is still
                // open, so the result must not stay at BACKUP_ID.
                if (this.dwRegFlags == 0)
                    this.buttonID = CANCEL_ID;
            } else {
                if (inputButton == cancelButton) {
                    this.buttonID = CANCEL_ID;
                    dispose();
                } else {
                    if (inputButton == helpButton) {
                        if (DDsmApplet.DEBUG_GUI)
                            DcgGlobalSoup.trObject.trPrint("Help button pressed");

                        // The help topic follows the same platform test as the checkbox sets.
                        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT"))
                            DHelp.displayHelp("HIDC_REGBACK_HELP_BUTTON");
                        else
                            DHelp.displayHelp("HIDC_REG95BACK_HELP_BUTTON");
                    }
                }
            }
        }
    }

    /**
     * Runs the dialog from start to finish and reports the outcome. It returns 0 after a
     * successful Backup and writes the mask into regReq. It returns 101 when buttonID is
     * CANCEL_ID. regReq is written only on the Backup path.
     */
    public static short ciDoBackupRegistry(Frame sourceFrame,
                                           DcgRegistryController controller,
                                           DcgRegistryRequest regReq) {

        int returnValue = 0;

        DBackupRegistry registryDialog = null;

        registryDialog = new DBackupRegistry(sourceFrame);
        registryDialog.myController = controller;
        // The centre and button panels must be added before ciMakeWindowNLS and initDialog,
        // because those methods use the fields the panel builders assign.
        registryDialog.add("Center", registryDialog.getgroupBoxPanel());
        registryDialog.add("South", registryDialog.getbuttonPanel());

        // Set NLS strings
        registryDialog.ciMakeWindowNLS();

        // initialize the dialog.
        registryDialog.initDialog();

        // Pack and show the window:
        registryDialog.pack();
        // The dialog is modal, so show does not return until dispose is called, either by Cancel
        // or by a Backup with a non-zero mask.
        registryDialog.show();

        // buttonID defaults to 0, the same as CANCEL_ID, so a close that never set it lands in the
        // 101 branch.
        if (registryDialog.buttonID == BACKUP_ID) {
            regReq.dwRegistryFlags = registryDialog.dwRegFlags;
            returnValue = 0;
        } else if (registryDialog.buttonID == CANCEL_ID) {
            returnValue = 101;
        }

        registryDialog = null;

        return (short) returnValue;
    }
}
