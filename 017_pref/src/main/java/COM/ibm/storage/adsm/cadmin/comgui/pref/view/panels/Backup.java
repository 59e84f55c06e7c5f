/*
 * Builds and runs the Backup tab of a preferences notebook. The tab has three parts: general
 * backup options, a list of virtual mount point directories, and a backup domain section. jbInit
 * lays out the Swing controls once, from the constructor, and wires their listeners. Most
 * listeners report a change by calling update with an option key string, and createOptionGui binds
 * those same key strings to the controls, so a key used in a listener must match one registered
 * there. loadOptionData registers the controls, has the NotebookPage base fill them from the
 * "BackupPanel" values, applies the two domain list selections and then clears the changed flag;
 * reset reverts through the base class and reloads the same way. The backup type combo decides
 * whether the five all-filesystem checkboxes can be used and which of two checkbox lists is shown
 * in the shared domain scroll pane.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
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
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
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

public class Backup extends NotebookPage implements DFcgNLSMsgs
{
   BorderLayout lybrdBackup = new BorderLayout();
   /**
    * Outer titled panel that stacks the three sections in grid rows 0, 1 and 2. It sits in the
    * NORTH slot of this page's BorderLayout, so it keeps its preferred height instead of
    * stretching to fill the page.
    */
   UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
   GridBagLayout lygrbContents = new GridBagLayout();

   UilTitledPanelBean jpnlCommonOpt = new UilTitledPanelBean();
   GridBagLayout lygrbCommonOpt = new GridBagLayout();
   /**
    * Its state gates jckbCompressIfGrows: both its item listener and loadOptionData enable the
    * second box only while this one is selected.
    */
   JCheckBox jckbCompressObjects = new JCheckBox();
   JCheckBox jckbCompressIfGrows = new JCheckBox();
   JCheckBox jckbMemoryEfficientIncr = new JCheckBox();
   JCheckBox jckbArchiveSymlinkedFiles = new JCheckBox();
   JCheckBox jckbResetLastAccessDate = new JCheckBox();
   /**
    * Retry count combo whose choices come from DscrIOptionsFormat.numRetries; it is bound to the
    * "RetryFile" key in createOptionGui.
    */
   JNumComboBox jcmbNumRetries = new JNumComboBox(DscrIOptionsFormat.numRetries);
   JLabel jlblNumberOfRetries = new JLabel();

   UilTitledPanelBean jpnlVirtualMountPoint = new UilTitledPanelBean();
   GridBagLayout lygrbVirtualMountPoint = new GridBagLayout();
   /**
    * Backing model for jlstVirtualMountPoint. The add and remove handlers edit this model
    * directly, and each entry is the path string of a chosen directory.
    */
   DefaultListModel virtalMountPointModel = new DefaultListModel();
   JList jlstVirtualMountPoint = new JList(virtalMountPointModel);
   JScrollPane jscpVMPList = new JScrollPane();
   JScrollPane jscpDomainList = new JScrollPane();
   /**
    * Domain checkbox list shown while the first backup type entry is selected. It is registered
    * with the type names LocalFileSpaceList and NetworkFileSpaceList, which the all-local and
    * all-network handlers also pass to setSelected.
    */
   JCheckBoxList jcblDomainList = new JCheckBoxList();
   /**
    * Domain list shown for any other backup type, registered with LocalFileSpaceList and
    * RawVolumeList. It shares jscpDomainList with jcblDomainList, and only one of the two sits in
    * that viewport at a time.
    */
   JCheckBoxList jcblImageDomainList = new JCheckBoxList();
   Border brdVirtualMointPointList;

   JPanel jpnlVMPButtons = new JPanel();
   GridBagLayout lygrbVMPbuttons = new GridBagLayout();
   JButton jbtnRemoveVirtualMountPoint = new JButton();
   JButton jbtnAddVirtualMountPoint = new JButton();

   UilTitledPanelBean jpnlDomain = new UilTitledPanelBean();
   GridBagLayout lygrbDomain = new GridBagLayout();
   JLabel jlblBackupType = new JLabel();
   /**
    * Items come from DscrIOptionsFormat.backupType; jcmbBackupType_itemStateChanged treats index 0
    * differently from every other entry.
    */
   JComboBox jcmbBackupType = new JComboBox(DscrIOptionsFormat.backupType);
   JCheckBox jckbBackupAllLocalFs = new JCheckBox();
   JCheckBox jckbBackupAllAutoNetworkFs = new JCheckBox();
   JCheckBox jckbBackupAllLoopbackFs = new JCheckBox();
   JCheckBox jckbBackupAllNetworkFs = new JCheckBox();
   JCheckBox jckbBackupAllAutoLoopbackFs = new JCheckBox();
   JLabel jlblDomainList = new JLabel();

   /**
    * Sub-panel that stacks the five all-filesystem checkboxes in rows 0 to 4, indented by a
    * 10-pixel empty left border.
    */
   JPanel jpnlDomainCheckBoxes = new JPanel();
   GridBagLayout lygrbDomainCheckBoxes = new GridBagLayout();

   Border brdDomainListScroll;
   Border brdDomainList;

   /**
    * Sets the tab name and the page help first, then builds the UI through jbInit. A failure
    * inside jbInit is caught and only written to the trace when the DEBUG_GUI_PREF flag is on.
    * Nothing is rethrown, so the page is still constructed but may be only partly built.
    */
   public Backup(PreferencesEditor PREFERENCESEDITOR)
   {
      super(PREFERENCESEDITOR);

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".Backup(" + PREFERENCESEDITOR.getClassName() + ")");
      }

      setTabName(DFcgNLS.nlmessage(DSI_PREFERB_BACKUP));

      setHelpFor(this, DSI_PREFERB_BACKUP, DSI_PREFERB_BACKUP_FDA_DESC);

      // Runs before jbInit, so it cannot rely on the controls having their texts, listeners or
      // layout yet.
      setStatusControllers();

      try
      {
         jbInit();
      }

      catch(Exception exception)
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
         {
            // Captures the printStackTrace output in memory so the exception text and its whole
            // stack go to DFcgTrace in one message; trim drops the trailing line break.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            exception.printStackTrace(new PrintStream(baos));
            DFcgTrace.trPrintf(p_sClassName + ".Backup(" + PREFERENCESEDITOR.getClassName() + ")" + "Exception: " + exception.toString() + "\n" + baos.toString().trim());
         }
      }
   }

   /**
    * Configures each control's text, size and listeners first, then places everything with GridBag
    * constraints, and assigns mnemonics last. That order matters because each mnemonic is picked
    * from its control's text, which must already be set.
    */
   private void jbInit() throws Exception
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
      }

      //This
      setLayout(lybrdBackup);

      //Contents
      jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERB_BACKUP_PREFERENCES));
      jpnlContents.setLayout(lygrbContents);

      //Client
      jpnlCommonOpt.setLayout(lygrbCommonOpt);
      jpnlCommonOpt.setTitleStyle(1);
      jpnlCommonOpt.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMON));

      //  -- Compress objects
      jckbCompressObjects.setText(DFcgNLS.nlmessage(DSI_PREFERB_COMPRESS_OBJECTS));
      // Toggling compression enables or disables the continue-if-grows box before reporting the
      // change, so the dependent option can only be edited while compression is on.
      jckbCompressObjects.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            jckbCompressIfGrows.setEnabled(jckbCompressObjects.isSelected());
            // The key passed to update must match the key bound to this box in createOptionGui;
            // the same rule holds for every update call in this class.
            Backup.this.update("CompressObjects");
         }
      });

      // -- Compress if grows
      jckbCompressIfGrows.setText(DFcgNLS.nlmessage(DSI_PREFERB_CONTINUE_GROW));
      jckbCompressIfGrows.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            Backup.this.update("ContinueCompression");
         }
      });

      //-- Memory efficient algorithm for Incremental
      jckbMemoryEfficientIncr.setText(DFcgNLS.nlmessage(DSI_PREFERB_MEMORY_EFFICIENT));
      jckbMemoryEfficientIncr.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            Backup.this.update("MemoryEfficientIncr");
         }
      });

      // -- Number to retry if files changed
      jlblNumberOfRetries.setLabelFor(jcmbNumRetries);
      jlblNumberOfRetries.setText(DFcgNLS.nlmessage(DSI_PREFERB_RETRY_IF_CHANGES));

      // The fixed preferred size decides the combo's width, because its grid cell below uses fill
      // NONE.
      jcmbNumRetries.setPreferredSize(new Dimension(50, 22));
      jcmbNumRetries.setLimited(true);
      jcmbNumRetries.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            Backup.this.update("RetryFile");
         }
      });

      // -- Archive symlinks
      jckbArchiveSymlinkedFiles.setText(DFcgNLS.nlmessage(DSI_PREFERB_ARCHIVE_SYMLINK));

      jckbArchiveSymlinkedFiles.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            Backup.this.update("ArchiveSymlinkedFiles");
         }
      });

      //-- Reset last access date
      jckbResetLastAccessDate.setText(DFcgNLS.nlmessage(DSI_PREFERB_RESET_LAST_ACCESS_DATE));

      jckbResetLastAccessDate.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            Backup.this.update("PreserveLastAccessDate");
         }
      });

      //  VirtualMountPoint list
      jpnlVirtualMountPoint.setTitleStyle(1);
      jpnlVirtualMountPoint.setTitle(DFcgNLS.nlmessage(DSI_PREFERB_VIRTUAL_MOUNT));
      jpnlVirtualMountPoint.setBorder(null);
      jpnlVirtualMountPoint.setLayout(lygrbVirtualMountPoint);

      jpnlVMPButtons.setLayout(lygrbVMPbuttons);

      brdVirtualMointPointList = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));
      jscpVMPList.setBorder(brdVirtualMointPointList);
      // Preferred size of 400 by 100 pixels; its grid cell stretches it horizontally only.
      jscpVMPList.setPreferredSize(new Dimension(400, 100));

      // Selection changes only toggle the Remove button; they make no update call.
      jlstVirtualMountPoint.addListSelectionListener(new javax.swing.event.ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent evt)
         {
            jlstVirtualMountPoint_valueChanged(evt);
         }
      });
      // Adding the list to the viewport makes it the scroll pane's view.
      jscpVMPList.getViewport().add(jlstVirtualMountPoint, null);

      //  -- Virtual mount add button
      jbtnAddVirtualMountPoint.setToolTipText(DFcgNLS.nlmessage(DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC));
      jbtnAddVirtualMountPoint.setText(DFcgNLS.nlmessage(DSI_GENERIC_ADD_DOTDOTDOT));
      jbtnAddVirtualMountPoint.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jbtnAddVirtualMountPoint_actionPerformed(e);
         }
      });

      // -- Vitual mount remove button
      jbtnRemoveVirtualMountPoint.setEnabled(false);
      jbtnRemoveVirtualMountPoint.setToolTipText(DFcgNLS.nlmessage(DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC));
      jbtnRemoveVirtualMountPoint.setText(DFcgNLS.nlmessage(DSI_PREFER_REMOVE));
      jbtnRemoveVirtualMountPoint.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jbtnRemoveVirtualMountPoint_actionPerformed(e);
         }
      });

      // -- Domain
      jpnlDomain.setTitleStyle(1);
      jpnlDomain.setTitle(DFcgNLS.nlmessage(DSI_PREFERB_DOMAIN_GROUP));
      jpnlDomain.setLayout(lygrbDomain);

      // -- Domain list

      jlblDomainList.setBackground(Color.gray);
      jlblDomainList.setLabelFor(jcblDomainList);
      jlblDomainList.setText(DFcgNLS.nlmessage(DSI_PREFERB_DOMAIN_LIST));

      jpnlDomainCheckBoxes.setLayout(lygrbDomainCheckBoxes);
      // The 10-pixel left border indents the checkbox panel relative to the combo above it.
      jpnlDomainCheckBoxes.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

      // -- Backup type combo box
      jlblBackupType.setLabelFor(jcmbBackupType);
      jlblBackupType.setText(DFcgNLS.nlmessage(DSI_PREFERB_BACKUP_TYPE));
      jcmbBackupType.setPreferredSize(new Dimension(200, 22));

      // Switching the type swaps the shown domain list and toggles the all-filesystem boxes, but
      // makes no update call itself.
      jcmbBackupType.addItemListener(new java.awt.event.ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            jcmbBackupType_itemStateChanged(e);
         }
      });

      // -- Check Box
      jckbBackupAllLocalFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_LOCAL));
      // These domain boxes use action listeners, which Swing fires only on user action such as a
      // click, not when setSelected is called. Loading saved values into them therefore does not
      // run these handlers.
      jckbBackupAllLocalFs.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jckbBackupAllLocalFs_actionPerformed(e);
         }
      });

      jckbBackupAllNetworkFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_NFS));
      jckbBackupAllNetworkFs.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jckbBackupAllNetworkFs_actionPerformed(e);
         }
      });

      jckbBackupAllAutoNetworkFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_AUTO_NFS));
      jckbBackupAllAutoNetworkFs.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jckbBackupAllAutoNetworkFs_actionPerformed(e);
         }
      });

      jckbBackupAllLoopbackFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_LOFS));
      jckbBackupAllLoopbackFs.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jckbBackupAllLoopbackFs_actionPerformed(e);
         }
      });

      jckbBackupAllAutoLoopbackFs.setText(DFcgNLS.nlmessage(DSI_PREFERB_ALL_AUTO_LOFS));
      jckbBackupAllAutoLoopbackFs.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            jckbBackupAllAutoLoopbackFs_actionPerformed(e);
         }
      });

      // -- Domain List
      brdDomainListScroll = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(148, 145, 140), new Color(103, 101, 98));
      jscpDomainList.setBorder(brdDomainListScroll);
      // Preferred size of 200 by 130 pixels for whichever domain list is currently in the
      // viewport.
      jscpDomainList.setPreferredSize(new Dimension(200, 130));

      // Padding border shared by both domain checkbox lists.
      brdDomainList = BorderFactory.createEmptyBorder(2, 3, 2, 3);
      jcblDomainList.setBorder(brdDomainList);
      // Both typed keys and mouse clicks report a "DomainList" change, so a click that toggles
      // nothing still calls update.
      jcblDomainList.addKeyListener(new java.awt.event.KeyAdapter()
      {
         public void keyTyped(KeyEvent e)
         {
            Backup.this.update("DomainList");
         }
      });
      jcblDomainList.addMouseListener(new java.awt.event.MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            Backup.this.update("DomainList");
         }
      });

      // The image list reuses the same border instance and reports its changes under
      // "ImgDomainList".
      jcblImageDomainList.setBorder(brdDomainList);
      jcblImageDomainList.addKeyListener(new java.awt.event.KeyAdapter()
      {
         public void keyTyped(KeyEvent e)
         {
            Backup.this.update("ImgDomainList");
         }
      });
      jcblImageDomainList.addMouseListener(new java.awt.event.MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            Backup.this.update("ImgDomainList");
         }
      });

      //Client
      jpnlCommonOpt.add(jckbCompressObjects, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
      // A left inset of 30 instead of 10 indents this box under Compress objects to show that it
      // depends on it. The ipady of -3, used here and on the other checkboxes, trims the height of
      // each row.
      jpnlCommonOpt.add(jckbCompressIfGrows, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), 0, -3));
      jpnlCommonOpt.add(jckbMemoryEfficientIncr, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
      jpnlCommonOpt.add(jckbArchiveSymlinkedFiles, new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
      jpnlCommonOpt.add(jckbResetLastAccessDate, new GridBagConstraints(0, 4, 3, 1, 1.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));
      // The retries label and combo share row 5. Only the combo's column has weightx, so extra
      // width goes to column 1 while fill NONE keeps the combo at its preferred size.
      jpnlCommonOpt.add(jlblNumberOfRetries, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
      jpnlCommonOpt.add(jcmbNumRetries, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 0, 0), 0, 0));
      // Row 0 of the contents panel; each of the three sections uses the same right inset of 20.
      jpnlContents.add(jpnlCommonOpt, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                       ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));

      // Virtual mount point.
      jpnlVirtualMountPoint.add(jscpVMPList, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 3, 0), 0, 0));
      // The button column sits to the right of the list (column 1) and takes no extra width.
      jpnlVirtualMountPoint.add(jpnlVMPButtons, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
                                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // Add goes in row 0 and Remove in row 1; their bottom and top insets of 5 leave a 10-pixel
      // gap between them.
      jpnlVMPButtons.add(jbtnAddVirtualMountPoint, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                         ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
      jpnlVMPButtons.add(jbtnRemoveVirtualMountPoint, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                         ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
      jpnlContents.add(jpnlVirtualMountPoint, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                       ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));

      // Domain
      jpnlDomain.add(jlblBackupType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                     ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
      // The combo sits in row 1, under its label in row 0.
      jpnlDomain.add(jcmbBackupType, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                     ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
      // The scroll pane sits in row 4. Rows come from gridy, not from the order of these add
      // calls, so the label (row 3) and the checkbox panel (row 2), added after it, still appear
      // above it.
      jpnlDomain.add(jscpDomainList, new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0
                     ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), 0, 0));
      // The initial view is jcblDomainList; jcmbBackupType_itemStateChanged may swap it later.
      jscpDomainList.getViewport().add(jcblDomainList, null);
      jpnlDomainCheckBoxes.add(jckbBackupAllLocalFs, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                               ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 10), 0, -3));
      jpnlDomainCheckBoxes.add(jckbBackupAllNetworkFs, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                               ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
      jpnlDomainCheckBoxes.add(jckbBackupAllAutoNetworkFs, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                               ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
      jpnlDomainCheckBoxes.add(jckbBackupAllLoopbackFs, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                               ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
      jpnlDomainCheckBoxes.add(jckbBackupAllAutoLoopbackFs, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
                               ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, -3));
      jpnlDomain.add(jlblDomainList, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                     ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
      jpnlDomain.add(jpnlDomainCheckBoxes, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                     ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
      jpnlContents.add(jpnlDomain, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                       ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
      // Placed NORTH so the contents keep their preferred height at the top of the page.
      add(jpnlContents, BorderLayout.NORTH);

      // Mnemonics are assigned only when the base class reports support, and only after all texts
      // above are set.
      if (isMnemonicSupportAvailable())
      {
         setMnemonic();
      }
   }

   /**
    * Chooses between two layouts of the domain section. For example, with backupType holding
    * entries A and B, selecting A enables the five all-filesystem boxes and shows jcblDomainList.
    * Selecting B disables them and shows jcblImageDomainList in the same scroll pane.
    */
   void jcmbBackupType_itemStateChanged(ItemEvent e)
   {
      // equals is called on the selected item, so the combo must have a selection when this runs.
      // Its items come from the same backupType array, so entry 0 compares equal to itself.
      if (jcmbBackupType.getSelectedItem().equals(DscrIOptionsFormat.backupType[0]))
      {
         jckbBackupAllLocalFs.setEnabled(true);
         jckbBackupAllNetworkFs.setEnabled(true);
         jckbBackupAllLoopbackFs.setEnabled(true);
         jckbBackupAllAutoNetworkFs.setEnabled(true);
         jckbBackupAllAutoLoopbackFs.setEnabled(true);
         // A JViewport holds a single view, so adding this list replaces whichever list was shown.
         // The hidden list stays a separate component and keeps its own checkbox states.
         jscpDomainList.getViewport().add(jcblDomainList, null);
      }
      else
      {
         // Disabling only blocks editing; the boxes keep their selected state while the other list
         // is shown.
         jckbBackupAllLocalFs.setEnabled(false);
         jckbBackupAllNetworkFs.setEnabled(false);
         jckbBackupAllLoopbackFs.setEnabled(false);
         jckbBackupAllAutoNetworkFs.setEnabled(false);
         jckbBackupAllAutoLoopbackFs.setEnabled(false);
         jscpDomainList.getViewport().add(jcblImageDomainList, null);
      }
   }

   /**
    * Opens a directory-only chooser that allows several selections, then appends each chosen path
    * to the model as a string. Entries already in the list are not checked, so picking the same
    * directory twice lists it twice. update is called even when the dialog is cancelled.
    */
   void jbtnAddVirtualMountPoint_actionPerformed(ActionEvent e)
   {

      JFileChooser m_Chooser = new JFileChooser();
      m_Chooser.setDialogTitle(DFcgNLS.nlmessage(DSI_PREFERB_CHOOSE_VIRTUAL_MOUNT));
      m_Chooser.setMultiSelectionEnabled(true);
      m_Chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

      // On cancel or error nothing is added to the model.
      if (m_Chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
         File[] files = m_Chooser.getSelectedFiles();
         for (int i = 0; i < files.length; i++)
         {
            // Concatenating with an empty string gives the same text as the path's toString.
            virtalMountPointModel.addElement("" + files[i].toString());
         }
      }
      update("VirtualMountPointList");
   }

   /**
    * Removes every selected entry, then reports the list change. With no selection the loop does
    * nothing, but update is still called.
    */
   void jbtnRemoveVirtualMountPoint_actionPerformed(ActionEvent e)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnRemoveVirtualMountPoint_actionPerformed()");
      }

      // JList returns the selected indices in ascending order, and the descending loop below
      // relies on that order.
      int[] mountPointIndex = jlstVirtualMountPoint.getSelectedIndices();

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
      {
         DFcgTrace.trPrintf(p_sClassName + ".jbtnRemoveVirtualMountPoint_actionPerformed() -> " + "MountPoints selected: " + mountPointIndex.length);
      }

      // Remove from the highest index down so earlier removals don't shift later ones
      for (int i = mountPointIndex.length - 1; i >= 0; i--)
      {
         // For example, with indices {1, 3} selected in a five-entry list, index 3 is removed
         // first and then index 1, taking out exactly the two chosen entries.
         virtalMountPointModel.remove(mountPointIndex[i]);
         // Each remove can fire a selection event that reaches jlstVirtualMountPoint_valueChanged.
         // Setting the state here, after each removal, leaves the button disabled once the loop
         // ends.
         jbtnRemoveVirtualMountPoint.setEnabled(false);
      }

      update("VirtualMountPointList");

   }

   /**
    * This method is part of the Interface between gui and preferences
    * module
    */
   public void loadOptionData()
   {
      // Runs on first load and again from reset. The controls are registered through
      // createOptionGui first, then the base class fills them for the "BackupPanel" section, and
      // then the two domain lists get their "DomainList" and "ImgDomainList" selections.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
      }

      createOptionGui();

      // Loading values can fire the item listeners set in jbInit, each of which calls update;
      // whatever change state those calls record is cleared by the setOptionsChanged(false) at the
      // end of this method.
      super.loadOptionData("BackupPanel");

      setSelected("BackupPanel", jcblDomainList, "DomainList", true);

      setSelected("BackupPanel", jcblImageDomainList, "ImgDomainList", true);

      // Reapplies the compression dependency after loading. If the loaded value leaves
      // jckbCompressObjects in its previous state, its item listener does not fire and so would
      // not sync the dependent box.
      jckbCompressIfGrows.setEnabled(jckbCompressObjects.isSelected());

      // Freshly loaded data counts as unchanged
      super.setOptionsChanged(false);
   }

   /**
    * Configures the permanent OptionGui Instances to associate them
    * with their neighbours
    */
   private void createOptionGui()
   {
      // Binds each option control to its preference key and to its label and description message
      // ids; these are the same keys the listeners pass to update. The two domain lists also
      // receive a Vector of filesystem type names. The buttons and the retries label get help
      // only.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
      }

      // Client Setting
      addOptionGui(jckbCompressObjects, "CompressObjects", DSI_PREFERB_COMPRESS_OBJECTS, DSI_PREFERB_COMPRESS_OBJECTS_FDA_DESC);
      addOptionGui(jckbCompressIfGrows, "ContinueCompression", DSI_PREFERB_CONTINUE_GROW, DSI_PREFERB_CONTINUE_GROW_FDA_DESC);
      addOptionGui(jckbArchiveSymlinkedFiles, "ArchiveSymlinkedFiles", DSI_PREFERB_ARCHIVE_SYMLINK, DSI_PREFERB_ARCHIVE_SYMLINK_FDA_DESC);
      addOptionGui(jckbResetLastAccessDate, "PreserveLastAccessDate", DSI_PREFERB_RESET_LAST_ACCESS_DATE, DSI_PREFERB_RESET_LAST_ACCESS_DATE_FDA_DESC);
      addOptionGui(jckbMemoryEfficientIncr, "MemoryEfficientIncr", DSI_PREFERB_MEMORY_EFFICIENT, DSI_PREFERB_MEMORY_EFFICIENT_FDA_DESC);
      addOptionGui(jcmbNumRetries, "RetryFile", DSI_PREFERB_RETRY_IF_CHANGES, DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC);
      addOptionGui(jlstVirtualMountPoint, "VirtualMountPointList", DSI_PREFERB_VIRTUAL_MOUNT, DSI_PREFERB_VIRTUAL_MOUNT_FDA_DESC);
      addOptionGui(jckbBackupAllLocalFs, "DomainAllLocal", DSI_PREFERB_ALL_LOCAL, DSI_PREFERB_ALL_LOCAL_FDA_DESC);
      addOptionGui(jckbBackupAllNetworkFs, "DomainNfs", DSI_PREFERB_ALL_NFS, DSI_PREFERB_ALL_NFS_FDA_DESC);
      addOptionGui(jckbBackupAllAutoNetworkFs, "DomainAutoNfs", DSI_PREFERB_ALL_AUTO_NFS, DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC);
      addOptionGui(jckbBackupAllLoopbackFs, "DomainLoopback", DSI_PREFERB_ALL_LOFS, DSI_PREFERB_ALL_LOFS_FDA_DESC);
      addOptionGui(jckbBackupAllAutoLoopbackFs, "DomainAutoLoopback", DSI_PREFERB_ALL_AUTO_LOFS, DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC);

      // "LocalFileSpaceList" and "NetworkFileSpaceList" are also the names the all-local and
      // all-network handlers pass to setSelected for jcblDomainList.
      Vector fsTypes = new Vector();
      fsTypes.add("LocalFileSpaceList");
      fsTypes.add("NetworkFileSpaceList");
      addOptionGui(jcblDomainList, "DomainList", fsTypes, DSI_PREFERB_DOMAIN_LIST, DSI_PREFERB_DOMAIN_LIST_FDA_DESC);

      // Built fresh rather than edited in place, because the previous Vector was already handed to
      // addOptionGui for the domain list.
      fsTypes = new Vector();
      fsTypes.add("LocalFileSpaceList");
      fsTypes.add("RawVolumeList");
      // The image list reuses the domain list's label and description message ids but has its own
      // key, "ImgDomainList".
      addOptionGui(jcblImageDomainList, "ImgDomainList", fsTypes, DSI_PREFERB_DOMAIN_LIST, DSI_PREFERB_DOMAIN_LIST_FDA_DESC);

      // Help for controls that carry no option key: the two buttons, and the retries label, which
      // reuses the combo's message ids.
      setHelpFor(jbtnAddVirtualMountPoint, DSI_PREFERB_VIRTUAL_MOUNT_ADD, DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC);
      setHelpFor(jbtnRemoveVirtualMountPoint, DSI_PREFERB_VIRTUAL_MOUNT_REMOVE, DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC);
      setHelpFor(jlblNumberOfRetries, DSI_PREFERB_RETRY_IF_CHANGES, DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC);

   }

   /**
    * Reset to original values
    */
   public void reset()
   {
      // Lets the base class revert first, then reloads through loadOptionData, which also
      // re-registers the controls and clears the changed flag.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
      }

      super.reset();
      loadOptionData();
   }

   /**
    * Has no body on this page; the constructor calls it before jbInit.
    */
   public void setStatusControllers()
   {
   }

   public void setMnemonic()
   {
      // Each mnemonic is picked by getAvailableMnemonic from the control's current text. Labels
      // get displayed mnemonics, and since jbInit tied them to controls with setLabelFor, pressing
      // the key moves focus to the labelled control.
      jbtnRemoveVirtualMountPoint.setMnemonic(getAvailableMnemonic(jbtnRemoveVirtualMountPoint.getText()));
      jbtnAddVirtualMountPoint.setMnemonic(getAvailableMnemonic(jbtnAddVirtualMountPoint.getText()));
      jlblBackupType.setDisplayedMnemonic(getAvailableMnemonic(jlblBackupType.getText()));
      jlblDomainList.setDisplayedMnemonic(getAvailableMnemonic(jlblDomainList.getText()));
      jckbBackupAllLocalFs.setMnemonic(getAvailableMnemonic(jckbBackupAllLocalFs.getText()));
      jckbBackupAllAutoNetworkFs.setMnemonic(getAvailableMnemonic(jckbBackupAllAutoNetworkFs.getText()));
      jckbBackupAllLoopbackFs.setMnemonic(getAvailableMnemonic(jckbBackupAllLoopbackFs.getText()));
      jckbBackupAllNetworkFs.setMnemonic(getAvailableMnemonic(jckbBackupAllNetworkFs.getText()));
      jckbBackupAllAutoLoopbackFs.setMnemonic(getAvailableMnemonic(jckbBackupAllAutoLoopbackFs.getText()));
      jlblNumberOfRetries.setDisplayedMnemonic(getAvailableMnemonic(jlblNumberOfRetries.getText()));
      jckbCompressIfGrows.setMnemonic(getAvailableMnemonic(jckbCompressIfGrows.getText()));
      jckbMemoryEfficientIncr.setMnemonic(getAvailableMnemonic(jckbMemoryEfficientIncr.getText()));
      jckbArchiveSymlinkedFiles.setMnemonic(getAvailableMnemonic(jckbArchiveSymlinkedFiles.getText()));
      jckbCompressObjects.setMnemonic(getAvailableMnemonic(jckbCompressObjects.getText()));
   }

   /**
    * Passes the LocalFileSpaceList type name and the box's new state to setSelected for
    * jcblDomainList. It then reports both its own key and "DomainList", because the list selection
    * may have changed as well.
    */
   void jckbBackupAllLocalFs_actionPerformed(ActionEvent e)
   {
      setSelected("BackupPanel", jcblDomainList, "LocalFileSpaceList", jckbBackupAllLocalFs.isSelected());
      update("DomainAllLocal");
      update("DomainList");
   }

   /**
    * Same pattern as the all-local handler, using the NetworkFileSpaceList type name and the
    * "DomainNfs" key.
    */
   void jckbBackupAllNetworkFs_actionPerformed(ActionEvent e)
   {
      setSelected("BackupPanel", jcblDomainList, "NetworkFileSpaceList", jckbBackupAllNetworkFs.isSelected());
      update("DomainNfs");
      update("DomainList");
   }

   /**
    * Unlike the local and network boxes, this handler changes no list entries; it only reports its
    * own key together with "DomainList".
    */
   void jckbBackupAllLoopbackFs_actionPerformed(ActionEvent e)
   {
      update("DomainLoopback");
      update("DomainList");
   }

   /**
    * Reports only, like the loopback handler, using the "DomainAutoLoopback" key.
    */
   void jckbBackupAllAutoLoopbackFs_actionPerformed(ActionEvent e)
   {
      update("DomainAutoLoopback");
      update("DomainList");
   }

   /**
    * Reports only, using the "DomainAutoNfs" key.
    */
   void jckbBackupAllAutoNetworkFs_actionPerformed(ActionEvent e)
   {
      update("DomainAutoNfs");
      update("DomainList");
   }

   /**
    * Acts only while the list holds entries; in that case Remove is enabled exactly when something
    * is selected. With an empty model the button keeps whatever state it already has.
    */
   void jlstVirtualMountPoint_valueChanged(ListSelectionEvent e)
   {
      if (virtalMountPointModel.getSize() != 0)
      {
         if (!jlstVirtualMountPoint.isSelectionEmpty())
         {
            jbtnRemoveVirtualMountPoint.setEnabled(true);
         }
         else
         {
            jbtnRemoveVirtualMountPoint.setEnabled(false);
         }
      }
   }
}
