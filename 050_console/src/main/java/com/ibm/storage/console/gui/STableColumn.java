package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.DefaultTableBooleanFilter;
import com.ibm.psw.wcl.components.table.ITableFilter;

import java.util.Locale;
import java.util.Vector;

/**
 * This class holds the STable column definition (header, data type, link flag, selections).
 */
public class STableColumn {

  /**
   * Basic data types supported by filters
   */
  public static final int DATA_TYPE_STRING = 0;           // String, character, non-numeric data
  /**
   * These values choose both the filter in getFilter and the sort rule in STableCellComparator.
   */
  public static final int DATA_TYPE_NUMBER = 1;           // Any number
  public static final int DATA_TYPE_DATETIME = 2;         // Date and/or time
  public static final int DATA_TYPE_SWITCH = 3;           // Switch data type
  public static final int DATA_TYPE_SELECTION = 4;        // Selection data type
    
  private boolean m_linkEnabled = false;
  private Vector m_selections = null;
  private String m_header = null;
  private int m_type = DATA_TYPE_STRING;                 // DATA_TYPE_STRING is default
  
  /**
   * The column definition for simple table.
   * <p>
   *
   * @param     header  Column header name.
   */
  public STableColumn(String header) {
    // Defaults are a string column with links disabled.
    this(header, DATA_TYPE_STRING);
  }

  /**
   * The column definition for simple table.
   * <p>
   *
   * @param     header       Column header name.
   * @param     linkEnabled  Flag if the column shows links.
   */
  public STableColumn(String header, boolean linkEnabled) {
    this(header, DATA_TYPE_STRING, linkEnabled);
  }

  /**
   * The column definition for simple table.
   * <p>
   *
   * @param     header    Column header name.
   * @param     datatype  Column data type.
   */
  public STableColumn(String header, int datatype) {
    this(header, datatype, false);
  }

  /**
   * The column definition for simple table.
   * <p>
   *
   * @param     header       Column header name.
   * @param     datatype     Column data type.
   * @param     linkEnabled  Flag if the column shows links.
   */
  public STableColumn(String header, int datatype, boolean linkEnabled) {
    m_header = header;
    // The data type is not checked; unknown values behave like DATA_TYPE_STRING in both filtering
    // and sorting.
    m_type = datatype;
    m_linkEnabled = linkEnabled;
  }

  /**
   * Gets the filter implementation for matching cells.
   * <p>
   * 
   * @return ITableFilter filter implementation
   */
  public ITableFilter getFilter(Locale locale) {
    // DATA_TYPE_DATETIME has no case and falls to the default string filter; date ordering exists
    // only in sorting.
    ITableFilter colfilter = null;
    switch ( m_type )
    {
      case DATA_TYPE_STRING:
        colfilter = new STableCellStringFilter();
        break;

      case DATA_TYPE_NUMBER:
        colfilter = new STableCellNumericFilter(locale);
        break;
        
      case DATA_TYPE_SWITCH:
        // The boolean filter is used as it is, without the conversion from cell to value that the
        // other filters do.
        colfilter = new DefaultTableBooleanFilter();
        break;
        
      // Selections are read when the filter is created, so setSelections must be called before the
      // STable is built or refreshed with this column.
      case DATA_TYPE_SELECTION:
        colfilter = new STableCellSelectFilter();
        ((STableCellSelectFilter) colfilter).setSelectionList(getSelections());
        break;
        
      default:
        colfilter = new STableCellStringFilter();
        break;
    }
    return colfilter;
  }
  
  /**
   * Gets the column title.
   * <p>
   * 
   * @return String Column title
   */
  public String getHeader() {
    return m_header;
  }

  /**
   * Returns true if column accepts links.
   *
   * @return boolean   True, if link enable.
   */
  public boolean isLinkEnabled() {
    return m_linkEnabled;
  }

  /**
   * Sets the column selections, in case this columns is of
   * a selection data type.
   * <p>
   * 
   */
  public void setSelections(Vector vector) {
    // Stores the given Vector reference itself; no copy is made here.
    m_selections = vector;
  }

  /**
   * Gets the column selections, in case this columns is of
   * a selection data type.
   * <p>
   * 
   * @return Vector Column selection
   */
  public Vector getSelections() {
    return m_selections;
  }
  
  /**
   * Gets the column data type
   * <p>
   * 
   * @return int Data Type
   */
  public int getType() {
    return m_type;
  }
}
