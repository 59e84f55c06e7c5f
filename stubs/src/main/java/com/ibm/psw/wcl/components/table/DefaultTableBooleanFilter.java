// Stand-in for the web component library: keeps the rows whose value is the chosen true or false.
package com.ibm.psw.wcl.components.table;

public class DefaultTableBooleanFilter extends AbstractTableFilter {
  public boolean matches(Object value) {
    Object f = getObjectValue();
    return f == null || String.valueOf(f).equalsIgnoreCase(String.valueOf(value));
  }
}
