// Stand-in for the web component library: the pages a facade has handed out, kept in the
// user's session (or in the facade when there is no session) under their ids.
package com.ibm.psw.wcl.core.page;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PageManager {
  private final String id;
  private final Map<String, WPage> sessionless = new ConcurrentHashMap<String, WPage>();

  public PageManager(String id) {
    this.id = id;
  }

  public String getId() { return id; }

  @SuppressWarnings("unchecked")
  private Map<String, WPage> pages(HttpServletRequest request) {
    HttpSession session = request != null ? request.getSession(true) : null;
    if (session == null) {
      return sessionless;
    }
    String key = PageManager.class.getName() + "." + id;
    synchronized (session) {
      Map<String, WPage> m = (Map<String, WPage>) session.getAttribute(key);
      if (m == null) {
        m = new ConcurrentHashMap<String, WPage>();
        session.setAttribute(key, m);
      }
      return m;
    }
  }

  public void registerPage(TriggerContext tc, WPage page, Object scope) {
    pages(tc.getRequest()).put(page.getID(), page);
  }

  public void registerPage(RenderingContext rc, WPage page) {
    pages(rc.getRequest()).put(page.getID(), page);
  }

  public boolean isPageRegistered(TriggerContext tc, String pageId) {
    return pageId != null && pages(tc.getRequest()).containsKey(pageId);
  }

  public WPage getPage(TriggerContext tc, String pageId) {
    return pageId == null ? null : pages(tc.getRequest()).get(pageId);
  }

  public void deregisterPage(TriggerContext tc, String pageId, boolean destroy) {
    WPage page = pages(tc.getRequest()).remove(pageId);
    if (page != null && destroy) {
      page.destroy();
    }
  }

  /** Puts the pages back into the session so that a replicated session holds their state. */
  public void saveAll(HttpServletRequest request) {
    HttpSession session = request != null ? request.getSession(false) : null;
    if (session != null) {
      String key = PageManager.class.getName() + "." + id;
      session.setAttribute(key, session.getAttribute(key));
    }
  }
}
