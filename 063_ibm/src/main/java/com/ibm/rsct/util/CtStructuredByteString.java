/*
 * Holds an ordered array of CtSbsField entries and answers per-field questions by index, plus the
 * total of all field lengths. The stored array is the caller's own reference, so later changes to
 * it show through every getter.
 */
package com.ibm.rsct.util;

import java.io.Serializable;

public class CtStructuredByteString
    extends CtDataType
    implements Serializable {


  static final String sccs_id = "sccs @(#)45        1.6  src/rsct/java/com/ibm/rsct/util/CtStructuredByteString.java, rsct.java.util, rsct_rveg 5/25/00 16:04:59";
  static final String copyright = "(C) Copyright IBM Corp. 2000";

  CtSbsField[] _data;

  public CtStructuredByteString()
  {
    super(12);
    _data = null;
  }



  /**
   * Every field getter, getArrayLength and getTotalFieldLength read _data directly, so an instance
   * built with the no-argument constructor throws NullPointerException until it has an array.
   */
  public CtStructuredByteString(CtSbsField[] data)
  {
    super(12);
    _data = data;
  }


  public int getFieldLength(int ind)
  {
    return _data[ind].getLength();
  }


  public int getFieldDataType(int ind)
  {
    return _data[ind].getDataType();
  }


  public int getFieldSerialNumber(int ind)
  {
    return _data[ind].getSerialNumber();
  }


  public byte[] getFieldData(int ind)
  {
    return _data[ind].getData();
  }


  public CtSbsField[] getData()
  {
    return _data;
  }




  public int getArrayLength()
  {
    return _data.length;
  }


  /**
   * Sums each field's getLength in index order, for example lengths 4, 8 and 2 give 14; an empty
   * array gives 0.
   */
  public int getTotalFieldLength()
  {
    int length = 0;

    for(int i=0;i<_data.length;i++)
    {
      length += _data[i].getLength();
    }

    return length;
  }

}
