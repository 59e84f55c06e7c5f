// Stand-in for the web component library the console pages are built on: the base of every
// component. Components keep their state between requests and write themselves as plain HTML.
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class WComponent implements Serializable, IValidationTarget {
  private static final AtomicLong NEXT_ID = new AtomicLong();

  private String id = "w" + NEXT_ID.incrementAndGet();
  private String name;
  private WComponent parent;
  private boolean visible = true;
  private boolean enabled = true;
  private boolean dirty = true;
  private AStyleInfo styleInfo;
  private final Map<String, String> elementAttributes = new LinkedHashMap<String, String>();
  private final List<ICommandListener> commandListeners = new ArrayList<ICommandListener>();
  private IValidationTarget validationTarget;

  public WComponent() {
  }

  public String getID() { return id; }
  public void setID(String id) { this.id = id; }
  public String getName() { return name != null ? name : id; }
  public void setName(String name) { this.name = name; }
  public WComponent getParent() { return parent; }
  public void setParent(WComponent parent) { this.parent = parent; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; setDirty(true); }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; setDirty(true); }
  public boolean isDirty() { return dirty; }
  /** A change shows on the page: the enclosing components (up to the page) become dirty too. */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
    if (dirty && parent != null && !parent.isDirty()) {
      parent.setDirty(true);
    }
  }
  public AStyleInfo getStyleInfo() { return styleInfo; }
  public void setStyleInfo(AStyleInfo styleInfo) { this.styleInfo = styleInfo; setDirty(true); }

  public void setElementAttribute(String element, String attribute, String value) {
    elementAttributes.put(element + "." + attribute, value);
  }
  public void removeElementAttribute(String element, String attribute) {
    elementAttributes.remove(element + "." + attribute);
  }
  public String getElementAttribute(String element, String attribute) {
    return elementAttributes.get(element + "." + attribute);
  }

  /** The page this component sits on, or null when it is not on a page yet. */
  public WPage getEnclosingPage() {
    WComponent c = this;
    while (c != null && !(c instanceof WPage)) {
      c = c.getParent();
    }
    return (WPage) c;
  }

  /** Takes the values the browser sent for this component (and its children). */
  public void handleUpdate(TriggerContext tc) {
  }

  /** Checks the values taken by handleUpdate; false when one is not valid. */
  public boolean handleValidate(TriggerContext tc) {
    return true;
  }

  /** Writes the component as HTML, or nothing when it is hidden. */
  public void writeHTML(StringBuilder out, RenderingContext rc) {
    if (isVisible()) {
      writeContent(out, rc);
    }
    dirty = false;
  }

  protected void writeContent(StringBuilder out, RenderingContext rc) {
  }

  /** The style attribute of this component from its style info, with a leading blank. */
  protected String styleAttribute() {
    String css = styleInfo != null ? styleInfo.toCss() : "";
    return css.length() > 0 ? " style=\"" + Html.esc(css) + "\"" : "";
  }

  public void addCommandListener(ICommandListener l) {
    if (l != null && !commandListeners.contains(l)) {
      commandListeners.add(l);
    }
  }
  public void removeCommandListener(ICommandListener l) { commandListeners.remove(l); }
  public Iterator getListeners() { return new ArrayList<ICommandListener>(commandListeners).iterator(); }
  protected boolean hasCommandListeners() { return !commandListeners.isEmpty(); }
  public IValidationTarget getValidationTarget() { return validationTarget; }
  public void setValidationTarget(IValidationTarget validationTarget) { this.validationTarget = validationTarget; }

  /** The command name handed to the listeners when this component is triggered. */
  protected String getCommandName() {
    return getName();
  }

  /**
   * Called when the browser triggered this component: the values are validated (by the
   * validation target, else by the enclosing form) and, when valid, the listeners are told.
   */
  public void trigger(TriggerContext tc) {
    if (validateForTrigger(tc)) {
      fireCommand(tc, getCommandName());
    }
  }

  protected boolean validateForTrigger(TriggerContext tc) {
    if (validationTarget != null) {
      if (!(validationTarget instanceof WComponent)) {
        validationTarget.handleUpdate(tc);
      }
      return validationTarget.handleValidate(tc);
    }
    for (WComponent c = getParent(); c != null; c = c.getParent()) {
      if (c instanceof WForm) {
        return ((WForm) c).validateForm(tc);
      }
    }
    return true;
  }

  protected void fireCommand(TriggerContext tc, String commandName) {
    CommandEvent ev = new CommandEvent(this, tc, commandName);
    for (ICommandListener l : new ArrayList<ICommandListener>(commandListeners)) {
      l.commandPerformed(ev);
    }
  }

  /** A link or submit script that triggers this component, for the HTML of subclasses. */
  protected String triggerScript() {
    return "var f=this.form||document.forms[0];if(f){var t=document.createElement('input');t.type='hidden';t.name='"
        + TriggerFactory.TRIGGER_PARAM + "';t.value='" + getID() + "';f.appendChild(t);f.submit();}";
  }

  /** Lets go of what the component holds; it is not shown again. */
  public void destroy() {
  }

  public WComponent findComponentById(String componentId) {
    return id.equals(componentId) ? this : null;
  }
}
