/*
 * Builds the express-backup page of the preferences notebook, made up of a common-options section
 * (compression), a file-backup section (domain list and "all local" / "all network" check boxes)
 * and an image-backup section (image domain list). The constructor lays out the widgets through
 * jbInit(). loadOptionData() then registers each widget with the superclass under an option key
 * and fills it from the "BackupPanel" option data. Listeners keep the check-box lists and the
 * "all" boxes in step, block leaving either list with nothing checked, and report every accepted
 * change through update() using the same keys registered in createOptionGui().
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JCheckBoxList;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * <p>
 * Provides a UI to configure the Backup tab of the Preferences notebook for
 * backup express.
 * 
 */

public class BackupExpress extends NotebookPage implements DFcgNLSMsgs {

    // Panels, just out of convenience
    BorderLayout lybrdBackup = new BorderLayout();
    JPanel jpnlContents = new JPanel();
    GridBagLayout lygrbContents = new GridBagLayout();

    GridBagLayout lygrbCommonOpt = new GridBagLayout();
    UilTitledPanelBean jpnlCommonOpt = new UilTitledPanelBean();
    JCheckBox jckbCompressObjects = new JCheckBox();
    JPanel jpnlCommonOptCheckBoxes = new JPanel();
    GridBagLayout lygrbCommonOptCheckBoxes = new GridBagLayout();

    JScrollPane jscpDomainList = new JScrollPane();
    JScrollPane jscpImageList = new JScrollPane();
    JCheckBoxList jcblDomainList = new JCheckBoxList();
    JCheckBoxList jcblImageDomainList = new JCheckBoxList();
    Border brdVirtualMointPointList;

    UilTitledPanelBean jpnlDomain = new UilTitledPanelBean();
    GridBagLayout lygrbDomain = new GridBagLayout();
    JLabel jlblBackupType = new JLabel();
    JComboBox jcmbBackupType = new JComboBox(DscrIOptionsFormat.backupType);
    JCheckBox jckbBackupAllLocalFs = new JCheckBox();

    JCheckBox jckbBackupAllAutoNetworkFs = new JCheckBox();
    JCheckBox jckbBackupAllLoopbackFs = new JCheckBox();
    JCheckBox jckbBackupAllNetworkFs = new JCheckBox();
    JCheckBox jckbBackupAllAutoLoopbackFs = new JCheckBox();

    JLabel jlblDomainList = new JLabel();
    JPanel jpnlDomainCheckBoxes = new JPanel();
    GridBagLayout lygrbDomainCheckBoxes = new GridBagLayout();
    Border brdDomainListScroll;
    Border brdDomainList;

    UilTitledPanelBean jpnlImage = new UilTitledPanelBean();
    GridBagLayout lygrbImage = new GridBagLayout();
    JLabel jlblImageList = new JLabel();
    Border brdImageListScroll;
    Border brdImageList;

    JTextArea jtaCommonOptHelp = new JTextArea();
    JTextArea jtaIncrHelp = new JTextArea();
    JTextArea jtaImageHelp = new JTextArea();

    /**
     * Constructs a Backup Panel for the Preferences Editor. <p> Sets the tab
     * name, help IDs and controlling variables, then calls jbInit().
     * 
     * @param a_tbPanel the preferences editor that owns this page
     */
    public BackupExpress(PreferencesEditor a_tbPanel) {
        // The superclass gets the owning editor before anything else, because the trace, tab-name
        // and help calls below use members it supplies, such as p_sClassName.
        super(a_tbPanel);

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".Backup("
                              + a_tbPanel.getClassName()
                              + ")");

        // The tab title and both help IDs come from NLS message keys, so the page is labelled in
        // the user's locale rather than by literal strings.
        setTabName(
                   DFcgNLS.nlmessage(
                                     DFcgNLSMsgs.DSI_PREFERB_BACKUP));
        setHelpFor(
                   this, DFcgNLSMsgs.DSI_PREFERB_BACKUP,
                   DFcgNLSMsgs.DSI_PREFERB_BACKUP_FDA_DESC);
        // This hook is empty on this page, so no option enables or disables other widgets here.
        setStatusControllers();
        // Any exception from building the layout is caught here and never reaches the caller, so
        // the page is still created even if part of it was not built.
        try {
            jbInit();
        } catch (Exception e) {
            // The stack trace is captured into a byte buffer so it can go into one trace line.
            // When the DEBUG_GUI_PREF flag is off, the exception leaves no record at all.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baos));
                DFcgTrace.trPrintf(p_sClassName + ".Backup("
                                  + a_tbPanel.getClassName()
                                  + ")"
                                  + "Exception: "
                                  + e.toString()
                                  + "\n"
                                  + baos.toString().trim());
            }
        }
    }

    /**
     * Used to initialize the gui for this panel.
     * <p>
     * Sets layout properties for panels, sets the texts and borders of the
     * components, and adds listeners for the components.
     * 
     * @exception Exception the exception
     */

    private void jbInit() throws Exception {

        // Layout work only: no option values are read here. Values arrive later through
        // loadOptionData().
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");

        // The page itself uses a BorderLayout and holds a single grid-bag content panel, which is
        // docked at NORTH at the end of this method.
        setLayout(lybrdBackup);
        jpnlContents.setLayout(lygrbContents);

        // Each help area is read-only, non-opaque and word-wrapped, so its localized text reflows
        // to the panel width and reads like a multi-line label rather than an input field.
        jtaCommonOptHelp.setEditable(false);
        jtaCommonOptHelp.setOpaque(false);
        jtaCommonOptHelp.setLineWrap(true);
        jtaCommonOptHelp.setWrapStyleWord(true);
        jtaCommonOptHelp.setBackground(new Color(0xf0, 0xf0, 0xf0));
        jtaCommonOptHelp.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EXPRESS_BACKUP_COMMON_PREFERENCE_HELP_TEXT));

        jtaIncrHelp.setEditable(false);
        jtaIncrHelp.setOpaque(false);
        jtaIncrHelp.setLineWrap(true);
        jtaIncrHelp.setWrapStyleWord(true);
        jtaIncrHelp.setBackground(new Color(0xf0, 0xf0, 0xf0));
        jtaIncrHelp.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EXPRESS_BACKUP_DOMAIN_PREFERENCE_HELP_TEXT));

        jtaImageHelp.setEditable(false);
        jtaImageHelp.setOpaque(false);
        jtaImageHelp.setLineWrap(true);
        jtaImageHelp.setWrapStyleWord(true);
        jtaImageHelp.setBackground(new Color(0xf0, 0xf0, 0xf0));
        jtaImageHelp.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EXPRESS_BACKUP_IMAGE_PREFERENCE_HELP_TEXT));

        // Common Options
        jpnlCommonOpt.setTitleStyle(1);
        // Titled sections use title style 1 from UilTitledPanelBean, and each section gets its own
        // GridBagLayout so its rows can be placed independently.
        jpnlCommonOpt.setTitle(
                               DFcgNLS.nlmessage(
                                                 DFcgNLSMsgs.DSI_PREFERC_GEN_COMMON));
        jpnlCommonOpt.setLayout(lygrbCommonOpt);
        jpnlCommonOptCheckBoxes.setLayout(lygrbCommonOptCheckBoxes);
        // The 10-pixel empty left border indents the check boxes relative to the help text above
        // them.
        jpnlCommonOptCheckBoxes.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        jckbCompressObjects.setText(
                                    DFcgNLS.nlmessage(
                                                      DFcgNLSMsgs.DSI_PREFERB_COMPRESS_OBJECTS));
        // Compression only needs its value recorded, so the item listener just forwards the
        // "CompressObjects" key to update().
        jckbCompressObjects.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent ivt) {
                update("CompressObjects");
            }

        });

        jpnlDomain.setTitleStyle(1);
        jpnlDomain.setTitle(
                            DFcgNLS.nlmessage(
                                              DFcgNLSMsgs.DSI_PREFERB_FILE_BACKUP));
        jpnlDomain.setLayout(lygrbDomain);
        // setLabelFor ties the label to the list for accessibility and for mnemonic focus, so
        // pressing the label's mnemonic moves focus into the list.
        jlblDomainList.setBackground(Color.gray);
        jlblDomainList.setLabelFor(jcblDomainList);
        jlblDomainList.setText(
                               DFcgNLS.nlmessage(
                                                 DFcgNLSMsgs.DSI_PREFERB_DOMAIN_LIST));
        jpnlDomainCheckBoxes.setLayout(lygrbDomainCheckBoxes);
        jpnlDomainCheckBoxes.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

        // Image Options
        jpnlImage.setTitleStyle(1);
        // The image section mirrors the file-backup section: a help area, a label and a scrolling
        // check-box list, but with no "all" check boxes.
        jpnlImage.setTitle(
                           DFcgNLS.nlmessage(
                                             DFcgNLSMsgs.DSI_PREFERB_IMAGE_BACKUP));
        jpnlImage.setLayout(lygrbImage);
        jlblImageList.setBackground(Color.gray);
        jlblImageList.setLabelFor(jcblImageDomainList);
        jlblImageList.setText(
                              DFcgNLS.nlmessage(
                                                DFcgNLSMsgs.DSI_PREFERB_IMAGE_BACKUPLIST));

        // Common Options
        jlblBackupType.setLabelFor(jcmbBackupType);
        jlblBackupType.setText(
                               DFcgNLS.nlmessage(
                                                 DFcgNLSMsgs.DSI_PREFERB_BACKUP_TYPE));
        // A fixed preferred size of 200 by 22 pixels stops the combo box from sizing itself to its
        // longest localized entry.
        jcmbBackupType.setPreferredSize(new Dimension(200, 22));
        // An item listener fires once for the deselected entry and once for the selected one. The
        // handler only reads the current selection, so running it twice gives the same result.
        jcmbBackupType.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent ivt) {
                jcmbBackupType_itemStateChanged(ivt);
            }

        });

        jckbBackupAllLocalFs.setText(
                                     DFcgNLS.nlmessage(
                                                       DFcgNLSMsgs.DSI_PREFERB_ALL_LOCAL));
        // Action listeners fire only on user clicks, not when the superclass sets the box in code,
        // so loading saved values does not rerun the domain-list logic.
        jckbBackupAllLocalFs.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent aevt) {
                jckbBackupAllLocalFs_actionPerformed(aevt);
            }

        });

        jckbBackupAllNetworkFs.setText(
                                       DFcgNLS.nlmessage(
                                                         DFcgNLSMsgs.DSI_PREFERB_ALL_NFS));
        jckbBackupAllNetworkFs.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent aevt) {
                jckbBackupAllNetworkFs_actionPerformed(aevt);
            }

        });

        // A lowered bevel (type 1) with white highlights and two gray shadow tones gives the list
        // a sunken frame. The scroll panes get a preferred size of 200 by 130 pixels so they show
        // several entries before scrolling.
        brdDomainListScroll =
                            BorderFactory.createBevelBorder(
                                                            1, Color.white, Color.white, new Color(
                                                                                                   0x94, 0x91, 0x8c), new Color(
                                                                                                                                0x67, 0x65, 0x62));
        jscpDomainList.setBorder(brdDomainListScroll);
        jscpDomainList.setPreferredSize(new Dimension(200, 130));

        brdImageListScroll =
                           BorderFactory.createBevelBorder(
                                                           1, Color.white, Color.white, new Color(
                                                                                                  0x94, 0x91, 0x8c), new Color(
                                                                                                                               0x67, 0x65, 0x62));
        jscpImageList.setBorder(brdDomainListScroll);
        jscpImageList.setPreferredSize(new Dimension(200, 130));

        // One shared empty border pads each list cell area by 2 pixels vertically and 3 pixels
        // horizontally inside its scroll pane.
        brdDomainList = BorderFactory.createEmptyBorder(2, 3, 2, 3);
        jcblDomainList.setBorder(brdDomainList);
        // Keyboard toggles and mouse clicks both go through handlers that refuse to leave the list
        // with nothing checked.
        jcblDomainList.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent k) {
                jcblDomainList_key_actionPerformed(k);
            }

        });
        jcblDomainList.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent m) {
                jcblDomainList_mouse_actionPerformed(m);
            }

        });

        jcblImageDomainList.setBorder(brdDomainList);
        jcblImageDomainList.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent k) {
                jcblImageDomainList_key_actionPerformed(k);
            }

        });
        jcblImageDomainList.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent m) {
                jcblImageDomainList_mouse_actionPerformed(m);
            }

        });

        // Add to Panel
        jpnlCommonOpt.add(
                          jtaCommonOptHelp, new GridBagConstraints(
                                                                   0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                            1, 10, 0, 10), 0, 0));
        // An ipady of -3 makes each check box 3 pixels shorter than its minimum height, which
        // tightens the spacing between rows of boxes.
        jpnlCommonOptCheckBoxes.add(
                                    jckbCompressObjects, new GridBagConstraints(
                                                                                0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                                         5, 10, 0, 10), 0, -3));
        jpnlCommonOpt.add(
                          jpnlCommonOptCheckBoxes, new GridBagConstraints(
                                                                          0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                                   1, 0, 0, 0), 0, 0));

        jpnlDomain.add(
                       jtaIncrHelp, new GridBagConstraints(
                                                           0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                    1, 10, 0, 10), 0, 0));
        // Only this component has a vertical weight (1.0) in the domain section, so any extra
        // height in that section goes to the list area.
        jpnlDomain.add(
                       jscpDomainList, new GridBagConstraints(
                                                              0, 5, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                       1, 20, 0, 10), 0, 0));
        // A JViewport holds a single view, so adding the list here makes it the scrolled content.
        // The backup-type handler later replaces that view.
        jscpDomainList.getViewport().add(
                                         jcblDomainList, null);

        jpnlDomainCheckBoxes.add(
                                 jckbBackupAllLocalFs, new GridBagConstraints(
                                                                              0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                                       5, 10, 0, 10), 0, -3));
        jpnlDomain.add(
                       jlblDomainList, new GridBagConstraints(
                                                              0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                       0, 20, 0, 10), 0, 0));
        jpnlDomain.add(
                       jpnlDomainCheckBoxes, new GridBagConstraints(
                                                                    0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                             1, 0, 0, 0), 0, 0));

        jpnlImage.add(
                      jtaImageHelp, new GridBagConstraints(
                                                           0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                    1, 10, 5, 10), 0, 0));
        jpnlImage.add(
                      jscpImageList, new GridBagConstraints(
                                                            0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                     1, 20, 0, 10), 0, 0));
        jscpImageList.getViewport().add(
                                        jcblImageDomainList, null);
        jpnlImage.add(
                      jlblImageList, new GridBagConstraints(
                                                            0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                     0, 20, 0, 10), 0, 0));

        // The three sections are stacked in rows 2, 3 and 4 with a 20-pixel right inset. Docking
        // the container at NORTH keeps them at their preferred heights, with any spare space left
        // below.
        jpnlContents.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        jpnlContents.add(
                         jpnlCommonOpt, new GridBagConstraints(
                                                               0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                            0, 0, 0, 20), 0, 0));
        jpnlContents.add(
                         jpnlDomain, new GridBagConstraints(
                                                            0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                          5, 0, 0, 20), 0, 0));
        jpnlContents.add(
                         jpnlImage, new GridBagConstraints(
                                                           0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                                                                                                                                                         5, 0, 0, 20), 0, 0));
        add(
            jpnlContents, BorderLayout.NORTH);

        // Mnemonics are assigned only after every label and check box has its localized text,
        // because setMnemonic() chooses keys from that text.
        if (isMnemonicSupportAvailable()) setMnemonic();
    }

    /** Executed when the Backup Type combo box is changed. */

    void jcmbBackupType_itemStateChanged(ItemEvent ivt) {
        // The first entry of DscrIOptionsFormat.backupType enables the two "all" check boxes and
        // shows the domain list. Any other entry disables them and puts the image domain list into
        // the domain scroll pane instead. A Swing component has only one parent, so that swap also
        // takes the image list out of its own scroll pane.
        if (jcmbBackupType.getSelectedItem().equals(
                                                    DscrIOptionsFormat.backupType[0])) {
            jckbBackupAllLocalFs.setEnabled(true);
            jckbBackupAllNetworkFs.setEnabled(true);
            // add() on the viewport replaces the current view rather than adding a second one,
            // which is why switching the type back restores the domain list.
            jscpDomainList.getViewport().add(
                                             jcblDomainList, null);
        } else {
            jckbBackupAllLocalFs.setEnabled(false);
            jckbBackupAllNetworkFs.setEnabled(false);
            jscpDomainList.getViewport().add(
                                             jcblImageDomainList, null);
        }

    }

    /**
     * Loads the option data into the gui components.
     */

    public void loadOptionData() {
        // The order matters: widgets must be registered before the superclass can fill them, and
        // the dirty flag is cleared last.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");

        createOptionGui();
        // The superclass fills every registered widget from the "BackupPanel" option data.
        loadOptionData("BackupPanel");
        // Both lists are then synchronized with their options, the domain list with "DomainList"
        // and the image list with "ImgDomainList".
        setSelected(
                    "BackupPanel", jcblDomainList, "DomainList", true, true);
        setSelected(
                    "BackupPanel", jcblImageDomainList, "ImgDomainList", true, true);
        // If "all local" is already on, the local entries are made read-only here, matching what
        // the check-box handler does after a user click, because loading values does not fire that
        // action listener.
        if (jckbBackupAllLocalFs.isSelected())
            setEnabled(
                       "BackupPanel", jcblDomainList, "LocalFileSpaceList", false);
        // Loading sets widgets in code. Clearing the flag afterwards keeps a freshly loaded page
        // from counting as changed by the user.
        setOptionsChanged(false);
    }

    /**
     * Adds GUI components to the option map to be used by methods called from
     * this class but defined in the super class.
     */

    private void createOptionGui() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

        // Each call maps a widget to the option key that update(), setSelected(), setEnabled() and
        // getNumSelected() later use, together with its label and accessibility-description
        // message IDs.
        addOptionGui(
                     jckbCompressObjects, "CompressObjects", DFcgNLSMsgs.DSI_PREFERB_COMPRESS_OBJECTS, DFcgNLSMsgs.DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC);
        addOptionGui(
                     jckbBackupAllLocalFs, "DomainAllLocal", DFcgNLSMsgs.DSI_PREFERB_ALL_LOCAL, DFcgNLSMsgs.DSI_PREFERB_ALL_LOCAL_FDA_DESC);
        addOptionGui(
                     jckbBackupAllNetworkFs, "DomainNfs", DFcgNLSMsgs.DSI_PREFERB_ALL_NFS, DFcgNLSMsgs.DSI_PREFERB_ALL_NFS_FDA_DESC);
        addOptionGui(
                     jckbBackupAllAutoNetworkFs, "DomainAutoNfs", DFcgNLSMsgs.DSI_PREFERB_ALL_AUTO_NFS, DFcgNLSMsgs.DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC);
        addOptionGui(
                     jckbBackupAllLoopbackFs, "DomainLoopback", DFcgNLSMsgs.DSI_PREFERB_ALL_LOFS, DFcgNLSMsgs.DSI_PREFERB_ALL_LOFS_FDA_DESC);
        addOptionGui(
                     jckbBackupAllAutoLoopbackFs, "DomainAutoLoopback", DFcgNLSMsgs.DSI_PREFERB_ALL_AUTO_LOFS, DFcgNLSMsgs.DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC);
        // The link vector names the groups of entries shown in the domain list: local file spaces
        // and network file spaces. The handlers use these group names to count, check or disable
        // one group at a time.
        Vector vecLinks = new Vector();
        vecLinks.add("LocalFileSpaceList");
        vecLinks.add("NetworkFileSpaceList");
        addOptionGui(
                     jcblDomainList, "DomainList", vecLinks, DFcgNLSMsgs.DSI_PREFERB_DOMAIN_LIST, DFcgNLSMsgs.DSI_PREFERB_DOMAIN_LIST_FDA_DESC);
        // The image list is built from local file spaces and raw volumes, but its handlers only
        // ever count the "LocalFileSpaceList" group.
        Vector vecLinks2 = new Vector();
        vecLinks2.add("LocalFileSpaceList");
        vecLinks2.add("RawVolumeList");
        addOptionGui(
                     jcblImageDomainList, "ImgDomainList", vecLinks2, DFcgNLSMsgs.DSI_PREFERB_DOMAIN_LIST, DFcgNLSMsgs.DSI_PREFERB_DOMAIN_LIST_FDA_DESC);

    }

    /** Overrides <code>reset()</code> to also call <code>loadOptionData()</code>. */

    public void reset() {
        // The reset first runs in the superclass, and then the widgets are rebuilt from option
        // data so the screen shows the restored values.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");

        super.reset();
        loadOptionData();
    }

    /**
     * No option controls the state of the components on this page.
     */
    public void setStatusControllers() {
    }

    /** Sets the mnemonics for this panel. */

    public void setMnemonic() {
        // Set the mnemonics
        jlblBackupType.setDisplayedMnemonic(getAvailableMnemonic(jlblBackupType.getText()));
        // Each label and check box asks getAvailableMnemonic() for a key drawn from its own
        // localized text. The backup-type label is handled the same way on the line above.
        jlblDomainList.setDisplayedMnemonic(getAvailableMnemonic(jlblDomainList.getText()));
        jckbBackupAllLocalFs.setMnemonic(getAvailableMnemonic(jckbBackupAllLocalFs.getText()));
        jckbBackupAllAutoNetworkFs.setMnemonic(getAvailableMnemonic(jckbBackupAllAutoNetworkFs.getText()));
        jckbBackupAllLoopbackFs.setMnemonic(getAvailableMnemonic(jckbBackupAllLoopbackFs.getText()));
        jckbBackupAllNetworkFs.setMnemonic(getAvailableMnemonic(jckbBackupAllNetworkFs.getText()));
        jckbBackupAllAutoLoopbackFs.setMnemonic(getAvailableMnemonic(jckbBackupAllAutoLoopbackFs.getText()));
        jckbCompressObjects.setMnemonic(getAvailableMnemonic(jckbCompressObjects.getText()));
    }

    /**
     * When the backup all local file spaces box is checked then check all the
     * unchecked local file spaces.
     */

    void jckbBackupAllLocalFs_actionPerformed(ActionEvent aevt) {
        // When "all local" is checked, every local entry is disabled and forced to checked, so no
        // single local file space can be left out. Unchecking only re-enables those entries and
        // keeps their checked state.
        setEnabled(
                   "BackupPanel", jcblDomainList, "LocalFileSpaceList", !jckbBackupAllLocalFs.isSelected());
        if (jckbBackupAllLocalFs.isSelected()) {
            setSelected(
                        "BackupPanel", jcblDomainList, "LocalFileSpaceList", true, true);
        }
        // Both keys are reported, because this box changes its own option and also the selections
        // held in the domain list.
        update("DomainAllLocal");
        update("DomainList");
    }

    /**
     * Sets the network file spaces in the Domain list to the state of the
     * backup all network file spaces box.
     */

    void jckbBackupAllNetworkFs_actionPerformed(ActionEvent aevt) {
        // Unlike the local box, this box copies its state onto every network entry, both checking
        // and unchecking them, and never disables those entries.
        setSelected(
                    "BackupPanel", jcblDomainList, "NetworkFileSpaceList", jckbBackupAllNetworkFs.isSelected(), true);
        update("DomainNfs");
        update("DomainList");
    }

    /**
     * Updates the loopback option and the Domain list.
     */

    void jckbBackupAllLoopbackFs_actionPerformed(ActionEvent aevt) {
        // No list entries are changed here. The loopback option key and the domain list are simply
        // reported as changed.
        update("DomainLoopback");
        update("DomainList");
    }

    /**
     * Updates the auto loopback option and the Domain list.
     */

    void jckbBackupAllAutoLoopbackFs_actionPerformed(ActionEvent aevt) {
        // As with loopback, only the two option keys are reported, and no list entries are
        // touched.
        update("DomainAutoLoopback");
        update("DomainList");
    }

    /**
     * Updates the auto network option and the Domain list.
     */

    void jckbBackupAllAutoNetworkFs_actionPerformed(ActionEvent aevt) {
        // As with the loopback boxes, only the two option keys are reported, and no list entries
        // are touched.
        update("DomainAutoNfs");
        update("DomainList");
    }

    /**
     * When the state of any file space exclusion is changed, verify that at
     * least one file space is left checked in the Domain list. If not, check
     * the box that was changed.
     */
    void jcblDomainList_mouse_actionPerformed(MouseEvent m) {
        // locationToIndex maps the click point to the nearest list row, so a click below the last
        // entry resolves to the last entry.
        JCheckBox sel =
                      (JCheckBox) jcblDomainList.getModel().getElementAt(
                                                                         jcblDomainList.locationToIndex(m.getPoint()));
        // Disabled entries, such as local ones locked by "all local", are ignored. This keeps
        // clicks on them from changing the option or re-checking them.
        if (sel.isEnabled()) {
            // The list may end up empty only if "all local" is on. Example: "all local" off, one
            // local file space checked and no network ones. If the user unchecks it, both counts
            // are 0, so that box is checked again and update() is skipped, leaving "DomainList"
            // unchanged.
            if (!jckbBackupAllLocalFs.isSelected()
                && getNumSelected("BackupPanel", jcblDomainList, "LocalFileSpaceList") == 0
                && getNumSelected("BackupPanel", jcblDomainList, "NetworkFileSpaceList") == 0) {
                sel.setSelected(true);
                jcblDomainList.repaint();
            } else update("DomainList");
        }
    }

    /**
     * Typed keys are mapped to a row from the list's selected index: -1 returns at once, 0 stays
     * 0, and any other index n uses entry n-1. For example, a selected index of 3 checks the entry
     * at index 2.
     */
    void jcblDomainList_key_actionPerformed(KeyEvent k) {
        int index = jcblDomainList.getSelectedIndex();
        if (index == -1) return;
        else if (index - 1 == -1) index = index - 0;
        else index = index - 1;
        JCheckBox sel = (JCheckBox) jcblDomainList.getModel().getElementAt(index);
        // Once the row is chosen, the rule is the same as for mouse clicks: disabled entries are
        // ignored, and the change is refused if it would leave no local or network file space
        // checked.
        if (sel.isEnabled()) {
            if (!jckbBackupAllLocalFs.isSelected()
                && getNumSelected("BackupPanel", jcblDomainList, "LocalFileSpaceList") == 0
                && getNumSelected("BackupPanel", jcblDomainList, "NetworkFileSpaceList") == 0) {
                sel.setSelected(true);
                jcblDomainList.repaint();
            } else update("DomainList");
        }
    }

    /**
     * When the state of any file space exclusion is changed, verify that at
     * least one file space is left checked in the Domain list. If not, check
     * the box that was changed.
     */
    void jcblImageDomainList_mouse_actionPerformed(MouseEvent m) {
        // The image list has no "all" box, so a click is refused only when the local file-space
        // group has no checked entries. Any change that leaves at least one checked is reported as
        // "ImgDomainList".
        JCheckBox sel =
                      (JCheckBox) jcblImageDomainList.getModel().getElementAt(
                                                                              jcblImageDomainList.locationToIndex(m.getPoint()));
        if (sel.isEnabled()) {
            // Raw-volume entries are not counted, so checked raw volumes alone still cause the
            // clicked box to be checked again.
            if (getNumSelected("BackupPanel", jcblImageDomainList, "LocalFileSpaceList") == 0) {
                sel.setSelected(true);
                jcblImageDomainList.repaint();
            } else update("ImgDomainList");
        }
    }

    /**
     * Rows are chosen from the selected index as in the domain-list key handler: -1 returns, 0
     * stays 0, and n becomes n-1.
     */
    void jcblImageDomainList_key_actionPerformed(KeyEvent k) {
        int index = jcblImageDomainList.getSelectedIndex();
        if (index == -1) return;
        else if (index - 1 == -1) index = index - 0;
        else index = index - 1;
        JCheckBox sel = (JCheckBox) jcblImageDomainList.getModel().getElementAt(index);
        if (sel.isEnabled()) {
            // The check is the same as for image-list clicks: if no local file space is left
            // checked, the entry is checked again and no update is sent.
            if (getNumSelected("BackupPanel", jcblImageDomainList, "LocalFileSpaceList") == 0) {
                sel.setSelected(true);
                jcblImageDomainList.repaint();
            } else update("ImgDomainList");
        }
    }
}
