// Stand-in for the web component library: one browser request as the components see it
// (parameters, the page manager of the facade that handles it, the page to go to next).
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.page.PageManager;
import java.util.Enumeration;
import java.util.Locale;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class TriggerContext {
  private final HttpServletRequest request;
  private final ServletContext servletContext;
  private final WclFacade facade;
  private String redirectPath;
  private String triggerCommand;

  public TriggerContext(HttpServletRequest request, ServletContext servletContext, WclFacade facade) {
    this.request = request;
    this.servletContext = servletContext;
    this.facade = facade;
  }

  public HttpServletRequest getRequest() { return request; }
  public ServletContext getServletContext() { return servletContext; }
  public WclFacade getFacade() { return facade; }
  public String getParameter(String name) { return request.getParameter(name); }
  public String[] getParameterValues(String name) { return request.getParameterValues(name); }
  public String getHeader(String name) { return request.getHeader(name); }
  public Enumeration getHeaderNames() { return request.getHeaderNames(); }
  public StringBuffer getRequestURL() { return request.getRequestURL(); }
  public Enumeration getParameterNames() { return request.getParameterNames(); }
  public Locale getLocale() { return request.getLocale(); }
  public String getRequestURI() { return request.getRequestURI(); }
  public String getServletPath() { return request.getServletPath(); }
  public String getServerName() { return request.getServerName(); }
  public int getServerPort() { return request.getServerPort(); }
  public String getScheme() { return request.getScheme(); }
  public String getProtocol() { return request.getProtocol(); }
  public String getRemoteAddr() { return request.getRemoteAddr(); }
  public String getRemoteHost() { return request.getRemoteHost(); }
  public String getWebContainerName() { return servletContext != null ? servletContext.getServerInfo() : null; }

  /** The request path and the page parameter (what names the page the request is for). */
  public String getCommandPath() {
    String page = request.getParameter(WclFacade.PAGE_PARAM);
    return request.getRequestURI() + (page != null ? "?" + WclFacade.PAGE_PARAM + "=" + page : "");
  }

  public PageManager getPageManager() { return facade.getPageManager(); }

  /** The page of that id the facade handed out; PageException when it has none. */
  public WPage getPage(String pageId) throws com.ibm.psw.wcl.core.page.PageException {
    WPage page = facade.getPageManager().getPage(this, pageId);
    if (page == null) {
      throw new com.ibm.psw.wcl.core.page.PageException("No page " + pageId);
    }
    return page;
  }

  /** The command the trigger named along with the component (a table action, a wizard button). */
  public String getTriggerCommand() { return triggerCommand; }
  public void setTriggerCommand(String triggerCommand) { this.triggerCommand = triggerCommand; }

  public String getRedirectPath() { return redirectPath; }
  public void setRedirectPath(String redirectPath) { this.redirectPath = redirectPath; }
}
