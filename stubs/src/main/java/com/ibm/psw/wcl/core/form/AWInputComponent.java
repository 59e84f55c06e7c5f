// Stand-in for the web component library: the base of the input components (label, status, validators, the value the browser sent).
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import java.util.Iterator;
import java.util.Vector;

public abstract class AWInputComponent extends WComponent {
  /** Status values: normal, required, in error. */
  public static final int STATUS_NORMAL = 0;
  public static final int STATUS_REQUIRED = 1;
  public static final int STATUS_ERROR = 2;

  private String label;
  private boolean labelVisible = true;
  private int labelPosition;
  private int status = STATUS_NORMAL;
  private final Vector validators = new Vector();
  private int tabIndex;
  private String onClick;
  private String onFocus;
  private boolean inForm = true;

  public AWInputComponent() {
  }

  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; setDirty(true); }
  public boolean isLabelVisible() { return labelVisible; }
  public void setLabelVisible(boolean labelVisible) { this.labelVisible = labelVisible; }
  public int getLabelPosition() { return labelPosition; }
  public void setLabelPosition(int labelPosition) { this.labelPosition = labelPosition; }
  public int getStatus() { return status; }
  public void setStatus(int status) { this.status = status; setDirty(true); }
  public void setStatus(int status, boolean on) {
    if (on) {
      this.status = status;
    } else if (this.status == status) {
      this.status = STATUS_NORMAL;
    }
    setDirty(true);
  }
  public boolean hasStatus(int status) { return this.status == status; }
  public int getTabIndex() { return tabIndex; }
  public void setTabIndex(int tabIndex) { this.tabIndex = tabIndex; }
  public String getOnClick() { return onClick; }
  public void setOnClick(String onClick) { this.onClick = onClick; }
  public String getOnFocus() { return onFocus; }
  public void setOnFocus(String onFocus) { this.onFocus = onFocus; }
  public boolean isInForm() { return inForm; }
  public void setInForm(boolean inForm) { this.inForm = inForm; }

  public void addValidator(IValidator v) {
    if (v != null && !validators.contains(v)) {
      validators.add(v);
    }
  }
  public void removeValidator(IValidator v) { validators.remove(v); }
  public Iterator getValidators() { return new Vector(validators).iterator(); }

  /** The value taken from the last request (what validators are given). */
  public abstract Object getCurrentValue();

  /** Takes the value the browser sent under this component's id. */
  protected abstract void takeValue(String[] values, TriggerContext tc);

  @Override
  public void handleUpdate(TriggerContext tc) {
    if (!isEnabled()) {
      return;
    }
    takeValue(tc.getRequest().getParameterValues(getID()), tc);
  }

  @Override
  public boolean handleValidate(TriggerContext tc) {
    if (!isEnabled()) {
      return true;
    }
    Object value = getCurrentValue();
    for (Object o : new Vector(validators)) {
      if (!((IValidator) o).validate(tc, this, value)) {
        setStatus(STATUS_ERROR);
        return false;
      }
    }
    if (status == STATUS_ERROR) {
      setStatus(STATUS_NORMAL);
    }
    return true;
  }

  /** The common attributes of the input element: id, name, disabled, tab index, scripts. */
  protected String inputAttributes() {
    StringBuilder b = new StringBuilder();
    b.append(" id=\"").append(Html.esc(getID())).append("\" name=\"").append(Html.esc(getID())).append('"');
    if (!isEnabled()) {
      b.append(" disabled");
    }
    if (tabIndex > 0) {
      b.append(" tabindex=\"").append(tabIndex).append('"');
    }
    if (onFocus != null) {
      b.append(" onfocus=\"").append(Html.esc(onFocus)).append('"');
    }
    b.append(styleAttribute());
    return b.toString();
  }

  protected void writeLabel(StringBuilder out) {
    if (label != null && labelVisible) {
      out.append("<label for=\"").append(Html.esc(getID())).append("\">");
      if (status == STATUS_ERROR) {
        out.append("<b>!</b> ");
      }
      out.append(Html.esc(label));
      if (status == STATUS_REQUIRED) {
        out.append(" *");
      }
      out.append("</label> ");
    }
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    writeLabel(out);
    writeInput(out, rc);
  }

  protected abstract void writeInput(StringBuilder out, RenderingContext rc);
}
