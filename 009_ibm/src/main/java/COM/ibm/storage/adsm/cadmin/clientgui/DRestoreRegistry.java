/*
 * Shows a modal dialog where the user picks which Windows registry keys to restore and whether to
 * activate them, then writes the choice into a DcgRegistryRequest. ciDoRestoreRegistry drives
 * everything: it builds the dialog and adds the key panel and button panel. It then sets the
 * localized labels, ticks every box and blocks in show() until a button disposes the window. The
 * platform name from DcgBaseController.agentInfo decides which checkboxes exist, and every method
 * that touches them repeats the same "WinNT" test. On Restore, the ticked boxes are folded into a
 * bit mask that is handed back only when buttonID ends as RESTORE_ID.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRegistryController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRegistryRequest;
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

public class DRestoreRegistry extends DDsmDialog implements ActionListener
{
    public DcgRegistryController myController;
    private Panel groupBoxPanel = null;
    private Panel namePanel = null;
    private Panel imagePanel = null;
    private Panel buttonPanel = null;
    private Button restoreButton = null;
    private Button cancelButton = null;
    private Button helpButton = null;
    /**
     * Which button closed the dialog. It is read by ciDoRestoreRegistry after show() returns. Its
     * default of 0 equals CANCEL_ID, so a dialog closed without either button being set here
     * counts as a cancel.
     */
    public int buttonID;
    private Label dialogTitleText = null;
    private Label groupboxText = null;
    private Label userText = null;
    private Label machineText = null;
    private Label userLabel = null;
    private Label machineLabel = null;
    private GroupBox regKeysGroup = null;
    private Checkbox samCBCtrl = null;
    private Checkbox sysConfCBCtrl = null;
    private Checkbox softConfCBCtrl = null;
    private Checkbox secPolicyCBCtrl = null;
    private Checkbox defprofileCBCtrl = null;
    private Checkbox curprofileCBCtrl = null;
    private Checkbox activateCBCtrl = null;

    // Windows 95 specific
    private Checkbox configCBCtrl     = null;
    private Checkbox enumCBCtrl       = null;
    private Checkbox hardwareCBCtrl   = null;
    private Checkbox networkCBCtrl    = null;
    private Checkbox securityCBCtrl   = null;

    /**
     * Icon loaded from "registry.gif" by getImage and shown in the west image panel.
     */
    public Image smallImg;
    private DDsmImageLabel ivjImage = null;

    /**
     * Values stored in buttonID. ciDoRestoreRegistry maps RESTORE_ID to return code 0 and
     * CANCEL_ID to 101.
     */
    public static final int RESTORE_ID = 1;
    public static final int CANCEL_ID = 0;

    /**
     * Builds a new group box on every call and overwrites the checkbox fields, so it must run only
     * once per dialog. Under "WinNT" it creates the SAM and security-policy boxes; on any other
     * platform it creates the five Windows 95 boxes instead. The boxes of the other branch stay
     * null. Each box gets gridwidth REMAINDER, so it sits on a row of its own.
     */
    private GroupBox getRegKeysGroup()
    {
        // One constraints object is reused for every box. GridBagLayout.setConstraints stores a
        // copy, so later edits do not move boxes already placed, but any field not reassigned
        // carries over to the next box.
        GridBagConstraints c = new GridBagConstraints();
        regKeysGroup = new GroupBox();
        regKeysGroup.setName("regKeysGroup");
        regKeysGroup.setLayout(new GridBagLayout());
        // The same string test appears in ciMakeWindowNLS, initDialog, handleRegrestRestoreButton
        // and the help handler. All of them must agree, or they would dereference the null boxes
        // of the other branch.
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT"))
        {
            // Windows NT specific
            samCBCtrl = new Checkbox();
            samCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.insets = new Insets(0,2,0,2);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 0.0;
            ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(samCBCtrl, c);
            regKeysGroup.add(samCBCtrl);

            secPolicyCBCtrl = new Checkbox();
            secPolicyCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,2,0,2);
            c.weightx = 1.0;
            ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(secPolicyCBCtrl, c);
            regKeysGroup.add(secPolicyCBCtrl);
        }
        else
        {
            // Windows 95 specific
            configCBCtrl = new Checkbox();
            configCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,2,0,2);
            c.weightx = 1.0;
            ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(configCBCtrl, c);
            regKeysGroup.add(configCBCtrl);

            enumCBCtrl = new Checkbox();
            enumCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,2,0,2);
            c.weightx = 1.0;
            ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(enumCBCtrl, c);
            regKeysGroup.add(enumCBCtrl);

            hardwareCBCtrl = new Checkbox();
            hardwareCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,2,0,2);
            c.weightx = 1.0;
            ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(hardwareCBCtrl, c);
            regKeysGroup.add(hardwareCBCtrl);

            networkCBCtrl = new Checkbox();
            networkCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,2,0,2);
            c.weightx = 1.0;
            ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(networkCBCtrl, c);
            regKeysGroup.add(networkCBCtrl);

            securityCBCtrl = new Checkbox();
            securityCBCtrl.addKeyListener(this);
            c.anchor = GridBagConstraints.EAST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0,2,0,2);
            c.weightx = 1.0;
            ((GridBagLayout)regKeysGroup.getLayout()). setConstraints(securityCBCtrl, c);
            regKeysGroup.add(securityCBCtrl);
        }

        // Both Windows 95 and Windows NT

        softConfCBCtrl = new Checkbox();
        softConfCBCtrl.addKeyListener(this);
        // fill is not set in this block, so it keeps HORIZONTAL from the preceding
        // platform-specific boxes.
        c.anchor = GridBagConstraints.EAST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.insets = new Insets(0,2,0,2);
        c.weightx = 0.0;
        c.weighty = 0.0;
        ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(softConfCBCtrl, c);
        regKeysGroup.add(softConfCBCtrl);

        sysConfCBCtrl = new Checkbox();
        sysConfCBCtrl.addKeyListener(this);
        c.anchor = GridBagConstraints.EAST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0,2,0,2);
        c.weightx = 1.0;
        ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(sysConfCBCtrl, c);
        regKeysGroup.add(sysConfCBCtrl);

        defprofileCBCtrl = new Checkbox();
        defprofileCBCtrl.addKeyListener(this);
        c.anchor = GridBagConstraints.EAST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.insets = new Insets(0,2,0,2);
        c.weightx = 0.0;
        c.weighty = 0.0;
        ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(defprofileCBCtrl, c);
        regKeysGroup.add(defprofileCBCtrl);

        curprofileCBCtrl = new Checkbox();
        curprofileCBCtrl.addKeyListener(this);
        // This box gets constraints in the group box's layout but is not added to the group box
        // here.
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0,2,0,2);
        c.weightx = 1.0;
        ((GridBagLayout)regKeysGroup.getLayout()).setConstraints(curprofileCBCtrl, c);

        GroupBox tmp = null;
        return regKeysGroup;
    }

    /**
     * Passes straight to DDsmDialog. Unlike the Frame-only constructor it builds no image panel
     * and no placeholder labels; ciDoRestoreRegistry uses only the Frame-only one.
     */
    public DRestoreRegistry(Frame owner, String title)
    {
       super(owner, title);
    }

    public DRestoreRegistry(Frame owner, boolean modal)
    {
       super(owner, modal);
    }

    /**
     * Registry key bits collected by handleRegrestRestoreButton and copied into the request's
     * dwRegistryFlags on Restore. A value of 0 means no key was chosen.
     */
    private int dwRegFlags;
    /**
     * Whether the restored keys should be activated, taken from the activate box on Restore and
     * copied into the request.
     */
    private boolean bActivate;

    /**
     * Resets the result state and ticks every checkbox, so by default all keys are restored and
     * activated. Call it only after getgroupBoxPanel has created the boxes, or the setState calls
     * would hit null fields.
     */
    public void initDialog(){
        dwRegFlags = 0;
        bActivate = true;

        // These overwrite the placeholder texts that getNamePanel put in the labels.
        machineText.setText(DcgBaseController.agentInfo.win32ComputerName);
        userText.setText(DcgBaseController.agentInfo.win32UserName);
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT"))
        {
            samCBCtrl.setState(true);
            secPolicyCBCtrl.setState(true);
        }
        else
        {
            configCBCtrl.setState(true);
            enumCBCtrl.setState(true);
            hardwareCBCtrl.setState(true);
            networkCBCtrl.setState(true);
            securityCBCtrl.setState(true);
        }
        softConfCBCtrl.setState(true);
        sysConfCBCtrl.setState(true);
        curprofileCBCtrl.setState(true);
        defprofileCBCtrl.setState(true);
        activateCBCtrl.setState(true);
    }

    /**
     * Stacks four full-width rows: the title label, the machine and user name panel, the registry
     * key group box and the activate checkbox. It also creates those components and stores them in
     * fields, so it must run before ciMakeWindowNLS and initDialog.
     */
    private Panel getgroupBoxPanel()
    {
        GridBagConstraints c = new GridBagConstraints();
        groupBoxPanel = new Panel();
        groupBoxPanel.setName("groupBoxPanel");
        groupBoxPanel.setLayout(new GridBagLayout());
        dialogTitleText = new Label();
        dialogTitleText.setFont(headerFont);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = 2.0;
        c.weighty = 0.0;
        c.insets = new Insets(3,3,3,0);
        ((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(dialogTitleText, c);
        groupBoxPanel.add(dialogTitleText);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 2.0;
        c.weighty = 0.0;
        c.insets = new Insets(0,0,2,0);
        ((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(getNamePanel(), c);
        groupBoxPanel.add(namePanel);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets = new Insets(2,0,2,2);
        ((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(getRegKeysGroup(), c);
        groupBoxPanel.add(regKeysGroup);

        // The activate box lives outside the group box because it is a restore option, not a key
        // to select. It is not included in dwRegFlags.
        activateCBCtrl = new Checkbox();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 2.0;
        c.weighty = 0.0;
        c.insets = new Insets(0,0,0,2);
        ((GridBagLayout)groupBoxPanel.getLayout()).setConstraints(activateCBCtrl, c);
        groupBoxPanel.add(activateCBCtrl);

        Panel tmp = null;
        return groupBoxPanel;
    }

    /**
     * Sets every visible string from the DDsmNLS resource bundle, with the title used for both the
     * window and the header label. It needs the group box panel and the button panel to be built
     * already, because it calls setLabel on their components.
     */
    private void ciMakeWindowNLS()
    {
        setTitle(DDsmNLS.rb.getString("DSW_REGREST_TITLE"));
        dialogTitleText.setText(DDsmNLS.rb.getString("DSW_REGREST_TITLE"));
        userLabel.setText(DDsmNLS.rb.getString("DSW_REGBACK_USER"));
        machineLabel.setText(DDsmNLS.rb.getString("DSW_REGBACK_MACHINE"));
        regKeysGroup.setTitle(DDsmNLS.rb.getString("DSW_REGBACK_GROUPBOX"));

        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT"))
        {
            // Windows NT specific
            samCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SAMCHECK"));
            secPolicyCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SECPOLICY"));
        }
        else
        {
            // Windows 95 specific
            configCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_CONFIG"));
            enumCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_ENUM"));
            hardwareCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_HARDWARE"));
            networkCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_NETWORK"));
            securityCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REG95BACK_SECURITY"));
        }

        // Both windows 95 and Windows NT
        softConfCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SOFTCONF"));
        sysConfCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_SYSCONF"));
        defprofileCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_DEFPROFILE"));
        curprofileCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_CURPROFILE"));
        activateCBCtrl.setLabel(DDsmNLS.rb.getString("DSW_REGREST_ACTIVATE"));
        restoreButton.setLabel(DDsmNLS.rb.getString("DSW_REGREST_RESTORE"));
        cancelButton.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_CANCEL"));
        helpButton.setLabel(DDsmNLS.rb.getString("DSW_REGBACK_HELP"));

        return;
    }

    /**
    * Return the imagePanel property value.
    *    * @return java.awt.Panel
    */
    private Panel getimagePanel()
    {
        // Built once and cached, unlike the other panel builders, which create new components on
        // every call.
        if (imagePanel == null)
        {
            imagePanel = new Panel();
            imagePanel.setLayout(new  BorderLayout());
            imagePanel.add("North", getImage());
        }
        return imagePanel;
    }

    /**
    * Return the Image property value.
    *    * @return DDsmImageLabel
    */
    private DDsmImageLabel getImage()
    {
        if (ivjImage == null)
        {
            // The image is loaded only on the first call; later calls return the cached label.
            smallImg = DDsmImageLoader.getImage("registry.gif");
            ivjImage = new DDsmImageLabel(smallImg);
            repaint();
        }
        return ivjImage;
    }

    /**
     * Lays out two rows, machine and then user. Each row has a right-aligned caption with width 1
     * followed by a value label with REMAINDER, which ends the row. It replaces the labels the
     * constructor created, and its placeholder texts are overwritten by initDialog.
     */
    private Panel getNamePanel()
    {
        GridBagConstraints c = new GridBagConstraints();
        namePanel = new Panel();
        namePanel.setName("namePanel");
        namePanel.setLayout(new GridBagLayout());
        machineLabel = new Label();
        machineLabel.setAlignment(Label.RIGHT);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = new Insets(0,0,0,2);
        ((GridBagLayout)namePanel.getLayout()).setConstraints(machineLabel, c);
        namePanel.add(machineLabel);

        machineText = new Label("PMACHINE");
        machineText.setAlignment(Label.LEFT);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        // The value column takes the extra width (weightx 2.0 against 0.0 for the caption), so the
        // names stay left-aligned next to their captions.
        c.weightx = 2.0;
        c.weighty = 1.0;
        c.insets = new Insets(0,0,0,0);
        ((GridBagLayout)namePanel.getLayout()).setConstraints(machineText, c);
        namePanel.add(machineText);

        userLabel = new Label();
        userLabel.setAlignment(Label.RIGHT);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = new Insets(0,0,0,2);
        ((GridBagLayout)namePanel.getLayout()).setConstraints(userLabel, c);
        namePanel.add(userLabel);

        userText = new Label("SAMPLEUSER");
        userText.setAlignment(Label.LEFT);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 2.0;
        c.weighty = 1.0;
        c.insets = new Insets(0,0,0,0);
        ((GridBagLayout)namePanel.getLayout()).setConstraints(userText, c);
        namePanel.add(userText);

        Panel tmp = null;
        return namePanel;
    }

    public DRestoreRegistry(Frame owner, String title, boolean modal)
    {
       super(owner, title, modal);
    }

    /**
     * Sets up the modal, non-resizable frame with the image panel on the west side. The center and
     * south panels are added later by ciDoRestoreRegistry.
     */
    public DRestoreRegistry(Frame owner)
    {
       super(owner, "", true);
       setName("RestoreRegistry");
       setLayout(new BorderLayout());
       setModal(true);

       add("West",getimagePanel());

       // Placeholder labels that getNamePanel replaces when the group box panel is built.
       machineText = new Label();
       machineLabel = new Label();
       userText = new Label();
       userLabel = new Label();

       // Registers the dialog as its own window listener; the handling comes from DDsmDialog.
       addWindowListener(this);
       setResizable(false);
    }

    /**
     * Returns 0 after Restore, with the request filled in, or 101 after Cancel; the request is
     * left untouched on Cancel. The call order matters: panels first, because ciMakeWindowNLS and
     * initDialog use their components, and pack before show so the layout is sized.
     */
    public static short ciDoRestoreRegistry(Frame frame, DcgRegistryController cgui, DcgRegistryRequest drr)
    {
        short rc = 0;

        DRestoreRegistry drrg = new DRestoreRegistry(frame);
        drrg.myController = cgui;
        drrg.add("Center",drrg.getgroupBoxPanel());
        drrg.add("South",drrg.getbuttonPanel());
        drrg.ciMakeWindowNLS();
        drrg.initDialog();

        drrg.pack();
        // For a modal dialog, show() blocks until the window is disposed by Restore or Cancel, so
        // buttonID is final when the next line reads it.
        drrg.show();

        if (drrg.buttonID == RESTORE_ID)
        {
           drr.dwRegistryFlags = drrg.dwRegFlags;
           drr.bActivate = drrg.bActivate;
           rc = 0;
        }
        else if (drrg.buttonID == CANCEL_ID)
           rc = 101;

        drrg = null;
        return rc;
    }

    /**
     * Turns the ticked boxes into dwRegFlags and bActivate. The dialog is disposed only when at
     * least one key bit is set.
     */
    public void handleRegrestRestoreButton()
    {

        // dwRegFlags is 0 on entry, because initDialog zeroes it and an earlier press leaves the
        // dialog open only while it is still 0. The first box therefore uses plain assignment and
        // the rest OR in their bits. Example on WinNT with SAM and software configuration ticked:
        // 0x1000000 | 0x8000000 = 0x9000000.
        if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT"))
        {
            // Windows NT specific
            if (samCBCtrl.getState())
                dwRegFlags = 0x1000000;
            if ( secPolicyCBCtrl.getState())
                dwRegFlags |= 0x2000000;
            if ( softConfCBCtrl.getState())
                dwRegFlags |= 0x8000000;
            if ( sysConfCBCtrl.getState())
                dwRegFlags |= 0x4000000;
            if( defprofileCBCtrl.getState())
                dwRegFlags |= 0x800000;
        }
        else
        {
            // Windows 95 specific
            if (configCBCtrl.getState())
                dwRegFlags = 0x8000000;
            // The Windows 95 bits differ from the NT ones even for the shared boxes; software
            // configuration is 0x400000 here but 0x8000000 on NT. Example with only configuration
            // and enumeration ticked: 0x8000000 | 0x4000000 = 0xC000000.
            if ( enumCBCtrl.getState())
                dwRegFlags |= 0x4000000;
            if ( hardwareCBCtrl.getState())
                dwRegFlags |= 0x2000000;
            if ( networkCBCtrl.getState())
                dwRegFlags |= 0x1000000;
            if( securityCBCtrl.getState())
                dwRegFlags |= 0x800000;
            if ( softConfCBCtrl.getState())
                dwRegFlags |= 0x400000;
            if ( sysConfCBCtrl.getState())
                dwRegFlags |= 0x200000;
            if( defprofileCBCtrl.getState())
                dwRegFlags |= 0x80000;
        }

        // bActivate is set on every press, so unticking the box and pressing Restore again takes
        // effect.
        if ( activateCBCtrl.getState())
            bActivate = true;
        else
            bActivate = false;

        // With no key bit set the dialog stays open after the alert, and buttonID goes back to
        // CANCEL_ID so closing the window counts as a cancel; the user can choose keys and press
        // Restore again.
        if (dwRegFlags == 0)
        {
            buttonID = CANCEL_ID;
            DMessageAlertBox mab = new DMessageAlertBox(new Frame());
            mab.msgAlertBoxString(DDsmNLS.rb.getString("DSW_SelectKeyRequired"),
                                1,
                                DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
        }
        else
            dispose();
    }


    /**
     * Creates the three buttons with this dialog as their action listener, so actionPerformed can
     * tell them apart by identity. It also makes Restore the dialog's default button. It must run
     * before ciMakeWindowNLS, which labels these buttons.
     */
    private Panel getbuttonPanel()
    {
        restoreButton = new Button();
        cancelButton = new Button();
        helpButton = new Button();
        buttonPanel = new Panel();
        buttonPanel.setName("buttonPanel");
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(restoreButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        restoreButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        setDefaultButton(restoreButton);

        return buttonPanel;
    }

    /**
     * Dispatches by comparing the event source with the stored button references. Restore checks
     * the selection and may keep the dialog open, Cancel records CANCEL_ID and closes it, and Help
     * only shows a help topic without closing.
     */
    public void actionPerformed(ActionEvent e)
    {
        Button tmpButton;
        // Only button events are handled; any other source is ignored.
        if (e.getSource() instanceof Button)
        {
            tmpButton = (Button)e.getSource();
            if (tmpButton == restoreButton)
            {
                // buttonID is set before the check, which resets it to CANCEL_ID when it keeps
                // the dialog open.
                buttonID = RESTORE_ID;
                handleRegrestRestoreButton();
            }
            else if (tmpButton == cancelButton)
            {
                // buttonID is set before dispose() so it already holds CANCEL_ID when show()
                // returns in ciDoRestoreRegistry.
                buttonID = CANCEL_ID;
                dispose();
            }
            else if (tmpButton == helpButton)
            {
                // Trace output is written only when the applet's GUI debug switch is on.
                if( DDsmApplet.DEBUG_GUI )
                    DcgGlobalSoup.trObject.trPrint("Help button pressed");

                // The help topic is chosen by the same platform test that decided which checkboxes
                // the dialog shows.
                if (DcgBaseController.agentInfo.agentPlatformName.equals("WinNT"))
                {
                    // Windows NT specific
                    DHelp.displayHelp("HIDC_REGREST_HELP_BUTTON");
                }
                else
                {
                    // Windows 95 specific
                    DHelp.displayHelp("HIDC_REG95REST_HELP_BUTTON");
                }
            }
        }
    }
}
