/*
 * Renders an included console page through the user's WCL facade. init creates a fresh
 * AdaptorScope and destroy drops it. render publishes the scope as the servlet-context attribute
 * "includeAdaptorScope" and lets the facade handle the request when it can. It falls back to the
 * inherited IncludeAdaptor render when no result came back or the result did not handle the
 * response. init must run before render for the attribute to hold a scope.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.storage.console.ConsoleContext;
import com.ibm.storage.console.util.SsgLogUtilities;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PsWclIncludeAdaptor extends IncludeAdaptor {

    public void destroy() {
        final String methodName = "destroy()";
        SsgLogUtilities.logEntry(this, methodName, null);
        m_includeScope = null;

        SsgLogUtilities.logExit(this, methodName, null);
    }

    public void init(ConsoleContext consoleContext) {
        final String methodName = "init(ConsoleContext)";
        SsgLogUtilities.logEntry(this, methodName, null);

        m_includeScope = new AdaptorScope();
        
        SsgLogUtilities.logExit(this, methodName, null);
    }

    public void render(ConsoleContext consoleContext) {
        final String methodName = "render(ConsoleContext)";
        SsgLogUtilities.logEntry(this, methodName, null);
        HttpServletRequest request = consoleContext.getHttpServletRequest();
        HttpServletResponse response = consoleContext.getHttpServletResponse();
        ServletContext scontext = consoleContext.getServletContext();
        ServletContext servletContext = consoleContext.getServletContext();

        // The attribute lives on the ServletContext, which the whole web application shares rather
        // than one request, and each render overwrites it with this adaptor's scope. After destroy
        // the value is null, which the servlet API treats as removing the attribute.
        servletContext.setAttribute("includeAdaptorScope",
                m_includeScope);

        WclFacade wclFacade = getUser().getAppWclFacade();

        IResult result = null;
        TriggerContext tc = wclFacade.createTriggerContext(request, scontext);

        if (wclFacade.canHandleRequest(tc)) {
            try {
                result = wclFacade.handleRequest(request, response, scontext);
            } catch (Exception ex) {
                // result stays null when handleRequest fails, so if this call returns, the
                // fallback render below still runs.
                SsgLogUtilities.throwUnexpectedError(this, "render(ConsoleContext)",
                        "Could not handle the wpage request.", ex);
            }
        }

        // If either no result is returned or something went
        // wrong and the result did not get handled, then execute
        // the normal page render step.
        if (result == null || !result.isResponseHandled()) {
            super.render(consoleContext);
        }

        SsgLogUtilities.logExit(this, methodName, null);

    }

    /**
     * Created in init, set to null in destroy, and published on every render.
     */
    private AdaptorScope m_includeScope = null;

}
