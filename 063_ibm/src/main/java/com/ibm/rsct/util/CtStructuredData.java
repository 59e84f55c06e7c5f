/*
 * Keeps a list of CtDataType elements that callers read and replace by index, and joins them into
 * one string.
 */
package com.ibm.rsct.util;

import java.io.Serializable;

public class CtStructuredData
    extends CtDataType
    implements Serializable
{

  CtDataType _data[];

  static final String sccs_id = "sccs @(#)46        1.9  src/rsct/java/com/ibm/rsct/util/CtStructuredData.java, rsct.java.util, rsct_rveg 5/25/00 16:05:00";
  static final String copyright = "(C) Copyright IBM Corp. 2000";

  public CtStructuredData()
  {
    super(11);
    _data = null;
  }


  public CtStructuredData(CtDataType[] data)
  {
    super(11);
    _data = data;
  }


  public int getElementCount()
  {
    return _data.length;
  }


  public CtDataType getData(int ind)
    throws Exception
  {
    return _data[ind];
  }


  public CtDataType[] getData()
  {
    return _data;
  }


  /**
   * Replaces the element in place; it cannot grow the array, so an index at or past
   * getElementCount throws.
   */
  public void setData(int ind, CtDataType data)
  {
    _data[ind] = data;
  }


  public String toString()
  {
    if(_data == null || _data.length == 0)
    {
      return "";
    }

    // Every element but the last gets " // " after it, so elements "a", "b", "c" give "a // b //
    // c".
    String buf = "";
    for(int i=0; i < _data.length-1; i++)
    {
      buf += _data[i].toString() + " // ";
    }
    return buf + _data[_data.length-1].toString();
  }

}
