package com.ibm.storage.console.gui;

import com.ibm.psw.wcc.taskbar.WccTaskbar;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.trigger.IFrameReloadManager;
import com.ibm.storage.console.Application;
import com.ibm.storage.console.ApplicationTemplate;
import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.lang.reflect.Constructor;
import java.util.Locale;

/**
 * Provides all SSGC Console frame set.
 */
public class HomeFrame extends WPage implements ICommandListener {
  /*
   * CONSTANTS
   */
  // the reload frame name
  public static final String HIDDEN_FRAME_NAME = "hidden_area"; //$NON-NLS-1$

  /*
   * INSTANCE VARIABLES
   */
  private LoginPage m_loginPage = null; // page with actual login form
  /**
   * Column 0 always holds the display frame; a column count of 1 means the help assistant is
   * hidden, and a count of 2 means it occupies column 1.
   */
  private WFramesetLayout m_loginFrameset = null; // frameset into which login UI frames are added
  private WPage m_reloadFramePage = null;

  /*
   * CONSTRUCTORS
   */
  /**
   * @param rc - Current rendering context.
   * @hidden
   */
  public HomeFrame(RenderingContext rc, WclFacade loginWclFacade) {
    // for debugging purposes
    SsgLogUtilities.logEntry(this, "HomeFrame(RenderingContext)", null); //$NON-NLS-1$
    // construct the UI
    createUi(rc,loginWclFacade);

    // for debugging purposes
    SsgLogUtilities.logExit(this, "HomeFrame(RenderingContext)", null); //$NON-NLS-1$
  }

  private WFrame m_displayFrame = null;
  private WFrame m_helpFrame = null;
  private ToolbarButton m_taButton = null;
  private WccTaskbar m_taskbar = null;

  /*********************************************************************************************
   * METHRODS common from ICommandListener interface
   */
  /**
   * Implments ICommandListener interface. Used for toggling the Help Assistant frame.
   */
  public void commandPerformed(CommandEvent ce) {
    // user has pressed toggle button, which is different from the close button
    // inside the help assistant frame.
    toggleHelp();
  }

  /**
   * The login page is destroyed and released before the superclass runs its own teardown.
   */
  public void destroy() {
    // for debugging purposes
    SsgLogUtilities.logEntry(this, "destroy()", null); //$NON-NLS-1$

    // destroy login page
    if (m_loginPage != null) {
      // destroy page
      m_loginPage.destroy();
      // null out instance var
      m_loginPage = null;
    }

    // do the superclass implementation
    super.destroy();

    SsgLogUtilities.logExit(this, "destroy()", null); //$NON-NLS-1$
  }

  /**
   * Shows the help frame
   * 
   * @return boolean: whether the assistant was shown or was already showing
   */
  public boolean showHelp() {
    // This method only opens the help; it never closes it. It returns true only when the help was
    // hidden and this call showed it, and false when it was already showing.
    boolean opened = false;
    // if the frameset only has one column, then the help frame is not being
    // rendered
    if (m_loginFrameset.getColumnCount() == 1) {
      // The button image and the taskbar redraw are updated together with the frameset so that the
      // toggle button matches the assistant's visibility.
      toggleHelp();
      m_taButton.toggleImage();
      m_taskbar.setDirty(true);
      opened = true;
    }

    return (opened);
  }

  /**
   * This default is replaced by the rendering context's locale in createUi.
   */
  private Locale m_locale = new Locale("en", "US");

  /**************************************************************************************************
   * METHODS PRIVATE TO THIS CMPONNET
   */
  /**
   * Constructs the page's user interface.
   * 
   * @param rc - Current rendering context
   * @hidden
   */
  private void createUi(RenderingContext rc, WclFacade loginWclFacade) {
    // for debugging purposes
    SsgLogUtilities.logEntry(this, "createUi(RenderingContext)", null); //$NON-NLS-1$
    // Frames registered with this manager are the ones the login facade can reload individually.
    IFrameReloadManager loginFRM = loginWclFacade.getFrameReloadManager(rc);

    m_locale = rc.getLocale();
    SsgConsoleResource res = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", m_locale); //$NON-NLS-1$

    // Create an application template from application.xml
    ApplicationTemplate m_appTemplate = new ApplicationTemplate(
        new FileResource("application.xml", m_locale, 0)); //$NON-NLS-1$
    // Retrieve the singleton instance of the Application created from application.xml
    Application m_application = m_appTemplate.instantiate();

    // create application page title
    setTitle(m_application.getTitle());

    // Create the main frameset
    WFramesetLayout mainFrameset = new WFramesetLayout();
    mainFrameset.setFrameBorder("0");//$NON-NLS-1$
    add(mainFrameset);
    // initialize help
    HelpUtilities.initHelpRootPage(this, mainFrameset);

    /*
     * Create the Portal banner frame
     */
    BannerPage bannerPage = new BannerPage(m_locale);
    WFrame bannerFrame = new WFrame(bannerPage);
    bannerFrame.setID("banner_frame"); //$NON-NLS-1$
    bannerFrame.setTitle(bannerPage.getTitle());
    bannerFrame.setResizable(false);
    bannerFrame.setBorderShown(false);
    bannerFrame.setScrollable(false);
    // add frame to frameset
    mainFrameset.addRow("35"); //$NON-NLS-1$
    mainFrameset.add(bannerFrame);
    
	//Add the toolbar button
	m_taButton = new ToolbarButton("taToggle", //$NON-NLS-1$
	  		res.getMessage("TOOLTIP_TATOGGLE"), //$NON-NLS-1$
	  		new ImageUrlResource[] {
	  			new ImageUrlResource("ssg/openPA.gif"), //$NON-NLS-1$
	  			new ImageUrlResource("ssg/closePA.gif") //$NON-NLS-1$
	  		}, this);
	  
	WBoxLayout rightLayout = new WBoxLayout("horizontal"); //$NON-NLS-1$
	rightLayout.setWidth("null"); //$NON-NLS-1$
	rightLayout.setGap(10); // 10 pixel gap
	WImage img = new WImage((new ImageUrlResource("ssg/tb_seperator_16.gif")).getFilePart()); //$NON-NLS-1$
	rightLayout.add(img);
	rightLayout.add(m_taButton);
	
	/*
     * Create the Portal Taskbar frame
     */
	m_taskbar = new WccTaskbar();
	m_taskbar.getRightContainer().add(rightLayout);
	WFrame taskbarFrame = new WFrame(m_taskbar);
	taskbarFrame.setID("taskbar_frame"); //$NON-NLS-1$
	taskbarFrame.setTitle(m_taskbar.getTitle());
	taskbarFrame.setResizable(false);
	taskbarFrame.setBorderShown(false);
	taskbarFrame.setScrollable(false);
	// add frame to frameset
	mainFrameset.addRow(m_taskbar.getHeight(rc));
	mainFrameset.add(taskbarFrame,"taskbar frame"); //$NON-NLS-1$
	loginFRM.registerFrameReloadable(taskbarFrame);//caching
	  
    // Create the down frame
    WFrame downFrame = new WFrame();
    downFrame.setID("down_frame"); //$NON-NLS-1$
    downFrame.setTitle(res.getMessage("FRAME_BOTTOM")); //$NON-NLS-1$
    mainFrameset.addRow("*"); //$NON-NLS-1$
    mainFrameset.add(downFrame,"down frame"); //$NON-NLS-1$
    loginFRM.registerFrameReloadable(downFrame); //caching

    WPage downPage = new WPage();
    downFrame.add(downPage);

    // create the Login Frameset
    m_loginFrameset = new WFramesetLayout();
    m_loginFrameset.setFrameBorder("0");//$NON-NLS-1$
    m_loginFrameset.setBorderColor("#FFFFFF"); //$NON-NLS-1$
    downPage.add(m_loginFrameset);

    // create the display frame
    m_displayFrame = new WFrame();
    m_displayFrame.setID("login_frame"); //$NON-NLS-1$
    m_displayFrame.setTitle(res.getMessage("FRAME_LOGIN")); //$NON-NLS-1$
    m_displayFrame.setResizable(false);
    m_displayFrame.setBorderShown(false);
    m_displayFrame.setScrollable(false);
    m_displayFrame.setMarginHeight(0);
    m_displayFrame.setMarginWidth(0);
    // The display frame must be the only column at this point, because toggleHelp and showHelp
    // treat a single column as the help being hidden.
    m_loginFrameset.addColumn("*"); //$NON-NLS-1$
    m_loginFrameset.add(m_displayFrame,"display frame"); //$NON-NLS-1$
    loginFRM.registerFrameReloadable(m_displayFrame);//caching

    m_loginPage = getLoginPage(rc);
    m_displayFrame.setPage(m_loginPage);

    // create help assistant frame
    m_helpFrame = HelpUtilities.getAssistantFrame(res.getMessage("HELP_ASSISTANT_TITLE"), //$NON-NLS-1$
        res.getMessage("FRAME_ASSISTANT_TITLE_BAR"), //$NON-NLS-1$
        res.getMessage("FRAME_ASSISTANT_CONTENT"), //$NON-NLS-1$
        res.getMessage("HELP_ASSISTANT_CLOSE_ALT_TEXT"), //$NON-NLS-1$
        new EConsoleRefreshCommandListener(), HIDDEN_FRAME_NAME);
    // note Help Assistant frame is only shown on-demand

    /*
     * create hidden frame
     */
    m_reloadFramePage = new WPage("");
    m_reloadFramePage.setTitle(  res.getMessage("FRAME_HIDDEN")); //$NON-NLS-1$
    WFrame hiddenForm = new WFrame( m_reloadFramePage);
    // The script built below reaches this frame as top.hidden_area, so the ID and
    // HIDDEN_FRAME_NAME must keep matching.
    hiddenForm.setID(HIDDEN_FRAME_NAME); // this name is referenced by the refreshConsole() script
    hiddenForm.setTitle( res.getMessage("FRAME_HIDDEN")); //$NON-NLS-1$
    hiddenForm.setResizable(false);
    hiddenForm.setBorderShown(false);
    hiddenForm.setScrollable(false);
    // add frame to frameset
    mainFrameset.addRow("0");; //$NON-NLS-1$
    mainFrameset.add(hiddenForm);

    // refreshConsole() reloads the hidden frame with reload(true), which forces a fetch from the
    // server rather than from the cache.
    StringBuffer js = new StringBuffer();
    js.append("<SCRIPT LANGUAGE=\"javascript\"> "); //$NON-NLS-1$
    js.append("function refreshConsole() {top.hidden_area.location.reload(true); } "); //$NON-NLS-1$
    js.append("</SCRIPT>"); //$NON-NLS-1$
    WHeadMarkup head = new WHeadMarkup();
    head.setMarkup(js.toString(), RendererInfo.HTML_ALL);
    add(head);

    // for debugging purposes
    SsgLogUtilities.logExit(this, "createUi(RenderingContext)", null); //$NON-NLS-1$
  }

  private LoginPage getLoginPage(RenderingContext rc) {

    // for debugging purposes
    SsgLogUtilities.logEntry(this, "getLoginPage()", null); //$NON-NLS-1$

    // If login_class is unset, or if loading or constructing that class fails, the default
    // LoginPage is used.
    String classname = Console.getAppAttributeValue("login_class");
    if (classname != null) {
      try {
        // The class must have a public constructor taking exactly (HomeFrame, RenderingContext),
        // because getConstructor matches only public constructors with these exact parameter
        // types.
        Class[] constructorArgs = new Class[] {
            HomeFrame.class,
            RenderingContext.class};
        Object[] args = new Object[] {this, rc};
        Class loginClass = Class.forName(classname);
        Constructor loginConstructor = loginClass.getConstructor(constructorArgs);
        // A class that is not a LoginPage fails the cast here, and the catch below then falls back
        // to the default page.
        return (LoginPage) loginConstructor.newInstance(args);

      } catch (Exception e) {
        // The NoClassDefFoundError from classForName is an Error, so this catch does not handle it
        // and it propagates.
        SsgLogUtilities.logError(this, "getLoginPage()", new SsgConsoleException( //$NON-NLS-1$
            "COMMON_UNKNOWN_ERROR", //$NON-NLS-1$
            e));

      }
    }
    SsgLogUtilities.logExit(this, "getLoginPage()", "2");
    return (new LoginPage(this, rc));
  }

  /**
   * Shows and hides Help Assistant frame.
   */
  private void toggleHelp() {
    // add/remove a frame to the frameset that will hold the help assistant
    if (m_loginFrameset.getColumnCount() == 1) {
      // show the frame
      m_loginFrameset.addColumn("25%"); //$NON-NLS-1$
      // The help frame always takes column 1 at 25%, and that is the index that removeColumn(1)
      // removes.
      m_loginFrameset.add(m_helpFrame,"help frame"); //$NON-NLS-1$
    } else {
      // remove the frame
      m_loginFrameset.removeColumn(1);
    }
  }

  /** Help AssistantListener used by HomeFrame to refresh Console. */
  public class EConsoleRefreshCommandListener implements ICommandListener {
    /**
     * This runs on the assistant's own close button, so the help is known to be showing and
     * toggleHelp hides it.
     */
    public synchronized void commandPerformed(CommandEvent ce) {
      // user has pressed the close button of assistant frame
      // we must force the hidden frame to reload

      m_taButton.toggleImage();
      m_taskbar.setDirty(true);
      // hide the assistant, it works because is a close assistant comand
      toggleHelp();
      // now use the command event to actually cause the redirection
      ce.setRedirectPath(m_reloadFramePage.getURL(ce.getTriggerContext()));
    }
  }

}
