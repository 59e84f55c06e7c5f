package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.storage.console.ConsoleContext;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Adaptor that builds a WCL page for ordinary requests and hands requests under the user's WCL URL
 * base to the WCL facade.
 */
public abstract class PsWclAdaptor extends PageAdaptor {
    public final WPage getCurrentPage() {
        return m_wclPage;
    }

    /**
     * Only sets the flag; after this, render still logs errors but no longer rethrows them.
     */
    public void destroy() {
        m_destroyed = true;
    }

    /**
     * Any exception is logged. If the adaptor is not destroyed, the caller gets a new
     * RuntimeException with the original exception as its cause.
     */
    public void render(ConsoleContext consoleContext) {
        final String methodName = "render(ConsoleContext)";
        SsgLogUtilities.logEntrySSG(this, methodName, null);

        HttpServletRequest request = consoleContext.getHttpServletRequest();
        HttpServletResponse response = consoleContext.getHttpServletResponse();
        ServletContext scontext = consoleContext.getServletContext();
        WclFacade wclFacade = getUser().getAppWclFacade();
        String wclUrlBase = getUser().getAppWclUrlBase();
        IResult result = null;

        try {
            RenderingContext rc = wclFacade.createRenderingContext(request, response, scontext);
            TriggerContext tc = wclFacade.createTriggerContext(request, scontext);
            
            // The skin is applied on every request, before either branch runs.
            SsgPsUtilities.setWclFacadeSkin(wclFacade, rc);

            SsgLogUtilities.logSSG(this, methodName, "Step 1");
            // If the request is not addressed to the WCL URL base, build the
            // page and send it to the response.
            if (!request.getRequestURI().startsWith(wclUrlBase)) {
            	SsgLogUtilities.logSSG(this, methodName, "Step 2");
                renderWclPage(rc);
                SsgLogUtilities.logSSG(this, methodName, "Step 3");

                // If renderWclPage never called setCurrentPage, nothing is written to the
                // response.
                if (m_wclPage != null) {
                	SsgLogUtilities.logSSG(this, methodName, "Step 4");
                    SsgPsUtilities.sendPageToResponse(rc, m_wclPage, wclFacade);
                    SsgLogUtilities.logSSG(this, methodName, "Step 5");
                }
            } else {
            	// If the WCL facade has the ability to process the request object
                // then get it to process the request and return the result of the
                // request (IResult).
                if (wclFacade.canHandleRequest(tc)) {
                	SsgLogUtilities.logSSG(this, methodName, "Step 6");
                    SsgLogUtilities.logSSG(this, methodName, "Step 7");

                    result = null;
                    SsgLogUtilities.logSSG(this, methodName, "Step 8");
                    result = wclFacade.handleRequest(request, response, scontext);
                    SsgLogUtilities.logSSG(this, methodName, "Step 9");
                    // Send the result to the response.
                    if (result != null) {
                    	SsgLogUtilities.logSSG(this, methodName, "Step 12");                        
                        SsgPsUtilities.sendResultToResponse(tc, rc, result, wclFacade);                          
                    }
                }
                }
            SsgLogUtilities.logSSG(this, methodName, "Step 13");

        } catch (Exception ex) {
            // The error is always logged; it is rethrown only when the task
            // has not been destroyed.
            if (!m_destroyed) {
                SsgLogUtilities.logUnexpectedError(this, "render",
                        "Unexpected RuntimeException destroyed =false", ex);
                throw new RuntimeException(ex);
            } else {
                SsgLogUtilities.logUnexpectedError(this, "render",
                        "Unexpected RuntimeException destroyed =true", ex);
            }
        }
        SsgLogUtilities.logExitSSG(this, methodName, null);
    }

    /**
     * render sends whatever page is set here once renderWclPage returns.
     */
    protected final void setCurrentPage(WPage page) {
        m_wclPage = page;
    }

    /**
     * This base version reports an unexpected error. Subclasses that render pages override it and
     * call setCurrentPage.
     */
    protected void renderWclPage(RenderingContext rc) {
        SsgLogUtilities.throwUnexpectedError(this,
                "renderWclPage(RenderingContext)",
                "The renderWclPage of the PsWclAdaptor should not be called.",
                null);
    }

    private WPage m_wclPage = null;

    private boolean m_destroyed = false;

}
