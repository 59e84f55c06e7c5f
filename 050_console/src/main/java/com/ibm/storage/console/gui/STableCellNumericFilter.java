package com.ibm.storage.console.gui;

import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.Serializable;
import java.util.Locale;

/**
 * Filter that is invoked on a numeric value.
 */
public class STableCellNumericFilter extends DefaultTableNumericFilter implements Serializable {
  
  public STableCellNumericFilter(Locale l) {
    super(l);
  }
    
  /**
   * Checks whether the object on which this filter is invoked matches the test object.
   * 
   * @param matchTest Table cell to compare with; its value is converted to a number
   * @return <code>boolean</code> - true, if match. False, otherwise
   */
  public boolean matches(Object matchTest) {
    // Matching runs on the number parsed from the cell text with this filter's locale, not on the
    // cell itself; an argument that is not an STableCellInfo throws ClassCastException.
    String matchString = ((STableCellInfo) matchTest).getValue();
    Number cvtTest = SsgPsUtilities.getNumber(matchString, m_locale);
    return super.matches(cvtTest);
  }
}
