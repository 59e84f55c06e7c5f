package com.ibm.storage.console.gui;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

/**
 * Base class table cell comparator which implements
 * <code>Comparator</code>.
 *
 * @see com.ibm.storage.console.gui.BaseTableModel
 */
public abstract class BaseTableCellComparator implements Comparator, Serializable
{
  /**
   * Constructs the comparator with a column and locale.
   *
   * @param column the column information
   * @param locale the locale of the user
   */
  public BaseTableCellComparator (IBaseTableColumn column, Locale locale)
  {
    // Both arguments are stored as given, with no null check.
    this.column = column;
    this.locale = locale;
  }


  /**
   * Sets the column information.
   *
   * @param column the column information
   */
  public void setColumn (IBaseTableColumn column)
  {
    this.column = column;
  }


  /**
   * Returns the column information.
   *
   * @return the column information
   */
  public IBaseTableColumn getColumn ()
  {
    return column;
  }


  /**
   * Sets the locale.
   *
   * @param locale the locale of the user
   */
  public void setLocale (Locale locale)
  {
    this.locale = locale;
  }


  /**
   * Returns the locale.
   *
   * @return the locale of the user
   */
  public Locale getLocale ()
  {
    return locale;
  }


  /**
   * Neither field is transient, so serializing the comparator also writes the column and the
   * locale.
   */
  private IBaseTableColumn column = null;
  private Locale locale = null;
}
