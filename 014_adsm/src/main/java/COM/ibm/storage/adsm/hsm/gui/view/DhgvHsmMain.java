/*
 * Builds and runs a desktop console window, started either through main as a standalone
 * application or as an applet. The frame has a banner, menu bar and toolbar on top, a task tree
 * beside a swappable content panel in the middle, and a status bar below. Startup runs main, then
 * init, which reads connection parameters and calls jbInit. jbInit sets up image loading, tracing,
 * localized text, a minimum Java check, actions, menus, the task tree and the toolbar, in that
 * order. Menu items and toolbar buttons share Action objects of the inner ConsoleAction class,
 * which routes each click by the action's name to the manage-resources view that swapApplication
 * creates on first use. The status bar is driven by setStatusText, setStatusPulsating and a
 * background scrolling thread that shares volatile flags with the event thread, and the static
 * frame and application type must be set before init runs.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.javahelp.DFcgApplHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DscBanner;
import COM.ibm.storage.adsm.shared.clientgui.DscBrowser;
import COM.ibm.storage.adsm.shared.clientgui.DscDebugConsole;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import com.ibm.ps.uil.UilVersion;
import com.ibm.ps.uil.nls.UilCommonIconBundle;
import com.ibm.ps.uil.portfolio.UilPortfolioBean;
import com.ibm.ps.uil.resource.UilCommonListResourceBundle;
import com.ibm.ps.uil.util.UilHeaderPanelBean;
import com.ibm.ps.uil.util.UilPlafColorScheme;
import com.objectplanet.chart.BarChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.axis.Version;

/**
 * <h3>Space Management Console java GUI front end.</h3>
 *
 * DhgvHsmMain is the Space Management Console, runnable as applet or as standalone application.<p>
 *
 * <pre>
 *
 * GUI Display hierarchy:
 * -------------------------
 * Main Application Frame
 * jpnlBannerMenuToolbar
 *    dscBanner
 *    jmnbMenu
 *    jpnlToolbar
 * jpnlTasks
 *    p_Portfolio                         UilPortfolioBean
 *       JTree
 *    p_ApplicationPanel                  UilHeaderPanelBean
 *       jpnlWelcome or manageResourceView
 * jpnlStatusBar
 *
 * </pre>
 *
 */
public class DhgvHsmMain extends JApplet {

    //////////////////////////////////////////////////////
    ///   CLASS VARIABLES
    //////////////////////////////////////////////////////
    static JFrame frame;

    /**
     * Static, so the value main sets (1) is seen by every instance; it stays 0 when the class is
     * started as an applet without main. jbInit uses 1 to pick the trace log file and to attach
     * the debug console to the frame, and the value is also handed to the banner and to the
     * browser calls.
     */
    protected static int p_iApplicationType = 0;



    /**
     * Simple name of the runtime class, taken after the last dot; for
     * COM.ibm.storage.adsm.hsm.gui.view.DhgvHsmMain this is DhgvHsmMain. Because getClass() is
     * used, a subclass would trace under its own name.
     */
    protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
    /**
     * Trace prefixes used throughout: ENTERING yields "Entering DhgvHsmMain." for method entry
     * lines, and INSIDE yields "DhgvHsmMain." for messages from within a method.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";

    // Swapping applications
    JPanel jpnlBannerMenuToolbar = new JPanel();
    /**
     * Task tree shown beside the content panel; created in jbInit, so code that runs before jbInit
     * sees null here (init's color step catches that case).
     */
    protected UilPortfolioBean p_Portfolio = null;
    /**
     * Content panel whose title doubles as the record of the current task: swapApplication
     * compares its title against the requested task name to decide whether anything must change.
     */
    protected UilHeaderPanelBean p_ApplicationPanel;

    // Client Nodes Table related variables
    protected Vector p_vClientNodeList = new Vector();
    protected boolean p_bClientNodesLoaded = false;

    // LookAndFeel flag
    protected static boolean p_bTivoliLookAndFeelLoaded = true;

    // Status bar variables
    protected String p_sPreviousStatusText = new String("");
    /**
     * Written on the event thread by setKudosMessage and read by the scrolling thread's loop;
     * volatile so the loop sees a stop request without locking. Reset to false each time a scroll
     * starts.
     */
    protected volatile boolean p_bStopScrolling = false;
    /**
     * Current scrolling thread, if any; setStatusTextScrolling refuses to start another while this
     * one is still alive.
     */
    private volatile Thread p_thrScrolling = null;
    /**
     * Set to true only by main; decides whether getParameter reads JVM system properties or applet
     * page parameters.
     */
    protected boolean isStandalone = false;
    protected boolean p_bDebugMode = false;
    /**
     * When true, jbInit turns on every trace flag; main turns them all off again once the frame is
     * visible, so full tracing covers startup only.
     */
    protected boolean p_bDebugInit = false;

    // Help variables
    protected String p_sHelpID = "HIDC_SM_MAIN_CONSOLE_HELPPB";

    // Applet parameters
    protected String p_sClientNodeNameParameter = "";
    /**
     * Defaults used when the matching parameter is absent or cannot be read; init overwrites them
     * only on a successful read, so a non-numeric PortNumber leaves 1555 in place.
     */
    protected String p_sMachineNameParameter = "localhost";
    protected int p_iPortNumberParameter = 1555;

    /**
     * Shared icon bundle, looked up by key in createToolbar for the toolbar spacers and the two
     * help button icons.
     */
    protected static final UilCommonListResourceBundle uilIcons = new UilCommonIconBundle();

    /**
     * Created in jbInit after the menu bar exists, then shown and hidden by the View menu's banner
     * check box.
     */
    protected DscBanner dscBanner = null;

    // menu items
    JMenuBar jmnbMenu;
    /**
     * Top-level menus and submenus; the addMenu...Items methods set their localized text and fill
     * them, and jmnbMenu itself is created in addMenuItems.
     */
    JMenu jmnFile = new JMenu();
    JMenu jmnEdit = new JMenu();
    JMenu jmnView = new JMenu();
    JMenu jmnActions = new JMenu();
    JMenu jmnHelp = new JMenu();
    JMenu jmnClientNode = new JMenu();
    JMenu jmnFileSystem = new JMenu();
    JMenu jmnWindow = new JMenu();
    JMenu jmnFsChooseColumns = new JMenu();
    JMenuItem jmniExit = new JMenuItem();
    JMenuItem jmniRefresh = new JMenuItem();
    JMenuItem jmniIbmWebSite = new JMenuItem();
    JMenuItem jmniTivoliWebSite = new JMenuItem();
    JMenuItem jmniTivoliRedbooksWebSite = new JMenuItem();
    JMenuItem jmniTivoliSupportWebSite = new JMenuItem();
    JMenuItem jmniHsmWebSite = new JMenuItem();
    JMenuItem jmniHsmSupportWebSite = new JMenuItem();
    JMenuItem jmniTopics = new JMenuItem();
    JMenuItem jmniResetViewSettings = new JMenuItem();
    JMenuItem jmniSaveSettings = new JMenuItem();
    JMenuItem jmniImportSettings = new JMenuItem();
    JMenuItem jmniFileSystemProperties = new JMenuItem();
    JMenuItem jmniClientNodeAdd = new JMenuItem();
    JMenuItem jmniClientNodeEdit = new JMenuItem();
    JMenuItem jmniClientNodeREmove = new JMenuItem();
    /**
     * Groups the two Window menu task items so selecting one clears the other; swapApplication
     * also selects the matching item so the menu follows clicks in the task tree.
     */
    ButtonGroup btgTaskGroup = new ButtonGroup();
    JCheckBoxMenuItem jmniWelcome = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmniManageResources = new JCheckBoxMenuItem();
    JMenuItem jmniClientNOdeSignOnSignOff = new JMenuItem();
    JMenuItem jmniClientNodeGlobalDeReactivate = new JMenuItem();
    JMenuItem jmniFileSystemManageUnmanage = new JMenuItem();
    JMenuItem jmniFileSystemDeReactivate = new JMenuItem();
    JMenuItem jmniFileSystemAutoMigrate = new JMenuItem();
    JMenuItem jmniClientNodeProperties = new JMenuItem();
    JMenuItem jmniClientNodeSpaceUsage = new JMenuItem();
    JMenuItem jmniFileSystemActivities = new JMenuItem();
    /**
     * Added to the View menu only in debug mode, which shifts every later View item down by one
     * position (see the menu listener in addMenuViewItems).
     */
    JCheckBoxMenuItem jmniDebugConsole = new JCheckBoxMenuItem();

    // view menu check boxes
    JCheckBoxMenuItem jmncRememberViewSettings = new JCheckBoxMenuItem();
    /**
     * Selected and disabled in addMenuFileItems, so the user cannot clear it; exit() checks it
     * before writing settings.
     */
    JCheckBoxMenuItem jmncSaveSettingsOnExit = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncViewBannerArea = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncViewToolbar = new JCheckBoxMenuItem();
    /**
     * Read by createToolbar when the buttons are built and by setToolbarLabelsVisible; it starts
     * unselected, so buttons show icons only.
     */
    JCheckBoxMenuItem jmncViewToolbarLabels = new JCheckBoxMenuItem();

    /**
     * Column check boxes for the file system table; each is bound to one of the
     * actFileSystemColumn actions, and its selected state is passed on to displayColumn when it is
     * clicked.
     */
    JCheckBoxMenuItem jmncFsState = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsSize = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsResidentData = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsFreeSpace = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsType = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsFreeInodes = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsUtilization = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncFsResidentFiles = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsMigratedData = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsActivities = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsPremigratedData = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsMIgratedFiles = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsPremigratedFiles = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsPremigratedPerc = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsLowThreshold = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsHighThreshold = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsQuota = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsStubSize = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jmncMfsMaxCandidates = new JCheckBoxMenuItem();

    JCheckBoxMenuItem jmncMfsServerName = new JCheckBoxMenuItem();

    // actions
    Action actClientNodeAdd = new ConsoleAction();
    /**
     * Like every action field here this is a ConsoleAction; initializeActions gives it localized
     * text, icon and tooltip and disables it, and the text set there is what ConsoleAction matches
     * to pick the operation.
     */
    Action actClientNodeEdit = new ConsoleAction();
    Action actClientNodeRemove = new ConsoleAction();
    Action actClientNodeSignOnSignOff = new ConsoleAction();
    Action actClientNodeGlobalDeReactivate = new ConsoleAction();
    Action actClientNodeSpaceUsage = new ConsoleAction();
    Action actClientNodeProperties = new ConsoleAction();
    Action actFileSystemAddRemoveSpaceManagement = new ConsoleAction();
    Action actFileSystemDeReactivate = new ConsoleAction();
    Action actFileSystemProperties = new ConsoleAction();
    Action actFileSystemAutoMigrate = new ConsoleAction();
    /**
     * Unlike the other actions, initializeActions leaves this one enabled, so F5 and View >
     * Refresh fire from the start; ConsoleAction still does nothing until the manage-resources
     * view exists.
     */
    Action actFileSystemRefresh = new ConsoleAction();
    Action actFileSystemActivities = new ConsoleAction();

    // view->choosecolumns actions
    Action actFileSystemColumnState = new ConsoleAction();
    /**
     * Column actions are told apart by object identity in ConsoleAction rather than by name,
     * because their Action.NAME is handed on to displayColumn as the column to show or hide.
     */
    Action actFileSystemColumnSize = new ConsoleAction();
    Action actFileSystemColumnResidentData = new ConsoleAction();
    Action actFileSystemColumnFreeSpace = new ConsoleAction();
    Action actFileSystemColumnType = new ConsoleAction();
    Action actFileSystemColumnFreeInodes = new ConsoleAction();
    Action actFileSystemColumnUtilization = new ConsoleAction();
    Action actFileSystemColumnResidentFiles = new ConsoleAction();
    Action actFileSystemColumnMigratedData = new ConsoleAction();
    Action actFileSystemColumnActivities = new ConsoleAction();
    Action actFileSystemColumnPremigratedData = new ConsoleAction();
    Action actFileSystemColumnMIgratedFiles = new ConsoleAction();
    Action actFileSystemColumnPremigratedFiles = new ConsoleAction();
    Action actFileSystemColumnPremigratedPerc = new ConsoleAction();
    Action actFileSystemColumnLowThreshold = new ConsoleAction();
    Action actFileSystemColumnHighThreshold = new ConsoleAction();
    Action actFileSystemColumnQuota = new ConsoleAction();
    Action actFileSystemColumnStubSize = new ConsoleAction();
    Action actFileSystemColumnMaxCandidates = new ConsoleAction();
    Action actFileSystemColumnSizeFactor = new ConsoleAction();
    Action actFileSystemColumnAgeFactor = new ConsoleAction();

    Action actFileSystemColumnServerName = new ConsoleAction();

    // file menu actions
    Action actSaveSettings = new ConsoleAction();
    Action actImportSettings = new ConsoleAction();

    // frame panels
    JPanel jpnlTasks = new JPanel();


    JPanel jpnlToolbar = new JPanel();
    JPanel jpnlStatusBar = new JPanel();
    /**
     * Status text label; its icon doubles as a busy flag, since setStatusPulsating sets and clears
     * it and setKudosMessage checks it for null.
     */
    JLabel jlblStatus = new JLabel();
    /**
     * Shows the user.name system property, or stays empty where reading that property is refused.
     */
    JLabel jlblUser = new JLabel();


    /**
     * Created once in jbInit and swapped in and out of p_ApplicationPanel; manageResourceView, by
     * contrast, is created lazily on the first selection of that task and then reused.
     */
    JPanel jpnlWelcome;
    DhgvManageResourcesView manageResourceView;

    /**
     * Set in jbInit from createToolbar; setToolbarLabelsVisible walks its components, so that
     * method needs jbInit to have run first.
     */
    JToolBar toolbar = null;

    /**
     * Lower separator under the toolbar, kept in a field so the View menu can hide it together
     * with the toolbar and leave no stray line.
     */
    JSeparator toolbarSeparator = null;

    // "My Task"
    JLabel jlblMyWork = new JLabel();
    /**
     * Left and right caps around the My Tasks label; setMyWorkIcon sets all three images together
     * so they read as a single button.
     */
    JLabel jlblMyWorkLeft = new JLabel();
    JLabel jlblMyWorkRight = new JLabel();

    // Help button
    JButton jbtnHelp = new JButton();

    /**
     * Holds the client node toolbar components built by createToolbar; they are added to the
     * toolbar hidden, and this vector keeps references to them.
     */
    Vector p_vToolbarClientNodeGroup = new Vector();
    Vector p_vToolbarFileSystemGroup = new Vector();

    //////////////////////////////////////////////////////
    ///   CONSTRUCTOR
    //////////////////////////////////////////////////////

    /**
     * <h5>DhgvHsmMain constructor</h5>
     * @param debug True if in debug mode.
     * @param debugInit True if in init debug mode.
     * @see #init
     */
    public DhgvHsmMain(boolean debug, boolean debugInit) {

        // Only stores the two debug flags; all GUI work waits for init, which main calls after the
        // frame exists.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "DhgvHsmMain()");


        p_bDebugMode = debug;
        p_bDebugInit = debugInit;

    }


    /**
     * <h5>Perform HSM Main initialization</h5>
     * Initialization of DhgvHsmMain and components:
     * <ol>
     * <li>Get parameters
     *      <ul>
     *      <li>Client node name
     *      <li>Machine name
     *      <li>Port number
     *      </ul>
     * <li>Initialize all GUI components
     * <li>Setup Tivoli Look And Feel
     * </ol>
     *
     * @see #jbInit
     */
    public void init() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "init()");
        }

        // Get Client Node Name parameter
        try {
            // Each parameter is read in its own try block, so a failure keeps the default for that
            // one field while the remaining parameters are still read.
            p_sClientNodeNameParameter = getParameter("NodeName", "");
        } catch (Exception x) {
            DFcgTrace.trPrintf(INSIDE + "init() -> " + "Exception detected trying to get client node name parameter:");
            x.printStackTrace();
        }

        // Get Machine Name parameter
        try {
            p_sMachineNameParameter = getParameter("MachineName", "localhost");
        } catch (Exception x) {
            DFcgTrace.trPrintf(INSIDE + "init() -> " + "Exception detected trying to get machine name parameter:");
            x.printStackTrace();
        }

        // Get Port Number parameter
        try {
            // Integer.parseInt throws on a non-numeric value such as "15a5"; the catch then leaves
            // the field at its default of 1555.
            p_iPortNumberParameter = Integer.parseInt(getParameter("PortNumber", "1555"));
        } catch (Exception x) {
            DFcgTrace.trPrintf(INSIDE + "init() -> " + "Exception detected trying to get port number parameter:");
            x.printStackTrace();
        }

        // Initializing components
        try {
            // A failure inside jbInit is logged but does not stop init, so the look and feel step
            // below still runs on whatever was built.
            jbInit();
        } catch (Exception e) {
            DFcgTrace.trPrintf(INSIDE + "initialize() -> Exception detected:");
            e.printStackTrace();
        }

        // setting Tivoli Look and Feel
        try {
            // The look and feel is set after the components exist, so updateComponentTreeUI has to
            // restyle the whole frame tree; without it the already built components would keep the
            // previous look.
            UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
            SwingUtilities.updateComponentTreeUI(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Set Tivoli color scheme
            UilPlafColorScheme colorScheme = new UilPlafColorScheme();
            // Color scheme 6 is applied from the portfolio's top-level ancestor downward; if
            // jbInit failed before creating p_Portfolio, the resulting exception lands in this
            // catch and startup goes on.
            colorScheme.setColorScheme(6);
            colorScheme.applyScheme(p_Portfolio.getTopLevelAncestor());
        } catch (Exception e) {
            System.out.println("Exception setting color 6");
            e.printStackTrace();
        }

    }


    /**
     * <h5>Initialize GUI components</h5>
     * Initialization of components <br>
     * If in debug mode install a Debug Console
     *
     * @see #init
     */
    private void jbInit() throws Exception {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "initialize()");

        // The three main areas go on the frame's content pane rather than the applet's, so frame
        // must already be set; main creates it before calling init.
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(this.jpnlBannerMenuToolbar, BorderLayout.NORTH);
        frame.getContentPane().add(this.jpnlTasks, BorderLayout.CENTER);
        frame.getContentPane().add(this.jpnlStatusBar, BorderLayout.SOUTH);


        // Instantiate DDsmImageLoader object to get images
        new DDsmImageLoader(this, "/COM/ibm/storage/adsm/cadmin/clientgui/images/");

        // Instantiate DFcgTrace object (for tracing)
        new DFcgTrace(DscrIConst.TRACE_FLAGS_IDENTIFIERS);
        // Trace flags are switched on only after the DFcgTrace instance above exists; with
        // DEBUG_INIT the rest of startup is then fully traced until main clears the flags again.
        if (p_bDebugInit) {
            DFcgTrace.trSetAllFlags(true);
        }

        // Instantiate DFcgNLS object (for NLS)
        new DFcgNLS(this, "dscjres.txt", "/COM/ibm/storage/adsm/cadmin/nls/dscjres.txt", true);

        // Select non default font for displaying unicode text
        DFcgNLS.setUnicodeFont();

        // Set debug Trace Log File stream in debug mode as application
        if (p_iApplicationType == 1) {
            // Application mode only: the log goes into the directory named by the DSM_LOG system
            // property, or into the working directory as plain dsmsm.log when the property is
            // unset or empty; for example DSM_LOG=/tmp gives /tmp/dsmsm.log.
            String directory = System.getProperty("DSM_LOG");
            if ((directory == null) || (directory.equals(""))) {
                // Default current directory
                DFcgTrace.setTraceFile("dsmsm.log");
            } else {
                DFcgTrace.setTraceFile(directory + "/" + "dsmsm.log");
            }
        }

        // Set Frame Size, title and icon
        frame.setSize(new Dimension(800, 600));
        // Title and icon depend on the NLS and image loader instances created above; moving these
        // lines earlier would look up text and images before either is set up.
        frame.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FRAME_TITLE));
        frame.setIconImage(DDsmImageLoader.getImageIcon("tv_brand_16.png").getImage());

        // Closing the window does nothing by itself; the listener below routes it to exit(), which
        // asks for confirmation and may return without closing.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }

        }
                               );

        // Keeps attached windows next to the frame: on every move the activities dialog, the debug
        // console and, when shown, the help window are repositioned, while a resize leaves the
        // help window alone. The null checks cover the time before the manage-resources view and
        // its activities dialog exist.
        frame.addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent e) {
                if ((manageResourceView != null)
                    && (manageResourceView.getFileSystemTable() != null)
                    && (manageResourceView.getFileSystemTable().getActivitiesDialog() != null))
                    manageResourceView.getFileSystemTable().getActivitiesDialog().adjustLocation(false);
                DscDebugConsole.adjustLocation();
                if (DFcgApplHelp.isDisplayed())
                    DFcgApplHelp.adjustLocation();

            }

            public void componentResized(ComponentEvent e) {
                if ((manageResourceView != null)
                    && (manageResourceView.getFileSystemTable() != null)
                    && (manageResourceView.getFileSystemTable().getActivitiesDialog() != null))
                    manageResourceView.getFileSystemTable().getActivitiesDialog().adjustLocation(false);
                DscDebugConsole.adjustLocation();


            }


        }
                                          );


        // Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers using the 800x600 size set above; on a 1280x1024 screen the frame's top-left
        // corner lands at (240, 212).
        frame.setLocation((screenSize.width - frame.getSize().width) / 2, (screenSize.height - frame.getSize().height) / 2);


        // Set the frame as parent for the Debug Console in debug mode for application
        if ((p_iApplicationType == 1) && (p_bDebugMode == true))
            DscDebugConsole.setParentFrame(frame);

        // Displaying starting messages in Trace Log console
        if (p_bDebugMode == false) {
            DFcgTrace.trPrintf("=====================================================");
            DFcgTrace.trPrintf("===       Space Management Console started        ===");
            DFcgTrace.trPrintf("=====================================================");
        } else {
            DFcgTrace.trPrintf("=====================================================");
            DFcgTrace.trPrintf("=== Space Management Console started - Debug Mode ===");
            DFcgTrace.trPrintf("=====================================================");
        }
        DFcgTrace.trPrintf("Release        : IBM HSM 6.2.2.03. ");



        // Displaying environment and system information
        try {

            String axisVersion = Version.getVersion();
            // Trims the library's version text to what lies between its first colon (skipping the
            // colon and the following character) and its first newline, and only when both are
            // present; otherwise the whole string is traced.
            if (axisVersion.indexOf(":") != -1 && axisVersion.indexOf("\n") != -1)
               axisVersion = axisVersion.substring(axisVersion.indexOf(":") + 2, axisVersion.indexOf("\n"));

            // All of these lookups share one try block, so a failing property read skips the
            // remaining information lines but not the rest of startup.
            DFcgTrace.trPrintf("System name    : " + System.getProperty("os.name") + " v"
                               + System.getProperty("os.version") + " - " + System.getProperty("os.arch"));
            DFcgTrace.trPrintf("Default locale : " + Locale.getDefault());
            DFcgTrace.trPrintf("Current locale : " + DFcgNLS.getLocaleString());
            DFcgTrace.trPrintf("Uil version    : " + UilVersion.getUilVersionString());
            DFcgTrace.trPrintf("Axis version   : " + axisVersion);
            DFcgTrace.trPrintf("Xerces version : " + org.apache.xerces.impl.Version.getVersion());
            DFcgTrace.trPrintf("Chart version  : " + BarChart.getVersion());
            DFcgTrace.trPrintf("Java version   : " + System.getProperty("java.version") + " - " + System.getProperty("java.vendor"));
            DFcgTrace.trPrintf("Java path      : " + System.getProperty("java.home"));
        } catch (Exception x) {
            DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "Exception detected trying to get system information:");
            x.printStackTrace();
        }
        DFcgTrace.trPrintf("-----------------------------------------------------");


        // Instantiate DFcgHelp for Help and Java Help
        new DFcgHelp("/hsmhelp.jar!/help/HSMHelp.hs");

        // Checking Java Level
        double javaLevel = Double.parseDouble(System.getProperty("java.version").substring(0, 3));
        // Compares the first three characters of java.version as a number: a version string
        // starting with "1.6" gives 1.6, which passes the 1.5 minimum, while "1.4.2" gives 1.4 and
        // leads to the error dialog and exit below.
        double minJavaLevel = Double.parseDouble("1.5".substring(0, 3));

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "initialize() -> current java level   : " + javaLevel);
            DFcgTrace.trPrintf(INSIDE + "initialize() -> min java level       : " + minJavaLevel);
        }

        // If not suitable java version display error and exit
        if (javaLevel < minJavaLevel) {

            DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "ERROR: A Java Runtime Environment " + "1.5" + " or higher is required to run this program.");

            // The download hint depends on the operating system name; it is only inserted into the
            // error message and, if the user asks for it, opened in the system browser.
            String downloadSite = "java.sun.com/j2se/downloads.html";
            if (System.getProperty("os.name").startsWith("HP-UX"))
                downloadSite = "www.hp.com/products1/unix/java";
            else if (System.getProperty("os.name").startsWith("AIX"))
                downloadSite = "www-106.ibm.com/developerworks/java/jdk/aix/service.html";



            Object[] options = {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLOSE),
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_DOWNLOAD_NOW)
                               };
            // Two buttons: index 0 closes, index 1 opens the download page first; any other
            // result, including dismissing the dialog (-1), goes straight to System.exit.
            int userChoice = JOptionPane.showOptionDialog(frame,
                             "\n"
                             + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_JAVA_VERSION_ERROR,
                                                 new Object[]{System.getProperty("java.version"),
                                                              System.getProperty("java.vendor"),
                                                              System.getProperty("java.home"),
                                                              "1.5",
                                                              "1.5",
                                                              downloadSite}),
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                             JOptionPane.DEFAULT_OPTION,
                             JOptionPane.ERROR_MESSAGE,
                             null,
                             options,
                             options[0]);
            if (userChoice == 1) {
                DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "Start System Browser and go to " + downloadSite + "web page\n");
                // The busy indicator is shown around the browser launch; the program exits right
                // afterwards in either case.
                setStatusPulsating(true);
                DscBrowser.displayURL(frame,
                                      downloadSite,
                                      p_iApplicationType);
                setStatusPulsating(false);
            }
            DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "System exit\n");
            System.exit(0);
        }


        // If LookAndFeel not loaded user notified
        if (!p_bTivoliLookAndFeelLoaded) {
            // Exits when the static look and feel flag has been cleared; it starts as true in this
            // class.
            DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "ERROR: Tivoli Look&Feel not loaded.");
            JOptionPane.showMessageDialog(frame,
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOOK_AND_FEEL_ERROR),
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                                          JOptionPane.ERROR_MESSAGE);
            DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "System exit\n");
            System.exit(0);
        }

        // Order matters: actions get their text and icons before addMenuItems binds menu items to
        // them, addMenuItems creates jmnbMenu before it is added to the banner panel below, and
        // createToolbar later reads the toolbar-labels check box set up by the menus.
        initializeActions();

        addMenuItems();

        // instantiate welcome to space manager panel
        jpnlWelcome = new DhgvWelcome();


        // tasks panel
        jpnlTasks.setLayout(new BorderLayout());

        // instantiate and manifate status bar
        jpnlStatusBar.setLayout(new GridBagLayout());
        // Status label and user label get the same lowered bevel plus 5-pixel side padding, so
        // they look like two sunken fields side by side.
        jlblStatus.setOpaque(true);
        jlblStatus.setBackground(DscrIConst.BACKGROUND_COLOR);
        jlblStatus.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                             Color.white,
                             Color.white,
                             new Color(148, 145, 140),
                             new Color(103, 101, 98)),
                             BorderFactory.createEmptyBorder(0, 5, 0, 5)));

        // Clicks on the status bar feed setKudosMessage, which starts a scrolling message on a
        // triple click and requests a stop on a single or double click.
        jlblStatus.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                setKudosMessage(e.getClickCount());
            }
        });

        jlblUser.setOpaque(true);
        jlblUser.setBackground(DscrIConst.BACKGROUND_COLOR);
        jlblUser.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                           Color.white,
                           Color.white,
                           new Color(148, 145, 140),
                           new Color(103, 101, 98)),
                           BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        // In an applet sandbox, reading user.name may throw AccessControlException; the user label
        // then stays empty and startup continues.
        try {
            jlblUser.setText(System.getProperty("user.name"));
        } catch (AccessControlException x) {
            DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "AccessControlException detected trying to get user name:");
            x.printStackTrace();
        }
        // Weight 1.0 lets the status label take all spare width, while the user label, with weight
        // 0.0, keeps its preferred width at the right end.
        jpnlStatusBar.add(jlblStatus, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 1));
        jpnlStatusBar.add(jlblUser, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 1));

        // Manifating banner and menu and toolbar
        dscBanner = new DscBanner(this, p_iApplicationType);
        dscBanner.setRequestFocusEnabled(false);

        // Banner on top, menu bar in the middle and toolbar panel below, all inside the NORTH area
        // set up at the start of jbInit.
        jpnlBannerMenuToolbar.setLayout(new BorderLayout());
        jpnlBannerMenuToolbar.add(dscBanner, BorderLayout.NORTH);
        jpnlBannerMenuToolbar.add(jmnbMenu, BorderLayout.CENTER);
        jpnlBannerMenuToolbar.add(jpnlToolbar, BorderLayout.SOUTH);

        // constructing portfolio
        p_Portfolio = new UilPortfolioBean();
        // Selecting a tree node delivers its TreePath as the new value of "portfolioAction"; the
        // last component's text goes to swapApplication, so node labels must equal the localized
        // task names swapApplication compares against. Any error in the handler is swallowed and
        // only traced.
        p_Portfolio.addPropertyChangeListener("portfolioAction",
                                              new PropertyChangeListener() {
                                                  public void propertyChange(PropertyChangeEvent event) {

                                                      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                                                          DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "propertyChange() on portfolio");
                                                      try {
                                                          TreePath tp = (TreePath)event.getNewValue();
                                                          String nodeName = tp.getLastPathComponent().toString();
                                                          swapApplication(nodeName);
                                                          if (!p_Portfolio.isShowLocked()) {

                                                          }
                                                      } catch (Throwable th) {
                                                          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                                                              DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "Throwable on propertyChange()");
                                                      }
                                                  }
                                              }
                                             );


        // The root has empty text; its two children carry the same filtered localized names that
        // the Window menu and swapApplication use.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("");

        DefaultMutableTreeNode welcome = new DefaultMutableTreeNode(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_WELCOME, true));
        DefaultMutableTreeNode manageResources = new DefaultMutableTreeNode(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_MANAGE_RESOURCES, true));

        root.add(welcome);
        root.add(manageResources);

        JTree tree = new JTree(root);

        // finish off portfolio properties
        p_Portfolio.init(tree.getModel());
        // The portfolio was built from the tree's model rather than the JTree itself; the JTree is
        // not added to any panel here.
        p_Portfolio.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MY_TASKS));
        p_Portfolio.setShowLocked(false);
        p_Portfolio.setFocusShown(true);
        p_Portfolio.setVisible(true);

        // LINE_START puts the task tree left of the content panel in left-to-right locales and
        // right of it in right-to-left ones.
        jpnlTasks.add(p_Portfolio, BorderLayout.LINE_START);

        // contructing app panel
        p_ApplicationPanel = new UilHeaderPanelBean(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_WELCOME, true));
        p_ApplicationPanel.setFocusShown(true);
        // The application panel starts on the Welcome page with the matching title, so a first
        // swapApplication to Welcome changes only the My Tasks icon.
        p_ApplicationPanel.add(jpnlWelcome, BorderLayout.CENTER);


        // Add toolbar
        jpnlToolbar.setLayout(new BorderLayout());
        // The toolbar sits between two separators; only the lower one is kept in a field, for the
        // View menu's toolbar toggle.
        jpnlToolbar.add(new JSeparator(), BorderLayout.NORTH);
        jpnlToolbar.add(toolbar = createToolbar(), BorderLayout.CENTER);
        jpnlToolbar.add(toolbarSeparator = new JSeparator(), BorderLayout.SOUTH);

        jpnlTasks.add(p_ApplicationPanel, BorderLayout.CENTER);


    }


    /**
     * <h5>Start the Applet.</h5>
     * @see java.applet.Applet#start()
     */
    public void start() {
        // Nothing to do on start besides tracing; main calls this once, right after init.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "start()");
    }

    /**
     * <h5>Stop the Applet.</h5>
     * @see java.applet.Applet#stop()
     */
    public void stop() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "stop()");
    }

    /**
     * <h5>Destroy the Applet.</h5>
     * @see java.applet.Applet#destroy()
     */
    public void destroy() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "destroy()");
    }

    /**
     * <h5>Return applet information.</h5>
     * @return String applet information.
     */
    public String getAppletInfo() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "getAppletInfo()");
        // Returns an empty string, so no applet description is reported.
        return "";
    }

    /**
     * <h5>Return applet parameter information.</h5>
     * @return String[][] applet parameter information.
     */
    public String[][] getParameterInfo() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "getParameterInfo()");

        // Parameter descriptions in the applet convention of name, type and description.
        String[][] pinfo = {
                           {"i_sLoginID", "String", "Login"},
                           {"i_iPort", "int", "Port"}};

        return pinfo;
    }

    /**
     * <h5>Gets the value of the named parameter.</h5> If running as standalone:<br>
     * PARAM -> NULL -> return defaultValue <br>
     * PARAM -> value -> return value<br>
     * else if running as applet, call Applet.getParameter(name) -> same as above
     * <br>
     *
     * @param key The name of a parameter.
     * @param defaultValue The default value to return if the named parameter was not set.
     * @return The value of the named parameter.
     */
    public String getParameter(String key, String defaultValue) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "getParameter(" + key + ", " + defaultValue + ")");


        // Standalone, the key is read as a JVM system property, for example -DPortNumber=1600; as
        // an applet, the page parameter is used. Either way a missing value yields defaultValue,
        // while a value set to the empty string is returned as the empty string.
        return (isStandalone) ? System.getProperty(key, defaultValue) :
            (getParameter(key) != null ? getParameter(key) : defaultValue);

    }

    /**
     * <h5>Application Starting Point</h5>
     * Check for debug request and creates HSM Main Frame, and display console.
     *
     * @param args The application arguments.
     * @see #init
     */
    public static void main(String[] args) {


        // Check in different ways for Debug Mode request
        boolean debugMode = false;
        boolean debugInit = false;
        // The first argument equal to DEBUG or DEBUG_INIT, ignoring case, decides the mode and
        // ends the scan; DEBUG_INIT sets both flags, so "debug_init debug" gives init tracing
        // while "debug debug_init" does not.
        if (args != null) {
            for (int i = 0; i <= args.length - 1; i++) {
                if (args[i].toUpperCase().equals("DEBUG")) {
                    debugMode = true;
                    break;
                } else if (args[i].toUpperCase().equals("DEBUG_INIT")) {
                    debugMode = true;
                    debugInit = true;
                    break;
                }
            }
        }

        // Instantiate Main Frame
        DhgvHsmMain dmfMain = new DhgvHsmMain(debugMode, debugInit);

        // Both values must be set before init: isStandalone changes how getParameter reads values,
        // and the application type selects the trace file and the debug console parent in jbInit.
        dmfMain.isStandalone = true;
        p_iApplicationType = 1;
        // The frame has to exist before init, because jbInit builds everything on its content
        // pane; the applet instance itself is placed in the frame's center.
        frame = new JFrame();
        frame.getContentPane().add(dmfMain, BorderLayout.CENTER);
        dmfMain.init();
        dmfMain.start();
        // The frame is shown only after init and start have built all of its content.
        frame.setVisible(true);

        // If debug mode selected: Show Log console and turn off all trace flags
        if (debugMode) {
            // Opens the debug console after startup and clears every trace flag, ending the full
            // tracing that DEBUG_INIT enabled during jbInit.
            DscDebugConsole.setVisibleFrame(true);
            DFcgTrace.trSetAllFlags(false);
        }

        DFcgTrace.trPrintf("DhgvHsmMain.main() -> System ready");


    }

    private void addMenuItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuItems()");


        // The menu bar is created here, so this must run before jbInit adds jmnbMenu to the banner
        // panel; the menus appear left to right in the order of the calls below.
        jmnbMenu = new JMenuBar();

        addMenuFileItems();
        addMenuEditItems();
        addMenuViewItems();
        addMenuActionsItems();
        addMenuWindowsItems();
        addMenuHelpItems();


    }

    private void addMenuFileItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuFileItems()");

        // Menu items take text, icon and tooltip from their action through setAction, so the
        // actions must already be initialized; the import item stays disabled because
        // initializeActions disables its action.
        DFciGuiUtil.ciSetMenuText(jmnFile, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FILE_MENU));


        // import
        jmniImportSettings.setAction(actImportSettings);
        jmnFile.add(jmniImportSettings);

        jmnFile.addSeparator();

        // save settings
        jmniSaveSettings.setAction(actSaveSettings);
        // Alt+S fires the same ConsoleAction as the menu item, and does nothing while that action
        // is disabled.
        jmniSaveSettings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, false));
        jmnFile.add(jmniSaveSettings);

        DFciGuiUtil.ciSetMenuText(jmncSaveSettingsOnExit, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SAVE_SETTINGS_ON_EXIT_MENU));
        // Always selected and never editable, so exit() writes settings whenever the
        // manage-resources view exists.
        jmncSaveSettingsOnExit.setSelected(true);
        jmncSaveSettingsOnExit.setEnabled(false);
        jmnFile.add(jmncSaveSettingsOnExit);

        jmnFile.addSeparator();

        // exit
        DFciGuiUtil.ciSetMenuText(jmniExit, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_EXIT_MENU));
        jmniExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK, false));

        // File > Exit and the window close button both end in exit().
        jmniExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exit();
            }

        }
                                  );
        jmnFile.add(jmniExit);

        jmnbMenu.add(jmnFile);

    }

    private void addMenuEditItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuEditItems()");


        // The Edit menu holds a single item, bound to the file system properties action.
        DFciGuiUtil.ciSetMenuText(jmnEdit, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_EDIT_MENU));
        
        // edit -> file system properties 
        jmniFileSystemProperties.setAction(actFileSystemProperties);
        jmnEdit.add(jmniFileSystemProperties);

        jmnbMenu.add(jmnEdit);

    }

    private void addMenuViewItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuViewItems()");


        DFciGuiUtil.ciSetMenuText(jmnView, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_VIEW_MENU));

        // banner
        DFciGuiUtil.ciSetMenuText(jmncViewBannerArea, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_BANNER_AREA));
        // Banner and toolbar start visible, matching their selected check boxes; each listener
        // copies the box's state onto the component.
        jmncViewBannerArea.setSelected(true);
        jmncViewBannerArea.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                dscBanner.setVisible(jmncViewBannerArea.isSelected());
            }
        });
        jmnView.add(jmncViewBannerArea);

        // toolbar
        DFciGuiUtil.ciSetMenuText(jmncViewToolbar, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_TOOLBAR));
        jmncViewToolbar.setSelected(true);
        jmncViewToolbar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Hides or shows the toolbar and its lower separator together.
                toolbar.setVisible(jmncViewToolbar.isSelected());
                toolbarSeparator.setVisible(jmncViewToolbar.isSelected());
            }
        });
        jmnView.add(jmncViewToolbar);

        // toolbar labels
        DFciGuiUtil.ciSetMenuText(jmncViewToolbarLabels, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_TOOLBAR_LABELS));
        jmncViewToolbarLabels.setSelected(false);
        jmncViewToolbarLabels.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Delegates to setToolbarLabelsVisible, which also re-sets this box's selection
                // and relabels every toolbar button.
                setToolbarLabelsVisible(jmncViewToolbarLabels.isSelected());
            }
        });
        jmnView.add(jmncViewToolbarLabels);

        // debug console
        DFciGuiUtil.ciSetMenuText(jmniDebugConsole, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_DEBUG_CONSOLE));
        jmniDebugConsole.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                DscDebugConsole.setVisibleFrame(true);
            }
        });
        // The item is created in every mode but added to the menu only in debug mode; clicking it
        // always shows the console rather than toggling it.
        if (p_bDebugMode) {
            jmniDebugConsole.setSelected(true);
            jmnView.add(jmniDebugConsole);
        }


        jmnView.addSeparator();

        // remember settings
        DFciGuiUtil.ciSetMenuText(jmncRememberViewSettings, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_REMEMBER_VIEW_SETTINGS));
        // Selected and disabled: the remember option is displayed but cannot be changed.
        jmncRememberViewSettings.setSelected(true);
        jmncRememberViewSettings.setEnabled(false);
        jmnView.add(jmncRememberViewSettings);

        // reset settings
        DFciGuiUtil.ciSetMenuText(jmniResetViewSettings, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_RESET_VIEW_SETTINGS));
        // Created disabled; its listener calls manageResourceView directly, so it must stay
        // disabled until that view exists.
        jmniResetViewSettings.setEnabled(false);
        jmniResetViewSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manageResourceView.resetViewSettings();
            }

        }
                                               );
        jmnView.add(jmniResetViewSettings);

        jmnView.addSeparator();

        // view -> client node properties 
        jmniClientNodeProperties.setAction(actClientNodeProperties);
        jmnView.add(jmniClientNodeProperties);
        
        // view -> client node spac usage 
        jmniClientNodeSpaceUsage.setAction(actClientNodeSpaceUsage);
        jmnView.add(jmniClientNodeSpaceUsage);
        
        
        // view -> file system activities
        jmniFileSystemActivities.setAction(actFileSystemActivities);
        jmnView.add(jmniFileSystemActivities);
        
        jmnView.addSeparator();


        // choose colums -> FS attributes
        jmncFsState.setAction(actFileSystemColumnState);
        // The column boxes form two blocks in the submenu, split by the separator below; all of
        // them share ConsoleAction's identity-based dispatch.
        jmnFsChooseColumns.add(jmncFsState);

        jmncFsSize.setAction(actFileSystemColumnSize);
        jmnFsChooseColumns.add(jmncFsSize);

        // view -> choose colums -> MFS Resident Data
        jmncFsResidentData.setAction(actFileSystemColumnResidentData);
        jmnFsChooseColumns.add(jmncFsResidentData);

        jmncFsFreeSpace.setAction(actFileSystemColumnFreeSpace);
        jmnFsChooseColumns.add(jmncFsFreeSpace);

        // view -> choose colums ->  MFS type
        jmncFsType.setAction(actFileSystemColumnType);
        jmnFsChooseColumns.add(jmncFsType);


        // view -> choose colums -> MFS Free Inodes 
        jmncFsFreeInodes.setAction(actFileSystemColumnFreeInodes);
        jmnFsChooseColumns.add(jmncFsFreeInodes);

        // view -> choose colums -> MFS Utilization 
        jmncFsUtilization.setAction(actFileSystemColumnUtilization);
        jmnFsChooseColumns.add(jmncFsUtilization);

        // view -> choose colums -> MFS Resident files
        jmncFsResidentFiles.setAction(actFileSystemColumnResidentFiles);
        jmnFsChooseColumns.add(jmncFsResidentFiles);

        // colums separator
        jmnFsChooseColumns.addSeparator();

        
        // view -> choose colums -> server name
        jmncMfsServerName.setAction(actFileSystemColumnServerName);
        jmnFsChooseColumns.add(jmncMfsServerName);



        // view -> choose colums -> MFS migrate data 
        jmncMfsMigratedData.setAction(actFileSystemColumnMigratedData);
        jmnFsChooseColumns.add(jmncMfsMigratedData);

        // view -> choose colums -> MFS activities
        jmncMfsActivities.setAction(actFileSystemColumnActivities);
        jmnFsChooseColumns.add(jmncMfsActivities);

        // view -> choose colums -> MFS Premigrated data
        jmncMfsPremigratedData.setAction(actFileSystemColumnPremigratedData);
        jmnFsChooseColumns.add(jmncMfsPremigratedData);

        // view -> choose colums -> MFS Migrated files
        jmncMfsMIgratedFiles.setAction(actFileSystemColumnMIgratedFiles);
        jmnFsChooseColumns.add(jmncMfsMIgratedFiles);

        // view -> choose colums -> MFS Premigrated files
        jmncMfsPremigratedFiles.setAction(actFileSystemColumnPremigratedFiles);
        jmnFsChooseColumns.add(jmncMfsPremigratedFiles);

        // view -> choose colums -> MFS Premigrate Perc
        jmncMfsPremigratedPerc.setAction(actFileSystemColumnPremigratedPerc);
        jmnFsChooseColumns.add(jmncMfsPremigratedPerc);

        // view -> choose colums -> MFS Low Threshold
        jmncMfsLowThreshold.setAction(actFileSystemColumnLowThreshold);
        jmnFsChooseColumns.add(jmncMfsLowThreshold);

        // view -> choose colums -> MFS High Threshold
        jmncMfsHighThreshold.setAction(actFileSystemColumnHighThreshold);
        jmnFsChooseColumns.add(jmncMfsHighThreshold);

        // view -> choose colums -> MFS Quota
        jmncMfsQuota.setAction(actFileSystemColumnQuota);
        jmnFsChooseColumns.add(jmncMfsQuota);

        // view -> choose colums -> MFS StubSize
        jmncMfsStubSize.setAction(actFileSystemColumnStubSize);
        jmnFsChooseColumns.add(jmncMfsStubSize);

        // view -> choose colums -> MFS max candidates
        jmncMfsMaxCandidates.setAction(actFileSystemColumnMaxCandidates);
        jmnFsChooseColumns.add(jmncMfsMaxCandidates);

        // choose colums menu
        DFciGuiUtil.ciSetMenuText(jmnFsChooseColumns, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_CHOOSE_COLUMNS));
        // The column chooser starts disabled.
        jmnFsChooseColumns.setEnabled(false);
        jmnView.add(jmnFsChooseColumns);


        // keep the choose columns menu at its position when the view menu opens
        jmnView.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
            }

            // Re-inserts the column chooser at its own index each time the View menu opens: 11
            // normally, 12 in debug mode because the debug console item is then present. Counting
            // from 0 without debug: banner, toolbar, labels, separator, remember, reset,
            // separator, properties, space usage, activities, separator, which puts the chooser at
            // 11.
            public void menuSelected(MenuEvent e) {
                if (p_bDebugMode) jmnView.add(jmnFsChooseColumns, 12);
                else jmnView.add(jmnFsChooseColumns, 11);

            }
        }
                               );


        jmnView.addSeparator();

        // view -> refresh
        jmniRefresh.setAction(actFileSystemRefresh);
        // F5 with no modifier refreshes; the refresh action is the only one left enabled by
        // initializeActions.
        jmniRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        jmnView.add(jmniRefresh);
        jmnbMenu.add(jmnView);

    }

    private void addMenuActionsItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuActionsItems()");


        // Actions holds two submenus, client node and file system, filled below with items bound
        // to the shared actions.
        DFciGuiUtil.ciSetMenuText(jmnActions, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ACTIONS_MENU));

        // Actions -> Client node
        DFciGuiUtil.ciSetMenuText(jmnClientNode, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_MENU));
        jmnActions.add(jmnClientNode);

        // Actions -> File System
        DFciGuiUtil.ciSetMenuText(jmnFileSystem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FILE_SYSTEM_MENU));
        jmnActions.add(jmnFileSystem);


        //---------------------------------------------------
        // fill in Client node menu items
        //---------------------------------------------------

        // client node -> add
        jmniClientNodeAdd.setAction(actClientNodeAdd);
        jmnClientNode.add(jmniClientNodeAdd);

        // client node  -> edit
        jmniClientNodeEdit.setAction(actClientNodeEdit);
        jmnClientNode.add(jmniClientNodeEdit);

        // client node  -> remove
        jmniClientNodeREmove.setAction(actClientNodeRemove);
        jmnClientNode.add(jmniClientNodeREmove);

        jmnClientNode.addSeparator();

        // client node  -> Sign On
        jmniClientNOdeSignOnSignOff.setAction(actClientNodeSignOnSignOff);
        // One item serves both sign on and sign off: ConsoleAction dispatches by the action's
        // current name, which starts as the sign-on text.
        jmnClientNode.add(jmniClientNOdeSignOnSignOff);

        // client node ->  De-Activate
        jmniClientNodeGlobalDeReactivate.setAction(actClientNodeGlobalDeReactivate);
        jmnClientNode.add(jmniClientNodeGlobalDeReactivate);

        //---------------------------------------------------
        // fill in File System menu items
        //---------------------------------------------------

        // FIle System -> Add Space Management
        jmniFileSystemManageUnmanage.setAction(actFileSystemAddRemoveSpaceManagement);
        // ConsoleAction has branches for both the manage and the unmanage text, so this single
        // item can run either operation depending on the action's name.
        jmnFileSystem.add(jmniFileSystemManageUnmanage);

        // FIle System -> De-Activate
        jmniFileSystemDeReactivate.setAction(actFileSystemDeReactivate);
        jmnFileSystem.add(jmniFileSystemDeReactivate);



        jmnbMenu.add(jmnActions);

    }

    private void addMenuWindowsItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuWindowsItems()");


        DFciGuiUtil.ciSetMenuText(jmnWindow, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WINDOW_MENU));

        DFciGuiUtil.ciSetMenuText(jmniWelcome, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WELCOME));
        // Choosing a task from this menu swaps the content panel and then hides the task tree; the
        // My Tasks label in the toolbar shows it again.
        jmniWelcome.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                swapApplication(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_WELCOME, true));
                p_Portfolio.setVisible(false);
            }
        });
        // Welcome starts selected, matching the initial content panel.
        btgTaskGroup.add(jmniWelcome);
        jmniWelcome.setSelected(true);
        jmnWindow.add(jmniWelcome);

        DFciGuiUtil.ciSetMenuText(jmniManageResources, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MANAGE_RESOURCES));
        jmniManageResources.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                swapApplication(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_MANAGE_RESOURCES, true));
                p_Portfolio.setVisible(false);
            }
        });
        btgTaskGroup.add(jmniManageResources);
        jmnWindow.add(jmniManageResources);

        jmnbMenu.add(jmnWindow);

    }

    private void addMenuHelpItems() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "addMenuHelpItems()");

        DFciGuiUtil.ciSetMenuText(jmnHelp, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_HELP_MENU));

        // Help topics
        DFciGuiUtil.ciSetMenuText(jmniTopics, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_HELP_TOPICS));
        // F1 and the toolbar help button both call displayHelpTopics, which opens the help page
        // for whatever p_sHelpID holds at that moment.
        jmniTopics.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayHelpTopics();
            }
        });
        jmniTopics.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
        jmnHelp.add(jmniTopics);



        // Hsm Web site
        DFciGuiUtil.ciSetMenuText(jmniHsmWebSite, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_HSM_PROD_URL));
        // Each web item looks its address up in the localized messages at click time and opens it
        // through displayOnlineDocumentation.
        jmniHsmWebSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayOnlineDocumentation(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_HSM_HOMEPAGE));
            }
        });
        jmnHelp.addSeparator();
        jmnHelp.add(jmniHsmWebSite);

        // Hsm support Web site
        DFciGuiUtil.ciSetMenuText(jmniHsmSupportWebSite, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_HSM_PROD_TECH_SUPPORT_URL));
        jmniHsmSupportWebSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayOnlineDocumentation(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_HSM_TECHSUPT_HOMEPAGE));
            }
        });
        jmnHelp.add(jmniHsmSupportWebSite);

        jmnHelp.addSeparator();

        // IBM Web site
        DFciGuiUtil.ciSetMenuText(jmniIbmWebSite, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_IBM_URL));
        jmniIbmWebSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayOnlineDocumentation(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_IBM_HOMEPAGE));
            }
        });
        jmnHelp.add(jmniIbmWebSite);

        // Tivoli Web site
        DFciGuiUtil.ciSetMenuText(jmniTivoliWebSite, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_BRAND_URL));
        jmniTivoliWebSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayOnlineDocumentation(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_TIVOLI_HOMEPAGE));
            }
        });
        jmnHelp.add(jmniTivoliWebSite);

        // Tivoli support Web site

        DFciGuiUtil.ciSetMenuText(jmniTivoliSupportWebSite, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_TIVOLI_TECH_SUPPORT_URL));
        jmniTivoliSupportWebSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayOnlineDocumentation(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_TIVOLI_TECHSUPT_HOMEPAGE));
            }
        });
        jmnHelp.add(jmniTivoliSupportWebSite);

        // Tivoli Red Books Web site
        DFciGuiUtil.ciSetMenuText(jmniTivoliRedbooksWebSite, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_TIVOLI_REDBOOKS_URL));
        jmniTivoliRedbooksWebSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayOnlineDocumentation(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_TIVOLI_REDBOOKS_HOMEPAGE));
            }
        });
        jmnHelp.add(jmniTivoliRedbooksWebSite);

        jmnbMenu.add(jmnHelp);
    }

    public void exit() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "exit()");


        // save settings if selected
        if (jmncSaveSettingsOnExit.isSelected() && (manageResourceView != null)) {
            manageResourceView.writeCustomizedSettings();
        }

        // If client node signed on notify user
        if (manageResourceView != null && manageResourceView.getModel().isClientNodeSignedOn()) {
            int userChoice = JOptionPane.showConfirmDialog(frame,
                             "\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGNOFF_AND_CLOSE_DIALOG_TEXT),
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLOSE_DIALOG_TITLE),
                             JOptionPane.YES_NO_OPTION);

            if (userChoice == JOptionPane.YES_OPTION) {
                // set Cursor to wait
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Wait cursor on the applet, the frame and the top panel while every client node
                // is signed off.
                frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                jpnlBannerMenuToolbar.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                    DFcgTrace.trPrintf(ENTERING + "exit() -> Sign Off all client nodes and closing!!!");

                manageResourceView.getModel().signOffAllClientNodes();

                DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "System exit\n");
                System.exit(0);

            } else {
                return;
            }

        } else {

            // No node signed on, or no view created yet: a plain close confirmation, where No
            // returns with nothing changed beyond the settings already written.
            int userChoice = JOptionPane.showConfirmDialog(frame,
                             "\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLOSE_DIALOG_TEXT),
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLOSE_DIALOG_TITLE),
                             JOptionPane.YES_NO_OPTION);
            if (userChoice == JOptionPane.YES_OPTION) {

                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                jpnlBannerMenuToolbar.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                DFcgTrace.trPrintf(INSIDE + "initialize() -> " + "System exit\n");


                System.exit(0);
            } else {
                return;
            }
        }
    }

    private void showTransientPortfolio() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "showTransientPortfolio()");


    }



    private void swapApplication(String appName) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "swapApplication()");


        // A name equal to the current title makes repeated selection of the same task a no-op
        // apart from the icon update at the end. Names are compared as filtered localized text, so
        // a name matching neither task only re-sets the title.
        if (!p_ApplicationPanel.getTitle().equals(appName)) {
            if (appName.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_WELCOME, true))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(ENTERING + "swapApplication() -> " + "Welcome Task activated");

                // Remove Manage Resources Frame
                if (manageResourceView != null)
                    p_ApplicationPanel.remove(manageResourceView);

                // Add and set for Welcome Frame

                p_ApplicationPanel.add(jpnlWelcome, BorderLayout.CENTER);
                // Each task sets its own help ID, which F1 and the help button then use.
                p_sHelpID = "HIDC_SM_WELCOME_TASK_HELPPB";

                // Keeps the Window menu in step when the switch came from the task tree.
                jmniWelcome.setSelected(true);
            }

            if (appName.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_MANAGE_RESOURCES, true))) {

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(ENTERING + "swapApplication() -> " + "Manage Resources Task activated");

                // Remove Welcome Frame
                if (jpnlWelcome != null)
                    p_ApplicationPanel.remove(jpnlWelcome);

                // Add and set for Manage Resources Frame
                if (manageResourceView == null) manageResourceView = new DhgvManageResourcesView(this);
                // The view is created on first use only and kept afterwards, so its state survives
                // switching to Welcome and back; it receives this console instance.
                p_ApplicationPanel.add(manageResourceView, BorderLayout.CENTER);

                p_sHelpID = "HIDC_SM_MR_TASK_CLIENT_NODES_HELPPB";

                jmniManageResources.setSelected(true);
            }
            // The title is updated last, because it is what the next call compares against.
            p_ApplicationPanel.setTitle(appName);
            frame.repaint();
        }
        // Sets the My Tasks button images whenever a task is chosen, including repeat choices of
        // the same task.
        setMyWorkIcon(true);
    }

    public int getApplicationType() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "getApplicationType()");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(ENTERING + "getApplicationType() -> " + p_iApplicationType);


        return p_iApplicationType;
    }

    public boolean isApplicationType(int type) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "isApplicationType(" + type +")");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(ENTERING + "isApplicationType() -> type is" +  p_iApplicationType);


        // True when the shared static type equals the argument; for example isApplicationType(1)
        // holds only after main has run.
        if (p_iApplicationType == type)
            return true;
        return false;
    }

    public JFrame getFrame() {
        // Returns the single static frame shared by every instance.
        return frame;
    }

    public void setStatusText(String text) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setStatusText(" + text + ")");


        // Keeps one level of history: after setStatusText("A") and then setStatusText("B"),
        // restoreStatusText shows "A", and a second restore shows "A" again, since restoring does
        // not change the saved text.
        p_sPreviousStatusText = jlblStatus.getText();
        jlblStatus.setText(text);

    }

    public void setStatusTextScrolling(final String i_sBaseText, final String i_sScrollingText) {

        // Only one scroller runs at a time; a call made while one is alive is ignored together
        // with its new texts.
        if ((p_thrScrolling != null) && p_thrScrolling.isAlive()) return;

        // Saves the current text so the thread can put it back when stopped; the field is shared
        // with setStatusText, so a setStatusText during scrolling changes what is restored.
        p_sPreviousStatusText = jlblStatus.getText();
        p_bStopScrolling = false;

        p_thrScrolling = new Thread() {
            public void run() {

                // The full message is shown first and blinked twice, bold for 300 ms and plain for
                // 700 ms, two seconds in all.
                jlblStatus.setText(i_sBaseText + i_sScrollingText);

                int k = 0;
                int l = i_sScrollingText.length();
                try {



                    // blink the text twice
                    for (int j = 0; j < 2; j++) {
                        jlblStatus.setFont(new Font("Dialog", Font.BOLD, 12));
                        sleep(300);
                        jlblStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
                        sleep(700);
                    }

                    // scroll until stopped
                    while (!p_bStopScrolling) {
                        // Shows the suffix starting at k: for scrolling text "abc" the label shows
                        // base plus "abc", "bc", "c", then the base alone, waiting 200 ms between
                        // steps and 700 ms on the empty end before k restarts at 0.
                        jlblStatus.setText(i_sBaseText + i_sScrollingText.substring(k, l));

                        if (k == i_sScrollingText.length()) {
                            k = 0;
                            sleep(700);
                        } else {
                            ++k;
                            sleep(200);
                        }
                    }

                    // On a stop request the saved text is put back; an interrupt leaves the loop
                    // through the empty catch instead, skipping this line.
                    jlblStatus.setText(p_sPreviousStatusText);
                } catch (Exception x) {
                }
            }
        }
        ;
        p_thrScrolling.start();
    }

    public void setStatusBar(String text, boolean pulsing) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setStatusBar(" + text + ", " + pulsing + ")");


        // Icon and cursors change first, then the text, which also saves the old text for
        // restoreStatusText.
        setStatusPulsating(pulsing);
        setStatusText(text);


    }

    public void restoreStatusText() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "restoreStatusText()");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(ENTERING + "restoreStatusText() -> " + p_sPreviousStatusText);
        jlblStatus.setText(p_sPreviousStatusText);

    }

    protected void initializeActions() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "initializeActions()");


        // create Add client node action
        DFciGuiUtil.ciSetActionText(actClientNodeAdd, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_ADD));
        // Each action gets localized text, a small icon from the image loader and a tooltip, then
        // starts disabled; enableClientNodesActionsOnContext enables some of them later. The text
        // set here is also the key ConsoleAction compares against.
        actClientNodeAdd.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_add.gif"));
        actClientNodeAdd.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_ADD_TOOLTIP));
        actClientNodeAdd.setEnabled(false);

        // create Edit client node action
        DFciGuiUtil.ciSetActionText(actClientNodeEdit, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_EDIT));
        actClientNodeEdit.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_edit.gif"));
        actClientNodeEdit.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_EDIT_TOOLTIP));
        actClientNodeEdit.setEnabled(false);

        // create Remove client node action
        DFciGuiUtil.ciSetActionText(actClientNodeRemove, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_REMOVE));
        actClientNodeRemove.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_remove.gif"));
        actClientNodeRemove.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_REMOVE_TOOLTIP));
        actClientNodeRemove.setEnabled(false);

        // create Sign on signoff client node action (MI and Toolbar)
        DFciGuiUtil.ciSetActionText(actClientNodeSignOnSignOff, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_ON));
        // Named with the sign-on text at start; ConsoleAction's sign-off branch runs only once
        // this name is changed to the sign-off text.
        actClientNodeSignOnSignOff.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_authenticate.gif"));
        actClientNodeSignOnSignOff.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_ON_TOOLTIP));
        actClientNodeSignOnSignOff.setEnabled(false);

        // create Global deactivate client node action
        DFciGuiUtil.ciSetActionText(actClientNodeGlobalDeReactivate, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_DEACTIVATE));
        actClientNodeGlobalDeReactivate.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tree_node_deactivated.gif"));
        actClientNodeGlobalDeReactivate.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_DEACTIVATE_TOOLTIP));
        actClientNodeGlobalDeReactivate.setEnabled(false);

        // create Space usage client node action
        DFciGuiUtil.ciSetActionText(actClientNodeSpaceUsage, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_SPACE_USAGE));
        actClientNodeSpaceUsage.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_space_usage.gif"));
        actClientNodeSpaceUsage.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_SPACE_USAGE_TOOLTIP));
        actClientNodeSpaceUsage.setEnabled(false);

        // create Properties client node action
        DFciGuiUtil.ciSetActionText(actClientNodeProperties, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_PROPERTIES));
        actClientNodeProperties.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_properties.gif"));
        actClientNodeProperties.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_PROPERTIES_TOOLTIP));
        actClientNodeProperties.setEnabled(false);


        // create View Activities MFS action
        DFciGuiUtil.ciSetActionText(actFileSystemActivities, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_VIEW_ACTIVITIES));
        // This icon is loaded from the look-and-feel library's resources through getResource
        // rather than through the image loader.
        actFileSystemActivities.putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/TV_process_16.gif")));
        actFileSystemActivities.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_TOOLTIP));
        actFileSystemActivities.setEnabled(false);
        
        // create Mamage space MFS action
        DFciGuiUtil.ciSetActionText(actFileSystemAddRemoveSpaceManagement, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_MANAGE));
        actFileSystemAddRemoveSpaceManagement.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_add_management.gif"));
        actFileSystemAddRemoveSpaceManagement.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_MANAGE_TOOLTIP));
        actFileSystemAddRemoveSpaceManagement.setEnabled(false);

        // create Deactivate MFS action
        DFciGuiUtil.ciSetActionText(actFileSystemDeReactivate, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATE));
        actFileSystemDeReactivate.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_deactivate.gif"));
        actFileSystemDeReactivate.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATE_TOOLTIP));
        actFileSystemDeReactivate.setEnabled(false);

        // create MFS Properties action
        DFciGuiUtil.ciSetActionText(actFileSystemProperties, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES));
        actFileSystemProperties.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_properties.gif"));
        actFileSystemProperties.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES_TOOLTIP));
        actFileSystemProperties.setEnabled(false);

        // create MFS auto migrate action
        DFciGuiUtil.ciSetActionText(actFileSystemAutoMigrate, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_AUTO_MIGRATE));
        actFileSystemAutoMigrate.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_start_auto_migration.gif"));
        actFileSystemAutoMigrate.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_AUTO_MIGRATE_TOOLTIP));
        actFileSystemAutoMigrate.setEnabled(false);

        // create hsm Refresh action
        DFciGuiUtil.ciSetActionText(actFileSystemRefresh, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_REFRESH));
        // No setEnabled(false) follows, so refresh starts enabled.
        actFileSystemRefresh.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_refresh.gif"));
        actFileSystemRefresh.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_REFRESH_TOOLTIP));

        // create Save Settings Action
        DFciGuiUtil.ciSetActionText(actSaveSettings, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SAVE_SETTINGS_MENU));
        actSaveSettings.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_save_settings.gif"));
        actSaveSettings.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SAVE_SETTINGS_TOOLTIP));
        actSaveSettings.setEnabled(false);

        // create Import Settings Action
        DFciGuiUtil.ciSetActionText(actImportSettings, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_IMPORT_SETTINGS_MENU));
        actImportSettings.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_import_settings.gif"));
        actImportSettings.putValue(Action.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_IMPORT_SETTINGS_TOOLTIP));
        actImportSettings.setEnabled(false);

    }

    ///////////////////////////////////////////////////////////////////////////
    //   Inner classes for Actions handling
    ///////////////////////////////////////////////////////////////////////////
    class ConsoleAction extends AbstractAction {


        /**
         * Holds no state of its own: there is one instance per action field, and all dispatch
         * reads the action of the button that fired.
         */
        public ConsoleAction() {
        }

        /**
         * <h5>Perform action processing for menu items and toolbar buttons</h5>
         * Gets the action name and dispatches it to the manage resources view.
         *
         * @param e The action event.
         */
        public void actionPerformed(ActionEvent e) {

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                DFcgTrace.trPrintf(ENTERING + "actionPerformed(ActionEvent) on ConsoleAction ");

            // The source is the menu item or toolbar button that fired; reading its action and
            // NAME lets this one method serve every instance, and a source that is not an
            // AbstractButton would fail the cast.
            AbstractButton theButton = (AbstractButton)e.getSource();
            Action theAction = theButton.getAction();
            Object strAction = theAction.getValue(Action.NAME);

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                DFcgTrace.trPrintf(INSIDE + "actionPerformed() on ConsoleAction -> " + "Action Name: " + strAction);

            // Nothing runs until the manage-resources view exists, so early clicks on an enabled
            // action such as Refresh are only traced.
            if ((strAction != null) && (manageResourceView != null)) {

                // Names are compared with the filtered localized texts; the de/reactivate, sign
                // on/off, manage/unmanage and file system deactivate/reactivate pairs each have
                // one branch per name, so renaming an action changes which method runs.
                if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_DEACTIVATE))) {
                    manageResourceView.globalDeactivate();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_REACTIVATE))) {
                    manageResourceView.globalReactivate();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_SIGN_ON))) {
                    manageResourceView.getClientNodeTable().signOn();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_SIGN_OFF))) {
                    manageResourceView.getClientNodeTable().signOff();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_PROPERTIES))) {
                    manageResourceView.getClientNodeTable().showClientNodeProperties();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_ADD))) {
                    manageResourceView.getClientNodeTable().addClientNode();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_EDIT))) {
                    manageResourceView.getClientNodeTable().editClientNode();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_REMOVE))) {
                    manageResourceView.getClientNodeTable().removeClientNode();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_MANAGE))) {
                    manageResourceView.getFileSystemTable().addSpaceManagement();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_UNMANAGE))) {
                    manageResourceView.getFileSystemTable().removeSpaceManagement();
                    
                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES))) {
                    manageResourceView.getFileSystemTable().editFileSystemProperties();
                    
                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_MFS_VIEW_ACTIVITIES))) {
                    manageResourceView.getFileSystemTable().showFileSystemActivitiesDialog();
                    
                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATE))) {
                    manageResourceView.getFileSystemTable().deactivateFileSystem();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_REACTIVATE))) {
                    manageResourceView.getFileSystemTable().reactivateFileSystem();


                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_REFRESH))) {
                    manageResourceView.refreshFileSystemData();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_SAVE_SETTINGS_MENU))) {
                    // Wait cursor around the settings write; only the applet component's cursor
                    // changes here.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    manageResourceView.writeCustomizedSettings();
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_FS_AUTO_MIGRATE))) {
                    manageResourceView.getFileSystemTable().startAutoMigration();

                } else if (strAction.equals(DFciGuiUtil.ciGetFilteredText(DFcgNLSMsgs.DSI_SM_NODE_SPACE_USAGE))) {
                    manageResourceView.showSpaceUsageChart();

                } else if ((theAction == actFileSystemColumnState)
                           || (theAction == actFileSystemColumnSize)
                           || (theAction == actFileSystemColumnState)
                           || (theAction == actFileSystemColumnSize)
                           || (theAction == actFileSystemColumnResidentData)
                           || (theAction == actFileSystemColumnFreeSpace)
                           || (theAction == actFileSystemColumnType)
                           || (theAction == actFileSystemColumnFreeInodes)
                           || (theAction == actFileSystemColumnUtilization)
                           || (theAction == actFileSystemColumnResidentFiles)
                           || (theAction == actFileSystemColumnMigratedData)
                           || (theAction == actFileSystemColumnActivities)
                           || (theAction == actFileSystemColumnPremigratedData)
                           || (theAction == actFileSystemColumnMIgratedFiles)
                           || (theAction == actFileSystemColumnPremigratedFiles)
                           || (theAction == actFileSystemColumnPremigratedPerc)
                           || (theAction == actFileSystemColumnLowThreshold)
                           || (theAction == actFileSystemColumnHighThreshold)
                           || (theAction == actFileSystemColumnQuota)
                           || (theAction == actFileSystemColumnStubSize)
                           || (theAction == actFileSystemColumnMaxCandidates)
                           || (theAction == actFileSystemColumnSizeFactor)
                           || (theAction == actFileSystemColumnAgeFactor)
                           || (theAction == actFileSystemColumnServerName)) {




                    manageResourceView.getFileSystemTable().displayColumn((String)theAction.getValue(Action.NAME),
                                                                          ((JCheckBoxMenuItem)e.getSource()).isSelected());
                }
            } else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM) == true) DFcgTrace.trPrintf(INSIDE + "actionPerformed() on ConsoleAction -> no action found");
            }
        }
    }

    /**
     * <h5>Enable Client Node ACtions</h5>
     * Sets the client node status and enables the client node actions according to its state.
     *
     * @return false if the client node state could not be determined.
     */
    public boolean enableClientNodesActionsOnContext(DhgvClientNode clientNode)
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "enableClientNodesActionsOnContext(" + clientNode + ")");


        try {

            // A null node, or a node without a system object, counts as undetermined and returns
            // false with nothing changed.
            if ((clientNode == null) || (clientNode.getHsmSystem() == null)) return false;

            // Client Node has no HSM manageable file system
            if (!clientNode.getHsmSystem().hasHsmManageableFileSystem()) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "enableClientNodesActionsOnContext(" + clientNode + ") -> " + "Client Node is Not Manageable");

                // Checks run in order: no manageable file system gives status 1, manageable but
                // none managed gives 2, managed and globally active gives 3, otherwise 4. Of
                // these, only status 1 disables properties and space usage.
                clientNode.setStatus(1);

                manageResourceView.clientNodesTable.setActionClientNodeGlobalDeReactivate(true, false);
                manageResourceView.clientNodesTable.setActionClientNodeSignOnSignOff(false, true);
                actClientNodeProperties.setEnabled(false);
                actClientNodeSpaceUsage.setEnabled(false);
                // Else if Client Node has no HSM managed file system
            } else if (!clientNode.getHsmSystem().hasHsmManagedFileSystem()) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "enableClientNodesActionsOnContext(" + clientNode + ") -> " + "Client Node is Not managed");

                clientNode.setStatus(2);

                manageResourceView.clientNodesTable.setActionClientNodeGlobalDeReactivate(true, true);
                manageResourceView.clientNodesTable.setActionClientNodeSignOnSignOff(false, true);
                actClientNodeProperties.setEnabled(true);
                actClientNodeSpaceUsage.setEnabled(true);

                // Else if Client Node is Active enable deactivate actions
            } else if (clientNode.getHsmSystem().isGlobalActive()) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "enableClientNodesActionsOnContext(" + clientNode + ") -> " + "Client Node is Active");

                clientNode.setStatus(3);

                manageResourceView.clientNodesTable.setActionClientNodeGlobalDeReactivate(true, true);
                manageResourceView.clientNodesTable.setActionClientNodeSignOnSignOff(false, true);
                actClientNodeProperties.setEnabled(true);
                actClientNodeSpaceUsage.setEnabled(true);

                // Else Client Node is deactivated
            } else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "enableClientNodesActionsOnContext(" + clientNode + ") -> " + "Client Node is Deactivated");

                clientNode.setStatus(4);

                // The deactivated case is the only one that passes false as the first flag to the
                // de/reactivate setter.
                manageResourceView.clientNodesTable.setActionClientNodeGlobalDeReactivate(false, true);
                manageResourceView.clientNodesTable.setActionClientNodeSignOnSignOff(false, true);
                actClientNodeProperties.setEnabled(true);
                actClientNodeSpaceUsage.setEnabled(true);
            }
            // Repaints the client node tree so the new status shows.
            manageResourceView.jtreeClientNodes.repaint();
            return true;

        } catch (HsmException e) {

            DFcgTrace.trPrintf(INSIDE + "enableClientNodesActionsOnContext(" + clientNode + ") -> " + "HSM Exception detected: "
                               + "[message: " + e.getMessage()
                               + ", errno: " + e.getErrno()
                               + ", return code: " + e.getReturnCode()
                               + ", detailed Message : " + e.getDetailedMessage() + "]");

            // An HsmException whose message is exactly "GetFSInfo" is handled like the not-managed
            // case (status 2, properties and space usage enabled); any other gives status 0,
            // passes true as the sign-on/off setter's first flag and disables properties and space
            // usage. Both paths return false.
            if (!e.getMessage().equals("GetFSInfo")) {
                clientNode.setStatus(0);
                manageResourceView.clientNodesTable.setActionClientNodeGlobalDeReactivate(true, false);
                manageResourceView.clientNodesTable.setActionClientNodeSignOnSignOff(true, true);
                actClientNodeProperties.setEnabled(false);
                actClientNodeSpaceUsage.setEnabled(false);

            } else { // getFSInfo HSM Exception 

                clientNode.setStatus(2);
                manageResourceView.clientNodesTable.setActionClientNodeGlobalDeReactivate(true, true);
                manageResourceView.clientNodesTable.setActionClientNodeSignOnSignOff(false, true);
                actClientNodeProperties.setEnabled(true);
                actClientNodeSpaceUsage.setEnabled(true);
            }
            return false;
        }
    }

    private JMenuItem createMenuItemFromAction(Action a, boolean addEllipsis) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "createMenuItemFromAction(" + a.getValue(Action.NAME) + ", " + addEllipsis + ")");


        JMenuItem item = new JMenuItem(a);
        item.setAccelerator((javax.swing.KeyStroke)a.getValue(Action.ACCELERATOR_KEY));

        if (addEllipsis) item.setText(item.getText() + "...");
        return item;
    }

    private JToolBar createToolbar() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "createToolbar()");


        JToolBar tb = new JToolBar();
        // Fixed, non-floating toolbar with rollover buttons; hideActionText keeps buttons
        // icon-only until setToolbarLabelsVisible turns their text on.
        tb.setFloatable(false);

        // Rollover buttons, action text hidden
        tb.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
        tb.putClientProperty("hideActionText", Boolean.TRUE);
        tb.setOpaque(true);

        // myWork
        tb.add(jlblMyWorkLeft, null);
        jlblMyWork.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MY_TASKS));
        jlblMyWork.setHorizontalAlignment(SwingConstants.TRAILING);
        jlblMyWork.setHorizontalTextPosition(SwingConstants.CENTER);
        // Starts with the false-state images; swapApplication switches to the true-state set once
        // a task is chosen.
        setMyWorkIcon(false);
        tb.add(jlblMyWork, null);

        // Clicking My Tasks shows the hidden task tree; while it is hidden, hovering swaps in the
        // false-state images and leaving restores the true-state ones, giving a rollover effect.
        jlblMyWork.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (!p_Portfolio.isVisible()) {
                    p_Portfolio.setShowLocked(false);
                    p_Portfolio.setVisible(true);
                    showTransientPortfolio();
                }
            }

            public void mouseEntered(MouseEvent e) {
                if (!p_Portfolio.isVisible()) {
                    setMyWorkIcon(false);
                }
            }

            public void mouseExited(MouseEvent e) {
                if (!p_Portfolio.isVisible()) {
                    setMyWorkIcon(true);
                }
            }

        });
        tb.add(jlblMyWorkRight, null);


        // Client Node group
        // Special spacer
        p_vToolbarClientNodeGroup.add(new JLabel(uilIcons.getIconForKey("ICON_TB_SPACER_24", true)));
        // Add Client Node Button
        p_vToolbarClientNodeGroup.add(DFciGuiUtil.ciCreateToolbarButton(actClientNodeAdd, jmncViewToolbarLabels.isSelected()));
        // Editk Client Node Button
        p_vToolbarClientNodeGroup.add(DFciGuiUtil.ciCreateToolbarButton(actClientNodeEdit, jmncViewToolbarLabels.isSelected()));
        // Remove Client Node Button
        p_vToolbarClientNodeGroup.add(DFciGuiUtil.ciCreateToolbarButton(actClientNodeRemove, jmncViewToolbarLabels.isSelected()));


        // The spacer and the add, edit and remove buttons are added to the toolbar hidden; the
        // vector keeps references to them.
        Enumeration enu = p_vToolbarClientNodeGroup.elements();
        while (enu.hasMoreElements()) {
            JComponent uiComp = (JComponent)enu.nextElement();
            uiComp.setVisible(false);
            tb.add(uiComp);
        }

        // Special spacer
        tb.add(new JLabel(uilIcons.getIconForKey("ICON_TB_SPACER_24", true)));

        // Properties Button
        tb.add(DFciGuiUtil.ciCreateToolbarButton(actClientNodeProperties, jmncViewToolbarLabels.isSelected()));

        // De/Reactivate
        tb.add(DFciGuiUtil.ciCreateToolbarButton(actClientNodeGlobalDeReactivate, jmncViewToolbarLabels.isSelected()));

        // Space Usage Button
        tb.add(DFciGuiUtil.ciCreateToolbarButton(actClientNodeSpaceUsage, jmncViewToolbarLabels.isSelected()));

        // Add Help Button
        jbtnHelp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The help button is drawn as a bare icon, with no border, margin, fill or focus ring, and
        // a separate rollover icon.
        jbtnHelp.setBorderPainted(false);
        jbtnHelp.setMargin(new Insets(0, 0, 0, 0));
        jbtnHelp.setOpaque(false);
        jbtnHelp.setContentAreaFilled(false);
        jbtnHelp.setFocusPainted(false);
        jbtnHelp.setRequestFocusEnabled(false);

        jbtnHelp.setIcon(uilIcons.getIconForKey("ICON_TB_HELP_24", true));
        jbtnHelp.setRolloverIcon(uilIcons.getIconForKey("ICON_TB_HELP_MOUSEOV_24", true));
        // An 8-pixel vertical strut sits just before the help button.
        tb.add(Box.createVerticalStrut(8), null);
        tb.add(jbtnHelp, null);



        jbtnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayHelpTopics();
            }
        });


        return tb;
    }

    private void setKudosMessage(int clickCount) {

        // Builds a long credits text, padded with runs of spaces so gaps appear between sentences
        // while it scrolls past.
        String titleKudos = " Kudos to the developers:  ";
        String spacer = "       ";
        String message =
            spacer
            + "Thank you for using IBM Tivoli Enterprise Space Management Console version " + "6.2.2.03. "
            + "!!!"
            + spacer
            + spacer
            + spacer
            + spacer
            + "Copyright by IBM Corporation. "
            + spacer
            + "Program designed and developed by *Paul Example*. "
            + spacer
            + "Communication layer with HSM API realized by the Space Management Agent designed and developed by *Ralf Sample*. "
            + spacer
            + "Communication layer with Space Management Agent designed and developed by *Tom Placeholder*. "
            + spacer
            + "HSM API designed and developed by Uwe Demo, Ned Fictive and Oleg Testov. "
            + spacer
            + "NLS and translation cured by Lee Model, Ann Proto and Sam Q Dummy. "
            + spacer
            + "Packaging realized by Paul Example, Jim Mock and Karl Stand. "
            + spacer
            + "Special thanks to: Otto Beispiel, Ivo Muster, Lars Probe, Rolf Vorlage, Yuri Obrazets, Max Platz, Tim Halter, Zoe Paradigma and Dirk Schablone. "
            + spacer
            + "Graphical effects cured by Paul Example. "
            + spacer
            + "Truly thanks for everyone's efforts in Mainz, SanJose and Minsk teams to make this software ready. "
            + spacer
            + spacer
            + spacer;

        // Three or more clicks start scrolling the credits after the title, but only while no busy
        // icon is shown; any other click, or a click during busy state, requests the scroller to
        // stop.
        if ((clickCount > 2) && (jlblStatus.getIcon() == null)) {
            setStatusTextScrolling(titleKudos, message);
        } else
            p_bStopScrolling = true;


    }

    public void setToolbarLabelsVisible(boolean visible) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setToolbarLabelsVisible()");


        // Updating the check box first keeps the View menu in step when this is called from
        // elsewhere; the loop then reads that box.
        jmncViewToolbarLabels.setSelected(visible);
        Component[] components = toolbar.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JButton) {
                // Buttons with an action show the text form of its NAME when labels are on; every
                // other button, including the action-less help button, gets empty text with action
                // text hidden.
                if (jmncViewToolbarLabels.isSelected() && (((JButton)components[i]).getAction() != null)) {
                    ((JButton)components[i]).putClientProperty("hideActionText", Boolean.FALSE);
                    ((JButton)components[i]).setText(((JButton)components[i]).getAction().getValue(Action.NAME) + "");
                } else {
                    ((JButton)components[i]).putClientProperty("hideActionText", Boolean.TRUE);
                    ((JButton)components[i]).setText("");
                }
            }
        }
    }

    public boolean isToolbarLabelsVisible() {
        return jmncViewToolbarLabels.isSelected();
    }

    protected void setMyWorkIcon(boolean closed) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setMyWorkIcon(" + closed + ")");


        // The middle image is stretched to the pixel width of the label text in its current font
        // while keeping its own height; text 70 pixels wide gives a 70-pixel middle piece between
        // the two caps.
        FontMetrics fm = jlblMyWork.getFontMetrics(jlblMyWork.getFont());

        // true loads the *_opened images and false the *_closed ones; the images are reloaded from
        // resources on every call.
        if (closed) {
            jlblMyWorkLeft.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/portfolio_button_left_opened.gif")));
            ImageIcon fillerIcon = new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/portfolio_button_middle_opened.gif"));
            jlblMyWork.setIcon(new ImageIcon(fillerIcon.getImage().getScaledInstance(fm.stringWidth(jlblMyWork.getText()), fillerIcon.getIconHeight(), Image.SCALE_SMOOTH)));
            jlblMyWorkRight.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/portfolio_button_right_opened.gif")));
        } else {
            jlblMyWorkLeft.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/portfolio_button_left_closed.gif")));
            ImageIcon fillerIcon = new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/portfolio_button_middle_closed.gif"));
            jlblMyWork.setIcon(new ImageIcon(fillerIcon.getImage().getScaledInstance(fm.stringWidth(jlblMyWork.getText()), fillerIcon.getIconHeight(), Image.SCALE_SMOOTH)));
            jlblMyWorkRight.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/portfolio_button_right_closed.gif")));
        }
    }

    public void setHelpID(String helpID) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setHelpID(" + helpID + ")");


        // Changes the help page that displayHelpTopics opens, until the next call or the next task
        // switch.
        p_sHelpID = helpID;

    }

    void displayHelpTopics() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "displayHelpTopics()");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(INSIDE + "displayHelpTopics() -> " + "Calling  DFcgHelp.displayHelp(" + p_sHelpID + ", JFrame");


        // Opens help for the current p_sHelpID, with the frame as parent.
        DFcgHelp.displayHelp(p_sHelpID, frame);

    }

    /**
     * <h5><p>Starts or stops the status bar busy indicator.</h5>
     * <p>If true set the busy icon and set cursor to wait in applet, Frame and Banner panel;
     * otherwise remove the icon and restore the default cursor.
     * @param pulsating True if starting pulsating status.
     */
    public void setStatusPulsating(boolean pulsating) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setStatusPulsating(" + pulsating + ")");

        if (pulsating) {
            // The busy icon also keeps the credits scroller from starting; the cursor changes
            // cover the applet, the frame and the top panel.
            jlblStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/busy_progress.gif")));
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            jpnlBannerMenuToolbar.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        } else {
            jlblStatus.setIcon(null);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            jpnlBannerMenuToolbar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * <h5>Starts the system browser with the given URL page.</h5>
     *
     * @param url The URL.
     */
    void displayOnlineDocumentation(String url) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "displayOnlineDocumentation(" + url + ")");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            DFcgTrace.trPrintf(INSIDE + "displayOnlineDocumentation() ->" +
                               "Opening System Browser to " + url + " web page...");


        // The busy indicator is shown while the browser launch runs and is cleared as soon as
        // displayURL returns.
        setStatusPulsating(true);
        DscBrowser.displayURL(frame,
                              url,
                              p_iApplicationType);
        setStatusPulsating(false);


    }

    public boolean isDebugMode() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "isDebugMode()");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            DFcgTrace.trPrintf(ENTERING + "isDebugMode() -> " + p_bDebugMode);


        // Fixed at construction from the flags main passes in.
        return p_bDebugMode;
    }


}
