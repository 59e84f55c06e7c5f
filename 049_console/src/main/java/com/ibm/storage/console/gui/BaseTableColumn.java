package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.ITableFilter;

import java.util.Locale;
import java.util.Vector;

/**
 * Base class of table column which implements IBaseTableColumn.
 *
 * @see com.ibm.storage.console.gui.BaseTableModel
 */
public abstract class BaseTableColumn implements IBaseTableColumn
{
  /**
   * Constructs the column with its header.
   *
   * @param header the column header title
   */
  public BaseTableColumn (String header)
  {
    // Every constructor ends in the three-argument one. The defaults are datatype 0, which is
    // DATA_TYPE_STRING, and links disabled.
    this(header, 0, false);
  }


  /**
   * Constructs the column with its header and link status.
   *
   * @param header the column header title
   * @param linkEnabled true: link enabled, false: link disabled
   */
  public BaseTableColumn (String header,
                          boolean linkEnabled)
  {
    this(header, 0, linkEnabled);
  }


  /**
   * Constructs the column with its header and column type.
   *
   * @param header the column header title
   * @param datatype the type of data in value
   */
  public BaseTableColumn (String header,
                          int datatype)
  {
    this(header, datatype, false);
  }


  /**
   * Constructs the column with its header, column type and link status.
   *
   * @param header the column header title
   * @param datatype the type of data in value
   * @param linkEnabled true: link enabled, false: link disabled
   */
  public BaseTableColumn (String header,
                          int datatype,
                          boolean linkEnabled)
  {
    this.header = header;
    // Stored without checking. The values defined for it are the DATA_TYPE_* constants in
    // IBaseTableColumn.
    type = datatype;
    this.linkEnabled = linkEnabled;
  }


  /**
   * Returns the filter of the column.
   *
   * @param locale locale
   *
   * @return table filter for the column
   */
  abstract public ITableFilter getFilter (Locale locale);


  /**
   * Returns the column header title.
   *
   * @return the column header title
   */
  public String getHeader ()
  {
    return header;
  }


  /**
   * Sets the link enabled status.
   *
   * @param b true: link enabled, false: link disabled
   */
  public void setLinkEnabled (boolean b)
  {
    linkEnabled = b;
  }


  /**
   * Returns the link status.
   *
   * @return the link enabled status
   */
  public boolean isLinkEnabled ()
  {
    return linkEnabled;
  }


  /**
   * Sets selections of the column value.
   *
   * @param vector selections
   */
  public void setSelections (Vector vector)
  {
    // Keeps the caller's Vector itself, so later changes by the caller show through
    // getSelections().
    selections = vector;
  }


  /**
   * Returns selections of the column value. 
   *
   * @return the selections of the column value.
   */
  public Vector getSelections ()
  {
    return selections;
  }


  /**
   * Returns the type of the value
   *
   * @return the type of the value
   */
  public int getType ()
  {
    return type;
  }


  private String header = null;
  private Vector selections = null;
  private boolean linkEnabled = false;
  /**
   * This default is always overwritten, since every constructor assigns type.
   */
  private int type = DATA_TYPE_STRING;
}
