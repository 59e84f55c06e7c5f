// Stand-in for the web component library: tabs of which one is shown, with user actions (buttons) below them.
// Changing the tab tells property listeners ("pageChanged").
package com.ibm.psw.wcl.components.notebook;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class WNotebook extends WContainer {
  public static final String PAGE_CHANGED = "pageChanged";

  private final Vector pages = new Vector();
  private WNotebookPage currentPage;
  private int tabHeight;
  private String tabWidth;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final Map<String, WButton> actions = new LinkedHashMap<String, WButton>();
  private final WContainer actionBar = new WContainer();

  public WNotebook() {
    super.add(actionBar);
  }

  public void addPage(WNotebookPage page) {
    pages.add(page);
    page.setParent(this);
    if (currentPage == null) {
      currentPage = page;
    }
    setDirty(true);
  }

  public void removePage(WNotebookPage page) {
    pages.remove(page);
    if (currentPage == page) {
      currentPage = pages.isEmpty() ? null : (WNotebookPage) pages.get(0);
    }
  }

  public int getPageCount() { return pages.size(); }
  public WNotebookPage getPageAt(int index) { return (WNotebookPage) pages.get(index); }
  public Enumeration getPages() { return pages.elements(); }
  public WNotebookPage getCurrentPage() { return currentPage; }
  public int getCurrentPageIndex() { return pages.indexOf(currentPage); }

  public void setCurrentPage(WNotebookPage page) {
    WNotebookPage old = currentPage;
    currentPage = page;
    if (old != page) {
      changes.firePropertyChange(PAGE_CHANGED, old, page);
    }
    setDirty(true);
  }

  public void setCurrentPageIndex(int index) { setCurrentPage(getPageAt(index)); }
  public void setTabHeight(int tabHeight) { this.tabHeight = tabHeight; }
  public void setTabWidth(String tabWidth) { this.tabWidth = tabWidth; }
  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  /** A button under the tabs that tells the listener the action's name; validating ones first validate the shown tab. */
  public void addUserAction(final String name, String text, final ICommandListener listener, final boolean validate) {
    WButton b = new WButton(name, text);
    b.addCommandListener(new ICommandListener() {
      public void commandPerformed(CommandEvent event) {
        TriggerContext tc = event.getTriggerContext();
        if (!validate || currentPage == null || currentPage.validatePage(tc)) {
          listener.commandPerformed(new CommandEvent(WNotebook.this, tc, name));
        }
      }
    });
    b.setValidationTarget(new com.ibm.psw.wcl.core.form.IValidationTarget() {
      public void handleUpdate(TriggerContext tc) {
      }

      public boolean handleValidate(TriggerContext tc) {
        return true;
      }
    });
    actions.put(name, b);
    actionBar.add(b);
  }

  /** The button of a user action. */
  public WButton getInputComponent(String name) { return actions.get(name); }

  @Override
  public WComponent findComponentById(String id) {
    WComponent f = super.findComponentById(id);
    return f == null && currentPage != null ? currentPage.findComponentById(id) : f;
  }

  @Override
  public void handleUpdate(TriggerContext tc) {
    if (currentPage != null) {
      currentPage.handleUpdate(tc);
    }
  }

  /** Command tab&lt;n&gt; shows that tab. */
  @Override
  public void trigger(TriggerContext tc) {
    String cmd = tc.getTriggerCommand();
    if (cmd != null && cmd.startsWith("tab")) {
      try {
        setCurrentPageIndex(Integer.parseInt(cmd.substring(3)));
      } catch (RuntimeException e) {
        // not a tab
      }
    }
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<div id=\"").append(Html.esc(getID())).append("\" class=\"wnotebook\"").append(styleAttribute()).append(">\n<div class=\"tabs\">");
    for (int i = 0; i < pages.size(); i++) {
      WNotebookPage p = getPageAt(i);
      if (p == currentPage) {
        out.append("<b>[").append(Html.esc(p.getTabText())).append("]</b> ");
      } else {
        out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"")
            .append(Html.esc(getID() + ":tab" + i)).append("\">").append(Html.esc(p.getTabText())).append("</button> ");
      }
    }
    out.append("</div>\n");
    if (currentPage != null) {
      currentPage.writeHTML(out, rc);
    }
    actionBar.writeHTML(out, rc);
    out.append("</div>\n");
  }
}
