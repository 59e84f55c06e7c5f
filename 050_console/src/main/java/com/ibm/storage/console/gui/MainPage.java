package com.ibm.storage.console.gui;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.WccContext;
import com.ibm.psw.wcc.context.adapter.IWccCanvasContextAdapter;
import com.ibm.psw.wcc.context.adapter.IWccTaskbarContextAdapter;
import com.ibm.psw.wcc.context.adapter.WccContextAdapterFactory;
import com.ibm.psw.wcc.mediator.WccMediator;
import com.ibm.psw.wcc.mediator.event.IWccEventHandler;
import com.ibm.psw.wcc.mediator.event.WccEvent;
import com.ibm.psw.wcc.taskbar.WccTaskManager;
import com.ibm.psw.wcc.taskbar.WccTaskbar;
import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Main container page for the storage console application. This class
 * consists of a hidden reload frame, the banner page, the taskbar and the
 * work area page.
 */
public class MainPage extends FramesetPage {

    private Taskbar m_taskbar = null;

    private WFrame m_bannerFrame = null;

    // This is the page used to force the console to reload.
    // It is a hidden frame
    private WPage m_reloadFramePage = null;
    public final static String HIDDEN_FRAME_NAME = "hidden_area";

    private WccMediator m_mediator = null;
    private WorkAreaPage m_workAreaPage = null;

    // the banner and toolbar heights must be numeric only in order to
    // be properly reduced or increased in showBanner() and hideBanner()
    private static final String BANNER_HEIGHT = "35";
    private static final String TOOLBAR_HEIGHT = "32";

    /**
     * Constructor. Initializes the data member objects.
     * 
     * @param user
     *            the SSG user object that represents the current user
     * @param rc
     *            WCL's RenderingContext object.
     */
    public MainPage(WclFacade wcl, RenderingContext rc, User user) throws SsgConsoleException {
        super(wcl, rc, user);
        HelpUtilities.initHelpRootPage(getRootPage(), getFrameset());

        // Load the resources
        SsgConsoleResource m_wccRes = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", rc
                .getLocale());
        setTitle(user.getConsoleManager().getConsoleTitle());
        getFrameset().setFrameBorder("0");
        WFrame frame = null; // reusable frame area

        // Create the hidden_area that can be used
        // to reload the console
        // create the action pages
        m_reloadFramePage = new WPage("");
        m_reloadFramePage.setTitle(m_wccRes.getMessage("FRAME_HIDDEN"));
        WFrame hiddenForm = new WFrame(m_reloadFramePage);
        hiddenForm.setTitle(m_wccRes.getMessage("FRAME_HIDDEN"));

        // add the frame row height 0 because we dont want this shown
        getFrameset().addRow("0");
        addFrame(HIDDEN_FRAME_NAME, 0, hiddenForm);

        // create and add the banner page. The res bundle is not being used
        // because the title is the same as the one set for the console page.
        getFrameset().addRow(BANNER_HEIGHT);
        BannerPage bannerPage = new BannerPage(user);
        m_bannerFrame = new WFrame(bannerPage);
        m_bannerFrame.setTitle(bannerPage.getTitle());
        addFrame("consoleBannerFrame", 8, m_bannerFrame);

        // create and add the taskbar page, using the taskbar's own height
        // for the frameset row.
        m_taskbar = new Taskbar(wcl, this, user);
        // The taskbar row uses the height that the taskbar reports for this rendering context.
        getFrameset().addRow(m_taskbar.getHeight(rc));
        frame = new WFrame(m_taskbar);
        frame.setTitle(m_taskbar.getTitle());
        addFrame("consoleTaskbarFrame", 8, frame);

        // create the work area page.
        m_workAreaPage = new WorkAreaPage(wcl, rc, this, new EConsoleRefreshCommandListener(), user);
        // "*" gives the work area all the height left after the other rows.
        getFrameset().addRow("*");

        // add the work area page
        frame = new WFrame(m_workAreaPage);
        frame.setTitle(m_workAreaPage.getTitle());
        addFrame("consoleWorkAreaFrame", 9, frame);

        // create a mediator between the portfolio, the taskbar and the canvas
        // so that tasks can be launched through its API
        m_mediator =
                new WccMediator(m_workAreaPage.getPortfolio(), // portfolio
                        m_taskbar, // taskbar
                        m_workAreaPage.getCanvas()); // canvas

        // now that the mediator is setup save it in the session so that other
        // classes can get it
        rc.getSession().setAttribute("WccMediator", m_mediator);

        m_mediator.addEventHandler(new TaskEventHandler());

        // Listen for the all tasks button press and setup the task manager
        // as the current task
        EAllTasksCallback tasklistener = new EAllTasksCallback();
        // One listener object serves three sources: every taskbar property change (it reacts to
        // "destroyed"), the All Tasks button's commands, and only the canvas's CLOSING_PROPERTY.
        m_taskbar.addPropertyChangeListener(tasklistener);
        m_taskbar.getAllTasksButton().addCommandListener(tasklistener);
        m_workAreaPage.getCanvas().addPropertyChangeListener("CLOSING_PROPERTY", tasklistener);

        /*
         * Listen for any of these properties changing: A canvas property, a
         * taskbar property, or a portfolio property. One generic property
         * listener is associated with each of them and refreshes the reload
         * frame when any of these settings change.
         */
        EConsoleRefreshPropertyListener refreshListener = new EConsoleRefreshPropertyListener();
        m_workAreaPage.getCanvas().addPropertyChangeListener(refreshListener);
        m_taskbar.addPropertyChangeListener(refreshListener);
        m_workAreaPage.getPortfolio().addPropertyChangeListener(refreshListener);

        // Function used to reload the console
        StringBuffer js = new StringBuffer();
        js.append("<SCRIPT LANGUAGE=\"javascript\"> ");
        // The frame is found by the name hidden_area, so HIDDEN_FRAME_NAME and this script must
        // stay in step. The path also expects the console frameset to sit in a frame named
        // rootFrame of the top window.
        js.append("function refreshConsole() {top.rootFrame.hidden_area.location.reload(true); } ");
        js.append("</SCRIPT>");

        WHeadMarkup head = new WHeadMarkup();
        head.setMarkup(js.toString(), RendererInfo.HTML_ALL);
        add(head);

        // if the browser is not a Opera set the onload of the console
        // to call the site function for refreshing the console
        String browser = rc.getDeviceContext().getBrowserVendor();
        // For the vendor named here the canvas gets no onload hook, so a canvas load in that
        // browser does not reload the hidden frame.
        if (!browser.equals("Opera")) {
            m_workAreaPage.getCanvas().setOnLoad("top.refreshConsole();");
        }

        String logoutMessage = m_wccRes.getMessage("LOGOUT_CONFIRM_MESSAGE");
        StringBuffer logOutConfirm = new StringBuffer();

        logOutConfirm.append("<SCRIPT LANGUAGE=\"javascript\">\n");
        logOutConfirm.append("function displayConfirmLogout(href)\n{\n");
        // The message is placed inside a double-quoted script string, so the resource text must
        // not contain a double quote or a line break.
        logOutConfirm.append(" var name=confirm(\"" + logoutMessage + "\");\n");
        logOutConfirm.append(" if (name==true) \n {\n");
        // The browser follows href only when the user confirms.
        logOutConfirm.append("window.location=href;\n }\n}");
        logOutConfirm.append("\n</SCRIPT>");

        WHeadMarkup headConfirm = new WHeadMarkup();
        headConfirm.setMarkup(logOutConfirm.toString(), RendererInfo.HTML_ALL);
        add(headConfirm);
    }

    /**
     * Returns the mediator associated with this instance.
     * 
     * @return a WccMediator object
     */
    public WccMediator getMediator() {
        return m_mediator;
    }

    /**
     * Returns the hidden page that is used to reload the console
     * 
     * @return a WPage object
     */
    public WPage getReloadPage() {
        return m_reloadFramePage;
    }

    /**
     * Gets the taskbar instance.
     * 
     * @return the Taskbar for this page
     */
    public Taskbar getTaskbar() {
        return m_taskbar;
    }

    /**
     * Get the WorkAreaPage objects that is the main window for this application
     * 
     * @return the WorkAreaPage for this page
     */
    public WorkAreaPage getWorkAreaPage() {
        return m_workAreaPage;
    }

    /**
     * Shuts down the task identified by taskid
     */
    public void closeTask(String taskid) {
        SsgLogUtilities.logEntry(this, "closeTask", taskid);
        WccTaskbarButton taskbtn = m_taskbar.findButtonWithProperty("Application.taskId", taskid);
        // An id with no matching taskbar button is ignored.
        if (taskbtn != null) {
            WccContext taskContext = (WccContext) taskbtn.getContext();
            getMediator().closeTask(taskContext);
        }
        SsgLogUtilities.logExit(this, "closeTask", null);
    }

    /**
     * Hides the banner by making the height of the row that it is shown in
     * zero.
     */
    public void hideBanner() {
        String[] rows = getFrameset().getRows();
        // Index 1 is the banner row because the constructor adds the hidden row first. The other
        // rows keep their heights.
        rows[1] = "0";
        getFrameset().setRows(rows);
    }

    /**
     * Launch a task. If the task identified by taskid is already running then
     * it brings it to the front. Otherwise it launches the task using the WCC
     * adaptor idenfied by adaptorclass
     */
    public void launchTask(String taskid, String tasktitle, String adaptorclass, Properties params) {
        // The log entry leaves out params.
        SsgLogUtilities.logEntry(this, "launchTask", new StringBuffer().append(taskid).append(", ").append(tasktitle)
                .append(", ").append(adaptorclass).toString());

        WccTaskbarButton taskbtn = m_taskbar.findButtonWithProperty("Application.taskId", taskid);
        // A task that is already running is only brought to the front. The title, adaptor and
        // params of this call are then ignored.
        if (taskbtn != null)
            taskbtn.setSelected(true);
        else {
            // Launch the task
            WccContext taskContext = null;
            taskContext = new WccContext();

            // The query string carries the task id, user id, login token and adaptor. For example,
            // taskid "t1" and adaptor "A" give
            // "Application.taskId=t1&WCLFacade.UserID=<id>&Console.loginToken=<token>&Application.adaptor=A".
            // Values are appended as they are, without URL encoding.
            String searchPart =
                    new StringBuffer().append("Application.taskId").append("=")
                            .append(taskid).append("&").append("WCLFacade.UserID").append("=").append(
                                    getUser().getID()).append("&").append("Console.loginToken").append(
                                    "=").append(getUser().getLoginToken()).append("&").append(
                                    "Application.adaptor").append("=").append(adaptorclass)
                            .toString();

            // Build up the various properties that will be set on the
            // launched tasks. Only add the properties that are going to be used.

            /*
             * Standard properties set on every launched task are
             * taskID, adaptor, userID, and loginToken
             */
            taskContext.put("Application.taskId", taskid);
            taskContext.put("Application.adaptor", adaptorclass);
            taskContext.put("WCLFacade.UserID", getUser().getID());
            taskContext.put("Console.loginToken", getUser().getLoginToken());

            /*
             * Additional properties
             */
            if (params != null) {
                Enumeration props = params.propertyNames();
                while (props.hasMoreElements()) {
                    String pname = (String) props.nextElement();

                    // search part is the querystring passed to the canvas's url
                    // which will be the launched tasks main URL
                    searchPart =
                            new StringBuffer().append(searchPart).append("&").append(
                                    "Application.").append(pname).append("=").append(
                                    params.getProperty(pname)).toString();
                    // A parameter whose name matches one of the four standard keys replaces that
                    // entry in the context.
                    taskContext.put(pname, params.getProperty(pname));
                }
            }

            IWccCanvasContextAdapter newContext =
                    WccContextAdapterFactory.createCanvasContextAdapter(taskContext);

            // Set the portfolio context properties for this task
            WccContextAdapterFactory.createPortfolioContextAdapter(newContext).setPortfolioItemLabel(tasktitle);

            // Set the taskbar context properties for this task
            IWccTaskbarContextAdapter taskbarContext =
                    WccContextAdapterFactory.createTaskbarContextAdapter(newContext);
            taskbarContext.setIconShown(true);
            taskbarContext.setTaskbarItemLabel(tasktitle);

            // Set the canvas context properties for this task
            LocalUrlResource resource = new LocalUrlResource(new StringBuffer().append("/Application?").append(
                    searchPart).toString());
            newContext.setCanvasTaskURL(resource.getFilePart());
            newContext.setCanvasTitle(tasktitle);

            // Now call the mediator to launch this task
            getMediator().launchTask(taskContext);

        }
        SsgLogUtilities.logExit(this, "launchTask", null);
    }

    /**
     * Marks the frameset dirty so that it is rendered again.
     */
    public void refresh() {
        getFrameset().setDirty(true);
    }

    /**
     * Shows a hidden banner by resetting the height of the row that it is shown
     * in.
     */
    public void showBanner() {
        String[] rows = getFrameset().getRows();
        rows[1] = BANNER_HEIGHT;
        getFrameset().setRows(rows);
    }

    /**
     * EConsoleRefreshCommandListener is a WCL command listener that gets
     * invoked when one of the following event occurs
     * 1.The current task is changed for the canvas( done from the outside) 2.If
     * the All system tasks button is clicked/selected 3.If a help page is shown
     * or closed(done from the outside again)
     * 
     */
    public class EConsoleRefreshCommandListener implements ICommandListener {
        /**
         * Synchronized on the listener instance, so commands routed to this listener run one at a
         * time.
         */
        public synchronized void commandPerformed(CommandEvent ce) {

            m_taskbar.toggleTaButton();
            // add the taskbar to be refreshed
            m_taskbar.setDirty(true);

            // toggle the display of the helppage
            m_workAreaPage.toggleHelp();
            // mark the reload frame dirty and redirect to it so that
            // the console gets reloaded
            m_reloadFramePage.setDirty(true);
            // Redirecting the response to the hidden page, after marking it dirty, is what makes
            // the browser reload the console.
            ce.setRedirectPath(m_reloadFramePage.getURL(ce.getTriggerContext()));
        }

    }

    /**
     * EAllTasksCallback is a WCL command and property listener for the
     * AllTasks button and the task manager. If a task was switched to
     * from the All Tasks table the previous task is made "current" again.
     */
    private class EAllTasksCallback implements ICommandListener, PropertyChangeListener {
        private IWccContext m_previousContext = null;
        private WccContext m_taskMgrContext = null;
        private WccTaskManager m_tskMgr = null;

        /**
         * Empty constructor.
         */
        public EAllTasksCallback() {
            super();
        }

        /**
         * This method gets invoked if:
         * 1. A switchTask command is performed from the task manager. 
         * 2. An endTask command is performed from the task manager.
         * 3. The AllTasksButton is selected/deselected.
         * 
         * @param ce
         *            The CommandEvent object.
         */
        public void commandPerformed(CommandEvent ce) {
            if (ce.getCommandName().equals("endTask")) {
                WccTaskbarButton button = m_tskMgr.getSelectedButton();

                if (button != null) {
                    IWccContext context = button.getContext();
                    m_mediator.closeTask(context);
                    // When the closed task is not the one saved before the table was shown, the
                    // canvas goes back to the saved context. The redirect then loads whatever task
                    // the canvas now holds.
                    if (!context.equals(m_previousContext))
                        m_mediator.getCanvas().setContext(m_previousContext);

                    ce.setRedirectPath(m_mediator.getCanvas().getTaskURL());
                    m_previousContext = null;
                }

                // Deselecting the button lets the next press show the table again.
                if (m_taskbar.getAllTasksButton().isSelected())
                    m_taskbar.getAllTasksButton().setSelected(false);
            } else if (ce.getCommandName().equals("switchTask")) {
                WccTaskbarButton button = m_tskMgr.getSelectedButton();

                if (button != null) {
                    // Set the canvas context only to the currently
                    // selected button in the taskbar
                    if (button.getContext().equals(m_previousContext))
                        m_mediator.getCanvas().setContext(m_previousContext);

                    ce.setRedirectPath(m_mediator.getCanvas().getTaskURL());
                    m_previousContext = null;
                }

                if (m_taskbar.getAllTasksButton().isSelected())
                    m_taskbar.getAllTasksButton().setSelected(false);
            } else if (m_taskbar.getAllTasksButton().isSelected()) {
                createAllTasksTable(ce.getTriggerContext());
            }
            // Otherwise the previous task is restored to be the current canvas
            // context
            else {
                WccTaskbarButton button = m_tskMgr.getSelectedButton();

                if (button != null) {
                    // Set the canvas context only to the currently
                    // selected button in the taskbar
                    if (button.getContext().equals(m_previousContext))
                        m_mediator.getCanvas().setContext(m_previousContext);
                    // otherwise restore to the old one
                    m_mediator.getCanvas().setContext(m_previousContext);
                    m_previousContext = null;
                }

                m_taskbar.getAllTasksButton().setSelected(false);
            }
            // We always set the cmdEvent's source target to a dirty state so
            // that the framedsetpage can reload if it wants to
            Object source = ce.getSource();
            if (source instanceof WComponent)
                ((WComponent) source).setDirty(true);
        }

        /**
         * This method gets invoked when
         * 1. The canvas is closing. The previous context, if any, is made
         * the current canvas context again.
         * 2. The taskbar is destroyed
         * 
         * @param evt
         *            The property change event.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            String name = evt.getPropertyName();

            if (name.equals("CLOSING_PROPERTY")) {
                if (m_previousContext != null) {
                    m_mediator.getCanvas().setContext(m_previousContext);
                    m_previousContext = null;
                }
            } else if (name.equals("destroyed")) {
                Object source = evt.getSource();
                if (source instanceof WccTaskbar && m_tskMgr != null) {
                    // m_tskMgr was added to a titled layout, and that layout was added to the task
                    // manager page, so the grandparent is that page. Destroying it and clearing
                    // m_tskMgr makes the next All Tasks press build a new page.
                    m_tskMgr.getParent().getParent().destroy();
                    m_tskMgr = null;
                }
            }
        }

        /**
         * Creates the All Tasks table and its canvas context if they do not
         * exist yet, stores the current canvas context and shows the task
         * manager in the canvas.
         * 
         * @param tc
         *            the trigger context of the command
         */
        private void createAllTasksTable(TriggerContext tc) {
            // If either field is null, both are built again. This is how a fresh table and context
            // follow the taskbar's "destroyed" event, even though m_taskMgrContext is not cleared
            // there.
            if (m_taskMgrContext == null || m_tskMgr == null) {
                // Set the columns shown by the task manager
                int[] columns = { 1 };
                // The task manager is given the columns {1, 2}.
                columns = new int[2];
                columns[0] = 1;
                columns[1] = 2;

                WPage newPage = null;

                // Create the task manager to show in the table
                newPage = new WPage();
                // Passing this as the listener sends the task manager's endTask and switchTask
                // commands to commandPerformed. Those branches rely on m_tskMgr having been built
                // here.
                m_tskMgr = new WccTaskManager(m_mediator.getTaskbar(), columns, this);

                // Create the task manager canvas
                // use a page instead of a frame set and set this new
                // page's url to the canvas
                SsgConsoleResource m_wccRes =
                        new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", tc.getLocale());

                newPage.setTitle(m_wccRes.getMessage("TITLE_TASK_MANAGER"));
                WTitledLayout titledLayout = new WTitledLayout(m_wccRes.getMessage("TITLE_TASK_MANAGER"));
                titledLayout.add(m_tskMgr);
                newPage.add(titledLayout);

                m_taskMgrContext = new WccContext();
                // The page URL is computed once, from the first trigger context, and reused every
                // later time the table is shown.
                m_taskMgrContext.put("IWccCanvasProperties.CANVAS_TASK_URL", newPage.getURL(tc));
                m_taskMgrContext.put("IWccCanvasProperties.CANVAS_TITLE", m_wccRes.getMessage("TITLE_TASK_MANAGER_CANVAS"));
                // The task manager context is shown without a taskbar icon.
                m_taskMgrContext.put("IWccTaskbarProperties.TASKBAR_ITEM_ICON_SHOWN", new Boolean(false));
            }

            // The canvas context in use before the table is kept so that closing the canvas,
            // deselecting the button, or ending or switching a task can put it back.
            m_previousContext = m_mediator.getCanvas().getContext();
            m_mediator.getCanvas().setContext(m_taskMgrContext);
        }
    }

    /**
     * The EConsoleRefreshPropertyListener class is a PropertyChangeListener
     * that gets registered with the workAreaPage's canvas and portfolio and the
     * taskbar. When any of these models have a property changed this listener
     * gets invoked which has the reload frame set to dirty
     * 
     */
    private class EConsoleRefreshPropertyListener implements PropertyChangeListener {
        public EConsoleRefreshPropertyListener() {
            super();
        }

        /**
         * This method gets invoked if any property for the taskbar, portfolio or
         * canvas is changed. It sets the "dirty" attribute of the reload frame
         * page to true so that it gets reloaded at the correct time.
         * 
         * @param evt
         *            The property change event.
         */
        public void propertyChange(PropertyChangeEvent evt) {

            // This only marks the page dirty. The page is rendered again when the hidden frame is
            // reloaded by refreshConsole() or by a redirect.
            m_reloadFramePage.setDirty(true);
        }
    }

    /**
     * The TaskEventHandler is used to clean up the user's task when a
     * task is closed. This task handler is registered to the
     * mediator in the constructor.
     */
    public class TaskEventHandler implements IWccEventHandler {

        /**
         * Handles the task close event by destroying the user's task and
         * deselects the AllTasks button.
         */
        public boolean handleEvent(WccEvent event) {
            // Only the close event destroys the user's task, using the task id stored in the
            // closed task's context. The button reset below runs for every event.
            if (event.getEventName().equals("TASK_CLOSED_EVENT")) {
                // destroy the user's task for the closed task id
                getUser().destroyTask((String) event.getContext().get("Application.taskId"));
            }

            // set the taskbar AllTasksButton to not be selected
            // since we now need to make sure that the selected button
            // is complete current
            if (getTaskbar().getAllTasksButton().isSelected())
                getTaskbar().getAllTasksButton().setSelected(false);

            return false;
        }
    }
}
