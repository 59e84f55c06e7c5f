// Stand-in for the web component library: what a component needs to write itself for one
// response (the response, the locale, the skin and the facade the pages belong to).
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.output.html.DocumentFactory;
import com.ibm.psw.wcl.core.skin.Skin;
import java.awt.ComponentOrientation;
import java.util.Locale;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RenderingContext {
  private final HttpServletRequest request;
  private final HttpServletResponse response;
  private final ServletContext servletContext;
  private final WclFacade facade;

  public RenderingContext(HttpServletRequest request, HttpServletResponse response,
      ServletContext servletContext, WclFacade facade) {
    this.request = request;
    this.response = response;
    this.servletContext = servletContext;
    this.facade = facade;
  }

  public HttpServletRequest getRequest() { return request; }
  public HttpServletResponse getResponse() { return response; }
  public ServletContext getServletContext() { return servletContext; }
  public HttpSession getSession() { return request.getSession(true); }
  public WclFacade getFacade() { return facade; }
  public Locale getLocale() { return request.getLocale() != null ? request.getLocale() : Locale.getDefault(); }
  public ComponentOrientation getComponentOrientation() { return ComponentOrientation.getOrientation(getLocale()); }
  public Skin getSkin() { return facade.getSkinManager(this).getCurrentSkin(); }
  public DeviceContext getDeviceContext() { return new DeviceContext(request.getHeader("User-Agent")); }
  public DocumentFactory getDocumentFactory() { return new DocumentFactory(); }
  public TriggerFactory getTriggerFactory() { return new TriggerFactory(this); }
  public String encodeRedirectURL(String url) { return response.encodeRedirectURL(url); }
  public String encodeURL(String url) { return response.encodeURL(url); }

  /** The address of a page: registers the page with the facade first. */
  public String getPageURL(WPage page) {
    if (page.getExternalURL() != null) {
      return page.getExternalURL();
    }
    facade.getPageManager().registerPage(this, page);
    return facade.getPageURL(request, page);
  }
}
