package com.ibm.storage.console.gui;

import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * This class compares table cells according to the data type of their column.
 */
public class STableCellComparator implements Comparator, Serializable {

  private Locale m_locale = null;
  private STableColumn m_column = null;  

  public STableCellComparator(STableColumn column,Locale locale)
  {
    m_column = column;
    m_locale = locale;
  }

  /**
   * This locale specific comparison of two cells
   *
   * @param cell1             First cell to compare.
   * @param cell2             Second cell to compare.
   * @return int              +1 if cell1 > cell2, 0 if equal, -1 if less than
   */
  public int compare(Object cell1,Object cell2) {
    // When only one value parses, the unparsed one sorts first in ascending order; when neither
    // parses, they compare equal.
    int result = 0;  
    STableCellInfo info1 = (STableCellInfo)cell1;
    STableCellInfo info2 = (STableCellInfo)cell2;

    String val1 = info1.getValue();
    String val2 = info2.getValue();

    // switch between data types to do appropriate comparison
    switch ( m_column.getType() )
    {

      case STableColumn.DATA_TYPE_NUMBER:
        // Double check that the Strings are numbers so we can compare them
        try {
          // A NumberFormatException from either conversion makes the pair compare equal.
          Number num1 = SsgPsUtilities.getNumber(val1,m_locale);
          Number num2 = SsgPsUtilities.getNumber(val2,m_locale);
          if ( num1 != null && num2 != null )
          {
            // Any Number subtype is compared through its double value.
            Double dval1 = new Double(num1.doubleValue());
            Double dval2 = new Double(num2.doubleValue());
            result = dval1.compareTo(dval2);
          }
          else
          {
            if ( num1 != null ) result = 1;
            if ( num2 != null ) result = -1;                  
          }
        } catch ( NumberFormatException nfe ) {
          // Conversion ran into problems so fallback to equals for now
          result = 0;
        }
      break;

      // Dates follow the same rule: an unparsed value sorts before a parsed one, and two unparsed
      // values are equal.
      case STableColumn.DATA_TYPE_DATETIME:
        Date date1 = SsgPsUtilities.getTime(val1,m_locale);
        Date date2 = SsgPsUtilities.getTime(val2,m_locale);
        if ( date1 != null && date2 != null )
        {
          result = date1.compareTo(date2);
        }
        else
        {
          if ( date1 != null ) result = 1;
          if ( date2 != null ) result = -1;                  
        }
      break;

      // Switch, selection and unknown column types compare as plain strings with String.compareTo,
      // which is case-sensitive and throws if val1 is null.
      case STableColumn.DATA_TYPE_STRING:
      default:
        result = val1.compareTo(val2);
      break;
    }
    return result;
  }

  /**
   * Returns true if both specified objects are equal.
   * 
   * @param obj  Object to compare
   * @return <code>boolean</code> - true, if both objects are the same
   */
  public boolean equals(Object obj) {
    // Equal only to itself; the inherited hashCode stays consistent with this.
    return obj == this;
  }
}
