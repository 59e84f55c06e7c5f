// Stand-in for the web component library: keeps the rows whose text contains, starts with, ends with or equals
// the filter text.
package com.ibm.psw.wcl.components.table;

public class DefaultTableStringFilter extends AbstractTableFilter {
  public static final int CONTAINS = 0;
  public static final int STARTS_WITH = 1;
  public static final int ENDS_WITH = 2;
  public static final int EQUALS = 3;
  public static final int NOT_CONTAINS = 4;

  private int condition = CONTAINS;
  private boolean matchCase;

  public int getCondition() { return condition; }
  public void setCondition(int condition) { this.condition = condition; }
  public boolean isMatchCase() { return matchCase; }
  public void setMatchCase(boolean matchCase) { this.matchCase = matchCase; }

  public boolean matches(Object value) {
    Object f = getObjectValue();
    if (f == null || f.toString().length() == 0) {
      return true;
    }
    String v = value == null ? "" : value.toString();
    String s = f.toString();
    if (!matchCase) {
      v = v.toLowerCase(m_locale);
      s = s.toLowerCase(m_locale);
    }
    switch (condition) {
      case STARTS_WITH: return v.startsWith(s);
      case ENDS_WITH: return v.endsWith(s);
      case EQUALS: return v.equals(s);
      case NOT_CONTAINS: return !v.contains(s);
      default: return v.contains(s);
    }
  }
}
