// Stand-in for the web component library: the entry point a servlet hands its requests to.
// It builds the contexts, keeps the pages it handed out (page manager), applies the values a
// browser sent to the page's components, fires the triggered command and answers with a page.
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.psw.wcl.core.page.PageManager;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.HtmlDocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.RedirectOutput;
import com.ibm.psw.wcl.core.skin.ISkinManager;
import com.ibm.psw.wcl.core.skin.SkinManager;
import com.ibm.psw.wcl.core.trigger.FrameReloadManager;
import com.ibm.psw.wcl.core.trigger.IFrameReloadManager;
import com.ibm.psw.wcl.core.trigger.IResult;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WclFacade {
  private final String triggerPath;
  private final PageManager pageManager;
  private ISkinManager skinManager = new SkinManager();
  private final FrameReloadManager frameReloadManager = new FrameReloadManager();

  public WclFacade(String urlBase) {
    this.triggerPath = urlBase;
    this.pageManager = new PageManager(urlBase);
  }

  public WclFacade(WclFacadeConfig config) {
    this.triggerPath = config.getTriggerManagerConfig() != null
        ? config.getTriggerManagerConfig().getPath() : "/";
    this.pageManager = new PageManager(config.getPageManagerId());
  }

  public PageManager getPageManager() { return pageManager; }

  /** The name of the request parameter that names the page a request is for. */
  public static final String PAGE_PARAM = "wclpage";

  /**
   * Context path plus trigger path (which may carry parameters of its own after a '?'): a page's
   * address is this plus the page parameter.
   */
  public String getTriggerBase(HttpServletRequest request) {
    String path = triggerPath == null ? "/" : triggerPath;
    if (!path.startsWith("/")) {
      path = "/" + path;
    }
    String context = request != null && request.getContextPath() != null ? request.getContextPath() : "";
    return context + path;
  }

  /** The path part of the trigger base (what the request path of a page request starts with). */
  private String getTriggerPathPart(HttpServletRequest request) {
    String base = getTriggerBase(request);
    int q = base.indexOf('?');
    return q >= 0 ? base.substring(0, q) : base;
  }

  /** The address of a page of this facade. */
  public String getPageURL(HttpServletRequest request, WPage page) {
    String base = getTriggerBase(request);
    String sep = base.indexOf('?') < 0 ? "?" : base.endsWith("?") || base.endsWith("&") ? "" : "&";
    return base + sep + PAGE_PARAM + "=" + page.getID();
  }

  public RenderingContext createRenderingContext(HttpServletRequest req, HttpServletResponse resp,
      ServletContext sc) {
    return new RenderingContext(req, resp, sc, this);
  }

  public TriggerContext createTriggerContext(HttpServletRequest req, ServletContext sc) {
    return new TriggerContext(req, sc, this);
  }

  private String pageId(TriggerContext tc) {
    String uri = tc.getRequestURI();
    String path = getTriggerPathPart(tc.getRequest());
    String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    if (uri == null || !(uri.startsWith(path) || uri.equals(trimmed))) {
      return null;
    }
    return tc.getParameter(PAGE_PARAM);
  }

  /** True when the request is addressed to a page this facade handed out. */
  public boolean canHandleRequest(TriggerContext tc) {
    return pageManager.isPageRegistered(tc, pageId(tc));
  }

  public IResult handleRequest(HttpServletRequest req, HttpServletResponse resp, ServletContext sc)
      throws PageNotFoundException {
    return handleRequest(createTriggerContext(req, sc), createRenderingContext(req, resp, sc));
  }

  public IResult handleRequest(TriggerContext tc, RenderingContext rc) throws PageNotFoundException {
    String id = pageId(tc);
    WPage page = pageManager.getPage(tc, id);
    if (page == null) {
      throw new PageNotFoundException(id);
    }
    if (tc.getParameter(TriggerFactory.FORM_PARAM) != null) {
      page.handleUpdate(tc);
    }
    String triggerId = tc.getParameter(TriggerFactory.TRIGGER_PARAM);
    int colon = triggerId != null ? triggerId.indexOf(':') : -1;
    if (colon >= 0) {
      tc.setTriggerCommand(triggerId.substring(colon + 1));
      triggerId = triggerId.substring(0, colon);
    }
    WComponent trigger = triggerId != null ? page.findComponentById(triggerId) : null;
    if (trigger != null && trigger.isEnabled()) {
      trigger.trigger(tc);
    }
    WPage next = page;
    boolean redirect = false;
    if (tc.getRedirectPath() != null) {
      String path = tc.getRedirectPath();
      int at = path.lastIndexOf(PAGE_PARAM + "=");
      WPage target = path.startsWith(getTriggerPathPart(tc.getRequest())) && at >= 0
          ? pageManager.getPage(tc, path.substring(at + PAGE_PARAM.length() + 1).split("&")[0]) : null;
      if (target != null) {
        next = target;
      }
      redirect = true;
    }
    return new Result(next, redirect);
  }

  public ISkinManager getSkinManager(RenderingContext rc) { return skinManager; }
  public void setSkinManager(ISkinManager skinManager, RenderingContext rc) { this.skinManager = skinManager; }
  public IFrameReloadManager getFrameReloadManager(RenderingContext rc) { return frameReloadManager; }

  public void saveAllPages(RenderingContext rc) {
    pageManager.saveAll(rc.getRequest());
  }

  public void destroy() {
  }

  /** The answer to a request: the page to show, written out or reached by a redirect. */
  static final class Result implements IResult {
    private final WPage page;
    private final boolean redirect;

    Result(WPage page, boolean redirect) {
      this.page = page;
      this.redirect = redirect;
    }

    public Object getComponent() { return page; }
    public boolean isResponseHandled() { return false; }

    public IOutput getOutput(RenderingContext rc) throws RendererException {
      if (redirect) {
        return new RedirectOutput(rc.getPageURL(page));
      }
      return page.getOutput(rc);
    }
  }

  /** Thrown when a request names a page this facade does not hold (e.g. an expired session). */
  public static class PageNotFoundException extends RuntimeException {
    public PageNotFoundException(String pageId) {
      super("No page " + pageId);
    }
  }
}
