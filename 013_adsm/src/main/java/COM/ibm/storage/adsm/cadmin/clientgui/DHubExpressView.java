/*
 * Builds the simplified hub screen: a banner with a version link, then three stacked task groups
 * (backup, restore, settings), each holding link labels with read-only explanation text. A single
 * click, or Enter/Space on the version link, becomes a DFcgInforms event with a fixed numeric id,
 * sent to either the application controller or this view's own controller. Keyboard travel between
 * groups follows the insertion order of focusableTasks: version link, then backup, restore and
 * settings. The constructor must create every component before ciMakeWindowNLS fills in their
 * text, and only then may disableForStandAloneMode grey out links. Whether a last backup date
 * after the epoch exists changes the backup group's sizes and whether the report link is created
 * at all.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DBannerPanel;
import COM.ibm.storage.adsm.shared.clientgui.DCollapsePanel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DLinkLabel;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JViewport;

/**
 * Reuses the fields appletRef, isApplication, isLocalBackupSet, myController and appController
 * from DHubNormalView. Registers itself as the mouse listener of every link label, so all link
 * clicks funnel into mouseClicked and then clickLinkLabel.
 */
public class DHubExpressView
  extends DHubNormalView
  implements MouseListener
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Font style 0 is PLAIN and 1 is BOLD; the 12-point plain font is used for links and
   * explanations, the 16-point bold one for group titles.
   */
  private final Font plain12Font = new Font("SansSerif", 0, 12);
  private final Font bold16Font = new Font("SansSerif", 1, 16);
  private final Color blackFont = Color.BLACK;
  /**
   * Foreground for the group titles; the next color is the banner background.
   */
  private final Color tivoliFont = new Color(23, 73, 124);
  private final Color tivoliBG = new Color(215, 224, 234);
  private DBannerPanel expressPanel;
  private DLinkLabel versionLinkLabel;
  
  /**
   * Insertion order is the keyboard order: index 0 version link, 1 backupTask, 2 restoreTask, 3
   * settingsTask. The Tab handler and getNextTaskGroup/getPreviousTaskGroup index into it, so
   * adding a group means inserting it at the right position.
   */
  public Vector focusableTasks = new Vector();
  private DCollapsePanel backupTask;
  private JLabel backupImage;
  private JTextArea backupLabel;
  private JTextArea lastBackupTA;
  private DLinkLabel backupLinkLabel;
  private JTextArea backupExpTA;
  private DLinkLabel backupTreeLinkLabel;
  private JTextArea backupTreeExpTA;
  /**
   * Starts null and is created in the constructor; the enable/disable image backup methods check
   * for null before using it.
   */
  private DLinkLabel imageBackupLinkLabel = null;
  private JTextArea imgBackupExpTA;
  /**
   * Created only when a last backup date after the epoch exists; otherwise it stays null, which
   * ciMakeWindowNLS and disableForStandAloneMode allow for.
   */
  private DLinkLabel viewReportLinkLabel;
  private DCollapsePanel restoreTask;
  private JLabel restoreLabel;
  private JLabel restoreImage;
  private DLinkLabel restoreWizFileLinkLabel;
  private JTextArea restoreWizFileExpTA;
  private DLinkLabel restoreWizImgLinkLabel;
  private JTextArea restoreWizImgExpTA;
  private DLinkLabel restoreTreeFileLinkLabel;
  private JTextArea restoreTreeFileExpTA;
  private DLinkLabel restoreTreeImgLinkLabel;
  private JTextArea restoreTreeImgExpTA;
  private DCollapsePanel settingsTask;
  private JLabel settingsLabel;
  private JLabel settingsImage;
  private DLinkLabel modifySettingsLinkLabel;
  private JTextArea settingsExpTA;
  
  public DHubExpressView(DDsmApplet appletRef, boolean isApplication, boolean isLocalBackupSet)
  {
    super(appletRef, isApplication, isLocalBackupSet);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      DFcgTrace.trPrintf("Starting Express hub");
    }
    // Copies the arguments into the inherited fields again after the superclass constructor has
    // run, so the methods of this class read the values passed here.
    this.appletRef = appletRef;
    this.isApplication = isApplication;
    this.isLocalBackupSet = isLocalBackupSet;
    
    ImageIcon backupIcon = DDsmImageLoader.getImageIcon("exp_bkup.gif");
    ImageIcon restoreIcon = DDsmImageLoader.getImageIcon("exp_restore.gif");
    ImageIcon settingsIcon = DDsmImageLoader.getImageIcon("exp_settings.gif");
    

    // The subtitle message takes two arguments, the node name and the server name, both read from
    // the shared hubInfo.
    this.expressPanel = new DBannerPanel(DFcgNLS.nlmessage(DSJ_EXPHUB_BANNER_MAINTITLE), DFcgNLS.nlmessage(DSJ_EXPHUB_BANNER_SUBTITLE, new Object[] { DcgSharedBaseController.hubInfo.nodeName, DcgSharedBaseController.hubInfo.serverName }), null, true);
    
    this.expressPanel.setBackground(this.tivoliBG);
    // BoxLayout axis 1 is Y_AXIS, so the banner content, spacers and task groups stack top to
    // bottom in the order they are added.
    this.expressPanel.setLayout(new BoxLayout(this.expressPanel, 1));
    

    this.expressPanel.setSubTitlePosition(new Dimension(63, 50));
    

    // The version link belongs to the banner panel. This view only attaches listeners to it, so a
    // click on it reaches mouseClicked like any other link.
    this.versionLinkLabel = this.expressPanel.getLinkLabelInstance();
    this.versionLinkLabel.addMouseListener(this);
    this.versionLinkLabel.setUseGradientFocus(false);
    // Turning off focus traversal keys makes Tab and Shift+Tab arrive as KeyEvents in the listener
    // below, instead of being consumed by the focus manager.
    this.versionLinkLabel.setFocusTraversalKeysEnabled(false);
    // Enter/Space activates the link; Tab and Shift+Tab move between the task groups
    this.versionLinkLabel.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent e)
      {
        switch (e.getKeyCode())
        {
        // Key codes 10 and 32 are VK_ENTER and VK_SPACE.
        case 10: 
        case 32: 
          if ((e.getComponent() instanceof DLinkLabel)) {
            DHubExpressView.this.clickLinkLabel((DLinkLabel)e.getComponent());
          }
          break;
        // Key code 9 is VK_TAB.
        case 9: 
          Component comp = null;
          // This listener is attached only to the version link, which sits at index 0, so pos is 0
          // whenever this runs.
          int pos = DHubExpressView.this.focusableTasks.indexOf(e.getComponent());
          // A modifier value of exactly 1 is SHIFT_MASK, meaning Shift+Tab with no other modifier.
          // From pos 0 it wraps to the last element, settingsTask.
          if (e.getModifiers() == 1) {
            if (pos == 0) {
              comp = (Component)DHubExpressView.this.focusableTasks.lastElement();
            } else {
              comp = (Component)DHubExpressView.this.focusableTasks.elementAt(pos - 1);
            }
            // When the target is a collapse panel, focus goes to that panel's last inner component
            // rather than to the panel itself, so backward travel lands at the end of the group.
            if ((comp instanceof DCollapsePanel))
            {
              DCollapsePanel temp = (DCollapsePanel)comp;
              comp = temp.focusTravelPolicy.getLastComponent(null);
            }
          }
          else if (pos == DHubExpressView.this.focusableTasks.size()) {
            comp = (Component)DHubExpressView.this.focusableTasks.firstElement();
          } else {
            comp = (Component)DHubExpressView.this.focusableTasks.elementAt(pos + 1);
          }
          if (comp != null) {
            comp.requestFocus();
          }
          break;
        }
      }
      
      public void keyTyped(KeyEvent e) {}
      
      public void keyReleased(KeyEvent e) {}
    });
    this.expressPanel.add(Box.createRigidArea(new Dimension(0, 25)));
    
    // Must be added first so it sits at index 0 of the traversal order.
    this.focusableTasks.addElement(this.versionLinkLabel);
    

    Dimension expandedSize;
    // A backup counts as present only if its date is after the epoch. With one, the group is
    // 700x142 collapsed and 700x280 expanded; without one, it is 700x122 and 700x260. The extra 20
    // pixels match the taller title area and the report link row added under the same test below.
    if (DcgSharedBaseController.agentInfo.lastBackupDate.after(new Date(0L))) {
      expandedSize = new Dimension(700, 280);
      this.backupTask = new DCollapsePanel(this, new Dimension(700, 142));
      this.backupTask.setCollapsedSize(new Dimension(700, 142));
    } else {
      expandedSize = new Dimension(700, 260);
      this.backupTask = new DCollapsePanel(this, new Dimension(700, 122));
      this.backupTask.setCollapsedSize(new Dimension(700, 122));
    }
    this.backupTask.setAlignmentX(0.5F);
    this.backupTask.setExpandedSize(expandedSize);
    this.backupTask.setLayout(new GridBagLayout());
    this.backupTask.setName("Backup");
    
    // Index 1 in the traversal order.
    this.focusableTasks.addElement(this.backupTask);
    

    JPanel backupLeftPanel = new JPanel();
    backupLeftPanel.setLayout(new BoxLayout(backupLeftPanel, 1));
    // Fixes the left column, which holds the title and icon, at 180 pixels wide so the right
    // column's links line up across groups.
    backupLeftPanel.setPreferredSize(new Dimension(180, 400));
    backupLeftPanel.setMinimumSize(new Dimension(180, 400));
    backupLeftPanel.setOpaque(false);
    this.backupLabel = ciCreateNewTextArea();
    // Same backup test as above: the title area is 69 pixels high with a prior backup and 50
    // without, about the 20-pixel difference in the group's collapsed height.
    if (DcgSharedBaseController.agentInfo.lastBackupDate.after(new Date(0L))) {
      this.backupLabel.setPreferredSize(new Dimension(200, 69));
      this.backupLabel.setMinimumSize(new Dimension(200, 69));
      this.backupLabel.setMaximumSize(new Dimension(200, 69));
    } else {
      this.backupLabel.setPreferredSize(new Dimension(200, 50));
      this.backupLabel.setMinimumSize(new Dimension(200, 50));
      this.backupLabel.setMaximumSize(new Dimension(200, 50));
    }
    this.backupLabel.setFont(this.bold16Font);
    this.backupLabel.setForeground(this.tivoliFont);
    backupLeftPanel.add(this.backupLabel);
    
    this.backupImage = new JLabel(backupIcon);
    this.backupImage.setBounds(10, 30, backupIcon.getIconWidth(), backupIcon.getIconHeight());
    backupLeftPanel.add(this.backupImage);
    

    JPanel backupRightPanel = new JPanel();
    backupRightPanel.setOpaque(false);
    backupRightPanel.setLayout(new BoxLayout(backupRightPanel, 1));
    backupRightPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    

    this.lastBackupTA = ciCreateNewTextArea();
    backupRightPanel.add(this.lastBackupTA);
    
    // The only place the report link is created; every later use must tolerate it being null.
    if (DcgSharedBaseController.agentInfo.lastBackupDate.after(new Date(0L)))
    {
      this.viewReportLinkLabel = ciCreateNewLinkLabel();
      backupRightPanel.add(this.viewReportLinkLabel);
      backupRightPanel.add(Box.createRigidArea(new Dimension(0, 7)));
    }
    

    this.backupTreeLinkLabel = ciCreateNewLinkLabel();
    backupRightPanel.add(this.backupTreeLinkLabel);
    this.backupTreeExpTA = ciCreateNewTextArea();
    backupRightPanel.add(this.backupTreeExpTA);
    

    this.backupLinkLabel = ciCreateNewLinkLabel();
    backupRightPanel.add(this.backupLinkLabel);
    this.backupExpTA = ciCreateNewTextArea();
    backupRightPanel.add(this.backupExpTA);
    

    this.imageBackupLinkLabel = ciCreateNewLinkLabel();
    backupRightPanel.add(this.imageBackupLinkLabel);
    this.imgBackupExpTA = ciCreateNewTextArea();
    backupRightPanel.add(this.imgBackupExpTA);
    

    this.backupTask.setBackground(Color.WHITE);
    // One constraints object is reused for all three groups. Here gridwidth -1 is RELATIVE,
    // gridheight 0 is REMAINDER, anchor 17 is WEST and fill 1 is BOTH, and the left panel gets
    // weight 0.3 of any extra space.
    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = -1;
    c.gridheight = 0;
    c.anchor = 17;
    c.weightx = 0.3D;
    c.weighty = 0.3D;
    c.insets = new Insets(5, 0, 0, 0);
    c.fill = 1;
    // GridBagLayout keeps its own copy of the constraints passed to add, so changing c afterwards
    // does not alter the left panel.
    this.backupTask.add(backupLeftPanel, c);
    // gridwidth 0 is REMAINDER, which ends the row so the right panel takes the rest of it with
    // weight 0.7.
    c.gridwidth = 0;
    c.weightx = 0.7D;
    c.weighty = 0.7D;
    c.insets = new Insets(0, 0, 0, 0);
    this.backupTask.add(backupRightPanel, c);
    

    this.expressPanel.add(this.backupTask);
    this.expressPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    

    // Unlike the backup group, the restore sizes do not depend on backup history: 700x100
    // collapsed and 700x280 expanded.
    this.restoreTask = new DCollapsePanel(this, new Dimension(700, 100));
    this.restoreTask.setAlignmentX(0.5F);
    this.restoreTask.setExpandedSize(new Dimension(700, 280));
    this.restoreTask.setCollapsedSize(new Dimension(700, 100));
    this.restoreTask.setLayout(new GridBagLayout());
    this.restoreTask.setName("Restore");
    

    // Index 2 in the traversal order.
    this.focusableTasks.addElement(this.restoreTask);
    

    JPanel restoreLeftPanel = new JPanel();
    restoreLeftPanel.setLayout(new BoxLayout(restoreLeftPanel, 1));
    restoreLeftPanel.setPreferredSize(new Dimension(180, 400));
    restoreLeftPanel.setMinimumSize(new Dimension(180, 400));
    restoreLeftPanel.setOpaque(false);
    this.restoreLabel = new JLabel();
    this.restoreLabel.setFont(this.bold16Font);
    this.restoreLabel.setForeground(this.tivoliFont);
    this.restoreLabel.setBounds(0, 10, 200, 20);
    restoreLeftPanel.add(this.restoreLabel);
    restoreLeftPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    
    this.restoreImage = new JLabel(restoreIcon);
    this.restoreImage.setBounds(10, 30, restoreIcon.getIconWidth(), restoreIcon.getIconHeight());
    restoreLeftPanel.add(this.restoreImage);
    

    JPanel restoreRightPanel = new JPanel();
    restoreRightPanel.setOpaque(false);
    restoreRightPanel.setLayout(new BoxLayout(restoreRightPanel, 1));
    restoreRightPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    

    this.restoreWizFileLinkLabel = ciCreateNewLinkLabel();
    restoreRightPanel.add(this.restoreWizFileLinkLabel);
    this.restoreWizFileExpTA = ciCreateNewTextArea();
    restoreRightPanel.add(this.restoreWizFileExpTA);
    


    this.restoreWizImgLinkLabel = ciCreateNewLinkLabel();
    restoreRightPanel.add(this.restoreWizImgLinkLabel);
    this.restoreWizImgExpTA = ciCreateNewTextArea();
    restoreRightPanel.add(this.restoreWizImgExpTA);
    

    this.restoreTreeFileLinkLabel = ciCreateNewLinkLabel();
    restoreRightPanel.add(this.restoreTreeFileLinkLabel);
    this.restoreTreeFileExpTA = ciCreateNewTextArea();
    restoreRightPanel.add(this.restoreTreeFileExpTA);
    

    this.restoreTreeImgLinkLabel = ciCreateNewLinkLabel();
    restoreRightPanel.add(this.restoreTreeImgLinkLabel);
    this.restoreTreeImgExpTA = ciCreateNewTextArea();
    restoreRightPanel.add(this.restoreTreeImgExpTA);
    

    restoreRightPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    this.restoreTask.setBackground(Color.WHITE);
    // Every field is set again because c still holds the backup group's last values. The only
    // difference is the right panel's top inset: 10 here, 0 in the backup group.
    c.gridwidth = -1;
    c.gridheight = 0;
    c.anchor = 17;
    c.weightx = 0.3D;
    c.weighty = 0.3D;
    c.insets = new Insets(5, 0, 0, 0);
    c.fill = 1;
    this.restoreTask.add(restoreLeftPanel, c);
    c.gridwidth = 0;
    c.weightx = 0.7D;
    c.weighty = 0.7D;
    c.insets = new Insets(10, 0, 0, 0);
    this.restoreTask.add(restoreRightPanel, c);
    
    this.expressPanel.add(this.restoreTask);
    this.expressPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    
    // Unlike the other groups, settings sets no expanded or collapsed size and hides its toggle
    // button, so it is not meant to be collapsed or expanded.
    this.settingsTask = new DCollapsePanel(this, new Dimension(700, 100));
    this.settingsTask.setAlignmentX(0.5F);
    


    this.settingsTask.showCollapseExpandButton(false);
    this.settingsTask.setLayout(new GridBagLayout());
    this.settingsTask.setName("Settings");
    

    // Index 3, the last element, so Shift+Tab from the version link wraps to this group.
    this.focusableTasks.addElement(this.settingsTask);
    

    JPanel settingsLeftPanel = new JPanel();
    settingsLeftPanel.setLayout(new BoxLayout(settingsLeftPanel, 1));
    settingsLeftPanel.setPreferredSize(new Dimension(180, 400));
    settingsLeftPanel.setMinimumSize(new Dimension(180, 400));
    settingsLeftPanel.setOpaque(false);
    this.settingsLabel = new JLabel();
    this.settingsLabel.setFont(this.bold16Font);
    this.settingsLabel.setForeground(this.tivoliFont);
    this.settingsLabel.setBounds(0, 10, 200, 20);
    settingsLeftPanel.add(this.settingsLabel);
    settingsLeftPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    
    this.settingsImage = new JLabel(settingsIcon);
    this.settingsImage.setBounds(0, 10, settingsIcon.getIconWidth(), settingsIcon.getIconHeight());
    settingsLeftPanel.add(this.settingsImage);
    

    JPanel settingsRightPanel = new JPanel();
    settingsRightPanel.setOpaque(false);
    settingsRightPanel.setLayout(new BoxLayout(settingsRightPanel, 1));
    settingsRightPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    

    this.modifySettingsLinkLabel = ciCreateNewLinkLabel();
    settingsRightPanel.add(this.modifySettingsLinkLabel);
    this.settingsExpTA = ciCreateNewTextArea();
    settingsRightPanel.add(this.settingsExpTA);
    

    settingsRightPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    this.settingsTask.setBackground(Color.WHITE);
    c.gridwidth = -1;
    c.gridheight = 0;
    c.anchor = 17;
    c.weightx = 0.3D;
    c.weighty = 0.3D;
    c.insets = new Insets(5, 0, 0, 0);
    c.fill = 1;
    this.settingsTask.add(settingsLeftPanel, c);
    c.gridwidth = 0;
    c.weightx = 0.7D;
    c.weighty = 0.7D;
    c.insets = new Insets(10, 0, 0, 0);
    this.settingsTask.add(settingsRightPanel, c);
    
    this.expressPanel.add(this.settingsTask);
    this.expressPanel.add(Box.createRigidArea(new Dimension(0, 40)));
    
    // GridLayout(0, 1) gives a single column with as many rows as needed.
    setLayout(new GridLayout(0, 1));
    // Must run after every label and text area above exists, because it writes text into each of
    // them.
    ciMakeWindowNLS();
    // Runs after the text is set. It only disables links and does not hide them, so they keep
    // their text but become inert in clickLinkLabel.
    if (this.isLocalBackupSet) {
      disableForStandAloneMode();
    }
    // The banner panel is shown through a viewport that replaces the applet's content pane. The
    // viewport, not this view, is what ends up on screen.
    JViewport testvp = new JViewport();
    testvp.add(this.expressPanel);
    appletRef.setContentPane(testvp);
    setVisible(true);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      DFcgTrace.trPrintf("DHubExpressView:: DHubExpressView() exit");
    }
  }
  

  /**
   * Fills every label and text area with its localized message. The backup status text depends on
   * the same last-backup test the constructor used to decide whether to create the report link.
   */
  private void ciMakeWindowNLS()
  {
    DFciGuiUtil.ciSetStaticText(this.versionLinkLabel, DFcgNLS.nlmessage(DSJ_EXPRESS_VERSION_LINK));
    


    // In this branch the constructor has created viewReportLinkLabel, so setting its text is
    // valid. In the else branch it is null and is left alone.
    if (DcgSharedBaseController.agentInfo.lastBackupDate.after(new Date(0L)))
    {
      // The message takes two arguments: the last backup date formatted with the shared date-time
      // formatter, and the backed-up file count turned into a string by appending it to an empty
      // StringBuffer.
      DFciGuiUtil.ciSetStaticText(this.lastBackupTA, DFcgNLS.nlmessage(DSJ_EXPHUB_LAST_BACKUP, new Object[] { DFcgNLS.dateTimeFormatter.format(DcgSharedBaseController.agentInfo.lastBackupDate), new StringBuffer().append("").append(DcgSharedBaseController.agentInfo.lastBackupFiles).toString() }));
      DFciGuiUtil.ciSetStaticText(this.viewReportLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_VIEW_BACKUP_REPORT));
    }
    else
    {
      DFciGuiUtil.ciSetStaticText(this.lastBackupTA, DFcgNLS.nlmessage(DSJ_EXPHUB_NO_LAST_BACKUP));
    }
    DFciGuiUtil.ciSetStaticText(this.backupLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_TITLE));
    DFciGuiUtil.ciSetStaticText(this.backupLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_COMPUTER));
    DFciGuiUtil.ciSetStaticText(this.backupExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_EXPLANATION));
    DFciGuiUtil.ciSetStaticText(this.backupTreeLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_EXPLORETREE));
    DFciGuiUtil.ciSetStaticText(this.backupTreeExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_EXPLORETREE_EXP));
    DFciGuiUtil.ciSetStaticText(this.imageBackupLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_IMAGE));
    DFciGuiUtil.ciSetStaticText(this.imgBackupExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_BACKUP_IMAGE_EXP));
    

    DFciGuiUtil.ciSetStaticText(this.restoreLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_TITLE));
    DFciGuiUtil.ciSetStaticText(this.restoreWizFileLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_WIZARD));
    DFciGuiUtil.ciSetStaticText(this.restoreWizFileExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_WIZ_EXP));
    DFciGuiUtil.ciSetStaticText(this.restoreWizImgLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_IMGWIZARD));
    DFciGuiUtil.ciSetStaticText(this.restoreWizImgExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_IMGWIZ_EXP));
    DFciGuiUtil.ciSetStaticText(this.restoreTreeFileLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_TREE));
    DFciGuiUtil.ciSetStaticText(this.restoreTreeFileExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_TREE_EXP));
    DFciGuiUtil.ciSetStaticText(this.restoreTreeImgLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_TREEIMG));
    
    DFciGuiUtil.ciSetStaticText(this.restoreTreeImgExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_RESTORE_TREEIMG_EXP));
    

    DFciGuiUtil.ciSetStaticText(this.settingsLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_SETTINGS_TITLE));
    DFciGuiUtil.ciSetStaticText(this.modifySettingsLinkLabel, DFcgNLS.nlmessage(DSJ_EXPHUB_MODIFY_SETTINGS));
    DFciGuiUtil.ciSetStaticText(this.settingsExpTA, DFcgNLS.nlmessage(DSJ_EXPHUB_MODIFY_SETTINGS_EXP));
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      DFcgTrace.trPrintf("DHubExpressView:: ciMakeWindowNLS completed");
    }
  }
  

  /**
   * Creates a left-aligned, 16-pixel-high link between 475 and 490 pixels wide, with this view as
   * its mouse listener. Every link made here therefore triggers clickLinkLabel when clicked once.
   */
  private DLinkLabel ciCreateNewLinkLabel()
  {
    DLinkLabel linkLabel = new DLinkLabel();
    linkLabel.setFont(this.plain12Font);
    linkLabel.setMinimumSize(new Dimension(475, 16));
    linkLabel.setMaximumSize(new Dimension(490, 16));
    // Alignment X 0 left-aligns the link inside the vertical BoxLayout, matching the text areas so
    // the column does not stagger.
    linkLabel.setAlignmentX(0.0F);
    linkLabel.addMouseListener(this);
    return linkLabel;
  }
  

  /**
   * Creates a read-only, word-wrapping text area with a minimum size of 475x46 and the plain black
   * font, used for titles and explanations.
   */
  private JTextArea ciCreateNewTextArea()
  {
    JTextArea textArea = new JTextArea();
    textArea.setFont(this.plain12Font);
    textArea.setForeground(this.blackFont);
    textArea.setMinimumSize(new Dimension(475, 46));
    // Setting the selected-text color to the foreground and the selection color to the background
    // makes any selection invisible, so dragging over the text shows no highlight.
    textArea.setSelectedTextColor(textArea.getForeground());
    textArea.setSelectionColor(textArea.getBackground());
    textArea.setWrapStyleWord(true);
    textArea.setLineWrap(true);
    textArea.setEditable(false);
    textArea.setAlignmentX(0.0F);
    return textArea;
  }
  
  /**
   * Only a single click acts; later clicks of a multi-click are consumed. In a double-click the
   * first event (count 1) still opens the link and the second (count 2) is dropped, so one action
   * runs instead of two.
   */
  public void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() > 1) {
      e.consume();
    } else if ((e.getSource() instanceof DLinkLabel)) {
      clickLinkLabel((DLinkLabel)e.getSource());
    }
  }
  
  /**
   * Maps a link to an inform id and sends it, showing a wait cursor while the controller handles
   * it. A link that is disabled, or that matches none of the fields, sends nothing, though the
   * cursor still switches to waiting and back.
   */
  public void clickLinkLabel(DLinkLabel linkLabel) {
    // The application controller is fetched again from myController on every click rather than
    // cached from construction time.
    this.appController = ((DcgApplicationController)this.myController.getAppController());
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    {
      DFcgTrace.trPrintf(new StringBuffer().append("'").append(linkLabel.getText()).append("' was chosen.").toString());
    }
    if (this.appletRef != null) {
      // Predefined cursor 3 is WAIT_CURSOR; it is reset to DEFAULT_CURSOR (0) at the end of this
      // method.
      this.appletRef.setCursor(Cursor.getPredefinedCursor(3));
    }
    // Each branch checks both identity and isEnabled, so a link greyed out by
    // disableForStandAloneMode or disablePreferenceItem does nothing. At most one branch runs per
    // click.
    if ((linkLabel == this.versionLinkLabel) && (this.versionLinkLabel.isEnabled()))
    {
      DFcgInforms clickVersion = new DFcgInforms(3026);
      
      this.appController.cgListenToInforms(clickVersion);
      clickVersion = null;
    }
    else if ((linkLabel == this.backupLinkLabel) && (this.backupLinkLabel.isEnabled()))
    {
      DFcgInforms clickBackup = new DFcgInforms(3022);
      

      this.appController.cgListenToInforms(clickBackup);
      clickBackup = null;
    }
    else if ((linkLabel == this.backupTreeLinkLabel) && (this.backupTreeLinkLabel.isEnabled()))
    {
      // The backup tree inform goes to this view's own controller, not the application controller.
      // The restore tree file link and the settings link do the same; all the other links use
      // appController.
      DFcgInforms clickBackupTree = new DFcgInforms(3002);
      

      this.myController.cgListenToInforms(clickBackupTree);
      clickBackupTree = null;
    }
    else if ((linkLabel == this.imageBackupLinkLabel) && (this.imageBackupLinkLabel.isEnabled()))
    {
      DFcgInforms clickImageBackupTree = new DFcgInforms(3027);
      
      this.appController.cgListenToInforms(clickImageBackupTree);
      clickImageBackupTree = null;
    }
    else if ((linkLabel == this.viewReportLinkLabel) && (this.viewReportLinkLabel.isEnabled()))
    {
      DFcgInforms clickViewReport = new DFcgInforms(3515);
      

      this.appController.cgListenToInforms(clickViewReport);
      clickViewReport = null;
    }
    else if ((linkLabel == this.restoreWizFileLinkLabel) && (this.restoreWizFileLinkLabel.isEnabled()))
    {
      DFcgInforms clickRestore = new DFcgInforms(3516);
      

      this.appController.cgListenToInforms(clickRestore);
      clickRestore = null;
    }
    else if ((linkLabel == this.restoreWizImgLinkLabel) && (this.restoreWizImgLinkLabel.isEnabled()))
    {
      DFcgInforms clickRestoreImage = new DFcgInforms(3517);
      

      this.appController.cgListenToInforms(clickRestoreImage);
      clickRestoreImage = null;
    }
    else if ((linkLabel == this.restoreTreeFileLinkLabel) && (this.restoreTreeFileLinkLabel.isEnabled()))
    {
      DFcgInforms clickRestoreTree = new DFcgInforms(3004);
      

      this.myController.cgListenToInforms(clickRestoreTree);
      clickRestoreTree = null;
    }
    else if ((linkLabel == this.restoreTreeImgLinkLabel) && (this.restoreTreeImgLinkLabel.isEnabled()))
    {
      DFcgInforms clickRestoreTree = new DFcgInforms(3006);
      

      this.appController.cgListenToInforms(clickRestoreTree);
      clickRestoreTree = null;
    }
    else if ((linkLabel == this.modifySettingsLinkLabel) && (this.modifySettingsLinkLabel.isEnabled()))
    {
      // Sent to myController, like the two tree-view informs.
      DFcgInforms setModeNormal = new DFcgInforms(3011);
      
      this.myController.cgListenToInforms(setModeNormal);
      setModeNormal = null;
    }
    if (this.appletRef != null) {
      this.appletRef.setCursor(Cursor.getPredefinedCursor(0));
    }
  }
  


  /**
   * Greys out the settings link, which makes clickLinkLabel ignore it. If the label does not exist
   * yet, the resulting NullPointerException is caught and only traced, so the call does nothing.
   */
  public void disablePreferenceItem()
  {
    try
    {
      this.modifySettingsLinkLabel.setEnabled(false);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView greyed Modify Settings");
      }
    } catch (NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView::disablePreferenceItem(): caught NullPointerException");
      }
    }
  }
  


  /**
   * Re-enables the settings link. A missing label is handled like in disablePreferenceItem: the
   * exception is caught and traced, and nothing changes.
   */
  public void enablePreferenceItem()
  {
    try
    {
      this.modifySettingsLinkLabel.setEnabled(true);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView enabled Modify Settings");
      }
    } catch (NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView::enablePreferenceItem(): caught NullPointerException");
      }
    }
  }
  


  /**
   * Greys out the image backup link. It checks for null explicitly instead of catching the
   * exception, so it is a quiet no-op before the label is created.
   */
  public void disableImageBackupItem()
  {
    if (this.imageBackupLinkLabel != null)
    {
      this.imageBackupLinkLabel.setEnabled(false);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView greyed Image Backup link");
      }
    }
  }
  


  /**
   * Reverse of disableImageBackupItem, with the same null check.
   */
  public void enableImageBackupItem()
  {
    if (this.imageBackupLinkLabel != null)
    {
      this.imageBackupLinkLabel.setEnabled(true);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView enabled Image Backup link");
      }
    }
  }
  

  // Returns the task group after the given one, wrapping around to the first
  public Component getNextTaskGroup(DCollapsePanel currTaskPanel)
  {
    // Example: for restoreTask (index 2) this returns settingsTask (index 3); for settingsTask,
    // the last element, it returns the version link at index 0. A panel not in the vector gives
    // indexOf -1, so index 0 is returned.
    if (currTaskPanel.equals(this.focusableTasks.lastElement())) {
      return (Component)this.focusableTasks.firstElement();
    }
    return (Component)this.focusableTasks.elementAt(this.focusableTasks.indexOf(currTaskPanel) + 1);
  }
  

  // Returns the task group before the given one, wrapping around to the last
  public Component getPreviousTaskGroup(DCollapsePanel currTaskPanel)
  {
    // Example: for restoreTask (index 2) this returns backupTask; for backupTask (index 1) it
    // returns the version link at index 0.
    if (currTaskPanel.equals(this.focusableTasks.firstElement())) {
      return (Component)this.focusableTasks.lastElement();
    }
    return (Component)this.focusableTasks.elementAt(this.focusableTasks.indexOf(currTaskPanel) - 1);
  }
  


  /**
   * Called from the constructor when isLocalBackupSet is true. It greys out every backup, report
   * and restore link but leaves the version and settings links active.
   */
  public void disableForStandAloneMode()
  {
    try
    {
      // These run in order. If any of these labels were null, the caught NullPointerException
      // would skip every later one. The report link is the only one that can be null, which is why
      // it alone is checked first.
      this.backupLinkLabel.setEnabled(false);
      this.backupTreeLinkLabel.setEnabled(false);
      this.imageBackupLinkLabel.setEnabled(false);
      if (this.viewReportLinkLabel != null) {
        this.viewReportLinkLabel.setEnabled(false);
      }
      this.restoreWizFileLinkLabel.setEnabled(false);
      this.restoreWizImgLinkLabel.setEnabled(false);
      this.restoreTreeFileLinkLabel.setEnabled(false);
      this.restoreTreeImgLinkLabel.setEnabled(false);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubNormalView greyed menus/buttons for stand alone mode");
      }
    } catch (NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf("DHubExpressView::disableForLocalBackupSet(): caught NullPointerException");
      }
    }
  }
}
