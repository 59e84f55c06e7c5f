package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.AbstractTableFilter;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;

import java.util.Locale;

/**
 * Base numeric filter which implements ITableFilter.
 *    
 * @see com.ibm.storage.console.gui.BaseTableColumn
 */
public abstract class BaseTableNumericFilter 
  extends AbstractTableFilter
{

  /**
   * GREATER
   */
  static final public int GREATER = 0;


  /**
   * GREATEREQUAL
   */
  static final public int GREATEREQUAL = 1;


  /**
   * LESS
   */
  static final public int LESS = 2;


  /**
   * LESSEQUAL
   */
  static final public int LESSEQUAL = 3;


  /**
   * EQUAL
   */
  static final public int EQUAL = 4;


  /**
   * Constructs the filter with a locale.
   *
   * @param locale locale
   */
  public BaseTableNumericFilter (Locale locale)
  {
    this.locale = locale;
  }


  /**
   * Sets the filter condition. <p>
   *
   * Currently, the following values are supported:
   * <ul>
   * <li> com.ibm.storage.console.gui.BaseTableNumericFilter.GREATER
   * <li> com.ibm.storage.console.gui.BaseTableNumericFilter.GREATEREQUAL
   * <li> com.ibm.storage.console.gui.BaseTableNumericFilter.LESS
   * <li> com.ibm.storage.console.gui.BaseTableNumericFilter.LESSEQUAL
   * <li> com.ibm.storage.console.gui.BaseTableNumericFilter.EQUAL
   * </ul>
   *
   * @param condition filter condition
   * @see #GREATER
   * @see #GREATEREQUAL
   * @see #LESS
   * @see #LESSEQUAL
   * @see #EQUAL
   */
  public void setCondition (int condition)
  {
    // DefaultTableNumericFilter uses this value as the combo box index. GREATER through EQUAL (0
    // to 4) must therefore stay in the same order as the box entries.
    this.condition = condition;
  }


  /**
   * Returns the filter condition.
   *
   * @return the filter condition
   */
  public int getCondition ()
  {
    return condition;
  }


  /**
   * Sets the WComboBox containing operation names
   * 
   * @param conditionBox the WComboBox
   *
   * @see com.ibm.psw.wcl.core.form.WComboBox#WComboBox
   */
  public void setConditionBox (WComboBox conditionBox)
  {
    this.conditionBox = conditionBox;
  }


  /**
   * Returns the WComboBox contains the operation names.
   *
   * @return the WComboBox containing operation names
   *
   * @see com.ibm.psw.wcl.core.form.WComboBox#WComboBox
   */
  public WComboBox getConditionBox ()
  {
    return conditionBox;
  }


  /**
   * Sets the WTextEntry where the value is entered
   * 
   * @param input the WTextEntry
   *
   * @see com.ibm.psw.wcl.core.form.WTextEntry#WTextEntry
   */
  public void setInput (WTextEntry input)
  {
    this.input = input;
  }


  /**
   * Returns the WTextEntry where the value is entered.
   *
   * @return the WTextEntry containing value
   *
   * @see com.ibm.psw.wcl.core.form.WTextEntry#WTextEntry
   */
  public WTextEntry getInput ()
  {
    return input;
  }


  /**
   * Sets the locale for number translation
   * 
   * @param locale the locale
   */
  public void setLocale (Locale locale)
  {
    this.locale = locale;
  }


  /**
   * Returns the locale used in this filter.
   *
   * @return the locale used in this filter
   */
  public Locale getLocale ()
  {
    return locale;
  }


  /**
   * Sets the object value
   *
   * @param newValue the new object value
   */
  public void setObjectValue (Object newValue)
  {
    // A non-String argument throws ClassCastException. Null is accepted and clears the value.
    filterValue = (String )newValue;
  }


  /**
   * Returns the object value
   *
   * @return the object value
   */
  public Object getObjectValue ()
  {
    return filterValue;
  }


  /**
   * Returns the string representation of filter value
   *
   * @return a string representing the filter value
   */
  public String getStringRepresentation ()
  {
    return filterValue;
  }


  /**
   * Used both to parse and to format filterValue. Changing it after a value is stored changes how
   * that stored string is read back.
   */
  private Locale locale = null;
  private String filterValue = null;

  /**
   * The combo box and text entry are transient, so they are null after deserialization until set
   * again.
   */
  private transient WComboBox conditionBox = null;

  private transient WTextEntry input = null;

  /**
   * A new filter compares with "greater than" until a condition is chosen.
   */
  private int condition = GREATER;
}
