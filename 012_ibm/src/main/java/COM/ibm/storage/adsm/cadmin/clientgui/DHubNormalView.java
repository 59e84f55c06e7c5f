/*
 * Builds the Swing main window: a menu bar, a large image panel with four big buttons plus
 * clickable captions and description texts, and, in the standalone application only, a status bar
 * with a pulsing busy indicator. Every menu item, button and caption is wired to this object.
 * actionPerformed or mouseClicked turns each choice into a DFcgInforms with a fixed code, handed
 * to the static hub controller or to its application controller, and the four main operations all
 * funnel through the static doOperation. The constructor builds every component, fills fonts and
 * texts through ciMakeWindowNLS, and assembles the root panel p, which ciCreateHubNormalView then
 * installs as the applet content pane. After construction, callers grey out items with the disable
 * and process methods and drive the status bar through setStatus, and the static myController must
 * be assigned before any user action reaches the controller-based handlers.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgHubController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import com.ibm.ps.uil.nls.UilCommonIconBundle;
import com.ibm.ps.uil.resource.UilCommonListResourceBundle;
import com.ibm.ps.uil.util.UilPulsatingWicky;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * This class contains the TSM Hub view for normal TSM operations.
 *
 */
public class DHubNormalView extends JPanel
    implements  ActionListener,
            MouseListener,
                GlobalConst,
                dstypes,
                DFcgNLSMsgs
{

   /*---------------------------------------------------------------------*/
   /*  private member vars                                                */
   /*---------------------------------------------------------------------*/
  private  JPanel                 p;
  /**
   * Holds only the menu bar at its north edge; p places this panel at its own north edge, so the
   * menus sit above the hub image.
   */
  private  JPanel                 menuPanel;
  /**
   * Static, so every instance shares it and the static doOperation can read it. It stays null
   * until other code assigns it, so it must be set before the view receives events; doOperation
   * catches the resulting NullPointerException and only traces it.
   */
  public static DcgHubController          myController = null;
  /**
   * Reassigned from myController.getAppController() in many menu branches; some branches post
   * their inform through it and others through myController directly.
   */
  public DcgApplicationController appController;
  /**
   * Stored from the constructor argument; ciCreateHubNormalView takes its applet as a parameter
   * instead of reading this field.
   */
  private DDsmApplet myApplet; // from the framework - is the original applet

  /**
   * Plain SansSerif font at hubFontSize; it is public and is also set as this panel's own font.
   */
  public Font hubFont;
  /**
   * 14 points when large fonts are enabled, otherwise 12.
   */
  private int hubFontSize;
  /**
   * Menu font for the bar, every menu and every item; its size never falls below hubFontSize but
   * follows the system menu size when that is larger.
   */
  private Font hubMenuFont;
  private int hubMenuFontSize;

  /**
   * Fixed-size fonts and colours for the texts on the hub image; unlike hubFont and hubMenuFont
   * they do not follow the large-font setting.
   */
  private final Font plain12Font = new Font("SansSerif", Font.PLAIN, 12);
  private final Font bold12Font = new Font("SansSerif", Font.BOLD, 12);
  private final Font bold20Font = new Font("SansSerif", Font.BOLD, 20);
  /**
   * Normal colour of headers, captions and descriptions; mouseExited restores captions to it after
   * the blue hover highlight.
   */
  private final Color tivColor = new Color(59,82,108);
  /**
   * Used by formatJTextArea as background and selection colour of the description areas.
   */
  private final Color tivBackColor = new Color(212,218,226);
  /**
   * Hover colour that mouseEntered gives a caption label and its description together.
   */
  private final Color blueColor = new Color(0,0,255);

  /**
   * Full view: the hub image with the four buttons and all texts at absolute positions.
   */
  private DHubImagePanel               hubPanel;
  /**
   * Compact view: a smaller image holding only the four buttons in a left-aligned flow; the view
   * toggle moves the buttons between this panel and hubPanel.
   */
  private DHubImagePanel               minHubPanel;
  /**
   * hubTitle and hubTitleShadow carry the same text, the shadow offset two pixels right and down
   * in the darker colour.
   */
  private JLabel                       hubTitle;
  private JLabel                       hubTitleShadow;
  private JLabel                       welcomeLabel;
  private JLabel                       backHeader;
  private JLabel                       archHeader;
  /**
   * Caption labels and description areas beside each button; with mouse listeners attached they
   * act as extra click targets for the same operation as their button.
   */
  private JLabel                       backBtnLabel;
  private JLabel                       archBtnLabel;
  private JLabel                       restBtnLabel;
  private JLabel                       retrBtnLabel;
  private JTextArea                    backText;
  private JTextArea                    archText;
  private JTextArea                    backBtnText;
  private JTextArea                    archBtnText;
  private JTextArea                    restBtnText;
  private JTextArea                    retrBtnText;

  private JMenuBar             menuBar;
  private JMenu                fileMenu;
  private JMenu                editMenu;
  private JMenu                actionsMenu;
  private JMenu                utilitiesMenu;
  private JMenu                viewMenu;
  private JMenu                helpMenu;
  /**
   * Never added to the menu bar directly; in the applet it becomes a submenu at the end of
   * Utilities, holding only the disk-information item.
   */
  private JMenu                advancedMenu;
  private JMenu                configwizMenu;

  private JMenuItem    connInfoItem;
  private JMenuItem            appletPrefItem;
  private JMenuItem    chgPwdItem;
  private JMenuItem            setUserItem;
  private JMenuItem backupItem;
  private JMenuItem restoreItem;
  private JMenuItem retrieveItem;
  private JMenuItem archiveItem;
  private JMenuItem domainIncrItem;
  private JMenuItem domainImageItem;
  private JMenuItem restartRestItem;
  private JMenuItem archiveDeleteItem;
  private JMenuItem backupDeleteItem;
  private JMenuItem queryDiskInfoItem;
  private JMenuItem filespaceDeleteItem;
  private JMenuItem taskListItem;
  private JMenuItem showTextDescriptionItem;
  private JMenuItem aboutItem;
  private JMenuItem helpItem;
  private JMenuItem backupDRCDItem;
  private JMenuItem    monitorItem;
  private JMenuItem gettingStartedItem;
  private JMenuItem viewPolicyItem;
  private JMenuItem nodeAccessListItem;
  private JMenuItem preferenceEditor;
  /**
   * Created only when isApplication is true; in the applet it stays null, which is why each use of
   * it below is guarded by that flag.
   */
  private JMenuItem exitItem;
  private JMenuItem essdb2ConfigWizItem;
  private JMenuItem previewItem;

  /**
   * Submenu of Help holding the web link items; ciMakeWindowNLS drops its last two items when
   * their URL messages are empty.
   */
  private JMenu          internetResourcesMenu;
    private JMenuItem    tsmHomeItem;
    private JMenuItem    techSuptHomeItem;
    private JMenuItem    tivoliHomeItem;
    private JMenuItem    pubsHomeItem;
    private JMenuItem    redbooksHomeItem;
   
  /**
   * Image-only buttons whose icons change for rollover, press and disabled state; they are
   * reparented between hubPanel and minHubPanel by the view toggle.
   */
  private JButton                      backButton;
  private JButton                      restButton;
  private JButton                      archButton;
  private JButton                      retrButton;

  /**
   * Loaded once in the constructor. Each button has four states: act is the normal icon, focus the
   * rollover, press the pressed and inact the disabled one.
   */
  private ImageIcon hubImg;
  private ImageIcon min_hubImg;
  private ImageIcon arch_act;
  private ImageIcon arch_focus;
  private ImageIcon arch_inact;
  private ImageIcon arch_press;
  private ImageIcon back_act;
  private ImageIcon back_focus;
  private ImageIcon back_inact;
  private ImageIcon back_press;
  private ImageIcon rest_act;
  private ImageIcon rest_focus;
  private ImageIcon rest_inact;
  private ImageIcon rest_press;
  private ImageIcon retr_act;
  private ImageIcon retr_focus;
  private ImageIcon retr_inact;
  private ImageIcon retr_press;
  
  /**
   * True for the standalone application, false in the applet; it decides whether the exit item,
   * preference editor, view toggle and status bar exist, and which label the first Edit item gets.
   */
  private boolean isApplication=false;
  /**
   * True while the full hubPanel is showing; each use of the view toggle flips it.
   */
  private boolean showTextDescription = true;
  /**
   * Set once in the constructor. Besides triggering disableForLocalBackupSet, the mouse handlers
   * read it to ignore hover and clicks on the backup, archive and retrieve captions, while the
   * restore caption keeps working.
   */
  private boolean isLocalBackupSet = false;

    /**
     * Status-bar components, built only when isApplication is true and left null in the applet.
     */
    JPanel jpnlStatusBar;
    Border brdStatusBar;
    BorderLayout bdlyStatusBar;
    JPanel jpnlProgressBar;
    Border brdProgressBar;
    BorderLayout bdlyProgressBar;
    JLabel jlblStatus;
    /**
     * Declared as JComponent but created as a UilPulsatingWicky, so setStatus casts it back to
     * start or stop the pulsing.
     */
    JComponent uilPulsatingWicky=null;

  /*---------------------------------------------------------------------*/
  /* constructor                                                         */
  /* @param isApplication                                                */
  /* @param isLocalBackupSet                                             */
  /*---------------------------------------------------------------------*/
  public DHubNormalView(  DDsmApplet applet,boolean isApplication,
  boolean isLocalBackupSet)       
  {
  // Builds the view in a fixed order: icons first, because the buttons are created with them;
  // fonts before ciMakeWindowNLS applies them; all components before listeners are attached; and
  // the local-backup-set disabling only after every item and button exists. Nothing is shown until
  // ciCreateHubNormalView runs.
  if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Starting hub");
  myApplet=applet;
  this.isApplication = isApplication;
  this.isLocalBackupSet = isLocalBackupSet;
  // Each image is looked up by file name through the shared loader; all four state icons per
  // button must exist before the buttons are configured below.
  hubImg = DDsmImageLoader.getImageIcon("hub.gif");
  min_hubImg = DDsmImageLoader.getImageIcon("min_hub.gif");
  arch_act = DDsmImageLoader.getImageIcon("archiv_act.gif");
  arch_focus = DDsmImageLoader.getImageIcon("archiv_focus.gif");
  arch_inact = DDsmImageLoader.getImageIcon("archiv_inact.gif");
  arch_press = DDsmImageLoader.getImageIcon("archiv_press.gif");
    back_act = DDsmImageLoader.getImageIcon("backup_act.gif");
    back_focus = DDsmImageLoader.getImageIcon("backup_focus.gif");
    back_inact = DDsmImageLoader.getImageIcon("backup_inact.gif");
    back_press = DDsmImageLoader.getImageIcon("backup_press.gif");
    rest_act = DDsmImageLoader.getImageIcon("restor_act.gif");
    rest_focus = DDsmImageLoader.getImageIcon("restor_focus.gif");
    rest_inact = DDsmImageLoader.getImageIcon("restor_inact.gif");
    rest_press = DDsmImageLoader.getImageIcon("restor_press.gif");
    retr_act = DDsmImageLoader.getImageIcon("retrev_act.gif");
    retr_focus = DDsmImageLoader.getImageIcon("retrev_focus.gif");
    retr_inact = DDsmImageLoader.getImageIcon("retrev_inact.gif");
    retr_press = DDsmImageLoader.getImageIcon("retrev_press.gif");

    // A base of 14 points with large fonts or 12 without, and the menu font never below that base.
    // Example: large fonts with a system menu size of 16 gives hub 14 and menu 16; no large fonts
    // with a system menu size of 10 gives hub 12 and menu 12.
    if ( DFcgNLS.useLargeFonts ) 
  {
    hubFontSize = 14;
    if (DFcgNLS.systemMenuFontSize <= 14)
        hubMenuFontSize = 14;
    else
            hubMenuFontSize = DFcgNLS.systemMenuFontSize;
    }
  else
  {
    hubFontSize = 12;
    if (DFcgNLS.systemMenuFontSize <= 12)
            hubMenuFontSize = 12;
    else
        hubMenuFontSize = DFcgNLS.systemMenuFontSize;
  }

    // hubFont becomes this panel's font; the texts on the hub image use the fixed fonts that
    // ciMakeWindowNLS sets.
    hubFont = new Font("SansSerif", Font.PLAIN, hubFontSize);
  setFont(hubFont);

    // set Font for hubMenuFont
    hubMenuFont = new Font("SansSerif", Font.PLAIN, hubMenuFontSize);

      // Root panel in a BorderLayout: menu panel north, hubPanel centre and, in the application,
      // the status bar south. This, not the DHubNormalView object itself, is what
      // ciCreateHubNormalView installs.
      p = new JPanel();

    p.setLayout( new BorderLayout());
  menuBar = new JMenuBar();
    // ciMakeWindowNLS later sets each menu's text from the message catalogue, replacing these
    // English titles.
    fileMenu = new JMenu("File");
    editMenu = new JMenu("Edit");
    actionsMenu = new JMenu("Actions");
    utilitiesMenu = new JMenu("Utilities");
    viewMenu = new JMenu("View");
    helpMenu = new JMenu("Help");
    advancedMenu = new JMenu("Advanced");//-- this is a type of sub-menu, and is not added to the menubar
    configwizMenu = new JMenu("Configuration Wizard(s)");

    // Only six menus go on the bar; advancedMenu and internetResourcesMenu are nested further down
    // as submenus.
    menuBar.add(fileMenu);
    menuBar.add(editMenu);
    menuBar.add(actionsMenu);
    menuBar.add(utilitiesMenu);
    menuBar.add(viewMenu);
    menuBar.add(helpMenu);

    // Items are created without text; ciMakeWindowNLS supplies every label and font.
    connInfoItem = new JMenuItem();
    fileMenu.add(connInfoItem);
    // exit is only displayed if this is a standalone application
    if(isApplication) {
       exitItem = new JMenuItem();
       // Alt+X fires the exit item from anywhere in the window.
       exitItem.setAccelerator(KeyStroke.getKeyStroke (KeyEvent.VK_X, java.awt.Event.ALT_MASK));
       fileMenu.add(exitItem);
    }
    appletPrefItem = new JMenuItem();
    // preferenceEditor is always created and later given a listener and a font, so
    // enablePreferenceItem, disablePreferenceItem and its action branch work in both modes, but it
    // appears in the Edit menu only in the application.
    preferenceEditor = new JMenuItem();
    editMenu.add(appletPrefItem);
    if(isApplication){
        editMenu.add(preferenceEditor);
    }
    backupItem = new JMenuItem();
    domainIncrItem = new JMenuItem();
    domainImageItem = new JMenuItem();
    restoreItem = new JMenuItem();
    restartRestItem = new JMenuItem();
    archiveItem = new JMenuItem();
    retrieveItem = new JMenuItem();
    monitorItem = new JMenuItem();

    // Actions order: backup, domain backups, restores, then archive and retrieve, then the monitor
    // item, split into groups by separators.
    actionsMenu.add(backupItem);
    actionsMenu.add(domainIncrItem);
    actionsMenu.add(domainImageItem);
    actionsMenu.add(restoreItem);
    actionsMenu.add(restartRestItem);
    actionsMenu.addSeparator();
    actionsMenu.add(archiveItem);
    actionsMenu.add(retrieveItem);
    actionsMenu.addSeparator();
    actionsMenu.add(monitorItem);

    chgPwdItem = new JMenuItem();
    nodeAccessListItem = new JMenuItem();
    setUserItem = new JMenuItem();
    viewPolicyItem = new JMenuItem();
    archiveDeleteItem = new JMenuItem();
    backupDeleteItem = new JMenuItem();
    filespaceDeleteItem = new JMenuItem();
    queryDiskInfoItem = new JMenuItem();
    essdb2ConfigWizItem = new JMenuItem();
    previewItem = new JMenuItem();

    utilitiesMenu.add(chgPwdItem);
    utilitiesMenu.add(nodeAccessListItem);
    utilitiesMenu.add(setUserItem);
    utilitiesMenu.add(viewPolicyItem);
    utilitiesMenu.addSeparator();
    utilitiesMenu.add(archiveDeleteItem);
    utilitiesMenu.add(backupDeleteItem);
    utilitiesMenu.add(filespaceDeleteItem);
    utilitiesMenu.addSeparator();
    utilitiesMenu.add(previewItem);
    // the Advanced menu is only displayed in the applet
    if (!isApplication) {
       // Only the applet gets the Advanced submenu, so in the application the disk-information
       // item has a listener but sits in no menu.
       utilitiesMenu.addSeparator();
       utilitiesMenu.add(advancedMenu);
       advancedMenu.add(queryDiskInfoItem);
    }
    taskListItem = new JMenuItem();
    viewMenu.add(taskListItem);
        
    // The toggle item is always created but added to View only in the application, where the
    // status bar that it removes and restores exists.
    showTextDescriptionItem = new JMenuItem();

    if(isApplication){
      viewMenu.add(showTextDescriptionItem);
    }
    
    helpItem = new JMenuItem();
    gettingStartedItem = new JMenuItem();
    aboutItem= new JMenuItem();
    // The English title is replaced by the catalogue text in ciMakeWindowNLS.
    internetResourcesMenu = new JMenu("Tivoli Internet Resources");

    helpMenu.add(helpItem);
    helpMenu.addSeparator();
    helpMenu.add(gettingStartedItem);
    helpMenu.addSeparator();
    helpMenu.add(internetResourcesMenu);
    helpMenu.addSeparator();
    helpMenu.add( aboutItem );

    // Five link items; their handlers open URLs read from the message catalogue.
    tsmHomeItem = new JMenuItem();
    techSuptHomeItem = new JMenuItem();
    tivoliHomeItem = new JMenuItem();
    pubsHomeItem = new JMenuItem();
    redbooksHomeItem = new JMenuItem();
  
    internetResourcesMenu.add(tsmHomeItem);
    internetResourcesMenu.add(techSuptHomeItem);
    internetResourcesMenu.addSeparator();
    internetResourcesMenu.add(tivoliHomeItem);
    internetResourcesMenu.add(pubsHomeItem);
    internetResourcesMenu.add(redbooksHomeItem);

    // Each button starts with its normal icon; the disabled icon set below lets
    // disableForLocalBackupSet show the grey image simply by disabling the button.
    backButton = new JButton(back_act);
    restButton = new JButton(rest_act);
    archButton = new JButton(arch_act);
    retrButton = new JButton(retr_act);

    // All four buttons share one preferred size, which minHubPanel's FlowLayout uses; in hubPanel
    // the later setBounds calls decide instead, because that panel has no layout manager.
    Dimension dim = new Dimension(92, 92);
    backButton.setPreferredSize(dim);
    restButton.setPreferredSize(dim);
    archButton.setPreferredSize(dim);
    retrButton.setPreferredSize(dim);
    // Border painting is off so only the icon shows, and rollover has to be enabled for the focus
    // icon to appear on hover.
    backButton.setBorderPainted(false);
    restButton.setBorderPainted(false);
    archButton.setBorderPainted(false);
    retrButton.setBorderPainted(false);
    backButton.setRolloverEnabled(true);
    backButton.setRolloverIcon(back_focus);
    backButton.setDisabledIcon(back_inact);
    backButton.setPressedIcon(back_press);
    restButton.setRolloverEnabled(true);
    restButton.setRolloverIcon(rest_focus);
    restButton.setDisabledIcon(rest_inact);
    restButton.setPressedIcon(rest_press);
    archButton.setRolloverEnabled(true);
    archButton.setRolloverIcon(arch_focus);
    archButton.setDisabledIcon(arch_inact);
    archButton.setPressedIcon(arch_press);
    retrButton.setRolloverEnabled(true);
    retrButton.setRolloverIcon(retr_focus);
    retrButton.setDisabledIcon(retr_inact);
    retrButton.setPressedIcon(retr_press);

    // minHubPanel lays its children out left to right; it receives the buttons only when the view
    // is switched to compact.
    minHubPanel = new DHubImagePanel(min_hubImg);
    minHubPanel.setLayout( new FlowLayout(FlowLayout.LEFT));
    // Buttons are added before setLayout(null); with no layout manager, only the explicit
    // setBounds calls decide where they sit.
    hubPanel = new DHubImagePanel(hubImg);
    hubPanel.setBackground(Color.white);
    hubPanel.add(backButton);
    hubPanel.add(restButton);
    hubPanel.add(archButton);
    hubPanel.add(retrButton);
    hubPanel.setLayout( null );
    // The panel border's insets are added to every absolute position, so every child shifts by the
    // same amount if a border is present.
    Insets insets = hubPanel.getInsets();
    int buttonWidth = 92;
    // Left column at x 45 and right column at x 407, rows at y 177 and 271, 94 pixels apart; each
    // button gets 92 by 91 pixels. Example: with zero insets the retrieve button covers x 407 to
    // 499 and y 271 to 362.
    int buttonHeigth = 91;

    backButton.setBounds(45+insets.left, 177+insets.top,
    buttonWidth, buttonHeigth);
    restButton.setBounds(45+insets.left, 271+insets.top,
    buttonWidth, buttonHeigth);
    archButton.setBounds(407+insets.left, 177+insets.top,
    buttonWidth, buttonHeigth);
    retrButton.setBounds(407+insets.left, 271+insets.top,
    buttonWidth, buttonHeigth);

    hubTitle = new JLabel();
    // Title at (30,2) and shadow at (32,4). hubTitle is added to the panel first, and Swing paints
    // earlier-added children on top, so the white title appears over the darker shadow.
    hubTitle.setBounds(30+insets.left, 2+insets.top, 325, 40);
    hubTitleShadow = new JLabel();
    hubTitleShadow.setBounds(32+insets.left, 4+insets.top, 325, 40);
    welcomeLabel = new JLabel();
    // Welcome line spans 725 pixels across the top, below the title.
    welcomeLabel.setBounds(30+insets.left, 60+insets.top, 725, 20);
    backHeader = new JLabel();
    backHeader.setBounds(57+insets.left, 107+insets.top, 285, 22);
    // Description texts are read-only, word-wrapping areas; being non-opaque, they let the hub
    // image show through behind them.
    backText = new JTextArea();
    backText.setEditable(false);
    backText.setLineWrap(true);
    backText.setWrapStyleWord(true);
    // Header and text pairs for backup (x 57) and archive (x 414) sit above the buttons; each text
    // block is 285 by 55 pixels, starting just under its 22-pixel header.
    backText.setBounds(57+insets.left, 129+insets.top, 285, 55);
    backText.setOpaque(false);
    archHeader = new JLabel();
    archHeader.setBounds(414+insets.left, 107+insets.top, 285, 22);
    archText = new JTextArea();
    archText.setEditable(false);
    archText.setLineWrap(true);
    archText.setWrapStyleWord(true);
    archText.setBounds(414+insets.left, 129+insets.top, 285, 55);
    archText.setOpaque(false);
    backBtnLabel = new JLabel();
    // Each caption label and its description sit 101 pixels right of the matching button's left
    // edge (146 against 45, 508 against 407) and 19 pixels below its top, so they read as
    // belonging to that button.
    backBtnLabel.setBounds(146+insets.left, 196+insets.top, 198, 14);
    backBtnText = new JTextArea();
    backBtnText.setEditable(false);
    backBtnText.setLineWrap(true);
    backBtnText.setWrapStyleWord(true);
    backBtnText.setBounds(146+insets.left, 210+insets.top, 198, 60);
    backBtnText.setOpaque(false);
    archBtnLabel = new JLabel();
    archBtnLabel.setBounds(508+insets.left, 196+insets.top, 198, 14);
    archBtnText = new JTextArea();
    archBtnText.setEditable(false);
    archBtnText.setLineWrap(true);
    archBtnText.setWrapStyleWord(true);
    archBtnText.setBounds(508+insets.left, 210+insets.top, 198, 60);
    archBtnText.setOpaque(false);
    restBtnLabel = new JLabel();
    restBtnLabel.setBounds(146+insets.left, 290+insets.top, 198, 14);
    restBtnText = new JTextArea();
    restBtnText.setEditable(false);
    restBtnText.setLineWrap(true);
    restBtnText.setWrapStyleWord(true);
    restBtnText.setBounds(146+insets.left, 304+insets.top, 198, 60);
    restBtnText.setOpaque(false);
    retrBtnLabel = new JLabel();
    retrBtnLabel.setBounds(508+insets.left, 290+insets.top, 198, 14);
    retrBtnText = new JTextArea();
    retrBtnText.setEditable(false);
    retrBtnText.setLineWrap(true);
    retrBtnText.setWrapStyleWord(true);
    retrBtnText.setBounds(508+insets.left, 304+insets.top, 198, 60);
    retrBtnText.setOpaque(false);

    // Every text component is positioned before being added; ciMakeWindowNLS, called next, needs
    // all of them to exist.
    hubPanel.add(hubTitle);
    hubPanel.add(hubTitleShadow);
    hubPanel.add(welcomeLabel);
    hubPanel.add(backHeader);
    hubPanel.add(backText);
    hubPanel.add(archHeader);
    hubPanel.add(archText);
    hubPanel.add(backBtnLabel);
    hubPanel.add(backBtnText);
    hubPanel.add(archBtnLabel);
    hubPanel.add(archBtnText);
    hubPanel.add(restBtnLabel);
    hubPanel.add(restBtnText);
    hubPanel.add(retrBtnLabel);
    hubPanel.add(retrBtnText);
    // Any NullPointerException inside ciMakeWindowNLS is swallowed, so a component missing at this
    // point leaves the remaining fonts and texts unset without an error.
    ciMakeWindowNLS();   // fill all labels, set fonts

    // add the action listeners
    fileMenu.addActionListener(this);
    // Menus get this listener too; a JMenu is a JMenuItem, so any action event from one enters the
    // menu-item branch of actionPerformed and matches no item.
    editMenu.addActionListener(this);
    actionsMenu.addActionListener(this);
    utilitiesMenu.addActionListener(this);
    viewMenu.addActionListener(this);
    helpMenu.addActionListener(this);
    internetResourcesMenu.addActionListener(this);
    
    connInfoItem.addActionListener(this);
    // Guarded because exitItem is null in the applet.
    if(isApplication) {
       exitItem.addActionListener(this);
    }
    appletPrefItem.addActionListener(this);
    preferenceEditor.addActionListener(this);
    chgPwdItem.addActionListener(this);
    nodeAccessListItem.addActionListener(this);
    previewItem.addActionListener(this);
    setUserItem.addActionListener(this);
    viewPolicyItem.addActionListener(this);
    backupItem.addActionListener(this);
    restoreItem.addActionListener(this);
    retrieveItem.addActionListener(this);
    archiveItem.addActionListener(this);
    domainIncrItem.addActionListener(this);
    domainImageItem.addActionListener(this);
    archiveDeleteItem.addActionListener(this);
    backupDeleteItem.addActionListener(this);
    queryDiskInfoItem.addActionListener(this);
    filespaceDeleteItem.addActionListener(this);
    restartRestItem.addActionListener(this);
    taskListItem.addActionListener(this);
    showTextDescriptionItem.addActionListener(this);
    aboutItem.addActionListener(this);
    helpItem.addActionListener(this);
    gettingStartedItem.addActionListener(this);
    monitorItem.addActionListener(this);
    tsmHomeItem.addActionListener(this);
    techSuptHomeItem.addActionListener(this);
    tivoliHomeItem.addActionListener(this);
    pubsHomeItem.addActionListener(this);
    redbooksHomeItem.addActionListener(this);
    essdb2ConfigWizItem.addActionListener(this);

    // add action listeners for the buttons
    backButton.addActionListener(this);
    // All four buttons share this object as listener; actionPerformed tells them apart by
    // identity.
    restButton.addActionListener(this);
    archButton.addActionListener(this);
    retrButton.addActionListener(this);
    // add mouse listeners for the txt fields (to act as buttons)
    backBtnText.addMouseListener(this);
    // Captions and description texts get mouse listeners, so clicking them starts the same
    // operation as the matching button and hovering highlights them.
    restBtnText.addMouseListener(this);
    archBtnText.addMouseListener(this);
    retrBtnText.addMouseListener(this);
    backBtnLabel.addMouseListener(this);
    restBtnLabel.addMouseListener(this);
    archBtnLabel.addMouseListener(this);
    retrBtnLabel.addMouseListener(this);

    // this part is for adding the menupanel to the "main" panel
    menuPanel = new JPanel();
    // Wrapping the menu bar in its own panel lets p place it north like any other component.
    menuPanel.setLayout(new BorderLayout());
    menuPanel.add(menuBar, BorderLayout.NORTH);

        //create and append the status bar only if app
        if (isApplication) {
            // status bar
            jlblStatus = new JLabel();
            // Left padding of 8 pixels keeps the status text off the border; a preferred height of
            // 21 fits inside the 22-pixel bar.
            jlblStatus.setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
            jlblStatus.setPreferredSize(new Dimension(500,21));

      // progress bar
      jpnlProgressBar = new JPanel();
      // Holds the pulsing busy indicator, padded 6 pixels from the top and 8 from the left, and
      // placed west of the status text.
      jpnlProgressBar.setLayout(new BorderLayout());
      jpnlProgressBar.setBackground(new Color(212,208,200));
      jpnlProgressBar.setBorder(BorderFactory.createEmptyBorder(6,8,0,0));
      // The busy and not-busy icons come from the shared icon bundle; UilPulsatingWicky switches
      // between them when startPulsating and stopPulsating are called.
      UilCommonListResourceBundle iconBundle = new UilCommonIconBundle();
      ImageIcon notBusyIcon = iconBundle.getIconForKey("ICON_MISC_NOT_BUSY_PROGRESS",true);
      ImageIcon busyIcon = iconBundle.getIconForKey("ICON_MISC_BUSY_PROGRESS",true);
      uilPulsatingWicky = new UilPulsatingWicky(notBusyIcon,busyIcon);
      jpnlProgressBar.add(uilPulsatingWicky, BorderLayout.CENTER);

      // panel that will hold the status and progress bar
      jpnlStatusBar = new JPanel();
      jpnlStatusBar.setLayout(new BorderLayout());
      jpnlStatusBar.setBackground(new Color(212,208,200));
      jpnlStatusBar.setPreferredSize(new Dimension(514,22));
      // A lowered bevel with white highlights and two grey shadow shades gives the sunken
      // status-bar look; the label takes the centre and the indicator the west side.
      jpnlStatusBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white, Color.white, new Color(148,145,140), new Color(103,101,98)));
      jpnlStatusBar.add(jlblStatus, BorderLayout.CENTER);
      jpnlStatusBar.add(jpnlProgressBar, BorderLayout.WEST);

      // Only the application gets this south component, and the compact-view toggle removes it and
      // adds it back.
      p.add(jpnlStatusBar, BorderLayout.SOUTH);
      

        }
    // Runs after all items and buttons exist, so its setEnabled calls find them; restore and the
    // general items stay enabled.
    if(isLocalBackupSet)
        disableForLocalBackupSet();

    p.add(menuPanel, BorderLayout.NORTH);
      
    // p now holds the menus north, the hub centre and, in the application, the status bar south.
    p.add(hubPanel, BorderLayout.CENTER);

    // Fixed 759 by 440 size, with maximum and minimum set to the same value, so layouts that
    // honour them keep this size.
    p.setSize(759, 440);
    p.setMaximumSize(new Dimension(759, 440));
    p.setMinimumSize(new Dimension(759, 440));

  }  // end constructor

  /*---------------------------------------------------------------------*/
  /* mainline processing                                                 */
  /*---------------------------------------------------------------------*/
  public void actionPerformed(ActionEvent e)
  {
  // Dispatches first by the event source's class, then by identity against the stored items and
  // buttons; a source that matches nothing has no effect. Most branches only build a DFcgInforms
  // with a fixed code and pass it to a controller, so this method decides which code goes to which
  // controller and the controllers do the work.
  if (e.getSource() instanceof JMenuItem)
  {

    // When NLS tracing is on, every menu action logs the chosen fonts, which shows the sizes
    // picked in the constructor.
    if ( DFcgTrace.trIsFlagEnabled ( DFcgTraceIds.DEBUG_NLS ) ) {
    DFcgTrace.trPrintf("In DHubNormalView, hubMenuFont is "+hubMenuFont.toString());
    DFcgTrace.trPrintf("In DHubNormalView, hubFont is "+hubFont.toString());
    }

    JMenuItem menuItemPressed =        (JMenuItem)e.getSource();
    // Early branches fetch the application controller and post either to it or to myController;
    // for example, the change-password choice sends inform 3021 to the application controller,
    // while access-another-user sends 3802 to myController.
    if (menuItemPressed == chgPwdItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Change password menu chosen");

    appController = (DcgApplicationController) myController.getAppController();
    DFcgInforms inform = new DFcgInforms (3021);
    appController.cgListenToInforms (inform);
    inform = null;
    }
    else if (menuItemPressed == setUserItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Access Another User menu item chosen");

    appController = (DcgApplicationController) myController.getAppController();
    DFcgInforms inform = new DFcgInforms (3802);
    myController.cgListenToInforms (inform);
    inform = null;
    }
    else if (menuItemPressed == viewPolicyItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("View Policy Info menu item chosen");

    appController = (DcgApplicationController) myController.getAppController();
    DFcgInforms inform = new DFcgInforms (3018);
    myController.cgListenToInforms (inform);
    inform = null;
        }
        else if (menuItemPressed == backupDRCDItem)
        {
            if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
                DFcgTrace.trPrintf("Backup DR CD Image menu item chosen");

            appController = (DcgApplicationController) myController.getAppController();
            DFcgInforms inform = new DFcgInforms (3028);
            myController.cgListenToInforms (inform);
            inform = null;

        } else if (menuItemPressed == preferenceEditor) {
             if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
                 DFcgTrace.trPrintf("Preference Editor menu item chosen");

             appController = (DcgApplicationController)myController.getAppController();
             DFcgInforms inform = new DFcgInforms(3011);
             myController.cgListenToInforms(inform);
             inform = null;
         }
    else if (menuItemPressed == connInfoItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Connection Information menu chosen");

    // create the information display form
    appController = (DcgApplicationController) myController.getAppController();
    DFcgInforms inform = new DFcgInforms (3020);
    appController.cgListenToInforms (inform);
    inform = null;

    }
    else if ((isApplication) && (menuItemPressed == exitItem))
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Exit Menu Item chosen");

    appController = (DcgApplicationController) myController.getAppController();
    DFcgInforms inform = new DFcgInforms (3024);
    appController.cgListenToInforms (inform);
    inform = null;
    // System.exit ends the whole JVM right after the inform call returns. The isApplication test
    // keeps this comparison from being made in the applet, where exitItem is null.
    System.exit (0);
    }

    else if (menuItemPressed == appletPrefItem )
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Applet preferences menu chosen");

    appController = (DcgApplicationController) myController.getAppController();
    DFcgInforms inform = new DFcgInforms (3023);
    appController.cgListenToInforms (inform);
    inform = null;
    }

    else if (menuItemPressed == backupItem)
    {
    // The Backup, Restore, Archive and Retrieve items share doOperation with the buttons and
    // captions, so all entry points for these four send the same inform codes.
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Backup menu item chosen");

      // just what the button does
    doOperation( "Backup" );
    }  // end chose Backup


    else if (menuItemPressed == restoreItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Restore menu item chosen");

    // just what the button does
    doOperation( "Restore" );

    }  // end chose Restore

    else if (menuItemPressed == archiveItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Archive menu item chosen");

   // just what the button does
    doOperation( "Archive" );

    }  // end chose Archive

    else if (menuItemPressed == retrieveItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Retrieve menu item chosen");

    // just what the button does
    doOperation( "Retrieve" );

    }  // end chose Retrieve

    else if (menuItemPressed == restartRestItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Restartable Restore menu item chosen");

    // Items that have no button post straight to myController with their own code, 4000 here; they
    // bypass doOperation and its NullPointerException handling.
    DFcgInforms inform = new DFcgInforms (4000);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // Backup Domain
    else if (menuItemPressed == domainIncrItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Domain incremental menu item chosen");

    DFcgInforms inform = new DFcgInforms (3022);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // Backup Domain Image
    else if (menuItemPressed == domainImageItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Domain image backup menu item chosen");

    DFcgInforms inform = new DFcgInforms (3027);
    myController.cgListenToInforms (inform);
    inform = null;
    }


    // Delete Archive
    else if (menuItemPressed == archiveDeleteItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Archive delete menu item chosen");

    DFcgInforms inform = new DFcgInforms (3012);
    myController.cgListenToInforms (inform);
    inform = null;
    }


    // Delete Backup
    else if (menuItemPressed == backupDeleteItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Backup delete menu item chosen");

    DFcgInforms inform = new DFcgInforms (3509);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // Query Disk Info
    else if (menuItemPressed == queryDiskInfoItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Query Disk Info menu item chosen");

    DFcgInforms inform = new DFcgInforms (3031);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    //Delete  Filespace
    else if (menuItemPressed == filespaceDeleteItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Filespace delete menu item chosen");

    DFcgInforms inform = new DFcgInforms (3016);

    myController.cgListenToInforms (inform);
    inform = null;
    }

    // Node Access List
    else if (menuItemPressed == nodeAccessListItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Node Access List menu item chosen");

    DFcgInforms inform = new DFcgInforms (3806);

    myController.cgListenToInforms (inform);
    inform = null;
    }

    //Preview
    else if (menuItemPressed == previewItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Preview menu item chosen");

    DFcgInforms inform = new DFcgInforms (3034);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // View Task List
    else if (menuItemPressed == taskListItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Task List menu item chosen");

    DFcgInforms inform = new DFcgInforms (3651);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // Large/Small description
    else if (menuItemPressed == showTextDescriptionItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Small/Large menu item chosen");

    // Switch to compact view. Adding each button to minHubPanel also removes it from hubPanel,
    // since a Swing component has only one parent; adding minHubPanel at CENTER replaces hubPanel
    // in p's BorderLayout, and the status bar is removed before the frame shrinks to 400 by 150.
    if(showTextDescription){
      hubPanel.setVisible(false);
      minHubPanel.add(backButton);
      minHubPanel.add(restButton);
      minHubPanel.add(archButton);
      minHubPanel.add(retrButton);
      p.add(minHubPanel, BorderLayout.CENTER);
      p.remove(jpnlStatusBar);
            minHubPanel.setVisible(true);
      // The item's text now offers the way back to the full view, and showTextDescription records
      // which view is showing.
      DFciGuiUtil.ciSetMenuText(showTextDescriptionItem, DFcgNLS.nlmessage(DSI_HUBSMALL_LARGE));
      showTextDescription = false;
      // set the size of the frame
      (( DcgApplicationController) myController.getAppController()).getApplicationFrame().setSize(400,150);
      (( DcgApplicationController) myController.getAppController()).getApplicationFrame().validate();
    }else{
      // Back to full view: the buttons return to hubPanel, and because hubPanel has no layout
      // manager, their bounds are set again, here 92 by 92 at the same origins as in the
      // constructor.
      minHubPanel.setVisible(false);
      hubPanel.add(backButton);
      hubPanel.add(restButton);
      hubPanel.add(archButton);
      hubPanel.add(retrButton);
      Insets insets = hubPanel.getInsets();
      backButton.setBounds(45+insets.left, 177+insets.top, 92, 92);
      restButton.setBounds(45+insets.left, 271+insets.top, 92, 92);
      archButton.setBounds(407+insets.left, 177+insets.top, 92, 92);
      retrButton.setBounds(407+insets.left, 271+insets.top, 92, 92);
      // Re-adding hubPanel at CENTER replaces minHubPanel and the status bar returns south; the
      // frame is then resized to 765 by 485 and validated.
      p.add(hubPanel, BorderLayout.CENTER);
            p.add(jpnlStatusBar, BorderLayout.SOUTH);
      hubPanel.setVisible(true);
      DFciGuiUtil.ciSetMenuText(showTextDescriptionItem, DFcgNLS.nlmessage(DSI_HUB_SMALL));
      showTextDescription = true;
      // set the size of the frame
      (( DcgApplicationController) myController.getAppController()).getApplicationFrame().setSize(765,485);
      (( DcgApplicationController) myController.getAppController()).getApplicationFrame().validate();
    }
    }


    // Help chosen
    else if (menuItemPressed == helpItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Help menu item chosen");

      // Help topics open with a fresh JFrame as owner on each choice.
      DFcgHelp.displayHelp("HID_HELP_FINDER", new JFrame());
    }

    else if (menuItemPressed == gettingStartedItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Getting Started button pressed");

      DFcgHelp.displayHelp("HID_HELP_GETTINGSTARTED", new JFrame());

    }

    // About chosen
    else if (menuItemPressed == aboutItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("About ADSM menu item chosen");

    // create dialog box
    DFcgInforms inform = new DFcgInforms (3026);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // Monitor TSM  Activities
    else if (menuItemPressed == monitorItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Monitor TSM Activities menu item chosen");

    DFcgInforms inform = new DFcgInforms (3653);
    myController.cgListenToInforms (inform);
    inform = null;
    }

    // ESS(DB2) Configuration Wizard
    else if (menuItemPressed == essdb2ConfigWizItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("ESS (DB2 UDB) Configuration Wizard menu item Chosen");

    DFcgInforms inform = new DFcgInforms (3033);
    myController.cgListenToInforms (inform);
    inform = null;
    }
    
    else if (menuItemPressed == tsmHomeItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("TSM Home Page menu item chosen");

    // Link items pass the URL text from the message catalogue to the help facility, which opens
    // it; no address is coded in this class.
    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TSM_HOMEPAGE));
    }

    else if (menuItemPressed == techSuptHomeItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("TSM Tech Support Home Page menu item chosen");

    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TECHSUPT_HOMEPAGE));
    }

    else if (menuItemPressed == tivoliHomeItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Tivoli Home Page menu item chosen");

    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TIVOLI_HOMEPAGE));
    }

    else if (menuItemPressed == pubsHomeItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Tivoli Publications Home Page menu item chosen");

    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TSMPUBS_HOMEPAGE));
    }

    else if (menuItemPressed == redbooksHomeItem)
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Tivoli Redbooks Web Site menu item chosen");

    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_REDBOOKS_HOMEPAGE));
    }

  }     // end - JMenuItem

  else if (e.getSource() instanceof JButton)
  {
    // Button presses map one to one onto doOperation, as the matching menu items and captions do.
    JButton buttonPressed = (JButton)e.getSource();
    if (buttonPressed == backButton) {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Backup button pressed");

    // just what the button does
    doOperation( "Backup" );
  }
    else if (buttonPressed == restButton) {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Restore button pressed");

    // just what the button does
    doOperation( "Restore" );
    }
    else if (buttonPressed == archButton) {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Archive button pressed");

    // just what the button does
    doOperation( "Archive" );
    }
    else if (buttonPressed == retrButton) {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Retrieve button pressed");

    // just what the button does
    doOperation( "Retrieve" );

    }
  }

  } // end actionPerformed


   /*---------------------------------------------------------------------*/
   /* This method is called once to run the window                        */
   /*---------------------------------------------------------------------*/
   public void ciCreateHubNormalView(DDsmApplet applet)
   {
     // Installs p, not this panel, as the applet content pane; the constructor must have finished
     // building p first.
     setVisible(true);
     applet.setContentPane(p);
   }




  /*---------------------------------------------------------------------*/
  /* display JFrameNLS title and static text.                            */
  /* Not all window components are mentioned here. (Selected lists, etc) */
  /*---------------------------------------------------------------------*/
  private void ciMakeWindowNLS()
  {
  // Gives every menu and item hubMenuFont and its catalogue text, then styles and fills the texts
  // on the hub image. All of it runs in one try block, so the first null component stops
  // everything after it and the NullPointerException is only traced.
  try
  {
      menuBar.setFont(hubMenuFont);
      fileMenu.setFont(hubMenuFont);
      editMenu.setFont(hubMenuFont);
      actionsMenu.setFont(hubMenuFont);
      utilitiesMenu.setFont(hubMenuFont);
      viewMenu.setFont(hubMenuFont);
      helpMenu.setFont(hubMenuFont);
      advancedMenu.setFont(hubMenuFont);
      internetResourcesMenu.setFont(hubMenuFont);
      configwizMenu.setFont(hubMenuFont);
      DFciGuiUtil.ciSetMenuText(fileMenu, DFcgNLS.nlmessage(DSW_MENU_FILE));
      DFciGuiUtil.ciSetMenuText(editMenu, DFcgNLS.nlmessage(DSW_MENU_EDIT));
      DFciGuiUtil.ciSetMenuText(actionsMenu, DFcgNLS.nlmessage(DSW_MENU_ADSM));
      DFciGuiUtil.ciSetMenuText(utilitiesMenu, DFcgNLS.nlmessage(DSW_MENU_UTILITIES));
      DFciGuiUtil.ciSetMenuText(advancedMenu, DFcgNLS.nlmessage(DSW_MENU_UTILS_ADVANCED));
      DFciGuiUtil.ciSetMenuText(viewMenu, DFcgNLS.nlmessage(DSW_MENU_VIEW));
      DFciGuiUtil.ciSetMenuText(helpMenu, DFcgNLS.nlmessage(DSW_MENU_HELP));
      DFciGuiUtil.ciSetMenuText(internetResourcesMenu, DFcgNLS.nlmessage(DSW_MENU_HELP_INTERNET_RESOURCES));
      DFciGuiUtil.ciSetMenuText(configwizMenu, DFcgNLS.nlmessage(DSW_MENU_UTILS_CFGWIZ));

      // each menuItem gets its individual font and NLS
      connInfoItem.setFont(hubMenuFont);
      // exitItem exists only in the application, hence the guard here and again for its text
      // below.
      if (isApplication)
          exitItem.setFont(hubMenuFont);
      appletPrefItem.setFont(hubMenuFont);
      chgPwdItem.setFont(hubMenuFont);
      nodeAccessListItem.setFont(hubMenuFont);
      previewItem.setFont(hubMenuFont);
      setUserItem.setFont(hubMenuFont);
      viewPolicyItem.setFont(hubMenuFont);
      backupItem.setFont(hubMenuFont);
      restoreItem.setFont(hubMenuFont);
      retrieveItem.setFont(hubMenuFont);
      archiveItem.setFont(hubMenuFont);
      preferenceEditor.setFont(hubMenuFont);
      domainIncrItem.setFont(hubMenuFont);
      domainImageItem.setFont(hubMenuFont);
      restartRestItem.setFont(hubMenuFont);
      archiveDeleteItem.setFont(hubMenuFont);
      backupDeleteItem.setFont(hubMenuFont);
      queryDiskInfoItem.setFont(hubMenuFont);
      filespaceDeleteItem.setFont(hubMenuFont);
      taskListItem.setFont(hubMenuFont);
      showTextDescriptionItem.setFont(hubMenuFont);
      aboutItem.setFont(hubMenuFont);
      helpItem.setFont(hubMenuFont);
      monitorItem.setFont(hubMenuFont);
      gettingStartedItem.setFont(hubMenuFont);
      tsmHomeItem.setFont(hubMenuFont);
      techSuptHomeItem.setFont(hubMenuFont);
      tivoliHomeItem.setFont(hubMenuFont);
      pubsHomeItem.setFont(hubMenuFont);
      redbooksHomeItem.setFont(hubMenuFont);
      essdb2ConfigWizItem.setFont(hubMenuFont);
      DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
      // One Edit item gets a diagnostics label in the application and a preferences label in the
      // applet; its action, inform 3023, is the same either way.
      if (isApplication)
          DFciGuiUtil.ciSetMenuText(appletPrefItem, DFcgNLS.nlmessage(DSJ_MENU_EDIT_JAVA_DIAGNOSTIC));
      else
          DFciGuiUtil.ciSetMenuText(appletPrefItem, DFcgNLS.nlmessage(DSJ_MENU_EDIT_APPLET_PREF));
      DFciGuiUtil.ciSetMenuText(backupItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP));
      DFciGuiUtil.ciSetMenuText(domainIncrItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP_DOMAIN));
      DFciGuiUtil.ciSetMenuText(domainImageItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE));
      DFciGuiUtil.ciSetMenuText(restoreItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_RESTORE));
      DFciGuiUtil.ciSetMenuText(restartRestItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_RESTART_RESTORE));
      DFciGuiUtil.ciSetMenuText(archiveItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_ARCHIVE));
      DFciGuiUtil.ciSetMenuText(preferenceEditor ,DFcgNLS.nlmessage(DSJ_MENU_EDIT_CLIENT_PREF));
      DFciGuiUtil.ciSetMenuText(retrieveItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_RETRIEVE));
      DFciGuiUtil.ciSetMenuText(archiveDeleteItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_ARCHIVE));
      DFciGuiUtil.ciSetMenuText(backupDeleteItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_BACKUP));
      DFciGuiUtil.ciSetMenuText(queryDiskInfoItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_QRY_DISKINFO));
      DFciGuiUtil.ciSetMenuText(filespaceDeleteItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_DATA));
      DFciGuiUtil.ciSetMenuText(chgPwdItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_CHANGE_PASSWORD));
      DFciGuiUtil.ciSetMenuText(setUserItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_ANOTHER_USER));
      DFciGuiUtil.ciSetMenuText(viewPolicyItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_VIEW_POLICY));
      DFciGuiUtil.ciSetMenuText(taskListItem, DFcgNLS.nlmessage(DSJ_MENU_VIEW_TASK_LIST));
      DFciGuiUtil.ciSetMenuText(helpItem, DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
      DFciGuiUtil.ciSetMenuText(gettingStartedItem, DFcgNLS.nlmessage(DSW_MENU_HELP_GET_STARTED));
      DFciGuiUtil.ciSetMenuText(aboutItem, DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
      DFciGuiUtil.ciSetMenuText(monitorItem, DFcgNLS.nlmessage(DSI_MONITOR_TSM_ACTIVITIES));
      DFciGuiUtil.ciSetMenuText(nodeAccessListItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_NODE_ACCESS_LIST));
      DFciGuiUtil.ciSetMenuText(previewItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_PREVIEW));
      DFciGuiUtil.ciSetMenuText(tsmHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_PROD_URL));
      DFciGuiUtil.ciSetMenuText(techSuptHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_PROD_TECH_SUPPORT_URL));
      DFciGuiUtil.ciSetMenuText(tivoliHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_BRAND_URL));
      DFciGuiUtil.ciSetMenuText(essdb2ConfigWizItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DPESSDB2));
      // The last two link items are removed from the web submenu when their URL message is empty,
      // so that language shows no link without a target; the other three are always kept.
      if (DFcgNLS.nlmessage(DSW_TSMPUBS_HOMEPAGE).equals(""))
          internetResourcesMenu.remove(pubsHomeItem);
      else
          DFciGuiUtil.ciSetMenuText(pubsHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_BOOKS));
      if (DFcgNLS.nlmessage(DSW_REDBOOKS_HOMEPAGE).equals(""))
          internetResourcesMenu.remove(redbooksHomeItem);
      else
          DFciGuiUtil.ciSetMenuText(redbooksHomeItem,DFcgNLS.nlmessage(DSW_MENU_HELP_REDBOOKS_URL));

      // Exit and view-toggle texts only in the application; the toggle starts with the label for
      // switching to compact view, because showTextDescription starts true.
      if (isApplication) {
        DFciGuiUtil.ciSetMenuText(exitItem, DFcgNLS.nlmessage(DSJ_MENU_FILE_JAVAGUI_EXIT));
        DFciGuiUtil.ciSetMenuText(showTextDescriptionItem, DFcgNLS.nlmessage(DSI_HUB_SMALL));
          }

      // Title and shadow share the text and the bold 20-point font and differ only in colour.
      hubTitleShadow.setFont(bold20Font);
      hubTitleShadow.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(hubTitleShadow, DFcgNLS.nlmessage(DSI_HUB_TITEL));
      hubTitle.setFont(bold20Font);
      hubTitle.setForeground(Color.white);
      DFciGuiUtil.ciSetStaticText(hubTitle, DFcgNLS.nlmessage(DSI_HUB_TITEL));
      welcomeLabel.setFont(plain12Font);
      welcomeLabel.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(welcomeLabel, DFcgNLS.nlmessage(DSJ_HUB_WELCOME));
      backHeader.setFont(bold20Font);
      backHeader.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(backHeader, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_HEADER));
      // Description areas are styled through formatJTextArea before their text is set; headers and
      // captions use the fixed bold fonts directly.
      formatJTextArea(backText);
      DFciGuiUtil.ciSetStaticText(backText, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_TEXT));
      archHeader.setFont(bold20Font);
      archHeader.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(archHeader, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_HEADER));
      formatJTextArea(archText);
      DFciGuiUtil.ciSetStaticText(archText, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_TEXT));
      backBtnLabel.setFont(bold12Font);
      backBtnLabel.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(backBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_BUTTON));
      formatJTextArea(backBtnText);
      DFciGuiUtil.ciSetStaticText(backBtnText, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_BUTTON_TEXT));
      archBtnLabel.setFont(bold12Font);
      archBtnLabel.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(archBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_BUTTON));
      formatJTextArea(archBtnText);
      DFciGuiUtil.ciSetStaticText(archBtnText, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_BUTTON_TEXT));
      restBtnLabel.setFont(bold12Font);
      restBtnLabel.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(restBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_RESTORE_BUTTON));
      formatJTextArea(restBtnText);
      DFciGuiUtil.ciSetStaticText(restBtnText, DFcgNLS.nlmessage(DSJ_HUB_RESTORE_BUTTON_TEXT));
      retrBtnLabel.setFont(bold12Font);
      retrBtnLabel.setForeground(tivColor);
      DFciGuiUtil.ciSetStaticText(retrBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_RETRIEVE_BUTTON));
      formatJTextArea(retrBtnText);
      DFciGuiUtil.ciSetStaticText(retrBtnText, DFcgNLS.nlmessage(DSJ_HUB_RETRIEVE_BUTTON_TEXT));
      }
      catch( NullPointerException npExc )
      {
             // nothing - no action item for null
      if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
          DFcgTrace.trPrintf( "DHubNormalView::ciMakeWindowNLS: caught NullPointerException" );
      }
  } // end ciMakeWindowNLS()


  // Disable Backup Disaster Recovery CD MenuItem
  public void disableDRImageMenu()
  {
     // Greys one item through the shared GUI helper; like its sibling methods, it traces a
     // NullPointerException instead of rethrowing it.
     try
     {
       DFciGuiUtil.ciDisEnableMenuItem(backupDRCDItem,false);
       if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
           DFcgTrace.trPrintf( "DHubNormalView greyed backup disaster recovery due to platform not supported" );
        }
     catch( NullPointerException npExc )
        {
           if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
                DFcgTrace.trPrintf( "DHubNormalView::disableDRImageMenu(): caught NullPointerException" );
           }
  } // end disableDRImageMenu


  // Disable Backup Domain Image Menu Item
    public void disableImageDomainMenu()
  {
    // Greys the domain image backup item in the Actions menu; nothing here re-enables it.
    try
        {
          DFciGuiUtil.ciDisEnableMenuItem(domainImageItem,false);
          if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
     DFcgTrace.trPrintf( "DHubNormalView greyed backup domain image due to platform not supported" );
        }
        catch( NullPointerException npExc )
        {
           if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
               DFcgTrace.trPrintf( "DHubNormalView::disableImageDomainMenu(): caught NullPointerException" );
        }
    }// end disableImageDomainMenu


  // Disable Query Disk Info Menu Item
    public void disableDiskInfoMenu()
  {
    // Greys the disk-information item, which the applet shows in the Advanced submenu.
    try
        {
          DFciGuiUtil.ciDisEnableMenuItem(queryDiskInfoItem,false);
          if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
     DFcgTrace.trPrintf( "DHubNormalView greyed query disk info due to platform not supported" );
        }
        catch( NullPointerException npExc )
        {
           if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
                 DFcgTrace.trPrintf( "DHubNormalView::disableDiskInfoMenu(): caught NullPointerException" );
           }
    }// end disableDiskInfoMenu

  /** Disable menuitems/buttons when local backupset is
   * being restored.
   */
  public void disableForLocalBackupSet(){
    // Disables every item that goes beyond restoring: backup, archive, retrieve, domain backups,
    // restartable restore, deletions, policy, access settings, monitoring, preview and the
    // Advanced submenu. The restore item and restore button, connection info, task list and help
    // stay enabled.
    try
    {
       chgPwdItem.setEnabled(false);
       setUserItem.setEnabled(false);
       backupItem.setEnabled(false);
       retrieveItem.setEnabled(false);
       archiveItem.setEnabled(false);
       domainIncrItem.setEnabled(false);
       domainImageItem.setEnabled(false);
       restartRestItem.setEnabled(false);
       archiveDeleteItem.setEnabled(false);
       backupDeleteItem.setEnabled(false);
       queryDiskInfoItem.setEnabled(false);
       filespaceDeleteItem.setEnabled(false);
       viewPolicyItem.setEnabled(false);
       nodeAccessListItem.setEnabled(false);
       monitorItem.setEnabled(false);
       advancedMenu.setEnabled(false);
       previewItem.setEnabled(false);

       // Disabling a button shows its inact icon, and turning rollover off stops the focus icon on
       // hover. The caption and text are greyed too, but clicks on them are blocked by the
       // isLocalBackupSet checks in the mouse handlers, not by this.
       backButton.setEnabled(false);
       backBtnLabel.setEnabled(false);
       backBtnText.setEnabled(false);
       backButton.setRolloverEnabled(false);

       retrButton.setEnabled(false);
       retrBtnLabel.setEnabled(false);
       retrBtnText.setEnabled(false);
       retrButton.setRolloverEnabled(false);

       archButton.setEnabled(false);
       archBtnLabel.setEnabled(false);
       archBtnText.setEnabled(false);
       archButton.setRolloverEnabled(false);
       if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
           DFcgTrace.trPrintf( "DHubNormalView greyed menus/buttons for local backupset restore" );
    }
    catch( NullPointerException npExc )
    {
       if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
           DFcgTrace.trPrintf( "DHubNormalView::disableForLocalBackupSet(): caught NullPointerException" );
    }
  }// disableForLocalBackupSet

    // disable preference editor
    // during backup operation.
    public void disablePreferenceItem(){
     // Paired with enablePreferenceItem: the preference editor is greyed while a backup runs and
     // enabled again afterwards, with callers deciding when.
     try
     {
        preferenceEditor.setEnabled(false);
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "DHubNormalView greyed Edit Client Preferences during Backup" );
     }
     catch( NullPointerException npExc )
     {
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "DHubNormalView::disablePreferenceItem(): caught NullPointerException" );
     }
    }// disablePreferenceItem

    // enable preference editor
    public void enablePreferenceItem(){
     try
     {
        preferenceEditor.setEnabled(true);
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "DHubNormalView enable Edit Client Preferences after Backup" );
     }
     catch( NullPointerException npExc )
     {
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "DHubNormalView::enablePreferenceItem(): caught NullPointerException" );
     }
    }// enablePreferenceItem


    // hide Configuration Wizard Menu
    public void disableConfigurationWizardMenu()
    {
        try
        {
            // Component.show(false) hides the menu, the same as setVisible(false).
            configwizMenu.show(false);
            if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
                DFcgTrace.trPrintf( "DHubNormalView show Configuration Wizard Menu" );
        }
        catch( NullPointerException npExc )
        {
         if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
             DFcgTrace.trPrintf( "DHubNormalView::showConfigurationWizard(): caught NullPointerException" );
        }
    }// end disableConfigurationWizardMenu

    // Disable ESS DB2 Menu Item
    public void disableEssDb2MenuItem()
    {
        try
        {
            // Component.enable(false) greys the item, the same as setEnabled(false).
            essdb2ConfigWizItem.enable(false);
            if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf( "DHubNormalView greyed ESS DB2 Configuration Wizard Menu Item" );
        }
        catch( NullPointerException npExc )
        {
             if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
                 DFcgTrace.trPrintf( "DHubNormalView::disableEssDb2MenuItem(): caught NullPointerException" );
        }
    }//end disableEssDb2MenuItem


  /*---------------------------------------------------------------------*/
  /* doOperation When a button or a menu item is to be processed         */
  /* @param opType
   */
  /*---------------------------------------------------------------------*/
  public static void doOperation( String opType )
  {
  // Maps the operation name to its inform code (Backup 3002, Restore 3004, Archive 3006, Retrieve
  // 3008) and posts it to the static myController. Matching is exact and case-sensitive, so any
  // other string, null included, posts nothing. A NullPointerException, such as from an unset
  // myController, is traced and swallowed.
  try
  {
    // handle button presses
    if ("Backup".equals(opType))
    {  // Backup button
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Backup button pressed");

      DFcgInforms inform = new DFcgInforms (3002);
      myController.cgListenToInforms (inform);
      inform = null;

    }
    else if ("Restore".equals(opType))
    {

        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Restore button pressed");
    DFcgInforms inform = new DFcgInforms (3004);
    myController.cgListenToInforms (inform);
    inform = null;
    } // end chose Restore

    else if ("Archive".equals(opType))
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf("Archive button pressed");

    DFcgInforms inform = new DFcgInforms (3006);
    myController.cgListenToInforms (inform);
    inform = null;
    } // end chose Archive

    else if ("Retrieve".equals(opType))
    {
    if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
        DFcgTrace.trPrintf("Retrieve button pressed");

    DFcgInforms inform = new DFcgInforms (3008);
    myController.cgListenToInforms (inform);
    inform = null;
    } // end chose Retrieve
  } // end try
  catch( NullPointerException npExc )
  {
         // nothing - no action item for null
  if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
      DFcgTrace.trPrintf( "DHubNormalView::doOperation(): caught NullPointerException" );
  }
  } // end doOperation( String opType )


  /*---------------------------------------------------------------------*/
  /*  Process Archive Delete Authority                                   */
  /* @param archDelAuth
   */
  /*---------------------------------------------------------------------*/
  public void processArchDelAuth(boolean archDelAuth)
  {
     // Only false changes anything; true leaves the item as it is, so this never enables an item
     // that was greyed elsewhere.
     if ( !archDelAuth ) {
       DFciGuiUtil.ciDisEnableMenuItem(archiveDeleteItem,false);
       if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
     DFcgTrace.trPrintf( "DHubNormalView greyed arch del due to not having archdel ability" );
      }
   } // end of processArchDelAuth


  /*---------------------------------------------------------------------*/
  /*  Process Backup Delete Authority                                    */
  /* @param backDelAuth
   */
  /*---------------------------------------------------------------------*/
  public void processBackDelAuth(boolean backDelAuth)
  {
     // Same rule for backup deletion: false greys the item, true leaves it untouched.
     if ( !backDelAuth ) {
       DFciGuiUtil.ciDisEnableMenuItem(backupDeleteItem,false);
       if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
          DFcgTrace.trPrintf( "DHubNormalView greyed back del due to not having backdel ability" );
      }
   } // end of processBackDelAuth

  /*---------------------------------------------------------------------*/
  /*  Process Authority                                                  */
  /* @param authority
   */
  /*---------------------------------------------------------------------*/
  public void processAuthority(short authority)
  {
     // authority levels 0 and 1 get the advanced menu items disabled
     if (authority == 0 || authority == 1) {
           // Authority 0 or 1 greys delete archive, delete backup, delete filespace, node access
           // list and access another user; a value such as 2 leaves all five as they were.
           DFciGuiUtil.ciDisEnableMenuItem(archiveDeleteItem,false);
           DFciGuiUtil.ciDisEnableMenuItem(backupDeleteItem,false);
           DFciGuiUtil.ciDisEnableMenuItem(filespaceDeleteItem,false);
           DFciGuiUtil.ciDisEnableMenuItem(nodeAccessListItem,false);
           DFciGuiUtil.ciDisEnableMenuItem(setUserItem,false);
           if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
          DFcgTrace.trPrintf( "DHubNormalView greyed del FS, arch del, back del, and access another user due to insufficient authority" );
     }

  } // end of processAuthority

  /*---------------------------------------------------------------------*/
  /*  Process Filespace Delete Authority                                 */
  /* @param archDelAuth
   * @param backDelAuth
   */
  /*---------------------------------------------------------------------*/
  public void processFSDelAuth(boolean archDelAuth,boolean backDelAuth)
  {
     // Filespace deletion stays available while either right is present: true/false or false/true
     // leaves it enabled, and only false/false greys it.
     if ( (!archDelAuth) && (!backDelAuth)  ){
       DFciGuiUtil.ciDisEnableMenuItem(filespaceDeleteItem,false);
       if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
       DFcgTrace.trPrintf( "DHubNormalView greyed del FS del due to not having archdel or backdel ability" );
      }
   } // end of processFSDelAuth

  /**
   * Gives a description area the shared look: plain 12-point font in the dark text colour,
   * non-editable, word-wrapped, and selected text kept in the normal text colour.
   */
  public void formatJTextArea(JTextArea theArea) {
    theArea.setFont(plain12Font);
    theArea.setForeground( tivColor );
    theArea.setBackground( tivBackColor );
    theArea.setSelectedTextColor(tivColor);
    theArea.setSelectionColor(tivBackColor);
    theArea.setEditable(false);
    theArea.setLineWrap(true);
    theArea.setWrapStyleWord(true);
  }

  /**
   * Handle mouse events
   */
  public void mouseEntered(MouseEvent e) {
    // Highlights a caption pair in blue when the pointer enters either its label or its text, so
    // both halves change together. Backup, archive and retrieve pairs stay unchanged when
    // isLocalBackupSet is true, while the restore pair always reacts, matching the controls left
    // enabled for a local backup set.
    if(e.getSource() instanceof JTextArea){
      JTextArea sourceText = (JTextArea)e.getSource();
      if(sourceText == backBtnText && !isLocalBackupSet){
        backBtnText.setForeground(blueColor);
        backBtnText.setSelectedTextColor(blueColor);
        backBtnLabel.setForeground(blueColor);
      }
      if(sourceText == restBtnText){
        restBtnText.setForeground(blueColor);
        restBtnText.setSelectedTextColor(blueColor);
        restBtnLabel.setForeground(blueColor);
      }
      if(sourceText == archBtnText && !isLocalBackupSet){
        archBtnText.setForeground(blueColor);
        archBtnText.setSelectedTextColor(blueColor);
        archBtnLabel.setForeground(blueColor);
      }
      if(sourceText == retrBtnText && !isLocalBackupSet){
        retrBtnText.setForeground(blueColor);
        retrBtnText.setSelectedTextColor(blueColor);
        retrBtnLabel.setForeground(blueColor);
      }
    }
    // Labels repeat the text-area logic, so entering either half of a pair highlights the whole
    // pair.
    if(e.getSource() instanceof JLabel){
      JLabel sourceLabel = (JLabel)e.getSource();
      if(sourceLabel == backBtnLabel && !isLocalBackupSet){
        backBtnText.setForeground(blueColor);
        backBtnText.setSelectedTextColor(blueColor);
        backBtnLabel.setForeground(blueColor);
      }
      if(sourceLabel == restBtnLabel){
        restBtnText.setForeground(blueColor);
        restBtnText.setSelectedTextColor(blueColor);
        restBtnLabel.setForeground(blueColor);
      }
      if(sourceLabel == archBtnLabel && !isLocalBackupSet){
        archBtnText.setForeground(blueColor);
        archBtnText.setSelectedTextColor(blueColor);
        archBtnLabel.setForeground(blueColor);
      }
      if(sourceLabel == retrBtnLabel && !isLocalBackupSet){
        retrBtnText.setForeground(blueColor);
        retrBtnText.setSelectedTextColor(blueColor);
        retrBtnLabel.setForeground(blueColor);
      }
    }
  }
  public void mouseExited(MouseEvent e) {
    // Mirrors mouseEntered with the normal colour under the same conditions, so a pair highlighted
    // on entry is restored on exit.
    if(e.getSource() instanceof JTextArea){
      JTextArea sourceText = (JTextArea)e.getSource();
      if(sourceText == backBtnText && !isLocalBackupSet){
        backBtnText.setForeground(tivColor);
        backBtnText.setSelectedTextColor(tivColor);
        backBtnLabel.setForeground(tivColor);
      }
      if(sourceText == restBtnText){
        restBtnText.setForeground(tivColor);
        restBtnText.setSelectedTextColor(tivColor);
        restBtnLabel.setForeground(tivColor);
      }
      if(sourceText == archBtnText && !isLocalBackupSet){
        archBtnText.setForeground(tivColor);
        archBtnText.setSelectedTextColor(tivColor);
        archBtnLabel.setForeground(tivColor);
      }
      if(sourceText == retrBtnText && !isLocalBackupSet){
        retrBtnText.setForeground(tivColor);
        retrBtnText.setSelectedTextColor(tivColor);
        retrBtnLabel.setForeground(tivColor);
      }
    }
    if(e.getSource() instanceof JLabel){
      JLabel sourceLabel = (JLabel)e.getSource();
      if(sourceLabel == backBtnLabel && !isLocalBackupSet){
        backBtnText.setForeground(tivColor);
        backBtnText.setSelectedTextColor(tivColor);
        backBtnLabel.setForeground(tivColor);
      }
      if(sourceLabel == restBtnLabel){
        restBtnText.setForeground(tivColor);
        restBtnText.setSelectedTextColor(tivColor);
        restBtnLabel.setForeground(tivColor);
      }
      if(sourceLabel == archBtnLabel && !isLocalBackupSet){
        archBtnText.setForeground(tivColor);
        archBtnText.setSelectedTextColor(tivColor);
        archBtnLabel.setForeground(tivColor);
      }
      if(sourceLabel == retrBtnLabel && !isLocalBackupSet){
        retrBtnText.setForeground(tivColor);
        retrBtnText.setSelectedTextColor(tivColor);
        retrBtnLabel.setForeground(tivColor);
      }
    }
  }
  /**
   * Press and release are ignored; only a completed click starts an operation.
   */
  public void mousePressed  (MouseEvent e) {}
  public void mouseReleased (MouseEvent e) {}
  public void mouseClicked (MouseEvent e) {
    // Any mouse button counts, and each click of a double click fires this again, so the operation
    // is posted once per click. Backup, archive and retrieve are ignored when isLocalBackupSet is
    // true; restore is not.
    if(e.getSource() instanceof JTextArea){
      JTextArea sourceText = (JTextArea)e.getSource();
      // regardless of the mouse button clicked we treat the same way (open what the user wants)
      if (sourceText == backBtnText  && !isLocalBackupSet){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "Backup text pressed" );
      // just what the button does
        doOperation( "Backup" );
      }else if (sourceText == restBtnText){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
           DFcgTrace.trPrintf( "Restore text pressed" );
        doOperation( "Restore" );
      }else if (sourceText == archBtnText  && !isLocalBackupSet){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "Archive text pressed" );
          doOperation( "Archive" );
      }else if (sourceText == retrBtnText  && !isLocalBackupSet){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
             DFcgTrace.trPrintf( "Retrieve text pressed" );
         // just what the button does
         doOperation( "Retrieve" );
      }
    }
    // Labels follow the same rules as the description texts.
    if(e.getSource() instanceof JLabel){
      JLabel sourceLabel = (JLabel)e.getSource();
      if (sourceLabel == backBtnLabel  && !isLocalBackupSet){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "Backup Label pressed" );
      // just what the button does
        doOperation( "Backup" );
      }else if (sourceLabel == restBtnLabel){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
           DFcgTrace.trPrintf( "Restore Label pressed" );
        doOperation( "Restore" );
      }else if (sourceLabel == archBtnLabel  && !isLocalBackupSet){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
            DFcgTrace.trPrintf( "Archive Label pressed" );
          doOperation( "Archive" );
      }else if (sourceLabel == retrBtnLabel  && !isLocalBackupSet){
        if ( DFcgTrace.trIsFlagEnabled ( DSharedTraceIds.DEBUG_GUI ) )
             DFcgTrace.trPrintf( "Retrieve Label pressed" );
         // just what the button does
         doOperation( "Retrieve" );
      }
    }
  }

  /**
   * Set status into the application statusbar.
   * @param text string to display in status bar
   */
  public void setStatus(String text)
  {
    // jlblStatus is created only when isApplication is true, so this call needs the application
    // view.
    jlblStatus.setText(text);
  }

  /**
   * Start/stop progressbar and set status into the application statusbar.
   * @param text string to display
   * @param pulse true start the progress bar
   */
  public void setStatus(String text, boolean pulse)
  {
    // Does nothing in the applet. A null text keeps the current status text, so callers can start
    // or stop the indicator alone; true starts the pulsing and false stops it.
    if(this.isApplication) {
     if(text!=null)
       jlblStatus.setText(text);
     if(pulse)
       ((UilPulsatingWicky)uilPulsatingWicky).startPulsating();
     else
       ((UilPulsatingWicky)uilPulsatingWicky).stopPulsating();
    }
  }

} // end class
