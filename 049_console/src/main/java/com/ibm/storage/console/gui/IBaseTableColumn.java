package com.ibm.storage.console.gui;

import java.util.Vector;

/**
 * The interface of the column in an IBM table.
 *
 * @see com.ibm.storage.console.gui.BaseTableModel
 */
public interface IBaseTableColumn {

  /**
   * DATA_TYPE_STATUS
   */
  public static final int DATA_TYPE_STATUS = 5;


  /**
   * DATA_TYPE_STRING
   */
  public static final int DATA_TYPE_STRING = 0;


  /**
   * DATA_TYPE_NUMBER
   */
  public static final int DATA_TYPE_NUMBER = 1;


  /**
   * DATA_TYPE_DATETIME
   */
  public static final int DATA_TYPE_DATETIME = 2;


  /**
   * DATA_TYPE_SELECTION
   */
  public static final int DATA_TYPE_SELECTION = 4;


  /**
   * Returns the column header title.
   *
   * @return the column header title
   */
  public String getHeader ();


  /**
   * Returns the link enabled status.
   *
   * @return the boolean
   */
  public boolean isLinkEnabled ();


  /**
   * Returns selection vector.
    * 
   * @return selection vector
   */
  public Vector getSelections ();


  /**
   * Returns the type of the value.
   *
   * @return the type of the value
   */
  public int getType ();

}
