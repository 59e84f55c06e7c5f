package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.storage.console.ConsoleContext;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** @javabean.class
*                name="PsAdaptor"
*                extends="com.ibm.storage.console.adaptor.PsWclAdaptor"
*               template="true"
*                displayname="Page Site Adaptor"
*                shortdescription="Page Site Adaptor javabean."
*/
public class PsAdaptor extends PsWclAdaptor
{
    public static final String  CLASSNAME = "com.ibm.storage.console.adaptor.PsAdaptor";

    /**
     * pageClassname is the name of the first page to show
     */
    public static final String PAGE_CLASSNAME_TAG = "PsAdaptor.pageClassname";

    /**
     * Get the cached page for the classname; if it is not cached yet,
     * the page is created, cached and initialized.
     */
    public synchronized SsgPsPage getPage(String classname)
    {
        SsgLogUtilities.logEntry(this, "getPage", classname);
        SsgPsPage page = null;
        // At most one page per class name is cached. The method is synchronized so concurrent
        // requests cannot create two instances.
        if( (page = (SsgPsPage) m_pages.get(classname)) == null)
        {
            //Create FirstPage
            try
            {
                Class c = Class.forName(classname);
                page = (SsgPsPage) c.newInstance();
                // All collaborators are set before init(), and the rendering context comes from
                // the last renderWclPage call.
                page.setUser(getUser());
                page.setPsAdaptor(this);
                page.setTaskId(getActionName());
                page.setParameters(getParameters());
                page.setRenderingContext(m_rc);
               // If browser is Opera, use special js functions
                String browser = m_rc.getDeviceContext().getBrowserVendor();
                
                // Only the "Opera" vendor string gets the handlers that refresh the console on
                // load and unload.
                if(browser.equals("Opera"))
                {
                   
                    page.setOnLoad("top.refreshConsole();");
                    page.setOnUnload("top.refreshConsole();");
                }
                // The page is cached before init() runs, so a nested getPage for the same class
                // gets this instance instead of creating another. If init() throws, it is taken out
                // of the cache again.
                m_pages.put(classname, page);
                page.init();
             }
             catch(Exception e)
             {
                 m_pages.remove(classname);
                 SsgLogUtilities.throwUnexpectedError(this, "renderWclPage(RenderingContext)", "Unable to dynamically load page class \"" + classname + "\".", e);
             }

        }
        SsgLogUtilities.logExit(this, "getPage", null);
        return page;
    }

    public void destroy()
    {
        SsgLogUtilities.logEntry(this, "destroy", null);
        // The superclass is torn down first, then every cached page and every page moved aside by
        // uncachePage(String).
        super.destroy();
        Enumeration e = m_pages.elements();
        while(e.hasMoreElements())
        {
	        SsgPsPage page = (SsgPsPage)e.nextElement();
	        if(page != null)
	        {
	            page.destroy();
	            page = null;
	        }
        }
        // After destroy, the page tables are null and this adaptor cannot be used again.
        m_pages = null;
        e = m_orphanPages.elements();
        while(e.hasMoreElements())
        {
            SsgPsPage page = (SsgPsPage)e.nextElement();
            if(page != null)
            {
                page.destroy();
                page = null;
            }
        }
        m_orphanPages = null;
        m_rc = null;
        m_currentPage = null;
        SsgLogUtilities.logExit(this, "destroy", "PsAdaptor was destroyed!");
    }

    public synchronized SsgPsPage findPage(String classname)
    {
        return (SsgPsPage) m_pages.get(classname);
    }
    /**
     * Called at the start of the task. If rendering fails, the error page is shown.
     * @param consoleContext The ConsoleContext
     */
    public void render(ConsoleContext consoleContext)
    {
        try
        {
            // Any exception from the rendering chain is answered with the generic error page
            // instead.
            super.render(consoleContext);  
        }
        catch(Exception ex)
        {
	        HttpServletResponse response = consoleContext.getHttpServletResponse();
	        HttpServletRequest request = consoleContext.getHttpServletRequest();
	        ServletContext scontext = consoleContext.getServletContext();
	        WclFacade wclFacade = getUser().getAppWclFacade();
	        // Fresh contexts are built from the current request and response to render the error
	        // page.
	        RenderingContext rc = wclFacade.createRenderingContext(request, response, scontext);
	        TriggerContext tc = wclFacade.createTriggerContext(request, scontext);	
	        // The error page is cached like any other page, so repeated failures reuse one
	        // instance.
	        SsgPsPage errpage = getPage(PsErrorPage.CLASSNAME);
	        showPage(errpage);
	        tc.setRedirectPath(errpage.getURL(tc));
	        try {
				// showPage has just made the error page current, so that is the page written to
				// the response.
				SsgPsUtilities.sendPageToResponse(rc, getCurrentPage(), null);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RendererException e) {
				e.printStackTrace();
			}
			SsgLogUtilities.logExit(this, "switchPage", null);
        }
    }
   
    public void renderWclPage(RenderingContext rc)
    {
        SsgLogUtilities.logEntry(this, "renderWclPage", null);
        // The context is stored first because getPage passes m_rc to each page it creates.
        m_rc = rc;
        //check to see if m_currentPage is null, if so create the first page
        if (m_currentPage == null)
        {
	        SsgLogUtilities.log(this, "renderWclPage", "m_currentPage == null");
	        String pageClassname = getParameter(PAGE_CLASSNAME_TAG);
	        // With no page class configured, the error page is shown instead.
	        if(pageClassname == null || pageClassname.equals(""))
	        {
	            pageClassname = PsErrorPage.CLASSNAME;
	        }
	        //Instantiate page
	        SsgPsPage page = getPage(pageClassname);
	        showPage(page);
        }else{
            SsgLogUtilities.log(this, "renderWclPage", "m_currentPage != null");
            // Later renders reuse the current page, and showPage refreshes it first.
            showPage(m_currentPage);
        }

        SsgLogUtilities.logExit(this, "renderWclPage", null);
    }

    /**
     * Add new page to the ADT and make it the current page
     * @param page The page to set.
     */
    public synchronized void setPage(SsgPsPage page)
    {
        SsgLogUtilities.logEntry(this, "setPage", page != null ? page.getClass().getName() : null);

        if(page != null)
        {
	        // This differs from showPage only in that the page is not refreshed.
	        setCurrentPage(page);
	        page.setHelp();
	        m_currentPage = page;
        }
        SsgLogUtilities.logExit(this, "setPage", page != null ? page.getClass().getName() : null);
    }

    /**
     * Find out if a page already exists in the ADT. Returns null if not found.
     * @param classname The page classname to find.
     * @return The page if found, null otherwise
     */
    public synchronized SsgPsPage getPageByClassName(String classname)
    {
        SsgLogUtilities.logEntry(this, "isPageCreated", classname);

        return (SsgPsPage) m_pages.get(classname);
    }

    /**
     * Show a page.
     * The page is refreshed and made the current page.
     * */
    public synchronized void showPage(SsgPsPage page)
    {
        SsgLogUtilities.logEntry(this, "showPage", page != null ? page.getClass().getName() : null);
        if(page != null)
        {
	        //refresh the page before it is shown
	        page.refresh();
	        
	        //set the page to be shown
	        setCurrentPage(page);
	        //set the page help text
	        page.setHelp();
	        
	        m_currentPage = page;
        }
        SsgLogUtilities.logExit(this, "showPage", null);
    }

    public synchronized void uncachePage(String pageclassname)
    {
        SsgLogUtilities.logEntry(this, "uncachePage", pageclassname);
        SsgPsPage page = (SsgPsPage)m_pages.get(pageclassname);
        // The page moves from the cache to the orphan table. A later getPage builds a new
        // instance, while destroy() still reaches the old one. If nothing was cached under the
        // name, nothing is moved.
        m_pages.remove(pageclassname);
        if(page != null)
        {
            m_orphanPages.put(pageclassname, page);
        }
        SsgLogUtilities.logExit(this, "uncachePage", null);
    }

    public synchronized void uncachePage(SsgPsPage page)
    {
        SsgLogUtilities.logEntry(this, "uncachePage", page.getClass().getName());
        Enumeration e = m_pages.keys();
        while(e.hasMoreElements())
        {
	        String classname = (String)e.nextElement();
	        // Pages are matched by identity. A page removed here is not added to the orphan table.
	        if(m_pages.get(classname) == page)
	        {
		        m_pages.remove(classname);
		        // Stopping right after the removal means the enumeration is never advanced over
		        // the changed table.
		        break;
	        }
        }
        SsgLogUtilities.logExit(this, "uncachePage", null);
    }

    private Hashtable m_orphanPages = new Hashtable();
    private Hashtable m_pages = new Hashtable();
    private RenderingContext m_rc = null;
    private SsgPsPage m_currentPage = null;
}
