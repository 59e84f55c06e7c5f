package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.trigger.IFrameReloadManager;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;

/**
 * Base page that wraps a frameset in a reloadable root frame. Subclasses add their frames to the frameset.
 */
public abstract class FramesetPage extends WPage
{
    // Style of container/frame created
    protected static final int DEFAULT_STYLE = 0;
    /**
     * These are bit flags combined with |; for example, RESIZABLE | SCROLLABLE is 5. Every NOT_
     * constant is 0 and serves only as a comparison base.
     */
    protected static final int RESIZABLE = 1;
    protected static final int NOT_RESIZABLE = 0;
    protected static final int BORDER = 2;
    protected static final int NO_BORDER = 0;
    protected static final int SCROLLABLE = 4;
    protected static final int NOT_SCROLLABLE = 0;
    protected static final int RELOADABLE = 8;
    protected static final int NOT_RELOADABLE = 0;

    private RenderingContext m_rc = null;
    private WFramesetLayout m_frameset = null;
    private WFramesetLayout m_rootFrameset = null;
    private WPage m_rootPage = null;
    private User m_user = null;
    private WclFacade m_facade = null;
    private IFrameReloadManager m_consoleFRM = null;

    /**
     * Constructor.
     * 
     * @param facade WCL facade providing the frame reload manager.
     * @param rc RenderingContext for this page.
     * @param user User calling this frameset.
     */
    public FramesetPage(WclFacade facade, RenderingContext rc, User user)
    {
        m_facade = facade;
        // m_user must be set before initFrameset, which reads the locale through getUser().
        m_user = user;
        m_rc = rc;

        // The frameset has to exist before initFrameset, because the root page wraps it.
        m_frameset = new WFramesetLayout();
        initFrameset(rc);
    }

    /**
     * Constructor.
     * 
     * @param facade WCL facade providing the frame reload manager.
     * @param rc RenderingContext for this page.
     * @param user User calling this frameset.
     * @param rows Height of all rows as in frame def.
     * @param cols Width of all columns as in frame def.
     */
    public FramesetPage(WclFacade facade, RenderingContext rc, User user, String rows[], String cols[])
    {
        m_facade = facade;
        m_user = user;
        m_rc = rc;

        m_frameset = new WFramesetLayout(rows, cols);
        initFrameset(rc);
    }

    /**
     * Empty Constructor.
     */
    @SuppressWarnings("unused")
	private FramesetPage()
    {
    }

    /**
     * Get the frameset for this page so sub-frames can be added.
     * 
     * @return Subframe layout.
     */
    protected WFramesetLayout getFrameset()
    {
        return m_frameset;
    }

    /**
     * Get the root page for this frameset if it needs to be changed.
     * 
     * @return WPage for root page.
     */
    protected WPage getRootPage()
    {
        return m_rootPage;
    }

    /**
     * Gets the user that created this frameset page.
     * 
     * @return Calling user.
     */
    protected User getUser()
    {
        return m_user;
    }

    /**
     * This method adds a frame to the frame layout.
     * 
     * @param id id of the frame.
     * @param style int for how to create the frame.
     * @param frame WFrame object that should already be initialized for content.
     */
    protected void addFrame(String id, int style, WFrame frame)
    {
        frame.setID(id);
        // For example, style 6 (BORDER | SCROLLABLE) gives a bordered, scrollable frame that
        // cannot be resized.
        frame.setResizable( ( ( style & RESIZABLE ) > NOT_RESIZABLE ) ? true : false );
        frame.setBorderShown( ( ( style & BORDER ) > NO_BORDER ) ? true : false );
        frame.setScrollable( ( ( style & SCROLLABLE ) > NOT_SCROLLABLE ) ? true : false );
        m_frameset.add(frame);

        // m_consoleFRM is set in initFrameset, which both public constructors run before any
        // subclass can call addFrame.
        if ( ( style & RELOADABLE ) > NOT_RELOADABLE )
        {
            m_consoleFRM.registerFrameReloadable(frame);
        }
    }

    /**
     * This method is called by all the constructors to do the same initialization.
     * 
     * @param rc RenderingContext to use to find the FRM.
     */
    private void initFrameset(RenderingContext rc)
    {
        // Get the frame reload manager from the WCL Facade
        m_consoleFRM = m_facade.getFrameReloadManager(rc);

        SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", getUser().getLocale());
        m_rootFrameset = new WFramesetLayout();
        m_rootFrameset.setFrameBorder("0");
        m_rootPage = new WPage();

        m_rootPage.setTitle(msgutil.getMessage("FRAME_ROOT"));

        // Subclass frames go into this inner frameset, which is nested inside the root page shown
        // by the single root frame.
        m_rootPage.add(m_frameset);
        WFrame rootframe = new WFrame(m_rootPage);
        rootframe.setID("rootFrame");
        rootframe.setTitle(msgutil.getMessage("FRAME_ROOT"));
        rootframe.setResizable(false);
        rootframe.setBorderShown(false);
        rootframe.setScrollable(false);
        // A single "*" row gives the root frame the whole window.
        m_rootFrameset.addRow("*");
        m_rootFrameset.add(rootframe);
        // The root frame is registered with the reload manager just as frames flagged RELOADABLE
        // are in addFrame.
        m_consoleFRM.registerFrameReloadable(rootframe);

        add(m_rootFrameset);
    }
}
