// Stand-in for the console container components built on the web component library: the work area: the title and the page of the task shown (its canvas
// context's address); its close link tells the "CLOSING_PROPERTY" listeners.
package com.ibm.psw.wcc.canvas;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.WccPropertyChangeEvent;
import com.ibm.psw.wcc.context.adapter.IWccCanvasContextAdapter;
import com.ibm.psw.wcc.context.adapter.WccPropertyContextAdapter;
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.HtmlDocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class WccCanvas extends WPage {
  public static final String CLOSING_PROPERTY = "CLOSING_PROPERTY";

  private IWccContext context;
  private final WContainer leftTitleArea = new WContainer();
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

  public WccCanvas() {
    setTitle("");
    add(leftTitleArea);
  }

  public IWccContext getContext() { return context; }

  public void setContext(IWccContext context) {
    this.context = context;
    setDirty(true);
  }

  /** The address of the task shown, or null when none is. */
  public String getTaskURL() {
    Object u = context != null ? context.get(IWccCanvasContextAdapter.CANVAS_TASK_URL) : null;
    return u != null ? u.toString() : null;
  }

  public String getCanvasTitle() {
    Object t = context != null ? context.get(IWccCanvasContextAdapter.CANVAS_TITLE) : null;
    return t != null ? t.toString() : "";
  }

  public void addLeftTitleAreaComponent(WComponent c) { leftTitleArea.add(c); setDirty(true); }
  public void removeLeftTitleAreaComponent(WComponent c) { leftTitleArea.remove(c); setDirty(true); }
  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void addPropertyChangeListener(String name, PropertyChangeListener l) { changes.addPropertyChangeListener(name, l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  /** The close link: tells the listeners the task shown is being closed. */
  @Override
  public void trigger(TriggerContext tc) {
    if ("close".equals(tc.getTriggerCommand()) && context != null) {
      changes.firePropertyChange(new WccPropertyChangeEvent(this, CLOSING_PROPERTY, null, new WccPropertyContextAdapter(context)));
    }
  }

  @Override
  public IOutput getOutput(RenderingContext rc) throws RendererException {
    String own = rc.getPageURL(this);
    StringBuilder out = new StringBuilder();
    out.append("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>").append(Html.esc(getCanvasTitle())).append("</title></head>\n<body");
    if (getOnLoad() != null) {
      out.append(" onload=\"").append(Html.esc(getOnLoad())).append('"');
    }
    out.append(">\n<form method=\"post\" action=\"").append(Html.esc(own)).append("\"><input type=\"hidden\" name=\"")
        .append(TriggerFactory.FORM_PARAM).append("\" value=\"1\">\n<div class=\"titlebar\">");
    leftTitleArea.writeHTML(out, rc);
    out.append("<b>").append(Html.esc(getCanvasTitle())).append("</b>");
    if (context != null) {
      out.append(" <button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"")
          .append(Html.esc(getID() + ":close")).append("\">x</button>");
    }
    out.append("</div></form>\n");
    String url = getTaskURL();
    if (url != null) {
      out.append("<iframe name=\"").append(Html.esc(getID())).append("_task\" src=\"").append(Html.esc(url))
          .append("\" width=\"100%\" height=\"90%\" frameborder=\"0\"></iframe>\n");
    }
    out.append("</body></html>\n");
    setDirty(false);
    return new HtmlDocumentOutput(out.toString());
  }
}
