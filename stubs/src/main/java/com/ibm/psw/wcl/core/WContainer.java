// Stand-in for the web component library: a component holding child components in order,
// each with an optional layout constraint.
package com.ibm.psw.wcl.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WContainer extends WComponent {
  private final List<WComponent> children = new ArrayList<WComponent>();
  private final Map<WComponent, Object> constraints = new HashMap<WComponent, Object>();

  public WContainer() {
  }

  public void add(WComponent c) {
    add(c, children.size());
  }

  public void add(WComponent c, int index) {
    if (c == null) {
      return;
    }
    if (c.getParent() instanceof WContainer && c.getParent() != this) {
      ((WContainer) c.getParent()).remove(c);
    }
    children.remove(c);
    children.add(Math.max(0, Math.min(index, children.size())), c);
    c.setParent(this);
    setDirty(true);
  }

  /** Adds a child with a layout constraint (a region or an alignment, as the layout reads it). */
  public void add(WComponent c, String constraint) {
    addConstrained(c, constraint);
  }

  protected void addConstrained(WComponent c, Object constraint) {
    // the index form: layouts whose add(WComponent) picks a constraint call back here
    add(c, children.size());
    if (c != null) {
      constraints.put(c, constraint);
    }
  }

  protected Object getConstraint(WComponent c) {
    return constraints.get(c);
  }

  public void remove(WComponent c) {
    if (children.remove(c)) {
      constraints.remove(c);
      if (c.getParent() == this) {
        c.setParent(null);
      }
      setDirty(true);
    }
  }

  public void remove(int index) {
    remove(children.get(index));
  }

  public void removeAll() {
    for (WComponent c : new ArrayList<WComponent>(children)) {
      remove(c);
    }
  }

  public void replace(WComponent oldComponent, WComponent newComponent) {
    int i = children.indexOf(oldComponent);
    if (i < 0) {
      add(newComponent);
      return;
    }
    Object constraint = constraints.get(oldComponent);
    remove(oldComponent);
    add(newComponent, i);
    if (constraint != null) {
      constraints.put(newComponent, constraint);
    }
  }

  public boolean contains(WComponent c) {
    return children.contains(c);
  }

  public int getChildComponentCount() {
    return children.size();
  }

  public WComponent getChildComponent(int index) {
    return children.get(index);
  }

  public WComponent getChildComponent(String id) {
    return findComponentById(id);
  }

  public WComponent findChildComponent(String id) {
    for (WComponent c : children) {
      if (id != null && id.equals(c.getID())) {
        return c;
      }
    }
    return null;
  }

  public List<WComponent> getChildComponents() {
    return new ArrayList<WComponent>(children);
  }

  @Override
  public WComponent findComponentById(String componentId) {
    if (componentId == null) {
      return null;
    }
    if (componentId.equals(getID())) {
      return this;
    }
    for (WComponent c : children) {
      WComponent f = c.findComponentById(componentId);
      if (f != null) {
        return f;
      }
    }
    return null;
  }

  @Override
  public void handleUpdate(TriggerContext tc) {
    for (WComponent c : getChildComponents()) {
      if (c.isVisible()) {
        c.handleUpdate(tc);
      }
    }
  }

  @Override
  public boolean handleValidate(TriggerContext tc) {
    boolean ok = true;
    for (WComponent c : getChildComponents()) {
      if (c.isVisible() && !c.handleValidate(tc)) {
        ok = false;
      }
    }
    return ok;
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<div id=\"").append(Html.esc(getID())).append('"').append(styleAttribute()).append('>');
    writeChildren(out, rc);
    out.append("</div>\n");
  }

  protected void writeChildren(StringBuilder out, RenderingContext rc) {
    for (WComponent c : children) {
      c.writeHTML(out, rc);
    }
  }
}
