// Stand-in for the web component library: a page, the root of a component tree, kept by the
// facade's page manager and written as a whole HTML document.
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.HtmlDocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.trigger.FrameReloadManager;
import com.ibm.psw.wcl.core.trigger.IFrameReloadManager;

public class WPage extends WContainer {
  private String title = "";
  private String onLoad;
  private String onUnload;
  private boolean destroyed;
  private String externalURL;
  private boolean written;

  public WPage() {
  }

  public WPage(String id) {
    if (id != null) {
      setID(id);
    }
  }

  /** A page that is another address (a frame showing it loads that address). */
  public WPage(String title, String url) {
    this.title = title;
    this.externalURL = url;
  }

  /** The address of a page that is not written here, or null. */
  public String getExternalURL() { return externalURL; }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; setDirty(true); }
  public String getOnLoad() { return onLoad; }
  public void setOnLoad(String onLoad) { this.onLoad = onLoad; }
  public String getOnUnload() { return onUnload; }
  public void setOnUnload(String onUnload) { this.onUnload = onUnload; }
  public boolean isDestroyed() { return destroyed; }

  @Override
  public void destroy() {
    destroyed = true;
  }

  /** The address of this page; registers the page with the facade of the request. */
  public String getURL(TriggerContext tc) {
    if (externalURL != null) {
      return externalURL;
    }
    tc.getPageManager().registerPage(tc, this, null);
    return tc.getFacade().getPageURL(tc.getRequest(), this);
  }

  public IOutput getOutput(RenderingContext rc) throws RendererException {
    String url = rc.getPageURL(this);
    StringBuilder out = new StringBuilder();
    out.append("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">");
    out.append("<title>").append(Html.esc(title)).append("</title>\n");
    for (WComponent c : getChildComponents()) {
      if (c instanceof WHeadMarkup) {
        c.writeHTML(out, rc);
      }
    }
    out.append("</head>\n");
    WFramesetLayout frameset = null;
    for (WComponent c : getChildComponents()) {
      if (c instanceof WFramesetLayout && c.isVisible()) {
        frameset = (WFramesetLayout) c;
      }
    }
    if (frameset != null) {
      frameset.writeHTML(out, rc);
    } else {
      out.append("<body");
      if (onLoad != null) {
        out.append(" onload=\"").append(Html.esc(onLoad)).append('"');
      }
      if (onUnload != null) {
        out.append(" onunload=\"").append(Html.esc(onUnload)).append('"');
      }
      out.append(styleAttribute()).append(">\n");
      boolean ownForm = !hasForm(this);
      if (ownForm) {
        out.append("<form method=\"post\" action=\"").append(Html.esc(url)).append("\">");
        out.append("<input type=\"hidden\" name=\"").append(TriggerFactory.FORM_PARAM).append("\" value=\"1\">\n");
      }
      writeBody(out, rc);
      if (ownForm) {
        out.append("</form>\n");
      }
      writeFrameReloads(out, rc);
      out.append("</body>");
    }
    out.append("</html>\n");
    setDirty(false);
    written = true;
    return new HtmlDocumentOutput(out.toString());
  }

  /** True once the page has been written (a frame showing it has loaded it). */
  public boolean isWritten() { return written; }

  /**
   * A script that loads again the frames (registered with the facade's frame reload manager)
   * whose pages changed since they were written.
   */
  protected void writeFrameReloads(StringBuilder out, RenderingContext rc) {
    IFrameReloadManager m = rc.getFacade().getFrameReloadManager(rc);
    if (!(m instanceof FrameReloadManager)) {
      return;
    }
    StringBuilder calls = new StringBuilder();
    for (WFrame f : ((FrameReloadManager) m).getFrames()) {
      WPage p = f.getPage();
      if (p != null && p != this && p.isWritten() && p.isDirty() && p.getExternalURL() == null) {
        calls.append("wclReload('").append(f.getName()).append("','").append(rc.getPageURL(p)).append("');");
      }
    }
    if (calls.length() > 0) {
      out.append("<script type=\"text/javascript\">function wclFind(w,n){for(var i=0;i<w.frames.length;i++){var f=w.frames[i];"
          + "try{if(f.name==n){return f;}var r=wclFind(f,n);if(r){return r;}}catch(e){}}return null;}"
          + "function wclReload(n,u){var f=wclFind(top,n);if(f){f.location.href=u;}}")
          .append(calls).append("</script>\n");
    }
  }

  /** Writes the components of the body (all children but the head markups). */
  protected void writeBody(StringBuilder out, RenderingContext rc) {
    for (WComponent c : getChildComponents()) {
      if (!(c instanceof WHeadMarkup)) {
        c.writeHTML(out, rc);
      }
    }
  }

  private static boolean hasForm(WContainer c) {
    for (WComponent child : c.getChildComponents()) {
      if (child instanceof WForm && ((WForm) child).writesFormElement()) {
        return true;
      }
      if (child instanceof WContainer && hasForm((WContainer) child)) {
        return true;
      }
    }
    return false;
  }
}
