/*
 * Builds the applet's starting hub screen: a menu bar above a fixed-size picture panel that holds
 * four image buttons, plus labels and wrapped text blocks placed at absolute pixel positions. The
 * constructor creates and places every component, calls ciMakeWindowNLS to apply fonts, colours
 * and localized text, and only then registers this object as the action and mouse listener. Menu
 * choices, button presses and clicks on the button labels and descriptions all end in a numbered
 * DFcgInforms. Most are sent to the shared static myController, directly or through the static
 * doOperation, and a few go to its application controller, so myController must be assigned before
 * any user input arrives. The disable and process methods only grey menu items out; nothing here
 * enables them again. ciCreateHubNormalView installs the finished _mainPanel as the applet's
 * content pane.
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * DHubNormalView
 *
 * <p>The hub view is the starting, parent window from which
 *    all operations take place.
 */
public class DHubNormalView extends javax.swing.JPanel
                            implements ActionListener, MouseListener,
                                       GlobalConst, dstypes, DFcgNLSMsgs {

  /**
   * Static and shared by every instance, so all hub views send to the same controller. doOperation
   * and most menu branches send their informs here, and it must be assigned before the user can
   * act. A null value is caught and traced only inside doOperation; the direct menu branches in
   * actionPerformed have no such catch.
   */
  public static DcgHubController myController = null;
  /**
   * Reassigned from myController.getAppController() each time one of several menu branches runs,
   * so it holds whatever the hub controller returned most recently.
   */
  public DcgApplicationController appController = null;

  private DDsmApplet _appletRef;
  /**
   * Plain SansSerif at _hubFontSize (17 with large fonts, otherwise 12). It is set on this outer
   * panel and printed by the NLS trace in actionPerformed.
   */
  public java.awt.Font hubFont = null;
  private int _hubFontSize;
  /**
   * Font for the menu bar, the menus and their items. Its size is never below the hub font size,
   * and it rises to the system menu font size when that is larger.
   */
  private java.awt.Font _hubMenuFont = null;
  private int _hubMenuFontSize;

  /**
   * Fixed fonts for the hub panel's labels and text blocks. Unlike hubFont and _hubMenuFont, these
   * do not follow the large-font setting.
   */
  private final java.awt.Font _plain12Font =
    new java.awt.Font( "SansSerif",java.awt.Font.PLAIN,12);
  private final java.awt.Font _bold12Font =
    new java.awt.Font( "SansSerif",java.awt.Font.BOLD,12);
  private final java.awt.Font _bold20Font =
    new java.awt.Font( "SansSerif",java.awt.Font.BOLD,20);
  /**
   * Normal text colour for the hub labels and text blocks. mouseExited resets hovered items to
   * this same field, so the resting colour and the colour restored after a hover cannot drift
   * apart.
   */
  private final java.awt.Color _tivColor =
    new java.awt.Color(59,82,108);
  /**
   * Background and selection colour that formatJTextArea gives to every text block.
   */
  private final java.awt.Color _tivBackColor =
    new java.awt.Color(214,219,231);
  /**
   * Hover colour that mouseEntered applies to a button label and its paired description together.
   */
  private final java.awt.Color _blueColor =
    new java.awt.Color(0,0,255);

  /**
   * Picture panel built from hub.gif. It uses a null layout, so every child added to it needs
   * explicit bounds or it stays at zero size.
   */
  private DHubImagePanel _hubPanel;
  private JLabel _hubTitle;
  private JLabel _hubTitleShadow;
  private JLabel welcomeLabel;
  private JLabel backHeader;
  private JLabel archHeader;
  /**
   * Bold captions beside the buttons. Besides displaying text, they are click and hover targets
   * handled by the MouseListener methods.
   */
  private JLabel backBtnLabel;
  private JLabel archBtnLabel;
  private JLabel restBtnLabel;
  private JLabel retrBtnLabel;
  /**
   * Read-only wrapped text areas. The four *BtnText areas also act as click and hover targets;
   * backText and archText only display text.
   */
  private JTextArea backText;
  private JTextArea archText;
  private JTextArea backBtnText;
  private JTextArea archBtnText;
  private JTextArea restBtnText;
  private JTextArea retrBtnText;

  private javax.swing.JPanel _mainPanel;
  private javax.swing.JPanel _menuPanel;

  private javax.swing.JMenuBar _menuBar;
  private javax.swing.JMenuItem _connInfoItem;
  private javax.swing.JMenuItem _appletPrefItem;
  private javax.swing.JMenuItem _chgPwdItem;
  private javax.swing.JMenuItem _backupItem;
  private javax.swing.JMenuItem _restoreItem;
  private javax.swing.JMenuItem _retrieveItem;
  private javax.swing.JMenuItem _archiveItem;
  private javax.swing.JMenuItem _domainIncrItem;
  private javax.swing.JMenuItem _domainImageItem;
  private javax.swing.JMenuItem _restartRestItem;
  private javax.swing.JMenuItem _archiveDeleteItem;
  private javax.swing.JMenuItem _filespaceDeleteItem;
  private javax.swing.JMenuItem _taskListItem;
  private javax.swing.JMenuItem _aboutItem;
  private javax.swing.JMenuItem _helpItem;
  private javax.swing.JMenuItem _backupDRCDItem;
  private javax.swing.JMenuItem _monitorItem;
  private javax.swing.JMenuItem _gettingStartedItem;

  private javax.swing.JMenu _fileMenu;
  private javax.swing.JMenu _editMenu;
  private javax.swing.JMenu _actionsMenu;
  private javax.swing.JMenu _utilitiesMenu;
  private javax.swing.JMenu _viewMenu;
  private javax.swing.JMenu _helpMenu;

  /**
   * The four large hub buttons. Each one's action calls doOperation with the same operation name
   * that its Actions menu item uses.
   */
  private javax.swing.JButton _backButton;
  private javax.swing.JButton _restButton;
  private javax.swing.JButton _archButton;
  private javax.swing.JButton _retrButton;
  /**
   * Each button has four images: the normal icon plus the rollover, disabled and pressed variants,
   * all set on it in the constructor.
   */
  private javax.swing.ImageIcon hubImg;
  private javax.swing.ImageIcon arch_act;
  private javax.swing.ImageIcon arch_focus;
  private javax.swing.ImageIcon arch_inact;
  private javax.swing.ImageIcon arch_press;
  private javax.swing.ImageIcon back_act;
  private javax.swing.ImageIcon back_focus;
  private javax.swing.ImageIcon back_inact;
  private javax.swing.ImageIcon back_press;
  private javax.swing.ImageIcon rest_act;
  private javax.swing.ImageIcon rest_focus;
  private javax.swing.ImageIcon rest_inact;
  private javax.swing.ImageIcon rest_press;
  private javax.swing.ImageIcon retr_act;
  private javax.swing.ImageIcon retr_focus;
  private javax.swing.ImageIcon retr_inact;
  private javax.swing.ImageIcon retr_press;

  //==========================================================================
  // CONSTRUCTOR:  DHubNormalView
  //==========================================================================
  // Starts the Hub gui as the parent window and initializes
  // the main Jpanel (_mainPanel) which consists of the menu bar (_menuBar)
  // and the hub panel (_hubPanel).
  //
  // On the hub panel (_hubPanel), 4 buttons are located for file backup,
  // file restore, file archive, and file retrieve operations.
  // On the menu bar, all (plus a few) operations from the menu bar
  // are accessible.
  //
  // All of the backup/restore, archive/retrieve ops are initiated
  // from this screen.
  //
  //==========================================================================
  public DHubNormalView(DDsmApplet applet) {
    // This startup trace appears only when GUI debugging is enabled. The same flag guards every
    // trace in this class except the font trace in actionPerformed, which uses the NLS flag.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("Starting hub");

    // All images are loaded first because each one must exist before the JButton or DHubImagePanel
    // that uses it is built below.
    this._appletRef = applet;
    hubImg = DDsmImageLoader.getImageIcon("hub.gif");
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

    // Large-font mode uses 17 for the hub font, otherwise 12; the menu font takes the larger of
    // that base and DFcgNLS.systemMenuFontSize. Example: large fonts with a system size of 20 give
    // hub 17 and menus 20, while normal fonts with a system size of 10 give 12 and 12.
    if (DFcgNLS.useLargeFonts) {
      this._hubFontSize = 17;
      if (DFcgNLS.systemMenuFontSize <= 17) {
	this._hubMenuFontSize = 17;
      } else {
        this._hubMenuFontSize = DFcgNLS.systemMenuFontSize;
      }
    } else {
      this._hubFontSize = 12;
      if (DFcgNLS.systemMenuFontSize <= 12) {
        this._hubMenuFontSize = 12;
      } else {
        this._hubMenuFontSize = DFcgNLS.systemMenuFontSize;
      }
    }
    this.hubFont = new java.awt.Font("SansSerif",java.awt.Font.PLAIN,
                                       this._hubFontSize);
    // Only this outer panel gets hubFont. The child components receive their fonts explicitly in
    // ciMakeWindowNLS.
    this.setFont(this.hubFont);

    this._hubMenuFont = new java.awt.Font("SansSerif",java.awt.Font.PLAIN,
                                       this._hubMenuFontSize);
    // Initialize Main Panel (1 panel with 2 sub-panels:  a hub panel
    // with 4 large ops buttons and a menu bar)

    this._mainPanel = new javax.swing.JPanel();
    // BorderLayout lets the menu panel sit at NORTH and the hub picture fill CENTER, as they are
    // added at the end of the constructor.
    this._mainPanel.setLayout(new java.awt.BorderLayout());

    // Create menus and menu items
    this._menuBar = new javax.swing.JMenuBar();
    // These literal titles are passed later, with localized messages, through
    // DFciGuiUtil.ciSetMenuText in ciMakeWindowNLS.
    this._fileMenu = new javax.swing.JMenu("File");
    this._editMenu = new javax.swing.JMenu("Edit");
    this._actionsMenu = new javax.swing.JMenu("Actions");
    this._utilitiesMenu  = new javax.swing.JMenu("Utilities");
    this._viewMenu = new javax.swing.JMenu("View");
    this._helpMenu = new javax.swing.JMenu("Help");

    this._menuBar.add(this._fileMenu);
    this._menuBar.add(this._editMenu);
    this._menuBar.add(this._actionsMenu);
    this._menuBar.add(this._utilitiesMenu);
    this._menuBar.add(this._viewMenu);
    this._menuBar.add(this._helpMenu);

    // Menu items are created without text; ciMakeWindowNLS later hands each one its font and
    // localized message. A new item therefore has to be added here, in ciMakeWindowNLS, in the
    // listener list below and in actionPerformed.
    this._connInfoItem = new javax.swing.JMenuItem();
    this._fileMenu.add(this._connInfoItem);

    this._appletPrefItem = new javax.swing.JMenuItem();
    this._editMenu.add(this._appletPrefItem);

    this._backupItem = new javax.swing.JMenuItem();
    this._domainIncrItem = new javax.swing.JMenuItem();
    this._domainImageItem = new javax.swing.JMenuItem();
    this._restoreItem = new javax.swing.JMenuItem();
    this._restartRestItem = new javax.swing.JMenuItem();
    this._archiveItem = new javax.swing.JMenuItem();
    this._retrieveItem = new javax.swing.JMenuItem();
    this._monitorItem = new javax.swing.JMenuItem();
    this._actionsMenu.add(this._backupItem);
    this._actionsMenu.add(this._domainIncrItem);
    this._actionsMenu.add(this._domainImageItem);
    this._actionsMenu.add(this._restoreItem);
    this._actionsMenu.add(this._restartRestItem);
    // Separators split the Actions menu into three groups: the backup and restore items, then
    // archive and retrieve, then the monitor item.
    this._actionsMenu.addSeparator();
    this._actionsMenu.add(this._archiveItem);
    this._actionsMenu.add(this._retrieveItem);
    this._actionsMenu.addSeparator();
    this._actionsMenu.add(this._monitorItem);

    this._chgPwdItem = new javax.swing.JMenuItem();
    this._archiveDeleteItem = new javax.swing.JMenuItem();
    this._filespaceDeleteItem = new javax.swing.JMenuItem();

    this._utilitiesMenu.add(this._chgPwdItem);
    this._utilitiesMenu.addSeparator();
    this._utilitiesMenu.add(this._archiveDeleteItem);
    this._utilitiesMenu.add(this._filespaceDeleteItem);

    this._taskListItem = new javax.swing.JMenuItem();
    this._viewMenu.add(this._taskListItem);

    this._helpItem = new javax.swing.JMenuItem();
    this._gettingStartedItem = new javax.swing.JMenuItem();
    this._aboutItem = new javax.swing.JMenuItem();
    this._helpMenu.add(this._helpItem);
    this._helpMenu.addSeparator();
    this._helpMenu.add(this._gettingStartedItem);
    this._helpMenu.addSeparator();
    this._helpMenu.add(this._aboutItem);

    // Initialize UI components
    this._backButton = new javax.swing.JButton(back_act);
    this._restButton = new javax.swing.JButton(rest_act);
    this._archButton = new javax.swing.JButton(arch_act);
    this._retrButton = new javax.swing.JButton(retr_act);
    // 92 by 92 matches the bounds given later. Under the null layout set on the hub panel, the
    // preferred size does not place the button; setBounds does.
    java.awt.Dimension dim = new java.awt.Dimension(92,92);
    this._backButton.setPreferredSize(dim);
    this._restButton.setPreferredSize(dim);
    this._archButton.setPreferredSize(dim);
    this._retrButton.setPreferredSize(dim);
    // Borders are not painted, so only the image shows.
    this._backButton.setBorderPainted(false);
    this._restButton.setBorderPainted(false);
    this._archButton.setBorderPainted(false);
    this._retrButton.setBorderPainted(false);
    this._backButton.setRolloverEnabled(true);
    this._backButton.setRolloverIcon(back_focus);
    this._backButton.setDisabledIcon(back_inact);
    this._backButton.setPressedIcon(back_press);
    this._restButton.setRolloverEnabled(true);
    this._restButton.setRolloverIcon(rest_focus);
    this._restButton.setDisabledIcon(rest_inact);
    this._restButton.setPressedIcon(rest_press);
    this._archButton.setRolloverEnabled(true);
    this._archButton.setRolloverIcon(arch_focus);
    this._archButton.setDisabledIcon(arch_inact);
    this._archButton.setPressedIcon(arch_press);
    this._retrButton.setRolloverEnabled(true);
    this._retrButton.setRolloverIcon(retr_focus);
    this._retrButton.setDisabledIcon(retr_inact);
    this._retrButton.setPressedIcon(retr_press);

    // Hub Panel Initialization
    _hubPanel = new DHubImagePanel(hubImg);
    _hubPanel.setBackground(java.awt.Color.white);
    _hubPanel.add(_backButton);
    _hubPanel.add(_restButton);
    _hubPanel.add(_archButton);
    _hubPanel.add(_retrButton);

    // The layout is switched to null after the buttons are added, so the setBounds calls below
    // alone decide where each child sits. The insets are added so that positions are measured
    // inside any border the panel has.
    _hubPanel.setLayout(null);
    java.awt.Insets insets = _hubPanel.getInsets();
    // Button grid: the left column is at x=45 and the right column at x=407, with rows at y=177
    // and y=271. Each 92-pixel button ends 2 pixels above the one beneath it (177+92=269).
    _backButton.setBounds(45+insets.left, 177+insets.top, 92, 92);
    _restButton.setBounds(45+insets.left, 271+insets.top, 92, 92);
    _archButton.setBounds(407+insets.left, 177+insets.top, 92, 92);
    _retrButton.setBounds(407+insets.left, 271+insets.top, 92, 92);
    _hubTitle = new JLabel();
    // The shadow label is the same size as the title but shifted 2 pixels right and down (32,4
    // versus 30,2). The title is added to the panel first, so Swing paints it above the shadow,
    // giving white text over a coloured offset copy.
    _hubTitle.setBounds(30+insets.left, 2+insets.top, 325, 40);
    _hubTitleShadow = new JLabel();
    _hubTitleShadow.setBounds(32+insets.left, 4+insets.top, 325, 40);
    welcomeLabel = new JLabel();
    welcomeLabel.setBounds(30+insets.left, 60+insets.top, 725, 20);
    backHeader = new JLabel();
    backHeader.setBounds(57+insets.left, 107+insets.top, 285, 22);
    // Header text blocks are read-only and wrap on word boundaries. setOpaque(false) keeps the
    // area from filling its own background, so the panel behind it shows through.
    backText = new JTextArea();
    backText.setEditable(false);
    backText.setLineWrap(true);
    backText.setWrapStyleWord(true);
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

    // Each button gets a bold label and a description to its right: x=146 beside the left buttons
    // at 45, and x=508 beside the right ones at 407. The label is 14 pixels tall and the text
    // starts directly under it.
    backBtnLabel = new JLabel();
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

    // Every label and text block must be added here as well as positioned. The hover and click
    // handlers react only to the four button labels and the four button text blocks.
    _hubPanel.add(_hubTitle);
    _hubPanel.add(_hubTitleShadow);
    _hubPanel.add(welcomeLabel);
    _hubPanel.add(backHeader);
    _hubPanel.add(backText);
    _hubPanel.add(archHeader);
    _hubPanel.add(archText);
    _hubPanel.add(backBtnLabel);
    _hubPanel.add(backBtnText);
    _hubPanel.add(archBtnLabel);
    _hubPanel.add(archBtnText);
    _hubPanel.add(restBtnLabel);
    _hubPanel.add(restBtnText);
    _hubPanel.add(retrBtnLabel);
    _hubPanel.add(retrBtnText);

    // This runs after every component exists and before any listener is attached, so localized
    // text and fonts are in place before the first event. An exception inside it stops text
    // assignment partway, as its catch block shows.
    ciMakeWindowNLS();

    // Register Listeners
    this._fileMenu.addActionListener(this);
    this._editMenu.addActionListener(this);
    this._actionsMenu.addActionListener(this);
    this._utilitiesMenu.addActionListener(this);
    this._viewMenu.addActionListener(this);
    this._helpMenu.addActionListener(this);

    this._connInfoItem.addActionListener(this);
    this._appletPrefItem.addActionListener(this);
    this._chgPwdItem.addActionListener(this);
    this._backupItem.addActionListener(this);
    this._restoreItem.addActionListener(this);
    this._retrieveItem.addActionListener(this);
    this._archiveItem.addActionListener(this);
    this._domainIncrItem.addActionListener(this);
    this._domainImageItem.addActionListener(this);
    this._archiveDeleteItem.addActionListener(this);
    this._filespaceDeleteItem.addActionListener(this);
    this._restartRestItem.addActionListener(this);
    this._taskListItem.addActionListener(this);
    this._aboutItem.addActionListener(this);
    this._helpItem.addActionListener(this);
    this._gettingStartedItem.addActionListener(this);
    this._monitorItem.addActionListener(this);

    this._backButton.addActionListener(this);
    this._restButton.addActionListener(this);
    this._archButton.addActionListener(this);
    this._retrButton.addActionListener(this);

    // The labels and text blocks beside the buttons act as extra click targets and hover
    // highlights through the MouseListener methods.
    this.backBtnText.addMouseListener(this);
    this.restBtnText.addMouseListener(this);
    this.archBtnText.addMouseListener(this);
    this.retrBtnText.addMouseListener(this);
    this.backBtnLabel.addMouseListener(this);
    this.restBtnLabel.addMouseListener(this);
    this.archBtnLabel.addMouseListener(this);
    this.retrBtnLabel.addMouseListener(this);

    // The menu bar is wrapped in its own BorderLayout panel at NORTH so that it keeps its
    // preferred height above the hub picture.
    this._menuPanel = new javax.swing.JPanel();
    this._menuPanel.setLayout(new java.awt.BorderLayout());
    this._menuPanel.add(this._menuBar,java.awt.BorderLayout.NORTH);

    this._mainPanel.add(this._menuPanel,java.awt.BorderLayout.NORTH);
    this._mainPanel.add(this._hubPanel,java.awt.BorderLayout.CENTER);
    // The main panel is fixed at 759 by 440 pixels. The absolute positions above fall within that
    // width: the rightmost text block ends at 508+198=706 and the welcome line at 30+725=755.
    this._mainPanel.setSize(759,440);
    this._mainPanel.setMaximumSize(new java.awt.Dimension(759,440));
    this._mainPanel.setMinimumSize(new java.awt.Dimension(759,440));
  } // end constructor:  DHubNormalView

  //=========================================================================
  // METHOD:  actionPerformed (implements ActionListener)
  //=========================================================================

  public void actionPerformed(ActionEvent e) {

    // Dispatch compares identities against the stored component fields, so a handler fires only
    // for the exact objects created in the constructor.
    if (e.getSource() instanceof javax.swing.JMenuItem) {
      // When NLS tracing is on, both fonts are printed for any menu-item event, before the item is
      // matched.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
	DFcgTrace.trPrintf("In DHubNormalView, hubMenuFont is " +
			   _hubMenuFont.toString());
	DFcgTrace.trPrintf("In DHubNormalView, hubFont is " +
			   hubFont.toString());
      }

      javax.swing.JMenuItem menuItem = (javax.swing.JMenuItem)e.getSource();

      if (menuItem == _chgPwdItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Change password menu chosen");

        // The change-password, connection and preference items send to the application controller
        // obtained from myController; the operation items below send to myController itself.
        // Example: choosing the change-password item builds inform 3021 and passes it to
        // appController.cgListenToInforms.
        appController =
             (DcgApplicationController) myController.getAppController();
        DFcgInforms info =new DFcgInforms(3021);
        appController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _backupDRCDItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Backup DR CD Image menu item chosen");

        appController =
             (DcgApplicationController) myController.getAppController();
        DFcgInforms info =new DFcgInforms(3028);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _connInfoItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Connection Information menu chosen");

        appController =
             (DcgApplicationController) myController.getAppController();
        DFcgInforms info =new DFcgInforms(3020);
        appController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _appletPrefItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Applet preferences menu chosen");

        appController =
             (DcgApplicationController) myController.getAppController();
        DFcgInforms info =new DFcgInforms(3023);
        appController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _backupItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Backup menu item chosen");

        doOperation("Backup");

      } else if (menuItem == _restoreItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Restore menu item chosen");

        doOperation("Restore");

      } else if (menuItem == _archiveItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Archive menu item chosen");

        doOperation("Archive");

      } else if (menuItem == _retrieveItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Retrieve menu item chosen");

        doOperation("Retrieve");

      } else if (menuItem == _restartRestItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Restartable Restore menu item chosen");

        DFcgInforms info =new DFcgInforms(4000);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _domainIncrItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Domain incremental menu item chosen");

        DFcgInforms info =new DFcgInforms(3022);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _domainImageItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Domain image backup menu item chosen");

        DFcgInforms info =new DFcgInforms(3027);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _archiveDeleteItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Archive delete menu item chosen");

        DFcgInforms info =new DFcgInforms(3012);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _filespaceDeleteItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Filespace delete menu item chosen");

        DFcgInforms info =new DFcgInforms(3016);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _taskListItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Task List menu item chosen");

        DFcgInforms info =new DFcgInforms(3651);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _helpItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Help menu item chosen");

        // The help items open help by topic identifier through DFcgHelp instead of sending an
        // inform.
        DFcgHelp.displayHelp("HID_HELP_FINDER");

      } else if (menuItem == _gettingStartedItem) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Getting Started button pressed");

        DFcgHelp.displayHelp("HID_HELP_GETTINGSTARTED");

      } else if (menuItem == _aboutItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("About ADSM menu item chosen");

        DFcgInforms info =new DFcgInforms(3026);
        myController.cgListenToInforms(info);
        info = null;

      } else if (menuItem == _monitorItem) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Monitor TSM Activities menu item chosen");

        DFcgInforms info =new DFcgInforms(3653);
        myController.cgListenToInforms(info);
        info = null;

      }
    } else if (e.getSource() instanceof javax.swing.JButton) {

      // Each of the four hub buttons maps to the same doOperation string as its menu item, so a
      // button and its menu item start identical work.
      javax.swing.JButton button = (javax.swing.JButton) e.getSource();

      if (button == _backButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Backup button pressed");
        doOperation("Backup");

      } else if (button == _restButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Restore button pressed");
        doOperation("Restore");

      } else if (button == _archButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Archive button pressed");
        doOperation("Archive");

      } else if (button == _retrButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Retrieve button pressed");
        doOperation("Retrieve");

      }
    }
  }

  //==========================================================================
  // METHOD: ciCreateHubNormalView
  //==========================================================================
  // Set the components on the main hubNormal panel to the applet
  //
  //==========================================================================

  public void ciCreateHubNormalView(DDsmApplet applet) {
    // The content pane becomes _mainPanel, not this panel. In this class, this panel only carries
    // hubFont and acts as the listener, so any component that should show must sit under
    // _mainPanel.
    this.setVisible(true);
    applet.setContentPane(this._mainPanel);
  }

  //==========================================================================
  // METHOD: ciMakeWindowNLS
  //==========================================================================
  // Method to set all components on the window to the locale value.
  // A NullPointerException raised while doing so is caught and traced.
  //==========================================================================

  private void ciMakeWindowNLS() {
    // Menu fonts are applied before the menu texts. Every setting is in one try block, so a
    // NullPointerException from any call skips all the settings after it and is only traced.
    try {
      this._menuBar.setFont(this._hubMenuFont);
      this._fileMenu.setFont(this._hubMenuFont);
      this._editMenu.setFont(this._hubMenuFont);
      this._actionsMenu.setFont(this._hubMenuFont);
      this._utilitiesMenu.setFont(this._hubMenuFont);
      this._viewMenu.setFont(this._hubMenuFont);
      this._helpMenu.setFont(this._hubMenuFont);

      // The message keys come from the DFcgNLSMsgs interface this class implements; the Actions
      // menu takes the DSW_MENU_ADSM key.
      DFciGuiUtil.ciSetMenuText(this._fileMenu,
           DFcgNLS.nlmessage(DSW_MENU_FILE));
      DFciGuiUtil.ciSetMenuText(this._editMenu,
           DFcgNLS.nlmessage(DSW_MENU_EDIT));
      DFciGuiUtil.ciSetMenuText(this._actionsMenu,
           DFcgNLS.nlmessage(DSW_MENU_ADSM));
      DFciGuiUtil.ciSetMenuText(this._utilitiesMenu,
           DFcgNLS.nlmessage(DSW_MENU_UTILITIES));
      DFciGuiUtil.ciSetMenuText(this._viewMenu,
           DFcgNLS.nlmessage(DSW_MENU_VIEW));
      DFciGuiUtil.ciSetMenuText(this._helpMenu,
           DFcgNLS.nlmessage(DSW_MENU_HELP));


      this._connInfoItem.setFont(this._hubMenuFont);
      this._appletPrefItem.setFont(this._hubMenuFont);
      this._chgPwdItem.setFont(this._hubMenuFont);
      this._backupItem.setFont(this._hubMenuFont);
      this._restoreItem.setFont(this._hubMenuFont);
      this._retrieveItem.setFont(this._hubMenuFont);
      this._archiveItem.setFont(this._hubMenuFont);
      this._domainIncrItem.setFont(this._hubMenuFont);
      this._domainImageItem.setFont(this._hubMenuFont);
      this._restartRestItem.setFont(this._hubMenuFont);
      this._archiveDeleteItem.setFont(this._hubMenuFont);
      this._filespaceDeleteItem.setFont(this._hubMenuFont);
      this._taskListItem.setFont(this._hubMenuFont);
      this._aboutItem.setFont(this._hubMenuFont);
      this._helpItem.setFont(this._hubMenuFont);
      this._monitorItem.setFont(this._hubMenuFont);
      this._gettingStartedItem.setFont(this._hubMenuFont);

      DFciGuiUtil.ciSetMenuText(this._connInfoItem,
           DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
      DFciGuiUtil.ciSetMenuText(this._appletPrefItem,
           DFcgNLS.nlmessage(DSJ_MENU_EDIT_APPLET_PREF));
      DFciGuiUtil.ciSetMenuText(this._backupItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP));
      DFciGuiUtil.ciSetMenuText(this._domainIncrItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP_DOMAIN));
      DFciGuiUtil.ciSetMenuText(this._domainImageItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE));
      DFciGuiUtil.ciSetMenuText(this._restoreItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_RESTORE));
      DFciGuiUtil.ciSetMenuText(this._restartRestItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_RESTART_RESTORE));
      DFciGuiUtil.ciSetMenuText(this._archiveItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_ARCHIVE));
      DFciGuiUtil.ciSetMenuText(this._retrieveItem,
           DFcgNLS.nlmessage(DSW_MENU_ADSM_RETRIEVE));
      DFciGuiUtil.ciSetMenuText(this._archiveDeleteItem,
           DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_ARCHIVE));
      DFciGuiUtil.ciSetMenuText(this._filespaceDeleteItem,
           DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_DATA));
      DFciGuiUtil.ciSetMenuText(this._chgPwdItem,
           DFcgNLS.nlmessage(DSW_MENU_UTILS_CHANGE_PASSWORD));
      DFciGuiUtil.ciSetMenuText(this._taskListItem,
           DFcgNLS.nlmessage(DSJ_MENU_VIEW_TASK_LIST));
      DFciGuiUtil.ciSetMenuText(this._helpItem,
           DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
      DFciGuiUtil.ciSetMenuText(this._gettingStartedItem,
           DFcgNLS.nlmessage(DSW_MENU_HELP_GET_STARTED));
      DFciGuiUtil.ciSetMenuText(this._aboutItem,
           DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
      DFciGuiUtil.ciSetMenuText(this._monitorItem,
           DFcgNLS.nlmessage(DSI_MONITOR_TSM_ACTIVITIES));

      // The title and its shadow show the same message: the shadow in _tivColor, and the title in
      // white painted on top of it.
      _hubTitleShadow.setFont(_bold20Font);
      _hubTitleShadow.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(_hubTitleShadow,
           DFcgNLS.nlmessage(DSI_HUB_TITEL));
      _hubTitle.setFont(_bold20Font);
      _hubTitle.setForeground(java.awt.Color.white);
      DFciGuiUtil.ciSetStaticText(_hubTitle,
           DFcgNLS.nlmessage(DSI_HUB_TITEL));
      welcomeLabel.setFont(_plain12Font);
      welcomeLabel.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(welcomeLabel,
           DFcgNLS.nlmessage(DSJ_HUB_WELCOME));
      backHeader.setFont(this._bold20Font);
      backHeader.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(backHeader,
           DFcgNLS.nlmessage(DSJ_HUB_BACKUP_HEADER));
      // formatJTextArea sets the font, colours and wrapping of each text block in one place before
      // its message is assigned.
      this.formatJTextArea(backText);
      DFciGuiUtil.ciSetStaticText(backText,
           DFcgNLS.nlmessage(DSJ_HUB_BACKUP_TEXT));
      archHeader.setFont(this._bold20Font);
      archHeader.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(archHeader,
           DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_HEADER));
      this.formatJTextArea(archText);
      DFciGuiUtil.ciSetStaticText(archText,
           DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_TEXT));

      // Button labels use bold 12 in _tivColor, the same field that mouseExited restores after a
      // hover.
      backBtnLabel.setFont(this._bold12Font);
      backBtnLabel.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(backBtnLabel,
          DFcgNLS.nlmessage(DSJ_HUB_BACKUP_BUTTON));
      this.formatJTextArea(backBtnText);
      DFciGuiUtil.ciSetStaticText(backBtnText,
          DFcgNLS.nlmessage(DSJ_HUB_BACKUP_BUTTON_TEXT));
      archBtnLabel.setFont(this._bold12Font);
      archBtnLabel.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(archBtnLabel,
          DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_BUTTON));
      this.formatJTextArea(archBtnText);
      DFciGuiUtil.ciSetStaticText(archBtnText,
          DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_BUTTON_TEXT));
      restBtnLabel.setFont(this._bold12Font);
      restBtnLabel.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(restBtnLabel,
          DFcgNLS.nlmessage(DSJ_HUB_RESTORE_BUTTON));
      this.formatJTextArea(restBtnText);
      DFciGuiUtil.ciSetStaticText(restBtnText,
          DFcgNLS.nlmessage(DSJ_HUB_RESTORE_BUTTON_TEXT));
      retrBtnLabel.setFont(this._bold12Font);
      retrBtnLabel.setForeground(_tivColor);
      DFciGuiUtil.ciSetStaticText(retrBtnLabel,
          DFcgNLS.nlmessage(DSJ_HUB_RETRIEVE_BUTTON));
      this.formatJTextArea(retrBtnText);
      DFciGuiUtil.ciSetStaticText(retrBtnText,
          DFcgNLS.nlmessage(DSJ_HUB_RETRIEVE_BUTTON_TEXT));

    } catch (java.lang.NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DHubNormalView::ciMakeWindowNLS: " +
            "caught NullPointerException");
    }
  }



 /**
  * Grey out the disaster recovery backup menu item
  * due to a platform not supported.
  */
  public void disableDRImageMenu() {

    // The item is disabled by passing false to DFciGuiUtil.ciDisEnableMenuItem. A
    // NullPointerException from that call is caught and traced instead of reaching the caller.
    try {
      DFciGuiUtil.ciDisEnableMenuItem(_backupDRCDItem,false);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DHubNormalView greyed backup disaster recovery due to platform not supported");
    } catch (java.lang.NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DHubNormalView::disableDRImageMenu(): " +
            "caught NullPointerException");
    }
  }

 /**
  * Grey out the domain image backup item on the Actions menu
  * due to a platform not supported.
  */
  public void disableImageDomainMenu() {
    try {
      // This uses the same disable-and-catch pattern for the Actions menu's domain image item. No
      // method here enables the item again.
      DFciGuiUtil.ciDisEnableMenuItem(_domainImageItem,false);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DHubNormalView greyed backup domain image due to platform not supported");
    } catch (java.lang.NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DHubNormalView::disableImageDomainMenu(): " +
            "caught NullPointerException");
    }
  }

 /**
  * doOperation is the central place for handling ops
  * on the hub panel.
  *
  * @param op the op to be handled:  Backup, Restore, Archive, Retrieve
  */
  public static void doOperation(String op) {
    // Matching uses case-sensitive string equality with the literal first, so a null op matches
    // nothing and raises no exception, and an unknown string such as "backup" does nothing.
    // Example: "Restore" builds inform 3004 and sends it to myController. If myController is still
    // null, the call raises a NullPointerException, which the catch below absorbs.
    try {
      if ("Backup".equals(op)) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Backup button pressed");

        DFcgInforms info =new DFcgInforms(3002);
        myController.cgListenToInforms(info);
        info = null;
  
      } else if ("Restore".equals(op)) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Restore button pressed");
  
        DFcgInforms info =new DFcgInforms(3004);
        myController.cgListenToInforms(info);
        info = null;
  
      } else if ("Archive".equals(op)) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Archive button pressed");
  
        DFcgInforms info =new DFcgInforms(3006);
        myController.cgListenToInforms(info);
        info = null;
  
      } else if ("Retrieve".equals(op)) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Retrieve button pressed");
  
        DFcgInforms info =new DFcgInforms(3008);
        myController.cgListenToInforms(info);
        info = null;
  
      }
    } catch (java.lang.NullPointerException e) {
      // Because of this catch, an operation requested before myController is assigned is silently
      // dropped unless GUI tracing is on.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DHubNormalView::doOperation(): " +
            "caught NullPointerException");
    }
  }

 /**
  * Grey out the archive delete item on the utilities menu
  * due to not having the archive delete ability.
  *
  * @param auth whether archive delete is allowed
  */
  public void processArchDelAuth(boolean auth) {
    // Only a false value acts; true leaves the item as it was, so this method can grey the item
    // but never re-enable it.
    if (auth == false) {
      DFciGuiUtil.ciDisEnableMenuItem(_archiveDeleteItem,false);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("DHubNormalView greyed arch del due to not having archdel ability");
    }
  }

 /**
  * Grey out the filespace delete item and archive delete item on the
  * utilities menu due to insufficient authority.
  *
  * @param authority the authority level
  */
  public void processAuthority(short authority) {
    // An authority of 0 or 1 greys both delete items, while any other value, for example 2, leaves
    // them unchanged. Together with processArchDelAuth and processFSDelAuth, an item stays greyed
    // if any one of these calls disabled it.
    if ((authority==0)||
        (authority==1)) {
      DFciGuiUtil.ciDisEnableMenuItem(_archiveDeleteItem,false);
      DFciGuiUtil.ciDisEnableMenuItem(_filespaceDeleteItem,false);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("DHubNormalView greyed del FS and arch del due to insufficient authority");
    }
  }


 /**
  * Grey out the filespace delete item on the utilities menu
  * due to not having the ability to delete either backups or
  * archives.
  *
  * @param arch whether archive delete is allowed
  * @param backup whether backup delete is allowed
  */
  public void processFSDelAuth(boolean arch, boolean backup) {
    // Filespace delete is greyed only when both flags are false. One true flag, for example
    // arch=true and backup=false, leaves it available.
    if ((arch == false) && (backup == false)) {
      DFciGuiUtil.ciDisEnableMenuItem(_filespaceDeleteItem,false);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("DHubNormalView greyed del FS del due to not having archdel or backdel ability");
    }
  }

  /**
   * This repeats the read-only and word-wrap settings from the constructor, so any area passed
   * here ends up formatted the same way. Selected text keeps _tivColor, and the selection
   * highlight uses _tivBackColor.
   */
  public void formatJTextArea(JTextArea jta) {
    jta.setFont(this._plain12Font);
    jta.setForeground(_tivColor); 
    jta.setBackground(_tivBackColor);
    jta.setSelectedTextColor(_tivColor);
    jta.setSelectionColor(_tivBackColor);
    jta.setEditable(false);
    jta.setLineWrap(true);
    jta.setWrapStyleWord(true);
    return;
  }

  /**
   * A button label and its description form one hover target: entering either turns both blue. The
   * JTextArea and JLabel checks are separate, and each component matches at most one field.
   */
  public void mouseEntered(MouseEvent e) {

    if (e.getSource() instanceof javax.swing.JTextArea) {
      JTextArea ta = (javax.swing.JTextArea) e.getSource();
      if (ta == backBtnText) {
        this.backBtnText.setForeground(_blueColor); 
        this.backBtnText.setSelectedTextColor(_blueColor); 
        this.backBtnLabel.setForeground(_blueColor); 
      }
      if (ta == restBtnText) {
        this.restBtnText.setForeground(_blueColor); 
        this.restBtnText.setSelectedTextColor(_blueColor); 
        this.restBtnLabel.setForeground(_blueColor); 
      }
      if (ta == archBtnText) {
        this.archBtnText.setForeground(_blueColor); 
        this.archBtnText.setSelectedTextColor(_blueColor); 
        this.archBtnLabel.setForeground(_blueColor); 
      }
      if (ta == retrBtnText) {
        this.retrBtnText.setForeground(_blueColor); 
        this.retrBtnText.setSelectedTextColor(_blueColor); 
        this.retrBtnLabel.setForeground(_blueColor); 
      }
    }
    if (e.getSource() instanceof javax.swing.JLabel) {
      JLabel l = (javax.swing.JLabel) e.getSource();
      if (l == backBtnLabel) {
        this.backBtnText.setForeground(_blueColor); 
        this.backBtnText.setSelectedTextColor(_blueColor); 
        this.backBtnLabel.setForeground(_blueColor); 
      }
      if (l == restBtnLabel) {
        this.restBtnText.setForeground(_blueColor); 
        this.restBtnText.setSelectedTextColor(_blueColor); 
        this.restBtnLabel.setForeground(_blueColor); 
      }
      if (l == archBtnLabel) {
        this.archBtnText.setForeground(_blueColor); 
        this.archBtnText.setSelectedTextColor(_blueColor); 
        this.archBtnLabel.setForeground(_blueColor); 
      }
      if (l == retrBtnLabel) {
        this.retrBtnText.setForeground(_blueColor); 
        this.retrBtnText.setSelectedTextColor(_blueColor); 
        this.retrBtnLabel.setForeground(_blueColor); 
      }
    }
    return;
  }

  /**
   * This mirrors mouseEntered, returning both members of the pair to _tivColor. Any change to the
   * hover behaviour needs matching edits in both methods.
   */
  public void mouseExited(MouseEvent e) {

    if (e.getSource() instanceof javax.swing.JTextArea) {
      JTextArea ta = (javax.swing.JTextArea) e.getSource();
      if (ta == backBtnText) {
        this.backBtnText.setForeground(_tivColor); 
        this.backBtnText.setSelectedTextColor(_tivColor); 
        this.backBtnLabel.setForeground(_tivColor); 
      }
      if (ta == restBtnText) {
        this.restBtnText.setForeground(_tivColor); 
        this.restBtnText.setSelectedTextColor(_tivColor); 
        this.restBtnLabel.setForeground(_tivColor); 
      }
      if (ta == archBtnText) {
        this.archBtnText.setForeground(_tivColor); 
        this.archBtnText.setSelectedTextColor(_tivColor); 
        this.archBtnLabel.setForeground(_tivColor); 
      }
      if (ta == retrBtnText) {
        this.retrBtnText.setForeground(_tivColor); 
        this.retrBtnText.setSelectedTextColor(_tivColor); 
        this.retrBtnLabel.setForeground(_tivColor); 
      }
    }
    if (e.getSource() instanceof javax.swing.JLabel) {
      JLabel l = (javax.swing.JLabel) e.getSource();
      if (l == backBtnLabel) {
        this.backBtnText.setForeground(_tivColor); 
        this.backBtnText.setSelectedTextColor(_tivColor); 
        this.backBtnLabel.setForeground(_tivColor); 
      }
      if (l == restBtnLabel) {
        this.restBtnText.setForeground(_tivColor); 
        this.restBtnText.setSelectedTextColor(_tivColor); 
        this.restBtnLabel.setForeground(_tivColor); 
      }
      if (l == archBtnLabel) {
        this.archBtnText.setForeground(_tivColor); 
        this.archBtnText.setSelectedTextColor(_tivColor); 
        this.archBtnLabel.setForeground(_tivColor); 
      }
      if (l == retrBtnLabel) {
        this.retrBtnText.setForeground(_tivColor); 
        this.retrBtnText.setSelectedTextColor(_tivColor); 
        this.retrBtnLabel.setForeground(_tivColor); 
      }
    }
    return;
  }

  /**
   * MouseListener requires these empty bodies; the clicks themselves are handled in mouseClicked.
   */
  public void mousePressed(MouseEvent e) {
    return;
  }

  public void mouseReleased(MouseEvent e) {
    return;
  }

  /**
   * Clicking a button's description starts the same doOperation as the button itself, so the whole
   * label-and-text area works as an extension of the button.
   */
  public void mouseClicked(MouseEvent e) {
    if (e.getSource() instanceof javax.swing.JTextArea) {
      JTextArea ta = (javax.swing.JTextArea) e.getSource();
      if (ta == backBtnText) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Backup text pressed"); 
        doOperation("Backup"); 
      } else if (ta == restBtnText) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Restore text pressed"); 
        doOperation("Restore"); 
      } else if (ta == archBtnText) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Archive text pressed"); 
        doOperation("Archive"); 
      } else if (ta == retrBtnText) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Retrieve text pressed"); 
        doOperation("Retrieve"); 
      }
    }

    // Labels are checked separately from text areas. A source is either a JTextArea or a JLabel,
    // so at most one operation runs per click.
    if (e.getSource() instanceof javax.swing.JLabel) {
      JLabel l = (javax.swing.JLabel) e.getSource();
      if (l == backBtnLabel) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Backup Label pressed"); 
        doOperation("Backup"); 
      } else if (l == restBtnLabel) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Restore Label pressed"); 
        doOperation("Restore"); 
      } else if (l == archBtnLabel) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Archive Label pressed"); 
        doOperation("Archive"); 
      } else if (l == retrBtnLabel) { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
          DFcgTrace.trPrintf("Retrieve Label pressed"); 
        doOperation("Retrieve"); 
      }
    }
    return;
  }

}
