/*
 * Builds and runs the Backup tab of a preferences notebook. It holds a common-options group
 * (compression, retries, symlinks, access date), an optional virtual mount point list, and a
 * domain group with a backup type selector over a checkbox list. The constructor calls jbInit to
 * lay out components and attach listeners, with parts gated by the editor's isFeatureSupported
 * checks. loadOptionData then binds each control to an option key through createOptionGui, loads
 * the "BackupPanel" values, re-applies the domain checkbox selections to the lists and clears the
 * changed flag. Every listener reports an edit by passing an option key to update, so those
 * strings must match the keys given to addOptionGui.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.JCheckBoxList;
import COM.ibm.storage.adsm.shared.comgui.JNumComboBox;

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
import java.io.File;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implementing DFcgNLSMsgs lets the DSI_ message ids be used unqualified; numRetries, backupType
 * and backupType_MAC are not declared here, so they come from NotebookPage or that interface.
 */
public class Backup extends NotebookPage implements DFcgNLSMsgs
{
    BorderLayout lybrdBackup = new BorderLayout();
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();
    UilTitledPanelBean jpnlCommonOpt = new UilTitledPanelBean();
    GridBagLayout lygrbCommonOpt = new GridBagLayout();
    JCheckBox jckbCompressObjects = new JCheckBox();
    JCheckBox jckbCompressIfGrows = new JCheckBox();
    JCheckBox jckbArchiveSymlinkedFiles = new JCheckBox();
    JCheckBox jckbResetLastAccessDate = new JCheckBox();
    /**
     * The retry choices come from numRetries; jbInit marks the combo as limited and fixes its
     * width.
     */
    JNumComboBox jcmbNumRetries = new JNumComboBox(numRetries);
    JLabel jlblNumberOfRetries = new JLabel();
    UilTitledPanelBean jpnlVirtualMountPoint = new UilTitledPanelBean();
    GridBagLayout lygrbVirtualMountPoint = new GridBagLayout();
    /**
     * Add and Remove change this model rather than the JList, and the list repaints from the
     * model. The list's selection alone decides whether Remove is enabled.
     */
    DefaultListModel virtalMountPointModel = new DefaultListModel();
    JList jlstVirtualMountPoint = new JList(virtalMountPointModel);
    JScrollPane jscpVMPList = new JScrollPane();
    /**
     * The viewport of this scroll pane shows one checkbox list at a time: jcblDomainList in file
     * mode, jcblImageDomainList otherwise.
     */
    JScrollPane jscpDomainList = new JScrollPane();
    /**
     * Bound to the "DomainList" key; its sublists are keyed LocalFileSpaceList,
     * NetworkFileSpaceList and RemovableFileSpaceList in createOptionGui.
     */
    JCheckBoxList jcblDomainList = new JCheckBoxList();
    /**
     * Bound to the "ImgDomainList" key, with sublists LocalFileSpaceList and RawVolumeList.
     */
    JCheckBoxList jcblImageDomainList = new JCheckBoxList();
    /**
     * Set only when the "virtualMountPoint" feature is supported; otherwise it stays null.
     */
    Border brdVirtualMointPointList;
    JPanel jpnlVMPButtons = new JPanel();
    GridBagLayout lygrbVMPbuttons = new GridBagLayout();
    JButton jbtnRemoveVirtualMountPoint = new JButton();
    JButton jbtnAddVirtualMountPoint = new JButton();
    UilTitledPanelBean jpnlDomain = new UilTitledPanelBean();
    GridBagLayout lygrbDomain = new GridBagLayout();
    JLabel jlblBackupType = new JLabel();
    /**
     * Starts from backupType; on Mac, jbInit replaces this instance before any label or listener
     * is attached to it.
     */
    JComboBox jcmbBackupType = new JComboBox(backupType);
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

    //-----------------------------------------------------------------------
    public Backup(PreferencesEditor parent)
    //-----------------------------------------------------------------------
    {
        // The NotebookPage constructor runs first, so p_BasePrefEditor and p_sClassName can be
        // used by the calls below.
        super(parent);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " +p_sClassName+ ".Backup(" +parent.getClassName()+ ")");
        // The tab name and page help are set before jbInit, so they are in place even if building
        // the components fails.
        setTabName(DFcgNLS.nlmessage(DSI_PREFERB_BACKUP));
        setHelpFor(this,DSI_PREFERB_BACKUP,DSI_PREFERB_BACKUP_FDA_DESC);
        setStatusControllers();
        // Any exception from jbInit is caught here, and the constructor still returns a page
        // holding whatever was built before the failure.
        try {
            jbInit();
        }
        catch(Exception e) {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                // The stack trace is printed into a byte buffer so it can go out through trPrintf
                // as one string; trim drops the trailing newline.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(stream));
                DFcgTrace.trPrintf(p_sClassName+ ".Backup(" +parent.getClassName()+ ")" + "Exception: "+e.toString()+"\n"+stream.toString().trim());
            }
        }
    } //end-of-method: Backup

    //-----------------------------------------------------------------------
    private void jbInit() throws Exception
    //-----------------------------------------------------------------------
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " +p_sClassName+ ".init()");
        // The contents panel is later added at NORTH, so it keeps its preferred height instead of
        // stretching with the notebook.
        setLayout(lybrdBackup);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERB_BACKUP_PREFERENCES));
        jpnlContents.setLayout(lygrbContents);
        jpnlCommonOpt.setLayout(lygrbCommonOpt);
        jpnlCommonOpt.setTitleStyle(1);
        jpnlCommonOpt.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMON));
        jckbCompressObjects.setText(DFcgNLS.nlmessage(DSI_PREFERB_COMPRESS_OBJECTS));
        // Compress-if-grows is usable only while CompressObjects is checked. An ItemEvent fires
        // only when the state really changes, which is why loadOptionData sets the same enablement
        // again after loading.
        jckbCompressObjects.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Enabling is updated before update is called, so the dependent box already
                // matches when the change is reported.
                jckbCompressIfGrows.setEnabled(jckbCompressObjects.isSelected());
                update("CompressObjects");
            }
        });
        jckbCompressIfGrows.setText(DFcgNLS.nlmessage(DSI_PREFERB_CONTINUE_GROW));
        jckbCompressIfGrows.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e) { update("ContinueCompression"); };
        });
        // Linking the label to the combo lets the label's displayed mnemonic, set in setMnemonic,
        // move focus to the combo.
        jlblNumberOfRetries.setLabelFor(jcmbNumRetries);
        jlblNumberOfRetries.setText(DFcgNLS.nlmessage(DSI_PREFERB_RETRY_IF_CHANGES));
        // Fill is NONE in the grid constraints below, so the combo keeps this 50-pixel width even
        // with weightx 1.0.
        jcmbNumRetries.setPreferredSize(new Dimension(50, 22));
        jcmbNumRetries.setLimited(true);
        jcmbNumRetries.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e) { update("RetryFile"); }
        });
        // Text and listener are set only when "archiveSymlinkAsFiles" is supported; with no
        // listener, toggling this box calls no update.
        if (p_BasePrefEditor.isFeatureSupported("archiveSymlinkAsFiles"))
        {
            jckbArchiveSymlinkedFiles.setText(DFcgNLS.nlmessage(DSI_PREFERB_ARCHIVE_SYMLINK));
            jckbArchiveSymlinkedFiles.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e) { update("ArchiveSymlinkedFiles"); }
            });
        }
        jckbResetLastAccessDate.setText(DFcgNLS.nlmessage(DSI_PREFERB_RESET_LAST_ACCESS_DATE));
        jckbResetLastAccessDate.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e) { update("PreserveLastAccessDate"); }
        });
        // The whole virtual mount point section is built only under this check. The same check
        // later gates adding the section to jpnlContents, so the two must stay in step.
        if (p_BasePrefEditor.isFeatureSupported("virtualMountPoint"))
        {
            jpnlVirtualMountPoint.setTitleStyle(1);
            jpnlVirtualMountPoint.setTitle(DFcgNLS.nlmessage(DSI_PREFERB_VIRTUAL_MOUNT));
            jpnlVirtualMountPoint.setBorder(null);
            jpnlVirtualMountPoint.setLayout(lygrbVirtualMountPoint);
            jpnlVMPButtons.setLayout(lygrbVMPbuttons);
            brdVirtualMointPointList = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                    Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));
            jscpVMPList.setBorder(brdVirtualMointPointList);
            jscpVMPList.setPreferredSize(new Dimension(400, 100));
            // Selection changes decide whether Remove is enabled; see
            // jlstVirtualMountPoint_valueChanged.
            jlstVirtualMountPoint.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e) {
                    jlstVirtualMountPoint_valueChanged(e); }
            });
            // The list becomes the scroll pane's view through its viewport.
            jscpVMPList.getViewport().add(jlstVirtualMountPoint, null);
            jbtnAddVirtualMountPoint.setToolTipText(DFcgNLS.nlmessage(DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC));
            jbtnAddVirtualMountPoint.setText(DFcgNLS.nlmessage(DSI_GENERIC_ADD_DOTDOTDOT));
            jbtnAddVirtualMountPoint.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) {
                    jbtnAddVirtualMountPoint_actionPerformed(e); }
            });
            // Remove starts disabled because a freshly built list has no selection.
            jbtnRemoveVirtualMountPoint.setEnabled(false);
            jbtnRemoveVirtualMountPoint.setToolTipText(DFcgNLS.nlmessage(DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC));
            jbtnRemoveVirtualMountPoint.setText(DFcgNLS.nlmessage(DSI_PREFER_REMOVE));
            jbtnRemoveVirtualMountPoint.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) {
                    jbtnRemoveVirtualMountPoint_actionPerformed(e); }
            });
        }
        jpnlDomain.setTitleStyle(1);
        jpnlDomain.setTitle(DFcgNLS.nlmessage(DSI_PREFERB_DOMAIN_GROUP));
        jpnlDomain.setLayout(lygrbDomain);
        jlblDomainList.setBackground(Color.gray);
        jlblDomainList.setLabelFor(jcblDomainList);
        jlblDomainList.setText(DFcgNLS.nlmessage(DSI_PREFERB_DOMAIN_LIST));
        jpnlDomainCheckBoxes.setLayout(lygrbDomainCheckBoxes);
        jpnlDomainCheckBoxes.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        // On Mac the combo is rebuilt from backupType_MAC. This has to happen before setLabelFor
        // and addItemListener below, or the label and listener would attach to the discarded
        // combo. jcmbBackupType_itemStateChanged repeats the same os.name test to pick the array
        // it compares against.
        if (System.getProperty("os.name").startsWith("Mac"))
            jcmbBackupType = new JComboBox(backupType_MAC);
        jlblBackupType.setLabelFor(jcmbBackupType);
        jlblBackupType.setText(DFcgNLS.nlmessage(DSI_PREFERB_BACKUP_TYPE));
        jcmbBackupType.setPreferredSize(new Dimension(200, 22));
        // A type change swaps which checkbox list the domain scroll pane shows.
        jcmbBackupType.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e) { jcmbBackupType_itemStateChanged(e); }
        });
        jckbBackupAllLocalFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_LOCAL));
        // The domain checkboxes use ActionListeners. JCheckBox.setSelected fires no ActionEvent,
        // so values applied by loadOptionData do not run these handlers; only user clicks do.
        jckbBackupAllLocalFs.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jckbBackupAllLocalFs_actionPerformed(e); }
        });
        // This listener is attached in all cases, while the checkbox is placed on the panel only
        // when "allNfs" is supported.
        jckbBackupAllNetworkFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_NFS));
        jckbBackupAllNetworkFs.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jckbBackupAllNetworkFs_actionPerformed(e); }
        });
	    // The auto-NFS, loopback and auto-loopback boxes get text and listeners only when their
	    // feature is supported.
	    if (p_BasePrefEditor.isFeatureSupported("allAutoNfs"))
	    {
            jckbBackupAllAutoNetworkFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_AUTO_NFS));
            jckbBackupAllAutoNetworkFs.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) {
                    jckbBackupAllAutoNetworkFs_actionPerformed(e); }
            });
	    }
	    if (p_BasePrefEditor.isFeatureSupported("allLofs"))
	    {
	        jckbBackupAllLoopbackFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_LOFS));
	        jckbBackupAllLoopbackFs.addActionListener(new ActionListener()
	        {
	            public void actionPerformed(ActionEvent e) {
	                jckbBackupAllLoopbackFs_actionPerformed(e); }
	        });
	    }
	    if (p_BasePrefEditor.isFeatureSupported("allAutoLofs"))
	    {
	        jckbBackupAllAutoLoopbackFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_AUTO_LOFS));
	        jckbBackupAllAutoLoopbackFs.addActionListener(new ActionListener()
	        {
	            public void actionPerformed(ActionEvent e) {
	                jckbBackupAllAutoLoopbackFs_actionPerformed(e); }
	        });
	    }
        // Same lowered bevel as the mount point list, with the two shadow colours given in the
        // opposite order.
        brdDomainListScroll = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                Color.white, Color.white, new Color(148, 145, 140), new Color(103, 101, 98));
        jscpDomainList.setBorder(brdDomainListScroll);
        jscpDomainList.setPreferredSize(new Dimension(200, 130));
        // One 2/3-pixel padding border is shared by both checkbox lists.
        brdDomainList = BorderFactory.createEmptyBorder(2, 3, 2, 3);
        jcblDomainList.setBorder(brdDomainList);
        // Edits to the checkbox list are reported from raw key and mouse events. Any typed key or
        // click, even one that changes no check, calls update("DomainList").
        jcblDomainList.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e) { update("DomainList"); }
        });
        jcblDomainList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e) { update("DomainList"); }
        });
        // The image list gets the same padding and the same event wiring, but reports under
        // "ImgDomainList".
        jcblImageDomainList.setBorder(brdDomainList);
        jcblImageDomainList.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e) { update("ImgDomainList"); }
        });
        jcblImageDomainList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e) { update("ImgDomainList"); }
        });
        // The common options sit in rows 0 to 4. An ipady of -3 tightens the checkbox rows, and
        // the left inset of 30 on the next row indents compress-if-grows under CompressObjects.
        jpnlCommonOpt.add(jckbCompressObjects, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
        jpnlCommonOpt.add(jckbCompressIfGrows, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), 0, -3));
        // The symlink checkbox is placed on the panel here regardless of the feature check above.
        jpnlCommonOpt.add(jckbArchiveSymlinkedFiles, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
        jpnlCommonOpt.add(jckbResetLastAccessDate, new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
        // The retries label and combo share row 4 in columns 0 and 1. The combo's weightx of 1.0
        // takes the spare width, but fill NONE keeps it at its preferred size.
        jpnlCommonOpt.add(jlblNumberOfRetries, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
        jpnlCommonOpt.add(jcmbNumRetries, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 0, 0), 0, 0));
        //end adding to jpnlCommonOpt panel

        jpnlContents.add(jpnlCommonOpt, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));

        // Row 1 of jpnlContents holds the mount point section. When it is absent, GridBagLayout
        // collapses the empty row, so the domain panel in row 2 follows the common options
        // directly.
        if (p_BasePrefEditor.isFeatureSupported("virtualMountPoint"))
        {
            jpnlVirtualMountPoint.add(jscpVMPList, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 3, 0), 0, 0));
            jpnlVirtualMountPoint.add(jpnlVMPButtons, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
                    , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            // Add and Remove are stacked in column 0 of the button panel, with 5-pixel gaps
            // between them.
            jpnlVMPButtons.add(jbtnAddVirtualMountPoint, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
            jpnlVMPButtons.add(jbtnRemoveVirtualMountPoint, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
            jpnlContents.add(jpnlVirtualMountPoint, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
        }
        // Domain panel rows by gridy: 0 is the type label, 1 the combo, 2 the checkbox panel, 3
        // the list label and 4 the scroll pane. They are added out of order, but gridy alone
        // decides placement.
        jpnlDomain.add(jlblBackupType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
        jpnlDomain.add(jcmbBackupType, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        jpnlDomain.add(jscpDomainList, new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), 0, 0));
        // The file-mode list is shown first; jcmbBackupType_itemStateChanged swaps it when the
        // type changes.
        jscpDomainList.getViewport().add(jcblDomainList, null);
        jpnlDomainCheckBoxes.add(jckbBackupAllLocalFs, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 10), 0, -3));
        // Each checkbox keeps a fixed row from 0 to 4. Rows left empty by unsupported features
        // collapse, so no gaps show.
        if (p_BasePrefEditor.isFeatureSupported("allNfs"))
            jpnlDomainCheckBoxes.add(jckbBackupAllNetworkFs, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                    , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
	      if (p_BasePrefEditor.isFeatureSupported("allAutoNfs"))
            jpnlDomainCheckBoxes.add(jckbBackupAllAutoNetworkFs, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
	      if (p_BasePrefEditor.isFeatureSupported("allLofs"))
            jpnlDomainCheckBoxes.add(jckbBackupAllLoopbackFs, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                    , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
	      if (p_BasePrefEditor.isFeatureSupported("allAutoLofs"))
            jpnlDomainCheckBoxes.add(jckbBackupAllAutoLoopbackFs, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
                    , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
        jpnlDomain.add(jlblDomainList, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
        jpnlDomain.add(jpnlDomainCheckBoxes, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
        jpnlContents.add(jpnlDomain, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
        // Mnemonics are assigned after this point, once every label and button has its final text.
        this.add(jpnlContents, BorderLayout.NORTH);
        // setMnemonic derives each key from the control's text, so it must run after all setText
        // calls above.
        if ( isMnemonicSupportAvailable () )
            setMnemonic ();
    } //end-of-method: jbInit

    //-----------------------------------------------------------------------
    void jcmbBackupType_itemStateChanged(ItemEvent e)
    //-----------------------------------------------------------------------
    {
        // File mode means the combo's current item equals element 0 of the array it was built
        // from. The os.name test here must match the one in jbInit, or the comparison uses the
        // wrong array.
        boolean isFileModeSelected;
        if ( System.getProperty("os.name").startsWith("Mac") )
            isFileModeSelected = jcmbBackupType.getSelectedItem ().equals (backupType_MAC [0]);
        else
            isFileModeSelected = jcmbBackupType.getSelectedItem ().equals (backupType [0]);
        // JComboBox fires this listener twice per change, once for DESELECTED and once for
        // SELECTED. The method reads only the current selection, so running it twice gives the
        // same result.
        if ( isFileModeSelected )
        {
            // File mode enables all five all-filesystem checkboxes, including ones never placed on
            // the panel.
            jckbBackupAllLocalFs.setEnabled(true);
            jckbBackupAllNetworkFs.setEnabled(true);
            jckbBackupAllLoopbackFs.setEnabled(true);
            jckbBackupAllAutoNetworkFs.setEnabled(true);
            jckbBackupAllAutoLoopbackFs.setEnabled(true);
            // A JViewport holds a single child, so adding a list here replaces whichever list it
            // showed before.
            jscpDomainList.getViewport().add(jcblDomainList, null);
        }
        else
        {
            // Image mode disables the checkboxes but leaves their checked state as it is.
            jckbBackupAllLocalFs.setEnabled(false);
            jckbBackupAllNetworkFs.setEnabled(false);
            jckbBackupAllLoopbackFs.setEnabled(false);
            jckbBackupAllAutoNetworkFs.setEnabled(false);
            jckbBackupAllAutoLoopbackFs.setEnabled(false);
            // The image list replaces the file-mode list in the same viewport. This handler calls
            // no update for the type change itself.
            jscpDomainList.getViewport().add(jcblImageDomainList, null);
        }
    } //end-of-method: jcmbBackupType_itemStateChanged

    //-----------------------------------------------------------------------
    void jbtnAddVirtualMountPoint_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        // A new chooser is made on each click, so it does not remember the last directory browsed.
        JFileChooser jfcMountPointChooser = new JFileChooser();
        jfcMountPointChooser.setDialogTitle(DFcgNLS.nlmessage(DSI_PREFERB_CHOOSE_VIRTUAL_MOUNT));
        // Multi-select with DIRECTORIES_ONLY lets the user pick several folders at once, and only
        // folders.
        jfcMountPointChooser.setMultiSelectionEnabled(true);
        jfcMountPointChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int choice = jfcMountPointChooser.showOpenDialog(this);
        if(choice == JFileChooser.APPROVE_OPTION) {
            File[] files = jfcMountPointChooser.getSelectedFiles();
            // Selected paths are appended in order with no duplicate check; picking a path already
            // in the list adds a second entry.
            for(int i = 0 ; i < files.length; i++)
                (virtalMountPointModel).addElement("" + files[i].toString());
        }
        // update runs even when the dialog is cancelled and the list is unchanged.
        update("VirtualMountPointList");
    } //end-of-method: jbtnAddVirtualMountPoint_actionPerformed

    //-----------------------------------------------------------------------
    void jbtnRemoveVirtualMountPoint_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " +p_sClassName+ ".jbtnRemoveVirtualMountPoint_actionPerformed()");
        // getSelectedIndices returns indices in ascending order, which the reverse loop below
        // relies on.
        int indices[] = jlstVirtualMountPoint.getSelectedIndices();
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
            DFcgTrace.trPrintf(p_sClassName+ ".jbtnRemoveVirtualMountPoint_actionPerformed() -> "+
                    "MountPoints selected: "+indices.length);
        // remove from the highest index down so earlier removals don't shift the remaining indices
        for(int i = indices.length - 1 ; i >= 0 ; i--) {
            // For example, with indices {1, 3}, entry 3 goes first, so entry 1 is still at index 1
            // when it is removed.
            virtalMountPointModel.remove(indices[i]);
            // Disabled on each pass, so the button ends up off once anything is removed. With an
            // empty selection the loop does not run and the button keeps its state.
            jbtnRemoveVirtualMountPoint.setEnabled(false);
        }
        // Reported even when nothing was selected and the model is unchanged.
        update("VirtualMountPointList");
    } //end-of-method: jbtnRemoveVirtualMountPoint_actionPerformed

    //-----------------------------------------------------------------------
    public void loadOptionData()
    //-----------------------------------------------------------------------
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " +p_sClassName+ ".loadOptionData()");
        // Controls are bound to their option keys first, then "BackupPanel" values are loaded into
        // them.
        createOptionGui();
        loadOptionData("BackupPanel");
        // Applies the loaded domain list selection with the same argument pattern used for an
        // unchecked all-local box.
        setSelected("BackupPanel", jcblDomainList, "DomainList",true, true);
        // If all-local was loaded as checked, the local sublist gets the same call a user click
        // makes in jckbBackupAllLocalFs_actionPerformed. The load itself fires no ActionEvent, so
        // that handler does not run here.
        if (jckbBackupAllLocalFs.isSelected())
            setSelected("BackupPanel", jcblDomainList, "LocalFileSpaceList", true, false);
        // Inside this branch both argument expressions reduce to true and false, the same pair as
        // the NFS click handler's checked case.
        if (jckbBackupAllNetworkFs.isSelected())
            setSelected("BackupPanel", jcblDomainList, "NetworkFileSpaceList", jckbBackupAllNetworkFs.isSelected(), !jckbBackupAllNetworkFs.isSelected());
        setSelected("BackupPanel", jcblImageDomainList, "ImgDomainList", true, true);
        // Needed because loading a CompressObjects value equal to the current state fires no
        // ItemEvent, so its listener would not refresh compress-if-grows.
        jckbCompressIfGrows.setEnabled(jckbCompressObjects.isSelected());
        // Cleared last so the programmatic selections above do not leave the page marked as
        // changed.
        setOptionsChanged(false);
    } //end-of-method: loadOptionData

    //-----------------------------------------------------------------------
    private void createOptionGui()
    //-----------------------------------------------------------------------
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

        // Each key passed here must match the string the control's listener gives to update, for
        // example "CompressObjects" with jckbCompressObjects.
        addOptionGui(jckbCompressObjects, "CompressObjects",
                DSI_PREFERB_COMPRESS_OBJECTS,
                DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC);
        addOptionGui(jckbCompressIfGrows, "ContinueCompression",
                DSI_PREFERB_CONTINUE_GROW,
                DSI_PREFERB_CONTINUE_GROW_FDA_DESC);
        addOptionGui(jckbArchiveSymlinkedFiles, "ArchiveSymlinkedFiles",
                DSI_PREFERB_ARCHIVE_SYMLINK,
                DSI_PREFERB_ARCHIVE_SYMLINK_FDA_DESC);
        addOptionGui(jckbResetLastAccessDate, "PreserveLastAccessDate",
                DSI_PREFERB_RESET_LAST_ACCESS_DATE,
                DSI_PREFERB_RESET_LAST_ACCESS_DATE_FDA_DESC);

        addOptionGui(jcmbNumRetries, "RetryFile",
                DSI_PREFERB_RETRY_IF_CHANGES,
                DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC);
        // The mount point list is bound whether or not its section was built in jbInit.
        addOptionGui(jlstVirtualMountPoint, "VirtualMountPointList",
                DSI_PREFERB_VIRTUAL_MOUNT,
                DSI_PREFERB_VIRTUAL_MOUNT_FDA_DESC);
        addOptionGui(jckbBackupAllLocalFs, "DomainAllLocal",
                DSI_PREFERB_ALL_LOCAL,
                DSI_PREFERB_ALL_LOCAL_FDA_DESC);
        addOptionGui(jckbBackupAllNetworkFs, "DomainNfs",
                DSI_PREFERB_ALL_NFS,
                DSI_PREFERB_ALL_NFS_FDA_DESC);
        addOptionGui(jckbBackupAllAutoNetworkFs, "DomainAutoNfs",
                DSI_PREFERB_ALL_AUTO_NFS,
                DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC);
        addOptionGui(jckbBackupAllLoopbackFs, "DomainLoopback",
                DSI_PREFERB_ALL_LOFS,
                DSI_PREFERB_ALL_LOFS_FDA_DESC);
        addOptionGui(jckbBackupAllAutoLoopbackFs, "DomainAutoLoopback",
                DSI_PREFERB_ALL_AUTO_LOFS,
                DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC);

        // These keys name the sublists of the file-mode domain list; LocalFileSpaceList and
        // NetworkFileSpaceList are the keys setSelected uses in this class.
        Vector v1 = new Vector();
        v1.add("LocalFileSpaceList");    // this is a key
        v1.add("NetworkFileSpaceList");    // this is a key
        v1.add("RemovableFileSpaceList");  // this is a key
        addOptionGui(jcblDomainList, "DomainList", v1,
                DSI_PREFERB_DOMAIN_LIST,
                DSI_PREFERB_DOMAIN_LIST_FDA_DESC);

        // The image-mode list shares the LocalFileSpaceList key and adds RawVolumeList, under its
        // own option key "ImgDomainList".
        Vector v2 = new Vector();
        v2.add("LocalFileSpaceList");    // this is a key
        v2.add("RawVolumeList");  // this is a key
        addOptionGui(jcblImageDomainList, "ImgDomainList", v2,
                DSI_PREFERB_DOMAIN_LIST,
                DSI_PREFERB_DOMAIN_LIST_FDA_DESC);

        // The buttons and the retries label are not bound to options, so they get help text
        // directly.
        setHelpFor(jbtnAddVirtualMountPoint, DSI_PREFERB_VIRTUAL_MOUNT_ADD, DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC);
        setHelpFor(jbtnRemoveVirtualMountPoint, DSI_PREFERB_VIRTUAL_MOUNT_REMOVE, DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC);
        setHelpFor(jlblNumberOfRetries, DSI_PREFERB_RETRY_IF_CHANGES, DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC);
    } //end-of-method: createOptionGui

    //-----------------------------------------------------------------------
    public void reset()
    //-----------------------------------------------------------------------
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
        // The base reset runs first, then every control is reloaded and the changed flag is
        // cleared again.
        super.reset();
        loadOptionData();
    } //end-of-method: reset

    //-----------------------------------------------------------------------
    public void setStatusControllers()
    //-----------------------------------------------------------------------
    {
    } //end-of-method: setStatusControllers

    /**
     * Each control takes a mnemonic from its own text through getAvailableMnemonic; jbInit calls
     * this only when isMnemonicSupportAvailable is true.
     */
    public void setMnemonic ()
    {
        // Controls whose text was never set, such as unsupported feature checkboxes, still pass
        // their empty text here.
        jbtnRemoveVirtualMountPoint.setMnemonic (getAvailableMnemonic (jbtnRemoveVirtualMountPoint.getText ()));
        jbtnAddVirtualMountPoint.setMnemonic (getAvailableMnemonic (jbtnAddVirtualMountPoint.getText ()));
        jlblBackupType.setDisplayedMnemonic (getAvailableMnemonic (jlblBackupType.getText ()));
        jlblDomainList.setDisplayedMnemonic (getAvailableMnemonic (jlblDomainList.getText ()));
        jckbBackupAllLocalFs.setMnemonic (getAvailableMnemonic (jckbBackupAllLocalFs.getText ()));
        jckbBackupAllAutoNetworkFs.setMnemonic (getAvailableMnemonic (jckbBackupAllAutoNetworkFs.getText ()));
        jckbBackupAllLoopbackFs.setMnemonic (getAvailableMnemonic (jckbBackupAllLoopbackFs.getText ()));
        jckbBackupAllNetworkFs.setMnemonic (getAvailableMnemonic (jckbBackupAllNetworkFs.getText ()));
        jckbBackupAllAutoLoopbackFs.setMnemonic (getAvailableMnemonic (jckbBackupAllAutoLoopbackFs.getText ()));
        jlblNumberOfRetries.setDisplayedMnemonic (getAvailableMnemonic (jlblNumberOfRetries.getText ()));
        jckbCompressIfGrows.setMnemonic (getAvailableMnemonic (jckbCompressIfGrows.getText ()));
        jckbArchiveSymlinkedFiles.setMnemonic (getAvailableMnemonic (jckbArchiveSymlinkedFiles.getText ()));
        jckbCompressObjects.setMnemonic (getAvailableMnemonic (jckbCompressObjects.getText ()));
    } //end-of-method: setMnemonic

    //-----------------------------------------------------------------------
    void jckbBackupAllLocalFs_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        // Checking all-local passes true, false for the local sublist, and unchecking passes true,
        // true; the same pair is used in loadOptionData.
        if (jckbBackupAllLocalFs.isSelected())
            setSelected("BackupPanel", jcblDomainList, "LocalFileSpaceList", true, false);
        else
            setSelected("BackupPanel", jcblDomainList, "LocalFileSpaceList", true, true);
        // Both the checkbox option and the list it changed are reported, since one click alters
        // both.
        update("DomainAllLocal");
        update("DomainList");
    }
    //-----------------------------------------------------------------------
    void jckbBackupAllNetworkFs_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        // Same pattern as all-local, applied to the NetworkFileSpaceList sublist.
        if (jckbBackupAllNetworkFs.isSelected())
            setSelected("BackupPanel", jcblDomainList, "NetworkFileSpaceList", true, false);
        else
            setSelected("BackupPanel", jcblDomainList, "NetworkFileSpaceList", true, true);
        // Reports the NFS checkbox and the domain list it changed.
        update("DomainNfs");
        update("DomainList");
    }

    //-----------------------------------------------------------------------
    void jckbBackupAllLoopbackFs_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        // The loopback, auto-loopback and auto-NFS handlers change no list selection; they only
        // report their own key and the domain list.
        update("DomainLoopback");
        update("DomainList");
    } //end of jckbBackupAllLoopbackFs_actionPerformed()

    //-----------------------------------------------------------------------
    void jckbBackupAllAutoLoopbackFs_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        // Reports the auto-loopback checkbox and then the domain list.
        update("DomainAutoLoopback");
        update("DomainList");
    } //end of jckbBackupAllAutoLoopbackFs_actionPerformed()

    //-----------------------------------------------------------------------
    void jckbBackupAllAutoNetworkFs_actionPerformed(ActionEvent e)
    //-----------------------------------------------------------------------
    {
        // Reports the auto-NFS checkbox and then the domain list.
        update("DomainAutoNfs");
        update("DomainList");
    } //end of jckbBackupAllAutoNetworkFs_actionPerformed()

    //-----------------------------------------------------------------------
    void jlstVirtualMountPoint_valueChanged(ListSelectionEvent e)
    //-----------------------------------------------------------------------
    {
        // With an empty model the Remove button is left as it is. After the last entry is removed,
        // the remove handler has already disabled it.
        if (virtalMountPointModel.getSize() == 0) {
            //nothing to do
        }
        else {
            // Remove is enabled exactly when at least one entry is selected.
            if (!(jlstVirtualMountPoint.isSelectionEmpty()))
                jbtnRemoveVirtualMountPoint.setEnabled(true);
            else {
                jbtnRemoveVirtualMountPoint.setEnabled(false);
            }
        }
    } //end of jlstVirtualMountPoint_valueChanged()


} //end-of-Class Backup
