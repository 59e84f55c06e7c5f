/*
 * Holds a date and a DateFormat style constant for one table cell, alongside the alignment kept by
 * the parent class; constructors without a style use DateFormat.MEDIUM, and those without an
 * alignment pass 0.
 */
package com.ibm.storage.console.ess.gui;

import java.text.DateFormat;
import java.util.Date;

public class EssTableDateCellInfo extends EssTableCellInfo
{
  private Date value;

  private int dateFormat;

  public EssTableDateCellInfo()
  {
    this(null, 0);
  }

  public EssTableDateCellInfo(Date value)
  {
    this(value, 0);
  }

  /**
   * The argument order differs from the three-argument constructor: style comes first, then the
   * date, and alignment is fixed at 0.
   */
  public EssTableDateCellInfo(int dateFormat , Date value)
  {
    this(value, 0, dateFormat);
  }

  public EssTableDateCellInfo(int alignment)
  {
    this(null, alignment);
  }

  public EssTableDateCellInfo(Date value, int alignment)
  {
    super(alignment);
    setValue(value);
    setDateFormat(DateFormat.MEDIUM);
  }

  public EssTableDateCellInfo(Date value, int alignment, int dateFormat)
  {
    super(alignment);
    setValue(value);
    setDateFormat(dateFormat);
  }


  public void setDateFormat(int dateFormat)
  {
    this.dateFormat = dateFormat;
  }


  public int getDateFormat()
  {
    return dateFormat;
  }


  public void setValue(Date value)
  {
    this.value = value;
  }

  public Date getValue()
  {
    return value;
  }

  public String toString()
  {
    if (null==getValue())
    {
      // A missing date shows as an empty string; otherwise Date.toString is used, and the stored
      // style is ignored.
      return "";
    }
    else
    {
      return getValue().toString();
    }
  }
}
