/*
 * Builds the client's main hub window: a menu bar, a picture panel with four large operation
 * buttons (backup, restore, archive and retrieve) and their captions, and, in standalone
 * application mode, a status bar with a busy indicator. The constructor creates every component
 * and calls ciMakeWindowNLS to apply localized text and fonts. It then registers this object as
 * the listener for the items, buttons and captions, and installs the assembled panel as the
 * content pane of the supplied applet. Events become DFcgInforms objects sent to the static hub
 * controller or its application controller, and the four main operations all pass through the
 * static doOperation. Other code must assign myController before any event arrives, and may later
 * call the disable, enable and process methods to grey items by platform, authority or client
 * mode.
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
import COM.ibm.storage.adsm.shared.clientgui.DscBrowser;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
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
import java.awt.event.InputEvent;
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
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

// begin-class-comment
// DHubNormalView handles the menu bar and startup window.
// For the application, DHubNormalView creates the menubar and buttons for
// applet, also an Exit item is added.
// end-class-comment

public class DHubNormalView extends JPanel implements ActionListener,
                                                     MouseListener,
                                                     GlobalConst,
                                                     dstypes,
                                                     DFcgNLSMsgs
{
    // ==================================================================
    // Private fields
    // ==================================================================
    private JPanel p;                 // The panel for backup, restore, etc
    /**
     * Holds the menu bar in the NORTH slot of a BorderLayout, so the bar is laid out inside p,
     * above the hub panel, rather than set as a frame menu bar.
     */
    private JPanel menuPanel;         // The panel containing the menu items

    /**
     * Static, so it is shared by every instance and by the static doOperation. It stays null until
     * code outside this class assigns it, and every event path reads it, so it must be set before
     * the window can take input. doOperation catches and only traces the NullPointerException a
     * null value causes there.
     */
    public static DcgHubController myController = null;
    /**
     * Re-read from myController at the start of every actionPerformed call, so a value stored here
     * by other code is replaced on the next event.
     */
    public DcgApplicationController appController;
    /**
     * The constructor ends by handing the assembled panel p to this object as its content pane, so
     * it must be non-null when the hub is built.
     */
    protected DDsmApplet appletRef;        // The applet containing the Hub

    // Font sizing
    public Font hubFont;
    /**
     * Body text size: 14 when DFcgNLS.useLargeFonts is set, otherwise 12. The constructor builds
     * hubFont from it and sets it on this panel.
     */
    private int hubFontSize;
    /**
     * Menu font size is the larger of the base size (14 or 12) and DFcgNLS.systemMenuFontSize, so
     * a system menu size above the base is kept and one below it is raised to the base.
     */
    private Font hubMenuFont;
    private int hubMenuFontSize;
    /**
     * These fixed sizes are used by ciMakeWindowNLS and formatJTextArea for the hub title,
     * headers, captions and descriptions, so those texts do not grow under the large-font setting,
     * unlike hubFont and hubMenuFont.
     */
    private final Font plain12Font = new Font("SansSerif", Font.PLAIN, 12);
    private final Font bold12Font = new Font("SansSerif", Font.BOLD, 12);
    private final Font bold20Font = new Font("SansSerif", Font.BOLD, 20);

    // Colors
    private final Color tivColor = new Color(59, 82, 108);
    /**
     * Background and selection colour for the description text areas. formatJTextArea also uses it
     * as the selection colour, so a selection in those areas shows no visible highlight.
     */
    private final Color tivBackColor = new Color(212, 218, 226);
    /**
     * Hover colour that mouseEntered applies to a caption label and its description together;
     * mouseExited puts tivColor back on both.
     */
    private final Color blueColor = new Color(0, 0, 255);

    /**
     * Uses a null layout, so each child needs explicit bounds. In full mode it holds the four
     * buttons, the title pair, the welcome line, the two section headers and all caption texts.
     */
    private DHubImagePanel hubPanel;    // The panel that displays the Hub art
    /**
     * The compact layout's container. The toggle moves the four buttons into it under a
     * left-aligned FlowLayout, which then sizes and places them from their preferred size.
     */
    private DHubImagePanel minHubPanel; // Panel that displays shorter Hub art

    private JLabel hubTitle;
    /**
     * Gets the same text as hubTitle but is placed 2 pixels right and 2 pixels down in the darker
     * tivColor, while hubTitle is white, giving a shadowed title.
     */
    private JLabel hubTitleShadow;
    private JLabel welcomeLabel;
    private JLabel backHeader;
    private JLabel archHeader;
    /**
     * Caption labels beside each hub button. With the matching text areas they receive mouse
     * events, so hovering highlights them and clicking starts the same operation as the button.
     */
    private JLabel backBtnLabel;
    private JLabel archBtnLabel;
    private JLabel restBtnLabel;
    private JLabel retrBtnLabel;

    /**
     * The two section descriptions act as read-only, word-wrapped, transparent multi-line labels
     * under the backup and archive headers.
     */
    private JTextArea backText;
    private JTextArea archText;
    private JTextArea backBtnText;
    private JTextArea archBtnText;
    private JTextArea restBtnText;
    private JTextArea retrBtnText;

    private JMenuBar menuBar;

    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu actionsMenu;
    private JMenu utilitiesMenu;
    private JMenu viewMenu;
    private JMenu helpMenu;
    /**
     * Attached to the utilities menu only outside application mode, where it holds the query disk
     * info item. In application mode it is created and styled but never shown.
     */
    private JMenu advancedMenu;
    /**
     * Attached only in application mode, and only when the agent's platform name is AIX and its
     * isDb2Enabled flag is set.
     */
    private JMenu configwizMenu;

    private JMenuItem connInfoItem;
    private JMenuItem appletPrefItem;
    private JMenuItem chgPwdItem;
    private JMenuItem setUserItem;
    private JMenuItem backupItem;
    private JMenuItem restoreItem;
    private JMenuItem retrieveItem;
    private JMenuItem archiveItem;
    private JMenuItem dataRetEvtItem;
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
    private JMenuItem monitorItem;
    private JMenuItem gettingStartedItem;
    private JMenuItem viewPolicyItem;
    private JMenuItem nodeAccessListItem;
    private JMenuItem preferenceEditor;
    /**
     * Created only in application mode, so it is null otherwise. Every use of it in this class is
     * guarded by isApplication.
     */
    private JMenuItem exitItem;
    private JMenuItem essdb2ConfigWizItem;
    private JMenuItem previewItem;

    /**
     * ciMakeWindowNLS removes its publications and redbooks entries when their localized URL
     * messages are empty strings.
     */
    private JMenu internetResourcesMenu;

    private JMenuItem tsmHomeItem;
    private JMenuItem techSuptHomeItem;
    /**
     * Created and given a listener in every mode, but added to the menu only in application mode,
     * and its handler acts only in that mode.
     */
    private JMenuItem readmeItem;
    private JMenuItem tivoliHomeItem;
    private JMenuItem pubsHomeItem;
    private JMenuItem redbooksHomeItem;

    /**
     * Icon-only buttons with normal, pressed and disabled images. When a disable method greys one,
     * Swing shows its inactive image.
     */
    private JButton backButton;
    private JButton restButton;
    private JButton archButton;
    private JButton retrButton;

    // Panel images
    private ImageIcon hubImg;
    /**
     * Loaded once in the constructor. The *_act icons come from the focus images and are the
     * buttons' normal icons; *_press are the pressed icons and *_inact the disabled icons.
     */
    private ImageIcon min_hubImg;
    private ImageIcon arch_act;
    private ImageIcon arch_inact;
    private ImageIcon arch_press;
    private ImageIcon back_act;
    private ImageIcon back_inact;
    private ImageIcon back_press;
    private ImageIcon rest_act;
    private ImageIcon rest_inact;
    private ImageIcon rest_press;
    private ImageIcon retr_act;
    private ImageIcon retr_inact;
    private ImageIcon retr_press;

    /**
     * Holds the separator placed before the configuration wizard submenu, so
     * disableConfigurationWizardMenu can hide both. It stays null whenever the wizard submenu is
     * not added.
     */
    private JSeparator configWizSeparator = null;

    // Flags
    protected boolean isApplication = false;
    /**
     * True while the full hub panel with descriptions is shown. The View toggle in actionPerformed
     * reads it to pick which layout to build next, then flips it.
     */
    private boolean showTextDescription = true;
    /**
     * When true, only restore stays usable. The constructor calls disableForLocalBackupSet, and
     * the mouse handlers skip highlighting and clicks for the backup, archive and retrieve
     * captions.
     */
    protected boolean isLocalBackupSet = false;

    /**
     * The status bar parts are built only in application mode and stay null in applet mode. That
     * is why the two-argument setStatus checks isApplication before using them.
     */
    JPanel jpnlStatusBar;
    Border brdStatusBar;
    BorderLayout bdlyStatusBar;

    JPanel jpnlProgressBar;
    Border brdProgressBar;
    BorderLayout bdlyProgressBar;
    JLabel jlblStatus;
    /**
     * Declared as JComponent but created as a UilPulsatingWicky, which setStatus casts back to
     * start and stop the pulsing.
     */
    JComponent uilPulsatingWicky = null;

    /**
     * Rebuilt each time the readme item is chosen. It is the file URL handed to DscBrowser.
     */
    String URLString;       // For File:// support

    /**
     * Read from the os.name system property when the readme item is chosen; its prefix selects the
     * readme path layout.
     */
    String p_sOperatingSystem;

    // ==================================================================
    // End of private fields
    // ==================================================================

    // begin-method-comment
    // DHubNormalView
    // End-method-comment
    public DHubNormalView(DDsmApplet appletRef,
                          boolean isApplication,
                          boolean isLocalBackupSet)
    {
        // Construction runs in a fixed order: icons, fonts, menus, hub components, localized text,
        // listeners, status bar, local-backup-set greying, then installing p in the applet.
        // ciMakeWindowNLS must come after every component exists, because it dereferences each
        // field it formats.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
            DFcgTrace.trPrintf("Starting hub");

        this.appletRef = appletRef;
        this.isApplication = isApplication;
        this.isLocalBackupSet = isLocalBackupSet;

        // Icons are loaded by file name through DDsmImageLoader. The buttons below are built from
        // these fields, so loading must come first.
        hubImg      = DDsmImageLoader.getImageIcon("hub.gif");
        min_hubImg  = DDsmImageLoader.getImageIcon("min_hub.gif");
        arch_act    = DDsmImageLoader.getImageIcon("archiv_focus.gif");
        arch_inact  = DDsmImageLoader.getImageIcon("archiv_inact.gif");
        arch_press  = DDsmImageLoader.getImageIcon("archiv_press.gif");
        back_act    = DDsmImageLoader.getImageIcon("backup_focus.gif");
        back_inact  = DDsmImageLoader.getImageIcon("backup_inact.gif");
        back_press  = DDsmImageLoader.getImageIcon("backup_press.gif");
        rest_act    = DDsmImageLoader.getImageIcon("restor_focus.gif");
        rest_inact  = DDsmImageLoader.getImageIcon("restor_inact.gif");
        rest_press  = DDsmImageLoader.getImageIcon("restor_press.gif");
        retr_act    = DDsmImageLoader.getImageIcon("retrev_focus.gif");
        retr_inact  = DDsmImageLoader.getImageIcon("retrev_inact.gif");
        retr_press  = DDsmImageLoader.getImageIcon("retrev_press.gif");

        // Set font sizes

        if (DFcgNLS.useLargeFonts == true)
        {
            // Large-font branch. With a system menu size of 18 the menus get 18; with a system
            // size of 11 they fall back to the floor of 14, and hubFontSize is 14 either way.
            this.hubFontSize = 14;

            // Menu font - leave large when menu is large
            if (DFcgNLS.systemMenuFontSize <= 14)
            {
                this.hubMenuFontSize = 14;
            }
            else
            {
                this.hubMenuFontSize = DFcgNLS.systemMenuFontSize;
            }
        }
        else
        {
            // Normal branch, with 12 as the floor: a system menu size of 13 gives menus 13, while
            // a size of 9 gives 12.
            this.hubFontSize = 12;

            // Menu font - just use large when menu is large
            if (DFcgNLS.systemMenuFontSize <= 12)
            {
                this.hubMenuFontSize = 12;
            }
            else
            {
                this.hubMenuFontSize = DFcgNLS.systemMenuFontSize;
            }
        }
        this.hubFont = new Font("SansSerif", Font.PLAIN, hubFontSize);
        // hubFont goes on this panel itself. The hub captions do not use it; they get the fixed
        // 12- and 20-point fonts in ciMakeWindowNLS.
        this.setFont(this.hubFont);
        this.hubMenuFont = new Font("SansSerif", Font.PLAIN, hubMenuFontSize);

        // Create layouts and components

        p = new JPanel();
        // p is the real window content: the menu panel NORTH, the hub panel CENTER and, in
        // application mode, the status bar SOUTH.
        p.setLayout(new BorderLayout());

        menuBar = new JMenuBar();

        // ciMakeWindowNLS later overwrites these literal titles with localized text through
        // DFciGuiUtil.ciSetMenuText.
        fileMenu = new JMenu("File");
        editMenu = new JMenu("Edit");
        actionsMenu = new JMenu("Actions");
        utilitiesMenu = new JMenu("Utilities");
        viewMenu = new JMenu("View");
        helpMenu = new JMenu("Help");
        advancedMenu = new JMenu("Advanced");
        configwizMenu = new JMenu("Configuration Wizard(s)");

        // Only these six menus go directly on the bar. advancedMenu, configwizMenu and
        // internetResourcesMenu are nested inside the Utilities and Help menus.
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(actionsMenu);
        menuBar.add(utilitiesMenu);
        menuBar.add(viewMenu);
        menuBar.add(helpMenu);

        // Add the menu items
        this.connInfoItem = new JMenuItem();
        this.fileMenu.add(this.connInfoItem);

        if (this.isApplication == true)
        {
            this.exitItem = new JMenuItem();
            // Alt+X is bound to exit only in application mode, the only mode in which the item
            // exists.
            this.exitItem.setAccelerator(KeyStroke.getKeyStroke(
                 KeyEvent.VK_X, InputEvent.ALT_MASK));
            this.fileMenu.add(this.exitItem);
        }

        // Both items are always created and given listeners, so later font, text and enable calls
        // never meet null. The preference editor appears in the Edit menu only in application mode
        // or when the agent's clientView is 1.
        this.appletPrefItem = new JMenuItem();
        this.preferenceEditor = new JMenuItem();

        this.editMenu.add(this.appletPrefItem);

        // Outside application mode this reads DcgSharedBaseController.agentInfo, so that shared
        // state must already be filled when the hub is built; in application mode the first test
        // short-circuits it.
        if ((this.isApplication == true) || (DcgSharedBaseController.agentInfo.clientView == 1))
        {
            this.editMenu.add(this.preferenceEditor);
        }

        // All action items are created unconditionally, so the disable methods and ciMakeWindowNLS
        // can touch each of them even when it is not on a menu.
        this.backupItem = new JMenuItem();
        this.domainIncrItem = new JMenuItem();
        this.domainImageItem = new JMenuItem();
        this.restoreItem = new JMenuItem();
        this.restartRestItem = new JMenuItem();
        this.archiveItem = new JMenuItem();
        this.dataRetEvtItem = new JMenuItem();
        this.retrieveItem = new JMenuItem();
        this.monitorItem = new JMenuItem();

        this.actionsMenu.add(this.backupItem);
        this.actionsMenu.add(this.domainIncrItem);
        this.actionsMenu.add(this.domainImageItem);
        this.actionsMenu.add(this.restoreItem);
        this.actionsMenu.add(this.restartRestItem);
        this.actionsMenu.addSeparator();
        this.actionsMenu.add(this.archiveItem);
        this.actionsMenu.add(this.retrieveItem);
        // The data retention events item goes on the menu only outside application mode;
        // removeSetRetentionEventsItem can take it off again.
        if (this.isApplication != true)
        {
            this.actionsMenu.add(this.dataRetEvtItem);
        }
        this.actionsMenu.addSeparator();
        this.actionsMenu.add(this.monitorItem);

        this.chgPwdItem = new JMenuItem();
        this.nodeAccessListItem = new JMenuItem();
        this.setUserItem = new JMenuItem();
        this.viewPolicyItem = new JMenuItem();

        this.archiveDeleteItem = new JMenuItem();
        this.backupDeleteItem = new JMenuItem();
        this.filespaceDeleteItem = new JMenuItem();

        this.queryDiskInfoItem = new JMenuItem();

        this.essdb2ConfigWizItem = new JMenuItem();

        this.previewItem = new JMenuItem();

        this.utilitiesMenu.add(this.chgPwdItem);
        this.utilitiesMenu.add(this.nodeAccessListItem);
        this.utilitiesMenu.add(this.setUserItem);
        this.utilitiesMenu.add(this.viewPolicyItem);
        this.utilitiesMenu.addSeparator();
        this.utilitiesMenu.add(this.archiveDeleteItem);
        this.utilitiesMenu.add(this.backupDeleteItem);
        this.utilitiesMenu.add(this.filespaceDeleteItem);

        this.utilitiesMenu.addSeparator();
        this.utilitiesMenu.add(this.previewItem);

        // Applet mode gets the Advanced submenu, while application mode may get the configuration
        // wizard submenu instead, so the two never appear together.
        if (this.isApplication != true)
        {
            this.utilitiesMenu.addSeparator();
            this.utilitiesMenu.add(this.advancedMenu);
            this.advancedMenu.add(this.queryDiskInfoItem);
        }
        else  // add configuration wizard(s) to utilities menu
        {
            // The null test comes first, so equalsIgnoreCase is never called on a null platform
            // name. All three conditions must hold for the wizard submenu to be added.
            if ((DcgSharedBaseController.agentInfo.agentPlatformName != null) &&
                (DcgSharedBaseController.agentInfo.agentPlatformName.equalsIgnoreCase("AIX")) &&
                (DcgSharedBaseController.agentInfo.isDb2Enabled))
            {
                this.utilitiesMenu.addSeparator();
                // Just after addSeparator, the separator is the last menu component, so index
                // getItemCount() - 1 selects it; JMenu counts separators as items. The cast relies
                // on nothing being added between these two calls.
                this.configWizSeparator = (JSeparator) this.
                     utilitiesMenu.getMenuComponent(
                     this.utilitiesMenu.getItemCount() - 1);
                this.utilitiesMenu.add(this.configwizMenu);
                this.configwizMenu.add(this.essdb2ConfigWizItem);
            }
        }

        this.taskListItem = new JMenuItem();
        this.viewMenu.add(this.taskListItem);

        this.showTextDescriptionItem = new JMenuItem();
        // The compact/full toggle is offered only in application mode, because switching removes
        // and re-adds the status bar and resizes the application frame, and both exist only there.
        if (this.isApplication == true)
        {
            this.viewMenu.add(this.showTextDescriptionItem);
        }

        // Add the menu items
        this.helpItem = new JMenuItem();
        this.gettingStartedItem = new JMenuItem();
        this.aboutItem = new JMenuItem();

        // add Internet resources
        this.internetResourcesMenu = new JMenu("Tivoli Internet Resources");

        this.helpMenu.add(this.helpItem);
        this.helpMenu.addSeparator();
        this.helpMenu.add(this.gettingStartedItem);
        this.helpMenu.addSeparator();
        this.helpMenu.add(this.internetResourcesMenu);
        this.helpMenu.addSeparator();
        this.helpMenu.add(this.aboutItem);

        // get Internet resource menu items
        this.tsmHomeItem = new JMenuItem();
        this.techSuptHomeItem = new JMenuItem();
        this.readmeItem = new JMenuItem();
        this.tivoliHomeItem = new JMenuItem();
        this.pubsHomeItem = new JMenuItem();
        this.redbooksHomeItem = new JMenuItem();

        // set up Internet resources menu with its contents
        this.internetResourcesMenu.add(this.tsmHomeItem);
        this.internetResourcesMenu.add(this.techSuptHomeItem);
        this.internetResourcesMenu.add(this.pubsHomeItem);
        // Application mode adds the local readme entry; in the browser the handler would do
        // nothing for it anyway.
        if (this.isApplication == true)
        {
            this.internetResourcesMenu.add(this.readmeItem);
        }
        this.internetResourcesMenu.addSeparator();
        this.internetResourcesMenu.add(this.tivoliHomeItem);
        this.internetResourcesMenu.add(this.redbooksHomeItem);

        // Add hub buttons panel
        backButton      = new JButton(back_act);
        restButton      = new JButton(rest_act);
        archButton      = new JButton(arch_act);
        retrButton      = new JButton(retr_act);

        // Only the archive and backup buttons are made non-opaque with no filled content area;
        // restore and retrieve keep the look-and-feel defaults for these two settings.
        archButton.setOpaque(false);
        archButton.setContentAreaFilled(false);

        backButton.setOpaque(false);
        backButton.setContentAreaFilled(false);

        // The 92x92 preferred size is what counts once the buttons move into the FlowLayout of the
        // compact panel. In the null-layout hub panel the explicit bounds below decide their size.
        Dimension buDim = new Dimension(92, 92);
        backButton.setPreferredSize(buDim);
        restButton.setPreferredSize(buDim);
        archButton.setPreferredSize(buDim);
        retrButton.setPreferredSize(buDim);

        // No border is painted on any button, so only the icon art marks the clickable area.
        backButton.setBorderPainted(false);
        restButton.setBorderPainted(false);
        archButton.setBorderPainted(false);
        retrButton.setBorderPainted(false);

        backButton.setDisabledIcon(back_inact);
        backButton.setPressedIcon(back_press);

        restButton.setDisabledIcon(rest_inact);
        restButton.setPressedIcon(rest_press);

        archButton.setDisabledIcon(arch_inact);
        archButton.setPressedIcon(arch_press);

        retrButton.setDisabledIcon(retr_inact);
        retrButton.setPressedIcon(retr_press);

        this.minHubPanel = new DHubImagePanel(min_hubImg);
        this.minHubPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The full hub panel is built around hubImg and given a white background; the buttons and
        // labels are placed on it with absolute bounds.
        this.hubPanel = new DHubImagePanel(hubImg);

        this.hubPanel.setBackground(Color.white);

        this.hubPanel.add(backButton);
        this.hubPanel.add(restButton);
        this.hubPanel.add(archButton);
        this.hubPanel.add(retrButton);

        // Construct layout for the Hub image
        this.hubPanel.setLayout(null);

        // With a null layout nothing applies the panel's insets, so each bound below adds
        // insets.left and insets.top by hand. The insets are read once and reused for every
        // component.
        Insets insets = this.hubPanel.getInsets();

        // Two button columns at x 45 and 407 and two rows at y 177 and 271: backup top-left,
        // restore bottom-left, archive top-right, retrieve bottom-right. Each is 92 wide and 91
        // high here, while the return to full mode in actionPerformed uses 92.
        backButton.setBounds(45 + insets.left, 177 + insets.top, 92, 91);
        restButton.setBounds(45 + insets.left, 271 + insets.top, 92, 91);
        archButton.setBounds(407 + insets.left, 177 + insets.top, 92, 91);
        retrButton.setBounds(407 + insets.left, 271 + insets.top, 92, 91);

        // Add labels for the Hub startup window
        this.hubTitle = new JLabel();
        // The title box is at (30, 2) and 325x40; the shadow copy below uses (32, 4), the same box
        // shifted 2 pixels on each axis.
        this.hubTitle.setBounds(30 + insets.left, 2 + insets.top, 325, 40);

        this.hubTitleShadow = new JLabel();
        this.hubTitleShadow.setBounds(32 + insets.left, 4 + insets.top, 325, 40);

        this.welcomeLabel = new JLabel();
        // The welcome line is 725 pixels wide, almost the full 759-pixel width of p, so it runs
        // across both columns.
        this.welcomeLabel.setBounds(30 + insets.left, 60 + insets.top, 725, 20);

        this.backHeader = new JLabel();
        // Section headers sit at y 107 with their descriptions 22 pixels lower at y 129. The left
        // column starts at x 57 and the right at x 414.
        this.backHeader.setBounds(57 + insets.left, 107 + insets.top, 300, 22);

        this.backText = new JTextArea();
        // Read-only, word-wrapped and transparent, so the area reads as a multi-line label over
        // the hub art. formatJTextArea sets the same wrap and edit flags again later.
        this.backText.setEditable(false);
        this.backText.setLineWrap(true);
        this.backText.setWrapStyleWord(true);
        this.backText.setBounds(57 + insets.left, 129 + insets.top, 300, 55);
        this.backText.setOpaque(false);

        this.archHeader = new JLabel();
        this.archHeader.setBounds(414 + insets.left, 107 + insets.top, 300, 22);

        this.archText = new JTextArea();
        this.archText.setEditable(false);
        this.archText.setLineWrap(true);
        this.archText.setWrapStyleWord(true);
        this.archText.setBounds(414 + insets.left, 129 + insets.top, 300, 55);
        this.archText.setOpaque(false);

        this.backBtnLabel = new JLabel();
        // Captions sit 9 pixels right of the button's right edge (45 + 92 + 9 = 146, and 407 + 92
        // + 9 = 508). The label is 14 pixels high and its description starts 14 pixels lower, at y
        // 210.
        this.backBtnLabel.setBounds(146 + insets.left, 196 + insets.top, 198, 14);

        this.backBtnText = new JTextArea();
        this.backBtnText.setEditable(false);
        this.backBtnText.setLineWrap(true);
        this.backBtnText.setWrapStyleWord(true);
        this.backBtnText.setBounds(146 + insets.left, 210 + insets.top, 198, 60);
        this.backBtnText.setOpaque(false);

        this.archBtnLabel = new JLabel();
        this.archBtnLabel.setBounds(508 + insets.left, 196 + insets.top, 198, 14); 

        this.archBtnText  = new JTextArea();
        this.archBtnText.setEditable(false);
        this.archBtnText.setLineWrap(true);
        this.archBtnText.setWrapStyleWord(true);
        this.archBtnText.setBounds(508 + insets.left, 210 + insets.top, 198, 60);
        this.archBtnText.setOpaque(false);

        this.restBtnLabel = new JLabel();
        // The second-row captions repeat the pattern 94 pixels lower (196 + 94 = 290, and 210 + 94
        // = 304), matching the button row step from 177 to 271.
        this.restBtnLabel.setBounds(146 + insets.left, 290 + insets.top, 198, 14);

        this.restBtnText = new JTextArea();
        this.restBtnText.setEditable(false);
        this.restBtnText.setLineWrap(true);
        this.restBtnText.setWrapStyleWord(true);
        this.restBtnText.setBounds(146 + insets.left, 304 + insets.top, 198, 60);
        this.restBtnText.setOpaque(false);

        this.retrBtnLabel = new JLabel();       
        this.retrBtnLabel.setBounds(508 + insets.left, 290 + insets.top, 198, 14);

        this.retrBtnText = new JTextArea();
        this.retrBtnText.setEditable(false);
        this.retrBtnText.setLineWrap(true);
        this.retrBtnText.setWrapStyleWord(true);
        this.retrBtnText.setBounds(508 + insets.left, 304 + insets.top, 198, 60);
        this.retrBtnText.setOpaque(false);

        // Add hub Image and labels

        this.hubPanel.add(this.hubTitle);
        // Swing paints a container's children from the last added to the first, so hubTitle, added
        // just before, is drawn over its shadow.
        this.hubPanel.add(this.hubTitleShadow);
        this.hubPanel.add(this.welcomeLabel);

        this.hubPanel.add(this.backHeader);
        this.hubPanel.add(this.backText);
        
        this.hubPanel.add(this.archHeader);
        this.hubPanel.add(this.archText);

        this.hubPanel.add(this.backBtnLabel);
        this.hubPanel.add(this.backBtnText);
        
        this.hubPanel.add(this.archBtnLabel);
        this.hubPanel.add(this.archBtnText);
        
        this.hubPanel.add(this.restBtnLabel);
        this.hubPanel.add(this.restBtnText);
        
        this.hubPanel.add(this.retrBtnLabel);
        this.hubPanel.add(this.retrBtnText);

        // Text and fonts are applied only now, once every component ciMakeWindowNLS touches
        // exists. Inside it a NullPointerException would skip all remaining formatting.
        this.ciMakeWindowNLS();

        // Add listeners
        this.fileMenu.addActionListener(this);
        // The menus themselves are registered too. JMenu extends JMenuItem, so any action event
        // from a menu enters the menu-item branch of actionPerformed and matches no case.
        this.editMenu.addActionListener(this);
        this.actionsMenu.addActionListener(this);
        this.utilitiesMenu.addActionListener(this);
        this.viewMenu.addActionListener(this);
        this.helpMenu.addActionListener(this);
        this.internetResourcesMenu.addActionListener(this);

        this.connInfoItem.addActionListener(this);
        // The guard is needed because exitItem is null outside application mode.
        if (this.isApplication == true)
        {
            this.exitItem.addActionListener(this);
        }

        this.appletPrefItem.addActionListener(this);
        // The preference editor gets a listener even when it is not in the Edit menu; it simply
        // never fires then.
        this.preferenceEditor.addActionListener(this);

        this.chgPwdItem.addActionListener(this);
        this.nodeAccessListItem.addActionListener(this);
        this.previewItem.addActionListener(this);
        this.setUserItem.addActionListener(this);
        this.viewPolicyItem.addActionListener(this);

        this.backupItem.addActionListener(this);
        this.restoreItem.addActionListener(this);
        this.retrieveItem.addActionListener(this);
        this.archiveItem.addActionListener(this);
        this.dataRetEvtItem.addActionListener(this);

        this.domainIncrItem.addActionListener(this);
        this.domainImageItem.addActionListener(this);
        this.archiveDeleteItem.addActionListener(this);
        this.backupDeleteItem.addActionListener(this);

        this.queryDiskInfoItem.addActionListener(this);

        this.filespaceDeleteItem.addActionListener(this);
        this.restartRestItem.addActionListener(this);

        this.taskListItem.addActionListener(this);
        this.showTextDescriptionItem.addActionListener(this);
        this.aboutItem.addActionListener(this);
        this.helpItem.addActionListener(this);
        this.gettingStartedItem.addActionListener(this);
        this.monitorItem.addActionListener(this);

        this.tsmHomeItem.addActionListener(this);
        this.techSuptHomeItem.addActionListener(this);
        this.readmeItem.addActionListener(this);
        this.tivoliHomeItem.addActionListener(this);
        this.pubsHomeItem.addActionListener(this);
        this.redbooksHomeItem.addActionListener(this);

        this.essdb2ConfigWizItem.addActionListener(this);

        // Button presses are handled in the JButton branch of actionPerformed, which calls
        // doOperation just as the matching Actions menu items do.
        backButton.addActionListener(this);
        restButton.addActionListener(this);
        archButton.addActionListener(this);
        retrButton.addActionListener(this);

        // Captions and descriptions register as MouseListeners, so hovering and clicking work on
        // the text as well as on the buttons.
        backBtnText.addMouseListener(this);
        restBtnText.addMouseListener(this);
        archBtnText.addMouseListener(this);
        retrBtnText.addMouseListener(this);

        backBtnLabel.addMouseListener(this);
        restBtnLabel.addMouseListener(this);
        archBtnLabel.addMouseListener(this);
        retrBtnLabel.addMouseListener(this);

        this.menuPanel = new JPanel();
        this.menuPanel.setLayout(new BorderLayout());
        // The menu bar fills the top of menuPanel, and menuPanel itself is placed NORTH in p
        // further below.
        this.menuPanel.add(menuBar, BorderLayout.NORTH);

        // build the status bar
        if (this.isApplication == true)
        {
            // Status label with an 8-pixel left inset; setStatus writes its text here.
            jlblStatus = new JLabel();
            jlblStatus.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
            jlblStatus.setPreferredSize(new Dimension(500, 21));

            jpnlProgressBar = new JPanel();
            jpnlProgressBar.setLayout(new BorderLayout());
            // the progress bar gets a gray background
            jpnlProgressBar.setBackground(new Color(212, 208, 200));
            // and an empty border around it
            jpnlProgressBar.setBorder(BorderFactory.createEmptyBorder(6, 8, 0, 0));

            // the following code sets up the wicky
            UilCommonListResourceBundle ucirb = new UilCommonIconBundle();
            // The indicator is built from the not-busy and busy progress icons in the shared UIL
            // icon bundle; setStatus(String, boolean) starts and stops it.
            ImageIcon onleft = ucirb.getIconForKey("ICON_MISC_NOT_BUSY_PROGRESS", true);
            ImageIcon onright = ucirb.getIconForKey("ICON_MISC_BUSY_PROGRESS", true);
            uilPulsatingWicky = new UilPulsatingWicky(onleft, onright);
            jpnlProgressBar.add(uilPulsatingWicky, BorderLayout.CENTER);

            jpnlStatusBar = new JPanel();
            jpnlStatusBar.setLayout(new BorderLayout());
            // the status bar gets a gray background
            jpnlStatusBar.setBackground(new Color(212, 208, 200));
            jpnlStatusBar.setPreferredSize(new Dimension(514, 22));
            // use two color borders to make the status line 
            // look raised off the surface of the window
            jpnlStatusBar.setBorder(BorderFactory.createBevelBorder(1, Color.white, Color.white, 
                                                                    new Color(148, 145, 140),
                                                                    new Color(103, 101, 98)));
            // The label fills the centre and the busy indicator sits at the west end of the status
            // bar.
            jpnlStatusBar.add(jlblStatus, BorderLayout.CENTER);
            jpnlStatusBar.add(jpnlProgressBar, BorderLayout.WEST);

            // The status bar goes SOUTH in p. The compact toggle in actionPerformed removes it and
            // later re-adds it here.
            p.add(jpnlStatusBar, BorderLayout.SOUTH);
        }

        if (this.isLocalBackupSet == true)
        {   
            // Greying for a local backup set happens before p is installed, as that method's
            // precondition requires, and needs the items and buttons created above.
            this.disableForLocalBackupSet();
        }

        // Menu panel NORTH and hub panel CENTER. p is pinned at 759x440 through its size and its
        // maximum and minimum sizes.
        p.add(this.menuPanel, BorderLayout.NORTH);
        p.add(this.hubPanel, BorderLayout.CENTER);
        p.setSize(759, 440);
        p.setMaximumSize(new Dimension(759, 440));
        p.setMinimumSize(new Dimension(759, 440));

        this.setVisible(true);

        // The last step replaces the applet's content pane with p, so the hub appears in the
        // applet's container only after construction finishes.
        appletRef.setContentPane(p);
    }

// begin-method-comment
/*
    *    present   : public void actionPerformed( ActionEvent event )
    *
    *    summary   : handles any actionEvents from menubar
    *
    *    result    : references myController to process the menu choice
    *
    */
// end-method-comment
    public void actionPerformed( ActionEvent event )
    {
        // Dispatches every registered item and button by comparing the event source with the
        // fields by reference. Menu items send a fixed inform id to a controller, call
        // doOperation, switch the layout, open help or open a URL. appController is re-read here
        // on every event, which needs myController to be set.
        this.appController = (DcgApplicationController) DHubNormalView.myController.getAppController();
        if ( event.getSource() instanceof JMenuItem)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) == true)
            {
                DFcgTrace.trPrintf("In DHubNormalView, hubMenuFont is " + this.hubMenuFont.toString());
                DFcgTrace.trPrintf("In DHubNormalView, hubFont is " + this.hubFont.toString());
            }
            // The reference comparison matches only the exact objects created in the constructor.
            // An unlisted source, such as a JMenu, falls through every case and does nothing.
            JMenuItem source=(JMenuItem ) event.getSource();
            if (source == this.chgPwdItem)   // change password menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Change password menu chosen");

                // Change password, connection information, exit, applet preferences and data
                // retention events go to the application controller; all the other inform-sending
                // items go to the hub controller itself.
                DFcgInforms chgPwdInforms = new DFcgInforms(3021);
                this.appController.cgListenToInforms(chgPwdInforms);
                chgPwdInforms = null;
            }
            else
            if (source == this.setUserItem )   // access another user menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Access Another User menu item chosen");

                DFcgInforms accessAnotherUserInforms = new DFcgInforms(3802);
                // this.myController is the static field, so every instance sends to the same hub
                // controller.
                this.myController.cgListenToInforms(accessAnotherUserInforms);
                accessAnotherUserInforms = null;
            }
            else
            if (source == this.viewPolicyItem )   // view policy info menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("View Policy Info menu item chosen");

                DFcgInforms viewPolicyInforms = new DFcgInforms(3018);
                this.myController.cgListenToInforms(viewPolicyInforms);
                viewPolicyInforms = null;
            }
            else
            if (source == this.backupDRCDItem )   // backup DR CD image menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Backup DR CD Image menu item chosen");

                DFcgInforms backupDRCDInforms = new DFcgInforms(3028);
                this.myController.cgListenToInforms(backupDRCDInforms);
                backupDRCDInforms = null;
            }
            else
            if (source == this.preferenceEditor )   // preference editor menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Preference Editor menu item chosen");

                // The preference editor inform goes to the hub controller, even though the item's
                // visibility depends on application mode or the agent's clientView.
                DFcgInforms prefEditorInforms = new DFcgInforms(3011);
                this.myController.cgListenToInforms(prefEditorInforms);
                prefEditorInforms = null;
            }
            else
            if (source == this.connInfoItem)  // connection info menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Connection Information menu chosen");

                DFcgInforms conInfoInforms = new DFcgInforms(3020);
                this.appController.cgListenToInforms(conInfoInforms);
                conInfoInforms = null;
            }
            else
            if ( (this.isApplication == true) && (source == this.exitItem))  // exit menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Exit Menu Item chosen");

                // The exit inform is sent first, and System.exit(0) runs as soon as
                // cgListenToInforms returns, so only work done within that call completes before
                // the JVM ends.
                DFcgInforms exitInforms = new DFcgInforms(3024);
                this.appController.cgListenToInforms(exitInforms);
                exitInforms = null;

                System.exit(0);
            }
            else
            if (source == this.appletPrefItem)  // applet/java diagnostic menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Applet preferences menu chosen");

                // The same inform is sent whichever label ciMakeWindowNLS gave the item: Java
                // diagnostic in the application or applet preferences in the browser.
                DFcgInforms prefInforms = new DFcgInforms(3023);
                this.appController.cgListenToInforms(prefInforms);
                prefInforms = null;
            }
            else
            if (source == this.backupItem)  // backup menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Backup menu item chosen");

                // The Backup menu item, the backup button and its caption all call doOperation
                // with the same name, so all three send the same inform.
                doOperation("Backup");
            }
            else
            if (source == this.restoreItem)  // restore menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Restore menu item chosen");

                doOperation("Restore");
            }
            else
            if (source == this.archiveItem)  // archive menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Archive menu item chosen");

                doOperation("Archive");
            }
            else
            if (source == this.retrieveItem)  // retrieve menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Retrieve menu item chosen");

                doOperation("Retrieve");
            }
            else
            if (source == this.dataRetEvtItem)  // data retention events menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Data Retention Events menu item chosen");

                // Normally reachable only outside application mode, where the item is on the
                // Actions menu, and not after removeSetRetentionEventsItem has taken it off.
                DFcgInforms dataRetEvtInforms = new DFcgInforms(3511);
                this.appController.cgListenToInforms(dataRetEvtInforms);
                dataRetEvtInforms = null;
            }
            else
            if (source == this.restartRestItem)  // restartable restore menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Restartable Restore menu item chosen");

                DFcgInforms restartableRestInforms = new DFcgInforms(4000);
                this.myController.cgListenToInforms(restartableRestInforms);
                restartableRestInforms = null;
            }
            else
            if (source == this.domainIncrItem)  // domain incremental backup menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Domain incremental menu item chosen");

                DFcgInforms domainIncrInforms = new DFcgInforms(3022);
                this.myController.cgListenToInforms(domainIncrInforms);
                domainIncrInforms = null;
            }
            else
            if (source == this.domainImageItem)  // domain image backup menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Domain image backup menu item chosen");

                DFcgInforms domainImageInforms = new DFcgInforms(3027);
                this.myController.cgListenToInforms(domainImageInforms);
                domainImageInforms = null;
            }
            else
            if (source == this.archiveDeleteItem)  // archive delete menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Archive delete menu item chosen");

                DFcgInforms archDelInforms = new DFcgInforms(3012);
                this.myController.cgListenToInforms(archDelInforms);
                archDelInforms = null;
            }
            else
            if (source == this.backupDeleteItem)  // backup delete menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Backup delete menu item chosen");

                DFcgInforms backDelInforms = new DFcgInforms(3509);
                this.myController.cgListenToInforms(backDelInforms);
                backDelInforms = null;
            }
            else
            if (source == this.queryDiskInfoItem)  // query disk info menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Query Disk Info menu item chosen");

                // Reachable only through the Advanced submenu, which exists only outside
                // application mode.
                DFcgInforms queryDiskInfoInforms = new DFcgInforms(3031);
                this.myController.cgListenToInforms(queryDiskInfoInforms);
                queryDiskInfoInforms = null;
            }
            else
            if (source == this.filespaceDeleteItem)  // filespace delete menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Filespace delete menu item chosen");

                DFcgInforms FSDelInforms = new DFcgInforms(3016);
                this.myController.cgListenToInforms(FSDelInforms);
                FSDelInforms = null;
            }
            else
            if (source == this.nodeAccessListItem)  // node access list menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Node Access List menu item chosen");

                DFcgInforms nodeAccessListInforms = new DFcgInforms(3806);
                this.myController.cgListenToInforms(nodeAccessListInforms);
                nodeAccessListInforms = null;
            }
            else
            if (source == this.previewItem)  // preview menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Preview menu item chosen");

                DFcgInforms previewInforms = new DFcgInforms(3034);
                this.myController.cgListenToInforms(previewInforms);
                previewInforms = null;
            }
            else
            if (source == this.taskListItem)  // task list menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Task List menu item chosen");

                DFcgInforms taskListInforms = new DFcgInforms(3651);
                this.myController.cgListenToInforms(taskListInforms);
                taskListInforms = null;
            }
            else
            if (source == this.showTextDescriptionItem)  // small or large display menu choice
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Small/Large menu item chosen");

                // If text panel is visible, hide it.
                if ( this.showTextDescription == true )
                {
                    // Switching to compact mode first hides the full panel, then moves the four
                    // buttons into minHubPanel; adding a component to a new parent detaches it
                    // from hubPanel.
                    this.hubPanel.setVisible(false);

                    this.minHubPanel.add(this.backButton);
                    this.minHubPanel.add(this.restButton);
                    this.minHubPanel.add(this.archButton);
                    this.minHubPanel.add(this.retrButton);

                    // BorderLayout lays out only the latest CENTER component, but hubPanel stays a
                    // child of p, which is why it was also hidden. The status bar can be removed
                    // because this toggle is only offered in application mode, where it exists.
                    this.p.add(this.minHubPanel, BorderLayout.CENTER);
                    this.p.remove(this.jpnlStatusBar);

                    this.minHubPanel.setVisible(true);
                    // The item text switches to the message that offers the other layout, and the
                    // flag records compact mode.
                    DFciGuiUtil.ciSetMenuText(this.showTextDescriptionItem, DFcgNLS.nlmessage(DSI_HUBSMALL_LARGE));
                    // After the flag flips, the application frame is shrunk to 400x150 and
                    // revalidated through the application controller, so the compact panel fits.
                    this.showTextDescription = false;

                    // now resize the window
                    ((DcgApplicationController) DHubNormalView.myController.getAppController()).getApplicationFrame().setSize(400,150);
                    ((DcgApplicationController) DHubNormalView.myController.getAppController()).getApplicationFrame().validate();
                }
                else if ( this.showTextDescription == false )
                {
                    // Returning to full mode reverses each step of the compact switch.
                    this.minHubPanel.setVisible(false);

                    this.hubPanel.add(backButton);
                    this.hubPanel.add(restButton);
                    this.hubPanel.add(archButton);
                    this.hubPanel.add(retrButton);

                    // Bounds must be set again because minHubPanel's FlowLayout moved and resized
                    // the buttons. The coordinates match the constructor's, but the height here is
                    // 92.
                    Insets insets = this.hubPanel.getInsets();

                    backButton.setBounds(45 + insets.left, 177 + insets.top, 92, 92);
                    restButton.setBounds(45 + insets.left, 271 + insets.top, 92, 92);
                    archButton.setBounds(407 + insets.left, 177 + insets.top, 92, 92);
                    retrButton.setBounds(407 + insets.left, 271 + insets.top, 92, 92);

                    // Re-adding hubPanel makes it the CENTER component again, the status bar
                    // returns SOUTH, and the frame is set back to 765x485.
                    this.p.add(this.hubPanel, BorderLayout.CENTER);
                    this.p.add(this.jpnlStatusBar, BorderLayout.SOUTH);
                    this.hubPanel.setVisible(true);
                    DFciGuiUtil.ciSetMenuText(this.showTextDescriptionItem, DFcgNLS.nlmessage(DSI_HUB_SMALL));
                    this.showTextDescription = true;

                    // now resize the window
                    ((DcgApplicationController) DHubNormalView.myController.getAppController()).getApplicationFrame().setSize(765,485);
                    ((DcgApplicationController) DHubNormalView.myController.getAppController()).getApplicationFrame().validate();
                }

            }
            else
            if (source == this.helpItem)  // help menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Help menu item chosen");

                // Help topics and Getting Started each pass a new JFrame to DFcgHelp.displayHelp
                // along with a fixed help id.
                DFcgHelp.displayHelp("HID_HELP_FINDER", new JFrame());
            }
            else
            if (source == this.gettingStartedItem)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Getting Started button pressed");

                DFcgHelp.displayHelp("HID_HELP_GETTINGSTARTED", new JFrame());
            }
            else
            if (source == this.aboutItem)  // about menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("About ADSM menu item chosen");

                DFcgInforms aboutInforms = new DFcgInforms(3026);
                this.myController.cgListenToInforms(aboutInforms);
                aboutInforms = null;
            }
            else
            if (source == this.monitorItem)  // monitor menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Monitor TSM Activities menu item chosen");

                DFcgInforms monitorInforms = new DFcgInforms(3653);
                this.myController.cgListenToInforms(monitorInforms);
                monitorInforms = null;
            }
            else
            if (source == this.essdb2ConfigWizItem)  // ESS (DB2) Config Wizard menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("ESS (DB2 UDB) Configuration Wizard menu item Chosen");

                DFcgInforms micyInforms = new DFcgInforms(3033);
                this.myController.cgListenToInforms(micyInforms);
                micyInforms = null;
            }
            else
            // Internet Resources menu items
            if (source == this.tsmHomeItem)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("TSM Home Page menu item chosen");

                // Every web entry uses the same split: the application opens the localized URL
                // through DscBrowser with the application object, and the applet uses
                // DFcgHelp.displayURL.
                if (this.isApplication == true ) 
                {
                    DscBrowser.displayURL(this.appController.theApp, DFcgNLS.nlmessage(DSW_TSM_HOMEPAGE), 1);
                }
                else
                {
                    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TSM_HOMEPAGE));    
                }
            }
            else
            if (source == this.techSuptHomeItem)
            {
                if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) == true )
                    DFcgTrace.trPrintf("TSM Tech Support Home Page menu item chosen");

                if (this.isApplication == true ) 
                {
                    DscBrowser.displayURL(this.appController.theApp, DFcgNLS.nlmessage(DSW_TECHSUPT_HOMEPAGE), 1);
                }
                else
                {
                    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TECHSUPT_HOMEPAGE));    
                }
            }
            else
            if (source == this.readmeItem)
            {
                if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) == true )
                    DFcgTrace.trPrintf("TSM Readme menu item chosen");

                // The readme path is built only in application mode; in applet mode the item is
                // not on the menu and this branch does nothing.
                if (this.isApplication == true ) 
                {
                    String fileName = new String("");
                    String originalLocation = new String(System.getProperty("user.dir"));

                    originalLocation = originalLocation.replaceAll("\\\\","/");
                    int pos = originalLocation.lastIndexOf("/");

                    this.p_sOperatingSystem = System.getProperty("os.name");
                    if (this.p_sOperatingSystem.startsWith("Win") == true )  // running windows platform
                    {
                        fileName = originalLocation.substring( 0, pos );
                        this.URLString = new String("file:///" + fileName + "/doc/README_" + DFcgNLS.getLocaleCode() + ".htm");
                    }
                    else if (this.p_sOperatingSystem.startsWith("Mac") == true)
                    {
                        // On Mac the readme is looked for in the working directory itself. Windows
                        // and the other systems use its parent, and only Windows adds the doc
                        // subfolder.
                        this.URLString = new String("file:///" + originalLocation + "/" + "README_" + DFcgNLS.getLocaleCode() + ".htm");
                    }
                    else                                                       // running non windows platform
                    {
                        fileName = originalLocation.substring( 0, pos );
                        this.URLString = new String("file:///" + fileName + "/" + "README_" + DFcgNLS.getLocaleCode() + ".htm");
                    }

                    // The URL is rebuilt and stored in URLString on every choice, so a changed
                    // working directory or locale is picked up each time.
                    DscBrowser.displayURL(appController.theApp, this.URLString, 1);
                }  
            }
            else
            if (source == this.tivoliHomeItem)
            {
                if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) == true )
                    DFcgTrace.trPrintf("Tivoli Home Page menu item chosen");

                if (this.isApplication == true ) 
                {
                    DscBrowser.displayURL(this.appController.theApp, DFcgNLS.nlmessage(DSW_TIVOLI_HOMEPAGE), 1);
                }
                else
                {
                    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TIVOLI_HOMEPAGE));    
                }
            }
            else
            if (source == this.pubsHomeItem)
            {
                if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) == true )
                    DFcgTrace.trPrintf("Tivoli Publications Home Page menu item chosen");

                if (this.isApplication == true ) 
                {
                    DscBrowser.displayURL(this.appController.theApp, DFcgNLS.nlmessage(DSW_TSMPUBS_HOMEPAGE), 1);
                }
                else
                {
                    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_TSMPUBS_HOMEPAGE));    
                }
            }
            else
            if (source == this.redbooksHomeItem)
            {
                if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) == true )
                    DFcgTrace.trPrintf("Tivoli Redbooks Web Site menu item chosen");

                if (this.isApplication == true ) 
                {
                    DscBrowser.displayURL(this.appController.theApp, DFcgNLS.nlmessage(DSW_REDBOOKS_HOMEPAGE), 1);
                }
                else
                {
                    DFcgHelp.displayURL(DFcgNLS.nlmessage(DSW_REDBOOKS_HOMEPAGE));    
                }
            }

        }
        else
        if (event.getSource() instanceof JButton)
        {
            // Button presses map one-to-one onto doOperation. A disabled JButton fires no action,
            // so greyed buttons need no check here.
            JButton source=(JButton ) event.getSource();

            if (source == this.backButton)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Backup button pressed");

                doOperation("Backup");
            }

            else if (source == this.restButton)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Restore button pressed");

                doOperation("Restore");
            }

            else if (source == this.archButton)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Archive button pressed");
                doOperation("Archive");
            }
            else if (source == this.retrButton)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Retrieve button pressed");
                doOperation("Retrieve");
            }
        }
    }
    
    // begin-method-comment
    /*
        *    present    :  private void ciMakeWindowNLS()
        *
        *    summary    :  Assigns the appropriate text for the hub window.  Must be
        *                  done here so that NLS and accelerators can be implemented.
        *
        *    notes      :  none
        *
    */
    // end-method-comment


    private void ciMakeWindowNLS()
    {
        Object window = null;

        // Applies the menu font to every menu and item, then localized text through ciSetMenuText
        // and ciSetStaticText, then fonts and colours for the hub texts. A NullPointerException
        // anywhere is caught and only traced, so everything after the failing statement is
        // skipped.
        try
        {
            // menu font changes
            this.menuBar.setFont(this.hubMenuFont);
            this.fileMenu.setFont(this.hubMenuFont);
            this.editMenu.setFont(this.hubMenuFont);
            this.actionsMenu.setFont(this.hubMenuFont);
            this.utilitiesMenu.setFont(this.hubMenuFont);
            this.viewMenu.setFont(this.hubMenuFont);
            this.helpMenu.setFont(this.hubMenuFont);

            // advancedMenu and configwizMenu are styled even in the modes where they are never
            // attached, so their fonts and text are ready whichever menu is shown.
            this.advancedMenu.setFont(this.hubMenuFont);

             // add Internet resources support
            this.internetResourcesMenu.setFont(this.hubMenuFont);

            // Configuration Wizard(s)
            this.configwizMenu.setFont(this.hubMenuFont);

            // menu strings
            DFciGuiUtil.ciSetMenuText(this.fileMenu, DFcgNLS.nlmessage(DSW_MENU_FILE));
            DFciGuiUtil.ciSetMenuText(this.editMenu, DFcgNLS.nlmessage(DSW_MENU_EDIT));
            DFciGuiUtil.ciSetMenuText(this.actionsMenu, DFcgNLS.nlmessage(DSW_MENU_ADSM));
            DFciGuiUtil.ciSetMenuText(this.utilitiesMenu, DFcgNLS.nlmessage(DSW_MENU_UTILITIES));
            DFciGuiUtil.ciSetMenuText(this.advancedMenu, DFcgNLS.nlmessage(DSW_MENU_UTILS_ADVANCED));
            DFciGuiUtil.ciSetMenuText(this.viewMenu, DFcgNLS.nlmessage(DSW_MENU_VIEW));
            DFciGuiUtil.ciSetMenuText(this.helpMenu, DFcgNLS.nlmessage(DSW_MENU_HELP));

            // add Internet resources support
            DFciGuiUtil.ciSetMenuText(this.internetResourcesMenu, DFcgNLS.nlmessage(DSW_MENU_HELP_INTERNET_RESOURCES));
            DFciGuiUtil.ciSetMenuText(this.configwizMenu, DFcgNLS.nlmessage(DSW_MENU_UTILS_CFGWIZ));

            // menu items font changes
            this.connInfoItem.setFont(this.hubMenuFont);
            if (this.isApplication == true)
            {
                // exitItem exists only in application mode, so its font is set only there.
                this.exitItem.setFont(this.hubMenuFont);
            }
            this.appletPrefItem.setFont(this.hubMenuFont);
            this.chgPwdItem.setFont(this.hubMenuFont);
            this.nodeAccessListItem.setFont(this.hubMenuFont);
            this.previewItem.setFont(this.hubMenuFont);
            this.setUserItem.setFont(this.hubMenuFont);
            this.viewPolicyItem.setFont(this.hubMenuFont);
            this.backupItem.setFont(this.hubMenuFont);
            this.restoreItem.setFont(this.hubMenuFont);
            this.retrieveItem.setFont(this.hubMenuFont);
            this.archiveItem.setFont(this.hubMenuFont);
            this.dataRetEvtItem.setFont(this.hubMenuFont);
            this.preferenceEditor.setFont(this.hubMenuFont);
            this.domainIncrItem.setFont(this.hubMenuFont);
            this.domainImageItem.setFont(this.hubMenuFont);
            this.restartRestItem.setFont(this.hubMenuFont);
            this.archiveDeleteItem.setFont(this.hubMenuFont);
            this.backupDeleteItem.setFont(this.hubMenuFont);
            this.queryDiskInfoItem.setFont(this.hubMenuFont);
            this.filespaceDeleteItem.setFont(this.hubMenuFont);
            this.taskListItem.setFont(this.hubMenuFont);
            this.showTextDescriptionItem.setFont(this.hubMenuFont);
            this.aboutItem.setFont(this.hubMenuFont);
            this.helpItem.setFont(this.hubMenuFont);
            this.monitorItem.setFont(this.hubMenuFont);
            this.gettingStartedItem.setFont(this.hubMenuFont);
            // add Internet resources support
            this.tsmHomeItem.setFont(this.hubMenuFont);
            this.techSuptHomeItem.setFont(this.hubMenuFont);
            this.readmeItem.setFont(this.hubMenuFont);
            this.tivoliHomeItem.setFont(this.hubMenuFont);
            this.pubsHomeItem.setFont(this.hubMenuFont);
            this.redbooksHomeItem.setFont(this.hubMenuFont);

            this.essdb2ConfigWizItem.setFont(this.hubMenuFont);

            // menu item changes
            DFciGuiUtil.ciSetMenuText(this.connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
            if (this.isApplication == true)
            {
                // The Edit menu item gets a different localized label in each mode, while
                // actionPerformed sends the same inform either way.
                DFciGuiUtil.ciSetMenuText(this.appletPrefItem, DFcgNLS.nlmessage(DSJ_MENU_EDIT_JAVA_DIAGNOSTIC));
            }
            else
            {
                DFciGuiUtil.ciSetMenuText(this.appletPrefItem, DFcgNLS.nlmessage(DSJ_MENU_EDIT_APPLET_PREF));
            }

            DFciGuiUtil.ciSetMenuText(this.backupItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP));
            DFciGuiUtil.ciSetMenuText(this.domainIncrItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP_DOMAIN));
            DFciGuiUtil.ciSetMenuText(this.domainImageItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE));
            DFciGuiUtil.ciSetMenuText(this.restoreItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_RESTORE));
            DFciGuiUtil.ciSetMenuText(this.restartRestItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_RESTART_RESTORE));
            DFciGuiUtil.ciSetMenuText(this.archiveItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_ARCHIVE));
            DFciGuiUtil.ciSetMenuText(this.dataRetEvtItem, DFcgNLS.nlmessage(DSJ_RETENTION_EVENTS_MENUITEM));
            DFciGuiUtil.ciSetMenuText(this.preferenceEditor, DFcgNLS.nlmessage(DSJ_MENU_EDIT_CLIENT_PREF));
            DFciGuiUtil.ciSetMenuText(this.retrieveItem, DFcgNLS.nlmessage(DSW_MENU_ADSM_RETRIEVE));
            DFciGuiUtil.ciSetMenuText(this.archiveDeleteItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_ARCHIVE));
            DFciGuiUtil.ciSetMenuText(this.backupDeleteItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_BACKUP));
            DFciGuiUtil.ciSetMenuText(this.queryDiskInfoItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_QRY_DISKINFO));
            DFciGuiUtil.ciSetMenuText(this.filespaceDeleteItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DELETE_DATA));
            DFciGuiUtil.ciSetMenuText(this.chgPwdItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_CHANGE_PASSWORD));
            DFciGuiUtil.ciSetMenuText(this.setUserItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_ANOTHER_USER));
            DFciGuiUtil.ciSetMenuText(this.viewPolicyItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_VIEW_POLICY));

            DFciGuiUtil.ciSetMenuText(this.taskListItem,
                                      DFcgNLS.nlmessage(DSJ_MENU_VIEW_TASK_LIST));
            DFciGuiUtil.ciSetMenuText(this.helpItem, DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
            DFciGuiUtil.ciSetMenuText(this.gettingStartedItem, DFcgNLS.nlmessage(DSW_MENU_HELP_GET_STARTED));
            DFciGuiUtil.ciSetMenuText(this.aboutItem, DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
            DFciGuiUtil.ciSetMenuText(this.monitorItem, DFcgNLS.nlmessage(DSI_MONITOR_TSM_ACTIVITIES));
            DFciGuiUtil.ciSetMenuText(this.nodeAccessListItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_NODE_ACCESS_LIST));
            DFciGuiUtil.ciSetMenuText(this.previewItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_PREVIEW));

            // add Internet resources support
            DFciGuiUtil.ciSetMenuText(this.tsmHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_PROD_URL));
            DFciGuiUtil.ciSetMenuText(this.techSuptHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_PROD_TECH_SUPPORT_URL));
            DFciGuiUtil.ciSetMenuText(this.readmeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_README));
            DFciGuiUtil.ciSetMenuText(this.tivoliHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_BRAND_URL));
            DFciGuiUtil.ciSetMenuText(this.essdb2ConfigWizItem, DFcgNLS.nlmessage(DSW_MENU_UTILS_DPESSDB2));

            // When the localized URL message is the empty string, the entry is removed from the
            // submenu instead of being labelled, so no entry appears without a URL behind it.
            // nlmessage must return non-null here for equals to be called.
            if (DFcgNLS.nlmessage(DSW_TSMPUBS_HOMEPAGE).equals("") == true )
            {
                this.internetResourcesMenu.remove(this.pubsHomeItem);
            }
            else
            {
               DFciGuiUtil.ciSetMenuText(this.pubsHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_BOOKS));
            }

            if (DFcgNLS.nlmessage(DSW_REDBOOKS_HOMEPAGE).equals("") == true )
            {
                this.internetResourcesMenu.remove(this.redbooksHomeItem);
            }
            else
            {
               DFciGuiUtil.ciSetMenuText(this.redbooksHomeItem, DFcgNLS.nlmessage(DSW_MENU_HELP_REDBOOKS_URL));
            }

            if ( this.isApplication == true )
            {
                // Exit and the layout toggle are labelled only in application mode, where they are
                // on the menu. The toggle starts with the same text that actionPerformed sets when
                // full mode is restored.
                DFciGuiUtil.ciSetMenuText(this.exitItem, DFcgNLS.nlmessage(DSJ_MENU_FILE_JAVAGUI_EXIT));
                DFciGuiUtil.ciSetMenuText(this.showTextDescriptionItem, DFcgNLS.nlmessage(DSI_HUB_SMALL));
            }

            // Hub text
            this.hubTitleShadow.setFont(this.bold20Font);
            // The shadow and title share the bold 20-point font and text; only their colours
            // differ.
            this.hubTitleShadow.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.hubTitleShadow, DFcgNLS.nlmessage(DSI_HUB_TITEL));

            this.hubTitle.setFont(this.bold20Font);
            this.hubTitle.setForeground(Color.white);
            DFciGuiUtil.ciSetStaticText(this.hubTitle, DFcgNLS.nlmessage(DSI_HUB_TITEL));

            this.welcomeLabel.setFont(this.plain12Font);
            this.welcomeLabel.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.welcomeLabel, DFcgNLS.nlmessage(DSJ_HUB_WELCOME));

            this.backHeader.setFont(this.bold20Font);
            this.backHeader.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.backHeader, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_HEADER));

            // formatJTextArea runs before the text is set and applies the hub font, colours and
            // wrapping to each description.
            formatJTextArea(this.backText);
            DFciGuiUtil.ciSetStaticText(this.backText, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_TEXT));

            this.archHeader.setFont(this.bold20Font);
            this.archHeader.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.archHeader, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_HEADER));

            formatJTextArea(this.archText);
            DFciGuiUtil.ciSetStaticText(this.archText, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_TEXT));

            // Caption labels use bold 12 point in tivColor; the mouse handlers change this colour
            // on hover and restore it afterwards.
            this.backBtnLabel.setFont(this.bold12Font);
            this.backBtnLabel.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.backBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_BUTTON));

            formatJTextArea(this.backBtnText);
            DFciGuiUtil.ciSetStaticText(this.backBtnText, DFcgNLS.nlmessage(DSJ_HUB_BACKUP_BUTTON_TEXT));

            this.archBtnLabel.setFont(this.bold12Font);
            this.archBtnLabel.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.archBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_BUTTON));
            
            formatJTextArea(this.archBtnText);
            DFciGuiUtil.ciSetStaticText(this.archBtnText, DFcgNLS.nlmessage(DSJ_HUB_ARCHIVE_BUTTON_TEXT));

            this.restBtnLabel.setFont(this.bold12Font);
            this.restBtnLabel.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.restBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_RESTORE_BUTTON));

            formatJTextArea(this.restBtnText);
            DFciGuiUtil.ciSetStaticText(this.restBtnText, DFcgNLS.nlmessage(DSJ_HUB_RESTORE_BUTTON_TEXT));

            this.retrBtnLabel.setFont(this.bold12Font);
            this.retrBtnLabel.setForeground(this.tivColor);
            DFciGuiUtil.ciSetStaticText(this.retrBtnLabel, DFcgNLS.nlmessage(DSJ_HUB_RETRIEVE_BUTTON));

            formatJTextArea(this.retrBtnText);
            DFciGuiUtil.ciSetStaticText(this.retrBtnText, DFcgNLS.nlmessage(DSJ_HUB_RETRIEVE_BUTTON_TEXT));

        }
        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView::ciMakeWindowNLS: caught NullPointerException");
        }
    }

    // begin-method-comment
    /*
        *    present   : public void disableDRImageMenu()
        *
        *    summary   : Called when the platform is not supported for
        *                Backup DR image.
        *
        *    notes     : none
        *
        */
    // end-method-comment

    public void disableDRImageMenu()
    {
        // Greys the item through DFciGuiUtil.ciDisEnableMenuItem. Any NullPointerException is
        // caught and traced, so the caller never sees a failure.
        try
        {
            DFciGuiUtil.ciDisEnableMenuItem(this.backupDRCDItem, false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed backup disaster recovery due to platform not supported");

        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView::disableDRImageMenu(): caught NullPointerException");

        } // end of catch

    } // end of disableDRImageMenu

    // begin-method-comment
    /*
        *    present   : public void disableImageDomainMenu()
        *
        *    summary   : Called when the platform is not supported for
        *                Back up domain image.
        *
        *    notes     : none
        *
        */
    // end-method-comment

    public void disableImageDomainMenu()
    {
        try
        {
            // Same pattern for the domain image backup item on the Actions menu; the item exists
            // in both modes.
            DFciGuiUtil.ciDisEnableMenuItem(this.domainImageItem, false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed backup domain image due to platform not supported");

        } // end of try
        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true )
                DFcgTrace.trPrintf("DHubNormalView::disableImageDomainMenu(): caught NullPointerException");
        } // end of catch
    } // end of disableImageDomainMenu


    // begin-method-comment
    /*
        *    present   : public void disableDiskInfoMenu()
        *
        *    summary   : Called when the platform is not supported for
        *                Query Disk Info.
        *
        *    notes     : none
        *
        */
    // end-method-comment

    public void disableDiskInfoMenu()
    {
        try
        {
            // Greys the query disk info item even in application mode, where it is not attached to
            // any menu.
            DFciGuiUtil.ciDisEnableMenuItem(this.queryDiskInfoItem, false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed query disk info due to platform not supported");

        } // end of try
        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView::disableDiskInfoMenu(): caught NullPointerException");
        } // end of catch
    } // end of disableDiskInfoMenu

    // begin-method-comment
    /*
        *     method: disableForLocalBackupSet()
        *
        *   pse: public void disableForLocalBackupSet()
        *    pre: window is constructed, but not yet visible
        *    pst: Menus/buttons associated with all operations other than restore
        *         have been disabled.
        *
        *   summary: disable menus/buttons for local backup set restore.
        *
        *   notes:  none
        */
    // end-method-comment

    public void disableForLocalBackupSet()
    {
        try
        {
            // Among the actions only restore stays enabled, together with connection information,
            // the preference items, the task list, the layout toggle and the help entries. The
            // backup, archive and retrieve buttons are greyed along with their captions.
            this.chgPwdItem.setEnabled(false);
            this.setUserItem.setEnabled(false);
            this.backupItem.setEnabled(false);
            this.retrieveItem.setEnabled(false);
            this.archiveItem.setEnabled(false);
            this.dataRetEvtItem.setEnabled(false);
            this.domainIncrItem.setEnabled(false);
            this.domainImageItem.setEnabled(false);
            this.restartRestItem.setEnabled(false);
            this.archiveDeleteItem.setEnabled(false);
            this.backupDeleteItem.setEnabled(false);
            this.queryDiskInfoItem.setEnabled(false);
            this.filespaceDeleteItem.setEnabled(false);
            this.viewPolicyItem.setEnabled(false);
            this.nodeAccessListItem.setEnabled(false);
            
            this.monitorItem.setEnabled(false);
            // Disabling the Advanced submenu also blocks the query disk info item inside it, which
            // is greyed separately as well.
            this.advancedMenu.setEnabled(false);

            this.previewItem.setEnabled(false);

            this.backButton.setEnabled(false);
            this.backBtnLabel.setEnabled(false);
            this.backBtnText.setEnabled(false);
            // Rollover is turned off on the three greyed buttons; the restore button keeps its
            // default.
            this.backButton.setRolloverEnabled(false);

            this.retrButton.setEnabled(false);
            this.retrBtnLabel.setEnabled(false);
            this.retrBtnText.setEnabled(false);
            this.retrButton.setRolloverEnabled(false);

            this.archButton.setEnabled(false);
            this.archBtnLabel.setEnabled(false);
            this.archBtnText.setEnabled(false);
            this.archButton.setRolloverEnabled(false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed menus/buttons for local backupset restore");

        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
               DFcgTrace.trPrintf("DHubNormalView::disableForLocalBackupSet(): caught NullPointerException");
        }
    } // end of disableForLocalBackupSet

    // begin-method-comment
    /*
        *     method: disableForDataRetClient
        *
        *   pse: public void disableForDataRetClient()
        *    pre: window is constructed, but not yet visible
        *    pst: Menus/buttons for backup, deletion, access and preference
        *         operations have been disabled.
        *
        *   summary: disable menus/buttons for data retention client operations.
        *
        *   notes:  none
        */
    // end-method-comment

    public void disableForDataRetClient()
    {
        try
        {
            // Unlike the local-backup-set case, archive, retrieve, restore, change password, view
            // policy and preview stay enabled. On the hub only the backup button and its caption
            // pair are greyed, and the preference editor is also disabled.
            this.backupItem.setEnabled(false);
            this.domainIncrItem.setEnabled(false);
            this.domainImageItem.setEnabled(false);
            this.restartRestItem.setEnabled(false);

            this.monitorItem.setEnabled(false);
            this.backupDeleteItem.setEnabled(false);
            this.archiveDeleteItem.setEnabled(false);
            this.filespaceDeleteItem.setEnabled(false);
            this.setUserItem.setEnabled(false);
            this.nodeAccessListItem.setEnabled(false);
            this.advancedMenu.setEnabled(false);
            this.queryDiskInfoItem.setEnabled(false);
            this.preferenceEditor.setEnabled(false);

            this.backButton.setEnabled(false);
            this.backBtnLabel.setEnabled(false);
            this.backBtnText.setEnabled(false);
            this.backButton.setRolloverEnabled(false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed menus/buttons for Data Retention Client");
        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
               DFcgTrace.trPrintf("DHubNormalView::disableForDataRetClient(): caught NullPointerException");
        }
    } // end of disableForDataRetClient

    // begin-method-comment
    /*
        *     method: disablePreferenceItem
        *
        *   pse: public void disablePreferenceItem()
        *    pre: window is constructed and is visible
        *    pst: Edit Client Preferences is disabled. It is disabled during an operation.
        *
        *   summary: disable preference editor menu item during backup operation.
        *
        *   notes:  none
        */
    // end-method-comment

    public void disablePreferenceItem()
    {
        try
        {
            // Paired with enablePreferenceItem. The enabled state is a single flag, not a count,
            // so one enable call undoes any number of earlier disable calls.
            this.preferenceEditor.setEnabled(false);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed Edit Client Preferences during Backup");
        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
               DFcgTrace.trPrintf("DHubNormalView::disablePreferenceItem(): caught NullPointerException");
        }
    } // end of disablePreferenceItem

    // begin-method-comment
    /*
        *     method: enablePreferenceItem
        *
        *   pse:public void enablePreferenceItem()
        *    pre: window is constructed and is visible
        *    pst: Edit Client Preferences is enabled. It is enabled after an operation.
        *
        *   summary: enable preference editor menu item after backup operation.
        *
        *   notes:  none
        */
    // end-method-comment

    public void enablePreferenceItem()
    {
        try
        {
            // Turns the preference editor back on whether it was disabled by disablePreferenceItem
            // or by disableForDataRetClient.
            this.preferenceEditor.setEnabled(true);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView enable Edit Client Preferences after Backup");
        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
               DFcgTrace.trPrintf("DHubNormalView::enablePreferenceItem(): caught NullPointerException");
        }
    } // end of enablePreferenceItem


    // begin-method-comment
    /*
        *     method: void disableConfigurationWizardMenu()
        *
        *   pse: public void disableConfigurationWizardMenu()
        *    pre: window is constructed and is visible
        *    pst: Configuration Wizard(s) menu is hidden. 
        *
        *   summary: hides the Configuration Wizard(s) menu and its separator
        *
        *   notes:  none
        */
    // end-method-comment

    public void disableConfigurationWizardMenu()
    {
        try
        {
            // show(false) hides the submenu rather than removing it. The separator is hidden only
            // if the constructor captured it, which happens only in the AIX DB2 application case.
            this.configwizMenu.show(false);

            if (this.configWizSeparator != null)
            {
                this.configWizSeparator.show(false);
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView show Configuration Wizard Menu");

        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
               DFcgTrace.trPrintf("DHubNormalView::showConfigurationWizard(): caught NullPointerException");
        }
    } // end of disableConfigurationWizardMenu


    // begin-method-comment
    /*
        *     method: void disableEssDb2MenuItem()
        *
        *   pse: public void disableEssDb2MenuItem()
        *    pre: window is constructed and is visible
        *    pst: ESS DB2 Configuration Wizard menu item is disabled.
        *
        *   summary: disables ESS DB2 Configuration Wizard menu item
        *
        *   notes:  none
        */
    // end-method-comment


    public void disableEssDb2MenuItem()
    {
        try
        {
            // Greys the wizard item through the AWT enable(boolean) call. The item exists in every
            // mode, so the call never meets null.
            this.essdb2ConfigWizItem.enable(false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed ESS DB2 Configuration Wizard Menu Item");
        } // end of try

        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
               DFcgTrace.trPrintf("DHubNormalView::disableEssDb2MenuItem(): caught NullPointerException");
        }
    } // end of disableEssDb2MenuItem


    // begin-method-comment
    /*
        *     method: removeSetRetentionEventsItem
        *
        *   pse: public void removeSetRetentionEventsItem()
        *    pre: window is constructed, but not yet visible
        *    pst: Retention Events menu item has been removed.
        *
        *   summary: disable/remove menus/buttons for non-data retention client operations.
        *
        *   notes:  none
        */
    // end-method-comment

    public void removeSetRetentionEventsItem()
    {
        // Removing works whether or not the item was added; Container.remove leaves the menu
        // unchanged when the item is not one of its children.
        this.actionsMenu.remove(this.dataRetEvtItem);
    } // end of removeSetRetentionEventsItem


    // begin-method-comment
    /*
        *
        *
        *   summary: shared routine for actionPerformed and mouseClicked.
        *            Parameter descibes which menu item or button was chosen.
        *            Processing consists of sending an inform to the
        *            hub controller.
        *
        *   notes: none
        */
    // end-method-comment

    public static void doOperation( String ID )
    {
        // Static, so the menu, button and caption handlers share it without an instance. Names are
        // matched with "Backup".equals(ID), so a null or unknown ID does nothing. A
        // NullPointerException, such as when myController is unset, is caught and only traced, and
        // the user sees no response.
        try
        {
            // go figure out which menu item showed up here

            if ("Backup".equals(ID) )  // backup menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Backup button pressed");
                DFcgInforms backupInforms = new DFcgInforms(3002);
                myController.cgListenToInforms(backupInforms);
                backupInforms = null;

            }
            else if ( "Restore".equals(ID) )  // restore menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Restore button pressed");
                DFcgInforms restoreInforms = new DFcgInforms(3004);
                myController.cgListenToInforms(restoreInforms);
                restoreInforms = null;
            }
            else if ( "Archive".equals(ID) )  // Archive menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Archive button pressed");
                DFcgInforms archiveInforms = new DFcgInforms(3006);
                myController.cgListenToInforms(archiveInforms);
                archiveInforms = null;
            }
            else if ( "Retrieve".equals(ID) )  // Retrieve menu item
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                    DFcgTrace.trPrintf("Retrieve button pressed");
                DFcgInforms retrieveInforms = new DFcgInforms(3008);
                myController.cgListenToInforms(retrieveInforms);
                retrieveInforms = null;
            }
        }
        catch (NullPointerException ex1)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView::doOperation(): caught NullPointerException");
        }
    }  // end doOperation

    // begin-method-comment
    /*
        present    : public void processArchDelAuth(boolean fAuth)
        *
        *    summary    : Determines ArchDel ability for this client node.
        *
        *    notes      : If the ability is false, the menu item is greyed.
        *
    */
    // end-method-comment

    public void processArchDelAuth(boolean fAuth)
    {
        // Only ever greys. A true flag leaves the item as it is, and this method never re-enables
        // it.
        if (fAuth == false)
        {
            DFciGuiUtil.ciDisEnableMenuItem(this.archiveDeleteItem, false);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed arch del due to not having archdel ability");
        }
    }

    // begin-method-comment
    /*
        *    present   :  public void processBackDelAuth(boolean fAuth)
        *
        *    summary   :  Determines BackDel ability for this client node.
        *
        *    notes     :  If the ability is false, the menu item is greyed.
        *
    */
    // end-method-comment

    public void processBackDelAuth(boolean fAuth)
    {
        if (fAuth == false)
        {
            // Same rule as processArchDelAuth, applied to the backup delete item on the Utilities
            // menu.
            DFciGuiUtil.ciDisEnableMenuItem(this.backupDeleteItem, false);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed back del due to not having backdel ability");
        }
    }

    // begin-method-comment
    /*
        *    present   : public void processAuthority(short authority)
        *
        *    summary   : Greys the delete and access menu items for users
        *                with insufficient authority (levels 0 and 1).
        *
        *    notes     : none
        *
    */
    // end-method-comment
    public void processAuthority(short authority)
    {
        // Levels 0 and 1 grey the three delete items plus node access list and access another
        // user; any other value, negatives included, changes nothing. For example
        // processAuthority((short) 1) greys all five, while 2 leaves them alone.
        if (authority == 0 || authority == 1)
        {
            DFciGuiUtil.ciDisEnableMenuItem(this.archiveDeleteItem, false);
            DFciGuiUtil.ciDisEnableMenuItem(this.backupDeleteItem, false);
            DFciGuiUtil.ciDisEnableMenuItem(this.filespaceDeleteItem, false);
            DFciGuiUtil.ciDisEnableMenuItem(this.nodeAccessListItem, false);
            DFciGuiUtil.ciDisEnableMenuItem(this.setUserItem, false);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed del FS, arch del, back del, and access another user due to insufficient authority");
        }
    }

    // begin-method-comment
    /*
        present    : public void processFSDelAuth(boolean archDel, boolean backDel)
        *
        *    summary    : Determines delete filespace ability for this client node.
        *
        *    notes      : If both abilities are false, the menu item is greyed.
        *
    */
    // end-method-comment
    public void processFSDelAuth(boolean archDel, boolean backDel)
    {
        // Greys filespace deletion only when both abilities are missing: (false, false) greys it,
        // while (true, false) or (false, true) leave it as it is.
        if ( (archDel == false) && (backDel == false) )
        {
            DFciGuiUtil.ciDisEnableMenuItem(this.filespaceDeleteItem, false);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                DFcgTrace.trPrintf("DHubNormalView greyed del FS del due to not having archdel or backdel ability");
        }
    }

    // begin-method-comment
    /*
     * pre  : the JTextArea is fully constructed
     * pres : the JTextArea has its hub attributes set
     */
    // end-method-comment

    public void formatJTextArea(JTextArea jTA)
    {
        // The selection colours equal the normal colours, so selecting text in these read-only
        // areas leaves them looking unchanged. The edit and wrap flags repeat the constructor's,
        // so this method alone gives an area the full hub look.
        jTA.setFont(this.plain12Font);
        jTA.setForeground(this.tivColor);
        jTA.setBackground(this.tivBackColor);
        jTA.setSelectedTextColor(this.tivColor);
        jTA.setSelectionColor(this.tivBackColor);
        jTA.setEditable(false);
        jTA.setLineWrap(true);
        jTA.setWrapStyleWord(true);
    }
    
    // begin-method-comment
    /*
     * pre  : The component is fully constructed
     * pres : Highlight the hub button label and text on mouse enter
     */
    // end-method-comment

    public void mouseEntered(MouseEvent e)
    {
        // Hovering over a caption label or its description highlights both. Restore always
        // highlights because it stays active for a local backup set; the other three are skipped
        // then, matching disableForLocalBackupSet. Each source matches exactly one block, so the
        // chain needs no else.
        if ( (e.getSource() instanceof JTextArea) )
        {
            JTextArea source = (JTextArea) e.getSource();
            
            if (source == this.backBtnText)
            {
                if ( this.isLocalBackupSet == false)
                {
                   this.backBtnText.setForeground(this.blueColor);
                   // The selected text colour follows the foreground, so the formatJTextArea rule
                   // that a selection looks unchanged still holds while highlighted.
                   this.backBtnText.setSelectedTextColor(this.blueColor);
                   this.backBtnLabel.setForeground(this.blueColor);
                }
            }
                  
            if (source == this.restBtnText)
            {
                   this.restBtnText.setForeground(this.blueColor);
                   this.restBtnText.setSelectedTextColor(this.blueColor);
                   this.restBtnLabel.setForeground(this.blueColor);
            }
                 
            if (source == this.archBtnText)
            {
                if ( this.isLocalBackupSet == false)
                {
                    this.archBtnText.setForeground(this.blueColor);
                    this.archBtnText.setSelectedTextColor(this.blueColor);
                    this.archBtnLabel.setForeground(this.blueColor);
                }
            }
            
            if (source == this.retrBtnText)
            {
                if ( this.isLocalBackupSet == false)
                {
                    this.retrBtnText.setForeground(this.blueColor);
                    this.retrBtnText.setSelectedTextColor(this.blueColor);
                    this.retrBtnLabel.setForeground(this.blueColor);
                }
            }        
        }
        
        // The label branch mirrors the text-area branch, so entering either half of a caption pair
        // highlights both halves the same way.
        if ( (e.getSource() instanceof JLabel) )
        {   
            JLabel source = (JLabel) e.getSource();
            
            if (source == this.backBtnLabel)
            {
                if ( this.isLocalBackupSet == false)
                {
                   this.backBtnText.setForeground(this.blueColor);
                   this.backBtnText.setSelectedTextColor(this.blueColor);
                   this.backBtnLabel.setForeground(this.blueColor);
                }
            }
                  
            if (source == this.restBtnLabel)
            {
                   this.restBtnText.setForeground(this.blueColor);
                   this.restBtnText.setSelectedTextColor(this.blueColor);
                   this.restBtnLabel.setForeground(this.blueColor);
            }
                 
            if (source == this.archBtnLabel)
            {
                if ( this.isLocalBackupSet == false)
                {
                    this.archBtnText.setForeground(this.blueColor);
                    this.archBtnText.setSelectedTextColor(this.blueColor);
                    this.archBtnLabel.setForeground(this.blueColor);
                }
            }
            
            if (source == this.retrBtnLabel)
            {
                if ( this.isLocalBackupSet == false)
                {
                    this.retrBtnText.setForeground(this.blueColor);
                    this.retrBtnText.setSelectedTextColor(this.blueColor);
                    this.retrBtnLabel.setForeground(this.blueColor);
                }
            }        
        }        
    }


    // begin-method-comment
    /*
     * pre  : The component is fully constructed
     * pres : Restore the hub button label and text colors on mouse exit
     */
    // end-method-comment 

    public void mouseExited(MouseEvent e)
    {
        if ( (e.getSource() instanceof JTextArea) )
        {
             JTextArea source = (JTextArea) e.getSource();
             
             // Every caption pair returns to tivColor on exit, under the same local-backup-set
             // rule as mouseEntered, so pairs that were never highlighted are left as they are.
             if (source == this.backBtnText)
             {
                if ( this.isLocalBackupSet == false)
                {
                    this.backBtnText.setForeground(this.tivColor);
                    this.backBtnText.setSelectedTextColor(this.tivColor);
                    this.backBtnLabel.setForeground(this.tivColor);
                }
             }

             if (source == this.restBtnText)
             {
                    this.restBtnText.setForeground(this.tivColor);
                    this.restBtnText.setSelectedTextColor(this.tivColor);
                    this.restBtnLabel.setForeground(this.tivColor);
             }


             if (source == this.archBtnText)
             {
                if ( this.isLocalBackupSet == false)
                {
                    this.archBtnText.setForeground(this.tivColor);
                    this.archBtnText.setSelectedTextColor(this.tivColor);
                    this.archBtnLabel.setForeground(this.tivColor);
                }
             }

             if (source == this.retrBtnText)
             {
                if ( this.isLocalBackupSet == false)
                {
                    this.retrBtnText.setForeground(this.tivColor);
                    this.retrBtnText.setSelectedTextColor(this.tivColor);
                    this.retrBtnLabel.setForeground(this.tivColor);
                }
             }          
        }
        // The label branch mirrors the text-area branch and restores both halves of the pair.
        if ( (e.getSource() instanceof JLabel) )
        {
             JLabel source = (JLabel) e.getSource();
              
             if (source == this.backBtnLabel)
             {
                if ( this.isLocalBackupSet == false)
                {
                    this.backBtnText.setForeground(this.tivColor);
                    this.backBtnText.setSelectedTextColor(this.tivColor);
                    this.backBtnLabel.setForeground(this.tivColor);
                }
             }

             if (source == this.restBtnLabel)
             {
                    this.restBtnText.setForeground(this.tivColor);
                    this.restBtnText.setSelectedTextColor(this.tivColor);
                    this.restBtnLabel.setForeground(this.tivColor);
             }

             if (source == this.archBtnLabel)
             {
                if ( this.isLocalBackupSet == false)
                {
                    this.archBtnText.setForeground(this.tivColor);
                    this.archBtnText.setSelectedTextColor(this.tivColor);
                    this.archBtnLabel.setForeground(this.tivColor);
                }
             }

             if (source == this.retrBtnLabel)
             {
                if ( this.isLocalBackupSet == false)
                {
                    this.retrBtnText.setForeground(this.tivColor);
                    this.retrBtnText.setSelectedTextColor(this.tivColor);
                    this.retrBtnLabel.setForeground(this.tivColor);
                }
             }          
        }            
    }

    // begin-method-comment
    /*
        *    present   : public void mousePressed(MouseEvent e)
        *
        *    summary   : empty implementations
        *
        *    notes     : none
        *
    */
    // end-method-comment

    public void mousePressed(MouseEvent e)
    {
    }

    // begin-method-comment
    /*
        *    present   : public void mouseReleased(MouseEvent e)
        *
        *    summary   : empty implementations
        *
        *    notes     : none
        *
    */
    // end-method-comment
    public void mouseReleased(MouseEvent e)
    {
    }

    // begin-method-comment
    /*
        *    present   : public void mouseClicked(MouseEvent e)
        *
        *    summary   : Handles click events on the hub button labels and texts
        *
        *    notes     : none
        *
    */
    // end-method-comment
    public void mouseClicked(MouseEvent e)
    {
        if ((e.getSource() instanceof JTextArea))
        {
            JTextArea source = (JTextArea) e.getSource();
            
            // Clicks act only when the clicked component is enabled, so captions greyed by the
            // disable methods do nothing. The isLocalBackupSet checks apply the same rule again
            // for the three non-restore captions.
            if ( source.isEnabled() == true)
            {
                // Each description maps to the same doOperation name as its button, so clicking
                // the text is the same as pressing the button.
                if (source == this.backBtnText )
                {
                     if ( this.isLocalBackupSet == false)
                     {
                         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                             DFcgTrace.trPrintf("Backup text pressed");
                         doOperation("Backup");
                     }
                }   
                else if (source == this.restBtnText)
                {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                            DFcgTrace.trPrintf("Restore text pressed");
                        doOperation("Restore");
                }
                else if (source == this.archBtnText)
                {
                      if ( this.isLocalBackupSet == false)
                      {
                          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                              DFcgTrace.trPrintf("Archive text pressed");
                          doOperation("Archive");
                     }
                }
                else if (source == this.retrBtnText)
                {
                      if ( this.isLocalBackupSet == false)
                      { 
                          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                              DFcgTrace.trPrintf("Retrieve text pressed");
                          doOperation("Retrieve");
                      }
                }
            }    
                
        }
        if ((e.getSource() instanceof JLabel))
        {
            JLabel source = (JLabel) e.getSource();
            
            // The label branch follows the same enabled and local-backup-set rules as the text
            // areas, and calls doOperation with the same names.
            if ( source.isEnabled() == true)
            {            
                if (source == this.backBtnLabel    )
                {
                   if ( this.isLocalBackupSet == false)
                   {
                       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                           DFcgTrace.trPrintf("Backup Label pressed");
                       doOperation("Backup");
                   }
                }
                   else if (source == this.restBtnLabel)
                   {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                            DFcgTrace.trPrintf("Restore Label pressed");
                        doOperation("Restore");
                   }
                   else if (source == this.archBtnLabel)
                   {
                      if ( this.isLocalBackupSet == false)
                      {
                          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                              DFcgTrace.trPrintf("Archive Label pressed");
                          doOperation("Archive");
                      }
                   }
                   else if (source == this.retrBtnLabel)
                   {
                      if ( this.isLocalBackupSet == false)
                      {
                          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
                              DFcgTrace.trPrintf("Retrieve Label pressed");
                          doOperation("Retrieve");
                      }
                   }
                }   
        }
    }

  /**
    * Display a string in the status bar at the bottom of the application window.
    */   
  public void setStatus(String sString)
  {
    // The status label exists only in application mode; the two-argument form checks the mode
    // before it reaches this method.
    jlblStatus.setText(sString);
  }

  public void setStatus(String sString, boolean bBusy)
  {
    // Does nothing outside application mode. A null text keeps the current status but still
    // changes the busy state; bBusy true starts the pulsing indicator and false stops it.
    if (this.isApplication == true)
    {

      if (sString != null)
      {
        this.setStatus(sString);
      }

      if (bBusy == true)
      {
        ((UilPulsatingWicky) this.uilPulsatingWicky).startPulsating();
      }
      else
      {
        ((UilPulsatingWicky) this.uilPulsatingWicky).stopPulsating();
      }
    }
  }

} // end of DHubNormalView
