package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.DefaultTableSelectFilter;

import java.io.Serializable;

/**
 * Filter that is invoked on a selection value.
 */
public class STableCellSelectFilter extends DefaultTableSelectFilter implements Serializable {

  public String getStringRepresentation() {
    // Assumes the filter's object value is a String; any other type throws ClassCastException.
    return (String) getObjectValue();
  }
  
  /**
   * Checks whether the object on which this filter is invoked matches the test object.
   * 
   * @param matchTest Table cell to compare with; its value is used
   * @return <code>boolean</code> - true, if match. False, otherwise
   */  
  public boolean matches(Object matchTest) {
    // Matches against the cell's text value rather than the cell object; other argument types
    // throw ClassCastException.
    String matchString = ((STableCellInfo) matchTest).getValue();
    return super.matches(matchString);
  }
}
