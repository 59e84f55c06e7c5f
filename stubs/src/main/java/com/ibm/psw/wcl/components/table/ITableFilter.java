// Stand-in for the web component library: a filter of the rows of a table column.
package com.ibm.psw.wcl.components.table;

public interface ITableFilter {
  boolean matches(Object value);
  boolean isActive();
  void setActive(boolean active);
  Object getObjectValue();
  void setObjectValue(Object value);
  String getStringRepresentation();
}
