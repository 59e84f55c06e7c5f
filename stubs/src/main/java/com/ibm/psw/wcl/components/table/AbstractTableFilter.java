// Stand-in for the web component library: the state every column filter has (active or not, the value it filters by).
package com.ibm.psw.wcl.components.table;

import java.util.Locale;

public abstract class AbstractTableFilter implements ITableFilter, java.io.Serializable {
  protected Locale m_locale = Locale.getDefault();
  private boolean active;
  private Object objectValue;

  public boolean isActive() { return active; }
  public void setActive(boolean active) { this.active = active; }
  public Object getObjectValue() { return objectValue; }
  public void setObjectValue(Object value) { this.objectValue = value; }
  public Locale getLocale() { return m_locale; }
  public void setLocale(Locale locale) { this.m_locale = locale; }

  public String getStringRepresentation() {
    return objectValue == null ? "" : objectValue.toString();
  }
}
