/*
 * Runs the copy-services client either as a standalone desktop application or as a browser applet,
 * in one frame with a column of image buttons on the left. The buttons switch a card layout
 * between the splash, volumes, control units, paths, tasks and configuration panels. main() sets
 * up logging and creates the single instance stored in rsPprcApplet.arsPprcApplet, then calls
 * init() and start(). init() loads images, connects through rsAppletManager and builds the panels,
 * or shows an error panel if the connection fails. Refresh, reinitialize and task-refresh requests
 * that arrive while initialization is running are kept in flags and replayed by
 * executePostponedRequests afterwards.
 */
package renroZo;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.logging.LoggerInterface;
import com.ibm.storage.ess.webcs.CSHelpBrowser;
import com.ibm.storage.ess.webcs.CSLogsBrowser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Much of the state lives in rsPprcApplet. This class fills in its static fields (arsPprcApplet,
 * runningApplication, appletFrame, shared images) and its instance fields (args, appletManager,
 * taskManager, the wait/refresh/reinit windows), and other code reads them from there.
 */
public class CopyServicesApp  extends rsPprcApplet
{

	/**
	 * Static so main() can set it before any instance exists. It stays null when the properties
	 * file cannot be opened, so every use below checks for null first and logging is then silently
	 * skipped.
	 */
	private static Logger logger = null;
	/**
	 * In application mode, imageLoaded reads every image from this jar inside the lib directory
	 * under the working directory.
	 */
	public static final String jarFileName = "wbCSApp.jar";
	/**
	 * Taken from rsAppletCommon so the button column, the filler canvas and the function area use
	 * the same colours as the other panels.
	 */
	private final Color appletBgColor = rsAppletCommon.appletBgColor;
	private final Color bgColor = rsAppletCommon.bgColor;

	// File names for .html files.
	private final String HTML_DIR = "renroZo/rsHtml/";
	/**
	 * Page names that showHelpHTML appends after HTML_DIR. The splash card uses "rsCSintro.html"
	 * as its page, not MAIN_MENU_HTML.
	 */
	private final String CONSISTENCY_GROUP_HTML = "rsConsistencyGroupHelp.html";
	private final String CONFIGURATION_HTML = "rsConfigurationHelp.html";
	private final String CONTROL_UNITS_HTML = "rsControlUnitsHelp.html";
	private final String MAIN_MENU_HTML = "rsMainMenuHelp.html";
	private final String PATHS_HTML = "rsPathsHelp.html";
	private final String TASKS_HTML = "rsTasksHelp.html";
	private final String VOLUMES_HTML = "rsVolumesHelp.html" ;

	// Directory for .gif's
	private String GIF_DIR = "renroZo/rsGraphics/";

	// Internal file names of .gif's and .jpeg's
	private final String VOL_SOURCE_INST_GIF = "rsVolSourceInst.gif" ;
	/**
	 * imageLoaded resolves these names against GIF_DIR. GIF_DIR is "renroZo/rsGraphics/" in applet
	 * mode and is changed by init() to "pprc/graphics/" when runningApplication is true.
	 */
	private final String VOL_TARGET_INST_GIF = "rsVolTargetInst.gif" ;
	private final String VOL_SOURCE_SUSPENDED_GIF = "rsVolSourceSuspended.gif" ;
	private final String VOL_TARGET_SUSPENDED_GIF = "rsVolTargetSuspended.gif" ;
	private final String VOL_NORMAL_GIF = "rsVolNormal.gif" ;
	private final String VOL_SOURCE_EXTENDED_GIF = "rsVolSourceExtended.gif" ;
	private final String VOL_TARGET_EXTENDED_GIF = "rsVolTargetExtended.gif" ;
	private final String VOL_IS_A_COPY_GIF = "rsVolImACopy.gif" ;
	private final String LCU_SOURCE_GIF = "rsLcuSource.gif" ;
	private final String LCU_TARGET_GIF = "rsLcuTarget.gif" ;
	private final String LCU_SOURCE_INST_GIF = "rsLcuSourceInst.gif" ;
	private final String LCU_TARGET_INST_GIF = "rsLcuTargetInst.gif" ;
	private final String LCU_SOURCE_SUSPENDED_GIF = "rsLcuSourceSuspended.gif" ;
	private final String LCU_TARGET_SUSPENDED_GIF = "rsLcuTargetSuspended.gif" ;
	private final String LCU_MIXED_SUSPENDED_GIF = "rsLcuMixedSuspended.gif" ;
	private final String LCU_NORMAL_GIF = "rsLcuNormal.gif" ;
	private final String LCU_MIXED_GIF = "rsLcuMixed.gif" ;
	private final String PCU_GIF = "rsPcu.gif" ;
	private final String SWITCH_GIF = "rsSwitch.gif" ;
	private final String FCP_SWITCH_GIF = "fcpSwitch.gif" ;
	private final String COPYRITE_GIF = "rsCopyrite.gif" ;
	private final String FLASH_SOURCE_GIF = "rsFlashSource.gif" ;
	private final String FLASH_TARGET_GIF = "rsFlashTarget.gif" ;
	private final String FLASH_MIXED_GIF = "rsFlashMixed.gif" ;
	private final String VOL_SOURCE_PENDING_GIF = "rsVolSourcePending.gif" ;
	private final String VOL_TARGET_PENDING_GIF = "rsVolTargetPending.gif" ;
	private final String ADAPTER_GIF = "rsAdapter.gif";
	private final String CONVERTER_GIF = "rsConverter.gif";
	private final String EXTENDER_GIF = "rsExtender.gif";
	private final String STORAGE_GIF = "rsStorage.gif";
	private final String UNKNOWN_DEVICE_GIF = "rsUnknownDevice.gif";
	private final String HOST_GIF = "rsHost.gif";
	private final String MASTHEAD_GIF = "rsPprcMasthead.gif";
	private final String PPRCHEAD_GIF = "rsPprchead.gif" ;
	private final String QUESTION_JPG = "rsQuestion.jpg" ;
	private final String IBMICON_GIF = "rsPprcIbmIcon.gif" ;
	private final String SPLASH_JPG = "rsPprcSplash.jpg" ;
	private final String VOLBTN_GIF = "rsVolBtn.gif" ;
	private final String INTROBTN_GIF = "rsIntroBtn.gif" ;
	private final String CTLBTN_GIF = "rsCtlBtn.gif" ;
	private final String PATHBTN_GIF = "rsPathBtn.gif" ;
	private final String TASKBTN_GIF = "rsTaskBtn.gif" ;
	private final String CONFIGBTN_GIF = "rsConfigBtn.gif" ;
	private final String INTROBTNPRES_GIF = "rsIntroBtnPres.gif" ;
	private final String VOLBTNPRES_GIF = "rsVolBtnPres.gif" ;
	private final String CTLBTNPRES_GIF = "rsCtlBtnPres.gif" ;
	private final String PATHBTNPRES_GIF = "rsPathBtnPres.gif" ;
	private final String TASKBTNPRES_GIF = "rsTaskBtnPres.gif" ;
	private final String CONFIGBTNPRES_GIF = "rsConfigBtnPres.gif" ;
	private final String EXITBTN_GIF = "rsExitBtn.gif";
	private final String EXITBTNPRES_GIF = "rsExitBtnPres.gif";
	private final String PLAINBTN_GIF = "rsButton.gif";
	private final String FIBRE_CHANNEL_GIF = "fibreChannel.gif";
	private final String MASTER_LSS_GIF = "LSSmaster1.gif";
	private final String SESSION_ACTIVE_GIF = "sessionActive3.gif";
	private final String SESSION_PENDING_GIF = "sessionPending4.gif";
	private final String SESSION_REMOVE_GIF = "sessionRemove43.gif";
	private final String MASTER_LSS_MIXED_GIF = "LSSM_mixed.gif";
	private final String MASTER_LSS_MIXED_SUSPEND_GIF = "LSSM_mxdSuspend.gif";
	private final String MASTER_LSS_SOURCE_GIF = "LSSM_source.gif";
	private final String MASTER_LSS_SOURCE_SUSPEND_GIF = "LSSM_srcSuspend.gif";
	private final String MASTER_LSS_TARGET_GIF = "LSSM_target.gif";
	private final String MASTER_LSS_TARGET_SUSPEND_GIF = "LSSM_trgSuspend.gif";

	/**
	 * Every image is registered with the MediaTracker under this one id. A single waitForID call
	 * in loadImages therefore blocks until all of them have finished loading or failed.
	 */
	private final int IMAGEID = 0;

	/**
	 * Created only when runningApplication is true, and imageLoaded uses it only in that branch.
	 * In applet mode it stays null and is never dereferenced.
	 */
	private Toolkit defaultTk = null;
	private MediaTracker imageTracker;

    // Canvases/Labels for graphics.
	private rsImageCanvas masthead = null;
	private rsImageCanvas pprchead = null;
	private rsImageCanvas question = null;
	private rsImageCanvas ibmIcon = null;
	private rsImageButton introBtn = null;
	private rsImageButton volumesBtn = null;
	private rsImageButton ctlUnitsBtn = null;
	private rsImageButton pathsBtn = null;
	private rsImageButton tasksBtn = null;
	private rsImageButton configBtn = null;
	private rsImageButton exitBtn = null;
	/**
	 * actionPerformed compares the command with these fields using ==. A branch matches only when
	 * the button returns the very String object given to it by setActionCommand in init(), so a
	 * command built elsewhere with equal text would match no branch.
	 */
	private final String introBtnAC = "introBtnAC";
	private final String volumesBtnAC = "volumesBtnAC";
	private final String ctlUnitsBtnAC = "ctlUnitsBtnAC";
	private final String pathsBtnAC = "pathsBtnAC";
	private final String tasksBtnAC = "tasksBtnAC";
	private final String configBtnAC = "configBtnAC";
	private final String exitBtnAC = "exitBtnAC";

	/**
	 * The button currently drawn pressed. actionPerformed ignores events from it and raises it
	 * when another button is chosen. It is not changed for the exit button, so
	 * handleWarningWindowNo can press it again after the exit prompt is declined.
	 */
	private rsImageButton curPressedBtn = null;
	private rsImageCanvas plainBtn = null;


	// Main panels.
	private rsBasePanel buttonsPanel = null;                    // Buttons panel.
	/**
	 * Built in init() from headerPanel and functionPanel. Both layout methods and
	 * handleErrorConnection place it in the right-hand area of appletPanel.
	 */
	private rsMainPanel mainPanel = null;                       // Main panel.
	private rsHeaderPanel headerPanel = null;                   // panel containing indicators,log and console button
	private rsBasePanel functionPanel = null;                   // panel containing the currently active function panel
	private rsSplashPanel splashPanel = null;                   // Splash panel.
	private rsVolumesMainPanel volumesPanel = null;             // Volumes panel.
	private rsControlUnitsMainPanel controlUnitsPanel = null;   // Control Units panel.
	private rsPathsMainPanel pathsPanel = null;                 // Paths panel.
	private rsTasksMainPanel tasksPanel = null;                 // Tasks panel.
	private rsConfigMainPanel configPanel = null;               // Configuration panel.
	/**
	 * Card names used both when adding panels to functionPanel and in every cardLO.show call.
	 * CardLayout.show does nothing for a name it does not know, so the two sets of names must stay
	 * identical.
	 */
	private final String SPLASH = "Splash";
	private final String VOLUMES = "Volumes";
	private final String CONTROL_UNITS = "Control Units";
	private final String PATHS = "Paths";
	private final String TASKS = "Tasks";
	private final String CONFIGURATION = "Configuration";

	// Browsers used to show the help and log pages.

	private CSHelpBrowser helpBrowser;
	/**
	 * Passed to the configuration panel in init(). The help browser is used only by showHelpHTML.
	 * Both are built from args[0].
	 */
	private CSLogsBrowser logsBrowser;

	// Values for java.vendor and os.name:
	private static String vendorKey = "java.vendor";
	/**
	 * init() compares java.vendor with vendorMicrosoft using equals, so only an exact match sets
	 * runOnMSIE and can select the alternative layout.
	 */
	private static String vendorMicrosoft = "Microsoft Corp.";
	private static String vendorNetscape = "Netscape Communication Corporation";
	private static String versionKey = "java.version";
	/**
	 * Set from the java.version property in init(). The two-panel GridBag layout is chosen only
	 * when it equals exactly "1.1". For example, a version of "1.1.4" fails the test and gets the
	 * standard layout.
	 */
	private String versionVM = null;
	private static String osNameKey = "os.name";
	private static String osAIX = "AIX";

	/**
	 * Created in init() only after the server connection succeeds. In the failure path
	 * functionPanel gets a BorderLayout instead, and cardLO stays null.
	 */
	private CardLayout cardLO;
	/**
	 * Tracks which card is shown. refresh, asynchronousRefreshTasks, reinitialize, showHelpHTML
	 * and getFCPConnect decide what to do from its runtime type, not from curPressedBtn. It is
	 * null until init() selects the splash card.
	 */
	private Panel currentDisplayPanel = null;

	private Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private Cursor defaultCursor = Cursor.getDefaultCursor();

	/**
	 * Ensures tasksPanel.fixPanel() runs only the first time the tasks card is shown.
	 */
	private boolean taskPanelPreviouslyDisplayed = false;

	// It is necessary to know when client asynchronous thread is in
	// the initialization process so it does not interfere.
	private boolean initHappening = true ;
	/**
	 * reinitializeHappening is true for the length of reinitialize(). initHappening starts true,
	 * so anything requested before init() finishes is deferred. The three requested flags hold
	 * work postponed while either flag is true, and executePostponedRequests consumes them.
	 */
	private boolean reinitializeHappening = false ;
	private boolean refreshRequested = false ;
	private boolean asynchronousRefreshTasksRequested = false ;
	private boolean reinitializeRequested = false ;

	/**
	 * Declares a fixed 800x450 minimum and preferred size. It is wrapped in a ScrollPane inside a
	 * 900x500 frame, so shrinking the frame below that size brings up scrollbars instead of
	 * squeezing the layout.
	 */
	private Panel appletPanel = null;
	private ScrollPane appletScrollPane = null;

	/**
	 * The properties file is looked up relative to the working directory. If it is missing, the
	 * stack trace is printed, logger stays null and the program continues without logging.
	 */
	public static void main(String args[]) {
		try {
			File def = new File("lib/wbCSApp.properties");
			InputStream propertiesLoc = def.toURL().openStream();
			logger = LogManager.getLogManager(propertiesLoc).getLogger("wbCSApp.log");
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
   		// runningApplication and args must be set before init(), because init(), getParameter and
   		// imageLoaded branch on the flag, and init() reads args[0] right away.
   		try
   		{
   			rsPprcApplet.arsPprcApplet = new CopyServicesApp();
   			rsPprcApplet.arsPprcApplet.args = args;
   			rsPprcApplet.runningApplication = true;
   			rsPprcApplet.arsPprcApplet.init();
   			rsPprcApplet.arsPprcApplet.start();
   		}
   		catch (Throwable exception)
   		{
			// Any Throwable from init() or start() ends main() quietly. It is recorded only when a
			// logger was obtained and is otherwise dropped.
			if (logger != null)
			{
				logger.throwable(exception);
				((LoggerInterface)logger).debug_general("Exception occurred in main() of java.applet.Applet");
			}
   		}
	}

	/**
	 * As an applet, parameters come from the hosting page. As an application, only the "Server"
	 * name passed by init() gets an answer, the first command-line argument, and any other name
	 * yields null.
	 */
	public String getParameter(String name)
	{
		String returnVal = null;

		if (!rsPprcApplet.runningApplication)
		{
			returnVal = super.getParameter(name);
		}
		else if (name == "Server")
		{
			// Throws ArrayIndexOutOfBoundsException when the application was started without
			// arguments. init() reads args[0] as well, so the server name must be the first
			// argument.
			returnVal = super.args[0];
		}

		return returnVal;

	}

	/**
	* Exit the application.
	*/
	public void exitApplet()
	{
		// Ends the whole JVM. handleWarningWindowYes calls it only in application mode.
		System.exit(0);
	}

	/**
	* Exception Handler.
	*/
	private void handleException(Throwable exception)
	{
		// Only records the throwable. Nothing is shown to the user, and without a logger the
		// exception is lost.
		if (logger != null)
			logger.throwable(exception);
	}

	/**
	* Buttons handler.
	*/
	public void actionPerformed(ActionEvent e) {
		// Ignore presses of the button that is already pressed.
		if (e.getSource() instanceof rsImageButton)
		{
			// A second click on the function already showing is dropped, so its card is not
			// re-shown and processAfterPanelSwitch is not called again.
			if (e.getSource() != curPressedBtn)
			{
				String actionCommand = ((rsImageButton)e.getSource()).getActionCommand();

				rsImageButton buttonPressed = (rsImageButton)e.getSource();

				// The new button is drawn pressed and the previous one raised before the command
				// is examined. curPressedBtn itself changes only inside the branches below.
				buttonPressed.pressButton() ;
				((Component)buttonPressed).repaint() ;

				if (curPressedBtn != null)
				{
					curPressedBtn.raiseButton() ;
					((Component)curPressedBtn).repaint() ;
				}

				// Exit returns here without switching cards or updating curPressedBtn. The
				// previously selected function stays visible behind the confirmation window, and
				// curPressedBtn still names its button.
				if (actionCommand == exitBtnAC)
					{
						String msgString = "After you exit Copy Services, all the tasks that you have submitted will continue running in the background until completion. Do you want to exit Copy Services now?" ;
						rsStatusWindow warningWindow = new rsStatusWindow(this, null, this, msgString) ;
						warningWindow.showWindow() ;
						return ;
					}
				else if (actionCommand == introBtnAC)
					{
						// Each branch repeats the same three steps: record the button, show the
						// card by name, and point currentDisplayPanel at the matching panel. Most
						// branches then call processAfterPanelSwitch.
						curPressedBtn = introBtn ;
						cardLO.show(functionPanel, SPLASH);
						currentDisplayPanel = splashPanel;
					}
				else if (actionCommand == volumesBtnAC)
					{
						curPressedBtn = volumesBtn ;
						cardLO.show(functionPanel, VOLUMES);
						currentDisplayPanel = volumesPanel;
						// Called after currentDisplayPanel has been updated, so any refresh it
						// starts that checks the current panel sees the volumes card as current.
						volumesPanel.processAfterPanelSwitch();
					}
				else if (actionCommand == ctlUnitsBtnAC)
					{
						curPressedBtn = ctlUnitsBtn ;
						cardLO.show(functionPanel, CONTROL_UNITS);
						currentDisplayPanel = controlUnitsPanel;
						controlUnitsPanel.processAfterPanelSwitch();
					}
				else if (actionCommand == pathsBtnAC)
					{
						curPressedBtn = pathsBtn ;
						cardLO.show(functionPanel, PATHS);
						currentDisplayPanel = pathsPanel;
						pathsPanel.processAfterPanelSwitch();
					}
				else if (actionCommand == tasksBtnAC)
					{
						curPressedBtn = tasksBtn ;
						cardLO.show(functionPanel, TASKS);
						currentDisplayPanel = tasksPanel;
						tasksPanel.processAfterPanelSwitch();

						// Fix the panel the first time it is displayed.

						if (taskPanelPreviouslyDisplayed == false)
						{
							// Runs once per program run, on the first display of the tasks card,
							// guarded by taskPanelPreviouslyDisplayed.
							tasksPanel.fixPanel() ;
							taskPanelPreviouslyDisplayed = true ;
						}

						if (asynchronousRefreshTasksRequested)
						{
							// A task refresh that asynchronousRefreshTasks could only flag while
							// another card was visible runs now. The call clears the flag when it
							// succeeds, because the tasks card is current at this point.
							asynchronousRefreshTasks() ;
						}

					}
				else if (actionCommand == configBtnAC)
					{
						curPressedBtn = configBtn ;
						cardLO.show(functionPanel, CONFIGURATION);
						currentDisplayPanel = configPanel;
						configPanel.processAfterPanelSwitch();
					}
			}
		}
	}

 	/**
 	 * Returns the static context that init() sets only in applet mode. It stays unset as an
 	 * application.
 	 */
 	public static AppletContext getAppContext()
	{
		return rsPprcApplet.AppContext;
	}

	/**
	 * Like getAppContext, this is assigned only in applet mode from getCodeBase().
	 */
	public static URL getBase()
	{
		return rsPprcApplet.codeBase;
	}

	/**
	 * Uses instanceof, so it returns false when currentDisplayPanel is still null before init()
	 * selects the splash card.
	 */
	public boolean isCurrentDisplayPanelVolumesPanel()
	{
		if (currentDisplayPanel instanceof rsVolumesMainPanel)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isCurrentDisplayPanelControlUnitsMainPanel()
	{
		if (currentDisplayPanel instanceof rsControlUnitsMainPanel)
     	{
      		return true;
      	}
      	else
      	{
      		return false;
      	}
	}

	/**
	 * volumesPanel exists only after init() has connected to the server, so calling this earlier,
	 * or after a failed connection, dereferences null.
	 */
	public void closeVolumesInfoPanel()
	{
		volumesPanel.closeInfoPanel();
	}

	public void closeControlUnitsInfoPanel()
	{
		controlUnitsPanel.closeInfoPanel();
	}

	/**
	* Flags the volumes, control units and paths panels for reload and
	* refreshes the panel that is currently displayed.  While initialization
	* is executing, the refresh is postponed.
	*/
	public void refresh()
	{
		// All three reload flags are set first, so panels not on screen reload when next shown,
		// and then only the visible one is refreshed. For example, with the paths card showing,
		// asynchronousRefreshPaths runs and the volumes and control units panels stay flagged.
		// With tasks, configuration or splash showing, only the flags change.
		try
		{
			// If initialization is happening, refresh request must be postponed.

			if (isInitializationExecuting())
			{
				// Deferred rather than dropped. executePostponedRequests calls refresh() again
				// once init() or reinitialize() finishes.
				refreshRequested = true ;
				return ;
			}

			// Set reload flags in all panels whether or not the refresh is
			// executing in that panel.
			//
			volumesPanel.reloadVolumeStates = true;
			controlUnitsPanel.reloadLcuStates = true ;
			pathsPanel.reloadData = true;

			if (currentDisplayPanel instanceof rsVolumesMainPanel)
			{
				volumesPanel.asynchronousRefreshVolumes(false) ;
			}
			else if (currentDisplayPanel instanceof rsControlUnitsMainPanel)
			{
				controlUnitsPanel.asynchronousRefreshControlUnits(false) ;
			}
			else if (currentDisplayPanel instanceof rsPathsMainPanel)
			{
				pathsPanel.asynchronousRefreshPaths();
			}

			// Reset the refresh requested flag.

			refreshRequested = false ;
		}
		catch (Exception e)
		{
			// Any exception is logged and swallowed. Because the reset above is skipped,
			// refreshRequested keeps whatever value it had before this call.
			if (logger != null)
			{
				logger.throwable(e);
				((LoggerInterface)logger).debug_general("Exception occurred in refresh() of java.applet.Applet");
			}
		}
	}

	/**
	 * The task refresh runs only when no initialization is executing and the tasks card is
	 * current. Otherwise the flag is set, and actionPerformed picks it up when the tasks card is
	 * next shown, or executePostponedRequests does after initialization.
	 */
	public void asynchronousRefreshTasks()
	{
		try
		{
			if (isInitializationExecuting() == false)
			{
				if (currentDisplayPanel instanceof rsTasksMainPanel)
				{
					tasksPanel.asynchronousRefresh() ;
					tasksPanel.refreshInfoWindow() ;
					// Cleared only after both calls return normally. If either throws, the catch
					// below leaves the flag as it was.
					setAsynchRefreshTasksFlag(false) ;
				}
				else
				{
					setAsynchRefreshTasksFlag(true) ;
				}
			}
			else
			{
				setAsynchRefreshTasksFlag(true) ;
			}
		}
		catch (Exception e)
		{
			if (logger != null)
			{
				logger.throwable(e);
				((LoggerInterface)logger).debug_general("Exception occurred in asynchronousRefreshTasks() of java.applet.Applet");
			}
		}
	}

	/**
	 * Public so other components can set or clear the pending task refresh directly. It does not
	 * trigger any refresh itself.
	 */
	public void setAsynchRefreshTasksFlag(boolean newValue)
	{
		asynchronousRefreshTasksRequested = newValue ;
	}

	public void refreshConsistencyGroups()
	{
	}

	/**
	 * A request during init() is deferred. So is a nested call made while a reinitialization is
	 * already running, and executePostponedRequests replays it once the flags are clear.
	 */
	public void reinitialize()
	{
		if (isInitializationExecuting())
		{
			reinitializeRequested = true ;
			return ;
		}

		// Set before any data is reloaded, so refresh, task refresh and FCP requests arriving
		// during the reload are deferred or ignored like during init().
		reinitializeHappening = true ;

		showReInitWindow() ;

		// Reinitialize data.

		super.appletManager.initialize() ;
		// Configuration data is fetched again and the task list re-read before any panel is told
		// to rebuild its choices, so the panels see the new data.
		super.appletManager.getTasks() ;

		pathsPanel.reloadData = true ;
		volumesPanel.reinitFocusChoices() ;
		controlUnitsPanel.reinitFocusChoice() ;
		// The paths panel is rebuilt now only when it is on screen. Otherwise it is marked pending
		// and rebuilds itself on a later display.
		if (currentDisplayPanel instanceof rsPathsMainPanel)
		{
			pathsPanel.reinitializePaths() ;
		}
		else
		{
			pathsPanel.setReinitPending(true);
		}
		configPanel.reinitFocusChoice() ;
		// Clears the reload flags that a refresh may have set, so the volumes and control units
		// panels do not load their states a second time right after reinitialization.
		volumesPanel.reloadVolumeStates = false ;
		controlUnitsPanel.reloadLcuStates = false ;

		// Deal with window.

		super.reInitWindow.setVisible(false);
		super.reInitWindow.dispose();

		// reinitializeRequested is cleared before executePostponedRequests, so that call does not
		// start reinitialize() again. A postponed refresh then runs against the freshly loaded
		// data.
		reinitializeRequested = false ;
		reinitializeHappening = false ;

		executePostponedRequests() ;
	}

	public void doRefresh()
	{
		// At most one refresh window is visible at a time. A new Frame is created only when none
		// exists yet or the last one has been hidden or disposed by cancelRefresh.
		if (super.refreshWindow == null || !super.refreshWindow.isVisible())
		{
			showRefreshWindow("Updating data with server") ;
		}
	}

	public void cancelRefresh()
	{
		// Safe to call when no refresh window was ever shown: the null and visibility checks make
		// it a no-op.
		if (super.refreshWindow != null && super.refreshWindow.isVisible())
		{
			super.refreshWindow.setVisible(false);
			super.refreshWindow.dispose();
		}
	}

	public void refreshServer()
	{
		// serverChanged works as a one-way latch, so the lost-connection message appears only
		// once. destroy() still runs on every call.
		if(!super.serverChanged)
		{
			super.serverChanged=true;
			String msgString="Communication with the Copy Services server has been lost, ";
			msgString+="close all open browser windows and reconnect to Copy Services.";
			rsStatusWindow statusWindow=new rsStatusWindow(this,null,msgString);
			statusWindow.showWindow();
		}
		destroy();
	}


	public boolean onMSWindows()
	{
		// Substring match, so any os.name containing "Windows" counts.
		if (System.getProperty("os.name").indexOf("Windows") >= 0)
			return true ;
		else
			return false ;
	}


	/**
	 * A null server gives an empty title. Otherwise the name is passed through InetAddress to get
	 * a host name. If the lookup throws, for example on an unresolvable name, titleEnding stays
	 * null and the raw server string is shown after "Connected to ".
	 */
	private String composeFrameTitle(String serverName) {
		String title;
		if (serverName == null) {
			title = "";
		} else {
			String titleBegining = "Connected to ";
			String titleEnding = null;
			try {
				titleEnding = InetAddress.getByName(serverName).getHostName();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null == titleEnding)
				titleEnding = serverName; //if we didn't succeed to extract a host name from InetAddress, title will display the IP address instead
			title = titleBegining + titleEnding;
		}
		return title;
    }

	/**
	* Applet initialization.
	*/
	public void init()
	{
		// Initialization flag must be set.  It will prevent refresh issues
		// from occurring at the same time.

		initHappening = true ;

		// Reads args[0] in both modes. As an application this is the server given as the first
		// command-line argument, and it is also the host used for help pages.
		helpBrowser = new CSHelpBrowser(super.args[0]);
		logsBrowser = new CSLogsBrowser(super.args[0]);

		if (logger != null)
			((LoggerInterface)logger).debug_general("rsPprcApplet: Start of init()");


		if (!rsPprcApplet.runningApplication)
		{
			// Set applet handle.
			// Applet handle and URL to resources directory.
			rsPprcApplet.AppContext = ((Applet)this).getAppletContext();
			rsPprcApplet.codeBase = ((Applet)this).getCodeBase();
			rsPprcApplet.arsPprcApplet = this;

			super.originName = getParameter("Origin");

			if (super.originName != null)
			{
				super.originName = "http://" + super.originName ;
			}

			if (logger != null)
				((LoggerInterface)logger).debug_general("Origin Name: " + super.originName);
		}
		else
		{
			// Application mode reads images from a different directory inside the jar. This must
			// happen before loadImages, which builds every path from GIF_DIR.
			GIF_DIR="pprc/graphics/";
		}

		// The title comes from getParameter("Server"): the page parameter as an applet, args[0] as
		// an application.
		rsPprcApplet.appletFrame = new rsAppFrame(rsPprcApplet.arsPprcApplet);
		((Frame)rsPprcApplet.appletFrame).setTitle(composeFrameTitle(getParameter("Server")));

		// Set the resource bundle for global text handling.
		super.textResource = wbCsUtil.getPprcResourceBundle(wbCsUtil.currentLocale) ;

		// Must follow the textResource assignment, because the wait label is read from it. The
		// window stays up until start() disposes it.
		showWaitWindow();

		try
		{

			// Set the parentFrame.
			super.parentFrame = rsPprcApplet.appletFrame ;

			// Must run before the canvases and buttons below are built, since they take their
			// images from fields that loadImages fills.
			loadImages();

			if (logger != null)
				((LoggerInterface)logger).debug_general("init(): Images loaded successfully");

       		// Anonymous subclass so the layout manager and ScrollPane always see 800x450 as both
       		// minimum and preferred size.
       		appletPanel = new Panel() {
            	public Dimension	getMinimumSize() {
                	return new Dimension(800, 450);
               	}
      			public Dimension	getPreferredSize() {
                	return new Dimension(800, 450);
            	}
       		} ;
			masthead = new rsImageCanvas(super.mastheadImage);
			introBtn = new rsImageButton(super.introBtnImage,super.introBtnPresImage);
			volumesBtn = new rsImageButton(super.volumesBtnImage,super.volumesBtnPresImage);
			ctlUnitsBtn = new rsImageButton(super.ctlUnitsBtnImage,super.ctlUnitsBtnPresImage);
			pathsBtn = new rsImageButton(super.pathsBtnImage,super.pathsBtnPresImage);
			tasksBtn = new rsImageButton(super.tasksBtnImage,super.tasksBtnPresImage);
			configBtn = new rsImageButton(super.configBtnImage,super.configBtnPresImage);
			exitBtn = new rsImageButton(super.exitBtnImage,super.exitBtnPresImage);
			plainBtn = new rsImageCanvas(super.plainBtnImage);

			((Component)this).setBackground(appletBgColor);

			// Each button gets its command from the matching field, which actionPerformed relies
			// on for its reference comparisons.
			introBtn.setActionCommand(introBtnAC) ;
			introBtn.addActionListener(this);

			volumesBtn.setActionCommand(volumesBtnAC) ;
			volumesBtn.addActionListener(this);

			ctlUnitsBtn.setActionCommand(ctlUnitsBtnAC) ;
			ctlUnitsBtn.addActionListener(this);

			pathsBtn.setActionCommand(pathsBtnAC) ;
			pathsBtn.addActionListener(this);

			tasksBtn.setActionCommand(tasksBtnAC) ;
			tasksBtn.addActionListener(this);

			configBtn.setActionCommand(configBtnAC) ;
			configBtn.addActionListener(this);

			exitBtn.setActionCommand(exitBtnAC) ;
			exitBtn.addActionListener(this);

			headerPanel = new rsHeaderPanel(this);

			// Fixed 660x390 area that later holds either the card stack or, after a failed
			// connection, the error message panel.
			functionPanel = new rsBasePanel(660, 390);
			((Component)functionPanel).setBackground(bgColor);

			mainPanel = new rsMainPanel(this, headerPanel, functionPanel);
		}
		catch (Exception e)
		{
			if (logger != null)
			{
				logger.throwable(e);
				((LoggerInterface)logger).debug_general("rsPprcApplet: Exception detected during init()");
			}
			// On any exception init() stops here. The frame is never shown, and initHappening
			// stays true, so every later refresh or reinitialize request is only flagged.
			return;
		}

		// Create the rsAppletManager.

		super.appletManager = new rsAppletManager(rsPprcApplet.arsPprcApplet) ;

		// Connect to the server and test connectivity

		if (!super.appletManager.connectToServer())
		{
			// Connection failure builds the error layout and shows the frame, then returns before
			// initHappening is cleared. Later refresh and reinitialize requests are therefore only
			// recorded, and FCP requests are ignored.
			if (logger != null)
				((LoggerInterface)logger).debug_general("rsPprcApplet: Failed to connect, cannot continue");
			handleErrorConnection();

			appletScrollPane = new ScrollPane() ;
			appletScrollPane.add(appletPanel) ;

			((Container)rsPprcApplet.appletFrame).add(appletScrollPane);

   			((Component)rsPprcApplet.appletFrame).setSize(900, 500);
   			((Component)rsPprcApplet.appletFrame).setVisible(true);
			return;
		}

		// Determine Java version in use and set layout accordingly.
		// Microsoft VM 1.1 gets its own layout.

		versionVM = System.getProperty(versionKey) ;

		if (logger != null)
			((LoggerInterface)logger).debug_general("rsPprcApplet: Java VM version " + versionVM);

		// A VM whose vendor equals vendorMicrosoft always sets runOnMSIE, but only version "1.1"
		// gets setMicrosoftVM4Layout. Every other vendor or version uses setStandardLayout.
		if (System.getProperty(vendorKey).equals(vendorMicrosoft))
		{
			super.runOnMSIE = true;
			if (versionVM.equals("1.1"))
			{
				setMicrosoftVM4Layout();
			}
			else
			{
				setStandardLayout();
			}
		}
		else
		{
			setStandardLayout();
		}

		// Determine whether running on AIX.

		if (System.getProperty(osNameKey).equals(osAIX))
		{
			// Exact equality with "AIX". A different spelling or suffix of os.name leaves runOnAIX
			// unset.
			super.runOnAIX = true ;
		}

		// Retrieve config data.
		super.appletManager.initialize();

		// Get the task manager.

		super.taskManager = super.appletManager.getTaskManager() ;

		//Instantuate the wizard object

		super.taskWizardObj = new rsTaskWizardObject(this) ;

		// Allocate info window.

		super.infoWindow = new rsInfoWindow(this, "Information Panel", 0, 240, 200);

		// Allocate asynchronous info window.  Sized same as info window.

		super.asyncInfoWindow = new rsInfoWindow(this, "Asynchronous PPRC Information Panel", 0, 240, 200);

		// Create panels.

		splashPanel = new rsSplashPanel(super.splashImage, super.copyriteImage );
		// The function panels are built only after configuration data is retrieved, the task
		// manager is set and both info windows exist, so anything they read from this applet
		// during construction is already in place.
		volumesPanel = new rsVolumesMainPanel(this);
		controlUnitsPanel = new rsControlUnitsMainPanel(this);
		pathsPanel = new rsPathsMainPanel(this);
		tasksPanel = new rsTasksMainPanel(this);
		// The configuration card is a WbCSAppConfigMainPanel, the only panel handed logsBrowser.
		configPanel = new WbCSAppConfigMainPanel(this, logsBrowser);

		// Set GUI layout manager.

		cardLO = new CardLayout();
		((Container)functionPanel).setLayout(cardLO);

		// Add panels.

		((Container)functionPanel).add(SPLASH, (Panel)splashPanel);
		((Container)functionPanel).add(VOLUMES, (Panel)volumesPanel);
		((Container)functionPanel).add(CONTROL_UNITS, (Panel)controlUnitsPanel);
		((Container)functionPanel).add(PATHS, (Panel)pathsPanel);
		((Container)functionPanel).add(TASKS, (Panel)tasksPanel);
		((Container)functionPanel).add(CONFIGURATION, (Panel)configPanel);


		// Select splash panel.

		curPressedBtn = introBtn;
		// The intro button starts pressed and is recorded as curPressedBtn, so a first click on it
		// is ignored by actionPerformed.
		introBtn.pressButton();
		((Component)introBtn).repaint();

		cardLO.show(functionPanel, SPLASH);
		currentDisplayPanel = splashPanel;

		if (logger != null)
			((LoggerInterface)logger).debug_general("rsPprcApplet: End of init()");

		// Same wrapping as in the failure path: appletPanel goes into a ScrollPane added to the
		// frame at 900x500.
		appletScrollPane = new ScrollPane() ;
		appletScrollPane.add(appletPanel) ;

		((Container)rsPprcApplet.appletFrame).add(appletScrollPane);

   		((Component)rsPprcApplet.appletFrame).setSize(900, 500);
   		((Component)rsPprcApplet.appletFrame).setVisible(true);

   		// Initialization complete.

		initHappening = false ;

   		// Execute requests that may have been posted for execution after initialization.

		executePostponedRequests() ;
	}

	//
	// Method to execute any requests that may have been postponed.
	//

	private void executePostponedRequests()
	{
		// If reinitialize happened during initialization, must be executed post
		// initialization (but before refresh.)

		if (reinitializeRequested)
			reinitialize() ;

		// If refresh happened during initialization, must be executed post
		// initialization (or in this case post reinitialization.)

		if (refreshRequested == true)
		{
			// Reinitialize runs first. Its own executePostponedRequests call may already run and
			// clear a pending refresh, in which case only the task-refresh check remains here.
			refresh() ;
		}
		else if (asynchronousRefreshTasksRequested == true)
		{
			// Runs only when no refresh was pending. If both were requested, the task refresh
			// stays flagged until the tasks card is shown.
			asynchronousRefreshTasks() ;
		}
	}

	// This routine returns true if initialization is executing.  If it is, updates should be postponed.

	private boolean isInitializationExecuting()
	{
		// Covers both the first init() and any running reinitialize(). Callers defer or drop their
		// work while it returns true.
		if (initHappening || reinitializeHappening)
		{
			return true ;
		}
		else
		{
			return false ;
		}
	}

	/**
	* Method to start applet.
	*
	*/
	public void start()
	{
		// Close the wait window.

		super.waitWindow.setVisible(false);
		// Disposes the wait window that init() opened before loading images and connecting.
		super.waitWindow.dispose();
	}

	/**
	* Method to paint applet.
	*
	*/
	public void paint(Graphics g)
	{
	}

	/**
	* Close down applet.
	*
	*/
	public void destroy() {

		// Applet shutdown is left entirely to the superclass. refreshServer and
		// handleWarningWindowYes reach it here.
		super.destroy();
	}

	/**
	*
	* Private method to check if the applet is being run with a
	* Sun VM, and if so, display a warning message.
	*
	**/
	private void checkForUnsupportedEnvironment()
	{
		// Only a null check on both properties guards the test. The warning appears when the
		// vendor string contains the tested substring, and the full vendor and version are quoted
		// in the message.
		String version = System.getProperty("java.version");
		String vendor = System.getProperty("java.vendor");

		if ((version != null) && (vendor != null))
		{
			if (vendor.indexOf("Sun") > -1)
			{
			 	// vendor contains Sun.
				rsStatusWindow warning = new rsStatusWindow(this, null, "Attention: ESS Copy Services Web " +
							 				 				 "does not support " + vendor + " Java Virtual Machine version " +
									     	 				 version + ". Please click on Help on the ESS " +
												 			 " Launch page for more information.");
				warning.showWindow();
			}
		}
	}

	private void handleErrorConnection()
	{
		// Builds the same button column as setMicrosoftVM4Layout: a 144x420 FlowLayout panel. It
		// goes in BorderLayout West with mainPanel in the centre.
		buttonsPanel = new rsBasePanel(144, 420);
  			    ((Component)buttonsPanel).setBackground(appletBgColor);
   				((Container)buttonsPanel).setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
   				((Container)buttonsPanel).add(masthead);
				((Container)buttonsPanel).add(introBtn);
				((Container)buttonsPanel).add(volumesBtn);
				((Container)buttonsPanel).add(ctlUnitsBtn);
				((Container)buttonsPanel).add(pathsBtn);
				((Container)buttonsPanel).add(tasksBtn);
				((Container)buttonsPanel).add(configBtn);
				((Container)buttonsPanel).add(exitBtn);

    	appletPanel.setLayout(new BorderLayout());
		appletPanel.add(buttonsPanel,"West");
		appletPanel.add(mainPanel, "Center");

		// Replaces functionPanel's contents with the connection-error message, filling the whole
		// function area.
		rsErrorConnectionMsgPanel errorConnectionMsgPanel = new rsErrorConnectionMsgPanel();

		((Container)functionPanel).setLayout(new BorderLayout());
		((Container)functionPanel).add(errorConnectionMsgPanel,"Center");
	}

	/**
	 * Two-cell GridBag: the button column on the left with weightx 1.0 and both-way fill, and
	 * mainPanel on the right with weightx 0.0 and vertical fill. Any extra width goes to the
	 * button column.
	 */
	private void setMicrosoftVM4Layout()
	{
		// Same 144x420 FlowLayout column as handleErrorConnection, with the masthead above the
		// seven buttons.
		buttonsPanel = new rsBasePanel(144, 420);
  		((Component)buttonsPanel).setBackground(appletBgColor);
   		((Container)buttonsPanel).setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
   		((Container)buttonsPanel).add(masthead);
  		((Container)buttonsPanel).add(introBtn);
		((Container)buttonsPanel).add(volumesBtn);
		((Container)buttonsPanel).add(ctlUnitsBtn);
		((Container)buttonsPanel).add(pathsBtn);
		((Container)buttonsPanel).add(tasksBtn);
		((Container)buttonsPanel).add(configBtn);
		((Container)buttonsPanel).add(exitBtn);

		// Use GridBagLayout.

		GridBagConstraints constraints = new GridBagConstraints();
		appletPanel.setLayout(new GridBagLayout());

		//  buttons column
		// add() buttonsPanel

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(buttonsPanel,constraints);
		appletPanel.add(buttonsPanel);

		//  content
		// add() mainPanel

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 0.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(mainPanel,constraints);
		appletPanel.add(mainPanel);
	}

	/**
	 * Column 0 holds the masthead in row 0, leaves row 1 empty, puts the seven buttons in rows 2
	 * to 8 and a filler in row 9. mainPanel occupies column 1 across all ten rows.
	 */
	private void setStandardLayout()
	{
		// Use GridBagLayout.

		GridBagConstraints constraints = new GridBagConstraints();
		appletPanel.setLayout(new GridBagLayout());

		//  masthead
		// add() masthead

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// fill is left at its default NONE for the masthead and buttons. It is first set to BOTH
		// for the filler and then stays BOTH for mainPanel.
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(masthead,constraints);
		appletPanel.add(masthead);

		//  buttons column
		// add() introBtn

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(introBtn,constraints);
		appletPanel.add(introBtn);

		// add() volumesBn

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(volumesBtn,constraints);
		appletPanel.add(volumesBtn);

		// add() ctlUnitsBtn

		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(ctlUnitsBtn,constraints);
		appletPanel.add(ctlUnitsBtn);

		// add() pathsBtn

		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(pathsBtn,constraints);
		appletPanel.add(pathsBtn);

		// add() tasksBtn

		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(tasksBtn,constraints);
		appletPanel.add(tasksBtn);

		// add() configBtn

		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(configBtn,constraints);
		appletPanel.add(configBtn);

		// add() exitBtn

		constraints.gridx = 0;
		constraints.gridy = 8;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(exitBtn,constraints);
		appletPanel.add(exitBtn);

		// add() blank filler below the buttons

		constraints.gridx = 0;
		constraints.gridy = 9;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0,0,0,0);
		// The filler's weighty of 1.0 makes row 9 take all spare height, keeping the buttons
		// packed right under the masthead.
		Canvas blankCanvas = new Canvas();
		blankCanvas.setSize(20, 10);
		blankCanvas.setBackground(appletBgColor);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(blankCanvas,constraints);
		appletPanel.add(blankCanvas);

		//  content
		// add() mainPanel

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		// Spanning ten rows covers rows 0 to 9. With weights 1.0 in both directions, mainPanel
		// takes all extra width and shares the height with the filler row.
		constraints.gridheight = 10;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)appletPanel.getLayout()).setConstraints(mainPanel,constraints);
		appletPanel.add(mainPanel);
	}

	/**
	* Method to load image file.
	*
	* This method requries the following input parms:
	*
	* @param imageURL The URL of the image to be loaded.
	*
	* @return The image that has been loaded.
	*
	**/
	private Image imageLoaded(String imageURL)
	{
		Image newImage = null;
		// Builds a jar URL from the working directory, "/lib/", jarFileName, GIF_DIR and the image
		// name. For example, "rsPcu.gif" in application mode becomes the jar entry
		// "pprc/graphics/rsPcu.gif". Only the application branch uses this URL.
		URL imgURL = getJarFileURL(System.getProperty("user.dir") + "/lib/" + jarFileName,GIF_DIR+imageURL);
		if (logger != null)
			((LoggerInterface)logger).debug_general(System.getProperty("user.dir"));
		if(rsPprcApplet.runningApplication)
		{
		  // The application reads from the jar through the default toolkit. The applet resolves
		  // GIF_DIR plus the name against its code base instead.
		  newImage = defaultTk.getImage(imgURL);
		}
		else{
			try {
				newImage = (((Applet)this).getImage(new URL(((Applet)this).getCodeBase(),GIF_DIR+imageURL)));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		// Every image, in either mode, is registered under IMAGEID so loadImages can wait for all
		// of them with one call.
		imageTracker.addImage(newImage, IMAGEID);

		return newImage;
	}
	  /**
	   * Turns the checked MalformedURLException into an unchecked IllegalArgumentException, so
	   * imageLoaded need not declare or catch it.
	   */
	  private static URL getJarFileURL(String jarFileName, String fileName){
		    try {
		      URL u = new URL("jar:file:" + jarFileName + "!/" + fileName);
		      return u;
		    } catch (MalformedURLException mfurle) {
		      throw new IllegalArgumentException(mfurle.toString());
		    }
		  }
	/**
	*
	* Method to control loading of images.
	*
	**/
	private void loadImages()
	{
		// The toolkit must exist before imageLoaded runs in application mode. The tracker is tied
		// to this component and collects every image below.
		if(rsPprcApplet.runningApplication)
		{
		  defaultTk = Toolkit.getDefaultToolkit();
		}
		imageTracker = new MediaTracker(this);


		// Some images go to static fields of rsPprcApplet and others to inherited instance fields.
		// Code reading them must use the matching form.
		rsPprcApplet.volumeImage  = imageLoaded("vol_simplex.gif");
		rsPprcApplet.volIAmACopyImage  = imageLoaded("vol_copy.gif");
		rsPprcApplet.volDataSetImage  = imageLoaded("vol_dataset.gif");

		rsPprcApplet.volFcSourceImage  = imageLoaded("FC_source.gif");
		rsPprcApplet.volFcTargetImage  = imageLoaded("FC_target.gif");

		rsPprcApplet.volMultiRelateImage  = imageLoaded("vol_multiRel-A.gif");
		rsPprcApplet.volFcChgRecImage  = imageLoaded("chg_recording.gif");
		rsPprcApplet.volExtDistanceSourceImage  = imageLoaded("ext_DistVolSrc.gif");
		rsPprcApplet.volExtDistanceTargetImage  = imageLoaded("ext_DistVolTrg.gif");

		rsPprcApplet.volPprcSourceImage  = imageLoaded("vol_pprc_source.gif");
		rsPprcApplet.volPprcTargetImage  = imageLoaded("vol_pprc_target.gif");
		rsPprcApplet.volPprcSourcePendingImage  = imageLoaded("vol_pprc_srcProg.gif");
		rsPprcApplet.volPprcTargetPendingImage  = imageLoaded("vol_pprc_trgProg.gif");
		rsPprcApplet.volPprcSourceSuspendedImage  = imageLoaded("vol_srcSus.gif");
		rsPprcApplet.volPprcTargetSuspendedImage  = imageLoaded("vol_trgSus.gif");
		rsPprcApplet.volStateUnknownImage  = imageLoaded("vol_unknown.gif");
		rsPprcApplet.volPprcTrustedPrimedForResyncImage  = imageLoaded("vol_pprc_TPR.gif");

		rsPprcApplet.volDesignatedSourceImage  = imageLoaded("desig_src.gif");
		rsPprcApplet.volDesignatedTargetImage  = imageLoaded("desig_trg.gif");

		super.volSourceInstImage = imageLoaded(VOL_SOURCE_INST_GIF);
		super.volTargetInstImage = imageLoaded(VOL_TARGET_INST_GIF);
		super.volSourceSuspendedImage = imageLoaded(VOL_SOURCE_SUSPENDED_GIF);
		super.volTargetSuspendedImage = imageLoaded(VOL_TARGET_SUSPENDED_GIF) ;
		super.volNormalImage = imageLoaded(VOL_NORMAL_GIF) ;
		super.volSourceExtendedImage = imageLoaded(VOL_SOURCE_EXTENDED_GIF) ;
		super.volTargetExtendedImage = imageLoaded(VOL_TARGET_EXTENDED_GIF) ;
		super.volIsACopyImage = imageLoaded(VOL_IS_A_COPY_GIF) ;
		super.lcuSourceImage = imageLoaded(LCU_SOURCE_GIF) ;
		super.lcuTargetImage = imageLoaded(LCU_TARGET_GIF) ;
		super.lcuSourceInstImage = imageLoaded(LCU_SOURCE_INST_GIF) ;
		super.lcuTargetInstImage = imageLoaded(LCU_TARGET_INST_GIF) ;
		super.lcuSourceSuspendedImage = imageLoaded(LCU_SOURCE_SUSPENDED_GIF) ;
		super.lcuTargetSuspendedImage = imageLoaded(LCU_TARGET_SUSPENDED_GIF) ;
		super.lcuMixedSuspendedImage = imageLoaded(LCU_MIXED_SUSPENDED_GIF) ;
		super.lcuNormalImage = imageLoaded(LCU_NORMAL_GIF) ;
		super.lcuMixedImage = imageLoaded(LCU_MIXED_GIF) ;
		super.pcuImage = imageLoaded(PCU_GIF) ;
		super.switchImage = imageLoaded(SWITCH_GIF) ;
		super.fcpSwitchImage = imageLoaded(FCP_SWITCH_GIF) ;
		super.sourceFlashImage = imageLoaded(FLASH_SOURCE_GIF) ;
		super.targetFlashImage = imageLoaded(FLASH_TARGET_GIF) ;
		super.mixedFlashImage = imageLoaded(FLASH_MIXED_GIF) ;
		super.volSourcePendingImage = imageLoaded(VOL_SOURCE_PENDING_GIF) ;
		super.volTargetPendingImage = imageLoaded(VOL_TARGET_PENDING_GIF) ;

		super.adapterImage = imageLoaded(ADAPTER_GIF) ;
		super.converterImage = imageLoaded(CONVERTER_GIF) ;
		super.extenderImage = imageLoaded(EXTENDER_GIF) ;
		super.storageImage = imageLoaded(STORAGE_GIF) ;
		super.unknownDeviceImage = imageLoaded(UNKNOWN_DEVICE_GIF) ;
		super.hostImage = imageLoaded(HOST_GIF) ;

		super.mastheadImage = imageLoaded(MASTHEAD_GIF);
		super.pprcheadImage = imageLoaded(PPRCHEAD_GIF) ;
		super.questionImage = imageLoaded(QUESTION_JPG) ;
		super.ibmIconImage = imageLoaded(IBMICON_GIF) ;
		super.splashImage = imageLoaded(SPLASH_JPG) ;
		super.copyriteImage = imageLoaded(COPYRITE_GIF) ;
		super.introBtnImage = imageLoaded(INTROBTN_GIF) ;
		super.volumesBtnImage = imageLoaded(VOLBTN_GIF) ;
		super.ctlUnitsBtnImage = imageLoaded(CTLBTN_GIF) ;
		super.pathsBtnImage = imageLoaded(PATHBTN_GIF) ;
		super.tasksBtnImage = imageLoaded(TASKBTN_GIF) ;
		super.configBtnImage = imageLoaded(CONFIGBTN_GIF) ;
		super.introBtnPresImage = imageLoaded(INTROBTNPRES_GIF) ;
		super.volumesBtnPresImage = imageLoaded(VOLBTNPRES_GIF) ;
		super.ctlUnitsBtnPresImage = imageLoaded(CTLBTNPRES_GIF) ;
		super.pathsBtnPresImage = imageLoaded(PATHBTNPRES_GIF) ;
		super.tasksBtnPresImage = imageLoaded(TASKBTNPRES_GIF) ;
		super.configBtnPresImage = imageLoaded(CONFIGBTNPRES_GIF) ;
		super.exitBtnImage = imageLoaded(EXITBTN_GIF);
		super.exitBtnPresImage = imageLoaded(EXITBTNPRES_GIF);
		super.plainBtnImage = imageLoaded(PLAINBTN_GIF);

		super.fibreChannelImage = imageLoaded(FIBRE_CHANNEL_GIF);
		rsPprcApplet.lcuMasterImage = imageLoaded(MASTER_LSS_GIF);

		rsPprcApplet.volSessionActiveImage = imageLoaded(SESSION_ACTIVE_GIF);
		rsPprcApplet.volSessionJoinPendingImage = imageLoaded(SESSION_PENDING_GIF);
		rsPprcApplet.volSessionRemovePendingImage = imageLoaded(SESSION_REMOVE_GIF);

		rsPprcApplet.lcuMasterMixedImage = imageLoaded(MASTER_LSS_MIXED_GIF);
		rsPprcApplet.lcuMasterMixedSuspendedImage = imageLoaded(MASTER_LSS_MIXED_SUSPEND_GIF);

		rsPprcApplet.lcuMasterSourceImage = imageLoaded(MASTER_LSS_SOURCE_GIF);
		rsPprcApplet.lcuMasterSourceSuspendedImage = imageLoaded(MASTER_LSS_SOURCE_SUSPEND_GIF);
		rsPprcApplet.lcuMasterTargetImage = imageLoaded(MASTER_LSS_TARGET_GIF);
		rsPprcApplet.lcuMasterTargetSuspendedImage = imageLoaded(MASTER_LSS_TARGET_SUSPEND_GIF);

		try
		{
			// Blocks until every registered image has loaded or failed. If interrupted, the trace
			// is printed and init() continues with images that may still be loading.
			imageTracker.waitForID(IMAGEID);
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
		}
	}

	// Returns the outermost Frame among the parents of the component.
	private static Frame getFrame(Component c) {
        // Starts at the parent, so c itself is never returned. Each Frame found overwrites the
        // last, leaving the outermost one, or null when no ancestor is a Frame.
        Frame frame = null;
        while ( (c = c.getParent()) != null) {
           if (c instanceof Frame)            {
              frame = (Frame)c;
           }
        }
        return frame;
    }

	/**
	*
	* Method to control showing of the wait window.
   	*
   	**/

	private void showWaitWindow()
	{
		// A plain Frame with a centred label. Centring uses half the leftover screen space: a
		// 1280-pixel screen and a 300-pixel window give x = (1280 - 300) / 2 = 490.
		super.waitWindow = new Frame("IBM Copy Services");
		super.waitWindow.setBackground(Color.lightGray);
		super.waitWindow.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 40));
		Label waitLabel = new Label(((rsPprcApplet)this).getResourceText("PPRC_WAIT"));
		waitLabel.setBackground(Color.lightGray);
		super.waitWindow.add(waitLabel);
		super.waitWindow.pack();

		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - super.waitWindow.getSize().width)/2;
		int y = (Toolkit.getDefaultToolkit().getScreenSize().height - super.waitWindow.getSize().height)/2;

		super.waitWindow.setLocation(x,y);
		super.waitWindow.show();
	}


	/**
	*
	* Method to control showing of the reinit window.
   	*
   	**/

	private void showReInitWindow()
	{
		// Same construction and centring as the wait window, with the "PPRC_REINIT" text.
		// reinitialize() hides and disposes it when it finishes.
		super.reInitWindow = new Frame("IBM Copy Services");
		super.reInitWindow.setBackground(Color.lightGray);
		super.reInitWindow.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 40));
		Label reInitLabel = new Label(((rsPprcApplet)this).getResourceText("PPRC_REINIT"));
		reInitLabel.setBackground(Color.lightGray);
		super.reInitWindow.add(reInitLabel);
		super.reInitWindow.pack();

		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - super.reInitWindow.getSize().width)/2;
		int y = (Toolkit.getDefaultToolkit().getScreenSize().height - super.reInitWindow.getSize().height)/2;

		super.reInitWindow.setLocation(x,y);
		super.reInitWindow.show();
	}

	/**
	*
	* Method to control showing of the refresh window.
   	*
   	**/

	private void showRefreshWindow(String messageString)
	{
		// Creates a new Frame on every call, replacing the reference to any earlier window.
		// doRefresh calls it only when no visible one exists.
		super.refreshWindow = new Frame("IBM Copy Services");
		super.refreshWindow.setBackground(Color.lightGray);
		super.refreshWindow.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 40));
		Label refreshLabel = new Label(messageString);
		refreshLabel.setBackground(Color.lightGray);
		super.refreshWindow.add(refreshLabel);
		super.refreshWindow.pack();

		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - super.refreshWindow.getSize().width)/2;
		int y = (Toolkit.getDefaultToolkit().getScreenSize().height - super.refreshWindow.getSize().height)/2;

		super.refreshWindow.setLocation(x,y);
		super.refreshWindow.show();
	}

	/**
	 * These getters return null before init() creates the panels, and after a failed connection,
	 * where the panels are never created.
	 */
	public rsVolumesMainPanel getVolumesPanel()
	{
		return volumesPanel;
	}

	public rsControlUnitsMainPanel getControlUnitsPanel()
	{
		return controlUnitsPanel;
	}

	public rsPathsMainPanel getPathsPanel()
	{
		return pathsPanel;
	}

	public rsTasksMainPanel getTasksPanel()
	{
		return tasksPanel;
	}

	public rsConfigMainPanel getConfigPanel()
	{
		return configPanel;
	}

	public void showHelpHTML()
	{
		String helpHTML = null;

		if (currentDisplayPanel instanceof rsVolumesMainPanel)
		{
			helpHTML = VOLUMES_HTML ;
			helpBrowser.showPage("https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCScontent.html",
						"https://"+super.args[0]+"/ibm2105/" + HTML_DIR + VOLUMES_HTML );

		}
		else if (currentDisplayPanel instanceof rsControlUnitsMainPanel)
		{
			helpHTML = CONTROL_UNITS_HTML ;
			helpBrowser.showPage("https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCScontent.html",
						"https://"+super.args[0]+"/ibm2105/" + HTML_DIR + CONTROL_UNITS_HTML );

		}
		else if (currentDisplayPanel instanceof rsPathsMainPanel)
		{
			helpHTML = PATHS_HTML ;
			helpBrowser.showPage("https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCScontent.html",
						"https://"+super.args[0]+"/ibm2105/" + HTML_DIR + PATHS_HTML );

		}
		else if (currentDisplayPanel instanceof rsTasksMainPanel)
		{
			helpHTML = TASKS_HTML ;
			helpBrowser.showPage("https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCScontent.html",
						"https://"+super.args[0]+"/ibm2105/" + HTML_DIR + TASKS_HTML );

		}
		else if (currentDisplayPanel instanceof rsConfigMainPanel)
		{
			helpHTML = CONFIGURATION_HTML ;
			// configPanel is created as WbCSAppConfigMainPanel but stored in an rsConfigMainPanel
			// field, so the configuration card matches this instanceof test.
			helpBrowser.showPage("https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCScontent.html",
						"https://"+super.args[0]+"/ibm2105/" + HTML_DIR + CONFIGURATION_HTML );

		}
		else if (currentDisplayPanel instanceof rsSplashPanel)
		{
			helpHTML = MAIN_MENU_HTML ;
			helpBrowser.showPage("https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCScontent.html",
						"https://"+super.args[0]+"/ibm2105/" + HTML_DIR + "rsCSintro.html" );

		}
		return ;
	}

	public void stop()
	{
		// Treated as a confirmed exit: the application process ends, or the applet hides its frame
		// and destroys itself.
		handleWarningWindowYes() ;
	}

	public void handleWarningWindowNo()
	{
		// Restores the look from before the exit click: the exit button goes up and the
		// still-recorded function button goes down. It relies on curPressedBtn being non-null,
		// which init() ensures.
		exitBtn.raiseButton() ;
		((Component)exitBtn).repaint() ;
		curPressedBtn.pressButton() ;
		((Component)curPressedBtn).repaint() ;
	}

	public void handleWarningWindowYes()
	{
		// The exit button is raised first. In applet mode the frame is then hidden before
		// destroy(), and in application mode the JVM ends.
		exitBtn.raiseButton() ;
		((Component)exitBtn).repaint() ;

		if (rsPprcApplet.runningApplication)
		{
			exitApplet();
		}
		else
		{
			((Component)rsPprcApplet.appletFrame).setVisible(false) ;
			destroy();
		}
	}

	public void getFCPConnect()
	{
		// Ignore the request while initialization is executing.

		if (isInitializationExecuting())
			return ;

		// Set reloadFCPConnect flag to indicate that reload is required for PPRC path panel.

		pathsPanel.setReloadFCPConnect(true) ;

		// The flag makes the paths panel reload its FCP data later. The data is fetched now only
		// when the paths card is showing.
		if (currentDisplayPanel instanceof rsPathsMainPanel)
		{
			pathsPanel.getFCPConnect() ;
		}
	}

	public void handleFailedFCPConnect()
	{
		// Ignore the request while initialization is executing.

		if (isInitializationExecuting())
			return ;

		// Dropped during initialization like getFCPConnect. Otherwise passed to the paths panel
		// whether or not its card is visible.
		pathsPanel.handleFailedFCPConnect() ;
	}
}
